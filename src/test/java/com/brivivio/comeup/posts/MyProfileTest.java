/*
 * Tests the profile tab. Logged in, it lists the user's own events, and under the tickets button
 * the events whose tickets the user bought. Logged out, tapping the tab starts AccountActivity
 * instead. Setup runs through Host and the app's own TicketBuyModule: buy reads an event's ticket
 * list, then purchases one of its first ticket. shows scrolls the list to its last item before
 * reading the screen text.
 */
package com.brivivio.comeup.posts;

import static com.brivivio.comeup.Host.screen;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.AccountActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.ticket.CartItemBindingModel;
import com.brivivio.comeup.model.server.ticket.PurchaseBindingModel;
import com.brivivio.comeup.model.server.ticket.TicketBindingModel;
import com.brivivio.comeup.model.server.ticket.TicketModel;
import com.brivivio.comeup.modules.ticket.TicketBuyModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The my profile tab with its events and tickets lists. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    @Test
    public void listsMyEventsAndTickets() {
        Host.app();
        Host.logIn("eve");
        TicketBindingModel free = new TicketBindingModel();
        free.title = "Entry";
        free.price = 0.0;
        // Eve's event has one ticket priced 0.0, which buy later picks as the first ticket in the
        // list.
        EventModel fair = Host.newEvent("Eve's fair", 37.5, 127.0, free);
        // From here on dan is logged in, so the next event and the purchase are his.
        Host.logIn("dan");
        Host.newEvent("Dan's picnic", 37.5, 127.0);
        buy(fair);

        MainActivity main = Host.start();
        Host.tap(main.findViewById(R.id.profile));
        // The expected run is the text "Host" directly before dan's own event title.
        Host.waitFor("events", () -> shows(main, "Host\nDan's picnic\n"));
        Host.tap(main.findViewById(R.id.ticketsBtn));
        Host.waitFor("tickets", () -> shows(main, "Eve's fair\n"));
        // The count and the word arrive as separate view texts: one ticket bought.
        assertTrue(screen(main).contains("1\nticket\n"));
        // Dan's own event has no ticket of his, so the tickets list must not show it.
        assertFalse(screen(main).contains("Dan's picnic"));
    }

    @Test
    public void loggedOutProfileTabAsksToLogIn() {
        Host.app();
        MainActivity main = Host.start();
        Host.tap(main.findViewById(R.id.profile));
        // Logged out, the tab's tap starts the account screen instead of showing the profile.
        assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.findViewById(R.id.profile).isSelected());
        // A null ticketsBtn shows the profile layout was never put on screen.
        assertNull(main.findViewById(R.id.ticketsBtn));
    }

    /** One free ticket of the event, through the app's own TicketBuyModule. */
    @SuppressWarnings("unchecked")
    static void buy(EventModel event) {
        // The lambda cannot assign locals, so the callback's response type and data go into this
        // array.
        final Object[] r = new Object[2];
        new TicketBuyModule().ProvideModule().getTicketList(event.id, (t, d, m) -> {
            r[0] = t;
            r[1] = d;
        });
        Host.waitFor("tickets", () -> r[0] != null);
        assertEquals(ViewResponseType.OK, r[0]);
        PurchaseBindingModel order = new PurchaseBindingModel();
        order.eventId = event.id;
        CartItemBindingModel item = new CartItemBindingModel();
        // The unchecked cast relies on getTicketList's data being a List of TicketModel; get(0) is
        // the only ticket the event was given.
        item.ticketId = ((List<TicketModel>) r[1]).get(0).id;
        item.quantity = 1;
        order.cartItems = Arrays.asList(item);
        // Without clearing, the next wait would end at once on the earlier OK from the ticket
        // list.
        r[0] = null;
        new TicketBuyModule().ProvideModule().purchaseTicket(order, (t, d, m) -> r[0] = t);
        Host.waitFor("purchase", () -> r[0] != null);
        assertEquals(ViewResponseType.OK, r[0]);
    }

    /** Whether the list, scrolled to its end as a user does, shows the text. */
    static boolean shows(Activity a, String text) {
        RecyclerView list = a.findViewById(R.id.myFeed);
        // Scrolling to the last position lets the list reach items past the first screen, as a
        // user scrolling down would.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Running the main looper's queued work lays out the scroll before the screen text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen(a).contains(text);
    }
}
