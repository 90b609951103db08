/*
 * Groups two lists of HotClubBean, hotClub and joinedClub, behind getters and setters. The same
 * HotClubBean type serves both lists, and both are null until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GameCircleBeans implements Serializable {
    private List<HotClubBean> hotClub;
    private List<HotClubBean> joinedClub;

    public List<HotClubBean> getHotClub() {
        return hotClub;
    }

    public void setHotClub(List<HotClubBean> hotClub) {
        this.hotClub = hotClub;
    }

    public List<HotClubBean> getJoinedClub() {
        return joinedClub;
    }

    public void setJoinedClub(List<HotClubBean> joinedClub) {
        this.joinedClub = joinedClub;
    }
}
