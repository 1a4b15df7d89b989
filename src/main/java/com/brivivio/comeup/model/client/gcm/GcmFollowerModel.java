/*
 * Holds two user models, named followers and follower.
 */
package com.brivivio.comeup.model.client.gcm;

import java.io.Serializable;

public class GcmFollowerModel implements Serializable {
    public GcmUserModel followers;
    public GcmUserModel follower;
}
