// Stand-in for the Baidu Mobads ad SDK, which no registry serves: the SDK's reward video activity (the app only names its class).
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class MobRewardVideoActivity extends Activity {
}
