/*
 * Serializable state for one event's screen: the event record, its paginated timeline posts and
 * like list, its id, and several boolean flags; fields are public with no accessors or logic.
 */
package com.brivivio.comeup.model.client;

import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.guest.PaginatedDataModelOfGuestModel;
import com.brivivio.comeup.model.server.post.PaginatedDataModelOfPostModel;

import java.io.Serializable;

public class EventViewModel implements Serializable {
    public EventModel eventData;
    public PaginatedDataModelOfPostModel timelineData;
    public PaginatedDataModelOfGuestModel likeList;
    public boolean isLogin;
    public boolean isNeedUpdateLikeList;
    public boolean isUpdateEvent;
    public int eventId;
    public boolean isNeedTicketUpdate;
    public boolean isNeedUpdateTimelinePreview;
}
