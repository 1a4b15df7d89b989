/*
 * Pairs an EventModel with a list of ProfileModelV2 senders; sendersCount is a separate int, not
 * derived from the list's size.
 */
package com.brivivio.comeup.model.server.invite;

import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;

import java.io.Serializable;
import java.util.List;

public class InvitationModel implements Serializable {
    public EventModel event;
    public int sendersCount;
    public List<ProfileModelV2> senders;
}
