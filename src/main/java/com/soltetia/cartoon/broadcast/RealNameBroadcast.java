package com.soltetia.cartoon.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.RealNameUtil;

/**
 * Asks the screen in front to prompt for real-name verification. Each BaseActivity registers one
 * while resumed, so the prompt shows on whatever screen the user is on when the server (code
 * 40013) or the user profile asks for it.
 */
public class RealNameBroadcast extends BroadcastReceiver {

    public static final String ACTION = "com.soltetia.cartoon.broadcast.RealNameBroadcast";

    /** Sent within the app only (the receivers are registered not exported). */
    public static void send() {
        Context context = ManhuarenApplication.getInstance();
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION.equals(intent.getAction())) {
            RealNameUtil.checkRealNameVerified(context);
        }
    }
}
