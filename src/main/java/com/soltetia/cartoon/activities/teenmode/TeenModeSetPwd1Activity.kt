/*
 * Collects the first entry of the teen protection mode password and passes it to the confirmation
 * screen. The input view's callbacks save each completed code in the view model and turn the
 * button on or off. A click on the button starts TeenModeSetPwd2Activity with the saved code put
 * in the intent under KEY_PREVIOUS_PWD.
 */
package com.soltetia.cartoon.activities.teenmode

import android.content.Intent
import androidx.activity.viewModels
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.view.verify.VerificationCodeInputView
import com.soltetia.cartoon.databinding.ActivityTeenModePwdBinding
import com.soltetia.cartoon.viewmodel.TeenModeSetPwd1ViewModel

/**
 * @Description: 青少年保护模式-设置密码1
 */
class TeenModeSetPwd1Activity : BaseVMActivity() {
    companion object {
        /**
         * TeenModeSetPwd2Activity reads the extra under this same key, so both screens must keep
         * using this constant for the code to be handed over.
         */
        const val KEY_PREVIOUS_PWD = "key_previous_pwd"
    }

    override val viewBinding
            by lazy(mode = LazyThreadSafetyMode.NONE) { ActivityTeenModePwdBinding.inflate(layoutInflater) }
    override val viewModel: TeenModeSetPwd1ViewModel by viewModels()

    override fun initView() {
        initTitleBar(viewBinding.includeTitle, R.drawable.icon_goback, R.color.color_ffffff_00000000)
    }

    override fun initData() {
        super.initData()
        viewBinding.tvPageTitle.text = "设置密码"
        viewBinding.tvContent.text = "开启青少年保护模式需要设置密码"
        viewBinding.btnConfirm.text = "下一步"
    }

    override fun initListener() {
        viewBinding.verifyCodeView.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onInputCompleted(code: String) {
                // Only a completed code is saved. When input becomes incomplete again, the old
                // value stays in the view model, but the button is disabled then.
                viewModel.password = code
                viewBinding.btnConfirm.apply {
                    alpha = 1F
                    isEnabled = true
                }
            }

            override fun onInputIncomplete() {
                viewBinding.btnConfirm.apply {
                    // The button is dimmed to 0.3 alpha and disabled so the next step can't start
                    // with a partial code.
                    alpha = 0.3F
                    isEnabled = false
                }
            }
        })
        viewBinding.btnConfirm.setOnClickListener {
            startActivity(Intent(this, TeenModeSetPwd2Activity::class.java).apply {
                putExtra(KEY_PREVIOUS_PWD, viewModel.password)
            })
        }
    }
}
