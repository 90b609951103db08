/*
 * Shows a non-cancelable teen mode notice dialog that carries a TeenModeSettingBean from show()
 * through its arguments into the view model. The setup button runs through requireLogin, which
 * opens TeenModeIntroduceActivity with the bean and clears the shared HomeViewModel's showing
 * flag. The cancel button also clears that flag and asks HomeViewModel for its next dialog. The
 * HomeViewModel comes from the host activity's scope in onStart.
 */
package com.soltetia.cartoon.activities.teenmode

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.soltetia.cartoon.base.BaseDialogFragment
import com.soltetia.cartoon.bean.teenmode.TeenModeSettingBean
import com.soltetia.cartoon.common.utils.requireLogin
import com.soltetia.cartoon.databinding.DialogTeenModeNoticeBinding
import com.soltetia.cartoon.viewmodel.HomeViewModel
import com.soltetia.cartoon.viewmodel.TeenModeNoticeViewModel

class TeenModeNoticeDialog : BaseDialogFragment<TeenModeNoticeViewModel, DialogTeenModeNoticeBinding>() {
    companion object {
        const val KEY_DATA = "key_data"

        @JvmStatic
        fun show(manager: FragmentManager, bean: TeenModeSettingBean?): TeenModeNoticeDialog {
            val dialog = TeenModeNoticeDialog()
            dialog.arguments = Bundle().apply { putSerializable(KEY_DATA, bean) }
            dialog.show(manager, "TeenModeNoticeDialog")
            return dialog
        }
    }

    override fun createViewBinding() = DialogTeenModeNoticeBinding.inflate(layoutInflater)

    private var homeViewModel: HomeViewModel? = null

    override fun initData() {
        // The safe cast yields null when the argument is missing or has another type.
        viewModel.settingBean = arguments?.getSerializable(KEY_DATA) as? TeenModeSettingBean
    }

    override fun initListener() {
        super.initListener()
        // Both settings are needed: isCancelable blocks the back key, and
        // setCanceledOnTouchOutside blocks taps outside. The dialog reference may be null at this
        // point.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)

        getBinding().tvSetup.setOnClickListener {
            val context = it.context
            context.requireLogin {
                val intent = Intent(context, TeenModeIntroduceActivity::class.java)
                // The extra reuses KEY_DATA as its key, so the bean travels on under the same
                // name.
                intent.putExtra(KEY_DATA, viewModel.settingBean)
                context.startActivity(intent)

                // The setup path only clears the flag and does not call showNextDialog, unlike the
                // cancel path.
                homeViewModel?.teenModeDialogIsShowing = false
                dismiss()
            }
        }
        getBinding().btnCancel.setOnClickListener {
            dismiss()
            homeViewModel?.teenModeDialogIsShowing = false
            homeViewModel?.showNextDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // The view model is scoped to the host activity, so this is the same HomeViewModel
        // instance the activity uses. The field stays null until onStart runs, which is why the
        // listeners reach it through ?.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }
}
