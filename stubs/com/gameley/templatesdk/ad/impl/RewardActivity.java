// Stand-in for the Gameley template ad SDK, which no registry serves: the SDK's reward activity (the app only names its class).
package com.gameley.templatesdk.ad.impl;

import android.app.Activity;

public class RewardActivity extends Activity {
}
