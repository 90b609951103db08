/*
 * ImageView for one reader page. By location it shows a whole image, its left or right half, or a
 * vertical band between topY and bottomY. loadImage resets the view and asks the shared Universal
 * Image Loader to fetch uri into it, using an aware object chosen by location. setImage instead
 * crops a given bitmap on the computation scheduler and hands the result, on the main thread, to
 * the LoadComplete callback. cropGeneration links the two paths: each reset, release or new
 * setImage call bumps it, and a crop whose generation no longer matches is dropped and its bitmap
 * recycled.
 */
package com.soltetia.cartoon.common.view.read.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.common.utils.ImageTools;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.nostra13.universalimageloader.core.assist.BandImageSize;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.InterceptScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.InterceptImageViewAware;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerticalImageView extends ImageView {
    public Bitmap cutBitmap;
    public String uri = "";
    public Uri uriImage;

    public ReadLocationType location = ReadLocationType.NORMAL;
    public boolean load = false;//图片是否加载成功
    //上下边距
    public int topY = 0, bottomY = 0;

    /**
     * Starts at -1; only stored and returned through its accessors.
     */
    public int wh = -1;

    /**
     * Invoked from onNext on the main thread with each accepted crop; if it is null, the crop is
     * still kept in cutBitmap but nothing displays it.
     */
    public LoadComplete loadComplete;//图片加载后的切割异步回调

    // Bumped on the main thread whenever a pending crop from setImage becomes stale.
    private int cropGeneration;


    public VerticalImageView(Context context) {
        super(context);

    }

    public VerticalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Static accessors through which the setImage lambdas and the subscriber read and write this
     * view's fields.
     */
    public static Bitmap cutBitmapOf(VerticalImageView instance) {
        return instance.cutBitmap;
    }

    public static ReadLocationType locationOf(VerticalImageView instance) {
        return instance.location;
    }

    public static void setCutBitmapOf(VerticalImageView instance, Bitmap bitmap) {
        instance.cutBitmap = bitmap;
    }

    public static void setLoadOf(VerticalImageView instance, boolean load) {
        instance.load = load;
    }

    public static void applyBitmap(VerticalImageView instance, Bitmap bitmap) {
        instance.setBitmap(bitmap);
    }

    @NonNull
    private Subscriber<Bitmap> getSubscriber() {
        // Only onNext acts; completion and errors are ignored.
        return new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                applyBitmap(VerticalImageView.this, bitmap);
            }

        };
    }

    /**
     * Does not change the view itself; showing the bitmap is left entirely to the LoadComplete
     * callback.
     */
    private void setBitmap(Bitmap bitmap) {
        if (loadComplete != null) {
            loadComplete.onBitmapLoaded(this, bitmap);
        }
    }

    public boolean isLoad() {
        return load;
    }

    /**
     * The view is cleared before the owned cutBitmap is recycled, so nothing draws a recycled
     * bitmap. Bumping the generation rejects any setImage crop still running. The load parameter
     * is used only by StringUtils.shouldSkip.
     */
    public void loadImage(boolean load) {
        this.load = false;
        cropGeneration++;
        setImageBitmap(null);
        if (cutBitmap != null && !cutBitmap.isRecycled()) {
            cutBitmap.recycle();
            cutBitmap = null;
        }
        if (StringUtils.shouldSkip(load)) {
            return;
        }
        // Any earlier loader task bound to this view is cancelled first, so an older request
        // cannot later display into it.
        ManhuarenApplication.getInstance().imageLoader.cancelDisplayTask(this);
        // The target size comes from presetWidth and presetHeight, which are 0 unless set before
        // this call.
        ImageSize targetSize = new ImageSize(presetWidth, presetHeight);
        ImageViewAware aware;
        if (this.location == ReadLocationType.LEFT) {
            aware = new InterceptImageViewAware(this, InterceptScaleType.LEFT_INTERCEPT);
        } else if (this.location == ReadLocationType.RIGHT) {
            aware = new InterceptImageViewAware(this, InterceptScaleType.RIGHT_INTERCEPT);
        } else if (this.location == ReadLocationType.TOP) {
            aware = new InterceptImageViewAware(this, InterceptScaleType.ANY_INTERCEPT);
            // For TOP the band limits topY and bottomY travel in the size object along with the
            // preset size.
            targetSize = new BandImageSize(presetWidth, presetHeight, topY, bottomY);
        } else {
            // NORMAL, and any location not matched above, uses a plain aware that loads the whole
            // image.
            aware = new ImageViewAware(this);
        }
        InterceptImageViewAware.display(ManhuarenApplication.getInstance().imageLoader, aware,
                targetSize, uri);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A drawing failure marks the view unloaded instead of crashing; every exception is logged
        // with the same fixed message.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            //图片已被释放但仍被绘制时会抛出异常
            load = false;
            Logger.logError("trying to use a recycled bitmap");
        }
    }

    public int getBottomY() {
        return bottomY;
    }

    public LoadComplete getLoadComplete() {
        return loadComplete;
    }

    public ReadLocationType getLocation() {
        return location;
    }

    public int getPresetHeight() {
        return presetHeight;
    }

    public int getPresetWidth() {
        return presetWidth;
    }

    public int getTopY() {
        return topY;
    }

    public String getUri() {
        return uri;
    }

    public Uri getUriImage() {
        return uriImage;
    }

    public int getWh() {
        return wh;
    }

    /**
     * Does the same reset as the start of loadImage and cancels the pending loader task, without
     * starting a new one.
     */
    public void releaseImage() {
        load = false;
        cropGeneration++;
        setImageBitmap(null);
        if (cutBitmap != null && !cutBitmap.isRecycled()) {
            cutBitmap.recycle();
            cutBitmap = null;
        }
        ManhuarenApplication.getInstance().imageLoader.cancelDisplayTask(this);
    }

    public void setBottomY(int bottomY) {
        this.bottomY = bottomY;
    }

    /**
     * A non-NORMAL bitmap becomes cutBitmap, which loadImage and releaseImage later recycle; a
     * NORMAL one is only shown.
     */
    public void setCutImageBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (location != ReadLocationType.NORMAL) {
                //NORMAL图片不为空 不需要另存引用
                cutBitmap = bitmap;
            }
            setImageBitmap(bitmap);
        } else {
            // A null or recycled bitmap clears the image through super directly and marks the view
            // unloaded.
            load = false;
            super.setImageBitmap(null);
        }
    }

    /**
     * 手动切割传入图片
     */
    public void setImage(final Bitmap source) {
        // The new generation is claimed first, so an earlier crop still running is rejected even
        // when this source turns out to be invalid.
        final int generation = ++cropGeneration;
        if (source == null || source.isRecycled()) {
            load = false;
            super.setImageBitmap(null);
        } else {
            Observable
                    .<Bitmap>create(subscriber -> {
                        // The source is checked again on the worker thread because it may have
                        // been recycled after scheduling; in that case nothing is emitted.
                        if (source == null || source.isRecycled()) {
                            load = false;
                        } else {
                            // w2 is the integer half width: for w 1001 it is 500, so LEFT covers x
                            // 0–499, RIGHT covers x 500–999, and the last column is not used.
                            int w = source.getWidth(),
                                    h = source.getHeight(),
                                    w2 = w / 2;
                            try {
                                switch (locationOf(VerticalImageView.this)) {
                                    case LEFT:
                                        subscriber.onNext(Bitmap.createBitmap(source, 0, 0, w2, h));
                                        break;
                                    case RIGHT:
                                        subscriber.onNext(Bitmap.createBitmap(source, w2, 0, w2, h));
                                        break;
                                    case NORMAL:
                                        // NORMAL emits the source object itself, not a copy; the
                                        // filter relies on this identity to avoid keeping or
                                        // recycling it.
                                        subscriber.onNext(source);
                                        break;
                                    case TOP:
                                        // TOP cuts a full-width band from topY to bottomY, so topY
                                        // 200 and bottomY 700 give a slice 500 px tall.
                                        subscriber.onNext(
                                                Bitmap.createBitmap(source, 0, getTopY(), w,
                                                        getBottomY() - getTopY()));
                                        break;
                                }
                            } catch (OutOfMemoryError oom) {
                                // When memory runs out, the whole source is scaled to 60%
                                // regardless of location, so 1000x3000 becomes 600x1800; a second
                                // failure marks the view unloaded.
                                try {
                                    if (source == null || source.isRecycled()) {
                                        setLoadOf(VerticalImageView.this, false);
                                    } else {
                                        subscriber.onNext(
                                                ImageTools.scaleBitmap(source, (int) (w * 0.6f),
                                                        (int) (h * 0.6f)));
                                    }
                                } catch (OutOfMemoryError e2) {
                                    setLoadOf(VerticalImageView.this, false);
                                }
                            } catch (RuntimeException runtimeException) {
                                // Any other runtime failure, such as a crop rectangle outside the
                                // source, emits nothing and marks the view unloaded.
                                setLoadOf(VerticalImageView.this, false);
                            }
                        }
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(bitmap -> {
                        // This runs on the main thread, like every change to cropGeneration. A
                        // stale crop is recycled unless it is the caller's source, which the view
                        // does not own.
                        if (generation != cropGeneration) {
                            if (bitmap != source && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            return false;
                        }
                        // Only a real copy becomes cutBitmap, so later resets never recycle the
                        // caller's source.
                        if (bitmap != source) {
                            setCutBitmapOf(VerticalImageView.this, bitmap);
                        }
                        return true;
                    })
                    .subscribe(getSubscriber());
        }
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    public void setLoadComplete(LoadComplete loadComplete) {
        this.loadComplete = loadComplete;
    }

    public void setLocation(ReadLocationType location) {
        this.location = location;
    }

    public void setPresetHeight(int presetHeight) {
        this.presetHeight = presetHeight;
    }

    public void setPresetWidth(int presetWidth) {
        this.presetWidth = presetWidth;
    }

    public void setTopY(int topY) {
        this.topY = topY;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUriImage(Uri uriImage) {
        this.uriImage = uriImage;
    }

    public void setWh(int wh) {
        this.wh = wh;
    }

    /**
     * Target decode size used by loadImage; both stay 0 until set.
     */
    public int presetWidth;
    public int presetHeight;



    //图片加载后的切割异步回调
    public interface LoadComplete {

        /**
         * Receives this view and either the cropped bitmap or, for NORMAL, the original source.
         */
        void onBitmapLoaded(ImageView imageView, Bitmap bitmap);

    }
}
