/*
 * Serializable state for one post's comments: the paginated comments, the post's type and long id,
 * and a login flag.
 */
package com.brivivio.comeup.model.client;

import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.model.server.post.PaginatedDataModelOfCommentModel;

import java.io.Serializable;

public class PostCommentViewModel implements Serializable {
    public PaginatedDataModelOfCommentModel commentData;
    public PostType postType;
    public long postId;
    public boolean isLogin;
}
