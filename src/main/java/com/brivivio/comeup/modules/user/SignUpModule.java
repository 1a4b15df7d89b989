/*
 * Registers a new account and then logs straight in with the same credentials, storing the
 * returned token. SignUp first posts a RegisterModel without authorization. Only if that succeeds
 * does a second unauthorized POST send grant-type, client and credential fields to the token
 * endpoint. Only a TokenModel that UserManager.saveToken accepts ends in OK. The module also
 * supplies the app's ConfigurationModel from ConfigManger.
 */
package com.brivivio.comeup.modules.user;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFUserSignUp;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.ConfigurationModel;
import com.brivivio.comeup.model.server.TokenModel;
import com.brivivio.comeup.model.server.user.RegisterModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.utils.AnalyticsTool;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Module
public class SignUpModule {

    @Provides
    public ConfigurationModel giveConfigData() {
        // The matching factory rejects null, so ConfigManger must already hold configuration data
        // when this is injected.
        return ConfigManger.getConfigData();
    }

    @Provides
    public IFUserSignUp setSignUp() {
        IFUserSignUp signUpModule = new IFUserSignUp() {
            @Override
            public void SignUp(final String user_Id, String user_Name, final String Pass, @NonNull final IFViewResponse listener) {
                RegisterModel Rm = new RegisterModel();
                // The id entered at sign-up is sent as the account e-mail.
                Rm.email = user_Id;
                Rm.name = user_Name;
                Rm.password = Pass;
                // Korean devices keep their language, all others register as English
                if (Locale.getDefault().getLanguage().equals(Locale.KOREA.toString()) ||
                        Locale.getDefault().getLanguage().equals(Locale.KOREAN.toString())) {
                    Rm.language = Locale.getDefault().getLanguage();
                } else {
                    Rm.language = "en";
                }

                // Registration needs no authorization and sets no TypeToken; its reply body is
                // never read.
                new RequestFactory().setURL("https://api.service.example/api/account/register").setMethod(com.android.volley.Request.Method.POST).setBodyData(Rm).setTag("user_register").isNeedAuthorization(false).setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        // 400 / 1: the e-mail is already registered
                        if (ErrCode == 400 && subErrCode == 1) {
                            listener.onResponse(ViewResponseType.SIGNUP_ALREADY_TAKEN, null, null);
                        } else {
                            ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                        }
                    }

                    @Override
                    public void onSuccess(Object ResponseData) {
                        // The submit event is sent only after the server accepts the registration,
                        // so failed attempts are not counted.
                        AnalyticsTool.sendEvent("Login and Signup", "signup_submit", null);
                        // log in right after registering
                        Map<String, String> params = new HashMap<>();
                        params.put("grant_type", ConfigManger.GRANT_TYPE_GET_TOKEN);
                        params.put("client_id", ConfigManger.CLIENT_ID);
                        params.put("username", user_Id);
                        params.put("password", Pass);


                        // If this token request fails, the account is already registered but no
                        // token is stored. The listener then sees only the common error, not a
                        // sign-up specific type.
                        new RequestFactory().setURL("https://api.service.example/token").isNeedAuthorization(false).setMethod(com.android.volley.Request.Method.POST).
                                setTypeToken(new TypeToken<TokenModel>() {
                                }).
                                setBodyData(params).setTag("login").setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // OK needs both a TokenModel reply and a true result from
                                // saveToken; if either fails, the result is ERROR_ETC.
                                // signup_success is sent before the save is attempted, so it is
                                // recorded even when saving fails.
                                if (ResponseData instanceof TokenModel) {
                                    AnalyticsTool.sendEvent("Login and Signup", "signup_success", null);
                                    if (UserManager.getInstance().saveToken((TokenModel) ResponseData))
                                        listener.onResponse(ViewResponseType.OK, null, null);
                                    else
                                        listener.onResponse(ViewResponseType.ERROR_ETC, null, null);


                                } else
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                            }
                        }).Build().Run();

                    }
                }).Build().Run();


            }
        };

        return signUpModule;

    }
}
