/*
 * Holds an operation result as an integer success flag and a server message.
 */
package com.soltetia.cartoon.bean.teenmode

data class TeenModeResultBean(
    /**
     * 0失败 1成功
     */
    var isSuccess: Int = 0,

    /**
     * 服务端弹框提示消息
     */
    var message: String? = null
) {
    /**
     * The Kotlin setter for an "is" property is named setSuccess, so this adds a setIsSuccess name
     * on the JVM.
     */
    fun setIsSuccess(isSuccess: Int) {
        this.isSuccess = isSuccess
    }
}
