// Stand-in for Google Maps CameraUpdate: works out the next camera from the current one and the
// map's size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current, double widthDp, double heightDp, float density);
}
