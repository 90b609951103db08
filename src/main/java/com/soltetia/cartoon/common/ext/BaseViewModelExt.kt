/*
 * Coroutine launchers for BaseViewModel. The block runs inside viewModelScope on the given context
 * (Default unless another is passed), and its result or thrown error then goes to a callback back
 * on the scope's main dispatcher. The two launchers differ only in whether the block may suspend,
 * and the ignore functions are their no-op defaults.
 */
package com.soltetia.cartoon.common.ext

import androidx.lifecycle.viewModelScope
import com.soltetia.cartoon.base.BaseViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 发起一个协程，在指定上下文中执行block，并把结果或异常交给回调
 */
fun <T> BaseViewModel.launch(
        block: () -> T,
        success: (T) -> Unit = { ignoreSuccess(it) },
        error: (Throwable) -> Unit = { ignoreError(it) },
        context: CoroutineContext = Dispatchers.Default
) {
    viewModelScope.launch {
        // runCatching also catches CancellationException, so cancelling the scope during the block
        // passes that exception to error.
        runCatching {
            withContext(context) { block() }
        }.onSuccess {
            success(it)
        }.onFailure {
            error(it)
        }
    }
}

/** 默认的成功回调，不做处理 */
fun ignoreSuccess(success: Any?){

}

/** 默认的失败回调，不做处理 */
fun ignoreError(error: Throwable){

}

/**
 * 发起一个协程，在指定上下文中执行挂起的block，并把结果或异常交给回调
 */
fun <T> BaseViewModel.launchSuspend(
    block: suspend () -> T,
    success: (T) -> Unit = { ignoreSuspendSuccess(it) },
    error: (Throwable) -> Unit = { ignoreSuspendError(it) },
    context: CoroutineContext = Dispatchers.Default
) {
    viewModelScope.launch {
        runCatching {
            withContext(context) { block() }
        }.onSuccess {
            success(it)
        }.onFailure {
            error(it)
        }
    }
}

/** 默认的成功回调，不做处理 */
fun ignoreSuspendSuccess(success: Any?){

}

/** 默认的失败回调，不做处理 */
fun ignoreSuspendError(error: Throwable){

}
