/*
 * Serializable record: long id, picture id and picture, message, PostMetaProfileModel user, long
 * like and comment counts, creation time and a hasLiked flag.
 */
package com.brivivio.comeup.model.server.post;

import java.io.Serializable;

import org.joda.time.DateTime;

public class PostMetaUserPostModel implements Serializable {
    public long id;

    public String pictureId;

    public String message;

    public String picture;

    public PostMetaProfileModel user;

    public long likeCount;
    public long commentCount;

    public DateTime createdTime;

    public boolean hasLiked;
}
