package com.brinotor.http.impl;

import com.brinotor.http.Request;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;

import java.util.Map;

import org.apache.http.Header;

/**
 * Listener of one request. RequestHandler calls the onAsync* methods on its worker thread, in the
 * order: onAsyncPreRequest, onAsyncCustomData, onAsyncIsNetWork, onAsyncPreParams,
 * onAsyncPrePostParams, onAsyncLastParams, onAsyncAllHeaders, onAsyncFirstSuccess, onAsyncParsing,
 * onAsyncPreSuccess; the others run on the main thread. It also holds the cancelled state of the
 * request.
 */
public interface ICallBackListener<T> {

    /** Marks the request cancelled; the worker stops at its next check. */
    void cancel();

    /** Throws an HttpException of type 5 once the request is cancelled. */
    void checkIfCancelled() throws HttpException;

    boolean isCancel();

    /** Cached data to deliver before the network answer, or null. */
    T onAsyncPreRequest();

    /** Extra data built from a result for onCustomData, or null. */
    Object onAsyncCustomData(T t, boolean isReload);

    /** Whether to go to the network after cached data was delivered. */
    boolean onAsyncIsNetWork();

    /** Query parameters to add to the request. */
    Map<String, Object> onAsyncPreParams();

    /** Body parameters to add to the request. */
    Map<String, Object> onAsyncPrePostParams();

    /** Last chance to change the parameters (common fields, signature) before sending. */
    void onAsyncLastParams(AjaxParams params) throws HttpException;

    void onAsyncAllHeaders(Header[] headers);

    /** The answer text as received. */
    void onAsyncFirstSuccess(String result);

    /** Turns the answer text into T. */
    T onAsyncParsing(String result) throws HttpException;

    void onAsyncPreOriginal(String originalResult);

    void onAsyncPreSuccess(T t);

    void onParams(AjaxParams params);

    void onPreExecute();

    void onProgressUpdate(int current, int count);

    void onCustomData(Object data, boolean isReload);

    void onSuccess(T t);

    /** isReload is true for data from the network, false for cached data. */
    void onSuccess(T t, boolean isReload);

    void onFailure(HttpException e);

    /** Called for every failure, after onFailure/onCancelled/onCustomException. */
    void onFailureLog(Request request, HttpException e);

    void onCustomException(String errorCode, String errorMessage);

    void onCancelled();

    /** Last call for every request that ended, whatever the outcome. */
    void onOver();
}
