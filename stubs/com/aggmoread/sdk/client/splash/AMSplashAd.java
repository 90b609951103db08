// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: splash ad (never filled by this stand-in).
package com.aggmoread.sdk.client.splash;

public interface AMSplashAd {
}
