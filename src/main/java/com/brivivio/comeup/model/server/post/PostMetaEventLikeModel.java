/*
 * Combines a PostMetaClusteredProfileModel, a PostMetaEventModel and a Joda creation time in one
 * serializable object.
 */
package com.brivivio.comeup.model.server.post;

import java.io.Serializable;

import org.joda.time.DateTime;

public class PostMetaEventLikeModel implements Serializable {
    public PostMetaClusteredProfileModel clusteredUsers;

    public PostMetaEventModel event;

    public DateTime createdTime;
}
