/*
 * Same start and end DateTime pair as EstimationRequestBindingModel, plus an integer event id.
 */
package com.brivivio.comeup.model.server.event;

import java.io.Serializable;

import org.joda.time.DateTime;

public class NewEstimationRequestBindingModel implements Serializable {
    public DateTime start;
    public DateTime end;
    public int eventId;
}
