/*
 * Page of CommentModel items with a PaginationModel; unlike its siblings, it does not implement
 * Serializable.
 */
package com.brivivio.comeup.model.server.post;

import com.brivivio.comeup.model.server.PaginationModel;

import java.util.List;

public class PaginatedDataModelOfCommentModel {
    public List<CommentModel> data;
    public PaginationModel pagination;
}
