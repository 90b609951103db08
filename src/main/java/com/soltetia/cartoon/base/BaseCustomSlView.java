package com.soltetia.cartoon.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ScrollView;

/**
 * Base of the custom ScrollView views, the same pattern as BaseCustomRlView: on construction it
 * inflates getLayoutId() into itself (when the id is positive) and then calls initView.
 */
public abstract class BaseCustomSlView extends ScrollView {

    public Context context;

    public BaseCustomSlView(Context context) {
        super(context);
        init(context);
    }

    public BaseCustomSlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseCustomSlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        initView(context);
    }

    /**
     * The layout inflated into this view; 0 or -1 for none.
     */
    public abstract int getLayoutId();

    public abstract BaseDescriptor getDescriptor();

    public abstract void setDescriptor(BaseDescriptor descriptor);

    /** Finds the views; called once after the layout is inflated. */
    public void initView(Context context) {
    }

    /** Binds the descriptor to the views. */
    public boolean bindData() {
        return false;
    }
}
