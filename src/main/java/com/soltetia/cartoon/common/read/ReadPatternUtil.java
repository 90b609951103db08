/*
 * Gates adult manga behind an X18Dialog and, once the user accepts, records the check through
 * X18Controller.markChecked and routes to the target: the reader activity, an in-app web page, or
 * an external URI. showX18ReaderDialog serves an already open ReadActivity and hands off to
 * handleAction after acceptance, while showX18Dialog starts the target itself from any context.
 * Both skip the dialog when X18Controller.canReadAdult allows the manga or the lock type is 2 or
 * 3. The two OrFallback helpers try an alternate URL as an ACTION_VIEW intent first and fall back
 * when starting it throws.
 */
package com.soltetia.cartoon.common.read;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.bean.AppDiversion;
import com.soltetia.cartoon.common.dialog.X18Dialog;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.X18Controller;

public class ReadPatternUtil {

    /**
     * Returns true when a dialog is already open or has just been shown. Returns false when no
     * gate applies: canReadAdult allows the manga, x18 is not 1, or otherLockType is 2 or 3.
     */
    public static boolean showX18ReaderDialog(final ReadActivity readActivity, final int mangaId, int x18,
                                              final int otherLockType, final String otherLockMessage, final String mangaName, final String url, final boolean isLeaveBook, final boolean useNative, final String appUrl,
                                              String readerTitle, String readerContent, String readerButton, final AppDiversion appDiversion) {
        // isShowed18X is set before show() and cleared in onDismiss, so a repeat call while the
        // dialog is up returns true instead of stacking a second dialog.
        if (readActivity.isShowed18X) {
            return true;
        }
        boolean need18X = false;
        if (!X18Controller.canReadAdult(mangaId) && x18 == 1 && otherLockType != 2 && otherLockType != 3) {
            final X18Dialog x18Dialog = new X18Dialog(readActivity, appDiversion);
            need18X = true;
            readActivity.isShowed18X = true;
            x18Dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // onDismiss runs for every way the dialog closes, including a back-press
                    // cancel, so the flag always resets. Closing without acceptance while
                    // isLeaveBook is set finishes the reader.
                    readActivity.isShowed18X = false;
                    if (!x18Dialog.isContinueAllowed() && isLeaveBook && readActivity != null) {
                        readActivity.finish();
                    }
                }
            });
            x18Dialog.bindData(readerTitle, readerContent, readerButton);
            x18Dialog.setBottomClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    x18Dialog.dismiss();
                    if (isLeaveBook && readActivity != null) {
                        readActivity.finish();
                    }
                }
            });
            x18Dialog.setActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acceptance must be marked before dismiss(), because the dismiss listener
                    // checks isContinueAllowed and would otherwise finish the reader when
                    // isLeaveBook is set.
                    x18Dialog.setContinueAllowed(true);
                    X18Controller.markChecked(UserInfoController.getUserIdOrAnonymous(), mangaId);
                    // Lock types 2 and 3 never reach here because the gate excludes them.
                    // handleAction therefore only opens a web page (4) or a URI (5); any other
                    // type leaves the reader running.
                    handleAction(readActivity, otherLockType, otherLockMessage, mangaName, url, isLeaveBook, useNative, appUrl);
                    x18Dialog.dismiss();
                }
            });
            x18Dialog.show();
        }
        return need18X;
    }

    /**
     * 显示18禁弹框
     *
     * @param mangaId
     * @param sectionId
     * @param mangaName
     * @param type
     * @param url
     * @param appReadPage
     * @param remoteReadPage
     * @param isMustPay
     * @return
     */
    public static boolean showX18Dialog(final Context context, final int mangaId, final int sectionId, final String mangaName,
                                        final int type, final String url, final int appReadPage,
                                        final int remoteReadPage, final boolean isMustPay, final String redirectUrl,
                                        int spType, String readerTitle, String readerContent, String readerButton, final AppDiversion appDiversion) {
        // false means no dialog was shown; types 2 and 3 bypass the gate entirely.
        if (X18Controller.canReadAdult(mangaId) || type == 2 || type == 3) {
            return false;
        }

        final X18Dialog x18Dialog = new X18Dialog(context, appDiversion);
        x18Dialog.bindData(readerTitle, readerContent, readerButton);
        x18Dialog.setBottomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                x18Dialog.dismiss();
            }
        });
        x18Dialog.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                x18Dialog.dismiss();
                X18Controller.markChecked(UserInfoController.getUserIdOrAnonymous(), mangaId);
                // Types 0 and 1 open the reader, 4 a web page and 5 a URI; any other type only
                // records the check and closes the dialog.
                switch (type) {
                    case 0:
                    case 1:
                        Intent intent = new Intent(context, ReadActivity.class);
                        intent.putExtra("mangaId", mangaId);
                        intent.putExtra("mangaName", mangaName);
                        intent.putExtra("appReadPage", appReadPage);
                        intent.putExtra("remoteReadPage", remoteReadPage);
                        intent.putExtra("sectionId", sectionId);
                        // This extra comes from SkipReadActivityUtil.getDetailMustPay, not from
                        // the isMustPay parameter. That parameter instead decides, for types 4 and
                        // 5, whether redirectUrl is tried first.
                        intent.putExtra("isMustPay", SkipReadActivityUtil.getDetailMustPay(mangaId));
                        context.startActivity(intent);
                        break;
                    case 4:
                        openWebOrFallback(context, mangaName, url, isMustPay, redirectUrl);
                        break;
                    case 5:
                        openUriOrFallback(context, url, isMustPay, redirectUrl);
                        break;
                }
            }
        });
        x18Dialog.show();
        return true;
    }

    /**
     * Nothing is caught here: if no app accepts the ACTION_VIEW intent, startActivity throws to
     * the caller.
     */
    public static void openUri(Context context, String url) {
        Uri uriObject;
        uriObject = Uri.parse(url);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uriObject));
    }

    /**
     * With open_native set, supportUrl is tried first, and any exception from starting it falls
     * back to url; the fallback call itself is not guarded.
     */
    public static void openUriOrFallback(Context context, String url, boolean open_native, String supportUrl) {
        if (open_native) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(supportUrl)));
            } catch (Exception ex) {
                openUri(context, url);
            }
        } else {
            openUri(context, url);
        }
    }

    /**
     * Returns true only for lock types 2 and 3, where nothing is opened and only a message is
     * shown. When isLeaveBook is set, context must be an Activity or the cast throws.
     */
    public static boolean handleAction(Context context, int otherLockType, String otherLockMessage, String mangaName, String url, boolean isLeaveBook, boolean useNative, String appUrl) {
        boolean showX18Dialog = false;
        switch (otherLockType) {
            case 2:
            case 3:
                //has lock message
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    if (!StringUtils.isEmpty(otherLockMessage)) {
                        ToastUtils.showMessageToast(otherLockMessage);
                    } else {
                        ToastUtils.showToastById(R.string.str_lock);
                    }
                }
                if (isLeaveBook) {
                    ((Activity) context).finish();
                }
                showX18Dialog = true;
                break;
            case 4:
                //open web
                openWebOrFallback(context, mangaName, url, useNative, appUrl);
                if (isLeaveBook) {
                    ((Activity) context).finish();
                }
                break;
            case 5:
                //open uri
                openUriOrFallback(context, url, useNative, appUrl);
                if (isLeaveBook) {
                    ((Activity) context).finish();
                }
                break;
            default:
                break;
        }
        return showX18Dialog;
    }


    public static void openWebPage(Context context, String mangaName, String url) {
        Intent intent = new Intent(context, MHRWebActivity.class);
        intent.putExtra("webType", 2);
        intent.putExtra("webUrl", url);
        intent.putExtra("webTitle", mangaName);
        context.startActivity(intent);
    }

    /**
     * Same fallback order as openUriOrFallback, except that the fallback is the in-app web page
     * rather than an external viewer.
     */
    public static void openWebOrFallback(Context context, String mangaName, String url, boolean open_native, String supportUrl) {
        if (open_native) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(supportUrl)));
            } catch (Exception ex) {
                openWebPage(context, mangaName, url);
            }
        } else {
            openWebPage(context, mangaName, url);
        }
    }

}
