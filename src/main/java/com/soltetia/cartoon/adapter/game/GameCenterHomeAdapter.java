/*
 * Backs the game center home list by drawing each GameCenterErectionItemEntity as a section bar, a
 * recommended game row with install and download controls, or a hot circle row, chosen from the
 * entity's type string. getView binds rows through per-type holders stored as view tags. For game
 * rows, bindButtonState maps the entity's install status string to either a button or a progress
 * display, and clicks go through handleDownloadClick, which asks checkInstallStatus whether to
 * launch, download or install. The entities are shared mutable state: click handlers write status,
 * progress and flags into them so later rebinds of recycled rows show the same state. Download
 * changes are also stored through GameDownloadController and pushed to notifications.
 */
package com.soltetia.cartoon.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.game.GameCenterHomeActivity;
import com.soltetia.cartoon.activities.game.GameCircleListActivity;
import com.soltetia.cartoon.activities.game.GameFineActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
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
import java.util.List;

/** 
 * @ClassName: GameCenterHomeAdapter 
 * @Description: 游戏中心首页列表适配器
 */
public class GameCenterHomeAdapter extends BaseAdapter {

    //判断条目布局类型
    public static final int TYPE_BAR = 0;//标题栏
    /**
     * TYPE_BAR through TYPE_HOT_CIRCLE are the codes getItemViewType returns. ListView requires
     * each returned type to be below getViewTypeCount, so the three codes in use run from 0 to 2.
     */
    public static final int TYPE_ESSENCE_RECOMMEND = 1;//精品推荐
    public static final int TYPE_HOT_CIRCLE = 2;//热门圈子
    public static final int TYPE_UNUSED = 3;//预留

    public LayoutInflater inflater;
    /**
     * Used for resources, dialogs, starting activities and the activity casts in the constructors
     * and refreshDownloadButton.
     */
    public Context context;
    /**
     * Overwritten by getView for every row it binds, so it only holds the type of the row bound
     * last.
     */
    public int viewType;
    /**
     * handleDownloadClick uses it to launch a game whose package is already installed.
     */
    public ApkErectionUtil apkErectionUtil; //一键安装工具类
    public OnErectionClickListener erectionClickListener;

    /**
     * Backing list. With the one-argument constructor it stays null until setItems, and getCount
     * reports 0 meanwhile. getItem, getItemViewType and getView index it directly by position.
     */
    public List<GameCenterErectionItemEntity> items;

    /**
     * The cast requires context to be a BaseActivity; any other Context throws ClassCastException
     * here.
     */
    public GameCenterHomeAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        if (apkErectionUtil == null) {
            apkErectionUtil = new ApkErectionUtil((BaseActivity) context);
        }
    }

    /**
     * Keeps the caller's list by reference, so later edits to it appear after
     * notifyDataSetChanged.
     */
    public GameCenterHomeAdapter(Context context, List<GameCenterErectionItemEntity> items) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);

        if (apkErectionUtil == null) {
            apkErectionUtil = new ApkErectionUtil((BaseActivity) context);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the list order rather than the entities.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type "0", "1" and "2" map to bar, recommended and circle rows. Any other string,
        // including null (equals is called on the literal), gives IGNORE_ITEM_VIEW_TYPE, which
        // getView's default branch draws as an empty View.
        if ("0".equals(items.get(position).getType())) {
            return TYPE_BAR;
        } else if ("1".equals(items.get(position).getType())) {
            return TYPE_ESSENCE_RECOMMEND;
        } else if ("2".equals(items.get(position).getType())) {
            return TYPE_HOT_CIRCLE;
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        // One recycle pool for each of the codes 0 to 2.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final GameCenterErectionItemEntity entity = items.get(position);
        EssenceRecommendHolder holder1 = null;
        HotCircleHolder holder2 = null;
        BarHolder holder3 = null;
        // When the entity is null the switch is skipped and convertView is returned unchanged.
        if (entity != null) {
            viewType = getItemViewType(position);
            switch (viewType) {
            case TYPE_ESSENCE_RECOMMEND:
                // A recycled convertView comes from this type's pool, so its tag is the
                // EssenceRecommendHolder created here. The findViewById lookups therefore run once
                // per inflation.
                if (convertView == null) {
                    holder1 = new EssenceRecommendHolder();
                    convertView = inflater.inflate(R.layout.lv_game_marquee_item, null);
                    holder1.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_game_item);
                    holder1.headImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_left_head);
                    holder1.contentText = (TextView) convertView.findViewById(R.id.tv_game_content);
                    holder1.labelLayout = (BaseLabelledLayout) convertView.findViewById(R.id.layout_game_label);
                    holder1.titleText = (TextView) convertView.findViewById(R.id.tv_game_title);
                    holder1.erectionButton = (Button) convertView.findViewById(R.id.btn_game_erection);
                    holder1.peopleNumText = (TextView) convertView.findViewById(R.id.add_people_num);
                    holder1.downloadLayout = (RelativeLayout) convertView.findViewById(R.id.rl_game_download);
                    holder1.progressBar = (RoundProgressBarWidthNumber) convertView.findViewById(R.id.rpb_game_progress);
                    // Progress text starts on; bindButtonState then sets it for each status.
                    holder1.progressBar.setTextVisible(true);
                    holder1.labelContainer = (LinearLayout) convertView.findViewById(R.id.layout_game_ll);
                    holder1.downloadStateIcon = (ImageView) convertView.findViewById(R.id.iv_download_state);
                    holder1.lineView = convertView.findViewById(R.id.v_line);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (EssenceRecommendHolder) convertView.getTag();
                }
                // A TextView scrolls marquee text only while selected, so selecting the title lets
                // a marquee-ellipsized name move.
                holder1.titleText.setSelected(true);
                // lineControl 1 shows the divider and puts the space_10 inset on the whole row,
                // with the icon's gap on its right. 2 hides the divider (INVISIBLE keeps its
                // space) and insets the icon and each text view by space_10 on the left. Any other
                // value keeps the divider and uses the per-view insets. Every branch sets all five
                // paddings because a recycled row keeps whatever the previous entity set.
                if (entity.getLineControl() == 1) {
                    holder1.lineView.setVisibility(View.VISIBLE);
                    holder1.itemLayout.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0,
                            0, 0);
                    holder1.headImage.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.space_10), 0);
                    holder1.contentText.setPadding(0, 0, 0, 0);
                    holder1.titleText.setPadding(0, 0, 0, 0);
                    holder1.labelContainer.setPadding(0, 0, 0, 0);
                } else if (entity.getLineControl() == 2) {
                    holder1.lineView.setVisibility(View.INVISIBLE);
                    holder1.itemLayout.setPadding(0, 0, 0, 0);
                    holder1.headImage.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0, 0, 0);
                    holder1.contentText.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0, 0, 0);
                    holder1.titleText.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0, 0, 0);
                    holder1.labelContainer.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0,
                            0, 0);
                } else {
                    holder1.lineView.setVisibility(View.VISIBLE);
                    holder1.itemLayout.setPadding(0, 0, 0, 0);
                    holder1.headImage.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0, 0, 0);
                    holder1.contentText.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0, 0, 0);
                    holder1.titleText.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0, 0, 0);
                    holder1.labelContainer.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0,
                            0, 0);
                }
                // Tags wrap onto new lines within a width of the screen width minus the space_200
                // dimension.
                holder1.labelLayout.setIsLineFeed(true);
                holder1.labelLayout.setOccupyWidth(ManhuarenApplication.getScreenWidth() - (int) context
                        .getResources().getDimension(R.dimen.space_200));
                holder1.headImage.setImageURI(Uri.parse(entity.getGameHeadIcon()));//设置头像
                holder1.titleText.setText(entity.getGameName());
                // Sets the button, people count and download area from the entity's status before
                // the rest of the row is filled.
                bindButtonState(holder1, entity);
                // Label "1" puts the hot icon and "2" the new icon to the right of the title.
                // setBounds with the minimum size is needed because setCompoundDrawables, unlike
                // its WithIntrinsicBounds variant, draws nothing without bounds. Other labels
                // clear the icon so a recycled row drops the previous badge.
                if (entity.getLabel().equals("1")) {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_hot);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder1.titleText.setCompoundDrawables(null, null, drawable, null);
                } else if (entity.getLabel().equals("2")) {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_new);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder1.titleText.setCompoundDrawables(null, null, drawable, null);
                } else {
                    holder1.titleText.setCompoundDrawables(null, null, null, null);
                }
                holder1.titleText.setCompoundDrawablePadding((int) context.getResources()
                        .getDimension(R.dimen.space_8));
                // The count is formatted by StringUtils.formatCount and followed by the
                // str_g_added_people text.
                holder1.peopleNumText.setText(StringUtils.formatCount(entity.getGamePeopleNum())
                        + context.getString(R.string.str_g_added_people));
                holder1.contentText.setText(entity.getGameIntroduction());
                // Tags are rebuilt on every bind. Removing the old ones first stops a recycled row
                // from piling up tags from earlier entities. Null or empty type strings are
                // skipped.
                holder1.labelLayout.removeAllViews();
                if (!StringUtils.isEmptyList(entity.getGameType())) {
                    for (int i = 0; i < entity.getGameType().size(); i++) {
                        if (entity.getGameType().get(i) != null && !StringUtils.isEmpty(entity.getGameType().get(i))) {
                            // Inflating with a null parent leaves the view without layout params,
                            // so the fallback creates wrap-content margin params. Each tag ends up
                            // with a space_5 right margin and space_2 padding on both sides.
                            TextView textView = (TextView) inflater.inflate(R.layout.view_game_center_text, null);
                            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) textView
                                    .getLayoutParams();
                            if (margin == null) {
                                margin = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                            }
                            margin.width = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
                            margin.height = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
                            margin.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.space_5), 0);
                            textView.setLayoutParams(margin);
                            textView.setPadding((int) context.getResources().getDimension(R.dimen.space_2), 0, (int) context
                                    .getResources().getDimension(R.dimen.space_2), 0);
                            textView.setText(entity.getGameType().get(i));
                            holder1.labelLayout.addView(textView);
                        }
                    }
                }
                // Gives the anonymous listeners a final reference to this row's holder. Both
                // listeners are replaced on every bind so they act on the entity now shown, not
                // the one a recycled row held before.
                final EssenceRecommendHolder finalHolder = holder1;
                holder1.erectionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalHolder != null) {
                            // When the button shows the install label, the item is marked as
                            // downloading before the shared click handling runs; status "4" is
                            // set only once a download really starts.
                            // Any other label clears the download flag.
                            if (finalHolder.erectionButton.getText().equals(
                                    StringUtils.nullToEmpty(context.getString(R.string.str_g_erection)))) {
                                entity.setIsDownload(true);
                            } else {
                                entity.setIsDownload(false);
                            }
                            // Whatever the label, handleDownloadClick picks launch, download or
                            // install from checkInstallStatus, not from the button text.
                            handleDownloadClick(entity, finalHolder);
                        }
                    }
                });
                // The download area works as a toggle: a paused entity resumes through the same
                // path as the install button, and anything else pauses.
                holder1.downloadLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalHolder != null) {
                            // Resuming reruns handleDownloadClick. With no installed package and
                            // no apk file at the download path, this reaches
                            // refreshDownloadButton, which clears the stop flag and sets status
                            // "4".
                            if (entity.isDownloadStop()) {
                                //继续下载
                                handleDownloadClick(entity, finalHolder);
                                ClickRecordUtil.trackGameCenterApp(context, StringUtils.nullToEmpty(entity.getItemName()), "继续",
                                        StringUtils.nullToEmpty(entity.getGameName()));
                            } else {
                                //暂停下载
                                entity.setIsDownloadStop(true);
                                // Status "3" is what bindButtonState draws as paused: the state
                                // icon shown, no percentage text, and the button hidden.
                                entity.setApkIsInstalled("3");
                                // Progress is read back from the bar, so a later rebind of this
                                // row puts the bar back where it stopped.
                                entity.setDownloadProgress(finalHolder.progressBar.getProgress());
                                finalHolder.progressBar.setTextVisible(false);
                                finalHolder.downloadStateIcon.setVisibility(View.VISIBLE);

                                // A separate GameDownloadEntity copy carries the same pause state
                                // to GameDownloadController for storage and to the notification
                                // refresh, which is called with true.
                                GameDownloadEntity gameBean = new GameDownloadEntity(entity);
                                gameBean.setDownloadProgress(finalHolder.progressBar.getProgress());
                                gameBean.setApkIsInstalled("3");

                                GameDownloadController.updateDownload(GameDownloadController.convertToBean(gameBean));

                                GameDownloadFactory.refreshDownloadNotificationState(context, gameBean.getGameId(), new GameDownloadNotificationBean(gameBean.getGameName()), true);
                                ClickRecordUtil.trackGameCenterApp(context, StringUtils.nullToEmpty(entity.getItemName()), "暂停",
                                        StringUtils.nullToEmpty(entity.getGameName()));
                            }
                        }
                    }
                });
                break;
            case TYPE_HOT_CIRCLE:
                if (convertView == null) {
                    holder2 = new HotCircleHolder();
                    // Hot circle rows use their own layout and holder, so the recycled view's tag
                    // is always a HotCircleHolder for this type.
                    convertView = inflater.inflate(R.layout.lv_game_circle_item, null);
                    holder2.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_game_circle);
                    holder2.circleLayout = (LinearLayout) convertView.findViewById(R.id.ll_game_circle);
                    holder2.headImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_left_head);
                    holder2.titleText = (TextView) convertView.findViewById(R.id.tv_game_title);
                    holder2.contentText = (TextView) convertView.findViewById(R.id.tv_game_content);
                    holder2.circleNumText = (TextView) convertView.findViewById(R.id.tv_circle_num);
                    holder2.lineView = convertView.findViewById(R.id.v_line);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (HotCircleHolder) convertView.getTag();
                }
                // The same three lineControl cases as the recommended rows, with circleLayout
                // taking the text inset. Every branch sets all paddings so recycled rows don't
                // keep old values.
                if (entity.getLineControl() == 1) {
                    holder2.lineView.setVisibility(View.VISIBLE);
                    holder2.itemLayout.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0, 0, 0);
                    holder2.headImage.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.space_10), 0);
                    holder2.circleLayout.setPadding(0, 0, 0, 0);
                } else if (entity.getLineControl() == 2) {
                    holder2.lineView.setVisibility(View.INVISIBLE);
                    holder2.itemLayout.setPadding(0, 0, 0, 0);
                    holder2.headImage.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0, 0, 0);
                    holder2.circleLayout.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0,
                            0, 0);
                } else {
                    holder2.lineView.setVisibility(View.VISIBLE);
                    holder2.itemLayout.setPadding(0, 0, 0, 0);
                    holder2.headImage.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0, 0, 0);
                    holder2.circleLayout.setPadding((int) context.getResources().getDimension(R.dimen.space_10), 0,
                            0, 0);
                }
                holder2.headImage.setImageURI(Uri.parse(entity.getGameHeadIcon()));
                holder2.titleText.setText(entity.getGameName());
                holder2.contentText.setText(entity.getGameIntroduction());
                // Counts of 99 and above are capped: 120 and 99 both show "99+", while 98 shows
                // "98".
                if (entity.getGameCircleNum() >= 99) {
                    holder2.circleNumText.setText("99+");
                } else {
                    holder2.circleNumText.setText(entity.getGameCircleNum() + "");
                }
                break;
            case TYPE_BAR:
                if (convertView == null) {
                    holder3 = new BarHolder();
                    // Bar rows carry only a section title and an optional "more" link.
                    convertView = inflater.inflate(R.layout.lv_game_item_bar, null);
                    holder3.titleView = (TextView) convertView.findViewById(R.id.tv_hot_circle);
                    holder3.moreView = (TextView) convertView.findViewById(R.id.tv_more);
                    convertView.setTag(holder3);
                } else {
                    holder3 = (BarHolder) convertView.getTag();
                }
                holder3.titleView.setText(entity.getItemName());
                // When the bar has more content, the link opens GameFineActivity if the item name
                // equals the str_g_fine_recommend string, and GameCircleListActivity otherwise.
                // Both paths log the click with the item name. Otherwise INVISIBLE hides the link
                // while keeping its space.
                if (entity.isItemMore()) {
                    holder3.moreView.setVisibility(View.VISIBLE);
                    holder3.moreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (entity.getItemName().equals(context.getString(R.string.str_g_fine_recommend))) {
                                Intent intent = new Intent(context, GameFineActivity.class);
                                context.startActivity(intent);
                                ClickRecordUtil.trackGameCenterMore(context, StringUtils.nullToEmpty(entity.getItemName()));
                            } else {
                                Intent intent = new Intent(context, GameCircleListActivity.class);
                                context.startActivity(intent);
                                ClickRecordUtil.trackGameCenterMore(context, StringUtils.nullToEmpty(entity.getItemName()));
                            }
                        }
                    });
                } else {
                    holder3.moreView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Rows of an unknown type get a bare View the first time, and a recycled view is
                // reused as it is.
                if (convertView == null) {
                    convertView = new View(context);
                }
                break;
            }
        }
        return convertView;
    }

    /**
    * @param holder
    * @param entity
    * @return void
    * @Description: 绑定按钮状态
     */
    public void bindButtonState(EssenceRecommendHolder holder, GameCenterErectionItemEntity entity) {
        // Reads the entity's status string. "4" means downloading, shown with percentage text. "3"
        // means paused, shown with the state icon and no text. "0" means installed, shown with the
        // open label. Anything else, including null, shows the install label. The first two hide
        // the button and people count and show the download area; the last two do the reverse.
        GameDownloadEntity gameBean = new GameDownloadEntity(entity);
        String isInstalledStr = StringUtils.nullToEmpty(entity.getApkIsInstalled());
        if (isInstalledStr.equals("4")) {//下载中
            holder.downloadStateIcon.setVisibility(View.GONE);
            holder.progressBar.setTextVisible(true);
            // Both download states restore the bar from the progress stored on the entity, so
            // scrolling away and back keeps the position.
            holder.progressBar.setProgress(entity.getDownloadProgress());
            holder.erectionButton.setVisibility(View.INVISIBLE);
            holder.peopleNumText.setVisibility(View.GONE);
            holder.downloadLayout.setVisibility(View.VISIBLE);
        } else if (isInstalledStr.equals("3")) {//暂停
            holder.downloadStateIcon.setVisibility(View.VISIBLE);
            holder.progressBar.setTextVisible(false);
            holder.progressBar.setProgress(entity.getDownloadProgress());
            holder.erectionButton.setVisibility(View.INVISIBLE);
            holder.peopleNumText.setVisibility(View.GONE);
            holder.downloadLayout.setVisibility(View.VISIBLE);
        } else if (isInstalledStr.equals("0")) {//打开
            holder.erectionButton.setText(StringUtils.nullToEmpty(context.getString(R.string.str_g_open)));
            holder.erectionButton.setBackgroundDrawable((context.getResources()
                    .getDrawable(R.drawable.bg_storage_btn)));
            holder.erectionButton.setVisibility(View.VISIBLE);
            holder.peopleNumText.setVisibility(View.VISIBLE);
            holder.downloadLayout.setVisibility(View.GONE);
        } else {//启动安装或者安装
            holder.erectionButton.setText(StringUtils.nullToEmpty(context.getString(R.string.str_g_erection)));
            // The background shows whether an apk file already exists at the path
            // MHRDownloadFileManager derives from the download path: bg_erection_btn if it does,
            // bg_storage_btn if not.
            String fileName = MHRDownloadFileManager.getInstance(context).getApkPath(gameBean.getDownPath());
            File dir = new File(fileName);
            if (dir.exists()) {
                holder.erectionButton.setBackgroundDrawable((context.getResources()
                        .getDrawable(R.drawable.bg_erection_btn)));
            } else {
                holder.erectionButton.setBackgroundDrawable((context.getResources()
                        .getDrawable(R.drawable.bg_storage_btn)));
            }
            holder.erectionButton.setVisibility(View.VISIBLE);
            holder.peopleNumText.setVisibility(View.VISIBLE);
            holder.downloadLayout.setVisibility(View.GONE);
        }
    }

    /**
    * @param entity
    * @param holder
    * @return void
    * @Description: 下载按钮点击事件处理
     */
    public void handleDownloadClick(final GameCenterErectionItemEntity entity, final EssenceRecommendHolder holder) {
        // Branches on checkInstallStatus rather than the entity status. "0" launches the installed
        // package, "1" starts a download after network checks, and any other value, which is a
        // file path, installs the downloaded apk.
        final GameDownloadEntity gameBean = new GameDownloadEntity(entity);
        String apkStatus = checkInstallStatus(gameBean.getPackageName(), gameBean.getDownPath());
        if (apkStatus.equals("0")) {//已经安装启动
            entity.setIsDownload(false);
            apkErectionUtil.launchApp(gameBean.getPackageName());

        } else if (apkStatus.equals("1")) {//安装包不存在，去下载安装包
            // With no network the user gets a toast and the method returns, leaving any flags the
            // caller already set on the entity.
            if (!AppUtil.isNetworkConnected(context)) {
                ToastUtils.showGoneToast(context,
                        StringUtils.nullToEmpty(context.getResources().getString(R.string.str_g_download_isnetwork_remind)));
                return;
            }

            // When the network type is neither 1 nor -1, the download waits for the user to
            // confirm in a dialog. Cancel only dismisses it, so nothing changes. Types 1 and -1
            // start the download straight away.
            if (1 != AppUtil.getNetworkType(context) && AppUtil.getNetworkType(context) != -1) {
                final SimpleDialog dialog = new SimpleDialog(context);
                dialog.setInfoTextFormatted(context.getResources().getString(R.string.str_g_download_remind));
                dialog.setLeftButton(context.getResources().getString(R.string.str_cancel), context.getResources()
                        .getColor(R.color.color_4), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton(context.getResources().getString(R.string.str_confirm), context.getResources()
                        .getColor(R.color.color_8), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Confirming dismisses the dialog first, then starts the download through
                        // the same refreshDownloadButton call as the no-dialog path.
                        refreshDownloadButton(entity, holder, gameBean);
                    }
                });
                dialog.show();
            } else {
                refreshDownloadButton(entity, holder, gameBean);
            }

        } else {
            //安装包已经下载好，一键安装
            if (holder.erectionButton.getText().toString()
                    .equals(StringUtils.nullToEmpty(context.getResources().getString(R.string.str_g_erection_ing)))) {
                // The installing label works as a guard: a second tap while it shows returns here,
                // so installation is not requested twice.
                return;
            }
            entity.setIsDownload(false);
            holder.erectionButton.setText(StringUtils.nullToEmpty(context.getResources()
                    .getString(R.string.str_g_erection_ing)));
            // The label and background change before the file check, so the button shows the
            // installing label even when the file turns out to be missing.
            holder.erectionButton.setBackgroundDrawable((context.getResources()
                    .getDrawable(R.drawable.bg_storage_btn)));

            String fileName = MHRDownloadFileManager.getInstance(context).getApkPath(gameBean.getDownPath());
            final File dir = new File(StringUtils.nullToEmpty(fileName));
            if (dir.exists()) {
                // The entity is flagged before installDownload is called, and the file manager is
                // obtained with the application instance rather than the adapter's context.
                entity.setIsInstalledRefresh(true);

                MHRDownloadFileManager
                        .getInstance(ManhuarenApplication.getInstance()).installDownload(dir.getPath());
            } else {
                Logger.logError("file is null!");
            }
        }
    }

    /**
    * @param entity
    * @param holder
    * @param gameBean
    * @return void
    * @Description: 刷新下载按钮样式
     */
    public final void refreshDownloadButton(GameCenterErectionItemEntity entity, EssenceRecommendHolder holder,
            GameDownloadEntity gameBean) {
        // A non-empty download path starts a download. An empty one resets the row to the install
        // button and copies gameBean's progress onto the entity.
        if (!StringUtils.isEmpty(gameBean.getDownPath())) {//下载路径不为空下载
            // Only a start from the visible install button is tracked as "安装". A resume comes from
            // the download area, where the button was left INVISIBLE by bindButtonState or an
            // earlier start, and its caller tracks it as "继续".
            if (holder.erectionButton.getVisibility() == View.VISIBLE) {
                ClickRecordUtil.trackGameCenterApp(context, StringUtils.nullToEmpty(entity.getItemName()), "安装",
                        StringUtils.nullToEmpty(entity.getGameName()));
            }
            // The entity and gameBean both get downloading set, the stop flag cleared and status
            // "4". This keeps later rebinds and the stored record in agreement.
            entity.setIsDownload(true);
            entity.setIsDownloadStop(false);
            entity.setApkIsInstalled("4");
            holder.erectionButton.setVisibility(View.INVISIBLE);
            holder.peopleNumText.setVisibility(View.GONE);
            holder.downloadLayout.setVisibility(View.VISIBLE);
            holder.downloadStateIcon.setVisibility(View.GONE);
            gameBean.setIsDownload(true);
            gameBean.setIsDownloadStop(false);
            gameBean.setApkIsInstalled("4");
            // The record is stored before the download and notification are started for this game
            // id and path.
            GameDownloadController.updateDownload(GameDownloadController.convertToBean(gameBean));

            GameDownloadFactory.startApkDownloadWithBean(context, gameBean.getGameId(), gameBean.getDownPath(), new GameDownloadNotificationBean(entity.getGameName()));

            // The cast requires the context to be a GameCenterHomeActivity. The activity is then
            // told to restyle buttons for this game from a fresh entity copy and to refresh its
            // download task list.
            GameCenterHomeActivity activity = ((GameCenterHomeActivity) context);
            activity.buttonStyleChange(new GameDownloadEntity(entity), false);
            activity.updateDownloadTasks();
        } else {
            entity.setIsDownload(false);
            entity.setDownloadProgress(gameBean.getDownloadProgress());
            holder.erectionButton.setVisibility(View.VISIBLE);
            holder.peopleNumText.setVisibility(View.VISIBLE);
            holder.downloadLayout.setVisibility(View.GONE);
            holder.erectionButton.setText(StringUtils.nullToEmpty(context.getResources()
                    .getString(R.string.str_g_erection)));
        }
    }

    /**
    * @param packageName
    * @param downPath
    * @return 0:已安装  1：未安装   其他:已下载安装包的路径
    * @Description: 检查是否安装应用
     */
    public String checkInstallStatus(String packageName, String downPath) {
        // An installed package wins even if an apk file also exists. Example: package absent and a
        // file present at the path from getApkPath returns that path, which handleDownloadClick
        // treats as ready to install. Package absent and no file returns "1". nullToEmpty keeps
        // null away from the File constructor.
        boolean isInstalled = AppUtil.isPackageInstalled(context, packageName);
        if (isInstalled) {
            return "0";
        } else {
            String fileName = MHRDownloadFileManager.getInstance(context).getApkPath(downPath);
            File file = new File(StringUtils.nullToEmpty(fileName));
            if (file.exists()) {
                return file.getPath();
            } else {
                return "1";
            }
        }
    }

    /**
     * Views of one recommended-game row, found once per inflation and kept as the row's tag.
     * handleDownloadClick and refreshDownloadButton change its button and download area directly,
     * outside getView.
     */
    public class EssenceRecommendHolder {
        public RelativeLayout itemLayout;
        public SimpleDraweeView headImage;
        public TextView titleText;
        public TextView contentText;
        public BaseLabelledLayout labelLayout;
        public Button erectionButton;
        public RelativeLayout downloadLayout;
        public RoundProgressBarWidthNumber progressBar;
        public LinearLayout labelContainer;
        public TextView peopleNumText;
        public ImageView downloadStateIcon;
        public View lineView;
    }

    /**
     * Views of a section bar row: the title and the "more" link.
     */
    public class BarHolder {
        public TextView titleView;
        public TextView moreView;
    }

    /**
     * Views of a hot circle row, found once per inflation and kept as the row's tag.
     */
    public class HotCircleHolder {
        public SimpleDraweeView headImage;
        public LinearLayout circleLayout;
        public RelativeLayout itemLayout;
        public TextView circleNumText;
        public TextView titleText;
        public TextView contentText;
        public View lineView;
    }

    public List<GameCenterErectionItemEntity> getItems() {
        // Returns the live backing list, so changes made through it need notifyDataSetChanged to
        // appear.
        return items;
    }

    public void setItems(List<GameCenterErectionItemEntity> items) {
        // The previous list is emptied in place before the reference is replaced, so any other
        // holder of that old list sees it empty. The list then redraws from the new one.
        if (this.items != null) {
            this.items.clear();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnErectionClickListener(OnErectionClickListener listener) {
        this.erectionClickListener = listener;
    }

    public interface OnErectionClickListener {
        /**
         * Callback shape that receives the tapped item together with its list position.
         */
        public void onErectionClick(GameCenterErectionItemEntity item, int position);
    }

}
