/*
 * Turns reader page bitmaps into what an ImageView or listener displays, and chooses the URL each
 * page image is loaded from. Display goes through showBitmapWithThread or loadReadImage into
 * dispatchBitmap, which crops a LEFT, RIGHT or TOP slice and either emits it to an Rx observer or
 * posts it to the main thread. createImageObserver turns those emissions into ILoadImageListener
 * callbacks or an ImageView update. loadSliceImage runs sliceBitmap on an IO thread; it halves the
 * page by location, then cuts one sub-rectangle from split rects computed by ClipWhiteUtil or
 * stored on the ReadMangaEntity. The URL resolvers prefer local files for bookmarks and otherwise
 * may step the entity's current host index forward, so they can change the entity they are given.
 */
package com.soltetia.cartoon.common.image;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.common.read.ClipWhiteUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.manga.MangaLookup;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Unified image loading/processing utility for the reader.
 */
public class ReadLoadImageUtil {

    /**
     * Passes every argument unchanged to dispatchBitmap; with a non-null observer the slice is
     * emitted to it, otherwise it is posted to the main thread for imageListener or the view.
     */
    public static void loadReadImage(ImageView imageView, Bitmap imageBitmap,
                                     ReadLocationType sliceLocationType,
                                     int sliceTop, int sliceBottom,
                                     Observer observer,
                                     ILoadImageListener imageListener) {
        dispatchBitmap(imageView, imageBitmap, sliceLocationType,
                sliceTop, sliceBottom, observer, imageListener);
    }

    /**
     * Passes its arguments unchanged to sliceBitmap; loadSliceImage calls it from inside its
     * Observable on the IO scheduler.
     */
    public static void dispatchSliceBitmap(Bitmap imageBitmap,
                                           ReadMangaEntity entity,
                                           Subscriber subscriber,
                                           ILoadSliceImageListener sliceListener) {
        sliceBitmap(imageBitmap, entity, subscriber, sliceListener);
    }

    /**
     * location is read as x, y, width, height, the order Bitmap.createBitmap takes; {0, 800, 720,
     * 600} copies rows 800 to 1399. A rectangle outside the source makes createBitmap throw, which
     * the callers in sliceBitmap catch.
     */
    public static Bitmap cropBitmap(Bitmap originalBitmap, int[] location) {
        return Bitmap.createBitmap(originalBitmap,
                location[0], location[1], location[2], location[3]);
    }

    public static String buildImageUrl(ReadMangaEntity entity) {
        // The current host index is used only when it is a valid index into the host list;
        // otherwise host 0 is used. For two hosts and a count of 3, the URL is built from host 0.
        if (entity.getHostCurCount() >= 0
                && entity.getHostCurCount() < entity.getHostList().size()) {
            // The URL is host, picture path and query joined with no separator, so each part must
            // already carry its own slashes and query marker.
            return entity.getHostList().get(entity.getHostCurCount()) + entity.getReadPic() + entity.getQuery();
        }
        return entity.getHostList().get(0) + entity.getReadPic() + entity.getQuery();
    }

    /**
     * With a listener, a good bitmap goes to onLoaded and the view is left untouched; the view is
     * set only when the listener is null.
     */
    @NonNull
    public static Observer<Bitmap> createImageObserver(final ImageView imageView,
                                                       final ILoadImageListener imageListener) {
        return new Observer<Bitmap>() {
            @Override
            public void onCompleted() {
                if (imageListener != null) {
                    imageListener.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (imageListener != null) {
                    imageListener.onFailure(e);
                }
            }

            @Override
            public void onNext(Bitmap bitmap) {
                // A null bitmap becomes a NullPointerException and a recycled one a
                // RuntimeException, both reported through this observer's own onError.
                if (bitmap == null || bitmap.isRecycled()) {
                    if (bitmap == null) {
                        onError(new NullPointerException());
                    } else if (bitmap.isRecycled()) {
                        onError(new RuntimeException());
                    }
                } else if (imageListener != null) {
                    imageListener.onLoaded(bitmap);
                } else {
                    imageView.setImageBitmap(bitmap);
                }
                // Runs after every onNext, including the error cases, so a listener sees onFailure
                // followed by onCompleted for a bad bitmap, and onLoaded followed by onCompleted
                // for a good one.
                onCompleted();
            }
        };
    }

    public static void dispatchBitmap(final ImageView imageView,
                                      final Bitmap imageBitmap,
                                      final ReadLocationType sliceLocationType,
                                      final int sliceTop,
                                      final int sliceBottom,
                                      final Observer<? super Bitmap> observer,
                                      final ILoadImageListener imageListener) {
        // A null or recycled source ends the call here. An observer gets onError then onCompleted;
        // without one, the listener is told on the main thread.
        if (imageBitmap == null) {
            if (observer != null) {
                observer.onError(new NullPointerException());
                observer.onCompleted();
            } else {
                notifyNullBitmap(imageView, imageListener);
            }
            return;
        }
        if (imageBitmap.isRecycled()) {
            if (observer != null) {
                observer.onError(new RuntimeException());
                observer.onCompleted();
            } else {
                notifyRecycledBitmap(imageView, imageListener);
            }
            return;
        }

        int width = imageBitmap.getWidth();
        int height = imageBitmap.getHeight();
        // Integer division drops an odd column: for width 1001, halfWidth is 500, LEFT covers
        // columns 0 to 499 and RIGHT columns 500 to 999.
        int halfWidth = width / 2;

        // A location type other than these four emits nothing and shows nothing.
        if (sliceLocationType == ReadLocationType.NORMAL) {
            if (observer != null) {
                observer.onNext(imageBitmap);
            } else {
                showBitmapOnMainThread(imageView, imageBitmap, imageListener);
            }
        } else if (sliceLocationType == ReadLocationType.LEFT) {
            Bitmap bitmap = Bitmap.createBitmap(imageBitmap, 0, 0, halfWidth, height);
            if (observer != null) {
                observer.onNext(bitmap);
            } else {
                showBitmapOnMainThread(imageView, bitmap, imageListener);
            }
        } else if (sliceLocationType == ReadLocationType.RIGHT) {
            Bitmap bitmap = Bitmap.createBitmap(imageBitmap, halfWidth, 0, halfWidth, height);
            if (observer != null) {
                observer.onNext(bitmap);
            } else {
                showBitmapOnMainThread(imageView, bitmap, imageListener);
            }
        } else if (sliceLocationType == ReadLocationType.TOP) {
            // TOP copies the full width between sliceTop and sliceBottom; 100 and 900 give an
            // 800-row bitmap. sliceBottom must be greater than sliceTop, or createBitmap throws.
            Bitmap bitmap = Bitmap.createBitmap(imageBitmap, 0, sliceTop, width, sliceBottom - sliceTop);
            if (observer != null) {
                observer.onNext(bitmap);
            } else {
                showBitmapOnMainThread(imageView, bitmap, imageListener);
            }
        }
    }

    public static void sliceBitmap(final Bitmap imageBitmap,
                                   final ReadMangaEntity readMangaEntity,
                                   final Subscriber<? super Bitmap> subscriber,
                                   final ILoadSliceImageListener sliceImageListener) {
        // Unlike dispatchBitmap, a null or recycled source gives no listener callback; only a
        // non-null subscriber hears about it.
        if (imageBitmap == null) {
            if (subscriber != null) {
                subscriber.onError(new NullPointerException());
                subscriber.onCompleted();
            }
            return;
        }
        if (imageBitmap.isRecycled()) {
            if (subscriber != null) {
                subscriber.onError(new RuntimeException());
                subscriber.onCompleted();
            }
            return;
        }
        int width = imageBitmap.getWidth();
        int height = imageBitmap.getHeight();
        int halfWidth = width / 2;

        // NORMAL and TOP keep the whole bitmap; LEFT/RIGHT take one half
        Bitmap bitmap = imageBitmap;
        if (readMangaEntity.getPicLocation() != ReadLocationType.NORMAL
                && readMangaEntity.getPicLocation() != ReadLocationType.TOP) {
            if (readMangaEntity.getPicLocation() == ReadLocationType.LEFT) {
                bitmap = Bitmap.createBitmap(imageBitmap, 0, 0, halfWidth, height);
            } else if (readMangaEntity.getPicLocation() == ReadLocationType.RIGHT) {
                bitmap = Bitmap.createBitmap(imageBitmap, halfWidth, 0, halfWidth, height);
            } else {
                bitmap = null;
            }
        }

        // Type 2 entities skip slicing altogether and receive the whole bitmap or its half as it
        // is.
        if (readMangaEntity.getType() == 2) {
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.onNext(bitmap);
            }
            return;
        }

        // With no stored rectangles, split rects are computed now. The limit handed to
        // ClipWhiteUtil is the bitmap height, or 800 when the location is TOP.
        if (readMangaEntity.getBitmapLocation() == null) {
            int sliceLimit = bitmap.getHeight();
            if (readMangaEntity.getPicLocation() == ReadLocationType.TOP) {
                sliceLimit = 800;
            }
            try {
                ArrayList<int[]> rects = ClipWhiteUtil.getSplitRects(bitmap, sliceLimit);
                if (sliceImageListener != null && rects != null && !subscriber.isUnsubscribed()) {
                    // The listener receives the full rect list so the caller can keep it, while
                    // the subscriber gets only the first piece. An empty list yields the uncut
                    // bitmap.
                    sliceImageListener.onSliceRectsLoaded(rects);
                    if (rects == null || rects.size() <= 0) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(bitmap);
                        }
                    } else {
                        int[] location = rects.get(0);
                        // Only a four-element rect is cropped; any other length emits nothing for
                        // this call.
                        if (location.length == 4) {
                            Bitmap slicedBitmap = cropBitmap(bitmap, location);
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(slicedBitmap);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failed split or crop is logged and emitted as null, which createImageObserver
                // reports as a NullPointerException failure.
                Logger.logStackTrace(e);
                subscriber.onNext(null);
            }
        } else if (readMangaEntity.getLocationInt() < readMangaEntity.getBitmapLocation().size()
                && readMangaEntity.getBitmapLocation().get(readMangaEntity.getLocationInt()) != null) {
            try {
                Bitmap slicedBitmap = cropBitmap(bitmap,
                        readMangaEntity.getBitmapLocation().get(readMangaEntity.getLocationInt()));
                if (subscriber != null && !subscriber.isUnsubscribed()) {
                    subscriber.onNext(slicedBitmap);
                }
            } catch (Exception e) {
                Logger.logStackTrace(e);
                subscriber.onNext(null);
            }
        }
    }

    /**
     * Passes zero for both slice bounds; only TOP reads them.
     */
    public static void showBitmapWithListener(final ImageView imageView,
                                              final Bitmap imageBitmap,
                                              final ReadLocationType sliceLocationType,
                                              final ILoadImageListener imageListener) {
        showBitmapWithThread(imageView, imageBitmap, sliceLocationType, 0, 0, imageListener);
    }

    /**
     * Passes a null listener, so the result is set directly on imageView.
     */
    public static void showBitmap(final ImageView imageView,
                                  final Bitmap imageBitmap,
                                  final ReadLocationType sliceLocationType,
                                  final int sliceTop, final int sliceBottom) {
        showBitmapWithThread(imageView, imageBitmap, sliceLocationType, sliceTop, sliceBottom, null);
    }

    public static void showBitmapWithThread(final ImageView imageView,
                                            final Bitmap imageBitmap,
                                            final ReadLocationType sliceLocationType,
                                            final int sliceTop,
                                            final int sliceBottom,
                                            final ILoadImageListener imageListener) {
        // On the main thread, NORMAL needs no cropping and is reported synchronously, or set on
        // the ImageView when no listener is given. Other types crop on a new thread and deliver on the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // NORMAL on the main thread is handled synchronously with no Rx hop, reporting failure
            // for a null or recycled bitmap before onCompleted.
            if (sliceLocationType == ReadLocationType.NORMAL) {
                if (imageListener != null) {
                    if (imageBitmap == null || imageBitmap.isRecycled()) {
                        if (imageBitmap == null) {
                            imageListener.onFailure(new NullPointerException());
                        } else if (imageBitmap.isRecycled()) {
                            imageListener.onFailure(new RuntimeException());
                        }
                    } else if (imageListener != null) {
                        imageListener.onLoaded(imageBitmap);
                    } else {
                        imageView.setImageBitmap(imageBitmap);
                    }
                    imageListener.onCompleted();
                } else if (imageBitmap != null && !imageBitmap.isRecycled()) {
                    imageView.setImageBitmap(imageBitmap);
                }
            } else {
                // Cropping runs on a new thread; createImageObserver, observed on the main thread,
                // then hands the slice to the listener or the view.
                Observable.create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {
                        loadReadImage(imageView, imageBitmap, sliceLocationType,
                                sliceTop, sliceBottom, subscriber, null);
                        // dispatchBitmap emits onNext but no onCompleted on success; unsubscribing
                        // after the synchronous call returns ends the subscription.
                        subscriber.unsubscribe();
                    }
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(createImageObserver(imageView, imageListener));
            }
        } else if (sliceLocationType == ReadLocationType.NORMAL) {
            // Off the main thread NORMAL needs no crop, so it is only posted to the main thread.
            showBitmapOnMainThread(imageView, imageBitmap, imageListener);
        } else {
            // Off the main thread the crop happens on the calling thread, and dispatchBitmap posts
            // the result to the main thread because the observer is null.
            dispatchBitmap(imageView, imageBitmap, sliceLocationType,
                    sliceTop, sliceBottom, null, imageListener);
        }
    }

    /**
     * 加载bitmap
     */
    public static void loadSliceImage(final ImageView imageView,
                                      final Bitmap imageBitmap,
                                      final ReadMangaEntity readMangaEntity,
                                      final ILoadImageListener imageListener,
                                      final ILoadSliceImageListener sliceImageListener) {
        // Slicing runs on the IO scheduler and results are delivered on the main thread, where
        // createImageObserver calls the listener or sets the view.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    dispatchSliceBitmap(imageBitmap, readMangaEntity, subscriber, sliceImageListener);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createImageObserver(imageView, imageListener));
        // The subscription is stored on the view under this tag key, so it can be read back from
        // the view and unsubscribed.
        imageView.setTag(R.id.iv_slice_read_subscription, subscription);
    }

    public static String resolveImageUrl(ReadMangaEntity readMangaEntity,
                                         boolean isBookmark) {
        // Stays empty only when a bookmark has no local file and an empty host list.
        String imageUrl = "";
        if (isBookmark) {
            String exportPath = MangaLookup.getExportPath(
                    readMangaEntity.getSectionId(), readMangaEntity.getReadPic());
            if (MangaLookup.fileExists(exportPath)) {
                imageUrl = "file://" + exportPath;
            } else if (MangaLookup.fileExists(readMangaEntity.getReadLocalBase() + readMangaEntity.getReadLocalPic())) {
                imageUrl = "file://" + readMangaEntity.getReadLocalBase() + readMangaEntity.getReadLocalPic();
            } else if (MangaLookup.fileExists(readMangaEntity.getReadLocalBase() + readMangaEntity.getReadOldLocalPic())) {
                imageUrl = "file://" + readMangaEntity.getReadLocalBase() + readMangaEntity.getReadOldLocalPic();
            } else if (!StringUtils.isEmpty(readMangaEntity.getHostList())) {
                // The current host index is used here, with the same fallback to host 0 that
                // buildImageUrl applies.
                String netUrl = buildImageUrl(readMangaEntity);
                File cacheFile = ManhuarenApplication.getInstance().imageLoader.getDiskCache().get(netUrl);
                if (cacheFile != null && cacheFile.exists()) {
                    imageUrl = "file://" + cacheFile.getAbsolutePath();
                } else {
                    imageUrl = buildImageUrl(readMangaEntity);
                }
            }
        } else {
            // Each non-bookmark call moves to the next host when one exists and stays on the last
            // otherwise. With three hosts starting at 0, successive calls use hosts 1, 2, 2.
            if (readMangaEntity.getHostCurCount() >= 0
                    && readMangaEntity.getHostCurCount() + 1 < readMangaEntity.getHostList().size()) {
                readMangaEntity.setHostCurCount(readMangaEntity.getHostCurCount() + 1);
                imageUrl = buildImageUrl(readMangaEntity);
            } else {
                imageUrl = buildImageUrl(readMangaEntity);
            }
        }
        return imageUrl;
    }

    /**
     * Same local lookup order as the bookmark branch of resolveImageUrl, without any network
     * fallback; an empty string means no local file was found.
     */
    public static String getLocalImageUrl(ReadMangaEntity readMangaEntity) {
        String exportPath = MangaLookup.getExportPath(
                readMangaEntity.getSectionId(), readMangaEntity.getReadPic());
        if (MangaLookup.fileExists(exportPath)) {
            return "file://" + exportPath;
        } else if (MangaLookup.fileExists(readMangaEntity.getReadLocalBase() + readMangaEntity.getReadLocalPic())) {
            return "file://" + readMangaEntity.getReadLocalBase() + readMangaEntity.getReadLocalPic();
        } else if (MangaLookup.fileExists(readMangaEntity.getReadLocalBase() + readMangaEntity.getReadOldLocalPic())) {
            return "file://" + readMangaEntity.getReadLocalBase() + readMangaEntity.getReadOldLocalPic();
        }
        return "";
    }

    public static String resolveImageUrlExcluding(ReadMangaEntity readMangaEntity,
                                                  String excludedUrl,
                                                  boolean isBookmark) {
        String imageUrl = "";
        if (isBookmark) {
            String exportPath = MangaLookup.getExportPath(
                    readMangaEntity.getSectionId(), readMangaEntity.getReadPic());
            if (MangaLookup.fileExists(exportPath) && !StringUtils.containsString(excludedUrl, "file://" + exportPath)) {
                imageUrl = "file://" + exportPath;
            } else if (MangaLookup.fileExists(readMangaEntity.getReadLocalBase() + readMangaEntity.getReadLocalPic())
                    && !StringUtils.containsString(excludedUrl, "file://" + readMangaEntity.getReadLocalBase() + readMangaEntity.getReadLocalPic())) {
                imageUrl = "file://" + readMangaEntity.getReadLocalBase() + readMangaEntity.getReadLocalPic();
            } else if (MangaLookup.fileExists(readMangaEntity.getReadLocalBase() + readMangaEntity.getReadOldLocalPic())
                    && !StringUtils.containsString(excludedUrl, "file://" + readMangaEntity.getReadLocalBase() + readMangaEntity.getReadOldLocalPic())) {
                imageUrl = "file://" + readMangaEntity.getReadLocalBase() + readMangaEntity.getReadOldLocalPic();
            } else if (!StringUtils.isEmpty(readMangaEntity.getHostList())) {
                // The network URL is returned without being checked against excludedUrl.
                imageUrl = buildImageUrl(readMangaEntity);
            }
        } else {
            if (readMangaEntity.getHostCurCount() >= 0
                    && readMangaEntity.getHostCurCount() + 1 < readMangaEntity.getHostList().size()) {
                readMangaEntity.setHostCurCount(readMangaEntity.getHostCurCount() + 1);
                imageUrl = buildImageUrl(readMangaEntity);
            } else {
                imageUrl = buildImageUrl(readMangaEntity);
            }
        }
        return imageUrl;
    }

    /**
     * Same choice as resolveImageUrl minus the disk cache lookup, so a bookmark with no local file
     * always gets the network URL.
     */
    public static String resolveRemoteImageUrl(ReadMangaEntity readMangaEntity,
                                               boolean isBookmark) {
        String imageUrl = "";
        if (isBookmark) {
            String exportPath = MangaLookup.getExportPath(
                    readMangaEntity.getSectionId(), readMangaEntity.getReadPic());
            if (MangaLookup.fileExists(exportPath)) {
                imageUrl = "file://" + exportPath;
            } else if (MangaLookup.fileExists(readMangaEntity.getReadLocalBase() + readMangaEntity.getReadLocalPic())) {
                imageUrl = "file://" + readMangaEntity.getReadLocalBase() + readMangaEntity.getReadLocalPic();
            } else if (MangaLookup.fileExists(readMangaEntity.getReadLocalBase() + readMangaEntity.getReadOldLocalPic())) {
                imageUrl = "file://" + readMangaEntity.getReadLocalBase() + readMangaEntity.getReadOldLocalPic();
            } else if (!StringUtils.isEmpty(readMangaEntity.getHostList())) {
                imageUrl = buildImageUrl(readMangaEntity);
            }
        } else {
            // Advances the host index exactly as resolveImageUrl does, changing the entity passed
            // in.
            if (readMangaEntity.getHostCurCount() >= 0
                    && readMangaEntity.getHostCurCount() + 1 < readMangaEntity.getHostList().size()) {
                readMangaEntity.setHostCurCount(readMangaEntity.getHostCurCount() + 1);
                imageUrl = buildImageUrl(readMangaEntity);
            } else {
                imageUrl = buildImageUrl(readMangaEntity);
            }
        }
        return imageUrl;
    }

    // ========== UI helpers ==========

    public static void showBitmapOnMainThread(final ImageView imageView,
                                              final Bitmap imageBitmap,
                                              final ILoadImageListener imageListener) {
        // The observable never emits. It exists only to run the callback on the main thread via
        // subscribeOn. With a null listener, a usable bitmap is set on the ImageView.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Mirrors the NORMAL branch of showBitmapWithThread, but runs on the main thread
                // by way of the scheduler.
                if (imageListener != null) {
                    if (imageBitmap == null || imageBitmap.isRecycled()) {
                        if (imageBitmap == null) {
                            imageListener.onFailure(new NullPointerException());
                        } else if (imageBitmap.isRecycled()) {
                            imageListener.onFailure(new RuntimeException());
                        }
                    } else if (imageListener != null) {
                        imageListener.onLoaded(imageBitmap);
                    } else {
                        imageView.setImageBitmap(imageBitmap);
                    }
                    imageListener.onCompleted();
                } else if (imageBitmap != null && !imageBitmap.isRecycled()) {
                    imageView.setImageBitmap(imageBitmap);
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Posts onFailure with a NullPointerException, then onCompleted, on the main thread; with a
     * null listener nothing happens and the view is not touched.
     */
    public static void notifyNullBitmap(final ImageView imageView,
                                        final ILoadImageListener imageListener) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (imageListener != null) {
                    imageListener.onFailure(new NullPointerException());
                    imageListener.onCompleted();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Same as notifyNullBitmap but reports a RuntimeException, matching what the observer paths
     * use for a recycled bitmap.
     */
    public static void notifyRecycledBitmap(final ImageView imageView,
                                            final ILoadImageListener imageListener) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (imageListener != null) {
                    imageListener.onFailure(new RuntimeException());
                    imageListener.onCompleted();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }
}
