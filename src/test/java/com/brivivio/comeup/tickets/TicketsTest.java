/*
 * Exercises the screens that follow a purchase: the buyer's tickets, purchase history, the host's
 * guest list, the QR check-in and the sales report. Each test logs in as the host to create an
 * event with one ticket, then logs in as the buyer and sets up tickets directly through the app's
 * ticket modules (buy, checkIn, delete). It then switches accounts where needed and taps through
 * the screens. The static helpers poll through Host.waitFor because the data arrives
 * asynchronously, and BuyTicketsTest reuses ticket, buy, shown and row.
 */
package com.brivivio.comeup.tickets;

import static com.brivivio.comeup.Host.logInAs;
import static com.brivivio.comeup.Host.screen;
import static com.brivivio.comeup.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.SettingActivity;
import com.brivivio.comeup.activity.tickets.EventGuestListActivity;
import com.brivivio.comeup.activity.tickets.MyTicketListActivity;
import com.brivivio.comeup.activity.tickets.PurchaseHistoryActivity;
import com.brivivio.comeup.activity.tickets.QrActivity;
import com.brivivio.comeup.activity.tickets.SalesEventListActivity;
import com.brivivio.comeup.activity.tickets.SalesReportActivity;
import com.brivivio.comeup.activity.tickets.TicketDetailActivity;
import com.brivivio.comeup.activity.tickets.UserTicketActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.ticket.CartItemBindingModel;
import com.brivivio.comeup.model.server.ticket.ETicketModel;
import com.brivivio.comeup.model.server.ticket.PaginatedDataModelOfETicketModel;
import com.brivivio.comeup.model.server.ticket.PurchaseBindingModel;
import com.brivivio.comeup.model.server.ticket.TicketBindingModel;
import com.brivivio.comeup.model.server.ticket.TicketModel;
import com.brivivio.comeup.modules.ticket.TicketBuyModule;
import com.brivivio.comeup.modules.ticket.TicketManageModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** My tickets, purchase history, a user's tickets, the guest list, the seller's sales. */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {

    /** My profile's tickets -> my tickets of the event -> detail: use one, delete the other. */
    @Test
    public void myTicketsUseAndDelete() {
        Host.app();
        Host.logIn("host");
        EventModel e = Host.newEvent("Gig", 37.5, 127.0, ticket("Entry", null));
        Host.logIn("buyer");
        buy(e, 2);
        MainActivity main = profile();
        tap(main.findViewById(R.id.ticketsBtn));
        // The event's row is found at position 2 of the profile feed by its title and address; its
        // ticket field opens the event's tickets.
        View event = row(main, R.id.myFeed, 2, "Gig\nMain street 1");
        tap(event.findViewById(R.id.ticketField));
        MyTicketListActivity list = Host.next(MyTicketListActivity.class);
        row(list, R.id.user_ticket_lists, 1);
        assertTrue(screen(list), screen(list).startsWith("Gig\nEntry\nFree\nEntry\nFree\n"));

        // Row 0 is used and row 1 deleted; the list activity stays open behind each detail screen,
        // so its rows can still be tapped.
        tap(row(list, R.id.user_ticket_lists, 0));
        TicketDetailActivity used = Host.next(TicketDetailActivity.class);
        tap(shown(used, R.id.ticket_detail_useTicketBtn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        // The check-in is awaited on the detail screen itself, which then shows who used the
        // ticket and when.
        Host.waitFor("check-in", () -> screen(used).contains("Used by buyer at "));

        tap(row(list, R.id.user_ticket_lists, 1));
        TicketDetailActivity deleted = Host.next(TicketDetailActivity.class);
        // For a free ticket the refund view offers deletion, which is confirmed through the
        // dialog's yes button.
        tap(shown(deleted, R.id.ticket_detail_refund_tv));
        assertTrue(screen(ShadowDialog.getLatestDialog()), screen(ShadowDialog.getLatestDialog()).contains("Delete this ticket?"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        Host.waitFor("delete", deleted::isFinishing);

        // A fresh list opened from the same feed row shows the used ticket as Used and the deleted
        // one as Expired.
        tap(event.findViewById(R.id.ticketField));
        MyTicketListActivity again = Host.next(MyTicketListActivity.class);
        row(again, R.id.user_ticket_lists, 1);
        assertTrue(screen(again), screen(again).startsWith("Gig\nEntry\nFree\nUsed\nEntry\nFree\nExpired\n"));
    }

    /** After the list's second page has loaded, a ticket of the first page still opens. */
    @Test
    public void ticketsOverTwoPages() {
        Host.app();
        Host.logIn("host");
        EventModel e = Host.newEvent("Gig", 37.5, 127.0, ticket("Entry", null));
        Host.logIn("buyer");
        // Two purchases of six give twelve tickets for the list to page through.
        buy(e, 6);
        buy(e, 6);
        MainActivity main = profile();
        tap(main.findViewById(R.id.ticketsBtn));
        tap(row(main, R.id.myFeed, 2, "Gig\nMain street 1").findViewById(R.id.ticketField));
        MyTicketListActivity list = Host.next(MyTicketListActivity.class);
        // Reaching rows 10 and 11 makes the list load its second page before the first row is
        // tapped.
        row(list, R.id.user_ticket_lists, 10);
        row(list, R.id.user_ticket_lists, 11);
        tap(row(list, R.id.user_ticket_lists, 0));
        // The detail receives the tapped row's position as key_index; for the first row it must
        // still be 0 after the second page, and -1 would mean the extra is missing.
        assertEquals(0, Host.next(TicketDetailActivity.class).getIntent().getIntExtra("key_index", -1));
    }

    /** Settings -> purchase history lists the order. */
    @Test
    public void purchaseHistory() {
        Host.app();
        Host.logIn("host");
        EventModel e = Host.newEvent("Gig", 37.5, 127.0, ticket("Entry", null));
        Host.logIn("buyer");
        buy(e, 1);
        tap(profile().findViewById(R.id.cu_view_actionbar_field_myProfile_settingBtn));
        tap(Host.next(SettingActivity.class).findViewById(R.id.purchaseContainer));
        PurchaseHistoryActivity history = Host.next(PurchaseHistoryActivity.class);
        row(history, R.id.purchase_history_list, 0);
        // A free order of one ticket shows the event title and a ₩0 total.
        assertTrue(screen(history), screen(history).contains("Gig\n₩0\n"));
    }

    /** The host's guest list, coming and checked in, and one guest's tickets. */
    @Test
    public void guestListAndUserTickets() {
        Host.app();
        // The value logIn returns is what logInAs takes later to switch back to the host.
        String host = Host.logIn("host");
        EventModel e = Host.newEvent("Gig", 37.5, 127.0, ticket("Entry", null));
        Host.logIn("buyer");
        // Of three tickets the first is checked in at once, so the guest list should count 2 still
        // coming and 1 checked in.
        checkIn(buy(e, 3).get(0));
        logInAs(host);
        tap(hostMenu().findViewById(R.id.eventDetail_side_menu_guestBtn));
        EventGuestListActivity guests = Host.next(EventGuestListActivity.class);
        row(guests, R.id.ticket_guest_list, 1);
        assertTrue(screen(guests), screen(guests).contains("Total: \n2\nbuyer\n2\n"));

        // Switching to the checked-in list reloads it, so its total of 1 is waited for rather than
        // read at once.
        tap(guests.findViewById(R.id.checked_list_Btn));
        Host.waitFor("checked in", () -> screen(guests).contains("Total: \n1\nbuyer\n"));
        // The guest row's profile opens that guest's tickets, numbered, with the checked-in one
        // marked Used.
        tap(row(guests, R.id.ticket_guest_list, 1).findViewById(R.id.profile));
        UserTicketActivity user = Host.next(UserTicketActivity.class);
        row(user, R.id.user_ticket_lists, 1);
        assertTrue(screen(user), screen(user).startsWith("buyer\nEntry\nFree\n1\nUsed\nEntry\nFree\n2\n"));
    }

    /** The check-in at the door: event detail -> scan -> QrActivity, given each code that the camera reads. */
    @Test
    public void qrCheckIn() {
        Host.app();
        String host = Host.logIn("host");
        EventModel e = Host.newEvent("Gig", 37.5, 127.0, ticket("Entry", null));
        Host.logIn("buyer");
        String eticket = buy(e, 1).get(0);
        logInAs(host);
        // The camera permission is granted beforehand through Robolectric's application shadow,
        // since no one can answer a permission request in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(hostMenu().findViewById(R.id.eventDetail_side_menu_scanBtn));
        QrActivity qr = Host.next(QrActivity.class);

        // No camera runs under Robolectric, so each scan is simulated by calling the scan callback
        // directly, with the e-ticket id as the code.
        qr.onQrCodeScanned(eticket);
        Host.waitFor("check-in", () -> screen(qr).contains("Checked in.\n"));
        // Scanning the same code again gives the already-checked-in message, together with the
        // first check-in's user and time.
        qr.onQrCodeScanned(eticket);
        Host.waitFor("second scan", () -> screen(qr).contains("This ticket has already been checked in.\n"));
        assertTrue(screen(qr), screen(qr).contains("Used by host at "));
        qr.onQrCodeScanned("no-such-ticket");
        Host.waitFor("unknown code", () -> screen(qr).contains("This ticket was not found.\n"));
    }

    /** Settings -> events on sale -> the event's sales report counts the tickets sold. */
    @Test
    public void salesReport() {
        Host.app();
        String host = Host.logIn("host");
        EventModel e = Host.newEvent("Gig", 37.5, 127.0, ticket("Entry", null));
        Host.logIn("buyer");
        // Three tickets bought and one deleted, so the report should show 3 sold and 1 deleted.
        delete(buy(e, 3).get(0));
        logInAs(host);
        tap(profile().findViewById(R.id.cu_view_actionbar_field_myProfile_settingBtn));
        tap(Host.next(SettingActivity.class).findViewById(R.id.salesListContainer));
        SalesEventListActivity sales = Host.next(SalesEventListActivity.class);
        tap(row(sales, R.id.sales_event_list, 0).findViewById(R.id.content_Field));
        SalesReportActivity report = Host.next(SalesReportActivity.class);
        row(report, R.id.sales_report_list, 1);
        assertTrue(screen(report), screen(report).contains("Entry\nFree\n3\nsold\n₩ 0\n1\ndeleted\n"));
    }

    // ---- the host's part and the setup that other jobs already cover

    public static TicketBindingModel ticket(String title, Double price) {
        // isFree depends only on price being null: ticket("x", 0.0) gives a priced ticket with
        // isFree false, while a null price gives a free one.
        TicketBindingModel t = new TicketBindingModel();
        t.title = title;
        t.price = price;
        t.isFree = price == null;
        return t;
    }

    /** A free purchase of the event's first ticket through the app's TicketBuyModule; returns the user's e-tickets of the event. */
    static List<String> buy(EventModel e, int n) {
        // Lambdas cannot assign locals, so the slots of r carry the callbacks' results out: r[0]
        // holds the event's tickets and later the e-tickets, and r[1] holds the purchase's
        // response type. Each wait polls until its slot is set.
        Object[] r = new Object[2];
        new TicketBuyModule().ProvideModule().getTicketList(e.id, (type, data, message) -> r[0] = data);
        Host.waitFor("tickets", () -> r[0] != null);
        CartItemBindingModel c = new CartItemBindingModel();
        // Only the event's first ticket is bought, n of it in a single cart item.
        c.ticketId = ((List<TicketModel>) r[0]).get(0).id;
        c.quantity = n;
        PurchaseBindingModel p = new PurchaseBindingModel();
        p.eventId = e.id;
        p.cartItems = Collections.singletonList(c);
        new TicketBuyModule().ProvideModule().purchaseTicket(p, (type, data, message) -> r[1] = type);
        Host.waitFor("purchase", () -> r[1] != null);
        assertEquals(ViewResponseType.OK, r[1]);
        // r[0] still holds the ticket list, so it is cleared first; otherwise the wait below would
        // pass at once and the cast would fail.
        r[0] = null;
        // This returns all of the user's e-tickets for the event, not only this purchase's, and
        // only the data of this one response is read; no further page is requested.
        new TicketManageModule().ProvideModule().getMeTicketsList(null, e.id, (type, data, message) -> r[0] = data);
        Host.waitFor("e-tickets", () -> r[0] != null);
        List<String> ids = new ArrayList<>();
        for (ETicketModel t : ((PaginatedDataModelOfETicketModel) r[0]).data) ids.add(t.id);
        return ids;
    }

    static void checkIn(String eticket) {
        Object[] r = new Object[1];
        // Same callback pattern as buy: the wait ends on any answer, then the answer must be OK.
        new TicketManageModule().ProvideModule().checkInTicket(eticket, (type, data, message) -> r[0] = type);
        Host.waitFor("check-in", () -> r[0] != null);
        assertEquals(ViewResponseType.OK, r[0]);
    }

    static void delete(String eticket) {
        Object[] r = new Object[1];
        new TicketManageModule().ProvideModule().deleteTicket(eticket, (type, data, message) -> r[0] = type);
        Host.waitFor("delete", () -> r[0] != null);
        assertEquals(ViewResponseType.OK, r[0]);
    }

    /** The app's start for the logged-in user, then the my-profile tab. */
    static MainActivity profile() {
        MainActivity main = Host.start();
        // The tap on the profile tab is settled by waiting until its tickets button shows.
        tap(main.findViewById(R.id.profile));
        shown(main, R.id.ticketsBtn);
        return main;
    }

    /** The host's event "Gig" from the my-profile tab, with its side menu open. */
    static EventDetailActivity hostMenu() {
        // In the host's profile feed, row 2 is expected to show the event Gig; its content field
        // opens the event detail.
        tap(row(profile(), R.id.myFeed, 2, "Gig").findViewById(R.id.content_Field));
        EventDetailActivity detail = Host.next(EventDetailActivity.class);
        // The host's boost button shows once the event has loaded; the menu's entries work from then on.
        shown(detail, R.id.event_detail_boost_btn);
        // The more button opens the side menu whose guest and scan entries the tests tap next.
        tap(detail.findViewById(R.id.cu_view_actionbar_field_eventDetail_moreBtn));
        return detail;
    }

    static View shown(Activity a, int id) {
        // isShown also requires every ancestor to be visible, so a view that exists but is hidden
        // keeps the wait going; the view's resource name labels the wait, and the view is looked
        // up again on return.
        Host.waitFor("view " + a.getResources().getResourceEntryName(id), () -> a.findViewById(id) != null && a.findViewById(id).isShown());
        return a.findViewById(id);
    }

    /** Row i of a list, scrolled to as the user does. */
    static View row(Activity a, int listId, int i) {
        RecyclerView list = a.findViewById(listId);
        Host.waitFor("row " + i, () -> {
            // scrollToPosition is called only once the adapter holds position i, and again on each
            // poll because rows may still be arriving; a view holder exists only for a position
            // that has been laid out.
            if (list.getAdapter().getItemCount() > i) list.scrollToPosition(i);
            return list.findViewHolderForAdapterPosition(i) != null;
        });
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Row i of a list once it shows the text (until the list's data arrives, a placeholder row may stand there). */
    static View row(Activity a, int listId, int i, String text) {
        // Each poll first runs the plain row wait, then reads the row's texts; the row is fetched
        // again for the result because its holder may have been rebound in the meantime.
        Host.waitFor("row " + i + " showing " + text, () -> Host.texts(row(a, listId, i)).contains(text));
        return row(a, listId, i);
    }
}
