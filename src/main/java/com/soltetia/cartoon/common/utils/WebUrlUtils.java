/*
 * Returns the sign page address from the saved global configuration. It falls back to a fixed
 * default when the config, its inner config object or the stored address is missing or empty.
 */
package com.soltetia.cartoon.common.utils;

import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.module.save.SaveObjectController;

/**
 * web地址工具类
 */
public class WebUrlUtils {
    public static String getSignUrl() {
        GlobalConfigBean globalConfig = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
        String url = null;
        if (globalConfig != null && globalConfig.getGlobalConfig() != null) {
            url = globalConfig.getGlobalConfig().getSignH5Url();
        }
        return StringUtils.defaultIfEmpty(url, "http://www.sign-page.example/vipqd/");
    }
}
