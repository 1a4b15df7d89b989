/*
 * Provides an IFUserLogin that obtains an access token from the token endpoint, using either an
 * email and password or a Facebook token. Both paths send a parameter map with grant_type,
 * client_id and the credentials, without authorization. The returned TokenModel is stored through
 * UserManager, BillingTool.handlePurchase is called once the token is saved, and the listener then
 * hears OK. A response that is not a TokenModel, or a failed save, ends as ERROR_ETC. Error code
 * 400 is turned into login-specific response types; all other codes fall back to ErrorHandler.
 */
package com.brivivio.comeup.modules.user;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFUserLogin;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.TokenModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.BillingTool;
import com.brivivio.comeup.utils.TextTool;

import dagger.Provides;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@dagger.Module
public class LoginModule {

    @Provides
    public IFUserLogin setLoginModule() {

        IFUserLogin loginModule = new IFUserLogin() {
            @Override
            public void Login(String ID, String PASS, @NonNull final IFViewResponse listener) {

                // The map always holds these four keys: the grant type and client id constants
                // from ConfigManger, with ID sent as username and PASS as password.
                Map<String, String> params = new HashMap<>();
                params.put("grant_type", ConfigManger.GRANT_TYPE_GET_TOKEN);
                params.put("client_id", ConfigManger.CLIENT_ID);
                params.put("username", ID);
                params.put("password", PASS);

                new RequestFactory()
                        .setURL("https://api.eventapp.example/token")
                        .isNeedAuthorization(false)
                        .setMethod(1)
                        .setTypeToken(new TypeToken<TokenModel>() {
                        })
                        .setBodyData(params)
                        .setTag("login")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // A 400 from the password grant becomes LOGIN_EMAIL_WRONG_PASSorID
                                // whatever the sub-code is; every other code goes through the
                                // shared handler.
                                if (ErrCode == 400) {
                                    listener.onResponse(ViewResponseType.LOGIN_EMAIL_WRONG_PASSorID, null, null);
                                } else {
                                    ErrorHandler.setCommonError(ErrCode,subErrCode,listener);
                                }

                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // instanceof is false for null as well as for an unexpected type,
                                // so a missing or unparsed response ends as ERROR_ETC instead of
                                // failing on the cast.
                                if (ResponseData instanceof TokenModel) {
                                    // The boolean from saveToken decides the outcome.
                                    // handlePurchase is reached only after a token has been
                                    // stored, and OK is sent only after calling it.
                                    if (UserManager.getInstance().saveToken((TokenModel) ResponseData)) {

                                        BillingTool.handlePurchase();

                                        listener.onResponse(ViewResponseType.OK,null,null);
                                    } else {
                                        listener.onResponse(ViewResponseType.ERROR_ETC,null,null);
                                    }
                                } else {
                                    listener.onResponse(ViewResponseType.ERROR_ETC,null,null);
                                }
                            }
                        })
                        .Build()
                        .Run();
            }

            @Override
            public void facebookLogin(String fb_token, String email, String pass, @NonNull final IFViewResponse listener) {

                // The Facebook grant sends the Facebook token in place of a username and password.
                Map<String, String> params = new HashMap<>();
                params.put("grant_type", ConfigManger.GRANT_TYPE_FACEBOOK);
                params.put("client_id", ConfigManger.CLIENT_ID);
                params.put("fb_token", fb_token);

                // Email and password are optional extras, and empty values are left out of the
                // map. A call with only fb_token therefore sends four keys: grant_type, client_id,
                // fb_token and language.
                if(!TextTool.isEmpty(email)){
                    params.put("email",email);
                }

                if(!TextTool.isEmpty(pass)){
                    params.put("password",pass);
                }

                // The language is "en" unless the device language code is "ko", in which case that
                // code itself is sent; for example, a French device sends "en".
                if(!Locale.getDefault().getLanguage().equals(Locale.KOREA.toString()) && !Locale.getDefault().getLanguage().equals(Locale.KOREAN.toString())){
                    params.put("language",Locale.ENGLISH.toString());
                }else
                params.put("language",Locale.getDefault().getLanguage());

                // The submit event is recorded before the request starts, so it is counted even
                // when the request later fails.
                AnalyticsTool.sendEvent("Login and Signup", "fb_login_submit", null);

                new RequestFactory()
                        .setURL("https://api.eventapp.example/token")
                        .isNeedAuthorization(false)
                        .setMethod(1)
                        .setTypeToken(new TypeToken<TokenModel>() {
                        })
                        .setBodyData(params)
                        .setTag("fb_login")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // For code 400, the sub-code selects a specific Facebook response
                                // type. An unknown sub-code becomes ERROR_ETC rather than going to
                                // ErrorHandler.
                                if (ErrCode == 400) {
                                    // server sub-error codes for Facebook login
                                    switch (subErrCode){
                                        case 6001:
                                        listener.onResponse(ViewResponseType.FB_ERROR_TOKEN_INVALID,null,null);
                                        break;
                                        case 6002:
                                            listener.onResponse(ViewResponseType.FB_ERROR_EMAIL_PERMISSION,null,null);
                                            break;
                                        case 6003:
                                            listener.onResponse(ViewResponseType.FB_ERROR_EMAIL_REQUIRED,null,null);
                                            break;
                                        case 6004:
                                            listener.onResponse(ViewResponseType.FB_ERROR_PASS_REQUIRED,null,null);
                                            break;
                                        case 6005:
                                            listener.onResponse(ViewResponseType.FB_ERROR_INVALID_GRANT,null,null);
                                            break;
                                        case 6006:
                                            listener.onResponse(ViewResponseType.FB_ERROR_PASS_INVALID,null,null);
                                            break;
                                        default:
                                            listener.onResponse(ViewResponseType.ERROR_ETC,null,null);
                                            break;
                                    }

                                } else {
                                    ErrorHandler.setCommonError(ErrCode,subErrCode,listener);
                                }

                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // The success event is recorded as soon as any success callback
                                // arrives, before the token is checked or saved, so it can be
                                // logged even when the listener finally receives ERROR_ETC.
                                AnalyticsTool.sendEvent("Login and Signup", "fb_login_success", null);
                                if (ResponseData instanceof TokenModel) {
                                    if (UserManager.getInstance().saveToken((TokenModel) ResponseData)) {
                                        BillingTool.handlePurchase();
                                        listener.onResponse(ViewResponseType.OK,null,null);
                                    } else {
                                        listener.onResponse(ViewResponseType.ERROR_ETC,null,null);
                                    }
                                } else {
                                    listener.onResponse(ViewResponseType.ERROR_ETC,null,null);
                                }
                            }
                        }).Build().Run();


            }
        };
        return loginModule;
    }


}
