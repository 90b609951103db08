/*
 * Backs the step that changes the teen-mode password. onButtonClick checks that password matches
 * previousPassword, then sends oldPassword and password to the server. It reports the server
 * message through messageData and whether to move on through jumpFlag.
 */
package com.soltetia.cartoon.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.bean.teenmode.TeenModeResultBean
import com.soltetia.cartoon.common.ext.rewrapLiveData
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.HttpCallback

open class TeenModeModifyPwd3ViewModel : BaseViewModel() {
    /**
     * 旧密码
     */
    var oldPassword: String? = null

    /**
     * 当前密码
     */
    var password: String? = null

    /**
     * 上一个密码
     */
    var previousPassword: String? = null


    /**
     * 跳转标志位
     */
    private val _jumpFlag = MutableLiveData<Boolean>()

    /**
     * 跳转标志位
     */
    val jumpFlag: LiveData<Boolean> = _jumpFlag.rewrapLiveData()

    fun onButtonClick() {
        // Kotlin != compares string contents, so "1234" against "1243" stops here with the
        // mismatch message; two null values count as equal and go on to the request.
        if (password != previousPassword) {
            messageData.value = "密码输入不一致"
            return
        }
        MHRApiClient.setTeenModePassword(
            oldPassword,
            password,
            object : HttpCallback<TeenModeResultBean>(this) {
                override fun onSuccess(result: TeenModeResultBean?) {
                    // The server message is shown on failure as well as on success; jumpFlag
                    // becomes true only when isSuccess is 1, and false for a null result.
                    messageData.value = result?.message

                    //是否跳转
                    _jumpFlag.value = result?.isSuccess == 1
                }
            })
    }
}
