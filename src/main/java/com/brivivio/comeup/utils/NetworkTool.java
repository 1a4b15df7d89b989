/*
 * Returns true only when the device's active network is in the CONNECTED state; otherwise it
 * reports onError with code 9999 and sub-code 0 to the optional callback.
 */
package com.brivivio.comeup.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.interfaces.IFRequestCallback;

public class NetworkTool {
    public static boolean CheckNetworkState(IFRequestCallback cb) {
        boolean result = false;

        ConnectivityManager mConnectivityManager = (ConnectivityManager) ComeUpApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // A missing active network and a network that is still connecting both count as offline.
        if (mNetworkInfo != null && mNetworkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
            result = true;
        } else {
            if(cb!=null) {
                cb.onError(9999, 0);
            }
        }
        return result;
    }
}
