/*
 * Toast helpers that resolve string resources through the application instance and display short
 * messages. Empty messages are skipped. On API 30 and above a plain system toast is shown. Below
 * that, displayToast reuses one lazily built, centered toast with a custom layout held in static
 * fields, and displayToastCompat builds a fresh one on each call. Each public entry point funnels
 * into displayToast or displayToastCompat.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;

public class ToastUtils {

    /**
     * These three are created together on first use below API 30 and then reused, so later calls
     * only change the text and duration.
     */
    public static Toast toast = null;
    public static View toastView;
    public static TextView toastText;


    public static void showToastById(int stringRes) {
        final String strContent = ManhuarenApplication.getInstance().getResources().getString(stringRes);
        showMessageToast(strContent);
    }

    public static void showToastByIdWithType(int stringRes, ToastPersonType type) {
        final String strContent = ManhuarenApplication.getInstance().getResources().getString(stringRes);
        showTypedMessageToast(strContent, type);
    }

    public static void showGoneToast(Context context, String msg) {
        showTypedToast(context, msg, ToastPersonType.GONE);
    }

    /**
     * The int argument is passed through as the toast duration, so it should be Toast.LENGTH_SHORT
     * or LENGTH_LONG.
     */
    public static void showFailureToast(Context context, String msg, int toastPersonType) {
        displayToast(context, msg, ToastPersonType.FAILURE, toastPersonType);
    }

    public static void showTypedToast(Context context, String msg, ToastPersonType type) {
        displayToast(context, msg, type, Toast.LENGTH_SHORT);
    }

    /**
     * The last parameter is used as the toast duration; the type argument does not affect what is
     * shown.
     */
    public static void displayToast(Context context, String msg, ToastPersonType type, int toastPersonType) {

        if (StringUtils.isEmpty(msg)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Toast.makeText(context,msg,toastPersonType).show();
        } else {
            if (toast == null) {
                // Double-checked creation so that only one shared toast is built. The application
                // context is used so the static toast does not hold an activity.
                synchronized (ToastUtils.class) {
                    if (toast == null) {
                        toast = new Toast(context.getApplicationContext());
                        toastView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_toast, null);
                        toastText = (TextView) toastView.findViewById(R.id.tv_toast);
                        toastText.setText(msg);
                        toast.setView(toastView);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(toastPersonType);
                    }
                }
            } else {
                toast.setDuration(toastPersonType);
                toastText.setText(msg);
                toast.setView(toastView);
            }
            toast.show();
        }

    }

    public static void showMessageToast(String msg) {
        showGoneToast(ManhuarenApplication.getInstance(), msg);
    }

    public static void showTypedMessageToast(String msg, ToastPersonType type) {
        showTypedToast(ManhuarenApplication.getInstance(), msg, type);
    }


    public static void showToastByIdDuration(int resId, int duration) {
        String msg = ManhuarenApplication.getInstance().getString(resId);
        displayToastCompat(msg, duration);
    }

    /**
     * Unlike displayToast it does not skip empty text and does not reuse the shared toast.
     */
    public static void displayToastCompat(String msg, int duration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Toast.makeText(ManhuarenApplication.getInstance(),msg,duration).show();
        } else {
            Toast toast = new Toast(ManhuarenApplication.getInstance());
            View view = LayoutInflater.from(ManhuarenApplication.getInstance()).inflate(R.layout.layout_toast, null);
            TextView txt = (TextView) view.findViewById(R.id.tv_toast);
            txt.setText(msg);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            toast.show();
        }

    }

    public enum ToastPersonType {
        GONE, SUCCEED, FAILURE, NOMORE, NONE, PRIDE, LOVELINESS;

        /**
         * Returns a new array each call, in the same order as the declared constants.
         */
        public static ToastPersonType[] getAll() {
            return new ToastPersonType[]{GONE, SUCCEED, FAILURE, NOMORE, NONE, PRIDE, LOVELINESS};
        }
    }
}
