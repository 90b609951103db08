/*
 * Holds the inputs for a GanguPay payment: merchant credentials, trade data, channel and pay-type
 * codes, currency and display text. GanguPay.pay reads merID, merKey and the enabled flag to build
 * its payment object. It then checks iPayType and paymentType to decide whether to load available
 * payments. It also overwrites strDate with the current date.
 */
package com.melsavex.pay.gangupay;

import com.melsavex.pay.YQPayParameter;

/**
 * GanguPay 支付参数
 */
public class GanguPayParameter extends YQPayParameter {

    /**
     * 通知地址
     */
    public String notifyUri;
    /**
     * 商家编号
     */
    public String merID;
    /**
     * 检验码
     */
    public String merKey;
    /**
     * 商家交易号码
     */
    public String tradeCode;
    /**
     * 交易日期
     */
    public String strDate;
    /**
     * 交易金额
     */
    public float amount;
    /**
     * 交易标题
     */
    public String subject;
    /**
     * 交易说明
     */
    public String remark;
    /**
     * 渠道代码
     */
    public int paymentType;
    /**
     * 支付方式
     */
    public int iPayType;

    public String title;
    /**
     * The default is a numbered list of steps for paying with a convenience-store code, and
     * setIntroduction replaces it.
     */
    public String introduction = "1. 請在下單後記下頁面顯示的超商代碼。\n" +
            "2. 前往所選之超商繳費: 全家FamiPort點選\"繳費\"->\"代碼繳費\"\n" +
            "->\"輸入系統產生之代碼\"OK-go點選\"繳費\"->\"代碼繳費\"\n" +
            "->\"輸入系統產生之代碼\"萊爾富Life-ET點選\"代收繳款\"\n" +
            "->\"網路交易\"->\"萬付通\"->\"輸入系統產生之代碼\"\n" +
            "3. 繳費完這筆交易就完成，系統會在付款後的幾分鐘內儲值點卷\n" +
            "至您的帳戶。\n" +
            "4. 繳交費用時，我們不會收取任何的手續費。";
    /**
     * 币种代码
     */
    public int unit;

    /**
     * Starts false, is exposed as isbSet and setbSet, and is passed as the last argument of the
     * OnePaidPayment constructor in GanguPay.pay.
     */
    public boolean enabled = false;


    /**
     * The amount is a float with no currency attached, and the currency code is held separately in
     * unit.
     */
    public float getAmount() {
        return amount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMerID() {
        return merID;
    }

    public String getMerKey() {
        return merKey;
    }

    public String getNotifyUri() {
        return notifyUri;
    }

    /**
     * A value of zero or less makes GanguPay.pay load the available payments, unless iPayType is
     * 3.
     */
    public int getPaymentType() {
        return paymentType;
    }

    public String getRemark() {
        return remark;
    }

    public String getStrDate() {
        return strDate;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public int getUnit() {
        return unit;
    }

    public int getiPayType() {
        return iPayType;
    }

    public boolean isbSet() {
        return enabled;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMerID(String merID) {
        this.merID = merID;
    }

    public void setMerKey(String merKey) {
        this.merKey = merKey;
    }

    public void setNotifyUri(String notifyUri) {
        this.notifyUri = notifyUri;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Whatever is set here is replaced by the current date when GanguPay.pay runs.
     */
    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setbSet(boolean bSet) {
        this.enabled = bSet;
    }

    public void setiPayType(int iPayType) {
        this.iPayType = iPayType;
    }
}
