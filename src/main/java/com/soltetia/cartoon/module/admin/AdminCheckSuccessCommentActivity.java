/*
 * Shows an admin a paged list of comments that have already passed review. `initView` builds the
 * title bar, the list, the footer and the page label, then requests the first batch with an empty
 * timestamp. When the adapter reports that its bottom was reached, the next batch is requested
 * with the audit timestamp of an already loaded item, so each request continues after the previous
 * one. The footer's loading state lets only one request run at a time, and each callback moves it
 * to success or failed. The total from the first response is kept as the page label's tag, and
 * `showPages` combines it with the last visible row.
 */
package com.soltetia.cartoon.module.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.module.admin.bean.GetAuditedCommentBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

public class AdminCheckSuccessCommentActivity extends BaseActivity {
    private ImageView mLeftIv;

    private TextView mTitleTv;

    private ListView mListView;

    private AdminCheckSuccessCommentAdapter mAdapter;

    /**
     * Footer row whose loading flag also serves as the lock that stops overlapping requests in
     * `getAuditedComments`.
     */
    private FootView mFootView;
    /**每页显示数量**/
    private int pageSize= 20;

    /**
     * Besides its text, this label's tag holds the total count taken from the first successful
     * response; a null tag means nothing has loaded yet.
     */
    private TextView mPageTv;

    private int curPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_admin_check_success_comment;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int position) {
                // On an empty list there is no item to read a timestamp from, so no request is
                // made.
                if (mAdapter.getCount() <= 0) {
                    return;
                }
                // The audit timestamp of the item at `position - 1` is the cursor for the next
                // request; the response's items are appended after the existing ones.
                getAuditedComments(mAdapter.getItem(position - 1).getAuditUtcTimestamp());
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter == null && mAdapter.getCount() <= 0 && mAdapter.getItem(position) == null) {
                    return;
                }
                // The bean is put into the intent under the key "GetAuditedComment", so the
                // receiving activity must read it with that same key.
                GetAuditedCommentBean.GetAuditedComment comment = mAdapter.getItem(position);
                Intent intent = new Intent(AdminCheckSuccessCommentActivity.this, AdminTopicDetailActivity.class);
                intent.putExtra("GetAuditedComment", comment);
                startActivity(intent);
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // `onScroll` fires repeatedly while the list moves, so the page label tracks the
                // last visible row as rows pass.
                showPages();
            }
        });
    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);

        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("审核通过的评论");
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mLeftIv.setVisibility(View.VISIBLE);

        mListView = (ListView) findViewById(R.id.listview);
        mFootView = new FootView(this);
        mPageTv = (TextView) findViewById(R.id.tv_page);

        mAdapter = new AdminCheckSuccessCommentAdapter();
        mListView.setAdapter(mAdapter);
        mListView.addFooterView(mFootView);
        // An empty timestamp asks for the first batch; later calls pass a real timestamp from the
        // list.
        getAuditedComments("");
    }
    /**
     * 按钮事件监听类
     */
    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_left) {
                    finish();
                }
            }
        };
    }

    /**
     * 获取已审核评论数据
     */
    private void getAuditedComments( String timestamps) {
        // If a request is already running, this call is dropped rather than queued, so a
        // bottom-reached event during loading does nothing.
        if (mFootView.isLoading()) {
            return;
        }
        mFootView.setLoading();
        MHRApiClient.getAuditedComments(timestamps, new MHRCallbackListener<GetAuditedCommentBean>(){
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showMessageToast(" onCustomException" + " " +
                        "errorMessage:" + StringUtils.safeString(errorMessage) + " errorCode:" + StringUtils.safeString(errorCode));
                mFootView.setFailed();
            }

            @Override
            public void onFailure(HttpException e) {
                ToastUtils.showMessageToast(" onFailure" + " " +
                        "errorMessage:" + StringUtils.safeString(e.getErrorMessage()) + " errorCode:" + StringUtils.safeString(e.getErrorCode()));
                mFootView.setFailed();
            }

            @Override
            public void onSuccess(GetAuditedCommentBean getAuditedCommentBean) {
                if (getAuditedCommentBean == null) {
                    mFootView.setFailed();
                    return ;
                }
                mFootView.setSuccess();
                // Only the first response, when the adapter is still empty, stores the total and
                // page size; later batches leave them unchanged.
                if (mAdapter != null && mAdapter.getCount() == 0) {
                    mPageTv.setTag(getAuditedCommentBean.getTotal());
                    // The page size is the larger of the returned item count and 20, e.g. 35 items
                    // gives 35 and 12 items gives 20.
                    pageSize = getAuditedCommentBean.getItems().size() > 20 ? getAuditedCommentBean.getItems().size() : 20;
                }
                // An empty or missing item list still marks the footer as successful but adds no
                // rows.
                if (mAdapter != null &&  !StringUtils.isEmptyList(getAuditedCommentBean.getItems())) {
                    mAdapter.appendItems(getAuditedCommentBean.getItems());
                }

                showPages();
            }
        });

    }

    /**
     * 显示当前页和总页数
     */
    private void showPages(){
        // Before any successful load the tag is unset, so the label reads "0/0".
        if (mPageTv.getTag() == null) {
            mPageTv.setText("0/0");
            return;
        }
        int total = StringUtils.toInt(mPageTv.getTag().toString());
        // The zero-based last visible position plus one gives the row number, e.g. rows 0 to 9
        // visible with a total of 57 shows "10/57".
        int curpostion = mListView.getLastVisiblePosition();
        mPageTv.setText((curpostion + 1)+ "/" + total);
    }
}
