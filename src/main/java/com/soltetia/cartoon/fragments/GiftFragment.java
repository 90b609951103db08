/*
 * Lists one page of welfare gifts and lets the user claim them. The page index comes from fragment
 * arguments: 0 shows today's gifts and any other value shows this week's, both taken from one
 * request. A tap on a gift's button comes back through onClick; VIP-only gifts are claimed only by
 * an active VIP, and everyone else is sent to the VIP recharge screen. initListeners uses the
 * adapter that initView creates.
 */
package com.soltetia.cartoon.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.GiftAdapter;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.bean.GiftBean;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.bean.WelfareGainBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.List;

public class GiftFragment extends BaseFragment implements GiftAdapter.OnButtonClickListener {

    private RecyclerView mRecyclerView;
    private GiftAdapter mAdapter;
    /**
     * Page index from the arguments; it stays 0 when no arguments are set, which means today's
     * gifts.
     */
    private int position;

    /**
     * Storing the index in the argument bundle lets the fragment read it back in init, including
     * when the system recreates it.
     */
    public static GiftFragment newInstance(int position) {
        GiftFragment fragment = new GiftFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getWelfareTodayGifts() {
        MHRApiClient.getWelfareTodayGifts(new MHRCallbackListener<GiftBean>() {
            @Override
            public void onSuccess(GiftBean result) {
                if (result != null) {
                    List<GiftBean.Gift> gifts;
                    // Both lists arrive in one response, and this page picks one by its index.
                    if (position == 0) {
                        gifts = result.getTodayGifts();
                    } else {
                        gifts = result.getWeekGifts();
                    }
                    // Appends to the adapter rather than replacing, so each call adds the fetched
                    // gifts after any already shown.
                    mAdapter.addData(gifts);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }

            @Override
            public void onFailure(HttpException error) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    public void init() {
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
    }

    @Override
    public void initListeners() {
        // The gift list is requested here, after the adapter has been created in initView.
        mAdapter.setOnButtonClickListener(this);
        getWelfareTodayGifts();
    }

    @Override
    public void initView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, refreshItem redraws a row without the default change animation.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new GiftAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(GiftBean.Gift gift, int position) {

        // Here position is the row that was tapped, not the page index field.
        if (gift.getIsVip() == 1) {
            VipBean vip = UserInfoController.getVip();
            // A VIP gift can be claimed only when the stored VIP record exists, isVip is 1 and
            // vipStatus is 0; in any other case the recharge screen opens.
            if (vip != null && vip.getIsVip() == 1 && vip.getVipStatus() == 0) {
                welfareGain(gift.getReadingCouponId(), position);
            } else {
                // 打开VIP充值界面
                RechargeController.openVipCenterDefault(getActivity());
            }
        } else {
            welfareGain(gift.getReadingCouponId(), position);
        }
    }

    private void welfareGain(String id, final int position) {
        // The spinner is dismissed in each of the three callbacks below, so every outcome closes
        // it.
        activity.showCircularProgress();
        MHRApiClient.gainWelfareReward(id, new MHRCallbackListener<WelfareGainBean>() {

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                activity.dismissCircularProgress();
                activity.showToast(errorMessage);
            }

            @Override
            public void onFailure(HttpException error) {
                activity.dismissCircularProgress();
                activity.showToast("领取失败");
            }

            @Override
            public void onSuccess(WelfareGainBean result) {
                activity.dismissCircularProgress();
                if (result != null) {
                    // A gainStatus of 0 marks the row as claimed; any other value shows the error
                    // text sent by the server.
                    if (result.getGainStatus() == 0) {
                        mAdapter.refreshItem(position, true);
                        activity.showToast("领取成功");
                    } else {
                        activity.showToast(result.getError());
                    }
                } else {
                    activity.showToast("领取失败");
                }
            }
        });
    }
}
