/*
 * Holds a new password and an old password as nullable strings; it makes no requests and does no
 * checks.
 */
package com.soltetia.cartoon.viewmodel;

import com.soltetia.cartoon.base.BaseViewModel;

import org.jetbrains.annotations.Nullable;

public class TeenModeModifyPwd2ViewModel extends BaseViewModel {
    @Nullable
    private String password;
    @Nullable
    private String oldPassword;

    @Nullable
    public final String getOldPassword() {
        return oldPassword;
    }

    @Nullable
    public final String getPassword() {
        return password;
    }

    public final void setOldPassword(@Nullable String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public final void setPassword(@Nullable String password) {
        this.password = password;
    }
}
