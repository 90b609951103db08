/*
 * Sends an ad-reward claim to the server and reports the outcome through two abstract hooks that a
 * subclass implements. reportAdReward builds a log key from the ad placement and combines it with
 * the ad key, both user ids and the current hour into a check key. It posts everything as form
 * body fields and routes the reply to onRewardGained or onRewardError. uploadRewardAdLogs posts a
 * one-entry log list and reports only failures.
 */
package com.soltetia.cartoon.activities.control;

import com.soltetia.cartoon.bean.ad.GainIncentiveVideoAdRewardBean;
import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import com.soltetia.cartoon.bean.ad.RewardAdLogsBean;
import com.soltetia.cartoon.common.utils.MD5Util;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

public abstract class AdRewardControl {
    public void  reportAdReward(final int adPageType, final int adVendorId, final String adSDKId,
                                   final int mangaId, final int mangaSectionId,
                                   final long adPlayTime,final long adShowTime,final String adKey){
        // Synced clock time cut to the hour, so the check key below changes each hour; two calls
        // in the same hour with the same inputs yield the same key.
        String currentTimeStr = SyncTimeUtil.formatSyncTime("yyyyMMddHH");
        String adLogKey;
        // page type 3 also keys on the manga and section
        if (adPageType == 3){
            // Example: mangaId 12, section 34, vendor 5 and SDK id "s" hash the text "12_34_5_s";
            // other page types hash text such as "2_5_s", so for type 3 the page type itself is
            // not part of this key.
            adLogKey = MD5Util.md5Half(mangaId + "_" + mangaSectionId  + "_" + adVendorId + "_" + adSDKId);
        }else{
            adLogKey = MD5Util.md5Half(adPageType + "_" + adVendorId + "_" + adSDKId);
        }

        final String checkKey = MD5Util.md5Utf8(adLogKey + "_" + adKey + "_" + UserInfoController.getUserIdOrAnonymous() + "_" + UserInfoController.getAnonymousUserId() + "_" + currentTimeStr);
        AjaxParams params = new AjaxParams();
        // -1 marks an absent manga or section; such fields are left out of the body instead of
        // being sent as "-1".
        if (mangaId!=-1) {
            params.putBody("mangaId", StringUtils.nullToEmpty(mangaId));
        }
        if (mangaSectionId!=-1) {
            params.putBody("mangaSectionId", StringUtils.nullToEmpty(mangaSectionId));
        }
        params.putBody("checkKey", StringUtils.nullToEmpty(checkKey));
        params.putBody("adPlayTime", StringUtils.nullToEmpty(adPlayTime));
        params.putBody("adShowTime", StringUtils.nullToEmpty(adShowTime));
        params.putBody("adVendorId", StringUtils.nullToEmpty(adVendorId));
        params.putBody("adSDKId", StringUtils.nullToEmpty(adSDKId));
        params.putBody("adPageType", StringUtils.nullToEmpty(adPageType));
        params.putBody("adKey", StringUtils.nullToEmpty(adKey));
        MHRApiClient.gainIncentiveVideoAdReward(params, new MHRCallbackListener<GainIncentiveVideoAdRewardBean>(){
            @Override
            public void onCustomException(String code, String message) {
                onRewardError(message);
            }

            @Override
            public void onFailure(HttpException error) {
                onRewardError(error.getErrorMessage());
            }

            @Override
            public void onSuccess(GainIncentiveVideoAdRewardBean data) {
                super.onSuccess(data);
                // adPageType is captured from the enclosing call so the subclass learns which
                // placement earned the reward; data is passed on without a null check.
                onRewardGained(data, adPageType);
            }
        });
    }

    public void uploadRewardAdLogs(GetIncentiveVideoAdBean externalData){
        ArrayList<RewardAdLogsBean> list = new ArrayList<>();
        // The single entry is a freshly constructed bean with no fields set here.
        RewardAdLogsBean adLogsBean= new RewardAdLogsBean();
        list.add(adLogsBean);
        MHRApiClient.logIncentiveVideoAd(list, new MHRCallbackListener(){
            @Override
            public void onCustomException(String code, String message) {
                onRewardError(message);
            }
            @Override
            public void onFailure(HttpException error) {
                onRewardError(error.getErrorMessage());
            }
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
            }
        });
    }

    public abstract void onRewardGained(GainIncentiveVideoAdRewardBean data, int adPageType);
    public abstract void onRewardError(String errorMsg);
}
