/*
 * Runs the circle screen as three swipeable pages (hot circles, hot posts and the user's joined
 * circles), each a ListView inside a SwipeRefreshLayout with a FootView that holds its paging
 * state. initCircles builds the pages and adapters and then calls circleListeners, which wires
 * clicks, pull-to-refresh, bottom-reached paging and retry buttons to the loaders getHotClubs,
 * getAdstrategy followed by getHotPosts, and getFavoriteClubs. Hot posts are always requested
 * after the hot-post ad layout, which is kept in adEntity and spliced into the post list by
 * adInsert before the list is redrawn. The loader callbacks share the footer states, the swipe
 * spinners and the request-error view, and they toast errors only while that view is hidden.
 * Lifecycle hooks, the login result and a local broadcast decide when pages are rebuilt, reloaded
 * or simply redrawn.
 */
package com.soltetia.cartoon.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LoginActivity;
import com.soltetia.cartoon.activities.NewSearchActivity;
import com.soltetia.cartoon.activities.TopicDetailActivity;
import com.soltetia.cartoon.activities.ui.HomeAdsDescriptor;
import com.soltetia.cartoon.activities.ui.HomeAdsView;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.CircleAddendAdapter;
import com.soltetia.cartoon.adapter.CirclePostAdapter;
import com.soltetia.cartoon.adapter.CirclesAdapter;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdstrategyBean;
import com.soltetia.cartoon.bean.GetAddedClubBean;
import com.soltetia.cartoon.bean.GetHomeBean;
import com.soltetia.cartoon.bean.GetHotClubBean;
import com.soltetia.cartoon.bean.HomeBannerBean;
import com.soltetia.cartoon.bean.MyPostsBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BookClassifyView;
import com.soltetia.cartoon.common.view.BookClassifyViewDescriptor;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.adview.HotTopicAdView;
import com.soltetia.cartoon.common.view.adview.HotTopicAdViewDescriptor;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.AddedClubInfoEntity;
import com.soltetia.cartoon.entity.ClubInfoEntity;
import com.soltetia.cartoon.entity.GetClubInfoEntity;
import com.soltetia.cartoon.entity.HomeBannerEntity;
import com.soltetia.cartoon.entity.HotTopicEntity;
import com.soltetia.cartoon.entity.TopicEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;

public class CircleFragment extends BaseFragment {

    private HomeActivity mActivity;
    private BookClassifyView mCircleView;
    private LayoutInflater mInflater;
    /**
     * Page titles in page order: index 0 hot circles, 1 hot posts, 2 joined circles.
     * onPageChanged, onResume and the broadcast receiver test these indexes through getCurSelect
     * and toIndex, so the add order in initCircles must stay the same.
     */
    private ArrayList<String> labels;
    /**
     * Page root views in the same order as labels; both lists are handed to the classify view's
     * descriptor together, so their sizes and order must match.
     */
    private ArrayList<View> mListViews;
    private ListView mHotCircleLv;
    private SwipeRefreshLayout mHotCircleSwipeLayout;
    private ListView mHotPostLv;
    private SwipeRefreshLayout mHotPostSwipeLayout;
    private ListView mAddedCircleLv;
    private SwipeRefreshLayout mAddCircleSwipeLayout;
    private ImageView mRightIv;
    private RelativeLayout mLoginPromptRl;
    /**
     * Assigned twice in initCircles, first from the hot-circle page and then from the joined page;
     * the joined page is built last, so this ends up as that page's prompt image.
     */
    private ImageView mLoginPromptIv;
    private HomeAdsView mHomeAdsView;

    private final String LIKE_ERROR_TEXT = "重复点赞";
    private final String UNLIKE_ERROR_TEXT = "无法取消点赞";
    private CirclePostAdapter mHotPostAdapter;
    private CirclesAdapter mHotCircleAdapter;
    private CircleAddendAdapter mCircleAddendAdapter;
    /**
     * Each footer's loading, success, failed and no-more states gate its loader, so a page never
     * sends a second request while one is in flight.
     */
    private FootView mHotPostFootView = null;
    private FootView mHotCircleFootView = null;
    private FootView mCircleAddendFootView = null;
    /**
     * While this view is visible, every loader except getClubUnLike suppresses its error toast. It
     * is shown only by onScreenEveryVisiable when offline with no cached hot data, and any
     * non-null hot-circle or hot-post response hides it again.
     */
    private View mRequestErrorView;
    private Button mAgainRequestBtn;
    /**
     * Set when getAdstrategy starts and cleared by each getHotPosts callback, or by getHotPosts
     * when it skips a first-page request; while it is true, further getAdstrategy calls return at
     * once.
     */
    private boolean getAdstrategyIsLoading = false;
    /**
     * Ad layout from the latest getAdstrategy call. It is set to null when that call starts and
     * stays null if the ad request brings no data, in which case adInsert adds no ads.
     */
    private AdEntity adEntity;

    // 收到刷新广播时重新加载圈子数据
    private BroadcastReceiver initUserBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Page 1 is hot posts: only the ad layout and the posts are reloaded there, and the
            // pages are not rebuilt, so the list the user is looking at is not replaced.
            if (mCircleView.getCurSelect() == 1) {
                getAdstrategy(0, 0, true);
                return;
            }
            // On any other page the pages are rebuilt for the current login state, which replaces
            // every adapter, so each list is fetched again from its first page with needLocalData
            // false, meaning the cache is neither read nor written. Joined circles are requested
            // only when a user is logged in.
            if (UserInfoController.getLoggedInUserId() == -1) {
                initCircles(false);
            } else {
                initCircles(true);
                getFavoriteClubs("", "", false);
            }
            getCircleBanner(1);
            getAdstrategy(0, 0, false);
            // The last argument true shows the progress dialog for this first-page hot-circle
            // load, as long as the request-error view is hidden.
            getHotClubs(0, 0, false, true);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.frg_circle;
    }

    @Override
    public void initView(View mRootView) {
        mCircleView = (BookClassifyView) mRootView.findViewById(R.id.cfv_circle);
        mInflater = LayoutInflater.from(mRootView.getContext());
        mRightIv = (ImageView) mRootView.findViewById(R.id.iv_right);
        mRequestErrorView = mRootView.findViewById(R.id.view_request_error);
        mAgainRequestBtn = (Button) mRootView.findViewById(R.id.btn_again_request);
        // Starts hidden so that the loaders' error toasts can show until onScreenEveryVisiable
        // decides otherwise.
        mRequestErrorView.setVisibility(View.GONE);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.h_icon_search_black);
    }

    @Override
    public void init() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Attaches every listener to the views initCircles has just created, so it must run after
     * those fields are set; the hot-circle and hot-post adapters, the banner view and the two hot
     * swipe layouts are used without null checks. The joined-page listeners are attached only when
     * a user is logged in at call time.
     */
    private void circleListeners() {
        mCircleView.setOnPageSelectedListener(new BookClassifyView.IOnPageSelectedListener() {
            @Override
            public void onPageChanged(int formIndex, int toIndex) {
                // Switching to the joined page reloads its first page for a logged-in user, so
                // circles joined elsewhere appear.
                if (toIndex == 2) {
                    if (UserInfoController.getLoggedInUserId() != -1) {
                        if (mAddedCircleLv != null) {
                            getFavoriteClubs("", "", true);
                        }
                    }
                }
            }
        });
        mRightIv.setOnClickListener(getOnClickListener());
        mAgainRequestBtn.setOnClickListener(getOnClickListener());
        if (mHotCircleLv != null) {
            mHotCircleLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The parent's adapter wraps the banner header and the footer, so position
                    // counts the header as row 0 and a click on the footer yields a null item,
                    // which the check below skips.
                    ClubInfoEntity entity = (ClubInfoEntity) parent.getAdapter().getItem(position);
                    if (entity != null) {
                        Intent intent = new Intent(getAty(), CircleContentsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("circleInformation", entity);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ClickRecordUtil.trackHotCircleListItem(getAty());
                        // position - 1 takes away the header row, so the first circle is reported
                        // as 0.
                        ClickRecordUtil.trackCircleItemClick(getAty(), entity.getName(), position - 1);
                    }
                }
            });
            // Keeps the banner header auto-scrolling only while it is on screen: when scrolling
            // stops with row 0 first visible it restarts, and once the header has scrolled away it
            // stops.
            mHotCircleLv.setOnScrollListener(new AbsListView.OnScrollListener() {
                private int firstVisibleItem;

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    this.firstVisibleItem = firstVisibleItem; // 判断滑动隐藏
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        if (firstVisibleItem > 0) {
                            mHomeAdsView.stopAutoScroll();
                        } else {
                            mHomeAdsView.startAutoScroll(0);
                        }
                    }
                }
            });
            // Bottom-reached paging asks for the next page at an offset equal to the items already
            // loaded, for example start 20 after 20 circles; getHotClubs drops the call while the
            // footer is loading or at no-more.
            mHotCircleAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
                @Override
                public void onReached(int lastVisibleItem) {
                    if (lastVisibleItem > 0) {
                        if (mHotCircleAdapter != null)
                            getHotClubs(mHotCircleAdapter.getCount(), 0, false, false);
                    }
                }
            });
        }
        if (mHotPostLv != null) {
            mHotPostLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TopicEntity entity = (TopicEntity) parent.getAdapter().getItem(position);
                    if (entity != null) {
                        //热帖帖子
                        if (entity.getViewType() == 0) {
                            // A plain post opens its detail screen with type 1, and the list is
                            // then marked with tag_post_reload = 1 to show a detail screen was
                            // opened from it.
                            Intent intent = new Intent(getAty(), TopicDetailActivity.class);
                            intent.putExtra("topicDetailAtyId", StringUtils.toNonNull(entity.getId()));
                            intent.putExtra("topicDetailAtyType", 1);
                            intent.putExtra("topicDetailDelPost", 1);
                            startActivity(intent);
                            mHotPostLv.setTag(R.id.tag_post_reload, 1);
                            ClickRecordUtil.recordHotPostClick(getAty());
                        }
                        //広告
                        else if (entity.getViewType() == 1 && view instanceof HotTopicAdView) {
                            HotTopicAdViewDescriptor descriptor = ((HotTopicAdView) view).getDescriptor();
                            AdEntity.Ad.Ads data = descriptor.getCurrentAd();
                            if (data != null) {
                                // Integrated ads log one click carrying every placement id joined
                                // together. Non-integrated ads from vendor 1 that carry an ad item
                                // route the click and log it under the source tag "hotPosts-" plus
                                // the row, for example "hotPosts-3".
                                if (data.getIsIntergrated() == 1) {
                                    DplusAdCountUtil.logClickHotPosts(getAty(), DplusAdCountUtil.joinAdPlaceIds(DplusAdCountUtil.buildAdPlaceList(descriptor.getAds())), position, "manyPlatformAd", "api");
                                } else if (data.getIsIntergrated() == 0) {
                                    if (data.getVendor() == 1) {
                                        if (data.getGetAditem() != null) {
                                            AdClickUtil.routeAdClick(getAty(), data.getAdId() + "", data.getGetAditem().getAdRouteUrl(),
                                                    data.getGetAditem().getAdRouteParams(), "hotPosts" + "-" + position, StringUtils.toNonNull(data.getVendorName()));
                                            DplusAdCountUtil.logClickHotPosts(getAty(), data.getVendorPid(), position, data.getGetAditem().getAdTitle(), data.getVendorName());
                                        }
                                    } else {
                                        data.getVendor();
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // Same paging rule as hot circles: the next start is the adapter's current count, and
            // getHotPosts drops it while the footer is loading or at no-more.
            mHotPostAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
                @Override
                public void onReached(int lastVisibleItem) {
                    if (lastVisibleItem > 0) {
                        if (mHotPostAdapter != null) {
                            getHotPosts(mHotPostAdapter.getCount(), 0, false);
                        }
                    }
                }
            });
        }
        // These listeners exist only for a logged-in user, matching initCircles, which gives the
        // joined page an adapter and footer only for a logged-in build.
        if (mAddedCircleLv != null && UserInfoController.getLoggedInUserId() != -1) {
            mAddedCircleLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AddedClubInfoEntity entity1 = (AddedClubInfoEntity) parent.getAdapter().getItem(position);
                    if (entity1 != null) {
                        // The joined-circle item is converted to a ClubInfoEntity so
                        // CircleContentsActivity receives the same extra type as it gets from the
                        // hot-circle list.
                        ClubInfoEntity entity = new ClubInfoEntity(entity1);
                        Intent intent = new Intent(getAty(), CircleContentsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("circleInformation", entity);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ClickRecordUtil.trackHadAddCircleListItem(getAty());
                    }
                }
            });
            // Pull-to-refresh reloads the first page: empty nos and when mean "no cursor" to
            // getFavoriteClubs, which then replaces the list.
            mAddCircleSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mCircleAddendFootView != null) {
                        mCircleAddendFootView.setSuccess();
                    }
                    getFavoriteClubs("", "", true);
                    ClickRecordUtil.trackHadAddRefresh(getAty());
                }
            });
            mCircleAddendAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
                @Override
                public void onReached(int lastVisibleItem) {
                    if (lastVisibleItem > 0) {
                        // A next page is asked for only when the last item has a join time,
                        // because that time becomes the paging cursor and getLastId supplies the
                        // ids that share it.
                        if (mCircleAddendAdapter != null && !StringUtils.isEmpty(StringUtils.toNonNull(mCircleAddendAdapter.getItem(mCircleAddendAdapter.getCount() - 1).getJoinTime()))) {
                            getFavoriteClubs(getLastId(mCircleAddendAdapter), mCircleAddendAdapter.getItem(mCircleAddendAdapter.getCount() - 1).getJoinTime(), false);
                        }
                    }
                }
            });
            mCircleAddendFootView.setFootClickCallback(new FootView.FootClickCallback() {
                @Override
                public void onRetry() {
                    // An empty list loads its first page again; otherwise the page after the
                    // last item is asked for.
                    if (mCircleAddendAdapter != null) {
                        if (StringUtils.isEmptyList(mCircleAddendAdapter.getItems2())) {
                            getFavoriteClubs("", "", true);
                        } else {
                            // A retry of a later page uses the same join-time cursor as bottom
                            // paging and does nothing when the last item has no join time.
                            if (!StringUtils.isEmpty(StringUtils.toNonNull(mCircleAddendAdapter.getItem(mCircleAddendAdapter.getCount() - 1).getJoinTime()))) {
                                getFavoriteClubs(getLastId(mCircleAddendAdapter), mCircleAddendAdapter.getItem(mCircleAddendAdapter.getCount() - 1).getJoinTime(), false);
                            }
                        }
                    }
                }
            });
        }
        mHotCircleSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The banner header shows its loading state while the banner is fetched again
                // along with the first page of hot circles; that page reads and saves the cache
                // but shows no progress dialog.
                HomeAdsView.AdsAdapter adsAdapter = mHomeAdsView.getAdsAdapter();
                if (adsAdapter != null) {
                    adsAdapter.setIsShowLoading(true);
                }
                getCircleBanner(1);
                // The footer is marked as succeeded before the reload, since the loaders read its
                // loading and no-more states.
                if (mHotCircleFootView != null) {
                    mHotCircleFootView.setSuccess();
                }
                getHotClubs(0, 0, true, false);
                ClickRecordUtil.trackHotCircleRefresh(getAty());
            }
        });
        mHotPostSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mHotPostFootView != null) {
                    mHotPostFootView.setSuccess();
                }
                // Refresh goes through getAdstrategy so the ad layout is fetched again before the
                // posts it is spliced into; a refresh made while that chain is still running is
                // dropped.
                getAdstrategy(0, 0, true);
                ClickRecordUtil.trackHotTopicRefreshBtn(getAty());
            }
        });
        if (mHotCircleFootView != null) {
            mHotCircleFootView.setFootClickCallback(new FootView.FootClickCallback() {
                @Override
                public void onRetry() {
                    if (mHotCircleAdapter != null) {
                        // An empty list retries its first page, with cache, and a list that has
                        // items retries the page after them.
                        if (StringUtils.isEmptyList(mHotCircleAdapter.getItems2())) {
                            getHotClubs(0, 0, true, false);
                        } else {
                            getHotClubs(mHotCircleAdapter.getCount(), 0, false, false);
                        }
                    }
                }
            });
        }

        if (mHotPostFootView != null) {
            mHotPostFootView.setFootClickCallback(new FootView.FootClickCallback() {
                @Override
                public void onRetry() {
                    if (mHotPostAdapter != null) {
                        // An empty post list retries through getAdstrategy, so the ads are fetched
                        // again as well; otherwise only the next post page is requested.
                        if (StringUtils.isEmptyList(mHotPostAdapter.getItems2())) {
                            getAdstrategy(0, 0, true);
                        } else {
                            getHotPosts(mHotPostAdapter.getCount(), 0, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches the banners of the given type (only type 1 is used here) and replaces the header's
     * banner list with them; a null or empty response keeps the banners already shown. Errors are
     * toasted only while the request-error view is hidden.
     */
    private void getCircleBanner(int bannerType) {
        MHRApiClient.getBanners(bannerType, new MHRCallbackListener<GetHomeBean>() {

            @Override
            public void onCustomException(String code, String message) {
                if (mRequestErrorView.getVisibility() == View.GONE) {
                    ToastUtils.showTypedMessageToast(StringUtils.toNonNull(message), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    if (mRequestErrorView.getVisibility() == View.GONE) {
                        ToastUtils.showTypedMessageToast(StringUtils.toNonNull(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                    }
                }
            }

            @Override
            public void onSuccess(GetHomeBean data) {
                if (data != null) {
                    if (!StringUtils.isEmptyList(data.getBanners())) {
                        ArrayList<HomeBannerEntity> entitys = new ArrayList<HomeBannerEntity>();
                        for (HomeBannerBean item : data.getBanners()) {
                            HomeBannerEntity homeContinueReadEntity = new HomeBannerEntity(item);
                            entitys.add(homeContinueReadEntity);
                        }

                        // The descriptor is read, changed, set back and then refreshAds redraws
                        // the header, so the new banners show without rebuilding the list.
                        HomeAdsDescriptor descriptor = mHomeAdsView.getDescriptor();
                        descriptor.setBanners(entitys);
                        mHomeAdsView.setDescriptor(descriptor);
                        mHomeAdsView.refreshAds();
                    }
                }
            }
        });
    }

    /**
     * Likes one post. An empty id returns at once. The praise row is disabled until a callback
     * enables it again, so a second tap can't send an overlapping request. On success the entity
     * is marked liked and its count goes up by one, for example 7 to 8, and updatePost repaints
     * only that row. Null data leaves the entity unchanged.
     */
    private void getClubLike(final TopicEntity entity, final String postId, final RelativeLayout mPraiseRl) {
        if (StringUtils.isEmpty(postId)) {
            return;
        }
        mPraiseRl.setEnabled(false);
        MHRApiClient.likePost(postId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String code, String message) {
                mPraiseRl.setEnabled(true);
                if (mRequestErrorView.getVisibility() == View.GONE) {
                    ToastUtils.showTypedMessageToast(StringUtils.toNonNull(message), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onFailure(HttpException error) {
                mPraiseRl.setEnabled(true);
                if (error != null) {
                    if (mRequestErrorView.getVisibility() == View.GONE) {
                        ToastUtils.showTypedMessageToast(StringUtils.toNonNull(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                    }
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> data) {
                mPraiseRl.setEnabled(true);
                if (data == null) {
                    return;
                }

                entity.setAlreadyLiked(true);
                entity.setZanTotal(entity.getZanTotal() + 1);
                updatePost(mHotPostLv, postId, mHotPostAdapter);
            }
        });
    }

    /**
     * Mirrors getClubLike but lowers the count by one, for example 8 to 7. Its error toasts are
     * shown even while the request-error view is visible.
     */
    private void getClubUnLike(final TopicEntity entity, final String postId, final RelativeLayout mPraiseRl) {
        if (StringUtils.isEmpty(postId)) {
            return;
        }
        mPraiseRl.setEnabled(false);
        MHRApiClient.unlikePost(postId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String code, String message) {
                mPraiseRl.setEnabled(true);
                ToastUtils.showTypedMessageToast(StringUtils.toNonNull(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException error) {
                mPraiseRl.setEnabled(true);
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toNonNull(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> data) {
                mPraiseRl.setEnabled(true);
                if (data == null) {
                    return;
                }

                entity.setAlreadyLiked(false);
                entity.setZanTotal(entity.getZanTotal() - 1);
                updatePost(mHotPostLv, postId, mHotPostAdapter);
            }
        });
    }

    /**
     * Loads hot circles from offset start. needLocalData makes the request read the bean cached
     * under "circlefragment_gethotcircles" before the call and save the response under that key
     * afterwards; isShowProgress shows the progress dialog for a first page. Every error and
     * success callback stops the swipe spinner and dismisses the progress dialog.
     */
    private void getHotClubs(final int start, final int limit, final boolean needLocalData, final boolean isShowProgress) {
        // || binds more loosely than &&, so a first page (start 0) is always requested, even while
        // loading or after no-more. A later page needs the footer to be present, idle and not at
        // no-more; for example start 20 while a load is running only stops the spinner in the else
        // branch.
        if (mHotCircleFootView != null && !mHotCircleFootView.isLoading() && !mHotCircleFootView.isNoMore() || start == 0) {
            mHotCircleFootView.setPadding(0, 0, 0, (int) (ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_20)));
            mHotCircleFootView.setLoading();
            // The footer stays hidden under a first page, so a fresh list has no loading row, and
            // it is shown while a later page loads.
            if (start <= 0) {
                mHotCircleFootView.setVisibility(View.GONE);
            } else {
                mHotCircleFootView.setVisibility(View.VISIBLE);
            }
            MHRApiClient.getHotClubs(start, limit, new MHRCallbackListener<GetHotClubBean>() {

                @Override
                public void onPreExecute() {
                    // The full-screen progress appears only for a first page that asked for it,
                    // and not while the request-error view covers the screen.
                    if (start <= 0 && isShowProgress) {
                        if (mRequestErrorView.getVisibility() == View.GONE) {
                            getAty().showCircularProgress();
                        }
                    }
                }

                @Override
                public GetHotClubBean onAsyncPreRequest() {
                    // Returns the bean saved by an earlier successful load when needLocalData is
                    // set and one exists, and null otherwise.
                    if (needLocalData) {
                        GetHotClubBean getHotPostData = (GetHotClubBean) SaveCacheController
                                .readCacheObject("circlefragment_gethotcircles");
                        if (getHotPostData != null) {
                            return getHotPostData;
                        }
                    }
                    return null;
                }

                @Override
                public void onAsyncPreSuccess(GetHotClubBean data) {
                    // Only calls that read the cache also save to it, so a call with needLocalData
                    // false leaves the cached circles unchanged.
                    if (data != null && needLocalData) {
                        SaveCacheController.saveCacheObject(data, "circlefragment_gethotcircles");
                    }
                }

                @Override
                public void onCustomException(String code, String message) {
                    if (mRequestErrorView.getVisibility() == View.GONE) {
                        ToastUtils.showTypedMessageToast(StringUtils.toNonNull(message), ToastUtils.ToastPersonType.FAILURE);
                    }
                    if (mHotCircleFootView != null) {
                        mHotCircleFootView.setFailed();
                    }
                    if (mHotCircleLv != null) {
                        onRefreshComplete(mHotCircleSwipeLayout);
                    }
                    getAty().dismissCircularProgress();
                }

                @Override
                public void onFailure(HttpException error) {
                    if (mHotCircleFootView != null) {
                        mHotCircleFootView.setFailed();
                    }
                    if (error != null) {
                        if (mRequestErrorView.getVisibility() == View.GONE) {
                            ToastUtils.showTypedMessageToast(StringUtils.toNonNull(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                        }
                    }
                    if (mHotCircleLv != null) {
                        onRefreshComplete(mHotCircleSwipeLayout);
                    }
                    getAty().dismissCircularProgress();
                }

                @Override
                public void onSuccess(GetHotClubBean data) {
                    getAty().dismissCircularProgress();
                    if (mHotCircleLv != null) {
                        onRefreshComplete(mHotCircleSwipeLayout);
                    }
                    if (data != null) {
                        // Any non-null response hides the request-error view, which also lets
                        // later error toasts show again.
                        mRequestErrorView.setVisibility(View.GONE);
                        GetClubInfoEntity entity = new GetClubInfoEntity(data);
                        if (entity.getClubInfoEntityList() != null && entity.getClubInfoEntityList().size() > 0) {
                            // A first page replaces the list and a later page is appended. An
                            // empty result sets no-more and shows the footer, and an empty first
                            // page also clears the list.
                            if (start == 0) {
                                mHotCircleAdapter.setItems(entity.getClubInfoEntityList());
                            } else {
                                mHotCircleAdapter.appendItems(entity.getClubInfoEntityList());
                            }
                            if (mHotCircleFootView != null) {
                                mHotCircleFootView.setSuccess();
                            }
                        } else {
                            if (mHotCircleFootView != null) {
                                mHotCircleFootView.setNoMore();
                                mHotCircleFootView.setVisibility(View.VISIBLE);
                            }
                            if (start == 0) {
                                mHotCircleAdapter.clearItems();
                            }
                        }
                    }

                }
            });
        } else {
            if (mHotCircleLv != null) {
                onRefreshComplete(mHotCircleSwipeLayout);
            }
        }
    }

    /**
     * Loads joined circles using a join-time cursor: when is empty for the first page and
     * otherwise the last item's join time, and nos is getLastId's bracketed list of ids at that
     * time. The two are passed to the API as (when, nos). Only the footer's loading state gates
     * the call, so it still runs after no-more, and nothing runs without a footer.
     */
    private void getFavoriteClubs(String nos, final String when, final boolean needLocalData) {
        if (mCircleAddendFootView != null && !mCircleAddendFootView.isLoading()) {
            // No bottom padding while loading; a successful response puts the space_20 padding
            // back.
            mCircleAddendFootView.setPadding(0, 0, 0, 0);
            mCircleAddendFootView.setLoading();
            MHRApiClient.getFavoriteClubs(when, nos, new MHRCallbackListener<GetAddedClubBean>() {
                @Override
                public void onCustomException(String code, String message) {
                    if (mRequestErrorView.getVisibility() == View.GONE) {
                        ToastUtils.showTypedMessageToast(StringUtils.toNonNull(message), ToastUtils.ToastPersonType.FAILURE);
                    }
                    if (mCircleAddendFootView != null) {
                        mCircleAddendFootView.setFailed();
                    }
                    if (mAddedCircleLv != null) {
                        onRefreshComplete(mAddCircleSwipeLayout);
                    }
                }

                @Override
                public void onOver() {
                    // Picks what the page shows: with no user, the clickable login prompt; with a
                    // user but no joined circles, the not-joined image with its click handler
                    // removed; otherwise the list.
                    if (UserInfoController.getLoggedInUserId() == -1) { //判断用户是否登陆
                        mLoginPromptRl.setVisibility(View.VISIBLE);
                        mLoginPromptIv.setImageResource(R.mipmap.icon_login_prompt);
                        mLoginPromptIv.setOnClickListener(getOnClickListener());
                        mAddedCircleLv.setVisibility(View.GONE);
                    } else {
                        if (mCircleAddendAdapter != null) {
                            if (mCircleAddendAdapter.getItems2().size() < 1) {
                                mLoginPromptRl.setVisibility(View.VISIBLE);
                                mLoginPromptIv.setImageResource(R.mipmap.icon_circle_not_added);
                                mLoginPromptIv.setOnClickListener(null);
                                mAddedCircleLv.setVisibility(View.GONE);
                            } else {
                                mAddedCircleLv.setVisibility(View.VISIBLE);
                                mLoginPromptRl.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpException error) {
                    if (mCircleAddendFootView != null) {
                        mCircleAddendFootView.setFailed();
                    }
                    if (error != null) {
                        if (mRequestErrorView.getVisibility() == View.GONE) {
                            ToastUtils.showTypedMessageToast(StringUtils.toNonNull(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                        }
                    }
                    if (mAddedCircleLv != null) {
                        onRefreshComplete(mAddCircleSwipeLayout);
                    }
                }

                @Override
                public void onSuccess(GetAddedClubBean data) {
                    if (mAddedCircleLv != null) {
                        onRefreshComplete(mAddCircleSwipeLayout);
                    }
                    if (mCircleAddendFootView != null) {
                        mCircleAddendFootView.setPadding(0, 0, 0, (int) (ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_20)));
                    }
                    if (data != null) {
                        if (data.getResult() != null && data.getResult().size() > 0) {
                            GetClubInfoEntity entity = new GetClubInfoEntity(data);
                            // Empty when marks a first page, which replaces the list; a cursor
                            // appends. An empty result sets no-more, and an empty first page also
                            // clears the list.
                            if (StringUtils.isEmpty(when)) {
                                mCircleAddendAdapter.setItems(entity.getAddedClubInfoEntityList());
                            } else {
                                mCircleAddendAdapter.appendItems(entity.getAddedClubInfoEntityList());
                            }
                            if (mCircleAddendFootView != null) {
                                mCircleAddendFootView.setSuccess();
                            }
                        } else {
                            if (mCircleAddendFootView != null) {
                                mCircleAddendFootView.setNoMore();
                            }
                            if(StringUtils.isEmpty(when)){
                                mCircleAddendAdapter.clearItems();
                            }
                        }
                    }
                }
            });
        } else {
            if (mAddedCircleLv != null) {
                onRefreshComplete(mAddCircleSwipeLayout);
            }
        }

    }

    /**
     * Loads hot posts from offset start. Unlike getHotClubs, a first page gets no exception: the
     * footer must be present, idle and not at no-more. Each callback clears
     * getAdstrategyIsLoading, ending the guard set by getAdstrategy. Cache key
     * "circlefragment_gethotposts" follows the same read-before, save-after rule as hot circles.
     */
    private void getHotPosts(final int start, final int limit, final boolean needLocalData) {
        if (mHotPostFootView != null && !mHotPostFootView.isLoading() && !mHotPostFootView.isNoMore()) {
            mHotPostFootView.setPadding(0, 0, 0, (int) (ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_20)));
            mHotPostFootView.setLoading();
            MHRApiClient.getHotPosts(start, limit, new MHRCallbackListener<MyPostsBean>() {

                @Override
                public MyPostsBean onAsyncPreRequest() {
                    if (needLocalData) {
                        MyPostsBean getHotPostData = (MyPostsBean) SaveCacheController
                                .readCacheObject("circlefragment_gethotposts");
                        if (getHotPostData != null) {
                            return getHotPostData;
                        }
                    }
                    return null;
                }

                @Override
                public void onAsyncPreSuccess(MyPostsBean data) {
                    if (data != null && needLocalData) {
                        SaveCacheController.saveCacheObject(data, "circlefragment_gethotposts");
                    }
                }

                @Override
                public void onCustomException(String code, String message) {
                    if (mRequestErrorView.getVisibility() == View.GONE) {
                        ToastUtils.showTypedMessageToast(StringUtils.toNonNull(message), ToastUtils.ToastPersonType.FAILURE);
                    }
                    if (mHotPostFootView != null) {
                        mHotPostFootView.setFailed();
                    }
                    if (mHotPostLv != null) {
                        onRefreshComplete(mHotPostSwipeLayout);
                    }
                    getAdstrategyIsLoading = false;
                }

                @Override
                public void onFailure(HttpException error) {
                    if (mHotPostFootView != null) {
                        mHotPostFootView.setFailed();
                    }
                    if (error != null) {
                        if (mRequestErrorView.getVisibility() == View.GONE) {
                            ToastUtils.showTypedMessageToast(StringUtils.toNonNull(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                        }
                    }
                    if (mHotPostLv != null) {
                        onRefreshComplete(mHotPostSwipeLayout);
                    }
                    getAdstrategyIsLoading = false;
                }

                @Override
                public void onSuccess(MyPostsBean data) {
                    getAdstrategyIsLoading = false;
                    if (mHotPostLv != null) {
                        onRefreshComplete(mHotPostSwipeLayout);
                    }
                    if (data != null) {
                        mRequestErrorView.setVisibility(View.GONE);
                        HotTopicEntity entity = new HotTopicEntity(data);
                        if (mHotPostAdapter != null) {
                            if (data != null && data.getResult() != null && data.getResult().size() > 0) {
                                if (start == 0) {
                                    // Items are set without notifying so adInsert can splice ads
                                    // into the adapter's list first; one notifyDataSetChanged then
                                    // draws posts and ads together.
                                    mHotPostAdapter.setItemsWithoutNotify(entity.getResult());
                                } else {
                                    mHotPostAdapter.appendItemsWithoutNotify(entity.getResult());
                                }
                                // adInsert runs over the whole list on every page. Ads already in
                                // it are counted and skipped, so an appended page only gets the
                                // ads not yet placed.
                                adInsert(adEntity, (ArrayList<TopicEntity>) mHotPostAdapter.getItems2());
                                mHotPostAdapter.notifyDataSetChanged();
                                if (mHotPostFootView != null) {
                                    mHotPostFootView.setSuccess();
                                }
                            } else {
                                if (mHotPostFootView != null) {
                                    mHotPostFootView.setNoMore();
                                }
                                if (start == 0) {
                                    mHotPostAdapter.clearItems();
                                }
                            }
                        }
                    }
                }
            });
        } else {
            // When the call is skipped, a first-page request must clear the flag itself, or every
            // later getAdstrategy call would return at once; a skipped later page only stops the
            // spinner.
            if (start == 0) {
                getAdstrategyIsLoading = false;
            }
            if (start != 0 && mHotPostLv != null) {
                onRefreshComplete(mHotPostSwipeLayout);
            }
        }
    }

    /**
     * Loads the hot-post ad layout and then the posts. getAdstrategyIsLoading is cleared in
     * getHotPosts callbacks, or when getHotPosts skips a first-page request, so a second call is
     * dropped until then.
     */
    private void getAdstrategy(final int start, final int limit, final boolean needLocalData) {
        if (getAdstrategyIsLoading) {
            return;
        }
        getAdstrategyIsLoading = true;
        // Clearing the old layout first means posts loaded after a failed ad request show no ads
        // instead of the previous set.
        adEntity = null;
        MHRApiClient.getHotPostAds(new MHRCallbackListener<AdstrategyBean>() {

            @Override
            public void onCustomException(String code, String message) {

            }

            @Override
            public void onOver() {
                // Posts are started from onOver, not alongside the ad call, so adInsert in
                // getHotPosts sees the adEntity this call produced.
                getHotPosts(start, limit, needLocalData);
            }

            @Override
            public void onSuccess(AdstrategyBean data) {
                if (data != null) {
                    // The ad layout is built from the hot-post part of the response; a null
                    // response leaves adEntity null.
                    adEntity = new AdEntity(data.getHotPostAd());
                }
            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * Repaints one visible row without notifying the whole adapter. It scans the visible
     * positions, finds the row whose TopicEntity id equals postId and calls getView with that
     * row's existing child, so the adapter binds it in place. The child index is the position
     * minus the first visible one: with rows 10 to 15 visible, a match at 12 is child 2. A post
     * off screen is left alone and gets the new values the next time it is bound.
     */
    private void updatePost(ListView mListView, String postId, CirclePostAdapter mAdapter) {
        if (mListView != null) {
            int firstVisibleItem = mListView.getFirstVisiblePosition();
            int lastVisibleItem = mListView.getLastVisiblePosition();
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                // Rows without a TopicEntity, such as the footer with its null data, fail the null
                // check and are skipped.
                if ((TopicEntity) mListView.getItemAtPosition(i) != null && postId.equals(((TopicEntity) mListView.getItemAtPosition(i)).getId())) {
                    View view = mListView.getChildAt(i - firstVisibleItem);
                    if (mAdapter != null) {
                        mAdapter.getView(i, view, mListView);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Rebuilds all three pages from scratch: new list views, footers and adapters. It then gives
     * the views and titles to the classify view and attaches the listeners. Every call drops the
     * lists' current contents. isLogin decides only whether the joined page gets an adapter and
     * footer or shows the login prompt.
     */
    private void initCircles(boolean isLogin) {
        labels = new ArrayList<String>();
        mListViews = new ArrayList<View>();
        BookClassifyViewDescriptor descriptor = mCircleView.getDescriptor();
        labels.add(StringUtils.toNonNull(ManhuarenApplication.getInstance().getResources().getString(R.string.str_circles_hot)));//圈子
        labels.add(StringUtils.toNonNull(ManhuarenApplication.getInstance().getResources().getString(R.string.str_posts_hot)));//帖子
        labels.add(StringUtils.toNonNull(ManhuarenApplication.getInstance().getResources().getString(R.string.str_circle_addend)));//已加入
        // Each page is chosen by comparing its label with the same resource string, and all three
        // inflate view_circles_hot, taking the list, swipe layout and prompt views from it.
        for (int i = 0; i < labels.size(); i++) {

            if (labels.get(i).equals(ManhuarenApplication.getInstance().getResources().getString(R.string.str_circles_hot))) {
                view = mInflater.inflate(R.layout.view_circles_hot, null);
                mHotCircleLv = (ListView) view.findViewById(R.id.lv_content);
                mHotCircleSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_content);
                mHotCircleSwipeLayout.setColorSchemeResources(R.color.color_8);
                // Overwritten by the joined page built later in this loop, so the prompt handlers
                // end up working on that page's image.
                mLoginPromptIv = (ImageView) view.findViewById(R.id.iv_login_prompt);
                mHomeAdsView = new HomeAdsView(getAty());
                mHomeAdsView.setSwipeRefreshLayout(mHotCircleSwipeLayout);
                mHomeAdsView.setParentClassName(CircleFragment.class.getSimpleName());
                mHotCircleFootView = new FootView(getAty());
                mHotCircleFootView.setOnClickListener(null);
                mHotCircleAdapter = new CirclesAdapter();
                // The banner header is added with null data and as not selectable, so taps on it
                // don't reach onItemClick, and adapter positions in the list start after it.
                mHotCircleLv.addHeaderView(mHomeAdsView, null, false);
                mHotCircleLv.addFooterView(mHotCircleFootView);
                mHotCircleLv.setAdapter(mHotCircleAdapter);
                mListViews.add(view);
            }
            if (labels.get(i).equals(ManhuarenApplication.getInstance().getResources().getString(R.string.str_posts_hot))) {
                view = mInflater.inflate(R.layout.view_circles_hot, null);
                mHotPostLv = (ListView) view.findViewById(R.id.lv_content);
                mHotPostSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_content);
                mHotPostSwipeLayout.setColorSchemeResources(R.color.color_8);
                mHotPostFootView = new FootView(getAty());
                mHotPostFootView.setOnClickListener(null);
                mHotPostAdapter = new CirclePostAdapter(activity, 1);
                // Like, unlike and comment taps inside post rows are passed to
                // HotTopicClickListener.
                mHotPostAdapter.setTopicClickListener(new HotTopicClickListener());
                mHotPostLv.addFooterView(mHotPostFootView);
                mHotPostLv.setAdapter(mHotPostAdapter);
                mListViews.add(view);
            }
            if (labels.get(i).equals(ManhuarenApplication.getInstance().getResources().getString(R.string.str_circle_addend))) {
                view = mInflater.inflate(R.layout.view_circles_hot, null);
                mAddedCircleLv = (ListView) view.findViewById(R.id.lv_content);
                mAddCircleSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_content);
                mAddCircleSwipeLayout.setColorSchemeResources(R.color.color_8);
                mLoginPromptRl = (RelativeLayout) view.findViewById(R.id.rl_login_prompt);
                mLoginPromptIv = (ImageView) view.findViewById(R.id.iv_login_prompt);
                // A logged-out build creates no adapter or footer for this page and shows the
                // clickable login prompt instead.
                if (isLogin) {
                    mCircleAddendFootView = new FootView(getAty());
                    mCircleAddendFootView.setOnClickListener(null);
                    mCircleAddendAdapter = new CircleAddendAdapter();
                    mAddedCircleLv.addFooterView(mCircleAddendFootView);
                    mAddedCircleLv.setAdapter(mCircleAddendAdapter);
                } else {
                    mLoginPromptRl.setVisibility(View.VISIBLE);
                    mLoginPromptIv.setImageResource(R.mipmap.icon_login_prompt);
                    mLoginPromptIv.setOnClickListener(getOnClickListener());
                }
                mListViews.add(view);
            }
        }
        descriptor.setViews(mListViews);
        descriptor.setTitles(labels);
        descriptor.setScale(0.7f);
        mCircleView.setDescriptor(descriptor);
        mCircleView.bindDescriptor();
        // Listeners are attached last because they use the views and adapters created above.
        circleListeners();

    }

    /**
     * Full first load. Pages are always built as logged in so the joined page has an adapter and
     * footer; getFavoriteClubs then shows the login prompt when there is no user. Every load reads
     * and writes the cache, and hot circles show the progress dialog.
     */
    private void initData() {
        initCircles(true);
        getCircleBanner(1);
        getHotClubs(0, 0, true, true);
        getAdstrategy(0, 0, true);
        getFavoriteClubs("", "", true);
    }

    /**
     * Stops a swipe spinner through runOnUiThread, so callbacks can call it whatever thread they
     * run on.
     */
    private void onRefreshComplete(final SwipeRefreshLayout pullToRefreshView) {
        getAty().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pullToRefreshView.setRefreshing(false);
            }
        });
    }

    /**
     * Caches the HomeActivity cast of getActivity on first use and returns that same instance
     * afterwards.
     */
    private HomeActivity getAty() {
        if (mActivity == null) {
            mActivity = (HomeActivity) getActivity();
        }
        return mActivity;
    }

    /**
     * Builds the id part of the joined-circle cursor: the ids of the trailing items whose join
     * time equals the last item's, each wrapped in double quotes, newest first. Example: join
     * times [t1, t2, t2] with ids [a, b, c] give ["c", "b"]. One item gives ["a"], and an empty
     * list gives [].
     */
    private String getLastId(CircleAddendAdapter adapter) {
        ArrayList<String> ids = new ArrayList<String>();
        String lastAllocatedTime = "";
        // The loop below skips a one-item list, so its only id is added here.
        if (adapter.getItems2().size() == 1) {
            ids.add("\"" + adapter.getItem(0).getId() + "\"");
        }

        // The walk runs back from the last item, taking ids while compareDateTime against the last
        // item's join time returns 0, and stops at the first different time. For a one-item list
        // the lower bound 1 is above the start index 0, so the loop does not run.
        for (int i = adapter.getItems2().size() - 1; i >= (adapter.getItems2().size() == 1 ? 1 : 0); i--) {
            if (StringUtils.isEmpty(lastAllocatedTime)) {
                lastAllocatedTime = adapter.getItem(i).getJoinTime();
                ids.add("\"" + adapter.getItem(i).getId() + "\"");
            } else {
                if (TimerUtil.compareDateTime(lastAllocatedTime, adapter.getItem(i).getJoinTime()) == 0) {
                    ids.add("\"" + adapter.getItem(i).getId() + "\"");
                } else {
                    break;
                }
            }
        }
        // ArrayList.toString joins the quoted ids with ", " inside brackets, giving text such as
        // ["c", "b"].
        return ids.toString();
    }

    /**
     * 控件监听
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each call returns a new listener that dispatches on the clicked view's id, so
                // one instance can serve the search icon, the login prompt and the retry button.
                switch (v.getId()) {
                    case R.id.iv_right:
                        // view here is a field of the fragment, not the clicked v; it supplies the
                        // Context for the search screen, which opens with searchType 1.
                        Intent intent = new Intent(view.getContext(), NewSearchActivity.class);
                        intent.putExtra("searchType", 1);
                        startActivity(intent);
                        ClickRecordUtil.trackCircleSearchClick(getAty());
                        break;
                    case R.id.iv_login_prompt:
                        Intent intent1 = new Intent(getAty(), LoginActivity.class);
                        // Opened with request code 0; the result comes back through
                        // onActivityResult.
                        startActivityForResult(intent1, 0);
                        ClickRecordUtil.trackCircleLoginClick(getAty());
                        break;
                    case R.id.btn_again_request:
                        // Retry runs the full first load again, which also rebuilds all three
                        // pages.
                        initData();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Sorts the positions in place in ascending order by swapping pairs, and swaps the ads at the
     * same indexes so each ad keeps its position. A swap with either index past the end of ads
     * moves only the positions. Example: positions [6, 3] with ads [A, B] become [3, 6] and [B,
     * A].
     */
    private void order(int[] adIndexPosition, ArrayList<AdEntity.Ad> ads) {
        for (int i = 0; i < adIndexPosition.length; i++) {
            for (int j = i + 1; j < adIndexPosition.length; j++) {
                if (adIndexPosition[i] > adIndexPosition[j]) {//升序，将大的排到后面，所以大的则交换位置
                    int temp = adIndexPosition[i];
                    adIndexPosition[i] = adIndexPosition[j];
                    adIndexPosition[j] = temp;
                    if (i < ads.size() && j < ads.size()) {
                        AdEntity.Ad ad = ads.get(i);
                        ads.set(i, ads.get(j));
                        ads.set(j, ad);
                    }
                }
            }
        }
    }

    /**
     * Splices ad rows into the post list. Ad i is placed after (position - 1) posts, counting the
     * ads already placed before it. Example: positions [3, 6], ads [A, B], 10 posts and no ads
     * yet: A goes in at index 2 and index becomes 1; B goes in at 1 + 5 = 6, so 5 posts come
     * before it. Nothing happens without ads, positions or posts.
     */
    private void adInsert(AdEntity adEntity, ArrayList<TopicEntity> topicEntities) {
        if (adEntity != null && adEntity.getAdIndexPosition() != null && adEntity.getAdIndexPosition().length > 0 && !StringUtils.isEmptyList(adEntity.getAds()) && !StringUtils.isEmptyList(topicEntities)) {
            order(adEntity.getAdIndexPosition(), adEntity.getAds());
            int adNum = 0;
            for (TopicEntity topicEntity : topicEntities) {
                if (topicEntity.getViewType() == 1) {
                    adNum++;
                }
            }
            // index starts at the number of ad rows already in the list, so each new slot makes
            // room for the ads placed before it.
            int index = adNum;
            // Starting at adNum skips ads that an earlier page has already inserted.
            for (int i = adNum; i < adEntity.getAdIndexPosition().length; i++) {
                if (adEntity.getAds().size() > i) {
                    AdEntity.Ad adsEntity = adEntity.getAds().get(i);
                    TopicEntity adTopicEntity = new TopicEntity();
                    adTopicEntity.setAd(adsEntity);
                    adTopicEntity.setViewType(1);
                    int topPostNum = 0;
                    // A position of 0 or less puts the ad at the slot given by index alone, as if
                    // it had no posts before it.
                    if ((adEntity.getAdIndexPosition()[i] - 1) >= 0) {
                        topPostNum = adEntity.getAdIndexPosition()[i] - 1;
                    }
                    // An ad whose slot is at or past the end of the list is not added, but index
                    // still goes up by one.
                    if (index + topPostNum < topicEntities.size()) {
                        topicEntities.add(index + topPostNum, adTopicEntity);
                    }
                    index++;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 302 rebuilds the pages as logged in and reloads each list without the cache, like
        // the broadcast receiver does.
        if (resultCode == 302) {//登陆
            initCircles(true);
            getCircleBanner(1);
            getAdstrategy(0, 0, false); // 热门帖子的广告条通过获取热门帖子更新
            getHotClubs(0, 0, false, true);
            // When the joined list's last item has a join time, the page after it is requested
            // with the cursor; otherwise the first page is requested.
            if (mCircleAddendAdapter != null && mCircleAddendAdapter.getCount() > 0 && !StringUtils.isEmpty(StringUtils.toNonNull(mCircleAddendAdapter.getItem(mCircleAddendAdapter.getCount() - 1).getJoinTime()))) {
                getFavoriteClubs(getLastId(mCircleAddendAdapter), mCircleAddendAdapter.getItem(mCircleAddendAdapter.getCount() - 1).getJoinTime(), false);
            } else {
                getFavoriteClubs("", "", false);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, as when onScreenFirstVisiable did not register it; that case is ignored.
        try {
            if (initUserBroadcast != null) {
                getAty().unregisterReceiver(initUserBroadcast);
            }
        } catch (IllegalArgumentException e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-scroll is stopped while paused; onResume and onScreenEveryVisiable restart
        // it when the screen is not hidden.
        if (mHomeAdsView != null) {
            mHomeAdsView.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a user logged in and the joined page showing, its first page is reloaded each time
        // the fragment resumes.
        if (UserInfoController.getLoggedInUserId() != -1) {
            if (mCircleView.getCurSelect() == 2) {
                getFavoriteClubs("", "", true);
            }
        } else {
            // An adapter left from a logged-in build while no user is logged in means the login
            // was lost, so the login prompt replaces the list.
            if (mCircleAddendAdapter != null) {
                mLoginPromptRl.setVisibility(View.VISIBLE);
                mLoginPromptIv.setImageResource(R.mipmap.icon_login_prompt);
                mLoginPromptIv.setOnClickListener(getOnClickListener());
                mAddedCircleLv.setVisibility(View.GONE);
            }
        }
        if (!isHide()) {
            if (mHomeAdsView != null) {
                mHomeAdsView.startAutoScroll(0);
            }
        }
    }

    @Override
    public void onScreenEveryVisiable() {
        super.onScreenEveryVisiable();
        getAty().dismissCircularProgress();
        // Offline with neither hot posts nor hot circles cached, the request-error view is shown;
        // it also silences error toasts until a load succeeds.
        if (!AppUtil.isNetworkConnected(getAty())) {
            if (SaveCacheController.readCacheObject("circlefragment_gethotposts") == null && SaveCacheController.readCacheObject("circlefragment_gethotcircles") == null) {
                mRequestErrorView.setVisibility(View.VISIBLE);
            }
        }
        // If any hot adapter exists the pages are already built and only redrawn; otherwise this
        // is the first showing and initData builds and loads everything.
        if (mHotPostAdapter != null || mHotCircleAdapter != null) {
            if (mHotPostAdapter != null) {
                mHotPostAdapter.notifyDataSetChanged();
            }
            if (mHotCircleAdapter != null) {
                mHotCircleAdapter.notifyDataSetChanged();
            }
            if (mCircleAddendAdapter != null) {
                mCircleAddendAdapter.notifyDataSetChanged();
            }
        } else {
            initData();
        }
        if (!isHide()) {
            if (mHomeAdsView != null) {
                mHomeAdsView.startAutoScroll(0);
            }
        }
    }

    @Override
    public boolean onScreenFirstVisiable() {
        // Registers the receiver when super returns false; RECEIVER_NOT_EXPORTED keeps other apps
        // from delivering this action to it. The method itself always returns false.
        if (!super.onScreenFirstVisiable()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.soltetia.cartoon.fragments.SelfFragment");
            ContextCompat.registerReceiver(getAty(), initUserBroadcast, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        return false;
    }

    @Override
    public void onScreenHide(boolean hide) {
        super.onScreenHide(hide);
        // Banner auto-scroll stops when the screen is hidden; becoming visible again restarts it
        // through onScreenEveryVisiable.
        if (hide) {
            if (mHomeAdsView != null) {
                mHomeAdsView.stopAutoScroll();
            }
        }
    }

    /**
     * 热帖详情跳转事件
     */
    public class HotTopicClickListener implements CirclePostAdapter.OnTopicClickListener {

        @Override
        public void onPraiseClick(TopicEntity topicEntity, RelativeLayout mPraiseRl) {
            // Likes and unlikes both log the same like event, so the tracking does not tell them
            // apart.
            getClubLike(topicEntity, topicEntity.getId(), mPraiseRl);
            ClickRecordUtil.trackHotTopicLike(getAty());
        }

        @Override
        public void onCancelPraiseClick(TopicEntity topicEntity,
                                        RelativeLayout mPraiseRl) {
            getClubUnLike(topicEntity, topicEntity.getId(), mPraiseRl);
            ClickRecordUtil.trackHotTopicLike(getAty());
        }

        /**
         * 评论
         *
         * @param topicEntity
         */
        @Override
        public void onCommentClick(TopicEntity topicEntity) {
            if (topicEntity == null) {
                return;
            }

            // 热帖跳转
            Intent intent = new Intent(getAty(), TopicDetailActivity.class);
            // A comment tap opens the same detail screen as a row tap, but with type 2.
            intent.putExtra("topicDetailAtyType", 2);
            intent.putExtra("topicDetailAtyId", topicEntity.getId());
            intent.putExtra("topicDetailDelPost", 1);
            getAty().startActivity(intent);
            // Sets the same tag_post_reload mark as a tap on a post row.
            mHotPostLv.setTag(R.id.tag_post_reload, 1);
            ClickRecordUtil.trackHotTopicComment(getAty());
        }

        @Override
        public void onRightFromCircleClick(TopicEntity topic, int entrance) {

        }


    }

}
