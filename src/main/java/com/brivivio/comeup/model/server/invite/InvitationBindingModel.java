/*
 * Serializable holder for an event id, an allFollowers flag, and two lists of follower ids,
 * selected and unselected.
 */
package com.brivivio.comeup.model.server.invite;

import java.io.Serializable;
import java.util.List;

public class InvitationBindingModel implements Serializable {
    public static final String TAG = InvitationBindingModel.class.getSimpleName();

    public boolean allFollowers;
    public List<Integer> selectedFollowerIds;
    public List<Integer> unselectedFollowerIds;
    public int eventId;
}
