/*
 * Plays a rewarded video through the AMSdk ad loader for the page, book and chapter set on the
 * base class. The base class's initAdData calls the empty prepareAd and then loadAd while
 * isAdvance is true, so the first load is a silent preload: onAdLoaded keeps the first ad and only
 * clears the flag. A later showAd call plays that ad. If the preload is still running, showAd
 * instead shows the loading dialog and clears the flag, so onAdLoaded plays the ad when it
 * arrives. The reward is requested from onReward as soon as the SDK reports it.
 */
package com.soltetia.cartoon.rewardvideo;

import android.app.Activity;

import com.aggmoread.sdk.client.AMAdLoadSlot;
import com.aggmoread.sdk.client.AMAdLoader;
import com.aggmoread.sdk.client.AMError;
import com.aggmoread.sdk.client.AMSdk;
import com.aggmoread.sdk.client.AMVideoConfigs;
import com.aggmoread.sdk.client.reward.AMRewardAd;
import com.aggmoread.sdk.client.reward.AMRewardAdListener;
import com.aggmoread.sdk.client.reward.AMRewardInteractionListener;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

public final class AmRewardVideo extends BaseRewardVideo {
    @Nullable
    public AMRewardAd rewardAd;

    public AmRewardVideo(@Nullable Activity activity, int bookId, int chapterId) {
        super(activity, bookId, chapterId);
    }

    @Override
    public void prepareAd() {
    }

    @Override
    public void reloadAd() {
        try {
            showLoadingDialog();
            // 设置为false，在loaded回调中显示播放
            clearAdvance();
            loadAd();
        } catch (Exception e) {
            Logger.logError("Exception " + e.getMessage());
        }
    }

    @Override
    public void onLoadingCancelled() {
        // Cancelling the loading dialog releases it only on pages other than the chapter page and
        // page type 5; on those two pages the reference is kept.
        if (adPageType != PAGE_TYPE_CHAPTER && adPageType != 5) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showAd() {
        // With no loaded ad and no preload in flight, the error is logged and retry type 2 is
        // offered, which reloads with isAdvance cleared.
        if (rewardAd == null && !isAdvance) {
            // 未获取到广告
            logAdEvent(adPageType, "reward_errorAd", "Ad wasn't ready");

            showRetryDialog(2);
        } else {
            if (isAdvance) {
                // 说明在加载中点击了解锁
                showLoadingDialog();
                // Clearing the flag makes the pending onAdLoaded call showAd again, and that call
                // then takes the play branch below.
                clearAdvance();
            } else {
                if (rewardAd != null) {
                    rewardAd.show(activity, new AMRewardInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            Logger.logDebug("RewardAd, onAdClicked()");
                        }

                        @Override
                        public void onAdClosed() {
                            Logger.logDebug("RewardAd, onAdClosed()");
                        }

                        @Override
                        public void onAdError(@Nullable AMError e) {
                            Logger.logError("RewardAd, onAdError(): " + e);
                        }

                        @Override
                        public void onAdExposed() {
                            Logger.logDebug("RewardAd, onAdExposed()");
                        }

                        @Override
                        public void onReward(@Nullable Map<?, ?> info) {
                            Logger.logInfo("RewardAd, onReward(), info: " + info);
                            // The reward is requested as soon as the SDK reports it, without
                            // waiting for close; grantReward shows the loading dialog and sends
                            // the stored times and adKey.
                            grantReward();
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.logDebug("RewardAd, onVideoComplete()");
                        }
                    });
                }

                // Logged with clickTime, the moment of the last handleAdClick, not the moment
                // playback starts.
                logAdAction(adPageType, "播放", "reward_playAd", clickTime);
            }
        }
    }

    @Override
    public void loadAd() {
        AMVideoConfigs videoConfig = new AMVideoConfigs.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(0)
                .setEnableDetailPage(true)
                .setDetailPageMuted(false)
                .setEnableUserControl(false)
                .setNeedCoverImage(true)
                .setNeedProgressBar(true)
                .build();
        // Requests one ad for the slot id that initAdData copied from the server response.
        AMAdLoadSlot.Builder slotBuilder = new AMAdLoadSlot.Builder()
                .setSlotId(adId)
                .setVideoConfig(videoConfig)
                .setAdCount(1)
                .setSSBidToken(null);

        AMAdLoadSlot slot = slotBuilder.build();
        AMAdLoader loader = AMSdk.makeAdLoader(slot);

        // A null loader starts no load and no callback runs, so it is handled below as a failed
        // load.
        if (loader != null) {
            loader.loadRewardAd(activity, new AMRewardAdListener() {
                @Override
                public void onAdLoadFail(@Nullable AMError e) {
                    Logger.logError("RewardAd, onAdLoadFail(): " + e);
                    dismissLoadingDialog();

                    logAdEvent(adPageType, "reward_errorAd", e != null ? e.msg : null);

                    // During preload a failure stays silent but clears the flag, so that a tap
                    // offers a reload instead of waiting; after a tap it offers a reload at once.
                    if (isAdvance) {
                        clearAdvance();
                        return;
                    }
                    showRetryDialog(2);
                }

                @Override
                public void onAdLoaded(@Nullable List<AMRewardAd> list) {
                    Logger.logInfo("RewardAd, onAdLoaded()");
                    // Only the first ad is kept. An empty or null list leaves rewardAd null, so
                    // the next showAd with the flag cleared opens retry type 2.
                    rewardAd = list != null ? CollectionsKt.firstOrNull(list) : null;

                    dismissLoadingDialog();

                    // 预加载时重置状态，等待手动点击解锁，否则直接播放
                    if (isAdvance) {
                        clearAdvance();
                    } else {
                        showAd();
                    }
                }

                @Override
                public void onAdVideoCached() {
                    Logger.logDebug("RewardAd, onAdVideoCached()");
                }
            });
        } else {
            dismissLoadingDialog();
            if (isAdvance) clearAdvance();
            else showRetryDialog(2);
            return;
        }

        // Reached only when a loader exists, so no load event is recorded when makeAdLoader
        // returns null.
        long timestamp = SyncTimeUtil.syncTimeNowMillis();
        logAdAction(adPageType, "加载", "reward_loadAd", timestamp);
    }
}
