/*
 * Like, unlike and a cursor list, all keyed by PostType and a long post id and reporting through a
 * non-null IFViewResponse.
 */
package com.brivivio.comeup.interfaces.post;

import android.support.annotation.NonNull;

import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFPostLike {
    void like(PostType postType, long postId, @NonNull  IFViewResponse viewResponse);

    void unlike(PostType postType, long postId, @NonNull  IFViewResponse viewResponse);

    void getLike(PostType postType, long postId, String cursor, @NonNull IFViewResponse viewResponse);
}
