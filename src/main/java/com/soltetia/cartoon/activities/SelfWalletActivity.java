/*
 * Shows the user's wallet as a list whose header holds the coin balances, a recharge button and
 * help links, followed by a fixed set of history rows. initView builds the header and the rows,
 * and initListener attaches handlers to views found there. onResume fetches the balance each time
 * the screen becomes visible. The balance request reads and writes a saved copy under the current
 * user or anonymous id, and its success callback fills the header text views. Row and link taps
 * open other activities, with intent extras chosen per target.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.user.CostHistoryActivity;
import com.soltetia.cartoon.activities.user.HadPayActivity;
import com.soltetia.cartoon.adapter.SelfAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

public class SelfWalletActivity extends BaseActivity {
    private ImageView mLeftIv;
    private TextView mTitleTv;

    private ListView mContentLv;
    private SelfAdapter mAdapter;

    /**
     * Header views are inflated in initView and stay null until then, so getBalance and
     * initListener both depend on initView having run.
     */
    private TextView mMangaCoinBalanceTv, mGiftCoinBalanceTv, mGoRechargeTv, mGbIntroTv;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        // Each call to getOnClickListener builds a new listener, but every one of them dispatches
        // by view id, so one switch serves the back icon, both tip links, the gift intro and the
        // recharge button. All views used here are assigned in initView; if this ran first, these
        // calls would throw NullPointerException.
        mLeftIv.setOnClickListener(getOnClickListener());
        findViewById(R.id.tv_cyb_amount_tip).setOnClickListener(getOnClickListener());
        findViewById(R.id.tv_gb_amount_tip).setOnClickListener(getOnClickListener());
        mGbIntroTv.setOnClickListener(getOnClickListener());
        mGoRechargeTv.setOnClickListener(getOnClickListener());
        mContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header added in initView takes list position 0, so positions are shifted
                // down by one to index the adapter. Tapping the header gives -1 and is dropped by
                // the range check below. For example, tapping the first row (position 1) gives
                // index 0, the top-up history entry.
                position--;
                if (mAdapter == null) return;
                if (mAdapter.getCount() <= position || position < 0)
                    return;
                SelfListEntity selfListEntity = mAdapter.getItem(position);
                if (selfListEntity == null) return;
                // Rows are matched by their string resource id rather than by index, so reordering
                // initData does not change where a row leads. The three history rows open the same
                // activity and differ only in costType 0, 1 or 2.
                if (selfListEntity.getContentId() == R.string.str_cost_history_top_up) {//充值记录
                    Intent intent = new Intent(SelfWalletActivity.this, CostHistoryActivity.class);
                    intent.putExtra("costType", 0);
                    startActivity(intent);
                } else if (selfListEntity.getContentId() == R.string.str_cost_history_cost) {//消费记录
                    Intent intent = new Intent(SelfWalletActivity.this, CostHistoryActivity.class);
                    intent.putExtra("costType", 1);
                    startActivity(intent);
                } else if (selfListEntity.getContentId() == R.string.str_cost_history_gb) {//赠币记录
                    Intent intent = new Intent(SelfWalletActivity.this, CostHistoryActivity.class);
                    intent.putExtra("costType", 2);
                    startActivity(intent);
                } else if (selfListEntity.getContentId() == R.string.str_title_had_pay) {
                    HadPayActivity.intoActivity(SelfWalletActivity.this);
                } else if (selfListEntity.getContentId() == R.string.str_user_read_code) {
                    startActivity(new Intent(SelfWalletActivity.this, ReadCodeActivity.class));
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Requesting here rather than in init refreshes the balances whenever the user comes back,
        // for example after leaving for the recharge page.
        super.onResume();
        getBalance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_wallet;
    }

    @Override
    public void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.str_self_wallet);

        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mContentLv = findViewById(R.id.lv_content);
        mAdapter = new SelfAdapter(SelfWalletActivity.class.getSimpleName());
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_self_wallet_head, null);
        mMangaCoinBalanceTv = headerView.findViewById(R.id.tv_cyb_amount);
        mGiftCoinBalanceTv = headerView.findViewById(R.id.tv_gb_amount);
        mGoRechargeTv = headerView.findViewById(R.id.tv_go_recharge);
        mGbIntroTv = headerView.findViewById(R.id.tv_gb_intro);
        // Both balances show 0 until the first successful balance response replaces them.
        mMangaCoinBalanceTv.setText("0");
        mGiftCoinBalanceTv.setText("0");
        // The header occupies list position 0, which is why the item click handler subtracts one
        // from the position.
        mContentLv.addHeaderView(headerView);
        mAdapter.setItems(initData());
        mContentLv.setAdapter(mAdapter);
    }

    /**
     * 获取余额
     */
    private void getBalance() {
        MHRApiClient.getWalletBalance(new MHRCallbackListener<GetBalanceBean>() {
            @Override
            public GetBalanceBean onAsyncPreRequest() {
                // Returns the balance saved under the id from getUserIdOrAnonymous, as the
                // pre-request value handed to the client.
                return SaveObjectController.getBalance(UserInfoController.getUserIdOrAnonymous());
            }

            @Override
            public void onAsyncPreSuccess(GetBalanceBean result) {
                // Stores each fresh response under the same key that onAsyncPreRequest reads, so
                // the next call there returns it.
                SaveObjectController.saveBalance(result, UserInfoController.getUserIdOrAnonymous());
            }

            // Errors change no views, so the header keeps whatever it last showed, which is 0
            // before any success.
            @Override
            public void onCustomException(String errorCode, String msg) {

            }

            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onSuccess(GetBalanceBean result) {
                // A null result leaves every header view unchanged.
                if (result == null) return;
                mMangaCoinBalanceTv.setText(StringUtils.toSafeString(result.getMangaCoinBalance()));
                mGiftCoinBalanceTv.setText(StringUtils.toSafeString(result.getGiftCoinBalance()));
                // The gift intro link is hidden when the response has no details title, so it can
                // only be tapped when the response supplied that text.
                if (StringUtils.isEmpty(result.getGiftCoinDetailsTitle())) {
                    mGbIntroTv.setVisibility(View.GONE);
                } else {
                    mGbIntroTv.setVisibility(View.VISIBLE);
                    mGbIntroTv.setText(StringUtils.toSafeString(result.getGiftCoinDetailsTitle()));
                }
            }
        });
    }

    /**
     * 初始化view跳转相关
     */
    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids not listed here match no case and do nothing.
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_go_recharge://点击了充值
                        RechargeController.openRechargePageDefault(SelfWalletActivity.this);
                        break;
                    case R.id.tv_cyb_amount_tip:
                        // Both amount tips open a fixed help page in the web activity through
                        // skipAmountTip.
                        skipAmountTip("http://www.site.example/cyb/");
                        break;
                    case R.id.tv_gb_amount_tip:
                        skipAmountTip("http://www.site.example/zb/");
                        break;
                    case R.id.tv_gb_intro://点击了赠币说明文案
                        // Opens the same gift history as the third list row, also with costType 2.
                        Intent intent = new Intent(SelfWalletActivity.this, CostHistoryActivity.class);
                        intent.putExtra("costType", 2);
                        startActivity(intent);
                        break;
                }
            }
        };
    }

    /**
     * Builds five rows in display order: top-up, spending and gift history, then the read-code row
     * and the had-pay row. Each row is a new object, because reusing one entity would make every
     * list slot point at the last values set. lineType is 0 for the first row, 2 for the last and
     * 1 for those between; the read-code row passes icon id 0.
     */
    private ArrayList<SelfListEntity> initData() {
        ArrayList<SelfListEntity> arrayList = new ArrayList<SelfListEntity>();
        SelfListEntity entity = new SelfListEntity();
        entity.setLineType(0);
        entity.setIconId(R.mipmap.icon_w_history_top_up);
        entity.setContentId(R.string.str_cost_history_top_up);
        arrayList.add(entity);

        entity = new SelfListEntity();
        entity.setLineType(1);
        entity.setIconId(R.mipmap.icon_w_history_cost);
        entity.setContentId(R.string.str_cost_history_cost);
        arrayList.add(entity);

        entity = new SelfListEntity();
        entity.setLineType(1);
        entity.setIconId(R.mipmap.icon_w_history_gb);
        entity.setContentId(R.string.str_cost_history_gb);
        arrayList.add(entity);

        entity = new SelfListEntity();
        entity.setLineType(1);
        entity.setIconId(0);
        entity.setContentId(R.string.str_user_read_code);
        arrayList.add(entity);

        entity = new SelfListEntity();
        entity.setLineType(2);
        entity.setIconId(R.mipmap.icon_w_hadpay);
        entity.setContentId(R.string.str_title_had_pay);
        arrayList.add(entity);
        return arrayList;
    }

    /**
     * Opens MHRWebActivity with webType 3 and the given URL under the webAdUrl extra; that
     * activity decides how these extras are used.
     */
    private void skipAmountTip(String url) {
        Intent mIntent = new Intent(this, MHRWebActivity.class);
        mIntent.putExtra("webType", 3);
        mIntent.putExtra("webAdUrl", url);
        startActivity(mIntent);
    }
}
