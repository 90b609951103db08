package com.soltetia.cartoon.activities.user

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.user.AccountAuthorityAdapter
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.utils.AppUtil
import com.soltetia.cartoon.common.utils.ensureLoggedIn
import com.soltetia.cartoon.databinding.ActivityAccountAuthorityBinding
import com.soltetia.cartoon.viewmodel.AccountAuthorityViewModel
import com.zyyoona7.itemdecoration.RecyclerViewDivider

/**
 * 系统权限设置
 */
class AccountAuthorityActivity : BaseVMActivity() {

    /**
     * Inflated on first access; NONE skips locking, so the binding must only be touched from the
     * main thread. getViewBinding returns this same instance every time.
     */
    private val bindingInstance by lazy(LazyThreadSafetyMode.NONE) { ActivityAccountAuthorityBinding.inflate(layoutInflater) }

    private val viewModelInstance: AccountAuthorityViewModel by viewModels()

    private lateinit var authorityAdapter: AccountAuthorityAdapter

    /**
     * Rebinds every row each time the screen returns to the foreground, including on return from
     * the system settings opened by an item click. The adapter must already have been assigned in
     * initView, as it is lateinit.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        authorityAdapter.notifyDataSetChanged()
    }

    override fun initData() {

    }

    override fun initView() {
        with(viewBinding.icTitle) {
            tvTitle.isVisible = true
            tvTitle.setText(R.string.account_authority_title)
            ivLeft.setImageResource(R.mipmap.icon_black_back)
            ivLeft.setOnClickListener { onBackPressed() }
        }
        viewBinding.recyclerView.run {
            authorityAdapter = AccountAuthorityAdapter()
            adapter = authorityAdapter
            val itemDivider = RecyclerViewDivider.linear()
                .a()
                .d(resources.getDimensionPixelSize(R.dimen.space_1))
                .l(1)
                .b()
            itemDivider.addTo(this)
        }
    }

    override fun initListener() {
        // Only menu 4 leads elsewhere; every other row opens the app's system settings page.
        authorityAdapter.setOnItemClickListener { _, _, position ->
            val menu = authorityAdapter.getItem(position)
            // menu 4 is account unregistering, which requires a logged-in user
            if (menu.menuId == 4) ensureLoggedIn { startActivity(Intent(this, AccountUnregisterActivity::class.java)) }
            else AppUtil.openAppSettings(this)
        }
    }

    override fun initObserver() {
        viewModelInstance.menuData.observe(this) { authorityAdapter.setList(it) }
    }

    override val viewBinding: ActivityAccountAuthorityBinding get() = bindingInstance

    override val viewModel: AccountAuthorityViewModel get() = viewModelInstance
}
