/*
 * Shows an age-18 reminder as a full-width dialog anchored to the bottom of the screen, with a
 * logo, title, content and two action views. Its behavior splits on whether an AppDiversion was
 * given. With none, bindData fills the title and content, and the two listener setters attach to
 * the bottom and progress views. With one, the constructor lets
 * AppDiversionUtil.showDiversionButton drive the progress views; if that returns true, it swaps in
 * fixed texts, and the action listener moves to the bottom view.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AppDiversion;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.AppDiversionUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 18岁提醒弹框;
 */
public class X18Dialog extends BaseDialog {

    /**
     * These fields have no initializers. A field initializer runs after super() returns and would
     * overwrite what initViews assigned during the base constructor, and the constructor body
     * reads these views right away.
     */
    public ImageView closeView;
    public RecycledImageView logoView;
    public TextView contentView;
    public TextView titleView;
    public TextView progressView;
    public ProgressBar progressBar;
    public TextView bottomView;

    public ImageLoader imageLoader;
    public boolean continueAllowed = false;
    public AppDiversion diversion;

    public X18Dialog(Context context, AppDiversion diversion) {
        super(context, R.style.dialogStyle);
        imageLoader = ImageLoader.getInstance();
        this.diversion = diversion;
        boolean passCheck = AppDiversionUtil.showDiversionButton(this.context, this, diversion, progressView, progressBar);
        if (passCheck) {
            //调整titleView
            titleView.setVisibility(View.GONE);
            progressView.setBackgroundResource(android.R.color.transparent);
            String str = this.context.getString(R.string.str_d_18x_info, "该作品即将在示例应用下架Q v Q");
            // Html.fromHtml treats newlines as plain whitespace, so they become <br/> to keep the
            // resource's line breaks.
            contentView.setText(Html.fromHtml(str.replace("\n", "<br/>")));
            bottomView.setText("年满18岁，继续阅读");
        }
    }

    @Override
    public int getLayoutId(int modeType) {
        return R.layout.dialog_x18;
    }

    @Override
    public void bindListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initViews() {
        closeView = (ImageView) findViewById(R.id.iv_close);
        logoView = (RecycledImageView) findViewById(R.id.iv_logo);
        contentView = (TextView) findViewById(R.id.tv_content);
        titleView = (TextView) findViewById(R.id.tv_title);
        progressView = (TextView) findViewById(R.id.tv_progress_info);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress_info);
        bottomView = (TextView) findViewById(R.id.tv_bottom);
        // Widens the window to the full screen width. The changed params only take effect once
        // setAttributes applies them below.
        Window wp = getWindow();
        WindowManager.LayoutParams layoutParams = wp.getAttributes();
        layoutParams.width = ManhuarenApplication.getScreenWidth();
        wp.setWindowAnimations(R.style.dialogBottomAnimStyle);
        wp.setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(layoutParams);
    }

    public boolean isContinueAllowed() {
        return continueAllowed;
    }

    /**
     * With a diversion, the title and content keep the texts the constructor or the layout gave
     * them. The logo is loaded in either case.
     */
    public void bindData(String content, String mainUrl, String title) {
        if (diversion == null) {
            titleView.setText(StringUtils.nullToEmpty(title));
            contentView.setText(Html.fromHtml(StringUtils.nullToEmpty(content)));
        }
        imageLoader.displayImage(StringUtils.nullToEmpty(mainUrl), logoView, DisplayImageOptionsFactory.defaultFadeOptions());
    }

    public void setBottomClickListener(View.OnClickListener l) {
        if (diversion == null) {
            bottomView.setOnClickListener(l);
        }
    }

    public void setContinueAllowed(boolean continueAllowed) {
        this.continueAllowed = continueAllowed;
    }

    /**
     * Without a diversion the action goes on the progress view. With one it goes on the bottom
     * view, which setBottomClickListener then leaves alone, so the two setters never target the
     * same view.
     */
    public void setActionClickListener(View.OnClickListener l) {
        if (diversion == null) {
            progressView.setOnClickListener(l);
        } else {
            bottomView.setOnClickListener(l);
        }
    }
}
