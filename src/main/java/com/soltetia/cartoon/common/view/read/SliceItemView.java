/*
 * Shows one page of a sliced manga reader: a zoomable image with a loading, page-number and retry
 * overlay, filled from the entity held in its descriptor. The page is drawn by showEntity, which
 * hands the image view and a listener to the owning SliceReadView; the listener swaps the overlay
 * for the bitmap or for the retry state. Pending loads are kept as view tags on the image, which
 * resetView cancels, and a recycled bitmap or a retry tap restarts the cycle through reload. Taps
 * and flings are first used to step the zoom and only reach the outer touch listener once the zoom
 * has no further step to take.
 */
package com.soltetia.cartoon.common.view.read;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.datasource.DataSource;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.image.ILoadImageListener;
import com.soltetia.cartoon.common.image.ReadLoadImageUtil;
import com.soltetia.cartoon.common.impl.IBitmapRecycledListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener.ReadMangaTouch;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadTouchUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TouchUtil;
import com.soltetia.cartoon.entity.ReadMangaEntity;

import rx.Subscription;

import uk.co.senab.photoview.ReadPhotoViewAttacher;

public class SliceItemView extends BaseCustomRlView {

    public LeftRightReadImageView contentImage;
    public LinearLayout           loadingLayout;
    public ImageView       retryImage;
    public TextView        numberText;
    public ProgressBar     progressBar;
    public SliceItemViewDescriptor descriptor;
    public IReadMangaTouchListener mangaTouchListener;
    public SliceReadView readModeView;

    /**
     * Only set and read through setCurShow and isCurShow; nothing in this view acts on it.
     */
    public boolean curShow = false;
    public boolean loadSuccess = false;

    /**
     * Sets loadSuccess and fires beginLoadListener at most once, until setIsLoadSuccess(false)
     * clears the flag again; it runs on each completed load.
     */
    private void notifyLoadStart() {
        if (loadSuccess) {
            return;
        }
        loadSuccess = true;
        if (beginLoadListener != null) {
            beginLoadListener.onBeginLoad();
        }
    }

    public IBeginLoadListener beginLoadListener;

    public SliceItemView(Context context) {
        super(context);
    }

    public SliceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initViews(Context context) {
        retryImage = (ImageView) findViewById(R.id.iv_again);
        numberText = (TextView) findViewById(R.id.tv_number);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        contentImage = (LeftRightReadImageView) findViewById(R.id.iv_content);
        contentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        contentImage.setIsScaleType(true);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        loadingLayout.setVisibility(VISIBLE);

        contentImage.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Long press reports the current page entity only when scrawl mode is on;
                // returning false leaves the event to other handlers.
                if (mangaTouchListener != null && ReadConfig.isShowScrawl()) {
                    if (getDescriptor() != null) {
                        ReadMangaEntity readMangaEntity = getDescriptor().getEntity();
                        if (readMangaEntity != null) {
                            mangaTouchListener.onTouchManga(readMangaEntity);
                        }
                    }
                }
                return false;
            }
        });

        contentImage.setOnPhotoTouchListener(new ReadPhotoViewAttacher.OnPhotoTouchListener() {

            @Override
            public void onSingleTap(int x, int y) {
                // The tap position is classified by ReadTouchUtil; left and right go through this
                // view's own handlers so that they can step the zoom first, and every other zone
                // is passed straight to the outer listener.
                ReadTouchUtil.handleTouch(x, y, true, new IReadMangaTouchListener() {
                    @Override
                    public void onTouchType(ReadMangaTouch type) {
                        if (type == ReadMangaTouch.TOUCH_LEFT) { //左边
                            onLeftTouch();
                        } else if (type == ReadMangaTouch.TOUCH_RIGHT) { //右边
                            onRightTouch();
                        } else {
                            if (mangaTouchListener != null) {
                                mangaTouchListener.onTouchType(type);
                            }
                        }
                    }

                    @Override
                    public void onTouchManga(ReadMangaEntity readMangaEntity) {

                    }
                });
            }

            @Override
            public void onTouch() {
                if (mangaTouchListener != null) {
                    mangaTouchListener.onTouchType(ReadMangaTouch.TOUCH);
                }
            }
        });
        contentImage.setOnPhotoGestureListener(new ReadPhotoViewAttacher.OnPhotoGestureListener() {

            @Override
            public void onVerticalFling(Gesture gesture) {
                // Upward flings act like a left tap and downward flings like a right tap, so they
                // also step the zoom before turning a page.
                if (Gesture.UP_WARD == gesture) {
                    onLeftTouch();
                } else if (Gesture.DOWN_WARD == gesture) {
                    onRightTouch();
                }
            }
        });
        contentImage.setBitmapRecycledListener(new IBitmapRecycledListener() {
            @Override
            public void onBitmapRecycled() {
                // The image can no longer draw its recycled bitmap, so it is cleared, pending work
                // is cancelled and the retry overlay is shown.
                contentImage.setImageBitmap(null);
                resetView();
                showRetry();
            }
        });
    }

    /**
     * Cancels whatever load is still attached to the image, through the subscription and
     * DataSource kept as view tags, then blanks the image and shows the loading overlay; without
     * this, a late result could land in a reused view.
     */
    public void resetView() {
        // 取消订阅及加载任务
        final Subscription mAppSubscription = (Subscription)contentImage.getTag(R.id.iv_slice_read_subscription);
        if(mAppSubscription != null) {
            mAppSubscription.unsubscribe();
        }
        final DataSource dataSource = (DataSource)contentImage.getTag(R.id.tag_post_reload);
        if (dataSource != null) {
            dataSource.close();
        }
        contentImage.setImageBitmap(null);
        loadingLayout.setVisibility(VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_slice_item;
    }

    @Override
    public SliceItemViewDescriptor getDescriptor() {
        // Never returns null, but the fresh descriptor made for an empty field is not stored, so
        // changes made to it are lost.
        return descriptor == null ? new SliceItemViewDescriptor() : descriptor;

    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Any other BaseDescriptor type throws ClassCastException here.
        this.descriptor = (SliceItemViewDescriptor) descriptor;
    }

    @Override
    public boolean reload() {
        if (descriptor == null) {
            return false;
        }
        ReadMangaEntity readMangaEntity;
        if (descriptor.getEntity() == null) {
            return false;
        } else {
            readMangaEntity = descriptor.getEntity();
        }

        contentImage.setImageBitmap(null);
        showEntity(readMangaEntity);
        return true;
    }

    /**
     * readModeView must be set first, as its descriptor and loader are used here.
     */
    public final void showEntity(final ReadMangaEntity readMangaEntity) {
        // Downloaded pages show appCurRead as it is; online pages show serverCurRead plus one, so
        // a serverCurRead of 0 reads "1".
        if (readModeView.getDescriptor().isDownload()) {
            numberText.setText(readMangaEntity.getAppCurRead() + "");
        } else {
            numberText.setText((readMangaEntity.getServerCurRead() + 1) + "");
        }
        retryImage.setVisibility(View.GONE);
        numberText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        String imgUrl = ReadLoadImageUtil.resolveImageUrl(readMangaEntity, true);
        // nonNull keeps a null URL from reaching Uri.parse.
        readModeView.loadUriImage(this, contentImage, Uri.parse(StringUtils.nonNull(imgUrl)), readMangaEntity,
                new ILoadImageListener() {

                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        // A missing or already recycled bitmap is handled as a failure, so the
                        // retry overlay shows instead of a blank page.
                        if (bitmap == null || bitmap.isRecycled()) {
                            onFailure(new RuntimeException());
                            return;
                        }
                        loadingLayout.setVisibility(View.GONE);
                        contentImage.setVisibility(VISIBLE);
                        contentImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onCompleted() {
                        notifyLoadStart();
                        // Drops the finished subscription tag, so a later resetView does not
                        // unsubscribe a load that has already completed.
                        contentImage.setTag(R.id.iv_slice_read_subscription, null);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        showRetry();
                    }
                });
    }

    public final void onCenterTouch() {
        if (mangaTouchListener != null) {
            mangaTouchListener.onTouchType(ReadMangaTouch.TOUCH_CENTER);
        }
    }

    public void onLeftTouch() {
        // When the image can zoom in further, a left action zooms in through updateMatrix and is
        // consumed; only at maximum scale does it reach the listener as TOUCH_LEFT.
        if (!contentImage.isAtMaximumScale()) {
            contentImage.updateMatrix();
            return;
        }
        if (mangaTouchListener != null) {
            mangaTouchListener.onTouchType(ReadMangaTouch.TOUCH_LEFT);
        }
    }

    public void onRightTouch() {
        // When the image is zoomed, a right action resets it to default scale and is consumed;
        // only at default scale does it reach the listener as TOUCH_RIGHT.
        if (!contentImage.isAtDefaultScale()) {
            contentImage.resetMatrix();
            return;
        }
        if (mangaTouchListener != null) {
            mangaTouchListener.onTouchType(ReadMangaTouch.TOUCH_RIGHT);
        }
    }

    public void showRetry() {
        System.out.println("====tryAgain");
        // Keeps the overlay visible but swaps the spinner for the retry icon.
        loadingLayout.setVisibility(View.VISIBLE);
        retryImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        retryImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rapid repeated taps are ignored, so one retry starts one reload.
                if (TouchUtil.isFastDoubleTap()) {
                    return;
                }
                reload();
            }
        });
    }

    public void setCurShow(boolean curShow) {
        this.curShow = curShow;
    }

    /**
     * Two nulls count as unchanged, exactly one null as changed, and otherwise equals decides; for
     * example, a non-null entity against an empty descriptor returns true.
     */
    public boolean isEntityChanged(ReadMangaEntity readMangaEntity) {
        if (readMangaEntity == null && getDescriptor().getEntity() == null) {
            return false;
        }
        if (readMangaEntity == null && getDescriptor().getEntity() != null) {
            return true;
        }
        if (readMangaEntity != null && getDescriptor().getEntity() == null) {
            return true;
        }
        if (!readMangaEntity.equals(getDescriptor().getEntity())) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isCurShow() {
        return curShow;
    }

    public void setMangaTouchListener(IReadMangaTouchListener mangaTouchListener) {
        this.mangaTouchListener = mangaTouchListener;
    }

    public void setReadModeView(SliceReadView readModeView) {
        this.readModeView = readModeView;
    }

    public void setIsLoadSuccess(boolean isLoadSuccess) {
        this.loadSuccess = isLoadSuccess;
    }

    public void setBeginLoadListener(IBeginLoadListener listener) {
        beginLoadListener = listener;
    }
}
