/*
 * Generic base for dialog fragments that pairs a view binding with a view model resolved from the
 * subclass's VM type argument. onCreateView runs a fixed setup: build the binding, create the view
 * model, then call the subclass hooks for views, listeners, observers, bus events and data. The
 * view model's loading and message LiveData are always wired to loading dialogs and toasts.
 * onStart sizes, positions and clears the dialog window from the overridable width, height and
 * gravity hooks.
 */
package com.soltetia.cartoon.common.dialog

import android.graphics.Color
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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.common.ext.dismissLoadingDialog
import com.soltetia.cartoon.common.ext.getVmClass
import com.soltetia.cartoon.common.ext.showFragmentLoadingDialog
import com.soltetia.cartoon.common.utils.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus

abstract class BaseDialogFragment<VM : BaseViewModel, VB : ViewBinding> : DialogFragment() {

    lateinit var viewModel: VM
    var viewBinding: VB? = null
    var mActivity: FragmentActivity? = null
    var mFragment: Fragment? = null

    private fun createViewModel(): VM {
        val type = getVmClass<Class<VM>>(this)
        // ViewModelProvider is scoped to this fragment, so repeated calls within its lifetime
        // return the same instance.
        return ViewModelProvider(this).get(type)
    }

    open fun initView(view: View) {}

    open fun initListener() {}

    /**
     * 创建liveData观察者
     */
    open fun createObserver() {}

    /**
     * 此方法是让子类实现，绑定不同的布局
     */
    abstract fun createViewBinding(): VB?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = createViewBinding()
        // Must run before createObserver and registerDefUIChange, which read the lateinit
        // viewModel and would throw if it were unset.
        viewModel = createViewModel()
        val root = viewBinding?.root
        mFragment = this
        mActivity = activity
        // If createViewBinding returns null, initView is skipped and the dialog gets no content
        // view.
        root?.let {
            initView(it)
        }
        initListener()
        createObserver()
        registerDefUIChange()
        initEvent()
        initData()
        return root
    }

    /**
     * dialog的宽度，默认为WRAP_CONTENT
     */
    open fun getWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * dialog的高度，默认为WRAP_CONTENT
     */
    open fun getHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    open fun getGravity(): Int = Gravity.CENTER

    @LayoutRes
    open fun getLayoutId(): Int = 0

    abstract fun initData()

    override fun onDestroyView() {
        // After this, getBinding throws a NullPointerException until the next onCreateView.
        viewBinding = null
        super.onDestroyView()
    }

    fun getBinding(): VB {
        return viewBinding!!
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        // A hook returning 0 falls back to WRAP_CONTENT, so 0 never yields a zero-sized window.
        params?.width = if (getWidth() != 0) getWidth() else WindowManager.LayoutParams.WRAP_CONTENT
        params?.height = if (getHeight() != 0) getHeight() else WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = getGravity()
        params?.let { window?.attributes = it }
        // Transparent window background lets the layout's own background and shape show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * 显示界面
     */
    fun show(manager: FragmentManager) {
        // Committing after state is saved throws, so the call is silently dropped then; the class
        // simple name serves as the fragment tag.
        if (manager.isStateSaved || manager.isDestroyed) {
            return
        }
        try {
            super.show(manager, javaClass.simpleName)
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * 注册UI事件
     */
    private fun registerDefUIChange() {
        // it!! throws if a null value is posted to showDialog.
        viewModel.loadingChange.showDialog.observe(this, {
            showFragmentLoadingDialog(it!!)
        })
        viewModel.loadingChange.dismissDialog.observe(this, {
            dismissLoadingDialog()
        })
        // Strings are shown directly, Ints as string resource ids; other types are ignored.
        viewModel.messageData.observe(this) {
            if (it is String) {
                ToastUtils.showMessageToast(it)
            } else if (it is Int) {
                ToastUtils.showToastById(it)
            }
        }
    }

    /**
     * 注册 跨模块界面通信LiveEventBus 事件
     */
    private fun initEvent() {
        // A null or empty key skips registration entirely.
        if (!TextUtils.isEmpty(onRegisterEvent())) {
            LiveEventBus.get<Any>(onRegisterEvent()!!).observe(this) {
                // Exceptions from the subclass handler are printed and swallowed so they never
                // reach the event bus.
                try {
                    onReceiveEvent(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 返回 需要注册的LiveEventBus key
     */
    open fun onRegisterEvent(): String? {
        return null
    }

    open fun onReceiveEvent(event: Any?) {}

    inline fun <reified T : ViewBinding> bindingView(): T {
        // Reflectively calls the binding class's static inflate(LayoutInflater); a binding type
        // lacking that overload throws NoSuchMethodException.
        return T::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as T
    }


}
