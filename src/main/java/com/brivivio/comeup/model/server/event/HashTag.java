/*
 * Serializable value string with an int offset and length, both defaulting to 0.
 */
package com.brivivio.comeup.model.server.event;

import java.io.Serializable;

public class HashTag implements Serializable {
    public String value;
    public int offset;
    public int length;
}
