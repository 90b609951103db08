package com.soltetia.cartoon.base;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.brinotor.http.util.FastJsonTools;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.RefererImageDownloader;
import com.soltetia.cartoon.BuildConfig;
import com.soltetia.cartoon.bean.GetUserLocation;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.LogRecord;
import com.soltetia.cartoon.bean.ReadErrorLog;
import com.soltetia.cartoon.bean.YqUserAgentBean;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.image.ImagePipelineConfigFactory;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.incentivelog.RewardLogBean;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.db.DatabaseManager;
import com.soltetia.cartoon.module.save.db.DbHelper;
import com.soltetia.cartoon.module.save.greendao.dao.DaoMaster;
import com.soltetia.cartoon.module.save.greendao.dao.DaoSession;
import com.soltetia.cartoon.module.statistics.ApplicationObserver;
import com.soltetia.cartoon.services.HttpService;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * The application: holds the process-wide state the screens share (screen metrics, flags and
 * configs read from the stores, the image loaders, the greenDAO session, the cookie store, the
 * client header) and starts the SDKs once the user has agreed to the privacy policy.
 */
public class ManhuarenApplication extends Application {

    /** Name of the greenDAO database, kept apart from DbHelper's legacy cartoon.db. */
    public static final String GREEN_DAO_DB_NAME = "manhuaren_greendao.db";

    private static ManhuarenApplication instance;

    /** Set from pref agree_privacy_policy; LogoActivity sets it when the user agrees. */
    public static boolean agreePolicy;
    /** Version name sent to the servers; the host-override panel can replace it (set_version_config). */
    public static String APP_VERSION = BuildConfig.VERSION_NAME;
    /** Client IP sent as clientIp; the host-override panel (set_ip_config) or getTaobaoIp sets it. */
    public static String IP = "";
    public static String UMENG_CHANNEL = BuildConfig.FLAVOR;
    /** True while a reading screen is in front. */
    public static boolean isRead;
    /** Heap limit of the device in MB. */
    public static int memoryClass;
    public static boolean isNeedShowRealNameDialog;
    public static boolean isNeedGetUserCertifyMessage;
    public static boolean isFirstUpDateNovel;
    public static boolean unregisterResult;
    /** True when the legacy SQLite data still has to be moved into the greenDAO tables. */
    public static boolean DB_IS_TRANSFER;
    /** Server time of the first response, stored as assignUserID_config. */
    public static String ASSIGNUSERID_CONFIG = "";
    /** Server time of the first response of this version, stored as update_time_config. */
    public static String LASTUSETIME_CONFIG = "";

    public ImageLoader imageLoader;
    public GlobalConfigBean sGlobalConfigBean;
    public String FROM_TYPE = "";

    private DaoMaster.OpenHelper helper;
    private DaoSession daoSession;
    private CookieManager mCookieManager;
    private YqUserAgentBean yqUserAgentBean;
    private boolean sdkInitialized;

    private String latitude = "";
    private String longitude = "";
    private String countryCode = "";
    private String countryName = "";
    private boolean userLocationLoaded;
    private String firstCountryCode = "";
    private String firstLanguage = "";
    private String firstLocationLatitude = "";
    private String firstLocationLongitude = "";
    private String firstLocationCountryCode = "";

    public static ManhuarenApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig.getInstance(this);
        // the root that the file cache (FileCacheModel, MangaLookup, Fresco's disk caches) prefixes to its relative paths: the cache Settings clears
        AppConfig.EMPTY_TEXT = AppConfig.CACHE_PATH;

        agreePolicy = SaveSharedPerencesController.readBooleanOrDefault(AppConfig.AppSetup.AGREE_PRIVACY_POLICY, false);
        String version = SaveSharedPerencesController.readString(AppConfig.AppSetup.SET_VERSION_CONFIG);
        if (version != null && version.length() > 0) {
            APP_VERSION = version;
        }
        IP = nonNull(SaveSharedPerencesController.readString(AppConfig.AppSetup.SET_IP_CONFIG));
        String channel = SavePropertiesController.readString(AppConfig.AppSetup.UMENG_CHANNEL_CONFIG);
        if (channel != null && channel.length() > 0) {
            UMENG_CHANNEL = channel;
        }
        ASSIGNUSERID_CONFIG = SavePropertiesController.readStringOrDefault(AppConfig.AppSetup.ASSIGN_USER_ID_CONFIG, "");
        LASTUSETIME_CONFIG = SavePropertiesController.readStringOrDefault(AppConfig.AppSetup.UPDATE_TIME_CONFIG, "");
        memoryClass = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();

        // The transfer runs once: when the legacy database exists and the greenDAO one does not yet.
        DB_IS_TRANSFER = getDatabasePath(DbHelper.DB_NAME).exists()
                && !getDatabasePath(GREEN_DAO_DB_NAME).exists();
        helper = new DaoMaster.OpenHelper(this, GREEN_DAO_DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        DatabaseManager.initializeInstance2(DbHelper.getInstance());

        mCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(mCookieManager);

        Fresco.initialize(this, ImagePipelineConfigFactory.createImagePipelineConfig(this));
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .memoryCacheSize(AppConfig.MEMORY_CACHE_SIZE)
                .diskCacheSize(Integer.parseInt(AppConfig.MAX_CACHE_SIZE_TEXT))
                .defaultDisplayImageOptions(DisplayImageOptionsFactory.defaultOptions())
                .imageDownloader(new RefererImageDownloader(this))
                .build());
        imageLoader = ImageLoader.getInstance();

        UMConfigure.preInit(this, AppConfig.APP_KEY, UMENG_CHANNEL);
        if (agreePolicy) {
            initProjectSdk();
        }
    }

    /**
     * Starts the SDKs that collect device data. Called at start when the policy was agreed before,
     * else by LogoActivity right after the user agrees; runs only once per process.
     */
    public void initProjectSdk() {
        if (!agreePolicy || sdkInitialized) {
            return;
        }
        sdkInitialized = true;
        UMConfigure.init(this, AppConfig.APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver(this));
        // message polling, reminders and the Home-key log upload
        startService(new Intent(this, HttpService.class));
    }

    /** Finishes every open screen; the caller has stopped the downloads. */
    public void exitApp() {
        com.soltetia.cartoon.common.manager.ActivityManager.INSTANCE.finishAll();
    }

    /************************************ screen ***************************************/

    private static DisplayMetrics getDisplayMetrics() {
        return instance.getResources().getDisplayMetrics();
    }

    /** Current width of the screen in px; changes with the orientation. */
    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /** Current height of the screen in px; changes with the orientation. */
    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /** Width of the screen held upright: the shorter side, in px. */
    public static int getWidth() {
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    /** Height of the screen held upright: the longer side, in px. */
    public static int getHeight() {
        return Math.max(getScreenWidth(), getScreenHeight());
    }

    public static float getDensity() {
        return getDisplayMetrics().density;
    }

    public static float getDpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
    }

    public static int dipConvertPx(float dip) {
        return (int) (dip * getDensity() + 0.5f);
    }

    /************************************ stores ***************************************/

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public DaoMaster.OpenHelper getHelper() {
        return helper;
    }

    public CookieManager getmCookieManager() {
        return mCookieManager;
    }

    public boolean isEnableCookie() {
        return mCookieManager != null;
    }

    public String getAppPackageName() {
        return getPackageName();
    }

    /************************************ client header ***************************************/

    public YqUserAgentBean getYqUserAgentBean() {
        if (yqUserAgentBean == null) {
            YqUserAgentBean bean = new YqUserAgentBean();
            bean.setCy(Locale.getDefault().getCountry());
            bean.setLe(Locale.getDefault().getLanguage());
            yqUserAgentBean = bean;
        }
        return yqUserAgentBean;
    }

    /** The client header X-Yq-Yqci: the user agent bean as JSON. */
    public String getYqUserAgent() {
        return FastJsonTools.toJson(getYqUserAgentBean());
    }

    /************************************ logs ***************************************/

    /**
     * Fills the application's part of a log record: the system (1, Android) and the package name,
     * for records that carry them; the caller adds the request info and the event afterwards.
     */
    public void setLogRecord(LogRecord record) {
        if (record instanceof RewardLogBean) {
            RewardLogBean rewardLog = (RewardLogBean) record;
            rewardLog.setOs(1);
            rewardLog.setPackagename(getAppPackageName());
        }
    }

    /** A new record for a picture that failed to load; ReadingErrorLog fills in the url. */
    public ReadErrorLog getReadErrorLog() {
        return new ReadErrorLog();
    }

    /************************************ location ***************************************/

    /**
     * Looks up the public IP and its place on a background thread (URLs.ipApiJsonUrl) and keeps
     * them; the IP becomes the clientIp unless the host-override panel set one.
     */
    public void getTaobaoIp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(URLs.ipApiJsonUrl).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    in.close();
                    JSONObject json = new JSONObject(out.toString("UTF-8"));
                    if (!"success".equals(json.optString("status"))) {
                        return;
                    }
                    latitude = json.optString("lat");
                    longitude = json.optString("lon");
                    countryCode = json.optString("countryCode");
                    countryName = json.optString("country");
                    String ip = json.optString("query");
                    String manualIp = SaveSharedPerencesController.readString(AppConfig.AppSetup.SET_IP_CONFIG);
                    if ((manualIp == null || manualIp.length() == 0) && ip.length() > 0) {
                        IP = ip;
                    }
                } catch (Exception e) {
                    // The lookup is retried on the next network change.
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    /** 1 when the user let the app read the location, else 0. */
    public int getIsAllowLocation() {
        return checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
    }

    /** The first-launch values come from the server once (FusedLocationUtil) and are saved with it. */
    private void loadUserLocation() {
        if (userLocationLoaded) {
            return;
        }
        userLocationLoaded = true;
        Object saved = SaveObjectController.getUserLocation();
        if (saved instanceof GetUserLocation) {
            GetUserLocation location = (GetUserLocation) saved;
            firstCountryCode = nonNull(location.getFirstCountryCode());
            firstLanguage = nonNull(location.getFirstLanguage());
            firstLocationLatitude = nonNull(location.getFirstLocationLatitude());
            firstLocationLongitude = nonNull(location.getFirstLocationLongitude());
            firstLocationCountryCode = nonNull(location.getFirstLocationCountryCode());
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    public String getFirstCountryCode() {
        loadUserLocation();
        return firstCountryCode;
    }

    public void setFirstCountryCode(String firstCountryCode) {
        loadUserLocation();
        this.firstCountryCode = firstCountryCode;
    }

    public String getFirstLanguage() {
        loadUserLocation();
        return firstLanguage;
    }

    public void setFirstLanguage(String firstLanguage) {
        loadUserLocation();
        this.firstLanguage = firstLanguage;
    }

    public String getFirstLocationLatitude() {
        loadUserLocation();
        return firstLocationLatitude;
    }

    public void setFirstLocationLatitude(String firstLocationLatitude) {
        loadUserLocation();
        this.firstLocationLatitude = firstLocationLatitude;
    }

    public String getFirstLocationLongitude() {
        loadUserLocation();
        return firstLocationLongitude;
    }

    public void setFirstLocationLongitude(String firstLocationLongitude) {
        loadUserLocation();
        this.firstLocationLongitude = firstLocationLongitude;
    }

    public String getFirstLocationCountryCode() {
        loadUserLocation();
        return firstLocationCountryCode;
    }

    public void setFirstLocationCountryCode(String firstLocationCountryCode) {
        loadUserLocation();
        this.firstLocationCountryCode = firstLocationCountryCode;
    }
}
