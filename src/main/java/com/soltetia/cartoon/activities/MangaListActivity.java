/*
 * Shows a four-tab manga browser (serializing, finished, hottest, newest), each tab a paged grid
 * fed by one search request per page. initView reads the intent extras and calls initManga, which
 * builds every page, its adapter and its footer and starts the first loads. initListener then
 * wires the back and retry buttons, the footer retries and lazy loading on page change. Every load
 * goes through search, which uses the page's FootView state to block repeated requests and caches
 * the first page. The next page's start counts only manga items (viewType 0), never inserted ads,
 * so paging offsets ignore ads.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.MangaAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.HomeMangaMoreBean;
import com.soltetia.cartoon.bean.HomeMangaMoreResultBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.ClassifyViewDescriptor;
import com.soltetia.cartoon.common.view.ClassifyViewNotHoldView;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.GridViewWithHeaderAndFooter;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.CategoryEntity;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.util.FastJsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MangaListActivity extends BaseActivity {
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ClassifyViewNotHoldView mMangaView;
    private View mRequestErrorView;
    private Button mAgainRequestBtn;

    /**
     * When non-empty, this string is sent unchanged as the search category and all four pages load
     * at once; when empty, the category is built from mangaListType and mangaListId instead.
     */
    private String screenManga;

    /**
     * Keyed by page index 0 to 3; init must create this map before initManga puts adapters into
     * it.
     */
    private HashMap<Integer, MangaAdapter> mangaAdapters;// 数据适配器
    /**
     * One footer per page, indexed like mangaAdapters; its loading and no-more states are what
     * search checks to skip a request.
     */
    private FootView[] mFootViews;
    /**
     * Running total of manga received per page, raised in onSuccess by the size of each non-empty
     * batch.
     */
    private int[] mListCount;

    // 分类查询
    private int mangaListType;// 漫画类型
    /**
     * Both values come from intent extras (default 0) and together form the single category sent
     * by initMangaList.
     */
    private int mangaListId;// 类型id


    /**
     * Inserts ad entries (viewType 1) into a fresh batch at the configured 1-based positions, and
     * only when positions, ads and batch are all non-empty.
     */
    private void adInsert(AdEntity commonAd, ArrayList<HomeMangaMoreResultEntity> mangas) {
        if (commonAd != null && commonAd.getAdIndexPosition() != null
                && commonAd.getAdIndexPosition().length > 0 && !StringUtils.isListEmpty(commonAd.getAds())
                && !StringUtils.isListEmpty(mangas)) {
            // Called before the ads are placed, so the ads and their positions are handled
            // together in the resulting order.
            DplusAdCountUtil.sortAdsByValue(commonAd.getAdIndexPosition(), commonAd.getAds());
            // 跳过列表中已插入的广告
            int repulseIndex = 0;
            // Ads already present in the batch use up the first ad slots, so the loop below starts
            // after them.
            for (HomeMangaMoreResultEntity entity : mangas) {
                if (entity.getViewType() == 1)
                    repulseIndex++;
            }

            // realIndex shifts each later position by the ads inserted before it. Example with
            // positions {3,6} and 10 manga: the first ad goes to index 2, realIndex becomes 1, and
            // the second goes to 5+1=6.
            int realIndex = repulseIndex;
            for (int i = repulseIndex; i < commonAd.getAdIndexPosition().length; i++) {
                // Positions with no matching ad in the list are skipped.
                if (commonAd.getAds().size() > i) {
                    AdEntity.Ad item = commonAd.getAds().get(i);
                    HomeMangaMoreResultEntity entity = new HomeMangaMoreResultEntity();
                    entity.setAd(item);
                    entity.setViewType(1);
                    int position = commonAd.getAdIndexPosition()[i] - 1;
                    // A position of 0 or less is clamped to the top of the list.
                    position = position < 0 ? 0 : position;
                    position = position + realIndex;
                    // An ad is never appended at or past the end of the batch, but realIndex still
                    // advances for it.
                    if (position < mangas.size()) {
                        mangas.add(position, entity);
                    }
                    realIndex++;
                }
            }
        }
    }

    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int vId = view.getId();
                // The back arrow closes the activity and records the click; the retry button
                // rebuilds all pages.
                if (vId == R.id.iv_left) {
                    finish();
                    ClickRecordUtil.trackMangaListBack(MangaListActivity.this);
                } else if (vId == R.id.btn_again_request) {
                    initManga();
                    // initManga creates new FootViews, so the footer retry callbacks have to be
                    // attached again.
                    initListener();
                }
            }
        };
    }

    private void initManga() {

        // 标题
        ClassifyViewDescriptor classifyViewDescriptor = mMangaView.getDescriptor();


        // The title order fixes the page index used everywhere: 0 serializing, 1 finished, 2
        // hottest, 3 newest.
        ArrayList<String> titleArrayList = new ArrayList<String>();
        ArrayList<View> views = new ArrayList<View>();


        titleArrayList.add("连载中");
        titleArrayList.add("已完结");
        titleArrayList.add("最热门");
        titleArrayList.add("最新发布");
        classifyViewDescriptor.setTitles(titleArrayList);

        // 数据
        mFootViews = new FootView[titleArrayList.size()];
        mListCount = new int[titleArrayList.size()];
        for (int i = 0; i < titleArrayList.size(); i++) {

            View classifyChildView = View.inflate(this, R.layout.ll_classify_item, null);
            GridViewWithHeaderAndFooter mangaGv = classifyChildView.findViewById(R.id.gv_classify);

            // 添加底部至数据
            mFootViews[i] = new FootView(this);
            mListCount[i] = 0;
            // The footer is added before setAdapter below.
            mangaGv.addFooterView(mFootViews[i]);

            // 数据列表
            MangaAdapter mangaAdapter;
            if (i == 0) {
                // 连载
                mangaAdapter = new MangaAdapter(this, true, true, "连载中");
            } else if (i == 1) {
                // 完结
                mangaAdapter = new MangaAdapter(this, false, false, "已完结");
            } else if (i == 2) {
                // 最热门
                mangaAdapter = new MangaAdapter(this, false, true, "最热门");
            } else {
                // 最新发布
                mangaAdapter = new MangaAdapter(this, false, true, "最新发布");
            }
            // 添加点击事件
            mangaGv.setOnItemClickListener(new MyOnClickListener(i));
            mangaAdapter.setOnBottomListener(new MyOnBottomListener(i));
            mangaGv.setOnScrollListener(new MyOnScrollListener(i));
            // The adapter is stored before the first load, so onSuccess can find it by page index.
            mangaAdapters.put(i, mangaAdapter);
            // 加载数据
            if (!StringUtils.isEmpty(screenManga)) {
                initScreenMangaList(i, 0, 10);
            } else {

                if (i == 0) {
                    // 默认请求第一种连载中的数据
                    initMangaList(i, 0, 10);
                }

            }
            mangaGv.setAdapter(mangaAdapter);
            views.add(classifyChildView);
        }
        classifyViewDescriptor.setViews(views);
        mMangaView.setDescriptor(classifyViewDescriptor);
        mMangaView.populate();

        // The error view reflects only connectivity at build time, after the requests above have
        // already been issued.
        if (!AppUtil.isNetworkConnected(this)) {
            mRequestErrorView.setVisibility(View.VISIBLE);
        } else {
            mRequestErrorView.setVisibility(View.GONE);
        }
    }

    private void initScreenMangaList(int classify, int start, int limit) {
        // screenManga is passed as the category verbatim, unlike initMangaList, which builds JSON.
        search(screenManga, classify, start, limit);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mangaAdapters = new HashMap<Integer, MangaAdapter>();
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());
        mAgainRequestBtn.setOnClickListener(getOnClickListener());
        // 加载刷新
        if (mFootViews != null && mFootViews.length > 0) {
            for (FootView footView : mFootViews) {
                footView.setFootClickCallback(new FootView.FootClickCallback() {
                    @Override
                    public void onRetry() {
                        if (mMangaView == null && mangaAdapters == null)
                            return;
                        // 得到选中页并加载
                        int curSelect = mMangaView.getCurSelect();
                        if (mangaAdapters.containsKey(curSelect) && mangaAdapters.get(curSelect) != null) {
                            int size = mangaAdapters.get(curSelect).getItems2().size();
                            // An empty page restarts from 0 with 10 items, the same as a first
                            // load.
                            if (size <= 0) {
                                if (!StringUtils.isEmpty(screenManga)) {
                                    initScreenMangaList(curSelect, 0, 10);
                                } else {
                                    initMangaList(curSelect, 0, 10);
                                }
                                return;
                            }
                            // 重试不再是从第一条开始获取，于是乎得另外算一个start
                            int start = 0;
                            // Only manga items count toward the offset. Example: 10 manga plus 2
                            // ads gives start 10, then 9 more are requested.
                            for (HomeMangaMoreResultEntity entity : mangaAdapters.get(curSelect).getItems2()) {
                                if (entity.getViewType() == 0) {
                                    start++;
                                }
                            }
                            if (!StringUtils.isEmpty(screenManga)) {
                                initScreenMangaList(curSelect, start, 9);
                            } else {
                                initMangaList(curSelect, start, 9);
                            }
                        }
                    }
                });
            }
        }
        // 页滑动事件
        mMangaView.setOnPageSelectedListener(new ClassifyViewNotHoldView.IOnPageSelectedListener() {
            @Override
            public void onPageSelected(int itemPosition) {
                if (mangaAdapters != null) {
                    MangaAdapter adapter = mangaAdapters.get(itemPosition);
                    // Loads a page lazily the first time it is shown empty; search's loading check
                    // stops a second request while the first one is still running.
                    if (adapter != null && adapter.getCount() <= 0) {
                        if (!StringUtils.isEmpty(screenManga)) {
                            initScreenMangaList(itemPosition, 0, 10);
                        } else {
                            initMangaList(itemPosition, 0, 10);
                        }
                    }
                }
            }
        });
    }

    public class MyOnClickListener implements AdapterView.OnItemClickListener {
        /**
         * Page index of the grid this listener belongs to, shadowed inside onItemClick by the
         * clicked item's position.
         */
        public int position = 0;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 点击漫画进入详情
            MangaAdapter adapter = mangaAdapters.get(this.position);
            if (adapter == null)
                return;
            HomeMangaMoreResultEntity info = adapter.getItem(position);
            // Only manga items open the detail screen; ad entries are ignored here.
            if (info != null && info.getViewType() == 0) {
                Intent intent = new Intent(MangaListActivity.this, DetailActivity.class);
                intent.putExtra("mangaId", info.getMangaId());
                startActivity(intent);
                ClickRecordUtil.trackMangaListList(MangaListActivity.this);
            }
        }
    }

    public class MyOnBottomListener implements AdapterBase.OnBottomListener {
        public int position;

        public MyOnBottomListener(int position) {
            this.position = position;
        }

        @Override
        public void onReached(int limit) {
            if (mangaAdapters == null)
                return;

            MangaAdapter adapter = mangaAdapters.get(this.position);
            if (adapter == null)
                return;
            int start = 0;
            for (HomeMangaMoreResultEntity entity : adapter.getItems2()) {
                if (entity.getViewType() == 0) {
                    start++;
                }
            }
            if (!StringUtils.isEmpty(screenManga)) {
                initScreenMangaList(this.position, start, 9);
            } else {
                initMangaList(this.position, start, 9);
            }

        }
    }

    /*
     * @param position 分类页下标
     * @param start 请求起始条目
     * @param limit 请求的条目数
     */
    public void initMangaList(int position, int start, int limit) {

        // Wraps type and id into a one-element JSON array of CategoryEntity, with the id as the
        // only subcategory, and sends it as the search category.
        CategoryEntity entity = new CategoryEntity();
        entity.setType(mangaListType);
        ArrayList<Integer> list = new ArrayList<>();
        list.add(mangaListId);
        entity.setSubcategory(list);
        ArrayList<CategoryEntity> categoryList = new ArrayList<>();
        categoryList.add(entity);
        search(FastJsonTools.toJson(categoryList), position, start, limit);

    }

    private void search(final String category, final int position, final int start, final int limit) {
        // Returns silently before initManga has built the footers.
        if (mFootViews == null || mFootViews[position] == null)
            return;
        // Once a page has returned an empty batch, no further requests are made for it until
        // initManga rebuilds the footers.
        if (mFootViews[position].isNoMore()) {
            // 没有更多数据
            return;
        }
        if (mFootViews[position].isLoading()) {
            // 请求加载中
            return;
        }

        // A first-page load hides the footer and relies on the circular progress instead; later
        // pages show the footer as the loading indicator.
        if (start <= 0) {
            mFootViews[position].setVisibility(View.GONE);
        } else {
            mFootViews[position].setVisibility(View.VISIBLE);
        }
        // Marking the page as loading before the call is what makes repeated bottom-reached or
        // page-select events return early above.
        mFootViews[position].setLoading();

        MHRApiClient.searchManga(category, position, start, limit, new MHRCallbackListener<HomeMangaMoreBean>() {

            @Override
            public void onPreExecute() {
                if (start <= 0) {
                    showCircularProgress();
                }
                super.onPreExecute();
            }

            @Override
            public HomeMangaMoreBean onAsyncPreRequest() {
                if (start <= 0) {
                    // The cache key combines category and page. Example: category "x" on page 2
                    // gives "mangaListActivity_x_2"; only first pages are read or written.
                    return (HomeMangaMoreBean) readCacheObject("mangaListActivity_" + category + "_" + position);
                }
                return null;
            }

            @Override
            public void onCustomException(String errorCode, String msg) {
                // Failures mark the footer failed, which lets its retry callback request again.
                if (mFootViews[position] != null)
                    mFootViews[position].setFailed();
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                if (mFootViews[position] != null)
                    mFootViews[position].setFailed();
                dismissCircularProgress();
            }

            @Override
            public void onAsyncPreSuccess(HomeMangaMoreBean response) {
                if (start <= 0) {
                    // 缓存第一页
                    saveCacheObject(response, "mangaListActivity_" + category + "_" + position);
                }
            }

            @Override
            public void onSuccess(HomeMangaMoreBean response, boolean islocal) {
                // The progress is dismissed even for later pages, where it was never shown.
                dismissCircularProgress();
                if (response == null) {
                    return;
                }

                // An empty batch marks the end of the list and shows the footer in its no-more
                // state.
                if (StringUtils.isListEmpty(response.getMangas())) {
                    // 数据为空，则表示没有更多数据
                    if (mFootViews[position] != null) {
                        mFootViews[position].setNoMore();
                        mFootViews[position].setVisibility(View.VISIBLE);
                    }
                } else {
                    // 获取漫画
                    ArrayList<HomeMangaMoreResultEntity> homeMangaList = new ArrayList<>();

                    for (HomeMangaMoreResultBean item : response.getMangas()) {
                        HomeMangaMoreResultEntity info = new HomeMangaMoreResultEntity(item);
                        homeMangaList.add(info);
                    }
                    // 修改起始条目
                    if (mListCount != null)
                        mListCount[position] = mListCount[position] + homeMangaList.size();
                    if (mangaAdapters.containsKey(position) && mangaAdapters.get(position) != null) {
                        MangaAdapter adapter = mangaAdapters.get(position);
                        // Ads are inserted, and for a first page the old items are cleared, only
                        // when islocal is true; otherwise the batch is deduplicated and appended
                        // to what is already shown.
                        if (islocal) {
                            AdEntity homeComicListAd = new AdEntity(response.getComicListAd());
                            adInsert(homeComicListAd, homeMangaList);
                            if (start <= 0) {
                                adapter.clearItems();
                            }
                        }
                        // Runs after ad insertion, so it compares the batch, ads included, against
                        // the adapter's current items.
                        wipeRepeat(adapter.getItems2(), homeMangaList);
                        adapter.appendItems(homeMangaList);
                    }

                    // 设置成功
                    if (mFootViews[position] != null) {
                        // Marking success clears the loading state, so the next bottom-reached
                        // event can request again.
                        mFootViews[position].setSuccess();
                    }
                }
            }

        });
    }

    public class MyOnScrollListener implements AbsListView.OnScrollListener {
        public int position;

        public MyOnScrollListener(int position) {
            this.position = position;
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            if (mangaAdapters != null) {
                MangaAdapter adapter = mangaAdapters.get(this.position);
                if (adapter != null) {
                    // While scrolling, ad info display is switched on; when scrolling stops, it is
                    // switched off and the grid is redrawn.
                    if (i == SCROLL_STATE_IDLE) {// 滑动停止时刷新
                        adapter.setShowAdInfo(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.setShowAdInfo(true);
                    }

                }
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {

        }
    }

    /**
     * Removes from mangaList each manga item whose mangaId already appears in mangaStack, leaving
     * ad entries and mangaStack untouched.
     */
    private void wipeRepeat(List<HomeMangaMoreResultEntity> mangaStack, ArrayList<HomeMangaMoreResultEntity> mangaList) {
        if (StringUtils.isListEmpty(mangaStack) || StringUtils.isListEmpty(mangaList)) {
            return;
        }
        // 去重
        ArrayList<HomeMangaMoreResultEntity> mangaTempList = new ArrayList<>();
        // Quadratic scan that skips null existing entries. Example: existing ids {5,7} and new ids
        // {7,8,9} leave {8,9}.
        for (HomeMangaMoreResultEntity entity : mangaList) {
            for (HomeMangaMoreResultEntity result : mangaStack) {
                if (result == null) continue;
                if (entity.getMangaId() == result.getMangaId()
                        && entity.getViewType() == 0) {
                    mangaTempList.add(entity);
                    break;
                }
            }
        }
        // Matches are collected first and removed afterwards, because removing while iterating
        // mangaList above would break the loop.
        for (HomeMangaMoreResultEntity entity : mangaTempList) {

            if (mangaList.contains(entity)) {
                mangaList.remove(entity);
            }

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_manga_list;
    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mMangaView = (ClassifyViewNotHoldView) findViewById(R.id.cfv_manga);
        mRequestErrorView = findViewById(R.id.view_request_error);
        mRequestErrorView.setVisibility(View.GONE);
        mAgainRequestBtn = (Button) findViewById(R.id.btn_again_request);
        // The intent extras are read before initManga runs, because its requests depend on
        // screenManga, mangaListType and mangaListId.
        mTitleTv.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        String titleTextStr = intent.getStringExtra("mangaListTitle");
        mTitleTv.setText(StringUtils.emptyIfNull(titleTextStr));

        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        screenManga = intent.getStringExtra("screenMangaList");
        mangaListType = intent.getIntExtra("mangaListType", 0);
        mangaListId = intent.getIntExtra("mangaListId", 0);
        initManga();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mangaAdapters != null) {
            // Iterates keys 0 to size-1, which matches the consecutive page indices put in by
            // initManga.
            for (int i = 0; i < mangaAdapters.size(); i++) {
                mangaAdapters.get(i).clearItems();
            }
        }
        if (mMangaView != null) {
            mMangaView.clearPages();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every page when the activity returns to the foreground.
        if (mangaAdapters != null && mangaAdapters.size() > 0) {
            for (MangaAdapter adapter : mangaAdapters.values()) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
