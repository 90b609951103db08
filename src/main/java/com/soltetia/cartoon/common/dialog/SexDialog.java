/*
 * Shows three options pinned full-width to the bottom of the screen, and one click handler routes
 * man, women and cancel by view id. Each choice carries a server code and its localized label. The
 * label, not the code, is compared with currentSex, so the caller must pass the displayed text.
 * After a successful save currentSex takes the new label, so picking the same sex again closes
 * without a request. A failed request leaves the dialog open with a toast, so the user can try
 * again.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

/**
 * Picks the user's sex on the personal page. Choosing the one already shown just closes the
 * dialog; choosing the other saves it to the server ("m" or "f") and, once saved, hands the
 * shown text to the callback.
 */
public class SexDialog extends BaseDialog implements View.OnClickListener {

    /** Told the text of the sex that was saved. */
    public interface IModifyFinishCallBack {
        void modifyFinished(String sure);
    }

    private TextView manTv;
    private TextView womenTv;
    private TextView cancelTv;
    private String currentSex;
    private final IModifyFinishCallBack callBack;

    public SexDialog(Context context, String currentSex, IModifyFinishCallBack callBack) {
        super(context, R.style.dialogStyle);
        this.currentSex = currentSex;
        this.callBack = callBack;
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.dialog_sex;
    }

    @Override
    public void initView() {
        manTv = (TextView) findViewById(R.id.tv_man);
        womenTv = (TextView) findViewById(R.id.tv_women);
        cancelTv = (TextView) findViewById(R.id.tv_cancel);
        // Turns the window into a bottom sheet by stretching it to the full width and anchoring it
        // to the bottom edge.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void initListener() {
        manTv.setOnClickListener(this);
        womenTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_man) {
            modify("m", context.getString(R.string.str_man));
        } else if (id == R.id.tv_women) {
            modify("f", context.getString(R.string.str_women));
        } else {
            dismiss();
        }
    }

    private void modify(String sexCode, final String sexText) {
        // A null currentSex never matches, so the first choice is always sent to the server.
        if (sexText.equals(currentSex)) {
            dismiss();
            return;
        }
        MHRApiClient.modifyUserInfo(null, null, sexCode, null, null, null, null, new MHRCallbackListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Updated before the callback, so the dialog's state already matches what the
                // caller is told.
                currentSex = sexText;
                if (callBack != null) {
                    callBack.modifyFinished(sexText);
                }
                dismiss();
            }

            @Override
            public void onCustomException(String code, String message) {
                // The server refused the change: its message is shown, a null message as empty
                // text, and the dialog stays open.
                ToastUtils.showMessageToast(StringUtils.nullToEmpty(message));
            }

            @Override
            public void onFailure(HttpException e) {
                // The request did not get through: a generic connection error is shown instead of
                // the server's message.
                ToastUtils.showMessageToast(context.getString(R.string.dlg_msg_error_connection));
            }
        });
    }
}
