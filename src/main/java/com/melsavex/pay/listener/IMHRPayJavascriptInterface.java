/*
 * Bridges a WebView page to the activity: page JavaScript calls payStatus, and the result string
 * goes to onPayResult if an activity is set.
 */
package com.melsavex.pay.listener;

import android.webkit.JavascriptInterface;

import com.melsavex.pay.activity.YQPayActivity;

// IMHR支付
public class IMHRPayJavascriptInterface {

    public YQPayActivity activity;

    public IMHRPayJavascriptInterface(YQPayActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void payStatus(String payResult) {
        if (activity != null) {
            activity.onPayResult(payResult);
        }
    }
}
