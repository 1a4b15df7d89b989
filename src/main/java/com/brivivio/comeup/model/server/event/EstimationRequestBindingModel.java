/*
 * Serializable pair of Joda DateTime values, start and end, with no ordering check between them.
 */
package com.brivivio.comeup.model.server.event;

import java.io.Serializable;

import org.joda.time.DateTime;

public class EstimationRequestBindingModel implements Serializable {
    public DateTime start;
    public DateTime end;
}
