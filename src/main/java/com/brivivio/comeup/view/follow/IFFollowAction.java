/*
 * Callbacks that a follow list row calls when its follow or unfollow button is tapped.
 */
package com.brivivio.comeup.view.follow;

import com.brivivio.comeup.model.server.user.ProfileModelV2;

public interface IFFollowAction {
    void followUser(ProfileModelV2 userData);
    void unFollowUser(ProfileModelV2 userData);
}
