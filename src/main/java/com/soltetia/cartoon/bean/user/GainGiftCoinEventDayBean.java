/*
 * Describes the daily gift-coin claim: a description, a claim status as an int, and a route URL
 * with parameters. The three String getters pass through StringUtils.nullToEmpty, and
 * getGainStatus returns the stored int, 0 if it was never set.
 */
package com.soltetia.cartoon.bean.user;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class GainGiftCoinEventDayBean implements Serializable {
    private String description;//领取描述
    /**
     * The setter does no range check, so any int is stored as given.
     */
    private int gainStatus;//领取状态
    private String routeParams;//路由参数
    private String routeUrl;//路由地址

    public String getDescription() {
        return StringUtils.nullToEmpty(description);
    }

    public int getGainStatus() {
        return gainStatus;
    }

    public String getRouteParams() {
        return StringUtils.nullToEmpty(routeParams);
    }

    public String getRouteUrl() {
        return StringUtils.nullToEmpty(routeUrl);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGainStatus(int gainStatus) {
        this.gainStatus = gainStatus;
    }

    public void setRouteParams(String routeParams) {
        this.routeParams = routeParams;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }
}
