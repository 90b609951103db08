package com.soltetia.cartoon.common.utils

import android.content.Context
import android.content.Intent
import com.soltetia.cartoon.activities.LoginActivity
import com.soltetia.cartoon.module.save.UserInfoController

/**
 * Runs [block] only for a logged-in user; a logged-out user is sent to [LoginActivity] instead and
 * [block] is not run.
 */
fun Context.requireLogin(block: () -> Unit) {
    if (UserInfoController.isLoggedIn()) {
        block()
    } else {
        startActivity(Intent(this, LoginActivity::class.java))
    }
}
