/*
 * Adds a pull-down header to a ListView, holding a search box and a refresh area and hidden above
 * the first row by a negative top padding. Once setonRefreshListener is called, onTouchEvent runs
 * a state machine over each drag: drags from the top of the list grow the header and search
 * paddings, and on release the view settles in STATE_DONE (hidden), STATE_SEARCH (search box
 * shown) or STATE_REFRESHING, which notifies the listener. updateHeaderState applies each resting
 * state's paddings, and refreshing lasts until resetToDone. Pulls start only while firstItemIndex
 * is 0, which the owner keeps current through setFirstItemIndex.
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;

public class SearchListView extends ListView {

    public static final String LOG_TAG = "SearchListView";

    public static final int RATIO = 5;

    public LayoutInflater inflater;

    public LinearLayout headerLayout;
    public RelativeLayout searchLayout;

    public TextView searchText;
    public View pullDownView;
    public TextView timeText;
    /**
     * 下拉State
     */
    public static final int STATE_RELEASE = 1;
    public static final int STATE_IDLE = 2;
    public static final int STATE_PULL_DOWN = 3;
    public static final int STATE_REFRESHING = 4;
    public static final int STATE_SEARCH = 5;
    public static final int STATE_DONE = 6;
    // 滑到listview最底端状态状态
    public static final int STATE_COMPLETE = 7;
    /**
     * 当前状态
     */
    public int state;
    /**
     * startY is where the current drag began. isRecording stays true from that point until
     * ACTION_UP or ACTION_CANCEL.
     */
    public boolean isRecording;
    public int startY;
    /**
     * Measured header height from initHeader; it sets the hiding padding and the drag thresholds
     * in onTouchEvent.
     */
    public int headerHeight;
    public int headerWidth;

    /** 当前顶部索引 */
    public int firstItemIndex;

    public OnRefreshListener refreshListener;

    /**
     * False until setonRefreshListener is called; while false, onTouchEvent only passes events on
     * to the list.
     */
    public boolean refreshEnabled;

    public RotateAnimation flipUpAnimation;
    public RotateAnimation flipDownAnimation;

    public AnimationDrawable arrowAnimation;

    public SearchListView(Context context) {
        super(context);
        initHeader(context);
    }

    public SearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public final void initHeader(Context context) {
        setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
        inflater = LayoutInflater.from(context);

        // Inflated without a parent, so it has no layout params until measureView supplies
        // defaults.
        headerLayout = (LinearLayout) inflater.inflate(R.layout.lv_pull_down_head, null);

        searchText = (TextView) headerLayout.findViewById(R.id.tv_search);
        searchLayout = (RelativeLayout) headerLayout.findViewById(R.id.rl_search);
        pullDownView = headerLayout.findViewById(R.id.v_pull_down);


        timeText = (TextView) headerLayout.findViewById(R.id.tv_pull_down_time);

        // Measured before any layout so headerHeight is known at construction; a top padding of
        // minus that height then hides the header above the first row.
        measureView(headerLayout);
        headerHeight = headerLayout.getMeasuredHeight();
        headerWidth = headerLayout.getMeasuredWidth();
        headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
        headerLayout.invalidate();

        Log.v(LOG_TAG, "width:" + headerWidth + " height:" + headerHeight + "===========mSearchRl,width:"+searchLayout.getHeight());

        // Added as a non-selectable header so it takes no selection or item clicks.
        addHeaderView(headerLayout, null, false);


        flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200);
        flipDownAnimation.setFillAfter(true);

        // Starts hidden and inert: STATE_DONE with touch handling off.
        state = STATE_DONE;
        refreshEnabled = false;
    }

    /**
     * The width spec comes from getChildMeasureSpec against a zero-size unspecified parent; the
     * height is exact only for a positive pixel height, otherwise unspecified so the view reports
     * its natural height.
     */
    public final void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec
                    .makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Only the resting states set paddings here; the pull and release states just log, because
     * onTouchEvent sets their paddings directly while dragging.
     */
    public final void updateHeaderState() {
        switch (state) {
            case STATE_PULL_DOWN:
                Log.v(LOG_TAG, "当前状态，下拉刷新");
                break;
            case STATE_RELEASE:
                Log.v(LOG_TAG, "当前状态，松开刷新");
                break;
            case STATE_DONE:
                // Top padding of minus the header height pushes the whole header out of view.
                headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
                searchLayout.setPadding(0, 0, 0, 0);
                Log.v(LOG_TAG, "当前状态，done");
                break;

            case STATE_SEARCH:
                headerLayout.setPadding(0, 0, 0, 0);
                searchLayout.setPadding(0, 0, 0, 0);
                Log.v(LOG_TAG, "当前状态,搜索状态...");
                break;
            case STATE_REFRESHING:

                // The header shows with a 10 px top gap while the search box is pushed down by a
                // full header height.
                headerLayout.setPadding(0, 10, 0, 0);
                searchLayout.setPadding(0, headerHeight, 0, 0);
                // The pull-down view's background must be an AnimationDrawable; starting it is
                // posted to the view's message queue instead of running inside the touch handling.
                arrowAnimation = ((AnimationDrawable) pullDownView.getBackground());
                pullDownView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (arrowAnimation != null) {
                            arrowAnimation.start();
                        }
                    }
                });

                // The listener runs once per entry into this state; onTouchEvent ignores moves and
                // releases until the state is reset, e.g. by resetToDone.
                notifyRefresh();
                Log.v(LOG_TAG, "当前状态,正在刷新...");
                break;
            case STATE_COMPLETE:
                break;
        }
    }

    public final void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public interface OnRefreshListener {

        public void onRefresh();
    }

    public int getFirstItemIndex() {
        return firstItemIndex;
    }

    /**
     * The owner calls this after a refresh finishes; it hides the header and refreshes the time
     * label.
     */
    public void resetToDone() {
        // Set state to done
        state = STATE_DONE;
        timeText.setText("11分钟前同步");
        updateHeaderState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshEnabled) {
            // Whatever happens here, the event still reaches super at the end so the list keeps
            // scrolling.
            switch (ev.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // A drag is tracked only if it starts while the first item is at the top;
                    // startY anchors every later distance.
                    if (firstItemIndex == 0 && !isRecording) {
                        isRecording = true;
                        startY = (int) ev.getY();
                        Log.v(LOG_TAG, "在down时候记录当前位置");
                    }
                    break;

                case MotionEvent.ACTION_UP:

                    // The resting state depends on how far the search box was pushed; refreshing
                    // needs its top padding to reach headerHeight, e.g. with headerHeight 200 and
                    // the header capped at 50 that takes lowerTempY 450, a 900 px drag.
                    if (state != STATE_REFRESHING && state != STATE_COMPLETE && (state != STATE_DONE)) {
                        if (state == STATE_PULL_DOWN) {
                            if (searchLayout.getPaddingTop() >= headerHeight) {
                                state = STATE_REFRESHING;
                                updateHeaderState();
                                Log.v(LOG_TAG, "由下拉刷新状态，到刷新状态");
                            } else {
                                state = STATE_DONE;
                                updateHeaderState();
                                Log.v(LOG_TAG, "由下拉刷新状态，到done状态");
                            }
                        } else if (state == STATE_RELEASE) {
                            if (searchLayout.getPaddingTop() >= headerHeight) {
                                state = STATE_REFRESHING;
                                updateHeaderState();
                                Log.v(LOG_TAG, "由松开搜索状态，到刷新状态");
                            } else {
                                // A short release from the release state leaves the header open in
                                // search mode instead of hiding it.
                                state = STATE_SEARCH;
                                updateHeaderState();
                                Log.v(LOG_TAG, "由松开搜索状态，到搜索状态");
                            }

                        } else if (state == STATE_SEARCH) {
                            if (searchLayout.getPaddingTop() >= headerHeight) {
                                state = STATE_REFRESHING;
                                updateHeaderState();
                                Log.v(LOG_TAG, "由下拉刷新状态，到刷新状态");
                            } else if (searchLayout.getPaddingTop() > 0) {
                                state = STATE_SEARCH;
                                updateHeaderState();
                            } else {
                                state = STATE_DONE;
                                updateHeaderState();
                            }

                        }
                    }

                    // Ends the drag so the next down or move records a fresh startY.
                    isRecording = false;
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // An abandoned pull returns the header to its resting position.
                    if (state == STATE_PULL_DOWN || state == STATE_RELEASE) {
                        state = STATE_DONE;
                    }
                    if (state == STATE_DONE || state == STATE_SEARCH) {
                        // Refreshing and complete states are left untouched; only resting states
                        // reapply their paddings.
                        updateHeaderState();
                    }
                    isRecording = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int tempY = (int) ev.getY();
                    // Half the finger travel drives the header, so it follows at half speed; e.g.
                    // a 300 px drag gives 150.
                    int lowerTempY = (tempY - startY) / 2;//滑动偏移量
                    // If the list reaches its top mid-gesture, the drag is anchored here instead
                    // of at ACTION_DOWN.
                    if (!isRecording && firstItemIndex == 0) {

                        Log.v(LOG_TAG, "在move时候记录下位置");
                        isRecording = true;
                        startY = tempY;
                    }
                    // Moves during a refresh, in the complete state or without an active drag
                    // change nothing.
                    if (state == STATE_REFRESHING || !isRecording || state == STATE_COMPLETE) {
                        break;
                    }

                    if (state == STATE_SEARCH) {
                        // Keeps the list pinned to its first row while the header is dragged open.
                        setSelection(0);
                    }

                    // The state blocks run in sequence on one event, so a state set by one block
                    // is checked by the next; e.g. RELEASE dropping to PULL_DOWN is raised back to
                    // RELEASE by the following block when lowerTempY is at least headerHeight / 5.
                    if (state == STATE_RELEASE) {

                        setSelection(0);

                        if (lowerTempY < headerHeight && tempY - startY > 0) {
                            state = STATE_PULL_DOWN;
                            updateHeaderState();
                            Log.v(LOG_TAG, "由松开刷新状态转变到下拉刷新状态");
                        } else if (tempY - startY <= 0) {
                            state = STATE_DONE;
                            updateHeaderState();
                            Log.v(LOG_TAG, "由松开刷新状态转变到done状态");
                        }

                    }

                    if (state == STATE_PULL_DOWN) {
                        setSelection(0);
                        // A fifth of the header height switches to release; e.g. headerHeight 200
                        // needs lowerTempY 40, an 80 px drag.
                        if (lowerTempY >= headerHeight / 5) {
                            state = STATE_RELEASE;
                            updateHeaderState();
                            Log.v(LOG_TAG, "由done或者下拉刷新状态转变到松开刷新");
                        } else {
                            if (tempY - startY <= 0) {
                                state = STATE_DONE;
                                updateHeaderState();
                                Log.v(LOG_TAG, "由DOne或者下拉刷新状态转变到done状态");
                            }
                        }
                    }

                    // Any downward drag from the hidden header starts a pull; the PULL_DOWN block
                    // handles it from the next move on.
                    if (state == STATE_DONE) {
                        if (tempY - startY > 0) {
                            state = STATE_PULL_DOWN;
                            updateHeaderState();
                        }
                    }

                    if (state == STATE_SEARCH) {

                        // In search mode the header already shows, so the offset is used without
                        // subtracting headerHeight: the header follows it up to 50 px, then the
                        // rest pushes the search box down; the cap test reads the padding set by
                        // the previous move.
                        if (headerLayout.getPaddingTop() >= 50) {
                            headerLayout.setPadding(0, 50, 0, 0);
                            int rest = lowerTempY - 50;
                            if (rest >= 0) {
                                searchLayout.setPadding(0, rest, 0, 0);
                            } else {
                                searchLayout.setPadding(0, 0, 0, 0);
                                headerLayout.setPadding(0, lowerTempY, 0, 0);
                            }

                        } else {
                            headerLayout.setPadding(0, lowerTempY, 0, 0);
                        }
                    }

                    if (state == STATE_PULL_DOWN || state == STATE_RELEASE) {
                        // Subtracting headerHeight keeps the header partly hidden at first, e.g.
                        // headerHeight 200 and lowerTempY 150 give top padding -50; past the 50 px
                        // cap the excess moves the search box, e.g. lowerTempY 300 gives search
                        // padding 50.
                        lowerTempY = lowerTempY - headerHeight;
                        if (headerLayout.getPaddingTop() >= 50) {
                            headerLayout.setPadding(0, 50, 0, 0);
                            lowerTempY = lowerTempY - 50;
                            if (lowerTempY >= 0) {
                                searchLayout.setPadding(0, lowerTempY, 0, 0);
                            } else {
                                searchLayout.setPadding(0, 0, 0, 0);
                                headerLayout.setPadding(0, lowerTempY + 50, 0, 0);
                            }

                        } else {
                            headerLayout.setPadding(0, lowerTempY, 0, 0);
                        }

                    }
            }
            }
        return super.onTouchEvent(ev);
    }

    /**
     * Overloads rather than overrides ListView.setAdapter(ListAdapter), so only calls whose
     * argument is statically a BaseAdapter reset the time label.
     */
    public void setAdapter(BaseAdapter adapter) {
        timeText.setText("11分钟前同步");
        super.setAdapter(adapter);
    }

    public void setFirstItemIndex(int firstItemIndex) {
        this.firstItemIndex = firstItemIndex;
    }

    public void setonRefreshListener(OnRefreshListener refreshListener) {
        // Registering a listener is what turns on pull handling in onTouchEvent.
        this.refreshListener = refreshListener;
        refreshEnabled = true;
    }
}
