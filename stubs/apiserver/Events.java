/*
 * Keeps events, their guests and invitations in static in-memory collections, and answers the
 * events routes that register passes to on, each handler reading the request through q and
 * returning its answer. Handlers find events through event, openEvent and hosted, which throw fail
 * errors for an unknown id, for a deleted or cancelled event, or for a caller who is not the host.
 * Most lists go through sorted, which keeps only open events that have not ended before filtering
 * and ordering them. Answers are built from the stored state by event, guestModel and meta. Likes,
 * joins, role changes and invitations edit the shared guests maps and invitations list in place,
 * so the order of requests decides what later requests see.
 */
package apiserver;

// Stand-in API server, events area: registration and editing, detail, lists (date filters,
// recommended, nearby, map and text search), likes, guests and managers, options (boost),
// recommendations, features, categories, locations and invitations.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.Accounts.User;

import static apiserver.ApiServer.*;

final class Events {

    static final int GUEST = 0, MANAGER = 1, HOST_ROLE = 2, LIKED = 3;

    static class Event {
        int id, hostId;
        String code, title, category, description, address, picture;
        double lat, lon;
        OffsetDateTime start, end, created;
        boolean premium, deleted, canceled;
        JsonObject seller;
        final Map<Integer, Guest> guests = new LinkedHashMap<>();
        final List<Tickets.Ticket> tickets = new ArrayList<>();
        final Set<Integer> reportedBy = new LinkedHashSet<>();

        boolean ended() {
            return end != null && end.isBefore(now());
        }

        boolean open() {
            return !deleted && !canceled;
        }
    }

    /** A user's relation to an event: host, manager or guest (one who liked or joined it). */
    static class Guest {
        int userId, role;
        boolean liked, joined;
        String status;
        OffsetDateTime time, likedTime;
    }

    static class Invitation {
        int eventId, senderId, recipientId;
    }

    static final Map<Integer, Event> events = new LinkedHashMap<>();
    static final Map<String, String> originals = new HashMap<>();
    static final List<Invitation> invitations = new ArrayList<>();
    private static final Pattern TAG = Pattern.compile("#([\\p{L}\\p{N}_]+)");
    private static final Random RANDOM = new Random();

    private Events() {
    }

    static void register() {
        on("GET", "/api/events/categories", q -> {
            q.me();
            return List.of(CATEGORIES_EN);
        });
        on("GET", "/api/events/categories/search", q -> {
            q.me();
            Set<String> found = new LinkedHashSet<>();
            String text = String.valueOf(q.q("q")).toLowerCase();
            List<String> all = new ArrayList<>(List.of(CATEGORIES_EN));
            all.addAll(List.of(CATEGORIES_KO));
            for (Event e : events.values()) {
                if (e.category != null) all.add(e.category);
            }
            for (String c : all) {
                if (c.toLowerCase().contains(text)) found.add(c);
            }
            return new ArrayList<>(found);
        });
        on("GET", "/api/events/categories/{s}", q -> {
            q.me();
            return List.of(q.s(0).equals("ko") ? CATEGORIES_KO : CATEGORIES_EN);
        });
        on("GET", "/api/me/events/locations", q -> {
            int me = q.me().id;
            return locations(e -> e.hostId == me);
        });
        on("GET", "/api/me/events/locations/search", q -> {
            q.me();
            String text = String.valueOf(q.q("q")).toLowerCase();
            return locations(e -> e.address.toLowerCase().contains(text));
        });
        // The uploaded picture is kept as sent (served as the event's original) and cropped to x, y, width, height.
        on("POST", "/api/events/picture", q -> {
            q.me();
            byte[] data = q.parts().get("data");
            String original = savePicture(data);
            String cropped = savePicture(crop(data, num(q.part("x")), num(q.part("y")), num(q.part("width")), num(q.part("height"))));
            originals.put(cropped, original);
            return obj("pictureId", cropped);
        });
        on("POST", "/api/v3/events/register", q -> {
            User me = q.me();
            Event e = new Event();
            e.id = events.size() + 1;
            e.hostId = me.id;
            e.created = now();
            e.code = code();
            apply(e, q.json());
            Guest host = guest(e, me.id);
            host.role = HOST_ROLE;
            events.put(e.id, e);
            return event(e, me, true);
        });
        on("PUT", "/api/v3/events/{n}", q -> {
            User me = q.me();
            Event e = hosted(q.n(0), me);
            if (e.ended()) throw fail(400, 14, "The event is closed.");
            apply(e, q.json());
            return event(e, me, true);
        });
        on("GET", "/api/v3/events/{n}/edit", q -> {
            User me = q.me();
            Event e = hosted(q.n(0), me);
            Map<String, Object> m = event(e, me, true);
            List<Object> tickets = new ArrayList<>();
            for (Tickets.Ticket t : e.tickets) {
                if (!t.deleted) tickets.add(Tickets.ticket(t));
            }
            m.put("tickets", tickets);
            return m;
        });
        on("GET", "/api/events/{n}", q -> {
            Event e = event(q.n(0));
            if (e.deleted) throw fail(400, 4, "The event is not found.");
            return event(e, q.user(), true);
        });
        on("GET", "/api/v2/events/{n}/preview", q -> event(openEvent(q.n(0)), q.me(), false));
        on("GET", "/api/events/{n}/status", q -> {
            User me = q.me();
            Event e = openEvent(q.n(0));
            Guest g = e.guests.get(me.id);
            return g == null ? null : guestModel(e, g);
        });
        // By redirect to the stored picture (the zoomed image screen reads the Location); size type 2 is the original.
        on("GET", "/api/events/{n}/picture/{n}", q -> {
            Event e = event(q.n(0));
            String id = q.n(1) == 2 && originals.containsKey(e.picture) ? originals.get(e.picture) : e.picture;
            if (id == null || !pictures.containsKey(id)) throw fail(404, 0, "The event has no picture.");
            return redirect(pictureUrl(id));
        });
        on("POST", "/api/events/{n}/report", q -> {
            Event e = openEvent(q.n(0));
            User u = q.user();
            if (u != null) e.reportedBy.add(u.id);
            Accounts.reports.add(obj("eventId", e.id, "by", u == null ? null : u.id, "message", str(q.json(), "message")));
            return null;
        });
        // Deletes an event, one that has not ended only after the host's password; an event with e-tickets is cancelled
        // instead, and its tickets with it.
        on("POST", "/api/events/delete", q -> {
            User me = q.me();
            JsonObject b = q.json();
            Event e = hosted(integer(b, "eventId") == null ? 0 : integer(b, "eventId"), me);
            if (!e.ended() && !String.valueOf(str(b, "password")).equals(me.password)) throw fail(400, 2, "The password is incorrect.");
            if (Tickets.cancelAll(e)) e.canceled = true;
            else e.deleted = true;
            return null;
        });
        on("GET", "/api/events/{s}", q -> {
            OffsetDateTime[] range = dateRange(q.s(0));
            return page(q, sorted(e -> range == null || (e.start.isBefore(range[1]) && e.end.isAfter(range[0])),
                    Comparator.comparing((Event e) -> e.start)), e -> event(e, q.user(), false));
        });
        on("GET", "/api/v2/events/recommended", q -> page(q, sorted(e -> true, popular()), e -> event(e, q.user(), false)));
        on("GET", "/api/v2/events/nearby", q -> {
            double lat = q.qDouble("Lat"), lon = q.qDouble("Lon");
            return page(q, sorted(e -> true, Comparator.comparingDouble((Event e) -> (e.lat - lat) * (e.lat - lat)
                    + Math.pow((e.lon - lon) * Math.cos(Math.toRadians(lat)), 2))), e -> event(e, q.user(), false));
        });
        on("GET", "/api/features", q -> list(sorted(e -> e.premium, popular()), e -> obj("picture", pictureUrl(e.picture), "title", e.title,
                "link", shareUrl(e), "type", 2, "eventId", e.id, "inApp", true, "fbLike", false)));
        on("GET", "/api/v2/search/event", Events::mapSearch);
        on("GET", "/api/v2/search/event/list", q -> {
            List<Event> found = sorted(e -> matches(e, q.q("Search")), Comparator.comparing((Event e) -> e.start));
            Map<String, Object> m = page(q, found, e -> event(e, q.user(), false));
            Set<String> facets = new LinkedHashSet<>();
            for (Event e : found) facets.addAll(tags(e.description));
            m.put("facets", new ArrayList<>(facets).subList(0, Math.min(10, facets.size())));
            return m;
        });
        on("GET", "/api/search/event/faceted/hashtags", q -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Event e : sorted(e -> true, Comparator.comparing((Event e) -> e.start))) {
                for (String t : tags(e.description)) counts.merge(t, 1, Integer::sum);
            }
            List<String> tags = new ArrayList<>(counts.keySet());
            tags.sort(Comparator.comparingInt((String t) -> -counts.get(t)));
            return tags.subList(0, Math.min(20, tags.size()));
        });
        on("POST", "/api/v2/events/{n}/likes", q -> {
            User me = q.me();
            Event e = openEvent(q.n(0));
            Guest g = guest(e, me.id);
            g.liked = true;
            g.likedTime = now();
            return guestModel(e, g);
        });
        on("DELETE", "/api/v2/events/{n}/likes", q -> {
            User me = q.me();
            Event e = openEvent(q.n(0));
            Guest g = guest(e, me.id);
            g.liked = false;
            Map<String, Object> answer = guestModel(e, g);
            if (g.role == GUEST && !g.joined) e.guests.remove(me.id);
            return answer;
        });
        on("GET", "/api/v2/events/{n}/likes/last", q -> {
            Event e = openEvent(q.n(0));
            List<Guest> all = new ArrayList<>(e.guests.values());
            all.sort(Comparator.comparing((Guest g) -> g.likedTime != null ? g.likedTime : g.time).reversed());
            return page(q, all, g -> guestModel(e, g));
        });
        on("GET", "/api/events/{n}/likes/rank", q -> {
            Event e = openEvent(q.n(0));
            List<Guest> all = new ArrayList<>(e.guests.values());
            all.sort(Comparator.comparingInt((Guest g) -> -g.role).thenComparing(g -> g.likedTime != null ? g.likedTime : g.time));
            return page(q, all, g -> guestModel(e, g));
        });
        // Who, among the people of the viewer's news feed, liked the event on a day (yyyy-MM-dd, UTC).
        on("GET", "/api/events/{n}/likes/{s}", q -> {
            User me = q.me();
            Event e = openEvent(q.n(0));
            List<Object> found = new ArrayList<>();
            for (Guest g : likesOfDay(e, q.s(1), Posts.authors(me))) found.add(Accounts.profile(Accounts.users.get(g.userId), me));
            return found;
        });
        on("POST", "/api/events/{n}/join", q -> {
            User me = q.me();
            Event e = openEvent(q.n(0));
            if (e.ended()) throw fail(400, 14, "The event is closed.");
            Guest g = guest(e, me.id);
            g.joined = true;
            if (q.header("Content-Type") != null && q.header("Content-Type").startsWith("application/json")) g.status = str(q.json(), "status");
            return guestModel(e, g);
        });
        on("POST", "/api/events/{n}/leave", q -> {
            User me = q.me();
            Event e = event(q.n(0));
            if (!e.open()) throw fail(400, 16, "The event is not found.");
            Guest g = e.guests.get(me.id);
            if (g == null || !g.joined) throw fail(400, 6, "The guest is not found.");
            g.joined = false;
            if (g.role == GUEST && !g.liked) e.guests.remove(me.id);
            return null;
        });
        on("POST", "/api/events/{n}/promote/{n}", q -> {
            Event e = managed(q);
            Guest g = e.guests.get(q.n(1));
            if (g == null || g.role != GUEST) throw fail(400, 19, "The user is not a guest of the event.");
            g.role = MANAGER;
            return guestModel(e, g);
        });
        on("POST", "/api/events/{n}/revoke/{n}", q -> {
            Event e = managed(q);
            Guest g = e.guests.get(q.n(1));
            if (g == null) throw fail(400, 6, "The guest is not found.");
            if (g.role != MANAGER) throw fail(400, 18, "The user is not a manager.");
            g.role = GUEST;
            return guestModel(e, g);
        });
        on("POST", "/api/events/{n}/dismiss/{n}", q -> {
            Event e = managed(q);
            Guest g = e.guests.get(q.n(1));
            if (g == null || g.role == HOST_ROLE) throw fail(400, 6, "The guest is not found.");
            e.guests.remove(g.userId);
            return null;
        });
        // Options that the host buys with credit; "premium" (boost) is the one there is.
        on("POST", "/api/events/{n}/options/{s}", q -> {
            User me = q.me();
            Event e = hosted(q.n(0), me);
            if (!q.s(1).equals("premium")) throw fail(400, 0, "Unknown option " + q.s(1) + ".");
            if (e.premium) throw fail(400, 301, "The event is boosted already.");
            if (me.credit < BOOST_PRICE) throw fail(400, 8, "Not enough credit.");
            me.credit -= BOOST_PRICE;
            e.premium = true;
            return null;
        });
        on("GET", "/api/recommendation/events", q -> {
            User me = q.me();
            return list(recommended(me), e -> event(e, me, false));
        });
        // Drops one recommended event; the answer is the event that takes the freed place, or {} when none is left.
        on("DELETE", "/api/recommendation/events/{n}", q -> {
            User me = q.me();
            me.hiddenEvents.add(q.n(0));
            List<Event> left = recommended(me);
            return left.size() < RECOMMEND_SIZE ? null : event(left.get(RECOMMEND_SIZE - 1), me, false);
        });
        on("GET", "/api/me/events", q -> joined(q, q.me().id, false));
        on("GET", "/api/me/events/finished", q -> joined(q, q.me().id, true));
        on("GET", "/api/profile/{n}/events", q -> joined(q, Accounts.user(q.n(0)).id, false));
        on("GET", "/api/profile/{n}/events/finished", q -> joined(q, Accounts.user(q.n(0)).id, true));
        on("POST", "/api/invitations", Events::invite);
        // Followers of the viewer that can still be invited to the event.
        on("GET", "/api/invitations/{n}/recipients", q -> {
            User me = q.me();
            Event e = openEvent(q.n(0));
            List<Integer> found = new ArrayList<>();
            for (int id : reversed(new ArrayList<>(me.followers))) {
                if (!e.guests.containsKey(id) && !invited(e.id, me.id, id)) found.add(id);
            }
            return page(q, found, id -> Accounts.profile(Accounts.users.get(id), me));
        });
        on("DELETE", "/api/invitations/{n}", q -> {
            int me = q.me().id, eventId = q.n(0);
            invitations.removeIf(i -> i.eventId == eventId && i.recipientId == me);
            return null;
        });
        on("GET", "/api/v2/me/invitations", q -> {
            User me = q.me();
            return page(q, new ArrayList<>(invitationGroups(me).entrySet()), g -> {
                List<Object> senders = new ArrayList<>();
                for (int id : g.getValue()) senders.add(Accounts.profile(Accounts.users.get(id), me));
                return obj("event", event(events.get(g.getKey()), me, false), "sendersCount", senders.size(), "senders", senders);
            });
        });
    }

    // ---- lookups

    /** The event of an id; an unknown id is answered with 400 / 4 (event not found). */
    static Event event(int id) {
        Event e = events.get(id);
        if (e == null) throw fail(400, 4, "The event is not found.");
        return e;
    }

    static Event openEvent(int id) {
        Event e = event(id);
        if (!e.open()) throw fail(400, 4, "The event is not found.");
        return e;
    }

    /** An open event hosted by the user; 400 / 17 for anyone else. */
    static Event hosted(int id, User me) {
        Event e = openEvent(id);
        if (e.hostId != me.id) throw fail(400, 17, "The user is not the host of the event.");
        return e;
    }

    private static Event managed(Req q) {
        return hosted(q.n(0), q.me());
    }

    /** Whether the user is the host or a manager of the event. */
    static boolean staff(Event e, User u) {
        Guest g = u == null ? null : e.guests.get(u.id);
        return g != null && g.role >= MANAGER;
    }

    static Guest guest(Event e, int userId) {
        Guest g = e.guests.get(userId);
        if (g == null) {
            g = new Guest();
            g.userId = userId;
            g.time = now();
            e.guests.put(userId, g);
        }
        return g;
    }

    /** Open events that have not ended, matching the filter, in the given order. */
    static List<Event> sorted(Predicate<Event> filter, Comparator<Event> order) {
        List<Event> found = new ArrayList<>();
        for (Event e : events.values()) {
            if (e.open() && !e.ended() && filter.test(e)) found.add(e);
        }
        found.sort(order);
        return found;
    }

    private static Comparator<Event> popular() {
        return Comparator.comparing((Event e) -> !e.premium).thenComparingInt(e -> -e.guests.size()).thenComparing(e -> e.start);
    }

    // ---- registration

    private static void apply(Event e, JsonObject b) {
        e.title = str(b, "title");
        e.description = str(b, "description");
        e.category = str(b, "category");
        e.address = str(b, "address");
        e.lat = dbl(b, "latitude") == null ? 0 : dbl(b, "latitude");
        e.lon = dbl(b, "longitude") == null ? 0 : dbl(b, "longitude");
        e.start = time(b, "start");
        e.end = time(b, "end");
        if (e.title == null || e.start == null || e.end == null || e.end.isBefore(e.start)) {
            throw fail(400, 0, "Title, start and an end after the start are required.");
        }
        String pictureId = str(b, "pictureId");
        if (pictureId != null && pictures.containsKey(pictureId)) e.picture = pictureId;
        if (b.has("seller") && b.get("seller").isJsonObject()) e.seller = b.getAsJsonObject("seller").deepCopy();
        if (b.has("tickets") && b.get("tickets").isJsonArray()) {
            for (JsonElement t : b.getAsJsonArray("tickets")) Tickets.apply(e, t.getAsJsonObject());
        }
    }

    private static String code() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
            code = sb.toString();
        } while (byCode(code) != null);
        return code;
    }

    private static Event byCode(String code) {
        for (Event e : events.values()) {
            if (e.code.equals(code)) return e;
        }
        return null;
    }

    private static int num(String s) {
        return s != null && s.trim().matches("-?\\d{1,9}") ? Integer.parseInt(s.trim()) : 0;
    }

    // ---- answers

    /** EventModel of e as the viewer sees it; detail adds the seller. */
    static Map<String, Object> event(Event e, User viewer, boolean detail) {
        OffsetDateTime now = now();
        List<Object> options = new ArrayList<>();
        if (viewer != null && viewer.id == e.hostId && e.open() && !e.premium && !e.ended()) {
            options.add(obj("name", "premium", "price", String.valueOf(BOOST_PRICE)));
        }
        int mine = Tickets.countOf(e, viewer);
        return obj("id", e.id, "code", e.code, "title", e.title, "category", e.category, "pictureId", e.picture, "picture", pictureUrl(e.picture),
                "description", e.description, "descriptionHashtags", hashTags(e.description), "hashtags", tags(e.description),
                "guestType", guestType(e, viewer), "eTicketsCount", mine, "start", e.start, "end", e.end, "address", e.address,
                "latitude", e.lat, "longitude", e.lon, "shareUrl", shareUrl(e), "options", options,
                "host", Accounts.profile(Accounts.users.get(e.hostId), viewer), "seller", detail ? e.seller : null,
                "hasTickets", Tickets.onSale(e), "hasETickets", Tickets.of(e, viewer).size() > 0, "isClosed", e.ended(),
                "isCanceled", e.canceled, "isDeleted", e.deleted, "isPremium", e.premium,
                "isOngoing", e.start.isBefore(now) && !e.ended());
    }

    /** The short event {id, createdTime, start, end, picture, title, address, host, isPremium} of the news feed. */
    static Map<String, Object> meta(Event e) {
        return obj("id", e.id, "createdTime", e.created, "start", e.start, "end", e.end, "picture", pictureUrl(e.picture), "title", e.title,
                "address", e.address, "host", Accounts.meta(Accounts.users.get(e.hostId)), "isPremium", e.premium);
    }

    static String shareUrl(Event e) {
        return HOST + "/events/" + e.code;
    }

    /** The viewer's relation: 2 host, 1 manager, 3 liked, 0 none. */
    static int guestType(Event e, User viewer) {
        Guest g = viewer == null ? null : e.guests.get(viewer.id);
        return g == null ? GUEST : g.role > GUEST ? g.role : g.liked ? LIKED : GUEST;
    }

    static Map<String, Object> guestModel(Event e, Guest g) {
        Accounts.User u = Accounts.users.get(g.userId);
        return obj("userId", u.id, "name", u.name, "picture", pictureUrl(u.picture), "status", g.status != null ? g.status : u.status,
                "type", g.role > GUEST ? g.role : g.liked ? LIKED : GUEST);
    }

    static List<String> tags(String text) {
        Set<String> found = new LinkedHashSet<>();
        Matcher m = TAG.matcher(text == null ? "" : text);
        while (m.find()) found.add(m.group(1));
        return new ArrayList<>(found);
    }

    private static List<Object> hashTags(String text) {
        List<Object> found = new ArrayList<>();
        Matcher m = TAG.matcher(text == null ? "" : text);
        while (m.find()) found.add(obj("value", m.group(), "offset", m.start(), "length", m.group().length()));
        return found;
    }

    /** A "#tag" query matches the event's hashtags, other text its title, description, address or category. */
    static boolean matches(Event e, String text) {
        if (text == null || text.trim().isEmpty()) return true;
        String t = text.trim().toLowerCase(Locale.ROOT);
        if (t.startsWith("#")) {
            for (String tag : tags(e.description)) {
                if (tag.toLowerCase(Locale.ROOT).equals(t.substring(1))) return true;
            }
            return false;
        }
        for (String s : new String[]{e.title, e.description, e.address, e.category}) {
            if (s != null && s.toLowerCase(Locale.ROOT).contains(t)) return true;
        }
        return false;
    }

    /** [start, end) of a date filter in the server's zone: today, tomorrow, weekend (the coming Saturday and Sunday); null for alldate. */
    private static OffsetDateTime[] dateRange(String filter) {
        LocalDate today = LocalDate.now();
        LocalDate from;
        int days = 1;
        switch (filter) {
            case "alldate":
                return null;
            case "today":
                from = today;
                break;
            case "tomorrow":
                from = today.plusDays(1);
                break;
            case "weekend":
                from = today.getDayOfWeek() == DayOfWeek.SUNDAY ? today : today.plusDays(DayOfWeek.SATURDAY.getValue() - today.getDayOfWeek().getValue());
                days = today.getDayOfWeek() == DayOfWeek.SUNDAY ? 1 : 2;
                break;
            default:
                throw fail(404, 0, "Unknown date filter " + filter + ".");
        }
        ZoneId zone = ZoneId.systemDefault();
        return new OffsetDateTime[]{from.atStartOfDay(zone).toOffsetDateTime(), from.plusDays(days).atStartOfDay(zone).toOffsetDateTime()};
    }

    /** Events in the map bounds (and matching Search), with markers: single events, or clusters of the events close at the zoom level. */
    private static Object mapSearch(Req q) {
        double neLat = q.qDouble("Nelat"), neLon = q.qDouble("Nelon"), swLat = q.qDouble("Swlat"), swLon = q.qDouble("Swlon");
        int zoom = Math.max(0, Math.min(q.qInt("ZoomLevel", 10), 21));
        List<Event> found = sorted(e -> e.lat >= swLat && e.lat <= neLat && (swLon <= neLon ? e.lon >= swLon && e.lon <= neLon : e.lon >= swLon || e.lon <= neLon)
                && matches(e, q.q("Search")), popular());
        double cell = 360.0 / (1 << zoom) / 4;
        Map<String, List<Event>> cells = new LinkedHashMap<>();
        for (Event e : found) cells.computeIfAbsent(Math.floor(e.lat / cell) + ":" + Math.floor(e.lon / cell), k -> new ArrayList<>()).add(e);
        List<Object> markers = new ArrayList<>();
        for (List<Event> group : cells.values()) {
            double lat = 0, lon = 0;
            boolean premium = false;
            for (Event e : group) {
                lat += e.lat / group.size();
                lon += e.lon / group.size();
                premium |= e.premium;
            }
            markers.add(obj("id", group.get(0).id, "count", group.size() > 1 ? group.size() : 0, "lat", lat, "lon", lon, "isPremium", premium));
        }
        Map<String, Object> m = page(q, found, e -> event(e, q.user(), false));
        m.put("markers", markers);
        return m;
    }

    private static List<Object> locations(Predicate<Event> filter) {
        Map<String, Object> found = new LinkedHashMap<>();
        for (Event e : reversed(new ArrayList<>(events.values()))) {
            if (e.address != null && filter.test(e)) found.putIfAbsent(e.address, obj("address", e.address, "latitude", e.lat, "longitude", e.lon));
        }
        return new ArrayList<>(found.values());
    }

    /** Upcoming events the viewer has no part in and has neither dismissed nor reported, the boosted and most liked first. */
    private static List<Event> recommended(User me) {
        List<Event> found = sorted(e -> !e.guests.containsKey(me.id) && !me.hiddenEvents.contains(e.id) && !e.reportedBy.contains(me.id), popular());
        return found.subList(0, Math.min(RECOMMEND_SIZE, found.size()));
    }

    /** The events a user hosts, manages, liked or joined: coming ones by start, or finished ones latest first. */
    private static Object joined(Req q, int userId, boolean finished) {
        List<Event> found = new ArrayList<>();
        for (Event e : events.values()) {
            if (e.open() && e.guests.containsKey(userId) && e.ended() == finished) found.add(e);
        }
        found.sort(finished ? Comparator.comparing((Event e) -> e.start).reversed() : Comparator.comparing((Event e) -> e.start));
        return page(q, found, e -> event(e, q.user(), false));
    }

    /** Likes of the event given on a UTC day by the given users, latest first. */
    static List<Guest> likesOfDay(Event e, String day, Set<Integer> by) {
        List<Guest> found = new ArrayList<>();
        for (Guest g : e.guests.values()) {
            if (g.liked && (by == null || by.contains(g.userId)) && g.likedTime.atZoneSameInstant(ZoneOffset.UTC).toLocalDate().toString().equals(day)) found.add(g);
        }
        found.sort(Comparator.comparing((Guest g) -> g.likedTime).reversed());
        return found;
    }

    // ---- invitations

    /** Invites followers of the sender: all, all but the unselected, or the selected ones; people already in the event are skipped. */
    private static Object invite(Req q) {
        User me = q.me();
        JsonObject b = q.json();
        Event e = openEvent(integer(b, "eventId") == null ? 0 : integer(b, "eventId"));
        if (e.ended()) throw fail(400, 14, "The event is closed.");
        Set<Integer> to = new LinkedHashSet<>();
        if (bool(b, "allFollowers") || b.has("unselectedFollowerIds")) to.addAll(me.followers);
        if (b.has("unselectedFollowerIds") && b.get("unselectedFollowerIds").isJsonArray()) {
            for (JsonElement id : b.getAsJsonArray("unselectedFollowerIds")) to.remove(id.getAsInt());
        }
        if (!bool(b, "allFollowers") && b.has("selectedFollowerIds") && b.get("selectedFollowerIds").isJsonArray()) {
            for (JsonElement id : b.getAsJsonArray("selectedFollowerIds")) {
                if (me.followers.contains(id.getAsInt())) to.add(id.getAsInt());
            }
        }
        for (int id : to) {
            if (e.guests.containsKey(id) || invited(e.id, me.id, id)) continue;
            Invitation i = new Invitation();
            i.eventId = e.id;
            i.senderId = me.id;
            i.recipientId = id;
            invitations.add(i);
        }
        return null;
    }

    private static boolean invited(int eventId, int senderId, int recipientId) {
        for (Invitation i : invitations) {
            if (i.eventId == eventId && i.senderId == senderId && i.recipientId == recipientId) return true;
        }
        return false;
    }

    /** The user's invitations to upcoming events, by event (latest first), with their senders. */
    static Map<Integer, List<Integer>> invitationGroups(User me) {
        Map<Integer, List<Integer>> groups = new LinkedHashMap<>();
        for (Invitation i : reversed(invitations)) {
            Event e = events.get(i.eventId);
            if (i.recipientId == me.id && e.open() && !e.ended()) groups.computeIfAbsent(e.id, k -> new ArrayList<>()).add(i.senderId);
        }
        return groups;
    }
}
