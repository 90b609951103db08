/*
 * Mutable pair of an optional name and an integer type code.
 */
package com.soltetia.cartoon.entity

data class SiftTitleEntity(
    var name: String? = null,
    var type: Int = 0,
)
