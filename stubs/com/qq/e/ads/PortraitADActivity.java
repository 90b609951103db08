// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: the SDK's ad activity (the app only names its class).
package com.qq.e.ads;

import android.app.Activity;

public class PortraitADActivity extends Activity {
}
