// Stand-in for Google Maps GoogleMap: keeps the camera, markers, info window and listeners, and
// calls the listeners back as a map would; draws nothing. Tests play the user's taps through
// clickMarker and clickInfoWindow, and read the markers with getMarkers and the shown info
// window with getInfoWindow.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final int ANIMATION_MS = 300;
    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;

    private final View view;
    private final UiSettings uiSettings;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = CameraPosition.builder().target(new LatLng(0, 0)).zoom(MIN_ZOOM).build();
    private boolean myLocationEnabled;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindow;
    private Runnable animation;
    private CancelableCallback animationCallback;

    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void showInfoWindow(Marker marker) {
            if (!markers.contains(marker))
                return;
            infoWindowMarker = marker;
            // The window is rendered from the adapter each time it is shown.
            infoWindow = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
            // With no adapter, or when both adapter methods return null, infoWindow stays null,
            // whereas Google Maps draws its default window with the marker's title and snippet.
            if (infoWindowAdapter != null && infoWindow == null)
                infoWindow = infoWindowAdapter.getInfoContents(marker);
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (infoWindowMarker == marker)
                infoWindowMarker = null;
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return infoWindowMarker == marker;
        }
    };

    GoogleMap(View view, GoogleMapOptions options) {
        this.view = view;
        this.uiSettings = new UiSettings(options);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Only stored: Google Maps throws SecurityException without a location permission, while this
     * stub checks no permission and shows no location dot.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, widthDp(), heightDp());
    }

    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        setCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, ANIMATION_MS, null);
    }

    /**
     * Unlike Google Maps, the camera does not move through frames: it jumps to the end position
     * once durationMs has passed, so the change listener hears only the final position.
     */
    public void animateCamera(final CameraUpdate update, int durationMs, final CancelableCallback callback) {
        cancelAnimation();
        animationCallback = callback;
        animation = new Runnable() {
            @Override
            public void run() {
                animation = null;
                animationCallback = null;
                setCamera(update);
                if (callback != null)
                    callback.onFinish();
            }
        };
        handler.postDelayed(animation, durationMs);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markerHost);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
        infoWindowMarker = null;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    // The view of the info window that is shown, as last rendered; null when none is shown.
    public View getInfoWindow() {
        return infoWindowMarker == null ? null : infoWindow;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    // A tap on a marker: unless the listener consumes it, the map opens the marker's info window
    // and centres on it.
    public boolean clickMarker(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed) {
            marker.showInfoWindow();
            animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), cameraPosition.zoom));
        }
        return consumed;
    }

    public void clickInfoWindow(Marker marker) {
        if (infoWindowClickListener != null)
            infoWindowClickListener.onInfoWindowClick(marker);
    }

    private void cancelAnimation() {
        if (animation != null) {
            handler.removeCallbacks(animation);
            animation = null;
            CancelableCallback callback = animationCallback;
            animationCallback = null;
            if (callback != null)
                callback.onCancel();
        }
    }

    // The camera changes now; the change listener hears of it afterwards on the main thread, as
    // after a rendered frame.
    private void setCamera(CameraUpdate update) {
        CameraPosition next = update.apply(cameraPosition, widthDp(), heightDp(), density());
        // The zoom is held to fixed limits of 2 and 21 here, while Google Maps takes its limits
        // from the map type and the camera position.
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        cameraPosition = CameraPosition.builder().target(next.target).zoom(zoom).build();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null)
                    cameraChangeListener.onCameraChange(cameraPosition);
            }
        });
    }

    // A map that has not been laid out yet is taken to fill the screen.
    private double widthDp() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return (view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels) / metrics.density;
    }

    private double heightDp() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return (view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels) / metrics.density;
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }
}
