/*
 * Turns ad and home-banner clicks into screen launches. openAdUrl and openAdUrlWithTag pass their
 * arguments to routeAdClick, which picks one of three actions from the prefix of the route string:
 * a view intent, a download log call, or an explicit Activity launch. The banner openers first
 * pack loose arguments into a HomeBannerEntity and then call handleBannerEntityClick. That method
 * switches on the entity type, and type -1 loops back into routeAdClick using the entity's module
 * route fields.
 */
package com.soltetia.cartoon.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.TopicDetailActivity;
import com.soltetia.cartoon.activities.game.GameDetailActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.entity.HomeBannerEntity;

public class AdClickUtil {
    /**
     * 广告点击
     *
     * @param clickUrl    点击地址
     * @param adId        广告id
     * @param routeParams 路由参数
     */
    public static void openAdUrl(Context context, String adId, String clickUrl, String routeParams) {
        // With no tag and no content value, the download branch of routeAdClick logs these as
        // empty strings.
        routeAdClick(context, adId, clickUrl, routeParams, "", "");
    }

    /**
     * 广告点击
     *
     * @param clickUrl    点击地址
     * @param adId        广告id
     * @param routeParams 路由参数
     */
    public static void openAdUrlWithTag(Context context, String adId, String clickUrl, String routeParams,
                                        String tag) {
        routeAdClick(context, adId, clickUrl, routeParams, tag, "");
    }

    /**
     * 路由广告
     *
     * @param context     上下文环境
     * @param adId        广告id
     * @param routeUrl    路由链接
     * @param routeParams 路由参数
     */
    public static void routeAdClick(Context context, String adId, String routeUrl, String routeParams,
                                    String tag, String contentValue) {
        // An empty route means the ad has no target, so the click is ignored.
        if (StringUtils.isEmpty(routeUrl)) {
            return;
        }
        // Any exception from the three branches, such as an unknown class name or no matching
        // Activity, is caught, so a bad route leaves the click with no effect.
        try {
            // The route prefix only selects this branch; the URI that is opened comes from
            // routeParams, so a null routeParams becomes an empty Uri.
            if (routeUrl.startsWith("manhuaren_speed://")) {
                Uri uri = Uri.parse(StringUtils.nullToEmpty(routeParams));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } else if (routeUrl.startsWith("download://")) {
                // Download routes start nothing here; they only report the ad id, tag, params and
                // content value through the logging utility.
                DplusAdCountUtil.logDownloadAd(ManhuarenApplication.getInstance(), adId, tag, routeParams, contentValue);
            } else {
                Intent intent = new Intent();
                // Any other route is taken as a full Activity class name inside this app's
                // package, for example com.soltetia.cartoon.activities.DetailActivity.
                intent.setClassName(ManhuarenApplication.getInstance(), routeUrl);
                // Route parameters are attached to the intent only when present, so a route with
                // no params opens the Activity with no extras.
                if (!StringUtils.isEmpty(routeParams)) {
                    RouterUtil.putRouteParams(intent, routeParams);
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    public static void openHomeBanner(Context context, int type, String detailUrl, String id, String title) {
        // Neither a trace tag nor a content value is available here, so both are passed as empty
        // strings.
        openHomeBannerDetail(context, type, detailUrl, id, title, "", "");
    }

    public static void openHomeBannerWithParams(Context context, int type, String detailUrl, String id, String title, String params) {
        // The extra params travel as the content value, not as route parameters.
        openHomeBannerDetail(context, type, detailUrl, id, title, "", params);
    }

    public static void openHomeBannerDetail(Context context, int type, String detailUrl, String id, String title, String bug_trace_n, String contentValue) {
        // A throwaway entity lets these loose-argument callers share the same type switch as real
        // banner data.
        HomeBannerEntity entity = new HomeBannerEntity();
        entity.setId(id);
        entity.setType(type);
        entity.setUrl(detailUrl);
        entity.setTitle(title);
        handleBannerEntityClick(context, entity, bug_trace_n, contentValue);
    }

    public static void handleBannerEntityClick(Context context, HomeBannerEntity bannerEntity, String bug_trace_n, String contentValue) {
        if (bannerEntity == null) {
            return;
        }
        // Each type value maps to one target; a type outside -1 to 5 makes the click do nothing.
        if (bannerEntity.getType() == -1) {  //路由跳转
            // Concatenating with an empty string turns the banner id into the String that
            // routeAdClick expects.
            String id = "" + bannerEntity.getBannerid();
            String routeUrl = bannerEntity.getModuleRouteURL();
            String routeParams = bannerEntity.getModuleRouteParams();
            routeAdClick(context, id, routeUrl, routeParams, bug_trace_n, contentValue);
        } else if (bannerEntity.getType() == 0) {    //链接
            Intent intent = new Intent(ManhuarenApplication.getInstance(), MHRWebActivity.class);
            // Web type 3 tells the web screen to load the ad URL and title that follow; null
            // values are sent as empty strings.
            intent.putExtra("webType", 3);
            intent.putExtra("webAdUrl", StringUtils.nullToEmpty(bannerEntity.getUrl()));
            intent.putExtra("webTitle", StringUtils.nullToEmpty(bannerEntity.getTitle()));
            context.startActivity(intent);
        } else if (bannerEntity.getType() == 1) {   //漫画详情
            Intent intent = new Intent(ManhuarenApplication.getInstance(), DetailActivity.class);
            // The manga screen takes an int id, and a non-numeric id falls back to 0.
            intent.putExtra("mangaId", StringUtils.parseInt(bannerEntity.getId(), 0));
            context.startActivity(intent);
        } else if (bannerEntity.getType() == 2) {   //圈子详情
            Intent intent = new Intent(ManhuarenApplication.getInstance(), CircleContentsActivity.class);
            intent.putExtra("clubId", bannerEntity.getId());
            context.startActivity(intent);
        } else if (bannerEntity.getType() == 3) {   //专题
            Intent intent = new Intent(ManhuarenApplication.getInstance(), TopicDetailActivity.class);
            intent.putExtra("topicDetailAtyId", bannerEntity.getId());
            context.startActivity(intent);
        } else if (bannerEntity.getType() == 4) {
            // Type 4 hands the URL to whichever external app handles it, and is skipped when the
            // URL is empty.
            if (!StringUtils.isEmpty(bannerEntity.getUrl())) {
                Uri uri = Uri.parse(StringUtils.nullToEmpty(bannerEntity.getUrl()));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                // Only this branch catches a missing handler; a failed startActivity in the other
                // banner branches is not caught here.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {

                }
            }
        } else if (bannerEntity.getType() == 5) {
            // Type 5 passes both the id and the title, so the game screen has a name to show.
            Intent intent = new Intent(ManhuarenApplication.getInstance(), GameDetailActivity.class);
            intent.putExtra("gameId", bannerEntity.getId());
            intent.putExtra("gameName", bannerEntity.getTitle());
            context.startActivity(intent);
        }
    }
}
