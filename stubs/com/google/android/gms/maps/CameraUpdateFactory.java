// Stand-in for Google Maps CameraUpdateFactory: camera moves to a position, to a point at a zoom,
// or to fit bounds (with padding in pixels) on the map.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, double widthDp, double heightDp, float density) {
                return position;
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, double widthDp, double heightDp, float density) {
                return CameraPosition.builder().target(target).zoom(zoom).build();
            }
        };
    }

    /**
     * Google Maps throws IllegalStateException when this update is applied before the map has been
     * laid out, while here GoogleMap takes the screen size as the map's size and still moves the
     * camera.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, double widthDp, double heightDp, float density) {
                double west = Projection.x(bounds.southwest.longitude);
                double spanX = Projection.x(bounds.northeast.longitude) - west;
                if (spanX < 0)
                    spanX += 1;
                double north = Projection.y(bounds.northeast.latitude);
                double spanY = Projection.y(bounds.southwest.latitude) - north;
                double width = Math.max(1, widthDp - 2 * padding / density);
                double height = Math.max(1, heightDp - 2 * padding / density);
                double zoom = Math.min(log2(width / (Projection.TILE_DP * spanX)), log2(height / (Projection.TILE_DP * spanY)));
                LatLng target = new LatLng(Projection.latitude(north + spanY / 2), Projection.longitude(west + spanX / 2));
                return CameraPosition.builder().target(target).zoom((float) zoom).build();
            }
        };
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
