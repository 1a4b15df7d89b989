/*
 * Runs the sign-up screen. It checks email, name and password locally, sends them to the sign-up
 * service, then fetches and stores the new user's profile and opens the profile-image step,
 * closing itself when that step returns OK. onCreate must bind the views and inject the two lazy
 * services before any click reaches signUp. signUpValidate writes its message into the shared
 * errMsg field, and signUp shows that message when the check fails. Each server result leads to
 * one of three paths: continue to the profile fetch, show an already-taken message, or go to the
 * common error handler.
 */
package com.brivivio.comeup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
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
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;
import com.brivivio.comeup.interfaces.user.IFUserSignUp;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.ConfigurationModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;

import dagger.Lazy;

import javax.inject.Inject;

public class SignUpActivity  extends cu_BaseActivity {
    /**
     * Lazy defers creating each service until its first get(), which happens only when a sign-up
     * or profile request is made.
     */
    @Inject Lazy<IFUserSignUp> ifUserSignUpLazy;
    @Inject Lazy<IFUserMeProfile> ifUserMeProfileLazy;

    @Bind(R.id.actionBar) ActionBarView actionBar;
    @Bind(R.id.signup_Email) EditText emailTv;
    @Bind(R.id.signup_pass)  EditText passTv;
    @Bind(R.id.signup_name) EditText nameTv;
    @Bind(R.id.loginview_btn_signup) TextView signupBtn;
    @Bind(R.id.errorMsg) TextView errMsgText;
    @Bind(R.id.termsOfService) TextView ServiceInfoText;

    /**
     * Set by signUpValidate. It is empty when validation passes and holds the first failing rule's
     * message otherwise.
     */
    String errMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView (R.layout.cu_activity_signup);
        // Binding comes after the layout is set so the required view ids can be found. Injection
        // must finish before signUp or requestUserDataAndStore call get().
        ButterKnife.bind(this);
        DaggerUserComponent.create().inject(this);

        actionBar.setCommonTitle(getString(R.string.signup_title));
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });

        signupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signUp();
            }
        });

        setInfoServiceText();
        // Registers a callback under the key "SignUpActivity" that sends the "signup" screen view.
        AnalyticsManager.getInstance().putCallback(SignUpActivity.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                AnalyticsTool.sendScreen("signup");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_USER_PROFILE must match the request code on the profile image launch. Any other result leaves
        // this screen open.
        if(requestCode == UserProfileImageActivity.REQUEST_USER_PROFILE && resultCode == RESULT_OK) {
            // Reports success to the activity that started this one before closing.
            setResult(RESULT_OK);
            AnalyticsManager.getInstance().popWithoutLastCall();
            finish();
        }
    }

    /**
     * Called only after a successful sign-up. The loading indicator stays up until the profile
     * response arrives. On OK, the profile is stored before the registration service starts and
     * before the profile-image screen opens.
     */
    public void requestUserDataAndStore(){
        showLoadingProgress();
        ifUserMeProfileLazy.get().getProfile(new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType , Object Data,String message) {
                if (ResultType == ViewResponseType.OK) {
                    dismissLoadingProgress();
                    // The cast assumes an OK response always carries a ProfileModelV2.
                    ProfileModelV2 profileData = (ProfileModelV2) Data;
                    UserManager.getInstance().saveProfile(profileData);
                    Intent intent = new Intent(SignUpActivity.this, RegistrationIntentService.class);
                    startService(intent);

                    // ga sending using
                    ComeUpApp.getInstance().getTracker().set( "&uid", String.valueOf(profileData.id));

                    Intent i = new Intent().setClass(SignUpActivity.this, UserProfileImageActivity.class);
                    // The result comes back to onActivityResult, which closes this screen only for
                    // this request code with RESULT_OK.
                    startActivityForResult(i, UserProfileImageActivity.REQUEST_USER_PROFILE);
                }else{
                    dismissLoadingProgress();
                    ActivityErrorHandler.onError(SignUpActivity.this  , ResultType);
                }
            }
        });

    }

    /**
     * Sends the request only when local validation passes. Otherwise it shows the message
     * signUpValidate left in errMsg.
     */
    private void signUp(){
        if(signUpValidate()) {
            showLoadingProgress();
            // The argument order is email, name, password. All three are read again here, not
            // taken from the validation step.
            ifUserSignUpLazy.get().SignUp(emailTv.getText().toString(), nameTv.getText().toString(), passTv.getText().toString(), new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType , Object Data,String message) {
                    if(ResultType== ViewResponseType.OK) {

                        // The keyboard is hidden only when some view holds focus, because the
                        // window token comes from that view.
                        View view = SignUpActivity.this.getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager)SignUpActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }

                        dismissLoadingProgress();
                        requestUserDataAndStore();
                    }else if(ResultType == ViewResponseType.SIGNUP_ALREADY_TAKEN){
                        dismissLoadingProgress();
                        // A taken email gets an inline message under the form rather than going to
                        // the shared error handler.
                        errMsgText.setText(getString(R.string.msg_AlreadyEmail));
                    }else{
                        dismissLoadingProgress();
                        ActivityErrorHandler.onError(SignUpActivity.this  , ResultType);
                    }
                }
            });
        }else{
            errMsgText.setText(errMsg);
        }
    }

    private boolean signUpValidate() {
        boolean valid = false;

        // Clears the previous message so a stale error doesn't stay on screen after the inputs are
        // fixed.
        errMsgText.setText("");
        errMsg= "";
        String emailText = emailTv.getText().toString();
        String pass = passTv.getText().toString();
        String nickNameText = nameTv.getText().toString();

        if (TextTool.isEmpty(emailText))
            errMsg = getString(R.string.emptyInputErrorMsg, getString(R.string.email));
        else if (TextTool.isEmpty(nickNameText))
            errMsg = getString(R.string.emptyInputErrorMsg,getString(R.string.name));
        else if (TextTool.isEmpty(pass))
            errMsg = getString(R.string.emptyInputErrorMsg,getString(R.string.password));
        else if (!Patterns.EMAIL_ADDRESS.matcher(emailText).matches())
            errMsg = getString(R.string.invalidEmailFormatError);
        else if (nickNameText.length() < 2)
            errMsg = getString(R.string.msg_Nameleast2);
        else if (pass.length() < 6)
            errMsg = getString(R.string.msg_Passwordleast6);
        else
            valid = true;

        return valid;

    }

    private void setInfoServiceText() {
        // The config data is dereferenced directly, so it must be loaded before this screen is
        // created.
        ConfigurationModel configurationModel = ConfigManger.getConfigData();

        String [] linkUrls = { configurationModel.termsUrl, configurationModel.privacyUrl };
        int [] texts = { R.string.msg_TermsofService, R.string.msg_PrivacyPolicy };

        // Slot 0 holds a line break, and slots 1 and 2 hold the terms and privacy links. The array
        // size must stay linkUrls.length + 1, because the loop writes to i+1.
        String [] termsOfServiceHtml = new String[3];
        termsOfServiceHtml[0] = "<br>";
        for( int i = 0; i < linkUrls.length; i++ )
        {
            termsOfServiceHtml[i+1] = TextTool.createHtml(linkUrls[i], getString(texts[i]));
        }

        // The three pieces are passed as format arguments to one localized string, so the
        // translation decides where the links appear.
        String termsofServiceString = getString(R.string.msg_TermsofServiceandPrivacyPolicy, termsOfServiceHtml[0], termsOfServiceHtml[1], termsOfServiceHtml[2]);
        Spanned sp =   Html.fromHtml(termsofServiceString);
        // Html.fromHtml turns the anchors into URLSpans. These are collected across the whole text
        // so their style can be changed.
        URLSpan[] currentSpans = sp.getSpans(0, sp.length() , URLSpan.class);

        // A mutable copy lets TextTool.changeURLStyle rework the spans collected from the parsed
        // text.
        SpannableStringBuilder buffer = new SpannableStringBuilder(sp);

        TextTool.changeURLStyle(buffer, currentSpans, this);

        ServiceInfoText.setText(buffer);
        // Without LinkMovementMethod the styled links would display but not respond to taps.
        ServiceInfoText.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
