/*
 * Sends ad tracking URLs and routes ad clicks by the material's ad type. Each tracking URL goes
 * out as one request through MHRApiClient. If that request fails, the URL is handed to
 * JobSchedulerUtil with its retry count reduced by one, and scheduleUrl stops the chain once that
 * count reaches zero. Click handling tries the deeplink first. If that does not open, it shows the
 * landing page in MHRWebActivity for redirect ads, passes download ads to handleDownload, and
 * sends the impression URLs for brand ads. Click tracking fills touch coordinates into placeholder
 * tokens before sending.
 */
package com.soltetia.cartoon.module.xfad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.XFCallbackListener;
import com.soltetia.cartoon.services.JobSchedulerService;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

import melsavex.com.yqadvertising_comm.MaterialBean;

/**
 * 广告投放类型分发处理
 */
public class XFConsumeUtil {
    /**
     * Retry budget given to every URL sent by sendTrackingList and trackClick; the first request
     * already uses one of the six.
     */
    public static final int MAX_RETRY = 6;
    /**
     * Compared against MaterialBean.getAdtype() in handleClick; a material whose type matches none
     * of the three gets nothing after the deeplink check.
     */
    public static final String ADTYPE_REDIRECT = "redirect";
    public static final String ADTYPE_DOWNLOAD = "download";
    public static final String ADTYPE_BRAND = "brand";


    /**
     * 延迟重试上报
     *
     * @param url       上报地址
     * @param retryTime 重试次数
     */
    public static void retryUrl(String url, int retryTime) {
        scheduleUrl(url, retryTime);
    }

    public static void handleDownload(Context context, MaterialBean materialBean, String dialogTitle) {
    }

    public static Request sendTracking(String url, int retryTime) {
        // Sends with no completion callback.
        return XFConsumeUtil.sendTrackingRequest(url, retryTime, null);
    }

    /**
     * 上报
     *
     * @param url       上报地址
     * @param retryTime 重试次数
     * @param callback  上报完毕回调
     */
    public static Request sendTrackingRequest(String url, int retryTime, JobSchedulerService.Callback callback) {
        // An empty URL or a used-up budget makes no request and returns null, so callers must
        // accept a null Request.
        if (StringUtils.isEmpty(url) || retryTime <= 0) {
            return null;
        }
        return MHRApiClient.getXfConsumeRequest(url, new XFCallbackListener<String>() {
            // The listener keeps the URL and the remaining count so a retry carries both; with
            // retryTime 6 the first failure schedules the URL with 5.
            private String xfURL = url;
            private int times = retryTime - 1;

            /**
             * 上报失败时延迟重试
             */
            @Override
            public void onFailureLog(Request request, HttpException e) {
                // Failures are not retried inline but passed to scheduleUrl, which drops the URL
                // once times is 0, so retryTime 1 means exactly one attempt.
                retryUrl(xfURL, times);
            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onSuccess(String bean) {

            }

            @Override
            public void onCustomException(String type, String cause) {

            }

            @Override
            public void onOver() {
                // The completion callback is tied to onOver rather than onSuccess, so it runs
                // whenever the listener reports the request is over.
                super.onOver();
                // 上报完毕回调
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
    }

    public static void sendTrackingList(ArrayList<String> url) {
        // A null or empty list sends nothing; each URL gets its own full budget of MAX_RETRY.
        if (StringUtils.isEmptyList(url)) {
            return;
        }
        int size = url.size();
        for (int i = 0; i < size; i++) {
            sendTracking(url.get(i), MAX_RETRY);
        }
    }

    /**
     * 默认处理点击上报
     */
    public static void trackClickDefault(MaterialBean materialBean) {
        // All four coordinates become the string 0 when no touch data is available.
        trackClick(materialBean, "0", "0", "0", "0");
    }

    /**
     * 处理点击上报
     *
     * @param materialBean 物料
     */
    public static void trackClick(MaterialBean materialBean, String downX, String downY, String upX, String upY) {
        if (materialBean == null || StringUtils.isEmptyList(materialBean.getClick_url())) {
            return;
        }
        ArrayList<String> url = materialBean.getClick_url();
        int size = url.size();
        for (int i = 0; i < size; i++) {
            String curURL = url.get(i);
            if (StringUtils.isEmpty(curURL)) {
                // An empty entry is skipped, and the URLs after it are still sent.
                continue;
            }
            // Placeholders are rewritten only when at least one is present, and their names hold
            // no regex metacharacters, so replaceAll matches them literally; for example,
            // dx=IT_CLK_PNT_DOWN_X with downX 120 becomes dx=120.
            if (curURL.contains("IT_CLK_PNT_DOWN_X") || curURL.contains("IT_CLK_PNT_DOWN_Y")
                    || curURL.contains("IT_CLK_PNT_UP_X")
                    || curURL.contains("IT_CLK_PNT_UP_Y")) {
                curURL = curURL.replaceAll("IT_CLK_PNT_DOWN_X", downX);
                curURL = curURL.replaceAll("IT_CLK_PNT_DOWN_Y", downY);
                curURL = curURL.replaceAll("IT_CLK_PNT_UP_X", upX);
                curURL = curURL.replaceAll("IT_CLK_PNT_UP_Y", upY);
            }
            // Each URL is sent independently with its own retry budget, so one failing request
            // does not stop the others.
            sendTracking(curURL, MAX_RETRY);
        }
    }

    /**
     * 处理点击 灵活运用 deeplink 上报失败不影响下一步
     *
     * @param dialogTitle  下载弹窗标题
     * @param materialBean 单物料
     */
    public static void handleClick(Context context, String dialogTitle, MaterialBean materialBean) {
        if (materialBean == null) {
            return;
        }
        // The deeplink is used only when it is flagged as supported, is non-empty and some app can
        // handle the intent; otherwise control falls through to the ad-type dispatch below.
        if (materialBean.getIs_support_deeplink() == 1 && !StringUtils.isEmpty(materialBean.getDeeplink_url())) {
            Intent mainIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(materialBean.getDeeplink_url()));
            if (AppUtil.isIntentResolvable(context, mainIntent)) {
                context.startActivity(mainIntent);
                return;
            }
        }
        if (StringUtils.isEqual(materialBean.getAdtype(), ADTYPE_REDIRECT)) {
            Intent intent = new Intent(ManhuarenApplication.getInstance(), MHRWebActivity.class);
            intent.putExtra("webType", 3);
            // Landing URL and title go through safeString so null fields are not put as null
            // extras.
            intent.putExtra("webAdUrl", StringUtils.safeString(materialBean.getLanding_url()));
            intent.putExtra("webTitle", StringUtils.safeString(materialBean.getTitle()));
            context.startActivity(intent);
            return;
        }
        if (StringUtils.isEqual(materialBean.getAdtype(), ADTYPE_DOWNLOAD)) {
            handleDownload(context, materialBean, dialogTitle);
            return;
        }
        if (StringUtils.isEqual(materialBean.getAdtype(), ADTYPE_BRAND)) {
            // A brand ad opens nothing on click; the click instead sends the material's impression
            // URLs.
            sendTrackingList(materialBean.getImpr_url());
            return;
        }
    }

    /**
     * jobscheduler执行上报
     *
     * @param url       上报地址
     * @param retryTime 重试次数
     */
    public static void scheduleUrl(String url, int retryTime) {
        // Same guard as sendTrackingRequest; this check is what ends the retry chain.
        if (StringUtils.isEmpty(url) || retryTime <= 0) {
            return;
        }
        JobSchedulerUtil.scheduleUrlJobThree(ManhuarenApplication.getInstance(), url, retryTime);
    }
}
