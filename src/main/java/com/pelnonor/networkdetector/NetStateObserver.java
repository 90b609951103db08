package com.pelnonor.networkdetector;

/** Told by NetworkDetector of each connectivity change: the new network's type, or that none is left. */
public interface NetStateObserver {
    void onConnected(NetworkType networkType);

    void onDisconnected();
}
