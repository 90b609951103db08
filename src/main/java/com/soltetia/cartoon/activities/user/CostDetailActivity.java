/*
 * Shows the detail of one consumption order. The order id arrives as an Intent extra, and initView
 * builds the list and sends a single request. Its callback either fills the subtitle and list or
 * only clears the loading state. intoActivity and initView share the key "key_cost_detail", so the
 * two must change together. updateLoadingState is where the progress layout is hidden and where
 * the list or the no-data image is chosen.
 */
package com.soltetia.cartoon.activities.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.user.CostDetailAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.user.GetPayHistoryDetailBean;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

/**
 * 消费明细
 */
public class CostDetailActivity extends BaseActivity {
    private ImageView mBackIv;
    private TextView mTitleTv;
    private TextView mTvSubtitle;
    private LinearLayout mProgress;
    private CostDetailAdapter mAdapter;
    private ListView mListView;
    private ImageView mImgData;
    private FootView mFootView;
    private String mOrderId;

    public static void intoActivity(Context context, String orderId) {
        Intent intent = new Intent(context, CostDetailActivity.class);
        intent.putExtra("key_cost_detail", orderId);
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
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initView() {
        // Read first because the request started at the end of this method needs it; a missing
        // extra gives null, which is passed to the request as it is.
        mOrderId = getIntent().getStringExtra("key_cost_detail");
        mBackIv = (ImageView) findViewById(R.id.iv_left);
        mBackIv.setImageResource(R.mipmap.icon_black_back);
        mBackIv.setVisibility(View.VISIBLE);

        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getResources().getString(R.string.str_consumption_detail));

        findViewById(R.id.v_line).setVisibility(View.GONE);

        mTvSubtitle = (TextView) findViewById(R.id.tv_subtitle);
        mTvSubtitle.setBackgroundColor(getResources().getColor(R.color.color_title_bg));
        mTvSubtitle.setVisibility(View.VISIBLE);

        mImgData = (ImageView) findViewById(R.id.iv_no_data);
        mImgData.setImageResource(R.mipmap.icon_no_pay);
        mProgress = (LinearLayout) findViewById(R.id.ll_progress);
        mProgress.setVisibility(View.VISIBLE);
        mListView = (ListView) findViewById(R.id.listview);
        // The footer starts hidden because the full-page progress layout covers the first load.
        mFootView = new FootView(this);
        mFootView.hideFoot();
        mAdapter = new CostDetailAdapter(this);
        // The footer is added before setAdapter, which older ListView versions require.
        mListView.addFooterView(mFootView);
        mListView.setAdapter(mAdapter);
        // Sent last so every view the callback touches is already bound.
        getPayHistoryDetail(mOrderId);
    }

    private void getPayHistoryDetail(String orderId) {
        MHRApiClient.getPayHistoryDetail(orderId, new MHRCallbackListener<GetPayHistoryDetailBean>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                updateLoadingState(false);
            }

            @Override
            public void onFailure(HttpException exception) {
                updateLoadingState(false);
            }

            @Override
            public void onOver() {

            }

            @Override
            public void onSuccess(GetPayHistoryDetailBean bean) {
                // A null body is handled like a failed request: the loading state is cleared and
                // the list stays empty.
                if (bean == null) {
                    updateLoadingState(false);
                    return;
                }
                onRequestSuccess(bean);
            }
        });
    }

    private void updateLoadingState(boolean isSuccess) {
        // True when the adapter has one or more rows, whatever the name says; that case shows the
        // list and hides the no-data image.
        boolean isEmpty = mAdapter.getCount() > 0;
        // On the first result the full-page progress is still visible and is only hidden; any
        // later call sets the footer to success or failure and then to no-more.
        if (mProgress.getVisibility() == View.VISIBLE) {
            mProgress.setVisibility(View.GONE);
        } else {
            if (isSuccess) {
                mFootView.setSuccess();
            } else {
                mFootView.setFailed();
            }
            mFootView.setNoMore();
        }
        if (isEmpty) {
            mImgData.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.GONE);
            mImgData.setVisibility(View.VISIBLE);
        }
    }

    private void onRequestSuccess(GetPayHistoryDetailBean bean) {
        // The subtitle is the base text plus one formatted part for each nonzero amount, joined by
        // "+". For example, coins 5, gift 0 and coupons 3 give base + coin part(5) + "+" + coupon
        // part(3).
        int coinAmount = bean.getMangaCoinAmount();
        int giftAmount = bean.getGiftCoinAmount();
        int couponAmount = bean.getReadingCoupons();
        Resources resources = getResources();
        String content = resources.getString(R.string.str_consumption_count);
        if (coinAmount != 0) {
            content += String.format(resources.getString(R.string.str_consumption_count_coin), String.valueOf(coinAmount));
        }

        if (giftAmount != 0) {
            String format = resources.getString(R.string.str_consumption_count_gift);
            // The gift part gets a leading "+" only when a coin part was already added.
            if (coinAmount != 0) {
                format = "+" + format;
            }
            content += String.format(format, String.valueOf(giftAmount));
        }

        if (couponAmount != 0) {
            String format = resources.getString(R.string.str_consumption_count_read);
            // The coupon part gets a leading "+" when a coin or gift part came before it.
            if (!(coinAmount == 0 && giftAmount == 0)) {
                format = "+" + format;
            }
            content += String.format(format, String.valueOf(couponAmount));
        }

        mTvSubtitle.setText(content);
        // Rows are appended before updateLoadingState so its row count includes them.
        mAdapter.appendItems(bean.getPayHistoryDetails());
        updateLoadingState(true);
    }

}
