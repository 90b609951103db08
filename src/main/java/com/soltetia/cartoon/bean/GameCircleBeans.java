package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GameCircleBeans implements Serializable {
    private List<String> hotClub;
    private List<String> joinedClub;

    public List<String> getHotClub() {
        return hotClub;
    }

    public void setHotClub(List<String> hotClub) {
        this.hotClub = hotClub;
    }

    public List<String> getJoinedClub() {
        return joinedClub;
    }

    public void setJoinedClub(List<String> joinedClub) {
        this.joinedClub = joinedClub;
    }
}
