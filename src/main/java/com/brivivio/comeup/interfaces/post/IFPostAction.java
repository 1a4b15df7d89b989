/*
 * Three void post operations, each keyed by a PostType and reporting through a non-null
 * IFViewResponse.
 */
package com.brivivio.comeup.interfaces.post;

import android.support.annotation.NonNull;

import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.interfaces.IFViewResponse;

import java.io.File;

public interface IFPostAction {
    void uploadPicture(PostType postType, File selectPhoto,@NonNull  IFViewResponse viewResponse);

    /**
     * Editing addresses a post by long postId while createPost uses an int eventId, and the
     * message and location argument orders are swapped between the two.
     */
    void editPost(PostType postType, long postId, String message, String location, @NonNull IFViewResponse viewResponse);

    void createPost(PostType postType , int eventId, String location, String message, @NonNull IFViewResponse viewResponse);
}
