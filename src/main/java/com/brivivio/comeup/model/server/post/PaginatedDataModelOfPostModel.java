/*
 * Serializable page of PostModel items paired with a PaginationModel, the same shape as the other
 * paginated holders here.
 */
package com.brivivio.comeup.model.server.post;

import com.brivivio.comeup.model.server.PaginationModel;

import java.io.Serializable;
import java.util.List;

public class PaginatedDataModelOfPostModel implements Serializable {
    public List<PostModel> data;
    public PaginationModel pagination;
}
