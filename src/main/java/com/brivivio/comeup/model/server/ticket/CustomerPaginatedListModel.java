/*
 * One page of customers with its pagination data and a separate total e-ticket count.
 */
package com.brivivio.comeup.model.server.ticket;

import com.brivivio.comeup.model.server.PaginationModel;

import java.util.List;

public class CustomerPaginatedListModel implements java.io.Serializable {

    public List<CustomerModel> data;

    public PaginationModel pagination;

    public int totalEticketsCount;
}
