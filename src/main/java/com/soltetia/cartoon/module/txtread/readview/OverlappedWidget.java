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
     * Path of the strip the dragged page has uncovered. drawCurrentPage rebuilds it, and
     * drawNextPage clips with it as left by the last drawCurrentPage call.
     */
    public Path foldPath;
    public int shadowOffset;
    public GradientDrawable shadowDrawable;
    public GradientDrawable leftShadow;
    public GradientDrawable rightShadow;
    public int speed = 1;
    public Bitmap shadowBitmap = null;

    public OverlappedWidget(Context context, OnReadStateChangeListener listener, int action) {
        super(context, listener, action);

        touchPoint.x = 0.01f;
        touchPoint.y = 0.01f;

        foldPath = new Path();
        // The second colour has alpha 0, so each edge shadow fades from translucent grey to fully
        // transparent.
        int[] colors = {0xaa666666, 0x666666};

        leftShadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
        leftShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        rightShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        rightShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // The auto-read mask starts at full height, so a sweep begins from the top.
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
        if (touchDownX > screenWidth >> 1) {
            foldPath.moveTo(screenWidth + dragOffset, 0);
            foldPath.lineTo(screenWidth + dragOffset, screenHeight);
            foldPath.lineTo(screenWidth, screenHeight);
            foldPath.lineTo(screenWidth, 0);
            foldPath.lineTo(screenWidth + dragOffset, 0);
            foldPath.close();
            canvas.clipPath(foldPath, Region.Op.XOR);
            canvas.drawBitmap(curPageBitmap, dragOffset, 0, null);
        } else {
            // 从左边翻页
            foldPath.moveTo(dragOffset, 0);
            foldPath.lineTo(dragOffset, screenHeight);
            foldPath.lineTo(screenWidth, screenHeight);
            foldPath.lineTo(screenWidth, 0);
            foldPath.lineTo(dragOffset, 0);
            foldPath.close();

            canvas.clipPath(foldPath);
            canvas.drawBitmap(curPageBitmap, dragOffset, 0, null);
        }
        try {
            canvas.restore();
        } catch (Exception e) {

        }
    }

    @Override
    public void drawShadow(Canvas canvas) {
        canvas.save();

        // 从右边翻页
        if (touchDownX > screenWidth >> 1) {
            // A 10px band centred on the moving page edge, dragOffset ± 5.
            rightShadow.setBounds((int) (screenWidth + dragOffset - 5), 0, (int) (screenWidth + dragOffset + 5), screenHeight);
            rightShadow.draw(canvas);
        } else {
            // 从左边翻页
            leftShadow.setBounds((int) (dragOffset - 5), 0, (int) (dragOffset + 5), screenHeight);
            leftShadow.draw(canvas);
        }
        try {
            canvas.restore();
        } catch (Exception e) {

        }
    }

    @Override
    public void drawNextPage(Canvas canvas) {
        canvas.save();
        // 从右边翻页
        if (touchDownX > screenWidth >> 1) {
            // The next page fills the uncovered right-hand strip. In the left branch it fills
            // everything outside the rectangle, i.e. 0..dragOffset.
            canvas.clipPath(foldPath);
            canvas.drawBitmap(nextPageBitmap, 0, 0, null);
        } else {
            // 从左边翻页
            canvas.clipPath(foldPath, Region.Op.XOR);
            canvas.drawBitmap(nextPageBitmap, 0, 0, null);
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
        if (autoScrolling) {
            shadeOffset = getShadeHeight();
            setAutoStop(false);
        }
        postInvalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (shadowBitmap != null && !shadowBitmap.isRecycled()) {
            shadowBitmap.recycle();
            shadowBitmap = null;
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            float x = scroller.getCurrX();
            float y = scroller.getCurrY();
            if (touchDownX > screenWidth >> 1) {
                // Maps scroller x onto a negative offset. With screenWidth 1080 and x 300,
                // dragOffset is -780. x = 1080 gives 0, the page back in place.
                dragOffset = -(screenWidth - x);
            } else {
                dragOffset = x;
            }
            touchPoint.y = y;
            postInvalidate();
        }
    }

    @Override
    public void stopAnimation() {
        // Moves touchPoint.x back to screenWidth on the right side, or to 0 on the left, over 300
        // ms.
        int x = (int) (touchDownX > screenWidth / 2 ? screenWidth - touchPoint.x : -touchPoint.x);
        scroller.startScroll((int) touchPoint.x, (int) touchPoint.y,
                x, 0, 300);
    }

    @Override
    public void drawPageTurn(Bitmap currentPageBmp, Bitmap nextPageBmp) {
        curPageBitmap = currentPageBmp;
        nextPageBitmap = nextPageBmp;
    }

    public void setAuto(boolean isAuto) {
        autoScrolling = isAuto;
        setAutoStop(false);
        if (!autoScrolling) {
            // 退出自动阅读：遮罩剩余高度超过一半时刷新页面
            if (shadeOffset > getShadeHeight() / 2) {
                pageFactory.refreshPage();
            }
            if (contentLoaded) {
                pageFactory.drawCurrentPage(curPageCanvas);
            }
        }
        // Every toggle restarts the mask from full height.
        shadeOffset = getShadeHeight();
        postInvalidate();
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setTextSimpleStyle(boolean isSimple) {
        if (pageFactory != null) {
            pageFactory.setSimplifiedChinese(isSimple);
            if (contentLoaded) {
                pageFactory.drawCurrentPage(curPageCanvas);
            }
        }
        postInvalidate();
    }

    @Override
    public synchronized void setTheme(int theme) {
        resetTouchState();

        Bitmap bitmap = ThemeManager.getThemeBitmap(theme);
        if (bitmap != null) {
            pageFactory.setPageBackground(bitmap);
            pageFactory.buildBatteryView(theme);
            if (contentLoaded) {
                pageFactory.drawCurrentPage(curPageCanvas);
                pageFactory.drawCurrentPage(nextPageCanvas);
                postInvalidate();
            }
        }
    }

    @Override
    public void updateCurrentPage() {
        if (touchDownX > screenWidth / 2) {
            // Ends at x = 0, i.e. dragOffset = -screenWidth, so the current page is fully off to
            // the left. The left branch ends at dragOffset = screenWidth.
            scroller.startScroll((int) (screenWidth + dragOffset),
                    (int) touchPoint.y, (int) -(screenWidth + dragOffset), 0, 700);
        } else {
            scroller.startScroll((int) dragOffset, (int) touchPoint.y,
                    (int) (screenWidth - dragOffset), 0, 700);
        }
    }

    private void setAutoStop(boolean autoStop) {
        shadeShowing = autoStop;
    }

    public BookStatus getPageStatus() {
        BookStatus status = pageFactory.tryNextPage();
        // The next page is not ready. This pauses the sweep (shadeShowing) until onPageDataLoaded
        // resumes it.
        if (status == BookStatus.LOADING_NEXT_PAGE) {
            setAutoStop(true);
            pageFactory.requestNextSection();
            return status;
        } else if (status == BookStatus.LOAD_SUCCESS) {
            // 加载成功，预先绘制到下一页画布
            if (contentLoaded && pageFactory.getCurrentPage() != null) {
                pageFactory.drawPage(nextPageCanvas, pageFactory.getCurrentPage().getLines());
            }
        }
        return status;
    }

    public void setNextBook(GetTxtReadBean chapterBean) {
        if (pageFactory == null) {
            return;
        }
        pageFactory.setNextBook(chapterBean);
    }

    public void setCurrentBook(GetTxtReadBean chapterBean) {
        if (pageFactory == null) {
            return;
        }
        pageFactory.repaginate(chapterBean);
    }

    public void setPageInfoList(ArrayList<PageInfoBean> pageInfoList) {
        if (pageFactory == null) {
            return;
        }
        pageFactory.setPageInfoList(pageInfoList);
    }

    @Override
    public void prepareNextPage() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    @Override
    public void drawAutoReadPage(Canvas canvas) {
        if (curPageBitmap != null && nextPageBitmap != null) {
            canvas.drawBitmap(curPageBitmap, dragOffset, 0, null);

            int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            // Inside this layer the next page is drawn, and then the area below the mask line is
            // cleared. The current page drawn beneath then shows through there.
            canvas.drawBitmap(nextPageBitmap, 0, 0, null);

            if (shadowBitmap == null) {
                // The size is fixed from shadeOffset at first creation. It is released only in
                // onDetachedFromWindow.
                shadowBitmap = Bitmap.createBitmap(curPageBitmap.getWidth(), shadeOffset, Bitmap.Config.ARGB_8888);
                // The CLEAR mode ignores source colour; only the covered area matters.
                shadowBitmap.eraseColor(Color.parseColor("#FF0000"));
            }

            Paint dstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dstPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            if (shadowOffset == 0) {
                shadowOffset = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10);
            }

            // The cleared area starts shadowOffset below the mask line, so the gradient band sits
            // over next-page pixels.
            canvas.drawBitmap(shadowBitmap, dragOffset, curPageBitmap.getHeight() - shadeOffset + shadowOffset, dstPaint);
            dstPaint.setXfermode(null);

            canvas.restoreToCount(sc);
            if (shadowDrawable == null) {
                // Fades from transparent to opaque black at the mask line.
                shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x00000000, 0x1a000000, 0xff000000});
                shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            }

            shadowDrawable.setBounds(0, curPageBitmap.getHeight() - shadeOffset, screenWidth, curPageBitmap.getHeight() - shadeOffset + shadowOffset);
            shadowDrawable.draw(canvas);

            // 自动阅读中，推进遮罩位置
            if (!shadeShowing && (shadeOffset != getShadeHeight() || getPageStatus() != BookStatus.LOADING_NEXT_PAGE)) {
                // Speeds up to 5 move 1px per frame at 50 / speed ms (speed 1 gives 50 ms, speed 5
                // gives 10 ms). Higher speeds step speed - 5 px per frame with no delay (speed 8
                // gives 3px).
                if (speed <= 5) {
                    shadeOffset--;
                } else {
                    shadeOffset = shadeOffset - (speed - 5);
                }
                // The mask has reached the top. The revealed page's lines are redrawn onto
                // curPageCanvas and a new sweep starts.
                if (shadeOffset <= 0) {
                    shadeOffset = getShadeHeight();
                    if (contentLoaded && pageFactory.getCurrentPage() != null) {
                        pageFactory.drawPage(curPageCanvas, pageFactory.getCurrentPage().getLines());
                    }
                }
                if (speed <= 5) {
                    postInvalidateDelayed(50 / speed);
                } else {
                    postInvalidate();
                }

            }
        }
    }

    public boolean isAuto() {
        return autoScrolling;
    }

    public void stopAuto() {
        if (autoScrolling) {
            // Pauses the sweep and reports the shade as shown; auto-read itself stays on.
            setAutoStop(true);
            if (readStateListener != null) {
                readStateListener.onShadeToggled(true);
            }
        }
    }
}
