/*
 * Serializable comment record: a long id, a Joda creation time, a message string and the
 * ProfileModelV2 of its user.
 */
package com.brivivio.comeup.model.server.post;

import com.brivivio.comeup.model.server.user.ProfileModelV2;

import java.io.Serializable;

import org.joda.time.DateTime;

public class CommentModel implements Serializable {
    public static final String TAG = CommentModel.class.getSimpleName();

    public long id;

    public DateTime createdTime;

    public String message;

    public ProfileModelV2 user;
}
