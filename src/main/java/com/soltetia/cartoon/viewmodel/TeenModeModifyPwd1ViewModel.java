/*
 * Keeps the teen-mode password entered by the view, sends it for verification when the button is
 * clicked and exposes the outcome as a read-only LiveData flag plus a message.
 */
package com.soltetia.cartoon.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soltetia.cartoon.base.BaseViewModel;
import com.soltetia.cartoon.bean.teenmode.TeenModeResultBean;
import com.soltetia.cartoon.common.ext.AppExtKt;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.HttpCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TeenModeModifyPwd1ViewModel extends BaseViewModel {

    @Nullable
    private String password;

    @NotNull
    private final MutableLiveData<Boolean> _jumpFlag = new MutableLiveData<>();
    /**
     * Read-only view over _jumpFlag, made by AppExtKt.rewrapLiveData, so only this class can set
     * it.
     */
    @NotNull
    private final LiveData<Boolean> jumpFlag = AppExtKt.rewrapLiveData(_jumpFlag);

    @NotNull
    public final LiveData<Boolean> getJumpFlag() {
        return jumpFlag;
    }

    @Nullable
    public final String getPassword() {
        return password;
    }

    /**
     * Sends the current password, which may be null. On success the message gets the response
     * text, and jumpFlag is true only when isSuccess returns 1; a null response sets a null
     * message and false. setValue is used, so onSuccess must run on the main thread.
     */
    public final void onButtonClick() {
       MHRApiClient.verifyTeenModePassword(password, new HttpCallback<TeenModeResultBean>(this) {
           @Override
           public void onSuccess(TeenModeResultBean entity) {
               getMessageData().setValue(entity != null ? entity.getMessage() : null);
               _jumpFlag.setValue(entity != null ? (entity.isSuccess() == 1) : Boolean.FALSE);
           }
       });
    }

    public final void setPassword(@Nullable String password) {
        this.password = password;
    }
}
