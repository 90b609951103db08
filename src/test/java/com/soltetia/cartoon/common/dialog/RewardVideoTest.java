package com.soltetia.cartoon.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.KFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.rewardvideo.GdtRewardVideo;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * Job 8, unlocking a chapter by a rewarded video: the pay dialog offers the video the server chose
 * (a GDT placement); the ad SDK's stand-in never fills, so the tap ends in the app's no-video
 * dialog, the server is never asked for a reward and the chapter stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @Before
    public void freshProcess() {
        MangaSectionClickController.clickInProgress = false;
        MangaSectionClickController.purchasedSections.clear();
    }

    @Test
    public void videoUnlockWithNoAdShowsTheNoVideoDialogAndUnlocksNothing() {
        try (AppFlow app = AppFlow.start()) {
            Activity home = app.home();
            int uid = KFlow.logIn(app.server, "13800000081");
            BuyMangaChapterTest.Opener opener = new BuyMangaChapterTest.Opener();
            BuyMangaChapterTest.tapPaidChapter(home, opener);
            PaySectionDialog pay = BuyMangaChapterTest.waitForPayDialog();

            assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_ad_view).getVisibility());
            assertEquals("今日剩余3次", ((TextView) pay.findViewById(R.id.tv_icon_xsfl)).getText().toString());
            TextView buy = pay.findViewById(R.id.tv_buy_btn2);
            assertEquals("解锁观看", buy.getText().toString());
            AppFlow.click(buy);
            AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RewardAdRetryDialog);
            Dialog noVideo = ShadowDialog.getLatestDialog();
            assertTrue(noVideo.isShowing());
            assertEquals("暂无视频，请稍后再试", ((TextView) noVideo.findViewById(R.id.tv_title)).getText().toString());
            assertFalse(pay.isShowing());

            assertFalse(app.server.requestLog.toString().contains("gainIncentiveVideoAdReward"));
            assertFalse(app.server.users().get(uid).purchased.contains(BuyMangaChapterTest.PAID));
            assertTrue(opener.opened.isEmpty());
        }
    }

    /** A GDT video closed before its reward point asks the server for nothing; one watched to it does. */
    @Test
    public void aGdtVideoAsksForTheRewardOnlyWhenItsRewardFired() {
        try (AppFlow app = AppFlow.start()) {
            GdtRewardVideo video = new GdtRewardVideo(app.home(), 1, 1);
            video.initAdData(videoAd(4));
            RewardVideoADListener sdk = video.createListener();

            sdk.onADClose();
            AppFlow.waitFor(AppFlow::requestsAnswered);
            assertFalse(app.server.requestLog.toString().contains("gainIncentiveVideoAdReward"));

            sdk.onReward(Collections.singletonMap("transId", "t1"));
            sdk.onADClose();
            AppFlow.waitFor(() -> app.server.requestLog.toString().contains("gainIncentiveVideoAdReward"));
        }
    }

    /** An AM video whose preload got no ad offers a reload on the tap, not an endless spinner. */
    @Test
    public void anAmVideoThatFailedToPreloadOffersAReloadOnTap() {
        try (AppFlow app = AppFlow.start()) {
            RewardVideoManager videos = new RewardVideoManager(app.home(), 1, 1);
            videos.loadRewardVideo(videoAd(78));
            AppFlow.idle();
            videos.showRewardAd();
            AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RewardAdRetryDialog);
            assertEquals("视频加载失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        }
    }

    private static GetIncentiveVideoAdBean videoAd(int vendor) {
        GetIncentiveVideoAdBean bean = new GetIncentiveVideoAdBean();
        bean.setAdVendorId(vendor);
        bean.setAdSDKId("reward-chapter");
        bean.setPlacementId("reward-chapter");
        bean.setAdPageType(3);
        return bean;
    }
}
