/*
 * Chooses and routes splash-screen ads. Per-ad show and click counters are reset when the stored
 * ad set's date changes. A freshly fetched set is merged with the stored counters before saving.
 * selectAd picks one ad by weight or by list order from the static cachedAds pool, and
 * jumpByAdSkipType opens the screen that the ad's skip type names. selectAd fills cachedAds only
 * while it is empty and removeShownAd shrinks it, so one pool is reused across calls until it is
 * drained.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.HomeMangaMoreActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.MangaListActivity;
import com.soltetia.cartoon.activities.RankingActivity;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.module.save.SaveObjectController;

import java.util.ArrayList;
import java.util.Random;

public class StartPageAdsUtil {
    /**
     * Shared static pool of candidate ads. While it holds any items, ad lists passed to later
     * selectAd calls are ignored.
     */
    public static ArrayList<GetStartPageAdsBean.Ads> cachedAds = new ArrayList<>();

    /**
     * Codes compared with Ads.getSkipType. The four HOME_MANGA codes map to section indexes 0 to 3
     * in name order, not in value order: code 6 opens section 1 and code 4 opens section 2.
     */
    public interface AdSkipType {
        int SKIP_NONE = 0;/*不跳转*/
        int SKIP_CUSTOM_CLICK = -1;/*自定义跳转*/
        int SKIP_WEB_VIEW = 1;/*内置浏览器*/
        int SKIP_BROWSER = 2;/*系统浏览器*/
        int SKIP_HOME_MANGA_0 = 3;/*漫画首页栏目*/

        int SKIP_HOME_MANGA_1 = 6;/*漫画首页栏目*/
        int SKIP_HOME_MANGA_2 = 4;/*漫画首页栏目*/
        int SKIP_HOME_MANGA_3 = 8;/*漫画首页栏目*/

        int SKIP_CLASSIFY = 5;/*漫画类别*/
        int SKIP_RANKING = 7;/*排行榜*/
        int SKIP_DETAIL = 9;/*漫画详情*/
        int SKIP_READ = 10;/*漫画阅读*/
        int SKIP_APP = 11;/*跳转应用市场*/
    }

    /**
     * An ad carrying a material object passes that material and its vendor pid to HomeActivity.
     * Any other ad passes the whole Ads object.
     */
    public static void openHomeWithAd(Context context, GetStartPageAdsBean.Ads ads) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (ads.getMaterial() != null) {
            intent.putExtra("obj_xf", ads.getMaterial());
            intent.putExtra("string_xfid", ads.getVendorPid());
        } else {
            intent.putExtra("obj_Ads", ads);
        }
        context.startActivity(intent);
    }

    /**
     * 根据广告的跳转类型跳转
     */
    public static boolean jumpByAdSkipType(Context context, GetStartPageAdsBean.Ads ads) {
        Intent intent = null;
        if (ads == null) {
            return false;
        }
        switch (ads.getSkipType()) {
            case AdSkipType.SKIP_WEB_VIEW:
                if (StringUtils.isEmpty(ads.getWebUrl())) {
                    return false;
                }
                intent = new Intent(context, MHRWebActivity.class);
                intent.putExtra("webAdUrl", StringUtils.formatUrl(ads.getWebUrl()));
                intent.putExtra("webType", 3);
                context.startActivity(intent);
                return true;
            case AdSkipType.SKIP_BROWSER:
                if (StringUtils.isEmpty(ads.getWebUrl())) {
                    return false;
                }
                Uri uri = Uri.parse(ads.getWebUrl());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
                return true;
            case AdSkipType.SKIP_HOME_MANGA_0:
                startHomeMangaMore(context, 0);
                return true;
            case AdSkipType.SKIP_HOME_MANGA_1:
                startHomeMangaMore(context, 1);
                return true;
            case AdSkipType.SKIP_HOME_MANGA_2:
                startHomeMangaMore(context, 2);
                return true;
            case AdSkipType.SKIP_HOME_MANGA_3:
                startHomeMangaMore(context, 3);
                return true;
            case AdSkipType.SKIP_CLASSIFY:
                intent = new Intent(context, MangaListActivity.class);
                intent.putExtra("mangaListTitle", context.getString(R.string.str_classify));
                intent.putExtra("mangaListType", ads.getMangaCategoryType());
                intent.putExtra("mangaListId", ads.getMangaSubcategoryId());
                context.startActivity(intent);
                return true;
            case AdSkipType.SKIP_APP:
                if (StringUtils.isEmpty(ads.getAppUrl())) {
                    return false;
                }
                if (ads.getAppUrl().contains("://")) {
                    uri = Uri.parse(ads.getAppUrl());
                } else {
                    uri = Uri.parse("market://details?id=" + ads.getAppUrl());
                }
                intent = new Intent(Intent.ACTION_VIEW, uri);
                // Of all the launches here, only the app-store intent adds FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            case AdSkipType.SKIP_RANKING:
                intent = new Intent(context, RankingActivity.class);
                context.startActivity(intent);
                return true;
            case AdSkipType.SKIP_READ:
                intent = new Intent(context, ReadActivity.class);
                intent.putExtra("mangaId", ads.getMangaId());
                intent.putExtra("sectionId", ads.getMangaSectionId());
                intent.putExtra("isMustPay", ads.getMangaId());
                context.startActivity(intent);
                return true;
            case AdSkipType.SKIP_DETAIL:
                intent = new Intent(context, DetailActivity.class);
                intent.putExtra("mangaId", ads.getMangaId());
                context.startActivity(intent);
                return true;
            case AdSkipType.SKIP_CUSTOM_CLICK:
                AdClickUtil.routeAdClick(context, ads.getAdsId(), ads.getModuleRouteURL(), ads.getModuleRouteParams(),
                        "startupSplash", ads.getVendorName());
                return true;
            case AdSkipType.SKIP_NONE:
            default:
                return false;
        }
    }

    /**
     * 筛选展示的广告
     */
    public static GetStartPageAdsBean.Ads selectAd(GetStartPageAdsBean adsBean) {
        if (adsBean == null) {
            return null;
        }
        ArrayList<GetStartPageAdsBean.Ads> adsList = adsBean.getAds();
        if (StringUtils.isListEmpty(adsList)) {
            return null;
        }
        // The pool is filled only when it is empty, so the counters checked below belong to the
        // ads already in the pool.
        if (StringUtils.isListEmpty(cachedAds)) {
            cachedAds.addAll(adsList);
        }
        if (adsBean.getIsWithWeight() == 1) {
            ArrayList<GetStartPageAdsBean.Ads> weightBeans = new ArrayList<>();
            int totalWeight = 0;
            for (GetStartPageAdsBean.Ads ads : cachedAds) {
                if (ads.getAppShowNum() < ads.getShowLimitNum() &&
                        (ads.getAppClickNum() == 0 || ads.getIsClickHide() == 0) && !ads.isLoadFail()) {
                    weightBeans.add(ads);
                    totalWeight += ads.getWeight();
                }
            }
            // Random.nextInt needs a positive bound, so a zero total, which covers no eligible ads
            // or all-zero weights, returns null first.
            if (totalWeight == 0) {
                return null;
            }
            //随机展示
            Random random = new Random();
            // With weights 2, 3 and 5, the total is 10. An rw of 0–1 picks the first ad, 2–4 the
            // second and 5–9 the third.
            int rw = random.nextInt(totalWeight);
            int idx = 0;
            for (GetStartPageAdsBean.Ads ads : weightBeans) {
                idx += ads.getWeight();
                if (rw < idx) {
                    return ads;
                }
            }
        } else {
            for (GetStartPageAdsBean.Ads ads : cachedAds) {
                if (ads.getAppShowNum() < ads.getShowLimitNum() &&
                        (ads.getAppClickNum() == 0 || ads.getIsClickHide() == 0) && !ads.isLoadFail()) {
                    //按列表顺序展示
                    return ads;
                }
            }
        }
        return null;
    }

    /**
     * 获取当日的广告数据
     */
    public static GetStartPageAdsBean loadTodayAdsBean() {
        // A stored set saved today is returned untouched. Otherwise it is stamped with today's
        // date, its show and click counters are zeroed, and it is persisted. A blank save date
        // counts as a different day.
        String today = TimerUtil.getTodayDate();
        GetStartPageAdsBean adsBean = SaveObjectController.getStartPageAds();
        if (adsBean == null) {
            return null;
        }
        if (!StringUtils.isBlank(adsBean.getSaveDate()) && adsBean.getSaveDate().equals(today)) {
            return adsBean;
        }
        adsBean.setSaveDate(today);
        if (adsBean.getAds() != null) {
            ArrayList<GetStartPageAdsBean.Ads> adsList = adsBean.getAds();
            for (GetStartPageAdsBean.Ads ads : adsList) {
                ads.setAppClickNum(0);
                ads.setAppShowNum(0);
            }
        }
        saveAds(adsBean);
        return adsBean;
    }

    //移除已经展示过的广告
    public static boolean removeShownAd(GetStartPageAdsBean.Ads ads) {
        if (StringUtils.isListEmpty(cachedAds)) {
            return true;
        }
        cachedAds.remove(ads);
        return StringUtils.isListEmpty(cachedAds);
    }

    //临时合并广告数据的点击数和展示数;保持本地的广告ad集合与服务器最新的一致性。版本不同，就更新，相同就用本地的数据
    public static void mergeAndSaveAds(GetStartPageAdsBean getStartPageAdsBean) {
        if (getStartPageAdsBean == null) {
            return;
        }
        GetStartPageAdsBean local = SaveObjectController.getStartPageAds();
        if (local == null) {
            getStartPageAdsBean.setSaveDate(TimerUtil.getTodayDate());
            SaveObjectController.saveStartPageAds(getStartPageAdsBean);
            return;
        }
        //与历史记录做数据合并，使用历史数据
        if (!StringUtils.isEmpty(local.getRefreshVersion()) &&
                StringUtils.isEqual(local.getRefreshVersion(), getStartPageAdsBean.getRefreshVersion())) {
            //刷新版本未变，沿用本地的保存日期
            if (!StringUtils.isEmpty(local.getVersion()) &&
                    StringUtils.isEqual(local.getVersion(), getStartPageAdsBean.getVersion())) {
                //版本未变，直接使用本地的广告数据
                getStartPageAdsBean.setAds(local.getAds());
            } else if (!StringUtils.isListEmpty(getStartPageAdsBean.getAds()) && local.getAds() != null) {
                // For each new ad, the first local ad with an equal adsId supplies its counters.
                // New ads without a match keep the values sent by the server.
                for (GetStartPageAdsBean.Ads newAd : getStartPageAdsBean.getAds()) {
                    for (GetStartPageAdsBean.Ads localAd : local.getAds()) {
                        if (StringUtils.isEqual(newAd.getAdsId(), localAd.getAdsId())) {
                            //沿用本地的点击数和展示数
                            newAd.setAppClickNum(localAd.getAppClickNum());
                            newAd.setAppShowNum(localAd.getAppShowNum());
                            break;
                        }
                    }
                }
            }
            getStartPageAdsBean.setSaveDate(local.getSaveDate());
        } else {
            getStartPageAdsBean.setSaveDate(TimerUtil.getTodayDate());
        }
        if (!StringUtils.isListEmpty(getStartPageAdsBean.getAds())) {
            /** 重置所有广告为没有加载失败*/
            for (GetStartPageAdsBean.Ads newAd : getStartPageAdsBean.getAds()) {
                // Load-fail flags are cleared on every merge, including for local ads that were
                // reused wholesale.
                newAd.setLoadFail(false);
            }
        }
        SaveObjectController.saveStartPageAds(getStartPageAdsBean);
    }

    public static void saveAds(GetStartPageAdsBean adsBean) {
        SaveObjectController.saveStartPageAds(adsBean);
    }

    /**
     * type is the section index 0–3, sent as the "homeMangaType" extra.
     */
    public static void startHomeMangaMore(Context context, int type) {
        Intent intent = new Intent(context, HomeMangaMoreActivity.class);
        intent.putExtra("homeMangaType", type);
        context.startActivity(intent);
    }
}
