/*
 * Two cursor-paged void list calls reporting through IFViewResponse.
 */
package com.brivivio.comeup.interfaces.post;

import android.support.annotation.NonNull;

import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFPostTimeline {
    void getEventTimeLine(PostType postType, int eventId, String cursor,IFViewResponse viewResponse);
    void getNewsFeedList(String cursor,@NonNull final IFViewResponse viewResponse);
}
