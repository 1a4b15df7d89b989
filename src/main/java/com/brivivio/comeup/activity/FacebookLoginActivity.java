/*
 * Carries a Facebook sign-in through the extra steps the server asks for: an email, an existing
 * password or a new password. currentType picks the form that setViewType draws and actionValidate
 * checks. sendLoginRequest sends the current token with the collected values, and the server's
 * error type sets the next currentType and redraws the form. On success requestUserDataAndStore
 * saves the profile, and after a new password it goes on to checkProfileImagefile, which either
 * uploads the Facebook photo through updateUserPhoto or opens UserProfileImageActivity. Each
 * completed path sets RESULT_OK and finishes.
 */
package com.brivivio.comeup.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.brivivio.comeup.R;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.gcm.RegistrationIntentService;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.interfaces.user.IFUserForgetPass;
import com.brivivio.comeup.interfaces.user.IFUserLogin;
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;
import com.brivivio.comeup.interfaces.user.IFUserUpdateProfile;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;

import dagger.Lazy;

import java.io.File;
import java.io.FileOutputStream;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are filled by the ViewBinder and the Lazy fields by the user component's inject
 * call, both in onCreate, and both must be set before any listener runs.
 */
public class FacebookLoginActivity extends cu_BaseActivity {
    @Bind(R.id.actionBar)
    ActionBarView actionBar;
    @Bind (R.id.fbLogin_edit)
    EditText inputText;
    @Bind(R.id.fbLogin_actionBtn)
    TextView actionBtn;
    @Bind(R.id.fbLogin_subTitle)
    TextView subTitle;
    @Bind(R.id.fbLogin_enterPassfeild)
    FrameLayout enterPassFeild;
    @Bind(R.id.fbLogin_userEmail)
    TextView userEmail;
    @Bind(R.id.fbLogin_forgetPassBtn)
    TextView forgotPassBtn;
    @Bind(R.id.fbLogin_errMsg)
    TextView errMsgText;

    @Inject
    Lazy<IFUserLogin> ifUserLoginLazy;
    @Inject
    Lazy<IFUserMeProfile> ifUserMeProfileLazy;
    @Inject
    Lazy<IFUserForgetPass> ifUserForgetPassLazy;
    @Inject
    Lazy<IFUserUpdateProfile> ifUserUpdateProfileLazy;

    /**
     * email starts as the intent's value and is replaced by validated input in the email step;
     * pass is set only by a passing password step and stays null until then.
     */
    String email;
    String pass;
    /**
     * Set by actionValidate and shown in errMsgText when validation fails; it is an empty string
     * after a passing check.
     */
    String errMsg;
    // 6003: email required, 6004/6005: enter password, 6006: create password
    int currentType;

    public static final String KEY_VIEW_TYPE="key_view_type";
    public static final String KEY_EMAIL="key_email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView(R.layout.cu_activity_facebooklogin);

        ButterKnife.bind(this);

        // A missing extra gives 0, which matches no case in setViewType and passes actionValidate
        // unconditionally, so the first press sends the intent's email with a null pass.
        currentType=getIntent().getIntExtra(KEY_VIEW_TYPE,0);
        email=getIntent().getStringExtra(KEY_EMAIL);

        actionBar.setCommonTitle(getString(R.string.fblogin_title));
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving through the action bar also signs out of the Facebook SDK, which clears
                // its current access token.
                AnalyticsManager.getInstance().pop();
                LoginManager.getInstance().logOut();
                finish();
            }
        });

        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // actionValidate both checks the field and copies it into email or pass, so it has
                // to run before sendLoginRequest reads those values.
                if(actionValidate()) {
                    sendLoginRequest(email,pass);
                } else {
                    errMsgText.setText(errMsg);
                }
            }
        });

        // Runs after the listeners are attached but before any click can reach them, since click
        // events are delivered only after onCreate returns.
        DaggerUserComponent.create().inject(this);

        setViewType();

        forgotPassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendForgetPass();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While isProgressing is set the press does nothing; otherwise it signs out of Facebook
        // and closes, like the action bar button but without the AnalyticsManager pop call.
        if(!isProgressing) {
            LoginManager.getInstance().logOut();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every UserProfileImageActivity launch below uses request code REQUEST_USER_PROFILE. Only a successful
        // result ends this screen; any other result leaves it open.
        if(requestCode==UserProfileImageActivity.REQUEST_USER_PROFILE && resultCode== Activity.RESULT_OK) {
            AnalyticsManager.getInstance().popWithoutLastCall();
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Redraws the single input for currentType: clears its text, sets hint, masking and input
     * type, shows either the subtitle or the email row, and registers the screen name sent for
     * analytics. Values outside 6003 to 6006 change nothing apart from clearing the text.
     */
    private void setViewType() {
        inputText.setText("");
        switch (currentType) {
            case 6003:
                AnalyticsManager.getInstance().changeCallback(FacebookLoginActivity.class.getSimpleName(), new IFAnalytics() {
                    @Override
                    public void sendGa() {AnalyticsTool.sendScreen("fb_login_whatisyouremail");}
                });

                // The same field is reused across steps, so the masking an earlier password step
                // applied has to be removed here.
                inputText.setTransformationMethod(null);
                actionBtn.setText(getString(R.string.btn_Next));
                inputText.setHint(getString(R.string.form_Email));
                inputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                enterPassFeild.setVisibility(View.GONE);
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(getString(R.string.msg_SubjectwhatisyourEmail));
                break;

            case 6004:
            case 6005:
                AnalyticsManager.getInstance().changeCallback(FacebookLoginActivity.class.getSimpleName(),new IFAnalytics() {
                    @Override
                    public void sendGa() {AnalyticsTool.sendScreen("fb_login_enterpassword");}
                });

                // 6004 and 6005 share this layout; the userEmail row shows which account the
                // password belongs to.
                inputText.setTransformationMethod(new PasswordTransformationMethod());
                actionBtn.setText(getString(R.string.btn_Next));
                inputText.setHint(getString(R.string.form_Password));
                inputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                userEmail.setText(email);
                enterPassFeild.setVisibility(View.VISIBLE);
                subTitle.setVisibility(View.GONE);
                break;

            case 6006:
                AnalyticsManager.getInstance().changeCallback(FacebookLoginActivity.class.getSimpleName(),new IFAnalytics() {
                    @Override
                    public void sendGa() {AnalyticsTool.sendScreen("fb_login_createpassword");}
                });

                inputText.setTransformationMethod(new PasswordTransformationMethod());
                actionBtn.setText(getString(R.string.btn_SignUp));
                inputText.setHint(getString(R.string.form_Password));
                inputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                enterPassFeild.setVisibility(View.GONE);
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(getString(R.string.msg_CreateaPassword));
                break;
        }
    }

    /**
     * Returns whether the input is acceptable for currentType, storing errMsg on failure and
     * copying the text into email or pass on success. In a password step, "abc12" fails with the
     * six-character message and "abc123" passes and becomes pass.
     */
    private boolean actionValidate() {
        boolean valid=false;
        errMsgText.setText("");
        errMsg="";
        switch (currentType) {
            case 6003:
                if(TextTool.isEmpty(inputText.getText().toString())) {
                    errMsg=getString(R.string.emptyInputErrorMsg,getString(R.string.email));
                } else if(!Patterns.EMAIL_ADDRESS.matcher(inputText.getText().toString()).matches()) {
                    errMsg=getString(R.string.invalidEmailFormatError);
                } else {
                    email=inputText.getText().toString();
                    valid=true;
                }
                break;

            case 6004:
            case 6005:
            case 6006:
                if(TextTool.isEmpty(inputText.getText().toString())) {
                    errMsg=getString(R.string.emptyInputErrorMsg,getString(R.string.password));
                } else if(inputText.getText().toString().length()<6) {
                    errMsg=getString(R.string.msg_Passwordleast6);
                } else {
                    pass=inputText.getText().toString();
                    valid=true;
                }
                break;

            // Covers currentType 0, when the intent had no view type, so the request goes out with
            // the stored email and pass unchanged.
            default:
                valid=true;
                break;
        }
        return valid;
    }

    /**
     * Uses email as last set, which is the intent's value unless an email step has since validated
     * new input; on success the notice appears in the error text area.
     */
    private void sendForgetPass() {
        showLoadingProgress();
        ifUserForgetPassLazy.get().request(email, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                if(ResultType== ViewResponseType.OK) {
                    dismissLoadingProgress();
                    errMsgText.setText(getString(R.string.msg_Emailsent));
                } else {
                    dismissLoadingProgress();
                    ActivityErrorHandler.onError(FacebookLoginActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Called after a successful login; fetches the signed-in profile, saves it, starts
     * RegistrationIntentService and tags the analytics tracker with the profile id. Only the
     * create-password step (6006) goes on to photo setup; every other step finishes here with
     * RESULT_OK.
     */
    public void requestUserDataAndStore() {
        showLoadingProgress();
        ifUserMeProfileLazy.get().getProfile(new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                if(ResultType== ViewResponseType.OK) {
                    dismissLoadingProgress();
                    ProfileModelV2 profileData=(ProfileModelV2)Data;

                    UserManager.getInstance().saveProfile(profileData);

                    //start gcm service
                    Intent intent = new Intent(FacebookLoginActivity.this, RegistrationIntentService.class);
                    startService(intent);

                    //update uid for GA tracking
                    ComeUpApp.getInstance().getTracker().set("&uid", String.valueOf(profileData.id));

                    if(currentType==6006) {
                        checkProfileImagefile();
                    } else {
                        AnalyticsManager.getInstance().popWithoutLastCall();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } else {
                    dismissLoadingProgress();
                    ActivityErrorHandler.onError(FacebookLoginActivity.this,ResultType);
                }
            }
        });
    }

    //check whether the Facebook profile photo is only the default silhouette
    private void checkProfileImagefile() {
        // Asks the Graph API only for the picture's is_silhouette flag; redirect=false makes the
        // endpoint answer with JSON instead of the image itself.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "is_silhouette");
        parameters.putBoolean("redirect", false);

        GraphRequest imageRequest = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/picture",
                parameters,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        try {
                            JSONObject object = response.getJSONObject();
                            // A response without a JSON body becomes a JSONException so it takes
                            // the same fallback to the picker as malformed data.
                            if(object==null) {
                                throw new JSONException(response.toString());
                            }
                            // A missing data object or missing flag returns without opening
                            // anything, leaving this activity open with its progress already
                            // dismissed.
                            if(object.isNull("data")) {
                                return;
                            } else if(object.getJSONObject("data").isNull("is_silhouette")){
                                return;
                            } else if(!object.getJSONObject("data").getBoolean("is_silhouette")) {
                                // Requests a 600x600 version of the picture, authorizing with the
                                // current token in the query string.
                                String imageUrl="https://graph.facebook.com/me/picture?width=600&height=600&access_token="+AccessToken.getCurrentAccessToken().getToken();

                                ImageTool.getImage(imageUrl, new IFViewResponse() {
                                    @Override
                                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                                        if(Data!=null && ResultType== ViewResponseType.OK){
                                            byte[] resData=(byte[])Data;
                                            // If the bytes do not decode, bitmap is null and
                                            // compress throws, which lands in the catch below and
                                            // opens the picker.
                                            Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                                            try {
                                                File path=FacebookLoginActivity.this.getApplicationContext().getFilesDir();
                                                // Written to app-private storage under a fixed name,
                                                // so each run overwrites the previous file; the
                                                // finally closes the stream even if compress or
                                                // flush throws.
                                                File croppedImageFile = new File(path, "tempImage.png");
                                                FileOutputStream fOut = new FileOutputStream(croppedImageFile);
                                                try {
                                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                                                    fOut.flush();
                                                } finally {
                                                    fOut.close();
                                                }

                                                // The upload starts only after the stream is closed,
                                                // so the whole PNG is on disk.
                                                updateUserPhoto(croppedImageFile);
                                            } catch (Exception e) {
                                                Intent i = new Intent().setClass(FacebookLoginActivity.this,UserProfileImageActivity.class);
                                                startActivityForResult(i, UserProfileImageActivity.REQUEST_USER_PROFILE);
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Intent i = new Intent().setClass(FacebookLoginActivity.this,UserProfileImageActivity.class);
                                            startActivityForResult(i,UserProfileImageActivity.REQUEST_USER_PROFILE);
                                        }
                                    }
                                });

                            } else {
                                Intent i = new Intent().setClass(FacebookLoginActivity.this,UserProfileImageActivity.class);
                                startActivityForResult(i,UserProfileImageActivity.REQUEST_USER_PROFILE);
                            }
                        } catch (JSONException e) {
                            AnalyticsTool.sendEvent("Dev","facebookProfileImageError",response.toString());
                            e.printStackTrace();
                            Intent i = new Intent().setClass(FacebookLoginActivity.this,UserProfileImageActivity.class);
                            startActivityForResult(i,UserProfileImageActivity.REQUEST_USER_PROFILE);
                        }
                    }
                }
        );
        imageRequest.executeAsync();
    }

    /**
     * Uploads the saved image. On success it stores the returned profile, asks DataManager to sync
     * it and finishes with RESULT_OK; on any other result it opens UserProfileImageActivity
     * instead.
     */
    private void updateUserPhoto(File croppedImageFile) {
        showLoadingProgress();
        ifUserUpdateProfileLazy.get().updateProfilePhoto(croppedImageFile, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if(ResultType== ViewResponseType.OK){
                    UserManager.getInstance().saveProfile((ProfileModelV2)Data);
                    DataManager.getInstance().syncMyProfileData();
                    AnalyticsManager.getInstance().popWithoutLastCall();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Intent i = new Intent().setClass(FacebookLoginActivity.this,UserProfileImageActivity.class);
                    startActivityForResult(i,UserProfileImageActivity.REQUEST_USER_PROFILE);
                }
            }
        });
    }

    /**
     * The current Facebook access token must be non-null here, since getToken() is called on it
     * directly; email and pass may still be null if their step has not run.
     */
    private void sendLoginRequest(String email,String pass) {
        showLoadingProgress();

        String fbToken=AccessToken.getCurrentAccessToken().getToken();
        ifUserLoginLazy.get().facebookLogin(fbToken,email,pass,new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                // Each Facebook error type moves the screen to the matching step and redraws it;
                // for example, FB_ERROR_PASS_INVALID switches to 6006, so the next press sends a
                // new password.
                if(ResultType==ViewResponseType.FB_ERROR_EMAIL_REQUIRED) {
                    currentType=6003;
                    setViewType();

                } else if(ResultType==ViewResponseType.FB_ERROR_PASS_REQUIRED) {
                    currentType=6004;
                    setViewType();

                } else if(ResultType==ViewResponseType.FB_ERROR_PASS_INVALID) {
                    currentType=6006;
                    setViewType();

                } else if(ResultType==ViewResponseType.FB_ERROR_INVALID_GRANT) {
                    errMsgText.setText(getString(R.string.msg_IncorrectEmailorPassword));
                    currentType=6005;
                    setViewType();

                } else if(ResultType==ViewResponseType.OK) {
                    // Only OK continues to the profile fetch; every other type goes to the shared
                    // error handler and leaves the current step unchanged.
                    requestUserDataAndStore();
                } else {
                    ActivityErrorHandler.onError(FacebookLoginActivity.this,ResultType);
                }
            }
        });
    }
}
