/*
 * Serializable e-ticket record linking an event and a ticket with status, purchase and check-in
 * times, and refund history.
 */
package com.brivivio.comeup.model.server.ticket;

import com.brivivio.comeup.model.server.event.EventModel;

import java.util.List;

import org.joda.time.DateTime;

public class ETicketModel implements java.io.Serializable {

    public EventModel event;

    public String id;

    public String barCodeUrl;

    public TicketModel ticket;

    public int status;

    /**
     * Action codes are kept as a list of integers.
     */
    public List<Integer> actions;

    public DateTime purchasedTime;

    public int groupCount;


    public boolean isExpired;

    public DateTime checkedInTime;

    public String checkedInBy;

    public List<RefundMessageModel> refundRequestHistory;
}
