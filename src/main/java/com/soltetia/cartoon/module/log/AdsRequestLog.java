/*
 * Records ad request events in a shared static list that LogRecordClient writes in batches to the
 * ads request file. logAdsRequest builds an entry from the event name and an optional parameter
 * map, and flushAdsRequests writes the remainder.
 */
package com.soltetia.cartoon.module.log;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdsRequest;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdsRequestLog {

    /**
     * 内存中的待写入队列
     */
    public static final List<AdsRequest> pendingRequests = new ArrayList<>();

    /**
     * 添加日志到待写入队列
     */
    public static void addAdsRequest(AdsRequest req) {
        LogRecordClient.getInstance().addAdsRequest(req, pendingRequests);
    }

    /**
     * @param event 具体的事件
     */
    public static void logAdsRequest(String event,Map<String,Object> params) {
        AdsRequest log = new AdsRequest();
        ManhuarenApplication.getInstance().setLogRecord(log);
        RequestLogUtil.fillRequestInfo(log);
        log.setEvent(event);
        // Without a map, the entry carries only the event and the common request fields.
        if (params != null) {
            log.setAdId(StringUtils.toSafeString(params.get("adId")));
            // Every map value, including a number, is stored through StringUtils.toSafeString as
            // text; absent keys give that helper's result for null.
            log.setAdPosition(StringUtils.toSafeString(params.get("adPosition")));
            log.setAdDesc(StringUtils.toSafeString(params.get("adDesc")));
            log.setVendorName(StringUtils.toSafeString(params.get("vendorName")));
            log.setDate(StringUtils.toSafeString(params.get("date")));
        }
        // Buffered only when general logging is enabled.
        addAdsRequest(log);
    }

    /**
     * 将内存中的新日志写入文件
     */
    public static void flushAdsRequests() {
        LogRecordClient.getInstance().flushLogs(LogType.ADS_REQUEST, pendingRequests);
    }

}
