/*
 * Serializable ticket definition with title, price, sale window, order and stock limits, inventory
 * method, and flags.
 */
package com.brivivio.comeup.model.server.ticket;

import org.joda.time.DateTime;

public class TicketBindingModel implements java.io.Serializable {

    public int id;

    public String title;

    public String description;

    public Double price;

    public DateTime availableStartTime;

    public DateTime availableEndTime;

    /**
     * The quantity and inventory fields are boxed Integers and may be null, unlike the int id and
     * action.
     */
    public Integer orderMinQuantity;

    public Integer orderMaxQuantity;

    public Integer minStockQuantity;

    public Integer stockQuantity;

    /// Gets or sets the inventy managed by method.
    public Integer manageInventoryMethod;

    public boolean hide;

    /// Gets or sets the action
    public int action;

    public boolean isSold;

    public boolean isFree;

    public boolean isFixTicket;
}
