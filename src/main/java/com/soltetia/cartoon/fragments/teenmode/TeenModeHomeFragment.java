/*
 * Shows the teen-mode home feed as a vertical list of modules built by HomeModularAdapter.
 * onViewCreated runs initView first and initListeners second. initView fills the list from the
 * in-memory entities, with sections re-read from the disk cache, or else starts a request through
 * initGetHome; initListeners wires pull-to-refresh and scrolling. Every load that reaches the list
 * goes through setHomeBaseEntities, which resets the list and scroll state and then lets
 * refreshLoginType drop VIP-login modules for active VIP users. Scroll distance sets the alpha of
 * the toolbar and its background, and when scrolling stops, the nearest titled item is matched to
 * a section and its 1-based index is logged. The static IS_VIP_REFRESH flag and the objectSyn lock
 * with mIsRefreshing coordinate these list rewrites.
 */
package com.soltetia.cartoon.fragments.teenmode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.teenmode.TeenModeIntroduceActivity;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.common.third.FireBaseEventUtil;
import com.soltetia.cartoon.common.utils.Logger;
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
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.util.FastJsonTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫画首页
 */
public class TeenModeHomeFragment extends BaseFragment {

    /**
     * mLoadDataVi is the overlay that holds the progress spinner and the empty/error panel; it is
     * hidden once a list is shown.
     */
    private View mLoadDataVi, mProgress, mNoData, mErrorRefresh,viewBg;

    private HRefreshHeaderView      mRefershHeadView;
    private SwipeToLoadLayout       swipeToLoadLayout;
    private RelativeLayout          mToolbar;
    private MyRecyclerView mContentRv;

    private HomeModularAdapter homeModularAdapter;
    private boolean            isOver     = false;//是否加载完最后一页
    private boolean            isNoData   = false;
    /**
     * Key for both the in-memory entity cache and the disk cache file name; this default stays in
     * use unless setType is called before loading.
     */
    private int                type       = -1234321;
    private int                position;
    /**
     * Lock shared by the ad-removal callback and the posted notification in specialUpdate, so the
     * list change and mIsRefreshing are updated together.
     */
    private Object             objectSyn  = new Object();
    /**
     * True from an ad item's removal until its deferred notifications have run; while it is set,
     * touches on the list are swallowed.
     */
    private boolean            mIsRefreshing;
    /**
     * Gates onCustomData: only the first non-null result of a load is shown, and pull-to-refresh
     * sets it back to true.
     */
    private boolean            isFirst = true;
    //滚动调用的
    private int          mType        = 0;
    private OnRefreshListener onRefreshListener;
    /**
     * Last full entity list passed to setHomeBaseEntities; refreshLoginType rebuilds the adapter
     * from it.
     */
    private ArrayList<HomeBaseEntity> mHomeBaseEntities;
    /**
     * Sections of the last parsed response, used by traverse(String) to map a visible title to its
     * section index.
     */
    private ArrayList<GetHomeV2Bean.Sections> mSections;


    public TeenModeHomeFragment() {

    }

    public static TeenModeHomeFragment newInstance() {
        return new TeenModeHomeFragment();
    }

    //防止VIP没刷新的情况。
    public static boolean IS_VIP_REFRESH;

    /**
     * 页面重启的时候会刷新页面
     */
    private void refreshLoginType() {
        // Does nothing unless the current list holds a VIP-login module. When IS_VIP_REFRESH is
        // set, the adapter is reloaded from mHomeBaseEntities. Then, for a logged-in user (id not
        // -1) whose VIP info has isVip 1 and a vipStatus other than 1, each VIP-login module is
        // dropped. The flag is then cleared so later calls skip the rebuild. The top margin is
        // applied whenever a VIP-login module exists.
        if (!StringUtils.isListEmpty(mHomeBaseEntities)) {
            boolean isHasLogin = false;
            for (HomeBaseEntity entity : mHomeBaseEntities) {
                if (entity.getItemType() == HomeModularAdapter.ITEM_TYPE.TYPE_VIP_LOGIN) {
                    isHasLogin = true;
                    break;
                }
            }
            if (!isHasLogin) {
                return;
            }
            if (IS_VIP_REFRESH) {
                if (homeModularAdapter != null) {
                    if (!StringUtils.isListEmpty(mHomeBaseEntities)) {
                        homeModularAdapter.clear();
                        homeModularAdapter.append(mHomeBaseEntities);
                    }
                    //VIP的刷新策略
                    if (UserInfoController.getLoggedInUserId() != -1 && UserInfoController.getVip() != null && UserInfoController.getVip().getIsVip() == 1 && UserInfoController.getVip().getVipStatus() != 1) {
                        if (!StringUtils.isListEmpty(homeModularAdapter.getList())) {
                            // Matches are gathered first and removed in a second loop, because
                            // removing from the list while the for-each iterates over it would
                            // throw ConcurrentModificationException.
                            ArrayList<HomeBaseEntity> homeBaseEntities = new ArrayList<>();
                            for (HomeBaseEntity item : homeModularAdapter.getList()) {
                                if (item.getItemType() == HomeModularAdapter.ITEM_TYPE.TYPE_VIP_LOGIN) {
                                    homeBaseEntities.add(item);
                                }
                            }
                            for (HomeBaseEntity item : homeBaseEntities) {
                                homeModularAdapter.getList().remove(item);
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

    /**
     * Sets the swipe layout's top margin to the space_44 dimension when isSetToolbar is true and
     * to 0 otherwise, with the other margins at 0; it returns early if the layout or its params
     * are not there yet.
     */
    private void vipTop(boolean isSetToolbar) {
        if(swipeToLoadLayout == null || swipeToLoadLayout.getLayoutParams() == null ){
            return;
        }
       RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams) swipeToLoadLayout.getLayoutParams();
       int top = 0;
       if(isSetToolbar){
           top = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_44);
       }
       layoutParams.setMargins(0,top,0,0);
       swipeToLoadLayout.setLayoutParams(layoutParams);

    }

    //透明度
    private void setSystemBarAlpha(float alpha) {
        // Only the upper bound is clamped, so alpha grows toward full opacity as the list scrolls
        // down; for example, 128 px gives about 0.5, and 255 px or more gives 1.
        if (alpha >= 1) alpha = 1;
        viewBg.setAlpha(alpha);
        mToolbar.setAlpha(alpha);
    }
    @Override
    public int getLayoutId() {
        return R.layout.frg_teen_mode_home;

    }

    @Override
    public void init() {

    }

    @Override
    public void initView(View view) {
        // Forces the next refreshLoginType call to rebuild the adapter from mHomeBaseEntities,
        // which can still hold the list from an earlier view of this fragment.
        IS_VIP_REFRESH = true;
        mLoadDataVi = view.findViewById(R.id.ll_load_data);
        mProgress = view.findViewById(R.id.ll_progress);
        mNoData = view.findViewById(R.id.ll_no_data);
        mErrorRefresh = view.findViewById(R.id.iv_error_refresh);
        viewBg = view.findViewById(R.id.view_bg);

        mToolbar = view.findViewById(R.id.toolbar);
        // The toolbar is given the status bar's height, so it covers only that strip at the top.
        ViewGroup.LayoutParams linearParams = mToolbar.getLayoutParams();
        linearParams.height = ScreenUtils.getStatusBarHeight(getActivity());
        mToolbar.setLayoutParams(linearParams);

        mRefershHeadView = view.findViewById(R.id.swipe_refresh_header);
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        mContentRv = view.findViewById(R.id.recycler_view);
        mContentRv.setLayoutManager(new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mContentRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming touches while an ad removal is pending keeps the user from scrolling
                // while the removal and change notifications are still queued.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
        // The adapter is a field kept across view recreation, so it is created only once: from the
        // activity when attached, and otherwise from the plain context.
        if (homeModularAdapter == null) {
            FragmentActivity act = getActivity();
            if (act == null) {
                Context context = getContext();
                if (context != null) {
                    homeModularAdapter = new HomeModularAdapter(context);
                }
            } else {
                homeModularAdapter = new HomeModularAdapter(act);
            }
        }
        homeModularAdapter.setBannerRoll(true);
        homeModularAdapter.setRankAdListener(new ModularRankAdViewHolder.RankAdListener() {
            @Override
            public void onAdUnavailable(HomeBaseEntity entity) {
                //删除这个信息
                synchronized (objectSyn) {
                    mIsRefreshing = true;
                    mContentRv.stopScroll();
                    // The index is found by reference equality before the removal, because
                    // specialUpdate needs the old position to notify the adapter.
                    int removeIndex = -1;
                    for (int i = 0; i < homeModularAdapter.getList().size(); i++) {
                        if (homeModularAdapter.getList().get(i) == entity) {
                            removeIndex = i;
                            break;
                        }
                    }
                    homeModularAdapter.getList().remove(entity);
                    // If the entity was not in the list, nothing changed, so the touch block is
                    // lifted right away instead of waiting for a posted update.
                    if (removeIndex != -1) {
                        specialUpdate(removeIndex);
                    } else {
                        mIsRefreshing = false;
                    }
                }
            }
        });
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        // isNoData shows the empty panel once and is then cleared.
        if (isNoData) {
            noData();
            isNoData = false;
        }
        mContentRv.setAdapter(homeModularAdapter);
        //检查内存缓存是否存在，如果存在就使用内存缓存，不存在就去网络拉去数据
         ArrayList<HomeBaseEntity> dataList = HomeFragmentController.homeEntityCache.get(type);
        if (!StringUtils.isListEmpty(dataList)) {
            String json = SaveCacheController.readCacheText("teen_mode_getHomeV2_" + type);//读取缓存
            if (!StringUtils.isEmpty(json)) {
                mSections = FastJsonTools.parseObject(json, GetHomeV2Bean.class).getSections();
                setHomeBaseEntities(dataList);
            } else {
                initGetHome(type, false);
            }
        } else {
            initGetHome(type, false);
        }

        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting isFirst lets the refreshed result reach the list; without it,
                // onCustomData would drop the result after the first load.
                isFirst = true;
                initGetHome(type, true);
            }
        });
        view.findViewById(R.id.tv_exitTeenMode).setOnClickListener(v -> {
            //内存清除
            HomeFragmentController.homeEntityCache.clear();
            startActivity(new Intent(v.getContext(), TeenModeIntroduceActivity.class));
        });

    }

    @Override
    public void initListeners() {
        mLoadDataVi.setOnClickListener(null);
        // Re-applies the listener stored by setOnRefreshListener, which initView has already set.
        swipeToLoadLayout.setOnRefreshListener(onRefreshListener);
        if (mOnScrollListener != null) {
            mContentRv.addOnScrollListener(mOnScrollListener);
        }
        mRefershHeadView.setmOffsetCallback(new HRefreshHeaderView.OffsetCallback() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onReset() {
            }
        });
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public boolean isOver() {
        return isOver;
    }

    public void setOver(boolean over) {
        isOver = over;
    }

    public void noData() {
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        // The retry button hides the panel, shows the spinner and requests again without bypassing
        // the disk cache.
        mErrorRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mNoData.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
                initGetHome(type, false);
            }
        });
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the listener so initListeners can apply it, and applies it at once if the swipe
     * layout already exists.
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setOnRefreshListener(onRefreshListener);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the notifications run in a later pass
     * of that thread's message loop rather than inside the callback. notifyItemRemoved is followed
     * by notifyItemChanged for every item from index to the end, since those items moved up by
     * one. Exceptions are swallowed, and mIsRefreshing is cleared under the lock after the try
     * block.
     */
    private void specialUpdate(final int index) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (objectSyn) {
                    try {
                        homeModularAdapter.notifyItemRemoved(index);
                        for (int j = index; j < homeModularAdapter.getItemCount(); j++) {
                            homeModularAdapter.notifyItemChanged(j);
                        }
                    } catch (Exception e) {

                    }
                    mIsRefreshing = false;
                }
            }
        });
    }

    /**
     * 请求首页数据，isRefresh 为 true 时不读取本地缓存
     */
    public void initGetHome(int type,boolean isRefresh) {
        // The type parameter shadows the field, so the cache file and memory entries use the value
        // passed in.
        MHRApiClient.getTeenModeHome(new MHRCallbackListener<GetHomeV2Bean>() {
            @Override
            public void onAsyncPreOriginal(String data) {
                // The raw response text is saved under the per-type cache name, which is the file
                // that onAsyncPreRequest and initView read back.
                SaveCacheController.moveCacheFile(data, "teen_mode_getHomeV2_" + type);
            }

            @Override
            public GetHomeV2Bean onAsyncPreRequest() {
                // A refresh skips the cached copy; otherwise the parsed disk cache is handed back
                // if there is one, and null means no cached copy is used.
                if (isRefresh) {
                    return null;
                }
                String json = SaveCacheController.readCacheText("teen_mode_getHomeV2_" + type);//读取缓存
                if(!StringUtils.isEmpty(json)){
                  return   FastJsonTools.parseObject(json, GetHomeV2Bean.class);
                }
                return null;
            }

            @Override
            public Object onAsyncCustomData(GetHomeV2Bean data, boolean isFromCache) {
                if (data == null) {
                    return null;
                }
                // Converts the response into entities and stores them in the memory cache under
                // type, so a recreated view can skip the request.
                mSections = data.getSections();
                ArrayList<HomeBaseEntity> dataList = HomeFragmentController.buildHomeEntities(data, true);
                HomeFragmentController.homeEntityCache.put(type, dataList);
                return dataList;
            }


            @Override
            public void onCustomData(Object data, boolean isFromCache) {
                // Once a result has been shown, any later delivery is ignored until
                // pull-to-refresh resets isFirst.
                if (!isFirst){
                     return;
                 }
                // Null data means there is nothing to show: the empty panel appears only if the
                // adapter is empty, and the refresh spinner stops.
                if (data == null){
                    loadDataView();
                    setEndRefreshing();
                    return;
                }
                ArrayList<HomeBaseEntity> dataList = (ArrayList<HomeBaseEntity>) data;
                setEndRefreshing();
                setHomeBaseEntities(dataList);//通知UI
                isFirst = false;
            }

            @Override
            public void onCustomException(String result, String message) {
                loadDataView();
                setEndRefreshing();
            }

            @Override
            public void onFailure(HttpException error) {
                error.printStackTrace();
                loadDataView();
                setEndRefreshing();
            }

            @Override
            public void onOver() {
                setOver(true);
            }
        });
    }

    public void setEndRefreshing() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    private void loadDataView() {
        // Existing content is kept after a failed load; the retry panel is shown only when the
        // list is empty.
        if (homeModularAdapter == null || StringUtils.isListEmpty(homeModularAdapter.getList())) {
            mLoadDataVi.setVisibility(View.VISIBLE);
            noData();
        } else {
            mLoadDataVi.setVisibility(View.GONE);
        }
    }


    public void setHomeBaseEntities(ArrayList<HomeBaseEntity> dataList) {
        if(homeModularAdapter == null){
            FragmentActivity act = getActivity();
            if(act == null){
                Context context = getContext();
                if(context == null){
                    return;
                }
                homeModularAdapter = new HomeModularAdapter(context);
            }else {
                homeModularAdapter = new HomeModularAdapter(act);
            }
        }
        if (mLoadDataVi != null) {
            mLoadDataVi.setVisibility(View.GONE);
        }
        //主页之前是需要刷新的，所以要先清数据
        homeModularAdapter.clear();
        homeModularAdapter.append(dataList);
        // The scroll distance is reset together with the jump to the top, so the toolbar alpha is
        // computed from 0 again.
        mReDistance = 0;
        mContentRv.scrollToPosition(0);
        RecyclerView rvContent = mContentRv;
        if (rvContent != null) {
            // Swapping in the same adapter with removeAndRecycleExistingViews set to true discards
            // the old item views, so every row is bound afresh.
            rvContent.swapAdapter(homeModularAdapter, true);
        }
        // Raising the flag before refreshLoginType makes it rebuild from the new list and drop
        // VIP-login modules for active VIP users.
        IS_VIP_REFRESH = true;
        this.mHomeBaseEntities = dataList;
        refreshLoginType();
    }


    //各类型的滚动距离，用于计算标题栏透明度
    int mReDistance  = 0;
    int mManDistance = 0;
    int mWomanDistance = 0;


    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-scroll stops while the page is paused and resumes in onResume.
        setBannerRoll(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the page re-applies VIP filtering if IS_VIP_REFRESH has been set; because
        // the flag is static, other code can set it. It also resumes the banner and logs the
        // current position.
        refreshLoginType();
        setBannerRoll(true);
        traverse(mContentRv);
    }

    public void setBannerRoll(boolean isScrollSuccess) {//轮播图是否可以滚动
        if (homeModularAdapter != null) {
            homeModularAdapter.setBannerRoll(isScrollSuccess);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView(view);
        initListeners();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public String currentScreenName() {
        return "首页";
    }

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Pull-to-refresh is enabled only when the list cannot scroll further up, that is,
            // when it is at the top.
            if (recyclerView.canScrollVertically(-1)) {
                swipeToLoadLayout.setRefreshEnabled(false);
            } else {
                swipeToLoadLayout.setRefreshEnabled(true);
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                traverse(recyclerView);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // calculatePercent always receives mType, so the distance bucket stays the current
            // one.
            calculatePercent(mType, dy);
        }
    };


    /**
     * Adds dy to the distance of the given type (0, 1 or 2) and divides by 255, so alpha reaches 1
     * after 255 px of downward scroll, and scrolling back up subtracts. Any other type leaves
     * alpha at 0.
     */
    private void calculatePercent(int type, int dy) {
        float finAlpha = 0;
        mType = type;
        if (type == 0) {
            mReDistance +=dy;
            finAlpha= mReDistance*1.0f/255;
        } else if(type ==1){
            mManDistance +=dy;
            finAlpha= mManDistance*1.0f/255;
        }else if(type ==2){
            mWomanDistance +=dy;
            finAlpha= mWomanDistance*1.0f/255;
        }
        setSystemBarAlpha(finAlpha);
    }


    /**
     * 遍历recycler
     */
    private void traverse(RecyclerView recyclerView) {
        if (recyclerView == null){
            return;
        }
        // The layout manager is taken from mContentRv, not from the argument.
        RecyclerView.LayoutManager layoutManager = mContentRv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager rvLayoutManager = (LinearLayoutManager) layoutManager;
            int last = rvLayoutManager.findLastVisibleItemPosition();
            int first = rvLayoutManager.findFirstVisibleItemPosition();
            List<HomeBaseEntity> dataList = this.homeModularAdapter.getList();
            Logger.logError("RecyclerView first " + first + " last " + last);
            // Walks back from the last visible position to the nearest titled item. For example,
            // if last is 5, items 5 and 4 have no title and item 3 has one, item 3's title is
            // sent. Nothing is logged when last is 0 or less, which includes an empty layout (-1).
            if (last > 0) {
                for (int i = last; i >= 0; i--) {
                    Logger.logError("RecyclerView i " + i);
                    HomeBaseEntity entity = dataList.get(i);
                    if (!StringUtils.isEmpty(entity.getTitle())) {
                        String title = entity.getTitle();
                        traverse(title);
                        break;
                    }
                }
            }
        }
    }

    private void traverse(String title) {
        Logger.logError("traverse title "+title);
        if (!StringUtils.isListEmpty(mSections)) {
            for (int i = 0; i < mSections.size(); i++) {
                GetHomeV2Bean.Sections item = mSections.get(i);
                if ( item == null || item.getMangaSection() == null || StringUtils.isEmpty(item.getMangaSection().getTitle())) {
                    continue;
                }
                // The first section whose manga-section title equals the given title wins, and its
                // index is logged 1-based, so the third section (i 2) is reported as "3".
                if (item.getMangaSection().getTitle().equals(title)) {
                    Logger.logError("RecyclerView pos "+i+" title "+title);
                    int position = i + 1;
                    FireBaseEventUtil.logScreenIndexPosition(StringUtils.intToString(position));
                    return;
                }
            }
        }

    }


}
