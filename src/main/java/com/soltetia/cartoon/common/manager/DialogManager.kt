/*
 * Shows the data migration dialog on the given FragmentManager, tagged with the dialog class's
 * simple name.
 */
package com.soltetia.cartoon.common.manager

import androidx.fragment.app.FragmentManager

import com.soltetia.cartoon.common.dialog.DataMigrateDialog

/**
 * 展示数据迁移弹窗
 */
fun showDataMigrateDialog(manager: FragmentManager) {
    val migrateDialog = DataMigrateDialog::class
    DataMigrateDialog.newInstance().show(manager, migrateDialog.simpleName)
}
