/*
 * Completes BaseBottomSheetVmFragment with empty setup hooks and a loading overlay drawn inside
 * the dialog window. showLoading attaches one reused view to the dialog's decor view, and
 * dismissLoading detaches it. The back key first removes that overlay if it is showing and
 * otherwise dismisses the dialog.
 */
package com.soltetia.cartoon.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.soltetia.cartoon.databinding.DialogProgressLoading2Binding

abstract class BaseBottomSheetFragment<VM : BaseViewModel, VB : ViewBinding> : BaseBottomSheetVmFragment<VM, VB>() {

    /**
     * Inflated once, by reflection through the binding's static inflate(LayoutInflater), so every
     * showLoading call reuses the same view.
     */
    private val loadBinding by lazy {
        DialogProgressLoading2Binding::class.java.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as DialogProgressLoading2Binding
    }

    override fun initArgument(bundle: Bundle?) {}

    override fun initView(bundle: Bundle?) {
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && event.repeatCount == 0) {
                // A non-null parent means the overlay is currently attached to the dialog.
                if (loadBinding.root.parent != null) {
                    dismissLoading()
                } else {
                    dialog.dismiss()
                }
                true
            } else {
                false
            }
        }
    }

    override fun createObserver() {}

    override fun initData() {}

    /**
     * Runs on the UI thread so callers on any thread can use it. The view is detached from any old
     * parent first because addView throws for a child that already has one.
     */
    override fun showLoading(message: String) {
        activity?.runOnUiThread {
            loadBinding.tvLoading.text = message
            loadBinding.root.isClickable = true
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            (loadBinding.root.parent as? ViewGroup)?.removeView(loadBinding.root)
            (dialog?.window?.decorView as? ViewGroup)?.addView(loadBinding.root, params)
        }
    }

    override fun dismissLoading() {
        activity?.runOnUiThread {
            (dialog?.window?.decorView as? ViewGroup)?.removeView(loadBinding.root)
        }
    }

    /**
     * Removes the overlay before the view hierarchy is torn down.
     */
    override fun onDestroyView() {
        dismissLoading()
        super.onDestroyView()
    }
}
