// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: SDK entry point. Init succeeds; loads answer "no ad".
package com.aggmoread.sdk.client;

import android.content.Context;

public final class AMSdk {

    private AMSdk() {
    }

    /** Init succeeds; no ad is ever filled afterwards. */
    public static void init(Context context, AMAdConfig config) {
    }

    public static AMAdLoader makeAdLoader(AMAdLoadSlot slot) {
        return new AMAdLoader();
    }
}
