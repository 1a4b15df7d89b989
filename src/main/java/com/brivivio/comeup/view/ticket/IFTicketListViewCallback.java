/*
 * Click events from ticket list rows, as MyTicketListAdapter forwards them.
 */
package com.brivivio.comeup.view.ticket;

public interface IFTicketListViewCallback {
    void clickTicket(String TID);
    void clickMoreTicketBtn();
    void clickHost();
}
