/*
 * Base for the app's screens: onCreate runs a fixed setup sequence (edge-to-edge on API 35+, the
 * abstract init, content view, status bar, insets, initView, initListener, a reflective call named
 * in the intent, orientation), while onResume and onPause pair receiver registration, page
 * statistics and the night-mode overlay. Network requests registered through addRequest are
 * cancelled in onDestroy unless they use the cache. Shared UI helpers keep lazily created dialogs
 * and overlay views in fields and reuse them on later calls, posting to the UI thread where
 * callers may be on a worker thread. Admin moderation clicks are routed by view id to dialogs or
 * to API calls that toggle the circular progress overlay and report results by toast.
 */
package com.soltetia.cartoon.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LoginActivity;
import com.soltetia.cartoon.activities.PhoneBindingActivity;
import com.soltetia.cartoon.bean.GetUserCertifyMessageBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.broadcast.RealNameBroadcast;
import com.soltetia.cartoon.common.dialog.HintDialog;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.third.StatisticsUtil;
import com.soltetia.cartoon.common.utils.ConfigurationUtils;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.StatusBarUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.WindowInsetsUtil;
import com.soltetia.cartoon.module.admin.AdminDelAndPushDialog;
import com.soltetia.cartoon.module.admin.AdminMoreOperationDialog;
import com.soltetia.cartoon.module.admin.bean.DeleteCommentAndPushBean;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.log.FireBaseEvent;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Subclasses supply getLayoutId (or getLayoutView), init, initView and initListener; the public
 * hooks returning fixed defaults are overridden per screen to change setup behaviour.
 */
public abstract class BaseActivity extends SwipeBackActivity {

    /**
     * Created on the first regReceiver call and reused; registered in each onResume and
     * unregistered in each onPause.
     */
    private RealNameBroadcast mRealNameBroadcast;

    /**
     * Full-screen progress overlay, inflated on the first showCircularProgress and afterwards only
     * toggled between VISIBLE and GONE.
     */
    private RelativeLayout mCircularProgressRl;

    /**
     * Created on first show and reused, so later calls only change its message.
     */
    private LoadingDialog mLoadingDialog;

    private HintDialog mHintDialog;

    private SimpleDialog mRealNameAuthDialog;

    /**
     * Both admin dialogs are created on first use and rebound with new parameters on each show.
     */
    private AdminMoreOperationDialog mAdminMoreOperationDialog;

    private AdminDelAndPushDialog mAdminDelAndPushDialog;

    /**
     * Overlay added over the content in onResume through readModel; its tint, not its visibility,
     * switches between night and day.
     */
    private View mDarkModelView;

    private boolean openFlag;

    /**
     * Requests tied to this screen; null until onCreate reaches initBase, so addRequest and
     * removeRequest do nothing before that or when onCreate finished early.
     */
    private LinkedList<Request> linkedRequests;

    /**
     * 如果你的界面需要长显黑色主题
     * 请在这里设定
     */
    public boolean isDarkTheme() {
        // The default true sends initStatusBar through setStatusBarColor, which also colours and
        // resizes the title gap view; returning false only makes the window transparent.
        return true;
    }

    public void visible(View... views) {
        // A null array, an empty array and null entries are all skipped, so callers may pass views
        // that were never found.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void gone(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 当前页面名：用以自动打点统计
     */
    public String currentScreenName() {
        // The empty default is still passed to FireBaseEvent.trackScreen on every onResume;
        // override it to give the screen a tracked name.
        return "";
    }

    /**
     * 返回键处理，子类可复写以拦截返回事件
     *
     * @param keyCode
     * @param event
     * @return 默认交由父类处理
     */
    public boolean isGoBack(int keyCode, KeyEvent event) {
        // Because this calls super.onKeyDown directly, an override that returns true without
        // calling it consumes the back press and the default back handling does not run.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key goes through isGoBack; every other key keeps the inherited behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return isGoBack(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 页面处于：阅读页时，为true ，非阅读页为false
     */
    @Override
    public void onResume() {
        // Runs before super.onResume so the night overlay and default night mode are reapplied on
        // each return to the screen, including when the switch changed on another screen.
        readModel();
        super.onResume();
        FireBaseEvent.trackScreen(this, currentScreenName());
        try {
            // Only a runtime class whose simple name is exactly ReadActivity marks the app as
            // reading; a subclass of it with another name counts as non-reading.
            if (this.getClass().getSimpleName().equals("ReadActivity")) {
                ManhuarenApplication.isRead = true;
            } else {
                ManhuarenApplication.isRead = false;
            }
        } catch (Exception e) {
        }
        // Resuming the shared image loader is skipped until the loader has been initialised.
        if (ImageLoader.getInstance().isInited()) {
            ManhuarenApplication.getInstance().imageLoader.resume();
        }
        StatisticsUtil.onPageStart(this, this.getClass().getSimpleName());
        // 注册广播
        regReceiver();
        // Both application flags are one-shot: each is cleared before its action runs, so a later
        // onResume on any screen does not repeat the check unless something sets the flag again.
        if (ManhuarenApplication.isNeedShowRealNameDialog) {
            ManhuarenApplication.isNeedShowRealNameDialog = false;
            RealNameUtil.checkRealNameVerified(this);
        }
        if (ManhuarenApplication.isNeedGetUserCertifyMessage) {
            ManhuarenApplication.isNeedGetUserCertifyMessage = false;
            getUserCertifyMessage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this, this.getClass().getSimpleName());
        // Unregistering here balances the registration made in onResume, so the receiver is only
        // active while this screen is resumed.
        unRegReceiver();
    }

    /**
     * Fetches whether the user must complete real-name verification; the result is stored in
     * onAsyncPreSuccess and may raise the dialog in onSuccess. Failures and custom errors are
     * ignored, leaving any stored value unchanged.
     */
    public void getUserCertifyMessage() {
        MHRApiClient.getUserCertifyMessage(new MHRCallbackListener<GetUserCertifyMessageBean>() {

            @Override
            public void onFailure(HttpException exception) {

            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

            @Override
            public void onAsyncPreSuccess(GetUserCertifyMessageBean bean) {
                if (bean == null) {
                    return;
                }
                // The flag is copied into the saved user when one exists, and also into a
                // standalone setting so it is recorded even without a saved user.
                MHRUserBean mhrUserBean = UserInfoController.loadUser();
                if (mhrUserBean != null) {
                    mhrUserBean.setIsNeedToVerify(bean.getIsNeedToVerify());
                    UserInfoController.saveUser(mhrUserBean);
                }
                SaveSharedPerencesController.putIntSetting("is_need_to_verify_config", bean.getIsNeedToVerify());
            }

            @Override
            public void onSuccess(GetUserCertifyMessageBean bean) {
                // The dialog is offered only from HomeActivity and only while the first-use
                // setting is still true, which reads as true when it was never written.
                if (bean == null
                        || !BaseActivity.this.getClass().getSimpleName().equals(HomeActivity.class.getSimpleName())
                        || !SaveSharedPerencesController.readBooleanOrDefault("firstuse_show_real_name_dialog", true)) {
                    return;
                }
                int userid = UserInfoController.getLoggedInUserId();
                // Example: a logged-in user with id 42 and isNeedToVerify 1 passes; id -1 (no
                // login) or any verify value other than 1 returns without showing.
                if (userid == -1 || bean.getIsNeedToVerify() != 1) {
                    return;
                }
                BaseActivity.this.showRealNameDialog(bean.getTitle(), bean.getContent());
                // Writing false after showing makes later successful responses on HomeActivity
                // skip the dialog.
                SaveSharedPerencesController.putBooleanSetting("firstuse_show_real_name_dialog", false);
            }
        });
    }

    /**
     * 注册广播接收者
     */
    private void regReceiver() {
        // The receiver instance is kept across resumes so unRegReceiver removes the same object
        // that was registered.
        if (mRealNameBroadcast == null) {
            mRealNameBroadcast = new RealNameBroadcast();
        }
        IntentFilter filter = new IntentFilter();
        // The action string must match what senders broadcast; RECEIVER_NOT_EXPORTED means
        // broadcasts from other apps are not delivered to this receiver.
        filter.addAction("com.soltetia.cartoon.broadcast.RealNameBroadcast");
        ContextCompat.registerReceiver(this, mRealNameBroadcast, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 反注册广播接收者
     */
    private void unRegReceiver() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not currently
        // registered; it is swallowed so a pause without a matching registration does not crash.
        try {
            if (mRealNameBroadcast != null) {
                this.unregisterReceiver(mRealNameBroadcast);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    public SystemBarStyle getStatusBarStyle() {
        // Transparent in both light and dark mode, so content drawn edge to edge shows through the
        // status bar.
        return SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT);
    }

    public SystemBarStyle getNaviBarStyle() {
        // SystemBarStyle.auto chooses by night mode: about 90% opaque white (alpha 0xe6 = 230 of
        // 255) in light mode, about 50% opaque dark grey (alpha 0x80 = 128) in dark mode.
        return SystemBarStyle.auto(Color.argb(0xe6, 0xFF, 0xFF, 0xFF), Color.argb(0x80, 0x1b, 0x1b, 0x1b));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge must be enabled before super.onCreate; it is limited to API 35 and above,
        // matching initWindowInsetsListener, while older versions rely on setTransparentForWindow.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            EdgeToEdge.enable(this, getStatusBarStyle(), getNaviBarStyle());
        }
        super.onCreate(savedInstanceState);
        Logger.logDebug("onCreate");
        // When the activity is brought to front it finishes unless the intent extra str_fromType
        // equals 1; a missing extra reads as -1 and so finishes. The early return skips initBase,
        // leaving linkedRequests null.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Logger.logInfo("Flag isn't Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            int fromType = 1;
            if (fromType != getIntent().getIntExtra("str_fromType", -1)) {
                finish();
                return;
            }
        }
        // initBase must precede init so requests added during init are tracked.
        initBase();
        // init runs before the content view exists, so views can only be looked up from initView
        // onward.
        init(savedInstanceState);
        if (getLayoutView() != null) {
            setContentView(getLayoutView());
        } else {
            setContentView(getLayoutId());
        }
        // Status bar setup follows setContentView because setStatusBarColor looks up rl_title_gap
        // in the inflated layout.
        initStatusBar();
        initWindowInsetsListener();
        initView();
        initListener();
        // The reflective call comes after initView and initListener so the invoked method can use
        // views and listeners already set up.
        callMethod();
        setPageOrientation();
    }

    private void initBase() {
        linkedRequests = new LinkedList<>();
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled, except those already cancelled or marked as using the
        // cache, and the list is emptied so it no longer holds them.
        super.onDestroy();
        if (linkedRequests != null) {
            for (Request mNormalRequest : linkedRequests) {
                if (mNormalRequest != null && !mNormalRequest.isCancelled() && !mNormalRequest.isUseCache()) {
                    mNormalRequest.cancel();
                }
            }
            linkedRequests.clear();
        }
        // Replacing the content with null_layout drops the screen's view hierarchy after
        // destruction.
        setContentView(R.layout.null_layout);
    }

    /**
     * Requests stay in the list until removeRequest or onDestroy, which is when any still pending
     * are cancelled.
     */
    public void addRequest(Request mNormalRequest) {
        if (linkedRequests != null) {
            linkedRequests.add(mNormalRequest);
        }
    }

    public void removeRequest(Request mNormalRequest) {
        if (linkedRequests != null) {
            linkedRequests.remove(mNormalRequest);
        }
    }

    abstract public int getLayoutId();

    /**
     * A non-null view here takes priority over getLayoutId, which is then not used.
     */
    public View getLayoutView() {
        return null;
    }

    abstract public void init(Bundle savedInstanceState);

    abstract public void initView();

    abstract public void initListener();

    /**
     * Only consulted on API 35 and above; return false when the screen handles window insets
     * itself.
     */
    public boolean needApplyWindowInsets() {
        return true;
    }

    private void initWindowInsetsListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && needApplyWindowInsets()) {
            WindowInsetsUtil.applyWindowInsets(getWindow());
        }
    }

    /**
     * Return false to keep onConfigurationChanged from reapplying orientation, for screens that
     * manage rotation themselves.
     */
    public boolean autoHandleOrientationChange() {
        return true;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int nightFlag = newConfig.uiMode;
        Logger.logDebug("wDp: " + newConfig.screenWidthDp + ", hDp: " + newConfig.screenHeightDp +  ", smallestWDp: " + newConfig.smallestScreenWidthDp);
        if (autoHandleOrientationChange())
            ConfigurationUtils.applyScreenOrientation(this, newConfig);
    }

    /**
     * 初始化透明状态栏
     * 暗色主题时调用 setStatusBarColor()
     */
    private void initStatusBar() {
        // Dark-theme screens get the window transparency plus title-gap colouring; others only get
        // the transparency.
        if (isDarkTheme()) {
            setStatusBarColor();
        } else {
            setTransparentForWindow();
        }
    }

    /**
     * 如果希望背景是透明样式的 ，就设定返回为true，不透明为false
     * 默认为false
     */
    public boolean isTransparency() {
        // Read by setStatusBarColor to pick color_transparency instead of color_title_bg for the
        // title gap.
        return false;
    }

    /**
     * 设置应用程序顶部系统titlebar背景色
     */
    public void setStatusBarColor() {

        // Transparency is applied first so the gap view, extended below, fills the area under the
        // see-through status bar.
        setTransparentForWindow();

        View titleBarGapView = null;
        // DetailActivity is excluded, so titleBarGapView stays null and its height is left alone.
        if (!this.getClass().getSimpleName().equals("DetailActivity")) {
            // If rl_title_gap is missing, findViewById returns null and the resulting exception is
            // swallowed, leaving titleBarGapView null so the height step is skipped.
            try {
                titleBarGapView = findViewById(R.id.rl_title_gap);
                if (isTransparency()) {
                    titleBarGapView.setBackgroundColor(getResources().getColor(R.color.color_transparency));
                } else {
                    titleBarGapView.setBackgroundColor(getResources().getColor(R.color.color_title_bg));
                }
            } catch (Exception e) {
            }
        }
        if (titleBarGapView != null) {
            // The gap's parent must provide RelativeLayout.LayoutParams for this cast. Each call
            // adds the status bar height again, e.g. a 44 px gap with a 24 px status bar becomes
            // 68 px, and a second call makes it 92 px.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) titleBarGapView.getLayoutParams();
            linearParams.height += ScreenUtils.getStatusBarHeight(this);
        }
    }

    public void setTransparentForWindow() {
        // On API 34 and below the status bar is made transparent here; from API 35 EdgeToEdge in
        // onCreate takes that role.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            StatusBarUtil.setTransparent(this);
            // 判断白天模式添加暗色文字样式
            boolean isOpenDarkModel = SaveSharedPerencesController.readBooleanOrDefault("is_open_dark_mode_config", true);
            // With the dark-mode switch off (it defaults to on), the status bar is switched to the
            // light style via StatusBarUtil.setLightStatusBar.
            if (!isOpenDarkModel) {
                StatusBarUtil.setLightStatusBar(this);
            }
        }
    }

    public void readModel() {
        // The overlay is created on the first call whichever branch runs, so later calls only
        // change its tint.
        if (ReadConfig.isShowNightMode()) {
            darkModel();
        } else {
            normalModel();
        }
        // 根据暗色模式开关设置夜间模式
        boolean isOpenDarkModel = SaveSharedPerencesController.readBooleanOrDefault("is_open_dark_mode_config", true);
        // Switch on (the default) follows the system night setting; switch off forces day mode
        // regardless of the system.
        if (isOpenDarkModel) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * 当前是暗黑色模式
     */
    public void darkModel() {
        // Added over the existing content with addContentView, so it covers the layout; being
        // inflated once, it is reused on later resumes.
        if (mDarkModelView == null) {
            mDarkModelView = getLayoutInflater().inflate(R.layout.view_dark_model, null);
            LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            addContentView(mDarkModelView, mainParams);
        } else {
            mDarkModelView.setVisibility(View.VISIBLE);
        }
        // Black at alpha 0x78 (120 of 255, about 47%) dims the whole screen for night reading.
        mDarkModelView.setBackgroundColor(Color.argb(0x78, 0x00, 0x00, 0x00));
    }

    /**
     * 当前是正常白天模式
     */
    public void normalModel() {
        if (mDarkModelView == null) {
            mDarkModelView = getLayoutInflater().inflate(R.layout.view_dark_model, null);
            LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            addContentView(mDarkModelView, mainParams);
        } else {
            mDarkModelView.setVisibility(View.VISIBLE);
        }
        // Alpha 0 keeps the overlay in place but fully transparent, so switching back to night
        // only changes the colour.
        mDarkModelView.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0x00));
    }

    public View getDarkModelView() {
        return mDarkModelView;
    }

    /**
     * Holds the activity weakly so queued messages do not keep a destroyed screen reachable; once
     * it is collected, messages only reach the default handler.
     */
    static public class UiHandler extends Handler {
        public WeakReference<BaseActivity> activityRef;

        public UiHandler(BaseActivity activity) {
            activityRef = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Forwarding is skipped when the handling thread has been interrupted or the activity
            // is gone; super.handleMessage runs in every case.
            if (!Thread.currentThread().isInterrupted()) {
                BaseActivity activity = activityRef.get();
                if (activity != null) {
                    BaseActivity.dispatchMessage(activity, msg);
                }
            }
            super.handleMessage(msg);
        }
    }

    public static void dispatchMessage(BaseActivity activity, Message msg) {
        activity.getMessage(msg);
    }

    private void getMessage(Message msg) {
    }

    /**
     * 关闭软键盘
     */
    public void closeSoftKeyword(EditText editText) {
        try {
            // A null editText or a missing service throws inside the try and is silently ignored;
            // the window token tells the manager which window's keyboard to hide.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * 打开软键盘
     */
    public void openSoftKeyword(EditText editText) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED asks for the keyboard even without an explicit user request; failures
            // are swallowed.
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
        }
    }

    /**
     * 通过反射调用 Intent 中 methodName 指定的无参方法
     */
    private void callMethod() {
        // The intent extra methodName names a method to run once setup is done; an empty or
        // missing extra skips the call.
        String methodName = getIntent().getStringExtra("methodName");
        if (!StringUtils.isEmpty(methodName)) {
            Class<? extends BaseActivity> cls = this.getClass();
            try {
                // getDeclaredMethod searches only the concrete runtime class, not BaseActivity or
                // intermediate parents, and only a method with no parameters matches.
                Method method = cls.getDeclaredMethod(methodName);
                // setAccessible allows private methods; lookup failures and exceptions thrown by
                // the method itself are all swallowed.
                method.setAccessible(true);
                method.invoke(this);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            }
        }
    }

    public static boolean getDarkModeStatus(Context mContext) {

        // Masking keeps only the night bits: uiMode 0x21 (normal type, night yes) masks to 0x20,
        // which equals UI_MODE_NIGHT_YES and gives true; 0x11 masks to 0x10 and gives false.
        int mode = mContext.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        return mode == Configuration.UI_MODE_NIGHT_YES;

    }

    /**
     * 设置方向
     */
    public void setPageOrientation() {
        // Called once at the end of onCreate; onConfigurationChanged applies orientation again
        // with the new configuration.
        ConfigurationUtils.applyScreenOrientation(this);
    }

    public void setCurrentScreenName(String screenName) {
        // Reports a screen name on demand, separate from the currentScreenName tracked on every
        // onResume.
        FireBaseEvent.trackScreen(this, screenName);
    }

    public Serializable readCacheObject(String key) {
        return SaveCacheController.readCacheObject(key);
    }

    public void saveCacheObject(Serializable object, String key) {
        SaveCacheController.saveCacheObject(object, key);
    }

    public void showHintDialog(String msg, Activity activity) {
        // A new dialog replaces any previous one on each call, so getHintDialog returns the
        // latest.
        mHintDialog = new HintDialog(activity);
        mHintDialog.setMessage(StringUtils.nullToEmpty(msg));
        // The dialog is not shown if the target activity is already finishing, but the timer below
        // is still scheduled.
        if (mHintDialog != null && !mHintDialog.isShowing() && !activity.isFinishing()) {
            mHintDialog.show();
        }
        // After 1500 ms the timer thread dismisses the dialog, stops itself and finishes the
        // activity passed in, which may differ from this one; IllegalArgumentException from
        // dismissing is ignored.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    mHintDialog.dismiss();
                    timer.cancel();
                    activity.finish();
                } catch (IllegalArgumentException e) {
                }
            }
        }, 1500);
    }

    /**
     * 显示实名弹窗
     */
    public void showRealNameDialog(String title, String content) {
        // Clearing the flag here keeps onResume from running another real-name check while this
        // dialog is being handled.
        ManhuarenApplication.isNeedShowRealNameDialog = false;
        if (mRealNameAuthDialog == null) {
            mRealNameAuthDialog = new SimpleDialog(this);
        }
        // An already visible dialog is left as is, so its text and buttons are not rebuilt.
        if (mRealNameAuthDialog.isShowing()) {
            return;
        }

        // A missing title or content falls back to the string resources through
        // StringUtils.valueOrDefault.
        mRealNameAuthDialog.setTitle(StringUtils.valueOrDefault(title, BaseActivity.this.getString(R.string.str_realname_dialog_title)));
        mRealNameAuthDialog.setInfoTextFormatted(StringUtils.valueOrDefault(content, BaseActivity.this.getString(R.string.str_realname_dialog_content)));
        mRealNameAuthDialog.setLeftButtonDefaultColor(BaseActivity.this.getString(R.string.str_realname_dialog_leftbtn), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRealNameAuthDialog(BaseActivity.this).dismiss();
            }
        });
        mRealNameAuthDialog.setRightButtonDefaultColor(BaseActivity.this.getString(R.string.str_realname_dialog_rightbtn),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getRealNameAuthDialog(BaseActivity.this).dismiss();
                        // 已登录则去绑定手机，否则去登录
                        MHRUserBean mhrUserBean = UserInfoController.loadUser();
                        // A saved user with an id other than -1 counts as logged in and goes to
                        // phone binding; otherwise the login screen opens.
                        if (mhrUserBean != null && mhrUserBean.getUserId() != -1) {
                            BaseActivity.this.startActivity(new Intent(BaseActivity.this, PhoneBindingActivity.class));
                        } else {
                            BaseActivity.this.startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                        }

                    }
                });
        mRealNameAuthDialog.show();
    }

    // 显示管理员操作中间弹窗
    public void showAdminMoreOperationDialog(int businessType, String topicName, AdminDelCallback delCallback, Object delObject) {
        if (mAdminMoreOperationDialog == null) {
            mAdminMoreOperationDialog = new AdminMoreOperationDialog(this);
        }
        mAdminMoreOperationDialog.bind(businessType, topicName, delCallback, delObject);
        mAdminMoreOperationDialog.show();
    }

    // 显示管理快速删除并推送弹窗
    public void showAdminDelAndPushDialog(int businessType, int resourceId, int resourceChapterId, int commentId, String commnetUserId, String commnetUserNickName
            , AdminDelCallback delCallback, Object delObject) {
        if (mAdminDelAndPushDialog == null) {
            mAdminDelAndPushDialog = new AdminDelAndPushDialog(this);
        }
        mAdminDelAndPushDialog.setDeleteParams(businessType, resourceId, resourceChapterId, commentId, commnetUserId, commnetUserNickName, delCallback, delObject);
        mAdminDelAndPushDialog.show();
    }

    /**
     * 管理员删除与推荐点击事件
     *
     * @param businessType       模块
     * @param commentId          评论id
     * @param resourceId         资源id
     * @param resourceChapterId  资源章节id
     * @param nickName           用户昵称
     * @param deleteCallback     删除回调
     * @param obj                删除对象
     */
    public View.OnClickListener adminOnClickListener(final int businessType, final int resourceId, final int resourceChapterId,
                                                     final int commentId, final String commnetUserId, final String nickName,
                                                     final int recommend, final String topicName, final AdminDelCallback deleteCallback, final Object obj) {
        // The returned listener is shared by the admin buttons and acts by the clicked view's id;
        // ids other than the five below do nothing.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_admin_more_op) {
                    // The more-operations dialog receives recommend in its first parameter,
                    // together with topic name, callback and object.
                    showAdminMoreOperationDialog(recommend, topicName, deleteCallback, obj);
                } else if (v.getId() == R.id.tv_admin_del_push) {
                    showAdminDelAndPushDialog(businessType, resourceId, resourceChapterId, commentId, commnetUserId, nickName, deleteCallback, obj);
                } else if (v.getId() == R.id.tv_admin_del) {
                    // Delete, pass and topic removal go straight to the server without a
                    // confirmation dialog; delete and topic removal call deleteCallback only on
                    // reported success.
                    removeComment(BaseActivity.this, businessType, resourceId, resourceChapterId, commentId, commnetUserId, nickName, deleteCallback, obj);
                } else if (v.getId() == R.id.tv_admin_pass) {
                    passComment(BaseActivity.this, businessType, resourceId, resourceChapterId, commentId, commnetUserId, nickName);
                } else if (v.getId() == R.id.tv_admin_del_topic) {
                    removeTopic(BaseActivity.this, businessType, resourceId, resourceChapterId, commentId, commnetUserId, nickName, deleteCallback, obj);
                }
            }
        };
    }

    /**
     * 阅读页面(小说)管理员删除点击事件
     *
     * @param recommend      是否推荐
     * @param topicName      主题名称
     * @param delCallback    删除回调
     * @param obj            删除对象
     */
    public View.OnClickListener adminOnClickListenerTxt(int businessType, int resourceId,
                                                     int recommend, String topicName, AdminDelCallback delCallback, Object obj) {
        // Chapter id and comment id become 0, user id and nickname empty strings.
        return adminOnClickListener(businessType, resourceId, 0,
                0, "", "",
                recommend, topicName, delCallback, obj);
    }

    /**
     * 详情：漫画/章节点击事件
     *
     * @param recommend      是否推荐
     * @param topicName      主题名称
     * @param delCallback    删除回调
     * @param obj            删除对象
     */
    public View.OnClickListener adminOnClickListenerManga(int resourceChapterId, int commentId,
                                                       int recommend, String topicName, AdminDelCallback delCallback, Object obj) {
        // Business type and resource id become 0, user id and nickname empty strings.
        return adminOnClickListener(0, 0, resourceChapterId,
                commentId, "", "",
                recommend, topicName, delCallback, obj);
    }

    /**
     * 详情：俱乐部点击事件
     *
     * @param commnetUserId  用户id
     * @param nickName       用户昵称
     * @param recommend      是否推荐
     * @param topicName      主题名称
     * @param delCallback    删除回调
     * @param obj            删除对象
     */
    public View.OnClickListener adminOnClickListenerClub(String commnetUserId, String nickName, int recommend,
                                                        String topicName, AdminDelCallback delCallback, Object obj) {
        // Only the user fields, recommend, topic name, callback and object carry values; every id
        // is 0.
        return adminOnClickListener(0, 0, 0,
                0, commnetUserId, nickName,
                recommend, topicName, delCallback, obj);
    }

    // 管理员审核通过评论
    public static void passComment(BaseActivity mActivity, int businessType, int resourceId, int resourceChapterId, int commentId, String commnetUserId, String nickName) {
        // These static forwarders let code holding only a BaseActivity reference trigger the
        // private moderation requests.
        mActivity.auditComment(businessType, resourceId, resourceChapterId, commentId, commnetUserId, nickName);
    }

    // 管理员删除评论
    public static void removeComment(BaseActivity mActivity, int businessType, int resourceId, int resourceChapterId, int commentId, String commnetUserId, String nickName, AdminDelCallback callback, Object obj) {
        mActivity.deleteComment(businessType, resourceId, resourceChapterId, commentId, commnetUserId, nickName, callback, obj);
    }

    //删除帖子
    public static void removeTopic(BaseActivity activity, int businessType, int resourceId, int resourceChapterId, int commentId, String commnetUserId, String nickName, AdminDelCallback callback, Object obj) {
        activity.deleteTopic(businessType, resourceId, resourceChapterId, commentId, commnetUserId, nickName, callback, obj);
    }

    //删除帖子
    private void deleteTopic(int businessType, int resourceId, int resourceChapterId, int commentId, String commnetUserId, String nickName, AdminDelCallback callback, Object obj) {
        // The progress overlay is shown before the request, and each outcome hides it first.
        showCircularProgress();
        MHRApiClient.auditDeleteTopic(businessType, resourceId, resourceChapterId,
                commentId, commnetUserId, nickName, "", new MHRCallbackListener<DeleteCommentAndPushBean>() {
                    @Override
                    public void onFailure(HttpException exception) {
                        dismissCircularProgress();
                        // The error text is shown to the admin as received, with a null message or
                        // code printed as empty.
                        ToastUtils.showMessageToast("删除主题 onFailure errorMessage:" + StringUtils.nullToEmpty(exception.getErrorMessage()) + " errorCode:" + StringUtils.nullToEmpty(exception.getErrorCode()));
                    }

                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        dismissCircularProgress();
                        ToastUtils.showMessageToast("删除主题 onCustomException errorMessage:" + StringUtils.nullToEmpty(errorMessage) + " errorCode:" + StringUtils.nullToEmpty(errorCode));
                    }

                    @Override
                    public void onSuccess(DeleteCommentAndPushBean bean) {
                        dismissCircularProgress();
                        // A null bean hides the progress but shows no toast and skips the
                        // callback.
                        if (bean == null) {
                            return;
                        }
                        ToastUtils.showMessageToast(bean.isSuccess() ? "删除成功" : "删除失败");
                        // The callback receives the object bound to the button, only after the
                        // server reports success.
                        if (callback != null && bean.isSuccess()) {
                            callback.onDelete(obj);
                        }
                    }
                });
    }

    // 审核通过评论
    private void auditComment(int businessType, int resourceId, int resourceChapterId, int commentId, String commnetUserId, String nickName) {
        showCircularProgress();
        // Approval has no callback; only a toast reports the outcome.
        MHRApiClient.auditComment(businessType, resourceId, resourceChapterId,
                commentId, commnetUserId, nickName, new MHRCallbackListener<DeleteCommentAndPushBean>() {
                    @Override
                    public void onFailure(HttpException exception) {
                        dismissCircularProgress();
                        ToastUtils.showMessageToast("通过评论 onFailure errorMessage:" + StringUtils.nullToEmpty(exception.getErrorMessage()) + " errorCode:" + StringUtils.nullToEmpty(exception.getErrorCode()));
                    }

                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        dismissCircularProgress();
                        ToastUtils.showMessageToast("通过评论 onCustomException errorMessage:" + StringUtils.nullToEmpty(errorMessage) + " errorCode:" + StringUtils.nullToEmpty(errorCode));
                    }

                    @Override
                    public void onSuccess(DeleteCommentAndPushBean bean) {
                        dismissCircularProgress();
                        if (bean == null) {
                            return;
                        }
                        ToastUtils.showMessageToast(bean.isSuccess() ? "通过成功" : "通过失败");
                    }
                });
    }

    // 删除评论
    private void deleteComment(int businessType, int resourceId, int resourceChapterId, int commentId, String commnetUserId, String nickName, AdminDelCallback callback, Object obj) {
        showCircularProgress();
        MHRApiClient.auditDeleteComment(businessType, resourceId, resourceChapterId,
                commentId, commnetUserId, nickName, "", "", new MHRCallbackListener<DeleteCommentAndPushBean>() {
                    @Override
                    public void onFailure(HttpException exception) {
                        dismissCircularProgress();
                        ToastUtils.showMessageToast("删除评论 onFailure errorMessage:" + StringUtils.nullToEmpty(exception.getErrorMessage()) + " errorCode:" + StringUtils.nullToEmpty(exception.getErrorCode()));
                    }

                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        dismissCircularProgress();
                        ToastUtils.showMessageToast("删除评论 onCustomException errorMessage:" + StringUtils.nullToEmpty(errorMessage) + " errorCode:" + StringUtils.nullToEmpty(errorCode));
                    }

                    @Override
                    public void onSuccess(DeleteCommentAndPushBean bean) {
                        dismissCircularProgress();
                        if (bean == null) {
                            return;
                        }
                        ToastUtils.showMessageToast(bean.isSuccess() ? "删除成功" : "删除失败");
                        if (callback != null && bean.isSuccess()) {
                            callback.onDelete(obj);
                        }
                    }
                });
    }

    /**
     * 显示加载框，
     */
    public synchronized void showLoadingDialog() {
        // On the main thread the dialog is shown at once; from other threads it is posted with
        // runOnUiThread, so the method returns before the dialog appears.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getUiLoadingDialog(this, getString(R.string.str_dialog_loading));
        } else {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUiLoadingDialog(BaseActivity.this, BaseActivity.this,
                            getString(R.string.str_dialog_loading));
                }
            });
        }
    }

    /**
     * 显示加载框，
     *
     * @param loadingContent 加载框中的文字
     */
    public synchronized void showLoadingDialog(final String loadingContent) {
        // Same thread routing as the no-argument overload, with caller-supplied text.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getUiLoadingDialog(this, loadingContent);
        } else {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUiLoadingDialog(BaseActivity.this, BaseActivity.this, loadingContent);
                }
            });
        }
    }

    public static void showUiLoadingDialog(BaseActivity activity, BaseActivity mActivity,
                                           String loadingContent) {
        // Static bridge used from the posted Runnable: the first argument owns the dialog field,
        // the second becomes the dialog's context.
        activity.getUiLoadingDialog(mActivity, loadingContent);
    }

    private void getUiLoadingDialog(BaseActivity mActivity, String loadingContent) {
        // The first call fixes the dialog's context; later calls reuse it and only replace the
        // message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivity);
        }
        mLoadingDialog.setMessage(loadingContent);
        // Showing is skipped while finishing, but the message is still updated.
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public synchronized void dismissLoadingDialog() {

        // Dismisses only a dialog that exists and is showing, so calling this without a prior show
        // does nothing; off the main thread the check itself is deferred to the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } else {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getLoadingDialog(BaseActivity.this) != null
                            && getLoadingDialog(BaseActivity.this).isShowing()) {
                        getLoadingDialog(BaseActivity.this).dismiss();
                    }
                }
            });
        }
    }

    /**
     * 显示加载动画，用作网络请求前或有异步操作时
     *
     */
    public void showCircularProgress() {
        // Always posted with runOnUiThread, which runs at once when already on the UI thread, so
        // request callbacks on any thread may call it.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first call inflates the overlay and adds it over the content; later calls
                // only make it visible again, so repeated shows never stack overlays.
                if (getCircularProgressRl(BaseActivity.this) == null) {
                    setCircularProgressRl(BaseActivity.this,
                            (RelativeLayout) getLayoutInflater().inflate(R.layout.view_circular_progress, null));
                    LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    addContentView(getCircularProgressRl(BaseActivity.this), mainParams);
                } else {
                    getCircularProgressRl(BaseActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 关闭加载动画
     */
    public void dismissCircularProgress() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hiding only a visible overlay makes extra dismiss calls do nothing; shows and
                // dismisses are not counted, so one dismiss hides it even after several shows.
                if (getCircularProgressRl(BaseActivity.this) != null
                        && getCircularProgressRl(BaseActivity.this).getVisibility() == View.VISIBLE) {
                    getCircularProgressRl(BaseActivity.this).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Null until the first showCircularProgress.
     */
    public static RelativeLayout getCircularProgressRl(BaseActivity BaseActivity) {
        return BaseActivity.mCircularProgressRl;
    }

    public static void setCircularProgressRl(BaseActivity BaseActivity, RelativeLayout circularProgressRl) {
        BaseActivity.mCircularProgressRl = circularProgressRl;
    }

    /**
     * Null until the first showLoadingDialog; the dismiss path checks for that.
     */
    public static LoadingDialog getLoadingDialog(BaseActivity activity) {
        return activity.mLoadingDialog;
    }

    public static HintDialog getHintDialog(BaseActivity activity) {
        return activity.mHintDialog;
    }

    /**
     * Null until showRealNameDialog first runs; the dialog's button listeners read it through
     * here.
     */
    public static SimpleDialog getRealNameAuthDialog(BaseActivity activity) {
        return activity.mRealNameAuthDialog;
    }

    public void showToast(int resId) {
        // The overloads narrow down to the four-argument form, with type GONE and position 0 as
        // defaults.
        showToast(getResources().getString(resId));
    }
    public void showToast(String descriptionText) {
        showToast(descriptionText, ToastUtils.ToastPersonType.GONE);
    }

    public void showToast(String descriptionText, ToastUtils.ToastPersonType toastPersonType) {
        showToast(descriptionText, toastPersonType, 0);
    }

    /**
     * 显示Toast
     */
    public void showToast(final String descriptionText, final ToastUtils.ToastPersonType type, final int position) {
        // Text that StringUtils.isBlank rejects produces no toast.
        if (StringUtils.isBlank(descriptionText)) {
            return;
        }
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Posting with runOnUiThread lets request callbacks on any thread call this; the
                // application instance is the context passed to ToastUtils.
                ToastUtils.displayToast(ManhuarenApplication.getInstance(), descriptionText, type, position);
            }
        });
    }
}
