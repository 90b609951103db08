package com.soltetia.cartoon.activities.user

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.user.UnregisterReasonAdapter
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.ext.getDimenPixelSize
import com.soltetia.cartoon.common.utils.applyRoundedOutline
import com.soltetia.cartoon.databinding.ActivityUnregisterReasonBinding
import com.soltetia.cartoon.module.save.UserInfoController
import com.soltetia.cartoon.viewmodel.AccountUnregisterViewModel
import com.zyyoona7.itemdecoration.RecyclerViewDivider

/**
 * 账号注销：选择注销原因
 */
class UnregisterReasonActivity : BaseVMActivity() {

    /**
     * 初始化viewBinding
     */
    override val viewBinding: ActivityUnregisterReasonBinding by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        ActivityUnregisterReasonBinding.inflate(layoutInflater)
    }

    override val viewModel: AccountUnregisterViewModel by viewModels()

    /**
     * Assigned in initView; the observers and listeners dereference it, so it must be set before
     * they run.
     */
    private lateinit var reasonAdapter: UnregisterReasonAdapter

    override fun initView() {
        with(viewBinding.icTitle) {
            tvTitle.isVisible = true
            tvTitle.setText(com.soltetia.cartoon.R.string.account_unregister_title)
            ivLeft.setImageResource(R.mipmap.icon_black_back)
            ivLeft.setOnClickListener { onBackPressed() }
        }

        val recyclerView = viewBinding.recyclerView

        //Adapter注册
        reasonAdapter = UnregisterReasonAdapter()
        recyclerView.adapter = reasonAdapter
        //圆角处理
        recyclerView.applyRoundedOutline(R.dimen.space_10)

        //添加分割线
        val decoration = RecyclerViewDivider.linear().a().d(
            getDimenPixelSize(R.dimen.space_17)
        ).n().b()
        decoration.addTo(recyclerView)
    }

    override fun initData() {
        //加载注销原因数据
        viewModel.getUnregisterAccountReasonData()
    }

    override fun initObserver() {
        /**
         * 功能描述：注销原因数据变化
         */
        viewModel.getReasonResultData().observe(this) {
            // A null result or null reasons list is passed straight to setList.
            reasonAdapter.setList(it?.reasons)
        }
        /**
         * 功能描述：监听注销申请结果
         */
        viewModel.getUnregisterResultData().observe(this) {
            // This chain runs in a fixed order: unregister request, then logout with the anonymous
            // user id, then the result page. A null result or any isSuccess() value other than 1
            // stops it here.
            if (it != null && it.isSuccess == 1) {
                //注销成功后，请求退出接口
                viewModel.logout(UserInfoController.getAnonymousUserId())
            }
        }
        /**
         * 功能描述：登出账号变化处理逻辑
         */
        viewModel.getLogoutFlag().observe(this) {
            //跳转注销结果提示页面
            val intent = Intent(this, UnregisterResultActivity::class.java)
            // The result page is opened on every logout flag emission, whatever the flag's value.
            startActivity(intent)
        }
    }

    override fun initListener() {
        /**
         * 功能描述：原因列表点击事件处理
         */
        reasonAdapter.setOnItemClickListener { adapter, view, position ->
            reasonAdapter.updatePosition(position)

            // The button is enabled once any reason has been picked and is never disabled again
            // here.
            viewBinding.btnConfirm.isEnabled = true
        }
        /**
         * 功能描述：下一步提交注销申请动作
         */
        viewBinding.btnConfirm.setOnClickListener {
            viewModel.unregisterAccount(reasonAdapter.selectReasonCategory)
        }
    }
}
