/*
 * Shows a scrolling list of home modules for type 3, taken from an in-memory cache, a disk cache
 * or a request made through MHRApiClient.getHomeByType. initView finds the views, picks the data
 * source and stores the pull-to-refresh listener. initListener then attaches that listener and the
 * scroll listener, so initView must run first. Loaded entities go through setHomeBaseEntities into
 * the adapter, and refreshLoginType, which also runs on every resume, removes VIP login rows for
 * some logged-in VIP users. mIsRefreshing, changed under objectSyn, blocks touches on the list
 * while an ad row is removed and the rows after it are re-bound.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StatusBarUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.HRefreshHeaderView;
import com.soltetia.cartoon.common.view.MyRecyclerView;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.entity.HomeBaseEntity;
import com.soltetia.cartoon.fragments.home.HomeFragmentController;
import com.soltetia.cartoon.fragments.home.HomeModularAdapter;
import com.soltetia.cartoon.fragments.home.viewholder.ModularRankAdViewHolder;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.util.FastJsonTools;

import java.util.ArrayList;

/**
 * Vip页面
 *
 */
public class HomeVipActivity extends BaseActivity {
    /**
     * 下拉刷新接口*
     */
    private OnRefreshListener onRefreshListener;

    private SwipeToLoadLayout swipeToLoadLayout;
    private HomeModularAdapter homeModularAdapter;
    /**
     * The last full list given to setHomeBaseEntities. refreshLoginType resets the adapter from
     * it, so rows filtered out earlier come back before the VIP check runs again.
     */
    private ArrayList<HomeBaseEntity> mHomeBaseEntities;

    /**
     * Set to true by the request callback's onOver and never set back to false in this class.
     */
    private boolean isOver = false;
    private int position;
    private boolean isNoData = false;//网络无数据
    private MyRecyclerView mContentRv;
    /**
     * Home type sent to getHomeByType. It is also the key in homeEntityCache and the suffix of the
     * disk cache key. No code here changes it from 3.
     */
    private int type = 3;//标志位
    /**
     * 加载错误 *
     */
    private View mErrorRefresh;
    private View mLoadDataVi;
    private View mProgress;
    private View mNoData;

    /**
     * True from the moment an ad row is removed until the posted re-bind in specialUpdate
     * finishes. While it is true, the touch listener consumes every touch on the list.
     */
    private boolean mIsRefreshing;
    //定义一个对象锁
    private Object objectSyn = new Object();

    private HRefreshHeaderView mRefershHeadView;

    /**
     * Only the back button's id is handled, and it finishes the screen. Any other id is ignored.
     */
    private View.OnClickListener btnClickListener() {

        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_left) {
                    finish();
                }
            }
        };
    }

    /**
     * Starts the screen with no extras, so it always loads the type held in the type field.
     */
    public static void intoActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_vip;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    public static void callLoadDataView(HomeVipActivity homeVipActivity) {
        homeVipActivity.loadDataView();
    }

    /**
     * If the adapter already holds rows, the loading overlay is hidden, so a failed load keeps the
     * current list on screen. Otherwise the overlay stays visible and switches to the no-data
     * panel with its retry button.
     */
    private void loadDataView() {
        if (null != homeModularAdapter && !StringUtils.isEmptyList(homeModularAdapter.getList())) {
            mLoadDataVi.setVisibility(View.GONE);
        } else {
            mLoadDataVi.setVisibility(View.VISIBLE);
            noData();
        }
    }

    /**
     * Does nothing unless the last loaded list contains a VIP login row. In that case the adapter
     * is reset to the full list. The login rows are removed only when the user id is not -1, isVip
     * is 1 and vipStatus is not 1.
     */
    private void refreshLoginType() {
        if (!StringUtils.isEmptyList(mHomeBaseEntities)) {
            boolean isHave = false;
            for (HomeBaseEntity homeBaseEntity : mHomeBaseEntities) {
                if (homeBaseEntity.getItemType() == HomeModularAdapter.ITEM_TYPE.TYPE_VIP_LOGIN) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                return;
            }
            if (null != homeModularAdapter) {

                if (!StringUtils.isEmptyList(mHomeBaseEntities)) {
                    homeModularAdapter.clear();
                    homeModularAdapter.append(mHomeBaseEntities);
                }

                VipBean vipBean = UserInfoController.getVip();
                if (vipBean != null) {
                    Logger.logError(vipBean.toString());
                }
                if (UserInfoController.getLoggedInUserId() != -1 && vipBean != null && vipBean.getIsVip() == 1 && vipBean.getVipStatus() != 1) {
                    if (!StringUtils.isEmptyList(homeModularAdapter.getList())) {
                        // Matches are collected first and removed afterwards. Removing from the
                        // list while the for-each loop walks it would throw
                        // ConcurrentModificationException.
                        ArrayList<HomeBaseEntity> homeBaseEntities = new ArrayList<>();
                        for (HomeBaseEntity homeBaseEntity : homeModularAdapter.getList()) {
                            if (homeBaseEntity.getItemType() == HomeModularAdapter.ITEM_TYPE.TYPE_VIP_LOGIN) {
                                homeBaseEntities.add(homeBaseEntity);

                            }
                        }
                        for (HomeBaseEntity homeBaseEntity : homeBaseEntities) {
                            homeModularAdapter.getList().remove(homeBaseEntity);

                        }

                    }
                }
                // Runs even when nothing was removed, so the reset done above always reaches the
                // screen.
                homeModularAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public String currentScreenName() {
        return "VIP";
    }


    public OnRefreshListener getOnRefreshListener() {
        return onRefreshListener;
    }

    public int getPosition() {
        return position;
    }

    /**
     * With isUpData true (pull to refresh), onAsyncPreRequest skips the disk cache and only
     * network data is used. With false, a cached response can be delivered first.
     * onAsyncCustomData turns the bean into entities and stores them in homeEntityCache, and
     * onCustomData receives that list.
     */
    public void initGetHome(int type, final boolean isUpData) {
        MHRApiClient.getHomeByType(type, new MHRCallbackListener<GetHomeV2Bean>() {

            @Override
            public void onCustomData(Object data, boolean isCache) {
                // A null list is handled like a failure: existing rows stay, or the no-data panel
                // appears, and the refresh spinner stops.
                if (data == null) {
                    callLoadDataView(HomeVipActivity.this);
                    setEndRefreshing();
                    return;
                }
                ArrayList<HomeBaseEntity> homeBaseEntities = (ArrayList<HomeBaseEntity>) data;


                // The spinner is stopped before the rows are replaced, so a pull to refresh always
                // ends whatever the data holds.
                setEndRefreshing();
                setHomeBaseEntities(homeBaseEntities);
            }


            @Override
            public void onCustomException(String code, String msg) {
                callLoadDataView(HomeVipActivity.this);
                setEndRefreshing();
            }

            @Override
            public void onFailure(HttpException e) {
                e.printStackTrace();
                callLoadDataView(HomeVipActivity.this);
                setEndRefreshing();
            }

            @Override
            public void onOver() {
                HomeVipActivity.this.setOver(true);
            }

            @Override
            public GetHomeV2Bean onAsyncPreRequest() {
                if (isUpData) {
                    return null;
                }
                // For type 3 the key is new_getHomeV2_3. onAsyncPreOriginal writes the same key
                // and initView checks it.
                String getHomeV2 = SaveCacheController.readCacheText("new_getHomeV2_" + type);
                if (!StringUtils.isEmpty(getHomeV2)) {
                    return FastJsonTools.parseObject(getHomeV2, GetHomeV2Bean.class);
                }
                return null;
            }

            @Override
            public void onAsyncPreOriginal(String response) {
                // The raw response text is kept under the per-type key, so a later load without
                // isUpData can parse it first.
                SaveCacheController.moveCacheFile(response, "new_getHomeV2_" + type);
            }

            @Override
            public Object onAsyncCustomData(GetHomeV2Bean data, boolean isCache) {
                if (data == null) {
                    return null;
                }
                ArrayList<HomeBaseEntity> homeBaseEntities = HomeFragmentController.buildHomeEntities(data, true);
                // Caching the built list by type lets a later initView show rows without waiting
                // for the network.
                HomeFragmentController.homeEntityCache.put(type, homeBaseEntities);
                return homeBaseEntities;
            }
        });
    }

    @Override
    public void initListener() {
        mLoadDataVi.setOnClickListener(null);
        findViewById(R.id.iv_left).setOnClickListener(btnClickListener());

        // Re-attaches the listener saved by setOnRefreshListener. It is null unless initView has
        // already set it.
        swipeToLoadLayout.setOnRefreshListener(onRefreshListener);

        if (null != mOnScrollListener) {
            mContentRv.addOnScrollListener(mOnScrollListener);
        }

        mRefershHeadView.setmOffsetCallback(new HRefreshHeaderView.OffsetCallback() {
            @Override
            public void onReset() {
            }

            @Override
            public void onPrepare() {
            }
        });

    }


    @Override
    public void initView() {
        mLoadDataVi = findViewById(R.id.ll_load_data);
        mProgress = findViewById(R.id.ll_progress);
        mNoData = findViewById(R.id.ll_no_data);
        mErrorRefresh = findViewById(R.id.iv_error_refresh);
        mRefershHeadView = (HRefreshHeaderView) findViewById(R.id.swipe_refresh_header);
        this.swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mContentRv = (MyRecyclerView) findViewById(R.id.swipe_target);
        mContentRv.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Touches return true (consumed) while mIsRefreshing is set. This keeps the user from
        // scrolling or tapping rows while the list and its notifications are out of step.
        mContentRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isRefreshing(HomeVipActivity.this)) {
                    return true;
                }
                return false;
            }
        });
        // The adapter may already exist if setHomeBaseEntities ran before this.
        if (null == homeModularAdapter) {
            homeModularAdapter = new HomeModularAdapter(this);
        }
        homeModularAdapter.setBannerRoll(true);
        // The row is located by identity. If it is not found, nothing is removed or
        // re-notified.
        homeModularAdapter.setRankAdListener(new ModularRankAdViewHolder.RankAdListener() {
            @Override
            public void onAdUnavailable(HomeBaseEntity entity) {
                // 移除该条目并刷新其后的条目
                synchronized (objectSyn) {
                    // The flag is raised and scrolling stopped before the list shrinks. The block
                    // holds objectSyn, the same lock the task posted by specialUpdate takes, so
                    // the removal and those notifications do not interleave.
                    mIsRefreshing = true;
                    getContentRv(HomeVipActivity.this).stopScroll();
                    // The index is needed for the partial notifications. If the entity is found at
                    // index i, specialUpdate clears the flag later. Otherwise the flag is cleared
                    // here at once.
                    int position = -1;
                    for (int i = 0; i < getHomeModularAdapter(HomeVipActivity.this).getList().size(); i++) {
                        if (getHomeModularAdapter(HomeVipActivity.this).getList().get(i) == entity) {
                            position = i;
                            break;
                        }
                    }
                    getHomeModularAdapter(HomeVipActivity.this).getList().remove(entity);
                    if (position != -1) {
                        specialUpdate(position);
                    } else {
                        mIsRefreshing = false;
                    }
                }
            }
        });
        // Starts in the loading state: overlay and progress are visible and no-data is hidden.
        // setHomeBaseEntities hides the overlay once rows arrive.
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        if (isNoData) {
            noData();
            isNoData = false;
        }
        mContentRv.setAdapter(homeModularAdapter);
        ArrayList<HomeBaseEntity> homeBaseEntitiesTemp;
        homeBaseEntitiesTemp = HomeFragmentController.homeEntityCache.get(type);
        String getHomeV2 = null;
        // The in-memory entities are shown only when the disk cache text for the same key is also
        // non-empty. Otherwise a request is made with the disk cache allowed.
        if (!StringUtils.isEmptyList(homeBaseEntitiesTemp)) {
            getHomeV2 = SaveCacheController.readCacheText("new_getHomeV2_" + type);
            if (!StringUtils.isEmpty(getHomeV2)) {
                GetHomeV2Bean getHomeV2Bean = FastJsonTools.parseObject(getHomeV2, GetHomeV2Bean.class);
                setHomeBaseEntities(homeBaseEntitiesTemp);
            } else {
                initGetHome(type, false);
            }
        } else {
            initGetHome(type, false);
        }

        // Pull to refresh always requests with isUpData true, which bypasses the disk cache.
        setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                initGetHome(getType(HomeVipActivity.this), true);
            }
        });
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_title_bg_vip));
    }

    public static HomeModularAdapter getHomeModularAdapter(HomeVipActivity homeVipActivity) {
        return homeVipActivity.homeModularAdapter;
    }

    public static MyRecyclerView getContentRv(HomeVipActivity homeVipActivity) {
        return homeVipActivity.mContentRv;
    }

    public boolean isOver() {
        return isOver;
    }

    /**
     * Shows the no-data panel. Its retry button hides the panel, shows progress and requests again
     * with the disk cache allowed. Each call replaces the previous click listener.
     */
    public void noData() {
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);

        mErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNoData(HomeVipActivity.this).setVisibility(View.GONE);
                getProgress(HomeVipActivity.this).setVisibility(View.VISIBLE);
                initGetHome(getType(HomeVipActivity.this), false);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-roll is stopped while the screen is paused and turned back on in onResume.
        setBannerRoll(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the login and VIP state from UserInfoController each time the screen comes
        // back, so the VIP login rows match the current user.
        refreshLoginType();
        setBannerRoll(true);
    }

    public void setBannerRoll(boolean isBannerRoll) {
        if (null != homeModularAdapter) {
            homeModularAdapter.setBannerRoll(isBannerRoll);
        }
    }

    // 列表到顶时才允许下拉刷新
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(-1) is true when content lies above the visible rows, meaning
            // the list is not at its top. It is checked only when the scroll state changes, not on
            // every scrolled pixel.
            boolean b = recyclerView.canScrollVertically(-1);
            Logger.logError("onScrollStateChanged b " + b);
            if (b) {
                getSwipeToLoadLayout(HomeVipActivity.this).setRefreshEnabled(false);
            } else {
                getSwipeToLoadLayout(HomeVipActivity.this).setRefreshEnabled(true);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

    };

    public void setEndRefreshing() {
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }


    /**
     * Replaces the adapter contents and hides the loading overlay. swapAdapter with true removes
     * and recycles the existing row views, so every row is bound again.
     */
    public void setHomeBaseEntities(ArrayList<HomeBaseEntity> homeBaseEntities) {
        if (null == homeModularAdapter) {
            homeModularAdapter = new HomeModularAdapter(HomeVipActivity.this);
        }
        if (null != mLoadDataVi) {
            mLoadDataVi.setVisibility(View.GONE);
        }
        homeModularAdapter.clear();
        homeModularAdapter.append(homeBaseEntities);

        if (null != mContentRv) {
            mContentRv.swapAdapter(homeModularAdapter, true);
        }
        // Must be stored before refreshLoginType, which reads this field to find and reset VIP
        // login rows.
        mHomeBaseEntities = homeBaseEntities;
        refreshLoginType();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setOnRefreshListener(onRefreshListener);
        }
    }

    public void setOver(boolean over) {
        isOver = over;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public static void callSpecialUpdate(HomeVipActivity homeVipActivity, int position) {
        homeVipActivity.specialUpdate(position);
    }

    /**
     * A Handler on the calling thread's looper posts the work, so the notifications run after the
     * current callback returns. Example: row 2 is removed and getItemCount then returns 4.
     * notifyItemRemoved(2) runs, then notifyItemChanged for 2 and 3, so rows bound by position
     * refresh. An Exception thrown by a notify is caught, and mIsRefreshing is still cleared after
     * the try.
     */
    private void specialUpdate(final int position) {
        Handler mHandler = new Handler();
        final int itemPosition = position;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //同步代码段
                synchronized (objectSyn) {
                    try {
                        getHomeModularAdapter(HomeVipActivity.this).notifyItemRemoved(itemPosition);
                        for (int i = itemPosition; i < getHomeModularAdapter(HomeVipActivity.this).getItemCount(); i++) {
                            getHomeModularAdapter(HomeVipActivity.this).notifyItemChanged(i);
                        }
                    } catch (Exception e) {
                    }
                    setIsRefreshing(HomeVipActivity.this, false);
                }
            }
        });
    }

    public static boolean isRefreshing(HomeVipActivity homeVipActivity) {

        return homeVipActivity.mIsRefreshing;
    }

    public static void setIsRefreshing(HomeVipActivity homeVipActivity, boolean isRefreshing) {

        homeVipActivity.mIsRefreshing = isRefreshing;
    }

    public static View getNoData(HomeVipActivity homeVipActivity) {
        return homeVipActivity.mNoData;
    }

    public static View getProgress(HomeVipActivity homeVipActivity) {
        return homeVipActivity.mProgress;
    }

    public static Object getObjectSyn(HomeVipActivity homeVipActivity) {
        return homeVipActivity.objectSyn;
    }

    public static SwipeToLoadLayout getSwipeToLoadLayout(HomeVipActivity homeVipActivity) {
        return homeVipActivity.swipeToLoadLayout;
    }

    public static int getType(HomeVipActivity homeVipActivity) {
        return homeVipActivity.type;
    }

    /**
     * 根据是否VIP调整下拉布局的上边距
     */
    private void vipTop(boolean isVip) {
        if (swipeToLoadLayout == null || swipeToLoadLayout.getLayoutParams() == null) {
            return;
        }
        // The cast requires the parent layout to use RelativeLayout parameters. A VIP gets the
        // space_44 dimension as top margin and everyone else gets 0.
        RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) swipeToLoadLayout.getLayoutParams();
        marginLayoutParams
                .setMargins(0, isVip ? (int) (ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_44)) : 0, 0, 0);
        swipeToLoadLayout.setLayoutParams(marginLayoutParams);
    }
}
