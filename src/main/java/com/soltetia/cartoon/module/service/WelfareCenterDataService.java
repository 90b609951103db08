/*
 * Builds the flat, ordered item list for the welfare center screen and sets red-dot flags on it.
 * buildAdapterList lays the items out as the sign-in header, then the navigations, then a header
 * followed by the activities, then a titled block for each manga recommendation. applyRedDots then
 * marks items by fixed position, so it depends on that order. buildActivityItems returns only the
 * activity items. The methods are static and keep no state; the red-dot step reads cached times
 * through SaveObjectController.
 */
package com.soltetia.cartoon.module.service;

import com.soltetia.cartoon.bean.RedDotTipconfigBean;
import com.soltetia.cartoon.bean.WelfareCenterAdapterBean;
import com.soltetia.cartoon.bean.WelfareCenterBean;
import com.soltetia.cartoon.bean.WelfareCenterRedPointBean;
import com.soltetia.cartoon.bean.sign.SignInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.module.save.SaveObjectController;

import java.util.ArrayList;
import java.util.List;

public class WelfareCenterDataService {

    public static List<WelfareCenterAdapterBean> buildAdapterList(SignInfoBean signInfoBean, WelfareCenterBean welfareCenterBean) {
        List<WelfareCenterAdapterBean> list = new ArrayList<>();
        // The header entry is added even when welfareCenterBean is null, so the list always has at
        // least one item. In that case its background URL is an empty string.
        String backgroundImageUrl = welfareCenterBean == null ? "" : StringUtils.nullToEmpty(welfareCenterBean.getBackgroundImageUrl());
        list.add(new WelfareCenterAdapterBean(signInfoBean, backgroundImageUrl));
        if (welfareCenterBean != null) {
            if (!StringUtils.isEmpty(welfareCenterBean.getNavigations())) {
                for (WelfareCenterBean.Navigation navigation : welfareCenterBean.getNavigations()) {
                    list.add(new WelfareCenterAdapterBean(navigation));
                }
            }
            if (!StringUtils.isEmpty(welfareCenterBean.getActivitys())) {
                // The type-3 header is added only when activities exist, and it sits directly
                // before them.
                list.add(new WelfareCenterAdapterBean("\u6700\u65b0\u6d3b\u52a8", 3));
                for (WelfareCenterBean.Activity activity : welfareCenterBean.getActivitys()) {
                    list.add(new WelfareCenterAdapterBean(activity));
                }
            }
            if (!StringUtils.isEmpty(welfareCenterBean.getMangaRecommends())) {
                for (WelfareCenterBean.MangaRecommend mangaRecommend : welfareCenterBean.getMangaRecommends()) {
                    // A recommendation group with no mangas is skipped entirely, including its
                    // header, so no empty titled section is added. Each kept group adds a type-4
                    // header with its title, followed by its mangas.
                    if (!StringUtils.isEmpty(mangaRecommend.getMangas())) {
                        list.add(new WelfareCenterAdapterBean(mangaRecommend.getTitle(), 4));
                        for (WelfareCenterBean.Manga manga : mangaRecommend.getMangas()) {
                            list.add(new WelfareCenterAdapterBean(manga));
                        }
                    }
                }
            }
        }
        return list;
    }

    public static List<WelfareCenterAdapterBean> buildActivityItems(WelfareCenterBean welfareCenterBean) {
        List<WelfareCenterAdapterBean> list = new ArrayList<>();
        // A null bean or an empty activity list gives an empty list, not null.
        if (welfareCenterBean != null && !StringUtils.isEmpty(welfareCenterBean.getActivitys())) {
            for (WelfareCenterBean.Activity activity : welfareCenterBean.getActivitys()) {
                list.add(new WelfareCenterAdapterBean(activity));
            }
        }
        return list;
    }

    public static List<WelfareCenterAdapterBean> applyRedDots(List<WelfareCenterAdapterBean> list, RedDotTipconfigBean redDotTipconfigBean) {
        // Without a config, the list is returned unchanged.
        if (redDotTipconfigBean == null) {
            return list;
        }
        // The cache is cast directly. When nothing is cached, all the today flags stay false, and
        // each dot follows its config flag alone.
        WelfareCenterRedPointBean welfareCenterRedPointBean = (WelfareCenterRedPointBean) SaveObjectController.getRedPointCache();
        boolean isNavOneTimeToday = false;
        boolean isNavTwoTimeToday = false;
        boolean isNavThreeTimeToday = false;
        boolean isNavFourTimeToday = false;
        boolean isSignTimeToday = false;
        boolean isActivityTimeToday = false;
        if (welfareCenterRedPointBean != null) {
            // Each cached time is formatted and checked against today. A slot whose time falls on
            // today has its dot turned off below.
            isNavOneTimeToday = TimerUtil.isToday(TimerUtil.formatGmtDateTime(welfareCenterRedPointBean.getNavOneTime()));
            isNavTwoTimeToday = TimerUtil.isToday(TimerUtil.formatGmtDateTime(welfareCenterRedPointBean.getNavTwoTime()));
            isNavThreeTimeToday = TimerUtil.isToday(TimerUtil.formatGmtDateTime(welfareCenterRedPointBean.getNavThreeTime()));
            isNavFourTimeToday = TimerUtil.isToday(TimerUtil.formatGmtDateTime(welfareCenterRedPointBean.getNavFourTime()));
            isSignTimeToday = TimerUtil.isToday(TimerUtil.formatGmtDateTime(welfareCenterRedPointBean.getSignTime()));
            isActivityTimeToday = TimerUtil.isToday(TimerUtil.formatGmtDateTime(welfareCenterRedPointBean.getActivityTime()));
        }
        // Positions are fixed by buildAdapterList: index 0 is the sign-in header, and indexes 1 to
        // 4 are the first four navigations. Example: isSignShow true with a sign time from today
        // gives false, so no dot is shown.
        if (list.size() > 0 && list.get(0).getSignInfo() != null) {
            list.get(0).getSignInfo().setRedPoint(redDotTipconfigBean.isSignShow() && !isSignTimeToday);
        }
        if (list.size() > 1) {
            // The null check skips this slot when its item carries no navigation.
            WelfareCenterBean.Navigation navigation = list.get(1).getNavigation();
            if (navigation != null) {
                navigation.setRedPoint(redDotTipconfigBean.isNavOneShow() && !isNavOneTimeToday);
            }
        }
        if (list.size() > 2) {
            WelfareCenterBean.Navigation navigation = list.get(2).getNavigation();
            if (navigation != null) {
                navigation.setRedPoint(redDotTipconfigBean.isNavTwoShow() && !isNavTwoTimeToday);
            }
        }
        if (list.size() > 3) {
            WelfareCenterBean.Navigation navigation = list.get(3).getNavigation();
            if (navigation != null) {
                navigation.setRedPoint(redDotTipconfigBean.isNavThreeShow() && !isNavThreeTimeToday);
            }
        }
        if (list.size() > 4) {
            WelfareCenterBean.Navigation navigation = list.get(4).getNavigation();
            if (navigation != null) {
                navigation.setRedPoint(redDotTipconfigBean.isNavFourShow() && !isNavFourTimeToday);
            }
        }
        // Index 5 is not touched. With exactly four navigations the list reads [sign, nav1 to
        // nav4, header, activity...], so index 6 is the first activity, and only that activity
        // gets the activity dot.
        if (list.size() > 6) {
            WelfareCenterBean.Activity activity = list.get(6).getActivity();
            if (activity != null) {
                activity.setRedPoint(redDotTipconfigBean.isActivityShow() && !isActivityTimeToday);
            }
        }
        // The same list is changed in place and returned.
        return list;
    }
}
