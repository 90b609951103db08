/*
 * Serves a view that loads account status and unregister reasons, unregisters the account and logs
 * out. Each request goes through MHRApiClient and posts its result into a private MutableLiveData.
 * The view observes the matching read-only LiveData built by AppExtKt.rewrapLiveData. Every
 * HttpCallback is built with this view model as its first argument.
 */
package com.soltetia.cartoon.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseViewModel;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.user.AccountStateResultBean;
import com.soltetia.cartoon.bean.user.UnregisterReasonResultBean;
import com.soltetia.cartoon.bean.user.UnregisterResultBean;
import com.soltetia.cartoon.common.ext.AppExtKt;
import com.soltetia.cartoon.common.ext.CommonExtKt;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.HttpCallback;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountUnregisterViewModel extends BaseViewModel {

    /**
     * Writable only inside this class; observers get it through stateResultData, so no outside
     * code can post values.
     */
    private final MutableLiveData<AccountStateResultBean> _stateResultData = new MutableLiveData<>();
    @NotNull
    private final LiveData<AccountStateResultBean> stateResultData = AppExtKt.rewrapLiveData(_stateResultData);

    private final MutableLiveData<UnregisterReasonResultBean> _reasonResultData = new MutableLiveData<>();
    @NotNull
    private final LiveData<UnregisterReasonResultBean> reasonResultData = AppExtKt.rewrapLiveData(_reasonResultData);

    private final MutableLiveData<UnregisterResultBean> _unregisterResultData = new MutableLiveData<>();
    @NotNull
    private final LiveData<UnregisterResultBean> unregisterResultData = AppExtKt.rewrapLiveData(_unregisterResultData);

    private final MutableLiveData<Boolean> _logoutFlag = new MutableLiveData<>();
    @NotNull
    private final LiveData<Boolean> logoutFlag = AppExtKt.rewrapLiveData(_logoutFlag);


    @NotNull
    public final LiveData<Boolean> getLogoutFlag() {
        return logoutFlag;
    }

    @NotNull
    public final LiveData<UnregisterReasonResultBean> getReasonResultData() {
        return reasonResultData;
    }

    @NotNull
    public final LiveData<AccountStateResultBean> getStateResultData() {
        return stateResultData;
    }

    public final void getUnregisterAccountReasonData() {
        MHRApiClient.getCancelReasons(new HttpCallback<UnregisterReasonResultBean>(this) {

            @Override
            public void onSuccess(UnregisterReasonResultBean result) {
                // The result is posted as received, null included.
                _reasonResultData.setValue(result);
            }
        });
    }

    @NotNull
    public final LiveData<UnregisterResultBean> getUnregisterResultData() {
        return unregisterResultData;
    }

    public final void getUserAccountStateData() {
        MHRApiClient.getCancelUserStatus(new HttpCallback<AccountStateResultBean>(this) {

            @Override
            public void onSuccess(AccountStateResultBean result) {
                _stateResultData.setValue(result);
            }
        });
    }

    public final void logout(int userId) {
        String msg = CommonExtKt.getStringById(R.string.str_exit_error);
        MHRApiClient.logout(userId, new HttpCallback<HashMap<String, String>>(this, true, msg) {

            @Override
            public void onSuccess(HashMap<String, String> o) {
                // A null reply leaves the user stored and logoutFlag unset.
                if (o == null) {
                    return;
                }
                // The stored user is cleared and the application-wide unregisterResult flag set
                // before observers see logoutFlag true, so whatever they run next already finds
                // the user gone.
                UserInfoController.clearUser();
                ManhuarenApplication.unregisterResult = true;
                _logoutFlag.setValue(true);
            }
        });
    }

    public final void unregisterAccount(@Nullable Integer userId) {
        // A null id sends no request and posts nothing, so unregisterResultData keeps its previous
        // value.
        if (userId != null) {
            MHRApiClient.cancelUser(userId, new HttpCallback<UnregisterResultBean>(this) {

                @Override
                public void onSuccess(UnregisterResultBean result) {
                    _unregisterResultData.setValue(result);
                }
            });
        }
    }
}
