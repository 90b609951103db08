/*
 * Feeds a ListView of game-download rows, picking one of three row layouts from each
 * GameDownloadBean's type string: a header bar, a download row, or a completed-section bar.
 * Download rows show icon, name, progress and sizes, then updateHolderState styles the action
 * button from the bean's apkIsInstalled code. A button click runs handleDownloadClick, which moves
 * that code to its next value and starts, pauses, installs or launches through the download
 * managers; the delete icon confirms in a dialog and then calls removeDownload. Header counts mix
 * getCount with the size of GameDownloadMangaChanger's downloading list, so both the row list and
 * that singleton shape the bar text. The beans list is shared state changed by addBeans,
 * removeDownload, removeBean, setBeans and the history click, each of which ends with
 * notifyDataSetChanged.
 */
package com.soltetia.cartoon.adapter.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.image.ImagePipelineConfigFactory;
import com.soltetia.cartoon.common.utils.ApkErectionUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.download.GameDownloadMangaChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GameDownloadManageAdapter extends BaseAdapter {
    //当前view类型，0为空标题v,1为下载中,2为已经下载
    public static final int TYPE_BAR = 0;
    public static final int TYPE_DOWNLOAD = 1;
    public static final int TYPE_DONE = 2;

    /**
     * Used only in the header count at sizePending, where subtracting it and adding 1 takes two
     * rows off the total.
     */
    public static final int TYPE_EXTRA = 3; //固定3项

    /**
     * getCount treats a null list as empty, but getItem, getItemViewType and getView index into it
     * directly.
     */
    public List<GameDownloadBean> beans = new ArrayList<GameDownloadBean>(); //数据

    public Context context;
    public LayoutInflater inflater;
    /**
     * Deletes downloaded apk files in removeDownload and launches installed games in
     * handleDownloadClick.
     */
    public ApkErectionUtil apkErectionUtil;
    /**
     * Holds the type of the row most recently bound; getView overwrites it on every call, so it
     * only means something during that call.
     */
    public int viewType ;

    public GameDownloadManageAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        apkErectionUtil = new ApkErectionUtil(this.context);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later additions and removals here
     * also change the caller's list.
     */
    public GameDownloadManageAdapter(Context context,
                                     List<GameDownloadBean> beans) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.beans = beans;
        apkErectionUtil = new ApkErectionUtil(this.context);
    }


    /**
     * A null list or an empty input skips the append, but the list view is still told to refresh.
     */
    public void addBeans(List<GameDownloadBean> tempBeans) {
        if (beans != null && !StringUtils.isListEmpty(tempBeans)) {
            for (GameDownloadBean b : tempBeans) {
                beans.add(b);
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null != beans ? beans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever a row above is removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps a separate recycling pool for each type, so getItemViewType must only
        // return values from 0 to 2, which it does.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Type "0" gives the header bar, "2" a download row, and any other value, null included,
        // the completed bar; for example a type of "1" binds as TYPE_DONE.
        if ("0".equals(beans.get(position).getType())) {
            return TYPE_BAR;
        } else if ("2".equals(beans.get(position).getType())) {
            return TYPE_DOWNLOAD;
        } else {
            return TYPE_DONE;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null bean skips all binding and returns convertView unchanged, which may be null.
        final GameDownloadBean bean = beans.get(position);
        final Resources resources = context.getResources();
        if (null != bean) {
            viewType = getItemViewType(position);
            //空标题栏
            if (viewType == TYPE_BAR) {
                BarHolder holder = null;
                // The first inflation caches the found views in a holder stored as the view's tag;
                // a recycled view of the same type reuses that holder without further lookups.
                if (convertView == null) {
                    holder = new BarHolder();
                    convertView = inflater.inflate(R.layout.lv_game_item_bar,
                            null);
                    holder.titleBar = (RelativeLayout) convertView.findViewById(R.id.rl_bar_title);
                    holder.hotCircleText = (TextView) convertView
                            .findViewById(R.id.tv_hot_circle);
                    holder.moreText = (TextView) convertView
                            .findViewById(R.id.tv_more);
                    convertView.setTag(holder);
                } else {
                    holder = (BarHolder) convertView.getTag();
                }
                // Takes the downloading list and two more rows off the total; for example 7 rows
                // with 2 downloading gives 7 - 2 - 3 + 1 = 3, shown in the title.
                int sizePending = getCount() - GameDownloadMangaChanger.getInstance().getDownloading().size() - TYPE_EXTRA + 1;
                if (sizePending > 0) {
                    holder.titleBar.setVisibility(View.VISIBLE);
                    holder.hotCircleText.setText("下载管理（"
                            + sizePending + "）");
                } else {
                    // INVISIBLE rather than GONE keeps the bar's space in the layout while hiding
                    // it.
                    holder.titleBar.setVisibility(View.INVISIBLE);
                    holder.hotCircleText.setText("下载管理");
                }
                holder.moreText.setVisibility(View.INVISIBLE);

                //下载中
            } else if (viewType == TYPE_DOWNLOAD) {
                final GameDownloadHolder holder;
                if (convertView == null) {
                    holder = new GameDownloadHolder();
                    convertView = inflater.inflate(
                            R.layout.lv_game_download_item, null);

                    holder.leftHead = (SimpleDraweeView) convertView
                            .findViewById(R.id.iv_left_head);
                    holder.progressImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_game_download_progress);

                    holder.titleText = (TextView) convertView
                            .findViewById(R.id.tv_game_title);
                    holder.speedText = (TextView) convertView
                            .findViewById(R.id.tv_download_internet_speed);
                    holder.progressText = (TextView) convertView
                            .findViewById(R.id.tv_download_progress);
                    holder.sizeText = (TextView) convertView
                            .findViewById(R.id.tv_download_size);
                    holder.progressBar = (ProgressBar) convertView
                            .findViewById(R.id.pb_game_download_progress);
                    holder.stopButton = (Button) convertView
                            .findViewById(R.id.btn_download_stop);
                    holder.deleteButton = (ImageView) convertView
                            .findViewById(R.id.btn_download_del);
                    holder.dividerLine = convertView.findViewById(R.id.v_line);
                    holder.progressLayout = (RelativeLayout) convertView.findViewById(R.id.rl_progress);

                    convertView.setTag(holder);

                } else {
                    holder = (GameDownloadHolder) convertView.getTag();
                }

                // nullToEmpty keeps a missing icon from passing null into Uri.parse.
                holder.leftHead.setImageURI(Uri.parse(StringUtils.nullToEmpty(bean.getGameIcon())));

                holder.titleText.setText(bean.getGameName());

                //进度不能为负
                if (bean.getProgress() < 0L) {
                    bean.setProgress(0L);
                }

                holder.progressText.setText(bean.getProgress() + "%");

                // If formatting throws, the catch only logs and the size text keeps whatever the
                // recycled view showed last; these defaults are never displayed.
                String tips = "0B/0B";
                String downloadLength = "0B";
                String lengthSize = "0B";
                try {
                    // For code "6" the downloaded length is forced to the full length, so a 10 MB
                    // file reads as 10 MB/10 MB whatever length was stored.
                    if (bean.getApkIsInstalled().equals("6")) {
                        bean.setDownloadFileLength(bean.getFileLength());
                    }
                    downloadLength = FileUtil.formatSize(bean.getDownloadFileLength());
                    lengthSize = FileUtil.formatSize(bean.getFileLength());
                    tips = downloadLength + "/" + lengthSize;
                    holder.sizeText.setText(tips);
                } catch (Exception e) {
                    Logger.logErrorException(e);
                }

                // The long progress is cast to int for the bar; updateHolderState may override it,
                // setting 100 for code "6".
                holder.progressBar.setProgress((int) bean.getProgress());

                // Builds an auto-playing Fresco controller for a drawable resource;
                // updateHolderState leaves that view visible only for code "2".
                Uri uri = Uri.parse(ImagePipelineConfigFactory.RES_URI_PREFIX + R.drawable.game_download_progress);
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build();
                holder.progressImage.setController(controller);

                // isClick is false here, so rebinding a row never resets its speed text.
                updateHolderState(bean, resources, holder, false);

                //停止和开始监听
                holder.stopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleDownloadClick(bean, position);
                        updateHolderState(bean, resources, holder, true);
                        GameDownloadController.updateDownload(bean);
                    }
                });

                //删除
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final SimpleDialog dialog = new SimpleDialog(GameDownloadManageAdapter.this.context);
                        dialog.setInfoTextFormatted(resources.getString(R.string.str_g_delete_file_dialog));
                        dialog.setLeftButton(resources.getString(R.string.str_cancel), resources.getColor(R.color.color_4), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                        dialog.setRightButton(resources.getString(R.string.str_delete), resources.getColor(R.color.color_8), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // fromDownloading is false here, so the download is paused and
                                // dropped from the queue before the row is removed at the position
                                // captured when this row was bound.
                                removeDownload(bean, position, false);
                                // Updates the download notification for this game after its row is
                                // gone.
                                GameDownloadFactory.refreshGameNotificationState(context, bean, true);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });

                //已下载
            } else if (viewType == TYPE_DONE) {
                DoneBarHolder holder = null;
                if (convertView == null) {
                    holder = new DoneBarHolder();
                    convertView = inflater.inflate(R.layout.lv_game_item_bar,
                            null);
                    holder.titleBar = (RelativeLayout) convertView.findViewById(R.id.rl_bar_title);
                    holder.hotCircleText = (TextView) convertView
                            .findViewById(R.id.tv_hot_circle);
                    holder.moreText = (TextView) convertView
                            .findViewById(R.id.tv_more);
                    holder.historyText = (TextView) convertView
                            .findViewById(R.id.tv_history);
                    holder.noteIcon = (ImageView) convertView
                            .findViewById(R.id.iv_game_install_note);

                    convertView.setTag(holder);
                } else {
                    holder = (DoneBarHolder) convertView.getTag();
                }
                // The completed bar's count and history link come from the size of the manager's
                // downloading list, not from the rows in this adapter.
                int sizeDownload = GameDownloadMangaChanger.getInstance().getDownloading().size();
                if (sizeDownload > 0) {
                    holder.noteIcon.setVisibility(View.GONE);
                    holder.hotCircleText.setVisibility(View.VISIBLE);
                    holder.hotCircleText.setText("已完成（" + sizeDownload + "）");
                    holder.historyText.setVisibility(View.VISIBLE);
                    holder.historyText.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Removes rows from the end of the list, one per entry in the
                            // downloading list, so it relies on those entries being the last rows.
                            // Each one is flagged as cleaned and persisted before removal; with 2
                            // entries, the last two rows go.
                            int size = GameDownloadMangaChanger.getInstance().getDownloading().size();
                            for (int i = 0; i < size; i++) {
                                GameDownloadBean bean = beans.get(beans.size() - 1);
                                if (null != bean) {
                                    bean.setIsInstalledNoteClean(true);
                                    GameDownloadController.updateDownload(bean);
                                }
                                beans.remove(beans.size() - 1);
                            }
                            GameDownloadManageAdapter.this.notifyDataSetChanged();
                            // Clears the manager's pending state only after the rows are gone and
                            // the list has been told to refresh.
                            GameDownloadMangaChanger.getInstance().clearPending();
                        }
                    });
                } else {
                    // With nothing in the downloading list the note icon shows, and the title text
                    // is set but left invisible.
                    holder.noteIcon.setVisibility(View.VISIBLE);
                    holder.hotCircleText.setText("安装记录");
                    holder.hotCircleText.setVisibility(View.INVISIBLE);
                    holder.historyText.setVisibility(View.INVISIBLE);
                }
                holder.moreText.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Chooses its action from the apkIsInstalled code. Most branches set the new code and persist
     * it, and the caller persists the bean again right after. The position is used only when a
     * failed launch removes the row.
     */
    public final void handleDownloadClick(final GameDownloadBean bean, int position) {
        // Code "4": marks the download stopped, sets code "3", persists it and removes the
        // download through GameDownloadFactory.
        if (bean.getApkIsInstalled().equals("4")) {
            bean.setIsDownload(false);
            bean.setIsDownloadStop(true);
            bean.setApkIsInstalled("3");
            GameDownloadController.updateDownload(bean);
            GameDownloadFactory.removeGameDownload(context, bean);
            return;
        } else if (bean.getApkIsInstalled().equals("3")) {
            // With no connection a toast appears and the bean stays at code "3".
            if (!AppUtil.isNetworkConnected(context)) {//提示网络连接
                ToastUtils.showGoneToast(GameDownloadManageAdapter.this.context, StringUtils.nullToEmpty(GameDownloadManageAdapter.this.context.getResources().getString(R.string.str_g_download_isnetwork_remind)));
                return;
            } else if (AppUtil.getNetworkType(context) != 1) {//提示流量
                final SimpleDialog dialog = new SimpleDialog(GameDownloadManageAdapter.this.context);
                final Resources resources = GameDownloadManageAdapter.this.context.getResources();
                dialog.setInfoTextFormatted(StringUtils.nullToEmpty(resources.getString(R.string.str_g_download_network_remind)));
                dialog.setLeftButton(StringUtils.nullToEmpty(resources.getString(R.string.str_cancel)), resources.getColor(R.color.color_4), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton(StringUtils.nullToEmpty(resources.getString(R.string.str_download)), resources.getColor(R.color.color_8), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        bean.setIsDownload(true);
                        bean.setIsDownloadStop(false);
                        bean.setApkIsInstalled("4");
                        GameDownloadController.updateDownload(bean);
                        GameDownloadFactory.startApkDownloadWithBean(context, bean.getGameId(), bean.getDownloadUrl(), new GameDownloadNotificationBean(bean.getGameName()));
                    }
                });
                dialog.show();
                return;
            } else {//开始下载
                bean.setIsDownload(true);
                bean.setIsDownloadStop(false);
                bean.setApkIsInstalled("4");
                GameDownloadController.updateDownload(bean);
                GameDownloadFactory.startApkDownloadWithBean(context, bean.getGameId(), bean.getDownloadUrl(), new GameDownloadNotificationBean(bean.getGameName()));
                return;
            }

        } else if (bean.getApkIsInstalled().equals("6")) {//点击安装
            bean.setIsDownload(false);
            bean.setIsDownloadStop(false);
            bean.setApkIsInstalled("2");
            bean.setIsInstalledRefresh(true);
            String apkPath = MHRDownloadFileManager.getInstance(context).getApkPath(bean.getDownloadUrl());
            final File file = new File(StringUtils.nullToEmpty(apkPath));
            if (file.exists()) {
                MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).installDownload(file.getPath());
            } else {
                Logger.logDebug("file is null!");
            }
            return;
        } else if (bean.getApkIsInstalled().equals("2")) {
            bean.setIsDownload(false);
            bean.setIsDownloadStop(false);
            bean.setIsDownloadDone(false);
            return;
        } else if (bean.getApkIsInstalled().equals("0")) {
            bean.setIsDownload(false);
            bean.setIsDownloadStop(false);
            bean.setApkIsInstalled("0");
            if (!apkErectionUtil.launchApp(bean.getPackName()))//打开游戏
            {
                ToastUtils.showGoneToast(GameDownloadManageAdapter.this.context, StringUtils.nullToEmpty(GameDownloadManageAdapter.this.context.getResources().getString(R.string.str_g_again_download)));
                removeDownload(bean, position, true);
            }
            return;
        } else {
            bean.setIsDownload(true);
            bean.setIsDownloadStop(false);
            bean.setApkIsInstalled("4");
            GameDownloadController.updateDownload(bean);
            MHRDownloadFileManager.getInstance(context).startDownload(bean.getGameId(), bean.getDownloadUrl());

        }
    }

    /**
     * Order: delete the apk files, detach the game from the manager, reset the bean to code "1"
     * with progress 0 and persist it, then drop the row. fromDownloading chooses which manager
     * list to leave: the queue after a pause, or the downloading list.
     */
    public void removeDownload(GameDownloadBean gameDownloadBean, int position, boolean fromDownloading) {
        apkErectionUtil.deleteApkFiles(gameDownloadBean, false);
        if (!fromDownloading) {
            MHRDownloadFileManager.getInstance(context).pauseDownload(gameDownloadBean.getGameId());
            GameDownloadMangaChanger.getInstance().removeFromQueue(gameDownloadBean);
        } else {
            GameDownloadMangaChanger.getInstance().removeFromDownloading(gameDownloadBean);
        }
        gameDownloadBean.setProgress(0L);
        gameDownloadBean.setIsDownload(false);
        gameDownloadBean.setIsDownloadStop(false);
        gameDownloadBean.setIsInstalledRefresh(true);
        gameDownloadBean.setApkIsInstalled("1");
        GameDownloadController.updateDownload(gameDownloadBean);
        //数据源中删除对应项目
        beans.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made by the caller show up on the next refresh.
     */
    public List<GameDownloadBean> getDownloadBeans() {
        return beans;
    }

    /**
     * 更新UI状态
     */
    public void updateHolderState(GameDownloadBean bean, Resources resources, GameDownloadHolder holder, boolean isClick) {
        if (null == holder || null == bean) {
            return;
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.progressText.setVisibility(View.VISIBLE);
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressImage.setVisibility(View.GONE);
            if (bean.getApkIsInstalled().equals("4")) {
                // Only a click resets the speed text to zero; a plain bind keeps whatever speed
                // was last shown.
                if (isClick) {
                    holder.speedText.setText("0 kb/s");
                }
                holder.stopButton.setText(StringUtils.nullToEmpty(resources.getString(R.string.str_g_stop)));
                holder.stopButton.setBackgroundResource(R.mipmap.bg_g_download_stop);
                holder.stopButton.setTextColor(resources.getColor(R.color.color_8));
                return;
            } else if (bean.getApkIsInstalled().equals("3")) {
                holder.speedText.setText(StringUtils.nullToEmpty(resources.getString(R.string.str_download_pause)));
                holder.stopButton.setText(StringUtils.nullToEmpty(resources.getString(R.string.str_g_go_on)));
                holder.stopButton.setBackgroundResource(R.mipmap.bg_g_download_open);
                holder.stopButton.setTextColor(Color.WHITE);
                return;
            } else if (bean.getApkIsInstalled().equals("6")) {
                holder.progressText.setText("100%");
                holder.progressBar.setProgress(100);
                holder.speedText.setText(StringUtils.nullToEmpty(resources.getString(R.string.str_g_download_already)));
                holder.stopButton.setText(StringUtils.nullToEmpty(resources.getString(R.string.str_g_erection)));
                holder.stopButton.setBackgroundResource(R.mipmap.bg_g_download_install);
                holder.stopButton.setTextColor(Color.WHITE);
                return;
            } else if (bean.getApkIsInstalled().equals("2")) {
                // Code "2" swaps the progress bar and percentage for the animated image set in
                // getView.
                holder.progressText.setVisibility(View.GONE);
                holder.speedText.setText(StringUtils.nullToEmpty(resources.getString(R.string.str_g_installations)));
                holder.stopButton.setText(StringUtils.nullToEmpty(resources.getString(R.string.str_g_erection_ing_fit)));
                holder.stopButton.setBackgroundResource(R.mipmap.bg_g_download_install);
                holder.stopButton.setTextColor(Color.WHITE);
                holder.progressBar.setVisibility(View.GONE);
                holder.progressImage.setVisibility(View.VISIBLE);
                return;
            } else if (bean.getApkIsInstalled().equals("0")) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.progressLayout.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.stopButton.setText(StringUtils.nullToEmpty(resources.getString(R.string.str_g_open)));
                holder.stopButton.setBackgroundResource(R.mipmap.bg_g_download_open);
                holder.stopButton.setTextColor(Color.WHITE);
                return;
            } else {
                holder.speedText.setText(StringUtils.nullToEmpty(resources.getString(R.string.str_download_pause)));
                holder.stopButton.setText(StringUtils.nullToEmpty(resources.getString(R.string.str_g_go_on)));
                holder.stopButton.setBackgroundResource(R.mipmap.bg_g_download_stop);
                holder.stopButton.setTextColor(resources.getColor(R.color.color_8));
            }
        }
    }


    /**
     * Positions past the end and empty or null lists are ignored without error.
     */
    public void removeBean(int position) {
        if (null == beans || beans.size() == 0) {
            return;
        }
        if (beans.size() > position) {
            beans.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setBeans(List<GameDownloadBean> beans) {
        // Clears the old list object itself, so any caller still holding it sees it emptied.
        // Passing the current list back in keeps its contents.
        if (this.beans != null && this.beans != beans) {
            this.beans.clear();
        }
        this.beans = beans;
        notifyDataSetChanged();
    }


    /**
     * @ClassName: GameDownloadHolder
     * @Description: 下载管理ViewHolder
     */
    public class GameDownloadHolder {
        /**
         * Holds the views of one download row; it is stored as the row's tag so recycled rows skip
         * the view lookups.
         */
        public SimpleDraweeView leftHead;//头像
        public TextView titleText;//标题
        public TextView speedText;//下载速度
        public TextView progressText;//进度
        public TextView sizeText;//大小
        public SimpleDraweeView  progressImage;//进度指示图片
        public ProgressBar progressBar;//下载进度条
        public Button stopButton;//停止/再下载/安装/打开按钮
        public ImageView deleteButton;//删除按钮
        public View dividerLine;//下划线
        public RelativeLayout progressLayout;//进度指示框

    }

    /**
     * @ClassName: BarHolder
     * @Description: 下载标题栏ViewHolder
     */
    public class BarHolder {
        /**
         * Views of the header bar; getView only changes the bar's visibility and the title text.
         */
        public RelativeLayout titleBar;//标题栏
        public TextView hotCircleText;//名称
        public TextView moreText;//右边更多
    }

    /**
     * Uses the same layout as the header bar, plus the history link and the note icon that getView
     * switches between.
     */
    public class DoneBarHolder {
        public RelativeLayout titleBar;//标题栏
        public TextView hotCircleText;//名称
        public TextView moreText;//右边更多
        public TextView historyText;//已完成历史
        public ImageView noteIcon;//游戏安装记录
    }
}
