/*
 * A grid with headers and footers that adds pull-to-refresh. onTouchEvent follows a downward drag
 * that starts with the first item visible, slides a header view in by changing its top padding,
 * and calls the OnRefreshListener when the drag is released past the header's height. headState
 * carries the pull state between events, while startY and recording hold the current gesture.
 * headContentHeight, measured once in initView, sets both the hidden offset and the release
 * threshold. finishRefresh hides the header again.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;

public class PullGridViewWithHeaderAndFooter extends GridViewWithHeaderAndFooter {
    public static final String TAG = "PullGridViewWithHeaderAndFooter";
    public static final int STATE_RELEASE = 0;
    public static final int STATE_PULL = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_IDLE = 3;
    public static final int STATE_LOCKED = 4;

    /**
     * STATE_LOADING has the same value, 2, as STATE_REFRESHING, so a switch on headState cannot
     * tell the two apart.
     */
    public static final int STATE_LOADING = 2;
    public OnRefreshListener onRefreshListener;
    public boolean recording;
    public boolean isBouncing;// 用来判断是否为反弹
    public boolean pullEnabled = true;
    public int startY;
    public int firstItemIndex;
    public int headState;
    public int headContentHeight;
    public int headContentWidth;
    public TextView tipsTextView;
    public LinearLayout headView;
    public LayoutInflater inflater;

    public AnimationDrawable loadingDrawable;// 加载

    public RotateAnimation flipUpAnimation;// 上升动画
    public RotateAnimation flipDownAnimation;// 下降动画

    public long lastRefreshTime = 0;

    /**
     * Keeps firstItemIndex in step with scrolling. AbsListView holds only one scroll listener, so
     * setting another one replaces this one.
     */
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            setFirstItemIndex(firstVisibleItem);
        }
    };

    public PullGridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public int getFirstItemIndex() {
        return firstItemIndex;
    }

    public View getRefreshView() {
        return headView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With pull disabled the state machine is skipped, but the padding check below still
        // decides whether the grid scrolls.
        if (pullEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int tempY = (int) event.getY();
                    // Recording can also begin partway through a gesture, once scrolling brings
                    // position 0 into view, so the pull distance is counted from that point.
                    if (!recording && getFirstVisiblePosition() == 0) {
                        recording = true;
                        startY = tempY;
                    }
                    if (headState != STATE_REFRESHING && recording && headState != STATE_LOCKED) {
                        if (headState == STATE_RELEASE) {
                            setSelection(0);
                            // The drag is halved, so the header moves at half the finger's speed.
                            // With headContentHeight 100, a 150 px drag gives 75, which is below
                            // 100, so the state becomes PULL.
                            if (((tempY - startY) / 2 < headContentHeight) && (tempY - startY) > 0) {
                                headState = STATE_PULL;
                                updateHeadState();
                            } else if (tempY - startY <= 0) {
                                headState = STATE_IDLE;
                                updateHeadState();
                            }
                        }
                        if (headState == STATE_PULL) {
                            setSelection(0);
                            // Crossing the threshold switches to RELEASE; for example, a 220 px
                            // drag gives 110, which is at least 100. Dragging back to or above the
                            // start point returns to IDLE.
                            if ((tempY - startY) / 2 >= headContentHeight) {
                                headState = STATE_RELEASE;
                                isBouncing = true;
                                updateHeadState();
                            } else if (tempY - startY <= 0) {
                                headState = STATE_IDLE;
                                updateHeadState();
                            }
                        }
                        if (headState == STATE_IDLE) {
                            if (tempY - startY > 0) {
                                headState = STATE_PULL;
                                updateHeadState();
                            }
                        }
                        if (headState == STATE_PULL) {
                            // The header slides in from fully hidden at -headContentHeight. With
                            // 75 px of halved drag and a height of 100, the padding is -25.
                            headView.setPadding(0, -1 * headContentHeight + (tempY - startY) / 2, 0, 0);
                        }
                        if (headState == STATE_RELEASE) {
                            // This uses the same formula as the PULL case. Past the threshold the
                            // padding becomes positive; for example, 110 - 100 = 10 px of gap
                            // above the header.
                            headView.setPadding(0, (tempY - startY) / 2 - headContentHeight, 0, 0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (headState != STATE_REFRESHING && headState != STATE_LOCKED) {
                        if (headState == STATE_PULL) {
                            headState = STATE_IDLE;
                            updateHeadState();
                        }
                        if (headState == STATE_RELEASE) {
                            headState = STATE_IDLE;
                            updateHeadState();

                            // The state is set back to IDLE, and the header hidden, before the
                            // listener is called.
                            performRefresh();
                        }
                    }
                    // Cleared on UP so that the next gesture measures its distance from a new
                    // startY.
                    recording = false;
                    isBouncing = false;
                    break;
                case MotionEvent.ACTION_DOWN:
                    if (getFirstVisiblePosition() == 0 && !recording) {
                        recording = true;
                        startY = (int) event.getY();
                    }
                    break;
            }
        }
        // While any part of the header is showing, the event is consumed here, so the grid does
        // not scroll underneath a pulled header.
        if (headView.getPaddingTop() <= -1 * headContentHeight) {
            return super.onTouchEvent(event);
        }
        return true;
    }

    public void enablePull() {
        this.pullEnabled = true;
    }

    public void disablePull() {
        this.pullEnabled = false;
    }

    public void setAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);
    }


    public void setFirstItemIndex(int firstItemIndex) {
        this.firstItemIndex = firstItemIndex;
    }

    public void setonRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
        pullEnabled = true;
    }

    /**
     * Only IDLE and REFRESHING change the view, and both do so by hiding the header. RELEASE keeps
     * the padding that onTouchEvent set, and PULL only clears isBouncing.
     */
    public final void updateHeadState() {
        switch (headState) {
            case STATE_RELEASE:
                break;
            case STATE_PULL:
                if (isBouncing) {
                    isBouncing = false;
                }
                break;
            case STATE_REFRESHING:
                headView.setPadding(0, -1 * headContentHeight, 0, 0);
                break;
            case STATE_IDLE:
                headView.setPadding(0, -1 * headContentHeight, 0, 0);
                break;
        }
    }

    public final void initView(Context context) {
        setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the view has no layout params yet; measureView falls back to
        // MATCH_PARENT width and WRAP_CONTENT height.
        headView = (LinearLayout) inflater.inflate(R.layout.pull_girdview_head, null);
        tipsTextView = (TextView) headView.findViewById(R.id.tv_context);
        measureView(headView);
        headContentHeight = headView.getMeasuredHeight();
        headContentWidth = headView.getMeasuredWidth();
        // The header starts fully hidden, because a negative top padding equal to its own height
        // pushes its content out of view.
        headView.setPadding(0, -1 * headContentHeight, 0, 0);
        headView.invalidate();
        Log.v("size", "width:" + headContentWidth + " height:" + headContentHeight);

        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250);
        // fillAfter keeps the rotated view at its end angle once the 250 ms rotation finishes,
        // instead of snapping it back.
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200);
        flipDownAnimation.setFillAfter(true);

        headState = STATE_IDLE;
        pullEnabled = true;
        setOnScrollListener(scrollListener);
    }

    /**
     * Measures a view before layout so that its natural height is known. The height spec is
     * EXACTLY when the params give a positive fixed height; otherwise it is UNSPECIFIED, so the
     * content decides.
     */
    public final void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }

    public final void performRefresh() {
        if (null != onRefreshListener) {
            lastRefreshTime = System.currentTimeMillis();
            onRefreshListener.onRefresh();
        }
    }

    public void finishRefresh() {
        // A refresh that ends within one second of starting keeps the header state for another 500
        // ms; for example, one that finishes 300 ms in is reset at about 800 ms. A longer refresh
        // is reset at once. When no refresh has run, lastRefreshTime is 0 and the reset is
        // immediate.
        if (System.currentTimeMillis() - lastRefreshTime > 1000) {
            headState = STATE_IDLE;
            updateHeadState();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    headState = STATE_IDLE;
                    updateHeadState();
                }
            }, 500);
        }

    }
}
