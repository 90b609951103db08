/*
 * Runs the confirmation step of changing the teen mode password: the starting intent's two
 * password extras go into the view model, and the page gets fixed title, prompt and button text.
 * The verification input view enables the confirm button only once the code is complete, and
 * stores that code as the view model's password. A click hands control to the view model, and a
 * true jumpFlag from it opens TeenModeHomeActivity.
 */
package com.soltetia.cartoon.activities.teenmode

import android.content.Intent
import androidx.activity.viewModels
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.view.verify.VerificationCodeInputView
import com.soltetia.cartoon.databinding.ActivityTeenModePwdBinding
import com.soltetia.cartoon.viewmodel.TeenModeModifyPwd3ViewModel

class TeenModeModifyPwd3Activity : BaseVMActivity() {
    override val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityTeenModePwdBinding.inflate(layoutInflater) }
    override val viewModel by viewModels<TeenModeModifyPwd3ViewModel>()

    override fun initData() {
        super.initData()
        // getStringExtra returns null when the starting intent lacks a key, so both view model
        // fields may be null here.
        viewModel.oldPassword = intent.getStringExtra("key_old_pwd")
        viewModel.previousPassword = intent.getStringExtra("key_previous_pwd")

        viewBinding.tvPageTitle.text = "确认新密码"
        viewBinding.tvContent.text = "请再次输入新密码"
        viewBinding.btnConfirm.text = "确定"
    }

    override fun initListener() {
        viewBinding.verifyCodeView.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onInputComplete(code: String) {
                viewModel.password = code
                // Full alpha goes with enabled and 0.3 goes with disabled, so the button's look
                // tracks whether a complete code was entered.
                viewBinding.btnConfirm.alpha = 1f
                viewBinding.btnConfirm.isEnabled = true
            }

            override fun onInputIncomplete() {
                viewBinding.btnConfirm.alpha = 0.3f
                viewBinding.btnConfirm.isEnabled = false
            }
        })
        viewBinding.btnConfirm.setOnClickListener { viewModel.onButtonClick() }
    }

    override fun initObserver() {
        super.initObserver()

        viewModel.jumpFlag.observe(this) {
            // Only true emissions navigate; false values are ignored, and this activity is not
            // finished here.
            if (it) startActivity(Intent(this, TeenModeHomeActivity::class.java))
        }
    }

    override fun initView() {
        initTitleBar(
            viewBinding.includeTitle,
            R.drawable.icon_goback,
            R.color.color_ffffff_00000000
        )
    }
}
