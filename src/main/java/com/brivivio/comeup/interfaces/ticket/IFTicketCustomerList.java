/*
 * Declares two customer lists for one event, checked and coming, each identified by a string event
 * id and a parameter name.
 */
package com.brivivio.comeup.interfaces.ticket;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFTicketCustomerList {
    void getCheckedList(String eventId, String interactionParamName, IFViewResponse response);
    void getComingList(String eventId, String interactionParamName, IFViewResponse response);
}
