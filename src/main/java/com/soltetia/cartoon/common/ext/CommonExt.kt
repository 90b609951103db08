/*
 * UI and system helpers: accessibility-service lookup, clipboard copy, unit conversion, screen and
 * display sizes, resource lookups, a null branch, dialog display, HTML parsing and toasts. Unit
 * conversion goes through applyDimension with the system display metrics. The screen-size and
 * resource helpers read from the ManhuarenApplication instance, so that instance must exist before
 * they are called.
 */
package com.soltetia.cartoon.common.ext

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.PersistableBundle
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.common.utils.ToastUtils

fun Context.isAccessibilityServiceEnabled(serviceName: String): Boolean {
    val accessibilityServiceSettings =
        Settings.Secure.getString(
            applicationContext.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )

    // The secure setting is a colon-separated list of enabled service names, and each entry is
    // compared ignoring case. If the setting is null, the splitter stays empty and the result is
    // false.
    val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')
    if (accessibilityServiceSettings != null) {
        mStringColonSplitter.setString(accessibilityServiceSettings)
    }

    while (mStringColonSplitter.hasNext()) {
        if (mStringColonSplitter.next().equals(serviceName, true)) {
            return true
        }
    }

    return false
}

fun Context.copyToClipboard(text: String, isSensitive: Boolean = false, label: String = "MhrSpeed") {
    val clip = ClipData.newPlainText(label, text)
    // The EXTRA_IS_SENSITIVE extra asks the system to hide the copied text in clipboard previews.
    if (isSensitive) {
        clip.description.apply {
            extras = PersistableBundle().apply {
                putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true)
            }
        }
    }
    getClipboardManager()?.setPrimaryClip(clip)
}

/** 把dip单位转换为像素单位 */
fun Float.dipToPixels() = TypedValue.COMPLEX_UNIT_DIP.applyDimension(this)

/** 把dip单位转换为像素单位 */
fun Int.dipToPixelsInt() = this.toFloat().dipToPixels().toInt()

/**真实屏幕的高度（包含虚拟键盘）*/
fun getRealScreenHeight(): Int {
    // The real size includes system decorations such as the navigation bar, which the
    // displayMetrics value in getDisplayHeight can leave out.
    val wm = ManhuarenApplication.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val realSize = Point()
    display.getRealSize(realSize)
    logDebug("realScreenWidth: ${realSize.x}, realScreenHeight: ${realSize.y}")
    return realSize.y
}

fun getScreenHeight(): Int {
    return ManhuarenApplication.getScreenHeight()
}

fun Context.getDisplayHeight(): Int {
    return resources.displayMetrics.heightPixels
}

fun getScreenWidth(): Int {
    return ManhuarenApplication.getScreenWidth()
}

fun Context.getDisplayWidth(): Int {
    return resources.displayMetrics.widthPixels
}

/**把sp单位转换为像素单位*/
fun Float.spToPixels() = TypedValue.COMPLEX_UNIT_SP.applyDimension(this)

/**
 * 获取颜色
 */
fun getColorCompat(@ColorInt id: Int) = ContextCompat.getColor(ManhuarenApplication.getInstance(), id)

/**
 * 获取组件尺寸的像素值
 */
fun getDimenPixelSize(@Px id: Int) = ManhuarenApplication.getInstance().resources.getDimensionPixelSize(id)

/**
 * 获取字符串
 */
fun getStringById(resId: Int): String {
    val res = ManhuarenApplication.getInstance().resources
    return res.getString(resId)
}

/**
 * 把指定单位（接收者）的值转换为像素值
 */
fun Int.applyDimension(value: Float): Float =
    TypedValue.applyDimension(this, value, Resources.getSystem().displayMetrics)

/**
 * ifElse
 */
fun <T> T?.ifNotNullOrElse(notNullAction: (T) -> Unit, nullAction: () -> Unit = {}) {
    // The null branch does nothing unless nullAction is given.
    if (this != null) {
        notNullAction(this)
    } else {
        nullAction()
    }
}

/**
 * 显示DialogFragment
 */
inline fun <reified T : DialogFragment> T.showDialogFragment(manager: FragmentManager) {
    // The receiver itself is not shown. A new T is built from its first declared constructor,
    // called with no arguments, so that constructor must take none. The tag is DialogFragment's
    // simple name, not T's.
    T::class.java.constructors.first().newInstance().let {
        it as? T
    }?.show(manager, DialogFragment::class.java.simpleName)
}

/**
 * The !! asserts that fromHtml returned a non-null Spanned.
 */
fun String.htmlToSpanned(flags: Int = Html.FROM_HTML_MODE_LEGACY): Spanned {
    return Html.fromHtml(
        this,
        flags
    )!!
}

@JvmOverloads
fun showToastRes(resId: Int) =  ToastUtils.showToastById(resId)

@JvmOverloads
fun showToastText(text: String?) {
    // A null text shows no toast.
    text?.let { ToastUtils.showMessageToast(it) }
}
