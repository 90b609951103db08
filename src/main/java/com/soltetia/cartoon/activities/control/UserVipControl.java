/*
 * Fetches four pieces of membership data: topics for a fixed pay type, the VIP center, a weekly
 * reading-coupon gain and a daily gift-coin event. Each request hands its result to its own pair
 * of abstract hooks. Every request follows the same path: a server error passes its message, a
 * transport failure passes the exception's toString, a null body passes an empty string, and a
 * non-null body goes to the Loaded hook.
 */
package com.soltetia.cartoon.activities.control;

import com.soltetia.cartoon.bean.user.GainGiftCoinEventDayBean;
import com.soltetia.cartoon.bean.user.GainReadingCouponWeekBean;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;
import com.soltetia.cartoon.bean.user.GetVipCenter;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

public abstract class UserVipControl {

    public void loadTopicByPayType() {
        // The pay type is fixed at "3"; this method takes no argument to choose another.
        MHRApiClient.getTopicByPayTypes("3",
                new MHRCallbackListener<GetTopicByPayTypeBean>(){

                    @Override
                    public void onCustomException(String code, String message) {
                        onTopicByPayTypeError(message);
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        // toString is used here, whereas the coupon and reward controls pass
                        // getErrorMessage instead.
                        onTopicByPayTypeError(error.toString());
                    }

                    // onOver is overridden with an empty body in all four requests, so nothing
                    // runs on completion in this class.
                    @Override
                    public void onOver() {
                    }

                    @Override
                    public void onSuccess(GetTopicByPayTypeBean detailInfoBean) {
                        if (detailInfoBean == null) {
                            onTopicByPayTypeError("");
                        } else {
                            // The bean is passed on as is; any checks on its fields are left to
                            // the subclass.
                            onTopicByPayTypeLoaded(detailInfoBean);
                        }
                    }

                });
    }

    public void loadVipCenter() {
        MHRApiClient.getVipCenter(new MHRCallbackListener<GetVipCenter>(){

                    @Override
                    public void onCustomException(String code, String message) {
                        onVipCenterError(message);
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        onVipCenterError(error.toString());
                    }

                    @Override
                    public void onOver() {
                    }

                    @Override
                    public void onSuccess(GetVipCenter detailInfoBean) {
                        if (detailInfoBean == null) {
                            onVipCenterError("");
                        } else {
                            onVipCenterLoaded(detailInfoBean);
                        }
                    }

                });
    }

    /**
     * couponId is forwarded to the gain request unchanged, and the reply bean goes to
     * onReadingCouponWeekLoaded.
     */
    public void loadReadingCouponWeek(String couponId) {
        MHRApiClient.gainReadingCouponWeek(couponId, new MHRCallbackListener<GainReadingCouponWeekBean>(){
            @Override
            public void onCustomException(String code, String message) {
                onReadingCouponWeekError(message);
            }
            @Override
            public void onFailure(HttpException error) {
                onReadingCouponWeekError(error.toString());
            }
            @Override
            public void onOver() {
            }
            @Override
            public void onSuccess(GainReadingCouponWeekBean detailInfoBean) {
                if (detailInfoBean == null) {
                    onReadingCouponWeekError("");
                } else {
                    onReadingCouponWeekLoaded(detailInfoBean);
                }
            }
        });
    }

    /**
     * Unlike the weekly coupon gain, this request sends no id or other argument.
     */
    public void loadGiftCoinEventDay() {
        MHRApiClient.gainGiftCoinEventDay(new MHRCallbackListener<GainGiftCoinEventDayBean>(){
            @Override
            public void onCustomException(String code, String message) {
                onGiftCoinEventError(message);
            }
            @Override
            public void onFailure(HttpException error) {
                onGiftCoinEventError(error.toString());
            }
            @Override
            public void onOver() {
            }
            @Override
            public void onSuccess(GainGiftCoinEventDayBean detailInfoBean) {
                if (detailInfoBean == null) {
                    onGiftCoinEventError("");
                } else {
                    onGiftCoinEventLoaded(detailInfoBean);
                }
            }
        });
    }

    /**
     * Subclasses implement both hooks of each pair; a Loaded hook is only called with a non-null
     * bean.
     */
    public abstract void onTopicByPayTypeLoaded(GetTopicByPayTypeBean allPayTypeMangasBean);
    public abstract void onTopicByPayTypeError(String errorMessage);

    public abstract void onReadingCouponWeekLoaded(GainReadingCouponWeekBean getReadingCouponWeek);
    public abstract void onReadingCouponWeekError(String errorMessage);

    public abstract void onVipCenterLoaded(GetVipCenter getVipCenter);
    public abstract void onVipCenterError(String errorMessage);

    /**
     * The parameter receives the gift-coin event bean, whatever its parameter name says.
     */
    public abstract void onGiftCoinEventLoaded(GainGiftCoinEventDayBean getReadingCouponWeek);
    public abstract void onGiftCoinEventError(String errorMessage);
}
