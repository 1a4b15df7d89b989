/*
 * Declares email and password sign-up that also carries a push token, answering through a non-null
 * callback.
 */
package com.brivivio.comeup.interfaces.user;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFUserSignUp {
    void SignUp(String user_email, String user_pass, String pushToken, @NonNull IFViewResponse response);
}
