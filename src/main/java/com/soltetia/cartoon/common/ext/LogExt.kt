/*
 * Logging helpers that all funnel into one private log function. It writes to android.util.Log
 * only after setLoggingEnabled(true), and it prefixes each message with the thread name and id
 * plus the file and line of the calling frame. The public variants differ only in level, default
 * tag and whether the message is the receiver or an argument.
 */
package com.soltetia.cartoon.common.ext

import android.util.Log

/**
 * Tag used whenever a caller gives none.
 */
private const val defaultTag: String = "ComicAppLog"

/**
 * Off at start, so nothing is written until setLoggingEnabled(true).
 */
private var loggingEnabled: Boolean = false

private fun withCallerInfo(msg: String): String {
    // With caller info "[main(1): Foo.kt:10]" and msg "hi", the result is "[main(1): Foo.kt:10] ->
    // hi"; if no frame matches, msg is returned as is.
    return "${callerInfo()?.run { "$this -> $msg" } ?: msg}"
}

private fun callerInfo(): String? {
    // Skips native frames, Thread's own frames and any class whose name contains LogExt, so the
    // first remaining frame is the caller of these helpers.
    return Thread.currentThread().stackTrace?.firstOrNull {
        !it.isNativeMethod && it.className != Thread::class.java.name && !it.className.contains("LogExt")
    }?.let {
        "[${Thread.currentThread().name}(${Thread.currentThread().id}): ${it.fileName}:${it.lineNumber}]"
    }
}

private fun isLoggingEnabled(): Boolean {
    return loggingEnabled
}

private fun log(level: LEVEL, tag: String, message: String) {
    // The stack walk runs only when logging is on, so disabled calls cost only this flag check.
    if (isLoggingEnabled()) {
        withCallerInfo(message).run {
            when (level) {
                LEVEL.V -> Log.v(tag, this)
                LEVEL.D -> Log.d(tag, this)
                LEVEL.I -> Log.i(tag, this)
                LEVEL.W -> Log.w(tag, this)
                LEVEL.E -> Log.e(tag, this)
            }
        }
    }
}

/**
 * The String extensions log their receiver and accept an optional tag.
 */
fun String.debug(tag: String = defaultTag) {
    log(LEVEL.D, tag, this)
}

fun String.error(tag: String = defaultTag) {
    log(LEVEL.E, tag, this)
}

fun String.info(tag: String = defaultTag) {
    log(LEVEL.I, tag, this)
}

fun String.verbose(tag: String = defaultTag) {
    log(LEVEL.V, tag, this)
}

fun String.warn(tag: String = defaultTag) {
    log(LEVEL.W, tag, this)
}

/**
 * Affects every later call from any thread.
 */
fun setLoggingEnabled(enabled: Boolean) {
    loggingEnabled = enabled
}

/** Log levels of log(), in Android's order. */
enum class LEVEL { V, D, I, W, E }

/**
 * Resolves to the private three-argument log by argument count; log, logD and logDebug all write
 * at D level with the default tag.
 */
fun log(message: String) {
    log(LEVEL.D, defaultTag, message)
}

fun logD(message: String) {
    log(LEVEL.D, defaultTag, message)
}

fun logDebug(message: String) {
    log(LEVEL.D, defaultTag, message)
}

fun logI(message: String) {
    log(LEVEL.I, defaultTag, message)
}

fun logInfo(message: String) {
    log(LEVEL.I, defaultTag, message)
}

fun String.logInfo(tag: String = defaultTag) {
    log(LEVEL.I, tag, this)
}

fun logW(message: String) {
    log(LEVEL.W, defaultTag, message)
}

fun String.logWarn(tag: String = defaultTag) {
    log(LEVEL.W, tag, this)
}

fun logE(message: String) {
    log(LEVEL.E, defaultTag, message)
}

fun logError(message: String) {
    log(LEVEL.E, defaultTag, message)
}

fun String.logError(tag: String = defaultTag) {
    log(LEVEL.E, tag, this)
}

/** A progress message of a long job (e.g. the data migration). */
fun logMessage(message: String) {
    log(LEVEL.I, defaultTag, message)
}

/** The start or end of a step of a long job. */
fun logStep(message: String) {
    log(LEVEL.I, defaultTag, "==> $message")
}
