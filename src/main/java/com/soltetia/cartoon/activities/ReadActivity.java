/*
 * Runs the comic reader screen. It takes the manga and chapter from the launching intent, fetches
 * chapter pages through MHRApiClient with a ReadChapterCallback, and shows them in one of four
 * readers: a web view for manga type 1, or else a left-right pager, a top-down recycler or a slice
 * reader. Pages of every loaded chapter share one list, readMangaEntities, which
 * addReadMangaEntities grows at the front or back, while initUpDownId keeps previousId and nextId
 * current (-6 unknown, -1 no earlier chapter, -2 no later one). Listener fields turn taps,
 * bottom-bar buttons, progress seeks and recommendation clicks into chapter jumps, panel
 * animations and the paid-chapter and reward-ad flows, and the public static get, set and call
 * methods expose private state to them and to other classes. initView loads the first chapter at
 * once unless horizontal read mode defers it to onConfigurationChanged; onPause saves the
 * position, and finishRead may ask to collect the manga before closing.
 */
package com.soltetia.cartoon.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.SystemBarStyle;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.brinotor.http.exception.HttpException;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.liuhai.NotchScreenManager;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.dialog.ComicSectionViewHolder;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdCommDetailBean;
import com.soltetia.cartoon.bean.AdstrategyBean;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.bean.GetAdStrategyBean;
import com.soltetia.cartoon.bean.GetMangaPromotionActivityBean;
import com.soltetia.cartoon.bean.GetRecommendBean;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.GetUpgradeInfoBean;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.bean.MHRImageInciseBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.bean.ReadingAdBean;
import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import com.soltetia.cartoon.common.dialog.ChargeUpdateDialog;
import com.soltetia.cartoon.common.dialog.ComicSectionDialog;
import com.soltetia.cartoon.common.dialog.PaySectionDialog;
import com.soltetia.cartoon.common.dialog.RewardVideoDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.dialog.UpdateNewAppDialog;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.impl.IAutomaticReadListener;
import com.soltetia.cartoon.common.impl.IReadACGChangeSectionListener;
import com.soltetia.cartoon.common.impl.IReadMangaCurrentListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.impl.IReadRecommendListener;
import com.soltetia.cartoon.common.read.ReadAnimUtil;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadSaveDataUtil;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.read.ACGReadWebView;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.LeftRightReadViewDescriptor;
import com.soltetia.cartoon.common.view.read.ReadAutomaticBottomView;
import com.soltetia.cartoon.common.view.read.ReadBottomInfoModule;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.ReadLightBottomView;
import com.soltetia.cartoon.common.view.read.ReadPreloadModel;
import com.soltetia.cartoon.common.view.read.ReadSetupBottomView;
import com.soltetia.cartoon.common.view.read.ReadTipModule;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.SliceReadViewDescriptor;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadViewDescriptor;
import com.soltetia.cartoon.common.view.read.custom.VerticalRecyclerView;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.entity.GetRecommendEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.manga.MangaSectionController;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.PaySectionController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.SectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import melsavex.com.yqadvertising_comm.GetAditemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 漫画阅读页面
 * <p>
 * Reader screen state. It holds one field per reading view (web, left-right, top-down, slice) plus
 * the bottom panels and dialogs layered over them. The
 * interstitial fields hold prev/next chapter data from the last app-read chapter response.
 */
public class ReadActivity extends BaseActivity {

    /**
     * Web-based reader used when mangaType is 1. Its visibility acts as the mode switch: VISIBLE
     * makes acgReadNoClick block the chapter buttons, while acgRead, onChangeSection and
     * showSimpleInfo treat INVISIBLE as native reading.
     */
    private ACGReadWebView mAcgReadWebView;

    /**
     * Created on the first showChargeDialog call and reused afterwards; only its title text
     * changes between uses.
     */
    private ChargeUpdateDialog mChargeUpdateDialog;

    /**
     * 左右，上下滑动读法
     */
    //左右翻页阅读漫画书
    /**漫画页部分*/
    private LeftRightReadView mLeftRightRv;

    /**
     * normal verticalRecycler
     */
    private TopDownRecyclerReadView mTopDownRv;

    //分割单页阅读漫画书
    private SliceReadView mSliceReadView;

    //listview滑动阅读漫画书
    private VerticalRecyclerView mRecyclerView;

    /**
     * Created in onCreate and enabled only if the device can report orientation. It updates
     * mRotation for the two landscape rotations and is disabled again in onDestroy.
     */
    private OrientationEventListener mOrientationListener; // 屏幕方向改变监听器

    //模块顶部布局
    /**
     * UI
     */
    //顶部状态栏
    private View mReadTopView;

    //模块底部布局
    /**阅读底部*/
    private ReadBottomView mReadBottomView; //底部布局

    //灯光调节条
    private ReadLightBottomView mReadLightBottomView; //底部日夜间模式布局

    /**
     * Besides its buttons, this view remembers whether the current chapter is vertical manga.
     * initCurrentView compares that flag with each newly shown page to decide whether to switch
     * readers.
     */
    private ReadSetupBottomView mReadSetupBottomView; //底部设置布局

    /**
     * Container of the setup panel. goneAllBottom checks its visibility and slides it out to the
     * right in horizontal screen mode, or to the bottom otherwise.
     */
    private View mReadSetupBottomVi; //底部设置布局点击取消barh和主界面的监听View

    // tip
    private ReadTipModule mReadTipModule; //阅读提示布局

    /**
     * Hidden in onPause and onStop. showSimpleInfo refreshes it only while the web reader is
     * INVISIBLE, so it is never refreshed over a visible web view.
     */
    private ReadBottomInfoModule mReadBottomInfoModule; //漫画底部信息布局

    //阅读时底部的自动阅读的布局
    //自动阅读页面
    /**得到自动阅读底部信息*/
    private ReadAutomaticBottomView mReadAutomaticBottomView; //阅读自动阅读布局

    /**
     * Shows the section name and title separated by two spaces. Its tag carries the manga name,
     * which the section dialog reads, and hideToShowDialog uses the view only as a handler for a
     * delayed post.
     */
    private TextView mTitleTv; //顶部标题

    private TextView mRightTv;

    /**
     * Download button (iv_right2). btnOnClickListener opens DownloadActivity with the manga id
     * and, when a page is loaded, its title.
     */
    private ImageView mRightIv2;

    /**
     * More button (iv_right). btnOnClickListener reports the current manga and section through
     * ReportUtil.
     */
    private ImageView mRightIv;

    /**
     * Back button (iv_left). Its click goes through finishRead, so the collect prompt can appear
     * before the screen closes.
     */
    private ImageView mLeftIv;

    /**
     * Info bar at the bottom of the reader. changeReadScreen and onResume change its margins so it
     * clears the navigation bar.
     */
    private LinearLayout mLlShowInfo; //漫画信息View

    /**
     * Promotion image filled by getMangaH5Config. GONE means there is no promotion. INVISIBLE
     * means a promotion exists but the menus are hidden, and it is the only state showAllBottom
     * turns back to VISIBLE. The tag holds the promotion bean opened on click.
     */
    private SimpleDraweeView mBuyBook; //悬浮书籍

    /*蒙版阅读目录*/
    private ComicSectionDialog mDetailSectionDialog;

    /**
     * Read from the mangaIsOver intent extra, with 0 as default, and handed to the section dialog
     * together with the manga name.
     */
    private int mangaIsOver;

    /*网络判断*/
    /**
     * no net，continue to read complete dialog prompt
     */
    private SimpleDialog mIsNetworkDialog;

    /**
     * Becomes true when the user picks the skip button of the network dialog and a downloaded
     * fallback section exists. While it is true, isNetwork jumps to the fallback without showing
     * the dialog again. Either dialog button first resets it to false.
     */
    private boolean isNetworkDialog = false;

    /**
     * Loading overlay. Its tag is 1 while shown or after being hidden, and null while fading out,
     * which lets dismissBeginLoad ignore a second call during the fade.
     */
    private View mBeginLoadVi;

    /**
     * Receives the animation frames from beginLoadImage, one every 100 ms, in startBeginLoad.
     */
    private View mBeginLoadIv;

    /**
     * Fake progress that beginRunnable drives from 1 up to 89; it never reaches the end on its
     * own.
     */
    private ProgressBar mBeginLoadPb;

    /**
     * 广告
     */
    private GetAdStrategyBean mAdStrategyBean;

    /**
     * Built once in showRewardDialog with its play, cancel and hide callbacks, then reused with
     * the current strategy on each showing.
     */
    private RewardVideoDialog mRewardVideoDialog;

    /**
     * Created lazily in showReadAd. nextSectionShow and the reward dialog callbacks are only
     * reached after that, so they use it without a null check. Released in onDestroy.
     */
    private RewardVideoManager mRewardVideoManager;

    /**
     * Four placeholder frames for the begin-load view. beginLoadIndex must stay within 0..3 to
     * index this array.
     */
    //预加载时动画背景 组
    private final Integer[] beginLoadImage = {R.mipmap.l1001, R.mipmap.l1002, R.mipmap.l1003, R.mipmap.l1004};

    //预加载时动画背景 当前组id
    private int beginLoadIndex = 0;

    /**
     * 预加载
     */
    private boolean isLoadMangaSection;

    /**
     * True while the loading overlay animates. startBeginLoad keeps rescheduling itself while it
     * stays true, and goneBeginLoad clears it to end the frame loop.
     */
    private boolean isStartBeginLoad;

    //保存当前阅读对象的key
    private final String SAVE_CURRENT_READMANGAENTITY = "saveCurrentReadMangaEntity";

    //非WiFi网络下的预加载深度
    private final int NET_PRELOAD_NUM = 10;

    //WiFi网络下的预加载深度
    private final int WIFI_PRELOAD_NUM = 20;

    //开始加载进度条的刷新间隔
    private final int BEGIN_LOAD_PROGRESS_SPACER = 50;

    /**
     * Unlike the constants above, these two are not final. They can be reassigned after
     * construction.
     */
    // 最上侧，最下侧切片修复变量
    private int TOP_BOTTOM_INCISE_DISTANCE = 800;

    /**
     * addCutTopDown overwrites this with a quarter of the current slice step. A leftover strip
     * shorter than this value is merged into the previous slice instead of becoming its own.
     */
    private int TOP_BOTTOM_INCISE_RESTE = 200;

    //打开漫画信息
    /**
     * 漫画请求数据
     */
    /**漫画列表*/
    private ArrayList<ReadMangaEntity> readMangaEntities;

    /**
     * reading the content being read
     */
    private ReadMangaEntity currentReadMangaEntity;

    /**
     * 当前阅读位置的章节对象
     */
    private MangaSectionBean currentMangaSection;

    /**付费章节对话*/
    private PaySectionDialog paySectionDialog;

    /**
     * Chapter that loadSection jumps to instead of nextId when episode filtering is on: a positive
     * value replaces the target, and -2 stops with a no-section toast. realPreChapter plays the
     * same role backward, with -1 as the stop value.
     */
    private int realNextChapter;

    //上一话和下一话的实际id
    private int realPreChapter;

    /**
     * 记录屏幕旋转的角度
     */
    private int mRotation;

    /**
     * 预加载的章节书籍
     * 1.上一话
     * 2.下一话
     */
    private SparseArray<String> cacheSections = new SparseArray<>();

    /**
     * 预加载的本机存放书籍的域名
     *
     */
    private SparseArray<String> cacheHosts = new SparseArray<>();

    /**
     * The value 1 selects the web reader in getHttpRead and loadAcgRead; any other value uses the
     * native readers. It comes from the intent, else from the sectionFlags cache, else 0, and
     * getSection overwrites it whenever sections arrive.
     */
    private int mangaType = 0;

    /**
     * Public and mutable, so code outside this class can set it.
     */
    //是否显示了18x
    public boolean isShowed18X = false;

    /**
     * Set false in init when the activity is rebuilt from saved state. The next getHttpRead then
     * resumes from the restored currentReadMangaEntity instead of the intent, and sets this back
     * to true.
     */
    private boolean isCreate = true;

    //上一节Id
    /**
     * 上一话、下一话的章节id
     */
    private int previousId = -6;

    //下一节Id
    private int nextId = -6;

    /**
     * Passed to RewardVideoManager.setRewardAdData together with the manga id when a reward video
     * is offered. Stays -1 unless setReadNextId changes it.
     */
    private int mReadNextId = -1;

    /*漫画ID*/
    //漫画Id
    private int mangaId = -1;

    /*第一次加载的漫画ID*/
    int firstSectionId = -1;

    /*第一次加载的时间*/
    long firstSectionTime = 0;

    /*最近加载的章节ID，ReadChapterCallback换章时更新*/
    int currentSectionId = -1;

    /**
     * Set true from the setup panel's gesture option through setLeftRightClick.
     */
    private Boolean isLeftRightClick = false;

    //底部弹层显示状态：0隐藏、1设置
    /**
     * 底部显示状态，2 为自动阅读
     */
    private int showBottomState = 0;

    /**
     * 更改阅读方式
     */
    private boolean isChangeReadMode = false; //是否是切换阅读模式

    /**
     * Flags from the latest chapter response. LoadSection.run tests readNextIsWai for a forward
     * load and readPreIsWai for a backward one. For an offline target, loadSection sets
     * oldSectionId to the target id while either flag is set.
     */
    private boolean readNextIsWai;

    private boolean readPreIsWai;

    //是否记录了阅读行为
    //用于判断是否阅读过
    //是否保存阅读记录
    private boolean isRecordRead = false;

    /**
     * 是否wap错误页面
     */
    //菜单是否已被隐藏
    private boolean isGone = false;

    /**
     * Interstitial recommendations keyed by manga id. The map is rebuilt whenever a recommendation
     * response lists interstitials, saved under the interstitialManga_recommend cache key, and
     * null before that. finishRead updates the entry for the current manga and saves the map
     * again.
     */
    private HashMap<Integer, InterstitialMangaBean> interstitialMangaBean;

    /**
     * Copied from a chapter response built with iAppRead true in getReadMangaEntities. The RESET
     * recommendation action moves these interstitial values into the live previous and next
     * fields.
     */
    private boolean interstitialPreIsWai;

    private boolean interstitialNextIsWai;

    /**
     * 是否是WIFI状态下
     */
    private boolean isNetShow = true;

    /**
     * 是否加载的是本机漫画
     */
    //是否为本地漫画
    private boolean isLoaclManga = false;

    /**
     * Starts at the same -6 "unknown" value as previousId and nextId, and is filled from the
     * interstitial chapter response.
     */
    private int interstitialRealPre = -6;

    private int interstitialRealNext = -6;

    /**
     * is loadTopDown interstitial
     */
    private boolean isLoadTopDownInterstitial = false; //标记广告图是否展示

    /**
     * Set once the left-right reader starts loading an interstitial manga, so onInterstitialShown
     * loads it only once. Cleared when the read mode switches to left-right; RESET records a
     * dislike while it is set.
     */
    private boolean isLoadLeftRightInterstitial = false; //标记广告图是否展示

    /**
     * 是否已经记录了不喜欢的漫画
     */
    //用于判断是否点击不感兴趣
    /**
     * is record dislike
     */
    private boolean isRecordDislike = false;

    private int interstitialPreviousId = -6;

    private int interstitialNextId = -6;

    /**true:会员  false：非会员*/
    private boolean isVip;

    /**
     * Filled by getAdstrategy. setVip removes an ad slot only when this flag is 1 at the moment it
     * runs.
     */
    private int isVipRemoveAdAfterLastPage; //VIP会员免完读漫画后插屏广告(1==免，0==不免)

    private int isVipRemoveAdRecommend; //VIP会员免完读漫画后推荐漫画(1==免，0==不免)

    /**
     * Handles the auto-read panel. Quitting stops top-down auto scrolling, slides the panel away,
     * resets showBottomState and lets the screen sleep again. A progress change restarts scrolling
     * at the new speed, but only while auto-read is already on.
     */
    ReadAutomaticBottomView.ReadAutoOnClickListener autoOnClickListener = new ReadAutomaticBottomView.ReadAutoOnClickListener() {

        @Override
        public void onAutoAction(ReadAutoMode readAutoMode, int progress) {
            switch (readAutoMode) {
                case AUTOMATIC_QUIT:
                    // getRecyclerVisibility() == 0 is View.VISIBLE, so this path only touches the
                    // top-down reader when it is the one shown.
                    if (ReadActivity.getTopDownRv(ReadActivity.this).getRecyclerVisibility() == 0) {
                        if (ReadActivity.getTopDownRv(ReadActivity.this).isAutoRead()) {
                            ReadActivity.getTopDownRv(ReadActivity.this).setAutoRead(false);
                        }
                    }
                    ReadAnimUtil.slideOutAndHide(ReadActivity.getReadAutomaticBottomView(ReadActivity.this), ReadAnimUtil.AnimLocation.BOTTOM);
                    ReadActivity.setShowBottomState(ReadActivity.this, 0);
                    // Undoes the keep-screen-on flag added when auto-read started in
                    // onSetupModeClick.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;
                case AUTOMATIC_PROGRESS:
                    if (ReadActivity.getTopDownRv(ReadActivity.this).isAutoRead()) {
                        ReadActivity.getTopDownRv(ReadActivity.this).startAutoRead(progress);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set in onPause and cleared in onResume. onConfigurationChanged returns early while it is
     * true.
     */
    private boolean isPause = false; //是否暂停

    /**
     * 执行加载进度监听
     */
    IBeginLoadListener beginLoadListener = new IBeginLoadListener() {

        @Override
        public void onBeginLoad() {
            // Each reader calls this when it has content to show. dismissBeginLoad fades the
            // overlay once and ignores repeat calls, however many readers report.
            ReadActivity.callDismissBeginLoad(ReadActivity.this);
        }
    };

    /**
     * 自动阅读
     */
    IAutomaticReadListener automaticReadListener = new IAutomaticReadListener() {

        @Override
        public void onAutoTimeChanged(int progress) {
            // Speed changes from the bottom bar only matter while auto-read runs; otherwise the
            // new progress is ignored.
            if (ReadActivity.getTopDownRv(ReadActivity.this).isAutoRead()) {
                ReadActivity.getTopDownRv(ReadActivity.this).startAutoRead(progress);
            }

        }
    };

    /**
     * 滑动底部监听
     */
    IReadRecommendListener readRecommendListener = new IReadRecommendListener() {

        @Override
        public void onRecommendClick(ClickType clickType, int mangaId) {
            // Actions from the end-of-chapter recommendation area of the readers.
            switch (clickType) {
                case MANGA:
                    // A valid recommendation opens its detail page and this reader finishes; an id
                    // of -1 does nothing.
                    if (mangaId != -1) {
                        Intent intent = new Intent(ReadActivity.this, DetailActivity.class);
                        intent.putExtra("mangaId", mangaId);
                        startActivity(intent);
                        finish();

                    }
                    break;
                case COMMENT:
                    ReadActivity.this.onComment();
                    break;
                case BACK:
                    // Back from the recommendation area takes the same path as the back button,
                    // including the collect prompt.
                    ReadActivity.callFinishRead(ReadActivity.this);
                    break;
                case SHARE:
                    ReadActivity.this.onShare();
                    break;
                case RESET:
                    // RESET adopts the interstitial manga shown in the left-right reader. The
                    // manga id (when not -1) and the previous/next links come from the
                    // interstitial fields, and the shared page list is replaced by the reader's
                    // extra pages.
                    if (mangaId != -1) {
                        ReadActivity.setMangaId(ReadActivity.this, mangaId);
                    }
                    ReadActivity.setPreviousId(ReadActivity.this, ReadActivity.getInterstitialPreviousId(ReadActivity.this));
                    ReadActivity.setNextId(ReadActivity.this, ReadActivity.getInterstitialNextId(ReadActivity.this));
                    ReadActivity.setReadPreIsWai(ReadActivity.this, ReadActivity.getInterstitialPreIsWai(ReadActivity.this));
                    ReadActivity.setRealPreChapter(ReadActivity.this, ReadActivity.getInterstitialRealPre(ReadActivity.this));
                    ReadActivity.setReadNextIsWai(ReadActivity.this, ReadActivity.getInterstitialNextIsWai(ReadActivity.this));
                    ReadActivity.setRealNextChapter(ReadActivity.this, ReadActivity.getInterstitialRealNext(ReadActivity.this));
                    LeftRightReadViewDescriptor descriptor = ReadActivity.getLeftRightRv(ReadActivity.this).getDescriptor();
                    // The shared list is cleared and refilled in place, so every holder of this
                    // list reference sees the interstitial pages.
                    ReadActivity.getReadMangaEntities2(ReadActivity.this).clear();
                    ReadActivity.getReadMangaEntities2(ReadActivity.this).addAll(descriptor.getExtraPages());
                    // If the left-right interstitial had been loaded, RESET also sets
                    // isRecordDislike, which finishRead acts on.
                    if (ReadActivity.getIsLoadLeftRightInterstitial(ReadActivity.this)) {
                        ReadActivity.setIsRecordDislike(ReadActivity.this, true);
                    }
                    break;
            }
        }
    };

    /**
     * 底部模块的监听
     */
    ReadBottomView.IReadBottomListener readBottomListener = new ReadBottomView.IReadBottomListener() {

        @Override
        public void onModeClick(ReadBottomView.ReadBottomMode bottomMode) {
            // Buttons of the bottom bar.
            switch (bottomMode) {
                case COMMENT:
                    ReadActivity.this.onComment();
                    ClickRecordUtil.trackReadCommentClick(ReadActivity.this);
                    break;
                case SETUP:
                    // State 1 means the setup panel is open. The main bars slide away before the
                    // panel container is made visible and slid in.
                    ReadActivity.setShowBottomState(ReadActivity.this, 1);
                    ReadAnimUtil.slideOutAndHide(ReadActivity.getReadBottomView(ReadActivity.this), ReadAnimUtil.AnimLocation.BOTTOM);
                    ReadAnimUtil.slideOutAndHide(ReadActivity.getReadTopView(ReadActivity.this), ReadAnimUtil.AnimLocation.TOP);
                    ReadActivity.getReadSetupBottomVi(ReadActivity.this).setVisibility(View.VISIBLE);
                    ReadAnimUtil.slideIn(ReadActivity.getReadSetupBottomVi(ReadActivity.this), ReadAnimUtil.AnimLocation.BOTTOM);
                    break;
                case SECTION:
                    // Auto-read is stopped before the chapter list opens, and the bottom bar's
                    // mode icon is reset to match.
                    if (ReadActivity.getTopDownRv(ReadActivity.this).isAutoRead()) {
                        ReadActivity.getTopDownRv(ReadActivity.this).setAutoRead(false);
                        ReadActivity.getReadBottomView(ReadActivity.this).onModeChanged(false);
                    }
                    ReadActivity.callInitDetailSection(ReadActivity.this);
                    // The title view's tag is the manga name set in initCurrentView.
                    ReadActivity.getDetailSectionDialog(ReadActivity.this).setMangaInfo(
                            StringUtils.objectToString(ReadActivity.getTitleTv(ReadActivity.this).getTag()),
                            ReadActivity.getMangaIsOver(ReadActivity.this));
                    ReadActivity.getDetailSectionDialog(ReadActivity.this).setShowType(0);
                    ReadActivity.getDetailSectionDialog(ReadActivity.this).setSectionViewClick(new ComicSectionViewHolder.SectionViewClick() {
                        @Override
                        public void onSectionClick(MangaSectionEntity entity, int position, int oldSectionId) {

                        }

                        @Override
                        public void onSectionAction(MangaSectionEntity entity, int position, int oldSectionId) {
                            // Night mode is read only when the setup view exists; otherwise false
                            // is passed.
                            boolean isNightMode = ReadActivity.getReadSetupBottomView(ReadActivity.this) != null ? ReadConfig.isShowNightMode() : false;
                            if (ReadActivity.getCurrentReadMangaEntity(ReadActivity.this) != null)
                                entity.setMangaName(ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaName());
                            // checkAccessRewardAd decides whether the chosen chapter opens now,
                            // after a reward ad, or only after login. onSectionReady fires once
                            // access is granted.
                            MangaSectionClickController.checkAccessRewardAd(ReadActivity.this, isNightMode, ReadActivity.getMangaId(ReadActivity.this), entity,
                                    new MangaSectionClickController.RewardAdSectionListener() {

                                        @Override
                                        public void onRewardAdDismissed() {

                                        }

                                        @Override
                                        public void onRewardAdFinished() {

                                        }

                                        @Override
                                        public void onSectionReady(MangaSectionEntity entity) {
                                            // The readers are emptied and both links reset to -6
                                            // before loading, so the chosen chapter starts a fresh
                                            // list instead of joining the old one.
                                            ReadActivity.callResetSection(ReadActivity.this);
                                            ReadActivity.callClearReadManga(ReadActivity.this);

                                            // loadAcgRead handles web-reader manga. For other
                                            // manga, the chapter is fetched with the true
                                            // direction flag into the emptied list.
                                            if (!ReadActivity.this.loadAcgRead(ReadActivity.getDetailSectionDialog(ReadActivity.this).getMangaId(), entity.getSectionId())) {
                                                //获取章节图片
                                                ReadActivity.callGetHttpRead(ReadActivity.this, ReadActivity.getDetailSectionDialog(ReadActivity.this).getMangaId(), entity.getSectionId(), true);
                                            }
                                            ReadActivity.getDetailSectionDialog(ReadActivity.this).dismiss();
                                            if (ReadActivity.getCurrentReadMangaEntity(ReadActivity.this) != null) {
                                                ClickRecordUtil.trackReadSectionClick(ReadActivity.this);
                                            }
                                            // clickInProgress is cleared both on success and on
                                            // dismiss, so the next chapter tap is accepted.
                                            MangaSectionClickController.clickInProgress = false;
                                        }

                                        @Override
                                        public void onDismiss() {
                                            MangaSectionClickController.clickInProgress = false;
                                        }
                                    }, ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));
                        }
                    });

                    ReadActivity.callShowSectionDialog(ReadActivity.this);
                    ClickRecordUtil.trackReadSectionClick(ReadActivity.this);
                    break;
                case LIGHT:
                    // The light panel is first hidden, then made visible with a slide from the
                    // right when getNightMode is true, else from the bottom. The bottom bar slides
                    // away afterwards.
                    ReadAnimUtil.slideOutAndHide(ReadActivity.getReadLightBottomView(ReadActivity.this), ReadAnimUtil.AnimLocation.BOTTOM);
                    ReadActivity.getReadLightBottomView(ReadActivity.this).setNightModeIcon(ReadConfig.isShowNightMode());
                    ReadActivity.getReadLightBottomView(ReadActivity.this).setVisibility(View.VISIBLE);
                    if (ReadActivity.getReadLightBottomView(ReadActivity.this).getNightMode()) {
                        ReadAnimUtil.slideIn(ReadActivity.getReadLightBottomView(ReadActivity.this), ReadAnimUtil.AnimLocation.RIGHT);
                    } else {
                        ReadAnimUtil.slideIn(ReadActivity.getReadLightBottomView(ReadActivity.this), ReadAnimUtil.AnimLocation.BOTTOM);
                    }
                    ReadAnimUtil.slideOutAndHide(ReadActivity.getReadBottomView(ReadActivity.this), ReadAnimUtil.AnimLocation.BOTTOM);
                    break;
                case LEFT_SECTION:
                    // Chapter buttons only show a toast while the web reader is visible.
                    if (ReadActivity.callAcgReadNoClick(ReadActivity.this)) {
                        break;
                    }
                    // -1 means there is no earlier chapter. If the user is not on the first page
                    // yet, the reader jumps there; otherwise a first-chapter toast appears.
                    if (ReadActivity.getPreviousId(ReadActivity.this) == -1) {
                        if (ReadActivity.getReadBottomView(ReadActivity.this).getProgress() > 0) {
                            if (ReadActivity.getTopDownRv(ReadActivity.this).getRecyclerVisibility() == 0) {
                                // Top-down positions are one higher than list indexes, as in
                                // readProgressListener, so position 1 is the first page.
                                ReadActivity.getTopDownRv(ReadActivity.this).scrollAndNotify(1);
                            } else if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                                ReadActivity.getLeftRightRv(ReadActivity.this).setCurrentProgressItem(0);
                            } else if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                                ReadActivity.callSetSliceCurrent(ReadActivity.this, 0, 0);
                            }
                        } else {
                            showToast(getString(R.string.str_first_section));
                        }
                    } else if (ReadActivity.getIsLoadMangaSection(ReadActivity.this)) {
                        showToast(getString(R.string.str_section_load));
                    } else if (ReadActivity.getPreviousId(ReadActivity.this) > 0) {
                        // The id is read into a local before callResetSection runs, so the
                        // request uses the value seen at tap time.
                        int previousId = ReadActivity.getPreviousId(ReadActivity.this);
                        ReadActivity.callResetSection(ReadActivity.this);
                        if (ReadActivity.this.loadAcgRead(ReadActivity.getMangaId(ReadActivity.this), previousId)) {
                            break;
                        }
                        // The first page's manga id is used because the list may already hold
                        // another manga, such as an interstitial. clearReadManga must run only
                        // after that id has been read.
                        if (ReadActivity.getReadMangaEntities2(ReadActivity.this) != null && ReadActivity.getReadMangaEntities2(ReadActivity.this).size() > 0) {
                            ReadMangaEntity firstEntity = ReadActivity.getReadMangaEntities2(ReadActivity.this).get(0);
                            ReadActivity.callClearReadManga(ReadActivity.this);
                            ReadActivity.callGetHttpRead(ReadActivity.this, firstEntity.getMangaId(), previousId, true);
                        } else {
                            ReadActivity.callGetHttpRead(ReadActivity.this, ReadActivity.getMangaId(ReadActivity.this), previousId, true);
                        }

                    }
                    break;
                case RIGHT_SECTION:
                    if (ReadActivity.callAcgReadNoClick(ReadActivity.this)) {
                        break;
                    }
                    // -2 means there is no later chapter. The end toast shows only once both the
                    // shown page and the list position are at their maximum; otherwise the reader
                    // jumps to the last page.
                    if (ReadActivity.getNextId(ReadActivity.this) == -2) {
                        if (ReadActivity.getReadBottomView(ReadActivity.this).getShowProgress() >= ReadActivity.getReadBottomView(ReadActivity.this).getShowMax() && ReadActivity.getReadBottomView(ReadActivity.this).getShowMaxProgress() >= ReadActivity.getReadMangaEntities2(ReadActivity.this).size() - 1) {
                            showToast(getString(R.string.str_last_section));
                        } else {
                            if (ReadActivity.getTopDownRv(ReadActivity.this).getRecyclerVisibility() == 0) {
                                ReadActivity.getTopDownRv(ReadActivity.this).scrollAndNotify(ReadActivity.getReadMangaEntities2(ReadActivity.this).size() - 1);
                            } else if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                                ReadActivity.getLeftRightRv(ReadActivity.this).setCurrentProgressItem(ReadActivity.getReadMangaEntities2(ReadActivity.this).size() - 1);
                            } else if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                                ReadActivity.callSetSliceCurrentProgress(ReadActivity.this, ReadActivity.getReadBottomView(ReadActivity.this).getShowMax());
                            }
                        }
                    } else if (ReadActivity.getIsLoadMangaSection(ReadActivity.this)) {
                        showToast(getString(R.string.str_section_load));
                    } else if (ReadActivity.getNextId(ReadActivity.this) > 0) {
                        // Captured before callResetSection, which sets nextId back to -6.
                        int nextId = ReadActivity.getNextId(ReadActivity.this);
                        ReadActivity.callResetSection(ReadActivity.this);
                        if (ReadActivity.this.loadAcgRead(ReadActivity.getMangaId(ReadActivity.this), nextId)) {
                            break;
                        }
                        // The last page's manga id is used, mirroring the previous-chapter branch.
                        if (ReadActivity.getReadMangaEntities2(ReadActivity.this) != null && ReadActivity.getReadMangaEntities2(ReadActivity.this).size() > 0) {
                            ReadMangaEntity lastEntity = ReadActivity.getReadMangaEntities2(ReadActivity.this).get(ReadActivity.getReadMangaEntities2(ReadActivity.this).size() - 1);
                            ReadActivity.callClearReadManga(ReadActivity.this);
                            ReadActivity.callGetHttpRead(ReadActivity.this, lastEntity.getMangaId(), nextId, true);
                        } else {
                            ReadActivity.callGetHttpRead(ReadActivity.this, ReadActivity.getMangaId(ReadActivity.this), nextId, true);
                        }
                    }
                    break;
            }
        }

    };

    /**
     * 滑动底部监听
     */
    /**
     * 底部进度条跳转
     */
    ReadBottomView.IReadProgressListener readProgressListener = new ReadBottomView.IReadProgressListener() {

        // The target index is progress plus max. The top-down reader adds one for its position
        // offset, and the slice reader receives max alone as a page number.
        @Override
        public void onProgressChanged(int progress, int max) {
            if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                ReadActivity.getLeftRightRv(ReadActivity.this).setCurrentProgressItem(progress + max);
            } else if (ReadActivity.getTopDownRv(ReadActivity.this).getRecyclerVisibility() == 0) {
                ReadActivity.getTopDownRv(ReadActivity.this).scrollAndNotify(progress + max + 1);
            } else if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                ReadActivity.callSetSliceCurrentProgress(ReadActivity.this, max);
            }
        }
    };

    /**
     * 滑动大的点击控件监听
     */
    IReadMangaTouchListener mangeTouchListener = new IReadMangaTouchListener() {

        // Taps from every reader arrive here. A plain tap hides visible menus, a centre tap shows
        // them again, and side taps page within the visible reader.
        @Override
        public void onTouchType(ReadMangaTouch readMangaTouch) {
            switch (readMangaTouch) {
                case TOUCH:
                    if (!ReadActivity.getIsGone(ReadActivity.this)) {
                        ReadActivity.runGoneBottom(ReadActivity.this);
                    }
                    break;
                case TOUCH_CENTER:
                    if (ReadActivity.getIsGone(ReadActivity.this)) {
                        // The centre tap is ignored while the top bar has an animation whose fill
                        // is disabled.
                        if (ReadActivity.getReadTopView(ReadActivity.this).getAnimation() == null || ReadActivity.getReadTopView(ReadActivity.this).getAnimation().isFillEnabled()) {
                            ReadActivity.callShowBottom(ReadActivity.this);
                        }
                    }
                    break;
                case TOUCH_LEFT:
                    if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                        ReadActivity.getLeftRightRv(ReadActivity.this).goToPrevious();
                    } else if (ReadActivity.getTopDownRv(ReadActivity.this).getRecyclerVisibility() == 0) {
                        ReadActivity.getTopDownRv(ReadActivity.this).pageUp();
                    } else if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                        // In the slice reader a side tap turns no page here; it only fetches the
                        // neighbouring chapter, using the manga id of the current slice.
                        if (ReadActivity.getIsLoadMangaSection(ReadActivity.this)) {
                            showToast(getString(R.string.str_section_load));
                        } else if (ReadActivity.getPreviousId(ReadActivity.this) > 0) {
                            // isIndexOutOfRange returns true when the index lies inside the list,
                            // so this condition guards the get below.
                            if (ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getEntities() != null && ReadActivity.isIndexOutOfRange(ReadActivity.this, ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex(), ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getEntities().size())) {
                                int mangaId = ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getEntities().get(ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex()).getMangaId();
                                if (!ReadActivity.this.loadAcgRead(mangaId, ReadActivity.getPreviousId(ReadActivity.this))) {
                                    // The false flag marks a backward load, unlike the true flag
                                    // in the next-chapter branch.
                                    ReadActivity.callGetHttpRead(ReadActivity.this, mangaId, ReadActivity.getPreviousId(ReadActivity.this), false);
                                    break;
                                }

                            }
                        } else if (ReadActivity.getPreviousId(ReadActivity.this) == -1) {
                            showToast(getString(R.string.str_first_section));
                        }
                    }

                    break;
                case TOUCH_RIGHT:
                    if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                        ReadActivity.getLeftRightRv(ReadActivity.this).goToNext();
                    } else if (ReadActivity.getTopDownRv(ReadActivity.this).getRecyclerVisibility() == 0) {
                        ReadActivity.getTopDownRv(ReadActivity.this).pageDown();
                    } else if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                        if (ReadActivity.getIsLoadMangaSection(ReadActivity.this)) {
                            showToast(getString(R.string.str_section_load));
                        } else if (ReadActivity.getNextId(ReadActivity.this) > 0) {
                            if (ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getEntities() != null && ReadActivity.isIndexOutOfRange(ReadActivity.this, ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex(), ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getEntities().size())) {
                                int mangaId = ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getEntities().get(ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex()).getMangaId();
                                if (!ReadActivity.this.loadAcgRead(mangaId, ReadActivity.getNextId(ReadActivity.this))) {
                                    ReadActivity.callGetHttpRead(ReadActivity.this, mangaId, ReadActivity.getNextId(ReadActivity.this), true);
                                    break;
                                } else {
                                    break;
                                }

                            }
                        } else if (ReadActivity.getNextId(ReadActivity.this) == -2) {
                            showToast(getString(R.string.str_last_section));
                        }
                    }
                    break;
            }
        }

        /**
         * 打开涂鸦页
         * @param readMangaEntity
         */
        @Override
        public void onTouchManga(ReadMangaEntity readMangaEntity) {
            // The entity is passed as Serializable, so ReadMangaEntity must implement Serializable
            // for the cast to succeed.
            if (readMangaEntity != null) {
                Intent intent = new Intent(ReadActivity.this, ScrawlActivity.class);
                intent.putExtra("obj_readMangaEntity", (Serializable) readMangaEntity);
                startActivity(intent);
            }
        }
    };

    /**
     * WebView当前页数以及总页数的number监听，以及第一话预加载下一话的完毕的监听
     */
    IReadMangaCurrentListener mangaCurrentListener = new IReadMangaCurrentListener() {

        @Override
        public void onInterstitialShown(final InterstitialMangaBean interstitialMangaBean, boolean isUp) {
            // The left-right reader reports an interstitial with isUp false; it loads that manga
            // without clearing the current pages or changing mangaId. The top-down reader reports
            // isUp true; it switches mangaId and starts a fresh list. Each path runs once per
            // guard flag, and the section comes from the user's history for that manga when one
            // exists.
            if (!isUp && !ReadActivity.getIsLoadLeftRightInterstitial(ReadActivity.this) && ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                ReadActivity.setLoadLeftRightInterstitial(ReadActivity.this, true);
                ReadActivity.getTopDownRv(ReadActivity.this).setInterstitialBean(null);
                // Progress in the current manga is saved before the other manga is loaded.
                ReadActivity.callSaveReadHistory(ReadActivity.this);
                int mangaId = interstitialMangaBean.getMangaId();
                ReadhistoryInfoEntity readhistoryInfoEntity = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), mangaId);
                int sectionId = interstitialMangaBean.getMangaSectionId();
                if (readhistoryInfoEntity != null) {
                    sectionId = readhistoryInfoEntity.getSectionId();
                }
                // The five-argument form passes true both as the direction flag and as the final
                // ReadChapterCallback flag.
                ReadActivity.callGetHttpRead(ReadActivity.this, mangaId, sectionId, true, true);
            } else if (isUp && !ReadActivity.getIsLoadTopDownInterstitial(ReadActivity.this) && ReadActivity.getTopDownRv(ReadActivity.this).getRecyclerVisibility() == 0) {
                ReadActivity.getTopDownRv(ReadActivity.this).setInterstitialBean(null);
                ReadActivity.setLoadTopDownInterstitial(ReadActivity.this, true);
                ReadActivity.callSaveReadHistory(ReadActivity.this);
                ReadActivity.setMangaId(ReadActivity.this, interstitialMangaBean.getMangaId());

                ReadhistoryInfoEntity readhistoryInfoEntity = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), ReadActivity.getMangaId(ReadActivity.this));
                int sectionId = interstitialMangaBean.getMangaSectionId();
                if (readhistoryInfoEntity != null) {
                    sectionId = readhistoryInfoEntity.getSectionId();
                }
                // Reset and clear run after the history lookup, so the new manga starts from an
                // empty list.
                ReadActivity.callResetSection(ReadActivity.this);
                ReadActivity.callClearReadManga(ReadActivity.this);
                ReadActivity.callGetHttpRead(ReadActivity.this, interstitialMangaBean.getMangaId(), sectionId, true);
            }
        }

        @Override
        public void onCurrentMangaChanged(ReadMangaEntity currentManga) {
            // Null events are ignored; otherwise reaching the first item may load the previous
            // chapter through onFirstItem.
            if (currentManga == null) {
                return;
            }
            ReadActivity.this.onFirstItem(currentManga);

        }

        @Override
        public void onCurrentMangaLoaded(final ReadMangaEntity currentManga) {
            // The bottom bar and title follow the page that just loaded. Preloading restarts two
            // pages ahead when this chapter is not fully preloaded yet.
            if (currentManga != null) {
                ReadActivity.getReadBottomView(ReadActivity.this).setProgress(currentManga);
                ReadActivity.callInitCurrentView(ReadActivity.this, currentManga);
                // Example: a 30-page chapter (appReadCount 30) with secondary progress 12 gives 12
                // < 29, so preloading restarts from the bottom progress plus 2.
                if (currentManga.getSecondaryProgress() < currentManga.getAppReadCount() - 1) {
                    ReadPreloadModel.stopPreload();
                    ReadPreloadModel.startPreload(ReadActivity.getReadMangaEntities2(ReadActivity.this), ReadActivity.getReadBottomView(ReadActivity.this).getProgress() + 2);
                    ReadPreloadModel.setListener(new ReadPreloadModel.ReadPreloadListener() {
                        @Override
                        public void onPreloaded(final int index, int sectionId, final int progress) {
                            try {
                                // Secondary progress on the bar only tracks the chapter that just
                                // loaded. The update is posted with runOnUiThread, so it runs on
                                // the UI thread whatever thread delivers the callback.
                                if (sectionId == currentManga.getSectionId()) {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ReadActivity.getReadBottomView(ReadActivity.this).setSecondaryProgress(progress);
                                        }
                                    });

                                }
                                if (ReadActivity.getReadMangaEntities2(ReadActivity.this) != null) {
                                    // An index outside the shared list ends the callback without
                                    // stopping preload.
                                    if (index < 0 || index >= ReadActivity.getReadMangaEntities2(ReadActivity.this).size()) {
                                        return;
                                    }
                                    ReadMangaEntity readMangaEntity = ReadActivity.getReadMangaEntities2(ReadActivity.this).get(index);
                                    if (readMangaEntity != null) {
                                        // When the page at index belongs to the reported section,
                                        // the progress is copied onto every page of that section.
                                        if (readMangaEntity.getSectionId() == sectionId) {
                                            for (Object item : ReadActivity.getReadMangaEntities2(ReadActivity.this)) {
                                                ReadMangaEntity mangaEntity = (ReadMangaEntity) item;
                                                if (mangaEntity.getSectionId() == sectionId) {
                                                    mangaEntity.setSecondaryProgress(progress);
                                                }
                                            }
                                        }
                                        // 超出预加载深度时停止预加载
                                        if (AppConfig.networkType == 1) {
                                            // Example: on networkType 1 preloading may run 20
                                            // pages past the bottom progress. At progress 5, index
                                            // 25 continues and index 26 stops the preload.
                                            if (index <= ReadActivity.getReadBottomView(ReadActivity.this).getProgress() + WIFI_PRELOAD_NUM) {
                                                return;
                                            }
                                            ReadPreloadModel.stopPreload();
                                        } else {
                                            // Other network types allow 10 pages. Type -1 is
                                            // excluded here, so preloading is never cut short by
                                            // depth for it.
                                            if (AppConfig.networkType != 1 && AppConfig.networkType != -1) {
                                                if (index <= ReadActivity.getReadBottomView(ReadActivity.this).getProgress() + NET_PRELOAD_NUM) {
                                                    return;
                                                }
                                                ReadPreloadModel.stopPreload();
                                            }
                                        }

                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onCurrentMangaUpdated(ReadMangaEntity currentManga) {
            if (currentManga == null) {
                return;
            }
            ReadActivity.this.onLastItem(currentManga);
        }

    };

    /**
     * Fake loading progress: each run adds 4 and reposts after 50 ms while the value is below 88.
     * From the starting value 1 it reaches 89 after 22 steps, about 1.1 s, then stops until
     * showBeginLoad resets it.
     */
    private Runnable beginRunnable = new Runnable() {
        @Override
        public void run() {
            if (ReadActivity.getBeginLoadPb(ReadActivity.this).getProgress() < 88) {
                ReadActivity.getBeginLoadPb(ReadActivity.this).setProgress(ReadActivity.getBeginLoadPb(ReadActivity.this).getProgress() + 4);
                ReadActivity.getBeginLoadPb(ReadActivity.this).postDelayed(this, BEGIN_LOAD_PROGRESS_SPACER);
            }
        }
    };

    /**
     * Given to the top-down and left-right readers so they can close the screen with finish(),
     * which skips finishRead.
     */
    IReadActivityListener readActivityListener = new IReadActivityListener() {

        @Override
        public void closeActivity() {
            finish();
        }
    };

    /**阅读页退出后收藏书架或关注作者时间**/
    private long COLLECT_TIME = 180000L;


    /**
     * Callback that lets a reader close this activity.
     */
    public interface IReadActivityListener {
        void closeActivity();
    }

    /*--------------------------------------------------------*/
    /*---------------------ACGRead API------------------------*/
    /*---------------------START------------------------------*/

    private MangaSectionBean acgAppPay(String chapterId_string, String sectionId_string, boolean load, boolean touch_click) {
        // Resolves a web-reader chapter by its other-section id, searching the cached words, rolls
        // and episode lists of the current mangaId in that order. A free chapter is returned, and
        // with load true it also becomes current and the web view runs its script. A paid chapter
        // is returned, made current and scripted only if the purchase cache marks it bought;
        // otherwise payment starts and null comes back. Null also comes back when sections are not
        // cached or the id is not found.
        String sectionId = sectionId_string;
        GetSectionsBean bean_temp = MangaSectionController.sectionsByManga.get(mangaId);
        if (bean_temp != null) {
            MangaSectionBean tmp = chapterIdToSectionsBean(sectionId, bean_temp.getMangaWords());
            if (tmp == null)
                tmp = chapterIdToSectionsBean(sectionId, bean_temp.getMangaRolls());
            if (tmp == null)
                tmp = chapterIdToSectionsBean(sectionId, bean_temp.getMangaEpisode());
            if (tmp == null) {
                return null;
            }

            // Bit 1 of authority marks a paid chapter: authority 3 is paid, authority 2 is free.
            if ((tmp.getAuthority() & 1) == 1) {
                int real_section_id = tmp.getSectionId();
                boolean paid = false;

                if (MangaSectionClickController.getUserPurchaseCache() != null){
                    HashMap purchaseMap =(HashMap) MangaSectionClickController.getUserPurchaseCache().get(mangaId);
                    // Purchase maps are keyed by the section id as a string, and only the value 1
                    // counts as bought.
                    if (purchaseMap != null && purchaseMap.get(""+real_section_id) != null) {
                        if (1 == (Integer) purchaseMap.get(""+real_section_id)) {
                            paid = true;
                        }
                    }
                }

                if (paid) {
                    currentMangaSection = tmp;
                    mAcgReadWebView.callJavascript();
                    return tmp;
                }
                // After payment starts, the method falls through to the final return null.
                payMangaSection(real_section_id,
                        tmp.getAuthority(),
                        StringUtils.nullToEmpty(tmp.getSectionName()),
                        StringUtils.nullToEmpty(tmp.getSectionTitle()),
                        true, tmp, touch_click);
            } else {
                if (load){

                    currentMangaSection = tmp;
                    mAcgReadWebView.callJavascript();
                }
                return tmp;
            }
        }
        return null;
    }


    /**
     * Opens a chapter in the web reader, giving an offline copy priority. Returns true when the
     * chapter went to the native reader or no URL was available (fetching the section list first
     * if it is not cached). Returns false when a URL was loaded, payment started, or the chapter
     * is missing from the cached list.
     */
    private boolean acgRead(int comicId_, int section_id_, String tag) {
        boolean offline = false;
        // Ids of -1 skip the offline check.
        if (comicId_ != -1 && section_id_ != -1) {
            offline = OfflineMangaController.isSectionOffline(comicId_, section_id_);
        }
        if (offline) {
            // Switching from web to native reading: the web view is hidden, the info bar refreshed
            // and the readers emptied before getHttpRead refills them.
            if (mAcgReadWebView.getVisibility() == View.VISIBLE) {
                mAcgReadWebView.setVisibility(View.INVISIBLE);
                showSimpleInfo();
                resetSection();
                clearReadManga();
            }

            getHttpRead(comicId_, section_id_, true);
            return true;
        }
        // A URL from the caller, such as the readWebUrl intent extra, is loaded as is, without the
        // paid check below.
        if (!StringUtils.isEmpty(tag)) {
            acgReadLoadUrl(tag);
            return false;
        }
        MangaSectionBean tmp = null;
        GetSectionsBean bean_temp = MangaSectionController.sectionsByManga.get(comicId_);
        if (bean_temp != null) {
            tmp = sectionIdToSectionsBean(section_id_, bean_temp.getMangaWords());
            if (tmp == null)
                tmp = sectionIdToSectionsBean(section_id_, bean_temp.getMangaRolls());
            if (tmp == null)
                tmp = sectionIdToSectionsBean(section_id_, bean_temp.getMangaEpisode());
            if (tmp == null)
                return false;

            // Same paid check as in acgAppPay, but keyed by this method's own manga and section
            // ids.
            if ((tmp.getAuthority() & 1) == 1) {
                boolean paid = false;
                //添加下是否已经购买
                if (MangaSectionClickController.getUserPurchaseCache() != null){
                    HashMap purchaseMap = (HashMap) MangaSectionClickController.getUserPurchaseCache().get(comicId_);
                    if (purchaseMap != null && purchaseMap.get("" + section_id_) != null) {
                        if (1 == (Integer) purchaseMap.get("" + section_id_)) {
                            paid = true;
                        }
                    }
                }

                if (!paid) {
                    payMangaSection(section_id_,
                            tmp.getAuthority(),
                            StringUtils.nullToEmpty(tmp.getSectionName()),
                            StringUtils.nullToEmpty(tmp.getSectionTitle()),
                            true, tmp, true);
                    return false;
                }
            }
            // The stored section URL replaces the empty tag, and the title shows the section name
            // and title.
            tag = tmp.getSectionUrl();
            String section_name = StringUtils.nullToEmpty(tmp.getSectionName());
            String page_title = StringUtils.nullToEmpty(tmp.getSectionTitle());
            currentMangaSection = tmp;
            mTitleTv.setText(section_name + "  " + page_title);
        }
        if (!StringUtils.isEmpty(tag)) {
            acgReadLoadUrl(tag);
            return false;
        }
        //回调java获取url
        if (bean_temp == null){
            getSection(comicId_, section_id_);
        }
        return true;
    }


    /**
     * Resumes and reveals the web view, hiding the info bar if the view was INVISIBLE, and removes
     * the loading overlay before the URL loads.
     */
    private void acgReadLoadUrl(String url) {
        mAcgReadWebView.resume();
        if (mAcgReadWebView.getVisibility() == View.INVISIBLE) {
            mReadBottomInfoModule.hide();
            mAcgReadWebView.setVisibility(View.VISIBLE);
        }
        dismissBeginLoad();
        mAcgReadWebView.loadUrl(url);
    }


    private void acgReadNoButton() {
        showToast(R.string.str_read_acg_manga);
    }


    /**
     * Gate used by the chapter buttons: returns true, after a toast, while the web reader is
     * visible.
     */
    private boolean acgReadNoClick() {
        if (mAcgReadWebView != null && mAcgReadWebView.getVisibility() == View.VISIBLE) {
            acgReadNoButton();
            return true;
        }
        return false;
    }

    /*--------------------------------------------------------*/
    /*---------------------ACGRead API------------------------*/
    /*---------------------END--------------------------------*/

    private void addCutTopDown(ReadMangaEntity readMangaEntity, ArrayList<ReadMangaEntity> sliceTempList) {
        // Splits one tall image into TOP slices whose height is four thirds of the drawn width.
        // Example: width 800 on a wider screen gives a step of 1066 and a merge limit of 266. A
        // height of 2500 yields slices 0-1066 and 1066-2132, plus a third slice 2132-2500 because
        // the 368 px leftover is at least 266. A height of 2300 leaves only 168, so the second
        // slice is stretched to end at 2300.
        int tranferIntervalAdvance = 4;//以4 3为基础切，防止太长的横条占一整个屏幕
        int clipLength;
        int screenCliplength;
        ReadMangaEntity newReadMangaEntity = null;

        // 这边图片低于屏幕宽度的，用图片宽度做为剪切的宽
        int screenWidth = ManhuarenApplication.getWidth();
        // Width is capped at the screen width, so wide images are cut as if drawn at screen width.
        int width = readMangaEntity.getWidth() > screenWidth ? screenWidth : readMangaEntity.getWidth();
        // 切图
        screenCliplength = width * tranferIntervalAdvance / 3;
        TOP_BOTTOM_INCISE_DISTANCE = screenCliplength;
        // 步长的 1/4
        TOP_BOTTOM_INCISE_RESTE = screenCliplength / tranferIntervalAdvance;
        // Integer division gives 0 when the image is shorter than one step, which takes the uncut
        // branch below.
        int separate_num = readMangaEntity.getHeight() / screenCliplength;
        clipLength = separate_num;
        if (separate_num > 0) {
            for (int i = 0; i < separate_num; i++) {
                // Each slice is a clone that differs only in its topY/bottomY window and its TOP
                // location.
                newReadMangaEntity = (ReadMangaEntity) readMangaEntity.clone();
                newReadMangaEntity.setTopY(screenCliplength * i);
                newReadMangaEntity.setBottomY(screenCliplength * (i + 1));
                newReadMangaEntity.setPicLocation(ReadLocationType.TOP);
                sliceTempList.add(newReadMangaEntity);
            }

            // 还有剩余的，且比步长小，切给上一个
            int height = readMangaEntity.getHeight() % screenCliplength;
            if ((height > 0)) {
                if (height < TOP_BOTTOM_INCISE_RESTE && newReadMangaEntity != null) {// 剩余的太小，给上一个增加高度
                    newReadMangaEntity.setBottomY(readMangaEntity.getHeight());
                } else// 剩余的比较大，不换新的图单独成一个
                {
                    if (clipLength != 0) {
                        newReadMangaEntity = (ReadMangaEntity) readMangaEntity.clone();
                        newReadMangaEntity.setTopY(screenCliplength * clipLength);
                        newReadMangaEntity.setBottomY(readMangaEntity.getHeight());
                        newReadMangaEntity.setPicLocation(ReadLocationType.TOP);
                        sliceTempList.add(newReadMangaEntity);
                    }
                }
            }
        } else {// 图片很短，不切分
            ReadMangaEntity temp = (ReadMangaEntity) readMangaEntity.clone();
            temp.setTopY(0);
            temp.setBottomY(readMangaEntity.getHeight());
            temp.setPicLocation(ReadLocationType.TOP);
            sliceTempList.add(temp);
        }
    }


    /**
     * 保存漫画
     */
    private synchronized void addReadMangaEntities(ArrayList<ReadMangaEntity> readMangaEntities_, boolean safe_) {
        // Merges one chapter's pages into the shared list and numbers them: appReadCount is the
        // chapter size and appCurRead the 1-based page. With safe_ true the pages are appended and
        // continue the progress count; with false they are prepended and every existing page
        // shifts. Example: with 10 pages held and 4 new, appended pages get progress 10-13 and
        // seeReadLen 10; prepended pages get 0-3 and the old ones move from 0-9 to 4-13.
        ArrayList<ReadMangaEntity> dest = new ArrayList<>();
        int pre_size = readMangaEntities.size();
        int newEntitieSize = readMangaEntities_.size();
        for (int index = 0; index < newEntitieSize; index++) {
            ReadMangaEntity entity = readMangaEntities_.get(index);
            entity.setAppReadCount(newEntitieSize);
            entity.setAppCurRead(index + 1);
            if (safe_) {
                entity.setSeeReadLen(pre_size);
                entity.setCurReadProgress(index + pre_size);
            } else {
                entity.setSeeReadLen(0);
                entity.setCurReadProgress(index);
            }
            dest.add(entity);
        }

        if (!safe_) {
            // Existing pages are shifted by the new count so progress values stay contiguous once
            // the new pages sit in front.
            for (int i = 0; i < readMangaEntities.size(); i++) {
                readMangaEntities.get(i).setSeeReadLen(readMangaEntities.get(i).getSeeReadLen() + newEntitieSize);
                readMangaEntities.get(i).setCurReadProgress(readMangaEntities.get(i).getCurReadProgress() + newEntitieSize);
            }
            readMangaEntities.addAll(0, dest);
        } else {
            readMangaEntities.addAll(dest);
        }
    }


    /**
     * Installs the inset listener only on API 35 (VANILLA_ICE_CREAM) and above; on older versions
     * rl_root's padding is left alone.
     */
    private void applyWindowInsetsListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rl_root),
                    this::onApplyWindowInsets);
        }
    }


    /**
     * Finishes at once when the manga is already collected. Otherwise it asks whether to collect:
     * both buttons finish the screen, and confirm first saves a collect record stamped with the
     * sync time. The dialog is not shown if the activity is already finishing.
     */
    private void backCollectRead() {
        if (CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), mangaId)) {
            finish();
            return;
        }
        SimpleDialog dialog = new SimpleDialog(this);
        dialog.setInfoTextFormatted(getString(R.string.str_r_finish));
        dialog.setLeftButtonDefaultColor(getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.setRightButtonDefaultColor(getString(R.string.str_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a current page nothing is saved, but the screen still finishes.
                if (ReadActivity.getCurrentReadMangaEntity(ReadActivity.this) != null) {
                    CollectInfoBean collectInfoBean = new CollectInfoBean();
                    collectInfoBean.setMangaId(ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaId());
                    collectInfoBean.setMangaName(StringUtils.nullToEmpty(ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaName()));
                    collectInfoBean.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.currentSyncTime()));
                    CollectController.saveCollectInfo(UserInfoController.getUserIdOrAnonymous(), collectInfoBean);
                }
                finish();
                dialog.dismiss();
            }
        });
        if (!isFinishing()) {
            dialog.show();
        }
    }


    /**
     * Each call builds a new listener. The view id picks the action, and ids without a branch do
     * nothing.
     */
    @NonNull
    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.iv_left) {
                    // 关闭界面
                    callFinishRead(ReadActivity.this);
                    ClickRecordUtil.trackReadBack(ReadActivity.this);
                } else if (id == R.id.iv_buy_book) {
                    // Only a promotion bean in the tag opens a route; an empty or other tag does
                    // nothing.
                    if (view.getTag() != null && view.getTag() != null && view.getTag() instanceof GetMangaPromotionActivityBean.MangaActivity) {
                        GetMangaPromotionActivityBean.MangaActivity mangaActivity = (GetMangaPromotionActivityBean.MangaActivity) view.getTag();
                        RouterUtil.openRoute(ReadActivity.this, mangaActivity.getRouteUrl(), mangaActivity.getRouteParams());
                    }
                } else if (id == R.id.iv_right) {
                    //根据目录切换位置找到漫画
                    int section_id = 0;
                    String section_name = "";
                    String title = "";
                    if (ReadActivity.getCurrentReadMangaEntity(ReadActivity.this) == null) {
                        if (ReadActivity.getCurrentMangaSection(ReadActivity.this) != null) {
                            section_id = ReadActivity.getCurrentMangaSection(ReadActivity.this).getSectionId();
                            section_name = ReadActivity.getCurrentMangaSection(ReadActivity.this).getSectionName();
                        } else {
                            section_id = -1;
                        }
                    } else {
                        section_id = ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getSectionId();
                        section_name = ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getSectionName();
                        title = ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaName();
                    }
                    ReportUtil.reportContent(ReadActivity.this, 0, ReadActivity.getMangaId(ReadActivity.this), section_id, title, section_name);
                } else if (id == R.id.iv_right2) {
                    // mangaCover is sent empty, and the title is added only when a page is loaded.
                    Intent intent = new Intent(ReadActivity.this, DownloadActivity.class);
                    intent.putExtra("mangaId", ReadActivity.getMangaId(ReadActivity.this));
                    intent.putExtra("mangaCover", "");
                    if (ReadActivity.getCurrentReadMangaEntity(ReadActivity.this) != null) {
                        intent.putExtra("mangaTitle", ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaName());
                    }
                    startActivity(intent);
                    ClickRecordUtil.trackReadDownloadClick(ReadActivity.this);
                }
            }
        };
    }


    // 供回调和监听器访问的静态方法

    public static GetAdStrategyBean getAdStrategyBean(ReadActivity activity) {
        // Null until the reward strategy request succeeds; showReadAd returns early while it is
        // null.
        return activity.mAdStrategyBean;
    }



    public static View getBeginLoadIv(ReadActivity activity) {
        return activity.mBeginLoadIv;
    }



    public static ProgressBar getBeginLoadPb(ReadActivity activity) {
        return activity.mBeginLoadPb;
    }



    public static View getBeginLoadVi(ReadActivity activity) {
        return activity.mBeginLoadVi;
    }


    public static SimpleDraweeView getBuyBook(ReadActivity activity) {
        return activity.mBuyBook;
    }


    public static ComicSectionDialog getDetailSectionDialog(ReadActivity activity) {
        return activity.mDetailSectionDialog;
    }


    public static SimpleDialog getIsNetworkDialog(ReadActivity activity) {
        return activity.mIsNetworkDialog;
    }


    public static LeftRightReadView getLeftRightRv(ReadActivity activity) {
        return activity.mLeftRightRv;
    }


    public static ReadAutomaticBottomView getReadAutomaticBottomView(ReadActivity activity) {
        return activity.mReadAutomaticBottomView;
    }


    public static ReadBottomView getReadBottomView(ReadActivity activity) {
        return activity.mReadBottomView;
    }


    public static ReadLightBottomView getReadLightBottomView(ReadActivity activity) {
        return activity.mReadLightBottomView;
    }


    public static int getReadNextId(ReadActivity activity) {
        return activity.mReadNextId;
    }



    public static View getReadSetupBottomVi(ReadActivity activity) {
        return activity.mReadSetupBottomVi;
    }



    public static ReadSetupBottomView getReadSetupBottomView(ReadActivity activity) {
        return activity.mReadSetupBottomView;
    }



    public static ReadTipModule getReadTipModule(ReadActivity activity) {
        return activity.mReadTipModule;
    }



    public static View getReadTopView(ReadActivity activity) {
        return activity.mReadTopView;
    }



    public static RewardVideoManager getRewardVideoManager(ReadActivity activity) {
        return activity.mRewardVideoManager;
    }



    public static boolean getInterstitialNextIsWai(ReadActivity activity) {
        return activity.interstitialNextIsWai;
    }


    public static boolean getInterstitialPreIsWai(ReadActivity activity) {
        return activity.interstitialPreIsWai;
    }


    public static int getInterstitialNextId(ReadActivity activity) {
        return activity.interstitialNextId;
    }


    public static int getInterstitialPreviousId(ReadActivity activity) {
        return activity.interstitialPreviousId;
    }


    public static int getInterstitialRealNext(ReadActivity activity) {
        return activity.interstitialRealNext;
    }


    public static int getInterstitialRealPre(ReadActivity activity) {
        return activity.interstitialRealPre;
    }


    public static boolean getIsGone(ReadActivity activity) {
        return activity.isGone;
    }


    public static boolean getIsLoadLeftRightInterstitial(ReadActivity activity) {
        return activity.isLoadLeftRightInterstitial;
    }


    /**
     * While true, the chapter buttons and edge events show a loading toast instead of starting
     * another chapter load.
     */
    public static boolean getIsLoadMangaSection(ReadActivity activity) {
        return activity.isLoadMangaSection;
    }


    public static boolean getIsLoadTopDownInterstitial(ReadActivity activity) {
        return activity.isLoadTopDownInterstitial;
    }


    public static boolean getIsNetShow(ReadActivity activity) {
        return activity.isNetShow;
    }


    public static boolean getIsStartBeginLoad(ReadActivity activity) {
        return activity.isStartBeginLoad;
    }


    public static ACGReadWebView getAcgReadWebView(ReadActivity activity) {
        return activity.mAcgReadWebView;
    }


    /**
     * Used by the RESET recommendation action to adopt the interstitial's real next chapter.
     */
    public static void setRealNextChapter(ReadActivity activity, int realNextChapter) {
        activity.realNextChapter = realNextChapter;
    }


    public static void setRealPreChapter(ReadActivity activity, int realPreChapter) {
        activity.realPreChapter = realPreChapter;
    }


    /**
     * Changes which manga later chapter requests, reward data and history lookups use; the pages
     * already in the readers stay.
     */
    public static void setMangaId(ReadActivity activity, int mangaId) {
        activity.mangaId = mangaId;
    }


    public static void setMangaType(ReadActivity activity, int mangaType) {
        activity.mangaType = mangaType;
    }


    public static void setNextId(ReadActivity activity, int nextId) {
        activity.nextId = nextId;
    }


    public static void setPreviousId(ReadActivity activity, int previousId) {
        activity.previousId = previousId;
    }


    public static void setReadNextId(ReadActivity activity, int mReadNextId) {
        activity.mReadNextId = mReadNextId;
    }


    public static void setReadNextIsWai(ReadActivity activity, boolean readNextIsWai) {
        activity.readNextIsWai = readNextIsWai;
    }


    public static void setReadPreIsWai(ReadActivity activity, boolean readPreIsWai) {
        activity.readPreIsWai = readPreIsWai;
    }


    public static void setRotation(ReadActivity activity, int mRotation) {
        activity.mRotation = mRotation;
    }


    public static void setAdStrategyBean(ReadActivity activity, GetAdStrategyBean adStrategyBean) {
        activity.mAdStrategyBean = adStrategyBean;
    }


    /**
     * 0 means no panel, 1 the setup panel and 2 auto-read. State 2 makes showAllBottom slide in
     * the auto-read panel instead of the bottom bar.
     */
    public static void setShowBottomState(ReadActivity activity, int showBottomState) {
        activity.showBottomState = showBottomState;
    }


    public static void setIsRecordRead(ReadActivity activity, boolean isRecordRead) {
        activity.isRecordRead = isRecordRead;
    }



    public static void setIsRecordDislike(ReadActivity activity, boolean isRecordDislike) {
        activity.isRecordDislike = isRecordDislike;
    }


    public static void setIsVipRemoveAdRecommend(ReadActivity activity, int isVipRemoveAdRecommend) {
        activity.isVipRemoveAdRecommend = isVipRemoveAdRecommend;
    }


    public static void setIsVipRemoveAdAfterLastPage(ReadActivity activity, int isVipRemoveAdAfterLastPage) {
        activity.isVipRemoveAdAfterLastPage = isVipRemoveAdAfterLastPage;
    }


    /**
     * Also used as the section dialog's dismiss action, so the menus return when the dialog
     * closes.
     */
    public static void callShowBottom(ReadActivity activity) {
        activity.showBottom();
    }


    public static void callShowChargeDialog(ReadActivity activity, String message) {
        activity.showChargeDialog(message);
    }


    public static void callShowReadAd(ReadActivity activity) {
        activity.showReadAd();
    }


    public static void callShowSectionDialog(ReadActivity activity) {
        activity.showSectionDialog();
    }


    public static void callSliceNotify(ReadActivity activity, ArrayList entities, boolean append) {
        activity.sliceNotify(entities, append);
    }


    public static void callStartBeginLoad(ReadActivity activity) {
        activity.startBeginLoad();
    }


    public static void callTopDownNotify(ReadActivity activity, ArrayList entities, boolean append, boolean keepProgress) {
        activity.topDownNotify(entities, append, keepProgress);
    }


    /**
     * Returns the resolved chapter, or null when it is unknown or payment started.
     */
    public static MangaSectionBean callAcgAppPay(ReadActivity activity, String chapterId, String sectionId, boolean load, boolean touchClick) {
        return activity.acgAppPay(chapterId, sectionId, load, touchClick);
    }


    /**
     * Returns acgRead's result: true when the chapter went native or no URL was available, false
     * after a URL load, a payment start or a missing chapter.
     */
    public static boolean callAcgRead(ReadActivity activity, int comicId, int sectionId, String tag) {
        return activity.acgRead(comicId, sectionId, tag);
    }


    public static void callAcgReadLoadUrl(ReadActivity activity, String url) {
        activity.acgReadLoadUrl(url);
    }


    public static boolean callAcgReadNoClick(ReadActivity activity) {
        return activity.acgReadNoClick();
    }


    public static void callChangeReadScreen(ReadActivity activity) {
        activity.changeReadScreen();
    }


    public static void callClearReadManga(ReadActivity activity) {
        activity.clearReadManga();
    }


    public static void callDismissBeginLoad(ReadActivity activity) {
        activity.dismissBeginLoad();
    }


    public static void callFinishRead(ReadActivity activity) {
        activity.finishRead();
    }


    public static void callGetDefaultAds(ReadActivity activity, ArrayList ads, int pageIndex) {
        activity.getDefaultAds(ads, pageIndex);
    }


    /**
     * The second and third arguments reach getHistoryPage as appReadPage and remoteReadPage.
     */
    public static int callGetHistoryPage(ReadActivity activity, ArrayList entities, int currentIndex, int targetIndex) {
        return activity.getHistoryPage(entities, currentIndex, targetIndex);
    }


    /**
     * The boolean becomes goNext, and the final ReadChapterCallback flag stays false.
     */
    public static void callGetHttpRead(ReadActivity activity, int mangaId, int sectionId, boolean isReload) {
        activity.getHttpRead(mangaId, sectionId, isReload);
    }


    /**
     * isReload becomes goNext, and flag becomes the final ReadChapterCallback flag.
     */
    public static void callGetHttpRead(ReadActivity activity, int mangaId, int sectionId, boolean isReload, boolean flag) {
        activity.getHttpRead(mangaId, sectionId, isReload, flag);
    }


    /**
     * Passes every value straight to the full getHttpRead; forceRefresh lands in its last
     * parameter, hasNextSection.
     */
    public static void callGetHttpRead(ReadActivity activity, boolean useCache, int mangaId, int sectionId, boolean isReload,
            int startPage, int endPage, int totalPages, boolean forceRefresh) {
        activity.getHttpRead(useCache, mangaId, sectionId, isReload, startPage, endPage, totalPages, forceRefresh);
    }


    public static TopDownRecyclerReadView getTopDownRv(ReadActivity context) {
        return context.mTopDownRv;
    }


    public static SliceReadView getSliceReadView(ReadActivity context) {
        return context.mSliceReadView;
    }


    /**
     * Adjusts margins and padding so the readers and bars clear the navigation bar. In horizontal
     * mode, mRotation 1 puts the bar on the right and 3 on the left; in portrait steep mode the
     * info bar gets a bottom margin instead. Example: horizontal, rotation 1, a 126 px side bar
     * gives the recycler a right margin of 126 and the top bar a right padding of topPadding +
     * 126. When the bar sits at the bottom, the side values become 0 and the bottom bar gets 126
     * of bottom padding.
     */
    private void changeReadScreen() {
        int navigationHeight = ScreenUtils.getNavigationBarHeight(this);
        int statusHeight = ScreenUtils.getStatusBarHeight(this);
        boolean hasNavigation = ReadUtil.hasNavigationBar(this);
        boolean isHorizontal = ReadConfig.isReadModeScreen();
        Logger.logDebug("changeReadScreen(), isHorizontal: " + isHorizontal + ", statusHeight: " + statusHeight + ", hasNavigation: " + hasNavigation
                + ", navigationHeight: " + navigationHeight + ", isShowSteepMode: " + ReadConfig.isSteepMode() + ", mRotation: " + mRotation);
        // Rotation 0 in horizontal mode means no landscape rotation was recorded yet, so 1 is
        // assumed.
        if (isHorizontal && mRotation == 0) {
            mRotation = 1;
        }
        if (mLlShowInfo != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlShowInfo.getLayoutParams();
            if (isHorizontal) {
                layoutParams.bottomMargin = 0;
                if (mRotation == 1) {
                    layoutParams.rightMargin = navigationHeight;
                    layoutParams.leftMargin = 0;
                    layoutParams.bottomMargin = 0;
                } else if (mRotation == 3) {
                    layoutParams.rightMargin = 0;
                    layoutParams.leftMargin = navigationHeight;
                    layoutParams.bottomMargin = 0;
                }
            } else if (ReadConfig.isSteepMode()) {
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = 0;
                layoutParams.bottomMargin = navigationHeight;
            } else {
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = 0;
                layoutParams.bottomMargin = 0;
            }
        }
        if (mRecyclerView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            if (isHorizontal) {
                if (hasNavigation) {
                    if (mRotation == 1) {
                        layoutParams.setMargins(0, 0, navigationHeight, 0);
                    } else if (mRotation == 3) {
                        layoutParams.setMargins(navigationHeight, 0, 0, 0);
                    }
                }
            } else if (hasNavigation) {
                layoutParams.setMargins(0, 0, 0, 0);
            }
        }
        // Kept as the top bar's right padding in each layout below.
        int topPadding = (int) getResources().getDimension(R.dimen.space_10);
        ViewGroup.MarginLayoutParams recyclerParams;
        if (mRecyclerView != null) {
            recyclerParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        } else {
            recyclerParams = null;
        }
        if (isHorizontal) {
            if (hasNavigation) {
                int bottomPadding;
                // 横屏时导航栏在底部，则改为底部留白
                if (ScreenUtils.isNavigationBarAtBottom(this)) {
                    bottomPadding = navigationHeight;
                    // Zeroed so the side margins and paddings below vanish and only the bottom
                    // padding remains.
                    navigationHeight = 0;
                } else {
                    bottomPadding = 0;
                }
                if (mRotation == 1) {
                    if (recyclerParams != null) {
                        recyclerParams.setMargins(0, 0, navigationHeight, 0);
                    }
                    mReadTopView.setPadding(0, 0, topPadding + navigationHeight, 0);
                    mReadBottomView.setPadding(0, 0, navigationHeight, bottomPadding);
                } else if (mRotation == 3) {
                    if (recyclerParams != null) {
                        recyclerParams.setMargins(navigationHeight, 0, 0, 0);
                    }
                    mReadTopView.setPadding(navigationHeight, 0, topPadding, 0);
                    mReadBottomView.setPadding(navigationHeight, 0, 0, bottomPadding);
                }
            }
        } else if (hasNavigation) {
            if (recyclerParams != null) {
                recyclerParams.setMargins(0, 0, 0, 0);
            }
            mReadTopView.setPadding(0, 0, topPadding, 0);
            mReadSetupBottomView.setPadding(0, 0, 0, navigationHeight);
            mReadBottomView.setPadding(0, 0, 0, navigationHeight);
            mReadLightBottomView.setPadding(0, 0, 0, navigationHeight);
            mReadAutomaticBottomView.setPadding(0, 0, 0, navigationHeight);
        }
    }


    /**
     * Finds the chapter whose other-section id equals the given string; returns null for an empty
     * list or no match.
     */
    private MangaSectionBean chapterIdToSectionsBean(String otherSectionId, ArrayList<MangaSectionBean> sections) {
        if (StringUtils.isEmpty(sections)) {
            return null;
        }
        for (MangaSectionBean bean : sections) {
            if (StringUtils.isSameString(bean.getOtherSectionId(), otherSectionId)) {
                return bean;
            }
        }
        return null;
    }


    /**
     * Fetches the reading-ad config for the manga and pushes it into both readers. The
     * after-last-page slot opens only if the config switches it on and lists ads for it; the
     * recommend slot takes its switch only when recommend ads exist. Expiry flags compare the
     * stored close time with the first ad's effective close time, and vendor-1 items are then
     * fetched for each open slot. Failures leave both readers unchanged.
     */
    private void getAdstrategy(int mangaId) {
        MHRApiClient.getChapterAds(mangaId,new MHRCallbackListener<AdstrategyBean>(){
            @Override
            public void onSuccess(AdstrategyBean result) {
                if (result==null)return;
                ReadingAdBean  readingAdBean = result.getReadingAd();
                if (readingAdBean==null)return;
                int afterLastPageIsOpen = 0;

                int afterLastPageOnlyInLastSection = 0;

                int recommendIsOpen = 0;

                if(readingAdBean.getAdAfterLastPage()!=null) {

                    afterLastPageIsOpen = readingAdBean.getAdAfterLastPage().getIsOpen();

                    afterLastPageOnlyInLastSection = readingAdBean.getAdAfterLastPage().getOnlyInLastSection();

                    if(readingAdBean.getAds() != null && !StringUtils.isEmpty(readingAdBean.getAds().getAdAfterLastPage())) {

                        AdConfig.afterLastPageAdExpired = AdConfig.isTimeExpired(SaveSharedPerencesController.readLong("read_afterlastpage_close_config"),
                                readingAdBean.getAds().getAdAfterLastPage().get(0).getEffectiveCloseTime());
                    } else {
                        // An enabled slot with no ads listed is forced off.
                        afterLastPageIsOpen = 0;
                    }

                }

                // The after-last-page settings are applied even when they stayed 0, which turns
                // that slot off in both readers.
                getTopDownRv(ReadActivity.this).setAdPosition(afterLastPageIsOpen/*是否开启*/,
                        afterLastPageOnlyInLastSection);
                getLeftRightRv(ReadActivity.this).setSectionMode(afterLastPageIsOpen/*是否开启*/,
                        afterLastPageOnlyInLastSection);

                if(readingAdBean.getAds() != null && !StringUtils.isEmpty(readingAdBean.getAds().getAdRecommend())) {
                    AdConfig.recommendAdExpired = AdConfig.isTimeExpired(SaveSharedPerencesController.readLong("read_read_recommend_close_config"),
                            readingAdBean.getAds().getAdRecommend().get(0).getEffectiveCloseTime());
                    recommendIsOpen = readingAdBean.getAdRecommend();
                }

                // VIP exemption flags are stored for setVip to use.
                if(readingAdBean.getAds() != null) {

                    setIsVipRemoveAdAfterLastPage(ReadActivity.this, readingAdBean.getAds().getIsVipRemoveAdAfterLastPage());

                    setIsVipRemoveAdRecommend(ReadActivity.this, readingAdBean.getAds().getIsVipRemoveAdRecommend());
                }


                getTopDownRv(ReadActivity.this).setPageAdMode(recommendIsOpen);
                getLeftRightRv(ReadActivity.this).setAdRecommend(recommendIsOpen);

                getTopDownRv(ReadActivity.this).setReadingAd(readingAdBean);
                getLeftRightRv(ReadActivity.this).setReadingAdBean(readingAdBean);
                // Location 1 is the after-last-page slot and 2 the recommend slot, matching the
                // logging in getAditem.
                if(1 == afterLastPageIsOpen && readingAdBean.getAds() != null && !StringUtils.isEmpty(readingAdBean.getAds().getAdAfterLastPage())) {
                    callGetDefaultAds(ReadActivity.this, readingAdBean.getAds().getAdAfterLastPage(), 1);
                }
                if(1 == recommendIsOpen && readingAdBean.getAds() != null && !StringUtils.isEmpty(readingAdBean.getAds().getAdRecommend())) {
                    callGetDefaultAds(ReadActivity.this, readingAdBean.getAds().getAdRecommend(), 2);
                }
            }
            @Override
            public void onFailure(HttpException he) {
            }
            @Override
            public void onCustomException(String result, String exception) {
            }
        });

    }


    public static void runGoneBeginLoad(ReadActivity context) {
        context.goneBeginLoad();
    }


    /**
     * Fades out the loading overlay. Returns early when the overlay is already GONE or its tag is
     * null, meaning a fade is running. onAnimationStart clears the tag, and goneBeginLoad sets it
     * back to 1 when the fade ends.
     */
    private void dismissBeginLoad() {
        if (mBeginLoadVi != null && (mBeginLoadVi.getVisibility() == View.GONE || mBeginLoadVi.getTag() == null)) {
            return;
        }
        ReadAnimUtil.fadeOutDefault(mBeginLoadVi, new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                runGoneBeginLoad(ReadActivity.this);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                getBeginLoadVi(ReadActivity.this).setTag(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    public static TextView getTitleTv(ReadActivity context) {
        return context.mTitleTv;
    }


    /**
     * Back handling. After a dislike on an interstitial, the section being read goes into the
     * interstitial entry, its show time is stamped, its per-section show count rises, the map is
     * saved and the read history is sent before the collect prompt. Otherwise the prompt appears
     * only after more than COLLECT_TIME of reading that ended in another chapter.
     */
    private void finishRead() {
        if (isRecordDislike && interstitialMangaBean != null) {
            InterstitialMangaBean bean = interstitialMangaBean.get(mangaId);
            // With no entry for the current manga, the screen closes without recording anything.
            if (bean == null) {
                finish();
                return;
            }
            ReadMangaEntity readMangaEntity;
            /***触发该记录是不喜欢，首先取当前阅读的章节***/
            if (currentReadMangaEntity!=null){
                //有跳转记录，记录跳转章节
                bean.setMangaSectionId(currentReadMangaEntity.getSectionId());
                readMangaEntity = currentReadMangaEntity;
            }else {
                //无跳转记录,取进度条所在章节
                int index = mReadBottomView.getProgress();
                // indexOutOf is true when the progress lies inside the list.
                if (indexOutOf(index, readMangaEntities.size())) {
                    readMangaEntity = readMangaEntities.get(index);
                    bean.setMangaSectionId(readMangaEntity.getSectionId());
                }else {
                    readMangaEntity = null;
                }
            }
            saveImReadhistory(readMangaEntity);
            bean.setLastShowTime(SyncTimeUtil.currentSyncTime());//上次显示时间戳
            HashMap<Integer, Integer> showRatio = bean.getShowRatio();
            if (showRatio==null){
                showRatio=new HashMap<>();
                showRatio.put(bean.getMangaSectionId(),1);
                bean.setShowRatio(showRatio);
            }else {
                showRatio=bean.getShowRatio();
                // Count per section: {12: 2} becomes {12: 3}, and a section not yet present starts
                // at 1.
                showRatio.put(bean.getMangaSectionId(), showRatio.get(bean.getMangaSectionId())==null?1:showRatio.get(bean.getMangaSectionId())+1);
            }
            bean.setShowRatio(showRatio);
            SaveCacheController.saveCacheObject(interstitialMangaBean,"interstitialManga"+"_"+"recommend");
            backCollectRead();
            return;
        }

        // Example: with firstSectionTime t, pressing back at t + 200000 ms in another chapter
        // gives 200000 > 180000, so the collect prompt shows. In the first chapter, or sooner, the
        // screen simply finishes.
        if (currentReadMangaEntity != null && firstSectionTime > 0) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - firstSectionTime > COLLECT_TIME && firstSectionId != currentReadMangaEntity.getSectionId()) {
                backCollectRead();
                return;
            }
        }

        finish();
    }


    public static void runGoneBottom(ReadActivity context) {
        context.goneBottom();
    }


    /**
     * Selects the slice at sliceIndex when its entity shows the given page. Downloaded chapters
     * compare the 0-based appCurRead - 1, online ones the 0-based serverCurRead. Returns true
     * after refreshing the slice reader.
     */
    private boolean getCurrentPage(ReadMangaEntity entity, int page, SliceReadViewDescriptor descriptor, int sliceIndex) {
        if (descriptor.isDownload()) {
            if (entity.getAppCurRead() - 1 == page) {
                mSliceReadView.setDescriptor(descriptor.setCurrentIndex(sliceIndex));
                mSliceReadView.refresh();
                return true;
            }
        } else if (entity.getServerCurRead() == page) {
            mSliceReadView.setDescriptor(descriptor.setCurrentIndex(sliceIndex));
            mSliceReadView.refresh();
            return true;
        }
        return false;
    }


    /**
     * Only vendor 1 entries lead to an ad item request; others are skipped.
     */
    private void getDefaultAds(ArrayList<AdCommDetailBean> adCommDetailBeans, int locationType) {
        for(AdCommDetailBean adDetailV2Bean : adCommDetailBeans) {
            int vendor = adDetailV2Bean.getVendor();

            //广告位id
            int adSpaceId = adDetailV2Bean.getAdId();
            if (vendor == 1) {
                getAditem(adSpaceId, locationType, adDetailV2Bean.getVendorName());
            }
        }
    }


    /**
     * Converts saved page positions into an app page number. A positive app page wins; otherwise a
     * positive server page is mapped through the first entity with that serverCurRead. Example:
     * server page 3 held by an entity with appCurRead 5 gives 5. Returns -1 for a null list or
     * when nothing matches.
     */
    private int getHistoryPage(ArrayList<ReadMangaEntity> entities, int appReadPage, int remoteReadPage) {
        if (entities == null) {
            return -1;
        }
        if (appReadPage > 0 || remoteReadPage > 0) {
            if (appReadPage > 0) {
                return appReadPage;
            }
            if (remoteReadPage > 0) {
                // 服务端页码换算为本地页码
                for (ReadMangaEntity entity : entities) {
                    if (remoteReadPage == entity.getServerCurRead()) {
                        return entity.getAppCurRead();
                    }
                }
            }
        }
        return -1;
    }


    /**
     * Starts loading from the launching intent. It rejects an intent without manga and section
     * ids, starts the reward-ad, recommendation and reading-ad requests, and settles mangaType. It
     * then either opens the web reader, or requests the chapter with the saved page positions
     * along with the promotion and the recommendations.
     */
    private void getHttpRead() {
        Intent intent = getIntent();
        int mangaIdExtra = intent.getIntExtra("mangaId", -1);
        int sectionId = intent.getIntExtra("sectionId", -1);
        mangaIsOver = intent.getIntExtra("mangaIsOver", 0);
        // With both ids missing, a toast is shown and the screen closes.
        if (mangaIdExtra == -1 && sectionId == -1) {
            showToast("\u5bf9\u4e0d\u8d77,\u60a8\u9009\u62e9\u7684\u6f2b\u753b\u6709\u8bef!!!");
            finish();
            return;
        }
        getIncentiveVideoAdStrategy(mangaIdExtra);
        getAdstrategy(mangaIdExtra);
        // The type comes from the intent first, then the sectionFlags cache, then 0.
        mangaType = intent.getIntExtra("mangaType", -1);
        if (mangaType == -1) {
            Integer cachedType = MangaSectionController.sectionFlags.get(mangaIdExtra);
            mangaType = cachedType != null ? cachedType : 0;
        }
        int appReadPage = intent.getIntExtra("appReadPage", -1);
        int remoteReadPage = intent.getIntExtra("remoteReadPage", -1);
        int clipPage = intent.getIntExtra("clipPage", -1);
        // 非首次进入时，以当前阅读位置为准
        if (!isCreate && currentReadMangaEntity != null) {
            mangaIdExtra = currentReadMangaEntity.getMangaId();
            mangaId = mangaIdExtra;
            sectionId = currentReadMangaEntity.getSectionId();
            appReadPage = currentReadMangaEntity.getAppCurRead();
            remoteReadPage = currentReadMangaEntity.getServerCurRead();
            clipPage = currentReadMangaEntity.getLocationInt();
        }
        // Reset so later calls, such as from onNewIntent, read the intent again.
        isCreate = true;
        // Type 1 goes to the web reader, with the readWebUrl extra as the URL to load.
        if (mangaType == 1) {
            mangaId = mangaIdExtra;
            acgRead(mangaIdExtra, sectionId, intent.getStringExtra("readWebUrl"));
            return;
        }
        getMangaH5Config(mangaIdExtra);
        // The three page values fill the expectChapterAdRow, sectionPage and descriptorLoadIng
        // parameters of ReadChapterCallback, in that order.
        getHttpRead(mangaIdExtra, sectionId, true, appReadPage, remoteReadPage, clipPage);
        getRecommendHttpData(mangaIdExtra);
    }


    /**
     * Returns true when position lies inside 0..size-1; see indexOutOf.
     */
    public static boolean isIndexOutOfRange(ReadActivity context, int position, int size) {
        return context.indexOutOf(position, size);
    }


    /**
     * Only the shared list and the top-down reader are cleared; removeAllViews handles the other
     * readers.
     */
    private void clearReadManga() {
        readMangaEntities.clear();
        mTopDownRv.clearAll();
    }


    /**
     * Returns mRotation: 0 until a landscape rotation is seen, 1 for Surface.ROTATION_90 and 3 for
     * ROTATION_270.
     */
    public static int getRotation2(ReadActivity context) {
        return context.mRotation;
    }


    /**
     * addHead reaches getReadMangaEntities as isLocalData and addEnd as iAppRead; the result is
     * null when the response has no images.
     */
    public static ArrayList loadReadMangaEntities(ReadActivity context,int sectionId,ReadChapterBean readChapterBean,boolean addHead, boolean addEnd) {
        return  context.getReadMangaEntities(sectionId,readChapterBean,addHead,addEnd);
    }


    // 请求广告策略
    private void getIncentiveVideoAdStrategy(final int mangaId) {
        // Requests the reward-video strategy, sending the last stored strategy version; a success
        // stores the strategy for showReadAd and saves its new version. The method then issues the
        // same recommendation request as getRecommendHttpData.
        MHRApiClient.getIncentiveVideoAdStrategy(mangaId, SharedPreferencesController.getString("key_read_strategy_version", ""), 5, new MHRCallbackListener<GetAdStrategyBean>() {
            @Override
            public void onSuccess(GetAdStrategyBean result) {
                super.onSuccess(result);
                if (result == null) {
                    return;
                }
                setAdStrategyBean(ReadActivity.this, result);
                SharedPreferencesController.putString("key_read_strategy_version", result.getVersion());
                Logger.logError("getIncentiveVideoAdStrategy onSuccess ");
            }

            @Override
            public void onFailure(HttpException e) {
                Logger.logError("getIncentiveVideoAdStrategy onFailure " + e.getErrorCode() + " " + e.getErrorMessage());
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                Logger.logError("getIncentiveVideoAdStrategy onCustomException  errorCode " + errorCode + " errorMessage " + errorMessage);
            }
        });
        MHRApiClient.getReadRecommend(mangaId, new MHRCallbackListener<GetRecommendBean>() {
            private String version = "";
            private InterstitialMangaBean currentInterstitial;

            // Reports each cached interstitial that has been shown: manga id, section (taken from
            // reading history when known), last show time, show count for that section and
            // version. Example: an entry shown twice in section 45 with no history sends section
            // 45 with showCount 2.
            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> map = super.onAsyncPreParams();
                map.put("version", version);
                @SuppressWarnings("unchecked")
                HashMap<Integer, InterstitialMangaBean> interstitialMangaBeans = (HashMap<Integer, InterstitialMangaBean>) SaveCacheController.readCacheObject("interstitialManga_recommend");
                if (interstitialMangaBeans != null) {
                    ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
                    for (int id : interstitialMangaBeans.keySet()) {
                        InterstitialMangaBean bean = interstitialMangaBeans.get(id);
                        if (bean == null || bean.getLastShowTime() <= 0) {
                            continue;
                        }
                        Map<String, Object> info = new HashMap<>();
                        ReadhistoryInfoEntity historyInfoEntity = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), bean.getMangaId());
                        int sectionId = bean.getMangaSectionId();
                        if (null != historyInfoEntity && -1 != historyInfoEntity.getSectionId()) {
                            sectionId = historyInfoEntity.getSectionId();
                        }
                        info.put("mangaId", bean.getMangaId());
                        info.put("mangaSectionId", sectionId);
                        info.put("lastShowTime", bean.getLastShowTime());
                        int showCount = 0;
                        if (bean.getShowRatio() != null && bean.getShowRatio().get(sectionId)!= null) {
                            showCount = bean.getShowRatio().get(sectionId);
                        }
                        info.put("showCount", showCount);
                        info.put("version", bean.getVersion());
                        arrayList.add(info);
                    }
                    map.put("recommendRecord", arrayList);
                }
                return map;
            }

            // The cached recommendation is returned first. Its version is kept to be sent as the
            // version parameter and compared with the fresh response.
            @Override
            public GetRecommendBean onAsyncPreRequest() {
                GetRecommendBean o = (GetRecommendBean) SaveCacheController.readCacheObject("readactivity_recommend" + mangaId);
                if (o != null) {
                    version = o.getVersion();
                }
                return o;
            }

            // Saves the response when its version changed, then rebuilds the interstitial map. The
            // first entry that is not the current manga, not collected, and (when a local record
            // exists) not yet shown dislikeRatio times in its target section becomes
            // currentInterstitial. Example: dislikeRatio 3 with a stored count of 3 for that
            // section skips the entry.
            @Override
            public void onAsyncPreSuccess(GetRecommendBean result) {
                if (result != null && !version.equals(result.getVersion())) {
                    SaveCacheController.saveCacheObject(result, "readactivity_recommend" + mangaId);
                }
                if (result != null && result.getInterstitialMangas() != null && result.getInterstitialMangas().size() > 0) {
                    ReadActivity.this.interstitialMangaBean = new HashMap<Integer, InterstitialMangaBean>();
                    //中间推荐漫画数据
                    @SuppressWarnings("unchecked")
                    HashMap<Integer, InterstitialMangaBean> interstitialMangaBeans = (HashMap<Integer, InterstitialMangaBean>) SaveCacheController.readCacheObject("interstitialManga_recommend");
                    List<InterstitialMangaBean> interstitialMangas = result.getInterstitialMangas();
                    if (interstitialMangaBeans == null) {
                        for (InterstitialMangaBean bean : interstitialMangas) {
                            if (bean == null) {
                                continue;
                            }
                            getInterstitialMangaBean(ReadActivity.this).put(bean.getMangaId(), bean);
                            if (currentInterstitial == null && mangaId != bean.getMangaId() && !CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), bean.getMangaId())) {
                                currentInterstitial = bean;
                            }
                        }
                    } else {
                        for (InterstitialMangaBean bean : interstitialMangas) {
                            if (bean == null) {
                                continue;
                            }
                            InterstitialMangaBean local_bean = interstitialMangaBeans.get(bean.getMangaId());
                            // With the same version, the local section, show time and counts are
                            // kept, so show limits carry over.
                            if (null != local_bean && StringUtils.isSameVersion(local_bean.getVersion(), bean.getVersion())) {
                                bean.setMangaSectionId(local_bean.getMangaSectionId());
                                bean.setLastShowTime(local_bean.getLastShowTime());
                                bean.setShowRatio(local_bean.getShowRatio());
                            }
                            if (currentInterstitial == null && mangaId != bean.getMangaId() && !CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), bean.getMangaId())) {
                                ReadhistoryInfoEntity historyInfoEntity = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), bean.getMangaId());
                                int sectionId = bean.getMangaSectionId();
                                if (null != historyInfoEntity && -1 != historyInfoEntity.getSectionId()) {
                                    sectionId = historyInfoEntity.getSectionId();
                                }
                                if (null != local_bean) {
                                    HashMap<Integer, Integer> showRatio = local_bean.getShowRatio();
                                    if (showRatio != null && showRatio.get(sectionId) != null && showRatio.get(sectionId) >= bean.getDislikeRatio()) {

                                    } else {
                                        currentInterstitial = bean;
                                    }
                                } else {
                                    currentInterstitial = bean;
                                }
                            }

                            // Every non-null entry enters the map, whether or not it was chosen.
                            getInterstitialMangaBean(ReadActivity.this).put(bean.getMangaId(), bean);
                        }
                    }
                    SaveCacheController.saveCacheObject(getInterstitialMangaBean(ReadActivity.this), "interstitialManga_recommend");
                }
            }


            // Recommendations go to both readers unless this is cached data with an unchanged
            // version. The interstitial is handed over only on the isCacheData call.
            @Override
            public void onSuccess(GetRecommendBean result, boolean isCacheData) {
                if (result != null) {
                    GetRecommendEntity getRecommendEntity = new GetRecommendEntity(result);
                    if (!(isCacheData && version.equals(getRecommendEntity.getVersion()))) {
                        getTopDownRv(ReadActivity.this).setRecommendEntity(getRecommendEntity);
                        getLeftRightRv(ReadActivity.this).setRecommendEntity(getRecommendEntity);
                    }
                    if (isCacheData && currentInterstitial != null) {
                        getTopDownRv(ReadActivity.this).setInterstitialBean(currentInterstitial);
                        getLeftRightRv(ReadActivity.this).setCurrentInterstitial(currentInterstitial);
                    }
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }

            @Override
            public void onFailure(HttpException e) {
            }
        });
    }


    /**
     * Shows the promotion float: VISIBLE when the bottom bar is shown, INVISIBLE when the menus
     * are hidden so showAllBottom can reveal it later, GONE when there is no promotion.
     */
    private void getMangaH5Config(int mangaId) {
        MHRApiClient.getMangaPromotionActivity(mangaId, new MHRCallbackListener<GetMangaPromotionActivityBean>() {
            @Override
            public void onSuccess(GetMangaPromotionActivityBean result) {
                if (result == null) {
                    return;
                }
                if (result.getMangaActivity() != null) {
                    if (getReadBottomView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                        getBuyBook(ReadActivity.this).setVisibility(View.VISIBLE);
                    } else {
                        getBuyBook(ReadActivity.this).setVisibility(View.INVISIBLE);
                    }
                    getBuyBook(ReadActivity.this).setTag(result.getMangaActivity());
                    getBuyBook(ReadActivity.this).setImageURI(Uri.parse(result.getMangaActivity().getImageUrl()));
                    return;
                }
                getBuyBook(ReadActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }

            @Override
            public void onFailure(HttpException e) {
            }
        });
    }



    /**
     * Builds page entities from a chapter response and, unless iAppRead is true, merges them into
     * the shared list and updates the chapter links. Double pages become two entries ordered by
     * read direction, and vertical pages may be cut into slices. Returns null when the response
     * has no image list.
     */
    private ArrayList<ReadMangaEntity> getReadMangaEntities(int mId, final ReadChapterBean result, boolean isLocalData, boolean iAppRead) {
        if (result == null || result.getMangaSectionImages() == null) {
            return null;
        }
        // The local mangaId holds the section id from the response and is stored as each entity's
        // section id; mId is the manga id.
        int mangaId = result.getMangaSectionId();
        String referer = result.getHostKey();
        String mangaName = result.getMangaName();
        String readLocalBase = MangaLookup.getBaseDirectory(mId, mangaId);

        int mangaSectionImagesCount = result.getMangaSectionImages().size();
        int mImageSliceInfosCount = 0;
        if (result.getImgSliceInfo() != null) {
            mImageSliceInfosCount = result.getImgSliceInfo().size();
        }
        ArrayList<ReadMangaEntity> mReadMangaEntities = new ArrayList<>();
        ArrayList<MHRImageInciseBean> inciseInfo = result.getInciseInfo();
        int inciseInfoSize = 0;
        if (result.getInciseInfo() != null) {
            inciseInfoSize = result.getInciseInfo().size();
        }
        for (int i = 0; i < mangaSectionImagesCount; i++) {
            ReadMangaEntity readMangaEntity = new ReadMangaEntity();
            readMangaEntity.setReferer(referer);
            readMangaEntity.setIsVerticalMangaSection(result.getIsVerticalMangaSection());
            readMangaEntity.setShareIcon(result.getShareIcon());
            readMangaEntity.setShareUrl(result.getShareUrl());
            readMangaEntity.setShareContent(result.getShareContent());
            readMangaEntity.setMangaId(mId);
            readMangaEntity.setMangaName(mangaName);
            readMangaEntity.setSectionId(mangaId);
            readMangaEntity.setSectionName(result.getMangaSectionName());
            readMangaEntity.setSectionTitle(result.getMangaSectionTitle());
            // Local-file fields are set for every page; readLocalExist is true whenever a base
            // directory exists for this manga and section.
            readMangaEntity.setReadLocalExist(!StringUtils.isEmpty(readLocalBase));
            readMangaEntity.setReadLocalBase(readLocalBase);
            readMangaEntity.setReadLocalPic(MangaLookup.getMhrFileName(mId, mangaId, i));
            readMangaEntity.setReadOldLocalPic(MangaLookup.getCartoonFileName(mId,mangaId,i));
            // 0-based page index on the server; split and sliced copies share it.
            readMangaEntity.setServerCurRead(i);
            readMangaEntity.setServerReadCount(mangaSectionImagesCount);
            readMangaEntity.setReadPic(result.getMangaSectionImages().get(i));
            readMangaEntity.setHostCurCount(0);
            readMangaEntity.setHostList(result.getHostList());
            readMangaEntity.setQuery(result.getQuery());
            readMangaEntity.setPicLocation(ReadLocationType.NORMAL);
            // Slice and incise info apply only to the indexes they cover; later images keep the
            // defaults.
            if (i < mImageSliceInfosCount) {
                readMangaEntity.setType(result.getImgSliceInfo().get(i).getType());
                readMangaEntity.setCoordinateInfo(result.getImgSliceInfo().get(i).getCoordinateInfo());
            }
            if (i < inciseInfoSize) {
                readMangaEntity.setWidth(inciseInfo.get(i).getWidth());
                readMangaEntity.setHeight(inciseInfo.get(i).getHeight());
                readMangaEntity.setDivision(inciseInfo.get(i).getPageType());
                // Page type 1 is a double page. readWay 1 adds left then right, 0 and 2 add right
                // then left, 3 cuts the page into top-down slices, and other values keep one
                // entry. Example: 10 images with 2 double pages under readWay 1 give 12 entries.
                if (inciseInfo.get(i).getPageType() == 1) {
                    int readWay = result.getReadWay();
                    switch (readWay) {
                        case 1://左右阅读
                            readMangaEntity.setPicLocation(ReadLocationType.LEFT);
                            mReadMangaEntities.add(readMangaEntity);
                            ReadMangaEntity rightEntity = (ReadMangaEntity) readMangaEntity.clone();
                            rightEntity.setPicLocation(ReadLocationType.RIGHT);
                            mReadMangaEntities.add(rightEntity);
                            break;
                        case 2:
                        case 0://从右往左
                            readMangaEntity.setPicLocation(ReadLocationType.RIGHT);
                            mReadMangaEntities.add(readMangaEntity);
                            ReadMangaEntity leftEntity = (ReadMangaEntity) readMangaEntity.clone();
                            leftEntity.setPicLocation(ReadLocationType.LEFT);
                            mReadMangaEntities.add(leftEntity);
                            break;
                        case 3://顶部下拉阅读
                            addCutTopDown(readMangaEntity, mReadMangaEntities);
                            break;
                        default:
                            mReadMangaEntities.add(readMangaEntity);
                    }
                } else {
                    // Vertical manga with cut type 0 is sliced and puts the top-down reader into
                    // page state 1; other cut types keep whole images.
                    if (result.getIsVerticalMangaSection() == 1) {//竖向阅读
                        mReadSetupBottomView.setIsVerticalManga(1);
                        if (result.getVerticalMangaCutType() == 0) {
                            mTopDownRv.setPageState(1);
                        }
                        if (result.getVerticalMangaCutType() == 0) {
                            addCutTopDown(readMangaEntity, mReadMangaEntities);
                        } else {
                            mReadMangaEntities.add(readMangaEntity);
                        }
                    } else {
                        mReadMangaEntities.add(readMangaEntity);
                    }
                }
            } else {
                mReadMangaEntities.add(readMangaEntity);
            }

        }
        // Normal loads number the pages within the shared list. iAppRead builds a stand-alone list
        // with progress from 0 and stores the response's links in the interstitial fields instead
        // of the live ones.
        if (!iAppRead) {
            addReadMangaEntities(mReadMangaEntities, isLocalData);
            initUpDownId(result, isLocalData, false);
        } else {
            int size = mReadMangaEntities.size();
            for (int j = 0; j < size; j++) {
                ReadMangaEntity readMangaEntity = mReadMangaEntities.get(j);
                readMangaEntity.setAppReadCount(size);
                readMangaEntity.setAppCurRead(j + 1);
                readMangaEntity.setSeeReadLen(0);
                readMangaEntity.setCurReadProgress(j);
            }
            interstitialPreIsWai = result.isReadPreIsWai();
            interstitialRealPre = result.getRealPreChapter();
            interstitialNextIsWai = result.isReadNextIsWai();
            interstitialRealNext = result.getRealNextChapter();
            interstitialPreviousId = result.getPreviousId();
            interstitialNextId = result.getNextId();
        }
        return mReadMangaEntities;
    }



    /**
     * Loads end-of-chapter recommendations and interstitials with the same cache, reporting and
     * selection flow as the request in getIncentiveVideoAdStrategy.
     */
    private void getRecommendHttpData(final int mangaId) {
        MHRApiClient.getReadRecommend(mangaId, new MHRCallbackListener<GetRecommendBean>() {
            private String version = "";
            private InterstitialMangaBean currentInterstitial;

            // Show records for cached interstitials are sent with the request, with the same
            // fields as in getIncentiveVideoAdStrategy.
            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> map = super.onAsyncPreParams();
                map.put("version", version);
                @SuppressWarnings("unchecked")
                HashMap<Integer, InterstitialMangaBean> interstitialMangaBeans = (HashMap<Integer, InterstitialMangaBean>) SaveCacheController.readCacheObject("interstitialManga_recommend");
                if (interstitialMangaBeans != null) {
                    ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
                    for (int id : interstitialMangaBeans.keySet()) {
                        InterstitialMangaBean bean = interstitialMangaBeans.get(id);
                        if (bean == null || bean.getLastShowTime() <= 0) {
                            continue;
                        }
                        Map<String, Object> info = new HashMap<>();
                        ReadhistoryInfoEntity historyInfoEntity = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), bean.getMangaId());
                        int sectionId = bean.getMangaSectionId();
                        if (null != historyInfoEntity && -1 != historyInfoEntity.getSectionId()) {
                            sectionId = historyInfoEntity.getSectionId();
                        }
                        info.put("mangaId", bean.getMangaId());
                        info.put("mangaSectionId", sectionId);
                        info.put("lastShowTime", bean.getLastShowTime());
                        int showCount = 0;
                        if (bean.getShowRatio() != null && bean.getShowRatio().get(sectionId)!= null) {
                            showCount = bean.getShowRatio().get(sectionId);
                        }
                        info.put("showCount", showCount);
                        info.put("version", bean.getVersion());
                        arrayList.add(info);
                    }
                    map.put("recommendRecord", arrayList);
                }
                return map;
            }

            @Override
            public GetRecommendBean onAsyncPreRequest() {
                GetRecommendBean o = (GetRecommendBean) SaveCacheController.readCacheObject("readactivity_recommend" + mangaId);
                if (o != null) {
                    version = o.getVersion();
                }
                return o;
            }

            // Interstitial choice: the first non-null entry that is not the current manga, not
            // collected, and under its dislike limit for the target section.
            @Override
            public void onAsyncPreSuccess(GetRecommendBean result) {
                if (result != null && !version.equals(result.getVersion())) {
                    SaveCacheController.saveCacheObject(result, "readactivity_recommend" + mangaId);
                }
                if (result != null && result.getInterstitialMangas() != null && result.getInterstitialMangas().size() > 0) {
                    ReadActivity.this.interstitialMangaBean = new HashMap<Integer, InterstitialMangaBean>();
                    //中间推荐漫画数据
                    @SuppressWarnings("unchecked")
                    HashMap<Integer, InterstitialMangaBean> interstitialMangaBeans = (HashMap<Integer, InterstitialMangaBean>) SaveCacheController.readCacheObject("interstitialManga_recommend");
                    List<InterstitialMangaBean> interstitialMangas = result.getInterstitialMangas();
                    if (interstitialMangaBeans == null) {
                        for (InterstitialMangaBean bean : interstitialMangas) {
                            if (bean == null) {
                                continue;
                            }
                            getInterstitialMangaBean(ReadActivity.this).put(bean.getMangaId(), bean);
                            if (currentInterstitial == null && mangaId != bean.getMangaId() && !CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), bean.getMangaId())) {
                                currentInterstitial = bean;
                            }
                        }
                    } else {
                        for (InterstitialMangaBean bean : interstitialMangas) {
                            if (bean == null) {
                                continue;
                            }
                            InterstitialMangaBean local_bean = interstitialMangaBeans.get(bean.getMangaId());
                            if (null != local_bean && StringUtils.isSameVersion(local_bean.getVersion(), bean.getVersion())) {
                                bean.setMangaSectionId(local_bean.getMangaSectionId());
                                bean.setLastShowTime(local_bean.getLastShowTime());
                                bean.setShowRatio(local_bean.getShowRatio());
                            }
                            if (currentInterstitial == null && mangaId != bean.getMangaId() && !CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), bean.getMangaId())) {
                                ReadhistoryInfoEntity historyInfoEntity = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), bean.getMangaId());
                                int sectionId = bean.getMangaSectionId();
                                if (null != historyInfoEntity && -1 != historyInfoEntity.getSectionId()) {
                                    sectionId = historyInfoEntity.getSectionId();
                                }
                                if (null != local_bean) {
                                    HashMap<Integer, Integer> showRatio = local_bean.getShowRatio();
                                    if (showRatio != null && showRatio.get(sectionId) != null && showRatio.get(sectionId) >= bean.getDislikeRatio()) {

                                    } else {
                                        currentInterstitial = bean;
                                    }
                                } else {
                                    currentInterstitial = bean;
                                }
                            }

                            getInterstitialMangaBean(ReadActivity.this).put(bean.getMangaId(), bean);
                        }
                    }
                    SaveCacheController.saveCacheObject(getInterstitialMangaBean(ReadActivity.this), "interstitialManga_recommend");
                }
            }


            @Override
            public void onSuccess(GetRecommendBean result, boolean isCacheData) {
                if (result != null) {
                    GetRecommendEntity getRecommendEntity = new GetRecommendEntity(result);
                    if (!(isCacheData && version.equals(getRecommendEntity.getVersion()))) {
                        getTopDownRv(ReadActivity.this).setRecommendEntity(getRecommendEntity);
                        getLeftRightRv(ReadActivity.this).setRecommendEntity(getRecommendEntity);
                    }
                    if (isCacheData && currentInterstitial != null) {
                        getTopDownRv(ReadActivity.this).setInterstitialBean(currentInterstitial);
                        getLeftRightRv(ReadActivity.this).setCurrentInterstitial(currentInterstitial);
                    }
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }

            @Override
            public void onFailure(HttpException e) {
            }
        });
    }


    /**
     * Hides the dialog and shows it again 200 ms later through a post on the title view; onResume
     * uses this to bring back a pay dialog.
     */
    private void hideToShowDialog(final Dialog b) {
        b.hide();
        mTitleTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                b.show();
            }
        }, 200);
    }


    /**
     * Asks for an upgrade prompt, sending how often the last version was shown and which version
     * that was. A prompt with dialog type 1 or 2 is shown unless the activity is finishing, and
     * dismissing it updates the counters. Example: with version A stored and shown twice,
     * dismissing A stores 3, while dismissing version B stores 1 and B.
     */
    private void getUpgradeInfo() {

        MHRApiClient
                .getUpgradeInfo(
                        0,
                        new MHRCallbackListener<GetUpgradeInfoBean>() {

                            @Override
                            public Map<String, Object> onAsyncPreParams() {
                                Map<String, Object> map = super.onAsyncPreParams();
                                map.put("showNum", SaveSharedPerencesController.readInt(
                                        "version_showtimes_config"));
                                map.put("version", SharedPreferencesController.getString(
                                        "version_syn_config"));
                                return map;
                            }

                            @Override
                            public void onCustomException(String errorCode, String errorMessage) {
                                Logger.logError("onCustomException errorCode " + errorCode + " errorMessage " + errorMessage);
                            }

                            @Override
                            public void onFailure(HttpException e) {
                                Logger.logError("onCustomException HttpException " + e.getErrorMessage());
                            }

                            @Override
                            public void onSuccess(final GetUpgradeInfoBean b) {
                                // Nothing is shown for a null answer or isShow 0.
                                if (b == null || b.getIsShow() == 0) {
                                    return;
                                }
                                if (b.getDialogType() == 1 || b.getDialogType() == 2) {

                                    // dialog
                                    UpdateNewAppDialog dialog = new UpdateNewAppDialog(ReadActivity.this);

                                    // route
                                    dialog.setRoute(b.getRouteParams(), b.getRouteUrl());

                                    // status
                                    dialog.updateStatus(b.getDialogType());

                                    dialog.setLaunchPackage(b.getPackageName());

                                    // force to update app
                                    dialog.setForceUpdate(b.getUpgradeType() == 1);

                                    // title
                                    dialog.setTitleText(b.getMessageTitle());

                                    // pack name
                                    dialog.setLaunchPackage(b.getPackageName());

                                    // content
                                    dialog.setContentText(b.getMessageContent());

                                    // url
                                    dialog.setDownloadUrl(b.getDownloadUrl());

                                    // dismiss
                                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            if (SharedPreferencesController.getString(
                                                    "version_syn_config")
                                                    .equals(b.getVersion())) {
                                                SaveSharedPerencesController.putIntSetting(
                                                        "version_showtimes_config",
                                                        SaveSharedPerencesController.readInt(
                                                                "version_showtimes_config"
                                                        ) + 1);
                                            } else {
                                                SaveSharedPerencesController.putIntSetting(
                                                        "version_showtimes_config",
                                                        1);
                                            }
                                            SharedPreferencesController.putString(
                                                    "version_syn_config",
                                                    b.getVersion());
                                        }
                                    });
                                    if (isFinishing()) {
                                        return;
                                    }
                                    dialog.show();
                                }
                            }
                        });
    }


    /**
     * Hides every panel, then refreshes the info bar, which happens only while the web reader is
     * hidden.
     */
    private synchronized void goneBottom() {
        goneAllBottom();
        showSimpleInfo();
    }


    /**
     * Same as goneAllBottom(listener) with no end callback.
     */
    private void goneAllBottom() {
        goneAllBottom(null);
    }



    /**
     * 进入页面加载时loading措施部分处理
     */
    private void initBeginLoad() {
        // setOnClickListener marks the overlay clickable even with a null listener, so taps on it
        // do not reach the reader underneath while loading.
        mBeginLoadVi = findViewById(R.id.ll_begin_load);
        mBeginLoadVi.setOnClickListener(null);
        mBeginLoadIv = findViewById(R.id.iv_begin_load);
        mBeginLoadPb = (ProgressBar) findViewById(R.id.pb_begin_load);
        showBeginLoad();
    }


    /**
     * Ends the loading state. If a top-down interstitial was loaded and the top-down reader is
     * shown, a dislike is recorded for finishRead. The tag returns to 1, the readers learn that
     * loading finished, and the frame loop and fake progress stop.
     */
    private void goneBeginLoad() {
        if (isLoadTopDownInterstitial) {
            if (mTopDownRv.getRecyclerVisibility() == View.VISIBLE) {
                isRecordDislike = true;
            }
        }
        mBeginLoadVi.setTag(1);
        mBeginLoadVi.setVisibility(View.GONE);
        if (null != mLeftRightRv) {
            mLeftRightRv.setIsLoadSuccess(true);
        }
        if (null != mSliceReadView) {
            mSliceReadView.setIsLoadSuccess(true);
        }
        isStartBeginLoad = false;
        mBeginLoadPb.removeCallbacks(beginRunnable);
    }


    /**
     * Makes the given entity the current page and updates the info bar and title. If its vertical
     * flag differs from the setup view's, the setup view is updated first. When a vertical chapter
     * appears while the top-down reader is not shown, the screen switches to top-down, rebuilds
     * from the shared list and seeks to the bottom progress.
     */
    private void initCurrentView(ReadMangaEntity currentReadMangaEntity) {
        if (null == currentReadMangaEntity) {
            return;
        }

        //判断是否刷新阅读模式
        if (mReadSetupBottomView != null
                && mReadSetupBottomView.getIsVerticalManga()
                != currentReadMangaEntity.getIsVerticalMangaSection()) {
            mReadSetupBottomView
                    .setIsVerticalManga(currentReadMangaEntity.getIsVerticalMangaSection());
            // 1 means the top-down reader is shown; 2 means any other reader.
            int readMode = mTopDownRv.getRecyclerVisibility() == View.VISIBLE ? 1 : 2;
            mReadSetupBottomView.resolveReadMode(readMode == 1);
            if (readMode != 1) {
                if (currentReadMangaEntity.getIsVerticalMangaSection() == 1) {
                    //重新设定adadpter
                    mLeftRightRv.setVisibility(View.GONE);
                    mSliceReadView.setVisibility(View.GONE);
                    mTopDownRv.setRecyclerVisibility(View.VISIBLE);
                    int position = 0;
                    if (null != readMangaEntities
                            && readMangaEntities.size() > 0) {
                        showBeginLoad();
                        removeAllViews();
                        position = mReadBottomView.getProgress();
                        topDownNotify(null, true, false);
                    }

                    // position stays 0 when the list was empty, so the seek goes to position 1.
                    if (-1 != position) {
                        final int progressPosition = position;
                        mTopDownRv.postToRecycler(new Runnable() {
                            @Override
                            public void run() {
                                getTopDownRv(ReadActivity.this)
                                        .seekToPosition(progressPosition + 1);
                            }
                        });
                    }
                    mReadBottomView.onSliceChanged(false, 1);
                }
            }
        }
        this.currentReadMangaEntity = currentReadMangaEntity;
        mReadBottomInfoModule.setProgressInfo(mReadBottomView.getSectionProgress());
        mReadBottomInfoModule.setSectionInfo(StringUtils.nullToEmpty(currentReadMangaEntity.getSectionName()));
        mTitleTv.setText(StringUtils.nullToEmpty(currentReadMangaEntity.getSectionName())
                + "  " + StringUtils.nullToEmpty(currentReadMangaEntity.getSectionTitle()));
        // The tag supplies the section dialog's manga name.
        mTitleTv.setTag(currentReadMangaEntity.getMangaName());
    }


    /**
     * Creates the section dialog once, for the mangaId current at that time; the dismiss listener
     * is reattached on every call.
     */
    private void initDetailSection() {
        if (null == mDetailSectionDialog) {
            mDetailSectionDialog = new ComicSectionDialog(this, 1, mangaId);
            mDetailSectionDialog.setReadSetting(ReadConfig.isShowNightMode());
        }
        mDetailSectionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callShowBottom(ReadActivity.this);
            }
        });
    }


    /**
     * 初始化视图View,对背景色操作
     */
    private void initReadLightBottomView(boolean showNightMode) {
        // Wires the light panel. The night toggle flips the stored night mode, swaps its icon,
        // reapplies the read model and restores the brightness level.
        mReadLightBottomView = (ReadLightBottomView) findViewById(R.id.view_read_light_bottom);
        mReadLightBottomView.setReadLightOnClickListener(new ReadLightBottomView.ReadLightOnClickListener() {

            @Override
            public void onNightModeClick(ImageView mNightModeIv) {
                boolean showNightModeNew = ReadConfig.isShowNightMode();
                ReadConfig.setShowNightMode(!showNightModeNew);
                // showNightModeNew holds the value from before the flip, so false means night mode
                // was just turned on.
                if (!showNightModeNew) {
                    mNightModeIv.setImageResource(R.mipmap.read_mode_switch_open);
                } else {
                    mNightModeIv.setImageResource(R.mipmap.read_mode_switch_off);
                }
                readModel();
                ReadUtil.setDarkModeLevel(ReadActivity.this,
                        ReadConfig.getLightVolume());
            }
        });
        mReadLightBottomView.setActivity(this);
        mReadLightBottomView.setNightMode(showNightMode);
    }


    /**
     * 初始化视图View,对屏显样式视图及更多
     */
    private void initReadSetupBottomView(final boolean isReadScreenHorizontal) {
        // Wires the setup panel: rotation, read-mode switching, auto-read, gesture mode, more
        // settings and share.
        mReadSetupBottomVi = findViewById(R.id.rl_read_setup_bottom);
        mReadSetupBottomView = (ReadSetupBottomView) findViewById(R.id.view_read_setup_bottom);
        mReadSetupBottomView.setActivity(this);
        mReadSetupBottomView.setHorizontalScreen(isReadScreenHorizontal);
        mReadSetupBottomView
                .setReadSetupOnClickListener(new ReadSetupBottomView.ReadSetupOnClickListener() {

                    @Override
                    public void onScreenRotationClick(boolean isHorizontal) {
                        // Menus are hidden before the orientation changes.
                        if (!getIsGone(ReadActivity.this)) {
                            runGoneBottom(ReadActivity.this);
                        }
                        ReadUtil.setReadOrientation(!isHorizontal, ReadActivity.this);
                    }

                    @Override
                    public void onReadModeChanged(boolean isVerticalManga, int readMode) {
                        // Rebuilds the chosen reader from the shared list and returns to the same
                        // spot: left-right for non-vertical manga in mode 2, top-down otherwise.
                        // When the target reader has inserted ad pages, seeking goes by section
                        // and page; otherwise it goes by list position.
                        int seekSectionId = 0;
                        if (!isVerticalManga && readMode == 2) {
                            // Cleared so onInterstitialShown can load an interstitial again in the
                            // rebuilt reader.
                            setLoadLeftRightInterstitial(ReadActivity.this, false);
                            int position;
                            int showProgress;
                            int leftRightSectionId;
                            //清除top view
                            if (null != getReadMangaEntities2(ReadActivity.this)
                                    && getReadMangaEntities2(ReadActivity.this).size() > 0) {
                                callShowBeginLoad(ReadActivity.this);
                                callRemoveAllViews(ReadActivity.this);
                                position = getReadBottomView(ReadActivity.this).getProgress();
                                showProgress = getReadBottomView(ReadActivity.this).getShowProgress();
                                leftRightSectionId = getCurrentReadMangaEntity(ReadActivity.this) != null
                                        ? getCurrentReadMangaEntity(ReadActivity.this).getSectionId() : 0;
                                // Left-right rebuild with selected 0, isLoadPre true and isRefresh
                                // false.
                                callLeftRightNotify(ReadActivity.this, 0, true, false);
                            } else {
                                position = -1;
                                showProgress = 0;
                                leftRightSectionId = 0;
                            }

                            getLeftRightRv(ReadActivity.this).setLeftRightMode(ReadConfig.getReadMode() != 2);
                            getTopDownRv(ReadActivity.this).setRecyclerVisibility(View.GONE);
                            getSliceReadView(ReadActivity.this).setVisibility(View.GONE);
                            getLeftRightRv(ReadActivity.this).setVisibility(View.VISIBLE);
                            if (getLeftRightRv(ReadActivity.this).isAddAd2()) {
                                getLeftRightRv(ReadActivity.this).seekToSection(leftRightSectionId, showProgress);
                            } else if (-1 != position) {
                                getLeftRightRv(ReadActivity.this).setCurrentProgressItem(position);
                            }
                        } else {
                            getLeftRightRv(ReadActivity.this).setVisibility(View.GONE);
                            getSliceReadView(ReadActivity.this).setVisibility(View.GONE);
                            getTopDownRv(ReadActivity.this).setRecyclerVisibility(View.VISIBLE);
                            int position;
                            int showProgress;
                            //清除左右view
                            if (null != getReadMangaEntities2(ReadActivity.this)
                                    && getReadMangaEntities2(ReadActivity.this).size() > 0) {
                                callShowBeginLoad(ReadActivity.this);
                                callRemoveAllViews(ReadActivity.this);
                                position = getReadBottomView(ReadActivity.this).getProgress();
                                showProgress = getReadBottomView(ReadActivity.this).getShowProgress();
                                seekSectionId = getCurrentReadMangaEntity(ReadActivity.this) != null
                                        ? getCurrentReadMangaEntity(ReadActivity.this).getSectionId() : 0;
                                callTopDownNotify(ReadActivity.this, null, true, false);
                            } else {
                                position = -1;
                                showProgress = 0;
                            }

                            // seekToSection gets showProgress + 1, the same one-position offset
                            // the top-down reader uses elsewhere.
                            if (getTopDownRv(ReadActivity.this).hasAdAtEnd() && !isVerticalManga) {
                                getTopDownRv(ReadActivity.this).seekToSection(seekSectionId, showProgress + 1);
                            } else if (-1 != position) {
                                getTopDownRv(ReadActivity.this).seekToPosition(position + 1);
                            }
                        }

                        // Tips and margins depend on which reader is visible, so both are
                        // refreshed last.
                        initTipFor(ReadActivity.this);
                        callChangeReadScreen(ReadActivity.this);
                    }

                    @Override
                    public void onVerticalGestureClick() {

                        runGoneBottom(ReadActivity.this);

                    }

                    @Override
                    public void onSetupModeClick(ReadSetupBottomView.ReadSetupOnClickListener.ReadSetupMode readSetupVertical) {
                        switch (readSetupVertical) {
                            // Toggles top-down auto-read. Turning it off resets the state and lets
                            // the screen sleep; turning it on shows the auto panel, starts
                            // scrolling and keeps the screen on. Nothing happens unless the
                            // top-down reader is shown.
                            case AUTOMATIC:
                                if (getTopDownRv(ReadActivity.this).getRecyclerVisibility() == View.VISIBLE) {
                                    if (getTopDownRv(ReadActivity.this).isAutoRead()) {
                                        getTopDownRv(ReadActivity.this).setAutoRead(false);
                                        setShowBottomState(ReadActivity.this, 0);
                                        ReadActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    } else {
                                        setShowBottomState(ReadActivity.this, 2);
                                        ReadAnimUtil.slideOutAndHide(getReadSetupBottomVi(ReadActivity.this), ReadAnimUtil.AnimLocation.BOTTOM);
                                        ReadAnimUtil.slideIn(getReadAutomaticBottomView(ReadActivity.this), ReadAnimUtil.AnimLocation.BOTTOM);
                                        getTopDownRv(ReadActivity.this).setAutoRead(true);
                                        // The speed is the panel progress divided by 20; a result
                                        // of 0 is replaced by 1, so scrolling never starts at
                                        // speed 0.
                                        int speed = (int) Math.ceil(getReadAutomaticBottomView(ReadActivity.this).getReadAutoProgress() / 20);
                                        if (speed == 0) {
                                            getTopDownRv(ReadActivity.this).startAutoRead(1);
                                        } else {
                                            getTopDownRv(ReadActivity.this).startAutoRead(speed);
                                        }
                                        ReadActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    }
                                }
                                break;
                            case GESTURE:
                                // Left-right mode is refreshed from the stored read mode (anything
                                // but 2 turns it on), and the matching tip shows once.
                                if (getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {

                                    getLeftRightRv(ReadActivity.this).setLeftRightMode(ReadConfig.getReadMode() != 2);
                                    getReadTipModule(ReadActivity.this).showTipOnce(
                                            getLeftRightRv(ReadActivity.this).isLeftRightModeOn());
                                }
                                setLeftRightClick(ReadActivity.this, true);
                                break;
                            case MORE_SETUP:
                                Intent intent = new Intent(ReadActivity.this,
                                        ReadSetActivity.class);
                                startActivity(intent);
                                break;
                            case SHARE:
                                ReadActivity.this.onShare();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    private void initReadTipModule() {
        mReadTipModule = new ReadTipModule(this,
                findViewById(R.id.v_read_tip));
    }


    /**
     * The top-down and slice readers show the vertical tip for the screen mode; the left-right
     * reader shows the tip for its mode.
     */
    private void initTip() {
        if (mTopDownRv.getRecyclerVisibility() == View.VISIBLE || mSliceReadView.getVisibility() == View.VISIBLE) {
            mReadTipModule.updateVerticalTip(ReadConfig.isReadModeScreen());
        } else if (mLeftRightRv.getVisibility() == View.VISIBLE) {
            mReadTipModule.showTip(mLeftRightRv.isLeftRightModeOn());
        }
    }


    /**
     * Updates the chapter links after a chapter arrives. isSectionDown true means the chapter
     * joined the end: next links always update, previous links only while still -6; false mirrors
     * this. Example: open chapter 10 with links 9 and 11, then append 11 with links 10 and 12:
     * previousId stays 9 and nextId becomes 12. With showDialog, the next chapter in that
     * direction is loaded at once.
     */
    private void initUpDownId(ReadChapterBean serviceResult, boolean isSectionDown, boolean showDialog) {
        if (isSectionDown) {
            //downSlide
            if (previousId == -6) {
                previousId = serviceResult.getPreviousId();
                // The readers get the same ids so they can mark the first and last pages.
                mTopDownRv.setFirstPageFlag(previousId);
                mLeftRightRv.setPreviousId(previousId);
                readPreIsWai = serviceResult.isReadPreIsWai();
                realPreChapter = serviceResult.getRealPreChapter();
            }
            nextId = serviceResult.getNextId();
            realNextChapter = serviceResult.getRealNextChapter();
            readNextIsWai = serviceResult.isReadNextIsWai();
            mTopDownRv.setLastPageFlag(nextId);
            mLeftRightRv.setNextId(nextId);
            if (showDialog && nextId > 0) {
                loadSection(serviceResult.getMangaId(), nextId, serviceResult.getMangaSectionId(), true);
            }
        } else {
            if (nextId == -6) {
                nextId = serviceResult.getNextId();
                mTopDownRv.setLastPageFlag(nextId);
                mLeftRightRv.setNextId(nextId);
                realNextChapter = serviceResult.getRealNextChapter();
                readNextIsWai = serviceResult.isReadNextIsWai();
            }
            previousId = serviceResult.getPreviousId();
            mTopDownRv.setFirstPageFlag(previousId);
            mLeftRightRv.setPreviousId(previousId);
            readPreIsWai = serviceResult.isReadPreIsWai();
            realPreChapter = serviceResult.getRealPreChapter();
            if (showDialog && previousId > 0) {
                loadSection(serviceResult.getMangaId(), previousId, serviceResult.getMangaSectionId(), false);
            }
        }
    }


    /**
     * Runs the load and returns true when there is a network; returns false only when offline or
     * when b is null, leaving loadSection to use offline data. Wi-Fi loads and offline-copied
     * sections run directly. For local manga on other networks, the user chooses between reading
     * online and skipping to a downloaded section.
     */
    private boolean isNetwork(final LoadSection b) {
        if (b == null) {
            return false;
        }
        if (AppUtil.isNetworkConnected(this)) {
            if (AppConfig.networkType == 1) {
                b.run();
                return true;
            }
            if (OfflineMangaController.isSectionOffline(mangaId, b.loadSectionId)) {
                b.run();
                return true;
            }
            // Fallback downloaded section computed from loadIndex and loadPageIndex:
            // getSectionState for forward loads, getSectionCount for backward ones, with -1
            // meaning none.
            int seeSectionId = b.isPaidSection ? OfflineMangaController.getSectionState(b.loadIndex, b.loadPageIndex) : OfflineMangaController.getSectionCount(b.loadIndex, b.loadPageIndex);
            if (isLoaclManga) {
                // isLoaclManga is already true here, so the dialog shows unless the user chose
                // skip before and a fallback exists.
                if (!isNetworkDialog || !isLoaclManga || (seeSectionId == -1)) {
                    if (null == mIsNetworkDialog) {
                        mIsNetworkDialog = new SimpleDialog(this);
                        mIsNetworkDialog.setCancelable(false);
                        mIsNetworkDialog.setInfoTextFormatted(
                                getString(R.string.str_read_network_content));
                    }
                    mIsNetworkDialog.setLeftButton(getString(
                            R.string.str_read_net_read), getResources()
                            .getColor(R.color.color_8),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    mIsNetworkDialog.dismiss();
                                    isNetworkDialog = false;
                                    // Reading online skips the filter alert for this load.
                                    b.isFilterCheckEnabled = false;
                                    b.run();
                                }
                            });
                    mIsNetworkDialog.setRightButton(
                            getString(seeSectionId == -1 ? R.string.str_read_no_see : R.string.str_read_skip),
                            getResources().getColor(
                                    R.color.color_3),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mIsNetworkDialog.dismiss();
                                    isNetworkDialog = false;
                                    // A successful skip is remembered, so later loads jump
                                    // straight to the fallback.
                                    if (seeSectionId != -1) {
                                        isNetworkDialog = true;
                                    }
                                    if (seeSectionId != -1) {
                                        b.loadSectionId = seeSectionId;
                                        b.isFilterCheckEnabled = false;
                                        b.run();
                                    } else {
                                        showToast(getString(R.string.str_download_last_section));
                                        // With no fallback, the top-down reader shows load text 2
                                        // for this direction.
                                        if (null != mTopDownRv && mTopDownRv.getRecyclerVisibility() == View.VISIBLE) {
                                            mTopDownRv.setLoadTxt(2, b.isPaidSection);
                                        }
                                    }
                                }
                            });
                    // Returns true without showing the dialog when the activity is finishing.
                    if (isFinishing()) {
                        return true;
                    }
                    mIsNetworkDialog.show();
                } else {
                    if (isNetworkDialog && isLoaclManga) {
                        if (seeSectionId == -1) {
                            showToast(getString(R.string.str_download_last_section));
                            if (null != mTopDownRv && mTopDownRv.getRecyclerVisibility() == View.VISIBLE) {
                                mTopDownRv.setLoadTxt(2, b.isPaidSection);
                            }
                            return true;
                        } else {
                            b.loadSectionId = seeSectionId;
                        }
                    }
                    b.run();
                }
                return true;
            }

            // Non-local manga on a mobile network load online without asking.
            b.run();
            return true;
        }
        return false;
    }


    public static int getMangaId(ReadActivity activity) {
        return activity.mangaId;
    }


    public static void callInitCurrentView(ReadActivity activity, ReadMangaEntity entity) {
        activity.initCurrentView(entity);
    }


    public static int getMangaIsOver(ReadActivity activity) {
        return activity.mangaIsOver;
    }


    public static void callInitDetailSection(ReadActivity activity) {
        activity.initDetailSection();
    }


    public static int getNextId(ReadActivity activity) {
        return activity.nextId;
    }


    public static void initTipFor(ReadActivity activity) {
        activity.initTip();
    }


    public static int getPreviousId(ReadActivity activity) {
        return activity.previousId;
    }


    public static void callInitUpDownId(ReadActivity activity, ReadChapterBean bean, boolean isSectionDown, boolean showDialog) {
        activity.initUpDownId(bean, isSectionDown, showDialog);
    }


    public static ArrayList<ReadMangaEntity> getReadMangaEntities2(ReadActivity activity) {
        return activity.readMangaEntities;
    }


    /**
     * The arguments map onto leftRightNotify as position to selected, clear to isLoadPre and
     * append to isRefresh.
     */
    public static void callLeftRightNotify(ReadActivity activity, int position, boolean clear, boolean append) {
        activity.leftRightNotify(position, clear, append);
    }


    /**
     * Pads the view for system bars and display cutout according to the screen rotation.
     */
    private WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat compat) {
        // Rotation 1 pads the right and bottom, rotation 3 also pads the left, and other rotations
        // pad only the bottom. Returning CONSUMED keeps child views from receiving these insets.
        Insets insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        if (mRotation == 1) {
            view.setPadding(0, 0, insets.right, insets.bottom);
        } else if (mRotation == 3) {
            view.setPadding(insets.left, 0, insets.right, insets.bottom);
        } else {
            view.setPadding(0, 0, 0, insets.bottom);
        }
        return WindowInsetsCompat.CONSUMED;
    }


    /**
     * Hands the shared list to the left-right reader, refreshes it, then sets the previous-section
     * position. An inserted ad page shifts selected by one. With left-right mode on, the position
     * is set when isLoadPre is false; with the mode off, only when isLoadPre is true, the reader
     * already had pages and selected is above 0.
     */
    private void leftRightNotify(int selected, boolean isLoadPre, boolean isRefresh) {
        // 刷新
        LeftRightReadViewDescriptor descriptor = mLeftRightRv.getDescriptor();
        boolean hasPages = descriptor.getPages() != null && descriptor.getPages().size() != 0;
        descriptor.setPages(readMangaEntities);
        mLeftRightRv.setDescriptor(descriptor);
        mLeftRightRv.refreshWithEntities(isRefresh);
        if (mLeftRightRv.isAddAd2()) selected++;
        if (!isLoadPre && mLeftRightRv.isLeftRightModeOn())
            mLeftRightRv.setPreviousSection(selected);
        else if (isLoadPre && !mLeftRightRv.isLeftRightModeOn() && hasPages && selected > 0)
            mLeftRightRv.setPreviousSection(selected);
        mLeftRightRv.setIsLoadMangaSection(isLoadMangaSection);
    }


    /**
     * Routes type-1 manga to the web reader and returns true; false tells the caller to use the
     * native chapter request.
     */
    private boolean loadAcgRead(int mangaId, int sectionId) {
        if (mangaType == 1) {
            //再变为自动阅读的状态时在加载漫画会关闭自动阅读，所以要处理ui和状态一致
            if (mTopDownRv.getRecyclerVisibility() == View.VISIBLE) {
                if (mTopDownRv.isAutoRead()) {
                    mTopDownRv.setAutoRead(false);
                    mReadBottomView.onModeChanged(false);
                }
            }
            acgRead(mangaId, sectionId, "");
            return true;
        }
        return false;
    }


    /**
     * Loads a neighbouring chapter for the native readers. With episode filtering on, the real
     * chapter ids replace the target, and -2 forward or -1 backward ends with a toast. The load
     * runs through isNetwork; without a connection it uses an offline copy, or the nearest
     * downloaded section in that direction, or tells the user that none is available.
     */
    private void loadSection(int mangaId, int sectionId, int oldSectionId, boolean isLoadNext) {
        if (ReadConfig.isFilterEpisode()) {
            if (OfflineMangaController.isSectionOffline(mangaId, sectionId) && (readNextIsWai || readPreIsWai))
                oldSectionId = sectionId;
            if (isLoadNext) {
                // Example: nextId 56 with realNextChapter 58 loads chapter 58.
                if (realNextChapter > 0) sectionId = realNextChapter;
                if (realNextChapter == -2) {
                    showToast(getString(R.string.str_no_section));
                    return;
                }
            } else {
                if (realPreChapter > 0) sectionId = realPreChapter;
                if (realPreChapter == -1) {
                    showToast(getString(R.string.str_no_section));
                    return;
                }
            }
        }
        int state;
        LoadSection section = new LoadSection(mangaId, sectionId, oldSectionId, isLoadNext);
        if (!isNetwork(section)) {
            if (OfflineMangaController.isSectionOffline(mangaId, section.loadSectionId)) {
                section.run();
            } else if (section.loadSectionId == -2 || section.loadSectionId == -1) showToast(getString(R.string.str_no_section));
            else {
                // The filter alert is skipped when falling back to a downloaded section without a
                // network.
                section.isFilterCheckEnabled = false;
                if (isLoadNext)
                    state = OfflineMangaController.getSectionState(section.loadIndex, section.loadPageIndex);
                else state = OfflineMangaController.getSectionCount(section.loadIndex, section.loadPageIndex);
                if (state != -1) {
                    section.loadSectionId = state;
                    section.run();
                } else {
                    showToast(getString(R.string.str_download_last_section));
                    if (mTopDownRv != null && mTopDownRv.getRecyclerVisibility() == View.VISIBLE) mTopDownRv.setLoadTxt(2, isLoadNext);
                }
            }
        }
    }


    //按广告策略计数章节，达到间隔时弹出激励视频
    private void nextSectionShow(GetIncentiveVideoAdBean bean, GetAdStrategyBean.AdShowStrategy adShowStrategy) {
        int dayCount = adShowStrategy.getDayShowCount();
        int day = mRewardVideoManager.getShowAdCount();
        long currentTime = System.currentTimeMillis();
        long pastTime = mRewardVideoManager.getPlayAdTime();
        Logger.logWarning("RewardVideoManager nextSectionShow dayCount " + dayCount + " day " + day + " currentTime " + currentTime + " pastTime " + pastTime);
        if (day < dayCount) {
            if (pastTime > currentTime) mRewardVideoManager.addReadSectionCount(0);
            else {
                mRewardVideoManager.addReadSectionCount(1);
                mTopDownRv.setAdEnabled(true);
                mLeftRightRv.setShowAd(true);
                int sectionCount = adShowStrategy.getSectionCount();
                int count = mRewardVideoManager.getSectionCount();
                boolean is = (count % sectionCount == 0);
                Logger.logError("RewardVideoManager nextSectionShow sectionCount " + sectionCount + " count " + count + " is = " + is);
                if (is) {
                    if (bean != null) {
                        bean.setAdPageType(5);
                        mRewardVideoManager.setRewardAdData(bean, mangaId, mReadNextId);
                    }
                    showRewardDialog(adShowStrategy);
                    mRewardVideoManager.onAdShown();
                }
            }
        }
    }


    /**
     * Handles a chapter switch inside the web reader. It resolves the new chapter without loading
     * it and updates the title. When that chapter is offline, it moves to the native reader and
     * returns true; false lets the web reader continue.
     */
    private boolean onChangeSection(String mangaUrl, String mangaName, String nextSectionName) {
        MangaSectionBean sectionsBean = acgAppPay(mangaName, nextSectionName, false, false);
        if (sectionsBean != null) {
            currentMangaSection = sectionsBean;
            String sectionName = StringUtils.nullToEmpty(currentMangaSection.getSectionName());
            String sectionTitle = StringUtils.nullToEmpty(currentMangaSection.getSectionTitle());
            mTitleTv.setText(sectionName + "  " + sectionTitle);
            currentMangaSection.getSectionUrl();
            int newSectionId = currentMangaSection.getSectionId();
            if (mangaId != -1 && newSectionId != -1) {
                boolean isOffline = OfflineMangaController.isSectionOffline(mangaId, newSectionId);
                if (isOffline) {
                    if (mAcgReadWebView.getVisibility() == View.VISIBLE) {
                        mAcgReadWebView.setVisibility(View.INVISIBLE);
                        showSimpleInfo();
                        resetSection();
                        clearReadManga();
                    }
                    getHttpRead(mangaId, newSectionId, true);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Reaching the first page loads the previous chapter unless there is none (-1) or a load is
     * running. Web-reader manga go through loadAcgRead instead of loadSection.
     */
    private void onFirstItem(ReadMangaEntity entity) {
        if (previousId == -1) return;
        if (isLoadMangaSection) {
            if (mTopDownRv.getRecyclerVisibility() == View.VISIBLE) showToast(getString(R.string.str_section_load));
        } else {
            //非预加载章节模式
            if (previousId > 0 && !loadAcgRead(entity.getMangaId(), previousId)) loadSection(entity.getMangaId(), previousId, entity.getSectionId(), false);
        }
    }


    /**
     * Mirror of onFirstItem for the last page and nextId, where -2 means no later chapter.
     */
    private void onLastItem(ReadMangaEntity entity) {
        if (nextId == -2) return;
        if (isLoadMangaSection) {
            if (mTopDownRv.getRecyclerVisibility() == View.VISIBLE) showToast(getString(R.string.str_section_load));
        } else {
            if (nextId > 0 && !loadAcgRead(entity.getMangaId(), nextId)) loadSection(entity.getMangaId(), nextId, entity.getSectionId(), true);
        }
    }


    /**
     * Positional overload: page becomes the section id and maxPage the authority, with no section
     * bean and loadByUrl false, so a granted chapter is fetched natively.
     */
    private void payMangaSection(int page, int maxPage, String mangaUrl, String nextSectionName, boolean isRetry) {
        payMangaSection(page, maxPage, mangaUrl, nextSectionName, isRetry, null, false);
    }



    /**
     * Opens comments only once the bottom bar exists.
     */
    private void onComment() {
        if (mReadBottomView == null) return;
        skipCommentAty();
    }


    /**
     * Sends one history record for the page; failures are ignored.
     */
    private void saveImReadhistory(ReadMangaEntity currentReadMangaEntity) {
        if (null != currentReadMangaEntity) {
            HashMap<String, Object> mMap = new HashMap<>();
            mMap.put("mangaId", currentReadMangaEntity.getMangaId());
            mMap.put("sectionId", currentReadMangaEntity.getSectionId());
            mMap.put("sectionPage", currentReadMangaEntity.getServerCurRead());
            mMap.put("sectionApppage", currentReadMangaEntity.getAppCurRead());
            mMap.put("lastUpdateTimestamp", SyncTimeUtil.currentSyncTime());
            ArrayList<HashMap<String, Object>> locationList = new ArrayList<>();
            locationList.add(mMap);
            MHRApiClient.saveImReadHistory(locationList, new MHRCallbackListener() {
                @Override
                public void onFailure(HttpException e) {

                }

                @Override
                public void onCustomException(String msg, String code) {

                }
            });
        }
    }


    /**
     * Saves the page at the bottom bar's progress, passing 0 in the manga type slot. Nothing is
     * saved when the progress falls outside the list.
     */
    private void saveReadHistory() {
        int progress = mReadBottomView.getProgress();
        ReadMangaEntity readMangaEntity = null;
        if (indexOutOf(progress, readMangaEntities.size())) readMangaEntity = readMangaEntities.get(progress);
        if (readMangaEntity != null)
            ReadSaveDataUtil.saveReadData(readMangaEntity.getMangaId(), 0, readMangaEntity.getMangaName(), readMangaEntity.getSectionName(), readMangaEntity.getSectionTitle(),
                    readMangaEntity.getSectionId(), readMangaEntity.getServerCurRead(), readMangaEntity.getAppCurRead(), readMangaEntity.getLocationInt(),
                    isRecordRead);
    }


    /**
     * Same search as chapterIdToSectionsBean, but by numeric section id.
     */
    private MangaSectionBean sectionIdToSectionsBean(int sectionId, ArrayList<MangaSectionBean> chapterArr) {
        if (StringUtils.isEmpty(chapterArr)) {
            return null;
        }
        for (MangaSectionBean sections : chapterArr) {
            if (sections.getSectionId() == sectionId) {
                return sections;
            }
        }
        return null;
    }


    /**
     * 切片阅读模式 定位当前页
     */
    private void setSliceCurrent(int currentPosition, int sliceClipPage) {
        // Points the slice reader at a list position. A position below 0 uses the first page; one
        // past the end uses the last page, but only when there are at least two pages. For a TOP
        // slice it counts consecutive slices of the same section and server page, from that
        // position backward, and sets the chapter offset to (count - 1) * 800. Example: the third
        // slice of a page gives 1600.
        ReadMangaEntity readMangaEntity = null;
        // 与当前页属于同一章节同一页的切片数
        int chapterId = 0;
        if (currentPosition < 0 && readMangaEntities.size() > 0) readMangaEntity = readMangaEntities.get(0);
        else if (currentPosition >= readMangaEntities.size() && readMangaEntities.size() - 1 > 0) {
            readMangaEntity = readMangaEntities.get(readMangaEntities.size() - 1);
            int i = readMangaEntities.size() - 1;
            if (readMangaEntity.getPicLocation() == ReadLocationType.TOP) {
                while (i >= 0) {
                    ReadMangaEntity readMangaEntity1 = readMangaEntities.get(i);
                    if (readMangaEntity1.getSectionId() == readMangaEntity.getSectionId() && readMangaEntity1.getServerCurRead() == readMangaEntity.getServerCurRead()) {
                        chapterId++;
                        i--;
                        continue;
                    }
                    break;
                }
            }
        } else if (currentPosition >= 0 && readMangaEntities.size() > 0 && currentPosition < readMangaEntities.size()) {
            readMangaEntity = readMangaEntities.get(currentPosition);
            int i = currentPosition;
            if (readMangaEntity.getPicLocation() == ReadLocationType.TOP) {
                while (i >= 0) {
                    ReadMangaEntity readMangaEntity1 = readMangaEntities.get(i);
                    if (readMangaEntity1.getSectionId() == readMangaEntity.getSectionId() && readMangaEntity1.getServerCurRead() == readMangaEntity.getServerCurRead()) {
                        chapterId++;
                        i--;
                        continue;
                    }
                    break;
                }
            }
        }
        mSliceReadView.getDescriptor().setCurrentEntity(readMangaEntity).setChapterId((chapterId - 1) * 800);
        // A positive sliceClipPage also sets the clip page before the page is shown.
        if (sliceClipPage > 0) mSliceReadView.setSliceClipPage(sliceClipPage);
        mSliceReadView.showCurrentPage();
    }


    /**
     * Seeks the slice reader to page progress by walking from the current index toward it:
     * backward when the bar's slice page is larger, forward when it is smaller. Equal pages do
     * nothing.
     */
    private void setSliceCurrentProgress(int progress) {
        SliceReadViewDescriptor descriptor = mSliceReadView.getDescriptor();
        if (null == descriptor.getEntities() || descriptor.getEntities().size() <= 0) return;
        if (mReadBottomView.getSlicePage() > progress) { // 前一页
            int i = descriptor.getCurrentIndex();
            while (i >= 0) {
                ReadMangaEntity readMangaEntity = descriptor.getEntities().get(i);
                if (getCurrentPage(readMangaEntity, progress, descriptor, i)) break;
                else i--;
            }
        } else if (mReadBottomView.getSlicePage() < progress) { // 后一页
            int i = descriptor.getCurrentIndex();
            while (i < descriptor.getEntities().size()) {
                ReadMangaEntity readMangaEntity = descriptor.getEntities().get(i);
                if (getCurrentPage(readMangaEntity, progress, descriptor, i)) break;
                else i++;
            }
        }
    }


    /**
     * Shows the top bar and the bottom bar, or the auto-read panel in state 2, and restores the
     * promotion float that goneAllBottom hid.
     */
    private void showAllBottom() {
        ReadUtil.handleWindowFocus(this, true);
        ReadAnimUtil.slideIn(mReadTopView, ReadAnimUtil.AnimLocation.TOP);
        //显示自动阅读时的特定底部
        if (showBottomState == 2) {
            ReadAnimUtil.slideIn(mReadAutomaticBottomView, ReadAnimUtil.AnimLocation.BOTTOM);
        } else {
            ReadAnimUtil.slideIn(mReadBottomView, ReadAnimUtil.AnimLocation.BOTTOM);
        }
        if (mBuyBook.getVisibility() == View.INVISIBLE) mBuyBook.setVisibility(View.VISIBLE);
    }


    /**
     * Clears isGone before showing, so the next plain tap hides the menus again.
     */
    private void showBottom() {
        isGone = false;
        showAllBottom();
        mReadBottomInfoModule.refresh();
    }


    /**
     * Shows the loading overlay and restarts its animation. isStartBeginLoad must be true before
     * startBeginLoad runs, or the frame loop stops after one frame. Progress restarts at 1 for
     * beginRunnable.
     */
    private void showBeginLoad() {
        mBeginLoadVi.setTag(1);
        mBeginLoadVi.setVisibility(View.VISIBLE);
        if (mLeftRightRv != null) mLeftRightRv.setIsLoadSuccess(false);
        if (mSliceReadView != null) mSliceReadView.setIsLoadSuccess(false);
        isStartBeginLoad = true;
        beginLoadIndex = 0;
        startBeginLoad();
        mBeginLoadPb.setProgress(1);
        mBeginLoadPb.post(beginRunnable);
    }



    /**
     * Decides whether to offer a reward video after a chapter. A show count of -1, set when the
     * user hides the dialog, ends the method at once. A show time from an earlier day re-enables
     * ads and clears the counters. Without an enabled strategy nothing happens; otherwise the
     * server strategy is stored, or the saved one used when the server sent none, and
     * nextSectionShow applies it.
     */
    private void showReadAd() {
        if (mRewardVideoManager == null) mRewardVideoManager = new RewardVideoManager(this);
        if (mRewardVideoManager.getShowAdCount() == -1) return;
        //判断当前天数是否是今天 ，不是清空广告状态
        long pastTime = mRewardVideoManager.getShowAdTime();
        if (!DateUtils.isToday(pastTime) && pastTime != 0L) {
            mTopDownRv.setAdEnabled(true);
            mLeftRightRv.setShowAd(true);
            mRewardVideoManager.clearAdState();
            Logger.logError("RewardVideoManager showReadAd pastTime " + pastTime);
        }
        if (mAdStrategyBean == null || mAdStrategyBean.getIsEnableAd() == 0) {
            Logger.logError("RewardVideoManager showReadAd null");
            return;
        }
        mRewardVideoManager.setRewardVideoCallback(new RewardVideoManager.RewardVideoCallback() {
            @Override
            public void onVideoComplete() {
                // A watched video removes ads in both readers and stores the removal time.
                mTopDownRv.setAdEnabled(false);
                mLeftRightRv.setShowAd(false);
                mRewardVideoManager.saveRemoveAdTime();
            }
        });
        GetAdStrategyBean.AdShowStrategy adShowStrategy = mAdStrategyBean.getAdShowStrategy();
        GetIncentiveVideoAdBean bean = mAdStrategyBean.getIncentiveVideoAd();
        if (adShowStrategy == null) {
            adShowStrategy = mRewardVideoManager.getAdStrategy();
        } else {
            mRewardVideoManager.saveAdStrategy(adShowStrategy);
        }
        if (adShowStrategy != null) nextSectionShow(bean, adShowStrategy);
    }



    //显示漫币弹框
    private void showChargeDialog(String message) {
        // Dismissing the dialog closes the screen when the shared list is empty.
        if (mChargeUpdateDialog == null) {
            mChargeUpdateDialog = new ChargeUpdateDialog(this);
        }
        mChargeUpdateDialog.setTitleText(message);
        mChargeUpdateDialog.show();

        mChargeUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (StringUtils.isEmpty(readMangaEntities)) {
                    finish();
                }
            }
        });
    }


    /**
     * 清空各阅读视图的数据和子View
     */
    private void removeAllViews() {
        // Empties each reader's descriptor list and removes its child views, skipping readers not
        // yet created.
        if (mTopDownRv != null) {
            TopDownRecyclerReadViewDescriptor descriptor = mTopDownRv.getDescriptor();
            if (descriptor != null && descriptor.getEntities() != null) {
                descriptor.getEntities().clear();
            }
            mTopDownRv.clearAll();
        }
        if (mLeftRightRv != null) {
            LeftRightReadViewDescriptor viewDescriptor = mLeftRightRv.getViewDescriptor();
            if (viewDescriptor != null && viewDescriptor.getPages() != null) {
                viewDescriptor.getPages().clear();
            }
            mLeftRightRv.removeAllViews();
        }
        if (mSliceReadView != null) {
            SliceReadViewDescriptor viewDescriptor = mSliceReadView.getViewDescriptor();
            if (viewDescriptor != null && viewDescriptor.getEntities() != null) {
                viewDescriptor.getEntities().clear();
            }
            mSliceReadView.removeAllViews();
        }
    }


    /**
     * Prepares for a fresh chapter: the overlay shows, the readers are emptied and both links go
     * back to -6, so the next initUpDownId fills both directions.
     */
    private void resetSection() {
        showBeginLoad();
        removeAllViews();
        previousId = -6;
        nextId = -6;
    }


    /**
     * Builds the dialog once; each showing applies the current strategy. onHidden stores a show
     * count of -1, which stops later showReadAd calls at their first check.
     */
    private void showRewardDialog(GetAdStrategyBean.AdShowStrategy adShowStrategy) {
        if (mRewardVideoDialog == null) {
            mRewardVideoDialog = new RewardVideoDialog(this, new RewardVideoDialog.IRewardVideo() {
                @Override
                public void onPlay() {
                    mRewardVideoManager.showRewardAd();
                    mRewardVideoManager.handleAdAction(1, 0);
                }

                @Override
                public void onCancel() {
                    mRewardVideoManager.handleAdAction(1, 1);
                }

                @Override
                public void onHidden() {
                    mRewardVideoManager.setShowAdCount(-1);
                    mRewardVideoManager.handleAdAction(1, 2);
                }
            });
        }
        mRewardVideoDialog.applyStrategy(adShowStrategy);
        mRewardVideoDialog.show();
    }


    /**
     * Opens the chapter list after the bottom bar or the auto-read panel has slid away. The
     * callback comes only from those two slide-outs, so the list opens only when one of them was
     * visible.
     */
    private void showSectionDialog() {
        goneAllBottom(new ReadAnimUtil.ReadAnimListener() {
            @Override
            public void onAnimationEnd() {
                mDetailSectionDialog.showSections((currentReadMangaEntity == null ? -1 : currentReadMangaEntity.getSectionId()));
            }
        });
    }


    /**
     * The frame index wraps 0, 1, 2, 3, 0, and the loop reschedules itself while isStartBeginLoad
     * stays true.
     */
    private void startBeginLoad() {
        // 每隔100毫秒切换一帧加载动画
        mBeginLoadIv.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBeginLoadIv.setBackgroundResource(beginLoadImage[beginLoadIndex]);
                if (beginLoadIndex < beginLoadImage.length - 1) {
                    beginLoadIndex++;
                } else {
                    beginLoadIndex = 0;
                }
                if (isStartBeginLoad) {
                    startBeginLoad();
                }
            }
        }, 100L);
    }


    /**
     * Needs a known manga and a section, taken from the current page or else from the web reader's
     * current section. Without them it shows the str_section_comment toast.
     */
    private void skipCommentAty() {
        if (mTitleTv != null && -1 != mangaId) {
            if (null == currentReadMangaEntity || -1 == currentReadMangaEntity.getSectionId()) {
                if (null == currentMangaSection || -1 == currentMangaSection.getSectionId()) {
                    showToast(R.string.str_section_comment);
                    return;
                }
            }
            Intent intent = new Intent(this, CommentMangaActivity.class);
            intent.putExtra("mangaId", mangaId);
            intent.putExtra("sectionId", null != currentReadMangaEntity ? currentReadMangaEntity.getSectionId() : currentMangaSection.getSectionId());
            startActivity(intent);
            return;
        }
        showToast(R.string.str_section_comment);
    }


    /**
     * Shows the slice reader, appends or prepends the pages to its descriptor and redraws the
     * current page.
     */
    private void sliceNotify(ArrayList<ReadMangaEntity> readMangaEntities, boolean isAppend) {
        mSliceReadView.setVisibility(View.VISIBLE);
        SliceReadViewDescriptor descriptor = mSliceReadView.getDescriptor();
        if (isAppend) {
            descriptor.appendEntities(readMangaEntities);
        } else {
            descriptor.prependEntities(readMangaEntities);
        }
        mSliceReadView.setDescriptor(descriptor);
        mSliceReadView.showCurrentPage();
    }


    /**
     * isAppend becomes hasNextSection, and goNext is always true.
     */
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


    /**
     * Forwards its arguments in order to the five-argument payMangaSection, whose first two
     * parameters become the section id and authority.
     */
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


    /**
     * Logs the ad request by location (1 after the last page, 2 recommend), fetches the item,
     * hands it to both readers and preloads its image.
     */
    public void getAditem(int adId, int locationType, String extra) {
        if (locationType == 1) {
            DplusAdCountUtil.logAddReadingLastPage(this, "" + adId, "章节末页广告", extra);
        } else if (locationType == 2) {
            DplusAdCountUtil.logAddReadingRecommend(this, "" + adId, "推荐广告", extra);
        }
        MHRApiClient.getAdItem(adId, new MHRCallbackListener<GetAditemBean>() {
            @Override
            public void onSuccess(GetAditemBean bean) {
                if (bean == null) {
                    return;
                }
                ReadActivity.getLeftRightRv(ReadActivity.this).putAdItem(locationType, bean);
                ReadActivity.getTopDownRv(ReadActivity.this).putAdItem(locationType, bean, 0);
                // 预加载广告图片
                ManhuarenApplication.getInstance().imageLoader.loadImage(StringUtils.nonNull(bean.getAdImage()), null);
            }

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


    /**
     * Loads the manga's section list, first from cache through onAsyncPreRequest and then from the
     * network. Each success updates the manga type and section cache, and network data also
     * updates purchases. The isLoadSection flag makes acgRead run only on the first success,
     * cached or fresh.
     */
    public void getSection(int mangaId, int sectionId) {
        MHRApiClient.getMangaSections(mangaId, new MHRCallbackListener<GetSectionsBean>() {
            boolean isLoadSection = false;

            @Override
            public void onAsyncPreOriginal(String json) {
                // The raw JSON and its update time are saved for later cached loads.
                SectionController.saveSectionsJson(mangaId, json);
                SaveSharedPerencesController.setSectionLastUpdateTime(mangaId, System.currentTimeMillis());
            }

            @Override
            public GetSectionsBean onAsyncPreRequest() {
                GetSectionsBean bean = SectionController.loadSectionsBean(mangaId);
                if (bean != null) {
                    MangaSectionController.sectionsByManga.put(mangaId, bean);
                }
                return bean;
            }

            @Override
            public void onSuccess(GetSectionsBean bean, boolean fromNetwork) {
                if (bean != null) {
                    ReadActivity.setMangaType(ReadActivity.this, bean.getMangaType());
                    if (bean.getMangaType() != 0) {
                        MangaSectionController.sectionFlags.put(mangaId, bean.getMangaType());
                    }
                    MangaSectionController.sectionsByManga.put(mangaId, bean);
                    if (fromNetwork && bean.getPayedList() != null) {
                        MangaSectionClickController.saveMangaPurchases(bean.getPayedList(), mangaId);
                        PaySectionController.savePayedList(UserInfoController.getLoggedInUserId(), mangaId, bean.getPayedList());
                    }
                    // 只加载一次章节
                    if (!isLoadSection) {
                        isLoadSection = true;
                        ReadActivity.callAcgRead(ReadActivity.this, mangaId, sectionId, "");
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
        // The back key always goes through finishRead and is reported as handled.
        finishRead();
        return true;
    }


    public boolean isVip() {
        return isVip;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // Runs before the views exist. It disables swipe-back, blocks screenshots for must-pay
        // chapters, creates the shared list and restores the current page after recreation.
        setSwipeBackEnable(false);
        getWindow().setBackgroundDrawableResource(R.color.color_white);
        Intent intent = getIntent();
        if (null != intent && 1 == intent.getIntExtra("isMustPay", 0)) {
            // 禁止截屏
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Created here, before any listener or request can touch it.
        readMangaEntities = new ArrayList<>();
        if (null != savedInstanceState) {
            isCreate = false;
            currentReadMangaEntity = (ReadMangaEntity) savedInstanceState.getSerializable("saveCurrentReadMangaEntity");
        }
    }


    @Override
    public void initView() {
        // Builds the readers, web reader, bars and title, then loads content. The first load
        // happens here only outside horizontal read mode; in horizontal mode, isChangeReadMode
        // defers it to onConfigurationChanged once the screen is landscape.
        applyWindowInsetsListener();
        initBeginLoad();
        getUpgradeInfo();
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
        // The slice reader reports page changes here, updating the bottom bar and the title.
        mSliceReadView.setPageListener(new SliceReadView.IPageListener() {
            @Override
            public void onPageChanged(boolean isVisible, com.soltetia.cartoon.entity.ReadMangaEntity readMangaEntity, int position, int cpage) {
                mReadBottomView.updateProgress(isVisible, readMangaEntity, position, cpage);
                initCurrentView(readMangaEntity);
            }
        });
        mAcgReadWebView = new ACGReadWebView(this, findViewById(R.id.wv_acg_read));
        mAcgReadWebView.setBeginLoadListener(beginLoadListener);
        // The web reader asks here about chapter changes, switches and preloads, and all three
        // resolve the chapter through acgAppPay.
        mAcgReadWebView.setChangeSectionListener(new IReadACGChangeSectionListener() {
            @Override
            public void onSectionChanged(String mangaId, String sectionId) {
                acgAppPay(mangaId, sectionId, true, false);
            }

            @Override
            public boolean onSectionSwitchRequested(String mangaId, String nowChapterId, String newChapterId) {
                return onChangeSection(mangaId, nowChapterId, newChapterId);
            }

            @Override
            public boolean onSectionPreloadRequested(String mangaId, String nowChapterId, String newChapterId) {
                // Preloading is allowed only when acgAppPay returns null. The chapter ids are
                // passed where acgAppPay takes the manga id and chapter id in
                // onSectionChanged.
                return null == acgAppPay(nowChapterId, newChapterId, false, true);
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
        // Orientation is requested from the stored screen mode.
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
        if (!isLight) {
            if (ReadConfig.getVerticalReadMode() == 2) {
                mReadSetupBottomView.notifyReadModeChanged(2);
            } else {
                mReadSetupBottomView.notifyReadModeChanged(1);
            }
            getHttpRead();
        } else {
            isChangeReadMode = true;
        }
    }


    @Override
    public void initListener() {
        // The readers share one touch, current-page and recommendation listener, while each button
        // gets its own listener from btnOnClickListener.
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
        mRightIv2.setOnClickListener(btnOnClickListener());
        mRightIv.setOnClickListener(btnOnClickListener());
        mRightTv.setOnClickListener(btnOnClickListener());
        mBuyBook.setOnClickListener(btnOnClickListener());
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Applies the layout for the new orientation unless paused. Landscape runs a deferred
        // first load, moves the promotion float, switches the bars to landscape and sets read mode
        // 1; portrait restores the top margin and the stored vertical read mode. Ads are sized
        // from the real screen height in steep mode when allowed, else from the app's screen
        // height.
        super.onConfigurationChanged(newConfig);
        if (isPause) {//如果不是show状态就直接返回
            return;
        }
        com.brinotor.http.util.Logger.logDebug("onConfigurationChanged: "+newConfig.orientation);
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
            if (ReadConfig.isSteepMode() && AppUtil.isAllowedNinth()) {
                int[] size = ReadUtil.getRealScreenSize(this);
                if (size != null&& size.length == 2 ) {
                    mTopDownRv.onAdTypeChanged(size[1]);
                }
            } else {
                mTopDownRv.onAdTypeChanged(ManhuarenApplication.getScreenHeight());
            }
            // Any open panel state is dropped after rotation.
            showBottomState = 0;
            mReadSetupBottomView.syncHorizontalScreen(true);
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
            if (ReadConfig.getVerticalReadMode() == 2) {
                mReadSetupBottomView.notifyReadModeChanged(2);
            } else {
                mReadSetupBottomView.notifyReadModeChanged(1);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Enables drawing into the notch, darkens the status bar and starts listening to the
        // orientation sensor. Only a change to 90 or 270 degrees triggers changeReadScreen;
        // portrait readings leave mRotation as it was.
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
                if (rotation != mRotation && (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)) {
                    // The new rotation is stored before changeReadScreen, so repeated sensor
                    // events at the same rotation do not run it again.
                    mRotation = rotation;
                    changeReadScreen();
                }
            }
        };
        if (mOrientationListener.canDetectOrientation()) {
            Logger.logDebug("Can detect orientation");
            mOrientationListener.enable();
        } else {
            Logger.logDebug("Cannot detect orientation");
            mOrientationListener.disable();
        }
    }


    @Override
    public boolean isTransparency() {
        return true;
    }


    @Override
    public boolean needApplyWindowInsets() {
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_read;
    }


    @Override
    public void setPageOrientation() {
        //do nothing
    }


    @Override
    public boolean autoHandleOrientationChange() {
        return false;
    }


    @Override
    public void onDestroy() {
        // Stops background work before the base class runs: the progress runnable is removed,
        // preloading ends, the readers and shared list are emptied, the web view is paused and
        // destroyed, and ad, reward and sensor resources are released.
        if(mBeginLoadPb != null && beginRunnable != null){
            mBeginLoadPb.removeCallbacks(beginRunnable);
        }
        // The preload is stopped and its listener cleared, so it holds no callback
        // into this activity.
        ReadPreloadModel.stopPreload();
        ReadPreloadModel.setListener(null);
        removeAllViews();
        if(readMangaEntities != null)readMangaEntities.clear();
        Logger.logDebug("onDestroy");
        if(mAcgReadWebView != null)mAcgReadWebView.pause();
        if(mAcgReadWebView != null)mAcgReadWebView.destroy((RelativeLayout)findViewById(R.id.rl_root));
        if (mLeftRightRv != null) {
            mLeftRightRv.releaseAdRequests();
        }
        if (mTopDownRv != null) {
            mTopDownRv.logVisibleItems();
        }
        if (mRewardVideoManager != null) {
            mRewardVideoManager.releaseRewardVideo();
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys turn pages only when the volume-page setting is on. Volume down normally
        // acts as a right tap and volume up as a left tap. In the left-right reader with its mode
        // off the two are swapped, and the slice reader gets its own next and previous actions.
        // The menu key acts as a centre tap.
        if(!ReadConfig.isVolumePage()){
            return super.onKeyDown(keyCode, event);
        }
        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
            if (!isGone) {
                goneAllBottom();
            }
            if (mLeftRightRv.getVisibility() == View.VISIBLE && !mLeftRightRv.isLeftRightModeOn()) {
                mangeTouchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_LEFT);
            } else if (mSliceReadView.getVisibility() == View.VISIBLE) {
                mSliceReadView.handleNextAction();
            }else{
                mangeTouchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_RIGHT);
            }
            return true;
        } else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
            if (!isGone) {
                goneAllBottom();
            }
            if (mLeftRightRv.getVisibility() == View.VISIBLE && !mLeftRightRv.isLeftRightModeOn()) {
                mangeTouchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_RIGHT);
            } else if (mSliceReadView.getVisibility() == View.VISIBLE) {
                mSliceReadView.handlePrevAction();
            }else{
                mangeTouchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_LEFT);
            }
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_MENU) {//特殊
            mangeTouchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_CENTER);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While the setting is on, the matching key-ups are consumed too, so super.onKeyUp never
        // sees them.
        if(ReadConfig.isVolumePage()){
            if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
                return true;
            } else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
                return true;
            }else if (keyCode == KeyEvent.KEYCODE_MENU) {
                //in keydown handle
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onNewIntent(Intent intent) {
        // A downDetail intent restarts reading: the readers and the shared list are emptied, and
        // getHttpRead loads from the intent.
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("downDetail", false)) {
            /**恢复到初始化阅读状态*/
            resetSection();
            clearReadManga();
            getHttpRead();
        }
    }


    private void onShare() {

    }


    @Override
    public void onPause() {
        // Saves the reading position. The web reader saves only its current section and the slice
        // reader its current slice. Other readers also stop auto-read and its panel, then save the
        // page at the bottom progress.
        super.onPause();
        ManhuarenApplication.isRead = false;
        isPause = true;
        mReadBottomInfoModule.hide();

        if(mAcgReadWebView != null && mAcgReadWebView.getVisibility() == View.VISIBLE){//acg read view
            if(currentMangaSection != null){
                // Web reading saves an empty manga name and page values of 0.
                ReadSaveDataUtil.saveReadData(mangaId, mangaType, "",
                        currentMangaSection.getSectionName(), currentMangaSection.getSectionTitle(), currentMangaSection.getSectionId(),0,0,0, isRecordRead);
            }
        }else{
            ReadMangaEntity readMangaEntity = null;
            if (mSliceReadView.getVisibility() == View.VISIBLE) {
                SliceReadViewDescriptor descriptor = mSliceReadView.getDescriptor();
                if (descriptor.getEntities() != null
                        && indexOutOf(descriptor.getCurrentIndex(), descriptor.getEntities().size())) {
                    readMangaEntity = descriptor.getEntities().get(descriptor.getCurrentIndex());
                }
            } else {
                if (mTopDownRv.getRecyclerVisibility() == View.VISIBLE) {
                    if (mTopDownRv.isAutoRead()) {
                        mTopDownRv.setAutoRead(false);
                        mReadBottomView.onModeChanged(false);
                    }
                }
                //退出自动
                if (mReadAutomaticBottomView.getVisibility() == View.VISIBLE) {
                    ReadAnimUtil.slideOutAndHide(mReadAutomaticBottomView, ReadAnimUtil.AnimLocation.BOTTOM);
                }
                showBottomState = 0;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                int progress = mReadBottomView.getProgress();
                if (indexOutOf(progress, readMangaEntities.size())) {
                    readMangaEntity = readMangaEntities.get(progress);
                }
            }

            if (readMangaEntity != null) {
                ReadSaveDataUtil.saveReadData(readMangaEntity.getMangaId(), mangaType, readMangaEntity.getMangaName(),
                        readMangaEntity.getSectionName(), readMangaEntity.getSectionTitle(),
                        readMangaEntity.getSectionId(),
                        readMangaEntity.getServerCurRead(),
                        readMangaEntity.getAppCurRead(),
                        readMangaEntity.getLocationInt(), isRecordRead);
            }
        }
    }


    /**
     * True when index lies inside 0..size-1. Example with size 5: index 4 gives true, 5 and -1
     * give false, and size 0 always gives false.
     */
    private boolean indexOutOf(int index, int size) {
        return size > 0 && index >= 0 && index < size;
    }


    @Override
    public void onResume() {
        super.onResume();
        /**重新显示付费弹窗*/
        if (paySectionDialog != null && paySectionDialog.isNeedReshow() && paySectionDialog.isShowing()) {
            hideToShowDialog(paySectionDialog);
        }
        // The preload depth in onCurrentMangaLoaded reads this network type.
        AppConfig.networkType = AppUtil.getNetworkType(this);
        ManhuarenApplication.isRead = true;
        readModel();
        isPause = false;
        showSimpleInfo();
        if (mTopDownRv != null && mTopDownRv.getRecyclerVisibility() == View.VISIBLE) {
            mTopDownRv.onAdLoadedEmpty();
        }
        mLeftRightRv.refreshScrollMode();
        mLeftRightRv.setIsClipWhite(ReadConfig.isClipWhite());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlShowInfo.getLayoutParams();
        if (ReadConfig.isSteepMode()) {
            if (ReadConfig.isReadModeScreen()) {//全屏
                layoutParams.bottomMargin = 0;
            } else {
                layoutParams.bottomMargin = ScreenUtils.getNavigationBarHeight(this);
            }
            int[] realScreenSize = ReadUtil.getRealScreenSize(this);
            if (realScreenSize != null && realScreenSize.length == 2) {
                // The page counter uses the longer side of the real screen.
                mTopDownRv.setPageCounter(realScreenSize[0] > realScreenSize[1] ? realScreenSize[0] : realScreenSize[1]);
                mTopDownRv.onAdTypeChanged(realScreenSize[1]);
            }
        } else {
            layoutParams.bottomMargin = 0;
            mTopDownRv.onAdTypeChanged(ManhuarenApplication.getScreenHeight());
        }
        Logger.logDebug("changeReadScreen isShowSteepMode " + ReadConfig.isSteepMode() + " isShowStateBar " + ReadConfig.isShowStartBar());
        if (ReadConfig.isSteepMode()) {
            int[] realScreenSize = ReadUtil.getRealScreenSize(this);
            if (realScreenSize != null && realScreenSize.length == 2) {
                mTopDownRv.setPageCounter(realScreenSize[0] > realScreenSize[1] ? realScreenSize[0] : realScreenSize[1]);
                mTopDownRv.onAdTypeChanged(realScreenSize[1]);
            }
        } else {
            mTopDownRv.onAdTypeChanged(ManhuarenApplication.getScreenHeight());
        }
        int lightVolume = ReadConfig.getLightVolume();
        // Zero or negative brightness levels become 0.
        if (lightVolume > 0) {
            ReadUtil.setDarkModeLevel(this, lightVolume);
        } else {
            ReadUtil.setDarkModeLevel(this, 0);
        }
        initTip();
        if(mAcgReadWebView != null)mAcgReadWebView.resume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setSwipeBackEnable(false);
        if (mSliceReadView.getVisibility() == View.VISIBLE) {
            SliceReadViewDescriptor descriptor = mSliceReadView.getDescriptor();
            outState.putSerializable("saveCurrentReadMangaEntity", descriptor.getEntities() != null && indexOutOf(descriptor.getCurrentIndex(), descriptor.getEntities().size())
                    ? descriptor.getEntities().get(descriptor.getCurrentIndex()) : null);
        } else {
            outState.putSerializable("saveCurrentReadMangaEntity", currentReadMangaEntity);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        mReadBottomInfoModule.hide();
    }


    public void setPaySectionDialog(PaySectionDialog paySectionDialog) {
        this.paySectionDialog = paySectionDialog;
    }


    /**
     * Turning VIP on removes the exempt ad slots. The flags come from getAdstrategy, so a slot is
     * removed only if that response arrived first; turning VIP off changes nothing here.
     */
    public void setVip(boolean isVip) {
        this.isVip = isVip;
        if (isVip) {
            if (isVipRemoveAdAfterLastPage == 1) {
                mTopDownRv.setAdPosition(0, 0);
                mLeftRightRv.setSectionMode(0, 0);
            }
            if (isVipRemoveAdRecommend == 1) {
                mTopDownRv.setPageAdMode(0);
                mLeftRightRv.setAdRecommend(0);
            }
        }
    }


    /**
     * The info bar is refreshed only while the web reader is INVISIBLE.
     */
    public void showSimpleInfo() {
        if (mAcgReadWebView != null && mAcgReadWebView.getVisibility() == View.INVISIBLE) {
            mReadBottomInfoModule.refresh();
        }
    }


    /**隐藏全部底部栏，动画结束后回调*/
    private void goneAllBottom(final ReadAnimUtil.ReadAnimListener listener) {
        // Marks the menus gone and hides every panel and the top bar, with side panels sliding
        // right in horizontal mode. listener runs when the bottom bar or the auto-read panel
        // finishes sliding out, once for each of them that was visible.
        isGone = true;
        ReadUtil.setFullScreenMode(this, false);
        if (mReadSetupBottomVi.getVisibility() == View.VISIBLE) {
            if (mReadSetupBottomView.isHorizontalScreen()) {
                ReadAnimUtil.slideOutAndHide(mReadSetupBottomVi, ReadAnimUtil.AnimLocation.RIGHT);
            } else {
                ReadAnimUtil.slideOutAndHide(mReadSetupBottomVi, ReadAnimUtil.AnimLocation.BOTTOM);
            }
        }
        if (mReadLightBottomView.getVisibility() == View.VISIBLE) {
            if (mReadSetupBottomView.isHorizontalScreen()) {
                ReadAnimUtil.slideOutAndHide(mReadLightBottomView, ReadAnimUtil.AnimLocation.RIGHT);
            } else {
                ReadAnimUtil.slideOutAndHide(mReadLightBottomView, ReadAnimUtil.AnimLocation.BOTTOM);
            }
        }
        if (mReadBottomView.getVisibility() == View.VISIBLE) {
            ReadAnimUtil.slideOutAndHideWithListener(mReadBottomView, ReadAnimUtil.AnimLocation.BOTTOM, new ReadAnimUtil.ReadAnimListener() {
                @Override
                public void onAnimationEnd() {
                    ReadActivity.getReadBottomView(ReadActivity.this).setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }
            });
        }
        if (mReadAutomaticBottomView.getVisibility() == View.VISIBLE) {
            ReadAnimUtil.slideOutAndHideWithListener(mReadAutomaticBottomView, ReadAnimUtil.AnimLocation.BOTTOM, new ReadAnimUtil.ReadAnimListener() {
                @Override
                public void onAnimationEnd() {
                    ReadActivity.getReadAutomaticBottomView(ReadActivity.this).setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }
            });
        }
        ReadAnimUtil.slideOutAndHide(mReadTopView, ReadAnimUtil.AnimLocation.TOP);
        if (mBuyBook.getVisibility() == View.VISIBLE) {
            mBuyBook.setVisibility(View.INVISIBLE);
        }
    }


    /**付费章节处理*/
    private void payMangaSection(final int sectionId, int authority, String sectionName, String sectionTitle,
                                 final boolean goNext, final MangaSectionBean sectionBean, final boolean loadByUrl) {
        // Grants access to a chapter through checkAccessRewardAd. On success without a
        // sectionBean, a native chapter is fetched unless a load is already running. With a bean,
        // the web reader loads the section URL when loadByUrl is true, or reloads otherwise. If
        // the flow is dismissed with no pages loaded and no payment started, the screen closes.
        MangaSectionEntity entity = new MangaSectionEntity();
        entity.setSectionId(sectionId);
        entity.setAuthority(authority);
        entity.setSectionName(sectionName);
        entity.setSectionTitle(sectionTitle);
        boolean isReadModeScreen = ReadConfig.isReadModeScreen();
        if (currentReadMangaEntity != null) {
            entity.setMangaName(currentReadMangaEntity.getMangaName());
        }
        MangaSectionClickController.checkAccessRewardAd(this, isReadModeScreen, mangaId, entity,
                new MangaSectionClickController.RewardAdSectionListener() {
            // Set when the reward ad finishes and cleared when it is dismissed; finishIfEmpty only
            // closes the screen while it is false.
            public boolean payStarted = false;

            @Override
            public void onRewardAdFinished() {
                payStarted = true;
            }

            @Override
            public void onSectionReady(MangaSectionEntity sectionEntity) {
                if (sectionBean == null) {
                    if (!ReadActivity.getIsLoadMangaSection(ReadActivity.this)) {
                        ReadActivity activity = ReadActivity.this;
                        ReadActivity.callGetHttpRead(activity, ReadActivity.getMangaId(activity), sectionId, goNext);
                    }
                } else {
                    ReadActivity.this.currentMangaSection = sectionBean;
                    if (ReadActivity.getAcgReadWebView(ReadActivity.this) != null) {
                        if (loadByUrl) {
                            ReadActivity.this.acgReadLoadUrl(StringUtils.nonNull(sectionBean.getSectionUrl()));
                        } else {
                            ReadActivity.getAcgReadWebView(ReadActivity.this).webView.reload();
                        }
                    }
                }
                // clickInProgress is cleared on every ending path.
                MangaSectionClickController.clickInProgress = false;
            }

            @Override
            public void onRewardAdDismissed() {
                payStarted = false;
                finishIfEmpty();
            }

            /**没有可阅读的内容时关闭页面*/
            public final void finishIfEmpty() {
                if (sectionBean == null && StringUtils.isEmpty(ReadActivity.getReadMangaEntities2(ReadActivity.this)) && !payStarted) {
                    ReadActivity.this.finish();
                }
                MangaSectionClickController.clickInProgress = false;
            }

            @Override
            public void onDismiss() {
                finishIfEmpty();
            }
        }, ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));
    }


    /**章节动态处理*/
    private void topDownNotify(ArrayList<ReadMangaEntity> readMangaEntities, boolean hasNextSection, boolean goNext) {
        // Rebuilds the top-down descriptor from the shared list, then prepends (hasNextSection
        // false) or appends the new pages; with null pages, the reader rebuilds entirely from the
        // descriptor.
        TopDownRecyclerReadViewDescriptor descriptor = mTopDownRv.getDescriptorOrDefault();
        descriptor.replaceEntities(this.readMangaEntities);
        mTopDownRv.setDescriptor(descriptor);
        if (readMangaEntities != null) {
            if (!hasNextSection) {
                mTopDownRv.prependEntities(readMangaEntities);
            } else {
                mTopDownRv.appendEntities(readMangaEntities);
            }
        } else {
            mTopDownRv.resetEntitiesFromDescriptor();
        }
    }


    private void getHttpRead(final int mangaId, final int sectionId, final boolean hasNextSection) {
        // Defaults: delayed start on, no ad row or page positions, and the final flag false.
        getHttpRead(true, mangaId, sectionId, hasNextSection, 0, 0, 0, false);
    }


    private void getHttpRead(final int mangaId, final int sectionId, final boolean goNext, final boolean hasNextSection) {
        // goNext and the final flag are passed separately.
        getHttpRead(true, mangaId, sectionId, goNext, 0, 0, 0, hasNextSection);
    }


    private void getHttpRead(final int mangaId, final int sectionId, final boolean hasNextSection, final int expectChapterAdRow,
                             final int sectionPage, final int descriptorLoadIng){
            // Carries the saved page positions for the first load.
            getHttpRead(true, mangaId, sectionId, hasNextSection, expectChapterAdRow, sectionPage, descriptorLoadIng, false);
    }


    private void getHttpRead(final boolean initDelay, final int mangaId, final int sectionId, final boolean goNext, final int expectChapterAdRow,
                             final int sectionPage, final int descriptorLoadIng, final boolean hasNextSection) {
        // Every overload ends here, and ReadChapterCallback receives the activity and all the
        // values.
        MHRApiClient.getMangaRead(mangaId, sectionId, new ReadChapterCallback(this, goNext, mangaId, sectionId, hasNextSection, initDelay, expectChapterAdRow, sectionPage, descriptorLoadIng));
    }

    /**
     * Runnable for one pending chapter load. loadSection fills it with the manga id, the target
     * section, the section being left and the direction (true for forward). isNetwork may replace
     * loadSectionId with a downloaded fallback before running it.
     */
    public class LoadSection implements Runnable {
        /**目标角标*/
        public int loadIndex;
        /**目标章节id*/
        public int loadSectionId;
        /**目标加载页*/
        public int loadPageIndex;
        /**目标加载章节是否为付费章节*/
        public boolean isPaidSection;
        /**是否检查过滤提示*/
        public boolean isFilterCheckEnabled = true;

        public LoadSection(int loadIndex, int loadSectionId, int loadPageIndex, boolean isPaidSection) {
            this.loadIndex = loadIndex;
            this.loadSectionId = loadSectionId;
            this.loadPageIndex = loadPageIndex;
            this.isPaidSection = isPaidSection;
        }

        /**
         * Either shows the one-time filter alert or fetches the chapter; nothing is fetched while
         * the activity is finishing.
         */
        @Override
        public void run() {
                // The filter alert appears only while both the per-instance check and the
                // first-episode alert setting are on. A paid target tests readNextIsWai and an
                // unpaid target tests readPreIsWai.
                if(isFilterCheckEnabled && ReadConfig.isFirstEpisodeAlert()
                        && ((isPaidSection && ReadActivity.this.readNextIsWai)
                        || (!isPaidSection && ReadActivity.this.readPreIsWai))){
                    /**过滤付费章节或被过滤章节弹出话框*/
                    final SimpleDialog dialog = new SimpleDialog(ReadActivity.this);
                    dialog.setCancelable(false);
                    dialog.setInfoTextFormatted(getString(R.string.str_read_filter_episode_alert));
                    dialog.setSubInfoText(getString(R.string.str_read_filter_episode_sub_info));
                    dialog.setLeftButton(getString(R.string.str_read_filter_episode_confirm),
                            getResources().getColor(R.color.color_8), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ReadConfig.setFilterEpisode(true);
                            // The choice is stored, and loadSection runs again with the new filter
                            // setting.
                            ReadActivity.this.loadSection(loadIndex, loadSectionId, loadPageIndex, isPaidSection);
                        }
                    });
                    dialog.setRightButton(getString(R.string.str_read_filter_episode_cancel),
                            getResources().getColor(R.color.color_8), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ReadConfig.setFilterEpisode(false);
                            ReadActivity.this.loadSection(loadIndex, loadSectionId, loadPageIndex, isPaidSection);
                        }
                    });
                    if(!isFinishing()){
                        // The alert setting is turned off before the dialog shows, so it appears
                        // only once.
                        ReadConfig.disableFirstEpisodeAlert();
                        dialog.show();
                    }
                }else{
                    if(!isFinishing()){
                        ReadActivity.callGetHttpRead(ReadActivity.this, loadIndex, loadSectionId, isPaidSection);
                    }
                }
            }
        }
}
