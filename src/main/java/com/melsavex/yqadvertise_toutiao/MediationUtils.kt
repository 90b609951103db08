/*
 * Debug-logging helpers for mediation eCPM data. logShowEcpm takes the eCPM info of a shown splash
 * ad and hands it to logEcpmInfo, which writes every field at debug level under the MediationUtils
 * tag.
 */
package com.melsavex.yqadvertise_toutiao

import android.util.Log
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

class MediationUtils {
    companion object{
        /**
         * All fields go into one multi-line string, so each call produces a single log entry.
         */
        fun logEcpmInfo(item: MediationAdEcpmInfo) {
            Log.d(
                "MediationUtils", "EcpmInfo: " +
                        "\nSdkName: ${item.sdkName}," +
                        "\nCustomSdkName: ${item.customSdkName}," +
                        "\nSlotId: ${item.slotId}," +
                        "\nEcpm: ${item.ecpm}," +
                        "\nReqBiddingType: ${item.reqBiddingType}," +
                        "\nErrorMsg: ${item.errorMsg}," +
                        "\nRequestId: ${item.requestId}," +
                        "\nRitType: ${item.ritType}," +
                        "\nAbTestId: ${item.abTestId}," +
                        "\nScenarioId: ${item.scenarioId}," +
                        "\nSegmentId: ${item.segmentId}," +
                        "\nChannel: ${item.channel}," +
                        "\nSubChannel: ${item.subChannel}," +
                        "\ncustomData: ${item.customData}"
            )
        }

        fun logShowEcpm(ad: CSJSplashAd?) {
            // Logs nothing when the ad, its mediation manager or its showEcpm is null.
            ad?.mediationManager?.showEcpm?.let {
                logEcpmInfo(it)
            }
        }
    }

}
