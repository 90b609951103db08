/*
 * Plays a rewarded video through one RewardVideoAD, which prepareAd builds with the listener from
 * createListener. loadAd asks that ad to load. onVideoCached then plays it, unless the load is the
 * initial preload; in that case it only clears isAdvance and waits for showAd. showAd plays a
 * valid ad, or reloads an invalid one, which then plays once it is cached. The reward is requested
 * from onADClose, and only if onReward fired during that show.
 */
package com.soltetia.cartoon.rewardvideo;

import android.app.Activity;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.melsavex.yqadvertise_gdt.DownloadConfirmHelper;

import java.util.Map;

public class GdtRewardVideo extends BaseRewardVideo {
	public RewardVideoAD rewardVideoAD;

	public GdtRewardVideo(Activity activity, int bookId, int chapterId) {
		super(activity, bookId, chapterId);
	}

	@Override
	public void prepareAd() {
		// Needs adId, so it has to run after initAdData sets the fields; every later load reuses
		// this ad object and its listener.
		rewardVideoAD = new RewardVideoAD(activity, adId, createListener(), false);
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
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadingCancelled() {
		if (adPageType != PAGE_TYPE_CHAPTER && adPageType != 5) {
			dismissLoadingDialog();
		}
	}

	@Override
	public void showAd() {
		// Until prepareAd has built the ad, a tap does nothing at all.
		if (rewardVideoAD == null) return;

		if (isAdvance) {
			// 说明在加载中点击了解锁
			showLoadingDialog();
			clearAdvance();
		} else {
			// If the cached ad is no longer valid, reloadAd clears isAdvance, so the next
			// onVideoCached plays the new ad.
			if (rewardVideoAD.isValid()) {
				rewardVideoAD.showAD();
				logAdAction(adPageType, "播放", "reward_playAd", clickTime);
			} else {
				logAdEvent(adPageType, "reward_errorAd", "Ad is invalid");

				// 广告无效时重新加载
				reloadAd();
			}
		}
	}

	@Override
	public void loadAd() {
		// Without an ad object nothing can load, so only the loading dialog is dropped and no load
		// event is logged.
		if (rewardVideoAD == null) {
			dismissLoadingDialog();
			return;
		}

		rewardVideoAD.loadAD();

		long timestamp = SyncTimeUtil.syncTimeNowMillis();
		logAdAction(adPageType, "加载", "reward_loadAd", timestamp);
	}

	/**
	 * 创建RewardVideoADListener回调实例
	 */
	public final RewardVideoADListener createListener() {
		return new RewardVideoADListener() {
			// Per-listener flag that onReward sets and onADClose consumes, so each close requests
			// the reward at most once.
			private boolean rewardReached;

			@Override
			public void onADLoad() {
				Logger.logInfo("onADLoad --------");
				// Set after each load, on the ad object this listener belongs to.
				rewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
			}

			@Override
			public void onVideoCached() {
				Logger.logInfo("onVideoCached -------" + isAdvance);
				dismissLoadingDialog();

				// 预加载时重置状态，等待手动点击解锁，否则直接播放
				if (isAdvance) {
					clearAdvance();
				} else {
					showAd();
				}
			}

			@Override
			public void onADShow() {
				// Drops the loading dialog shown by a tap or a reload once the video is on screen.
				dismissLoadingDialog();
				Logger.logDebug("onAdShow");
			}

			@Override
			public void onADExpose() {
				Logger.logDebug("onADExpose");
			}

			@Override
			public void onReward(Map<String, Object> map) {
				Logger.logDebug("onReward " + map.get("transId"));
				rewardReached = true;
			}

			@Override
			public void onADClick() {
				Logger.logDebug("onADClick");
			}

			@Override
			public void onVideoComplete() {
				Logger.logDebug("onVideoComplete");
			}

			@Override
			public void onADClose() {
				Logger.logDebug("onADClose --------- " + clickTime);

				// The reward is requested on close only when onReward fired for this show.
				if (rewardReached) {
					rewardReached = false;
					grantReward();
				}
			}

			@Override
			public void onError(AdError adError) {
				Logger.logError("onError, code: " + adError.getErrorCode() + ", errorMsg:" + adError.getErrorMsg() + ", isAdvance " + isAdvance);
				dismissLoadingDialog();

				logAdEvent(adPageType, "reward_errorAd", adError.getErrorMsg());

				// Preload errors stay silent, but clear the flag so that a tap loads again instead of
				// waiting for a load that has ended. After a tap, retry type 3 only shows an OK button.
				if (isAdvance) {
					clearAdvance();
					return;
				}
				showRetryDialog(3);
			}
		};
	}
}
