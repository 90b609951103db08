/*
 * Shows a grid of comic or book titles for one section, or the VIP list, and loads them nine at a
 * time by server offset as the user scrolls or taps retry. Every request goes through getHttpData
 * and is gated by the footer view's state, which also records success, failure and the end of
 * data. A failure on the first page switches to a tap-to-reload empty view. On each successful
 * comic page, ads are inserted; wipeRepeat or wipeBookRepeat then drops titles already shown and
 * moves trailing items into mSurplusList, and the rest is appended to the adapter. The offset for
 * the next page counts only non-ad items, whether shown or held back.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.ColumnAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.BookBean;
import com.soltetia.cartoon.bean.GetSectionMangaListBean;
import com.soltetia.cartoon.bean.GetSectionMangaListBean.Manga;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.GridViewWithHeaderAndFooter;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of one section's titles, or of VIP titles when isVipManga is non-zero. Each appended
 * page but the last is trimmed to a multiple of 3 items. The cut-off items wait in mSurplusList
 * until the next page or the end of the data.
 */
public class ColumnActivity extends BaseActivity {

    private ImageView mLeftIv;
    private ImageView mRightIv;
    private View mLoadDataVi;
    private View mProgress;
    private View mNoData;
    private View mErrorRefresh;
    private TextView mTitleTv;
    private SimpleDraweeView mMangaCover;
    private View mHeadView;
    private FootView mFootView;
    private GridViewWithHeaderAndFooter mGirdView;
    /**
     * Section name from the "title" extra; it is also handed to ColumnAdapter when getAdp first
     * builds it.
     */
    private String title;
    /**
     * Section id from the "id" extra, -1 when absent; the VIP request does not use it.
     */
    private int id;
    private ColumnAdapter mAdapter;
    /**
     * Held-back entries can include ads (view type 1) as well as titles, since ads are inserted
     * before the page is trimmed.
     */
    private List<Manga> mSurplusList = new ArrayList<>();

    /**
     * Set from the "isNovel" extra: it selects the book endpoint, skips ad insertion, converts
     * BookBean to Manga and opens TxtDetailActivity on tap.
     */
    private boolean isNovel = false;

    /**
     * Read from the "isVipManga" extra; any non-zero value sends every load to getVipManga, whose
     * request ignores id and isNovel.
     */
    private int isVipManga = 0;// 是否VIP漫画

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mLoadDataVi = findViewById(R.id.ll_load_data);
        mProgress = findViewById(R.id.ll_progress);
        mNoData = findViewById(R.id.ll_no_data);
        mErrorRefresh = findViewById(R.id.iv_error_refresh);//无数据点击刷新
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mLeftIv.setVisibility(View.VISIBLE);
        mRightIv = (ImageView) findViewById(R.id.iv_right);//右侧搜索
        mRightIv.setVisibility(View.GONE);
        mRightIv.setImageResource(R.mipmap.h_icon_search_black);
        // Inflated without a parent; the cover inside it is later resized through a
        // LinearLayout.LayoutParams cast, so its parent in lv_column_headview must be a
        // LinearLayout.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.lv_column_headview, null);
        mMangaCover = (SimpleDraweeView) mHeadView.findViewById(R.id.iv_manga_cover);
        mFootView = new FootView(this);
        mGirdView = (GridViewWithHeaderAndFooter) findViewById(R.id.my_gridview);
        mGirdView.addFooterView(mFootView);
        mGirdView.addHeaderView(mHeadView);
        mGirdView.setAdapter(getAdp());
        id = getIntent().getIntExtra("id", -1);
        isNovel = getIntent().getBooleanExtra("isNovel", false);
        title = getIntent().getStringExtra("title");
        mTitleTv.setText(StringUtils.safeString(title));
        isVipManga = getIntent().getIntExtra("isVipManga", 0);
        // Requests the first page at offset 0 and then shows the loading overlay; the first-page
        // callbacks either hide it through firstLoadingSuccess or switch it to the no-data view.
        getHttpData(0);
        firstHttpLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_column;
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        mRightIv.setOnClickListener(btnOnClickListener());
        // getHttpData ignores calls while the footer shows loading or no more, so repeated bottom
        // events do not stack requests.
        getAdp().setOnBottomListener(new AdapterBase.OnBottomListener() {//滑动到底部加载更多
            @Override
            public void onReached(int position) {
                // The next offset is the count of real titles (view type 0) in the adapter plus
                // those held back, so inserted ads never shift the server offset. For example, a
                // first page of 9 titles plus 1 ad keeps 9 on screen and holds 1 back, which gives
                // offset 9 whichever item was held.
                int realCount = 0;
                for (Manga ma : getAdp().getItems2()) {
                    if (ma.get_viewType() == 0) {
                        realCount++;
                    }
                }
                for (Manga ma : mSurplusList) {
                    if (ma.get_viewType() == 0) {
                        realCount++;
                    }
                }
                getHttpData(realCount);
            }
        });
        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onRetry() {
                // Retries only after a failed load, using the same offset computation as the
                // bottom listener, so the failed page is asked for again from where it stopped.
                if (mFootView.isFailed()) {
                    int realCount = 0;
                    for (Manga ma : getAdp().getItems2()) {
                        if (ma.get_viewType() == 0) {
                            realCount++;
                        }
                    }
                    for (Manga ma : mSurplusList) {
                        if (ma.get_viewType() == 0) {
                            realCount++;
                        }
                    }
                    getHttpData(realCount);
                }
            }
        });
        mGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions outside the adapter; the item's id goes to TxtDetailActivity
                // for books, or to DetailActivity under the "mangaId" extra.
                if (position >= 0 && position < getAdp().getCount()) {
                    if (isNovel) {
                        TxtDetailActivity.intoActivity(ColumnActivity.this, getAdp().getItem(position).getMangaId());
                    } else {
                        Intent intent = new Intent(ColumnActivity.this,
                                DetailActivity.class);
                        intent.putExtra("mangaId", getAdp().getItem(position).getMangaId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every cell when the screen returns to the foreground, without reloading any
        // data.
        getAdp().notifyDataSetChanged();
    }

    /**
     * Builds a new listener on each call: back finishes the screen, and the right icon, hidden at
     * setup, opens SearchActivity.
     */
    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.iv_right:
                        startActivity(new Intent(ColumnActivity.this, SearchActivity.class));
                        break;
                }
            }
        };
    }

    /**
     * Creates the adapter once with the value title holds at that moment; every later call returns
     * the same instance, which the listeners and callbacks all read.
     */
    private ColumnAdapter getAdp() {
        if (mAdapter == null) {
            mAdapter = new ColumnAdapter(title);
        }
        return mAdapter;
    }

    /**
     * Shown when the first page fails: it hides the progress and makes the refresh icon show
     * progress again and reload from offset 0.
     */
    private void noData() {
        mNoData.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        mErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoData.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
                getHttpData(0);
            }
        });
    }

    /**
     * 开始加载
     */
    private void firstHttpLoading() {
        // Shows the overlay with its progress and hides the empty state, until a first-page
        // callback hides or changes it.
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * 加载成功
     */
    private void firstLoadingSuccess() {
        mLoadDataVi.setVisibility(View.GONE);
    }

    /**
     * Page size is fixed at 9, a multiple of the 3 used for trimming; setPageLoaded treats fewer
     * than 9 as the end of data.
     */
    private void getHttpData(int start) {
        if (isVipManga == 0) {
            getSectionMangaList(id, start, 9);
        } else {
            getVipManga(start, 9);
        }
    }

    private void getSectionMangaList(int id, int start, int limit) {
        // Runs only when the footer is neither loading nor at the end, so at most one request is
        // in flight and none follow the last page; setLoading closes this gate until a callback
        // sets a new state.
        if (mFootView != null && !mFootView.isLoading() && !mFootView.isNoMore()) {
            mFootView.setLoading();
            if (isNovel) {
                // Both branches ask for the same section id; only the endpoint and the shape of
                // the returned list differ.
                MHRApiClient.getSectionBooks(ColumnActivity.this.id, start, limit, getSectionListBackListener(start));
            } else {
                MHRApiClient.getSectionMangaList(id, start, limit, getSectionListBackListener(start));
            }
        }
    }

    @NonNull
    private MHRCallbackListener<GetSectionMangaListBean> getSectionListBackListener(int start) {
        return new MHRCallbackListener<GetSectionMangaListBean>() {
            @Override
            public void onFailure(HttpException e) {
                // A failure marks the footer failed, which lets onRetry ask again; on the first
                // page the no-data view is shown as well.
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                if (start == 0) {
                    noData();
                }
            }

            @Override
            public void onCustomException(String code, String msg) {
                // Errors reported by the server are handled exactly like transport failures.
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                if (start == 0) {
                    noData();
                }
            }

            @Override
            public void onSuccess(GetSectionMangaListBean data, boolean isCache) {
                // The overlay is hidden on any first-page success, even an empty one.
                if (start == 0) {
                    firstLoadingSuccess();
                }
                // A null page is treated as the end: held-back items are appended so none are
                // lost, then the footer shows no more.
                if (data == null) {
                    if (mFootView != null) {// mFootView空指针
                        addNoMoreSurplus();
                        mFootView.setNoMore();
                    }
                    return;
                }

                int mangaCount = StringUtils.isEmptyList(data.getMangas()) ? 0 : data.getMangas().size();// counted before ads go in
                // Ads apply to comic pages only; adInsert puts them into the same list in place,
                // so they go through trimming together with the titles.
                if (!isNovel && data.getComicListAd() != null) {
                    AdEntity ae = new AdEntity(data.getComicListAd());
                    adInsert(ae, data.getMangas());
                }

                if (!isNovel && !StringUtils.isEmptyList(data.getMangas())) {
                    // The footer state is set before wipeRepeat, which holds nothing back once no
                    // more is shown. With 9 titles and 1 ad, mangaCount is 9, so the footer shows
                    // success rather than no more.
                    setPageLoaded(mangaCount);
                    // wipeRepeat edits data in place: it may prepend held-back items, removes
                    // titles already shown and moves the tail into mSurplusList, so only what
                    // remains is appended next.
                    wipeRepeat(getAdp().getItems2(), data.getMangas());//集合去重
                    getAdp().appendItems(data.getMangas());
                } else if (isNovel && !StringUtils.isEmptyList(data.getBooks())) {
                    setPageLoaded(data.getBooks().size());
                    wipeBookRepeat(getAdp().getItems2(), data.getBooks());
                    // Books are converted to Manga after trimming, through the page bean's inner
                    // class, so the adapter holds a single item type.
                    ArrayList<Manga> books = new ArrayList<>();
                    for (BookBean book : data.getBooks()) {
                        books.add(data.new Manga(book));
                    }
                    getAdp().appendItems(books);
                } else {//列表为空
                    if (mFootView != null) {
                        addNoMoreSurplus();
                        mFootView.setNoMore();
                    }
                }
                // The header banner is set only from the first page and fills the screen width at
                // a 375:163 ratio; a width of 1080 gives 1080 * 163 / 375 = 469 after integer
                // division.
                if (start == 0 && !StringUtils.isEmpty(data.getHeadImage())) {
                    if (mMangaCover != null) {
                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mMangaCover.getLayoutParams();
                        param.width = ManhuarenApplication.getWidth();
                        param.height = ManhuarenApplication.getWidth() * 163 / 375;//高度为屏幕宽度的163/375
                        mMangaCover.setLayoutParams(param);
                        mMangaCover.setController(DrawableHierarchyFactory.buildUriController(data.getHeadImage()));
                    }
                }
            }
        };
    }

    private void getVipManga(int start, int limit) {
        if (mFootView != null && !mFootView.isLoading() && !mFootView.isNoMore()) {
            mFootView.setLoading();
            // Same footer gating and failure handling as the section path, but the VIP list gets
            // no ads and no header image.
            MHRApiClient.getVipManga(start, limit, new MHRCallbackListener<GetSectionMangaListBean>() {
                @Override
                public void onFailure(HttpException e) {
                    if (mFootView != null) {
                        mFootView.setFailed();
                    }
                    if (start == 0) {
                        noData();
                    }
                }

                @Override
                public void onCustomException(String code, String msg) {
                    if (mFootView != null) {
                        mFootView.setFailed();
                    }
                    if (start == 0) {
                        noData();
                    }
                }

                @Override
                public void onSuccess(GetSectionMangaListBean data, boolean isCache) {
                    if (start == 0) {
                        firstLoadingSuccess();
                    }
                    // An empty or null page ends the list and flushes held-back items into the
                    // adapter.
                    if (data == null || StringUtils.isEmptyList(data.getMangas())) {
                        if (mFootView != null) {
                            addNoMoreSurplus();
                            mFootView.setNoMore();
                        }
                        return;
                    }
                    // The count comes straight from the page, since no ads are added on this path.
                    setPageLoaded(data.getMangas().size());
                    wipeRepeat(getAdp().getItems2(), data.getMangas());
                    getAdp().appendItems(data.getMangas());
                }
            });
        }

    }

    /**
     * A page shorter than the 9 asked for is the last one: the footer shows no more before the page
     * is trimmed, so nothing is held back for a next load that is never asked for.
     */
    private void setPageLoaded(int size) {
        if (mFootView != null) {//mFootView空指针
            // A page of exactly 9 counts as not the last even if nothing follows; the next request
            // then returns empty and ends the list.
            if (size < 9) {
                mFootView.setNoMore();
            } else {
                mFootView.setSuccess();
            }
        }
    }

    /**
     * Book counterpart of wipeRepeat: books are matched to shown items by id, and held-back books
     * are stored as Manga. Unlike wipeRepeat, it does not put mSurplusList back in front of the
     * new page; those items stay held until the last page, when addNoMoreSurplus appends them.
     */
    private void wipeBookRepeat(List<Manga> httpList, ArrayList<BookBean> data) {
        if (StringUtils.isEmptyList(httpList) || StringUtils.isEmptyList(data)) {
            // With nothing shown yet, only the new page is trimmed, and only when more pages are
            // expected; the last page is kept whole.
            if (!StringUtils.isEmptyList(data) && !mFootView.isNoMore()) {
                int mangaType = data.size() % 3;
                if (mangaType == 1) {
                    if (data.size() >= 1) {
                        addBookSurplusList(data, data.size() - 1);
                    }
                } else if (mangaType == 2) {
                    if (data.size() >= 2) {
                        addBookSurplusList(data, data.size() - 2);
                        addBookSurplusList(data, data.size() - 1);
                    }
                }
            }
            return;
        } else {
            // Matches are collected first and removed afterwards, because removing from data while
            // iterating over it would throw ConcurrentModificationException.
            ArrayList repeatBean = new ArrayList<>();
            for (BookBean book : data) {
                for (Manga ma : httpList) {
                    if (ma != null
                            && book.getBookId() == ma.getMangaId()) {
                        repeatBean.add(book);
                        break;
                    }
                }
            }
            for (Object vo : repeatBean) {
                if (data.contains(vo)) {
                    data.remove(vo);
                }
            }

            // On the last page the books held back before go in ahead of it.
            if (mFootView.isNoMore()) {
                addNoMoreSurplus();
                return;
            }
            // Trims so that shown plus new is a multiple of 3, taking from the end of the new
            // page, or from the end of the shown list when the page is too short. Example: 9 shown
            // and 7 new gives 16 % 3 = 1, so the last new book is held back and 6 are appended.
            int mangaType = (httpList.size() + data.size()) % 3;
            if (mangaType == 1) {
                if (data.size() >= 1) {
                    addBookSurplusList(data, data.size() - 1);
                } else {
                    // With no new books left after de-duplication, the last shown item itself is
                    // removed from httpList into the surplus.
                    addSurplusList(httpList, httpList.size() - 1);
                }
            } else if (mangaType == 2) {
                if (data.size() >= 2) {
                    addBookSurplusList(data, data.size() - 2);
                    addBookSurplusList(data, data.size() - 1);
                } else if (data.size() >= 1) {
                    addBookSurplusList(data, data.size() - 1);
                    addSurplusList(httpList, httpList.size() - 1);
                } else {
                    if (httpList.size() >= 2) {
                        addSurplusList(httpList, httpList.size() - 2);
                    }
                    addSurplusList(httpList, httpList.size() - 1);
                }
            }
        }
    }

    /**
     * httpList is the adapter's current list and data is the new page, which is edited in place
     * before the caller appends it.
     */
    private void wipeRepeat(List<Manga> httpList, ArrayList<Manga> data) {
        // First page, or nothing new: trim only the new page to a multiple of 3, unless it is the
        // last one. For example, a full page of 9 with an ad keeps 9 and holds back 1.
        if (StringUtils.isEmptyList(httpList) || StringUtils.isEmptyList(data)) {
            if (!StringUtils.isEmptyList(data) && !mFootView.isNoMore()) {
                int mangaType = data.size() % 3;
                if (mangaType == 1) {
                    if (data.size() >= 1) {
                        addSurplusList(data, data.size() - 1);
                    }
                } else if (mangaType == 2) {
                    if (data.size() >= 2) {
                        addSurplusList(data, data.size() - 2);
                        addSurplusList(data, data.size() - 1);
                    }
                }
            }
            return;
        } else {
            // Held-back items go back in front of the new page, so they are shown before it, and
            // the list is emptied for the new trim.
            data.addAll(0, mSurplusList);
            mSurplusList.clear();
            ArrayList repeatBean = new ArrayList();
            for (Manga bean1 : data) {
                for (Manga bean2 : httpList) {
                    // Only titles (view type 0) are dropped as repeats; ad entries are never
                    // removed here.
                    if (bean2 != null
                            && bean1.getMangaId() == bean2.getMangaId()
                            && bean1.get_viewType() == 0) {
                        repeatBean.add(bean1);
                        break;
                    }
                }
            }
            for (Object vo : repeatBean) {
                if (data.contains(vo)) {
                    data.remove(vo);
                }
            }

            // On the last page nothing is held back, and the surplus is already merged into data,
            // so the whole page is appended.
            if (mFootView.isNoMore()) {
                return;
            }
            // Example: 9 shown, 1 held back and a new page of 9 titles plus 1 ad make data 11 and
            // the total 20; 20 % 3 = 2, so the last two are held back and 9 are appended, for 18
            // shown.
            int mangaType = (httpList.size() + data.size()) % 3;
            if (mangaType == 1) {
                if (data.size() >= 1) {
                    addSurplusList(data, data.size() - 1);
                } else {
                    addSurplusList(httpList, httpList.size() - 1);
                }
            } else if (mangaType == 2) {
                if (data.size() >= 2) {
                    addSurplusList(data, data.size() - 2);
                    addSurplusList(data, data.size() - 1);
                } else if (data.size() >= 1) {
                    addSurplusList(data, data.size() - 1);
                    addSurplusList(httpList, httpList.size() - 1);
                } else {
                    if (httpList.size() >= 2) {
                        addSurplusList(httpList, httpList.size() - 2);
                    }
                    addSurplusList(httpList, httpList.size() - 1);
                }
            }
        }

    }

    /**
     * Acts only when isValidIndex accepts the position; the book is wrapped in a Manga through a
     * fresh page bean and removed from data by index.
     */
    private void addBookSurplusList(ArrayList<BookBean> data, int position) {
        if (StringUtils.isValidIndex(position, data.size())) {
            BookBean bb = data.get(position);
            GetSectionMangaListBean gglb = new GetSectionMangaListBean();
            Manga ma = gglb.new Manga(bb);
            mSurplusList.add(ma);
            data.remove(position);
        }
    }

    /**
     * Moves the item at position from data to the end of mSurplusList; removal uses
     * List.remove(Object), which drops the first equal element.
     */
    private void addSurplusList(List<Manga> data, int position) {
        if (StringUtils.isValidIndex(position, data.size())) {
            Manga ma = data.get(position);
            mSurplusList.add(ma);
            data.remove(ma);
        }
    }

    /**
     * Appends held-back items after everything shown and empties the list; does nothing when
     * nothing is held.
     */
    private void addNoMoreSurplus() {
        if (!StringUtils.isEmptyList(mSurplusList)) {
            getAdp().appendItems(mSurplusList);
            mSurplusList.clear();
        }
    }

    /**
     * Inserts ad entries into items in place. Entries already marked as ads (view type 1) are
     * counted first; that count is both the first ad index used and an offset for each insert.
     * Example: with 9 titles and positions {3, 12}, the first ad goes in at 3 - 1 + 0 = 2, and the
     * second would go at 12 - 1 + 1 = 12, which is not below 10, so it is skipped.
     */
    private void adInsert(AdEntity adentity, ArrayList<GetSectionMangaListBean.Manga> items) {
        if (adentity == null || adentity.getAdIndexPosition() == null || adentity.getAdIndexPosition().length <= 0 || StringUtils.isEmptyList(adentity.getAds())) {
            return;
        }
        if (StringUtils.isEmptyList(items)) {
            return;
        }
        // After this call, ads and positions are paired by index; an ad is used only while the ad
        // list is long enough for that index.
        DplusAdCountUtil.sortAdsByValue(adentity.getAdIndexPosition(), adentity.getAds());
        int ad_i = 0;//插入的下标
        for (GetSectionMangaListBean.Manga mangas : items) {
            if (mangas.get_viewType() == 1) {
                ad_i++;
            }
        }
        for (int index = ad_i; index < adentity.getAdIndexPosition().length; index++) {
            if (adentity.getAds().size() > index) {
                AdEntity.Ad ad = adentity.getAds().get(index);
                GetSectionMangaListBean gsls = new GetSectionMangaListBean();
                GetSectionMangaListBean.Manga resEntity = gsls.new Manga();
                resEntity.setAd(ad);
                resEntity.set_viewType(1);
                int insertPostion = adentity.getAdIndexPosition()[index] - 1;
                // Positions are 1-based; 0 or negative values clamp to the top of the list.
                if (insertPostion < 0) {
                    insertPostion = 0;
                }
                insertPostion = insertPostion + ad_i;//因为已插入N条广告，所以广告位序号就不是指定的位置，添加广告位偏移量
                // Ads past the end of the page are dropped, but ad_i still advances, so later
                // positions keep their offset.
                if (insertPostion < items.size()) {
                    items.add(insertPostion, resEntity);
                }
                ad_i++;
            }
        }
    }
}
