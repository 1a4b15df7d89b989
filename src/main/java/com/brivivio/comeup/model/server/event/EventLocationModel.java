/*
 * Serializable address string with its latitude and longitude as doubles.
 */
package com.brivivio.comeup.model.server.event;

import java.io.Serializable;

public class EventLocationModel implements Serializable {
    public String address;

    public double latitude;
    public double longitude;
}
