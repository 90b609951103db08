/*
 * Shows one category's titles either as a grid of manga or, when built with isNovel, as a list of
 * novels, with pull-to-refresh and loading of the next page when the adapter reports its bottom.
 * newInstance stores the arguments, onCreate reads them, and onCreateView picks the view. Each
 * view first looks in ClassificationController's cache under a key built from id, type and sort,
 * and requests the first page only on a miss. Each non-empty successful response replaces or
 * extends the adapter and writes the adapter's items back to that cache. Manga pages also get ads
 * spliced in, repeats dropped and up to two trailing entries parked in mSurplusList so the shown
 * count stays a multiple of three, while the FootView's state gates every request.
 */
package com.soltetia.cartoon.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.TxtDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.MangaAdapter;
import com.soltetia.cartoon.adapter.txt.NovelSearchAdapter;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.BookBean;
import com.soltetia.cartoon.bean.HomeMangaMoreBean;
import com.soltetia.cartoon.bean.HomeMangaMoreResultBean;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.GridViewWithHeaderAndFooter;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.GetSearchBookEntity;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.ClassificationController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ClassificationListFragment extends Fragment {
    /**
     * id, type and sort identify the category and its ordering; all three are sent with every
     * request and make up the cache key.
     */
    private int id;
    private int type;
    private int sort;
    /**
     * Chosen once in onCreate; it decides which of the two views, adapters and loaders this
     * instance uses.
     */
    private boolean isNovel;
    private MangaAdapter mangaAdapter;
    private GridViewWithHeaderAndFooter mContentGv;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The footer both shows load state and acts as the gate for requests: its no-more and loading
     * flags are checked before any new page is fetched.
     */
    private FootView mFootView;
    private ListView mContentLv;
    private NovelSearchAdapter mNovelSearchAdapter;
    /**
     * Optional receiver of scroll direction; every call site checks it for null.
     */
    private IOnSildeListener onSildeListener;

    //暂存凑不满一行的漫画数据，等下次加载时再组合显示
    private List<HomeMangaMoreResultEntity> mSurplusList = new ArrayList<>();

    /**
     * Packs the values into the arguments Bundle, which the framework keeps across fragment
     * recreation, instead of setting fields directly.
     */
    public static ClassificationListFragment newInstance(int id, int type, int sort, boolean isNovel) {
        ClassificationListFragment f = new ClassificationListFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("type", type);
        args.putInt("sort", sort);
        args.putBoolean("isNovel", isNovel);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the category falls back to id, type and sort of 1 and the manga view.
        id = getArguments() != null ? getArguments().getInt("id") : 1;
        type = getArguments() != null ? getArguments().getInt("type") : 1;
        sort = getArguments() != null ? getArguments().getInt("sort") : 1;
        isNovel = getArguments() != null ? getArguments().getBoolean("isNovel", false) : false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!isNovel) {
            return getMangaView(inflater, container);
        } else {

            return getNovelView(inflater, container);
        }
    }

    private View getNovelView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View v = inflater.inflate(R.layout.layout_classification_list, container, false);
        swipeToLoadLayout = v.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Puts the footer back into its success state first so the no-more/loading guard
                // in getCategoryBooks lets the refresh request through even after the end was
                // reached.
                mFootView.setSuccess();
                getCategoryBooks(0);
            }
        });

        mNovelSearchAdapter = new NovelSearchAdapter(false);
        mNovelSearchAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int position) {
                // The adapter's reported position is passed straight on as the request's start
                // index.
                getCategoryBooks(position);
            }
        });
        mContentLv = v.findViewById(R.id.swipe_target);
        mFootView = new FootView(getContext());
        mFootView.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.space_44));
        mContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                position -= 1;//解决新增头视图之后点击位置+1
                // The bounds check rejects taps on the header or footer, e.g. the header gives 0,
                // becomes -1 and is ignored.
                if (null != mNovelSearchAdapter && StringUtils.isValidIndex(position, mNovelSearchAdapter.getCount())) {
                    TxtDetailActivity.intoActivity(getContext(), mNovelSearchAdapter.getItem(position).getId());
                }
            }
        });
        mContentLv.setOnScrollListener(new AbsListView.OnScrollListener() {

            //是否正在滚动
            private boolean isScrolling = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loading is paused while the finger drags or the list flings and resumed
                // once scrolling stops, so rows flying past do not each start a load.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    ManhuarenApplication.getInstance().imageLoader.pause();
                    isScrolling = true;
                } else {
                    ManhuarenApplication.getInstance().imageLoader.resume();
                    isScrolling = false;
                }
            }

            //上一次的第一条可显示item
            int previousFirstItem;
            boolean isFirstCall = true;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The very first callback, fired on initial layout, is ignored, so
                // previousFirstItem stays 0 until the second call.
                if (!isFirstCall) {
                    // While the first visible row is 0 to 2 no direction is reported, but
                    // previousFirstItem is still updated below so the next comparison is correct.
                    if (firstVisibleItem > 2) {
                        if (firstVisibleItem > previousFirstItem) {//上滑
                            if (null != onSildeListener) onSildeListener.onSilde(true);
                        } else if (firstVisibleItem < previousFirstItem) {//下滑
                            if (null != onSildeListener) onSildeListener.onSilde(false);
                        }
                    }
                    previousFirstItem = firstVisibleItem;
                }
                isFirstCall = false;
            }
        });
        View headerView = inflater.inflate(R.layout.view_header_classification, null);
        // The header shifts every adapter position by one in this list, which is why the click
        // handler subtracts one.
        mContentLv.addHeaderView(headerView);
        mContentLv.addFooterView(mFootView);
        mContentLv.setAdapter(mNovelSearchAdapter);
        // The key is the three values joined, e.g. id 5, type 2, sort 1 gives "id5_type2_sort1".
        List<GetSearchBookEntity> categoryBookList = ClassificationController.bookCache.get("id" + id + "_type" + type + "_sort" + sort);
        if (null == categoryBookList) {//请求接口取数据
            getCategoryBooks(0);
        } else {
            // A cached empty list means an earlier load found nothing, so the footer is set to
            // no-more and no request is made; a non-empty cached list is shown as is and paging
            // resumes at the bottom.
            if (StringUtils.isEmpty(categoryBookList)) {
                if (null != mFootView) {
                    mFootView.setNoMore();
                    mFootView.setVisibility(View.VISIBLE);
                }
            }
            mNovelSearchAdapter.appendItems(categoryBookList);
        }
        return v;
    }

    private View getMangaView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View v = inflater.inflate(R.layout.layout_classification_grid, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) v.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as in the novel view, so a finished or failed footer does not block
                // the reload of the first page.
                mFootView.setSuccess();
                getCategoryMangas(0);
            }
        });

        mContentGv = (GridViewWithHeaderAndFooter) v.findViewById(R.id.swipe_target);

        View headerView = inflater.inflate(R.layout.view_header_classification, null);

        mContentGv.addHeaderView(headerView);
        //加载更多
        mFootView = new FootView(getContext());
        mFootView.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.space_44));

        // sort 0 to 3 each select the adapter's label text, and sort 3 also passes false as the
        // third flag.
        if (sort == 0) {
            mangaAdapter = new MangaAdapter(getContext(), true, true, "热门");
        } else if (sort == 1) {
            mangaAdapter = new MangaAdapter(getContext(), true, true, "更新");
        } else if (sort == 2) {
            mangaAdapter = new MangaAdapter(getContext(), true, true, "新上架");
        } else if (sort == 3) {
            mangaAdapter = new MangaAdapter(getContext(), true, false, "已完结");
        }
        mangaAdapter.setShowUpdateLabel(true);
        mContentGv.addFooterView(mFootView);
        mContentGv.setAdapter(mangaAdapter);
        mangaAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int position) {
                // The adapter's position is replaced by a count of manga entries only (viewType 0)
                // plus the held-back entries, since the server offset counts manga, not ads; e.g.
                // 16 manga, 2 ads and 2 surplus give offset 18.
                List<HomeMangaMoreResultEntity> items = mangaAdapter.getItems2();
                position = 0;
                for (HomeMangaMoreResultEntity entity : items) {
                    if (entity.getViewType() == 0)
                        position++;
                }

                position += mSurplusList.size();
                getCategoryMangas(position);
            }
        });

        mContentGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeMangaMoreResultEntity entity = mangaAdapter.getItem(position);
                // Ad entries (viewType 1) and empty positions open nothing; only manga entries
                // start DetailActivity with their "mangaId".
                if (null != entity && entity.getViewType() == 0) {
                    Intent intent = new Intent(getContext(), DetailActivity.class);
                    intent.putExtra("mangaId", entity.getMangaId());
                    getContext().startActivity(intent);
                }
            }
        });

        mContentGv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            boolean isFirstCall = true;

            //上一次的第一条可显示item
            int previousFirstItem;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!isFirstCall) {
                    // The grid uses a threshold of 3 instead of the list's 2 before it reports
                    // direction.
                    if (firstVisibleItem > 3) {
                        if (firstVisibleItem > previousFirstItem) {//上滑
                            if (null != onSildeListener) onSildeListener.onSilde(true);
                        } else if (firstVisibleItem < previousFirstItem) {//下滑
                            if (null != onSildeListener) onSildeListener.onSilde(false);
                        }
                    }
                    previousFirstItem = firstVisibleItem;
                }
                isFirstCall = false;
            }
        });

        List<HomeMangaMoreResultEntity> categoryMangaList = ClassificationController.mangaCache.get("id" + id + "_type" + type + "_sort" + sort);
        if (null == categoryMangaList) {//请求接口取数据
            // Cache miss: load from offset 0, which also clears the adapter on success.
            getCategoryMangas(0);
        } else {
            if (StringUtils.isEmpty(categoryMangaList)) {
                if (null != mFootView) {
                    mFootView.setNoMore();
                    mFootView.setVisibility(View.VISIBLE);
                }
            }
            mangaAdapter.appendItems(categoryMangaList);
        }
        return v;
    }

    private void getCategoryBooks(final int startIndex) {
        // Requests are dropped when the footer is missing, already at the end, or still loading,
        // so repeated bottom callbacks during a load trigger only one fetch.
        if (null != mFootView && !mFootView.isNoMore() && !mFootView.isLoading()) {
            mFootView.setLoading();
            // Novels are fetched 20 per page starting at startIndex.
            MHRApiClient.getBookCategoryBooks(startIndex, 20, id, type, sort, new MHRCallbackListener<HomeMangaMoreBean>() {
                @Override
                public void onFailure(HttpException error) {
                    if (null != mFootView) mFootView.setFailed();
                }

                @Override
                public void onCustomException(String errorCode, String errorMsg) {
                    if (null != mFootView) mFootView.setFailed();
                }

                @Override
                public void onOver() {
                    // Only the pull-to-refresh indicator is reset here; the footer state is set by
                    // the success or failure callbacks.
                    if (null != swipeToLoadLayout) swipeToLoadLayout.setRefreshing(false);
                }

                @Override
                public void onSuccess(HomeMangaMoreBean bean) {
                    if (null != bean) {

                        if (!StringUtils.isEmpty(bean.getBooks())) {

                            List<GetSearchBookEntity> item = new ArrayList<>();
                            ArrayList<BookBean> books = bean.getBooks();
                            for (BookBean bookBean : books) {
                                GetSearchBookEntity entity = new GetSearchBookEntity(bookBean);
                                item.add(entity);
                            }

                            // A start index of 0 or less means a first load or refresh, so the old
                            // list is replaced rather than extended; clearing waits for the
                            // response so the previous items stay visible while loading.
                            if (0 >= startIndex) {//初次进入刷新页面
                                mNovelSearchAdapter.clearItems();
                            }

                            if (item.size() > 0) {
                                mNovelSearchAdapter.appendItems(item);
                                if (null != mFootView) mFootView.setSuccess();
                            } else {
                                if (null != mFootView) mFootView.setNoMore();
                            }
                            // The whole adapter list, not just this page, is cached, so a
                            // recreated view can restore everything loaded so far.
                            ClassificationController.bookCache.put("id" + id + "_type" + type + "_sort" + sort, mNovelSearchAdapter.getItems2());
                        } else {
                            // An empty page means the end was reached; the footer is made visible
                            // with its no-more state and the current list is cached.
                            if (null != mFootView) {
                                mFootView.setNoMore();
                                mFootView.setVisibility(View.VISIBLE);
                                ClassificationController.bookCache.put("id" + id + "_type" + type + "_sort" + sort, mNovelSearchAdapter.getItems2());
                            }
                        }
                    }
                }
            });
        }
    }

    private void getCategoryMangas(final int offset) {
        if (null != mFootView && !mFootView.isNoMore() && !mFootView.isLoading()) {
            mFootView.setLoading();
            // Manga are fetched 18 per page, and offset counts only manga already shown or held
            // back.
            MHRApiClient.getCategoryMangas(offset, 18, id, type, sort, new MHRCallbackListener<HomeMangaMoreBean>() {
                @Override
                public void onFailure(HttpException error) {
                    if (null != mFootView) mFootView.setFailed();
                }

                @Override
                public void onCustomException(String errorCode, String errorMsg) {
                    if (null != mFootView) mFootView.setFailed();
                }

                @Override
                public void onOver() {
                    if (null != swipeToLoadLayout) swipeToLoadLayout.setRefreshing(false);
                }

                @Override
                public void onSuccess(HomeMangaMoreBean bean) {
                    if (null != bean) {

                        if (!StringUtils.isEmpty(bean.getMangas())) {

                            ArrayList<HomeMangaMoreResultEntity> items = new ArrayList<>();
                            ArrayList<HomeMangaMoreResultBean> mangas = bean.getMangas();
                            for (HomeMangaMoreResultBean homeMangaMoreResultBean : mangas) {
                                HomeMangaMoreResultEntity entity = new HomeMangaMoreResultEntity(homeMangaMoreResultBean);
                                items.add(entity);
                            }

                            // The ad configuration comes with each page and is applied only to
                            // that page's items.
                            AdEntity adEntity = new AdEntity(bean.getComicListAd());

                            // Ads are inserted before repeats are dropped and rows are evened out,
                            // so ads count toward the multiple of three.
                            adInsert(adEntity, items);

                            if (0 >= offset) {//初次进入刷新页面
                                mangaAdapter.clearItems();
                                // Held-back entries belong to the old list, so they are dropped
                                // too; otherwise wipeRepeat would prepend them to the fresh first
                                // page.
                                mSurplusList.clear();
                            }
                            // A page shorter than the 18 asked for is the last one: nothing is held back for a next load.
                            if (null != mFootView) {
                                if (mangas.size() < 18) mFootView.setNoMore();
                                else mFootView.setSuccess();
                            }
                            // The footer state must be set before this call, because wipeRepeat
                            // only holds entries back while the footer is not at no-more; on the
                            // last page everything is shown.
                            wipeRepeat(mangaAdapter.getItems2(), items);
                            mangaAdapter.appendItems(items);
                            ClassificationController.mangaCache.put("id" + id + "_type" + type + "_sort" + sort, mangaAdapter.getItems2());
                        } else {
                            if (null != mFootView) {
                                //追加剩余的数据
                                if (!StringUtils.isEmpty(mSurplusList)) {
                                    // With no further page to complete the last row, the held-back
                                    // entries are shown now.
                                    mangaAdapter.appendItems(mSurplusList);
                                    mSurplusList.clear();
                                }
                                mFootView.setNoMore();
                                mFootView.setVisibility(View.VISIBLE);
                                ClassificationController.mangaCache.put("id" + id + "_type" + type + "_sort" + sort, mangaAdapter.getItems2());
                            }
                        }
                    }
                }
            });
        }
    }

    public void setOnSildeListener(IOnSildeListener listener) {
        onSildeListener = listener;
    }

    /**
     * isUp is true when the first visible position grows, i.e. the content moves up, and false
     * when it shrinks; an unchanged position reports nothing.
     */
    public interface IOnSildeListener {
        void onSilde(boolean isUp);
    }

    /**
     * 对列表内容去除重复项
     */

    private List<GetSearchBookEntity> clearRepeatBook(List<GetSearchBookEntity> infos) {
        List<GetSearchBookEntity> result = new ArrayList<>();
        if (null != mNovelSearchAdapter) {
            List<GetSearchBookEntity> oldItems = mNovelSearchAdapter.getItems2();
            for (GetSearchBookEntity entity : infos) {
                int id = entity.getId();
                boolean isNeed = true;
                for (GetSearchBookEntity inner : oldItems) {
                    if (id == inner.getId()) {
                        isNeed = false;
                        break;
                    }
                }
                if (isNeed) {
                    result.add(entity);
                }
            }
            return result;
        } else return null;

    }

    /**
     * 对列表内容去除重复项
     */

    private void wipeRepeat(List<HomeMangaMoreResultEntity> oldItems, ArrayList<HomeMangaMoreResultEntity> infos) {
        // The full path runs only when both the shown list and the new page hold items; on a first
        // load or after a refresh the shown list is empty and the branch further down is taken.
        if (!StringUtils.isEmpty(oldItems) && !StringUtils.isEmpty(infos)) {
            //重新组合最新数据，把需要再次验证的数据拿去再次验证
            infos.addAll(0, mSurplusList);
            // Held-back entries from the last load now sit at the front of infos, so they are
            // checked for repeats and counted again with the new page.
            mSurplusList.clear();

            // Repeats are collected first and removed afterwards, because removing from infos
            // inside its for-each loop would throw a ConcurrentModificationException.
            List<HomeMangaMoreResultEntity> needDelete = new ArrayList<>();
            for (HomeMangaMoreResultEntity infoBean : infos) {
                for (HomeMangaMoreResultEntity oldBean : oldItems) {
                    // Only manga entries of the new page are dropped; new ads stay even if their
                    // id matches, and null old entries are skipped.
                    if (null != oldBean && infoBean.getMangaId() == oldBean.getMangaId() && infoBean.getViewType() == 0) {
                        needDelete.add(infoBean);
                        break;
                    }
                }
            }

            for (HomeMangaMoreResultEntity entity : needDelete) {
                if (infos.contains(entity)) infos.remove(entity);
            }

            //如果没有到最底部，则取出最底部的漫画数据，先不显示，等前面不满足时再组合显示
            if (!mFootView.isNoMore()) {
                // Counts the entries that would be shown, e.g. 18 shown plus 19 new gives 37 % 3 =
                // 1, so one trailing entry is held back.
                int size = (oldItems.size() + infos.size()) % 3;

                // With a remainder of 1 the last entry is taken from infos if it has one, else
                // from the shown list.
                if (size == 1) {
                    if (infos.size() >= 1) {
                        //把最後的一条数据从infos移到mSurplusList
                        addSurplusList(infos, infos.size() - 1);

                    } else {
                        //把最後的一条数据从oldItems移到mSurplusList
                        addSurplusList(oldItems, oldItems.size() - 1);
                    }
                } else if (size == 2) {
                    // With a remainder of 2 two trailing entries are taken, from infos first and
                    // from the shown list for whatever infos lacks.
                    if (infos.size() >= 2) {
                        //把最後的两条数据从infos移到mSurplusList
                        addSurplusList(infos, infos.size() - 2);

                        // After the element at size-2 is removed, the former last one is now at
                        // size-1, so this second call moves it and both keep their order in
                        // mSurplusList.
                        addSurplusList(infos, infos.size() - 1);

                    } else if (infos.size() >= 1) {
                        addSurplusList(infos, infos.size() - 1);
                        //再把最後的一条数据从oldItems移到mSurplusList
                        addSurplusList(oldItems, oldItems.size() - 1);
                    } else {//infos没有数据时，把oldItems的数据直接拿出来
                        // When every new entry was a repeat, both held-back entries come from the
                        // end of the shown list.
                        if (oldItems.size() >= 2) {
                            addSurplusList(oldItems, oldItems.size() - 2);
                        }

                        addSurplusList(oldItems, oldItems.size() - 1);
                    }
                }
            }
        } else if (!StringUtils.isEmpty(infos) && !mFootView.isNoMore()) {
            // First page: e.g. 18 manga plus 2 ads gives 20 % 3 = 2, so the last two are held back
            // and 18 are shown.
            int size = infos.size() % 3;
            if (size == 1) {
                if (infos.size() >= 1) {
                    //把最後的一条数据从infos移到mSurplusList
                    addSurplusList(infos, infos.size() - 1);

                }
            } else if (size == 2) {
                if (infos.size() >= 2) {
                    //把最後的两条数据从infos移到mSurplusList
                    addSurplusList(infos, infos.size() - 2);

                    addSurplusList(infos, infos.size() - 1);

                }
            }
        }

    }

    /**
     * 从resouce取出position位置的数据放入mSurplusList
     */
    private void addSurplusList(List<HomeMangaMoreResultEntity> resource, int position) {
        // An invalid index, such as -1 on an empty list, moves nothing.
        if (StringUtils.isValidIndex(position, resource.size())) {
            HomeMangaMoreResultEntity temp = resource.get(position);
            mSurplusList.add(temp);
            // The entry is removed by object, not by index, after being added to mSurplusList.
            resource.remove(temp);
        }
    }

    /**
     * 插入广告数据
     *
     * @param adEntity
     * @param items
     */
    private void adInsert(AdEntity adEntity, ArrayList<HomeMangaMoreResultEntity> items) {
        // Nothing is inserted unless the response carries both insertion positions and ads and the
        // page has at least one item.
        if (null != adEntity && adEntity.getAdIndexPosition() != null && adEntity.getAdIndexPosition().length > 0) {
            if (!StringUtils.isEmpty(adEntity.getAds()) && !StringUtils.isEmpty(items)) {
                //广告统计
                DplusAdCountUtil.sortAdsByValue(adEntity.getAdIndexPosition(), adEntity.getAds());

                // Ads already present in items are counted so that both the ad index and the
                // insertion position skip past them.
                int offset = 0;

                //已有的广告数量作为起始下标和插入位置的偏移
                for (HomeMangaMoreResultEntity entity : items) {
                    if (entity.getViewType() == 1) {
                        offset++;
                    }
                }

                // The loop runs over the position array, starting at the number of ads already
                // present, and stops early only where there are fewer ads than positions.
                for (int i = offset; i < adEntity.getAdIndexPosition().length; i++) {
                    if (adEntity.getAds().size() > i) {
                        AdEntity.Ad adItem = adEntity.getAds().get(i);

                        HomeMangaMoreResultEntity entity = new HomeMangaMoreResultEntity();
                        entity.setAd(adItem);
                        entity.setViewType(1);

                        // Positions are one-based and clamped at 0, then moved by the ads inserted
                        // so far; e.g. positions {3, 7} on 18 items insert at index 2, then at 6 +
                        // 1 = 7.
                        int pos = adEntity.getAdIndexPosition()[i] - 1;
                        pos = pos < 0 ? 0 : pos;
                        pos = pos + offset;
                        // A position past the end of items is skipped, but offset below still
                        // grows as if the ad were inserted.
                        if (pos < items.size()) items.add(pos, entity);

                        offset++;
                    }

                }
            }
        }
    }
}
