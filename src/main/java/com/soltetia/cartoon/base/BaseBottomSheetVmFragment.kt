/*
 * Base bottom-sheet dialog fragment that ties a ViewBinding and a ViewModel to the dialog's
 * lifecycle. onCreate applies the theme and calls initArgument, and onCreateView inflates the
 * binding. onViewCreated creates the ViewModel, then runs initView, createObserver, the shared
 * loading and message observers, and initData in that order. onStart configures the sheet's
 * BottomSheetBehavior from the overridable properties. The binding is cleared in onDestroyView, so
 * it is usable only between onCreateView and onDestroyView.
 */
package com.soltetia.cartoon.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.ext.getViewModelClass
import com.soltetia.cartoon.common.utils.ToastUtils

abstract class BaseBottomSheetVmFragment<VM : BaseViewModel,VB : ViewBinding> : BottomSheetDialogFragment(){
    /**
     * Null outside the view lifecycle; binding gives non-null access.
     */
    var viewBinding: VB? = null

    lateinit var viewModel: VM

    /**
     * Set in onStart only when the dialog's design_bottom_sheet container is found; otherwise it
     * stays null.
     */
    var behavior: BottomSheetBehavior<FrameLayout>? = null

    open val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    /**
     * Read by setStyle in onCreate, so an override must give its value before the fragment is
     * created.
     */
    open var themeResId: Int = R.style.bottomSheetDialogDimEnable

    open val behaviorState: Int = BottomSheetBehavior.STATE_EXPANDED

    open fun getIsSkipCollapsed(): Boolean = false

    /**
     * Passed straight to behavior.peekHeight; -1 equals BottomSheetBehavior.PEEK_HEIGHT_AUTO.
     */
    open val peekHeight: Int = -1

    open val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open val draggable: Boolean = true

    override fun onCancel(dialog: DialogInterface){
        dialog.dismiss()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which happens after onCreate.
        setStyle(STYLE_NORMAL, themeResId)
        initArgument(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = createViewBinding()
        return viewBinding?.root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // 在这里对BottomSheetDialog进行全局设置
        val container = if (dialog is BottomSheetDialog) {
            (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
        } else {
            null
        }
        // The design_bottom_sheet frame is looked up only on a BottomSheetDialog; when it is
        // absent, height, peek height, state, skipCollapsed, dragging and callback are all left at
        // the dialog's defaults.
        if (container != null) {
            // 设置容器的高度
            container.layoutParams.height = height
            behavior = BottomSheetBehavior.from(container)
            // 对BottomSheet的高度进行设置
            behavior?.peekHeight = peekHeight
            // 设置第一次进入的状态
            behavior?.state = behaviorState
            // 设置是否可以隐藏
            behavior?.skipCollapsed = getIsSkipCollapsed()
            // 设置是否可以拖动
            behavior?.isDraggable = draggable
            // 设置状态改变监听
            bottomSheetCallback?.let { behavior?.addBottomSheetCallback(it) }
        }
    }

    /**
     * Factory used to construct ViewModels.
     * 需要使用 [ViewModelProvider.Factory] 的可重写这个函数
     */
    open fun getViewModelFactory(): ViewModelProvider.Factory? = null

    /**
     * override this method to create your own ViewModel
     */
    open fun createViewModel(): VM {
        // Resolves the VM class with getViewModelClass and fetches the ViewModel from a provider
        // scoped to this fragment, using getViewModelFactory's factory when it returns one.
        return (getViewModelClass(this) as Class<VM>).let { clz ->
            getViewModelFactory()?.let { ViewModelProvider(this, it)[clz] } ?: ViewModelProvider(this)[clz]
        }
    }

    /**
     * 反射ViewBind对象
     */
    inline fun <reified T : ViewBinding> bindingView() =
        T::class.java.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as T

    /**
     * Called from onCreateView; the returned binding's root becomes the fragment view, and null
     * gives no view.
     */
    abstract fun createViewBinding(): VB?

    private fun registerDefUIChange() {
        // Observed with the fragment as lifecycle owner. The !! throws if a null loading message
        // is posted.
        viewModel.loadingChange.loadingMessage.observe(this) {
            showLoading(it!!)
        }
        viewModel.loadingChange.dismissLoadingFlag.observe(this) {
            dismissLoading()
        }
        viewModel.messageData.observe(this) {
            // A String is shown as text and an Int as a string resource id; any other value is
            // ignored.
            when(it){
                is String -> ToastUtils.showMessageToast(it)
                is Int -> ToastUtils.showToastById(it)
            }
        }
    }

    abstract fun initArgument(savedInstanceState: Bundle?)

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun initData()

    abstract fun showLoading(message: String = "加载中，请稍候...")

    abstract fun dismissLoading()

    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView.
     */
    val binding: VB
        get() = viewBinding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is assigned only here, so initView and later hooks may use it, but nothing
        // earlier in the lifecycle may.
        viewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        registerDefUIChange()
        initData()
    }

    /**
     * Uses the class's simple name as the fragment tag, so every instance of one subclass shares
     * the same tag.
     */
    fun show(manager: FragmentManager) {
        super.show(manager, javaClass.simpleName)
    }

}
