/*
 * Receives the tickets a user picked, as cart items, together with their total amount.
 */
package com.brivivio.comeup.view.ticket;

import com.brivivio.comeup.model.server.ticket.CartItemBindingModel;

import java.util.ArrayList;

public interface IFBuyTicketViewCallback {
    void onChooseTicket(double ttlamount, ArrayList<CartItemBindingModel> items);
}
