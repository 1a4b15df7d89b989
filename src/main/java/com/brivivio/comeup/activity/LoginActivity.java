/*
 * Shows an email and password form and runs a two-stage sign-in: a login request, then a profile
 * fetch whose result is saved before the screen closes. A click on the login button validates the
 * input locally, shows a progress indicator and calls the injected login service. Only an OK reply
 * moves on to requestUserDataAndStore, which saves the profile, tags analytics with the user id,
 * starts the registration service and finishes with RESULT_OK. One error text view is shared by
 * validation failures, wrong-credential replies and the forgot-password return. The progress
 * indicator stays up across both requests and is dismissed in every callback branch that ends the
 * flow.
 */
package com.brivivio.comeup.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.gcm.RegistrationIntentService;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.interfaces.user.IFUserLogin;
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;

import dagger.Lazy;

import javax.inject.Inject;

public class LoginActivity extends cu_BaseActivity {
    //setup form view variable
    @Bind(R.id.actionBar)
    ActionBarView actionBar;
    @Bind(R.id.login_Email)
    EditText emailTv;
    @Bind(R.id.login_Pass)
    EditText passTv;
    @Bind(R.id.loginview_btn_login)
    TextView loginBtn;
    @Bind(R.id.forgetPassBtn)
    TextView forgotPassBtn;
    @Bind(R.id.errorMsg)
    TextView errMsgText;

    /**
     * Written by loginValidate and read by login when validation fails; it is reset to an empty
     * string at the start of every validation.
     */
    String errMsg;

    /**
     * Request code for the forgot-password screen, matched in onActivityResult to recognise that
     * screen's result.
     */
    public final int FORGET_REQUEST = 8123;

    /**
     * Lazy, so each service is created only on the first get(), at the first login or profile
     * request. DaggerUserComponent fills both fields in onCreate.
     */
    @Inject Lazy<IFUserLogin> ifUserLoginLazy;
    @Inject Lazy<IFUserMeProfile> ifUserMeProfileLazy;
    /**
     * Login Step:
     * 1. login
     * 2. get profile data
     * 3. save user data
     * 4. start gcm service
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before any click can reach login(), because the Lazy fields stay
        // null until then.
        DaggerUserComponent.create().inject(this);

        // The layout has to be in place before ButterKnife.bind looks up the ids, and the bound
        // fields are used directly below.
        setView(R.layout.cu_activity_login);
        //init Butter Knife
        ButterKnife.bind(this);
        actionBar.setCommonTitle(getString(R.string.login_title));
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back pops this screen's analytics entry before finishing. A successful login
                // instead calls popWithoutLastCall.
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        forgotPassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent().setClass(LoginActivity.this, ForgetPassActivity.class);
                // Passes the typed email under "key_email" so the forgot-password screen can
                // prefill it; the same key is read back in onActivityResult.
                i.putExtra("key_email", emailTv.getText().toString());
                startActivityForResult(i, FORGET_REQUEST);
            }
        });
        // Registers an analytics callback keyed by this class's simple name; when it runs, it
        // reports the "login" screen.
        AnalyticsManager.getInstance().putCallback(LoginActivity.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                AnalyticsTool.sendScreen("login");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the forgot-password request changes the form. A returned email
        // replaces the typed one, and the sent message is shown even when no email comes back.
        if (requestCode == FORGET_REQUEST && resultCode == RESULT_OK) {
            if(data != null && data.getStringExtra("key_email") != null)
                emailTv.setText(data.getStringExtra("key_email"));
            errMsgText.setText(getString(R.string.msg_Emailsent));
        }
    }

    //log in with the entered email and password
    private void login(){
        //step1. validate
        if (loginValidate()) {
            // On success this indicator stays visible through the profile request and is dismissed
            // in requestUserDataAndStore; the failure branches below dismiss it here.
            showLoadingProgress();
            //start calling login process
            //send GA
            AnalyticsTool.sendEvent("Login and Signup", "login_submit", null);

            ifUserLoginLazy.get().Login(emailTv.getText().toString(), passTv.getText().toString()
                    , new IFViewResponse() {
                        @Override
                        public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                            if (ResultType == ViewResponseType.OK) {
                                // getCurrentFocus can return null, so the keyboard is hidden only
                                // when some view holds focus.
                                View view = getCurrentFocus();
                                if (view != null) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                                //send GA
                                AnalyticsTool.sendEvent("Login and Signup"
                                        , "login_success", null);
                                //save user data
                                requestUserDataAndStore();
                            }
                            else if(ResultType == ViewResponseType.LOGIN_EMAIL_WRONG_PASSorID) {
                                // Wrong credentials are reported inline in the form; every other
                                // failure type goes to ActivityErrorHandler.
                                dismissLoadingProgress();
                                errMsgText.setText(getString(R.string.msg_IncorrectEmailorPassword));
                            }
                            else {  //other errors
                                dismissLoadingProgress();
                                ActivityErrorHandler.onError(LoginActivity.this, ResultType);
                            }
                        }
                    });
        }
        else {
            // Shows the message that loginValidate just left in errMsg.
            errMsgText.setText(errMsg);
        }
    }

    /**
     * Checks the input in a fixed order and stops at the first failure: empty email, bad email
     * format, empty password, then a password shorter than 6 characters. For example, a
     * well-formed email with password "12345" passes the first three checks and fails the length
     * check (5 < 6). The error text is cleared first so an old message does not remain. Returns
     * true only when no check failed.
     */
    private boolean loginValidate(){
        boolean bool = false;
        errMsgText.setText("");
        errMsg = "";
        String email, pass;
        email = emailTv.getText().toString();
        pass = passTv.getText().toString();
        if(TextTool.isEmpty(email))
            errMsg = getString(R.string.emptyInputErrorMsg, getString(R.string.email));
        else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches())    //email pattern miss match
            errMsg = getString(R.string.invalidEmailFormatError);
        else if(TextTool.isEmpty(pass))
            errMsg = getString(R.string.emptyInputErrorMsg, getString(R.string.password));
        else if(pass.length() < 6)
            errMsg = getString(R.string.msg_Passwordleast6);
        else
            bool = true;
        return bool;
    }

    //get the user's profile and store it
    public void  requestUserDataAndStore() {
        // Called after a successful login. An OK reply is expected to carry a ProfileModelV2 in
        // Data, which is cast directly.
        ifUserMeProfileLazy.get().getProfile(new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                if(ResultType == ViewResponseType.OK) {
                    dismissLoadingProgress();
                    ProfileModelV2 profileData = (ProfileModelV2)Data;
                    // The profile is saved before the registration service starts and before the
                    // screen finishes.
                    UserManager.getInstance().saveProfile(profileData);
                    //send login identification
                    ComeUpApp.getInstance().getTracker().set("&uid", String.valueOf(profileData.id));
                    //then register GCM and start GCM service
                    Intent intent = new Intent(LoginActivity.this, RegistrationIntentService.class);
                    startService(intent);
                    // The result is set before finish() so the launching activity receives
                    // RESULT_OK.
                    setResult(Activity.RESULT_OK);
                    AnalyticsManager.getInstance().popWithoutLastCall();
                    finish();
                }
                else {
                    dismissLoadingProgress();
                    ActivityErrorHandler.onError(LoginActivity.this, ResultType);
                }
            }
        });
    }
}
