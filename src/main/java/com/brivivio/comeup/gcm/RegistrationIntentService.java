/*
 * Obtains an instance-ID token for the configured GCM sender, calls
 * DeviceHandler.makeInstallationID, then sends the token with a POST when UserManager has no
 * device id yet and a PUT otherwise. The outcome is stored as the boolean sent_token_to_server in
 * the default shared preferences: true from the success callback, false from the error callback or
 * from any exception thrown along the way.
 */
package com.brivivio.comeup.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.network.DeviceHandler;

/**
 * This {@code IntentService} does the actual handling of the GCM token.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        try {

            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken makes a blocking network call, which is acceptable because IntentService
            // runs onHandleIntent on a worker thread; a failure throws into the catch below.
            String token = instanceID.getToken(ConfigManger.GCM_SENDER_ID, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            Log.i(TAG, "GCM Registration Token received");

            // 이값을 프리퍼런스에 저장하던가 아니면 서버로 전송해야한다..
            DeviceHandler.makeInstallationID();


            IFRequestCallback requestCallback = new IFRequestCallback() {
                @Override
                public void onError(int ErrCode, int subErrCode) {
                    // The error codes are not inspected; only the flag is cleared.
                    sharedPreferences.edit().putBoolean("sent_token_to_server", false).apply();
                }

                @Override
                public void onSuccess(Object ResponseData) {
                    sharedPreferences.edit().putBoolean("sent_token_to_server", true).apply();
                }
            };

            if(UserManager.getInstance().getDeviceID() == null)
                DeviceHandler.PostRequest(token,requestCallback) ;
            else
                DeviceHandler.PutRequest(token,requestCallback);
        } catch (Exception e) {
            Log.e(TAG, "Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean("sent_token_to_server", false).apply();

        }
    }
}
