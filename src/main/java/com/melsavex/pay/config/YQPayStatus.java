/*
 * Lists the payment states a payment flow can report; getAllStatuses returns them in declaration
 * order.
 */
package com.melsavex.pay.config;

/** 支付状态 */
public enum YQPayStatus {

    /** 支付成功 */
    PAY_SUCCESS,

    /** 取消支付 */
    PAY_CANCEL,

    /** 支付失败 */
    PAY_FAIL,

    /** 提交支付 */
    PAY_SUBMIT_ORDER,

    PAY_NONE,

    /** 重新支付 */
    PAY_AGAIN,

    /** 支付结束 */
    PAY_OVER;

    public static YQPayStatus[] getAllStatuses() {
        // A fresh array is built on each call, so a caller may change its copy freely.
        YQPayStatus[] allStatuses = new YQPayStatus[]{
                PAY_SUCCESS,
                PAY_CANCEL,
                PAY_FAIL,
                PAY_SUBMIT_ORDER,
                PAY_NONE,
                PAY_AGAIN,
                PAY_OVER};

        return allStatuses;
    }
}
