/*
 * Shows the user's reading codes in three paged tabs: received, used and expired. Each tab has its
 * own list, adapter and footer. initView builds the three tab views in the order of the TYPE_
 * constants and stores their adapters in mAdapters under KEY_READING plus the tab index. It then
 * fires the first request for every tab. Results come back on mControl's callbacks, which append
 * items, decide whether another page may exist and pass the outcome to showLoading. Reaching a
 * list's bottom, wired in initListener, puts that tab's footer into its loading state and asks
 * mControl for the next batch.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.control.ReadingNotesControl;
import com.soltetia.cartoon.activities.user.ReadNotesDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.user.ReadOverdueAdapter;
import com.soltetia.cartoon.adapter.user.ReadUseAdapter;
import com.soltetia.cartoon.adapter.user.ReadingNotesAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.user.GetExpiredReadingCouponsBean;
import com.soltetia.cartoon.bean.user.GetReadingCouponsBean;
import com.soltetia.cartoon.bean.user.GetUseReadingCouponBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.BaseViewPagerWithHeadViewDescriptor;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.ReadCodeViewPagerWithHeadView;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的 - 阅读码
 */

public class ReadCodeActivity extends BaseActivity{

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ReadCodeViewPagerWithHeadView mViewPager;
    /**
     * Prefix for mAdapters keys. The tab index is appended to it, so the read tab's adapter lives
     * under KEY_READING + 0.
     */
    private final String KEY_READING = "key_reading_";
    /**
     * Tab indexes. They are also the positions in mViews and mFootViews and the title order in
     * initView, so all of these must stay in step.
     */
    private final int TYPE_READ = 0, TYPE_USE = 1, TYPE_EXPIRED = 2;

    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * Holds only the read tab's header, at position 0, which is the only index showLoading ever
     * looks up here.
     */
    private ArrayList<View> mHeadViews = new ArrayList<>();
    private HashMap<String, AdapterBase> mAdapters = new HashMap<>();
    private ArrayList<FootView> mFootViews = new ArrayList<>();
    /**
     * Version strings returned by the received and expired loads. Each is sent back with the next
     * page request of its own tab, and both start empty before the first response.
     */
    private String mReadVersion = "", mExpiredVersion = "";
    /**
     * Request callbacks. Both success and error end in showLoading, so the first-load progress
     * layout is hidden whichever way a request finishes.
     */
    private ReadingNotesControl mControl = new ReadingNotesControl() {

        @Override
        public void onReadingCouponsError(String erroStr) {
            refreshLoadState(TYPE_READ);
        }

        @Override
        public void onUseCouponError(String erroStr) {
            refreshLoadState(TYPE_USE);
        }

        @Override
        public void onExpiredCouponsError(String erroStr) {
            refreshLoadState(TYPE_EXPIRED);
        }

        // Appends the batch, then works out paging from the running total at 10 items a page. A
        // total of 20 with a non-empty batch gives isHasPage true, while a total of 23, or an
        // empty batch, gives false. The empty-batch check stops further requests when the total is
        // a multiple of 10, say 20, but the server sent nothing new.
        @Override
        public void onReadingCouponsLoaded(GetReadingCouponsBean bean) {
            AdapterBase adapter = mAdapters.get(KEY_READING + TYPE_READ);
            // Kept for the next loadReadingCoupons call.
            mReadVersion = bean.getVersion();
            String count = bean.getReadingCouponCount();
            adapter.appendItems(bean.getItems());
            int adapterCount = adapter.getCount();
            boolean hasSuccess = adapterCount>0; //是否有数据
            boolean isHasPage = adapterCount%10==0 && !StringUtils.isListEmpty(bean.getItems());//是否有下一页
            updateListState(TYPE_READ, hasSuccess, isHasPage, count);
        }

        @Override
        public void onUseCouponLoaded(GetUseReadingCouponBean bean) {
            // Same paging rule as the read tab. An empty count string is passed because only the
            // read tab shows a subtitle.
            AdapterBase adapter = mAdapters.get(KEY_READING +TYPE_USE);
            adapter.appendItems(bean.getItems());
            int adapterCount = adapter.getCount();
            boolean hasSuccess = adapterCount>0; //是否有数据
            boolean isHasPage = adapterCount%10==0 && !StringUtils.isListEmpty(bean.getItems());//是否有下一页
            updateListState(TYPE_USE, hasSuccess, isHasPage, "");
        }

        @Override
        public void onExpiredCouponsLoaded(GetExpiredReadingCouponsBean bean) {
            AdapterBase adapter = mAdapters.get(KEY_READING +TYPE_EXPIRED);
            // Kept for the next loadExpiredCoupons call.
            mExpiredVersion = bean.getVersion();
            adapter.appendItems(bean.getItems());
            int adapterCount = adapter.getCount();
            boolean hasSuccess = adapterCount>0; //是否有数据
            boolean isHasPage = adapterCount%10==0 && !StringUtils.isListEmpty(bean.getItems());//是否有下一页
            updateListState(TYPE_EXPIRED, hasSuccess, isHasPage, "");
        }

        // After a failed request, the tab keeps the rows it already holds and shows the list if
        // there are any. It passes false as hasSuccess, so a load-more footer turns to failed, and
        // the load-more flag is left unchanged. With 0 rows, 0 % 10 is 0, so isHasPage is true and
        // no no-more footer is set.
        public void refreshLoadState(int index) {
            AdapterBase adapter = mAdapters.get(KEY_READING + index);
            int count = adapter.getCount();
            boolean isHasPage = count%10==0;
            showLoading(index, false, count>0, isHasPage, "");
        }

        // Enables load more only when another page may exist, then reports success. It passes
        // hasSuccess (any rows at all) as isShowList, which chooses between the list and the empty
        // image.
        public void updateListState(int index, boolean hasSuccess, boolean isHasPage, String couponCount) {
            AdapterBase adapter = mAdapters.get(KEY_READING + index);
            adapter.setLoadMoreEnabled(isHasPage);//是否开启加载更多
            showLoading(index, true, hasSuccess, isHasPage, couponCount);

        }
    };

    /**
     * Starts this screen from any Context, with no extras.
     */
    public static void intoActivity(Context context){
        Intent mIntent = new Intent();
        mIntent.setClass(context, ReadCodeActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reading_notes;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_user_read_code));
        findViewById(R.id.v_line).setVisibility(View.GONE);
        mViewPager = (ReadCodeViewPagerWithHeadView) findViewById(R.id.rc_viewpager);

        BaseViewPagerWithHeadViewDescriptor discriptor = mViewPager.getDescriptor();
        ArrayList<String> titles = new ArrayList<>();
        Resources resources = getResources();
        titles.add(resources.getString(R.string.str_readcode_viewpager_get_title));
        titles.add(resources.getString(R.string.str_readcode_viewpager_cost_title));
        titles.add(resources.getString(R.string.str_readcode_viewpager_overdue_title));

        // Builds one list page per title. Here i equals TYPE_READ, TYPE_USE and TYPE_EXPIRED in
        // turn, which is why the titles are added in that order.
        for (int i = 0; i < titles.size(); i++) {
            AdapterBase adapter = null;
            View viewList = View.inflate(this, R.layout.view_readcode_list, null);
            ListView listView = (ListView) viewList.findViewById(R.id.listview);
            RelativeLayout headView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.listview_top_space, null);

            // The read tab keeps the header's subtitle with 16 dp above and 6 dp below it, and
            // stores the header so the count can be filled in later.
            if(i == TYPE_READ) {
                adapter = new ReadingNotesAdapter(this);
                TextView tvSubtitle = (TextView) headView.findViewById(R.id.tv_subtitle);
                RelativeLayout.LayoutParams paramSubtitle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                paramSubtitle.bottomMargin = ScreenUtils.dpToPx(6.0f);
                paramSubtitle.topMargin = ScreenUtils.dpToPx(16.0f);
                tvSubtitle.setLayoutParams(paramSubtitle);
                mHeadViews.add(headView);
            } else if(i == TYPE_USE) {
                adapter = new ReadUseAdapter();
                // The other tabs remove the header's children and keep it only as an 8-pixel
                // spacer at the top of the list.
                headView.removeAllViews();
                headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 8));
            } else if(i == TYPE_EXPIRED) {
                adapter = new ReadOverdueAdapter(this);
                headView.removeAllViews();
                headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 8));
            }
            // The progress layout stays visible until the tab's first showLoading call hides it.
            // showLoading reads this visibility to tell a first load from a load-more.
            viewList.findViewById(R.id.ll_progress).setVisibility(View.VISIBLE);

            // The footer starts hidden. Its loading, success, failed and no-more states are set
            // later by the two showLoading methods.
            FootView footView = new FootView(this);
            footView.hideFoot();
            // Footer and header are added before setAdapter, which older ListView versions
            // require.
            listView.addFooterView(footView);
            listView.addHeaderView(headView);
            listView.setAdapter(adapter);
            mAdapters.put(KEY_READING + i, adapter);
            mViews.add(viewList);
            mFootViews.add(footView);
        }

        discriptor.setTitles(titles);
        discriptor.setViews(mViews);
        discriptor.setWidthRatio(0.75f);//设置选中页面的宽度
        mViewPager.setDescriptor(discriptor);
        mViewPager.bindDescriptor();

        // First requests: page 1 with empty versions for received and expired, and offset 0 for
        // used, whose request takes an item count rather than a page number.
        mControl.loadReadingCoupons(1, mReadVersion);
        mControl.loadExpiredCoupons(1, mExpiredVersion);
        mControl.useReadingCoupon(String.valueOf(0));

    }

    /**
     * Updates one tab after a load. hasSuccess picks the footer state, isShowList swaps the list
     * for the tab's empty image, and isHasPage false forces "no more". couponCount fills the
     * subtitle and is used on the read tab only.
     */
    private void showLoading(int index, boolean hasSuccess, boolean isShowList, boolean isHasPage, String couponCount) {
        ImageView ivBg = (ImageView) mViews.get(index).findViewById(R.id.iv_no_data);
        ListView listView = (ListView) mViews.get(index).findViewById(R.id.listview);
        FootView footView = mFootViews.get(index);

        // A visible progress layout means this is the tab's first result, so it is hidden and the
        // footer is left hidden. Later results set the footer to success or failed.
        LinearLayout loading = (LinearLayout) mViews.get(index).findViewById(R.id.ll_progress);
        if(loading.getVisibility() == LinearLayout.VISIBLE) {
            loading.setVisibility(View.GONE);
        } else {
            if(hasSuccess) {
                footView.setSuccess();
            } else {
                footView.setFailed();
            }
        }

        // Only the read tab has a subtitle, filled from the coupon count. Error paths pass an
        // empty count, so the last shown count stays.
        if(index == TYPE_READ && !TextUtils.isEmpty(couponCount)) {
            TextView tvSubtitle = (TextView) mHeadViews.get(index).findViewById(R.id.tv_subtitle);
            tvSubtitle.setText(String.format(getResources().getString(R.string.str_read_count), String.valueOf(couponCount)));
        }

        // Runs after setSuccess so that no-more wins when no further page exists.
        if (!isHasPage) {
            footView.setNoMore();
        }

        if(isShowList) {
            listView.setVisibility(View.VISIBLE);
            ivBg.setVisibility(View.GONE);
        }else {
            // Each tab has its own empty image, shown in place of the list when the tab has no
            // rows.
            if(index == TYPE_READ) {
                ivBg.setImageResource(R.mipmap.icon_readcode_no);
            } else if(index == TYPE_USE) {
                ivBg.setImageResource(R.mipmap.icon_no_read_use);
            } else if(index == TYPE_EXPIRED) {
                ivBg.setImageResource(R.mipmap.icon_no_read_expired);
            }
            listView.setVisibility(View.GONE);
            ivBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        // Relies on initView having filled mAdapters for every index in mViews.
        for (int i = 0; i < mViews.size(); i++) {
            final AdapterBase adapter = mAdapters.get(KEY_READING + i);
            adapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
                @Override
                public void onReached(int count) {
                    // Load more is turned off once a short or empty batch came back, so reaching
                    // the bottom after that does nothing.
                    if (!adapter.isLoadMoreEnabled()) {
                        return;
                    }
                    if(adapter instanceof ReadOverdueAdapter) {
                        // Only full pages trigger a request. With count 20, page = 20 / 10 + 1 =
                        // 3, while a count of 23 means the last page was short and nothing is
                        // requested.
                        if (count % 10 == 0) {
                            int page = (count / 10) + 1;
                            showLoading(TYPE_EXPIRED);
                            mControl.loadExpiredCoupons(page, mExpiredVersion);
                        }
                    } else if(adapter instanceof ReadUseAdapter) {
                        // The used tab sends the current item count as its offset, for example
                        // "10" after the first batch, instead of a page number.
                        if(count % 10 == 0) {
                            showLoading(TYPE_USE);
                            mControl.useReadingCoupon(String.valueOf(count));
                        }

                    } else if(adapter instanceof ReadingNotesAdapter) {
                        if (count % 10 == 0) {
                            int page = (count / 10) + 1;
                            showLoading(TYPE_READ );
                            mControl.loadReadingCoupons(page, mReadVersion);
                        }
                    }

                }
            });
        }
    }

    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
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
     * Switches the tab's footer to its loading state just before a load-more request.
     */
    private void showLoading(int index) {
        mFootViews.get(index).setLoading();

    }
}
