/*
 * Pairs a ticket id with a quantity; both are boxed, so either may be null.
 */
package com.brivivio.comeup.model.server.ticket;

public class CartItemBindingModel implements java.io.Serializable {

    public Integer ticketId;

    public Integer quantity;
}
