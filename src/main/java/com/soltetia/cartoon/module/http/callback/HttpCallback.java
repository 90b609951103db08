package com.soltetia.cartoon.module.http.callback;

import com.brinotor.http.exception.HttpException;
import com.soltetia.cartoon.base.BaseViewModel;

/**
 * Request listener of a view model. Subclasses take the answer in onSuccess. With showMessage
 * set, a failure posts a text to the view model's messageData for its screen to toast:
 * errorMessage when given, else the message of the failure.
 */
public abstract class HttpCallback<T> extends MHRCallbackListener<T> {

    private final BaseViewModel viewModel;
    private final boolean showMessage;
    private final String errorMessage;

    public HttpCallback(BaseViewModel viewModel) {
        this(viewModel, false, null);
    }

    public HttpCallback(BaseViewModel viewModel, boolean showMessage, String errorMessage) {
        this.viewModel = viewModel;
        this.showMessage = showMessage;
        this.errorMessage = errorMessage;
    }

    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onFailure(HttpException e) {
        postMessage(e != null ? e.getErrorMessage() : null);
    }

    @Override
    public void onCustomException(String errorCode, String message) {
        postMessage(message);
    }

    private void postMessage(String message) {
        if (!showMessage || viewModel == null) {
            return;
        }
        String text = errorMessage != null ? errorMessage : message;
        if (text != null && text.length() > 0) {
            viewModel.getMessageData().postValue(text);
        }
    }
}
