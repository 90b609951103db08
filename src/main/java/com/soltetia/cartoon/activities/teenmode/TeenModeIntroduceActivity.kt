package com.soltetia.cartoon.activities.teenmode

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.teenmode.TeenModeIntroduceAdapter
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.bean.teenmode.TeenModeSettingBean
import com.soltetia.cartoon.common.ext.dipToPixelsInt
import com.soltetia.cartoon.common.ext.getColorCompat
import com.soltetia.cartoon.databinding.ActivityTeenModeIntroduceBinding
import com.soltetia.cartoon.databinding.HeaderTeenModeIntroduceBinding
import com.soltetia.cartoon.module.save.SaveObjectController
import com.soltetia.cartoon.viewmodel.TeenModeIntroduceViewModel

class TeenModeIntroduceActivity : BaseVMActivity() {

    /**
     * Unsynchronized lazy keeps getViewBinding returning the same inflated binding on every call.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        ActivityTeenModeIntroduceBinding.inflate(layoutInflater)
    }
    private val teenModeViewModel: TeenModeIntroduceViewModel by viewModels()
    /**
     * Assigned in initView and used by both observers, so it must be set before the first status
     * or settingBean emission.
     */
    private lateinit var mAdapter: TeenModeIntroduceAdapter

    override fun initData() {
        // A missing extra or one of another type becomes null, and that null is still passed to
        // fetchData.
        val bean = intent?.getSerializableExtra("key_data") as? TeenModeSettingBean
        viewModel.fetchData(bean)
    }

    override fun initListener() {
        viewBinding.btnChangeState.setOnClickListener {
            val context: Context = it.context
            // Only a true status opens the close flow; false or a status not yet set leads to
            // setting a password.
            if (viewModel.status.value == true) {
                context.startActivity(Intent(context, TeenModeCloseActivity::class.java))
            } else {
                context.startActivity(Intent(context, TeenModeSetPwd1Activity::class.java))
            }
        }
        viewBinding.btnModifyPwd.setOnClickListener {
            val context: Context = it.context
            context.startActivity(Intent(context, TeenModeModifyPwd1Activity::class.java))
        }
    }

    override fun initObserver() {
        viewModel.settingBean.observe(this, Observer {
            mAdapter.setList(it?.briefs)
            SaveObjectController.saveTeenModeSetting(it)
        })
        // The header and the buttons depend on whether teen mode is currently on
        viewModel.status.observe(this, Observer {
            val headerView: View
            if (it) {
                headerView = TextView(this).apply {
                    layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    setPadding(0, 0, 0, 20.dipToPixelsInt())
                    gravity = Gravity.CENTER
                    textSize = 24f
                    typeface = Typeface.DEFAULT_BOLD
                    setText(R.string.teen_mode_is_on)
                    setTextColor(getColorCompat(R.color.color_333333_a7a49d))
                }
            } else {
                headerView = HeaderTeenModeIntroduceBinding.inflate(layoutInflater).root
            }
            // Clearing first keeps one header, since status can emit more than once and each
            // emission would otherwise add another.
            mAdapter.removeAllHeaderView()
            mAdapter.addHeaderView(headerView)
            viewBinding.btnModifyPwd.visibility = if (it) View.VISIBLE else View.GONE
            // Both buttons are re-enabled on every status update, whichever state it reports.
            viewBinding.btnModifyPwd.isEnabled = true
            viewBinding.btnChangeState.setText(if (it) R.string.teen_mode_turn_off else R.string.teen_mode_turn_on)
            viewBinding.btnChangeState.isEnabled = true
        })
    }

    override fun initView() {
        initTitleBar(viewBinding.includeTitle, R.drawable.icon_goback, R.color.color_ffffff_00000000)
        mAdapter = TeenModeIntroduceAdapter()
        viewBinding.recyclerView.adapter = mAdapter
    }

    override val viewBinding: ActivityTeenModeIntroduceBinding get() = bindingLazy.value
    override val viewModel: TeenModeIntroduceViewModel get() = teenModeViewModel

}
