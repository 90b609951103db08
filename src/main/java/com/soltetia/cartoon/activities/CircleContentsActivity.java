/*
 * Shows one club's page: a list header with the cover image, post and member counts, an expandable
 * introduction and read, join and sign-in buttons, above a paged list of posts with ads mixed in.
 * Startup, swipe-to-refresh and onNewIntent all run getClub for the header and getAdstrategy,
 * whose onOver always goes on to getPostsByClub. So each post load uses whatever adEntity the ad
 * request left, and adInsert then places those ads into the adapter's items. The
 * getAdstrategyIdLoading flag is set by the ad request and cleared only by the post callbacks, so
 * a second refresh is dropped until the whole chain ends. The mClubAdd and mClubSign fields mirror
 * the server's join and sign state; the click handler reads them and the network callbacks write
 * them.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.CirclePostAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdstrategyBean;
import com.soltetia.cartoon.bean.ClubDetailBean;
import com.soltetia.cartoon.bean.GetPostsByClubBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.RotateLoading;
import com.soltetia.cartoon.common.view.adview.HotTopicAdView;
import com.soltetia.cartoon.common.view.adview.HotTopicAdViewDescriptor;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.ClubDetailEntity;
import com.soltetia.cartoon.entity.ClubInfoEntity;
import com.soltetia.cartoon.entity.HotTopicEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.entity.TopicEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：圈子动态Activity
 */
public class CircleContentsActivity extends BaseActivity {

    /**
     * Set from isJoin() when club detail arrives, then flipped by the join and exit callbacks; the
     * click handler uses it to choose between joining and a leave-confirmation dialog.
     */
    private boolean mClubAdd = false; // 是否加入
    /**
     * Set from isRegistration() in getClub and by the sign callbacks. While it is true, a click on
     * the sign button sends no request.
     */
    private boolean mClubSign = false; // 是否签到
    private ClubInfoEntity clubInfoEntity;//圈子基本信息
    private ListView mContentLv;//内容列表
    private FootView mFootView;
    private ImageView mSuspendedIv;
    private ImageView mLeftIv;
    private ImageView mRightIv;
    private TextView mTitleTv;
    private RelativeLayout mTitleRl;
    private ImageView mTitleVg;
    private View mTitleVi;
    private View mLineVi;
    private RelativeLayout mListHead;//顶部
    private FrameLayout mHeadTitleFl;//头部封面
    private SimpleDraweeView mCircleImageSdv;
    private RotateLoading mCircleLoading;
    private TextView mLeftPostNumber;//帖子数
    private TextView mRightVipNumber;//关注人数
    private RelativeLayout mCircleIntroducedRl;
    private TextView mCircleIntroducedTv;//简介
    private ImageView mCircleIntroducedIv;
    private ImageView mLineIv;
    private LinearLayout mHeadLl;//可操作选项
    private View mReadingLine;//线
    private RelativeLayout mReadingRl;//阅读
    private RelativeLayout mAddCircleRl;//加入圈子
    private RelativeLayout mSignCircleRl;//签到
    private TextView mAddCircleTv;
    private TextView mSignCircleTv;
    private TextView mClubReading;
    private CirclePostAdapter mCircleContentsAdapter;
    private ClubDetailEntity clubDetailEntity;
    /**
     * Never null: every assignment goes through StringUtils.nullToEmpty. When it is empty,
     * initData loads nothing.
     */
    private String clubId = "";
    /**
     * Cover height in pixels, computed in initView. The scroll listener reads it when it is built,
     * and half of it sets the distance over which the title bar becomes opaque.
     */
    private int coverImageHeight = 0;//图片高度
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_contents;
    }

    /**
     * Finds the title bar and list views, inflates the list header and its widgets, sizes the
     * cover frame and then calls initData. initData expects every field assigned here to be set
     * already.
     */
    @Override
    public void initView() {
        mTitleRl = (RelativeLayout) findViewById(R.id.rl_title);
        mTitleVg = (ImageView) findViewById(R.id.iv_title_bg);
        mTitleVi = findViewById(R.id.rl_title);
        mLineVi = findViewById(R.id.v_line);
        mRightIv = (ImageView) findViewById(R.id.iv_right);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_two_circle_topic);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_8);
        mContentLv = (ListView) findViewById(R.id.lv_two_circle_topic);
        mSuspendedIv = (ImageView) findViewById(R.id.iv_suspended_club);
        // Inflated with a null parent; its views are reached through mListHead, and initData
        // attaches it to the list as a header.
        mListHead = (RelativeLayout) LayoutInflater.from(CircleContentsActivity.this).inflate(R.layout.lv_head_circle_contents, null);//头部
        mHeadTitleFl = (FrameLayout) mListHead.findViewById(R.id.fl_title);//头布局封面
        mCircleImageSdv = (SimpleDraweeView) mListHead.findViewById(R.id.sdv_image);
        mCircleLoading = (RotateLoading) mListHead.findViewById(R.id.loading_circle);
        mLeftPostNumber = (TextView) mListHead.findViewById(R.id.tv_left_number);
        mRightVipNumber = (TextView) mListHead.findViewById(R.id.tv_right_number);
        mCircleIntroducedRl = (RelativeLayout) mListHead.findViewById(R.id.rl_club_description);
        mCircleIntroducedRl.setVisibility(View.GONE);
        mCircleIntroducedTv = (TextView) mListHead.findViewById(R.id.tv_club_description);
        mCircleIntroducedIv = (ImageView) mListHead.findViewById(R.id.iv_club_description_down);
        mLineIv = (ImageView) mListHead.findViewById(R.id.v_lines);
        mHeadLl = (LinearLayout) mListHead.findViewById(R.id.ll_club_option);
        mReadingLine = mListHead.findViewById(R.id.v_reading_lines);
        mReadingRl = (RelativeLayout) mListHead.findViewById(R.id.rl_club_reading);
        mAddCircleRl = (RelativeLayout) mListHead.findViewById(R.id.rl_club_add);
        mSignCircleRl = (RelativeLayout) mListHead.findViewById(R.id.rl_club_sign);
        mAddCircleTv = (TextView) mListHead.findViewById(R.id.tv_club_add);
        mSignCircleTv = (TextView) mListHead.findViewById(R.id.tv_club_sign);
        mClubReading = (TextView) mListHead.findViewById(R.id.tv_club_reading);
        // The cover frame sits directly inside the header's RelativeLayout, so its params can be
        // cast to RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHeadTitleFl.getLayoutParams();
        layoutParams.width = ManhuarenApplication.getScreenWidth();
        // Height is a fixed fraction of screen width: a 1080 px wide screen gives (int)(1080 ×
        // 0.50666666) = 547, and a 720 px screen gives 364.
        layoutParams.height = coverImageHeight = (int) ((float)ManhuarenApplication.getScreenWidth() * 0.50666666f);
        mHeadTitleFl.setLayoutParams(layoutParams);
        // Passing null still marks the frame clickable in android.view.View, so taps on the cover
        // are consumed and do nothing.
        mHeadTitleFl.setOnClickListener(null);
        mFootView = new FootView(this);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        mRightIv.setVisibility(View.INVISIBLE);
        // Moves the refresh spinner's resting position down by the space_60 dimension.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) getResources().getDimension(R.dimen.space_60));
        initData();
    }

    /**
     * Sets the title bar's first transparent look, builds the adapter, attaches the header and
     * footer, and reads the club id from the launching intent. It starts loading only when a
     * non-empty id was found.
     */
    private void initData() {
        mLineVi.setBackgroundResource(android.R.color.transparent);
        mTitleVi.setBackgroundColor(Color.TRANSPARENT);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);//返回
        mRightIv.setImageResource(R.mipmap.read_share);//分享
        mTitleTv.setTextColor(Color.WHITE);
        mCircleContentsAdapter = new CirclePostAdapter(this, 2);
        mCircleContentsAdapter.setTopicClickListener(new HotTopicClickListener());
        // Header and footer are added before setAdapter. Older ListView releases reject
        // addHeaderView after an adapter is set, and the adapter is then wrapped so that list
        // positions include the header.
        mContentLv.addHeaderView(mListHead);
        mContentLv.addFooterView(mFootView);
        mContentLv.setAdapter(mCircleContentsAdapter);
        // A serialized ClubInfoEntity under "circleInformation" wins over a plain "clubId" extra;
        // when both are absent, clubId stays empty.
        clubInfoEntity = (ClubInfoEntity) getIntent().getSerializableExtra("circleInformation");
        clubId = StringUtils.nullToEmpty(getIntent().getStringExtra("clubId"));
        if (clubInfoEntity != null) {
            clubId = StringUtils.nullToEmpty(clubInfoEntity.getId());
        }
        // getClub(…, true) shows the progress dialog for this first load only. getAdstrategy with
        // needLocalData 1 requests the first page and allows reading from the cache.
        if (!StringUtils.isEmpty(clubId)) {
            getClub(clubId, true);//获取圈子详细信息
            getAdstrategy(clubId, "", "", 1);
        }
    }

    /**
     * Attaches the click, item-click, bottom-reached, refresh, scroll and footer-retry handlers.
     * Several of them rely on the adapter and footer created in initData.
     */
    @Override
    public void initListener() {
        mCircleIntroducedRl.setOnClickListener(getOnClickListener());
        mSuspendedIv.setOnClickListener(getOnClickListener());
        mReadingRl.setOnClickListener(getOnClickListener());
        mAddCircleRl.setOnClickListener(getOnClickListener());
        mSignCircleRl.setOnClickListener(getOnClickListener());
        mLeftIv.setOnClickListener(getOnClickListener());
        mRightIv.setOnClickListener(getOnClickListener());
        mRightVipNumber.setOnClickListener(getOnClickListener());
        // The parent's adapter is the header-wrapping adapter, so position counts the header row
        // and getItem returns null for the header and footer; the null check below skips those
        // rows.
        mContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TopicEntity topicEntity = (TopicEntity) parent.getAdapter().getItem(position);
                if (topicEntity != null) {
                    // viewType 0 is an ordinary post, which opens its detail screen. viewType 1 is
                    // an ad row made by adInsert.
                    if (topicEntity.getViewType() == 0) {
                        Intent intent = new Intent(CircleContentsActivity.this, TopicDetailActivity.class);
                        intent.putExtra("topicDetailAtyId", StringUtils.nullToEmpty(topicEntity.getId()));
                        intent.putExtra("topicDetailAtyType", 1);
                        intent.putExtra("topicDetailDelPost", 2);
                        startActivity(intent);
                        // Before opening the detail screen, puts 1 on the list under the
                        // tag_post_reload key.
                        mContentLv.setTag(R.id.tag_post_reload, 1);
                        ClickRecordUtil.trackCircleList(CircleContentsActivity.this);
                    }else if(topicEntity.getViewType() == 1){
                        if(view instanceof HotTopicAdView){
                            HotTopicAdViewDescriptor adViewDescriptor = ((HotTopicAdView) view).getDescriptor();
                            AdEntity.Ad.Ads mCurrentAd = adViewDescriptor.getCurrentAd();
                            if(mCurrentAd!=null){
                                // isIntergrated 1 only logs the click, passing the joined place
                                // ids of all the descriptor's ads. isIntergrated 0 with vendor 1
                                // routes through AdClickUtil using the ad's route URL and
                                // parameters, and only when getGetAditem() is not null.
                                if(mCurrentAd.getIsIntergrated() == 1){//聚合
                                    DplusAdCountUtil.logClickPostList(CircleContentsActivity.this, DplusAdCountUtil.joinAdPlaceIds(DplusAdCountUtil.buildAdPlaceList(adViewDescriptor.getAds())), position, "manyPlatformAd", "api");
                                }else if(mCurrentAd.getIsIntergrated() == 0){//独立
                                    if(mCurrentAd.getVendor() == 1){//自己广告
                                        if(mCurrentAd.getGetAditem()!=null){
                                            AdClickUtil.routeAdClick(CircleContentsActivity.this,mCurrentAd.getAdId() + "", mCurrentAd.getGetAditem().getAdRouteUrl(), mCurrentAd.getGetAditem().getAdRouteParams(), "top-" + position, mCurrentAd.getVendorName());
                                            DplusAdCountUtil.logClickPostList(CircleContentsActivity.this, mCurrentAd.getVendorPid(), position, mCurrentAd.getGetAditem().getAdTitle(), mCurrentAd.getVendorName());
                                        }
                                    }else if(mCurrentAd.getVendor() == 2){
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // Bottom-reached paging: the last adapter item's activate time plus getLastId's id list
        // form the cursor for the next page, requested with needLocalData 2.
        mCircleContentsAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int i) {
                if (i > 0) {
                    if (mCircleContentsAdapter != null) {
                        // The last adapter item may be an ad row inserted by adInsert, which means
                        // the cursor could come from it. When its activate time is empty, no
                        // request is made.
                        String updateTime = StringUtils.nullToEmpty(mCircleContentsAdapter.getItem(mCircleContentsAdapter.getCount() - 1).getActivateTime());
                        if (!StringUtils.isEmpty(updateTime)) {
                            getPostsByClub(StringUtils.nullToEmpty(clubId), updateTime, getLastId(mCircleContentsAdapter), 2);
                        }
                    }
                }
            }
        });
        // Pull to refresh reloads the header without a dialog and restarts the ad-then-posts chain
        // from the first page. If getAdstrategyIdLoading is still set, the ad request returns at
        // once and no post load starts.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!StringUtils.isEmpty(clubId)) {
                    getClub(clubId, false);//获取圈子详细信息
                    getAdstrategy(clubId, "", "", 1);
                }else{
                    Logger.logDebug("clubId is null");
                }
            }
        });
        // Fades the title bar in as the header scrolls off. Child 0's top offset is mapped to a
        // background alpha, and the bar icons fade out white and then fade back in black.
        mContentLv.setOnScrollListener(new AbsListView.OnScrollListener() {

            //下拉时标题栏随封面滑出逐渐变色
            private int scrollY;
            private int headerHeight;
            private int tmpAlpha;
            // Read when this listener is constructed, so it reflects coverImageHeight at that
            // moment. If it is 0, the fallbacks in onScroll supply a distance.
            private int changeBgDistance = coverImageHeight / 2; //改变头部背景临界距离(顶部头像到顶部一半)
            // bgAlpha level at which the icons switch to black. Past this level the icon alpha
            // rises as (bgAlpha − 127) × 2.
            private int blackViewDistance = 127; //恢复头尾颜色临界距离

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only while the header is the first visible row can child 0's top be read as the
                // scroll distance.
                if (mContentLv.getChildAt(0) != null) {
                    if (firstVisibleItem >= 0 && firstVisibleItem < 1) {
                        // headerHeight is fixed on the first pass. It uses half the cover height,
                        // or else the second child's height, or else 150 px, so the division below
                        // never divides by zero.
                        if (headerHeight == 0) {
                            headerHeight = changeBgDistance;
                            if(headerHeight==0){headerHeight = mContentLv.getChildAt(1).getHeight();}
                            if(headerHeight==0){headerHeight = 150;}
                        }
                        // The header's top goes negative as it scrolls up. With headerHeight 273,
                        // a top of −136 gives scrollY 136.
                        scrollY = -mContentLv.getChildAt(0).getTop(); //滑动距离
                        // Example: 136 / 273 × 255 = 127.03, which becomes 127. At scrollY 273 or
                        // more the value reaches 255 and is capped.
                        int bgAlpha = (int) ((float) scrollY / (float) headerHeight * 255);
                        if (bgAlpha > 255) bgAlpha = 255;
                        mTitleRl.setBackgroundColor(Color.argb(bgAlpha, 255, 220, 82)); //设置标题栏背景色(不透明image_title_cotainer)
                        // The background image gets the inverse alpha, so it fades out as the
                        // colour fill fades in: bgAlpha 127 leaves 128.
                        titleBg(255 - bgAlpha); //改变头部遮罩
                        // Icons fade twice as fast as the background. bgAlpha 127 gives 254, so
                        // tmpAlpha becomes 1; bgAlpha 128 or more caps at 255, so tmpAlpha becomes
                        // 0.
                        tmpAlpha = bgAlpha * 2; //0.5 距离
                        if (tmpAlpha > 255) tmpAlpha = 255;
                        tmpAlpha = 255 - tmpAlpha; //标题栏图标透明度 从255 ->0
                        // While any icon alpha is left, the white icon set is used. A value of 10
                        // or less is ignored by titleAlphaView, which leaves the last alpha it
                        // applied in place.
                        if (tmpAlpha > 0) {
                            whiteTitleView();
                        }
                        titleAlphaView(tmpAlpha);
                        // Second phase. With bgAlpha 140, the icons turn black at alpha (140 −
                        // 127) × 2 = 26; with bgAlpha 255, (128 × 2) is capped to 255.
                        if (tmpAlpha <= 0) {
                            blackTitleView(); //头尾黑色
                            tmpAlpha = bgAlpha - blackViewDistance;
                            tmpAlpha *= 2;
                            if (tmpAlpha > 255) tmpAlpha = 255;
                            titleAlphaView(tmpAlpha);
                        }
                    }
                }
                // Once rows beyond the header and the first post lead the list, the bar is forced
                // fully opaque, because the header's offset can no longer be measured.
                if (firstVisibleItem > 1) {
                    mTitleRl.setBackgroundColor(Color.argb(255, 255, 220, 82));
                }
            }
        });

        if (mFootView != null) {
            // Retry on a failed footer: with no items yet, the whole ad-then-first-page chain
            // reruns; otherwise the next page is requested again with the same cursor as
            // bottom-reached paging.
            mFootView.setFootClickCallback(new FootView.FootClickCallback() {
                @Override
                public void onRetry() {
                    if (mCircleContentsAdapter != null) {
                        if (StringUtils.isEmptyCollection(mCircleContentsAdapter.getItems2())) {
                            getAdstrategy(clubId, "", "", 1);
                        } else {
                            String activateTime = StringUtils.nullToEmpty(mCircleContentsAdapter.getItem(mCircleContentsAdapter.getCount() -1).getActivateTime());
                            if (!StringUtils.isEmpty(activateTime)) {
                                getPostsByClub(StringUtils.nullToEmpty(clubId), activateTime, getLastId(mCircleContentsAdapter), 2);
                            }
                        }
                    }

                }
            });
        }

    }

    /**
     * True from the start of an ad request until a post load callback clears it. It keeps one
     * ad-plus-first-page chain running at a time.
     */
    private boolean getAdstrategyIdLoading = false;//是否正在加载
    /**
     * Fetches the club's ad placement data into adEntity, then always moves on to getPostsByClub
     * in onOver, whether the ad request succeeded, failed or returned null.
     */
    private void getAdstrategy(final String clubId, final String lastTime, final String lastIds, final int needLocalData) {
        if (getAdstrategyIdLoading) return;
        getAdstrategyIdLoading = true;
        // Cleared first, so a failed ad request loads the posts with no ads instead of reusing the
        // previous ads.
        adEntity = null;
        MHRApiClient.getClubPostList(clubId, new MHRCallbackListener<AdstrategyBean>() {
            @Override
            public void onSuccess(AdstrategyBean bean) {
                if (bean == null) {
                    return;
                }
                adEntity = new AdEntity(bean.getClubPostListAd());
            }

            @Override
            public void onCustomException(String error_code, String msg) {
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onOver() {
                getPostsByClub(clubId, lastTime, lastIds, needLocalData);
            }
        });
    }

    private AdEntity adEntity = null;
    /**
     * Loads one page of posts. An empty lastTime means the first page, which replaces the items
     * and may use the cache; otherwise a page is appended only when needLocalData is 2. Ads are
     * merged in after each non-empty page.
     */
    private void getPostsByClub(final String clubId, final String lastTime, final String lastIds, final int needLocalData) {
        // needLocalData 1, the refresh path, skips the footer guard. Paging calls return while the
        // footer is loading, out of data or failed, so one scroll cannot fire duplicate page
        // requests.
        if (needLocalData != 1) {
            if (mFootView == null || mFootView.isLoading() || mFootView.isNoMore() || mFootView.isFailed()) {
                return;
            }
        }
        // The footer is hidden on a first-page load so that no loading row appears under the
        // pull-to-refresh spinner.
        if (StringUtils.isEmpty(lastTime)) {
            mFootView.setVisibility(View.GONE);
        }else{
            mFootView.setVisibility(View.VISIBLE);
        }
        mFootView.setLoading();

        MHRApiClient.getPostsByClub(clubId, lastIds, lastTime, new MHRCallbackListener<GetPostsByClubBean>() {
            // Records whether onAsyncPreRequest found a cached first page. The error handlers
            // check it and skip the hint dialog, footer failure and refresh stop when cached data
            // was returned.
            boolean isLocal = true;//是否获取本地缓存数据

            @Override
            public GetPostsByClubBean onAsyncPreRequest() {
                // Only first-page loads read the cache, keyed by "circlecontent_postsbyclub" plus
                // the club id. The refresh spinner is stopped as soon as a cached copy exists.
                if (needLocalData == 1) {
                    GetPostsByClubBean getPostsByClubBean = (GetPostsByClubBean) SaveCacheController.readCacheObject("circlecontent_postsbyclub" + clubId);
                    if (getPostsByClubBean != null) {
                        if (mContentLv != null) {
                            onRefreshComplete();
                        }
                        isLocal = true;
                        return getPostsByClubBean;
                    }
                    isLocal = false;
                    return null;
                }
                isLocal = false;
                return null;
            }

            @Override
            public void onAsyncPreSuccess(GetPostsByClubBean bean) {
                if (bean != null) {
                    // Only first-page responses are written to the cache, so the cached copy is
                    // always a first page and never a later one.
                    if (StringUtils.isEmpty(lastTime)) {//只缓存刷新的数据
                        SaveCacheController.saveCacheObject(bean, "circlecontent_postsbyclub" + clubId);
                    }
                }
                super.onAsyncPreSuccess(bean);
            }

            @Override
            public void onCustomException(String error_code, String msg) {
                getAdstrategyIdLoading = false;
                if (!isLocal) {
                    // The error dialog appears only when no cached first page exists. A club that
                    // loaded once before therefore fails quietly with just the footer marked
                    // failed.
                    if(mCircleContentsAdapter != null && SaveCacheController.readCacheObject("circlecontent_postsbyclub" + clubId)==null) {
                        showHintDialog(StringUtils.nullToEmpty(msg), CircleContentsActivity.this);
                    }
                    if (mFootView != null) {
                        mFootView.setFailed();
                    }
                    if (mContentLv != null) {
                        onRefreshComplete();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
                getAdstrategyIdLoading = false;
                if (!isLocal) {
                    if (e != null) {
                        if(mCircleContentsAdapter != null && SaveCacheController.readCacheObject("circlecontent_postsbyclub" + clubId)==null) {
                            showHintDialog(StringUtils.nullToEmpty(e.getErrorMessage()), CircleContentsActivity.this);
                        }
                        if (mFootView != null) {
                            mFootView.setFailed();
                        }
                        if (mContentLv != null) {
                            onRefreshComplete();
                        }
                    }
                }
            }

            @Override
            public void onSuccess(GetPostsByClubBean bean) {
                if(bean!=null){
                    // An empty page sets the footer to no-more and shows it. Further paging is
                    // then refused by the footer guard until the footer's state changes.
                    if(bean.getResult().size()<=0) {
                        if (mFootView != null) {
                            mFootView.setNoMore();
                            mFootView.setVisibility(View.VISIBLE);
                        }
                        if (mContentLv != null) {
                            onRefreshComplete();
                        }
                        // An empty first page clears the adapter when it holds at most one item.
                        if (StringUtils.isEmpty(lastTime) && mCircleContentsAdapter.getItems2().size() <= 1) {
                            mCircleContentsAdapter.clearItems();
                        }
                    }else {
                        // HotTopicEntity turns the raw bean into the TopicEntity list the adapter
                        // displays.
                        HotTopicEntity hotTopicEntity = new HotTopicEntity(bean);

                        if (StringUtils.isEmpty(lastTime)) {
                            if (!StringUtils.isEmptyCollection(hotTopicEntity.getResult())) {
                                mCircleContentsAdapter.setItemsWithoutNotify(hotTopicEntity.getResult());
                            }
                        } else {
                            // A non-empty lastTime with needLocalData other than 2 appends
                            // nothing, but ads are still inserted into the existing items below.
                            if (needLocalData == 2) {//滑动加载
                                if (!StringUtils.isEmptyCollection(hotTopicEntity.getResult())) {
                                    mCircleContentsAdapter.appendItemsWithoutNotify(hotTopicEntity.getResult());
                                }
                            }

                        }

                        // Ads are placed into the adapter's own list, and a single
                        // notifyDataSetChanged then shows both the posts and the ads, since the
                        // set and append calls above do not notify.
                        adInsert(adEntity, (ArrayList<TopicEntity>) mCircleContentsAdapter.getItems2());
                        mCircleContentsAdapter.notifyDataSetChanged();
                        mFootView.setSuccess();
                        if (mContentLv != null) {
                            onRefreshComplete();
                        }
                    }
                }

                // Released here and in both error callbacks, which ends the chain started by
                // getAdstrategy. onOver leaves it alone.
                getAdstrategyIdLoading = false;
            }

            @Override
            public void onOver() {

            }
        });
    }

    /**
     * Builds the id part of the paging cursor: the quoted ids of the trailing items that share the
     * last item's activate time, formatted by List.toString. Items with times [t1, t2, t2] and ids
     * a, b, c give ["c", "b"], so the server can skip posts that share the cursor time.
     */
    private String getLastId(CirclePostAdapter adapter) {
        List<String> lastTopicId = new ArrayList<>();
        // With exactly one item, its id is added here before the loop, which adds it a second
        // time.
        if (adapter.getItems2().size() == 1) {
            lastTopicId.add("\"" + adapter.getItem(0).getId() + "\"");
        }
        String activeTime = "";
        // Walks backwards from the last item. The first item visited sets the reference time;
        // later items are kept while compareDateTime returns 0, and the loop stops at the first
        // different time.
        for (int i = adapter.getItems2().size() - 1; i >= 0; i--) {
            if (StringUtils.isEmpty(activeTime)) {//找出同类最后的所有时间数据
                activeTime = adapter.getItem(i).getActivateTime();
                lastTopicId.add("\"" + adapter.getItem(i).getId() + "\"");
            } else {
                if (TimerUtil.compareDateTime(activeTime, adapter.getItem(i).getActivateTime()) == 0) {
                    lastTopicId.add("\"" + adapter.getItem(i).getId() + "\"");
                } else {
                    break;
                }
            }
        }
        return lastTopicId.toString();
    }

    /**
     * Sorts the ad positions ascending in place, swapping the Ad at the same indices each time so
     * that each ad stays paired with its position. Positions [8, 3] with ads [A, B] become [3, 8]
     * and [B, A].
     */
    private void order(int[] indexPosition, ArrayList<AdEntity.Ad> ads) {
        for (int i = 0; i < indexPosition.length; i++) {
            for (int j = i + 1; j < indexPosition.length; j++) {
                if (indexPosition[i] > indexPosition[j]) {
                    int tempIndex = indexPosition[i];
                    indexPosition[i] = indexPosition[j];
                    indexPosition[j] = tempIndex;
                    // A swap in ads happens only when both indices exist in the list, so extra
                    // positions without ads are sorted alone.
                    if (i < ads.size() && j < ads.size()) {
                        AdEntity.Ad tempAd = ads.get(i);
                        ads.set(i, ads.get(j));
                        ads.set(j, tempAd);
                    }
                }
            }
        }
    }

    /**
     * Merges ad rows into the post list at configured 1-based positions. Ads already in the list
     * are counted and skipped, so each ad is inserted once across pages.
     */
    private void adInsert(AdEntity adEntity, ArrayList<TopicEntity> commentList) {
        if (adEntity != null && adEntity.getAdIndexPosition() != null && adEntity.getAdIndexPosition().length > 0 && !StringUtils.isEmptyCollection(adEntity.getAds()) && !StringUtils.isEmptyCollection(commentList)) {
            int[] adIndexPosition = adEntity.getAdIndexPosition();//广告显示位置
            order(adIndexPosition, adEntity.getAds());
            int count = 0;//现有广告数量
            // Ad rows are recognised by viewType 1. That count is both the first ad index still to
            // place and the shift caused by rows already inserted.
            for (TopicEntity entity : commentList) {
                if (entity.getViewType() == 1) {//获取广告数量
                    count++;
                }
            }
            int adCount = count;//广告数量
            // Example: positions [3, 8], no ads yet, 10 posts. i = 0 inserts at 2; i = 1 inserts
            // at 7 + 1 = 8, so the ads become the 3rd and 9th rows.
            for (int i=count; i < adIndexPosition.length; i++) {
                if (adEntity.getAds().size() > i) {
                    AdEntity.Ad ad = adEntity.getAds().get(i);
                    TopicEntity topicEntity = new TopicEntity();
                    topicEntity.setAd(ad);
                    topicEntity.setViewType(1);
                    // Positions are 1-based, and 0 or a negative value is clamped to the top of
                    // the list.
                    int index = adIndexPosition[i] - 1;
                    if (index < 0) {
                        index = 0;
                    }
                    // Each earlier ad pushes the posts down by one, which is why adCount is added
                    // to the configured index.
                    index = index + adCount;
                    // A position past the current list end is skipped. With only 5 posts, position
                    // 8 gives index 8 against a size of 6, so that ad is not inserted.
                    if (index < commentList.size()) {
                        commentList.add(index , topicEntity);
                    }
                    // adCount rises even when an ad was skipped. On the next page, count finds one
                    // existing ad, so i starts at 1 and that ad is tried again with index 7 + 1 =
                    // 8.
                    adCount++;
                }
            }
        }
    }

    /**
     * Loads the club detail and fills the header: cover image, name, counts, introduction, join
     * and sign buttons and the reading entry. The response is cached under
     * "circleContentsActivity_" plus the id, and isDialog controls only the progress dialog.
     */
    private void getClub(final String clubId, final boolean isDialog) {
        MHRApiClient.getClubInfo(clubId, new MHRCallbackListener<ClubDetailBean>() {
            @Override
            public void onSuccess(ClubDetailBean clubDetailBean) {
                // The header spinner runs until Fresco reports the final cover image or a failure
                // through the listener below.
                mCircleLoading.start();
                dismissCircularProgress();
                if (clubDetailBean != null) {
                    mLineVi.setVisibility(View.VISIBLE);
                    mLineIv.setVisibility(View.VISIBLE);
                    mReadingLine.setVisibility(View.VISIBLE);
                    mRightVipNumber.setVisibility(View.VISIBLE);
                    mLeftPostNumber.setVisibility(View.VISIBLE);
                    mHeadLl.setVisibility(View.VISIBLE);
                    clubDetailEntity = new ClubDetailEntity(clubDetailBean);
                    mRightIv.setTag(clubDetailEntity);
                    BaseControllerListener controllerListener = new BaseControllerListener() {
                        @Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                            if (mCircleLoading.isRunning()) {
                                mCircleLoading.stop();
                            }
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            if (mCircleLoading.isRunning()) {
                                mCircleLoading.stop();
                            }
                        }
                    };
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setControllerListener(controllerListener)
                            .setUri(Uri.parse(StringUtils.nullToEmpty(clubDetailEntity.getCover())))
                            .build();
                    mCircleImageSdv.setController(controller);
                    mTitleTv.setText(clubDetailEntity.getName());
                    // The counts are built by joining a label resource, the number and a unit
                    // resource, and postJoinClub and postExitClub rebuild the member text the same
                    // way.
                    mLeftPostNumber.setText(getResources().getString(R.string.str_circle_post_number) + clubDetailEntity.getPostTotal() + getResources().getString(R.string.str_bar));
                    mRightVipNumber.setText(getResources().getString(R.string.str_circle_vip_number) + clubDetailEntity.getMemberTotal() + getResources().getString(R.string.str_d_people));

                    if (!StringUtils.isEmpty(clubDetailEntity.getIntroduction())) {
                        mCircleIntroducedRl.setVisibility(View.VISIBLE);
                        mCircleIntroducedTv.setVisibility(View.VISIBLE);
                        mCircleIntroducedTv.setSingleLine(true);
                        mLineIv.setVisibility(View.VISIBLE);
                        // Introductions longer than 30 characters show the expand arrow; the text
                        // starts on a single line either way.
                        if(clubDetailEntity.getIntroduction().length()>30) {
                            mCircleIntroducedIv.setVisibility(View.VISIBLE);
                        }else
                        {
                            mCircleIntroducedIv.setVisibility(View.INVISIBLE);
                        }
                        mCircleIntroducedTv.setBackgroundColor(Color.WHITE);
                        mLineIv.setBackgroundColor(Color.WHITE);
                        // ContentParser.parseWithRouting formats the introduction, and the
                        // introduction click handler turns on link movement so that its links
                        // respond.
                        mCircleIntroducedTv.setText(ContentParser.parseWithRouting(CircleContentsActivity.this, clubDetailEntity.getIntroduction()));
                    } else {
                        mCircleIntroducedTv.setVisibility(View.GONE);
                        mLineIv.setVisibility(View.GONE);
                    }

                    //签到中心
                    if (clubDetailEntity.isJoin()) {
                        // Joined members see the exit label and the "on" icon; others see the join
                        // label and the "off" icon.
                        changeStyle(true, mAddCircleTv, getString(R.string.str_exit), R.color.color_8, R.mipmap.icon_circle_addend_on);
                        mClubAdd=true;
                    } else {
                        changeStyle(false, mAddCircleTv, getString(R.string.str_added), R.color.color_2, R.mipmap.icon_circle_addend_off);
                        mClubAdd=false;
                    }
                    if (clubDetailEntity.isRegistration()) {
                        changeStyle(true, mSignCircleTv, getString(R.string.str_sign), R.color.color_9, R.mipmap.icon_circle_sign_on);
                        mClubSign=true;
                    } else {
                        // Both sign branches keep the same label and differ only in colour and
                        // icon.
                        changeStyle(true, mSignCircleTv, getString(R.string.str_sign), R.color.color_2, R.mipmap.icon_circle_sign_off);
                        mClubSign=false;
                    }

                    //在读漫画
                    if (clubDetailEntity.getMangaInfoEntity() == null) {//圈子无关联一本在读漫画，在读漫画处不显示
                        // Without a linked manga the reading entry is hidden. Otherwise
                        // isReadMangga chooses its label from the local read history.
                        mReadingRl.setVisibility(View.GONE);
                    } else {
                        mReadingRl.setVisibility(View.VISIBLE);
                        int mangaId = clubDetailEntity.getMangaInfoEntity().getIntId();
                        isReadMangga(mangaId);
                    }
                }
            }

            @Override
            public void onCustomException(String error_code, String msg) {
                // On an error the cover URI is replaced with an empty one and the spinner is
                // stopped, since Fresco's listener may never fire.
                mCircleImageSdv.setImageURI(Uri.parse(""));
                if (mCircleLoading.isRunning()) {
                    mCircleLoading.stop();
                }
                dismissCircularProgress();
                showToast(StringUtils.nullToEmpty(msg));
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    mCircleImageSdv.setImageURI(Uri.parse(""));
                    showToast(StringUtils.nullToEmpty(error.getErrorMessage()));
                }
                if (mCircleLoading.isRunning()) {
                    mCircleLoading.stop();
                }
                dismissCircularProgress();
            }

            @Override
            public void onPreExecute() {
                // Only the first load passes isDialog true; refresh, resume and onNewIntent reload
                // without the dialog.
                if (isDialog) {
                    showCircularProgress();
                }
                super.onPreExecute();
            }

            @Override
            public ClubDetailBean onAsyncPreRequest() {
                // Reads the cached detail for this club through the BaseActivity cache helper; the
                // next method writes each new response back under the same key.
                return (ClubDetailBean) readCacheObject("circleContentsActivity_" + clubId);
            }

            @Override
            public void onAsyncPreSuccess(ClubDetailBean bean) {
                saveCacheObject(bean, "circleContentsActivity_" + clubId);
            }
        });
    }

    //判断用户是否在读此漫画
    private void isReadMangga(int mangga) {
        // Looks up the local read history for the current user (or the anonymous id) and this
        // manga. A match is stored as the reading entry's tag, and the click handler uses it to
        // reopen the reader at the saved page.
        ReadhistoryInfoEntity infoEntity = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), mangga);
        if (infoEntity != null) {
            mReadingRl.setTag(infoEntity);//在读漫画Rl
            mClubReading.setText(getResources().getString(R.string.str_reading_managa));
        } else {
            mClubReading.setText(getResources().getString(R.string.str_read_managa));
        }
    }

    /**
     * Requests to join the club. On success the button, mClubAdd and the member count (+1) are
     * updated locally; on any error the button is reset to the not-joined state.
     */
    private void postJoinClub(final String clubId) {
        MHRApiClient.joinClub(clubId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> bindPhoneMap) {
                if (bindPhoneMap != null) {
                    changeStyle(true, mAddCircleTv, getString(R.string.str_exit), R.color.color_8, R.mipmap.icon_circle_addend_on);
                    mClubAdd=true;
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(bindPhoneMap.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                    // The member count is changed here without fetching the club detail again; the
                    // next getClub, for example in onResume, replaces it.
                    if (clubDetailEntity != null) {
                        int memberTotal = clubDetailEntity.getMemberTotal();
                        clubDetailEntity.setMemberTotal(memberTotal + 1);
                        mRightVipNumber.setText(getResources().getString(R.string.str_circle_vip_number) + clubDetailEntity.getMemberTotal() + getResources().getString(R.string.str_d_people));
                    }
                }
            }

            // Error paths always force the not-joined style, whatever was shown before.
            @Override
            public void onCustomException(String error_code, String msg) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
                changeStyle(false, mAddCircleTv, getString(R.string.str_added), R.color.color_2, R.mipmap.icon_circle_addend_off);
                mClubAdd=false;
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                changeStyle(false, mAddCircleTv, getString(R.string.str_added), R.color.color_2, R.mipmap.icon_circle_addend_off);
                mClubAdd=false;
            }
        });
    }

    /**
     * Mirror of postJoinClub: on success the button switches to join and the member count drops by
     * 1; on errors the joined state is restored.
     */
    private void postExitClub(final String clubId) {
        MHRApiClient.exitClub(clubId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> forgetLoginPwdMap) {
                if (forgetLoginPwdMap != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(forgetLoginPwdMap.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                    changeStyle(false, mAddCircleTv, getString(R.string.str_added), R.color.color_2, R.mipmap.icon_circle_addend_off);
                    mClubAdd=false;
                    if(clubDetailEntity!=null){
                        int memberTotal=clubDetailEntity.getMemberTotal();
                        // The count can fall below zero if the cached total was already 0, since
                        // there is no lower bound.
                        clubDetailEntity.setMemberTotal(memberTotal-1);
                        mRightVipNumber.setText(getResources().getString(R.string.str_circle_vip_number)+clubDetailEntity.getMemberTotal()+getResources().getString(R.string.str_d_people));
                    }
                }
            }

            @Override
            public void onCustomException(String error_code, String msg) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
                changeStyle(true, mAddCircleTv, getString(R.string.str_exit), R.color.color_8, R.mipmap.icon_circle_addend_on);
                mClubAdd=true;
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                changeStyle(true, mAddCircleTv, getString(R.string.str_exit), R.color.color_8, R.mipmap.icon_circle_addend_on);
                mClubAdd=true;
            }
        });
    }

    /**
     * Requests today's sign-in. On success the sign button turns "on" and mClubSign becomes true;
     * both error paths reset it to the unsigned look, and only a custom exception shows a toast.
     */
    private void postClubSign(final String clubId) {
        MHRApiClient.signClub(clubId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> bindPhoneMap) {
                if (bindPhoneMap != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(bindPhoneMap.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                    changeStyle(true, mSignCircleTv, getString(R.string.str_sign), R.color.color_9, R.mipmap.icon_circle_sign_on);
                    mClubSign=true;
                }
            }

            @Override
            public void onCustomException(String error_code, String msg) {
                ToastUtils.showMessageToast(StringUtils.nullToEmpty(msg));
                changeStyle(true, mSignCircleTv, getString(R.string.str_sign), R.color.color_2, R.mipmap.icon_circle_sign_off);
                mClubSign=false;
            }

            @Override
            public void onFailure(HttpException error) {
                changeStyle(true, mSignCircleTv, getString(R.string.str_sign), R.color.color_2, R.mipmap.icon_circle_sign_off);
                mClubSign=false;
            }
        });
    }

    //改变数据(签到，加入)
    public void changeStyle(boolean change, TextView mCirclTv, String msg, int color, int icon) {
        // Both branches set the same text, colour and left icon, so the result depends only on
        // msg, color and icon.
        if (change) {
            mCirclTv.setText(msg);
            mCirclTv.setTextColor(getResources().getColor(color));
            Drawable drawable = getResources().getDrawable(icon, getTheme());
            // setCompoundDrawables draws nothing without bounds, so the drawable is given its own
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCirclTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            mCirclTv.setText(msg);
            mCirclTv.setTextColor(getResources().getColor(color));
            Drawable drawable = getResources().getDrawable(icon, getTheme());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCirclTv.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Each call returns a fresh listener that dispatches on the clicked view's id, so one body
     * handles every header and title button.
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources resources = getResources();
                int i = v.getId();
                if (i == R.id.rl_club_description) {//圈子简介
                    // Expands the introduction to several lines and hides the arrow;
                    // LinkMovementMethod lets the clickable spans from ContentParser respond to
                    // taps.
                    mCircleIntroducedTv.setSingleLine(false);
                    mCircleIntroducedIv.setVisibility(View.GONE);
                    mCircleIntroducedTv.setMovementMethod(LinkMovementMethod.getInstance());
                    ClickRecordUtil.trackCircleIntro(CircleContentsActivity.this);
                } else if (i == R.id.iv_suspended_club) {//发帖
                    // Posting requires real-name verification. Unverified users are recorded by
                    // the tracker and nothing opens.
                    if (!RealNameUtil.checkRealNameVerified(CircleContentsActivity.this)) {
                        ClickRecordUtil.trackCirclePublishUnverified(CircleContentsActivity.this);
                        return;
                    }
                    Intent intent = new Intent(CircleContentsActivity.this, PublishTopicActivity.class);
                    intent.putExtra("circleSendpost", clubId);//圈子发帖ID
                    mContentLv.setTag(R.id.tag_post_reload, 1);
                    startActivity(intent);
                    ClickRecordUtil.trackCirclePublishTopic(CircleContentsActivity.this);
                } else if (i == R.id.rl_club_reading) {//在读漫画
                    if (clubDetailEntity != null) {
                        // Without a read-history tag the manga's detail page opens; with one, the
                        // reader opens at the stored section and page.
                        if (v.getTag() == null) {
                            if (clubDetailEntity.getMangaInfoEntity() != null) {
                                Intent intent = new Intent(CircleContentsActivity.this, DetailActivity.class);
                                intent.putExtra("mangaId", clubDetailEntity.getMangaInfoEntity().getIntId());
                                startActivity(intent);
                            }
                        } else if (v.getTag() instanceof ReadhistoryInfoEntity) {
                            ReadhistoryInfoEntity readhistoryInfoEntity = (ReadhistoryInfoEntity) v.getTag();
                            Intent intent = new Intent(CircleContentsActivity.this, ReadActivity.class);
                            intent.putExtra("mangaId", readhistoryInfoEntity.getMangaId());
                            intent.putExtra("mangaName", StringUtils.nullToEmpty(readhistoryInfoEntity.getMangaName()));
                            intent.putExtra("appReadPage", readhistoryInfoEntity.getSectionApppage());
                            intent.putExtra("remoteReadPage", readhistoryInfoEntity.getSectionPage());
                            intent.putExtra("sectionId", readhistoryInfoEntity.getSectionId());
                            // Whether payment is required is looked up by SkipReadActivityUtil
                            // from the manga id, not taken from the history record.
                            intent.putExtra("isMustPay", SkipReadActivityUtil.getDetailMustPay(readhistoryInfoEntity.getMangaId()));
                            startActivity(intent);
                        }
                    }
                    ClickRecordUtil.trackCircleReadManga(CircleContentsActivity.this);
                } else if (i == R.id.rl_club_add) {//加入、退出
                    // A logged-in user id of −1 means no one is logged in, so the login screen
                    // opens instead of a join or leave request.
                    if (UserInfoController.getLoggedInUserId() == -1) {
                        Intent intentLogin = new Intent(CircleContentsActivity.this, LoginActivity.class);
                        startActivity(intentLogin);
                        return;
                    }
                    // Joining needs no confirmation, while leaving asks first.
                    if (!mClubAdd) {
                        postJoinClub(clubId);
                    } else {
                        final SimpleDialog dialog = new SimpleDialog(CircleContentsActivity.this);
                        dialog.setInfoTextFormatted(resources.getString(R.string.str_ok_exit_circle));
                        dialog.setLeftButton(resources.getString(R.string.str_cancel), resources.getColor(R.color.color_4), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setRightButton(resources.getString(R.string.str_confirm), resources.getColor(R.color.color_8), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Leaving also resets the sign button and mClubSign at once,
                                // without waiting for postExitClub's result.
                                postExitClub(clubId);
                                changeStyle(true, mSignCircleTv, getString(R.string.str_sign), R.color.color_2, R.mipmap.icon_circle_sign_off);
                                mClubSign=false;
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                    ClickRecordUtil.trackCircleAddCircle(CircleContentsActivity.this);
                } else if (i == R.id.rl_club_sign) {//签到
                    // A second tap after signing in only records the click; no request is sent.
                    if (!mClubSign) {
                        // A user who has not joined is first asked to join. The dialog's join
                        // button checks login, then sends the join and sign requests back to back
                        // without waiting for the join result.
                        if (!mClubAdd) {
                            final SimpleDialog dialog = new SimpleDialog(CircleContentsActivity.this);
                            dialog.setInfoTextFormatted(resources.getString(R.string.str_is_added_circle));
                            dialog.setLeftButton(resources.getString(R.string.str_not_join), resources.getColor(R.color.color_4), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setRightButton(resources.getString(R.string.str_join), resources.getColor(R.color.color_8), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(UserInfoController.getLoggedInUserId()==-1){
                                        Intent intentLogin = new Intent(CircleContentsActivity.this, LoginActivity.class);
                                        startActivity(intentLogin);
                                        dialog.dismiss();
                                        return;
                                    }
                                    postJoinClub(clubId);
                                    postClubSign(clubId);
                                    dialog.dismiss();
                                }
                            });
                            //弹窗
                            dialog.show();
                        } else {
                            postClubSign(clubId);
                        }
                    }
                    ClickRecordUtil.trackCircleSign(CircleContentsActivity.this);
                } else if (i == R.id.iv_left) {
                    // The back icon closes the activity, and the back tap is tracked afterwards.
                    CircleContentsActivity.this.finish();
                    ClickRecordUtil.trackCircleBack(CircleContentsActivity.this);
                } else if (i == R.id.iv_right) {
                    v.getTag();
                } else if (i == R.id.tv_right_number) {//贡献、成员
                    // Opens the member list for this club; the value 3 is passed to
                    // MembersActivity as "fansAttentionMember".
                    Intent intent = new Intent(CircleContentsActivity.this, MembersActivity.class);
                    intent.putExtra("fansAttentionMember", 3);//贡献、代表成员
                    intent.putExtra("clubId", StringUtils.nullToEmpty(clubId));//圈子ID
                    startActivity(intent);
                    ClickRecordUtil.trackCircleMember(CircleContentsActivity.this);
                }
            }
        };
    }

    //圈子帖子点击事件
    public class HotTopicClickListener implements CirclePostAdapter.OnTopicClickListener {
        /**
         * Handles the like, unlike and comment actions from post rows. The tapped like view stays
         * disabled until the request returns, and a success updates the TopicEntity and redraws
         * only its visible row.
         */
        @Override
        public void onPraiseClick(TopicEntity entity, RelativeLayout mPraiseRl) {
            // Disabling stops repeated taps from sending parallel like requests; every callback
            // below enables the view again.
            mPraiseRl.setEnabled(false);
            getClubLike(entity, entity.getId(), mPraiseRl);
            ClickRecordUtil.trackCircleLike(CircleContentsActivity.this);
        }

        @Override
        public void onCancelPraiseClick(TopicEntity entity, RelativeLayout mPraiseRl) {
            mPraiseRl.setEnabled(false);
            getClubUnLike(entity, entity.getId(), mPraiseRl);
            ClickRecordUtil.trackCircleLike(CircleContentsActivity.this);
        }

        @Override
        public void onRightFromCircleClick(TopicEntity entity, int position) {
        }

        @Override
        public void onCommentClick(TopicEntity entity) {
            // A comment tap opens the same detail screen as a row tap, but with type 2 instead of
            // 1.
            if(entity == null){
                return;
            }
            Intent intent = new Intent(CircleContentsActivity.this, TopicDetailActivity.class);
            intent.putExtra("topicDetailAtyType", 2);
            intent.putExtra("topicDetailAtyId", StringUtils.nullToEmpty(entity.getId()));
            intent.putExtra("topicDetailDelPost", 2);
            startActivity(intent);
            mContentLv.setTag(R.id.tag_post_reload,1);
            ClickRecordUtil.trackCircleComment(CircleContentsActivity.this);
        }


        /**
         * Likes a post. An empty id returns before any request, which leaves mPraiseRl disabled.
         */
        private void getClubLike(final TopicEntity entity, final String postId, final RelativeLayout mPraiseRl) {
            if (StringUtils.isEmpty(postId)) {
                return;
            }
            MHRApiClient.likePost(postId, new MHRCallbackListener<HashMap<String, String>>() {
                @Override
                public void onSuccess(HashMap<String, String> map) {
                    mPraiseRl.setEnabled(true);
                    // On success the liked flag and count change locally, and updateMyPost redraws
                    // the row that shows them.
                    if(map != null){
                        entity.setAlreadyLiked(true);
                        entity.setZanTotal(entity.getZanTotal()+1);
                        updateMyPost(mContentLv, postId, mCircleContentsAdapter);
                    }
                }

                @Override
                public void onCustomException(String error_code, String msg) {
                    mPraiseRl.setEnabled(true);
                    ToastUtils.showMessageToast(StringUtils.nullToEmpty(msg));
                }

                @Override
                public void onFailure(HttpException error) {
                    mPraiseRl.setEnabled(true);
                    if (error != null) {
                        ToastUtils.showMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()));
                    }
                }
            });
        }

        /**
         * Unlikes a post; it mirrors getClubLike, with the flag set false and the count lowered by
         * one.
         */
        private void getClubUnLike(final TopicEntity entity, final String postId, final RelativeLayout mCancelPraiseRl) {
            if (StringUtils.isEmpty(postId)) {
                return;
            }
            MHRApiClient.unlikePost(postId, new MHRCallbackListener<HashMap<String, String>>() {
                @Override
                public void onSuccess(HashMap<String, String> map) {
                    mCancelPraiseRl.setEnabled(true);
                    if(map != null){
                        entity.setAlreadyLiked(false);
                        entity.setZanTotal(entity.getZanTotal()-1);
                        updateMyPost(mContentLv, postId, mCircleContentsAdapter);
                    }
                }

                @Override
                public void onCustomException(String error_code, String msg) {
                    mCancelPraiseRl.setEnabled(true);
                    ToastUtils.showMessageToast(StringUtils.nullToEmpty(msg));
                }

                @Override
                public void onFailure(HttpException error) {
                    mCancelPraiseRl.setEnabled(true);
                    if (error != null) {
                        ToastUtils.showMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()));
                    }
                }
            });
        }
    }
    //更新赞数
    private void updateMyPost(ListView mContentLv, String postId, CirclePostAdapter mCircleContentsAdapter) {
        // Redraws one visible row after a like change without notifyDataSetChanged. The visible
        // range is scanned for the post id, and the adapter rebinds that child view in place.
        if (mContentLv == null) {
            return;
        }
        int start = mContentLv.getFirstVisiblePosition();
        int end = mContentLv.getLastVisiblePosition();
        for (int i = start; i <= end; i++) {
            // The header and footer rows return null here and are skipped; every other row is a
            // TopicEntity, ads included.
            if (mContentLv.getItemAtPosition(i) == null) {
                continue;
            }
            if (postId.equals(((TopicEntity) mContentLv.getItemAtPosition(i)).getId())) {
                // Child views are indexed from the first visible position, so the match is child i
                // − start.
                View view = mContentLv.getChildAt(i - start);
                if (mCircleContentsAdapter != null) {
                    // Adapter positions trail list positions by one because of the single header
                    // view, so list row i is adapter item i − 1.
                    mCircleContentsAdapter.getView(i - 1, view, mContentLv);
                }
                break;
            }
        }
    }

    /**
     * Stores the new intent and reloads detail and posts for the club id the activity already
     * holds.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getClub(StringUtils.nullToEmpty(clubId), false);//获取圈子详细信息
        getAdstrategy(StringUtils.nullToEmpty(clubId), "", "", 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen and refreshes the header without a dialog, so join,
        // sign and count changes made elsewhere appear. The read-history check updates the reading
        // label after reading.
        getClub(clubId, false);//获取圈子详细信息
        if(clubDetailEntity!=null&&clubDetailEntity.getMangaInfoEntity()!=null){
            isReadMangga(clubDetailEntity.getMangaInfoEntity().getIntId());
        }
    }

    /**
     * Stops the pull-to-refresh spinner. It is posted through runOnUiThread because it is also
     * called from onAsyncPreRequest.
     */
    private void onRefreshComplete() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    //标题栏透明度变化
    private void titleAlphaView(int alpha) {
        // Alphas of 10 or less are ignored, so nearly transparent steps leave the previous alpha
        // in place.
        if (alpha <= 10) return;
        mLeftIv.setImageAlpha(alpha);
        mRightIv.setImageAlpha(alpha);
        mTitleTv.setTextColor(mTitleTv.getTextColors().withAlpha(alpha));
    }
    //头尾白色
    private void whiteTitleView() {
        // Used while the icon alpha is above 0, during the first half of the fade; the share icon
        // switches to its white variant and the divider becomes transparent.
        mLeftIv.setImageResource(R.mipmap.icon_black_back);//返回
        mRightIv.setImageResource(R.mipmap.btn_white_share);//白色背景图片
        mLineVi.setBackgroundResource(android.R.color.transparent);
        // Keeps the title text's current alpha and replaces only its RGB with white, so a fade
        // already in progress is not undone.
        int opacity = mTitleTv.getCurrentTextColor();//获得字体颜色
        int color = Color.parseColor("#ffffff");//得到白色
        //设置字体颜色，并设置为白色，设置透明度为原解透明度
        mTitleTv.setTextColor(Color.argb(Color.alpha(opacity), Color.red(color), Color.green(color), Color.blue(color)));
    }
    //头尾黑色
    private void blackTitleView() {
        // Used once the background is mostly opaque: the share icon switches to its dark variant,
        // the divider colour returns and the title becomes black at the same alpha.
        mLeftIv.setImageResource(R.mipmap.icon_black_back);//返回
        mRightIv.setImageResource(R.mipmap.read_share);//黑色背景图片
        mLineVi.setBackgroundResource(R.color.color_title_down_line);
        int opacity = mTitleTv.getCurrentTextColor();
        int color = Color.parseColor("#000000"); // black
        mTitleTv.setTextColor(Color.argb(Color.alpha(opacity), Color.red(color), Color.green(color), Color.blue(color)));
    }
    //标题栏背景图片镂空效果
    private void titleBg(int alpha) {
        // Receives 255 − bgAlpha from onScroll, so the title background image is fully visible at
        // the top and gone once the bar is opaque.
        mTitleVg.setImageAlpha(alpha);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
