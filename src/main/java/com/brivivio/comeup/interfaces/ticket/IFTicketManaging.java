/*
 * Declares ticket management calls: listing, detail, check-in (plain or by QR code), refund
 * requests and replies, deletion, sales reports and host info, all answering through an
 * IFViewResponse. Event and user ids are ints while ticket and refund ids are strings, so callers
 * must keep each id in its own type. Refund creation and refund replies take their request bodies
 * as separate binding models alongside the id.
 */
package com.brivivio.comeup.interfaces.ticket;

import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.model.server.ticket.RefundRequestBindingModel;
import com.brivivio.comeup.model.server.ticket.ReplyRefundRequestBindingModel;

public interface IFTicketManaging {
    void getUserTicketList(int eventId, int PageMode, IFViewResponse response);
    void getTicketDetail(String ticketId, IFViewResponse response);
    void getSalesReport(String listType, IFViewResponse response);
    void checkInTicket(String ticketId, IFViewResponse response);

    void refundTicket(String ticketId, RefundRequestBindingModel data, IFViewResponse response);
    void replyRefundMessage(String RefundId, ReplyRefundRequestBindingModel data, IFViewResponse response);
    void getHostInfo(int userId, IFViewResponse response);

    void deleteTicket(String ticketId, IFViewResponse response);
    void getMeTicketsList(String listType, int eventId, IFViewResponse response);
    void checkInTicketWithQRCode(String ticketId, IFViewResponse response);
}
