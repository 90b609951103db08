/*
 * Builds a general-purpose dialog with an optional title, scrollable info text, sub-info text and
 * up to two bottom buttons, and can also download an app package and hand it to the system
 * installer. initViews binds the views from dialog_simple and hides every optional part, and each
 * setter then shows the part it fills, so the setters need the views bound first. startDownload
 * creates the notification objects, then a listener reports progress either in the dialog's own
 * progress bar or in a custom notification, depending on inAppProgress. When the download finishes
 * it opens the installer. Those notification fields and notificationId are shared between
 * creation, progress updates and the final install notification, so setDownloadUrl and
 * setInAppProgress belong before startDownload.
 */
package com.soltetia.cartoon.common.dialog;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.ConfigUrlUtilKt;
import com.soltetia.cartoon.common.utils.PushMsgUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.brinotor.download.core.DownloadFileConfiguration;
import com.brinotor.download.core.DownloadListener;
import com.brinotor.download.core.DownloadManager;
import com.brinotor.download.entities.DownloadEntity;
import com.brinotor.download.exception.DownloadException;

import java.io.File;

/**
 * 通用带有标题、info、按钮的Dialog
 */
public class SimpleDialog extends BaseDialog {
    /** 标题内容 */
    public TextView titleText;
    /** 信息内容 */
    public TextView infoText;
    /** 小信息内容 */
    public TextView subInfoText;
    /** 左按钮 */
    public TextView leftButton;
    /** 右按钮 */
    public TextView rightButton;
    /** 分割按钮的竖线 */
    public TextView verticalLine;
    /** 中间info的父容器 */
    public LinearLayout infoLayout;
    /** info滚动视图 */
    public ScrollView infoScrollView;
    /** 加载进度条 */
    public ProgressBar loadingProgressBar;
    /** 标题分割线 */
    public View titleLine;

    //是否显示标题底部的分割线
    public boolean showTitleLine = true;


    /** 下载地址 */
    public String downloadUrl;
    /** 是否在应用中显示下载进度 */
    public boolean inAppProgress;
    //通知管理器
    public NotificationManager notificationManager;
    // 通知
    public Notification notification;
    // 通知栏跳转Intent
    public PendingIntent pendingIntent;
    // 通知栏自定义视图
    public RemoteViews notificationView;
    /**
     * One id is used for both the progress notification and the install notification, so posting
     * the install notice replaces the progress one instead of adding a second entry.
     */
    public int notificationId = 100;


    /**
     * Every instance uses the dialogStyle theme; callers only supply the context.
     */
    public SimpleDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    /**
     * 设置取消选项
     *
     * @param enable
     */
    public void applyCancelable(boolean enable) {
        // When this is false, back presses and outside touches no longer close the dialog;
        // setInAppProgress relies on that.
        setCancelable(enable);
    }

    /**
     * 设置隐私协议文字
     *
     * @param color
     * @param size
     */
    public void setPrivacyAgreementText(int color, float size) {
        // The spans are added to the builder before the last setText, and that last call is the
        // one that shows all four spans together.
        SpannableStringBuilder spannableStrBuilder = new SpannableStringBuilder();
        String htmlStr ="我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人权益。在您使用前，请务必阅读我们的《用户协议》和《隐私条款》如果您同意此协议，请点击“同意并继续”";
        spannableStrBuilder.append(htmlStr);
        // These are hard-coded character offsets into htmlStr. The user-agreement link covers
        // offsets 46 to 52, and the privacy link covers 53 to 59. Any change to the sentence means
        // recounting them.
        int indexStart = 46;
        int indexEndUser = 52;
        int indexEndPri = 59;
        // Opens the in-app web page with webType 4 and the app name as title. updateDrawState
        // paints the span in the paint's link colour without an underline.
        ClickableSpan userClick = new ClickableSpan(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MHRWebActivity.class);
                intent.putExtra("webTitle",context.getString(R.string.app_name));
                intent.putExtra("webType",4);
                context.startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        spannableStrBuilder.setSpan(userClick,indexStart,indexEndUser,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        infoText.setText(spannableStrBuilder);
        ClickableSpan privateClick = new ClickableSpan(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MHRWebActivity.class);
                intent.putExtra("webType",2);
                intent.putExtra("webUrl", ConfigUrlUtilKt.getPrivacyUrl());
                context.startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // The range starts one past the end of the user link, so the single character between the
        // two links stays plain text.
        spannableStrBuilder.setSpan(privateClick,indexEndUser+1,indexEndPri,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        infoText.setText(spannableStrBuilder);
        // The fixed colour is added over the same two ranges, on top of the link colour set in
        // updateDrawState.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#884fff"));
        spannableStrBuilder.setSpan(colorSpan,indexStart,indexEndUser,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#884fff"));
        spannableStrBuilder.setSpan(colorSpan2,indexEndUser+1,indexEndPri,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The margins are applied by changing the existing layout params object; the cast assumes
        // infoText sits in a LinearLayout.
        int marginTop = (int) context.getResources().getDimension(R.dimen.space_10);
        int marginBottom = (int) context.getResources().getDimension(R.dimen.space_10);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)infoText.getLayoutParams();
        layoutParams.setMargins(0,marginTop,0,marginBottom);
        int padding = (int) context.getResources().getDimension(R.dimen.space_5);
        infoText.setLineSpacing(padding,1);
        infoText.setGravity(Gravity.LEFT);
        // Without LinkMovementMethod, the ClickableSpans are drawn but taps on them never reach
        // onClick.
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
        infoText.setText(spannableStrBuilder);
        infoText.setTextSize(size);
        infoText.setTextColor(color);
    }

    /**
     * 设置text,支持链接
     *
     * @param spanned
     */
    public void setInfoText(Spanned spanned) {
        // A null argument leaves the current text unchanged instead of clearing it.
        if (null != spanned) {
            infoText.setText(spanned);
        }
    }

    /**
     * 设置Info
     *
     * @param info
     */
    public void setInfoTextFormatted(String info) {
        if (null == info) {
            return;
        }
        // Turns literal backslash-t and backslash-n sequences, as they arrive in server strings,
        // into real tab and newline characters.
        String strFormatted = info.replace("\\t", "\t").replace("\\n", "\n");
        infoText.setText(strFormatted);
        // Integer division happens first. For example, a screen height of 1000 gives 1000/3 = 333,
        // and 333*2 = 666 pixels as the cap.
        final int scrollViewHeight = (ManhuarenApplication.getScreenHeight() / 3) * 2;
        // This is posted so that it runs after layout, when getHeight reflects the new text.
        // Measured right after setText, the height would still be the old one.
        infoScrollView.post(new Runnable() {
            public void run() {
                // The scroll view is clamped only when it grows past the cap. Shorter content
                // keeps its own height and scrolls nothing.
                if (infoScrollView.getHeight() > scrollViewHeight) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) infoScrollView.getLayoutParams();
                    if (null == lp) {
                        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrollViewHeight);
                    }
                    lp.height = scrollViewHeight;
                    infoScrollView.setLayoutParams(lp);
                }
            }
        });
    }

    /**
     * 设置info文字位置
     *
     * @param gravity
     */
    public void setInfoGravity(int gravity) {
        infoText.setGravity(gravity);
    }

    /**
     * 设置info文字边距
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setInfoPadding(int left, int top, int right, int bottom) {
        infoText.setPadding(left, top, right, bottom);
    }



    /**
     * 是否显示应用内下载进度
     *
     * @return inAppProgress
     */
    public boolean isInAppProgress() {
        return inAppProgress;
    }

    /**
     * 设置是否显示应用内下载进度
     *
     * @param inAppProgress
     */
    public void setInAppProgress(boolean inAppProgress) {
        this.inAppProgress = inAppProgress;
        // While the in-app progress bar is in use, the dialog is made non-cancelable so the user
        // cannot close it mid-download. Turning the mode off restores cancelling.
        if (inAppProgress) {
            applyCancelable(false);
        } else {
            applyCancelable(true);
        }
    }

    /**
     * 获取下载地址
     *
     * @return downloadUrl
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * 设置下载地址
     *
     * @param downloadUrl
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * 是否显示标题底部的分割线
     *
     * @param showTitleLine
     */
    public void setShowTitleLine(boolean showTitleLine) {
        // This only takes effect for setTitle or setTitleSpanned calls made after it, because
        // those read the flag when they run.
        this.showTitleLine = showTitleLine;
    }

    //region 底部按钮
    /**
     * 设置取消按钮
     *
     * @param clickListener
     */
    public void setCancelButton(View.OnClickListener clickListener) {
        // This is the left button with the shared cancel text and colour_4. The left side is the
        // conventional place for cancel here.
        setLeftButton(context.getString(R.string.str_cancel), context.getResources().getColor(R.color.color_4), clickListener);
    }

    /**
     * 设置左按钮
     *
     * @param text
     * @param buttonTxtColor
     * @param txtSize
     * @param clickListener
     */
    public void setLeftButtonStyled(String text, int buttonTxtColor, float txtSize, View.OnClickListener clickListener) {
        // The size is set before delegating, and setLeftButton never touches text size, so the
        // size stays.
        leftButton.setTextSize(txtSize);
        setLeftButton(text, buttonTxtColor, clickListener);
    }

    /**
     * 设置左按钮
     *
     * @param text
     * @param buttonTxtColor
     * @param clickListener
     */
    public void setLeftButton(String text, int buttonTxtColor, View.OnClickListener clickListener) {
        leftButton.setText(text);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setTextColor(buttonTxtColor);
        // A null listener keeps any listener set earlier, so a button can be relabelled without
        // losing its action.
        if (null != clickListener) {
            leftButton.setOnClickListener(clickListener);
        }

        // The divider appears only once both buttons are visible. Whichever of setLeftButton or
        // setRightButton runs second turns it on, and a single button never shows it.
        if (rightButton.getVisibility() == View.VISIBLE) {
            verticalLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置左按钮,文字使用默认颜色
     *
     * @param text
     * @param clickListener
     */
    public void setLeftButtonDefaultColor(String text, View.OnClickListener clickListener) {
        setLeftButton(text, context.getResources().getColor(R.color.color_4), clickListener);
    }

    /**
     * 设置确认按钮
     *
     * @param clickListener
     */
    public void setConfirmButton(View.OnClickListener clickListener) {
        setRightButton(context.getString(R.string.str_confirm), context.getResources().getColor(R.color.color_8), clickListener);
    }

    /**
     * 设置右按钮
     *
     * @param text
     * @param buttonTxtColor
     * @param txtSize
     * @param clickListener
     */
    public void setRightButtonStyled(String text, int buttonTxtColor, int txtSize, View.OnClickListener clickListener) {
        // The size is applied after setRightButton, which leaves size alone, so the order of these
        // two calls makes no difference.
        setRightButton(text, buttonTxtColor, clickListener);
        rightButton.setTextSize(txtSize);
    }

    /**
     * 设置右按钮
     *
     * @param text
     * @param buttonTxtColor
     * @param clickListener
     */
    public void setRightButton(String text, int buttonTxtColor, View.OnClickListener clickListener) {
        rightButton.setText(text);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setTextColor(buttonTxtColor);
        if (null != clickListener) {
            rightButton.setOnClickListener(clickListener);
        }

        // This mirrors setLeftButton: the divider appears only when the left button is already
        // visible.
        if (leftButton.getVisibility() == View.VISIBLE) {
            verticalLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右按钮,文字使用默认颜色
     *
     * @param text
     * @param clickListener
     */
    public void setRightButtonDefaultColor(String text, View.OnClickListener clickListener) {
        setRightButton(text, context.getResources().getColor(R.color.color_8), clickListener);
    }
    //endregion

    //region 标题属性
    /**
     * 设置小info文字内容
     *
     * @param subInfo
     */
    public void setSubInfoText(String subInfo) {
        // A null argument keeps the sub-info hidden. Otherwise the text gets the same escape
        // handling as setInfoTextFormatted and becomes visible.
        if (null == subInfo) {
            return;
        }
        String strFormatted = subInfo.replace("\\t", "\t").replace("\\n", "\n");
        subInfoText.setText(strFormatted);
        subInfoText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题带控制文本颜色
     * 支持标题文本局部设置不同的颜色
     * @param spanned
     */
    public void setTitleSpanned(Spanned spanned){
        if (spanned == null){
            return;
        }
        titleText.setText(spanned);
        titleText.setVisibility(View.VISIBLE);
        // The title divider follows showTitleLine as it stands at this moment.
        titleLine.setVisibility(showTitleLine ? View.VISIBLE : View.GONE);
        // Once a title is present, the info area switches from the fixed height set in initViews
        // to wrapping its content.
        adjustInfoHeight(false);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // Unlike setTitleSpanned, this has no null check; the text passes through
        // StringUtils.formatText before display.
        titleText.setText(StringUtils.formatText(title));
        titleText.setVisibility(View.VISIBLE);
        titleLine.setVisibility(showTitleLine ? View.VISIBLE : View.GONE);
        adjustInfoHeight(false);
    }

    /**
     * 设置title
     *
     * @param title
     * @param txtColor
     * @param txtSize
     */
    public void setTitleStyled(String title, int txtColor, float txtSize) {
        // This calls setTitle first so that the visibility and height handling happen, then
        // overrides its colour and size.
        setTitle(title);
        titleText.setTextColor(txtColor);
        titleText.setTextSize(txtSize);
        int marginTop = (int) context.getResources().getDimension(R.dimen.space_10);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)titleText.getLayoutParams();
        // A top margin of space_10 is applied by changing the title's existing LinearLayout params
        // in place.
        layoutParams.setMargins(0, marginTop, 0, 0);
    }

    /**
     * 设置title文字边距
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setTitlePadding(int left, int top, int right, int bottom) {
        titleText.setPadding(left, top, right, bottom);
    }
    //endregion

    @Override
    public void setupContentLayout() {
        // This runs the base layout setup first, then insets the content by space_46 on each side
        // and rounds its corners with radius space_5. That happens only when its params are
        // FrameLayout params.
        super.setupContentLayout();
        //对话框与窗口边缘的边距
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;

            layoutParams.leftMargin = ManhuarenApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.space_46);
            layoutParams.rightMargin = ManhuarenApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.space_46);

            AppUtilsKt.applyRoundedOutline(contentView, R.dimen.space_5);
        }
    }

    @Override
    public int getLayoutId(int layoutResId) {
        // The argument is ignored; this dialog always inflates dialog_simple.
        return R.layout.dialog_simple;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // The window is widened to the full display width. The horizontal gap comes from the
        // content margins instead of the window size.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);

        titleText = findViewById(R.id.tv_title);
        infoText = findViewById(R.id.tv_info);
        subInfoText = findViewById(R.id.tv_sub_info);
        leftButton = findViewById(R.id.tv_left_btn);
        rightButton = findViewById(R.id.tv_right_btn);
        verticalLine = findViewById(R.id.tv_v_line);
        infoLayout = findViewById(R.id.ll_info);
        infoScrollView = findViewById(R.id.sv_info);
        loadingProgressBar = findViewById(R.id.pb_loading);
        titleLine = findViewById(R.id.v_title_line);

        // All optional parts start hidden, and the setters reveal only what a caller configures.
        // The info text is the one part left visible.
        loadingProgressBar.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        verticalLine.setVisibility(View.GONE);

        // With no title, the info area starts at the fixed space_100 height.
        adjustInfoHeight(true);
    }

    /**
     * 设置info区域的高度，fixed为true时使用固定高度，否则自适应内容
     *
     * @param fixed
     */
    public final void adjustInfoHeight(boolean fixed) {
        // These casts require sv_info to sit in a LinearLayout and ll_info in a FrameLayout. Any
        // other parent throws ClassCastException.
        LinearLayout.LayoutParams infoScrollViewLayoutParams = (LinearLayout.LayoutParams) infoScrollView.getLayoutParams();
        FrameLayout.LayoutParams infoLayoutParams = (FrameLayout.LayoutParams) infoLayout.getLayoutParams();
        // In fixed mode, the scroll view and its container both get the same space_100 height. In
        // wrap mode, both wrap their content.
        if (fixed) {
            infoScrollViewLayoutParams.height = (int) context.getResources().getDimension(R.dimen.space_100);
            infoLayoutParams.height = (int) context.getResources().getDimension(R.dimen.space_100);
        } else {
            infoScrollViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        infoScrollView.setLayoutParams(infoScrollViewLayoutParams);
        infoLayout.setLayoutParams(infoLayoutParams);
    }

    /**
     * This must run before any progress update, because onProgress uses notificationView,
     * notification and notificationManager. startDownload calls it first for that reason.
     */
    public void createNotification() {
        // 获取系统通知管理器
        notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // A tap on the notification relaunches the app's launcher activity. SINGLE_TOP reuses that
        // activity when it is already on top.
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(getContext(), 0,
                intent, PendingIntent.FLAG_IMMUTABLE);

        // FLAG_AUTO_CANCEL removes the entry once it is tapped. The custom RemoteViews layout
        // replaces the standard notification body.
        notification = new Notification(R.mipmap.ic_launcher_48, "漫画人", System.currentTimeMillis());
        // 设置通知栏点击后自动清除
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationView = new RemoteViews(getContext().getPackageName(),
                R.layout.notification);
        notificationView.setTextViewText(R.id.notification_title, "正在下载");

        // 指定个性化视图
        notification.contentView = notificationView;
        notification.contentIntent = contentIntent;
    }

    public void startDownload() {
        // An empty or missing URL makes this a no-op: no notification objects are created and no
        // download starts.
        if (StringUtils.isEmpty(downloadUrl)) {
            return;
        }
        createNotification();
        final String appName = getContext().getString(R.string.download_app_name);
        DownloadManager manager = DownloadManager.getInstance();
        // The shared download manager is initialised with the application context on every call,
        // before the download is queued.
        manager.init(ManhuarenApplication.getInstance());
        DownloadFileConfiguration fileConfiguration = new DownloadFileConfiguration();
        DownloadEntity listBean = new DownloadEntity();
        // The URL doubles as the download id, so two downloads of the same URL share one id.
        listBean.setId(downloadUrl);
        listBean.setUrl(downloadUrl);
        listBean.setName(appName);
        // The file is saved under the app-specific external "download" folder, using the
        // configured app name as its file name.
        listBean.setPath(context.getExternalFilesDir("download").getAbsolutePath() + File.separatorChar + appName);
        fileConfiguration.setDownloadEntity(listBean);
        fileConfiguration.setDownloadListener(new DownloadListener() {
            // Starting at -1 ensures that the first computed percentage, even 0, differs from the
            // stored value and gets displayed.
            public int lastProgress = -1;

            @Override
            public void onDownloadProgress(DownloadFileConfiguration config, long downloadSize, long totalSize) {

            }

            @Override
            public void onStart(DownloadFileConfiguration fileConfiguration, long totalSize) {

            }

            @Override
            public void onError(DownloadFileConfiguration fileConfiguration, DownloadException e) {
                // The in-app progress dialog closes and says the download failed, so the upgrade
                // can be checked and started again.
                if (isInAppProgress()) {
                    // The failure is reported only in in-app mode. In notification mode, onError
                    // does nothing, and the dialog and notification stay as they are.
                    loadingProgressBar.setVisibility(View.GONE);
                    ToastUtils.showToastByIdWithType(R.string.str_download_failure, ToastUtils.ToastPersonType.FAILURE);
                    dismiss();
                }
            }

            @Override
            public void onStateChanged(DownloadFileConfiguration fileConfiguration, int status) {
                // 4: 下载完成
                if (4 == status) {
                    // The file is checked at the path stored on the entity. If it is missing,
                    // nothing happens and the dialog stays open.
                    DownloadEntity entity = fileConfiguration.getDownloadEntity();
                    File file = new File(entity.getPath());
                    if (file.exists()) {
                        // NEW_TASK is needed because the context may not be an activity. The file
                        // is exposed through a FileProvider content URI with read permission
                        // granted, typed as an APK so the system package installer handles it.
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        installIntent.setAction(Intent.ACTION_VIEW);
                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uriForFile = FileProvider.getUriForFile(context, "com.manga.manhuaren.fileprovider", file);
                        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        installIntent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                        //判断是否在应用中显示下载进度
                        if (!isInAppProgress()) {
                            // In notification mode, a tappable install notification takes the
                            // place of the progress notification under the same id. This lets the
                            // user start the install again later.
                            pendingIntent = PendingIntent.getActivity(getContext(), 0, installIntent, PendingIntent.FLAG_IMMUTABLE);
                            notification = PushMsgUtil.buildNotification(getContext(), getContext().getString(R.string.app_name), getContext().getString(R.string.str_download_install), pendingIntent);
                            notificationManager.notify(notificationId, notification);
                        }
                        // The installer is launched directly in both modes, and the dialog then
                        // closes.
                        getContext().startActivity(installIntent);
                        dismiss();
                    }
                }
            }

            @Override
            public void onStateUpdated(DownloadFileConfiguration fileConfiguration, int state) {

            }

            @Override
            public void onStatusChanged(DownloadFileConfiguration fileConfiguration, int event) {

            }

            @Override
            public void onProgress(DownloadFileConfiguration config, long totalSize, long downloadSize) {
                // An unknown or zero total size is skipped, which also avoids dividing by zero.
                if (totalSize <= 0) {
                    return;
                }
                // The multiplication happens in long before dividing. For example, 2,500,000 of
                // 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25. Note that this callback
                // takes totalSize before downloadSize.
                int progress = (int) (downloadSize * 100 / totalSize);
                // Repaints happen only when the whole percentage changes, so many byte-level
                // callbacks within 25% cause a single update.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    // In in-app mode, the dialog's progress bar is revealed on the first update.
                    // Otherwise, the notification's text and bar are updated and reposted under
                    // the same id.
                    if (isInAppProgress()) {
                        loadingProgressBar.setVisibility(View.VISIBLE);
                        loadingProgressBar.setProgress(lastProgress);
                    } else {
                        notificationView.setTextViewText(R.id.progress, progress + "%");
                        notificationView.setProgressBar(R.id.notification_progressbar, 100, progress, false);
                        notificationManager.notify(notificationId, notification);
                    }
                }
            }
        });
        // The download starts only after the entity and listener are attached to the
        // configuration.
        manager.startDownload(fileConfiguration);
    }
}
