package com.melsavex.pay.wxpay;

import com.melsavex.pay.YQPay;
import com.melsavex.pay.config.YQPayStatus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Starts a WeChat payment for an order the server prepared. Whether it was paid is only known from
 * WeChat's answer to WXPayEntryActivity, which reads the order back through getPayResult; the
 * server is then notified with the transaction WeChat gave.
 */
public class WXPay {

    private static final WXPay INSTANCE = new WXPay();

    /** The app id of the last payment started, for WXPayEntryActivity's own IWXAPI. */
    public static String appId = "";

    private WXPayParameter payResult;

    private WXPay() {
    }

    public static WXPay getInstance() {
        return INSTANCE;
    }

    /** The order of the payment under way (a new empty one before any was started). */
    public WXPayParameter getPayResult() {
        if (payResult == null) {
            payResult = new WXPayParameter();
        }
        return payResult;
    }

    /**
     * Sends the order to the WeChat app. Without WeChat installed, or when the request cannot be
     * sent, the listener is told the payment failed.
     */
    public void pay(WXPayParameter param, IWXAPI api) {
        payResult = param;
        appId = param.getAppid();
        if (!api.isWXAppInstalled()) {
            notifyFailure();
            return;
        }
        PayReq req = new PayReq();
        req.appId = param.getAppid();
        req.partnerId = param.getPartnerid();
        req.prepayId = param.getPrepayid();
        req.nonceStr = param.getNoncestr();
        req.timeStamp = String.valueOf(param.getTimestamp());
        req.packageValue = param.get_package();
        req.sign = param.getSign();
        req.extData = param.getExtra();
        if (!api.sendReq(req)) {
            notifyFailure();
        }
    }

    private void notifyFailure() {
        if (YQPay.getInstance().getListener() != null) {
            YQPay.getInstance().getListener().onPayStatus(YQPayStatus.PAY_FAIL);
        }
    }
}
