/*
 * One page of invoices: the list in data plus its pagination details.
 */
package com.brivivio.comeup.model.server.ticket;

import com.brivivio.comeup.model.server.PaginationModel;

import java.util.List;

public class PaginatedDataModelOfInvoiceModel implements java.io.Serializable {

    public List<InvoiceModel> data;

    public PaginationModel pagination;
}
