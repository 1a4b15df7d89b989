/*
 * Passes each received broadcast to two tracking receivers in turn: IgaWorks first, then Google
 * Analytics campaign tracking.
 */
package com.brivivio.comeup.bcReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.igaworks.IgawReceiver;

public class MultipleInstallReceiver extends BroadcastReceiver {

    /*
     *  기본적인 목적은 IgawReceiver와 동일함
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Exceptions here are caught and printed so the campaign receiver below still gets the
        // intent.
        try {
            IgawReceiver receiver = new IgawReceiver();
            receiver.onReceive(context, intent);
        }catch (Exception e){
            e.printStackTrace();
        }

        CampaignTrackingReceiver gle = new CampaignTrackingReceiver();
        gle.onReceive(context, intent);
    }

}
