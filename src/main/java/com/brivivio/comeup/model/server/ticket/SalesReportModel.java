/*
 * Sales figures: fee settings, sold and refunded counts and totals, fee total, overall total and
 * per-ticket reports.
 */
package com.brivivio.comeup.model.server.ticket;

import java.util.List;

public class SalesReportModel implements java.io.Serializable {

    public FeeModel fee;

    public int soldQuantity;

    public int refundedQuantity;

    public Double soldTotal;

    public Double refundedTotal;

    public Double feeTotal;

    public Double total;

    public List<TicketReportModel> tickets;
}
