/*
 * Base dialog fragment that inflates its view from the binding returned by createViewBinding, gets
 * a fragment-scoped ViewModel, and runs the subclass hooks in a fixed order. onCreateView creates
 * the binding and then the ViewModel, then calls initView, initListener, createObserver, the
 * optional event subscription and finally initData, so every hook can use both. onStart sizes and
 * places the dialog window from getWidth, getHeight and getGravity. The binding is cleared in
 * onDestroyView.
 */
package com.soltetia.cartoon.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.soltetia.cartoon.common.ext.getViewModelClass
import com.jeremyliao.liveeventbus.LiveEventBus

abstract class BaseDialogFragment<VM : BaseViewModel, VB : ViewBinding> : DialogFragment() {

    var mFragment: Fragment? = null
    var mActivity: FragmentActivity? = null

    var viewBinding: VB? = null
    lateinit var viewModel: VM

    /**
     * 创建viewModel
     */
    @Suppress("UNCHECKED_CAST")
    private fun createViewModel() = run {
        // The cast to Class<VM> is unchecked because of type erasure.
        val viewModelClass = getViewModelClass(this) as Class<VM>
        ViewModelProvider(this).get(viewModelClass)
    }

    /**
     * Calls the binding class's static inflate(LayoutInflater) by reflection, so the receiver
     * passed is null; T must be reified so that its class is known at run time.
     */
    inline fun <reified T : ViewBinding> bindingView(): T {
        //反射执行方法
        return T::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as T
    }

    @LayoutRes
    open fun getLayoutId(): Int {
        return 0
    }

    /** 获取dialog的宽度 **/
    open fun getWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /** 获取dialog的高度 **/
    open fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /** 获取dialog的位置 */
    open fun getGravity(): Int {
        return Gravity.CENTER
    }

    open fun initListener() {

    }

    open fun initView(view: View) {

    }

    open fun createObserver() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the style in onCreate makes it apply before the dialog is built; theme 0 keeps
        // the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0)
    }


    private fun initEvent() {
        val event = onRegisterEvent()
        // A null or empty name skips the subscription; otherwise exceptions from onReceiveEvent
        // are caught and printed, so they do not escape the observer.
        if (!TextUtils.isEmpty(event)) {
            LiveEventBus.get<Any>(event!!).observe(this) {
                try {
                    onReceiveEvent(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    open fun onRegisterEvent(): String? {
        return null
    }

    open fun onReceiveEvent(`object`: Any?) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = createViewBinding()
        viewModel = createViewModel()
        val view = viewBinding?.getRoot()
        mFragment = this
        mActivity = activity
        // If createViewBinding returns null, initView is skipped and no view is returned, but the
        // remaining hooks still run.
        if (view != null) {
            initView(view)
        }
        initListener()
        createObserver()
        initEvent()
        initData()
        return view
    }

    /**
     * 加载要显示的数据
     */
    abstract fun initData()

    /**
     * Throws before onCreateView or after onDestroyView, because viewBinding is null then.
     */
    fun getBinding(): VB = viewBinding!!

    abstract fun createViewBinding(): VB?

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        getDialog()?.window?.also { window ->
            with(window.attributes) {
                // A size of 0 falls back to WRAP_CONTENT, while MATCH_PARENT passes through
                // unchanged.
                width = if (getWidth() != 0) {
                    getWidth()
                } else {
                    WindowManager.LayoutParams.WRAP_CONTENT
                }
                height = if (getHeight() != 0) {
                    getHeight()
                } else {
                    WindowManager.LayoutParams.WRAP_CONTENT
                }
                gravity = getGravity()
                window.attributes = this
                // Color 0 is fully transparent, so only the layout's own background shows.
                window.setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }

}
