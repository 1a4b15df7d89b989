/*
 * Pairs a refresh token with a device registration id.
 */
package com.brivivio.comeup.model.server;

import java.io.Serializable;

public class RevokeBindModel implements Serializable {
    public String refreshToken;
    public String deviceRegistrationId;
}
