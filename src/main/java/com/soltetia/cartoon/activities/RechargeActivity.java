/*
 * Loads the wallet's recharge info and turns each pay channel into a child of one channel row.
 * RechargeAdapter then builds the goods rows for the first channel. On confirm, payConfirm checks
 * the goods row and the channel, builds the trade parameters and encrypts them. It hands them to
 * RechargeController.requestRecharge, whose callbacks drive the progress spinner and the paying
 * flag. The flags awaitingBalance and recharged carry a returned trade through the reload that
 * compares the balance. onDestroy reports recharged to the controller's buy listener.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.RechargeAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.HuaWeiOwntradeBean;
import com.soltetia.cartoon.bean.OwntradeBean;
import com.soltetia.cartoon.bean.RechargeGoodsBean;
import com.soltetia.cartoon.common.dialog.PaymentPlugDialog;
import com.soltetia.cartoon.common.utils.RSAUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.RechargeEntity;
import com.soltetia.cartoon.entity.recharge.RechargeParamsEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The coin recharge page, opened by RechargeController.openRechargePage. It loads the wallet's
 * recharge info (balance, pay channels and each channel's goods) into RechargeAdapter: the
 * channel row (more channels open PayChannelDialog), the goods of the chosen channel and the
 * confirm row. Confirm creates the trade through RechargeController.requestRecharge, like the VIP
 * page does; a trade that comes back reloads the balance, and only a balance that changed counts
 * as a successful recharge for the listener RechargeController holds, told when the page closes.
 */
public class RechargeActivity extends BaseActivity {

    /** The answer of wallet/getRechargeInfo. */
    public static class RechargeInfoBean implements Serializable {
        public String balance;
        public String bizName;
        public String areaId;
        public String countryCode;
        public String language;
        /**
         * May be null or empty; showChannels then leaves the list empty.
         */
        public ArrayList<RechargeChannelBean> channels;

        public String getBalance() { return balance; }
        public void setBalance(String balance) { this.balance = balance; }
        public String getBizName() { return bizName; }
        public void setBizName(String bizName) { this.bizName = bizName; }
        public String getAreaId() { return areaId; }
        public void setAreaId(String areaId) { this.areaId = areaId; }
        public String getCountryCode() { return countryCode; }
        public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
        public String getLanguage() { return language; }
        public void setLanguage(String language) { this.language = language; }
        public ArrayList<RechargeChannelBean> getChannels() { return channels; }
        public void setChannels(ArrayList<RechargeChannelBean> channels) { this.channels = channels; }
    }

    /** One pay channel: its code (name), shown name, icon, pay type, notes and goods. */
    public static class RechargeChannelBean implements Serializable {
        public String name;
        public String displayName;
        public String iconUrl;
        public int payType;
        /**
         * Only bit 0 is read, in payConfirm.
         */
        public int supportProxyType;
        public String channelDescription;
        public ArrayList<String> tags;
        public ArrayList<RechargeGoodsBean> goods;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getDisplayName() { return displayName; }
        public void setDisplayName(String displayName) { this.displayName = displayName; }
        public String getIconUrl() { return iconUrl; }
        public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
        public int getPayType() { return payType; }
        public void setPayType(int payType) { this.payType = payType; }
        public int getSupportProxyType() { return supportProxyType; }
        public void setSupportProxyType(int supportProxyType) { this.supportProxyType = supportProxyType; }
        public String getChannelDescription() { return channelDescription; }
        public void setChannelDescription(String channelDescription) { this.channelDescription = channelDescription; }
        public ArrayList<String> getTags() { return tags; }
        public void setTags(ArrayList<String> tags) { this.tags = tags; }
        public ArrayList<RechargeGoodsBean> getGoods() { return goods; }
        public void setGoods(ArrayList<RechargeGoodsBean> goods) { this.goods = goods; }
    }

    /** The wallet service's public key the trade request is encrypted with, as on the VIP page. */
    private static final String TRADE_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzQAvTOu/+74XbeqaPFfzdYhRGjgjW5Agvd5XdQ0OHPA75kNpgQbpvOrxq7rNNAz62SHo0TKu2W1puUR/iDcsxomJe5r6lFJm7N/tm/Q6ViK2PtRW8G4ZonjXjytwqx9H8zsQsRuU94MnndRtza6yGdhU3H7/86yH4An9Awh+hxQIDAQAB";

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mBalanceTv;
    private RecyclerView mContentRv;
    private RechargeAdapter mAdapter;
    private PaymentPlugDialog paymentPlugDialog;
    /**
     * The last non-null info loaded. findChannel searches its channels, payConfirm reads bizName,
     * areaId, language and countryCode from it, and its balance is what the next reload is
     * compared with.
     */
    private RechargeInfoBean rechargeInfo;
    /**
     * True from the moment a trade request starts until a callback clears it; while it is true,
     * payConfirm returns at once.
     */
    private boolean paying;
    /**
     * Set when a reload after a trade shows a different balance. It is never reset, and onDestroy
     * reads it.
     */
    private boolean recharged;
    /** Set when a trade came back, until the reloaded balance is compared. */
    private boolean awaitingBalance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mBalanceTv = (TextView) findViewById(R.id.tv_balance);
        mContentRv = (RecyclerView) findViewById(R.id.rlv_content);
        // The layout's phone-binding views are hidden; this page does not use them.
        findViewById(R.id.rl_no_phone).setVisibility(View.GONE);
        findViewById(R.id.tv_bind_phone).setVisibility(View.GONE);
        findViewById(R.id.view_no_phone).setVisibility(View.GONE);
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.str_self_recharge);
        mAdapter = new RechargeAdapter(this);
        mContentRv.setLayoutManager(new LinearLayoutManager(this));
        mContentRv.setAdapter(mAdapter);
        // mAdapter is created above this call, since the load callback fills it.
        loadRechargeInfo();
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Confirm and retry both go through payConfirm, so the paying guard applies to both.
        mAdapter.setRechargeClickListener(new RechargeAdapter.RechargeClickListener() {
            @Override
            public void onRechargeConfirm(RechargeEntity rechargeEntity) {
                payConfirm(rechargeEntity);
            }

            @Override
            public void onRetryConfirm(RechargeEntity rechargeEntity) {
                payConfirm(rechargeEntity);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a payment app the plug-in may now be installed.
        if (paymentPlugDialog != null && RechargeController.isPaymentAppInstalled(this)) {
            paymentPlugDialog.dismiss();
        }
    }

    private void loadRechargeInfo() {
        MHRApiClient.getRechargeInfo(new MHRCallbackListener<RechargeInfoBean>() {
            @Override
            public void onSuccess(RechargeInfoBean data) {
                // A null answer leaves the page, rechargeInfo and a pending awaitingBalance as
                // they were.
                if (data == null) {
                    return;
                }
                // A recharge counts only when a trade came back and the balance string differs
                // from the previous one, e.g. "100" to "160". An equal balance leaves recharged
                // unchanged.
                if (awaitingBalance && rechargeInfo != null
                        && !StringUtils.isEqual(rechargeInfo.getBalance(), data.getBalance())) {
                    recharged = true;
                }
                // Cleared on every non-null answer, so only the first reload after a trade is
                // compared.
                awaitingBalance = false;
                rechargeInfo = data;
                mBalanceTv.setText(getString(R.string.str_dialog_pay_cur_coin2, StringUtils.nullToEmpty(data.getBalance())));
                // Rebuilds the whole list, so after a reload the first channel is the selected one
                // again.
                showChannels(data.getChannels());
            }

            @Override
            public void onCustomException(String code, String message) {
                showToast(StringUtils.nullToEmpty(message));
            }

            @Override
            public void onFailure(HttpException e) {
                showToast(getString(R.string.dlg_msg_error_connection));
            }
        });
    }

    /** The channel row, then the first channel's goods and the confirm row. */
    private void showChannels(List<RechargeChannelBean> channels) {
        // Cleared first, so a reload replaces the rows in getList instead of appending to them.
        mAdapter.clear();
        if (StringUtils.isListEmpty(channels)) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        ArrayList<RechargeEntity> children = new ArrayList<>();
        for (RechargeChannelBean channel : channels) {
            RechargeEntity child = new RechargeEntity();
            // The entity fields hold channel data under other names: url holds the channel code,
            // key the shown name, label the icon URL, count the pay type and extra the
            // description.
            child.setUrl(channel.getName());
            child.setKey(channel.getDisplayName());
            child.setLabel(channel.getIconUrl());
            child.setCount(channel.getPayType());
            child.setGoods(channel.getGoods());
            child.setExtra(channel.getChannelDescription());
            child.setTags(channel.getTags());
            children.add(child);
        }
        RechargeEntity first = children.get(0);
        // The first channel's code goes into its imageUrl. payConfirm later reads the chosen
        // channel code back from the confirm row's imageUrl.
        first.setImageUrl(first.getUrl());
        RechargeEntity channelRow = new RechargeEntity();
        channelRow.setItemType(RechargeAdapter.ITEM_TYPE.TYPE_PAY_CHANNEL);
        channelRow.setChildren(children);
        List<RechargeEntity> rows = mAdapter.getList();
        rows.add(channelRow);
        // Passes the first channel's goods, code, name, pay type, description and tags to the
        // adapter, which adds its rows to rows after the channel row.
        mAdapter.getRechargeEntities(rows, first.getGoods(), first.getUrl(), first.getKey(), first.getCount(), first.getExtra(), first.getTags());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Matches on the channel code. Returns null when no info is loaded, when the channel list is
     * null, or when no channel has that code.
     */
    private RechargeChannelBean findChannel(String name) {
        if (rechargeInfo == null || rechargeInfo.getChannels() == null) {
            return null;
        }
        for (RechargeChannelBean channel : rechargeInfo.getChannels()) {
            if (StringUtils.isEqual(channel.getName(), name)) {
                return channel;
            }
        }
        return null;
    }

    /** Creates the trade for the goods row chosen on the confirm row, in the chosen channel. */
    private void payConfirm(RechargeEntity confirmEntity) {
        if (paying) {
            return;
        }
        // The goods row is the confirm row's parent. Both it and a channel known to rechargeInfo
        // are needed; otherwise an error toast shows and no request is sent.
        RechargeEntity goods = confirmEntity == null ? null : confirmEntity.getParent();
        final String payChannel = confirmEntity == null ? null : confirmEntity.getImageUrl();
        RechargeChannelBean channel = findChannel(payChannel);
        if (goods == null || channel == null) {
            showToast("充值信息获取错误");
            return;
        }
        // The WeChat channel needs the WeChat app on the device.
        if (RechargeController.wxPayChannel.equals(payChannel) && !RechargeController.isWeChatInstalled(this)) {
            showToast("请安装微信");
            return;
        }
        // For Google Pay with googlePayMode not 0, a missing payment app shows PaymentPlugDialog.
        // The dialog is created once and reused, and onResume closes it once the app is found.
        if (RechargeController.googlePayChannel.equals(payChannel) && RechargeController.googlePayMode != 0
                && !RechargeController.isPaymentAppInstalled(this)) {
            if (paymentPlugDialog == null) {
                paymentPlugDialog = new PaymentPlugDialog(this);
            }
            paymentPlugDialog.show();
            return;
        }
        // Set only after every check passes, so a rejected tap does not block the next one.
        paying = true;
        // Bit 0 of supportProxyType allows a proxy (the app's own pay flow); it is used for a channel
        // RechargeController supports, others pay in the browser.
        boolean noProxy = true;
        // E.g. supportProxyType 3 has bit 0 set, so a channel RechargeController supports gets
        // noProxy false and proxyType 1. With supportProxyType 2, noProxy stays true and proxyType
        // is 0.
        if ((channel.getSupportProxyType() & 1) == 1) {
            noProxy = !RechargeController.isSupportedChannel(payChannel);
        }
        AjaxParams params = new AjaxParams();
        params.put("deviceType", 1);
        params.put("bizName", StringUtils.nullToEmpty(rechargeInfo.getBizName()));
        HashMap<String, Object> bizArgs = new HashMap<>();
        bizArgs.put("platformId", AppConfig.MAX_CACHE_BYTES_TEXT);
        bizArgs.put("areaId", rechargeInfo.getAreaId());
        bizArgs.put("language", rechargeInfo.getLanguage());
        bizArgs.put("countryCode", rechargeInfo.getCountryCode());
        bizArgs.put("appChannel", ManhuarenApplication.UMENG_CHANNEL);
        // activityId comes from the goods row's summary.
        bizArgs.put("activityId", goods.getSummary());
        params.put("bizArgs", bizArgs);
        params.put("channel", payChannel);
        params.put("proxyType", noProxy ? 0 : 1);
        // The goods row keeps the goods id in price, the name in originalPrice, the amount in
        // discount, the symbol in hint and the unit in badge.
        String goodsId = StringUtils.toSafeString(goods.getPrice());
        String goodsName = StringUtils.toSafeString(goods.getOriginalPrice());
        params.put("pid", goodsId);
        params.put("pname", goodsName);
        // One unit per trade; price.value below is the row's discount field, the amount.
        params.put("quantity", 1);
        params.put("userId", StringUtils.toSafeString(UserInfoController.getLoggedInUserId()));
        HashMap<String, Object> price = new HashMap<>();
        price.put("value", goods.getDiscount());
        price.put("unit", StringUtils.toSafeString(goods.getBadge()));
        params.put("price", price);
        // The whole parameter set is RSA-encrypted with the key above and set as the body. When
        // the call returns null, setBody is skipped.
        String encrypted = RSAUtil.encryptBytesByPublicKey(params.toBytes(), TRADE_PUBLIC_KEY);
        if (encrypted != null) {
            params.setBody(encrypted.getBytes());
        }

        // Carries the display data and ids the controller needs. The amount is the symbol followed
        // by the number, e.g. hint "$" and discount 4.99 give "$4.99".
        RechargeParamsEntity entity = new RechargeParamsEntity();
        entity.setDisplayName(channel.getDisplayName());
        entity.setPayChannel(payChannel);
        entity.setGoodsId(goodsId);
        entity.setGoodsName(goodsName);
        entity.setGoodsAmount(StringUtils.toSafeString(goods.getHint()) + goods.getDiscount());
        // noProxy is passed on, so the controller sees the same choice that set proxyType.
        RechargeController.requestRecharge(this, entity, params, noProxy, new RechargeController.IOwnTradeCallBackListener() {
            @Override
            public void onTradeStart() {
                showCircularProgress();
            }

            @Override
            public void onRequestFinished() {
                dismissCircularProgress();
            }

            @Override
            public void onTradeCodeReceived(String tradeCode) {
                // A trade code means the order exists. The info is reloaded with awaitingBalance
                // set, so a changed balance sets recharged.
                paying = false;
                awaitingBalance = true;
                loadRechargeInfo();
            }

            @Override
            public void onHuaweiTradeReceived(HuaWeiOwntradeBean huaweiOwntradeBean) {
                // The Huawei pay SDK is not linked in this build.
                paying = false;
                showToast(R.string.str_w_payment_order_failed);
            }

            @Override
            public void onTradeFailed() {
                paying = false;
                showToast(R.string.str_w_payment_order_failed);
            }

            @Override
            public void onGooglePayRequired(OwntradeBean ownTradeBean, RechargeParamsEntity rechargeParams) {
                // Only paying is cleared here.
                paying = false;
            }

            @Override
            public void onAdyenResult(boolean needRetry) {
                // paying follows needRetry: true keeps later confirms ignored, false lets them
                // through.
                paying = needRetry;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is told once, as the page closes: success only if recharged was set while
        // the page was open, and failure otherwise, including when no trade was made.
        RechargeController.IRechargeBuyListener buyListener = RechargeController.getBuyListener();
        if (buyListener != null) {
            if (recharged) {
                buyListener.onSuccess();
            } else {
                buyListener.onFailure();
            }
        }
    }
}
