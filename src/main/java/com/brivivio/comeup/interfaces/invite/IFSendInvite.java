/*
 * Two void calls: a cursor list scoped to an event id, and a send that takes an
 * InvitationBindingModel, both answering via a non-null IFViewResponse.
 */
package com.brivivio.comeup.interfaces.invite;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.model.server.invite.InvitationBindingModel;

public interface IFSendInvite {
    void getList(int eventId,  String cursor,@NonNull IFViewResponse viewResponse);
    void invite(InvitationBindingModel invitationBindingModel,@NonNull IFViewResponse viewResponse);
}
