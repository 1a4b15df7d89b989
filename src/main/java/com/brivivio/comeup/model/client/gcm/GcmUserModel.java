/*
 * A user's name, an int id and an int count.
 */
package com.brivivio.comeup.model.client.gcm;

import java.io.Serializable;

public class GcmUserModel implements Serializable {
    public String userName;
    public int userId;
    public int count;
}
