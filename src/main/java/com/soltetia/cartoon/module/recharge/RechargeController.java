/*
 * Creates a recharge trade on the server and sends the returned trade data to a matching payment
 * route; it also opens the recharge and VIP pages. requestRecharge posts the request parameters
 * through MHRApiClient.createOwnTrade and checks the response's signature over its "introducer"
 * JSON. It then parses that JSON into an OwntradeBean or a HuaWeiOwntradeBean. Depending on the
 * browser flag and the pay channel, it opens a web payment, calls a payWith* helper on the shared
 * YQPay client, launches an external payment app, or reports back through
 * IOwnTradeCallBackListener. The static state is shared by every caller: initPayClient must set
 * payClient before any payWith* helper runs, and buyListener holds the listener passed to
 * openRechargePage or openVipCenter until getBuyListener reads it or clearBuyListener drops it.
 */
package com.soltetia.cartoon.module.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.soltetia.cartoon.activities.MyVipActivity;
import com.soltetia.cartoon.activities.RechargeActivity;
import com.soltetia.cartoon.bean.AmountBean;
import com.soltetia.cartoon.bean.HuaWeiOwntradeBean;
import com.soltetia.cartoon.bean.OwntradeBean;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.RSAUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.recharge.RechargeParamsEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.http.util.HttpHeadUtils;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.util.FastJsonTools;
import com.melsavex.pay.YQPay;
import com.melsavex.pay.adyen.AdyenParameter;
import com.melsavex.pay.alipay.AliPayParameter;
import com.melsavex.pay.gangupay.GanguPayParameter;
import com.melsavex.pay.listener.YQPayResponseListener;
import com.melsavex.pay.webpay.WebPayParameter;
import com.melsavex.pay.wxpay.WXPayParameter;

import java.util.HashMap;

/**
 * 付款控制类
 */
public class RechargeController {

    /**
     * Static and shared by all callers. Each openRechargePage or openVipCenter call overwrites it,
     * and the Default variants pass null, which discards any earlier listener.
     */
    public static IRechargeBuyListener buyListener;
    public static int defaultPayMode = 1;
    /**
     * 0：由回调处理谷歌支付，其它：启动支付应用
     */
    public static int googlePayMode;
    /**
     * Null until initPayClient runs. Every payWith* helper calls it without a null check, so
     * initPayClient must be called before any payment is started.
     */
    public static YQPay payClient;
    public static String pendingTradeCode = "";
    /**
     * Targets the external app in two places: startGooglePayActivity sends its intent to this
     * package, and isPaymentAppInstalled tests for the package. googlePayAction is the intent
     * action sent to that app.
     */
    public static String paymentPackageName = "com.soltetia.payment";
    public static String googlePayAction = "yqpay.google";
    /**
     * These channel strings are compared against RechargeParamsEntity.getPayChannel() in
     * requestRecharge and isSupportedChannel.
     */
    public static final String alipayChannel = "alipay";
    public static final String onePaidSqCodeChannel = "onepaid-sqcode";
    public static final String onePaidSqBarcodeChannel = "onepaid-sqbarcode";
    public static final String onePaidNetAtmChannel = "onepaid-netatm";
    public static final String onePaidEtAtmChannel = "onepaid-etatm";
    public static final String onePaidCreditChannel = "onepaid-credit";
    public static final String adyenChannel = "adyen";
    public static final String googlePayChannel = "googlepay";
    public static final String huaweiPayChannel = "huaweipay";
    public static final String paypalChannel = "paypal";
    public static final String wxPayChannel = "wxpay";
    /**
     * requestRecharge and isSupportedChannel test this with startsWith, so any channel beginning
     * with it is routed to payWithGangu, not only the named onePaid constants.
     */
    public static final String onePaidPrefix = "onepaid-";

    /**
     * Stores the YQPay.getInstance() client in the shared field and registers the listener on it
     * that receives the results of the payWith* calls.
     */
    public static void initPayClient(YQPayResponseListener payResponseListener) {
        payClient = YQPay.getInstance();
        payClient.setListener(payResponseListener);
    }

    /**
     * 充值页面打开充值结果监听接口
     */
    public interface IRechargeBuyListener {
        /**
         * 充值成功
         */
        void onSuccess();

        /**
         * 充值失败
         */
        void onFailure();
    }


    /**
     * Callbacks used by requestRecharge. onTradeStart fires before the request, and
     * onRequestFinished fires once per response before any other result callback.
     * onTradeCodeReceived can still be followed by onTradeFailed when no payment route fits the
     * trade.
     */
    public interface IOwnTradeCallBackListener {
        /**
         * 请求会话开始回调
         */
        void onTradeStart();

        /**
         * 请求完成交易时仅回调一次
         */
        void onRequestFinished();

        /**
         * 请求成功回调
         *
         * @param tradeCode 交易号
         */
        void onTradeCodeReceived(String tradeCode);

        /**
         * 华为支付请求成功回调
         *
         * @param huaweiOwntradeBean 华为支付返回bean
         */
        void onHuaweiTradeReceived(HuaWeiOwntradeBean huaweiOwntradeBean);

        /**
         * 请求失败回调
         */
        void onTradeFailed();

        /**
         * 是否发起google内部支付，交易信息，充值参数
         *
         * @param ownTradeBean
         * @param rechargeParams
         */
        void onGooglePayRequired(OwntradeBean ownTradeBean, RechargeParamsEntity rechargeParams);

        /**
         * adyen支付结果
         *
         * @param flg
         */
        void onAdyenResult(boolean flg);
    }

    /**
     * 创建充值交易code
     *
     * @param mActivity
     * @param rechargeParams        充值参数
     * @param params                请求参数
     * @param browser               使用浏览器
     * @param ownTradeCallBackListe 额外监听器
     */
    public static void requestRecharge(final Activity mActivity, final RechargeParamsEntity rechargeParams, AjaxParams params, final boolean browser, final IOwnTradeCallBackListener ownTradeCallBackListe) {
        // The request is asynchronous, so requestRecharge returns before any callback below runs.
        MHRApiClient.createOwnTrade(params, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onPreExecute() {
                if (ownTradeCallBackListe != null) {
                    ownTradeCallBackListe.onTradeStart();
                }
                super.onPreExecute();
            }

            @Override
            public void onSuccess(HashMap<String, String> map) {
                // This fires before the response is examined, so completion is reported exactly
                // once even on the paths that fail afterwards.
                if (ownTradeCallBackListe != null) {
                    ownTradeCallBackListe.onRequestFinished();
                }

                if (map == null) {
                    if (ownTradeCallBackListe != null) {
                        ownTradeCallBackListe.onTradeFailed();
                    }
                    return;
                }

                // The trade data in "introducer" is used only if RSAUtil.verifySignature accepts
                // "sign" over it with the key literal below; any mismatch ends in onTradeFailed.
                String sign = map.get("sign");

                String introducer = map.get("introducer");
                if (!RSAUtil.verifySignature(introducer, sign, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzQAvTOu/+74XbeqaPFfzdYhRGjgjW5Agvd5XdQ0OHPA75kNpgQbpvOrxq7rNNAz62SHo0TKu2W1puUR/iDcsxomJe5r6lFJm7N/tm/Q6ViK2PtRW8G4ZonjXjytwqx9H8zsQsRuU94MnndRtza6yGdhU3H7/86yH4An9Awh+hxQIDAQAB")) {
                    if (ownTradeCallBackListe != null) {
                        ownTradeCallBackListe.onTradeFailed();
                    }
                } else {
                    // Browser mode ignores the pay channel and can only open a web payment.
                    if (browser) {

                        OwntradeBean ownTradeBean = parseOwnTrade(introducer);
                        if (checkMissingTrade(ownTradeBean, ownTradeCallBackListe))
                            return;

                        if (ownTradeCallBackListe != null) {
                            ownTradeCallBackListe.onTradeCodeReceived(StringUtils.nullToEmpty(ownTradeBean.getTradeCode()));
                        }

                        ownTradeBean.setDisplayName(rechargeParams.getDisplayName());

                        // payType 0 needs a non-empty payUrl and payType 1 needs a non-empty
                        // payHtml. For example, payType 1 with an empty payHtml, or payType 2,
                        // falls through to onTradeFailed after onTradeCodeReceived has already
                        // fired.
                        if (ownTradeBean.getPayType() == 0) {
                            if (!StringUtils.isEmpty(ownTradeBean.getPayUrl())) {
                                payWithWebPage(mActivity, ownTradeBean);
                                return;
                            }
                        } else {
                            if (ownTradeBean.getPayType() == 1) {
                                if (!StringUtils.isEmpty(ownTradeBean.getPayHtml())) {
                                    payWithWebPage(mActivity, ownTradeBean);
                                    return;
                                }
                            }
                        }

                        if (ownTradeCallBackListe != null) {
                            ownTradeCallBackListe.onTradeFailed();
                        }

                    } else {
                        // For every channel except huaweipay, payment must be non-null, because
                        // the branches below call payment.startsWith.
                        String payment = rechargeParams.getPayChannel();
                        if (huaweiPayChannel.equals(payment)) {
                            // This route only parses the trade and reports it; no payment starts
                            // here. Starting the payment is left to onHuaweiTradeReceived, so with
                            // a null listener nothing further happens.
                            HuaWeiOwntradeBean huaWeiOwntradeBean = FastJsonTools.parseObject(introducer, HuaWeiOwntradeBean.class);
                            if (huaWeiOwntradeBean == null) {
                                if (ownTradeCallBackListe != null) {
                                    ownTradeCallBackListe.onTradeFailed();
                                }
                                return;
                            }

                            if (ownTradeCallBackListe != null) {
                                ownTradeCallBackListe.onTradeCodeReceived(StringUtils.nullToEmpty(huaWeiOwntradeBean.getTradeCode()));
                                ownTradeCallBackListe.onHuaweiTradeReceived(huaWeiOwntradeBean);
                            }

                        } else {
                            OwntradeBean ownTradeBean = parseOwnTrade(introducer);
                            if (checkMissingTrade(ownTradeBean, ownTradeCallBackListe))
                                return;

                            if (ownTradeCallBackListe != null) {
                                ownTradeCallBackListe.onTradeCodeReceived(StringUtils.nullToEmpty(ownTradeBean.getTradeCode()));
                            }
                            ownTradeBean.setDisplayName(rechargeParams.getDisplayName());

                            // The amount arrives as a JSON string inside the trade and is parsed
                            // into an AmountBean. The paypal branch checks the result for null,
                            // but payWithGangu reads its unit and value directly.
                            ownTradeBean.setAmountBean(FastJsonTools.parseObject(ownTradeBean.getAmount(), AmountBean.class));

                            // When the AmountBean is null, this branch falls through to
                            // onTradeFailed.
                            if (paypalChannel.equals(payment)) {
                                if (ownTradeBean.getAmountBean() != null) {
                                    payWithPaypal(mActivity, ownTradeBean);
                                    return;
                                }

                            } else if (alipayChannel.equals(payment)) {
                                payWithAlipay(mActivity, ownTradeBean);
                                return;
                            } else if (payment.startsWith(onePaidPrefix)
                                    || onePaidSqCodeChannel.equals(payment)
                                    || onePaidSqBarcodeChannel.equals(payment)
                                    || onePaidEtAtmChannel.equals(payment)
                                    || onePaidCreditChannel.equals(payment)
                                    ) {
                                payWithGangu(mActivity, ownTradeBean);
                                return;

                            } else if (payment.startsWith(adyenChannel)) {
                                payWithAdyen(mActivity, ownTradeBean);
                                if (ownTradeCallBackListe != null) {
                                    ownTradeCallBackListe.onAdyenResult(false);
                                }
                                return;
                            } else if (googlePayChannel.equals(payment)) {
                                // googlePayMode is an uninitialised static int, so it is 0 unless
                                // set elsewhere; in that case the listener handles the payment,
                                // and any other value launches the external payment app.
                                if (googlePayMode == 0) {
                                    if (ownTradeCallBackListe != null) {
                                        ownTradeCallBackListe.onGooglePayRequired(ownTradeBean, rechargeParams);
                                    }
                                    return;
                                } else {
                                    // goodsId, goodsName and goodsAmount are passed in this order;
                                    // startGooglePayActivity stores them under the "goodsId",
                                    // "goodsName" and "goodsAmount" bundle keys.
                                    startGooglePayActivity(mActivity, ownTradeBean, rechargeParams.getGoodsId(), rechargeParams.getGoodsName(), rechargeParams.getGoodsAmount());
                                    return;
                                }
                            }
                            // Reached when the channel matches no route (for example wxpay, which
                            // has no branch here) or when the paypal AmountBean is null.
                            if (ownTradeCallBackListe != null) {
                                ownTradeCallBackListe.onTradeFailed();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // An HTTP error and a custom exception are handled the same way:
                // onRequestFinished, then onTradeFailed.
                if (ownTradeCallBackListe != null) {
                    ownTradeCallBackListe.onRequestFinished();
                    ownTradeCallBackListe.onTradeFailed();
                }
            }

            @Override
            public void onCustomException(String type, String errMsg) {
                if (ownTradeCallBackListe != null) {
                    ownTradeCallBackListe.onRequestFinished();
                    ownTradeCallBackListe.onTradeFailed();
                }
            }
        });
    }

    /**
     * Returns true when the bean is null, after onTradeFailed has already been sent. Callers must
     * return at once on true so that nothing else dereferences the bean.
     */
    public static boolean checkMissingTrade(OwntradeBean ownTradeBean, IOwnTradeCallBackListener ownTradeCallBackListe) {
        boolean tradeFailed = notifyIfTradeMissing(ownTradeBean, ownTradeCallBackListe);
        return tradeFailed;
    }

    /**
     * Returns whatever FastJsonTools.parseObject yields, including null; requestRecharge passes
     * the result to checkMissingTrade before using it.
     */
    public static OwntradeBean parseOwnTrade(String introducer) {
        return jsonToOwnTrade(introducer);
    }


    /**
     * Copies the server-provided fields one to one into the parameter. requestRecharge never calls
     * this method, because it has no wxpay route.
     */
    public static void payWithWeChat(Context activity, OwntradeBean bean) {
        WXPayParameter parameter = new WXPayParameter();
        parameter.setAppid(bean.getAppid());
        parameter.setTitle(bean.getDisplayName());
        parameter.set_package(bean.getPackageStr());
        parameter.setPartnerid(bean.getPartnerid());
        parameter.setPrepayid(bean.getPrepayid());
        parameter.setNoncestr(bean.getNoncestr());
        parameter.setTimestamp(bean.getTimestamp());
        parameter.setSign(bean.getSign());
        parameter.setNotifyUri(bean.getNotifyUri());
        payClient.payWithWeChat(activity, parameter);
    }

    public static void payWithGangu(Context activity, OwntradeBean bean) {
        GanguPayParameter parameter = new GanguPayParameter();
        parameter.setMerID(bean.getMerId());
        parameter.setMerKey(bean.getHashKey());
        parameter.setTitle(bean.getDisplayName());
        // The unit string is converted by StringUtils.toInt, with 1 given as its second argument.
        parameter.setUnit(StringUtils.toInt(bean.getAmountBean().getUnit(), 1));
        parameter.setTradeCode(bean.getTradeCode());
        parameter.setNotifyUri(bean.getNotifyUri());
        parameter.setIntroduction(bean.getIntroduction());
        parameter.setAmount(bean.getAmountBean().getValue());
        parameter.setiPayType(bean.getPaywayType());
        // Environment 1 sets bSet to true and 2 sets it to false; any other value leaves the
        // parameter's own default in place.
        if (bean.getEnvironment() == 1) {
            parameter.setbSet(true);
        } else if (bean.getEnvironment() == 2) {
            parameter.setbSet(false);
        }
        parameter.setSubject(bean.getSubject());
        parameter.setExtra(bean.getExtra());
        parameter.setPaymentType(bean.getPaymentType());
        parameter.setRemark(bean.getRemark());
        payClient.payWithGanguPay(activity, parameter);
    }

    public static void payWithAlipay(Context mActivity, OwntradeBean bean) {
        String orderInfo;
        // A non-empty orderInfo from the server is used as is. Only when it is empty does
        // buildSignParams assemble one from the bean's individual fields.
        if (StringUtils.isEmpty(bean.getOrderInfo())) {
            orderInfo = buildSignParams(bean);
        } else {
            orderInfo = bean.getOrderInfo();
        }
        AliPayParameter parameter = new AliPayParameter();
        parameter.setTitle(bean.getDisplayName());
        parameter.setPayInfo(orderInfo);
        payClient.payWithAliPay(mActivity, parameter);
    }

    public static void payWithAdyen(Context activity, OwntradeBean bean) {
        AdyenParameter parameter = new AdyenParameter();
        parameter.setSubject(bean.getSubject());
        // The raw amount string is passed here, unlike payWithGangu, which uses the parsed
        // AmountBean.
        parameter.setAmount(bean.getAmount());
        parameter.setTradeCode(bean.getTradeCode());
        parameter.setV1(bean.getV1());
        parameter.setV2(bean.getV2());
        payClient.payWithAdyen(activity, parameter);
    }

    /**
     * 使用google谷歌支付
     *
     * @param activity
     * @param bean
     * @param payment
     * @param goodsId
     */
    public static void startGooglePayActivity(Activity activity, OwntradeBean bean, final String goodsId, String payment, String goodsId2) {
        try {
            // Setting the package makes the intent go only to the app named by paymentPackageName.
            Intent intent = new Intent(googlePayAction);
            intent.setPackage(paymentPackageName);

            Bundle gBundle = new Bundle();
            gBundle.putString("goodsId", goodsId);
            gBundle.putString("goodsName", payment);
            gBundle.putString("goodsAmount", goodsId2);
            // The notify URL is URLs.payBaseUrl with a fixed path appended.
            gBundle.putString("notifyUri", URLs.payBaseUrl + "notify/googlepay/coin/asyncclient");
            gBundle.putString("Extra", bean.getDeveloperPayload());

            intent.putExtra("goodsBundle", gBundle);

            Bundle httpHBundle = new Bundle();
            // The app's request headers from HttpHeadUtils.buildHeaders are copied into a String
            // bundle and passed on as "httpHeadBundle".
            HashMap<String, String> map = HttpHeadUtils.buildHeaders();
            for (String key : map.keySet()) {
                httpHBundle.putString(key, map.get(key));
            }
            intent.putExtra("httpHeadBundle", httpHBundle);

            Bundle httpParamsBundle = new Bundle();
            // These request parameters are sent under their short keys as they stand: the synced
            // current time, the anonymous id, the user id or anonymous id, and the user type. The
            // "" + prefix turns each value into a string.
            httpParamsBundle.putString("gts", SyncTimeUtil.formatSyncTimeNow());
            httpParamsBundle.putString("gaui", "" + UserInfoController.getAnonymousUserId());
            httpParamsBundle.putString("gui", "" + UserInfoController.getUserIdOrAnonymous());
            httpParamsBundle.putString("gut", "" + UserInfoController.getUserType());
            intent.putExtra("httpParamsBundle", httpParamsBundle);

            // The result returns to the given activity's onActivityResult with request code 110,
            // so any handler there must match this number.
            activity.startActivityForResult(intent, 110);
        } catch (Exception e) {

        }

    }

    /**
     * 使用PayPal支付（空实现）
     *
     * @param activity
     * @param bean
     */
    public static void payWithPaypal(Context activity, OwntradeBean bean) {
    }

    public static void payWithWebPage(Context activity, OwntradeBean bean) {
        WebPayParameter parameter = new WebPayParameter();
        HashMap<String, String> map = HttpHeadUtils.buildHeaders();

        // HashMap.put replaces any Referer already present in the built headers with the trade's
        // value.
        map.put("Referer", StringUtils.nullToEmpty(bean.getReferer()));
        parameter.setWebHead(map);
        parameter.setGonePage(bean.isHideBrowser());
        parameter.setTitle(StringUtils.nullToEmpty(bean.getDisplayName()));

        // payType 0 loads the URL, and any other payType loads the HTML. From requestRecharge,
        // only payType 0 with a non-empty URL or 1 with non-empty HTML reaches this method.
        if (bean.getPayType() == 0) {
            parameter.setWebUrl(StringUtils.nullToEmpty(bean.getPayUrl()));
        } else {
            parameter.setWebHtml(StringUtils.nullToEmpty(bean.getPayHtml()));
        }

        // Passed with the web parameter so the web payment has a URL for checking the payment
        // status.
        parameter.setWebCheckResult(StringUtils.nullToEmpty(bean.getCheckPayStatusUrl()));

        payClient.payWithWeb(activity, parameter);
    }

    /**
     * 打开充值页面
     *
     * @param context
     * @param buyListener 充值结果监听
     */
    public static void openRechargePage(Context context, IRechargeBuyListener buyListener) {
        // Overwrites the static listener before the page starts, so only the most recent caller's
        // listener is kept.
        RechargeController.buyListener = buyListener;
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开充值页面默认监听器
     *
     * @param context
     */
    public static void openRechargePageDefault(Context context) {
        // Passing null clears any listener left by an earlier call.
        openRechargePage(context, null);
    }

    /**
     * 打开 VIP充值页面
     *
     * @param context
     * @param buyListener
     */
    public static void openVipCenter(Context context, IRechargeBuyListener buyListener) {
        RechargeController.buyListener = buyListener;
        Intent intent = new Intent(context, MyVipActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开 VIP充值页面默认监听器
     *
     * @param context
     */
    public static void openVipCenterDefault(Context context) {
        openVipCenter(context, null);
    }


    /**
     * Returns the listener from the most recent open call, or null after a Default call or
     * clearBuyListener.
     */
    public static IRechargeBuyListener getBuyListener() {
        return buyListener;
    }

    /**
     * Clearing the listener once a result has been handled stops a later page from calling a stale
     * listener.
     */
    public static void clearBuyListener() {
        buyListener = null;
    }

    public interface YQGooglePayStatus {
        int STATUS_1000 = 1000;
        int STATUS_1001 = 1001;
        int STATUS_1002 = 1002;
        int STATUS_1003 = 1003;
        int STATUS_1004 = 1004;
        int STATUS_1005 = 1005;
    }

    public static boolean isWeChatInstalled(Context context) {
        // The check is done purely by package name through AppUtil.isPackageExists.
        return AppUtil.isPackageExists(context, "com.tencent.mm");
    }

    public static boolean isPaymentAppInstalled(Context context) {
        return AppUtil.isPackageExists(context, paymentPackageName);
    }

    public static boolean isSupportedChannel(String payChannel) {
        // Accepts the channels that requestRecharge's non-browser path routes, including the
        // onepaid- prefix and the adyen prefix. wxpay is not accepted. payChannel must be
        // non-null: a null value fails the first two equals checks and then reaches startsWith.
        return RechargeController.alipayChannel.equals(payChannel) || RechargeController.paypalChannel.equals(payChannel) ||
                payChannel.startsWith(RechargeController.onePaidPrefix) || RechargeController.onePaidSqCodeChannel.equals(payChannel)
                || RechargeController.onePaidSqBarcodeChannel.equals(payChannel)
                || RechargeController.onePaidEtAtmChannel.equals(payChannel) || RechargeController.onePaidCreditChannel.equals(payChannel) ||
                payChannel.startsWith(RechargeController.adyenChannel) || RechargeController.googlePayChannel.equals(payChannel) || RechargeController.huaweiPayChannel.equals(payChannel);
    }

    /**
     * 支付交易结果为空时通知失败
     *
     * @param ownTradeBean
     * @param ownTradeCallBackListe
     * @return true 表示交易信息为空
     */
    public static boolean notifyIfTradeMissing(OwntradeBean ownTradeBean, IOwnTradeCallBackListener ownTradeCallBackListe) {
        // This is the only case reported as missing; a parsed bean with empty fields passes this
        // check.
        if (ownTradeBean == null) {
            if (ownTradeCallBackListe != null) {
                ownTradeCallBackListe.onTradeFailed();
            }
            return true;
        }

        return false;
    }

    /**
     * 组织签名所需参数
     *
     * @param bean
     * @return
     */
    public static String buildSignParams(OwntradeBean bean) {
        AjaxParams params = new AjaxParams();
        // The fields are added in this fixed order, and the result is AjaxParams.getParamString()
        // of them, including sign and sign_type taken directly from the bean.
        params.put("partner", bean.getPartner());
        params.put("seller_id", bean.getSeller_id());
        params.put("out_trade_no", bean.getOut_trade_no());
        params.put("subject", bean.getSubject());
        params.put("body", bean.getBody());
        params.put("total_fee", bean.getTotal_fee());
        params.put("notify_url", bean.getNotify_url());
        params.put("service", bean.getService());
        params.put("payment_type", bean.getPayment_type());
        params.put("_input_charset", bean.getInput_charset());
        params.put("sign", bean.getSign());
        params.put("sign_type", bean.getSign_type());
        return params.getParamString();
    }

    public static OwntradeBean jsonToOwnTrade(String introducer) {
        // Can return null, and checkMissingTrade tests for that.
        OwntradeBean ownTradeBean = FastJsonTools.parseObject(introducer, OwntradeBean.class);
        return ownTradeBean;
    }


}
