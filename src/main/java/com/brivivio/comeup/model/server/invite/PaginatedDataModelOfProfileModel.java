/*
 * Serializable page of ProfileModelV2 items beside a PaginationModel; it sits in the invite
 * package but takes its item type from the user package.
 */
package com.brivivio.comeup.model.server.invite;

import com.brivivio.comeup.model.server.PaginationModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;

import java.io.Serializable;
import java.util.List;

public class PaginatedDataModelOfProfileModel implements Serializable {
    public static final String TAG = PaginatedDataModelOfProfileModel.class.getSimpleName();

    public List<ProfileModelV2> data;
    public PaginationModel pagination;
}
