package com.melsavex.yqadvertise_gdt;

import android.app.Activity;
import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Asks the user before an app download started from a GDT ad goes ahead: the download runs only
 * once the user confirms in a dialog, and is dropped when the dialog is cancelled or dismissed.
 */
public class DownloadConfirmHelper {

    /** Whether GDT ad views get DOWNLOAD_CONFIRM_LISTENER set; on by default. */
    public static boolean confirmEnabled = true;

    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack) {
            if (activity == null || activity.isFinishing()) {
                if (callBack != null) {
                    callBack.onCancel();
                }
                return;
            }
            boolean[] answered = new boolean[1];
            new AlertDialog.Builder(activity)
                    .setTitle("下载确认")
                    .setMessage("是否下载该应用？")
                    .setPositiveButton("下载", (dialog, which) -> {
                        answered[0] = true;
                        if (callBack != null) {
                            callBack.onConfirm();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .setOnDismissListener(dialog -> {
                        if (!answered[0] && callBack != null) {
                            callBack.onCancel();
                        }
                    })
                    .show();
        }
    };
}
