// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: data of a filled ad (never filled by this stand-in).
package com.qq.e.comm.pi;

import java.util.Map;

public interface AdData {

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }

    String getTitle();

    String getDesc();

    int getAdPatternType();

    <T> T getProperty(Class<T> type);

    int getECPMLevel();

    int getECPM();

    int getVideoDuration();

    Map<String, Object> getExtraInfo();
}
