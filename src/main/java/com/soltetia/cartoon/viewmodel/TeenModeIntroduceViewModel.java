/*
 * Loads what the teen-mode introduction view shows. fetchData publishes the settings bean, either
 * reusing one passed in or requesting it, and always requests the current status. Both results
 * reach the view through read-only LiveData wrapped around private MutableLiveData, so only this
 * class posts them.
 */
package com.soltetia.cartoon.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soltetia.cartoon.base.BaseViewModel;
import com.soltetia.cartoon.bean.teenmode.TeenModeSettingBean;
import com.soltetia.cartoon.bean.teenmode.TeenModeStatusBean;
import com.soltetia.cartoon.common.ext.AppExtKt;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.HttpCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TeenModeIntroduceViewModel extends BaseViewModel {

    private final MutableLiveData<TeenModeSettingBean> _settingBean = new MutableLiveData<>();
    @NotNull
    private final LiveData<TeenModeSettingBean> settingBean = AppExtKt.rewrapLiveData(_settingBean);

    private final MutableLiveData<Boolean> _status = new MutableLiveData<>();
    @NotNull
    private final LiveData<Boolean> status = AppExtKt.rewrapLiveData(_status);

    private final void getAdolescentModelSettingData() {
        MHRApiClient.getTeenModeSetting(new HttpCallback<TeenModeSettingBean>(this) {

            @Override
            public void onSuccess(TeenModeSettingBean result) {
                // The settings result is posted as received, null included.
                _settingBean.setValue(result);
            }
        });
    }

    private final void getAdolescentModelStatusData() {
        MHRApiClient.getTeenModeStatus(new HttpCallback<TeenModeStatusBean>(this) {

            @Override
            public void onSuccess(TeenModeStatusBean result) {
                // Status is true only when the server reports 1; a null result counts as 0, so it
                // posts false.
                _status.setValue((result != null ? result.getStatus() : 0) == 1);
            }
        });
    }

    public final void fetchData(@Nullable TeenModeSettingBean settingBean) {
        // A bean passed in is posted at once and skips the settings request; the status request
        // runs in both cases.
        if (settingBean != null) {
            _settingBean.setValue(settingBean);
        } else {
            getAdolescentModelSettingData();
        }
        getAdolescentModelStatusData();
    }

    @NotNull
    public final LiveData<TeenModeSettingBean> getSettingBean() {
        return settingBean;
    }

    @NotNull
    public final LiveData<Boolean> getStatus() {
        return status;
    }
}
