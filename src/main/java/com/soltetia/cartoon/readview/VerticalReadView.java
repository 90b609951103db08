/*
 * A vertical comic reader built on a LinearLayout: its children are stacked items, and instead of
 * scrolling it draws the whole layout through a matrix. That matrix is baseMatrix, which fills the
 * view with the content, followed by transformMatrix, which holds pan and zoom. Touches go to two
 * detectors; drags, scales, flings, paging and auto-read all change transformMatrix and then call
 * applyTransform. applyTransform clamps the content to the screen, fires the listener's page
 * callbacks and records scale and offset in delayLoad. delayLoad then works out which item indices
 * to load. The Setup runnable clears the scrolling flag one second after movement stops.
 */
package com.soltetia.cartoon.readview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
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
import com.soltetia.cartoon.common.utils.Logger;

import java.lang.reflect.Field;

import uk.co.senab.photoview.Compat;
import uk.co.senab.photoview.gestures.GestureDetector;
import uk.co.senab.photoview.gestures.OnGestureListener;
import uk.co.senab.photoview.gestures.VersionedGestureDetector;
import uk.co.senab.photoview.scrollerproxy.ScrollerProxy;

/**
 * 竖屏阅读
 */
@SuppressLint("FloatMath")
public class VerticalReadView extends LinearLayout implements
        View.OnTouchListener, OnGestureListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Static, so every instance shares it; setHorizontalScreen picks 30 or 80 ms, and DelayLoad
     * widens its window differently depending on which value is set.
     */
    private static int refreshDelay = 80;
    /**
     * Debounce in ms for delayLoad while a fling runs; longer than refreshDelay so that loads wait
     * until the fling slows down.
     */
    public static final int DELAY_REFRESH = 150;

    public static final int INVALID_INDEX = -1;
    public static final int MODE_NONE = 0;
    public static final int MODE_TOP = MODE_NONE + 1;
    public static final int MODE_BOTTOM = MODE_TOP + 1;
    public static final float MAX_SCALE_DEFAULT = 3.0f;
    public static final float MEDIUM_SCALE = 1.75f;
    public static final float MIN_SCALE = 1.0f;
    public static final int ANIMATION_DURATION = 200;

    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public int animationDuration = ANIMATION_DURATION;

    private GestureDetector versionedDetector;
    private GestureDetectorCompat gestureDetectorCompat;
    private FlingRunnable flingRunnable;

    private Setup setup;
    public DelayLoad delayLoad;
    private AutoRead autoRead;

    private onCurItemListener curItemListener;

    /**
     * After the first setmMatrix call this refers to the same object as drawMatrix, because
     * getDrawMatrix returns that shared field instead of a copy.
     */
    private Matrix canvasMatrix = new Matrix();

    private int drawableWidth = 0;// 图片原始宽度
    private int drawableHeight = 0;// 图片原始高度

    private float verticalOffset = 0;// Y轴偏移

    private boolean horizontal; // 是否是横屏阅读
    private int screenWidth = 0; // 设备的宽
    private int screenHeight = 0;// 设备的高
    /**
     * Example: a screen height of 1800 gives 1.8 px per unit, so auto-read speed 3 moves 5.4 px
     * per frame.
     */
    private float scrollUnit = 0;// 滚动单位 (设备的高/1000)
    private boolean autoEnabled = false;// 是否自动滚动
    private boolean touching = false;
    /**
     * Negative distance used by previousPage and nextPage; 1800 px gives -1200, which Page covers
     * in 24 steps of 50 px.
     */
    private float minScrollY = 0;// 翻页滚动距离(设备的高的2/3)
    /**
     * Scaled-down item heights keyed by child index; a missing key is read as screenHeight, both
     * when draw sums them and when setItemY walks them.
     */
    private SparseIntArray itemHeights = new SparseIntArray();
    /**
     * Set on touch, fling and auto-read frames and cleared by Setup; applyTransform fires its
     * previous-page and next-page callbacks only while this is true.
     */
    private boolean scrolling = false;
    private float minScale = MIN_SCALE, mediumScale = MEDIUM_SCALE, maxScale = MAX_SCALE_DEFAULT;
    private int lastItemHeight;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final Matrix transformMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    /**
     * The source rectangle uses the view width for both sides, so the result's height is width
     * times the vertical scale, not the content height.
     */
    private RectF getMappedRect(Matrix matrix) {
        displayRect.set(0, 0, getWidth(), getWidth());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    private float getMatrixValue(Matrix matrix, int whichValue) {
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }

    private void cancelFling() {
        if (flingRunnable != null) {
            flingRunnable.cancel();
            flingRunnable = null;
        }
    }

    private void updateMatrix() {
        transformMatrix.reset();
        setmMatrix(getDrawMatrix());
        applyTransform(true);
    }

    /**
     * Uses FILL, so width and height are stretched independently. updateMatrix then resets
     * transformMatrix, which drops any pan or zoom.
     */
    private void fitToView() {

        float cur_w = getWidth();
        float cur_h = getHeight();

        int drawable_w = drawableWidth;
        int drawable_h = drawableHeight;

        baseMatrix.reset();

        RectF drawable_rect = new RectF(0, 0, drawable_w, drawable_h);
        RectF curView_rect = new RectF(0, 0, cur_w, cur_h);
        baseMatrix.setRectToRect(drawable_rect, curView_rect,
                Matrix.ScaleToFit.FILL);
        updateMatrix();
    }

    public static int getRefreshDelay() {
        return refreshDelay;
    }

    private void initView() {

        DisplayMetrics metrics = getContext().getResources()
                .getDisplayMetrics();

        this.autoEnabled = false;
        this.touching = false;

        this.setup = new Setup();

        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        // Example: a screen height of 1800 gives -1200.
        this.minScrollY = -screenHeight * (2f / 3);

        this.scrollUnit = (float) screenHeight / 1000;

        versionedDetector = VersionedGestureDetector.newInstance(
                getContext(), this);

        this.gestureDetectorCompat = new GestureDetectorCompat(getContext(),
                new android.view.GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                        if (null != curItemListener && null != delayLoad) {
                            int x = (int) e.getX();
                            // Converts the screen y to layout coordinates by adding the scrolled
                            // offset and dividing by the zoom; y 200, offset 3600 and scale 2 give
                            // 1900.
                            int y = (int) ((e.getY() + delayLoad.getOffset()) / delayLoad
                                    .getScale3());
                            int index = getChildIndexAt(x, y, null);
                            curItemListener.onTouchItem(
                                    onCurItemListener.TOUCH_MODE.TOUCH_LONG,
                                    index);
                        }
                    }
                });
        gestureDetectorCompat
                .setOnDoubleTapListener(new VerticalDefaultOnDoubleTapListener(
                        this));

        this.autoRead = new AutoRead();
        this.delayLoad = new DelayLoad();

        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvasMatrix.mapRect(rectF);
        setOnTouchListener(this);
    }

    public VerticalReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VerticalReadView(Context context) {
        super(context);
        initView();
    }

    /**
     * Reads the status bar height through reflection on an internal resource class and returns 0
     * if any step throws.
     */
    public int getStatusBarHeight(Context context) {
        try {
            Class<?> class1 = Class.forName("com.android.internal.R$dimen");
            Object dimens = class1.newInstance();
            Field field = class1.getField("status_bar_height");
            Object idValue = field.get(dimens);
            int id = Integer.parseInt(idValue.toString());

            int statusBarHeight = context.getResources()
                    .getDimensionPixelSize(id);
            return statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebugException(e);
        }
        return 0;
    }

    public boolean isAuto() {
        return autoEnabled;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    /**
     * Returns 0 both for the first child and when no child contains the point. DelayLoad reads a
     * result of 0 as "not found" and substitutes its own bounds.
     */
    public int getChildIndexAt(int x, int y, int[] offset) {
        Rect hitRect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
                if (offset != null) {
                    // Fills offset with the point's position relative to the hit child's top-left
                    // corner, when an array is given.
                    offset[0] = x - hitRect.left;
                    offset[1] = y - hitRect.top;
                }
                return i;
            }
        }
        return 0;
    }

    /**
     * Page moves the content by -50 px a frame here and by +50 px for nextPage, until 2/3 of a
     * screen has been covered.
     */
    public void previousPage() {
        post(new Page(minScrollY, false));
    }

    public void nextPage() {
        post(new Page(minScrollY, true));
    }

    public void invalidateView() {
        postInvalidate();
    }

    /**
     * Example with index 3 and offset 2: key 5 gets the value previously stored at key 4
     * (screenHeight if none), and key 4 then gets height.
     */
    public void setItemHeightRange(int offset, int index, int height) {
        int next = index + 1;
        itemHeights.put(offset + index,
                itemHeights.get(next, screenHeight));
        itemHeights.put(next, height);
    }

    public void setItemHeight(int index, int height) {
        itemHeights.put(index, height);
    }

    /**
     * The delayed load is scheduled only when the height actually changes; otherwise the transform
     * is just re-clamped.
     */
    public void updateItemHeight(int index, int height) {
        if (height != itemHeights.get(index, screenHeight)) {
            itemHeights.put(index, height);
            applyTransform(true);
        } else {
            applyTransform(false);
        }
    }

    /**
     * The non-animated path replaces transformMatrix with a pure scale about the focus point, so
     * any earlier pan is discarded.
     */
    public void zoomTo(float scale, float focalX, float focalY, boolean animate) {

        if (scale < minScale || scale > maxScale) {
            Logger.logInfo("Scale must be within the range of minScale and maxScale");
            return;
        }

        if (animate) {
            post(new AnimatedZoomRunnable(getScale(), scale, focalX, focalY));
        } else {
            transformMatrix.setScale(scale, scale, focalX, focalY);
            setmMatrix(getDrawMatrix());
            refresh();
        }
    }

    public void zoomToCenter(float scale, boolean animate) {
        // Uses getRight and getBottom halved, which equals the centre only when the view sits at
        // the parent's origin.
        zoomTo(scale, getRight() / 2, getBottom() / 2, animate);
    }

    @Override
    public void onDrag(float dx, float dy) {

        if (versionedDetector.isScaling()) {
            return;
        }

        // A positive dy moves content down. Above 25 px the load type becomes UP, from 11 to 25 it
        // becomes NORMAL, any negative value gives DOWM, and 0 to 10 leaves it unchanged.
        if (dy > 25) {
            delayLoad.setLoadType(DelayLoadType.UP);

        } else if (dy > 10) {
            delayLoad.setLoadType(DelayLoadType.NORMAL);
        } else if (dy < 0) {
            delayLoad.setLoadType(DelayLoadType.DOWM);
        }

        curItemListener.onScrollStart();

        transformMatrix.postTranslate(dx, dy);
        refresh();
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {

        // Zooming in is blocked once the scale reaches maxScale, but zooming out (factor below 1)
        // is always applied; onTouch later animates back up if it goes under minScale.
        if (getScale() < maxScale || scaleFactor < 1f) {

            curItemListener.onScrollStart();

            transformMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            refresh();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.setMatrix(canvasMatrix);
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // When the canvas is screen-sized, the content height is the sum of the stored item
        // heights. Example: three children with heights 45, unset and 2000 give 45 + screenHeight
        // + 2000.
        if (height == screenHeight
                || height == ManhuarenApplication.getScreenHeight()) {
            int mHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                mHeight += itemHeights.get(i, screenHeight);
            }
            drawableHeight = mHeight;
        } else {
            drawableHeight = height;
        }
        drawableWidth = width;

        super.draw(canvas);
    }

    @Override
    public void onFling(float startX, float startY, float velocityX,
                        float velocityY) {

        // Compares the velocity with the start coordinate and sets DOWM when it is larger and
        // NORMAL when it is smaller; equal values leave the type unchanged.
        if (velocityY > startY) {
            delayLoad.setLoadType(DelayLoadType.DOWM);
        } else if (velocityY < startY) {
            delayLoad.setLoadType(DelayLoadType.NORMAL);
        }

        curItemListener.onScrollStart();

        // Replaces the field; cancelFling on the next ACTION_DOWN stops whichever runnable was
        // started last.
        flingRunnable = new FlingRunnable(getContext());
        flingRunnable.fling(drawableWidth, drawableHeight, (int) velocityX,
                (int) velocityY);
        post(flingRunnable);
    }

    public onCurItemListener getCurItemListener() {
        return curItemListener;
    }

    public Matrix getDisplayMatrix() {
        return new Matrix(getDrawMatrix());
    }

    /**
     * Has side effects: it re-clamps the transform and schedules a delayed load before returning
     * the mapped rectangle.
     */
    public RectF getDisplayRect() {
        applyTransform(true);
        return getMappedRect(getDrawMatrix());
    }

    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(transformMatrix);
        return drawMatrix;
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    public int getDrawableWidth() {
        return drawableWidth;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    public float getMediumScale() {
        return mediumScale;
    }

    public float getMinimumScale() {
        return minScale;
    }

    /**
     * The scale is the length of the first column of transformMatrix, so it stays correct under
     * rotation; a pure scale of 2 gives sqrt(4 + 0) = 2.
     */
    public float getScale() {
        return (float) Math.sqrt(Math.pow(getMatrixValue(
                transformMatrix, Matrix.MSCALE_X), 2)
                + (float) Math.pow(
                getMatrixValue(transformMatrix, Matrix.MSKEW_Y), 2));
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public Matrix getmMatrix() {
        return canvasMatrix;
    }

    public float getmScale() {
        return delayLoad.getScale3();
    }

    /**
     * Refitting resets transformMatrix, so every layout pass returns the reader to its unscrolled,
     * unzoomed state.
     */
    @Override
    public void onGlobalLayout() {
        fitToView();
        applyTransform(false);
    }

    /**
     * Parameter should controls whether the delayed load is rescheduled and whether the
     * bottom-reached callback can fire; clamping and page callbacks happen either way.
     */
    private boolean applyTransform(boolean should) {
        RectF rect = getMappedRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        int width = getWidth();
        float movedX = 0, movedY = 0;
        float rectWidth = rect.width();
        // The ratio of the mapped width to the content width is the current zoom, and it also
        // scales the content height.
        float scale = rectWidth / drawableWidth;
        int scaledViewHeight = (int) (drawableHeight * scale);
        if (rectWidth >= width) {

            if (rect.top > 0) {// 最顶部
                // Content pulled below the top edge snaps back; when the gap is more than 40 px
                // during scrolling, the previous-page callback fires.
                movedY = -rect.top;
                if (drawableHeight > screenHeight && scrolling && rect.top > 40) {// 到第一页的时候
                    if (this.curItemListener != null)
                        curItemListener.onPreviousPage();
                } else if (scrolling && scaledViewHeight <= screenHeight
                        && rect.top > 40) {
                    if (this.curItemListener != null)
                        curItemListener.onPreviousPage();
                }
            } else if (rect.top + scaledViewHeight <= screenHeight) {// 最底部
                // Example with a screen height of 1800 and a scaled height of 9000: a top of -7300
                // leaves the bottom at 1700, so the content moves down 100 px and onNextPage
                // fires. Bottom-reached needs 7300 + 1800 > 9000 + 120, which is false at -7300
                // and true at -7500.
                float surplusHeight = screenHeight - (rect.top + scaledViewHeight);
                movedY = surplusHeight;
                if (-rect.top > screenHeight && scrolling) {
                    if (this.curItemListener != null)
                        curItemListener.onNextPage();
                    if (-rect.top + screenHeight > scaledViewHeight
                            + (screenHeight / 15)
                            && delayLoad.getLoadType() != DelayLoadType.UP && should) {
                        curItemListener.onPageBottomReached();
                    }
                } else if (scaledViewHeight < screenHeight && scrolling) {
                    if (this.curItemListener != null)
                        curItemListener.onNextPage();
                } else if (scaledViewHeight - rect.top >= screenHeight + 10) {
                    if (this.curItemListener != null)
                        curItemListener.onNextPage();
                }
            }
        }

        if (rectWidth <= width) {
            // Screen-centre y relative to the content top; onTouch adds it to the focal y when
            // zooming back up to minScale.
            verticalOffset = screenHeight / 2 - rect.top;
        }

        // Narrow content is centred horizontally; wider content is clamped so that neither side
        // edge leaves a gap.
        if (rectWidth <= width) {
            movedX = (width - rectWidth) / 2 - rect.left;
        } else if (rect.left > 0) {
            movedX = -rect.left;
        } else if (rect.right < width) {
            movedX = width - rect.right;
        }

        transformMatrix.postTranslate(movedX, movedY);
        setmMatrix(getDrawMatrix());

        delayLoad.setScale(scale);
        // The offset comes from the rectangle measured before this call's correction was applied.
        delayLoad.setOffset((int) (-rect.top));

        if (should) {
            // Removing before posting leaves one pending load, so rapid calls collapse into a
            // single run refreshDelay ms after the last one.
            removeCallbacks(delayLoad);
            postDelayed(delayLoad, refreshDelay);
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        ViewParent parent = v.getParent();
        boolean handled = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The flags and the parent disallow are set before the detectors see the event,
                // and any running fling is stopped so the finger takes over immediately.
                touching = true;
                scrolling = true;
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(true);
                else
                    Logger.logInfo("onTouch getParent() returned null");

                cancelFling();

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touching = false;
                // Restarts the one-second timer, so scrolling stays true until a second has passed
                // with no further movement.
                removeCallbacks(setup);
                postDelayed(setup, 1000);
                restartAutoRead();
                // 缩放的处理
                if (getScale() < minScale) {
                    RectF rectF = getDisplayRect();
                    if (rectF != null) {
                        v.post(new AnimatedZoomRunnable(getScale(), minScale,
                                rectF.centerX(), verticalOffset
                                + rectF.centerY()));
                        handled = true;
                    }
                }
                break;
        }

        // Both detectors always receive the event; either one reporting it as consumed marks it
        // handled.
        if (gestureDetectorCompat != null
                && gestureDetectorCompat.onTouchEvent(ev)) {
            handled = true;
        }
        if (versionedDetector != null && versionedDetector.onTouchEvent(ev)) {
            handled = true;
        }
        return handled;
    }

    public void restartAutoRead() {
        // Removing first keeps at most one auto-read chain running, even when this is called
        // repeatedly.
        removeCallbacks(autoRead);
        if (!autoEnabled)
            return;
        post(autoRead);
    }

    public void setAutoReadSpeed(int speed) {
        // Speeds of zero or less are raised to 1.
        autoRead.setSpeed(speed <= 0 ? 1 : speed);
        restartAutoRead();
    }

    @Override
    public void removeAllViews() {
        // Runs before the heights are cleared, while the old heights can still move the offset
        // back to the start; it does nothing when no listener is set.
        setItemY(0);
        clearItemHeights();
        super.removeAllViews();
    }

    public void refresh() {
        applyTransform(true);
    }

    public void setAuto(boolean enabled) {
        autoEnabled = enabled;
    }

    public void setCurItemListener(onCurItemListener curItemListener) {
        this.curItemListener = curItemListener;
    }

    public void setDrawableHeight(int drawableHeight) {
        this.drawableHeight = drawableHeight;
    }

    public void setDrawableWidth(int drawableWidth) {
        this.drawableWidth = drawableWidth;
    }

    public void setHorizontalScreen(boolean value) {
        this.horizontal = value;
        if (this.horizontal) {
            if (!AppUtil.isAllowedFourth()) {
                if (screenHeight > screenWidth) {
                    // Swaps width and height without a temporary: for 1080x1920, wh is 3000, the
                    // width becomes 1920 and the height becomes 3000 - 1920 = 1080.
                    int wh = screenHeight + screenWidth;
                    screenWidth = wh - screenWidth;
                    screenHeight = wh - screenWidth;
                }
            }
        }
        // Portrait needs width > 480 and height > 800, and landscape needs height > 480 and width
        // > 800; a screen meeting its orientation's rule gets the 30 ms delay, otherwise 80 ms.
        if (((screenWidth > 480 && screenHeight > 800) || this.horizontal)
                && ((screenHeight > 480 && screenWidth > 800) || !(this.horizontal))) {
            refreshDelay = 30;
        } else {
            refreshDelay = 80;
        }
    }

    /**
     * Moves the view so that the offset lands on an item boundary. Example with heights 45, 1800
     * and 1800 at scale 1: position 2 becomes 1, and the sum over indices 0 and 1 gives an offset
     * of 1845, the top of item 2.
     */
    public void setItemY(int position) {
        if (curItemListener == null)
            return;

        int count = getChildCount();

        // Interior positions step back by one, and the loop's sum includes the item at the
        // stopping index, so the offset ends at the top of the requested item. The ends clamp to
        // the first and last child.
        if (position <= 0)
            position = 0;
        else if (position >= count - 1)
            position = count - 1;
        else
            position -= 1;

        int index = 0;
        int scrollY = 0;
        while (index < count) {
            scrollY += itemHeights.get(index, screenHeight)
                    * delayLoad.getScale3();
            if (index == position) {
                // Translates by the difference between the old and new offsets, so the move is
                // relative to wherever the content currently sits.
                transformMatrix.postTranslate(0, delayLoad.getOffset()
                        - scrollY);
                delayLoad.setOffset(scrollY);
                applyTransform(true);
                return;
            }
            index++;
        }
    }

    public void setScreenHeight(int mScreenHeight) {
        this.screenHeight = mScreenHeight;
    }

    /**
     * Stores the reference itself; later changes to the passed matrix are drawn without another
     * call.
     */
    public void setmMatrix(Matrix mMatrix) {
        this.canvasMatrix = mMatrix;
        postInvalidate();
    }

    public void clearItemHeights() {
        itemHeights.clear();
    }

    public void resetItemHeights() {
        itemHeights.clear();
    }

    /**
     * Returns how far the content is scrolled horizontally, in pixels. It shares getDisplayRect's
     * side effects.
     */
    public int getHorizontalOffset() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return 0;
        }
        return Math.round(-rect.left);
    }

    public void setLastItemHeight(int height) {
        this.lastItemHeight = height;
        itemHeights.put(getChildCount() - 1, height);
    }

    public void setHeaderItemHeight() {
        float headerHeight = getContext().getResources().getDimension(R.dimen.space_45);
        itemHeights.put(0, (int) headerHeight);
    }

    // 滚过顶部的空白区域
    public void scrollPastHeader() {
        float headerHeight = getContext().getResources().getDimension(R.dimen.space_45);
        if (delayLoad.getOffset() < headerHeight) {
            transformMatrix.postTranslate(0, -headerHeight);
            delayLoad.setOffset(headerHeight);
        }
        updateItemHeight(0, (int) headerHeight);
        refresh();
    }

    public interface onCurItemListener {
        boolean onLoadCheck(int childCount, int index, int drawHeight);

        void onNextPage();

        /**
         * Receives the first, middle and last item indices computed by DelayLoad.
         */
        void onPageLoad(int min, int current, int max);

        void onPreviousPage();

        void onScrollStart();

        void onTouchItem(TOUCH_MODE mode, int index);

        void onTouchModeChanged(TOUCH_MODE mode);

        void onPageBottomReached();

        static enum TOUCH_MODE {
            TOUCH_LEFT, TOUCH_CENTER, TOUCH_RIGHT, TOUCH_LONG;

            /**
             * Returns a new array on each call.
             */
            public static TOUCH_MODE[] getAll() {
                return new TOUCH_MODE[]{TOUCH_LEFT, TOUCH_CENTER,
                        TOUCH_RIGHT, TOUCH_LONG};
            }
        }

    }

    public static enum DelayLoadType {
        UP, NORMAL, DOWM;

        public static DelayLoadType[] getAll() {
            return new DelayLoadType[]{UP, NORMAL, DOWM};
        }
    }

    /**
     * Animates from startScale to targetScale over animationDuration ms about a fixed focus point,
     * then lets applyTransform clamp each frame.
     */
    public class AnimatedZoomRunnable implements Runnable {

        private final float focalX, focalY;
        private final long startTime;
        private final float targetScale;
        private final float startScale;

        public AnimatedZoomRunnable(final float currentScale,
                                    final float targetScale, final float focalX,
                                    final float focalY) {
            this.focalX = focalX;
            this.focalY = focalY;
            this.startTime = System.currentTimeMillis();
            this.startScale = currentScale;
            this.targetScale = targetScale;
        }

        private float getInterpolatedProgress() {
            long currentTime = System.currentTimeMillis();
            float elapsedTime = (currentTime - startTime) * 1f
                    / animationDuration;
            elapsedTime = Math.min(1f, elapsedTime);
            return interpolator.getInterpolation(elapsedTime);
        }

        @Override
        public void run() {
            float mCurrentScale = getInterpolatedProgress();
            float newScale = startScale
                    + (mCurrentScale * (targetScale - startScale));
            // Divides by the current scale so that post-scaling leaves the total at exactly
            // newScale. Example: from 1.0 toward 1.75 at the halfway time gives an interpolated
            // progress of 0.5 and a scale of 1.375.
            float mSuppMatrixScale = newScale / getScale();
            transformMatrix.postScale(mSuppMatrixScale, mSuppMatrixScale,
                    this.focalX, this.focalY);

            setmMatrix(getDrawMatrix());

            // Reposts every frame until the progress reaches 1, which the cap in
            // getInterpolatedProgress guarantees once the duration has passed.
            if (mCurrentScale < 1f) {
                Compat.postOnAnimation(VerticalReadView.this, this);
            }

            applyTransform(true);
        }
    }

    private class AutoRead implements Runnable {
        private int speed = 1;
        /**
         * Evaluated when AutoRead is constructed; initView creates it after scrollUnit is set, so
         * the starting step is one unit.
         */
        private float step = speed * scrollUnit;

        public void setSpeed(int typeSize) {
            this.speed = typeSize;
            step = speed * scrollUnit;
        }

        @Override
        public void run() {
            // A touch stops the chain; restartAutoRead on ACTION_UP starts it again.
            if (autoEnabled && !touching) {
                scrolling = true;
                curItemListener.onScrollStart();
                delayLoad.setLoadType(DelayLoadType.DOWM);
                // Each frame moves the content up by step pixels. The load runs immediately rather
                // than after a delay, and the Setup timer is pushed back so scrolling stays true.
                transformMatrix.postTranslate(0, -step);
                setmMatrix(getDrawMatrix());
                Compat.postOnAnimation(VerticalReadView.this, this);
                applyTransform(false);
                removeCallbacks(delayLoad);
                post(delayLoad);
                removeCallbacks(setup);
                postDelayed(setup, 1000);
            }
        }
    }

    /**
     * Holds the last recorded offset, zoom and direction. When run, it maps the visible screen
     * band to child indices, widens that range according to direction and memory use, and reports
     * it to onPageLoad.
     */
    public class DelayLoad implements Runnable {

        private float offset, scale = 1f;
        private int firstIndex = -1, lastIndex = -1;
        private DelayLoadType loadType = DelayLoadType.DOWM;

        public float getOffset() {
            return offset;
        }

        public DelayLoadType getLoadType() {
            return loadType;
        }

        public float getScale3() {
            return scale;
        }

        public void setOffset(float offset) {
            this.offset = offset;
        }

        public void setLoadType(DelayLoadType loadType) {
            this.loadType = loadType;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        @Override
        public void run() {
            if (curItemListener != null) {
                int childCount = getChildCount();
                // Memory currently held by the runtime, in MB, compared below with half of the
                // application's memoryClass.
                int used = (int) (Runtime.getRuntime().totalMemory() / 1024 / 1024);
                float top = offset;
                float bottom = top + screenHeight;
                int index2;

                // The screen-space top and bottom are divided by the zoom to reach layout
                // coordinates.
                int currentTop = getChildIndexAt(0, (int) (top / scale), null);
                int currentBottom = getChildIndexAt(0,
                        (int) (bottom / scale), null);

                // A result of 0 counts as not found. Both missing gives a range of 0 to 1; only
                // the top found means the bottom is past the last child, so the range becomes the
                // last four children, with the bottom at the top index plus 2; only the bottom
                // found sets the bottom to 3.
                if (currentTop > 0 || currentBottom > 0) {
                    if (currentTop <= 0) {
                        currentBottom = 3;
                    } else if (currentBottom <= 0) {
                        currentBottom = currentTop + 2;
                        currentTop = childCount - 4;
                    }
                } else {
                    currentBottom = 1;
                }
                // Example with 10 children, top 4 and bottom 5: the middle is 4; at a 30 ms delay
                // with low memory and DOWM, the bottom becomes 7, so 4..7 is reported.
                if (currentBottom >= childCount - 1) {
                    currentBottom = childCount - 1;
                    index2 = childCount - 2;
                } else if (currentTop != -1 && currentBottom != -1) {
                    index2 = (currentTop + currentBottom) / 2;
                } else {
                    index2 = currentBottom <= 0 ? currentTop : currentBottom;
                }
                // The 80 ms delay marks smaller screens. With memory below half, they widen by up
                // to one item on each side (two above for UP), while the 30 ms screens widen by up
                // to three above or two below.
                if (getRefreshDelay() == 80) {
                    if (used < ManhuarenApplication.memoryClass * 0.5) {
                        if (this.loadType == DelayLoadType.UP)
                            currentTop -= 2;
                        else {
                            if (this.loadType != DelayLoadType.DOWM)
                                currentTop -= 1;
                            currentBottom += 1;
                        }
                    } else {
                        if (this.loadType != DelayLoadType.UP) {
                            if (this.loadType != DelayLoadType.DOWM)
                                currentTop -= 1;
                            currentBottom += 1;
                        } else
                            currentTop -= 1;
                    }
                } else {
                    if (used < ManhuarenApplication.memoryClass * 0.5) {
                        if (this.loadType == DelayLoadType.UP)
                            currentTop -= 3;
                        else if (this.loadType == DelayLoadType.DOWM)
                            currentBottom += 2;
                        else {
                            currentTop -= 2;
                            currentBottom += 1;
                        }
                    } else {
                        if (this.loadType != DelayLoadType.UP) {
                            if (this.loadType != DelayLoadType.DOWM)
                                currentTop -= 1;
                            currentBottom += 1;
                        } else
                            currentTop -= 1;
                    }
                }
                // When auto-read is off, the range is reported on every run. During auto-read it
                // is reported only when it changes, since auto-read posts a load every frame.
                if (!autoEnabled || firstIndex != currentTop
                        || lastIndex != currentBottom) {
                    firstIndex = currentTop;
                    lastIndex = currentBottom;
                    curItemListener.onPageLoad(currentTop, index2,
                            currentBottom);
                }
            }
        }
    }

    /**
     * Drives a fling with the scroller in scroll coordinates (positive means scrolled down) and
     * applies each step's change as a matrix translation.
     */
    public class FlingRunnable implements Runnable {

        private final ScrollerProxy scroller;
        private int lastX, lastY;

        public FlingRunnable(Context context) {
            scroller = ScrollerProxy
                    .getScroller(context);
        }

        public void cancel() {
            Logger.logDebug("Cancel Fling");
            scroller.forceFinished(true);
            applyTransform(false);
        }

        public void fling(int viewWidth, int viewHeight, int velocityX,
                          int velocityY) {
            final RectF rect = getDisplayRect();
            if (rect == null)
                return;

            // The start values are the current scroll positions, taken as the negated left and top
            // of the mapped rectangle.
            int startX = Math.round(-rect.left);
            int minX, maxX, minY, maxY;

            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            } else
                minX = maxX = startX;
            int startY = Math.round(-rect.top);
            // Full scaled content height; the vertical limit is this height minus one screen, so a
            // fling stops with the last screen in view.
            float verticalHeight = (rect.width() / drawableWidth)
                    * drawableHeight;
            if (rect.height() < verticalHeight) {
                minY = 0;
                maxY = Math.round(verticalHeight - screenHeight);
            } else
                minY = maxY = startY;

            lastX = startX;
            lastY = startY;
            // The fling is skipped when both axes already sit at their maximum.
            if (startX != maxX || startY != maxY) {
                scroller.fling(startX, startY, velocityX, velocityY, minX,
                        maxX, minY, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            if (scroller.isFinished())
                return;

            scrolling = true;
            curItemListener.onScrollStart();

            View child = VerticalReadView.this;
            if (child != null && scroller.computeScrollOffset()) {
                final int newX = scroller.getCurrX();
                final int newY = scroller.getCurrY();
                // Translating by last minus new moves the content opposite to the scroll
                // position's growth.
                transformMatrix.postTranslate(lastX - newX, lastY
                        - newY);

                setmMatrix(getDrawMatrix());

                lastX = newX;
                lastY = newY;

                // Reposted each frame until computeScrollOffset reports the fling is done.
                Compat.postOnAnimation(VerticalReadView.this, this);

                // Each frame moves the load 150 ms further back, so it effectively runs once the
                // fling slows or stops.
                delayLoad.setOffset(lastY);
                removeCallbacks(delayLoad);
                postDelayed(delayLoad, DELAY_REFRESH);
                removeCallbacks(setup);
                postDelayed(setup, 1000);
            }
        }
    }

    public class Page implements Runnable {
        /**
         * perY is the per-frame step in pixels, and its sign gives the direction. targetY is the
         * total distance; only its absolute value is compared.
         */
        int targetY = 0, movedY = 0, perY = -50;

        public Page(float targetY, boolean up) {
            if (up) {
                this.perY = 50;
                delayLoad.setLoadType(DelayLoadType.UP);
            } else
                delayLoad.setLoadType(DelayLoadType.DOWM);

            this.targetY = (int) targetY;
        }

        @Override
        public void run() {
            // The final call uses applyTransform(true) so the item load is scheduled once, after
            // paging ends; the intermediate frames pass false.
            if (Math.abs(movedY) >= Math.abs(targetY)) {
                applyTransform(true);
                return;
            }
            curItemListener.onScrollStart();
            transformMatrix.postTranslate(0, perY);
            movedY += perY;
            applyTransform(false);
            Compat.postOnAnimation(VerticalReadView.this, this);
        }

    }

    /**
     * Posted one second after touch up or the last fling or auto-read frame; it closes the window
     * in which applyTransform fires page callbacks.
     */
    private class Setup implements Runnable {
        @Override
        public void run() {
            scrolling = false;
        }
    }
}
