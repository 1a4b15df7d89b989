package com.brivivio.comeup.model.server.post;

/**
 * Does not implement Serializable, unlike the other models in these packages.
 */
public class NewsfeedPaginationModel {
    public String next;
    public String previous;
}
