/*
 * Event id and title with a nested user model for the host.
 */
package com.brivivio.comeup.model.client.gcm;

import java.io.Serializable;

public class GcmEventModel implements Serializable {
    public int eventId;
    public String title;
    public GcmUserModel host;
}
