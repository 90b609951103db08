/*
 * Shows the usage history of one reading coupon in a paged list. The coupon arrives as a
 * serializable intent extra, and initView reads it, sets the title and requests page 1.
 * initListener asks for the next page when the adapter reports reaching the bottom. Each response
 * goes through onRequestSuccess or onRequestFailure, which update the footer, the progress view
 * and the empty-state image. The version string from the last response is passed on to the next
 * request.
 */
package com.soltetia.cartoon.activities.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.user.ReadDetailAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.user.GetReadingCouponDetailBean;
import com.soltetia.cartoon.bean.user.GetReadingCouponsBean;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

/**
 * Description:阅览券使用明细
 */

public class ReadNotesDetailActivity extends BaseActivity {

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ListView mListView;
    private LinearLayout mProgress;
    private ReadDetailAdapter mAdapter;
    private FootView mFootView;
    private ImageView mImgData;
    /**
     * Starts empty and is replaced by each successful response's version, which the next page
     * request sends back.
     */
    private String mVersion = "";
    /**
     * Zero means the coupon is not tied to a manga. Clicks then follow the coupon's route instead
     * of opening a manga detail page.
     */
    private int mMangaId;

    public static void intoActivity(Context mContext) {
        intoActivity(mContext, null);
    }

    /**
     * setClass overrides any component already on the supplied intent, so only its extras matter.
     * The caller must put the coupon under "key_read_notes_detail".
     */
    public static void intoActivity(Context mContext, Intent intent) {
        if (null == intent) {
            intent = new Intent();
        }
        intent.setClass(mContext, ReadNotesDetailActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_notes_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {


    }

    @Override
    public void initListener() {
        // This dereferences mLeftIv and mAdapter, so initView must already have assigned them.
        mLeftIv.setOnClickListener(btnOnClickListener());
        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int max) {
                if (mAdapter.isLoadMoreEnabled()) {
                    // Pages hold 10 items, so a multiple of 10 means the last page was full. For
                    // example, max 20 gives page 20/10+1 = 3. A partial page such as 17 triggers
                    // no request.
                    if (max % 10 == 0) {
                        int page = max / 10 + 1;
                        showLoading();
                        getReadingCouponDetail(page, mMangaId, mVersion);
                    }
                }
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
        mListView = (ListView) findViewById(R.id.listview);
        // The inflated layout is emptied and used only as an 8-pixel-tall spacer above the first
        // row.
        RelativeLayout space = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.listview_top_space, null);
        space.removeAllViews();
        space.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));
        mListView.addHeaderView(space);
        mProgress = (LinearLayout) findViewById(R.id.ll_progress);
        mProgress.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // The coupon extra is required; the screen closes when it is missing.
        final GetReadingCouponsBean.ReadingCoupons coupon = (GetReadingCouponsBean.ReadingCoupons) intent.getSerializableExtra("key_read_notes_detail");
        mAdapter = new ReadDetailAdapter(this);
        mAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coupon is read only when a row is clicked, which happens after the null
                // check below has passed.
                if (coupon.getMangaId() == 0) {
                    RouterUtil.openRoute(ReadNotesDetailActivity.this, coupon.getRouteUrl(), coupon.getRouteParams());
                } else {
                    DetailActivity.intoActivity(ReadNotesDetailActivity.this, coupon.getMangaId());
                }
            }
        });
        mFootView = new FootView(this);
        // The footer starts hidden because the first load is shown by mProgress instead.
        mFootView.hideFoot();
        mImgData = (ImageView) findViewById(R.id.iv_no_data);
        mListView.addFooterView(mFootView);
        mListView.setAdapter(mAdapter);

        if (coupon == null) {
            finish();
            return;
        }
        String title;
        if (coupon.getMangaId() == 0) {
            title = coupon.getName();
        } else {
            title = String.format(getString(R.string.str_read_detail_title), "《" + coupon.getName() + "》");
        }
        mTitleTv.setText(title);
        mMangaId = coupon.getMangaId();
        getReadingCouponDetail(1, mMangaId, mVersion);
    }

    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {// 按钮监听器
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

    /**
     * 阅览券使用明细
     */
    private void getReadingCouponDetail(int page, int mangaId, final String version) {
        // Failures, custom error codes and null results are all handled the same way, by
        // onRequestFailure.
        MHRCallbackListener<GetReadingCouponDetailBean> listener = new MHRCallbackListener<GetReadingCouponDetailBean>() {
            @Override
            public void onFailure(HttpException e) {
                onRequestFailure();
            }

            @Override
            public void onCustomException(String code, String msg) {
                onRequestFailure();
            }

            @Override
            public void onSuccess(GetReadingCouponDetailBean result) {
                if (result == null) {
                    onRequestFailure();
                } else {
                    onRequestSuccess(result);
                }
            }
        };
        MHRApiClient.getReadingCouponDetail(page, 10, version, mangaId, listener);
    }

    private void onRequestFailure() {
        // An empty adapter counts as 0 % 10 == 0, so a failed first load still reports that more
        // may come.
        boolean hasMore = mAdapter.getCount() % 10 == 0;
        showLoading(false, hasMore);
    }

    private void onRequestSuccess(GetReadingCouponDetailBean obj) {
        mVersion = obj.getVersion();
        mAdapter.appendItems(obj.getItems());
        // Paging stays on only if the total is a multiple of 10 and this page returned items. For
        // example, 10 then 0 items stops, because the empty page fails the second test.
        boolean hasMore = mAdapter.getCount() % 10 == 0 && !StringUtils.isEmpty(obj.getItems());
        mAdapter.setLoadMoreEnabled(hasMore);
        showLoading(true, hasMore);
    }

    private void showLoading(boolean rstSuccess, boolean hasMore) {
        boolean emptyList = mAdapter.getCount() <= 0;
        // The first response only hides the full-screen progress. Later responses set the footer
        // to success or failure instead.
        if (mProgress.getVisibility() == View.VISIBLE) {
            mProgress.setVisibility(View.GONE);
        } else {
            if (rstSuccess) {
                mFootView.setSuccess();
            } else {
                mFootView.setFailed();
            }
        }
        // A no-more state is applied after success or failure, so it wins over both.
        if (!hasMore) {
            mFootView.setNoMore();
        }
        // The empty-state image replaces the whole list, header and footer included, when no rows
        // were loaded.
        if (emptyList) {
            mListView.setVisibility(View.GONE);
            mImgData.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mImgData.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        // Called just before a next-page request, so the footer shows loading until
        // showLoading(boolean, boolean) replaces it.
        mFootView.setLoading();
    }
}
