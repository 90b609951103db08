/*
 * Resolves the web addresses for the privacy policy, recharge agreement, user agreement and VIP
 * agreement from the saved global config, each with a built-in fallback. Every getter walks the
 * same chain: the saved Serializable, cast only if it is a GlobalConfigBean, then its
 * GlobalConfig, then the one field. A missing link or an empty string falls back to the constant,
 * so the result is never null.
 */
package com.soltetia.cartoon.common.utils;

import com.soltetia.cartoon.bean.GlobalConfig;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.module.save.SaveObjectController;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class ConfigUrlUtilKt {

    @NotNull
    public static final String getPrivacyUrl() {
        Serializable saved = SaveObjectController.getGlobalConfig();
        // A saved object of another type is treated as absent instead of being cast, which avoids
        // a ClassCastException.
        GlobalConfigBean configBean = saved instanceof GlobalConfigBean ? (GlobalConfigBean) saved : null;
        GlobalConfig globalConfig = configBean != null ? configBean.getGlobalConfig() : null;
        String field = globalConfig != null ? globalConfig.getPrivacyH5Url() : null;
        // Both null and an empty string select the fallback; a whitespace-only value is returned
        // as it is.
        return field == null || field.length() == 0 ? "https://www.comic-app.example/privacy-policy/" : field;
    }

    @NotNull
    public static final String getRechargePayUrl() {
        Serializable saved = SaveObjectController.getGlobalConfig();
        GlobalConfigBean configBean = saved instanceof GlobalConfigBean ? (GlobalConfigBean) saved : null;
        GlobalConfig globalConfig = configBean != null ? configBean.getGlobalConfig() : null;
        String field = globalConfig != null ? globalConfig.getRechargePayH5Url() : null;
        return field == null || field.length() == 0 ? "https://www.comic-app.example/recharge-agreement/" : field;
    }

    @NotNull
    public static final String getServiceUrl() {
        Serializable saved = SaveObjectController.getGlobalConfig();
        GlobalConfigBean configBean = saved instanceof GlobalConfigBean ? (GlobalConfigBean) saved : null;
        GlobalConfig globalConfig = configBean != null ? configBean.getGlobalConfig() : null;
        String field = globalConfig != null ? globalConfig.getServiceH5Url() : null;
        return field == null || field.length() == 0 ? "https://www.comic-app.example/user-agreement/" : field;
    }

    @NotNull
    public static final String getVipUrl() {
        Serializable saved = SaveObjectController.getGlobalConfig();
        GlobalConfigBean configBean = saved instanceof GlobalConfigBean ? (GlobalConfigBean) saved : null;
        GlobalConfig globalConfig = configBean != null ? configBean.getGlobalConfig() : null;
        String field = globalConfig != null ? globalConfig.getVipH5Url() : null;
        return field == null || field.length() == 0 ? "https://www.comic-app.example/vip-agreement/" : field;
    }
}
