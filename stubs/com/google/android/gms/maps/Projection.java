// Stand-in for Google Maps Projection: the visible region of a camera on a map of a given size, in
// Web Mercator with 256 dp tiles.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public class Projection {
    static final double TILE_DP = 256;

    private final VisibleRegion visibleRegion;

    Projection(CameraPosition camera, double widthDp, double heightDp) {
        double world = TILE_DP * Math.pow(2, camera.zoom);
        double x = x(camera.target.longitude) * world;
        double y = y(camera.target.latitude) * world;
        LatLng southwest = new LatLng(latitude((y + heightDp / 2) / world), longitude((x - widthDp / 2) / world));
        LatLng northeast = new LatLng(latitude((y - heightDp / 2) / world), longitude((x + widthDp / 2) / world));
        visibleRegion = new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }

    // Longitude to the world's x, 0..1 from west to east.
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    // Latitude to the world's y, 0..1 from north to south.
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        double longitude = x * 360 - 180;
        return ((longitude + 180) % 360 + 360) % 360 - 180;
    }

    static double latitude(double y) {
        y = Math.max(0, Math.min(1, y));
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }
}
