/*
 * Acts as the launch screen that checks the device and the app configuration and then routes the
 * user onward. onCreate injects dependencies and clears the analytics and data managers. Each
 * onResume starts a tracking session, verifies Google Play Services and asks if_initApp to check
 * the config. When the config is OK, the Facebook SDK is set up and startApp ensures push
 * registration, loads the profile for a logged-in user and calls goToMainActivity. That method
 * opens a notification target, a deferred or incoming deep link, a payment page, or the main
 * screen.
 */
package com.brivivio.comeup.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.igaworks.IgawCommon;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.tickets.PaymentWebActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.gcm.RegistrationIntentService;
import com.brivivio.comeup.interfaces.IFInitApp;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;
import com.brivivio.comeup.manager.ActivityManager;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.PaymentManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.modules.components.UserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.BillingTool;

import dagger.Lazy;

import javax.inject.Inject;

public class EntryActivity extends cu_BaseActivity {
    /**
     * Obtained when injection runs, unlike the profile service, which is created on first use
     * through the Lazy.
     */
    @Inject IFInitApp if_initApp;
    @Inject Lazy<IFUserMeProfile> ifUserMeProfileLazy;

    /**
     * Request code handed to the Play Services error dialog.
     */
    static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserComponent userMeComponent = DaggerUserComponent.create();
        userMeComponent.inject(this);
        setView(R.layout.cu_activity_entry);

        // Clearing here runs once per creation, before any config or profile request is made.
        AnalyticsManager.getInstance().clearData();
        DataManager.getInstance().clearData();

        AnalyticsTool.sendScreen("loading");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A failure to start the session is only logged, so it cannot stop the startup flow.
        try {
            IgawCommon.startSession(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An intent carrying exit=true closes this activity instead of starting the app again.
        if(getIntent().getBooleanExtra("exit",false)){
            finish();
        }else{
            // Because this runs in onResume, the Play Services check and the config request repeat
            // each time the activity returns to the foreground.
            if (checkPlayServices()) {
                if_initApp.CheckConfig(new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        if (ResultType == ViewResponseType.OK) {
                            // The Facebook SDK needs the app id from the config just loaded, so it
                            // is initialized only after CheckConfig answers.
                            FacebookSdk.setApplicationId(String.valueOf(ConfigManger.getConfigData().facebookAppId));
                            FacebookSdk.sdkInitialize(getApplicationContext());
                            AppEventsLogger.activateApp(EntryActivity.this);
                            startApp();
                        } else if (ResultType == ViewResponseType.CHOISE_UPDATE_APP) {
                            FacebookSdk.setApplicationId(String.valueOf(ConfigManger.getConfigData().facebookAppId));
                            FacebookSdk.sdkInitialize(getApplicationContext());
                            AppEventsLogger.activateApp(EntryActivity.this);
                            ActivityErrorHandler.onError(EntryActivity.this, ResultType);
                        } else {
                            ActivityErrorHandler.onError(EntryActivity.this, ResultType);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            IgawCommon.endSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //check the device to make sure it has the Google Play Services APK.
    private boolean checkPlayServices() {
        // Returns true only when Play Services report SUCCESS. A recoverable error shows the
        // Google dialog, and an unrecoverable one shows a toast and finishes; both return false,
        // so onResume makes no config request.
        boolean available = true;

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                showErrorDialog(resultCode);
            } else {
                Toast.makeText(this, "This device is not supported.",
                        Toast.LENGTH_LONG).show();
                finish();
            }
            available = false;
        }

        return available;
    }

    void showErrorDialog(int code) {
        // Cancelling the dialog finishes the activity rather than continuing without Play
        // Services.
        GooglePlayServicesUtil.getErrorDialog(code, this,
                REQUEST_CODE_RECOVER_PLAY_SERVICES, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        }).show();
    }

    public void requestUserDataAndStore() {
        // On OK the profile is stored, its id becomes the tracker's user id and pending purchases
        // are handled before moving on; any other result goes to the shared error handler and the
        // user stays on this screen.
        ifUserMeProfileLazy.get().getProfile(new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                if (ResultType == ViewResponseType.OK) {
                    dismissLoadingProgress();
                    ProfileModelV2 profileData = (ProfileModelV2) Data;
                    UserManager.getInstance().saveProfile(profileData);
                    ComeUpApp.getInstance().getTracker().set("&uid", String.valueOf(profileData.id));
                    BillingTool.handlePurchase();
                    goToMainActivity();
                } else {
                    dismissLoadingProgress();
                    ActivityErrorHandler.onError(EntryActivity.this, ResultType);
                }
            }
        });
    }

    public void goToMainActivity() {
        // Entry is marked done before routing, whichever screen is opened next.
        ComeUpApp.getInstance().setEntryDone(true);
        dismissLoadingProgress();
        // arg_noti defaults to -1, so only an intent that carried a value of 0 or more is treated
        // as a notification; its extras are copied whole into MainActivity.
        if (getIntent().getIntExtra("arg_noti", -1) >= 0) {
            Intent i = new Intent(this, MainActivity.class);
            i.putExtras(getIntent().getExtras());
            i.setFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            finish();
        } else {
            // With no notification, a deferred app link is checked first, and the intent's own
            // data is used only when none is found.
            AppLinkData.fetchDeferredAppLinkData( this,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched( AppLinkData appLinkData ) {
                        if (appLinkData != null) {
                            Log.e("entry","get fetchDeferredAppLink =" + appLinkData.toString());
                            Log.e("entry","get TargetUri =" + appLinkData.getTargetUri());
                            if(appLinkData.getTargetUri() != null) {
                                try {
                                    String token = appLinkData.getTargetUri().toString().replace("comeup://events/","");
                                    int eventId = Integer.valueOf(token);
                                    Intent intent = new Intent(getApplicationContext(), EventDetailActivity.class);
                                    intent.putExtra(EventDetailActivity.EVENT_KEY, eventId);
                                    intent.putExtra(EventDetailActivity.DEEPLINK_KEY, true);
                                    startActivity(intent);
                                    finish();
                                } catch (NumberFormatException e) {
                                    ActivityManager.gotoMain(EntryActivity.this);
                                }
                            }else{
                                ActivityManager.gotoMain(EntryActivity.this);
                            }
                        } else {
                            // Without data on the launching intent there is no link to follow, so
                            // the main screen opens.
                            if( getIntent().getData() != null ){
                                String host = getIntent().getData().getHost();
                                if(host != null){
                                    Log.e("entry","host = " + host);
                                    if (host.equals("events") ||host.equals("www.eventapp.example")) {  // 임의 형태의 deeplink
                                        try {
                                            // For a link ending in /events/17 the last path
                                            // segment gives 17; a missing or non-numeric segment
                                            // throws NumberFormatException and leads to the main
                                            // screen.
                                            int eventId = Integer.valueOf(getIntent().getData().getLastPathSegment());
                                            Intent intent = new Intent(getApplicationContext(), EventDetailActivity.class);
                                            intent.putExtra(EventDetailActivity.EVENT_KEY, eventId);
                                            intent.putExtra(EventDetailActivity.DEEPLINK_KEY, true);
                                            startActivity(intent);
                                            finish();
                                        } catch (NumberFormatException e) {
                                            ActivityManager.gotoMain(EntryActivity.this);
                                        }
                                    }else {//카카오링크
                                        if(host.equals(getString(R.string.kakaolink_host))) {
                                            try {
                                                // The id comes from the query with its events= key
                                                // removed, so a query of events=58 opens event 58.
                                                String token = getIntent().getData().getQuery().replace("events=", "");
                                                int eventId = Integer.valueOf(token);
                                                Intent intent = new Intent(getApplicationContext(), EventDetailActivity.class);
                                                intent.putExtra(EventDetailActivity.EVENT_KEY, eventId);
                                                intent.putExtra(EventDetailActivity.DEEPLINK_KEY, true);
                                                startActivity(intent);
                                                finish();
                                            } catch (NumberFormatException e) {
                                                ActivityManager.gotoMain(EntryActivity.this);
                                            }
                                        }else {
                                            try{
                                                if (getIntent().getData().toString().contains("nicepay")) {

                                                    String rowUrl = getIntent().getData().toString();
                                                    rowUrl = rowUrl.substring(rowUrl.indexOf("http"));
                                                    Intent i = new Intent().setClass(getApplicationContext(), PaymentWebActivity.class);
                                                    i.putExtra("key_url",rowUrl);
                                                    startActivity(i);
                                                    finish();
                                                } else {
                                                    // Any other link abandons a payment still marked as
                                                    // started before the main screen opens.
                                                    if (PaymentManager.getInstance().isStartPayment()) {
                                                        PaymentManager.getInstance().cancelPayLoad(false);
                                                    }
                                                    ActivityManager.gotoMain(EntryActivity.this);
                                                }
                                            } catch (NullPointerException testE) {
                                                testE.printStackTrace();
                                                ActivityManager.gotoMain(EntryActivity.this);
                                            }
                                        }
                                    }
                                }else{
                                    ActivityManager.gotoMain(EntryActivity.this);
                                }
                            }
                            else {
                                ActivityManager.gotoMain(EntryActivity.this);
                            }
                        }
                    }
                });
        }
    }

    public void startApp() {
        // The flag defaults to false, so the registration service starts on every launch until
        // that preference is true.
        boolean sentToken = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("sent_token_to_server", false);
        if (!sentToken) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }
        // Only a logged-in user needs the profile request; everyone else goes straight to routing.
        if (UserManager.getInstance().isLogIn()) {
            requestUserDataAndStore();
        } else {
            goToMainActivity();
        }
    }
}
