/*
 * A vertical reading RecyclerView that adds pinch and double-tap zoom, panning of the zoomed view,
 * tap zones, long-press reporting, paged scrolling and continuous automatic scrolling. Zoom and
 * pan leave the list layout unchanged: they set scale and translation on the whole view through
 * ViewHelper, while the list itself still scrolls through scrollBy. onTouchEvent, the gesture
 * listener, the page and auto-read runnables and the zoom animation all share mScaleFactor, mPosX,
 * mPosY and the pan limits maxWidth and maxHeight, which are recomputed from the measured size
 * when the scale changes. During a zoom, vertical list scrolling is switched off through the
 * layout manager and switched back on by a delayed runnable one second after the last zoom step.
 * The layout manager must be a CustomLinearLayoutManager, since it is cast to that type.
 */
package com.soltetia.cartoon.common.view.read.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.nineoldandroids.view.ViewHelper;

import uk.co.senab.photoview.Compat;

public class VerticalRecyclerView extends RecyclerView {

    /**
     * Middle step of the double-tap zoom cycle, between DEFAULT_MIN_SCALE and DEFAULT_MAX_SCALE.
     */
    public static final float DEFAULT_MID_SCALE = 1.75f;

    // 默认缩放大小比例为1
    public static final float DEFAULT_MIN_SCALE = 1.0f;

    // 默认最大缩放比例大小3
    public static final float DEFAULT_MAX_SCALE = 3.0f;

    /**
     * Length in milliseconds of the double-tap zoom animation; it is copied into ZOOM_DURATION,
     * which interpolate divides the elapsed time by.
     */
    public static final int DEFAULT_ZOOM_DURATION = 200;

    /**
     * Values of mode; 0 means neither, which is the initial state and the state after
     * ACTION_POINTER_UP, and in it move events only re-enable list scrolling.
     */
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;

    /**
     * Shared easing for every AnimatedZoomRunnable, mapping linear progress 0..1 to a
     * slow-fast-slow curve.
     */
    static final Interpolator sInterpolator = new AccelerateDecelerateInterpolator();

    private int ZOOM_DURATION = DEFAULT_ZOOM_DURATION;

    /**
     * 自定义的LinearLayoutManager
     */
    private CustomLinearLayoutManager customLinearLayoutManager;

    /**
     * 手势识别,识别点击位置,点击事件
     */
    private GestureDetector gestureDetector;

    /**
     * 自动阅读的线程
     */
    private AutoRead autoRead;

    /**
     * 自动阅读的滚动距离
     */
    private float autoSpace;

    /**
     * Receives tap-zone reports and long-press positions; it may be null, and every report checks
     * for that.
     */
    private OnTouchLocationListener onTouchLocationListener;
    /**
     * 是否自动阅读
     */
    private boolean isAuto;
    /**
     * 自动阅读时,是否触摸屏幕
     */
    private boolean autoTouch;

    // 记录最后的坐标
    int lastX;
    /**
     * Last raw screen position of the pointer, reset on ACTION_DOWN so that each drag delta is
     * measured from the previous event.
     */
    int lastY;
    // 当前缩放比例
    private float mScaleFactor;
    // 放大后最大允许的移动距离
    private float maxWidth;
    /**
     * Half the extra size added by the current scale, because scaling about the centre pushes each
     * edge out by that much: width 1080 at scale 2 gives 540, and mPosX is kept within plus or
     * minus it.
     */
    private float maxHeight;
    // 记录位移的x,y
    private int mPosX;
    /**
     * Translation currently applied to the view, in whole pixels; it is reset to 0,0 whenever the
     * scale returns to 1.
     */
    private int mPosY;
    // 空间的高度
    private float height;
    // 空间的宽度
    private float width;
    /**
     * 手指的开始距离
     */
    private float startDis;
    /**
     * 模式
     */
    private int mode;

    public VerticalRecyclerView(Context context) {
        super(context);
        init();
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The cast accepts null; any other layout manager type throws ClassCastException here or
        // in setLayoutManager.
        this.customLinearLayoutManager = (CustomLinearLayoutManager) getLayoutManager();
        autoRead = new AutoRead();
        mScaleFactor = DEFAULT_MIN_SCALE;
        mode = 0;
        autoSpace = 3;
        // Taps, long presses and double taps are recognised by TranslationListener, and
        // onTouchEvent feeds it every event.
        gestureDetector = new GestureDetector(getContext(), new TranslationListener());
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    public boolean isAuto() {
        return isAuto;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stored before super so that pan limits, tap thirds and page distances use the size from
        // the latest measure pass.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        customLinearLayoutManager = (CustomLinearLayoutManager) layout;
        super.setLayoutManager(layout);
    }

    public CustomLinearLayoutManager getCustomLinearLayoutManager() {
        return customLinearLayoutManager;
    }

    /**
     * 触摸事件回调,主要处理图片的左右跳转
     */
    public interface OnTouchLocationListener {
        /**
         * 触摸位置
         *
         * @param mode 触摸位置
         */
        void onTouchLocation(TOUCH_MODE mode);

        void onItemLongPress(int position);

        enum TOUCH_MODE {
            TOUCH, // 触摸到屏幕
            TOUCH_LEFT, // 左侧
            TOUCH_CENTER, // 中间
            TOUCH_RIGHT, // 右侧
            TOUCH_LONG; // 长按

            public static TOUCH_MODE[] getAll() {
                return new TOUCH_MODE[]{TOUCH, TOUCH_LEFT, TOUCH_CENTER, TOUCH_RIGHT, TOUCH_LONG};
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Called first so RecyclerView still handles flings and scrolling; its result is ignored,
        // and this method always returns true.
        super.onTouchEvent(ev);
        // Raw screen coordinates are used because this view's own translation would otherwise
        // shift local coordinates between moves.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            //多点触摸
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = MODE_ZOOM;
                startDis = distance(ev);
                break;
            // Lifting any extra finger ends both zoom and drag, so panning resumes only after the
            // next ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                break;
            //移动操作
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_ZOOM) {
                    float endDis = distance(ev); // 结束距离
                    // Skips moves with the fingers almost together, and also the 0 that distance
                    // returns when the second pointer cannot be read.
                    if (endDis > 10f) { // 两个手指并拢在一起的时候像素大于10
                        // 关闭垂直滚动
                        customLinearLayoutManager.setScroll(false);

                        // startDis is then set to endDis, so each move applies only the change
                        // since the last one: going from 200 to 220 pixels gives 1.1, turning a
                        // scale of 1.5 into 1.65.
                        float scale = endDis / startDis;// 得到缩放倍数
                        startDis = endDis;
                        mScaleFactor *= scale;

                        // Clamped to 1..3 before being applied to both axes.
                        ViewHelper.setScaleX(this, mScaleFactor = Math.max(DEFAULT_MIN_SCALE, Math.min(mScaleFactor, DEFAULT_MAX_SCALE)));
                        ViewHelper.setScaleY(this, mScaleFactor);

                        // At scale 1 the view fits exactly, so any translation is dropped.
                        if (mScaleFactor == DEFAULT_MIN_SCALE) {
                            mPosX = 0;
                            mPosY = 0;
                            ViewHelper.setTranslationX(this, mPosX);
                            ViewHelper.setTranslationY(this, mPosY);
                        } else {
                            checkMatrixBounds();
                        }
                        //放大后最大允许的移动距离
                        maxWidth = width * (mScaleFactor - 1) / 2f;
                        maxHeight = height * (mScaleFactor - 1) / 2f;

                        // 如果正在滑动就持续监测滑动结束
                        removeCallbacks(customLinearLayoutManagerRunnable);
                        // 过1秒后允许滑动
                        postDelayed(customLinearLayoutManagerRunnable, 1000);
                    }
                } else if (mode == MODE_DRAG && mScaleFactor != DEFAULT_MIN_SCALE) {
                    // 记录x轴的增量
                    int dx = x - lastX;

                    // 记录y轴的增量
                    int dy = y - lastY;

                    // 记录最后一次的位置
                    lastX = x;
                    lastY = y;
                    // A move of more than 10 pixels in one event marks the touch as a drag, so
                    // onSingleTapConfirmed ignores taps until zoomMoveRunnable clears the flag 300
                    // ms after the last drag move.
                    if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                        // 如果手指移动大于10就不再执行手指弹出事件
                        isZoomMoveRunnable = true;
                    }

                    mPosX += dx;
                    // 最大只允许滑到左边宽度一半的距离
                    if (-mPosX > maxWidth && dx < 0) { // 向左移动
                        mPosX = (int) -Math.floor(maxWidth);
                    }
                    if (mPosX > maxWidth && dx > 0) { // 向右移动
                        mPosX = (int) Math.floor(maxWidth);
                    }
                    ViewHelper.setTranslationX(this, mPosX);

                    // Four cases. The first two move away from zero within the same half of the
                    // range, and translationY clamps them. The last two move back toward zero and
                    // shorten dy so the view stops at 0 instead of crossing it: mPosY 5 with dy
                    // -12 gives dy -5. From 0 the next move may go either way.
                    if (dy > 0 // 向上移动
                            // 为正说明首页图片最高处还没有拖到离手机顶端的距离为屏幕高的一半
                            && (mPosY >= 0 && mPosY <= maxHeight)) {
                        translationY(dy);
                    } else if (dy < 0 // 向下移动
                            // 为负说明首页图片最低处出去了小于屏幕高一半的位置
                            && (mPosY <= 0 && mPosY >= -maxHeight)) {
                        translationY(dy);
                    } else if (dy < 0 // 向下移动
                            // 为负说明首页图片最高处已经离开了屏幕顶端
                            && (mPosY > 0 && mPosY <= maxHeight)) {
                        if ((mPosY + dy) < 0) {// 已经滑到了最底下的位置
                            dy = -mPosY;
                        }
                        translationY(dy);
                    } else if (dy > 0 // 向上移动
                            // 为负说明最低处移动没有屏幕高一半
                            && (mPosY < 0 && mPosY >= -maxHeight)) {
                        if ((mPosY + dy) > 0) {// 已经滑到了最顶上的位置
                            dy = -mPosY;
                        }
                        translationY(dy);
                    }

                    // 如果正在滑动就持续监测滑动结束
                    removeCallbacks(zoomMoveRunnable);
                    // 过300毫秒后允许手指弹起开启点击事件
                    postDelayed(zoomMoveRunnable, 300);
                } else {
                    // 开启垂直滚动
                    customLinearLayoutManager.setScroll(true);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A new touch: deltas start from this point, and a single finger always starts in
                // drag mode.
                lastX = x;
                lastY = y;
                mode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_UP:
                // On release at scale 1 the translation is reset; when zoomed it is pulled back
                // within the pan limits.
                if (mScaleFactor == DEFAULT_MIN_SCALE) {
                    mPosX = 0;
                    mPosY = 0;
                    ViewHelper.setTranslationX(this, mPosX);
                    ViewHelper.setTranslationY(this, mPosY);
                } else {
                    checkMatrixBounds();
                }
                break;
        }
        // TOUCH is reported for every event, before the gesture detector can report a tap zone.
        setTouchLocation(OnTouchLocationListener.TOUCH_MODE.TOUCH);
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    /**
     * 检测最大最小边界
     */
    private void checkMatrixBounds() {
        // Clamps both axes to plus or minus the floored limits, and writes the translation only
        // for an axis that changed.
        if (-mPosX > maxWidth) { // 向左移动
            mPosX = (int) -Math.floor(maxWidth);
            ViewHelper.setTranslationX(this, mPosX);
        }
        if (mPosX > maxWidth) { // 向右移动
            mPosX = (int) Math.floor(maxWidth);
            ViewHelper.setTranslationX(this, mPosX);
        }
        if (-mPosY > maxHeight) { // 向下移动
            mPosY = (int) -Math.floor(maxHeight);
            ViewHelper.setTranslationY(this, mPosY);
        }
        if (mPosY > maxHeight) { // 向上移动
            mPosY = (int) Math.floor(maxHeight);
            ViewHelper.setTranslationY(this, mPosY);
        }
    }

    /**
     * 根据两点算斜边的长度公式
     */
    private float distance(MotionEvent ev) {
        // Stays 0 when reading either pointer throws, as with only one finger down; finger offsets
        // of 3 and 4 give 5.
        double distance = 0f;
        try {
            float x = ev.getX(1) - ev.getX(0);
            float y = ev.getY(1) - ev.getY(0);
            distance = Math.sqrt(x * x + y * y);// 得到手指的距离
        } catch (Error err) {

        } catch (Exception ex) {

        }
        return (float) distance;
    }

    private void translationY(float dy) {
        // Floors the delta, then clamps to plus or minus floor(maxHeight) in both directions.
        mPosY += Math.floor(dy);
        if (-mPosY > maxHeight) {
            mPosY = (int) -Math.floor(maxHeight);
        }
        if (mPosY > maxHeight) {
            mPosY = (int) Math.floor(maxHeight);
        }
        ViewHelper.setTranslationY(this, mPosY);
    }

    private void setTouchLocation(OnTouchLocationListener.TOUCH_MODE mode) {
        // Reports nothing when no listener is set.
        if (this.onTouchLocationListener != null) {
            onTouchLocationListener.onTouchLocation(mode);
        }
    }

    public float getViewHeight() {
        return height;
    }

    public float getViewWidth() {
        return width;
    }

    public class AutoRead implements Runnable {
        public int level = 1;
        /**
         * Pixel distance scrolled each frame; it is read from autoSpace when this object is built
         * and replaced by setSpeed.
         */
        public int scrollStep = (int) (level * autoSpace);

        public final void applyScroll(int velocity) {
            float oldY = mPosY;
            // Subtracting moves the view up on screen as the content advances. A limit applies
            // only when moving further past it: maxHeight 400, mPosY -398 and velocity 6 give
            // -400.
            mPosY -= velocity;
            if (-mPosY > maxHeight
                    && oldY > mPosY) {
                mPosY = (int) -Math.floor(maxHeight);
            }
            if (mPosY > maxHeight
                    && oldY < mPosY) {
                mPosY = (int) Math.floor(maxHeight);
            }
            ViewHelper.setTranslationY(VerticalRecyclerView.this, mPosY);
        }

        @Override
        public void run() {
            // 判断需要开始
            if (isAuto && !autoTouch) {
                // When zoomed and the list cannot scroll further down, the translation moves
                // instead, bringing the lower edge of the enlarged content into view.
                if (mScaleFactor > DEFAULT_MIN_SCALE && !canScrollVertically(1)) {
                    applyScroll(scrollStep);
                }
                // Runs on every frame while auto reading; setting isAuto to false stops the chain
                // at the next frame because nothing is reposted.
                scrollBy(0, scrollStep);
                Compat.postOnAnimation(VerticalRecyclerView.this, this);
            }
        }

        public void setSpeed(int progress) {
            // With the default autoSpace of 3, progress 2 gives a step of 6 pixels per frame;
            // progress 0 gives 0, so frames keep running without moving anything.
            this.level = progress + 1;
            this.scrollStep = (int) (progress * autoSpace);
        }
    }

    public void autoRead(int progress) {
        this.autoRead.setSpeed(progress);
        autoRead();
    }

    public void autoRead() {
        // Drops a queued run first, so calling this again does not start a second chain of frames.
        removeCallbacks(autoRead);
        //判断需要开始
        if (!isAuto) return;
        post(autoRead);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        final int offset = computeVerticalScrollOffset();
        final int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        // With no scrollable range, both directions report false.
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            // The last pixel counts as the end: with range 1000, scrolling down is allowed only
            // while offset is below 999.
            return offset < range - 1;
        }
    }

    public void pageUp() {
        // A page is two thirds of the view height divided by the scale, because content scrolled
        // inside a scaled view moves scale times as far on screen: height 1800 at scale 2 gives
        // 600.
        final int distance = (int) (getViewHeight() / 3);
        post(new Page(2 * -distance / mScaleFactor, true));
    }

    public void pageDown() {
        final int distance = (int) (getViewHeight() / 3);
        post(new Page(2 * distance / mScaleFactor, false));
    }

    public class Page implements Runnable {
        public int totalDistance = 0;
        public int scrolledDistance = 0;
        /**
         * Pixels per animation frame; the sign gives the direction and is set by the constructor.
         */
        public int velocity = 150;

        public Page(float totalDistance, boolean up) {
            if (up) {
                velocity = -150;
            } else {
                velocity = 150;
            }
            // Truncated to whole pixels; a total of 0 makes run return at once.
            this.totalDistance = (int) totalDistance;
        }

        public final void applyScrollStep(int velocity, boolean up) {
            float oldY = mPosY;
            if (up) {
                // The signed step is subtracted, so a negative step moves the view down; limits
                // apply as in AutoRead.applyScroll.
                mPosY -= velocity;
            } else {
                mPosY -= velocity;
            }
            if (-mPosY > maxHeight
                    && oldY > mPosY) {
                mPosY = (int) -Math.floor(maxHeight);
            }
            if (mPosY > maxHeight
                    && oldY < mPosY) {
                mPosY = (int) Math.floor(maxHeight);
            }
            ViewHelper.setTranslationY(VerticalRecyclerView.this, mPosY);
        }

        @Override
        public void run() {
            // 如果滚动大了,那么就退出此时的滚动程序
            if (Math.abs(scrolledDistance) >= Math.abs(totalDistance)) {
                return;
            }
            // The last step is shortened to what remains: a total of 400 scrolls 150, 150 and then
            // 100.
            int remaining = totalDistance - scrolledDistance;
            int step = Math.abs(remaining) < Math.abs(velocity) ? remaining : velocity;
            if (velocity < 0) {
                // When zoomed and the list is already at its end in this direction, the
                // translation moves as well as the list.
                if (mScaleFactor > DEFAULT_MIN_SCALE && !canScrollVertically(-1)) {
                    applyScrollStep(step, true);
                }
            } else {
                if (mScaleFactor > DEFAULT_MIN_SCALE && !canScrollVertically(1)) {
                    applyScrollStep(step, false);
                }
            }
            scrollBy(0, step);
            // Counts the requested step rather than the distance actually scrolled, so the
            // runnable ends after totalDistance even if the list stops early.
            scrolledDistance += step;
            Compat.postOnAnimation(VerticalRecyclerView.this, this);
        }
    }

    public class TranslationListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // 如果照片被移动就不触发弹出事件
            if (isZoomMoveRunnable) {
                return true;
            }

            // TOUCH is sent before the zone, so listeners get two reports for each confirmed tap.
            setTouchLocation(OnTouchLocationListener.TOUCH_MODE.TOUCH);
            // The zones are thirds of the view width compared with raw screen X, which line up
            // with the view only when it starts at the screen's left edge: width 1080 puts left
            // below 360 and right above 720.
            int w = (int) (getViewWidth() / 3);
            if (e.getRawX() < w) {
                setTouchLocation(OnTouchLocationListener.TOUCH_MODE.TOUCH_LEFT);
            } else if (e.getRawX() > w * 2) {
                setTouchLocation(OnTouchLocationListener.TOUCH_MODE.TOUCH_RIGHT);
            } else {
                setTouchLocation(OnTouchLocationListener.TOUCH_MODE.TOUCH_CENTER);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Local coordinates are used here because findChildViewUnder works in this view's
            // coordinate space.
            View childView = findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                ViewHolder childViewHolder = getChildViewHolder(childView);
                if (childViewHolder != null && getOnTouchLocationListenerOf(VerticalRecyclerView.this) != null) {
                    // Reports the holder's position; nothing is sent when there is no listener or
                    // no child under the finger.
                    getOnTouchLocationListenerOf(VerticalRecyclerView.this).onItemLongPress(childViewHolder.getPosition());
                }
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float scale = mScaleFactor;

            // Cycles 1 to 1.75 to 3 and back to 1; a scale between steps moves to the next step
            // up.
            if (scale < DEFAULT_MID_SCALE) {
                scale = DEFAULT_MID_SCALE;
            } else if (scale < DEFAULT_MAX_SCALE) {
                scale = DEFAULT_MAX_SCALE;
            } else {
                scale = DEFAULT_MIN_SCALE;
            }

            post(new AnimatedZoomRunnable(getScaleFactorOf(VerticalRecyclerView.this), scale));
            return true;
        }
    }

    /**
     * 控制缩放动画
     */
    public class AnimatedZoomRunnable implements Runnable {
        public final float endScale;
        public final float startScale;

        public final long startTime;

        public AnimatedZoomRunnable(final float currentScale, final float targetScale) {
            // Wall-clock start time, from which interpolate measures progress.
            startTime = System.currentTimeMillis();

            this.startScale = currentScale;
            this.endScale = targetScale;
        }

        @Override
        public void run() {
            float t = interpolate();
            // Eased progress blends start and end: zooming from 1 to 1.75, at half the duration t
            // is 0.5, giving 1.375.
            float newScale = startScale + (t * (endScale - startScale));
            float deltaScale = newScale / getScaleFactorOf(VerticalRecyclerView.this);

            // Multiplying the current scale by newScale divided by that same scale leaves the
            // stored scale equal to newScale.
            setScaleFactorOf(VerticalRecyclerView.this, getScaleFactorOf(VerticalRecyclerView.this) * deltaScale);
            // List scrolling stays off for the whole animation and comes back 1000 ms after its
            // last frame.
            getCustomLinearLayoutManagerOf(VerticalRecyclerView.this).setScroll(false); // 缩放时不支持滑动
            ViewHelper.setScaleX(VerticalRecyclerView.this, getScaleFactorOf(VerticalRecyclerView.this));
            ViewHelper.setScaleY(VerticalRecyclerView.this, getScaleFactorOf(VerticalRecyclerView.this));
            if (getScaleFactorOf(VerticalRecyclerView.this) == DEFAULT_MIN_SCALE) {
                setPosXOf(VerticalRecyclerView.this, 0);
                setPosYOf(VerticalRecyclerView.this, 0);
                ViewHelper.setTranslationX(VerticalRecyclerView.this, getPosXOf(VerticalRecyclerView.this));
                ViewHelper.setTranslationY(VerticalRecyclerView.this, getPosYOf(VerticalRecyclerView.this));
            } else {
                // Only X is clamped here, and against the limit from before this frame; maxWidth
                // and maxHeight are recomputed just below.
                if (-getPosXOf(VerticalRecyclerView.this) > getMaxWidthOf(VerticalRecyclerView.this)) {
                    setPosXOf(VerticalRecyclerView.this, (int) -Math.floor(getMaxWidthOf(VerticalRecyclerView.this)));
                }
                if (getPosXOf(VerticalRecyclerView.this) > getMaxWidthOf(VerticalRecyclerView.this)) {
                    setPosXOf(VerticalRecyclerView.this, (int) Math.floor(getMaxWidthOf(VerticalRecyclerView.this)));
                }
                ViewHelper.setTranslationX(VerticalRecyclerView.this, getPosXOf(VerticalRecyclerView.this));
            }
            //放大后最大允许的移动距离
            setMaxWidthOf(VerticalRecyclerView.this, getWidthOf(VerticalRecyclerView.this) * (getScaleFactorOf(VerticalRecyclerView.this) - 1) / 2f);
            setMaxHeightOf(VerticalRecyclerView.this, getHeightOf(VerticalRecyclerView.this) * (getScaleFactorOf(VerticalRecyclerView.this) - 1) / 2f);
            // 如果正在滑动就持续监测滑动结束
            removeCallbacks(customLinearLayoutManagerRunnable);
            // 过1秒后允许滑动
            postDelayed(customLinearLayoutManagerRunnable, 1000);

            // We haven't hit our target scale yet, so post ourselves again
            if (t < 1.0f) {
                // Stops once t reaches 1, which is 200 ms after construction by default.
                Compat.postOnAnimation(VerticalRecyclerView.this, this);
            }
        }

        public final float interpolate() {
            // Elapsed fraction of ZOOM_DURATION, capped at 1 before easing so progress never goes
            // past endScale.
            float t = 1f * (System.currentTimeMillis() - startTime) / getZoomDurationOf(VerticalRecyclerView.this);
            t = Math.min(1f, t);
            t = sInterpolator.getInterpolation(t);
            return t;
        }
    }

    /**
     * 手指弹起监测是否使用了手指移动事件了
     */
    boolean isZoomMoveRunnable = false;
    // 允许开始滑动
    Runnable zoomMoveRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-enables tap zones once drag moves have stopped for 300 ms.
            isZoomMoveRunnable = false;
        }
    };

    /**
     * 手指弹起后开始判断
     */
    Runnable customLinearLayoutManagerRunnable = new Runnable() {
        // Scheduled with a 1000 ms delay by zoom moves and zoom frames, each of which cancels the
        // previous schedule first.
        @Override
        public void run() {
            // 开启垂直滚动
            getCustomLinearLayoutManagerOf(VerticalRecyclerView.this).setScroll(true);
        }
    };

    public void setOnTouchLocationListener(OnTouchLocationListener onTouchLocationListener) {
        // Holds a single listener; setting another replaces it, and null turns reporting off.
        this.onTouchLocationListener = onTouchLocationListener;
    }

    //////////////////////////////// getter and setter ////////////////////////////////


    public static int getZoomDurationOf(VerticalRecyclerView view) {
        // These static accessors give inner classes and callers direct access to private state.
        // The setters only store values, so callers must apply scale or translation through
        // ViewHelper themselves, as AnimatedZoomRunnable does.
        return view.ZOOM_DURATION;
    }

    public static CustomLinearLayoutManager getCustomLinearLayoutManagerOf(VerticalRecyclerView view) {
        return view.customLinearLayoutManager;
    }

    public static void setTouchLocationOf(VerticalRecyclerView view, OnTouchLocationListener.TOUCH_MODE touch_mode) {
        // Goes through setTouchLocation, so nothing happens when no listener is set.
        view.setTouchLocation(touch_mode);
    }

    public static OnTouchLocationListener getOnTouchLocationListenerOf(VerticalRecyclerView view) {
        return view.onTouchLocationListener;
    }

    public static float getAutoSpaceOf(VerticalRecyclerView view) {
        return view.autoSpace;
    }

    public static boolean isAutoTouchOf(VerticalRecyclerView view) {
        return view.autoTouch;
    }

    public static boolean isAutoOf(VerticalRecyclerView view) {
        return view.isAuto;
    }

    public static float getScaleFactorOf(VerticalRecyclerView view) {
        return view.mScaleFactor;
    }

    public static float getMaxWidthOf(VerticalRecyclerView view) {
        return view.maxWidth;
    }

    public static void setMaxWidthOf(VerticalRecyclerView view, float value) {
        view.maxWidth = value;
    }

    public static float getMaxHeightOf(VerticalRecyclerView view) {
        return view.maxHeight;
    }

    public static void setMaxHeightOf(VerticalRecyclerView view, float value) {
        view.maxHeight = value;
    }

    public static int getPosXOf(VerticalRecyclerView view) {
        return view.mPosX;
    }

    public static void setPosXOf(VerticalRecyclerView view, int value) {
        // Stores the offset only; the view does not move until a translation is applied.
        view.mPosX = value;
    }

    public static int getPosYOf(VerticalRecyclerView view) {
        return view.mPosY;
    }

    public static void setPosYOf(VerticalRecyclerView view, int value) {
        view.mPosY = value;
    }

    public static float getHeightOf(VerticalRecyclerView view) {
        return view.height;
    }

    public static float getWidthOf(VerticalRecyclerView view) {
        return view.width;
    }

    public static void setScaleFactorOf(VerticalRecyclerView view, float value) {
        // Neither rescales the view nor updates the pan limits.
        view.mScaleFactor = value;
    }
}
