// Stand-in for Google Analytics CampaignTrackingReceiver: records the install referrer it receives.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    private static final List<String> referrers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (referrers) {
            // Any intent is recorded whatever its action, and null is recorded when there is no
            // referrer extra, while the library's receiver acts only on the INSTALL_REFERRER
            // broadcast.
            referrers.add(intent.getStringExtra("referrer"));
        }
    }

    public static List<String> getReferrers() {
        synchronized (referrers) {
            return new ArrayList<>(referrers);
        }
    }
}
