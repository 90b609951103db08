/*
 * Builds and drives a vertically scrolling manga reader on top of a VerticalReadView. The chapter
 * pages from a TopDownReadViewDescriptor are copied into an entity list with a cloned head
 * placeholder (load type 1) and a cloned tail placeholder (load type 2). Each entry becomes one
 * child view, so entity index i matches child index i. A listener on the read view does several
 * jobs: it lazily loads page images for the visible range, strips images from distant pages into a
 * small pool, and hit-tests taps on the end-of-chapter recommendation panel. headState and
 * tailState decide whether the placeholders show a first-chapter or last-chapter panel or a
 * loading row.
 */
package com.soltetia.cartoon.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.image.ReadLoadImageUtil;
import com.soltetia.cartoon.common.impl.IReadMangaCurrentListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.impl.IReadRecommendListener;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GetRecommendEntity;
import com.soltetia.cartoon.entity.MangaRecommendEntity;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.RefererImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Owns no drawing of its own: it builds the children of the read view, feeds them images and
 * translates the read view's callbacks into calls on the listeners set from outside.
 */
public class TopDownReadView {

    /**
     * Used for inflating layouts, reading dimensions and passing to the click-tracking and
     * job-scheduling helpers.
     */
    private Context context;
    /**
     * The same object as readView; kept as a plain View for post and visibility calls.
     */
    private View rootView;
    /**
     * Vertical offset added to the head hit rectangles of the portrait end panel.
     */
    private int topSpace;
    /**
     * Portrait recommendation cover width: three covers plus four gaps fill the screen width.
     */
    private int coverWidth;
    private int coverHeight;
    private int itemSpacing;
    /**
     * Landscape recommendation cover size, sized from the longer screen side so it does not depend
     * on the current orientation.
     */
    private int hCoverWidth;
    private int hCoverHeight;

    /**
     * Side margin for the landscape recommendation slots and their titles.
     */
    private int hItemMargin;

    /**
     * Told once per loadSections call, when the first image of the newly built section finishes
     * loading.
     */
    private IBeginLoadListener beginLoadListener;

    private IReadMangaCurrentListener currentListener;

    private IReadMangaTouchListener touchListener;

    /**
     * Receives back, share, comment and recommended-manga clicks from the end-of-chapter panel.
     */
    private IReadRecommendListener recommendListener;

    private VerticalReadView readView;

    /**
     * Mirrors the read view's children one to one; index 0 and the last index are the cloned
     * placeholders made by rebuildEntities.
     */
    private ArrayList<ReadMangaEntity> entities = new ArrayList<>();
    /**
     * Source of the chapter pages; every rebuild reads descriptor.getMangaEntities().
     */
    private TopDownReadViewDescriptor descriptor;

    /**
     * Pool of image views taken off pages that scrolled out of range; onPageLoad adds to it only
     * while it holds fewer than five, and reuses from it before creating new ones.
     */
    private ConcurrentLinkedQueue<VerticalImageView> recycledViews;

    /**
     * Shared loader options for every page image.
     */
    private DisplayImageOptions imageOptions;
    /**
     * Recommendations shown on the tail panel; when null or empty the tail shows only the
     * last-chapter text, and onLoadCheck does no hit-testing.
     */
    private GetRecommendEntity recommendEntity;

    // -1 表示已经是第一话
    private int headState = -6;
    // -2 表示已经是最后一话
    private int tailState = -6;

    /**
     * 为 false 时，等到有图片加载完成后再通知 beginLoadListener
     */
    private boolean sectionReady = true;

    /**
     * rootView must be a VerticalReadView, because init casts it.
     */
    public TopDownReadView(Context context, View rootView) {
        init(context,rootView);
    }

    /**
     * Computes layout sizes, sets up image options and installs the listener that handles all
     * paging, loading and touch callbacks from the read view.
     */
    private void init(Context context,View rootView) {

        // A failed load shows the default image; results are cached in memory and on disc and are
        // not rescaled, so the bitmap keeps its source pixels.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.mipmap.mhr_ic_default)
                .cacheOnDisc(true).cacheInMemory(true).imageScaleType(ImageScaleType.NONE).build();

        this.context = context;
        this.rootView = rootView;
        this.readView = (VerticalReadView) rootView;
        this.topSpace = (int) context.getResources().getDimension(R.dimen.space_60);
        this.itemSpacing = (int) context.getResources().getDimension(R.dimen.space_10);
        // Example: a 1080 px wide screen with a 30 px space_10 gives (1080 - 120) / 3 = 320 px
        // wide covers, and 320 / 0.75 gives 426 px tall ones (3:4 aspect).
        this.coverWidth = (ManhuarenApplication.getScreenWidth() - itemSpacing * 4) / 3;
        this.coverHeight = (int) (coverWidth / 0.75f);

        this.hItemMargin = (int) context.getResources().getDimension(R.dimen.space_35);

        // Five space_40 gaps around four covers along the longer side: with 1920 px and 120 px
        // gaps, (1920 - 600) / 4 = 330 px wide and 440 px tall.
        hCoverWidth =(int) ((ManhuarenApplication.getScreenWidth() > ManhuarenApplication.getScreenHeight()
                        ?ManhuarenApplication.getScreenWidth()
                        :ManhuarenApplication.getScreenHeight())
                - 5 * context.getResources().getDimension(R.dimen.space_40)) / 4;

        hCoverHeight = (int) (hCoverWidth / 0.75f);

        recycledViews = new ConcurrentLinkedQueue<>();
        // The anonymous listener keeps its own pending flags, so each debounce belongs to this one
        // registration.
        this.readView.setCurItemListener(new VerticalReadView.onCurItemListener() {

            // Debounce flags: a second previous or next signal within one second of the first is
            // ignored.
            private boolean priviousPending = false;
            private boolean nextPending = false;

            @Override
            public void onPreviousPage() {
                // Reports entityAt(0), which is the head placeholder, as the current manga; the
                // flag is cleared by a delayed post after 1000 ms.
                if (!priviousPending) {
                    priviousPending = true;
                    if (currentListener != null) {
                        currentListener.onCurrentMangaUpdated(entityAt(0));
                    }

                    readView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            priviousPending = false;
                        }
                    }, 1000);
                }
            }

            // Returns true when the touch lands on a control of the end-of-chapter panel and has
            // been handled, so the read view can consume it; any other case returns false.
            @Override
            public boolean onLoadCheck(int index, int touchX, int touchY) {

                if (null != readView && readView.getChildCount() > 0) {
                    // Only tests when recommendations exist, the touched child is the last child,
                    // and tailState is -2, which is the only state in which the tail view can be
                    // the recommendation layout.
                    if (null != recommendEntity && index >= 0 && index <= readView.getChildCount() -1 && index == readView.getChildCount() -1 && tailState == -2) {
                        try {
                            // True exactly when entities is non-empty; the last entry is the tail
                            // placeholder, whose manga id is used for the collect toggle.
                            if (null != entities && isIndexInRange(entities.size() -1, entities.size())) {

                                final ReadMangaEntity entity = entities.get(entities.size() - 1);

                                final View child = readView.getChildAt(readView.getChildCount() - 1);

                                if (null != child) {

                                    // The portrait and landscape panels share one inflated layout;
                                    // bindLastSection makes only the one matching the current
                                    // orientation visible.
                                    View rlLastContent = child.findViewById(R.id.rl_last_content);
                                    View rlLastSection = child.findViewById(R.id.rl_last_section);
                                    View rlLastHSection = child.findViewById(R.id.rl_last_h_section);

                                    // Which branch runs depends on both the panel's visibility and
                                    // the read view's current orientation, so after an orientation
                                    // change without rebuilding neither branch may match.
                                    boolean isNotHorizontal = rlLastSection != null && rlLastSection.getVisibility() == View.VISIBLE && rlLastContent != null && !readView.isHorizontal();
                                    boolean isHorizontal = rlLastHSection != null && rlLastHSection.getVisibility() == View.VISIBLE && readView.isHorizontal();
                                    if (isNotHorizontal) {
                                        ImageButton btnBack = (ImageButton) child.findViewById(R.id.btn_back_read);
                                        ImageButton btnCollect = (ImageButton) child.findViewById(R.id.btn_collect_read);
                                        ImageButton btnComment = (ImageButton) child.findViewById(R.id.btn_comment_read);
                                        ImageButton btnShare = (ImageButton) child.findViewById(R.id.btn_share_read);

                                        View llMangaContent = child.findViewById(R.id.ll_manga_content);

                                        View rl_manga1 = child.findViewById(R.id.rl_manga1);
                                        View rl_manga2 = child.findViewById(R.id.rl_manga2);
                                        View rl_manga3 = child.findViewById(R.id.rl_manga3);

                                        // Button bounds are relative to their parents, so the
                                        // content's top (plus topSpace inside getHeadRect) moves
                                        // them into the coordinates the touch is given in.
                                        int top = rlLastContent.getTop();

                                        // Recommendation slots sit inside ll_manga_content, so
                                        // their offset is the content top plus that container's
                                        // top.
                                        int llMangaAndTailSpaceTop = top + llMangaContent.getTop();

                                        // 向上滑动到达最底部返回按钮
                                        if (hitsHead(top, btnBack, touchX, touchY)) {
                                            // Each button check returns true right after its
                                            // action, so at most one action runs per touch and
                                            // buttons are checked before recommendation slots.
                                            notifyBackClick();
                                            return true;
                                        }
                                        // 向上滑动到达最底部关注按钮
                                        if (hitsHead(top, btnCollect, touchX, touchY)) {
                                            onCollectToggled(btnCollect, entity);
                                            return true;
                                        }
                                        // 向上滑动到达最底部评论按钮
                                        if (hitsHead(top, btnComment, touchX, touchY)) {
                                            notifyCommentClick();
                                            return true;
                                        }
                                        // 向上滑动到达最底部分享按钮
                                        if (hitsHead(top, btnShare, touchX, touchY)) {
                                            notifyShareClick();
                                            return true;
                                        }
                                        // 推荐漫画
                                        if (hitsTail(llMangaAndTailSpaceTop, rl_manga1, touchX, touchY)) {
                                            // Slots are tested as an else-if chain; a hit slot
                                            // whose tag holds no valid manga id does not consume
                                            // the touch and falls through to return false.
                                            boolean isHit = onRecommendClickOf(rl_manga1);
                                            if (isHit) {
                                                return true;
                                            }
                                        } else if (hitsTail(llMangaAndTailSpaceTop, rl_manga2, touchX, touchY)) {
                                            boolean isHit = onRecommendClickOf(rl_manga2);
                                            if (isHit) {
                                                return true;
                                            }
                                        } else if (hitsTail(llMangaAndTailSpaceTop, rl_manga3, touchX, touchY)) {
                                            boolean isHit = onRecommendClickOf(rl_manga3);
                                            if (isHit) {
                                                return true;
                                            }
                                        }
                                    } else if (isHorizontal) {
                                        ImageButton btn_h_back = (ImageButton) child.findViewById(R.id.btn_h_back_read);
                                        ImageButton btn_h_collect = (ImageButton) child.findViewById(R.id.btn_h_collect_read);
                                        ImageButton btn_h_comment = (ImageButton) child.findViewById(R.id.btn_h_comment_read);
                                        ImageButton btn_h_share = (ImageButton) child.findViewById(R.id.btn_h_share_read);

                                        View rl_h_last_content = child.findViewById(R.id.rl_h_last_content);
                                        View rl_h_manga1 = child.findViewById(R.id.rl_h_manga1);
                                        View rl_h_manga2 = child.findViewById(R.id.rl_h_manga2);
                                        View rl_h_manga3 = child.findViewById(R.id.rl_h_manga3);
                                        View rl_h_manga4 = child.findViewById(R.id.rl_h_manga4);
                                        View llHIcon = child.findViewById(R.id.ll_h_icon);

                                        // In landscape the buttons sit in a vertical icon column,
                                        // so the horizontal offset of that column is what
                                        // positions their hit rectangles (see getBodyRect).
                                        int ll_h_icon_left = llHIcon.getLeft();

                                        // Offset for the landscape recommendation slots: the
                                        // content top plus four item spacings.
                                        int tail_top = rl_h_last_content.getTop() + itemSpacing * 4;
                                        // 向上滑动到达最底部返回按钮
                                        if (hitsBody(ll_h_icon_left, btn_h_back, touchX, touchY)) {
                                            // Same order and return rule as the portrait branch,
                                            // with up to four recommendation slots instead of
                                            // three.
                                            notifyBackClick();
                                            return true;
                                        }
                                        // 向上滑动到达最底部关注按钮
                                        if (hitsBody(ll_h_icon_left, btn_h_collect, touchX, touchY)) {
                                            onCollectToggled(btn_h_collect, entity);
                                            return true;
                                        }
                                        // 向上滑动到达最底部评论按钮
                                        if (hitsBody(ll_h_icon_left, btn_h_comment, touchX, touchY)) {
                                            notifyCommentClick();
                                            return true;
                                        }
                                        // 向上滑动到达最底部分享按钮
                                        if (hitsBody(ll_h_icon_left, btn_h_share, touchX, touchY)) {
                                            notifyShareClick();
                                            return true;
                                        }
                                        // 推荐漫画
                                        if (hitsTail(tail_top, rl_h_manga1, touchX, touchY)) {
                                            boolean isHit = onRecommendClickOf(rl_h_manga1);
                                            if (isHit) {
                                                return true;
                                            }
                                        } else if (hitsTail(tail_top, rl_h_manga2, touchX, touchY)) {
                                            boolean isHit = onRecommendClickOf(rl_h_manga2);
                                            if (isHit) {
                                                return true;
                                            }
                                        } else if (hitsTail(tail_top, rl_h_manga3, touchX, touchY)) {
                                            boolean isHit = onRecommendClickOf(rl_h_manga3);
                                            if (isHit) {
                                                return true;
                                            }
                                        } else if (hitsTail(tail_top, rl_h_manga4, touchX, touchY)) {
                                            boolean isHit = onRecommendClickOf(rl_h_manga4);
                                            if (isHit) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                // Also reached when an exception is swallowed above, so a failure during
                // hit-testing just leaves the touch unhandled.
                return false;
            }

            @Override
            public void onScrollStart() {
            }

            // start and end bound the child range to keep loaded and current is the centred child;
            // pages outside the range lose their images and pages inside get one.
            @Override
            public void onPageLoad(int start,int current, int end) {

                Logger.logDebug("startIndex:" + start + ",curIndex:" + current + ",endIndex:" + end);

               // The current entity is reported only when current is a valid index into entities.
               if (isIndexInRange(current,entities.size()) && currentListener != null) {
                   final ReadMangaEntity readMangaEntity = entityAt(current);
                   currentListener.onCurrentMangaLoaded(readMangaEntity);
                }

                // Children 0 and the last child are placeholders with no page image, so the loop
                // skips them as well as every index inside [start, end] and current itself.
                for (int i = 0; i < readView.getChildCount(); i++) {
                    if (i != readView.getChildCount() - 1 && i != 0) {
                        if (!((i >= start && i<=end) || (i == current)) ) {
                            try {
                                final RelativeLayout rl_large = (RelativeLayout) readView.getChildAt(i);
                                if (rl_large != null) {
                                    VerticalImageView eraseImageView = (VerticalImageView) rl_large.findViewById(R.id.iv_read_top_down);
                                    if (eraseImageView != null) {
                                        resetImageView(eraseImageView);
                                        rl_large.removeView(eraseImageView);
                                        // Stripped views beyond the fifth are dropped rather than
                                        // pooled, which caps the pool's memory use.
                                        if (recycledViews.size() < 5) {
                                            recycledViews.add(eraseImageView);
                                        }
                                    }
                                }
                            } catch (ClassCastException e) {
                            }
                        }
                    }
                }
                // Redraws after removals so stripped pages no longer show stale bitmaps.
                readView.postInvalidate();

                // Indices are checked against both entities and child count because the two can
                // differ while sections are being added or removed.
                for (int i = start;i <= end;i++){
                    if (i >= 0) {
                        if (i >= entities.size()) {
                            continue;
                        }
                        if (i >= readView.getChildCount()) {
                            continue;
                        }
                        ReadMangaEntity entity = entities.get(i);
                        // Placeholders (load type 1 or 2) are skipped because their views hold no
                        // page image.
                        if (entity != null && entity.getLoadType() != 1 && entity.getLoadType() != 2) {
                            try {
                                final RelativeLayout rl_large = (RelativeLayout) readView.getChildAt(i);
                                if (rl_large == null) {
                                    continue;
                                }
                                // A page that still has its image view reloads into it;
                                // loadPageImage returns early if that view is already loading.
                                VerticalImageView vifl = (VerticalImageView) rl_large.findViewById(R.id.iv_read_top_down);
                                if (vifl != null) {
                                    loadPageImage(vifl, entity, i);
                                } else {
                                    // Otherwise a pooled view is reused, or a new one created when
                                    // the pool is empty; it is reset so no previous page's bitmap
                                    // shows before the new load completes.
                                    VerticalImageView imageView = recycledViews.poll();
                                    if (imageView == null) {
                                        imageView = new VerticalImageView(context);

                                    }
                                    resetImageView(imageView);
                                    imageView.setId(R.id.iv_read_top_down);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.MATCH_PARENT,
                                            RelativeLayout.LayoutParams.MATCH_PARENT);
                                    // The image is pinned to all four edges of tv_number, whose
                                    // height addSectionViews sized to the page's aspect ratio, so
                                    // FIT_XY fills exactly that box.
                                    params.addRule(RelativeLayout.ALIGN_TOP, R.id.tv_number);
                                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_number);
                                    params.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_number);
                                    params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.tv_number);
                                    rl_large.addView(imageView,params);
                                    loadPageImage(imageView, entity, i);
                                }
                            } catch (ClassCastException e) {
                            }
                        }
                    }
                }
            }

            // A long press forwards the touched entity only when ReadConfig.isShowScrawl() is on
            // and curIndex is in range.
            @Override
            public void onTouchItem(VerticalReadView.onCurItemListener.TOUCH_MODE touch_mode, int curIndex){
                if(touch_mode == VerticalReadView.onCurItemListener.TOUCH_MODE.TOUCH_LONG){
                    if(ReadConfig.isShowScrawl()){
                        if(null != touchListener){
                            if (isIndexInRange(curIndex, entities.size())) {
                                ReadMangaEntity entity = entities.get(curIndex);
                                if (entity != null) {
                                    touchListener.onTouchManga(entity);
                                }
                            }
                        }
                    }
                }
            }

            // Skipped once tailState is -2; otherwise debounced like onPreviousPage.
            // entityAt(entities.size()) is clamped to the last entry, so with five entries it
            // returns index 4, the tail placeholder.
            @Override
            public void onNextPage(){
                if(tailState != -2){
                    if(!nextPending){
                        nextPending = true;
                        if(currentListener != null){
                            currentListener.onCurrentMangaChanged(entityAt(entities.size()));
                        }
                        readView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                nextPending = false;
                            }
                        },1000);
                    }
                }
            }

            @Override
            public void onPageBottomReached(){

            }

            // Maps the read view's left, right and centre touch zones one to one onto the outside
            // touch listener's types; other modes are ignored.
            @Override
            public void onTouchModeChanged(VerticalReadView.onCurItemListener.TOUCH_MODE mode){
                switch (mode){
                    case TOUCH_LEFT:

                        if(null != touchListener ){
                            touchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_LEFT);
                        }
                        break;
                    case TOUCH_RIGHT:
                        if(null != touchListener ){
                            touchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_RIGHT);
                        }
                        break;
                    case TOUCH_CENTER:
                        if(null != touchListener ){
                            touchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_CENTER);
                        }
                        break;
                }

            }

            // Used for the portrait buttons; a missing view counts as no hit.
            private boolean hitsHead(int top,View view,int touchX,int touchY){
                if (view == null) return false;
                Rect hitRect = getHeadRect(top,view);
                return hitRect.contains(touchX, touchY);
            }

            /**
             * 判断触点是否落在可见的推荐漫画区域内
             */
            private boolean hitsTail (int bottom,View view,int touchX,int touchY){
                // Hidden slots never match, so unused recommendation positions cannot take a
                // touch.
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    Rect hitRect = getTailRect(bottom, view);
                    return hitRect.contains(touchX, touchY);
                }
                return false;
            }

            // The rectangle starts at the given offset and runs down to the view's bottom plus
            // that offset plus two item spacings, shifted one item spacing to the right.
            private Rect getTailRect(int bottom, View view) {
                return new Rect(
                        view.getLeft() + itemSpacing,
                        bottom,
                        view.getRight() + itemSpacing,
                        view.getBottom() + bottom + itemSpacing * 2);
            }

            // Used for the landscape buttons; a missing view counts as no hit.
            private boolean hitsBody(int top, View view, int touchX, int touchY) {
                if (view == null) return false;
                Rect hitRect = getBodyRect(top, view);
                return hitRect.contains(touchX, touchY);
            }

            // Example: with topSpace 180, top 500 and a button at left 40, right 140, bottom 100,
            // the rectangle is (40, 680, 140, 780).
            private Rect getHeadRect(int top, View view) {
                return new Rect(
                        view.getLeft(),
                        topSpace + top,
                        view.getRight(),
                        view.getBottom() + topSpace + top);
            }

            // Shifts the button horizontally by the icon column's left plus two item spacings and
            // keeps the button's own vertical span from 0 to its bottom.
            private Rect getBodyRect(int top, View view) {
                return new Rect(
                        view.getLeft() + top + itemSpacing * 2,
                        0,
                        view.getRight() + top + itemSpacing * 2,
                        view.getBottom());
            }
        });
        // The reader starts in portrait mode; setHorizontalScreen changes it later.
        readView.setHorizontalScreen(false);
    }

    /**
     * Starts an image load for one page view, unless that view already reports a load in progress,
     * which stops duplicate requests when onPageLoad runs repeatedly for the same range.
     */
    private void loadPageImage(VerticalImageView imageView, ReadMangaEntity entity, final int index) {

        if(imageView.isLoading()){
            return;
        }

        // topY, bottomY and location tell the view which part of the source image this entity
        // shows, for pages split into slices or halves.
        imageView.setTopY(entity.getTopY());
        imageView.setBottomY(entity.getBottomY());
        imageView.setLocation(entity.getPicLocation());

        // The resolved URL is stored on the view and passed to the loader, so the loader request
        // and the view use the same URI.
        String imgUrl = ReadLoadImageUtil.resolveRemoteImageUrl(entity, true);

        imageView.setUri(StringUtils.toSafeString(imgUrl));
        // The referer is set before displayImage, the call that starts the download.
        RefererImageDownloader.setReferer(entity.getReferer());

        // The listener made for this index tracks the view's loading flag and triggers onLoadReady
        // on completion.
        ManhuarenApplication.getInstance().imageLoader.displayImage(imageView.getUri(), imageView, imageOptions, createLoadingListener(index));

        // The view's own completion callback applies the bitmap on the main thread, because it may
        // be reported off it, then redraws and signals readiness.
        imageView.setLoadComplete(new VerticalImageView.LoadComplete() {
            @Override
            public void onLoadFinished(final ImageView imageView, final Bitmap bitmap) {

                // subscribeOn(mainThread) runs this body on the main thread; nothing is emitted,
                // since the Observable is used only to hop threads.
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        imageView.setImageBitmap(bitmap);
                        readView.postInvalidate();
                        onLoadReady();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();

            }
        });
    }

    /**
     * 有图片加载完成后，通知开始加载
     */
    private void onLoadReady() {

        // Both the loader callback and the view callback can reach here, but the flag makes
        // onBeginLoad fire once per loadSections call.
        if (!sectionReady) {

            sectionReady = true;

            if (null != beginLoadListener) {
                beginLoadListener.onBeginLoad();
            }
        }
    }

    /**
     * Keeps the view's loading flag in step with the loader, so loadPageImage can skip views
     * already loading and retry those that failed or were cancelled.
     */
    private SimpleImageLoadingListener createLoadingListener(final int index){
        return new SimpleImageLoadingListener(){
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                // Flag cleared on cancellation, so the next onPageLoad for this page can request
                // it again.
                VerticalImageView imageView = (VerticalImageView)view;
                if(imageView != null) {
                    imageView.setLoad(false);
                }
                super.onLoadingCancelled(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
                // A null view is ignored; otherwise the flag is cleared and the reader redrawn so
                // the failure image shows.
                if (null == view) {
                    return;
                }
                VerticalImageView imageView = (VerticalImageView)view;
                imageView.setLoad(false);
                readView.invalidate();
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // Marks the view as loading so a repeated onPageLoad does not start a second
                // request.
                VerticalImageView v = (VerticalImageView)view;
                if(null == v){
                    return;
                }
                v.setLoad(true);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Completion only reports readiness here; the bitmap itself is applied by the
                // view's LoadComplete callback.
                onLoadReady();
            }

        };
    }

    public IReadRecommendListener getRecommendListener() {
        return recommendListener;
    }

    /**
     * True only for a non-empty size and 0 <= index < size; for example index 3 with size 3 is out
     * of range.
     */
    private boolean isIndexInRange(int index, int size) {
        return size > 0 && index >= 0 && index < size;
    }

    public boolean isAutoScrolling() {
        return this.readView.isAuto();
    }

    public boolean isHorizontalMode() {
        return readView.isHorizontal();
    }

    public void startAutoScroll() {
        if (!this.readView.isAuto()) {
            this.readView.nextPage();
        }
    }

    public void stopAutoScroll() {
        if (!this.readView.isAuto()) {
            this.readView.previousPage();
        }
    }

    /**
     * Strips the image from every child page without pooling it; children that are not
     * RelativeLayouts are skipped through the caught ClassCastException.
     */
    private void recycleAllViews() {
        for (int i = 0;i < readView.getChildCount();i++) {
            try {
                final RelativeLayout rl_large = (RelativeLayout) readView.getChildAt(i);
                if (rl_large != null) {
                    VerticalImageView eraseImageView = (VerticalImageView) rl_large.findViewById(R.id.iv_read_top_down);
                    if (eraseImageView != null) {
                        resetImageView(eraseImageView);
                        rl_large.removeView(eraseImageView);
                    }
                }
            } catch (ClassCastException e) {
            }
        }
    }

    /**
     * Dropping the bitmap and loading flag lets the view be reused or discarded without showing or
     * holding the old page.
     */
    private void resetImageView(VerticalImageView eraseImageView) {
        eraseImageView.setImageBitmap(null);
        eraseImageView.setLoad(false);
    }

    /**
     * 在末尾追加后续章节
     */
    public boolean appendSections(ArrayList<ReadMangaEntity> entities){

        // Without a descriptor or its entity list nothing is changed and false is returned.
        if (descriptor == null || descriptor.getMangaEntities() == null) {
            return false;
        }

        // The field list is rebuilt from the whole descriptor, while only the argument list gets
        // new views below.
        rebuildEntities(descriptor.getMangaEntities());

        // The old tail placeholder view is removed and a clone of the last new entry, marked load
        // type 2, is appended to the caller's list, so the new batch ends with a fresh tail view.
        if (null != entities && entities.size() > 0 && readView.getChildCount() > 0) {

            readView.removeViewAt(readView.getChildCount()-1);

            ReadMangaEntity lastEntityReceiving = (ReadMangaEntity) entities.get(entities.size() - 1).clone();
            if(null != lastEntityReceiving){
                lastEntityReceiving.setLoadType(2);
            }
            entities.add(lastEntityReceiving);
        }

        // Views for the argument list (with its tail placeholder) are appended after the existing
        // children.
        addSectionViews(entities);

        readView.postInvalidate();

        return true;
    }

    /**
     * 在开头追加连续上一章
     */
    public boolean prependSections(ArrayList<ReadMangaEntity> entities){

        // Without a descriptor or its entity list nothing is changed and false is returned.
        if (descriptor == null || descriptor.getMangaEntities() == null) {
            return false;
        }

        // As in appendSections, the field list is rebuilt from the whole descriptor, while only
        // the argument list is inflated.
        rebuildEntities(descriptor.getMangaEntities());

        if (entities != null && entities.size() > 0 && readView.getChildCount() > 0) {
            // The old head placeholder view is removed and a clone of the first new entry, marked
            // load type 1, is put at the front of the caller's list to become the new head.
            readView.removeViewAt(0);

            ReadMangaEntity firstEntity = (ReadMangaEntity) entities.get(0).clone();
            if(null != firstEntity){
                firstEntity.setLoadType(1);
            }
            entities.add(0,firstEntity);

        }

        // Every existing page loses its image so onPageLoad reloads them after the shift in
        // indices.
        recycleAllViews();

        // Views are inserted at index 0 in reverse list order, so after the loop they appear in
        // list order ahead of the children already present.
        for (int i = entities.size() - 1; i >= 0; i--) {

            final ReadMangaEntity readMangaEntity = entities.get(i);

            ReadMangaEntity lastIndexAfterAdd = null;

            // The entry at i + 1 in the field list is the neighbour consulted for joining slices.
            if (isIndexInRange(i+1, this.entities.size())) {
                lastIndexAfterAdd = this.entities.get(i + 1);
            }

            // Page entries get a sized page layout; placeholders and null entries get a loading or
            // status row.
            if(readMangaEntity != null && readMangaEntity.getLoadType() != 1 && readMangaEntity.getLoadType() != 2) {

                View layout = LayoutInflater.from(context).inflate(R.layout.view_top_down_item,null);

                // Half-page entries (LEFT or RIGHT) show half the source width; a zero width falls
                // back to the screen width.
                int width = readMangaEntity.getWidth();

                if(width != 0){
                    if(readMangaEntity.getPicLocation() == ReadLocationType.LEFT || readMangaEntity.getPicLocation() == ReadLocationType.RIGHT){
                        width /= 2;
                    }
                }

                if(width == 0){
                    width = ManhuarenApplication.getScreenWidth();
                }

                // A TOP slice uses its own span bottomY - topY as height; a zero height falls back
                // to the screen height.
                int height = readMangaEntity.getHeight();
                if(readMangaEntity.getPicLocation() == ReadLocationType.TOP){
                    height = (readMangaEntity.getBottomY() - readMangaEntity.getTopY());
                }

                if(height == 0){
                    height = ManhuarenApplication.getScreenHeight();
                }

                int screenWidth = ManhuarenApplication.getScreenWidth();

                TextView textView = (TextView) layout.findViewById(R.id.tv_number);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();

                params.width = screenWidth;
                // Scales the page to the screen width keeping its aspect ratio: with screen width
                // 1080, a LEFT half of an 800 px wide page (400 px) that is 1200 px tall gives
                // 1080 / 400 * 1200 = 3240 px.
                params.height = (int) (screenWidth / (float)width * height);

                if (null != lastIndexAfterAdd) {
                    // When the next entry is a TOP slice of the same picture, this page's margins
                    // are zeroed and its divider hidden, so consecutive slices show as one image.
                    if (lastIndexAfterAdd.getPicLocation() == ReadLocationType.TOP && lastIndexAfterAdd.getReadPic() == readMangaEntity.getReadPic()) {

                        View view_line = layout.findViewById(R.id.v_down_line);
                        params.setMargins(0, 0, 0, 0);
                        view_line.setVisibility(View.GONE);

                    }
                }

                textView.setLayoutParams(params);
                textView.setText(StringUtils.toSafeString(readMangaEntity.getAppCurRead()));

                readView.addView(layout, 0);

            } else {

                View viewLoad = LayoutInflater.from(context).inflate(R.layout.view_top_down_load,null);

                TextView textView = viewLoad.findViewById(R.id.tv_loading_section);

                if (readMangaEntity != null) {

                    // A head placeholder shows the first-chapter text only when headState is -1; a
                    // tail placeholder shows the end panel only when tailState is -2; every other
                    // placeholder shows the loading text.
                    if (readMangaEntity.getLoadType() == 1 && headState == -1) {

                        textView.setText(R.string.str_first_section);

                        viewLoad.findViewById(R.id.v_down_line).setVisibility(View.VISIBLE);

                    } else if (readMangaEntity.getLoadType() == 2 && tailState == -2) {

                        // With no recommendations, the last-chapter text and ll_load are shown;
                        // otherwise the recommendation layout replaces the inflated loading row.
                        if (null == recommendEntity || null == recommendEntity.getMangas() || !(recommendEntity.getMangas().size() != 0)) {
                            viewLoad.findViewById(R.id.ll_load).setVisibility(View.VISIBLE);
                            textView.setText(R.string.str_last_section);
                        } else {
                            viewLoad = LayoutInflater.from(context).inflate(R.layout.view_top_down_last_recommend,null);
                            bindLastSection(viewLoad);
                        }
                    } else {

                        textView.setText(R.string.str_section_load);

                        viewLoad.findViewById(R.id.v_down_line).setVisibility(View.VISIBLE);

                    }
                } else {
                    textView.setText(R.string.str_section_load);
                    viewLoad.findViewById(R.id.v_down_line).setVisibility(View.VISIBLE);
                }

                readView.addView(viewLoad,0);

            }

        }

        // After the insertions the first child that was present before now sits at the index equal
        // to the argument list's size, and this value is passed to setItemY.
        readView.setItemY(entities.size());

        return true;
    }

    /**
     * Builds the section and scrolls to its first page.
     */
    public boolean loadSectionsAndScroll() {
        return loadSections(true);
    }

    /**
     * Replaces the field list from the descriptor and appends views for all of it; existing
     * children are not removed here, so clearAll is expected before a full reload.
     */
    public boolean loadSections(boolean scrollFirst) {

        if (descriptor == null || descriptor.getMangaEntities() == null) {
            return false;
        }

        // Cleared so that onLoadReady fires onBeginLoad once, at the first image of this section
        // to finish loading.
        sectionReady = false;

        rebuildEntities(descriptor.getMangaEntities());

        addSectionViews(this.entities);

        readView.postInvalidate();

        // The scroll waits 500 ms after posting, giving the new children time to be laid out;
        // index 1 is the first real page because index 0 is the head placeholder.
        readView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // scrollFirst is read from inside the Runnable, so it must be effectively final.
                if (scrollFirst) {
                    if (readView.getChildCount() > 0) {
                        setItemIndex(1);
                    } else {
                        readView.postInvalidate();
                    }
                }
            }
        },500);

        return true;
    }

    /**
     * Appends one child per entry in list order, keeping the child index equal to the entity
     * index; the sizing and placeholder rules match those in prependSections, without the
     * slice-joining step.
     */
    private void addSectionViews(ArrayList<ReadMangaEntity> entities) {
        for (int i = 0; i < entities.size(); i++) {

            final ReadMangaEntity readMangaEntity = entities.get(i);

            View layout;

            // Entries with load type 1 or 2, and null entries, become status rows instead of
            // pages.
            if(readMangaEntity != null && readMangaEntity.getLoadType() != 1 && readMangaEntity.getLoadType() != 2) {
                layout = LayoutInflater.from(context).inflate(R.layout.view_top_down_item,null);

                // Half-page entries (LEFT or RIGHT) use half the source width; zero falls back to
                // the screen width.
                int width = readMangaEntity.getWidth();

                if(width != 0){
                    if(readMangaEntity.getPicLocation() == ReadLocationType.LEFT || readMangaEntity.getPicLocation() == ReadLocationType.RIGHT){
                        width /= 2;
                    }
                }

                if(width == 0){
                    width = ManhuarenApplication.getScreenWidth();
                }

                int height = readMangaEntity.getHeight();
                // TOP slices use bottomY - topY as height; zero falls back to the screen height.
                if(readMangaEntity.getPicLocation() == ReadLocationType.TOP){
                    height = readMangaEntity.getBottomY() - readMangaEntity.getTopY();
                }

                if(height == 0){
                    height = ManhuarenApplication.getScreenHeight();
                }

                int screenWidth = ManhuarenApplication.getScreenWidth();

                TextView textView = (TextView) layout.findViewById(R.id.tv_number);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();

                params.width = screenWidth;
                // Height is the screen width divided by the shown width times the shown height;
                // for example 1080 / 1080 * 1600 gives 1600 px.
                params.height = (int) (screenWidth / (float)width * height);

                textView.setText(StringUtils.toSafeString(readMangaEntity.getAppCurRead()));

                textView.setLayoutParams(params);

                // Pages are added to the end, after any existing children.
                readView.addView(layout);
            } else {

                View viewLoad = LayoutInflater.from(context).inflate(R.layout.view_top_down_load,null);

                TextView textView = viewLoad.findViewById(R.id.tv_loading_section);

                if (readMangaEntity != null) {
                    // The head placeholder shows the first-chapter text only when headState is -1.
                    if (readMangaEntity.getLoadType() == 1 && headState == -1) {
                        textView.setText(R.string.str_first_section);
                        viewLoad.findViewById(R.id.v_down_line).setVisibility(View.VISIBLE);
                    } else if (readMangaEntity.getLoadType() == 2 && tailState == -2) {
                        // The tail placeholder with tailState -2 shows the last-chapter text when
                        // there are no recommendations, otherwise the recommendation layout bound
                        // by bindLastSection.
                        if (null == recommendEntity || null == recommendEntity.getMangas() || !(recommendEntity.getMangas().size() != 0)) {
                            viewLoad.findViewById(R.id.ll_load).setVisibility(View.VISIBLE);
                            textView.setText(R.string.str_last_section);
                        } else {
                            viewLoad = LayoutInflater.from(context).inflate(R.layout.view_top_down_last_recommend,null);
                            bindLastSection(viewLoad);
                        }
                    } else {

                        textView.setText(R.string.str_section_load);

                        viewLoad.findViewById(R.id.v_down_line).setVisibility(View.VISIBLE);

                    }
                } else {
                    textView.setText(R.string.str_section_load);
                    viewLoad.findViewById(R.id.v_down_line).setVisibility(View.VISIBLE);
                }

                // The status or recommendation row is appended in the entity's position so indices
                // stay aligned.
                readView.addView(viewLoad);

            }

        }
    }

    /**
     * Fills the end-of-chapter panel for the current orientation; requires recommendEntity and its
     * manga list to be non-null, which both callers check first.
     */
    private void bindLastSection(View view) {
        RelativeLayout.LayoutParams windowLp = (RelativeLayout.LayoutParams) view.getLayoutParams();

        // A freshly inflated view with no parent has no layout params, so full-screen-width
        // wrap-content params are created.
        if (windowLp == null) {
            windowLp = new RelativeLayout.LayoutParams(ManhuarenApplication.getScreenWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        view.setLayoutParams(windowLp);

        // Only one of the two panels is visible, which is what lets onLoadCheck pick its
        // hit-testing branch from visibility.
        if (readView.isHorizontal()) {
            view.findViewById(R.id.rl_last_section).setVisibility(View.GONE);
            View hSection = view.findViewById(R.id.rl_last_h_section);
            hSection.setVisibility(View.VISIBLE);
            fillHorizontalRecommend(hSection, recommendEntity.getMangas());
        } else {
            view.findViewById(R.id.rl_last_h_section).setVisibility(View.GONE);
            View section = view.findViewById(R.id.rl_last_section);
            section.setVisibility(View.VISIBLE);
            fillVerticalRecommend(section, recommendEntity.getMangas());
        }
    }

    /**
     * Shows up to four recommendations in the landscape slots and sets the collect icon from the
     * stored collect state.
     */
    private void fillHorizontalRecommend(View view,ArrayList<MangaRecommendEntity> recommendEntities) {
        ImageButton collect = (ImageButton) view.findViewById(R.id.btn_h_collect_read);
        // The icon reflects whether the manga of the last entry is collected.
        if (isCurrentCollected()) {
            collect.setImageResource(R.mipmap.icon_collect_h_read);
        } else {
            collect.setImageResource(R.mipmap.icon_collect_no_h_read);
        }

        // count advances only for non-null entries, so null items in the list do not leave an
        // empty slot.
        int count = -1;
        View rl_manga_recommend = null;
        SimpleDraweeView imgRecommend = null;
        TextView tv_cartoon_name = null;

        // Slots without an entry keep their default visibility, which hitsTail relies on to ignore
        // them.
        for (MangaRecommendEntity entity : recommendEntities) {
            if (entity != null) {

                // The fifth non-null entry breaks the loop, so at most four slots are filled.
                count++;
                if (count == 0) {
                    rl_manga_recommend = view.findViewById(R.id.rl_h_manga1);
                    rl_manga_recommend.setVisibility(View.VISIBLE);
                    imgRecommend = (SimpleDraweeView) view.findViewById(R.id.iv_h_cartoon_pic1);
                    tv_cartoon_name = (TextView) view.findViewById(R.id.tv_h_cartoon_name1);
                } else if (count == 1) {
                    rl_manga_recommend = view.findViewById(R.id.rl_h_manga2);
                    rl_manga_recommend.setVisibility(View.VISIBLE);
                    imgRecommend = (SimpleDraweeView) view.findViewById(R.id.iv_h_cartoon_pic2);
                    tv_cartoon_name = (TextView) view.findViewById(R.id.tv_h_cartoon_name2);
                } else if(count == 2) {
                    rl_manga_recommend = view.findViewById(R.id.rl_h_manga3);
                    rl_manga_recommend.setVisibility(View.VISIBLE);
                    imgRecommend = (SimpleDraweeView) view.findViewById(R.id.iv_h_cartoon_pic3);
                    tv_cartoon_name = (TextView) view.findViewById(R.id.tv_h_cartoon_name3);
                } else if(count == 3) {
                    rl_manga_recommend = view.findViewById(R.id.rl_h_manga4);
                    rl_manga_recommend.setVisibility(View.VISIBLE);
                    imgRecommend = (SimpleDraweeView) view.findViewById(R.id.iv_h_cartoon_pic4);
                    tv_cartoon_name = (TextView) view.findViewById(R.id.tv_h_cartoon_name4);
                } else {
                    // Also stops the loop when a slot has no cover view, leaving the remaining
                    // slots untouched.
                    break;
                }

                if (imgRecommend == null) {
                    break;
                }

                // Margins give slots 1 and 2 a left margin, slot 3 both and slot 4 only a right
                // margin.
                LinearLayout.LayoutParams recommendLp = new LinearLayout.LayoutParams(imgRecommend.getLayoutParams());
                if (count == 0) {
                    recommendLp.leftMargin = hItemMargin;
                } else if (count == 1) {
                    recommendLp.leftMargin = hItemMargin;
                } else if (count == 2) {
                    recommendLp.leftMargin = hItemMargin;
                    recommendLp.rightMargin = hItemMargin;
                } else if (count == 3) {
                    recommendLp.rightMargin = hItemMargin;
                }

                // Every landscape slot gets the same cover size from init.
                recommendLp.width = hCoverWidth;
                recommendLp.height = hCoverHeight;

                rl_manga_recommend.setLayoutParams(recommendLp);

                LinearLayout.LayoutParams tvNameRecommendLp = new LinearLayout.LayoutParams(tv_cartoon_name.getLayoutParams());
                if (count == 0) {
                    tvNameRecommendLp.leftMargin = hItemMargin;
                } else if (count == 1) {
                    tvNameRecommendLp.leftMargin = hItemMargin;
                } else if (count == 2) {
                    tvNameRecommendLp.leftMargin = hItemMargin;
                    tvNameRecommendLp.rightMargin = hItemMargin;
                } else if (count == 3) {
                    tvNameRecommendLp.rightMargin = hItemMargin;
                }
                tvNameRecommendLp.width = hCoverWidth;
                tvNameRecommendLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                tv_cartoon_name.setLayoutParams(tvNameRecommendLp);

                // The manga id stored as the slot's tag is what onRecommendClickOf later reads to
                // open that manga.
                rl_manga_recommend.setTag(entity.getMangaId());

                imgRecommend.setTag(entity.getMangaCoverimageUrl());
                imgRecommend.setImageURI(Uri.parse(entity.getMangaCoverimageUrl()));

                tv_cartoon_name.setText(StringUtils.toSafeString(entity.getMangaName()));
            }
        }
    }

    /**
     * Shows up to three recommendations in the portrait slots and sets the collect icon from the
     * stored collect state.
     */
    private void fillVerticalRecommend(View view,ArrayList<MangaRecommendEntity> recommendEntities) {
        ImageButton collect = (ImageButton) view.findViewById(R.id.btn_collect_read);
        if (isCurrentCollected()) {
            collect.setImageResource(R.mipmap.icon_collect_read);
        } else {
            collect.setImageResource(R.mipmap.icon_collect_no_read);
        }

        // count advances only for non-null entries, so null items in the list take no slot.
        int count = -1;
        View rl_manga_recommend = null;
        ImageView imgRecommend = null;
        TextView tv_cartoon_name = null;

        for (MangaRecommendEntity entity : recommendEntities) {
            if (entity != null) {

                count++;
                if (count == 0) {
                    rl_manga_recommend = view.findViewById(R.id.rl_manga1);
                    rl_manga_recommend.setVisibility(View.VISIBLE);
                    imgRecommend = (ImageView) view.findViewById(R.id.iv_cartoon_pic1);
                    tv_cartoon_name = (TextView) view.findViewById(R.id.tv_cartoon_name1);
                } else if (count == 1) {
                    rl_manga_recommend = view.findViewById(R.id.rl_manga2);
                    rl_manga_recommend.setVisibility(View.VISIBLE);
                    imgRecommend = (ImageView) view.findViewById(R.id.iv_cartoon_pic2);
                    tv_cartoon_name = (TextView) view.findViewById(R.id.tv_cartoon_name2);
                } else if(count == 2) {
                    rl_manga_recommend = view.findViewById(R.id.rl_manga3);
                    rl_manga_recommend.setVisibility(View.VISIBLE);
                    imgRecommend = (ImageView) view.findViewById(R.id.iv_cartoon_pic3);
                    tv_cartoon_name = (TextView) view.findViewById(R.id.tv_cartoon_name3);
                } else {
                    // The fourth non-null entry ends the loop, so at most three slots are filled.
                    break;
                }

                if (imgRecommend == null) {
                    break;
                }

                // Margins give slot 1 a left margin, slot 2 both and slot 3 a right margin, each
                // one item spacing.
                LinearLayout.LayoutParams recommendLp = new LinearLayout.LayoutParams(rl_manga_recommend.getLayoutParams());
                if (count == 0) {
                    recommendLp.leftMargin = itemSpacing;
                } else if (count == 1) {
                    recommendLp.leftMargin = itemSpacing;
                    recommendLp.rightMargin = itemSpacing;
                } else if (count == 2) {
                    recommendLp.rightMargin = itemSpacing;
                }
                // Every portrait slot gets the 3:4 cover size computed in init.
                recommendLp.width = coverWidth;
                recommendLp.height = coverHeight;
                rl_manga_recommend.setLayoutParams(recommendLp);

                // The tag carries the manga id read by onRecommendClickOf when the slot is tapped.
                rl_manga_recommend.setTag(entity.getMangaId());

                imgRecommend.setTag(entity.getMangaCoverimageUrl());
                imgRecommend.setImageURI(Uri.parse(entity.getMangaCoverimageUrl()));
                tv_cartoon_name.setText(StringUtils.toSafeString(entity.getMangaName()));

            }
        }

    }

    public void refresh() {
        if (readView != null) {
            readView.postInvalidate();
        }
    }

    /**
     * Images are stripped from the children before they are removed, so their bitmaps are
     * released; the pool is emptied first so no stripped view is reused.
     */
    public void clearAll() {
        entities.clear();
        recycledViews.clear();
        recycleAllViews();
        readView.setAuto(false);
        readView.removeAllViews();
    }

    public void postOnRoot(Runnable runnable) {
        rootView.post(runnable);
    }

    public void setAutoScroll(boolean auto) {
        this.readView.setAuto(auto);
    }

    public void scrollToItem(int index) {
        this.readView.setAutoReadSpeed(index);
    }

    public GetRecommendEntity getRecommendEntity() {
        return recommendEntity;
    }

    public void setBeginLoadListener(IBeginLoadListener beginLoadListener) {
        this.beginLoadListener = beginLoadListener;
    }

    /**
     * Adds one to skip the head placeholder at child 0, so index 0 means the first real page.
     */
    public void setCurrentItem(int index) {
        readView.setItemY(index + 1);
    }

    /**
     * A null descriptor is ignored, leaving the previous one in place.
     */
    public void setDescriptor(TopDownReadViewDescriptor descriptor) {
        if(null != descriptor) {
            this.descriptor = descriptor;
        }
    }

    /**
     * Passes the child index unchanged, so the head placeholder counts as index 0.
     */
    public void setItemIndex(int index) {
        this.readView.setItemY(index);
    }

    public void setHorizontalScreen(boolean autoRead){
        this.readView.setHorizontalScreen(autoRead);
    }

    public void setCurrentListener(IReadMangaCurrentListener currentListener) {
        this.currentListener = currentListener;
    }

    public void setTouchListener(IReadMangaTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * -2 marks the last chapter; only then does the tail placeholder become the end panel and
     * onNextPage stop firing.
     */
    public void setTailState(int tailState) {
        this.tailState = tailState;
    }

    /**
     * -1 marks the first chapter; only then does the head placeholder show the first-chapter text.
     */
    public void setHeadState(int headState) {
        this.headState = headState;
    }

    /**
     * Example: [A, B, C] becomes [A' (type 1), A, B, C, C' (type 2)], where A' and C' are clones;
     * an empty list leaves the field list empty with no placeholders.
     */
    private void rebuildEntities(ArrayList<ReadMangaEntity> entities) {

        this.entities.clear();

        if(entities.size() > 0){
            // Clones are marked rather than the originals, so the load type of the descriptor's
            // entities is not changed.
            ReadMangaEntity readMangaEntity = (ReadMangaEntity) entities.get(0).clone();
            if(null != readMangaEntity) {
                readMangaEntity.setLoadType(1);
            }
            this.entities.add(readMangaEntity);
            this.entities.addAll(entities);
            ReadMangaEntity lastEntity = (ReadMangaEntity) entities.get(entities.size() - 1).clone();
            if(null != lastEntity){
                lastEntity.setLoadType(2);
            }
            this.entities.add(lastEntity);
        } else {
            // With no entries there is nothing to clone, so no placeholders are added and no child
            // views will be built.
            this.entities.addAll(entities);
        }
    }

    public void setRecommendListener(IReadRecommendListener recommendListener) {
        this.recommendListener = recommendListener;
    }

    public void setRecommendEntity(GetRecommendEntity recommendEntity) {
        this.recommendEntity = recommendEntity;
    }

    public void setScreenHeight(int screenHeight) {
        readView.setScreenHeight(screenHeight);
    }

    /**
     * Immersive mode pads the top by the status bar height so the first page is not drawn under
     * it; otherwise the padding is removed.
     */
    public void setStatusBarPadding(boolean immersive) {

        if(immersive){

            int statusBarPadding = ReadUtil.getStatusBarHeight(context);

            this.readView.setPadding(0,statusBarPadding,0,0);
            readView.postInvalidate();

        }else{
            this.readView.setPadding(0,0,0,0);
            readView.postInvalidate();
        }
    }

    public void setRootVisibility(int visibility) {
        this.rootView.setVisibility(visibility);
    }

    /**
     * Clamps instead of failing: a negative index gives the first entry, an index at or past the
     * end gives the last, and only an empty list gives null.
     */
    private ReadMangaEntity entityAt(int index) {
        if (null == entities) {
            return null;
        }
        if (index < entities.size() && index >= 0) {
            return entities.get(index);
        } else if (index < 0 && entities.size() > 0) {
            return entities.get(0);
        } else if (index >= entities.size() && entities.size() > 0) {
            return entities.get(entities.size()-1);
        }
        return null;
    }

    /**
     * Returns true only when the view's tag converts to a manga id other than -1; that id goes to
     * the recommend listener, if one is set.
     */
    private boolean onRecommendClickOf(View view) {
        int mangaId = StringUtils.toInt(view.getTag(), -1);
        if (mangaId != -1) {
            if (null != recommendListener) {
                recommendListener.onRecommendClick(IReadRecommendListener.ClickType.MANGA, mangaId);
            }
            return true;
        } else {

            // A tag that is not a manga id records the tracking click instead and returns false,
            // so the touch is not consumed.
            ClickRecordUtil.trackReadAdMangaClick(context);

            return false;
        }
    }

    private boolean isMangaCollected(int mangaId) {
        return CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), mangaId);
    }

    /**
     * Looks up the manga id of the last entry, the tail placeholder; with an empty list the id
     * stays -1 when passed to the collect lookup.
     */
    private boolean isCurrentCollected() {
        int mangaId = -1;
        if(entities != null) {
            if (isIndexInRange(entities.size() - 1, entities.size())) {
                mangaId = entities.get(entities.size() - 1).getMangaId();
            } else if(isIndexInRange(0,entities.size())) {
                mangaId = entities.get(0).getMangaId();
            }
        }
        return isMangaCollected(mangaId);
    }

    private void notifyShareClick() {
        if (null != recommendListener) {
            recommendListener.onRecommendClick(IReadRecommendListener.ClickType.SHARE, -1);
        }

        ClickRecordUtil.trackReadAdShare(context);
    }

    private void notifyCommentClick() {
        if (null != recommendListener) {
            recommendListener.onRecommendClick(IReadRecommendListener.ClickType.COMMENT, -1);
        }

        ClickRecordUtil.trackReadAdComment(context);
    }

    /**
     * Toggles the collect state of the entry's manga and swaps the button icon right away; entries
     * that are null or have a negative manga id are ignored.
     */
    private void onCollectToggled(ImageButton btnCollect, ReadMangaEntity entity) {
        if (entity == null) {
            return;
        }
        int mangaId = entity.getMangaId();
        if (mangaId < 0) {
            return;
        }

        // The icon is swapped before saving, so the button shows the new state even before the
        // stored record changes.
        if (!isMangaCollected(mangaId)) {

            if (this.readView.isHorizontal()) {
                btnCollect.setImageResource(R.mipmap.icon_collect_h_read);
            } else {
                btnCollect.setImageResource(R.mipmap.icon_collect_read);
            }

            // A new record stores the id, name and current sync time under the current user id, or
            // the anonymous one.
            CollectInfoBean collectInfoBean = new CollectInfoBean();
            collectInfoBean.setMangaId(entity.getMangaId());
            collectInfoBean.setMangaName(StringUtils.toSafeString(entity.getMangaName()));
            collectInfoBean.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.currentSyncTime()));
            CollectController.saveCollectInfo(UserInfoController.getUserIdOrAnonymous(), collectInfoBean);

        } else {

            if (this.readView.isHorizontal()) {
                btnCollect.setImageResource(R.mipmap.icon_collect_no_h_read);
            } else {
                btnCollect.setImageResource(R.mipmap.icon_collect_no_read);
            }

            // Uncollecting updates the existing record with false instead of deleting it.
            CollectController.updateCollectSync(UserInfoController.getUserIdOrAnonymous(), mangaId, false);
        }
        readView.postInvalidate();
        // Every toggle, in either direction, schedules the job and records the tracking click.
        JobSchedulerUtil.scheduleJobSeven(context);
        ClickRecordUtil.trackReadAdCollect(context);
    }

    private void notifyBackClick() {
        if (null != recommendListener) {
            recommendListener.onRecommendClick(IReadRecommendListener.ClickType.BACK, -1);
        }

        ClickRecordUtil.trackReadAdBack(context);
    }

    public TopDownReadViewDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Never returns null; when no descriptor is set, a new empty one is returned without being
     * stored.
     */
    public TopDownReadViewDescriptor getDescriptorOrDefault() {
        return descriptor == null ? new TopDownReadViewDescriptor() : descriptor;
    }

    public int getRootVisibility() {
        return this.rootView.getVisibility();
    }
}
