/*
 * Requests ads from one multi-vendor ad API and either shows the first returned material or hands
 * control back to a fallback supplied by the caller. Each request method turns the caller's
 * CommonAdBean list into request maps with toAdRequestMaps, joins their place ids for analytics,
 * resets the shared timer, logs the request, then calls MHRApiClient.getAdsV12 with an anonymous
 * callback. On a usable response the callback fills an AdWebView or stores the response on a
 * CommonAdBean and reports impression URLs. On an error, a failure or an empty response it calls
 * the matching interface's onNoAd. The log*RequestResult helpers record fill (1) or no fill (0)
 * with the time since the last resetComputationTime call, so each reset must happen before its
 * request is sent.
 */
package com.soltetia.cartoon.module.ad.adfactory;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.third.FireBaseEventUtil;
import com.soltetia.cartoon.common.utils.ComputationTime;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.module.ad.IMHRRequestListener;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

/**
 * Holds the state that every request made through one instance shares: the activity used for
 * analytics calls and a single latency timer.
 */
public class ManyPlatformAdFactory {
    /**
     * Assigned only by loadRecommendAd and loadSideRecommendAd; the track and report helpers and
     * requestDetailAd pass it to DplusAdCountUtil, so until a loader runs or a caller sets it
     * directly they pass null.
     */
    public Activity activity;
    /**
     * One timer serves every request of this instance, so if a second request resets it before the
     * first one answers, the first request's logged latency is counted from the second start.
     */
    public ComputationTime computationTime = new ComputationTime();
    /**
     * Fallback for the two recommend loaders, called with the caller's original bean list, parent
     * view and listener whenever no API ad gets placed in the row.
     */
    public static interface ManyPlatformAdInterface {
        void onNoAd(List<CommonAdBean> mCommonAdBeanList, ViewGroup rootViewGroup,IMHRRequestListener mhrRequestListener) ;
    }

    /**
     * Fallback for requestBannerAds; it receives back the same width, height and position the
     * banner was requested with, plus the original bean list.
     */
    public static interface BannerManyPlatformAdInterface {
        void onNoAd(List<CommonAdBean> mCommonAdBeanList, int widthDP, int heightDP, int position,IMHRRequestListener mhrRequestListener) ;
    }

    /**
     * onNoAd receives the original bean list; onAdReady receives the bean, which by then holds the
     * full response through setmMangaPlatformAdBean.
     */
    public static interface DetailManyPlatformAdInterface {
        void onNoAd(List<CommonAdBean> mCommonAdBeanList);

        void onAdReady(CommonAdBean commonAdBean);
    }

    /**
     * onAdReady receives the requesting bean and the first material of the returned batch; onNoAd
     * carries no data.
     */
    public static interface DetailCommentManyPlatformAdInterface {
        void onNoAd();

        void onAdReady(CommonAdBean cBean, MangaPlatformAdBean.MaterialBean materialBean);
    }

    /**
     * 把广告投放条件转换成接口请求参数
     * */
    public ArrayList<HashMap<String, Object>> toAdRequestMaps(List<CommonAdBean> mCommonAdBeanList) {
        // An empty list gives null; a non-empty list gives a list, which may itself be empty.
        if (!StringUtils.isListEmpty(mCommonAdBeanList)) {
            int adDatasCount = mCommonAdBeanList.size();
            if (StringUtils.isLessThan(0, adDatasCount)) {
                int adMapsCount = 0;
                ArrayList<HashMap<String, Object>> mAdMaps = new ArrayList<>();
                // The loop stops at the first bean whose getIsIntergrated() is not 1, so only the
                // leading run of such beans is sent: flags [1, 1, 0, 1] yield at most two maps and
                // the fourth bean is never read, while a list starting with 0 yields an empty
                // list.
                while (adDatasCount > adMapsCount && mCommonAdBeanList.get(adMapsCount).getIsIntergrated() == 1) {
                    CommonAdBean commonAdBean = mCommonAdBeanList.get(adMapsCount);
                    HashMap<String, Object> adPlace = ManyPlatformUtil.buildAdPlaceParams(
                            commonAdBean.getVendorType(),
                            commonAdBean.getVendorPid(),
                            commonAdBean.getAdRecommendWidth(),
                            commonAdBean.getAdRecommendHeight());
                    // Beans for which buildAdPlaceParams returns null are skipped without ending
                    // the loop, so the result can hold fewer maps than beans read.
                    if (adPlace != null) {
                        mAdMaps.add(adPlace);
                    }
                    adMapsCount++;
                }
                return mAdMaps;
            }
        }

        return null;
    }

    /**
     * Sends a banner request for maps the caller has already built and, on a fill, configures the
     * caller's existing AdWebView instead of creating one. It returns the Request so the caller
     * can keep it.
     */
    public Request requestBannerAds(final Context context, ArrayList<HashMap<String, Object>> mAdMaps,
                                    final int adWebViewWith, final int adWebViewHeight,
                                    final int position, final AdWebView advertiseWebView,
                                    final List<CommonAdBean> mCommonAdBeanList,
                                    final IMHRRequestListener mhrRequestListener,
                                    final BannerManyPlatformAdInterface manyPlatformAdInterface) {
        // The current time in milliseconds, as text, is sent as the request fingerprint, so two
        // requests started in the same millisecond share it.
        final String fingerprint = StringUtils.toSafeString(System.currentTimeMillis());
        final String vendorPid =DplusAdCountUtil.joinAdPlaceIds(mAdMaps);
        // Must run before the request is sent so that logBannerRequestResult measures this
        // request's latency.
        resetComputationTime();
        DplusAdCountUtil.logAddByFragment(context, vendorPid, position, "manyPlatformAd", "API", "HomeFragment");
        Request request = MHRApiClient.getAdsV12(mAdMaps, "0", "0", "0", fingerprint, new MHRCallbackListener<MangaPlatformAdBean>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
               // Custom errors and transport failures are handled alike: fall back, then log no
               // fill against the joined place ids.
               manyPlatformAdInterface.onNoAd(mCommonAdBeanList, adWebViewWith, adWebViewHeight, position, mhrRequestListener);
                logBannerRequestResult(vendorPid, 0);
            }

            @Override
            public void onFailure(HttpException e) {
                manyPlatformAdInterface.onNoAd(mCommonAdBeanList, adWebViewWith, adWebViewHeight, position, mhrRequestListener);
                logBannerRequestResult(vendorPid, 0);
            }

            @Override
            public void onSuccess(final MangaPlatformAdBean mangaPlatformAdBean) {
                // Any non-null response with a non-empty batch counts as a fill here; the response
                // code is not compared. Only the first material of the batch is used.
                if (null != mangaPlatformAdBean && !StringUtils.isListEmpty(mangaPlatformAdBean.getBatch_ma())) {
                    ManyPlatformConsumeUtil.reportUrlsIfFlagged(mangaPlatformAdBean.getBatch_ma().get(0).getImpr_url(),
                            mangaPlatformAdBean.getBatch_ma().get(0).getClient_report());
                    final MangaPlatformAdBean.MaterialBean mMaterialBean = mangaPlatformAdBean.getBatch_ma().get(0);
                    // This local shadows the outer joined ids. From here on, the fill log, the
                    // show log, the logo text and the click log use the returned material's single
                    // place id, while the error paths above log the joined ids.
                    String vendorPid = mMaterialBean.getAdplace_id();
                    logBannerRequestResult(vendorPid, 1);
                    DplusAdCountUtil.logShowByFragment(context,vendorPid, position,
                            mangaPlatformAdBean.getBatch_ma().get(0).getTitle(),"API","HomeFragment");
                    // The descriptor receives the material's HTML, the material itself, the place
                    // id as logo text and the requested size before the view is resumed and shown.
                    advertiseWebView.getDescriptor().setUrl(mMaterialBean.getHtml());
                    advertiseWebView.getDescriptor().setMaterial(mMaterialBean);
                    advertiseWebView.getDescriptor().setLogoText(vendorPid);
                    //广告显示宽度
                    advertiseWebView.getDescriptor().setWidth(adWebViewWith);
                    //广告显示高度
                    advertiseWebView.getDescriptor().setHeight(adWebViewHeight);
                    advertiseWebView.resumeWebView();
                    advertiseWebView.setVisibility(View.VISIBLE);
                    // Clicks are logged against the material's place id and title, with the same
                    // position used for the request.
                    advertiseWebView.setAdWebViewClicklistener(new AdWebView.IAdWebViewClicklistener() {
                        @Override
                        public void onClick() {
                            DplusAdCountUtil.clickByFragment(context,vendorPid, position,
                                    mMaterialBean.getTitle(),"API","HomeFragment");
                        }
                    });
                } else {
                    // A null response or an empty batch falls back to onNoAd, and unlike the error
                    // paths no no-fill event is logged.
                    manyPlatformAdInterface.onNoAd(mCommonAdBeanList, adWebViewWith, adWebViewHeight, position, mhrRequestListener);
                }
            }
        });
        return request;
    }

    /**
     * Requests an ad for a comment slot in the detail screen. The result is delivered through the
     * listener and also stored on commonAdBean.
     */
    public Request requestDetailCommentAd(Context context, CommonAdBean commonAdBean,
                                          List<CommonAdBean> mCommonAdBeanList,
                                          DetailCommentManyPlatformAdInterface detailCommentManyPlatformAdInterface) {
        // An empty bean list returns null without any callback.
        if (StringUtils.isListEmpty(mCommonAdBeanList)) {
            return null;
        }
        String fingerprint = StringUtils.toSafeString(System.currentTimeMillis());
        ArrayList<HashMap<String, Object>> mAdMaps = toAdRequestMaps(mCommonAdBeanList);
        // If the bean list yields no request maps, onNoAd runs before null is returned, so the
        // caller still hears about it.
        if (StringUtils.isListEmpty(mAdMaps)) {
            detailCommentManyPlatformAdInterface.onNoAd();
            return null;
        }

        resetComputationTime();
        String vendorPid = DplusAdCountUtil.joinAdPlaceIds(mAdMaps);
        // Hot-comment ads and ordinary comment ads are logged under separate events, both keyed by
        // the bean's position at send time.
        if (commonAdBean.isHotCommentAd()) {
            DplusAdCountUtil.logAddMangaDetailHotComments(context,vendorPid, commonAdBean.getPosition(), "manyPlatformAd", "API");
        }else{
            DplusAdCountUtil.logAddMangaDetailComments(context,vendorPid, commonAdBean.getPosition(), "manyPlatformAd", "API");
        }
        // Marks the bean as having a request in flight; onOver, onSuccess and both error callbacks
        // each clear the mark again.
        commonAdBean.setRequestApiAds(true);
        Request request = MHRApiClient.getAdsV12(mAdMaps, "0", "0", "0", fingerprint, new MHRCallbackListener<MangaPlatformAdBean>() {
            // Captures the position when the request is sent. If a request sent at position 3
            // answers after the bean has moved to position 5, onAdReady is skipped, yet the
            // response is still stored on the bean below.
            int tempPosition = commonAdBean.getPosition();
            @Override
            public void onOver() {
                commonAdBean.setRequestApiAds(false);
            }

            @Override
            public void onSuccess(MangaPlatformAdBean mangaPlatformAdBean) {
                commonAdBean.setRequestApiAds(false);
                // A fill needs a non-null response whose rc equals "1000" and a non-empty batch;
                // anything else goes to onNoAd without a no-fill log.
                if (null != mangaPlatformAdBean && StringUtils.isEqual(mangaPlatformAdBean.getRc(), "1000") && !StringUtils.isListEmpty(mangaPlatformAdBean.getBatch_ma())) {
                    logCommentRequestResult(vendorPid, 1);
                    if (tempPosition == commonAdBean.getPosition()) {
                        detailCommentManyPlatformAdInterface.onAdReady(commonAdBean, mangaPlatformAdBean.getBatch_ma().get(0));
                    }
                    if (null != commonAdBean) {
                        commonAdBean.setmMangaPlatformAdBean(mangaPlatformAdBean);
                    }
                    // Impression URLs are reported only after the caller has been notified and the
                    // response stored on the bean.
                    ManyPlatformConsumeUtil.reportUrlsIfFlagged(mangaPlatformAdBean.getBatch_ma().get(0).getImpr_url(),
                            mangaPlatformAdBean.getBatch_ma().get(0).getClient_report());
                } else {
                    detailCommentManyPlatformAdInterface.onNoAd();
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // Each error path clears the in-flight mark before falling back and logging no
                // fill against the joined ids.
                commonAdBean.setRequestApiAds(false);
                detailCommentManyPlatformAdInterface.onNoAd();
                logCommentRequestResult(vendorPid, 0);
            }

            @Override
            public void onFailure(HttpException e) {
                commonAdBean.setRequestApiAds(false);
                detailCommentManyPlatformAdInterface.onNoAd();
                logCommentRequestResult(vendorPid, 0);
            }
        });
        return request;
    }

    /**
     * Follows the same flow as requestDetailCommentAd but has no position check, and onAdReady
     * receives only the bean, which carries the response.
     */
    public Request requestDetailAd(List<CommonAdBean> mCommonAdBeanList, CommonAdBean commonAdBean,
                                   long firstAdTimeTemp,
                                   final DetailManyPlatformAdInterface detailManyPlatformAdInterface) {
        if (StringUtils.isListEmpty(mCommonAdBeanList)) {
            return null;
        }
        String fingerprint = StringUtils.toSafeString(System.currentTimeMillis());
        ArrayList<HashMap<String, Object>> mAdMaps = toAdRequestMaps(mCommonAdBeanList);
        // When no maps can be built, onNoAd runs before the in-flight mark is set, so the bean is
        // never marked.
        if (StringUtils.isListEmpty(mAdMaps)) {
            detailManyPlatformAdInterface.onNoAd(mCommonAdBeanList);
            return null;
        }
        // onOver, onSuccess and both error callbacks each clear this mark.
        commonAdBean.setRequestApiAds(true);

        final String vendorPid = DplusAdCountUtil.joinAdPlaceIds(mAdMaps);
        resetComputationTime();
        // Logged with the activity field, which this method does not assign.
        DplusAdCountUtil.logAddMangaDetail(activity,vendorPid, "manyPlatformAd", "API");
        Request request = MHRApiClient.getAdsV12(mAdMaps, "0", "0", "0", fingerprint, new MHRCallbackListener<MangaPlatformAdBean>() {
            @Override
            public void onOver() {
                commonAdBean.setRequestApiAds(false);
            }

            @Override
            public void onSuccess(MangaPlatformAdBean mangaPlatformAdBean) {
                commonAdBean.setRequestApiAds(false);
                // No response code check here: any non-null response with a non-empty batch counts
                // as a fill.
                if (null != mangaPlatformAdBean && !StringUtils.isListEmpty(mangaPlatformAdBean.getBatch_ma())) {
                    if (null != commonAdBean) {
                        // The response is stored on the bean before onAdReady, so the listener can
                        // read it from the bean it receives.
                        commonAdBean.setmMangaPlatformAdBean(mangaPlatformAdBean);
                    }

                    logDetailRequestResult(vendorPid, 1);
                    ManyPlatformConsumeUtil.reportUrlsIfFlagged(mangaPlatformAdBean.getBatch_ma().get(0).getImpr_url(),
                            mangaPlatformAdBean.getBatch_ma().get(0).getClient_report());
                    detailManyPlatformAdInterface.onAdReady(commonAdBean);
                } else {
                    detailManyPlatformAdInterface.onNoAd(mCommonAdBeanList);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                commonAdBean.setRequestApiAds(false);
                // Errors and failures clear the mark, fall back with the original list and log no
                // fill.
                detailManyPlatformAdInterface.onNoAd(mCommonAdBeanList);
                logDetailRequestResult(vendorPid, 0);
            }

            @Override
            public void onFailure(HttpException e) {
                commonAdBean.setRequestApiAds(false);
                detailManyPlatformAdInterface.onNoAd(mCommonAdBeanList);
                logDetailRequestResult(vendorPid, 0);
            }
        });
        return request;
    }

    /**
     * A null bean gives an empty key. Otherwise the key is the ad id as text, replaced entirely by
     * the vendor pid when useVendorPid is true: ad id 42 with vendor pid "p1" gives "42", or "p1"
     * with the flag set.
     */
    public String getAdKey(CommonAdBean commonAdBean, boolean useVendorPid) {
        String adKey = "";
        if (null == commonAdBean) {
            return adKey;
        }
        adKey = adKey + commonAdBean.getAdId();
        if (useVendorPid) {
            adKey = StringUtils.toSafeString(commonAdBean.getVendorPid());
        }
        return adKey;
    }

    /**
     * Milliseconds since the last resetComputationTime call, as text, or 0 when there is no timer.
     */
    public final String getElapsedTimeString() {
        long elapsed = computationTime != null ? computationTime.elapsedSinceStart() : 0L;
        return StringUtils.toSafeString(elapsed);
    }

    /**
     * Fills a recommend slot by building a new AdWebView inside the row's rl_adplaceholder, then
     * keeps the Request on convertView.
     */
    public void loadRecommendAd(final Activity mContext, final View convertView,
                                ImageView iv_gdt_mark, final List<CommonAdBean> mCommonAdBeans, final ViewGroup parent,
                                final IMHRRequestListener mhrRequestListener,
                                final ManyPlatformAdInterface manyPlatformAdInterface) {
        // The exposure and show loggers called below read this field, not a parameter, so it must
        // be set before them.
        activity = mContext;
        Request mRecommendAdDatasRequest = null;
        //获取广告请求参数
        ArrayList<HashMap<String, Object>> adMaps = toAdRequestMaps(mCommonAdBeans);
        // Returns without calling onNoAd when toAdRequestMaps yields no maps.
        if (StringUtils.isListEmpty(adMaps)) {
            return;
        }

        // A throwaway bean carries the joined place ids and vendor name "API" so that
        // trackRecommendExposure, which calls getAdKey with useVendorPid true, logs the exposure
        // under those ids. That call also resets the timer.
        final CommonAdBean commonAdBean = new CommonAdBean();
        final String vendorPid = DplusAdCountUtil.joinAdPlaceIds(adMaps);
        commonAdBean.setVendorPid(vendorPid);
        commonAdBean.setVendorName("API");
        trackRecommendExposure(commonAdBean, true);
        mRecommendAdDatasRequest = MHRApiClient.getAdsV12(
                adMaps, "0", "0", "0", StringUtils.toSafeString(System.currentTimeMillis()), new MHRCallbackListener<MangaPlatformAdBean>() {
                    @Override
                    public void onSuccess(MangaPlatformAdBean mMangaPlatformAdBean) {
                        // Fill requires rc "1000" and a non-empty batch; other success responses
                        // fall back without a no-fill log.
                        if (null != mMangaPlatformAdBean && StringUtils.isEqual(mMangaPlatformAdBean.getRc(), "1000") && !StringUtils.isListEmpty(mMangaPlatformAdBean.getBatch_ma())) {
                            // Both ad marks in the row are hidden as soon as a fill arrives, even
                            // if the placeholder check below then falls back.
                            if (convertView.findViewById(R.id.iv_gdt_mark) != null) {
                                convertView.findViewById(R.id.iv_gdt_mark).setVisibility(View.GONE);
                            }
                            RelativeLayout rl_adplaceholder = ((RelativeLayout) convertView.findViewById(R.id.rl_adplaceholder));
                            RecycledImageView iv_ad_mark = ((RecycledImageView) convertView.findViewById(R.id.iv_ad_mark));
                            if (iv_ad_mark != null) {
                                iv_ad_mark.setVisibility(View.GONE);
                            }
                            // Without a placeholder container there is nowhere to put the ad, so
                            // the fallback runs and nothing is logged.
                            if (rl_adplaceholder == null) {
                                manyPlatformAdInterface.onNoAd(mCommonAdBeans, parent, mhrRequestListener);
                                return;
                            }
                            // Clears whatever an earlier bind left in the recycled row before the
                            // new web view is added.
                            rl_adplaceholder.removeAllViews();
                            MangaPlatformAdBean.MaterialBean mMaterialBean = mMangaPlatformAdBean.getBatch_ma().get(0);
                            // Shadows the joined ids: the fill log, the show report, the logo and
                            // the click log use the returned material's own place id.
                            final String vendorPid = mMaterialBean.getAdplace_id();
                            logRecommendRequestResult(vendorPid, 1);
                            // In this loader the show is reported through reportChapterEndAd; the
                            // side loader uses reportRecommendAd instead.
                            reportChapterEndAd(vendorPid);
                            AdWebView advertiseWebView = new AdWebView(mContext);
                            advertiseWebView.getDescriptor().setUrl(mMaterialBean.getHtml());
                            advertiseWebView.getDescriptor().setMaterial(mMaterialBean);
                            advertiseWebView.getDescriptor().setLogoText(vendorPid);
                            advertiseWebView.getDescriptor().setWidth(ManhuarenApplication.getWidth());
                            // Height is the screen width times 1200 over 800 in integer math,
                            // multiplied first so no precision is lost: a width of 1080 gives
                            // 1296000 / 800 = 1620.
                            int adWebViewHeight = ManhuarenApplication.getWidth() * 1200 / 800;
                            advertiseWebView.getDescriptor().setHeight(adWebViewHeight);
                            advertiseWebView.setVisibility(View.VISIBLE);
                            advertiseWebView.setAdWebViewClicklistener(new AdWebView.IAdWebViewClicklistener() {
                                @Override
                                public void onClick() {
                                    DplusAdCountUtil.logClickReadingRecommend(mContext,vendorPid,"左右模式-推荐未广告","API");
                                }
                            });

                            // The web view fills the placeholder in both directions; the
                            // descriptor size above is the one passed to the ad content.
                            rl_adplaceholder.addView(advertiseWebView, new RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                            );
                            // The view is resumed only after it has been attached, and impression
                            // URLs are reported last.
                            advertiseWebView.resumeWebView();
                            ManyPlatformConsumeUtil.reportUrlsIfFlagged(mMangaPlatformAdBean.getBatch_ma().get(0).getImpr_url(),
                                    mMangaPlatformAdBean.getBatch_ma().get(0).getClient_report());
                        } else {
                            manyPlatformAdInterface.onNoAd(mCommonAdBeans, parent, mhrRequestListener);
                        }
                    }

                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        // Errors and failures fall back and log no fill against the joined ids,
                        // not a single material id.
                        manyPlatformAdInterface.onNoAd(mCommonAdBeans, parent, mhrRequestListener);
                        logRecommendRequestResult(vendorPid, 0);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        manyPlatformAdInterface.onNoAd(mCommonAdBeans, parent, mhrRequestListener);
                        logRecommendRequestResult(vendorPid, 0);
                    }
                }
        );
        // The pending Request is kept on the row under tag_recomment_request so later code holding
        // the row can reach it.
        convertView.setTag(R.id.tag_recomment_request, mRecommendAdDatasRequest);
    }

    /**
     * Same as loadRecommendAd except for the exposure tracker, the show report and the result
     * event it logs.
     */
    public void loadSideRecommendAd(final Activity mContext, final View convertView,
                                    ImageView iv_gdt_mark, final List<CommonAdBean> mCommonAdBeans,
                                    final ViewGroup parent, final IMHRRequestListener mhrRequestListener,
                                    final ManyPlatformAdInterface manyPlatformAdInterface) {
        activity = mContext;
        Request mRecommendAdDatasRequest = null;
        //获取广告请求参数
        ArrayList<HashMap<String, Object>> adMaps = toAdRequestMaps(mCommonAdBeans);
        if (StringUtils.isListEmpty(adMaps)) {
            return;
        }

        final CommonAdBean commonAdBean = new CommonAdBean();
        final String vendorPid = DplusAdCountUtil.joinAdPlaceIds(adMaps);
        commonAdBean.setVendorPid(vendorPid);
        commonAdBean.setVendorName("API");
        // Logs the exposure under the side label and restarts the timer before sending.
        trackSideRecommendExposure(commonAdBean, true);
        mRecommendAdDatasRequest = MHRApiClient.getAdsV12(
                adMaps, "0", "0", "0", StringUtils.toSafeString(System.currentTimeMillis()), new MHRCallbackListener<MangaPlatformAdBean>() {
                    @Override
                    public void onSuccess(MangaPlatformAdBean mMangaPlatformAdBean) {
                        if (null != mMangaPlatformAdBean && StringUtils.isEqual(mMangaPlatformAdBean.getRc(), "1000") && !StringUtils.isListEmpty(mMangaPlatformAdBean.getBatch_ma())) {
                            if (convertView.findViewById(R.id.iv_gdt_mark) != null) {
                                convertView.findViewById(R.id.iv_gdt_mark).setVisibility(View.GONE);
                            }
                            RelativeLayout rl_adplaceholder = ((RelativeLayout) convertView.findViewById(R.id.rl_adplaceholder));
                            RecycledImageView iv_ad_mark = ((RecycledImageView) convertView.findViewById(R.id.iv_ad_mark));
                            if (iv_ad_mark != null) {
                                iv_ad_mark.setVisibility(View.GONE);
                            }
                            if (rl_adplaceholder == null) {
                                manyPlatformAdInterface.onNoAd(mCommonAdBeans, parent, mhrRequestListener);
                                return;
                            }
                            rl_adplaceholder.removeAllViews();
                            MangaPlatformAdBean.MaterialBean mMaterialBean = mMangaPlatformAdBean.getBatch_ma().get(0);
                            final String vendorPid = mMaterialBean.getAdplace_id();
                            logSideRecommendRequestResult(vendorPid, 1);
                            // In this loader the show is reported through reportRecommendAd.
                            reportRecommendAd(vendorPid);
                            AdWebView advertiseWebView = new AdWebView(mContext);
                            advertiseWebView.getDescriptor().setUrl(mMaterialBean.getHtml());
                            advertiseWebView.getDescriptor().setMaterial(mMaterialBean);
                            advertiseWebView.getDescriptor().setLogoText(vendorPid);
                            advertiseWebView.getDescriptor().setWidth(ManhuarenApplication.getWidth());
                            int adWebViewHeight = ManhuarenApplication.getWidth() * 1200 / 800;
                            advertiseWebView.getDescriptor().setHeight(adWebViewHeight);
                            advertiseWebView.setVisibility(View.VISIBLE);
                            advertiseWebView.setAdWebViewClicklistener(new AdWebView.IAdWebViewClicklistener() {
                                @Override
                                public void onClick() {
                                    // Concatenating with an empty string turns a null place id
                                    // into the text "null" instead of passing null.
                                    DplusAdCountUtil.logClickReadingRecommend(mContext,""  + vendorPid,"左右模式-推荐未广告","API");
                                }
                            });

                            rl_adplaceholder.addView(advertiseWebView, new RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                            );
                            advertiseWebView.resumeWebView();
                            ManyPlatformConsumeUtil.reportUrlsIfFlagged(mMangaPlatformAdBean.getBatch_ma().get(0).getImpr_url(),
                                    mMangaPlatformAdBean.getBatch_ma().get(0).getClient_report());
                        } else {
                            manyPlatformAdInterface.onNoAd(mCommonAdBeans, parent, mhrRequestListener);
                        }
                    }

                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        manyPlatformAdInterface.onNoAd(mCommonAdBeans, parent, mhrRequestListener);
                        logSideRecommendRequestResult(vendorPid, 0);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        manyPlatformAdInterface.onNoAd(mCommonAdBeans, parent, mhrRequestListener);
                        logSideRecommendRequestResult(vendorPid, 0);
                    }
                }
        );


        // The pending Request is kept on the row under the same tag the other recommend loader
        // uses.
        convertView.setTag(R.id.tag_recomment_request, mRecommendAdDatasRequest);
    }

    /**
     * Restarts the timer and logs a recommend exposure keyed by getAdKey; a null bean does
     * nothing, not even the reset.
     */
    public final void trackRecommendExposure(CommonAdBean cba, boolean isManyPlatform) {
        if (null != cba) {
            resetComputationTime();
            String adPlaceId = getAdKey(cba, isManyPlatform);
            DplusAdCountUtil.logAddReadingRecommend(activity, adPlaceId, "上下模式-推荐未广告", cba.getVendorName());
        }
    }

    /**
     * Same as trackRecommendExposure but with the side-mode label; a null bean skips both the
     * reset and the log.
     */
    public final void trackSideRecommendExposure(CommonAdBean cba, boolean isManyPlatform) {
        if (null != cba) {
            resetComputationTime();
            String adPlaceId = getAdKey(cba, isManyPlatform);
            DplusAdCountUtil.logAddReadingRecommend(activity, adPlaceId, "左右模式-推荐未广告", cba.getVendorName());
        }
    }

    /**
     * Logs a show for the given place id with the activity field, so a loader must have set it
     * first.
     */
    public final void reportChapterEndAd(String vendorPid) {
        DplusAdCountUtil.logShowReadingLastPage(activity, vendorPid, "上下模式-章节末广告", "API");
    }

    /**
     * Logs a show for the given place id with the activity field and a fixed label.
     */
    public final void reportRecommendAd(String vendorPid) {
        DplusAdCountUtil.logShowReadingRecommend(activity, vendorPid, "上下模式-推荐未广告", "API");
    }

    /**
     * Starts the shared timer; each request method calls it before sending so the logged elapsed
     * times refer to that request.
     */
    public final void resetComputationTime() {
        if (computationTime != null) {
            computationTime.markStart();
        }
    }

    /**
     * Sends the place id, vendor "API", the fill flag (1 filled, 0 not) and the elapsed time to
     * the banner event. The four helpers below do the same for the comment, detail, recommend and
     * side recommend events.
     */
    public final void logBannerRequestResult(String vendorPid, int isFill) {
        FireBaseEventUtil.logNativeRequestJd(vendorPid, "API", isFill, getElapsedTimeString());
    }

    /**
     * Comment-slot result, used by requestDetailCommentAd.
     */
    public final void logCommentRequestResult(String vendorPid, int isFill) {
        FireBaseEventUtil.logNativeRequestPl(vendorPid, "API", isFill, getElapsedTimeString());
    }

    /**
     * Detail-slot result, used by requestDetailAd.
     */
    public final void logDetailRequestResult(String vendorPid, int isFill) {
        FireBaseEventUtil.logNativeRequestXq(vendorPid, "API", isFill, getElapsedTimeString());
    }

    /**
     * Recommend-slot result, used by loadRecommendAd.
     */
    public final void logRecommendRequestResult(String vendorPid, int isFill) {
        FireBaseEventUtil.logNativeRequestYd(vendorPid, "API", isFill, getElapsedTimeString());
    }

    /**
     * Side-recommend result, used by loadSideRecommendAd.
     */
    public final void logSideRecommendRequestResult(String vendorPid, int isFill) {
        FireBaseEventUtil.logNativeRequestTj(vendorPid, "API", isFill, getElapsedTimeString());
    }
}
