/*
 * Shows a limit notice with a title, content text and a single confirm button, and reports through
 * Callback whether the user confirmed it or closed it. It has no showDialog helper, so a caller
 * constructs it, sets the callback and texts, and then shows it. The setters need initViews to
 * have assigned the views. Confirming sets confirmed before dismiss(), so the dismiss listener,
 * which otherwise calls Callback.dismiss, stays silent.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.StringUtils;

public class VipPmLimitDialog extends BaseDialog {

    public interface Callback {
        void onConfirm();

        void dismiss();
    }

    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public Callback callback;
    /**
     * Read by the dismiss listener. It is true only after the confirm button was tapped while a
     * callback was set.
     */
    public boolean confirmed = false;

    public VipPmLimitDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId(int mode) {
        return R.layout.dialog_vip_pm_limit;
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
                if (null != callback) {
                    confirmed = true;
                    callback.onConfirm();
                }
                // Runs even without a callback, so the button always closes the dialog.
                dismiss();

            }
        });
    }

    @Override
    public void initViews() {
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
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

    /**
     * An empty title hides the view (GONE) and a non-empty one restores VISIBLE, so repeated calls
     * can switch between the two.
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
