/*
 * Serializable page of EventModel items with a PaginationModel; data is null, not empty, until
 * assigned.
 */
package com.brivivio.comeup.model.server.event;

import com.brivivio.comeup.model.server.PaginationModel;

import java.io.Serializable;
import java.util.List;

public class PaginatedDataModelOfEventModel implements Serializable {
    public List<EventModel> data;
    public PaginationModel pagination;
}
