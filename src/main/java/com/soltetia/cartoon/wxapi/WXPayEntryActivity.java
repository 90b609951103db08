/*
 * Receives payment results from the WX SDK. onCreate and onNewIntent pass the incoming intent to
 * IWXAPI.handleIntent, which calls back onResp. onResp maps the result code to a YQPayStatus for
 * the listener held by YQPay, then closes the activity. Only pay responses are handled.
 */
package com.soltetia.cartoon.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melsavex.pay.YQPay;
import com.melsavex.pay.config.YQPayStatus;
import com.melsavex.pay.wxpay.WXPay;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, WXPay.appId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent when the activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        WXPay wxPay = WXPay.getInstance();
        YQPay yqPay = YQPay.getInstance();
        // Responses of any other type return before finish, so the activity stays open.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }

        // 0 为支付成功，-2 为用户取消，其余为失败
        if (resp.errCode == 0) {
            if (yqPay.getListener() != null) {
                // The transaction is stored in the shared result before onWxPay, and
                // onPayStatus(PAY_SUCCESS) follows it.
                wxPay.getPayResult().setTransaction(resp.transaction);
                yqPay.getListener().onWxPay(wxPay.getPayResult());
            }
            if (yqPay.getListener() != null) {
                yqPay.getListener().onPayStatus(YQPayStatus.PAY_SUCCESS);
            }
        } else if (resp.errCode == -2) {
            if (yqPay.getListener() != null) {
                yqPay.getListener().onPayStatus(YQPayStatus.PAY_CANCEL);
            }
        } else {
            if (yqPay.getListener() != null) {
                yqPay.getListener().onPayStatus(YQPayStatus.PAY_FAIL);
            }
        }
        // Runs for every pay response, whether or not a listener is set.
        finish();
    }
}
