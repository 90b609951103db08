/*
 * Builds the preset list of permission menu entries and emits it to the calling LiveData scope.
 * The list starts as the camera entry between two id -1 entries. It then gains a phone-state or a
 * notification entry, depending on the SDK level, and ends with the unregister entry, which has no
 * permission list.
 */
package com.soltetia.cartoon.viewmodel

import android.Manifest
import android.os.Build
import androidx.lifecycle.LiveDataScope
import com.soltetia.cartoon.R
import com.soltetia.cartoon.entity.user.AuthorityMenuEntity

/**
 * 预设值
 */
internal suspend fun LiveDataScope<List<AuthorityMenuEntity>>.menuDataBlock() {
    val savedList = arrayListOf(
        AuthorityMenuEntity(-1, 0, 0, null, 1),
        AuthorityMenuEntity(
            1,
            R.string.account_authority_camera,
            R.string.account_authority_camera_content,
            mutableListOf(Manifest.permission.CAMERA)
        ),
        AuthorityMenuEntity(-1, 0, 0, null, 1)
    )
    // Below Q the result is [-1, camera, phone, -1, unregister]; from TIRAMISU it is [-1,
    // notification, camera, -1, unregister]; from Q up to TIRAMISU neither branch runs, giving
    // [-1, camera, -1, unregister].
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        savedList.add(2, AuthorityMenuEntity(
            3,
            R.string.account_authority_phone,
            R.string.account_authority_phone_content,
            mutableListOf(Manifest.permission.READ_PHONE_STATE)
        ))
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        savedList.add(1, AuthorityMenuEntity(
            5,
            R.string.account_authority_notification,
            R.string.account_authority_notification_content,
            mutableListOf(Manifest.permission.POST_NOTIFICATIONS)
        ))
    }
    savedList.add(AuthorityMenuEntity(
        4,
        R.string.account_authority_unregister,
        R.string.account_authority_unregister_content
    ))
    emit(savedList)
}
