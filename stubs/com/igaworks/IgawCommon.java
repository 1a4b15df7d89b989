// Stand-in for the IgaWorks SDK's IgawCommon: records application start and session start/end; sends nothing.
package com.igaworks;

import android.app.Activity;
import android.content.Context;

public class IgawCommon {
    private static boolean applicationStarted;
    private static int sessionsStarted;
    private static int sessionsEnded;

    public static synchronized void startApplication(Context context) {
        applicationStarted = true;
    }

    public static synchronized void startSession(Activity activity) {
        sessionsStarted++;
    }

    public static synchronized void endSession() {
        sessionsEnded++;
    }

    public static synchronized boolean isApplicationStarted() {
        return applicationStarted;
    }

    public static synchronized boolean isSessionOpen() {
        return sessionsStarted > sessionsEnded;
    }
}
