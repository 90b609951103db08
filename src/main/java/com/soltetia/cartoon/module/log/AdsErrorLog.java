/*
 * Records ad error entries in a shared static list that LogRecordClient writes in batches to the
 * ads error file. logAdsError builds the entry, and flushAdsErrors writes out whatever is left.
 */
package com.soltetia.cartoon.module.log;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdsError;

import java.util.ArrayList;
import java.util.List;

public class AdsErrorLog {

    /**
     * 内存中的待写入队列
     */
    public static final List<AdsError> pendingErrors = new ArrayList<>();

    /**
     * 添加日志到待写入队列
     */
    public static void addAdsError(AdsError error) {
        // Dropped when general logging is off; otherwise joins the pending batch.
        LogRecordClient.getInstance().addAdsError(error, pendingErrors);
    }


    public static void logAdsError(String url,String param,String code,String desc) {
        AdsError error = new AdsError();
        // Common record fields are filled first, then the four error fields from the arguments.
        ManhuarenApplication.getInstance().setLogRecord(error);
        error.setUrl(url);
        error.setError_code(code);
        error.setError_desc(desc);
        error.setError_param(param);
        addAdsError(error);
    }

    /**
     * 将内存中的新日志写入文件
     */
    public static void flushAdsErrors() {
        LogRecordClient.getInstance().flushLogs(LogType.ADS_ERROR, pendingErrors);
    }
}
