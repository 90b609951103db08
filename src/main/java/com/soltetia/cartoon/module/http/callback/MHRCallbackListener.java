/*
 * Base callback that each request passes through in stages: onPreExecute checks connectivity,
 * onParams keeps the request parameters, onAsyncLastParams adds the shared parameters and signs
 * them, onAsyncAllHeaders syncs the clock from the response headers, and onAsyncParsing unwraps
 * the reply envelope into the subclass's type argument T. Any error envelope becomes an
 * HttpException of type 7. Codes 40009 to 40012 also queue token handling on the main thread
 * before that exception is thrown. Subclasses must name T in their generic superclass and can
 * override the empty success, progress and custom-data hooks.
 */
package com.soltetia.cartoon.module.http.callback;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.MHRResult;
import com.soltetia.cartoon.broadcast.RealNameBroadcast;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.http.util.HttpParamsUtils;
import com.soltetia.cartoon.module.http.util.ParamsUtils;
import com.soltetia.cartoon.module.log.AdsErrorLog;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.TokenController;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.brinotor.http.Request;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.impl.ICallBackListener;
import com.brinotor.http.util.FastJsonTools;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public abstract class MHRCallbackListener<T> implements ICallBackListener<T> {

    /**
     * Set by onPreExecute from the connectivity check; onAsyncIsNetWork does not read it.
     */
    private boolean isNetwork = true;//是否有网络
    private boolean isCancelled = false;
    /**
     * When true, onAsyncParsing returns null without looking at the body.
     */
    private boolean isLog = false;
    private String resultCache= null;
    /**
     * Filled by onParams; onFailureLog reads its parameter string as the log key and uses an empty
     * key while this is still null.
     */
    protected AjaxParams params;


    /**
     * Codes carried by HttpException or passed to onCustomException; the string codes stand in
     * where no numeric server code applies.
     */
    public static final String CODE_ERR = "00001";//执行失败
    public static final String CODE_NO_NETWORK = "00002";//无网络
    public static final String CODE_NO_DEVICE = "00003";
    public static final String CODE_APP = "AppCodeException";//app异常
    public static final String CODE_SERVER = "ServerCodeException";//服务器异常
    public static final String CODE_NO_FAILURE = "50000";
    private static final int STATUS_FAILURE = 0;
    private static final int STATUS_SUCCESS = 1;

    /**
     * onAsyncParsing treats the closed range 40009 to 40012 as token errors and hands them to
     * accessToken; any code outside it skips token handling.
     */
    public static final int ACCESSTOKEN_40009 = 40009;
    public static final int ACCESSTOKEN_40010 = 40010;
    public static final int ACCESSTOKEN_40011 = 40011;
    public static final int ACCESSTOKEN_40012 = 40012;

    /**
     * When the server's sub-code equals this, it replaces the numeric code in the thrown
     * exception, so callers can match it as a string.
     */
    public static final String SUB_CODE_SERVER_INVALIDKEY = "user.createAnonyUser.invalidKey";

    /**
     * Static entry point that lets the anonymous Observable in onAsyncParsing reach the private
     * accessToken of a given listener.
     */
    public static void dispatchAccessToken(MHRCallbackListener listener, int errorCode) {
        listener.accessToken(errorCode);
    }

    /**
     * 40009 logs out. 40010 registers a new anonymous user when nobody is logged in (user id -1)
     * and logs out otherwise. 40011 and 40012 clear the stale token and refresh. Any other code
     * does nothing.
     */
    private void accessToken(int errorCode) {
        switch (errorCode) {
            case ACCESSTOKEN_40009:
                TokenController.logout();
                break;
            case ACCESSTOKEN_40010:
                if (UserInfoController.getLoggedInUserId() == -1) {
                    TokenController.registerAnonymousUser();
                } else {
                    TokenController.logout();
                }
                break;
            case ACCESSTOKEN_40011:
            case ACCESSTOKEN_40012:
                // Both refreshes run for either code, but each asks for a token only when none is
                // held: the stale token in use (the user's when logged in) is dropped first.
                if (UserInfoController.getLoggedInUserId() != -1) {
                    UserInfoController.updateToken(null);
                } else if (UserInfoController.loadAnonymousUser() != null) {
                    MHRAnonyUserBean anonymous = UserInfoController.loadAnonymousUser();
                    anonymous.setTokenResult(null);
                    UserInfoController.saveAnonymousUser(anonymous);
                }
                TokenController.refreshUserToken();
                TokenController.refreshAnonymousToken();
                break;
        }
    }


    @Override
    public void cancel() {
        // Only raises the flag; the request stops the next time the library calls
        // checkIfCancelled.
        this.isCancelled = true;
    }

    /**
     * 检查是否被取消
     *
     * @throws com.brinotor.http.exception.HttpException
     */
    @Override
    public void checkIfCancelled() throws HttpException {
        if (isCancelled) {
            // onFailureLog maps type 5 to its request-error text.
            throw new HttpException(5, "request has been cancelled");
        }
    }


    public AjaxParams getParams() {
        return params;
    }

    @Override
    public boolean isCancel() {
        return isCancelled;
    }

    @Override
    public boolean onAsyncIsNetWork() {
        // Always reports a network, whatever onPreExecute found.
        return true;
    }

    /**
     * 在子线程中运行
     *
     * @param allHeaders
     */
    @Override
    public void onAsyncAllHeaders(Header[] allHeaders) {

        // If a header is absent, servertime stays null and time_zone stays 0, and both are still
        // passed to syncWithServer.
        String servertime = null;
        int time_zone = 0;
        if (allHeaders != null) {
            for (Header header : allHeaders) {
                if (StringUtils.isEquals(header.getName(), ParamsUtils.HEADER_DATE)) {
                    servertime = header.getValue();
                } else if (StringUtils.isEquals(header.getName(), ParamsUtils.HEADER_TIME_ZONE)) {
                    // A missing or unparsable zone value falls back to 0.
                    time_zone = StringUtils.parseInt(header.getValue(), 0);
                }
            }

            SyncTimeUtil.syncWithServer(servertime, time_zone);

            // Runs only while no value is set. It stamps the synced time both into saved
            // properties and into the static field, so later responses skip this step.
            if (StringUtils.isEmpty(ManhuarenApplication.ASSIGNUSERID_CONFIG)) {
                long timeStamp = SyncTimeUtil.currentSyncTime();
                SavePropertiesController.putString("assignUserID_config", "" + timeStamp);
                ManhuarenApplication.ASSIGNUSERID_CONFIG = "" + timeStamp;
            }

            // Runs when no version has been saved yet or a different one was saved. It stores the
            // current version with the synced time, so this happens once per version.
            if (!ManhuarenApplication.APP_VERSION.equals(SavePropertiesController.readString("update_time_ver_config"))) {
                long timeStamp = SyncTimeUtil.currentSyncTime();
                SavePropertiesController.putString("update_time_ver_config", ManhuarenApplication.APP_VERSION);
                SavePropertiesController.putString("update_time_config", timeStamp + "");
                ManhuarenApplication.LASTUSETIME_CONFIG = timeStamp + "";
            }
        }
    }

    /**
     * 在子线程中运行
     *
     * @param ajaxParams
     * @throws com.brinotor.http.exception.HttpException
     */
    @Override
    public void onAsyncLastParams(AjaxParams ajaxParams) throws HttpException {

        // Common parameters go in first, so the signature computed below covers them; any
        // parameter put after signing would not be part of the hash.
        HttpParamsUtils.addCommonParams(ajaxParams);
        // Request type 0 is signed as GET. Every other type is signed as POST with the raw body,
        // or with an empty body when files are attached.
        if (ajaxParams.getRequestType() == 0) {
            ajaxParams.put(ParamsUtils.PARAM_SIGN, ParamsUtils.signGetParams(ajaxParams.getParamsMap()));
        } else {
            if (ajaxParams.getFileParams().size() == 0) {
                ajaxParams.put(ParamsUtils.PARAM_SIGN, ParamsUtils.signPostParams(ajaxParams.getBodyBytes(), ajaxParams.getParamsMap()));
            } else {
                ajaxParams.put(ParamsUtils.PARAM_SIGN, ParamsUtils.signPostParams(null, ajaxParams.getParamsMap()));
            }
        }
    }

    @Override
    public Map<String, Object> onAsyncPreParams() {
        // Empty by default; subclasses override it to add request parameters.
        return new HashMap<>();
    }

    @Override
    public Map<String, Object> onAsyncPrePostParams() {
        return new HashMap<>();
    }

    @Override
    public void onAsyncFirstSuccess(String t) {


    }

    @Override
    public void onAsyncPreOriginal(String originalResult) {

    }

    /**
     * 子线程中运行在调用onSuccess前调用
     *
     * @param t
     */
    @Override
    public void onAsyncPreSuccess(T t) {

    }

    @Override
    public Object onAsyncCustomData(T t, boolean isReload) {
        return null;
    }

    @Override
    public T onAsyncPreRequest() {
        return null;
    }

    @Override
    public T onAsyncParsing(String s) throws HttpException {
        // The checks below run only when isLog is false.
        if (isLog)
            return null;

        // A null body and an envelope that fails to parse both end as a type 7 server error with
        // the generic message.
        if (s == null) {
            throw new HttpException(7, CODE_SERVER, ManhuarenApplication.getInstance()
                    .getString(R.string.str_servererr));
        }

        MHRResult result = FastJsonTools.parseObject(s, MHRResult.class);
        if (result == null) {
            throw new HttpException(7, CODE_SERVER, ManhuarenApplication.getInstance()
                    .getString(R.string.str_servererr));
        }

        // An error envelope always ends in an exception. For token codes, the token handling is
        // queued before the throw.
        if (result.getErrorResponse() != null) {
            int errorCode = result.getErrorResponse().getCode();
            if (ACCESSTOKEN_40009 <= errorCode && errorCode <= ACCESSTOKEN_40012) {
                // Because of subscribeOn, accessToken runs on the Android main thread, and the
                // exception below is thrown without waiting for it.
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        dispatchAccessToken(MHRCallbackListener.this, errorCode);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
            }
            // The exception carries the numeric code turned into text, with CODE_SERVER as
            // intToString's second argument, unless the invalidKey sub-code replaces it.
            String errCode = StringUtils.intToString(result.getErrorResponse().getCode(), CODE_SERVER);
            if (StringUtils.isEquals(SUB_CODE_SERVER_INVALIDKEY, result.getErrorResponse().getSubCode())) {
                errCode = SUB_CODE_SERVER_INVALIDKEY;
            }
            // Code 40013 sends RealNameBroadcast and throws with an empty message instead of the
            // server's text.
            if (errorCode == 40013) {
                RealNameBroadcast.send();
                throw new HttpException(7, errCode, "");
            } else {
                // Falls back to the generic server-error string when the server's message is
                // blank.
                if (!StringUtils.isBlank(result.getErrorResponse().getMessage()))
                    throw new HttpException(7, errCode, result.getErrorResponse().getMessage());
                else
                    throw new HttpException(7, errCode, ManhuarenApplication.getInstance()
                            .getString(R.string.str_servererr));
            }
        } else if (!StringUtils.isBlank(result.getResponse())) {
            // Lets subclasses see the raw inner response before it is converted to T.
            onAsyncPreOriginal(result.getResponse());
            try {
                // T is read from the direct generic superclass of the runtime class, so an
                // instance must come from a class that directly extends MHRCallbackListener with a
                // concrete type, such as MHRCallbackListener<Foo>. A raw subclass, or a subclass
                // of a non-generic subclass, fails the cast and becomes a type 7 CODE_APP error.
                ParameterizedType parameterizedType = (ParameterizedType) this.getClass().getGenericSuperclass();
                Type type = parameterizedType.getActualTypeArguments()[0];
                return FastJsonTools.parseObjectByType(result.getResponse(), type);
            } catch (RuntimeException e) {
                throw new HttpException(7, CODE_APP, "在CallBackListener 要添加泛型");
            }
        }
        // A success envelope whose response is blank yields null, not an error.
        return null;
    }

    //Please Implement
    @Override
    public void onCustomData(Object o, boolean reload) {
    }

    @Override
    public void onProgressUpdate(int current, int count) {

    }

    @Override
    public void onParams(AjaxParams params) {
        // Stored for onFailureLog, which builds its log key from it.
        this.params = params;
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onFailureLog(Request request, HttpException e) {
        // Only failures of the ads endpoint are logged; any other URL returns at once.
        if (request == null || StringUtils.isEmpty(request.getUrl())) {
            return;
        }

        if (!request.getUrl().endsWith("api/v12/ads/get"))
            return;

        // The log key is the parameter string, or empty when onParams was never called.
        String md5Key = "";
        if (params != null) {
            md5Key = params.getParamString();
        }
        // A call without an exception is still logged, with placeholder code and message.
        if (e == null) {
            AdsErrorLog.logAdsError(request.getUrl(), md5Key, "No Exception", "No Exception");
        } else {
            boolean isLog = false;
            String errorCode = "";
            String errorMessage = "";
            // Each exception type gets a code and a message, but only type 7, the type
            // onAsyncParsing throws for server replies, sets isLog. So only that type and a null
            // exception reach AdsErrorLog.
            if (5 == e.getExceptionType()) {
                errorCode = "请求错误";
                errorMessage = "请求错误";
            } else if (7 == e.getExceptionType()) {
                isLog = true;
                errorCode = e.getErrorCode();
                errorMessage = e.getErrorMessage();
            } else if (9 == e.getExceptionType() || 10 == e.getExceptionType()) {
                errorCode = e.getStatusCode() + "";
                errorMessage = "亲,网络连接不稳...";
            } else if (8 == e.getExceptionType()) {
                // Type 8 is split by HTTP status: 400 to 499, 500 to 599, and any other status
                // each get their own message.
                if (400 <= e.getStatusCode() && e.getStatusCode() < 500) {
                    errorCode = e.getStatusCode() + "";
                    errorMessage = "^_^ 服务器返回资源有误,正在加紧修复中...";
                } else if (500 <= e.getStatusCode() && e.getStatusCode() < 600) {
                    errorCode = e.getStatusCode() + "";
                    errorMessage = "^_^ 服务器出错了,正在加紧修复中...";
                } else {
                    errorCode = e.getStatusCode() + "";
                    errorMessage = "^_^ 服务器返回数据有误,请稍后重试...";
                }
            } else {
                errorCode = e.getStatusCode() + "";
                errorMessage = "亲,网络连接不稳...";
            }
            if (isLog)
                AdsErrorLog.logAdsError(request.getUrl(), md5Key, errorCode, errorMessage);
        }
    }


    @Override
    public void onPreExecute() {
        // When offline, the failure is reported through onCustomException with CODE_NO_NETWORK,
        // and isNetwork records the outcome either way.
        if (!AppUtil.isNetworkConnected(ManhuarenApplication.getInstance())) {
            isNetwork = false;
            onCustomException(CODE_NO_NETWORK, ManhuarenApplication.getInstance().getString(R.string.str_nonetworker));
            Logger.logDebug("没有网络" + Thread.currentThread().getId() + "==" + Thread.currentThread().getName());
        } else {
            isNetwork = true;
            Logger.logDebug("网络正常" + Thread.currentThread().getId() + "==" + Thread.currentThread().getName());
        }
    }

    @Override
    public void onOver() {
    }

    //Please Implement
    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onSuccess(T t, boolean isReload) {

    }

}
