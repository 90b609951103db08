/*
 * Keeps one nullable TeenModeSettingBean for the view to set and read; there is no other logic.
 */
package com.soltetia.cartoon.viewmodel;

import com.soltetia.cartoon.base.BaseViewModel;
import com.soltetia.cartoon.bean.teenmode.TeenModeSettingBean;

import org.jetbrains.annotations.Nullable;

public final class TeenModeNoticeViewModel extends BaseViewModel {
    @Nullable
    private TeenModeSettingBean settingBean;

    @Nullable
    public final TeenModeSettingBean getSettingBean() {
        return settingBean;
    }

    public final void setSettingBean(@Nullable TeenModeSettingBean settingBean) {
        this.settingBean = settingBean;
    }
}
