/*
 * Second step of the password change: it takes the old password from the launching intent into the
 * view model and collects a new password with the same input view and button enable rule. On
 * confirm it goes straight to TeenModeModifyPwd3Activity with both values, and the view model is
 * never asked first. The companion keys link this screen to the first step, which writes
 * KEY_OLD_PWD, and to the third step.
 */
package com.soltetia.cartoon.activities.teenmode

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.view.verify.VerificationCodeInputView
import com.soltetia.cartoon.databinding.ActivityTeenModePwdBinding
import com.soltetia.cartoon.viewmodel.TeenModeModifyPwd2ViewModel

class TeenModeModifyPwd2Activity : BaseVMActivity() {
    override val viewModel: TeenModeModifyPwd2ViewModel by viewModels()

    // Inflated through the binding's generated static inflate(LayoutInflater)
    override val viewBinding: ActivityTeenModePwdBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTeenModePwdBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityTeenModePwdBinding
    }

    companion object {
        const val KEY_OLD_PWD = "key_old_pwd"
        /**
         * This key carries the new password entered here, not the old one.
         */
        const val KEY_PREVIOUS_PWD = "key_previous_pwd"
    }

    override fun initData() {
        super.initData()

        with(viewModel) {
            // getStringExtra yields null if the first step sent no extra, and that null is
            // forwarded unchanged.
            oldPassword = intent.getStringExtra(KEY_OLD_PWD)
        }

        with(viewBinding) {
            tvPageTitle.text = "输入新密码"
            // The prompt is cleared because the shared layout still holds the first step's text in
            // its XML defaults.
            tvContent.text = ""
            btnConfirm.text = "下一步"
        }
    }

    override fun initListener() {
        viewBinding.verifyCodeView.setOnInputListener(object: VerificationCodeInputView.OnInputListener {
            override fun onInputComplete(code: String) {
                // The latest complete code becomes the new password sent to the third step.
                viewModel.password = code
                viewBinding.btnConfirm.alpha = 1f
                viewBinding.btnConfirm.isEnabled = true
            }

            override fun onInputIncomplete() {
                // The button is disabled so a partial code is never forwarded.
                viewBinding.btnConfirm.alpha = 0.3F
                viewBinding.btnConfirm.isEnabled = false
            }
        })

        viewBinding.btnConfirm.setOnClickListener {
            // Each press starts a new TeenModeModifyPwd3Activity carrying both passwords, and this
            // screen stays on the back stack.
            startActivity(Intent(this@TeenModeModifyPwd2Activity, TeenModeModifyPwd3Activity::class.java).apply {
                putExtra(KEY_OLD_PWD, viewModel.oldPassword)
                putExtra(KEY_PREVIOUS_PWD, viewModel.password)
            })
        }
    }

    override fun initView() {
        initTitleBar(viewBinding.includeTitle, R.drawable.icon_goback, R.color.color_ffffff_00000000)
    }
}
