/*
 * Builds a TranslateAnimation from a mutable Builder that collects the start and end type and
 * value for both axes, plus fill-after, duration and start offset. The constructor passes the
 * eight position settings to TranslateAnimation and then applies the other three. Builder setters
 * return the builder so calls can be chained. build() reads the current values through the static
 * getters, so each call gives a new animation with the values set at that moment.
 */
package com.soltetia.cartoon.anim;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class BgMoveAnim extends TranslateAnimation{

    /**
     * The super call must come first, with the position settings. Fill-after, duration and start
     * offset are applied afterwards through TranslateAnimation's setters.
     */
    public BgMoveAnim(BgMoveAnim.Builder builder) {
        super(Builder.getFromXType(builder), Builder.getFromXValue(builder),
                Builder.getToXType(builder), Builder.getToXValue(builder),
                Builder.getFromYType(builder), Builder.getFromYValue(builder),
                Builder.getToYType(builder), Builder.getToYValue(builder));
        setFillAfter(Builder.isFillAfter(builder));
        setDuration(Builder.getDuration(builder));
        setStartOffset(Builder.getStartOffset(builder));
    }


    /**
     * Every type defaults to RELATIVE_TO_SELF and every value to 0, so an untouched builder gives
     * an animation that starts and ends in place. With RELATIVE_TO_SELF, a value of 1 means one
     * full width or height of the animated view; for example, setToXValue(-1f) slides the view
     * left by its own width.
     */
    public static class Builder {
        public long duration;
        /**
         * When true, the view keeps its end offset after the animation finishes instead of
         * snapping back.
         */
        public boolean fillAfter;
        /**
         * Delay in milliseconds between starting the animation and its first movement; duration is
         * also in milliseconds.
         */
        public long startOffset;
        public int fromXType = Animation.RELATIVE_TO_SELF;
        public float fromXValue = 0f;
        public int toXType = Animation.RELATIVE_TO_SELF;
        public float toXValue = 0f;
        public int fromYType = Animation.RELATIVE_TO_SELF;
        public float fromYValue = 0f;
        public int toYType = Animation.RELATIVE_TO_SELF;
        public float toYValue = 0f;

        /**
         * Only timing and fill are required up front; the position settings keep their defaults
         * unless a setter changes them.
         */
        public Builder(boolean fillAfter, long duration, long startOffset) {
            this.fillAfter = fillAfter;
            this.duration = duration;
            this.startOffset = startOffset;
        }

        public BgMoveAnim.Builder setFromXType(int fromXType) {
            this.fromXType = fromXType;
            return this;
        }

        public BgMoveAnim.Builder setFromXValue(float fromXValue) {
            this.fromXValue = fromXValue;
            return this;
        }

        public BgMoveAnim.Builder setToXType(int toXType) {
            this.toXType = toXType;
            return this;
        }

        public BgMoveAnim.Builder setToXValue(float toXValue) {
            this.toXValue = toXValue;
            return this;
        }

        public BgMoveAnim.Builder setFromYType(int fromYType) {
            this.fromYType = fromYType;
            return this;
        }

        public BgMoveAnim.Builder setFromYValue(float fromYValue) {
            this.fromYValue = fromYValue;
            return this;
        }

        public BgMoveAnim.Builder setToYType(int toYType) {
            this.toYType = toYType;
            return this;
        }

        public BgMoveAnim.Builder setToYValue(float toYValue) {
            this.toYValue = toYValue;
            return this;
        }

        /**
         * The setters ending in 2 overwrite the values first given to the constructor.
         */
        public BgMoveAnim.Builder setDuration2(long duration) {
            this.duration = duration;
            return this;
        }

        public BgMoveAnim.Builder setFillAfter2(boolean fillAfter) {
            this.fillAfter = fillAfter;
            return this;
        }

        public BgMoveAnim.Builder setStartOffset2(long startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        /**
         * The builder stays mutable after build, so later setter calls affect only animations
         * built after them.
         */
        public BgMoveAnim build() {
            return new BgMoveAnim(this);
        }

        /**
         * These static accessors read the given builder's fields and are what the BgMoveAnim
         * constructor uses to pull its settings.
         */
        public static long getDuration(BgMoveAnim.Builder mBuilder) {
            return mBuilder.duration;
        }

        public static boolean isFillAfter(BgMoveAnim.Builder mBuilder) {
            return mBuilder.fillAfter;
        }

        public static int getFromXType(BgMoveAnim.Builder mBuilder) {
            return mBuilder.fromXType;
        }

        public static float getFromXValue(BgMoveAnim.Builder mBuilder) {
            return mBuilder.fromXValue;
        }

        public static int getFromYType(BgMoveAnim.Builder mBuilder) {
            return mBuilder.fromYType;
        }

        public static float getFromYValue(BgMoveAnim.Builder mBuilder) {
            return mBuilder.fromYValue;
        }

        public static long getStartOffset(BgMoveAnim.Builder mBuilder) {
            return mBuilder.startOffset;
        }

        public static int getToXType(BgMoveAnim.Builder mBuilder) {
            return mBuilder.toXType;
        }

        public static float getToXValue(BgMoveAnim.Builder mBuilder) {
            return mBuilder.toXValue;
        }

        public static int getToYType(BgMoveAnim.Builder mBuilder) {
            return mBuilder.toYType;
        }

        public static float getToYValue(BgMoveAnim.Builder mBuilder) {
            return mBuilder.toYValue;
        }
    }
}
