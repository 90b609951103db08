/*
 * Holds the state that ad request types share and the tracking calls they make: the host activity
 * and container, the current SDK factory and bean, and labels for logging. Request, show and click
 * counts go to DplusAdCountUtil, and load results with their duration go to FireBaseEventUtil. The
 * duration is only meaningful after trackRequest, because trackRequest restarts the timer that
 * getElapsedTime reads.
 */
package com.soltetia.cartoon.module.ad.adrequest;

import android.app.Activity;
import android.view.ViewGroup;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.third.FireBaseEventUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.ComputationTime;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.CommonAdFactory;

public abstract class BaseAdvertiseRequest {

    public Activity activity;

    public ViewGroup container;

    /**
     * Subclasses check this before requesting; when it is false, loadBanner skips at once.
     */
    public boolean enabled = true;
    // 当前广告平台factory
    public CommonAdFactory adFactory;

    public CommonAdBean currentBean;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    //用于日志统计
    public String pageName;
    /**
     * Source label sent with each Dplus count; it starts empty and subclasses set it per vendor.
     */
    public String sourceTag;

    // 用于统计请求耗时
    public ComputationTime timer;

    public BaseAdvertiseRequest(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        this.pageName = "HomeFragment";
        this.sourceTag = "";
        this.timer = new ComputationTime();
    }

    private void showAdSign(CommonAdBean advertiseBen) {
        AdUtil.showGdtAdImage((RecycledImageView) container.findViewById(R.id.iv_ad_tag), advertiseBen.getIsShowAdSign(), advertiseBen.getAdSignUrl(), imageLoader);
    }
    public void trackClick(CommonAdBean bean, int flag) {
        Logger.logWarning("FireBaseEvent clickBanner " + (bean != null));
        if (bean != null) {
            DplusAdCountUtil.clickByFragment(activity, bean.getVendorPid(), flag, sourceTag, bean.getVendorName(), pageName);
        }
    }

    /**
     * With clean false the id is the ad id as text, so ad id 42 gives "42"; with clean true it is
     * the vendor pid passed through toSafeString. bean must not be null.
     */
    public String getTrackId(CommonAdBean bean, boolean clean) {
        String vendorPid = "" + bean.getAdId();
        if (clean) {
            vendorPid = StringUtils.toSafeString(bean.getVendorPid());
        }
        return vendorPid;
    }

    public final String getElapsedTime() {
        String elapsed = StringUtils.toSafeString(timer != null ? timer.elapsedSinceStart() : 0L);
        return elapsed;
    }


    public void trackShow(CommonAdBean bean, int flag) {
        Logger.logWarning("FireBaseEvent showBanner " + (bean != null));
        if (bean != null) {

            DplusAdCountUtil.logShowByFragment(activity, bean.getVendorPid(), flag, sourceTag, bean.getVendorName(), pageName);
        }
    }

    public final void stopTimer() {
        // Despite its name, this marks a new start on the timer, so later elapsed times are
        // measured from this call.
        if (timer != null) {
            timer.markStart();
        }
    }
    // 上报广告请求结果及耗时
    public void trackLoadResult(CommonAdBean bean, int flag) {
        // Here flag is the load result, 0 on error and 1 on close in BannerAdvertiseRequest, and
        // bean must not be null.
        String vendorPid = getTrackId(bean, true);
        String adPosition = bean.getVendorName();
        FireBaseEventUtil.logNativeRequestJd(StringUtils.toSafeString(vendorPid), adPosition, flag, getElapsedTime());
    }

    public void trackRequest(CommonAdBean bean, int flag, boolean clean) {
        Logger.logWarning("FireBaseEvent requestBanner " + (bean != null));

        stopTimer();
        if (bean != null) {
            String vendorPid = getTrackId(bean ,clean);
            DplusAdCountUtil.logAddByFragment(activity, vendorPid, flag, sourceTag, bean.getVendorName(), pageName);
        }
    }


    public void cancelAdFactory() {
        // The factory is destroyed and the field nulled, so a later null check on adFactory finds
        // no active factory.
        if (adFactory != null) {
            adFactory.onDestroy();
            adFactory = null;
        }
    }
}
