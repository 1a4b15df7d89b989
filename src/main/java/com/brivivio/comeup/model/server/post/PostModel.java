/*
 * Serializable post record with an int type, creation time, picture fields, long like and comment
 * counts, a ProfileModelV2 user and a message. Four nested fields, userPost, eventLike, event and
 * eventPost, hold different detail shapes; nothing here ties type to which of them is filled, so
 * any of them may be null.
 */
package com.brivivio.comeup.model.server.post;

import com.brivivio.comeup.model.server.user.ProfileModelV2;

import java.io.Serializable;

import org.joda.time.DateTime;

public class PostModel implements Serializable {
    public static final String TAG = PostModel.class.getSimpleName();

    public long id;
    public int type;

    public DateTime createdTime;

    public String picture;
    public String pictureId;

    public long likeCount;
    public long commentCount;

    public ProfileModelV2 user;

    public String message;

    public PostMetaUserPostModel userPost;

    public PostMetaEventLikeModel eventLike;

    public PostMetaEventModel event;

    public PostMetaEventPostModel eventPost;

    public EventPostPermissionModel permissions;
    public boolean hasLiked;
    public boolean isNotice;
}
