/*
 * Base View for a paged text reader. It owns two bitmaps, each the screen width wide, with
 * canvases for the current and next page. PageFactory renders page content into them, and
 * subclasses composite them through the abstract draw hooks. Content arrives through
 * loadFirstPage, which sets mIsLoadingContent, and then through onPageDataLoaded; most redraw
 * methods repaint the bitmaps only after that flag is set. A touch picks a direction from the half
 * that was pressed and mIsLeftModel, asks PageFactory for that page, and settles the turn on
 * release. In auto-read mode, touches instead move a shade and toggle the menu, and events are
 * reported through OnReadStateChangeListener.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.annotation.Keep;

import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseReadView extends View{

    //当前页与下一页的位图
    public Bitmap mCurPageBitmap, mNextPageBitmap;
    /**
     * Canvases wrapping the two bitmaps; PageFactory draws into them, and the bitmaps are handed
     * to drawPageTurn for compositing.
     */
    public Canvas mCurPageCanvas, mNextPageCanvas;
    public Context mContext;
    public PageFactory mPageFactory = null;
    /**
     * Set only by a successful loadFirstPage. Redraw paths check it so nothing is painted before a
     * section has content.
     */
    public boolean mIsLoadingContent=false;  //是否加载数据
    public Scroller mScroller;
    //控件宽高
    public int mScreenWidth;
    public int mScreenHeight;
    /***************************滑动参数*********************************************/
    //按下时的坐标
    public float mTouchDownX;  // 用户按下点的X
    public float mTouchDownY;  // 用户按下点的Y
    //触摸点坐标
    public PointF mTouchPoint = new PointF();
    /**
     * Recomputed on every move as the current X minus the down X, so it is negative when dragging
     * left. For example, a press at 800 followed by a move to 650 gives -150.
     */
    public float ADJUST_OFFSET = 0;//  滑动时触摸点相对按下点的X偏移
    /**
     * Read from SettingManager at construction. When true, the left half of the screen turns
     * forward and the right half turns back, reversing the default.
     */
    public boolean mIsLeftModel = false;
    /**************************状态****************************************************/
    public OnReadStateChangeListener readStateChangeListener;//页面状态监听器
    //是否处于自动阅读
    public boolean mAutoLoading = false;
    /**
     * True while the auto-read shade is shown; hideMenu sets it during a drag and toggles it on a
     * tap.
     */
    public   boolean menuShowing = false;
    /**
     * Shade edge in pixels; after any drag, hideMenu keeps it strictly between 0 and
     * getShadeHeight().
     */
    public   int     shadeOffset = 0;
    /**
     * Time of the last press. On release it separates taps under 1000 ms from long presses.
     */
    public long mTouchDownTime = 0;
    //按下时的X坐标
    public int     menuDownX;
    //按下时的Y坐标
    public int     menuDownY;
    //自动阅读时上一次滑动的Y坐标
    public int     menuLastMoveY = 0;
    /**
     * Recomputed on each move. It is true when the latest step heads toward the outer edge of the
     * pressed half, and on release it chooses refreshPage with stopAnimation over
     * updateCurrentPage.
     */
    public boolean isTurnPage = false;
    /**
     * Set when a press lands in the central third on both axes. Such a gesture is a menu tap:
     * moves are ignored and the release only checks for a tap.
     */
    public boolean drawCenterCircle = false;

    /**
     * The page area is sized from the screen width and mTxtBookMarginHeight, not from measurement.
     * Each ARGB_8888 bitmap takes 4 bytes per pixel, so 1080x1920 costs about 8.3 MB apiece.
     */
    public BaseReadView(Context context, OnReadStateChangeListener listener, int mTxtBookMarginHeight) {
        super(context);
        this.mContext = context;
        this.readStateChangeListener = listener;
        //设置控件宽高
        mScreenWidth = ScreenUtils.getScreenWidth();
        mScreenHeight = mTxtBookMarginHeight;
        mCurPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        mNextPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        mCurPageCanvas = new Canvas(mCurPageBitmap);
        mNextPageCanvas = new Canvas(mNextPageBitmap);
        mScroller = new Scroller(getContext());
        mPageFactory = new PageFactory(getContext(), mTxtBookMarginHeight);
        // The factory reports its events to the same listener as this view.
        mPageFactory.setListener(listener);

        mIsLeftModel = SettingManager.isLeftModel();
    }

    /**
     * 设置是否显示闪电
     *
     * @param showLightning
     */
    public void setShowLightning(boolean showLightning) {
        // The charging mark is drawn into the page, so both bitmaps are repainted with the current
        // page and neither keeps a stale mark.
        mPageFactory.setCharging(showLightning);
        if (mIsLoadingContent) {
            mPageFactory.drawCurrentPage(mCurPageCanvas);
            mPageFactory.drawCurrentPage(mNextPageCanvas);
            postInvalidate();
        }
    }

    /**
     * Created lazily by startDegreesAnimation, reused afterwards, and cancelled on detach.
     */
    public ObjectAnimator mAnimator;

    /**
     * Pagination job from prepareChapters. It is kept so detach can unsubscribe it and its
     * main-thread callback does not draw afterwards.
     */
    private Subscription mChapterSubscription;

    public int getDegreesProgress() {
        return mDegreesProgress;
    }

    public int mDegreesProgress = 0;

    /**
     * ObjectAnimator calls this setter by reflection through the property name "degreesProgress",
     * so the method name must stay paired with that string. Each frame updates the spinner angle
     * and, once content is loaded, repaints both bitmaps.
     */
    @Keep  // 保持该方法，不被混淆
    public void setDegreesProgress(int degreesProgress) {
        mDegreesProgress = degreesProgress;
        mPageFactory.setProgressAngle(degreesProgress);
        if (mIsLoadingContent) {
            mPageFactory.drawCurrentPage(mCurPageCanvas);
            mPageFactory.drawCurrentPage(mNextPageCanvas);
            postInvalidate();
        }
    }

    /**
     * 启动继续加载的动画
     */
    public synchronized void startDegreesAnimation() {
        mPageFactory.setLoading(true);
        if (mAnimator == null) {
            // The animator sweeps 0 to 360 each second at constant speed and restarts
            // indefinitely, so the angle moves about 0.36 degrees per millisecond.
            mAnimator = ObjectAnimator.ofInt(this, "degreesProgress", 0, 360);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setRepeatMode(ValueAnimator.RESTART);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.setDuration(1000);
        }
        // 开始动画
        mAnimator.start();
    }

    public synchronized void stopDegreesAnimation() {
        // Clears the factory's loading flag; the animator is kept so the next start can reuse it.
        mPageFactory.setLoading(false);
        if (mAnimator != null) {
            mAnimator.end();// 停止动画
        }
    }

    /**
     * 设置电量
     *
     * @param battery
     */
    public void setBattery(int battery) {
        mPageFactory.setBatteryLevel(battery);
        // Repaints only the current bitmap, and only when the factory reports its battery bitmap
        // as null; otherwise the new level is stored without a repaint here.
        if (mIsLoadingContent && mPageFactory.isBatteryBitmapNull()) {
            mPageFactory.drawCurrentPage(mCurPageCanvas);
            postInvalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Teardown order: the animator and the pagination callback are stopped first so neither
        // draws again, and only then are the factory's bitmaps and both page bitmaps recycled and
        // cleared.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mChapterSubscription != null) {
            mChapterSubscription.unsubscribe();
        }
        //释放非空bitmap
        if (mPageFactory != null) {
            mPageFactory.recycleBitmaps();
        }
        if (mCurPageBitmap != null && !mCurPageBitmap.isRecycled()) {
            mCurPageBitmap.recycle();
            mCurPageBitmap = null;
            Logger.logWarning("mCurPageBitmap recycle");
        }
        if (mNextPageBitmap != null && !mNextPageBitmap.isRecycled()) {
            mNextPageBitmap.recycle();
            mNextPageBitmap = null;
            Logger.logWarning("mNextPageBitmap recycle");
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Auto-read mode uses its own drawing hook and skips the turn pipeline. Otherwise the
        // order matters: each layer is painted over the previous one, ending with the top layer.
        if (mAutoLoading) {
            drawAutoReadPage(canvas);
            return;
        }
        prepareDraw();
        drawCurrentPage(canvas);
        drawNextPage(canvas);
        drawShadow(canvas);
        drawTopLayer(canvas);
    }

    /**
     * load第一页内容，包括第一章从从头开始加载
     *
     * @param nextNo
     * @param getTxtReadBean
     */
    public synchronized void loadFirstPage(int nextNo, GetTxtReadBean getTxtReadBean) {
        // Runs only until mIsLoadingContent is set. An exception or an empty section reports a
        // failure status and returns before the flag is set, so a later call can retry.
        if (!mIsLoadingContent) {
            try {
                int total = mPageFactory.openBookSection(getTxtReadBean);
                if (total == 0) {//没有内容,显示加载失败
                    readStateChangeListener.onLoadStatusChanged(0);
                    return;
                }
                // Only the current bitmap is painted here; the next bitmap is filled when a turn
                // starts on touch-down.
                mPageFactory.drawCurrentPage(mCurPageCanvas);
                postInvalidate();
            } catch (Exception e) {
                readStateChangeListener.onLoadStatusChanged(0);
                return;
            }
            mIsLoadingContent=true;
        }
    }

    /**
     * 加载章节内容
     *
     * @param getTxtReadBean
     * @param readStatus     HttpReadStatus
     */
    public synchronized void onPageDataLoaded(GetTxtReadBean getTxtReadBean, int readStatus) {
        // Ignored until loadFirstPage has succeeded, so section data that arrives earlier is
        // dropped rather than queued.
        if (mIsLoadingContent){
            try {
                int total = mPageFactory.loadSectionPages(getTxtReadBean, readStatus);
                // When both neighbouring sections were requested and auto-read is off, the view
                // steps forward by itself. It paints the next page if one is ready, places the
                // press on the forward side, and calls updateCurrentPage whatever the try
                // returned. For example, on a 1080-wide screen the press lands at 720 in the
                // default mode and at 360 in left mode.
                if (readStatus == HttpReadStatus.PRE_NEXT_SECTION_LOADING.ordinal()&&!mAutoLoading) {
                    if (mPageFactory.tryNextPage() == BookStatus.LOAD_SUCCESS) {
                        prepareNextPage();
                        mPageFactory.drawCurrentPage(mNextPageCanvas);
                    }
                    if(!mIsLeftModel) {
                        mTouchDownX = ManhuarenApplication.getScreenWidth()*2/3;
                    }else{
                        mTouchDownX = ManhuarenApplication.getScreenWidth()/3;
                    }
                    updateCurrentPage();
                    postInvalidate();
                } else {
                    // Other statuses land here; an empty result reports status 0 and leaves both
                    // bitmaps untouched.
                    if (total == 0) {
                        readStateChangeListener.onLoadStatusChanged(0);
                        return;
                    }
                    mPageFactory.drawCurrentPage(mCurPageCanvas);
                    postInvalidate();
                }
            }catch (Exception e){
                // Any factory failure reports status 0, the same code used for empty content, and
                // mIsLoadingContent stays set.
                readStateChangeListener.onLoadStatusChanged(0);
            }
        }
    }

    /**
     * The factory call runs even before content is loaded; the current bitmap is repainted only
     * when the previous page succeeds and content is loaded.
     */
    public void redrawIfLoaded() {
        if (mPageFactory == null) return;
        BookStatus status = mPageFactory.tryPreviousPage();
        if (status == BookStatus.LOAD_SUCCESS && mIsLoadingContent) {
            mPageFactory.drawCurrentPage(mCurPageCanvas);
            postInvalidate();
        }
    }

    // 重置触摸点、偏移和页面的初始位置
    public void resetTouchState() {
        // Uses 0.1 rather than 0, and startSwipe receives the same point so the subclass's swipe
        // state matches the reset touch point.
        mTouchPoint.x = 0.1f;
        mTouchPoint.y = 0.1f;
        ADJUST_OFFSET = 0;
        startSwipe(0.1f, 0.1f);
    }

    public void checkLoadStatus() {
        if (mPageFactory == null) return;
        // LOADING_NEXT_PAGE asks the factory to fetch the next section; any other non-success
        // status does nothing.
        BookStatus status = mPageFactory.tryNextPage();
        if (status == BookStatus.LOAD_SUCCESS) {
            if (mIsLoadingContent) {
                mPageFactory.drawCurrentPage(mCurPageCanvas);
                postInvalidate();
            }
        } else if (status == BookStatus.LOADING_NEXT_PAGE) {
            mPageFactory.requestNextSection();
        }
    }

    /**
     * Re-paginates with a new line height. The progress indicator, the touch reset and the height
     * change run on the calling thread. Pagination then runs on a new thread, and repositioning
     * and repainting happen on the main thread.
     */
    public synchronized void prepareChapters(int textHeight, final HashMap<Long, GetTxtReadBean> getTxtReadBean){
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showCircularProgress();
        }
        resetTouchState();
        mPageFactory.setLineHeight(textHeight);
        mChapterSubscription = Observable
                .create(new Observable.OnSubscribe<ArrayList<PageInfoBean>>() {
                    @Override
                    public void call(Subscriber<? super ArrayList<PageInfoBean>> subscriber) {
                        // Pagination runs on a new thread. Each cached section is then rebuilt
                        // on that same thread before the result is emitted.
                        ArrayList<PageInfoBean> pages = mPageFactory.paginate();
                        // A null or empty map skips the rebuild, and the pages are emitted either
                        // way.
                        if (getTxtReadBean != null && getTxtReadBean.values().size() > 0) {
                            for (GetTxtReadBean txtReadBean : getTxtReadBean.values()) {
                                mPageFactory.buildPageList(txtReadBean);
                            }
                        }
                        subscriber.onNext(pages);
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<PageInfoBean>>() {
            @Override
            public void call(ArrayList<PageInfoBean> pageInfoBeen) {
                // The factory finds the reading position in the new page list before anything is
                // drawn. The text size is saved only when content is loaded.
                mPageFactory.findPageAtPosition(pageInfoBeen);
                if (mIsLoadingContent) {
                    mPageFactory.drawCurrentPage(mCurPageCanvas);
                    mPageFactory.drawCurrentPage(mNextPageCanvas);// 同时重绘下一页的内容
                    SettingManager.saveTextSize(textHeight);
                    postInvalidate();
                }
                if (mContext != null && mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).dismissCircularProgress();
                }
            }
        });
    }

    public void seekToPosition(int position, long currentPos) {
        // Negative positions are ignored, including the touch reset; both values go to the factory
        // unchanged.
        if (position >= 0) {
            resetTouchState();// 先重置触摸状态
            mPageFactory.seekTo(position, currentPos);
            if (mIsLoadingContent) {
                mPageFactory.drawCurrentPage(mCurPageCanvas);
                postInvalidate();
            }
        }
    }

    /**
     * 控制显示当前时间
     *
     * @param time 当前时间
     */
    public void setTime(String time) {
        // The text is stored in the factory without triggering a repaint.
        mPageFactory.setCurrentTime(time);
    }

    /**
     * Applies the page style and font color, then repaints both bitmaps so neither keeps the old
     * colors.
     */
    public synchronized void updateTextLayout(int pageStyle, int fontColor) {
        resetTouchState();// 先重置触摸状态
        mPageFactory.applyColors(pageStyle, fontColor);
        if (mIsLoadingContent) {
            mPageFactory.drawCurrentPage(mCurPageCanvas);
            mPageFactory.drawCurrentPage(mNextPageCanvas);// 同时重绘下一页的内容
            postInvalidate();
        }
    }


    /**
     * Called from a touch-down that starts a turn, after both bitmaps have been painted.
     */
    public abstract void drawPageTurn(Bitmap mNewBookBg, Bitmap mNewBookBg1);

    public abstract void drawAutoReadPage(Canvas canvas);
    // 手指按下时初始化触摸点坐标
    public abstract void startSwipe(float x, float y);

    /**
     * Called just before the next page is drawn into mNextPageCanvas, both for touch turns and in
     * onPageDataLoaded.
     */
    public abstract void prepareNextPage();

    public abstract void prepareDraw();

    public abstract void drawTopLayer(Canvas canvas);

    public abstract void drawCurrentPage(Canvas canvas);

    public abstract void drawShadow(Canvas canvas);

    public abstract void drawNextPage(Canvas canvas);

    /**
     * Called on quick taps, on releases without isTurnPage, and after the forward step in
     * onPageDataLoaded.
     */
    public abstract void updateCurrentPage();

    /**
     * Paired with refreshPage on long presses and on releases flagged by isTurnPage.
     */
    public abstract void stopAnimation();

    public void setLeftModel(boolean isLeftModel) {
        this.mIsLeftModel = isLeftModel;
    }

    public abstract void setTheme(int bgColor);


    /**
     * In auto-read mode every event goes to hideMenu. Returning false on a press that finds no
     * page ready declines the gesture, so this view gets no move or release events for it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAutoLoading) {
            return hideMenu(event);
        }
        long touchUpTime;
        int touchAction = event.getAction();
        switch (touchAction) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownTime = System.currentTimeMillis();
                menuDownX = (int) event.getX();
                menuDownY = (int) event.getY();
                mTouchPoint.x = menuDownX;
                mTouchPoint.y = menuDownY;
                mTouchDownX = menuDownX;
                mTouchDownY = menuDownY;
                ADJUST_OFFSET = 0;
                drawCenterCircle = false;
                // The current bitmap is repainted on every press, before any turn decision.
                mPageFactory.drawCurrentPage(mCurPageCanvas);

                // Integer division sets the zone bounds. For example, width 1080 and height 1800
                // give x from 360 to 720 and y from 600 to 1200.
                if (mTouchDownX >= mScreenWidth / 3 && mTouchDownX <= mScreenWidth * 2 / 3
                        && mTouchDownY >= mScreenHeight / 3 && mTouchDownY <= mScreenHeight * 2 / 3) {
                    drawCenterCircle = true;
                    return true;
                }

                // Runs before the page check, so the subclass sees the press point even when the
                // turn is declined below.
                startSwipe(mTouchDownX, mTouchDownY);
                // A left-half press means the previous page in the default mode and the next page
                // in left mode. A pending next section is requested before declining; a pending
                // previous page simply declines. The right half mirrors this.
                if (mTouchDownX < mScreenWidth / 2) {//left
                    if (!mIsLeftModel) {//non-left mode
                        BookStatus status = mPageFactory.tryPreviousPage();
                        if (status == BookStatus.LOADING_PRE_PAGE) {
                            return false;
                        }
                        if (status != BookStatus.LOAD_SUCCESS) {
                            return false;
                        }
                        prepareNextPage();
                        mPageFactory.drawCurrentPage(mNextPageCanvas);
                    } else {//left mode
                        BookStatus status = mPageFactory.tryNextPage();
                        if (status == BookStatus.LOADING_NEXT_PAGE) {
                            mPageFactory.requestNextSection();
                            return false;
                        }
                        if (status != BookStatus.LOAD_SUCCESS) {
                            return false;
                        }
                        prepareNextPage();
                        mPageFactory.drawCurrentPage(mNextPageCanvas);
                    }
                } else if (mTouchDownX >= mScreenWidth / 2) {//right
                    if (!mIsLeftModel) {//non-left model
                        BookStatus status = mPageFactory.tryNextPage();
                        if (status == BookStatus.LOADING_NEXT_PAGE) {//load next section first
                            mPageFactory.requestNextSection();
                            return false;
                        }
                        if (status != BookStatus.LOAD_SUCCESS) {
                            return false;
                        }
                        prepareNextPage();
                        mPageFactory.drawCurrentPage(mNextPageCanvas);
                    }else{//left mode
                        BookStatus status = mPageFactory.tryPreviousPage();
                        if (status == BookStatus.LOADING_PRE_PAGE) {
                            return false;
                        }
                        if (status != BookStatus.LOAD_SUCCESS) {
                            return false;
                        }
                        prepareNextPage();
                        mPageFactory.drawCurrentPage(mNextPageCanvas);
                    }
                }
                // Reached only after a neighbouring page has been prepared and drawn into
                // mNextPageBitmap.
                readStateChangeListener.onPageTurnStart();//page flip start flag
                drawPageTurn(mCurPageBitmap, mNextPageBitmap);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawCenterCircle) {
                    return true;
                }
                // Direction is judged against the previous touch point, not the press point, so it
                // can change during one drag. A press exactly at the midline never sets it.
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();
                //校正翻页方向
                if ((mTouchDownX < mScreenWidth / 2 && moveX < mTouchPoint.x) ||
                        (mTouchDownX > mScreenWidth / 2 && moveX > mTouchPoint.x)) {
                    isTurnPage = true;
                } else {
                    isTurnPage = false;
                }
                mTouchPoint.x = moveX;
                mTouchPoint.y = moveY;
                ADJUST_OFFSET = mTouchPoint.x - mTouchDownX;
                postInvalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchUpTime = System.currentTimeMillis();
                int tempUpX = (int) event.getX();
                int tempUpY = (int) event.getY();
                // For a center press the touch state is reset first. A tap within 5 px opens the
                // menu and returns false; any larger movement returns true.
                if (drawCenterCircle) {
                    resetTouchState();
                    //点击判断
                    if (Math.abs(tempUpX - mTouchDownX) < 5 && Math.abs(tempUpY - mTouchDownY) < 5) {
                        //down和up偏移不超过5像素，当成点击处理
                        readStateChangeListener.onMenuClicked();
                        return false;
                    }
                    return true;
                }
                // A tap under 1000 ms calls updateCurrentPage. A longer one takes the same
                // refreshPage and stopAnimation path as an isTurnPage release. For example, a
                // press at (900,500) released at (905,503) after 300 ms counts as a quick tap.
                if (Math.abs(tempUpX - menuDownX) < 10 && Math.abs(tempUpY - menuDownY) < 10) {
                    //down和up偏移不超过10像素，当成点击处理
                    if (touchUpTime - mTouchDownTime < 1000) {
                        updateCurrentPage();
                    } else {
                        mPageFactory.refreshPage();
                        stopAnimation();
                    }
                    postInvalidate();
                    return true;
                }
                //校正偏移
                if (isTurnPage) {
                    mPageFactory.refreshPage();
                    stopAnimation();
                    postInvalidate();
                } else {
                    updateCurrentPage();
                    postInvalidate();
                }
                // Both flags are cleared after every non-center release so the next gesture starts
                // fresh.
                isTurnPage = false;
                drawCenterCircle = false;
                return true;
        }
        return true;
    }

    /**
     * A drag moves the shade edge and marks the menu shown, and a tap toggles it. Returning true
     * for every event keeps the whole gesture coming here.
     */
    public final boolean hideMenu(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownTime = System.currentTimeMillis();
                menuDownX = (int) event.getX();
                menuDownY = (int) event.getY();
                menuLastMoveY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // menuLastMoveY is 0 after a press, so the first move only records a baseline.
                // Later moves shift shadeOffset against the finger's movement, clamped to between
                // 1 and height-1. For example, offset 400 with the finger 50 px lower gives 350.
                if (menuLastMoveY != 0) {
                    menuShowing = true;
                    int moveY = (int) event.getY() - menuLastMoveY;
                    if (shadeOffset - moveY <= 0) {
                        shadeOffset = 1;
                    } else if (shadeOffset - moveY >= getShadeHeight()) {
                        shadeOffset = getShadeHeight() - 1;
                    } else {
                        shadeOffset -= moveY;
                    }
                    postInvalidate();
                }
                menuLastMoveY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                long touchUpTime = System.currentTimeMillis();
                int tempUpX = (int) event.getX();
                int tempUpY = (int) event.getY();
                // A release within 30 px on both axes counts as a tap, and a tap lasting 1000 ms
                // or longer does nothing. A larger movement clears menuShowing without notifying
                // the listener.
                if (Math.abs(tempUpX - menuDownX) < 30 && Math.abs(tempUpY - menuDownY) < 30) {
                    //点击判断
                    if (touchUpTime - mTouchDownTime < 1000) {//meun btn valid time
                        menuShowing = !menuShowing;
                        if (menuShowing) {
                            if (null != readStateChangeListener) {
                                readStateChangeListener.onShadeToggled(true);
                            }

                        } else {
                            if (null != readStateChangeListener) {
                                readStateChangeListener.onShadeToggled(false);
                            }
                            // Hiding repaints after 250 ms; showing leaves the repaint to the
                            // listener.
                            postInvalidateDelayed(250);
                        }
                    }
                } else {
                    menuShowing = false;
                    postInvalidate();
                }
                break;
        }
        return true;
    }

    /**
     * Falls back to the screen height after detach has cleared mCurPageBitmap.
     */
    public int getShadeHeight() {
        if (mCurPageBitmap == null) {
            return ScreenUtils.getScreenHeight();
        }
        return mCurPageBitmap.getHeight();
    }
}
