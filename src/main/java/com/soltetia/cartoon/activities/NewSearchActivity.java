/*
 * Runs a search screen for manga and novels, switching one set of views between an idle mode, a
 * suggestion mode and a results mode. Typing fires a keyword-match request per change, and the
 * reply fills the suggestion list. Submitting a keyword (the button, a history row, a suggestion
 * or a hot-key chip) saves it and calls search(). For manga, search() first asks for a search URL
 * and opens a web page when one comes back; otherwise getSearch() loads paged results 20 at a
 * time. The fields searchType, isMatch and searchingMangaStart tie these paths together, and
 * initListener relies on the list views that initView creates.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.CircleSearchHistoryAdapter;
import com.soltetia.cartoon.adapter.MangaSearchAdapter;
import com.soltetia.cartoon.adapter.RelevanceSearchAdapter;
import com.soltetia.cartoon.adapter.txt.NovelSearchAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdstrategyBean;
import com.soltetia.cartoon.bean.GetKeywordMatchBean;
import com.soltetia.cartoon.bean.GetSearchBookBean;
import com.soltetia.cartoon.bean.GetSearchMangaBean;
import com.soltetia.cartoon.bean.GetSearchMangaUrl;
import com.soltetia.cartoon.bean.HotKeyBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.common.view.BookClassifyViewDescriptor;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.SearchAdWebView;
import com.soltetia.cartoon.common.view.SearchView;
import com.soltetia.cartoon.common.view.SiftConditionLayout;
import com.soltetia.cartoon.entity.GetKeywordMatchEntity;
import com.soltetia.cartoon.entity.GetSearchBookEntity;
import com.soltetia.cartoon.entity.GetSearchMangaEntity;
import com.soltetia.cartoon.entity.HotKeyEntity;
import com.soltetia.cartoon.entity.KeywordMatchEntity;
import com.soltetia.cartoon.entity.SearchMangaEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SearchRecordController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

/**
 * Each mode change is made by setting visibility on shared views, so every switching method sets
 * each view it relies on instead of assuming what the previous mode left visible.
 */
public class NewSearchActivity extends BaseActivity {

    public static final int requestCode = 555;

    private SiftConditionLayout siftLayout; //筛选条件
    private SearchView mSearchResultBcv;         //搜索结果
    private EditText mOperatorNameEt;
    private TextView mOperatorTv;               //操作
    private TextView mSearchStyleTv;            //搜索样式
    private BaseLabelledLayout mSearchBl;      //搜索标签布局
    private TextView mPromptTv;                 //提示；
    private View mLayoutVi;                    //搜索提示背景；
    private RelativeLayout mHistorySearchRl;
    private ListView mHistorySearchLv;          //历史搜索
    private TextView mCleanSearchTv;            //清除搜索
    private TextView mHistorySearchTv;          //历史搜索
    private ImageView mEtCancelIv;              //取消搜索
    private TextView mEtChoiceTv;               //选择搜索
    private ListView mSearchingLv;              //匹配;
    private ListView mSearchContentLv;          //搜索内容；
    private ListView mSearchNovelLv;            //搜索内容；
    private MangaSearchAdapter mMangaSearchAdapter;
    private NovelSearchAdapter mNovelSearchAdapter;
    private CircleSearchHistoryAdapter mCircleSearchHistoryAdapter;//历史记录
    private View mNoContentVi;
    private View mNoNovelVi;
    private SearchAdWebView adWebView;
    private View mLine;
    private FootView mFootContentView;          //漫画底部
    private FootView mFootNovelView;            //小说底部

    /**
     * Read from the "searchType" intent extra. Only 0 and 3 reach a request branch in search(),
     * getSearch() and the text watcher; any other value does nothing there. A value of 1 only
     * changes which tab initSearchResult selects.
     */
    private int searchType = 0;                //搜索类别 0:漫画 3:小说
    /**
     * Read from the "fansAttentionMember" extra. Any non-zero value skips the footers and
     * initData, and because getSearchManga/getSearchNovel return at once while their footer is
     * null, no result request runs in that mode.
     */
    private int intentType = 0;                //0:搜索
    /**
     * Passed as the argument to getHotKey; the hot-key listener also keeps its own separate
     * version field for its cache.
     */
    private String version = "2.0";              //版本号
    /**
     * Replaced on each successful hot-key reply; cancelSearch shows the prompt and ad only when
     * this list is non-empty.
     */
    private List<String> mHotKeyData;               //热门搜索
    private List<String> mResultData;
    private RelevanceSearchAdapter relevanceSearchAdapter;

    /**
     * When false, afterTextChanged skips the suggestion request. Each submit path sets it false
     * before calling setText, so filling the field does not pop the suggestion list. The search
     * callbacks set it back to true once the request settles.
     */
    private boolean isMatch = true;
    /**
     * Offset of the manga page most recently requested; -1 means none. The scroll listener skips a
     * load whose offset equals this value, so repeated idle events at the bottom send one request
     * per page. Failures reset it to -1 so the same page can be requested again.
     */
    private int searchingMangaStart = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    public String currentScreenName() {
        return "搜索";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paints both the ad view's inner WebView (when the ad view exists) and a freshly
        // inflated, unattached WebView opaque white.
        WebView webViewBlank = (WebView) LayoutInflater.from(this).inflate(R.layout.item_webview, null);
        if (adWebView != null) {
            initWebView(adWebView.getWebView());
        }
        initWebView(webViewBlank);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike onDestroy, only a newly inflated, unattached WebView is painted here; the ad web
        // view is left as it is.
        WebView webViewBlank = (WebView) LayoutInflater.from(this).inflate(R.layout.item_webview, null);
        initWebView(webViewBlank);
    }

    /**
     * Null-safe: sets a white background, then forces the background drawable to full alpha (255)
     * and redraws.
     */
    private void initWebView(WebView webView) {
        if (webView != null)
            webView.setBackgroundColor(getResources().getColor(R.color.color_white));
        if (webView != null && webView.getBackground() != null) {
            webView.getBackground().setAlpha(255);
            webView.invalidate();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_search;
    }

    @Override
    public void initView() {
        // The toolbar height comes from ScreenUtils instead of the layout file.
        RelativeLayout relativeLayout=(RelativeLayout) findViewById(R.id.toolbar);
        ViewGroup.LayoutParams lp = relativeLayout.getLayoutParams();
        lp.height = ScreenUtils.getToolbarHeight(this);
        relativeLayout.setLayoutParams(lp);
        adWebView = (SearchAdWebView) findViewById(R.id.ad_web_view);
        RelativeLayout mRlAdContent = (RelativeLayout) findViewById(R.id.rl_ad_content);
        // The cast assumes the ad view sits in a RelativeLayout. Width is the screen width and
        // height is that width divided by 6.666, so a width of 1080 gives (int) 162.01 = 162. The
        // same sizing is applied again when an ad loads.
        RelativeLayout.LayoutParams lpAd=(RelativeLayout.LayoutParams) adWebView.getLayoutParams();
        if(lpAd!=null){
            lpAd.width = ManhuarenApplication.getWidth();
            lpAd.height=(int)(ManhuarenApplication.getWidth() / 6.666);
            adWebView.setAdContentRl(mRlAdContent);
        }

        mSearchResultBcv = (SearchView) findViewById(R.id.bcv_search_result);
        siftLayout = (SiftConditionLayout) findViewById(R.id.siftLayout);

        mOperatorNameEt = (EditText) findViewById(R.id.et_operator_name);
        mOperatorTv = (TextView) findViewById(R.id.tv_operator);
        mSearchStyleTv = (TextView) findViewById(R.id.style_search_tv);
        mSearchBl = (BaseLabelledLayout) findViewById(R.id.layout_search_babelle);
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
        // Must run before the branch below, because it creates mSearchContentLv and
        // mSearchNovelLv, which the footers are added to.
        initSearchResult();

        intentType = getIntent().getIntExtra("fansAttentionMember", 0);
        if (intentType == 0) {
            // Both footers start hidden and are shown by the paging code. Adding a footer makes
            // each ListView wrap its adapter, so the list's count includes this extra row.
            mFootContentView = new FootView(this);
            mFootContentView.setVisibility(View.GONE);
            mSearchContentLv.addFooterView(mFootContentView);
            mFootNovelView = new FootView(this);
            mFootNovelView.setVisibility(View.GONE);
            mSearchNovelLv.addFooterView(mFootNovelView);
            initData();
        } else {
            // In the non-search mode, the idle content is hidden and the keyboard is forced open
            // with the cursor in the field.
            mHistorySearchTv.setVisibility(View.GONE);
            mCleanSearchTv.setVisibility(View.GONE);
            mPromptTv.setVisibility(View.GONE);
            mLayoutVi.setVisibility(View.GONE);
            adWebViewGone();
            mOperatorNameEt.setFocusable(true);
            mOperatorNameEt.setFocusableInTouchMode(true);
            mOperatorNameEt.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Order: ad request, search type, hot keys, history adapter, history rows, then an optional
     * pre-filled search. The history adapter must exist before initHistorySearchData uses it.
     */
    private void initData() {
        //获取运营广告
        getAdstrategySearch();
        searchType = getIntent().getIntExtra("searchType", 0);
        getHotKey(version, searchType == 3);
        mCircleSearchHistoryAdapter = new CircleSearchHistoryAdapter(this);
        mHistorySearchLv.setAdapter(mCircleSearchHistoryAdapter);
        initHistorySearchData();
        //话题查看更多搜索该漫画
        if(getIntent().getStringExtra("topicDetailSearchManga")!=null){
            mOperatorNameEt.setText(getIntent().getStringExtra("topicDetailSearchManga"));
            search();
        }
    }

    private void initHistorySearchData() {
        // Loads saved keywords; a null or empty result hides the whole history block instead of
        // showing an empty list.
        mResultData = SearchRecordController.getRecords(3);
        if (mResultData != null && mResultData.size() > 0) {
            mCircleSearchHistoryAdapter.clearItemsWithoutNotify();
            mCircleSearchHistoryAdapter.appendItems(mResultData);
            mHistorySearchRl.setVisibility(View.VISIBLE);
        } else {
            mHistorySearchRl.setVisibility(View.GONE);
        }
    }

    /**
     * Builds both tab pages from the same layout_search_result, manga first and novel second, and
     * keeps each page's list and empty-state view in fields so the search callbacks can fill them.
     */
    private void initSearchResult() {
        searchType = getIntent().getIntExtra("searchType", 0);
        BookClassifyViewDescriptor descriptor = mSearchResultBcv.getDescriptor();
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("漫画");
        tabs.add("小说");
        ArrayList<View> views = new ArrayList<>();
        View mangaContent = LayoutInflater.from(this).inflate(R.layout.layout_search_result, null);
        mNoContentVi = mangaContent.findViewById(R.id.iv_content);
        mSearchContentLv = (ListView) mangaContent.findViewById(R.id.lv_content);
        mMangaSearchAdapter = new MangaSearchAdapter();
        mMangaSearchAdapter.setShowFirstSpace(false);
        mSearchContentLv.setAdapter(mMangaSearchAdapter);
        mSearchContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When a footer is added with no data, the wrapped adapter returns null for the
                // footer row, so the null check keeps footer taps from opening a detail screen.
                SearchMangaEntity item = (SearchMangaEntity) parent.getAdapter().getItem(position);
                if (item != null) {
                    Intent intent = new Intent(NewSearchActivity.this, DetailActivity.class);
                    intent.putExtra("mangaId", item.getMangaId());
                    startActivity(intent);
                    ClickRecordUtil.trackSearchMangaList(NewSearchActivity.this);
                }
            }
        });
        views.add(mangaContent);
        View novelContent = LayoutInflater.from(this).inflate(R.layout.layout_search_result, null);
        mNoNovelVi = novelContent.findViewById(R.id.iv_content);
        mSearchNovelLv = (ListView) novelContent.findViewById(R.id.lv_content);

        mNovelSearchAdapter = new NovelSearchAdapter();
        mNovelSearchAdapter.setShowGrade(true);
        mSearchNovelLv.setAdapter(mNovelSearchAdapter);
        mSearchNovelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GetSearchBookEntity data = (GetSearchBookEntity) parent.getAdapter().getItem(position);
                // Same guard as for manga: a footer row has no item, so the tap is ignored.
                if (data == null) return;
                TxtDetailActivity.intoActivity(NewSearchActivity.this, data.getId());
            }
        });
        views.add(novelContent);
        descriptor.setTitles(tabs);
        descriptor.setViews(views);
        mSearchResultBcv.setDescriptor(descriptor);
        mSearchResultBcv.setThemeColors(
                R.color.color_front1,
                R.color.color_front1,
                R.color.color_white);
        mSearchResultBcv.updateView();
        // Tab selection depends on searchType: 1 selects label 2, 3 selects label 1, and any other
        // value keeps the view's default.
        if (searchType == 1) {
            mSearchResultBcv.setLabel(2);
        } else if (searchType == 3) {
            mSearchResultBcv.setLabel(1);
        }
    }

    @Override
    public void initListener() {
        // Each call to getOnClickListener builds a new listener, but every instance switches on
        // the view id, so these four views behave the same as if they shared one.
        mOperatorNameEt.setOnClickListener(getOnClickListener());
        mOperatorTv.setOnClickListener(getOnClickListener());
        mEtCancelIv.setOnClickListener(getOnClickListener());
        mCleanSearchTv.setOnClickListener(getOnClickListener());
        mOperatorNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before afterTextChanged. Non-empty text in normal mode turns the button
                // into a search button and shows the clear icon. Empty text resets to idle, and
                // afterTextChanged does the same, so clearing the field runs cancelSearch twice,
                // each time requesting hot keys.
                if (s.toString().length() > 0) {
                    if (intentType == 0) {
                        //获取输入结果;
                        mOperatorTv.setText(getResources().getString(R.string.str_search));
                        mOperatorNameEt.setCursorVisible(true);
                        mEtCancelIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    cancelSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change to non-empty text sends one suggestion request while isMatch is
                // true: manga uses keyword match, novels use a book search at offset 0 with size
                // 20. A reply hides the idle views through conversionMatch.
                if (s.toString().length() > 0) {
                    if (isMatch) {
                        if (searchType == 0) {
                            getKeywordMatch(s.toString());
                        } else if (searchType == 3) {
                            getNovelKeywordMatch(s.toString(),0, 20);
                        }
                    }

                } else {
                    cancelSearch();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        mHistorySearchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-saves the tapped keyword and clears isMatch before setText, so filling the
                // field runs a real search instead of fetching suggestions.
                String s = StringUtils.toSafeString(mCircleSearchHistoryAdapter.getItem(position).toString());
                SearchRecordController.saveRecord(s);
                isMatch = false;
                mSearchingLv.setVisibility(View.GONE);
                mOperatorNameEt.setText(s);
                search();
                ClickRecordUtil.trackSearchHistoryList(NewSearchActivity.this);
            }
        });
        mSearchingLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The suggestion's name is read through getMangaName for both manga and novel
                // suggestions, and is saved and searched like a typed keyword.
                KeywordMatchEntity data = (KeywordMatchEntity) parent.getAdapter().getItem(position);
                if (data != null) {
                    SearchRecordController.saveRecord(StringUtils.toSafeString(data.getMangaName()));
                    isMatch = false;
                    mOperatorNameEt.setText(StringUtils.toSafeString(data.getMangaName()));
                    search();
                }
            }
        });
        mSearchContentLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more manga on idle when the last visible row is the last list row and the
                // list's count (footer included) is at least 12. Example: 20 items plus footer
                // gives count 21 and last position 20, so the next request starts at 20 unless 20
                // was the last requested offset.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if ((view.getLastVisiblePosition() == (view.getCount() - 1)) && mSearchContentLv.getAdapter().getCount() >= 12) {
                        if (mFootContentView != null && mFootContentView.getVisibility() == View.GONE) {
                            mFootContentView.setVisibility(View.VISIBLE);
                        }
                        if (mMangaSearchAdapter != null) {
                            int lastItem = mMangaSearchAdapter.getCount();
                            if (lastItem != searchingMangaStart) {
                                getSearchManga(StringUtils.toSafeString(mOperatorNameEt.getText().toString()),
                                        lastItem, 20, false);
                            }
                        }
                    } else {
                        // Stopping anywhere but the bottom, or with fewer than 12 rows, marks the
                        // footer as having no more and tags it 0. Across this file the tag is 0
                        // for no more, 1 for a failed load and null after a successful page.
                        if (mFootContentView != null) {
                            mFootContentView.setNoMore();
                            mFootContentView.setTag(0);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mSearchNovelLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Novel paging has no minimum row count and no repeat-offset guard, so each idle
                // stop at the bottom sends a request at offset = adapter count. Example: with 20
                // books it asks for 20..39 each time, and clearRepeatBook drops rows already
                // shown.
                if (scrollState != SCROLL_STATE_IDLE || view.getLastVisiblePosition() != (view.getCount() - 1)) {
                    return;
                }
                getSearchNovel(StringUtils.toSafeString(mOperatorNameEt.getText().toString()),
                        mNovelSearchAdapter.getCount(), 20, false);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single handler dispatches on view id; ids without a case are ignored.
                switch (v.getId()) {
                    case R.id.tv_operator://点击按钮
                        // The button's role is read from its label text: a label equal to the
                        // cancel string means cancel, anything else means submit.
                        if (mOperatorTv.getText().toString().equals(getResources().getString(R.string.str_cancel))) {
                            if(getIntent().getStringExtra("topicDetailSearchManga")!=null){
                                finish();
                            }else {
                                // clickableSearch clears the hint whenever results are on screen,
                                // so a null hint means cancel should return to the idle view. A
                                // non-null hint means the screen is already idle, so cancel closes
                                // it.
                                if (mOperatorNameEt.getHint() == null) {
                                    mOperatorNameEt.setText(null);
                                    cancelSearch();
                                } else {
                                    finish();
                                }
                            }
                            ClickRecordUtil.trackSearchBack(NewSearchActivity.this);
                        } else {
                            // Submitting saves the keyword before searching, so even a search that
                            // fails to load stays in history.
                            SearchRecordController.saveRecord(StringUtils.toSafeString(mOperatorNameEt.getText().toString()));
                            search();
                            ClickRecordUtil.trackSearchClick(NewSearchActivity.this);
                        }
                        break;
                    case R.id.iv_et_cancel:
                        mOperatorNameEt.setText(null);
                        cancelSearch();
                        ClickRecordUtil.trackSearchClearEdit(NewSearchActivity.this);
                        break;
                    case R.id.tv_clean_history_search:
                        // Clears stored records and the adapter, then hides the block without
                        // reloading.
                        SearchRecordController.clearRecords();
                        mCircleSearchHistoryAdapter.clearItems();
                        mHistorySearchRl.setVisibility(View.GONE);
                        ToastUtils.showTypedMessageToast(getResources().getString(R.string.str_all_delete_la),
                                ToastUtils.ToastPersonType.SUCCEED);
                        ClickRecordUtil.trackSearchClearHistory(NewSearchActivity.this);
                        break;
                    case R.id.rl_search_head:
                        // Hands the current type and keyword to SearchResultActivity instead of
                        // searching here.
                        Intent intent = new Intent(NewSearchActivity.this, SearchResultActivity.class);
                        intent.putExtra("searchType", searchType);
                        intent.putExtra("searchKeyword", StringUtils.toSafeString(mOperatorNameEt.getText().toString()));
                        startActivity(intent);
                        ClickRecordUtil.trackSearchSkipResult(NewSearchActivity.this);
                        break;
                }
            }
        };
    }

    /**
     * 关键字匹配
     *
     * @param keyword
     */
    private void conversionMatch(Object matchBean, String keyword) {
        // Shows suggestions from either reply type: a GetKeywordMatchBean is wrapped directly, and
        // anything else is cast to GetSearchBookBean. A new adapter is set on every call.
        // Non-empty items show the suggestion list and hide results; an empty list shows the
        // results area again, so the user sees the previous results.
        mPromptTv.setVisibility(View.GONE);
        mLayoutVi.setVisibility(View.GONE);
        adWebViewGone();
        mSearchBl.setVisibility(View.GONE);
        mHistorySearchRl.setVisibility(View.GONE);
        GetKeywordMatchEntity entity;
        if (matchBean instanceof GetKeywordMatchBean) {
            entity = new GetKeywordMatchEntity((GetKeywordMatchBean) matchBean, keyword);
        } else {
            entity = new GetKeywordMatchEntity((GetSearchBookBean) matchBean, keyword);
        }

        relevanceSearchAdapter = new RelevanceSearchAdapter();
        mSearchingLv.setAdapter(relevanceSearchAdapter);
        AdapterBase adapterBase;
        if ((relevanceSearchAdapter != null)) {
            adapterBase = relevanceSearchAdapter;
        } else {
            return;
        }
        adapterBase.clearItemsWithoutNotify();
        if (!StringUtils.isEmptyList(entity.getItems())) {
            //切换UI;
            mSearchingLv.setVisibility(View.VISIBLE);
            mSearchContentLv.setVisibility(View.GONE);
            siftLayout.setVisibility(View.GONE);
            mSearchResultBcv.setVisibility(View.GONE);
            adapterBase.appendItems(entity.getItems());
        } else {
            mSearchingLv.setVisibility(View.GONE);
            mSearchContentLv.setVisibility(View.VISIBLE);
            siftLayout.setVisibility(View.VISIBLE);
            mSearchResultBcv.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 切换搜索状态
     */
    private void cancelSearch() {
        // Returns to idle: stops progress, requests hot keys again, shows the cancel label, hides
        // results, suggestions, footer and clear icon, and shows the hot-key chips. Only manga
        // results are cleared; novel rows stay in their adapter.
        dismissCircularProgress();
        getHotKey(version, searchType == 3);
        mOperatorTv.setText(getResources().getString(R.string.str_cancel));
        siftLayout.setVisibility(View.GONE);
        mSearchResultBcv.setVisibility(View.GONE);
        mSearchContentLv.setVisibility(View.GONE);
        mSearchingLv.setVisibility(View.GONE);
        if (mFootContentView != null) {
            mFootContentView.setVisibility(View.GONE);
        }
        mEtCancelIv.setVisibility(View.GONE);
        mSearchBl.setVisibility(View.VISIBLE);
        try {
            // Any NullPointerException from setting the hint is logged instead of ending the reset
            // early; the hint is set again further down.
            mOperatorNameEt.setHint(getResources().getString(R.string.str_search_hint));
        } catch (NullPointerException e) {
            Logger.logErrorException(e);
        }
        // The suggestion list was hidden above, so the inner check holds whenever hot keys are
        // known; without hot keys the prompt and ad stay hidden.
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
        // History is reloaded on every reset, so keywords saved during this search show up at
        // once.
        if (mCircleSearchHistoryAdapter != null) {
            initHistorySearchData();
            if (mCircleSearchHistoryAdapter.getCount() > 0) {
                mHistorySearchRl.setVisibility(View.VISIBLE);
            } else {
                mHistorySearchRl.setVisibility(View.GONE);
            }
        }
        if (mMangaSearchAdapter != null) {
            mMangaSearchAdapter.clearItems();
        }
        // Restores the idle look of the field: left and centred gravity, hint text and colour, the
        // space_35 and space_25 side paddings, and a closed keyboard.
        mOperatorNameEt.setGravity(Gravity.LEFT | Gravity.CENTER);
        mOperatorNameEt.setHint(R.string.str_search_hint);
        mOperatorNameEt.setHintTextColor(getResources().getColor(R.color.color_4));
        mOperatorNameEt.setPadding((int) getResources().getDimension(R.dimen.space_35), 0,
                (int) getResources().getDimension(R.dimen.space_25), 0);
        closeSoftKeyword(mOperatorNameEt);
    }

    /**
     * 关键字匹配可搜索状态
     */
    private void clickableSearch() {
        // Prepares results mode by hiding everything, including the results. Callers such as
        // getSearch then show what they need. It clears the hint, which the cancel button reads as
        // "results showing", and registers a filter callback that reruns search() whenever filter
        // conditions change.
        mPromptTv.setVisibility(View.GONE);
        mLayoutVi.setVisibility(View.GONE);
        adWebViewGone();
        mSearchBl.setVisibility(View.GONE);
        mHistorySearchRl.setVisibility(View.GONE);
        mSearchingLv.setVisibility(View.GONE);
        mSearchContentLv.setVisibility(View.GONE);
        mSearchResultBcv.setVisibility(View.GONE);
        siftLayout.setVisibility(View.GONE);
        // Registered again on every search; the lambda ignores siftParams because getSearchManga
        // reads the filters itself through siftLayout.getParams().
        siftLayout.setCallback(siftParams -> {
            search();
            return null;
        });
        mOperatorNameEt.setGravity(Gravity.LEFT | Gravity.CENTER);
        mOperatorNameEt.setCursorVisible(true);
        mOperatorNameEt.setHint(null);
        mOperatorNameEt.setPadding((int) getResources().getDimension(R.dimen.space_35), 0,
                (int) getResources().getDimension(R.dimen.space_25), 0);
        if (mSearchContentLv != null && mSearchContentLv.getAdapter() != null) {
            // The count includes the footer row, so 2 or fewer means at most one real item, and
            // the footer stays hidden. Example: one result plus footer gives 2, so the footer is
            // hidden; three results plus footer gives 4, so it is shown.
            if (mSearchContentLv.getAdapter().getCount() <= 2) {
                if (mFootContentView != null) {
                    mFootContentView.setVisibility(View.GONE);
                }
            } else {
                if (mFootContentView != null) {
                    mFootContentView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void getSearch() {
        clickableSearch();
        // Outside normal mode this only leaves everything hidden; no request runs, because the
        // footers needed by the loaders do not exist.
        if (intentType == 0) {
            mSearchingLv.setVisibility(View.GONE);
            siftLayout.setVisibility(View.VISIBLE);
            mSearchResultBcv.setVisibility(View.VISIBLE);
            mSearchContentLv.setVisibility(View.VISIBLE);
            if (searchType == 0) {
                // Always restarts at offset 0 with the progress dialog shown, so a new keyword or
                // filter replaces the current rows instead of appending to them.
                getSearchManga(StringUtils.toSafeString(mOperatorNameEt.getText().toString()), 0, 20, true);
            } else if (searchType == 3) {
                getSearchNovel(StringUtils.toSafeString(mOperatorNameEt.getText().toString()), 0, 20, true);
            }
            closeSoftKeyword(mOperatorNameEt);
            mOperatorTv.setText(getResources().getString(R.string.str_cancel));
        }
    }

    /**
     * Keeps the entries of the new page whose mangaId matches no row already in the adapter, by a
     * nested scan. Example: adapter ids {1,2,3} and page {3,4} give [4]. Returns null when there
     * is no adapter, and the caller treats that like an empty page.
     */
    private List<SearchMangaEntity> clearRepeat(List<SearchMangaEntity> list) {
        AdapterBase adapterBase;
        if (mMangaSearchAdapter != null) {
            adapterBase = mMangaSearchAdapter;
        } else {
            adapterBase = null;
        }
        if (adapterBase != null) {
            List<SearchMangaEntity> newList = adapterBase.getItems2();
            List<SearchMangaEntity> result = new ArrayList<>();
            for (SearchMangaEntity data : list) {
                boolean isNew = true;
                for (SearchMangaEntity temp : newList) {
                    if (data.getMangaId() == temp.getMangaId()) {
                        isNew = false;
                        break;
                    }
                }
                if (isNew) {
                    result.add(data);
                }
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * Same filtering for books by id. isTrue is reset after each candidate so one duplicate does
     * not exclude later entries. Example: shown ids {7,8} and page {8,9,10} give [9,10].
     */
    private List<GetSearchBookEntity> clearRepeatBook(List<GetSearchBookEntity> list) {
        List<GetSearchBookEntity> getSearchBookEntities = new ArrayList<>();
        AdapterBase adapterBase;
        if (mNovelSearchAdapter != null) {
            adapterBase = mNovelSearchAdapter;
        } else {
            adapterBase = null;
        }
        if (adapterBase != null) {
            List<GetSearchBookEntity> newList = adapterBase.getItems2();
            boolean isTrue = true;
            for (GetSearchBookEntity data : list) {
                int dataId = data.getId();
                for (GetSearchBookEntity temp : newList) {
                    if (dataId == temp.getId()) {
                        isTrue = false;
                        break;
                    }
                }
                if (isTrue) {
                    getSearchBookEntities.add(data);
                }
                isTrue = true;
            }
            return getSearchBookEntities;
        } else {
            return null;
        }
    }

    /**
     * Uses INVISIBLE instead of GONE, so the ad keeps its place in the layout and the views around
     * it do not shift.
     */
    private void adWebViewGone(){
        if (adWebView.getVisibility() == View.VISIBLE) {
            adWebView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only moves between VISIBLE and INVISIBLE, and shows the ad only while the hot-key prompt is
     * visible, so the ad appears and hides together with the prompt.
     */
    private void adWebViewShow(){
        if (mPromptTv.getVisibility() == View.VISIBLE) {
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
     * 无结果数据提示;
     *
     * @param count
     * @param type
     */
    private void notResultHint(int count, int type) {
        // Type 0 handles the manga tab, 1 does nothing, and any other value (the callers pass 2)
        // handles the novel tab. A count of 0 swaps the list for its empty-state view. The footer
        // is shown whenever the adapter holds rows, so its loading, no-more or failed state stays
        // visible under the results.
        switch (type) {
            case 0:
                if (count == 0) {
                    mSearchContentLv.setVisibility(View.GONE);
                    mNoContentVi.setVisibility(View.VISIBLE);
                } else {
                    mSearchContentLv.setVisibility(View.VISIBLE);
                    mNoContentVi.setVisibility(View.GONE);
                }
                if (mMangaSearchAdapter != null) {
                    if (mMangaSearchAdapter.getCount() > 0) {
                        if (mFootContentView != null) {
                            mFootContentView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mFootContentView != null) {
                            mFootContentView.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 1:
                break;
            default:
                if (count == 0) {
                    mSearchNovelLv.setVisibility(View.GONE);
                    mNoNovelVi.setVisibility(View.VISIBLE);
                } else {
                    mSearchNovelLv.setVisibility(View.VISIBLE);
                    mNoNovelVi.setVisibility(View.GONE);
                }
                if (mNovelSearchAdapter != null) {
                    if (mNovelSearchAdapter.getCount() > 0) {
                        if (mFootNovelView != null) {
                            mFootNovelView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mFootNovelView != null) {
                            mFootNovelView.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 搜索
     */
    private void search() {
        // Manga takes the extra URL lookup first and may leave the screen for a web page; novels
        // go straight to getSearch. Other searchType values do nothing.
        if (searchType == 0) {
            getSearchMangaUrl(StringUtils.toSafeString(mOperatorNameEt.getText().toString()));
        } else if (searchType == 3) {
            getSearch();
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    public static void intoActivity(Context context) {
        // Defaults to the manga type (0) with no pre-filled keyword.
        intoActivity(context, 0);
    }

    public static void intoActivity(Context context, int searchType) {
        intoActivity(context,searchType,null);
    }
    public static void intoActivity(Context context, int searchType,String topicDetailSearchManga) {
        // A null context is ignored silently. The keyword extra is added only when non-null,
        // because initData and the cancel button test its presence.
        if (context == null) return;
        Intent intent = new Intent(context, NewSearchActivity.class);
        intent.putExtra("searchType", searchType);
        if(topicDetailSearchManga!=null){
            intent.putExtra("topicDetailSearchManga",topicDetailSearchManga);
        }
        context.startActivity(intent);
    }

    /**
     * 请求关键字匹配
     */
    public void getKeywordMatch(String keyword) {
        // A null reply is ignored. Replies are applied in arrival order, and each one rebuilds the
        // suggestion list through conversionMatch.
        MHRApiClient.getKeywordMatch(keyword, new MHRCallbackListener<GetKeywordMatchBean>() {
            @Override
            public void onSuccess(GetKeywordMatchBean getKeywordMatchBean) {
                if (getKeywordMatchBean == null) return;
                conversionMatch(getKeywordMatchBean, keyword);
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null)
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(error.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(message),
                        ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onOver() {
                // If the user cleared the field while the request was running, the screen returns
                // to idle so a late reply does not leave suggestions or results showing.
                if (mOperatorNameEt != null) {
                    if (mOperatorNameEt.getText().length() <= 0) {
                        cancelSearch();
                        return;
                    }
                }
            }
        });
    }

    /**
     * 请求匹配小说
     */
    public void getNovelKeywordMatch(String name, int start, int size) {
        // Reuses the book search endpoint as the novel suggestion source; the same reply type
        // feeds conversionMatch's cast branch.
        MHRApiClient.searchBooks(name, start, size,new MHRCallbackListener<GetSearchBookBean>() {
            @Override
            public void onSuccess(GetSearchBookBean getSearchBookBean) {
                if (getSearchBookBean == null) return;
                conversionMatch(getSearchBookBean, name);
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null)
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(error.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(message),
                        ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onOver() {
                if (mOperatorNameEt != null) {
                    if (mOperatorNameEt.getText().length() <= 0) {
                        cancelSearch();
                        return;
                    }
                }
            }
        });
    }

    /**
     * 获取漫画搜索结果
     *
     * @param name 搜索关键字;
     */
    @SuppressWarnings("Duplicates")
    public void getSearchManga(final String name, final int start, final int size, final boolean isShowProgress) {
        // Only runs in normal mode, since the footer exists only there. The offset is recorded
        // before the request so the scroll listener cannot request the same page again while this
        // one is running. The first page hides the footer and later pages show it in the loading
        // state.
        if (mFootContentView == null) return;
        mSearchingLv.setVisibility(View.GONE);
        mFootContentView.setLoading();
        if (start == 0) {
            mFootContentView.setVisibility(View.GONE);
        } else {
            mFootContentView.setVisibility(View.VISIBLE);
        }
        searchingMangaStart = start;
        MHRApiClient.searchMangaWithFilters(name, start, size, siftLayout.getParams(), new MHRCallbackListener<GetSearchMangaBean>() {
            @Override
            public void onPreExecute() {
                // The blocking progress dialog appears only for a first page that asks for it;
                // load-more pages show progress through the footer instead.
                if (start <= 0 && isShowProgress) {
                    showCircularProgress();
                }
            }

            @Override
            public void onSuccess(GetSearchMangaBean getSearchMangaBean) {
                // isMatch is restored first, so typing after any result (including an empty one)
                // brings suggestions back.
                isMatch = true;
                dismissCircularProgress();
                if (getSearchMangaBean == null) return;
                AdapterBase adapterBase;
                if (mMangaSearchAdapter != null) {
                    adapterBase = mMangaSearchAdapter;
                } else {
                    return;
                }
                GetSearchMangaEntity entity = new GetSearchMangaEntity(getSearchMangaBean);
                List<SearchMangaEntity> animes = new ArrayList<>();
                // An empty page clears the rows only when it is the first page, so load-more keeps
                // what is already shown and just marks the footer as having no more.
                if (entity.getResult().size() <= 0) {
                    if (start == 0) {
                        mMangaSearchAdapter.clearItems();
                    }
                    if (mFootContentView != null) {
                        mFootContentView.setNoMore();
                        mFootContentView.setTag(0);
                    }

                } else {
                    // The first page replaces the rows. Later pages append only new ids; if a page
                    // adds nothing new, the footer turns to no-more instead of success.
                    if (start == 0) {
                        adapterBase.clearItems();
                        adapterBase.appendItems(entity.getResult());
                        if (mFootContentView != null) {
                            mFootContentView.setSuccess();
                            mFootContentView.setTag(null);
                        }
                    } else {
                        List<SearchMangaEntity> data = clearRepeat(entity.getResult());
                        if (data != null && data.size() > 0) {
                            adapterBase.appendItems(data);
                            if (mFootContentView != null) {
                                mFootContentView.setSuccess();
                                mFootContentView.setTag(null);
                            }
                        } else {
                            if (mFootContentView != null) {
                                mFootContentView.setNoMore();
                                mFootContentView.setTag(0);
                            }
                        }
                    }
                }
                // Runs after every non-null reply to switch between the list and the empty view
                // based on the final row count.
                notResultHint(mMangaSearchAdapter.getCount(), 0);
            }

            @Override
            public void onFailure(HttpException error) {
                isMatch = true;
                // Resetting the offset lets the next idle at the bottom request the same page
                // again.
                searchingMangaStart = -1;
                if (mFootContentView != null) {
                    mFootContentView.setFailed();
                    mFootContentView.setTag(1);
                }
                notResultHint(mMangaSearchAdapter.getCount(), 0);
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String code, String message) {
                isMatch = true;
                // Server-reported errors are handled like network failures: the offset is reset,
                // the footer is marked failed (tag 1), and the progress dialog is dismissed.
                searchingMangaStart = -1;
                if (mFootContentView != null) {
                    mFootContentView.setFailed();
                    mFootContentView.setTag(1);
                }
                notResultHint(mMangaSearchAdapter.getCount(), 0);
                dismissCircularProgress();
            }

            @Override
            public void onOver() {
                if (mOperatorNameEt != null) {
                    if (mOperatorNameEt.getText().length() <= 0) {
                        cancelSearch();
                        return;
                    }
                }
            }
        });
    }

    /**
     * 小说
     *
     * @param name
     * @param start
     * @param size
     */
    @SuppressWarnings("Duplicates")
    public void getSearchNovel(final String name, final int start, final int size, final boolean isShowProgress) {
        // Mirrors getSearchManga for the novel tab, but keeps no offset record, so duplicate
        // protection relies on clearRepeatBook alone.
        if (mFootNovelView == null) return;
        mSearchingLv.setVisibility(View.GONE);
        mFootNovelView.setLoading();
        if (start == 0) {
            mFootNovelView.setVisibility(View.GONE);
        } else {
            mFootNovelView.setVisibility(View.VISIBLE);
        }
        MHRApiClient.searchBooks(name, start, size,new MHRCallbackListener<GetSearchBookBean>() {

            @Override
            public GetSearchBookBean onAsyncPreRequest() {
                // Returns null, so no cached reply is supplied to the callback before the request.
                return null;
            }

            @Override
            public void onPreExecute() {
                if (start <= 0 && isShowProgress) {
                    showCircularProgress();
                }
            }

            @Override
            public void onSuccess(GetSearchBookBean getSearchBookBean) {
                isMatch = true;
                dismissCircularProgress();
                AdapterBase adapterBase;
                // A null reply still updates the empty view from the current row count before
                // returning.
                if (getSearchBookBean == null) {
                    notResultHint(mNovelSearchAdapter.getCount(), 2);
                    return;
                }
                if (mNovelSearchAdapter != null) {
                    adapterBase = mNovelSearchAdapter;
                } else {
                    return;
                }
                if (getSearchBookBean.getResult() != null && getSearchBookBean.getResult().size() > 0) {
                    List<GetSearchBookEntity> animeArrayList = new ArrayList<>();
                    ArrayList<GetSearchBookBean.SearchBookBean> bookBeanArrayList = getSearchBookBean.getResult();
                    // Converts each raw result into the entity type the novel adapter holds.
                    for (GetSearchBookBean.SearchBookBean bookBean : bookBeanArrayList) {
                        animeArrayList.add(new GetSearchBookEntity(bookBean));
                    }
                    if (start == 0) {
                        adapterBase.clearItems();
                        adapterBase.appendItems(animeArrayList);
                        if (mFootNovelView != null) {
                            mFootNovelView.setSuccess();
                            mFootNovelView.setTag(null);
                        }
                    } else {
                        // Later pages append only unseen ids; a page adding nothing marks the
                        // footer as no-more.
                        List<GetSearchBookEntity> getSearchBookEntities = clearRepeatBook(animeArrayList);
                        if (getSearchBookEntities != null && getSearchBookEntities.size() > 0) {
                            adapterBase.appendItems(getSearchBookEntities);
                            if (mFootNovelView != null) {
                                mFootNovelView.setSuccess();
                                mFootNovelView.setTag(null);
                            }
                        } else {
                            if (mFootNovelView != null) {
                                mFootNovelView.setNoMore();
                                mFootNovelView.setTag(0);
                            }
                        }
                    }
                } else {
                    // An empty first page clears the old rows; an empty later page keeps them and
                    // only marks the footer.
                    if (start == 0) {
                        adapterBase.clearItems();

                    }
                    if (mFootNovelView != null) {
                        mFootNovelView.setNoMore();
                        mFootNovelView.setTag(0);
                    }
                }
                notResultHint(mNovelSearchAdapter.getCount(), 2);
            }

            @Override
            public void onFailure(HttpException error) {
                // Unlike the manga path, there is no offset to reset, since novel paging does not
                // record one.
                isMatch = true;
                if (mFootNovelView != null) {
                    mFootNovelView.setFailed();
                    mFootNovelView.setTag(1);
                }
                notResultHint(mNovelSearchAdapter.getCount(), 2);
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String code, String message) {
                isMatch = true;
                if (mFootNovelView != null) {
                    mFootNovelView.setFailed();
                    mFootNovelView.setTag(1);
                }
                notResultHint(mNovelSearchAdapter.getCount(), 2);
                dismissCircularProgress();
            }

            @Override
            public void onOver() {
                if (mOperatorNameEt != null) {
                    if (mOperatorNameEt.getText().length() <= 0) {
                        cancelSearch();
                        return;
                    }
                }
            }
        });
    }

    public void getSearchMangaUrl(String searchKeyWord) {
        // Every outcome restores isMatch. A non-empty URL opens MHRWebActivity with the extras
        // below instead of showing results here. A null reply or an empty URL falls back to the
        // normal result search. A failure only shows a toast and runs no search.
        MHRApiClient.getSearchMangaUrl(searchKeyWord, new MHRCallbackListener<GetSearchMangaUrl>() {

            @Override
            public void onSuccess(GetSearchMangaUrl data) {
                isMatch = true;
                if (data != null && !StringUtils.isEmpty(data.getMangaSearchUrl())) {
                    Intent intent = new Intent(ManhuarenApplication.getInstance(), MHRWebActivity.class);
                    intent.putExtra("webType", 3);
                    intent.putExtra("web_activity_type", 1);
                    intent.putExtra("webAdUrl", StringUtils.toSafeString(data.getMangaSearchUrl()));
                    startActivity(intent);
                } else {
                    getSearch();
                }
            }

            @Override
            public void onFailure(HttpException error) {
                isMatch = true;
                if (error != null)
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(error.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onCustomException(String code, String message) {
                isMatch = true;
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(message),
                        ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onOver() {
                if (mOperatorNameEt != null) {
                    if (mOperatorNameEt.getText().length() <= 0) {
                        cancelSearch();
                        return;
                    }
                }
            }
        });
    }

    /**
     * 获取热门搜索
     *
     * @param v
     */
    private void getHotKey(String v, boolean isNovel) {
        // Picks the book or the manga hot-key endpoint; both replies go through a listener built
        // for the same type, so each type uses its own cache file.
        if (isNovel) {
            MHRApiClient.getBookHotKeys(v, getHotKeyListener(isNovel));
        } else {
            MHRApiClient.getHotKeys(v, getHotKeyListener(isNovel));
        }
    }

    @NonNull
    private MHRCallbackListener<HotKeyBean> getHotKeyListener(boolean isNovel) {
        // Each listener keeps its own cache state. version starts empty and is filled from the
        // cached bean, and cacheFileName separates the book and manga caches.
        return new MHRCallbackListener<HotKeyBean>() {
            String version = "";
            String cacheFileName = isNovel ? "searchactivity_searchresult_book" :
                    "searchactivity_searchresult";

            @SuppressWarnings("unchecked")
            @Override
            public HotKeyBean onAsyncPreRequest() {
                // Reads the cached bean for this type. When one exists, its version is kept for
                // the request parameters and the bean is returned as the early result; otherwise
                // the version stays empty.
                HotKeyBean hotKeyBean = (HotKeyBean)
                        SaveCacheController.readCacheObject(cacheFileName);
                if (hotKeyBean != null) {
                    version = StringUtils.toSafeString(hotKeyBean.getVersion());
                    return hotKeyBean;
                }
                return null;
            }

            @Override
            public Map<String, Object> onAsyncPreParams() {
                // Adds the stored version to the base class's parameters under "version", so the
                // request carries whichever cached version was found.
                Map<String, Object> map = super.onAsyncPreParams();
                map.put("version", version);
                return map;
            }

            @Override
            public void onAsyncPreSuccess(HotKeyBean hotKeyBean) {
                // The cache is rewritten only when the reply's version differs from the cached
                // one. Example: cached "5" and reply "6" overwrite the file; a reply of "5" skips
                // the write.
                if (hotKeyBean != null && !hotKeyBean.getVersion().equals(version)) {
                    SaveCacheController.saveCacheObject(hotKeyBean, cacheFileName);
                }
                super.onAsyncPreSuccess(hotKeyBean);
            }

            @Override
            public void onSuccess(final HotKeyBean hotKeyBean) {
                if (hotKeyBean != null) {
                    // Old chips are removed before any check, so a reply with an empty list leaves
                    // the chip area empty while the prompt keeps its previous visibility.
                    mSearchBl.removeAllViews();
                    HotKeyEntity entity = new HotKeyEntity(hotKeyBean);
                    mHotKeyData = entity.getHotkeys();
                    if (!StringUtils.isEmptyList(mHotKeyData)) {
                        // The prompt and ad show only when the field is empty, no suggestions are
                        // visible and the hint is set; a null hint means results are on screen.
                        if (mOperatorNameEt.getText().length() > 0) {
                            mPromptTv.setVisibility(View.GONE);
                            mLayoutVi.setVisibility(View.GONE);
                            adWebViewGone();
                        } else {
                            if (mSearchingLv.getVisibility() == View.GONE) {
                                if (mOperatorNameEt.getHint() != null) {
                                    mPromptTv.setVisibility(View.VISIBLE);
                                    mLayoutVi.setVisibility(View.VISIBLE);
                                    adWebViewShow();
                                }
                            }
                        }

                        for (int i = 0; i < mHotKeyData.size(); i++) {
                            // A new chip is inflated for each keyword and kept in mSearchStyleTv,
                            // so that field ends up holding the last chip. WRAP_CONTENT sizing and
                            // top and right margins of space_10 let BaseLabelledLayout place the
                            // chips.
                            mSearchStyleTv = (TextView) LayoutInflater.from(NewSearchActivity.this)
                                    .inflate(R.layout.view_search_text, null);
                            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)
                                    mSearchStyleTv.getLayoutParams();
                            if (marginLayoutParams == null) {
                                marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            marginLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            marginLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            marginLayoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.space_10),
                                    (int) getResources().getDimension(R.dimen.space_10), 0);
                            mSearchStyleTv.setLayoutParams(marginLayoutParams);
                            mSearchStyleTv.setText(mHotKeyData.get(i));

                            mSearchBl.addView(mSearchStyleTv);
                            // The keyword is copied into a final local so each chip's listener
                            // searches its own keyword, not the loop's last value.
                            final String hotKey = mHotKeyData.get(i);
                            mSearchStyleTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Behaves like a history tap: saves the keyword, blocks the
                                    // suggestion request, fills the field and searches.
                                    SearchRecordController.saveRecord(hotKey);
                                    isMatch = false;
                                    mOperatorNameEt.setText(hotKey);
                                    search();
                                    ClickRecordUtil.trackSearchHotSearch(NewSearchActivity.this);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null)
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(error.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(message),
                        ToastUtils.ToastPersonType.FAILURE);
            }

        };
    }

    /**
     * 根据自定义区域获取广告投放类型
     */
    public ArrayList<HashMap<String, Object>> getAdplaceList(ArrayList<AdstrategyBean.Adstrategy.Ad.Ads>
                                                                     adArrayList) {
        // Builds placement parameters from the ad entries in order and stops at the first entry
        // whose isIntergrated flag is not 1; later entries are dropped even if they are
        // integrated. Example: flags [1,1,0,1] give at most two entries. Null parameter maps are
        // skipped. A null or empty input returns null.
        if (StringUtils.isEmptyList(adArrayList)) {
            return null;
        } else {
            ArrayList<HashMap<String, Object>> adplaceList = new ArrayList<>();
            for (Object adData : adArrayList) {
                HashMap<String, Object> ad;
                AdstrategyBean.Adstrategy.Ad.Ads data = (AdstrategyBean.Adstrategy.Ad.Ads) adData;
                //isIntergrated 1:启用聚合
                if (data.getIsIntergrated() == 1) {

                    ad = ManyPlatformUtil.buildAdPlaceParams(data.getVendor(),
                            data.getVendorPid(),
                            data.getWidth(),
                            data.getHeight());
                } else {
                    break;
                }
                if (ad != null) {
                    adplaceList.add(ad);
                }
            }
            return adplaceList;
        }
    }

    /**
     * 根据广告类型获取运营广告数据;
     */
    private void getAdstrategySearch() {
        // Takes the first element at each level of the ad strategy and continues only if the first
        // inner ad is integrated. It then fetches the rendered ad and shows it in the bottom web
        // view. Every failure or empty level returns silently, leaving the ad view as it was.
        MHRApiClient.getSearchAds(new MHRCallbackListener<AdstrategyBean>() {
            @Override
            public void onSuccess(AdstrategyBean data) {
                if (data == null) return;
                AdstrategyBean.Adstrategy adstrategy = data.getSearchAd();
                if (adstrategy == null) return;
                if (StringUtils.isEmptyList(adstrategy.getAds()) ||
                        adstrategy.getAds().get(0) == null) return;
                AdstrategyBean.Adstrategy.Ad adData = adstrategy.getAds().get(0);
                if (StringUtils.isEmptyList(adData.getAds()) ||
                        adData.getAds().get(0) == null) return;
                int isIntegrated = adData.getAds().get(0).getIsIntergrated();
                if (isIntegrated == 1) {
                    // The current time in milliseconds, as a string, goes into the ad request next
                    // to three fixed "0" arguments.
                    String timeStr = StringUtils.toSafeString(System.currentTimeMillis());
                    ArrayList<HashMap<String, Object>> adplaceList = getAdplaceList(adstrategy.getAds().get(0).getAds());
                    if (adplaceList != null) {
                        // The ad request is logged against the first ad's vendor pid before the
                        // fetch, so a request is counted even when no ad is returned.
                        DplusAdCountUtil.logAddAd(NewSearchActivity.this, adstrategy.getAds().get(0).getAds().get(0).getVendorPid(),
                                "searchingBottom"
                                , "搜索页底部", "api");
                        //聚合广告
                        MHRApiClient.getAdsV12(adplaceList, "0", "0", "0",
                                timeStr, new MHRCallbackListener<MangaPlatformAdBean>() {
                                    @Override
                                    public void onSuccess(MangaPlatformAdBean mangaPlatformAdBean) {
                                        if (mangaPlatformAdBean == null) return;
                                        if (StringUtils.isEmptyList(mangaPlatformAdBean.getBatch_ma())) return;
                                        if (mangaPlatformAdBean.getBatch_ma().get(0) == null) return;
                                        // The view is made visible and then passed through
                                        // adWebViewShow, which hides it again unless the hot-key
                                        // prompt is visible, so an ad loaded during a search stays
                                        // hidden.
                                        adWebView.setVisibility(View.VISIBLE);
                                        adWebViewShow();
                                        // The first batch entry supplies both the HTML to load and
                                        // the material object, and then the web view is resumed.
                                        adWebView.getDescriptor().setUrl(mangaPlatformAdBean.getBatch_ma().get(0).getHtml());
                                        adWebView.getDescriptor().setMaterial(mangaPlatformAdBean.getBatch_ma().get(0));
                                        adWebView.resumeWebView();
                                        RelativeLayout mRlAdContent = (RelativeLayout) findViewById(R.id.rl_ad_content);
                                        // Repeats the full-width and width/6.666 sizing from
                                        // initView, and the content layout is attached to the ad
                                        // view again.
                                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adWebView.getLayoutParams();
                                        if (lp != null) {
                                            lp.width = ManhuarenApplication.getWidth();
                                            lp.height = (int) (ManhuarenApplication.getWidth() / 6.666);
                                            adWebView.setAdContentRl(mRlAdContent);
                                        }
                                        // The show event uses the placement id from the reply
                                        // instead of the vendor pid used for the request log.
                                        DplusAdCountUtil.logShowAd(NewSearchActivity.this, mangaPlatformAdBean.getAdplace_id(),
                                                "searchingBottom",
                                                "搜索页底部",
                                                "api");

                                    }

                                    @Override
                                    public void onFailure(HttpException exception) {

                                    }

                                    @Override
                                    public void onCustomException(String code, String message) {

                                    }
                                });
                    }

                }
            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String code, String message) {

            }

            @Override
            public void onOver() {

            }
        });
    }
}
