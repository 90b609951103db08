/*
 * Shows the user's invalid gift coins in a paged list. initView builds the title bar, list, footer
 * and adapter, then requests the first page with an empty timestamp. initListener wires back
 * navigation and the adapter's bottom-reached callback, which asks for the next page keyed by the
 * timestamp of the last loaded item. The footer view's loading and no-more states gate further
 * requests, and each response callback updates them.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.GiftCoinHistoryAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetGiftCoinsBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.GiftCoinHistoryEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

/**
 * 失效的礼币
 */
public class InvalidGiftCoinActivity extends BaseActivity{
    /**
     * Page size sent as the limit of every gift coin request.
     */
    private static int LIMIT = 10;
    private ImageView mBackIv;
    private TextView mTitleTv;
    private ListView mListView;
    private GiftCoinHistoryAdapter mGiftCoinHistoryAdapter;
    private FootView mGiftFootView;
    private ImageView noData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invalid_gift_coin;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        // mBackIv and the adapter are assigned in initView, so this needs initView to have run
        // first, otherwise these calls throw NullPointerException.
        mBackIv.setOnClickListener(btnOnClickListener());
        mGiftCoinHistoryAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int startPostion) {
                // A start position of 0 means the adapter is empty; returning here keeps
                // giftLoadMore from reading the item at index -1.
                if (startPostion <= 0) {
                    return;
                }
                // Skips loading while a request is in flight or after an empty response has marked
                // the end.
                if (mGiftCoinHistoryAdapter != null && mGiftFootView != null && !mGiftFootView.isLoading() && !mGiftFootView.isNoMore()) {
                    giftLoadMore();
                }
            }
        });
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
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv.setText(getString(R.string.str_invalid_gift_coin_title));
        mTitleTv.setVisibility(View.VISIBLE);
        mBackIv.setImageResource(R.mipmap.icon_back);
        mBackIv.setVisibility(View.VISIBLE);

        mListView = (ListView) findViewById(R.id.listview);
        noData = (ImageView) findViewById(R.id.iv_no_data);
        noData.setImageResource(R.mipmap.icon_no_invalid_gift);
        // The placeholder starts visible and is hidden only once a response adds items, so an
        // empty first page leaves it showing.
        noData.setVisibility(View.VISIBLE);
        mGiftFootView = new FootView(this);
        mGiftCoinHistoryAdapter = new GiftCoinHistoryAdapter();
        mListView.addFooterView(mGiftFootView);
        mListView.setAdapter(mGiftCoinHistoryAdapter);
        // An empty timestamp requests the first page.
        getGiftCoins("",LIMIT);
    }

    private void giftLoadMore() {
        if (mGiftCoinHistoryAdapter == null) {
            return;
        }
        // Cursor paging: the last item's timestamp is sent as the starting point, e.g. a last item
        // with timestamp 1500 makes the next request "1500" with limit 10.
        GiftCoinHistoryEntity lastItem = mGiftCoinHistoryAdapter.getItem(mGiftCoinHistoryAdapter.getCount() - 1);
        getGiftCoins(lastItem.getGetTimestamp() + "",LIMIT);
    }

    private void getGiftCoins(final String timestamp, int limit) {
        // A call made while a request is loading is dropped rather than queued.
        if (mGiftFootView == null || mGiftFootView.isLoading()) {
            return;
        }

        // The footer is hidden for the first page, where the placeholder image covers the empty
        // state, and shown for later pages.
        if(StringUtils.isEmpty(timestamp)){
            mGiftFootView.setVisibility(View.GONE);
        }else{
            mGiftFootView.setVisibility(View.VISIBLE);
        }
        mGiftFootView.setLoading();
        MHRApiClient.getGiftCoins(timestamp, limit, 1, new MHRCallbackListener<GetGiftCoinsBean>() {
            @Override
            public void onCustomException(String errorCode, String message) {
                if (mGiftFootView != null) {
                    mGiftFootView.setFailed();
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (mGiftFootView != null) {
                    mGiftFootView.setFailed();
                }
            }

            @Override
            public void onSuccess(GetGiftCoinsBean response) {
                // Only an empty page stops paging; a short page leaves the footer in success, so
                // another bottom reach can request again.
                if (response == null || StringUtils.isListEmpty(response.getGiftCoins())) {
                    if (mGiftFootView != null) {
                        mGiftFootView.setNoMore();
                    }
                } else {
                    // Each response item is wrapped into the adapter's entity type before
                    // appending.
                    ArrayList<GiftCoinHistoryEntity> giftCoinList = new ArrayList<>();
                    for (GetGiftCoinsBean.GiftCoinHistory bean : response.getGiftCoins()) {
                        giftCoinList.add(new GiftCoinHistoryEntity(bean));
                    }
                    if (mGiftCoinHistoryAdapter != null) {
                        mGiftCoinHistoryAdapter.appendItems(giftCoinList);
                        if(mGiftCoinHistoryAdapter.getCount()<=0){
                            noData.setVisibility(View.VISIBLE);
                        }else{
                            noData.setVisibility(View.GONE);
                        }
                    }
                    if (mGiftFootView != null) {
                        mGiftFootView.setSuccess();
                    }
                }
            }
        });
    }
}
