/*
 * Drives a screen that shows sign-in status and welfare-center content in a four-column grid, and
 * handles the sign, patch-sign and reminder actions the adapter forwards to it. Loading pairs two
 * API calls through an Rx zip, merges their results into one adapter list and applies the host
 * activity's red-dot config on the main thread. It runs once listeners are set and again each time
 * the screen becomes visible. Each action shows the activity's progress indicator, calls the API,
 * dismisses the indicator in every callback branch, then updates the adapter, a dialog or a toast.
 * A signed state, whether loaded or just produced by signing now, stamps the current time into the
 * cached red-point object.
 */
package com.soltetia.cartoon.fragments;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.adapter.WelfareCenterAdapter;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.bean.WelfareCenterAdapterBean;
import com.soltetia.cartoon.bean.WelfareCenterBean;
import com.soltetia.cartoon.bean.WelfareCenterRedPointBean;
import com.soltetia.cartoon.bean.sign.PatchSignBean;
import com.soltetia.cartoon.bean.sign.PatchSignInfoBean;
import com.soltetia.cartoon.bean.sign.SignInfoBean;
import com.soltetia.cartoon.bean.sign.SignNowBean;
import com.soltetia.cartoon.bean.sign.SignRemindBean;
import com.soltetia.cartoon.common.dialog.PatchSignDialog;
import com.soltetia.cartoon.common.dialog.SignSuccessDialog;
import com.soltetia.cartoon.common.dialog.SignSuccessDialog2;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.service.WelfareCenterDataService;
import com.brinotor.http.exception.HttpException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 福利中心
 */
public class WelfareCenterFragment extends BaseFragment implements WelfareCenterAdapter.SignListener {

    public static boolean REFRESH = false;

    private RecyclerView mRv;
    private WelfareCenterAdapter mAdapter;
    /**
     * Holds the running zipped load, so a new load or onDestroy can cancel it before another
     * result arrives.
     */
    private Subscription mSubscribe;
    /**
     * Kept after getPatchSignInfo opens the dialog, so a successful patch sign can close it.
     */
    private PatchSignDialog mPatchSignDialog;
    private HomeActivity mHomeActivity;

    /**
     * Lazily casts and caches the host activity. While getActivity() is null nothing is cached, so
     * callers get null and the next call tries again.
     */
    private HomeActivity getAty() {
        if (mHomeActivity == null) {
            mHomeActivity = (HomeActivity) getActivity();
        }
        return mHomeActivity;
    }

    @Override
    public void init() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_welfare;
    }

    @Override
    public void initView(View view) {
        mRv = view.findViewById(R.id.recycler_view);
        // With no item animator, notifyData and refreshSignInfo redraw items without animation.
        mRv.setItemAnimator(null);

        // Four columns: under the lookup below, four consecutive type-2 items share one row (one
        // column each), while an item of any other type spans all 4.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);

        // The lookup below reads mAdapter for each position when the grid lays out, so the adapter
        // must exist before layout starts.
        mAdapter = new WelfareCenterAdapter(getActivity());

        // items of view type 2 take one column, all others the full row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: a type-2 item returns 1, so it fills a quarter of the row.
                if (mAdapter.getItemViewType(position) == 2) {
                    return 1;
                }
                // Returning the span count makes the item fill the row alone.
                return gridLayoutManager.getSpanCount();
            }
        });

        mRv.setLayoutManager(gridLayoutManager);

        mRv.setAdapter(mAdapter);

    }

    @Override
    public void initListeners() {

        // Registered before the first load, so sign actions raised from the loaded items reach
        // this fragment.
        mAdapter.setSignListener(this);

        getDate();

    }

    /**
     * Loads sign info and welfare data together and replaces the adapter content with the merged
     * list.
     */
    private void getDate() {
        // Cancels an earlier load still in flight, so an older result cannot overwrite a newer
        // one.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
        // zip emits a combined value only after both sources have emitted once. Each source emits
        // null on failure instead of an error, so one failed call still yields a list built from
        // the other result.
        mSubscribe = Observable.zip(Observable.create(new Observable.OnSubscribe<SignInfoBean>() {

            @Override
            public void call(final Subscriber<? super SignInfoBean> subscriber) {
                MHRApiClient.getSignInfo(new MHRCallbackListener<SignInfoBean>() {

                    @Override
                    public void onFailure(HttpException exception) {

                        // Emitting null rather than onError keeps the zip alive so the welfare
                        // half can still be shown.
                        subscriber.onNext(null);
                    }

                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        subscriber.onNext(null);

                    }

                    @Override
                    public void onSuccess(SignInfoBean bean) {
                        // A signed day stamps the current time into the cached red-point object
                        // before the bean is passed on to the zip.
                        if (bean.isIsSigned()) {
                            WelfareCenterRedPointBean welfareCenterRedPoint = SaveObjectController.getWelfareCenterRedPoint();
                            welfareCenterRedPoint.setSignTime(System.currentTimeMillis());
                            SaveObjectController.saveRedPointCacheObject(welfareCenterRedPoint);
                        }

                        // Emitted even when not signed, so the zip always gets a sign value on
                        // success.
                        subscriber.onNext(bean);

                    }
                });
            }
        }), Observable.create(new Observable.OnSubscribe<WelfareCenterBean>() {

            @Override
            public void call(final Subscriber<? super WelfareCenterBean> subscriber) {
                MHRApiClient.getWelfareCenter(new MHRCallbackListener<WelfareCenterBean>() {

                    @Override
                    public void onFailure(HttpException exception) {

                        subscriber.onNext(null);
                    }

                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        subscriber.onNext(null);

                    }

                    @Override
                    public void onSuccess(WelfareCenterBean bean) {

                        // The welfare bean is passed through unchanged; only the sign source
                        // touches the red-point cache.
                        subscriber.onNext(bean);

                    }
                });
            }
        }), new Func2<SignInfoBean, WelfareCenterBean, List<WelfareCenterAdapterBean>>() {

            @Override
            public List<WelfareCenterAdapterBean> call(SignInfoBean signInfoBean,
                                                       WelfareCenterBean welfareCenterBean) {
                // Either argument may be null when its call failed; both are handed to the data
                // service to build one list.
                List<WelfareCenterAdapterBean> adapterBeans =
                        WelfareCenterDataService.buildAdapterList(signInfoBean, welfareCenterBean);
                return adapterBeans;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<WelfareCenterAdapterBean>>() {

                    @Override
                    public void call(List<WelfareCenterAdapterBean> list) {
                        // The result can arrive after the user has left. It is skipped when there
                        // is no host activity or it is finishing.
                        if (getAty() != null && !getAty().isFinishing()) {
                            // Red dots from the activity's config are applied to the list before
                            // the adapter is refreshed.
                            mAdapter.notifyData(WelfareCenterDataService.applyRedDots(list, getAty()
                                    .getRedDotTipConfigBean()));
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending load so its result is not delivered after the fragment is destroyed.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }

    @Override
    public void onScreenEveryVisiable() {
        super.onScreenEveryVisiable();

        // Reloads each time the screen becomes visible. getDate cancels any earlier load that is
        // still running.
        getDate();
    }

    @Override
    public void getPatchSignInfo() {
        // Fetches patch-sign info and opens the patch-sign dialog, with this fragment as its
        // listener so patchSign comes back here.
        activity.showCircularProgress();
        MHRApiClient.getPatchSignInfo(new MHRCallbackListener<PatchSignInfoBean>() {

            @Override
            public void onFailure(HttpException exception) {
                activity.dismissCircularProgress();
                ToastUtils.showMessageToast("获取补签信息失败");
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                activity.dismissCircularProgress();
                ToastUtils.showMessageToast(errorMessage);
            }

            @Override
            public void onSuccess(PatchSignInfoBean bean) {
                activity.dismissCircularProgress();
                // No dialog opens when the bean is null or its sign days are empty. The progress
                // indicator is already dismissed in that case.
                if (bean != null && !StringUtils.isEmpty(bean.getSignDays())) {
                    // Each call builds a new dialog and replaces the stored reference, so only the
                    // latest one can be closed by patchSign.
                    mPatchSignDialog = new PatchSignDialog(getActivity());
                    mPatchSignDialog.bindPatchSignInfo(bean);
                    mPatchSignDialog.setSignListener(WelfareCenterFragment.this);
                    mPatchSignDialog.show();
                }
            }
        });

    }

    @Override
    public void patchSign(List<String> list) {
        activity.showCircularProgress();
        MHRApiClient.patchSign(list, new MHRCallbackListener<PatchSignBean>() {

            @Override
            public void onFailure(HttpException exception) {
                activity.dismissCircularProgress();
                ToastUtils.showMessageToast("补签失败");
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                activity.dismissCircularProgress();
                ToastUtils.showMessageToast(errorMessage);
            }

            @Override
            public void onSuccess(PatchSignBean bean) {
                activity.dismissCircularProgress();
                if (bean != null) {
                    switch (bean.getStatus()) {
                        case 0:
                            // Status 0 reloads only the sign section, closes the patch dialog if
                            // it is still showing and confirms with a toast.
                            getSignInfo();
                            if (mPatchSignDialog != null && mPatchSignDialog.isShowing()) {
                                mPatchSignDialog.dismiss();
                            }
                            ToastUtils.showMessageToast("补签成功");

                            break;
                        case 1:
                            ToastUtils.showMessageToast("补签失败");
                            break;
                        case 2:
                            ToastUtils.showMessageToast("补签卡不够");
                            break;
                        case 3:
                            // Status 3 opens a two-button dialog. The left button only closes it;
                            // the right one closes it and opens the default recharge page.
                            final SimpleDialog b = new SimpleDialog(getActivity());

                            b.setInfoTextFormatted("余额不足");
                            b.setLeftButtonDefaultColor("取消", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    b.dismiss();
                                }
                            });

                            b.setRightButtonDefaultColor("去充值", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    b.dismiss();
                                    RechargeController.openRechargePageDefault(getActivity());
                                }
                            });
                            b.show();

                            break;
                        case 4:
                            ToastUtils.showMessageToast("已签到");
                            break;
                    }
                }
            }
        });

    }

    @Override
    public void signNow() {
        activity.showCircularProgress();
        MHRApiClient.signNow(new MHRCallbackListener<SignNowBean>() {

            @Override
            public void onFailure(HttpException exception) {
                activity.dismissCircularProgress();
                ToastUtils.showMessageToast("签到失败");

            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                activity.dismissCircularProgress();
                ToastUtils.showMessageToast(errorMessage);
            }

            @Override
            public void onSuccess(SignNowBean bean) {
                activity.dismissCircularProgress();
                if (bean != null) {
                    if (bean.isIsSuccess()) {

                        // The reward flag picks which success dialog is shown. Both reload sign
                        // info and hide red point 2 on the host activity when dismissed.
                        if (bean.isIsSignReward()) {
                            SignSuccessDialog dialog = new SignSuccessDialog(getActivity());
                            dialog.bindSignNowBean(bean);
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    getSignInfo();
                                    // getAty() is reused here because the dialog may be dismissed
                                    // after the fragment's own activity reference has changed.
                                    getAty().setRedPointVisibility(2, false);
                                }
                            });
                            dialog.show();
                        } else {
                            SignSuccessDialog2 dialog = new SignSuccessDialog2(getActivity());
                            dialog.bindSignNowBean(bean);
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    getSignInfo();
                                    getAty().setRedPointVisibility(2, false);
                                }
                            });
                            dialog.show();
                        }

                        // The sign time is stored right away, while the dialog is still on screen,
                        // not when it is dismissed.
                        WelfareCenterRedPointBean welfareCenterRedPoint = SaveObjectController.getWelfareCenterRedPoint();
                        welfareCenterRedPoint.setSignTime(System.currentTimeMillis());
                        SaveObjectController.saveRedPointCacheObject(welfareCenterRedPoint);

                    } else {
                        // A bean reporting failure shows the server's error message, while a null
                        // bean shows a generic failure toast.
                        ToastUtils.showMessageToast(bean.getErrorMessage());
                    }
                } else {
                    ToastUtils.showMessageToast("签到失败");
                }
            }
        });
    }

    @Override
    public void signRemind(final boolean enable) {
        activity.showCircularProgress();
        MHRApiClient.setSignRemind(enable, new MHRCallbackListener<SignRemindBean>() {

            @Override
            public void onFailure(HttpException exception) {
                activity.dismissCircularProgress();
                ToastUtils.showMessageToast("设置签到提醒失败");

            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                activity.dismissCircularProgress();
                ToastUtils.showMessageToast(errorMessage);
            }

            @Override
            public void onSuccess(SignRemindBean bean) {
                activity.dismissCircularProgress();
                // Only a successful response to an enable request schedules the alarm. Every other
                // outcome takes the else branch, including a null or unsuccessful response to an
                // enable request, and that branch cancels the alarm and reports the reminder as
                // cancelled.
                if (bean != null && bean.isIsSuccess() && enable) {
                    // Stores the reminder flag and the fixed time "9:30" under the two setting
                    // keys.
                    SaveSharedPerencesController.putStringSetting("client_sign_remind_config", "1");
                    SaveSharedPerencesController.putStringSetting("client_sign_time_config", "9:30");
                    if (!StringUtils.isBlank("9:30")) {
                        // Trace: "9:30" splits into ["9", "30"], which is two parts, so the alarm
                        // is set for hour 9 and minute 30.
                        String[] signTimeArr = "9:30".split(":");
                        if (signTimeArr.length >= 2) {
                            TimerUtil.setDailyAlarm(getActivity(),
                                    StringUtils.parseInt(signTimeArr[0], 9),
                                    StringUtils.parseInt(signTimeArr[1], 30), true);
                        }
                    }
                    // Updates the reminder state in the adapter without reloading the list.
                    mAdapter.refreshSignInfo(true);
                    ToastUtils.showMessageToast("设置签到提醒成功");
                } else {
                    // Cancelling is done whether or not an alarm was set, so the else branch
                    // always leaves no sign alarm.
                    TimerUtil.cancelSignAlarm(getActivity());
                    mAdapter.refreshSignInfo(false);
                    ToastUtils.showMessageToast("已取消签到提醒");
                }

            }
        });

    }

    /**
     * Reloads only the sign section after a sign or a patch sign. Unlike getDate, it does not
     * fetch welfare data, stamp the red-point cache or apply red dots. On failure it just
     * dismisses the progress indicator and leaves the adapter unchanged.
     */
    private void getSignInfo() {
        activity.showCircularProgress();
        MHRApiClient.getSignInfo(new MHRCallbackListener<SignInfoBean>() {

            @Override
            public void onFailure(HttpException exception) {

                activity.dismissCircularProgress();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                activity.dismissCircularProgress();

            }

            @Override
            public void onSuccess(SignInfoBean bean) {
                activity.dismissCircularProgress();
                mAdapter.refreshSignInfo(bean);
            }
        });
    }

}
