/*
 * Serializable holder for a single status string.
 */
package com.brivivio.comeup.model.server.guest;

import java.io.Serializable;

public class GuestBindingModel implements Serializable {
    public String status;
}
