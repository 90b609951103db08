/*
 * Holds the order and card data for one card payment. AdyenPay reads subject and amount for
 * display and passes v1 to Card.serialize. It then writes the entered card fields, the encrypted
 * card JSON and the loadingPay flag back here, before handing this object to the YQPay singleton
 * listener. The fields are public and also have getters and setters, so both routes change the
 * same state.
 */
package com.melsavex.pay.adyen;

import com.melsavex.pay.YQPayParameter;

public class AdyenParameter extends YQPayParameter {
    /**
     * 功能描述: v1
     */
    public String v1;
    /**
     * 功能描述: v2
     */
    public String v2;
    /**
     * 功能描述: 商品名称
     */
    public String subject;
    /**
     * 功能描述: 商品金额
     */
    public String amount;
    /**
     * 功能描述: 订单号
     */
    public String tradeCode;
    /**
     * 功能描述: 信用卡号
     */
    public String cardNumber;


    /**
     * 功能描述: 持卡人
     */
    public String cardHolderName;
    /**
     * 功能描述: 失效月份
     */
    public String expireMonth;
    /**
     * 功能描述: 失效年份
     */
    public String expireYear;

    /**
     * 功能描述: 安全码
     */
    public String cvc;
    /**
     * 功能描述: 加密后的信用卡JSON
     */
    public String cardEncryptedJson;
    /**
     * 功能描述: 是否正在支付
     */
    public boolean loadingPay = false;

    /**
     * Every field starts null except loadingPay, which starts false, so the subject and amount
     * labels are filled only when the caller has set them.
     */
    public AdyenParameter() {
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getV1() {
        return v1;
    }

    public void setV1(String v1) {
        this.v1 = v1;
    }

    public String getV2() {
        return v2;
    }

    public void setV2(String v2) {
        this.v2 = v2;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getExpireMonth() {
        return expireMonth;
    }

    public void setExpireMonth(String expireMonth) {
        this.expireMonth = expireMonth;
    }

    /**
     * AdyenPay.startPay stores the year taken from the year view's tag, which is the full year,
     * not the two-character text shown in the spinner.
     */
    public String getExpireYear() {
        return expireYear;
    }

    public void setExpireYear(String expireYear) {
        this.expireYear = expireYear;
    }

    public String getCvc() {
        return cvc;
    }

    public void setCvc(String cvc) {
        this.cvc = cvc;
    }

    public String getCardEncryptedJson() {
        return cardEncryptedJson;
    }

    /**
     * Written by startPay with the output of Card.serialize(v1), just before the listeners are
     * notified; the plain card fields set earlier stay filled next to it.
     */
    public void setCardEncryptedJson(String cardEncryptedJson) {
        this.cardEncryptedJson = cardEncryptedJson;
    }

    public boolean isLoadingPay() {
        return loadingPay;
    }

    /**
     * startPay sets this to true only after both listeners have been called, and rejects new
     * attempts with a toast while it is true; its catch block sets it to false.
     */
    public void setLoadingPay(boolean loadingPay) {
        this.loadingPay = loadingPay;
    }
}
