/*
 * Purchase request data: event id, customer email and language, and the cart items.
 */
package com.brivivio.comeup.model.server.ticket;

import java.util.List;

public class PurchaseBindingModel implements java.io.Serializable {

    public int eventId;

    public String customerEmail;

    public String customerLanguage;

    public List<CartItemBindingModel> cartItems;
}
