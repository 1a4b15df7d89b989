/*
 * Nine view-side handlers, each taking only the EventModel it concerns and returning nothing, so
 * any state change must come from that model or from the implementing class.
 */
package com.brivivio.comeup.interfaces.event;

import com.brivivio.comeup.model.server.event.EventModel;

public interface IFEventDetailView {
    void likeEvent(EventModel eventModel);
    void unLikeEvent(EventModel eventModel);
    void hostInviteButton(EventModel eventModel);
    void goPostBtn(EventModel eventModel);
    void goToEventTimeLine(EventModel eventModel);
    void shareEvent(EventModel eventModel);
    void goToLikeList(EventModel eventModel);
    void clickHostInfo(EventModel eventModel);
    void followHost(EventModel eventModel);
}
