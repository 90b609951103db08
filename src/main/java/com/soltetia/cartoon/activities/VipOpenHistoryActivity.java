/*
 * Shows a paged list of VIP opening records, starting with the list hidden behind a no-data image.
 * initView fetches the first page with an empty cursor. Later pages come from the adapter's
 * bottom-reached callback or the footer retry, and each passes the open timestamp of the last
 * loaded item as the cursor, with a page size of 10. The FootView state (loading, success, failed,
 * no more) is shared by every request path and gates getVipOpenHistory, so no new request starts
 * while one is loading or after an empty page. The list becomes visible with the first non-empty
 * page.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.VipOpenHistoryAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetVipOpenHistoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

/**
 * vip开通记录
 */

public class VipOpenHistoryActivity extends BaseActivity {

    private VipOpenHistoryAdapter mAdapter;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ListView mListView;
    private ImageView mNoDataIv;
    private FootView mFootView;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_open_history));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mLeftIv.setVisibility(View.VISIBLE);
        mListView = findViewById(R.id.listview);
        mNoDataIv = findViewById(R.id.iv_no_data);
        // The screen starts in the empty state, and onSuccess swaps the two views once a non-empty
        // page arrives.
        mListView.setVisibility(View.GONE);
        mNoDataIv.setVisibility(View.VISIBLE);

        mFootView = new FootView(this);
        // The footer is added before setAdapter, which ListView required before API 19.
        mListView.addFooterView(mFootView);
        mListView.setAdapter(getAdp());

        // An empty cursor requests the first page of 10.
        getVipOpenHistory("", 10);
    }

    /**
     * Creates the adapter lazily on first use, so whichever of initView or initListener runs first
     * creates it and both work on the same instance.
     */
    private VipOpenHistoryAdapter getAdp() {
        if (mAdapter == null) {
            mAdapter = new VipOpenHistoryAdapter();
        }
        return mAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_open_history;
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        mNoDataIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While nothing is loaded the footer is hidden, so a failed first page is retried
                // from the no-data image.
                if (mFootView.isFailed() && StringUtils.isEmptyList(getAdp().getItems2())) {
                    getVipOpenHistory("", 10);
                }
            }
        });

        getAdp().setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int i) {
                // The cursor is the open timestamp of the last loaded item, at index getCount() -
                // 1. For example, if the last item is stamped 1234, the request sends "1234".
                if (!StringUtils.isEmptyList(getAdp().getItems2())) {
                    getVipOpenHistory(((GetVipOpenHistoryBean.VipOpenHistories) getAdp().getItems2().get(getAdp().getCount() - 1)).getOpenTimestamp() + "", 10);
                }
            }
        });
        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onRetry() {
                // This only retries after a failure and only once items exist. A failed first page
                // is retried from the no-data image instead.
                if (mFootView.isFailed()) {
                    if (!StringUtils.isEmptyList(getAdp().getItems2())) {
                        getVipOpenHistory(((GetVipOpenHistoryBean.VipOpenHistories) getAdp().getItems2().get(getAdp().getCount() - 1)).getOpenTimestamp() + "", 10);
                    }
                }
            }
        });

    }

    /**
     * Button点击监听
     *
     * @return OnClickListener
     */
    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void getVipOpenHistory(String openTimestamp, int limit) {
        // This is the only gate for all three request paths: repeated calls while loading, or
        // after the no-more state is set, do nothing.
        if (null != mFootView && !mFootView.isLoading() && !mFootView.isNoMore()) {
            // The loading state is set before the call, so repeated bottom-reached events during
            // the request are ignored.
            mFootView.setLoading();

            MHRApiClient.getVipOpenHistory(openTimestamp, limit, new MHRCallbackListener<GetVipOpenHistoryBean>() {
                @Override
                public void onSuccess(GetVipOpenHistoryBean getVipOpenHistoryBean, boolean fromCache) {
                    if (null != getVipOpenHistoryBean) {
                        if (!StringUtils.isEmptyList(getVipOpenHistoryBean.getVipOpenHistories())) {
                            // Each page is appended rather than replacing the list, so pages
                            // accumulate in request order.
                            getAdp().appendItems(getVipOpenHistoryBean.getVipOpenHistories());
                            if (null != mFootView) {
                                mFootView.setSuccess();
                            }
                            mListView.setVisibility(View.VISIBLE);
                            mNoDataIv.setVisibility(View.GONE);
                            return;
                        }
                    }
                    // A null body or an empty list marks the end, after which getVipOpenHistory
                    // does nothing. If the first page is empty, the no-data image stays visible.
                    if (null != mFootView) {
                        mFootView.setNoMore();
                    }
                }

                @Override
                public void onFailure(HttpException httpException) {
                    // A failure leaves the loaded items untouched, and the failed state enables
                    // the matching retry path.
                    if (null != mFootView) {
                        mFootView.setFailed();
                    }
                }

                @Override
                public void onCustomException(String errorCode, String message) {
                    if (null != mFootView) {
                        mFootView.setFailed();
                    }
                }
            });
        }
    }
}
