/*
 * Bundles a token model and registration id with a profile model, the only identity variant
 * carrying profile data.
 */
package com.brivivio.comeup.model.client;

import com.brivivio.comeup.model.server.TokenModel;
import com.brivivio.comeup.model.server.user.ProfileModel;

import java.io.Serializable;

public class UserIdentityModelV2 implements Serializable {
    public TokenModel token;
    public String RegistrationId;
    public ProfileModel userData;

}
