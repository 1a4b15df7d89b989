/*
 * Callback pair: one failure method with no details, and one that carries a Location.
 */
package com.brivivio.comeup.interfaces;

import android.location.Location;

public interface IFLocationCallback {
    void onRequestFail();

    void onLocationChanged(Location location);

}
