/*
 * Follow and unfollow by integer user id; only the follow call carries the isShowGuide flag, and
 * both report through IFViewResponse.
 */
package com.brivivio.comeup.interfaces.follow;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFUserFollowAction {
    void FollowUser(int userId , boolean isShowGuide, @NonNull IFViewResponse viewResponse);
    void UnFollowUser(int userId, @NonNull IFViewResponse viewResponse);
}
