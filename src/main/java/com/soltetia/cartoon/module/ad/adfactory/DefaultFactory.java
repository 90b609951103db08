/*
 * Loads and displays direct-served ads, and logs analytics for each load, show and click.
 * loadDetailAd fetches an ad item over the network and hands it to a DetailInterface. showAd takes
 * an already-fetched item from a map, draws it into an ImageView and wires its click to a
 * DefaultInterface. Both restart the shared computationTime stopwatch first, so later Firebase
 * events carry the time elapsed since then. lastRequestTime is shared with pending callbacks, so a
 * failure from an older request is dropped once a newer call has started.
 */
package com.soltetia.cartoon.module.ad.adfactory;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.third.FireBaseEventUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.ComputationTime;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.HashMap;

import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.GetAditemBean;

public class DefaultFactory {

	public Activity activity;
	/**
	 * Token of the most recent loadDetailAd call; each pending callback compares its own copy
	 * against it.
	 */
	public long lastRequestTime = 0;
	/**
	 * Stopwatch restarted by resetTimer; its elapsed value is attached to every Firebase event
	 * this class sends.
	 */
	public ComputationTime computationTime;

	public DefaultFactory(Activity activity) {
		super();
		this.activity = activity;
		this.computationTime = new ComputationTime();
	}


	/**
	 * Failures are forwarded only when the caller-supplied time equals lastRequestTime at callback
	 * time. Each call overwrites lastRequestTime with the caller-supplied time.
	 */
	public void loadDetailAd(final CommonAdBean bean, final long time, final DetailInterface detailInterface) {
		lastRequestTime = time;
		// A missing item bean gives an empty title, so the log call still runs.
		String title = bean.getGetAditemBean() != null ? StringUtils.toSafeString(bean.getGetAditemBean().getAdTitle()) : "";
		resetTimer();
		DplusAdCountUtil.logAddMangaDetail(activity, bean.getAdId()+"",title, bean.getVendorName());
		MHRApiClient.getAdItem(bean.getAdId(), new MHRCallbackListener<GetAditemBean>() {
			
			// Snapshot of this request's token, because a later call may replace lastRequestTime
			// before this callback runs. For example, with calls made with 100 and then 200, a
			// failure of the first sees 100 != 200 and is ignored.
			long tempTime = time;

			@Override
			public void onSuccess(GetAditemBean t) {
				// A null result ends here, so neither onLoadSuccess nor onLoadFailed fires and no
				// event is sent. Success is not checked against the token.
				if(t == null) return;
				sendDirectEvent(bean.getAdId(), 1);
				detailInterface.onLoadSuccess(t);
			}
			
			@Override
			public void onCustomException(String e, String code) {
				// Ignore failures that belong to an outdated request
				if(tempTime  != lastRequestTime)
					return;
				detailInterface.onLoadFailed();
				sendDirectEvent(bean.getAdId(), 0);
			}
			
			@Override
			public void onFailure(HttpException e) {
				if(tempTime  != lastRequestTime)
					return;
				detailInterface.onLoadFailed();
				sendDirectEvent(bean.getAdId(), 0);
			}
		});
	}


	/**
	 * Returns the numeric ad id as text, so 42 becomes "42", or the vendor pid when
	 * returnThirdIdentifier is true.
	 */
	public String getAdIdentifier(CommonAdBean bean, boolean returnThirdIdentifier)
	{
		String id = bean.getAdId() + "";
		if(returnThirdIdentifier){
			id = StringUtils.toSafeString(bean.getVendorPid());
		}
		return id;
	}

	/**
	 * eventType is 1 after a successful load and 0 after a failed one. The second argument is a
	 * fixed label.
	 */
	public final void sendDirectEvent(int adId, int eventType)
	{
		String adIdStr = StringUtils.toSafeString(adId);
		String elapsedStr = getElapsedTimeText();
		FireBaseEventUtil.logNativeRequestXq(adIdStr,"\u76f4\u6295",eventType,elapsedStr);
	}

	public final void reportAdEvent(CommonAdBean bean, int eventType)
	{
		String vendorName = bean.getVendorName();
		String adIdentifier = getAdIdentifier(bean, false);
		String elapsedText = getElapsedTimeText();
		FireBaseEventUtil.logNativeRequestTj(adIdentifier, vendorName, eventType,elapsedText);
	}

	/**
	 * Falls back to 0 when there is no stopwatch, so every event gets a number.
	 */
	public final String getElapsedTimeText(){
		long elapsed = computationTime != null ? computationTime.elapsedSinceStart() : 0L;
		return StringUtils.toSafeString(elapsed);
	}

	public final void printLog(String message) {
	}

	public void showAd(final ImageView taligentBgIv, final ImageView imgAd, final CommonAdBean bean, HashMap<Integer, GetAditemBean> urlList, final DefaultInterface callback) {
		taligentBgIv.setVisibility(View.GONE);
		// Caches images on disk and in memory and shows a placeholder colour while loading. Images
		// fade in over 600 ms when loaded from the network or disk, but not when served from
		// memory.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
        .cacheOnDisc(true).cacheInMemory(true)
        .showImageOnLoading(R.color.color_read_number_bg)
        .displayer(new FadeInBitmapDisplayer(600, true, true, false)).build();
		// The map is keyed by ad id. With no entry, the method stops after hiding the background
		// view, so there is no timer restart, click handler or exposure event.
		final GetAditemBean getAditemBean = urlList.get(bean.getAdId());
		if(getAditemBean == null )
			return;

        	resetTimer();
            DplusAdCountUtil.logAddReadingRecommend(activity, bean.getAdId()+"","\u4e0a\u4e0b\u6a21\u5f0f-\u63a8\u8350\u672a\u5e7f\u544a",bean.getVendorName() );

        ManhuarenApplication.getInstance().imageLoader.displayImage(getAditemBean.getAdImage(), imgAd, options);
		// Only ad type 1 gets a click handler; other types show the image without one.
		if(bean.getAdType() == 1)
		{
	        imgAd.setOnClickListener(new View.OnClickListener() {
	            
	            @Override
	            public void onClick(View arg0) {
	                    DplusAdCountUtil.logClickReadingRecommend(activity, bean.getAdId()+"", "\u5de6\u53f3\u6a21\u5f0f-\u63a8\u8350\u672a\u5e7f\u544a", bean.getVendorName() );
	                    AdClickUtil.openAdUrl(activity, getAditemBean.getAdId()+"", getAditemBean.getAdRouteUrl(), getAditemBean.getAdRouteParams());
	                    callback.onAdSelected(getAditemBean);
	            }
	        });
		}
		
		// Passes false so the exposure is logged under the numeric ad id.
		reportAdExposure(bean, false);

	}
	
	public final void resetTimer()
	{
		if(computationTime != null){
			computationTime.markStart();
		}
	}

	public final void reportAdExposure(CommonAdBean bean, boolean returnThirdIdentifier)
	{
		// A null bean is ignored. Otherwise it sends the Firebase event with type 1, then the show
		// count under the identifier chosen by returnThirdIdentifier.
		if(bean != null){
			reportAdEvent(bean,1);
			String identifier = getAdIdentifier(bean, returnThirdIdentifier);
			DplusAdCountUtil.logShowReadingRecommend(activity, identifier, "\u4e0a\u4e0b\u6a21\u5f0f-\u63a8\u8350\u672a\u5e7f\u544a",bean.getVendorName() );
		}
	}

	public interface DefaultInterface 
	{
		public void onAdSelected(GetAditemBean bean);
	}
	
	/**
	 * Receives the outcome of loadDetailAd; onLoadFailed fires only for the latest request.
	 */
	public interface DetailInterface
	{
		public void onLoadSuccess(GetAditemBean bean);
		
		public void onLoadFailed();
	}
}
