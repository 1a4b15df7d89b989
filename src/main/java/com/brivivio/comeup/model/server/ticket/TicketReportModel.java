package com.brivivio.comeup.model.server.ticket;

import java.util.List;

/**
 * sales holds SalesReportModel items, which hold TicketReportModel lists in turn; Java
 * serialization handles such cycles by back-references.
 */
public class TicketReportModel implements java.io.Serializable {

    /// Gets or sets the title.
    public String title;

    /// Gets or sets the price.
    public Double price;

    /// Gets or sets the sales.
    public List<SalesReportModel> sales;
}
