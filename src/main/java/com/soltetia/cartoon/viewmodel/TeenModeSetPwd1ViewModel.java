/*
 * Stores one nullable password string set by the view; nothing else is done with it.
 */
package com.soltetia.cartoon.viewmodel;

import com.soltetia.cartoon.base.BaseViewModel;

import org.jetbrains.annotations.Nullable;

public class TeenModeSetPwd1ViewModel extends BaseViewModel {

    @Nullable
    private String password;

    @Nullable
    public final String getPassword() {
        return password;
    }

    public final void setPassword(@Nullable String password) {
        this.password = password;
    }
}
