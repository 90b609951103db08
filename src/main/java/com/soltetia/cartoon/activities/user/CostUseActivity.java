/*
 * Shows one paged list of gift-coin records, for usage or for expiry, chosen by the
 * "key_cost_detail_type" extra. CostHistoryActivity passes that extra as TYPE_COST_USE or
 * TYPE_COST_OVERDUE. initView sets the title, themes the CostGivenAdapter by that type and
 * requests the first page. Reaching the bottom requests the next page, keyed by the last row's
 * timestamp. mLoadingMore blocks overlapping page requests and is cleared on both the success and
 * failure paths.
 */
package com.soltetia.cartoon.activities.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.control.CostHistoryControl;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.user.CostGivenAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetGiftCoinsBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

/**
 * 过期时间、使用明细
 */
public class CostUseActivity extends BaseActivity {
    private ImageView mBackIv;
    private TextView mTitleTv;
    private CostGivenAdapter mAdapter;
    private ListView mListView;
    private ImageView mImgData;
    private FootView mFootView;
    private LinearLayout mProgress;
    /**
     * 使用明细
     */
    public static final int TYPE_COST_USE = 2;
    /**
     * 过期时间
     */
    public static final int TYPE_COST_OVERDUE = 3;
    /**
     * A missing extra leaves -1, which leaves the title unset and still sends the first request
     * with -1 as its type, since only 0 skips it.
     */
    private int mType;
    /**
     * Set when a next-page request is sent and cleared by onRequestSuccess or onRequestFailure, so
     * only one page request is outstanding at a time.
     */
    private boolean mLoadingMore;

    public static void intoActivity(Context context, int type) {
        Intent intent = new Intent(context, CostUseActivity.class);
        intent.putExtra("key_cost_detail_type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_records;
    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public void initListener() {
        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int position) {
                // Once a short or empty page turns paging off, scrolling to the bottom asks for
                // nothing more.
                if (!mAdapter.isLoadMoreEnabled()) {
                    return;
                }
                // The flag is raised before the request, so a repeated bottom event during the
                // request is ignored.
                if (position % CostHistoryControl.pageSize == 0 && !mLoadingMore) {
                    mLoadingMore = true;
                    // The last row's timestamp is the cursor for the next page, so that row must
                    // already be loaded.
                    String endTime = String.valueOf(mAdapter.getItem(mAdapter.getCount() - 1).getGetTimestamp());
                    showFootLoading();
                    getGiftCoins(endTime, mType);
                }
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initView() {
        mType = getIntent().getIntExtra("key_cost_detail_type", -1);
        mBackIv = (ImageView) findViewById(R.id.iv_left);
        mBackIv.setImageResource(R.mipmap.icon_black_back);
        mBackIv.setVisibility(View.VISIBLE);

        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        if (mType == TYPE_COST_OVERDUE) {
            mTitleTv.setText(getString(R.string.str_cost_gift_overdue));
        } else if (mType == TYPE_COST_USE) {
            mTitleTv.setText(getString(R.string.str_cost_gift_use));
        }

        findViewById(R.id.v_line).setVisibility(View.GONE);
        mImgData = (ImageView) findViewById(R.id.iv_no_data);
        mProgress = (LinearLayout) findViewById(R.id.ll_progress);
        mProgress.setVisibility(View.VISIBLE);
        mFootView = new FootView(this);
        mFootView.hideFoot();
        mAdapter = new CostGivenAdapter(this);
        // The theme is set from the type before the adapter is attached to the list.
        mAdapter.setTheme(mType);
        mListView = (ListView) findViewById(R.id.listview);
        mListView.addFooterView(mFootView);
        mListView.setAdapter(mAdapter);

        if (mType != 0) {//获取明细列表
            getGiftCoins("", mType);
        }
    }

    private void getGiftCoins(final String timeStamp, final int type) {
        // Each request asks for pageSize rows; the paging checks compare the row count against
        // this same value.
        MHRApiClient.getGiftCoins(timeStamp, CostHistoryControl.pageSize, type, new MHRCallbackListener<GetGiftCoinsBean>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                onRequestFailure();
            }

            @Override
            public void onFailure(HttpException exception) {
                onRequestFailure();
            }

            @Override
            public void onSuccess(GetGiftCoinsBean bean) {
                // A null body goes down the failure path, so mLoadingMore is still cleared.
                if (bean == null) {
                    onRequestFailure();
                    return;
                }
                onRequestSuccess(bean);
            }
        });
    }

    private void onRequestFailure() {
        mLoadingMore = false;
        // Failure leaves the adapter's load-more flag as it was; the count only decides whether
        // the footer is marked no-more.
        showLoading(false, mAdapter.getCount() % CostHistoryControl.pageSize == 0);
    }

    private void onRequestSuccess(GetGiftCoinsBean bean) {
        mLoadingMore = false;
        mAdapter.appendItems(bean.getGiftCoins());
        // With a page size of 20, 20 rows after a non-empty page keep paging on, while 13 rows or
        // an empty page turn it off.
        boolean enabled = mAdapter.getCount() % CostHistoryControl.pageSize == 0 && !StringUtils.isEmpty(bean.getGiftCoins());
        mAdapter.setLoadMoreEnabled(enabled);
        showLoading(true, enabled);
    }

    private void showFootLoading() {
        mFootView.setLoading();
    }

    private void showLoading(boolean isSuccess, boolean isNeedPadding) {
        // True when the adapter has one or more rows, whatever the name says; that case shows the
        // list.
        boolean isEmpty = mAdapter.getCount() > 0;
        // The first result only hides the full-page progress; later results set the footer to
        // success or failure instead.
        if (mProgress.getVisibility() == View.VISIBLE) {
            mProgress.setVisibility(View.GONE);
        } else {
            if (isSuccess) {
                mFootView.setSuccess();
            } else {
                mFootView.setFailed();
            }
        }

        if (!isNeedPadding) {
            mFootView.setNoMore();
        }

        if (isEmpty) {
            mImgData.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            // The no-data image is picked by type, so -1 leaves the image as it was.
            if (mType == TYPE_COST_USE) {
                mImgData.setImageResource(R.mipmap.icon_no_cost_gift);
            } else if (mType == TYPE_COST_OVERDUE) {
                mImgData.setImageResource(R.mipmap.icon_no_cost_gift_expired);
            }
            mImgData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

}
