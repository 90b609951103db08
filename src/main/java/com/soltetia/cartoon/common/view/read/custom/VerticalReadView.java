/*
 * Renders a vertical stack of reading pages by transforming the canvas with a matrix rather than
 * scrolling the children. Drags, flings, pinch zooms, page steps and auto-read each add
 * translations or scales to mSuppMatrix, and getDrawMatrix combines mBaseMatrix with it into the
 * matrix used in draw. After each change applyBounds pushes the content back inside the screen,
 * reports top or bottom edges to the listener, and stores the current scroll offset and scale in
 * mDelayLoad. DelayLoad maps that offset back to child indexes and asks the listener to load a
 * range around the view. Animations re-post themselves each frame, and mSetup, posted 800 ms after
 * the last motion, clears mScrolling.
 */
package com.soltetia.cartoon.common.view.read.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.core.view.GestureDetectorCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.brinotor.http.util.Logger;

import uk.co.senab.photoview.Compat;
import uk.co.senab.photoview.gestures.GestureDetector;
import uk.co.senab.photoview.gestures.OnGestureListener;
import uk.co.senab.photoview.gestures.VersionedGestureDetector;
import uk.co.senab.photoview.scrollerproxy.ScrollerProxy;

/**
 * 竖向阅读View
 */

public class VerticalReadView extends LinearLayout implements View.OnTouchListener, OnGestureListener, ViewTreeObserver.OnGlobalLayoutListener {
    public final static int SMALL_SPACING = 20;
    /**
     * Delay in milliseconds before DelayLoad runs after applyBounds(true). setHorizontalScreen
     * sets it to 20 on larger screens and 80 otherwise, and DelayLoad treats 80 as the low-spec
     * case when widening its range. It is static, so every instance shares the last value set.
     */
    public static int sCheckDelay = 80;
    public static final int INVALID_ITEM = -1;

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_FLING = 2;

    /**
     * zoomTo rejects targets outside min..max. onScale lets a pinch shrink to 0.7, below
     * mMinScale, and ACTION_UP then animates back to mMinScale.
     */
    public final static float DEFAULT_MAX_SCALE = 3.0f;
    public final static float DEFAULT_MEDIUM_SCALE = 1.75f;
    public final static float DEFAULT_MIN_SCALE = 1.0f;
    public final static int DEFAULT_ANIM_DURATION = 200;

    public Setup mSetup;
    public DelayLoad mDelayLoad;
    public AutoRead mAutoRead;
    public FlingRunnable mFlingRunnable;
    public GestureDetectorCompat gestureDetector;
    public GestureDetector mScaleDetector;
    public onCurItemListener mCurItemListener;

    public boolean mHorizontalScreen;
    /**
     * Eases the progress of AnimatedZoomRunnable so zooms start and end slowly.
     */
    public final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    public int mAnimDuration = DEFAULT_ANIM_DURATION;
    /**
     * Matrix applied to the canvas in draw. setmMatrix stores the shared mDrawMatrix instance
     * here, so this follows later getDrawMatrix calls.
     */
    public Matrix mMatrix = new Matrix();
    /**
     * Content size in pixels, recomputed in draw from the canvas width and the item heights;
     * applyBounds and fling derive the scale and scroll limits from them.
     */
    public int mDrawableWidth = 0;
    public int mDrawableHeight = 0;
    /**
     * Vertical centre of the visible content, set only while the content is no wider than the
     * view; ACTION_UP uses it as the focal Y when zooming back to the minimum scale.
     */
    public float mOffsetY = 0;
    public int mScreenWidth = 0;
    public int mScreenHeight = 0;
    /**
     * Distance one Page scroll covers: two thirds of the screen height, stored negative. Page
     * compares absolute values, so the sign does not change how far it goes.
     */
    public float mPageOffset = 0;
    /**
     * Per-frame auto-read distance for one speed unit. For example, a screen height of 2000 gives
     * 2 px per frame at speed 1.
     */
    public float mScrollStep = 0;
    public boolean mAutoReading = false;
    public boolean mTouching = false;
    /**
     * Height of each child keyed by child index. When draw sums the heights, a missing index
     * counts as mScreenHeight.
     */
    public SparseIntArray mItemHeights = new SparseIntArray();
    /**
     * While true, applyBounds may fire the top and boundary callbacks. Touch, fling, auto-read and
     * Page set it; mSetup or the end of a Page clears it.
     */
    public boolean mScrolling = false;
    /**
     * Passed to onBoundary as the forward flag. A negative drag sets it and ACTION_UP or a large
     * downward drag clears it.
     */
    public boolean mScrollingDown = false;
    public boolean mRotated = false;
    /**
     * Recorded by postScrollToItem just before it calls scrollToItem.
     */
    public boolean mUpdatePending = false;
    public int mPendingItem = INVALID_ITEM;

    public Runnable mInvalidateRunnable = new Runnable() {
        @Override
        public void run() {
            postInvalidateView();
        }
    };

    public float mMinScale = DEFAULT_MIN_SCALE;
    public float mMediumScale = DEFAULT_MEDIUM_SCALE;
    public float mMaxScale = DEFAULT_MAX_SCALE;

    /**
     * mSuppMatrix builds up the user's zoom and scroll on top of the fitting in mBaseMatrix.
     * mDrawMatrix, mDisplayRect and mMatrixValues are reused buffers, so each call that returns
     * one of them overwrites what the previous call returned.
     */
    public final Matrix mBaseMatrix = new Matrix();
    public final Matrix mDrawMatrix = new Matrix();
    public final Matrix mSuppMatrix = new Matrix();
    public final RectF mDisplayRect = new RectF();
    public final float[] mMatrixValues = new float[9];
    /**
     * mCanScroll is true while fling frames run. mItemLocked is true during a scrollToItem jump so
     * that fling frames do not overwrite DelayLoad's offset.
     */
    public boolean mCanScroll = true;
    public boolean mItemLocked = false;

    @Override
    public void onGlobalLayout() {
        resetBaseMatrix();
        applyBounds(false); // this will call invalidate() if it worked
    }

    /**
     * Posted 800 ms after each motion step. Every step removes and re-posts it, so mScrolling
     * turns false only 800 ms after the last frame.
     */
    public class Setup implements Runnable {
        @Override
        public void run() {
            mScrolling = false;
        }
    }

    /**
     * Works out which children to load from the offset and scale that applyBounds stores.
     * mDirection chooses which side of the visible range is widened.
     */
    public class DelayLoad implements Runnable {
        public float mOffset;
        public float mScale = 1;
        public int mLastStart = -1;
        public int mLastEnd = -1;
        public DelayLoadType mDirection = DelayLoadType.DOWM;

        public DelayLoad() {

        }

        public float getOffset() {
            return mOffset;
        }

        public DelayLoadType getDirection() {
            return mDirection;
        }

        public float getScale2() {
            return mScale;
        }

        public void setOffset(float offset) {
            mOffset = offset;
        }

        public void setDirection(DelayLoadType direction) {
            mDirection = direction;
        }

        public void setScale(float scale) {
            mScale = scale;
        }

        @Override
        public void run() {
            if (null == mCurItemListener) {
                return;
            }

            int start, end, center;

            int childCount = getChildCount();
            final Runtime info = Runtime.getRuntime();
            long totalMemory = info.totalMemory();
            // Heap the runtime has currently reserved, in MB. It is compared below with fractions
            // of the app's memoryClass to choose how far to widen the range.
            int totalHeapSizeM = (int) (totalMemory / 1024 / 1024);


            // Converts the screen window into layout coordinates. For example, offset 3000, scale
            // 1.5 and screen height 2000 give top 2000 and bottom 3333. centerY is then 3000, and
            // top moves up by a third of a screen to 1334.
            float bottom = (mOffset + mScreenHeight) / mScale;
            float top = mOffset / mScale;
            float centerY = top + mScreenHeight / 2;
            top = top - mScreenHeight / 3;


            // getChildIndexAt returns 0 both for the first child and for a miss, so an end of 0
            // below is treated as past the last child.
            center = getChildIndexAt(0, (int) centerY, null);

            start = getChildIndexAt(0, (int) top, null);
            end = getChildIndexAt(0, (int) bottom, null);

            if (end == 0) {
                end = childCount - 1;
            }

            int endOffset = 0;
            // How far the end child's bottom extends past the bottom of the window, in layout
            // pixels.
            if (end >= 0 && end < childCount) {
                Rect rect = new Rect();
                View endView = getChildAt(end);
                endView.getHitRect(rect);
                endOffset = (int) (rect.bottom - bottom);
            }

            // The visible range is reported before the fallbacks and widening below change start
            // and end.
            mCurItemListener.onVisibleRange(start, end, endOffset);

            // Fallbacks for lookups that returned 0. Both 0 load children 0–1, only start 0 loads
            // 0–3, and only end 0 sets end to start+2 and start to childCount-4.
            if (start <= 0 && end <= 0) {
                start = 0;
                end = 1;
            } else if (start <= 0) {
                start = 0;
                end = 3;
            } else if (end <= 0) {
                end = start + 2;
                start = childCount - 4;
            }

            if (end >= childCount - 1)
                end = childCount - 1;

            // Widening table. For example, with sCheckDelay 80, a heap below half of memoryClass
            // and direction UP, start moves back by 2. DOWM only ever extends end.
            if (sCheckDelay == 80) {
                // 低配手机
                if (totalHeapSizeM < ManhuarenApplication.memoryClass * 0.5) {
                    if (mDirection == DelayLoadType.UP) {
                        start = start - 2;
                    } else if (mDirection == DelayLoadType.DOWM) {
                        end++;
                    } else {
                        start = start - 1;
                        end++;
                    }

                } else {
                    if (mDirection == DelayLoadType.UP) {
                        start = start - 1;
                    } else if (mDirection == DelayLoadType.DOWM) {
                        end++;
                    } else {
                        start = start - 1;
                        end++;
                    }
                }
            } else {
                // 高配手机
                if (totalHeapSizeM < ManhuarenApplication.memoryClass * 0.7) {
                    if (mDirection == DelayLoadType.UP) {
                        start = start - 2;
                    } else if (mDirection == DelayLoadType.DOWM) {
                        end = end + 2;
                    } else {
                        start = start - 2;
                        end = end + 1;
                    }

                } else {
                    if (mDirection == DelayLoadType.UP) {
                        start = start - 1;
                    } else if (mDirection == DelayLoadType.DOWM) {
                        end++;
                    } else {
                        start = start - 1;
                        end++;
                    }
                }
            }

            // During auto-read this runs every frame, so an unchanged range is skipped. Otherwise
            // the listener is called every time.
            if (mAutoReading) {
                if (mLastStart == start && mLastEnd == end) {
                    return;
                }
            }

            mLastStart = start;
            mLastEnd = end;

            mCurItemListener.onLoadRange(start, center, end);

        }
    }

    /**
     * Moves the content up by mScrollDistance on every animation frame. It stops re-posting once
     * auto-read is off or a finger is down, and restartAutoRead starts it again.
     */
    public class AutoRead implements Runnable {

        public int mSpeed = 1;
        /**
         * Computed when initView creates the runnable, from the mScrollStep of that moment;
         * setSpeed recomputes it.
         */
        public float mScrollDistance = mSpeed * mScrollStep;

        public void setSpeed(int speed) {
            mSpeed = speed;
            mScrollDistance = mSpeed * mScrollStep;
        }

        @Override
        public void run() {
            if (!mAutoReading || mTouching)
                return;

            mScrolling = true;
            mCurItemListener.onScrollChanged();
            mDelayLoad.setDirection(DelayLoadType.DOWM);
            // A negative Y translation moves the content up, which reveals later pages.
            mSuppMatrix.postTranslate(0, -mScrollDistance);
            setmMatrix(getDrawMatrix());
            // The next frame is queued first. applyBounds(false) then clamps without scheduling
            // DelayLoad, so DelayLoad is posted directly afterwards.
            Compat.postOnAnimation(VerticalReadView.this, this);
            applyBounds(false);
            removeCallbacks(mDelayLoad);
            post(mDelayLoad);

            removeCallbacks(mSetup);
            postDelayed(mSetup, 800);
        }
    }

    /**
     * Scrolls a fixed 150 px per frame until the total scrolled reaches the target. For example, a
     * target of -1333 takes 9 frames (1350 px), then applyBounds(true) clamps and triggers
     * loading.
     */
    public class Page implements Runnable {

        public int mTargetOffset = 0;
        public int mScrolled = 0;
        public int mStep = -150;

        public Page(float offset, boolean pageDown) {

            mScrolling = true;
            // pageDown uses a positive step, which moves the content down on screen, and sets the
            // load direction to UP.
            if (pageDown) {
                mStep = 150;
                mDelayLoad.setDirection(DelayLoadType.UP);
            } else {
                mDelayLoad.setDirection(DelayLoadType.DOWM);
            }

            mTargetOffset = (int) offset;
        }

        @Override
        public void run() {
            if (Math.abs(mScrolled) >= Math.abs(mTargetOffset)) {
                applyBounds(true);
                mScrolling = false;
                return;
            }

            mCurItemListener.onScrollChanged();
            mSuppMatrix.postTranslate(0, mStep);
            setmMatrix(getDrawMatrix());
            mScrolled += mStep;

            applyBounds(false);
            Compat.postOnAnimation(VerticalReadView.this, this);
        }
    }

    /**
     * Animates the zoom from mZoomStart to mZoomEnd over mAnimDuration around a fixed focal point.
     */
    public class AnimatedZoomRunnable implements Runnable {

        public final float mFocalX, mFocalY;
        public final long mStartTime;
        public final float mZoomStart, mZoomEnd;

        public AnimatedZoomRunnable(final float currentZoom, final float targetZoom,
                                    final float focalX, final float focalY) {
            mFocalX = focalX;
            mFocalY = focalY;

            mStartTime = System.currentTimeMillis();
            mZoomStart = currentZoom;
            mZoomEnd = targetZoom;
        }

        public final float interpolate() {
            // The elapsed fraction is capped at 1, so the last frame lands exactly on mZoomEnd.
            float t = 1f * (System.currentTimeMillis() - mStartTime) / mAnimDuration;
            t = Math.min(1f, t);
            t = mInterpolator.getInterpolation(t);
            return t;
        }

        @Override
        public void run() {

            float t = interpolate();
            float scale = mZoomStart + t * (mZoomEnd - mZoomStart);
            // Each frame scales by the ratio of the desired scale to the current one, so the
            // absolute scale follows the curve. For example, current 0.8, target 1.0 and t 0.5
            // give scale 0.9 and a delta of 1.125.
            float deltaScale = scale / getScale();

            mSuppMatrix.postScale(deltaScale, deltaScale, mFocalX, mFocalY);
            setmMatrix(getDrawMatrix());

            if (t < 1f) {
                Compat.postOnAnimation(VerticalReadView.this, this);
            }
            applyBounds(true);
        }
    }


    /**
     * Runs a scroller fling and applies each frame's change in position as a translation of
     * mSuppMatrix.
     */
    public class FlingRunnable implements Runnable {

        public final ScrollerProxy mScroller;
        public int mLastX;
        public int mLastY;

        public FlingRunnable(Context context) {
            mScroller = ScrollerProxy.getScroller(context);
        }

        public void cancel() {

            Logger.debug("Cancel Fling");
            mCanScroll = false;
            mItemLocked = false;
            mScroller.forceFinished(true);
            applyBounds(false);
        }

        public void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            final RectF rect = getDisplayRect();
            if (null == rect) {
                return;
            }

            // Scroller coordinates are the negated origin of the display rect. Content shifted up
            // by 500 starts at y 500.
            final int startX = Math.round(-rect.left);
            final int minX, maxX, minY, maxY, startY = Math.round(-rect.top);

            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            } else {
                minX = maxX = startX;
            }

            // Full content height at the current width scale; the largest Y leaves one screen
            // showing. For example, width ratio 1, content 10000 and screen 2000 give maxY 8000.
            float heightH = rect.width() / mDrawableWidth * mDrawableHeight;
            if (rect.height() < heightH) {
                minY = 0;
                maxY = Math.round(heightH - mScreenHeight);
            } else {
                minY = maxY = startY;
            }

            mLastX = startX;
            mLastY = startY;

            // A fling starts only if either axis is not already at its maximum.
            if (startX != maxX || startY != maxY) {
                mScroller.fling(startX, startY, velocityX, velocityY, minX,
                        maxX, minY, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            if (mScroller.isFinished()) {
                mCanScroll = false;
                mItemLocked = false;
                return;
            }

            mCanScroll = true;
            mScrolling = true;

            mCurItemListener.onScrollChanged();
            final View view = VerticalReadView.this;
            if (view != null && mScroller.computeScrollOffset()) {
                final int newX = mScroller.getCurrX();
                final int newY = mScroller.getCurrY();

                // The scroller's Y grows as the content moves up, so the translation is the
                // negated change.
                mSuppMatrix.postTranslate(mLastX - newX, mLastY - newY);
                setmMatrix(getDrawMatrix());
                mLastX = newX;
                mLastY = newY;

                Compat.postOnAnimation(view, this);

                if (!mItemLocked) {
                    // Each frame removes and re-posts DelayLoad 20 ms later, so it runs only once
                    // the frames slow down or stop.
                    mDelayLoad.setOffset(mLastY);
                    removeCallbacks(mDelayLoad);
                    postDelayed(mDelayLoad, 20);
                }

                removeCallbacks(mSetup);
                postDelayed(mSetup, 800);
            }
        }
    }

    public VerticalReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VerticalReadView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        mAutoReading = false;
        mTouching = false;
        mSetup = new Setup();
        // Starting sizes; setHorizontalScreen replaces both with the real screen size and
        // recomputes mPageOffset.
        mScreenWidth = ManhuarenApplication.getWidth();
        mScreenHeight = ManhuarenApplication.getWidth();
        mPageOffset = -mScreenHeight * 0.6666667f;
        mScrollStep = mScreenHeight / 1000f;
        mScaleDetector = VersionedGestureDetector.newInstance(getContext(), this);
        gestureDetector = new GestureDetectorCompat(getContext(), new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (null == mCurItemListener || null == mDelayLoad) {
                    return;
                }

                int x = (int) e.getX();
                // Maps the touch into layout coordinates with DelayLoad's offset and scale. For
                // example, y 500, offset 3000 and scale 1.5 give 2333. Missed points report child
                // 0.
                int y = (int) ((e.getY() + mDelayLoad.getOffset()) / mDelayLoad.getScale2());

                int item = getChildIndexAt(x, y, null);
                mCurItemListener.onItemTouched(onCurItemListener.TOUCH_MODE.TOUCH_LONG, item);

            }
        });
        gestureDetector.setOnDoubleTapListener(new VerticalDefaultOnDoubleTapListener(this));

        mAutoRead = new AutoRead();
        mDelayLoad = new DelayLoad();
        RectF displayRect = new RectF(0, 0, getWidth(), getHeight());
        mMatrix.mapRect(displayRect);
        setOnTouchListener(this);
    }

    /**
     * Uses the current last index, so call it after the last child has been added.
     */
    public void setLastItemHeight(int height) {
        int last = getChildCount() - 1;
        mItemHeights.put(last, height);
    }

    /**
     * Gives child 0 the height of the space_45 dimension.
     */
    public void setFirstItemHeight() {
        float height = getContext().getResources().getDimension(R.dimen.space_45);
        mItemHeights.put(0, (int) height);
    }

    /**
     * 刷新本view
     */
    public void invalidateView() {
        super.invalidate();
    }

    /**
     * If the stored offset is less than the space_45 height, shifts the content up by that height.
     * It then records that height for child 0 and clamps with a load check.
     */
    public void adjustTopOffset() {
        float height = getContext().getResources().getDimension(R.dimen.space_45);

        float offset = mDelayLoad.getOffset();
        if (offset < height) {
            mSuppMatrix.postTranslate(0, -height);
            mDelayLoad.setOffset(height);
        }

        updateItemHeight(0, (int) height);
        refreshMatrix();
    }

    /**
     * Returns the shared mDisplayRect, so copy it before calling again.
     */
    public final RectF getMappedRect(Matrix matrix) {
        mDisplayRect.set(0, 0, getWidth(), getWidth());
        matrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    public final float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[valueIndex];
    }

    /**
     * The scroll runs from a posted task, and scrollToItem posts again, so the jump happens two
     * queue passes later.
     */
    public void postScrollToItem(final int item) {
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                mUpdatePending = true;
                mPendingItem = item;
                scrollToItem(item);
            }
        });
    }

    public boolean isAutoEnabled() {
        return mAutoReading;
    }

    /**
     * 判断是否是横向屏
     */
    public boolean isHorizontalScreen() {
        return mHorizontalScreen;
    }

    /**
     * Clamps item into 0..count-1 and does nothing without a listener or children. The posted jump
     * translates by offset − scale·top. For example, offset 0, scale 1 and top 4000 give −4000,
     * which brings the child to the top.
     */
    public void scrollToItem(int item) {
        if (null == mCurItemListener) {
            return;
        }

        int count = getChildCount();
        if (item <= 0) {
            item = 0;
        } else if (item >= count) {
            item = count - 1;
        }

        if (item < 0 || count <= 0) {
            return;
        }

        final int targetItem = item;
        post(new Runnable() {
            @Override
            public void run() {
                mItemLocked = true;

                if (null != getChildAt(targetItem)) {

                    int top = getChildAt(targetItem).getTop();
                    // 偏移误差
                    float imgOffset = mDelayLoad.getOffset() - mDelayLoad.getScale2() * top;
                    mSuppMatrix.postTranslate(0, imgOffset);
                    mDelayLoad.setOffset(imgOffset);
                    setmMatrix(getDrawMatrix());

                    // applyBounds replaces the offset stored just above with one read from the
                    // display rect.
                    applyBounds(true);

                    // If a fling is running, it keeps mItemLocked set; FlingRunnable clears it
                    // when it finishes or is cancelled.
                    if (!mCanScroll) {
                        mItemLocked = false;
                    }
                }
            }
        });
    }

    public void postInvalidateView() {
        super.invalidate();
    }

    /**
     * Returns the first child whose hit rect, in layout coordinates, contains the point, or 0 if
     * none does. location, when given, receives the point relative to that child.
     */
    public int getChildIndexAt(int x, int y, int[] location) {
        int result;
        result = 0;

        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(rect);
            if (rect.contains(x, y)) {
                result = i;
                if (null != location) {
                    location[0] = x - rect.left;
                    location[1] = y - rect.top;
                }
                break;
            }
        }

        return result;
    }

    public void pageUp() {
        post(new Page(mPageOffset, false));
    }

    public void pageDown() {
        post(new Page(mPageOffset, true));
    }

    public void refresh() {
        applyBounds(false);
        invalidate();
    }

    /**
     * Count is increased by one first. For example, start 5, count 2 and height 900 copy the
     * height at index 3 (screen height if unset) to index 7, then set index 3 to 900.
     */
    public void shiftItemHeights(int start, int count, int height) {
        count += 1;
        int lastHeight = mItemHeights.get(count, mScreenHeight);
        mItemHeights.put(start + count - 1, lastHeight);
        mItemHeights.put(count, height);
    }

    /**
     * Discards all user zoom and scroll, then clamps and schedules loading.
     */
    public final void resetSuppMatrix() {
        mSuppMatrix.reset();
        setmMatrix(getDrawMatrix());
        applyBounds(true);
    }

    /**
     * 设置VIEW的高度
     */
    public void setItemHeight(int item, int height) {
        mItemHeights.put(item, height);
    }

    /**
     * Only a changed height schedules a load check; an unchanged one still clamps.
     */
    public void updateItemHeight(int item, int height) {
        int oldImgHeight = mItemHeights.get(item, mScreenHeight);
        if (height != oldImgHeight) {
            mItemHeights.put(item, height);
            applyBounds(true);
        } else {
            applyBounds(false);
        }
    }

    /**
     * Without animation, setScale replaces the whole supplementary matrix, scroll translation
     * included.
     */
    public void zoomTo(float scale, float focalX, float focalY, boolean animate) {
        if (scale < mMinScale || scale > mMaxScale) {
            Logger.warn("Scale must be within the range of minScale and maxScale");
            return;
        }

        if (animate) {
            post(new AnimatedZoomRunnable(getScale(), scale, focalX, focalY));
        } else {
            mSuppMatrix.setScale(scale, scale, focalX, focalY);
            setmMatrix(getDrawMatrix());
            refreshMatrix();
        }
    }

    public void zoomToCenter(float scale, boolean animate) {
        // The focal point is half the right and bottom edges, using integer division.
        zoomTo(scale, getRight() / 2, getBottom() / 2, animate);
    }

    public void updateLayout() {
        refreshMatrix();
    }

    public final void resetBaseMatrix() {

        final float viewWidth = getWidth();
        final float viewHeight = getHeight();
        final int drawableWidth = mDrawableWidth;
        final int drawableHeight = mDrawableHeight;

        mBaseMatrix.reset();

        RectF mTempSrc = new RectF(0, 0, drawableWidth, drawableHeight);
        RectF mTempDst = new RectF(0, 0, viewWidth, viewHeight);

        // FILL stretches the content rect onto the view rect independently on each axis.
        mBaseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.FILL);

        resetSuppMatrix();
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (mScaleDetector.isScaling()) {
            return;
        }

        if (dy > 25) {
            mScrollingDown = false;
            mDelayLoad.setDirection(DelayLoadType.UP);
        } else if (dy > 10) {
            mDelayLoad.setDirection(DelayLoadType.NORMAL);
        } else if (dy < 0) {
            mScrollingDown = true;
            mDelayLoad.setDirection(DelayLoadType.DOWM);
        }

        mCurItemListener.onScrollChanged();

        mSuppMatrix.postTranslate(dx, dy);
        setmMatrix(getDrawMatrix());
        refreshMatrix();
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // Zoom-in is allowed below mMaxScale and zoom-out above 0.7. Factors that cross a limit
        // are dropped entirely, not clipped.
        if ((getScale() < mMaxScale && scaleFactor > 1f) || (scaleFactor < 1f && getScale() > 0.7f)) {
            mCurItemListener.onScrollChanged();
            mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            setmMatrix(getDrawMatrix());
            refreshMatrix();
        }
    }

    @Override
    public void draw(Canvas canvas) {

        canvas.setMatrix(mMatrix);
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        if (height != mScreenHeight && height != ManhuarenApplication.getScreenHeight()) {
            mDrawableHeight = height;
        } else {
            height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                int val = mItemHeights.get(i, mScreenHeight);
                height += val;
            }
            mDrawableHeight = height;
        }
        mDrawableWidth = width;

        if (mRotated) {
            mDrawableHeight = (mDrawableHeight * width) / mScreenWidth;
        }

        super.draw(canvas);
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        if (velocityY > startY) {
            mDelayLoad.setDirection(DelayLoadType.DOWM);
        } else if (velocityY < startY) {
            mDelayLoad.setDirection(DelayLoadType.NORMAL);
        }

        mCurItemListener.onScrollChanged();

        mFlingRunnable = new FlingRunnable(getContext());
        mFlingRunnable.fling(mDrawableWidth, mDrawableHeight, (int) velocityX, (int) velocityY);
        post(mFlingRunnable);
    }

    public onCurItemListener getCurItemListener() {
        return mCurItemListener;
    }

    public Matrix getDisplayMatrix() {
        return new Matrix(getDrawMatrix());
    }

    /**
     * Clamps and schedules loading before measuring, then returns the shared rect.
     */
    public RectF getDisplayRect() {
        applyBounds(true);
        return getMappedRect(getDrawMatrix());
    }

    /**
     * Reuses one Matrix, so mMatrix, which setmMatrix points at it, changes whenever this is
     * called.
     */
    public Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    public int getDrawableHeight() {
        return mDrawableHeight;
    }

    public int getDrawableWidth() {
        return mDrawableWidth;
    }

    public float getMaximumScale() {
        return mMaxScale;
    }

    public float getMediumScale() {
        return mMediumScale;
    }

    public float getMinimumScale() {
        return mMinScale;
    }

    /**
     * Only the supplementary matrix is read, so the base fitting is excluded. For example, scale X
     * 1.5 and skew Y 0 give 1.5.
     */
    public float getScale() {
        return (float) Math.sqrt(Math.pow(getMatrixValue(mSuppMatrix, Matrix.MSCALE_X), 2) + (float) Math.pow(getMatrixValue(mSuppMatrix, Matrix.MSKEW_Y), 2));
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public Matrix getmMatrix() {
        return mMatrix;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;

        ViewParent parent = view.getParent();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                mScrolling = true;

                if (parent != null) {
                    // First, disable the Parent from intercepting the touch
                    // event
                    parent.requestDisallowInterceptTouchEvent(true);
                } else {
                    Logger.warn("onTouch getParent() returned null");
                }

                // If we're flinging, and the user presses down, cancel
                // fling
                cancelFling();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mTouching = false;
                mScrollingDown = false;
                removeCallbacks(mSetup);
                postDelayed(mSetup, 800);

                restartAutoRead();
                if (getScale() < mMinScale) {

                    RectF rect = getDisplayRect();
                    if (null != rect) {
                        // The focal Y is shifted by mOffsetY, which is the centre of the visible
                        // content when it is no wider than the view.
                        view.post(new AnimatedZoomRunnable(getScale(), mMinScale, rect.centerX(), rect.centerY() + mOffsetY));
                        handled = true;
                    }

                }
                break;
        }

        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            handled = true;
        }

        if (mScaleDetector != null && mScaleDetector.onTouchEvent(event)) {
            handled = true;
        }

        if (null != mCurItemListener)
            mCurItemListener.onTouchMode(onCurItemListener.TOUCH_MODE.TOUCH);

        return handled;
    }

    @Override
    public void removeAllViews() {
        setItemY(0);
        clearItemHeights();
        super.removeAllViews();
    }

    public void setAuto(boolean auto) {
        this.mAutoReading = auto;
    }

    public void setCurItemListener(onCurItemListener onCurItemListener) {
        this.mCurItemListener = onCurItemListener;
    }

    public void setDrawableHeight(int heightPixels) {
        mDrawableHeight = heightPixels;
    }

    public void setDrawableWidth(int mWidthPixels) {
        this.mDrawableWidth = mWidthPixels;
    }

    /**
     * 设置是否为横向屏
     */
    public void setHorizontalScreen(boolean bool) {
        mHorizontalScreen = bool;
        mScreenWidth = ManhuarenApplication.getScreenWidth();
        mScreenHeight = ManhuarenApplication.getScreenHeight();
        mRotated = false;

        if (bool) {
            // Swaps width and height without a temporary. For example, 1080×2340 becomes width
            // 3420, then height 1080, then width 2340.
            AppUtil.isAllowedFourth();
            if (mScreenHeight > mScreenWidth) {
                mRotated = true;
                mScreenWidth = mScreenWidth + mScreenHeight;
                mScreenHeight = mScreenWidth - mScreenHeight;
                mScreenWidth = mScreenWidth - mScreenHeight;
            }

        }

        // Picks 20 ms when portrait is wider than 480 and taller than 800, or when landscape is
        // taller than 480 and wider than 800. A 480×800 portrait screen gets 80.
        if (((mScreenWidth > 480 && mScreenHeight > 800) || bool)
                && ((mScreenHeight > 480 && mScreenWidth > 800) || !bool)) {
            sCheckDelay = 20;
        } else {
            sCheckDelay = 80;
        }
        mPageOffset = -mScreenHeight * 0.6666667f;
    }

    public void setScreenHeight(int height) {
    }

    /**
     * Clamps the item like scrollToItem. Subtracting the top padding keeps the header visible
     * after the jump.
     */
    public void setItemY(int item) {
        if (null == mCurItemListener) {
            return;
        }

        int count = getChildCount();
        if (item <= 0) {
            item = 0;
        } else if (item >= count) {
            item = count - 1;
        }

        if (item < 0 || count <= 0) {
            return;
        }

        int top = getChildAt(item).getTop();

        int headerHeight = getPaddingTop();
        top = top - headerHeight;

        // 偏移误差
        float newTop = mDelayLoad.getOffset() - mDelayLoad.getScale2() * top;
        mSuppMatrix.postTranslate(0, newTop);
        mDelayLoad.setOffset(top);
        applyBounds(true);
    }

    /**
     * Keeps a reference, not a copy; postInvalidate schedules the redraw.
     */
    public void setmMatrix(Matrix matrix) {
        mMatrix = matrix;
        postInvalidate();
    }

    /**
     * Removing the pending frame first prevents two auto-read loops from running at once.
     */
    public void restartAutoRead() {
        removeCallbacks(mAutoRead);
        if (mAutoReading) {
            post(mAutoRead);
        }
    }

    public void setAutoReadSpeed(int speed) {
        mAutoRead.setSpeed(speed);
        restartAutoRead();
    }

    public final void cancelFling() {
        if (mFlingRunnable != null) {
            mFlingRunnable.cancel();
            mFlingRunnable = null;
        }
    }

    public void refreshMatrix() {
        applyBounds(true);
    }

    /**
     * Returns false only if the mapped rect is null. Applies one translation that closes vertical
     * gaps, or centres or closes horizontal gaps. For example, top −9000, height 10000 and screen
     * 2000 leave a gap of 1000 at the bottom; the content shifts down 1000 and, while scrolling,
     * calls onBoundary(mScrollingDown).
     */
    public final boolean applyBounds(boolean notify) {

        RectF rect = getMappedRect(getDrawMatrix());
        if (null == rect) {
            return false;
        }

        final float width = rect.width();
        final float viewWidth = getWidth();
        float scale = width / mDrawableWidth;
        int height = (int) (mDrawableHeight * scale);
        float topOffset = 0;
        float leftOffset = 0;

        // Content narrower than the view gets no vertical correction.
        if (width < viewWidth) {
            topOffset = 0;
        } else if (rect.top > 0) {
            topOffset = -rect.top;
            // A gap of at least 50 px at the top reports onTopReached, but only while scrolling
            // content taller than the screen.
            if (mDrawableHeight > mScreenHeight && mScrolling && rect.top >= 50) {
                mCurItemListener.onTopReached();
            }
        } else if (height + rect.top <= mScreenHeight) {
            topOffset = mScreenHeight - (height + rect.top);
            if (-rect.top > mScreenHeight && mScrolling) {
                mCurItemListener.onBoundary(mScrollingDown);
            } else if (height < mScreenHeight && mScrolling) {
                if (mCurItemListener.onBoundary(false)) {
                    mCurItemListener.onTopReached();
                }
            } else if (height - rect.top >= mScreenHeight + 10) {
                mCurItemListener.onBoundary(mScrollingDown);
            }
        }

        if (width <= viewWidth) {
            mOffsetY = -rect.top + mScreenHeight / 2;
        }

        if (width <= viewWidth) {
            leftOffset = (viewWidth - width) / 2 - rect.left;
        } else {
            if (rect.left > 0) {
                leftOffset = -rect.left;
            } else if (rect.right < viewWidth) {
                leftOffset = viewWidth - rect.right;
            }
        }

        mSuppMatrix.postTranslate(leftOffset, topOffset);
        setmMatrix(getDrawMatrix());
        // Stores the scale and offset that DelayLoad and the long-press mapping use. With notify,
        // DelayLoad runs after sCheckDelay, and each call pushes it back again.
        mDelayLoad.setScale(scale);
        mDelayLoad.setOffset((int) -rect.top);

        if (notify) {
            removeCallbacks(mDelayLoad);
            postDelayed(mDelayLoad, sCheckDelay);

        }

        return true;
    }

    public void clearItemHeights() {
        mItemHeights.clear();
    }

    public void resetItemHeights() {
        mItemHeights.clear();
    }


    /**
     * Receives load ranges, touch events and edge notices. onBoundary's result is checked only
     * when content shorter than the screen reaches its end.
     */
    public interface onCurItemListener {
        void onItemTouched(TOUCH_MODE touchMode, int item);

        void onTouchMode(TOUCH_MODE touchMode);

        void onLoadRange(int start, int centre, int end);

        void onVisibleRange(int start, int end, int offset);

        boolean onItemSelected(int item, int x, int y);

        void onTopReached();

        boolean onBoundary(boolean forward);

        void onScrollChanged();

        public enum TOUCH_MODE {
            TOUCH, TOUCH_LEFT, TOUCH_CENTER, TOUCH_RIGHT, TOUCH_LONG
        }
    }

    /**
     * Load direction hint: UP widens the range backwards, DOWM forwards, NORMAL both ways.
     */
    public enum DelayLoadType {
        UP, NORMAL, DOWM
    }
}
