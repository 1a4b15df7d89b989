/*
 * Routes set up by register() all read and change the static etickets map and orders list, and the
 * package-level helpers (apply, of, countOf, cancelAll, onSale) expose the same state to the rest
 * of the package. A purchase turns a cart into an Order, and issue then creates one ETicket per
 * unit bought, each with a fresh random upper-case base-36 id. Stock checks and soldOut rely on
 * taken, which counts issued e-tickets that are neither cancelled nor refunded plus the units held
 * by pending orders younger than ORDER_HOLD_MINUTES. Check-in, refund, cancel and cancelAll change
 * an e-ticket's status, and actions derives from that status which owner requests are allowed.
 */
package apiserver;

// Stand-in API server, tickets area: ticket types of events, purchases (free orders are issued at
// once; paid ones wait for a payment that the stand-in payment service never confirms), e-tickets,
// check-in, refund requests, invoices, guest lists, sales reports, sellers, and the credit store
// (whose Play purchases are never verified, so never credited).

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import apiserver.Accounts.User;
import apiserver.Events.Event;

import static apiserver.ApiServer.*;

final class Tickets {

    static final int DEFAULT = 0, REFUND_PENDING = 10, REFUND_REFUSED = 11, CANCELED = 20, CHECKED = 30, REFUNDED = 40;
    static final int ACTION_CHECKIN = 10, ACTION_REFUND = 20, ACTION_REPLY = 21, ACTION_DELETE = 30;
    static final int PENDING = 0, PAID = 1, ORDER_CANCELED = 2;

    static class Ticket {
        int id, eventId, manage;
        String title, description;
        Double price;
        OffsetDateTime availableStart, availableEnd;
        Integer orderMin, orderMax, stock;
        boolean hide, isFree, deleted;

        double unitPrice() {
            return isFree || price == null ? 0 : price;
        }
    }

    static class ETicket {
        String id;
        int eventId, ticketId, ownerId, status;
        OffsetDateTime purchased, checkedIn, refunded;
        String checkedInBy;
        final List<Object> history = new ArrayList<>();
    }

    static class Order {
        int id, userId, eventId, state;
        String payload, email;
        double amount;
        OffsetDateTime created;
        final Map<Ticket, Integer> items = new LinkedHashMap<>();
    }

    static final Map<String, ETicket> etickets = new LinkedHashMap<>();
    static final List<Order> orders = new ArrayList<>();
    /** Payloads of the orders whose payment the payment service has confirmed (it never confirms one to the stand-in). */
    static final Set<String> payments = new HashSet<>();
    private static int ticketSeq;
    private static final Random RANDOM = new Random();

    private Tickets() {
    }

    static void register() {
        registerBarcodes();
        on("GET", "/api/events/{n}/tickets", q -> {
            List<Object> found = new ArrayList<>();
            for (Ticket t : Events.openEvent(q.n(0)).tickets) {
                if (!t.deleted && !t.hide) found.add(ticket(t));
            }
            return found;
        });
        on("GET", "/api/events/{n}/seller", q -> {
            q.me();
            return Events.event(q.n(0)).seller;
        });
        on("GET", "/api/me/sellers/last", q -> {
            User me = q.me();
            JsonObject last = null;
            boolean owes = false;
            for (Event e : Events.events.values()) {
                if (e.hostId != me.id) continue;
                if (e.seller != null) last = e.seller.deepCopy();
                for (ETicket t : etickets.values()) owes |= t.eventId == e.id && ticketOf(t).unitPrice() > 0;
            }
            if (last != null) last.addProperty("bankAccountRequired", owes);
            return last;
        });
        on("GET", "/api/howto/tickets", q -> howTo("en"));
        on("GET", "/api/howto/tickets/{s}", q -> howTo(q.s(0)));
        on("POST", "/api/purchase/tickets", Tickets::purchase);
        // An order whose payment the payment service has confirmed is issued; any other is cancelled. No payment reaches
        // the stand-in from the payment service, so none is confirmed here.
        on("POST", "/api/purchase/iamport/validate", q -> {
            Order o = order(q.q("id"));
            if (o.state == PENDING && payments.contains(o.payload)) issue(o);
            else if (o.state == PENDING) o.state = ORDER_CANCELED;
            return obj("eventId", o.eventId, "payload", o.payload, "paymentSucceed", o.state == PAID, "paymentCancled", o.state == ORDER_CANCELED,
                    "paymentErrors", o.state == PAID ? null : List.of("The payment is not confirmed."));
        });
        on("POST", "/api/purchase/iamport/cancel", q -> {
            Order o = order(q.q("payload"));
            if (o.state == PENDING) o.state = ORDER_CANCELED;
            return obj("eventId", o.eventId, "payload", o.payload, "paymentSucceed", o.state == PAID, "paymentCancled", o.state == ORDER_CANCELED);
        });
        on("GET", "/api/me/etickets/events", q -> {
            User me = q.me();
            List<Event> found = new ArrayList<>();
            for (Event e : Events.events.values()) {
                if (!of(e, me).isEmpty()) found.add(e);
            }
            found.sort(Comparator.comparing((Event e) -> e.start).reversed());
            return page(q, found, e -> Events.event(e, me, false));
        });
        on("GET", "/api/me/etickets/events/{n}", q -> {
            User me = q.me();
            return page(q, of(Events.event(q.n(0)), me), t -> eticket(t, me));
        });
        on("GET", "/api/me/etickets/{s}", q -> eticket(mine(q), q.me()));
        on("POST", "/api/me/etickets/{s}/checkin", q -> {
            User me = q.me();
            ETicket t = etickets.get(q.s(0));
            return t == null || t.ownerId != me.id ? obj("success", false, "errorCode", 1) : checkIn(t, me);
        });
        on("POST", "/api/ticketing/etickets/checkin", q -> {
            User me = q.me();
            ETicket t = etickets.get(String.valueOf(q.q("token")));
            return t == null || !Events.staff(Events.events.get(t.eventId), me) ? obj("success", false, "errorCode", 1) : checkIn(t, me);
        });
        on("POST", "/api/me/etickets/{s}/cancel", q -> {
            ETicket t = mine(q);
            if (!actions(t).contains(ACTION_DELETE)) throw fail(400, 0, "The ticket cannot be deleted.");
            t.status = CANCELED;
            t.refunded = now();
            return null;
        });
        on("POST", "/api/me/etickets/{s}/refund", q -> {
            ETicket t = mine(q);
            if (!actions(t).contains(ACTION_REFUND)) throw fail(400, 0, "The ticket cannot be refunded.");
            JsonObject b = q.json();
            t.status = REFUND_PENDING;
            String phone = str(b, "phoneNumber");
            t.history.add(message(t, q.me(), str(b, "message") + (phone == null || phone.isEmpty() ? "" : "\n" + phone)));
            return null;
        });
        on("POST", "/api/me/etickets/{s}/refund/reply", q -> {
            ETicket t = mine(q);
            if (!actions(t).contains(ACTION_REPLY)) throw fail(400, 0, "No refund request is open.");
            t.history.add(message(t, q.me(), str(q.json(), "message")));
            return null;
        });
        on("GET", "/api/me/invoices", q -> {
            User me = q.me();
            List<Order> found = new ArrayList<>();
            for (Order o : reversed(orders)) {
                if (o.userId == me.id && o.state == PAID) found.add(o);
            }
            return page(q, found, o -> obj("title", Events.events.get(o.eventId).title, "amount", (float) o.amount, "purchasedTime", o.created));
        });
        on("GET", "/api/ticketing/events/{n}/customers/coming", q -> customers(q, false));
        on("GET", "/api/ticketing/events/{n}/customers/checked", q -> customers(q, true));
        // A customer's e-tickets of the event, one entry per ticket type and status with the number of such e-tickets.
        on("GET", "/api/ticketing/events/{n}/customers/{n}/etickets", q -> {
            User me = q.me();
            Event e = staffEvent(q, me);
            Map<String, List<ETicket>> groups = new LinkedHashMap<>();
            for (ETicket t : etickets.values()) {
                if (t.eventId == e.id && t.ownerId == q.n(1)) groups.computeIfAbsent(t.ticketId + ":" + t.status, k -> new ArrayList<>()).add(t);
            }
            List<Object> found = new ArrayList<>();
            for (List<ETicket> g : groups.values()) {
                Map<String, Object> m = eticket(g.get(0), me);
                m.put("groupCount", g.size());
                found.add(m);
            }
            return found;
        });
        on("GET", "/api/salesreports", q -> {
            User me = q.me();
            List<Event> found = new ArrayList<>();
            for (Event e : reversed(new ArrayList<>(Events.events.values()))) {
                if (e.hostId == me.id && !e.deleted && !e.tickets.isEmpty()) found.add(e);
            }
            return page(q, found, e -> Events.event(e, me, false));
        });
        on("GET", "/api/events/{n}/sales/report", Tickets::report);
        on("GET", "/api/products/{n}/{n}", q -> {
            q.me();
            List<Object> found = new ArrayList<>();
            for (String[] p : PRODUCTS) found.add(obj("storeProductId", p[0], "amount", p[1], "bonusAmount", p[2], "price", p[3]));
            return found;
        });
        on("GET", "/api/stores/playstore/payload", q -> {
            String payload = newId();
            q.me().payloads.add(payload);
            return obj("payload", payload);
        });
        // A Play purchase is credited only when its receipt verifies against the store's key and carries a payload
        // issued to this user. The stand-in holds no store key, so no receipt verifies: 400 / 101 (invalid purchase).
        on("POST", "/api/stores/playstore/validate", q -> {
            User me = q.me();
            JsonObject b = q.json();
            String info = String.valueOf(str(b, "purchaseInfo"));
            String payload = info;
            try {
                payload = str(GSON.fromJson(info, JsonObject.class), "developerPayload");
            } catch (RuntimeException e) {
                // not a receipt: the app sends the bare payload when the purchase has no signature
            }
            if (!me.payloads.contains(payload)) throw fail(400, 101, "The purchase is not one of this user.");
            throw fail(400, 101, "The purchase receipt cannot be verified.");
        });
    }

    // ---- ticket types

    /** Adds (action 1) or deletes (action 2) a ticket type of the event from a TicketBindingModel. */
    static void apply(Event e, JsonObject b) {
        int id = integer(b, "id") == null ? 0 : integer(b, "id");
        Ticket t = null;
        for (Ticket x : e.tickets) {
            if (x.id == id) t = x;
        }
        if (integer(b, "action") != null && integer(b, "action") == 2) {
            if (t != null) t.deleted = true;
            return;
        }
        if (t == null) {
            t = new Ticket();
            t.id = ++ticketSeq;
            t.eventId = e.id;
            e.tickets.add(t);
        }
        t.title = str(b, "title");
        t.description = str(b, "description");
        t.price = dbl(b, "price");
        t.isFree = bool(b, "isFree");
        t.hide = bool(b, "hide");
        t.availableStart = time(b, "availableStartTime");
        t.availableEnd = time(b, "availableEndTime");
        t.orderMin = integer(b, "orderMinQuantity") == null ? 1 : integer(b, "orderMinQuantity");
        t.orderMax = integer(b, "orderMaxQuantity") == null ? 10 : integer(b, "orderMaxQuantity");
        t.manage = integer(b, "manageInventoryMethod") == null ? 0 : integer(b, "manageInventoryMethod");
        t.stock = t.manage == 1 ? integer(b, "stockQuantity") : null;
    }

    /** TicketModel; minStockQuantity is the number sold (or held by orders waiting for payment). */
    static Map<String, Object> ticket(Ticket t) {
        int sold = taken(t);
        return obj("id", t.id, "title", t.title, "description", t.description, "price", t.price, "availableStartTime", t.availableStart,
                "availableEndTime", t.availableEnd, "orderMinQuantity", t.orderMin, "orderMaxQuantity", t.orderMax, "minStockQuantity", sold,
                "stockQuantity", t.stock, "manageInventoryMethod", t.manage, "hide", t.hide, "isSold", sold > 0, "isFree", t.isFree,
                "soldOut", t.stock != null && sold >= t.stock);
    }

    private static int taken(Ticket t) {
        int n = 0;
        for (ETicket et : etickets.values()) {
            if (et.ticketId == t.id && et.status != CANCELED && et.status != REFUNDED) n++;
        }
        for (Order o : orders) {
            if (holding(o) && o.items.containsKey(t)) n += o.items.get(t);
        }
        return n;
    }

    static boolean onSale(Event e) {
        for (Ticket t : e.tickets) {
            if (!t.deleted && !t.hide) return true;
        }
        return false;
    }

    static Ticket ticketOf(ETicket et) {
        for (Ticket t : Events.events.get(et.eventId).tickets) {
            if (t.id == et.ticketId) return t;
        }
        throw new IllegalStateException("e-ticket without ticket " + et.id);
    }

    // ---- purchases

    /**
     * Checks the cart and answers warnings by ticket id when a line cannot be bought: 1 not on offer,
     * 2 not enough left, 3 quantity outside the order limits, 4 outside the sale period. A free cart
     * is issued at once (skipPaymentWorkflow); otherwise the tickets are held for an order that is paid
     * on the payment service's page (and held until then, ORDER_HOLD_MINUTES at most).
     */
    private static Object purchase(Req q) {
        User me = q.me();
        JsonObject b = q.json();
        Event e = Events.openEvent(integer(b, "eventId") == null ? 0 : integer(b, "eventId"));
        if (e.ended()) throw fail(400, 14, "The event is closed.");
        Order o = new Order();
        Map<Integer, List<Integer>> warnings = new LinkedHashMap<>();
        if (b.has("cartItems") && b.get("cartItems").isJsonArray()) {
            for (JsonElement item : b.getAsJsonArray("cartItems")) {
                int id = integer(item.getAsJsonObject(), "ticketId") == null ? 0 : integer(item.getAsJsonObject(), "ticketId");
                int n = integer(item.getAsJsonObject(), "quantity") == null ? 0 : integer(item.getAsJsonObject(), "quantity");
                Ticket t = null;
                for (Ticket x : e.tickets) {
                    if (x.id == id && !x.deleted && !x.hide) t = x;
                }
                List<Integer> w = new ArrayList<>();
                if (t == null) w.add(1);
                else {
                    if (t.stock != null && taken(t) + n > t.stock) w.add(2);
                    if (n < 1 || n < t.orderMin || n > t.orderMax) w.add(3);
                    if ((t.availableStart != null && t.availableStart.isAfter(now())) || (t.availableEnd != null && t.availableEnd.isBefore(now()))) w.add(4);
                    o.items.merge(t, n, Integer::sum);
                    o.amount += n * t.unitPrice();
                }
                if (!w.isEmpty()) warnings.put(id, w);
            }
        }
        if (o.items.isEmpty() && warnings.isEmpty()) throw fail(400, 0, "The cart is empty.");
        if (!warnings.isEmpty()) return obj("eventId", e.id, "warnings", warnings);
        o.id = orders.size() + 1;
        o.userId = me.id;
        o.eventId = e.id;
        o.email = str(b, "customerEmail");
        o.payload = newId();
        o.created = now();
        orders.add(o);
        if (o.amount == 0) {
            issue(o);
            return obj("eventId", e.id, "payload", o.payload, "skipPaymentWorkflow", true, "paymentSucceed", true);
        }
        return obj("eventId", e.id, "payload", o.payload, "iamPortPaymentUrl", PAYMENT_PAGE + "?merchant_uid=" + o.payload + "&amount=" + Math.round(o.amount));
    }

    /** An order waiting for payment holds its tickets for ORDER_HOLD_MINUTES. */
    private static boolean holding(Order o) {
        return o.state == PENDING && o.created.isAfter(now().minusMinutes(ORDER_HOLD_MINUTES));
    }

    private static void issue(Order o) {
        o.state = PAID;
        for (Map.Entry<Ticket, Integer> item : o.items.entrySet()) {
            for (int i = 0; i < item.getValue(); i++) {
                ETicket t = new ETicket();
                do {
                    t.id = Long.toString(Math.abs(RANDOM.nextLong()) % 3656158440062976L, 36).toUpperCase();
                } while (etickets.containsKey(t.id));
                t.eventId = o.eventId;
                t.ticketId = item.getKey().id;
                t.ownerId = o.userId;
                t.purchased = o.created;
                etickets.put(t.id, t);
            }
        }
    }

    private static Order order(String payload) {
        for (Order o : orders) {
            if (o.payload.equals(payload)) return o;
        }
        throw fail(404, 0, "No such order.");
    }

    /** Cancels the e-tickets of a cancelled event (paid ones count as refunded); false when the event has none. */
    static boolean cancelAll(Event e) {
        boolean any = false;
        for (ETicket t : etickets.values()) {
            if (t.eventId != e.id) continue;
            any = true;
            if (t.status == DEFAULT || t.status == REFUND_PENDING || t.status == REFUND_REFUSED) {
                t.status = ticketOf(t).unitPrice() > 0 ? REFUNDED : CANCELED;
                t.refunded = now();
            }
        }
        return any;
    }

    // ---- e-tickets

    /** The user's e-tickets of the event in the order bought. */
    static List<ETicket> of(Event e, User u) {
        List<ETicket> found = new ArrayList<>();
        for (ETicket t : etickets.values()) {
            if (u != null && t.eventId == e.id && t.ownerId == u.id) found.add(t);
        }
        return found;
    }

    /** The number of the user's e-tickets of the event that are still valid or used. */
    static int countOf(Event e, User u) {
        int n = 0;
        for (ETicket t : of(e, u)) {
            if (t.status != CANCELED && t.status != REFUNDED) n++;
        }
        return n;
    }

    private static ETicket mine(Req q) {
        ETicket t = etickets.get(q.s(0));
        if (t == null || t.ownerId != q.me().id) throw fail(404, 0, "No such e-ticket.");
        return t;
    }

    private static boolean expired(ETicket t) {
        return t.status == DEFAULT && Events.events.get(t.eventId).ended();
    }

    /** What the owner can do: check in, and ask a refund of a paid ticket or delete a free one; reply while a refund is asked. */
    static List<Integer> actions(ETicket t) {
        List<Integer> a = new ArrayList<>();
        Event e = Events.events.get(t.eventId);
        if (t.status == DEFAULT && !e.ended() && e.open()) {
            a.add(ACTION_CHECKIN);
            a.add(ticketOf(t).unitPrice() > 0 ? ACTION_REFUND : ACTION_DELETE);
        }
        if (t.status == REFUND_PENDING) a.add(ACTION_REPLY);
        return a;
    }

    static Map<String, Object> eticket(ETicket t, User viewer) {
        return obj("event", Events.event(Events.events.get(t.eventId), viewer, false), "id", t.id, "barCodeUrl", HOST + "/barcodes/" + t.id + ".png",
                "ticket", ticket(ticketOf(t)), "status", t.status, "actions", actions(t), "purchasedTime", t.purchased, "isExpired", expired(t),
                "checkedInTime", t.checkedIn, "checkedInBy", t.checkedInBy, "refundRequestHistory", t.history);
    }

    private static Map<String, Object> message(ETicket t, User by, String text) {
        return obj("createdBy", by.name, "message", text, "createdTime", now(), "eventIsCanceled", Events.events.get(t.eventId).canceled);
    }

    private static Map<String, Object> checkIn(ETicket t, User by) {
        String owner = Accounts.users.get(t.ownerId).name, title = ticketOf(t).title;
        if (t.status == CHECKED) {
            return obj("success", false, "errorCode", 2, "checkedBy", t.checkedInBy, "checkedTime", t.checkedIn, "ownerName", owner, "ticketTitle", title);
        }
        if (t.status == CANCELED || t.status == REFUNDED) {
            return obj("success", false, "errorCode", 3, "refundedTime", t.refunded, "ownerName", owner, "ticketTitle", title);
        }
        t.status = CHECKED;
        t.checkedIn = now();
        t.checkedInBy = by.name;
        return obj("success", true, "checkedBy", t.checkedInBy, "checkedTime", t.checkedIn, "ownerName", owner, "ticketTitle", title);
    }

    /** The barcode picture of an e-ticket: its id, one character per row, eight bit cells per character. */
    private static void registerBarcodes() {
        on("GET", "/barcodes/{s}", q -> {
            String id = q.s(0).replaceFirst("\\.png$", "");
            if (!etickets.containsKey(id)) throw fail(404, 0, "No such e-ticket.");
            int cell = 10;
            return image(png(12 * cell, (id.length() + 4) * cell, (x, y) -> {
                int col = x / cell - 2, row = y / cell - 2;
                boolean on = col >= 0 && col < 8 && row >= 0 && row < id.length() && (id.charAt(row) >> (7 - col) & 1) == 1;
                return on ? 0x000000 : 0xffffff;
            }));
        });
    }

    // ---- organisers

    private static Event staffEvent(Req q, User me) {
        Event e = Events.event(q.n(0));
        if (!Events.staff(e, me)) throw fail(400, 17, "The user is not the host of the event.");
        return e;
    }

    /** Owners of e-tickets still to use (coming) or already used (checked), with the number of those e-tickets. */
    private static Object customers(Req q, boolean checked) {
        User me = q.me();
        Event e = staffEvent(q, me);
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        int total = 0;
        for (ETicket t : etickets.values()) {
            if (t.eventId == e.id && (checked ? t.status == CHECKED : t.status == DEFAULT || t.status == REFUND_PENDING || t.status == REFUND_REFUSED)) {
                counts.merge(t.ownerId, 1, Integer::sum);
                total++;
            }
        }
        Map<String, Object> m = page(q, new ArrayList<>(counts.keySet()), id -> {
            User u = Accounts.users.get(id);
            return obj("id", u.id, "name", u.name, "status", u.status, "picture", pictureUrl(u.picture), "eTicketsCount", counts.get(id));
        });
        m.put("totalEticketsCount", total);
        return m;
    }

    /** ReportModel: per ticket type the sold and refunded e-tickets, the fee and what is left (no price for a free ticket); state 0 before the end, 1 after. */
    private static Object report(Req q) {
        User me = q.me();
        Event e = Events.event(q.n(0));
        if (e.hostId != me.id) throw fail(400, 17, "The user is not the host of the event.");
        double total = 0;
        List<Object> tickets = new ArrayList<>();
        for (Ticket t : e.tickets) {
            int sold = 0, refunded = 0;
            for (ETicket et : etickets.values()) {
                if (et.ticketId != t.id) continue;
                sold++;
                if (et.status == CANCELED || et.status == REFUNDED) refunded++;
            }
            List<Object> sales = new ArrayList<>();
            if (sold > 0) {
                double soldTotal = sold * t.unitPrice(), refundedTotal = refunded * t.unitPrice();
                double fee = (soldTotal - refundedTotal) * FEE_PERCENT / 100;
                total += soldTotal - refundedTotal - fee;
                sales.add(obj("fee", obj("isPercentage", true, "value", FEE_PERCENT), "soldQuantity", sold, "refundedQuantity", refunded,
                        "soldTotal", soldTotal, "refundedTotal", refundedTotal, "feeTotal", fee, "total", soldTotal - refundedTotal - fee));
            }
            tickets.add(obj("title", t.title, "price", t.unitPrice() > 0 ? t.unitPrice() : null, "sales", sales));
        }
        return obj("bankAccount", e.seller == null ? null : e.seller.get("bankAccount"), "total", total, "tickets", tickets, "state", e.ended() ? 1 : 0);
    }

    private static List<Object> howTo(String lang) {
        String l = lang.equals("ko") ? "ko" : "en";
        return List.of(obj("label", l.equals("ko") ? "티켓 구매 방법" : "How to buy tickets", "url", pageUrl(l, "howto-buy")),
                obj("label", l.equals("ko") ? "티켓 사용 방법" : "How to use tickets", "url", pageUrl(l, "howto-use")));
    }
}
