package com.soltetia.cartoon.activities.user

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.user.AccountStateAdapter
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.ext.getDimenPixelSize
import com.soltetia.cartoon.common.glide.loadImage
import com.soltetia.cartoon.common.utils.applyRoundedOutline
import com.soltetia.cartoon.databinding.ActivityUnregisterStateBinding
import com.soltetia.cartoon.module.save.UserInfoController
import com.soltetia.cartoon.viewmodel.AccountUnregisterViewModel
import com.zyyoona7.itemdecoration.RecyclerViewDivider

/**
 * 账户注销状态查看
 */
class AccountStateActivity : BaseVMActivity() {

    /**
     * Inflated lazily without locking, so main-thread access only; getViewBinding shares this one
     * instance.
     */
    private val bindingInstance by lazy(LazyThreadSafetyMode.NONE) { ActivityUnregisterStateBinding.inflate(layoutInflater) }

    private val viewModelInstance: AccountUnregisterViewModel by viewModels()

    private lateinit var accountStateAdapter: AccountStateAdapter

    override fun initData() {
        // The header is filled from locally stored user info before the state request starts.
        initUserInfoData()
        viewModel.getUserAccountStateData()
    }

    private fun initUserInfoData() {
        // loadUser may return null; the name and avatar URL are then passed on as null instead of
        // failing.
        val user = UserInfoController.loadUser()
        viewBinding.tvName.text = user?.nickName
        loadImage(
            this,
            user?.userHeadimageUrl,
            viewBinding.ivAvatar,
            1,
            placeholderRes = R.mipmap.icon_s_def_head
        )
    }

    override fun initView() {
        with(viewBinding.icTitle) {
            tvTitle.isVisible = true
            tvTitle.setText(R.string.account_unregister_title)
            ivLeft.setImageResource(R.mipmap.icon_black_back)
            ivLeft.setOnClickListener { onBackPressed() }
        }
        viewBinding.recyclerView.run {
            accountStateAdapter = AccountStateAdapter()
            adapter = accountStateAdapter
            applyRoundedOutline(R.dimen.space_10)
            val itemDivider = RecyclerViewDivider.linear()
                .a()
                .d(getDimenPixelSize(R.dimen.space_17))
                .n()
                .b()
            itemDivider.addTo(this)
        }
    }

    override fun initListener() {
        // Going ahead with unregistering always starts at the reason screen.
        viewBinding.btnConfirm.setOnClickListener { startActivity(Intent(this, UnregisterReasonActivity::class.java)) }
    }

    override fun initObserver() {
        // The confirm button is enabled on every emission, even a null result, in which case the
        // adapter is given a null list.
        viewModelInstance.stateResultData.observe(this) {
            accountStateAdapter.setList(it?.statusIndexs)
            viewBinding.btnConfirm.isEnabled = true
        }
    }

    override val viewBinding: ActivityUnregisterStateBinding get() = bindingInstance

    override val viewModel: AccountUnregisterViewModel get() = viewModelInstance
}
