/*
 * Serializable summary of one customer: id, name, status, picture and e-ticket count.
 */
package com.brivivio.comeup.model.server.ticket;

public class CustomerModel implements java.io.Serializable {

    public int id;

    public String name;

    public String status;

    public String picture;

    public int eTicketsCount;
}
