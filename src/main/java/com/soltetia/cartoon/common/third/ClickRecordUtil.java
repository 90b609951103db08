/*
 * Sends user-interface events to the Umeng analytics agent through MobclickAgent.onEvent, with one
 * static method per screen action, toggle, dialog choice or impression. Most methods start by
 * reading the shared static enabled flag and return at once while it is false, so one assignment
 * turns recording off for all later calls of those methods; six methods have empty bodies and
 * never send anything. Methods that carry details build a fresh HashMap of string keys to string
 * values on each call, writing booleans as "true" or "false" and numbers as decimal text, and pass
 * it with a fixed event id string. Besides enabled, no state is kept between calls, and nothing
 * requires the methods to be called in any order.
 */
package com.soltetia.cartoon.common.third;

import android.content.Context;

import com.soltetia.cartoon.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Static-only holder: callers never need an instance. The event id literals below are the only
 * link between a call site and the analytics reports, so renaming a method changes nothing that is
 * recorded, while editing an id literal makes later events count under a new key instead of the
 * old one.
 */
public class ClickRecordUtil {
    /**
     * Public status labels that callers can share, so the same text is used wherever a state is
     * written. When one is passed as the state or action argument of a method such as
     * trackGameInstall or trackGameCenterApp, it ends up after the hyphen in the joined
     * "name-state" value.
     */
    public static final String installStatusLabel = "安装";
    public static final String pauseStatusLabel = "暂停";
    public static final String continueStatusLabel = "继续";
    public static final String enterStatusLabel = "进入";
    public static final String successStatusLabel = "成功";
    public static final String failStatusLabel = "失败";

    /**
     * Process-wide switch that starts true. Most recorders test it first and return before
     * allocating a map or calling the agent, so setting it false stops their events from the next
     * call on; events already handed to MobclickAgent are not affected. The empty-bodied recorders
     * never read it, and trackContentShare reads it inside a combined condition rather than as an
     * early return.
     */
    public static boolean enabled = true;

    /**
     * Constructing an instance has no effect on recording, since every member is static and no
     * method reads instance fields.
     */
    public ClickRecordUtil() {
    }

    /**
     * Shape of each plain recorder: the enabled check, then onEvent with a literal event id and no
     * attribute map. Reports group by that literal, so two methods that send the same literal add
     * to one count.
     */
    public static void trackSetBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "setAty_back_btn");
    }

    /**
     * The personalAty_ ids share one prefix with the later trackNicknameClick and trackSexClick,
     * so filtering ids by that prefix collects every personal-page button this class sends.
     */
    public static void trackJobClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "personalAty_job_btn");
    }

    public static void trackBirthdayClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "personalAty_birthday_btn");
    }

    public static void trackBindThirdClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "personalAty_bindThird_btn");
    }

    public static void trackPersonalHeadClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "personalAty_head_btn");
    }

    public static void trackPersonalBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "personalAty_back_btn");
    }

    /**
     * The selfAty_ ids, here and in trackCheckUpdateClick, trackClearCacheClick,
     * trackDownloadPathClick, trackFeedbackClick, trackPrivacySetClick and trackReadSetClick, have
     * no _btn suffix, so a search over ids for _btn does not find them.
     */
    public static void trackAddLocalMangaClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfAty_addHadLocalManga");
    }

    public static void trackAboutAppClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfAty_aboutApp");
    }

    /**
     * Pattern for on/off settings: the new state goes under "isOpen" as text. For example,
     * trackWifiToggle(ctx, true) sends readSetAty_wifi_btn with isOpen "true", and passing false
     * sends isOpen "false"; no other attribute is added.
     */
    public static void trackWifiToggle(Context context, boolean param) {
        if (!enabled) return;
        // A new map on each call means attributes never carry over from one event to the next, and
        // no shared collection needs guarding between threads.
        Map<String, String> params = new HashMap<>();
        // The conditional yields exactly the text String.valueOf(param) would, so these values
        // match the "third" attribute written by trackLoginDone.
        params.put("isOpen", param ? "true" : "false");
        MobclickAgent.onEvent(context, "readSetAty_wifi_btn", params);
    }

    public static void trackNightModelToggle(Context context, boolean param) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("isOpen", param ? "true" : "false");
        MobclickAgent.onEvent(context, "readSetAty_nightModel_btn", params);
    }

    public static void trackCollectUpdateNotifyToggle(Context context, boolean param) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("isOpen", param ? "true" : "false");
        MobclickAgent.onEvent(context, "readSetAty_collectUpdateNotify_btn", params);
    }

    /**
     * Sends readSetAty_readAtySet_btn, a different literal from readAty_set_btn sent by
     * trackReadSetOpen, so the two methods keep separate counts even when both mean opening reader
     * settings.
     */
    public static void trackReadAtySetOpen(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readSetAty_readAtySet_btn");
    }

    public static void trackTimeAndPowerToggle(Context context, boolean param) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("isOpen", param ? "true" : "false");
        MobclickAgent.onEvent(context, "readSetAty_timeAndPower_btn", params);
    }

    /**
     * Its id readSetAty_back_btn differs from readAtySet_back_btn sent by trackReadAtySetBack: the
     * two words are in opposite order, and each literal keeps its own count.
     */
    public static void trackReadSetAtyBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readSetAty_back_btn");
    }

    /**
     * Sends the page index, the item index and their pair as separate attributes. Example:
     * pageIndex 2, name "top", index 3 gives bannerId "2", position "2-3", position2 "3" and adId
     * "top-3".
     */
    public static void trackHomeAdClick(Context context, final int pageIndex, String name, int index) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        // Adding "" turns the int into decimal text; a negative value keeps its sign, so pageIndex
        // -1 with index 3 gives position "-1-3", which holds two hyphens.
        params.put("bannerId", pageIndex + "");
        params.put("position", pageIndex + "-" + index);
        params.put("position2", index + "");
        // String concatenation does not fail on a null name: Java writes it as "null", so a null
        // name with index 3 yields adId "null-3".
        params.put("adId", name + "-" + index);
        MobclickAgent.onEvent(context, "mhrs_homeFrg_ads_click", params);
    }

    /**
     * Builds the same four attributes as trackHomeAdClick under the show id, so a banner's shows
     * and clicks carry matching bannerId, position and adId values.
     */
    public static void trackHomeAdShow(Context context, final int pageIndex, String name, int index) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("bannerId", pageIndex + "");
        params.put("position", pageIndex + "-" + index);
        params.put("position2", index + "");
        params.put("adId", name + "-" + index);
        MobclickAgent.onEvent(context, "mhrs_homeFrg_ads_show", params);
    }

    public static void trackHomeContributeClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mhrs_homeFrg_contribute_click");
    }

    /**
     * itemSort goes in unchanged; unlike trackContentShare there is no emptiness check, so an
     * empty or null category name is still placed in the map and passed to the agent.
     */
    public static void trackClassifyItemClick(Context context, String itemSort) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("classifyName", itemSort);
        MobclickAgent.onEvent(context, "mhrs_classifyFrg_item_click", params);
    }

    /**
     * Same single classifyName attribute as trackClassifyItemClick under the _show id, so a
     * category's impressions and clicks can be lined up by that value.
     */
    public static void trackClassifyItemShow(Context context, String itemSort) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("classifyName", itemSort);
        MobclickAgent.onEvent(context, "mhrs_classifyFrg_item_show", params);
    }

    /**
     * modelName and position both start with the model text. Example: model "new" with index 0
     * yields modelName "new", position "new-0" and position2 "0".
     */
    public static void trackMangaModelClick(Context context, String model, String title, int index) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("modelName", model);
        params.put("position", model + "-" + index);
        params.put("position2", index + "");
        MobclickAgent.onEvent(context, "mhrs_homeFrg_mangaModel_click", params);
    }

    public static void trackModelRefreshClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mhrs_homeFrg_modelRefresh_click");
    }

    /**
     * This and trackGameDetailTopic send no game name, so their counts cover all games together,
     * unlike trackGameDetailEnter, which builds a separate id per game.
     */
    public static void trackGameDetailCircle(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mhrs_gameDetail_circle");
    }

    public static void trackGameDetailTopic(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mhrs_gameDetail_topic");
    }

    /**
     * The event id itself varies per game. Example: gameName "Demo", state "open", gameId "10-2-5"
     * sends mhrs_gameDetail_enter_10_2_5 with state "Demo-open".
     */
    public static void trackGameDetailEnter(Context context, String state, String gameName, String gameId) {
        if (!enabled) return;
        // String.replace swaps every hyphen, not only the first. It runs after the enabled check,
        // so a null gameId throws NullPointerException here only while recording is on; while it
        // is off the call returns quietly.
        gameId = gameId.replace("-", "_");
        Map<String, String> params = new HashMap<>();
        params.put("state", gameName + "-" + state);
        // Because the rewritten gameId is part of the id, each game produces its own event id
        // rather than an attribute value under one shared id.
        MobclickAgent.onEvent(context, "mhrs_gameDetail_enter_" + gameId, params);
    }

    /**
     * state joins the app name and action with a hyphen, and gameName repeats the app name alone.
     * Example: appName "Demo" with action installStatusLabel gives state "Demo-" followed by that
     * label, and gameName "Demo".
     */
    public static void trackGameInstall(Context context, String action, String appName) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("state", appName + "-" + action);
        params.put("gameName", appName);
        MobclickAgent.onEvent(context, "mhrs_gameDetail_install", params);
    }

    public static void trackCircleItemClick(Context context, String circleName, int index) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("circleName", circleName);
        MobclickAgent.onEvent(context, "mhrs_circleFrg_item_click", params);
    }

    /**
     * Shares the circleName key with trackCircleItemClick, so a circle's impressions and clicks
     * line up by the same attribute value.
     */
    public static void trackCircleItemShow(Context context, String circleName, int index) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("circleName", circleName);
        MobclickAgent.onEvent(context, "mhrs_circleFrg_item_show", params);
    }

    public static void trackDownloadSelect(Context context) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        MobclickAgent.onEvent(context, "mhrs_download_select");
    }

    /**
     * The game name is stored under appName here, as in trackGameCenterApp, while
     * trackGameDetailRec, trackGameInstall and trackGiftCenterGameDetail store it under gameName;
     * following one game across these events means reading both keys.
     */
    public static void trackGameCenterListItem(Context context, String gameName) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("appName", gameName);
        MobclickAgent.onEvent(context, "mhrs_gamecenter_listview_item", params);
    }

    public static void trackGameDetailRec(Context context, String gameName) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("gameName", gameName);
        MobclickAgent.onEvent(context, "mhrs_gameDetail_recommend", params);
    }

    /**
     * Three attributes: the module name, the app name, and the app name joined to the action.
     * Example: modelName "hot", action "open", appName "Demo" gives modelName "hot", state
     * "Demo-open", appName "Demo".
     */
    public static void trackGameCenterApp(Context context, String modelName, String action, String appName) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("modelName", modelName);
        params.put("state", appName + "-" + action);
        params.put("appName", appName);
        MobclickAgent.onEvent(context, "mhrs_gamecenter_app", params);
    }

    /**
     * Only the module name is sent, so the count is per module with no app named.
     */
    public static void trackGameCenterMore(Context context, String modelName) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("modelName", modelName);
        MobclickAgent.onEvent(context, "mhrs_gamecenter_more", params);
    }


    /**
     * This id has no mhrs_ prefix, unlike mhrs_download_select sent by trackDownloadSelect, so the
     * two download events sort apart in an id list.
     */
    public static void trackDownloadSelectRange(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "download_selectRange_btn");
    }

    public static void trackGiftCenterGameDetail(Context context, String name) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("gameName", name);
        MobclickAgent.onEvent(context, "mhrs_giftCenter_gameDetail", params);
    }

    /**
     * The giftName key is shared with trackGameDetailGiftCenter, which sends it under a different
     * event id, so the same gift can be traced through both events.
     */
    public static void trackGiftCenterGiftDetail(Context context, String giftName) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("giftName", giftName);
        MobclickAgent.onEvent(context, "mhrs_giftCenter_giftDetail", params);
    }

    /**
     * The game id is sent unchanged as the state value, unlike trackGameDetailEnter, which
     * rewrites hyphens and puts the id into the event id itself.
     */
    public static void trackGameCenterEnter(Context context, String gameId) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("state", gameId);
        MobclickAgent.onEvent(context, "mhrs_game_center_enter", params);
    }

    /**
     * These selfFrg_ ids end in _btn, while trackSelfDailyClick, trackSelfFriendClick and
     * trackSelfMsgClick send ids with the mhrs_ prefix and a _click suffix for the same screen.
     */
    public static void trackSelfHeadClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfFrg_head_btn");
    }

    public static void trackSelfFollowClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfFrg_follow_btn");
    }

    public static void trackSelfFansClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfFrg_fans_btn");
    }

    public static void trackSelfIntegralClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfFrg_integral_btn");
    }

    public static void trackSelfLoginClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfFrg_login_btn");
    }

    public static void trackSelfRegClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfFrg_reg_btn");
    }

    public static void trackSelfSettingClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfFrg_setting_btn");
    }

    public static void trackShareAppClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfFrg_shareApp_btn");
    }

    public static void trackCircleListTab(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circleFrg_list_btn");
    }

    /**
     * The hadadd and hotcircle ids mirror each other, a list item and a refresh for each list,
     * each under its own literal, so the two lists never share a count.
     */
    public static void trackHadAddCircleListItem(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circleFrg_hadadd_circlelist_circle_btn");
    }

    public static void trackHadAddRefresh(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circleFrg_hadadd_refresh_btn");
    }

    public static void trackHotCircleListItem(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circleFrg_hotcircle_circlelist_circle_btn");
    }

    public static void trackHotCircleRefresh(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circleFrg_hotcircle_refresh_btn");
    }

    /**
     * Same four attributes as the home banner, under a circle id. Example: pageIndex 0, name "a",
     * index 1 gives bannerId "0", position "0-1", position2 "1", adId "a-1".
     */
    public static void trackHotCircleAdShow(Context context, final int pageIndex, String name, int index) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("bannerId", pageIndex + "");
        params.put("position", pageIndex + "-" + index);
        params.put("position2", index + "");
        params.put("adId", name + "-" + index);
        MobclickAgent.onEvent(context, "mhrs_circleFrg_hotcircle_ads_show", params);
    }

    /**
     * Each hottopic action on a post has its own id; like, comment, head, from and picture
     * presses, and the item open sent by recordHotPostClick, are never merged into one event with
     * an attribute.
     */
    public static void trackHotTopicComment(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circleFrg_hottopic_comment_btn");
    }

    public static void trackHotTopicFrom(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circleFrg_hottopic_from_btn");
    }

    public static void trackHotTopicHead(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circleFrg_hottopic_head_btn");
    }

    public static void trackHotTopicLike(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circleFrg_hottopic_like_btn");
    }

    public static void trackHotTopicPicShow(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circleFrg_hottopic_picshow_btn");
    }

    public static void trackHotTopicRefreshBtn(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circleFrg_hottopic_refresh_btn");
    }

    public static void trackCircleLoginClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circleFrg_login_btn");
    }

    /**
     * topicDetail_ ids cover the topic detail screen; comment-level actions insert comment_ or
     * commentDelDialog_ after the prefix, keeping them apart from post-level ids.
     */
    public static void trackTopicDetailDelete(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicDetail_del_btn");
    }

    public static void trackTopicDetailHead(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicDetail_head_btn");
    }

    public static void trackTopicDetailShare(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicDetail_share_btn");
    }

    public static void trackTopicDetailLike(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicDetail_like_btn");
    }

    /**
     * comment_ in the id separates a like on a comment from the like on the post itself, which
     * trackTopicDetailLike sends as topicDetail_like_btn.
     */
    public static void trackTopicCommentLike(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicDetail_comment_like_btn");
    }

    public static void trackTopicCommentReply(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicDetail_comment_reply_btn");
    }

    public static void trackTopicCommentExpression(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicDetail_comment_expression_btn");
    }

    public static void trackTopicCommentPublish(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicDetail_comment_publish_btn");
    }

    public static void trackTopicCommentHead(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicDetail_comment_head_btn");
    }

    /**
     * Only the confirm answer of the comment delete dialog goes out here; the dialog itself and
     * the cancel answer use trackTopicCommentDelDialog and trackTopicCommentDelCancel.
     */
    public static void trackTopicCommentDelConfirm(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicDetail_commentDelDialog_confirm_btn");
    }

    public static void trackTopicRelevanceManga(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicDetail_relevanceManga_btn");
    }

    /**
     * selfDaily_ ids are split by list, with myTopic, myComment and myLike each having their own
     * set, so the same action in two lists gives two different ids.
     */
    public static void trackMyTopicComment(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfDaily_myTopic_comment_btn");
    }

    public static void trackMyTopicFrom(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfDaily_myTopic_from_btn");
    }

    public static void trackMyTopicHead(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfDaily_myTopic_head_btn");
    }

    public static void trackMyTopicLike(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfDaily_myTopic_like_btn");
    }

    public static void trackMyTopicPicShow(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfDaily_myTopic_picshow_btn");
    }

    /**
     * The bookFrg ids come in groups for the collect, download and history lists, each with its
     * own edit, select-all and delete ids, so the same action on two lists never adds to one
     * count.
     */
    public static void trackBookCollectDialogConfirm(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "bookFrg_collect_dialog_confirm_btn");
    }

    public static void trackBookCollectDialogCancel(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "bookFrg_collect_dialog_cancel_btn");
    }

    public static void trackBookCollectEdit(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "bookFrg_collect_edit_btn");
    }

    public static void trackBookCollectSelectAll(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "bookFrg_collect_selectAll_btn");
    }

    public static void trackBookCollectDelete(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "bookFrg_collect_del_btn");
    }

    public static void trackBookDownloadList(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "bookFrg_download_list_btn");
    }

    public static void trackBookDownloadEdit(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "bookFrg_download_edit_btn");
    }

    public static void trackBookDownloadSelectAll(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "bookFrg_download_selectAll_btn");
    }

    public static void trackBookDownloadDelete(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "bookFrg_download_del_btn");
    }

    public static void trackBookHistoryList(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "bookFrg_history_list_btn");
    }

    public static void trackBookHistoryEdit(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "bookFrg_history_edit_btn");
    }

    public static void trackBookHistorySelectAll(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "bookFrg_history_selectAll_btn");
    }

    public static void trackBookHistoryDelete(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "bookFrg_history_del_btn");
    }

    public static void trackBookHistoryContinue(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "bookFrg_history_goon_btn");
    }

    /**
     * friend_ ids carry no attributes, so these events count presses only, without saying which
     * post or user was pressed.
     */
    public static void trackFriendShowPic(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "friend_showPic_btn");
    }

    public static void trackFriendHead(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "friend_head_btn");
    }

    public static void trackFriendLike(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "friend_like_btn");
    }

    public static void trackFriendComment(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "friend_comment_btn");
    }

    public static void trackFriendFrom(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "friend_from_btn");
    }

    public static void trackFriendRefresh(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "friend_refresh_btn");
    }

    public static void trackFriendMangaDetail(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "friend_mangaDetail_btn");
    }

    public static void trackFriendMangaRead(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "friend_mangaRead_btn");
    }

    public static void trackMyCommentHead(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfDaily_myComment_head_btn");
    }

    public static void trackMyCommentFrom(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfDaily_myComment_from_btn");
    }

    public static void trackMyCommentPicShow(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfDaily_myComment_picshow_btn");
    }

    /**
     * myLike_like and myLike_comment are separate literals from the matching myTopic ids, so the
     * same button counts apart depending on which list the caller reports.
     */
    public static void trackMyLikeLike(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfDaily_myLike_like_btn");
    }

    public static void trackMyLikeComment(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfDaily_myLike_comment_btn");
    }

    public static void trackMyLikeHead(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfDaily_myLike_head_btn");
    }

    public static void trackMyLikeFrom(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfDaily_myLike_from_btn");
    }

    public static void trackMyLikePicShow(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfDaily_myLike_picshow_btn");
    }

    public static void trackSelfDailyBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfDaily_back_btn");
    }

    /**
     * Add and minus are separate ids with no value attached, so the resulting setting is not part
     * of the event.
     */
    public static void trackReadAutoAdd(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_auto_add_btn");
    }

    public static void trackReadAutoMinus(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_auto_minus_btn");
    }

    public static void trackReadCommentClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_comment_btn");
    }

    public static void trackReadDownloadClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_download_btn");
    }

    /**
     * Unlike trackHModelClick, trackVModelClick and trackRlModelClick, the clip and td mode events
     * carry the chosen mode text under modelName, passed through unchanged.
     */
    public static void trackClipModelClick(Context context, String param) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("modelName", param);
        MobclickAgent.onEvent(context, "readAty_clipModel_btn", params);
    }

    public static void trackHModelClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_hModel_btn");
    }

    public static void trackVModelClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_vModel_btn");
    }

    public static void trackTdModelClick(Context context, String param) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("modelName", param);
        MobclickAgent.onEvent(context, "readAty_tdModel_btn", params);
    }

    public static void trackRlModelClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_rlModel_btn");
    }

    public static void trackReadAutoClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_auto_btn");
    }

    public static void trackReadSectionClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_section_btn");
    }

    public static void trackReadShareClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_share_btn");
    }

    public static void trackReadBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_back_btn");
    }

    public static void trackReadSetOpen(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_set_btn");
    }

    /**
     * The readAty_ad_ ids are distinct literals from readAty_back_btn and readAty_share_btn, so
     * trackReadBack and trackReadAdBack, and the two share methods, never add to each other's
     * counts.
     */
    public static void trackReadAdBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_ad_back_btn");
    }

    public static void trackReadAdShare(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_ad_share_btn");
    }

    public static void trackReadAdMangaClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_ad_mangaClick_btn");
    }

    public static void trackReadAdCollect(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_ad_collect_btn");
    }

    public static void trackReadAdComment(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAty_ad_comment_btn");
    }

    /**
     * personMsgAty_ ids cover each control of that screen separately, with no attributes, from
     * back through refresh and the skip press.
     */
    public static void trackPersonMsgBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "personMsgAty_back_btn");
    }

    public static void trackPersonMsgHead(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "personMsgAty_head_btn");
    }

    public static void trackPersonMsgReply(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "personMsgAty_reply_btn");
    }

    public static void trackPersonMsgExpress(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "personMsgAty_express_btn");
    }

    public static void trackPersonMsgPublish(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "personMsgAty_publish_btn");
    }

    public static void trackPersonMsgFrom(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "personMsgAty_from_btn");
    }

    public static void trackPersonMsgRefresh(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "personMsgAty_refresh_btn");
    }

    public static void trackPersonMsgSkipClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "personMsgAty_clickSkipAty_btn");
    }

    /**
     * The forget-password press on the login screen is a separate id, loginAty_forget_btn, sent by
     * trackLoginForgetClick, so it is not counted here.
     */
    public static void trackForgetPswBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "forgetPswAty_back_btn");
    }

    public static void trackFindPswClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "forgetPswAty_findPsw_btn");
    }

    /**
     * Each otherHomeAty state action has its own id, so begin-read, list, like, comment, from,
     * picture, detail and head presses are counted one by one.
     */
    public static void trackOtherHomeBeginRead(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "otherHomeAty_stateBeginRead_btn");
    }

    public static void trackOtherHomeBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "otherHomeAty_back_btn");
    }

    public static void trackOtherHomeStateList(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "otherHomeAty_stateList_btn");
    }

    public static void trackOtherHomeStateLike(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "otherHomeAty_stateLike_btn");
    }

    public static void trackOtherHomeStateComment(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "otherHomeAty_stateComment_btn");
    }

    public static void trackOtherHomeStateFrom(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "otherHomeAty_stateFrom_btn");
    }

    public static void trackOtherHomeStateShowPic(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "otherHomeAty_stateShowPic_btn");
    }

    public static void trackOtherHomeStateSkipDetail(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "otherHomeAty_stateSkipDetailAty_btn");
    }

    public static void trackOtherHomeStateHead(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "otherHomeAty_stateHead_btn");
    }

    public static void trackOtherHomeCircleList(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "otherHomeAty_circleList_btn");
    }

    public static void trackOtherHomeCircleAdd(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "otherHomeAty_circleAdd_btn");
    }

    public static void trackOtherHomeAttention(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "otherHomeAty_attention_btn");
    }

    public static void trackSearchResultList(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "searchResultAty_list_btn");
    }

    /**
     * detailAty_ ids cover the detail page's buttons; its delete-dialog ids are also sent by the
     * manga comment delete methods further down, so those counts combine.
     */
    public static void trackDetailHeadClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_head_btn");
    }

    public static void trackDetailShareClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_share_btn");
    }

    public static void trackDetailIntroClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_intro_btn");
    }

    public static void trackDetailSectionClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_section_btn");
    }

    public static void trackDetailRecommendClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_recommend_btn");
    }

    public static void trackDetailExpressionClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_expression_btn");
    }

    public static void trackDetailLikeClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_like_btn");
    }

    public static void trackDetailSkipCircle(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_skipCircle_btn");
    }

    public static void trackDetailReplyClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_reply_btn");
    }

    public static void trackSendCommentClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_sendComment_btn");
    }

    /**
     * sectionDialog_btn counts the dialog, and sectionDialog_section_btn, from
     * trackSectionDialogSection, counts a row pressed in it; recordSectionShow adds a separate
     * _show id for rows shown.
     */
    public static void trackSectionDialogClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_sectionDialog_btn");
    }

    public static void trackSectionDialogSection(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_sectionDialog_section_btn");
    }

    /**
     * offlineDetailAty_ ids are spread across many methods of this class but share one prefix,
     * which collects every offline-detail event.
     */
    public static void trackOfflineSelectAll(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "offlineDetailAty_selectAll_btn");
    }

    public static void trackCircleSearchClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circleFrg_search_btn");
    }

    public static void trackHomeMangaMoreBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "homeMangaMore_back_btn");
    }

    /**
     * Example: modelName "hot", promoteId 7, index 2 gives modelName "hot", promoteId "7",
     * position "hot-2" and position2 "2".
     */
    public static void trackPromoteModelClick(Context context, String modelName, int promoteId, int index) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("modelName", modelName);
        params.put("promoteId", promoteId + "");
        params.put("position", modelName + "-" + index);
        params.put("position2", index + "");
        MobclickAgent.onEvent(context, "mhrs_homeFrg_promoteModel_click", params);
    }

    public static void trackNicknameClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "personalAty_nickname_btn");
    }

    public static void trackRegBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "regAty_back_btn");
    }

    public static void trackCheckUpdateClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfAty_checkUpdate");
    }

    public static void trackCircleAddCircle(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_addCircle_btn");
    }

    public static void trackHomeMangaMoreList(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "homeMangaMore_list_btn");
    }

    public static void trackHomeSearchClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mhrs_homeFrg_search_click");
    }

    public static void trackSexClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "personalAty_sex_btn");
    }

    public static void trackRegLoginClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "regAty_login_btn");
    }

    public static void trackClearCacheClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfAty_clearCache");
    }

    public static void trackCircleBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_back_btn");
    }

    public static void trackLoginBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "loginAty_back_btn");
    }

    /**
     * mhrs_home_gamecenter and mhrs_self_gamecenter, from trackSelfGameCenter, are distinct ids,
     * so game-center entries from the two places count apart.
     */
    public static void trackHomeGameCenter(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mhrs_home_gamecenter");
    }

    public static void trackPrivacyBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "privacyActivity_back_btn");
    }

    public static void trackRegAndLoginClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "regAty_regAndLogin_btn");
    }

    public static void trackDownloadPathClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfAty_downloadPath");
    }

    public static void trackCircleComment(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_comment_btn");
    }

    public static void trackLoginForgetClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "loginAty_forget_btn");
    }

    /**
     * Both arguments are ignored and the enabled flag is never read, so the call behaves the same
     * whether recording is on or off.
     */
    public static void trackHomeModeToggle(Context context, boolean param) {
        // records nothing
    }

    /**
     * Same isOpen format as the reading toggles, under a privacyActivity_ id;
     * trackPrivacyReadHistoryToggle uses the same shape.
     */
    public static void trackPrivacyCollectToggle(Context context, boolean param) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("isOpen", param ? "true" : "false");
        MobclickAgent.onEvent(context, "privacyActivity_collect_btn", params);
    }

    public static void trackScrawlBackDialog(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "scrawlAty_backDialog_btn");
    }

    public static void trackFeedbackClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfAty_feedback");
    }

    public static void trackCircleHead(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_head_btn");
    }

    public static void trackLoginClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "loginAty_login_btn");
    }

    /**
     * The numeric ad id is the only attribute; adId 15 is sent as "15". trackLogoAdShow writes the
     * same key under its show id.
     */
    public static void trackLogoAdClick(Context context, int adId) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("adId", adId + "");
        MobclickAgent.onEvent(context, "mhrs_logoAty_ads_click", params);
    }

    public static void trackPrivacyReadHistoryToggle(Context context, boolean param) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("isOpen", param ? "true" : "false");
        MobclickAgent.onEvent(context, "privacyActivity_readHistory_btn", params);
    }

    public static void trackScrawlBackDialogCancel(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "scrawlAty_backDialog_cancel_btn");
    }

    /**
     * setAty_logout counts the press; the two dialog answers go out as setAty_logout_cancel and
     * setAty_logout_confirm from trackLogoutCancel and trackLogoutConfirm.
     */
    public static void trackLogoutClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "setAty_logout");
    }

    public static void trackCircleIntro(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_intro_btn");
    }

    public static void trackLoginRegClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "loginAty_reg_btn");
    }

    public static void trackLogoAdShow(Context context, int adId) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("adId", adId + "");
        MobclickAgent.onEvent(context, "mhrs_logoAty_ads_show", params);
    }

    public static void trackPublishTopicAddManga(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "publishTopicAty_addManga_btn");
    }

    public static void trackScrawlBackDialogConfirm(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "scrawlAty_backDialog_confirm_btn");
    }

    public static void trackLogoutCancel(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "setAty_logout_cancel");
    }

    public static void trackCircleLike(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_like_btn");
    }

    public static void trackMangaCommentBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mangaComment_back_btn");
    }

    /**
     * Takes a label and a value, but neither is read and no event is built.
     */
    public static void trackLogoEventClick(Context context, String label, String value) {
        // records nothing
    }

    public static void trackPublishTopicAddPic(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "publishTopicAty_addPic_btn");
    }

    /**
     * The colour name is sent as given under colorName, with no emptiness check.
     */
    public static void trackScrawlColor(Context context, String colorName) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("colorName", colorName);
        MobclickAgent.onEvent(context, "scrawlAty_color_btn", params);
    }

    public static void trackLogoutConfirm(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "setAty_logout_confirm");
    }

    public static void trackCircleList(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_list_btn");
    }

    /**
     * Sends detailAty_delDialog_btn, the same literal trackDetailDelDialog sends, so calls of
     * either method add to one count.
     */
    public static void trackMangaCommentDelDialog(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_delDialog_btn");
    }

    public static void trackLogoEventShow(Context context, String label, String value) {
        // records nothing
    }

    public static void trackPublishTopicAt(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "publishTopicAty_at_btn");
    }

    public static void trackScrawlFinish(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "scrawlAty_finish_btn");
    }

    public static void trackPersonInfoClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "setAty_personInfo");
    }

    public static void trackCircleMember(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_member_btn");
    }

    /**
     * Same literal as trackDetailDelDialogCancel, so both methods count together.
     */
    public static void trackMangaCommentDelDialogCancel(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_delDialog_cancel_btn");
    }

    public static void trackSelfDailyClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mhrs_selfFrg_daily_click");
    }

    public static void trackPublishTopicBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "publishTopicAty_back_btn");
    }

    public static void trackScrawlRevocation(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "scrawlAty_revocation_btn");
    }

    public static void trackPrivacySetClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfAty_privacySet");
    }

    public static void trackCirclePublishLoginDialog(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_publishLoginDialog_btn");
    }

    /**
     * Same literal as trackDetailDelDialogConfirm, so both methods count together.
     */
    public static void trackMangaCommentDelDialogConfirm(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_delDialog_confirm_btn");
    }

    public static void trackSelfFriendClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mhrs_selfFrg_firend_click");
    }

    public static void trackPublishTopicDelManga(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "publishTopicAty_delManga_btn");
    }

    public static void trackScrawlSave(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "scrawlAty_save_btn");
    }

    public static void trackReadSetClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "selfAty_readSet");
    }

    public static void trackCirclePublishLoginDialogCancel(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_publishLoginDialog_cancel_btn");
    }

    public static void trackMangaCommentExpression(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mangaComment_expression_btn");
    }

    /**
     * Two attributes: the numeric ad id as decimal text and the description as given. Example:
     * adId 4 with description "x" gives adId "4" and gameDescription "x".
     */
    public static void trackSelfGameAdClick(Context context, int adId, String gameDescription) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("adId", adId + "");
        params.put("gameDescription", gameDescription);
        MobclickAgent.onEvent(context, "mhrs_selfFrg_game_ads_btn", params);
    }

    public static void trackPublishTopicDelPic(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "publishTopicAty_delPic_btn");
    }

    public static void trackScrawlShare(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "scrawlAty_share_btn");
    }

    public static void trackSysMsgBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "sysMsgAty_back_btn");
    }

    public static void trackCirclePublishLoginDialogConfirm(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_publishLoginDialog_confirm_btn");
    }

    public static void trackMangaCommentHead(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mangaComment_head_btn");
    }

    public static void trackSelfMsgClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mhrs_selfFrg_msg_click");
    }

    public static void trackPublishTopicExpress(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "publishTopicAty_express_btn");
    }

    public static void trackSearchBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "searchAty_back_btn");
    }

    /**
     * sysMsgAty_ ids cover back, cancel, delete, edit and select-all as separate events with no
     * attributes.
     */
    public static void trackSysMsgCancel(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "sysMsgAty_cancel_btn");
    }

    public static void trackCirclePublishTopic(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_publishTopic_btn");
    }

    public static void trackMangaCommentLike(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mangaComment_like_btn");
    }

    public static void trackSelfGameCenter(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mhrs_self_gamecenter");
    }

    public static void trackPublishTopicPic(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "publishTopicAty_pic_btn");
    }

    public static void trackSearchClearEdit(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "searchAty_clearEdit_btn");
    }

    public static void trackSysMsgDelete(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "sysMsgAty_del_btn");
    }

    public static void trackCircleReadManga(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_readManga_btn");
    }

    public static void trackMangaCommentPublish(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mangaComment_publish_btn");
    }

    public static void trackModifyProBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "modifyProAty_back_btn");
    }

    public static void trackPublishTopicPublish(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "publishTopicAty_publish_btn");
    }

    public static void trackSearchClearHistory(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "searchAty_clearHistory_btn");
    }

    public static void trackSysMsgEdit(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "sysMsgAty_edit_btn");
    }

    public static void trackCircleShare(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_share_btn");
    }

    public static void trackMangaCommentRefresh(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mangaComment_refresh_btn");
    }

    public static void trackModifyProDelete(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "modifyProAty_del_btn");
    }

    public static void trackPublishTopicRelevanceManga(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "publishTopicAty_relevanceManga_btn");
    }

    public static void trackSearchHistoryList(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "searchAty_historyList_btn");
    }

    public static void trackSysMsgSelectAll(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "sysMsgAty_selectAll_btn");
    }

    public static void trackCircleShowPic(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_showPic_btn");
    }

    public static void trackMangaCommentReply(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mangaComment_reply_btn");
    }

    public static void trackModifyProModify(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "modifyProAty_modify_btn");
    }

    public static void trackRankBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "rankAty_back_btn");
    }

    public static void trackSearchHotSearch(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "searchAty_hotSearch_btn");
    }

    /**
     * thirdName is the platform text as the caller passes it, and isBind is written as "true" or
     * "false". Example: thirdName "X" with isBind true gives thirdName "X", isBind "true".
     */
    public static void trackThirdBind(Context context, String thirdName, boolean isBind) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("thirdName", thirdName);
        params.put("isBind", isBind ? "true" : "false");
        MobclickAgent.onEvent(context, "thirdBind_btn", params);
    }

    public static void trackCircleSign(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_sign_btn");
    }

    public static void trackMangaListBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mangaList_back_btn");
    }

    public static void trackMsgBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "msgAty_back_btn");
    }

    public static void trackRankList(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "rankAty_list_btn");
    }

    public static void trackSearchPublicTopicMember(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "searchAty_publicTopicMember_btn");
    }

    /**
     * Uses the same thirdName key as trackThirdBind, so binding and login events can be matched by
     * platform value.
     */
    public static void trackThirdLogin(Context context, String thirdName) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("thirdName", thirdName);
        MobclickAgent.onEvent(context, "thirdLogin_btn", params);
    }

    /**
     * skipType is always sent as decimal text. Values 1 through 8 each add one fixed skipTypeIntro
     * text, and any other value, such as 0 or 9, sends skipType alone. Example: skipType 3 sends
     * skipType "3" and the third intro text.
     */
    public static void trackClassifyMangaClick(Context context, int skipType) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("skipType", skipType + "");
        // The branches test distinct values, so at most one skipTypeIntro entry is added per call.
        if (skipType == 1) {
            params.put("skipTypeIntro", "\u8df3\u8f6c\u81f3\u5185\u7f6e\u6d4f\u89c8\u5668");
        } else if (skipType == 2) {
            params.put("skipTypeIntro", "\u8df3\u8f6c\u7b2c\u4e09\u53d1\u6d4f\u89c8\u5668");
        } else if (skipType == 3) {
            params.put("skipTypeIntro", "\u72ec\u5bb6\u9996\u53d1\u9875\u9762");
        } else if (skipType == 4) {
            params.put("skipTypeIntro", "\u6700\u8fd1\u66f4\u65b0\u9875\u9762");
        } else if (skipType == 5) {
            params.put("skipTypeIntro", "\u5206\u7c7b\u9875\u9762(\u666e\u901a)");
        } else if (skipType == 6) {
            params.put("skipTypeIntro", "\u65b0\u756a\u6536\u5f55\u9875\u9762");
        } else if (skipType == 7) {
            params.put("skipTypeIntro", "\u6392\u884c\u7248");
        } else if (skipType == 8) {
            params.put("skipTypeIntro", "\u5df2\u5b8c\u7ed3");
        }
        // Reached for every skipType, so the event goes out with one or two attributes.
        MobclickAgent.onEvent(context, "classifyFrg_manga_btn", params);
    }

    public static void trackMangaListList(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "mangaList_list_btn");
    }

    public static void trackMsgPersonalMsg(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "msgAty_personalMsg_btn");
    }

    public static void trackReadAtySetBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAtySet_back_btn");
    }

    public static void trackSearchCircleList(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "searchAty_searchCircleList_btn");
    }

    public static void trackTopicCommentAtyBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicComment_back_btn");
    }

    public static void trackContentShareBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "contentShareAty_back_btn");
    }

    public static void trackMemberAttention(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "memberAty_attention_btn");
    }

    public static void trackMsgSysMsg(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "msgAty_sysMsg_btn");
    }

    /**
     * readAtySet_ toggles all use the isOpen format; readAtySet_reset_btn, sent by
     * trackReadAtySetReset, carries no value.
     */
    public static void trackBottomInfoToggle(Context context, boolean param) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("isOpen", param ? "true" : "false");
        MobclickAgent.onEvent(context, "readAtySet_bottomInfo_btn", params);
    }

    public static void trackSearchMangaList(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "searchAty_searchMangaList_btn");
    }

    public static void trackTopicCommentAtyExpression(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicComment_expression_btn");
    }

    public static void trackContentShare(Context context, String sharePlatName) {
        // Combined gate: the body runs only while enabled is true and StringUtils.isEmpty reports
        // the platform name as not empty, so a share with no platform name sends nothing instead
        // of an event with a blank attribute.
        if (enabled && !StringUtils.isEmpty(sharePlatName)) {
            Map<String, String> params = new HashMap<>();
            params.put("sharePlatName", sharePlatName);
            MobclickAgent.onEvent(context, "contentShareAty_share_btn", params);
        }
    }

    public static void trackMemberBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "memberAty_back_btn");
    }

    public static void trackOfflineBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "offlineDetailAty_back_btn");
    }

    public static void trackChapterToggle(Context context, boolean param) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("isOpen", param ? "true" : "false");
        MobclickAgent.onEvent(context, "readAtySet_chapter_btn", params);
    }

    public static void trackSearchRelevanceMangaList(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "searchAty_searchRelevanceMangaList_btn");
    }

    public static void trackTopicCommentAtyLike(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicComment_like_btn");
    }

    public static void trackDetailBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_back_btn");
    }

    public static void trackMemberChangeTypeAttention(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "memberAty_changeTypeAttention_btn");
    }

    /**
     * The cancel and confirm answers of the offline dialog are separate ids;
     * trackOfflineDialogConfirm sends the other.
     */
    public static void trackOfflineDialogCancel(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "offlineDetailAty_dialog_cancel_btn");
    }

    public static void trackClipWhiteToggle(Context context, boolean param) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("isOpen", param ? "true" : "false");
        MobclickAgent.onEvent(context, "readAtySet_clipWhite_btn", params);
    }

    public static void trackSearchClick(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "searchAty_search_btn");
    }

    public static void trackTopicCommentAtyPublish(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicComment_publish_btn");
    }

    public static void trackDetailCollect(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_collect_btn");
    }

    public static void trackMemberChangeTypeFans(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "memberAty_changeTypeFans_btn");
    }

    public static void trackOfflineDialogConfirm(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "offlineDetailAty_dialog_confirm_btn");
    }

    public static void trackFilterEpisodeToggle(Context context, boolean param) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("isOpen", param ? "true" : "false");
        MobclickAgent.onEvent(context, "readAtySet_filterEpisode_btn", params);
    }

    public static void trackSearching(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "searchAty_searching_btn");
    }

    public static void trackTopicCommentAtyReply(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicComment_reply_btn");
    }

    public static void trackDetailDelDialog(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_delDialog_btn");
    }

    /**
     * The plain changeType id is sent alone; the attention and fans variants are separate ids from
     * their own methods, so the three never add up into one count.
     */
    public static void trackMemberChangeType(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "memberAty_changeType_btn");
    }

    public static void trackOfflineDownloadMore(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "offlineDetailAty_downloadMore_btn");
    }

    public static void trackHideKeyboardToggle(Context context, boolean param) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("isOpen", param ? "true" : "false");
        MobclickAgent.onEvent(context, "readAtySet_hideKeyboard_btn", params);
    }

    public static void trackSearchSkipOtherHome(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "searchAty_skipOtherHomeAty_btn");
    }

    public static void trackTopicDetailAttention(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicDetail_attention_btn");
    }

    public static void trackDetailDelDialogCancel(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_delDialog_cancel_btn");
    }

    public static void trackMemberSearch(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "memberAty_search_btn");
    }

    public static void trackOfflineEdit(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "offlineDetailAty_edit_btn");
    }

    public static void trackReadAtySetReset(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "readAtySet_reset_btn");
    }

    public static void trackSearchSkipResult(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "searchAty_skipSearchResult_btn");
    }

    public static void trackTopicDetailBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicDetail_back_btn");
    }

    public static void trackDetailDelDialogConfirm(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_delDialog_confirm_btn");
    }

    public static void trackMemberSkipOther(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "memberAty_skipOtherAty_btn");
    }

    public static void trackOfflineListModifyState(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "offlineDetailAty_list_modifyState_btn");
    }

    public static void trackScrawlToggle(Context context, boolean param) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("isOpen", param ? "true" : "false");
        MobclickAgent.onEvent(context, "readAtySet_scrawl_btn", params);
    }

    public static void trackSearchTopicComment(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "searchAty_topicComment_btn");
    }

    public static void trackTopicCommentDelDialog(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicDetail_commentDelDialog_btn");
    }

    public static void trackDetailDownload(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "detailAty_download_btn");
    }

    /**
     * Same four attributes and format as trackHotCircleAdShow under the click id, so shows and
     * clicks of one position carry matching values.
     */
    public static void trackHotCircleAdClick(Context context, final int pageIndex, String name, int index) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("bannerId", pageIndex + "");
        params.put("position", pageIndex + "-" + index);
        params.put("position2", index + "");
        params.put("adId", name + "-" + index);
        MobclickAgent.onEvent(context, "mhrs_circleFrg_hotcircle_ads_click", params);
    }

    public static void trackOfflineListRead(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "offlineDetailAty_list_read_btn");
    }

    public static void trackSysStateToggle(Context context, boolean param) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("isOpen", param ? "true" : "false");
        MobclickAgent.onEvent(context, "readAtySet_sysState_btn", params);
    }

    public static void trackSearchTopicLike(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "searchAty_topicLike_btn");
    }

    public static void trackTopicCommentDelCancel(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "topicDetail_commentDelDialog_cancel_btn");
    }

    public static void trackVoicePageToggle(Context context, boolean param) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("isOpen", param ? "true" : "false");
        MobclickAgent.onEvent(context, "readAtySet_voicePage_btn", params);
    }

    /**
     * label is not read; no event is built whatever the enabled flag holds.
     */
    public static void trackClassifyTabClick(Context context, String label) {
        // records nothing
    }

    public static void trackClassifyTabShow(Context context, String label) {
        // records nothing
    }

    public static void trackGameDetailGiftCenter(Context context, String giftName) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("giftName", giftName);
        MobclickAgent.onEvent(context, "mhrs_gameDetail_giftCenter", params);
    }

    public static void trackFriendBack(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "friend_back_btn");
    }

    /**
     * One event id for all tabs, so a tab is told apart only by the tabName value, passed through
     * unchanged.
     */
    public static void trackHomeTabClick(Context context, String tabName) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("tabName", tabName);
        MobclickAgent.onEvent(context, "homeAty_tab_btn", params);
    }

    /**
     * Takes a model and title but sends nothing, unlike trackMangaModelClick, which sends
     * modelName and positions.
     */
    public static void trackMangaModelShow(Context context, String model, String title) {
        // records nothing
    }

    public static void trackHomePullRefresh(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "homeFrg_pull_refresh_btn");
    }

    /**
     * A detail page has shown its header; the manga or book name is sent under "name".
     */
    public static void trackDetailShow(Context context, String name) {
        // Same early return as the other recorders, so no map is built while recording is off.
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        // The title goes in unchanged under the same "name" key that trackDetailRead and
        // recordSectionShow use, so the three events can be lined up by title.
        params.put("name", name);
        MobclickAgent.onEvent(context, "detailAty_show", params);
    }

    /**
     * The read button of a book detail page; the book name is sent under "name".
     */
    public static void trackDetailRead(Context context, String name) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        // A separate id from detailAty_show, so showing a page and pressing read are counted apart
        // even for the same name.
        MobclickAgent.onEvent(context, "detailAty_read_btn", params);
    }

    public static void trackOfflineDeleteAll(Context context) {
        if (!enabled) return;
        MobclickAgent.onEvent(context, "offlineDetailAty_deleteAll_btn");
    }

    /**
     * The publish button of a circle, pressed before the real-name check passed.
     */
    public static void trackCirclePublishUnverified(Context context) {
        // No attributes; the id differs from circle_publishTopic_btn sent by
        // trackCirclePublishTopic, so the two cases are counted separately.
        if (!enabled) return;
        MobclickAgent.onEvent(context, "circle_publishUnverified_btn");
    }

    /**
     * A login request has been answered by the server; "third" tells a third-party login from an
     * account login.
     */
    public static void trackLoginDone(Context context, boolean isThird) {
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        // String.valueOf on a boolean gives "true" or "false", the same text the toggle methods
        // produce with their conditional.
        params.put("third", String.valueOf(isThird));
        MobclickAgent.onEvent(context, "loginAty_login_done", params);
    }

    /**
     * A section row of the detail section dialog has been shown; the manga name and the section
     * name are sent under "name" and "section".
     */
    public static void recordSectionShow(Context context, String mangaName, String sectionName) {
        // Both values go in as given. Example: mangaName "A" and sectionName "Ch 1" give name "A"
        // and section "Ch 1".
        if (!enabled) return;
        Map<String, String> params = new HashMap<>();
        params.put("name", mangaName);
        params.put("section", sectionName);
        // Ends in _show rather than _btn, which keeps row impressions apart from row presses sent
        // by trackSectionDialogSection.
        MobclickAgent.onEvent(context, "detailAty_sectionDialog_section_show", params);
    }

    /**
     * A post of the circle page's hot post list has been opened.
     */
    public static void recordHotPostClick(Context context) {
        if (!enabled) return;
        // The item id sits beside the other circleFrg_hottopic_ ids, so opening a post counts
        // apart from presses on its like, comment or head.
        MobclickAgent.onEvent(context, "circleFrg_hottopic_item_btn");
    }
}
