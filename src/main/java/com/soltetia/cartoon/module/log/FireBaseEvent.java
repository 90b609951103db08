/*
 * Offers a static event-tracking interface whose methods all have empty bodies. Callers can invoke
 * them without effect, and only the enabled flag carries a value.
 */
package com.soltetia.cartoon.module.log;

import android.app.Activity;
import android.app.Application;

import java.util.Map;

public class FireBaseEvent {
    /**
     * Evaluated once when the class loads; this creates the LogRecordClient singleton if it does
     * not exist yet, reading the saved config at that moment.
     */
    public static final boolean enabled = LogRecordClient.getInstance().isFirebaseEnabled();

    public static void reset() {
    }

    public static void init(Application application) {
    }

    public static void flush() {
    }

    public static void trackScreen(Activity activity, String name) {
    }

    public static void logEvent(String eventName) {
    }
    
    public static void logEventWithParams(String eventName, Map<String, Object> params) {
    }
    
    public static void setUserProperty(String userId , String userState){

    }

}
