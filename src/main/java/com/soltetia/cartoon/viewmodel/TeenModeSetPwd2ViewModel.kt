/*
 * Backs the step that turns on teen mode with a new password. onButtonClick checks the password
 * against its confirmation and sends status 1 with the password. On success it records the
 * turned-on state locally and empties the home screen cache. The outcome is reported through
 * messageData and jumpFlag.
 */
package com.soltetia.cartoon.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.bean.teenmode.TeenModeResultBean
import com.soltetia.cartoon.common.ext.rewrapLiveData
import com.soltetia.cartoon.fragments.home.HomeFragmentController
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.HttpCallback
import com.soltetia.cartoon.module.save.data.SharedPreferencesController

open class TeenModeSetPwd2ViewModel : BaseViewModel() {
    /**
     * 上一个密码
     */
    var previousPassword: String? = null

    /**
     * 当前密码
     */
    var password: String? = null

    /**
     * 状态
     */
    var state: Boolean = false

    /**
     * 跳转标志位
     */
    private val _jumpFlag = MutableLiveData<Boolean>()

    /**
     * 跳转标志位
     */
    val jumpFlag: LiveData<Boolean> = _jumpFlag.rewrapLiveData()

    fun onButtonClick() {
        // Uses the same match check as the password change step: equal contents or two nulls
        // continue, and anything else shows the mismatch message and sends nothing.
        if (password != previousPassword) {
            messageData.value = "密码输入不一致"
            return
        }
        // The first argument is passed as 1, and no old password is sent, unlike the modify step.
        MHRApiClient.setTeenModeStatus(
            1,
            password,
            object : HttpCallback<TeenModeResultBean>(this) {
                // The message is shown for every response; a null result, or any isSuccess other
                // than 1, counts as failure and leaves local state untouched.
                override fun onSuccess(result: TeenModeResultBean?) {
                    messageData.value = result?.message
                    //是否成功
                    val success = result?.isSuccess == 1
                    // Only on success is teen_mode_turn_on set to true and homeEntityCache
                    // cleared, so cached home entities are not reused after the switch; jumpFlag
                    // is set after these writes.
                    if (success) {
                        //保存标志位
                        SharedPreferencesController.putBoolean(
                            "teen_mode_turn_on",
                            true
                        )
                        //删除缓存
                        HomeFragmentController.homeEntityCache.clear()
                    }

                    //是否跳转
                    _jumpFlag.value = success
                }
            })
    }
}
