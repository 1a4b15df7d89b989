/*
 * Bundles a token model with a registration id and a layer id string.
 */
package com.brivivio.comeup.model.client;

import com.brivivio.comeup.model.server.TokenModel;

import java.io.Serializable;

public class UserIdentityModel implements Serializable {
    public TokenModel token;
    public String RegistrationId;
    public String layerId;
}
