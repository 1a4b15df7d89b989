/*
 * Carries the old password, the new one and its confirmation as strings.
 */
package com.brivivio.comeup.model.client;

import java.io.Serializable;

public class UserChangePassModel implements Serializable {
    public String oldPassword;
    public String newPassword;
    public String confirmPassword;

}
