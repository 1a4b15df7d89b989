/*
 * Serializable page of GuestModel items paired with a PaginationModel, the same shape as the other
 * paginated holders.
 */
package com.brivivio.comeup.model.server.guest;

import com.brivivio.comeup.model.server.PaginationModel;

import java.io.Serializable;
import java.util.List;

public class PaginatedDataModelOfGuestModel implements Serializable {
    public List<GuestModel> data;
    public PaginationModel pagination;
}
