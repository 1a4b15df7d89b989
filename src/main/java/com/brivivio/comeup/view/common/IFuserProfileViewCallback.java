/*
 * Callbacks that OtherProfileAdapter passes into each UserProfileViewHolder it creates. They
 * extend the recommendation callbacks and pass the ProfileModelV2 concerned for follow, follower,
 * following and photo actions.
 */
package com.brivivio.comeup.view.common;

import com.brivivio.comeup.interfaces.recommend.IFRecommendViewCallback;
import com.brivivio.comeup.model.server.user.ProfileModelV2;

public interface IFuserProfileViewCallback extends IFRecommendViewCallback {
    void setEventType();
    void setTicketType();
    void followAction(ProfileModelV2 data);
    void goToFollowerPage(ProfileModelV2 target);
    void goToFollowingPage(ProfileModelV2 target);
    void photoUpdate(ProfileModelV2 target);
    void editProfile();
}
