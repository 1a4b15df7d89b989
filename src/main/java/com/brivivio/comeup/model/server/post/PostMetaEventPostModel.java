/*
 * Serializable record: long id, creation time, picture and picture id, message, notice flag, plus
 * a PostMetaProfileModel user and a PostMetaEventModel event.
 */
package com.brivivio.comeup.model.server.post;

import java.io.Serializable;

import org.joda.time.DateTime;

public class PostMetaEventPostModel implements Serializable {
    public long id;

    public DateTime createdTime;

    public String pictureId;

    public boolean isNotice;

    public String message;

    public String picture;

    public PostMetaProfileModel user;

    public PostMetaEventModel event;
}
