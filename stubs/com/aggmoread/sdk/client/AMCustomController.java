// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: privacy controller the app subclasses.
package com.aggmoread.sdk.client;

public class AMCustomController {

    public boolean canUsePhoneState() {
        return false;
    }

    public String getDevOaid() {
        return null;
    }

    public String getImei() {
        return null;
    }

    public boolean canReadInstalledPackages() {
        return false;
    }
}
