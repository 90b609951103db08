// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, no registry serves it): a small
// pull-to-refresh layout. Its header is the child that implements SwipeTrigger, its target the first
// other child. Pulling the target down past the header's height and letting go starts a refresh
// (the header's onRefresh, then the OnRefreshListener); setRefreshing(false) puts it back.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private static final float DRAG_RATE = 0.5f;

    private View headerView;
    private View targetView;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private int offset;
    private float lastY;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /**
     * The flag is only stored: nothing here ever loads more, unlike the library, which drives a
     * load-more footer.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true shows the header and starts a refresh; false ends the refresh and puts the target back. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing) {
            return;
        }
        if (refreshing) {
            if (!refreshEnabled) {
                return;
            }
            SwipeTrigger trigger = trigger();
            if (trigger != null) {
                trigger.onPrepare();
            }
            setOffset(headerHeight(), true);
            startRefresh();
        } else {
            // Ending a refresh puts the target back at once, with onComplete before onReset. The
            // library waits a short delay and then scrolls back.
            this.refreshing = false;
            SwipeTrigger trigger = trigger();
            if (trigger != null) {
                trigger.onComplete();
            }
            setOffset(0, true);
            if (trigger != null) {
                trigger.onReset();
            }
        }
    }

    private void startRefresh() {
        refreshing = true;
        if (headerView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) headerView).onRefresh();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private SwipeTrigger trigger() {
        return headerView instanceof SwipeTrigger ? (SwipeTrigger) headerView : null;
    }

    private int headerHeight() {
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    /**
     * Offsets take effect at once through a relayout. The library scrolls there over time, so here
     * the automatic flag only reaches onMove.
     */
    private void setOffset(int newOffset, boolean automatic) {
        offset = Math.max(0, newOffset);
        SwipeTrigger trigger = trigger();
        if (trigger != null) {
            trigger.onMove(offset, !refreshing && offset == 0, automatic);
        }
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    /**
     * The library finds its header, target and footer by their view ids. Here the header is the
     * first child that implements SwipeTrigger and the target is the first other child. Any
     * further child is neither measured nor laid out.
     */
    private void findChildren() {
        headerView = null;
        targetView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (headerView == null && child instanceof SwipeTrigger) {
                headerView = child;
            } else if (targetView == null) {
                targetView = child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        findChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (targetView != null) {
            measureChild(targetView, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = targetView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
        }
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (headerView != null) {
            int h = headerView.getMeasuredHeight();
            headerView.layout(left, top + offset - h, left + headerView.getMeasuredWidth(), top + offset);
        }
        if (targetView != null) {
            targetView.layout(left, top + offset, left + targetView.getMeasuredWidth(),
                    top + offset + targetView.getMeasuredHeight());
        }
    }

    private boolean targetCanScrollUp() {
        return targetView != null && targetView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!refreshEnabled || refreshing || targetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !targetCanScrollUp()) {
                    dragging = true;
                    lastY = ev.getY();
                    SwipeTrigger trigger = trigger();
                    if (trigger != null) {
                        trigger.onPrepare();
                    }
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                setOffset(offset + (int) ((y - lastY) * DRAG_RATE), false);
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                SwipeTrigger trigger = trigger();
                if (trigger != null) {
                    trigger.onRelease();
                }
                if (offset >= headerHeight() && headerHeight() > 0 && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    setOffset(headerHeight(), false);
                    startRefresh();
                } else {
                    setOffset(0, false);
                    if (trigger != null) {
                        trigger.onReset();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
