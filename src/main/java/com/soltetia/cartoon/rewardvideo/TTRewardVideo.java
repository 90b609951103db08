package com.soltetia.cartoon.rewardvideo;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.entity.ad.RewardAdvancedInfo;
import com.soltetia.cartoon.entity.ad.RewardBundleModel;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.melsavex.yqadvertise_toutiao.TTAdManagerHolder;

import java.util.Map;

/*
 * TT激励视频
 */
public class TTRewardVideo extends BaseRewardVideo {

    /**
     * Holds at most one loaded ad. A new load replaces it, and it is set to null once shown or
     * cancelled, so each ad plays only once.
     */
    public TTAdNative adNative;
    public TTRewardVideoAd rewardVideoAd;
    public RewardAdvancedInfo advancedInfo;
    public final boolean isClosed = false;
    /**
     * This is set true only in onRewardArrived and reset in loadAd. onAdClose reads it to decide
     * whether to call grantReward.
     */
    public boolean rewarded = false;

    public TTRewardVideo(Activity activity, int adPageType, int adResultCode) {
        super(activity, adPageType, adResultCode);
        Logger.logDebug("--------- ");
    }

    /**
     * This must run before loadAd. If the manager is null or throws, adNative stays null and
     * loadAd only dismisses the loading dialog.
     */
    @Override
    public void prepareAd() {
        Logger.logDebug("initRewardReceive --------- ");
        try {
            TTAdManager ttAdManager = TTAdManagerHolder.getAdManager();
            if (ttAdManager != null) {
                ttAdManager.requestPermissionIfNecessary(this.activity);
                //创建TTAdNative对象
                adNative = ttAdManager.createAdNative(this.activity);
            }
        } catch (Exception e) {
            Logger.logError("Exception " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void loadAd() {
        Logger.logDebug("loadRewardAd --------- mUnitId: " + this.adId);
        // Without adNative nothing can load. The dialog is dismissed so the loading spinner does
        // not stay up.
        if (adNative == null) {
            Logger.logWarning("loadRewardAd ------- mTTAdNative == null ");
            dismissLoadingDialog();
            return;
        }
        // The orientation follows the reading mode: horizontal reading sends 2, otherwise 1.
        boolean horizontal = ReadConfig.isReadModeScreen();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                //设置支持deeplink
                .setSupportDeepLink(true)
                //设置广告数量
                .setAdCount(2)
                //设置广告竖屏、横屏
                .setOrientation(horizontal ? 2 : 1)
                .setUserID("" + UserInfoController.getLoggedInUserId())
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        // Reset before each request so that closing this ad grants a reward only if this load's
        // onRewardArrived fires.
        rewarded = false;

        // The listener drives the rest. onRewardVideoAdLoad stores the ad, and onRewardVideoCached
        // plays it unless isAdvance is set.
        adNative.loadRewardVideoAd(adSlot, createRewardVideoAdListener());
        final long time = SyncTimeUtil.syncTimeNowMillis();
        logAdAction(adPageType,"加载","reward_loadAd", time);
    }

    @Override
    public void showAd() {
        Logger.logDebug("showRewardAd -------- isAdvance: " + isAdvance);
        // In advance mode nothing is played here. Playback happens when onRewardVideoCached calls
        // showAd with isAdvance false.
        if (isAdvance) {
            showLoadingDialog();
            clearAdvance();
        } else {
            Logger.logDebug("showRewardAd -------- " + (rewardVideoAd != null));
            if (rewardVideoAd != null) {
                rewardVideoAd.showRewardVideoAd(this.activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "");
                // The reference is dropped right after showing, so a second showAd goes to the
                // reload path instead of replaying this object.
                rewardVideoAd = null;
                logAdAction(adPageType,"播放","reward_playAd",clickTime);
            } else {
                logAdEvent(adPageType, "reward_errorAd", "Ad wasn't ready");
                // No ad is ready, so a new load starts with the loading dialog shown.
                reloadAd();
            }
        }
    }

    public final TTAdNative.RewardVideoAdListener createRewardVideoAdListener() {
        return new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.logError("onError ------ code " + code + " message " + message + " isAdvance " + isAdvance);
                dismissLoadingDialog();
                logAdEvent(adPageType, "reward_errorAd", message);
                // The retry dialog appears only when the user is waiting. Failures during an
                // advance load are only logged, and clear the flag so that a tap loads again.
                if (!isAdvance) {
                    showRetryDialog(2);
                } else {
                    clearAdvance();
                }
            }

            // Intentionally empty. The overload that receives the ad does the work.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Logger.logInfo("onRewardVideoCached ------" + isAdvance);
                dismissLoadingDialog();
                // During an advance load, the cached ad is kept for a later showAd. Otherwise it
                // plays at once.
                if (isAdvance) {
                    clearAdvance();
                } else {
                    showAd();
                }

            }

            //rewardVideoAd加载成功回调
            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                Logger.logInfo("onRewardVideoAdLoad ------");
                advancedInfo = new RewardAdvancedInfo();//置空新的广告信息
                rewardVideoAd = ad;
                rewardVideoAd.setAdInteractionListener(new TTAdInteractionListener() {
                    @Override
                    public void onAdEvent(int code, Map map) {
                        Logger.logDebug("code: " + code);
                    }
                });
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Logger.logInfo("onRewardVideoAdLoad onAdShow ------");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.logDebug("onRewardVideoAdLoad onAdVideoBarClick ------");
                    }

                    @Override
                    public void onAdClose() {
                        Logger.logDebug("onRewardVideoAdLoad onAdClose ------");
                        // The reward is granted on close, not on arrival, and only when
                        // onRewardArrived reported a valid reward for the current load.
                        if (isRewarded(TTRewardVideo.this)) {
                            grantReward();
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Logger.logDebug("onRewardVideoAdLoad onVideoComplete ------");
                    }

                    @Override
                    public void onVideoError() {
                        Logger.logError("onRewardVideoAdLoad onVideoError ------");
                        logAdEvent(adPageType, "reward_playErrorAd", "onVideoError");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Logger.logDebug("onRewardVideoAdLoad  verify:" + rewardVerify + ", amount:" + rewardAmount + ", name:" + rewardName + ", errorCode:" + errorCode + ", errorMsg:" + errorMsg);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.logDebug("onRewardVideoAdLoad onSkippedVideo ------");
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // This follows the validity flag, so onAdClose grants the reward only
                        // when isRewardValid is true.
                        rewarded = isRewardValid;
                        RewardBundleModel rewardBundleModel = new RewardBundleModel(extraInfo);
                        Logger.logInfo("Callback --> " + "rewardVideoAd has onRewardArrived " +
                                "\n奖励是否有效：" + isRewardValid +
                                "\n奖励类型：" + rewardType +
                                "\n奖励名称：" + rewardBundleModel.getRewardName() +
                                "\n奖励数量：" + rewardBundleModel.getRewardAmount() +
                                "\n建议奖励百分比：" + rewardBundleModel.getRewardPropose());
                        // An invalid reward is only logged with the SDK's error code and message.
                        if (!isRewardValid) {
                            Logger.logError("发送奖励失败 code：" + rewardBundleModel.getErrorCode() +
                                    "\n msg：" + rewardBundleModel.getErrorMsg());
                            return;
                        }
                        if (rewardType == 0) {
                            Logger.logDebug("普通奖励发放，name:" + rewardBundleModel.getRewardName() + "\namount:" + rewardBundleModel.getRewardAmount());
                        }
                    }
                });
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {//未开始下载
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.logDebug("onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.logDebug("onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.logDebug("onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.logInfo("onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.logDebug("onInstalled==,fileName=" + fileName + ",appName=" + appName);
                    }


                });
            }
        };
    }

    public static TTRewardVideoAd getRewardVideoAd(TTRewardVideo ttRewardVideo) {
        return ttRewardVideo.rewardVideoAd;
    }

    public static boolean isRewarded(TTRewardVideo ttRewardVideo) {
        return ttRewardVideo.rewarded;
    }

    public static void setAdvancedInfo(TTRewardVideo ttRewardVideo, RewardAdvancedInfo advancedInfo) {
        ttRewardVideo.advancedInfo = advancedInfo;
    }

    public static void setRewardVideoAd(TTRewardVideo ttRewardVideo, TTRewardVideoAd rewardVideoAd) {
        ttRewardVideo.rewardVideoAd = rewardVideoAd;
    }

    public static void setRewarded(TTRewardVideo ttRewardVideo, boolean rewarded) {
        ttRewardVideo.rewarded = rewarded;
    }

    @Override
    public void onLoadingCancelled() {
        // Page types 3 and 5 keep the loading dialog open when loading is cancelled.
        if (adPageType != 3 && adPageType != 5) {
            dismissLoadingDialog();
        }
        // The mediation manager is destroyed before the ad reference is dropped. Both the ad and
        // its manager may be null.
        if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null) {
            rewardVideoAd.getMediationManager().destroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    @Override
    public void reloadAd() {
        Logger.logDebug("reloadRewardAd --------- ");
        try {
            // Shows the loading dialog and calls clearAdvance before loading again. Any exception
            // is logged and swallowed.
            showLoadingDialog();
            clearAdvance();
            loadAd();
        } catch (Exception e) {
            Logger.logError("Exception " + e.getMessage());
            e.printStackTrace();
        }

    }

}
