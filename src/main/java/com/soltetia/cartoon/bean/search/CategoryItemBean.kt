/*
 * Search category entry; type lives in the body, so equals, hashCode, copy and toString ignore it.
 */
package com.soltetia.cartoon.bean.search

import java.io.Serializable

data class CategoryItemBean(
    var itemId: Int=0,
    var name: String?=null
): Serializable {
    var type: Int = 0
}
