/*
 * A progress dialog with a text message that back presses cannot cancel and that notifies a
 * Callback whenever it is dismissed. setContent updates the message and needs initViews to have
 * run. Setting suppressCallback to true stops the dismiss notification.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.StringUtils;

public class OfflineTxtProgressDialog extends BaseDialog {

    public TextView contentText;

    public Callback callback;
    //是否要阻止回调
    public boolean suppressCallback = false;

    public OfflineTxtProgressDialog(Context context) {
        super(context, R.style.dialogProgressStyle);
        setCancelable(false);
    }

    @Override
    public int getLayoutResId(int screenWidth) {
        return R.layout.dialog_offline_txt_progress;
    }

    @Override
    public void initViews() {
        contentText = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void initListeners() {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whatever closed the dialog. suppressCallback is read at
                // that moment, so it must be set before dismissing.
                if (callback != null && !suppressCallback) {
                    callback.dismiss();
                }
            }
        });
    }

    public void setContent(String content) {
        contentText.setText(StringUtils.toSafeString(content));
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    public interface Callback {
        void dismiss();
    }
}
