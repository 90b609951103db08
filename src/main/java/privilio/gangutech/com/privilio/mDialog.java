package privilio.gangutech.com.privilio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The payment screens' one progress dialog and their alerts. showProgress replaces a progress
 * dialog still open; dismissProgress closes it, and does nothing when none is open.
 */
public class mDialog {

    public static ProgressDialog progressDialog;

    public static void showProgress(Context context, String title, String message) {
        dismissProgress();
        progressDialog = ProgressDialog.show(context, title, message, true, false);
    }

    public static void dismissProgress() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                // The activity that owned it is already gone.
            }
            progressDialog = null;
        }
    }

    /** An alert with one OK button; an empty title shows none. */
    public static void showAlert(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.dlg_btn_ok), null);
        builder.show();
    }
}
