@file:JvmName("AppUtilsKt")

package com.soltetia.cartoon.common.utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Outline
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

import androidx.annotation.DimenRes
import androidx.appcompat.app.AlertDialog

import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.common.ext.getDimenPixelSize

/**
 * The authority is built from the runtime package name, so it changes with each build's package
 * name.
 */
fun getFileProviderAuthority() = ManhuarenApplication.getInstance().packageName + ".fileprovider"

fun isAndroid11OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

/**
 * Null and a Uri whose string form is empty both count as empty; Uri.EMPTY gives false.
 */
fun Uri?.isUriNotEmpty() = this != null && this.toString().isNotEmpty()

inline fun <reified T> Context.launchActivity(noinline block: (Intent.() -> Unit)? = null) {
    val intent = Intent(this, T::class.java)
    // The block runs before startActivity, so extras and flags it sets are sent with the launch.
    block?.invoke(intent)
    startActivity(intent)
}

fun View?.applyRoundedOutline(@DimenRes cornerSizeRes: Int) {
    if (null == this) return

    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Width and height are read each time the outline is queried, so it follows the view's
            // laid-out size.
            outline.setRoundRect(
                0, 0, view.width, view.height, getDimenPixelSize(cornerSizeRes)
            )
        }
    }
    // Without clipping, the outline only shapes the shadow and the content keeps square corners.
    clipToOutline = true
}

/*** dialog ***/
@JvmOverloads
fun Context.buildAlertDialog(
    title: String? = null,
    message: String? = null,
    positiveText: String? = "确定",
    negativeText: String? = null,
    positiveListener: DialogInterface.OnClickListener? = null,
    negativeListener: DialogInterface.OnClickListener? = null
): AlertDialog = AlertDialog.Builder(this).run {
    setTitle(title)
    setMessage(message)
    setPositiveButton(positiveText, positiveListener)
    setNegativeButton(negativeText, negativeListener)
    // show() returns the built dialog, so callers get the dialog that is already showing.
    show()
}
