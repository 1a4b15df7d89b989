// Stand-in for Google Maps GoogleMapOptions: the settings a map fragment starts with.
package com.google.android.gms.maps;

public class GoogleMapOptions {
    boolean mapToolbarEnabled = true;
    boolean zoomControlsEnabled = true;
    /**
     * Only zoomControlsEnabled is read by UiSettings; the other options change nothing here.
     */
    boolean rotateGesturesEnabled = true;
    boolean tiltGesturesEnabled = true;

    public GoogleMapOptions mapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
        return this;
    }

    public GoogleMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public GoogleMapOptions rotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
        return this;
    }

    public GoogleMapOptions tiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
        return this;
    }
}
