/*
 * Lets a signed-in user read the account-cancellation terms before continuing. It shows the stored
 * user's nickname and avatar, and turns part of the agreement text into a tappable link that opens
 * the cancellation page in MHRWebActivity. The confirm button's enabled state and label follow the
 * agreement checkbox, and tapping it opens AccountStateActivity. Nothing is observed from the view
 * model, so the screen keeps no state beyond its views.
 */
package com.soltetia.cartoon.activities.user

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.MHRWebActivity
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.bean.GlobalConfigBean
import com.soltetia.cartoon.bean.MHRUserBean
import com.soltetia.cartoon.common.ext.getColorCompat
import com.soltetia.cartoon.common.ext.getStringById
import com.soltetia.cartoon.common.glide.loadImage
import com.soltetia.cartoon.databinding.ActivityAccountUnregisterBinding
import com.soltetia.cartoon.module.save.SaveObjectController
import com.soltetia.cartoon.module.save.UserInfoController

/**
 * 账号注销：注销说明Activity
 */
class AccountUnregisterActivity : BaseVMActivity() {
    /**
     * 初始化viewBinding
     */
    override val viewBinding: ActivityAccountUnregisterBinding by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        ActivityAccountUnregisterBinding.inflate(layoutInflater)
    }
    /**
     * 获取viewModel
     */
    override val viewModel: BaseViewModel by viewModels()

    override fun initView() {
        with(viewBinding.icTitle) {
            tvTitle.isVisible = true
            tvTitle.setText(com.soltetia.cartoon.R.string.account_unregister_title)

            ivLeft.setImageResource(R.mipmap.icon_black_back)
            ivLeft.setOnClickListener { onBackPressed() }
        }
    }

    override fun initData() {
        //初始化用户信息数据
        initUserInfoData()
        //初始化用户协议数据
        initAgreementData()
    }

    override fun initObserver() {

    }

    override fun initListener() {
        /**
         * 功能描述：监听协议勾选变化
         */
        viewBinding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.btnConfirm.isEnabled = isChecked
            viewBinding.btnConfirm.setText(
                if (isChecked) R.string.account_unregister_check
                else R.string.account_unregister_confirm_next
            )
        }
        /**
         * 功能描述：按钮点击事件
         */
        viewBinding.btnConfirm.setOnClickListener {
            val intent = Intent(this@AccountUnregisterActivity, AccountStateActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * 功能描述：初始化用户信息数据
     */
    private fun initUserInfoData() {
        // loadUser may return null. The nickname is then set to null text, and the avatar falls
        // back to icon_s_def_head through errorRes.
        val userBean: MHRUserBean? = UserInfoController.loadUser()
        viewBinding.tvName.text = userBean?.nickName

        loadImage(
            this@AccountUnregisterActivity,
            userBean?.userHeadimageUrl,
            viewBinding.ivAvatar,
            1,
            errorRes = R.mipmap.icon_s_def_head
        )
    }

    /**
     * 功能描述：初始化注销协议文字数据
     */
    private fun initAgreementData() {
        val agreementText = getStringById(R.string.account_unregister_agreement)
        // 创建 SpannableString
        val spannableString = SpannableStringBuilder(agreementText)
        // The span covers characters 8 up to but not including 12 of the agreement string. The
        // resource text must therefore be at least 12 characters long, or setSpan throws. Any
        // wording or translation that moves the link words must move these offsets too.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 处理点击事件
                var webUrl: String = "https://www.app-host.example/anjsbzxxy/"
                //读取全局配置信息，配置地址为空时使用默认地址
                SaveObjectController.getGlobalConfig().let {
                    if (it is GlobalConfigBean) {
                        it.globalConfig?.cancelH5Url?.takeIf { url -> url.isNotEmpty() }?.let {
                            webUrl = it
                        }
                    }
                }

                //跳转用户注销协议URL地址
                val intent =
                    Intent(
                        ManhuarenApplication.getInstance(),
                        MHRWebActivity::class.java
                    )
                intent.putExtra("webType", 2)
                intent.putExtra(
                    "webUrl", webUrl
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ManhuarenApplication.getInstance()
                    .startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Replaces the link's default paint, applying the highlight colour and removing
                // the underline.
                ds.color = getColorCompat(R.color.color_ff7224_ffcd52) // 设置字体颜色
                ds.isUnderlineText = false // 不显示下划线
            }
        }, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 将 SpannableString 设置到 TextView
        viewBinding.tvAgreement.text = spannableString
        // 使 TextView 可以处理点击事件
        viewBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }
}
