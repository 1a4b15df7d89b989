/*
 * Four void operations on one target user id, each ending in a non-null IFViewResponse.
 */
package com.brivivio.comeup.interfaces.follow;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFUserProfile {
    void getUserProfile(int mTargetUserId, @NonNull IFViewResponse viewResponse);
    /**
     * The two event lists take a cursor string; the profile and report calls do not, and only the
     * report takes a reason.
     */
    void getFinishedEvents(int mTargetUserId, String cursor,@NonNull IFViewResponse viewResponse);
    void getComingEvents(int mTargetUserId, String cursor, @NonNull IFViewResponse viewResponse);
    void ReportUser(int mTargetUserId, String reason, @NonNull IFViewResponse viewResponse);
}
