/*
 * Adds the parameters every signed request carries: signing method and format, app key, an empty
 * access token, user and anonymous ids, user type, the synced timestamp, and location and country
 * data. onAsyncLastParams calls it just before signing, so all of these are covered by the
 * signature. Every value is read fresh on each call.
 */
package com.soltetia.cartoon.module.http.util;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.FusedLocationUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.brinotor.http.core.AjaxParams;

public class HttpParamsUtils {

    public static void addCommonParams(AjaxParams ajaxParams) {
        ajaxParams.put(ParamsUtils.PARAM_SIGN_METHOD, "md5");
        ajaxParams.put(ParamsUtils.PARAM_FORMAT, "json");
        ajaxParams.put(ParamsUtils.PARAM_APP_KEY, ParamsUtils.APP_KEY);
        // Always sent empty here; HttpHeadUtils carries the token in the Authorization header
        // instead.
        ajaxParams.put(ParamsUtils.PARAM_ACCESS_TOKEN, "");
        ajaxParams.put(ParamsUtils.PARAM_USER_ID, UserInfoController.getUserIdOrAnonymous() + "");
        // The timestamp comes from SyncTimeUtil, the clock onAsyncAllHeaders syncs from server
        // headers, not straight from the device time.
        ajaxParams.put(ParamsUtils.PARAM_TIMESTAMP, SyncTimeUtil.formatSyncTimeNow());
        ajaxParams.put(ParamsUtils.PARAM_USER_TYPE, UserInfoController.getUserType() + "");
        ajaxParams.put(ParamsUtils.PARAM_ANONYMOUS_USER_ID, UserInfoController.getAnonymousUserId() + "");
        ajaxParams.put(ParamsUtils.PARAM_COUNTRY_ISO, FusedLocationUtil.getSimCountryCode());
        ajaxParams.put(ParamsUtils.LONGITUDE_PARAM, ManhuarenApplication.getInstance().getLongitude());
        ajaxParams.put(ParamsUtils.LATITUDE_PARAM, ManhuarenApplication.getInstance().getLatitude());
        ajaxParams.put(ParamsUtils.FIRST_LONGITUDE_PARAM, ManhuarenApplication.getInstance().getFirstLocationLongitude());
        ajaxParams.put(ParamsUtils.FIRST_LATITUDE_PARAM, ManhuarenApplication.getInstance().getFirstLocationLatitude());
        ajaxParams.put(ParamsUtils.PARAM_LOCATION_AUTH, ManhuarenApplication.getInstance().getIsAllowLocation() + "");
        ajaxParams.put(ParamsUtils.AREA_CODE_PARAM, FusedLocationUtil.getUserAreaCode());
        ajaxParams.put(ParamsUtils.PARAM_CUT_CODE, FusedLocationUtil.getTimeZoneGmt());
        ajaxParams.put(ParamsUtils.PARAM_FIRST_COUNTRY_CODE, FusedLocationUtil.getFirstCountryCode2());
        ajaxParams.put(ParamsUtils.LOCATION_FLAG_PARAM, FusedLocationUtil.getFirstLanguage2());
        ajaxParams.put(ParamsUtils.LOCATION_COUNTRY_PARAM, FusedLocationUtil.getCountryName2());
        ajaxParams.put(ParamsUtils.LOCATION_COUNTRY_CODE_PARAM, FusedLocationUtil.getCountryCode2());
        ajaxParams.put(ParamsUtils.FIRST_LOCATION_COUNTRY_CODE_PARAM, FusedLocationUtil.getFirstLocationCountryCode2());
        // clientIp and fromType are added only when an IP is known, and fromType is then always
        // "1".
        if (!StringUtils.isEmpty(ManhuarenApplication.IP)) {
            ajaxParams.put("clientIp", ManhuarenApplication.IP);
            ajaxParams.put("fromType", "1");
        }
    }
}
