/*
 * Shows three paged transaction lists, recharge, cost and gift, as pages of one
 * CostHistoryClassifyView. initView builds the three pages in that order and selects the starting
 * tab from the "costType" extra. It then sends a first request for each list. A CostHistoryControl
 * subclass receives each result, appends the rows and decides whether another page may be asked
 * for. The bottom listener then requests the next page, keyed by the timestamp of the last loaded
 * row. showListLoading hides the progress, updates the footer and switches between the list and
 * the empty image for any one tab.
 */
package com.soltetia.cartoon.activities.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.control.CostHistoryControl;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.user.CostGivenAdapter;
import com.soltetia.cartoon.adapter.user.CostHistoryAdapter;
import com.soltetia.cartoon.adapter.user.CostRechargeAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetGiftCoinsBean;
import com.soltetia.cartoon.bean.GetRechargeHistoryBean;
import com.soltetia.cartoon.bean.user.GetPayHistoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.CostHistoryClassifyView;
import com.soltetia.cartoon.common.view.CostHistoryClassifyViewDescriptor;
import com.soltetia.cartoon.common.view.FootView;

import java.util.ArrayList;

/**
 * 交易记录
 */
public class CostHistoryActivity extends BaseActivity {
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private CostHistoryClassifyView mClassifyView;

    /**
     * These values double as indexes into mViews, mAdapters and mFootViews, so they must match the
     * order in which initView builds the pages (0 recharge, 1 cost, 2 gift).
     */
    private final int TYPE_RECHARGE = 0;
    private final int TYPE_COST = 1;
    private final int TYPE_GIFT = 2;

    /**
     * Filled in the same loop pass as mAdapters and mFootViews, so index i in all three lists
     * refers to the same page.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    private ArrayList<AdapterBase> mAdapters = new ArrayList<>();
    private ArrayList<FootView> mFootViews = new ArrayList<>();

    private CostHistoryControl mControl;

    /**
     * Built in the constructor, but its callbacks index mAdapters, so they depend on initView
     * having filled the lists first; the first requests are sent only at the end of initView.
     */
    public CostHistoryActivity() {
        mControl = new CostHistoryControl() {
            @Override
            public void onRechargeHistoryLoaded(GetRechargeHistoryBean resultEntity) {
                AdapterBase adapter = mAdapters.get(TYPE_RECHARGE);
                adapter.appendItems(resultEntity.getRechargeHistories());
                int count = adapter.getCount();
                // Paging stays on only when the total is a multiple of pageSize and this page had
                // rows, as tested by StringUtils.isEmpty. With a page size of 20, 40 rows after a
                // non-empty page keeps paging on, while 35 rows or an empty page turns it off.
                boolean enabled = count % pageSize == 0 && !StringUtils.isEmpty(resultEntity.getRechargeHistories());
                // count > 0 goes into the parameter named showEmptyLayout, which in
                // showListLoading shows the list when true.
                applyPageResult(TYPE_RECHARGE, count > 0, enabled);
            }

            @Override
            public void onPayHistoryLoaded(GetPayHistoryBean resultEntity) {
                // Same rule as the recharge callback, applied to the cost tab.
                AdapterBase adapter = mAdapters.get(TYPE_COST);
                adapter.appendItems(resultEntity.getPayHistories());
                int count = adapter.getCount();
                boolean enabled = count % pageSize == 0 && !StringUtils.isEmpty(resultEntity.getPayHistories());
                applyPageResult(TYPE_COST, count > 0, enabled);
            }

            @Override
            public void onGiftCoinHistoryLoaded(GetGiftCoinsBean resultEntity) {
                // Same rule again, applied to the gift tab.
                AdapterBase adapter = mAdapters.get(TYPE_GIFT);
                adapter.appendItems(resultEntity.getGiftCoins());
                int count = adapter.getCount();
                boolean enabled = count % pageSize == 0 && !StringUtils.isEmpty(resultEntity.getGiftCoins());
                applyPageResult(TYPE_GIFT, count > 0, enabled);
            }

            // Errors keep the rows already loaded and only update that tab's view state.
            @Override
            public void onRechargeHistoryError(String errorMessage) {
                updateEmptyState(TYPE_RECHARGE);
            }

            @Override
            public void onPayHistoryError(String errorMessage) {
                updateEmptyState(TYPE_COST);
            }

            @Override
            public void onGiftCoinHistoryError(String errorMessage) {
                updateEmptyState(TYPE_GIFT);
            }

            /**
             * 请求失败时根据已有数据更新列表状态
             */
            public void updateEmptyState(int type) {
                AdapterBase adapter = mAdapters.get(type);
                int count = adapter.getCount();
                // A failure leaves the adapter's load-more flag as it was; the count only decides
                // whether the footer is also marked no-more. An empty tab gives 0 % pageSize == 0,
                // so it is not marked.
                boolean isNeedPadding = count % pageSize == 0;
                showListLoading(type, false, count > 0, isNeedPadding);
            }

            public void applyPageResult(int type, boolean showEmptyLayout, boolean isNeedPadding) {
                AdapterBase adapter = mAdapters.get(type);
                // The adapter flag is set before the view update, so the bottom listener sees the
                // new paging state on its next call.
                adapter.setLoadMoreEnabled(isNeedPadding);
                showListLoading(type, true, showEmptyLayout, isNeedPadding);
            }
        };
    }

    public static void intoActivity(Context context, int costType) {
        Intent intent = new Intent(context, CostHistoryActivity.class);
        intent.putExtra("costType", costType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cost_history;
    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public void initListener() {
        // Depends on initView having filled mAdapters; run earlier, this loop would attach no
        // listeners.
        for (final AdapterBase adapter : mAdapters) {
            adapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
                @Override
                public void onReached(int position) {
                    // Checked first so that a short or empty last page stops any further request,
                    // and a rebind of the last row while a page is pending asks nothing again.
                    if (!adapter.isLoadMoreEnabled() || mFootViews.get(mAdapters.indexOf(adapter)).isLoading()) {
                        return;
                    }

                    // The adapter class picks the tab. The request fires only when the reported
                    // position is a multiple of pageSize. The cast on the last item must match the
                    // row type that this adapter holds.
                    if (adapter instanceof CostRechargeAdapter) {//充值历史
                        if (position % CostHistoryControl.pageSize == 0) {
                            String timeStamp = String.valueOf(((GetRechargeHistoryBean.RechargeHistory) adapter.getItem(adapter.getCount() - 1)).getRechargeTimestamp());
                            // The footer is set to loading before the request, so the isLoading
                            // check above blocks repeats until a result arrives.
                            showFootLoading(TYPE_RECHARGE);
                            mControl.loadRechargeHistory(timeStamp);
                        }
                    } else if (adapter instanceof CostHistoryAdapter) {//消费记录
                        if (position % CostHistoryControl.pageSize == 0) {
                            String timeStamp = String.valueOf(((GetPayHistoryBean.PayHistory) adapter.getItem(adapter.getCount() - 1)).getPayTimestamp());
                            showFootLoading(TYPE_COST);
                            mControl.loadPayHistory(timeStamp);
                        }
                    } else if (adapter instanceof CostGivenAdapter) {//赠送/过期记录
                        if (position % CostHistoryControl.pageSize == 0) {
                            String timeStamp = String.valueOf(((GetGiftCoinsBean.GiftCoinHistory) adapter.getItem(adapter.getCount() - 1)).getGetTimestamp());
                            showFootLoading(TYPE_GIFT);
                            // Passes type 0 here, while CostUseActivity passes TYPE_COST_USE or
                            // TYPE_COST_OVERDUE for the same request.
                            mControl.loadGiftCoinHistory(timeStamp, 0);
                        }
                    }
                }
            });
        }
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mLeftIv.setVisibility(View.VISIBLE);

        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_cost_detail_title));
        findViewById(R.id.v_line).setVisibility(View.GONE);

        mClassifyView = (CostHistoryClassifyView) findViewById(R.id.classify_view);
        CostHistoryClassifyViewDescriptor viewDescriptor = mClassifyView.getDescriptor();

        ArrayList<String> labels = new ArrayList<>();
        Resources resources = getResources();
        labels.add(resources.getString(R.string.str_cost_history_top_up));
        labels.add(resources.getString(R.string.str_cost_history_cost));
        labels.add(resources.getString(R.string.str_cost_gift));

        for (int i = 0; i < labels.size(); i++) {
            // Every page inflates the same layout, and its progress layout stays visible until the
            // first result for that tab.
            View view = View.inflate(this, R.layout.view_cost_history_list, null);
            ListView listView = (ListView) view.findViewById(R.id.listview);
            AdapterBase adapterBase = null;

            view.findViewById(R.id.ll_progress).setVisibility(View.VISIBLE);

            if (i == 0) {//充值历史
                adapterBase = new CostRechargeAdapter(this);
            } else if (i == 1) {//消费记录
                adapterBase = new CostHistoryAdapter(this);
            } else if (i == 2) {//赠送/过期记录
                // Only the gift page shows the bottom bar, whose two links open CostUseActivity
                // for usage or expiry records.
                view.findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);

                TextView mTvUse = (TextView) view.findViewById(R.id.tv_use);
                mTvUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到使用明细页面
                        CostUseActivity.intoActivity(CostHistoryActivity.this, CostUseActivity.TYPE_COST_USE);
                    }
                });
                // The underline spans the whole string, from 0 to its length.
                SpannableString sb = new SpannableString(getString(R.string.str_cost_history_more));
                sb.setSpan(new UnderlineSpan(), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvUse.setText(sb);

                TextView mTvOverdue = (TextView) view.findViewById(R.id.tv_overdue);
                mTvOverdue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到过期时间页面
                        CostUseActivity.intoActivity(CostHistoryActivity.this, CostUseActivity.TYPE_COST_OVERDUE);
                    }
                });
                SpannableString sb1 = new SpannableString(getString(R.string.str_cost_history_overdue));
                sb1.setSpan(new UnderlineSpan(), 0, sb1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvOverdue.setText(sb1);

                adapterBase = new CostGivenAdapter(this);
            }

            FootView footView = new FootView(this);
            footView.hideFoot();
            // The footer is added before setAdapter, which older ListView versions require.
            listView.addFooterView(footView);
            listView.setAdapter(adapterBase);

            mViews.add(view);
            mAdapters.add(adapterBase);
            mFootViews.add(footView);
        }

        viewDescriptor.setLabels(labels);
        viewDescriptor.setPageViews(mViews);
        viewDescriptor.setWidthRatio(0.75f);
        // Bound only after the loop, so the descriptor already has all three labels and page
        // views.
        mClassifyView.setDescriptor(viewDescriptor);
        mClassifyView.bindData();

        // The extra is used directly as the tab index, so callers must pass 0, 1 or 2; when it is
        // missing, the recharge tab is used.
        int costType = getIntent().getIntExtra("costType", TYPE_RECHARGE);
        mClassifyView.setLabel(costType);


        //网络请求充值历史
        mControl.loadRechargeHistory("");
        //网络请求消费记录
        mControl.loadPayHistory("");
        //网络请求赠送记录
        mControl.loadGiftCoinHistory("", 0);
    }

    /**
     * Marks that tab's footer as loading; the bottom listener reads that flag to skip duplicate
     * requests.
     */
    private void showFootLoading(int label) {
        mFootViews.get(label).setLoading();
    }

    /**
     * Hides the progress on the first result; later results set the footer to success or failure.
     * The footer is marked no-more whenever isNeedPadding is false, on success or failure.
     * showEmptyLayout true shows the list, and false shows the tab's no-data image.
     */
    private void showListLoading(int label, boolean isSuccess, boolean showEmptyLayout, boolean isNeedPadding) {
        ImageView mImgData = (ImageView) mViews.get(label).findViewById(R.id.iv_no_data);
        ListView listView = (ListView) mViews.get(label).findViewById(R.id.listview);
        FootView mFootView = mFootViews.get(label);

        LinearLayout mProgress = (LinearLayout) mViews.get(label).findViewById(R.id.ll_progress);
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

        if (showEmptyLayout) {
            mImgData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);

            // Each tab has its own no-data image, picked by its index.
            if (label == TYPE_COST) {
                mImgData.setImageResource(R.mipmap.icon_no_cost);
            } else if (label == TYPE_GIFT) {
                mImgData.setImageResource(R.mipmap.icon_no_gift);
            } else if (label == TYPE_RECHARGE) {
                mImgData.setImageResource(R.mipmap.icon_no_recharge);
            }
            mImgData.setVisibility(View.VISIBLE);
        }
    }

}
