/*
 * Loads three paged account histories (payments, recharges and gift coins) and hands each result
 * or failure to a matching pair of abstract callbacks. Every request uses the shared pageSize and
 * the caller's sinceId; a null success body is treated as an error with an empty message.
 */
package com.soltetia.cartoon.activities.control;

import com.soltetia.cartoon.bean.GetGiftCoinsBean;
import com.soltetia.cartoon.bean.GetRechargeHistoryBean;
import com.soltetia.cartoon.bean.user.GetPayHistoryBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

public abstract class CostHistoryControl {

    /**
     * Mutable and static, so changing it alters the page size for every instance and for all three
     * history requests.
     */
    public static int pageSize = 10;

    public void loadPayHistory(String sinceId) {
        MHRApiClient.getPayHistory(sinceId, pageSize, new MHRCallbackListener<GetPayHistoryBean>(){
            @Override
            public void onCustomException(String code, String message) {
                onPayHistoryError(message);
            }
            @Override
            public void onFailure(HttpException error) {
                // Pay-history errors carry text, either the server message or the exception's
                // toString, while the recharge and gift-coin loaders always report an empty
                // string.
                onPayHistoryError(error.toString());
            }
            @Override
            public void onOver() {
            }
            @Override
            public void onSuccess(GetPayHistoryBean detailInfoBean) {
                // A successful call can still deliver null; that case goes to the error hook with
                // an empty message, so onPayHistoryLoaded is never handed a null bean.
                if (detailInfoBean == null) {
                    onPayHistoryError("");
                } else {
                    onPayHistoryLoaded(detailInfoBean);
                }
            }
        });
    }

    public void loadRechargeHistory(String sinceId) {
        MHRApiClient.getRechargeHistory(sinceId, pageSize, new MHRCallbackListener<GetRechargeHistoryBean>(){
            @Override
            public void onCustomException(String code, String message) {
                // Server error codes and transport failures both collapse to the same
                // empty-message call, so the subclass cannot tell them apart.
                onRechargeHistoryError("");
            }
            @Override
            public void onFailure(HttpException error) {
                onRechargeHistoryError("");
            }
            @Override
            public void onSuccess(GetRechargeHistoryBean detailInfoBean) {
                if (detailInfoBean == null) {
                    onRechargeHistoryError("");
                } else {
                    onRechargeHistoryLoaded(detailInfoBean);
                }
            }
        });
    }

    public void loadGiftCoinHistory(String sinceId, int giftCoinType) {
        // giftCoinType is forwarded unchanged alongside the paging arguments.
        MHRApiClient.getGiftCoins(sinceId, pageSize, giftCoinType, new MHRCallbackListener<GetGiftCoinsBean>(){
            @Override
            public void onCustomException(String code, String message) {
                onGiftCoinHistoryError("");
            }
            @Override
            public void onFailure(HttpException error) {
                onGiftCoinHistoryError("");
            }
            @Override
            public void onSuccess(GetGiftCoinsBean detailInfoBean) {
                if (detailInfoBean == null) {
                    onGiftCoinHistoryError("");
                } else {
                    onGiftCoinHistoryLoaded(detailInfoBean);
                }
            }
        });
    }

    public abstract void onPayHistoryLoaded(GetPayHistoryBean detailInfoBean);
    public abstract void onPayHistoryError(String errorMessage);

    public abstract void onRechargeHistoryLoaded(GetRechargeHistoryBean detailInfoBean);
    public abstract void onRechargeHistoryError(String errorMessage);

    public abstract void onGiftCoinHistoryLoaded(GetGiftCoinsBean detailInfoBean);
    public abstract void onGiftCoinHistoryError(String errorMessage);
}
