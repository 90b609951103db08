/*
 * Holds two int flags, one for collect moments and one for read-history moments. Both are plain
 * ints, so an unset flag reads 0 and any value is accepted without checks.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class ShowMomentBean implements Serializable {
    private int isShowCollectMoment;
    private int isShowReadhistoryMoment;

    public int getIsShowCollectMoment() {
        return isShowCollectMoment;
    }

    public void setIsShowCollectMoment(int isShowCollectMoment) {
        this.isShowCollectMoment = isShowCollectMoment;
    }

    public int getIsShowReadhistoryMoment() {
        return isShowReadhistoryMoment;
    }

    public void setIsShowReadhistoryMoment(int isShowReadhistoryMoment) {
        this.isShowReadhistoryMoment = isShowReadhistoryMoment;
    }
}
