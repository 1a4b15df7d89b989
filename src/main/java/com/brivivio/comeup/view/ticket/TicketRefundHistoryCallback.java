/*
 * Hook the history adapter calls when its bottom-row reply button is tapped.
 */
package com.brivivio.comeup.view.ticket;

public interface TicketRefundHistoryCallback {
    public void replayMessage();
}
