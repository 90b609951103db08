/*
 * Handles clicks and tracking reports for aggregated platform ads. startWeb sends an ad material
 * to its deeplink, to MHRWebActivity for redirect ads, or to confirmDownload for download ads.
 * After an optional confirmation dialog, confirmDownload starts the download in startDownloadTask,
 * which registers a watcher that reports download start, download success, install start and
 * install success URLs when the material's client_report is 1. The report methods filter on
 * skipIfClicked and the show style, then send each non-empty URL through requestUrl with
 * RETRY_COUNT attempts. A failed request passes the URL to scheduleUrlJob with the count reduced
 * by one, and scheduleUrlJob does nothing once that count is zero or below.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.XFCallbackListener;
import com.soltetia.cartoon.services.JobSchedulerService;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

public class ManyPlatformConsumeUtil {
    public static final String BRAND_ADTYPE = "brand";//品牌广告
    public static final String DOWNLOAD_ADTYPE = "download";//下载广告
    public static final String REDIRECT_ADTYPE = "redirect";//重定向广告
    /**
     * Attempts per report URL: the first request uses one, which leaves 5 for scheduled retries.
     */
    public static final int RETRY_COUNT = 6;//重试次数

    /**
     * 启动web：优先深链，其次按广告类型处理
     */
    public static void startWeb(Context context, String url, MangaPlatformAdBean.MaterialBean mats) {
        if (mats == null) {
            return;
        }
        // The deeplink is used only when support is flagged as 1, the URL is non-empty and some
        // activity can handle the intent; otherwise handling falls through to the ad type.
        if (mats.getIs_support_deeplink() == 1) {
            if (!StringUtils.isEmpty(mats.getDeeplink_url())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mats.getDeeplink_url()));
                if (AppUtil.isIntentResolvable(context, intent)) {
                    context.startActivity(intent);
                    return;
                }
            }
        }


        // Ad types are compared as strings; brand ads and unknown types cause no action.
        if (StringUtils.isEqual(mats.getAdtype(), REDIRECT_ADTYPE)) {//重定向广告
            // The intent is built with the application instance but started from the given
            // context.
            Intent intent1 = new Intent(ManhuarenApplication.getInstance(), MHRWebActivity.class);
            intent1.putExtra("webType", 3);
            intent1.putExtra("webAdUrl", StringUtils.nonNull(mats.getLanding_url()));
            intent1.putExtra("webTitle", StringUtils.nonNull(mats.getTitle()));
            context.startActivity(intent1);

        } else if (StringUtils.isEqual(mats.getAdtype(), DOWNLOAD_ADTYPE)) {//下载广告
            confirmDownload(context, mats, url);
        } else if (StringUtils.isEqual(mats.getAdtype(), BRAND_ADTYPE)) {//品牌广告


        }
    }

    public static Request requestUrl(String url, int retryCount) {
        return requestUrlWithRetry(url, retryCount, null);
    }

    /**
     * 请求上报地址，失败时交给任务调度重试
     */
    public static Request requestUrlWithRetry(String url, final int retryCount, final JobSchedulerService.Callback callback) {
        // With an empty URL or no attempts left, no request is made and null is returned, so
        // callers must allow a null Request.
        if (StringUtils.isEmpty(url) || retryCount <= 0) {
            return null;
        }

        return MHRApiClient.getXfConsumeRequest(url, new XFCallbackListener<String>() {
            String xfURL = url;
            // Retries left after this attempt; with RETRY_COUNT 6 this is 5.
            int times = retryCount - 1;

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onCustomException(String logCode, String response) {
            }

            @Override
            public void onFailureLog(Request request, HttpException exception) {
                // Only this failure-log callback schedules a retry; onFailure and
                // onCustomException do nothing.
                scheduleUrlJob(xfURL, times);
            }

            @Override
            public void onFailure(HttpException exception) {
            }

            @Override
            public void onOver() {
                // callback.onFinished runs from onOver when a callback was given; requestUrl
                // passes null.
                super.onOver();
                if (null != callback)
                    callback.onFinished();
            }
        });
    }

    public static void reportUrlsIfEnabled(boolean skipIfClicked, ArrayList<String> ad_report_url, int showStyle) {
        // A true skipIfClicked or any show style other than AD_TYPE_1 suppresses the report.
        if (skipIfClicked)
            return;
        if (showStyle != ManyPlatformUtil.AdType.AD_TYPE_1)
            return;
        sendUrlList(ad_report_url);
    }

    public static void reportUrlsIfFlagged(ArrayList<String> report_urls, int showStyle) {
        // Compares with the literal 1, which is the value of AdType.AD_TYPE_1.
        if (showStyle != 1)
            return;
        sendUrlList(report_urls);
    }

    public static void confirmDownload(Context context, MangaPlatformAdBean.MaterialBean bean, String url) {
        // Without a network connection nothing happens and the user sees no dialog.
        if (!AppUtil.isNetworkConnected(context))
            return;
        // With DEFAULT_VERSION equal to 1 the download starts without asking; otherwise a
        // non-cancelable dialog waits for the user's choice.
        if (AppConfig.DEFAULT_VERSION == 1) {
            startDownloadTask(context, bean, url);
        } else {
            final SimpleDialog dialog = new SimpleDialog(context);
            dialog.setCancelable(false);
            dialog.setInfoTextFormatted(context.getString(R.string.str_download_remind));
            dialog.setLeftButton(context.getString(R.string.str_exit_yes), context.getResources().getColor(R.color.color_8), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The dialog is dismissed before the download task starts.
                    startDownloadTask(context, bean, url);
                }
            });
            dialog.setRightButton(context.getString(R.string.str_exit_no), context.getResources().getColor(R.color.color_3), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    public static void sendUrlList(ArrayList<String> urls) {
        if (StringUtils.isEmptyList(urls)) {
            return;
        }
        for (String url :
                urls) {
            // An empty entry is skipped, and the URLs after it are still sent.
            if (StringUtils.isEmpty(url)) {
                continue;
            }
            // Each URL becomes its own request with its own retry count.
            requestUrl(url, RETRY_COUNT);
        }
    }

    /**
     * 上报前替换点击坐标占位符
     */
    public static void reportUrlsWithClickPoints(boolean skipIfClicked, ArrayList<String> tracking_urls, int showStyle, int downX, int downY, int upX, int upY) {
        if (skipIfClicked || StringUtils.isEmptyList(tracking_urls)) {
            return;
        }
        if (showStyle != ManyPlatformUtil.AdType.AD_TYPE_1) {
            return;
        }

        for (String url :
                tracking_urls) {
            if (StringUtils.isEmpty(url)) {
                continue;
            }
            // Placeholders are replaced with the touch coordinates, so with downX 120 the token
            // IT_CLK_PNT_DOWN_X becomes 120; replaceAll reads each token as a regex, and these
            // tokens contain no special characters.
            if (url.contains("IT_CLK_PNT_DOWN_X") || url.contains("IT_CLK_PNT_DOWN_Y") || url.contains("IT_CLK_PNT_UP_X") || url.contains("IT_CLK_PNT_UP_Y")) {
                url = url.replaceAll("IT_CLK_PNT_DOWN_X", downX + "").replaceAll("IT_CLK_PNT_DOWN_Y", downY + "").replaceAll("IT_CLK_PNT_UP_X", upX + "").replaceAll("IT_CLK_PNT_UP_Y", upY + "");
            }
            requestUrl(url, RETRY_COUNT);
        }
    }

    public static void startDownloadTask(Context context, final MangaPlatformAdBean.MaterialBean bean, final String url) {
        ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_xf_donwload_begin));
        // The download is keyed by url, and the watcher below compares that same url with each
        // change's file id.
        MHRDownloadFileManager.getInstance(context).startDownload(url, bean.getLanding_url());
        if (bean.getClient_report() == 1) {
            sendUrlList(bean.getInst_downstart_url());
        }
        // The watcher stays registered until a matching package is installed. It is removed only
        // in onApkInstalled.
        MHRDownloadFileManager.getInstance(context).addWatcher(new MHRDownloadFileWatcher() {
            @Override
            public void onDownloadChanged(MHRDownloadFileChanger.DownFileInfo downFileInfo) {
                if (StringUtils.isEqual(url, downFileInfo.getFileId())) {
                    // State 6 reports download success and state 9 reports install start; other
                    // states send nothing.
                    if (downFileInfo.getDownloadState() == 6) {
                        //下载成功
                        if (bean.getClient_report() == 1) {
                            sendUrlList(bean.getInst_downsucc_url());
                        }
                    } else if (downFileInfo.getDownloadState() == 9) {
                        //开始安装
                        if (bean.getClient_report() == 1) {
                            sendUrlList(bean.getInst_installstart_url());
                        }
                    }
                }

            }

            @Override
            public void onApkInstalled(String packageName) {
                // Install success is matched by package name rather than by url.
                if (StringUtils.isEqual(packageName, bean.getPackage_name())) {
                    if (bean.getClient_report() == 1) {
                        sendUrlList(bean.getInst_installsucc_url());
                    }
                    // Removing the watcher here means install success is reported at most once for
                    // this download.
                    MHRDownloadFileManager.getInstance(context).removeWatcher(this);
                }
            }
        });
    }

    public static void scheduleUrlJob(String url, final int count) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (count <= 0) {
            return;
        }
        // Hands the URL and the remaining count to the job scheduler, using the application
        // instance as context.
        JobSchedulerUtil.scheduleUrlJobTwo(ManhuarenApplication.getInstance(), url, count);
    }

}
