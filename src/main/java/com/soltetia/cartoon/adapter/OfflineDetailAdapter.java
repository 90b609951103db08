/*
 * Shows the downloaded chapters of one manga in a three-column GridView and lets each cell act on
 * its offline download. getItemView sizes new cells and attaches the delete handler, while
 * bindView fills the cover, progress and state icon. The click handler opens ReadActivity for a
 * finished chapter, or moves a chapter between paused and waiting through DownloadServiceManager.
 * State changes are written into the list item and pushed to the visible cell by refreshItem,
 * which needs the GridView passed to the constructor. setReadHistory decides which chapter shows
 * the continue marker and receives the saved reading pages.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.OfflineDetailBean;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.download.DownloadLogger;
import com.soltetia.cartoon.module.download.DownloadServiceManager;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class OfflineDetailAdapter extends AdapterBase<OfflineDetailBean> {

    private ImageLoader imageLoader = null;
    private int mangaType;
    private LayoutInflater inflater;
    private int itemWidth;
    private int itemHeight;
    private int deleteIconWidth;
    private int spacing;
    private GridView gridView;
    private ReadhistoryInfoEntity readHistory;
    private Context context;
    /**
     * Section id from the last reading record, or -1 when none is set. bindView compares it with
     * each chapter to show goOnView, and the read launch uses it to decide whether to pass saved
     * pages.
     */
    private int currentSectionId = -1;
    /**
     * Optional; it is told after a click moves a chapter between paused and waiting, and is
     * skipped when null.
     */
    private IUpdateAllStateListener stateListener;

    public OfflineDetailAdapter(Context context, int mangaType, GridView gridView) {
        super();
        imageLoader = ImageLoader.getInstance();
        this.context = context;
        this.mangaType = mangaType;
        this.inflater = LayoutInflater.from(context);
        // 预先定义一些参数
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_delete);
        // The delete icon is decoded only to measure it and is then recycled; a third of its width
        // is the overlap used for the cover margins and the cell size.
        deleteIconWidth = bmp.getWidth() / 3;
        bmp.recycle();
        spacing = (int) context.getResources().getDimension(R.dimen.space_10);
        int screenWidth = ManhuarenApplication.getScreenWidth();
        // Three cells, four gaps of spacing and three delete overlaps share the screen width, and
        // the height keeps a 3:4 ratio. For a 1080 px screen, spacing 30 and overlap 20, this
        // gives (1080 - 120 - 60) / 3 = 300 wide and 300 / 0.75 = 400 high.
        itemWidth = (screenWidth - spacing * 4 - deleteIconWidth * 3) / 3;
        itemHeight = (int) (itemWidth / 0.75f);
        this.gridView = gridView;
    }

    public void setReadHistory(ReadhistoryInfoEntity readHistory) {
        this.readHistory = readHistory;
        if (this.readHistory != null) {
            this.currentSectionId = readHistory.getSectionId();
        } else {
            this.currentSectionId = -1;
        }
    }

    public void setStateListener(IUpdateAllStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Holds a cell's child views so a recycled cell skips findViewById; it is stored as the cell's
     * tag, and refreshItem reads it back from there.
     */
    private static class ViewHolder {
        View downloadingView;
        RoundProgressBarWidthNumber progressBar;
        TextView sectionNameText,
                 progressText,
                speedText;
        ImageView deleteView,
                  stateView,
                  goOnView;
        RecycledImageView coverView;

        public ViewHolder(View convertView) {
            init(convertView);
        }

        private void init(View itemView) {
            downloadingView = itemView.findViewById(R.id.v_downloading);
            speedText = (TextView) itemView.findViewById(R.id.tv_speed);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
            goOnView = (ImageView) itemView.findViewById(R.id.iv_go_on);
            stateView = (ImageView) itemView.findViewById(R.id.iv_state);
            coverView = (RecycledImageView) itemView.findViewById(R.id.iv_show_cover);
            sectionNameText = (TextView) itemView.findViewById(R.id.tv_section_name);
            progressText = (TextView) itemView.findViewById(R.id.tv_down_manga_progress);
            progressBar = (RoundProgressBarWidthNumber) itemView.findViewById(R.id.rpb_manga_progress);
        }
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder tag;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_offline_detail_item, null);
            tag = new ViewHolder(convertView);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tag.coverView.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            // The cover is pushed down by the overlap, and the delete icon gets negative top and
            // right margins of the same size, which moves it up and out past the cover's corner.
            params.setMargins(0, deleteIconWidth, 0, 0);
            tag.coverView.setLayoutParams(params);
            params = (RelativeLayout.LayoutParams) tag.deleteView.getLayoutParams();
            params.setMargins(0, -deleteIconWidth, -deleteIconWidth, 0);
            tag.deleteView.setLayoutParams(params);
            convertView.setTag(tag);
        } else {
            tag = (ViewHolder) convertView.getTag();
        }
        OfflineDetailBean bean = getItem(position);
        if (bean != null) {
            // The delete icon appears only while the bean is marked for deletion. A fresh listener
            // bound to that bean is attached each time, so a recycled cell never deletes the
            // chapter it showed before.
            if (bean.isSelectDelect()) {
                tag.deleteView.setVisibility(View.VISIBLE);
                tag.deleteView.setOnClickListener(createDeleteClickListener(bean));
            } else {
                tag.deleteView.setVisibility(View.GONE);
            }
            bindView(tag, bean, position);
        }
        return convertView;
    }

    @NonNull
    private View.OnClickListener createDeleteClickListener(OfflineDetailBean bean) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a click on iv_delete does anything, and this listener is attached to no
                // other view.
                switch (v.getId()) {
                    case R.id.iv_delete:
                        // The item is removed and the grid redrawn only when the download service
                        // accepts the deletion; the stored chapter is then deleted asynchronously.
                        // A refusal only shows the frequent-click toast.
                        if (DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).deleteSections(bean.getMangaId(),
                                bean.getSectionId())) {
                            getItems2().remove(bean);
                            notifyDataSetChanged();
                            OfflineMangaController.deleteMangaSectionAsync(bean.getMangaId(),
                                    bean.getSectionId());
                        } else {
                            showOftenClickToast();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void bindView(final ViewHolder viewHolder, OfflineDetailBean bookCatalogue, final int position) {
        // 加载图片信息
        String showCover = null;
        // The cover is chosen in this order: the local cover already on the bean, then the first
        // page file on disk, then the remote cover. A local path found on disk is saved back into
        // the bean, so later binds skip the file check.
        if (StringUtils.isEmpty(bookCatalogue.getLocalCover())) {
            showCover = getLocalCoverPath(bookCatalogue.getMangaId(), bookCatalogue.getSectionId());
        } else {
            showCover = bookCatalogue.getLocalCover();
        }
        if (!StringUtils.isEmpty(showCover)) {
            bookCatalogue.setLocalCover(showCover);
        }
        if (StringUtils.isEmpty(showCover)) {
            showCover = bookCatalogue.getShowCover();
        }
        imageLoader.displayImage(StringUtils.nonNull(showCover), viewHolder.coverView, DisplayImageOptionsFactory.defaultOptions(), new ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String s, View view) {

            }

            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                // A missing or recycled bitmap, or one taller than twice the screen height, is
                // swapped for the default image; with a 1920 px screen height, a 4000 px tall page
                // is replaced.
                long maxWidth = ManhuarenApplication.getScreenHeight() * 2;
                if (null == loadedImage || loadedImage.isRecycled() || loadedImage.getHeight() > maxWidth) {
                    viewHolder.coverView.setImageResource(R.mipmap.mhr_ic_default);
                }
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }
        });
        // 是否显示继续上次看
        if (currentSectionId == bookCatalogue.getSectionId()) {
            viewHolder.goOnView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.goOnView.setVisibility(View.GONE);
        }
        // 加载进度信息
        viewHolder.sectionNameText.setText(StringUtils.nonNull(bookCatalogue.getSectionName()));
        // Progress shows the current count over the total, for example 12/30, and the round bar
        // uses the same two numbers as its progress and maximum.
        viewHolder.progressText.setText(StringUtils.nonNull(bookCatalogue.getOfflineCurCount() + "/" + bookCatalogue.getOfflineCount()));
        viewHolder.progressBar.setMax(bookCatalogue.getOfflineCount());
        viewHolder.progressBar.setProgress(bookCatalogue.getOfflineCurCount());
        viewHolder.speedText.setVisibility(View.GONE);
        // 加载下载信息
        int offlineStateIcon = getOfflineStateIcon(bookCatalogue.getOfflineState());
        // An icon of -1 marks a finished chapter and hides the state icon, the downloading overlay
        // and the bar; every other state shows all three with its icon.
        if (offlineStateIcon == -1) {
            viewHolder.stateView.setVisibility(View.GONE);
            viewHolder.downloadingView.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
        } else {
            viewHolder.stateView.setVisibility(View.VISIBLE);
            viewHolder.downloadingView.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.stateView.setImageResource(offlineStateIcon);
        }
        // 下载事件
        viewHolder.stateView.setOnClickListener(createStateClickListener(position, bookCatalogue, bookCatalogue.getOfflineState()));
        // Both views get a new listener that captures the state at bind time. A click therefore
        // acts on the last bound state, and a changed state only takes effect for clicks after the
        // cell is rebound.
        viewHolder.coverView.setOnClickListener(createStateClickListener(position, bookCatalogue, bookCatalogue.getOfflineState()));
    }

    private String getLocalCoverPath(int mMangaId, int mSectionId) {
        String path = MangaLookup.getMhrFilePath(mMangaId, mSectionId, 0);
        if (new File(path).exists()) {
            return "file://" + path;
        } else {
            return null;
        }
    }

    // 状态：3 暂停，4 下载中，5 等待，6 完成
    private int getOfflineStateIcon(int state) {
        // Any state outside 3 to 6 falls back to the start icon, the same as paused.
        int resId = R.mipmap.icon_offline_start;
        if (state == 3) {
            resId = R.mipmap.icon_offline_start;
        } else if (state == 4) {
            resId = R.mipmap.icon_offline_paush;
        } else if (state == 5) {
            resId = R.mipmap.icon_offline_wait;
        } else if (state == 6) {
            resId = -1;
        }
        return resId;
    }

    private void showOftenClickToast() {
        ToastUtils.showTypedToast(ManhuarenApplication.getInstance(), context.getString(R.string.str_download_often_click)
                , ToastUtils.ToastPersonType.SUCCEED);
    }

    private View.OnClickListener createStateClickListener(final int position, final OfflineDetailBean bookCatalogue, final int state) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A position that no longer fits the list, as after a delete has shrunk it, makes
                // the click do nothing.
                if (position < 0 || position >= getCount() || bookCatalogue == null) {
                    return;
                }
                // A finished chapter returns before the trailing refresh, so opening the reader,
                // or doing nothing when the availability check or delete mode blocks it, never
                // rebinds the cell.
                if (state == 6) {
                    //判断章节图片是否下载完整
                    if (MangaLookup.checkChapterAvailable(bookCatalogue.getMangaId(), bookCatalogue.getSectionId())) {
                        //若不是编辑状态直接进入阅读
                        if (!bookCatalogue.isSelectDelect()) {
                            Intent intent = new Intent(context, ReadActivity.class);
                            //获取阅读记录
                            if (readHistory != null && currentSectionId == bookCatalogue.getSectionId()) {
                                intent.putExtra("appReadPage", readHistory.getSectionApppage());
                                intent.putExtra("remoteReadPage", readHistory.getSectionPage());
                                intent.putExtra("mangaName", StringUtils.nonNull(readHistory.getMangaName()));
                            }
                            intent.putExtra("mangaId", bookCatalogue.getMangaId());
                            intent.putExtra("mangaType", mangaType);
                            intent.putExtra("sectionId", bookCatalogue.getSectionId());
                            intent.putExtra("isMustPay", SkipReadActivityUtil.getDetailMustPay(bookCatalogue.getMangaId()));
                            intent.putExtra("downDetail", true);
                            context.startActivity(intent);
                            DownloadLogger.error("==================状态==FINISH");

                            ClickRecordUtil.trackOfflineListRead(context);
                        }
                    }
                    return;
                } else if (state == 3) {
                    DownloadLogger.error("当前暂停状态");
                    // A paused chapter goes to waiting (5) only if the service accepts the
                    // request. The new state is then written to the list item, the listener is
                    // told, and the cell is rebound so its next click sees waiting.
                    if (DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).downloadSections(bookCatalogue.getMangaId(),
                            bookCatalogue.getSectionId())) {
                        //enqueue 成功
                        getItems2().get(position).setOfflineState(5);
                        if (stateListener != null) {
                            stateListener.onStateUpdated();
                        }
                        DownloadLogger.error("修改等待状态");
                        refreshItem(position, bookCatalogue);
                    } else {
                        showOftenClickToast();
                    }

                    ClickRecordUtil.trackOfflineListModifyState(context);
                } else if (state == 5 || state == 4) {
                    DownloadLogger.error("当前下载或等待状态");
                    // A downloading or waiting chapter goes back to paused (3) through the same
                    // deleteSections call that the delete icon uses, with the same listener notice
                    // and rebind.
                    if (DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).deleteSections(bookCatalogue.getMangaId(),
                            bookCatalogue.getSectionId())) {
                        //dequeue 成功
                        getItems2().get(position).setOfflineState(3);
                        DownloadLogger.error("修改暂停状态");
                        if (stateListener != null) {
                            stateListener.onStateUpdated();
                        }
                        refreshItem(position, bookCatalogue);
                    } else {
                        showOftenClickToast();
                    }

                    ClickRecordUtil.trackOfflineListModifyState(context);
                }
                // Every state other than finished reaches this line, including unknown ones, so
                // the cell is rebound from the list item even after a refused request.
                refreshItem(position, getItems2().get(position));
            }
        };
    }

    public void refreshItem(int position, OfflineDetailBean bookCatalogue) {
        int visibleFirstPos = gridView.getFirstVisiblePosition();
        int visibleChildCount = gridView.getChildCount();
        int curPos = position;
        int subPos = curPos - visibleFirstPos;
        // Only a visible cell is rebound. With first visible position 6 and 9 children, position
        // 10 maps to child 4, while position 3 gives -3 and is skipped; off-screen cells are bound
        // again later through getItemView.
        if (subPos >= 0 && subPos < visibleChildCount) {
            View itemView = gridView.getChildAt(subPos);
            if (itemView != null) {
                bindView((ViewHolder) itemView.getTag(), bookCatalogue, position);
            }
        }
    }

    /**
     * Called after a click has moved one chapter between paused and waiting.
     */
    public interface IUpdateAllStateListener {
        void onStateUpdated();
    }
}
