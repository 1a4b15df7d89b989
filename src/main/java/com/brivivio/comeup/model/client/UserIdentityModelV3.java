/*
 * Bundles only a token model and a registration id string.
 */
package com.brivivio.comeup.model.client;

import com.brivivio.comeup.model.server.TokenModel;

import java.io.Serializable;

public class UserIdentityModelV3 implements Serializable {
    public TokenModel token;
    public String RegistrationId;
}
