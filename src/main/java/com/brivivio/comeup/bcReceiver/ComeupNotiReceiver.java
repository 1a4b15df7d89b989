/*
 * Turns a received broadcast into an activity launch that carries the broadcast's extras:
 * MainActivity when the app singleton reports entry done, otherwise EntryActivity.
 */
package com.brivivio.comeup.bcReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivivio.comeup.activity.EntryActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.app.ComeUpApp;

public class ComeupNotiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ComeUpApp.getInstance().isEntryDone()) {
            Intent i = new Intent().setClass(context, MainActivity.class);
            // NEW_TASK is required to start an activity from a receiver's non-activity context,
            // and CLEAR_TOP with SINGLE_TOP reuses a running MainActivity instead of stacking
            // another one.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.putExtras(intent.getExtras());
            context.startActivity(i);
        } else {
            Intent i = new Intent().setClass(context, EntryActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtras(intent.getExtras());
            context.startActivity(i);
        }
    }
}
