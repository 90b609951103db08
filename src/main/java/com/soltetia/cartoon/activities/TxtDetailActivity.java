/*
 * Shows a novel's detail screen: a collapsing header with cover, name, author, labels, collect and
 * read buttons, over a list holding a detail entry and, when any come back, a recommendation
 * entry. Loading starts in initView with the detail request, whose onOver starts the recommend
 * request, whose onOver in turn starts the recommended-game and activity-info requests; onResume
 * separately starts the section request, which re-renders the header and then asks for the comment
 * total. The detail and section requests share per-book cached state, a trimmed detail copy and a
 * stored section bean, and their version strings decide which cached copy is returned before a
 * request and what version is sent with it. mDetailEntity stays null until the first detail
 * success, and until then most click handlers and dialogs do nothing.
 */
package com.soltetia.cartoon.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.novel.NovelCommentActivity;
import com.soltetia.cartoon.activities.user.UserVipActivity;
import com.soltetia.cartoon.adapter.txt.NovelDetailAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GainReadingCouponBean;
import com.soltetia.cartoon.bean.GetActivityInfoBean;
import com.soltetia.cartoon.bean.GetMangaPromotionActivityBean;
import com.soltetia.cartoon.bean.GetRecommendedGameBean;
import com.soltetia.cartoon.bean.GetTxtDetailBean;
import com.soltetia.cartoon.bean.GetTxtRecommendBean;
import com.soltetia.cartoon.bean.GetTxtSectionBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtCollectInfoBean;
import com.soltetia.cartoon.bean.TxtGetCommentTotalBean;
import com.soltetia.cartoon.bean.TxtLabelBean;
import com.soltetia.cartoon.common.dialog.ReserveDialog;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.factory.PostprocessorFactory;
import com.soltetia.cartoon.common.impl.AppBarStateChangeListener;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.common.view.RotateLoading;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.entity.GetTxtDetailEntity;
import com.soltetia.cartoon.entity.NovelDetailEntity;
import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.OfflineBookController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.TxtCollectController;
import com.soltetia.cartoon.module.save.TxtPaySectionController;
import com.soltetia.cartoon.module.save.TxtReadHisotryController;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.soltetia.cartoon.module.txtread.BookSectionClickController;
import com.soltetia.cartoon.module.txtread.dialog.SectionDailog;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 小说详情
 */
public class TxtDetailActivity extends BaseActivity {
    //页面状态
    private int mBookId = -1;
    private AppBarLayout mAppBarLayout;
    private SimpleDraweeView mCoverSv, mCoverTxtSv;
    private TextView mMangaName, mTvAuthor;
    private TextView mMangaType, mMangaUpdateInfoTv;
    private RelativeLayout mRlDistance, mRlHead;
    private TextView mTvRead, mTitleRead;
    private View mRlMore, mTitleCollect, mNoDataView;
    private ImageView mVipTag, mAgainRequestBtn;
    private LinearLayout mLlCollect, mLlRootCollect;
    private LinearLayout mLabelLl;
    private ImageView mImgCollect, mImgComment, mImgMore, mMediaPlayIv;
    private TextView mTitleCollection, mTvCollection;
    private RotateLoading mLoadingDetail;
    private ProgressBar mNodataProgress;
    //view
    private RecyclerView mRecyclerView;
    /**
     * Receives the contents of mListData only in the recommend callback, after clear(); its item
     * listener opens the section dialog.
     */
    private NovelDetailAdapter mAdapter;
    /**
     * Created on first use in showReserveDialog and reused for later shows.
     */
    private ReserveDialog mReserveDialog;
    //data
    private ArrayList<NovelDetailEntity> mListData;
    /**
     * Read history for this book under the current or anonymous user, loaded by showHadRead. While
     * it is null the read button goes through BookSectionClickController instead of resuming at
     * the stored section.
     */
    private TxtReadhistoryInfoEntity mHistoryInfoEntity;
    /**
     * Null until the first detail success, and replaced by each later one. Click handlers,
     * collecting and the section dialog check it before acting.
     */
    private GetTxtDetailEntity mDetailEntity;
    private AppBarStateChangeListener mAppBarStateChangeListener;
    private int mReadX, mWidth;//根据偏移百分百控制距离最左边距离和当前View宽度
    private SectionDailog mSectionDialog;// 选集页面的弹框
    /**
     * Set only by a non-null activity-info success, which is started after the recommend request
     * ends, so a collect tap before that sees null in showReserveDialog.
     */
    private GetActivityInfoBean mGetActivityInfoBean;
    /**
     * Shared loader instance used for the label icons in setBookLable.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();


     /*========================== native block =========================*/

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_book;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Resets the static processing flag that sectionClickListener also resets whenever a
        // section check ends, so the flag starts cleared on this screen.
        BookSectionClickController.processing = false;
        // A missing extra leaves -1, which is then passed unchanged to every request, cache key
        // and store lookup.
        mBookId = getIntent().getIntExtra("bookId", -1);
    }

    @Override
    public void initListener() {
        // Uses views looked up in initView, so initView has to run first or these calls hit null.
        // Every button shares the id switch of btnOnClickListener, though each call builds its own
        // listener instance.
        findViewById(R.id.iv_back).setOnClickListener(btnOnClickListener());
        findViewById(R.id.iv_nodata_back).setOnClickListener(btnOnClickListener());
        View imgDown = findViewById(R.id.img_down);
        // The download button is forced visible here, but its click opens offline download only
        // once a detail has loaded.
        imgDown.setVisibility(View.VISIBLE);
        imgDown.setOnClickListener(btnOnClickListener());
        mTvRead.setOnClickListener(btnOnClickListener());
        mLlRootCollect.setOnClickListener(btnOnClickListener());
        mTitleRead.setOnClickListener(btnOnClickListener());
        mMediaPlayIv.setOnClickListener(btnOnClickListener());
        mImgComment.setOnClickListener(btnOnClickListener());
        mImgMore.setOnClickListener(btnOnClickListener());
        mAgainRequestBtn.setOnClickListener(btnOnClickListener());
        mVipTag.setOnClickListener(btnOnClickListener());
        // Hooks the header fade and title-bar swap to the app bar's scroll offset.
        appBarStateListener();
    }
    /*========================== structure block =========================*/

    @Override
    @SuppressLint("WrongViewCast")
    public void initView() {
        // The toolbar is sized to exactly the status bar height, and the same height is added to
        // the distance block's top margin and to the head's height, so the header content sits
        // below the status bar instead of under it.
        RelativeLayout toolBar = findViewById(R.id.toolbar);
        ViewGroup.LayoutParams layoutParamsToolBar = toolBar.getLayoutParams();
        layoutParamsToolBar.height =ScreenUtils.getStatusBarHeight(this);
        toolBar.setLayoutParams(layoutParamsToolBar);

        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        mRlHead = (RelativeLayout) findViewById(R.id.fl_detail_image);
        mCoverTxtSv = (SimpleDraweeView) findViewById(R.id.sdv_cover_bg);
        mCoverSv = (SimpleDraweeView) findViewById(R.id.sdv_cover);
        mMangaName = (TextView) findViewById(R.id.tv_manga_name);
        mTvAuthor = (TextView) findViewById(R.id.tv_author);
        mMangaType = (TextView) findViewById(R.id.tv_manga_type);
        mMangaUpdateInfoTv = (TextView) findViewById(R.id.tv_manga_update_info);
        mRlDistance = (RelativeLayout) findViewById(R.id.rl_distance);
        mImgMore = (ImageView) findViewById(R.id.iv_more);
        mImgComment = (ImageView) findViewById(R.id.img_comment);
        mImgComment.setVisibility(View.VISIBLE);
        mTitleCollect = findViewById(R.id.ll_title_collect);
        mRlMore = findViewById(R.id.rl_more);
        mVipTag = (ImageView) findViewById(R.id.tv_vip_tag);
        mLlCollect = (LinearLayout) findViewById(R.id.ll_collect);

        mTvRead = (TextView) findViewById(R.id.tv_read);
        mTitleRead = (TextView) findViewById(R.id.tv_title_read);
        DrawViewUilt.setRoundedBackground(mTvRead, getResources().getColor(R.color.color_11), ScreenUtils.dpToPx(22.0F));
        DrawViewUilt.setRoundedBackground(mTitleRead, getResources().getColor(R.color.color_11), ScreenUtils.dpToPx(16.0F));
        mLabelLl = (LinearLayout) findViewById(R.id.ll_tag);

        mLlRootCollect = (LinearLayout) findViewById(R.id.root_collect);
        mTvCollection = (TextView) findViewById(R.id.tv_collect);
        mImgCollect = (ImageView) findViewById(R.id.img_collect);
        mTitleCollection = (TextView) findViewById(R.id.tv_title_collect);

        mLoadingDetail = (RotateLoading) findViewById(R.id.loading_detail);
        mMediaPlayIv = (ImageView) findViewById(R.id.iv_video_play);

        ((RelativeLayout.LayoutParams)mRlDistance.getLayoutParams()).topMargin += ScreenUtils.getStatusBarHeight(this);
        ((RelativeLayout.LayoutParams)mRlHead.getLayoutParams()).height += ScreenUtils.getStatusBarHeight(this);

        // The no-data view starts with its progress shown and the retry button hidden. It is
        // removed when the recommend request answers with a detail or recommendations to show,
        // and a failed recommend request, or one with nothing to show, swaps the progress for retry.
        mNoDataView = findViewById(R.id.view_request_error);
        mNoDataView.setVisibility(View.VISIBLE);
        mAgainRequestBtn = (ImageView) findViewById(R.id.iv_error_refresh);
        mAgainRequestBtn.setVisibility(View.GONE);
        mNodataProgress = (ProgressBar) findViewById(R.id.nodata_progressbar);
        mNodataProgress.setVisibility(View.VISIBLE);

        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(this, 1, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new NovelDetailAdapter(this);
        // Any item click opens the section dialog, which only shows once a detail has loaded.
        mAdapter.setItemListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSectionDialog();
            }
        });
        // The list exists before the request starts so the detail and recommend callbacks can
        // clear and fill it.
        mListData = new ArrayList<>();
        mRecyclerView.setAdapter(mAdapter);
        // Starts the request chain: detail, then recommend, then recommended game and activity
        // info.
        getTxtDetail(mBookId);

    }

    /*========================== monitor block =========================*/

    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // One handler serves every button; the view id picks the action, and ids with
                // empty branches do nothing.
                int i = v.getId();
                if (i == R.id.iv_back) {
                    finish();
                    // Only the header back arrow uses the slide-right exit and records the back
                    // click; the no-data back arrow just finishes.
                    overridePendingTransition(0, R.anim.slide_right_out);
                    ClickRecordUtil.trackDetailBack(TxtDetailActivity.this);

                } else if (i == R.id.iv_nodata_back) {
                    finish();

                } else if (i == R.id.iv_more) {
                    // Taps before the detail loads are ignored, since the report needs the book
                    // name.
                    if (mDetailEntity == null) {

                    } else {
                        ReportUtil.reportContent(TxtDetailActivity.this, 1, mBookId, -1L, mDetailEntity.getBookName(), "");
                    }

                } else if (i == R.id.img_comment) {
                    if (mDetailEntity == null) {

                    } else {
                        NovelCommentActivity.intoActivity(TxtDetailActivity.this, mBookId, mDetailEntity.getRelateClubId(), mDetailEntity.getIsShowRelateClub());
                    }

                } else if (i == R.id.rl_intro) {

                } else if (i == R.id.rl_contents) {

                } else if (i == R.id.rl_comment) {

                } else if (i == R.id.img_down) {
                    if (mDetailEntity == null) {

                    } else {
                        TxtOfflineActivity.intoActivity(TxtDetailActivity.this, false, mBookId, mDetailEntity.getBookName());
                        ClickRecordUtil.trackDetailDownload(TxtDetailActivity.this);
                    }

                } else if (i == R.id.iv_video_play) {
                    // The tag is the video url stored by initMediaView; toSafeString turns a
                    // missing tag into a string before it is passed on.
                    openMediaView(StringUtils.toSafeString(mMediaPlayIv.getTag()));

                } else if (i == R.id.iv_error_refresh) {
                    // Retry reruns the whole chain from the detail request.
                    getTxtDetail(mBookId);

                } else if (i == R.id.root_collect || i == R.id.tv_title_collect) {
                    // collectBook flips the selected state of both collect controls through
                    // changeCollectIcon, so v.isSelected() now reads the new state and the reserve
                    // dialog is offered only on a collect. Example: an unselected control becomes
                    // selected, the book is saved, and showReserveDialog runs. With no detail
                    // loaded collectBook returns early, v stays as it was, and a selected control
                    // would still reach the dialog check.
                    collectBook(!v.isSelected());
                    if (v.isSelected()) {
                        showReserveDialog();
                    }

                } else if (i == R.id.tv_read || i == R.id.tv_title_read) {
                    // Without history, or before the detail loads, the first section is checked
                    // for access instead of resuming; with no detail at all the tap does nothing.
                    if (mHistoryInfoEntity == null || mDetailEntity == null) {
                        if (mDetailEntity == null) return;
                        // Picks the first book word whose title name is empty; if the list is
                        // empty or none matches, null is passed on.
                        TxtBookWordBean word = null;
                        if (!StringUtils.isListEmpty(mDetailEntity.getBookWords())) {
                            for (TxtBookWordBean entity : mDetailEntity.getBookWords()) {
                                if (StringUtils.isEmpty(entity.getTitleName())) {
                                    word = entity;
                                    break;
                                }
                            }
                        }

                        // The controller reports back through sectionClickListener, which opens
                        // the reader for a ready section and clears the processing flag either
                        // way; the string is the login prompt handed to it.
                        BookSectionClickController.checkSectionAccess(TxtDetailActivity.this, mBookId, word, sectionClickListener, ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));

                    } else if (mHistoryInfoEntity.getBookSectionType() == 0 || mHistoryInfoEntity.getBookSectionType() == 1) {
                        // History of section type 0 or 1 resumes in the reader at the stored
                        // section and location, and marks the detail as having gone to the reader.
                        Intent intent = new Intent(TxtDetailActivity.this, TxtReadActivity.class);
                        intent.putExtra("bookId", mBookId);
                        intent.putExtra("bookSectionId", mHistoryInfoEntity.getSectionId());
                        intent.putExtra("bookSectionLocation", mHistoryInfoEntity.getSectionLocation());
                        intent.putExtra("isMustPay", mDetailEntity.getIsMustPay());
                        startActivity(intent);
                        mDetailEntity.setGoToTxtReadActivity(true);

                    } else if (mHistoryInfoEntity.getBookSectionType() != 4) {
                        mHistoryInfoEntity.getBookSectionType();
                    }
                    // The read click is tracked only when a detail is loaded, whichever branch ran
                    // above.
                    if (mDetailEntity != null) {
                        ClickRecordUtil.trackDetailRead(TxtDetailActivity.this, mDetailEntity.getBookName());
                    }

                } else if (i == R.id.iv_buy_book) {
                    // The tag carries the promotion bean, whose route url and params are handed to
                    // the router.
                    if (v.getTag() != null && v.getTag() instanceof GetMangaPromotionActivityBean.MangaActivity) {
                        GetMangaPromotionActivityBean.MangaActivity mangaActivity = (GetMangaPromotionActivityBean.MangaActivity) v.getTag();
                        RouterUtil.openRoute(TxtDetailActivity.this, mangaActivity.getRouteUrl(), mangaActivity.getRouteParams());
                    }

                } else if (i == R.id.tv_vip_tag) {
                    // A logged-in id of -1 sends the user to login instead of the VIP page.
                    if (UserInfoController.getLoggedInUserId() == -1) {
                        Intent intent = new Intent(TxtDetailActivity.this, LoginActivity.class);
                        TxtDetailActivity.this.startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(TxtDetailActivity.this, UserVipActivity.class);
                    TxtDetailActivity.this.startActivity(intent);

                } else if (i == R.id.tv_read_code_gain) {// 领取阅读劵
                    if (UserInfoController.getLoggedInUserId() == -1) {
                        Intent intent = new Intent(TxtDetailActivity.this, LoginActivity.class);
                        TxtDetailActivity.this.startActivity(intent);
                        return;
                    }
                    // After the login check, the tag carries the coupon activity whose coupon id
                    // is claimed.
                    if (v.getTag() != null && v.getTag() instanceof GetMangaPromotionActivityBean.ReadingCouponActivity) {
                        GetMangaPromotionActivityBean.ReadingCouponActivity mangaActivity = (GetMangaPromotionActivityBean.ReadingCouponActivity) v.getTag();
                        gainReadingCoupon(mangaActivity.getReadingCouponId());
                    }
                }
            }
        };
    }

    /**
     * Both outcomes of a section access check clear the shared processing flag; a ready section is
     * first opened through sectionClick.
     */
    BookSectionClickController.BookSectionClickListener sectionClickListener = new BookSectionClickController.BookSectionClickListener() {
        @Override
        public void onSectionReady(TxtBookWordBean word) {
            sectionClick(word);
            BookSectionClickController.processing = false;
        }

        @Override
        public void onDismiss() {
            BookSectionClickController.processing = false;
        }
    };

    /**
     * Updates the icons first, then either stores a full collect record built from the detail or
     * marks the existing one uncollected, both under the current or anonymous user id, then
     * schedules the sync job and shows a success toast. Returns before touching anything when no
     * detail is loaded.
     */
    private void collectBook(boolean isCollected) {
        if (mDetailEntity == null) return;
        changeCollectIcon(isCollected);
        if (isCollected) {
            TxtCollectInfoBean collectInfoBean = new TxtCollectInfoBean();
            // Nullable text fields pass through toSafeString so the stored record holds strings
            // rather than nulls; the id is converted with convertId.
            collectInfoBean.setBookId(StringUtils.convertId(mDetailEntity.getBookId()));
            collectInfoBean.setBookHideReason(StringUtils.toSafeString(mDetailEntity.getBookHideReason()));
            collectInfoBean.setBookIsSerialize(mDetailEntity.getBookIsOver());
            collectInfoBean.setBookSectionType(mDetailEntity.getBookSectionType());
            collectInfoBean.setBookCoverimageUrl(StringUtils.toSafeString(mDetailEntity.getBookCoverimageUrl()));
            collectInfoBean.setBookName(StringUtils.toSafeString(mDetailEntity.getBookName()));
            collectInfoBean.setBookIsNewest(mDetailEntity.getBookIsNewest());
            collectInfoBean.setBookLastUpdatetime(StringUtils.toSafeString(mDetailEntity.getBookNewestTime()));
            collectInfoBean.setBookNewsectionTitle(StringUtils.toSafeString(mDetailEntity.getBookNewestContent()));
            collectInfoBean.setBookNewsectionName(StringUtils.toSafeString(mDetailEntity.getBookNewsectionName()));// 最新一集名称
            // The record is stamped with the sync clock time, not the device clock.
            collectInfoBean.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.currentSyncTime()));
            TxtCollectController.saveTxtCollectInfo(UserInfoController.getUserIdOrAnonymous(), collectInfoBean);

        } else {
            // Uncollecting only changes the stored status for this book id; it builds no record.
            TxtCollectController.updateTxtCollectStatus(UserInfoController.getUserIdOrAnonymous(), mDetailEntity.getBookId(), false);
        }
        // Scheduled after both collecting and uncollecting.
        JobSchedulerUtil.scheduleJobSeven(this);
        ToastUtils.showTypedMessageToast(getString(isCollected ? R.string.str_d_collect_success : R.string.str_d_uncollect_success), ToastUtils.ToastPersonType.SUCCEED);
    }

    /**
     * Keeps the header collect control and the title-bar collect control in step: selected state,
     * collected or uncollected text, and icon. It is also how onResume and onNewIntent reflect the
     * stored collect state.
     */
    private void changeCollectIcon(boolean isCollected) {
        mTitleCollection.setSelected(isCollected);
        mTitleCollection.setText(isCollected ? getString(R.string.str_md_collected) : getString(R.string.str_md_uncollect));
        mLlRootCollect.setSelected(isCollected);
        mTvCollection.setText(isCollected ? getString(R.string.str_md_collected) : getString(R.string.str_md_uncollect));
        int imgId;
        Drawable drawable;
        if (isCollected) {
            imgId = R.mipmap.d_icon_collect;
            drawable = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.d_icon_collect, ManhuarenApplication.getInstance().getTheme());
        } else {
            imgId = R.mipmap.d_icon_uncollect;
            drawable = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.d_icon_uncollect, ManhuarenApplication.getInstance().getTheme());
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mImgCollect.setImageResource(imgId);
        mTitleCollection.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * An empty code sends nothing. A success changes no UI; a custom error or failure toasts its
     * message when the message is non-empty.
     */
    private void gainReadingCoupon(String code) {
        if (StringUtils.isEmpty(code)) return;
        MHRApiClient.gainReadingCoupon(code, new MHRCallbackListener<GainReadingCouponBean>() {
            @Override
            public void onSuccess(GainReadingCouponBean bean) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                if (!StringUtils.isEmpty(errorMessage)) {
                    ToastUtils.showMessageToast(errorMessage);
                }
            }

            @Override
            public void onFailure(HttpException error) {
                if (!StringUtils.isEmpty(error.getErrorMessage())) {
                    ToastUtils.showMessageToast(error.getErrorMessage());
                }
            }
        });
    }

    /**
     * Only stores the result for showReserveDialog; a null bean leaves any earlier value in place,
     * and errors are ignored.
     */
    private void getActivityInfo(int bookId) {
        MHRApiClient.getActivityInfo(bookId, new MHRCallbackListener<GetActivityInfoBean>() {

            @Override
            public void onSuccess(GetActivityInfoBean bean) {
                if (bean == null) return;
                mGetActivityInfoBean = bean;
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * Called from onResume. Before the request it returns the stored section bean, or a
     * placeholder bean when no detail copy is cached; the raw response json is saved, and a
     * success re-renders the header from mDetailEntity. When it ends, the comment total is
     * requested.
     */
    public void getTxtSection() {
        MHRApiClient.getBookSections(mBookId, new MHRCallbackListener<GetTxtSectionBean>() {

            String version = "";
            boolean isNet = true;// 是否从服务器加载数据

            @Override
            public Object onAsyncCustomData(GetTxtSectionBean bean, boolean isCache) {
                if (bean != null) {
                    " 版本".equals(bean.getBookDetailVersion());
                }
                return null;
            }

            @Override
            public boolean onAsyncIsNetWork() {
                return isNet;
            }

            @Override
            public GetTxtSectionBean onAsyncPreRequest() {
                GetTxtDetailBean cacheDetail = (GetTxtDetailBean) SaveCacheController.readCacheObject("txtdetailactivity_mangadetail" + mBookId);
                // With no cached detail the network flag is turned off and a new bean with a fixed
                // version string is returned instead of reading the stored section bean.
                if (cacheDetail == null) {
                    isNet = false;
                    GetTxtSectionBean sectionBean = new GetTxtSectionBean();
                    sectionBean.setBookDetailVersion("版本");
                    return sectionBean;
                }
                // May return null when no section bean is stored for this book.
                GetTxtSectionBean sectionBean = TxtSectionController.getSectionBean(mBookId);
                if (sectionBean != null) {
                    version = StringUtils.toSafeString(sectionBean.getBookDetailVersion());
                }
                return sectionBean;
            }

            @Override
            public void onAsyncPreOriginal(String json) {
                // The raw json is stored per book so the section bean can be read back by the next
                // pre-request and by the detail request.
                TxtSectionController.saveSectionJson(mBookId, json);
            }

            @Override
            public void onSuccess(GetTxtSectionBean bean, boolean isCache) {
                if (bean == null) return;
                // Re-renders from the current detail rather than the section bean; before the
                // first detail success initHeadViewData returns at once.
                initHeadViewData(mDetailEntity);
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                Logger.logDebug(StringUtils.toSafeString(errorMessage));
            }

            @Override
            public void onCustomData(Object customObject, boolean isCache) {
            }

            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onOver() {
                // Chains the comment-total request after the section request.
                getTxtCommentTotal(mBookId);
            }

        });
    }

    /**
     * Before the request, chooses a cached detail and sets the network flag, the local flag and
     * the version parameter. Responses are cached off the main thread, and a success renders the
     * header, the media button and the detail list entry. When it ends, the recommend request
     * starts.
     */
    private void getTxtDetail(final int bookId) {
        MHRApiClient.getBookDetail(bookId, new MHRCallbackListener<GetTxtDetailBean>() {

            boolean isNetWork = true;// 是否从服务器加载数据
            boolean isLocal = false;// 是否存在缓存数据
            String version = "";

            // Saves the trimmed detail copy and a section bean built from the same response, both
            // keyed by book id, and records the time of the update. Paid sections are stored only
            // while the network flag is set.
            private void saveDetailCache(GetTxtDetailBean bean) {
                if (bean != null) {
                    // This key is also read by getTxtSection's pre-request, so saving here changes
                    // what the section request returns.
                    SaveCacheController.saveCacheObject(GetTxtDetailBeanCopy(bean), "txtdetailactivity_mangadetail" + bookId);
                    // 本地缓存目录：最新更新时间和内容、目录结构
                    GetTxtSectionBean sectionBean = new GetTxtSectionBean();
                    // The section bean's newest content is taken from the newest section name, not
                    // from the detail's newest content.
                    sectionBean.setBookNewestTime(bean.getBookNewestTime());
                    sectionBean.setBookNewestContent(bean.getBookNewsectionName());
                    sectionBean.setBookWords(bean.getBookWords());
                    sectionBean.setBookIsOver(bean.getBookIsOver());
                    sectionBean.setBookDetailVersion(bean.getBookDetailVersion());
                    sectionBean.setPromotionList(bean.getPromotionList());
                    TxtSectionController.saveSectionBean(bookId, sectionBean);
                    SaveSharedPerencesController.setTxtSectionLastUpdateTime(bookId, System.currentTimeMillis());
                    // 本地保存已购章节
                    if (isNetWork && bean.getPayedList() != null) {
                        // The purchased list is given both to the click controller and to the
                        // per-user store.
                        BookSectionClickController.setPurchasedSections(bean.getPayedList(), bookId);
                        TxtPaySectionController.savePaySections(UserInfoController.getLoggedInUserId(), bookId, bean.getPayedList());
                    }
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public boolean onAsyncIsNetWork() {
                return isNetWork;
            }

            @Override
            public GetTxtDetailBean onAsyncPreRequest() {
                // Worked cases: no cached detail returns null with the network flag on and version
                // empty. A cached detail with no stored section bean is returned with the network
                // flag off. With both, the detail's version is sent; equal versions, say both "5",
                // return the cache with the flag off, while "5" against "6" return the cache with
                // the flag on and version "5" sent.
                GetTxtDetailBean cacheDetail = (GetTxtDetailBean) SaveCacheController.readCacheObject("txtdetailactivity_mangadetail" + bookId);
                GetTxtSectionBean sectionBean = TxtSectionController.getSectionBean(bookId);
                if (sectionBean != null && cacheDetail != null) {
                    version = StringUtils.toSafeString(cacheDetail.getBookDetailVersion());
                }
                if (sectionBean == null && cacheDetail != null) {
                    isNetWork = false;
                    isLocal = true;
                    return cacheDetail;// 1.详情和目录 => 缓存、无网络
                } else if (cacheDetail == null) {
                    isNetWork = true;
                    isLocal = false;
                    return null;// 2.详情和目录 => null、网络
                } else if (sectionBean != null) {
                    if (!StringUtils.isListEmpty(sectionBean.getBookWords())) {
                        // The cached copy is made by GetTxtDetailBeanCopy, which does not copy
                        // book words, so they are taken from the stored section bean whenever it
                        // has any.
                        cacheDetail.setBookWords(sectionBean.getBookWords());// 替换最新的目录结构
                    }
                    if (StringUtils.isEqual(sectionBean.getBookDetailVersion(), cacheDetail.getBookDetailVersion())) {
                        isNetWork = false;
                        isLocal = true;
                        return cacheDetail;// 3.比较版本号 => 缓存、无网络
                    } else {
                        isNetWork = true;
                        isLocal = true;
                        return cacheDetail;// 4.比较版本号 => 缓存、版本号不匹配走网络
                    }
                } else {
                    isNetWork = false;
                    isLocal = true;
                    return cacheDetail;// 5.有缓存数据、没有目录 => 缓存、无网络
                }
            }

            @Override
            public Map<String, Object> onAsyncPreParams() {
                Map<String, Object> params = super.onAsyncPreParams();
                // Sends the cached detail's version, or an empty string when no cached detail and
                // section bean were found together.
                params.put("bookDetailVersion", version);
                return params;
            }

            @Override
            public void onAsyncPreSuccess(final GetTxtDetailBean bean) {
                // Saves on the io scheduler with no subscriber callbacks, so the response is
                // cached without waiting on the disk writes.
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        saveDetailCache(bean);
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
            }

            @Override
            public void onSuccess(final GetTxtDetailBean bean, final boolean isCache) {
                // A null bean changes nothing; the spinner is not started.
                if (bean == null) return;
                // The spinner started here stops when a cover image set by initHeadViewData loads
                // or fails, or when the detail request itself fails.
                mLoadingDetail.start();
                // The entity wraps the bean, takes section data from the offline store, and then
                // drives the header and media button. The list is reset to a single detail entry
                // of type 1; the adapter only receives it in the recommend callback started from
                // onOver.
                mDetailEntity = new GetTxtDetailEntity(bean);
                OfflineBookController.fillSectionFromDetail(bookId, mDetailEntity);
                initHeadViewData(mDetailEntity);
                initMediaView(mDetailEntity);
                NovelDetailEntity entity = new NovelDetailEntity(1);
                entity.setDetail(mDetailEntity);
                mListData.clear();
                mListData.add(entity);

                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // When isCache is set, the bean's own paid list is applied and stored;
                        // otherwise the stored paid sections for the logged-in user are applied.
                        if (isCache) {
                            BookSectionClickController.setPurchasedSections(bean.getPayedList(), bookId);
                            TxtPaySectionController.savePaySections(UserInfoController.getLoggedInUserId(), bookId, bean.getPayedList());
                        } else {
                            BookSectionClickController.setPurchasedSections(TxtPaySectionController.getPaySections(UserInfoController.getLoggedInUserId(), bookId), bookId);
                        }
                    }
                }).subscribeOn(Schedulers.io()).subscribe();

            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // The spinner is stopped on a custom error unless the code matches the excluded
                // one or a local copy was returned before the request.
                if (!"00002".equals(errorCode) && !isLocal) {
                    if (mLoadingDetail.isRunning()) {
                        mLoadingDetail.stop();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error) {
                if (mLoadingDetail.isRunning()) {
                    mLoadingDetail.stop();
                }
            }

            @Override
            public void onOver() {
                // Runs after this request ends, whether it succeeded or not, so the recommend
                // request always follows.
                getTxtRecommendHttpData(mBookId, 0);
            }

        });
    }

    private void getRecommendedGame(int bookId) {
        MHRApiClient.getRecommendedGame(bookId, new MHRCallbackListener<GetRecommendedGameBean>() {

            @Override
            public void onSuccess(GetRecommendedGameBean bean) {

            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    private void getTxtCommentTotal(int bookId) {
        MHRApiClient.getBookCommentTotal(bookId, new MHRCallbackListener<TxtGetCommentTotalBean>() {

            @Override
            public void onSuccess(TxtGetCommentTotalBean bean) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }

            @Override
            public void onFailure(HttpException error) {
            }
        });
    }

    /**
     * Returns the cached recommendations keyed by book id before the request and sends their
     * version. A response is saved only when its version differs, and a success builds the list
     * shown in the adapter. When it ends, the game and activity-info requests start.
     */
    private void getTxtRecommendHttpData(final int bookId, int pageNum) {
        MHRApiClient.getBookRecommend(bookId, pageNum, new MHRCallbackListener<GetTxtRecommendBean>() {
            String version = "";

            @Override
            public Map<String, Object> onAsyncPreParams() {
                Map<String, Object> params = super.onAsyncPreParams();
                params.put("version", version);
                return params;
            }

            @Override
            public GetTxtRecommendBean onAsyncPreRequest() {
                GetTxtRecommendBean bean = (GetTxtRecommendBean) SaveCacheController.readCacheObject("txt_detailactivity_recommend" + bookId);
                if (bean != null) {
                    // The cached bean's version becomes the version parameter; with no cache it
                    // stays an empty string.
                    version = bean.getVersion();
                }
                return bean;
            }

            @Override
            public void onAsyncPreSuccess(GetTxtRecommendBean bean) {
                if (bean != null) {
                    // Example: cached version "3" and response "4" overwrite the cache, while a
                    // response of "3" leaves it; with no cache, any response version other than
                    // the empty string is saved.
                    if (!version.equals(bean.getVersion())) {
                        SaveCacheController.saveCacheObject(bean, "txt_detailactivity_recommend" + bookId);
                    }
                }
                // The parent is called after saving, so whatever it does with the bean follows the
                // cache write.
                super.onAsyncPreSuccess(bean);
            }

            @Override
            public void onSuccess(GetTxtRecommendBean bean) {
                // A null or empty recommend list adds no recommend entry, but the detail still
                // reaches the list. The size check keeps at most one recommend entry in the list
                // when this callback runs more than once.
                if (bean != null && !StringUtils.isListEmpty(bean.getBooks()) && mListData.size() < 2) {
                    NovelDetailEntity entity = new NovelDetailEntity(2);
                    entity.setRecommends(bean.getBooks());
                    mListData.add(entity);
                }
                // With neither a detail nor recommendations there is nothing to show, so the
                // no-data view offers retry instead of its progress.
                if (mListData.isEmpty()) {
                    mAgainRequestBtn.setVisibility(View.VISIBLE);
                    mNodataProgress.setVisibility(View.GONE);
                    return;
                }
                // The adapter gets the whole list each time, which replaces any earlier detail or
                // recommend entries.
                mAdapter.clear();
                mAdapter.append(mListData);
                if (mNoDataView != null) {
                    mNoDataView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                Logger.logDebug(StringUtils.toSafeString(errorMessage));
                // Errors swap the progress for the retry button but leave the no-data view
                // covering the screen, even when a detail entry is waiting in the list.
                mAgainRequestBtn.setVisibility(View.VISIBLE);
                mNodataProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                mAgainRequestBtn.setVisibility(View.VISIBLE);
                mNodataProgress.setVisibility(View.GONE);
            }

            @Override
            public void onOver() {
                // Both follow-up requests start after the recommend request ends, whatever its
                // outcome.
                getRecommendedGame(mBookId);
                getActivityInfo(mBookId);
            }
        });
    }


    /*========================== definition block =========================*/

    private void appBarStateListener() {
        // Fades the header as it collapses and swaps the more-button block for the title-bar
        // collect control when fully collapsed. Anywhere between the two ends it shows the
        // expanded layout, changing visibility only when needed.
        mAppBarStateChangeListener = new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(final AppBarLayout appBarLayout, State state) {
            }

            @Override
            public void onOffsetProgress(State state, float progress) {
                // Example: a progress of 0.25 gives alpha 0.75 for the collect block, the distance
                // block and the head.
                float alpha = 1f - progress;
                mLlCollect.setAlpha(alpha);
                mRlDistance.setAlpha(alpha);
                mRlHead.setAlpha(alpha);
                if (state == State.COLLAPSED) {
                    mRlMore.setVisibility(View.GONE);
                    mTitleCollect.setVisibility(View.VISIBLE);
                } else if (state == State.EXPANDED) {
                    mRlMore.setVisibility(View.VISIBLE);
                    mTitleCollect.setVisibility(View.GONE);
                } else {
                    if (mRlMore.getVisibility() == View.GONE) {
                        mRlMore.setVisibility(View.VISIBLE);
                    }
                    if (mTitleCollect.getVisibility() == View.VISIBLE) {
                        mTitleCollect.setVisibility(View.GONE);
                    }
                }

            }
        };
        mAppBarLayout.addOnOffsetChangedListener(mAppBarStateChangeListener);
    }

    private void openMediaView(String url) {
    }

    // 设置标签
    private void setBookLable(ArrayList<TxtLabelBean> list, String bookReads, String fightingCapacity, int showFightingCapacity) {
        // Replaces the label icons, each scaled to an 18dp height while keeping its aspect ratio.
        // The name's right margin reserves the row's total width, and a matching negative left
        // margin pulls the label row back into that space. An empty or null list leaves the old
        // labels and margins in place.
        if (!StringUtils.isListEmpty(list)) {
            float desiredHeight = ManhuarenApplication.getDpToPx(18);
            mLabelLl.removeAllViews();
            int totalWidth = 0;
            for (TxtLabelBean model : list) {
                // Example: if getDpToPx(18) returns 54 and a label is 60 by 20, scale is 2.7 and
                // its width 162.
                float scale = desiredHeight / model.getHeight();
                RecycledImageView imageView = new RecycledImageView(this);
                int width = (int) (model.getWidth() * scale);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) desiredHeight);
                params.setMargins((int) getResources().getDimension(R.dimen.space_6), 0, 0, 0);
                imageView.setLayoutParams(params);
                imageLoader.displayImage(StringUtils.toSafeString(model.getBaseIconUrl()), imageView, DisplayImageOptionsFactory.defaultOptions());
                mLabelLl.addView(imageView);
                // Each icon adds its width plus the space_6 left margin, so the total matches the
                // space the row takes.
                totalWidth += width + (int) getResources().getDimension(R.dimen.space_6);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMangaName.getLayoutParams();
            // The name keeps 10dp left and 16dp top margins and ends 12dp plus the label width
            // before the right edge.
            params.setMargins((int) ManhuarenApplication.getDpToPx(10), (int) ManhuarenApplication.getDpToPx(16), (int) ManhuarenApplication.getDpToPx(12) + totalWidth, 0);
            mMangaName.setLayoutParams(params);

            RelativeLayout.LayoutParams paramsTag = (RelativeLayout.LayoutParams) mLabelLl.getLayoutParams();
            // Pulls the label row left by the label width plus 10dp so it sits in the space
            // reserved after the name.
            paramsTag.setMargins(-(totalWidth + (int) ManhuarenApplication.getDpToPx(10)), 0, 0, 0);
            mLabelLl.setLayoutParams(paramsTag);
        }
    }

    private void initHeadViewData(GetTxtDetailEntity entity) {
        // Renders the header from the given entity and may be called again by the section
        // callback; a null entity is ignored. The cover listener stops the loading spinner whether
        // the image loads or fails.
        if (entity == null) return;
        // The show event is recorded on every render, including the re-render after a section
        // success.
        ClickRecordUtil.trackDetailShow(this, entity.getBookName());
        BaseControllerListener listener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (mLoadingDetail.isRunning()) {
                    mLoadingDetail.stop();
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (mLoadingDetail.isRunning()) {
                    mLoadingDetail.stop();
                }
            }
        };

        // With the foreground cover view present, the post-processed background and the plain
        // cover are set separately; otherwise the plain cover goes into the background view.
        if (mCoverSv != null) {
            // The view tag holds the cover url the post-processed background was built from. It is
            // rebuilt only when the url changes (a new book), and every call resets the foreground
            // cover.
            if (!StringUtils.toSafeString(entity.getBookCoverimageUrl()).equals(mCoverTxtSv.getTag())) {
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(StringUtils.toSafeString(entity.getBookCoverimageUrl())))
                        .setPostprocessor(new PostprocessorFactory())// 处理
                        .build();
                // The spinner-stopping listener is attached to this background request and to the
                // foreground one below, which is set again on every call.
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                        .setAutoPlayAnimations(true).setControllerListener(listener).build();
                mCoverTxtSv.setController(draweeController);
                mCoverTxtSv.setTag(StringUtils.toSafeString(entity.getBookCoverimageUrl()));
            }

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true).setControllerListener(listener)
                    .setUri(Uri.parse(StringUtils.toSafeString(entity.getBookCoverimageUrl())))
                    .build();
            mCoverSv.setController(controller);
        } else {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true).setControllerListener(listener)
                    .setUri(Uri.parse(StringUtils.toSafeString(entity.getBookCoverimageUrl())))
                    .build();
            mCoverTxtSv.setController(controller);
        }
        mMangaName.setText(StringUtils.toSafeString(entity.getBookName()));
        mTvAuthor.setText(StringUtils.toSafeString(entity.getBookAuthor()));
        mMangaType.setText(StringUtils.toSafeString(entity.getBookTheme()));
        // A finished value of exactly 1 shows the completed text; any other value shows the
        // ongoing text.
        mMangaUpdateInfoTv.setText(entity.getBookIsOver() == 1 ? "已完结" : "连载中");
        // VIP tag visibility has to be set before the read buttons, since vipBeginRead reads it;
        // it uses mDetailEntity, not the entity passed in.
        vipViewShow();
        // Section types 2 and 3 disable both read buttons; any other type shows history or the
        // default read text.
        if (entity.getBookSectionType() == 2 || entity.getBookSectionType() == 3) {
            showSection(false);
        } else {
            showHadRead();
        }
        // 设置标签
        setBookLable(entity.getBookLabel(), entity.getBookReads(), entity.getBookFightingCapacity(), entity.getIsShowFighting());
    }

    /**
     * The play button shows only when the video map is present, isEnable parses to a non-zero int
     * and the url is non-empty; the url is kept as the button's tag for the click handler. Every
     * other case hides the button.
     */
    private void initMediaView(GetTxtDetailEntity entity) {
        if (entity != null && entity.getVideo() != null) {// 启用默认禁用
            if (StringUtils.toInt(entity.getVideo().get("isEnable"), 0) != 0 && !StringUtils.isEmpty((String) entity.getVideo().get("url"))) {
                mMediaPlayIv.setTag(entity.getVideo().get("url"));
                mMediaPlayIv.setVisibility(View.VISIBLE);
                return;
            }
        }
        mMediaPlayIv.setVisibility(View.GONE);
    }

    /**
     * The tag shows only for a book flagged VIP whose user lacks the qualifying VIP state; with no
     * detail, or a book not flagged VIP, it is hidden.
     */
    private void vipViewShow() {
        if (mDetailEntity == null) {
            mVipTag.setVisibility(View.GONE);
            return;
        }
        if (mDetailEntity.getBookIsVip() == 1) { // 后台标记为VIP，当前展示VIP
            // The user counts as covered when VIP info exists with isVip 1 and vipStatus other
            // than 1; any missing part shows the tag.
            if (UserInfoController.getVip() != null && UserInfoController.getVip().getIsVip() == 1 && UserInfoController.getVip().getVipStatus() != 1) {// 已是VIP，隐藏
                mVipTag.setVisibility(View.GONE);

            } else {
                mVipTag.setVisibility(View.VISIBLE);
            }

        } else {
            mVipTag.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the VIP read text when the book is flagged VIP and the tag is hidden, meaning
     * vipViewShow found the user covered; otherwise the plain read text.
     */
    private void vipBeginRead() {
        if (mDetailEntity == null) {
            mTvRead.setText(getString(R.string.str_d_read1));
            mTitleRead.setText(getString(R.string.str_d_read1));
            return;
        }
        if (mVipTag.getVisibility() == View.GONE && mDetailEntity.getBookIsVip() == 1) {// 后台标记为VIP，当前展示VIP文字
            mTvRead.setText(getString(R.string.str_d_read_vip));
            mTitleRead.setText(getString(R.string.str_d_read_vip));

        } else {
            mTvRead.setText(getString(R.string.str_d_read1));
            mTitleRead.setText(getString(R.string.str_d_read1));
        }
    }

    /**
     * Opens the reader for sections of type 0 or 1 and marks the detail as having gone to the
     * reader; all other types do nothing. It reads mDetailEntity, so it needs a detail loaded.
     */
    private void sectionClick(TxtBookWordBean word) {
        if (word.getSectionType() == 0 || word.getSectionType() == 1) {
            Intent intent = new Intent(TxtDetailActivity.this, TxtReadActivity.class);
            intent.putExtra("bookId", mBookId);
            intent.putExtra("bookSectionId", word.getSectionId());
            // The reader is told whether the book must be paid for; unlike the history path, no
            // start location is passed.
            intent.putExtra("isMustPay", mDetailEntity.getIsMustPay());
            startActivity(intent);
            mDetailEntity.setGoToTxtReadActivity(true);

        } else if (word.getSectionType() == 4) {
            return;
        } else {
            word.getSectionType();
            return;
        }
    }

    private void showHadRead() {
        // The history is read on the calling thread; only the section url lookup moves to a
        // computation thread.
        mHistoryInfoEntity = TxtReadHisotryController.getTxtHistoryEntity(UserInfoController.getUserIdOrAnonymous(), mBookId);
        if (mHistoryInfoEntity != null) {
            // Fills the history's section url from the stored book words, then on the main thread
            // sets the continue text with the section name. A word missing from storage leaves the
            // url unchanged, and errors are ignored.
            Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    TxtBookWordBean bean = TxtSectionController.getBookWord(mBookId, mHistoryInfoEntity.getSectionId());
                    if (bean != null) {
                        mHistoryInfoEntity.setBookSectionUrl(bean.getSectionUrl());
                    }
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                @Override
                public void onCompleted() {
                    // The field is checked again because it may have been replaced by a later
                    // render while the lookup ran.
                    if (mHistoryInfoEntity != null) {
                        mTvRead.setText(getString(R.string.str_md_goon) + mHistoryInfoEntity.getSectionName());
                        mTitleRead.setText(getString(R.string.str_md_goon) + mHistoryInfoEntity.getSectionName());
                    } else {
                        vipBeginRead();
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Void aVoid) {
                }
            });
        } else {
            vipBeginRead();
        }

    }

    /**
     * Only false is passed here: both read buttons turn gray, lose their click listeners, show the
     * shielded text, and the comment button is hidden. True restores the backgrounds, the
     * listeners and the read text.
     */
    private void showSection(boolean isShow) {
        if (!isShow) {
            mTvRead.setBackgroundResource(R.drawable.bg_md_gray);
            // Removing the listeners is what stops reading; the shielded text alone would still
            // allow taps.
            mTvRead.setOnClickListener(null);
            mTvRead.setText(getString(R.string.str_md_shielded));

            mTitleRead.setBackgroundResource(R.drawable.bg_md_gray);
            mTitleRead.setOnClickListener(null);
            mTitleRead.setText(getString(R.string.str_md_shielded));

            mImgComment.setVisibility(View.GONE);

        } else {
            mTvRead.setBackgroundResource(R.drawable.bg_d_read);
            mTvRead.setOnClickListener(btnOnClickListener());

            mTitleRead.setBackgroundResource(R.drawable.bg_d_read);
            mTitleRead.setOnClickListener(btnOnClickListener());

            vipBeginRead();
        }
    }

    private void translationView(float offforce) {
        float exitOff = 1f - offforce;
        float readOffset = mReadX * offforce;
        mRlMore.setAlpha(exitOff);
        if (readOffset > mReadX) {
            mLlCollect.setTranslationX(readOffset);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlCollect.getLayoutParams();
            int result = (int) (mWidth * exitOff);
            params.width = result < ScreenUtils.toPixel(250.0F) ? ScreenUtils.toPixel(250.0F) : result;
            mLlCollect.setLayoutParams(params);
            mLlCollect.setScaleX(exitOff);
        }
        Logger.logError("onOffsetChanged readOffset " + readOffset + " mReadX " + mReadX + " offset " + offforce + " set " + exitOff);
    }

    // 获取选集信息
    private void showSectionDialog() {
        // The dialog is built once and reused; choosing a section dismisses it and opens the
        // reader there, and a null choice only dismisses it.
        if (mSectionDialog == null) {
            mSectionDialog = new SectionDailog(this);
            mSectionDialog.setCallback(new SectionDailog.Callback() {
                @Override
                public void onSectionSelected(TxtBookWordBean word) {
                    mSectionDialog.dismiss();
                    if (word == null) return;
                    TxtReadActivity.intoActivity(TxtDetailActivity.this, mBookId, word.getSectionId());
                }
            });
        }
        // Without a loaded detail nothing is shown, though the dialog may already have been built.
        if (mDetailEntity != null)
            mSectionDialog.showForBook(mBookId, -1L, mDetailEntity.getBookName());
    }

    private void showReserveDialog() {
        // A stored value of -1 skips the dialog unless activity info is loaded and asks for the
        // pop; a value of 1 always skips it. Any other value, or -1 with the pop requested, marks
        // the book through setReserveDialogShown and shows the dialog.
        if (SavePropertiesController.getReserveDialogShown(mBookId) == -1 && (mGetActivityInfoBean == null || !mGetActivityInfoBean.getIsShowPop())) {
            return;
        }
        if (SavePropertiesController.getReserveDialogShown(mBookId) != 1) {
            SavePropertiesController.setReserveDialogShown(mBookId);
            if (mReserveDialog == null) {
                mReserveDialog = new ReserveDialog(this);
            }
            // The dialog is shown first and then bound to the activity info, which may be null
            // when the stored value allowed showing without it.
            mReserveDialog.show();
            mReserveDialog.bindActivityInfo(mGetActivityInfoBean);
        }
    }

    // 复制详情数据用于缓存
    private GetTxtDetailBean GetTxtDetailBeanCopy(GetTxtDetailBean bean) {
        // Copies the listed fields into a new bean for the detail cache. Book words, paid sections
        // and promotions are not copied; they live in the section bean saved next to this copy,
        // and words are merged back in the detail pre-request.
        GetTxtDetailBean copy = new GetTxtDetailBean();
        copy.setBookDetailVersion(bean.getBookDetailVersion());
        copy.setBookName(bean.getBookName());
        copy.setBookCoverimageUrl(bean.getBookCoverimageUrl());
        copy.setBookId(bean.getBookId());
        copy.setBookAuthor(bean.getBookAuthor());
        copy.setBookGrade(bean.getBookGrade());
        copy.setBookTheme(bean.getBookTheme());
        copy.setBookHot(bean.getBookHot());
        copy.setBookIntro(bean.getBookIntro());
        copy.setBookIsNewest(bean.getBookIsNewest());
        copy.setBookIsOver(bean.getBookIsOver());
        copy.setBookNewestContent(bean.getBookNewestContent());
        copy.setBookNewsectionId(bean.getBookNewsectionId());
        copy.setBookNewsectionName(bean.getBookNewsectionName());
        copy.setBookNewestTime(bean.getBookNewestTime());
        copy.setVideo(bean.getVideo());
        copy.setIsShowRelateClub(bean.getIsShowRelateClub());
        copy.setRelateClubId(bean.getRelateClubId());
        copy.setReadSectionId(bean.getReadSectionId());
        copy.setReadSectionApppage(bean.getReadSectionApppage());
        copy.setReadSectionPage(bean.getReadSectionPage());
        copy.setBookLabel(bean.getBookLabel());
        copy.setBookFightingCapacity(bean.getBookFightingCapacity());
        copy.setIsShowFighting(bean.getIsShowFighting());
        copy.setBookReads(bean.getBookReads());
        copy.setIsMustPay(bean.getIsMustPay());
        copy.setAuthority(bean.getAuthority());
        copy.setBookRoles(bean.getBookRoles());
        copy.setIsDownloadSelectAll(bean.getIsDownloadSelectAll());
        copy.setBookIsVip(bean.getBookIsVip());
        return copy;
    }

    /**
     * A null context is ignored; the book id travels in the same extra that init and onNewIntent
     * read.
     */
    public static void intoActivity(Context context, int bookId) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, TxtDetailActivity.class).putExtra("bookId", bookId));
    }

    /**
     * Reports the collect control's selected state, which changeCollectIcon keeps in step with the
     * store; before the view exists it answers false.
     */
    public boolean isCollect() {
        if (mLlRootCollect == null) {
            return false;
        }
        return mLlRootCollect.isSelected();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one so getIntent and later reads see the new book id,
        // which then reloads the detail and the collect state.
        setIntent(intent);
        mBookId = getIntent().getIntExtra("bookId", -1);
        getTxtDetail(mBookId);
        changeCollectIcon(TxtCollectController.isTxtCollected(UserInfoController.getUserIdOrAnonymous(), mBookId));
    }

    public void modifyCoummentCount(int count) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The collect state is read back from the store on each resume, so changes made on other
        // screens show here; the section request then re-renders the header.
        changeCollectIcon(TxtCollectController.isTxtCollected(UserInfoController.getUserIdOrAnonymous(), mBookId));
        getTxtSection();
    }

    @Override
    public String currentScreenName() {
        return "小说详情页";
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Widths are read once the window has focus, when the layout has been measured; each
            // value is set only while it is still zero, so the first focus fixes it.
            if (mReadX == 0) {
                mReadX = ScreenUtils.getScreenWidth() / 2;
            }
            if (mWidth == 0) {
                mWidth = mLlCollect.getWidth();
            }
        }
    }

    @Override
    public boolean isDarkTheme() {
        return false;
    }

}
