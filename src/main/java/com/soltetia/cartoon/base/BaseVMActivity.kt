/*
 * Activity base that takes its content view from a lazily inflated ViewBinding and ties a
 * BaseViewModel's loading and message LiveData to a progress indicator and toasts. onCreate runs
 * BaseActivity's setup first. It then calls observeCommonEvent, initObserver and initData in that
 * order, so the common observers exist before subclass observers and before data loading.
 */
package com.soltetia.cartoon.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.utils.ToastUtils
import com.soltetia.cartoon.databinding.IncludeTitleBinding
import kotlin.LazyThreadSafetyMode

abstract class BaseVMActivity : BaseActivity() {

    abstract val viewModel: BaseViewModel

    inline fun <reified T : ViewBinding> bindingView(): Lazy<T> {
        // NONE skips locking, so the lazy binding must only be read from one thread.
        return lazy(LazyThreadSafetyMode.NONE) {
            //反射执行方法
            T::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as T
        }
    }

    abstract val viewBinding: ViewBinding

    override fun getLayoutView(): View {
        return viewBinding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun init(savedInstanceState: Bundle?) {
    }

    open fun initData() {
    }


    fun initTitleBar(
        binding: IncludeTitleBinding?,
        @DrawableRes iconRes: Int = R.mipmap.icon_black_back, @ColorRes colorRes: Int = R.color.color_title_bg
    ) {
        val bg: Int = ContextCompat.getColor(this, colorRes)
        // A null binding leaves the title bar untouched; otherwise the back icon calls
        // onBackPressed, and both title views get the same background color.
        binding?.run {
            ivLeft.setImageResource(iconRes) //设置标题栏默认的样式
            ivLeft.setOnClickListener { onBackPressed() } //默认实现返回和结束页面
            rlIncludeTitle.setBackgroundColor(bg)
            rlTitleGap.setBackgroundColor(bg) //设置 Title 的颜色
        }
    }

    open fun initObserver() {

    }

    /**
     * 观察通用的加载和消息事件
     */
    open fun observeCommonEvent() {
        //显示进度条
        viewModel.loadingChange.showDialog.observe(this) { cancelable-> showCircularProgress() }
        //隐藏进度条
        viewModel.loadingChange.dismissDialog.observe(this) { dismiss-> dismissCircularProgress() }

        //显示错误
        viewModel.messageData.observe(this){
            // A String is shown as text and an Int is used as a string resource id; any other
            // value is ignored.
            when (it) {
                is String -> { ToastUtils.showMessageToast(it)}
                is Int -> { ToastUtils.showToastById(it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeCommonEvent()
        initObserver()
        initData()
    }
}
