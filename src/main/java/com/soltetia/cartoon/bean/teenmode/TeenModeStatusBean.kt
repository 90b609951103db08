/*
 * Holds a single integer status value, defaulting to zero.
 */
package com.soltetia.cartoon.bean.teenmode

data class TeenModeStatusBean(
        var status: Int = 0
)
