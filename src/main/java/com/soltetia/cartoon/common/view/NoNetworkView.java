/*
 * A relative-layout view for the no-network state. It names view_no_network as its layout, and in
 * initViews it binds the tv_retry text to a click listener that forwards each click to whatever
 * RetryCallback is set at that moment. The title is turned off and there is no descriptor, so
 * getDescriptor returns null and setDescriptor ignores its argument.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;

public class NoNetworkView extends BaseCustomRlView {
    public NoNetworkView(Context context) {
        super(context);
    }

    public NoNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoNetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_no_network;
    }

    @Override
    public void initViews(Context context) {
        retryView = (TextView) findViewById(R.id.tv_retry);
        retryView.setOnClickListener(createRetryListener());
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return null;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {

    }

    public final View.OnClickListener createRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so it can be set before or after initViews;
                // with none set, a click does nothing.
                if (retryCallback != null) {
                    retryCallback.onRetry();
                }
            }
        };
    }

    public interface RetryCallback {
        void onRetry();
    }

    public void setRetryCallback(RetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    public RetryCallback retryCallback;
    public TextView retryView;
}
