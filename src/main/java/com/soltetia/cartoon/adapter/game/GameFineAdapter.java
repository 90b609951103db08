/*
 * Binds one game row to a GameCenterErectionItemEntity, showing the icon, title with a hot or new
 * badge, player count, introduction and genre tags, and drives the row's download and install
 * controls. On every bind, bindDownloadState reads the entity's apkIsInstalled string to pick
 * which controls show. A tap on the action button goes to onDownloadClick, which asks
 * ApkErectionUtil for the APK's real state and then launches the app, starts a download through
 * startDownload, or hands an existing APK to the installer. A tap on the progress area either
 * pauses by writing "3" to the entity and the stored download record, or resumes through
 * onDownloadClick.
 */
package com.soltetia.cartoon.adapter.game;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.CommonAdapter;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.bean.GameProgressHolderBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.utils.ApkErectionUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;
import com.soltetia.cartoon.entity.GameCenterErectionItemEntity;
import com.soltetia.cartoon.entity.GameDownloadEntity;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.save.GameDownloadController;

import java.io.File;

/**
 * The row's bound views are looked up again through the ViewHolder on each bind and click, so row
 * state lives in the entity and in the views, not in adapter fields.
 */
public class GameFineAdapter extends CommonAdapter<GameCenterErectionItemEntity> {

    /**
     * Cached from the first bound holder's context; that context must be a BaseActivity or the
     * cast throws ClassCastException.
     */
    public BaseActivity activity;
    /**
     * Created once, on the first bind, and shared by every row for state queries, app launches and
     * installs.
     */
    public ApkErectionUtil apkErectionUtil;

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_game_marquee_item;
    }

    @Override
    public void bindView(final ViewHolder holder, final GameCenterErectionItemEntity entity, int position) {

        // Both fields are filled lazily because the adapter has no context until a holder is
        // bound.
        if (apkErectionUtil == null) {
            apkErectionUtil = new ApkErectionUtil((BaseActivity) holder.getContext());
        }
        if (activity == null) {
            activity = (BaseActivity) holder.getContext();
        }
        //游戏条目
        RelativeLayout rl_game_item = (RelativeLayout) holder.findView(R.id.rl_game_item);
        SimpleDraweeView s_headIcon = (SimpleDraweeView) holder.findView(R.id.iv_left_head);
        TextView tv_group_name_title = (TextView) holder.findView(R.id.tv_game_title);
        TextView tv_game_content = (TextView) holder.findView(R.id.tv_game_content);
        LinearLayout layout_game_ll = (LinearLayout) holder.findView(R.id.layout_game_ll);
        BaseLabelledLayout baseLabelledLayout = (BaseLabelledLayout) holder.findView(R.id.layout_game_label);
        // The tag layout wraps onto new lines, and its usable width is the screen width minus the
        // space_200 dimension.
        baseLabelledLayout.setIsLineFeed(true);
        baseLabelledLayout.setOccupyWidth(ManhuarenApplication.getScreenWidth() -
                (int) holder.getContext().getResources().getDimension(R.dimen.space_200));
        View v_line = holder.findView(R.id.v_line);
        TextView tv_game_people_num = (TextView) holder.findView(R.id.add_people_num);
        Button erectionButton = (Button) holder.findView(R.id.btn_game_erection);

        final RelativeLayout rl_game_download = (RelativeLayout) holder.findView(R.id.rl_game_download);
        final RoundProgressBarWidthNumber rpb_game_progress = (RoundProgressBarWidthNumber) holder.findView(R.id.rpb_game_progress);
        // This runs before the null-entity check, so even an empty row resets the progress text
        // when the download area is hidden.
        if (rl_game_download.getVisibility() != View.VISIBLE) {
            rpb_game_progress.setTextVisible(true);
        }
        final ImageView iv_download_state = (ImageView) holder.findView(R.id.iv_download_state);
        // With a null entity the views found above keep whatever a recycled row last showed, apart
        // from the progress text flag.
        if (entity == null) {
            return;
        }
        v_line.setVisibility(View.VISIBLE);
        // Only the last row takes this branch; with 5 items, position 4 passes because 4 >= 5 - 1,
        // while positions 0 to 3 take the else branch.
        if (position >= getItems2().size() - 1) {
            rl_game_item.setPadding(0, 0, 0, 0);
            s_headIcon.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            tv_group_name_title.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            tv_game_content.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            layout_game_ll.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
        } else {
            rl_game_item.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            s_headIcon.setPadding(0, 0, (int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0);
            tv_group_name_title.setPadding(0, 0, 0, 0);
            tv_game_content.setPadding(0, 0, 0, 0);
            layout_game_ll.setPadding(0, 0, 0, 0);
        }

        /**
         * 游戏状态
         * 1、"4"为正在下载
         * 2、"3"暂停
         * 3、"0"为安装完成
         */
        bindDownloadState(holder, entity);

        //游戏头像
        s_headIcon.setImageURI(Uri.parse(StringUtils.nonNull(entity.getGameHeadIcon())));
        //游戏标题
        tv_group_name_title.setSelected(true);
        // setSelected(true) on the line before lets a title set up for marquee scrolling start
        // moving, since such scrolling only runs on a selected or focused view.
        tv_group_name_title.setText(StringUtils.nonNull(entity.getGameName()));

        //热点 1-热 2-新
        if (entity.getLabel().equals("1")) {
            // Label "1" shows the hot icon, "2" the new icon, and any other value clears the badge
            // so a recycled row does not keep a stale one.
            Drawable drawable_database = holder.getContext().getResources().getDrawable(R.mipmap.icon_game_hot);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to its minimum size first; without this the badge would not appear.
            drawable_database.setBounds(0, 0, drawable_database.getMinimumWidth(), drawable_database.getMinimumHeight());
            tv_group_name_title.setCompoundDrawables(null, null, drawable_database, null);
        } else if (entity.getLabel().equals("2")) {
            Drawable drawable_database = holder.getContext().getResources().getDrawable(R.mipmap.icon_game_new);
            drawable_database.setBounds(0, 0, drawable_database.getMinimumWidth(), drawable_database.getMinimumHeight());
            tv_group_name_title.setCompoundDrawables(null, null, drawable_database, null);
        } else {
            tv_group_name_title.setCompoundDrawables(null, null, null, null);
        }
        tv_group_name_title.setCompoundDrawablePadding((int) holder.getContext().getResources().getDimension(R.dimen.space_8));

        //新增游戏玩家
        tv_game_people_num.setText(StringUtils.formatCount(entity.getGamePeopleNum()) + holder.getContext().getResources().getString(R.string.str_g_added_people));
        //游戏介绍
        tv_game_content.setText(entity.getGameIntroduction());

        // Rows are recycled, so old tag views are removed first; otherwise each bind would add
        // another set of tags.
        baseLabelledLayout.removeAllViews();
        if (!StringUtils.isListEmpty(entity.getGameType())) {
            //标签
            for (int i = 0; i < entity.getGameType().size(); i++) {
                // Null and empty type strings are skipped, so no blank tag chip is added.
                if (entity.getGameType().get(i) != null && !StringUtils.isEmpty(entity.getGameType().get(i))) {
                    // Inflated with no parent, so the root view may have no layout params; the
                    // fallback below creates margin params in that case.
                    TextView child = (TextView) LayoutInflater.from(holder.getContext()).inflate(R.layout.view_game_center_text, null);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    if (params == null) {
                        params = new ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // Each tag gets a space_5 right margin to separate it from the next one, and
                    // space_2 horizontal padding.
                    params.setMargins(0, 0,
                            (int) holder.getContext().getResources().getDimension(R.dimen.space_5), 0);
                    child.setLayoutParams(params);
                    child.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_2), 0,
                            (int) holder.getContext().getResources().getDimension(R.dimen.space_2), 0);
                    child.setText(entity.getGameType().get(i));
                    baseLabelledLayout.addView(child);
                }
            }
        }

        //游戏下载状态
        erectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this holder and entity, so a later click acts on the row
                // as it was when this bind ran.
                if (holder != null) {
                    // The button's text acts as the state flag. Only when it shows the install
                    // string is the entity flagged for download before the shared click
                    // handling runs.
                    if (erectionButton.getText().equals(StringUtils.nonNull(holder.getContext().getResources().getString(R.string.str_g_erection)))) {
                        entity.setIsDownload(true);
                    } else {
                        entity.setIsDownload(false);
                    }
                    // Runs in both cases; onDownloadClick decides what to do from the queried APK
                    // state, not from the flag set just above.
                    onDownloadClick(entity, holder);
                }
            }
        });
        //游戏下载状态
        rl_game_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder != null) {
                    //是否已经暂停
                    if (entity.isDownloadStop()) {
                        onDownloadClick(entity, holder);
                    } else {
                        entity.setIsDownloadStop(true);
                        // The pause is shown at once by hiding the progress text and showing the
                        // state icon, matching what bindDownloadState draws for "3".
                        rpb_game_progress.setTextVisible(false);
                        iv_download_state.setVisibility(View.VISIBLE);
                        // Both the list entity and this new download entity are set to "3".
                        entity.setApkIsInstalled("3");
                        GameDownloadEntity updateBean = new GameDownloadEntity(entity);
                        updateBean.setApkIsInstalled("3");// 后台状态 暂停
                        // Persisting the paused state lets a later bind, or another screen reading
                        // the stored record, show the row as paused.
                        GameDownloadController.updateDownload(GameDownloadController.convertToBean(updateBean));
                        // Only the game id and name are passed, so the notification is refreshed
                        // to match the paused state.
                        GameDownloadFactory.refreshDownloadNotificationWithBean(holder.getContext(), entity.getGameId(),
                                new GameDownloadNotificationBean(entity.getGameName()));
                    }
                }
            }
        });


    }


    /**
     * Chooses among three outcomes from the state string that queryApkState returns: "0" launches
     * the installed app, "1" starts a download, and any other value treats the APK as ready to
     * install.
     */
    public void onDownloadClick(final GameCenterErectionItemEntity entity, ViewHolder holder) {
        final Context context = holder.getContext();
        final GameDownloadEntity updateBean = new GameDownloadEntity(entity);
        // Gathers the row's views into one bean so that startDownload can update them later,
        // including from the dialog's confirm callback after this method has returned.
        final GameProgressHolderBean holderBean = new GameProgressHolderBean();
        holderBean.setGameErection((Button) holder.findView(R.id.btn_game_erection));
        holderBean.setGamePeopleNum((TextView) holder.findView(R.id.add_people_num));
        holderBean.setGameDownloadRl((RelativeLayout) holder.findView(R.id.rl_game_download));
        holderBean.setGameProgress((RoundProgressBarWidthNumber) holder.findView(R.id.rpb_game_progress));
        holderBean.setDownloadState((ImageView) holder.findView(R.id.iv_download_state));

        // The local APK path comes from the entity's download URL, so the same game always maps to
        // the same file.
        String apkPath = MHRDownloadFileManager.getInstance(holder.getContext()).getApkPath(updateBean.getDownPath());
        String apkState = apkErectionUtil.queryApkState(updateBean.getPackageName(), apkPath);
        if (apkState.equals("0")) {// 已安装显示 打开
            entity.setIsDownload(false);
            apkErectionUtil.launchApp(updateBean.getPackageName());
        } else if (apkState.equals("1")) {// 未安装显示 安装
            // With no network the method stops after a toast, and nothing is persisted or changed.
            if (!AppUtil.isNetworkConnected(context)) {
                ToastUtils.showGoneToast(context, StringUtils.nonNull(context.getResources().getString(R.string.str_g_download_isnetwork_remind)));
                return;
            }
            // When the network type is neither 1 nor -1, the user must confirm in a dialog before
            // downloading; otherwise the download starts at once.
            if (1 != AppUtil.getNetworkType(context) && AppUtil.getNetworkType(context) != -1) {
                final SimpleDialog dialog = new SimpleDialog(context);
                dialog.setInfoTextFormatted(context.getResources().getString(R.string.str_g_download_remind));
                dialog.setLeftButton(context.getResources().getString(R.string.str_cancel),
                        context.getResources().getColor(R.color.color_4),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the dialog, so the entity and the stored
                                // record stay as they were.
                                dialog.dismiss();
                            }
                        });
                dialog.setRightButton(context.getResources().getString(R.string.str_confirm),
                        context.getResources().getColor(R.color.color_8),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The download starts only after the dialog is dismissed, using
                                // the entity, holder and bean captured when the dialog was built.
                                startDownload(entity, holder, updateBean, holderBean);
                            }
                        });
                dialog.show();
            } else {
                startDownload(entity, holder, updateBean, holderBean);
            }
        } else {// 安装中显示 正在安装
            // Any state other than "0" or "1" switches the button to the installing label and
            // background.
            entity.setIsDownload(false);
            holderBean.getGameErection().setText(StringUtils.nonNull(context.getResources().getString(R.string.str_g_erection_ing)));
            holderBean.getGameErection().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_storage_btn));

            // nonNull keeps a null path from reaching the File constructor, which throws
            // NullPointerException on null.
            File file = new File(StringUtils.nonNull(apkPath));
            if (file.exists()) {
                // The entity is flagged for an installed refresh before the install request is
                // sent.
                entity.setIsInstalledRefresh(true);
                // The application context is passed here, not the row's context, when the install
                // is started.
                MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).installDownload(file.getPath());
            } else {
                Logger.logDebug("file is null!");
            }
        }
    }

    /**
     * Starts a download only when the entity has a download path; without one it resets the row to
     * the not-downloaded state "8".
     */
    public final void startDownload(GameCenterErectionItemEntity entity, ViewHolder holder, GameDownloadEntity updateBean, GameProgressHolderBean holderBean) {
        if (!StringUtils.isEmpty(updateBean.getDownPath())) {
            if (StringUtils.isEmpty(updateBean.getGameName())) {
                // The notification needs a title, so a missing name falls back to "game".
                updateBean.setGameName("game");
            }
            entity.setIsDownload(true);
            entity.setIsDownloadStop(false);
            // The list entity and the stored record both move to "4", so a rebind through
            // bindDownloadState shows the progress area instead of the button.
            entity.setApkIsInstalled("4");
            // INVISIBLE, not GONE, keeps the button's space so the row layout does not shift while
            // the progress area is showing.
            holderBean.getGameErection().setVisibility(View.INVISIBLE);
            holderBean.getGamePeopleNum().setVisibility(View.GONE);
            holderBean.getGameDownloadRl().setVisibility(View.VISIBLE);
            holderBean.getDownloadState().setVisibility(View.GONE);
            //下载
            updateBean.setIsDownload(true);
            updateBean.setIsDownloadStop(false);
            updateBean.setApkIsInstalled("4");// 正在下载状态
            // The record is saved before the download starts, so a stored entry with state "4"
            // exists by the time the download is requested.
            GameDownloadController.updateDownload(GameDownloadController.convertToBean(updateBean));
            GameDownloadFactory.startApkDownloadWithBean(holder.getContext(), updateBean.getGameId(), updateBean.getDownPath(),
                    new GameDownloadNotificationBean(updateBean.getGameName()));
        } else {
            entity.setIsDownload(false);
            // Progress is zeroed so a later bind does not draw a stale value on the progress bar.
            entity.setDownloadProgress(0);
            holderBean.getGameErection().setVisibility(View.VISIBLE);
            holderBean.getGamePeopleNum().setVisibility(View.VISIBLE);
            holderBean.getGameDownloadRl().setVisibility(View.GONE);
            holderBean.getDownloadState().setVisibility(View.GONE);
            holderBean.getGameErection().setText(StringUtils.nonNull(holder.getContext().getResources().getString(R.string.str_g_erection)));
            updateBean.setApkIsInstalled("8");// 未下载状态
            // Saving state "8" overwrites any earlier stored state for this game with the
            // not-downloaded value.
            GameDownloadController.updateDownload(GameDownloadController.convertToBean(updateBean));
        }
    }

    /**
     * Maps the entity's apkIsInstalled string to the row's controls: "4" and "3" show the progress
     * area, "0" shows an open button, and any other value shows the install button.
     */
    public final void bindDownloadState(ViewHolder holder, GameCenterErectionItemEntity entity) {
        GameProgressHolderBean holderBean = new GameProgressHolderBean();
        holderBean.setGameErection((Button) holder.findView(R.id.btn_game_erection));
        holderBean.setGamePeopleNum((TextView) holder.findView(R.id.add_people_num));
        holderBean.setGameDownloadRl((RelativeLayout) holder.findView(R.id.rl_game_download));
        holderBean.setGameProgress((RoundProgressBarWidthNumber) holder.findView(R.id.rpb_game_progress));
        holderBean.setDownloadState((ImageView) holder.findView(R.id.iv_download_state));

        // nonNull makes the equals checks below safe when the entity has no state yet, which then
        // falls through to the install branch.
        String apkIsInstalled = StringUtils.nonNull(entity.getApkIsInstalled());
        // Progress is set in every branch, so the bar already holds the right value when it
        // becomes visible.
        holderBean.getGameProgress().setProgress(entity.getDownloadProgress());
        if (apkIsInstalled.equals("4")) {
            holderBean.getDownloadState().setVisibility(View.GONE);
            holderBean.getGameProgress().setTextVisible(true);
            holderBean.getGameErection().setVisibility(View.INVISIBLE);
            holderBean.getGamePeopleNum().setVisibility(View.GONE);
            holderBean.getGameDownloadRl().setVisibility(View.VISIBLE);
        } else if (apkIsInstalled.equals("3")) {
            holderBean.getDownloadState().setVisibility(View.VISIBLE);
            holderBean.getGameProgress().setTextVisible(false);
            holderBean.getGameErection().setVisibility(View.INVISIBLE);
            holderBean.getGamePeopleNum().setVisibility(View.GONE);
            holderBean.getGameDownloadRl().setVisibility(View.VISIBLE);
        } else if (apkIsInstalled.equals("0")) {
            // Installed games show the open label; the state icon is left as it was, since the
            // download area that holds it is hidden.
            holderBean.getGameErection().setText(StringUtils.nonNull(holder.getContext().getString(R.string.str_g_open)));
            holderBean.getGameErection().setBackgroundDrawable(holder.getContext().getResources().getDrawable(R.drawable.bg_storage_btn));
            holderBean.getGameErection().setVisibility(View.VISIBLE);
            holderBean.getGamePeopleNum().setVisibility(View.VISIBLE);
            holderBean.getGameDownloadRl().setVisibility(View.GONE);
        } else {
            holderBean.getGameErection().setText(StringUtils.nonNull(holder.getContext().getString(R.string.str_g_erection)));
            // The install button's background tells whether the APK file is already on disk:
            // bg_erection_btn when it exists, bg_storage_btn when it does not.
            String apkPath = MHRDownloadFileManager.getInstance(holder.getContext()).getApkPath(entity.getDownPath());
            File file = new File(apkPath);
            if (file.exists()) {
                holderBean.getGameErection().setBackgroundDrawable(holder.getContext().getResources().getDrawable(R.drawable.bg_erection_btn));
            } else {
                holderBean.getGameErection().setBackgroundDrawable(holder.getContext().getResources().getDrawable(R.drawable.bg_storage_btn));
            }
            holderBean.getGameErection().setVisibility(View.VISIBLE);
            holderBean.getGamePeopleNum().setVisibility(View.VISIBLE);
            holderBean.getGameDownloadRl().setVisibility(View.GONE);
        }
    }

}
