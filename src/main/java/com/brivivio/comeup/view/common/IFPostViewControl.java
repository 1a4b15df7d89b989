/*
 * Callbacks a post view uses to hand the PostModel concerned back to its host for more, like,
 * unlike and comment actions.
 */
package com.brivivio.comeup.view.common;

import com.brivivio.comeup.model.server.post.PostModel;

public interface IFPostViewControl {
    void MoreAction(PostModel data);
    void likePost(PostModel targetPost);
    void unlikePost(PostModel targetPost);
    void commentPost(PostModel targetPost);
}
