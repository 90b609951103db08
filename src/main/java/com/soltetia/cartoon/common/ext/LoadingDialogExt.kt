/*
 * Shows and hides one loading dialog that is shared across the app and can be opened from an
 * activity or a fragment. The show functions build the dialog only while the shared field is
 * empty, then show it if the activity passes isActivityValid(). Both dismissLoadingDialog and any
 * dismissal of the current dialog empty the field, so the next show call builds a fresh dialog
 * with its own message.
 */
package com.soltetia.cartoon.common.ext

import android.annotation.SuppressLint
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.soltetia.cartoon.R

/**
 * One dialog is shared by every caller. It keeps its activity context until dismissLoadingDialog
 * clears it or the dialog is dismissed.
 */
@SuppressLint("StaticFieldLeak")
private var dialog: MaterialDialog? = null

/**
 * Does nothing when no dialog is held. Clearing the field here as well as in onDismiss means the
 * next show always builds a new dialog.
 */
fun dismissLoadingDialog() {
    dialog?.dismiss()
    dialog = null
}

/**
 * The message is applied only when the dialog is built; while a dialog is already held, a
 * different message is ignored and the old text stays.
 */
fun AppCompatActivity.showLoadingDialog(message: String = "加载中，请稍候...") {
    if (dialog == null) {
        // The back press can cancel the dialog but outside taps cannot. onDismiss clears the field
        // only if it still holds this same dialog, so a late dismissal of an older dialog cannot
        // drop a newer one.
        dialog = MaterialDialog(this)
            .cancelable(true).cancelOnTouchOutside(false)
            .cornerRadius(12f)
            .maxWidth(R.dimen.space_180)
            .customView(R.layout.dialog_progress_loading)
            .lifecycleOwner(this)
            .onDismiss { if (dialog === it) dialog = null }
            .apply {
                getCustomView()?.run {
                    findViewById<TextView>(R.id.loading_tips)?.apply {
                        text = message
                    }
                }
            }
    }
    // The dialog is still built and kept when this check fails, so a later call can show it.
    if (this.isActivityValid()) {
        dialog?.show()
    }
}

fun Fragment.showFragmentLoadingDialog(message: String = "加载中，请稍候...") {
    // Without a host activity nothing is built or shown.
    activity?.run {
        if (dialog == null) {
            // The host activity supplies the context, but the fragment is the lifecycle owner, so
            // the dialog follows the fragment's lifecycle.
            dialog = MaterialDialog(this@run)
                .cancelable(true).cancelOnTouchOutside(false)
                .cornerRadius(12f)
                .maxWidth(R.dimen.space_180)
                .customView(R.layout.dialog_progress_loading)
                .lifecycleOwner(this@showFragmentLoadingDialog)
                .onDismiss { if (dialog === it) dialog = null }
                .apply {
                    getCustomView()?.run {
                        findViewById<TextView>(R.id.loading_tips)?.apply {
                            text = message
                        }
                    }
                }
        }
        if (this.isActivityValid()) {
            dialog?.show()
        }
    }
}
