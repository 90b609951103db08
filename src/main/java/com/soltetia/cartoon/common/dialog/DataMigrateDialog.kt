/*
 * Shows a blocking dialog that counts the files to migrate, lets the user start or skip the move,
 * and then tracks its progress. initData asks the view model for the count. The observer then
 * either reveals the choice buttons or closes at once when the count is zero or less. Starting
 * launches MigrateService with the view model's old path and the count, after which progress
 * arrives through the registered event and fills the bar. Every exit goes through finishMigrate,
 * which passes its needRetry flag to onMigrationFinished before dismissing.
 */
package com.soltetia.cartoon.common.dialog

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.ext.showToastText
import com.soltetia.cartoon.common.utils.onMigrationFinished
import com.soltetia.cartoon.databinding.DialogDataMigrateBinding
import com.soltetia.cartoon.services.MigrateService
import com.soltetia.cartoon.viewmodel.DataMigrateVM

/**
 * 数据迁移弹窗
 */
class DataMigrateDialog :
    BaseDialogFragment<DataMigrateVM, DialogDataMigrateBinding>() {

    override fun createViewBinding(): DialogDataMigrateBinding {
        return DialogDataMigrateBinding.inflate(layoutInflater)
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.migrateFileCount.observe(this) {
            // Swaps the loading spinner and text for the title and both choice buttons only when
            // the count is positive.
            if (it > 0) {
                viewBinding?.apply {
                    pbLoading.isVisible = false
                    tvLoading.isVisible = false
                    tvTitle.isVisible = true
                    btnGiveUp.isVisible = true
                    btnMigrate.isVisible = true
                }
            } else {
                // 不需要迁移的话直接关闭弹窗
                finishMigrate(needRetry = false)
            }
        }
    }

    override fun initData() {
        // 计算需要迁移的文件数量
        viewModel.computeMigrateFileCount()
    }

    override fun initListener() {
        super.initListener()
        viewBinding?.apply {
            btnMinimize.setOnClickListener {
                showToastText("数据迁移将在后台中进行")
                // Dismissing does not stop the service already started in startMigrate, so the
                // move carries on without the dialog.
                finishMigrate(needRetry = false)
            }
            btnGiveUp.setOnClickListener {
                finishMigrate(needRetry = false)
            }
            btnMigrate.setOnClickListener {
                startMigrate()
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // Back presses and outside touches cannot close the dialog, so it only closes through
        // finishMigrate.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onRegisterEvent(): String = "page_migrate_dialog"

    override fun onReceiveEvent(event: Any?) {
        // Any event that is not an Int counts as 0. At 100 or more the dialog finishes with
        // needRetry true; a value such as 42 only moves the bar to 42.
        val curProgress = (event as? Int) ?: 0
        if (curProgress >= 100) {
            finishMigrate(needRetry = true)
        } else {
            viewBinding?.progressBar?.progress = curProgress
        }
    }

    /**
     * 开始迁移
     */
    private fun startMigrate() {
        viewBinding?.apply {
            tvTitle.isVisible = true
            tvTitle.text = getString(R.string.title_data_migrate)
            btnGiveUp.isVisible = false
            btnMigrate.isVisible = false
            progressBar.isVisible = true
            btnMinimize.isVisible = true
        }
        val intent = Intent(mActivity, MigrateService::class.java)
        intent.putExtra("key_path", viewModel.oldDownloadPath)
        intent.putExtra(
            "key_size",
            viewModel.migrateFileCount.value ?: 0L
        )
        mActivity?.startService(intent)
    }

    /**
     * 结束迁移
     */
    private fun finishMigrate(needRetry: Boolean) {
        onMigrationFinished(needRetry)
        dismiss()
    }

    companion object {

        @JvmStatic
        fun newInstance(): DataMigrateDialog {
            return DataMigrateDialog()
        }
    }
}
