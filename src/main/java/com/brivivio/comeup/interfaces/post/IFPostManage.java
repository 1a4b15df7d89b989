/*
 * Four void operations on a long post id, each reporting through a non-null IFViewResponse.
 */
package com.brivivio.comeup.interfaces.post;

import android.support.annotation.NonNull;

import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFPostManage {
    /**
     * The notice calls and reportPost take no PostType; only deletePost needs one, and only
     * reportPost takes a reason.
     */
    void setAsNotice(long postId, @NonNull IFViewResponse viewResponse);

    void removeFromNotice(long postId, @NonNull IFViewResponse viewResponse);

    void deletePost(PostType postType, long postId,@NonNull IFViewResponse viewResponse);

    void reportPost(long postId, String reason, @NonNull IFViewResponse viewResponse);
}
