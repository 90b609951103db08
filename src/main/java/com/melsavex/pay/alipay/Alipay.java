/*
 * Runs an Alipay order on a new background thread, because PayTask.payV2 blocks until the Alipay
 * flow returns. It then moves to the UI thread to map the returned resultStatus to a YQPayStatus
 * for the caller. Only the success status also reports the raw result map to the YQPay singleton
 * listener.
 */
package com.melsavex.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.melsavex.pay.YQPay;
import com.melsavex.pay.config.YQPayStatus;
import com.melsavex.pay.listener.YQPayResponseListener;

import java.util.Map;

public class Alipay {

    /**
     * Any status other than these three, including null when the map has no resultStatus, maps to
     * PAY_FAIL.
     */
    public final String resultSuccessCode = "9000";
    public final String resultProcessingCode = "8000";
    public final String resultCancelCode = "6001";

    public Alipay() {
    }

    public void pay(final Activity activity, final AliPayParameter parameter, final YQPayResponseListener responseListener) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(parameter.getPayInfo(), true);
                // Both listeners are called on the UI thread, through the Activity that started
                // the payment.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlipayResult alipayResult = new AlipayResult(result);
                        String resultInfo = alipayResult.getResultStatus();
                        //支付成功
                        if (TextUtils.equals(resultInfo, resultSuccessCode)) {
                            //回调支付成功登记给开发者
                            YQPay yqPay = YQPay.getInstance();
                            // The global listener gets the raw result map before responseListener
                            // receives PAY_SUCCESS.
                            if (yqPay.getListener() != null) {
                                yqPay.getListener().onAliPay(parameter, result);
                            }
                            if (null != responseListener)
                                responseListener.onPayStatus(YQPayStatus.PAY_SUCCESS);
                        }
                        //提交订单成功，等待支付结果
                        else if (TextUtils.equals(resultInfo, resultProcessingCode)) {
                            if (null != responseListener)
                                responseListener.onPayStatus(YQPayStatus.PAY_SUBMIT_ORDER);
                        }
                        //支付失败，用户取消支付
                        else if (TextUtils.equals(resultInfo, resultCancelCode)) {
                            if (null != responseListener)
                                responseListener.onPayStatus(YQPayStatus.PAY_CANCEL);
                        } else {
                            if (null != responseListener)
                                responseListener.onPayStatus(YQPayStatus.PAY_FAIL);
                        }
                    }
                });
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        // Each call starts its own thread, and nothing here prevents two payments from running at
        // once.
        payThread.start();
    }


}
