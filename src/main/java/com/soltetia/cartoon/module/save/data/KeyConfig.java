/*
 * Holds the string keys the save module stores data under, grouped by kind of storage: serialized
 * object entries, SharedPreferences values and Properties values. The three nested classes are
 * abstract and hold only constants, so they act as namespaces and are never instantiated. Each
 * value names a stored slot, so changing a value leaves data saved under the old one unreachable.
 */
package com.soltetia.cartoon.module.save.data;

/**
 * 文件保存所有key的配置类
 *
 */
public class KeyConfig {

    /**
     * ObjS序列化对象保存的key
     */
    public static abstract class ObjectKey {
        /**
         * Values within ObjectKey must stay distinct; two constants with the same string would
         * read and overwrite one shared stored object.
         */
        public static final String syncTimeBeanKey = "sync_time_bean";                          // 同步数据
        public static final String downInfoCacheKey = "key_downinfo_cache";                     // 下载信息缓存
        /**
         * Book and manga categories get separate keys so that saving one kind never replaces the
         * other's data.
         */
        public static final String categoryBookKey = "key_get_category_book";
        public static final String categoryMangaKey = "key_get_category_manga";                 // 分类
        public static final String redPointConfigKey = "redPointConfig";
        public static final String categoryKey = "key_category";                                // 分类
        public static final String subCategoryKey = "key_subcategory";                          // 分类
        /**
         * Must be matched exactly, including the mixed case; "globalconfigbean" would be a
         * different key.
         */
        public static final String globalConfigBeanKey = "GlobalConfigBean";                    // 全局配置
        public static final String userLocationKey = "getUserLocation";                         // 地区判断
        public static final String homeV2ItemKey = "getHomeV2Item";
        public static final String newHomeV2BookKey = "new_getHomeV2_book";                     // 新接口new_getHomeV2返回的book
        /**
         * This is a prefix, not a full key: whoever uses it appends text after the underscore,
         * e.g. "getBalance_" + "42" gives "getBalance_42", so each suffix gets its own entry.
         */
        public static final String balancePrefix = "getBalance_";                               // 充值余额
        public static final String homePopActivityKey = "home_pop_activity";                    // 首页弹窗列表对象
        public static final String anonymousUserKey = "mhr_anony_user";                         // 获取匿名登录用户对象
        public static final String startPageAdsKey = "key_get_start_page_ads";                  // 启动页广告
        public static final String userKey = "mhr_user";                                        // 账户登录对象
        /**
         * userKey, userCacheKey and visitorCacheKey are three separate entries; writing one does
         * not touch the others.
         */
        public static final String userCacheKey = "user_cache";                                  // 登录用户缓存
        public static final String visitorCacheKey = "visitor_cache";                           // 游客缓存
        public static final String interstitialActivityKey = "key_interstitial_activity";        // 插屏弹窗数据
        public static final String readSectionAdKey = "read_section_ad";                        // 阅读章节广告
        public static final String readStrategyVersionKey = "key_read_strategy_version";        // 阅读策略
        public static final String redPointCacheKey = "redPointCache";                          // 小红点
        public static final String teenModeSettingDataKey = "key_teen_mode_setting_data";      //青少模式

    }

    /**
     * SharedPerferences保存键值对的配置类，key-value
     */
    public static abstract class SharedPerferencesKey {
        /**
         * The book and manga variants are kept apart in the same way as categoryBookKey and
         * categoryMangaKey in ObjectKey.
         */
        public static final String subCategoryBookKey = "my_sub_category_book";
        public static final String subCategoryMangaKey = "my_sub_category_manga";               // 子分类
        public static final String welfareKey = "key_welfare";
        public static final String involvedInPaymentKey = "isinvolvedinpayment";                // 是否参与过付款
        /**
         * Another prefix; each appended suffix yields its own stored flag, e.g. "receiveReward_7"
         * and "receiveReward_8" are independent.
         */
        public static final String receiveRewardPrefix = "receiveReward_";                      // 是否领取了奖励
        /**
         * The txt and regular update-time keys differ only by the "txt_" start, so the two
         * timestamps are stored independently.
         */
        public static final String txtSectionLastUpdateTimeKey = "txt_section_last_update_time";// 最新的txt漫画列表更新时间
        public static final String sectionLastUpdateTimeKey = "section_last_update_time";       // 最新的漫画列表更新时间
    }

    /**
     * Properties保存键值对的配置类，key-value
     */
    public static abstract class PropertiesKey {
        /**
         * A prefix with an uppercase stem; the suffix appended after the final underscore must
         * match in case when the value is read back.
         */
        public static final String showReserveDialogPrefix = "IS_SHOW_RESERVE_DALOG_";         // 是否显示预约弹窗
        public static final String showReadHistoryMomentKey = "is_show_read_history_moment";    // 是否展示阅读记录引导气泡
        public static final String showCollectMomentKey = "is_show_collect_moment";             // 是否展示收藏引导气泡
        public static final String firstHomeFragmentKey = "is_first_homtfrg";                   // 是否第一次进入首页
        public static final String homeCollectAlertVersionKey = "home_collect_alert_version";    // 记录首页收藏弹窗显示过的版本号
        /**
         * A prefix as well; the trailing underscore separates the stem from the appended suffix,
         * giving one entry per suffix.
         */
        public static final String homePromotionThreeDaysPrefix = "home_promotion_threedays_not_show_";  // 首页促销弹窗三天内不再显示
    }
}
