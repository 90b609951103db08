/*
 * Shows a full-width prompt asking the user to turn on notifications, with wording that depends on
 * why it was opened. show stores the collect-success flag in the arguments, and initData reads it
 * back to pick one of two description strings. initView wires the close icon to dismiss, and wires
 * the open button to the app settings screen before dismissing.
 */
package com.soltetia.cartoon.common.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.common.utils.AppUtil
import com.soltetia.cartoon.databinding.DialogOpenNotificationBinding
import kotlin.jvm.JvmStatic

class OpenNotificationDialog : BaseDialogFragment<BaseViewModel, DialogOpenNotificationBinding>() {
    companion object {
        const val KEY_COLLECT_SUCCESS = "key_collect_success"

        /**
         * 弹出提示开启通知弹窗
         * @param isCollectSucceed 是否是收藏成功的时候弹出的该弹窗
         */
        @JvmStatic
        fun show(fm: FragmentManager, isCollectSucceed: Boolean = true) {
            val openNotificationDialog = OpenNotificationDialog()
            // The flag travels in the arguments bundle, so it is still there if the fragment is
            // recreated.
            openNotificationDialog.arguments =
                Bundle().apply { putBoolean(KEY_COLLECT_SUCCESS, isCollectSucceed) }
            openNotificationDialog.show(fm, OpenNotificationDialog::class.java.simpleName)
        }
    }

    override fun createViewBinding(): DialogOpenNotificationBinding {
        return DialogOpenNotificationBinding.inflate(layoutInflater)
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initView(view: View) {
        viewBinding!!.ivClose.setOnClickListener { dismiss() }
        viewBinding!!.tvOpenNotification.setOnClickListener {
            AppUtil.openAppSettings(it.context)
            dismiss()
        }
    }

    override fun initData() {
        val descRes =
            if (arguments?.getBoolean(KEY_COLLECT_SUCCESS, false) == true) R.string.open_notification_desc1 else R.string.open_notification_desc
        viewBinding!!.tvOpenNotificationDesc1.setText(descRes)
    }
}
