/*
 * Refund request input holding a message and a phone number.
 */
package com.brivivio.comeup.model.server.ticket;

public class RefundRequestBindingModel implements java.io.Serializable {

    public String message;

    public String phoneNumber;
}
