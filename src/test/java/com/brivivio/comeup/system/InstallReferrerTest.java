/*
 * Sends the Play store's INSTALL_REFERRER broadcast to this app's package and checks that both
 * analytics receivers recorded the same referrer string as their latest entry.
 */
package com.brivivio.comeup.system;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.app.ComeUpApp;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.igaworks.IgawReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The Play store's install referrer broadcast is handed on to both analytics services. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {
    @Test
    public void theReferrerReachesBothServices() {
        ComeUpApp app = Host.app();
        // The nanoTime suffix makes the referrer unique, so a match cannot come from an earlier
        // broadcast in the same run.
        String referrer = "utm_source=partner&utm_campaign=spring" + System.nanoTime();
        // setPackage keeps the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", referrer));
        // The broadcast is delivered when the main looper runs its queued work.
        shadowOf(getMainLooper()).idle();
        List<String> igaworks = IgawReceiver.getReferrers(), google = CampaignTrackingReceiver.getReferrers();
        // Only the last entry is compared, because earlier broadcasts may have left entries in the
        // list.
        assertEquals(referrer, igaworks.get(igaworks.size() - 1));
        assertEquals(referrer, google.get(google.size() - 1));
    }
}
