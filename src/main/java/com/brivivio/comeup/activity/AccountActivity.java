/*
 * Shows the account screen, which offers login, sign-up and, if the config allows it, Facebook
 * login. Login and sign-up open their screens for a result under REQUEST_LOGIN. An OK result there
 * makes this activity return RESULT_OK and close. On the Facebook path, the button starts a
 * read-permission login, and its result reaches the callback through callbackManager from
 * onActivityResult. A valid login runs getUserInfoAndLoginRequest, then sendLoginRequest, then
 * requestUserDataAndStore, which saves the profile and closes with RESULT_OK. Backend errors open
 * FacebookLoginActivity, whose result comes back under the same request code.
 */
package com.brivivio.comeup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.brivivio.comeup.R;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.gcm.RegistrationIntentService;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.interfaces.user.IFUserLogin;
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.view.common.ActionBarView;

import dagger.Lazy;

import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivity extends cu_BaseActivity
{
    @Bind(R.id.account_btn_login)
    TextView loginBtn;
    @Bind(R.id.account_btn_signup)
    TextView signupBtn;
    @Nullable
    @Bind(R.id.facebook_loginBtn)
    RelativeLayout facebookLoginBtn;
    @Bind(R.id.actionBar)
    ActionBarView actionBar;
    @Bind(R.id.fb_divider)
    RelativeLayout fb_divider;
    @Bind(R.id.fb_guide_text)
    TextView fb_guideText;

    @Inject
    Lazy<IFUserLogin> ifUserLoginLazy;
    @Inject
    Lazy<IFUserMeProfile> ifUserMeProfileLazy;


    /**
     * Set in onCreate; onActivityResult forwards results with any other request code or result to
     * it so the registered Facebook callback fires.
     */
    CallbackManager callbackManager;
    /**
     * True only until the first Facebook success in this activity instance; onCreate is the only
     * place that sets it back to true.
     */
    boolean isFirstLogin;
    /**
     * Shared request code for the LoginActivity, SignUpActivity and FacebookLoginActivity
     * launches, so one check in onActivityResult covers all three.
     */
    public static int REQUEST_LOGIN = 2956;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setView(R.layout.cu_activity_account);
        // Views must be bound before the listener and visibility calls below, and injection must
        // run before any callback uses the lazy services.
        ButterKnife.bind(this);
        DaggerUserComponent.create().inject(this);

        if (!FacebookSdk.isInitialized())
        {
            // The Facebook SDK is configured once per process with the app id from the config
            // data, turned into a string.
            FacebookSdk.setApplicationId(String.valueOf(ConfigManger.getConfigData().facebookAppId));
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

        isFirstLogin = true;

        actionBar.setCommonBackBtnListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The back button closes the screen and pops the analytics stack. The success
                // paths use popWithoutLastCall instead.
                finish();
                AnalyticsManager.getInstance().pop();
            }
        });

        // Registers, under the key "AccountActivity", an analytics callback that reports the
        // "account" screen.
        AnalyticsManager.getInstance().putCallback(AccountActivity.class.getSimpleName(), new IFAnalytics()
        {
            @Override
            public void sendGa()
            {
                AnalyticsTool.sendScreen("account");
            }
        });

        actionBar.setCommonTitle(getString(R.string.account_title));

        // Login and sign-up both use REQUEST_LOGIN, so an OK result from either finishes this
        // screen.
        loginBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent().setClass(AccountActivity.this, LoginActivity.class);
                startActivityForResult(i, REQUEST_LOGIN);
            }
        });

        signupBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent().setClass(AccountActivity.this, SignUpActivity.class);
                startActivityForResult(i, REQUEST_LOGIN);
            }
        });


        // Callback registration
        callbackManager = CallbackManager.Factory.create();
        // Any existing Facebook session is logged out on each creation, so the flow below starts
        // with a fresh login.
        LoginManager.getInstance().logOut();

        // The config flag alone decides whether the Facebook button, its divider and its guide
        // text are shown.
        if(!ConfigManger.getConfigData().facebookEnabled)
        {
            facebookLoginBtn.setVisibility(View.GONE);
            fb_divider.setVisibility(View.GONE);
            fb_guideText.setVisibility(View.GONE);
        }
        else
        {
            facebookLoginBtn.setVisibility(View.VISIBLE);
            fb_divider.setVisibility(View.VISIBLE);
            fb_guideText.setVisibility(View.VISIBLE);
        }


        facebookLoginBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LoginManager.getInstance().logInWithReadPermissions(AccountActivity.this, Arrays.asList("public_profile", "email"));
            }
        });

        // Trace: the first onSuccess in this instance starts the same permission login again and
        // clears isFirstLogin. Each later onSuccess checks the email permission and, if it was not
        // declined, sends the Graph request.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>()
                {
                    @Override
                    public void onSuccess(LoginResult loginResult)
                    {
                        if (isFirstLogin)
                        {
                            LoginManager.getInstance().logInWithReadPermissions(
                                    AccountActivity.this,
                                    Arrays.asList("public_profile", "email"));
                            isFirstLogin = false;
                        }
                        else
                        {
                            // If the user declined email, nothing further happens: no request and
                            // no message.
                            if(!AccessToken.getCurrentAccessToken().getDeclinedPermissions().contains("email"))
                            {
                                getUserInfoAndLoginRequest();
                                Log.e("account", "user Id  = " + AccessToken.getCurrentAccessToken().getUserId());
                            }
                        }

                    }

                    @Override
                    public void onCancel()
                    {
                    }

                    @Override
                    public void onError(FacebookException error)
                    {
                        // On error the Facebook session is logged out, so the next try starts
                        // clean.
                        LoginManager.getInstance().logOut();
                        Log.e("account", "error " + error.getMessage());
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Example: requestCode 2956 with RESULT_OK closes this screen with RESULT_OK. Any other
     * combination, including 2956 with RESULT_CANCELED or the Facebook SDK's own request code,
     * goes to callbackManager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK)
        {
            setResult(RESULT_OK);
            AnalyticsManager.getInstance().popWithoutLastCall();
            finish();
        }
        else
        {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Asks Graph for the current user's id, email and name. The callback runs when the
     * asynchronous request completes and always continues to sendLoginRequest.
     */
    private void getUserInfoAndLoginRequest()
    {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback()
        {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response)
            {
                String email = null;
                try
                {
                    // Email stays null when the field is absent or JSON null, and the login
                    // request is still sent with it.
                    if (!object.isNull("email"))
                        email = object.getString("email");

                    Log.e("account", "response :" + object.toString());
                    Log.e("account", "userId :" + AccessToken.getCurrentAccessToken().getUserId());

                    sendLoginRequest(email);
                }
                catch (JSONException e)
                {
                    // If parsing fails, a "Dev" analytics event is recorded with the raw response,
                    // and login continues without an email.
                    AnalyticsTool.sendEvent("Dev", "facebookEmailError", response.toString());
                    sendLoginRequest(null);
                    e.printStackTrace();
                }
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,email,name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Sends the Facebook token and email to the backend login service. The loading indicator is
     * shown here and dismissed first thing in the response.
     */
    private void sendLoginRequest(final String email)
    {
        showLoadingProgress();
        // Reads the token of the current Facebook session, so this must run only after a
        // successful Facebook login.
        final String fbToken = AccessToken.getCurrentAccessToken().getToken();
        ifUserLoginLazy.get().facebookLogin(fbToken, email, null, new IFViewResponse()
        {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message)
            {
                dismissLoadingProgress();
                // Dispatch on the result: EMAIL_PERMISSION asks for the permissions again and
                // TOKEN_INVALID logs out of Facebook. EMAIL_REQUIRED, PASS_REQUIRED, INVALID_GRANT
                // and PASS_INVALID open FacebookLoginActivity with 6003, 6004, 6005 and 6006. OK
                // loads the profile, and anything else goes to the shared error handler.
                if (ResultType == ViewResponseType.FB_ERROR_EMAIL_PERMISSION)
                {
                    LoginManager.getInstance().logInWithReadPermissions(
                            AccountActivity.this,
                            Arrays.asList("public_profile", "email"));
                }
                else if (ResultType == ViewResponseType.FB_ERROR_EMAIL_REQUIRED)
                    goToFaceBookLoginPage(email, 6003);
                else if (ResultType == ViewResponseType.FB_ERROR_TOKEN_INVALID)
                    LoginManager.getInstance().logOut();
                else if (ResultType == ViewResponseType.FB_ERROR_PASS_REQUIRED)
                    goToFaceBookLoginPage(email, 6004);
                else if (ResultType == ViewResponseType.FB_ERROR_PASS_INVALID)
                    goToFaceBookLoginPage(email, 6006);
                else if (ResultType == ViewResponseType.FB_ERROR_INVALID_GRANT)
                    goToFaceBookLoginPage(email, 6005);
                else if (ResultType == ViewResponseType.OK)
                    requestUserDataAndStore();
                else
                {
                    ActivityErrorHandler.onError(AccountActivity.this, ResultType);
                }
            }
        });

    }

    /**
     * Loads the signed-in user's profile and, on OK, stores it and ends the login. The progress
     * shown here is dismissed in both branches.
     */
    public void requestUserDataAndStore()
    {
        showLoadingProgress();
        ifUserMeProfileLazy.get().getProfile(new IFViewResponse()
        {
            public void onResponse(ViewResponseType ResultType, Object Data, String message)
            {
                if (ResultType == ViewResponseType.OK)
                {
                    dismissLoadingProgress();
                    // Data is cast to ProfileModelV2 only on OK, where it is expected to hold the
                    // profile.
                    ProfileModelV2 profileData = (ProfileModelV2) Data;
                    UserManager.getInstance().saveProfile(profileData);
                    // The registration service is started only after the profile has been saved.
                    Intent intent = new Intent(AccountActivity.this, RegistrationIntentService.class);
                    startService(intent);
                    // Tags the analytics tracker with the user id as a string under "&uid".
                    ComeUpApp.getInstance().getTracker().set("&uid", String.valueOf(profileData.id));
                    // Ends the screen the same way as a successful child activity: result OK,
                    // analytics pop without the last callback, then finish.
                    setResult(RESULT_OK);
                    AnalyticsManager.getInstance().popWithoutLastCall();
                    finish();
                }
                else
                {
                    dismissLoadingProgress();
                    ActivityErrorHandler.onError(AccountActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Opens FacebookLoginActivity with the view type code and the email, which may be null, as
     * extras. Its result returns through REQUEST_LOGIN to onActivityResult.
     */
    private void goToFaceBookLoginPage(String email, int viewType)
    {
        Intent i = new Intent().setClass(getApplicationContext(), FacebookLoginActivity.class);
        i.putExtra("key_view_type", viewType);
        i.putExtra("key_email", email);
        startActivityForResult(i, REQUEST_LOGIN);
    }

}
