/*
 * Serializable search category holding a name, an integer type and its items.
 */
package com.soltetia.cartoon.bean.search

import java.io.Serializable
import java.util.ArrayList

data class CategoryBean(
    var name: String?=null,
    var type: Int=0,

    var items: ArrayList<CategoryItemBean>?=null
): Serializable
