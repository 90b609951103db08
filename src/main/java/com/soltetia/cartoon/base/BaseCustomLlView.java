package com.soltetia.cartoon.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * Base of the custom LinearLayout views, the same pattern as BaseCustomRlView: on construction it
 * inflates getLayoutId() into itself (unless the id is not positive or shouldAutoInflate() is
 * false) and then calls initView, initViews and initLayout, whichever the subclass overrides.
 */
public abstract class BaseCustomLlView extends LinearLayout {

    public Context context;

    public Context mContext;

    public BaseCustomLlView(Context context) {
        super(context);
        init(context);
    }

    public BaseCustomLlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseCustomLlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.mContext = context;
        int layoutId = getLayoutId();
        if (layoutId > 0 && shouldAutoInflate()) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        initView(context);
        initViews(context);
        initLayout(context);
    }

    /**
     * The layout inflated into this view; 0 or -1 for none.
     */
    public abstract int getLayoutId();

    public abstract BaseDescriptor getDescriptor();

    public abstract void setDescriptor(BaseDescriptor descriptor);

    /**
     * Whether the constructor inflates getLayoutId() into this view.
     */
    public boolean shouldAutoInflate() {
        return true;
    }

    /** Finds the views; called once after the layout is inflated. */
    public void initView(Context context) {
    }

    /** Finds the views; called once after initView. */
    public void initViews(Context context) {
    }

    /** Lays out the views; called once after initViews. */
    public void initLayout(Context context) {
    }

    /* Bind and refresh hooks: the callers call the one the subclass overrides. */

    public boolean bindData() {
        return false;
    }

    public boolean updateView() {
        return false;
    }

    public void refreshView() {
    }

    public boolean refresh() {
        return false;
    }

    public boolean reload() {
        return false;
    }

    /** Frees what the view holds; called when its screen goes away. */
    public void release() {
    }

    /* Switches a subclass may answer; the base itself does not read them. */

    public boolean isInterceptTouch() {
        return true;
    }

    public boolean isInterceptingTouch() {
        return true;
    }
}
