/*
 * Serializable state for an event list: paginated events, feature items, a button index and a date
 * filter.
 */
package com.brivivio.comeup.model.client;

import com.brivivio.comeup.model.server.event.FeatureModel;
import com.brivivio.comeup.model.server.event.PaginatedDataModelOfEventModel;

import java.io.Serializable;
import java.util.List;

public class EventListViewModel implements Serializable {
    public int preBtnIndex;
    public PaginatedDataModelOfEventModel listData;
    /**
     * Defaults to "alldate", not null.
     */
    public String dateFilter = "alldate";
    public List<FeatureModel> featureData;
}
