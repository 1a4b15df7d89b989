/*
 * One page of ProfileModelV2 items with its pagination details.
 */
package com.brivivio.comeup.model.server.user;

import com.brivivio.comeup.model.server.PaginationModel;

import java.util.List;

public class PaginatedDataModelOfProfileModel implements java.io.Serializable {

    /**
     * Holds the simple class name, usable as a tag.
     */
    public static final String TAG = PaginatedDataModelOfProfileModel.class.getSimpleName();

    public List<ProfileModelV2> data;

    public PaginationModel pagination;
}
