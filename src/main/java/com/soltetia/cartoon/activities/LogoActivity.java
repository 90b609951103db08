/*
 * Runs the launch screen: after privacy consent it logs in an anonymous user, reads any VIEW link
 * from the launching intent, and may show a start-page ad before moving on to the intro, a linked
 * page, or the teen-mode or regular home screen. Control reaches the exit point anonySuccess from
 * many paths (no network, no ad, daily limit reached, ad error or dismissal, skip tap, countdown
 * end, handler timeouts, anonymous login success), each tagged with a number for logging.
 * isFinishing turns later calls into no-ops once one call has finished the screen. Two delayed
 * messages on the static MyHandler act as watchdogs: one bounds the network ad request, the other
 * bounds how long the ad page stays, and setSkip clears both once the ad reports progress. A daily
 * show count and a last-shown timestamp in shared preferences limit how often an ad appears.
 */
package com.soltetia.cartoon.activities;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.gyf.immersionbar.liuhai.NotchScreenManager;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.teenmode.TeenModeHomeActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.RegistrationRuleBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.dialog.UserPrivacyDialog;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.DESHelper;
import com.soltetia.cartoon.common.utils.DeviceInfoUtil;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.LogoAtyUtil;
import com.soltetia.cartoon.common.utils.PushMsgUtil;
import com.soltetia.cartoon.common.utils.StartPageAdsUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.module.ad.IMHRRequestListener;
import com.soltetia.cartoon.module.ad.adrequest.LogoAdvertiseRequest;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.umeng.commonsdk.UMConfigure;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 启动页面
 *
 */
public class LogoActivity extends BaseActivity {
    /**
     * Milliseconds: bounds the wait for the network ad request before falling back to stored ads,
     * and is also how long a non-skippable ad stays before the handler leaves the page.
     */
    private static final int AD_REQUEST_TIMEOUT = 3500;// 3.5 秒无加载即进入首页面
    /**
     * Milliseconds the ad page may stay before HANDLER_LOGO_SHOW_TIMEOUT_WHAT forces
     * anonySuccess(12); posted before a stored ad loads and cleared by setSkip.
     */
    protected static final int LOGO_SHOW_TIMEOUT_TIMEOUT = 5500;//限定页面最多展示时长
    /**
     * Message code for the network ad request timeout; acted on only while isRequestAds is still
     * true.
     */
    private static final int HANDLER_REQUEST_ADS_WHAT = 1;
    /**
     * Static and public, and replaced on every init, so delayed messages reach whichever activity
     * it was last built for.
     */
    public static MyHandler handler;
    /**
     * anonyFailure retries while the incremented value stays below 3; some error codes set it to 3
     * to go straight to the dialog.
     */
    private int mAnonyFailureCount = 0;//匿名用户请求失败的次数
    /**
     * True only while a network ad request is pending. Whichever of its onSuccess and the timeout
     * message sees it true first clears it and shows stored ads, so the other does nothing.
     */
    private boolean isRequestAds = false;//是否请求广告；
    private SimpleDialog mDialog = null;
    /**
     * Data URI of an ACTION_VIEW launch as a string, passed to LogoAtyUtil.openFromUri in
     * anonySuccess.
     */
    private String actionUrl;//启动页唤起时跳转的链接；
    private FrameLayout fl_adplaceholder;
    private ImageView mGdtMarkIv;
    private TextView mSkipAdTv;

    private RecycledImageView mAdTag;
    /**
     * Countdown length in seconds, taken from the ad's show duration, or 3 when that is not
     * positive.
     */
    protected int showTime;

    /**
     * 1 makes the ad skippable with a visible countdown; any other value hides the skip label and
     * leaves after a fixed delay.
     */
    private int canIgnore;
    /**
     * 1 means a click on the ad sets today's show count to the ad's limit.
     */
    private int clickHide;
    /**
     * Read in onPause to stop the timers when the click opened another screen.
     */
    private boolean hasClickAd;//点击了广告，发生了页面跳转
    /**
     * Kept so onDestroy can cancel the request still in flight.
     */
    private Request anonyRequest;
    private Request requestAds;//启动页广告请求
    private Subscription countDownSubscribe;//倒计时
    private UserPrivacyDialog privacyDialog;
    /**
     * Message code whose handling leaves the page via anonySuccess(12).
     */
    private static final int HANDLER_LOGO_SHOW_TIMEOUT_WHAT = 2;
    /**
     * Created on each stored-ad load; onDestroy cancels its ad factory.
     */
    private LogoAdvertiseRequest logoAdvertiseRequest;

    /**
     * Holds the activity only through a weak reference, so a delayed message that arrives after
     * the activity has been collected finds null and is dropped.
     */
    public static class MyHandler extends Handler {
        public WeakReference<LogoActivity> activityRef;

        public MyHandler(LogoActivity activity) {
            activityRef = new WeakReference<LogoActivity>(activity);
        }

        public final LogoActivity getActivity() {
            LogoActivity logoActivity = null;
            if (activityRef != null) {
                logoActivity = activityRef.get();
            }
            return logoActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogoActivity logoActivity = getActivity();
            if (logoActivity != null) {
                switch (msg.what) {
                    case HANDLER_REQUEST_ADS_WHAT:
                        // 请求超时，直接进首页
                        if (getIsRequestAds(logoActivity)) {
                            // Clearing the flag first keeps a later onSuccess of the request from
                            // loading stored ads a second time.
                            setIsRequestAds(logoActivity, false);
                            if (getRequestAds(logoActivity) != null) {
                                getRequestAds(logoActivity).cancel();
                            }
                            loadLocalStartPageAds(logoActivity);//本地展示
                        }
                        break;
                    case HANDLER_LOGO_SHOW_TIMEOUT_WHAT:
                        // Page watchdog: posted for 5.5 s when a stored ad starts loading, or for
                        // 3.5 s for a non-skippable ad, unless setSkip removed it first.
                        logoActivity.anonySuccess(12);
                        break;
                }
            }
        }
    }

    /// 添加启动页显示时间
    private void addReadShowTime() {
        // getShowTime reads this timestamp back for the same-day check that resets the daily
        // count.
        SaveSharedPerencesController.putLongSetting("is_show_logo_time", System.currentTimeMillis());
    }

    /**
     * 匿名登陆
     */
    private void getAnonyUser() {
        // Each retry from anonyFailure or from the dialog replaces this with a new request.
        anonyRequest = MHRApiClient.createAnonymousUser2(new MHRCallbackListener<MHRAnonyUserBean>() {
            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                // Builds the keys list. Each device identifier that is not blank is DES-encrypted
                // with the same key string and added as a key/keyType pair, with keyType 0, 1, 2,
                // 3 and -1 for IMEI, MAC, Android ID, SIM serial and UUID. Example: if only the
                // Android ID and UUID are available, the list holds two entries, keyType 2 and -1.
                Map<String, Object> map = super.onAsyncPrePostParams();
                try {
                    List<Map<String, String>> Keys = new ArrayList<Map<String, String>>();
                    String imei = DeviceInfoUtil.getImei(LogoActivity.this);
                    Map<String, String> imeiMap = new HashMap<String, String>();
                    if (!StringUtils.isBlank(imei)) {
                        String en_data = DESHelper.encrypt(imei, "<des-key>");
                        imeiMap.put("key", en_data);
                        imeiMap.put("keyType", "0");
                        Keys.add(imeiMap);
                    }
                    String mac = DeviceInfoUtil.getMacAddress();
                    if (!StringUtils.isBlank(mac)) {
                        Map<String, String> macMap = new HashMap<String, String>();
                        String en_data = DESHelper.encrypt(mac, "<des-key>");
                        macMap.put("key", en_data);
                        macMap.put("keyType", "1");
                        Keys.add(macMap);
                    }
                    String android_id = DeviceInfoUtil.getAndroidId();
                    if (!StringUtils.isBlank(android_id)) {
                        Map<String, String> androidIdMap = new HashMap<String, String>();
                        String en_data = DESHelper.encrypt(android_id, "<des-key>");
                        androidIdMap.put("key", en_data);
                        androidIdMap.put("keyType", "2");
                        Keys.add(androidIdMap);
                    }

                    String sim = DeviceInfoUtil.getSimSerial(LogoActivity.this);
                    if (!StringUtils.isBlank(sim)) {
                        Map<String, String> simMap = new HashMap<String, String>();
                        String en_data = DESHelper.encrypt(sim, "<des-key>");
                        simMap.put("key", en_data);
                        simMap.put("keyType", "3");
                        Keys.add(simMap);
                    }
                    String uuid = DeviceInfoUtil.getUuid();
                    if (!StringUtils.isBlank(uuid)) {
                        Map<String, String> uuidMap = new HashMap<String, String>();
                        String en_data = DESHelper.encrypt(uuid, "<des-key>");
                        uuidMap.put("key", en_data);
                        uuidMap.put("keyType", "-1");
                        Keys.add(uuidMap);
                    }
                    map.put("keys", Keys);
                } catch (Exception e) {
                    Logger.logErrorException(e);
                    onCustomException("AppCodeException", e.getMessage());
                    cancel();
                    return null;
                }
                return map;
            }

            @Override
            public void onCustomException(String errorCode, String log) {
                // Toasts are skipped once the screen is finishing, but anonyFailure still runs in
                // every branch except the early return.
                if (!isFinishing()) {
                    if (StringUtils.isEqual("00003", errorCode)) {
                        showToast(R.string.str_device_failure);
                        // Setting 3 makes the following anonyFailure raise the count to 4 and show
                        // the retry dialog, with no more automatic attempts.
                        mAnonyFailureCount = 3;
                    } else if (StringUtils.isEqual("00002", errorCode)) {
                        // When a user id is already stored, a network error is ignored, and
                        // neither a retry nor the dialog follows.
                        if (UserInfoController.getUserIdOrAnonymous() != -1) {
                            return;
                        }
                        showToast(R.string.str_device_no_network);
                        mAnonyFailureCount = 3;
                    } else {
                        showToast(StringUtils.toSafeString(log) + "\r\n" + getString(R.string.str_anony_failure));
                    }
                }
                anonyFailure();
            }

            @Override
            public void onFailure(HttpException httpException) {
                anonyFailure();
            }

            @Override
            public MHRAnonyUserBean onAsyncPreRequest() {
                return UserInfoController.loadAnonymousUser();
            }

            @Override
            public void onAsyncPreSuccess(MHRAnonyUserBean bean) {
                if (bean == null) {
                    return;
                }
                // A non-null result is saved here as well as in onSuccess.
                UserInfoController.saveAnonymousUser(bean);
            }

            /**
             * 回调匿名登陆成功
             */
            @Override
            public void onSuccess(MHRAnonyUserBean bean, boolean on_cache) {
                if (bean == null) {
                    return;
                }
                // If an id was already known, nothing happens here; the ad and timeout paths then
                // leave the page.
                if (UserInfoController.getUserIdOrAnonymous() != -1) {
                    return;
                }
                // A real id is saved and checked again. The page moves on via anonySuccess(11)
                // only if the saved state then yields an id; otherwise this counts as a failure.
                if (bean.getUserId() != -1) {
                    UserInfoController.saveAnonymousUser(bean);
                    if (UserInfoController.getUserIdOrAnonymous() != -1) {
                        anonySuccess(11);
                        return;
                    }
                }
                anonyFailure();
            }

            @Override
            public boolean onAsyncIsNetWork() {
                return false;
            }
        });
    }



    /**
     * 获取网络启动页广告请求
     */
    private Request getHttpStartPageAds() {
        // Requests ads for the screen size. The listener sends the stored version strings, presets
        // showTime from the stored ad and merges the reply into storage. Failures are silent, so
        // the HANDLER_REQUEST_ADS_WHAT timeout then falls back to stored ads.
        return MHRApiClient.getStartPageAds(ManhuarenApplication.getWidth(), ManhuarenApplication.getHeight(), 1, 1, new MHRCallbackListener<GetStartPageAdsBean>() {

            // Empty unless onAsyncPreRequest finds stored ads; sent as request parameters.
            String version = "";
            String refreshVersion = "";

            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> map = super.onAsyncPrePostParams();
                map.put("version", version);
                map.put("refreshVersion", refreshVersion);
                return map;
            }

            @Override
            public GetStartPageAdsBean onAsyncPreRequest() {
                GetStartPageAdsBean startPageAdsBean = SaveObjectController.getStartPageAds();

                if (startPageAdsBean != null) {
                    version = StringUtils.toSafeString(startPageAdsBean.getVersion());
                    refreshVersion = StringUtils.toSafeString(startPageAdsBean.getRefreshVersion());

                    // 预加载广告停留时间；
                    GetStartPageAdsBean.Ads startPageAd = StartPageAdsUtil.selectAd(startPageAdsBean);
                    if (startPageAd != null) {
                        // Gives showTime a value from the stored ad while the request runs;
                        // getLoaclStartPageAds sets it again.
                        showTime = startPageAd.getShowDuration() > 0 ? startPageAd.getShowDuration() : 3;
                    }
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(GetStartPageAdsBean bean) {
                // The reply is merged into the stored ads, which getLoaclStartPageAds later reads
                // through StartPageAdsUtil.
                StartPageAdsUtil.mergeAndSaveAds(bean);
            }

            @Override
            public void onSuccess(GetStartPageAdsBean result) {
                // Shows stored ads only if the timeout message has not already done so.
                if (getIsRequestAds(LogoActivity.this)) {
                    setIsRequestAds(LogoActivity.this, false);
                    loadLocalStartPageAds(LogoActivity.this);//本地展示
                }
            }

            // Errors and failures do nothing here; the pending timeout message moves the page on.
            @Override
            public void onCustomException(String errorCode, String log) {
            }

            @Override
            public void onFailure(HttpException httpException) {
            }

        });
    }

    /**
     * 获取本地启动页广告请求；
     */
    private void getLoaclStartPageAds() {
        // Shows a stored ad for today or leaves: no bean (6), no selectable ad (7), or daily limit
        // reached (8) each go straight to anonySuccess.
        GetStartPageAdsBean getStartPageAdsBean = StartPageAdsUtil.loadTodayAdsBean();
        if (getStartPageAdsBean == null) {
            // 无广告直接跳转首页
            anonySuccess(6);
            return;
        }

        Logger.logDebug("LogoPage, getStartPageAdsBean:" + getStartPageAdsBean);

        GetStartPageAdsBean.Ads startPageAd = StartPageAdsUtil.selectAd(getStartPageAdsBean);
        if (startPageAd == null) {
            anonySuccess(7);
            return;
        }

        // 图片展示方式添加超时机制；
        handler.sendEmptyMessageDelayed(HANDLER_LOGO_SHOW_TIMEOUT_WHAT, LOGO_SHOW_TIMEOUT_TIMEOUT);

        // 1、获取展示时长
        showTime = startPageAd.getShowDuration() > 0 ? startPageAd.getShowDuration() : 3;
        canIgnore = startPageAd.getCanIgnore();
        clickHide = startPageAd.getIsClickHide();

        // 2、根据展示上限限制展示
        int showCount = getShowCount();
        final int showLimit = startPageAd.getShowLimitNum();
        // This local long hides the showTime field and holds the stored last-show timestamp, 0
        // when none was ever stored.
        long showTime = getShowTime(); // 显示时间；
        long curTime = System.currentTimeMillis();
        // Example: with a limit of 2 and two shows already today, the page leaves via
        // anonySuccess(8); a timestamp from an earlier day resets the count to 0 and loading
        // continues.
        boolean isSameDay = TimerUtil.isSameDay(showTime, curTime);
        if (!isSameDay) {
            // 不在同一天表示 false
            resetShowCount();
        } else if (showCount >= showLimit) {
            anonySuccess(8);
            return;
        }

        // 3、根据当前数据加载广告内容
        logoAdvertiseRequest = new LogoAdvertiseRequest(this);
        // The listener ties ad events to this page. Load or impression calls skipAdTv, error and
        // dismissal leave, and onStartPageAd replaces showTime, canIgnore and clickHide with the
        // values of the ad actually used.
        logoAdvertiseRequest.setup(fl_adplaceholder, mAdTag, mGdtMarkIv, getStartPageAdsBean, startPageAd, new IMHRRequestListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                setSkip();
                skipAdTv();
            }

            @Override
            public void onError() {
                super.onError();
                setSkip();
                anonySuccess(9);
            }

            @Override
            public void onStartPageAd(GetStartPageAdsBean.Ads adsBean) {
                LogoActivity.this.showTime = adsBean.getShowDuration() > 0 ? adsBean.getShowDuration() : 3;
                canIgnore = adsBean.getCanIgnore();
                clickHide = adsBean.getIsClickHide();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                setSkip();
                skipAdTv();
            }

            // 1、广告点击的回调
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // With clickHide 1 the count is set to showLimit, so the next same-day check sees
                // the limit reached; with a limit of 0, addShowCount treats the call as a plain
                // increment instead.
                if (getClickHide(LogoActivity.this) == 1) {
                    addShowCount(showLimit);
                }
                hasClickAd = true;
                setSkip();
            }

            // 2、广告销毁
            @Override
            public void onADDismissed() {
                // The countdown is stopped so it does not keep running and complete after the page
                // has moved on.
                if (getCountDownSubscribe(LogoActivity.this) != null) {
                    getCountDownSubscribe(LogoActivity.this).unsubscribe();
                }
                setSkip();
                anonySuccess(10);
            }

            // 3、广告曝光回调
            @Override
            public void onAdProgress(int vendor) {
                Logger.logInfo("LogoPage, onAdExposure: " + vendor);
                // Vendor codes 80 and 79 clear the pending watchdogs; other codes are only logged.
                switch (vendor) {
                    case 80:
                    case 79:
                        setSkip();
                        break;
                }
            }
        });
        // Starts loading; the outcome arrives only through the listener above.
        logoAdvertiseRequest.loadNextAd(false);
    }

    /**
     * 获取基本登陆规则
     */
    private void getRegistrationRule() {
        // Results are stored as three int settings in the async step; the other callbacks ignore
        // the outcome.
        MHRApiClient.getRegistrationRule(new MHRCallbackListener<RegistrationRuleBean>() {
            @Override
            public void onAsyncPreSuccess(RegistrationRuleBean result) {
                if (result != null) {
                    SaveSharedPerencesController.putIntSetting("register_mode", result.getDefaultmode());
                    SaveSharedPerencesController.putIntSetting("register_rule", result.getPhoneCodeVerify());
                    SaveSharedPerencesController.putIntSetting("register_controll_mode", result.getRegisterControllMode());

                }
            }

            @Override
            public void onSuccess(RegistrationRuleBean result) {
            }

            @Override
            public void onCustomException(String errorCode, String log) {
            }

            @Override
            public void onFailure(HttpException httpException) {
            }
        });
    }

    private void getStartPageAds() {
        // 1、是否有网；2、是否是初次安装运行；
        if (!AppUtil.isNetworkConnected(LogoActivity.this) || SaveSharedPerencesController.readBooleanOrDefault("firstuse_intro", true)) {
            // With no network, or while firstuse_intro is still true (its default when unset), no
            // ad is shown, and anonySuccess sends a first launch to IntroActivity.
            anonySuccess(5);
            return;
        }
        GlobalConfigBean globalConfig = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
        if (globalConfig != null && globalConfig.getAdConfig() != null) {
            // A network request is made only when the global ad config asks for timely loading;
            // otherwise stored ads are shown at once.
            if (globalConfig.getAdConfig().getIsTimelyLoadStartAd() == 1) {
                isRequestAds = true;
            }
        }
        if (isRequestAds) {
            // The timeout is posted before the request starts, so a slow or failed request still
            // falls back to stored ads after 3.5 s.
            handler.sendEmptyMessageDelayed(HANDLER_REQUEST_ADS_WHAT, AD_REQUEST_TIMEOUT);
            requestAds = getHttpStartPageAds();
        } else {
            loadLocalStartPageAds(LogoActivity.this);//本地展示
        }
    }

    /**
     * 启动页面开始加载网络与匿名用户
     */
    private void onCreateLogo() {
        //取消Job任务
        removeJob();
        // Schedules work through JobSchedulerUtil after removeJob has cancelled jobs 4 and 1.
        JobSchedulerUtil.scheduleJobFive(this);

        // 1、匿名登陆；
        getAnonyUser();

        // 2、获取外部跳转的链接
        Intent intent = getIntent();
        // The link must be read before getStartPageAds, because that call can reach anonySuccess
        // at once, and anonySuccess passes actionUrl to LogoAtyUtil.openFromUri.
        if (intent != null) {
            String stats = intent.getAction();
            if (Intent.ACTION_VIEW.equals(stats)) {
                actionUrl = StringUtils.toSafeString(intent.getData());
            }
        }

        // 3、获取启动页广告
        getStartPageAds();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void removeJob() {
        // Cancels jobs with ids 4 and 1; a missing scheduler service is skipped.
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.cancel(4);
            jobScheduler.cancel(1);
        }
    }

    /**
     * Like the other static accessors below, this gives the nested handler and listeners the
     * page's private state through an explicit activity argument.
     */
    public static int getClickHide(LogoActivity activity) {
        return activity.clickHide;
    }

    /**
     * 显示加载异常提示框
     */
    private void showAnonyFailDialog() {
        // Built once and reused. Cancel closes the page; Retry starts a new anonymous request
        // without resetting mAnonyFailureCount, so one more failure shows the dialog again.
        if (mDialog == null) {
            mDialog = new SimpleDialog(LogoActivity.this);
            mDialog.setInfoTextFormatted(getString(R.string.str_load_fail_try_again));
            mDialog.setLeftButtonDefaultColor(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // 关闭页面
                    finish();
                }
            });
            mDialog.setRightButtonDefaultColor(getString(R.string.str_again), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // 继续请求匿名；
                    requestAnonyUser(LogoActivity.this);
                }
            });
        }
        mDialog.show();
    }

    public static Subscription getCountDownSubscribe(LogoActivity activity) {
        return activity.countDownSubscribe;
    }

    public static boolean getIsRequestAds(LogoActivity logoActivity) {
        return logoActivity.isRequestAds;
    }

    public static SimpleDialog getSimpleDialog(LogoActivity logoActivity) {
        return logoActivity.mDialog;
    }

    public static TextView getSkipAdTv(LogoActivity logoActivity) {
        return logoActivity.mSkipAdTv;
    }

    public static Request getRequestAds(LogoActivity logoActivity) {
        return logoActivity.requestAds;
    }


    public static void setCanIgnore(LogoActivity logoActivity, int canIgnore) {
        logoActivity.canIgnore = canIgnore;
    }

    public static void setClickHide(LogoActivity logoActivity, int clickHide) {
        logoActivity.clickHide = clickHide;
    }

    /**
     * 增加今日展示次数
     */
    public void addShowCount(int showCount) {
        // An argument of 0 increments the stored count by one; any other value overwrites it.
        // Example: with 1 stored, addShowCount(0) stores 2, while addShowCount(3) stores 3.
        if (showCount == 0) {
            showCount = getShowCount();
            showCount++;
        }
        SaveSharedPerencesController.putIntSetting("is_show_logo_number", showCount);
    }

    /**
     * 匿名账号
     */
    public void anonyFailure() {
        // Pre-increment: failures 1 and 2 retry, and the third shows the dialog; from a count of 3
        // or more it goes straight to the dialog.
        if (++mAnonyFailureCount < 3) {
            // 失败次数在允许以内，重新请求
            getAnonyUser();
        } else {
            // 超过异常容忍次数；
            showAnonyFailDialog();
        }
    }

    /**
     * 匿名跳转入口
     */
    public void anonySuccess(int from) {
        // from only labels the caller in the logs. A first launch goes to IntroActivity before any
        // link or home screen is considered.
        Logger.logDebug("LogoPage, action: " + from);
        if (!isFinishing()) {
            // 1、判断是否是第一次启动
            if (SaveSharedPerencesController.readBooleanOrDefault("firstuse_intro", true)) {
                // 是第一次启动
                Intent intentskip = new Intent(this, IntroActivity.class);
                startActivity(intentskip);
                finish();
                return;
            }

            Logger.logDebug("LogoPage, action: " + from + ", url: " + actionUrl);

            // 2、处理跳转
            if (LogoAtyUtil.openFromUri(this, actionUrl)) {
                // do nothing；
                return;
            }

            // 3、进入主界面；
            boolean teenModeOn = SaveSharedPerencesController.readBooleanOrDefault("teen_mode_turn_on", false);
            Intent intent;
            if (teenModeOn) {
                intent = new Intent(this, TeenModeHomeActivity.class);
            } else {
                intent = new Intent(this, HomeActivity.class);
            }
            Logger.logDebug("LogoPage, action: " + from + ", teen state: " + teenModeOn);
            // Marks the start of the home screen with str_fromType 1.
            intent.putExtra("str_fromType", 1);
            startActivity(intent);
            finish();
        }
    }


    /**
     * 倒计时
     */
    public void countdownSkip() {
        // Any earlier countdown is cancelled, so repeated calls leave a single timer running.
        if (countDownSubscribe != null) {
            countDownSubscribe.unsubscribe();
        }
        Logger.logDebug("LogoPage, start count down timer, time: " + showTime);
        // 开始计时
        countDownSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                // 设置循环的次数
                .take(showTime)
                // 转换
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        Logger.logError("overdue " + showTime + "call aLong " + aLong.intValue());
                        return showTime - aLong.intValue();
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Logger.logError("call start");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        Logger.logInfo("LogoPage, count down timer completed");
                        anonySuccess(4);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer aLong) {
                        Logger.logError("onNext integer " + aLong);
                        getSkipAdTv(LogoActivity.this).setText("跳过  " + aLong);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // Until privacy consent is given, a separate first-open layout is used.
        if (ManhuarenApplication.agreePolicy) {
            return R.layout.activity_logo;
        } else {
            return R.layout.activity_logo_first_open;
        }

    }

    /**
     * 获取展示次数
     */
    public int getShowCount() {
        // Shows counted so far today; the same-day check resets it to 0.
        return SaveSharedPerencesController.readIntOrDefault("is_show_logo_number", 0);
    }

    /**
     * 获取显示的时间
     */
    public long getShowTime() {
        // 0 when no show has been recorded.
        return SaveSharedPerencesController.readLongOrDefault("is_show_logo_time", 0L);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // 初始化操作
        handler = new MyHandler(this);
        // 关闭左滑
        setSwipeBackEnable(false);
        //设置默认通知栏编号
        PushMsgUtil.notificationId = 1;
        // Every start of this page resets PushMsgUtil.notificationId to 1 and creates the
        // notification channel.
        PushMsgUtil.createMangaChannel(this);
    }

    @Override
    public void initListener() {
        //广告关闭监听
        mSkipAdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anonySuccess(1);
                Logger.logError("setOnClickListener ");

            }
        });
    }

    @Override
    public void initView() {
        // 1、关联view
        fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        mGdtMarkIv = findViewById(R.id.iv_gdt_mark);
        mSkipAdTv = findViewById(R.id.tv_skip_ad);
        mAdTag = findViewById(R.id.iv_ad_tag);
        // 2、判断，隐私保护政策弹窗
        if (ManhuarenApplication.agreePolicy) {
            onCreateLogo();
            getRegistrationRule();
            return;
        }
        ManhuarenApplication.isNeedGetUserCertifyMessage = false;
        showUserPrivacyDialog();
    }

    @Override
    public boolean isGoBack(int keyCode, KeyEvent event) {
        // 必须要登录成功才允许点返回键
        if (UserInfoController.getUserIdOrAnonymous() != -1) {
            finish();
        } else {
            showToast(R.string.str_tokening);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final NotchScreenManager screen = new NotchScreenManager();
        screen.setDisplayInNotch(this);
        // Up to API 34 the status bar is hidden and coloured white through ReadUtil; above that,
        // the system bars are hidden through the insets controller.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ReadUtil.hideStatusBar(this);
            ReadUtil.setStatusBarColor(this, R.color.color_white);
        }else {
            final Window window = getWindow();
            if (window != null) {
                final WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                insetsController.hide(WindowInsetsCompat.Type.systemBars());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests still running and not served from cache are cancelled; the ad factory, the
        // countdown and the placeholder views are released as well.
        if (anonyRequest != null && !anonyRequest.isCancelled() && !anonyRequest.isUseCache()) {
            anonyRequest.cancel();
        }
        if (requestAds != null && !requestAds.isCancelled() && !requestAds.isUseCache()) {
            requestAds.cancel();
        }
        if (logoAdvertiseRequest != null) {
            logoAdvertiseRequest.cancelAdFactory();
        }
        if (countDownSubscribe != null) {
            countDownSubscribe.unsubscribe();
        }
        if (fl_adplaceholder != null) {
            fl_adplaceholder.removeAllViews();
        }
        requestAds = null;
        anonyRequest = null;
    }


    @Override
    public void onPause() {
        super.onPause();
        // 点击广告后，发生了跳转，停止倒计时
        if (hasClickAd) {
            Logger.logDebug("点击广告后，发生了跳转，停止倒计时");
            // Both watchdogs and the countdown stop, so the page does not leave while the clicked
            // ad's screen is in front.
            setSkip();
            if (countDownSubscribe != null) {
                countDownSubscribe.unsubscribe();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A countdown that exists but is unsubscribed was stopped, for example by onPause after an
        // ad click, so coming back moves on at once via anonySuccess(2).
        if (countDownSubscribe != null && countDownSubscribe.isUnsubscribed()) {
            Logger.logWarning("点击广告跳转后，倒计时取消了。再返回到该页面时，直接进入主页");
            hasClickAd = false;
            anonySuccess(2);
        }
    }

    /**
     * 重置显示今日展示次数
     */
    public void resetShowCount() {
        SaveSharedPerencesController.putIntSetting("is_show_logo_number", 0);
    }

    /**
     * 再次发送广告加载倒计时；
     */
    public void sendLoadAdMessage() {
        // Restarts the 5.5 s page watchdog, dropping any earlier pending one.
        handler.removeMessages(HANDLER_LOGO_SHOW_TIMEOUT_WHAT);
        handler.sendEmptyMessageDelayed(HANDLER_LOGO_SHOW_TIMEOUT_WHAT, LOGO_SHOW_TIMEOUT_TIMEOUT);
    }

    /**
     * 取消异步；
     */
    public void setSkip() {
        // Removes both pending watchdog messages; called whenever the ad reports progress, so the
        // timeouts no longer apply.
        handler.removeMessages(HANDLER_REQUEST_ADS_WHAT);
        handler.removeMessages(HANDLER_LOGO_SHOW_TIMEOUT_WHAT);
    }


    public static void setIsRequestAds(LogoActivity logoActivity, boolean mIsRequestAds) {
        logoActivity.isRequestAds = mIsRequestAds;
    }

    public static void setHasClickAd(LogoActivity logoActivity, boolean hasClickAd) {
        logoActivity.hasClickAd = hasClickAd;
    }

    public static void setAnonyFailureCount(LogoActivity logoActivity, int mAnonyFailureCount) {
        logoActivity.mAnonyFailureCount = mAnonyFailureCount;
    }

    public static void requestAnonyUser(LogoActivity logoActivity) {
        logoActivity.getAnonyUser();
    }

    /**
     * Used by the handler timeout and by the network ad callback to show stored ads.
     */
    public static void loadLocalStartPageAds(LogoActivity logoActivity) {
        logoActivity.getLoaclStartPageAds();
    }

    @Override
    public boolean needApplyWindowInsets() {
        return false;
    }

    /**
     * 显示隐私协议弹窗
     */
    public void showUserPrivacyDialog() {
        // Built once. Agreeing records consent for UMConfigure, the application and shared
        // preferences, initialises the SDKs, then starts the same flow as a launch that already
        // has consent.
        if (privacyDialog == null) {
            privacyDialog = new UserPrivacyDialog(LogoActivity.this);
            privacyDialog.setRightButtonListener(v -> {
                privacyDialog.dismiss();
                UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
                ManhuarenApplication.agreePolicy = true;
                SaveSharedPerencesController.putBooleanSetting("agree_privacy_policy", true);
                ManhuarenApplication.getInstance().initProjectSdk();
                //此处请求注册规则
                getRegistrationRule();
                onCreateLogo();
            });
        }
        privacyDialog.show();
    }

    /**
     * 跳过广告;显示倒计时
     */
    public void skipAdTv() {
        // Each call counts one show for today and stamps the time used by the same-day check.
        addShowCount(0);
        addReadShowTime();
        if (canIgnore == 1) {
            mSkipAdTv.setVisibility(View.VISIBLE);
            // An alpha of 153 out of 255 gives the skip background about 60 percent opacity.
            mSkipAdTv.getBackground().setAlpha(153);
            mSkipAdTv.setText("跳过  " + showTime);
            // 开始倒计时
            mSkipAdTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    anonySuccess(3);
                }
            });
            countdownSkip();
        } else {
            mSkipAdTv.setVisibility(View.GONE);
            // 若不可忽略，则展示3500时长后进入首页；
            handler.sendEmptyMessageDelayed(HANDLER_LOGO_SHOW_TIMEOUT_WHAT, AD_REQUEST_TIMEOUT);
        }
    }
}
