/*
 * Shows a reward video from the SAAllianceAd SDK through the BaseRewardVideo hooks. loadAd creates
 * a fresh SDK ad object and requests a reward ad for adId. On success it stores the returned
 * SARewardVideoAd and attaches the playback listener, then either plays it through showAd or,
 * while isAdvance is set, only clears the flag and keeps the ad. rewardVideoAd is what showAd
 * checks for readiness, and closing the ad destroys and clears it, so each playback needs a new
 * load. Load failures open the retry dialog unless isAdvance is set.
 */
package com.soltetia.cartoon.rewardvideo

import android.app.Activity
import com.seldenix.ssp.ad.api.SAAllianceAd
import com.seldenix.ssp.ad.api.SAAllianceAdParams
import com.seldenix.ssp.ad.api.SAAllianceAdSdk
import com.seldenix.ssp.ad.api.reward.SARewardVideoAd
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdInteractionListener
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdLoadListener
import com.seldenix.ssp.ad.bean.RewardInfo
import com.soltetia.cartoon.common.utils.Logger
import com.soltetia.cartoon.module.sync.SyncTimeUtil

class YouTuiRewardVideo(activity: Activity?, adPageType: Int, adKey: Int) :
    BaseRewardVideo(activity, adPageType, adKey) {

    /**
     * Recreated on every loadAd call; showAd plays through this object.
     */
    private var allianceAd: SAAllianceAd? = null
    /**
     * Set only from the load callback; null means there is no ad to show.
     */
    private var rewardVideoAd: SARewardVideoAd? = null

    override fun onLoadingCancelled() {
        // Page types 3 and 5 keep the loading dialog up after cancellation; every other type
        // dismisses it.
        if (adPageType == 3 ||
            adPageType == 5) {
            return
        }
        dismissLoadingDialog()
    }

    override fun reloadAd() {
        try {
            showLoadingDialog()
            // Clearing the flag first makes the coming load callback call showAd instead of
            // keeping the ad loaded.
            clearAdvance()
            loadAd()
        } catch (e: Exception) {
            Logger.logError("Exception ${e.message}")
        }
    }

    override fun showAd() {
        // With isAdvance set, the call shows the loading dialog and clears the flag without
        // playing, so the load callback plays the ad when it arrives.
        if (isAdvance) {
            showLoadingDialog()
            clearAdvance()
            return
        }
        if (rewardVideoAd == null) {
            logAdEvent(adPageType, "reward_errorAd", "Ad wasn't ready")
            showRetryDialog(2)
            return
        }
        // The play event on the next line is logged even when this guard skips playback.
        if (activity != null && allianceAd != null) {
            allianceAd?.showRewardAd(activity)
        }
        logAdAction(adPageType, "播放", "reward_playAd", clickTime)
    }

    /**
     * Called on ad close, so the next showAd has no ad to play until a new load completes.
     */
    fun destroyAd() {
        Logger.logError("销毁广告")
        if (null != rewardVideoAd) {
            rewardVideoAd!!.destroy()
        }
        rewardVideoAd = null
    }

    override fun prepareAd() {

    }

    override fun loadAd() {
        val slot = SAAllianceAdParams().apply {
            posId = this@YouTuiRewardVideo.adId
            setMute(true)
            setEnableShake(false)
        }

        allianceAd = SAAllianceAdSdk
            .getSAAllianceAdManager().createSAAllianceAd(activity)

        allianceAd?.loadSARewardAd(slot, object : SARewardVideoAdLoadListener {
            override fun onRewardVideoAdLoad(ad: SARewardVideoAd?) {
                // A null ad is still stored, so the showAd call below finds nothing and opens the
                // retry dialog unless isAdvance is set.
                if (ad == null) {
                    Logger.logError("广告加载失败")
                }

                rewardVideoAd = ad

                rewardVideoAd?.setRewardVideoAdInteractionListener(object : SARewardVideoAdInteractionListener {
                    // The reward is granted when info is null as well as when it reports valid.
                    override fun onRewardVerify(info: RewardInfo?) {
                        Logger.logInfo("用户已完成奖励时间的观看")
                        info?.let { Logger.logInfo("onRewardVerify, ${it.isValid}, ${it.rewardAmount}," +
                                " ${it.extraInfo}, ${it.rewardName}, ${it.errorMsg}," +
                                " ${it.errorCode}, ${it.userId}, ${it.transId}") }
                        // A reward the SDK reports as invalid is not requested.
                        if (info?.isValid != false) grantReward()
                    }

                    override fun onVideoError() {
                        Logger.logError("视频发生错误")
                    }

                    override fun onVideoComplete() {
                        Logger.logDebug("视频播放完成")
                    }

                    override fun onAdClose() {
                        Logger.logDebug("广告关闭")
                        destroyAd()
                    }

                    override fun onAdClick() {
                        Logger.logDebug("广告点击")
                    }

                    override fun onAdShow() {
                        Logger.logInfo("广告成功展示")
                    }
                })

                dismissLoadingDialog()
                // In this branch the loaded ad is kept and the flag cleared instead of playing it.
                if (isAdvance) {
                    clearAdvance()
                    return
                }

                showAd()
            }

            override fun onError(code: Int, message: String) {
                Logger.logError("广告加载失败，code = $code, message = $message")
                dismissLoadingDialog()
                logAdEvent(adPageType, "reward_errorAd", message)
                // With isAdvance set, a failure only logs and clears the flag, with no retry
                // dialog.
                if (!isAdvance) {
                    // 请求失败重试
                    showRetryDialog(2)
                } else {
                    clearAdvance()
                }
            }

            override fun onResourceLoad() {
            }
        })

        // The load event is timestamped with synced time right after the request is issued, not
        // when it completes.
        val now = SyncTimeUtil.syncTimeNowMillis()
        logAdAction(adPageType, "加载", "reward_loadAd", now)
    }

}
