/*
 * Starts a GanguPay payment by stamping the parameter with the current date, building a
 * OnePaidPayment from its merchant fields and routing that object's callbacks to the activity.
 */
package com.melsavex.pay.gangupay;

import com.melsavex.pay.activity.YQPayActivity;
import com.melsavex.pay.util.ToolAPI;

import privilio.gangutech.com.privilio.OnePaidPayment;

public class GanguPay {

    public OnePaidPayment payment;

    public String date;

    public void pay(YQPayActivity activity, GanguPayParameter parameter) {
        date = ToolAPI.getCurrentDate();
        parameter.setStrDate(date);

        payment = new OnePaidPayment(activity,
                parameter.getMerID(),
                parameter.getMerKey(),
                parameter.isbSet());
        payment.delegate = activity;

        // Available payments are loaded only when iPayType is not 3 and paymentType is zero or
        // less.
        if (parameter.getiPayType() != 3) {
            if (parameter.getPaymentType() <= 0) {
                payment.loadAvailablePayments();
            }
        }
    }
}
