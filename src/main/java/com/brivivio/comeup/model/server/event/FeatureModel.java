/*
 * Serializable holder for picture, title and link strings, an int type and eventId, and two
 * boolean flags.
 */
package com.brivivio.comeup.model.server.event;

import java.io.Serializable;

public class FeatureModel implements Serializable {
    public String picture;
    public String title;
    public String link;

    public int type;
    public int eventId;
    public boolean inApp;
    public boolean fbLike;
}
