/*
 * Shows the screen confirming that an account deletion request was submitted, tints two phrases of
 * its description, and sends the user back home. initData builds the tinted text once, and
 * initView sets up the title bar. Both the back arrow and the confirm button go through
 * backToHome, which finishes the earlier account-flow screens through ActivityManager, then opens
 * HomeActivity and finishes itself.
 */
package com.soltetia.cartoon.activities.user

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.HomeActivity
import com.soltetia.cartoon.activities.SettingActivity
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.ext.getColorCompat
import com.soltetia.cartoon.common.ext.getStringById
import com.soltetia.cartoon.common.manager.ActivityManager
import com.soltetia.cartoon.databinding.ActivityUnregisterResultBinding
import com.soltetia.cartoon.fragments.home.HomeModularFragment
import com.soltetia.cartoon.viewmodel.AccountUnregisterViewModel
import kotlin.LazyThreadSafetyMode

/**
 * Desc:注销结果
 */
class UnregisterResultActivity : BaseVMActivity() {
    /**
     * The binding is inflated on first access with no locking, because LazyThreadSafetyMode.NONE
     * assumes it is only accessed from one thread.
     */
    override val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityUnregisterResultBinding.inflate(layoutInflater) }
    override val viewModel by viewModels<AccountUnregisterViewModel>()

    override fun initData() {
        val resContentStr = getStringById(R.string.account_unregister_submitted_desc)
        val setColorStr1 = "15天"
        // Both literal substrings must occur in the resource text, since indexOf returns -1 when a
        // substring is absent and setSpan would then get an invalid range.
        val setColorIndex1 = resContentStr.indexOf(setColorStr1)
        val setColorStr2 = "撤销账号注销"
        val setColorIndex2 = resContentStr.indexOf(setColorStr2)
        val sb = SpannableString(resContentStr)
        // Each span covers exactly the substring that was found, and SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge from taking the color.
        sb.setSpan(
                ForegroundColorSpan(getColorCompat(R.color.color_ff7224)), setColorIndex1,
                setColorIndex1 + setColorStr1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        sb.setSpan(
                ForegroundColorSpan(getColorCompat(R.color.color_ff7224)), setColorIndex2,
                setColorIndex2 + setColorStr2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding.tvDescription.text = sb
    }

    override fun initView() {
        viewBinding.icTitle.run {
            tvTitle.visibility = View.VISIBLE
            tvTitle.setText(R.string.account_unregister_title)
            ivLeft.setImageResource(R.mipmap.icon_black_back)
            ivLeft.setOnClickListener { backToHome() }
        }
    }

    private fun backToHome() {
        HomeModularFragment.IS_VIP_REFRESH = true
        // The earlier account screens are finished by class here, and this activity finishes
        // itself last, after HomeActivity has been started.
        ActivityManager.finishActivityOfClass(SettingActivity::class.java)
        ActivityManager.finishActivityOfClass(AccountAuthorityActivity::class.java)
        ActivityManager.finishActivityOfClass(AccountUnregisterActivity::class.java)
        ActivityManager.finishActivityOfClass(AccountStateActivity::class.java)
        ActivityManager.finishActivityOfClass(UnregisterReasonActivity::class.java)

        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("actionHome", "actionSelf")
        startActivity(intent)
        finish()
    }

    override fun initListener() {
        viewBinding.btnConfirm.setOnClickListener {
            backToHome()
        }
    }

    override fun initObserver() {
    }
}
