/*
 * Holds the teen-mode home screen data as four optional lists: notices, regular menus, VIP menus
 * and banners. VIP menus use the same menu shape as regular ones. Every class only carries data,
 * with mutable fields that default to zero or null.
 */
package com.soltetia.cartoon.bean.teenmode

/**
 * Each list defaults to null rather than empty, so a missing section stays null and callers must
 * null-check it before iterating.
 */
data class TeenModeHomeBean(
    var notices: List<NoticeBean>? = null,
    var menus: List<MenuBean>? = null,
    var vipMenus: List<MenuBean>? = null,
    var banners: List<BannerBean>? = null
) {

    data class NoticeBean(
        //公告id
        var id: Int = 0,

        //公告标题
        var title: String? = null,

        //公告url，点击公告标题后跳转的地址
        var url: String? = null
    )

    data class MenuBean(
        //标题
        var title: String? = null,

        //图标
        var icon: String? = null,

        /**
         * 跳转类型
         * 0-无
         * 1-原生（跳转协议字段存放routeUrl）
         * 2-内嵌浏览器（h5，跳转协议字段存放BrowserUrl）
         */
        var skipType: Int = 0,

        //内嵌浏览器跳转地址（skipType=2时生效）
        var BrowserUrl: String? = null,

        //应用内跳转路由（skipType=1时生效）
        var routeUrl: String? = null,

        //应用内跳转参数（skipType=1时生效）
        var routeParams: String? = null
    )

    data class BannerBean(
        //banner id
        var id: Int = 0,

        //标题
        var title: String? = null,

        //图片地址
        var imgUrl: String? = null,

        //展示时间：毫秒
        var showDurationMillisecond: Int = 0
    )
}
