package com.soltetia.cartoon.common.view.read;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.common.factory.CutProcess;
import com.soltetia.cartoon.common.image.ImageDraweeController;
import com.soltetia.cartoon.common.image.ManhuarenNetworkFetcher;
import com.soltetia.cartoon.common.image.ReadLoadImageUtil;
import com.soltetia.cartoon.common.impl.ImageDownloadListener;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.CustomProgressbarDrawable;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;
import com.soltetia.cartoon.common.view.read.custom.VerticalImageView;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.ArrayList;

/**
 * Adapter for the top-down reader: each ReadMangaEntity is one row. getLoadType() picks the row
 * kind: 1 is the first-page row, 2 is the last-page row, 3 is the ad last page, and any other
 * value is a content image.
 */
public class VerticalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * item类型
     */
    public enum ITEM_TYPE {
        /**
         * View types are these ordinals, and both getItemViewType and onCreateViewHolder compare
         * by ordinal. Reordering the constants changes the ints, but it stays consistent.
         */
        TYPE_FIRST, TYPE_LAST, TYPE_LAST_RECOMMEND, TYPE_AD_LAST_PAGE, TYPE_CONTENT;
        public static ITEM_TYPE[] getAll() {
            return new ITEM_TYPE[] { TYPE_FIRST, TYPE_LAST, TYPE_LAST_RECOMMEND, TYPE_AD_LAST_PAGE, TYPE_CONTENT };
        }
    }
    private static final int UNSPECIFIED = -1;
    protected DisplayImageOptions optionsVer;
    protected DisplayImageOptions optionsIconVer;
    /** 第一话加载中文字 **/
    private int firstLoadTxtResId = R.string.str_section_up_load;
    /** 最后一话加载中文字 **/
    private int lastLoadTxtResId = R.string.str_section_down_load;

    /**
     * This lock guards the add, remove and clear methods. getItemCount, onBindViewHolder and
     * getItemViewType read the list without it.
     */
    private Object synMangaObject = new Object();
    protected ReadActivity activity;
    protected TopDownRecyclerReadView mTopDownRecycler;
    private ArrayList<ReadMangaEntity> readMangaEntities = new ArrayList<>();
    /** 当前有加载广告的index **/
    private int loadingAdsIndex = UNSPECIFIED;
    private boolean delayedLoadAd;

    public VerticalRecyclerViewAdapter(ReadActivity activity, TopDownRecyclerReadView mTopDownRecycler) {
        this.activity = activity;
        this.mTopDownRecycler = mTopDownRecycler;
        optionsVer = new DisplayImageOptions.Builder().cacheOnDisk(true).showImageOnLoading(android.R.color.transparent).cacheInMemory(true)
                .imageScaleType(ImageScaleType.NONE).build();
        optionsIconVer = new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true)
                .showImageOnLoading(R.color.color_read_number_bg)
                .displayer(new FadeInBitmapDisplayer(600, true, true, false)).build();
    }

    /** 漫画内容、阅读进度Holder */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        private View downLine;
        private TextView numberText;
        private Button againButton;
        private View topLine;
        private RoundProgressBarWidthNumber progressBar;
        private SimpleDraweeView contentImage;
        private RelativeLayout contentLayout;

        public ContentViewHolder(View itemView) {
            super(itemView);
            this.downLine = itemView.findViewById(R.id.v_down_line);
            this.topLine = itemView.findViewById(R.id.v_top_line);
            this.numberText = (TextView) itemView.findViewById(R.id.tv_number);
            this.againButton = (Button) itemView.findViewById(R.id.btn_again);
            this.progressBar = (RoundProgressBarWidthNumber) itemView.findViewById(R.id.rpb_manga_progress);
            this.contentImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_content);
            this.contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_read_content);
        }

        /**
         * Detaches the current Fresco controller and clears it, so a recycled row does not keep
         * the previous page's request.
         */
        public void releaseController() {
            if(contentImage != null) {
                DraweeController controller = contentImage.getController();
                if(controller != null) {
                    controller.onDetach();
                }
                contentImage.setController(null);
            }
        }
    }

    /** 第一页、最后一页Holder */
    public class LoadPageViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView sectionText;

        public LoadPageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            sectionText = (TextView) itemView.findViewById(R.id.tv_loading_section);
        }

        public void bindEntity(ReadMangaEntity entity) {
            if(entity != null) {
                // The "first section" text appears only when the view's firstPageFlag is -1.
                // Otherwise the row shows the configurable loading text.
                if (entity.getLoadType() == 1 && mTopDownRecycler.firstPageFlag == -1) {
                    //第一页，改变文字内容
                    sectionText.setText(R.string.str_first_section);
                    rootView.findViewById(R.id.v_down_line).setVisibility(View.VISIBLE);
                } else if(entity.getLoadType() == 2 && mTopDownRecycler.lastPageFlag == -2) {
                    rootView.findViewById(R.id.ll_load).setVisibility(View.VISIBLE);
                    //最后一页，改变文字内容
                    sectionText.setText(R.string.str_last_section);
                } else {
                    if(entity.getLoadType() == 1) {
                        sectionText.setText(firstLoadTxtResId);
                    } else if (entity.getLoadType() == 2) {
                        sectionText.setText(lastLoadTxtResId);
                    }
                    rootView.findViewById(R.id.v_down_line).setVisibility(View.VISIBLE);
                }
            } else {
                sectionText.setText(R.string.str_section_no_load);
                rootView.findViewById(R.id.v_down_line).setVisibility(View.VISIBLE);
            }
        }
    }

    public void setFirstLoadTxtResId(int firstLoadTxtResId) {
        this.firstLoadTxtResId = firstLoadTxtResId;
    }

    public void setLastLoadTxtResId(int lastLoadTxtResId) {
        this.lastLoadTxtResId = lastLoadTxtResId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type not matched below falls through to the ad last-page holder.
        if (viewType == ITEM_TYPE.TYPE_CONTENT.ordinal()) {
            return new ContentViewHolder(LayoutInflater.from(activity).inflate(R.layout.view_top_down_item_recycler,parent,false));
        } else if(viewType == ITEM_TYPE.TYPE_FIRST.ordinal() || viewType == ITEM_TYPE.TYPE_LAST.ordinal()) {
            return new LoadPageViewHolder(LayoutInflater.from(activity).inflate(R.layout.view_top_down_load, parent, false));
        } else if(viewType == ITEM_TYPE.TYPE_LAST_RECOMMEND.ordinal()) {
            return new LastRecommendPageViewHolder(LayoutInflater.from(activity).inflate(R.layout.view_top_down_last_recommend, parent, false));
        }
        return new AdLastPageViewHolder(LayoutInflater.from(activity).inflate(R.layout.view_read_ad_root, parent, false)); //广告最后一页
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Content rows need a non-null entity. bindEntity is the only branch that handles null.
        final ReadMangaEntity readManga = readMangaEntities.get(position);
        if(holder instanceof ContentViewHolder) {
            ReadMangaEntity nextReadManga = null;
            if (StringUtils.isValidIndex(position + 1, readMangaEntities.size())) {
                nextReadManga = readMangaEntities.get(position + 1);
            }
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // Only the row at index 1 shows a top line. Index 0 is where the first-page row sits
            // when it is present.
            if (position == 1) {
                contentViewHolder.topLine.setVisibility(View.VISIBLE);
            } else {
                contentViewHolder.topLine.setVisibility(View.GONE);
            }
            // Holders are recycled, so every bind resets the number text, the progress value and
            // its visibility.
            contentViewHolder.numberText.setVisibility(View.INVISIBLE);
            contentViewHolder.numberText.setText("100");
            contentViewHolder.progressBar.setProgress(0);
            contentViewHolder.progressBar.setShowText(StringUtils.nonNullString(readManga.getAppCurRead()));
            contentViewHolder.progressBar.setVisibility(View.VISIBLE);
            contentViewHolder.progressBar.setTextVisible(true);
            // The bottom divider is hidden when the next row is the TOP slice of the same picture
            // in the same section. This lets the two slices join without a gap. The divider is
            // also hidden when readMode is 1 or when the section is vertical.
            if (mTopDownRecycler.readMode != 1 && readManga.getIsVerticalMangaSection() != 1
                    && (nextReadManga == null || nextReadManga.getPicLocation() != ReadLocationType.TOP
                    || readManga.getSectionId() != nextReadManga.getSectionId()
                    || !nextReadManga.getReadPic().equals(readManga.getReadPic()))) {
                contentViewHolder.downLine.setVisibility(View.VISIBLE);
            } else {
                contentViewHolder.downLine.setVisibility(View.GONE);
            }
            setItemContentLayout(readManga, contentViewHolder);
            // The first load passes true to getImageUrl. A retry from the failure button passes
            // false.
            imageFrescoLoad(contentViewHolder, contentViewHolder.contentImage, StringUtils.nonNullString(ReadLoadImageUtil.resolveImageUrl(readManga, true)), readManga);
        } else if(holder instanceof AdLastPageViewHolder) {

        } else if(holder instanceof LoadPageViewHolder) {
            ((LoadPageViewHolder) holder).bindEntity(readManga);
        } else if(holder instanceof LastRecommendPageViewHolder) {
            ((LastRecommendPageViewHolder) holder).bindView(activity, optionsIconVer, mTopDownRecycler);
        }
    }

    private void imageFrescoLoad(final ContentViewHolder holder, final SimpleDraweeView sdv_content, final String url, final ReadMangaEntity readManga) {
        if(!StringUtils.isEmpty(url) && readManga != null) {
            holder.againButton.setVisibility(View.GONE);
            // This is set before every load, so the request uses this entity's referer.
            ManhuarenNetworkFetcher.setReferer(readManga.getReferer());
            PipelineDraweeController controller;
            // For a 1200x1800 image, LEFT crops (0, 0, 600, 1800) and RIGHT crops (600, 0, 600,
            // 1800). With an odd width such as 1201, both halves are 600 wide because of integer
            // division.
            if(readManga.getPicLocation() == ReadLocationType.LEFT) {
                controller = ImageDraweeController.createCutController(Uri.parse(url), readManga.getWidth(), readManga.getHeight(), getControllerListener(holder, sdv_content, readManga), new CutProcess(0, 0, readManga.getWidth() / 2, readManga.getHeight()));
            } else if(readManga.getPicLocation() == ReadLocationType.RIGHT) {
                controller = ImageDraweeController.createCutController(Uri.parse(url), readManga.getWidth(), readManga.getHeight(), getControllerListener(holder, sdv_content, readManga), new CutProcess(readManga.getWidth() / 2, 0, readManga.getWidth() / 2, readManga.getHeight()));
            } else if(readManga.getPicLocation() == ReadLocationType.TOP) {
                // TOP crops the band from topY to bottomY. For example, topY 0 and bottomY 900
                // give a full-width strip 900 high.
                controller = ImageDraweeController.createCutController(Uri.parse(url), readManga.getWidth(), readManga.getHeight(), getControllerListener(holder, sdv_content, readManga), new CutProcess(0, readManga.getTopY(), readManga.getWidth(), readManga.getBottomY() - readManga.getTopY()));
            } else {
                controller = ImageDraweeController.createController(Uri.parse(url), readManga.getWidth(), readManga.getHeight(), getControllerListener(holder, sdv_content, readManga));
            }
            // This drawable forwards download percent to the row's own progress bar.
            CustomProgressbarDrawable drawable = new CustomProgressbarDrawable();
            drawable.setDownloadListener(new ImageDownloadListener() {
                @Override
                public void onProgress(int progress) {
                    holder.progressBar.setProgress(progress);
                }
            });
            sdv_content.setController(controller);
            sdv_content.getHierarchy().setFadeDuration(0);
            sdv_content.getHierarchy().setProgressBarImage(drawable);
        }
    }

    private boolean loadImageFail(String url, VerticalImageView imageView) {
        if(url.startsWith("file://")) {
            imageView.setImageBitmap(null);
            return false;
        }
        if(AppUtil.isNetworkConnected(activity)) {
            return true;
        }
        return false;
    }

    @NonNull
    private BaseControllerListener getControllerListener(final ContentViewHolder holder, final SimpleDraweeView sdv_content, final ReadMangaEntity readManga) {
        return new BaseControllerListener() {

            @Override
            public void onFailure(String id, Throwable throwable) {
                // Each failure shows the retry button and replaces its listener, so one click
                // reloads once.
                holder.againButton.setVisibility(View.VISIBLE);
                holder.againButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageFrescoLoad(holder, sdv_content, StringUtils.nonNullString(ReadLoadImageUtil.resolveImageUrl(readManga, false)), readManga);
                    }
                });
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                // The progress bar is hidden only after a final image is set. After a failure it
                // stays visible.
                holder.progressBar.setVisibility(View.GONE);
            }
        };
    }

    @NonNull
    private ImageLoadingProgressListener getProgressListener(final RelativeLayout layout) {
        return new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // total 0 leaves progress at 0. For example, current 512 and total 2048 give 25.
                int progress = 0;
                if(total != 0) {
                    progress = current * 100 / total;
                }
                if(layout != null && layout.findViewById(R.id.rpb_manga_progress) != null) {
                    RoundProgressBarWidthNumber progressBar = (RoundProgressBarWidthNumber) layout.findViewById(R.id.rpb_manga_progress);
                    if(progressBar != null) {
                        progressBar.setProgress(progress);
                    }
                }

            }
        };
    }

    /**
     * Row height is screenWidth / contentWidth * imageHeight. On a 1080-wide screen, a 1200x1800
     * page gives 1620. A LEFT half of that page is 600 wide, which gives 3240. A width of 0 uses
     * the screen width. A height of 0 uses the screen height.
     */
    private void setItemContentLayout(ReadMangaEntity readManga, ContentViewHolder holder) {
        int screenWidth = (int) mTopDownRecycler.readViewSize.getViewWidth();
        // 长的那边为屏幕宽度
        if (mTopDownRecycler.isNightMode()) {
            int screenHeight = (int) mTopDownRecycler.readViewSize.getViewHeight();
            screenWidth = screenWidth < screenHeight ? screenHeight : screenWidth;
        }
        int imageWidth = readManga.getWidth();// 获取图片分辨率宽
        // 左右
        if (imageWidth != 0
                && (readManga.getPicLocation() == ReadLocationType.LEFT
                || readManga.getPicLocation() == ReadLocationType.RIGHT)) {
            // Only LEFT and RIGHT halves are narrowed, and only when a width is known.
            imageWidth = imageWidth / 2;
        }
        int contentWidth = 0;
        int contentHeight = 0;
        contentWidth = imageWidth == 0 ? screenWidth : imageWidth;
        int imageHeight = readManga.getHeight();// 获取图片分辨率高
        if (readManga.getPicLocation() == ReadLocationType.TOP) {
            // A TOP slice is as tall as its band, not the whole picture.
            imageHeight = readManga.getBottomY() - readManga.getTopY();
        }
        contentHeight = (int) ((float) screenWidth / contentWidth * (imageHeight == 0 ? ManhuarenApplication.getScreenHeight() : imageHeight));
        // The cast assumes the row's parent lays out with LinearLayout params.
        LinearLayout.LayoutParams viewGroup = (LinearLayout.LayoutParams) holder.contentLayout.getLayoutParams();
        viewGroup.width = LinearLayout.LayoutParams.MATCH_PARENT;
        viewGroup.height = contentHeight;
        holder.contentLayout.setLayoutParams(viewGroup);
    }

    @Override
    public int getItemCount() {
        return readMangaEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        ReadMangaEntity readMangaEntity = readMangaEntities.get(position);
        if (readMangaEntity.getLoadType() == 3) {
            return ITEM_TYPE.TYPE_AD_LAST_PAGE.ordinal();
        } else if(readMangaEntity.getLoadType() == 1) {
            return ITEM_TYPE.TYPE_FIRST.ordinal();
        } else if(readMangaEntity.getLoadType() == 2) {
            // A last-page row becomes the recommend page only when the recommend list is non-empty
            // and lastPageFlag is -2. Otherwise it is a plain last page.
            if(mTopDownRecycler.recommendEntity != null && mTopDownRecycler.recommendEntity.getMangas() != null && mTopDownRecycler.recommendEntity.getMangas().size() != 0) {
                if(mTopDownRecycler.lastPageFlag == -2) {
                    return ITEM_TYPE.TYPE_LAST_RECOMMEND.ordinal();
                }
                return ITEM_TYPE.TYPE_LAST.ordinal();
            }
            return ITEM_TYPE.TYPE_LAST.ordinal();
        } else {
            return ITEM_TYPE.TYPE_CONTENT.ordinal();
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Attaching the last row asks the view for more data. With an empty list, size - 1 is -1,
        // so any attach triggers it.
        if(holder.getPosition() >= readMangaEntities.size() - 1) {
            mTopDownRecycler.notifyEndReached();
        }

        if(mTopDownRecycler.isAutoRead()) {// 如果自动阅读的话，item变换的时候取一次当前数据
            mTopDownRecycler.updateCurrentEntity();
        }
        // onBindViewHolder leaves ad rows empty. They are filled here, when they become visible.
        if (holder instanceof AdLastPageViewHolder) {// 广告最后一页，放在可视时加载
            int position = holder.getPosition();
            if (StringUtils.isValidIndex(position, readMangaEntities.size())) {
                ReadMangaEntity readMangaEntity = readMangaEntities.get(position);
                AdLastPageViewHolder adLastPageViewHolder = (AdLastPageViewHolder) holder;
                // The flag stops a second bind while the row is still attached. Detach clears it,
                // so the next attach binds again.
                if (!adLastPageViewHolder.isAttachedToWindow()) {
                    adLastPageViewHolder.setAttachedToWindow(true);
                    adLastPageViewHolder.bingView(activity, readMangaEntity, optionsIconVer, mTopDownRecycler);
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof AdLastPageViewHolder) {
            ((AdLastPageViewHolder) holder).setAttachedToWindow(false);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if(holder instanceof ContentViewHolder) {
            ((ContentViewHolder) holder).releaseController();
        }
    }

    /**
     * With delayed ad loading, only rows from sPosition to the end are notified as changed instead
     * of a full reset. For example, 10 rows with sPosition 8, plus 5 added, notify 7 rows from 8.
     */
    public void addReadMangaEntitiesNotifyDataSetChanged(int sPosition, ArrayList<ReadMangaEntity> oArrayList) {
        synchronized (synMangaObject) {
            readMangaEntities.addAll(oArrayList);
            if(!isDelayedLoadAd()) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeChanged(sPosition, getItemCount() - sPosition);
            }
        }
    }

    public void addReadMangaEntities(int sPosition, ArrayList<ReadMangaEntity> oArrayList) {
        synchronized (synMangaObject) {
            // Inserts at sPosition and then refreshes everything.
            readMangaEntities.addAll(sPosition, oArrayList);
            notifyDataSetChanged();
        }
    }

    public void addReadMangaEntities(ArrayList<ReadMangaEntity> oArrayList) {
        synchronized (synMangaObject) {
            readMangaEntities.addAll(oArrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes index 0 only if it is the first-page row (type 1). It sends no notification, so the
     * caller has to notify.
     */
    public void removeFirstReadManga() {
        synchronized (synMangaObject) {
            if (StringUtils.isValidIndex(0, readMangaEntities.size())) {
                ReadMangaEntity firstReadManga = readMangaEntities.get(0);
                if (firstReadManga != null && firstReadManga.getLoadType() == 1) {// 第一话
                    readMangaEntities.remove(firstReadManga);
                }
            }
        }
    }

    /**
     * Removes the tail only if it is the last-page row (type 2). It sends no notification, so the
     * caller has to notify.
     */
    public void removeLastReadManga() {
        synchronized (synMangaObject) {
            if (StringUtils.isValidIndex(readMangaEntities.size() - 1, readMangaEntities.size())) {
                ReadMangaEntity lastReadManga = readMangaEntities.get(readMangaEntities.size() - 1);
                if (lastReadManga != null && lastReadManga.getLoadType() == 2) {// 最后一话
                    readMangaEntities.remove(lastReadManga);
                }
            }
        }
    }

    public void clearReadMangaEntities() {
        synchronized (synMangaObject) {
            readMangaEntities.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list. Changes made through it skip the lock and send no
     * notifications.
     */
    public ArrayList<ReadMangaEntity> getReadMangaEntities() {
        return readMangaEntities;
    }

    /**
     * This turns on only when rows already exist. Calling it on an empty list leaves full
     * refreshes in place.
     */
    public void setDelayedLoadAd() {
        if(readMangaEntities.size() != 0) {
            delayedLoadAd = true;
        }
    }

    public boolean isDelayedLoadAd() {
        return delayedLoadAd;
    }
}
