package com.soltetia.cartoon.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.bean.teenmode.TeenModeResultBean
import com.soltetia.cartoon.common.ext.logD
import com.soltetia.cartoon.common.ext.rewrapLiveData
import com.soltetia.cartoon.common.manager.TeenModeManager
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.HttpCallback
import com.soltetia.cartoon.module.save.data.SharedPreferencesController
import kotlinx.coroutines.launch

open class TeenModeAntiIndulgedViewModel: BaseViewModel() {

    private val _jumpFlag = MutableLiveData<Boolean>()
    val jumpFlag: LiveData<Boolean> = _jumpFlag.rewrapLiveData()

    private val _content = MutableLiveData<String>()
    val content: LiveData<String> = _content.rewrapLiveData()

    /**
     * Set only by getCurrentPageContent, so a password check before the content loads sees false.
     */
    private var inForbiddenPeriod = false
    var password: String? = null

    /**
     * 获取界面内容
     */
    fun getCurrentPageContent() {
        viewModelScope.launch {
            val teenModeData = TeenModeManager.getTeenModeData()
            inForbiddenPeriod = teenModeData.readInForbiddenPeriod()
            _content.value = teenModeData.readText()
            // Alarms are cancelled while this page is shown and set again only after a successful
            // verification.
            TeenModeManager.cancelAlarms()
        }
    }

    /**
     * 验证密码
     */
    fun onButtonClick() {
        MHRApiClient.verifyTeenModePassword(
            password,
            object : HttpCallback<TeenModeResultBean>(this@TeenModeAntiIndulgedViewModel) {
                override fun onSuccess(bean: TeenModeResultBean?) {
                    messageData.value = bean?.message
                    // A null bean, or any code other than 1, counts as failure.
                    val result = bean?.isSuccess == 1
                    if (result) {
                        // 重置标记位
                        SharedPreferencesController.putBoolean("teen_mode_anti_indulged_notice", false)
                        // Stored as the inverse, so verifying inside the forbidden period turns
                        // the mode off.
                        SharedPreferencesController.putBoolean("teen_mode_anti_indulged_enable", !inForbiddenPeriod)
                        if (inForbiddenPeriod) {
                            logD("已关闭防沉迷，当前时间段内不再提示")
                        }
                        viewModelScope.launch {
                            TeenModeManager.setAlarm()
                        }
                    }
                    // Emitted on failure too, with false, so observers hear every result.
                    _jumpFlag.value = result
                }
            })
    }
}
