/*
 * Loads the global configuration for the teen-mode home screen, copies its payment settings into
 * RechargeController, and schedules an alarm through TeenModeManager. getGlobalConfig registers a
 * callback, and each of its hooks applies a bean through resetGooglePlug. One hook loads the
 * config saved by SaveObjectController. Another stores a received config in SaveObjectController
 * and a file cache. A third sets the received config on the application instance.
 */
package com.soltetia.cartoon.viewmodel

import androidx.lifecycle.viewModelScope
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.bean.GlobalConfigBean
import com.soltetia.cartoon.common.manager.TeenModeManager
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener
import com.soltetia.cartoon.module.recharge.RechargeController
import com.soltetia.cartoon.module.save.SaveObjectController
import com.soltetia.cartoon.module.save.data.FileCacheController
import com.soltetia.cartoon.module.save.data.SharedPreferencesController
import com.brinotor.http.exception.HttpException
import kotlinx.coroutines.launch

class TeenModeHomeViewModel : BaseViewModel() {
    /**
     * 是否显示防沉迷页
     */
    val showAntiIndulgedPage by lazy {
        // Because of lazy, this is read once on first access, so a later change to the preference
        // is not seen by the same ViewModel instance; it is false when the key was never written.
        SharedPreferencesController.getBoolean("teen_mode_anti_indulged_notice", false)
    }

    /**
     * Copies five payment settings from mangaPayConfig into RechargeController and does nothing
     * when the bean or its mangaPayConfig is null; any throwable raised while copying is caught
     * and dropped, so the calling hook carries on.
     */
    private fun resetGooglePlug(bean: GlobalConfigBean?) {
        try {
            if (null != bean && null != bean.mangaPayConfig) {
                RechargeController.googlePayMode = bean.mangaPayConfig!!.isUseGooglePlugin
                RechargeController.defaultPayMode = bean.mangaPayConfig!!.googlePluginFromStore
                // For the three string fields, the current RechargeController value is passed to
                // StringUtils.valueOrDefault as the fallback, while the two fields above are
                // assigned with no fallback.
                RechargeController.pendingTradeCode = StringUtils.valueOrDefault(
                    bean.mangaPayConfig!!.googlePluginIcon,
                    RechargeController.pendingTradeCode
                )
                RechargeController.paymentPackageName = StringUtils.valueOrDefault(
                    bean.mangaPayConfig!!.googlePluginPackageName,
                    RechargeController.paymentPackageName
                )
                RechargeController.googlePayAction = StringUtils.valueOrDefault(
                    bean.mangaPayConfig!!.googlePluginAction,
                    RechargeController.googlePayAction
                )
            }
        } catch (throwable: Throwable) {
        }
    }

    /**
     * 获取全局配置
     */
    fun getGlobalConfig() {
        MHRApiClient.getGlobalConfig(object : MHRCallbackListener<GlobalConfigBean>() {
            override fun onAsyncPreRequest(): GlobalConfigBean? {
                // The saved config is applied to RechargeController and to the application inside
                // this hook; a missing saved object, or one that is not a GlobalConfigBean, gives
                // null and is skipped.
                val bean =
                    SaveObjectController.getGlobalConfig() as? GlobalConfigBean
                if (null != bean) {
                    resetGooglePlug(bean)
                    ManhuarenApplication.getInstance().sGlobalConfigBean = bean
                }
                // Returns null even when a saved bean was found, so the saved bean is not handed
                // back through this return value.
                return null
            }

            // A received non-null config is stored through SaveObjectController and also written
            // to a file under the key GlobalConfigBean.
            override fun onAsyncPreSuccess(obj: GlobalConfigBean?) {
                if (null != obj) {
                    resetGooglePlug(obj)
                    SaveObjectController.saveGlobalConfig(obj)
                    //同时备份本地数据
                    FileCacheController.writeObject(
                        obj,
                        "GlobalConfigBean"
                    )
                }
            }

            // A null result leaves the current application config unchanged; otherwise it replaces
            // sGlobalConfigBean whatever the value of isNet.
            override fun onSuccess(obj: GlobalConfigBean?, isNet: Boolean) {
                if (null == obj) return
                resetGooglePlug(obj)
                //保存全局配置
                ManhuarenApplication.getInstance().sGlobalConfigBean = obj
            }

            // Failures are ignored, so any config already applied from the saved copy stays in
            // effect.
            override fun onFailure(result: HttpException) {

            }

            override fun onCustomException(errorCode: String, errorMessage: String) {

            }
        })
    }


    /**
     * 设置闹钟
     */
    fun setAlarm() {
        // TeenModeManager.setAlarm runs in viewModelScope, so the coroutine is cancelled when this
        // ViewModel is cleared.
        viewModelScope.launch {
            TeenModeManager.setAlarm()
        }
    }
}
