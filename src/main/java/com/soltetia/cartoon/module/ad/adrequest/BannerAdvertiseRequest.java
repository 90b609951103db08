/*
 * Requests a banner ad by trying the first non-null bean of a candidate list and, when that bean
 * yields nothing, removing it and calling loadBanner again on the rest. Integrated beans go
 * through ManyPlatformAdFactory, vendor type 1 through AdItemFactory, and other types through an
 * SDK factory kept in adFactory. The list is changed in place, so it must be mutable. Retries end
 * with onAdSkipped when the list empties, or with onAdClosed when no bean can be removed.
 */
package com.soltetia.cartoon.module.ad.adrequest;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.module.ad.IMHRRequestListener;
import com.soltetia.cartoon.module.ad.adfactory.AdItemFactory;
import com.soltetia.cartoon.module.ad.adfactory.ManyPlatformAdFactory;
import com.melsavex.yqadvertise_gdt.GdtAdFactory;
import com.melsavex.yqadvertise_toutiao.CsjMediationAdFactory;
import com.melsavex.yqadvertise_toutiao.ToutiaoAdFactory;
import com.zenvenia.amad.AmAdFactory;
import com.zenvenia.youtui.YouTuiAdFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import melsavex.com.yqadvertising_comm.AdPositionType;
import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.CommonAdListener;
import melsavex.com.yqadvertising_comm.GetAditemBean;

/**
 * banner 广告请求
 */
public class BannerAdvertiseRequest extends BaseAdvertiseRequest{

	public FrameLayout bannerFrame;

	public BannerAdvertiseRequest(Activity activity, ViewGroup container, FrameLayout bannerFrame) {
		super(activity, container);
		this.bannerFrame = bannerFrame;
	}

	/**
	 * Shows or hides the ad-mark image using the bean's show flag and mark URL; the iv_ad_tag view
	 * found in container must be a RecycledImageView.
	 */
	public final void showAdSign(CommonAdBean advertiseBen) {
		AdUtil.showGdtAdImage((RecycledImageView) container.findViewById(R.id.iv_ad_tag), advertiseBen.getIsShowAdSign(), advertiseBen.getAdSignUrl(), imageLoader);
	}

	/**
	 * 收集第三方聚合广告参数
     */
	public ArrayList<HashMap<String, Object>> collectIntegratedMaps(List<CommonAdBean> advertiseBenList, int width, int height) {
		if (StringUtils.isEmpty(advertiseBenList)) {
			return null;
		}
		ArrayList<HashMap<String, Object>> hashMaps = new ArrayList<>();
		for (int i = 0, ordity = advertiseBenList.size(); i < ordity; i++) {
			if (advertiseBenList.get(i) == null) {
				continue;
			}
			// Only the leading run of integrated beans is collected: nulls are skipped, and the
			// first non-null bean whose isIntergrated is not 1 stops the scan. For [A integrated,
			// B integrated, C plain, D integrated], maps are built for A and B only.
			if (advertiseBenList.get(i).getIsIntergrated() == 1) {
				HashMap<String, Object> hashMap = ManyPlatformUtil.buildAdPlaceParams(advertiseBenList.get(i).getVendor(),
						advertiseBenList.get(i).getVendorPid(), width, height);
				if (hashMap != null) {
					hashMaps.add(hashMap);
				}
			} else {
				break;
			}
		}
		return hashMaps;
	}

	/**
	 * 拉取 banner 广告
     */
	@SuppressWarnings("All")
	public void loadBanner(final List<CommonAdBean> advertiseBenList, final int width, final int height, final int flag, final AdWebView adWebView, final IMHRRequestListener requestListener) {
		// enabled is the base-class switch; when it is off, or once every candidate has been
		// removed, the caller gets onAdSkipped and nothing is requested.
		if (StringUtils.isEmpty(advertiseBenList) || !enabled) {
			requestListener.onAdSkipped();
			return;
		}
		// Every branch below returns or breaks, so only the first non-null bean is acted on;
		// leading null entries are skipped but stay in the list.
		for (CommonAdBean advertiseBen : advertiseBenList) {
			if (advertiseBen == null) {
				continue;
			}
			currentBean = advertiseBen;
			showAdSign(advertiseBen);
			// 第三方聚合广告平台
			if (advertiseBen.getIsIntergrated() == 1) {
				// The maps cover the list's leading integrated run, which starts with this bean,
				// so one request can try several integrated candidates.
				ArrayList<HashMap<String, Object>> integratedMaps = collectIntegratedMaps(advertiseBenList, width, height);
				if(StringUtils.isEmpty(integratedMaps)) {
					// Removing the bean before recursing makes the list shrink, so the retry chain
					// ends.
					advertiseBenList.remove(advertiseBen);
					loadBanner(advertiseBenList, width, height, flag, adWebView, requestListener);
					return;
				}
				new ManyPlatformAdFactory().requestBannerAds(activity, integratedMaps, width, height, flag,
						adWebView, advertiseBenList, requestListener, new ManyPlatformAdFactory.BannerManyPlatformAdInterface() {
							@Override
							public void onNoAd(List<CommonAdBean> beanList, int width, int height, int flag, IMHRRequestListener requestListener) {
								beanList.remove(advertiseBen);
								loadBanner(beanList, width, height, flag, adWebView, requestListener);
							}
						});
				return;
			} else if (advertiseBen.getVendorType() == 1) {
				// Vendor type 1 is fetched by ad id; success reports the bean with its
				// GetAditemBean, and failure drops the bean and retries.
				new AdItemFactory(activity).loadAdItem(advertiseBen.getAdId(), advertiseBen.getVendorName(), flag,
						new AdItemFactory.AdItemInterface() {
					@Override
					public void onFailed() {
						advertiseBenList.remove(advertiseBen);
						loadBanner(advertiseBenList, width, height, flag, adWebView, requestListener);
					}

					@Override
					public void onSuccess(GetAditemBean getAditemBean) {
						requestListener.onDirectAdLoaded(advertiseBen, getAditemBean);
					}
				});
				return;
			} else {
				// The previous SDK factory is destroyed first, so a vendor type that matches none
				// of the cases below leaves adFactory null and the check after the loop drops this
				// bean.
				cancelAdFactory();
				if (advertiseBen.getVendorType() == 46) {// 头条
					adFactory = new ToutiaoAdFactory(activity, container, AdPositionType.TYPE_NATIVE);
					sourceTag = "toutiao_sdk";
				} else if (advertiseBen.getVendorType() == 16) {// 优量汇
					adFactory = new GdtAdFactory(activity, container, AdPositionType.TYPE_NATIVE);
					sourceTag = "guangdiantong";
				} else if(advertiseBen.getVendorType() == 78) {
					adFactory = new AmAdFactory(activity, container, AdPositionType.TYPE_NATIVE);
				} else if(advertiseBen.getVendorType() == 79) {// 有推
					adFactory = new YouTuiAdFactory(activity, container, AdPositionType.TYPE_NATIVE);
				}else if(advertiseBen.getVendorType() == 80){
					adFactory = new CsjMediationAdFactory(activity, container, AdPositionType.TYPE_NATIVE);
				}
				break;
			}

		}
		// 没有可用的广告平台
		if (adFactory == null) {
			// remove returns false when currentBean is no longer in the list, and then the chain
			// stops with onAdClosed instead of recursing.
			if (advertiseBenList.remove(currentBean)) {
				loadBanner(advertiseBenList, width, height, flag, adWebView, requestListener);
				return;
			}
			requestListener.onAdClosed();
			return;
		}
		// Called before loadAd so that it restarts the timer and the elapsed time reported later
		// covers the SDK load.
		trackRequest(currentBean, flag, true);
		adFactory.loadAd(currentBean, new CommonAdListener() {
			@Override
			public void onADDismissed() {
				Logger.logWarning("onADDismissed");
			}

			@Override
			public void onAdLoad(String imgUrl) {
				Logger.logWarning("onAdLoad === imgUrl " + imgUrl);
				StringUtils.isNullOrEmpty(imgUrl);
			}

			@Override
			public void onAdEvent(String vId, String adID, String url) {
					Logger.logWarning("onAdLoad === iconUrl " + vId + " " +  adID + " " + url);
			}

			@Override
			public void onAdLoaded() {
				Logger.logWarning("onAdLoaded");
				requestListener.onAdLoaded();

			}

			@Override
			public void onAdImpression() {
				Logger.logWarning("HomePage, onAdRemove");
				requestListener.onAdSkipped();
			}

			@Override
			public void onError() {
				Logger.logWarning("onError");
				// A result flag of 0 marks a failed load.
				trackLoadResult(currentBean, 0);
				// The retry drops entries by the factory's own adBean through skipFailedAd, rather
				// than by currentBean.
				loadNextAd(BannerAdvertiseRequest.this, advertiseBenList, width, height, flag, adWebView, requestListener);
			}

			@Override
			public void onAdFailed(String output, String msg) {
				Logger.logWarning("onAdLoad === " + output + " " + msg);
					requestListener.onAdFailed(output,msg);

			}

			@Override
			public void onAdClosed() {
				trackLoadResult(currentBean, 1);
				trackShow(currentBean, flag);
				Logger.logWarning("onLoggingImpression");
			}

			@Override
			public void onAdClicked() {
				trackClick(currentBean, flag);
				Logger.logWarning("onAdClicked");
			}

		});
	}

	public static void loadNextAd(BannerAdvertiseRequest request, List<CommonAdBean> beanList, int width, int height,
								   int flag, AdWebView adWebView, IMHRRequestListener requestListener) {
		request.skipFailedAd(beanList, width, height, flag, adWebView, requestListener);
	}

	public final void skipFailedAd(List<CommonAdBean> advertiseBenList, int width, int height, int flag, AdWebView adWebView, IMHRRequestListener requestListener) {
		// With no factory or factory bean there is nothing to drop, and the method returns without
		// retrying or notifying the listener.
		if (adFactory == null || adFactory.adBean == null) {
			return;
		}
		if (!StringUtils.isEmpty(adFactory.adBean.getVendorPids())) {
			// A bean with vendor pids stands for that many entries at the head of the list, so 3
			// pids remove the first 3 entries. The list must hold at least that many, or remove(0)
			// throws IndexOutOfBoundsException.
			for (int i = 0, ordity = adFactory.adBean.getVendorPids().size(); i < ordity; i++) {
				advertiseBenList.remove(0);
			}
		} else {
			advertiseBenList.remove(adFactory.adBean);
		}
		loadBanner(advertiseBenList, width, height, flag, adWebView, requestListener);
	}

}
