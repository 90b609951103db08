/*
 * Serializable sort option pairing a name with its integer sort value.
 */
package com.soltetia.cartoon.bean.search

import java.io.Serializable

data class SortItemBean(
    var name: String?=null,
    var sort: Int=0
): Serializable
