/*
 * Footer row for a loading list: a progress bar and a text line that show a loading, failed,
 * no-more or success state. Each setter records the state constant and shows the matching text
 * from a FootViewDescriptor, which is created with default texts on first use. Tapping the text
 * calls the retry callback only while the state is failed.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.StringUtils;

public class FootView extends BaseCustomRlView {
    /* 状态 */
    public static final int STATE_NONE = -1,
            STATE_LOADING = 0, STATE_FAILED = 1,
            STATE_NO_MORE = 2, STATE_SUCCESS = 3;
    public TextView loadingText;
    public ProgressBar progressBar;
    public FootViewDescriptor descriptor;
    public FootClickCallback clickCallback;
    /**
     * Starts at STATE_NONE; only the set... methods move it to another value.
     */
    public int state = STATE_NONE;

    /**
     * 创建回调
     */
    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks in any other state are ignored, as are clicks made before a callback is
                // set.
                if (isFailed() && clickCallback != null) {
                    clickCallback.onRetry();
                }
            }
        };
    }

    public interface FootClickCallback {
        void onRetry();
    }

    public FootView(Context context) {
        super(context);
    }

    public FootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean populate() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_foot;
    }

    /**
     * Shows the same spinner and text as setLoading() but leaves the state at STATE_NONE, so
     * isLoading() stays false until setLoading() is called.
     */
    private void showLoadingState() {
        state = STATE_NONE;
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setText(StringUtils.nullToEmpty(getDescriptor().getLoadingText()));
        loadingText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews(Context context) {
        loadingText = (TextView) findViewById(R.id.tv_loading);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        // Only the text view gets the retry click listener, and the footer starts with the loading
        // look.
        loadingText.setOnClickListener(createClickListener());
        showLoadingState();
    }

    /**
     * Hides both views without changing the state, so the state queries keep returning the
     * previous value.
     */
    public void hideFoot() {
        progressBar.setVisibility(GONE);
        loadingText.setVisibility(GONE);
    }

    public int getCurType() {
        return state;
    }

    public boolean isFailed() {
        return state == STATE_FAILED;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public boolean isNoMore() {
        return state == STATE_NO_MORE;
    }

    /**
     * Like every state setter, this passes the descriptor text through nullToEmpty, so a null text
     * shows as empty.
     */
    public void setLoading() {
        state = STATE_LOADING;
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setText(StringUtils.nullToEmpty(getDescriptor().getLoadingText()));
        loadingText.setVisibility(View.VISIBLE);
    }

    /**
     * Failed is the only state in which a click on the text triggers onRetry().
     */
    public void setFailed() {
        state = STATE_FAILED;
        progressBar.setVisibility(View.GONE);
        loadingText.setText(StringUtils.nullToEmpty(getDescriptor().getFailedText()));
        loadingText.setVisibility(View.VISIBLE);
    }

    public void setNoMore() {
        state = STATE_NO_MORE;
        progressBar.setVisibility(View.GONE);
        loadingText.setText(StringUtils.nullToEmpty(getDescriptor().getNoMoreText()));
        loadingText.setVisibility(View.VISIBLE);
    }

    public void setSuccess() {
        state = STATE_SUCCESS;
        progressBar.setVisibility(View.GONE);
        loadingText.setText(StringUtils.nullToEmpty(getDescriptor().getSuccessText()));
        loadingText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置描述
     */
    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // There is no null check: null clears the descriptor, and the next getDescriptor() call
        // creates a default one. A descriptor of another type fails the cast.
        this.descriptor = (FootViewDescriptor) descriptor;
    }

    public void setFootClickCallback(final FootClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public FootViewDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = new FootViewDescriptor();
        }
        return descriptor;
    }

}
