package com.soltetia.cartoon.activities;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.SystemBarStyle;
import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.liuhai.NotchScreenManager;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.impl.IAutomaticReadListener;
import com.soltetia.cartoon.common.impl.IReadACGChangeSectionListener;
import com.soltetia.cartoon.common.impl.IReadMangaCurrentListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.impl.IReadRecommendListener;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.read.ACGReadWebView;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.ReadAutomaticBottomView;
import com.soltetia.cartoon.common.view.read.ReadBottomInfoModule;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.ReadLightBottomView;
import com.soltetia.cartoon.common.view.read.ReadSetupBottomView;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.SliceReadViewDescriptor;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.common.view.read.custom.VerticalRecyclerView;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.manga.MangaSectionController;
import com.soltetia.cartoon.module.save.PaySectionController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.SectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;
import java.util.ArrayList;
import java.util.HashMap;

import melsavex.com.yqadvertising_comm.GetAditemBean;

/**
 * 漫画阅读
 */
public class ReadActivity extends BaseActivity {
    private ACGReadWebView mAcgReadWebView;
    //listview滑动阅读漫画书
    private VerticalRecyclerView mRecyclerView;
    private TopDownRecyclerReadView mTopDownRv;
    //左右翻页阅读漫画书
    private LeftRightReadView mLeftRightRv;
    //分割单页阅读漫画书
    private SliceReadView mSliceReadView;
    //顶部状态栏
    private View mReadTopView;
    private ReadBottomView mReadBottomView;
    //自动阅读页面
    private ReadAutomaticBottomView mReadAutomaticBottomView;
    private boolean isPause;//是否暂停
    private TextView mTitleTv;
    private TextView mRightTv;
    private ImageView mLeftIv, mRightIv, mRightIv2;
    private boolean isCreate;
    private SimpleDraweeView mBuyBook;
    private OrientationEventListener mOrientationListener;
    private LinearLayout mLlShowInfo;
    private ReadBottomInfoModule mReadBottomInfoModule;
    private ReadSetupBottomView mReadSetupBottomView;
    //灯光调节条
    private ReadLightBottomView mReadLightBottomView;
    private Boolean isLeftRightClick = null;
    private ArrayList<ReadMangaEntity> readMangaEntities;
    private MangaSectionBean currentMangaSection;
    private ReadMangaEntity currentReadMangaEntity;

    private HashMap<Integer, InterstitialMangaBean> interstitialMangaBean;

    private View mBeginLoadIv;

    private SparseArray<String> cacheSections;
    private SparseArray<String> cacheHosts;
    private int mangaId;
    private int firstSectionId;
    private boolean isNetShow;
    private boolean isNetworkDialog;
    private boolean isLoaclManga;

    private boolean isLoadMangaSection;

    private boolean isLoadTopDownInterstitial;

    private boolean isLoadLeftRightInterstitial;

    private boolean isVip;

    private int showBottomState;
    /**
     * 更改阅读方式
     */
    private boolean isChangeReadMode;

    private int beginLoadIndex = 0;

    ReadAutomaticBottomView.ReadAutoOnClickListener autoOnClickListener;
    IBeginLoadListener beginLoadListener;
    IAutomaticReadListener automaticReadListener;
    IReadRecommendListener readRecommendListener;
    ReadBottomView.IReadBottomListener readBottomListener;
    ReadBottomView.IReadProgressListener readProgressListener;
    IReadMangaTouchListener mangeTouchListener;
    IReadMangaCurrentListener mangaCurrentListener;
    IReadActivityListener readActivityListener;

    private void startBeginLoad() {
        // 每隔100毫秒切换一帧加载动画
        mBeginLoadIv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shows the current frame, then moves the index on, going back to 0 after the last
                // frame. With 4 frames the order is 0, 1, 2, 3, 0, and so on.
                mBeginLoadIv.setBackgroundResource(getBeginLoadImage()[beginLoadIndex]);
                if (beginLoadIndex < getBeginLoadImage().length - 1) {
                    beginLoadIndex++;
                } else {
                    beginLoadIndex = 0;
                }
                // The next frame is posted only while isStartBeginLoad is true. Once it is false
                // the animation stops after the frame already shown.
                if (isStartBeginLoad) {
                    callStartBeginLoad();
                }
            }
        }, 100L);
    }

    private void skipCommentAty() {
        // The screen opens only when the title view exists and mangaId is not -1.
        if (mTitleTv != null && -1 != mangaId) {
            // Either the current entity or the current section must have a section id other than
            // -1. Otherwise a toast is shown and the screen is not opened.
            if (null == currentReadMangaEntity || -1 == currentReadMangaEntity.getSectionId()) {
                if (null == currentMangaSection || -1 == currentMangaSection.getSectionId()) {
                    showToast(R.string.str_section_comment);
                    return;
                }
            }
            Intent intent = new Intent(this, CommentMangaActivity.class);
            intent.putExtra("mangaId", mangaId);
            // When a current entity exists, its section id is sent even if the section bean is
            // also set. The section bean is used only when the entity is null.
            intent.putExtra("sectionId", null != currentReadMangaEntity ? currentReadMangaEntity.getSectionId() : currentMangaSection.getSectionId());
            startActivity(intent);
            return;
        }
        showToast(R.string.str_section_comment);
    }

    private void sliceNotify(ArrayList<ReadMangaEntity> readMangaEntities, boolean isAppend) {
        mSliceReadView.setVisibility(View.VISIBLE);
        SliceReadViewDescriptor descriptor = mSliceReadView.getDescriptor();
        // New chapters go after the loaded ones when isAppend is true and before them otherwise.
        // The descriptor is set back before showCurrentPage so the view pages over the updated
        // list.
        if (isAppend) {
            descriptor.appendEntities(readMangaEntities);
        } else {
            descriptor.prependEntities(readMangaEntities);
        }
        mSliceReadView.setDescriptor(descriptor);
        mSliceReadView.showCurrentPage();
    }

    private void topDownNotify(ArrayList<ReadMangaEntity> readMangaEntities, boolean isAppend) {
        topDownNotify(readMangaEntities, isAppend, true);
    }

    // 供内部类访问成员的静态方法
    public static int getBeginLoadIndex(ReadActivity activity) {
        return activity.beginLoadIndex;
    }

    public static void setLeftRightClick(ReadActivity activity, Boolean isLeftRightClick) {
        activity.isLeftRightClick = isLeftRightClick;
    }

    public static void callPayMangaSection(ReadActivity activity, int mangaId, int sectionId, String mangaName, String sectionName, boolean isAutoPay) {
        activity.payMangaSection(mangaId, sectionId, mangaName, sectionName, isAutoPay);
    }

    public static SparseArray getCacheHosts(ReadActivity activity) {
        return activity.cacheHosts;
    }

    public static void setLoaclManga(ReadActivity activity, boolean isLoaclManga) {
        activity.isLoaclManga = isLoaclManga;
    }

    public static void callRemoveAllViews(ReadActivity activity) {
        activity.removeAllViews();
    }

    public static SparseArray getCacheSections(ReadActivity activity) {
        return activity.cacheSections;
    }

    public static void setLoadLeftRightInterstitial(ReadActivity activity, boolean isLoadLeftRightInterstitial) {
        activity.isLoadLeftRightInterstitial = isLoadLeftRightInterstitial;
    }

    public static void callResetSection(ReadActivity activity) {
        activity.resetSection();
    }

    public static MangaSectionBean getCurrentMangaSection(ReadActivity activity) {
        return activity.currentMangaSection;
    }

    public static void setLoadMangaSection(ReadActivity activity, boolean isLoadMangaSection) {
        activity.isLoadMangaSection = isLoadMangaSection;
    }

    public static void callSaveReadHistory(ReadActivity activity) {
        activity.saveReadHistory();
    }

    public static ReadMangaEntity getCurrentReadMangaEntity(ReadActivity activity) {
        return activity.currentReadMangaEntity;
    }

    public static void setLoadTopDownInterstitial(ReadActivity activity, boolean isLoadTopDownInterstitial) {
        activity.isLoadTopDownInterstitial = isLoadTopDownInterstitial;
    }

    public static void callSetSliceCurrent(ReadActivity activity, int position, int page) {
        activity.setSliceCurrent(position, page);
    }

    public static int getFirstSectionId(ReadActivity activity) {
        return activity.firstSectionId;
    }

    public static void setNetShow(ReadActivity activity, boolean isNetShow) {
        activity.isNetShow = isNetShow;
    }

    public static void callSetSliceCurrentProgress(ReadActivity activity, int progress) {
        activity.setSliceCurrentProgress(progress);
    }

    public static HashMap getInterstitialMangaBean(ReadActivity activity) {
        return activity.interstitialMangaBean;
    }

    public static void setNetworkDialog(ReadActivity activity, boolean isNetworkDialog) {
        activity.isNetworkDialog = isNetworkDialog;
    }

    public static void callShowBeginLoad(ReadActivity activity) {
        activity.showBeginLoad();
    }

    @Override
    public String currentScreenName() {
        return "漫画阅读页";
    }

    public void getAditem(int adId, int locationType, String extra) {
        // Only location types 1 (chapter end page) and 2 (recommendation) are counted. Any other
        // type is still requested but not counted.
        if (locationType == 1) {
            DplusAdCountUtil.countSectionEndAd(this, "" + adId, "章节末页广告", extra);
        } else if (locationType == 2) {
            DplusAdCountUtil.countRecommendAd(this, "" + adId, "推荐广告", extra);
        }
        MHRApiClient.getAditem(adId, new MHRCallbackListener<GetAditemBean>() {
            @Override
            public void onSuccess(GetAditemBean bean) {
                // A null bean is ignored. Otherwise both the ad view and the top-down view are
                // given the item, and the ad image is preloaded.
                if (bean == null) {
                    return;
                }
                ReadActivity.getAdReadView(ReadActivity.this).showAditem(adId, bean);
                ReadActivity.getTopDownReadView(ReadActivity.this).showAditem(adId, bean, locationType);
                // 预加载广告图片
                ManhuarenApplication.getInstance().imageLoader.preloadImage(StringUtils.nonNull(bean.getAdImage()), null);
            }

            // Errors and failures are ignored, so no ad appears.
            @Override
            public void onCustomException(String code, String message) {}

            @Override
            public void onFailure(HttpException e) {}
        });
    }

    @Override
    public SystemBarStyle getNaviBarStyle() {
        return SystemBarStyle.dark(0);
    }

    public void getSection(int mangaId, int sectionId) {
        MHRApiClient.getSections(mangaId, new MHRCallbackListener<GetSectionsBean>() {
            boolean isLoadSection = false;

            @Override
            public void onAsyncPreOriginal(String json) {
                SectionController.saveSections(mangaId, json);
                SaveSharedPerencesController.saveSectionsUpdateTime(mangaId, System.currentTimeMillis());
            }

            @Override
            public GetSectionsBean onAsyncPreRequest() {
                GetSectionsBean bean = SectionController.getSections(mangaId);
                if (bean != null) {
                    MangaSectionController.sectionsMap.put(mangaId, bean);
                }
                return bean;
            }

            @Override
            public void onSuccess(GetSectionsBean bean, boolean fromNetwork) {
                if (bean != null) {
                    ReadActivity.setMangaType(ReadActivity.this, bean.getMangaType());
                    // A mangaType of 0 still updates the activity but is never written into
                    // mangaTypeMap.
                    if (bean.getMangaType() != 0) {
                        MangaSectionController.mangaTypeMap.put(mangaId, bean.getMangaType());
                    }
                    MangaSectionController.sectionsMap.put(mangaId, bean);
                    // Paid chapter lists are saved only from network results. The bean returned
                    // from onAsyncPreRequest comes from SectionController's saved sections.
                    if (fromNetwork && bean.getPayedList() != null) {
                        MangaSectionClickController.savePayedList(bean.getPayedList(), mangaId);
                        PaySectionController.savePaySections(UserInfoController.getUserId(), mangaId, bean.getPayedList());
                    }
                    // 只加载一次章节
                    if (!isLoadSection) {
                        isLoadSection = true;
                        ReadActivity.loadMangaSection(ReadActivity.this, mangaId, sectionId, "");
                    }
                }
            }

            @Override
            public void onCustomException(String code, String message) {}

            @Override
            public void onFailure(HttpException e) {}
        });
    }

    @Override
    public SystemBarStyle getStatusBarStyle() {
        return SystemBarStyle.dark(0);
    }

    @Override
    public boolean isGoBack(int keyCode, KeyEvent event) {
        // Back is always consumed here and goes through finishRead, never through the default
        // handling.
        finishRead();
        return true;
    }

    public boolean isVip() {
        return isVip;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        getWindow().setBackgroundDrawableResource(R.color.color_white);
        Intent intent = getIntent();
        // Screenshots are blocked only when isMustPay is 1. A missing extra defaults to 0.
        if (null != intent && 1 == intent.getIntExtra("isMustPay", 0)) {
            // 禁止截屏
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The list exists before any view or listener can use it.
        readMangaEntities = new ArrayList<>();
        // On recreation the saved current entity is restored and isCreate is false.
        if (null != savedInstanceState) {
            isCreate = false;
            currentReadMangaEntity = (ReadMangaEntity) savedInstanceState.getSerializable("saveCurrentReadMangaEntity");
        }
    }

    @Override
    public void initView() {
        applyWindowInsetsListener();
        initBeginLoad();
        getUpgradeInfo();
        // Read once here. It decides the orientation set by ReadUtil and whether chapters are
        // fetched now or after the first landscape change.
        final boolean isLight = ReadConfig.isReadModeScreen();
        mRecyclerView = findViewById(R.id.view_top_down_recycler);
        mTopDownRv = new TopDownRecyclerReadView(this, mRecyclerView);
        mTopDownRv.setActivity(this);
        mTopDownRv.setBeginLoadListener(beginLoadListener);
        mTopDownRv.setActivityListener(readActivityListener);
        mLeftRightRv = findViewById(R.id.v_left_right);
        mLeftRightRv.setActivity(this);
        mLeftRightRv.setBeginLoadListener(beginLoadListener);
        mLeftRightRv.setReadActivityListener(readActivityListener);
        mSliceReadView = findViewById(R.id.v_slice);
        mSliceReadView.setBeginLoadListener(beginLoadListener);
        mSliceReadView.setPageListener(new SliceReadView.IPageListener() {
            @Override
            public void onPageChanged(boolean isVisible, com.soltetia.cartoon.entity.ReadMangaEntity readMangaEntity, int position, int cpage) {
                // Each page change updates the bottom progress and makes that page's entity the
                // current one.
                getReadBottomView().updateProgress(isVisible, readMangaEntity, position, cpage);
                initCurrentViewFor(readMangaEntity);
            }
        });
        mAcgReadWebView = new ACGReadWebView(this, findViewById(R.id.wv_acg_read));
        mAcgReadWebView.setBeginLoadListener(beginLoadListener);
        mAcgReadWebView.setChangeSectionListener(new IReadACGChangeSectionListener() {
            @Override
            public void onSectionChanged(String mangaId, String sectionId) {
                // A chapter change in the web reader goes through the pay check with the flags
                // true and false.
                callAcgAppPay(mangaId, sectionId, true, false);
            }

            @Override
            public boolean onSectionSwitchRequested(String mangaId, String nowChapterId, String newChapterId) {
                return changeSectionOf(mangaId, nowChapterId, newChapterId);
            }

            @Override
            public boolean onSectionPreloadRequested(String mangaId, String nowChapterId, String newChapterId) {
                // Preloading is allowed only when callAcgAppPay returns null. The chapter ids are
                // passed where callAcgAppPay takes the manga id and chapter id in
                // onSectionChanged.
                return null == callAcgAppPay(nowChapterId, newChapterId, false, true);
            }
        });
        mReadTopView = findViewById(R.id.rl_title);
        mReadTopView.setBackgroundResource(R.color.color_read_bg);
        mReadBottomView = findViewById(R.id.view_read_bottom);
        mReadAutomaticBottomView = findViewById(R.id.view_read_automatic_bottom);
        mReadAutomaticBottomView.setAutoOnClickListener(autoOnClickListener);
        initReadSetupBottomView(isLight);
        initReadLightBottomView(isLight);
        mBuyBook = findViewById(R.id.iv_buy_book);
        ((RelativeLayout.LayoutParams) mBuyBook.getLayoutParams()).setMargins(0, (int) getResources().getDimension(R.dimen.space_55), 0, 0);
        mBuyBook.setVisibility(View.GONE);
        ReadUtil.setReadOrientation(isLight, ReadActivity.this);
        darkModel();
        initReadTipModule();
        findViewById(R.id.v_line).setVisibility(View.GONE);
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        int space5Px = getResources().getDimensionPixelSize(R.dimen.space_5);
        mRightIv2 = findViewById(R.id.iv_right2);
        mRightIv2.setPadding(0, space5Px, (int) getResources().getDimension(R.dimen.space_2), space5Px);
        mRightIv = findViewById(R.id.iv_right);
        mRightIv.setPadding(0, space5Px, (int) getResources().getDimension(R.dimen.space_2), space5Px);
        mRightTv = findViewById(R.id.tv_right2);
        findViewById(R.id.rl_title).setPadding(0,0,(int)getResources().getDimension(R.dimen.space_10),0);
        mRightIv2.setVisibility(View.VISIBLE);
        mRightIv2.setImageResource(R.mipmap.read_download);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.more_icon);
        mTitleTv.setTextColor(Color.WHITE);
        mTitleTv.setGravity(Gravity.LEFT| Gravity.CENTER);
        mTitleTv.setVisibility(View.VISIBLE);
        mRightTv.setText(getString(R.string.str_read_danmu_off));
        mRightTv.setTextColor(Color.WHITE);
        mRightTv.setVisibility(View.GONE);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mLlShowInfo = findViewById(R.id.ll_show_info);
        mReadBottomInfoModule = new ReadBottomInfoModule(this, mLlShowInfo);
        // Outside screen mode the vertical mode is applied and chapters are fetched at once; any
        // vertical mode other than 2 is shown as mode 1.
        if (!isLight) {
            if (ReadConfig.getVerticalReadMode() == 2) {
                mReadSetupBottomView.notifyReadModeChanged(2);
            } else {
                mReadSetupBottomView.notifyReadModeChanged(1);
            }
            getHttpRead();
        } else {
            // In screen mode the first fetch waits: onConfigurationChanged calls getHttpRead only
            // once landscape arrives and this flag is still set, then clears it, so the request is
            // made once.
            isChangeReadMode = true;
        }
    }

    @Override
    public void initListener() {
        mTopDownRv.setTouchListener(mangeTouchListener);//点击屏幕 事件
        mTopDownRv.setCurrentListener(mangaCurrentListener);
        mTopDownRv.setRecommendListener(readRecommendListener);//点击推荐漫画事件
        mLeftRightRv.setMangeTouchListener(mangeTouchListener);
        mLeftRightRv.setMangaCurrentListener(mangaCurrentListener);
        mLeftRightRv.setReadRecommendListener(readRecommendListener);
        mSliceReadView.setMangeTouchListener(mangeTouchListener);
        mAcgReadWebView.setMangaTouchListener(mangeTouchListener);
        mReadBottomView.setReadProgressListener(readProgressListener);
        mReadBottomView.setAutomaticReadListener(automaticReadListener);
        mReadBottomView.setReadBottomListener(readBottomListener);
        mLeftIv.setOnClickListener(btnOnClickListener());
        // Each view gets the listener returned by its own btnOnClickListener call.
        mRightIv2.setOnClickListener(btnOnClickListener());
        mRightIv.setOnClickListener(btnOnClickListener());
        mRightTv.setOnClickListener(btnOnClickListener());
        mBuyBook.setOnClickListener(btnOnClickListener());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // While paused the layout is left as it is. It is not updated later by this method,
        // because the orientation is only handled when the change arrives.
        if (isPause) {//如果不是show状态就直接返回
            return;
        }
        com.brinotor.http.util.Logger.logDebug("onConfigurationChanged: "+newConfig.orientation);
        // The current resources are compared with the orientation constants, and the constants are
        // read through newConfig. Other orientation values change nothing.
        if (getResources().getConfiguration().orientation == newConfig.ORIENTATION_LANDSCAPE) {
            Logger.logWarning("onConfigurationChanged: "+isChangeReadMode);
            if (isChangeReadMode){//是否更改阅读方式
                isChangeReadMode = false;
                getHttpRead();
            }
            ((RelativeLayout.LayoutParams) mBuyBook.getLayoutParams()).setMargins(0, 0, (int) getResources().getDimension(R.dimen.space_40), 0);
            mReadBottomView.setLandscapeLayout(true);
            mReadSetupBottomView.updateLayout(true);
            mReadAutomaticBottomView.applyOrientation(true);
            mReadLightBottomView.updateLayoutParams(true);
            mTopDownRv.setNightMode(true);
            // In steep mode, when AppUtil allows it, the real screen height size[1] is used for
            // ads. If the size is null or does not have two values, onAdTypeChanged is skipped
            // entirely.
            if (ReadConfig.isSteepMode() && AppUtil.isAllowedNinth()) {
                int[] size = ReadUtil.getRealScreenSize(this);
                if (size != null&& size.length == 2 ) {
                    mTopDownRv.onAdTypeChanged(size[1]);
                }
            } else {
                mTopDownRv.onAdTypeChanged(ManhuarenApplication.getScreenHeight());
            }
            // Both orientations reset the bottom panel state to 0.
            showBottomState = 0;
            mReadSetupBottomView.syncHorizontalScreen(true);
            // Landscape always shows read mode 1, whatever the vertical mode setting is.
            mReadSetupBottomView.notifyReadModeChanged(1);
        } else if (getResources().getConfiguration().orientation == newConfig.ORIENTATION_PORTRAIT) {
            ((RelativeLayout.LayoutParams) mBuyBook.getLayoutParams()).setMargins(0, (int) getResources().getDimension(R.dimen.space_55), 0, 0);
            mReadBottomView.setLandscapeLayout(false);
            mReadSetupBottomView.updateLayout(false);
            mReadAutomaticBottomView.applyOrientation(false);
            mReadLightBottomView.updateLayoutParams(false);
            mTopDownRv.setNightMode(false);
            showBottomState = 0;
            if (ReadConfig.isSteepMode() && AppUtil.isAllowedNinth()) {
                int[] size = ReadUtil.getRealScreenSize(this);
                if (size != null&& size.length == 2 ) {
                    mTopDownRv.onAdTypeChanged(size[1]);
                }
            } else {
                mTopDownRv.onAdTypeChanged(ManhuarenApplication.getScreenHeight());
            }
            mReadSetupBottomView.syncHorizontalScreen(false);
            // Back in portrait the saved vertical mode is restored: 2 stays 2, and any other value
            // is shown as 1.
            if (ReadConfig.getVerticalReadMode() == 2) {
                mReadSetupBottomView.notifyReadModeChanged(2);
            } else {
                mReadSetupBottomView.notifyReadModeChanged(1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new NotchScreenManager().setDisplayInNotch(this);
        ReadUtil.setDarkStatusBar(this);
        mOrientationListener = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getRotation();
                // 仅在横屏方向发生变化时处理
                if (rotation != getRotation() && (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)) {
                    // The new rotation is stored before callChangeReadScreen, so repeated sensor
                    // events at the same rotation do not run it again.
                    setRotation(rotation);
                    callChangeReadScreen();
                }
            }
        };
        // The listener is enabled only if the device can report orientation. Otherwise it stays
        // disabled and onOrientationChanged never runs.
        if (mOrientationListener.canDetectOrientation()) {
            Logger.logDebug("Can detect orientation");
            mOrientationListener.enable();
        } else {
            Logger.logDebug("Cannot detect orientation");
            mOrientationListener.disable();
        }
    }

}
