/*
 * Holds an integer outcome flag, settable through the property or explicit setter.
 */
package com.soltetia.cartoon.bean.user

data class UnregisterResultBean(
        var isSuccess: Int = 0
) {
    fun setIsSuccess(isSuccess: Int) {
        this.isSuccess = isSuccess
    }
}
