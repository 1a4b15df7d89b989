/*
 * Serializable state for a user's event lists: joined events, invitations and past events, each
 * paginated, plus a separate past-event count.
 */
package com.brivivio.comeup.model.client;

import com.brivivio.comeup.model.server.guest.PaginatedDataModelOfJoinedEventModel;
import com.brivivio.comeup.model.server.invite.PaginatedDataModelOfInvitationModel;

import java.io.Serializable;

public class MyEventListViewModel implements Serializable {
    public PaginatedDataModelOfJoinedEventModel joinedEventData;
    public PaginatedDataModelOfInvitationModel invitationData;
    public PaginatedDataModelOfJoinedEventModel pastEventData;
    public int pastEventCount;
}
