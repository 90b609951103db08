/*
 * Looks up Android system services by type through ContextCompat, returning null when unavailable.
 */
package com.soltetia.cartoon.common.ext

import android.content.ClipboardManager
import android.content.Context

import androidx.core.content.ContextCompat

/**
 * 获取[ClipboardManager].
 */
fun Context.getClipboardManager(): ClipboardManager? {
    // T is inferred from the return type.
    return getSystemService()
}

/**
 * 通过具体化类型参数[T]获取对应的系统服务.
 */
inline fun <reified T> Context.getSystemService(): T? =
    ContextCompat.getSystemService(this, T::class.java)
