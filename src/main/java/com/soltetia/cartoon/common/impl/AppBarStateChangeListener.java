/*
 * Turns AppBarLayout offset callbacks into one of three states (expanded, collapsed, in between)
 * and a 0 to 1 collapse fraction. It calls onStateChanged only when the state differs from the
 * stored one, and onOffsetProgress only when the fraction changes. The last state and fraction
 * stay in the public fields for the getters.
 */
package com.soltetia.cartoon.common.impl;

import com.google.android.material.appbar.AppBarLayout;

/**
 * @Description:AppBar状态监听
 */

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE;

        public static State[] ALL() {
            return new State[]{EXPANDED, COLLAPSED, IDLE};
        }
    }

    public State scrollRatio = State.IDLE;
    public float state = 0.0f;

    public float getScrollRatio() {
        return state;
    }

    public State getState() {
        return scrollRatio;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State now_scrollRatio;
        // An offset of 0 means fully expanded. An offset whose magnitude reaches the total scroll
        // range means collapsed, and anything between is IDLE.
        if (offset == 0) {
            now_scrollRatio = State.EXPANDED;
            if (scrollRatio != now_scrollRatio)
                onStateChanged(appBarLayout, now_scrollRatio);
            scrollRatio = now_scrollRatio;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            now_scrollRatio = State.COLLAPSED;
            if (scrollRatio != now_scrollRatio)
                onStateChanged(appBarLayout, now_scrollRatio);
            scrollRatio = now_scrollRatio;
        } else {
            now_scrollRatio = State.IDLE;
            if (scrollRatio != now_scrollRatio)
                onStateChanged(appBarLayout, now_scrollRatio);
            scrollRatio = now_scrollRatio;
        }
        // A zero scroll range would divide by zero, so it yields 0. Otherwise, for example, offset
        // -150 with range 300 gives 0.5.
        float percent = appBarLayout.getTotalScrollRange() == 0 ? 0f
                : Math.abs((float) offset / appBarLayout.getTotalScrollRange());
        // onOffsetProgress receives the state already updated above, so both callbacks agree
        // within one call.
        if (percent != state) {
            state = percent;
            onOffsetProgress(scrollRatio, percent);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void onOffsetProgress(State scrollRatio, float progress);
}
