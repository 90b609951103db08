package com.soltetia.cartoon.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * Base of the custom RelativeLayout views. On construction it inflates getLayoutId() into itself
 * (unless the id is not positive or shouldAutoInflate() is false) and then calls initView,
 * initViews and initLayout, whichever the subclass overrides. The data a view shows is its
 * descriptor, set by setDescriptor; the callers then call the subclass's bind or refresh hook.
 */
public abstract class BaseCustomRlView extends RelativeLayout {

    public Context context;

    public Context mContext;

    public BaseCustomRlView(Context context) {
        super(context);
        init(context);
    }

    public BaseCustomRlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseCustomRlView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    /* Bind and refresh hooks: the callers call the one the subclass overrides. Each returns
       whether it did its work. */

    public boolean bindData() {
        return false;
    }

    public boolean bindDescriptor() {
        return false;
    }

    public boolean onBind() {
        return false;
    }

    public boolean updateView() {
        return false;
    }

    public boolean refreshView() {
        return false;
    }

    public boolean refresh() {
        return false;
    }

    public boolean refreshAd() {
        return false;
    }

    public boolean refreshAds() {
        return false;
    }

    public boolean refreshData() {
        return false;
    }

    public boolean refreshContent() {
        return false;
    }

    public boolean refreshCount() {
        return false;
    }

    public boolean refreshEntities() {
        return false;
    }

    public boolean refreshWatchers() {
        return false;
    }

    public boolean reload() {
        return false;
    }

    /** Frees what the view holds (timers, images); called when its screen goes away. */
    public void release() {
    }

    public boolean loadTabs() {
        return false;
    }

    public boolean populate() {
        return false;
    }

    public boolean prepareListView() {
        return false;
    }

    public boolean resetAd() {
        return false;
    }

    public boolean resumeWebView() {
        return false;
    }

    public boolean showBanner() {
        return false;
    }

    public boolean showCurrentPage() {
        return false;
    }

    public boolean notifyDataSetChanged() {
        return false;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onAttachedView() {
    }

    public void onDetachedView() {
    }

    /* Switches a subclass may answer; the base itself does not read them. */

    public boolean isDeferred() {
        return false;
    }

    public boolean isFlipEnabled() {
        return true;
    }

    public boolean isTitleEnabled() {
        return true;
    }

    public boolean isTitleVisible() {
        return true;
    }

    public boolean shouldInterceptTouch() {
        return true;
    }
}
