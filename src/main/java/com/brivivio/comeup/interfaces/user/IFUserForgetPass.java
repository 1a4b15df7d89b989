/*
 * Declares a password-reset request for an email address, answered through a callback.
 */
package com.brivivio.comeup.interfaces.user;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFUserForgetPass {
    void request(String user_email, IFViewResponse response);
}
