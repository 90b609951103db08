/*
 * Carries the data for one payment order as a flat set of mutable fields: display text, amounts,
 * several URLs and a page body, signing values, ids and flags. The fields mix camelCase and
 * snake_case names, and the getters and setters repeat those names exactly, so a mapper that
 * matches by name relies on them as written. Nothing in the class validates, fills in or links any
 * field. Each value is only what a setter last stored.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class OwntradeBean implements Serializable {
    private String displayName;
    private String tradeCode;
    /**
     * amountBean, amount and total_fee are three independent values, and setting one never updates
     * the others. amount and total_fee are Strings, so any arithmetic on them needs parsing by the
     * caller.
     */
    private AmountBean amountBean;
    /**
     * payType, paymentType and paywayType are separate int fields that default to 0. payment_type
     * is a fourth field, typed as a String. None of them is derived from another.
     */
    private int payType;
    private String subject;
    private String amount;
    private int environment;
    /**
     * notifyUri and notify_url are separate fields, so code that reads one will not see a value
     * stored in the other.
     */
    private String notifyUri;
    private String orderInfo;
    /**
     * payHtml, payUrl and checkPayStatusUrl are stored exactly as given. Nothing here checks their
     * form.
     */
    private String payHtml;
    private String payUrl;
    /**
     * sign and sign_type are plain Strings. This class neither computes nor verifies a signature
     * over the other fields, so changing a field later leaves sign as it was.
     */
    private String sign;
    private String appid;
    private String body;
    private String checkPayStatusUrl;
    private String developerPayload;
    private String extra;
    private String hashKey;
    /**
     * input_charset keeps its snake_case name in its accessors too: getInput_charset and
     * setInput_charset.
     */
    private String input_charset;
    private String introduction;
    private String merId;
    /**
     * noncestr and timestamp are only stored, never generated here. timestamp is the one long
     * field and reads 0 until set.
     */
    private String noncestr;
    private String notify_url;
    private String out_trade_no;
    /**
     * package is a reserved word in Java and cannot name a field, so this value lives in
     * packageStr, with accessors getPackageStr and setPackageStr.
     */
    private String packageStr;
    /**
     * partner and partnerid are two distinct fields with similar names, each with its own
     * accessors.
     */
    private String partner;
    private String partnerid;
    private int paymentType;
    private String payment_type;
    /**
     * paywayType, like the other int type codes here, has no meaning assigned by this class.
     */
    private int paywayType;
    private String prepayid;
    private String referer;
    private String remark;
    private String seller_id;
    private String service;
    private String sign_type;
    private long timestamp;
    private String total_fee;
    /**
     * v1 and v2 are two separate String fields, each null until set.
     */
    private String v1;
    private String v2;
    /**
     * hideBrowser defaults to false. It is the only boolean here and is read through
     * isHideBrowser.
     */
    private boolean hideBrowser;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public AmountBean getAmountBean() {
        return amountBean;
    }

    public void setAmountBean(AmountBean amountBean) {
        this.amountBean = amountBean;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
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

    public int getEnvironment() {
        return environment;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public String getNotifyUri() {
        return notifyUri;
    }

    public void setNotifyUri(String notifyUri) {
        this.notifyUri = notifyUri;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getPayHtml() {
        return payHtml;
    }

    public void setPayHtml(String payHtml) {
        this.payHtml = payHtml;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCheckPayStatusUrl() {
        return checkPayStatusUrl;
    }

    public void setCheckPayStatusUrl(String checkPayStatusUrl) {
        this.checkPayStatusUrl = checkPayStatusUrl;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getHashKey() {
        return hashKey;
    }

    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    public String getInput_charset() {
        return input_charset;
    }

    public void setInput_charset(String input_charset) {
        this.input_charset = input_charset;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public int getPaywayType() {
        return paywayType;
    }

    public void setPaywayType(int paywayType) {
        this.paywayType = paywayType;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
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

    public boolean isHideBrowser() {
        return hideBrowser;
    }

    public void setHideBrowser(boolean hideBrowser) {
        this.hideBrowser = hideBrowser;
    }
}
