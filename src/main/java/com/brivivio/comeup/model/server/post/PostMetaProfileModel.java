/*
 * Smallest profile shape here: an int id with name and picture strings.
 */
package com.brivivio.comeup.model.server.post;

import java.io.Serializable;

public class PostMetaProfileModel implements Serializable {
    public int id;
    public String name;
    public String picture;
}
