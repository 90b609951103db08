/*
 * Shows a paged list of mangas for one section, with a banner header and a loading footer.
 * initView reads the section id, title and manga type from the launching intent, then requests the
 * first ten items from offset 0 and shows the full-screen loading panel. getSectionMangaList is
 * the single request path for the first load, the bottom-reached callback, footer retry and the
 * error-panel retry, and is gated by the footer's loading and no-more states. Each success strips
 * mangas already shown before appending, ends paging on a short page, and on the first page sizes
 * and loads the banner.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.LimitedTimeFreeAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetSectionMangaListBean;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时免费 专区
 */

public class LimitedTimeFreeActivity extends BaseActivity {
    private ImageView mRightIv, mLeftIv;
    private TextView mTitleTv;
    private SimpleDraweeView mMangaCover;
    private ListView mListView;
    private FootView mFootView;
    private LimitedTimeFreeAdapter mAdpater;
    /**
     * Set from the intent; stays -1 when there is no intent or no extra, and is sent to the server
     * as is.
     */
    private int id = -1;//栏目id
    private View mHeadView;

    /**
     * Set from the intent's mangaType extra, -1 when the extra is absent.
     */
    private int mangaType = 0;//栏目的漫画类型

    /**
     * Full-screen first-load panel and its progress, no-data and retry children, toggled by
     * firstHttpLoading, firstLoadingSuccess and noData.
     */
    private View mLoadDataVi, mProgress, mNoData, mErrorRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_limited_free;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows from the current adapter data each time the screen returns to the
        // foreground.
        getAdp().notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        // Uses views and mAdpater assigned in initView, so initView has to run first.
        mRightIv.setOnClickListener(btnOnClickListener());
        mLeftIv.setOnClickListener(btnOnClickListener());

        mAdpater.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int startPosition) {
                // The adapter's start position is used directly as the server offset; the gate
                // inside getSectionMangaList drops calls while loading or after the end.
                getSectionMangaList(id, startPosition, 10);
            }
        });
        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onRetry() {
                // Retry acts only after a failure and resumes from the number of rows already
                // held, e.g. 20 loaded rows retry from offset 20.
                if (mFootView.isFailed()) {
                    getSectionMangaList(id, getAdp().getCount(), 10);
                }
            }
        });


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header occupies list position 0, so positions shift by one: the header gives
                // -1 and the footer at position count+1 gives count, and the range check rejects
                // both.
                int pos = position - 1;
                if (pos >= 0 && pos < getAdp().getCount()) {
                    Intent intent = new Intent(LimitedTimeFreeActivity.this, DetailActivity.class);
                    intent.putExtra("mangaId", getAdp().getItem(pos).getMangaId());
                    startActivity(intent);
                }
            }
        });
    }

    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.iv_right:
                        startActivity(new Intent(LimitedTimeFreeActivity.this, SearchActivity.class));
                        break;
                }
            }
        };
    }

    @Override
    public void initView() {
        mLoadDataVi = findViewById(R.id.ll_load_data);
        mProgress = findViewById(R.id.ll_progress);
        mNoData = findViewById(R.id.ll_no_data);
        mErrorRefresh = findViewById(R.id.iv_error_refresh);
        mRightIv = (ImageView) findViewById(R.id.iv_right);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);

        //初始化图片资源
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mLeftIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.h_icon_search_black);
        // The search button gets its icon but stays hidden.
        mRightIv.setVisibility(View.GONE);

        //添加headview
        mListView = (ListView) findViewById(R.id.listview);
        mHeadView = LayoutInflater.from(this).inflate(R.layout.lv_column_headview, null);
        // The header's spacer is hidden so the banner sits directly at the top.
        mHeadView.findViewById(R.id.space).setVisibility(View.GONE);
        mMangaCover = (SimpleDraweeView) mHeadView.findViewById(R.id.iv_manga_cover);

        mFootView = new FootView(this);
        mListView.addFooterView(mFootView);
        mListView.addHeaderView(mHeadView);
        mListView.setAdapter(getAdp());

        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", -1);
            mTitleTv.setText(StringUtils.nullToEmpty(intent.getStringExtra("title")));
            mangaType = intent.getIntExtra("mangaType", -1);
        }

        getSectionMangaList(id, 0, 10);
        firstHttpLoading();
    }

    private LimitedTimeFreeAdapter getAdp() {
        if (mAdpater == null) {
            mAdpater = new LimitedTimeFreeAdapter();
        }
        return mAdpater;
    }

    //获取栏目的漫画列表
    private void getSectionMangaList(int sectionId, final int startIndex, int requestCount) {
        // Guard shared by every caller: no request while one is loading or after the footer is
        // marked no-more.
        if (null == mFootView || mFootView.isLoading() || mFootView.isNoMore()) {
            return;
        }
        mFootView.setLoading();

        MHRApiClient.getSectionMangaList(sectionId, startIndex, requestCount, new MHRCallbackListener<GetSectionMangaListBean>() {
            @Override
            public void onCustomException(String errorCode, String message) {
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                // Only a failed first page switches to the full-screen error panel; later failures
                // leave the footer in its failed state for footer retry.
                if (0 == startIndex) {
                    noData();
                }
            }

            @Override
            public void onFailure(HttpException error) {
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                if (0 == startIndex) {
                    noData();
                }
            }

            @Override
            public void onSuccess(GetSectionMangaListBean response, boolean isCache) {
                // Any first-page success hides the full-screen panel, even when the response is
                // null or empty.
                if (0 == startIndex) {
                    firstLoadingSuccess();
                }
                if (mFootView != null) {
                    mFootView.setSuccess();
                }
                if (response == null) {
                    if (mFootView != null) {
                        mFootView.setNoMore();
                    }
                } else {
                    if (!StringUtils.isListEmpty(response.getMangas())) {
                        //去掉与已加载列表中重复的漫画
                        int receivedCount = response.getMangas().size();
                        wipeRepeat(getAdp().getItems2(), response.getMangas());
                        getAdp().appendItems(response.getMangas());
                        //返回的数量小于limit时认为是最后一页，FootView置为NoMore
                        if (receivedCount < response.getLimit()) {
                            if (mFootView != null) {
                                mFootView.setNoMore();
                            }
                        }
                    } else {
                        if (mFootView != null) {
                            mFootView.setNoMore();
                        }
                    }

                    // The banner is set only from the first page and only when a head image is
                    // given.
                    if (0 == startIndex && !StringUtils.isEmpty(response.getHeadImage()) && mMangaCover != null) {
                        LinearLayout.LayoutParams lParams = ((LinearLayout.LayoutParams) mMangaCover.getLayoutParams());
                        lParams.width = ManhuarenApplication.getWidth();
                        // Height keeps a 375:163 ratio to the screen width using integer division,
                        // e.g. width 1080 gives 1080*163/375 = 469.
                        lParams.height = ManhuarenApplication.getWidth() * 163 / 375;
                        mMangaCover.setLayoutParams(lParams);
                        mMangaCover.setController(DrawableHierarchyFactory.buildUriController(response.getHeadImage()));
                    }
                }
            }
        });
    }

    /**
     * 从新数据中去掉与已有列表重复的漫画
     */
    private void wipeRepeat(List<GetSectionMangaListBean.Manga> items, ArrayList<GetSectionMangaListBean.Manga> newItems) {
        // Does nothing unless both lists are non-empty.
        if (!StringUtils.isListEmpty(items) && !StringUtils.isListEmpty(newItems)) {
            List<GetSectionMangaListBean.Manga> titles = new ArrayList<>();
            //只比较view_type为0的漫画
            for (GetSectionMangaListBean.Manga newItem : newItems) {
                for (GetSectionMangaListBean.Manga item : items) {
                    // A new item counts as a duplicate only when its view type is 0 and a non-null
                    // existing item has the same manga id; e.g. existing ids 5 and 7 with new ids
                    // 7 and 9 leaves only 9 to append.
                    if (null != item && newItem.getMangaId() == item.getMangaId() && newItem.get_viewType() == 0) {
                        titles.add(newItem);
                        break;
                    }
                }
            }

            //从新数据中移除重复项
            for (GetSectionMangaListBean.Manga title : titles) {
                // Removal runs after the scan so newItems is not changed while it is being
                // iterated; List.remove(Object) drops the first element equal to each duplicate.
                if (newItems.contains(title)) {
                    newItems.remove(title);
                }
            }
        }
    }

    //广告插入规则
    private void adInsert(AdEntity adEntity, ArrayList<GetSectionMangaListBean.Manga> responseDatas) {
        // Returns early on a missing entity, no positions, no ads or an empty list.
        if (adEntity == null || adEntity.getAdIndexPosition() == null || adEntity.getAdIndexPosition().length <= 0 || StringUtils.isListEmpty(adEntity.getAds()) || StringUtils.isListEmpty(responseDatas)) {
            return;
        }

        DplusAdCountUtil.sortAdsByValue(adEntity.getAdIndexPosition(), adEntity.getAds());

        //统计列表中已有的广告项(view_type为1)数量
        int count = 0;
        for (GetSectionMangaListBean.Manga manga : responseDatas) {
            if (manga.get_viewType() == 1) {
                count++;
            }
        }
        //根据广告的数量，循环插入
        for (int k = count; k < adEntity.getAdIndexPosition().length; k++) {
            AdEntity.Ad ad = adEntity.getAds().get(k);
            if (adEntity.getAds().size() > k) {
                GetSectionMangaListBean mangaListBean = new GetSectionMangaListBean();
                GetSectionMangaListBean.Manga adManga = mangaListBean.new Manga();
                adManga.setAd(ad);
                adManga.set_viewType(1);
                // Positions are 1-based, clamped at 0 and offset by the ads placed so far; e.g.
                // positions 3 and 6 with no ads yet insert at index 0+2=2, then at 1+5=6, and a
                // target past the end of the list is skipped but still counted.
                int index = adEntity.getAdIndexPosition()[k] - 1;
                if (index < 0) {
                    index = 0;
                }
                if (count + index < responseDatas.size()) {
                    responseDatas.add(count + index, adManga);
                }
                count++;
            }
        }
    }

    //第一次加载
    private void firstHttpLoading() {
        // Shows the full-screen panel with its progress and hides any earlier no-data view.
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    //第一次加载成功
    private void firstLoadingSuccess() {
        mLoadDataVi.setVisibility(View.GONE);
    }

    //数据请求失败
    private void noData() {
        mNoData.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        // The retry listener is set again on each first-page failure; a tap swaps back to the
        // progress view and reloads from offset 0.
        mErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoData.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);

                getSectionMangaList(id, 0, 10);
            }
        });
    }

}
