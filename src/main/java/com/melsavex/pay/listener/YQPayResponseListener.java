/*
 * Callback base for payment results. Subclasses must implement onPayStatus and may override the
 * per-channel hooks, which do nothing by default, to receive each channel's parameters and
 * objects.
 */
package com.melsavex.pay.listener;

import android.app.Activity;
import android.app.ProgressDialog;

import com.melsavex.pay.adyen.AdyenParameter;
import com.melsavex.pay.adyen.AdyenPayListener;
import com.melsavex.pay.alipay.AliPayParameter;
import com.melsavex.pay.config.YQPayStatus;
import com.melsavex.pay.gangupay.GanguPayParameter;
import com.melsavex.pay.webpay.WebPayParameter;
import com.melsavex.pay.wxpay.WXPayParameter;

import java.util.Map;

import privilio.gangutech.com.privilio.OnePaidPayment;

/**
 * 支付回调
 */
public abstract class YQPayResponseListener {

    /**
     * This is the only abstract member, so every concrete subclass must handle it.
     */
    public abstract void onPayStatus(YQPayStatus payStatus);

    public void onWebPay(WebPayParameter parameter) {
    }

    public void onWxPay(WXPayParameter parameter) {
    }

    public void onAliPay(AliPayParameter parameter, Map<String, String> map) {
    }

    /**
     * Receives the GanguPay payment object, trade code, progress dialog and activity along with
     * the parameters.
     */
    public void onGanguPay(GanguPayParameter parameter, OnePaidPayment payment, String tradeCode, ProgressDialog pDialog, Activity activity) {

    }

    public void onAdyenPay(AdyenParameter parameter, AdyenPayListener listener) {

    }
}
