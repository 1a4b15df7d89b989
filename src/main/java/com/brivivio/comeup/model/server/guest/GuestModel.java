/*
 * Serializable record of a user id, name, picture and status strings, and an int type.
 */
package com.brivivio.comeup.model.server.guest;

import java.io.Serializable;

public class GuestModel implements Serializable {
    public static final String TAG = GuestModel.class.getSimpleName();

    public int userId;

    public String name;
    public String picture;
    public String status;
    public int type;
}
