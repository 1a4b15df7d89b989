/*
 * One page of e-tickets: the list in data plus its pagination details.
 */
package com.brivivio.comeup.model.server.ticket;

import com.brivivio.comeup.model.server.PaginationModel;

import java.util.List;

public class PaginatedDataModelOfETicketModel implements java.io.Serializable {

    public List<ETicketModel> data;

    public PaginationModel pagination;
}
