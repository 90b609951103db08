/*
 * Checks the teen mode entry password before the mode is turned off. A completed code goes to the
 * view model through setPassword and enables the Next button, while a partial code disables it
 * again. A tap hands control to the view model's onButtonClick, and the forgot link opens the
 * password recovery page. When jumpFlag emits true, the page hides the keyboard and closes the
 * teen mode home and intro activities through ActivityManager. It then opens HomeActivity and
 * finishes itself.
 */
package com.soltetia.cartoon.activities.teenmode

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.HomeActivity
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.manager.ActivityManager
import com.soltetia.cartoon.common.view.verify.SoftInputUtils
import com.soltetia.cartoon.common.view.verify.VerificationCodeInputView
import com.soltetia.cartoon.databinding.ActivityTeenModePwdBinding
import com.soltetia.cartoon.viewmodel.TeenModeCloseViewModel

/**
 * description ：青少年模式-关闭 验证当前模式入口密码页
 */
class TeenModeCloseActivity : BaseVMActivity() {

    override val viewModel: TeenModeCloseViewModel by viewModels()
    override val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTeenModePwdBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initTitleBar(viewBinding.includeTitle, R.drawable.icon_goback, R.color.color_ffffff_00000000)
        viewBinding.tvForgot.visibility = View.VISIBLE
    }

    override fun initData() {
        super.initData()
        viewBinding.tvPageTitle.text = "关闭青少年模式"
        viewBinding.tvContent.text = "请输入密码"
        viewBinding.btnConfirm.text = "下一步"
    }

    override fun initListener() {
        viewBinding.verifyCodeView.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onComplete(text: String) {
                // The code is only handed over once the input view reports it complete, so
                // onButtonClick never sees a partial password.
                viewModel.setPassword(text)
                viewBinding.btnConfirm.run {
                    alpha = 1.0f
                    isEnabled = true
                }
            }

            override fun onIncomplete() {
                viewBinding.btnConfirm.run {
                    alpha = 0.3f
                    isEnabled = false
                }
            }
        })

        viewBinding.btnConfirm.setOnClickListener { viewModel.onButtonClick() }
        viewBinding.tvForgot.setOnClickListener { it.context.startActivity(Intent(it.context, TeenModeForgotPwdActivity::class.java)) }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.jumpFlag.observe(this) { flag ->
            if (flag) {
                // The keyboard is hidden while this window still exists, before finish() tears it
                // down.
                SoftInputUtils.hideSoftInput(this)
                // 完成青少年模式入口密码的验证 关闭青少年模式相关页面 以及青少年模式密码输入页面
                ActivityManager.finishActivityOfClass(TeenModeHomeActivity::class.java)
                ActivityManager.finishActivityOfClass(TeenModeIntroduceActivity::class.java)
                // HomeActivity is started before this page finishes, so the user lands on the
                // normal home screen after the teen mode screens are gone.
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
        }
    }
}
