/*
 * Sends ad-tracking analytics events and prepares ad-place request data. Each public
 * logShow/logAdd/logClick wrapper chooses an event name ("showAd", "addAdEvent", "clickAd" and so
 * on) and a position label. It passes them to one of the private builders, which fill a parameter
 * map with adId, optional adPosition, adDesc, vendorName and today's date. sendEvent then forwards
 * that map first to AdsRequestLog and then to Umeng's MobclickAgent. The builders do nothing
 * unless the class-wide logActive flag is set. The Firebase calls that some wrappers make first
 * are not gated by logActive. The remaining helpers build and join the ad-place parameter lists
 * used for integrated-platform ads, and sort an ad list by a parallel array of values.
 */
package com.soltetia.cartoon.common.third;

import android.content.Context;

import com.soltetia.cartoon.activities.game.GameCenterHomeActivity;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.fragments.CircleFragment;
import com.soltetia.cartoon.fragments.HomeFragment;
import com.soltetia.cartoon.module.log.AdsRequestLog;
import com.soltetia.cartoon.module.log.LogRecordClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

public class DplusAdCountUtil {
	/**
	 * Read once, when the class is first initialised, from LogRecordClient. Because it is static
	 * final, a later change to the client's log setting has no effect on this class until the
	 * process restarts.
	 */
	public static final boolean logActive = LogRecordClient.getInstance().isLogActive();

	/**
	 * Stamped as "date" on every ad event map. It returns today's date from TimerUtil, passed
	 * through StringUtils.toStringSafe so the map value is a String.
	 */
	public static String getDateText() {
		return StringUtils.toStringSafe(TimerUtil.getTodayDate());
	}

	public static String toSafeString(String value) {
		return StringUtils.toStringSafe(value);
	}

	/**
	 * Central sink for the map-based events. AdsRequestLog receives every event, even when context
	 * is null. Only the Umeng call needs a non-null context, so a null context records the event
	 * locally but sends nothing to Umeng. This method does not check logActive itself, so callers
	 * that skip the builders (logInstalled, logInstalling) always send.
	 */
	public static void sendEvent(Context context, String eventName, Map<String, Object> params) {
		AdsRequestLog.logAdsRequest(eventName, params);
		if (context == null) {
			return;
		}
		MobclickAgent.onEventObject(context, eventName, params);
	}

	/**
	 * Same map as the position builders but with no adPosition key at all, for ads shown outside
	 * any named slot.
	 */
	private static void logNoPositionAdEvent(Context context, String eventName, String adId, String adDesc, String vendorName) {
		if (!logActive) {
			return;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("adId", adId);
		params.put("adDesc", adDesc);
		params.put("vendorName", toSafeString(vendorName));
		params.put("date", getDateText());
		sendEvent(context, eventName, params);
	}

	/**
	 * Used by slots that have a single fixed position, and by the download/install and generic
	 * events whose position string comes from the caller unchanged.
	 */
	private static void logPositionAdEvent(Context context, String eventName, String adId, String adPosition, String adDesc, String vendorName) {
		if (!logActive) {
			return;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("adId", adId);
		params.put("adPosition", adPosition);
		params.put("adDesc", adDesc);
		params.put("vendorName", toSafeString(vendorName));
		params.put("date", getDateText());
		sendEvent(context, eventName, params);
	}

	/**
	 * Composes the position from a slot key and a list index. For example, key "homeBanner" with
	 * index 2 gives adPosition "homeBanner-2". The index is not range-checked, so a negative index
	 * yields labels such as "homeBanner--1".
	 */
	private static void logIndexPositionAdEvent(Context context, String eventName, String adId, String positionKey, int index, String adDesc, String vendorName) {
		if (!logActive) {
			return;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("adId", adId);
		params.put("adPosition", positionKey + "-" + index);
		params.put("adDesc", adDesc);
		params.put("vendorName", toSafeString(vendorName));
		params.put("date", getDateText());
		sendEvent(context, eventName, params);
	}

	/**
	 * Same map as logIndexPositionAdEvent, but it hands the composed position back to the caller.
	 * When logActive is false it sends nothing and returns "", so callers must accept an empty
	 * position.
	 */
	private static String logIndexPositionClick(Context context, String eventName, String adId, String positionKey, int index, String adDesc, String vendorName) {
		if (!logActive) {
			return "";
		}
		Map<String, Object> params = new HashMap<>();
		params.put("adId", adId);
		params.put("adPosition", positionKey + "-" + index);
		params.put("adDesc", adDesc);
		params.put("vendorName", toSafeString(vendorName));
		params.put("date", getDateText());
		sendEvent(context, eventName, params);
		// Reads back the value stored above, which always equals positionKey + "-" + index; e.g.
		// "circleBanner" and 0 give "circleBanner-0".
		return params.get("adPosition").toString();
	}

	/**
	 * Position label has the fixed prefix "top-" followed by the caller's section and the index.
	 * For example, section "week" with index 4 gives "top-week-4". A null section becomes the text
	 * "null" through string concatenation.
	 */
	private static void logSectionIndexPositionAdEvent(Context context, String eventName, String adId, String section, int index, String adDesc, String vendorName) {
		if (!logActive) {
			return;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("adId", adId);
		params.put("adPosition", "top-" + section + "-" + index);
		params.put("adDesc", adDesc);
		params.put("vendorName", toSafeString(vendorName));
		params.put("date", getDateText());
		sendEvent(context, eventName, params);
	}

	/** 开屏广告 */
	public static void logShowStartupSplash(Context context, String adId, String adDesc, String vendorName) {
		// The Firebase event fires before the logActive check inside the builder runs, so it is
		// sent even when Umeng logging is off.
		FireBaseEventUtil.logNativeShowKp(adId, vendorName);
		logPositionAdEvent(context, "showAd", adId, "startupSplash", adDesc, vendorName);
	}

	public static void logAddStartupSplash(Context context, String adId, String adDesc, String vendorName) {
		logPositionAdEvent(context, "addAdEvent", adId, "startupSplash", adDesc, vendorName);
	}

	public static void logClickStartupSplash(Context context, String adId, String adDesc, String vendorName) {
		FireBaseEventUtil.logNativeClickKp(adId, vendorName);
		logPositionAdEvent(context, "clickAd", adId, "startupSplash", adDesc, vendorName);
	}

	/** 首页banner */
	public static void logShowHomeBanner(Context context, String adId, int index, String adDesc, String vendorName) {
		// Only this wrapper passes adId through toStringSafe before the Firebase call; the
		// matching click wrapper passes it unchanged.
		FireBaseEventUtil.logNativeShowJd(StringUtils.toStringSafe(adId), vendorName);
		logIndexPositionAdEvent(context, "showAd", adId, "homeBanner", index, adDesc, vendorName);
	}

	public static void logAddHomeBanner(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "addAdEvent", adId, "homeBanner", index, adDesc, vendorName);
	}

	/**
	 * Returns the composed position, e.g. index 3 gives "homeBanner-3", or "" when logActive is
	 * false; the Firebase click is sent either way.
	 */
	public static String clickHomeBanner(Context context, String adId, int index, String adDesc, String vendorName) {
		FireBaseEventUtil.logNativeClickJd(adId, vendorName);
		return logIndexPositionClick(context, "clickAd", adId, "homeBanner", index, adDesc, vendorName);
	}

	/** 热帖 */
	public static void logShowHotPosts(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "showAd", adId, "hotPosts", index, adDesc, vendorName);
	}

	public static void logAddHotPosts(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "addAdEvent", adId, "hotPosts", index, adDesc, vendorName);
	}

	/**
	 * Hot-post events log only through Umeng and AdsRequestLog; none of the three hot-post
	 * wrappers makes a Firebase call.
	 */
	public static void logClickHotPosts(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "clickAd", adId, "hotPosts", index, adDesc, vendorName);
	}

	/** 首页 top10 */
	public static void logShowHomeTop10(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "showAd", adId, "homeTop10", index, adDesc, vendorName);
	}

	public static void logAddHomeTop10(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "addAdEvent", adId, "homeTop10", index, adDesc, vendorName);
	}

	public static void logClickHomeTop10(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "clickAd", adId, "homeTop10", index, adDesc, vendorName);
	}

	/** 广场 banner */
	public static void logShowCircleBanner(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "showAd", adId, "circleBanner", index, adDesc, vendorName);
	}

	public static void logAddCircleBanner(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "addAdEvent", adId, "circleBanner", index, adDesc, vendorName);
	}

	/**
	 * Returns "circleBanner-<index>", or "" when logActive is false; unlike the home banner, no
	 * Firebase event is sent.
	 */
	public static String clickCircleBanner(Context context, String adId, int index, String adDesc, String vendorName) {
		return logIndexPositionClick(context, "clickAd", adId, "circleBanner", index, adDesc, vendorName);
	}

	/** 帖子列表 */
	public static void logShowPostList(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "showAd", adId, "postList", index, adDesc, vendorName);
	}

	public static void logAddPostList(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "addAdEvent", adId, "postList", index, adDesc, vendorName);
	}

	public static void logClickPostList(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "clickAd", adId, "postList", index, adDesc, vendorName);
	}

	/** 游戏banner */
	public static void logShowGameBanner(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "showAd", adId, "gameBanner", index, adDesc, vendorName);
	}

	public static void logAddGameBanner(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "addAdEvent", adId, "gameBanner", index, adDesc, vendorName);
	}

	/**
	 * Returns "gameBanner-<index>", or "" when logging is off.
	 */
	public static String clickGameBanner(Context context, String adId, int index, String adDesc, String vendorName) {
		return logIndexPositionClick(context, "clickAd", adId, "gameBanner", index, adDesc, vendorName);
	}

	public static void logShowMangaDetail(Context context, String adId, String adDesc, String vendorName) {
		FireBaseEventUtil.logNativeShowXq(StringUtils.toStringSafe(adId), vendorName);
		logPositionAdEvent(context, "showAd", adId, "mangaDetail", adDesc, vendorName);
	}

	public static void logAddMangaDetail(Context context, String adId, String adDesc, String vendorName) {
		logPositionAdEvent(context, "addAdEvent", adId, "mangaDetail", adDesc, vendorName);
	}

	public static void logClickMangaDetail(Context context, String adId, String adDesc, String vendorName) {
		FireBaseEventUtil.logNativeClickXq(adId, vendorName);
		logPositionAdEvent(context, "clickAd", adId, "mangaDetail", adDesc, vendorName);
	}

	/**
	 * Regular and hot comment shows both report the same Firebase show event, logNativeShowPl.
	 * They are told apart only by the Umeng position key.
	 */
	public static void logShowMangaDetailComments(Context context, String adId, int index, String adDesc, String vendorName) {
		FireBaseEventUtil.logNativeShowPl(adId, vendorName);
		logIndexPositionAdEvent(context, "showAd", adId, "mangaDetailComments", index, adDesc, vendorName);
	}

	public static void logAddMangaDetailComments(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "addAdEvent", adId, "mangaDetailComments", index, adDesc, vendorName);
	}

	public static void logClickMangaDetailComments(Context context, String adId, int index, String adDesc, String vendorName) {
		FireBaseEventUtil.logNativeClickPl(adId, vendorName);
		logIndexPositionAdEvent(context, "clickAd", adId, "mangaDetailComments", index, adDesc, vendorName);
	}

	public static void logShowMangaDetailHotComments(Context context, String adId, int index, String adDesc, String vendorName) {
		FireBaseEventUtil.logNativeShowPl(adId, vendorName);
		logIndexPositionAdEvent(context, "showAd", adId, "mangaDetailHotComments", index, adDesc, vendorName);
	}

	public static void logAddMangaDetailHotComments(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "addAdEvent", adId, "mangaDetailHotComments", index, adDesc, vendorName);
	}

	/**
	 * Hot-comment clicks send no Firebase event, while regular comment clicks do.
	 */
	public static void logClickMangaDetailHotComments(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "clickAd", adId, "mangaDetailHotComments", index, adDesc, vendorName);
	}

	public static void logShowReadingLastPage(Context context, String adId, String adDesc, String vendorName) {
		FireBaseEventUtil.logNativeShowYd(adId, vendorName);
		logPositionAdEvent(context, "showAd", adId, "readingLastPage", adDesc, vendorName);
	}

	public static void logAddReadingLastPage(Context context, String adId, String adDesc, String vendorName) {
		logPositionAdEvent(context, "addAdEvent", adId, "readingLastPage", adDesc, vendorName);
	}

	public static void logClickReadingLastPage(Context context, String adId, String adDesc, String vendorName) {
		FireBaseEventUtil.logNativeClickYd(adId, vendorName);
		logPositionAdEvent(context, "clickAd", adId, "readingLastPage", adDesc, vendorName);
	}

	public static void logShowReadingRecommend(Context context, String adId, String adDesc, String vendorName) {
		FireBaseEventUtil.logNativeShowTj(adId, vendorName);
		logPositionAdEvent(context, "showAd", adId, "readingRecommend", adDesc, vendorName);
	}

	public static void logAddReadingRecommend(Context context, String adId, String adDesc, String vendorName) {
		logPositionAdEvent(context, "addAdEvent", adId, "readingRecommend", adDesc, vendorName);
	}

	public static void logClickReadingRecommend(Context context, String adId, String adDesc, String vendorName) {
		FireBaseEventUtil.logNativeClickTj(adId, vendorName);
		logPositionAdEvent(context, "clickAd", adId, "readingRecommend", adDesc, vendorName);
	}

	/**
	 * Ranking-list slots take their section from the caller; the three top wrappers differ only in
	 * event name.
	 */
	public static void logShowTop(Context context, String adId, String section, int index, String adDesc, String vendorName) {
		logSectionIndexPositionAdEvent(context, "showAd", adId, section, index, adDesc, vendorName);
	}

	public static void logAddTop(Context context, String adId, String section, int index, String adDesc, String vendorName) {
		logSectionIndexPositionAdEvent(context, "addAdEvent", adId, section, index, adDesc, vendorName);
	}

	public static void logClickTop(Context context, String adId, String section, int index, String adDesc, String vendorName) {
		logSectionIndexPositionAdEvent(context, "clickAd", adId, section, index, adDesc, vendorName);
	}

	/**
	 * Parameter order here is adDesc before index, unlike the other indexed wrappers. Swapped
	 * arguments would still compile only if the types also matched, so check call sites when
	 * editing.
	 */
	public static void logShowMine(Context context, String adId, String adDesc, int index, String vendorName) {
		logIndexPositionAdEvent(context, "showAd", adId, "mine", index, adDesc, vendorName);
	}

	public static void logClickMine(Context context, String adId, String adDesc, int index, String vendorName) {
		logIndexPositionAdEvent(context, "clickAd", adId, "mine", index, adDesc, vendorName);
	}

	public static void logShowPostDetail(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "showAd", adId, "postDetail", index, adDesc, vendorName);
	}

	public static void logAddPostDetail(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "addAdEvent", adId, "postDetail", index, adDesc, vendorName);
	}

	public static void logClickPostDetail(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "clickAd", adId, "postDetail", index, adDesc, vendorName);
	}

	public static void logShowPostDetailMore(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "showAd", adId, "postDetailMore", index, adDesc, vendorName);
	}

	public static void logAddPostDetailMore(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "addAdEvent", adId, "postDetailMore", index, adDesc, vendorName);
	}

	public static void logClickPostDetailMore(Context context, String adId, int index, String adDesc, String vendorName) {
		logIndexPositionAdEvent(context, "clickAd", adId, "postDetailMore", index, adDesc, vendorName);
	}

	/**
	 * Download and install lifecycle events. They take the caller's full position string as-is,
	 * with no index appended.
	 */
	public static void logDownloadAd(Context context, String adId, String adPosition, String adDesc, String vendorName) {
		logPositionAdEvent(context, "downloadAd", adId, adPosition, adDesc, vendorName);
	}

	public static void logDownloadAdFinish(Context context, String adId, String adPosition, String adDesc, String vendorName) {
		logPositionAdEvent(context, "downloadAdFinish", adId, adPosition, adDesc, vendorName);
	}

	public static void logInstallAd(Context context, String adId, String adPosition, String adDesc, String vendorName) {
		logPositionAdEvent(context, "installAd", adId, adPosition, adDesc, vendorName);
	}

	public static void logInstallAdFinish(Context context, String adId, String adPosition, String adDesc, String vendorName) {
		logPositionAdEvent(context, "installAdFinish", adId, adPosition, adDesc, vendorName);
	}

	/**
	 * Generic show/add/click for positions not covered by a dedicated wrapper; the caller supplies
	 * the whole adPosition text.
	 */
	public static void logShowAd(Context context, String adId, String adPosition, String adDesc, String vendorName) {
		logPositionAdEvent(context, "showAd", adId, adPosition, adDesc, vendorName);
	}

	public static void logAddAd(Context context, String adId, String adPosition, String adDesc, String vendorName) {
		logPositionAdEvent(context, "addAdEvent", adId, adPosition, adDesc, vendorName);
	}

	public static void logClickAd(Context context, String adId, String adPosition, String adDesc, String vendorName) {
		logPositionAdEvent(context, "clickAd", adId, adPosition, adDesc, vendorName);
	}

	/**
	 * Records an add event without an adPosition key, through logNoPositionAdEvent.
	 */
	public static void logAddNoPosition(Context context, String adId, String adDesc, String vendorName) {
		logNoPositionAdEvent(context, "addAdEvent", adId, adDesc, vendorName);
	}

	/**
	 * 记录横竖屏切换
	 */
	public static void logChangeOrientation(Context context, int orientation) {
		// This method checks logActive itself because it builds its own map instead of using a
		// builder.
		if (!logActive){
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		// Only 0 and 1 are mapped, to "horizontal" and "vertical". Any other value leaves the map
		// empty, and the event is still sent with no orientation parameter.
		if (orientation == 0) {
			params.put("orientation", "horizontal");
		} else if (orientation == 1) {
			params.put("orientation", "vertical");
		}
		// Goes straight to Umeng rather than through sendEvent, so this event is not recorded by
		// AdsRequestLog.
		MobclickAgent.onEventObject(context, "changeOrientation", params);
	}

	/**
	 * adType 1 routes to hot posts and 2 to the post list. Any other value logs nothing and gives
	 * no error.
	 */
	public static void logAddByType(int adType, Context context, String adId, int index, String adDesc, String vendorName) {
		if (adType == 1) {
			logAddHotPosts(context, adId, index, adDesc, vendorName);
		} else if (adType == 2) {
			logAddPostList(context, adId, index, adDesc, vendorName);
		}
	}

	public static void logShowByType(int adType, Context context, String adId, int index, String adDesc, String vendorName) {
		if (adType == 1) {
			logShowHotPosts(context, adId, index, adDesc, vendorName);
		} else if (adType == 2) {
			logShowPostList(context, adId, index, adDesc, vendorName);
		}
	}

	/**
	 * Picks the banner slot by the simple class name of the hosting screen: HomeFragment,
	 * CircleFragment or GameCenterHomeActivity. An unmatched name logs nothing. clazzName must be
	 * non-null, since equals is called on it.
	 */
	public static void logAddByFragment(Context context, String adId, int index, String adDesc, String vendorName, String clazzName) {
		if (clazzName.equals(HomeFragment.class.getSimpleName())) {
			logAddHomeBanner(context, adId, index, adDesc, vendorName);
		} else if (clazzName.equals(CircleFragment.class.getSimpleName())) {
			logAddCircleBanner(context, adId, index, adDesc, vendorName);
		} else if (clazzName.equals(GameCenterHomeActivity.class.getSimpleName())) {
			logAddGameBanner(context, adId, index, adDesc, vendorName);
		}
	}

	/**
	 * Same name-to-slot mapping as logAddByFragment, for show events; it must stay in step with
	 * the add and click dispatchers.
	 */
	public static void logShowByFragment(Context context, String adId, int index, String adDesc, String vendorName, String clazzName) {
		if (clazzName.equals(HomeFragment.class.getSimpleName())) {
			logShowHomeBanner(context, adId, index, adDesc, vendorName);
		} else if (clazzName.equals(CircleFragment.class.getSimpleName())) {
			logShowCircleBanner(context, adId, index, adDesc, vendorName);
		} else if (clazzName.equals(GameCenterHomeActivity.class.getSimpleName())) {
			logShowGameBanner(context, adId, index, adDesc, vendorName);
		}
	}

	/**
	 * Returns the position from the matching click wrapper, e.g. "circleBanner-1". It returns ""
	 * both for an unmatched class name and when logActive is false, so callers cannot tell these
	 * cases apart.
	 */
	public static String clickByFragment(Context context, String adId, int index, String adDesc, String vendorName, String clazzName) {
		if (clazzName.equals(HomeFragment.class.getSimpleName())) {
			return clickHomeBanner(context, adId, index, adDesc, vendorName);
		} else if (clazzName.equals(CircleFragment.class.getSimpleName())) {
			return clickCircleBanner(context, adId, index, adDesc, vendorName);
		} else if (clazzName.equals(GameCenterHomeActivity.class.getSimpleName())) {
			return clickGameBanner(context, adId, index, adDesc, vendorName);
		}
		return "";
	}

	/**
	 * Not gated by logActive: the install status is always sent through sendEvent, with the int
	 * stored boxed under "googlePluginFromStore".
	 */
	public static void logInstalled(Context context, int googlePluginFromStore) {
		Map<String, Object> params = new HashMap<>();
		params.put("googlePluginFromStore", googlePluginFromStore);
		sendEvent(context, "installed", params);
	}

	/**
	 * Same map and ungated path as logInstalled, under the event name "installing".
	 */
	public static void logInstalling(Context context, int googlePluginFromStore) {
		Map<String, Object> params = new HashMap<>();
		params.put("googlePluginFromStore", googlePluginFromStore);
		sendEvent(context, "installing", params);
	}

	/**
	 * Turns the configured ad list into the parameter maps used for a platform ad request. When
	 * StringUtils.isEmpty reports the list empty, it returns null rather than an empty list, so
	 * callers must handle null.
	 */
	public static ArrayList<HashMap<String, Object>> buildAdPlaceList(ArrayList<AdEntity.Ad.Ads> ads) {
		if (StringUtils.isEmpty(ads)) {
			return null;
		}
		ArrayList<HashMap<String, Object>> adplaces = new ArrayList<>();
		for (AdEntity.Ad.Ads item : ads) {
			// Only the leading run of integrated entries (flag == 1) is used; the first
			// non-integrated entry ends the loop. For flags [1, 1, 0, 1], at most the first two
			// entries produce maps and the last is never examined.
			if (item.getIsIntergrated() == 1) {
				HashMap<String, Object> adplace_id = ManyPlatformUtil.buildAdPlaceParams(
						item.getVendor(), item.getVendorPid(), item.getWidth(), item.getHeight());
				// Entries for which ManyPlatformUtil returns null are dropped, so the result can
				// be shorter than the integrated run, or empty.
				if (adplace_id != null) {
					adplaces.add(adplace_id);
				}
			} else {
				break;
			}
		}
		return adplaces;
	}

	/**
	 * Joins each map's "adplace_id" value with commas and no trailing separator. For example, ids
	 * 11 and 12 give "11,12". A null or empty list gives "". A map without that key contributes
	 * whatever toStringSafe returns for null.
	 */
	public static String joinAdPlaceIds(ArrayList<HashMap<String, Object>> adList) {
		String adplace = "";
		if (adList == null || adList.size() == 0) {
			return adplace;
		}
		for (int i = 0; i < adList.size(); i++) {
			if (i != 0) {
				adplace += ",";
			}
			adplace += StringUtils.toStringSafe(adList.get(i).get("adplace_id"));
		}
		return adplace;
	}

	/**
	 * The ad place id an integrated (platform) material came back with, or "" for no material.
	 */
	public static String getPlatformPid(MangaPlatformAdBean.MaterialBean material) {
		// A null material yields ""; otherwise the material's adplace_id passes through
		// toSafeString.
		return material == null ? "" : toSafeString(material.getAdplace_id());
	}

	/**
	 * 按 val 值给广告 adplaces 排升序
	 */
	public static void sortAdsByValue(int[] val, ArrayList<AdEntity.Ad> adplaces) {
		// Exchange sort into ascending order of val. It swaps val and adplaces together so each
		// value stays paired with its ad. Trace for val [3, 1, 2] with ads [A, B, C]: i=0, j=1
		// swaps, giving [1, 3, 2] and [B, A, C]; j=2 does not swap. Then i=1, j=2 swaps, giving
		// [1, 2, 3] and [B, C, A]. Both arrays are changed in place.
		int tmpVal;
		for (int i = 0; i < val.length; i++) {
			// j is bounded by both lengths, so only indexes below the shorter of val and adplaces
			// take part. Extra val entries or extra ads keep their positions unsorted.
			for (int j = i + 1; j < val.length && j < adplaces.size(); j++) {
				// The comparison is strict, so equal values are never swapped with each other.
				if (val[i] > val[j]) {
					//排序 val
					tmpVal = val[i];
					val[i] = val[j];
					val[j] = tmpVal;
					//排序 adplaces
					if (i < adplaces.size() && j < adplaces.size()) {
						AdEntity.Ad tmpObj = adplaces.get(i);
						adplaces.set(i, adplaces.get(j));
						adplaces.set(j, tmpObj);
					}
				}
			}
		}
	}
}
