/*
 * Shows a paged list of welfare activities in a RecyclerView inside a SmartRefreshLayout with auto
 * load-more. initListener requests the first page at offset 0, and each load-more requests from
 * the adapter's current item count. Pages of 20 are turned into adapter rows by
 * WelfareCenterDataService in the async callback, then added in onCustomData. The first page
 * clears the adapter first, and an empty page turns load-more off. Data, custom-error and
 * HTTP-failure callbacks all end the load-more animation.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.WelfareCenterAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.WelfareCenterAdapterBean;
import com.soltetia.cartoon.bean.WelfareCenterBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.service.WelfareCenterDataService;
import com.brinotor.http.exception.HttpException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 全部活动
 */
public class AllActivitiesActivity extends BaseActivity {

    private TextView mTitleTv;
    private ImageView mLeftIv;
    private RecyclerView mRv;
    private WelfareCenterAdapter mAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Launch helper; the screen needs no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AllActivitiesActivity.class);
        context.startActivity(intent);
    }

    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("全部活动");
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mSmartRefreshLayout = (SmartRefreshLayout) this.findViewById(R.id.refreshLayout);
        // Lets the layout fire onLoadMore by itself when the list is scrolled to its end.
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mRv = (RecyclerView) this.findViewById(R.id.recycler_view);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WelfareCenterAdapter(this);
        mRv.setAdapter(mAdapter);
    }

    public void initListener() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The offset is the number of rows already shown, e.g. 20 after one page that
                // produced 20 rows.
                requestWelfareActivities(AllActivitiesActivity.this, getAdapter(AllActivitiesActivity.this).getItemCount());
            }
        });
        // The first page is requested here, after initView has created the adapter and refresh
        // layout that the callbacks use.
        getWelfareActivitys(0);
    }

    private void getWelfareActivitys(int start) {
        MHRApiClient.getWelfareActivities(start, 20, new MHRCallbackListener<WelfareCenterBean>() {
            @Override
            public List<WelfareCenterAdapterBean> onAsyncCustomData(WelfareCenterBean data, boolean isFirstPage) {
                return WelfareCenterDataService.buildActivityItems(data);
            }

            @Override
            public void onCustomException(String errCode, String errMsg) {
                endLoadMore(AllActivitiesActivity.this);
            }

            @Override
            public void onCustomData(Object data, boolean isFirstPage) {
                endLoadMore(AllActivitiesActivity.this);
                if (data != null) {
                    List<WelfareCenterAdapterBean> models = (List<WelfareCenterAdapterBean>) data;
                    // start is captured from this request, so only the offset-0 request clears the
                    // adapter and later pages only append.
                    if (start == 0) {
                        getAdapter(AllActivitiesActivity.this).clear();
                    }
                    getAdapter(AllActivitiesActivity.this).addData(models);
                    // An empty page means there is no more data; nothing on this screen turns
                    // load-more back on afterwards.
                    if (models.size() == 0) {
                        getSmartRefreshLayout(AllActivitiesActivity.this).setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
                endLoadMore(AllActivitiesActivity.this);
            }
        });
    }

    private void finishLoad() {
        mSmartRefreshLayout.finishLoadMore();
    }

    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_activities;
    }

    /**
     * Static helpers that let the anonymous callbacks reach the adapter, the refresh layout and
     * the private load methods.
     */
    public static WelfareCenterAdapter getAdapter(AllActivitiesActivity allActivitiesActivity) {
        return allActivitiesActivity.mAdapter;
    }

    public static SmartRefreshLayout getSmartRefreshLayout(AllActivitiesActivity allActivitiesActivity) {
        return allActivitiesActivity.mSmartRefreshLayout;
    }


    public static void endLoadMore(AllActivitiesActivity allActivitiesActivity) {
        allActivitiesActivity.finishLoad();
    }

    public static void requestWelfareActivities(AllActivitiesActivity allActivitiesActivity, int itemCount) {
        allActivitiesActivity.getWelfareActivitys(itemCount);
    }
}
