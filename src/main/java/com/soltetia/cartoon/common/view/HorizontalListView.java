/*
 * Creates a child view for every adapter item and places the children left to right, shifted left
 * by the scroll offset currentX, which stays between 0 and maxX. A GestureDetector fed from
 * dispatchTouchEvent turns drags into scrollToX calls, flings into an OverScroller run that
 * computeScroll follows frame by frame, and confirmed taps into item clicks found by hit-testing
 * the children. Data changes only set dataChanged and request a layout; onLayout then rebuilds and
 * measures the children, and layoutChildren recomputes maxX and positions them. Each change of
 * drag, fling or idle state goes to the OnScrollStateChangedListener.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * A list that lays its adapter's items out side by side and scrolls them horizontally (recommend
 * strips, picture strips, topic strips). Items are measured at their own width and at this view's
 * height; taps on an item go to the OnItemClickListener, like a ListView.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /** Told when a finger goes down on the list and when it is lifted, so a scrolling parent can
     * leave the horizontal drag to this list. */
    public interface IOnTouchListener {
        /**
         * Gets true when a finger goes down on the list and false when it is lifted or the gesture
         * is cancelled.
         */
        void onTouch(boolean isTouching);
    }

    public interface OnScrollStateChangedListener {

        enum ScrollState {
            /** Not moving. */
            SCROLL_STATE_IDLE,
            /** Dragged by a finger. */
            SCROLL_STATE_TOUCH_SCROLL,
            /** Moving on after a fling. */
            SCROLL_STATE_FLING
        }

        void onScrollStateChanged(ScrollState scrollState);
    }

    private ListAdapter adapter;
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Scroll offset in pixels from the first item's left edge, kept between 0 and maxX.
     */
    private int currentX;
    /**
     * How far the list can scroll: the items' total width beyond the content width, or 0 when they
     * fit. layoutChildren recomputes it each time.
     */
    private int maxX;
    private IOnTouchListener iOnTouchListener;
    private OnScrollStateChangedListener onScrollStateChangedListener;
    private OnScrollStateChangedListener.ScrollState scrollState =
            OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;
    private boolean needDisallowFatherIntercept;
    /**
     * Set by data changes and by setAdapter, so that the next layout recreates every child.
     */
    private boolean dataChanged;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling, so the list halts under the finger.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                setScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL);
                // distanceX is positive when the finger moves left, which raises the offset and
                // moves the items left.
                scrollToX(currentX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a fling to the left has a negative velocity but
                // must raise the offset. The fling is bounded to 0..maxX, and the posted frame
                // starts the computeScroll loop.
                scroller.fling(currentX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
                setScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Rect rect = new Rect();
                // The child index is also the adapter position, since every item is a child in
                // adapter order. Hit rects already include the scroll offset, so they compare
                // directly with the touch point.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        OnItemClickListener listener = getOnItemClickListener();
                        if (listener != null) {
                            listener.onItemClick(HorizontalListView.this, child, i, adapter.getItemId(i));
                        }
                        OnItemSelectedListener selectedListener = getOnItemSelectedListener();
                        if (selectedListener != null) {
                            // The same tap is also reported as a selection.
                            selectedListener.onItemSelected(HorizontalListView.this, child, i, adapter.getItemId(i));
                        }
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter starts at the beginning, with any fling stopped and every child rebuilt on
        // the next layout.
        currentX = 0;
        scroller.forceFinished(true);
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        setSelectionPosition(position);
    }

    /** Scrolls so that the item at position starts at the left edge (as far as the list allows). */
    public void setSelectionPosition(final int position) {
        // Before the first layout, or with a rebuild pending, the children are missing or stale,
        // so the scroll is posted to run later, once the pending layout has had a chance to place
        // them.
        if (getChildCount() == 0 || dataChanged) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollToItem(position);
                }
            });
        } else {
            scrollToItem(position);
        }
    }

    private void scrollToItem(int position) {
        // A position with no child is ignored.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        // A child's left is paddingLeft plus the widths before it minus currentX, so this recovers
        // the item's offset. With padding 10, currentX 50 and a left of 110, the list scrolls to
        // 150, clamped to maxX.
        scrollToX(getChildAt(position).getLeft() + currentX - getPaddingLeft());
    }

    /** Scrolls to the given offset from the start of the first item. */
    public void scrollToX(int x) {
        // With no children and maxX still 0, only negative values are clamped, so an offset set
        // before the first layout survives until layoutChildren clamps it to the real maxX.
        currentX = Math.max(0, maxX > 0 || getChildCount() > 0 ? Math.min(x, maxX) : x);
        if (getChildCount() > 0) {
            // Children move at once; without children, the offset waits for the next layout.
            layoutChildren();
        }
        invalidate();
    }

    /** The current offset from the start of the first item. */
    public int getCurrentX() {
        return currentX;
    }

    public void setIOnTouchListener(IOnTouchListener iOnTouchListener) {
        this.iOnTouchListener = iOnTouchListener;
    }

    /** When true, a touch on the list asks the parents not to take the gesture. */
    public void setNeedDisallowFatherIntercept(boolean needDisallowFatherIntercept) {
        this.needDisallowFatherIntercept = needDisallowFatherIntercept;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener onScrollStateChangedListener) {
        this.onScrollStateChangedListener = onScrollStateChangedListener;
    }

    private void setScrollState(OnScrollStateChangedListener.ScrollState state) {
        // The listener hears only real changes, never a repeat of the current state.
        if (scrollState != state) {
            scrollState = state;
            if (onScrollStateChangedListener != null) {
                onScrollStateChangedListener.onScrollStateChanged(state);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When the height is not given exactly, the list takes the first item's unbounded height
        // plus padding, capped by an AT_MOST limit. The item is created just for this measurement.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            View first = adapter.getView(0, null, this);
            if (first.getLayoutParams() == null) {
                first.setLayoutParams(generateDefaultLayoutParams());
            }
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Items without layout params wrap their width and fill the list's height.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            removeAllViewsInLayout();
            return;
        }
        // Nothing is recycled: every adapter item becomes a new child. Children are rebuilt only
        // when the data changed or the child count no longer matches the adapter's.
        if (dataChanged || getChildCount() != adapter.getCount()) {
            dataChanged = false;
            removeAllViewsInLayout();
            int height = getHeight() - getPaddingTop() - getPaddingBottom();
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = generateDefaultLayoutParams();
                }
                // Added inside the layout pass without requesting another layout.
                addViewInLayout(child, -1, params, true);
                // A positive width is exact, while MATCH_PARENT, WRAP_CONTENT or 0 measure the
                // item at its own width. A MATCH_PARENT height fills the content height exactly,
                // and WRAP_CONTENT is capped by it.
                int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                int heightSpec = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(height, params.height == ViewGroup.LayoutParams.MATCH_PARENT
                        ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                child.measure(widthSpec, heightSpec);
            }
        }
        layoutChildren();
    }

    private void layoutChildren() {
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getMeasuredWidth();
        }
        // Example: five 120px items total 600px; with 400px of content width maxX is 200, while
        // items totalling 300px give 0.
        maxX = Math.max(0, total - (getWidth() - getPaddingLeft() - getPaddingRight()));
        // After the data shrinks, the old offset can lie past the new end.
        if (currentX > maxX) {
            currentX = maxX;
        }
        int x = getPaddingLeft() - currentX;
        // Children are placed at the top padding, each at its measured height.
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame moves the list and asks for another frame; once it
        // stops, a fling state falls back to idle.
        if (scroller.computeScrollOffset()) {
            scrollToX(scroller.getCurrX());
            postInvalidateOnAnimation();
        } else if (scrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING) {
            setScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the finger drags the list, the items no longer get the gesture.
        return scrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // From the moment the finger goes down, parents are asked not to take the gesture; the
            // request is withdrawn on lift or cancel.
            if (needDisallowFatherIntercept && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (iOnTouchListener != null) {
                iOnTouchListener.onTouch(true);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (needDisallowFatherIntercept && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            if (iOnTouchListener != null) {
                iOnTouchListener.onTouch(false);
            }
        }
        // The gesture detector sees every event, whether or not an item takes it.
        boolean handled = gestureDetector.onTouchEvent(ev);
        // Lifting the finger ends a drag in the idle state. If that same lift started a fling,
        // onFling has already set the fling state, and it stays until computeScroll ends it.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && scrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL) {
            setScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
        }
        // super passes the event on to the items and to onTouchEvent.
        return super.dispatchTouchEvent(ev) || handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always consuming the event keeps the rest of the gesture coming to this view, even when
        // no item takes the down event.
        return true;
    }
}
