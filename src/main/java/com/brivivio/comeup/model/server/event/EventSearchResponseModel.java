/*
 * Bundles a list of EventModel results with MarkerModel entries, facet strings and a
 * PaginationModel in one serializable response.
 */
package com.brivivio.comeup.model.server.event;

import com.brivivio.comeup.model.server.PaginationModel;

import java.io.Serializable;
import java.util.List;

public class EventSearchResponseModel implements Serializable {
    public List<EventModel> data;
    public List<MarkerModel> markers;
    public List<String> facets;

    public PaginationModel pagination;
}
