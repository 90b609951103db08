/*
 * Requests a splash-screen ad from an aggregation API and shows it in a web view inside the
 * activity's ad container. loadAds picks the run of integrated ad slots starting at the given one
 * and turns them into request parameters. It then logs the request, restarts the stopwatch and
 * sends the call. On success it sets AdWebView to logo mode, sizes and attaches it, and reports
 * impressions. Failures either mark the slots as failed or reach the Callback's onError. Clicking
 * the logo saves the ad list and opens HomeActivity with the ad's deep link and web address, then
 * finishes the current activity.
 */
package com.soltetia.cartoon.module.ad.adfactory;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.third.FireBaseEventUtil;
import com.soltetia.cartoon.common.utils.ComputationTime;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StartPageAdsUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;

import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

public class ManyLogoPlatformAdFactory {

	public Activity activity;
	public AdWebView adWebView;
	public static Handler handler = new Handler();
	/**
	 * Checked at the start of onSuccess; while true, a response is dropped without calling the
	 * callback.
	 */
	public boolean stopped = false;
	/**
	 * Restarted in reportAdRequest, and read by reportFireBaseEvent for the elapsed value of each
	 * event.
	 */
	public ComputationTime computationTime;

	public ManyLogoPlatformAdFactory(Activity activity) {
		super();
		this.activity = activity;
		this.computationTime = new ComputationTime();
	}

	public void  loadAds(final GetStartPageAdsBean ads, final GetStartPageAdsBean.Ads mAds, final Callback callback) {
		
		if(ads == null || mAds == null) return;
		
		ManhuarenApplication.getWidth();
		ManhuarenApplication.getHeight();
		// Current time in milliseconds, as text, sent with the request as its key.
		final String key = StringUtils.toSafeString(System.currentTimeMillis());
		final String vendorPid = mAds.getVendorPid();
		final ArrayList<GetStartPageAdsBean.Ads> temps = getIntegratedAds(mAds, ads );
		ArrayList<HashMap<String, Object>> urlList = buildAdParams(temps, mAds.getWidth(), mAds.getHeight());
		
		// When no parameters could be built, the slots are marked failed and the method returns
		// with no request, no log and no callback.
		if(StringUtils.isEmpty(urlList)){
			stopped = false;
			setAdsLoadFailed(temps);
			return;
		}

		reportAdRequest(vendorPid,"API");
		
		MHRApiClient.getAdsV12( urlList, "0", "0", "0", key, new MHRCallbackListener<MangaPlatformAdBean>() {
			
			@Override
			public void onSuccess(MangaPlatformAdBean t) {
				if(stopped){
					return;
				}

				RelativeLayout mRelativeLayout ;
				// A null response or an empty material batch skips display but still reaches
				// onAdLoaded below.
				if(t != null && !StringUtils.isEmpty(t.getBatch_ma())){
					RelativeLayout rlAdContent = (RelativeLayout) activity.findViewById(R.id.rl_ad_content);
					// Without the container view, the slots are marked failed and the ad list is
					// saved. The method then returns before onAdLoaded, so the caller gets neither
					// callback.
					if(rlAdContent == null){
						setAdsLoadFailed(temps);
						StartPageAdsUtil.saveAds(ads);
						return;
					}else{
						mRelativeLayout=rlAdContent;
					}
					rlAdContent.setVisibility(View.VISIBLE);
					// The web view is created once and reused by later responses.
					if(adWebView == null)
						adWebView = new AdWebView(activity);

				    // Only the first material of the batch is shown, and only its impressions are
				    // reported below.
				    MangaPlatformAdBean.MaterialBean materialBean = t.getBatch_ma().get(0);
				    String html = materialBean.getHtml();
				    adWebView.getDescriptor().setUrl(html);
				    adWebView.getDescriptor().setMaterial(materialBean);
				    adWebView.getDescriptor().setLogoMode(true);
				    adWebView.getDescriptor().setLogoText(vendorPid);
				    adWebView.getDescriptor().setWidth(ManhuarenApplication.getWidth());
				    // Height follows a 800:1200 aspect ratio of the screen width
				    int h = ManhuarenApplication.getWidth() * 1200 / 800;
				    adWebView.getDescriptor().setHeight(h);
				    adWebView.setVisibility(View.VISIBLE);
				    adWebView.setAdWebViewClicklistener(new AdWebView.IAdWebViewClicklistener() {
						
						@Override
						public void onClick() {
							reportAdClick(vendorPid);
						}
					});
				    adWebView.setAdWebViewLogoListener(new AdWebView.IAdWebViewLogoListener() {
						
						@Override
						public void onLogoClicked(String deepLink,String adWeb) {
							StartPageAdsUtil.saveAds(ads);
							Intent intent = new Intent(activity, HomeActivity.class);
							intent.putExtra("str_ad_deepink", StringUtils.toSafeString(deepLink));
							intent.putExtra("str_ad_web", StringUtils.toSafeString(adWeb));
							activity.startActivity(intent);
							activity.finish();
						}
					});
				    
				    reportAdShow(vendorPid);
				    
					RelativeLayout.LayoutParams lp;
				    // Centered material uses its own size in density-independent units, or 320 by
				    // 480 when unset; at density 2.0 the defaults become 640 by 960 pixels. Other
				    // material fills the container.
				    if(materialBean.getClient_center() == 1){
						int w = (int) ((materialBean.getAdw() > 0 ? materialBean.getAdw() : 320) * ManhuarenApplication.getDensity());
						int h2 = (int) ((materialBean.getAdh() > 0 ? materialBean.getAdh() : 480) * ManhuarenApplication.getDensity());
				    	lp = new RelativeLayout.LayoutParams(w, h2);
				    }else{
				    	lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				    }

					// Android refuses to add a view that already has a parent, so a reused web
					// view is detached first.
					if(adWebView.getParent() != null){
						((ViewGroup) adWebView.getParent()).removeView(adWebView);
					}
					mRelativeLayout.addView(adWebView, lp);
				    adWebView.resumeWebView();

					// The shown material's impression URLs are passed on together with its
					// client-report flag.
					ManyPlatformConsumeUtil.reportUrlsIfFlagged(t.getBatch_ma().get(0).getImpr_url() , t.getBatch_ma().get(0).getClient_report());
				}
				
				callback.onAdLoaded();
			}
			
			@Override
			public void onFailure(HttpException e) {
				// The caller is told first, then a Firebase event with type 0 is logged;
				// server-side errors below take the same path.
				callback.onError();
				reportFireBaseEvent(vendorPid, 0);
			}
			
			@Override
			public void onCustomException(String e, String code) {
				callback.onError();
				reportFireBaseEvent(vendorPid, 0);
			}
		});

	}

	/**
	 * Returns null for empty input. Otherwise it keeps only integrated ads and drops those for
	 * which ManyPlatformUtil returns null, so the result may be an empty list.
	 */
	public final ArrayList<HashMap<String, Object>> buildAdParams(ArrayList<GetStartPageAdsBean.Ads> temps, int width, int height)
	{
		if(StringUtils.isEmpty(temps)){
			return null;
		}

		ArrayList<HashMap<String, Object>> params = new ArrayList<>();
		for(int i = 0 ; i < temps.size(); i++){
			if(temps.get(i).getIsIntergrated() ==1){
				HashMap<String, Object> readCallBack = ManyPlatformUtil.buildAdPlaceParams(temps.get(i).getVendor(),temps.get(i).getVendorPid(),temps.get(i).getWidth(),temps.get(i).getHeight() );
				if(readCallBack != null){
					params.add(readCallBack);
				}
			}
		}
		return params;
	}

	// Collects the consecutive integrated ads starting at the given ad
	public final ArrayList<GetStartPageAdsBean.Ads> getIntegratedAds(GetStartPageAdsBean.Ads mAds, GetStartPageAdsBean ads )
	{
		// Returns null when either input or the ad list is missing.
		if (mAds == null || ads == null || StringUtils.isEmpty(ads.getAds())){
			return null;
		}

		ArrayList<GetStartPageAdsBean.Ads> temps = new  ArrayList<GetStartPageAdsBean.Ads>();
		// The start is found by reference identity, not equals. If mAds is not in the list, start
		// ends at the list size and the result is empty.
		int start = 0;
		for(GetStartPageAdsBean.Ads ad : ads.getAds() ){
			if(ad == mAds){
				break;
			}
			start++;
		}

		// Stops at the first non-integrated ad, so a non-integrated mAds gives an empty list. For
		// [A:1, B:1, C:0, D:1] starting at A, the result is [A, B] and D is never reached.
		for(int i = start ; i < ads.getAds().size(); i++){
			if(ads.getAds().get(i).getIsIntergrated() ==1){
				temps.add(ads.getAds().get(i));
			}else{
				break;
			}
		}
		return temps;
	}

	/**
	 * adType is 1 for a shown ad and 0 for a failed request. The elapsed value comes from the
	 * stopwatch, or is 0 without one.
	 */
	public final void reportFireBaseEvent(String vendorPid, int adType)
	{
		long elapsed = computationTime != null ? computationTime.elapsedSinceStart() : 0L;
		String elapsedStr = StringUtils.toSafeString(elapsed);
		FireBaseEventUtil.logNativeRequestKp(vendorPid,"API",adType,elapsedStr);
	}

	public void reportAdClick(String vendorPid) {
		DplusAdCountUtil.logClickStartupSplash(activity, vendorPid,"\u542f\u5c4f\u9875\u5e7f\u544a", "API" );
	}

	/**
	 * Restarts the stopwatch so later show and failure events measure time from this request.
	 */
	public void reportAdRequest(String vendorPid, String source)
	{
		if(computationTime != null){
			computationTime.markStart();
		}

		DplusAdCountUtil.logAddStartupSplash(activity, vendorPid,"\u542f\u5c4f\u9875\u5e7f\u544a", source );
	}

	/**
	 * Flags each slot as failed; a null or empty list changes nothing.
	 */
	public final void setAdsLoadFailed(ArrayList<GetStartPageAdsBean.Ads> temps) {
		if(!StringUtils.isEmpty(temps)){
			for(GetStartPageAdsBean.Ads ms : temps){
				ms.setLoadFail(true);
			}
		}
	}

	/**
	 * Logs both the Firebase event with type 1 and the show count under the vendor pid.
	 */
	public void reportAdShow(String vendorPid)
	{
		reportFireBaseEvent(vendorPid, 1);
		DplusAdCountUtil.logShowStartupSplash(activity, vendorPid, "\u542f\u5c4f\u9875\u5e7f\u544a", "API");
	}

	public interface Callback{
		void onAdLoaded();
		void onError();
		void onAdClicked();
	}


}
