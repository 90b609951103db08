/*
 * Holds home-view dialog state and orders the dialogs. showNextDialog lets at most one queued
 * dialog through per call, by raising showTeenModeFlag or showPromotionFlag. The view queues
 * dialogs with setters and reports a visible permission or teen-mode dialog through
 * showPermissionDialog and teenModeDialogIsShowing, which block the dialogs after them. The class
 * also keeps the last TeenModeSettingBean given to it.
 */
package com.soltetia.cartoon.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltetia.cartoon.bean.teenmode.TeenModeSettingBean;
import com.soltetia.cartoon.common.ext.AppExtKt;
import com.soltetia.cartoon.common.ext.LogExtKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeViewModel extends ViewModel {

    @Nullable
    private TeenModeSettingBean settingBean;

    private final MutableLiveData<Boolean> _showTeenModeFlag = new MutableLiveData<>();

    @NotNull
    private final LiveData<Boolean> showTeenModeFlag = AppExtKt.rewrapLiveData(_showTeenModeFlag);

    private final MutableLiveData<Boolean> _showPromotionFlag = new MutableLiveData<>();

    @NotNull
    private final LiveData<Boolean> showPromotionFlag = AppExtKt.rewrapLiveData(_showPromotionFlag);
    private boolean showPermissionDialog;
    private boolean showTeenModeDialog;
    private boolean showPromotionDialog;
    /**
     * Set by showNextDialog once the teen-mode flag is raised; only the setter clears it, and
     * while it is true a queued promotion waits.
     */
    private boolean teenModeDialogIsShowing;

    @Nullable
    public final TeenModeSettingBean getSettingBean() {
        return this.settingBean;
    }

    public final boolean getShowPermissionDialog() {
        return this.showPermissionDialog;
    }


    public final boolean getShowPromotionDialog() {
        return this.showPromotionDialog;
    }

    public final LiveData<Boolean> getShowPromotionFlag() {
        return this.showPromotionFlag;
    }

    public final boolean getShowTeenModeDialog() {
        return this.showTeenModeDialog;
    }

    public final LiveData<Boolean> getShowTeenModeFlag() {
        return this.showTeenModeFlag;
    }

    public final boolean getTeenModeDialogIsShowing() {
        return this.teenModeDialogIsShowing;
    }

    public final void setSettingBean(@Nullable TeenModeSettingBean teenModeSettingBean) {
        this.settingBean = teenModeSettingBean;
    }

    public final void setShowPermissionDialog(boolean flag) {
        this.showPermissionDialog = flag;
    }


    public final void setShowPromotionDialog(boolean flag) {
        this.showPromotionDialog = flag;
    }


    public final void setShowTeenModeDialog(boolean flag) {
        this.showTeenModeDialog = flag;
    }

    public final void setTeenModeDialogIsShowing(boolean flag) {
        this.teenModeDialogIsShowing = flag;
    }

    /**
     * Example: with both dialogs queued, the first call raises the teen-mode flag; a second call
     * finds teenModeDialogIsShowing true and raises nothing until the view calls
     * setTeenModeDialogIsShowing(false) and then this method again.
     */
    public final void showNextDialog() {
        // A visible permission dialog defers everything, and the queued flags stay set for a later
        // call.
        if (this.showPermissionDialog) {
            LogExtKt.logI("permission dialog is showing()");
            return;
        }
        if (this.showTeenModeDialog) {
            this._showTeenModeFlag.setValue(true);
            // The queue flag is cleared so the same dialog is not raised twice, while the LiveData
            // keeps its true value for observers.
            this.showTeenModeDialog = false;
            this.teenModeDialogIsShowing = true;

        } else if (this.showPromotionDialog && !this.teenModeDialogIsShowing) {
            this._showPromotionFlag.setValue(true);
            this.showPromotionDialog = false;
        }
        // getValue is null for a flag that was never raised.
        String msg = "show next dialog, showTeenModeFlag: " + this.showTeenModeFlag.getValue() + ", showPromotionFlag: " + this.showPromotionFlag.getValue();
        LogExtKt.logD(msg);
    }

}
