/*
 * Shows a membership center as a vertical list of sections, built from two requests to
 * `mVipControl`: the member center data and the pay-type topic lists. Each result adds typed
 * `UserVipEntity` rows to `mVipData`. `sortingList` publishes that list to the adapter only after
 * the member center result has been turned into rows, so the topic rows wait for it whatever order
 * the replies arrive in. Row clicks and privilege taps are checked against login state, `isVip`
 * and the stored VIP status. Then they open login, purchase or detail screens, or call gift and
 * coupon endpoints whose results come back as dialogs. A floating renewal button follows the
 * scroll position and the membership state.
 */
package com.soltetia.cartoon.activities.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.LoginActivity;
import com.soltetia.cartoon.activities.MyVipActivity;
import com.soltetia.cartoon.activities.control.UserVipControl;
import com.soltetia.cartoon.adapter.myvip.MyVipExclusiveViewHolder;
import com.soltetia.cartoon.adapter.myvip.MyVipMembershipViewHolder;
import com.soltetia.cartoon.adapter.myvip.UserVipAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.bean.user.GainGiftCoinEventDayBean;
import com.soltetia.cartoon.bean.user.GainReadingCouponWeekBean;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;
import com.soltetia.cartoon.bean.user.GetVipCenter;
import com.soltetia.cartoon.common.dialog.VipExclusiveComicDialog;
import com.soltetia.cartoon.common.dialog.VipGiftDialog;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.common.view.recyclerview.base.TopSmoothScroller;
import com.soltetia.cartoon.entity.user.UserVipEntity;
import com.soltetia.cartoon.entity.user.UserVipEnum;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserVipActivity extends BaseActivity {
    private UserVipAdapter mAdapter;
    private TextView mTvRenewal;
    private View mLoadDataVi, mProgress, mNoData, mErrorRefresh;
    /**
     * Rows for the current load. `requestData` clears it and both load callbacks append to it. It
     * is sorted in place and copied into the adapter, so its indices match adapter positions after
     * each publish.
     */
    private List<UserVipEntity> mVipData = new ArrayList<>();
    /**
     * `isVip` is recomputed from the latest member center reply. `isEmpty` starts false on each
     * `requestData` and turns true once the member center rows are in `mVipData`; until then
     * `sortingList` does nothing.
     */
    private boolean isVip, isEmpty;
    /**
     * Kept so the scroll listener can read the first visible position and `onScroller` can start
     * smooth scrolls.
     */
    private MyLinearLayoutManager mLayoutManager;
    //用于处理是否跳转到某个位置
    private int mVipType, firstUserId;

    /**
     * Receives results of the four control requests. Each failure either falls back to the empty
     * state or shows a failure dialog; each success either builds rows or shows a result dialog
     * and reloads.
     */
    private UserVipControl mVipControl = new UserVipControl() {
        @Override
        public void onTopicByPayTypeError(String msg) {
            // Only an empty list switches to the error view, so a failed refresh leaves rows that
            // are already shown on screen.
            if (mAdapter.getItemCount() == 0) {
                noData();
            }
        }

        @Override
        public void onTopicByPayTypeLoaded(GetTopicByPayTypeBean bean) {
            getTopVipManga(bean);
        }

        @Override
        public void onVipCenterError(String msg) {
            if (mAdapter.getItemCount() == 0) {
                noData();
            }
        }

        @Override
        public void onVipCenterLoaded(GetVipCenter bean) {
            // The returned VIP info is written into the stored user before the rows and button
            // text are built. A reply without VIP info leaves the stored user untouched.
            if (bean.getVipInfo() != null) {
                MHRUserBean userBean = UserInfoController.loadUser();
                if (userBean != null) {
                    userBean.setVip(bean.getVipInfo());
                    UserInfoController.saveUser(userBean);
                }
            }
            getInfo(bean);
            setTvRenewalStata();
        }

        @Override
        public void onGiftCoinEventError(String msg) {
            showVipDialog(UserVipEnum.GITF_FAIL);
        }

        @Override
        public void onGiftCoinEventLoaded(GainGiftCoinEventDayBean bean) {
            // A status of 0 shows the success dialog and reloads the page, 1 shows the failure
            // dialog with the reply, and any other value does nothing.
            if (bean.getGainStatus() == 0) {
                showVipDialog(UserVipEnum.GITF_SUC, bean);
                requestData();
            } else if (bean.getGainStatus() == 1) {
                showVipDialog(UserVipEnum.GITF_FAIL, bean);
            }
        }

        @Override
        public void onReadingCouponWeekError(String msg) {
            showVipDialog(UserVipEnum.READ_FAIL);
        }

        @Override
        public void onReadingCouponWeekLoaded(GainReadingCouponWeekBean bean) {
            // A status of 0 shows the coupon dialog and reloads, 1 shows a toast plus the failure
            // dialog, and every other value is treated as already used.
            if (bean.getGainStatus() == 0) {
                showReadDialog(bean);
                requestData();
            } else if (bean.getGainStatus() == 1) {
                ToastUtils.displayToastCompat(bean.getDescription(), 0);
                showVipDialog(UserVipEnum.READ_FAIL, bean);
            } else {
                showVipDialog(UserVipEnum.READ_USE, bean);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_vip;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
        // Both views share one switch-on-id listener; a new instance is made for each call.
        findViewById(R.id.iv_left).setOnClickListener(btnClickListener());
        mTvRenewal.setOnClickListener(btnClickListener());
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_recyclerView);
        mTvRenewal = (TextView) findViewById(R.id.tv_renewal);
        mLoadDataVi = findViewById(R.id.ll_load_data);
        mLoadDataVi.setVisibility(View.VISIBLE);
        mProgress = findViewById(R.id.ll_progress);
        mNoData = findViewById(R.id.ll_no_data);
        mErrorRefresh = findViewById(R.id.iv_error_refresh);
        // Missing extra reads as 0, matching `intoActivity`, which leaves the extra out when the
        // type is 0.
        mVipType = getIntent().getIntExtra("key_into_type", 0);
        // Remembered so `onResume` can tell whether a different account, or none, is logged in
        // when the user returns.
        firstUserId = UserInfoController.getLoggedInUserId();

        recyclerView.setLayoutManager(mLayoutManager = new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new UserVipAdapter(this);
        // Three handlers: the plain click goes to the buy/renew flow, privilege taps go to
        // `clickVipPrivileges`, and coupon taps claim a weekly reading coupon.
        mAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intoActivity();
            }
        }, new MyVipMembershipViewHolder.OnItemClickListener() {
            @Override
            public void onPrivilegeClick(GetVipCenter.VipPrivileges bean) {
                clickVipPrivileges(bean);
            }
        }, new MyVipExclusiveViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(GetVipCenter.ReadingCoupons bean) {
                // A user id of -1 means nobody is logged in, here and everywhere else in this
                // class.
                if (UserInfoController.getLoggedInUserId() == -1) {
                    LoginActivity.intoActivity(UserVipActivity.this);
                    return;
                }
                if (isVip) {
                    if (UserInfoController.getVip().getVipStatus() == 1) {
                        //黄金会员过期了
                        showVipDialog(UserVipEnum.READ);
                    } else {
                        //现在属于会员阶段
                        mReadingMan = bean;
                        // The tapped coupon is kept in `mReadingMan` so the success dialog can
                        // later open that coupon's manga.
                        mVipControl.loadReadingCouponWeek(mReadingMan.getReadingCouponId());
                    }
                } else {
                    showVipDialog(UserVipEnum.READ);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                Log.e("TAG", " PersonalHomepageActivity " + firstVisibleItemPosition);
                // Hides the button at position 0 and shows it again from position 2 on. Position 1
                // changes nothing, so scrolling 2→1 keeps it visible and 0→1 keeps it hidden. The
                // visibility checks stop repeated calls on every scroll frame.
                if (firstVisibleItemPosition == 0 && mTvRenewal.getVisibility() == View.VISIBLE) {
                    mTvRenewal.setVisibility(View.GONE);
                } else if (firstVisibleItemPosition >= 2 && mTvRenewal.getVisibility() == View.GONE) {
                    mTvRenewal.setVisibility(View.VISIBLE);
                }

            }
        });
        // Starts the first load once the adapter and views exist, because callbacks touch
        // `mAdapter` and `mLoadDataVi`.
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        int userId = UserInfoController.getLoggedInUserId();
        // Reloads only when the logged-in id has changed since the last check, for example from -1
        // to a real id after returning from login, so plain resumes do not refetch.
        if (firstUserId != userId) {
            firstUserId = userId;
            requestData();
        }
    }

    /**
     * 打开会员中心
     */
    public static void intoActivity(Context context) {
        intoActivity(context, 0);
    }

    /**
     * 打开会员中心，vipType 不为 0 时加载后滚动到特权列表
     */
    public static void intoActivity(Context context, int vipType) {
        // A null context is ignored rather than starting anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserVipActivity.class);
        if (vipType != 0) {
            intent.putExtra("key_into_type", vipType);
        }
        context.startActivity(intent);
    }

    private VipGiftDialog mDialog;
    private VipExclusiveComicDialog mReadDialog;
    private GetVipCenter.ReadingCoupons mReadingMan;

    /**
     * Resets the row list and the publish gate, then fires both requests. Their callbacks may
     * arrive in either order.
     */
    private void requestData() {
        mVipData.clear();
        isEmpty = false;
        mVipControl.loadVipCenter();
        mVipControl.loadTopicByPayType();
    }

    private View.OnClickListener btnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_renewal:
                        intoActivity();
                        break;
                }
            }
        };
    }

    /**
     * Logged-out users go to login, members to the status flow, and everyone else straight to
     * purchase.
     */
    private void intoActivity() {
        if (UserInfoController.getLoggedInUserId() == -1) {
            LoginActivity.intoActivity(UserVipActivity.this);
            return;
        }
        if (isVip) {
            intoStatusActivity();
        } else {
            intoMyVipActivity();
        }
    }

    /**
     * A successful purchase reloads the page so the rows, `isVip` and the button text reflect the
     * new membership.
     */
    private void intoMyVipActivity() {
        MyVipActivity.intoActivity(this, new RechargeController.IRechargeBuyListener() {
            @Override
            public void onSuccess() {
                requestData();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * An expired membership goes to purchase; an active one opens the recharge module's VIP
     * center, and a success there reloads.
     */
    private void intoStatusActivity() {
        if (UserInfoController.getVip().getVipStatus() == 1) {
            //黄金会员过期了
            intoMyVipActivity();
        } else {
            //现在属于会员阶段
            RechargeController.openVipCenter(this, new RechargeController.IRechargeBuyListener() {
                @Override
                public void onSuccess() {
                    requestData();
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * VIP顶部刷新，式样获取
     */
    private void getInfo(GetVipCenter bean) {
        // Builds the rows from the member center reply: type 1 always; then type 2 for a member,
        // or type 3 for a non-member only when a gift image URL exists; then 5 and 6 when their
        // lists are non-empty. Example: a non-member with a gift image, privileges and no coupons
        // yields types 1, 3, 5.
        UserVipEntity entity = new UserVipEntity(1, bean);
        mVipData.add(entity);
        VipBean vip = bean.getVipInfo();
        // A missing VIP info counts as not a member.
        isVip = (vip != null && vip.getIsVip() == 1);
        if (isVip) {
            UserVipEntity entity2 = new UserVipEntity(2, bean);
            mVipData.add(entity2);
        } else {
            if (!StringUtils.isEmpty(bean.getVipOpenGiftImageUrl())) {
                UserVipEntity entity1 = new UserVipEntity(3, bean);
                mVipData.add(entity1);
            }
        }
        if (!StringUtils.isEmptyList(bean.getVipPrivileges())) {
            UserVipEntity entity2 = new UserVipEntity(5, bean);
            mVipData.add(entity2);
        }
        if (!StringUtils.isEmptyList(bean.getReadingCoupons())) {
            UserVipEntity entity3 = new UserVipEntity(6, bean);
            mVipData.add(entity3);
        }
        // Opens the publish gate; topic rows added earlier are included in the sort that follows.
        isEmpty = true;
        sortingList();
    }

    /**
     * 添加专题、免费和折扣漫画数据
     */
    private void getTopVipManga(GetTopicByPayTypeBean bean) {
        //话题列表
        if (!StringUtils.isEmptyList(bean.getTopics())) {
            // Topics, free mangas and discount mangas each add one row (types 4, 7, 8) only when
            // their list is non-empty. If the member center rows are not in yet, `sortingList`
            // returns and these rows wait in `mVipData`.
            UserVipEntity entity4 = new UserVipEntity(4, bean);
            mVipData.add(entity4);
        }
        //免费漫画 注：只能是会员才能看的
        if (!StringUtils.isEmptyList(bean.getVipFreeMangas())) {
            UserVipEntity entity4 = new UserVipEntity(7, bean);
            mVipData.add(entity4);
        }
        //折扣漫画
        if (!StringUtils.isEmptyList(bean.getVipDisccountMangas())) {
            UserVipEntity entity5 = new UserVipEntity(8, bean);
            mVipData.add(entity5);
        }
        sortingList();
    }


    /**
     * 对集合进行排序
     */
    private void sortingList() {
        // Skips publishing until the member center rows exist, so the list never appears with only
        // topic rows.
        if (!isEmpty) {
            return;
        }
        // Order comes from `UserVipEntity`'s own comparison. The adapter is then cleared and
        // refilled from the same list, so each index `i` below is also the adapter position.
        Collections.sort(mVipData);
        mAdapter.clear();
        mAdapter.append(mVipData);
        mLoadDataVi.setVisibility(View.GONE);
        // Runs 100 ms later, on a Handler built on this thread, after the adapter update. It scans
        // the published rows for the privilege row (type 5) and the coupon row (type 6).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mVipData.size(); i++) {
                    int type = mVipData.get(i).getVipLevel();
                    //mVipType 不为 0 时滚动到特权列表位置，只滚动一次
                    if (mVipType != 0) {
                        if (type == 5) {
                            onScroller(i);
                            // Reset so later publishes, such as reloads after a claim, do not
                            // scroll again.
                            mVipType = 0;
                        }
                    }
                    if (type == 6) {
                        // Stored in the adapter so privilege type 3 can scroll to the coupon
                        // section later.
                        mAdapter.setTypeReadPosition(i);
                    }
                }
            }
        }, 100);
    }

    /**
     * 跳转到集合某一个位置
     */
    private void onScroller(int position) {
        // `TopSmoothScroller` is handed the target position and started through the layout
        // manager.
        RecyclerView.SmoothScroller scroller = new TopSmoothScroller(UserVipActivity.this);
        scroller.setTargetPosition(position);
        mLayoutManager.startSmoothScroll(scroller);
    }

    private void noData() {
        mLoadDataVi.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
        // The retry listener is set again on each failure; retry shows the progress view and
        // reloads both requests.
        mErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgress.setVisibility(View.VISIBLE);
                mNoData.setVisibility(View.GONE);
                requestData();
            }
        });
    }

    private void showVipDialog(UserVipEnum uve) {
        // The empty string is passed as the object; GITF_FAIL and READ_FAIL accept it because they
        // check the type and fall back to the title text.
        showVipDialog(uve, "");
    }

    /**
     * 弹框提示
     */
    private void showVipDialog(UserVipEnum uve, final Object object) {
        // Title and button text start as the generic open-membership strings. Each branch
        // overrides what it needs and sets the body text.
        String title = getString(R.string.str_my_open_vip_title);
        String year = getString(R.string.str_h_vip_info_open);
        String recharge = "";
        if (uve == UserVipEnum.GITF) {
            //领取提示
            recharge = getString(R.string.str_off_vip_gift);
        } else if (uve == UserVipEnum.GITF_SUC) {
            //领取成功
            GainGiftCoinEventDayBean bean = (GainGiftCoinEventDayBean) object;
            title = getString(R.string.str_receive_successful);
            year = getString(R.string.str_receive_use);
            recharge = bean.getDescription();
        } else if (uve == UserVipEnum.GITF_FAIL) {
            //领取失败
            GainGiftCoinEventDayBean bean = null;
            if (object instanceof GainGiftCoinEventDayBean) {
                bean = (GainGiftCoinEventDayBean) object;
            }
            title = getString(R.string.str_receive_fail);
            // With no reply bean, as when the request itself failed, the body text repeats the
            // failure title.
            recharge = bean != null ? bean.getDescription() : title;
            year = getString(R.string.str_vip_limite_dialog_btn);
        } else if (uve == UserVipEnum.READ_FAIL) {
            GainReadingCouponWeekBean bean = object instanceof GainReadingCouponWeekBean ? (GainReadingCouponWeekBean) object : null;
            title = getString(R.string.str_receive_fail);
            recharge = bean != null ? bean.getDescription() : title;
            year = getString(R.string.str_vip_limite_dialog_btn);
        } else if (uve == UserVipEnum.RECHARGE) {
            recharge = getString(R.string.str_off_vip_recharge);
        } else if (uve == UserVipEnum.READ) {
            recharge = getString(R.string.str_off_vip_read);
        } else if (uve == UserVipEnum.READ_USE) {
            GainReadingCouponWeekBean bean = (GainReadingCouponWeekBean) object;
            title = getString(R.string.str_user_vip_use);
            year = getString(R.string.str_vip_limite_dialog_btn);
            recharge = "";
        } else {
            recharge = getString(R.string.str_off_vip);
        }
        // One dialog instance is reused. Its texts and callback are replaced on every show, so the
        // callback always sees the current `uve` and `object`.
        if (mDialog == null) {
            mDialog = new VipGiftDialog(UserVipActivity.this);
        }
        mDialog.setTitleText(title);
        mDialog.setYearText(year);
        mDialog.setContentText(recharge);

        mDialog.setCallback(new VipGiftDialog.Callback() {
            @Override
            public void onSelect(int month) {
                // Only `GITF_SUC` follows the reply's route; `GITF`, `RECHARGE` and `READ` open
                // the purchase page; every other kind just closes.
                if (uve == UserVipEnum.GITF_SUC) {
                    //领取成功
                    GainGiftCoinEventDayBean bean = (GainGiftCoinEventDayBean) object;
                    RouterUtil.openRoute(UserVipActivity.this, bean.getRouteUrl(), bean.getRouteParams());
                } else if (uve == UserVipEnum.GITF || uve == UserVipEnum.RECHARGE || uve == UserVipEnum.READ) {
                    intoMyVipActivity();
                }
                mDialog.dismiss();
            }

            @Override
            public void dismiss() {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * The dialog instance is reused and refilled from the claim reply. Confirm opens the manga of
     * the coupon stored in `mReadingMan`, not one taken from the reply.
     */
    private void showReadDialog(final GainReadingCouponWeekBean bean) {
        if (mReadDialog == null) {
            mReadDialog = new VipExclusiveComicDialog(this);
        }
        mReadDialog.setTitleText(getString(R.string.str_receive_successful));
        mReadDialog.setNameText(bean.getDescription());
        mReadDialog.setIconUri(bean.getCoverImageUrl());
        mReadDialog.setConfirmText(getString(R.string.str_receive_read));
        mReadDialog.setContentText(bean.getContent());
        mReadDialog.setCallback(new VipExclusiveComicDialog.Callback() {
            @Override
            public void onConfirm() {
                // `mReadingMan` is set only when a coupon is tapped, so the null check covers a
                // dialog shown without one.
                if (mReadingMan != null) {
                    DetailActivity.intoActivity(UserVipActivity.this, mReadingMan.getMangaId());
                }
                mReadDialog.dismiss();
            }

            @Override
            public void dismiss() {
                mReadDialog.dismiss();
            }
        });
        mReadDialog.show();
    }

    /**
     * Picks the button label from login state, `isVip` and the stored VIP status. It is called
     * after `getInfo`, so `isVip` is already from the latest reply.
     */
    private void setTvRenewalStata() {
        //还没有登录时提示登录
        if (UserInfoController.getLoggedInUserId() == -1) {
            mTvRenewal.setText(getString(R.string.str_self_login));
            return;
        }
        if (isVip) {
            //是会员时
            if (UserInfoController.getVip().getVipStatus() == 1) {
                //黄金会员过期了
                mTvRenewal.setText(getString(R.string.str_h_vip_info_open));
            } else {
                //现在属于会员阶段
                mTvRenewal.setText(getString(R.string.str_user_vip_renew));
            }
        } else {
            //不是VIP会员
            mTvRenewal.setText(getString(R.string.str_h_vip_info_open));
        }
    }

    /**
     * vip 特超点击事件
     */
    private void clickVipPrivileges(GetVipCenter.VipPrivileges bean) {
        // Read once for the branches below: types 1 and 2 need a login, while types 3 to 6 do not
        // check it.
        int userId = UserInfoController.getLoggedInUserId();
        int privilegeType = bean.getPrivilegeType();
        //1: 每日优惠券、2：充值优惠、3：专享漫画兑换券、4：精彩专题、5：折扣漫画、6：免费漫画
        if (privilegeType == 1) {
            //每日优惠券、
            if (userId == -1) {
                LoginActivity.intoActivity(UserVipActivity.this);
                return;
            }
            // Same gating as the coupon rows: a non-member or an expired member sees the gift
            // prompt, and only an active member triggers the daily gift request.
            if (isVip) {
                //是会员时
                if (UserInfoController.getVip().getVipStatus() == 1) {
                    //黄金会员过期了
                    showVipDialog(UserVipEnum.GITF);
                } else {
                    //现在属于会员阶段
                    mVipControl.loadGiftCoinEventDay();
                }
            } else {
                showVipDialog(UserVipEnum.GITF);
            }
        } else if (privilegeType == 2) {
            //充值优惠
            if (userId == -1) {
                LoginActivity.intoActivity(UserVipActivity.this);
                return;
            }
            if (isVip) {
                //是会员时
                if (UserInfoController.getVip().getVipStatus() == 1) {
                    //黄金会员过期了
                    showVipDialog(UserVipEnum.RECHARGE);
                } else {
                    //现在属于会员阶段
                    RechargeController.openRechargePageDefault(UserVipActivity.this);
                }
            } else {
                showVipDialog(UserVipEnum.RECHARGE);
            }
        } else if (privilegeType == 3) {
            //专享漫画兑换券
            int position = mAdapter.getTypeReadPosition();
            // Position 0 is taken as "not recorded yet", for example before the delayed scan has
            // run, so no scroll starts.
            if (position != 0) {
                onScroller(position);
            }
        } else if (privilegeType == 4) {
            //4：精彩专题
            RouterUtil.openRoute(this, bean.getRouteUrl(), bean.getRouteParams());
        } else if (privilegeType == 5) {
            //5：折扣漫画
            RouterUtil.openRoute(this, bean.getRouteUrl(), bean.getRouteParams());
        } else if (privilegeType == 6) {
            //6：免费漫画
            RouterUtil.openRoute(this, bean.getRouteUrl(), bean.getRouteParams());
        }
    }

}
