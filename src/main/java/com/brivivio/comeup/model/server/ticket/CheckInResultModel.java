/*
 * Serializable result of one check-in, with success flag, integer error code, checker, times and
 * ticket details.
 */
package com.brivivio.comeup.model.server.ticket;

import org.joda.time.DateTime;

public class CheckInResultModel implements java.io.Serializable {

    public boolean success;

    public int errorCode;

    public String checkedBy;

    public DateTime checkedTime;

    public String ownerName;

    public String ticketTitle;

    public DateTime refundedTime;
}
