/*
 * Plain serializable holder pairing a password string with an integer event id.
 */
package com.brivivio.comeup.model.server.event;

import java.io.Serializable;

public class DeleteEventBindingModel implements Serializable {
    public String password;
    public int eventId;
}
