/*
 * One message in a refund exchange: author, text, time, and an event-canceled flag.
 */
package com.brivivio.comeup.model.server.ticket;

import org.joda.time.DateTime;

public class RefundMessageModel implements java.io.Serializable {

    public String createdBy;

    public String message;

    public DateTime createdTime;

    public boolean eventIsCanceled;
}
