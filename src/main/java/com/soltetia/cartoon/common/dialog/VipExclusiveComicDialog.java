/*
 * Shows a dialog with a title, icon, name, content text and one confirm button, and reports the
 * user's choice through Callback. initViews looks up the views and wires the close icon.
 * bindListeners then attaches the confirm click and the dismiss listener, and the setters fill the
 * views. Each of these dereferences fields that only initViews assigns, so initViews must have run
 * first. The confirmed flag links the two listeners, so closing after a confirm does not also
 * report dismiss().
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * <p>Description:专属漫画独占</p>
 */

public class VipExclusiveComicDialog extends BaseDialog {

    /**
     * onConfirm fires from the confirm button. dismiss fires on any other dismissal, such as the
     * close icon, but only when onConfirm was not called first.
     */
    public interface Callback {
        void onConfirm();

        void dismiss();
    }

    public TextView titleView;
    public TextView nameView;
    public SimpleDraweeView iconView;
    public TextView contentView;
    public TextView confirmView;
    public Callback callback;
    /**
     * Set by the confirm click before dismiss(), because dismiss() triggers the dismiss listener,
     * and that listener reads this flag to decide whether to call callback.dismiss().
     */
    public boolean confirmed = false;

    public VipExclusiveComicDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    /**
     * Builds the dialog, attaches the callback and shows it at once, so every text stays as the
     * layout defines it.
     */
    public static void showDialog(Context context, Callback l) {
        VipExclusiveComicDialog dialog = new VipExclusiveComicDialog(context);
        dialog.setCallback(l);
        dialog.show();
    }

    @Override
    public int getLayoutId(int mode) {
        return R.layout.dialog_vip_exclusive;
    }

    @Override
    public void bindListeners() {
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Only report a plain dismiss when the confirm button was not used
                if (null != callback && !confirmed) {
                    callback.dismiss();
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no callback the flag stays false, but the dismiss listener also checks for
                // null, so nothing is reported either way.
                if (null != callback) {
                    confirmed = true;
                    callback.onConfirm();
                }
                dismiss();

            }
        });
    }

    @Override
    public void initViews() {
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        titleView = (TextView) findViewById(R.id.tv_title);
        iconView = (SimpleDraweeView) findViewById(R.id.img_icon);
        nameView = (TextView) findViewById(R.id.tv_name);
        contentView = (TextView) findViewById(R.id.tv_content);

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
        confirmView.setText(StringUtils.nullToEmpty(confirmText));
    }

    public void setContentText(CharSequence content) {
        contentView.setText(content);
    }

    public void setIconUri(String imgUrl) {
        iconView.setImageURI(Uri.parse(imgUrl));
    }

    public void setNameText(CharSequence name) {
        nameView.setText(name);
    }

    /**
     * An empty title hides the view (GONE, taking no space). A non-empty one restores VISIBLE, so
     * a later call can undo an earlier hide.
     */
    public void setTitleText(String title) {
        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }
}
