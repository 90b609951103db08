/*
 * Holds start and end hour-minute pairs, each -1 when unset, with state flags and optional text.
 */
package com.soltetia.cartoon.entity.teenmode

/**
 * 青少年模式
 */
data class TeenModeEntity(
    var startHour: Int = -1,
    var startMinute: Int = -1,
    var endHour: Int = -1,
    var endMinute: Int = -1,
    var crossDays: Boolean = false,
    var pastMidnight: Boolean = false,
    var beforeEndTime: Boolean = false,
    var inForbiddenPeriod: Boolean = false,
    var text: String? = null,
) {

    fun hasEndTime() = endHour != -1 && endMinute != -1

    /**
     * Unlike hasEndTime, this also requires beforeEndTime to be true.
     */
    fun hasStartTime() =  startHour != -1 && startMinute != -1 && beforeEndTime
}
