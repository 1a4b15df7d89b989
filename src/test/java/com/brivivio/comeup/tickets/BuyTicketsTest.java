/*
 * Runs the ticket purchase screens end to end under Robolectric. Each test builds its event and
 * reaches BuyTicketActivity through ticketsOf, then taps through the cart and either the e-mail
 * dialog or the payment web page, and takes each following screen from Host.next. ticketsOf leaves
 * the event and its detail activity in the fields, which paidTicketsWaitForThePayment and
 * cartRules read later in the same test. TicketsTest supplies the row, shown and ticket helpers,
 * and a direct purchase that takes a seat from the stock.
 */
package com.brivivio.comeup.tickets;

import static com.brivivio.comeup.Host.screen;
import static com.brivivio.comeup.Host.tap;
import static com.brivivio.comeup.tickets.TicketsTest.row;
import static com.brivivio.comeup.tickets.TicketsTest.shown;
import static com.brivivio.comeup.tickets.TicketsTest.ticket;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.InviteOptionActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.tickets.BuyTicketActivity;
import com.brivivio.comeup.activity.tickets.MyTicketListActivity;
import com.brivivio.comeup.activity.tickets.PaymentWebActivity;
import com.brivivio.comeup.activity.tickets.RefundHistoryActivity;
import com.brivivio.comeup.activity.tickets.RefundTicketActivity;
import com.brivivio.comeup.activity.tickets.TicketDetailActivity;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.ticket.TicketBindingModel;
import com.brivivio.comeup.view.ticket.EmailInputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import apiserver.Payment;

/** Buying tickets from the event detail's ticket button; the refund of a paid ticket. */
@RunWith(RobolectricTestRunner.class)
public class BuyTicketsTest {

    /** Free tickets skip the payment: the e-mail step, the purchase, then my tickets list them. */
    @Test
    public void freeTickets() {
        BuyTicketActivity buy = ticketsOf(ticket("Entry", null));
        // Two taps on the first row's plus button make a cart of two, which is why two Entry
        // tickets are expected in the list below.
        tap(row(buy, R.id.ticket_field, 0).findViewById(R.id.item_buyTicket_plus_btn));
        tap(row(buy, R.id.ticket_field, 0).findViewById(R.id.item_buyTicket_plus_btn));
        tap(buy.findViewById(R.id.purchaseBtn));
        // A free cart goes to the e-mail dialog rather than to the payment page (compare
        // paidTicketsWaitForThePayment), and the field's prefilled text is accepted unchanged.
        EmailInputDialog email = (EmailInputDialog) ShadowDialog.getLatestDialog();
        assertTrue(email.inputField.getText().toString().startsWith("buyer."));
        tap(email.findViewById(R.id.yesBtn));

        InviteOptionActivity done = Host.next(InviteOptionActivity.class);
        assertTrue(screen(done), screen(done).contains("Your purchase is complete!"));
        tap(done.findViewById(R.id.closeBtn));
        MyTicketListActivity mine = Host.next(MyTicketListActivity.class);
        // Waits until the list has at least three rows, so its text is compared only after it has
        // loaded.
        row(mine, R.id.user_ticket_lists, 2);
        assertTrue(screen(mine), screen(mine).startsWith("Gig\nEntry\nFree\nEntry\nFree\nContact the host\n"));
    }

    /** A paid cart goes to the payment page; its success page is validated by the server, which answers unpaid. */
    @Test
    public void paidTicketsWaitForThePayment() {
        BuyTicketActivity buy = ticketsOf(ticket("VIP", 15000.0));
        tap(row(buy, R.id.ticket_field, 0).findViewById(R.id.item_buyTicket_plus_btn));
        // One ticket at 15000.0 is totalled as ₩15,000, with a thousands separator.
        assertTrue(screen(buy), screen(buy).contains("Total: \n₩15,000\n"));
        tap(buy.findViewById(R.id.purchaseBtn));

        PaymentWebActivity pay = Host.next(PaymentWebActivity.class);
        WebView page = pay.findViewById(R.id.webview);
        // Robolectric's WebView records the URL it was asked to load without fetching it; the
        // order id is taken from its merchant_uid parameter, and the amount at its end must match
        // the cart total.
        String order = Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("merchant_uid");
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("&amount=15000"));
        // No page really loads, so the app's WebViewClient is called directly with a success URL
        // that carries the order id as both imp_uid and merchant_uid.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://pay.service.example/iamport/success?imp_uid=" + order + "&merchant_uid=" + order);
        // getLatestDialog is null until some dialog has been shown, hence the null check before
        // isShowing.
        Host.waitFor("validation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // This order was never confirmed (compare Payment.confirm in paidTicketRefund), so the
        // validation fails with this message, and dismissing it closes the payment page.
        assertEquals("The time for payment is over. Please try again.\nOK\n", screen(ShadowDialog.getLatestDialog()));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        assertTrue(pay.isFinishing());
        // A new detail activity built from the first one's intent still offers Get tickets once it
        // has loaded, so the failed payment bought nothing.
        EventDetailActivity again = Robolectric.buildActivity(EventDetailActivity.class, detail.getIntent()).setup().get();
        shown(again, R.id.event_detail_boost_btn);
        assertTrue(screen(again), screen(again).contains("Get tickets"));
    }

    /** A ticket paid on the payment page, then its refund request, read back in the refund history. */
    @Test
    public void paidTicketRefund() {
        BuyTicketActivity buy = ticketsOf(ticket("VIP", 15000.0));
        tap(row(buy, R.id.ticket_field, 0).findViewById(R.id.item_buyTicket_plus_btn));
        tap(buy.findViewById(R.id.purchaseBtn));
        WebView page = Host.next(PaymentWebActivity.class).findViewById(R.id.webview);
        String order = Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("merchant_uid");
        // Confirming the order before its success page is reported is the only step that differs
        // from paidTicketsWaitForThePayment; with it, the validation passes and the completion
        // screen follows.
        Payment.confirm(order);
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://pay.service.example/iamport/success?imp_uid=" + order + "&merchant_uid=" + order);
        tap(Host.next(InviteOptionActivity.class).findViewById(R.id.closeBtn));
        MyTicketListActivity mine = Host.next(MyTicketListActivity.class);
        // Row 0 is the bought ticket; for a paid ticket the detail's refund view opens a refund
        // request, whereas for a free ticket it deletes (see TicketsTest).
        tap(row(mine, R.id.user_ticket_lists, 0));
        TicketDetailActivity ticket = Host.next(TicketDetailActivity.class);
        tap(shown(ticket, R.id.ticket_detail_refund_tv));

        RefundTicketActivity refund = Host.next(RefundTicketActivity.class);
        ((EditText) refund.findViewById(R.id.refund_message)).setText("I cannot come.");
        tap(refund.findViewById(R.id.refund_send_btn));
        Host.waitFor("refund request", refund::isFinishing);
        // Robolectric does not deliver a finished activity's result back on its own, so the refund
        // screen's result is handed to the ticket detail here, and only then is its reload
        // awaited.
        Host.result(refund, ticket);
        Host.waitFor("reload", () -> screen(ticket).contains("Refund requested\nRefund request history\n"));
        // After the request, the same view opens the refund history instead of a new request.
        tap(ticket.findViewById(R.id.ticket_detail_refund_tv));
        RefundHistoryActivity history = Host.next(RefundHistoryActivity.class);
        row(history, R.id.refund_history_list, 2);
        assertTrue(screen(history), screen(history).contains("Refund requested: "));
        assertTrue(screen(history), screen(history).contains("\nI cannot come.\nReply\n"));
    }

    /** The cart holds no more than the stock; the e-mail must be well formed; a cart the server can no longer fill is warned of and reloaded. */
    @Test
    public void cartRules() {
        // Inventory method 1 with a stock of 2 limits the cart: after two taps the plus button is
        // disabled.
        TicketBindingModel last = ticket("Last seats", null);
        last.manageInventoryMethod = 1;
        last.stockQuantity = 2;
        BuyTicketActivity buy = ticketsOf(last);
        View plus = row(buy, R.id.ticket_field, 0).findViewById(R.id.item_buyTicket_plus_btn);
        tap(plus);
        tap(plus);
        assertFalse(plus.isEnabled());
        // Meanwhile one of the seats goes to another purchase.
        TicketsTest.buy(event, 1);
        // The cart still asks for 2 while the server now has only 1 left, which is what the
        // purchase must run into.
        tap(buy.findViewById(R.id.purchaseBtn));
        EmailInputDialog email = (EmailInputDialog) ShadowDialog.getLatestDialog();
        email.inputField.setText("buyer@example");
        assertFalse(email.findViewById(R.id.yesBtn).isEnabled());
        email.inputField.setText("buyer@example.com");
        tap(email.findViewById(R.id.yesBtn));

        // The warning is a new dialog, so the wait ends when the latest dialog is no longer the
        // e-mail dialog (compared by identity).
        Host.waitFor("warning", () -> ShadowDialog.getLatestDialog() != email);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(screen(warning), screen(warning).contains("no longer available"));
        tap(warning.findViewById(R.id.yesBtn));
        // Closing the warning disables the purchase button and reloads the tickets, and the row's
        // count goes back to 0.
        assertFalse(buy.findViewById(R.id.purchaseBtn).isEnabled());
        Host.waitFor("tickets again", () -> screen(buy).contains("Last seats\nFree\n0\n"));
    }

    /**
     * Set by ticketsOf; JUnit creates a new test instance for each test method, so these fields
     * hold only the current test's detail screen and event.
     */
    EventDetailActivity detail;
    EventModel event;

    /** The host's event with the ticket; a buyer opens it (as the event list's row does) and taps Get tickets. */
    private BuyTicketActivity ticketsOf(TicketBindingModel t) {
        // The host creates the event and its ticket, then the buyer logs in, so the purchase is
        // made from a different account than the seller's.
        Host.app();
        Host.logIn("host");
        EventModel e = event = Host.newEvent("Gig", 37.5, 127.0, t);
        Host.logIn("buyer");
        MainActivity main = Host.start();
        // Kept in detail so that paidTicketsWaitForThePayment can rebuild the same screen from its
        // intent.
        detail = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent(main, EventDetailActivity.class).putExtra(EventDetailActivity.EVENT_KEY, e.id)).setup().get();
        tap(shown(detail, R.id.event_detail_boost_btn));
        return Host.next(BuyTicketActivity.class);
    }
}
