/*
 * Registers this device with the server for push delivery and keeps that registration current.
 * makeInstallationID creates a per-install key once and saves it through UserManager. PostRequest
 * creates a device record, stores its id, and then hands off to PutRequest. PutRequest sends the
 * handle, platform, version, installation id, language and UTC offset. A PUT rejected with 400 and
 * sub-code 22 clears the stored device id and starts again from PostRequest, so the two methods
 * can call each other in turn.
 */
package com.brivivio.comeup.network;

import android.util.Log;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.DeviceRegistrationBindingModel;
import com.brivivio.comeup.model.server.DeviceRegistraionPostModel;

import java.security.SecureRandom;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceHandler {
    public static final String SENT_TOKEN_TO_SERVER = "sent_token_to_server";

    public static void makeInstallationID() {
        // This runs only when no installation id is stored, so later calls keep the same key. The
        // key is a random UUID, an @ sign and the current time in milliseconds.
        if (UserManager.getInstance().getInstallationID() == null) {
            SecureRandom sr = new SecureRandom();
            byte[] output = new byte[16];
            sr.nextBytes(output);
            Log.e("deviceHandler", "random key = " + UUID.randomUUID() + "@" + System.currentTimeMillis());
            String newKey = new StringBuilder()
                    .append(UUID.randomUUID()).append("@")
                    .append(System.currentTimeMillis())
                    .toString();

            UserManager.getInstance().saveInstallationId(newKey);
        }
    }

    public static void PostRequest(final String gcmId, final IFRequestCallback callback) {
        new RequestFactory()
                .setURL("https://api.service.example/api/device")
                .setMethod(Request.Method.POST)
                .isNeedCheckToken(true)
                .setTypeToken(new TypeToken<DeviceRegistraionPostModel>() {
                })
                .setTag("device_post")
                .setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        // The server's sub-code is dropped; the caller always receives 0.
                        callback.onError(ErrCode, 0);
                    }

                    @Override
                    public void onSuccess(Object ResponseData) {
                        // A reply that is not a registration model, or a device id that
                        // UserManager fails to save, is reported as 9998, and no PUT is sent.
                        if (ResponseData instanceof DeviceRegistraionPostModel) {
                            String device_id = ((DeviceRegistraionPostModel) ResponseData).id;
                            if (UserManager.getInstance().saveDeviceID(device_id)) {
                                PutRequest(gcmId, callback);
                            } else
                                callback.onError(9998, 0);
                        } else {
                            callback.onError(9998, 0);
                        }
                    }
                })
                .Build().Run();
    }

    public static void PutRequest(final String gcmId, final IFRequestCallback callback) {
        DeviceRegistrationBindingModel registModel = new DeviceRegistrationBindingModel();
        // The device id read here is the one PostRequest saved when the device record was created.
        registModel.id = UserManager.getInstance().getDeviceID();
        registModel.handle = gcmId;
        registModel.platform = ConfigManger.PLATFORM;
        registModel.version = ConfigManger.REQUEST_CLIENT_VERSION;
        registModel.installationId = UserManager.getInstance().getInstallationID();
        registModel.language = Locale.getDefault().getLanguage();
        Log.e("deviceHandler", "language = " + Locale.getDefault().getLanguage());
        TimeZone tz = TimeZone.getDefault(); // The default time zone for this host.
        Log.e("deviceHandler", "timezone location = " + tz.getDisplayName());
        Date now = new Date();
        // getOffset returns milliseconds for the current instant, daylight saving included.
        // Dividing by 1000 and then 60 gives minutes, so 19800000 becomes 330 and -18000000
        // becomes -300.
        int offsetFromUtc = tz.getOffset(now.getTime()) / 1000 / 60;  // milliseconds --> minutes.
        Log.e("deviceHandler", "gmtTime = " + offsetFromUtc);
        registModel.utcOffset = offsetFromUtc;
        new RequestFactory()
                .setURL("https://api.service.example/api/v3/device/")
                .setMethod(Request.Method.PUT)
                .setBodyData(registModel)
                .isNeedCheckToken(true)
                .isNeedAuthorization(false)
                .setTag("device_put")
                .setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        // Sub-code 22 on a 400 drops the stored device id and registers again
                        // through PostRequest, which ends in another PUT. Any other 400 becomes
                        // 9998, and non-400 codes pass through with sub-code 0.
                        if (ErrCode == 400) {
                            switch (subErrCode) {
                                case 22:
                                    UserManager.getInstance().saveDeviceID(null);
                                    PostRequest(gcmId, callback);
                                    break;
                                default:
                                    callback.onError(9998, 0);
                                    break;
                            }
                        } else
                            callback.onError(ErrCode, 0);
                    }

                    @Override
                    public void onSuccess(Object ResponseData) {
                        // The caller receives 200 on success, whatever the body contained.
                        callback.onSuccess(200);

                    }
                })
                .Build().Run();
    }
}
