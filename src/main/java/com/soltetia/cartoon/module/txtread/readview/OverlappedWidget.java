/*
 * Draws the text reader's pages with a sliding cover effect and an auto-read mode. During a manual
 * turn, ADJUST_OFFSET is the horizontal shift of the current page. computeScroll maps the
 * scroller's x onto it, drawCurrentPage paints the shifted page and builds foldPath, and
 * drawNextPage reuses that path to fill the rest with the next page, so it must follow
 * drawCurrentPage in each frame. In auto-read mode, drawAutoReadPage moves a horizontal boundary
 * by lowering shadeOffset: the next page shows above the boundary and the current page below it.
 * The page factory supplies and paints the page canvases, and menuShowing acts as the flag that
 * pauses the sweep.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;
import com.soltetia.cartoon.module.txtread.manager.ThemeManager;

import java.util.ArrayList;

/**
 * @describe：书籍页面显示View，模拟覆盖效果
 */

public class OverlappedWidget extends BaseReadView {

    /**
     * Rectangle covering the strip between the moving page edge and the screen edge; it is rebuilt
     * in drawCurrentPage and read again by drawNextPage in the same frame.
     */
    public Path foldPath;
    /**
     * Height of the gradient band at the auto-read boundary; 0 means unset, and drawAutoReadPage
     * loads it from a dimension resource on first use.
     */
    public int shadowOffset;
    public GradientDrawable shadowDrawable;
    public GradientDrawable leftShadow;
    public GradientDrawable rightShadow;
    /**
     * Auto-read speed: values up to 5 set the frame delay, and values above 5 set the pixels moved
     * per frame (see drawAutoReadPage).
     */
    public int speed = 1;
    /**
     * Created lazily at the first auto-read frame, using that frame's shadeOffset as its height,
     * and kept until detach; it is drawn in CLEAR mode, so only its size matters.
     */
    public Bitmap shadowBitmap = null;

    public OverlappedWidget(Context context, OnReadStateChangeListener listener, int action) {
        super(context, listener, action);

        mTouchPoint.x = 0.01f;
        mTouchPoint.y = 0.01f;

        foldPath = new Path();
        int[] colors = {0xaa666666, 0x666666};

        leftShadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
        leftShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        rightShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        rightShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        shadeOffset = getShadeHeight();
        speed = SettingManager.getAutoReadSpeed();
    }

    @Override
    public void startSwipe(float x, float y) {

    }

    @Override
    public void prepareDraw() {

    }

    @Override
    public void drawTopLayer(Canvas canvas) {

    }

    @Override
    public void drawCurrentPage(Canvas canvas) {
        // 画出当前页
        foldPath.reset();
        canvas.save();

        // 从右边翻页
        if (mTouchDownX > mScreenWidth >> 1) {
            // Touch began in the right half, so ADJUST_OFFSET is zero or negative and the
            // rectangle spans mScreenWidth + ADJUST_OFFSET to mScreenWidth. XOR against the full
            // clip keeps everything except that strip, and the current page is drawn shifted left.
            // Example: width 1080 and offset -300 leave the strip 780..1080 for the next page.
            foldPath.moveTo(mScreenWidth + ADJUST_OFFSET, 0);
            foldPath.lineTo(mScreenWidth + ADJUST_OFFSET, mScreenHeight);
            foldPath.lineTo(mScreenWidth, mScreenHeight);
            foldPath.lineTo(mScreenWidth, 0);
            foldPath.lineTo(mScreenWidth + ADJUST_OFFSET, 0);
            foldPath.close();
            canvas.clipPath(foldPath, Region.Op.XOR);
            canvas.drawBitmap(mCurPageBitmap, ADJUST_OFFSET, 0, null);
        } else {
            // 从左边翻页
            foldPath.moveTo(ADJUST_OFFSET, 0);
            // Left-half turn: ADJUST_OFFSET grows from 0 toward mScreenWidth, and the current
            // page, shifted right by it, is clipped to ADJUST_OFFSET..mScreenWidth. The strip to
            // the left of it is left for drawNextPage.
            foldPath.lineTo(ADJUST_OFFSET, mScreenHeight);
            foldPath.lineTo(mScreenWidth, mScreenHeight);
            foldPath.lineTo(mScreenWidth, 0);
            foldPath.lineTo(ADJUST_OFFSET, 0);
            foldPath.close();

            canvas.clipPath(foldPath);
            canvas.drawBitmap(mCurPageBitmap, ADJUST_OFFSET, 0, null);
        }
        // Balances the save at the start; an exception thrown here is swallowed so the frame still
        // completes.
        try {
            canvas.restore();
        } catch (Exception e) {

        }
    }

    @Override
    public void drawShadow(Canvas canvas) {
        canvas.save();

        // 从右边翻页
        if (mTouchDownX > mScreenWidth >> 1) {
            // A 10px band centred on the moving page edge, ADJUST_OFFSET ± 5.
            rightShadow.setBounds((int) (mScreenWidth + ADJUST_OFFSET - 5), 0, (int) (mScreenWidth + ADJUST_OFFSET + 5), mScreenHeight);
            rightShadow.draw(canvas);
        } else {
            // 从左边翻页
            leftShadow.setBounds((int) (ADJUST_OFFSET - 5), 0, (int) (ADJUST_OFFSET + 5), mScreenHeight);
            leftShadow.draw(canvas);
        }
        try {
            canvas.restore();
        } catch (Exception e) {

        }
    }

    @Override
    public void drawNextPage(Canvas canvas) {
        // Relies on foldPath as drawCurrentPage left it in this frame. The clip ops are the
        // inverse of the ones used there, so the two pages tile the screen without overlapping.
        canvas.save();
        // 从右边翻页
        if (mTouchDownX > mScreenWidth >> 1) {
            // The next page fills the uncovered right-hand strip. In the left branch it fills
            // everything outside the rectangle, i.e. 0..ADJUST_OFFSET.
            canvas.clipPath(foldPath);
            canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
        } else {
            // 从左边翻页
            canvas.clipPath(foldPath, Region.Op.XOR);
            canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
        }
        try {
            canvas.restore();
        } catch (Exception e) {

        }
    }

    @Override
    public synchronized void onPageDataLoaded(GetTxtReadBean chapterBean, int chapterId) {
        super.onPageDataLoaded(chapterBean, chapterId);
        // 自动阅读中
        if (mAutoLoading) {
            // A page requested while auto-reading has arrived, so the sweep restarts from full
            // shade height and the pause set by getPageStatus or stopAuto is lifted.
            shadeOffset = getShadeHeight();
            setAutoStop(false);
        }
        postInvalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Released on detach and set to null so that drawAutoReadPage recreates it at the next
        // auto-read frame.
        if (shadowBitmap != null && !shadowBitmap.isRecycled()) {
            shadowBitmap.recycle();
            shadowBitmap = null;
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // True only while a scroll started by stopAnimation or updateCurrentPage is running; each
        // step turns the scroller's x into ADJUST_OFFSET and copies its y into the touch point.
        if (mScroller.computeScrollOffset()) {
            float x = mScroller.getCurrX();
            float y = mScroller.getCurrY();
            if (mTouchDownX > mScreenWidth >> 1) {
                // Maps mScroller x onto a negative offset. With mScreenWidth 1080 and x 300,
                // ADJUST_OFFSET is -780. x = 1080 gives 0, the page back in place.
                ADJUST_OFFSET = -(mScreenWidth - x);
            } else {
                // Left-half turn: the offset equals x directly, so x 300 shifts the current page
                // 300 px right.
                ADJUST_OFFSET = x;
            }
            mTouchPoint.y = y;
            postInvalidate();
        }
    }

    @Override
    public void stopAnimation() {
        // Moves mTouchPoint.x back to mScreenWidth on the right side, or to 0 on the left, over 300
        // ms.
        int x = (int) (mTouchDownX > mScreenWidth / 2 ? mScreenWidth - mTouchPoint.x : -mTouchPoint.x);
        // Example: width 1080 and a right-side touch at x 700 give dx 380, so the scroll ends at
        // 1080, which computeScroll turns into ADJUST_OFFSET 0.
        mScroller.startScroll((int) mTouchPoint.x, (int) mTouchPoint.y,
                x, 0, 300);
    }

    @Override
    public void drawPageTurn(Bitmap currentPageBmp, Bitmap nextPageBmp) {
        // Only stores the bitmaps; nothing is painted until the next invalidate.
        mCurPageBitmap = currentPageBmp;
        mNextPageBitmap = nextPageBmp;
    }

    public void setAuto(boolean isAuto) {
        mAutoLoading = isAuto;
        setAutoStop(false);
        if (!mAutoLoading) {
            // 退出自动阅读：遮罩剩余高度超过一半时刷新页面
            if (shadeOffset > getShadeHeight() / 2) {
                mPageFactory.refreshPage();
            }
            if (mIsLoadingContent) {
                mPageFactory.drawCurrentPage(mCurPageCanvas);
            }
        }
        // Both entering and leaving auto-read reset the boundary, so the next sweep starts from
        // full height.
        shadeOffset = getShadeHeight();
        postInvalidate();
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setTextSimpleStyle(boolean isSimple) {
        if (mPageFactory != null) {
            mPageFactory.setSimplifiedChinese(isSimple);
            if (mIsLoadingContent) {
                mPageFactory.drawCurrentPage(mCurPageCanvas);
            }
        }
        postInvalidate();
    }

    @Override
    public synchronized void setTheme(int theme) {
        resetTouchState();

        // When the theme has no bitmap, nothing changes beyond the touch-state reset.
        Bitmap bitmap = ThemeManager.getThemeBitmap(theme);
        if (bitmap != null) {
            mPageFactory.setPageBackground(bitmap);
            mPageFactory.buildBatteryView(theme);
            if (mIsLoadingContent) {
                // Both page canvases are repainted so that neither the visible page nor the
                // incoming page keeps the old background.
                mPageFactory.drawCurrentPage(mCurPageCanvas);
                mPageFactory.drawCurrentPage(mNextPageCanvas);
                postInvalidate();
            }
        }
    }

    @Override
    public void updateCurrentPage() {
        if (mTouchDownX > mScreenWidth / 2) {
            // Ends at x = 0, i.e. ADJUST_OFFSET = -mScreenWidth, so the current page is fully off to
            // the left. The left branch ends at ADJUST_OFFSET = mScreenWidth.
            mScroller.startScroll((int) (mScreenWidth + ADJUST_OFFSET),
                    (int) mTouchPoint.y, (int) -(mScreenWidth + ADJUST_OFFSET), 0, 700);
        } else {
            // Example: with width 1080 and ADJUST_OFFSET 200, the scroll starts at 200 and moves
            // 880 over 700 ms.
            mScroller.startScroll((int) ADJUST_OFFSET, (int) mTouchPoint.y,
                    (int) (mScreenWidth - ADJUST_OFFSET), 0, 700);
        }
    }

    private void setAutoStop(boolean autoStop) {
        // menuShowing doubles as the auto-read pause flag: while it is true, drawAutoReadPage
        // neither advances shadeOffset nor schedules another frame.
        menuShowing = autoStop;
    }

    public BookStatus getPageStatus() {
        // drawAutoReadPage calls this once per sweep, when shadeOffset is back at full height, and
        // its result decides whether that sweep may proceed.
        BookStatus status = mPageFactory.tryNextPage();
        // The next page is not ready. This pauses the sweep (menuShowing) until onPageDataLoaded
        // resumes it.
        if (status == BookStatus.LOADING_NEXT_PAGE) {
            setAutoStop(true);
            mPageFactory.requestNextSection();
            return status;
        } else if (status == BookStatus.LOAD_SUCCESS) {
            // 加载成功，预先绘制到下一页画布
            if (mIsLoadingContent && mPageFactory.getCurrentPage() != null) {
                // Paints the factory's current page, as it stands after tryNextPage, onto
                // mNextPageCanvas, which is the page the sweep reveals.
                mPageFactory.drawPage(mNextPageCanvas, mPageFactory.getCurrentPage().getLines());
            }
        }
        return status;
    }

    public void setNextBook(GetTxtReadBean chapterBean) {
        // Before a page factory exists, the chapter data is dropped rather than queued; the two
        // setters below behave the same way.
        if (mPageFactory == null) {
            return;
        }
        mPageFactory.storePageInfos(chapterBean);
    }

    public void setCurrentBook(GetTxtReadBean chapterBean) {
        if (mPageFactory == null) {
            return;
        }
        mPageFactory.repaginate(chapterBean);
    }

    public void setPageInfoList(ArrayList<PageInfoBean> pageInfoList) {
        if (mPageFactory == null) {
            return;
        }
        mPageFactory.findPageAtPosition(pageInfoList);
    }

    @Override
    public void prepareNextPage() {
        // Stops any running turn scroll, so computeScroll stops updating ADJUST_OFFSET from it.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    @Override
    public void drawAutoReadPage(Canvas canvas) {
        if (mCurPageBitmap != null && mNextPageBitmap != null) {
            // The current page is drawn first, shifted by ADJUST_OFFSET; the layer above it holds
            // the next page with its lower part erased.
            canvas.drawBitmap(mCurPageBitmap, ADJUST_OFFSET, 0, null);

            // An offscreen layer is needed so that CLEAR erases only the next page drawn into it
            // and not the current page underneath.
            int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(mNextPageBitmap, 0, 0, null);

            if (shadowBitmap == null) {
                shadowBitmap = Bitmap.createBitmap(mCurPageBitmap.getWidth(), shadeOffset, Bitmap.Config.ARGB_8888);
                shadowBitmap.eraseColor(Color.parseColor("#FF0000"));
            }

            Paint dstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dstPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            if (shadowOffset == 0) {
                shadowOffset = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10);
            }

            // Clears the next page from y = height - shadeOffset + shadowOffset downward. Example:
            // height 1920, shadeOffset 1500 and shadowOffset 30 clear from y 450, so once the
            // layer is merged the next page shows in 0..450 and the current page below it.
            canvas.drawBitmap(shadowBitmap, ADJUST_OFFSET, mCurPageBitmap.getHeight() - shadeOffset + shadowOffset, dstPaint);
            dstPaint.setXfermode(null);

            canvas.restoreToCount(sc);
            if (shadowDrawable == null) {
                shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x00000000, 0x1a000000, 0xff000000});
                shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            }

            // The band covers the last shadowOffset pixels of the revealed next page, fading from
            // transparent to opaque black toward the boundary.
            shadowDrawable.setBounds(0, mCurPageBitmap.getHeight() - shadeOffset, mScreenWidth, mCurPageBitmap.getHeight() - shadeOffset + shadowOffset);
            shadowDrawable.draw(canvas);

            // 自动阅读中，推进遮罩位置
            if (!menuShowing && (shadeOffset != getShadeHeight() || getPageStatus() != BookStatus.LOADING_NEXT_PAGE)) {
                if (speed <= 5) {
                    // Example: speed 3 moves the boundary 1 px per frame, and speed 8 moves it 3
                    // px.
                    shadeOffset--;
                } else {
                    shadeOffset = shadeOffset - (speed - 5);
                }
                // The mask has reached the top. The revealed page's lines are redrawn onto
                // mCurPageCanvas and a new sweep starts.
                if (shadeOffset <= 0) {
                    shadeOffset = getShadeHeight();
                    if (mIsLoadingContent && mPageFactory.getCurrentPage() != null) {
                        mPageFactory.drawPage(mCurPageCanvas, mPageFactory.getCurrentPage().getLines());
                    }
                }
                if (speed <= 5) {
                    // Integer division: speed 1 waits 50 ms, speed 3 waits 16 ms and speed 5 waits
                    // 10 ms.
                    postInvalidateDelayed(50 / speed);
                } else {
                    postInvalidate();
                }

            }
        }
    }

    public boolean isAuto() {
        return mAutoLoading;
    }

    public void stopAuto() {
        // Only pauses the sweep: mAutoLoading stays true, so isAuto still reports auto-read, and
        // onPageDataLoaded or setAuto can resume it.
        if (mAutoLoading) {
            setAutoStop(true);
            if (readStateChangeListener != null) {
                readStateChangeListener.onShadeToggled(true);
            }
        }
    }
}
