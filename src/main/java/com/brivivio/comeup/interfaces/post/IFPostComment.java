/*
 * Comment operations parameterised by PostType, each reporting through a non-null IFViewResponse.
 */
package com.brivivio.comeup.interfaces.post;

import android.support.annotation.NonNull;

import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFPostComment {
    void getComments(PostType postType,long postId, String cursor, @NonNull IFViewResponse viewResponse);
    void createComment(PostType postType, long postId, String comment,@NonNull IFViewResponse viewResponse);
    /**
     * Deletion takes a commentId, not the postId used by the other two methods, and needs no
     * cursor or text.
     */
    void deleteComment(PostType postType, long commentId, @NonNull IFViewResponse viewResponse);
}
