/*
 * The list puts its own scroll listener on the superclass and, on each scroll callback, first
 * passes the event to any listener set from outside and then works out which section row stays
 * drawn at the top. updatePinnedView finds the nearest section row at or above the first visible
 * row, builds and measures its view from the adapter, and works out how far the next section row
 * pushes it up. dispatchDraw paints that view over the children, and dispatchTouchEvent claims any
 * gesture that starts on it.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the row of the current section stuck to its top while the rows under it
 * scroll. Which rows are section rows is the adapter's answer to isItemViewTypePinned; the next
 * section row pushes the stuck one up as it arrives. A tap on the stuck row clicks that row.
 */
public class PinnedSectionListView extends ListView {

    /** An adapter whose rows of some view types are section rows. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * Listener set from outside. The override of setOnScrollListener stores it here instead of
     * replacing scrollListener, and scrollListener hands it each event.
     */
    private OnScrollListener delegateScrollListener;
    /** The stuck row's view, its adapter position and how far it is pushed up (0 or less). */
    private View pinnedView;
    /**
     * -1 means nothing is stuck. It is reset together with pinnedView whenever the stuck view is
     * dropped.
     */
    private int pinnedPosition = -1;
    private int pinnedOffset;
    /**
     * Set on ACTION_DOWN when the press lands on the stuck row. While it is set, the whole gesture
     * is consumed here and never reaches the list.
     */
    private boolean touchOnPinned;

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (delegateScrollListener != null) {
                delegateScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (delegateScrollListener != null) {
                delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinnedView(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        // This goes through super because the override would store scrollListener as its own
        // delegate, so scrollListener would then call itself without end.
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        delegateScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows from the old adapter mean nothing for the new one, so the stuck view is dropped
        // before the list lays out again.
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    private boolean isPinned(ListAdapter adapter, int position) {
        return adapter instanceof PinnedSectionListAdapter
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0 || visibleItemCount == 0) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        int sectionPosition = -1;
        // Scans backwards from the first visible row, clamped to the last index, to the nearest
        // section row. For example, with section rows 0 and 5 and first visible row 8, the scan
        // finds 5.
        for (int i = Math.min(firstVisibleItem, adapter.getCount() - 1); i >= 0; i--) {
            if (isPinned(adapter, i)) {
                sectionPosition = i;
                break;
            }
        }
        // Nothing is stuck while no section has scrolled past the top, or while the section row
        // itself still sits at the top.
        View firstChild = getChildAt(0);
        // A section row that is itself first and whose top is not above the padding is fully in
        // view, so it needs no copy drawn over it.
        if (sectionPosition < 0 || (sectionPosition == firstVisibleItem && firstChild != null
                && firstChild.getTop() >= getPaddingTop())) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        if (sectionPosition != pinnedPosition || pinnedView == null) {
            pinnedView = adapter.getView(sectionPosition, sectionPosition == pinnedPosition ? pinnedView : null, this);
            pinnedPosition = sectionPosition;
            // The view is measured to the list's inner width exactly, with unbounded height, so it
            // takes its own height. It is laid out at 0,0 because dispatchDraw translates the
            // canvas to place it.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedView.measure(widthSpec, heightSpec);
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        }
        // The next section row pushes the stuck one up.
        pinnedOffset = 0;
        // Only the first section row below the top row counts. If its top is above the stuck row's
        // bottom, the offset goes negative. For example, padding 0, stuck height 40 and next top
        // 30 give an offset of -10.
        for (int i = 1; i < visibleItemCount && firstVisibleItem + i < adapter.getCount(); i++) {
            if (isPinned(adapter, firstVisibleItem + i)) {
                View next = getChildAt(i);
                if (next != null) {
                    int bottom = getPaddingTop() + pinnedView.getHeight();
                    if (next.getTop() < bottom) {
                        pinnedOffset = next.getTop() - bottom;
                    }
                }
                break;
            }
        }
        // Redraws so that dispatchDraw uses the new view and offset.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The stuck row is drawn after the children so that it covers the row scrolling under it.
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            // The clip keeps the stuck view from painting outside its own bounds once it has been
            // translated.
            canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
            drawChild(canvas, pinnedView, getDrawingTime());
            canvas.restore();
        }
    }

    private boolean isOnPinned(MotionEvent ev) {
        if (pinnedView == null) {
            return false;
        }
        float top = getPaddingTop() + pinnedOffset;
        // Only the vertical extent is checked, so a press anywhere across the list's width counts.
        return ev.getY() >= top && ev.getY() < top + pinnedView.getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchOnPinned = isOnPinned(ev);
        }
        if (touchOnPinned) {
            if (action == MotionEvent.ACTION_UP) {
                touchOnPinned = false;
                if (isOnPinned(ev)) {
                    // The click fires only if the release is still on the stuck row, and it passes
                    // that row's own adapter position and id.
                    performItemClick(pinnedView, pinnedPosition, getAdapter().getItemId(pinnedPosition));
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                touchOnPinned = false;
            }
            // The event is consumed, so the list neither scrolls nor presses the row under the
            // stuck one.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
