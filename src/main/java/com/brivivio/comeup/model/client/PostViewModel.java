/*
 * Serializable state for a post list: a post type, an int data id, paginated posts and a login
 * flag.
 */
package com.brivivio.comeup.model.client;

import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.model.server.post.PaginatedDataModelOfPostModel;

import java.io.Serializable;

public class PostViewModel implements Serializable {
    public PostType postType;
    public int dataId;
    public PaginatedDataModelOfPostModel postModels;
    public boolean isLogin;
}
