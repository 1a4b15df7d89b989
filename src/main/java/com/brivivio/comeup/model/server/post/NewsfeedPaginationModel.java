/*
 * Holds next and previous as strings, not numbers, both null until set.
 */
package com.brivivio.comeup.model.server.post;

import java.io.Serializable;

public class NewsfeedPaginationModel implements Serializable {
    public String next;
    public String previous;
}
