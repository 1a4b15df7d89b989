/*
 * Same two list calls as IFMeFollowList but for an explicit userId, each taking a cursor string
 * and a non-null IFViewResponse.
 */
package com.brivivio.comeup.interfaces.follow;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFUserFollowList {
    void getFollowers(int userId, String cursor, @NonNull IFViewResponse viewResponse);
    void getFollowings(int userId, String cursor, @NonNull IFViewResponse viewResponse);
}
