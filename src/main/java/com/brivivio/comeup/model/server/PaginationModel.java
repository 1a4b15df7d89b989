/*
 * Holds an int total and previous and next strings.
 */
package com.brivivio.comeup.model.server;

import java.io.Serializable;

public class PaginationModel implements Serializable {
    public int total;
    public String previous;
    public String next;
}
