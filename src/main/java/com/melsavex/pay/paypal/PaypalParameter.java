/*
 * Carries the inputs for a PayPal payment: merchant order id, notify URI, environment and client
 * id, amount and currency, display text, and the merchant's agreement and privacy links. Every
 * field is public, so the accessors are only one of two ways to reach the same values.
 */
package com.melsavex.pay.paypal;

import com.melsavex.pay.YQPayParameter;

public class PaypalParameter extends YQPayParameter {

    /**
     * 交易凭证(商家订单id)
     */
    public String tradeCode;

    /**
     * 回调地址
     */
    public String notifyUri;

    /**
     * 环境标识
     */
    public String environment;

    /**
     * paypal的clientId
     */
    public String clientId;

    /**
     * 币种标识
     */
    public String unit;

    /**
     * 金额
     */
    public float amount;

    /**
     * 支付项目名称
     */
    public String subject;

    /**
     * 标题
     */
    public String title;

    /**
     * 用户协议超链接
     */
    public String merchantUserAgreementUri;

    /**
     * 支付隐私声明
     */
    public String merchantPrivacyPolicyUri;

    /**
     * 商户名字
     */
    public String merchantName;

    //region get set
    public float getAmount() {
        return amount;
    }

    public String getClientId() {
        return clientId;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantPrivacyPolicyUri() {
        return merchantPrivacyPolicyUri;
    }

    public String getMerchantUserAgreementUri() {
        return merchantUserAgreementUri;
    }

    public String getNotifyUri() {
        return notifyUri;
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

    /**
     * Currency is a String here, unlike the integer unit in GanguPayParameter.
     */
    public String getUnit() {
        return unit;
    }

    /**
     * The amount is held as a float, so a value such as 9.99 is stored as its nearest float.
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Stored exactly as given, and nothing here checks it against a fixed set of environments.
     */
    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * The URI strings are stored as given, without any parsing or checks.
     */
    public void setMerchantPrivacyPolicyUri(String merchantPrivacyPolicyUri) {
        this.merchantPrivacyPolicyUri = merchantPrivacyPolicyUri;
    }

    public void setMerchantUserAgreementUri(String merchantUserAgreementUri) {
        this.merchantUserAgreementUri = merchantUserAgreementUri;
    }

    public void setNotifyUri(String notifyUri) {
        this.notifyUri = notifyUri;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Title and subject are separate fields, and setting one leaves the other unchanged.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
    //endregion
}
