package com.melsavex.pay.wxpay;

import com.melsavex.pay.YQPayParameter;

/**
 * The order the server prepared for a WeChat payment (sent to the WeChat app as a PayReq), the
 * server address to notify afterwards, and the transaction WeChat answers with.
 */
public class WXPayParameter extends YQPayParameter {

    /**
     * 功能描述: 应用ID
     */
    public String appid;
    /**
     * 功能描述: 支付标题
     */
    public String title;
    /**
     * 功能描述: 扩展字段 (package)
     */
    public String _package;
    /**
     * 功能描述: 商户号
     */
    public String partnerid;
    /**
     * 功能描述: 预支付交易会话ID
     */
    public String prepayid;
    /**
     * 功能描述: 随机字符串
     */
    public String noncestr;
    /**
     * 功能描述: 时间戳
     */
    public long timestamp;
    /**
     * 功能描述: 签名
     */
    public String sign;
    /**
     * 功能描述: 支付结果通知服务器地址
     */
    public String notifyUri;
    /**
     * 功能描述: 微信返回的 transaction, 通知服务器时带上
     */
    public String transaction;

    public WXPayParameter() {
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String get_package() {
        return _package;
    }

    public void set_package(String _package) {
        this._package = _package;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getNotifyUri() {
        return notifyUri;
    }

    public void setNotifyUri(String notifyUri) {
        this.notifyUri = notifyUri;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }
}
