/*
 * Builds and dispatches HTTP calls through static helpers, one per server endpoint. Each endpoint
 * method fills an AjaxParams with put or putBody, names a HostType, and hands off to a routing
 * helper. buildUrl loads a missing base URL from the shared URLs fields on first use, then joins
 * it with an optional version segment and the path. The routing helpers create a Request, set its
 * mode or method, add common and cookie headers, and start it with executeHigh, executeNormal or
 * executeLow as the Execute value selects. Responses reach the caller's ICallBackListener, and
 * some helpers also return the Request.
 */
package com.soltetia.cartoon.module.http;

import android.text.TextUtils;

import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.bean.PictureInfoBean;
import com.soltetia.cartoon.bean.RegisterUserBean;
import com.soltetia.cartoon.bean.SaveSomanReadQue;
import com.soltetia.cartoon.bean.ad.RewardAdLogsBean;
import com.soltetia.cartoon.bean.search.SiftConditionBean;
import com.soltetia.cartoon.bean.teenmode.TeenModeResultBean;
import com.soltetia.cartoon.bean.teenmode.TeenModeSettingBean;
import com.soltetia.cartoon.bean.teenmode.TeenModeStatusBean;
import com.soltetia.cartoon.bean.user.AccountStateResultBean;
import com.soltetia.cartoon.bean.user.UnregisterReasonResultBean;
import com.soltetia.cartoon.bean.user.UnregisterResultBean;
import com.soltetia.cartoon.bean.user.UserRecommendConfigBean;
import com.soltetia.cartoon.common.utils.DESHelper;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.CollectInfoEntity;
import com.soltetia.cartoon.entity.SiftParams;
import com.soltetia.cartoon.module.http.util.HttpHeadUtils;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.xfad.DeviceInfoUtil;
import com.brinotor.http.Request;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.impl.ICallBackListener;
import com.brinotor.http.util.FastJsonTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统一网络请求工具类
 */
public class MHRApiClient {

    /**
     * Loads the shared URLs.baseUrl only while it is null or empty, so repeated calls cost one
     * string check. The DEFAULT host, a null host and any HostType without its own case in
     * ensureHostUrl depend on this value.
     */
    public static void ensureBaseUrl() {
        if (TextUtils.isEmpty(URLs.baseUrl)) {
            URLs.loadBaseUrl();
        }
    }

    /**
     * Makes sure the base URL that buildUrl is about to read for this host is loaded. MANGA,
     * NO_V1, MANGA_V2 and MANGA_V3 share mangaBaseUrl, while CLUB, SUB_ACCOUNT and PAY each have
     * their own field. DEFAULT and NONE reach the default branch. As a result, even NONE, which
     * uses the path as given, still triggers ensureBaseUrl.
     */
    public static void ensureHostUrl(HostType type) {
        // A null host falls back to the plain base URL, which matches the null case at the top of
        // buildUrl.
        if (type == null) {
            ensureBaseUrl();
            return;
        }
        switch (type) {
            case MANGA:
            case NO_V1:
            case MANGA_V2:
            case MANGA_V3:
                if (TextUtils.isEmpty(URLs.mangaBaseUrl)) {
                    URLs.loadMangaBaseUrl();
                }
                break;
            case CLUB:
                if (TextUtils.isEmpty(URLs.clubBaseUrl)) {
                    URLs.loadClubBaseUrl();
                }
                break;
            case SUB_ACCOUNT:
                if (TextUtils.isEmpty(URLs.subAccountBaseUrl)) {
                    URLs.loadSubAccountBaseUrl();
                }
                break;
            case PAY:
                if (TextUtils.isEmpty(URLs.payBaseUrl)) {
                    URLs.loadPayBaseUrl();
                }
                break;
            default:
                ensureBaseUrl();
                break;
        }
    }

    /**
     * Concatenates the host's base URL, a version segment where the host has one, and the path,
     * with no separator added, so the base URL must end with a slash for the result to be a valid
     * URL. For example, MANGA_V2 with public/getHome gives mangaBaseUrl + v2/public/getHome. CLUB,
     * SUB_ACCOUNT and PAY add no version segment. DEFAULT has no branch of its own and lands on
     * the final return, giving baseUrl + v1/ + path.
     */
    public static String buildUrl(HostType hostType, String path, AjaxParams params) {
        // Must run before the field reads below, because the URLs fields are filled lazily;
        // without this call, a first request after start-up would be joined onto an unloaded base.
        ensureHostUrl(hostType);
        if (hostType == null) {
            return URLs.baseUrl + "v1/" + path;
        }
        if (HostType.NO_V1 == hostType) {
            return URLs.mangaBaseUrl + path;
        }
        if (HostType.MANGA == hostType) {
            return URLs.mangaBaseUrl + "v1/" + path;
        }
        if (HostType.MANGA_V2 == hostType) {
            return URLs.mangaBaseUrl + "v2/" + path;
        }
        if (HostType.MANGA_V3 == hostType) {
            return URLs.mangaBaseUrl + "v3/" + path;
        }
        if (HostType.CLUB == hostType) {
            return URLs.clubBaseUrl + path;
        }
        if (HostType.SUB_ACCOUNT == hostType) {
            return URLs.subAccountBaseUrl + path;
        }
        if (HostType.PAY == hostType) {
            return URLs.payBaseUrl + path;
        }
        // NONE ignores every base URL. The caller's string is the whole URL, as used by
        // requestAbsoluteUrl, requestXfConsumeUrl and executeGetRequest.
        if (HostType.NONE == hostType) {
            return path;
        }
        // default
        return URLs.baseUrl + "v1/" + path;
    }

    // Adds the common headers and the headers bound to the request's URL
    public static void applyHttpHeaders(Request request) {
        // Common headers from HttpHeadUtils.buildHeaders are added before the cookie set, each key
        // once per call.
        Map<String, String> headers = HttpHeadUtils.buildHeaders();
        for (String key : headers.keySet()) {
            request.addHeader(key, headers.get(key));
        }
        // The cookie lookup is keyed on the request's URL, so the URL must already be set. Every
        // caller here meets this by passing the URL to the Request constructor. A null map means
        // there are no cookies for that URL, and the loop is skipped.
        Map<String, String> cookieHeaders = HttpHeadUtils.getCookieHeaders(request.getUrl());
        if (null != cookieHeaders) {
            for (String key : cookieHeaders.keySet()) {
                request.addHeader(key, cookieHeaders.get(key));
            }
        }
    }

    /**
     * Builds a Request with 1 as the second constructor argument; buildPlainRequest differs only
     * in passing 0. executeRequestWithValue and executeRequestWithFlags both start from this
     * builder before setting a mode or a method.
     */
    public static Request buildRequest(HostType hostType, String path, AjaxParams params,
            ICallBackListener listener) {
        return new Request(buildUrl(hostType, path, params), 1, params, listener);
    }

    /**
     * Builds a Request with 0 as the second constructor argument and nothing else set.
     * executeRequest and getUploadUrl start from this one.
     */
    public static Request buildPlainRequest(HostType hostType, String path, AjaxParams params,
            ICallBackListener listener) {
        return new Request(buildUrl(hostType, path, params), 0, params, listener);
    }

    /**
     * Routes one call on a plain request. NEW_EXECUTE starts it through executeNormal, XF_CONSUME
     * through executeLow, and DEFAULT or a null type through executeHigh, because every other
     * value reaches the last branch. No mode is set here, unlike executeRequestWithValue.
     */
    public static Request executeRequest(Execute type, HostType hostType, String path,
            AjaxParams params, ICallBackListener listener) {
        Request request = buildPlainRequest(hostType, path, params, listener);
        if (type == Execute.NEW_EXECUTE) {
            return applyNewExecuteHeaders(request);
        } else if (type == Execute.XF_CONSUME) {
            return applyXfConsumeHeaders(request);
        } else {
            return executeRequestWithDefaults(request);
        }
    }

    /**
     * Uses the same three-way dispatch as executeRequest, but starts from buildRequest and stamps
     * the given mode first. The modes used in this file are 1, via executeRequestCode1, and 2, via
     * executeRequestWithCode2.
     */
    public static Request executeRequestWithValue(int mode, Execute type, HostType hostType, String path,
            AjaxParams params, ICallBackListener listener) {
        Request request = buildRequest(hostType, path, params, listener);
        // setMode has to come before the apply helpers below, because they start the request.
        request.setMode(mode);
        if (type == Execute.NEW_EXECUTE) {
            return applyNewExecuteHeaders(request);
        } else if (type == Execute.XF_CONSUME) {
            return applyXfConsumeHeaders(request);
        } else {
            return executeRequestWithDefaults(request);
        }
    }

    /**
     * Mode 1 on the DEFAULT execute path, which ends in executeHigh.
     */
    public static Request executeRequestCode1(HostType hostType, String path, AjaxParams params,
            ICallBackListener listener) {
        return executeRequestWithValue(1, Execute.DEFAULT, hostType, path, params, listener);
    }

    /**
     * Mode 2 with the caller's Execute value. requestWithDefaultExecute, requestWithNewExecute and
     * requestWithXfConsume all pass through here.
     */
    public static Request executeRequestWithCode2(Execute type, HostType hostType, String path,
            AjaxParams params, ICallBackListener listener) {
        return executeRequestWithValue(2, type, hostType, path, params, listener);
    }

    /**
     * Adds headers and then starts the request through executeNormal. Adding headers first keeps
     * them on the request that is sent. It returns the same Request it was given.
     */
    public static Request applyNewExecuteHeaders(Request request) {
        applyHttpHeaders(request);
        request.executeNormal();
        return request;
    }

    /**
     * Same order as applyNewExecuteHeaders, but the request starts through executeLow; this is the
     * XF_CONSUME path.
     */
    public static Request applyXfConsumeHeaders(Request request) {
        applyHttpHeaders(request);
        request.executeLow();
        return request;
    }

    /**
     * Starts from buildRequest, then sets method 1 and post content type 0 instead of a mode.
     * Headers and executeHigh follow as on the default path. uploadTeenModeForgotImage uses this
     * route to send an input stream, and saveHeadImage uses it with empty params.
     */
    public static Request executeRequestWithFlags(HostType hostType, String path, AjaxParams params,
            ICallBackListener listener) {
        Request request = buildRequest(hostType, path, params, listener);
        request.setMethod(1);
        request.setPostContentType(0);
        return executeRequestWithDefaults(request);
    }

    /**
     * Final step of the DEFAULT path. It adds common and cookie headers, starts the request
     * through executeHigh, and returns the same Request object.
     */
    public static Request executeRequestWithDefaults(Request request) {
        applyHttpHeaders(request);
        request.executeHigh();
        return request;
    }

    /**
     * XF_CONSUME on a plain request: headers are added, then the request starts through
     * executeLow.
     */
    public static Request requestXfConsume(HostType hostType, String path, AjaxParams params,
            ICallBackListener listener) {
        return executeRequest(Execute.XF_CONSUME, hostType, path, params, listener);
    }

    /**
     * Passes the url with HostType.NONE, so buildUrl returns it unchanged and it must already be a
     * complete URL.
     */
    public static Request requestXfConsumeUrl(String url, AjaxParams params,
            ICallBackListener listener) {
        return requestXfConsume(HostType.NONE, url, params, listener);
    }

    /**
     * NEW_EXECUTE on a plain request with no mode set. getMangaRead, getAdItem, getMessage and the
     * ads-strategy calls use it.
     */
    public static Request requestNewExecute(HostType hostType, String path, AjaxParams params,
            ICallBackListener listener) {
        return executeRequest(Execute.NEW_EXECUTE, hostType, path, params, listener);
    }

    /**
     * Mode 2 with executeNormal. saveCollect and saveReadHistory use it on MANGA_V3.
     */
    public static Request requestWithNewExecute(HostType hostType, String path,
            AjaxParams params, ICallBackListener listener) {
        return executeRequestWithCode2(Execute.NEW_EXECUTE, hostType, path, params, listener);
    }

    /**
     * Mode 2 with executeHigh. Most endpoint helpers below that fill their fields with putBody
     * arrive here, either directly or through requestMangaPath, requestClubPost, requestBookHost
     * and the other mode-2 wrappers.
     */
    public static Request requestWithDefaultExecute(HostType hostType, String path,
            AjaxParams params, ICallBackListener listener) {
        return executeRequestWithCode2(Execute.DEFAULT, hostType, path, params, listener);
    }

    /**
     * Mode 2 on the DEFAULT host, so the path ends up under baseUrl + v1/. evaluateManga is its
     * caller.
     */
    public static Request requestDefaultExecute(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestWithDefaultExecute(HostType.DEFAULT, path, params, listener);
    }

    /**
     * Plain request on the given host, started with executeHigh. Most helpers that fill params
     * with put go through this route, via the per-host wrappers below.
     */
    public static Request requestDefault(HostType hostType, String path, AjaxParams params,
            ICallBackListener listener) {
        return executeRequest(Execute.DEFAULT, hostType, path, params, listener);
    }

    /**
     * DEFAULT host on the plain route; behaves the same as requestDefaultHost.
     */
    public static Request requestDefaultEndpoint(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestDefault(HostType.DEFAULT, path, params, listener);
    }

    /**
     * Same as requestDefaultEndpoint: the DEFAULT host on the plain route.
     */
    public static Request requestDefaultHost(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestDefault(HostType.DEFAULT, path, params, listener);
    }

    /**
     * NONE on the plain route, so the path must be a full URL.
     */
    public static Request requestNoneHost(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestDefault(HostType.NONE, path, params, listener);
    }

    /**
     * NO_V1 uses mangaBaseUrl with no version segment, as a plain request.
     */
    public static Request requestNoV1Host(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestDefault(HostType.NO_V1, path, params, listener);
    }

    /**
     * MANGA host, so paths go under mangaBaseUrl + v1/ as a plain request.
     */
    public static Request requestMangaHost(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestDefault(HostType.MANGA, path, params, listener);
    }

    /**
     * MANGA_V2 on the plain route; behaves the same as requestMangaV2Host.
     */
    public static Request requestMangaV2Endpoint(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestDefault(HostType.MANGA_V2, path, params, listener);
    }

    /**
     * MANGA_V2 on the plain route, giving mangaBaseUrl + v2/ + path.
     */
    public static Request requestMangaV2Host(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestDefault(HostType.MANGA_V2, path, params, listener);
    }

    /**
     * MANGA_V3 on the plain route, giving mangaBaseUrl + v3/ + path.
     */
    public static Request requestMangaV3Host(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestDefault(HostType.MANGA_V3, path, params, listener);
    }

    /**
     * CLUB host on the plain route, giving clubBaseUrl + path with no version segment.
     */
    public static Request requestClubHost(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestDefault(HostType.CLUB, path, params, listener);
    }

    /**
     * CLUB host on the mode-2 path. The club write helpers such as joinClub, likePost and
     * createPost use it.
     */
    public static Request requestClubPost(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestWithDefaultExecute(HostType.CLUB, path, params, listener);
    }

    /**
     * CLUB host through executeRequestWithFlags, so method 1 and post content type 0 are set.
     */
    public static Request requestClubWithFlags(String path, AjaxParams params,
            ICallBackListener listener) {
        return executeRequestWithFlags(HostType.CLUB, path, params, listener);
    }

    /**
     * Mode 2 with executeLow on the given host.
     */
    public static Request requestWithXfConsume(HostType hostType, String path, AjaxParams params,
            ICallBackListener listener) {
        return executeRequestWithCode2(Execute.XF_CONSUME, hostType, path, params, listener);
    }

    /**
     * DEFAULT host through executeRequestWithFlags.
     */
    public static Request requestDefaultWithFlags(String path, AjaxParams params,
            ICallBackListener listener) {
        return executeRequestWithFlags(HostType.DEFAULT, path, params, listener);
    }

    /**
     * MANGA host (v1) through executeRequestWithFlags.
     */
    public static Request requestMangaWithFlags(String path, AjaxParams params,
            ICallBackListener listener) {
        return executeRequestWithFlags(HostType.MANGA, path, params, listener);
    }

    /**
     * MANGA_V2 on the mode-2 path, the same as requestMangaV2Path. The book write helpers use it.
     */
    public static Request requestBookHost(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestWithDefaultExecute(HostType.MANGA_V2, path, params, listener);
    }

    /**
     * MANGA_V2 on the mode-2 path.
     */
    public static Request requestMangaV2Path(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestWithDefaultExecute(HostType.MANGA_V2, path, params, listener);
    }

    /**
     * PAY host on the mode-2 path, giving payBaseUrl + path with no version segment.
     */
    public static Request requestPayHost(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestWithDefaultExecute(HostType.PAY, path, params, listener);
    }

    /**
     * MANGA_V3 on the mode-2 path.
     */
    public static Request requestMangaV3Path(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestWithDefaultExecute(HostType.MANGA_V3, path, params, listener);
    }

    /**
     * MANGA v1 on the mode-2 path. The user and manga helpers that send putBody fields mostly go
     * through here.
     */
    public static Request requestMangaPath(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestWithDefaultExecute(HostType.MANGA, path, params, listener);
    }

    /**
     * HostType.NONE on the mode-2 path, so absoluteUrl is sent exactly as given. The ad helpers
     * build it from URLs.adsBaseUrl.
     */
    public static Request requestAbsoluteUrl(String absoluteUrl, AjaxParams params,
            ICallBackListener listener) {
        return requestWithDefaultExecute(HostType.NONE, absoluteUrl, params, listener);
    }

    /**
     * NO_V1 on the mode-2 path.
     */
    public static Request requestNoV1Path(String path, AjaxParams params,
            ICallBackListener listener) {
        return requestWithDefaultExecute(HostType.NO_V1, path, params, listener);
    }

    /**
     * Delegates to requestAbsoluteUrl.
     */
    public static Request requestUrl(String url, AjaxParams params,
            ICallBackListener listener) {
        return requestAbsoluteUrl(url, params, listener);
    }

    /**
     * Sends empty params to user/createAnonyUser on mangaBaseUrl + v1/ through the mode-2 path,
     * and returns the Request.
     */
    public static Request createAnonymousUser(ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        return requestMangaPath("user/createAnonyUser", params, listener);
    }

    /**
     * Same route as createAnonymousUser, but the endpoint is user/createAnonyUser2.
     */
    public static Request createAnonymousUser2(ICallBackListener listener) {
        return requestMangaPath("user/createAnonyUser2", new AjaxParams(), listener);
    }

    /**
     * Empty params on the club mode-2 path.
     */
    public static void clearSystemMessages(ICallBackListener listener) {
        requestClubPost("notification/clearSystemMessages", new AjaxParams(), listener);
    }

    /**
     * Empty params on the club mode-2 path, sent to notification/clearUserMessage.
     */
    public static void clearUserMessages(ICallBackListener listener) {
        requestClubPost("notification/clearUserMessage", new AjaxParams(), listener);
    }

    /**
     * The id list is placed in the body as a list object rather than joined into one string.
     */
    public static void deleteSystemMessages(ArrayList<String> msgIdList, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("msgIdList", msgIdList);
        requestClubPost("notification/delSystemMessages", params, listener);
    }

    /**
     * The lastTime and lastIds pair is forwarded unchanged as strings. The same pair appears in
     * many club listing helpers below.
     */
    public static void getSystemMessages(String lastTime, String lastIds, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("lastTime", lastTime);
        params.put("lastIds", lastIds);
        requestClubHost("notification/systemMessages", params, listener);
    }

    /**
     * Same parameters as getSystemMessages, sent to notification/getUserMessages.
     */
    public static void getUserMessages(String lastTime, String lastIds, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("lastTime", lastTime);
        params.put("lastIds", lastIds);
        requestClubHost("notification/getUserMessages", params, listener);
    }

    /**
     * Same parameters as getSystemMessages, sent to the getSystemMessages2 endpoint.
     */
    public static void getSystemMessagesV2(String lastTime, String lastIds, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("lastTime", lastTime);
        params.put("lastIds", lastIds);
        requestClubHost("notification/getSystemMessages2", params, listener);
    }

    /**
     * areaCode is added before the encryption block, so it is always present. Inside the try,
     * telephone is encrypted with DESHelper under the fixed key string, and then the app key
     * string is encrypted the same way. If the first encrypt throws, neither field is added. If
     * only the second throws, telephone is present without appKey. In either case the exception is
     * only printed, and the request to user/sendPhoneCode is still sent.
     */
    public static void sendPhoneCode(String areaCode, String phoneNumber,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("areaCode", areaCode);
        try {
            params.putBody("telephone", DESHelper.encrypt(phoneNumber, "YOUR_DES_KEY"));
            params.putBody("appKey", DESHelper.encrypt("YOUR_APP_KEY", "YOUR_DES_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestMangaPath("user/sendPhoneCode", params, listener);
    }

    /**
     * 用户中心校验验证码
     *
     * @param areaCode 国家电话码
     * @param telephone 手机号码
     * @param smsProvider 短信平台
     * @param verificationCode 验证码
     * @param appKey 应用ＫＥＹ
     * @param listener
     */

    public static void verifyPhoneCode(String areaCode, String telephone, int smsProvider, String verificationCode, String appKey,
            ICallBackListener listener) {
        // Unlike sendPhoneCode, these fields go in with put and the call takes the plain MANGA
        // route. Only telephone is encrypted. An encryption failure is printed, and the request
        // still goes out without telephone. smsProvider is sent as decimal text (2 becomes "2"),
        // and appKey is sent as the caller gives it.
        AjaxParams params = new AjaxParams();
        params.put("areaCode", areaCode);
        try {
            params.put("telephone", DESHelper.encrypt(telephone, "YOUR_DES_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("smsProvider", "" + smsProvider);
        params.put("verificationCode", verificationCode);
        params.put("appKey", appKey);
        requestMangaHost("user/verificationPhoneCode", params, listener);
    }

    /**
     * 发送用户中心短信验证码
     * @param areaCode
     * @param phoneNumber
     * @param listener
     */
    public static void sendUserCenterPhoneCode(String areaCode, String phoneNumber,
            ICallBackListener listener) {
        // Follows the telephone handling of verifyPhoneCode, but under usercenter/ and with no
        // other fields. If encryption fails, only areaCode is sent.
        AjaxParams params = new AjaxParams();
        params.put("areaCode", areaCode);
        try {
            params.put("telephone", DESHelper.encrypt(phoneNumber, "YOUR_DES_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestMangaHost("usercenter/sendPhoneCode", params, listener);
    }

    /**
     * Sends no parameters and returns the started Request so the caller can keep it.
     */
    public static Request getPublishConfig(ICallBackListener listener) {
        return requestMangaHost("public/getPublishConfig", new AjaxParams(), listener);
    }

    /**
     * Sends no parameters. The listener's type parameter names the bean the callback expects.
     */
    public static void getTeenModeStatus(ICallBackListener<TeenModeStatusBean> listener) {
        requestMangaHost("user/getAdolescentModelStatus", new AjaxParams(), listener);
    }

    /**
     * Sends no parameters, on the plain MANGA route.
     */
    public static void getTeenModeSetting(ICallBackListener<TeenModeSettingBean> listener) {
        requestMangaHost("user/getAdolescentModelSetting", new AjaxParams(), listener);
    }

    /**
     * Both passwords are encrypted before anything is sent. If either encryption throws, the
     * listener gets onCustomException with AppCodeException and the exception message. The method
     * then returns without building a request, so a half-filled body is never sent.
     */
    public static void setTeenModePassword(String oldPassword, String newPassword,
            ICallBackListener<TeenModeResultBean> listener) {
        AjaxParams params = new AjaxParams();
        try {
            params.putBody("oldPassword", DESHelper.encrypt(oldPassword, "YOUR_DES_KEY"));
            params.putBody("userPassword", DESHelper.encrypt(newPassword, "YOUR_DES_KEY"));
        } catch (Exception e) {
            listener.onCustomException("AppCodeException", e.getMessage());
            return;
        }
        requestMangaPath("user/adolescentModelSetPwd", params, listener);
    }

    /**
     * status goes in as a raw int while pwd is encrypted. A failed encryption reports
     * AppCodeException and sends nothing.
     */
    public static void setTeenModeStatus(int status, String pwd, ICallBackListener<TeenModeResultBean> listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("status", status);
        try {
            params.putBody("pwd", DESHelper.encrypt(pwd, "YOUR_DES_KEY"));
        } catch (Exception e) {
            listener.onCustomException("AppCodeException", e.getMessage());
            return;
        }
        requestMangaPath("user/setAdolescentModel", params, listener);
    }

    /**
     * The stream is sent under teenModeForgetPwdImg with a fixed .jpeg file name. It goes through
     * the flags route (method 1, post content type 0) on mangaBaseUrl + v1/.
     */
    public static void uploadTeenModeForgotImage(InputStream inputStream,
            ICallBackListener<TeenModeResultBean> listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.putStream("teenModeForgetPwdImg", inputStream,
                "teenModeForgetPwdImg.jpeg");
        requestMangaWithFlags("user/adolescentModelForgot", ajaxParams, listener);
    }

    /**
     * Encrypts the entered password into userPassword. On failure it reports AppCodeException and
     * returns without sending anything.
     */
    public static void verifyTeenModePassword(String enterPassword,
            ICallBackListener<TeenModeResultBean> listener) {
        AjaxParams params = new AjaxParams();
        try {
            params.putBody("userPassword", DESHelper.encrypt(enterPassword, "YOUR_DES_KEY"));
        } catch (Exception e) {
            listener.onCustomException("AppCodeException", e.getMessage());
            return;
        }
        requestMangaPath("user/adolescentModelVerifyPwd", params, listener);
    }

    /**
     * Sends no parameters, on mangaBaseUrl + v2/ as a plain request.
     */
    public static void getTeenModeHome(ICallBackListener<GetHomeV2Bean> listener) {
        requestMangaV2Host("public/getAdolescentModelHome", new AjaxParams(), listener);
    }

    /**
     * 获取用户推荐开关状态
     */
    public static void getUserRecommendConfig(ICallBackListener<UserRecommendConfigBean> listener) {
        // Sends no parameters, on the plain MANGA route.
        requestMangaHost("user/getUserRecommendConfig", new AjaxParams(), listener);
    }

    /**
     * 设置用户推荐开关状态
     */
    public static void setUserRecommendConfig(int enableUserRecommend,
            ICallBackListener<UnregisterResultBean> listener) {
        // enableUserRecommend goes into the body as the int itself, unlike most ids in this class,
        // which are converted to text first.
        AjaxParams params = new AjaxParams();
        params.putBody("enableUserRecommend", enableUserRecommend);
        requestMangaPath("user/modifyUserRecommendConfig", params, listener);
    }

    /**
     * 获取注销原因
     */
    public static void getCancelReasons(ICallBackListener<UnregisterReasonResultBean> listener) {
        // Sends no parameters, on the plain MANGA route.
        requestMangaHost("user/getCancelReason", new AjaxParams(), listener);
    }

    /**
     * 获取注销状态
     */
    public static void getCancelUserStatus(ICallBackListener<AccountStateResultBean> listener) {
        // Sends no parameters, on the plain MANGA route.
        requestMangaHost("user/getCancelUserStatus", new AjaxParams(), listener);
    }

    /**
     * 账户注销
     */
    public static void cancelUser(int reasonCategory, ICallBackListener<UnregisterResultBean> listener) {
        // reasonCategory is put as a raw int, and the request goes through the mode-2 MANGA route.
        AjaxParams params = new AjaxParams();
        params.putBody("reasonCategory", reasonCategory);
        requestMangaPath("user/cancelUser", params, listener);
    }

    /**
     * SUB_ACCOUNT adds no version segment, so the path carries its own. The URL becomes
     * subAccountBaseUrl + welfare/v1/welfare/getCustomerServiceInfo.
     */
    public static void getCustomerServiceInfo(ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        requestDefault(HostType.SUB_ACCOUNT, "welfare/v1/welfare/getCustomerServiceInfo", params, listener);
    }

    /**
     * The path's own v2 segment selects the wallet version on the sub-account host.
     */
    public static void getWalletUserCenter(ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        requestDefault(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getUserCenter", params, listener);
    }

    /**
     * 获取签到信息
     */
    public static void getSignInfo(ICallBackListener listener) {
        // The sign-in helpers share sign/v1/sign/ on the sub-account host. Reads use the plain
        // route, and writes such as signNow and patchSign use mode 2.
        requestDefault(HostType.SUB_ACCOUNT, "sign/v1/sign/getSignInfo", new AjaxParams(), listener);
    }

    /**
     * 签到
     */
    public static void signNow(ICallBackListener listener) {
        // Empty params on the mode-2 sub-account route.
        requestWithDefaultExecute(HostType.SUB_ACCOUNT, "sign/v1/sign/signNow", new AjaxParams(), listener);
    }

    /**
     * 补签
     */
    public static void patchSign(List<String> signDayNumbers, ICallBackListener listener) {
        // The day numbers are placed in the body as a list object.
        AjaxParams params = new AjaxParams();
        params.putBody("signDayNumbers", signDayNumbers);
        requestWithDefaultExecute(HostType.SUB_ACCOUNT, "sign/v1/sign/patchSign", params, listener);
    }

    /**
     * 获取补签信息
     */
    public static void getPatchSignInfo(ICallBackListener listener) {
        // Plain read on the sub-account host, with no parameters.
        requestDefault(HostType.SUB_ACCOUNT, "sign/v1/sign/getPatchSignInfo", new AjaxParams(), listener);
    }

    /**
     * 设置签到提醒
     */
    public static void setSignRemind(boolean enableRemind, ICallBackListener listener) {
        // enableRemind goes in as a boolean, not as text.
        AjaxParams params = new AjaxParams();
        params.putBody("enableRemind", enableRemind);
        requestWithDefaultExecute(HostType.SUB_ACCOUNT, "sign/v1/sign/setSignRemind", params, listener);
    }

    /**
     * Delegates to requestIpLocation with no extra headers.
     */
    public static void getIpLocation(String lang,
            ICallBackListener listener) {
        requestIpLocation(lang, null, listener);
    }

    /**
     * Sends no parameters, on the plain MANGA route.
     */
    public static void getVerificationCode(ICallBackListener listener) {
        requestMangaHost("user/getVerificationCode", new AjaxParams(), listener);
    }

    /**
     * Only telephone is encrypted. If that fails, the error is printed and the request still goes
     * out with areaCode alone.
     */
    public static void verifyPhoneRegister(String areaCode, String telephone,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("areaCode", areaCode);
        try {
            params.put("telephone", DESHelper.encrypt(telephone, "YOUR_DES_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestMangaHost("user/verifyPhoneRegister", params, listener);
    }

    /**
     * 通过手机号码重置密码
     */
    public static void resetPasswordByPhone(String key, String areaCode, String telephone,
            String newPassWord,
            ICallBackListener listener) {
        // key and areaCode are put first, so they survive any encryption failure. If telephone
        // encryption throws, newPassWord is never reached. If only newPassWord fails, the body
        // holds key, areaCode and telephone. The exception is logged through Logger, and the
        // request to user/phoneResetPwd is still sent with whatever fields were added.
        AjaxParams params = new AjaxParams();
        try {
            params.putBody("key", key);
            params.putBody("areaCode", areaCode);
            params.putBody("telephone", DESHelper.encrypt(telephone, "YOUR_DES_KEY"));
            params.putBody("newPassWord", DESHelper.encrypt(newPassWord, "YOUR_DES_KEY"));
        } catch (Exception e) {
            Logger.logErrorException(e);
        }
        requestMangaPath("user/phoneResetPwd", params, listener);
    }

    /**
     * 绑定手机
     */
    public static void bindPhone(String appKey,
            String areaCode, String telephone, int smsProvider, String verificationCode,
            ICallBackListener listener) {
        // appKey, areaCode and smsProvider (as text) are added before telephone is encrypted. A
        // failed encryption therefore sends those three without telephone or verificationCode. The
        // exception is logged, and the request to user/bindPhone still goes out.
        AjaxParams params = new AjaxParams();
        try {
            params.putBody("appKey", appKey);
            params.putBody("areaCode", areaCode);
            params.putBody("smsProvider", "" + smsProvider);
            params.putBody("telephone", DESHelper.encrypt(telephone, "YOUR_DES_KEY"));
            params.putBody("verificationCode", verificationCode);
        } catch (Exception e) {
            Logger.logErrorException(e);
        }
        requestMangaPath("user/bindPhone", params, listener);
    }

    /**
     * 修改手机
     */
    public static void modifyBindPhone(String areaCode, String telephone, int smsProvider,
            String verificationCode, String appKey, String oldAreaCode, String oldTelephone,
            String key, ICallBackListener listener) {
        // Fields are added in order, and two encryptions can fail. A failure on telephone leaves
        // only appKey, areaCode and smsProvider. A failure on oldTelephone also keeps telephone,
        // verificationCode and oldAreaCode, but drops key. In both cases the exception is logged
        // and the request to user/modifyBindPhone is still sent.
        AjaxParams params = new AjaxParams();
        try {
            params.putBody("appKey", appKey);
            params.putBody("areaCode", areaCode);
            params.putBody("smsProvider", "" + smsProvider);
            params.putBody("telephone", DESHelper.encrypt(telephone, "YOUR_DES_KEY"));
            params.putBody("verificationCode", verificationCode);
            params.putBody("oldAreaCode", oldAreaCode);
            params.putBody("oldTelephone", DESHelper.encrypt(oldTelephone, "YOUR_DES_KEY"));
            params.putBody("key", key);
        } catch (Exception e) {
            Logger.logErrorException(e);
        }
        requestMangaPath("user/modifyBindPhone", params, listener);
    }

    /**
     * 验证密码
     */
    public static void verifyPassword(String password, ICallBackListener listener) {
        // If encryption throws, the exception is logged and the request still goes out with an
        // empty body.
        AjaxParams params = new AjaxParams();
        try {
            params.putBody("userPassword", DESHelper.encrypt(password, "YOUR_DES_KEY"));
        } catch (Exception e) {
            Logger.logErrorException(e);
        }
        requestMangaPath("user/verifyPassword", params, listener);
    }

    /**
     * 修改密码
     */
    public static void changePassword(String key, String newPassWord, ICallBackListener listener) {
        // key is put first. If newPassword encryption fails, key alone is in the body, and the
        // request is still sent.
        AjaxParams params = new AjaxParams();
        try {
            params.putBody("key", key);
            params.putBody("newPassword", DESHelper.encrypt(newPassWord, "YOUR_DES_KEY"));
        } catch (Exception e) {
            Logger.logErrorException(e);
        }
        requestMangaPath("user/changePwd", params, listener);
    }

    /**
     * All three ids are converted to decimal strings; for example, fromUserId 15 becomes "15".
     */
    public static void mergeUsers(int fromUserId, int toUserId, int importType,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("fromUserId", "" + fromUserId);
        params.putBody("toUserId", "" + toUserId);
        params.putBody("importType", "" + importType);
        requestMangaPath("user/merge", params, listener);
    }

    /**
     * The anonymous user id is sent as text in the body, on the mode-2 MANGA route.
     */
    public static void logout(int anonyUserId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("anonyUserId", "" + anonyUserId);
        requestMangaPath("user/logout", params, listener);
    }

    /**
     * Empty params on the mode-2 MANGA route.
     */
    public static void noticeRefreshUserVip(ICallBackListener listener) {
        requestMangaPath("user/noticeRefreshUserVip", new AjaxParams(), listener);
    }

    /**
     * 获取APP版本信息
     */
    public static Request getUpgradeInfo(int type, ICallBackListener listener) {
        // type is sent as text, together with fixed showNum and version values and a netType taken
        // from AppConfig.DEFAULT_VERSION. The request uses the plain MANGA_V2 route and is
        // returned.
        AjaxParams params = new AjaxParams();
        params.put("type", "" + type);
        params.put("showNum", "0");
        params.put("version", "");
        params.put("netType", "" + AppConfig.DEFAULT_VERSION);
        return requestMangaV2Host("public/getUpgradeInfo", params, listener);
    }

    /**
     * Goes to baseUrl + v1/public/getBaseurl through executeNormal. buildUrl calls ensureBaseUrl
     * first, so URLs.loadBaseUrl must already yield a base before this request can be built.
     */
    public static Request getBaseUrl(ICallBackListener listener) {
        return requestNewExecute(HostType.DEFAULT, "public/getBaseurl", new AjaxParams(), listener);
    }

    /**
     * version is the only parameter. The call goes to mangaBaseUrl + v2/ through executeNormal.
     */
    public static Request getStartUpMessage(String version, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("version", version);
        return requestNewExecute(HostType.MANGA_V2, "public/getStartUpMessage", params, listener);
    }

    public static void bindAccount(int bindType, String bindId, String bindName,
            String bindHeadimageUrl, ICallBackListener listener) {
        // All four fields are encrypted, with bindType converted to text first. Any encryption
        // failure is logged, reported to the listener as AppCodeException, and ends the method
        // with no request, so a partial body is never sent.
        AjaxParams params = new AjaxParams();
        try {
            params.putBody("bindType", DESHelper.encrypt("" + bindType, "YOUR_DES_KEY"));
            params.putBody("bindId", DESHelper.encrypt(bindId, "YOUR_DES_KEY"));
            params.putBody("bindName", DESHelper.encrypt(bindName, "YOUR_DES_KEY"));
            params.putBody("bindHeadimageUrl", DESHelper.encrypt(bindHeadimageUrl, "YOUR_DES_KEY"));
        } catch (Exception e) {
            Logger.logErrorException(e);
            listener.onCustomException("AppCodeException", e.getMessage());
            return;
        }
        requestMangaPath("user/bindAccount", params, listener);
    }

    public static Request thirdLogin(int bindType, String bindId, String bindName,
            String bindHeadimageUrl, ICallBackListener listener) {
        // Builds the same encrypted body as bindAccount, but returns null on encryption failure.
        // Callers that keep the returned Request must handle null. Otherwise it returns the
        // started user/thirdLogin request.
        AjaxParams params = new AjaxParams();
        try {
            params.putBody("bindType", DESHelper.encrypt("" + bindType, "YOUR_DES_KEY"));
            params.putBody("bindId", DESHelper.encrypt(bindId, "YOUR_DES_KEY"));
            params.putBody("bindName", DESHelper.encrypt(bindName, "YOUR_DES_KEY"));
            params.putBody("bindHeadimageUrl", DESHelper.encrypt(bindHeadimageUrl, "YOUR_DES_KEY"));
        } catch (Exception e) {
            Logger.logErrorException(e);
            listener.onCustomException("AppCodeException", e.getMessage());
            return null;
        }
        return requestMangaPath("user/thirdLogin", params, listener);
    }

    public static void getBindingAccount(ICallBackListener listener) {
        // Sends no parameters, on the plain MANGA route.
        requestMangaHost("user/getBindingAccount", new AjaxParams(), listener);
    }

    /**
     * The URL comes from the set_ip_api_url_config preference, with a built-in default when that
     * key is unset, and it is used as a complete URL. lang is the only parameter, and otherHeaders
     * may be null.
     */
    public static void requestIpLocation(String lang, Map<String, String> otherHeaders,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("lang", lang);
        executeGetRequest(SharedPreferencesController.getString("set_ip_api_url_config", "http://ip-api.com/json/"), otherHeaders, params, listener);
    }

    /**
     * Builds a plain request for the absolute URL. buildUrl with NONE returns the URL unchanged,
     * though it still loads the base URL. The caller's extra headers are added first, and
     * executeRequestWithDefaults then appends the common and cookie headers and starts the request
     * with executeHigh.
     */
    public static Request executeGetRequest(String absoluteUrl, Map<String, String> otherHeaders,
            AjaxParams params, ICallBackListener listener) {
        Request request = new Request(buildUrl(HostType.NONE, absoluteUrl, params),
                0, params, listener);
        if (otherHeaders != null) {
            for (String key : otherHeaders.keySet()) {
                request.addHeader(key, otherHeaders.get(key));
            }
        }
        executeRequestWithDefaults(request);
        return request;
    }

    /**
     * 注册
     */
    public static Request registerUser(RegisterUserBean registerUserBean,
            ICallBackListener listener) {
        // A null bean returns null without calling the listener, so the caller gets neither a
        // Request nor a callback.
        if (registerUserBean == null) {
            return null;
        }
        AjaxParams params = new AjaxParams();
        try {
            // Each optional field is sent only when it is non-empty. Mailbox, name, password and
            // telephone are encrypted; areaCode and verificationCode are sent as given.
            if (!StringUtils.isEmpty(registerUserBean.getUserMailbox())) {
                params.putBody("userMailbox",
                        DESHelper.encrypt(registerUserBean.getUserMailbox(), "YOUR_DES_KEY"));
            }
            if (!StringUtils.isEmpty(registerUserBean.getUserName())) {
                params.putBody("userName",
                        DESHelper.encrypt(registerUserBean.getUserName(), "YOUR_DES_KEY"));
            }
            if (!StringUtils.isEmpty(registerUserBean.getUserPassword())) {
                params.putBody("userPassword",
                        DESHelper.encrypt(registerUserBean.getUserPassword(), "YOUR_DES_KEY"));
            }
            // phoneCodeVerify is sent as text, and only when a telephone is present.
            if (!StringUtils.isEmpty(registerUserBean.getTelephone())) {
                params.putBody("telephone",
                        DESHelper.encrypt(registerUserBean.getTelephone(), "YOUR_DES_KEY"));
                params.putBody("phoneCodeVerify", "" + registerUserBean.getPhoneCodeVerify());
            }
            if (!StringUtils.isEmpty(registerUserBean.getAreaCode())) {
                params.putBody("areaCode", registerUserBean.getAreaCode());
            }
            if (!StringUtils.isEmpty(registerUserBean.getVerificationCode())) {
                params.putBody("verificationCode", registerUserBean.getVerificationCode());
            }
            // mode and key are always added, even when every optional field was skipped. For
            // example, a bean with only mailbox and password set produces userMailbox,
            // userPassword, mode and key.
            params.putBody("mode", "" + registerUserBean.getMode());
            params.putBody("key", registerUserBean.getKey());
        } catch (Exception e) {
            // Any failure in the block above is logged, reported as AppCodeException, and returns
            // null with no request sent.
            Logger.logErrorException(e);
            listener.onCustomException("AppCodeException", e.getMessage());
            return null;
        }
        return requestMangaPath("user/register", params, listener);
    }

    public static void getRegistrationRule(ICallBackListener listener) {
        requestMangaHost("user/getRegistrationRule", new AjaxParams(), listener);
    }

    /**
     * Returns the started plain request for the wallet balance on the sub-account host.
     */
    public static Request getWalletBalance(ICallBackListener listener) {
        return requestDefault(HostType.SUB_ACCOUNT, "wallet/v1/wallet/getBalance", new AjaxParams(), listener);
    }

    /**
     * start is taken as a string and forwarded unchanged, while limit becomes text. The wallet
     * history calls below use the same pair.
     */
    public static void getRechargeHistory(String start, int limit,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", start);
        params.put("limit", "" + limit);
        requestDefault(HostType.SUB_ACCOUNT, "wallet/v1/wallet/getRechargeHistory", params, listener);
    }

    /**
     * Same paging pair as getRechargeHistory, on the v2 wallet path.
     */
    public static void getPayHistory(String start, int limit, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", start);
        params.put("limit", "" + limit);
        requestDefault(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getPayHistory", params, listener);
    }

    /**
     * The order id is forwarded unchanged on the plain sub-account route.
     */
    public static void getPayHistoryDetail(String orderId,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("orderId", orderId);
        requestDefault(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getPayHistoryDetail",
                params, listener);
    }

    /**
     * Uses the same start/limit pair as the other wallet histories and returns the Request.
     */
    public static Request getReadingCouponGainHistory(String start, int limit,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", start);
        params.put("limit", "" + limit);
        return requestDefault(HostType.SUB_ACCOUNT, "wallet/v1/wallet/getReadingCouponGainHistory", params,
                listener);
    }

    /**
     * Uses the same start/limit pair and returns the Request.
     */
    public static Request getReadingCouponConsumeHistory(String start, int limit,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", start);
        params.put("limit", "" + limit);
        return requestDefault(HostType.SUB_ACCOUNT, "wallet/v1/wallet/getReadingCouponConsumeHistory",
                params, listener);
    }

    /**
     * Returns the plain sub-account request, which takes no parameters.
     */
    public static Request getRechargeInfo(ICallBackListener listener) {
        return requestDefault(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getRechargeInfo", new AjaxParams(), listener);
    }

    /**
     * The caller builds the entire body, which goes to the pay host on the mode-2 route.
     */
    public static Request notifyGooglePayCoin(AjaxParams params, ICallBackListener listener) {
        return requestWithDefaultExecute(HostType.PAY, "notify/googlepay/coin/asyncclient", params, listener);
    }

    /**
     * 登录
     */
    public static Request login(String id, String pwd, int mode, ICallBackListener listener) {
        // Name and password are encrypted, and mode is sent as text. An encryption failure is
        // logged, reported as AppCodeException, and returns null without a request.
        AjaxParams params = new AjaxParams();
        try {
            params.putBody("userName", DESHelper.encrypt(id, "YOUR_DES_KEY"));
            params.putBody("userPassword", DESHelper.encrypt(pwd, "YOUR_DES_KEY"));
            params.putBody("mode", "" + mode);
        } catch (Exception e) {
            Logger.logErrorException(e);
            listener.onCustomException("AppCodeException", e.getMessage());
            return null;
        }
        return requestMangaPath("user/login", params, listener);
    }

    /**
     * Fixes mode to 0 and drops the returned Request.
     */
    public static void loginDefault(String id, String pwd, ICallBackListener listener) {
        login(id, pwd, 0, listener);
    }

    public static void searchMangaWithFilters(String keyword, int start, int limit,
            SiftParams siftParams,
            ICallBackListener listener) {
        // A limit of 0 leaves the limit field out instead of sending "0". The filter fields are
        // added only when siftParams is non-null, and in that case all five are sent together as
        // text.
        AjaxParams params = new AjaxParams();
        params.put("keywords", keyword);
        params.put("start", "" + start);
        if (limit != 0) {
            params.put("limit", "" + limit);
        }

        if (siftParams != null) {
            params.put("tagId", "" + siftParams.getTagId());
            params.put("areaId", "" + siftParams.getAreaId());
            params.put("status", "" + siftParams.getStatus());
            params.put("pay", "" + siftParams.getPay());
            params.put("sort", "" + siftParams.getSort());
        }
        requestMangaHost("search/getSearchManga", params, listener);
    }

    /**
     * The keyword is the only parameter, on the plain MANGA route.
     */
    public static void getSearchMangaUrl(String keyword, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("keywords", keyword);
        requestMangaHost("search/getSearchMangaUrl", params, listener);
    }

    /**
     * version is the only parameter. The listener is typed to the filter bean.
     */
    public static void getSearchMangaFilters(String version, ICallBackListener<SiftConditionBean>
            listener) {
        AjaxParams params = new AjaxParams();
        params.put("version", version);
        requestMangaHost("search/getSearchMangaFilters", params, listener);
    }

    /**
     * Follows the same limit rule as searchMangaWithFilters (0 omits the field), but sends to
     * book/getSearchBook under v2.
     */
    public static void searchBooks(String keyword, int start, int limit,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("keywords", keyword);
        params.put("start", "" + start);
        if (limit != 0) {
            params.put("limit", "" + limit);
        }
        requestMangaV2Host("book/getSearchBook", params, listener);
    }

    /**
     * mangaId is sent as text on mangaBaseUrl + v1/.
     */
    public static void getMangaDetail(int mangaId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", "" + mangaId);
        requestMangaHost("manga/getDetail", params, listener);
    }

    /**
     * Same single parameter as getMangaDetail, but under v2.
     */
    public static void getOffShelfMangaDetail(int mangaId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", "" + mangaId);
        requestMangaV2Host("manga/getOffShelfMangaDeatil", params, listener);
    }

    /**
     * The caller supplies every parameter. The call goes to v2 on the mode-2 path.
     */
    public static void getMangaBatchDetail(AjaxParams params, ICallBackListener listener) {
        requestMangaV2Path("manga/getBatchDetail", params, listener);
    }

    /**
     * mangaId arrives as a string here and is put unchanged.
     */
    public static void getMangaHideDetail(String mangaId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", mangaId);
        requestMangaHost("manga/getMangaHideDetail", params, listener);
    }

    /**
     * mangaId is sent as text, on the plain MANGA route.
     */
    public static void getMangaWatchers(int mangaId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", "" + mangaId);
        requestMangaHost("manga/getWatcher", params, listener);
    }

    /**
     * All four values become text. sort is forwarded as the caller's code.
     */
    public static void getMangaComments(int mangaId, int start, int limit, int sort,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", "" + mangaId);
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        params.put("sort", "" + sort);
        requestMangaHost("manga/getComment", params, listener);
    }

    /**
     * mangaId is sent as text, on the plain MANGA route.
     */
    public static void getMangaCommentTotal(int mangaId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", "" + mangaId);
        requestMangaHost("manga/getCommentTotal", params, listener);
    }

    /**
     * The body carries mangaId as text plus the user name and content, on the mode-2 MANGA route.
     */
    public static void postMangaComment(int mangaId, String userName, String commentContent,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("mangaId", "" + mangaId);
        params.putBody("userName", userName);
        params.putBody("commentContent", commentContent);
        requestMangaPath("manga/comment", params, listener);
    }

    /**
     * Both ids are sent as text query values.
     */
    public static void getMangaHotComments(int mangaId, int userId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", "" + mangaId);
        params.put("userId", "" + userId);
        requestMangaHost("manga/getHotComment", params, listener);
    }

    /**
     * userId arrives as a string and is put unchanged, while the other ids are converted from int.
     */
    @Deprecated
    public static void getMangaCommentDialog(int start, int limit, String userId,
            int commentId, int topicId, int toUserId,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        params.put("userId", userId);
        params.put("commentId", "" + commentId);
        params.put("topicId", "" + topicId);
        params.put("toUserId", "" + toUserId);
        requestMangaHost("manga/getCommentDialog", params, listener);
    }

    /**
     * Same paging pair as the dialog call, without the user ids.
     */
    public static void getMangaCommentDialogDetail(int start, int limit, int commentId,
            int topicId,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        params.put("commentId", "" + commentId);
        params.put("topicId", "" + topicId);
        requestMangaHost("manga/getCommentDialogDetail", params, listener);
    }

    /**
     * chapterId, start and limit are sent as text.
     */
    public static void getMangaCommentsByChapter(int chapterId, int start, int limit,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("chapterId", "" + chapterId);
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        requestMangaHost("manga/getCommentByChapter", params, listener);
    }

    /**
     * toUserId is already a string but still goes through "" +, so a null value becomes the text
     * null. The other ids are converted from int.
     */
    public static void replyMangaComment(int mangaId, int topicId, int commentId,
            String userName, String toUserId, String toUserName,
            String commentContent, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("mangaId", "" + mangaId);
        params.putBody("topicId", "" + topicId);
        params.putBody("commentId", "" + commentId);
        params.putBody("userName", userName);
        params.putBody("toUserId", "" + toUserId);
        params.putBody("toUserName", toUserName);
        params.putBody("commentContent", commentContent);
        requestMangaPath("manga/replyComment", params, listener);
    }

    /**
     * Both ids are sent as text in the body, on the mode-2 MANGA route.
     */
    public static void deleteMangaComment(int commentId, int topicId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("commentId", "" + commentId);
        params.putBody("topicId", "" + topicId);
        requestMangaPath("manga/deleteComment", params, listener);
    }

    /**
     * commentId is sent as text in the body.
     */
    public static void praiseMangaComment(int commentId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("commentId", "" + commentId);
        requestMangaPath("manga/praiseComment", params, listener);
    }

    /**
     * This is the reverse of praiseMangaComment, with the same single body field.
     */
    public static void cancelMangaCommentPraise(int commentId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("commentId", "" + commentId);
        requestMangaPath("manga/cancelCommentPraise", params, listener);
    }

    /**
     * Ranks are renamed for the server: styleRank becomes mangaStyle, plotRank mangaDrama, artRank
     * mangaWhoset and worthRank mangaConnotation. Unlike the other manga helpers, this one goes
     * through requestDefaultExecute, so the URL is baseUrl + v1/manga/evaluate on mode 2.
     */
    public static void evaluateManga(int mangaId, int styleRank, int plotRank,
            int artRank, int worthRank, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", "" + mangaId);
        params.put("mangaStyle", "" + styleRank);
        params.put("mangaDrama", "" + plotRank);
        params.put("mangaWhoset", "" + artRank);
        params.put("mangaConnotation", "" + worthRank);
        requestDefaultExecute("manga/evaluate", params, listener);
    }

    /**
     * v1 promotion lookup; getMangaPromotionActivity uses v2.
     */
    public static void getMangaPromotion(int mangaId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", "" + mangaId);
        requestMangaHost("manga/getMangaPromotion", params, listener);
    }

    /**
     * Same mangaId parameter as getMangaPromotion, but under v2.
     */
    public static void getMangaPromotionActivity(int mangaId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", "" + mangaId);
        requestMangaV2Host("manga/getMangaPromotionActivity", params, listener);
    }

    /**
     * type is sent as text next to mangaId.
     */
    public static void getMangaRecommend(int mangaId, int type, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", "" + mangaId);
        params.put("type", "" + type);
        requestMangaHost("manga/recommend", params, listener);
    }

    /**
     * mangaId is sent as text, on the plain MANGA route.
     */
    @Deprecated
    public static void getMangaH5Config(int mangaId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", "" + mangaId);
        requestMangaHost("manga/getMangaH5Config", params, listener);
    }

    /**
     * sortType keeps its own key here; the category calls below send theirs as sort.
     */
    public static void getMangaRank(int start, int limit, int sortType,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        params.put("sortType", "" + sortType);
        requestMangaHost("manga/getRank", params, listener);
    }

    /**
     * mangaId is sent as text, on the plain MANGA route.
     */
    public static void getMangaSections(int mangaId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", "" + mangaId);
        requestMangaHost("manga/getSections", params, listener);
    }

    /**
     * A sectionId of -1 omits the field, while any other value, including 0, is sent. For example,
     * (-1, 0, 20) sends only start 0 and limit 20 to v2 manga/getBookList.
     */
    public static Request getMangaBookList(int sectionId, int start, int limit,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        if (sectionId != -1) {
            params.put("sectionId", "" + sectionId);
        }
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        return requestMangaV2Host("manga/getBookList", params, listener);
    }

    /**
     * Sends the section under mangaSectionId, with fixed imageQuality and loadreal values and a
     * netType from AppConfig.DEFAULT_VERSION. The request goes to mangaBaseUrl + v1/ through
     * executeNormal and is returned.
     */
    public static Request getMangaRead(int mangaId, int sectionId,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", "" + mangaId);
        params.put("mangaSectionId", "" + sectionId);
        params.put("netType", "" + AppConfig.DEFAULT_VERSION);
        params.put("imageQuality", "2");
        params.put("loadreal", "1");
        return requestNewExecute(HostType.MANGA, "manga/getRead", params, listener);
    }

    /**
     * Uses the same parameters as getMangaRead, but sends them to a different endpoint on the
     * executeHigh route.
     */
    public static Request getSectionDownloadInfo(int mangaId, int sectionId,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", "" + mangaId);
        params.put("mangaSectionId", "" + sectionId);
        params.put("netType", "" + AppConfig.DEFAULT_VERSION);
        params.put("imageQuality", "2");
        params.put("loadreal", "1");
        return requestMangaHost("manga/getSectionDownloadInfo", params, listener);
    }

    /**
     * Fields are renamed for the server: chapterId becomes sectionId, barrageFloat location, time
     * maxSort, barrageIndex page and sendPage appPage. The float time is sent as its text form, so
     * 12.5f becomes "12.5". barrageContent goes through "" +, so null becomes the text null.
     */
    public static Request sendBarrage(int mangaId, int chapterId, int fontSize,
            int barrageColor, int barrageFloat,
            float time, int barrageIndex, int sendPage, int showtimes,
            String barrageContent, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("mangaId", "" + mangaId);
        params.putBody("sectionId", "" + chapterId);
        params.putBody("fontSize", "" + fontSize);
        params.putBody("color", "" + barrageColor);
        params.putBody("location", "" + barrageFloat);
        params.putBody("maxSort", "" + time);
        params.putBody("page", "" + barrageIndex);
        params.putBody("appPage", "" + sendPage);
        params.putBody("showTimes", "" + showtimes);
        params.putBody("content", "" + barrageContent);
        return requestMangaPath("manga/sendBarrage", params, listener);
    }

    /**
     * Both ids are sent as query text on the plain MANGA route, and the Request is returned.
     */
    public static Request getBarrage(int mangaId, int sectionId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", "" + mangaId);
        params.put("sectionId", "" + sectionId);
        return requestMangaHost("manga/getBarrage", params, listener);
    }

    /**
     * Sends a v1 body of chapterId, mangaId and autoPayIfAllowed as text, through mode 2.
     */
    public static void getMangaChapterStatus(int mangaId, int chapterId, int autoPayIfAllowed,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("chapterId", "" + chapterId);
        params.putBody("mangaId", "" + mangaId);
        params.putBody("autoPayIfAllowed", "" + autoPayIfAllowed);
        requestMangaPath("manga/getChapterStatus", params, listener);
    }

    /**
     * Same body as getMangaChapterStatus, but under v2 through requestMangaV2Path.
     */
    public static void getMangaChapterStatusV2(int mangaId, int chapterId, int autoPayIfAllowed,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("chapterId", "" + chapterId);
        params.putBody("mangaId", "" + mangaId);
        params.putBody("autoPayIfAllowed", "" + autoPayIfAllowed);
        requestMangaV2Path("manga/getChapterStatus", params, listener);
    }

    /**
     * Both ids are sent as query text on the plain MANGA route.
     */
    public static void getMangaMoreChapterCost(int mangaId, int chapterId,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", "" + mangaId);
        params.put("chapterId", "" + chapterId);
        requestMangaHost("manga/getMoreChapterNeedCost", params, listener);
    }

    /**
     * The caller builds the params. The request goes out on the mode-2 MANGA route and is
     * returned.
     */
    public static Request getMangaMoreDownChapterCost(AjaxParams params,
            ICallBackListener listener) {
        return requestMangaPath("manga/getMoreDownChapterNeedCost", params, listener);
    }

    /**
     * mangaId is sent as text in the body.
     */
    public static void getWholeChapterStatus(int mangaId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("mangaId", "" + mangaId);
        requestMangaPath("manga/getWholeChapterStatus", params, listener);
    }

    /**
     * chapterIds is placed in the body as the Integer array object, while mangaId and the coupon
     * type are sent as text.
     */
    public static void purchaseMangaChapters(int mangaId, Integer[] chapterIds,
            int useReadingCouponType,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("chapterIds", chapterIds);
        params.putBody("mangaId", "" + mangaId);
        params.putBody("useReadingCouponType", "" + useReadingCouponType);
        requestMangaPath("manga/purchaseChapter", params, listener);
    }

    /**
     * Same body shape as purchaseMangaChapters, sent to purchaseWholeChapter.
     */
    public static void purchaseWholeMangaChapters(int mangaId, Integer[] chapterIds,
            int useReadingCouponType,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("chapterIds", chapterIds);
        params.putBody("mangaId", "" + mangaId);
        params.putBody("useReadingCouponType", "" + useReadingCouponType);
        requestMangaPath("manga/purchaseWholeChapter", params, listener);
    }

    /**
     * grade and mangaId are sent as text, and the Request is returned.
     */
    public static Request submitMangaGrade(int grade, int mangaId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("mangaGrade", "" + grade);
        params.putBody("mangaId", "" + mangaId);
        return requestMangaPath("manga/mangaGrade", params, listener);
    }

    /**
     * mangaId goes in the body through the mode-2 MANGA route.
     */
    public static void getReadRecommend(int mangaId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("mangaId", "" + mangaId);
        requestMangaPath("manga/readRecommend", params, listener);
    }

    /**
     * version is the only parameter, under v3.
     */
    public static void getReadHistory(String version, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("version", version);
        requestMangaV3Host("user/getReadhistory", params, listener);
    }

    /**
     * imageList goes in as a list object and type as text; the other strings are sent unchanged.
     */
    public static Request submitOpinion(List<String> imageList, String content, String contact,
            int type, String deviceModel,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("imageList", imageList);
        params.putBody("content", content);
        params.putBody("contact", contact);
        params.putBody("type", "" + type);
        params.putBody("deviceModel", deviceModel);
        return requestMangaPath("user/opinion", params, listener);
    }

    /**
     * Builds the Request directly from iconUrl, so no HostType lookup happens and no base URL is
     * loaded here. The Referer is whatever URLs.mangaBaseUrl holds at call time. Only that single
     * header is added, with method 1 and post content type 0, and the request then starts with
     * executeHigh.
     */
    public static Request requestIcon(String iconUrl, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        Request request = new Request(iconUrl, 1, params, listener);
        request.setMethod(1);
        request.setPostContentType(0);
        request.addHeader("Referer", URLs.mangaBaseUrl);
        request.executeHigh();
        return request;
    }

    /**
     * buildPlainRequest with MANGA runs ensureHostUrl, so mangaBaseUrl is loaded before the
     * Referer line reads it. executeRequestWithDefaults then adds the common and cookie headers
     * after the Referer and starts the request.
     */
    public static void getUploadUrl(int bizType, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("bizType", "" + bizType);
        Request request = buildPlainRequest(HostType.MANGA, "public/getUploadUrl", params, listener);
        request.addHeader("Referer", URLs.mangaBaseUrl);
        executeRequestWithDefaults(request);
    }

    /**
     * Sends no parameters, on the plain MANGA route.
     */
    public static void getShareDetail(ICallBackListener listener) {
        requestMangaHost("user/getShareDetail", new AjaxParams(), listener);
    }

    /**
     * 获取用户位置
     *
     * @param listener
     */
    public static void getUserLocation(ICallBackListener listener) {
        // Sends no parameters, under v2.
        requestMangaV2Host("user/getUserLocation", new AjaxParams(), listener);
    }

    /**
     * Sends no parameters, under v2.
     */
    public static void getUserCertifyMessage(ICallBackListener listener) {
        requestMangaV2Host("user/getUserCertifyMessage", new AjaxParams(), listener);
    }

    /**
     * msg goes into the body on the mode-2 MANGA route, and the Request is returned.
     */
    public static Request getUserNetworkStatus(String msg, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("msg", msg);
        return requestMangaPath("user/getUserNetworkStatus", params, listener);
    }

    /**
     * version is sent through executeNormal on mangaBaseUrl + v1/.
     */
    public static void getMessage(String version, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("version", version);
        requestNewExecute(HostType.MANGA, "user/getMessage", params, listener);
    }

    public static void getUserInfo(ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        requestMangaHost("user/getUserInfo", params, listener);
    }

    /**
     * The chosen head image URL goes into the body on the mode-2 MANGA route.
     */
    public static void modifyUserHead(String headimageUrl, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("headimageUrl", headimageUrl);
        requestMangaPath("user/randModifyUserHead", params, listener);
    }

    /**
     * Empty params on the flags route (method 1, post content type 0).
     */
    public static void saveHeadImage(ICallBackListener listener) {
        requestMangaWithFlags("user/saveHeadimage", new AjaxParams(), listener);
    }

    /**
     * Each field is added only when it is non-null, so null leaves the field out while an empty
     * string is still sent. Keys are renamed for the server: userHeader becomes headimageUrl,
     * userName nickname, selfIntroduction personalStatus, and lovePlotIds interestserId, which is
     * sent as the int array.
     */
    public static void modifyUserInfo(String userHeader, String userName, String sex, String job,
            String birthday, String selfIntroduction,
            int[] lovePlotIds, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        if (userHeader != null) {
            params.putBody("headimageUrl", userHeader);
        }
        if (userName != null) {
            params.putBody("nickname", userName);
        }
        if (sex != null) {
            params.putBody("sex", sex);
        }
        if (job != null) {
            params.putBody("job", job);
        }
        if (birthday != null) {
            params.putBody("birthday", birthday);
        }
        if (selfIntroduction != null) {
            params.putBody("personalStatus", selfIntroduction);
        }
        if (lovePlotIds != null) {
            params.putBody("interestserId", lovePlotIds);
        }
        requestMangaPath("user/modifyUserInfo", params, listener);
    }

    /**
     * userId is sent as text on the plain club route.
     */
    @Deprecated
    public static void clearMyPosts(int userId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("userId", "" + userId);
        requestClubHost("user/unMyPosts", params, listener);
    }

    /**
     * The boolean is converted with StringUtils.valueOf and sent under the key exactly as spelled.
     */
    @Deprecated
    public static void getUserActives(int userId, String lastTime, boolean alreadyAttention, String lastIds,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("userId", "" + userId);
        params.put("lastTime", lastTime);
        params.put("lastIds", lastIds);
        params.put("aleardyAttention", StringUtils.valueOf(alreadyAttention));
        requestClubHost("user/userActives", params, listener);
    }

    /**
     * Sends the lastTime/lastIds pair on the plain club route.
     */
    @Deprecated
    public static void getNewActives(String lastTime, String lastIds,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("lastTime", lastTime);
        params.put("lastIds", lastIds);
        requestClubHost("user/newActives", params, listener);
    }

    /**
     * userId, start and limit are sent as text on the plain club route.
     */
    @Deprecated
    public static void getNewPosts(int userId, int start, int limit, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("userId", "" + userId);
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        requestClubHost("user/newPosts", params, listener);
    }

    /**
     * Sends the lastTime/lastIds pair on the plain club route.
     */
    public static void getMyPosts(String lastTime, String lastIds, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("lastTime", lastTime);
        params.put("lastIds", lastIds);
        requestClubHost("user/myPosts", params, listener);
    }

    /**
     * userId is sent as text together with the lastTime/lastIds pair.
     */
    public static void getUserClubs(int userId, String lastTime, String lastIds,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("userId", "" + userId);
        params.put("lastTime", lastTime);
        params.put("lastIds", lastIds);
        requestClubHost("user/clubs", params, listener);
    }

    /**
     * userId is sent as text on the plain club route.
     */
    public static void getUser(int userId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("userId", "" + userId);
        requestClubHost("user/getUser", params, listener);
    }

    /**
     * Sends no parameters under v2 and returns the Request.
     */
    public static Request getRecommendPayMangas(ICallBackListener listener) {
        return requestMangaV2Host("manga/getRecommendPayMangas", new AjaxParams(), listener);
    }

    /**
     * start and limit are sent as text and version unchanged, under v2.
     */
    public static void getAutoPayedWorks(int start, String version, int limit,
            ICallBackListener listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("start", "" + start);
        ajaxParams.put("limit", "" + limit);
        ajaxParams.put("version", version);
        requestMangaV2Host("user/getAutoPayedWorks", ajaxParams, listener);
    }

    /**
     * Same parameters as getPayedMangas, sent to user/getPayedBook.
     */
    public static void getPayedBooks(int start, int limit, String version,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        params.put("version", version);
        requestMangaV2Host("user/getPayedBook", params, listener);
    }

    /**
     * start and limit are sent as text, with version, under v2.
     */
    public static void getPayedMangas(int start, int limit, String version,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        params.put("version", version);
        requestMangaV2Host("user/getPayedManga", params, listener);
    }

    /**
     * autoPayStatus is sent under the key status, as text.
     */
    public static void setMangaAutoPayed(int mangaId, int autoPayStatus,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("mangaId", "" + mangaId);
        params.putBody("status", "" + autoPayStatus);
        requestMangaPath("user/modifyMangaAutoPayed", params, listener);
    }

    /**
     * bookId is sent as text, as a plain v2 read.
     */
    public static void getBookAutoPayStatus(int bookId, ICallBackListener listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("bookId", "" + bookId);
        requestMangaV2Endpoint("user/getBookAutoPayStatus", ajaxParams, listener);
    }

    /**
     * bookId and status are sent as text on the mode-2 v2 route.
     */
    public static void setBookAutoPayed(int bookId, int status, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("bookId", "" + bookId);
        params.putBody("status", "" + status);
        requestBookHost("user/modifyBookAutoPayed", params, listener);
    }

    /**
     * Empty params, mode 2, executeNormal on mangaBaseUrl + v3/.
     */
    public static void saveCollect(ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        requestWithNewExecute(HostType.MANGA_V3, "user/saveCollect", params, listener);
    }

    /**
     * version is the only parameter, under v3.
     */
    public static void getCollect(String version, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("version", version);
        requestMangaV3Host("user/getCollect", params, listener);
    }

    public static void getShelfRedDot(ICallBackListener listener) {
        CollectInfoEntity entity = CollectController.getFirstCollect();
        // The stored value under manga_newest_time is the fallback time string.
        String newestTime = SharedPreferencesController.getString("manga_newest_time");
        // Prefer the latest update time of the collected mangas when it is newer than the stored one
        if (entity != null) {
            long updateTime = StringUtils.toLong(entity.getMangaLastUpdatetime());
            if (updateTime > TimerUtil.parseDateTimeMillis(newestTime)) {
                newestTime = TimerUtil.formatGmtDateTime(updateTime);
            }
        }
        // The chosen time goes out as lastMangaNewestTime under v3.
        AjaxParams params = new AjaxParams();
        params.put("lastMangaNewestTime", newestTime);
        requestMangaV3Host("user/getShelfRedDot", params, listener);
    }

    /**
     * Empty params, mode 2, executeNormal on mangaBaseUrl + v3/.
     */
    public static void saveReadHistory(ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        requestWithNewExecute(HostType.MANGA_V3, "user/saveReadhistory", params, listener);
    }

    /**
     * The list of maps is placed in the body as is, under readhistoryInfo.
     */
    public static void saveImReadHistory(ArrayList<HashMap<String, Object>> imReadhistoryInfos,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("readhistoryInfo", imReadhistoryInfos);
        requestMangaPath("user/saveImReadhistory", params, listener);
    }

    /**
     * The list goes into the body on the mode-2 v3 route, and the Request is returned.
     */
    public static Request saveSomanReadHistory(ArrayList<SaveSomanReadQue> somanReadhistoryInfos,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("somanReadhistoryInfo", somanReadhistoryInfos);
        return requestMangaV3Path("user/saveSomanReadhistory", params, listener);
    }

    /**
     * Sends no parameters, on the plain MANGA route.
     */
    public static void getGlobalConfig(ICallBackListener listener) {
        requestMangaHost("public/getGlobalConfig", new AjaxParams(), listener);
    }

    /**
     * Calls v1 public/getHome with isPromote fixed to 1 and the given version. getHomeByType calls
     * the same path under v2 with only a type.
     */
    public static Request getHome(String version, ICallBackListener listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("isPromote", "1");
        ajaxParams.put("version", version);
        return requestMangaHost("public/getHome", ajaxParams, listener);
    }

    /**
     * Same endpoint name as getHome but under v2, with type as the only parameter.
     */
    public static Request getHomeByType(int type, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("type", "" + type);
        return requestMangaV2Host("public/getHome", params, listener);
    }

    /**
     * Sends themeId as text, isPromote fixed to 1, and version.
     */
    public static void getHomeTheme(int themeId, String version,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("themeId", "" + themeId);
        params.put("isPromote", "1");
        params.put("version", version);
        requestMangaHost("public/getHomeTheme", params, listener);
    }

    /**
     * Sends no parameters and returns the Request.
     */
    public static Request getTabbarTheme(ICallBackListener listener) {
        return requestMangaHost("public/getTabbarTheme", new AjaxParams(), listener);
    }

    /**
     * The path prefix and version follow isBook. For example, isBook true with path getRank sends
     * to mangaBaseUrl + v2/book/getRank, while false sends to mangaBaseUrl + v1/manga/getRank. The
     * early return keeps the second request from being sent as well.
     */
    public static void getWorkList(boolean isBook, String path, int start, int limit,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        if (isBook) {
            requestMangaV2Endpoint("book/" + path, params, listener);
            return;
        }
        requestMangaHost("manga/" + path, params, listener);
    }

    /**
     * mid is sent as text on the plain MANGA route.
     */
    public static void getRecommendedGame(int mid, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mid", "" + mid);
        requestMangaHost("public/getRecommendedGame", params, listener);
    }

    /**
     * mid is sent as text on the plain MANGA route.
     */
    public static void getActivityInfo(int mid, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mid", "" + mid);
        requestMangaHost("public/getActivityInfo", params, listener);
    }

    /**
     * Sends no parameters, under v2.
     */
    public static void getRedDotTipConfig(ICallBackListener listener) {
        requestMangaV2Host("public/getRedDotTipconfig", new AjaxParams(), listener);
    }

    /**
     * Sends no parameters, under v2.
     */
    public static void getMyVipTopic(ICallBackListener listener) {
        requestMangaV2Host("public/getMyVipTopic", new AjaxParams(), listener);
    }

    /**
     * Sends a single int pay type as text.
     */
    public static void getTopicByPayType(int payType, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("payType", "" + payType);
        requestMangaV2Host("public/getTopicByPayType", params, listener);
    }

    /**
     * Calls the same endpoint as getTopicByPayType, but forwards a caller-built string so that
     * several types can be sent in one value.
     */
    public static void getTopicByPayTypes(String payTypes, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("payType", payTypes);
        requestMangaV2Host("public/getTopicByPayType", params, listener);
    }

    /**
     * password goes into the body on the mode-2 v2 route, and the Request is returned.
     */
    public static Request getPasswordActivity(String password, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("password", password);
        return requestMangaV2Path("public/getPasswordActivety", params, listener);
    }

    /**
     * type is sent as text on the plain MANGA route.
     */
    public static void getBanners(int type, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("type", "" + type);
        requestMangaHost("public/getBanner", params, listener);
    }

    /**
     * The keyword is sent under keywords.
     */
    public static void getKeywordMatch(String keyword, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("keywords", keyword);
        requestMangaHost("search/getKeywordMatch", params, listener);
    }

    /**
     * version is the only parameter.
     */
    public static void getHotKeys(String version, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("version", version);
        requestMangaHost("search/getHotKey", params, listener);
    }

    /**
     * versionName is sent under version, and the Request is returned.
     */
    public static Request getMangaCategory(String versionName, ICallBackListener iCallBackListener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("version", versionName);
        return requestMangaHost("manga/getCategory", ajaxParams, iCallBackListener);
    }

    /**
     * The category type is sent under mangaCategoryType as text, along with version.
     */
    public static Request getMangaSubCategory(int mangaCategory, String version,
            ICallBackListener iCallBackListener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("mangaCategoryType", "" + mangaCategory);
        ajaxParams.put("version", version);
        return requestMangaHost("manga/getSubcategory", ajaxParams, iCallBackListener);
    }

    /**
     * Picks book/ or manga/getCategory by isBook, under v2, with no parameters.
     */
    public static Request getCategoryByType(boolean isBook,
            ICallBackListener iCallBackListener) {
        return requestMangaV2Host(isBook ? "book/getCategory" : "manga/getCategory", new AjaxParams(), iCallBackListener);
    }

    /**
     * version is the only parameter, and the Request is returned.
     */
    public static Request getLatestCollectionManga(String version, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("version", version);
        return requestMangaHost("manga/getLatestCollectionManga", params, listener);
    }

    /**
     * Sends no parameters, on the plain MANGA route.
     */
    public static void getTopVipManga(ICallBackListener listener) {
        requestMangaHost("manga/getTopVipManga", new AjaxParams(), listener);
    }

    /**
     * start and limit are sent as text, and the Request is returned.
     */
    public static Request getVipManga(int start, int limit, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        return requestMangaHost("manga/getVipManga", params, listener);
    }

    /**
     * start and limit are sent as text under v2 book/getRank.
     */
    public static Request getBookRank(int start, int limit, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        return requestMangaV2Host("book/getRank", params, listener);
    }

    /**
     * bookId and type are sent as text as a plain v2 read.
     */
    public static void getBookRecommend(int bookId, int type, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("bookId", "" + bookId);
        params.put("type", "" + type);
        requestMangaV2Endpoint("book/recommend", params, listener);
    }

    /**
     * version is the only parameter, under v2.
     */
    public static void getBookHotKeys(String version, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("version", version);
        requestMangaV2Host("book/getHotKey", params, listener);
    }

    /**
     * sortType is sent under the key sort, together with the category ids as text, under v2.
     */
    public static Request getCategoryMangas(int start, int limit, int subCategoryId,
            int subCategoryType, int sortType,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        params.put("subCategoryId", "" + subCategoryId);
        params.put("subCategoryType", "" + subCategoryType);
        params.put("sort", "" + sortType);
        return requestMangaV2Host("manga/getCategoryMangas", params, listener);
    }

    /**
     * Same parameters as getCategoryMangas, sent to book/getCategoryBooks.
     */
    public static Request getBookCategoryBooks(int start, int limit, int subCategoryId,
            int subCategoryType, int sortType,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        params.put("subCategoryId", "" + subCategoryId);
        params.put("subCategoryType", "" + subCategoryType);
        params.put("sort", "" + sortType);
        return requestMangaV2Host("book/getCategoryBooks", params, listener);
    }

    /**
     * sectionId, start and limit are sent as text under v2.
     */
    public static Request getSectionMangaList(int sectionId, int start, int limit, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("sectionId", "" + sectionId);
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        return requestMangaV2Host("manga/getSectionMangaList", params, listener);
    }

    /**
     * Same parameters as getSectionMangaList, sent to book/getSectionBookList.
     */
    public static Request getSectionBooks(int sectionId, int start, int limit, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("sectionId", "" + sectionId);
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        return requestMangaV2Host("book/getSectionBookList", params, listener);
    }

    /**
     * Sends no parameters under v2 and returns the Request.
     */
    public static Request getHomeItem(ICallBackListener listener) {
        return requestMangaV2Host("public/getHomeItem", new AjaxParams(), listener);
    }

    /**
     * Everything travels inside a single body map named adPara. The map holds appKey, the current
     * time in milliseconds as text, and a devInfo map that DeviceInfoUtil builds from the four
     * ints.
     */
    public static Request getStartPageAds(int w, int h, int alpha, int autoColse,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("appKey", "");
        hashMap.put("timestamp", "" + System.currentTimeMillis());
        hashMap.put("devInfo", DeviceInfoUtil.buildAdRequestMap(w, h, alpha, autoColse));
        params.putBody("adPara", hashMap);
        return requestMangaPath("public/getStartPageAds3", params, listener);
    }

    /**
     * If URLs.adsBaseUrl is empty, the method returns null without calling the listener. Otherwise
     * it fills the body with blocks built by ManyPlatformUtil. It sends them to adsBaseUrl +
     * api/v12/ads/get as an absolute URL on the mode-2 path.
     */
    public static Request getAdsV12(ArrayList<HashMap<String, Object>> adPlaces, String deviceId,
            String latitude, String longitude, String timestamp, ICallBackListener listener) {
        if (StringUtils.isEmpty(URLs.adsBaseUrl)) {
            return null;
        }
        AjaxParams params = new AjaxParams();
        params.putBody("appKey", "");
        params.putBody("timestamp", timestamp);
        params.putBody("adplace", ManyPlatformUtil.buildAdPlacesParams(adPlaces));
        params.putBody("media", ManyPlatformUtil.buildBaseParams());
        params.putBody("device", ManyPlatformUtil.buildDeviceParams(deviceId));
        params.putBody("network", ManyPlatformUtil.buildNetworkParams());
        params.putBody("geo", ManyPlatformUtil.buildLocationParams(latitude, longitude));
        return requestAbsoluteUrl(URLs.adsBaseUrl + "api/v12/ads/get", params, listener);
    }

    /**
     * Takes timestamp before size and type, while getXfAdWithDevice takes it last, so callers must
     * match the order. The body sends appKey and timestamp under those names. Like getAdsV12, it
     * returns null with no callback when adsBaseUrl is empty.
     */
    public static Request getXfAd(String adUnitId, int width, int height, String timestamp,
            int size, int type, ICallBackListener listener) {
        if (StringUtils.isEmpty(URLs.adsBaseUrl)) {
            return null;
        }
        AjaxParams params = new AjaxParams();
        params.putBody("adunitid", adUnitId);
        params.putBody("devInfo", DeviceInfoUtil.buildAdRequestMap(width, height, size, type));
        params.putBody("appKey", "");
        params.putBody("timestamp", timestamp);
        return requestAbsoluteUrl(URLs.adsBaseUrl + "api/adsxf/get", params, listener);
    }

    /**
     * Sends to the same endpoint as getXfAd, but the timestamp goes under ts and no appKey is
     * added. It returns null with no callback when adsBaseUrl is empty.
     */
    public static Request getXfAdWithDevice(String adUnitId, int width, int height, int size,
            int type,
            String timestamp, ICallBackListener listener) {
        if (StringUtils.isEmpty(URLs.adsBaseUrl)) {
            return null;
        }
        AjaxParams params = new AjaxParams();
        params.putBody("adunitid", adUnitId);
        params.putBody("ts", timestamp);
        params.putBody("devInfo", DeviceInfoUtil.buildAdRequestMap(width, height, size, type));
        return requestAbsoluteUrl(URLs.adsBaseUrl + "api/adsxf/get", params, listener);
    }

    /**
     * Fixes type to 1 and keeps the timestamp as the last argument.
     */
    public static Request getXfAdDefault(String adUnitId, int width, int height, int size,
            String timestamp, ICallBackListener listener) {
        return getXfAdWithDevice(adUnitId, width, height, size, 1, timestamp, listener);
    }

    /**
     * type and mangaId are sent as text on the plain MANGA route.
     */
    public static void getAds(int type, int mangaId, String version, ICallBackListener listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("type", "" + type);
        ajaxParams.put("mangaId", "" + mangaId);
        requestMangaHost("public/getAds", ajaxParams, listener);
    }

    /**
     * adId is sent as text through executeNormal on mangaBaseUrl + v1/.
     */
    public static Request getAdItem(int adId, ICallBackListener listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("adId", "" + adId);
        return requestNewExecute(HostType.MANGA, "public/getAditem", ajaxParams, listener);
    }

    /**
     * 获取APP运营位广告
     */
    public static Request getMultiAdsStrategy(String viewName, int mangaId, ICallBackListener listener) {
        // A mangaId of -1 leaves the field out, and getViewAdsStrategy relies on that. The call
        // goes to mangaBaseUrl + v1/public/getMultiAdsStrategy through executeNormal.
        // getHotPostsByView and getClubAdsStrategy use this same endpoint with different fields.
        AjaxParams params = new AjaxParams();
        params.put("viewName", viewName);
        if (mangaId != -1) {
            params.put("mangaId", "" + mangaId);
        }
        return requestNewExecute(HostType.MANGA, "public/getMultiAdsStrategy", params, listener);
    }

    public static Request getViewAdsStrategy(String viewName, ICallBackListener listener) {
        // Passes -1 so that only viewName is sent.
        return getMultiAdsStrategy(viewName, -1, listener);
    }

    public static Request getChapterAds(int mangaId, ICallBackListener listener) {
        // Uses the view name chapter with the given mangaId.
        return getMultiAdsStrategy("chapter", mangaId, listener);
    }

    public static Request getHotPostAds(ICallBackListener listener) {
        // Routes through getHotPostsByView, which sends the same request as getMultiAdsStrategy
        // with mangaId -1.
        return getHotPostsByView("hotpost", listener);
    }

    public static Request getComicAds(int mangaId, ICallBackListener listener) {
        // Uses the view name comic with the given mangaId.
        return getMultiAdsStrategy("comic", mangaId, listener);
    }

    public static Request getSearchAds(ICallBackListener listener) {
        // Uses the view name search with no mangaId.
        return getHotPostsByView("search", listener);
    }

    /**
     * 激励视频
     */
    public static Request getIncentiveVideoAd(int adPageType, int mangaId, int sectionId,
            ICallBackListener listener) {
        // The ints are converted with StringUtils.valueOf, and the section is sent under
        // mangaSectionId, under v2.
        AjaxParams params = new AjaxParams();
        params.put("mangaId", StringUtils.valueOf(mangaId));
        params.put("mangaSectionId", StringUtils.valueOf(sectionId));
        params.put("adPageType", StringUtils.valueOf(adPageType));
        return requestMangaV2Host("ad/getIncentiveVideoAd", params, listener);
    }

    /**
     * mangaId and adPageType are converted with StringUtils.valueOf; version is sent unchanged.
     */
    public static Request getIncentiveVideoAdStrategy(int mangaId, String version, int adPageType,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", StringUtils.valueOf(mangaId));
        params.put("version", version);
        params.put("adPageType", StringUtils.valueOf(adPageType));
        return requestMangaV2Host("ad/getIncentiveVideoAdStrategy", params, listener);
    }

    /**
     * The caller builds the params, which are sent on the mode-2 v2 route.
     */
    public static Request gainIncentiveVideoAdReward(AjaxParams params, ICallBackListener listener) {
        return requestMangaV2Path("ad/gainIncentiveVideoAdReward", params, listener);
    }

    /**
     * 广告日志上报
     */
    public static Request logIncentiveVideoAd(ArrayList<RewardAdLogsBean> logs, ICallBackListener listener) {
        // The logs list goes into the body under the key Logs, but this call uses the plain v2
        // route rather than a mode-2 one.
        AjaxParams params = new AjaxParams();
        params.putBody("Logs", logs);
        return requestMangaV2Host("log/logIncentiveVideoAd", params, listener);
    }

    /**
     * Sends empty params to the given full URL through executeLow.
     */
    public static Request getXfConsumeRequest(String url, ICallBackListener listener) {
        return requestXfConsumeUrl(url, new AjaxParams(), listener);
    }

    /**
     * The three values are collected in a map, serialized to JSON with FastJsonTools, encrypted,
     * and sent as the single field r. If any step throws, the catch does nothing, and the request
     * to public/rgt is still sent without r.
     */
    public static void registerPublicUser(String userId, String userType, String deviceId,
            ICallBackListener
                    listener) {
        AjaxParams params = new AjaxParams();
        HashMap<String, Object> hashMapParams = new HashMap<String, Object>();
        hashMapParams.put("userId", userId);
        hashMapParams.put("userType", userType);
        hashMapParams.put("deviceId", deviceId);
        try {
            params.putBody("r", DESHelper.encrypt(FastJsonTools.toJson(hashMapParams), "YOUR_DES_KEY"));
        } catch (Exception e) {
        }
        requestMangaPath("public/rgt", params, listener);
    }

    /**
     * vendor is sent as text, and the Request is returned.
     */
    public static Request getVendorAppId(int vendor, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("vendor", "" + vendor);
        return requestMangaHost("public/getVendorAppId", params, listener);
    }

    /**
     * start and limit are sent as text on the plain club route.
     */
    public static void getLikeNotifications(int start, int limit, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        requestClubHost("notification/likes", params, listener);
    }

    /**
     * start and limit are sent as text on the plain club route.
     */
    @Deprecated
    public static void getMentions(int start, int limit, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        requestClubHost("notification/mentions", params, listener);
    }

    /**
     * Sends no parameters, on the plain club route.
     */
    public static void getMessagesTotal(ICallBackListener listener) {
        AjaxParams ajaxParams = new AjaxParams();
        requestClubHost("notification/getMessagesTotal", ajaxParams, listener);
    }

    /**
     * Sends no parameters. The listener is typed to a string map.
     */
    public static void getOaidCert(ICallBackListener<HashMap<String, String>> listener) {
        AjaxParams params = new AjaxParams();
        requestMangaHost("public/getOAIDCert", params, listener);
    }

    /**
     * Sends the lastTime/lastIds pair on the plain club route.
     */
    public static void getFollowing(String lastTime, String lastIds,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("lastTime", lastTime);
        params.put("lastIds", lastIds);
        requestClubHost("my/getFollowing", params, listener);
    }

    /**
     * Sends no parameters, on the plain club route.
     */
    public static void getGameCenter(ICallBackListener listener) {
        AjaxParams ajaxParams = new AjaxParams();
        requestClubHost("game/getGameCenter", ajaxParams, listener);
    }

    /**
     * Sends no parameters, on the plain club route.
     */
    public static void getMyGame(ICallBackListener listener) {
        AjaxParams ajaxParams = new AjaxParams();
        requestClubHost("recommend/myGame", ajaxParams, listener);
    }

    /**
     * The id list is placed in the body as a list on the mode-2 club route.
     */
    public static void getMyGameInfos(List<String> gameIdList, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("gameIds", gameIdList);
        requestClubPost("recommend/myGame/gameInfos", params, listener);
    }

    /**
     * type is sent under activityType, on the MANGA host rather than the club host.
     */
    public static void getGiftActivity(int type, ICallBackListener listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("activityType", "" + type);
        requestMangaHost("public/getGiftActivity", ajaxParams, listener);
    }

    /**
     * start and limit are sent as text on the plain club route.
     */
    public static void getGiftCenter(int start, int limit, ICallBackListener listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("start", "" + start);
        ajaxParams.put("limit", "" + limit);
        requestClubHost("game/getGiftCenter", ajaxParams, listener);
    }

    /**
     * giftId is forwarded unchanged.
     */
    public static void getGiftDetails(String giftId, ICallBackListener listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("giftId", giftId);
        requestClubHost("game/getGiftDetails", ajaxParams, listener);
    }

    /**
     * start and limit are sent as text.
     */
    public static void getGiftsGame(int start, int limit, ICallBackListener listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("start", "" + start);
        ajaxParams.put("limit", "" + limit);
        requestClubHost("game/GetGiftsGame", ajaxParams, listener);
    }

    /**
     * giftId is sent unchanged and userId as text.
     */
    public static void getGiftKey(String giftId, int userId, ICallBackListener listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("giftId", giftId);
        ajaxParams.put("userId", "" + userId);
        requestClubHost("game/GetGiftKey", ajaxParams, listener);
    }

    /**
     * start, limit and userId are sent as text.
     */
    public static void getGiftRecord(int start, int limit, int userId, ICallBackListener listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("start", "" + start);
        ajaxParams.put("limit", "" + limit);
        ajaxParams.put("userId", "" + userId);
        requestClubHost("game/GetGiftRecord", ajaxParams, listener);
    }

    /**
     * start is forwarded as a string, and limit and dataType are sent as text, on the sub-account
     * host.
     */
    public static void getGiftCoins(String start, int limit, int dataType,
            ICallBackListener listener) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("start", start);
        ajaxParams.put("limit", "" + limit);
        ajaxParams.put("dataType", "" + dataType);
        requestDefault(HostType.SUB_ACCOUNT, "wallet/v1/wallet/getGiftCoins", ajaxParams, listener);
    }

    /**
     * Empty params on the mode-2 sub-account route.
     */
    public static void getWelfareTaskInfos(ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        requestWithDefaultExecute(HostType.SUB_ACCOUNT, "welfare/v1/welfare/getTaskInfos", params, listener);
    }

    // vip中心
    public static void getVipCenter(ICallBackListener listener) {
        // Sends no parameters, as a plain sub-account read on the v2 vip path.
        final AjaxParams ajaxParams = new AjaxParams();
        requestDefault(HostType.SUB_ACCOUNT, "vip/v2/vip/getVipCenter", ajaxParams, listener);
    }

    /**
     * Sends no parameters, as a plain sub-account read.
     */
    public static void getVipOpenPayInfo(ICallBackListener listener) {
        final AjaxParams ajaxParams = new AjaxParams();
        requestDefault(HostType.SUB_ACCOUNT, "vip/v2/vip/getVipOpenPayInfo", ajaxParams, listener);
    }

    /**
     * Uses the same string start and int limit pair as the wallet histories.
     */
    public static void getVipOpenHistory(String start, int limit, ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        params.put("start", start);
        params.put("limit", "" + limit);
        requestDefault(HostType.SUB_ACCOUNT, "vip/v1/vip/getVipOpenHistory", params, listener);
    }

    /**
     * The coupon id goes into the body on the mode-2 sub-account route.
     */
    public static void gainReadingCouponWeek(String readingCouponId, ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        params.putBody("readingCouponId", readingCouponId);
        requestWithDefaultExecute(HostType.SUB_ACCOUNT, "vip/v2/vip/gainReadingCouponWeek", params, listener);
    }

    /**
     * Empty params on the mode-2 sub-account route.
     */
    public static void gainGiftCoinEventDay(ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        requestWithDefaultExecute(HostType.SUB_ACCOUNT, "vip/v2/vip/gainGiftCoinEventDay", params, listener);
    }

    /**
     * The task id is sent under the key id.
     */
    public static void receiveWelfareTask(String taskId, ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        params.putBody("id", taskId);
        requestWithDefaultExecute(HostType.SUB_ACCOUNT, "welfare/v1/welfare/receiveTask", params, listener);
    }

    /**
     * code is encrypted before sending. On failure the listener gets AppCodeException and nothing
     * is sent.
     */
    public static void receiveWelfareReward(String code, ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        try {
            params.putBody("code", DESHelper.encrypt(code, "YOUR_DES_KEY"));
        } catch (Exception e) {
            listener.onCustomException("AppCodeException", e.getMessage());
            return;
        }
        requestWithDefaultExecute(HostType.SUB_ACCOUNT, "welfare/v1/welfare/receiveReward", params, listener);
    }

    /**
     * Same encrypt-or-abort pattern as receiveWelfareReward, sent to the taskCompleted endpoint.
     */
    public static void completeWelfareTask(String code, ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        try {
            params.putBody("code", DESHelper.encrypt(code, "YOUR_DES_KEY"));
        } catch (Exception e) {
            listener.onCustomException("AppCodeException", e.getMessage());
            return;
        }
        requestWithDefaultExecute(HostType.SUB_ACCOUNT, "welfare/v1/welfare/taskCompleted", params, listener);
    }

    /**
     * The task id is sent under id on the mode-2 sub-account route.
     */
    public static void getApplicationTaskDetail(String taskId, ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        params.putBody("id", taskId);
        requestWithDefaultExecute(HostType.SUB_ACCOUNT, "welfare/v1/welfare/getApplicationTaskDetail", params, listener);
    }

    /**
     * pageIndex and pageSize are sent as text and version unchanged, and the Request is returned.
     */
    public static Request getReadingCoupons(int pageIndex, int pageSize, String version,
            ICallBackListener
                    listener) {
        final AjaxParams params = new AjaxParams();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        params.put("version", version);
        return requestDefault(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getReadingCoupons", params, listener);
    }

    /**
     * Here version goes through "" +, so a null version is sent as the text null, while
     * getReadingCoupons passes it directly.
     */
    public static Request getExpiredReadingCoupons(int pageIndex, int pageSize,
            String version, ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        params.put("version", "" + version);
        return requestDefault(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getExpiredReadingCoupons", params, listener);
    }

    /**
     * start is forwarded as a string and limit as text.
     */
    public static Request getUsableReadingCoupons(String start, int limit, ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        params.put("start", start);
        params.put("limit", "" + limit);
        return requestDefault(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getUseReadingCoupon", params, listener);
    }

    /**
     * Pages by index and size, sends mangaId as text, and sends version through "" +.
     */
    public static Request getReadingCouponDetail(int pageIndex, int pageSize, String version,
            int mangaId, ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        params.put("mangaId", "" + mangaId);
        params.put("version", "" + version);
        return requestDefault(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getReadingCouponDetail", params, listener);
    }

    /**
     * The coupon id is sent with put on the plain route, unlike gainWelfareReward, which puts it
     * in the body on mode 2.
     */
    public static void gainReadingCoupon(String readingCouponId, ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        params.put("readingCouponId", readingCouponId);
        requestDefault(HostType.SUB_ACCOUNT, "wallet/v1/wallet/gainReadingCoupon", params, listener);
    }

    /**
     * The coupon id goes in the body to wallet/v1/welfareGain on the mode-2 sub-account route.
     */
    public static void gainWelfareReward(String readingCouponId, ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        params.putBody("readingCouponId", readingCouponId);
        requestWithDefaultExecute(HostType.SUB_ACCOUNT, "wallet/v1/welfareGain", params, listener);
    }

    /**
     * The order id is forwarded on the plain sub-account route, and the Request is returned.
     */
    public static Request getRechargeRewardMessage(String orderId,
            ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        params.put("orderId", orderId);
        return requestDefault(HostType.SUB_ACCOUNT, "wallet/v2/wallet/getRechargeRewardMessage", params, listener);
    }

    /**
     * Same shape as getRechargeRewardMessage, on the vip path.
     */
    public static Request getVipRewardMessage(String orderId, ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        params.put("orderId", orderId);
        return requestDefault(HostType.SUB_ACCOUNT, "vip/v2/vip/getVipRewardMessage", params, listener);
    }

    /**
     * start and limit are sent as text under v2.
     */
    public static void getWelfareActivities(int start, int limit, ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        requestMangaV2Host("public/getWelfareActivitys", params, listener);
    }

    /**
     * Sends no parameters, under v2.
     */
    public static void getWelfareCenter(ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        requestMangaV2Host("public/getWelfareCenter", params, listener);
    }

    /**
     * Sends no parameters, under v2.
     */
    public static void getWelfareTodayGifts(ICallBackListener listener) {
        final AjaxParams params = new AjaxParams();
        requestMangaV2Host("public/getWelfareTodayGifts", params, listener);
    }

    public static void forgotPassword(String phoneOrEmail, String verificationCode, String key,
            int mode, ICallBackListener listener) {
        // phoneOrEmail is encrypted as the first statement in the try. If that throws, none of the
        // four fields are added. The exception is logged, and the request to user/forgotPassword
        // is still sent with an empty body.
        AjaxParams params = new AjaxParams();
        try {
            params.putBody("phoneOrEmail", DESHelper.encrypt(phoneOrEmail, "YOUR_DES_KEY"));
            params.putBody("verificationCode", verificationCode);
            params.putBody("key", key);
            params.putBody("verificationMode", "" + mode);
        } catch (Exception e) {
            Logger.logErrorException(e
            );
        }
        requestMangaPath("user/forgotPassword", params, listener);
    }

    /**
     * bookId is sent as text, as a plain v2 read.
     */
    public static void getBookCommentTotal(int bookId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("bookId", "" + bookId);
        requestMangaV2Endpoint("book/getCommentTotal", params, listener);
    }

    /**
     * sortBy is sent under the key sort, with the other values as text.
     */
    public static void getBookComments(int bookId, int start, int limit, int sortBy,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("bookId", "" + bookId);
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        params.put("sort", "" + sortBy);
        requestMangaV2Endpoint("book/getComment", params, listener);
    }

    /**
     * Same paging and id parameters as the manga dialog detail call, under v2 book/.
     */
    public static void getBookCommentDialogDetail(int start, int limit, int commentId, int topicId,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        params.put("commentId", "" + commentId);
        params.put("topicId", "" + topicId);
        requestMangaV2Endpoint("book/getCommentDialogDetail", params, listener);
    }

    /**
     * chapterId is a long here, converted to text in the same way.
     */
    public static void getBookCommentsByChapter(long chapterId, int start, int limit,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("chapterId", "" + chapterId);
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        requestMangaV2Endpoint("book/getCommentByChapter", params, listener);
    }

    /**
     * Both ids are sent as text, as a plain v2 read.
     */
    public static void getBookHotComments(int bookId, int userId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("bookId", "" + bookId);
        params.put("userId", "" + userId);
        requestMangaV2Endpoint("book/getHotComment", params, listener);
    }

    /**
     * Posts a chapter comment on the manga v1 mode-2 route.
     */
    public static void postChapterComment(int chapterId, String userName, String commentContent,
            ICallBackListener listener) {

        AjaxParams params = new AjaxParams();
        params.putBody("chapterId", "" + chapterId);
        params.putBody("userName", userName);
        params.putBody("commentContent", commentContent);
        requestMangaPath("manga/chapterComment", params, listener);
    }

    /**
     * Sends the book version of postMangaComment on the mode-2 v2 route.
     */
    public static void postBookComment(int bookId, String userName, String commentContent,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("bookId", "" + bookId);
        params.putBody("userName", userName);
        params.putBody("commentContent", commentContent);
        requestBookHost("book/comment", params, listener);
    }

    /**
     * The long chapterId is sent as text on the mode-2 v2 route.
     */
    public static void postBookChapterComment(long chapterId, String userName, String commentContent,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("chapterId", "" + chapterId);
        params.putBody("userName", userName);
        params.putBody("commentContent", commentContent);
        requestBookHost("book/chapterComment", params, listener);
    }

    /**
     * Follows the replyMangaComment layout, where toUserId also goes through "" +, and sends to
     * book/replyComment under v2.
     */
    public static void replyBookComment(int bookId, int topicId, int commentId, String userName,
            String toUserId, String toUserName, String commentContent,
            ICallBackListener listener) {

        AjaxParams params = new AjaxParams();
        params.putBody("bookId", "" + bookId);
        params.putBody("topicId", "" + topicId);
        params.putBody("commentId", "" + commentId);
        params.putBody("userName", userName);
        params.putBody("toUserId", "" + toUserId);
        params.putBody("toUserName", toUserName);
        params.putBody("commentContent", commentContent);
        requestBookHost("book/replyComment", params, listener);
    }

    /**
     * bookSectionId is a long sent as text, with netType from AppConfig.DEFAULT_VERSION, under v2.
     */
    public static Request getBookRead(int bookId, long bookSectionId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("bookId", "" + bookId);
        params.put("bookSectionId", "" + bookSectionId);
        params.put("netType", "" + AppConfig.DEFAULT_VERSION);
        return requestMangaV2Endpoint("book/getRead", params, listener);
    }

    /**
     * Same body as the manga chapter status call, with bookId in place of mangaId.
     */
    public static void getBookChapterStatus(int bookId, long chapterId, int autoPayIfAllowed,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("chapterId", "" + chapterId);
        params.putBody("bookId", "" + bookId);
        params.putBody("autoPayIfAllowed", "" + autoPayIfAllowed);
        requestBookHost("book/getChapterStatus", params, listener);
    }

    /**
     * Both ids are sent as query text, as a plain v2 read.
     */
    public static void getBookMoreChapterCost(int bookId, long chapterId,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("bookId", "" + bookId);
        params.put("chapterId", "" + chapterId);
        requestMangaV2Endpoint("book/getMoreChapterNeedCost", params, listener);
    }

    /**
     * The caller builds the params, which are sent on the mode-2 v2 route.
     */
    public static Request getBookMoreDownChapterCost(AjaxParams params,
            ICallBackListener listener) {
        return requestBookHost("book/getMoreDownChapterNeedCost", params, listener);
    }

    /**
     * bookId is sent as text in the body.
     */
    public static void getBookWholeChapterStatus(int bookId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("bookId", "" + bookId);
        requestBookHost("book/getWholeChapterStatus", params, listener);
    }

    /**
     * chapterIds is placed in the body as the Long array object.
     */
    public static void purchaseBookChapters(int bookId, Long[] chapterIds,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("chapterIds", chapterIds);
        params.putBody("bookId", "" + bookId);
        requestBookHost("book/purchaseChapter", params, listener);
    }

    /**
     * Sends only bookId, as text, to book/purchaseWholeChapter on the mode-2 v2 route.
     */
    public static void purchaseWholeBookChapters(int bookId, int useReadingCouponType,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("bookId", "" + bookId);
        requestBookHost("book/purchaseWholeChapter", params, listener);
    }

    /**
     * commentId is sent as text in the body.
     */
    public static void praiseBookComment(int commentId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("commentId", "" + commentId);
        requestBookHost("book/praiseComment", params, listener);
    }

    /**
     * The reverse of praiseBookComment, with the same single field.
     */
    public static void cancelBookCommentPraise(int commentId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("commentId", "" + commentId);
        requestBookHost("book/cancelCommentPraise", params, listener);
    }

    /**
     * Both ids are sent as text on the mode-2 v2 route.
     */
    public static void deleteBookComment(int commentId, int topicId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("commentId", "" + commentId);
        params.putBody("topicId", "" + topicId);
        requestBookHost("book/deleteComment", params, listener);
    }

    /**
     * Sends no parameters under v2 and returns the Request.
     */
    public static Request getBookHome(ICallBackListener listener) {
        return requestMangaV2Host("book/getHome", new AjaxParams(), listener);
    }

    /**
     * booklistId, start and limit are sent as text to v2 manga/getBookListDetail.
     */
    public static Request getBookListDetail(int booklistId, int start, int limit,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("booklistId", "" + booklistId);
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        return requestMangaV2Host("manga/getBookListDetail", params, listener);
    }

    /**
     * bookId is sent as text, as a plain v2 read.
     */
    public static void getBookDetail(int bookId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("bookId", "" + bookId);
        requestMangaV2Endpoint("book/getDetail", params, listener);
    }

    /**
     * bookId is sent as text, as a plain v2 read.
     */
    public static void getBookSections(int bookId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("bookId", "" + bookId);
        requestMangaV2Endpoint("book/getSections", params, listener);
    }

    public static Request uploadFileToServer(AjaxParams params,
            ICallBackListener listener) {
        // The URL is read from the set_upload_file_url_config preference, with a built-in default.
        // It is used directly, so buildUrl never runs and no base URL is loaded or prefixed.
        final String url = SharedPreferencesController.getString("set_upload_file_url_config", "http://10.77.77.232/apifileserver.ashx");
        Request request = new Request(url, 1, params, listener);
        // Method 1 and post content type 0 match executeRequestWithFlags. Headers and executeHigh
        // then follow in executeRequestWithDefaults.
        request.setMethod(1);
        request.setPostContentType(0);
        return executeRequestWithDefaults(request);
    }

    public static Request uploadImageStream(InputStream inputStream,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        // The stream goes under img, together with three fixed form fields, before delegating to
        // uploadFileToServer.
        params.putStream("img", inputStream);
        params.put("t", "6");
        params.put("aid", "810688");
        params.put("action", "upload");
        return uploadFileToServer(params, listener);
    }

    public static Request uploadPostImage(AjaxParams params, ICallBackListener listener) {
        // Follows the same pattern as uploadFileToServer, with the URL taken from the
        // set_post_image_url_config preference or its built-in default.
        final String url = SharedPreferencesController.getString("set_post_image_url_config", "http://203.0.113.10:8012/v1/user/savePostImage");
        Request request = new Request(url, 1, params, listener);
        request.setMethod(1);
        request.setPostContentType(0);
        return executeRequestWithDefaults(request);
    }

    public static Request uploadPostImageFile(File file, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        try {
            // If the file cannot be opened, the listener gets AppCodeException with a not-found
            // message and is cancelled, and the method returns null without a request.
            params.putFile("fileName", file);
        } catch (FileNotFoundException e) {
            listener.onCustomException("AppCodeException", "找不到文件");
            listener.cancel();
            return null;
        }
        return uploadPostImage(params, listener);
    }

    public static void auditComment(int bookCommentId, int bookTopicId, int mangaCommentId, int mangaTopicId,
            String clubPostId, String clubReplyId, ICallBackListener listener) {
        // Each id is added only when it is set: ints when non-zero, strings when non-empty. For
        // example, (0, 0, 42, 7, "", null) sends only mangaCommentId "42" and mangaTopicId "7" to
        // v2 audit/auditComment.
        AjaxParams params = new AjaxParams();
        if (bookCommentId != 0) {
            params.putBody("bookCommentId", "" + bookCommentId);
        }

        if (bookTopicId != 0) {
            params.putBody("bookTopicId", "" + bookTopicId);
        }

        if (mangaCommentId != 0) {
            params.putBody("mangaCommentId", "" + mangaCommentId);
        }

        if (mangaTopicId != 0) {
            params.putBody("mangaTopicId", "" + mangaTopicId);
        }

        if (!StringUtils.isEmpty(clubPostId)) {
            params.putBody("clubPostId", clubPostId);
        }

        if (!StringUtils.isEmpty(clubReplyId)) {
            params.putBody("clubReplyId", clubReplyId);
        }
        requestMangaV2Path("audit/auditComment", params, listener);
    }

    public static void auditDeleteComment(int bookCommentId, int bookTopicId, int mangaCommentId,
            int mangaTopicId, String clubPostId, String clubReplyId, String clubTopicId,
            String pushContent, ICallBackListener listener) {
        // Uses the same skip rules as auditComment, plus an optional clubTopicId. pushContent is
        // always added, even when it is null.
        AjaxParams params = new AjaxParams();
        if (bookCommentId != 0) {
            params.putBody("bookCommentId", "" + bookCommentId);
        }

        if (bookTopicId != 0) {
            params.putBody("bookTopicId", "" + bookTopicId);
        }

        if (mangaCommentId != 0) {
            params.putBody("mangaCommentId", "" + mangaCommentId);
        }

        if (mangaTopicId != 0) {
            params.putBody("mangaTopicId", "" + mangaTopicId);
        }

        if (!StringUtils.isEmpty(clubPostId)) {
            params.putBody("clubPostId", clubPostId);
        }

        if (!StringUtils.isEmpty(clubReplyId)) {
            params.putBody("clubReplyId", clubReplyId);
        }
        if (!StringUtils.isEmpty(clubTopicId)) {
            params.putBody("clubTopicId", clubTopicId);
        }

        params.putBody("pushContent", pushContent);
        requestMangaV2Path("audit/deleteComment", params, listener);
    }

    public static void auditDeleteTopic(int bookCommentId, int bookTopicId, int mangaCommentId,
            int mangaTopicId, String clubPostId, String clubReplyId, String pushContent,
            ICallBackListener listener) {
        // Uses the same skip rules as auditComment, without clubTopicId. pushContent is always
        // added.
        AjaxParams params = new AjaxParams();
        if (bookCommentId != 0) {
            params.putBody("bookCommentId", "" + bookCommentId);
        }

        if (bookTopicId != 0) {
            params.putBody("bookTopicId", "" + bookTopicId);
        }

        if (mangaCommentId != 0) {
            params.putBody("mangaCommentId", "" + mangaCommentId);
        }

        if (mangaTopicId != 0) {
            params.putBody("mangaTopicId", "" + mangaTopicId);
        }

        if (!StringUtils.isEmpty(clubPostId)) {
            params.putBody("clubPostId", clubPostId);
        }

        if (!StringUtils.isEmpty(clubReplyId)) {
            params.putBody("clubReplyId", clubReplyId);
        }

        params.putBody("pushContent", pushContent);
        requestMangaV2Path("audit/deleteTopic", params, listener);
    }

    public static void managerAuditOperate(int operateType, int needPush, String pushContent, int userId,
            ICallBackListener listener) {
        // operateType and needPush are sent as text, while userId goes in as the raw int.
        AjaxParams params = new AjaxParams();
        params.putBody("operateType", "" + operateType);
        params.putBody("needPush", "" + needPush);
        params.putBody("pushContent", pushContent);
        params.putBody("userId", userId);
        requestMangaV2Path("audit/managerOperate", params, listener);
    }

    public static void getAuditedComments(String maxAuditUtcTimestamp, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        // The timestamp string goes through "" +, so a null is sent as the text null.
        params.putBody("maxAuditUtcTimestamp", "" + maxAuditUtcTimestamp);
        requestMangaV2Path("audit/getAuditedComments", params, listener);
    }

    /**
     * clubId goes into the body on the mode-2 club route.
     */
    public static void signClub(String clubId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("clubId", clubId);
        requestClubPost("club/sign", params, listener);
    }

    /**
     * clubId goes into the body on the mode-2 club route.
     */
    public static void joinClub(String clubId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("clubId", clubId);
        requestClubPost("club/joinClub", params, listener);
    }

    /**
     * clubId goes into the body on the mode-2 club route.
     */
    public static void exitClub(String clubId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("clubId", clubId);
        requestClubPost("club/exitClub", params, listener);
    }

    /**
     * clubId is sent together with the lastTime/lastIds pair.
     */
    public static void getClubUsers(String clubId, String lastTime, String lastIds,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("clubId", clubId);
        params.put("lastTime", lastTime);
        params.put("lastIds", lastIds);
        requestClubHost("club/getUsersByClub", params, listener);
    }

    /**
     * clubId is sent on the plain club route.
     */
    public static void getClubInfo(String clubId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("clubId", clubId);
        requestClubHost("club/getClub", params, listener);
    }

    /**
     * Asks the ads-strategy endpoint for the clubpostcommentdetail view of this club.
     */
    public static Request getClubPostCommentDetail(String clubId, ICallBackListener listener) {
        return getClubAdsStrategy("clubpostcommentdetail", clubId, listener);
    }

    /**
     * Asks for the clubpostdetail view of this club.
     */
    public static Request getClubPostDetail(String clubId, ICallBackListener listener) {
        return getClubAdsStrategy("clubpostdetail", clubId, listener);
    }

    /**
     * Asks for the clubpostlist view of this club.
     */
    public static Request getClubPostList(String clubId, ICallBackListener listener) {
        return getClubAdsStrategy("clubpostlist", clubId, listener);
    }

    /**
     * postId goes into the body on the mode-2 club route.
     */
    public static void likePost(String postId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("postId", postId);
        requestClubPost("post/like", params, listener);
    }

    /**
     * The reverse of likePost, with the same single field.
     */
    public static void unlikePost(String postId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("postId", postId);
        requestClubPost("post/unlike", params, listener);
    }

    /**
     * The parent post id is sent under the key ParentPostId, with the reply content.
     */
    public static void postReply(String postId, String content, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("ParentPostId", postId);
        params.putBody("content", content);
        requestClubPost("post/newReply", params, listener);
    }

    /**
     * postId is sent together with the lastTime/lastIds pair.
     */
    public static void getRepliesByPost(String postId, String lastTime, String lastIds,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("postId", postId);
        params.put("lastTime", lastTime);
        params.put("lastIds", lastIds);
        requestClubHost("post/getRepliesByPost", params, listener);
    }

    /**
     * postId and limit (as text) are sent, and the Request is returned.
     */
    public static Request getHotRepliesByPost(String postId, int limit, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("postId", postId);
        params.put("limit", "" + limit);
        return requestClubHost("post/getHotRepliesByPost", params, listener);
    }

    /**
     * Pages by sessionId and an int start, sent as text.
     */
    public static void getRepliesBySession(String sessionId, int start,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("sessionId", sessionId);
        params.put("start", "" + start);
        requestClubHost("post/getRepliesBySession", params, listener);
    }

    /**
     * clubId is sent together with the lastIds/lastTime pair.
     */
    public static void getPostsByClub(String clubId, String lastIds, String lastTime,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("clubId", clubId);
        params.put("lastIds", lastIds);
        params.put("lastTime", lastTime);
        requestClubHost("post/getPostsByClub", params, listener);
    }

    /**
     * pictures goes into the body as a list object, and mangaId as text. The mode-2 club Request
     * is returned.
     */
    public static Request createPost(int mangaId, String clubId, String content,
            List<PictureInfoBean> pictures,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("mangaId", "" + mangaId);
        params.putBody("clubId", clubId);
        params.putBody("content", content);
        params.putBody("pictures", pictures);
        return requestClubPost("post/newPost", params, listener);
    }

    /**
     * postId goes into the body on the mode-2 club route.
     */
    public static void deletePost(String postId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("postId", postId);
        requestClubPost("post/deletePost", params, listener);
    }

    /**
     * Empty params on the mode-2 club route.
     */
    public static void clearNewFollowerFlags(ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        requestClubPost("user/clearNewFollowerFlags", params, listener);
    }

    /**
     * category is forwarded unchanged, with sort, start and limit as text.
     */
    public static void searchManga(String category, int sort, int start, int limit,
            ICallBackListener listener) {

        AjaxParams params = new AjaxParams();
        params.put("category", category);
        params.put("sort", "" + sort);
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        requestMangaHost("manga/search", params, listener);
    }

    /**
     * start and limit are sent as text, and the Request is returned.
     */
    public static Request getHotClubs(int start, int limit, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        return requestClubHost("global/hotClubs", params, listener);
    }

    /**
     * start and limit are converted with + "", which has the same effect as the "" + used
     * elsewhere.
     */
    public static Request getHotPosts(int start, int limit, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", start + "");
        params.put("limit", limit + "");
        return requestClubHost("global/hotPosts", params, listener);
    }

    /**
     * Sends only viewName to the ads-strategy endpoint through executeNormal.
     */
    public static Request getHotPostsByView(String viewName, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("viewName", viewName);
        return requestNewExecute(HostType.MANGA, "public/getMultiAdsStrategy", params, listener);
    }

    /**
     * Sends viewName and clubId to the ads-strategy endpoint through executeNormal.
     */
    public static Request getClubAdsStrategy(String viewName, String clubId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("viewName", viewName);
        params.put("clubId", clubId);
        return requestNewExecute(HostType.MANGA, "public/getMultiAdsStrategy", params, listener);
    }

    /**
     * Both flags go into the body as raw ints.
     */
    public static void setPrivacyConfig(int showReadhistoryMoment, int showCollectMoment,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("isShowReadhistoryMoment", showReadhistoryMoment);
        params.putBody("isShowCollectMoment", showCollectMoment);
        requestMangaPath("user/modifyPrivacyConfig", params, listener);
    }

    /**
     * Sends no parameters, on the plain MANGA route.
     */
    public static void getPrivacyConfig(ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        requestMangaHost("user/getPrivacyConfig", params, listener);
    }

    /**
     * Sends the lastTime/lastIds pair on the plain club route.
     */
    public static void getMyFollowers(String lastTime, String lastIds,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("lastTime", lastTime);
        params.put("lastIds", lastIds);
        requestClubHost("my/getFollowers", params, listener);
    }

    /**
     * Sends the lastTime/lastIds pair.
     */
    public static void getLikes(String lastTime, String lastIds, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("lastTime", lastTime);
        params.put("lastIds", lastIds);
        requestClubHost("my/getLikes", params, listener);
    }

    /**
     * Sends the lastTime/lastIds pair.
     */
    public static void getMomentsOfFollowing(String lastTime, String lastIds,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("lastTime", lastTime);
        params.put("lastIds", lastIds);
        requestClubHost("my/getMomentsOfFollowing", params, listener);
    }

    /**
     * Sends the lastTime/lastIds pair and returns the Request.
     */
    public static Request getFavoriteClubs(String lastTime, String lastIds,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("lastTime", lastTime);
        params.put("lastIds", lastIds);
        return requestClubHost("my/getfavoriteClubs", params, listener);
    }

    /**
     * Sends the lastTime/lastIds pair.
     */
    public static void getMyComments(String lastTime, String lastIds,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("lastTime", lastTime);
        params.put("lastIds", lastIds);
        requestClubHost("my/getComments", params, listener);
    }

    /**
     * userId is sent as text together with the pair.
     */
    public static void getUserMoments(int userId, String lastTime, String lastIds,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("userId", "" + userId);
        params.put("lastTime", lastTime);
        params.put("lastIds", lastIds);
        requestClubHost("user/getMoments", params, listener);
    }

    /**
     * prefix is forwarded unchanged, with start and limit as text.
     */
    public static void getDiscoverFollowers(String prefix, int start, int limit,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("prefix", prefix);
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        requestClubHost("discover/getFollowers", params, listener);
    }

    /**
     * Same parameters as getDiscoverFollowers, sent to discover/getFollowing.
     */
    public static void getDiscoverFollowing(String prefix, int start, int limit,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("prefix", prefix);
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        requestClubHost("discover/getFollowing", params, listener);
    }

    /**
     * A limit of 0 leaves the field out, as in the search helpers above.
     */
    public static void searchDiscoverPosts(String keyword, int start, int limit,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("keyword", keyword);
        params.put("start", "" + start);
        if (limit != 0) {
            params.put("limit", "" + limit);
        }
        requestClubHost("discover/getPosts", params, listener);
    }

    /**
     * clubId and prefix are forwarded, with start and limit as text.
     */
    public static void searchClubUsers(String clubId, String prefix, int start, int limit,
            ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("clubId", clubId);
        params.put("prefix", prefix);
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        requestClubHost("discover/searchClubUser", params, listener);
    }

    /**
     * postId is sent to post/getPost, and the Request is returned.
     */
    public static Request getHotPost(String postId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("postId", postId);
        return requestClubHost("post/getPost", params, listener);
    }

    /**
     * userId is sent as text in the body on the mode-2 club route.
     */
    public static void followUser(int userId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("userId", "" + userId);
        requestClubPost("user/follow", params, listener);
    }

    /**
     * The reverse of followUser, with the same single field.
     */
    public static void unfollowUser(int userId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("userId", "" + userId);
        requestClubPost("user/Unfollow", params, listener);
    }

    /**
     * gameId is forwarded unchanged.
     */
    public static void getGameHome(String gameId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("gameId", gameId);
        requestClubHost("game/getGameHome", params, listener);
    }

    /**
     * start, limit and userId are sent as text.
     */
    public static void getGameClubInfo(int start, int limit, int userId, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        params.put("userId", "" + userId);
        requestClubHost("game/GetClubInfo", params, listener);
    }

    /**
     * Uses the DEFAULT host, so the URL is baseUrl + v1/manga/getSubcomment on the plain route.
     */
    public static void getSubComments(int commentId, int sort, int page, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("commentId", "" + commentId);
        params.put("sort", "" + sort);
        params.put("page", "" + page);
        requestDefaultEndpoint("manga/getSubcomment", params, listener);
    }

    /**
     * start and limit are sent as text, as a plain v2 read.
     */
    public static void getPayedWorks(int start, int limit, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        requestMangaV2Endpoint("user/getPayedWorks", params, listener);
    }

    /**
     * The path carries its own version, so the URL is payBaseUrl + v2/owntrade on mode 2.
     */
    public static Request createOwnTrade(AjaxParams params,
            ICallBackListener listener) {
        return requestWithDefaultExecute(HostType.PAY, "v2/owntrade", params, listener);
    }

    /**
     * The mailbox goes into the body as given, on the mode-2 MANGA route.
     */
    public static void resetPassword(String userMailbox, ICallBackListener listener) {
        AjaxParams params = new AjaxParams();
        params.putBody("userMailbox", userMailbox);
        requestMangaPath("user/resetPwd", params, listener);
    }

    /**
     * Selects the base URL and version segment in buildUrl. DEFAULT uses baseUrl + v1/. MANGA,
     * MANGA_V2 and MANGA_V3 use mangaBaseUrl with v1/, v2/ or v3/. NO_V1 uses mangaBaseUrl alone,
     * and CLUB, SUB_ACCOUNT and PAY use their own bases with no segment. NONE uses the path as the
     * full URL.
     */
    public enum HostType {
        DEFAULT,
        MANGA,
        MANGA_V2,
        MANGA_V3,
        NO_V1,
        CLUB,
        SUB_ACCOUNT,
        PAY,
        NONE
    }

    /**
     * Selects how the request starts in the routing helpers: DEFAULT with executeHigh, NEW_EXECUTE
     * with executeNormal, and XF_CONSUME with executeLow.
     */
    public enum Execute {
        DEFAULT,
        NEW_EXECUTE,
        XF_CONSUME
    }
}
