package com.brivivio.comeup.model.server.ticket;

import com.brivivio.comeup.model.server.event.RevenueReportUrlsModel;

import java.util.List;

public class ReportModel implements java.io.Serializable {

    public BankAccountModel bankAccount;

    /**
     * Both revenueReportUrl and revenueReportUrls are present; they are independent fields with
     * nothing here linking them.
     */
    public String revenueReportUrl;

    public RevenueReportUrlsModel revenueReportUrls;

    /// Gets or sets the total.
    public Double total;

    /// Gets or sets the tickets.
    public List<TicketReportModel> tickets;

    /// Gets or sets the state.
    public int state;
}
