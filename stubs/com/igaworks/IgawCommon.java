// Stand-in for the IgaWorks SDK's IgawCommon: an ad/analytics service; application and session calls send nothing.
package com.igaworks;

import android.app.Activity;
import android.content.Context;

public class IgawCommon {
    public static void startApplication(Context context) {
    }

    public static void startSession(Activity activity) {
    }

    public static void endSession() {
    }
}
