/*
 * Declares two sign-in routes, by user id and password or by Facebook id and token plus a push
 * token, each with a non-null callback.
 */
package com.brivivio.comeup.interfaces.user;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFUserLogin {
    void Login(String user_id, String user_pass, @NonNull IFViewResponse response);
    void facebookLogin(String facebookId, String facebookToken, String pushToken, @NonNull IFViewResponse response);
}
