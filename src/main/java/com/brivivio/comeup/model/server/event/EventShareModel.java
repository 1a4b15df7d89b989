/*
 * Serializable holder for a single url string, null until assigned.
 */
package com.brivivio.comeup.model.server.event;

import java.io.Serializable;

public class EventShareModel implements Serializable {
    public String url;
}
