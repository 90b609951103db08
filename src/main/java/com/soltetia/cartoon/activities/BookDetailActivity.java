/*
 * Shows the detail page of one text book, chosen by the "bookId" intent extra, and lets the user
 * start or continue reading it. initView starts a chain of requests: the detail request fills the
 * header, and when it is over it starts the recommend request, which then starts the game and
 * activity-info requests; onResume separately loads sections and then the comment total. Each
 * request first offers cached data from SaveCacheController or TxtSectionController and may skip
 * the network, so the detail and section caches depend on each other. mListData is rebuilt by the
 * detail callback but reaches the adapter only in the recommend callback. The app bar's collapse
 * progress moves and scales the read button.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetia.cartoon.R;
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
import com.soltetia.cartoon.bean.TxtGetCommentTotalBean;
import com.soltetia.cartoon.bean.TxtLabelBean;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.factory.PostprocessorFactory;
import com.soltetia.cartoon.common.impl.AppBarStateChangeListener;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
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
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.TxtCollectController;
import com.soltetia.cartoon.module.save.TxtPaySectionController;
import com.soltetia.cartoon.module.save.TxtReadHisotryController;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.BookSectionClickController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookDetailActivity extends BaseActivity {

    /**
     * Stays -1 when the intent has no "bookId" extra; it is also the key for every cache, history
     * and collect lookup below, so onNewIntent must reset it before reloading.
     */
    private int mBookId = -1;
    private RotateLoading mLoadingDetail;
    private SimpleDraweeView mCoverSv;
    private SimpleDraweeView mCoverTxtSv;
    private TextView mMangaName;
    private TextView mMangaType;
    private LinearLayout mReadLl;
    private TextView mReadTv;
    private LinearLayout mLabelLl;
    private ImageView mVipTag;
    private ImageView mImgMore;
    private ImageView mImgDown;
    private ImageView mMediaPlayIv;
    private TextView mCollcetTv;
    private TextView mMangaUpdateInfoTv;
    /**
     * Null until the detail request succeeds; the click handler, vipBeginRead and vipViewShow all
     * check for null before using it.
     */
    private GetTxtDetailEntity mDetailEntity;
    /**
     * Assigned only by a non-null getActivityInfo response; a failed or empty response keeps the
     * earlier value.
     */
    private GetActivityInfoBean mGetActivityInfoBean;//活动
    private AppBarLayout mAppBarLayout;
    private AppBarStateChangeListener mAppBarStateChangeListener;
    private RecyclerView mRecyclerView;
    private NovelDetailAdapter mAdapter;
    /**
     * Rebuilt by the detail onSuccess (cleared, then one type-1 detail entry) and extended by the
     * recommend onSuccess (one type-2 entry), which then copies the whole list into mAdapter.
     */
    private ArrayList<NovelDetailEntity> mListData;
    /**
     * Width of the read layout, captured once in onWindowFocusChanged; 0 until then, which makes
     * translationView compute a zero width.
     */
    private int mWidth;
    /**
     * Half the screen width, captured once on first focus; 0 until then, and while it is 0
     * translationView never moves the read layout.
     */
    private int mReadX;
    int mReDistance = 0;
    int maxDistance = 255;
    /**
     * Shared loader used only for the label icons in setBookLable; the covers go through Fresco
     * instead.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();


    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_book;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Clears the shared static flag of BookSectionClickController so state left by another
        // screen does not carry into this one.
        BookSectionClickController.processing = false;
        // -1 when the caller passed no "bookId"; intoActivity always supplies it.
        mBookId = getIntent().getIntExtra("bookId", -1);
    }


    /**
     * Clears the shared processing flag in both outcomes, whether a section became ready or the
     * prompt was dismissed.
     */
    BookSectionClickController.BookSectionClickListener sectionClickListener = new BookSectionClickController.BookSectionClickListener() {
        @Override
        public void onSectionReady(TxtBookWordBean txtBookWordBean) {
            BookSectionClickController.processing = false;
        }

        @Override
        public void onDismiss() {
            BookSectionClickController.processing = false;
        }
    };

    /**
     * mReadTv, mCollcetTv and mMediaPlayIv must already be found by initView, otherwise these
     * calls throw NullPointerException; every call builds its own listener instance, but they all
     * dispatch the same way by view id.
     */
    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(btnOnClickListener());
        mReadTv.setOnClickListener(btnOnClickListener());
        mCollcetTv.setOnClickListener(btnOnClickListener());
        mMediaPlayIv.setOnClickListener(btnOnClickListener());
        appBarStateListener();
    }

    /**
     * Only the offset progress matters here; state changes are ignored, and the listener is kept
     * in a field after being added to the app bar.
     */
    private void appBarStateListener() {
        mAppBarStateChangeListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
            }

            @Override
            public void onOffsetProgress(State state, float temp) {
                translationView(temp);
            }
        };
        mAppBarLayout.addOnOffsetChangedListener(mAppBarStateChangeListener);
    }

    /**
     * temp is the app bar progress; set is its complement, so as temp grows the read layout
     * shrinks. Example: temp 0.3 gives set 0.7 and readOffset 0.3 * mReadX.
     */
    private void translationView(float temp) {
        float set = 1 - temp;
        float readOffset = mReadX * temp;
        // For a positive mReadX this holds only when temp is above 1, since readOffset is mReadX *
        // temp; at or below 1 only the scaling further down runs.
        if (readOffset > mReadX) {
            mReadLl.setTranslationX(readOffset);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mReadLl.getLayoutParams();
            int widthX = (int) (mWidth * set);
            // The width never drops below 250dp. Example: mWidth 900 and set 0.2 give 180px, so
            // the 250dp value converted to pixels is used instead.
            params.width = widthX < ScreenUtils.dpToPx(250) ? ScreenUtils.dpToPx(250) : widthX;
            mReadLl.setLayoutParams(params);
        }
        Logger.logError("onOffsetChanged readOffset " + readOffset + " mReadX " + mReadX + " offset " + temp + " set " + set);
        // Scaling stops once set falls to 0.6 or below, so the layout keeps the last scale it got
        // above 0.6. Example: temp 0.3 scales to 0.7, temp 0.5 leaves that 0.7 in place.
        if (set > 0.6) {
            mReadLl.setScaleX(set);
        }
    }

    /**
     * One handler for every clickable view on the page, chosen by view id; several ids fall into
     * branches with empty bodies.
     */
    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.iv_back || i == R.id.iv_nodata_back) {
                    finish();

                } else if (i == R.id.iv_more || i == R.id.iv_download || i == R.id.rl_intro || i == R.id.rl_contents
                        || i == R.id.rl_comment) {
                } else if (i == R.id.iv_video_play) {
                    // The tag is the video URL written by initMediaView; a missing tag is passed
                    // on as an empty string.
                    openMediaView(StringUtils.nullToEmpty(mMediaPlayIv.getTag()));
                } else if (i == R.id.iv_error_refresh) {//连接无效，点击刷新
                    // Retries the full detail chain for the current book, which also restarts the
                    // recommend, game and activity requests through onOver.
                    getTxtDetail(mBookId);

                } else if (i == R.id.tv_collect) {
                } else if (i == R.id.tv_read) {
                    // The tag is the reading-history entity put there by showHadRead; it is null
                    // when the book has no history, so without history this branch opens nothing.
                    if (v.getTag() != null && mDetailEntity != null) {
                        TxtReadhistoryInfoEntity mangaReadhistoryInfoEntity = (TxtReadhistoryInfoEntity) v.getTag();
                        // Only section types 0 and 1 open the reader; initHeadViewData disables
                        // the button for types 2 and 3.
                        if (mangaReadhistoryInfoEntity.getBookSectionType() == 0 || mangaReadhistoryInfoEntity.getBookSectionType() == 1) {
                            Intent intent = new Intent(BookDetailActivity.this, TxtReadActivity.class);
                            intent.putExtra("bookId", mBookId);
                            intent.putExtra("bookSectionId", mangaReadhistoryInfoEntity.getSectionId());
                            intent.putExtra("bookSectionLocation", mangaReadhistoryInfoEntity.getSectionLocation());
                            intent.putExtra("isMustPay", mDetailEntity.getIsMustPay());
                            startActivity(intent);
                            // Flags on the entity that the reader was opened from this page.
                            mDetailEntity.setGoToTxtReadActivity(true);
                        }
                    }

                    if (mDetailEntity != null) {
                        // Tracked on every tap once the detail is loaded, whether or not the
                        // reader was started.
                        ClickRecordUtil.trackDetailRead(BookDetailActivity.this, mDetailEntity.getBookName());
                    }
                } else if (i == R.id.iv_buy_book) {
                    // The tag must be a promotion MangaActivity; its route URL and parameters
                    // decide where RouterUtil goes.
                    if (v.getTag() != null && v.getTag() instanceof GetMangaPromotionActivityBean.MangaActivity) {
                        GetMangaPromotionActivityBean.MangaActivity mangaActivity = (GetMangaPromotionActivityBean.MangaActivity) v.getTag();
                        RouterUtil.openRoute(BookDetailActivity.this, mangaActivity.getRouteUrl(), mangaActivity.getRouteParams());
                    }
                } else if (i == R.id.tv_vip_tag) {
                    // A logged-in id of -1 means no user is logged in, so the login screen is
                    // shown instead of the VIP page.
                    if (UserInfoController.getLoggedInUserId() == -1) {
                        Intent intent = new Intent(BookDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(BookDetailActivity.this, UserVipActivity.class);
                        startActivity(intent);
                    }
                } else if (i == R.id.tv_read_code_gain) {
                    if (UserInfoController.getLoggedInUserId() == -1) {
                        Intent intent = new Intent(BookDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (v.getTag() != null && v.getTag() instanceof GetMangaPromotionActivityBean.ReadingCouponActivity) {
                            GetMangaPromotionActivityBean.ReadingCouponActivity readingCouponActivity =
                                    (GetMangaPromotionActivityBean.ReadingCouponActivity) v.getTag();
                            // gainReadingCoupon returns at once for a blank coupon id, so a tag
                            // without an id sends no request.
                            gainReadingCoupon(readingCouponActivity.getReadingCouponId());
                        }
                    }
                }
            }
        };
    }

    /**
     * The selected state is what isCollect reports, so text, icon and selection must change
     * together.
     */
    private void changeCollectIcon(boolean selected) {
        mCollcetTv.setSelected(selected);
        mCollcetTv.setText(getString(selected ? R.string.str_md_collected : R.string.str_md_uncollect));
        Drawable drawable;
        if (selected) {
            drawable = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.d_icon_collect,
                    ManhuarenApplication.getInstance().getTheme());
        } else {
            drawable = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.d_icon_uncollect,
                    ManhuarenApplication.getInstance().getTheme());
        }
        // setCompoundDrawables draws using the drawable's current bounds, so they are set to its
        // minimum size first; without this the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mCollcetTv.setCompoundDrawables(drawable, null, null, null);
    }


    /**
     * Finds the views, builds the list, then starts the detail chain; mListData must exist before
     * getTxtDetail because its callbacks write into it.
     */
    @Override
    public void initView() {
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        mCoverTxtSv = (SimpleDraweeView) findViewById(R.id.sdv_cover_bg);
        mCoverSv = (SimpleDraweeView) findViewById(R.id.sdv_cover);
        mMangaName = (TextView) findViewById(R.id.tv_manga_name);
        mMangaType = (TextView) findViewById(R.id.tv_manga_type);
        mMangaUpdateInfoTv = (TextView) findViewById(R.id.tv_manga_update_info);
        mImgMore = (ImageView) findViewById(R.id.iv_more);
        mImgDown = (ImageView) findViewById(R.id.iv_download);
        mVipTag = (ImageView) findViewById(R.id.tv_vip_tag);
        mReadLl = (LinearLayout) findViewById(R.id.ll_layout);
        mReadTv = (TextView) findViewById(R.id.tv_read);
        // Gives the read button a rounded colored background with a corner radius of 22sp
        // converted to pixels.
        DrawViewUilt.setRoundedBackground(mReadTv, getResources().getColor(R.color.color_reward_ad_fail_start), ScreenUtils.spToPx(22));
        mLabelLl = (LinearLayout) findViewById(R.id.ll_tag);
        mCollcetTv = (TextView) findViewById(R.id.tv_collect);

        mLoadingDetail = (RotateLoading) findViewById(R.id.loading_detail);
        mMediaPlayIv = (ImageView) findViewById(R.id.iv_video_play);

        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        // Vertical, not reversed; the adapter gets its items only after the recommend request
        // succeeds.
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new NovelDetailAdapter(this);
        mListData = new ArrayList<>();
        mRecyclerView.setAdapter(mAdapter);

        bgCoverAlpha(0);
        // Starts the chain detail, then recommend, then game and activity info.
        getTxtDetail(mBookId);//小说详情
    }

    /**
     * Reads the selected state written by changeCollectIcon; returns false before initView has
     * found the view.
     */
    public boolean isCollect() {
        if (mCollcetTv == null) {
            return false;
        }
        return mCollcetTv.isSelected();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new extras, so the new bookId is
        // read here.
        this.setIntent(intent);
        mBookId = getIntent().getIntExtra("bookId", -1);
        // Clearing the tag makes initHeadViewData rebuild the postprocessed background cover for
        // the new book instead of keeping the previous one.
        mCoverTxtSv.setTag(null);
        getTxtDetail(mBookId);//小说详情
        // Collect state is kept per user id, or per anonymous id when nobody is logged in.
        boolean isCollect = TxtCollectController.isTxtCollected(UserInfoController.getUserIdOrAnonymous(), mBookId);
        changeCollectIcon(isCollect);
    }

    /**
     * Refreshes the collect icon and reloads sections each time the page comes back, so changes
     * made on other screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isCollect = TxtCollectController.isTxtCollected(UserInfoController.getUserIdOrAnonymous(), mBookId);
        changeCollectIcon(isCollect);
        getTxtSection();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sizes are captured only once, on the first focus gain, when the layout has been
        // measured. Example: a 1080px wide screen gives mReadX 540, and mWidth takes the read
        // layout's measured width.
        if (hasFocus) {
            if (mReadX == 0){
                mReadX = ScreenUtils.getScreenWidth()/2 ;
            }
            if (mWidth == 0){
                mWidth = mReadLl.getWidth();
            }
        }
    }

    /**
     * A blank id sends nothing; errors are shown as a toast only when their message is non-blank,
     * and a success changes nothing on this page.
     */
    private void gainReadingCoupon(String couponId) {
        if (StringUtils.isBlank(couponId)) {
            return;
        }
        MHRApiClient.gainReadingCoupon(couponId, new MHRCallbackListener<GainReadingCouponBean>() {
            @Override
            public void onSuccess(GainReadingCouponBean bean) {
            }

            @Override
            public void onCustomException(String code, String message) {
                if (!StringUtils.isBlank(message)) {
                    ToastUtils.showMessageToast(message);
                }
            }

            @Override
            public void onFailure(HttpException ex) {
                if (!StringUtils.isBlank(ex.getErrorMessage())) {
                    ToastUtils.showMessageToast(ex.getErrorMessage());
                }
            }
        });
    }

    /**
     * Stores the latest non-null response; custom errors and failures are ignored and leave the
     * earlier value in place.
     */
    private void getActivityInfo(int mangaId) {
        MHRApiClient.getActivityInfo(mangaId, new MHRCallbackListener<GetActivityInfoBean>() {
            @Override
            public void onSuccess(GetActivityInfoBean bean) {
                if (bean == null) {
                    return;
                }
                mGetActivityInfoBean = bean;
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {
            }

            @Override
            public void onFailure(HttpException ex) {
            }
        });
    }

    private void getRecommendedGame(int mangaId) {
        MHRApiClient.getRecommendedGame(mangaId, new MHRCallbackListener<GetRecommendedGameBean>() {
            @Override
            public void onSuccess(GetRecommendedGameBean bean) {
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {
            }

            @Override
            public void onFailure(HttpException ex) {
            }
        });
    }

    private void getTxtCommentTotal(int comicId) {
        MHRApiClient.getBookCommentTotal(comicId, new MHRCallbackListener<TxtGetCommentTotalBean>() {
            @Override
            public void onSuccess(TxtGetCommentTotalBean txtGetCommentTotalBean) {

            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {
            }

            @Override
            public void onFailure(HttpException ex) {
            }
        });
    }

    private void bgCoverAlpha(int alpha) {
    }

    public void modifyCoummentCount(int change) {
    }

    private void openMediaView(String target) {
    }

    /**
     * The play icon is shown only when the video map exists, its "isEnable" value parses to a
     * non-zero number and its "url" is not blank. Example: "isEnable" missing or unparsable gives
     * 0, so the icon is hidden.
     */
    private void initMediaView(GetTxtDetailEntity bean) {
        if (bean == null || bean.getVideo() == null) {
            mMediaPlayIv.setVisibility(View.GONE);
            return;
        }
        int isEnable = StringUtils.toIntOrDefault(bean.getVideo().get("isEnable"), 0);
        if (isEnable == 0 || StringUtils.isBlank(bean.getVideo().get("url"))) {
            mMediaPlayIv.setVisibility(View.GONE);
        } else {
            // The URL is kept as the view's tag so the click handler can pass it to openMediaView.
            mMediaPlayIv.setTag(bean.getVideo().get("url"));
            mMediaPlayIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null context is ignored; the extra key "bookId" is the one read by init and onNewIntent.
     */
    public static void intoActivity(Context context, int bookId) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, BookDetailActivity.class).putExtra("bookId", bookId));
    }

    /**
     * Offers a cached section bean before the network; onSuccess redraws the header from
     * mDetailEntity, and onOver always goes on to fetch the comment total.
     */
    public void getTxtSection() {
        MHRApiClient.getBookSections(mBookId, new MHRCallbackListener<GetTxtSectionBean>() {
            String version = "";
            // Read by onAsyncIsNetWork; starts true and is set to false only when no cached detail
            // exists.
            boolean isNetWork = true;

            @Override
            public boolean onAsyncIsNetWork() {
                return isNetWork;
            }

            @Override
            public void onAsyncPreOriginal(String original) {
                // Stores the raw response text of the sections under this book's id.
                TxtSectionController.saveSectionJson(mBookId, original);
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {
                Logger.logDebug(StringUtils.nullToEmpty(resultMsg));
            }

            @Override
            public void onOver() {
                getTxtCommentTotal(mBookId);
            }

            @Override
            public Object onAsyncCustomData(GetTxtSectionBean bean, boolean fromNetwork) {
                if (bean != null && " 版本".equals(bean.getBookDetailVersion())){
                }
                return null;
            }

            @Override
            public GetTxtSectionBean onAsyncPreRequest() {
                // The same key that saveDetailCache in getTxtDetail writes, so sections are
                // requested from the network only after a detail has been cached at least once.
                GetTxtDetailBean saveBean = (GetTxtDetailBean) SaveCacheController.readCacheObject("txtdetailactivity_mangadetail" + mBookId);
                if (saveBean == null){
                    //如果详情都加载失败 不可看就直接异步章节也失败
                    isNetWork = false;
                    // Without a cached detail, a placeholder bean with a fixed version is returned
                    // and the network is skipped.
                    GetTxtSectionBean bean = new GetTxtSectionBean();
                    bean.setBookDetailVersion("版本");
                    return bean;
                }else {
                    // With a cached detail, the cached section bean, possibly null, is offered
                    // first and its version is recorded.
                    GetTxtSectionBean sectionBean = TxtSectionController.getSectionBean(mBookId);
                    if (sectionBean != null){
                        version = StringUtils.nullToEmpty(sectionBean.getBookDetailVersion());
                    }
                    return sectionBean;
                }
            }

            @Override
            public void onSuccess(GetTxtSectionBean bean, boolean fromNetwork) {
                if (bean == null) {
                    return;
                }
                // Redraws the header from the detail entity, not from the section bean;
                // initHeadViewData returns at once if the detail has not loaded yet.
                initHeadViewData(mDetailEntity);
            }

            @Override
            public void onCustomData(Object preData, boolean fromNetwork) {
            }

            @Override
            public void onFailure(HttpException ex) {
            }
        });
    }

    /**
     * Builds a new bean with the listed fields only; book words, the paid list and promotions are
     * not copied, as saveDetailCache stores book words and promotions in the section bean and the
     * paid list through TxtPaySectionController. onAsyncPreRequest puts book words back onto the
     * cached detail from the section bean.
     */
    private GetTxtDetailBean GetTxtDetailBeanCopy( GetTxtDetailBean javaBean){
        GetTxtDetailBean copy = new GetTxtDetailBean();
        copy.setBookDetailVersion(javaBean.getBookDetailVersion());
        copy.setBookName(javaBean.getBookName());
        copy.setBookCoverimageUrl(javaBean.getBookCoverimageUrl());
        copy.setBookId(javaBean.getBookId());
        copy.setBookAuthor(javaBean.getBookAuthor());
        copy.setBookGrade(javaBean.getBookGrade());
        copy.setBookTheme(javaBean.getBookTheme());
        copy.setBookHot(javaBean.getBookHot());
        copy.setBookIntro(javaBean.getBookIntro());
        copy.setBookIsNewest(javaBean.getBookIsNewest());
        copy.setBookIsOver(javaBean.getBookIsOver());
        copy.setBookNewestContent(javaBean.getBookNewestContent());
        copy.setBookNewsectionId(javaBean.getBookNewsectionId());
        copy.setBookNewsectionName(javaBean.getBookNewsectionName());
        copy.setBookNewestTime(javaBean.getBookNewestTime());
        copy.setVideo(javaBean.getVideo());
        copy.setIsShowRelateClub(javaBean.getIsShowRelateClub());
        copy.setRelateClubId(javaBean.getRelateClubId());
        copy.setReadSectionId(javaBean.getReadSectionId());
        copy.setReadSectionApppage(javaBean.getReadSectionApppage());
        copy.setReadSectionPage(javaBean.getReadSectionPage());
        copy.setBookLabel(javaBean.getBookLabel());
        copy.setBookFightingCapacity(javaBean.getBookFightingCapacity());
        copy.setIsShowFighting(javaBean.getIsShowFighting());
        copy.setBookReads(javaBean.getBookReads());
        copy.setIsMustPay(javaBean.getIsMustPay());
        copy.setAuthority(javaBean.getAuthority());
        copy.setBookRoles(javaBean.getBookRoles());
        copy.setIsDownloadSelectAll(javaBean.getIsDownloadSelectAll());
        copy.setBookIsVip(javaBean.getBookIsVip());
        return copy;
    }

    /**
     * Cache-first detail load; onAsyncPreRequest decides from the two caches whether to serve
     * local data, ask the network, or both, and onSuccess builds mDetailEntity and the header.
     */
    private void getTxtDetail(int bookId) {
        MHRApiClient.getBookDetail(bookId, new MHRCallbackListener<GetTxtDetailBean>() {
            // Cached detail version, sent as "bookDetailVersion"; stays empty unless both the
            // detail and section caches exist.
            String version = "";
            boolean isNetWork = true;
            // True when a cached detail has been handed out; onCustomException then leaves the
            // spinner running.
            boolean isLocal = false;

            // Runs on an io thread from onAsyncPreSuccess; writes the trimmed detail copy, a
            // section bean built from the same response and the update time, all keyed by bookId.
            private void saveDetailCache(GetTxtDetailBean javaBean) {

                if (javaBean != null) {
                    GetTxtDetailBean copy = GetTxtDetailBeanCopy( javaBean);
                    SaveCacheController.saveCacheObject(copy, "txtdetailactivity_mangadetail" + bookId);

                    GetTxtSectionBean sectionBean = new GetTxtSectionBean();
                    sectionBean.setBookNewestTime(javaBean.getBookNewestTime());
                    // The section bean's newest-content field is filled from the detail's newest
                    // section name, not from its newest content.
                    sectionBean.setBookNewestContent(javaBean.getBookNewsectionName());
                    sectionBean.setBookWords(javaBean.getBookWords());
                    sectionBean.setBookIsOver(javaBean.getBookIsOver());
                    // Writing the detail version into the section bean makes the next
                    // onAsyncPreRequest see equal versions and stay local, as long as
                    // getSectionBean returns this stored bean.
                    sectionBean.setBookDetailVersion(javaBean.getBookDetailVersion());

                    sectionBean.setPromotionList(javaBean.getPromotionList());
                    TxtSectionController.saveSectionBean(bookId, sectionBean);
                    SaveSharedPerencesController.setTxtSectionLastUpdateTime(bookId, System.currentTimeMillis());
                    // isNetWork is the flag chosen before the request; for a local-only load the
                    // purchased sections are not rewritten here.
                    if (isNetWork) {
                        if (javaBean.getPayedList()  != null){
                            BookSectionClickController.setPurchasedSections(javaBean.getPayedList(), bookId);
                            TxtPaySectionController.savePaySections(UserInfoController.getLoggedInUserId(), bookId, javaBean.getPayedList());
                        }
                    }
                }
            }

            @Override
            public boolean onAsyncIsNetWork() {
                return isNetWork;
            }

            // Adds the cached version so the server can compare it; it is an empty string when
            // either cache is missing.
            @Override
            public Map<String, Object> onAsyncPreParams() {
                Map<String, Object> params = super.onAsyncPreParams();
                params.put("bookDetailVersion", version);
                return params;
            }

            @Override
            public void onCustomException(String resultCode, String resultMsg) {
                // Stops the spinner on a custom error unless the result code is "00002" or cached
                // data was already shown.
                if (!"00002".equals(resultCode) && !isLocal){
                    if (mLoadingDetail.isRotating()) {
                        mLoadingDetail.stopRotate();
                    }
                }
            }

            @Override
            public void onFailure(HttpException ex) {
                if (mLoadingDetail.isRotating()) {
                    mLoadingDetail.stopRotate();
                }
            }

            @Override
            public void onOver() {
                // Chains the recommend request with comicId 0 once the detail request is over,
                // whatever its outcome.
                getTxtRecommendHttpData(mBookId, 0);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public GetTxtDetailBean onAsyncPreRequest() {
                // use the cached detail and decide by the cached section version whether to ask the network
                GetTxtDetailBean saveBean = (GetTxtDetailBean) SaveCacheController.readCacheObject("txtdetailactivity_mangadetail" + bookId);
                // Decision table: no cached detail means network only with null returned; a detail
                // without a section bean means local only; with both, differing versions mean
                // cached data plus the network, and equal versions mean local only.
                GetTxtSectionBean sectionBean = TxtSectionController.getSectionBean(bookId);
                if (sectionBean != null && saveBean != null){
                    version = StringUtils.nullToEmpty(saveBean.getBookDetailVersion());
                }
                if (sectionBean == null && saveBean != null){
                    isNetWork = false;
                    isLocal = true;
                    return saveBean;
                }else {
                    if (saveBean == null){
                        isNetWork = true;
                        isLocal = false;
                        return null;
                    }else {
                        if (sectionBean != null){
                            if (!StringUtils.isEmpty(sectionBean.getBookWords())){
                                // Book words are not in the cached detail copy, so they are
                                // restored from the section bean when present.
                                saveBean.setBookWords(sectionBean.getBookWords());
                            }
                            if (!StringUtils.isEqual(sectionBean.getBookDetailVersion(), saveBean.getBookDetailVersion())){
                                isNetWork = true;
                                isLocal = true;
                                return saveBean;
                            }else {
                                isNetWork = false;
                                isLocal = true;
                                return saveBean;
                            }
                        }else {
                            isNetWork = false;
                            isLocal = true;
                            return saveBean;
                        }
                    }
                }

            }

            @Override
            public void onAsyncPreSuccess(GetTxtDetailBean bean) {
                // Caching runs on an io thread so the disk writes stay off the callback thread;
                // nothing waits for it to finish.
                Observable
                        .create(new Observable.OnSubscribe<String>() {

                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                saveDetailCache(bean);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }

            // A null bean leaves the page untouched; otherwise the detail is wrapped in an entity,
            // sections are filled from offline storage, the header and video icon are set, and
            // mListData is reset to one detail entry.
            @Override
            public void onSuccess(GetTxtDetailBean bean, boolean fromNetWork) {
                if (bean == null) {
                    return;
                }
                mLoadingDetail.stop();
                //详情
                mDetailEntity = new GetTxtDetailEntity(bean);
                OfflineBookController.fillSectionFromDetail(bookId, mDetailEntity);
                initHeadViewData(mDetailEntity);
                //初始化媒体播放
                initMediaView(mDetailEntity);
                NovelDetailEntity entity = new NovelDetailEntity(1);
                entity.setDetail(mDetailEntity);
                // Clearing first keeps one detail entry in the list for each result delivered.
                mListData.clear();
                mListData.add(entity);

                Observable
                        .create(new Observable.OnSubscribe<String>() {

                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                // A network result saves its paid list for the logged-in user; a
                                // cached result reloads the list saved earlier. Either way the
                                // result is pushed into BookSectionClickController.
                                if (fromNetWork) {
                                    BookSectionClickController.setPurchasedSections(bean.getPayedList(), bookId);
                                    TxtPaySectionController.savePaySections(UserInfoController.getLoggedInUserId(), bookId, bean.getPayedList());
                                } else {
                                    BookSectionClickController.setPurchasedSections(TxtPaySectionController.getPaySections(UserInfoController.getLoggedInUserId(), bookId),
                                            bookId);
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe();

            }

        });
    }

    /**
     * Cache-first recommend load keyed by bookId; the cached bean's version is sent as "version",
     * and onOver always starts the game and activity-info requests.
     */
    private void getTxtRecommendHttpData(int bookId, int comicId) {
        MHRApiClient.getBookRecommend(bookId, comicId, new MHRCallbackListener<GetTxtRecommendBean>() {
            String version = "";
            @Override
            public Map<String, Object> onAsyncPreParams() {
                Map<String, Object> params = super.onAsyncPreParams();
                params.put("version", version);
                return params;
            }
            @Override
            public void onCustomException(String resultCode, String resultMsg) {
                Logger.logDebug(StringUtils.nullToEmpty(resultMsg));
            }

            @Override
            public void onFailure(HttpException ex) {
            }

            @Override
            public void onOver() {
                getRecommendedGame(mBookId);
                getActivityInfo(mBookId);
            }

            @Override
            public GetTxtRecommendBean onAsyncPreRequest() {
                GetTxtRecommendBean bean = (GetTxtRecommendBean) SaveCacheController.readCacheObject("txt_detailactivity_recommend" + bookId);
                if (bean != null){
                    // Remembers the cached version so it can be sent with the request and compared
                    // in onAsyncPreSuccess.
                    version = bean.getVersion();
                }
                return bean;
            }

            @Override
            public void onAsyncPreSuccess(GetTxtRecommendBean bean) {
                // The cache is rewritten only when the returned version differs from the cached
                // one, so an unchanged response costs no disk write.
                if (bean != null && !version.equals(bean.getVersion())){
                    SaveCacheController.saveCacheObject(bean, "txt_detailactivity_recommend" + bookId);
                }
                super.onAsyncPreSuccess(bean);
            }

            @Override
            public void onSuccess(GetTxtRecommendBean bean) {
                // A null or empty recommend list adds no entry, but the detail still reaches the list.
                if (bean != null && !StringUtils.isEmpty(bean.getBooks())) {
                    NovelDetailEntity entity = new NovelDetailEntity(2);
                    entity.setRecommends(bean.getBooks());
                    mListData.add(entity);
                }
                // mListData reaches the adapter only here, so the detail entry added by
                // getTxtDetail is shown only after a successful recommend response.
                mAdapter.clear();
                mAdapter.append(mListData);
            }
        });

    }

    /**
     * Returns at once for a null entity. It is called from both the detail and section callbacks,
     * so each part is written to be repeatable: the background cover is loaded once per book, the
     * front cover each time, and labels are rebuilt.
     */
    private void initHeadViewData(GetTxtDetailEntity headerBean) {
        if (headerBean == null) {
            return;
        }
        ClickRecordUtil.trackDetailShow(this, headerBean.getBookName());
        // Stops the loading spinner whether the cover image loads or fails.
        BaseControllerListener listener = new BaseControllerListener() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                if (mLoadingDetail.isRotating()) {
                    mLoadingDetail.stopRotate();
                }

            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                if (mLoadingDetail.isRotating()) {
                    mLoadingDetail.stopRotate();
                }

            }
        };
        if (mCoverSv != null) {
            // The tag holds the cover URL after the first load; onNewIntent clears it, so a new
            // book gets a fresh postprocessed background.
            if (mCoverTxtSv.getTag() == null) {
                PipelineDraweeControllerBuilder builderx = Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithSource(
                        Uri.parse(StringUtils.nullToEmpty(headerBean.getBookCoverimageUrl())))
                        .setPostprocessor(new PostprocessorFactory())
                        .build());
                PipelineDraweeControllerBuilder control = builderx.setAutoPlayAnimations(true);
                AbstractDraweeController controllerx = control.setControllerListener(listener).build();
                mCoverTxtSv.setController(controllerx);
                mCoverTxtSv.setTag(StringUtils.nullToEmpty(headerBean.getBookCoverimageUrl()));
            }
            // The front cover gets a new controller on every call and has no listener, so only the
            // background load stops the spinner.
            PipelineDraweeControllerBuilder builderxx = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true);
            AbstractDraweeController controllerxx = builderxx
                    .setUri(Uri.parse(StringUtils.nullToEmpty(headerBean.getBookCoverimageUrl())))
                    .build();
            mCoverSv.setController(controllerxx);
        } else {
            // Reached only when mCoverSv is null; the cover then goes to the background view
            // without the postprocessor.
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true);
            AbstractDraweeController controller = builder.setControllerListener(listener)
                    .setUri(Uri.parse(StringUtils.nullToEmpty(headerBean.getBookCoverimageUrl())))
                    .build();
            mCoverTxtSv.setController(controller);
        }

        mMangaName.setText(StringUtils.nullToEmpty(headerBean.getBookName()));
        mMangaType.setText(StringUtils.nullToEmpty(headerBean.getBookTheme()));
        // Shows the completed label when bookIsOver is 1 and the ongoing label for any other
        // value.
        mMangaUpdateInfoTv.setText(headerBean.getBookIsOver() == 1 ? "已完结" : "连载中");
        // Must run before the read-button text is chosen, because vipBeginRead reads the VIP tag's
        // visibility.
        vipViewShow();
        // Section types 2 and 3 disable the read button; any other type enables it.
        if (headerBean.getBookSectionType() == 2 || headerBean.getBookSectionType() == 3) {
            showSection(false);
        }else {
            // initListener already set a listener, so this re-enables the button only after an
            // earlier type 2 or 3 book removed it.
            if (!mReadTv.hasOnClickListeners()) {
                showSection(true);
            }
            // Replaces the button text with a continue-reading text when history exists.
            showHadRead();
        }
        setBookLable(headerBean.getBookLabel(),headerBean.getBookReads(),headerBean.getBookFightingCapacity(),headerBean.getIsShowFighting());
    }

    /**
     * Empty labels return early and leave earlier icons and margins in place. Each icon is scaled
     * to 18dp high, keeping its aspect ratio. Example: a 60x30 icon with 54px max height scales by
     * 1.8 to 108px wide; pendingWidth adds 108 plus one space_6 gap.
     */
    private void setBookLable(ArrayList<TxtLabelBean> bookLabels,String bookReads,String bookFightingCapacity, int isShowFighting){
        if (StringUtils.isEmpty(bookLabels)){
            return;
        }
        float maxHeight = ManhuarenApplication.getDpToPx(18);
        // Removes icons from an earlier call so that repeated header updates do not stack
        // duplicates.
        mLabelLl.removeAllViews();
        int pendingWidth = 0;
        for (TxtLabelBean labelBean : bookLabels) {
            float scale = maxHeight / labelBean.getHeight();
            RecycledImageView img = new RecycledImageView(this);
            int itemWwidth = (int) (labelBean.getWidth() * scale);
            pendingWidth = pendingWidth + itemWwidth + ((int) getResources().getDimension(R.dimen.space_6));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWwidth, (int) maxHeight);
            params.setMargins((int) (getResources().getDimension(R.dimen.space_6)),0,0,0);
            img.setLayoutParams(params);
            imageLoader.displayImage(StringUtils.nullToEmpty(labelBean.getBaseIconUrl()), img, DisplayImageOptionsFactory.defaultOptions());
            mLabelLl.addView(img);
        }
        RelativeLayout.LayoutParams mLayoutParams;
        mLayoutParams = (RelativeLayout.LayoutParams) mMangaName.getLayoutParams();
        // The name's right margin reserves room for all icons plus 12dp, so a long name does not
        // run under them.
        mLayoutParams.setMargins((int)ManhuarenApplication.getDpToPx(10),(int)ManhuarenApplication.getDpToPx(16),(int)ManhuarenApplication.getDpToPx(12) + pendingWidth,0);
        mMangaName.setLayoutParams(mLayoutParams);

        mLayoutParams = (RelativeLayout.LayoutParams) mLabelLl.getLayoutParams();
        // The negative left margin of 10dp plus pendingWidth pulls the label row back next to the
        // name.
        mLayoutParams.setMargins(-((int)ManhuarenApplication.getDpToPx(10) + pendingWidth),0,0,0);
        mLabelLl.setLayoutParams(mLayoutParams);
    }


    /**
     * History is looked up for the logged-in user or the anonymous id; with history, the tag is
     * set at once so a tap works before the async work finishes.
     */
    private void showHadRead() {
        TxtReadhistoryInfoEntity historyEntity = TxtReadHisotryController.getTxtHistoryEntity(UserInfoController.getUserIdOrAnonymous(), mBookId);
        if (historyEntity != null) {

            mReadTv.setTag(historyEntity);
            Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    // Runs on a computation thread; it copies the section URL from cached section
                    // words into the history entity when they exist.
                    TxtBookWordBean txtBookWordBean = TxtSectionController.getBookWord(mBookId, historyEntity.getSectionId());
                    if (txtBookWordBean != null){
                        historyEntity.setBookSectionUrl(txtBookWordBean.getSectionUrl());
                    }
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {
                            // Back on the main thread, the tag is set again and the text becomes
                            // the continue label followed by the section name.
                            mReadTv.setTag(historyEntity);
                            if (historyEntity != null){
                                mReadTv.setText(getString(R.string.str_md_goon) + historyEntity.getSectionName());
                            }else {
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

            // No history: the tag is cleared, so tapping read starts nothing, and the text comes
            // from vipBeginRead.
            mReadTv.setTag(null);
            vipBeginRead();
        }
    }

    /**
     * false greys the button, removes its click listener and shows the shielded text; true
     * restores the read background, the listener and the start text.
     */
    private void showSection(boolean isCanRead) {
        if (!isCanRead){
            mReadTv.setBackgroundResource(R.drawable.bg_md_gray);
            mReadTv.setOnClickListener(null);
            mReadTv.setText(getString(R.string.str_md_shielded));
        }else {
            mReadTv.setBackgroundResource(R.drawable.bg_d_read);
            mReadTv.setOnClickListener(btnOnClickListener());
            vipBeginRead();
        }
    }

    /**
     * VIP wording appears only for a VIP book whose VIP tag is hidden; vipViewShow hides it for
     * such a book only when the user's VIP values pass its checks, so that method must run first.
     */
    private void vipBeginRead() {
        if (mDetailEntity == null) {
            mReadTv.setText(getString(R.string.str_d_read1));
            return;
        }
        if (mVipTag.getVisibility() == View.GONE && mDetailEntity.getBookIsVip() == 1) {
            mReadTv.setText(getString(R.string.str_d_read_vip));
        } else {
            mReadTv.setText(getString(R.string.str_d_read1));
        }
    }

    /**
     * A VIP book shows the tag unless the user's VIP info exists with isVip 1 and vipStatus not 1;
     * non-VIP books, or no loaded detail, keep it hidden.
     */
    private void vipViewShow() {
        if (mDetailEntity == null) {
            mVipTag.setVisibility(View.GONE);
            return;
        }
        if (mDetailEntity.getBookIsVip() == 1) {
            if (UserInfoController.getVip() != null && UserInfoController.getVip().getIsVip() == 1 && UserInfoController.getVip().getVipStatus() != 1) {
                mVipTag.setVisibility(View.GONE);
            } else {
                mVipTag.setVisibility(View.VISIBLE);
            }
        } else {
            mVipTag.setVisibility(View.GONE);
        }
    }

}
