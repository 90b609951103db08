/*
 * Requests reading-coupon data (current coupons, expired coupons and a coupon-keyed request) and
 * forwards each result to a Loaded hook or its error text to an Error hook. All three share the
 * fixed page size of 10. Server errors pass their message, transport failures pass the exception's
 * error message, and a null body passes an empty message.
 */
package com.soltetia.cartoon.activities.control;

import com.soltetia.cartoon.bean.user.GetExpiredReadingCouponsBean;
import com.soltetia.cartoon.bean.user.GetReadingCouponsBean;
import com.soltetia.cartoon.bean.user.GetUseReadingCouponBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

public abstract class ReadingNotesControl {

    /**
     * Final, unlike the page size in the history control, so it cannot be changed at run time;
     * each request passes 10.
     */
    public final static int pageSize = 10;

    /**
     * pageIndex and sinceId are both forwarded unchanged; this method does no checking of either.
     */
    public void loadReadingCoupons(int pageIndex, String sinceId) {
        MHRApiClient.getReadingCoupons(pageIndex, pageSize, sinceId, new MHRCallbackListener<GetReadingCouponsBean>(){
            @Override
            public void onCustomException(String code, String message) {
                onReadingCouponsError(message);
            }
            @Override
            public void onFailure(HttpException error) {
                onReadingCouponsError(error.getErrorMessage());
            }
            @Override
            public void onSuccess(GetReadingCouponsBean detailInfoBean) {
                if (detailInfoBean == null) {
                    onReadingCouponsError("");
                } else {
                    onReadingCouponsLoaded(detailInfoBean);
                }
            }
        });
    }

    public void loadExpiredCoupons(int pageIndex, String sinceId) {
        MHRApiClient.getExpiredReadingCoupons(pageIndex, pageSize, sinceId, new MHRCallbackListener<GetExpiredReadingCouponsBean>(){
            @Override
            public void onCustomException(String code, String message) {
                onExpiredCouponsError(message);
            }
            @Override
            public void onFailure(HttpException error) {
                onExpiredCouponsError(error.getErrorMessage());
            }
            @Override
            public void onSuccess(GetExpiredReadingCouponsBean detailInfoBean) {
                if (detailInfoBean == null) {
                    onExpiredCouponsError("");
                } else {
                    onExpiredCouponsLoaded(detailInfoBean);
                }
            }
        });
    }

    /**
     * Despite the method's name, the request made is getUsableReadingCoupons with the coupon id
     * and pageSize, and its reply arrives as GetUseReadingCouponBean through the onUseCoupon
     * hooks.
     */
    public void useReadingCoupon(String couponId) {
        MHRApiClient.getUsableReadingCoupons(couponId, pageSize, new MHRCallbackListener<GetUseReadingCouponBean>(){
            @Override
            public void onCustomException(String code, String message) {
                onUseCouponError(message);
            }
            @Override
            public void onFailure(HttpException error) {
                onUseCouponError(error.getErrorMessage());
            }
            @Override
            public void onSuccess(GetUseReadingCouponBean resultBean) {
                if (resultBean == null) {
                    onUseCouponError("");
                } else {
                    onUseCouponLoaded(resultBean);
                }
            }
        });
    }

    /**
     * These hooks run from the network callbacks above; the Loaded variants always receive a
     * non-null bean because the null case is diverted to the Error hooks.
     */
    public abstract void onReadingCouponsLoaded(GetReadingCouponsBean detailInfoBean);
    public abstract void onReadingCouponsError(String errorMessage);
    public abstract void onExpiredCouponsLoaded(GetExpiredReadingCouponsBean detailInfoBean);
    public abstract void onExpiredCouponsError(String errorMessage);
    public abstract void onUseCouponLoaded(GetUseReadingCouponBean resultBean);
    public abstract void onUseCouponError(String errorMessage);
}
