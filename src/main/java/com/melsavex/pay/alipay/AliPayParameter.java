/*
 * Carries the order string that Alipay.pay passes to PayTask.payV2, and a title; the whole object
 * is also passed to the YQPay listener on success.
 */
package com.melsavex.pay.alipay;

import com.melsavex.pay.YQPayParameter;

public class AliPayParameter extends YQPayParameter {

    /**
     * 功能描述: 支付信息
     */
    public String payInfo;
    /**
     * 功能描述: 支付标题
     */
    public String title;

    public AliPayParameter() {
    }


    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
