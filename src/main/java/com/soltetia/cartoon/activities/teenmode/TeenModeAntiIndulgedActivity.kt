/*
 * Shows the anti-addiction notice page with a password check, and records in shared preferences
 * that the notice has been shown. It then asks the view model for the page text, which the content
 * observer writes into the text view. The input view's callbacks enable the confirm button only
 * while a full code is entered and hand that code to the view model. A click is left to the view
 * model's onButtonClick, and when its jumpFlag emits true the page closes through onBackPressed.
 */
package com.soltetia.cartoon.activities.teenmode

import android.annotation.SuppressLint
import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.ext.log
import com.soltetia.cartoon.common.view.verify.VerificationCodeInputView
import com.soltetia.cartoon.databinding.ActivityTeenModePwdBinding
import com.soltetia.cartoon.module.save.data.SharedPreferencesController
import com.soltetia.cartoon.viewmodel.TeenModeAntiIndulgedViewModel

/**
 * description ：防沉迷提示及密码验证页
 */
class TeenModeAntiIndulgedActivity : BaseVMActivity() {

    override val viewModel: TeenModeAntiIndulgedViewModel by viewModels()
    /**
     * The lazy uses no locking, so the binding must only be read from the main thread, as all the
     * lifecycle callbacks here are.
     */
    override val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTeenModePwdBinding.inflate(layoutInflater)
    }

    override fun isGoBack(keyCode: Int, event: KeyEvent?) = true

    override fun initView() {
        // Swipe-back is turned off and the title's back icon is hidden below, so neither gesture
        // nor icon can dismiss the notice.
        setSwipeBackEnable(false) // 禁止侧滑返回
        initTitleBar(viewBinding.includeTitle, R.drawable.icon_goback, R.color.color_ffffff_00000000)
        viewBinding.includeTitle.ivLeft.visibility = View.GONE
        viewBinding.tvForgot.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        log("Alarm notice page open")
        viewBinding.tvPageTitle.text = "防沉迷提示"
        viewBinding.tvContent.gravity = Gravity.START
        viewBinding.btnConfirm.text = "立即验证"
        // This flag is written on every open, before the content request, whether or not the
        // password check later succeeds.
        SharedPreferencesController.putBoolean("teen_mode_anti_indulged_notice", true)
        viewModel.getCurrentPageContent()
    }

    override fun initListener() {
        viewBinding.verifyCodeView.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            // The full code is stored on the view model so that onButtonClick can read it when
            // confirm is tapped.
            override fun onComplete(text: String) {
                viewModel.password = text
                viewBinding.btnConfirm.run {
                    alpha = 1.0f
                    isEnabled = true
                }
            }

            // Deleting a digit dims the button to 0.3 alpha and disables it, so a partial code
            // cannot be submitted.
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
        // Only a true value closes the page; a false emission is ignored and the page stays open.
        viewModel.jumpFlag.observe(this) { flag ->
            if (flag) onBackPressed()
        }

        viewModel.content.observe(this) {
            viewBinding.tvContent.text = it
        }
    }
}
