/*
 * Shows a scrolling home feed for one numeric feed type, filled either from an in-memory entity
 * cache or from a request to MHRApiClient.getHomeByType. A successful request ends in
 * setHomeBaseEntities, which refills the adapter, scrolls to the top and runs the VIP filter in
 * refreshLoginType. Any failure ends in loadDataView, and every result stops the pull-to-refresh
 * spinner. Scrolling fades in the title bar and, once the list settles, logs the position of the
 * section whose title is nearest the last visible row. The objectSyn lock and the mIsRefreshing
 * flag keep removing an ad row and notifying the adapter in step.
 */
package com.soltetia.cartoon.fragments.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.NewSearchActivity;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.common.dialog.HomeGuideDialog;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.third.FireBaseEventUtil;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.HRefreshHeaderView;
import com.soltetia.cartoon.common.view.MyRecyclerView;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.entity.HomeBaseEntity;
import com.soltetia.cartoon.fragments.home.viewholder.ModularRankAdViewHolder;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.util.FastJsonTools;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Android calls onViewCreated, which runs initView and then initListeners; initListeners uses the
 * views and the refresh listener that initView sets up, so that order must hold.
 */
public class HomeModularFragment extends BaseFragment {
    /**
     * Chooses which home feed is requested, and is the key for both the static entity cache and
     * the cache file name; it keeps its default of 0 unless setType is called before the view is
     * created.
     */
    private int type;
    private int position;
    /**
     * Holds the last list given to setHomeBaseEntities; refreshLoginType appends it to the adapter
     * again, so it is the unfiltered source from which VIP-login rows are removed.
     */
    private ArrayList<HomeBaseEntity> mHomeBaseEntities;
    private View mLoadDataVi;
    private View mProgress;
    private View mNoData;
    private View mErrorRefresh;
    private RelativeLayout mTitleLayout;
    private RelativeLayout mToolbar;
    private RelativeLayout mRlSearch;
    private LinearLayout mMenusLabel;

    private HRefreshHeaderView mRefershHeadView;

    private SwipeToLoadLayout swipeToLoadLayout;
    private MyRecyclerView mContentRv;
    private OnRefreshListener onRefreshListener;
    private int orientation;
    private HomeModularAdapter homeModularAdapter;
    /**
     * Set by the request's onOver callback through setOver(true); nothing in this class sets it
     * back to false.
     */
    private boolean isOver = false;
    private boolean isNoData = false;
    /**
     * Only the ad-removal path sets this; pull-to-refresh does not touch it. While it is true, the
     * list's touch listener consumes every event.
     */
    private boolean mIsRefreshing;
    /**
     * Static, so it is shared by all instances. It is set whenever a view is built or new entities
     * arrive, and cleared after refreshLoginType has rebuilt the adapter once, so later resumes
     * skip that rebuild.
     */
    public static boolean IS_VIP_REFRESH;
    /**
     * Sections of the most recent response; traverse(String) matches row titles against them to
     * find the index it logs.
     */
    private ArrayList<GetHomeV2Bean.Sections> mSections;
    /**
     * Lock held both when an ad row is removed from the adapter list and when the posted
     * notification runs, so the two never overlap.
     */
    private final Object objectSyn = new Object();

    /**
     * 创建一个Fragment实例
     */
    public static HomeModularFragment newInstance() {
        return new HomeModularFragment();
    }

    @Override
    public String currentScreenName() {
        return "首页";
    }

    public int getPosition() {
        return position;
    }

    /**
     * With isUpData true, onAsyncPreRequest returns null and no cached response is read, so only
     * network data is used; with false, the cached JSON for this type is parsed first. Results
     * come back through the callback methods below.
     */
    public void initGetHome(final int type, final boolean isUpData) {
        MHRApiClient.getHomeByType(type, new MHRCallbackListener<GetHomeV2Bean>() {
            @Override
            public void onCustomData(Object data, boolean cache) {
                // When no list was built, loadDataView keeps any rows already shown and switches
                // to the no-data view only if the adapter is empty.
                if (data == null) {
                    loadDataView();
                    setEndRefreshing();
                    return;
                }
                // The cast matches the ArrayList that onAsyncCustomData below returns.
                ArrayList<HomeBaseEntity> list = (ArrayList<HomeBaseEntity>) data;
                setEndRefreshing();
                setHomeBaseEntities(list);
            }

            @Override
            public void onCustomException(String code, String msg) {
                loadDataView();
                setEndRefreshing();
            }

            @Override
            public void onFailure(HttpException e) {
                e.printStackTrace();
                loadDataView();
                setEndRefreshing();
            }

            @Override
            public void onOver() {
                setOver(true);
            }

            @Override
            public GetHomeV2Bean onAsyncPreRequest() {
                if (isUpData) {
                    return null;
                }
                // The file key is "new_getHomeV2_" plus the type, so type 2 reads
                // "new_getHomeV2_2". It is the same key that onAsyncPreOriginal writes and
                // initView reads. Missing or empty text yields null.
                String content = SaveCacheController.readCacheText("new_getHomeV2_" + type);
                return StringUtils.isEmpty(content) ? null : FastJsonTools.parseObject(content, GetHomeV2Bean.class);
            }

            @Override
            public void onAsyncPreOriginal(String json) {
                // Keeps the raw response JSON under the same key, so a later initView or
                // non-refresh request can parse it.
                SaveCacheController.moveCacheFile(json, "new_getHomeV2_" + type);
            }

            @Override
            public Object onAsyncCustomData(GetHomeV2Bean block, boolean cache) {
                if (block == null) {
                    return null;
                }
                // Does something only for type 0 with cached data; it rebuilds the menu labels and
                // may show the guide dialog.
                showFirstNovelTip(block, cache, type);
                mSections = block.getSections();
                // useAdData starts false and is set to true after every build, so only a first
                // build from non-cached data passes false. For example, the sequence network then
                // network gives false then true, and cache then network gives true then true.
                if (cache) {
                    useAdData = true;
                }
                ArrayList<HomeBaseEntity> list = HomeFragmentController.buildHomeEntities(block, useAdData);
                useAdData = true;
                // Stored in a static map keyed by type, so a later initView can show this list
                // without a request, as long as the cached JSON also exists.
                HomeFragmentController.homeEntityCache.put(type, list);
                return list;
            }
        });
    }

    @Override
    public void initListeners() {

        // On Android, passing null still makes the view clickable, so taps on the loading overlay
        // are consumed without any action.
        mLoadDataVi.setOnClickListener(null);

        // At this point onRefreshListener is the one stored at the end of initView, which is why
        // initView has to run first.
        swipeToLoadLayout.setOnRefreshListener(onRefreshListener);
        if (mOnScrollListener != null) {
            mContentRv.addOnScrollListener(mOnScrollListener);
        }
        mRlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    Intent intent = new Intent(activity, NewSearchActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
        mRefershHeadView.setmOffsetCallback(new HRefreshHeaderView.OffsetCallback() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onReset() {

            }
        });

    }

    @Override
    public void init() {

    }


    @Override
    public void initView(View root) {

        // Forces the next refreshLoginType to rebuild the adapter and apply the VIP filter for
        // this newly created view.
        IS_VIP_REFRESH = true;

        mLoadDataVi = root.findViewById(R.id.ll_load_data);
        mProgress = root.findViewById(R.id.ll_progress);
        mNoData = root.findViewById(R.id.ll_no_data);
        mErrorRefresh = root.findViewById(R.id.iv_error_refresh);

        mTitleLayout = root.findViewById(R.id.rl_title_layout);
        mToolbar = root.findViewById(R.id.toolbar);
        // Makes the toolbar exactly as tall as the status bar, so it acts as a status-bar spacer
        // whose background setSystemBarAlpha tints along with the title layout.
        ViewGroup.LayoutParams layoutParams = mToolbar.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(getActivity());
        mToolbar.setLayoutParams(layoutParams);
        mRlSearch = root.findViewById(R.id.rl_search);
        mMenusLabel = root.findViewById(R.id.ll_menus);


        mRefershHeadView = root.findViewById(R.id.swipe_refresh_header);
        swipeToLoadLayout = root.findViewById(R.id.swipeToLoadLayout);
        mContentRv = root.findViewById(R.id.recycler_view);
        mContentRv.setLayoutManager(new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // 刷新过程中拦截列表的触摸事件
        mContentRv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
        // The adapter is a field, so it survives view recreation. The activity is preferred as its
        // context, and the plain context is the fallback.
        if (homeModularAdapter == null) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Context context = getContext();
                if (context != null) {
                    homeModularAdapter = new HomeModularAdapter(context);
                }
            } else {
                homeModularAdapter = new HomeModularAdapter(activity);
            }
        }
        homeModularAdapter.setBannerRoll(true);
        homeModularAdapter.setRankAdListener(new ModularRankAdViewHolder.RankAdListener() {
            @Override
            public void onAdUnavailable(HomeBaseEntity entity) {
                // The item is found by identity (==), not equals, so only this exact entity's
                // index is used. Scrolling stops and touches are swallowed until specialUpdate
                // runs, so the list does not act on the removed item before the adapter is told.
                // If the entity is not found, nothing is removed or re-notified.
                synchronized (objectSyn) {
                    mIsRefreshing = true;
                    mContentRv.stopScroll();
                    int position = -1;
                    for (int i = 0; i < homeModularAdapter.getList().size(); i++) {
                        if (homeModularAdapter.getList().get(i) == entity) {
                            position = i;
                            break;
                        }
                    }
                    homeModularAdapter.getList().remove(entity);
                    if (position != -1) {
                        specialUpdate(position);
                    } else {
                        mIsRefreshing = false;
                    }
                }
            }
        });

        // The overlay shows the progress spinner until setHomeBaseEntities hides it, or until
        // loadDataView switches it to the no-data state.
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        if (isNoData) {
            noData();
            isNoData = false;
        }
        mContentRv.setAdapter(homeModularAdapter);

        // Cached entities are reused only when both the in-memory list and the cached JSON exist.
        // The JSON is still needed for mSections and the menu labels; otherwise a normal request
        // that may read the cache is made.
        ArrayList<HomeBaseEntity> list = HomeFragmentController.homeEntityCache.get(type);
        if (!StringUtils.isEmpty(list)) {
            String content = SaveCacheController.readCacheText("new_getHomeV2_" + type);
            if (!StringUtils.isEmpty(content)) {
                GetHomeV2Bean homeV2Bean = FastJsonTools.parseObject(content, GetHomeV2Bean.class);
                mSections = homeV2Bean.getSections();
                // Passes true for isCache, so for type 0 the menu labels are rebuilt from the
                // cached response.
                showFirstNovelTip(homeV2Bean, true, type);
                setHomeBaseEntities(list);
            } else {
                initGetHome(type, false);
            }
        } else {
            initGetHome(type, false);
        }

        // Stores the listener and also installs it right away, because swipeToLoadLayout already
        // exists. Pull-to-refresh passes isUpData true, which skips the cache read.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                initGetHome(type, true);
            }
        });

    }


    public boolean isOver() {
        return this.isOver;
    }

    /**
     * Shows the overlay with the no-data panel. Its retry button brings back the spinner and
     * requests fresh data without reading the cache.
     */
    public void noData() {
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        mErrorRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mNoData.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
                initGetHome(type, true);
            }
        });

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // orientation starts at 0, which is Configuration.ORIENTATION_UNDEFINED, so the first call
        // with portrait (1) or landscape (2) always redraws the list; later calls redraw it only
        // on a real change.
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
            if (homeModularAdapter != null) {
                homeModularAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        setBannerRoll(false);
    }

    /**
     * Applies the VIP filter again (it rebuilds only while IS_VIP_REFRESH is set), restarts the
     * banner and logs the section currently on screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLoginType();
        setBannerRoll(true);
        traverse(mContentRv);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        initView(root);
        initListeners();
    }

    public void setBannerRoll(boolean isBannerRoll) {
        if (homeModularAdapter != null) {
            homeModularAdapter.setBannerRoll(isBannerRoll);
        }
    }

    public void setEndRefreshing() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * If no adapter exists yet, one is created; with neither an activity nor a context, it returns
     * without showing anything. mReDistance is reset together with scrollToPosition(0), so the
     * title bar starts transparent again. swapAdapter with true recycles the existing row views so
     * every row is rebound. refreshLoginType then rebuilds the adapter again from this same list,
     * because IS_VIP_REFRESH has just been set.
     */
    public void setHomeBaseEntities(ArrayList<HomeBaseEntity> homeBaseEntities) {
        if (homeModularAdapter == null) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                homeModularAdapter = new HomeModularAdapter(context);
            } else {
                homeModularAdapter = new HomeModularAdapter(activity);
            }

        }

        if (mLoadDataVi != null) {
            mLoadDataVi.setVisibility(View.GONE);
        }
        homeModularAdapter.clear();
        homeModularAdapter.append(homeBaseEntities);
        mReDistance = 0;
        mContentRv.scrollToPosition(0);
        if (mContentRv != null) {
            mContentRv.swapAdapter(homeModularAdapter, true);
        }
        IS_VIP_REFRESH = true;
        mHomeBaseEntities = homeBaseEntities;
        refreshLoginType();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setOnRefreshListener(onRefreshListener);
        }
    }

    public void setOver(boolean over) {
        isOver = over;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * See onAsyncCustomData: false only until the first list has been built.
     */
    private boolean useAdData = false;
    /**
     * calculatePercent is only ever handed mType itself, so this stays 0; only mReDistance
     * accumulates and the other two distances stay 0.
     */
    private int mType = 0;
    int mReDistance = 0;
    int mManDistance = 0;
    int mWomanDistance = 0;
    /**
     * Added to the list in initListeners. Scroll deltas drive the title-bar alpha, and idle states
     * drive section logging.
     */
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            calculatePercent(mType, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 未滑到顶部时禁用下拉刷新
            if (recyclerView.canScrollVertically(-1)) {
                swipeToLoadLayout.setRefreshEnabled(false);
            } else { // 已在顶部时允许下拉刷新
                swipeToLoadLayout.setRefreshEnabled(true);
            }
            // Logs only once scrolling settles, rather than on every frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                traverse(recyclerView);
            }
        }
    };

    /**
     * 加载数据
     */
    private void loadDataView() {
        // On failure, rows that are already shown stay visible; only an adapter that is missing or
        // empty switches to the no-data view.
        if (homeModularAdapter == null || StringUtils.isEmpty(homeModularAdapter.getList())) {
            mLoadDataVi.setVisibility(View.VISIBLE);
            noData();
        } else {
            mLoadDataVi.setVisibility(View.GONE);
        }
    }

    /**
     * Does something only when the source list contains a TYPE_VIP_LOGIN row. While IS_VIP_REFRESH
     * is set, it rebuilds the adapter from mHomeBaseEntities. For a logged-in user (id not -1)
     * whose VIP info has isVip 1 and vipStatus other than 1, it drops every VIP-login row, then
     * clears the flag. The top margin from vipTop is applied whenever such a row exists in the
     * source, even if it was filtered out.
     */
    private void refreshLoginType() {
        if (!StringUtils.isEmpty(mHomeBaseEntities)) {
            boolean isVipType = false;
            for (HomeBaseEntity entity : mHomeBaseEntities) {
                if (entity.getItemType() == HomeModularAdapter.ITEM_TYPE.TYPE_VIP_LOGIN) {
                    isVipType = true;
                    break;
                }
            }
            if (isVipType) {
                if (IS_VIP_REFRESH) {
                    if (homeModularAdapter != null) {
                        if (!StringUtils.isEmpty(mHomeBaseEntities)) {
                            homeModularAdapter.clear();
                            homeModularAdapter.append(mHomeBaseEntities);
                        }
                        if (UserInfoController.getLoggedInUserId() != -1 && UserInfoController.getVip() != null &&
                                UserInfoController.getVip().getIsVip() == 1 &&
                                UserInfoController.getVip().getVipStatus() != 1) {
                            if (!StringUtils.isEmpty(homeModularAdapter.getList())) {
                                // The matching rows are gathered first and removed afterwards,
                                // because removing from the list inside the for-each loop would
                                // throw ConcurrentModificationException.
                                ArrayList<HomeBaseEntity> viplist = new ArrayList<>();
                                for (HomeBaseEntity entity : homeModularAdapter.getList()) {
                                    if (entity.getItemType() == HomeModularAdapter.ITEM_TYPE.TYPE_VIP_LOGIN) {
                                        viplist.add(entity);
                                    }
                                }
                                for (HomeBaseEntity entity : viplist) {
                                    homeModularAdapter.getList().remove(entity);
                                }
                            }
                        }
                        homeModularAdapter.notifyDataSetChanged();
                    }
                    IS_VIP_REFRESH = false;
                }
                vipTop(true);
            }
        }
    }

    /**
     * 根据透明度设置标题栏和状态栏的背景色
     */
    private void setSystemBarAlpha(int alpha) {
        // Color.argb takes channels from 0 to 255, so any larger accumulated scroll is capped at
        // fully opaque.
        if (alpha >= 255) {
            alpha = 255;
        }
        // Dark mode is assumed when the setting is absent, and it picks the dark tint; otherwise
        // the purple tint is used.
        if (SaveSharedPerencesController.readBooleanOrDefault("is_open_dark_mode_config", true)) {
            mTitleLayout.setBackgroundColor(Color.argb(alpha, 31, 29, 34));
            mToolbar.setBackgroundColor(Color.argb(alpha, 31, 29, 34));
        } else {
            mTitleLayout.setBackgroundColor(Color.argb(alpha, 136, 79, 255));
            mToolbar.setBackgroundColor(Color.argb(alpha, 136, 79, 255));
        }
    }

    /**
     * get first novel tip
     */
    public void showFirstNovelTip(GetHomeV2Bean data, boolean isCache, int type) {
        if (type == 0 && isCache) {
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    showHomeGuide(getContext(), data);
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_home_modular;
    }

    /**
     * Inflates one menu label. Without an icon URL, the icon is chosen from skipType: for example
     * 5 gives the classify icon, and unlisted types keep h_icon_head_new. With a URL, dark mode
     * uses the black icon URL. Only a non-zero skipType makes the label clickable; a route URL is
     * preferred over HomeSkipUtil. The 15dp left padding spaces the labels apart.
     */
    private void addLabel(final GetHomeV2Bean.Menu menu) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_menu_label, null);
        ImageView mIvIcon = view.findViewById(R.id.iv_icon);
        TextView mTvContent = view.findViewById(R.id.tv_content);
        if (StringUtils.isEmpty(menu.getIcon())) {
            int resourceId = R.mipmap.h_icon_head_new;
            switch (menu.getSkipType()) {
                case 4:
                    resourceId = R.mipmap.h_icon_head_update;
                    break;
                case 5:
                    resourceId = R.mipmap.h_icon_head_classify;
                    break;
                case 7:
                    resourceId = R.mipmap.h_icon_head_hot;
                    break;
                case 10:
                    resourceId = R.mipmap.h_icon_head_book;
                    break;
                case 11:
                    resourceId = R.mipmap.h_icon_head_game;
                    break;

            }
            mIvIcon.setImageResource(resourceId);
        } else {
            String url;
            if (SaveSharedPerencesController.readBooleanOrDefault("is_open_dark_mode_config", true)) {
                url = menu.getBlackIcon();
            } else {
                url = menu.getIcon();
            }
            ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toText(url), mIvIcon, DisplayImageOptionsFactory.defaultFadeOptions());
        }
        mTvContent.setText(StringUtils.toText(menu.getTitle()));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int space = ScreenUtils.dp2px(15.0f);
        if (menu.getSkipType() != 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(menu.getRouteUrl())) {
                        RouterUtil.openRoute(getActivity(), menu.getRouteUrl(), menu.getRouteParams());
                    } else {
                        HomeSkipUtil.openWebOrTarget(getActivity(), menu.getSkipType(), menu.getBrowserUrl(), menu.getTitle());
                    }
                }
            });
        }
        view.setPadding(space, 0, 0, 0);
        mMenusLabel.addView(view, layoutParams);
    }

    /**
     * The accumulated scroll is divided by 255 and multiplied by 255 again, so alpha roughly
     * equals the pixels scrolled from the top. For example, 100px gives about 100, and 300px is
     * capped to 255 by setSystemBarAlpha.
     */
    private void calculatePercent(int postion, int dy) {
        mType = postion;
        float percent = 0;
        if (mType == 0) {
            mReDistance += dy;
            percent = mReDistance * 1.0f / 255;
        } else if (mType == 1) {
            mManDistance += dy;
            percent = mManDistance * 1.0f / 255;
        } else if (mType == 2) {
            mWomanDistance += dy;
            percent = mWomanDistance * 1.0f / 255;
        }
        int alpha = (int) (percent * 255);
        setSystemBarAlpha(alpha);
    }

    /**
     * Rebuilds every menu label. Because the loop never breaks, index ends up as the last menu
     * with skipType 5. The static flag is cleared on the first call even when no such menu exists,
     * so the guide dialog is attempted at most once per process.
     */
    private void showHomeGuide(Context mContext, GetHomeV2Bean data) {
        if (mContext == null) {
            return;
        }
        mMenusLabel.removeAllViews();
        int index = -1;
        for (int i = 0; i < data.getMenus().size(); i++) {
            GetHomeV2Bean.Menu menu = data.getMenus().get(i);
            if (menu != null && menu.getSkipType() == 5) {
                index = i;
            }
            addLabel(menu);
        }
        if (ManhuarenApplication.isFirstUpDateNovel) {
            ManhuarenApplication.isFirstUpDateNovel = false;
            if (index != -1) {
                HomeGuideDialog homeGuideDialog = new HomeGuideDialog(mContext);
                homeGuideDialog.setGuideConfig(!StringUtils.isEmpty(data.getBanners()),
                        data.getMenus().size(), index);
                homeGuideDialog.show();
            }
        }
    }

    /**
     * new Handler() binds to the current thread's Looper, so the notification runs after the
     * current event. Every row after the removed one is also marked changed so it is rebound at
     * its new position. For example, removing row 3 of 10 notifies removal at 3 and then changes
     * at 3 through 8. mIsRefreshing is cleared after the try block whether or not notifying
     * throws, so touches always resume.
     */
    private void specialUpdate(final int position) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (objectSyn) {
                    try {
                        homeModularAdapter.notifyItemRemoved(position);
                        for (int i = position; i < homeModularAdapter.getItemCount(); i++) {
                            homeModularAdapter.notifyItemChanged(i);
                        }
                    } catch (Exception e) {
                    }
                    mIsRefreshing = false;
                }
            }
        });
    }

    /**
     * The argument is only checked for null; the layout manager always comes from mContentRv. For
     * example, with last at 7, rows 7 and 6 untitled and row 5 titled, row 5's title is reported.
     * When last is 0 or -1, nothing is logged.
     */
    private void traverse(RecyclerView mRecyclerView) {
        if (mRecyclerView != null) {
            RecyclerView.LayoutManager layoutManager = mContentRv.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                //获取屏幕中最后一个view的位置
                int last = linearLayoutManager.findLastVisibleItemPosition();
                //获取屏幕中第一个view的位置
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                List<HomeBaseEntity> list = homeModularAdapter.getList();
                Logger.logError("RecyclerView first " + first + " last " + last);
                if (last > 0) {
                    //从最后一个可见位置往前查找带标题的项
                    for (int i = last; i >= 0; i--) {
                        Logger.logError("RecyclerView i " + i);
                        HomeBaseEntity entity = list.get(i);
                        if (!StringUtils.isEmpty(entity.getTitle())) {
                            traverse(entity.getTitle());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the first section whose manga-section title equals the given title and logs its
     * 1-based index; the third section is logged as "3". A title with no match logs nothing.
     */
    private void traverse(String title) {
        Logger.logError("traverse title " + title);
        if (!StringUtils.isEmpty(mSections)) {
            for (int i = 0; i < mSections.size(); i++) {
                GetHomeV2Bean.Sections sections = mSections.get(i);
                if (sections != null && sections.getMangaSection() != null
                        && !StringUtils.isEmpty(sections.getMangaSection().getTitle()) &&
                        (sections.getMangaSection().getTitle().equals(title))) {
                    Logger.logError("RecyclerView pos " + i + " title " + title);
                    FireBaseEventUtil.logScreenIndexPosition(StringUtils.toText(i + 1));
                    break;
                }
            }
        }
    }


    /**
     * Sets the swipe layout's top margin to space_44 when true and to 0 otherwise. The cast
     * requires the layout's parent params to be RelativeLayout params; the only caller here passes
     * true.
     */
    private void vipTop(boolean data) {
        if (swipeToLoadLayout != null && swipeToLoadLayout.getLayoutParams() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) swipeToLoadLayout.getLayoutParams();
            layoutParams.setMargins(0, data ? (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_44) : 0, 0, 0);
            swipeToLoadLayout.setLayoutParams(layoutParams);
        }
    }

}
