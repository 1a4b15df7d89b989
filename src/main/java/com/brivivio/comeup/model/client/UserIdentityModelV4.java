/*
 * Bundles a token model with a registration id and an installation id string.
 */
package com.brivivio.comeup.model.client;

import com.brivivio.comeup.model.server.TokenModel;

import java.io.Serializable;

public class UserIdentityModelV4 implements Serializable {
    public TokenModel token;
    public String RegistrationId;
    public String installationId;
}
