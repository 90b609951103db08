package com.soltetia.cartoon.config;

import android.content.Context;
import android.os.Environment;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.module.save.SavePropertiesController;

import java.io.File;

/**
 * 应用配置
 */
public class AppConfig {

    /**
     * Set only when getInstance creates the instance; a context passed to any later getInstance
     * call is ignored, so the first context given is the one kept for the life of the process.
     */
    public Context context;
    /**
     * Public and writable, so code elsewhere can replace or clear it; getInstance builds a new
     * instance only when it finds null here.
     */
    public static AppConfig INSTANCE;
    /**
     * Lazily creates the single instance on first use and returns that same object afterwards; for
     * example getInstance(a) followed by getInstance(b) returns one object whose context is a.
     */
    public static AppConfig getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AppConfig();
            INSTANCE.context = context;
        }
        return INSTANCE;
    }

    /**
     * Compile-time constant flags: javac copies their values into every class that reads them, so
     * a branch guarded by a false flag is dropped from the caller's bytecode, and changing a value
     * needs those callers rebuilt too.
     */
    public static final boolean DEBUG_MODE = false;
    public static final boolean TEST_MODE = false;
    public static final boolean LOG_ENABLED = false;

    /**
     * Constant version number, also inlined into reading classes at compile time, so a change is
     * seen only after they are recompiled.
     */
    public static final int VERSION_CODE = 1;

    public static final String ILIKE_CARTOON_NAME = "ilike_cartoon";

    //各模块请求code数值
    public static final int REQUEST_CODE_1001 = 1001;
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String PUSH_APP_KEY = "YOUR_PUSH_APP_KEY";
    public static final String PUSH_APP_ID = "YOUR_PUSH_APP_ID";
    public static final String PUSH_CLIENT_KEY = "YOUR_PUSH_CLIENT_KEY";
    public static final String PUBLIC_KEY="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqo+x6vFqqZPK/cxITKjap4ibbbNHeVY367lIioRx0Xv6Y/bsynPi1/uCAEgXP07H56HxgSMiQwa4/gqDGDRc35fasPOm50t9nG+rqjBPwnQQgiqYHJy9oRr832aaqm3w/Cee31+od5WyUCIAz+l433Jbg5k86S3E3swS6RTx5REO+5/hSQTxMowIyJ5nMz+jOptdKUV+sYenL1pTuRM/xoJ7MJ63uVjT3HxODvn8x/1TZTNHP6/vwJjVLM6XnioGpiSLBLj3Y+H/OJ/YNT0azd9wSDrVO6iVcR0uGi1yxjt4ZFU1xbWf1aqP0+jOr0RWfyFMShO+IP1GG27r3BaV5QIDAQAB";
    public static final String GAMECENTER_H5_NAME = "gamecenter_h5";
    /**
     * DOWNINFO_CACHE_NAME's text is a prefix of this one, so a lookup that matches entry names by
     * prefix rather than by equality would pick up both entries.
     */
    public static final String DOWNINFO_CACHE_TIME_NAME = "downinfo_cache_time";
    public static final String DOWNINFO_CACHE_NAME = "downinfo_cache";


    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    /**
     * Same numeric value as GameDownloadButtonControl.CONTROL_NEG_5; the groups are separate sets
     * of codes, so compare a value only against the group it came from.
     */
    public static final int ERROR_CODE_NEG_5 = -5;

    /**
     * Default size pair with a 6:5 width-to-height ratio (600 by 500).
     */
    public static final int DEFAULT_WIDTH = 600;
    public static final int DEFAULT_HEIGHT = 500;


    /**缓存区域**/
    public static final String USER_CACHE_NAME = "user_cache";
    public static final String VISITOR_CACHE_NAME = "visitor_cache";
    /**
     * Request codes come in blocks 101-106, 201-204 and 301-304, plus 1001 above; all are
     * distinct, so a receiver switching on the code can tell every one apart.
     */
    public static final int REQUEST_CODE_201 = 201;
    public static final int REQUEST_CODE_202 = 202;
    public static final int REQUEST_CODE_203 = 203;
    public static final int REQUEST_CODE_204 = 204;
    public static final int REQUEST_CODE_301 = 301;
    public static final int REQUEST_CODE_302 = 302;
    public static final int REQUEST_CODE_303 = 303;
    public static final int REQUEST_CODE_304 = 304;
    public static final int REQUEST_CODE_101 = 101;
    public static final int REQUEST_CODE_102 = 102;
    public static final int REQUEST_CODE_103 = 103;
    public static final int REQUEST_CODE_104 = 104;
    public static final int REQUEST_CODE_105 = 105;
    public static final int REQUEST_CODE_106 = 106;



    /**
     * Six seconds when read as milliseconds, as the name states: 6000 / 1000 = 6.
     */
    public static final int TIMEOUT_MS = 6000;
    public static final String NETWORK_ERROR_MSG = "网络有误,请检查网络";
    public static final String DATA_ERROR_MSG = "获取数据有误";
    /**
     * Evaluated in int arithmetic: 1024 * 1024 * 40 = 41,943,040, which is 40 MiB counted in bytes
     * and well under Integer.MAX_VALUE (2,147,483,647); a factor of 2048 or more in place of 40
     * would wrap negative.
     */
    public static final int MAX_FILE_SIZE = 1024 * 1024 * 40;
    /**
     * A name ending in this suffix contains CARTOON_EXTENSION but does not end with it, so an
     * endsWith check for ".cartoon" skips temporary files, while a contains check would not.
     */
    public static final String CARTOON_TMP_EXTENSION = ".cartoon.tmp";

    public static final String DOT = ".";
    public static final String DASH = "-";

    /**
     * ".mhr" is a prefix of MHR_DOWN_CONFIG_EXTENSION, yet a name ending in ".mhr_down_config"
     * does not end with ".mhr", so suffix checks keep these kinds apart only when they compare the
     * full extension.
     */
    public static final String MHR_EXTENSION = ".mhr";
    public static final String DOWN_CACHE_EXTENSION = ".down_cache";
    /**
     * DOWN_MHR_CONFIG_EXTENSION and MHR_DOWN_CONFIG_EXTENSION hold the same words in opposite
     * order and are different strings; a file named with one is not matched by a check for the
     * other.
     */
    public static final String DOWN_MHR_CONFIG_EXTENSION = ".down_mhr_config";
    public static final String MHR_DOWN_CONFIG_EXTENSION = ".mhr_down_config";


    /**
     * Computed in int and widened to long: 1000 * 60 * 20 = 1,200,000, which is twenty minutes in
     * milliseconds.
     */
    public static final long CACHE_EXPIRE_SHORT = 1000 * 60 * 20;
    /**
     * 1000 * 3600 * 12 = 43,200,000, twelve hours in milliseconds. The product is formed in int
     * before widening and still fits, but 25 days or more written this way (2,160,000,000 and up)
     * would overflow unless one factor is a long literal.
     */
    public static final long CACHE_EXPIRE_LONG = 1000 * 3600 * 12;

    public static final int MAX_COLUMN_COUNT = 10;

    /**
     * Scheme prefix ending in "://": a value built as SPEED_SCHEME + rest satisfies
     * startsWith(SPEED_SCHEME), and substring(SPEED_SCHEME.length()) gives back rest.
     */
    public static final String SPEED_SCHEME = "manhuaren_speed://";
    /**
     * Has both a leading and a trailing slash; appended to a root that already ends in a
     * separator, such as APP_DIR, it yields a doubled slash, which java.io.File normalises to one.
     */
    public static final String READ_CACHE_DIR = "/readCache/";

    /**预加载页面**/
    public static final String PRELOAD_CACHE_DIR = "/readBeforehandCache";
    /**
     * Like READ_CACHE_DIR it ends with a slash, so a file name can be appended directly;
     * PRELOAD_CACHE_DIR has no trailing slash, which is why OTHER_CACHE_PATH adds
     * File.separatorChar itself.
     */
    public static final String TXT_READ_CACHE_DIR = "/txtreadCache/";
    /**
     * Scheme prefix of eleven characters; it differs from SPEED_SCHEME before the "://" part, so a
     * startsWith check on either never matches the other.
     */
    public static final String DOWNLOAD_SCHEME = "download://";
    /**
     * Same text as DownloadConfig.CARTOON_EXTENSION, but the two are separate constants: editing
     * one leaves the other unchanged, and names built from one would then stop matching checks
     * made with the other.
     */
    public static final String CARTOON_EXTENSION = ".cartoon";
    public static final int DEFAULT_PAGE_TYPE = 1;


    /**
     * Cache type codes run from 2 to 11 without gaps and without 0 or 1, so a zero-initialised int
     * field never equals any of them.
     */
    public static final int CACHE_TYPE_PRELOAD = 2;
    public static final int CACHE_TYPE_SPEED = 3;
    public static final int CACHE_TYPE_DOWNLOAD = 4;
    public static final int CACHE_TYPE_READ = 5;
    public static final int CACHE_TYPE_TXT = 6;
    public static final int CACHE_TYPE_COMMENT = 7;
    public static final int CACHE_TYPE_MISC = 8;
    public static final int CACHE_TYPE_9 = 9;

    public static final int CACHE_TYPE_10 = 10;
    public static final int CACHE_TYPE_11 = 11;


    /**
     * Folder that the static block appends to the chosen files directory to form APP_DIR.
     */
    public static final String APP_DIR_NAME = "manhuaren";//存储的目录名称

    /**
     * Folder placed directly under the external storage root in SD_CARD_CARTOON_DIR, outside the
     * app-specific directories that APP_DIR uses.
     */
    public static final String CARTOON_DIR_NAME = "cartoon";//应用外部存储的目录名称
    /**
     * Default download folder under APP_DIR, used only when nothing is saved under
     * AppSetup.DOWNLOAD_PATH_CONFIG.
     */
    public static final String DOWNLOAD_DIR_NAME = "download"; //下载的目录名称
    public static final String EMULATED_DIR_NAME = "emulated";

    /**
     * Blank final assigned exactly once in the static block below. The fields that read it
     * (CACHE_ROOT_DIR, OTHER_CACHE_PATH, DOWNLOAD_PATH) are declared after that block; moving one
     * above it would be rejected by the compiler as a read before assignment.
     */
    public static final String APP_DIR;

    static { //应用数据根目录
        // getExternalFilesDir(null) returns null when shared storage is unavailable, hence the
        // fallback. If getInstance() returned null here, initialisation would fail with
        // ExceptionInInitializerError, and every later use of AppConfig in the process would throw
        // NoClassDefFoundError.
        File ext = ManhuarenApplication.getInstance().getExternalFilesDir(null);
        // Prefers the external app directory and falls back to the internal files directory, so
        // absolutePath, and with it APP_DIR, is never null, though it may point at either storage.
        String absolutePath = ext == null
                ? ManhuarenApplication.getInstance().getFilesDir().getAbsolutePath()
                : ext.getAbsolutePath();
        // Ends with a separator so names can be appended directly; for example a files directory
        // of /a/files gives /a/files/manhuaren/.
        APP_DIR = absolutePath + File.separatorChar
                + APP_DIR_NAME + File.separatorChar;
    }

    /**
     * Mutable, unlike the constants around it: readers see its current value rather than an
     * inlined copy, and it starts as true.
     */
    public static boolean ENABLE_FLAG = true;
    /**
     * Mutable and starts at -1, so it is below any positive version number such as VERSION_CODE.
     */
    public static int DEFAULT_VERSION = -1;
    /** The last network type read by the reader (AppUtil.getNetworkType): -1 none, 1 Wi-Fi. */
    public static int networkType = -1;
    public static String EMPTY_TEXT = "";
    /**
     * Runtime.maxMemory() returns a long that is cast to int: a 256 MiB heap gives 268,435,456,
     * but when the runtime reports no limit it returns Long.MAX_VALUE, which casts to -1.
     */
    public static final int MAX_MEMORY = (int) (Runtime.getRuntime().maxMemory());
    /**
     * Integer division by four: 268,435,456 / 4 = 67,108,864 for a 256 MiB heap, while a
     * MAX_MEMORY of -1 gives 0.
     */
    public static final int MEMORY_CACHE_SIZE = MAX_MEMORY / 4;
    /**
     * In-memory copy of the "only download on Wi-Fi" setting; ReadConfig.setDownload keeps it in step
     * with the stored key.
     */
    public static boolean isDownload;
    /**
     * Name of the current mobile network subtype, as AppUtil last read it.
     */
    public static String currentChannel;
    /**
     * Kept as text, so callers must parse it; 536870912 = 512 * 1024 * 1024, which is 512 MiB read
     * as bytes. It is not final, so it can be replaced at run time.
     */
    public static String MAX_CACHE_SIZE_TEXT = "536870912";
    /**
     * Text like MAX_CACHE_SIZE_TEXT (2097152 = 2 MiB), sent as the platform id with VIP payments
     * (MyVipActivity); LoginActivity shows the Weibo login only when it is "2097152".
     */
    public static String MAX_CACHE_BYTES_TEXT = "2097152";
    /**
     * Fixed once at class initialisation as the external storage root plus "cartoon" and a
     * trailing separator, so later changes to the storage root are not reflected.
     */
    public static final String SD_CARD_CARTOON_DIR = Environment.getExternalStorageDirectory().getPath() //SD卡根目录
            + File.separatorChar
            + AppConfig.CARTOON_DIR_NAME + File.separatorChar;

    /**
     * Cache root under APP_DIR, ending with a separator: the txt reader's book cache and the files
     * of MHRDownloadFileManager are kept here.
     */
    public static final String CACHE_ROOT_DIR = APP_DIR + "cache" + File.separatorChar;
    /** The cache that Settings measures and clears: everything under CACHE_ROOT_DIR. */
    public static final String CACHE_PATH = CACHE_ROOT_DIR;
    /** Cleared with CACHE_PATH: the pages preloaded for reading (MangaLookup), kept outside the cache root. */
    public static final String OTHER_CACHE_PATH = APP_DIR + PRELOAD_CACHE_DIR.substring(1) + File.separatorChar;

    /** 下载目录，未设置时为应用目录下的下载目录 */
    public static  String DOWNLOAD_PATH = SavePropertiesController.readStringOrDefault(AppSetup.DOWNLOAD_PATH_CONFIG,
            APP_DIR + DOWNLOAD_DIR_NAME + File.separatorChar);
    /**
     * PENDING_URL, PENDING_TITLE and PENDING_EXTRA are process-wide mutable holders; nothing in
     * this class saves them, so their values last only as long as the process.
     */
    public static String PENDING_URL = "";
    public static String PENDING_TITLE = "";
    public static String PENDING_EXTRA = "";

    /** 章节标签文字 */
    public static final String[] SECTION_TAG_NAMES = new String[]{"新话抢先看", "VIP", "限时优惠", "VIP限免",
            "限时免费"};

    /**
     * 应用设置
     */
    public abstract static class AppSetup {

        /**
         * The stored text is "download_tip_config", not the field name. Code refers to the field
         * while storage sees the text, so renaming the field is harmless, but changing the text
         * loses values saved under the old one.
         */
        public static final String UPDATE_ALERT_CONFIG = "download_tip_config";
        /**
         * Read by the outer DOWNLOAD_PATH initializer; as a compile-time constant its text is
         * inlined there, so that read does not initialise AppSetup.
         */
        public static final String DOWNLOAD_PATH_CONFIG = "download_path_config";
        /**
         * A separate key from UPDATE_ALERT_CONFIG above, whose text differs despite the similar
         * field name.
         */
        public static final String UPDATE_ALERT_CONFIG_2 = "update_alert_config";//更新显示设置


        /**
         * IS_SHOW_LOGO_NUMBER and IS_SHOW_LOGO_TIME are separate keys that share the
         * "is_show_logo_" stem, so each stores its own value.
         */
        public static final String IS_SHOW_LOGO_NUMBER = "is_show_logo_number";
        public static final String IS_SHOW_LOGO_TIME = "is_show_logo_time";
        /**
         * 分配用户id设置项
         */
        public static final String ASSIGN_USER_ID_CONFIG = "assignUserID_config";
        /**
         * 上次更新时间
         */
        public static final String UPDATE_TIME_CONFIG = "update_time_config";
        /**更新时间的版本**/
        public static final String UPDATE_TIME_VER_CONFIG = "update_time_ver_config";
        /**
         * 友盟渠道配置
         */
        public static final String UMENG_CHANNEL_CONFIG = "umeng_channel_config";
        /**
         * 广告基本基础url设置
         */
        public static final String ADS_BASEURL_CONFIG = "ads_baseurl_config";
        /**
         * 广告基本基础url设置
         */
        public static final String SET_ADS_BASEURL_CONFIG = "set_ads_baseurl_config";
        //日志
        public static final String SET_ADLOG_BASEURL_CONFIG = "set_adlog_baseurl_config";
        public static final String SET_VERSION_CONFIG = "set_version_config";

        public static final String SET_IP_CONFIG = "set_ip_config";
        public static final String REGISTER_RULE = "register_rule";
        //模式
        public static final String REGISTER_MODE = "register_mode";
        //控制模式
        public static final String REGISTER_CONTROLL_MODE = "register_controll_mode";
        public static final String URI = "uri";

        /**
         * Stored text is camelCase ("isReady"), unlike the snake_case keys around it; lookups
         * succeed only with this exact spelling.
         */
        public static final String IS_READY = "isReady"; // 是否已准备;

        public static final String USER_NAME = "user_name";// 用户名


        /**弹幕开关*/
        @Deprecated
        public static final String DANMU_SWITCH_CONFIG = "danmu_switch_config";
        /**VIP最近付款*/
        public static final String VIP_RECENTLY_PAID_CONFIG = "vip_recently_paid_config";
        public static final String RECHARGE_RECENTLY_PAID_CONFIG = "recharge_recently_paid_config";

        public static final String IS_NEED_TO_VERIFY_CONFIG = "is_need_to_verify_config";
        public static final String READ_SECTION_COUNT = "read_section_count";

        // 阅读 广告 控制参数
        public static final String READ_SHOW_AD_COUNT = "read_show_ad_count";
        public static final String UPDATE_GUIDE_BOOK_CONFIG = "update_guide_book_config";

        // 阅读器广告 最后播放广告的时间点
        public static final String READ_PLAY_AD_TIME = "read_play_ad_time";

        /**客户端签到时间提醒*/
        public static final String CLIENT_SIGN_REMIND_CONFIG = "client_sign_remind_config";
        public static final String READ_SHOW_AD_TIME = "read_show_ad_time";

        /**签到时间配置*/
        public static final String CLIENT_SIGN_TIME_CONFIG = "client_sign_time_config";

        /**
         * 保存搜文key
         */
        public static final String WEB_SAVE_SOMAN = "web_save_soman";
        
        public static final String UUID_INFO_CONFIG = "uuid_info_config";

        /**
         * Stored text is spelled exactly as shown, and leaving it unchanged is what lets values
         * already saved under it be found.
         */
        public static final String DEVEICE_INFO_CONFIG = "deveice_info_config";
        
        /**搜文授权**/
        public static final String WEB_SOMAN_AUTHORIZE = "web_soman_authorize";
        
        
        public static final String AGREE_PRIVACY_POLICY = "agree_privacy_policy";
        public static final String VERSION_SHOWTIMES_CONFIG = "version_showtimes_config";
        //获取授权时间
        public static final String REQUEST_PERMISSION_TIME = "request_permission_time";
        public static final String VERSION_SYN_CONFIG = "version_syn_config";
        public static final String IS_OPEN_DARK_MODE_CONFIG = "is_open_dark_mode_config";
        /**新版本提示**/
        public static final String VERSION_PROMPT_CONFIG = "version_prompt_config";

        /**收藏最新时间**/
        public static final String MANGA_NEWEST_TIME = "manga_newest_time";
        public static final String GET_START_UP_MESSAGE_CONFIG = "get_start_up_message_config";
        /**本地漫画章节**/
        public static final String DOWNLOADED_MANGA_SECTION = "downloaded_manga_section";
        /**福利标签**/
        public static final String WELFARE_TIP = "welfare_tip";
        /**
         * BASE_MANAGER_URL_CONFIG and BASE_MANAGER_IP_CONFIG differ only in their last words and
         * name two separate stored values.
         */
        public static final String BASE_MANAGER_URL_CONFIG = "base_manager_url_config";
        public static final String BASE_MANAGER_IP_CONFIG = "base_manager_ip_config";

        //-------------------------------------------------------
        // 青少年模式

        /**时间段 每日 */
        public static final String TEEN_MODE_NOTICE_EVERY_DAY = "teen_mode_notice_every_day";
        /**
         * Teen-mode keys and base-URL keys are interleaved here; each has its own text, so their
         * order in the class has no effect on what is stored.
         */
        public static final String BASE_URL_CONFIG = "base_url_config";
        /**时间段 每周 */
        public static final String TEEN_MODE_NOTICE_EVERY_WEEK = "teen_mode_notice_every_week";
        /**
         * Ads, manga, club, log, pay and sub-account each have a pair of keys, a plain one and one
         * whose text adds a set_ prefix, and each pair stores two separate values.
         */
        public static final String MANGA_BASEURL_CONFIG = "manga_baseurl_config";
        /**时间段 每月 */
        public static final String TEEN_MODE_NOTICE_EVERY_MONTH = "teen_mode_notice_every_month";
        public static final String SET_MANGA_BASEURL_CONFIG = "set_manga_baseurl_config";
        /**时间段 单次 */
        public static final String TEEN_MODE_NOTICE_ONLY_ONCE = "teen_mode_notice_only_once";
        public static final String CLUB_BASEURL_CONFIG = "club_baseurl_config";
        /**青少年模式 总开关*/
        public static final String TEEN_MODE_TURN_ON = "teen_mode_turn_on";

        /**
         * 日志
         */
        public static final String LOG_BASEURL_CONFIG = "log_baseurl_config";
        



        /* 防沉迷 */
        /**防沉迷弹框提醒*/
        public static final String TEEN_MODE_ANTI_INDULGED_NOTICE = "teen_mode_anti_indulged_notice";
        /**防沉迷开启状态*/
        public static final String TEEN_MODE_ANTI_INDULGED_ENABLE = "teen_mode_anti_indulged_enable";
        public static final String SUB_ACCOUNT_BASEURL_CONFIG = "sub_account_baseurl_config";
        /**
         * 支付
         */
        public static final String PAY_BASEURL_CONFIG = "pay_baseurl_config";
        /**
         * The ad-log pair breaks the naming pattern: SET_ADLOG_BASEURL_CONFIG's text has no
         * underscore between "ad" and "log", while AD_LOG_BASEURL_CONFIG's has one, so the set_
         * text is not simply a prefix added to the other.
         */
        public static final String SET_LOG_BASEURL_CONFIG = "set_log_baseurl_config";

        /**
         * 广告日志
         */
        public static final String AD_LOG_BASEURL_CONFIG = "ad_log_baseurl_config";

        /**
         * 支付配置设置
         */
        public static final String SET_PAY_BASEURL_CONFIG = "set_pay_baseurl_config";
        public static final String SET_SUB_ACCOUNT_BASEURL_CONFIG = "set_sub_account_baseurl_config";
        
        
        public static final String SET_CLUB_BASEURL_CONFIG = "set_club_baseurl_config";
        /**
         * 搜索条件
         */
        public static final String SEARCH_CONDITION_VERSION = "search_condition_version";
        /**
         * This text is NETWORKING_CONFIG's text plus "_first", so a prefix match on the shorter
         * key would also catch this one.
         */
        public static final String NETWORKING_CONFIG_FIRST = "networking_config_first";
        
        public static final String NETWORKING_CONFIG = "networking_config";
        /**
         * SETTING_ANDROID_ID's text is a prefix of SETTING_ANDROID_ID_COUNT's; they are separate
         * entries and must be read by exact key.
         */
        public static final String SETTING_ANDROID_ID = "setting_android_id";
        public static final String SETTING_ANDROID_ID_COUNT = "setting_android_id_count";

        /**
         * Different text from DOWNLOAD_PATH_CONFIG, so it never reads or overwrites the saved
         * download path.
         */
        public static final String DOWNLOAD_CONFIG = "download_config";

    }
    
    /**
     * Names of cached objects, where each text must stay unique. Some are prefixes of others:
     * SEARCHACTIVITY_SEARCHRESULT + "_book" equals SEARCHACTIVITY_SEARCHRESULT_BOOK, so a name
     * built by appending "_book" to the shorter constant would address that same entry.
     */
    public abstract static class CacheObjectFileName {
        /**
         * 搜文列表
         *
         */
        public static final String SEARCHACTIVITY_SEARCHRESULT_BOOK = "searchactivity_searchresult_book";
        /**
         * 社区页面活动(Banner)
         */
        public static final String HOT_CIRCLE_BANNER = "hot_circle_banner";
        /**
         * 我的素材
         */
        public static final String MY_MATERIAL = "my_material";
        /**
         * MY_AREA_CONFIG and STR_AREA_CONFIG hold different texts and so name different entries,
         * despite their similar roles.
         */
        public static final String MY_AREA_CONFIG = "my_area_config";
        public static final String GAME_HOME = "game_home";
        public static final String STR_AREA_CONFIG = "str_area_config";
        public static final String STR_PHONE_CODE_VERIFY = "str_phone_code_verify";
        public static final String READACTIVITY_RECOMMEND = "readactivity_recommend";
        public static final String INTERSTITIALMANGA_RECOMMEND = "interstitialManga_recommend";
        /** 评论的漫画的讨论页面*/
        public static final String COMMENTMANGAACTIVITY_ = "commentMangaActivity_";
        public static final String CIRCLECONTENTSACTIVITY_ = "circleContentsActivity_";
        /**帖子评论*/
        public static final String COMMENTTOPICACTIVITY_ = "commentTopicActivity_";
        /**漫遇*/
        public static final String FRIENDCIRCLEACTIVITY = "friendCircleActivity";
        public static final String HOMEMANGAMOREACTIVITY_ = "homeMangaMoreActivity_";
        public static final String HOMEBOOKMOREACTIVITY_ = "homeBookMoreActivity_";
        public static final String MANGACOMMENTDIALOGACTIVITY_ = "mangaCommentDialogActivity_";
        public static final String MANGALISTACTIVITY_ = "mangaListActivity_";
        /**
         * MEMBERSACTIVITY_GETUSERSBYCLUB_ and MEMBERSACTIVITY_USERBYCLUB further down differ in
         * both wording and letter case, so they are separate entries.
         */
        public static final String MEMBERSACTIVITY_GETUSERSBYCLUB_ = "membersActivity_getUsersByClub_";
        public static final String MEMBERSACTIVITY_GETMYFOLLOWING_ = "membersActivity_getMyFollowing_";
        public static final String MEMBERSACTIVITY_GETMYFOLLOWERS_ = "membersActivity_getMyFollowers_";
        /**发表评论*/
        public static final String POSTCOMMENTDIALOGACTIVITY_ = "postCommentDialogActivity_";
        public static final String PRIVATEMESSAGEACTIVITY_ = "privateMessageActivity_";
        public static final String RANKINGACTIVITY_ = "rankingActivity_";
        /**
         * The camelCase selfDailyActivity_ names and the lower-case selfdailyactivity_ names
         * further down are different strings and therefore different entries.
         */
        public static final String SELFDAILYACTIVITY_GETMYPOSTS_ = "selfDailyActivity_getMyPosts_";
        /**我的喜欢*/
        public static final String SELFDAILYACTIVITY_GETMYLIKES_ = "selfDailyActivity_getMyLikes_";
        /**我的评论*/
        public static final String SELFDAILYACTIVITY_GETMYCOMMENTS_ = "selfDailyActivity_getMyComments_";

        /** 缓存文件名—首页 */
        public static final String HOMEFRAGMENT_GETHOME = "homefragment_getHome";

        /**系统消息*/
        public static final String SYSMESSAGEACTIVITY_ = "sysMessageActivity_";

        /** 漫画详细信息 */
        public static final String DETAILACTIVITY_DETAIL = "detailactivity_detail";
        public static final String TOPICDETAILACTIVITY_GETPOST_ = "topicDetailActivity_getPost_";



        /** 详情页 热门评论 请求结果 */
        public static final String DETAILACTIVITY_HOTCOMMENT = "detailactivity_hotcomment";
        public static final String TOPICDETAILACTIVITY_GETHOTREPLIESBYPOST_ = "topicDetailActivity_getHotRepliesByPost_";
        // 漫画的相关（猜你喜欢）请求结果
        public static final String DETAILACTIVITY_RECOMMEND = "detailactivity_recommend";
        /**
         * DETAILACTIVITY_RECOMMEND's text with a "txt_" prefix, so the two recommendations are
         * cached as separate entries.
         */
        public static final String TXT_DETAILACTIVITY_RECOMMEND = "txt_detailactivity_recommend";
        public static final String DETAILACTIVITY_LOOKING = "detailactivity_looking";
        /** 详情页 全部评论 请求结果 */
        public static final String DETAILACTIVITY_DETAILCOMMENT = "detailactivity_detailcomment";

        /**
         * DETAILACTIVITY_DETAIL's text is a prefix of DETAILACTIVITY_DETAILCOMMENT's, while this
         * one shares only the "detailactivity_" stem with them.
         */
        public static final String DETAILACTIVITY_COMMENT = "detailactivity_comment";
        /** 漫画详情 */
        public static final String DETAILACTIVITY_MANGADETAIL = "detailactivity_mangadetail";
        /** txt漫画详情 */
        public static final String TXTDETAILACTIVITY_MANGADETAIL = "txtdetailactivity_mangadetail";
        /** txt漫画详情目录 */
        public static final String TXTDETAILACTIVITY_SECTIONBEAN = "txtdetailactivity_sectionbean";
        /** txt漫画详情 */
        public static final String TXTDETAILACTIVITY_SECTION = "txtdetailactivity_section";
        /** 漫社热门 */
        public static final String CIRCLEFRAGMENT_GETHOTCIRCLES = "circlefragment_gethotcircles";
        /** 热门帖子 */
        public static final String CIRCLEFRAGMENT_GETHOTPOSTS = "circlefragment_gethotposts";
        public static final String CIRCLEFRAGMENT_GETADDEDCIRCLE = "circlefragment_getaddedcircle";

        /**
         * selfdailyactivity_post, _comment and _like differ only in their final word.
         */
        public static final String SELFDAILYACTIVITY_POST = "selfdailyactivity_post";

        public static final String SELFDAILYACTIVITY_COMMENT = "selfdailyactivity_comment";

        public static final String SELFDAILYACTIVITY_LIKE = "selfdailyactivity_like";

        public static final String CIRCLECONTENT_POSTSBYCLUB = "circlecontent_postsbyclub";

        public static final String CIRCLECONTENT_CLUB = "circlecontent_club";

        /**游戏*/
        public static final String SELFFRAG_GAME_INFO = "selffrag_game_info";
        /** 成员页面 */
        public static final String MEMBERSACTIVITY_USERBYCLUB = "membersactivity_userbyclub";
        /** 粉丝页面 */
        public static final String MY_FANS = "MY_FANS";
        /** 关注页面 */
        public static final String MY_ATTENTION = "my_attention";

        public static final String SEARCHACTIVITY_SEARCHRESULT = "searchactivity_searchresult";
        public static final String USER_DETAILMESSAGE = "user_detailmessage";
    }

    /**
     * 评论
     */
    public abstract static class CommSetup {
        public static final String ORDER_CONFIG = "order_config";
    }

    /**
     * 同步时间
     */
    public abstract static class SyncTime {
        /**
         * Read-history and collection keys are separate texts, so the two stored values are kept
         * apart.
         */
        public static final String SYNC_READ_HISTORY_DETAIL_CONFIG = "sync_read_history_detail_config";

        public static final String SYNC_COLLECT_DETAIL_CONFIG = "sync_collect_detail_config";

    }

    /**
     * 广告设置
     */
    public abstract static class AdSetup {

        /** 阅读器 末页广告 */
        public static final String READ_AFTERLASTPAGE_CLOSE_CONFIG = "read_afterlastpage_close_config";
        /**阅读器 猜你喜欢 */
        public static final String READ_READ_RECOMMEND_CLOSE_CONFIG = "read_read_recommend_close_config";

    }


    /**
     * txt阅读设置
     */
    public abstract static class TxtReadSetting {

        /**章节分界*/
        public static final String TXTREAD_IS_VOLUME_PAGE_CONFIG = "txtread_is_volume_page_config";
        /**txtread是否显示底部信息*/
        public static final String TXTREAD_IS_SHOW_BOTTOM_INFO  = "txtread_is_show_bottom_info" ;

        /**txtread是否显示进度*/

        public static final String TXTREAD_IS_SHOW_START_BAR_CONFIG  = "txtread_is_show_start_bar_config" ;
        /**txtread自动购买*/

        public static final String TXTREAD_IS_AUTO_BUY  = "txtread_is_auto_buy" ;

        /**txtread 滑动模式切换*/
        public static final String TXTREAD_IS_LEFT_AND_RIGHT_MODEL  = "txtread_is_left_and_right_model" ;

        /**txtread_屏幕熄灭**/
        public static final String TXTREAD_SCREEN_SHUT_TIMETYPE = "txtread_screen_shut_timetype";


        // 左右阅读 提示
        public static final String TXTREAD_TIP_FIRST_LEFT_RIGHT = "txtread_tip_first_left_right";

        //上下第一次
        public static final String TXTREAD_TIP_FIRST_VERTICAL = "txtread_tip_first_vertical";
        //左右第一次
        public static final String TXTREAD_TIP_FIRST_HORIZONTAL = "txtread_tip_first_horizontal";
    }


    /**
     * 阅读器设置
     */
    public abstract static class ReadSetting {


        /**
         * HORIZONTAL_READ_MODE_CONFIG, READ_HOR_MODE_CONFIG and VERTICAL_READ_MODE_CONFIG are
         * three distinct keys; reading one never sees a value written under another.
         */
        public static final String HORIZONTAL_READ_MODE_CONFIG = "horizontal_read_mode_config";
        /** 上下第一次 提示*/
        public static final String TIP_FIRST_VERTICAL_CONFIG = "tip_first_vertical_config";
        /** 左右第一次 提示*/
        public static final String TIP_FIRST_HORIZONTAL_CONFIG = "tip_first_horizontal_config";
        /**左右阅读 提示*/
        public static final String TIP_FIRST_LEFT_RIGHT_CONFIG = "tip_first_left_right_config";
        /**右左阅读 提示*/
        public static final String TIP_FIRST_RIGHT_LEFT_CONFIG = "tip_first_right_left_config";
        public static final String IS_SHOW_TIME_POWER = "is_show_time_power";



        /**阅读设置是否显示起点条*/
        public static final String READ_IS_SHOW_START_BAR_CONFIG = "read_is_show_start_bar_config";
        public static final String READ_IS_SHOW_SECTION_CONFIG = "read_is_show_section_config";
        /**急速模式*/
        public static final String READ_IS_STEEP_MODE_CONFIG = "read_is_steep_mode_config";
        /**显示涂写设置**/
        public static final String READ_IS_SHOW_SCRAWL_CONFIG = "read_is_show_scrawl_config";
        /**阅读设置是否显示夜间模式*/
        @Deprecated
        public static final String READ_IS_SHOW_NIGHT_CONFIG = "read_is_show_night_config";
        /**阅读夜间模式设置*/
        public static final String READ_IS_SHOW_NIGHT_MODE_CONFIG = "read_is_show_night_mode_config";
        /**阅读界面屏幕熄灭时间*/
        public static final String READ_SCREENOFFTIME_CONFIG = "read_screenofftime_config";
        /**rock模式*/
        public static final String READ_ROCK_MODEL_CONFIG = "read_rock_model_config";
        /** 横屏模式设置 */
        public static final String READ_IS_PORTRAIT_CONFIG = "read_is_portrait_config";
        /** 翻页模式 */
        public static final String READ_IS_PAGE_TRUN_CONFIG = "read_is_page_trun_config";
        /** 章节提醒设置 */
        public static final String READ_IS_CHPATER_ALERT_CONFIG = "read_is_chpater_alert_config";
        /** 章节分页 */
        public static final String READ_IS_VOLUME_PAGE_CONFIG = "read_is_volume_page_config";
        /** 删除动画设置 */
        public static final String READ_IS_REMOVE_ANIMATIONS_CONFIG = "read_is_remove_animations_config";
        /** 过滤推荐设置 */
        public static final String READ_IS_FILTER_EPISODE_CONFIG = "read_is_filter_episode_config";
        /**首次进入弹出过滤框*/
        public static final String READ_IS_FIRST_EPISODE_ALERT_CONFIG = "read_is_first_episode_alert_config";
        public static final String READ_GREEN_TIME_CONFIG = "read_green_time_config";
        /**自动阅读看几秒*/
        public static final String READ_AUTO_TIME_CONFIG = "read_auto_time_config";
        /**屏幕设置*/
        public static final String READ_MODE_SCREEN_CONFIG = "read_mode_screen_config";
        /**阅读亮度*/
        public static final String READ_BRIGHTNESS_CONFIG = "read_brightness_config";
        /**音量翻页*/
        public static final String READ_LIGHT_VOLUME_CONFIG = "read_light_volume_config";
        @Deprecated
        public static final String READ_LIGHT_CONFIG = "read_light_config";
        /**阅读模式*/
        public static final String READ_MODE_CONFIG = "read_mode_config";
        /**白边模式*/
        public static final String READ_CLIP_WHITE_CONFIG = "read_clip_white_config";
        /**屏幕熄灭时间*/
        public static final String READ_SCREEN_TIME_OUT_CONFIG = "read_screen_time_out_config";
        /**左右阅读模式*/
        public static final String READ_HOR_MODE_CONFIG = "read_hor_mode_config";
        /**上下阅读模式*/
        public static final String VERTICAL_READ_MODE_CONFIG = "vertical_read_mode_config";

    }

    /** 缓存 */
    public abstract static class SavaJsonDB {

        /**
         * Codes 0 to 21 except 10, declared partly out of order (15 before 13 and 14). All values
         * are distinct, so a switch over them compiles and each case matches exactly one code.
         */
        public static final int SAVE_JSON_0 = 0;
        public static final int SAVE_JSON_1 = 1;
        public static final int SAVE_JSON_2 = 2;
        public static final int SAVE_JSON_3 = 3;
        public static final int SAVE_JSON_4 = 4;
        public static final int SAVE_JSON_5 = 5;
        public static final int SAVE_JSON_6 = 6;
        public static final int SAVE_JSON_7 = 7;
        public static final int SAVE_JSON_8 = 8;
        public static final int SAVE_JSON_9 = 9;
        public static final int SAVE_JSON_11 = 11;
        public static final int SAVE_JSON_12 = 12;
        public static final int SAVE_JSON_15 = 15;
        public static final int SAVE_JSON_13 = 13;
        public static final int SAVE_JSON_14 = 14;

        public static final int SAVE_JSON_16 = 16;

        public static final int SAVE_JSON_17 = 17;

        public static final int SAVE_JSON_18 = 18;

        public static final int SAVE_JSON_19 = 19;

        public static final int SAVE_JSON_20 = 20;

        public static final int SAVE_JSON_21 = 21;

    }

    public abstract static class HadSaw {

        /** 没有看过 */
        public static final String NONE = "none";

    }

    public abstract static class UserType {
        public static final int USER_TYPE_0 = 0;
        public static final int USER_TYPE_1 = 1;
        public static final int USER_TYPE_2 = 2;

    }

    /**
     * 漫社发帖选择
     */
    public abstract static class sendPostType {
        public static final int POST_TYPE_0 = 0;
        public static final int POST_TYPE_1 = 1;
        public static final int POST_TYPE_2 = 2;
    }

    /**
     * 下载状态
     */
    public interface DownloadState {
        /**
         * Interface fields are implicitly public static final, so these behave like the constants
         * in the abstract classes; the values run from 3 to 10, and none equals 0, the default of
         * an unset int.
         */
        int STATE_3 = 3;
        int STATE_4 = 4;
        int STATE_5 = 5;
        int STATE_6 = 6;
        int STATE_7 = 7;
        int STATE_8 = 8;
        int STATE_9 = 9;
        int STATE_10 = 10;
    }

    public abstract static class Section {
        public static final int SECTION_0 = 0;
        public static final int SECTION_1 = 1;
        public static final int SECTION_2 = 2;
    }

    public abstract static class HandlerArg {
        /**
         * handler message base
         */
        public static final int MESSAGE_BASE = 1000;

    }

    /**
     * 绑定账号标签
     */
    public abstract static class BindAccount {
        public static final int BIND_1 = 1;
        public static final int BIND_2 = 2;
        public static final int BIND_3 = 3;
        public static final int BIND_4 = 4;
        public static final int BIND_5 = 5;
        public static final int BIND_6 = 6;
        public static final int BIND_7 = 7;
        public static final int BIND_8 = 8;
        public static final int BIND_9 = 9;
        public static final int BIND_10 = 10;
    }

    /**
     * 游戏状态
     */
    public abstract static class GameDownloadStatus {
        /**
         * Codes are Strings, so compare with equals: "0".equals(s) matches text received as "0",
         * while an int 0 or an Integer never equals them.
         */
        public static final String STATUS_0 = "0";
        public static final String STATUS_1 = "1";
        public static final String STATUS_2 = "2";
        public static final String STATUS_3 = "3";
        public static final String STATUS_4 = "4";
        public static final String STATUS_5 = "5";
        public static final String STATUS_6 = "6";
        public static final String STATUS_7 = "7";
        public static final String STATUS_8 = "8";
    }

    /**
     * 游戏下载按钮控制参数
     */
    public abstract static class GameDownloadButtonControl {
        /**
         * Negative codes -1 to -5; CONTROL_NEG_5 has the same value as the outer ERROR_CODE_NEG_5,
         * so one switch could not carry a case for both.
         */
        public static final int CONTROL_NEG_1 = -1;
        public static final int CONTROL_NEG_2 = -2;
        public static final int CONTROL_NEG_3 = -3;
        public static final int CONTROL_NEG_4 = -4;
        public static final int CONTROL_NEG_5 = -5;
    }

    /**
     * 游戏列表控制标签
     */
    public abstract static class GameCenterItemControl {
        /**
         * String codes compared with equals; CONTROL_100 is "100", which never equals "1" or "10"
         * under equals, even though a prefix check would link it to "1".
         */
        public static final String CONTROL_0 = "0";
        public static final String CONTROL_1 = "1";
        public static final String CONTROL_2 = "2";
        public static final String CONTROL_100 = "100";
    }

    /**
     * 游戏列表标签
     */
    public abstract static class GameCenterItemLabel {
        public static final String LABEL_0 = "0";
        public static final String LABEL_1 = "1";
        public static final String LABEL_2 = "2";
    }

    public abstract static class LineControl {
        public static final int LINE_0 = 0;
        public static final int LINE_1 = 1;
        public static final int LINE_2 = 2;
    }

    public abstract static class VideoType {
        public static final int TYPE_0 = 0;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
    }

    public abstract static class VideoTag {
        public static final int TAG_0 = 0;
        public static final int TAG_1 = 1;
    }

    public abstract static class SettingViewType {
        public static final int  VIEW_TYPE_0 = 0;
        public static final int  VIEW_TYPE_1 = 1;
        public static final int  VIEW_TYPE_2 = 2;
        public static final int  VIEW_TYPE_3 = 3;
        public static final int  VIEW_TYPE_4 = 4;

    }

    public abstract static class  AppAds{
        public static final int  AD_0 = 0;
        public static final int  AD_1 = 1;
    }

    public abstract static class  OperateHistory{
        public static final int  OPERATE_1 = 1;
    }

    /**
     * 新手引导 操作
     */
    public abstract static class  FirstUse{
        /**
         * Each FirstUse text is a separate stored key, so marking one step as seen never marks
         * another.
         */
        public static final String  FIRSTUSE_INTRO = "firstuse_intro";
        public static final String  FIRSTUSE_LOGIN = "firstuse_login";
        public static final String  FIRSTUSE_HOME = "firstuse_home";
        public static final String  FIRSTUSE_READ = "firstuse_read";
        public static final String  FIRSTUSE_V_READ = "firstuse_v_read";
        public static final String  FIRSTUSE_H_READ = "firstuse_h_read";
        public static final String  FIRSTUSE_L_READ = "firstuse_l_read";
        public static final String  FIRSTUSE_R_READ = "firstuse_r_read";
        public static final String  FIRSTUSE_CREATE_ICON = "firstuse_create_icon";
        public static final String  FIRSTUSE_SHOW_REAL_NAME_DIALOG = "firstuse_show_real_name_dialog";
    }

    /**
     * 标签分类
     */
    public abstract static class  LabelType{
        public static final int  LABEL_TYPE_1 = 1;
        public static final int  LABEL_TYPE_2 = 2;
        public static final int  LABEL_TYPE_3 = 3;
        public static final int  LABEL_TYPE_4 = 4;
        public static final int  LABEL_TYPE_5 = 5;
    }

    public abstract static class  fansAttentionMember{

        public static final int  MEMBER_1 = 1;

        public static final int  MEMBER_2 = 2;

        public static final int  MEMBER_3 = 3;

        public static final int  MEMBER_4 = 4;
    }

    /**
     * 意图key
     */
    public abstract static class IntentKey {


        /**
         * 分享参数 :分享类型
         */
        public static final String INT_SHARE_TYPE = "shareType";
        /**
         * Keys are the texts given to Intent.putExtra and the getXxxExtra calls. The
         * INT_/STR_/BOOL_/OBJ_/LONG_ prefixes belong only to the Java names and fix no type; a
         * typed getter such as getIntExtra returns its default when the stored value has another
         * type.
         */
        public static final String STR_SHARE_URL = "shareUrl";
        public static final String STR_SHARE_PATH = "sharePath";
        public static final String STR_SHARE_IMAGE_URL = "shareImgeUrl";
        public static final String STR_SHARE_CONTENT = "shareContent";
        public static final String STR_SHARE_FROM = "shareFrom";
        public static final String STR_TITLE = "title";

        public static final String INT_TYPE = "intType";

        public static final String STR_MANGA_COVER = "mangaCover";

        public static final String STR_MANGA_TITLE = "mangaTitle";
        /**
         * Uses the generic text "id", so any other extra put under "id" in the same Intent
         * replaces it.
         */
        public static final String INT_ID = "id";

        /* 分享参数结束 */
        /**
         * 跳转漫画详情页面 参数
         */
        public static final String INT_BOOK_ID = "bookId";
        /**
         * INT_MANGA_TYPE and INT_MANGATYPE below both have the text "mangaType", so they address
         * one extra: writing through either overwrites the other, and reading through either sees
         * the same value.
         */
        public static final String INT_MANGA_TYPE = "mangaType";

        /**
         * 跳转漫画详情页面 参数
         */
        public static final String INT_MANGATYPE = "mangaType";

        public static final String STR_READ_WEB_URL = "readWebUrl";

        public static final String STR_LOGIN_TOAST = "loginToast";

        public static final String STR_ACTION_TYPE = "actionActivity";

        public static final String STR_ACTIVITY_NAME = "activityName";

        public static final String INT_HOME_MANGA_TYPE = "homeMangaType";
        /**
         * 漫画的名称
         */
        public static final String STR_MANGA_NAME = "mangaName";
        /**
         * 小说的名称
         */
        public static final String STR_BOOK_NAME = "bookname";

        public static final String INT_MANGA_USER_ID = "mangaUserId";

        public static final String INT_MANGA_ID = "mangaId";

        public static final String INT_USER_ID = "userId";

        public static final String STR_USER_NAME = "userName";

        public static final String INT_WEB_TYPE = "webType";

        public static final String STR_HOME_COLLECT = "homeCollect";

        public static final String INT_MANGA_TOPIC_ID = "mangaTopicId";

        public static final String INT_MANGA_TOUSER_ID = "mangaToUserId";

        public static final String INT_MANGA_COMMENT_ID = "mangaCommentId";

        public static final String BOOL_IS_NOVEL = "isNovel";

        public static final String BOOL_SYS_MSG_IS_CLEAR = "sysMsgClear";

        public static final String INT_WEB_ACTIVITY_TYPE = "web_activity_type";


        /**
         * 添加漫画列表所需要的参数
         */
        public static final String OBJ_ADDED_MANGA = "addedManga";



        public static final String INT_IS_VIP_MANGA = "isVipManga";

        /**
         * 漫画成员参数
         */
        public static final String INT_MEMBER_ID = "memberId";

        /**
         * 漫画列表参数
         */
        public static final String INT_MANGA_LIST_TYPE = "mangaListType";

        public static final String INT_MANGA_LIST_ID = "mangaListId";

        public static final String STR_MANGA_LIST_TITLE = "mangaListTitle";

        public static final String STR_SCREEN_MANGA_LIST = "screenMangaList";
        public static final String STR_XFID = "string_xfid";
        public static final String INT_XF_CONNEXT_TIMES = "xfConnectTimes";

        public static final String OBJ_CLASSIFY_TO_SCREEN = "classify_to_screen";

        /**
         * 搜索参数
         */
        public static final String STR_SEARCH_KEYWORD = "searchKeyword";
        public static final String INT_SEARCH_TYPE = "searchType";

        public static final String OBJ_CIRCLE_INFORMATION = "circleInformation";
        public static final String STR_STORAGE_TYPE_FIND_MANGA = "storageTypeFindManga";
        public static final String STR_STORAGE_TYPE_DOWNLOAD_DIRECTORY = "storageTypeDownloadDirectory";
        public static final String STR_RESULT_DOWNLOAD_DIRECTORY = "resultDownloadDirectory";
        /**
         * 图片查看大图
         */
        public static final String OBJ_IMAGE_PAGER = "imagePager";
        public static final String OBJ_IMAGE_INTENT_TYPE = "intentType";

        public static final String STR_STORAGE_TYPE = "storageType";

        public static final String OBJ_LOGIN_SUCCESS = "loginSuccess";

        public static final String INT_COST_TYPE = "costType";
        public static final String STR_GIFT_ID = "giftId";

        public static final String INT_KEY_COST_DETAIL_TYPE = "key_cost_detail_type";
        public static final String STR_KEY_COST_DETAIL = "key_cost_detail";

        /** 是否绑定过手机 */
        public static final String OBJ_PHONE_CODE_SUCCESS = "fansRefresh";
        /** 重置密码 */
        public static final String OBJ_PHONE_RESET_PASSWORD = "phoneResetPassword";

        /** 章节Id */
        public static final String LONG_BOOK_SETCTION_ID = "bookSectionId";
        /** 用户Id */
        public static final String INT_BOOK_USER_ID = "bookUserId";
        /** 小说话题Id */
        public static final String INT_BOOK_TOPIC_ID = "bookTopicId";
        /** 小说接收者 */
        public static final String INT_BOOK_TOUSER_ID = "bookToUserId";
        /** 小说评论Id */
        public static final String INT_BOOK_COMMENT_ID = "bookCommentId";
        /** 章节位置 */
        public static final String INT_BOOK_SECTION_LOCATION = "bookSectionLocation";

        public static final String INT_IS_MUST_PAY = "isMustPay";

        /**
         * The text is exactly "iaAuto", and both sender and receiver must use this constant for
         * the extra to be found.
         */
        public static final String BOOL_IS_AUTO_PAY = "iaAuto";

        public static final String INT_SECTION_ID = "sectionId";

        /**修改属性类型**/
        public static final String INT_MODIFY_PROPERTY_TYPE = "modifyPropertyType";
        /**修改属性值 用户昵称 用户简介**/
        public static final String STR_MODIFY_PROPERTY_VALUE = "modifyPropertyValue";

        public static final String INT_PUSH_UPDATE = "pushUpdate";

        /** key area_code */
        public static final String INT_AREA_CODE = "area_code";
        /** 启动来源 */
        public static final String INT_ACTIVITY_TYPE = "activityType";
        /**
         * 漫遇参数,帖子ID
         */
        public static final String STR_POST_SESSION_ID = "strPostSessionId";
        /**
         * 评论的漫画的讨论页面id
         */
        public static final String INT_COMMENT_DIALOG_ID = "commentDialogId";
        /**
         * 二级回复的作者的id
         */
        public static final String INT_TOPIC_DETAIL_REPLY_AUTHOR_ID = "topicDetailReplyAuthorId";
        /**
         *     是否是选择漫画
         */
        public static final String INT_TOPIC_DETAIL_SEARCH_TAG = "topicDetailSearchManga";
        /**
         *     当前帖子的名字id
         */
        public static final String INT_TOPIC_DETAIL_POSTNAMEID_TAG = "topicDetailPostNameId";
        /**
         *     当前帖子的名字
         */
        public static final String INT_TOPIC_DETAIL_POSTNAME_TAG = "topicDetailPostName";

        /**
         *     评论的id
         */
        public static final String INT_TOPIC_DETAIL_POSTID_TAG = "topicDetailPostId";
        /**
         *     评论的内容
         */
        public static final String INT_TOPIC_DETAIL_CONTENT_TAG = "topicDetailPostContent";
        /**
         *     删除帖子
         */
        public static final String INT_TOPIC_DETAIL_DELPOST_TAG = "topicDetailDelPost";
        public static final String INT_TOPIC_DETAIL_ATY_TYPE = "topicDetailAtyType";
        /** 是否是非阅读页启动阅读器 */
        public static final String INT_APP_READ_PAGE = "appReadPage";

        /** 是否是阅读页启动阅读器 */
        public static final String INT_REMOTE_READ_PAGE = "remoteReadPage";

        /**
         * 跳转到阅读器上传漫画数据需要的参数
         * */
        public static final String INT_UPLOAD_DATA = "uploadData";

        /**
         * 跳转阅读器的启动来源
         * */
        public static final String INT_INTO_TYPE = "key_into_type";

        public static final String STR_TOPIC_DETAIL_ATY_ID = "topicDetailAtyId";

        public static final String BOOL_DOWN_DETAIL = "downDetail";
        
        /**
         * 广告
         */
        public static final String OBJ_ADS_ITEM = "obj_Ads";
        /**
         * X站
         */
        public static final String OBJ_XF_ITEM = "obj_xf";
        /**
         * The text "obj_readMangaEntity" is unrelated to the field name, and only the text matters
         * to the Intent.
         */
        public static final String OBJ_SCRAWL = "obj_readMangaEntity";

        /**
         * X站url
         */
        public static final String STR_XF_URL = "xfUrl";
        
        /**
         * 广告网页
         */
        public static final String STR_WEB_AD_URL = "webAdUrl";
        /**
         * 网页
         */
        public static final String STR_WEB_URL = "webUrl";
        /**
         * 网页标题
         */
        public static final String STR_WEB_TITLE = "webTitle";
        /**
         * 搜文Web
         */
        public static final String OBJ_WEB_SOMAN = "web_soman";

        /**
         * 推送类型
         */
        public static final String STR_PUSH_ACTION = "pushAction";

        /**
         * 漫画是否完结
         */
        public static final String INT_IS_MANGA_OVER = "mangaIsOver";

        public static final String STR_FEEDBACK_URL = "feedbackUrl";

        public static final String STR_ROUTE_URL = "routeUrl";
        /**
         * 点击传值
         */
        public static final String STR_ROUTE_PARAMS = "routeParams";

        /**
         * h5游戏url
         */
        public static final String STR_H5_GAME_URL = "h5GameUrl";

        public static final String STR_CIRCLE_RELEVANCE = "circleRelevance";

        /**
         * 游戏id
         */
        public static final String STR_GAME_ID = "gameId";
        /**
         * 游戏名称
         */
        public static final String STR_GAME_NAME = "gameName";
        public static final String INT_GAME_DOWNLOAD_PROGRESS = "gameDownloadProgress";

        public static final String INT_GAME_DOWNLOAD_PAUSE = "gameDownloadPause";

        public static final String STR_CHANNEL_TITLE = "channelTitle";

        public static final String STR_DOWNLOAD_URL = "downloadUrl";

        public static final String STR_DOWNLOAD_ID = "downloadId";
        public static final String STR_DOWNLOAD_PAUSE = "downloadPause";
        public static final String STR_DOWNLOAD_INSTALL = "downloadInstall";

        public static final String STR_DOWNLOAD_INSTALL_PATH = "downloadInstallPath";

        public static final String STR_DOWNLOAD_ADD = "downloadAdd";
        public static final String STR_DOWNLOAD_ADD_BOOK = "downloadAddBook";

        public static final String STR_CIRCLE_SENDPOST = "circleSendpost";
        public static final String STR_DOWNLOAD_DETECTION = "downloadDetection";
        public static final String STR_MEMBER_NAME = "memberName";
        public static final String STR_FROM_TYPE = "str_fromType";
        public static final String STR_CIRCLE_LABEL = "circleLabel";
        /**
         * The text is spelled "str_ad_deepink" and must be used exactly so on both sides.
         */
        public static final String STR_AD_DEEPLINK_URL = "str_ad_deepink";
        public static final String STR_AD_WEB_URL = "str_ad_web";
        public static final String STR_SHARE_MANGA_COVER = "shareMangaCover";
        public static final String STR_ACTION_SELF = "actionSelf";
        public static final String STR_ACTION_HOME = "actionHome";
        public static final String STR_ACTION_DOWNLOAD = "actionDownload";

        /**
         * Shares the text "fansRefresh" with OBJ_PHONE_CODE_SUCCESS above, so in one Intent the
         * two name the same extra and the later put wins.
         */
        public static final String INT_FANS_REFRESH= "fansRefresh";
        public static final String INT_FANS_ATTENTION_MEMBER= "fansAttentionMember";
        public static final String STR_CLASS_NAME = "className";
        public static final String STR_METHOD_NAME = "methodName";
        public static final String STR_CLUB_ID = "clubId";
        public static final String OBJ_KEY_READ_NOTES_DETAIL = "key_read_notes_detail";
        public static final String INT_CLIP_PAGE = "clipPage";

    }

    public abstract static class MangaSectionType {
        public static final int SECTION_TYPE_0 = 0;
        public static final int SECTION_TYPE_1 = 1;
        public static final int SECTION_TYPE_2 = 2;
        public static final int SECTION_TYPE_3 = 3;
        public static final int SECTION_TYPE_4 = 4;
        public static final int SECTION_TYPE_5 = 5;
    }

    public abstract static class DownloadConfig {
        /**
         * Same text as the outer CARTOON_EXTENSION; both are inlined constants, so if either
         * changes the other must be changed by hand to keep them equal.
         */
        public static final String CARTOON_EXTENSION = ".cartoon";
    }

    /**
     * String codes "0" to "2", matched with equals like the other string code groups.
     */
    public abstract static class ContentDisplayType {
        public static final String DISPLAY_TYPE_0 = "0";
        public static final String DISPLAY_TYPE_1 = "1";
        public static final String DISPLAY_TYPE_2 = "2";
    }

    /**
     * Preference key whose stored text, like the others, must stay as written for saved values to
     * be found.
     */
    public abstract static class Apkplug {
        public static final String BAIDU_PLUG_NEW_VERSION = "baidu_plug_new_version";
    }


}
