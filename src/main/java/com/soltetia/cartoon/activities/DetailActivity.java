/*
 * Shows one manga's detail page: a collapsing header, read and collect buttons, a directory
 * preview, recommendations and comment rows. getDetail loads the detail from cache, the network or
 * both, and its success fills the header, then requests the promotion and the sections. getSection
 * builds the directory rows and in onOver starts recommendations and, once per manga, hot
 * comments, whose onOver loads the first page of latest comments. Every row is kept in mangaDatas,
 * which sortingList sorts and pushes to the adapter. The read buttons route by read mode, read
 * history or directory through MangaSectionClickController, and the bottom bar posts new comments
 * or replies and then reloads the comment rows.
 */
package com.soltetia.cartoon.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.user.UserVipActivity;
import com.soltetia.cartoon.adapter.dialog.ComicSectionViewHolder;
import com.soltetia.cartoon.adapter.txt.MangaDetailAdapter;
import com.soltetia.cartoon.adapter.txt.MangaDetailViewHolder;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.bean.GainReadingCouponBean;
import com.soltetia.cartoon.bean.GetDetailBean;
import com.soltetia.cartoon.bean.GetDetailCommentBean;
import com.soltetia.cartoon.bean.GetHotCommentBean;
import com.soltetia.cartoon.bean.GetMangaPromotionActivityBean;
import com.soltetia.cartoon.bean.GetMangaPromotionBean;
import com.soltetia.cartoon.bean.GetRecommendBean;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.HotCommentBean;
import com.soltetia.cartoon.bean.MDMangaLabelBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.PraiseCommentBean;
import com.soltetia.cartoon.bean.ReadMode;
import com.soltetia.cartoon.bean.SendCommentBean;
import com.soltetia.cartoon.common.dialog.ComicSectionDialog;
import com.soltetia.cartoon.common.dialog.LoadingCircularDialog;
import com.soltetia.cartoon.common.dialog.OpenNotificationDialog;
import com.soltetia.cartoon.common.dialog.ReportDialog;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.factory.FacialDataFactory;
import com.soltetia.cartoon.common.factory.PostprocessorFactory;
import com.soltetia.cartoon.common.impl.AppBarStateChangeListener;
import com.soltetia.cartoon.common.manager.TeenModeManager;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadPatternUtil;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.DisplayUtil;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.WindowInsetsUtil;
import com.soltetia.cartoon.common.view.FacialView;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.common.view.RotateLoading;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.GetDetailEntity;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.entity.MangaDetailEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.entity.SendCommentEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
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
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 漫画详情
 */
public class DetailActivity extends BaseActivity {
    /**
     * Prefix of the per-manga cache key; the manga id is appended, so manga 42 is cached under
     * "detailactivity_mangadetail42", and getDetail reads and writes that same key.
     */
    private static final String KEY_CACHE = "detailactivity_mangadetail";
    private AppBarLayout mAppBarLayout;
    private LinearLayout mLlRootCollect;
    private RotateLoading mLoadingDetail;
    private RefreshLayout swipeToLoadLayout;
    private ImageView mAgainRequestBtn;
    private ProgressBar mNodataProgress;
    private RelativeLayout mFacialRl;
    private RelativeLayout mRlHead;
    private ImageView ivBack;
    private RelativeLayout mRlDistance;
    private View mTitleCollection, mRlMore, mLlCollect;
    private SimpleDraweeView mCoverSv, mCoverTxtSv;
    private View topTitleRoot;
    private ImageView mVipTag;
    private TextView mTvTitleCollection, mTvCollection, mMangaName, mTvDiscount,
            mMangaType, mMangaUpdateInfoTv, mTvAuthor;
    private LinearLayout mLabelLl;
    private TextView mTvRead, mTitleRead;
    private ImageView mImgCollect, mImgMore, mImgDown, mImgUp, mMediaPlayIv,mImgBottomComment;
    private FacialView mFacialFv;
    private EditText mSendEt;//回复评论
    private ImageView mSendIv, mFacialIv;
    private TextView mSendTv;
    private ImageLoader imageLoader;
    //recycleview
    private RecyclerView mRecyclerView;
    private MangaDetailAdapter mAdapter;
    private RelativeLayout topBg;
    //data
    private int mMangaId = -1;
    /**
     * Null until the first detail result reaches onSuccess; most click handlers and helpers check
     * it before use, and getSection merges section data into it.
     */
    private GetDetailEntity mDetailEntity;
    private int mangaType = 0;
    /**
     * Set only by setSoManStatus from the detail's ReadMode; when both the URL and its params are
     * non-empty, the read buttons open this route instead of any reader.
     */
    private String soManRouteUrl;
    private String soManRouteParams;
    /**
     * Directory preview list, cleared and refilled by setSectionList each time getSection builds
     * the directory row, then handed to that row.
     */
    private ArrayList<MangaSectionBean> sectionList = new ArrayList<>();
    /**
     * All rows of the detail list. The section and comment loaders append here, and sortingList
     * sorts this list and reloads the adapter from it, so adapter positions equal indexes here
     * right after each sort.
     */
    private List<MangaDetailEntity> mangaDatas = new ArrayList<>();
    /**
     * Created by initDetailSection from the first detail result and reset to null by onNewIntent,
     * so each manga gets its own dialog.
     */
    private ComicSectionDialog mSectionDialog;

    /**
     * Both start at 0 and are filled once in onWindowFocusChanged, with half the screen width and
     * the measured width of mLlCollect.
     */
    private int mReadX, mWidth;

    //被回复的评论
    private HotCommentEntity hotCommentEntity;
    /**
     * Button label taken from ReadMode; when non-empty, vipBeginRead shows it in preference to any
     * default label.
     */
    private String readName;
    /**
     * Read-history record of the current user for this manga, loaded by showHadRead; when
     * non-null, the read buttons resume from its section instead of the directory's last entry.
     */
    private ReadhistoryInfoEntity mHistoryInfoEntity;
    /**
     * Lazily created by showLoading and reused for every request that shows a spinner.
     */
    private LoadingCircularDialog mLoadDialog;
    private AppBarStateChangeListener mAppBarStateChangeListener;
    /**
     * Request-error view; it stays visible until getSection has built the directory row.
     */
    private View mNoDataView;
    boolean isFirstResume = true;
    /**
     * Guards getSection's onOver so hot and latest comments are requested once per manga;
     * onNewIntent clears it for the next manga.
     */
    private boolean isCommentRequested = false;

    /**
     * ImageLoader singleton, used by setMangaLable to draw the label icons.
     */
    public DetailActivity() {
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Starts this screen for one manga; a null context does nothing, and the id travels as the
     * "mangaId" extra that init and onNewIntent read back.
     */
    public static void intoActivity(Context context, int mangaId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("mangaId", mangaId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_book;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Clears the static click guard shared with MangaSectionClickController, which
        // sectionClickListener also clears, so a new detail screen starts with section clicks
        // allowed.
        MangaSectionClickController.clickInProgress = false;
        //get data from intent
        mMangaId = getIntent().getIntExtra("mangaId", -1);
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void initView() {
        // The toolbar view is given exactly the status-bar height, so it acts as a spacer above
        // the page content.
        RelativeLayout toolbar = findViewById(R.id.toolbar);
        ViewGroup.LayoutParams rootViewLayoutParams = toolbar.getLayoutParams();
        rootViewLayoutParams.height = ScreenUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(rootViewLayoutParams);

        mAppBarLayout = findViewById(R.id.app_bar);
        mRlHead = findViewById(R.id.fl_detail_image);
        ivBack = findViewById(R.id.iv_back);
        topTitleRoot = findViewById(R.id.rl_top_title);
        //cover
        mCoverTxtSv = findViewById(R.id.sdv_cover_bg);
        topBg = findViewById(R.id.top_img_bg);
        mCoverSv = findViewById(R.id.sdv_cover);
        mMangaName = findViewById(R.id.tv_manga_name);
        mTvAuthor = findViewById(R.id.tv_author);
        mMangaType = findViewById(R.id.tv_manga_type);
        mMangaUpdateInfoTv = findViewById(R.id.tv_manga_update_info);
        mRlDistance = findViewById(R.id.rl_distance);
        // mRlDistance is pushed down and mRlHead grows by the status-bar height, both by editing
        // their existing layout params objects in place, so the header content clears the status
        // bar.
        RelativeLayout.LayoutParams rlDistanceLayoutParams = (RelativeLayout.LayoutParams) mRlDistance.getLayoutParams();
        rlDistanceLayoutParams.topMargin += ScreenUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams rlHeadLayoutParams = (RelativeLayout.LayoutParams) mRlHead.getLayoutParams();
        rlHeadLayoutParams.height += ScreenUtils.getStatusBarHeight(this);
        mTvDiscount = findViewById(R.id.tv_discount);
        //btns
        mImgMore = findViewById(R.id.iv_more);
        mImgBottomComment=findViewById(R.id.img_detail_comment);
        mImgUp = findViewById(R.id.img_up);
        mImgDown = findViewById(R.id.img_down);
        mImgDown.setVisibility(View.VISIBLE); //默认显示
        mTitleCollection = findViewById(R.id.ll_title_collect);
        mRlMore = findViewById(R.id.rl_more);
        //开始阅读
        mVipTag = findViewById(R.id.tv_vip_tag);
        mLlCollect = findViewById(R.id.ll_collect);
        mTvRead = findViewById(R.id.tv_read);
        mTitleRead = findViewById(R.id.tv_title_read);
        // Both read buttons get a rounded color_11 fill, 22dp radius for the large one and 16dp
        // for the title-bar one; setSoManStatus and showSection later replace these with drawable
        // backgrounds.
        DrawViewUilt.setRoundedBackground(mTvRead, getResources().getColor(R.color.color_11), ScreenUtils.dip2px(22.0F));
        DrawViewUilt.setRoundedBackground(mTitleRead, getResources().getColor(R.color.color_11), ScreenUtils.dip2px(16.0F));

        mLabelLl = findViewById(R.id.ll_tag);
        mLlRootCollect = findViewById(R.id.root_collect);
        mTvCollection = findViewById(R.id.tv_collect);
        mImgCollect = findViewById(R.id.img_collect);
        mTvTitleCollection = findViewById(R.id.tv_title_collect);
        //toolbar
        mLoadingDetail = findViewById(R.id.loading_detail);
        mMediaPlayIv = findViewById(R.id.iv_video_play);
        //nodata view
        mNoDataView = findViewById(R.id.view_request_error);
        // Starting state: the request-error view is shown with its progress bar and no retry icon;
        // getSection success hides the view, and request failures swap the progress bar for the
        // retry icon.
        mNoDataView.setVisibility(View.VISIBLE);
        mAgainRequestBtn = findViewById(R.id.iv_error_refresh);
        mAgainRequestBtn.setVisibility(View.GONE);
        //progress
        mNodataProgress = findViewById(R.id.nodata_progressbar);
        mNodataProgress.setVisibility(View.VISIBLE);
        //facial view
        initFaceView();

        //加载更多
        swipeToLoadLayout = findViewById(R.id.refreshLayout);
        // Load-more stays enabled; each pull fetches the next comment page through the listener
        // set in initListener.
        swipeToLoadLayout.setEnableLoadMore(true);
        mRecyclerView = findViewById(R.id.swipe_target);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(DetailActivity.this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MangaDetailAdapter();
        // The adapter starts empty; its rows arrive only after getDetail, started next, and the
        // requests that follow it.
        mRecyclerView.setAdapter(mAdapter);
        //获取详情
        getDetail(mMangaId);
        //收藏状态
        changeCollectIcon(CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), mMangaId));

        // The top background spans the status bar plus the space_288 dimension, matching the
        // status-bar extension given to the header above.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBg.getLayoutParams();
        layoutParams.height = DisplayUtil.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.space_288);
        topBg.setLayoutParams(layoutParams);

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListener() {
        // Most buttons share listeners built by btnOnClickListener, which dispatches on view id;
        // the comment bar, load-more, emoji and scroll listeners are set up separately below.
        ivBack.setOnClickListener(btnOnClickListener());
        ImageView iv_nodata_back = findViewById(R.id.iv_nodata_back);
        // The error view's back button may be absent from the layout, so it is wired only when
        // found; its top margin is set to the window's top inset so it sits below the status bar.
        if (iv_nodata_back != null) {
            iv_nodata_back.setOnClickListener(btnOnClickListener());
            RelativeLayout.LayoutParams rOfEText = (RelativeLayout.LayoutParams) iv_nodata_back.getLayoutParams();
            if (rOfEText != null) {
                rOfEText.topMargin = WindowInsetsUtil.getTopInset();
                iv_nodata_back.setLayoutParams(rOfEText);
            }
        }
        // Tapping the bottom comment icon swaps it for the input bar, makes the edit text
        // focusable and opens the keyboard on it.
        mImgBottomComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mImgBottomComment.setVisibility(View.GONE);
                mFacialRl.setVisibility(View.VISIBLE);
                mSendEt.setFocusable(true);
                mSendEt.setFocusableInTouchMode(true);
                mSendEt.requestFocus();
                openSoftKeyword(mSendEt);
            }
        });
        mTvRead.setOnClickListener(btnOnClickListener());
        mTitleRead.setOnClickListener(btnOnClickListener());
        mLlRootCollect.setOnClickListener(btnOnClickListener());
        mTvTitleCollection.setOnClickListener(btnOnClickListener());
        mMediaPlayIv.setOnClickListener(btnOnClickListener());

        mImgDown.setOnClickListener(btnOnClickListener());
        mImgUp.setOnClickListener(btnOnClickListener());
        mImgMore.setOnClickListener(btnOnClickListener());

        mAgainRequestBtn.setOnClickListener(btnOnClickListener());
        mTvAuthor.setOnClickListener(btnOnClickListener());

        appBarStateListener();

        //loadmore
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks the adapter for a reference comment; with none, the spinner ends
                // at once. A hot comment restarts from the first page of latest comments (id 0);
                // otherwise paging continues after its comment id, 20 per page, and a non-positive
                // id sends no request.
                HotCommentEntity entity = mAdapter.getItemComment();
                if (entity == null) {
                    swipeToLoadLayout.finishLoadMore();
                    return;
                }
                //已经到了热门
                if (entity.isHotComment()) {
                    getComment(mMangaId, 0, 20, 0);
                } else {
                    int commentId = entity.getCommentId();
                    if (commentId > 0)
                        getComment(mMangaId, commentId, 20, 0);
                }
            }
        });

        mSendIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendReport();
            }
        });
        // The emoji toggle runs only after the real-name check passes; what happens on a failed
        // check is left to RealNameUtil.
        mFacialIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //实名认证&是否登录
                if (!RealNameUtil.checkRealNameVerified(DetailActivity.this)) {
                    return;
                }
                initFacial();
                ClickRecordUtil.trackDetailExpressionClick(DetailActivity.this);
            }
        });
        mSendEt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch listener runs the real-name check and returns false, so the touch is
                // not consumed and the edit text still gets focus and cursor handling.
                RealNameUtil.checkRealNameVerified(DetailActivity.this);
                return false;
            }
        });
        mSendEt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Clearing and then requesting focus re-triggers focus before the keyboard is
                    // forced open; any exception here is swallowed.
                    mSendEt.clearFocus();
                    mSendEt.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mSendEt, InputMethodManager.SHOW_FORCED);
                } catch (Exception e) {

                }
            }
        });
        mFacialFv.getDescriptor().setListener(new FacialView.IFacialListener() {

            @Override
            public void onFacialSelected(FacialBean facialBean) {
                // Emoji go in at the cursor. A picture emoji is inserted as its bracketed name,
                // e.g. "smile" becomes "[smile]" (7 characters) with a 50×50 px ImageSpan over all
                // 7, so the editor shows the picture while the text still holds the name; a text
                // emoji is inserted as its plain name.
                Editable editable = mSendEt.getText();
                int start = mSendEt.getSelectionStart();
                if (facialBean.isPic()) {
                    String key = "[" + facialBean.getName() + "]";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(key);

                    Drawable drawable = getResources().getDrawable(facialBean.getId());
                    drawable.setBounds(0, 0, 50, 50);// 这里设置图片的大小
                    ImageSpan span = new ImageSpan(drawable);
                    ssb.setSpan(span, 0, key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editable.insert(start, ssb);
                } else {
                    editable.insert(start, facialBean.getName());
                }
            }
        });

        //滑动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Any list scroll closes the emoji bar and hides the keyboard, using the focused
            // view's window token when there is one and the edit text's otherwise, then decides
            // again whether the bottom comment icon shows.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mFacialRl.setVisibility(View.GONE);
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } else {
                        imm.hideSoftInputFromWindow(mSendEt.getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    Logger.logErrorException(e);
                }
                setBottomCommentVisibility();
            }
        });
    }

    /**
     * 闪电过审或屏蔽章节时隐藏底部评论按钮
     */
    private void setBottomCommentVisibility() {
        // The icon shows only when teen mode is off, readModeType is not 1 and the section type is
        // neither 2 nor 3; before the detail loads both detail flags are false, so only teen mode
        // hides it.
        boolean isSoMan = mDetailEntity != null && mDetailEntity.getReadModeType() == 1;
        boolean isShielded = mDetailEntity != null
                && (mDetailEntity.getMangaSectionType() == 2 || mDetailEntity.getMangaSectionType() == 3);
        if (!TeenModeManager.getTeenModeActive() && !isSoMan && !isShielded) {
            mImgBottomComment.setVisibility(View.VISIBLE);
        } else {
            mImgBottomComment.setVisibility(View.GONE);
        }
    }

    private void appBarStateListener() {
        // offsetProgress runs from 0 to 1 as the app bar collapses; the header alpha is 1 -
        // progress, so progress 0.25 gives alpha 0.75 and the log prints 191 (255 × 0.75 = 191.25,
        // truncated).
        mAppBarStateChangeListener = new AppBarStateChangeListener() {

            @Override
            public void onOffsetProgress(State state, float offsetProgress) {
                float alpha = 1 - offsetProgress;
                Logger.logError("onOffsetChanged offset " + offsetProgress + " set "
                        + alpha + " alpha " + (int) (255.0F * alpha));
                mRlHead.setAlpha(alpha);
                mRlDistance.setAlpha(alpha);
                // Any progress below 1 keeps a transparent title bar with the black back icon;
                // only at exactly 1 does the bar turn white with the other back icon.
                if (offsetProgress < 1f) {
                    ivBack.setImageResource(R.mipmap.icon_black_back);
                    topTitleRoot.setBackgroundColor(0);
                } else {
                    ivBack.setImageResource(R.drawable.icon_goback);
                    topTitleRoot.setBackgroundColor(ContextCompat.getColor(DetailActivity.this, R.color.color_white));
                }

                // Fully collapsed shows the title-bar collect button and hides the more row, fully
                // expanded does the reverse, and any in-between state restores the expanded
                // layout.
                if (state == State.COLLAPSED) {
                    mRlMore.setVisibility(View.GONE);
                    mTitleCollection.setVisibility(View.VISIBLE);
                } else if (state == State.EXPANDED) {
                    mRlMore.setVisibility(View.VISIBLE);
                    mTitleCollection.setVisibility(View.GONE);
                } else {
                    if (mRlMore.getVisibility() == View.GONE) {
                        mRlMore.setVisibility(View.VISIBLE);
                    }
                    if (mTitleCollection.getVisibility() == View.VISIBLE) {
                        mTitleCollection.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

            }
        };
        mAppBarLayout.addOnOffsetChangedListener(mAppBarStateChangeListener);
    }

    private View.OnClickListener btnOnClickListener() {
        // Each call builds a fresh listener; it branches on the clicked view's id, and ids with no
        // branch do nothing.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from the header finishes with a slide-out animation and records the tap;
                // the error view's back finishes plainly.
                if (v.getId() == R.id.iv_back) {
                    finish();
                    overridePendingTransition(0, R.anim.slide_right_out);
                    ClickRecordUtil.trackDetailBack(DetailActivity.this);
                } else if (v.getId() == R.id.iv_nodata_back) {
                    finish();
                } else if (v.getId() == R.id.img_up) {
                    // img_up, shown only for manga type 2 by initHeadViewData, opens the upload
                    // URL in MHRWebActivity with webType 2 and the manga name as title.
                    if (mDetailEntity != null) {
                        Intent webIntent = new Intent(DetailActivity.this, MHRWebActivity.class);
                        webIntent.putExtra("webType", 2);
                        webIntent.putExtra("webUrl", StringUtils.nonNull(mDetailEntity.getUploadUrl()));
                        webIntent.putExtra("webTitle", mDetailEntity.getMangaName());
                        startActivity(webIntent);
                    }
                } else if (v.getId() == R.id.iv_more) {
                    // The more menu opens a report dialog whose share action only dismisses it;
                    // reporting sends content type 0, this manga id and -1L, and does nothing
                    // before the detail has loaded.
                    final ReportDialog reportDialog = new ReportDialog(DetailActivity.this);
                    reportDialog.clickListener = new ReportDialog.IReportClickListener() {
                        @Override
                        public void onShare(View view) {
                            reportDialog.dismiss();
                        }

                        @Override
                        public void onReport(View view) {
                            reportDialog.dismiss();
                            if (mDetailEntity == null) {
                                return;
                            }
                            ReportUtil.reportContent(DetailActivity.this, 0, mMangaId, -1L,
                                    mDetailEntity.getMangaName(), "");
                        }
                    };
                    reportDialog.show();
                } else if (v.getId() == R.id.img_down) {//进入下载列表
                    if (mDetailEntity != null) {
                        if (mDetailEntity != null) {
                            // The download list gets the manga id, cover URL and title, so it
                            // needs the loaded detail for the last two.
                            Intent intent = new Intent(DetailActivity.this, DownloadActivity.class);
                            intent.putExtra("mangaId", mMangaId);
                            intent.putExtra("mangaCover", mDetailEntity.getMangaCoverimageUrl());
                            intent.putExtra("mangaTitle", mDetailEntity.getMangaName());
                            startActivity(intent);
                            ClickRecordUtil.trackDetailDownload(DetailActivity.this);
                        }
                    }
                } else if (v.getId() == R.id.rl_intro || v.getId() == R.id.rl_contents || v.getId() == R.id.rl_comment
                        || v.getId() == R.id.iv_video_play) {//介绍 目录 评论
                    //不做处理
                } else if (v.getId() == R.id.iv_error_refresh) {
                    getDetail(mMangaId);
                } else if (v.getId() == R.id.root_collect || v.getId() == R.id.tv_title_collect) {//收藏
                    // The collect views' selected state mirrors whether the manga is collected,
                    // since changeCollectIcon sets it, so negating it toggles: tapping a selected
                    // view uncollects.
                    collectManga(!v.isSelected());
                } else if (v.getId() == R.id.tv_read || v.getId() == R.id.tv_title_read) {//开始阅读
                    // Read priority: a read-mode route wins; then a history record resumes
                    // reading; else the directory's last entry goes through the access check. With
                    // neither a route nor a loaded detail, nothing happens.
                    if (!StringUtils.isEmpty(soManRouteUrl) && !StringUtils.isEmpty(soManRouteParams)) {
                        RouterUtil.openRoute(DetailActivity.this, soManRouteUrl, soManRouteParams);
                    } else {
                        if (mHistoryInfoEntity != null && mDetailEntity != null) {
                            // For a manga flagged vulgar (1), showX18Dialog gets the history
                            // section; a true return means it took over the navigation, so nothing
                            // else opens.
                            if (mDetailEntity.getMangaIsVulgar() == 1) {
                                boolean isReadPattern = ReadPatternUtil.showX18Dialog(DetailActivity.this, mMangaId, mHistoryInfoEntity.getSectionId(),
                                        StringUtils.nonNull(mMangaName.getText()), mHistoryInfoEntity.getMangaSectionType(),
                                        mHistoryInfoEntity.getMangaSectionUrl(), 0, 0,
                                        mDetailEntity.getIsFrameApp() == 1, mDetailEntity.getFrameAppUrl(),
                                        mDetailEntity.getMangaIsOver(), mDetailEntity.getMangaVulgarDescription(),
                                        mDetailEntity.getMangaVulgarImage(), mDetailEntity.getMangaVulgarTitle(),
                                        mDetailEntity.getAppDiversion());
                                if (isReadPattern) {
                                    return;
                                }
                            }
                            // History section types 0 and 1 open the reader with both page
                            // positions; type 4 goes to the web fallback, type 5 to the URI
                            // fallback, and any other type opens nothing.
                            if (mHistoryInfoEntity.getMangaSectionType() == 0
                                    || mHistoryInfoEntity.getMangaSectionType() == 1) {
                                Intent intent = new Intent(DetailActivity.this, ReadActivity.class);
                                intent.putExtra("mangaId", mMangaId);
                                intent.putExtra("sectionId", mHistoryInfoEntity.getSectionId());
                                intent.putExtra("mangaName", StringUtils.nonNull(mHistoryInfoEntity.getMangaName()));
                                intent.putExtra("appReadPage", mHistoryInfoEntity.getSectionApppage());
                                intent.putExtra("remoteReadPage", mHistoryInfoEntity.getSectionPage());
                                intent.putExtra("isMustPay", mDetailEntity.getIsMustPay());
                                intent.putExtra("mangaIsOver", mDetailEntity.getMangaIsOver());
                                startActivity(intent);
                                mDetailEntity.setGoToReadActivity(true);
                            } else if (mHistoryInfoEntity.getMangaSectionType() == 4) {
                                boolean isFrameAppFlag = mDetailEntity.getIsFrameApp() == 1;
                                ReadPatternUtil.openWebOrFallback(DetailActivity.this, mDetailEntity.getMangaName(),
                                        mHistoryInfoEntity.getMangaSectionUrl(), isFrameAppFlag, mDetailEntity.getFrameAppUrl());
                            } else if (mHistoryInfoEntity.getMangaSectionType() == 5) {
                                ReadPatternUtil.openUriOrFallback(DetailActivity.this, mHistoryInfoEntity.getMangaSectionUrl(), mDetailEntity.getIsFrameApp() == 1,
                                        mDetailEntity.getFrameAppUrl());
                            }
                        } else if (mDetailEntity != null) {
                            // Without history the last element of the first non-empty list is
                            // taken, checked in the order rolls, words, episode; e.g. empty rolls
                            // and words w1..w10 give w10. With all lists empty sectionEntity stays
                            // null and is still passed to the access check.
                            MangaSectionEntity sectionEntity = null;
                            if (!StringUtils.isEmptyList(mDetailEntity.getMangaRolls())) {
                                sectionEntity = mDetailEntity.getMangaRolls().get(mDetailEntity.getMangaRolls().size() - 1);
                            } else if (!StringUtils.isEmptyList(mDetailEntity.getMangaWords())) {
                                sectionEntity = mDetailEntity.getMangaWords().get(mDetailEntity.getMangaWords().size() - 1);
                            } else if (!StringUtils.isEmptyList(mDetailEntity.getMangaEpisode())) {
                                sectionEntity = mDetailEntity.getMangaEpisode().get(mDetailEntity.getMangaEpisode().size() - 1);
                            }
                            if (mDetailEntity != null && sectionEntity != null)
                                sectionEntity.setMangaName(mDetailEntity.getMangaName());
                            // checkAccessDismissOnCancel decides access and reports back through
                            // sectionClickListener, which opens the section via sectionClick.
                            MangaSectionClickController.checkAccessDismissOnCancel(DetailActivity.this,
                                    mMangaId,
                                    sectionEntity,
                                    sectionClickListener,
                                    ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));
                        }
                    }

                } else if (v.getId() == R.id.iv_buy_book) {
                    // The tag carries the activity's route; instanceof also rejects a null tag.
                    if (v.getTag() != null && v.getTag() instanceof GetMangaPromotionActivityBean.MangaActivity) {
                        GetMangaPromotionActivityBean.MangaActivity mangaActivity = (GetMangaPromotionActivityBean.MangaActivity) v.getTag();
                        RouterUtil.openRoute(DetailActivity.this, mangaActivity.getRouteUrl(), mangaActivity.getRouteParams());
                    }
                } else if (v.getId() == R.id.tv_vip_tag) {
                    // A logged-out user (id -1) is sent to login instead of the VIP page.
                    if (UserInfoController.getLoggedInUserId() == -1) {
                        Intent intent = new Intent(DetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    //点击跳转VIP会员周边页
                    Intent intent = new Intent(DetailActivity.this, UserVipActivity.class);
                    startActivity(intent);

                } else if (v.getId() == R.id.tv_read_code_gain) {//领取阅读券
                    // Claiming a coupon needs login; the coupon id comes from the
                    // ReadingCouponActivity stored in the view's tag.
                    if (UserInfoController.getLoggedInUserId() == -1) {
                        Intent intent = new Intent(DetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    if (v.getTag() != null && v.getTag() instanceof GetMangaPromotionActivityBean.ReadingCouponActivity) {
                        GetMangaPromotionActivityBean.ReadingCouponActivity promotionActivity = (GetMangaPromotionActivityBean.ReadingCouponActivity) v.getTag();
                        gainReadingCoupon(promotionActivity.getReadingCouponId());
                    }
                } else if (v.getId() == R.id.tv_author) {
                    if (mDetailEntity != null) {
                        // Tapping the author searches for the author's name with search type 0.
                        NewSearchActivity.intoActivity(DetailActivity.this, 0, mDetailEntity.getMangaAuthor());
                    }
                }
            }
        };
    }

    /**
     * Callback for MangaSectionClickController: when ready, the section is opened first and then
     * the static click guard is cleared; a dismissal only clears the guard.
     */
    MangaSectionClickController.MangaSectionClickListener sectionClickListener = new MangaSectionClickController.MangaSectionClickListener() {
        @Override
        public void onSectionReady(MangaSectionEntity data) {
            sectionClick(data);
            MangaSectionClickController.clickInProgress = false;
        }

        @Override
        public void onDismiss() {
            MangaSectionClickController.clickInProgress = false;
        }
    };

    /**
     * 滑动动画处理
     *
     * @param offset 滑动偏移量【0-1】
     */
    private void translationView(float offset) {
        float alpha = 1 - offset;
        float readOffset = mReadX * offset;
        mRlMore.setAlpha(alpha);
        if (readOffset > mReadX) {
            mLlCollect.setTranslationX(readOffset);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlCollect.getLayoutParams();
            // The width shrinks with alpha but is floored at 250dp: mWidth 900 px and alpha 0.2
            // give 180 px, which is raised to the pixel value of 250dp.
            int layoutWidth = (int) (mWidth * alpha);
            layoutParams.width = layoutWidth < ScreenUtils.dpToPx(250.0F) ? ScreenUtils.dpToPx(250.0F) : layoutWidth;
            mLlCollect.setLayoutParams(layoutParams);
            mLlCollect.setScaleX(alpha);
        }
        Logger.logError("onOffsetChanged readOffset " + readOffset + " mReadX " + mReadX +
                " offset " + offset + " set " + alpha);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Widths are measured at window focus, once layout has produced sizes; the zero checks
        // make each value set only once, and a zero measurement is retried on a later focus.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (mReadX == 0) {
                mReadX = ScreenUtils.getScreenWidth() / 2;
            }
            if (mWidth == 0) {
                mWidth = mLlCollect.getWidth();
            }
        }
    }

    private void collectManga(boolean isCollectManga) {
        // Needs the loaded detail; the icon flips before storage is touched. Collecting saves a
        // full record with the current sync time and manga type, while uncollecting only marks the
        // stored record's sync flag false. Both then schedule the sync job and toast.
        if (mDetailEntity != null) {
            changeCollectIcon(isCollectManga);
            if (isCollectManga) {
                CollectInfoBean collectInfoBean = new CollectInfoBean();
                collectInfoBean.setMangaId(mDetailEntity.getMangaId());
                collectInfoBean.setMangaHideReason(StringUtils.nonNull(mDetailEntity.getMangaHideReason()));
                collectInfoBean.setMangaIsSerialize(mDetailEntity.getMangaIsOver());
                collectInfoBean.setMangaSectionType(mDetailEntity.getMangaSectionType());
                collectInfoBean.setMangaCoverimageUrl(StringUtils.nonNull(mDetailEntity.getMangaCoverimageUrl()));
                collectInfoBean.setMangaName(StringUtils.nonNull(mDetailEntity.getMangaName()));
                collectInfoBean.setMangaIsNewest(mDetailEntity.getMangaIsNewest());
                collectInfoBean.setMangaLastUpdatetime(StringUtils.nonNull(mDetailEntity.getMangaNewestTime()));
                collectInfoBean.setMangaNewsectionTitle(StringUtils.nonNull(mDetailEntity.getMangaNewsectionTitle()));
                collectInfoBean.setMangaNewsectionName(StringUtils.nonNull(mDetailEntity.getMangaNewsectionName()));
                collectInfoBean.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.currentSyncTime()));
                collectInfoBean.setMangaType(mangaType);
                CollectController.saveCollectInfo(UserInfoController.getUserIdOrAnonymous(), collectInfoBean);
            } else {
                CollectController.updateCollectSync(UserInfoController.getUserIdOrAnonymous(), mDetailEntity.getMangaId(), false);
            }
            JobSchedulerUtil.scheduleJobSeven(DetailActivity.this);
            ToastUtils.showTypedMessageToast(getString(isCollectManga ? R.string.str_d_collect_success : R.string.str_d_uncollect_success), ToastUtils.ToastPersonType.SUCCEED);

            // The notification prompt appears only after collecting, and only when notifications
            // are off for the app.
            boolean isPermission = PermissionX.areNotificationsEnabled(this);
            if (isCollectManga && !isPermission)
                OpenNotificationDialog.show(getSupportFragmentManager(), true);
        }
    }

    public boolean isCollect() {
        // False until the views are bound; afterwards it returns the selected state kept by
        // changeCollectIcon.
        if (mLlRootCollect == null) {
            return false;
        } else {
            return mLlRootCollect.isSelected();
        }
    }

    @Override
    public void onDestroy() {
        // Adapter cleanup runs before super.onDestroy, while the RecyclerView is still held.
        if (mAdapter != null)
            mAdapter.onDestory(mRecyclerView);
        super.onDestroy();
    }


    private void cleanSetupEt() {
        // Clearing the reply tag returns the input to new-comment mode for the next sendReport;
        // the hint and the emoji panel are reset as well.
        mSendEt.setTag(R.id.tag_detail_comment, null);
        mSendEt.setText(null);
        mSendEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
        mFacialFv.setVisibility(View.GONE);
    }

    private void initFaceView() {
        mFacialRl = findViewById(R.id.rl_facial);
        mFacialIv = findViewById(R.id.iv_facial);
        mSendEt = findViewById(R.id.et_send);
        mSendIv = findViewById(R.id.iv_send);
        mSendTv = findViewById(R.id.tv_send);
        mFacialFv = findViewById(R.id.fv_facial);
        // The emoji data goes into the descriptor before populate, which builds the panel from it.
        FacialDataFactory.initFacialData(mFacialFv.getDescriptor());
        mFacialFv.populate();
    }

    /**
     * 点击表情
     */
    private void initFacial() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Closing the panel shows the expression icon and toggles the keyboard back; opening
            // it shows the keyboard icon and hides the keyboard so the panel takes its place.
            // Exceptions are swallowed.
            if (mFacialFv.getVisibility() == View.VISIBLE) {
                mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
                mFacialFv.setVisibility(View.GONE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                mFacialIv.setImageResource(R.mipmap.icon_c_keyboard_normal);
                imm.hideSoftInputFromWindow(mSendEt.getWindowToken(), 0); //强制隐藏键盘
                mFacialFv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    private void sectionClick(MangaSectionEntity sectionBean) {
        //营销h漫-是否走营销h漫
        boolean isReadPatternHasWork = false;
        // Reached only through sectionClickListener after the access check; both callers of that
        // check run with mDetailEntity loaded. The routing matches the history branch of the read
        // button but passes no page or name extras.
        if (mDetailEntity.getMangaIsVulgar() == 1) {//当前漫画为营销h漫
            isReadPatternHasWork = ReadPatternUtil.showX18Dialog(DetailActivity.this,
                    mMangaId, sectionBean.getSectionId(),
                    StringUtils.nonNull(mMangaName.getText()), sectionBean.getSectionType(),
                    sectionBean.getSectionUrl(), 0, 0,
                    mDetailEntity.getIsFrameApp() == 1, mDetailEntity.getFrameAppUrl(), mDetailEntity.getMangaIsOver(),
                    mDetailEntity.getMangaVulgarDescription(), mDetailEntity.getMangaVulgarImage(), mDetailEntity.getMangaVulgarTitle(),
                    mDetailEntity.getAppDiversion());
        }
        if (isReadPatternHasWork) {
            return;
        }
        if (sectionBean.getSectionType() == 0
                || sectionBean.getSectionType() == 1) {
            Intent intent = new Intent(DetailActivity.this, ReadActivity.class);
            intent.putExtra("mangaId", mMangaId);
            intent.putExtra("sectionId", sectionBean.getSectionId());
            intent.putExtra("isMustPay", mDetailEntity.getIsMustPay());
            intent.putExtra("mangaIsOver", mDetailEntity.getMangaIsOver());
            startActivity(intent);
            mDetailEntity.setGoToReadActivity(true);
        } else if (sectionBean.getSectionType() == 4) {//横屏漫画
            boolean isFrameAppFlag = mDetailEntity.getIsFrameApp() == 1;
            ReadPatternUtil.openWebOrFallback(DetailActivity.this, mDetailEntity.getMangaName(),
                    sectionBean.getSectionUrl(), isFrameAppFlag, mDetailEntity.getFrameAppUrl());
        } else if (sectionBean.getSectionType() == 5) {//视频
            ReadPatternUtil.openUriOrFallback(DetailActivity.this, sectionBean.getSectionUrl(), mDetailEntity.getIsFrameApp() == 1,
                    mDetailEntity.getFrameAppUrl());
        }
    }

    private void gainReadingCoupon(String readingCouponId) {
        // An empty coupon id sends nothing; gain status 0, 1 and 2 each toast a message, and any
        // other status shows none.
        if (StringUtils.isEmpty(readingCouponId))
            return;
        MHRApiClient.gainReadingCoupon(readingCouponId, new MHRCallbackListener<GainReadingCouponBean>() {
            @Override
            public void onSuccess(GainReadingCouponBean entity) {
                if (entity != null) {
                    if (entity.getGainStatus() == 0)
                        ToastUtils.showMessageToast("领取成功");
                    else if (entity.getGainStatus() == 1)
                        ToastUtils.showMessageToast("领取失败");
                    else if (entity.getGainStatus() == 2)
                        ToastUtils.showMessageToast("您已经领过券了,不要太贪心噢");
                }
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {
                if (!StringUtils.isEmpty(resultMsg))
                    ToastUtils.showMessageToast(resultMsg);
            }

            @Override
            public void onFailure(HttpException e) {
                if (!StringUtils.isEmpty(e.getErrorMessage()))
                    ToastUtils.showMessageToast(e.getErrorMessage());
            }
        });
    }

    private void getMangaPromotion(int mangaId) {
        MHRApiClient.getMangaPromotion(mangaId, new MHRCallbackListener<GetMangaPromotionBean>() {

            @Override
            public void onSuccess(GetMangaPromotionBean entity) {
                // An empty description hides the discount text; otherwise the description is shown
                // first and then replaced according to the time type below.
                if (StringUtils.isEmpty(entity.getPromotionDescription())) {
                    mTvDiscount.setVisibility(View.GONE);
                } else {
                    mTvDiscount.setVisibility(View.VISIBLE);
                    //折扣文案内容
                    mTvDiscount.setText(StringUtils.nonNull(entity.getPromotionDescription()));
                    // Time type 0 keeps the description. Type 1 shows the
                    // remaining time, type 2 the deadline, and any other value keeps the
                    // description.
                    if (entity.getShowPromotionTimeType() == 0) {
                        mTvDiscount.setText(StringUtils.nonNull(entity.getPromotionDescription()));
                    } else if (entity.getShowPromotionTimeType() == 1) {
                        //距离结束剩余多少时间
                        mTvDiscount.setText("剩余" + TimerUtil.formatMinuteTimestampDuration(entity.getPromotionEndTime()));
                    } else if (entity.getShowPromotionTimeType() == 2) {
                        //截止日期显示
                        mTvDiscount.setText("截止至" + StringUtils.nullToEmpty(entity.getPromotionEndTime()));
                    }
                }
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {

            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onOver() {

            }
        });
    }

    public void getSection() {
        // getSection callbacks: onAsyncPreRequest offers the stored sections as a cached result,
        // onAsyncPreOriginal stores the raw JSON with a timestamp, and onSuccess gets a flag
        // telling cached from fresh data, so it runs for either.
        MHRApiClient.getMangaSections(mMangaId, new MHRCallbackListener<GetSectionsBean>() {
            @Override
            public void onAsyncPreOriginal(String readCache) {
                SectionController.saveSectionsJson(mMangaId, readCache);
                SaveSharedPerencesController.setSectionLastUpdateTime(mMangaId, System.currentTimeMillis());
            }

            @Override
            public void onSuccess(GetSectionsBean result, boolean isCache) {
                if (result != null) {
                    // Sections are merged into the detail first, so the comment icon and the
                    // header refresh from the combined data.
                    mDetailEntity.setSectionsBean(result);
                    setBottomCommentVisibility();
                    // A non-zero manga type is recorded in the static per-manga flag map and type
                    // 0 removes the entry, the same rule getDetail applies.
                    if (result.getMangaType() != 0) {
                        MangaSectionController.sectionFlags.put(mMangaId, result.getMangaType());
                    } else {
                        MangaSectionController.sectionFlags.remove(Integer.valueOf(mMangaId));
                    }
                    MangaSectionController.sectionsByManga.put(mMangaId, result);

                    if (result.getPayedList() != null) {
                        MangaSectionClickController.saveMangaPurchases(result.getPayedList(), mMangaId);
                        PaySectionController.savePayedList(UserInfoController.getLoggedInUserId(), mMangaId, result.getPayedList());
                    }
                    MangaSectionController.sectionsByManga.put(mMangaId, result);

                    initHeadViewData(mDetailEntity);

                    // A row with id 1 means an earlier pass built the directory; a later pass then
                    // only refreshes the header, the shared maps and the purchases handled above.
                    boolean hasSection = false;
                    if (!StringUtils.isEmptyList(mangaDatas)) {
                        for (MangaDetailEntity mangaDetailEntity : mangaDatas) {
                            if (mangaDetailEntity.getId() == 1) {
                                hasSection = true;
                                break;
                            }
                        }
                    }
                    //目录已生成，不再重复处理
                    if (hasSection) {
                        return;
                    }

                    /**
                     * 过滤获取上次阅读的那章
                     */
                    int readSectionId = -1;
                    // The row with id 1 carries the last-read section id, or -1 with no history;
                    // the same value picks the preview order in setSectionList.
                    MangaDetailEntity mangaDetailEntity = new MangaDetailEntity(1);
                    mangaDetailEntity.setIndex(mMangaId);
                    ReadhistoryInfoEntity readhistoryInfoEntity = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), mMangaId);
                    if (readhistoryInfoEntity != null) {
                        readSectionId = readhistoryInfoEntity.getSectionId();
                    }
                    mangaDetailEntity.setLastRead(readSectionId);
                    mangaDetailEntity.setDetail(mDetailEntity);
                    mangaDatas.add(mangaDetailEntity);

                    MangaDetailEntity sectionEntity = new MangaDetailEntity(3);
                    sectionEntity.setIndex(mMangaId);
                    sectionEntity.setSections(result);
                    sectionEntity.setDetail(mDetailEntity);
                    sectionEntity.setLoaded(true);
                    sectionList.clear();
                    // Words take precedence over rolls, then episodes; only the first non-empty
                    // list is previewed.
                    if (!StringUtils.isEmptyList(result.getMangaWords())) {
                        setSectionList(result.getMangaWords(), readSectionId, sectionList);
                    } else if (!StringUtils.isEmptyList(result.getMangaRolls())) {
                        setSectionList(result.getMangaRolls(), readSectionId, sectionList);
                    } else if (!StringUtils.isEmptyList(result.getMangaEpisode())) {
                        setSectionList(result.getMangaEpisode(), readSectionId, sectionList);
                    }
                    sectionEntity.setSectionList(sectionList);
                    mangaDatas.add(sectionEntity);
                    // sortingList places both new rows among any comment rows already present.
                    sortingList();//生成列表

                    if (mNoDataView != null)
                        mNoDataView.setVisibility(View.GONE);
                    //刷新manga-lab
                    setMangaLable(result.getMangaLabel(), result.getMangaReads(),
                            result.getMangaFightingCapacity(), result.getIsShowFighting());

                    // A cached result pushes its own payed list into both stores; a fresh result
                    // re-reads the per-user list that PaySectionController saved above.
                    if (isCache) {//if come from cache ,we should split payedList again
                        MangaSectionClickController.saveMangaPurchases(result.getPayedList(), mMangaId);
                        PaySectionController.savePayedList(UserInfoController.getLoggedInUserId(), mMangaId, result.getPayedList());
                    } else {
                        MangaSectionClickController.saveMangaPurchases(PaySectionController.getPayedList(UserInfoController.getLoggedInUserId(), mMangaId),
                                mMangaId);
                    }
                }
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {
                Logger.logDebug(StringUtils.nonNull(resultMsg));
                // Errors swap the progress bar for the retry icon, which calls getDetail again.
                mAgainRequestBtn.setVisibility(View.VISIBLE);
                mNodataProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException e) {
                mAgainRequestBtn.setVisibility(View.VISIBLE);
                mNodataProgress.setVisibility(View.GONE);
            }

            @Override
            public GetSectionsBean onAsyncPreRequest() {
                // Stored sections are returned as the cached result and published to the shared
                // map before the network answers.
                GetSectionsBean result = SectionController.readSectionsBean(mMangaId);
                if (result != null) {
                    MangaSectionController.sectionsByManga.put(mMangaId, result);
                }
                return result;
            }

            // Recommendations are requested after every sections pass; comments only through the
            // guarded start below.
            @Override
            public void onOver() {
                //增加漫画推荐
                getRecommendMangas();
                // Comments are started once per manga, even when the detail arrives twice.
                if (!isCommentRequested) {
                    isCommentRequested = true;
                    getHotComment(mMangaId, UserInfoController.getLoggedInUserId(), false);
                }
            }
        });
    }

    //更新对应位置数据
    private void getRecommendMangas() {
        // The result goes to the first row with id 3 and is notified with the "update_recommend"
        // payload, so only that item rebinds; if no such row exists yet, the result is dropped.
        MHRApiClient.getMangaRecommend(mMangaId, 0, new MHRCallbackListener<GetRecommendBean>() {
            @Override
            public void onSuccess(GetRecommendBean result) {
                super.onSuccess(result);
                for (int i = 0; i < mangaDatas.size(); i++) {
                    MangaDetailEntity entity = mangaDatas.get(i);
                    if (entity.getId() == 3) {
                        entity.setRecommends(result.getMangas());
                        mAdapter.notifyItemChanged(i, "update_recommend");
                        break;
                    }
                }
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {

            }

            @Override
            public void onFailure(HttpException e) {

            }
        });
    }

    /**
     * 获取热门评论
     */
    private void getHotComment(final int mangaId, final int loginUserId, final boolean isUpdateComment) {
        // Teen mode or an unknown manga (-1) returns before any request, so the latest-comment
        // page in onOver is not requested either.
        if (TeenModeManager.getTeenModeActive()) {
            return;
        }
        if (mangaId == -1) {
            return;
        }
        MHRApiClient.getMangaHotComments(mangaId, loginUserId, new MHRCallbackListener<GetHotCommentBean>() {
            @Override
            public void onSuccess(GetHotCommentBean result) {
                if (result != null) {
                    List<HotCommentBean> hotComments = result.getComments();//热门评论
                    // After a post, every comment row (id 5) is removed first, because the
                    // refreshed hot list and latest page are added again.
                    if (isUpdateComment) {
                        removeCommentData();
                    }
                    // A header row (id 5, hot-comment title) goes in first; every comment and ad
                    // then becomes its own id-5 row.
                    if (!StringUtils.isEmptyList(hotComments)) {//有热门评论
                        MangaDetailEntity mangaDetailEntity = new MangaDetailEntity(5);
                        mangaDetailEntity.setTitle(getString(R.string.str_md_hot_comment));
                        mangaDatas.add(mangaDetailEntity);
                        AdEntity adEntity = new AdEntity(result.getHotcommentAd());
                        ArrayList<HotCommentEntity> arrayList = new ArrayList<>();
                        for (HotCommentBean comment : hotComments) {
                            arrayList.add(new HotCommentEntity(comment));
                        }
                        //按位置插入广告
                        int[] adPositions = adEntity.getAdIndexPosition();
                        // Ad positions are 1-based; index = position - 1 (at least 0) plus delNum,
                        // the count of earlier ads handled. Example: comments c0..c4 with
                        // positions [2, 4] put ad0 at index 1, then ad1 at 3 + 1 = 4, giving c0,
                        // ad0, c1, c2, ad1, c3, c4. An index at or past the end is skipped but
                        // still counted; positions with no matching ad are skipped uncounted.
                        if (adPositions != null) {
                            int delNum = 0;
                            for (int i = 0; i < adEntity.getAdIndexPosition().length; i++) {
                                if (adEntity.getAds().size() <= i) continue;
                                AdEntity.Ad ad = adEntity.getAds().get(i);
                                HotCommentEntity adcommentEntity = new HotCommentEntity();
                                adcommentEntity.setViewType(2);
                                adcommentEntity.setAd(ad);
                                adcommentEntity.setRefreshIfReappear(adEntity.getRefreshIfReappear());
                                int index = adEntity.getAdIndexPosition()[i] - 1;
                                if (index < 0)
                                    index = 0;
                                index = index + delNum;
                                if (index < arrayList.size()) {
                                    arrayList.add(index, adcommentEntity);
                                }
                                delNum++;
                            }
                        }
                        for (HotCommentEntity commentEntity : arrayList) {
                            MangaDetailEntity commentDetailEntity = new MangaDetailEntity(5);
                            commentDetailEntity.setIndex(mangaId);
                            commentDetailEntity.setHotComment(commentEntity);
                            mangaDatas.add(commentDetailEntity);
                            Logger.logError("getComment commentId " + commentEntity.getCommentId());
                        }
                        //生成列表
                        sortingList();
                    }
                }
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onOver() {
                // Whatever the hot result, the first page of latest comments (id 0, 20 per page,
                // type 0) is requested next.
                getComment(mangaId, 0, 20, 0);
            }
        });
    }

    /**
     * currentCommentId 0 loads the first page and adds the latest-comment header row; a positive
     * id loads the page after that comment. Each callback shown ends the load-more spinner.
     */
    private void getComment(final int mangaId, int currentCommentId, final int pageSize, int commentType) {
        if (TeenModeManager.getTeenModeActive()) {
            return;
        }
        MHRApiClient.getMangaComments(mangaId, currentCommentId, pageSize, commentType, new MHRCallbackListener<GetDetailCommentBean>() {

            @Override
            public void onSuccess(GetDetailCommentBean result) {
                //loading
                swipeToLoadLayout.finishLoadMore();
                if (result != null) {
                    List<HotCommentBean> comments = result.getComments();//分页评论
                    if (!StringUtils.isEmptyList(comments)) {//有评论
                        MangaDetailEntity mangaDetailEntity = new MangaDetailEntity(5);
                        // Only the first page gets the header row; later pages append comment rows
                        // directly.
                        if (currentCommentId == 0) {//最新评论
                            mangaDetailEntity.setTitle(getString(R.string.str_md_new_comment));
                            mangaDatas.add(mangaDetailEntity);
                            Logger.logError("getComment start " + currentCommentId);
                        }
                        ArrayList<HotCommentEntity> arrayList = new ArrayList<>();
                        for (HotCommentBean comment : comments) {
                            arrayList.add(new HotCommentEntity(comment));
                        }
                        //按位置插入广告
                        AdEntity adEntity = new AdEntity(result.getCommentAd());
                        // Ads go in by the same 1-based position rule as in getHotComment.
                        int[] adPositions = adEntity.getAdIndexPosition();
                        if (adPositions != null) {
                            int delNum = 0;
                            for (int i = 0; i < adEntity.getAdIndexPosition().length; i++) {
                                if (adEntity.getAds().size() <= i) continue;
                                AdEntity.Ad ad = adEntity.getAds().get(i);
                                HotCommentEntity adcommentEntity = new HotCommentEntity();
                                adcommentEntity.setViewType(2);
                                adcommentEntity.setAd(ad);
                                adcommentEntity.setRefreshIfReappear(adEntity.getRefreshIfReappear());
                                int index = adEntity.getAdIndexPosition()[i] - 1;
                                if (index < 0)
                                    index = 0;
                                index = index + delNum;
                                if (index < arrayList.size()) {
                                    arrayList.add(index, adcommentEntity);
                                }
                                delNum++;
                            }
                        }
                        for (HotCommentEntity commentEntity : arrayList) {
                            MangaDetailEntity commentDetailEntity = new MangaDetailEntity(5);
                            commentDetailEntity.setIndex(mangaId);
                            commentDetailEntity.setHotComment(commentEntity);
                            mangaDatas.add(commentDetailEntity);
                            Logger.logError("getComment commentId " + commentEntity.getCommentId());
                        }
                        //生成列表
                        sortingList();
                    }
                }
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {
                //loading
                // Load-more is ended for every page. On success it is
                // ended at the top of onSuccess.
                swipeToLoadLayout.finishLoadMore();
            }

            @Override
            public void onFailure(HttpException e) {
                //loading
                swipeToLoadLayout.finishLoadMore();
            }
        });
    }

    private void sortingList() {
        // Rows are sorted in place by MangaDetailEntity's own ordering, then the adapter is
        // emptied and refilled from the whole list, so rows may be appended in any order and each
        // call rebuilds the full list.
        Collections.sort(mangaDatas);

        mAdapter.clear();
        mAdapter.append(mangaDatas);
    }

    /**
     * pick at most eight sections (four from each end, joined by a "..." marker)
     */
    private void setSectionList(ArrayList<MangaSectionBean> result, int readSectionId, ArrayList<MangaSectionBean> sectionList) {
        // Trace with ten sections s0..s9: with history (readSectionId > -1) the list is s0, s1,
        // s2, s3, "...", s7, s8, s9; without it s9, s8, s7, s6, "...", s2, s1, s0, so eight
        // entries, seven of them real. Eight or fewer are copied whole, in order with history and
        // reversed without, e.g. three give s2, s1, s0.
        if (result.size() > 8) {
            if (readSectionId > -1) {
                sectionList.add(result.get(0));
                sectionList.add(result.get(1));
                sectionList.add(result.get(2));
                sectionList.add(result.get(3));
                MangaSectionBean temp = new MangaSectionBean();
                temp.setSectionName("...");//mark be mid detail
                sectionList.add(temp);
                sectionList.add(result.get(result.size() - 3));
                sectionList.add(result.get(result.size() - 2));
                sectionList.add(result.get(result.size() - 1));
            } else {
                sectionList.add(result.get(result.size() - 1));
                sectionList.add(result.get(result.size() - 2));
                sectionList.add(result.get(result.size() - 3));
                sectionList.add(result.get(result.size() - 4));
                MangaSectionBean temp = new MangaSectionBean();
                temp.setSectionName("...");//mark be mid detail
                sectionList.add(temp);
                sectionList.add(result.get(2));
                sectionList.add(result.get(1));
                sectionList.add(result.get(0));
            }

        } else {
            if (readSectionId > -1) {
                sectionList.addAll(result);
            } else {
                for (int i = result.size() - 1; i >= 0; i--) {
                    sectionList.add(result.get(i));
                }
            }
        }
    }

    private void getDetail(int mangaId) {
        // Per-request state: isNetWork decides, through onAsyncIsNetWork, whether the network is
        // asked; isLocal records that a cached detail was offered; version is the cached detail
        // version sent as "mangaDetailVersion", empty unless both caches exist.
        MHRApiClient.getMangaDetail(mangaId, new MHRCallbackListener<GetDetailBean>() {
            boolean isNetWork = true;
            boolean isLocal = false;
            private String version = "";

            @Override
            public void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            public Map<String, Object> onAsyncPreParams() {
                // Adds the version to the base params; it stays empty when onAsyncPreRequest did
                // not find both caches.
                Map<String, Object> params = super.onAsyncPreParams();
                params.put("mangaDetailVersion", version);
                return params;
            }

            @Override
            public GetDetailBean onAsyncPreRequest() {
                // A cached detail without stored sections is used alone, with no network call; no
                // cached detail means network only. With both, the cache's section lists are
                // replaced by the stored non-empty ones and the network is asked only when the two
                // version strings differ.
                GetDetailBean cacheResult = (GetDetailBean) SaveCacheController.readCacheObject(KEY_CACHE + mangaId);
                GetSectionsBean sectionsBean = SectionController.loadSectionsBean(mangaId);
                if (sectionsBean != null && cacheResult != null) {
                    MangaSectionController.sectionsByManga.put(mMangaId, sectionsBean);
                    version = StringUtils.nonNull(cacheResult.getMangaDetailVersion());
                }
                if (sectionsBean == null && cacheResult != null) {
                    isNetWork = false;
                    isLocal = true;
                    return cacheResult;
                } else if (cacheResult == null) {
                    isNetWork = true;
                    isLocal = false;
                    return null;
                } else if (sectionsBean != null) {
                    if (!StringUtils.isEmptyList(sectionsBean.getMangaWords())) {
                        cacheResult.setMangaWords(sectionsBean.getMangaWords());
                    }
                    if (!StringUtils.isEmptyList(sectionsBean.getMangaRolls())) {
                        cacheResult.setMangaRolls(sectionsBean.getMangaRolls());
                    }
                    if (!StringUtils.isEmptyList(sectionsBean.getMangaEpisode())) {
                        cacheResult.setMangaEpisode(sectionsBean.getMangaEpisode());
                    }
                    if (StringUtils.isEqual(sectionsBean.getMangaDetailVersion(), cacheResult.getMangaDetailVersion())) {
                        isNetWork = false;
                        isLocal = true;
                        return cacheResult;
                    } else {
                        isNetWork = true;
                        isLocal = true;
                        return cacheResult;
                    }


                } else {
                    isNetWork = false;
                    isLocal = true;
                    return cacheResult;
                }
            }

            @Override
            public void onAsyncPreSuccess(GetDetailBean result) {
                if (result != null) {

                    // The cache keeps the trimmed copy from GetDetailBeanCopy, while the section
                    // lists and display settings go into a separate sections bean that is
                    // published, saved and time-stamped.
                    SaveCacheController.saveCacheObject(GetDetailBeanCopy(result), KEY_CACHE + mangaId);

                    GetSectionsBean getSectionsBean = new GetSectionsBean();

                    getSectionsBean.setMangaNewestTime(result.getMangaNewestTime());
                    getSectionsBean.setMangaNewestContent(result.getMangaNewsectionName());
                    getSectionsBean.setMangaEpisode(result.getMangaEpisode());
                    getSectionsBean.setMangaRolls(result.getMangaRolls());
                    getSectionsBean.setMangaWords(result.getMangaWords());
                    getSectionsBean.setMangaIsOver(result.getMangaIsOver());
                    getSectionsBean.setIsDownloadSelectAll(result.getIsDownloadSelectAll());
                    getSectionsBean.setMangaDetailVersion(result.getMangaDetailVersion());
                    getSectionsBean.setShowListType(result.getShowListType());
                    getSectionsBean.setPromotionList(result.getPromotionList());
                    getSectionsBean.setMangaType(result.getMangaType());
                    getSectionsBean.setMangaProperty(result.getMangaProperty());
                    getSectionsBean.setReadMode(result.getReadMode());
                    getSectionsBean.setReadModeType(result.getReadModeType());

                    MangaSectionController.sectionsByManga.put(mMangaId, getSectionsBean);
                    SectionController.saveSectionsBean(mangaId, getSectionsBean);
                    SaveSharedPerencesController.setSectionLastUpdateTime(mangaId, System.currentTimeMillis());
                    // Purchases are saved only when this request went to the network.
                    if (isNetWork) { //如果网络响应，则更新付费章节记录
                        if (result.getPayedList() != null) {
                            MangaSectionClickController.saveMangaPurchases(result.getPayedList(), mangaId);
                            PaySectionController.savePayedList(UserInfoController.getLoggedInUserId(), mangaId, result.getPayedList());
                        }
                    }
                }
                super.onAsyncPreSuccess(result);
            }

            @Override
            public void onSuccess(GetDetailBean result, boolean isCache) {
                // The cover spinner starts here; the image listener in initHeadViewData or the
                // failure handlers stop it.
                mLoadingDetail.start();
                //生成对应实体
                if (result != null) {
                    mDetailEntity = new GetDetailEntity(result);
                    mangaType = result.getMangaType();
                    if (result.getMangaType() != 0) {
                        MangaSectionController.sectionFlags.put(mangaId, result.getMangaType());
                    } else {
                        MangaSectionController.sectionFlags.remove(Integer.valueOf(mMangaId));
                    }
                    //离线存入到文件
                    OfflineMangaController.fillSectionsFromDetail(mangaId, mDetailEntity);
                    //load view
                    initHeadViewData(mDetailEntity);
                    // initDetailSection needs mDetailEntity, which was set just above.
                    initDetailSection();
                    initMediaView(mDetailEntity);
                }

                // Same purchase handling as in getSection: a cached result pushes its own payed
                // list, a fresh one re-reads the saved per-user list.
                if (isCache) {//if come from cache ,we should split payedList again
                    MangaSectionClickController.saveMangaPurchases(result.getPayedList(), mangaId);
                    PaySectionController.savePayedList(UserInfoController.getLoggedInUserId(), mangaId, result.getPayedList());
                } else {
                    MangaSectionClickController.saveMangaPurchases(PaySectionController.getPayedList(UserInfoController.getLoggedInUserId(), mangaId),
                            mangaId);
                }
                //请求获取充值活动折扣
                getMangaPromotion(mMangaId);
                // Promotion and sections are fetched after each detail result; getSection's onOver
                // then starts recommendations and comments.
                getSection();
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {
                // Server errors stop the spinner unless the code is "00002" or a cached detail was
                // already offered.
                if (!"00002".equals(resultCode) && !isLocal && mLoadingDetail.isStart()) {
                    mLoadingDetail.stop();
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (mLoadingDetail.isStart()) {
                    mLoadingDetail.stop();
                }
                // A network failure shows the retry icon in place of the progress bar.
                mAgainRequestBtn.setVisibility(View.VISIBLE);
                mNodataProgress.setVisibility(View.GONE);
            }

            @Override
            public boolean onAsyncIsNetWork() {
                // The client reads this flag to decide whether to go to the network beyond the
                // cached result.
                return isNetWork;
            }

            @Override
            public void onOver() {

            }
        });
    }

    private GetDetailBean GetDetailBeanCopy(GetDetailBean result) {
        // Field-by-field copy kept in the cache. Section lists and the payed list are not copied,
        // so a cached detail gets its lists back from the stored sections in onAsyncPreRequest; a
        // new GetDetailBean field must be added here to survive a cache load.
        GetDetailBean getDetailBean = new GetDetailBean();
        getDetailBean.setMangaName(result.getMangaName());
        getDetailBean.setMangaCoverimageUrl(result.getMangaCoverimageUrl());
        getDetailBean.setMangaPicimageUrl(result.getMangaPicimageUrl());
        getDetailBean.setMangaId(result.getMangaId());
        getDetailBean.setMangaAuthor(result.getMangaAuthor());
        getDetailBean.setMangaGrade(result.getMangaGrade());
        getDetailBean.setMangaTheme(result.getMangaTheme());
        getDetailBean.setMangaHot(result.getMangaHot());
        getDetailBean.setMangaIntro(result.getMangaIntro());
        getDetailBean.setMangaIsNewest(result.getMangaIsNewest());
        getDetailBean.setMangaIsOver(result.getMangaIsOver());
        getDetailBean.setMangaNewsectionName(result.getMangaNewsectionName());
        getDetailBean.setMangaNewsectionTitle(result.getMangaNewsectionTitle());
        getDetailBean.setMangaNewestTime(result.getMangaNewestTime());
        getDetailBean.setMangaIsVulgar(result.getMangaIsVulgar());
        getDetailBean.setMangaSectionType(result.getMangaSectionType());
        getDetailBean.setMangaHideReason(result.getMangaHideReason());
        getDetailBean.setMangaStyle(result.getMangaStyle());
        getDetailBean.setMangaDrama(result.getMangaDrama());
        getDetailBean.setMangaWhoset(result.getMangaWhoset());
        getDetailBean.setMangaConnotation(result.getMangaConnotation());
        getDetailBean.setShareUrl(result.getShareUrl());
        getDetailBean.setShareContent(result.getShareContent());
        getDetailBean.setMangaDetailVersion(result.getMangaDetailVersion());
        getDetailBean.setIsShowRelateClub(result.getIsShowRelateClub());
        getDetailBean.setRelateClubId(result.getRelateClubId());
        getDetailBean.setReadSectionId(result.getReadSectionId());
        getDetailBean.setReadSectionApppage(result.getReadSectionApppage());
        getDetailBean.setReadSectionPage(result.getReadSectionPage());
        getDetailBean.setVideo(result.getVideo());
        getDetailBean.setFrameAppUrl(result.getFrameAppUrl());
        getDetailBean.setIsFrame(result.getIsFrame());
        getDetailBean.setIsFrameApp(result.getIsFrameApp());
        getDetailBean.setFrameSource(result.getFrameSource());
        getDetailBean.setFrameSourceLogo(result.getFrameSourceLogo());
        getDetailBean.setIsMustPay(result.getIsMustPay());
        getDetailBean.setAuthority(result.getAuthority());
        getDetailBean.setMangaProperty(result.getMangaProperty());

        //营销h版参数
        getDetailBean.setMangaVulgarDescription(result.getMangaVulgarDescription());
        getDetailBean.setMangaVulgarImage(result.getMangaVulgarImage());
        getDetailBean.setMangaVulgarTitle(result.getMangaVulgarTitle());
        getDetailBean.setIsShowSectionImageUrl(result.getIsShowSectionImageUrl());
        //排版参数
        getDetailBean.setMangaRoles(result.getMangaRoles());
        getDetailBean.setShowListType(result.getShowListType());
        getDetailBean.setPromotionList(result.getPromotionList());
        //较量参数
        getDetailBean.setIsShowFighting(result.getIsShowFighting());
        getDetailBean.setMangaFightingCapacity(result.getMangaFightingCapacity());
        //VIP标签
        getDetailBean.setMangaIsVip(result.getMangaIsVip());
        getDetailBean.setMangaType(result.getMangaType());
        return getDetailBean;
    }

    private void initMediaView(GetDetailEntity mDetailEntity) {
        // The play icon shows only with a video map whose "isEnable" parses to a non-zero int (0
        // when unparsable) and whose "url" is non-empty; the URL is kept in the icon's tag.
        if (mDetailEntity != null && mDetailEntity.getVideo() != null
                && StringUtils.parseInt(mDetailEntity.getVideo().get("isEnable"), 0) != 0
                && !StringUtils.isEmpty((String) mDetailEntity.getVideo().get("url"))) {
            mMediaPlayIv.setTag(mDetailEntity.getVideo().get("url"));
            mMediaPlayIv.setVisibility(View.VISIBLE);
        } else {
            mMediaPlayIv.setVisibility(View.GONE);
        }
    }

    private void initHeadViewData(GetDetailEntity mDetailEntity) {
        // Called from both getDetail and getSection, so it can run several times per manga and
        // records the detail view each time.
        if (mDetailEntity == null) {
            return;
        }
        ClickRecordUtil.trackDetailShow(DetailActivity.this, mDetailEntity.getMangaName());

        mMangaName.setText(StringUtils.nonNull(mDetailEntity.getMangaName()));
        // Only manga type 2 shows img_up.
        if (mDetailEntity.getMangaType() == 2) {
            mImgUp.setVisibility(View.VISIBLE);
        } else {
            mImgUp.setVisibility(View.GONE);
        }

        // Stops the cover spinner when the background image finishes or fails; it is attached to
        // the background request only.
        BaseControllerListener baseControllerLister = new BaseControllerListener() {

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (mLoadingDetail.isStart()) {
                    mLoadingDetail.stop();
                }
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo,
                                        Animatable anim) {
                if (mLoadingDetail.isStart()) {
                    mLoadingDetail.stop();
                }
            }

        };

        // With mCoverSv present, the background uses the cover URL through PostprocessorFactory
        // and the front image is reloaded from the picture URL on every call; otherwise only the
        // background loads, with no postprocessor or tag check.
        if (mCoverSv != null) {
            // The tag stores the loaded cover URL, so this image request and its listener are set
            // up only when the URL changes.
            if (!StringUtils.nonNull(mDetailEntity.getMangaCoverimageUrl()).equals(mCoverTxtSv.getTag())) {
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(StringUtils.nonNull(mDetailEntity.getMangaCoverimageUrl())))
                                .setPostprocessor(new PostprocessorFactory())
                                .build())
                        .setAutoPlayAnimations(true)
                        .setControllerListener(baseControllerLister)
                        .build();
                mCoverTxtSv.setController(draweeController);
                mCoverTxtSv.setTag(StringUtils.nonNull(mDetailEntity.getMangaCoverimageUrl()));
            }

            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse(StringUtils.nonNull(mDetailEntity.getMangaPicimageUrl())))
                    .build();
            mCoverSv.setController(draweeController);
        } else {
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setControllerListener(baseControllerLister)
                    .setUri(Uri.parse(StringUtils.nonNull(mDetailEntity.getMangaCoverimageUrl())))
                    .build();
            mCoverTxtSv.setController(draweeController);
        }
        //info item
        mMangaName.setText(StringUtils.nonNull(mDetailEntity.getMangaName()));
        mTvAuthor.setText(StringUtils.nonNull(mDetailEntity.getMangaAuthor()));
        // setFlags replaces all paint flags, so underline and anti-aliasing are the only ones left
        // on the author text.
        mTvAuthor.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//下划线
        mMangaType.setText(StringUtils.nonNull(mDetailEntity.getMangaTheme()));
        // mangaIsOver 1 shows the finished label; any other value shows the serializing label.
        mMangaUpdateInfoTv.setText(mDetailEntity.getMangaIsOver() == 1 ? "已完结" : "连载中");


        vipViewShow();

        /**
         * 标记已读
         * 根据mHistoryInfoEntity signal.
         */
        //set read button and collect
        //阅读-list
        if (mDetailEntity.getReadModeType() != 0) {
            // A non-zero read mode hands the buttons to setSoManStatus; section types 2 and 3
            // disable them through showSection(false); otherwise read history decides the label.
            setSoManStatus(mDetailEntity);
        } else {
            if (mDetailEntity.getMangaSectionType() == 2
                    || mDetailEntity.getMangaSectionType() == 3) {
                showSection(false);
            } else {
                showHadRead();
            }
        }

        // Labels come from the detail here and from the sections bean in getSection.
        setMangaLable(mDetailEntity.getMangaLabel(), mDetailEntity.getMangaReads(),
                mDetailEntity.getMangaFightingCapacity(), mDetailEntity.getIsShowFighting());
    }

    private void setMangaLable(ArrayList<MDMangaLabelBean> labelList, String mangaReads,
                               String mangaFightingCapacity, int isShowFighting) {
        // An empty list leaves the previous labels and margins as they are. Each label is scaled
        // to an 18dp height keeping its aspect: a 60×30 label with 18dp = 54 px gives scale 1.8
        // and width 108 px. Widths plus one space_6 gap each are summed.
        if (!StringUtils.isEmptyList(labelList)) {
            float labelHeight = ManhuarenApplication.getDpToPx(18);
            mLabelLl.removeAllViews();
            int labelTotalWidth = 0;
            for (MDMangaLabelBean mangaLabel : labelList) {
                float scaleNum = labelHeight / mangaLabel.getHeight();
                RecycledImageView imageLabel = new RecycledImageView(DetailActivity.this);
                int labelCurrentWidth = (int) (mangaLabel.getWidth() * scaleNum);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(labelCurrentWidth, (int) labelHeight);
                layoutParams.setMargins((int) getResources().getDimension(R.dimen.space_6), 0, 0, 0);
                imageLabel.setLayoutParams(layoutParams);
                imageLoader.displayImage(StringUtils.nonNull(mangaLabel.getBaseIconUrl()), imageLabel,
                        DisplayImageOptionsFactory.defaultOptions());
                mLabelLl.addView(imageLabel);
                labelTotalWidth = labelTotalWidth + labelCurrentWidth
                        + (int) getResources().getDimension(R.dimen.space_6);
            }
            RelativeLayout.LayoutParams tvMangaNameLayoutParam = (RelativeLayout.LayoutParams) mMangaName.getLayoutParams();
            // The name's right margin reserves 12dp plus the summed label width, and the label row
            // is pulled left by that width plus 1dp, so the labels sit in the space reserved after
            // the name.
            tvMangaNameLayoutParam.setMargins((int) ManhuarenApplication.getDpToPx(10),
                    (int) ManhuarenApplication.getDpToPx(5),
                    (int) ManhuarenApplication.getDpToPx(12) + labelTotalWidth, 0);
            mMangaName.setLayoutParams(tvMangaNameLayoutParam);

            RelativeLayout.LayoutParams llLabelLayoutParam = (RelativeLayout.LayoutParams) mLabelLl.getLayoutParams();
            llLabelLayoutParam.setMargins(-(labelTotalWidth + (int) ManhuarenApplication.getDpToPx(1)), 0, 0, 0);
            mLabelLl.setLayoutParams(llLabelLayoutParam);
        }
    }

    /**
     * readbutton
     */
    private void setSoManStatus(GetDetailEntity mDetailEntity2) {
        // Types 1 and 2 differ only in background; both re-enable the buttons and take label and
        // route from ReadMode when present. Other types change nothing.
        if (mDetailEntity2 != null) {
            if (mDetailEntity2.getReadModeType() == 1) {
                mTvRead.setBackgroundResource(R.drawable.bg_d_read_soman);
                mTvRead.setOnClickListener(btnOnClickListener());
                mTitleRead.setBackgroundResource(R.drawable.bg_d_read_soman);
                mTitleRead.setOnClickListener(btnOnClickListener());

                ReadMode readMode = mDetailEntity2.getReadMode();
                if (readMode != null) {
                    readName = StringUtils.nonNull(readMode.getReadName());
                    mTvRead.setText(readName);
                    mTitleRead.setText(readName);
                    soManRouteUrl = StringUtils.nonNull(readMode.getRouteUrl());
                    soManRouteParams = StringUtils.nonNull(readMode.getRouteParams());
                }
            } else if (mDetailEntity2.getReadModeType() == 2) {//跳转其他连载站
                mTvRead.setBackgroundResource(R.drawable.bg_d_read_other_links);
                mTvRead.setOnClickListener(btnOnClickListener());
                mTitleRead.setBackgroundResource(R.drawable.bg_d_read_other_links);
                mTitleRead.setOnClickListener(btnOnClickListener());

                ReadMode readMode = mDetailEntity2.getReadMode();
                if (readMode != null) {
                    readName = StringUtils.nonNull(readMode.getReadName());
                    mTvRead.setText(readName);
                    mTitleRead.setText(readName);
                    soManRouteUrl = StringUtils.nonNull(readMode.getRouteUrl());
                    soManRouteParams = StringUtils.nonNull(readMode.getRouteParams());
                }
            }
        }
    }

    private void vipViewShow() {
        // A VIP manga shows the tag unless the user's VIP info has isVip 1 and a vipStatus other
        // than 1; a non-VIP manga or a missing detail hides it.
        if (mDetailEntity == null) {
            mVipTag.setVisibility(View.GONE);
        } else if (mDetailEntity.getMangaIsVip() == 1) {
            if (UserInfoController.getVip() != null && UserInfoController.getVip().getIsVip() == 1
                    && UserInfoController.getVip().getVipStatus() != 1) {
                mVipTag.setVisibility(View.GONE);
            } else {
                mVipTag.setVisibility(View.VISIBLE);
            }
        } else {
            mVipTag.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on resume for normal manga, so the button reflects history written by the reader after returning.
     */
    private void showHadRead() {
        // History is read synchronously; the section URL is looked up on a computation thread and
        // written into the record, then on the main thread both buttons read "continue" plus the
        // section name. With no history, vipBeginRead picks the label.
        mHistoryInfoEntity = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), mMangaId);
        if (mHistoryInfoEntity != null) {
            Observable.create(new Observable.OnSubscribe<Void>() {

                @Override
                public void call(Subscriber<? super Void> arg0) {
                    MangaSectionBean sectionBean = SectionController.findMangaSection(mMangaId,
                            mHistoryInfoEntity.getSectionId());
                    if (sectionBean != null) {
                        mHistoryInfoEntity.setMangaSectionUrl(sectionBean.getSectionUrl());
                    }
                    arg0.onCompleted();
                }
            }).subscribeOn(Schedulers.computation()).observeOn(
                    AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {

                @Override
                public void onNext(Void arg0) {
                }

                @Override
                public void onError(Throwable arg0) {
                }

                @Override
                public void onCompleted() {
                    if (mHistoryInfoEntity != null) {
                        mTvRead.setText(getString(R.string.str_md_goon)
                                + mHistoryInfoEntity.getSectionName());
                        mTitleRead.setText(getString(R.string.str_md_goon)
                                + mHistoryInfoEntity.getSectionName());
                    } else {
                        vipBeginRead();
                    }
                }
            });
        } else {
            vipBeginRead();
        }
    }

    /**
     * 显示阅读文字
     */
    private void vipBeginRead() {
        // Label priority: readName from ReadMode; then the default read label while no detail is
        // loaded; then the VIP label for a VIP manga whose tag is hidden. Otherwise the text stays
        // as it is.
        if (!StringUtils.isEmpty(readName)) {
            mTvRead.setText(readName);
            mTitleRead.setText(readName);
            return;
        }
        if (mDetailEntity == null) {
            mTvRead.setText(getString(R.string.str_d_read1));
            mTitleRead.setText(getString(R.string.str_d_read1));
            return;
        }
        if (mVipTag.getVisibility() == View.GONE) {
            if (mDetailEntity.getMangaIsVip() == 1) {//vip标识
                mTvRead.setText(getString(R.string.str_d_read_vip));
                mTitleRead.setText(getString(R.string.str_d_read_vip));
            }
        }
    }

    /**
     * set show section
     */
    private void showSection(boolean isShowFlag) {
        // false disables both read buttons (gray, no listener, shielded text) and hides the
        // download button; true restores the listeners and lets vipBeginRead choose the text.
        if (!isShowFlag) {
            mTvRead.setBackgroundResource(R.drawable.bg_md_gray);
            mTvRead.setOnClickListener(null);
            mTvRead.setText(getString(R.string.str_md_shielded));//禁用
            mTitleRead.setBackgroundResource(R.drawable.bg_md_gray);
            mTitleRead.setOnClickListener(null);
            mTitleRead.setText(getString(R.string.str_md_shielded));
            mImgDown.setVisibility(View.GONE);
            return;
        }
        mTvRead.setBackgroundResource(R.drawable.bg_d_read);
        mTvRead.setOnClickListener(btnOnClickListener());
        mTitleRead.setBackgroundResource(R.drawable.bg_d_read);
        mTitleRead.setOnClickListener(btnOnClickListener());
        vipBeginRead();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the read button from history each time the screen returns, unless a read mode
        // or the shielded state owns it.
        if (mDetailEntity == null || (mDetailEntity.getReadModeType() == 0
                && mDetailEntity.getMangaSectionType() != 2 && mDetailEntity.getMangaSectionType() != 3)) {
            showHadRead();
        }
        isFirstResume = false;
    }

    private void dismissLoading() {
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
    }

    private void showLoading() {
        // The dialog is created on first use and reused; dismissLoading does nothing before it
        // exists.
        if (mLoadDialog == null) {
            mLoadDialog = new LoadingCircularDialog(DetailActivity.this);
        }
        mLoadDialog.show();
    }

    @Override
    public boolean isDarkTheme() {
        return false;
    }

    @Override
    public String currentScreenName() {
        return "漫画详情页";
    }

    private void initDetailSection() {
        // The directory dialog is built once per manga from the loaded detail and the saved sort
        // type; choosing a section closes it and routes through the same access check as the read
        // button.
        if (mSectionDialog == null) {
            mSectionDialog = new ComicSectionDialog(DetailActivity.this, 0,
                    mDetailEntity.getMangaId());
            mSectionDialog.setDetail(mDetailEntity, mDetailEntity.getMangaIsOver());
            mSectionDialog.setSortType(ReadConfig.getSortType());
            mSectionDialog.setSectionViewClick(new ComicSectionViewHolder.SectionViewClick() {

                @Override
                public void onSectionClick(MangaSectionEntity temp, int position, int type) {

                }

                @Override
                public void onSectionAction(MangaSectionEntity temp, int position, int type) {
                    mSectionDialog.dismiss();
                    if (mDetailEntity != null && temp != null)
                        temp.setMangaName(mDetailEntity.getMangaName());
                    MangaSectionClickController.checkAccessDismissOnCancel(DetailActivity.this, mDetailEntity.getMangaId(),
                            temp,
                            sectionClickListener, ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));
                }
            });
        }

        // The adapter's listeners are replaced on each detail result: a directory tap opens the
        // dialog at the read section (-1 without a detail), and the comment callbacks handle
        // reply, delete and praise.
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSectionDialog.showSections(mDetailEntity == null ? -1 : mDetailEntity.getReadSectionId());
            }
        }, new MangaDetailViewHolder.CommentCallBack() {
            @Override
            public void onItemClick(HotCommentEntity hotCommentEntity) {
                mImgBottomComment.setVisibility(View.GONE);
                mFacialRl.setVisibility(View.VISIBLE);
                replyOnClick(hotCommentEntity);
            }

            @Override
            public void onDeleteComment(HotCommentEntity hotCommentEntity) {
                postDeletePost(hotCommentEntity);
            }

            @Override
            public void onPraiseClick(HotCommentEntity hotCommentEntity) {
                if (hotCommentEntity.getIsPraise() == 1) {//若已点赞，为取消
                    postUnPraiseComment(hotCommentEntity);
                } else
                    postPraiseComment(hotCommentEntity);
            }
        });
    }

    /**
     * 删除评论
     */
    private void postDeletePost(HotCommentEntity hotCommentEntity) {
        if (hotCommentEntity == null) {
            return;
        }
        // Deletion drops the comment at its stored position from mangaDatas and the adapter, then
        // scans the adapter for a row with the same comment id and removes that one from both as
        // well; the server's "message" is toasted.
        int commentId = hotCommentEntity.getCommentId();
        int topicId = hotCommentEntity.getTopicId();

        // The loading dialog covers the request; each callback shown dismisses it.
        showLoading();
        MHRApiClient.deleteMangaComment(commentId, topicId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> result) {
                dismissLoading();
                if (result != null) {

                    ToastUtils.showTypedMessageToast(StringUtils.nonNull(result.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                    //删除成功后，更新对应的列表
                    int position = hotCommentEntity.getPosition();
                    if (position >= 0 && position < mangaDatas.size()) {
                        mangaDatas.remove(position);
                    }
                    mAdapter.removeAt(position);
                    List<MangaDetailEntity> adapterList = mAdapter.getList();
                    for (int i = 0; i < adapterList.size(); i++) {
                        MangaDetailEntity mangaDetailEntity = adapterList.get(i);
                        if (mangaDetailEntity != null && mangaDetailEntity.getId() == 5) {
                            if (mangaDetailEntity.getHotComment() != null && mangaDetailEntity.getHotComment().getCommentId() == hotCommentEntity.getCommentId()) {
                                if (i < mangaDatas.size()) {
                                    mangaDatas.remove(i);
                                }
                                mAdapter.removeAt(i);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {
                dismissLoading();
                ToastUtils.showTypedMessageToast(StringUtils.nonNull(resultMsg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                dismissLoading();
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nonNull(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * 点赞评论
     */
    private void postPraiseComment(final HotCommentEntity hotCommentEntity) {
        if (hotCommentEntity == null) {
            return;
        }
        int commentId = hotCommentEntity.getCommentId();
        MHRApiClient.praiseMangaComment(commentId, new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String readCache) {
                Logger.logDebug(readCache);
            }

            @Override
            public void onSuccess(PraiseCommentBean result) {
                if (result == null) {
                    return;
                }
                // The adapter item at the stored position is updated: its count becomes the
                // clicked entity's count plus 1 and isPraise 1, then only that item rebinds. The
                // stored position must still match the adapter.
                int position = hotCommentEntity.getPosition();
                HotCommentEntity adapterHotCommentEntity = mAdapter.getList().get(position).getHotComment();
                adapterHotCommentEntity.setCommentHots(hotCommentEntity.getCommentHots() + 1);
                adapterHotCommentEntity.setIsPraise(1);

                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {
                ToastUtils.showTypedMessageToast(StringUtils.nonNull(resultMsg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null)
                    ToastUtils.showTypedMessageToast(StringUtils.nonNull(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }

    private void postUnPraiseComment(final HotCommentEntity hotCommentEntity) {
        if (hotCommentEntity == null) {
            return;
        }
        int commentId = hotCommentEntity.getCommentId();
        MHRApiClient.cancelMangaCommentPraise(commentId, new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String readCache) {
                Logger.logDebug(readCache);
            }

            @Override
            public void onSuccess(PraiseCommentBean result) {
                if (result == null) {
                    return;
                }
                // Mirror of postPraiseComment: count minus 1 and isPraise 0 at the stored
                // position.
                int position = hotCommentEntity.getPosition();
                HotCommentEntity adapterHotCommentEntity = mAdapter.getList().get(position).getHotComment();
                adapterHotCommentEntity.setCommentHots(hotCommentEntity.getCommentHots() - 1);
                adapterHotCommentEntity.setIsPraise(0);
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {
                ToastUtils.showTypedMessageToast(StringUtils.nonNull(resultMsg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null)
                    ToastUtils.showTypedMessageToast(StringUtils.nonNull(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }


    private void changeCollectIcon(boolean isCollectManga) {
        // Both collect views take the selected state that the click handler negates; their texts
        // and icons follow it.
        mTvTitleCollection.setSelected(isCollectManga);
        mTvTitleCollection.setText(isCollectManga ? getString(R.string.str_md_collected) : getString(R.string.str_md_uncollect));
        mLlRootCollect.setSelected(isCollectManga);
        mTvCollection.setText(isCollectManga ? getString(R.string.str_md_collected) : getString(R.string.str_md_uncollect));
        int collectResId;
        Drawable drawable;
        if (isCollectManga) {//收藏
            collectResId = R.mipmap.d_icon_collect;
            drawable = ContextCompat.getDrawable(DetailActivity.this,R.mipmap.d_icon_collect);
        } else {//取消收藏
            collectResId = R.mipmap.d_icon_uncollect;
            drawable = ContextCompat.getDrawable(DetailActivity.this,R.mipmap.d_icon_uncollect);
        }

        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mImgCollect.setImageResource(collectResId);
        mTvTitleCollection.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the id read next belongs to the new
        // manga.
        setIntent(intent);
        //获取id
        mMangaId = getIntent().getIntExtra("mangaId", -1);
        // Rows, the directory dialog and the comment start of the previous manga are dropped.
        mangaDatas.clear();
        mAdapter.clear();
        mSectionDialog = null;
        isCommentRequested = false;
        // The new manga loads through the same chain as in initView, and its collect state is read
        // again.
        getDetail(mMangaId);
        changeCollectIcon(CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), mMangaId));
    }


    public void replyOnClick(HotCommentEntity hotCommentEntity) {
        // Replying needs a verified user. An entity with a user name clears the text, shows
        // "reply:name" as the hint and tags the edit text, which sendReport reads as reply mode;
        // without a name the tag is cleared, so sending posts a new comment. The keyboard opens
        // either way.
        if (!RealNameUtil.checkRealNameVerified(this)) {
            return;
        }
        if (hotCommentEntity != null) {
            this.hotCommentEntity = hotCommentEntity;
            mSendEt.setFocusable(true);
            mSendEt.setFocusableInTouchMode(true);
            mSendEt.requestFocus();
            if (!StringUtils.isEmpty(hotCommentEntity.getUserName())) {
                mSendEt.setText(null);
                mSendEt.setHint(getResources().getString(R.string.str_reply) + ":" + hotCommentEntity.getUserName());
                mSendEt.setTag(R.id.tag_detail_comment, hotCommentEntity.getUserName());
            } else {
                mSendEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
                mSendEt.setTag(R.id.tag_detail_comment, null);
            }
        }
        openSoftKeyword(mSendEt);
        ClickRecordUtil.trackDetailReplyClick(DetailActivity.this);
    }

    public void sendReport() {
        // The send label doubles as an in-flight guard: while it reads the sending text, taps are
        // ignored, and the posting methods restore it. The tap is tracked in every case.
        if (!mSendTv.getText().toString().equals(StringUtils.nonNull(getString(R.string.str_d_send_ing)))) {
            if (StringUtils.isEmpty(mSendEt.getText().toString())) {
                ToastUtils.showTypedMessageToast(getResources().getString(R.string.str_send_post_content_error),
                        ToastUtils.ToastPersonType.NONE);
            } else {
                String finalResult = mSendEt.getText().toString();
                mSendTv.setText(getString(R.string.str_d_send_ing));
                closeSoftKeyword(mSendEt);
                // A reply tag selects the reply path. In both paths the keys of the tag_detail_at
                // map are replaced by their values in the text, e.g. {"@A" → "X"} turns "hi @A"
                // into "hi X".
                if (mSendEt.getTag(R.id.tag_detail_comment) != null) {
                    if (mSendEt.getTag(R.id.tag_detail_at) != null) {
                        HashMap<String, String> hasThem = (HashMap<String, String>) mSendEt.getTag(R.id.tag_detail_at);
                        for (Object key : hasThem.keySet().toArray()) {
                            finalResult = finalResult.replace(key.toString(), hasThem.get(key));
                        }
                    }
                    if (mAdapter != null && hotCommentEntity != null) {

                        //回复评论
                        if (UserInfoController.getLoggedInUserId() == -1) {//未登录
                            postReplyComment(mMangaId, hotCommentEntity.getTopicId(), hotCommentEntity.getCommentId(),
                                    StringUtils.nonNull(UserInfoController.getUserNameOrAnonymous()), hotCommentEntity.getUserId(), hotCommentEntity.getUserName(), finalResult);
                        } else {//已登录
                            if (StringUtils.isEmpty(UserInfoController.getNickName())) {//无昵称
                                postReplyComment(mMangaId, hotCommentEntity.getTopicId(), hotCommentEntity.getCommentId(),
                                        StringUtils.nonNull(UserInfoController.getUserNameOrAnonymous()), hotCommentEntity.getUserId(), hotCommentEntity.getUserName(), finalResult);
                            } else {
                                postReplyComment(mMangaId, hotCommentEntity.getTopicId(), hotCommentEntity.getCommentId(),
                                        StringUtils.nonNull(UserInfoController.getNickName()), hotCommentEntity.getUserId(), hotCommentEntity.getUserName(), finalResult);
                            }
                        }
                    }
                } else {

                    if (mSendEt.getTag(R.id.tag_detail_at) != null) {
                        HashMap<String, String> hasThem = (HashMap<String, String>) mSendEt.getTag(R.id.tag_detail_at);
                        for (Object key : hasThem.keySet().toArray()) {
                            finalResult = finalResult.replace(key.toString(), hasThem.get(key));
                        }
                    }
                    // New comments use the same name choice as replies.
                    if (UserInfoController.getLoggedInUserId() == -1) {//未登录
                        postMangaComment(mMangaId, StringUtils.nonNull(UserInfoController.getUserNameOrAnonymous()),
                                finalResult);
                    } else {//已登录
                        if (StringUtils.isEmpty(UserInfoController.getNickName())) {//无昵称
                            postMangaComment(mMangaId, StringUtils.nonNull(UserInfoController.getUserNameOrAnonymous()),
                                    finalResult);
                        } else {
                            postMangaComment(mMangaId, StringUtils.nonNull(UserInfoController.getNickName()),
                                    finalResult);
                        }
                    }
                }
            }
        }
        ClickRecordUtil.trackSendCommentClick(DetailActivity.this);
    }

    /**
     * A failed real-name check resets the send label and posts nothing. On success the input is
     * reset and hot comments reload with isUpdateComment true, which drops all comment rows before
     * the new ones arrive; errors toast and restore the label.
     */
    private void postMangaComment(final int mangaId, String userName, String content) {
        //实名认证
        if (!RealNameUtil.checkRealNameVerified(DetailActivity.this)) {
            mSendTv.setText(getString(R.string.str_d_send));
            return;
        }

        showLoading();
        MHRApiClient.postMangaComment(mangaId, userName, content, new MHRCallbackListener<SendCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String readCache) {
                Logger.logDebug(readCache);
            }

            @Override
            public void onSuccess(SendCommentBean result) {
                dismissLoading();
                mSendTv.setText(getString(R.string.str_d_send));
                SendCommentEntity commentEntity;
                if (result != null) {
                    commentEntity = new SendCommentEntity(result);
                    ToastUtils.showTypedMessageToast(commentEntity.getMessage(), ToastUtils.ToastPersonType.SUCCEED);
                    cleanSetupEt();
                    getHotComment(mangaId, UserInfoController.getLoggedInUserId(), true);
                } else {
                    Logger.logDebug("result is null");
                }
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {
                dismissLoading();
                ToastUtils.showTypedMessageToast(StringUtils.nonNull(resultMsg), ToastUtils.ToastPersonType.FAILURE);
                mSendTv.setText(getString(R.string.str_d_send));
            }

            @Override
            public void onFailure(HttpException e) {
                dismissLoading();
                if (e != null)
                    ToastUtils.showTypedMessageToast(StringUtils.nonNull(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                mSendTv.setText(getString(R.string.str_d_send));
            }
        });
    }


    private void removeCommentData() {
        Logger.logWarning("When request after comment, you need clear all comment data, otherwise it will cause duplication");
        // Removing through the iterator avoids a ConcurrentModificationException while filtering;
        // only mangaDatas changes, and the adapter reflects it at the next sortingList.
        for (Iterator<MangaDetailEntity> itr = mangaDatas.iterator(); itr.hasNext(); ) {
            MangaDetailEntity convert = itr.next();
            if (convert != null && convert.getId() == 5) {
                itr.remove();
            }
        }
    }

    /**
     * 回复评论
     */
    public void postReplyComment(final int mangaId, int topicId, int commentId,
                                  String nickName, String toUserId, String toNickName, String descript) {
        //实名认证
        if (!RealNameUtil.checkRealNameVerified(DetailActivity.this)) {
            mSendTv.setText(getString(R.string.str_d_send));
            return;
        }

        // Same flow as postMangaComment: spinner, label reset in each callback, and input reset
        // plus full comment reload on success.
        showLoading();
        MHRApiClient.replyMangaComment(mangaId, topicId, commentId, nickName, toUserId, toNickName, descript,
                new MHRCallbackListener<SendCommentBean>() {

                    @Override
                    public void onAsyncPreOriginal(String readCache) {
                        Logger.logDebug(readCache);
                    }

                    @Override
                    public void onSuccess(SendCommentBean result) {
                        dismissLoading();
                        mSendTv.setText(getString(R.string.str_d_send));
                        SendCommentEntity commentEntity;
                        if (result != null) {
                            commentEntity = new SendCommentEntity(result);
                            ToastUtils.showTypedMessageToast(commentEntity.getMessage(), ToastUtils.ToastPersonType.SUCCEED);
                            cleanSetupEt();
                            getHotComment(mangaId, UserInfoController.getLoggedInUserId(), true);
                        } else {
                            Logger.logDebug("result is null");
                        }
                    }

                    @Override
                    public void onCustomException(String resultCode, String resultMsg) {
                        dismissLoading();
                        ToastUtils.showTypedMessageToast(StringUtils.nonNull(resultMsg), ToastUtils.ToastPersonType.FAILURE);
                        mSendTv.setText(getString(R.string.str_d_send));
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        dismissLoading();
                        if (e != null) {
                            ToastUtils.showTypedMessageToast(StringUtils.nonNull(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                        }
                        mSendTv.setText(getString(R.string.str_d_send));
                    }
                });
    }
}
