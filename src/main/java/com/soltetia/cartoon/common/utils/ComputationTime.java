/*
 * Holds two independent millisecond start stamps; each mark method records the current wall-clock
 * time, and the paired elapsed method returns now minus that stamp and logs the start, end and
 * difference as a warning.
 */
package com.soltetia.cartoon.common.utils;

/**
 * 计算时间相关工具类
 */
public class ComputationTime {

    public long startTime;
    public long altStartTime;

    public long elapsedSinceStart() {
        long endTime = System.currentTimeMillis();
        long diff = 0;
        // A stamp of 0 means it was never marked, so the method returns 0 rather than the time
        // since the epoch.
        if (startTime > 0)
            diff = (endTime - startTime);
        Logger.logWarning("FireBaseEvent " + "startTime " + startTime + " endTime " + endTime + " difference " + diff);
        return diff;
    }

    public long elapsedSinceAltStart() {
        long endTime = System.currentTimeMillis();
        long diff = 0;
        if (altStartTime > 0)
            diff = (endTime - altStartTime);
        Logger.logWarning("FireBaseEvent " + "startTime1 " + altStartTime + " endTime " + endTime + " difference " + diff);
        return diff;
    }

    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    public void markAltStart() {
        altStartTime = System.currentTimeMillis();
    }
}
