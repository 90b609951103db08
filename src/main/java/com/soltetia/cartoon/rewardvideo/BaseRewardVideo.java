/*
 * Shared state, dialogs, reward request and event logging for the rewarded-video vendors; each
 * subclass only prepares, loads and shows its own ad. initAdData copies the server response into
 * the fields, sets isAdvance so the first load is a silent preload, and then calls prepareAd,
 * startTiming and loadAd in that order. A user tap reaches the subclass's showAd. Once the vendor
 * reports a reward, grantReward asks adRewardControl for it, and the callbacks either unlock the
 * chapter, show a reward dialog, show a toast or offer a retry. logAdEvent and logAdAction both
 * end in writeRewardLog, and most reports also call FireBaseEventUtil with the page and vendor
 * names.
 */
package com.soltetia.cartoon.rewardvideo;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.baidu.mobads.sdk.api.MobRewardVideoActivity;
import com.gameley.templatesdk.ad.impl.RewardActivity;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.control.AdRewardControl;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ad.GainIncentiveVideoAdRewardBean;
import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import com.soltetia.cartoon.common.dialog.LoadingCircularDialog;
import com.soltetia.cartoon.common.dialog.PaySectionDialog;
import com.soltetia.cartoon.common.dialog.RewardAdDialog;
import com.soltetia.cartoon.common.dialog.RewardAdRetryDialog;
import com.soltetia.cartoon.common.manager.ActivityManager;
import com.soltetia.cartoon.common.third.FireBaseEventUtil;
import com.soltetia.cartoon.common.utils.ComputationTime;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.module.incentivelog.RewardLogBean;
import com.soltetia.cartoon.module.incentivelog.RewardRequestLog;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;

import java.util.UUID;

public abstract class BaseRewardVideo {
    /**
     * Vendor ids as stored in vendorId. getVendorName names only ids 1 to 4, 6 and 7, so ids 8 and
     * 9 map to an empty name.
     */
    public static final int VENDOR_ADTIMING = 6;
    public static final int VENDOR_TUI = 7;
    public static final int VENDOR_8 = 8;
    public static final int VENDOR_9 = 9;
    public static final int PAGE_TYPE_14 = 14;
    public static final int PAGE_TYPE_15 = 15;
    public static final int PAGE_TYPE_16 = 16;
    /**
     * Page types compared with adPageType; page type 5 is also handled throughout, but it is
     * written as a bare number.
     */
    public static final int PAGE_TYPE_SIGN = 1;
    public static final int PAGE_TYPE_RW = 2;
    public static final int PAGE_TYPE_CHAPTER = 3;
    public static final int AD_STATE_LOADING = 1;
    public static final int AD_STATE_LOADED = 2;
    public static final int AD_STATE_PLAYING = 3;
    public static final int AD_STATE_FINISHED = 4;

    /**
     * Screen used for dialogs and SDK calls; setContext can swap it after an ad has loaded.
     */
    public Activity activity;
    public int vendorId;
    public String adId;
    public String placementId;
    public int adPageType;
    /**
     * startTiming and handleAdClick set showTime and clickTime from the synced clock. The web
     * variants are set only on the sign page, and grantReward sends them instead there.
     */
    public long showTime;
    public long clickTime;
    public long webShowTime;
    public long webClickTime;
    /**
     * Key sent with every log record and with the reward request. A new random key is drawn for
     * the chapter page, for an empty server key, and on each successful reward outside the chapter
     * page.
     */
    public String adKey;
    public int bookId;
    public boolean isSuspended = false;
    public int chapterId;
    /**
     * Server response from the last initAdData; adPageType, adKey, vendorId, adId and placementId
     * are copied from it.
     */
    public GetIncentiveVideoAdBean adBean;
    public ComputationTime computationTime;
    public LoadingCircularDialog loadingDialog;
    public PaySectionDialog paySectionDialog;
    public RewardAdRetryDialog retryDialog;
    public MangaSectionClickController.RewardAdSectionListener sectionListener;
    /**
     * True while the first load is a preload, so the load callbacks only clear it instead of
     * playing. The flag is cleared by that load's success or failure callback, by a tap during the
     * load, and by reloadAd, so later loads play as soon as they arrive.
     */
    public boolean isAdvance = true;
    public RewardVideoManager.RewardVideoCallback callback;
    /**
     * Receives the outcome of grantReward's request; both paths first dismiss the loading dialog
     * that grantReward shows.
     */
    public AdRewardControl adRewardControl = new AdRewardControl() {
        @Override
        public void onRewardError(String message) {
            dismissLoadingDialog();
            // Retry type 1 asks for the reward again through grantReward; it does not load a new
            // ad.
            showRetryDialog(1);
            reportRewardStatus(true);
        }

        @Override
        public void onRewardGained(GainIncentiveVideoAdRewardBean adReward, int adPageType) {
            dismissLoadingDialog();
            // A null result only dismisses the dialog; nothing is logged or reported.
            if (adReward == null) return;

            // Runs for every non-null result, whatever its status, before the status switch.
            if (callback != null) {
                callback.onVideoComplete();
            }

            // Status 0 offers a retry of the reward request, 1 is success, and 2 and 3 only show a
            // toast. Any other status goes straight to logging.
            switch (adReward.getGainRewardStatus()) {
                case 0:
                    showRetryDialog(1);
                    reportRewardGranted(true);
                    break;
                case 1:
                    // On the chapter page, a success closes the four reward video activity classes
                    // listed and runs the pay dialog's success callback. The field is then
                    // cleared, so a second success cannot run that callback again.
                    if (adPageType == PAGE_TYPE_CHAPTER) {
                        if (paySectionDialog != null) {
                            try {
                                // 观看激励视频成功时，finish激励视频页面
                                ActivityManager.finishActivityOfClass(RewardActivity.class);
                                ActivityManager.finishActivityOfClass(PortraitADActivity.class);
                                ActivityManager.finishActivityOfClass(RewardvideoPortraitADActivity.class);
                                ActivityManager.finishActivityOfClass(MobRewardVideoActivity.class);
                            } catch (Exception e) {
                                Logger.logError("Exception: " + e.getMessage());
                            }
                            paySectionDialog.fetchPaySuccessCallback().onPaySuccess();
                            paySectionDialog = null;
                        }

                        ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_reward_ad_gain_success));
                    } else {
                        // Other pages draw a new adKey, so later logs and requests carry a key
                        // different from the one just used.
                        adKey = UUID.randomUUID().toString();
                        showRewardDialog(adReward);
                    }
                    break;
                case 2:
                    ToastUtils.displayToastCompat(ManhuarenApplication.getInstance().getString(R.string.str_reward_ad_load_gain), 0);
                    break;
                case 3:
                    ToastUtils.displayToastCompat(ManhuarenApplication.getInstance().getString(R.string.str_reward_ad_load_section), 0);
                    break;
            }

            // Logged for every non-null result, with the server's description as the message.
            logRewardGain(adPageType, adReward.getGainRewardDescrition());
        }
    };

    public BaseRewardVideo(Activity activity, int bookId, int chapterId) {
        this.activity = activity;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    /**
     * Rebinds this instance to another screen, book and chapter without reloading; the loaded ad,
     * flags and timers stay as they are.
     */
    public void setContext(Activity activity, int bookId, int chapterId) {
        this.activity = activity;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    /**
     * 设置重试弹框关闭时的回调
     */
    public void setSectionListener(MangaSectionClickController.MangaSectionClickListener listener) {
        // A listener of any other type is ignored, and the previous one stays in place.
        if (listener instanceof MangaSectionClickController.RewardAdSectionListener) {
            sectionListener = (MangaSectionClickController.RewardAdSectionListener) listener;
        }
    }

    /**
     * 请求激励广告
     *
     * @param dialog 付费章节弹框
     * @param response 请求数据
     */
    public void startAd(PaySectionDialog dialog, GetIncentiveVideoAdBean response) {
        // The pay dialog is kept until a chapter-page reward succeeds; initAdData then starts the
        // preload.
        this.paySectionDialog = dialog;
        initAdData(response);
    }

    /**
     * 设置回调
     */
    public void setCallback(RewardVideoManager.RewardVideoCallback callback) {
        this.callback = callback;
    }

    public void setSuspended(boolean isSuspended) {
        this.isSuspended = isSuspended;
    }

    public void initAdData(GetIncentiveVideoAdBean response) {
        // A null response leaves every field, and any ad already loaded, unchanged.
        if (response == null) return;

        // A new timer and a true isAdvance make each response start a new silent preload.
        computationTime = new ComputationTime();
        isAdvance = true;
        adBean = response;
        adPageType = adBean.getAdPageType();
        adKey = adBean.getAdKey();
        // Example: a chapter-page response always gets a random key, even when the server sent
        // one. On other pages, only a key that StringUtils.isEmpty rejects is replaced.
        if (adPageType == PAGE_TYPE_CHAPTER || StringUtils.isEmpty(adKey)) {
            adKey = UUID.randomUUID().toString();
        }
        vendorId = adBean.getAdVendorId();
        adId = adBean.getAdSDKId();
        placementId = adBean.getPlacementId();

        // The fields above must be set first, because a subclass's prepareAd can build its ad from
        // adId, as GdtRewardVideo does. An exception from any of the three steps is only logged.
        try {
            prepareAd();
            startTiming();
            loadAd();
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    public abstract void prepareAd();

    public final String getVendorName() {
        String vendorName = "";
        switch (vendorId) {
            case 1:
                vendorName = "汇量";
                break;
            case 2:
                vendorName = "admob";
                break;
            case 3:
                vendorName = "FB";
                break;
            case 4:
                vendorName = "广点通";
                break;
            case VENDOR_ADTIMING:
                vendorName = "Adtiming";
                break;
            case VENDOR_TUI:
                vendorName = "推啊";
                break;
        }

        return vendorName;
    }

    /**
     * Type 0 reads elapsedSinceStart, which pairs with markStart from pauseTimer. Any other type
     * reads elapsedSinceAltStart, which pairs with markAltStart from startTiming. Before
     * initAdData creates the timer, the value is built from 0.
     */
    public final String getTimerValue(int type) {
        long duration = 0;
        if (computationTime != null) {
            switch (type) {
                case 0:
                    duration = computationTime.elapsedSinceStart();
                    break;
                default:
                    duration = computationTime.elapsedSinceAltStart();
                    break;
            }
        }

        return StringUtils.valueOf(duration);
    }

    public final String getPageTypeName() {
        String pageName;
        // Page 1 is QD, 2 is RW and 3 is ZJ; every other type, including 5 and 14 to 16, is
        // reported as MF.
        switch (adPageType) {
            case PAGE_TYPE_SIGN:
                pageName = "QD";
                break;
            case PAGE_TYPE_RW:
                pageName = "RW";
                break;
            case PAGE_TYPE_CHAPTER:
                pageName = "ZJ";
                break;
            default:
                pageName = "MF";
                break;
        }

        return pageName;
    }

    /**
     * Runs once per initAdData, before loadAd. It stamps the show times, sends the preload event
     * and marks the alternate timer start that logAdShow later reads through getTimerValue(1).
     */
    public final void startTiming() {
        if (adPageType == PAGE_TYPE_SIGN) {
            webShowTime = SyncTimeUtil.syncTimeNowMillis();
        }

        showTime = SyncTimeUtil.syncTimeNowMillis();

        reportAdEvent();

        controlTimer(1);
    }

    /**
     * Type 0 marks the main start and any other value marks the alternate one; nothing happens
     * before initAdData creates the timer.
     */
    public void controlTimer(int type) {
        if (computationTime != null) {
            switch (type) {
                case 0:
                    computationTime.markStart();
                    break;
                default:
                    computationTime.markAltStart();
                    break;
            }
        }
    }

    /**
     * Reports the preload with page and vendor names only, without timing.
     */
    public void reportAdEvent() {
        FireBaseEventUtil.logRewardVideoPreload(adId, getPageTypeName(), getVendorName());
    }

    /**
     * Watch the argument order. logAdEvent takes the event before the message and stamps the
     * current synced time, while logAdAction takes the message before the event and needs an
     * explicit timestamp.
     */
    public void logAdEvent(int funcId, String event, String message) {
        writeRewardLog(funcId, "", message, event, SyncTimeUtil.syncTimeNowMillis());
    }

    public void logAdAction(int funcId, String message, String event, long timestamp) {
        writeRewardLog(funcId, "", message, event, timestamp);
    }

    /**
     * Builds one log record from the current user ids, adKey, adId and vendorId, with funcId as
     * the position and the timestamp as text, and sends it under the event name. The vendor field
     * carries the numeric id, not getVendorName.
     */
    public void writeRewardLog(int funcId, String adReward, String message, String event, long timestamp) {
        RewardLogBean rewardLogBean = new RewardLogBean();
        int userId = UserInfoController.getLoggedInUserId();
        int pin = UserInfoController.getAnonymousUserId();

        rewardLogBean.setUserId(userId);
        rewardLogBean.setAnonymousId(pin);
        rewardLogBean.setAdKey(adKey);
        rewardLogBean.setAdDesc(message);
        rewardLogBean.setAdPosition(funcId);
        rewardLogBean.setAdId(adId);
        rewardLogBean.setVendorName(StringUtils.valueOf(vendorId));
        rewardLogBean.setAdReward(adReward);
        rewardLogBean.setPackagename(ManhuarenApplication.getInstance().getPackageName());
        rewardLogBean.setDate(StringUtils.valueOf(timestamp));

        Logger.logError("addRewardAdLog " + rewardLogBean.toString());

        // 广告埋点发送
        RewardRequestLog.sendRewardLog(event, rewardLogBean);

        Bundle bundle = new Bundle();
        bundle.putString("adDesc", message);
        bundle.putString("pageType", StringUtils.valueOf(funcId));
    }

    /**
     * Logged with showTime from startTiming rather than the current time; the analytics event
     * carries the time elapsed since startTiming.
     */
    public void logAdShow() {
        logAdAction(adPageType, "显示", "reward_showAd", showTime);

        // 激励广告显示
        FireBaseEventUtil.logRewardSpaceShow(adId, getPageTypeName(), getVendorName(), getTimerValue(1));
    }

    /**
     * Clearing isAdvance before loadAd makes the load callback play the ad at once instead of
     * treating the load as a preload.
     */
    public void reloadAd() {
        try {
            showLoadingDialog();
            clearAdvance();
            loadAd();
        } catch (Exception e) {
            Logger.logError("Exception " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads the main timer, which is the one pauseTimer marks.
     */
    public void reportAdLoad() {
        long timestamp = SyncTimeUtil.syncTimeNowMillis();
        // 加载激励广告
        logAdAction(adPageType, "加载", "reward_loadAd", timestamp);

        FireBaseEventUtil.logRewardVideoLoad(adId, getPageTypeName(), getVendorName(), getTimerValue(0));
    }

    public abstract void showAd();

    public abstract void loadAd();

    /**
     * The only place isAdvance becomes false; only initAdData sets it back to true.
     */
    public void clearAdvance() {
        isAdvance = false;
    }

    public void dismissLoadingDialog() {
        // Only a dialog that is showing gets dismissed and released; a hidden one stays
        // referenced.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public boolean isActivityFinished() {
        boolean isFinished = true;
        // Without an activity the screen counts as finished, so showRewardDialog does not show its
        // dialog.
        if (activity != null) {
            isFinished = activity.isFinishing();
        }

        return isFinished;
    }

    public void showLoadingDialog() {
        if (activity == null) return;
        // Dismissing first keeps at most one loading dialog held by this object.
        dismissLoadingDialog();
        loadingDialog = new LoadingCircularDialog(activity);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onLoadingCancelled();
            }
        });
        // When the activity is finishing, the dialog is still created and kept, but it is not
        // shown.
        if (!activity.isFinishing()) {
            loadingDialog.show();
        }
    }

    public abstract void onLoadingCancelled();

    /**
     * 广告点击事件
     */
    public void handleAdClick() {
        // The sign page also stamps webClickTime, which grantReward sends there instead of
        // clickTime.
        if (adPageType == PAGE_TYPE_SIGN) {
            webClickTime = SyncTimeUtil.syncTimeNowMillis();
        }
        clickTime = SyncTimeUtil.syncTimeNowMillis();

        // The show is logged first, with showTime, and the click after it.
        logAdShow();

        onAdClick();
    }

    public void onAdClick() {
        // Logged with the clickTime that handleAdClick has just set.
        logAdAction(adPageType, "点击", "reward_clickAd", clickTime);

        FireBaseEventUtil.logRewardVideoRequest(adId, getPageTypeName(), getVendorName());
    }

    public void reportAdAbort() {
        // 激励广告重试
        FireBaseEventUtil.logRewardRetryClick(adId, getPageTypeName(), getVendorName());
    }

    public void reportRewardStatus(boolean isRewarded) {
        if (!isRewarded) {
            // Only false writes a log record, while the analytics event is sent either way; the
            // callers in this class pass true.
            logAdEvent(adPageType, "reward_unconvertedAd", "unconvertedAd : " + StringUtils.valueOf(isRewarded));
        }

        // 激励未转化
        FireBaseEventUtil.logRewardUnconverted(adId, getPageTypeName(), getVendorName());
    }

    public void reportRewardGranted(boolean isRewarded) {
        if (!isRewarded) {
            logAdEvent(adPageType, "reward_unconvertedAd", "unconvertedAd : " + StringUtils.valueOf(isRewarded));
        }

        // 未获得奖励
        FireBaseEventUtil.logRewardWithoutReward(adId, getPageTypeName(), getVendorName());
    }

    public void reportAdDisplay() {
        FireBaseEventUtil.logRewardVideoAdClick(adId, getPageTypeName(), getVendorName());
    }

    public void onAdTap() {
        // Pages 1 and 5 each send their own event, and every page then logs the show.
        if (adPageType == PAGE_TYPE_SIGN) {
            FireBaseEventUtil.logRewardNotShowQd(adId, getVendorName());
        } else if (adPageType == 5) {
            logAdEvent(5, "reward_readFreeClickAd", "阅读界面");
            FireBaseEventUtil.logRewardNotShowMf(adId, getVendorName());
        }

        logAdShow();
    }

    public void reportAdError(String message) {
        logAdEvent(adPageType, "reward_errorAd", message);

        FireBaseEventUtil.logRewardVideoRequestFail(adId, getPageTypeName(), getVendorName());
    }

    public void onPlayError(String message) {
        logAdEvent(adPageType, "reward_playErrorAd", message);

        FireBaseEventUtil.logRewardVideoPlayError(adId, getPageTypeName(), getVendorName());
    }

    public void onPlayStart() {
        logAdAction(adPageType, "播放", "reward_playAd", clickTime);

        FireBaseEventUtil.logRewardVideoPlay(adId, getPageTypeName(), getVendorName());
    }

    /**
     * 上报取消事件
     */
    public void onAdCancel() {
        // Only the sign page and page 5 report a cancel; on other pages this does nothing.
        if (adPageType == PAGE_TYPE_SIGN) {
            logAdEvent(adPageType, "reward_webCancelAd", "签到界面");

            FireBaseEventUtil.logRewardCloseQd(adId, getVendorName());
        } else if (adPageType == 5) {
            logAdEvent(adPageType, "reward_readCancelAd", "阅读界面");

            FireBaseEventUtil.logRewardCloseMf(adId, getVendorName());
        }
    }

    /**
     * 上报放弃事件
     */
    public void onAdGiveUp() {
        // As with cancel, only pages 1 and 5 report, but every page logs the show afterwards.
        if (adPageType == PAGE_TYPE_SIGN) {
            logAdEvent(adPageType, "reward_webGiveUpAd", "签到界面");

            FireBaseEventUtil.logRewardGiveUpQd(adId, getVendorName());
        } else if (adPageType == 5) {
            logAdEvent(adPageType, "reward_readGiveUpAd", "阅读界面");

            FireBaseEventUtil.logRewardGiveUpMf(adId, getVendorName());
        }

        logAdShow();
    }

    /**
     * 兑换激励
     */
    public void grantReward() {
        // The sign page sends its web show and click times, and every other page sends showTime
        // and clickTime.
        long displayTime = showTime;
        long interactTime = clickTime;
        if (adPageType == PAGE_TYPE_SIGN) {
            displayTime = webShowTime;
            interactTime = webClickTime;
        }

        // The loading dialog covers the request until one of adRewardControl's callbacks above
        // dismisses it.
        showLoadingDialog();
        Logger.logError("gainIncentiveVideoAdReward--------- ");
        adRewardControl.reportAdReward(adPageType, vendorId, adId, bookId, chapterId, interactTime, displayTime, adKey);
    }

    /**
     * 记录获得奖励
     */
    public void logRewardGain(int adPageType, String rewardDesc) {
        long toward = SyncTimeUtil.syncTimeNowMillis();
        logAdAction(adPageType, rewardDesc, "reward_gainAd", toward);

        FireBaseEventUtil.logRewardTaskComplete(adId, getPageTypeName(), getVendorName(), rewardDesc);
    }

    /**
     * 显示获得奖励的弹框
     */
    public void showRewardDialog(GainIncentiveVideoAdRewardBean adRewardBean) {
        // With a null bean the dialog still shows, with its default texts and no confirm callback.
        if (activity == null) return;

        RewardAdDialog rewardDialog = new RewardAdDialog(activity);
        if (adRewardBean != null) {
            rewardDialog.setContentText(adRewardBean.getGainRewardDescrition());
            rewardDialog.setValidityText(adRewardBean.getGainRewardRemark());

            // Page 5 relabels the button and, on confirm, hands control back through callback;
            // other pages open the route carried by the reward bean.
            if (adPageType == 5) {
                rewardDialog.setConfirmText(activity.getString(R.string.str_vip_limite_dialog_btn));
            }

            rewardDialog.setCallback(new RewardAdDialog.Callback() {
                @Override
                public void onConfirm() {
                    if (adPageType == 5) {
                        if (callback != null) {
                            callback.onVideoComplete();
                        }
                    } else {
                        RouterUtil.openRoute(activity, adRewardBean.getRouteUrl(), adRewardBean.getRouteParams());
                    }
                }
            });
        }

        if (!isActivityFinished()) {
            rewardDialog.show();
        }
    }

    /**
     * 显示重试弹框
     */
    public void showRetryDialog(final int retryType) {
        // One retryDialog is reused: a dialog that is showing is dismissed and set up again, and
        // otherwise a new one is created.
        if (activity == null) return;

        if (retryDialog != null && retryDialog.isShowing()) {
            retryDialog.dismiss();
        } else {
            retryDialog = new RewardAdRetryDialog(activity);
        }

        retryDialog.setCallback(new RewardAdRetryDialog.Callback() {
            @Override
            public void onConfirm() {
                // Type 1 asks for the reward again, and type 2 reloads the ad and reports the
                // retry. Any other type does nothing on confirm.
                if (retryType == 1) {
                    grantReward();
                } else if (retryType == 2) {
                    reloadAd();
                    reportAdAbort();
                }
            }

            @Override
            public void cancel() {
                dismissLoadingDialog();
            }

            @Override
            public void close() {
                // close notifies the listener given to setSectionListener, if one is set.
                if (sectionListener != null) {
                    sectionListener.onRewardAdDismissed();
                }
            }
        });

        // Cancelling with back or a touch outside also drops the loading dialog, the same as the
        // cancel button.
        retryDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dismissLoadingDialog();
            }
        });

        String titleText = "";
        String confirmText = "";
        int color = R.color.color_white;
        int colorStart = R.color.color_reward_ad_start;
        int colorEnd = R.color.color_reward_ad_end;
        // Type 1 uses the failure gradient with white text. Type 2 and all other types keep the
        // default gradient with the confirm colour and differ only in their texts.
        switch (retryType) {
            case 1:
                titleText = activity.getString(R.string.str_reward_ad_gain_title);
                confirmText = activity.getString(R.string.str_reward_ad_gain_confirm);
                color = R.color.color_white;
                colorStart = R.color.color_reward_ad_fail_start;
                colorEnd = R.color.color_reward_ad_fail_end;
                break;
            case 2:
                titleText = activity.getString(R.string.str_reward_ad_load_fail_title);
                confirmText = activity.getString(R.string.str_reward_ad_fail_retry_confirm);
                color = R.color.color_reward_ad_confirm;
                break;
            default:
                titleText = activity.getString(R.string.str_reward_ad_load_empty_title);
                confirmText = activity.getString(R.string.str_ok);
                color = R.color.color_reward_ad_confirm;
                break;
        }
        retryDialog.setTitleText(titleText);
        retryDialog.setConfirmText(confirmText);
        retryDialog.setConfirmTextColor(color);
        retryDialog.setConfirmBackground(colorStart, colorEnd);
        if (!activity.isFinishing()) {
            retryDialog.show();
        }
    }

    /**
     * Marks the main timer start, which reportAdLoad later reads.
     */
    public void pauseTimer() {
        controlTimer(0);
    }
}
