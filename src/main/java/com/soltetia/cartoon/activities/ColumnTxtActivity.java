/*
 * Shows a paged list of books for one column, or a ranking list when the intent's "intType" is 7,
 * with an optional banner image in a list header. initView reads the intent extras, attaches the
 * header and footer, sets the adapter and requests the first page at offset 0. Later pages come
 * from the adapter's bottom callback or the footer's retry, using the number of items already
 * loaded as the offset. Every request passes through getHttpData, where the FootView state
 * (loading, failed, no more) decides whether it is sent. Each request gets its own callback that
 * converts beans to entities, appends them, and updates header and footer for that offset.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.txt.NovelSearchAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.BookBean;
import com.soltetia.cartoon.bean.GetSectionBookListBean;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.GetSearchBookEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

public class ColumnTxtActivity extends BaseActivity {

    private View mLoadDataVi;
    private View mProgress;
    private View mNoData;
    private View mErrorRefresh;
    private TextView mTitleTv;

    private ListView mListview;
    private NovelSearchAdapter novelSearchAdapter;

    private ImageView mLeftIv;
    /**
     * Column id from the intent, -1 when absent; not sent when type is 7.
     */
    private int id;
    private String title;
    /**
     * Page size; starts at 10 and is replaced by the server's limit from each response in
     * onAsyncCustomData.
     */
    private int limit = 10;
    /**
     * A value of 7 selects the rank endpoint and rank display in the adapter.
     */
    private int type;
    /**
     * Set only from the first page's response; the banner is shown only when it is non-empty.
     */
    private String headImage;
    private View mHeadView;
    private SimpleDraweeView mMangaCover;
    private FootView mFootView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_column_txt;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                }
            }
        };
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        getAdp().setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int nextIndex) {
                // The offset is the count of items already loaded, so after two pages of 10 the
                // next request starts at 20; nextIndex is not used.
                getHttpData(getAdp().getItems2().size());
            }
        });
        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onRetry() {
                // Retry only re-requests after a failure; taps while loading or after the last
                // page do nothing.
                if(mFootView.isFailed()) {
                    getHttpData(getAdp().getItems2().size());
                }
            }
        });

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list has a header view, so shift the position by one
                position = position - 1;
                // Returns without navigating when the shifted position is not a valid adapter
                // index, as when the header tap becomes -1.
                if(!StringUtils.isValidIndex(position,getAdp().getCount())){
                    return;
                }
                TxtDetailActivity.intoActivity(ColumnTxtActivity.this,getAdp().getItem(position).getId());
            }
        });
    }

    @Override
    public void initView() {
        mLoadDataVi = findViewById(R.id.ll_load_data);
        mProgress = findViewById(R.id.ll_progress);
        mNoData = findViewById(R.id.ll_no_data);
        mErrorRefresh = findViewById(R.id.iv_error_refresh);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mLeftIv.setVisibility(View.VISIBLE);
        // Inflated without a parent; its spacer stays hidden until a banner image is loaded for
        // the first page.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.lv_column_headview,null);
        mHeadView.findViewById(R.id.space).setVisibility(View.GONE);
        mMangaCover = (SimpleDraweeView) mHeadView.findViewById(R.id.iv_manga_cover);
        mFootView = new FootView(this);
        mFootView = new FootView(this);
        mListview = (ListView) findViewById(R.id.listview);
        mListview.addFooterView(mFootView);
        mListview.addHeaderView(mHeadView);

        id = getIntent().getIntExtra("id", -1);
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("intType", -1);
        mTitleTv.setText(StringUtils.nonNullString(title));

        // Order matters: the adapter is set before the first request, and the loading overlay is
        // hidden then shown again with the progress view while page one loads.
        mListview.setAdapter(getAdp());
        firstLoadingSuccess();
        getHttpData(0);
        firstHttpLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows when returning to the screen.
        getAdp().notifyDataSetChanged();
    }

    private void firstHttpLoading() {
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    private void firstLoadingSuccess(){
        mLoadDataVi.setVisibility(View.GONE);
    }

    private void getHttpData(int start) {
        // Skips the call while a request is in flight or after an empty page has marked the end; a
        // failed footer still lets it through.
        if(mFootView != null && !mFootView.isLoading() && !mFootView.isNoMore()) {
            mFootView.setLoading();
            // The rank endpoint takes no column id, only offset and page size.
            if (type == 7) {
                MHRApiClient.getBookRank(start, limit, getCallBackListener(start));
            } else {
                MHRApiClient.getSectionBooks(id,start, limit, getCallBackListener(start));
            }
        }
    }

    /**
     * Created once; setShowRank is reapplied on every call so rank display follows the current
     * type.
     */
    private NovelSearchAdapter getAdp(){
       if(null == novelSearchAdapter){
           novelSearchAdapter = new NovelSearchAdapter(false);
       }
        novelSearchAdapter.setShowRank(type == 7);
        return novelSearchAdapter;
    }

    @NonNull
    private MHRCallbackListener<GetSectionBookListBean> getCallBackListener(final int start) {
        return new MHRCallbackListener<GetSectionBookListBean>() {

            @Override
            public void onSuccess(GetSectionBookListBean data) {
                // A response with no page data skips onCustomData, so it fails here instead.
                if(data == null){
                    onCustomException(null, null);
                }
            }

            @Override
            public void onCustomData(Object data, boolean isLoadingCache) {
                if(data != null){
                    // Only the first page hides the loading overlay.
                    if(start == 0){
                        firstLoadingSuccess();
                    }
                    ArrayList<GetSearchBookEntity> list = (ArrayList<GetSearchBookEntity>) data;
                    getAdp().appendItems(list);
                    if(mFootView != null){
                        // An empty page marks the end and stops further bottom loads; a non-empty
                        // page lets the next one load.
                        if(StringUtils.isListEmpty(list)){
                            mFootView.setNoMore();
                        }else {
                            mFootView.setSuccess();
                        }
                    }
                    if(start == 0) {
                        if (!StringUtils.isStringEmpty(headImage) && mMangaCover != null) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMangaCover.getLayoutParams();
                            layoutParams.width = ManhuarenApplication.getWidth();
                            // Height keeps a 375:163 ratio to the screen width; for a width of
                            // 1080 it is 1080 * 163 / 375 = 469 after integer division.
                            layoutParams.height = ManhuarenApplication.getWidth() * 163 / 375;
                            mMangaCover.setLayoutParams(layoutParams);
                            mHeadView.findViewById(R.id.space).setVisibility(View.VISIBLE);
                            mMangaCover.setController(DrawableHierarchyFactory.buildUriController(headImage));
                        }
                    }
                }
            }

            @Override
            public void onCustomException(String msg, String data) {
                if(mFootView != null){
                    mFootView.setFailed();
                }
                // A first-page failure shows the no-data view with its refresh button; later
                // failures only mark the footer, so retry goes through the footer.
                if(start == 0){
                    noData();
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if(mFootView != null){
                    mFootView.setFailed();
                }
                if(start == 0){
                    noData();
                }
            }

            @Override
            public Object onAsyncCustomData(GetSectionBookListBean data, boolean isLoadingCache) {
                if(data == null){
                    return null;
                }
                // The server's limit replaces the page size for all later requests.
                limit = data.getLimit();
                if(start == 0){
                    headImage = data.getHeadImage();
                }
                ArrayList<BookBean> books = data.getBooks();
                ArrayList<GetSearchBookEntity> getSearchBookEntities = new ArrayList<>();
                // When the response has no books an empty list is returned, which onCustomData
                // treats as the last page.
                if(!StringUtils.isListEmpty(data.getBooks())){
                    for (BookBean bean : books) {
                        getSearchBookEntities.add(new GetSearchBookEntity(bean));
                    }
                }
                return getSearchBookEntities;
            }
        };
    }

    private void noData() {
        mNoData.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        // The listener is replaced each time noData runs; it restarts loading from offset 0.
        mErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoData.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
                getHttpData(0);
            }
        });
    }
}
