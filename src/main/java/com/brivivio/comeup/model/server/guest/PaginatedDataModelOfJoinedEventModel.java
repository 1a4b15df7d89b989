/*
 * Serializable page whose data list holds plain EventModel items, paired with a PaginationModel;
 * TAG holds the class's simple name.
 */
package com.brivivio.comeup.model.server.guest;

import com.brivivio.comeup.model.server.PaginationModel;
import com.brivivio.comeup.model.server.event.EventModel;

import java.io.Serializable;
import java.util.List;

public class PaginatedDataModelOfJoinedEventModel implements Serializable {
    public static final String TAG = PaginatedDataModelOfJoinedEventModel.class.getSimpleName();

    public List<EventModel> data;
    public PaginationModel pagination;
}
