/*
 * Hosts the main screen: five tab fragments declared in the layout are shown one at a time under a
 * bottom bar, and a chain of startup requests decides which prompts appear. init fetches global
 * config and teen-mode settings, and initView reads the cached config, builds the tabs, routes
 * incoming intents and, once privacy consent is known, starts location, device and database work.
 * initListener starts the gift, splash-ad and upgrade requests; upgrade handling leads to the
 * startup message, then to interstitial or pop promotions, and last to the one-time welfare tip.
 * HomeViewModel flags set the order of the permission prompt, teen-mode notice and promotion
 * dialog, and onResume refreshes the theme, red dots and clipboard codes.
 */
package com.soltetia.cartoon.activities;

import android.Manifest;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SnackbarUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.gyf.immersionbar.liuhai.utils.ScreenUtil;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.teenmode.TeenModeHomeActivity;
import com.soltetia.cartoon.activities.teenmode.TeenModeNoticeDialog;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetGiftActivityBean;
import com.soltetia.cartoon.bean.GetPasswordActivetyBean;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.bean.GetStartUpMessageBean;
import com.soltetia.cartoon.bean.GetTabbarThemeBean;
import com.soltetia.cartoon.bean.GetUpgradeInfoBean;
import com.soltetia.cartoon.bean.GlobalConfig;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.RedDotTipconfigBean;
import com.soltetia.cartoon.bean.ShelfRedDotBean;
import com.soltetia.cartoon.bean.TabbarThemeBean;
import com.soltetia.cartoon.bean.WelfareCenterRedPointBean;
import com.soltetia.cartoon.bean.teenmode.TeenModeSettingBean;
import com.soltetia.cartoon.bean.teenmode.TeenModeStatusBean;
import com.soltetia.cartoon.broadcast.NetWorkBroadcast;
import com.soltetia.cartoon.common.dialog.DbTransferDialog;
import com.soltetia.cartoon.common.dialog.InterstitialActivityDialog;
import com.soltetia.cartoon.common.dialog.PromotionDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.dialog.UpdateAppDialog;
import com.soltetia.cartoon.common.dialog.UpdateNewAppDialog;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.manager.TeenModeManager;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.DESHelper;
import com.soltetia.cartoon.common.utils.DataCleanManager;
import com.soltetia.cartoon.common.utils.DeviceInfoUtil;
import com.soltetia.cartoon.common.utils.FusedLocationUtil;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StartPageAdsUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.TouchUtil;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.HomeInterstitialActivityEntity;
import com.soltetia.cartoon.fragments.home.HomeModularFragment;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaFile;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.HistoryDataController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.TokenController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.FileCacheController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.save.db.DatabaseManager;
import com.soltetia.cartoon.module.save.db.TransferObservable;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;
import com.soltetia.cartoon.module.save.greendao.dao.DaoSession;
import com.soltetia.cartoon.module.txtread.utils.FileUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.soltetia.cartoon.viewmodel.HomeViewModel;
import com.brinotor.download.core.DownloadFileConfiguration;
import com.brinotor.download.core.DownloadListener;
import com.brinotor.download.core.DownloadManager;
import com.brinotor.download.entities.DownloadEntity;
import com.brinotor.download.exception.DownloadException;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.util.FastJsonTools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.permissionx.guolindev.PermissionX;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import melsavex.com.yqadvertising_comm.MaterialBean;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity {
    /** 首页 */
    private static final int FRAGMENT_HOME = 0;
    /** 分类 */
    private static final int FRAGMENT_TXTBOOK = 1;
    /** 福利 */
    public static final int FRAGMENT_WELFARE = 2;
    /** 书架 */
    public static final int FRAGMENT_BOOK = 3;
    /** 我的 */
    private static final int FRAGMENT_SELF = 4;
    /**
     * Fragment数组
     */
    private Fragment[] mFragments;
    /**
     * HomeTab所有路径
     */
    private Integer[][] homeTabs;
    /**
     * 当前显示的标签
     */
    private int curShowTabbar = 0;
    /**
     * 首次
     */
    private boolean isFirstCreate = true;

    /**
     * 图标控件
     */
    private RelativeLayout[] mTabLayouts;
    /**
     * 获取tabbar主题的实体
     */
    private GetTabbarThemeBean themeBean;
    /**
     * tab主题图片的路径
     */
    private String tabbarThemePath;
    /**
     * tab主题图片目录的基础路径
     */
    private String homeTabbarBasePath;
    /**
     * 已经换肤了的TABBAR主题
     */
    private ArrayList<TabbarThemeBean> mHomeTabbarTheme;
    /**
     * imageloader
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * 底部导航栏整体
     */
    private LinearLayout mBottomLl;
    /**
     * 底部导航栏背景
     */
    private ImageView mBottomBg;

    /**
     * Floating promotion icon. Its tag holds the SuspensionActivity whose route opens on click,
     * and setFragmentIndicator keeps it visible only on the home tab when a promotion exists and
     * consent has been given.
     */
    private SimpleDraweeView mPromotionIv;
    /**
     * 红点
     */
    private ImageView  redDrop;
    /**
     * 分割线
     */
    private View mLine;
    /**
     * 首页根布局
     */
    private RelativeLayout homeLayout;
    /**
     * 礼包弹窗
     */
    private View mGiftView;
    /**
     * 强弹促销 相关的数据实体类
     */
    private GetStartUpMessageBean getStartUpMessageBean;
    /**
     * 促销活动弹窗
     */
    private InterstitialActivityDialog interstitialActivityDialog;
    /**
     * 保存图片本地图片路径
     */
    private String interstitialImagePath = "";
    /**
     * 促销
     */
    private PromotionDialog mPromotionDialog;
    /** 是否有悬浮促销图标 */
    private boolean isPromotion;
    /** 首页没有进入 不属于首页的时候 是不弹窗的 */
    private boolean isHomePage = true;
    /** 是否已经同意隐私政策 */
    private boolean isUserPrivacy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }
    /**
     * 网络监听
     */
    private NetWorkBroadcast netWorkBroadcast;
    /**
     * 红点提示配置规则
     */
    private RedDotTipconfigBean redDotTipConfigBean;
    /**
     * 书架红点
     */
    private ShelfRedDotBean shelfRedDotBean;
    //权限处理
    private final static int PERMISSION_HOME = 1;
    private final static int PERMISSION_GRANTED = 2;

    /**
     * Permission explanation dialog, created once and reused, so repeated global-config callbacks
     * do not stack a second copy; the isShowing check in handleRequestPermissions depends on this
     * single instance.
     */
    private SimpleDialog dialog;
    /**
     * Holds which of the permission, teen-mode and promotion dialogs are pending and emits the
     * next one to show. It is created in intObserver, so it must exist before any network callback
     * writes flags into it.
     */
    private HomeViewModel viewModel;
    /**
     * Teen-mode notice currently on screen, kept so that a promotion emitted later by the view
     * model can dismiss it before the promotion dialog opens.
     */
    private TeenModeNoticeDialog teenModeNoticeDialog;

    @Override
    public boolean isDarkTheme() {
        return false;
    }

    @Override
    public String currentScreenName() {
        return "首页";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Swipe-back is turned off so the home screen cannot be swiped away like a secondary page.
        setSwipeBackEnable(false);
        // The view model and its observers are set up before the requests below, because their
        // callbacks write flags into it.
        intObserver();
        // The config request is started here, and its callbacks later drive the theme download,
        // late privacy consent, the permission step and welfare tab visibility.
        getGlobalConfig();
        getAdolescentModelSetting();

        // Both theme paths sit in the app cache dir: the zip downloads to the base path plus
        // tabbarTheme.zip and is unpacked into the tabbarTheme folder, where theme.json and the
        // icon files are read.
        homeTabbarBasePath = FileUtils.getCacheDir(this).getAbsolutePath() + File.separator;
        tabbarThemePath = homeTabbarBasePath + "tabbarTheme/";
    }

    private void intObserver() {
        // Scoped to this activity through ViewModelProvider, so the dialog flags survive a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Each emission shows a new teen-mode notice built from the setting bean that
        // getAdolescentModelSetting stored; the emitted flag value itself is ignored.
        viewModel.getShowTeenModeFlag().observe(this, flag -> {
            teenModeNoticeDialog = TeenModeNoticeDialog.show(getSupportFragmentManager(), viewModel.getSettingBean());
        });
        // A promotion takes priority over the teen-mode notice: the notice is dismissed first,
        // then the prepared PromotionDialog is shown unless it is already showing.
        viewModel.getShowPromotionFlag().observe(this, flag -> {
            if (teenModeNoticeDialog != null) {
                teenModeNoticeDialog.dismiss();
            }
            if (mPromotionDialog != null && !mPromotionDialog.isShowing()) {
                mPromotionDialog.show();
            }
        });
    }

    @Override
    public void initView() {
        // Consent defaults to false until the user has agreed; the server flag read just below can
        // still turn it on.
        isUserPrivacy = SaveSharedPerencesController.readBooleanOrDefault("agree_privacy_policy", false);
        // The config cached on a previous launch lets the tab theme and welfare tab be set now,
        // before the fresh request from getGlobalConfig returns.
        GlobalConfigBean globalConfigBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
        if (globalConfigBean != null) {
            ManhuarenApplication.getInstance().sGlobalConfigBean = globalConfigBean;
            if (globalConfigBean.getGlobalConfig() != null) {
                themeBean = globalConfigBean.getGlobalConfig().getBottomNavigation();
                int closeUserPrivacyAlert = globalConfigBean.getGlobalConfig().getCloseUserPrivacyAlert();
                // A server value of 1 treats consent as given, which enables the privacy-gated
                // calls later in this method and in initListener.
                if (closeUserPrivacyAlert == 1) {
                    isUserPrivacy = true;
                }
            }
        }
        //主题路径处理
        getHomeTabbartheme();
        //标签实例化
        mBottomLl = (LinearLayout) findViewById(R.id.ll_bottom);
        // Bottom bar views are looked up here so dismissBottom and showBottom can toggle them
        // together.
        mBottomBg = (ImageView) findViewById(R.id.iv_bottom_bg);
        mPromotionIv = (SimpleDraweeView) findViewById(R.id.iv_promotion);
        mLine = findViewById(R.id.line);
        homeLayout = (RelativeLayout) findViewById(R.id.home_layout);
        // Tabs must exist before setFragmentIndicator runs, since it restyles every entry of
        // mTabLayouts using homeTabs or the theme list.
        initTab();
        // Fragments are looked up from the layout rather than created, so all five ids must be
        // present in activity_home.
        initFragment();
        //设置显示到第几个包裹的FRAGMENT(一级界面)
        setFragmentIndicator(0);
        //首页跳转FRAGMENT
        homeSkipFragment();
        //通知跳转
        notifySkipActivity();
        //XF跳转 SkipActivity
        xfSkipActivity();
        //跳转到相应的界面
        initActionView();
        // 设置升级以后显示导航
        showHomeGuide();
        //启动job定时任务
        JobSchedulerUtil.scheduleJobSix(this);
        JobSchedulerUtil.scheduleJobSeven(this);

        // Both the user token and the anonymous token are refreshed on every creation, whether or
        // not consent has been given.
        TokenController.refreshUserToken();
        TokenController.refreshAnonymousToken();

        // Location upload, device certification and the database migration run only with consent.
        // If consent arrives later through global config, setUserPrivacy runs certification and
        // the migration, but not the location upload.
        if (isUserPrivacy) {
            //上传经纬度
            getLocation();
            //获取用户认证及设备信息
            getUserCertifyMessage();
            //显示sqlite转存dialog
            showDbTransferDialog();
        }

        //获取红点提示配置
        getRedDotTipConfig();
        //获取书架红点
        getShelfRedDot();
    }

    @Override
    public void initListener() {
        //广告跳转
        adWebSkipActivity();
        //开屏广告跳转
        StartPageAdsUtil.jumpByAdSkipType(this, (GetStartPageAdsBean.Ads) getIntent().getSerializableExtra("obj_Ads"));
        // Gift, splash-ad and upgrade requests are privacy-gated. getUpgradeInfo starts the chain
        // that ends in the startup message, promotions and the welfare tip.
        if (isUserPrivacy) {
            //领取礼包
            getGiftActivity(1);
            //获取开屏广告图片
            getStartPageAds();
            //获取升级弹窗
            getUpgradeInfo();
        }

        //更新第三方推送的vendor参数
        getVendorAppId();

        // The tag is set by setPromotion or by the interstitial dismiss callback; a click before
        // any tag has been set does nothing.
        mPromotionIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GetStartUpMessageBean.SuspensionActivity bean = (GetStartUpMessageBean.SuspensionActivity) v.getTag();
                if (bean != null) {
                    RouterUtil.openRoute(HomeActivity.this, bean.getRouteUrl(), bean.getRouteParams());
                }
            }
        });
        //网络监听，在网络事件发生变化时,我们会收到一条广播。所以动态注册一个接收网络变化的广播接收器
        netWorkBroadcast = new NetWorkBroadcast();
        //实例化过滤器
        IntentFilter intentFilter = new IntentFilter();
        //添加过滤的Action值
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //注册广播
        registerReceiver(netWorkBroadcast, intentFilter);
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // Slots are indexed by the FRAGMENT_* constants, which also index mTabLayouts, homeTabs
        // and the theme list, so all four arrays must keep the same order.
        mFragments = new Fragment[5];
        mFragments[FRAGMENT_HOME] = getSupportFragmentManager().findFragmentById(R.id.fragment_home);
        mFragments[FRAGMENT_TXTBOOK] = getSupportFragmentManager().findFragmentById(R.id.fragment_txtbook);
        mFragments[FRAGMENT_WELFARE] = getSupportFragmentManager().findFragmentById(R.id.fragment_welfare);
        mFragments[FRAGMENT_BOOK] = getSupportFragmentManager().findFragmentById(R.id.fragment_book);
        mFragments[FRAGMENT_SELF] = getSupportFragmentManager().findFragmentById(R.id.fragment_self);
    }

    /**
     * 初始化标签跟监听事件
     */
    private void initTab() {
        // homeTabs holds [normal, selected] drawables for each tab; setFragmentIndicator picks
        // index 1 for the active tab and index 0 for the rest.
        mTabLayouts = new RelativeLayout[5];
        homeTabs = new Integer[5][2];
        homeTabs[FRAGMENT_HOME][0] = R.mipmap.btn_h_home_normal;
        homeTabs[FRAGMENT_HOME][1] = R.mipmap.btn_h_home_select;
        homeTabs[FRAGMENT_TXTBOOK][0] = R.mipmap.btn_h_novel_normal;
        homeTabs[FRAGMENT_TXTBOOK][1] = R.mipmap.btn_h_novel_select;
        homeTabs[FRAGMENT_WELFARE][0] = R.mipmap.btn_h_welfare_normal;
        homeTabs[FRAGMENT_WELFARE][1] = R.mipmap.btn_h_welfare_select;
        homeTabs[FRAGMENT_BOOK][0] = R.mipmap.btn_h_book_normal;
        homeTabs[FRAGMENT_BOOK][1] = R.mipmap.btn_h_book_select;
        homeTabs[FRAGMENT_SELF][0] = R.mipmap.btn_h_self_normal;
        homeTabs[FRAGMENT_SELF][1] = R.mipmap.btn_h_self_select;
        mTabLayouts[FRAGMENT_HOME] = (RelativeLayout) findViewById(R.id.rl_home);
        mTabLayouts[FRAGMENT_TXTBOOK] = (RelativeLayout) findViewById(R.id.rl_novel);
        mTabLayouts[FRAGMENT_WELFARE] = (RelativeLayout) findViewById(R.id.rl_welfare);
        mTabLayouts[FRAGMENT_BOOK] = (RelativeLayout) findViewById(R.id.rl_book);
        mTabLayouts[FRAGMENT_SELF] = (RelativeLayout) findViewById(R.id.rl_self);
        //自: 红点
        redDrop = (ImageView) findViewById(R.id.iv_self_drop);
        showNovelTabbar();
        // Welfare tab visibility follows the config published app-wide. It is evaluated again
        // after each fresh config in getGlobalConfig.
        showWelfareTabBar();
        // Every tab gets its own listener instance, but each runs the same handler, which
        // dispatches on the clicked view id.
        mTabLayouts[FRAGMENT_HOME].setOnClickListener(btnOnClickListener());
        mTabLayouts[FRAGMENT_TXTBOOK].setOnClickListener(btnOnClickListener());
        mTabLayouts[FRAGMENT_WELFARE].setOnClickListener(btnOnClickListener());
        mTabLayouts[FRAGMENT_BOOK].setOnClickListener(btnOnClickListener());
        mTabLayouts[FRAGMENT_SELF].setOnClickListener(btnOnClickListener());
        if(!StringUtils.isListEmpty(mHomeTabbarTheme)){
            imageLoader.displayImage("file://" + tabbarThemePath +
                    themeBean.getResource_bg(), mBottomBg);
        }
    }

    private void showNovelTabbar() {
    }

    private void showWelfareTabBar() {
        // The null and index checks cover calls made before initTab has built the array, because
        // the global config callback can arrive at any time.
        if (isShowWelfareTabBar()) {
            if (mTabLayouts != null && StringUtils.isIndexValid(FRAGMENT_WELFARE, mTabLayouts.length)) {
                mTabLayouts[FRAGMENT_WELFARE].setVisibility(View.VISIBLE);
            }
        } else {
            if (mTabLayouts != null && StringUtils.isIndexValid(FRAGMENT_WELFARE, mTabLayouts.length)) {
                mTabLayouts[FRAGMENT_WELFARE].setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否显示福利中心tabbar
     *
     * @return
     */
    private boolean isShowWelfareTabBar() {
        // The tab shows only when the application-wide config and its inner GlobalConfig both
        // exist and welfareTabbarShow equals 1; a missing config hides it.
        return ManhuarenApplication.getInstance().sGlobalConfigBean != null
                && ManhuarenApplication.getInstance().sGlobalConfigBean.getGlobalConfig() != null
                && ManhuarenApplication.getInstance().sGlobalConfigBean.getGlobalConfig().getWelfareTabbarShow() == 1;
    }

    /**
     * btnOnclick
     *
     * @return
     */
    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the tab that is already open skips the fragment switch but still records
                // the click. Each real switch re-evaluates the shelf dot, because passing false
                // asks setRedPointVisibility to apply its rules rather than hide the dot.
                if (v.getId() == R.id.rl_home) {
                    if (curShowTabbar != FRAGMENT_HOME) {
                        setFragmentIndicator(FRAGMENT_HOME);
                        setRedPointVisibility(FRAGMENT_BOOK, false);
                    }
                    ClickRecordUtil.trackHomeTabClick(HomeActivity.this, "首页");
                } else if (v.getId() == R.id.rl_novel) {
                    if (curShowTabbar != FRAGMENT_TXTBOOK) {
                        setFragmentIndicator(FRAGMENT_TXTBOOK);
                        setRedPointVisibility(FRAGMENT_BOOK, false);
                    }
                    ClickRecordUtil.trackHomeTabClick(HomeActivity.this, "分类");
                } else if (v.getId() == R.id.rl_welfare) {//增加福利中心点击事件监听
                    if (curShowTabbar != FRAGMENT_WELFARE) {
                        setFragmentIndicator(FRAGMENT_WELFARE);
                        setRedPointVisibility(FRAGMENT_BOOK, false);
                    }
                    ClickRecordUtil.trackHomeTabClick(HomeActivity.this, "今日福利");
                } else if (v.getId() == R.id.rl_book) {
                    // Opening the shelf sets the bean's dot flag to 0 and stores its latest manga
                    // time under manga_newest_time, so the re-evaluation that follows leaves the
                    // collection dot off.
                    if (curShowTabbar != FRAGMENT_BOOK) {
                        setFragmentIndicator(FRAGMENT_BOOK);
                        //点击后红点显示设置为0，并保存最新时间
                        if (shelfRedDotBean != null) {
                            shelfRedDotBean.setShowRedDot(0);
                            SaveSharedPerencesController.putStringSetting("manga_newest_time",
                                    shelfRedDotBean.getLastMangaNewestTime());
                        }
                        setRedPointVisibility(FRAGMENT_BOOK, false);
                    }
                    ClickRecordUtil.trackHomeTabClick(HomeActivity.this, "书架");
                } else if (v.getId() == R.id.rl_self) {
                    if (curShowTabbar != FRAGMENT_SELF) {
                        setFragmentIndicator(FRAGMENT_SELF);
                        setRedPointVisibility(FRAGMENT_BOOK, false);
                    }
                    ClickRecordUtil.trackHomeTabClick(HomeActivity.this, "我的");
                }
            }

        };
    }

    @Override
    public boolean isGoBack(int keyCode, KeyEvent event) {
        // While the gift overlay is showing, back only closes it and the key is consumed.
        if (mGiftView != null && mGiftView.getVisibility() == View.VISIBLE) {
            mGiftView.setVisibility(View.GONE);
            return true;
        }
        // Exiting takes two back presses within 1000 ms. The first shows the exit toast; a second
        // one, for example 600 ms later, stops game downloads, exits the app, removes the
        // fragments and finishes.
        if (!TouchUtil.isFastTapWithin(1000)) {
            ToastUtils.showTypedMessageToast(getString(R.string.str_exit_app), ToastUtils.ToastPersonType.PRIDE);
        } else {
            //退出应用程序的时候 停止下载的任务 退出进程
            stopDownloadTask();
            ManhuarenApplication.getInstance().exitApp();
            try {
                // Fragment removal is best effort: any exception is swallowed so that finish()
                // still runs.
                getSupportFragmentManager().beginTransaction().remove(mFragments[FRAGMENT_HOME]).remove(mFragments[FRAGMENT_TXTBOOK]).
                        remove(mFragments[FRAGMENT_WELFARE]).remove(mFragments[FRAGMENT_BOOK]).commitAllowingStateLoss();
            } catch (Exception e) {
            }
            finish();
        }
        return true;
    }

    /**
     * 停止下载任务
     */
    private void stopDownloadTask() {
        //停止游戏的下载
        List<GameDownloadBean> gameDownloadBeans = GameDownloadController.getAllDownloads();
        // Only records whose install status string is "4" change: they become "3", are marked as
        // not downloading and stopped by the user, are saved, and are then paused in the download
        // manager by their game id.
        for (GameDownloadBean gameDownloadBean : gameDownloadBeans) {
            //找到了此id的数据
            if (gameDownloadBean != null && !StringUtils.isEmpty(gameDownloadBean.getGameId())) {
                if (StringUtils.nullToEmpty(gameDownloadBean.getApkIsInstalled()).equals("4")) {
                    gameDownloadBean.setApkIsInstalled("3");//暂停安装
                    //更新此条下载信息
                    gameDownloadBean.setIsDownload(false);
                    //已主动取消
                    gameDownloadBean.setIsDownloadStop(true);
                    GameDownloadController.updateDownload(gameDownloadBean);
                    //暂停当前游戏任务的下载
                    MHRDownloadFileManager.getInstance(this).
                            pauseDownload(StringUtils.nullToEmpty(gameDownloadBean.getGameId()));
                }
            }
        }
        //取消所有常驻通知消息
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // All notifications posted by this app are cleared as part of the exit path.
        mNotificationManager.cancelAll();
    }

    /**
     * 首页主界面跳转FRAGMNET
     */
    private void homeSkipFragment() {
        // The actionHome extra picks the starting tab: actionDownload and homeCollect both open
        // the shelf, and actionSelf opens the profile tab. Any other value, or none, leaves the
        // current tab.
        String type = getIntent().getStringExtra("actionHome");
        if ("actionDownload".equals(type)) {
            //跳转书架
            invokeBookDownload();
        } else if ("actionSelf".equals(type)) {
            //跳转个人
            invokeSelf();
        } else if ("homeCollect".equals(type)) {
            //我的收藏 -> 书籍界面
            invokeBookCollect();
        }
    }

    /**
     * 跳转到我的界面
     */
    public void invokeSelf() {
        setFragmentIndicator(FRAGMENT_SELF);
    }

    /**
     * 调用书籍界面
     */
    public void invokeBookDownload() {
        setFragmentIndicator(FRAGMENT_BOOK);
    }

    /**
     * 调用书籍界面
     */
    public void invokeBookCollect() {
        setFragmentIndicator(FRAGMENT_BOOK);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused with a new intent, the same three routing helpers run again;
        // each reads the intent through getIntent().
        homeSkipFragment();
        notifySkipActivity();
        initActionView();
    }

    /**
     * 根据打开通知的不同裁决跳转到不同界面(从通知栏中进入相应界面)
     */
    private void notifySkipActivity() {
        Intent intent = getIntent();
        //跳转到相应的界面
        if (intent.getIntExtra("pushAction", -1) == 7) {
            RouterUtil.openRoute(this, intent.getStringExtra("routeUrl"), intent.getStringExtra("routeParams"));
            return;
        }
        //进入自定义的Activity
        String className = intent.getStringExtra("activityName");
        String url = intent.getStringExtra("feedbackUrl");
        // activityName is compared with the simple class names of three screens. For the detail
        // screen, mangaId defaults to -1 when the extra is missing.
        if (!StringUtils.isEmpty(className)) {
            if (className.equals(DetailActivity.class.getSimpleName())) {
                Intent i = new Intent(this, DetailActivity.class);
                int mangaId = intent.getIntExtra("mangaId", -1);
                i.putExtra("mangaId", mangaId);
                startActivity(i);
                return;
            } else if (className.equals(SettingActivity.class.getSimpleName())) {
                Intent i = new Intent(this, SettingActivity.class);
                i.putExtra("pushUpdate", 1);
                startActivity(i);
                return;
            }else if (className.equals(MHRWebActivity.class.getSimpleName())) {
                Intent i = new Intent(this, MHRWebActivity.class);
                i.putExtra("webType", 7);
                i.putExtra("webAdUrl", url);
                startActivity(i);
                return;
            }
            //1.进入到具体的Activity
            className = intent.getStringExtra("className");
            if (!StringUtils.isEmpty(className)) {
                try {
                    Intent i = new Intent(this, Class.forName(className));
                    startActivity(i);
                } catch (Exception e) {
                }
            }
        }
    }

    /* 广告跳转 */
    private void adWebSkipActivity() {
        Intent intent = getIntent();
        String valueDeepLink = "";
        String valueWeb = "";
        // A deep link that some app can resolve wins and replaces the task. Otherwise, including
        // when no handler exists, a non-empty web URL opens MHRWebActivity with webType 3.
        if (intent != null) {
            valueDeepLink = intent.getStringExtra("str_ad_deepink");
            valueWeb = intent.getStringExtra("str_ad_web");

            if (!StringUtils.isEmpty(valueDeepLink)) {
                Uri uri = Uri.parse(valueDeepLink);
                Intent intentView = new Intent(Intent.ACTION_VIEW, uri);
                if (AppUtil.isIntentResolvable(getApplicationContext(), intentView)) {
                    // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
                    // FLAG_ACTIVITY_NEW_TASK, so both flags are added.
                    intentView.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intentView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentView);
                    return;
                }
            }

            if (!StringUtils.isEmpty(valueWeb)) {
                Intent yindao = new Intent(this, MHRWebActivity.class);
                yindao.putExtra("webType", 3);
                yindao.putExtra("webAdUrl",
                        StringUtils.nullToEmpty(valueWeb));
                startActivity(yindao);
            }

        }
    }

    /**
     * Shared callback for skipRequest: a successful result string is shown as a short toast and
     * logged, and failures are only logged.
     */
    private MHRCallbackListener skipReqCallback() {
        return new MHRCallbackListener<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ToastUtils.displayToastCompat(result, Toast.LENGTH_SHORT);
                Logger.logInfo("getPasswordActivety onSuccess result " + result);
            }

            @Override
            public void onFailure(HttpException e) {
                Logger.logInfo("getPasswordActivety onFailure " +
                        e.getErrorCode() + " " + e.getErrorMessage());
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                Logger.logInfo("getPasswordActivety onCustomException errorCode " + errorCode + " errorMessage " + errorMessage);
            }
        };
    }

    /**
     * url1 carries the HTTP method glued in front of the address, and url2 carries the parameters
     * as a JSON object. An empty value for either ends the request before any parsing.
     */
    private void skipRequest(String url1, String url2) {
        Logger.logInfo("getPasswordActivety routerUrl = " + url1 + " routerParams = " + url2);
        if (StringUtils.isEmpty(url1) || StringUtils.isEmpty(url2)) {
            return;
        }
        int mCount = url1.indexOf("http");
        int mSize = url1.length();
        String mRequest = url1.substring(0, mCount);
        String mUrl = url1.substring(mCount, mSize);
        Logger.logInfo("getPasswordActivety request " + mRequest + " url = " + mUrl);
        if (StringUtils.isEmpty(mRequest) || StringUtils.isEmpty(mUrl)) {
            return;
        }
        // Type 1 sends the values as query parameters through requestNoneHost, and type 2 as body
        // values through requestAbsoluteUrl. A prefix that contains neither word leaves type 0,
        // and no request is made.
        int type = 0;
        if (mRequest.contains("get")) {
            type = 1;
        } else if (mRequest.contains("post")) {
            type = 2;
        }
        Logger.logInfo("getPasswordActivety type = " + type + " request " + mRequest + " url = " + mUrl);
        AjaxParams params = new AjaxParams();
        // Each JSON value is converted with toString, so {"id":5} is sent as id=5 and a nested
        // object is sent as its string form.
        Map<String, Object> map = FastJsonTools.jsonToMap(url2);
        for (Map.Entry entry : map.entrySet()) {
            String key = entry.getKey().toString();
            String value = entry.getValue().toString();
            if (type == 1) {
                params.put(key, value);
            } else if (type == 2) {
                params.putBody(key, value);
            }
        }

        if (type == 1) {
            MHRApiClient.requestNoneHost(mUrl, params, skipReqCallback());
        } else if (type == 2) {
            MHRApiClient.requestAbsoluteUrl(mUrl, params, skipReqCallback());
        }
    }

    /**
     * 下载资源 zip
     *
     * @param oldThemeBean
     * @param themeBean
     */
    private void setHomeTabbar(final GetTabbarThemeBean oldThemeBean, final GetTabbarThemeBean themeBean) {
        // A null theme returns before this.themeBean is assigned, so the current bottom bar and
        // its files stay as they are.
        if (themeBean == null) {
            return;
        }
        // The new theme becomes current before any download, so the next getHomeTabbartheme call
        // checks the new begin/end window.
        this.themeBean = themeBean;
        String url = themeBean.getResource();
        final String path = homeTabbarBasePath + "tabbarTheme.zip";
        //解压资源中已经存在服务端资源了，不需要重新下载
        if (!new File(tabbarThemePath).exists() && new File(path).exists()) {
            try {
                FileUtils.unzip(path, tabbarThemePath);
            } catch (IOException e1) {
            }
        }
        // No download happens when the zip exists and either no theme was cached before or the
        // versions match. With cached version 3 and new version 4, execution falls through and the
        // resource is replaced.
        if (new File(path).exists() && (oldThemeBean == null || StringUtils.isEqual(themeBean.getVersion(), oldThemeBean.getVersion()))) {
            return;
        }
        final DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.init(getApplicationContext());
        //如果有旧的，需要取消之前的自动下载
        if (oldThemeBean != null) {
            // The resource URL doubles as the task id, matching setId(url) below, so pausing by
            // the old URL stops an earlier download that is still running.
            downloadManager.pauseTask(oldThemeBean.getResource());
        }
        //清空底部Tab资源
        DataCleanManager.deleteFile(new File(path));
        DataCleanManager.deleteFile(new File(tabbarThemePath));
        //开始下载
        DownloadFileConfiguration configuration = new DownloadFileConfiguration();
        DownloadEntity entity = new DownloadEntity();
        entity.setId(url);
        entity.setUrl(url);
        entity.setPath(path);
        configuration.setDownloadEntity(entity);
        configuration.setDownloadListener(new DownloadListener() {
            @Override
            public void onStart(DownloadFileConfiguration downloadFileConfiguration, long size) {

            }

            @Override
            public void onStatusChanged(DownloadFileConfiguration downloadFileConfiguration, int status) {

            }

            @Override
            public void onError(DownloadFileConfiguration downloadFileConfiguration, DownloadException e) {

            }

            @Override
            public void onProgress(DownloadFileConfiguration downloadFileConfiguration, long size, long current) {

            }

            @Override
            public void onStateChanged(DownloadFileConfiguration downloadFileConfiguration, int status) {

            }

            @Override
            public void onStateUpdated(DownloadFileConfiguration downloadFileConfiguration, int status) {
                // Only a status update of 4 unpacks the zip into the theme folder. The new icons
                // take effect on a later getHomeTabbartheme call, such as the next resume, not
                // immediately. Unzip errors are ignored and leave no folder.
                if (status == 4) {
                    try {
                        FileUtils.unzip(path, tabbarThemePath);
                    } catch (IOException e) {
                    }
                }

            }

            @Override
            public void onDownloadProgress(DownloadFileConfiguration downloadFileConfiguration, long size, long current) {

            }
        });
        downloadManager.startDownload(configuration);
    }

    /**
     * 设置icon跟文字主题
     *
     * @param isActive
     * @param imageView
     * @param txtView
     * @param tabbarThemeBean
     */
    private void setTabbarTheme(int isActive, ImageView imageView, TextView txtView, TabbarThemeBean tabbarThemeBean) {
        // Icons are file names relative to the unpacked theme folder, and colours are strings for
        // Color.parseColor, such as "#FF4081". isActive 1 picks the active icon and colour, and
        // any other value picks the inactive pair.
        txtView.setText(StringUtils.nullToEmpty(tabbarThemeBean.getTitle()));
        if (isActive == 1) {
            imageLoader.displayImage("file://" + tabbarThemePath +
                    tabbarThemeBean.getIcon_active(), imageView);
            txtView.setTextColor(Color.parseColor(tabbarThemeBean.getTitle_color_active()));
        } else {
            imageLoader.displayImage("file://" + tabbarThemePath +
                    tabbarThemeBean.getIcon_deactive(), imageView);
            txtView.setTextColor(Color.parseColor(tabbarThemeBean.getTitle_color_deactive()));
        }
    }

    /**
     * sqlite转存dialog
     */
    private void showDbTransferDialog() {
        // Runs only while the application flag says a migration is pending; the observer below
        // clears the flag when progress reaches 100.
        if (!ManhuarenApplication.DB_IS_TRANSFER) {
            return;
        }
        DbTransferDialog dbTransferDialog = new DbTransferDialog(this);
        dbTransferDialog.show();
        // History tables are copied into the greenDAO session and the old ones dropped on a plain
        // background thread while the dialog shows. Without a DaoSession, nothing is copied or
        // dropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final DaoSession daoSession = ManhuarenApplication.getInstance().getDaoSession();
                HistoryDataController historyController = new HistoryDataController(DatabaseManager.getInstance().openDatabase());
                if (daoSession != null) {
                    historyController.insertAllTables(daoSession);
                    historyController.dropTables();
                }
            }
        }).start();
        // Progress arrives as an Integer through java.util.Observable. Only the value 100 matters
        // here: it clears the pending flag so later launches skip the dialog.
        TransferObservable.getInstance().addObserver(new Observer() {
            @Override
            public void update(java.util.Observable observable, Object o) {
                int progress = (int) o;
                if (progress == 100) {
                    ManhuarenApplication.DB_IS_TRANSFER = false;
                }
            }
        });
    }

    /**
     * 获取拿礼包活动
     */
    public void getGiftActivity(int type) {
        // type is passed straight to the API. Failures are ignored, so no overlay appears and
        // nothing else in the startup chain waits on this call.
        MHRApiClient.getGiftActivity(type, new MHRCallbackListener<GetGiftActivityBean>() {
            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }

            @Override
            public void onSuccess(final GetGiftActivityBean getGiftActivityBean) {
                if (getGiftActivityBean == null || getGiftActivityBean.getRegActivitys() == null) {
                    return;
                }
                // Any status other than 4 sets gift_activity_flag. showGiftView then decides on
                // its own whether anything is displayed.
                if (getGiftActivityBean.getRegActivitys().getStatus() != 4) {
                    SaveSharedPerencesController.putBooleanSetting("gift_activity_flag", true);
                }
                showGiftView(getGiftActivityBean.getRegActivitys());
            }
        });
    }


    private void showGiftView(final GetGiftActivityBean.RegActivity regActivity) {
        // Any previous overlay is hidden first, so a response with nothing to show does not leave
        // an old gift on screen.
        if (mGiftView != null) {
            mGiftView.setVisibility(View.GONE);
        }
        if (regActivity == null) {
            return;
        }
        GetGiftActivityBean.RegActivity.Info info = null;
        // Status 1 uses the completed-state info. Status 3 uses the boot info, but only until it
        // has been displayed once. Any other status, or info without an image URL, shows nothing.
        if (regActivity.getStatus() == 1) {
            info = regActivity.getCompleteInfo();
        } else if (regActivity.getStatus() == 3) {
            boolean isShowGiftView = SavePropertiesController.readBooleanOrDefault("showGiftView", false);
            if (isShowGiftView) {
                return;
            }
            info = regActivity.getBootInfo();
        }
        if (info == null || StringUtils.isEmpty(info.getImageUrl())) {
            return;
        }

        // The overlay is inflated lazily, added over the whole content view, and starts hidden
        // until its image has loaded.
        if (mGiftView == null) {
            mGiftView = getLayoutInflater().inflate(R.layout.view_gift_layout, null);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addContentView(mGiftView, layoutParams);

            mGiftView.setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) mGiftView.findViewById(R.id.iv_gift_image);
        TextView contentView = (TextView) mGiftView.findViewById(R.id.tv_context);
        TextView buttonView = (TextView) mGiftView.findViewById(R.id.tv_button);
        ImageView finishView = (ImageView) mGiftView.findViewById(R.id.tv_close);
        contentView.setText(Html.fromHtml(StringUtils.nullToEmpty(info.getMsg())));
        buttonView.setText(StringUtils.defaultIfEmpty(info.getButtonTxt(),
                getString(R.string.str_confirm)));
        // The Info is stored as the button's tag, so the click handler reads the action type when
        // the button is pressed.
        buttonView.setTag(info);
        // The overlay becomes visible only when the image finishes loading, so a failed load
        // leaves it hidden. For status 3, the showGiftView property is set at that moment, and the
        // boot gift is not shown again while it stays true.
        imageLoader.displayImage(info.getImageUrl(), imageView, DisplayImageOptionsFactory.noFadeOptions(), new ImageLoadingListener() {

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                mGiftView.setVisibility(View.VISIBLE);
                if (regActivity.getStatus() == 3) {
                    //首页显示图片
                    SavePropertiesController.putBoolean("showGiftView", true);
                }
            }

            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

        });
        buttonView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGiftView != null) {
                    mGiftView.setVisibility(View.GONE);
                }
                if (v.getTag() == null) {
                    return;
                }
                if (v.getTag() instanceof GetGiftActivityBean.RegActivity.Info) {
                    GetGiftActivityBean.RegActivity.Info info = (GetGiftActivityBean.RegActivity.Info) v.getTag();
                    // actionType 1 opens phone registration, 2 opens login, and 3 opens the manga
                    // list with homeMangaType 4. Other values only close the overlay.
                    if (info.getActionType() == 1) {
                        //注册领取
                        Intent intent = new Intent(HomeActivity.this, PhoneRegisterActivity.class);
                        startActivity(intent);
                    } else if (info.getActionType() == 2) {
                        //登陆领取
                        Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if (info.getActionType() == 3) {
                        Intent intent = new Intent(HomeActivity.this, HomeMangaMoreActivity.class);
                        intent.putExtra("homeMangaType", 4);
                        startActivity(intent);
                    }
                }
            }
        });

        finishView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGiftView != null) {
                    mGiftView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 引导大家添加我的 - 书架功能
     */
    private void showHomeGuide() {
        // Runs once, guarded by update_guide_book_config. On a fresh install firstuse_home is
        // still true, because initFinishManga clears it only later, so isFirstUpDateNovel is set
        // only for installs that had already run before.
        if (!SaveSharedPerencesController.readBooleanOrDefault("update_guide_book_config", false)) {
            SaveSharedPerencesController.putBooleanSetting("update_guide_book_config", true);
            if (!SaveSharedPerencesController.readBooleanOrDefault("firstuse_home", true)) {
                //非第一次安装
                ManhuarenApplication.isFirstUpDateNovel = true;
            }
        }
    }


    /**
     * xf 外网跳转blank
     */
    private void xfSkipActivity() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The material and id extras from an XF ad click are handed to XFConsumeUtil as they are,
        // including when both are absent.
        MaterialBean materialBean = (MaterialBean) intent.getSerializableExtra("obj_xf");
        String xfId = intent.getStringExtra("string_xfid");
        XFConsumeUtil.handleClick(this, xfId, materialBean);
    }

    /**
     * 跳转到相应的Action
     */
    private void initActionView() {
        // Only ACTION_VIEW intents are routed, and the actionActivity extra serves as the route
        // URL.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            RouterUtil.openRouteUrl(this, getIntent().getStringExtra("actionActivity"));
        }
    }

    @Override
    public void onDestroy() {
        // Jobs are cancelled and the network receiver unregistered before super.onDestroy runs.
        removeJob();
        AppUtil.unregisterReceiverSafely(this, netWorkBroadcast);
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void removeJob() {
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.cancel(1);
            jobScheduler.cancel(5);
        }
        //取消预加载的定时服务
        if (jobScheduler != null) jobScheduler.cancel(1);
    }

    /**
     * 上送经纬度信息
     */
    private void getLocation() {
        FusedLocationUtil.uploadLocationInfo();
    }


    /**
     * 获取全局配置接口
     */
    public void getGlobalConfig() {
        // One request serves several purposes: the app-wide config, the pay settings, the tab
        // theme, late privacy consent and the permission step all depend on its callbacks.
        MHRApiClient.getGlobalConfig(new MHRCallbackListener<GlobalConfigBean>() {

            /** 主要针对更换皮肤时 的主题 */
            GetTabbarThemeBean cache;

            // Before the request, the stored config is published app-wide and its
            // bottom-navigation theme is kept in cache. onSuccess then compares old and new theme
            // versions through setHomeTabbar. The return value is null.
            @Override
            public GlobalConfigBean onAsyncPreRequest() {
                GlobalConfigBean cache = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
                if (cache != null) {
                    resetGooglePlug(cache);
                    ManhuarenApplication.getInstance().sGlobalConfigBean = cache;
                    if (cache != null && cache.getGlobalConfig() != null) {
                        this.cache = cache.getGlobalConfig().getBottomNavigation();
                    }
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(GlobalConfigBean globalConfigBean) {
                // A non-null response updates the pay settings and is persisted twice: through
                // SaveObjectController and as a file named GlobalConfigBean.
                if (globalConfigBean == null) {
                    return;
                }
                resetGooglePlug(globalConfigBean);
                SaveObjectController.saveGlobalConfig(globalConfigBean);
                FileCacheController.writeObject(globalConfigBean, "GlobalConfigBean");
            }

            // Failures still continue to the permission step, so the dialog queue keeps moving
            // even without a fresh config.
            @Override
            public void onCustomException(String errCode, String msgContent) {
                handleRequestPermissions();
            }

            @Override
            public void onFailure(HttpException e) {
                handleRequestPermissions();
            }

            @Override
            public void onSuccess(GlobalConfigBean globalConfigBean, boolean isCache) {
                if (globalConfigBean == null) {
                    return;
                }
                resetGooglePlug(globalConfigBean);
                ManhuarenApplication.getInstance().sGlobalConfigBean = globalConfigBean;
                GlobalConfig globalConfig = globalConfigBean.getGlobalConfig();
                if (globalConfig != null) {

                    // Passing the theme from before the request lets setHomeTabbar skip the
                    // download when the version is unchanged.
                    setHomeTabbar(cache, globalConfig.getBottomNavigation());
                    //是否关闭隐私政策弹窗
                    if (globalConfig.getCloseUserPrivacyAlert() != 0 && !isUserPrivacy) {
                        setUserPrivacy();
                    }
                }
                // The permission step runs after the config is applied, and its outcome feeds the
                // view model's dialog queue. The welfare tab is then re-evaluated against the new
                // config.
                handleRequestPermissions();
                showNovelTabbar();
                showWelfareTabBar();
            }

        });
    }

    /**
     * 根据全局配置更新谷歌支付插件参数
     */
    private void resetGooglePlug(GlobalConfigBean globalConfigBean) {
        // Pay settings are copied into static fields of RechargeController. The three string
        // fields keep their current values when the config value is empty, while the two mode
        // fields are overwritten directly. Any exception or error is swallowed.
        try {
            if (globalConfigBean != null && globalConfigBean.getMangaPayConfig() != null) {
                RechargeController.googlePayMode = globalConfigBean.getMangaPayConfig().getIsUseGooglePlugin();
                RechargeController.defaultPayMode = globalConfigBean.getMangaPayConfig().getGooglePluginFromStore();
                RechargeController.pendingTradeCode = StringUtils.defaultIfEmpty(
                        globalConfigBean.getMangaPayConfig().getGooglePluginIcon(), RechargeController.pendingTradeCode);
                RechargeController.paymentPackageName = StringUtils.defaultIfEmpty(
                        globalConfigBean.getMangaPayConfig().getGooglePluginPackageName(), RechargeController.paymentPackageName);
                RechargeController.googlePayAction = StringUtils.defaultIfEmpty(
                        globalConfigBean.getMangaPayConfig().getGooglePluginAction(), RechargeController.googlePayAction);
            }
        } catch (Exception | Error e) {
        }
    }

    public void handleRequestPermissions() {
        // If storage permission is already granted, the one-time offline manga sync starts,
        // independent of the dialog below.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            initFinishManga();
        }
        // The explanation dialog appears only on API 28 or lower, or API 33 or higher, and only
        // when AppUtil reports that a permission has not been requested yet. On API 30, for
        // example, it is skipped and the next queued dialog is shown instead.
        boolean needRequestPermission = AppUtil.shouldRequestPermission() &&
                (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && AppUtil.hasUnrequestedPermission();
        if (needRequestPermission) {
            if (dialog == null) {
                dialog = new SimpleDialog(this);
            }
            if (dialog.isShowing()) {
                //已经展示，不要重复展示
                return;
            }
            dialog.setTitle(getResources().getString(R.string.request_permission_title));
            // API 33 and above explains the notification permission, older versions the
            // phone-state permission, matching what checkPermissions requests.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                dialog.setInfoTextFormatted(getResources().getString(R.string.request_permission_notification_reason));
            } else {
                dialog.setInfoTextFormatted(getResources().getString(R.string.request_permission_phone_reason));
            }
            int size = getResources().getDimensionPixelSize(R.dimen.space_15);
            dialog.setInfoPadding(0, size, 0, size);
            dialog.setInfoGravity(Gravity.START);

            // Declining clears the permission flag and advances the queue. Accepting requests the
            // permissions and clears the flag without advancing, so the next dialog waits for a
            // later showNextDialog call, such as the one in onResume.
            dialog.setRightButtonDefaultColor(getResources().getString(R.string.request_permission_negative), v -> {
                dialog.dismiss();
                viewModel.setShowPermissionDialog(false);
                viewModel.showNextDialog();
            });
            dialog.setLeftButtonDefaultColor(getResources().getString(R.string.request_permission_positive), v -> {
                dialog.dismiss();
                checkPermissions();
                viewModel.setShowPermissionDialog(false);
            });
            // The dialog cannot be closed with back or an outside touch, so one of its two buttons
            // always updates the view model flag.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // The flag is raised once the dialog is shown, so showPromotionDialog will queue a
            // promotion instead of displaying it over this dialog.
            viewModel.setShowPermissionDialog(true);
        } else {
            viewModel.showNextDialog();
        }
    }

    private void checkPermissions() {
        //存放需要申请的权限
        List<String> permissionList = new ArrayList<>();
        int messageResId = 0;
        // On API 33 and above, the notification permission is requested only if notifications are
        // off. Below that, phone state is requested only if not yet granted, and messageResId
        // carries the matching reason text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionX.areNotificationsEnabled(this)) {
                permissionList.add(Manifest.permission.POST_NOTIFICATIONS);
                messageResId = R.string.request_permission_notification_reason;
            }
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
                messageResId = R.string.request_permission_phone_reason;
            }
        }
        // While the system prompt is pending, an indefinite snackbar repeats the reason, with
        // bottom padding equal to the navigation-bar height so the text clears that bar.
        // onRequestPermissionsResult dismisses it.
        if (permissionList.size() > 0) {
            SnackbarUtils.with(homeLayout).setMessage(getResources().getString(messageResId))
                    .setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE).show(true).getView()
                    .setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(this));
            String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            //申请权限
            requestPermissions(permissions, PERMISSION_HOME);
        } else {
            // When nothing needs requesting, the user is refreshed directly instead of through the
            // phone-state grant path.
            UserInfoController.refreshUser();
        }
    }


    /**
     * 设置促销图标
     *
     * @param suspensionActivity
     * @param popActivities
     */
    public void setPromotion(GetStartUpMessageBean.SuspensionActivity suspensionActivity,
                             ArrayList<GetStartUpMessageBean.PopActivity> popActivities) {
        //设置图标
        if (suspensionActivity == null) {
            // Without a suspension activity, the icon is hidden and isPromotion is cleared, so
            // setFragmentIndicator will not show it again.
            mPromotionIv.setVisibility(View.GONE);
            isPromotion = false;
        } else {
            isPromotion = true;
            mPromotionIv.setVisibility(View.VISIBLE);
            mPromotionIv.setImageURI(Uri.parse(StringUtils.nullToEmpty(suspensionActivity.getImageUrl())));
            mPromotionIv.setTag(suspensionActivity);
        }
        //弹窗
        if (StringUtils.isListEmpty(popActivities)) {
            showWelfareTipView();
            return;
        }
        boolean isShow = false;
        // Candidates are tried in server order, each with its stored counters. The first one that
        // passes all limits is shown, and the rest are skipped for this launch.
        for (GetStartUpMessageBean.PopActivity popActivity : popActivities) {
            GetStartUpMessageBean.PopActivity entity = SaveObjectController.getHomePopActivity(popActivity.getActivityId());
            isShow = showPromotionDialog(popActivity, entity);
            if (isShow) {
                break;
            }
        }
        // When no candidate qualified, the welfare tip comes next. When one was shown, the
        // dialog's dismiss listener triggers the tip later.
        if (!isShow) {
            showWelfareTipView();
        }
    }

    private boolean showPromotionDialog(GetStartUpMessageBean.PopActivity popActivity, GetStartUpMessageBean.PopActivity entity) {
        if (popActivity == null) {
            // A null entry returns true, which ends the loop in setPromotion without any dialog
            // being shown.
            return true;
        }
        // A stored "hide for three days" date blocks the activity until three days have passed. A
        // date two days before today gives 2 and returns false; 3 or more days, or no stored date,
        // lets it through.
        String date = SavePropertiesController.getPromotionThreeDaysNotShow(popActivity.getActivityId());
        String today = TimerUtil.getTodayDate();
        if (StringUtils.isEmpty(date) || TimerUtil.daysBetween(date, today) >= 3) {
            //3天内已记录过的不再显示
        } else {
            return false;
        }

        // popLimit caps total shows across days: with popLimit 5 and a stored hadPopCount of 5,
        // nothing more is shown.
        if (entity != null && entity.get_hadPopCount() >= popActivity.getPopLimit()) {
            return false;
        }
        // The daily limit applies only on the stored day. On that day, a count of 2 with
        // popDayLimit 2 blocks the dialog; on a new day, the stored count is reset to 0 and
        // checking continues.
        if (entity != null && !StringUtils.isEmpty(entity.get_curData())) {
            date = entity.get_curData();
            if (TimerUtil.daysBetween(date, today) == 0) {
                if (entity.get_curDataPopCount() >= popActivity.getPopDayLimit()) {
                    return false;
                }
            } else {
                entity.set_curDataPopCount(0);
            }
        }

        // The dialog is created once and reused. Its dismiss listener always moves on to the
        // welfare tip.
        if (mPromotionDialog == null) {
            mPromotionDialog = new PromotionDialog(this);
            mPromotionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showWelfareTipView();
                }
            });
        }
        mPromotionDialog.setPopActivity(popActivity);
        // The promotion is queued in the view model. It is shown at once only when neither the
        // permission dialog nor the teen-mode dialog is pending; otherwise it waits for their
        // buttons or a later resume to call showNextDialog.
        viewModel.setShowPromotionDialog(true);
        if (!viewModel.getShowPermissionDialog() &&
                !viewModel.getShowTeenModeDialog()) {
            viewModel.showNextDialog();
        }
        // Counters are written onto the new server object and saved under the activity id. Stored
        // totals of 2 overall and 1 today become 3 and 2; after a daily reset to 0 the daily count
        // becomes 1.
        if (entity != null) {
            popActivity.set_hadPopCount(entity.get_hadPopCount() + 1);
            popActivity.set_curDataPopCount(entity.get_curDataPopCount() + 1);
        } else {
            popActivity.set_hadPopCount(1);
            popActivity.set_curDataPopCount(1);
        }
        popActivity.set_curData(today);
        SaveObjectController.saveHomePopActivity(popActivity, popActivity.getActivityId());
        return true;
    }

    /**
     * 强弹促销活动弹窗
     */
    public void interstitialActivity(GetStartUpMessageBean getStartUpMessageBean) {
        // The bean is kept in a field because the image task and the dialog's dismiss callback
        // read it later.
        this.getStartUpMessageBean = getStartUpMessageBean;
        GetStartUpMessageBean.InterstitialActivity interstitialActivity = getStartUpMessageBean.getInterstitialActivity();
        // Without an image there is no interstitial, so the flow falls through to the floating
        // icon and pop dialogs.
        if (StringUtils.isEmpty(interstitialActivity.getImageUrl())) {
            setPromotion(getStartUpMessageBean.getSuspensionActivity(),
                    getStartUpMessageBean.getPopActivities());
            return;
        }
        // Only the URL path is kept, so a cached image is reused whenever the path matches, even
        // if the host or query string differ.
        interstitialImagePath = Uri.parse(interstitialActivity.getImageUrl()).getPath();
        HomeInterstitialActivityEntity entity = SaveObjectController.getInterstitialActivity(interstitialActivity.getActivityId());
        if (entity != null) {
            String today = TimerUtil.getTodayDate();
            String date = entity.getDate();
            // Stored counts are compared with the server limits. With popLimit 3 and 3 stored
            // shows, the regular promotions appear instead of the interstitial.
            if (entity.getPopLimit() >= interstitialActivity.getPopLimit()) {//本次活动显示达到上限
                setPromotion(getStartUpMessageBean.getSuspensionActivity(),
                        getStartUpMessageBean.getPopActivities());
                return;
            }
            if (StringUtils.isEqual(today, date)) {//同一天
                if (entity.getPopDayLimit() >= interstitialActivity.getPopDayLimit()) {//相同时间显示达到上限
                    setPromotion(getStartUpMessageBean.getSuspensionActivity(),
                            getStartUpMessageBean.getPopActivities());
                    return;
                }
            } else {
                // A new day resets the stored daily count to 0 and saves it before the image is
                // fetched, so saveInterstitialData then counts 1 for today.
                entity.setPopDayLimit(0);
                SaveObjectController.saveInterstitialActivity(entity, interstitialActivity.getActivityId());
            }
            getActivityPic(interstitialActivity, entity);
        } else {
            // No record for this activity yet, so the image is downloaded before the dialog can be
            // shown.
            InterstitialPicTask interstitialPicTask = new InterstitialPicTask();
            interstitialPicTask.execute(StringUtils.nullToEmpty(interstitialActivity.getImageUrl()));
        }
    }

    /**
     * 获取促销活动图片，详见InterstitialPicTask
     */
    private void getActivityPic(GetStartUpMessageBean.InterstitialActivity interstitialActivity,
                                HomeInterstitialActivityEntity entity) {
        // The cached PNG bytes are decoded and reused only when the stored path equals the current
        // one. An empty or undecodable blob, or a different path, falls back to a fresh download.
        if (StringUtils.isEqual(interstitialImagePath, entity.getImagePath())) {
            byte[] picByte = entity.getBitmapByte();
            Bitmap bitmap = null;
            if (picByte != null && picByte.length > 0) {
                bitmap = BitmapFactory.decodeByteArray(picByte, 0, picByte.length);
            }
            if (bitmap != null) {
                showInterstitialDialog(bitmap);
            } else {
                InterstitialPicTask interstitialPicTask = new InterstitialPicTask();
                interstitialPicTask.execute(StringUtils.nullToEmpty(interstitialActivity.getImageUrl()));
            }
        } else {
            InterstitialPicTask interstitialPicTask = new InterstitialPicTask();
            interstitialPicTask.execute(StringUtils.nullToEmpty(interstitialActivity.getImageUrl()));
        }
    }

    /**
     * 强弹促销AsyncTask
     */
    public class InterstitialPicTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(String... params) {
            // Runs on AsyncTask's background thread with the Apache HTTP client. Only a 200
            // response is decoded; any other status or any exception yields null.
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(params[0]);
            try {
                HttpResponse httpResponse = client.execute(get);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    byte[] bytes = EntityUtils.toByteArray(httpEntity);
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap falls back to the regular promotions, so the startup chain still
            // reaches the welfare tip.
            if (bitmap == null) {  //图片加载失败，兼容之前的
                if (getStartUpMessageBean != null) {
                    setPromotion(getStartUpMessageBean.getSuspensionActivity(),
                            getStartUpMessageBean.getPopActivities());
                }
            } else {
                showInterstitialDialog(bitmap);
            }
        }
    }

    /**
     * 显示促销活动
     */
    private void showInterstitialDialog(Bitmap bitmap) {
        // The dialog needs the stored startup bean for its data and its dismiss callback; without
        // one, nothing is shown.
        if (getStartUpMessageBean == null) {
            return;
        }

        if (interstitialActivityDialog == null) {
            interstitialActivityDialog = new InterstitialActivityDialog(this);
        }
        // The callback is replaced on each call, so it always reads the current startup bean when
        // the dialog closes.
        interstitialActivityDialog.setCallback(new InterstitialActivityDialog.Callback() {
            @Override
            public void dismiss() {
                if (getStartUpMessageBean.getInterstitialActivity() != null) {
                    // unique 0 runs the full setPromotion logic. Otherwise only the floating icon
                    // is updated, pop dialogs are skipped, and the flow goes straight to the
                    // welfare tip.
                    if (getStartUpMessageBean.getInterstitialActivity().getUnique() == 0) { //若不唯一，显示自己数据库内记录
                        setPromotion(getStartUpMessageBean.getSuspensionActivity(),
                                getStartUpMessageBean.getPopActivities());
                    } else {  //若唯一，显示唯一的UI
                        GetStartUpMessageBean.SuspensionActivity suspensionActivity = getStartUpMessageBean.getSuspensionActivity();
                        if (suspensionActivity == null) {
                            mPromotionIv.setVisibility(View.GONE);
                        } else {
                            mPromotionIv.setVisibility(View.VISIBLE);
                            mPromotionIv.setImageURI(Uri.parse(StringUtils.nullToEmpty(suspensionActivity.getImageUrl())));
                            mPromotionIv.setTag(suspensionActivity);
                        }
                        showWelfareTipView();
                    }
                } else {
                    showWelfareTipView();
                }
            }
        });
        interstitialActivityDialog.setData(getStartUpMessageBean, bitmap);

        // The dialog is skipped while the activity is finishing or off the home page, that is,
        // after onStop or while an upgrade dialog is open. Counters are saved only when it is
        // actually shown.
        if (!isFinishing() && isHomePage) {
            interstitialActivityDialog.show();
            saveInterstitialData(bitmap, getStartUpMessageBean.getInterstitialActivity().getActivityId());
        }
    }

    /**
     * 保存强弹促销信息
     */
    private void saveInterstitialData(Bitmap bitmap, int activityId) {
        // A new entity replaces the stored one, carrying today's date, the image path and the
        // image bytes. Both counters become the stored value plus one, or 1 on the first show.
        HomeInterstitialActivityEntity entity = new HomeInterstitialActivityEntity();
        entity.setDate(TimerUtil.getTodayDate());
        entity.setImagePath(interstitialImagePath);
        entity.setBitmapByte(Bitmap2Bytes(bitmap));
        HomeInterstitialActivityEntity dbEntity = SaveObjectController.getInterstitialActivity(activityId);
        if (dbEntity != null) {
            entity.setPopDayLimit(dbEntity.getPopDayLimit() + 1);
            entity.setPopLimit(dbEntity.getPopLimit() + 1);
        } else {
            entity.setPopDayLimit(1);
            entity.setPopLimit(1);
        }
        SaveObjectController.saveInterstitialActivity(entity, activityId);
    }

    /**
     * 将Bitmap转换成Byte数组.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored. The resulting bytes are what
        // getActivityPic decodes on a later launch.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public void showWelfareTipView() {
        // The tip shows at most once. It needs the welfare tab to be visible and the welfare_tip
        // flag to be unset, and the flag is set right after the view is added.
        if (!isShowWelfareTabBar()) {
            return;
        }
        boolean showWelfareTip = SaveSharedPerencesController.readBoolean("welfare_tip");
        if (showWelfareTip) {
            return;
        }
        addWelfareTipView();
        SaveSharedPerencesController.putBooleanSetting("welfare_tip", true);
    }

    private void addWelfareTipView() {
        final View welfareView = View.inflate(this, R.layout.layout_welfare_floating, null);
        LinearLayout llContent = (LinearLayout) welfareView.findViewById(R.id.ll_content);
        // Any touch on the full-screen overlay removes it from the home layout, and the touch is
        // consumed.
        welfareView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                homeLayout.removeView(welfareView);
                return true;
            }
        });
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
        float marginLeft = 0;
        // Centres a span of 223dp under the welfare tab. With a screen width of 1080px and five
        // tabs, each slot is 216px, so the centre is at 540px; at 3x density half of 223dp is
        // 334.5px, giving a left margin of 205px. With the novel tab hidden, four slots are used
        // and the centre is at 1.5 slots.
        if (mTabLayouts[FRAGMENT_TXTBOOK].getVisibility() == View.VISIBLE) {
            marginLeft = ((float) ManhuarenApplication.getScreenWidth() / mTabLayouts.length) * 2.5f -
                    0.5f * ScreenUtils.dpToPx(223);
        } else {
            marginLeft = ((float) ManhuarenApplication.getScreenWidth() / (mTabLayouts.length - 1)) * 1.5f -
                    0.5f * ScreenUtils.dpToPx(223);
        }
        lp.setMargins((int) marginLeft, 0, 0, 0);
        llContent.setLayoutParams(lp);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        welfareView.setLayoutParams(layoutParams);
        homeLayout.addView(welfareView);
    }

    /**
     * 设置现在显示的是第几个包
     */
    public void setFragmentIndicator(int whichIcon) {
        // curShowTabbar is updated first, because the tab click handler and onResume compare
        // against it.
        curShowTabbar = whichIcon;
        if (isPromotion && isUserPrivacy) {
            // The promotion icon is toggled only when a promotion exists and consent has been
            // given; otherwise its visibility is left as it is.
            mPromotionIv.setVisibility(whichIcon == FRAGMENT_HOME ? View.VISIBLE : View.GONE); //只有首页显示促销图标
        }
        // All five fragments are hidden and the chosen one shown in one transaction.
        // commitAllowingStateLoss lets the switch run even after the state has been saved.
        getSupportFragmentManager().beginTransaction().hide(mFragments[FRAGMENT_HOME]).hide(mFragments[FRAGMENT_TXTBOOK]).
                hide(mFragments[FRAGMENT_WELFARE]).hide(mFragments[FRAGMENT_BOOK]).hide(mFragments[FRAGMENT_SELF])
                .show(mFragments[whichIcon]).commitAllowingStateLoss();
        // Each tab is restyled: with a valid theme, its icons and colours are used; otherwise the
        // built-in drawables and two fixed colours apply.
        for (int i = 0; i < mTabLayouts.length; i++) {
            RelativeLayout tabBtn = mTabLayouts[i];
            boolean isActive = i == whichIcon;
            //设置标签选中的状态
            ImageView imageView = ((ImageView) tabBtn.findViewById(R.id.iv_tag));
            TextView txtView = (TextView) tabBtn.findViewById(R.id.tv_tag);
            if (imageView != null) {
                // Theme entries are read by tab index, which relies on getHomeTabbartheme
                // accepting only a list of exactly five.
                if (!StringUtils.isListEmpty(mHomeTabbarTheme)) {
                    setTabbarTheme(isActive ? 1 : 0, imageView, txtView, mHomeTabbarTheme.get(i));
                } else {
                    imageView.setImageResource(homeTabs[i][isActive ? 1 : 0]);
                    if (isActive) {
                        txtView.setTextColor(getResources().getColor(R.color.color_home_select));
                    } else {
                        txtView.setTextColor(getResources().getColor(R.color.color_front2));
                    }
                }

            }

        }
        //隐藏
        for (int i = 0; i < mTabLayouts.length; i++) {
            // Every fragment gets onScreenHide, with true for the others and false for the chosen
            // one. The chosen one then gets its every-visible and first-visible callbacks, so all
            // five must be BaseFragment instances for these casts.
            if (i != whichIcon) {
                ((BaseFragment) mFragments[i]).onScreenHide(true);
            } else {
                ((BaseFragment) mFragments[i]).onScreenHide(false);
            }
        }
        ((BaseFragment) mFragments[whichIcon]).onScreenEveryVisiable();
        ((BaseFragment) mFragments[whichIcon]).onScreenFirstVisiable();
    }

    /**
     * set user privacy
     */
    private void setUserPrivacy() {
        // Consent is recorded in memory and the requests that initView and initListener gated on
        // it start now. The location upload is not among them.
        isUserPrivacy = true;
        getUserCertifyMessage();
        showDbTransferDialog();
        getGiftActivity(1);
        getStartPageAds();
        getUpgradeInfo();
    }

    public void dismissBottom() {
        // Hides the bar, its background and the divider together; showBottom restores the same
        // three views.
        mBottomLl.setVisibility(View.GONE);
        mBottomBg.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);
    }

    public void showBottom() {
        mBottomLl.setVisibility(View.VISIBLE);
        mBottomBg.setVisibility(View.VISIBLE);
        mLine.setVisibility(View.VISIBLE);
    }

    /** 设置切换皮肤 */
    @Override
    public void onResume() {
        super.onResume();
        // The first resume skips this because init already requested the config. Later resumes
        // fetch it again, reload the theme from disk and let queued dialogs continue.
        if (!isFirstCreate) {
            getGlobalConfig();
            getHomeTabbartheme();
            viewModel.showNextDialog();
        }
        isFirstCreate = false;
        // The theme is re-applied on every resume, because a download finished in the background
        // only takes effect once getHomeTabbartheme has reloaded the list.
        if (themeBean != null){
            if (!StringUtils.isListEmpty(mHomeTabbarTheme)) {
                imageLoader.displayImage("file://" + tabbarThemePath +
                        themeBean.getResource_bg(), mBottomBg);
                for (int i = 0; i < mHomeTabbarTheme.size(); i++) {
                    TabbarThemeBean mTabbarThemeBean = mHomeTabbarTheme.get(i);
                    RelativeLayout tabBtn = mTabLayouts[i];
                    boolean isActive = i == curShowTabbar;
                    //设置标签选中的状态
                    ImageView imageView = ((ImageView) tabBtn.findViewById(R.id.iv_tag));
                    TextView txtView = (TextView) tabBtn.findViewById(R.id.tv_tag);
                    if (imageView != null) {
                        setTabbarTheme(isActive ? 1 : 0, imageView, txtView, mTabbarThemeBean);
                    }
                }
            }
        }
        // Dots are recomputed only for tabs that are not currently open.
        if (curShowTabbar != FRAGMENT_BOOK) {
            setRedPointVisibility(FRAGMENT_BOOK, false);    //判断是否显示书架红点
        }
        if (curShowTabbar != FRAGMENT_WELFARE) {
            setRedPointVisibility(FRAGMENT_WELFARE, false); //判断是否显示福利中心红点
        }
        // The clipboard is checked for an activity code each time the screen resumes.
        getPasswordActivety();
        //青少年模式
        if (UserInfoController.isLoggedIn()) {
            // Logged-in users in teen mode are sent to the teen-mode home screen whenever this
            // screen resumes.
            getAdolescentModelState();
        }
    }

    /** 设置切换皮肤 */
    private void getHomeTabbartheme() {
        // Without a theme, the theme list and the files on disk are left untouched.
        if (themeBean != null) {
            //获得时间在范围之内
            if (!TimerUtil.isNowInRange(this.themeBean.getBegin(), this.themeBean.getEnd())) {
                return;
            }
            if (new File(tabbarThemePath).exists()) {
                String tabbarthemePath = tabbarThemePath + "theme.json";
                if (new File(tabbarthemePath).exists()) {
                    ArrayList<TabbarThemeBean> mTabbarThemes = SaveObjectController.getTabbarThemes(tabbarthemePath);
                    // theme.json must list exactly five entries, one per tab. Otherwise the folder
                    // is deleted and the built-in icons stay; setHomeTabbar can unpack the zip
                    // again later.
                    if (StringUtils.isListEmpty(mTabbarThemes) || mTabbarThemes.size() != 5) {
                        DataCleanManager.deleteFile(new File(tabbarThemePath));
                    }else {
                        mHomeTabbarTheme = mTabbarThemes;
                    }
                } else {
                    DataCleanManager.deleteFile(new File(tabbarThemePath));
                }
            }else {
                // The folder does not exist here, so delete() simply returns false.
                new File(tabbarThemePath).delete();
            }
        }
    }

    /**
     * 获取vendor推送第三方参数
     */
    private void getVendorAppId() {
        // The appId for vendor 15 is saved under appId-15 and copied into AdConfig. An empty or
        // missing value changes nothing.
        MHRApiClient.getVendorAppId(15, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> map) {
                if (map != null && !StringUtils.isEmpty(map.get("appId"))) {
                    SaveSharedPerencesController.putStringSetting("appId-15", map.get("appId"));
                    AdConfig.appIdFromPrefs = map.get("appId");
                }
            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onCustomException(String errCode, String msgContent) {
            }
        });
    }

    /**
     * 进入app需要先初始化漫画
     */
    private void initFinishManga() {
        // Runs once per install: the firstuse_home flag is cleared before the sync starts, so
        // later calls return at once.
        if (!SaveSharedPerencesController.readBooleanOrDefault("firstuse_home", true)) {
            return;
        }
        SaveSharedPerencesController.putBooleanSetting("firstuse_home", false);
        // The sync runs on the io scheduler. The observable emits nothing, so subscribe() only
        // starts the work and nothing observes its result.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                MangaFile.syncOfflineManga(AppConfig.DOWNLOAD_PATH);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public ImageView getRedDrop() {
        return redDrop;
    }

    /**
     * 获取升级信息
     */
    private void getUpgradeInfo() {
        MHRApiClient.getUpgradeInfo(0, new MHRCallbackListener<GetUpgradeInfoBean>() {

            @Override
            public Map<String, Object> onAsyncPreParams() {
                Map<String, Object> params = super.onAsyncPreParams();
                // Sends how many times the stored version's dialog has been shown, along with that
                // stored version.
                params.put("showNum", SaveSharedPerencesController.readInt("version_showtimes_config"));
                params.put("version", SaveSharedPerencesController.readString("version_syn_config"));
                return params;
            }

            @Override
            public void onFailure(HttpException e) {
                Logger.logInfo("onCustomException HttpException " + e.getErrorMessage());
                // Every exit path continues to getStartUpMessage: failure, no data, isShow 0, or
                // the dismissal of a dialog.
                getStartUpMessage();
            }

            @Override
            public void onCustomException(String errCode, String msgContent) {
                Logger.logInfo("onCustomException errorCode " + errCode + " errorMessage " + msgContent);
                getStartUpMessage();
            }

            @Override
            public void onSuccess(final GetUpgradeInfoBean getUpgradeInfoBean) {
                if (getUpgradeInfoBean == null) {
                    getStartUpMessage();
                    return;
                }
                if (getUpgradeInfoBean.getIsShow() == 0) {//不显示
                    getStartUpMessage();
                    return;
                }
                // dialogType 0 uses UpdateAppDialog, and types 1 and 2 use UpdateNewAppDialog. For
                // other types no dialog is built and getStartUpMessage is not called.
                if (getUpgradeInfoBean.getDialogType() == 0) {
                    // isHomePage stays false while the dialog is open, so showInterstitialDialog
                    // will not open over it.
                    isHomePage = false;
                    UpdateAppDialog updateAppDialog = new UpdateAppDialog(HomeActivity.this);
                    updateAppDialog.bindUpgradeInfo(getUpgradeInfoBean);
                    updateAppDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isHomePage = true;
                            // Show counter: if the stored version matches, the count goes up by
                            // one, for example from 2 to 3; a new version resets it to 1. The
                            // version is then stored and the startup message requested.
                            String version = SaveSharedPerencesController.readString("version_syn_config");
                            if (version.equals(getUpgradeInfoBean.getVersion())) {
                                SaveSharedPerencesController.putIntSetting("version_showtimes_config",
                                        SaveSharedPerencesController.readInt("version_showtimes_config") + 1);
                            } else {
                                SaveSharedPerencesController.putIntSetting("version_showtimes_config", 1);
                            }
                            SaveSharedPerencesController.putStringSetting("version_syn_config", getUpgradeInfoBean.getVersion());
                            getStartUpMessage();
                        }
                    });
                    // While the activity is finishing, the dialog is not shown, so its dismiss
                    // listener never runs and the chain stops here.
                    if (!isFinishing()) {
                        updateAppDialog.show();
                    }
                } else if (getUpgradeInfoBean.getDialogType() == 1 || getUpgradeInfoBean.getDialogType() == 2) {
                    isHomePage = false;
                    UpdateNewAppDialog updateNewAppDialog = new UpdateNewAppDialog(HomeActivity.this);
                    updateNewAppDialog.setRoute(getUpgradeInfoBean.getRouteParams(), getUpgradeInfoBean.getRouteUrl());
                    updateNewAppDialog.setLaunchPackage(getUpgradeInfoBean.getPackageName());
                    updateNewAppDialog.updateStatus(getUpgradeInfoBean.getDialogType());
                    updateNewAppDialog.setLaunchPackage(getUpgradeInfoBean.getPackageName());
                    // An upgradeType of 1 makes the update forced.
                    updateNewAppDialog.setForceUpdate(getUpgradeInfoBean.getUpgradeType() == 1);
                    updateNewAppDialog.setTitleText(getUpgradeInfoBean.getMessageTitle());
                    updateNewAppDialog.setContentText(getUpgradeInfoBean.getMessageContent());
                    updateNewAppDialog.setDownloadUrl(getUpgradeInfoBean.getDownloadUrl());
                    updateNewAppDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isHomePage = true;
                            String version = SaveSharedPerencesController.readString("version_syn_config");
                            if (version.equals(getUpgradeInfoBean.getVersion())) {
                                SaveSharedPerencesController.putIntSetting("version_showtimes_config",
                                        SaveSharedPerencesController.readInt("version_showtimes_config") + 1);
                            } else {
                                SaveSharedPerencesController.putIntSetting("version_showtimes_config", 1);
                            }
                            SaveSharedPerencesController.putStringSetting("version_syn_config", getUpgradeInfoBean.getVersion());
                            getStartUpMessage();
                        }
                    });
                    if (!isFinishing()) {
                        updateNewAppDialog.show();
                    }
                }
            }
        });
    }

    /**
     * 获取启动消息
     */
    private void getStartUpMessage() {
        // The version stored from the last response is sent with the request, and failures go
        // straight to the welfare tip.
        MHRApiClient.getStartUpMessage(StringUtils.nullToEmpty(SavePropertiesController.readString("get_start_up_message_config")), new MHRCallbackListener<GetStartUpMessageBean>() {
            @Override
            public void onFailure(HttpException e) {
                showWelfareTipView();
            }

            @Override
            public void onCustomException(String errCode, String msgContent) {
                showWelfareTipView();
            }

            @Override
            public void onSuccess(final GetStartUpMessageBean getStartUpMessageBean) {
                if (getStartUpMessageBean == null) {
                    showWelfareTipView();
                    return;
                }
                // The returned version is stored as soon as a response arrives, and both dialog
                // buttons store it again.
                SavePropertiesController.putString("get_start_up_message_config", StringUtils.nullToEmpty(getStartUpMessageBean.getVersion()));
                // A blank title or content means no text dialog. Promotions are handled instead,
                // but only when the home slot holds a HomeModularFragment, and any exception there
                // falls back to the welfare tip.
                if (StringUtils.isBlank(getStartUpMessageBean.getTitle()) || StringUtils.isBlank(getStartUpMessageBean.getContent())) {
                    if (getFragment(FRAGMENT_HOME) != null && getFragment(FRAGMENT_HOME) instanceof HomeModularFragment) {
                        try {
                            if (getStartUpMessageBean.getInterstitialActivity() != null) {
                                //强提醒促销活动
                                interstitialActivity(getStartUpMessageBean);
                            } else {
                                //悬浮图标和弹窗
                                setPromotion(getStartUpMessageBean.getSuspensionActivity(), getStartUpMessageBean.getPopActivities());
                            }
                        } catch (Exception e) {
                            showWelfareTipView();
                        }
                    }
                } else {
                    // Otherwise a text dialog shows the message. View opens its route, and both
                    // buttons close it, which leads to the welfare tip through the dismiss
                    // listener.
                    final SimpleDialog simpleDialog = new SimpleDialog(HomeActivity.this);
                    simpleDialog.setTitle(getStartUpMessageBean.getTitle());
                    simpleDialog.setInfoGravity(Gravity.LEFT);
                    simpleDialog.setInfoTextFormatted(getStartUpMessageBean.getContent());
                    simpleDialog.setLeftButtonDefaultColor("立即查看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SavePropertiesController.putString("get_start_up_message_config", StringUtils.nullToEmpty(getStartUpMessageBean.getVersion()));
                            RouterUtil.openRoute(HomeActivity.this, StringUtils.nullToEmpty(getStartUpMessageBean.getRouteUrl()), StringUtils.nullToEmpty(getStartUpMessageBean.getRouteParams()));
                            simpleDialog.dismiss();
                        }
                    });
                    simpleDialog.setRightButtonDefaultColor("不再提示", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SavePropertiesController.putString("get_start_up_message_config", StringUtils.nullToEmpty(getStartUpMessageBean.getVersion()));//点击不会提示按钮，本版本不再提示，保存获取最新的version
                            simpleDialog.dismiss();
                        }
                    });
                    simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            showWelfareTipView();
                        }
                    });
                    // While the activity is finishing, the dialog is not shown, so the welfare tip
                    // is not reached this way.
                    if (!isFinishing()) {
                        simpleDialog.show();
                    }
                }
            }
        });
    }


    /**
     * 获取fragment
     */
    private BaseFragment getFragment(int fragMentIndex) {
        // Returns null for an index outside the array, or before initFragment has run.
        if (mFragments == null || mFragments.length == 0 || mFragments.length <= fragMentIndex) {
            return null;
        }
        return (BaseFragment) mFragments[fragMentIndex];
    }

    /**
     * 获取开屏广告API
     */
    private void getStartPageAds() {
        // The screen size is passed along with the request so the server can return suitable
        // splash images.
        int width = ManhuarenApplication.getWidth();
        int height = ManhuarenApplication.getHeight();
        MHRApiClient.getStartPageAds(width, height, 1, 1, new MHRCallbackListener<GetStartPageAdsBean>() {

            String version = "";
            String refreshVersion = "";

            @Override
            public GetStartPageAdsBean onAsyncPreRequest() {
                // Versions from the cached ads are sent with the request so the server can answer
                // relative to them; without a cache, both are empty strings.
                GetStartPageAdsBean cache = SaveObjectController.getStartPageAds();
                if (cache != null) {
                    version = StringUtils.nullToEmpty(cache.getVersion());
                    refreshVersion = StringUtils.nullToEmpty(cache.getRefreshVersion());
                }
                return null;
            }

            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> params = super.onAsyncPrePostParams();
                params.put("version", version);
                params.put("refreshVersion", refreshVersion);
                return params;
            }

            @Override
            public void onAsyncPreSuccess(final GetStartPageAdsBean getStartPageAdsBean) {
                // The response is merged into the stored ads rather than replacing them; nothing
                // changes on screen here.
                StartPageAdsUtil.mergeAndSaveAds(getStartPageAdsBean);
            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onCustomException(String errCode, String msgContent) {

            }
        });
    }

    //红点配置
    public void setRedPointVisibility(int focusIndex, boolean visibility) {
        // Nothing happens until getRedDotTipConfig has stored a config, so early calls from
        // onResume or tab clicks are skipped.
        if (redDotTipConfigBean == null) {
            return;
        }
        TextView red = (TextView) mTabLayouts[focusIndex].findViewById(R.id.tv_red_point);
        // Passing true hides the dot unconditionally; passing false evaluates the rules for that
        // tab.
        if (visibility) {
            red.setVisibility(View.GONE);
            return;
        }
        if (focusIndex == FRAGMENT_BOOK) {
            // The shelf dot shows if collection dots are enabled and the server flagged updates,
            // or if download dots are enabled and downloaded_manga_section is set.
            boolean isMangaCollectRedPoint = redDotTipConfigBean.isCollectShow() && shelfRedDotBean != null && shelfRedDotBean.getShowRedDot() == 1;
            boolean isMangaDownloadRedPoint = redDotTipConfigBean.isDownloadShow() && SaveSharedPerencesController.readBoolean("downloaded_manga_section");
            red.setVisibility(isMangaCollectRedPoint || isMangaDownloadRedPoint ? View.VISIBLE : View.GONE);
        } else if (focusIndex == FRAGMENT_WELFARE) {
            // Each of six welfare sections adds a dot when it is enabled and its stored GMT time
            // is not today. Any one of them is enough: for example, signing enabled with the last
            // sign-in yesterday lights the tab.
            boolean navOneToday = false;
            boolean navTwoToday = false;
            boolean navThreeToday = false;
            boolean navFourToday = false;
            boolean signToday = false;
            boolean activityToday = false;
            WelfareCenterRedPointBean welfareCenterRedPointBean = SaveObjectController.getWelfareCenterRedPoint();
            if (welfareCenterRedPointBean != null) {
                navOneToday = TimerUtil.isToday(TimerUtil.formatGmtDateTime(welfareCenterRedPointBean.getNavOneTime()));
                navTwoToday = TimerUtil.isToday(TimerUtil.formatGmtDateTime(welfareCenterRedPointBean.getNavTwoTime()));
                navThreeToday = TimerUtil.isToday(TimerUtil.formatGmtDateTime(welfareCenterRedPointBean.getNavThreeTime()));
                navFourToday = TimerUtil.isToday(TimerUtil.formatGmtDateTime(welfareCenterRedPointBean.getNavFourTime()));
                signToday = TimerUtil.isToday(TimerUtil.formatGmtDateTime(welfareCenterRedPointBean.getSignTime()));
                activityToday = TimerUtil.isToday(TimerUtil.formatGmtDateTime(welfareCenterRedPointBean.getActivityTime()));
            }
            boolean navOneRedPoint = redDotTipConfigBean.isNavOneShow() && !navOneToday;
            boolean navTwoRedPoint = redDotTipConfigBean.isNavTwoShow() && !navTwoToday;
            boolean navThreeRedPoint = redDotTipConfigBean.isNavThreeShow() && !navThreeToday;
            boolean navFourRedPoint = redDotTipConfigBean.isNavFourShow() && !navFourToday;
            boolean signRedPoint = redDotTipConfigBean.isSignShow() && !signToday;
            boolean activityRedPoint = redDotTipConfigBean.isActivityShow() && !activityToday;
            red.setVisibility(navOneRedPoint || navTwoRedPoint || navThreeRedPoint ||
                    navFourRedPoint || signRedPoint || activityRedPoint ?
                    View.VISIBLE : View.GONE);
        } else {
            // Every other tab has no dot rules, so its dot is hidden.
            red.setVisibility(View.GONE);
        }
    }

    //判断书架红点
    private void getShelfRedDot() {
        MHRApiClient.getShelfRedDot(new MHRCallbackListener<ShelfRedDotBean>() {
            @Override
            public void onSuccess(ShelfRedDotBean bean) {
                if (bean != null) {
                    // The bean is kept for setRedPointVisibility and for the shelf tab click,
                    // which clears its flag.
                    shelfRedDotBean = bean;
                    setRedPointVisibility(FRAGMENT_BOOK, false);
                }
            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onCustomException(String errCode, String msgContent) {

            }
        });
    }

    private void getRedDotTipConfig() {
        MHRApiClient.getRedDotTipConfig(new MHRCallbackListener<RedDotTipconfigBean>() {
            @Override
            public void onAsyncPreSuccess(RedDotTipconfigBean bean) {
                if (bean != null) {
                    // The config is persisted when it arrives, in the callback that runs before
                    // onSuccess.
                    SaveObjectController.saveRedPointConfig(bean);
                }
            }

            @Override
            public void onSuccess(RedDotTipconfigBean bean) {
                if (bean != null) {
                    // Once the config is known, both the shelf dot and the welfare dot are
                    // evaluated.
                    redDotTipConfigBean = bean;
                    setRedPointVisibility(FRAGMENT_BOOK, false);
                    setRedPointVisibility(FRAGMENT_WELFARE, false);
                }
            }


            @Override
            public void onFailure(HttpException e) {

            }


            @Override
            public void onCustomException(String errCode, String msgContent) {

            }
        });
    }

    public RedDotTipconfigBean getRedDotTipConfigBean() {
        return redDotTipConfigBean;
    }

    /**
     * 判断密码激活活动
     */
    private void getPasswordActivety() {
        String clipboard = AppUtil.getClipboardCode(this);
        // Pattern.matches requires the whole clipboard text to match: a fixed prefix followed by
        // letters or digits, or the same prefix plus "down#" followed by letters, digits or
        // underscores. Anything else returns without a request.
        boolean booRegex1 = Pattern.matches("^manhuaren[A-Za-z0-9]+", clipboard);
        boolean booRegex2 = Pattern.matches("^manhuarendown#[0-9a-zA-Z_]+$", clipboard);
        Logger.logInfo("getPasswordActivety clipboard = " + clipboard +
                "\n booRegex1 = " + booRegex1 + " booRegex2 = " + booRegex2);
        if (!booRegex1 && !booRegex2) {
            return;
        }
        MHRApiClient.getPasswordActivity(clipboard, new MHRCallbackListener<GetPasswordActivetyBean>() {
            @Override
            public void onSuccess(GetPasswordActivetyBean getPasswordActivetyBean) {
                super.onSuccess(getPasswordActivetyBean);
                if (getPasswordActivetyBean == null ||
                        getPasswordActivetyBean.getIsSuccess() != 1) {
                    return;
                }
                Logger.logInfo("getPasswordActivety onSuccess result " + getPasswordActivetyBean.toString());
                // The clipboard is cleared after a successful lookup, so the same code is not sent
                // again on the next resume.
                passwordActivety(HomeActivity.this, getPasswordActivetyBean);
                AppUtil.clearClipboard(HomeActivity.this);
            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onCustomException(String errCode, String msgContent) {

            }
        });
    }

    private void passwordActivety(Context context, final GetPasswordActivetyBean bean) {
        final SimpleDialog simpleDialog = new SimpleDialog(context);
        // The dialog is built up front but can only be dismissed through its buttons.
        simpleDialog.applyCancelable(false);

        int activityType = bean.getActivityType();
        // activityType 2 opens a route directly, and type 1 shows the dialog. Every other type
        // does nothing beyond this point.
        if (activityType == 2) { //直接跳转
            GetPasswordActivetyBean.RouteActivity routeActivity = bean.getRouteActivity();
            if (routeActivity != null) {
                RouterUtil.openRoute(context,
                        routeActivity.getRouteUrl(), routeActivity.getRouteParams());
            }
        }

        if (activityType != 1) {
            return;
        }

        GetPasswordActivetyBean.PopActivity popActivity = bean.getPopActivity();
        String mTitle = popActivity.getTitle();
        String mContent = popActivity.getContent();
        String mOkName = popActivity.getButtonContent1();
        String mCanelName = popActivity.getButtonContent2();

        // The title is 20sp and the buttons 17sp, with colours taken from app resources.
        simpleDialog.setTitleStyled(mTitle, context.getResources().getColor(R.color.color_front1), 20.0F);
        simpleDialog.setInfoTextFormatted(mContent);
        simpleDialog.setLeftButtonStyled(mOkName, context.getResources().getColor(R.color.color_4), 17.0F, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleDialog.dismiss();
                GetPasswordActivetyBean.PopActivity popActivity = bean.getPopActivity();
                if (popActivity != null) {
                    GetPasswordActivetyBean.PopActivity.ButtonEvent1 buttonEvent1 = popActivity.getButtonEvent1();
                    if (buttonEvent1 != null) {
                        if (buttonEvent1.getRouteUrl().contains("http")) {  //跳转接口
                            skipRequest(buttonEvent1.getRouteUrl(), buttonEvent1.getRouteParams());
                        } else {
                            RouterUtil.openRoute(context,
                                    buttonEvent1.getRouteUrl(), buttonEvent1.getRouteParams());
                        }
                    }
                }
            }
        });

        simpleDialog.setRightButtonStyled(mCanelName, context.getResources().getColor(R.color.color_5), 17,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        simpleDialog.dismiss();
                        GetPasswordActivetyBean.PopActivity popActivity = bean.getPopActivity();
                        if (popActivity != null) {
                            GetPasswordActivetyBean.PopActivity.ButtonEvent2 buttonEvent2 = popActivity.getButtonEvent2();
                            if (buttonEvent2 != null) {
                                if (buttonEvent2.getRouteUrl().contains("http")) {  //跳转接口
                                    skipRequest(buttonEvent2.getRouteUrl(), buttonEvent2.getRouteParams());
                                } else {
                                    RouterUtil.openRoute(context,
                                            buttonEvent2.getRouteUrl(), buttonEvent2.getRouteParams());
                                }
                            }
                        }
                    }
                });
        simpleDialog.show();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared when the screen stops, which blocks interstitials in showInterstitialDialog.
        isHomePage = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission-reason snackbar from checkPermissions is dismissed for every result,
        // before the request code is checked.
        SnackbarUtils.dismiss();
        //requestCode识别请求，用requestCode来区分是哪个请求的返回结果
        if (requestCode != PERMISSION_HOME) {
            return;
        }
        // An empty result means the request was cancelled, so nothing is granted or recorded.
        if (grantResults.length <= 0) {
            //当请求被取消或者失败时，参数都为空
            return;
        }
        Logger.logInfo("onRequestPermissionsResult permissions " + permissions.length + " grantResults " + grantResults.length);
        // permissions and grantResults are parallel arrays, so each permission is handled with its
        // own result.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];

            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    Logger.logInfo("onRequestPermissionsResult WRITE_EXTERNAL_STORAGE true");
                    initFinishManga();
                } else {
                    Logger.logInfo("onRequestPermissionsResult WRITE_EXTERNAL_STORAGE false");
                    //第一次被拒
                    if (!SaveSharedPerencesController.readBooleanOrDefault("PackageManager.PERMISSION_GRANTED", false)) {
                        if (!AppUtilsKt.isAndroid11OrLater()) {
                            showToast(getString(R.string.str_sdcard_permission), ToastUtils.ToastPersonType.GONE, Toast.LENGTH_LONG);
                        }
                        SaveSharedPerencesController.putBooleanSetting("PackageManager.PERMISSION_GRANTED", true);
                    }
                }
            } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                // Granting phone state triggers anonymous user creation, which can now read the
                // phone-based identifiers.
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    //电话权限同意
                    getAnonyUser();
                }
            }
        }
    }

    /**
     * 创建匿名用户
     */
    private void getAnonyUser() {
        MHRApiClient.createAnonymousUser2(new MHRCallbackListener<MHRAnonyUserBean>() {

            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> params = super.onAsyncPrePostParams();
                try {
                    // Each identifier that is available becomes one entry, encrypted with
                    // DESHelper and tagged with keyType: 0 for IMEI, 1 for Android ID, 2 for MAC,
                    // 3 for SIM serial and -1 for UUID. Empty identifiers are left out.
                    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                    String str = DeviceInfoUtil.getImei(HomeActivity.this);
                    Map<String, String> map1 = new HashMap<String, String>();
                    if (!StringUtils.isEmpty(str)) {
                        map1.put("key", DESHelper.encrypt(str, "DES_KEY_PLACEHOLDER"));
                        map1.put("keyType", "0");
                        list.add(map1);
                    }
                    str = DeviceInfoUtil.getAndroidId();
                    if (!StringUtils.isEmpty(str)) {
                        Map<String, String> map2 = new HashMap<String, String>();
                        map2.put("key", DESHelper.encrypt(str, "DES_KEY_PLACEHOLDER"));
                        map2.put("keyType", "1");
                        list.add(map2);
                    }
                    str = DeviceInfoUtil.getMacAddress();
                    if (!StringUtils.isEmpty(str)) {
                        Map<String, String> map3 = new HashMap<String, String>();
                        map3.put("key", DESHelper.encrypt(str, "DES_KEY_PLACEHOLDER"));
                        map3.put("keyType", "2");
                        list.add(map3);
                    }
                    str = DeviceInfoUtil.getSimSerialNumber2();
                    if (!StringUtils.isEmpty(str)) {
                        Map<String, String> map4 = new HashMap<String, String>();
                        map4.put("key", DESHelper.encrypt(str, "DES_KEY_PLACEHOLDER"));
                        map4.put("keyType", "3");
                        list.add(map4);
                    }
                    str = DeviceInfoUtil.getUuid();
                    if (!StringUtils.isEmpty(str)) {
                        Map<String, String> map5 = new HashMap<String, String>();
                        map5.put("key", DESHelper.encrypt(str, "DES_KEY_PLACEHOLDER"));
                        map5.put("keyType", "-1");
                        list.add(map5);
                    }

                    params.put("keys", list);
                    return params;
                } catch (Exception aes) {
                    Logger.logErrorException(aes);
                    // If collection or encryption throws, the error is logged, reported as an
                    // AppCodeException, the request is cancelled, and null is returned instead of
                    // params.
                    this.onCustomException("AppCodeException", aes.getMessage());
                    this.cancel();
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(MHRAnonyUserBean mhrAnonyUserBean) {
                if (null == mhrAnonyUserBean) {
                    return;
                }
                // The anonymous user is saved as soon as the response arrives, in the callback
                // that runs before onSuccess.
                UserInfoController.saveAnonymousUser(mhrAnonyUserBean);
            }

            @Override
            public void onSuccess(MHRAnonyUserBean mhrAnonyUserBean, boolean isCache) {
                if (null == mhrAnonyUserBean) {
                    return;
                }
                // The anonymous user is saved again only when nobody is logged in (id -1) and the
                // server returned a valid id. Both tokens are refreshed afterwards in every
                // non-null case.
                if (UserInfoController.getLoggedInUserId() == -1) {
                    if (mhrAnonyUserBean.getUserId() != -1) {
                        UserInfoController.saveAnonymousUser(mhrAnonyUserBean);
                    }
                }
                TokenController.refreshUserToken();
                TokenController.refreshAnonymousToken();
            }

            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onCustomException(String errCode, String msgContent) {
            }

        });
    }

    private void getAdolescentModelSetting() {
        MHRApiClient.getTeenModeSetting(new MHRCallbackListener<TeenModeSettingBean>() {
            @Override
            public void onAsyncPreSuccess(TeenModeSettingBean bean) {
                super.onAsyncPreSuccess(bean);
                SaveObjectController.saveTeenModeSetting(bean);
            }

            @Override
            public void onSuccess(TeenModeSettingBean settingBean) {
                // The notice is queued only when teen mode is enabled and TeenModeManager says its
                // prompt interval has passed. The view model then emits it through the observer in
                // intObserver.
                if (settingBean.getEnable() == 1 && TeenModeManager.shouldShowNotice(settingBean.getPromptInterval())) {
                    viewModel.setSettingBean(settingBean);
                    viewModel.setShowTeenModeDialog(true);
                }
            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String errCode, String msgContent) {

            }
        });
    }

    private void getAdolescentModelState() {
        MHRApiClient.getTeenModeStatus(new MHRCallbackListener<TeenModeStatusBean>() {
            @Override
            public void onSuccess(TeenModeStatusBean statusBean) {
                // Status 1 opens the teen-mode home screen on top of this one.
                if (statusBean.getStatus() == 1) {
                    startActivity(new Intent(HomeActivity.this, TeenModeHomeActivity.class));
                }
            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String errCode, String msgContent) {

            }
        });
    }
}
