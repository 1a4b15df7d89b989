/*
 * Two void list calls with no user id, each taking a cursor string and a non-null IFViewResponse.
 */
package com.brivivio.comeup.interfaces.follow;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFMeFollowList {
    void getMeFollowers(String cursor, @NonNull IFViewResponse viewResponse);
    void getMeFollowings(String cursor, @NonNull IFViewResponse viewResponse);
}
