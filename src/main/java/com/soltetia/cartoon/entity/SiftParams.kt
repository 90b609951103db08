/*
 * Mutable holder of five integer filter settings, each defaulting to zero.
 */
package com.soltetia.cartoon.entity

data class SiftParams(
    var sort: Int = 0,
    var tagId: Int = 0,
    var areaId: Int = 0,
    var pay: Int = 0,
    var status: Int = 0,
)
