package com.soltetia.cartoon.common.utils

import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * Requests [permissions] through PermissionX. When some of [explainPermissions] are denied and
 * [message] is not empty, the reason dialog is shown before asking again. [callback] gets whether
 * all were granted, then the granted and the denied ones.
 */
fun requestPermissions(
    activity: FragmentActivity,
    permissions: List<String>,
    explainPermissions: List<String> = permissions,
    message: String = "",
    callback: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
) {
    PermissionX.init(activity)
        .permissions(permissions)
        .onExplainRequestReason { scope, deniedList ->
            val explained = deniedList.filter { it in explainPermissions }
            if (message.isNotEmpty() && explained.isNotEmpty()) {
                scope.showRequestReasonDialog(explained, message, "确定", "取消")
            }
        }
        .request { allGranted, grantedList, deniedList -> callback(allGranted, grantedList, deniedList) }
}
