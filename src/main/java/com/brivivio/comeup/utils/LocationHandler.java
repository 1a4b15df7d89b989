/*
 * Gets a single location fix through Google Play services after making sure the device's location
 * settings allow it. getMyLocation checks the settings and, if they are satisfied, calls
 * sendLocationRequest. If the user can fix them, it shows the system resolution dialog, whose
 * result the activity must pass to onActivityResult so the check runs again. If they cannot be
 * changed there, it checks the GPS and network providers itself and may offer its own dialog that
 * opens location settings. sendLocationRequest arms a timeout on the main thread that reports
 * onRequestFail unless a fix arrives first and cancels it.
 */
package com.brivivio.comeup.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.interfaces.IFLocationCallback;
import com.brivivio.comeup.view.event.TurnOnGpsDialog;

public class LocationHandler {
    /**
     * Supplied by the caller and used for every settings check and location request.
     */
    GoogleApiClient googleApiClient;
    PendingResult<LocationSettingsResult> result;
    cu_BaseActivity activity;
    public static final int REQUEST_CHECK_SETTINGS = 1659;
    Handler handle;
    Runnable requestFailListener;
    IFLocationCallback callback;
    /**
     * In milliseconds. It serves both as the request's expiration and as the delay before
     * onRequestFail fires.
     */
    static final int REQUEST_EXPIRE_TIME = 10000;

    public LocationHandler(GoogleApiClient googleApiClient, cu_BaseActivity activity, IFLocationCallback cb) {
        this.googleApiClient = googleApiClient;
        this.activity = activity;
        // Bound to the activity's main looper so the timeout callback runs on the UI thread.
        this.handle = new Handler(activity.getMainLooper());
        this.callback = cb;
        requestFailListener = new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onRequestFail();
            }
        };
    }

    /**
     * Only RESULT_OK for REQUEST_CHECK_SETTINGS restarts the check. If the user declines the
     * resolution dialog, nothing is reported to the callback.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    getMyLocation();
                    break;
            }
        }
    }

    /**
     * No and cancel only dismiss the dialog, while yes opens the system location source settings.
     * This class does not request the location again afterwards.
     */
    private Dialog getLocationServiceDialog(final Context con) {
        final TurnOnGpsDialog dialog = new TurnOnGpsDialog(con);
        dialog.noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                con.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        return dialog;
    }

    public void getMyLocation() {
        LocationRequest locationRequest = new LocationRequest()
                .setNumUpdates(1)
                .setExpirationDuration(REQUEST_EXPIRE_TIME);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {

                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        sendLocationRequest();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // The outcome comes back through the activity's onActivityResult with
                            // REQUEST_CHECK_SETTINGS, which must be forwarded to this class.
                            status.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        final LocationManager lManager = (LocationManager) ComeUpApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
                        // The custom dialog appears only when both the GPS and network providers
                        // are off; with either one on, the request goes ahead.
                        if (!lManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                                !lManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            activity.showDialog(getLocationServiceDialog(activity));
                        } else {
                            sendLocationRequest();
                        }
                        break;
                }
            }
        });
    }


    @SuppressWarnings("MissingPermission")
    private void sendLocationRequest() {
        try {
            LocationRequest locationRequest = new LocationRequest()
                    .setNumUpdates(1)
                    .setExpirationDuration(REQUEST_EXPIRE_TIME);
            // The timeout is posted before the request is made. So if requestLocationUpdates
            // throws SecurityException, the callback still gets onRequestFail after 10000 ms.
            handle.postDelayed(requestFailListener, REQUEST_EXPIRE_TIME);
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, new com.google.android.gms.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (callback != null)
                        callback.onLocationChanged(location);
                    // Removing the pending timeout after the first fix stops onRequestFail from
                    // also firing. A fix that arrives after the timeout has fired still reaches
                    // onLocationChanged.
                    handle.removeCallbacks(requestFailListener);
                }
            });
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
