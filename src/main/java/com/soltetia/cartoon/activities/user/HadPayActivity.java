/*
 * Shows the user's purchased works in two swipeable tabs, comics and text, each built from the
 * same item layout with its own grid, adapter, spinner, empty-state image and footer. initView
 * builds both pages, hands them to the title pager, and requests the first page of each.
 * initListener ties each adapter's bottom-reached event to a load-more method, which requests the
 * next page starting at the adapter's current item count. Each request sends the last version
 * string received for that tab; each response replaces that version, appends entities and sets the
 * footer's state, which in turn gates further requests. Taps send comics to a section list, the
 * shield dialog or the detail screen, and text items to their detail screen.
 */
package com.soltetia.cartoon.activities.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HadPaySectionActivity;
import com.soltetia.cartoon.activities.TxtDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.HadPayAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetPayedBookBean;
import com.soltetia.cartoon.bean.GetPayedMangaBean;
import com.soltetia.cartoon.common.dialog.MangaShieldDialog;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.CircularProgress;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.GridViewWithHeaderAndFooter;
import com.soltetia.cartoon.common.view.TitleViewPageDescriptor;
import com.soltetia.cartoon.common.view.TitleViewPageView;
import com.soltetia.cartoon.entity.HadPayWorksEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

public class HadPayActivity extends BaseActivity {

    private TextView mTitleTv;
    private ImageView mLeftIv;
    private TitleViewPageView mTitleViewPageView;
    private View mViewManga;
    private View mViewTxt;
    /**
     * One adapter per tab; each adapter's item count also serves as the start offset for that
     * tab's next page.
     */
    private HadPayAdapter mMangaAdapter;
    private HadPayAdapter mTxtAdapter;
    private ImageView mMangaNoDataIv;
    private ImageView mBookNoDataIv;

    private CircularProgress mManLoading;
    private CircularProgress mTxtLoading;

    /**
     * Each footer's state (loading, no more, failed) is checked before a request is sent, so it
     * acts as the pagination guard for its tab.
     */
    private FootView mMangaFootView;
    private FootView mTxtFootView;

    /** 漫画屏蔽弹框 */
    private MangaShieldDialog mangaShieldDialog;

    /** 漫画版本 */
    private String mMangaVersion;
    /** 文章版本 */
    private String mBookVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_had_pay;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mTitleTv = findViewById(R.id.tv_title);
        mLeftIv = findViewById(R.id.iv_left);
        findViewById(R.id.v_line).setVisibility(View.GONE);
        mTitleViewPageView = findViewById(R.id.title_viewpager_view);

        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);

        mTitleTv.setText(getString(R.string.str_title_had_pay));
        mTitleTv.getPaint().setFakeBoldText(true);

        mLeftIv.setImageResource(R.mipmap.icon_black_back);

        TitleViewPageDescriptor mDescriptor = mTitleViewPageView.getDescriptor();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<View> viewList = new ArrayList<>();
        Resources resources = getResources();
        titles.add(resources.getString(R.string.str_manga));
        titles.add(resources.getString(R.string.str_txt));

        /** 漫画页面 */
        mViewManga = View.inflate(HadPayActivity.this,R.layout.view_had_pay_item,null);
        mManLoading = mViewManga.findViewById(R.id.cp_circular);
        GridViewWithHeaderAndFooter mMangaGridView = mViewManga.findViewById(R.id.gridview);
        mMangaNoDataIv = mViewManga.findViewById(R.id.iv_nodata);
        mMangaNoDataIv.setImageResource(R.mipmap.icon_no_pay_manga);
        mMangaAdapter = new HadPayAdapter();
        mMangaFootView = new FootView(HadPayActivity.this);
        // The footer sits below the grid items and shows load-more progress, failure or end of
        // list for this tab.
        mMangaGridView.addFooterView(mMangaFootView);
        mMangaGridView.setAdapter(mMangaAdapter);
        mMangaGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap does nothing unless the adapter and the item at the tapped position are
                // both non-null.
                if(mMangaAdapter != null && mMangaAdapter.getItem(position) != null){
                    HadPayWorksEntity entity = mMangaAdapter.getItem(position);
                    // 类型 0 为漫画
                    if (entity != null && entity.getType() == 0) {
                        // 已下架漫画进入已购章节页
                        if(entity.getIsOffShelf() == 1){
                            // Off-shelf comics skip the detail page and open the purchased-section
                            // list for this id, passing -1 as the second argument.
                            HadPaySectionActivity.intoActivity(HadPayActivity.this, entity.getId(), -1);
                        }else{
                            //漫画详情屏蔽
                            if(entity.getIsHide() == 1) {
                                // A single shield dialog is created on first use and reused; each
                                // tap sets the new comic id and reloads it, and the return keeps
                                // the detail page from opening.
                                if(mangaShieldDialog == null) {
                                    mangaShieldDialog = new MangaShieldDialog(HadPayActivity.this);
                                }
                                mangaShieldDialog.setMangaId(StringUtils.valueOf(entity.getId()));
                                mangaShieldDialog.reload();
                                return;
                            }

                            // Reached only for comics that are neither off-shelf nor hidden.
                            DetailActivity.intoActivity(HadPayActivity.this, entity.getId());
                        }
                    }
                }
            }
        });

        mViewTxt = View.inflate(HadPayActivity.this,R.layout.view_had_pay_item,null);
        mTxtLoading = mViewTxt.findViewById(R.id.cp_circular);
        GridViewWithHeaderAndFooter mTxtGridView = mViewTxt.findViewById(R.id.gridview);
        mBookNoDataIv = mViewTxt.findViewById(R.id.iv_nodata);
        mBookNoDataIv.setImageResource(R.mipmap.icon_no_pay_book);
        mTxtAdapter = new HadPayAdapter();
        mTxtFootView = new FootView(HadPayActivity.this);
        mTxtGridView.addFooterView(mTxtFootView);
        mTxtGridView.setAdapter(mTxtAdapter);
        mTxtGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mTxtAdapter != null && mTxtAdapter.getItem(position) != null){
                    HadPayWorksEntity entity = mTxtAdapter.getItem(position);
                    // 类型 1 为文章
                    if(entity != null && entity.getType() == 1) {
                        // Items of any other type in the text tab are ignored.
                        TxtDetailActivity.intoActivity(HadPayActivity.this, entity.getId());
                    }
                }
            }
        });

        viewList.add(mViewManga);
        viewList.add(mViewTxt);

        // Titles and pages are added in the same order, comics first and text second, and the
        // descriptor is applied with updateView.
        mDescriptor.setTitles(titles);
        mDescriptor.setViews(viewList);
        // 设置宽度比
        mDescriptor.setWidthRatio(0.5f);
        mTitleViewPageView.setDescriptor(mDescriptor);
        mTitleViewPageView.updateView();

        // Versions start empty, so the first request of each tab carries an empty version; each
        // non-null response then replaces it.
        mMangaVersion = "";
        mBookVersion = "";
        // Both first pages request offset 0 and 10 items; start 0 makes each tab show its
        // full-page spinner instead of the footer.
        getPayedManga(0,10,mMangaVersion);
        getPayedBook(0,10,mBookVersion);
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both adapters are dereferenced directly here, so initView must already have created them
        // before this runs.
        mMangaAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int position) {
                if(mMangaAdapter == null){
                    return;
                }
                loadMoreManga();
            }
        });

        mTxtAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int position) {
                if(mTxtAdapter == null){
                    return;
                }
                loadMoreTxt();
            }
        });
    }

    /**
     * 加载更多漫画数据
     */
    private void loadMoreManga(){
        if(mMangaAdapter == null){
            return;
        }
        // The offset is the number of items already appended; for example, after two full pages of
        // 10 the next request starts at 20 with limit 10.
        int start = mMangaAdapter.getItems2().size();
        int limit = 10;
        getPayedManga(start, limit,mMangaVersion);
    }

    /**
     * 加载更多文章数据
     */
    private void loadMoreTxt() {
        if(mTxtAdapter == null){
            return;
        }
        int start = mTxtAdapter.getItems2().size();
        int limit = 10;
        getPayedBook(start, limit,mBookVersion);
    }

    /**
     * 获取已购信息
     */
    private void getPayedManga(final int start, final int limit, final String version) {
        // Requests are dropped while the footer is in its loading or no-more state, so repeated
        // bottom-reached events during a later page load, or after the last page, do nothing.
        if(mMangaFootView == null || mMangaFootView.isLoading() || mMangaFootView.isNoMore()){
            return;
        }
        if(start <= 0){//第一次加载数据
            mMangaFootView.setVisibility(View.GONE);
            mManLoading.setVisibility(View.VISIBLE);
        } else {
            mMangaFootView.setVisibility(View.VISIBLE);
            mMangaFootView.setLoading();
        }
        MHRApiClient.getPayedMangas(start, limit, version,new MHRCallbackListener<GetPayedMangaBean>() {
            @Override
            public void onPreExecute() {
                if(start <= 0){//第一次加载数据
                    mManLoading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(GetPayedMangaBean bean) {
                // The spinner and the footer's loading state are cleared on every success, even
                // for a null bean, before any data is processed.
                mManLoading.setVisibility(View.GONE);
                if(mMangaFootView != null){
                    mMangaFootView.setSuccess();
                }
                if(bean != null){
                    // The version from the response replaces the stored one and is sent with the
                    // next page request.
                    mMangaVersion = bean.getVersion();
                    ArrayList<GetPayedMangaBean.Manga> mangas = bean.getMangas();
                    // An empty or absent list marks the end: the footer switches to no-more and
                    // becomes visible, and that state blocks later loads.
                    if(StringUtils.isEmpty(mangas)){
                        if(mMangaFootView != null){
                            mMangaFootView.setNoMore();
                            mMangaFootView.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ArrayList<HadPayWorksEntity> entities = new ArrayList<>();
                        for(GetPayedMangaBean.Manga manga:mangas){
                            HadPayWorksEntity entity = new HadPayWorksEntity(manga);
                            entities.add(entity);
                        }
                        if(mMangaAdapter != null) {
                            mMangaAdapter.appendItems(entities);
                        }
                        // A short page also ends the list; for example, 7 comics returned against
                        // a limit of 10. A full page of 10 leaves loading open, so one more
                        // request may come back empty and end the list there.
                        if(mangas.size() < bean.getLimit()){
                            if(mMangaFootView != null){
                                mMangaFootView.setNoMore();
                                mMangaFootView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // The empty state is judged from the adapter's total count, not from this page, so
                // a later empty page keeps the grid. With zero items the no-data image shows on a
                // color_6 background; otherwise the page is white.
                int count = mMangaAdapter.getCount();
                mMangaNoDataIv.setVisibility(count <= 0 ? View.VISIBLE : View.GONE);
                mViewManga.setBackgroundColor(count <= 0 ? getResources().getColor(R.color.color_6) : getResources().getColor(R.color.white));
            }

            @Override
            public void onFailure(HttpException e) {
                // A failure marks the footer failed and hides the spinner but keeps the version
                // and the loaded items. The empty image shows only if nothing was loaded earlier,
                // and the background is not changed.
                int count = mMangaAdapter.getCount();
                mMangaNoDataIv.setVisibility(count <= 0 ? View.VISIBLE : View.GONE);
                if(mMangaFootView != null){
                    mMangaFootView.setFailed();
                }
                mManLoading.setVisibility(View.GONE);
            }

            @Override
            public void onCustomException(String code, String msg) {
                // Errors reported by the server are handled the same way as transport failures.
                int count = mMangaAdapter.getCount();
                mMangaNoDataIv.setVisibility(count <= 0 ? View.VISIBLE : View.GONE);
                if(mMangaFootView != null){
                    mMangaFootView.setFailed();
                }
                mManLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取已购文章信息
     */
    private void getPayedBook(final int start, final int limit, final String version) {
        // This is the same guard as in the comic tab, applied to this tab's own footer.
        if(mTxtFootView == null || mTxtFootView.isLoading() || mTxtFootView.isNoMore()){
            return;
        }
        if(start <= 0){//第一次加载数据
            mTxtFootView.setVisibility(View.GONE);
            mTxtLoading.setVisibility(View.VISIBLE);
        } else {
            mTxtFootView.setVisibility(View.VISIBLE);
            mTxtFootView.setLoading();
        }
        MHRApiClient.getPayedBooks(start, limit, version,new MHRCallbackListener<GetPayedBookBean>() {
            @Override
            public void onPreExecute() {
                if(start <= 0){//第一次加载数据
                    mTxtLoading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(GetPayedBookBean bean) {
                mTxtLoading.setVisibility(View.GONE);
                if(mTxtFootView != null){
                    mTxtFootView.setSuccess();
                }
                if(bean != null){
                    // As with comics, the version from each response is used for the next text
                    // page.
                    mBookVersion = bean.getVersion();
                    ArrayList<GetPayedBookBean.Book> books = bean.getBooks();
                    if(StringUtils.isEmpty(books)){
                        if(mTxtFootView != null){
                            mTxtFootView.setNoMore();
                            mTxtFootView.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ArrayList<HadPayWorksEntity> entities = new ArrayList<>();
                        for(GetPayedBookBean.Book book:books){
                            HadPayWorksEntity entity = new HadPayWorksEntity(book);
                            entities.add(entity);
                        }
                        if(mTxtAdapter != null) {
                            mTxtAdapter.appendItems(entities);
                        }
                        // Fewer books than the response's limit means the last page was reached.
                        if(books.size() < bean.getLimit()){
                            if(mTxtFootView != null){
                                mTxtFootView.setNoMore();
                                mTxtFootView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // The empty image and background follow the total number of text items the adapter
                // holds.
                int count = mTxtAdapter.getCount();
                mBookNoDataIv.setVisibility(count <= 0 ? View.VISIBLE : View.GONE);
                mViewTxt.setBackgroundColor(count <= 0 ? getResources().getColor(R.color.color_6) : getResources().getColor(R.color.white));
            }

            @Override
            public void onFailure(HttpException e) {
                // Failure handling matches the comic tab, except that the spinner is hidden first.
                mTxtLoading.setVisibility(View.GONE);
                int count = mTxtAdapter.getCount();
                mBookNoDataIv.setVisibility(count <= 0 ? View.VISIBLE : View.GONE);
                if(mTxtFootView != null){
                    mTxtFootView.setFailed();
                }
            }

            @Override
            public void onCustomException(String code, String msg) {
                // Server-reported errors follow the same path as transport failures for the text
                // tab.
                mTxtLoading.setVisibility(View.GONE);
                int count = mTxtAdapter.getCount();
                mBookNoDataIv.setVisibility(count <= 0 ? View.VISIBLE : View.GONE);
                if(mTxtFootView != null){
                    mTxtFootView.setFailed();
                }
            }
        });
    }

    /**
     * Starts this screen with no extras; both tabs load their first page from initView.
     */
    public static void intoActivity(Context context) {
        Intent intent = new Intent(context, HadPayActivity.class);
        context.startActivity(intent);
    }
}
