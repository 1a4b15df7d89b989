/*
 * Shows one event on a map with its title, address and time, and can frame the user's position
 * alongside it. onCreate binds the views and adds a map fragment. onMapReady stores the map and
 * starts a location-services client. onConnected then does all setup that needs both the map and
 * the event: camera, marker, info window, analytics callback and the LocationHandler. Button taps
 * and permission or activity results go through that handler, so they do nothing until the client
 * has connected. The event arrives in the launching intent under EventModel.TAG.
 */
package com.brivivio.comeup.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brivivio.comeup.R;
import com.brivivio.comeup.interfaces.IFLocationCallback;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.LocationHandler;
import com.brivivio.comeup.utils.PermissionTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;
import com.brivivio.comeup.view.common.CustomInfoWindowAdapter;

import java.util.HashMap;

/**
 * The activity is its own map-ready and connection callback, so setup runs in this order: map
 * ready, then client built and connected, then onConnected.
 */
public class InfoLocationAcitivity extends cu_BaseActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    @Bind(R.id.actionBar)
    ActionBarView actionBar;
    @Bind(R.id.event_snippet_address)
    TextView addressView;
    @Bind(R.id.event_snippet_title)
    TextView titleView;
    @Bind(R.id.event_snippet_date)
    TextView dateView;

    /**
     * Created in buildGoogleApiClient once the map is ready, and null before that.
     */
    private GoogleApiClient googleApiClient;
    private GoogleMap googleMap;
    /**
     * Created in onConnected. Every caller checks it for null because taps and results can arrive
     * before the client connects.
     */
    LocationHandler locationHandler;
    /**
     * Set in onConnected from the intent's event.
     */
    private LatLng eventLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_location);
        ButterKnife.bind(this);

        actionBar.setCommonTitle(getString(R.string.location));
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });

        // The toolbar and zoom buttons are hidden, and rotate and tilt gestures are off, so the
        // map stays flat and north-up.
        GoogleMapOptions googleMapOptions = new GoogleMapOptions().mapToolbarEnabled(false).zoomControlsEnabled(false).rotateGesturesEnabled(false).tiltGesturesEnabled(false);
        SupportMapFragment map = SupportMapFragment.newInstance(googleMapOptions);
        // The ready callback fires once the fragment has created its map, which can only happen
        // after the transaction below adds it.
        map.getMapAsync(this);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.map, map)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before onConnected are dropped because the handler does not exist
        // yet.
        if(locationHandler!=null){
            locationHandler.onActivityResult(requestCode, resultCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The location request is repeated only when PermissionTool's check on the result returns
        // true.
        if (PermissionTool.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            if (locationHandler != null) {
                locationHandler.getMyLocation();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // The client only exists once the map has become ready
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        buildGoogleApiClient();
    }

    @Override
    public void onConnected(Bundle bundle) {
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        // The launching intent must carry the event under EventModel.TAG. Without it, event is
        // null and the next line throws a NullPointerException.
        final EventModel event = (EventModel) getIntent().getSerializableExtra(EventModel.TAG);

        eventLocation = new LatLng(event.latitude, event.longitude);

        // Reports the event_location screen with custom dimension 1 set to the event id. For
        // example, id 42 sends {1: "42"}.
        AnalyticsManager.getInstance().putCallback(InfoLocationAcitivity.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                HashMap<Integer, String> cDimen = new HashMap<>();
                cDimen.put(1, String.valueOf(event.id));
                AnalyticsTool.sendScreenWithDimention("event_location", cDimen);

            }
        });
        // The screen opens centered on the event at zoom 11, a wider view than the zoom 15 that
        // goEventLocation uses.
        CameraPosition currentPosition = CameraPosition.builder().target(eventLocation).zoom(11).build();
        CameraUpdate Cup = CameraUpdateFactory.newCameraPosition(currentPosition);
        googleMap.moveCamera(Cup);

        addressView.setText(event.address);
        titleView.setText(event.title);
        dateView.setText(TextTool.getTimeText(this,event.start,event.end));

        MarkerOptions mOptions = new MarkerOptions();
        BitmapDescriptor markerImage;

        if(event.isPremium){
            markerImage = BitmapDescriptorFactory.fromResource(R.mipmap.pin_premium);
        } else {
            markerImage = BitmapDescriptorFactory.fromResource(R.mipmap.pin_normal);
        }
        // The marker title carries the event id as text, and the icon chosen above marks premium
        // events.
        mOptions.title(String.valueOf(event.id)).position(eventLocation).icon(markerImage);
        Marker m = googleMap.addMarker(mOptions);

        // The info window adapter receives this single marker-to-event pair.
        HashMap<Marker, EventModel> eventData = new HashMap<>();
        eventData.put(m, event);

        googleMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(eventData));
        // Opens the info window at once so the event details show without a tap.
        m.showInfoWindow();

        // The handler is created last, once the client has connected. Its callbacks toggle the
        // my-location layer and move the camera.
        locationHandler = new LocationHandler(googleApiClient, this, new IFLocationCallback() {
            @Override
            public void onRequestFail() {
                googleMap.setMyLocationEnabled(false);
                Toast.makeText(InfoLocationAcitivity.this.getApplicationContext(),
                        getString(R.string.toast_failtogetlocation), Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onLocationChanged(Location location) {
                // The my-location layer is enabled even for a null location, but the camera moves
                // only for a non-null fix.
                googleMap.setMyLocationEnabled(true);
                if (location != null) {
                    LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
                    // Bounds covering both points, with 150 px padding on each side, keep the
                    // event and the user in view together, however far apart they are.
                    LatLngBounds cameraBound = LatLngBounds.builder().include(eventLocation).include(position).build();
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(cameraBound, 150));
                }
            }
        });
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Registers this activity for both client callbacks and requests the location services API.
     * connect returns at once, and onConnected follows when the connection succeeds.
     */
    protected synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        googleApiClient.connect();
    }

    @OnClick(R.id.button_my_location)
    public void goMyLocation(){
        // Does nothing unless the permission check passes and the handler has been created in
        // onConnected.
        if (PermissionTool.checkLocationPermission(this) && locationHandler != null) {
            locationHandler.getMyLocation();
        }
    }


    @OnClick(R.id.event_snippet)
    public void goEventLocation(){
        // Ignores taps before onConnected has set the event location.
        if (eventLocation == null || googleMap == null) {
            return;
        }
        // Animates in to zoom 15 on the event, closer than the opening view at 11.
        CameraPosition currentPosition = CameraPosition.builder().target(eventLocation).zoom(15f).build();
        CameraUpdate Cup = CameraUpdateFactory.newCameraPosition(currentPosition);
        googleMap.animateCamera(Cup);
    }

}
