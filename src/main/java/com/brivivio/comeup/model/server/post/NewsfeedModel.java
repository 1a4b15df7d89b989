/*
 * List of PostModel items paged by NewsfeedPaginationModel rather than the shared PaginationModel.
 */
package com.brivivio.comeup.model.server.post;

import java.io.Serializable;
import java.util.List;

public class NewsfeedModel implements Serializable {
    public List<PostModel> data;
    public NewsfeedPaginationModel pagination;
}
