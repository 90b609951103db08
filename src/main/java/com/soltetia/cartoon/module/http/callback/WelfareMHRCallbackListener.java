package com.soltetia.cartoon.module.http.callback;

/**
 * Listener of the welfare (task and reward) API, which answers in the app's MHRResult envelope
 * and is signed like the rest of the API; the welfare screens implement the outcome methods.
 */
public abstract class WelfareMHRCallbackListener<T> extends MHRCallbackListener<T> {
}
