/*
 * Reader image view that shows either a whole page or one slice of it. setImage quits the previous
 * HandlerThread and starts a fresh one. On that thread it crops the source by location: NORMAL
 * passes it as is, TOP keeps rows topY to bottomY, and LEFT and RIGHT each keep one half. The
 * result is not set on the view here but handed to the LoadComplete listener, which is called on
 * that background thread. recycle and destroy stop the thread, clear the image, recycle the bitmap
 * the view holds and cancel its display task in the shared image loader.
 */
package com.soltetia.cartoon.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.common.utils.ImageTools;
import com.soltetia.cartoon.common.utils.Logger;

/**
 * 阅读页图片控件
 *
 */
public class VerticalImageView extends ImageView {
    public interface LoadComplete {
        void onLoadFinished(ImageView imageView, Bitmap b);
    }

    public String uri = "";
    public boolean loading;// 是否正在加载

    /**
     * Holds the crop or scaled copy made in setImage and is recycled by recycle and destroy; the
     * NORMAL case passes the caller's bitmap on without storing it here.
     */
    public Bitmap bitmap;

    public int topY = 0;// 切割的顶部Y

    public int bottomY = 0;// 切割的底部Y

    public int widthHeight = -1;

    public HandlerThread loaderThread;

    public ReadLocationType location = ReadLocationType.NORMAL;

    public VerticalImageView.LoadComplete loadCompleteListener;

    public VerticalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public VerticalImageView(Context context) {
        super(context);
    }

    public VerticalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isLoading() {
        return loading;
    }

    public int getBottomY() {
        return bottomY;
    }

    public VerticalImageView.LoadComplete getLoadComplete() {
        return loadCompleteListener;
    }

    public ReadLocationType getLocation() {
        return location;
    }

    public int getTopY() {
        return topY;
    }

    public String getUri() {
        return uri;
    }

    public int getWh() {
        return widthHeight;
    }

    public void recycle(boolean large) {
        // Unlike destroy, this also clears loading and quits the thread through the
        // exception-guarded quitThread.
        loading = false;
        quitThread();
        setImageBitmap(null);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        // Cancels any display task the shared image loader still holds for this view.
        ManhuarenApplication.getInstance().imageLoader.cancelDisplayTask(this);
    }

    public void destroy() {
        setImageBitmap(null);
        if (loaderThread != null) {
            loaderThread.quit();
            loaderThread = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        ManhuarenApplication.getInstance().imageLoader.cancelDisplayTask(this);
    }

    public final void quitThread() {
        try {
            if (loaderThread != null) {
                loaderThread.quit();
                loaderThread = null;
            }
        } catch (Exception e) {
            ;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // Drawing a recycled bitmap still set on the view throws; the frame is skipped and
            // loading cleared instead of crashing.
            super.onDraw(canvas);
        } catch (Exception e) {
            loading = false;
            Logger.logError("trying to use a recycled bitmap");
        }
    }

    public void setBottomY(int bottomY) {
        this.bottomY = bottomY;
    }

    public void setImage(final Bitmap bitmap) {
        // Null or recycled input clears the image right away and starts no thread.
        if (bitmap == null || bitmap.isRecycled()) {
            loading = false;
            super.setImageBitmap(null);
            return;
        }

        // Only the newest loader thread is kept in loaderThread.
        quitThread();
        loaderThread = new HandlerThread("VerticalImageView_Thread");
        loaderThread.start();

        if (loaderThread == null) {
            return;
        }

        Handler threadHandler = new Handler(loaderThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Checked again on the thread because the bitmap can be recycled between setImage
                // and this message.
                if (bitmap == null || bitmap.isRecycled()) {
                    loading = false;
                    getLooper().quit();
                    return;
                }
                final int wid = bitmap.getWidth();
                final int he = bitmap.getHeight();
                // For example, a 1200x1800 page gives divideX 600, so LEFT covers x 0-599 and
                // RIGHT covers x 600-1199, each 1800 high.
                int divideX = wid / 2;
                try {
                    switch (location) {
                        case NORMAL:
                            setBitmap(bitmap);
                            break;
                        case TOP:
                            // TOP takes full width from topY for bottomY - topY rows; if bottomY
                            // is not above topY or runs past the height, createBitmap throws and
                            // the RuntimeException branch clears loading.
                            VerticalImageView.this.bitmap = Bitmap.createBitmap(bitmap, 0, getTopY(), wid,
                                    getBottomY() - getTopY());
                            setBitmap(VerticalImageView.this.bitmap);
                            break;
                        case LEFT:
                            VerticalImageView.this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, divideX, he);
                            setBitmap(VerticalImageView.this.bitmap);
                            break;
                        case RIGHT:
                            VerticalImageView.this.bitmap = Bitmap.createBitmap(bitmap, divideX, 0, divideX, he);
                            setBitmap(VerticalImageView.this.bitmap);
                            break;
                    }
                } catch (OutOfMemoryError e) {
                    // 内存不足时缩小后再加载，仍失败则放弃
                    try {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // The fallback scales the whole source to 60% without applying the
                            // location crop; 1200x1800 becomes 720x1080.
                            int scaledWidth = bitmap.getWidth();
                            int scaledHeight = bitmap.getHeight();
                            scaledWidth = (int) (scaledWidth * 0.6f);
                            scaledHeight = (int) (scaledHeight * 0.6f);
                            VerticalImageView.this.bitmap = ImageTools.scaleBitmap(bitmap, scaledWidth, scaledHeight);
                            setBitmap(VerticalImageView.this.bitmap);
                        }else {
                            loading = false;
                        }
                    } catch (OutOfMemoryError e2) {
                        loading = false;
                    }
                } catch (RuntimeException e) {
                    loading = false;
                } finally {
                    // Each thread handles exactly one message and then quits its own looper, not
                    // the thread a later setImage may have put in loaderThread.
                    getLooper().quit();
                }
            }
        };
        // The message content is ignored; it only starts the work on the loader thread, so
        // setImage returns before any cropping.
        threadHandler.sendEmptyMessage(1);
    }

    public void setLoad(boolean load) {
        this.loading = load;
    }

    /**
     * Runs on the caller's thread, which is the loader thread when called from setImage; without a
     * listener the result is dropped.
     */
    private void setBitmap(Bitmap bitmap) {
        if (loadCompleteListener != null) {
            loadCompleteListener.onLoadFinished(this, bitmap);
        }
    }

    public void setLoadComplete(VerticalImageView.LoadComplete loadComplete) {
        loadCompleteListener = loadComplete;
    }

    public void setLocation(ReadLocationType location) {
        this.location = location;
    }

    public void setTopY(int topY) {
        this.topY = topY;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setWh(int widthHeight) {
        this.widthHeight = widthHeight;
    }
}
