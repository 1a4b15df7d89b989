/*
 * Reply to a refund request, carrying only a message string.
 */
package com.brivivio.comeup.model.server.ticket;

public class ReplyRefundRequestBindingModel implements java.io.Serializable {

    public String message;
}
