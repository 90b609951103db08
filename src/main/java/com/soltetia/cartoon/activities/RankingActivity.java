/*
 * Shows a four-tab manga ranking screen in which each tab is a ListView backed by a RankingAdapter
 * and a FootView, filled page by page through MHRApiClient.getMangaRank. initView calls
 * initRanking to build the tabs. Only the first tab loads at once; any other tab loads the first
 * time it is selected while its adapter is empty. Reaching the list bottom calls
 * MyOnBottomListener, which turns the count of manga rows into the next offset. Each response is
 * converted to entities, has ads spliced in, loses manga already shown, and is appended before the
 * normal manga are renumbered and the list refreshed.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.RankingAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetRankBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.ScrollTabView;
import com.soltetia.cartoon.common.view.ScrollTabViewDescriptor;
import com.soltetia.cartoon.common.view.adview.RankAdView;
import com.soltetia.cartoon.common.view.adview.RankAdViewDescriptor;
import com.soltetia.cartoon.entity.GetRankEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RankingActivity extends BaseActivity {

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ScrollTabView mRankingView;
    /**
     * Keyed by tab index 0 to 3. It is replaced by a new map on every initRanking call, so a retry
     * discards all earlier adapters and their items.
     */
    private HashMap<Integer, RankingAdapter> rankingAdapters;
    /**
     * One footer per tab, sharing the tab index. A footer's loading and no-more state is what
     * getRank checks before it starts a request for that tab.
     */
    private FootView[] mFootViews;
    private View mRequestErrorView;
    private Button mAgainRequestBtn;

    @Override
    public String currentScreenName() {
        return " 榜单";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }


    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mRankingView = (ScrollTabView) findViewById(R.id.cfv_manga);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(StringUtils.safeString(getResources().getString(R.string.str_ranking)));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mRequestErrorView = findViewById(R.id.view_request_error);
        mRequestErrorView.setVisibility(View.GONE);
        mAgainRequestBtn = (Button) findViewById(R.id.btn_again_request);
        initRanking();
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());
        mAgainRequestBtn.setOnClickListener(getOnClickListener());
    }

    /**
     * 设置控件监听器
     *
     * @return 返回键与重新请求按钮共用的监听器
     */
    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.iv_left) {
                    RankingActivity.this.finish();
                    ClickRecordUtil.trackRankBack(RankingActivity.this);
                } else if (view.getId() == R.id.btn_again_request) {
                    // A retry rebuilds every tab from scratch, including fresh footers with no
                    // loading or no-more state. The button stays disabled until the request's
                    // onOver callback enables it again, so repeated taps cannot stack rebuilds.
                    initRanking();
                    mAgainRequestBtn.setEnabled(false);
                }
            }
        };
    }

    /**
     * 初始化榜单
     */
    private void initRanking() {
        ScrollTabViewDescriptor descriptor = mRankingView.getDescriptor();
        rankingAdapters = new HashMap<>();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        titles.add(getString(R.string.str_rank_top30));
        titles.add(getString(R.string.str_rank_new));
        titles.add(getString(R.string.str_rank_collect));
        titles.add(getString(R.string.str_rank_comment));
        descriptor.setTitles(titles);
        // The array is sized from the title count, so any filterId passed to getRank must lie in
        // 0..3 or the footer lookup fails.
        mFootViews = new FootView[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            // The list is inflated without a parent because ScrollTabView takes ownership of it
            // through the descriptor's views.
            ListView listView = (ListView) LayoutInflater.from(this).inflate(R.layout.view_list, null);
            mFootViews[i] = new FootView(this);
            listView.addFooterView(mFootViews[i]);
            listView.setOnItemClickListener(new MyOnItemClickListener(i));
            RankingAdapter adapter = new RankingAdapter(i);
            adapter.setOnBottomListener(new MyOnBottomListener(i));
            rankingAdapters.put(i, adapter);
            listView.setAdapter(adapter);
            // Only tab 0 is requested eagerly; the page listener below covers the other tabs
            // lazily.
            if (i == 0) {
                getRank(0, 10, i);
            }
            views.add(listView);
        }
        descriptor.setViews(views);
        mRankingView.setDescriptor(descriptor);
        mRankingView.loadTabs();
        // The error view reflects connectivity at build time only, and the request for tab 0 has
        // already been issued regardless of the result.
        if (!AppUtil.isNetworkConnected(this)) {
            mRequestErrorView.setVisibility(View.VISIBLE);
        } else {
            mRequestErrorView.setVisibility(View.GONE);
        }
        mRankingView.setOnPageSelectedListener(new ScrollTabView.IOnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // A tab is fetched on selection only when its adapter holds no rows, so switching
                // back to a tab that already loaded does not request it again.
                if (rankingAdapters != null && rankingAdapters.containsKey(position) && rankingAdapters.get(position) != null && rankingAdapters.get(position).getCount() <= 0) {
                    getRank(0, 10, position);
                }
            }
        });
    }

    /**
     * 榜单
     *
     * @param filterId 榜单索引
     * @param offset   偏移量
     * @param limit    一页多少条数据
     */
    private void getRank(int offset, int limit, final int filterId) {
        // Requests are skipped while the tab's footer is loading or marked no-more. This drops
        // duplicate bottom-reached events during a fetch and stops paging for good once an empty
        // page has arrived, until initRanking creates new footers.
        if (mFootViews != null && mFootViews[filterId] != null && !mFootViews[filterId].isLoading() && !mFootViews[filterId].isNoMore()) {
            // The first page relies on the circular progress dialog, so the footer stays hidden.
            // Later pages show the footer as the in-list loading indicator.
            if (offset <= 0) {
                mFootViews[filterId].setVisibility(View.GONE);
            } else {
                mFootViews[filterId].setVisibility(View.VISIBLE);
            }
            mFootViews[filterId].setLoading();
            // Final copies let the anonymous callback read the tab index and offset after getRank
            // returns.
            final int tempSoryType = filterId;
            final int start = offset;
            MHRCallbackListener<GetRankBean> getRankCallbackListener = new MHRCallbackListener<GetRankBean>() {

                /**
                 * 自定义异常处理
                 * @param errorCode 错误码
                 * @param msg       错误信息
                 */
                @Override
                public void onCustomException(String errorCode, String msg) {
                    // Both error paths mark only this tab's footer as failed and close the
                    // progress dialog that the first page may have opened.
                    mFootViews[tempSoryType].setFailed();
                    dismissCircularProgress();
                }

                /**
                 * 请求失败
                 * @param e 异常
                 */
                @Override
                public void onFailure(HttpException e) {
                    mFootViews[tempSoryType].setFailed();
                    dismissCircularProgress();
                }

                /**
                 * 请求结束
                 */
                @Override
                public void onOver() {
                    // Re-enables the retry button that the click handler disabled, whatever the
                    // request's outcome.
                    mAgainRequestBtn.setEnabled(true);
                }

                /**
                 * 请求之前
                 */
                @Override
                public void onPreExecute() {
                    // The blocking progress dialog appears only for a first-page load, matching
                    // the footer being hidden in that case.
                    if (start <= 0) {
                        showCircularProgress();
                    }
                    super.onPreExecute();
                }

                /**
                 * 请求前读取缓存（仅首页）
                 * @return 返回缓存的对象
                 */
                @Override
                public GetRankBean onAsyncPreRequest() {
                    // Only offset-0 pages use the cache, keyed per tab. For example, the collect
                    // tab (index 2) reads "rankingActivity_2", so a cached first page can be shown
                    // before the network result.
                    if (start <= 0) {
                        return (GetRankBean) readCacheObject("rankingActivity_" + tempSoryType);
                    }
                    return null;
                }

                /**
                 * 请求成功后缓存结果（仅首页）
                 * @param obj 正常返回结果
                 */
                @Override
                public void onAsyncPreSuccess(GetRankBean obj) {
                    if (start <= 0) {
                        saveCacheObject(obj, "rankingActivity_" + tempSoryType);
                    }
                }

                /**
                 * 处理请求成功的结果
                 *
                 * @param obj 正常返回结果
                 */
                @Override
                public void onSuccess(GetRankBean obj) {
                    dismissCircularProgress();
                    int tempPosition = 0;
                    if (obj != null) {
                        // An empty page marks the tab as exhausted and shows the footer in that
                        // state. A null bean is instead treated as a failure below.
                        if (StringUtils.isEmpty(obj.getMangas())) {
                            mFootViews[tempSoryType].setNoMore();
                            mFootViews[tempSoryType].setVisibility(View.VISIBLE);
                        } else {
                            if (rankingAdapters != null && rankingAdapters.size() != 0) {
                                // A first-page response replaces what the tab shows rather than
                                // appending, so a reload or cached-then-fresh first page does not
                                // duplicate rows.
                                if (start <= 0 && rankingAdapters.get(tempSoryType) != null) {
                                    rankingAdapters.get(tempSoryType).clearItems();
                                }
                                ArrayList<GetRankEntity> tempNomalMangas = new ArrayList<>();
                                for (GetRankBean.Manga m : obj.getMangas()) {
                                    GetRankEntity rankEntity = new GetRankEntity(m);
                                    rankEntity.setType(0);//将Manga转换成GetRankEntity,并标记为种类为正常漫画
                                    tempNomalMangas.add(rankEntity);
                                }
                                //插入广告
                                adInsert(obj.getTopAd(), tempNomalMangas);
                                //剔除重复漫画
                                wipeRepeat(rankingAdapters.get(tempSoryType).getItems2(), tempNomalMangas);
                                //concat lists
                                rankingAdapters.get(tempSoryType).appendItemsWithoutNotify(tempNomalMangas);
                                //计算正常漫画排名
                                for (GetRankEntity en : rankingAdapters.get(tempSoryType).getItems2()) {
                                    if (en.getType() == 0) {
                                        en.setPosition(tempPosition);
                                        tempPosition++;
                                    }
                                }
                                //notify ad and manga together
                                rankingAdapters.get(tempSoryType).notifyDataSetChanged();
                                mFootViews[tempSoryType].setSuccess();
                            }
                        }
                    } else {
                        mFootViews[tempSoryType].setFailed();
                    }
                }
            };
            //获取榜单
            MHRApiClient.getMangaRank(offset, limit, filterId, getRankCallbackListener);
        }
    }

    /**
     * 广告插入到正常内容
     *
     * @param topAd        广告数据
     * @param rankEntities 正常漫画列表
     */
    private void adInsert(GetRankBean.TopAd topAd, ArrayList<GetRankEntity> rankEntities) {
        // Insertion happens only when there are positions, ads and at least one manga. Otherwise
        // the page is returned unchanged.
        if (topAd != null && topAd.getAdIndexPosition() != null && topAd.getAdIndexPosition().length > 0 && !StringUtils.isEmpty(topAd.getAds())) {
            int counter = 0;
            if (!StringUtils.isEmpty(rankEntities)) {
                // Sorting makes insertions run left to right, which the counter offset below
                // depends on.
                order(topAd.getAdIndexPosition(), topAd.getAds());
                for (int i = 0; i < topAd.getAdIndexPosition().length; i++) {
                    if (topAd.getAds().size() > i) {
                        GetRankBean.TopAd.Ad ad = topAd.getAds().get(i);
                        GetRankEntity entity = new GetRankEntity();
                        entity.setAd(ad);//标记广告
                        entity.setType(1);//将广告种类标记为1
                        // Positions are 1-based slots in the manga-only list, and zero or negative
                        // values clamp to the front. For example, position 3 becomes index 2.
                        int position = topAd.getAdIndexPosition()[i] - 1;//向左吸附
                        if (position < 0) {
                            position = 0;
                        }
                        // The counter adds the number of ads already handled, since each earlier
                        // insertion pushed later rows right. For example, positions [3, 5] on 10
                        // manga put the first ad at index 2 and the second at 4 + 1 = 5. An ad
                        // whose slot falls at or past the list end is dropped, but it still
                        // advances the counter.
                        if (position + counter < rankEntities.size()) {
                            rankEntities.add(position + counter, entity);
                        }
                        counter++;
                    }
                }
            }
        }
    }


    /**
     * 对广告位置排序，广告列表同步交换
     *
     * @param adIndexPosition 广告坐标集合
     * @param ads             广告列表
     */
    private void order(int[] adIndexPosition, ArrayList<GetRankBean.TopAd.Ad> ads) {
        // Sorts positions ascending by swapping pairs, and swaps the ads at the same indexes so
        // each ad keeps its position. Only positions that have an ad take part; positions beyond
        // the ad list are left in place.
        int paired = Math.min(adIndexPosition.length, ads.size());
        // For example, positions [5, 2] with ads [A, B] become [2, 5] with ads [B, A].
        for (int i = 0; i < paired; i++) {
            for (int j = i + 1; j < paired; j++) {
                if (adIndexPosition[i] > adIndexPosition[j]) {
                    int temp = adIndexPosition[i];
                    adIndexPosition[i] = adIndexPosition[j];
                    adIndexPosition[j] = temp;
                    GetRankBean.TopAd.Ad tempAd = ads.get(i);
                    ads.set(i, ads.get(j));
                    ads.set(j, tempAd);
                }
            }
        }
    }


    /**
     * 剔除重复漫画
     *
     * @param mangas       已展示的列表
     * @param rankEntities 新获取的列表
     */
    private void wipeRepeat(List<GetRankEntity> mangas, ArrayList<GetRankEntity> rankEntities) {
        // Filtering is skipped when either list is empty. After a first-page clear the adapter is
        // empty, so a fresh first page is never filtered.
        if (!StringUtils.isEmpty(mangas) && !StringUtils.isEmpty(rankEntities)) {
            ArrayList<GetRankEntity> list = new ArrayList<>();
            for (GetRankEntity m : rankEntities) {
                for (GetRankEntity man : mangas) {
                    if (man != null && m.getMangaId() == man.getMangaId()) {
                        // A new manga whose id already appears in the shown list is queued for
                        // removal. New ad entries (type 1) are kept even when their id matches.
                        if (m.getType() == 0) {//排除广告位
                            list.add(m);
                        }
                        // Checking stops at the first match for each new entry, so it is queued at
                        // most once.
                        break;
                    }
                }
            }
            // Removal runs after the scan because removing from rankEntities while iterating it
            // would throw. List.remove(Object) drops the first element equal to item.
            for (GetRankEntity item : list) {
                if (rankEntities.contains(item)) {
                    rankEntities.remove(item);
                }
            }
        }
    }


    /**
     * Each tab gets its own listener bound to its tab index, which selects the adapter whose rows
     * match the clicked list.
     */
    public class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        public int position;

        public MyOnItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
            if (rankingAdapters != null && rankingAdapters.size() > 0) {
                RankingAdapter adapter = rankingAdapters.get(position);
                if (adapter != null && adapter.getItem(index) != null) {
                    GetRankEntity item = adapter.getItem(index);
                    if (item.getType() == 0) {//点击漫画
                        // The manga id is read from the adapter's item list at the same index as
                        // the clicked row and passed to DetailActivity under the "mangaId" extra.
                        int mangaId = adapter.getItems2().get(index).getMangaId();
                        Intent intent = new Intent(RankingActivity.this, DetailActivity.class);
                        intent.putExtra("mangaId", mangaId);
                        RankingActivity.this.startActivity(intent);
                        ClickRecordUtil.trackRankList(RankingActivity.this);
                    } else if (item.getType() == 1) {//点击广告
                        // Ad clicks are handled only when the row view is a RankAdView. The
                        // descriptor's first ad decides how the click is routed and logged.
                        if (view instanceof RankAdView) {
                            RankAdViewDescriptor descriptor = ((RankAdView) view).getDescriptor();
                            GetRankBean.TopAd.Ad.Ads ad = descriptor.getFirstAd();
                            if (ad != null) {
                                // Ads flagged as integrated are only logged. Vendor 1 ads are
                                // routed through AdClickUtil with a tag such as
                                // "top-<pageName>-<index>" and then logged. Vendor 7 ads are
                                // passed to XFConsumeUtil, logged, and tracked. Any other vendor
                                // does nothing.
                                if (ad.getIsIntergrated() == 1) {
                                    DplusAdCountUtil.logClickTop(RankingActivity.this, ad.getVendorPid(), descriptor.getPageName(), index, "manyPlatformAd", ad.getVendorName());
                                } else if (ad.getVendor() == 1) {
                                    if (ad.getGetAditem() != null) {
                                        AdClickUtil.routeAdClick(RankingActivity.this, "" + ad.getAdId(), ad.getGetAditem().getAdRouteUrl(), ad.getGetAditem().getAdRouteParams(), "top-" + descriptor.getPageName() + "-" + index, ad.getVendorName());
                                        DplusAdCountUtil.logClickTop(RankingActivity.this, ad.getVendorPid(), descriptor.getPageName(), index, ad.getGetAditem().getAdTitle(), ad.getVendorName());
                                    }
                                } else if (ad.getVendor() == 7) {//讯飞
                                    if (ad.getMaterialBean() != null) {
                                        XFConsumeUtil.handleClick(RankingActivity.this, ad.getVendorPid(), ad.getMaterialBean());
                                        DplusAdCountUtil.logClickTop(RankingActivity.this, ad.getVendorPid(), descriptor.getPageName(), index, "xunfei", ad.getVendorName());
                                        XFConsumeUtil.trackClick(ad.getMaterialBean(), "0", "0", "0", "0");
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each tab's adapter gets its own bottom listener bound to its tab index, so reaching the end
     * of a list pages only that tab.
     */
    public class MyOnBottomListener implements AdapterBase.OnBottomListener {

        public int position;

        public MyOnBottomListener(int position) {
            this.position = position;
        }

        @Override
        public void onReached(int index) {
            // The next offset is the number of manga rows shown, with ads left out so inserted ads
            // do not skip results. For example, 10 manga plus 2 ads request offset 10 with a page
            // size of 10.
            if (rankingAdapters != null && rankingAdapters.size() > 0) {
                int counter = 0;
                for (GetRankEntity entity : rankingAdapters.get(position).getItems2()) {
                    if (entity.getType() == 0) {
                        counter++;
                    }
                }
                getRank(counter, 10, position);
            }
        }
    }
}
