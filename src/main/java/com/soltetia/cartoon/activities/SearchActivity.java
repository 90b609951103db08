/*
 * Runs the search screen in one of two setups, chosen by the "fansAttentionMember" extra. With 0
 * it searches manga or posts, as the "searchType" extra says. Before a query it shows hot keys,
 * local history and a bottom ad; while the user types it shows keyword suggestions in
 * mSearchingLv; results go to mSearchContentLv with a head row and a load-more footer. With any
 * other value it searches followers, followed users or club members in mSearchingLv as the user
 * types. Each manga or post request, once finished, starts a request for the other category so
 * that category's total is known too.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.CirclePostAdapter;
import com.soltetia.cartoon.adapter.CircleSearchHistoryAdapter;
import com.soltetia.cartoon.adapter.MangaSearchAdapter;
import com.soltetia.cartoon.adapter.MembersSearchAdapter;
import com.soltetia.cartoon.adapter.RelevanceSearchAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdstrategyBean;
import com.soltetia.cartoon.bean.GetFollowersBean;
import com.soltetia.cartoon.bean.GetFollowingBean;
import com.soltetia.cartoon.bean.GetKeywordMatchBean;
import com.soltetia.cartoon.bean.GetSearchMangaBean;
import com.soltetia.cartoon.bean.HotKeyBean;
import com.soltetia.cartoon.bean.MyPostsBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.SearchAdWebView;
import com.soltetia.cartoon.entity.GetFollowersEntity;
import com.soltetia.cartoon.entity.GetFollowingEntity;
import com.soltetia.cartoon.entity.GetKeywordMatchEntity;
import com.soltetia.cartoon.entity.GetSearchMangaEntity;
import com.soltetia.cartoon.entity.HotKeyEntity;
import com.soltetia.cartoon.entity.HotTopicEntity;
import com.soltetia.cartoon.entity.KeywordMatchEntity;
import com.soltetia.cartoon.entity.MemberEntity;
import com.soltetia.cartoon.entity.SearchMangaEntity;
import com.soltetia.cartoon.entity.TopicEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SearchRecordController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

public class SearchActivity extends BaseActivity {
    /**
     * Result code passed to setResult when a manga is picked (searchType 2) or a member is picked
     * (intentType 4); the picked item travels in the result Intent.
     */
    public final static int requestCode = 555;

    @Override
    public void init(Bundle savedInstanceState) {
    }

    private ImageView mPromptIv;//提示图片
    private EditText mOperatorNameEt;//操作栏名称
    private TextView mOperatorTv;//取消 | 搜索
    private TextView mSearchStyleTv;//搜索样式动态Tv
    private BaseLabelledLayout mSearchBl;//热搜的Bl
    private ListView mSearchContentLv;//搜索内容
    private TextView mPromptTv;//提示文字
    private ImageView mEtCancelIv;//删除操作栏内容
    private CircleSearchHistoryAdapter mCircleSearchHistoryAdapter;//历史搜索适配器
    private ListView mHistorySearchLv;//历史搜索适列表
    private RelativeLayout mHistorySearchRl;//历史搜索
    private TextView mCleanSearchTv;//清空历史
    private TextView mHistorySearchTv;//历史搜索
    /**
     * Both totals are overwritten from each response's total field, and notResultHint treats both
     * being 0 as a search with no result at all.
     */
    private int mPostTotal = 0;//搜索帖子的量
    private int mMangaTotal = 0;//搜索漫画的量
    private RelativeLayout mSearchHeadRl;
    private TextView mSearchHeadTv;//搜索返回个数
    private CirclePostAdapter mCirclePostAdapter;//帖子适配器
    private MangaSearchAdapter mMangaSearchAdapter;//漫画适配器
    private TextView mEtChoiceTv;//直接录入
    /**
     * Load-more footer of mSearchContentLv, created only when intentType is 0. Its tag records the
     * last outcome: null after a page loaded, 0 when nothing more came, 1 after a failure.
     * circlePostLoading and mangaLoading read that tag back to restore the footer's look.
     */
    private FootView mFootView;
    /**
     * True from the start of clubPostSearch until its onOver runs; the post-mode scroll listener
     * sends no new page request while it is set.
     */
    private boolean mPostLoading = false;
    /**
     * It also picks the tap action in initData: 0 opens DetailActivity, 2 returns the manga to the
     * caller and closes, 1 opens TopicDetailActivity.
     */
    private int searchType = 0;//搜索类型 默认为0,1为话题进来的 2是漫画
    /**
     * afterTextChanged and the member list also act on 3 (club members, needs a non-empty "clubId"
     * extra) and 4 (followed users, with the pick handed back to the caller); any nonzero value
     * builds the member layout in initView.
     */
    private int intentType = 0;//(搜索关注与粉丝）
    //0从什么都没来
    //1关注我来的
    //2我关注的来的
    private int limit = 20;
    /**
     * Passed to getHotKey as its argument; the listener inside getHotKey keeps a separate field of
     * the same name for the cached copy's version.
     */
    private String version = "2.0";
    private Map<String, Object> clearRepeatMap = new HashMap<>();//过滤重复漫画
    private List<String> mResultData;//历史搜索数据集合
    private List<String> mHotKeyData; //热门搜索
    private ImageView mSearchHeadIv;//搜索头部图标
    /**
     * Footer of mSearchingLv, created only in the member setup; the three member search methods
     * return at once while it is null.
     */
    private FootView mSearchingFootView;
    private View mHeadView;//头部布局
    /**
     * Shared list: keyword suggestions in the normal setup, member results in the member setup.
     * Its tap handler tells the two apart by whether mMembersSearchAdapter exists.
     */
    private ListView mSearchingLv;
    private View mLayoutVi;
    private View mLine;
    /**
     * Non-null only in the member setup; its presence is what the mSearchingLv tap and scroll
     * handlers test.
     */
    private MembersSearchAdapter mMembersSearchAdapter;
    private RelevanceSearchAdapter relevanceSearchAdapter;//联想搜索
    /**
     * Bottom ad view. It is hidden with INVISIBLE rather than GONE, so it keeps its layout space
     * while hidden.
     */
    private SearchAdWebView adWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        findViewById(R.id.rl_search_layout).setBackgroundResource(R.color.color_title_bg);
        adWebView = (SearchAdWebView) findViewById(R.id.ad_web_view);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_ad_content);
        // The ad spans the width from ManhuarenApplication.getWidth(), and its height is that
        // width divided by 6.666 and truncated to int: a width of 1080 px gives 162 px. The same
        // sizing is applied again when an ad arrives in getAdstrategySearch.
        RelativeLayout.LayoutParams  layoutParams = (RelativeLayout.LayoutParams) adWebView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ManhuarenApplication.getWidth();
            layoutParams.height = (int) (ManhuarenApplication.getWidth() / 6.666);
            adWebView.setAdContentRl(layout);
        }
        mPromptIv = (ImageView) findViewById(R.id.iv_content);
        mOperatorNameEt = (EditText) findViewById(R.id.et_operator_name);
        mOperatorTv = (TextView) findViewById(R.id.tv_operator);
        mSearchStyleTv = (TextView) findViewById(R.id.style_search_tv);
        mSearchBl = (BaseLabelledLayout) findViewById(R.id.layout_search_babelle);
        mSearchContentLv = (ListView) findViewById(R.id.lv_search_content);
        mPromptTv = (TextView) findViewById(R.id.tv_search_text_prompt);
        mLayoutVi = findViewById(R.id.rl_layout);
        mHistorySearchRl = (RelativeLayout) findViewById(R.id.rl_history_search);
        mHistorySearchLv = (ListView) findViewById(R.id.lv_history_search);
        mCleanSearchTv = (TextView) findViewById(R.id.tv_clean_history_search);
        mHistorySearchTv = (TextView) findViewById(R.id.tv_history_search);
        mEtCancelIv = (ImageView) findViewById(R.id.iv_et_cancel);
        mEtChoiceTv = (TextView) findViewById(R.id.tv_choice);
        mSearchingLv = (ListView) findViewById(R.id.lv_searching);
        mLine = findViewById(R.id.v_line);
        mOperatorNameEt.setHint(getResources().getString(R.string.str_search_hint));
        mOperatorTv.setVisibility(View.VISIBLE);
        // A missing extra counts as 0, which is the normal manga or post search.
        intentType = getIntent().getIntExtra("fansAttentionMember", 0);
        if (intentType == 0) {
            // The head row shows the other category's result count and, when tapped, opens
            // SearchResultActivity. Head and foot are added before initData sets an adapter,
            // because older Android versions accept list headers only before setAdapter.
            mHeadView = LayoutInflater.from(this).inflate(R.layout.lv_search_head, null);
            mSearchHeadRl = (RelativeLayout) mHeadView.findViewById(R.id.rl_search_head);
            mSearchHeadRl.setPadding(0, 0, 0, 0);
            mSearchHeadTv = (TextView) mHeadView.findViewById(R.id.tv_search_head);
            mSearchHeadIv = (ImageView) mHeadView.findViewById(R.id.iv_search_head);

            mFootView = new FootView(this);
            mFootView.setVisibility(View.GONE);
            mSearchContentLv.addHeaderView(mHeadView);
            mSearchContentLv.addFooterView(mFootView);
            initData();
        } else {
            // Member setup: history, prompt, hot-key area and ad are hidden, while mFootView,
            // mHeadView and the manga and post adapters stay null. getSearchManga and
            // clubPostSearch therefore return at once in this setup.
            mHistorySearchTv.setVisibility(View.GONE);
            mCleanSearchTv.setVisibility(View.GONE);
            mPromptTv.setVisibility(View.GONE);
            mLayoutVi.setVisibility(View.GONE);
            adWebViewGone();
            mSearchingFootView = new FootView(this);
            mMembersSearchAdapter = new MembersSearchAdapter();
            mSearchingLv.addFooterView(mSearchingFootView);
            mSearchingLv.setAdapter(mMembersSearchAdapter);
            // Focus goes straight to the input and the soft keyboard is forced open, since this
            // setup searches on each change of the text.
            mOperatorNameEt.setFocusable(true);
            mOperatorNameEt.setFocusableInTouchMode(true);
            mOperatorNameEt.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    /**
     * Wiring for the normal setup, called only from initView when intentType is 0. It requests the
     * ad, picks the content adapter and tap action from the "searchType" extra, and loads hot keys
     * and history. When a "topicDetailSearchManga" extra is present, it fills the field and
     * searches straight away. mSearchHeadRl gets its listener here, so this must run after
     * mHeadView has been inflated.
     */
    private void initData() {
        getAdstrategySearch();
        searchType = getIntent().getIntExtra("searchType", 0);
        if (searchType == 1) {
            // Post mode: rows are TopicEntity objects, and like and comment taps on a row go
            // through HotTopicClickListener.
            mCirclePostAdapter = new CirclePostAdapter(this, 3);
            mCirclePostAdapter.setTopicClickListener(new HotTopicClickListener());
            mSearchContentLv.setAdapter(mCirclePostAdapter);
            mSearchContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // parent.getAdapter() is the list's wrapping adapter, which includes the head
                    // and foot rows, so position maps through directly. Those two rows yield null
                    // items, and the null check keeps a tap on them from being cast.
                    Object o = parent.getAdapter().getItem(position);
                    if (o != null) {
                        TopicEntity topicEntity = (TopicEntity) o;
                        Intent intent = new Intent(SearchActivity.this, TopicDetailActivity.class);
                        intent.putExtra("topicDetailAtyId", StringUtils.toSafeString(topicEntity.getId()));
                        intent.putExtra("topicDetailAtyType", topicEntity.getType());
                        intent.putExtra("topicDetailDelPost", 3);
                        startActivity(intent);
                        ClickRecordUtil.trackSearchCircleList(SearchActivity.this);
                    }
                }
            });
        } else if (searchType == 2) {
            // Picker mode: the tapped manga is returned as the Serializable "addedManga" extra
            // under requestCode, and the screen closes.
            mMangaSearchAdapter = new MangaSearchAdapter();
            mSearchContentLv.setAdapter(mMangaSearchAdapter);
            mSearchContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Object o = parent.getAdapter().getItem(position);
                    if (o != null) {
                        SearchMangaEntity searchMangaEntity = (SearchMangaEntity) o;
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("addedManga", searchMangaEntity);
                        intent.putExtras(bundle);
                        SearchActivity.this.setResult(requestCode, intent);
                        finish();
                        ClickRecordUtil.trackSearchRelevanceMangaList(SearchActivity.this);
                    }
                }
            });
        } else {
            // Default manga mode: a tap opens DetailActivity with the manga's id under "mangaId".
            mMangaSearchAdapter = new MangaSearchAdapter();
            mSearchContentLv.setAdapter(mMangaSearchAdapter);
            mSearchContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Object o = parent.getAdapter().getItem(position);
                    if (o != null) {
                        SearchMangaEntity searchMangaEntity = (SearchMangaEntity) o;
                        Intent intent = new Intent(SearchActivity.this, DetailActivity.class);
                        intent.putExtra("mangaId", searchMangaEntity.getMangaId());
                        startActivity(intent);
                        ClickRecordUtil.trackSearchMangaList(SearchActivity.this);
                    }
                }
            });
        }
        // The hot-key request goes out next. The history list gets its adapter before
        // initHistorySearchData fills it.
        getHotKey(version);
        mCircleSearchHistoryAdapter = new CircleSearchHistoryAdapter(SearchActivity.this);
        mHistorySearchLv.setAdapter(mCircleSearchHistoryAdapter);
        initHistorySearchData();
        mSearchHeadRl.setOnClickListener(getOnClickListener());
        // The head row stays hidden until notResultHint finds a positive total from the other
        // category.
        mHeadView.setVisibility(View.GONE);

        // With a preset keyword, setText first fires the text watcher; the field's tag is still
        // null, so a suggestion request is sent. search then runs the real request.
        if (getIntent().getStringExtra("topicDetailSearchManga") != null) {
            mOperatorNameEt.setText(getIntent().getStringExtra("topicDetailSearchManga"));
            search();
        }
    }

    /**
     * Reloads local history from SearchRecordController.getRecords(3), and the section shows only
     * when at least one record exists. It is called at start and from every cancelSearch, so a
     * keyword saved by the last search appears when the screen resets.
     */
    private void initHistorySearchData() {
        mResultData = (List) SearchRecordController.getRecords(3);
        if (mResultData != null && mResultData.size() > 0) {
            mCircleSearchHistoryAdapter.clearItemsWithoutNotify();
            mCircleSearchHistoryAdapter.appendItems(mResultData);
            mHistorySearchRl.setVisibility(View.VISIBLE);
        } else {
            mHistorySearchRl.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches one shared click listener to the operator text, the field, the clear icon and the
     * clear-history text, plus the text watcher, item taps and scroll paging for both lists. Each
     * handler reads intentType and searchType when the event fires, so the same wiring serves both
     * setups.
     */
    @Override
    public void initListener() {
        mOperatorNameEt.setOnClickListener(getOnClickListener());
        mOperatorTv.setOnClickListener(getOnClickListener());
        mEtCancelIv.setOnClickListener(getOnClickListener());
        mCleanSearchTv.setOnClickListener(getOnClickListener());
        mOperatorNameEt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Typing in the normal setup turns the operator text into the search label and shows
            // the clear icon. Emptying the field in either setup resets the screen through
            // cancelSearch.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    if (getIntentType(SearchActivity.this) == 0) {
                        mOperatorTv.setText(getResources().getString(R.string.str_search));
                        mOperatorNameEt.setCursorVisible(true);
                        mEtCancelIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    triggerCancelSearch(SearchActivity.this);
                }
            }

            public void afterTextChanged(Editable s) {
                // Routes each non-empty text by intentType: 1 to followers, 2 and 4 to followed
                // users, 3 to club members when a "clubId" extra is set, and any other value to
                // keyword suggestions. Member searches start at offset 0, so their rows replace
                // the old ones. Suggestions go out only while the field's tag is null; code that
                // sets the text itself first sets the tag to 0 or 1.
                if (s.toString().length() > 0) {
                    if (getIntentType(SearchActivity.this) == 1) {
                        triggerFollowersSearch(SearchActivity.this, s.toString(), 0, 0);
                    } else if (getIntentType(SearchActivity.this) == 2 || getIntentType(SearchActivity.this) == 4) {
                        triggerFollowingSearch(SearchActivity.this, s.toString(), 0, 0);
                    } else if (getIntentType(SearchActivity.this) == 3) {
                        if (!StringUtils.isEmpty(StringUtils.toSafeString(getIntent().getStringExtra("clubId")))) {
                            triggerSearchMembers(SearchActivity.this, getIntent().getStringExtra("clubId"), s.toString(), 0, 0);
                        }
                    } else {
                        if (mOperatorNameEt.getTag() == null) {
                            getKeywordMatch(s.toString());
                        }
                    }
                } else {
                    triggerCancelSearch(SearchActivity.this);
                }
            }
        });
        mHistorySearchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen entry is saved again. Tag 1 keeps the following setText from
                // requesting suggestions, and triggerSearch then clears the tag through
                // clickableSearch, so later typing suggests again.
                String data = StringUtils.toSafeString(mCircleSearchHistoryAdapter.getItem(position).toString());
                SearchRecordController.saveRecord(data);
                mOperatorNameEt.setTag(1);
                mOperatorNameEt.setText(data);
                mSearchingLv.setVisibility(View.GONE);
                triggerSearch(SearchActivity.this);
                ClickRecordUtil.trackSearchHistoryList(SearchActivity.this);
            }
        });
        mSearchingLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mMembersSearchAdapter is non-null only in the member setup, so this branch
                // handles member rows and the else branch handles keyword suggestions.
                if (mMembersSearchAdapter != null) {
                    Object o = parent.getAdapter().getItem(position);
                    if (o != null) {
                        MemberEntity entity = (MemberEntity) o;
                        // With intentType 4 the member goes back to the caller as "memberId" and
                        // "memberName"; in the other member modes the member's home page opens.
                        if (getIntentType(SearchActivity.this) == 4) {
                            Intent intent = new Intent();
                            intent.putExtra("memberId", entity.getIntId());
                            intent.putExtra("memberName", StringUtils.toSafeString(entity.getUserName()));
                            SearchActivity.this.setResult(requestCode, intent);
                            finish();
                            ClickRecordUtil.trackSearchPublicTopicMember(SearchActivity.this);
                        } else {
                            Intent intent = new Intent(SearchActivity.this, OtherHomeActivity.class);
                            intent.putExtra("userId", entity.getIntId());
                            startActivity(intent);
                            ClickRecordUtil.trackSearchSkipOtherHome(SearchActivity.this);
                        }
                    }
                } else {
                    Object o = parent.getAdapter().getItem(position);
                    if (o != null) {
                        KeywordMatchEntity keywordMatchEntity = (KeywordMatchEntity) o;
                        String data = StringUtils.toSafeString(keywordMatchEntity.getMangaName());
                        SearchRecordController.saveRecord(data);
                        // Tag 0 is non-null, so the setText below does not start another
                        // suggestion request before the search.
                        mOperatorNameEt.setTag(0);
                        mOperatorNameEt.setText(StringUtils.toSafeString(keywordMatchEntity.getMangaName()));
                        triggerSearch(SearchActivity.this);
                    }
                }
                ClickRecordUtil.trackSearching(SearchActivity.this);
            }
        });
        mSearchContentLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (getSearchType(SearchActivity.this) != 0 && getSearchType(SearchActivity.this) != 2) {
                        // In post mode every idle scroll state asks for the next page unless a post
                        // request is still running. It uses
                        // type 1 (append) and sets the marker to the number of posts already in
                        // the adapter; the scroll position is not checked.
                        if (!mPostLoading) {
                            triggerClubPostSearch(SearchActivity.this, 1, StringUtils.toSafeString(mOperatorNameEt.getText().toString()), mCirclePostAdapter.getCount(), 0, false);
                        }
                    } else {
                        // Manga mode pages only when the last row, which is the footer, is visible
                        // and the wrapped adapter holds at least 12 rows counting head and foot,
                        // meaning at least 10 manga. Example: a first page of 20 manga gives 22
                        // rows, so reaching the bottom raises limit from 20 to 40 and re-requests
                        // from start 0. clearRepeat then keeps only the 20 new rows.
                        if (view.getLastVisiblePosition() == (view.getCount() - 1) && getSearchContentLv(SearchActivity.this).getAdapter().getCount() >= 12) {
                            if (getFootView(SearchActivity.this) != null) {
                                if (getFootView(SearchActivity.this).getVisibility() == View.GONE) {
                                    getFootView(SearchActivity.this).setVisibility(View.VISIBLE);
                                }
                            }
                            setLimit(SearchActivity.this, getLimit(SearchActivity.this) + 20);
                            if (getMangaSearchAdapter(SearchActivity.this) != null) {
                                getSearchManga(StringUtils.toSafeString(mOperatorNameEt.getText().toString()), 0, getLimit(SearchActivity.this), false);
                            }
                        } else {
                            if (getFootView(SearchActivity.this) != null) {
                                // Stopping away from the bottom, or with fewer than 12 rows, sets
                                // the footer to no more with tag 0.
                                getFootView(SearchActivity.this).setNoMore();
                                getFootView(SearchActivity.this).setTag(0);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mSearchingLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // At the bottom, the next member page is requested with the number of rows
                    // shown as its offset: 30 members shown gives offset 30. The matching get
                    // method drops this request while a page is still loading. The footer calls
                    // here use mFootView, which is null in the member setup, so they act only in
                    // the normal setup.
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        if (getFootView(SearchActivity.this) != null) {
                            if (getFootView(SearchActivity.this).getVisibility() == View.GONE) {
                                getFootView(SearchActivity.this).setVisibility(View.VISIBLE);
                            }
                        }
                        if (getMembersSearchAdapter(SearchActivity.this) != null && !StringUtils.isEmptyList(getMembersSearchAdapter(SearchActivity.this).getItems2())) {
                            int count = getMembersSearchAdapter(SearchActivity.this).getItems2().size();
                            if (count > 0 && getOperatorNameEt(SearchActivity.this) != null) {
                                if (getIntentType(SearchActivity.this) == 1) {
                                    triggerFollowersSearch(SearchActivity.this, StringUtils.toSafeString(getOperatorNameEt(SearchActivity.this).getText().toString()), count, 0);
                                } else if (getIntentType(SearchActivity.this) == 2 || getIntentType(SearchActivity.this) == 4) {
                                    triggerFollowingSearch(SearchActivity.this, StringUtils.toSafeString(getOperatorNameEt(SearchActivity.this).getText().toString()), count, 0);
                                } else if (getIntentType(SearchActivity.this) == 3) {
                                    if (!StringUtils.isEmpty(StringUtils.toSafeString(getIntent().getStringExtra("clubId")))) {
                                        triggerSearchMembers(SearchActivity.this, getIntent().getStringExtra("clubId"), StringUtils.toSafeString(getOperatorNameEt(SearchActivity.this).getText().toString()), count, 0);
                                    }
                                }
                            }
                        }
                    } else {
                        if (getFootView(SearchActivity.this) != null) {
                            getFootView(SearchActivity.this).setNoMore();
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
     * Handles like, unlike and comment taps from CirclePostAdapter rows in post mode; each tap is
     * also recorded through ClickRecordUtil.
     */
    public class HotTopicClickListener implements CirclePostAdapter.OnTopicClickListener {

        @Override
        public void onRightFromCircleClick(TopicEntity topic, int position) {

        }

        @Override
        public void onPraiseClick(TopicEntity topic, RelativeLayout mPraiseRl) {
            // The row is disabled until getClubLike's callback enables it again, so a second tap
            // is not taken while the like request runs.
            mPraiseRl.setEnabled(false);
            triggerClubLike(SearchActivity.this, topic, topic.getId(), mPraiseRl);
            ClickRecordUtil.trackSearchTopicLike(SearchActivity.this);
        }

        @Override
        public void onCancelPraiseClick(TopicEntity topic, RelativeLayout mPraiseRl) {
            mPraiseRl.setEnabled(false);
            triggerClubUnLike(SearchActivity.this, topic, topic.getId(), mPraiseRl);
            ClickRecordUtil.trackSearchTopicLike(SearchActivity.this);
        }

        @Override
        public void onCommentClick(TopicEntity topic) {
            if (topic == null) {
                return;
            }
            Intent intent = new Intent(SearchActivity.this, TopicDetailActivity.class);
            // A comment tap always opens the detail with type 2, unlike the row tap in initData,
            // which passes the topic's own type.
            intent.putExtra("topicDetailAtyType", 2);
            intent.putExtra("topicDetailAtyId", StringUtils.toSafeString(topic.getId()));
            intent.putExtra("topicDetailDelPost", 3);
            startActivity(intent);
            ClickRecordUtil.trackSearchTopicComment(SearchActivity.this);
        }
    }

    /**
     * Builds a new listener on each call; one listener serves several views by switching on the
     * view id. The operator text acts as cancel or search according to its current label, which
     * onTextChanged, search and cancelSearch set.
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_operator:
                        // On the cancel label, a screen opened with a preset keyword just closes.
                        // Otherwise a null hint means typing or results mode, since
                        // clickableSearch clears the hint, so the field is emptied and the start
                        // screen comes back. With the hint still set the screen closes.
                        if (getOperatorTv(SearchActivity.this).getText().toString().equals(getResources().getString(R.string.str_cancel))) {
                            if (getIntent().getStringExtra("topicDetailSearchManga") != null) {
                                finish();
                            } else {
                                if (getOperatorNameEt(SearchActivity.this).getHint() == null) {
                                    getOperatorNameEt(SearchActivity.this).setText(null);
                                    triggerCancelSearch(SearchActivity.this);
                                } else {
                                    finish();
                                }
                            }
                            ClickRecordUtil.trackSearchBack(SearchActivity.this);
                        } else {
                            // On the search label, the current text is stored in history before
                            // the search runs, so it is listed at the next reset.
                            SearchRecordController.saveRecord(StringUtils.toSafeString(getOperatorNameEt(SearchActivity.this).getText().toString()));
                            triggerSearch(SearchActivity.this);
                            ClickRecordUtil.trackSearchClick(SearchActivity.this);
                        }
                        break;
                    case R.id.et_operator_name:
                        // Tapping the field switches to typing mode through clickableSearch,
                        // hiding hot keys and history. This happens only when the current mode's
                        // adapter is empty and no suggestions are showing. With results on screen,
                        // or in the member setup where both adapters are null, the tap changes
                        // nothing.
                        if (getSearchType(SearchActivity.this) == 1) {
                            if (getCirclePostAdapter(SearchActivity.this) != null) {
                                if (getCirclePostAdapter(SearchActivity.this).getItems2().size() <= 0) {
                                    if (getSearchingLv(SearchActivity.this).getVisibility() == View.GONE) {
                                        triggerClickableSearch(SearchActivity.this);
                                    }
                                }
                            }
                        } else {
                            if (getMangaSearchAdapter(SearchActivity.this) != null) {
                                if (getMangaSearchAdapter(SearchActivity.this).getItems2().size() <= 0) {
                                    if (getSearchingLv(SearchActivity.this).getVisibility() == View.GONE) {
                                        triggerClickableSearch(SearchActivity.this);
                                    }
                                }
                            }
                        }
                        break;
                    case R.id.iv_et_cancel:
                        getOperatorNameEt(SearchActivity.this).setText(null);
                        triggerCancelSearch(SearchActivity.this);
                        ClickRecordUtil.trackSearchClearEdit(SearchActivity.this);
                        break;
                    case R.id.tv_clean_history_search:
                        // Clears the stored records, empties the list, hides its section and
                        // confirms with a success toast.
                        SearchRecordController.clearRecords();
                        getCircleSearchHistoryAdapter(SearchActivity.this).clearItems();
                        getHistorySearchRl(SearchActivity.this).setVisibility(View.GONE);
                        ToastUtils.showTypedMessageToast(getResources().getString(R.string.str_all_delete_la), ToastUtils.ToastPersonType.SUCCEED);
                        ClickRecordUtil.trackSearchClearHistory(SearchActivity.this);
                        break;
                    case R.id.tv_choice:
                        break;
                    case R.id.rl_search_head:
                        // Opens SearchResultActivity with the current searchType and keyword, so
                        // the full result list there matches this query.
                        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                        intent.putExtra("searchType", getSearchType(SearchActivity.this));
                        intent.putExtra("searchKeyword", StringUtils.toSafeString(getOperatorNameEt(SearchActivity.this).getText().toString()));
                        startActivity(intent);
                        ClickRecordUtil.trackSearchSkipResult(SearchActivity.this);
                        break;

                }

            }
        };
    }

    //联想搜索
    public void getKeywordMatch(final String keyword) {
        // Each response builds a new RelevanceSearchAdapter from the keyword the request was sent
        // for and puts it on mSearchingLv. Errors show a failure toast and change nothing else.
        MHRApiClient.getKeywordMatch(keyword, new MHRCallbackListener<GetKeywordMatchBean>() {
            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String statusCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onOver() {
                // If the field was emptied while the request ran, the start screen is restored.
                if (getOperatorNameEt(SearchActivity.this) != null) {
                    if (getOperatorNameEt(SearchActivity.this).getText().length() <= 0) {
                        triggerCancelSearch(SearchActivity.this);
                    }
                }
            }

            @Override
            public void onSuccess(GetKeywordMatchBean bean) {
                if (bean != null) {
                    // A non-null response hides the prompt, ad, hot keys and history even when it
                    // holds no suggestions.
                    getPromptTv(SearchActivity.this).setVisibility(View.GONE);
                    getLayoutVi(SearchActivity.this).setVisibility(View.GONE);
                    hideAdWebView(SearchActivity.this);
                    getSearchBl(SearchActivity.this).setVisibility(View.GONE);
                    getHistorySearchRl(SearchActivity.this).setVisibility(View.GONE);
                    GetKeywordMatchEntity entity = new GetKeywordMatchEntity(bean, keyword);
                    setRelevanceSearchAdapter(SearchActivity.this, new RelevanceSearchAdapter());
                    getSearchingLv(SearchActivity.this).setAdapter(getRelevanceSearchAdapter(SearchActivity.this));
                    if (getRelevanceSearchAdapter(SearchActivity.this) != null) {
                        getRelevanceSearchAdapter(SearchActivity.this).clearItemsWithoutNotify();
                        // With suggestions, their list takes the place of the content list. With
                        // none, the content list comes back, so earlier results stay visible.
                        if (!StringUtils.isEmptyList(entity.getItems())) {
                            getPromptIv(SearchActivity.this).setVisibility(View.GONE);
                            getSearchingLv(SearchActivity.this).setVisibility(View.VISIBLE);
                            getSearchContentLv(SearchActivity.this).setVisibility(View.GONE);
                            getRelevanceSearchAdapter(SearchActivity.this).appendItems(entity.getItems());
                        } else {
                            getSearchingLv(SearchActivity.this).setVisibility(View.GONE);
                            getSearchContentLv(SearchActivity.this).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

    }

    /**
     * Requests manga from start with limit rows; the paging code always passes start 0 and a
     * growing limit. A limit of 20 means a fresh search: rows replace the adapter and the footer
     * stays hidden. Larger limits append only the rows not yet shown, chosen by clearRepeat. It
     * returns at once in the member setup, where mFootView is null. A failure or a non-null reply
     * ends with circlePostLoading, which in manga modes starts the post search.
     */
    public void getSearchManga(final String finalKeyword, final int start, final int limit, final boolean showCircular) {
        if (mFootView == null) {
            return;
        }
        mSearchingLv.setVisibility(View.GONE);
        mFootView.setLoading();
        if (limit == 20) {
            mFootView.setVisibility(View.GONE);
        } else {
            mFootView.setVisibility(View.VISIBLE);
        }
        MHRApiClient.searchMangaWithFilters(finalKeyword, start, limit, null, new MHRCallbackListener<GetSearchMangaBean>() {
            int tempLimit = 0;

            @Override
            public void onPreExecute() {
                // The spinner shows only for a first request with showCircular set. search passes
                // true; the paging and chained calls pass false.
                if (start <= 0) {
                    if (showCircular) {
                        showCircularProgress();
                    }
                }
            }

            @Override
            public void onOver() {
                if (getOperatorNameEt(SearchActivity.this) != null) {
                    if (getOperatorNameEt(SearchActivity.this).getText().length() <= 0) {
                        triggerCancelSearch(SearchActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
                // A failure marks the footer failed with tag 1 and still writes the manga count
                // line and runs the no-result check with the totals held so far. It also calls
                // circlePostLoading, so the other category's request still goes out.
                if (getFootView(SearchActivity.this) != null) {
                    getFootView(SearchActivity.this).setFailed();
                    getFootView(SearchActivity.this).setTag(1);
                }
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                triggerSearchMangaResultNumber(SearchActivity.this, finalKeyword);
                triggerNotResultHint(SearchActivity.this, 0, getSearchType(SearchActivity.this));
                triggerCirclePostLoading(SearchActivity.this, getSearchType(SearchActivity.this));
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String statusCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(errorMessage), ToastUtils.ToastPersonType.FAILURE);
                if (getFootView(SearchActivity.this) != null) {
                    getFootView(SearchActivity.this).setFailed();
                    getFootView(SearchActivity.this).setTag(1);
                }
                triggerSearchMangaResultNumber(SearchActivity.this, finalKeyword);
                triggerNotResultHint(SearchActivity.this, 0, getSearchType(SearchActivity.this));
                triggerCirclePostLoading(SearchActivity.this, getSearchType(SearchActivity.this));
                dismissCircularProgress();
            }

            @Override
            public void onSuccess(GetSearchMangaBean bean) {
                // Totals are stored whenever the head text view exists, which is only in the
                // normal setup. In manga modes the rows go to the manga adapter. In post mode only
                // the manga count line and the no-result check change, because the post adapter
                // owns the list there.
                dismissCircularProgress();
                if (bean != null) {
                    if (getSearchHeadTv(SearchActivity.this) != null) {
                        setMangaTotal(SearchActivity.this, bean.getTotal());
                        if (getSearchType(SearchActivity.this) == 0 || getSearchType(SearchActivity.this) == 2) {
                            if (getMangaSearchAdapter(SearchActivity.this) != null) {
                                GetSearchMangaEntity getSearchMangaEntity = new GetSearchMangaEntity(bean);
                                List<SearchMangaEntity> baseEntityList = new ArrayList<>();
                                if (getSearchMangaEntity.getResult().size() > 0) {
                                    if (limit == 20) {
                                        getMangaSearchAdapter(SearchActivity.this).setItems(getSearchMangaEntity.getResult());
                                        if (getFootView(SearchActivity.this) != null) {
                                            getFootView(SearchActivity.this).setSuccess();
                                            getFootView(SearchActivity.this).setTag(null);
                                        }
                                    } else {
                                        // Load-more: only rows not yet shown are appended, and if
                                        // none remain the footer shows no more with tag 0.
                                        // Example: with 40 manga shown and limit 60, a reply of 45
                                        // rows adds 5.
                                        baseEntityList = triggerClearRepeat(SearchActivity.this, getSearchMangaEntity.getResult());
                                        //去除重复数据
                                        if (baseEntityList != null && baseEntityList.size() > 0) {
                                            getMangaSearchAdapter(SearchActivity.this).appendItems(baseEntityList);
                                            if (getFootView(SearchActivity.this) != null) {
                                                getFootView(SearchActivity.this).setSuccess();
                                                getFootView(SearchActivity.this).setTag(null);
                                            }
                                        } else {
                                            if (getFootView(SearchActivity.this) != null) {
                                                getFootView(SearchActivity.this).setNoMore();
                                                getFootView(SearchActivity.this).setTag(0);
                                            }
                                        }
                                    }
                                } else {
                                    if (getFootView(SearchActivity.this) != null) {
                                        tempLimit = 20;
                                        getFootView(SearchActivity.this).setNoMore();
                                        getFootView(SearchActivity.this).setTag(0);
                                    }
                                }
                            }
                        } else {
                            triggerSearchMangaResultNumber(SearchActivity.this, finalKeyword);
                            if (getCirclePostAdapter(SearchActivity.this) != null) {
                                triggerNotResultHint(SearchActivity.this, getMangaTotal(SearchActivity.this), getSearchType(SearchActivity.this));
                            }
                        }
                    } else {
                        triggerNotResultHint(SearchActivity.this, 0, getSearchType(SearchActivity.this));
                    }
                    triggerCirclePostLoading(SearchActivity.this, getSearchType(SearchActivity.this));
                } else {
                    triggerSearchMangaResultNumber(SearchActivity.this, finalKeyword);
                }
            }
        });
    }

    /**
     * Uses INVISIBLE, so adWebViewShow can bring the ad back; a GONE ad is left alone by both
     * methods.
     */
    private void adWebViewGone() {
        //广告可见时将其隐藏
        if (adWebView.getVisibility() == View.VISIBLE) {
            adWebView.setVisibility(View.INVISIBLE);
        }
    }

    private void adWebViewShow() {
        //提示文字可见时显示广告，否则隐藏广告
        if (mPromptTv.getVisibility() == View.VISIBLE) {
            // Only an INVISIBLE ad is made visible here; an ad that is GONE stays GONE.
            if (adWebView.getVisibility() == View.INVISIBLE) {
                adWebView.setVisibility(View.VISIBLE);
            }
        } else {
            if (adWebView.getVisibility() == View.VISIBLE) {
                adWebView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Loads hot keys with a local cache kept under "searchactivity_searchresult". The cached
     * bean's version is held in the listener's own version field, and onAsyncPreParams sends it as
     * the "version" parameter. A fresh bean is written back to the cache only when its version
     * differs. onSuccess then rebuilds the row of hot-key chips.
     */
    private void getHotKey(String versionCopy) {
        MHRApiClient.getHotKeys(versionCopy, new MHRCallbackListener<HotKeyBean>() {
            String version = "";

            @Override
            public Map<String, Object> onAsyncPreParams() {
                Map<String, Object> params = super.onAsyncPreParams();
                params.put("version", version);
                return params;
            }

            @Override
            public void onCustomException(String statusCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public HotKeyBean onAsyncPreRequest() {
                // Returns the cached bean, or null when nothing is cached; in that case version
                // stays empty.
                HotKeyBean result = (HotKeyBean) SaveCacheController.readCacheObject("searchactivity_searchresult");
                if (result != null) {
                    version = StringUtils.toSafeString(result.getVersion());
                    return result;
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(HotKeyBean bean) {
                // Saving only on a version change avoids rewriting the cache with the same data;
                // the base method runs either way.
                if (bean != null && !bean.getVersion().equals(version)) {
                    SaveCacheController.saveCacheObject(bean, "searchactivity_searchresult");
                }
                super.onAsyncPreSuccess(bean);
            }


            @Override
            public void onSuccess(HotKeyBean bean) {
                if (bean != null) {
                    // Old chips are removed first, so a repeated delivery does not add them twice.
                    getSearchBl(SearchActivity.this).removeAllViews();
                    HotKeyEntity hotKeyEntity = new HotKeyEntity(bean);
                    setHotKeyData(SearchActivity.this, hotKeyEntity.getHotkeys());
                    if (!StringUtils.isEmptyList(getHotKeyData(SearchActivity.this))) {
                        // With text in the field, the prompt and ad stay hidden. Otherwise they
                        // appear only when suggestions are not showing and the hint is set, which
                        // is the start screen.
                        if (getOperatorNameEt(SearchActivity.this).getText().length() > 0) {
                            getPromptTv(SearchActivity.this).setVisibility(View.GONE);
                            getLayoutVi(SearchActivity.this).setVisibility(View.GONE);
                            hideAdWebView(SearchActivity.this);
                        } else if (getSearchingLv(SearchActivity.this).getVisibility() == View.GONE && getOperatorNameEt(SearchActivity.this).getHint() != null) {
                            getPromptTv(SearchActivity.this).setVisibility(View.VISIBLE);
                            getLayoutVi(SearchActivity.this).setVisibility(View.VISIBLE);
                            showAdWebView(SearchActivity.this);
                        }
                        for (int i = 0; i < getHotKeyData(SearchActivity.this).size(); i++) {
                            // Each hot key gets its own inflated TextView, held in mSearchStyleTv
                            // while it is set up, so that field ends up holding the last chip.
                            // Inflating with a null parent leaves the layout params null, hence
                            // the fallback.
                            setSearchStyleTv(SearchActivity.this, (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.view_search_text, null));
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getSearchStyleTv(SearchActivity.this).getLayoutParams();
                            if (params == null) {
                                params = new ViewGroup.MarginLayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            }
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            // Chips get a space_10 margin on the left and top only, so the
                            // labelled layout separates them by that gap.
                            params.setMargins((int) getResources().getDimension(R.dimen.space_10), (int) getResources().getDimension(R.dimen.space_10), 0, 0);
                            getSearchStyleTv(SearchActivity.this).setLayoutParams(params);
                            getSearchStyleTv(SearchActivity.this).setText((String) getHotKeyData(SearchActivity.this).get(i));
                            getSearchBl(SearchActivity.this).addView(getSearchStyleTv(SearchActivity.this));
                            // The key is copied into a final local so each click handler keeps its
                            // own text. Tag 1 then keeps the setText from asking for suggestions
                            // before the search.
                            final String hotKey = (String) getHotKeyData(SearchActivity.this).get(i);
                            getSearchStyleTv(SearchActivity.this).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SearchRecordController.saveRecord(hotKey);
                                    getOperatorNameEt(SearchActivity.this).setTag(1);
                                    getOperatorNameEt(SearchActivity.this).setText(hotKey);
                                    triggerSearch(SearchActivity.this);
                                    ClickRecordUtil.trackSearchHotSearch(SearchActivity.this);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the rows of a load-more response that are not yet shown. A row is dropped if its id
     * is already in the adapter or already in clearRepeatMap. Within one response only the first
     * row with a given id is kept. Keys are the id wrapped in double quotes: id 42 becomes the key
     * "42" with its quotes. The map is added to only here and is emptied when a new search
     * starts. Returns null when there is no
     * manga adapter.
     */
    private List<SearchMangaEntity> clearRepeat(List<SearchMangaEntity> getSearchMangaEntity) {
        List<SearchMangaEntity> baseEntityList = new ArrayList<>();
        if (mMangaSearchAdapter != null) {
            List<SearchMangaEntity> mangaEntityList = mMangaSearchAdapter.getItems2();
            for (SearchMangaEntity searchMangaEntity : getSearchMangaEntity) {
                boolean isSearch = false;
                int num = searchMangaEntity.getMangaId();
                for (SearchMangaEntity mangaEntity : mangaEntityList) {
                    if (num == mangaEntity.getMangaId()) {
                        if (!isSearch) {
                            isSearch = true;
                        }
                    }
                }
                if (!isSearch) {
                    if (clearRepeatMap.get("\"" + num + "\"") == null) {
                        clearRepeatMap.put("\"" + num + "\"", searchMangaEntity);
                        baseEntityList.add(searchMangaEntity);
                    }
                }
            }
            return baseEntityList;
        }
        return null;
    }

    /**
     * A value of 0 hides the head icon and makes the head row untappable; any other value shows
     * the icon and gives the row a fresh click listener.
     */
    private void resultBarHint(int visibility) {
        if (visibility == 0) {
            mSearchHeadIv.setVisibility(View.GONE);
            mSearchHeadRl.setOnClickListener(null);
        } else {
            mSearchHeadIv.setVisibility(View.VISIBLE);
            mSearchHeadRl.setOnClickListener(getOnClickListener());
        }
    }

    //恢复初始搜索状态
    private void cancelSearch() {
        // Resets limit to 20. Tag 1 keeps the reset from triggering suggestions, and the operator
        // text shows the cancel label. It hides the lists, the head and foot rows and the prompt
        // image, shows the hot keys, reloads history, empties every existing result adapter and
        // closes the keyboard. Emptying the field, the clear icon and a request that ends with an
        // empty field all lead here. In the member setup the null head, foot and adapters are
        // skipped.
        dismissCircularProgress();
        limit = 20;
        mOperatorNameEt.setTag(1);
        mOperatorTv.setText(getResources().getString(R.string.str_cancel));
        mSearchContentLv.setVisibility(View.GONE);
        mSearchingLv.setVisibility(View.GONE);
        mPromptIv.setVisibility(View.GONE);
        if (mFootView != null) {
            mFootView.setVisibility(View.GONE);
        }
        if (mHeadView != null) {
            mHeadView.setVisibility(View.GONE);
        }
        mEtCancelIv.setVisibility(View.GONE);
        mSearchBl.setVisibility(View.VISIBLE);
        mOperatorNameEt.setHint(getResources().getString(R.string.str_search_hint));
        // The prompt and ad come back only if hot keys have loaded; without them that area stays
        // hidden.
        if (mHotKeyData != null && mHotKeyData.size() > 0) {
            if (mSearchingLv.getVisibility() == View.GONE) {
                mPromptTv.setVisibility(View.VISIBLE);
                mLayoutVi.setVisibility(View.VISIBLE);
                adWebViewShow();
            }
        } else {
            mPromptTv.setVisibility(View.GONE);
            mLayoutVi.setVisibility(View.GONE);
            adWebViewGone();
        }
        if (mCircleSearchHistoryAdapter != null) {
            initHistorySearchData();
            if (mCircleSearchHistoryAdapter.getCount() > 0) {
                mHistorySearchRl.setVisibility(View.VISIBLE);
            } else {
                mHistorySearchRl.setVisibility(View.GONE);
            }
        }
        // Adapters are emptied without a notify, while their lists are hidden.
        if (mMangaSearchAdapter != null) {
            mMangaSearchAdapter.clearItemsWithoutNotify();
        }
        if (mCirclePostAdapter != null) {
            mCirclePostAdapter.clearItemsWithoutNotify();
        }
        if (mMembersSearchAdapter != null) {
            mMembersSearchAdapter.clearItemsWithoutNotify();
        }
        // The field's left gravity, hint colour and space_35 and space_25 side padding are applied
        // again together with the hint.
        mOperatorNameEt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mOperatorNameEt.setHint(R.string.str_search_hint);
        mOperatorNameEt.setHintTextColor(getResources().getColor(
                R.color.color_4));
        mOperatorNameEt.setPadding(
                (int) getResources().getDimension(R.dimen.space_35), 0,
                (int) getResources().getDimension(R.dimen.space_25), 0);
        closeSoftKeyword(mOperatorNameEt);
    }

    //可直接搜索
    private void clickableSearch() {
        // Switches to typing mode. The null tag lets typing request suggestions, and the null hint
        // is what the cancel handler reads to tell this mode from the start screen. Everything
        // except the field is hidden. The footer comes back only if the content adapter holds more
        // than its head and foot rows, that is, a count above 2.
        mOperatorNameEt.setTag(null);
        mPromptTv.setVisibility(View.GONE);
        mLayoutVi.setVisibility(View.GONE);
        adWebViewGone();
        mSearchBl.setVisibility(View.GONE);
        mHistorySearchRl.setVisibility(View.GONE);
        if (mHeadView != null) {
            mHeadView.setVisibility(View.GONE);
        }
        mSearchingLv.setVisibility(View.GONE);
        mSearchContentLv.setVisibility(View.GONE);
        mOperatorNameEt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mOperatorNameEt.setCursorVisible(true);
        mOperatorNameEt.setHint(null);
        mOperatorNameEt.setPadding(
                (int) getResources().getDimension(R.dimen.space_35), 0,
                (int) getResources().getDimension(R.dimen.space_25), 0);
        if (mSearchContentLv != null
                && mSearchContentLv.getAdapter() != null) {
            if (mSearchContentLv.getAdapter().getCount() <= 2) {
                if (mFootView != null) {
                    mFootView.setVisibility(View.GONE);
                }
            } else {
                if (mFootView != null) {
                    mFootView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //搜索
    private void search() {
        // Starts a fresh search in the normal setup only. clickableSearch runs first, then limit
        // goes back to 20 and the duplicate map is emptied, so paging restarts. Then the request
        // for the current mode is sent: manga for searchType 0 or 2, posts with type 0 (replace
        // rows) for 1. Any other searchType sends nothing. The head row is collapsed by a negative
        // top padding equal to its height, which is 0 before the first layout.
        clickableSearch();
        if (intentType == 0) {
            limit = 20;
            clearRepeatMap.clear();
            mSearchingLv.setVisibility(View.GONE);
            mSearchContentLv.setVisibility(View.VISIBLE);
            if (mHeadView != null) {
                mHeadView.setPadding(0, -1 * mHeadView.getHeight(), 0, 0);
                mHeadView.setVisibility(View.GONE);
            }
            if (searchType == 0 || searchType == 2) {
                getSearchManga(StringUtils.toSafeString(mOperatorNameEt.getText().toString()), 0, limit, true);
            } else if (searchType == 1) {
                clubPostSearch(0, StringUtils.toSafeString(mOperatorNameEt.getText().toString()), 0, 0, true);
            }
            closeSoftKeyword(mOperatorNameEt);
            mOperatorTv.setText(getResources().getString(R.string.str_cancel));
        }
    }

    //搜索结果在搜索标题中显示
    private void searchPostResultNumber(String finalKeyword) {
        // Writes the post count line into the head row and makes the row visible first. Keywords
        // longer than 6 characters are cut to their first 4 plus "...": "abcdefgh" shows as
        // "abcd...", while a 6-character keyword shows whole. An empty keyword leaves the old
        // text.
        if (mSearchHeadTv.getVisibility() == View.GONE || mSearchHeadRl.getVisibility() == View.GONE) {
            mSearchHeadRl.setVisibility(View.VISIBLE);
            mSearchHeadTv.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(finalKeyword)) {
            if (finalKeyword.length() > 6) {
                String shortKeyword = finalKeyword.substring(0, 4) + "...";
                mSearchHeadTv.setText(getString(R.string.str_search_ing) + "“" + shortKeyword + "”" + getString(R.string.str_search_circle_and_post) + mPostTotal + getString(R.string.str_search_result_ge));
            } else {
                mSearchHeadTv.setText(getString(R.string.str_search_ing) + "“" + finalKeyword + "”" + getString(R.string.str_search_circle_and_post) + mPostTotal + getString(R.string.str_search_result_ge));
            }
        }
    }

    /**
     * Same shortening as searchPostResultNumber, but with mMangaTotal and the manga wording; in
     * post mode this is the line the head row shows.
     */
    private void searchMangaResultNumber(String finalKeyword) {
        if (mSearchHeadTv.getVisibility() == View.GONE || mSearchHeadRl.getVisibility() == View.GONE) {
            mSearchHeadRl.setVisibility(View.VISIBLE);
            mSearchHeadTv.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(finalKeyword)) {
            if (finalKeyword.length() > 6) {
                String shortKeyword = finalKeyword.substring(0, 4) + "...";
                mSearchHeadTv.setText(getString(R.string.str_search_ing) + "“" + shortKeyword + "”" + getString(R.string.str_search_manga) + mMangaTotal + getString(R.string.str_book_number));
            } else {
                mSearchHeadTv.setText(getString(R.string.str_search_ing) + "“" + finalKeyword + "”" + getString(R.string.str_search_manga) + mMangaTotal + getString(R.string.str_book_number));
            }
        }
    }

    //重置WebView背景透明度
    private void initWebView(WebView webView) {
        // Sets a white background at full alpha 255, then invalidates so the view redraws; a null
        // view is skipped.
        if (webView != null) {
            webView.setBackgroundColor(Color.WHITE);
        }
        if (webView != null && webView.getBackground() != null) {
            webView.getBackground().setAlpha(255);
            webView.invalidate();
        }
    }

    //进来时调用广告接口
    private void getAdstrategySearch() {
        // Two-step ad load. The strategy reply is followed only if its first strategy ad and that
        // ad's first entry exist and that entry's isIntergrated is 1. The entries are turned into
        // ad-place parameters and sent to getAdsV12, with "0" for distribution type, gender and
        // age and the current time in milliseconds. Failures at both steps are silent and leave
        // the ad view as it was.
        MHRApiClient.getSearchAds(new MHRCallbackListener<AdstrategyBean>() {
            @Override
            public void onSuccess(final AdstrategyBean response) {
                if (response != null) {
                    //广告投放策略
                    AdstrategyBean.Adstrategy adstrategy = response.getSearchAd();
                    if (adstrategy != null && !StringUtils.isEmptyList(adstrategy.getAds()) && adstrategy.getAds().get(0) != null) {
                        AdstrategyBean.Adstrategy.Ad adChild = adstrategy.getAds().get(0);
                        if (!StringUtils.isEmptyList(adChild.getAds()) && adChild.getAds().get(0) != null) {
                            AdstrategyBean.Adstrategy.Ad.Ads ads = adChild.getAds().get(0);
                            if (1 == ads.getIsIntergrated()) {
                                String adDistrType = "0";
                                String gender = "0";
                                String age = "0";
                                String curTimeStr = StringUtils.toSafeString(System.currentTimeMillis());
                                // The whole entry list of the first strategy ad is passed, not
                                // just its first entry.
                                ArrayList<HashMap<String, Object>> adplaceList = getAdplaceList(response.getSearchAd().getAds().get(0).getAds());
                                if (adplaceList != null) {
                                    // The add event is logged before the ad request, with the
                                    // first entry's vendor place id.
                                    DplusAdCountUtil.logAddAd(SearchActivity.this, ads.getVendorPid(), "searchingBottom",
                                            "搜索页底部", "api");
                                    MHRApiClient.getAdsV12(adplaceList, adDistrType, gender, age, curTimeStr, new MHRCallbackListener<MangaPlatformAdBean>() {
                                        @Override
                                        public void onSuccess(MangaPlatformAdBean bean) {
                                            // The ad shows only when the reply has a non-null
                                            // first material. That material's HTML and data go
                                            // into the view's descriptor before resumeWebView, and
                                            // the view is sized as in initView. After it is forced
                                            // VISIBLE, showAdWebView makes it INVISIBLE again if
                                            // the prompt text is not showing.
                                            if (bean != null && !StringUtils.isEmptyList(bean.getBatch_ma()) && bean.getBatch_ma().get(0) != null) {
                                                getAdWebView(SearchActivity.this).setVisibility(View.VISIBLE);
                                                showAdWebView(SearchActivity.this);
                                                getAdWebView(SearchActivity.this).getDescriptor().setUrl(bean.getBatch_ma().get(0).getHtml());
                                                getAdWebView(SearchActivity.this).getDescriptor().setMaterial(bean.getBatch_ma().get(0));
                                                getAdWebView(SearchActivity.this).resumeWebView();
                                                RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_ad_content);
                                                RelativeLayout.LayoutParams  param = (RelativeLayout.LayoutParams) getAdWebView(SearchActivity.this).getLayoutParams();
                                                if (param != null) {
                                                    param.width = ManhuarenApplication.getWidth();
                                                    param.height = (int) (ManhuarenApplication.getWidth() / 6.666);
                                                    getAdWebView(SearchActivity.this).setAdContentRl(rl);
                                                }
                                                DplusAdCountUtil.logShowAd(SearchActivity.this, bean.getAdplace_id(), "searchingBottom",
                                                        "搜索页底部", "api");
                                            }
                                        }

                                        @Override
                                        public void onFailure(HttpException e) {

                                        }

                                        @Override
                                        public void onCustomException(String statusCode, String errorMessage) {

                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onCustomException(String statusCode, String errorMessage) {

            }

            @Override
            public void onFailure(final HttpException e) {
            }

            @Override
            public void onOver() {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        WebView adWebView = (WebView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_webview, null);
        initWebView(adWebView);
    }

    @Override
    public void onDestroy() {
        // Resets the ad's inner WebView and, as in onPause, a newly inflated one.
        super.onDestroy();
        WebView adWebView = (WebView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_webview, null);
        initWebView(this.adWebView.getWebView());
        initWebView(adWebView);
    }

    /**
     * Builds ad-place parameter maps from the entries in order and stops at the first entry whose
     * isIntergrated is not 1: for flags 1, 1, 0, 1 only the first two are used. Entries for which
     * buildAdPlaceParams gives null are skipped. Returns null for a null or empty list, and can
     * return an empty list.
     */
    public ArrayList<HashMap<String, Object>> getAdplaceList(ArrayList<AdstrategyBean.Adstrategy.Ad.Ads> ads) {
        if (StringUtils.isEmptyList(ads)) {
            return null;
        }
        ArrayList<HashMap<String, Object>> result = new ArrayList<>();
        for (AdstrategyBean.Adstrategy.Ad.Ads item : ads) {
            if (item.getIsIntergrated() == 1) {
                HashMap<String, Object> tempMap = ManyPlatformUtil.buildAdPlaceParams(item.getVendor(), item.getVendorPid(), item.getWidth(), item.getHeight());
                if (tempMap != null) {
                    result.add(tempMap);
                }
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * Requests posts for keyword starting from marker. Type 0 replaces the post adapter's rows;
     * any other type appends. mPostLoading is set here and cleared in onOver. It returns at once
     * in the member setup. A failure or a non-null reply ends with mangaLoading, which in post
     * mode then starts the manga request; in manga modes this request is what fills mPostTotal.
     */
    private void clubPostSearch(final int type, final String keyword, final int marker, final int platform, final boolean showProgress) {
        if (mFootView == null) {
            return;
        }
        mSearchingLv.setVisibility(View.GONE);
        mFootView.setLoading();
        // A first page keeps the footer hidden; a later page, with marker above 0, shows it in the
        // loading state.
        if (marker > 0) {
            mFootView.setVisibility(View.VISIBLE);
        } else {
            mFootView.setVisibility(View.GONE);
        }
        mPostLoading = true;
        MHRApiClient.searchDiscoverPosts(keyword, marker, platform, new MHRCallbackListener<MyPostsBean>() {
            @Override
            public void onPreExecute() {
                // The spinner shows only for a first page requested with showProgress, which is
                // how search calls it.
                if (marker <= 0 && showProgress) {
                    showCircularProgress();
                }
            }

            @Override
            public void onOver() {
                // Cleared here so the next idle scroll in post mode may request again; an emptied
                // field also resets the screen.
                mPostLoading = false;
                if (getOperatorNameEt(SearchActivity.this) != null) {
                    if (getOperatorNameEt(SearchActivity.this).getText().length() <= 0) {
                        triggerCancelSearch(SearchActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (getFootView(SearchActivity.this) != null) {
                    getFootView(SearchActivity.this).setFailed();
                    getFootView(SearchActivity.this).setTag(1);
                }
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                triggerSearchPostResultNumber(SearchActivity.this, keyword);
                triggerNotResultHint(SearchActivity.this, 0, getSearchType(SearchActivity.this));
                triggerMangaLoading(SearchActivity.this, getSearchType(SearchActivity.this));
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String errorType, String msg) {
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(msg), ToastUtils.ToastPersonType.FAILURE);
                if (getFootView(SearchActivity.this) != null) {
                    getFootView(SearchActivity.this).setFailed();
                    getFootView(SearchActivity.this).setTag(1);
                }
                triggerSearchPostResultNumber(SearchActivity.this, keyword);
                triggerNotResultHint(SearchActivity.this, 0, getSearchType(SearchActivity.this));
                triggerMangaLoading(SearchActivity.this, getSearchType(SearchActivity.this));
                dismissCircularProgress();
            }

            @Override
            public void onSuccess(MyPostsBean response) {
                dismissCircularProgress();
                // A null reply updates only the post count line and skips mangaLoading, so the
                // chained manga request is not sent.
                if (response == null) {
                    triggerSearchPostResultNumber(SearchActivity.this, keyword);
                    return;
                }
                if (getSearchHeadTv(SearchActivity.this) != null) {
                    setPostTotal(SearchActivity.this, response.getTotal());
                    // Post mode fills the post adapter and sets the footer tag as the manga path
                    // does. In manga modes only the post count line and the no-result check
                    // change, and the head row then describes posts using mPostTotal.
                    if (searchType == 1) {
                        if (getCirclePostAdapter(SearchActivity.this) != null) {
                            HotTopicEntity entity = new HotTopicEntity(response);
                            if (entity.getResult() != null && entity.getResult().size() > 0) {
                                if (type == 0) {
                                    getCirclePostAdapter(SearchActivity.this).setItems(entity.getResult());
                                } else {
                                    getCirclePostAdapter(SearchActivity.this).appendItems(entity.getResult());
                                }
                                if (getFootView(SearchActivity.this) != null) {
                                    getFootView(SearchActivity.this).setSuccess();
                                    getFootView(SearchActivity.this).setTag(null);
                                }
                            } else {
                                if (getFootView(SearchActivity.this) != null) {
                                    getFootView(SearchActivity.this).setNoMore();
                                    getFootView(SearchActivity.this).setTag(0);
                                }
                            }
                        }
                    } else {
                        triggerSearchPostResultNumber(SearchActivity.this, keyword);
                        if (getMangaSearchAdapter(SearchActivity.this) != null) {
                            triggerNotResultHint(SearchActivity.this, getPostTotal(SearchActivity.this), getSearchType(SearchActivity.this));
                        }
                    }
                } else {
                    triggerNotResultHint(SearchActivity.this, 0, getSearchType(SearchActivity.this));
                }
                triggerMangaLoading(SearchActivity.this, getSearchType(SearchActivity.this));
            }
        });
    }


    /**
     * Called after a manga request fails or returns a body. In manga modes (0 or 2) it starts the
     * post search at marker 0 without a spinner. In post mode it restores the footer from its tag:
     * 0 gives no more, other values give failed. With a null tag, the footer stays visible only if
     * it is in none of the loading, no-more and failed states.
     */
    private void circlePostLoading(int recommendType) {
        if (recommendType == 0 || recommendType == 2) {
            clubPostSearch(0, StringUtils.toSafeString(mOperatorNameEt.getText().toString()), 0, 0, false);
        } else {
            if (mFootView != null) {
                if (mFootView.getTag() != null) {
                    // The tag is cast to Integer; every setTag on the footer in this class uses 0,
                    // 1 or null.
                    if (((Integer) mFootView.getTag()) == 0) {
                        mFootView.setNoMore();
                    } else {
                        mFootView.setFailed();
                    }
                } else {
                    if (!mFootView.isLoading() && !mFootView.isNoMore() && !mFootView.isFailed()) {
                        mFootView.setVisibility(View.VISIBLE);
                    } else {
                        mFootView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void getSearchMembers(String clubId, String keyword, int offset, int size) {
        // While a request is loading, further page requests return at once, so only one page
        // request runs at a time; a new keyword (offset 0) is always sent. A null footer means
        // this is not a member mode.
        if (mSearchingFootView == null || (offset > 0 && mSearchingFootView.isLoading())) {
            return;
        }
        mSearchingFootView.setLoading();
        MHRApiClient.searchClubUsers(clubId, keyword, offset, size, new MHRCallbackListener<GetFollowersBean>() {
            @Override
            public void onFailure(HttpException e) {
                getSearchingFootView(SearchActivity.this).setFailed();
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorType, String msg) {
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(msg), ToastUtils.ToastPersonType.FAILURE);
                getSearchingFootView(SearchActivity.this).setFailed();
            }

            @Override
            public void onSuccess(GetFollowersBean response) {
                // Any reply switches the screen to the member list and hides the content list. A
                // first page (offset 0) replaces the rows, or clears them if empty; later pages
                // append. The footer then shows success or no more.
                mSearchContentLv.setVisibility(View.GONE);
                mSearchingLv.setVisibility(View.VISIBLE);
                GetFollowersEntity getFollowersEntity = new GetFollowersEntity(response);
                if (!StringUtils.isEmptyList(getFollowersEntity.getMemberEntityList())) {
                    if (offset <= 0) {
                        getMembersSearchAdapter(SearchActivity.this).setItems(getFollowersEntity.getMemberEntityList());
                    } else {
                        getMembersSearchAdapter(SearchActivity.this).appendItems(getFollowersEntity.getMemberEntityList());
                    }
                    getSearchingFootView(SearchActivity.this).setSuccess();
                } else {
                    if (offset <= 0) {
                        getMembersSearchAdapter(SearchActivity.this).clearItems();
                    }
                    getSearchingFootView(SearchActivity.this).setNoMore();
                }
            }
        });
    }

    /**
     * Same paging rules as getSearchMembers, sent to getDiscoverFollowers. Errors only mark the
     * footer failed, with no toast, and a null reply leaves the screen as it was.
     */
    private void getFollowersSearch(String keyword, int offset, int size) {
        if (mSearchingFootView == null || (offset > 0 && mSearchingFootView.isLoading())) {
            return;
        }
        mSearchingFootView.setLoading();
        MHRApiClient.getDiscoverFollowers(keyword, offset, size, new MHRCallbackListener<GetFollowingBean>() {
            @Override
            public void onFailure(HttpException e) {
                getSearchingFootView(SearchActivity.this).setFailed();
            }

            @Override
            public void onCustomException(String errorType, String msg) {
                getSearchingFootView(SearchActivity.this).setFailed();
            }

            @Override
            public void onSuccess(GetFollowingBean response) {
                if (response == null) {
                    return;
                }
                mSearchContentLv.setVisibility(View.GONE);
                mSearchingLv.setVisibility(View.VISIBLE);
                GetFollowingEntity getFollowersEntity = new GetFollowingEntity(response);
                if (!StringUtils.isEmptyList(getFollowersEntity.getFollowingEntities())) {
                    if (offset <= 0) {
                        getMembersSearchAdapter(SearchActivity.this).setItems(getFollowersEntity.getFollowingEntities());
                    } else {
                        getMembersSearchAdapter(SearchActivity.this).appendItems(getFollowersEntity.getFollowingEntities());
                    }
                    getSearchingFootView(SearchActivity.this).setSuccess();
                } else {
                    if (offset <= 0) {
                        getMembersSearchAdapter(SearchActivity.this).clearItems();
                    }
                    getSearchingFootView(SearchActivity.this).setNoMore();
                }
            }
        });
    }

    /**
     * Same as getFollowersSearch but sent to getDiscoverFollowing; used for intentType 2 and 4.
     */
    private void getFollowingSearch(String keyword, int offset, int size) {
        if (mSearchingFootView == null || (offset > 0 && mSearchingFootView.isLoading())) {
            return;
        }
        mSearchingFootView.setLoading();
        MHRApiClient.getDiscoverFollowing(keyword, offset, size, new MHRCallbackListener<GetFollowingBean>() {
            @Override
            public void onFailure(HttpException e) {
                mSearchingFootView.setFailed();
            }

            @Override
            public void onCustomException(String errorType, String msg) {
                mSearchingFootView.setFailed();
            }

            @Override
            public void onSuccess(GetFollowingBean response) {
                if (response == null) {
                    return;
                }
                mSearchContentLv.setVisibility(View.GONE);
                mSearchingLv.setVisibility(View.VISIBLE);
                GetFollowingEntity getFollowersEntity = new GetFollowingEntity(response);
                if (!StringUtils.isEmptyList(getFollowersEntity.getFollowingEntities())) {
                    if (offset <= 0) {
                        getMembersSearchAdapter(SearchActivity.this).setItems(getFollowersEntity.getFollowingEntities());
                    } else {
                        getMembersSearchAdapter(SearchActivity.this).appendItems(getFollowersEntity.getFollowingEntities());
                    }
                    mSearchingFootView.setSuccess();
                } else {
                    if (offset <= 0) {
                        getMembersSearchAdapter(SearchActivity.this).clearItems();
                    }
                    mSearchingFootView.setNoMore();
                }
            }
        });
    }

    /**
     * Sends a like for topicId. On a non-null reply the entity is marked liked, its count goes up
     * by 1 (7 becomes 8) and the post list redraws. Each callback enables the row again. An empty
     * topicId returns before any request.
     */
    private void getClubLike(final TopicEntity topicEntity, String topicId, final RelativeLayout mPariseRl) {
        if (StringUtils.isEmpty(topicId)) {
            return;
        }
        MHRApiClient.likePost(topicId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> map) {
                mPariseRl.setEnabled(true);
                if (map != null) {
                    topicEntity.setAlreadyLiked(true);
                    topicEntity.setZanTotal(topicEntity.getZanTotal() + 1);
                    if (getCirclePostAdapter(SearchActivity.this) != null) {
                        getCirclePostAdapter(SearchActivity.this).notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
                mPariseRl.setEnabled(true);
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String statusCode, String errorMessage) {
                mPariseRl.setEnabled(true);
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }

    /**
     * Mirror of getClubLike: on a non-null reply it clears the liked flag and lowers the count by
     * 1, so 8 becomes 7.
     */
    private void getClubUnLike(final TopicEntity topicEntity, String topicId, final RelativeLayout mPariseRl) {
        if (StringUtils.isEmpty(topicId)) {
            return;
        }
        MHRApiClient.unlikePost(topicId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> map) {
                mPariseRl.setEnabled(true);
                if (map != null) {
                    topicEntity.setAlreadyLiked(false);
                    topicEntity.setZanTotal(topicEntity.getZanTotal() - 1);
                    if (getCirclePostAdapter(SearchActivity.this) != null) {
                        getCirclePostAdapter(SearchActivity.this).notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
                mPariseRl.setEnabled(true);
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String statusCode, String errorMessage) {
                mPariseRl.setEnabled(true);
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }

    /**
     * Each static helper from here on takes the activity as an argument and either reads or writes
     * one field or forwards to one private method. The listeners and callbacks above go through
     * them.
     */
    public static View getLayoutVi(SearchActivity mActivity) {
        return mActivity.mLayoutVi;
    }

    public static MangaSearchAdapter getMangaSearchAdapter(SearchActivity mActivity) {
        return mActivity.mMangaSearchAdapter;
    }

    public static int getMangaTotal(SearchActivity mActivity) {
        return mActivity.mMangaTotal;
    }

    public static MembersSearchAdapter getMembersSearchAdapter(SearchActivity mActivity) {
        return mActivity.mMembersSearchAdapter;
    }

    public static EditText getOperatorNameEt(SearchActivity mActivity) {
        return mActivity.mOperatorNameEt;
    }

    public static TextView getOperatorTv(SearchActivity mActivity) {
        return mActivity.mOperatorTv;
    }

    public static int getPostTotal(SearchActivity mActivity) {
        return mActivity.mPostTotal;
    }

    public static ImageView getPromptIv(SearchActivity mActivity) {
        return mActivity.mPromptIv;
    }

    public static TextView getPromptTv(SearchActivity mActivity) {
        return mActivity.mPromptTv;
    }

    public static BaseLabelledLayout getSearchBl(SearchActivity mActivity) {
        return mActivity.mSearchBl;
    }

    public static ListView getSearchContentLv(SearchActivity mActivity) {
        return mActivity.mSearchContentLv;
    }

    public static TextView getSearchHeadTv(SearchActivity mActivity) {
        return mActivity.mSearchHeadTv;
    }

    public static TextView getSearchStyleTv(SearchActivity mActivity) {
        return mActivity.mSearchStyleTv;
    }

    public static FootView getSearchingFootView(SearchActivity mActivity) {
        return mActivity.mSearchingFootView;
    }

    public static ListView getSearchingLv(SearchActivity mActivity) {
        return mActivity.mSearchingLv;
    }

    public static RelevanceSearchAdapter getRelevanceSearchAdapter(SearchActivity mActivity) {
        return mActivity.relevanceSearchAdapter;
    }

    public static int getSearchType(SearchActivity mActivity) {
        return mActivity.searchType;
    }

    /**
     * Used by manga paging to raise limit by 20 before the next request.
     */
    public static void setLimit(SearchActivity mActivity, int mLimit) {
        mActivity.limit = mLimit;
    }

    public static void setHotKeyData(SearchActivity mActivity, List mHotKeyData) {
        mActivity.mHotKeyData = mHotKeyData;
    }

    public static void setMangaTotal(SearchActivity mActivity, int mMangaTotal) {
        mActivity.mMangaTotal = mMangaTotal;
    }

    public static void setPostTotal(SearchActivity mActivity, int mPostTotal) {
        mActivity.mPostTotal = mPostTotal;
    }

    public static void setSearchStyleTv(SearchActivity mActivity, TextView mSearchStyleTv) {
        mActivity.mSearchStyleTv = mSearchStyleTv;
    }

    public static void setRelevanceSearchAdapter(SearchActivity mActivity, RelevanceSearchAdapter mRelevanceSearchAdapter) {
        mActivity.relevanceSearchAdapter = mRelevanceSearchAdapter;
    }

    public static void hideAdWebView(SearchActivity mActivity) {
        mActivity.adWebViewGone();
    }

    public static void showAdWebView(SearchActivity mActivity) {
        mActivity.adWebViewShow();
    }

    public static void triggerCancelSearch(SearchActivity mActivity) {
        mActivity.cancelSearch();
    }

    public static void triggerCirclePostLoading(SearchActivity mActivity, int recommendType) {
        mActivity.circlePostLoading(recommendType);
    }

    /**
     * Raw List in and out; callers pass lists of SearchMangaEntity.
     */
    public static List triggerClearRepeat(SearchActivity mActivity, List getSearchMangaEntity) {
        return mActivity.clearRepeat(getSearchMangaEntity);
    }

    public static void triggerClickableSearch(SearchActivity mActivity) {
        mActivity.clickableSearch();
    }

    public static void triggerClubPostSearch(SearchActivity mActivity, int type, String keyword, int marker, int platform, boolean showProgress) {
        mActivity.clubPostSearch(type, keyword, marker, platform, showProgress);
    }

    public static void triggerClubLike(SearchActivity mActivity, TopicEntity topicEntity, String topicId, RelativeLayout mPariseRl) {
        mActivity.getClubLike(topicEntity, topicId, mPariseRl);
    }

    public static void triggerClubUnLike(SearchActivity mActivity, TopicEntity topicEntity, String topicId, RelativeLayout mPariseRl) {
        mActivity.getClubUnLike(topicEntity, topicId, mPariseRl);
    }

    public static void triggerFollowersSearch(SearchActivity mActivity, String keyword, int offset, int size) {
        mActivity.getFollowersSearch(keyword, offset, size);
    }

    public static void triggerFollowingSearch(SearchActivity mActivity, String keyword, int offset, int size) {
        mActivity.getFollowingSearch(keyword, offset, size);
    }

    public static void triggerSearchMembers(SearchActivity mActivity, String clubId, String keyword, int offset, int size) {
        mActivity.getSearchMembers(clubId, keyword, offset, size);
    }

    public static void triggerMangaLoading(SearchActivity mActivity, int recommendType) {
        mActivity.mangaLoading(recommendType);
    }

    public static void triggerNotResultHint(SearchActivity mActivity, int total, int searchType) {
        mActivity.notResultHint(total, searchType);
    }

    public static void triggerSearch(SearchActivity mActivity) {
        mActivity.search();
    }

    public static void triggerSearchMangaResultNumber(SearchActivity mActivity, String finalKeyword) {
        mActivity.searchMangaResultNumber(finalKeyword);
    }

    public static void triggerSearchPostResultNumber(SearchActivity mActivity, String finalKeyword) {
        mActivity.searchPostResultNumber(finalKeyword);
    }

    public static SearchAdWebView getAdWebView(SearchActivity mActivity) {
        return mActivity.adWebView;
    }

    public static int getIntentType(SearchActivity mActivity) {
        return mActivity.intentType;
    }

    public static int getLimit(SearchActivity mActivity) {
        return mActivity.limit;
    }

    public static CirclePostAdapter getCirclePostAdapter(SearchActivity mActivity) {
        return mActivity.mCirclePostAdapter;
    }

    public static CircleSearchHistoryAdapter getCircleSearchHistoryAdapter(SearchActivity mActivity) {
        return mActivity.mCircleSearchHistoryAdapter;
    }

    public static ImageView getEtCancelIv(SearchActivity mActivity) {
        return mActivity.mEtCancelIv;
    }

    public static FootView getFootView(SearchActivity mActivity) {
        return mActivity.mFootView;
    }

    public static RelativeLayout getHistorySearchRl(SearchActivity mActivity) {
        return mActivity.mHistorySearchRl;
    }

    public static List getHotKeyData(SearchActivity mActivity) {
        return mActivity.mHotKeyData;
    }

    /**
     * Chooses between the empty-result image and the result list after a request. With both totals
     * at 0 only the image shows. Otherwise the list shows, and the image and footer follow whether
     * the current mode's adapter has rows. The head row appears only when total, the other
     * category's count passed in, is positive. Example: manga mode with 20 manga and 5 posts shows
     * the list and a head row with the post count.
     */
    private void notResultHint(int total, int searchType) {
        if (mMangaTotal == 0 && mPostTotal == 0) {
            mPromptIv.setVisibility(View.VISIBLE);
            mSearchContentLv.setVisibility(View.GONE);
            if (mHeadView != null && mHeadView.getVisibility() != View.GONE) {
                mHeadView.setPadding(0, -1 * mHeadView.getHeight(), 0, 0);
                mHeadView.setVisibility(View.GONE);
            }
            if (mFootView != null) {
                mFootView.setVisibility(View.GONE);
            }
        } else {
            mSearchContentLv.setVisibility(View.VISIBLE);
            if (searchType == 1) {
                if (mCirclePostAdapter != null) {
                    if (mCirclePostAdapter.getCount() > 0) {
                        mPromptIv.setVisibility(View.GONE);
                        if (mFootView != null) {
                            mFootView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mPromptIv.setVisibility(View.VISIBLE);
                        if (mFootView != null) {
                            mFootView.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (searchType == 2) {
                if (mMangaSearchAdapter != null) {
                    if (mMangaSearchAdapter.getCount() > 0) {
                        mPromptIv.setVisibility(View.GONE);
                        if (mFootView != null) {
                            mFootView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mPromptIv.setVisibility(View.VISIBLE);
                        if (mFootView != null) {
                            mFootView.setVisibility(View.GONE);
                        }
                    }
                }
                // In picker mode (searchType 2) total is forced to 0, so the head row that links
                // to the full results never shows.
                total = 0;
            } else {
                if (mMangaSearchAdapter != null) {
                    if (mMangaSearchAdapter.getCount() > 0) {
                        mPromptIv.setVisibility(View.GONE);
                        if (mFootView != null) {
                            mFootView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mPromptIv.setVisibility(View.VISIBLE);
                        if (mFootView != null) {
                            mFootView.setVisibility(View.GONE);
                        }
                    }
                }
            }
            if (total <= 0) {
                // Collapsing needs a measured height; before layout getHeight is 0, and the head
                // row is left as it is.
                if (mHeadView != null && mHeadView.getVisibility() != View.GONE && mHeadView.getHeight() > 0) {
                    mHeadView.setPadding(0, -1 * mHeadView.getHeight(), 0, 0);
                    mHeadView.setVisibility(View.GONE);
                }
            } else {
                if (mHeadView != null) {
                    mHeadView.setPadding(0, 0, 0, 0);
                    mHeadView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Called after a post request fails or returns a body. In post mode it starts the manga
     * request at the current limit without a spinner, which fills mMangaTotal. Otherwise it
     * restores the footer from its tag the same way circlePostLoading does.
     */
    private void mangaLoading(int recommendType) {
        if (recommendType == 1) {
            getSearchManga(StringUtils.toSafeString(mOperatorNameEt.getText().toString()), 0, limit, false);
        } else {
            if (mFootView != null) {
                if (mFootView.getTag() != null) {
                    if (((Integer) mFootView.getTag()) == 0) {
                        mFootView.setNoMore();
                    } else {
                        mFootView.setFailed();
                    }
                } else {
                    if (!mFootView.isLoading() && !mFootView.isNoMore() && !mFootView.isFailed()) {
                        mFootView.setVisibility(View.VISIBLE);
                    } else {
                        mFootView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
