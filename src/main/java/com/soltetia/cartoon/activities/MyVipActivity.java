/*
 * Shows the VIP purchase screen: it loads pay channels and goods from the server, lists them in a
 * RecyclerView, and runs ordering and confirmation for the goods the user picks. getVipOpenPayInfo
 * fills the list and stores the area, business name, country and language values that payConfirm
 * later puts into the encrypted order request it hands to RechargeController. Pay outcomes come
 * back through yqPayResponseListener, onActivityResult and the order callbacks, which share the
 * isBeingPaid flag that blocks a second payment while one is running. A failed confirmation is
 * saved under info key 19 and offered again through the adapter's retry data and a retry dialog. A
 * success shows the success dialog and marks the user as VIP, and closing that dialog reloads the
 * list.
 */
package com.soltetia.cartoon.activities;

import Data.ConfirmOrderInfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.myvip.MyVipPayChannelViewHolder;
import com.soltetia.cartoon.adapter.myvip.OpenVipAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdyenAuthoriseBean;
import com.soltetia.cartoon.bean.GetVipOpenPayInfoBean;
import com.soltetia.cartoon.bean.HuaWeiOwntradeBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.OwntradeBean;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;
import com.soltetia.cartoon.common.dialog.OpenVipSuccessDialog;
import com.soltetia.cartoon.common.dialog.PaymentPlugDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.dialog.VipAreaLimitDialog;
import com.soltetia.cartoon.common.utils.RSAUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.MyVipEntity;
import com.soltetia.cartoon.entity.recharge.RechargeParamsEntity;
import com.soltetia.cartoon.fragments.home.HomeModularFragment;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.SimpleInfoController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.util.FastJsonTools;
import com.melsavex.pay.adyen.AdyenParameter;
import com.melsavex.pay.adyen.AdyenPayListener;
import com.melsavex.pay.alipay.AliPayParameter;
import com.melsavex.pay.config.YQPayStatus;
import com.melsavex.pay.gangupay.GanguPayParameter;
import com.melsavex.pay.listener.YQPayResponseListener;
import com.melsavex.pay.webpay.WebPayParameter;
import com.melsavex.pay.wxpay.WXPayParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import privilio.gangutech.com.privilio.OnePaidPayment;

/**
 * The public static methods below take the activity as their first argument and only assign a
 * field or forward to a private method, so the anonymous callbacks inside this class can reach
 * private state through them.
 */
public class MyVipActivity extends BaseActivity {
    private ImageView mBackIv;
    private TextView mRecordTv;
    private TextView mRemindTv;

    private RecyclerView mRecyclerView;
    private View mLoadDataVi;
    private View mProgress;
    private View mNoData;
    private View mErrorRefresh;
    private OpenVipAdapter mAdapter;
    /**
     * Set to true together with isItVIP when the success dialog path runs.
     */
    private boolean isPaySuccess; // 是否支付成功

    private VipAreaLimitDialog mVipAreaLimitDialog; //vip领取限制地区弹框
    private OpenVipSuccessDialog mOpenVipSuccessDialog;
    private PaymentPlugDialog paymentPlugDialog;

    /**
     * areaId, countryCode, bizName and language are copied from each successful info response and
     * sent in bizArgs by payConfirm, so before the first load they keep their defaults (0 or
     * null).
     */
    private int  areaId;
    private String countryCode;
    private String bizName;
    private String language;
    /**
     * Filled from the first channel in a response that carries a non-empty value. It is only
     * written while still empty, so after that it keeps its first value for the life of the
     * activity.
     */
    private String huaWeiPayServiceCatalog;
    /**
     * Guard against starting a second payment. It is set in payConfirm and onRetryConfirm and
     * cleared by the failure, status and result callbacks.
     */
    private boolean isBeingPaid = false;
    /**
     * Name of the channel used by the last payConfirm call. On success it is saved to preferences
     * so the next list load can preselect it.
     */
    private String payChannel = "";
    /**
     * Only ever set to true in the shown code, either from a VIP response with status 0 or after a
     * successful purchase. onDestroy reports it to the controller's buy listener.
     */
    private boolean isItVIP;//是否开通了vip会员
    /**
     * Compared with the current user id in onResume, so a login done in LoginActivity triggers a
     * fresh load.
     */
    private int firstUserId;  // 记录之前的登录id,login 登陆用户发生变化就刷新vip

    public static void setCountryCode(MyVipActivity myVipActivity, String s) {
        myVipActivity.countryCode = s;
    }

    public static void setHuaWeiPayServiceCatalog(MyVipActivity myVipActivity, String s) {
        myVipActivity.huaWeiPayServiceCatalog = s;
    }

    public static void setBeingPaid(MyVipActivity myVipActivity, boolean b) {
        myVipActivity.isBeingPaid = b;
    }

    /**
     * Returns true, after showing a toast, when a payment is already running; every caller returns
     * early on true, so true means the action is blocked.
     */
    private boolean CheckPay() {
        if (isBeingPaid) {
            showToast("正在发起支付,请稍后...");
            return true;
        }
        return false;
    }

    public static void setItVIP(MyVipActivity myVipActivity, boolean b) {
        myVipActivity.isItVIP = b;
    }

    public static void setLanguage(MyVipActivity myVipActivity, String s) {
        myVipActivity.language = s;
    }

    public static void setVipAreaLimitDialog(MyVipActivity myVipActivity, VipAreaLimitDialog vipAreaLimitDialog) {
        myVipActivity.mVipAreaLimitDialog = vipAreaLimitDialog;
    }

    /**
     * Forwards the notify data for the fast payment plugin to ganguNotify, which keeps the
     * plugin's progress dialog and its launching activity.
     */
    public static void notifyGanguPay(MyVipActivity myVipActivity, String s, OnePaidPayment payment, String s2, String s3, ProgressDialog pd, Activity activity) {
        myVipActivity.ganguNotify(s, payment, s2, s3, pd, activity);
    }

    public static void loadTopicByPayType(MyVipActivity myVipActivity) {
        myVipActivity.getTopicByPayType();
    }

    public static void loadVipOpenPayInfo(MyVipActivity myVipActivity) {
        myVipActivity.getVipOpenPayInfo();
    }

    public static void setBeingPaidState(MyVipActivity myVipActivity, boolean b) {
        myVipActivity.isBeingPaidPay(b);
    }

    public static void launchHuaWeiPay(MyVipActivity myVipActivity, HuaWeiOwntradeBean huaWeiOwntradeBean) {
        myVipActivity.launchYqHuaWeiPay(huaWeiOwntradeBean);
    }

    public static void showNoData(MyVipActivity myVipActivity) {
        myVipActivity.noData();
    }

    /**
     * Entry point for a pay click after the login check; pay() applies the busy and null checks
     * before payConfirm.
     */
    public static void startPay(MyVipActivity myVipActivity, GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto vipOpenGoodsDto, GetVipOpenPayInfoBean.VipOpenPayChannelDto vipOpenPayChannelDto) {
        myVipActivity.pay(vipOpenGoodsDto, vipOpenPayChannelDto);
    }

    public static void onPaymentOrderFailed(MyVipActivity myVipActivity) {
        myVipActivity.paymentOrderFailed();
    }

    public static void showRechargeFailure(MyVipActivity myVipActivity, Map<String, String> map, String s, String s2, String s3) {
        myVipActivity.rechargeFailure(map, s, s2, s3);
    }

    public static void showRechargeSuccessLoading(MyVipActivity myVipActivity, String s) {
        myVipActivity.rechargeSuccessDialogLoading(s);
    }

    public static void triggerRechargeSuccessDialog(MyVipActivity myVipActivity) {
        myVipActivity.showRechargeSuccessDialog();
    }

    public static void setAreaId(MyVipActivity myVipActivity, int i) {
        myVipActivity.areaId = i;
    }

    public static void setBizName(MyVipActivity myVipActivity, String s) {
        myVipActivity.bizName = s;
    }

    /**
     * Static, so it outlives any one activity instance and is replaced on each intoActivity call.
     * showRechargeSuccessDialog notifies it, while onDestroy reports to
     * RechargeController.getBuyListener instead.
     */
    private static RechargeController.IRechargeBuyListener mRechargeListener;

    /**
     * 跳转界面
     */
    public static void intoActivity(Context context, RechargeController.IRechargeBuyListener listener) {
        // With a null context nothing is stored and no screen starts, so an earlier listener stays
        // in place.
        if (context == null) {
            return;
        }
        // Stored before the screen starts so the new instance can notify it on success.
        mRechargeListener = listener;
        Intent intent = new Intent(context, MyVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle bundle) {
        // Instance field initializers run at construction, so yqPayResponseListener is already
        // built when it is registered here, before any payment can start.
        RechargeController.initPayClient(yqPayResponseListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vip;
    }

    @Override
    public void initView() {
        mRemindTv = (TextView) findViewById(R.id.tv_remind);
        // Hidden until an info response reports an active or lapsed VIP.
        mRemindTv.setVisibility(View.GONE);
        mRemindTv.setBackgroundResource(R.color.color_title_bg);

        mBackIv = (ImageView) findViewById(R.id.iv_left);
        mRecordTv = (TextView) findViewById(R.id.tv_right);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recyclerView);
        mLoadDataVi = findViewById(R.id.ll_load_data);
        mProgress = findViewById(R.id.ll_progress);
        mNoData = findViewById(R.id.ll_no_data);
        mErrorRefresh = findViewById(R.id.iv_error_refresh);
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this, MyLinearLayoutManager.VERTICAL, false));
        mAdapter = new OpenVipAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The loading container stays up until a successful response hides it or noData() switches
        // it to the empty state.
        mLoadDataVi.setVisibility(View.VISIBLE);

        // Recorded before the first load so onResume can tell when a different user has logged in.
        firstUserId = UserInfoController.getLoggedInUserId();
        getVipOpenPayInfo();
    }

    @Override
    public void initListener() {
        mBackIv.setOnClickListener(btnClickListener());
        mRecordTv.setOnClickListener(btnClickListener());

        // Goods selection needs no action here; a pay click goes to login when no user is signed
        // in, otherwise into the pay flow.
        mAdapter.setPayCallback(new MyVipPayChannelViewHolder.PayCallback() {
            @Override
            public void onGoodsSelected(GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto goods, GetVipOpenPayInfoBean.VipOpenPayChannelDto channel) {
            }

            @Override
            public void onPayClick(GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto goods, GetVipOpenPayInfoBean.VipOpenPayChannelDto channel) {
                // -1 is the value checked as "not logged in". After login, onResume sees a new
                // user id and reloads the list.
                if (UserInfoController.getLoggedInUserId() == -1) {
                    Intent loginIntent = new Intent(MyVipActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    startPay(MyVipActivity.this, goods, channel);
                }
            }

            @Override
            public void onPayResult(String payJson, String payCode) {
                // The adapter hands back the saved retry JSON and pay code, which re-run the
                // server confirmation.
                onRetryConfirm(payJson, payCode);
            }
        });
    }

    private View.OnClickListener btnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_left) {
                    finish();

                } else if (id == R.id.tv_right) {
                    Intent intent = new Intent(MyVipActivity.this, VipOpenHistoryActivity.class);
                    startActivity(intent);

                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 110 is handled as the payment result. Cancel or 1002 only clears the busy
        // flag with no toast, 1001 is treated as success, and any other code as failure.
        if (requestCode == 110) {
            if (resultCode == Activity.RESULT_CANCELED || resultCode == 1002) {   //支付取消
                isBeingPaidPay(false);
            } else if (resultCode == 1001) {  //支付成功
                yqPayResponseListener.onPayStatus(YQPayStatus.PAY_SUCCESS);
            } else {
                yqPayResponseListener.onPayStatus(YQPayStatus.PAY_FAIL);
            }
        }
    }

    /**
     * 退出界面
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Success is reported only if the user was VIP when the screen closed, for example after a
        // purchase or when the loaded info showed an active VIP.
        RechargeController.IRechargeBuyListener buyListener = RechargeController.getBuyListener();
        if (buyListener != null) {
            if (isItVIP) {
                buyListener.onSuccess();
            } else {
                buyListener.onFailure();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //登录用户改变强制刷新
        int newUserId = UserInfoController.getLoggedInUserId();
        // Example: firstUserId -1 before login and 42 afterward, so the ids differ, the field
        // becomes 42 and the list reloads with the new user's data.
        if (firstUserId != newUserId) {
            firstUserId = newUserId;
            getVipOpenPayInfo();
        }
        // Closes the install prompt from payConfirm once the user comes back with the payment app
        // installed.
        if (RechargeController.isPaymentAppInstalled(this) && paymentPlugDialog != null) {
            paymentPlugDialog.dismiss();
        }
    }
    /**
     * 调用订单充值接口: 1.paypal 重试调用,2: 成功回调
     */
    public void onRetryConfirm(String payJsonStr, String payCode) {
        // The checks run before the flag is set. Each early exit after isBeingPaidPay(true) clears
        // it again; on the normal path paypalNotify's callbacks clear it.
        if (CheckPay()) {
            return;
        }
        if (StringUtils.isEmptyString(payCode)) {
            return;
        }
        isBeingPaidPay(true);
        // The payload comes from rechargeFailure, e.g. {"notifyUri":"u","tradeCode":"T1","k":"v"}.
        // If it is not parseable JSON or has no notifyUri, the retry fails with a toast.
        Map<String, String> data = FastJsonTools.jsonToMap(payJsonStr);
        if (data == null) {
            isBeingPaidPay(false);
            showToast(R.string.str_w_retry_fail);
            return;
        }
        if (StringUtils.isEmptyString(data.get("notifyUri"))) {
            isBeingPaidPay(false);
            showToast(R.string.str_w_retry_fail);
            return;
        }
        String notifyUri = data.get("notifyUri");
        String tradeCode = data.get("tradeCode");
        // Taking these two keys out leaves only the other entries, {"k":"v"} in the example, to be
        // sent as extra; rechargeFailure puts them back when it saves the payload again.
        data.remove("notifyUri");
        data.remove("tradeCode");
        paypalNotify(StringUtils.toSafeString(notifyUri), data, payCode, tradeCode);
    }

    //设置是否正在支付
    private void isBeingPaidPay(boolean isPaying) {
        this.isBeingPaid = isPaying;
    }

    private void noData() {
        // The empty state shows only when the adapter has no items, so a list from an earlier load
        // stays visible after a failed reload.
        if (mAdapter == null || StringUtils.isEmpty(mAdapter.getList())) {
            mLoadDataVi.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
            // Tapping refresh shows the spinner again and repeats the load, whose onOver re-runs
            // this check.
            mErrorRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProgress.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                    getVipOpenPayInfo();
                }
            });
        }
    }

    /**
     * 充值前检查
     */
    private void pay(final GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto goodsDto, GetVipOpenPayInfoBean.VipOpenPayChannelDto channelDto) {
        // The busy check comes first, so a double tap toasts instead of sending a second order.
        if (CheckPay()) {
            return;
        }
            if (goodsDto == null || channelDto == null) {
                showToast("充值信息获取错误");
                return;
            }
            payConfirm(goodsDto, channelDto);
    }

    private void launchYqHuaWeiPay(HuaWeiOwntradeBean huaWeiOwntradeBean) {
    }

    /**
     * 充值确认
     */
    private void payConfirm(final GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto goodsDto, GetVipOpenPayInfoBean.VipOpenPayChannelDto channelDto) {
        // deviceType is sent as the fixed value 1.
        Integer deviceType = 1;
        payChannel = channelDto.getName();
        // The "wxpay" channel is refused when the app check fails. No flag has been set yet, so
        // the user can pick another channel right away.
        if ("wxpay".equals(payChannel) && !RechargeController.isWeChatInstalled(this)) {
            showToast("请安装微信");
            return;
        }
        // For "googlepay" with a non-zero googlePayMode and no payment app installed, a prompt
        // dialog is shown instead of an order. It is created once and reused, and onResume closes
        // it after installation.
        if ("googlepay".equals(payChannel) && RechargeController.googlePayMode != 0 &&
                !RechargeController.isPaymentAppInstalled(this)) {
            if (paymentPlugDialog == null) {
                paymentPlugDialog = new PaymentPlugDialog(this);
            }
            paymentPlugDialog.show();
            return;
        }
        // Set only after the early returns above, so those exits never leave the screen locked.
        isBeingPaidPay(true);
        int supportProxyType = channelDto.getSupportProxyType();
        // true 表示不走代理
        boolean noProxy = true;
        // Bit 0 of supportProxyType allows a proxy. A proxy (the app's own pay flow in
        // RechargeController) is used only when that bit is set and the channel is one that
        // RechargeController supports; other channels pay in the browser. For example, 3 (binary
        // 11) with a supported channel sends proxyType 1, while 2 (binary 10) always sends 0.
        if ((supportProxyType & 1) == 1) {
            noProxy = !RechargeController.isSupportedChannel(payChannel);
            "paypal".equals(payChannel);
            payChannel.startsWith("onepaid-");
        }

        //充值需要传递参数
        AjaxParams params = new AjaxParams();
        params.put("deviceType", deviceType);
        params.put("bizName", bizName);//业务类型
        HashMap<String, Object> bizArgs = new HashMap<>();
        //平台ID
        bizArgs.put("platformId", AppConfig.MAX_CACHE_BYTES_TEXT);
        bizArgs.put("areaId", areaId);
        bizArgs.put("language", language);
        bizArgs.put("countryCode", countryCode);
        bizArgs.put("huaWeiPaySdkChannel", 1);
        bizArgs.put("huaWeiPayServiceCatalog", huaWeiPayServiceCatalog);
        bizArgs.put("appChannel", ManhuarenApplication.UMENG_CHANNEL);
        bizArgs.put("activityId", goodsDto.getActivityId());
        params.put("bizArgs", bizArgs);
        //支付渠道
        params.put("channel", payChannel);
        if (noProxy) {
            params.put("proxyType", 0); //0 不需要代理 1代理
        } else {
            params.put("proxyType", 1); //0 不需要代理 1代理
        }
        String goodsId = StringUtils.toSafeString(goodsDto.getGoodsId());
        String goodsName = StringUtils.toSafeString(goodsDto.getGoodsName());
        // Display-only amount text, e.g. symbol "$" and amount 4.99 give "$4.99". The numeric
        // amount goes separately in price.value.
        String goodsAmount = StringUtils.toSafeString(goodsDto.getAmountSymbol()) + StringUtils.toSafeString(goodsDto.getAmount());
        params.put("pid", goodsId);
        params.put("pname", goodsName);
        params.put("quantity", 1);
        // The user id is sent as a string, so a signed-out value would go as "-1", though
        // onPayClick sends signed-out users to login first.
        params.put("userId", StringUtils.toSafeString(UserInfoController.getLoggedInUserId()));
        HashMap<String, Object> price = new HashMap<>();
        price.put("value", goodsDto.getAmount());
        price.put("unit", StringUtils.toSafeString(goodsDto.getAmountUnit()));
        params.put("price", price);
        try {
            // The serialized params are RSA-encrypted with the embedded public key, and the
            // result's UTF-8 bytes become the request body.
            params.setBody(RSAUtil.encryptBytesByPublicKey(params.toBytes(),
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzQAvTOu/+74XbeqaPFfzdYhRGjgjW5Agvd5XdQ0OHPA75kNpgQbpvOrxq7rNNAz62SHo0TKu2W1puUR/iDcsxomJe5r6lFJm7N/tm/Q6ViK2PtRW8G4ZonjXjytwqx9H8zsQsRuU94MnndRtza6yGdhU3H7/86yH4An9Awh+hxQIDAQAB").getBytes("UTF-8"));
        } catch (Exception e1) {
        }

        // The entity carries channel and goods details for RechargeController alongside the
        // encrypted params.
        RechargeParamsEntity entity = new RechargeParamsEntity();
        entity.setDisplayName(channelDto.getDisplayName());
        entity.setPayChannel(payChannel);
        entity.setGoodsId(goodsId);
        entity.setGoodsName(goodsName);
        entity.setGoodsAmount(goodsAmount);
        // noProxy tells RechargeController whether to use its own flow (false) or the non-proxy
        // path (true). The callbacks bracket the request with the progress indicator and report
        // its outcome.
        RechargeController.requestRecharge(this, entity, params, noProxy, new RechargeController.IOwnTradeCallBackListener() {
            @Override
            public void onTradeStart() {
                showCircularProgress();
            }

            @Override
            public void onTradeCodeReceived(String tradeCode) {
                // Preloads the reward for this trade code into the success dialog, which
                // showRechargeSuccessDialog later shows as the same instance.
                MyVipActivity.showRechargeSuccessLoading(MyVipActivity.this, tradeCode);
            }

            @Override
            public void onTradeFailed() {
                // Clears the busy flag and shows the order-failed message.
                MyVipActivity.onPaymentOrderFailed(MyVipActivity.this);
            }

            @Override
            public void onHuaweiTradeReceived(HuaWeiOwntradeBean result) {
                MyVipActivity.launchHuaWeiPay(MyVipActivity.this, result);
            }

            @Override
            public void onAdyenResult(boolean needRetry) {
                // needRetry true keeps the busy flag set, so new pay clicks stay blocked; false
                // unlocks the screen.
                MyVipActivity.setBeingPaidState(MyVipActivity.this, needRetry);
            }

            @Override
            public void onRequestFinished() {
                dismissCircularProgress();
            }

            @Override
            public void onGooglePayRequired(OwntradeBean owntradeBean, RechargeParamsEntity entity) {
            }
        });
    }

    /**
     * 订单失败
     */
    private void paymentOrderFailed() {
        // Unlocks payment so the user can try again.
        isBeingPaidPay(false);
        showToast(R.string.str_w_payment_order_failed);
    }


    /**
     * 将paypal充值信息提交到服务器
     */
    private void paypalNotify(
            final String notifyUri,
            final Map<String, String> extra,
            final String payCode,
            final String tradeCode) {

        // Posts the confirmation to the server's notify URL. status 1 clears the saved retry (key
        // 19) and shows success; status 2 means the order was rejected, so the saved retry and the
        // adapter's retry data are cleared. Anything else, including a missing status, which reads
        // as 0, is saved for retry via rechargeFailure.
        AjaxParams params = new AjaxParams();
        params.put("extra", extra);
        params.put("payCode", payCode);
        params.put("tradeCode", tradeCode);
        MHRApiClient.requestUrl(notifyUri, params, new MHRCallbackListener<HashMap<String, Object>>() {
            @Override
            public void onSuccess(HashMap<String, Object> responseInfo) {
                dismissCircularProgress();
                isBeingPaidPay(false);
                // Example: {"status":1} leads to success, {"status":2} to removal, and {} or
                // {"status":3} to the failure dialog.
                if (responseInfo != null && StringUtils.getIntOrDefault(responseInfo.get("status"), 0) == 1) {
                    SimpleInfoController.clearInfo(19);
                    MyVipActivity.triggerRechargeSuccessDialog(MyVipActivity.this);
                } else if (responseInfo != null && StringUtils.getIntOrDefault(responseInfo.get("status"), 0) == 2) {
                    showToast("错误订单信息,已经移除");
                    SimpleInfoController.clearInfo(19);
                    // Empty strings clear the adapter's retry payload, so later PAY_AGAIN or retry
                    // clicks stop at the empty payCode check.
                    mAdapter.setPaypalRetry("", "");
                } else {
                    MyVipActivity.showRechargeFailure(MyVipActivity.this, extra, notifyUri, payCode, tradeCode);
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // Network errors keep the order for retry: the busy flag is cleared, then the
                // failure dialog offers retry.
                dismissCircularProgress();
                showToast(StringUtils.toSafeString("网络出错啦"));
                isBeingPaidPay(false);
                MyVipActivity.showRechargeFailure(MyVipActivity.this, extra, notifyUri, payCode, tradeCode);
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                dismissCircularProgress();
                isBeingPaidPay(false);
                showToast(StringUtils.toSafeString(errorMessage));
                MyVipActivity.showRechargeFailure(MyVipActivity.this, extra, notifyUri, payCode, tradeCode);
            }

            @Override
            public void onPreExecute() {
                showCircularProgress();
                super.onPreExecute();
            }
        });
    }

    //快速插件onePaid
    private void ganguNotify(final String notifyUri, final OnePaidPayment objOP, final String tradeCode, final String extra, final ProgressDialog pd, final Activity activity) {
        // Tells the server about a fast-plugin payment. When the response has isSuccess true, the
        // plugin is asked to confirm the order with the same trade code. Any other result closes
        // the plugin's progress dialog and finishes the activity that started the payment.
        AjaxParams params = new AjaxParams();
        params.put("extra", extra);
        params.put("tradeCode", tradeCode);
        MHRApiClient.requestUrl(notifyUri, params, new MHRCallbackListener<HashMap<String, Boolean>>() {
            @Override
            public void onSuccess(HashMap<String, Boolean> responseInfo) {
                // Boolean.TRUE.equals treats a missing or null isSuccess as failure.
                if (responseInfo != null && Boolean.TRUE.equals(responseInfo.get("isSuccess"))) {
                    ConfirmOrderInfo confirmOrderInfo = new ConfirmOrderInfo();
                    confirmOrderInfo.tradeCode = tradeCode;
                    objOP.confirmOrder(confirmOrderInfo);
                } else {
                    ganguFailure();
                    showToast("获取次元币失败...请联系客服");
                }
            }

            @Override
            public void onFailure(HttpException error) {
                ganguFailure();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ganguFailure();
            }

            // The progress dialog and activity come from the plugin callback and may be null, so
            // each is checked before use.
            private void ganguFailure() {
                if (pd != null) {
                    pd.dismiss();
                }
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }


    /**
     * 充值失败
     */
    private void rechargeFailure(final Map<String, String> extra, final String notifyUri, final String payCode, final String tradeCode) {
        // Changes the caller's map by putting notifyUri and tradeCode back, so payJson has the
        // layout onRetryConfirm parses.
        extra.put("notifyUri", notifyUri);
        extra.put("tradeCode", tradeCode);
        final String payJson = FastJsonTools.toJson(extra);
        // Persisted under key 19 with the pay code, and also given to the adapter, so a retry is
        // possible both from the list and from this dialog.
        SimpleInfoController.saveInfo(FastJsonTools.toJson(extra), 19, payCode);
        mAdapter.setPaypalRetry(payJson, payCode);
        final SimpleDialog b = new SimpleDialog(MyVipActivity.this);
        b.setInfoTextFormatted("很抱歉,订单提交失败");
        b.setCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.dismiss();
            }
        });
        b.setRightButtonDefaultColor("重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry runs before the dialog closes. If another payment is running, CheckPay
                // only shows a toast.
                onRetryConfirm(payJson, payCode);
                b.dismiss();
            }
        });
        b.show();
    }

    /**
     * 充值成功弹框加载
     *
     * @param tradeCode 订单code
     */
    private void rechargeSuccessDialogLoading(String tradeCode) {
        // Created lazily and shared with showRechargeSuccessDialog, so the reward loaded here
        // belongs to the dialog shown later.
        if (mOpenVipSuccessDialog == null) {
            mOpenVipSuccessDialog = new OpenVipSuccessDialog(this);
        }
        mOpenVipSuccessDialog.loadRechargeReward(tradeCode);
    }

    /**
     * Receives results from RechargeController's pay client; onActivityResult and onWebPay also
     * call onPayStatus directly.
     */
    private YQPayResponseListener yqPayResponseListener = new YQPayResponseListener() {
        /**
         * 快速插件onePaid充值
         * @param parameter 充值参数
         * @param objOP 支付成功后确定提交订单
         * @param tradeCode 订单code
         * @param pd 加载圈
         * @param activity 发起支付的Activity
         */
        @Override
        public void onGanguPay(GanguPayParameter parameter, OnePaidPayment objOP, String tradeCode, ProgressDialog pd, Activity activity) {
            // Marks that the user took part in a payment, then forwards the plugin's notify URI,
            // extra data, trade code, dialog and activity to ganguNotify.
            SaveSharedPerencesController.setInvolvedInPayment();
            notifyGanguPay(MyVipActivity.this, parameter.getNotifyUri(), objOP, tradeCode, parameter.getExtra(), pd, activity);
        }

        /**
         * 支付宝支付
         * @param parameter 充值参数
         * @param orderInfoResult 支付结果
         */
        @Override
        public void onAliPay(AliPayParameter parameter, Map<String, String> orderInfoResult) {
            // Only records payment involvement; the final status arrives through onPayStatus.
            SaveSharedPerencesController.setInvolvedInPayment();
        }

        /**
         * 微信支付
         * @param parameter 充值参数
         */
        @Override
        public void onWxPay(WXPayParameter parameter) {
            // Posts the transaction to the notify URI. Errors are ignored here and the result does
            // not change screen state.
            try {
                SaveSharedPerencesController.setInvolvedInPayment();
                AjaxParams params = new AjaxParams();
                params.put("transaction", StringUtils.toSafeString(parameter.getTransaction()));
                MHRApiClient.requestUrl(parameter.getNotifyUri(), params, new MHRCallbackListener<String>() {
                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                    }

                    @Override
                    public void onFailure(HttpException error) {
                    }
                });
            } catch (Exception e) {
            }
        }

        /**
         * web充值
         * @param parameter 充值参数
         */
        @Override
        public void onWebPay(WebPayParameter parameter) {
            // Asks the web check URL for the result: payStatus 1 counts as success, while any
            // other value, a missing key or a request error counts as failure.
            MHRApiClient.requestUrl(parameter.getWebCheckResult(), new AjaxParams(), new MHRCallbackListener<HashMap<String, Integer>>() {
                @Override
                public void onSuccess(HashMap<String, Integer> responseInfo) {
                    if (responseInfo != null && Integer.valueOf(1).equals(responseInfo.get("payStatus"))) {
                        onPayStatus(YQPayStatus.PAY_SUCCESS);
                    } else {
                        onPayStatus(YQPayStatus.PAY_FAIL);
                    }
                }

                @Override
                public void onCustomException(String errorCode, String errorMessage) {
                    onPayStatus(YQPayStatus.PAY_FAIL);
                }

                @Override
                public void onFailure(HttpException error) {
                    onPayStatus(YQPayStatus.PAY_FAIL);
                }
            });
        }

        /**
         * Adyen支付
         * @param parameter 充值参数
         * @param payListener 支付监听回调
         */
        @Override
        public void onAdyenPay(AdyenParameter parameter, final AdyenPayListener payListener) {
            // Builds a JSON body with tradeCode, the encrypted card JSON and a nested cardJson map
            // of raw card fields. The whole JSON is RSA-encrypted with the key from
            // parameter.getV2() before it is sent to the pay host's authorise endpoint.
            Map<String, Object> cardEncryptedMap = new HashMap<>();
            cardEncryptedMap.put("tradeCode", parameter.getTradeCode());
            cardEncryptedMap.put("cardEncryptedJson", parameter.getCardEncryptedJson());

            Map<String, Object> cardMap = new HashMap<>();
            cardMap.put("cardNumber", parameter.getCardNumber());
            cardMap.put("cardHolderName", parameter.getCardHolderName());
            cardMap.put("cvc", parameter.getCvc());
            cardMap.put("expireMonth", parameter.getExpireMonth());
            cardMap.put("expireYear", parameter.getExpireYear());
            cardEncryptedMap.put("cardJson", cardMap);

            String encryptedOrderJson = FastJsonTools.toJson(cardEncryptedMap);
            String encryptedOrder = RSAUtil.encryptByPublicKey(encryptedOrderJson, parameter.getV2());
            AjaxParams params = new AjaxParams();
            params.put("encryptedOrderJson", encryptedOrder);
            MHRApiClient.requestPayHost("adyen/api/authorise", params, new MHRCallbackListener<AdyenAuthoriseBean>() {
                @Override
                public void onSuccess(AdyenAuthoriseBean autoRresultCode) {
                    // resultCode 0 is success and 1 passes the redirect URL to onPayError. A null
                    // body or any other code is failure, a network error asks for PAY_AGAIN, and a
                    // server-reported error shows its message and reports PAY_NONE.
                    if (autoRresultCode == null) {
                        if (payListener != null) {
                            payListener.onPayStatus(YQPayStatus.PAY_FAIL);
                        }
                    } else if (autoRresultCode.getResultCode() == 1) {
                        if (payListener != null) {
                            payListener.onPayError(autoRresultCode.getRedirectUrl());
                        }
                    } else if (autoRresultCode.getResultCode() == 0) {
                        if (payListener != null) {
                            payListener.onPayStatus(YQPayStatus.PAY_SUCCESS);
                        }
                    } else {
                        if (payListener != null) {
                            payListener.onPayStatus(YQPayStatus.PAY_FAIL);
                        }
                    }
                }

                @Override
                public void onFailure(HttpException error) {
                    if (payListener != null) {
                        payListener.onPayStatus(YQPayStatus.PAY_AGAIN);
                    }
                }

                @Override
                public void onCustomException(String errorCode, String errorMessage) {
                    showToast(StringUtils.stringOrDefault(errorMessage, "支付失败,请重新支付"));
                    if (payListener != null) {
                        payListener.onPayStatus(YQPayStatus.PAY_NONE);
                    }
                }
            });
        }

        /**
         * 支付状态回调
         * @param status 支付状态
         */
        @Override
        public void onPayStatus(YQPayStatus status) {
            // The flag is cleared before the switch, so the PAY_AGAIN branch's onRetryConfirm
            // passes CheckPay.
            isBeingPaidPay(false);
            switch (status) {
                case PAY_SUCCESS:
                    SaveSharedPerencesController.setInvolvedInPayment();
                    MyVipActivity.triggerRechargeSuccessDialog(MyVipActivity.this);
                    break;
                case PAY_FAIL:
                    showToast("支付失败");
                    break;
                case PAY_CANCEL:
                    showToast("支付取消");
                    break;
                case PAY_AGAIN: //paypal重试
                    // Uses the payload the adapter last received from rechargeFailure. If none is
                    // stored, the empty pay code makes onRetryConfirm return at once.
                    onRetryConfirm(mAdapter.getPaypalRetryPayJson(), mAdapter.getPaypalRetryPayCode());
                    break;
                case PAY_SUBMIT_ORDER:
                    showToast("支付订单成功,正在获取次元币...");
                    SaveSharedPerencesController.setInvolvedInPayment();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 充值成功对话框弹框
     */
    private void showRechargeSuccessDialog() {
        // Notifies the launching listener, marks VIP, sets the home refresh flag, saves the used
        // channel for preselection, and asks the server to refresh the user's VIP data before the
        // dialog shows.
        if (mRechargeListener != null) {
            mRechargeListener.onSuccess();
        }

        isItVIP = true;
        isPaySuccess = true;

        // Static flag read elsewhere to refresh the home VIP content.
        HomeModularFragment.IS_VIP_REFRESH = true;

        //保存支付通道名称
        SaveSharedPerencesController.putStringSetting("vip_recently_paid_config",payChannel);

        //调用通知到后台刷新用户信息
        getNoticeRefreshUserVip();

        // Reuses the dialog from rechargeSuccessDialogLoading when it exists. The dismiss listener
        // reloads pay info so the new VIP status and list appear after the dialog closes.
        if (mOpenVipSuccessDialog == null) {
            mOpenVipSuccessDialog = new OpenVipSuccessDialog(this);
        }

        //返回在次成功界面,接口要重新刷新
        mOpenVipSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getVipOpenPayInfo();
            }
        });
        // Skips showing the dialog on an activity that is already finishing.
        if (!isFinishing()) {
            mOpenVipSuccessDialog.show();
        }
    }

    /**
     * 实时刷新vip等级
     */
    private void getNoticeRefreshUserVip() {
        // Fire-and-forget: failures are ignored and nothing on this screen waits for the result.
        MHRApiClient.noticeRefreshUserVip(new MHRCallbackListener<String>() {
            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 获取Vip支持充值渠道信息
     */
    private void getVipOpenPayInfo() {
        // Each call creates a new callback, so listRebuilt starts false for every load.
        MHRApiClient.getVipOpenPayInfo(new MHRCallbackListener<GetVipOpenPayInfoBean>() {
            // True only after this load rebuilt the adapter list; onOver uses it to decide whether
            // banners are added.
            private boolean listRebuilt;

            @Override
            public void onSuccess(GetVipOpenPayInfoBean bean, boolean fromCache) {
                if (bean != null) {

                    //Vip信息更新
                    if (bean.getVipInfo() != null) {
                        // isVip 1 shows the reminder. Status 0 prefixes the expiry time, 1 shows
                        // the expired text and 2 the frozen text; another status leaves the old
                        // text showing.
                        if (bean.getVipInfo().getIsVip() == 1) {
                            mRemindTv.setVisibility(View.VISIBLE);

                            if (bean.getVipInfo().getVipStatus() == 0) {
                                mRemindTv.setText(bean.getVipInfo().getVipExpiredTime() + ManhuarenApplication.getInstance().getString(R.string.str_my_open_remind));
                            } else if (bean.getVipInfo().getVipStatus() == 1) {
                                mRemindTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_my_open_vip_outtime));
                            } else if (bean.getVipInfo().getVipStatus() == 2) {
                                mRemindTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_my_open_vip_freeze));
                            }

                        } else {
                            mRemindTv.setVisibility(View.GONE);
                        }

                        //更新用户权限等级(用于请求接口参数)
                        MHRUserBean loginBean = UserInfoController.loadUser();
                        // Saves the VIP info into the stored user, which the comment above ties to
                        // later request parameters.
                        if (loginBean != null) {
                            loginBean.setVip(bean.getVipInfo());
                            UserInfoController.saveUser(loginBean);
                        }
                    }

                    // Only an active VIP (isVip 1 with status 0) sets isItVIP; a non-VIP response
                    // does not clear it.
                    if (bean.getVipInfo() != null && bean.getVipInfo().getIsVip() == 1 && bean.getVipInfo().getVipStatus() == 0) {
                        setItVIP(MyVipActivity.this, true);
                    }
                    // These values feed bizArgs in payConfirm.
                    setAreaId(MyVipActivity.this, bean.getAreaId());
                    setBizName(MyVipActivity.this, bean.getBizName());
                    setCountryCode(MyVipActivity.this, bean.getCountryCode());
                    setLanguage(MyVipActivity.this, bean.getLanguage());

                    if (mAdapter != null) {
                        // Rebuilds from scratch. The pay channel item is added when channels
                        // exist, then the code exchange item when its URL is set; the protocol
                        // item is always last.
                        mAdapter.clear();
                        ArrayList<MyVipEntity> mList = new ArrayList<>();

                        //支付渠道
                        if (!StringUtils.isEmpty(bean.getChannels())) {
                            for (GetVipOpenPayInfoBean.VipOpenPayChannelDto channel : bean.getChannels()) {
                                if (channel != null) {
                                    //获取华为所在地区参数
                                    if (StringUtils.isEmptyString(huaWeiPayServiceCatalog)) {
                                        setHuaWeiPayServiceCatalog(MyVipActivity.this, channel.getHuaWeiPayServiceCatalog());
                                    }
                                    if(!StringUtils.isEmptyString(huaWeiPayServiceCatalog)){
                                        break;
                                    }
                                }
                            }
                            MyVipEntity entity = new MyVipEntity();
                            entity.setViewType(OpenVipAdapter.ITEM_TYPE.TYPE_PAY_CHANNEL.ordinal());
                            entity.setHelpPageUrl(bean.getHelpPageUrl());
                            entity.setChannels(bean.getChannels());
                            entity.setVipInfo(bean.getVipInfo());
                            entity.setVipPromotions(bean.getVipPromotions());

                            //获取当前支付渠道名称(用于上次选择支付渠道)
                            String curPayChannel = SaveSharedPerencesController.readString("vip_recently_paid_config");
                            if (!StringUtils.isEmpty(bean.getChannels())) {
                                for (GetVipOpenPayInfoBean.VipOpenPayChannelDto vipOpenPayChannelDto : bean.getChannels()) {
                                    vipOpenPayChannelDto.setCurPayChannel(curPayChannel);
                                }
                            }
                            entity.setCurrentPayChannel(curPayChannel);
                            mList.add(entity);
                        }
                        //兑换码
                        if (!StringUtils.isEmptyString(bean.getCodeExchangePageUrl())) {
                            MyVipEntity entity = new MyVipEntity();
                            entity.setViewType(OpenVipAdapter.ITEM_TYPE.TYPE_CODE_EXCHANGE.ordinal());
                            entity.setCodeExchangePageUrl(bean.getCodeExchangePageUrl());
                            mList.add(entity);
                        }

                        //签署服务
                        MyVipEntity entity = new MyVipEntity();
                        entity.setViewType(OpenVipAdapter.ITEM_TYPE.TYPE_PROTOCOL.ordinal());
                        entity.setVipOpenDescription(bean.getVipOpenDescription());
                        mList.add(entity);

                        mAdapter.append(mList);
                        mAdapter.notifyDataSetChanged();
                        // Lets onOver request banner topics only after a rebuild; a failed request
                        // leaves the flag false.
                        listRebuilt = true;

                        mLoadDataVi.setVisibility(View.GONE);
                        // The area dialog is created once and shown again on each load whose
                        // response carries a hint.
                        if (bean.getAreaAbnormalHint() != null) {
                            if (mVipAreaLimitDialog == null) {
                                mVipAreaLimitDialog = new VipAreaLimitDialog(MyVipActivity.this);
                            }
                            mVipAreaLimitDialog.setAreaInfo(bean.getAreaAbnormalHint().getAreaName(), bean.getAreaAbnormalHint().getHintContent());
                            mVipAreaLimitDialog.show();
                        }
                    }
                }
            }

            //请求api完毕(无论是否请求到数据)
            @Override
            public void onOver() {
                // This runs after success or failure. The no-data check comes first, then the
                // banner topics, which are added only if this load rebuilt the list.
                showNoData(MyVipActivity.this);
                if (listRebuilt) {
                    loadTopicByPayType(MyVipActivity.this);
                }
            }
            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 获取配置专题信息
     */
    private void getTopicByPayType() {
        // Inserts banners into the existing list. First topics go to index 0, and second topics go
        // just before the last item, the protocol. Example: [channel, exchange, protocol] becomes
        // [banner, channel, exchange, protocol], then the insert at size 4 - 1 = 3 gives [banner,
        // channel, exchange, banner2, protocol].
        MHRApiClient.getTopicByPayType(2, new MHRCallbackListener<GetTopicByPayTypeBean>() {
            @Override
            public void onSuccess(GetTopicByPayTypeBean bean) {
                // Requires a non-empty list, so size() - 1 is a valid index; the list is changed
                // in place and then refreshed.
                if (mAdapter != null && !StringUtils.isEmpty(mAdapter.getList()) && bean != null) {
                    if (!StringUtils.isEmpty(bean.getTopics())) {
                        MyVipEntity entity = new MyVipEntity();
                        entity.setViewType(OpenVipAdapter.ITEM_TYPE.TYPE_BANNER.ordinal());
                        entity.setBannerTopic(bean.getTopics());
                        mAdapter.getList().add(0, entity);
                    }
                    // 加载后面的专题
                    if (!StringUtils.isEmpty(bean.getSecondTopics())) {
                        MyVipEntity entity = new MyVipEntity();
                        entity.setViewType(OpenVipAdapter.ITEM_TYPE.TYPE_BANNER.ordinal());
                        entity.setBannerTopic(bean.getSecondTopics());
                        mAdapter.getList().add(mAdapter.getList().size() - 1, entity);
                    }
                    mAdapter.notifyDataSetChanged();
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
}
