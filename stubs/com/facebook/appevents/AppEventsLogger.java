// Stand-in for the Facebook SDK's AppEventsLogger: counts app activations and sends nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    private static int activations;

    public static synchronized void activateApp(Context context) {
        activations++;
    }

    public static synchronized int getActivations() {
        return activations;
    }
}
