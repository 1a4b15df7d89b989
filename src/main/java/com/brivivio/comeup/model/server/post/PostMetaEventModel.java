/*
 * Serializable event summary: int id, three Joda times, picture, title and address strings, a
 * PostMetaProfileModel host and a premium flag.
 */
package com.brivivio.comeup.model.server.post;

import java.io.Serializable;

import org.joda.time.DateTime;

public class PostMetaEventModel implements Serializable {
    public int id;

    public DateTime createdTime;
    public DateTime start;
    public DateTime end;

    public String picture;
    public String title;
    public String address;

    public PostMetaProfileModel host;

    public boolean isPremium;
}
