package com.soltetia.cartoon.activities;

import android.util.SparseArray;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetAdStrategyBean;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.common.dialog.ChargeUpdateDialog;
import com.soltetia.cartoon.common.dialog.ComicSectionDialog;
import com.soltetia.cartoon.common.dialog.PaySectionDialog;
import com.soltetia.cartoon.common.dialog.RewardVideoDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.impl.IAutomaticReadListener;
import com.soltetia.cartoon.common.impl.IReadMangaCurrentListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.impl.IReadRecommendListener;
import com.soltetia.cartoon.common.view.read.ACGReadWebView;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.ReadAutomaticBottomView;
import com.soltetia.cartoon.common.view.read.ReadBottomInfoModule;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.ReadLightBottomView;
import com.soltetia.cartoon.common.view.read.ReadSetupBottomView;
import com.soltetia.cartoon.common.view.read.ReadTipModule;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.common.view.read.custom.VerticalRecyclerView;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reader screen state. It holds one field per reading view (web, left-right, top-down, slice) plus
 * the bottom panels and dialogs layered over them.
 */
public class ReadActivity extends BaseActivity {

    private ACGReadWebView mAcgReadWebView;

    private ChargeUpdateDialog mChargeUpdateDialog;

    private LeftRightReadView mLeftRightRv;
    private TopDownRecyclerReadView mTopDownRv;
    private SliceReadView mSliceReadView;
    private VerticalRecyclerView mRecyclerView;

    /**
     * Android's OrientationEventListener reports angles 0–359, or ORIENTATION_UNKNOWN (-1) when
     * the device lies flat. It only reports between enable() and disable().
     */
    private OrientationEventListener mOrientationListener;// 屏幕方向改变监听器
    //模块顶部布局
    private View mReadTopView;
    //模块底部布局
    private ReadBottomView mReadBottomView;//底部布局
    private ReadLightBottomView mReadLightBottomView;//底部日夜间模式布局
    private ReadSetupBottomView mReadSetupBottomView;//底部设置布局
    private View mReadSetupBottomVi;//底部设置布局点击取消barh和主界面的监听View
    private ReadTipModule mReadTipModule;//阅读提示布局
    private ReadBottomInfoModule mReadBottomInfoModule;//漫画底部信息布局
    private ReadAutomaticBottomView mReadAutomaticBottomView;//阅读自动阅读布局

    private TextView mTitleTv;//顶部标题
    private TextView mRightTv;
    private ImageView mRightIv2;
    private ImageView mRightIv;
    private ImageView mLeftIv;
    private LinearLayout mLlShowInfo;//漫画信息View
    private SimpleDraweeView mBuyBook;
    /*蒙版阅读目录*/
    private ComicSectionDialog mDetailSectionDialog;
    private int mangaIsOver;
    /*网络判断*/
    private SimpleDialog mIsNetworkDialog;
    private boolean isNetworkDialog;

    private View mBeginLoadVi;
    private View mBeginLoadIv;
    private ProgressBar mBeginLoadPb;

    private GetAdStrategyBean mAdStrategyBean;

    private RewardVideoDialog mRewardVideoDialog;

    private RewardVideoManager mRewardVideoManager;
    /**
     * Four placeholder frames for the begin-load view. beginLoadIndex must stay within 0..3 to
     * index this array.
     */
    private final Integer[] beginLoadImage = {R.mipmap.l1001, R.mipmap.l1002, R.mipmap.l1003, R.mipmap.l1004};
    private int beginLoadIndex = 0;
    private boolean isLoadMangaSection;
    private boolean isStartBeginLoad;

    /**
     * These four are blank finals with no initializer here. Java requires every constructor to
     * assign each of them exactly once.
     */
    private final String SAVE_CURRENT_READMANGAENTITY;
    private final int NET_PRELOAD_NUM;
    private final int WIFI_PRELOAD_NUM;
    private final int BEGIN_LOAD_PROGRESS_SPACER;
    /**
     * Unlike the constants above, these two are not final. They can be reassigned after
     * construction.
     */
    private int TOP_BOTTOM_INCISE_DISTANCE;
    private int TOP_BOTTOM_INCISE_RESTE;

    private ArrayList<ReadMangaEntity> readMangaEntities;
    private ReadMangaEntity currentReadMangaEntity;
    private MangaSectionBean currentMangaSection;
    private PaySectionDialog paySectionDialog;

    private int realNextChapter;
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
    private SparseArray<String> cacheSections;
    /**
     * 预加载的本机存放书籍的域名
     *
     */
    private SparseArray<String> cacheHosts;
    private int mangaType;
    /**
     * Public and mutable, so code outside this class can set it.
     */
    public boolean isShowed18X;
    private boolean isCreate;
    private int previousId;
    private int nextId;
    private int mReadNextId;
    /*漫画ID*/
    private int mangaId;
    /*第一次加载的漫画ID*/
    private int firstSectionId;
    /*第一次加载的时间*/
    private long firstSectionTime;
    /**
     * Boxed Boolean, so it may be null. Unboxing it into a boolean while null throws
     * NullPointerException.
     */
    private Boolean isLeftRightClick;
    private int showBottomState;
    private boolean isChangeReadMode;//是否是切换阅读模式
    private boolean readNextIsWai;
    private boolean readPreIsWai;
    private boolean isRecordRead;
    /**
     * 是否wap错误页面
     */
    private boolean isGone;
    /**
     * Keyed by boxed Integer. get() on an absent key returns null, not an empty bean.
     */
    private HashMap<Integer, InterstitialMangaBean> interstitialMangaBean;
    private boolean interstitialPreIsWai;
    private boolean interstitialNextIsWai;
    /**
     * 是否是WIFI状态下
     */
    private boolean isNetShow;

    /**
     * 是否加载的是本机漫画
     */
    private boolean isLoaclManga;
    private int interstitialRealPre;
    private int interstitialRealNext;
    private boolean isLoadTopDownInterstitial;
    private boolean isLoadLeftRightInterstitial;
    /**
     * 是否已经记录了不喜欢的漫画
     */
    private boolean isRecordDislike;
    private int interstitialPreviousId;
    private int interstitialNextId;
    private boolean isVip;
    private int isVipRemoveAdAfterLastPage; //VIP会员免完读漫画后插屏广告(1==免，0==不免)
    private int isVipRemoveAdRecommend; //VIP会员免完读漫画后推荐漫画(1==免，0==不免)
    ReadAutomaticBottomView.ReadAutoOnClickListener autoOnClickListener;
    private boolean isPause;
    /**
     * 执行加载进度监听
     */
    IBeginLoadListener beginLoadListener;
    /**
     * 自动阅读
     */
    IAutomaticReadListener automaticReadListener;
    /**
     * 滑动底部监听
     */
    IReadRecommendListener readRecommendListener;
    /**
     * 底部模块的监听
     */
    ReadBottomView.IReadBottomListener readBottomListener;
    /**
     * 滑动底部监听
     */
    ReadBottomView.IReadProgressListener readProgressListener;
    /**
     * 滑动大的点击控件监听
     */
    IReadMangaTouchListener mangeTouchListener;
    /**
     * WebView当前页数以及总页数的number监听，以及第一话预加载下一话的完毕的监听
     */
    IReadMangaCurrentListener mangaCurrentListener;
    private Runnable beginRunnable;
    IReadActivityListener readActivityListener;
    /**
     * Named like a constant but neither final nor static. Its value can change at runtime.
     */
    private long COLLECT_TIME;

    /**
     * Callback that lets a holder ask this screen to close itself. It has a single method, so a
     * lambda can implement it.
     */
    public interface IReadActivityListener {
        void closeActivity();
    }

}
