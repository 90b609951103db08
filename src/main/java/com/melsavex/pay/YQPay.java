/*
 * Gives one shared entry point for starting payments. The Adyen, Alipay, Gangu and web methods put
 * their parameter object into an Intent and open YQPayActivity. The WeChat method instead hands
 * the parameter to WXPay directly through the WeChat SDK. A response listener is kept on the
 * singleton, so every payment started through it shares that listener.
 */
package com.melsavex.pay;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melsavex.pay.activity.YQPayActivity;
import com.melsavex.pay.adyen.AdyenParameter;
import com.melsavex.pay.alipay.AliPayParameter;
import com.melsavex.pay.gangupay.GanguPayParameter;
import com.melsavex.pay.listener.YQPayResponseListener;
import com.melsavex.pay.paypal.PaypalParameter;
import com.melsavex.pay.webpay.WebPayParameter;
import com.melsavex.pay.wxpay.WXPay;
import com.melsavex.pay.wxpay.WXPayParameter;

import java.io.Serializable;

public class YQPay {
    public static YQPay instance;

    public YQPayResponseListener listener;

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static YQPay getInstance() {
        if (instance == null) {
            synchronized (YQPay.class) {
                if (instance == null) {
                    instance = new YQPay();
                }
            }
        }
        return instance;
    }

    /**
     * adyen 支付
     *
     * @param context context
     * @param param   AdyenParameter 配置参数
     */
    public void payWithAdyen(Context context, AdyenParameter param) {
        // Each channel method passes its own fixed channel code, which reaches the activity under
        // the "int_pay_channel" extra.
        startPayActivity(context, 6, param);
    }

    /**
     * paypal 支付
     *
     * @param context context
     * @param param   PaypalParameter 配置参数
     */
    public void payWithPaypal(Context context, PaypalParameter param) {

    }

    public void payWithAliPay(Context context, AliPayParameter param) {
        startPayActivity(context, 1, param);
    }

    public void payWithGanguPay(Context context, GanguPayParameter param) {
        startPayActivity(context, 5, param);
    }

    public void payWithWeb(Context context, WebPayParameter param) {
        startPayActivity(context, 4, param);
    }

    /**
     * 微信支付
     *
     * @param context context
     * @param param   WXPayParameter 配置参数
     */
    public void payWithWeChat(Context context, WXPayParameter param) {
        // 1. 获取IWXAPI
        IWXAPI api = WXAPIFactory.createWXAPI(context, param.getAppid(), false);
        // 2. 注册API
        api.registerApp(param.getAppid());
        // 发起支付
        WXPay.getInstance().pay(param, api);
    }

    /**
     * Replacing the listener affects every later payment, since the singleton holds only one.
     */
    public void setListener(YQPayResponseListener listener) {
        this.listener = listener;
    }

    public YQPayResponseListener getListener() {
        return listener;
    }

    /**
     * Throws NullPointerException early on a null context. The parameter must be Serializable to
     * travel as the "str_pay_param" extra.
     */
    public final void startPayActivity(Context context, int channel, Serializable param) {
        if (context == null) {
            throw new NullPointerException("Context 不能为null");
        }
        Intent intent = new Intent(context, YQPayActivity.class);
        // Needed because the caller's context may not be an Activity, and Android rejects starting
        // an activity from such a context outside a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("int_pay_channel", channel);
        intent.putExtra("str_pay_param", param);
        context.startActivity(intent);
    }
}
