/*
 * Shows the results of one keyword search, read from the launching Intent, as either club posts
 * (searchType 0) or manga (searchType 1) in a single ListView with a footer that shows loading
 * state. initView chooses the adapter for the mode and sends the first request, and the scroll
 * listener asks for more rows when the list comes to rest at its bottom. Manga paging re-requests
 * from row 0 with a growing row count and filters out rows already shown through clearRepeat and
 * clearRepeatMap. Post paging uses the adapter's item count as the offset, and isClubLoading stops
 * requests from overlapping. Like and unlike calls change the post entity in place and refresh the
 * adapter, and item clicks open detail screens and record a click event.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.CirclePostAdapter;
import com.soltetia.cartoon.adapter.MangaSearchAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetSearchMangaBean;
import com.soltetia.cartoon.bean.MyPostsBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.GetSearchMangaEntity;
import com.soltetia.cartoon.entity.HotTopicEntity;
import com.soltetia.cartoon.entity.SearchMangaEntity;
import com.soltetia.cartoon.entity.TopicEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索内容的结果
**/
public class SearchResultActivity extends BaseActivity {
    /**返回*/
    private ImageView mLeftIv;
    private TextView mTitleTv;
    /**展示列表*/
    private ListView mContentLv;
    /**
     * Footer added to the list in both modes; the request methods set it to loading, success,
     * failed or no-more, and they return early while it is null, so it must exist before the first
     * request.
     */
    private FootView mFootView;
    /**
     * Only one of the two adapters is created, chosen by searchType; the other stays null, which
     * is why the callbacks null-check the adapter.
     */
    private CirclePostAdapter mCirclePostAdapter;
    private MangaSearchAdapter mangaSearchAdapter;

    /**
     * 搜索方式；0=论坛 1=漫画
     */
    private int searchType = 0;
    /**
     * 搜索关键字
     */
    private String content = "";
    /**
     * 默认请求条数
     */
    private int limit = 20;

    /**
     * Keys are manga ids wrapped in double quotes, e.g. "7" becomes "\"7\""; values are the
     * entities. Entries are added for every appended manga and are never removed, so a manga that
     * has been appended once is never appended again during this activity's life.
     */
    private Map<String, Object> clearRepeatMap = new HashMap<>();

    /**
     * 俱乐部搜索请求进行中
     */
    private boolean isClubLoading = false;


    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mContentLv = (ListView) findViewById(R.id.lv_content);

        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getResources().getString(R.string.str_search_result));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);

        // With no extra the default 0 applies, so the screen falls back to club post search.
        searchType = getIntent().getIntExtra("searchType", 0);
        // May be null when the extra is missing; the first request passes it as is, while later
        // paging calls wrap it in safeString.
        content = getIntent().getStringExtra("searchKeyword");

        // For a searchType other than 0 or 1, neither branch below runs, so no adapter is set and
        // no request is sent.
        mFootView = new FootView(this);

        //搜索俱乐部
        if (searchType == 0) {
            mCirclePostAdapter = new CirclePostAdapter(this, 3);
            mCirclePostAdapter.setTopicClickListener(new HotTopicClickListener());
            // The footer goes in before setAdapter, which older ListView versions require.
            mContentLv.addFooterView(mFootView);
            mContentLv.setAdapter(mCirclePostAdapter);
            // First page: type 0 replaces the list, and start 0 hides the footer and allows the
            // progress dialog.
            clubPostSearch(0, content, 0, 0, true);
        } else if (searchType == 1) {//搜索漫画
            mangaSearchAdapter = new MangaSearchAdapter();
            mContentLv.addFooterView(mFootView);
            mContentLv.setAdapter(mangaSearchAdapter);
            // First manga request asks for 20 rows from 0; because is_all equals 20, the success
            // path replaces the items instead of de-duplicating.
            getSearchManga(content, 0, limit, true);
        }

    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());

        mContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //搜索俱乐部
                if (searchType == 0) {
                    // parent.getAdapter() is the footer-aware wrapper, so positions line up with
                    // the rows on screen; the footer row returns null and the null check skips it.
                    TopicEntity item = (TopicEntity) parent.getAdapter().getItem(position);
                    if (null != item) {
                        Intent intent = new Intent(SearchResultActivity.this, TopicDetailActivity.class);
                        intent.putExtra("topicDetailAtyId", StringUtils.safeString(item.getId()));
                        intent.putExtra("topicDetailAtyType", 2);
                        startActivity(intent);
                    }
                } else if (searchType == 1) {//搜索漫画
                    SearchMangaEntity item = (SearchMangaEntity) parent.getAdapter().getItem(position);
                    if (null != item) {
                        Intent intent = new Intent(SearchResultActivity.this, DetailActivity.class);
                        intent.putExtra("mangaId", item.getMangaId());
                        startActivity(intent);
                    }
                }
                // Runs for every click, including one on the footer that opens no screen.
                ClickRecordUtil.trackSearchResultList(SearchResultActivity.this);
            }
        });

        mContentLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 到底部，加载更多
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (searchType == 1) {
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            // The count includes the footer row. At 12 or more, each idle stop at
                            // the bottom adds 20 to limit (20, 40, 60, …) and re-requests from row
                            // 0, so the reply repeats earlier rows and clearRepeat drops them.
                            if (mContentLv.getAdapter().getCount() >= 12) {
                                limit += 20;
                                if (null != mangaSearchAdapter) {
                                    getSearchManga(StringUtils.safeString(content), 0, limit, false);
                                }
                            }
                        }
                    } else if (searchType == 0) {
                        // Club posts use offset paging instead: every idle scroll at the bottom asks for
                        // the rows after those already in the adapter. Type 1 makes the result append.
                        if (!isClubLoading && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            // e.g. with 20 posts in the adapter the next request starts at 20,
                            // which shows the footer and skips the progress dialog.
                            clubPostSearch(1, StringUtils.safeString(content), mCirclePostAdapter.getCount(), 0, false);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 内部类Circle,俱乐部项目的点击监听
     */
    public class HotTopicClickListener implements CirclePostAdapter.OnTopicClickListener {
        @Override
        public void onRightFromCircleClick(TopicEntity topicEntity, int position) {

        }

        @Override
        public void onPraiseClick(TopicEntity topicEntity, RelativeLayout mPraiseRl) {
            // Disabled while the request is pending so more taps can't send duplicate likes; each
            // callback of the request turns it back on.
            mPraiseRl.setEnabled(false);
            getClubLike(topicEntity, topicEntity.getId(), mPraiseRl);
        }

        @Override
        public void onCancelPraiseClick(TopicEntity topicEntity, RelativeLayout mPraiseRl) {
            mPraiseRl.setEnabled(false);
            getClubUnLike(topicEntity, topicEntity.getId(), mPraiseRl);
        }

        @Override
        public void onCommentClick(TopicEntity topicEntity) {
            if (null == topicEntity) {
                return;
            }

            Intent intent = new Intent(SearchResultActivity.this, TopicDetailActivity.class);
            intent.putExtra("topicDetailAtyId", StringUtils.safeString(topicEntity.getId()));
            intent.putExtra("topicDetailAtyType", 2);
            startActivity(intent);
        }
    }

    /***********************************
     * detail-请求(Request)
     * 点赞请求
     * @param topicEntity
     * @param postId
     * @param mPraiseRl
     */
    private void getClubLike(final TopicEntity topicEntity, String postId, final RelativeLayout mPraiseRl) {
        // An empty post id sends no request.
        if (StringUtils.isEmpty(postId)) {
            return;
        }

        MHRApiClient.likePost(postId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String code, String msg) {
                mPraiseRl.setEnabled(true);
                ToastUtils.showTypedMessageToast(StringUtils.safeString(msg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException error) {
                mPraiseRl.setEnabled(true);
                if (null != error)
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, String> result) {
                mPraiseRl.setEnabled(true);
                // The reply body isn't read; any non-null result counts as success and the entity
                // is updated locally, e.g. a total of 5 becomes 6, and the adapter is redrawn
                // without a refetch.
                if (null != result) {
                    topicEntity.setAlreadyLiked(true);
                    topicEntity.setZanTotal(topicEntity.getZanTotal() + 1);
                    if (null != mCirclePostAdapter) {
                        mCirclePostAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /***********************************
     * detail-请求(Request)
     * 取消点赞请求
     * @param topicEntity
     * @param postId
     * @param mPraiseRl
     */
    private void getClubUnLike(final TopicEntity topicEntity,
                               String postId,
                               final RelativeLayout mPraiseRl) {
        // Same guard as the like path: with no post id nothing is sent.
        if (StringUtils.isEmpty(postId)) {
            return;
        }

        MHRApiClient.unlikePost(postId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String code, String msg) {
                mPraiseRl.setEnabled(true);
                ToastUtils.showTypedMessageToast(StringUtils.safeString(msg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException error) {
                mPraiseRl.setEnabled(true);
                if (null != error)
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, String> result) {
                mPraiseRl.setEnabled(true);
                if (null != result) {
                    topicEntity.setAlreadyLiked(false);
                    // The reverse of the like path, e.g. a total of 6 drops back to 5 after a
                    // confirmed unlike.
                    topicEntity.setZanTotal(topicEntity.getZanTotal() - 1);
                    if (null != mCirclePostAdapter) {
                        mCirclePostAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /***********************************
     * detail-请求(Request)
     * 俱乐部搜索
     * @param search_type
     * @param search_key
     * @param start
     * @param is_all
     * @param showProgress
     */
    private void clubPostSearch(final int search_type, String search_key,
                                final int start, int is_all, boolean showProgress) {

        if (null == mFootView) {
            return;
        }
        // start 0 means a first page, so the footer stays hidden; later pages show it in its
        // loading state below the existing rows.
        if (start <= 0) {
            mFootView.setVisibility(View.GONE);
        } else {
            mFootView.setVisibility(View.VISIBLE);
        }
        mFootView.setLoading();

        final boolean isShowProgress = showProgress;


        // Set before the call and cleared in all three outcome callbacks; the scroll listener
        // checks it so only one post page is in flight.
        isClubLoading = true;
        MHRApiClient.searchDiscoverPosts(search_key, start, is_all, new MHRCallbackListener<MyPostsBean>() {
            @Override
            public void onPreExecute() {
                // The blocking progress dialog appears only for a first page when the caller asked
                // for it, never for scroll paging.
                if (start <= 0 && isShowProgress) {
                    showCircularProgress();
                }
            }

            @Override
            public void onCustomException(String code, String msg) {
                isClubLoading = false;
                ToastUtils.showTypedMessageToast(StringUtils.safeString(msg), ToastUtils.ToastPersonType.FAILURE);
                if (null != mFootView) {
                    mFootView.setFailed();
                }
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException error) {
                if (null != mFootView) {
                    mFootView.setFailed();
                }
                if (null != error)
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);

                isClubLoading = false;
                dismissCircularProgress();
            }

            @Override
            public void onSuccess(MyPostsBean result) {
                isClubLoading = false;
                dismissCircularProgress();
                if (null != result && null != mCirclePostAdapter) {
                    HotTopicEntity hotTopicEntity = new HotTopicEntity(result);
                    if (null != hotTopicEntity && null != hotTopicEntity.getResult() && hotTopicEntity.getResult().size() > 0) {
                        // search_type 0 replaces the adapter contents; any other value appends the
                        // page below the current rows.
                        if (search_type == 0) {
                            mCirclePostAdapter.setItems(hotTopicEntity.getResult());
                        } else {
                            mCirclePostAdapter.appendItems(hotTopicEntity.getResult());
                        }
                        if (null != mFootView)
                            mFootView.setSuccess();
                    } else {
                        // An empty or missing page marks the footer as having no more rows.
                        if (null != mFootView) mFootView.setNoMore();
                    }
                }
            }
        });
    }

    /***********************************
     * detail-请求(Request)
     * 漫画搜索
     * @param search_key
     * @param start
     * @param is_all
     */
    public void getSearchManga(final String search_key, final int start, final int is_all, boolean showProgress) {
        if (null == mFootView) {
            return;
        }
        // is_all is the total number of rows requested: the footer is hidden for the first request
        // of 20 and shown from 40 upward.
        if (is_all > 20) {
            mFootView.setVisibility(View.VISIBLE);
        } else {
            mFootView.setVisibility(View.GONE);
        }
        mFootView.setLoading();
        final boolean isShowProgress = showProgress;

        MHRApiClient.searchMangaWithFilters(search_key, start, is_all, null, new MHRCallbackListener<GetSearchMangaBean>() {
            int tempLimit = 0;

            @Override
            public void onPreExecute() {
                // As in the post search, the progress dialog shows only for a start of 0 when
                // showProgress is true.
                if (start <= 0 && isShowProgress) {
                    showCircularProgress();
                }
            }

            @Override
            public void onCustomException(String code, String msg) {
                ToastUtils.showTypedMessageToast(StringUtils.safeString(msg), ToastUtils.ToastPersonType.FAILURE);
                if (null != mFootView) {
                    mFootView.setFailed();
                }
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException error) {
                if (null != mFootView) {
                    mFootView.setFailed();
                }

                dismissCircularProgress();
            }

            @Override
            public void onSuccess(GetSearchMangaBean result) {
                dismissCircularProgress();
                if (null != result && null != mangaSearchAdapter) {
                    GetSearchMangaEntity getSearchMangaEntity = new GetSearchMangaEntity(result);
                    List<SearchMangaEntity> searchMangaEntityList = new ArrayList<>();

                    if (getSearchMangaEntity.getResult().size() > 0) {
                        // Only the first request asks for exactly 20, so it replaces the list;
                        // larger counts go through de-duplication, e.g. asking for 40 returns 40
                        // rows, the first 20 are already shown, and only the other 20 are
                        // appended.
                        if (is_all == 20) {
                            mangaSearchAdapter.setItems(getSearchMangaEntity.getResult());
                            if (null != mFootView)
                                mFootView.setSuccess();
                        } else {
                            // First-page ids are not in clearRepeatMap, but clearRepeat also
                            // compares against the adapter's current items, so they are still
                            // filtered out.
                            List<SearchMangaEntity> clearRepeatList = clearRepeat(getSearchMangaEntity.getResult());
                            if (null != clearRepeatList && clearRepeatList.size() > 0) {
                                mangaSearchAdapter.appendItems(clearRepeatList);
                                if (null != mFootView) mFootView.setSuccess();
                            } else {
                                // Every returned row was already present (or the adapter was
                                // null), so the list can't grow and the footer shows no-more.
                                if (null != mFootView) mFootView.setNoMore();
                            }
                        }
                    } else {
                        if (null != mFootView) {
                            mFootView.setNoMore();
                            tempLimit = 20;
                        }
                    }

                }
            }
        });
    }

    /**
     * 漫画：消重处理
     *
     * @param searchMangaEntityList :待请求完数据进行消重
     * @return 消重后的集合
     */
    private List<SearchMangaEntity> clearRepeat(List<SearchMangaEntity> searchMangaEntityList) {
        // Collects the entities from this reply that are neither in the adapter nor recorded in
        // clearRepeatMap.
        List<SearchMangaEntity> userAndAgoFolloweds = new ArrayList<>();

        if (null != mangaSearchAdapter) {
        } else {
            // With no manga adapter there is nothing to compare against; the null result leads the
            // caller to the no-more footer.
            return null;
        }
        // Compared against the rows currently held by the adapter.
        List<SearchMangaEntity> compareSearchMangaEntityList = mangaSearchAdapter.getItems2();

        for (SearchMangaEntity searchManga : searchMangaEntityList) {
            String temp = "\"" + searchManga.getMangaId() + "\"";

            boolean isContins = false;
            // A linear scan per returned entity, so the cost grows with rows shown times rows
            // returned.
            for (SearchMangaEntity compareCartoon : compareSearchMangaEntityList) {
                if (searchManga.getMangaId() == compareCartoon.getMangaId()) {
                    isContins = true;
                    break;
                }
            }

            // Both checks must pass. The map also catches a repeat inside the same reply: if id 7
            // appears twice, the first is added and recorded, and the second finds its key already
            // present.
            if (!isContins && clearRepeatMap.get(temp) == null) {
                clearRepeatMap.put(temp, searchManga);
                userAndAgoFolloweds.add(searchManga);
            }
        }

        return userAndAgoFolloweds;
    }

    public View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // The listener is attached only to the back icon, so this id is the only case
                // handled.
                if (id == R.id.iv_left) {
                    finish();
                }
            }
        };
    }
}
