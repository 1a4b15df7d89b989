/*
 * Declares the ticket purchase flow: listing tickets for an int event id, purchasing with a
 * PurchaseBindingModel, validating or cancelling by payload string, and fetching how-to content.
 * Only cancelPayment takes no callback, so its outcome is never reported back to the caller.
 */
package com.brivivio.comeup.interfaces.ticket;

import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.model.server.ticket.PurchaseBindingModel;

public interface IFTicketBuying {
    void getTicketList(int eventId, IFViewResponse response);
    void purchaseTicket(PurchaseBindingModel data, IFViewResponse response);
    void cancelPayment(String payload);
    void validataPayment(String payload, IFViewResponse response);
    void getHowTo(IFViewResponse response);
}
