package com.soltetia.cartoon.module.http.callback;

import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.util.FastJsonTools;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Listener of a request to a server outside the app's API: no common params or signature are
 * added, and the answer has no MHRResult envelope. For T = String the body text is handed over as
 * it is, for any other T it is parsed as JSON into T. Failures are ignored unless overridden.
 */
public abstract class ThirdPartyCallbackListener<T> extends MHRCallbackListener<T> {

    @Override
    public void onAsyncLastParams(AjaxParams ajaxParams) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T onAsyncParsing(String s) throws HttpException {
        if (s == null) {
            return null;
        }
        Type type;
        try {
            type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        } catch (RuntimeException e) {
            throw new HttpException(7, CODE_APP, "在CallBackListener 要添加泛型");
        }
        if (type == String.class) {
            return (T) s;
        }
        try {
            return FastJsonTools.parseObjectByType(s, type);
        } catch (RuntimeException e) {
            throw new HttpException(7, CODE_SERVER, e.getMessage());
        }
    }

    @Override
    public void onFailure(HttpException e) {
    }

    @Override
    public void onCustomException(String errorCode, String errorMessage) {
    }
}
