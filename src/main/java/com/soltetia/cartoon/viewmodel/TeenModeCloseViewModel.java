/*
 * Turns teen mode off. onButtonClick sends status 0 with the password set earlier through
 * setPassword, posts the reply's message, and reports through jumpFlag whether the request
 * succeeded. On success it resets the teen-mode preferences, deactivates TeenModeManager, cancels
 * its alarms and empties HomeFragmentController.homeEntityCache.
 */
package com.soltetia.cartoon.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soltetia.cartoon.base.BaseViewModel;
import com.soltetia.cartoon.bean.teenmode.TeenModeResultBean;
import com.soltetia.cartoon.common.ext.AppExtKt;
import com.soltetia.cartoon.common.manager.TeenModeManager;
import com.soltetia.cartoon.fragments.home.HomeFragmentController;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.HttpCallback;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TeenModeCloseViewModel extends BaseViewModel {

    @Nullable
    private String password;

    private final MutableLiveData<Boolean> _jumpFlag = new MutableLiveData<>();

    @NotNull
    private final LiveData<Boolean> jumpFlag = AppExtKt.rewrapLiveData(_jumpFlag);


    @NotNull
    public final LiveData<Boolean> getJumpFlag() {
        return this.jumpFlag;
    }

    @Nullable
    public final String getPassword() {
        return this.password;
    }

    public final void onButtonClick() {
        // The password is sent as stored, null included when setPassword was never called.
        MHRApiClient.setTeenModeStatus(0, this.password, new HttpCallback<TeenModeResultBean>(this) {

            @Override
            public void onSuccess(TeenModeResultBean result) {
                // The message is posted for every reply, so failures also reach the view; a null
                // reply posts null.
                getMessageData().setValue(result != null ? result.getMessage() : null);
                boolean success = false;
                // Only an isSuccess() value of 1 counts; any other value or a null reply leaves
                // the stored teen-mode settings untouched, and jumpFlag receives false.
                if (result != null && result.isSuccess() == 1) {
                    success = true;

                }
                if (success) {
                    SharedPreferencesController.putBoolean("teen_mode_turn_on", false);
                    SharedPreferencesController.putBoolean("teen_mode_anti_indulged_notice", false);
                    SharedPreferencesController.putBoolean("teen_mode_anti_indulged_enable", true);
                    TeenModeManager.setTeenModeActive(false);
                    TeenModeManager.INSTANCE.cancelAlarms();
                    HomeFragmentController.homeEntityCache.clear();
                }
                // jumpFlag is posted after the preferences and manager are updated, so an observer
                // that leaves on true already sees teen mode off.
                _jumpFlag.setValue(success);
            }
        });
    }

    public final void setPassword(@Nullable String password) {
        this.password = password;
    }
}
