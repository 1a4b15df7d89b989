/*
 * Holds a list of PostMetaProfileModel users plus a separate int othersCount.
 */
package com.brivivio.comeup.model.server.post;

import java.io.Serializable;
import java.util.List;

public class PostMetaClusteredProfileModel implements Serializable {
    public int othersCount;
    public List<PostMetaProfileModel> users;
}
