/*
 * Serializable holder of an id, a count, lat and lon doubles and a premium flag.
 */
package com.brivivio.comeup.model.server.event;

import java.io.Serializable;

public class MarkerModel implements Serializable {
    public int id;
    public int count;

    public double lat;
    public double lon;

    public boolean isPremium;
}
