/*
 * Helpers that run view animations for the reader: alpha fades through AlphaAnimation and
 * directional slides built with BgMoveAnim.Builder. Slides take an AnimLocation that names the
 * side the view enters from or leaves toward, set the view's visibility themselves, and report
 * completion through an optional ReadAnimListener.
 */
package com.soltetia.cartoon.common.read;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.soltetia.cartoon.anim.BgMoveAnim;

public class ReadAnimUtil {

    /**
     * delay is used as the duration in milliseconds, and the fade starts at alpha 0.2, so the view
     * never begins fully transparent.
     */
    public static void fadeIn(View view,int delay,Animation.AnimationListener listener){
        AlphaAnimation animation = new AlphaAnimation(0.2f,1);
        animation.setDuration(delay);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
    /**
     * Only alpha is animated and visibility is left alone, so a caller that wants the view hidden
     * afterwards must do that in the listener.
     */
    public static void fadeOut(View view, int delay,Animation.AnimationListener listener){
        AlphaAnimation animation = new AlphaAnimation(1,0);
        animation.setDuration(delay);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
    public static void fadeOutDefault(View view,Animation.AnimationListener listener) {
        fadeOut(view,800,listener);
    }

    public enum AnimLocation {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT;

        public static AnimLocation[] getAll() {
            return new AnimLocation[]{
                    TOP, BOTTOM, LEFT, RIGHT};
        }
    }

    public static void slideIn(View view, AnimLocation location) {
        slideInWithListener(view, location, null);
    }

    public interface ReadAnimListener {
        void onAnimationEnd();
    }

    /**
     * A null location leaves the builder's start values untouched; otherwise the start value for
     * one axis is set to -1 for LEFT or TOP, or to 1 for RIGHT or BOTTOM.
     */
    public static void slideInWithListener(final View view, AnimLocation location, final ReadAnimListener listener) {
        BgMoveAnim.Builder builder = new BgMoveAnim.Builder(false, 100, 0);

        if (location != null) {
            switch (location) {
                case LEFT:
                    builder.setFromXValue(-1);
                    break;
                case RIGHT:
                    builder.setFromXValue(1);
                    break;
                case TOP:
                    builder.setFromYValue(-1);
                    break;
                case BOTTOM:
                    builder.setFromYValue(1);
                    break;
            }
        }

        Animation animation = builder.build();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The view is made visible before the animation starts, so it is drawn while sliding in,
        // including a view hidden earlier by slideOutAndHide.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    public static void slideOutAndHide(View view, AnimLocation location) {
        slideOutAndHideWithListener(view, location, null);
    }

    /**
     * Mirror of slideInWithListener: it sets end values instead of start values and builds the
     * Builder with 300 rather than 100.
     */
    public static void slideOutAndHideWithListener(final View view, AnimLocation location, final ReadAnimListener listener) {
        BgMoveAnim.Builder builder = new BgMoveAnim.Builder(false, 300, 0);

        if (location != null) {
            switch (location) {
                case LEFT:
                    builder.setToXValue(-1);
                    break;
                case RIGHT:
                    builder.setToXValue(1);
                    break;
                case TOP:
                    builder.setToYValue(-1);
                    break;
                case BOTTOM:
                    builder.setToYValue(1);
                    break;
            }
        }

        Animation animation = builder.build();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden only once the animation ends, and before the listener runs,
                // so the listener already sees the view as GONE.
                view.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }
}
