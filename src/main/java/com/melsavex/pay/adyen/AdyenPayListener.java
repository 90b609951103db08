package com.melsavex.pay.adyen;

import com.melsavex.pay.config.YQPayStatus;

/**
 * onPayStart is called from AdyenPay.startPay just before the parameter goes to YQPay's listener;
 * startPay never calls the other two methods.
 */
public interface AdyenPayListener {

    /**
     * 功能描述: 申请支付开始
     *
     * @Param: []
     * @Return: void
     */
    void onPayStart();

    /**
     * 功能描述: 支付失败回调
     *
     * @Param: [errMsg]
     * @Return: void
     */
    void onPayError(String errMsg);

    /**
     * 功能描述: 支付状态回调
     *
     * @Param: [status]
     * @Return: void
     */
    void onPayStatus(YQPayStatus status);




}
