/*
 * Builds the ad SDK configuration with mediation on, starts the SDK once and hands out its ad
 * manager. init must run on the main thread. It passes a config from buildConfig whose custom
 * controller reads the static devImei and devOaid fields and the fixed privacy answers from
 * createPrivacyConfig. The static sInit flag is set from the result of TTAdSdk.init and gates
 * getAdManager, so callers get null until that init call has returned true.
 */
package com.melsavex.yqadvertise_toutiao;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

import java.util.List;

import melsavex.com.yqadvertising_comm.Logger;

/**
 * 穿山甲资源加载类
 */
public class TTAdManagerHolder {

    /**
     * The controller's getter reads this field when called rather than copying it when the config
     * is built, so a later assignment changes what later calls return; it is null if never set.
     */
    public static String devImei;
    public static String devOaid;

    // 是否初始化了
    public static boolean sInit;

    /**
     * Builds a fresh anonymous privacy object on each call, so no single instance is shared
     * between callers.
     */
    public static IMediationPrivacyConfig getPrivacyConfig() {
        return createPrivacyConfig();
    }

    /**
     * 配置SDK 聚合参数
     */
    public static TTAdConfig buildConfig(Context context) {
        // The controller returns false for alist and for phone-state use, but still hands out
        // devImei and devOaid from the static fields and the privacy config from getPrivacyConfig.
        return new TTAdConfig.Builder()
                // 穿山甲广告SDK AppId 设置
                .appId("YOUR_APP_ID")
                // 应用名称、启用聚合、标题栏主题
                .appName(context.getString(R.string.app_name)).useMediation(true).titleBarTheme(1).allowShowNotify(true).debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                // 配置自定义控制器
                .customController(new TTCustomController() {
                    @Override
                    public boolean alist() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getDevImei() {
                        return devImei;
                    }

                    @Nullable
                    @Override
                    public String getDevOaid() {
                        return devOaid;
                    }

                    @Override
                    public IMediationPrivacyConfig getMediationPrivacyConfig() {
                        return getPrivacyConfig();
                    }
                }).build();
    }

    /**
     * The answers are fixed: personal ads are not limited, programmatic recommendation and OAID
     * use are allowed, and both custom lists are returned as null.
     */
    public static IMediationPrivacyConfig createPrivacyConfig() {
        return new IMediationPrivacyConfig() {
            @Override
            public boolean isLimitPersonalAds() {
                return false;
            }

            @Override
            public boolean isProgrammaticRecommend() {
                return true;
            }

            @Nullable
            @Override
            public List<String> getCustomAppList() {
                return null;

            }

            @Nullable
            @Override
            public List<String> getCustomDevImeis() {
                return null;
            }

            @Override
            public boolean isCanUseOaid() {
                return true;
            }
        };
    }

    /**
     * 初始化穿山甲聚合，必须在主线程调用
     */
    public static void init(Context context) {
        // Off the main thread the call only logs a warning and returns, so sInit stays false and
        // getAdManager keeps returning null.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.warn("CSJ_GroMore, Wrong Thread ! Please exec TTAdSdk.init in main thread...");
            return;
        }

        // Keeps the SDK from being initialized twice; if TTAdSdk.init returned false, sInit stays
        // false and the next call tries again.
        if (!sInit) {
            Logger.debug("CSJ_GroMore, TTAdSdk start init");
            // sInit follows only the init result. The start callback below just logs and never
            // touches the flag, so a failed start still lets getAdManager return a manager.
            sInit = TTAdSdk.init(context, buildConfig(context));
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Logger.info("CSJ_GroMore, TTAdSdk init success");
                }

                @Override
                public void fail(int code, String msg) {
                    Logger.error("CSJ_GroMore, TTAdSdk init fail, code: " + code + ", msg: " + msg);
                }
            });
        }
    }

    /**
     * 获取 TTAdManager，未初始化时返回 null
     */
    @Nullable
    public static TTAdManager getAdManager() {
        // Every load method in the factory treats this null as an immediate onError.
        if (!sInit) {
            Logger.warn("CSJ_GroMore, TTAdSdk is not init, please check");
            return null;
        }

        return TTAdSdk.getAdManager();
    }
}
