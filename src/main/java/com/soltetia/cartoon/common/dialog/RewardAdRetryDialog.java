/*
 * A retry prompt for a reward ad, with a title and a confirm button whose text, gradient and text
 * color callers can set. Both the confirm button and the close icon dismiss the dialog first and
 * then call the Callback: onConfirm for confirm and close for the icon. Callback.cancel is never
 * called from this class. Setters do nothing while their view fields are null, so they take effect
 * only after initViews has run. showWithCallback builds, wires and shows a dialog in one call.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

/**
 * 广告重试弹窗
 */
public class RewardAdRetryDialog extends BaseDialog {

    public RelativeLayout rootLayout;
    public RelativeLayout contentLayout;
    public TextView titleView;
    public TextView confirmButton;

    public Callback callback;

    public static void showWithCallback(Context context, Callback callback) {
        RewardAdRetryDialog dialog = new RewardAdRetryDialog(context);
        dialog.setCallback(callback);
        dialog.show();
    }

    public RewardAdRetryDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId(int layoutIndex) {
        return R.layout.dialog_reward_ad_retry;
    }

    @Override
    public void bindClickListeners() {
        // Installs the dialog's single dismiss listener, so one registered earlier through
        // setOnDismissListener is replaced.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so anything the callback opens appears while
                // this dialog is already closing.
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    @Override
    public void initViews() {
        rootLayout = findViewById(R.id.rl_root);
        DrawViewUilt.setRoundedBackgroundWithStrokeWidth(rootLayout,
                context.getResources().getColor(R.color.color_f7bb05),
                context.getResources().getColor(R.color.color_13),
                ScreenUtils.dpToPxInt(3.0F), ScreenUtils.dpToPx(12.0F));

        contentLayout = findViewById(R.id.rl_content);
        DrawViewUilt.setRoundedBackgroundWithStrokeWidth(contentLayout,
                context.getResources().getColor(R.color.white),
                context.getResources().getColor(R.color.color_13),
                ScreenUtils.dpToPxInt(3.0F), ScreenUtils.dpToPx(12.0F));

        confirmButton = findViewById(R.id.tv_confirm);
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon reports close rather than onConfirm, so callers can tell the two
                // exits apart.
                dismiss();
                if (callback != null) {
                    callback.close();
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setConfirmText(String confirmText) {
        if (confirmButton != null) {
            confirmButton.setText(StringUtils.nullToEmpty(confirmText));
        }
    }

    public void setConfirmBackground(int colorStart, int colorEnd) {
        if (confirmButton != null) {
            // Takes color resource IDs, not color values. Each one is resolved through the
            // resources before the 4dp-radius gradient is built.
            DrawViewUilt.setGradientBackgroundWithRadius(confirmButton,
                    context.getResources().getColor(colorStart),
                    context.getResources().getColor(colorEnd), ScreenUtils.dpToPx(4.0F));
        }
    }

    public void setConfirmTextColor(int resId) {
        if (confirmButton != null) {
            // resId is a color resource ID, resolved here to an actual color.
            confirmButton.setTextColor(context.getResources().getColor(resId));
        }
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            // An empty title hides the view entirely instead of leaving a blank line.
            if (StringUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
        }
    }


    public interface Callback {
        void onConfirm();
        void cancel();
        void close();
    }
}
