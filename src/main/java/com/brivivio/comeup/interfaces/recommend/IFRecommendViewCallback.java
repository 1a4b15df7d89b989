/*
 * View callbacks that pair an int position with either a recommended EventModel or a
 * ProfileModelV2, each returning nothing.
 */
package com.brivivio.comeup.interfaces.recommend;

import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;

public interface IFRecommendViewCallback {
    void deleteRecommdedEvent(int position, EventModel eventModel);
    void deleteRecommdedUser(int position, ProfileModelV2 profileModelV2);
}
