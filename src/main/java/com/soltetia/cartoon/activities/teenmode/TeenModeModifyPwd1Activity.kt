/*
 * First step of a password change: the verification code input collects the current password and
 * enables the confirm button only while the entry is complete. Pressing the button hands control
 * to the view model, and a true value on its jumpFlag opens TeenModeModifyPwd2Activity with the
 * stored password as KEY_OLD_PWD. The password must be stored by onInputComplete before the button
 * can be pressed. A separate link opens TeenModeForgotPwdActivity.
 */
package com.soltetia.cartoon.activities.teenmode

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.view.verify.VerificationCodeInputView
import com.soltetia.cartoon.databinding.ActivityTeenModePwdBinding
import com.soltetia.cartoon.viewmodel.TeenModeModifyPwd1ViewModel

class TeenModeModifyPwd1Activity : BaseVMActivity() {

    override val viewModel: TeenModeModifyPwd1ViewModel by viewModels()

    // Inflated through the binding's generated static inflate(LayoutInflater)
    override val viewBinding: ActivityTeenModePwdBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTeenModePwdBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityTeenModePwdBinding
    }

    override fun initData() {
        super.initData()
        with(viewBinding) {
            // Page text is set on the layout that TeenModeModifyPwd2Activity also uses.
            tvPageTitle.text = "修改密码"
            tvContent.text = "请输入当前密码"
            btnConfirm.text = "下一步"
        }
    }

    override fun initListener() {
        viewBinding.verifyCodeView.setOnInputListener(object: VerificationCodeInputView.OnInputListener {
            override fun onInputComplete(code: String) {
                // The value stays stored after a later incomplete edit, but the button is disabled
                // then, so only a complete code reaches onButtonClick and the jumpFlag observer.
                viewModel.password = code
                viewBinding.btnConfirm.alpha = 1f
                viewBinding.btnConfirm.isEnabled = true
            }

            override fun onInputIncomplete() {
                // The button is dimmed to 0.3 alpha and disabled as soon as any digit is removed.
                viewBinding.btnConfirm.alpha = 0.3F
                viewBinding.btnConfirm.isEnabled = false
            }
        })

        viewBinding.btnConfirm.setOnClickListener {
            viewModel.onButtonClick()
        }

        viewBinding.tvForgot.setOnClickListener {
            val context = it.context
            context.startActivity(Intent(context, TeenModeForgotPwdActivity::class.java))
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Only true navigates, and false leaves the user on this page to try again.
        viewModel.jumpFlag.observe(this) {
            if (it) {
                startActivity(Intent(this@TeenModeModifyPwd1Activity, TeenModeModifyPwd2Activity::class.java).apply {
                    // The extra key comes from the second step's companion object, so both screens
                    // share one key string.
                    putExtra(TeenModeModifyPwd2Activity.KEY_OLD_PWD, viewModel.password)
                })
            }
        }
    }

    override fun initView() {
        initTitleBar(viewBinding.includeTitle, R.drawable.icon_goback, R.color.color_ffffff_00000000)
        // The forgot link is made visible on this step, and TeenModeModifyPwd2Activity does not
        // touch it.
        viewBinding.tvForgot.visibility = View.VISIBLE
    }
}
