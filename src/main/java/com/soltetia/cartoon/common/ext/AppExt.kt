/*
 * Helpers used across the app: reading a process name from /proc, checking whether an Activity can
 * still be used, a blank test that also treats the literal "null" as blank, and LiveData wrappers.
 * Each function stands alone, and none shares state with another.
 */
package com.soltetia.cartoon.common.ext

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * 获取指定进程的进程名
 */
fun getProcessName(pid: Int): String? {
    var reader: BufferedReader? = null
    try {
        // The cmdline line ends in NUL padding, and trimming every char up to ' ' removes NUL as
        // well as spaces.
        reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
        var processName = reader.readLine()
        if (!TextUtils.isEmpty(processName)) {
            processName = processName.trim { it <= ' ' }
        }
        return processName
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    } finally {
        try {
            reader?.close()
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }
    // This is reached only after an exception. An empty file gives a null readLine result, which
    // the earlier return already passes through as null.
    return null
}

/**
 * Activity对象是否有效
 *
 * 比如某些场景使用Activity对象弹框或者网络请求时，完成时Activity已经处于finishing状态或已销毁，就会导致窗口泄漏、崩溃等问题。
 */
fun Activity?.isActivityValid() = !isActivityInvalid()

/**
 * 参照TextUtils.isEmpty(String)，参考其他语言补充"null"纳入条件
 */
fun String?.isBlank(): Boolean {
    if (this == null || isEmpty() || "null" == this) return true
    for (i in 0 until length) {
        if ((this[i] != ' ') && (this[i] != '\t') && (this[i] != '\r') && (this[i] != '\n')) {
            return false
        }
    }
    return true
}

fun String?.isNotBlank(): Boolean {
    return !isBlank()
}

/**
 * A null Activity counts as invalid, because both elvis defaults are true.
 */
fun Activity?.isActivityInvalid() = this?.isFinishing ?: true || this?.isDestroyed ?: true

/**
 * 建立新 livedata，使同一组件内多次observe 互不影响
 */
fun <T> LiveData<T>.rewrapLiveData(): LiveData<T> {
    // Each upstream value is copied into a new MutableLiveData, so every call returns its own
    // instance for observers.
    return switchMap { liveDataOf(it) }
}

/**
 * 创建公开的能修改值的LiveData
 */
fun <T> liveDataOf(value: T) = MutableLiveData<T>().apply { this.value = value }
