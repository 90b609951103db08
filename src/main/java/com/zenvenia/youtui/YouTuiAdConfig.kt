/*
 * Keeps two optional OAID values in companion-level state and uses them to start an ad SDK.
 * Callers are expected to set them through the update methods before calling init, because init
 * reads them only once and passes the chosen value as the custom OAID. The SDK's completion
 * callback is only logged.
 */
package com.zenvenia.youtui

import android.content.Context
import com.seldenix.ssp.ad.api.SAAllianceAdInitParams
import com.seldenix.ssp.ad.api.SAAllianceAdSdk
import melsavex.com.yqadvertising_comm.Logger

class YouTuiAdConfig {

    companion object {
        private var deviceOaid: String? = null
        private var umDeviceOaid: String? = null

        @JvmStatic
        fun queryDeviceOaid(): String? = deviceOaid

        @JvmStatic
        fun queryUmDeviceOaid(): String? = umDeviceOaid

        /**
         * Initializes the ad SDK, preferring the device OAID and falling back to the UM one.
         */
        @JvmStatic
        fun init(context: Context) {
            var oaid: String? = null
            // The device value wins whenever it is non-empty. For example, a device value of ""
            // and a UM value of "x" gives "x", and if both are null or empty, null is passed on.
            if (!deviceOaid.isNullOrEmpty()) {
                oaid = deviceOaid
            } else if (!umDeviceOaid.isNullOrEmpty()) {
                oaid = umDeviceOaid
            }
            Logger.debug("YouTuiAdConfig, deviceOaid: $deviceOaid, umDeviceOaid: $umDeviceOaid, oaid: $oaid")
            SAAllianceAdSdk.init("601038", context,
                    SAAllianceAdInitParams.Builder()
                            .setDebug(false)
                            .setCustomOaid(oaid)
                            .build()) {
                result, errorMsg ->
                onInitResult(result, errorMsg)
            }
        }

        /**
         * The outcome is only logged and not stored, so no later code can query whether init
         * succeeded.
         */
        private fun onInitResult(result: Boolean, errorMsg: String?) {

            Logger.info("initResult, result: $result, errorMsg: $errorMsg")
        }

        @JvmStatic
        fun updateDeviceOaid(oaid: String?) {
            this.deviceOaid = oaid
        }

        @JvmStatic
        fun updateUmDeviceOaid(oaid: String?) {
            this.umDeviceOaid = oaid
        }
    }
}
