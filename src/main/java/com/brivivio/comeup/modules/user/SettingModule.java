/*
 * Supplies an IFUserSetting for account and settings calls: changing the password, logging out by
 * revoking the refresh token and device registration, and reading or writing push-notification
 * settings. Each call builds one authorized request with RequestFactory and answers through the
 * caller's IFViewResponse. Errors it does not map itself go to ErrorHandler.setCommonError. Logout
 * is the one call that changes local state, deleting the stored user through UserManager once the
 * server answers either way.
 */
package com.brivivio.comeup.modules.user;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFUserSetting;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.UserChangePassModel;
import com.brivivio.comeup.model.server.RevokeBindModel;
import com.brivivio.comeup.model.server.UserPushSettingModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingModule {

    @Provides
    public IFUserSetting setSetting() {
        IFUserSetting settingModule = new IFUserSetting() {
            @Override
            public void ChangeUserPassWord(String OldPassword, String newPassWord, @NonNull final IFViewResponse listener) {
                // confirmPassword is copied from newPassWord, so the two body fields are always
                // equal. Any check against a separately typed confirmation has to happen before
                // this call.
                UserChangePassModel passmodel = new UserChangePassModel();
                passmodel.oldPassword = OldPassword;
                passmodel.newPassword = newPassWord;
                passmodel.confirmPassword = newPassWord;
                // No TypeToken is set because the reply body is never read; onSuccess reports OK
                // with null data.
                new RequestFactory().setURL("https://api.service.example/api/account/password").setMethod(com.android.volley.Request.Method.POST).isNeedAuthorization(true).
                        setTag("account_change_pass").setBodyData(passmodel).setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        // 400 / 2: the old password is wrong
                        if (ErrCode == 400 && subErrCode == 2)
                            listener.onResponse(ViewResponseType.SETTING_INCORRECT_PASS, null, null);
                        else {
                            ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                        }
                    }

                    @Override
                    public void onSuccess(Object ResponseData) {
                        listener.onResponse(ViewResponseType.OK, null, null);
                    }
                }).Build().Run();


            }

            @Override
            public void Logout(final IFViewResponse listener) {
                // The device id and refresh token are read from UserManager while building the
                // body, before any callback can run delete(), so both still hold the current
                // user's values when sent.
                RevokeBindModel body = new RevokeBindModel();
                body.deviceRegistrationId = UserManager.getInstance().getDeviceID();
                body.refreshToken = UserManager.getInstance().getRefreshToken();

                // local user data is cleared whether or not the revoke succeeds
                new RequestFactory().setURL("https://api.service.example/api/account/revoke").setMethod(com.android.volley.Request.Method.POST).
                        setBodyData(body).isNeedAuthorization(true).setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onError(int ErrCode, int subErrCode) {
                        // The listener gets OK on failure as well, so the caller sees the same
                        // result as after a successful revoke.
                        UserManager.getInstance().delete();
                        listener.onResponse(ViewResponseType.OK, null, null);
                    }

                    @Override
                    public void onSuccess(Object ResponseData) {
                        UserManager.getInstance().delete();
                        listener.onResponse(ViewResponseType.OK, null, null);
                    }
                }).setTag("account_revoke").Build().Run();

            }

            @Override
            public void ChangePushSetting(UserPushSettingModel model, @NonNull final IFViewResponse listener) {
                // Posts the whole settings model and parses the reply back into
                // UserPushSettingModel, so the listener receives the object the server returns.
                new RequestFactory().setURL("https://api.service.example/api/settings").setMethod(com.android.volley.Request.Method.POST)
                        .setTypeToken(new TypeToken<UserPushSettingModel>() {
                        })
                        .isNeedAuthorization(true).setBodyData(model)
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // A null reply still counts as OK. The listener gets a new
                                // UserPushSettingModel instead, so its data argument is never null
                                // on success.
                                if (ResponseData != null)
                                    listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                else
                                    listener.onResponse(ViewResponseType.OK, new UserPushSettingModel(), null);
                            }
                        }).setTag("account_set_setting").Build().Run();

            }

            @Override
            public void getPushSetting(@NonNull final IFViewResponse listener) {
                // Uses the same endpoint as ChangePushSetting but reads it with GET and no body; a
                // null reply is handled the same way.
                new RequestFactory().setURL("https://api.service.example/api/settings").setMethod(com.android.volley.Request.Method.GET)
                        .setTypeToken(new TypeToken<UserPushSettingModel>() {
                        }).isNeedAuthorization(true)
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                if (ResponseData != null)
                                    listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                else
                                    listener.onResponse(ViewResponseType.OK, new UserPushSettingModel(), null);
                            }
                        }).setTag("account_get_setting").Build().Run();
            }
        };


        return settingModule;

    }
}
