/*
 * Sends analytics events as a name plus a parameter map through FireBaseEvent.logEventWithParams.
 * Most public methods are thin wrappers that fix a description, a position code or a reported
 * event name. They funnel into six map builders: logAdEvent, logAdDurationEvent,
 * logAdSectionEvent, logComicsEvent, logCheckIn and logScreenPosition. Each builder checks
 * analyticsEnabled first and returns without logging when it is false. Native ad events reach
 * logAdEvent. Most reward events pass through logRewardEvent or logRewardDurationEvent into
 * logAdDurationEvent, while logRewardTaskComplete goes to logAdSectionEvent. Pay and read events
 * reach logComicsEvent. The file also has three helpers for ad lists that log nothing:
 * buildIntegratedAdMaps, buildAdPlaceIds and sortAdsByValues.
 */
package com.soltetia.cartoon.common.third;

import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.module.log.FireBaseEvent;
import com.soltetia.cartoon.module.log.LogRecordClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FireBaseEventUtil {
    /**
     * Read once, when the class is initialized. Every builder below returns without logging when
     * it is false, and later changes to what LogRecordClient.getInstance().isFirebaseEnabled() reports are not seen.
     */
    public static final boolean analyticsEnabled = LogRecordClient.getInstance().isFirebaseEnabled();
    /**
     * The six logNativeClick wrappers differ only in the fixed position code they pass as
     * adPosition. All of them end in logNativeClick, which reports "Ad_Click_Native".
     */
    public static void logNativeClickJd(String id, String vendorName) {
        logNativeClick(id, "JD", vendorName);
    }

    public static void logNativeClickPl(String id, String vendorName) {
        logNativeClick(id, "PL", vendorName);
    }

    public static void logNativeClickXq(String id, String vendorName) {
        logNativeClick(id, "XQ", vendorName);
    }

    public static void logNativeClickKp(String id, String vendorName) {
        logNativeClick(id, "KP", vendorName);
    }

    public static void logNativeClickYd(String id, String vendorName) {
        logNativeClick(id, "YD", vendorName);
    }

    public static void logNativeClickTj(String id, String vendorName) {
        logNativeClick(id, "TJ", vendorName);
    }

    /**
     * 点击激励视频广告
     */
    public static void logRewardVideoAdClick(String id, String adPosition, String vendorName) {
        logRewardSimpleEvent(id, adPosition, "点击激励视频广告", vendorName, "Ad_Click_Video");
    }

    /**
     * 请求激励视频广告
     */
    public static void logRewardVideoRequest(String id, String adPosition, String vendorName) {
        logRewardSimpleEvent(id, adPosition, "请求激励视频广告", vendorName, "Click_Watch_Video_Button");
    }

    /**
     * 请求激励视频广告失败
     */
    public static void logRewardVideoRequestFail(String id, String adPosition, String vendorName) {
        logRewardSimpleEvent(id, adPosition, "请求激励视频广告失败", vendorName, "Ad_Request_Fail_Video");
    }

    /**
     * The MF and QD wrappers below pass their fixed code as adPosition to logRewardClose,
     * logRewardGiveUp or logRewardNotShow. Each of those three reports under its own button event
     * name.
     */
    public static void logRewardCloseMf(String id, String vendorName) {
        logRewardClose(id, "MF", vendorName);
    }

    public static void logRewardGiveUpMf(String id, String vendorName) {
        logRewardGiveUp(id, "MF", vendorName);
    }

    public static void logRewardNotShowMf(String id, String vendorName) {
        logRewardNotShow(id, "MF", vendorName);
    }

    /**
     * 完成激励视频任务，发放激励视频奖励
     */
    public static void logRewardTaskComplete(String id, String adPosition, String vendorName, String adRequestLoading) {
        // Because this goes through logRewardSectionEvent, adRequestLoading is stored under
        // "section_desc" rather than "event_duration". That differs from logRewardVideoLoad and
        // logRewardSpaceShow.
        logRewardSectionEvent(id, adPosition, "完成激励视频任务，发放激励视频奖励", vendorName, adRequestLoading, "Ad_Gain_Video");
    }

    /**
     * Returns null when StringUtils.isEmptyList(ads) holds. Only the leading run of integrated ads is used:
     * the first ad whose isIntergrated is not 1 ends the scan, so ads after it are left out. Ads
     * for which ManyPlatformUtil.b gives null are skipped, so the list can be shorter than that
     * run, or empty.
     */
    public static ArrayList<HashMap<String, Object>> buildIntegratedAdMaps(ArrayList<AdEntity.Ad.Ads> ads) {
        if (StringUtils.isEmptyList(ads)) {
            return null;
        }

        ArrayList<HashMap<String, Object>> integratedParams = new ArrayList<>();
        for (AdEntity.Ad.Ads item : ads) {
            if (item.getIsIntergrated() != 1) {
                break;
            }
            // The place parameters come from each ad's vendor, vendorPid, width and height. When
            // the result is null the ad is dropped, but the scan keeps going.
            HashMap<String, Object> singleParams = ManyPlatformUtil.buildAdPlaceParams(item.getVendor(),
                    item.getVendorPid(), item.getWidth(), item.getHeight());
            if (singleParams != null) {
                integratedParams.add(singleParams);
            }
        }

        return integratedParams;
    }

    /**
     * Only the vendor name passes through this before it goes into a map. Every other field is
     * stored as given, null included, which HashMap allows.
     */
    public static String safeString(String value) {
        return StringUtils.nullToEmpty(value);
    }

    /**
     * 加载激励视频广告
     */
    public static void logRewardVideoLoad(String id, String adPosition, String vendorName, String adRequestLoading) {
        // Here adRequestLoading lands under "event_duration" through logAdDurationEvent.
        logRewardDurationEvent(id, adPosition, "加载激励视频", vendorName, adRequestLoading, "Ad_Load_Video");
    }

    /**
     * Sorts values into ascending order in place with pairwise exchanges, and swaps ads at the
     * same two indices each time. For example, values [3,1,2] with ads [A,B,C] become [1,3,2] and
     * [B,A,C], then [1,2,3] and [B,C,A]. Equal values are never swapped because the test is
     * strict. When either index is past the end of ads, only values are swapped, so from that
     * point values and ads no longer line up by index.
     */
    public static void sortAdsByValues(int[] values, ArrayList<AdEntity.Ad> ads) {
        int n = values.length;
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                if (values[i] > values[j]) {
                    int temp = values[i];
                    values[i] = values[j];
                    values[j] = temp;

                    if (i < ads.size() && j < ads.size()) {
                        AdEntity.Ad tempAd = ads.get(i);
                        ads.set(i, ads.get(j));
                        ads.set(j, tempAd);
                    }
                }
            }
        }
    }

    /**
     * 激励视频播放错误
     */
    public static void logRewardVideoPlayError(String id, String adPosition, String vendorName) {
        logRewardSimpleEvent(id, adPosition, "激励视频播放失败", vendorName, "Ad_Play_Video_Error");
    }

    /**
     * 播放激励视频
     */
    public static void logRewardVideoPlay(String id, String adPosition, String vendorName) {
        logRewardSimpleEvent(id, adPosition, "播放激励视频", vendorName, "Ad_Play_Video");
    }

    /**
     * 预加载（请求）视频广告
     */
    public static void logRewardVideoPreload(String id, String adPosition, String vendorName) {
        logRewardSimpleEvent(id, adPosition, "预加载（请求）视频广告", vendorName, "Ad_Preloaded_Video");
    }

    /**
     * The native request wrappers pass the load status and loading value through unchanged.
     * logNativeRequest turns the int status into text, so 1 is sent as "1".
     */
    public static void logNativeRequestJd(String id, String vendorName, int adLoadStatus, String adRequestLoading) {
        logNativeRequest(id, "JD", vendorName, adLoadStatus, adRequestLoading);
    }

    public static void logNativeRequestPl(String id, String vendorName, int adLoadStatus, String adRequestLoading) {
        logNativeRequest(id, "PL", vendorName, adLoadStatus, adRequestLoading);
    }

    public static void logNativeRequestXq(String id, String vendorName, int adLoadStatus, String adRequestLoading) {
        logNativeRequest(id, "XQ", vendorName, adLoadStatus, adRequestLoading);
    }

    public static void logNativeRequestKp(String id, String vendorName, int adLoadStatus, String adRequestLoading) {
        logNativeRequest(id, "KP", vendorName, adLoadStatus, adRequestLoading);
    }

    public static void logNativeRequestYd(String id, String vendorName, int adLoadStatus, String adRequestLoading) {
        logNativeRequest(id, "YD", vendorName, adLoadStatus, adRequestLoading);
    }

    public static void logNativeRequestTj(String id, String vendorName, int adLoadStatus, String adRequestLoading) {
        logNativeRequest(id, "TJ", vendorName, adLoadStatus, adRequestLoading);
    }

    /**
     * 通用
     */
    public static void logAdEvent(String eventType, String adType, String adId, String adPosition, String eventDesc, String adVendor,
                                  String loadStatus, String loadDuration, String reportEventName) {
        // This is the only builder that writes "ad_requestStatus". The native click and show paths
        // pass "" for both status and duration, so those keys are present but empty.
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("event_type", eventType);
        eventParams.put("ad_type", adType);
        // 广告ID
        eventParams.put("ad_id", adId);
        eventParams.put("ad_position", adPosition);
        eventParams.put("event_desc", eventDesc);
        eventParams.put("ad_vendorName", safeString(adVendor));
        eventParams.put("ad_requestStatus", loadStatus);
        eventParams.put("event_duration", loadDuration);
        FireBaseEvent.logEventWithParams(reportEventName, eventParams);
    }

    /**
     * The logNativeShow wrappers follow the click pattern: a fixed position code, then
     * logNativeShow, which reports "Ad_Show_Native".
     */
    public static void logNativeShowJd(String id, String vendorName) {
        logNativeShow(id, "JD", vendorName);
    }

    /**
     * 自动购买
     */
    public static void logAutoPay(String comicsType, String comicsName, String comicsId, String sectionId, String sectionName, int sectionPaytype) {
        // Every pay wrapper passes sectionPaytype through. It must be 0 or more for "pay_type" to
        // appear in the event.
        logPayEvent("自动购买", comicsType, comicsName, comicsId, sectionId, sectionName, sectionPaytype, "Click_Auto_Pay_Button");
    }

    public static void logNativeShowPl(String id, String vendorName) {
        logNativeShow(id, "PL", vendorName);
    }

    /**
     * Sends only "event_desc", with a fixed name and no ad or comic fields.
     */
    public static void logCheckIn() {
        if (!analyticsEnabled) {
            return;
        }

        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("event_desc", "用户签到事件");

        FireBaseEvent.logEventWithParams("Click_Check_in", eventParams);
    }

    public static void logNativeShowXq(String id, String vendorName) {
        logNativeShow(id, "XQ", vendorName);
    }

    public static void logNativeClick(String id, String adPosition, String vendorName) {
        logAdEvent("AD", "Native", id, adPosition, "点击广告", vendorName, "", "", "Ad_Click_Native");
    }

    public static void logNativeShowKp(String id, String vendorName) {
        logNativeShow(id, "KP", vendorName);
    }

    /**
     * This reports under "Click_Close_Button", the same name logClosePayPanel uses. The two can be
     * told apart by event_type, "AD" here and "Pay" there, and by their different keys.
     */
    public static void logRewardClose(String id, String adPosition, String vendorName) {
        logRewardEvent("AD", "Reward", id, adPosition, "关闭展示面板", vendorName, "Click_Close_Button");
    }

    public static void logNativeShowYd(String id, String vendorName) {
        logNativeShow(id, "YD", vendorName);
    }

    /**
     * 点击关闭支付面板
     */
    public static void logClosePayPanel(String comicsType, String comicsName, String comicsId, String sectionId, String sectionName, int sectionPaytype) {
        logPayEvent("关闭付费展示面板", comicsType, comicsName, comicsId, sectionId, sectionName, sectionPaytype, "Click_Close_Button");
    }

    public static void logNativeShowTj(String id, String vendorName) {
        logNativeShow(id, "TJ", vendorName);
    }

    /**
     * 使用阅读券
     */
    public static void logUseCouponPay(String comicsType, String comicsName, String comicsId, String sectionId, String sectionName, int sectionPaytype) {
        logPayEvent("使用阅读券", comicsType, comicsName, comicsId, sectionId, sectionName, sectionPaytype, "Click_Coupon_Pay_Button");
    }

    /**
     * This is a duration event, so adRequestLoading is sent as "event_duration".
     */
    public static void logRewardSpaceShow(String id, String adPosition, String vendorName, String adRequestLoading) {
        logRewardDurationEvent(id, adPosition, "展示激励视频广告位", vendorName, adRequestLoading, "Ad_Show_Space_Video");
    }

    /**
     * 通用
     */
    public static void logAdSectionEvent(String eventType, String adType, String adId, String adPosition, String eventDesc, String vendorName,
                                         String duration, String reportEventName) {
        // This builder writes the duration argument under "section_desc". It adds neither
        // "event_duration" nor "ad_requestStatus".
        if (!analyticsEnabled) {
            return;
        }

        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("event_type", eventType);
        eventParams.put("ad_type", adType);
        // 广告ID
        eventParams.put("ad_id", adId);
        eventParams.put("ad_position", adPosition);
        eventParams.put("event_desc", eventDesc);
        eventParams.put("ad_vendorName", safeString(vendorName));
        eventParams.put("section_desc", duration);
        FireBaseEvent.logEventWithParams(reportEventName, eventParams);
    }

    public static void logRewardCloseQd(String id, String vendorName) {
        logRewardClose(id, "QD", vendorName);
    }

    public static void logRewardSectionEvent(String id, String adPosition, String eventDesc, String vendorName, String duration,
                                             String reportEventName) {
        logAdSectionEvent("AD", "Reward", id, adPosition, eventDesc, vendorName, duration, reportEventName);
    }

    public static void logRewardGiveUpQd(String id, String vendorName) {
        logRewardGiveUp(id, "QD", vendorName);
    }

    public static void logRewardGiveUp(String id, String adPosition, String vendorName) {
        logRewardEvent("AD", "Reward", id, adPosition, "放弃观看", vendorName, "Click_Give_Up_Button");
    }

    public static void logRewardNotShowQd(String id, String vendorName) {
        logRewardNotShow(id, "QD", vendorName);
    }

    /**
     * 点击多章购买
     */
    public static void logMoreChaptersPay(String comicsType, String comicsName, String comicsId, String sectionId, String sectionName, int sectionPaytype) {
        logPayEvent("点击多章购买", comicsType, comicsName, comicsId, sectionId, sectionName, sectionPaytype, "Click_More_Chapters_Pay_Button");
    }

    /**
     * 激励视频任务未完成
     */
    public static void logRewardUnconverted(String id, String adPosition, String vendorName) {
        logRewardSimpleEvent(id, adPosition, "激励视频任务未完成，没达到发放奖励条件", vendorName, "Ad_Unconverted_Video");
    }

    public static void logRewardNotShow(String id, String adPosition, String vendorName) {
        logRewardEvent("AD", "Reward", id, adPosition, "不再展示激励视频面板", vendorName, "Click_Not_Show_Button");
    }

    /**
     * 完成激励视频任务，未发放激励视频奖励
     */
    public static void logRewardWithoutReward(String id, String adPosition, String vendorName) {
        logRewardSimpleEvent(id, adPosition, "完成激励视频任务，未发放激励视频奖励", vendorName, "Ad_Without_Reward_Video");
    }

    /**
     * 点击充值并购买
     */
    public static void logRechargePay(String comicsType, String comicsName, String comicsId, String sectionId, String sectionName, int sectionPaytype) {
        logPayEvent("点击充值并购买", comicsType, comicsName, comicsId, sectionId, sectionName, sectionPaytype, "Click_Pay_Button");
    }

    /**
     * Fixes event_type to "Pay", so pay events differ from read events only by that type, the
     * description and the event name.
     */
    public static void logPayEvent(String eventDesc, String comicsType, String comicsName, String comicsId, String sectionId, String sectionName, int sectionPaytype, String reportEventName) {
        logComicsEvent("Pay", eventDesc, comicsType, comicsName, comicsId, sectionId, sectionName, sectionPaytype, reportEventName);
    }

    public static void logComicsEvent(String eventType, String eventDesc, String comicsType, String comicsName, String comicsId, String sectionId, String sectionName, int sectionPaytype, String reportEventName) {
        if (!analyticsEnabled) {
            return;
        }

        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("event_type", eventType);
        eventParams.put("event_desc", eventDesc);
        eventParams.put("comics_type", comicsType);
        eventParams.put("comics_id", comicsId);
        eventParams.put("comics_name", comicsName);
        eventParams.put("section_id", sectionId);
        eventParams.put("section_name", sectionName);
        // Negative values leave "pay_type" out. logReadComicsType passes -1 for exactly that
        // reason. When the key is present it holds a boxed Integer, while every other value in
        // this map is a String.
        if (sectionPaytype >= 0) {
            eventParams.put("pay_type", sectionPaytype);
        }
        FireBaseEvent.logEventWithParams(reportEventName, eventParams);
    }

    /**
     * 阅读漫画类型
     */
    public static void logReadComicsType(String comicsType, String comicsName, String comicsId, String sectionId, String sectionName) {
        logComicsEvent("Read", "阅读漫画类型", comicsType, comicsName, comicsId, sectionId, sectionName, -1, "Read_Comics_Type");
    }

    public static void logNativeRequest(String id, String adPosition, String vendorName, int adLoadStatus, String adRequestLoading) {
        logAdEvent("AD", "Native", id, adPosition, "请求广告", vendorName, String.valueOf(adLoadStatus), adRequestLoading, "Ad_Request_Native");
    }

    public static void logRewardEvent(String eventType, String adType, String adId, String adPosition, String eventDesc,
                                      String adVendor, String reportEventName) {
        // Passes "" as the duration, so every event routed through here carries an empty
        // "event_duration". That includes close, give-up, not-show and all logRewardSimpleEvent
        // callers.
        logAdDurationEvent(eventType, adType, adId, adPosition, eventDesc, adVendor, "", reportEventName);
    }

    public static void logAdDurationEvent(String eventType, String adType, String adId, String adPosition, String eventDesc,
                                          String adVendor, String loadDuration, String reportEventName) {
        // Writes the same keys as logAdEvent except "ad_requestStatus".
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("event_type", eventType);
        eventParams.put("ad_type", adType);
        // 广告ID
        eventParams.put("ad_id", adId);
        eventParams.put("ad_position", adPosition);
        eventParams.put("event_desc", eventDesc);
        eventParams.put("ad_vendorName", safeString(adVendor));
        eventParams.put("event_duration", loadDuration);
        FireBaseEvent.logEventWithParams(reportEventName, eventParams);
    }

    public static void logRewardSimpleEvent(String id, String adPosition, String eventDesc,
                                            String vendorName, String reportEventName) {
        logRewardEvent("AD", "Reward", id, adPosition, eventDesc, vendorName, reportEventName);
    }

    public static void logRewardDurationEvent(String id, String adPosition, String eventDesc, String vendorName,
                                              String adRequestLoading, String reportEventName) {
        logAdDurationEvent("AD", "Reward", id, adPosition, eventDesc, vendorName, adRequestLoading, reportEventName);
    }

    /**
     * Fixes the event name. logScreenPosition takes the name as its second argument and always
     * sends a fixed description.
     */
    public static void logScreenIndexPosition(String indexPosition) {
        logScreenPosition(indexPosition, "Screen_Index_Position");
    }

    public static void logScreenPosition(String indexPosition, String endEventName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("index_position", indexPosition);
        eventParams.put("event_desc", "浏览屏幕位置");
        FireBaseEvent.logEventWithParams(endEventName, eventParams);
    }

    public static void logNativeShow(String id, String adPosition, String vendorName) {
        logAdEvent("AD", "Native", id, adPosition, "展示广告", vendorName, "", "", "Ad_Show_Native");
    }

    public static String buildAdPlaceIds(ArrayList<HashMap<String, Object>> mParams) {
        // 构建adPlaceIds
        String adPlaceIds = "";
        // A null or empty list gives "". Otherwise each map's "adplace_id" goes through
        // nullToEmpty and the results are joined with commas. For example, maps with ids "a1" and
        // "b2" give "a1,b2".
        if (mParams != null && mParams.size() != 0) {
            for (int i = 0, size = mParams.size(); i < size; i++) {
                if (i != 0) {
                    adPlaceIds += ",";
                }
                adPlaceIds += StringUtils.nullToEmpty(mParams.get(i).get("adplace_id"));
            }
            return adPlaceIds;
        }
        return "";
    }

    /**
     * 请求激励视频广告失败再次点击事件
     */
    public static void logRewardRetryClick(String id, String adPosition, String vendorName) {
        // Uses its own event name, separate from the "Click_Watch_Video_Button" that
        // logRewardVideoRequest sends. This lets a retry after a failed request be counted apart
        // from a first request.
        logRewardSimpleEvent(id, adPosition, "请求失败时，重新请求激励视频广告", vendorName, "Click_Watch_Video_Button_Again");
    }
}
