/*
 * Serializable holder pairing one news feed model with a login flag.
 */
package com.brivivio.comeup.model.client;

import com.brivivio.comeup.model.server.post.NewsfeedModel;

import java.io.Serializable;

public class NewFeedViewModel implements Serializable {
    public NewsfeedModel feedData;
    public boolean isLogin;
}
