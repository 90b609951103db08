/*
 * Takes the second password entry and gives the view model both this code and the first one, read
 * from the intent. A click on the button only calls viewModel.onButtonClick(). The move to
 * TeenModeHomeActivity happens only when the view model's jumpFlag emits true, so the view model
 * decides whether this screen is left.
 */
package com.soltetia.cartoon.activities.teenmode

import android.content.Intent
import androidx.activity.viewModels
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.view.verify.VerificationCodeInputView
import com.soltetia.cartoon.databinding.ActivityTeenModePwdBinding
import com.soltetia.cartoon.viewmodel.TeenModeSetPwd2ViewModel

/**
 * @Description: 青少年保护模式-设置密码2
 */
class TeenModeSetPwd2Activity : BaseVMActivity() {
    override val viewBinding
            by lazy(mode = LazyThreadSafetyMode.NONE) { ActivityTeenModePwdBinding.inflate(layoutInflater) }
    override val viewModel: TeenModeSetPwd2ViewModel by viewModels()

    override fun initView() {
        initTitleBar(viewBinding.includeTitle, R.drawable.icon_goback, R.color.color_ffffff_00000000)
    }

    override fun initData() {
        super.initData()
        // getStringExtra returns null when the extra is absent, so previousPassword is null if
        // this screen opens without the first step.
        viewModel.previousPassword = intent.getStringExtra(TeenModeSetPwd1Activity.KEY_PREVIOUS_PWD)
        viewBinding.tvPageTitle.text = "确认密码"
        viewBinding.tvContent.text = "请再次输入密码"
        viewBinding.btnConfirm.text = "确定"
    }

    override fun initListener() {
        viewBinding.verifyCodeView.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onInputCompleted(code: String) {
                viewModel.password = code
                viewBinding.btnConfirm.apply {
                    alpha = 1F
                    isEnabled = true
                }
            }

            override fun onInputIncomplete() {
                viewBinding.btnConfirm.apply {
                    alpha = 0.3F
                    isEnabled = false
                }
            }
        })
        viewBinding.btnConfirm.setOnClickListener {
            // This line doesn't navigate. Leaving the screen depends on jumpFlag.
            viewModel.onButtonClick()
        }
    }

    override fun initObserver() {
        super.initObserver()
        // A false value starts nothing, so the user stays on this screen to enter the code again.
        viewModel.jumpFlag.observe(this) {
            if (it) {
                startActivity(Intent(this, TeenModeHomeActivity::class.java))
            }
        }
    }
}
