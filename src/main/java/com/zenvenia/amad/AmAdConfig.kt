/*
 * Sets up the AMSdk. initSdk first applies the com.qq.e GlobalSetting privacy switches, then
 * initialises AMSdk with a config whose custom controller answers device-identity and permission
 * queries. The controller reads the shared static imei and OAID fields each time it is asked, so
 * it reports whatever they hold at that moment. When they are unset, it falls back to the SDK's
 * default answers.
 */
package com.zenvenia.amad

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.aggmoread.sdk.client.AMAdConfig
import com.aggmoread.sdk.client.AMCustomController
import com.aggmoread.sdk.client.AMSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import melsavex.com.yqadvertising_comm.Logger

class AmAdConfig {
    companion object {
        @JvmStatic
        var imei: String? = null

        @JvmStatic
        var deviceOaid: String? = null

        @JvmStatic
        var umDeviceOaid: String? = null

        /** 初始化 AMSdk */
        @JvmStatic
        fun initSdk(context: Context) {
            // The privacy switches are applied before AMSdk.init so that they are already set when
            // the SDK starts.
            configurePrivacy()
            AMSdk.init(context, getSdkConfig(context))
        }

        fun configurePrivacy() {
            GlobalSetting.setEnableCollectAppInstallStatus(false)
            GlobalSetting.setConvOptimizeInfo(
                mapOf("hieib" to false)
            )
            GlobalSetting.setAgreeReadPrivacyInfo(
                mapOf(
                    "mipaddr" to false,
                    "wipaddr" to false
                )
            )
        }

        fun getSdkConfig(context: Context): AMAdConfig {
            return AMAdConfig.Builder()
                .setAppName("漫画人极速版")
                .setAgreeShake(0)
                .setAgreePrivacyRecommend(1)
                .setCustomController(object : AMCustomController() {
                    // This returns true only on API 28 or lower with READ_PHONE_STATE granted, so
                    // API 30 with the permission granted still gives false.
                    override fun canUsePhoneState(): Boolean {
                        // 仅 Android 9 及以下
                        val result =
                            Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(
                                context,
                                android.Manifest.permission.READ_PHONE_STATE
                            ) == PackageManager.PERMISSION_GRANTED
                        Logger.info("canUsePhoneState: $result")
                        return result
                    }

                    override fun getDevOaid(): String {
                        // It prefers deviceOaid, then umDeviceOaid, and skips an empty value as it
                        // does null, so an empty deviceOaid with umDeviceOaid set returns
                        // umDeviceOaid.
                        val oaid =
                            if (!deviceOaid.isNullOrEmpty())
                                deviceOaid
                            else if (!umDeviceOaid.isNullOrEmpty())
                                umDeviceOaid
                            else null
                        Logger.debug("AppIdsManager, deviceOaid: $deviceOaid, " +
                                "umDeviceOaid: $umDeviceOaid, oaid: $oaid")
                        return oaid ?: super.getDevOaid()
                    }

                    override fun getImei(): String {
                        Logger.info("getImei: ${AmAdConfig.imei}")
                        return AmAdConfig.imei ?: super.getImei()
                    }

                    // It always reports that installed packages may not be read.
                    override fun canReadInstalledPackages(): Boolean {
                        return false
                    }

                })
                .build()
        }
    }
}
