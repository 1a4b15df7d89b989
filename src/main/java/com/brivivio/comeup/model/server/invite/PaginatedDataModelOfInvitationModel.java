/*
 * Serializable page of InvitationModel items with a PaginationModel; both fields are null until
 * assigned.
 */
package com.brivivio.comeup.model.server.invite;

import com.brivivio.comeup.model.server.PaginationModel;

import java.io.Serializable;
import java.util.List;

public class PaginatedDataModelOfInvitationModel implements Serializable {
    public List<InvitationModel> data;
    public PaginationModel pagination;
}
