/*
 * Collects, as static values, the preference keys, file suffixes and storage paths used by the txt
 * reader.
 */
package com.soltetia.cartoon.module.txtread.base;

import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.txtread.utils.AppUtils;

public class Constant {


    public final static String nightModeKey = "isNight";

    /** 手动点击排序 */
    public final static String sortByUpdateKey = "isByUpdateSort";

    /** 翻页样式 */
    public final static String flipStyleKey = "flipStyle";

    public final static String txtSuffix = ".txt";

    public final static String pdfSuffix = ".pdf";

    public final static String epubSuffix = ".epub";

    public final static String zipSuffix = ".zip";

    public final static String chmSuffix = ".chm";

    /**
     * Built from basePath once at class load; reassigning basePath later does not update bookPath
     * or epubPath.
     */
    public static String basePath = AppConfig.APP_DIR;

    public static String bookPath = basePath + "/book/";

    public static String epubPath = basePath + "/epub";

    /**
     * Read once at class load, so AppUtils.getContext() must already return a context the first
     * time Constant is touched.
     */
    public static String cachePath = AppUtils.getContext().getCacheDir()
            .getPath();
}
