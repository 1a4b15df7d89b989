package com.brivivio.comeup.model.server.ticket;

import org.joda.time.DateTime;

/**
 * Shares most fields with TicketBindingModel, but adds soldOut and has no action or isFixTicket.
 */
public class TicketModel implements java.io.Serializable {

    public int id;

    public String title;

    public String description;

    public Double price;

    public DateTime availableStartTime;

    public DateTime availableEndTime;

    /**
     * Primitive ints are never null and read as 0 when not assigned, unlike the Integers in
     * TicketBindingModel.
     */
    public int orderMinQuantity;

    public int orderMaxQuantity;

    /// Gets or sets the minimum stock quantity.
    public Integer minStockQuantity;

    /// Gets or sets the stock quantity.
    public Integer stockQuantity;

    /// Gets or sets the inventy manage by method.
    public Integer manageInventoryMethod;

    public boolean hide;

    /// Gets or sets a value indicating whether this instance is sold.
    public boolean isSold;

    /// Gets or sets a value indicating whether this instance is free.
    public boolean isFree;

    /// Gets or sets a value indicating whether this instance is sold out.
    public boolean soldOut;
}
