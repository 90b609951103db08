package com.soltetia.cartoon.common.view.read;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.image.ILoadImageListener;
import com.soltetia.cartoon.common.image.ILoadSliceImageListener;
import com.soltetia.cartoon.common.image.ImageDraweeController;
import com.soltetia.cartoon.common.image.ManhuarenNetworkFetcher;
import com.soltetia.cartoon.common.image.ReadLoadImageUtil;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.read.custom.ReadViewFlipper;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.brinotor.http.exception.HttpException;

import java.net.UnknownHostException;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SliceReadView extends BaseCustomRlView {
    public boolean canFlip = true;
    public int sliceClipPage = 0;
    public ImagePipeline imagePipeline;
    public ReadViewFlipper flipper;
    public TextView infoText;
    public SliceItemView firstItemView, secondItemView, thirdItemView;
    public int curViewIndex = 0;
    public SliceReadViewDescriptor descriptor;
    public IPageListener pageListener;
    public IBeginLoadListener beginLoadListener;
    public IReadMangaTouchListener mangaTouchListener;
    public Animation topInAnimation, topOutAnimation, bottomInAnimation, bottomOutAnimation;

    public IReadMangaTouchListener touchListener = new IReadMangaTouchListener() {
        @Override
        public void onTouchType(IReadMangaTouchListener.ReadMangaTouch touch) {
            // Plain taps and centre taps are forwarded to the outer listener, while left and right
            // taps flip pages here.
            if (IReadMangaTouchListener.ReadMangaTouch.TOUCH == touch) {
                if (mangaTouchListener != null) {
                    mangaTouchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH);
                }
            } else if (IReadMangaTouchListener.ReadMangaTouch.TOUCH_LEFT == touch) {
                flipPrevious();
            } else if (IReadMangaTouchListener.ReadMangaTouch.TOUCH_RIGHT == touch) {
                flipNext();
            } else if (IReadMangaTouchListener.ReadMangaTouch.TOUCH_CENTER == touch && mangaTouchListener != null) {
                mangaTouchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_CENTER);
            }
        }

        @Override
        public void onTouchManga(ReadMangaEntity entity) {
            // Entity changes are forwarded only while ReadConfig allows entity notifications.
            if (mangaTouchListener != null && ReadConfig.isShowScrawl()) {
                mangaTouchListener.onTouchManga(entity);
            }
        }
    };

    public SliceReadView(Context context) {
        super(context);
    }

    public SliceReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliceReadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initViews(Context context) {
        imagePipeline = Fresco.getImagePipeline();
        flipper = (ReadViewFlipper) findViewById(R.id.rv_content);
        infoText = (TextView) findViewById(R.id.tv_show_info);
        topInAnimation = AnimationUtils.loadAnimation(context, R.anim.slice_top_in);
        topOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slice_top_out);
        bottomInAnimation = AnimationUtils.loadAnimation(context, R.anim.slice_bottom_in);
        bottomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slice_bottom_out);
        // Each animation gets its own listener instance.
        topInAnimation.setAnimationListener(createAnimationListener());
        topOutAnimation.setAnimationListener(createAnimationListener());
        bottomInAnimation.setAnimationListener(createAnimationListener());
        bottomOutAnimation.setAnimationListener(createAnimationListener());
    }

    public final Animation.AnimationListener createAnimationListener() {
        return new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Flips are blocked while a slide animation runs. At the end, showCurrentPage
                // rebinds the three children to the new index.
                canFlip = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                canFlip = true;
                showCurrentPage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_r_slice;
    }

    @Override
    public SliceReadViewDescriptor getDescriptor() {
        // A fresh descriptor is returned when none is set, but it is not stored until
        // setDescriptor is called.
        if (descriptor == null) {
            return new SliceReadViewDescriptor();
        } else {
            return descriptor;
        }
    }

    public SliceReadViewDescriptor getViewDescriptor() {
        return descriptor;
    }

    /**
     * 设置切图处理的标识
     */
    public void setSliceClipPage(int sliceClipPage) {
        this.sliceClipPage = sliceClipPage;
    }

    public int getSliceClipPage() {
        return this.sliceClipPage;
    }

    @Override
    public void setVisibility(int visibility) {
        // Children are built on VISIBLE and torn down on GONE. INVISIBLE keeps the existing
        // children and their state.
        if (visibility == View.VISIBLE && flipper.getChildCount() == 0) {
            initItemViews(context);
        } else if (visibility == View.GONE && flipper.getChildCount() != 0) {
            flipper.removeAllViews();
            if (null != firstItemView) {
                firstItemView.resetView();
            }
            if (null != secondItemView) {
                secondItemView.resetView();
            }
            if (null != thirdItemView) {
                thirdItemView.resetView();
            }
        }
        super.setVisibility(visibility);
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (SliceReadViewDescriptor) descriptor;
    }

    public final void initItemViews(Context context) {
        // If all three children already exist, their state is kept.
        if (flipper.getChildCount() == 3) {
            return;
        }
        flipper.removeAllViews();
        firstItemView = new SliceItemView(context);
        secondItemView = new SliceItemView(context);
        thirdItemView = new SliceItemView(context);
        // curViewIndex goes back to 0 because the first child of the freshly filled flipper is the
        // one displayed.
        curViewIndex = 0;
        firstItemView.setReadModeView(this);
        secondItemView.setReadModeView(this);
        thirdItemView.setReadModeView(this);
        firstItemView.setBeginLoadListener(beginLoadListener);
        secondItemView.setBeginLoadListener(beginLoadListener);
        thirdItemView.setBeginLoadListener(beginLoadListener);
        firstItemView.setMangaTouchListener(touchListener);
        secondItemView.setMangaTouchListener(touchListener);
        thirdItemView.setMangaTouchListener(touchListener);
        flipper.addView(firstItemView);
        flipper.addView(secondItemView);
        flipper.addView(thirdItemView);
    }

    public final ReadMangaEntity getEntityAt(ArrayList<ReadMangaEntity> entities, int index) {
        if (entities == null) {
            return null;
        }
        if (index < 0 || index >= entities.size()) {
            return null;
        }
        return entities.get(index);
    }

    public final void bindItemView(SliceItemView itemView, int newIndex) {
        ReadMangaEntity entity = getEntityAt(descriptor.getEntities(), newIndex);
        // The child is reset and reloaded only when its entity differs, so views whose entity is
        // unchanged keep their loaded image.
        if (itemView.isEntityChanged(entity)) {
            itemView.resetView();
            itemView.setDescriptor(itemView.getDescriptor().setEntity(entity));
            itemView.reload();
        }
    }

    @Override
    public boolean showCurrentPage() {
        if (descriptor == null) {
            return false;
        }
        if (descriptor.getEntities() == null || descriptor.getEntities().size() <= 0) {
            return false;
        }
        // Entities are shown in a rotating set of three child views. The shown child holds the
        // current index, and the other two hold the neighbours in flipper order.
        if (descriptor.getCurrentIndex() < 0 || descriptor.getCurrentIndex() >= descriptor.getEntities().size()) {
            return false;
        }
        if (flipper.getChildCount() < 3) {
            ToastUtils.showGoneToast(ManhuarenApplication.getInstance(), "对不起,切图模式页面有误,请重新开启");
            return false;
        }
        // 三个子视图循环复用，按当前显示的视图分配当前页、下一页和上一页
        int firstIndex = 0, secondIndex = 0, thirdIndex = 0;
        // curViewIndex 0: first is current, second is next, third is previous. Each later
        // curViewIndex rotates this assignment by one child.
        if (curViewIndex == 0) {
            firstItemView.setCurShow(true);
            secondItemView.setCurShow(false);
            thirdItemView.setCurShow(false);
            firstIndex = descriptor.getCurrentIndex();
            secondIndex = descriptor.getCurrentIndex() + 1;
            thirdIndex = descriptor.getCurrentIndex() - 1;
        } else if (curViewIndex == 1) {
            secondItemView.setCurShow(true);
            thirdItemView.setCurShow(false);
            firstItemView.setCurShow(false);
            secondIndex = descriptor.getCurrentIndex();
            thirdIndex = descriptor.getCurrentIndex() + 1;
            firstIndex = descriptor.getCurrentIndex() - 1;
        } else if (curViewIndex == 2) {
            thirdItemView.setCurShow(true);
            secondItemView.setCurShow(false);
            firstItemView.setCurShow(false);
            thirdIndex = descriptor.getCurrentIndex();
            secondIndex = descriptor.getCurrentIndex() - 1;
            firstIndex = descriptor.getCurrentIndex() + 1;
        } else {
            return false;
        }
        ReadMangaEntity curEntity = descriptor.getEntities().get(descriptor.getCurrentIndex());
        if (curEntity != null) {
            if (pageListener != null) {
                int sliceTop = 0;
                // sliceTop is the top (rect[1]) of the current piece's rect. It stays 0 when the
                // descriptor is unchanged, when there are no rects, or when the location is out of
                // range.
                if (!descriptor.isUnchanged() && curEntity.getBitmapLocation() != null) {
                    if (curEntity.getLocationInt() < curEntity.getBitmapLocation().size()) {
                        int[] rect = curEntity.getBitmapLocation().get(curEntity.getLocationInt());
                        if (rect != null && rect.length == 4) {
                            sliceTop = rect[1];
                        }
                    }
                }
                pageListener.onPageChanged(descriptor.isUnchanged(), curEntity, sliceTop, curEntity.getLocationInt());
            }
            if (curEntity.getBitmapLocation() == null) {
                infoText.setText("1/1");
            } else {
                // The page counter is shown 1-based. For example, location 2 of 5 rects shows
                // "3/5". An uncut page shows "1/1".
                infoText.setText((curEntity.getLocationInt() + 1) + "/" + curEntity.getBitmapLocation().size());
            }
        }
        // Neighbour indexes can fall outside the list; getEntityAt then yields null for that
        // child.
        bindItemView(firstItemView, firstIndex);
        bindItemView(secondItemView, secondIndex);
        bindItemView(thirdItemView, thirdIndex);
        return true;
    }

    /**
     * 向后翻页，当前显示的子视图先处理
     */
    public void handleNextAction() {
        // The shown child gets the action first through its own touch handling. flipNext is called
        // directly only when no child is marked as shown.
        if (firstItemView.isCurShow()) {
            firstItemView.onRightTouch();
        } else if (secondItemView.isCurShow()) {
            secondItemView.onRightTouch();
        } else if (thirdItemView.isCurShow()) {
            thirdItemView.onRightTouch();
        } else {
            flipNext();
        }
    }

    /**
     * 向前翻页，当前显示的子视图先处理
     */
    public void handlePrevAction() {
        // The shown child gets the action first. flipPrevious is called directly only when no
        // child is marked as shown.
        if (firstItemView.isCurShow()) {
            firstItemView.onLeftTouch();
        } else if (secondItemView.isCurShow()) {
            secondItemView.onLeftTouch();
        } else if (thirdItemView.isCurShow()) {
            thirdItemView.onLeftTouch();
        } else {
            flipPrevious();
        }
    }

    public void setBeginLoadListener(IBeginLoadListener beginLoadListener) {
        this.beginLoadListener = beginLoadListener;
    }

    public void setPageListener(IPageListener pageListener) {
        this.pageListener = pageListener;
    }

    public IPageListener getPageListener() {
        return pageListener;
    }

    public void setMangeTouchListener(IReadMangaTouchListener mangaTouchListener) {
        this.mangaTouchListener = mangaTouchListener;
    }

    public void setIsLoadSuccess(boolean loadSuccess) {
        if (null != firstItemView) {
            firstItemView.setIsLoadSuccess(loadSuccess);
        }
        if (null != secondItemView) {
            secondItemView.setIsLoadSuccess(loadSuccess);
        }
        if (null != thirdItemView) {
            thirdItemView.setIsLoadSuccess(loadSuccess);
        }
    }

    /**
     * 向右翻页
     */
    public final void flipNext() {
        if (!canFlip) {
            return;
        }
        // At the last entity no flip happens. TOUCH_RIGHT is passed to the outer listener instead.
        if (descriptor.getCurrentIndex() < 0 || descriptor.getCurrentIndex() >= descriptor.getEntities().size() - 1) {
            if (mangaTouchListener != null) {
                mangaTouchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_RIGHT);
            }
            return;
        }
        descriptor.setCurrentIndex(descriptor.getCurrentIndex() + 1);

        // This wraps 2 to 0, in step with showNext moving to the next child in the same cycle.
        if (curViewIndex >= 2) {
            curViewIndex = 0;
        } else {
            curViewIndex += 1;
        }
        flipper.setInAnimation(bottomInAnimation);
        flipper.setOutAnimation(bottomOutAnimation);
        flipper.showNext();
    }

    /**
     * 向左翻页
     */
    public final void flipPrevious() {
        if (!canFlip) {
            return;
        }
        // At the first entity no flip happens. TOUCH_LEFT is passed to the outer listener instead.
        if (descriptor.getCurrentIndex() <= 0) {
            if (mangaTouchListener != null) {
                mangaTouchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_LEFT);
            }
            return;
        }
        descriptor.setCurrentIndex(descriptor.getCurrentIndex() - 1);

        // This wraps 0 to 2, in step with showPrevious.
        if (curViewIndex <= 0) {
            curViewIndex = 2;
        } else {
            curViewIndex -= 1;
        }
        flipper.setInAnimation(topInAnimation);
        flipper.setOutAnimation(topOutAnimation);
        flipper.showPrevious();
    }


    @Override
    public void removeAllViews() {
        if (null != flipper) {
            flipper.removeAllViews();
        }
        if (null != firstItemView) {
            firstItemView.resetView();
        }
        if (null != secondItemView) {
            secondItemView.resetView();
        }
        if (null != thirdItemView) {
            thirdItemView.resetView();
        }
    }

    /**
     * Once the decoded page has been cut into rects, the single entity is replaced in the list by
     * one clone per rect, and all the clones share the same rect list. For example, an entity at
     * index 3 cut into 4 rects grows the list by 3.
     */
    public final void loadSliceImage(SliceItemView itemView, ImageView imageView, @Nullable final Bitmap newBitmap, final ReadMangaEntity entity, final ILoadImageListener listener) {
        ReadLoadImageUtil.loadSliceImage(imageView, newBitmap, entity, listener, new ILoadSliceImageListener() {

            @Override
            public void onSliceLoaded(Bitmap slicedBitmap) {

            }

            @Override
            public void onSliceRectsLoaded(final ArrayList<int[]> newRects) {
                if (newRects != null && newRects.size() > 0) {
                    final ArrayList<ReadMangaEntity> newEntities = new ArrayList<>();
                    for (int i = 0; i < newRects.size(); i++) {
                        ReadMangaEntity readMangaEntity = (ReadMangaEntity) entity.clone();
                        readMangaEntity.setLocationInt(i);
                        readMangaEntity.setBitmapLocation(newRects);
                        newEntities.add(readMangaEntity);
                    }
                    final SliceReadViewDescriptor descriptor = getDescriptor();
                    int index = -1;
                    if (newEntities.size() > 0) {
                        for (int i = 0; i < descriptor.getEntities().size(); i++) {
                            if (descriptor.getEntities().get(i).equals(entity)) {
                                descriptor.getEntities().remove(i);
                                descriptor.getEntities().addAll(i, newEntities);
                                index = i;
                                break;
                            }
                        }
                    }
                    final int finalIndex = index;
                    // The list has already been changed at this point; the index correction and
                    // rebinding are posted so that they run on the UI thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // The current index is shifted only when the cut entity lies before
                            // the current page. For example, with a cut at index 3 into 4 pieces,
                            // current index 5 becomes 5 + 4 - 1 = 8. No match at all (-1)
                            // leaves the index unchanged.
                            if (newEntities.size() > 0 && finalIndex >= 0) {
                                if (finalIndex < getDescriptor().getCurrentIndex()) {
                                    descriptor.setCurrentIndex(getDescriptor().getCurrentIndex() + newEntities.size() - 1);
                                }
                            }
                            setDescriptor(descriptor);
                            showCurrentPage();
                            ReadMangaEntity curEntity = itemView.getDescriptor().getEntity();
                            // This jump applies only when the view that loaded the image is the
                            // one on screen.
                            if (itemView.isCurShow() && curEntity.getBitmapLocation() != null) {
                                // sliceClipPage is a piece number to jump to. It is used only when
                                // it lies within this image's piece count. For example, with
                                // sliceClipPage 2 and the current piece at 0, the index moves
                                // forward by 2.
                                if (sliceClipPage > 0 && sliceClipPage < curEntity.getBitmapLocation().size()) {//说明是切图
                                    if (curEntity.getLocationInt() < sliceClipPage) {
                                        setDescriptor(descriptor.setCurrentIndex(descriptor.getCurrentIndex() + sliceClipPage - curEntity.getLocationInt()));
                                        showCurrentPage();
                                        setSliceClipPage(0);
                                    }
                                }
                                // This is cleared even when no jump happens, so a stale target is
                                // not applied to a later image.
                                setSliceClipPage(0);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * 根据URI加载图片，失败时按原因处理
     */
    public void loadUriImage(final SliceItemView itemView, final LeftRightReadImageView leftRightReadImageView, final Uri uri, final ReadMangaEntity entity, final ILoadImageListener listener) {
        try {
            ImageRequest request = ImageDraweeController.buildImageRequest(uri);
            // The referer is set before the fetch is started.
            ManhuarenNetworkFetcher.setReferer(entity.getReferer());
            //获取文件
            DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(request, null);
            leftRightReadImageView.setUri(uri);
            // The data source is kept on the view under tag_post_reload.
            leftRightReadImageView.setTag(R.id.tag_post_reload, dataSource);
            // Callbacks run on the thread that delivers the result, which may not be the main
            // thread.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {

                @Override
                public void onNewResultImpl(@Nullable final Bitmap newBitmap) {
                    loadSliceImage(itemView, leftRightReadImageView, newBitmap, entity, listener);
                }

                @Override
                public void onFailureImpl(DataSource dataSource) {
                    // A closed data source is ignored, so no failure is reported for it.
                    if (dataSource.isClosed()) {
                        return;
                    }
                    // Failure handling touches listeners and views, so off the main thread it is
                    // moved onto the main thread through an Rx Observable.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        handleLoadFailure(dataSource, uri, listener, entity, itemView, leftRightReadImageView);
                    } else {
                        Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                handleLoadFailure(dataSource, uri, listener, entity, itemView, leftRightReadImageView);
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                    }
                }

                @Override
                public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                }

            }, CallerThreadExecutor.getInstance());
        } catch (OutOfMemoryError oom) {
        }
    }

    public final void notifyCancelled(final ILoadImageListener listener) {
        // Every failure reported from this class uses code 7, so the message text is what tells
        // the cases apart.
        listener.onFailure(new HttpException(7, "onCancellation"));
    }

    public final void handleLoadFailure(DataSource dataSource, Uri uri, ILoadImageListener listener, ReadMangaEntity entity, SliceItemView itemView, LeftRightReadImageView leftRightReadImageView) {
        if (dataSource != null && dataSource.getFailureCause() != null) {
            // An unknown host fails at once, with no retry.
            if (dataSource.getFailureCause() instanceof UnknownHostException) {
                Logger.logDebug("网络有问题===============" + uri.toString());
                listener.onFailure(new HttpException(7, "网络有问题"));
                return;
            }
            if (dataSource.getFailureCause() instanceof IllegalArgumentException) {
                // For an IllegalArgumentException the cached entry is evicted and a remote URL is
                // resolved with the flag false. A retry happens only when that URL is non-empty
                // and differs from the current one; an equal URL ends the chain instead of
                // looping.
                imagePipeline.evictFromCache(uri);
                String newURL = ReadLoadImageUtil.resolveRemoteImageUrl(entity, false);
                if (StringUtils.isEmpty(newURL) || StringUtils.isEquals(uri.toString(), newURL)) {
                    Logger.logDebug("访问图片错误===============" + uri.toString());
                    listener.onFailure(new HttpException(7, "访问出错啦"));
                }else{
                    loadUriImage(itemView, leftRightReadImageView, Uri.parse(newURL), entity, listener);
                }


                return;
            }
            //清空本地图片路径，改用远程地址重试
            entity.setReadLocalPic("");
            // For other causes the local path is cleared and a URL is resolved with the flag true.
            // Again, the image is retried only on a new non-empty URL.
            String newURL = ReadLoadImageUtil.resolveRemoteImageUrl(entity, true);
            if (StringUtils.isEmpty(newURL) || StringUtils.isEquals(uri.toString(), newURL)) {
                listener.onFailure(new HttpException(7, "访问出错啦"));
            } else {
                loadUriImage(itemView, leftRightReadImageView, Uri.parse(newURL), entity, listener);
            }

        } else {
            // Without a failure cause, a failure is reported directly.
            listener.onFailure(new HttpException(7, "访问出错啦"));
        }
    }

    public interface IPageListener {
        /**
         * unchanged is passed through from the descriptor. sliceTop is 0 when unchanged is true or
         * when no rect applies. location is the piece index within the cut image.
         */
        void onPageChanged(boolean unchanged, ReadMangaEntity entity, int sliceTop, int location);
    }

}
