/*
 * Declares two lookups, a user's invoices and a sales event list, each reporting through an
 * IFViewResponse.
 */
package com.brivivio.comeup.interfaces.ticket;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFMyTicketModule {
    void getMyInvoices(String userName, IFViewResponse response);
    void getSalesEventList(String salesEventModel, IFViewResponse response);
}
