/*
 * A reward ad popup with a title, icon, content, validity line and a confirm button, drawn with
 * rounded and gradient backgrounds built in code. Callers create it, set a Callback and show it,
 * either directly or through showWithCallback. Each text setter does nothing while its view field
 * is still null, so setters take effect only after initViews has run. Confirm notifies the
 * callback and then dismisses, while the close icon only dismisses. onWindowFocusChanged requests
 * a new layout when focus arrives with a zero-sized decor view.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

/**
 * 广告弹窗
 */
public class RewardAdDialog extends BaseDialog {

    public RelativeLayout rootLayout;
    public RelativeLayout contentLayout;
    public TextView titleView;
    public ImageView iconView;
    public TextView contentView;
    public TextView validityView;
    public TextView confirmButton;

    public Callback callback;

    /**
     * The callback is attached before show, so it is in place before any tap can reach the confirm
     * button.
     */
    public static void showWithCallback(Context context, Callback callback) {
        RewardAdDialog dialog = new RewardAdDialog(context);
        dialog.setCallback(callback);
        dialog.show();
    }

    public RewardAdDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId(int layoutIndex) {
        return R.layout.dialog_reward_ad;
    }

    @Override
    public void bindClickListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
            }
        });
    }

    @Override
    public void initViews() {
        rootLayout = findViewById(R.id.rl_root);
        // The outer frame gets two color resources, a 3dp stroke width and a 12dp corner radius,
        // with the dp values converted to pixels through ScreenUtils.
        DrawViewUilt.setRoundedBackgroundWithStrokeWidth(rootLayout,
                context.getResources().getColor(R.color.color_f7bb05),
                context.getResources().getColor(R.color.color_13),
                ScreenUtils.dpToPxInt(3.0F), ScreenUtils.dpToPx(12.0F));

        contentLayout = findViewById(R.id.rl_content);
        // The inner content area uses the same stroke and radius as the frame but a white color in
        // place of the frame's first color.
        DrawViewUilt.setRoundedBackgroundWithStrokeWidth(contentLayout,
                context.getResources().getColor(R.color.white),
                context.getResources().getColor(R.color.color_13),
                ScreenUtils.dpToPxInt(3.0F), ScreenUtils.dpToPx(12.0F));

        confirmButton = findViewById(R.id.tv_confirm);
        // The confirm button gets a two-color gradient with 4dp corners.
        DrawViewUilt.setGradientBackgroundWithRadius(confirmButton,
                context.getResources().getColor(R.color.color_reward_ad_start),
                context.getResources().getColor(R.color.color_reward_ad_end), ScreenUtils.dpToPx(4.0F));

        titleView = findViewById(R.id.tv_title);
        iconView = findViewById(R.id.img_icon);
        contentView = findViewById(R.id.tv_content);
        validityView = findViewById(R.id.tv_validity);

        // The close icon bypasses the callback, so callers hear only about confirm taps.
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setConfirmText(String confirmText) {
        if (confirmButton != null) {
            // Null text is shown as an empty string.
            confirmButton.setText(StringUtils.nullToEmpty(confirmText));
        }
    }

    public void setContentText(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public void setIconUrl(String iconUrl) {
        if (iconView != null) {
            iconView.setImageURI(Uri.parse(iconUrl));
        }
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            // A title that StringUtils.isEmpty rejects hides the view and drops its space from the
            // layout; a non-empty one makes it visible again.
            if (StringUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        if (hasFocus && window != null) {
            View decorView = window.getDecorView();
            // If the decor view is still zero wide or zero high when focus arrives, a fresh layout
            // pass is requested. The check repeats on every focus gain.
            if (decorView.getWidth() == 0 || decorView.getHeight() == 0) {
                decorView.requestLayout();
            }
        }
    }

    public void setValidityText(String validityText) {
        if (validityView != null) {
            validityView.setText(validityText);
        }
    }

    public interface Callback {
        void onConfirm();
    }
}
