package com.melsavex.pay.webpay;

import com.melsavex.pay.YQPayParameter;

import java.util.HashMap;
import java.util.List;

/**
 * A payment made on the payment provider's web page: the page (a URL with its headers, or inline
 * HTML), how it is shown, and the server address that is asked afterwards whether it was paid.
 */
public class WebPayParameter extends YQPayParameter {

    /**
     * 功能描述: 支付标题
     */
    public String title;
    /**
     * 功能描述: 支付页面地址
     */
    public String webUrl;
    /**
     * 功能描述: 支付页面内容 (used when there is no webUrl)
     */
    public String webHtml;
    /**
     * 功能描述: 加载支付页面时的请求头
     */
    public HashMap<String, String> webHead;
    /**
     * 功能描述: 查询支付结果的服务器地址
     */
    public String webCheckResult;
    /**
     * 功能描述: 隐藏支付页面
     */
    public boolean gonePage;
    /**
     * 功能描述: 在外部浏览器中打开 webUrl
     */
    public boolean useEb;
    /**
     * 功能描述: 可用的外部浏览器, in the order they are tried
     */
    public List<Browser> browsers;

    public WebPayParameter() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getWebHtml() {
        return webHtml;
    }

    public void setWebHtml(String webHtml) {
        this.webHtml = webHtml;
    }

    public HashMap<String, String> getWebHead() {
        return webHead;
    }

    public void setWebHead(HashMap<String, String> webHead) {
        this.webHead = webHead;
    }

    public String getWebCheckResult() {
        return webCheckResult;
    }

    public void setWebCheckResult(String webCheckResult) {
        this.webCheckResult = webCheckResult;
    }

    public boolean isGonePage() {
        return gonePage;
    }

    public void setGonePage(boolean gonePage) {
        this.gonePage = gonePage;
    }

    public boolean isUseEb() {
        return useEb;
    }

    public List<Browser> getBrowsers() {
        return browsers;
    }
}
