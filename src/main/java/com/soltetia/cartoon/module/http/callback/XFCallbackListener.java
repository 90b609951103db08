package com.soltetia.cartoon.module.http.callback;

/**
 * Listener of an ad vendor's report URL (show, click and consume pings). The vendor's server
 * answers without the app's envelope, so this is a ThirdPartyCallbackListener; callers retry from
 * onFailureLog.
 */
public abstract class XFCallbackListener<T> extends ThirdPartyCallbackListener<T> {
}
