// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: the SDK's reward video activity (the app only names its class).
package com.qq.e.ads;

import android.app.Activity;

public class RewardvideoPortraitADActivity extends Activity {
}
