package apiserver;

// Stand-in API server, posts area: event timelines and notices, the users' own posts, comments,
// likes, reports and the news feed.

import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Supplier;

import apiserver.Accounts.User;
import apiserver.Events.Event;

import static apiserver.ApiServer.*;

final class Posts {

    static class Post {
        long id;
        int eventId, userId;
        String message, picture;
        OffsetDateTime created;
        boolean notice, deleted;
        final Map<Integer, OffsetDateTime> likes = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        long id;
        int userId;
        String message;
        OffsetDateTime created;
    }

    static final Map<Long, Post> posts = new LinkedHashMap<>();
    private static long commentSeq;

    private Posts() {
    }

    static void register() {
        on("POST", "/api/events/post/picture", q -> {
            q.me();
            return obj("pictureId", savePicture(q.parts().get("data")));
        });
        on("POST", "/api/me/timeline/picture", q -> {
            q.me();
            return obj("pictureId", savePicture(q.parts().get("data")));
        });
        on("GET", "/api/events/{n}/timeline", q -> timeline(q, false));
        on("GET", "/api/events/{n}/timeline/preview", q -> timeline(q, false));
        on("GET", "/api/events/{n}/notices", q -> timeline(q, true));
        on("POST", "/api/events/{n}/timeline", q -> {
            Event e = Events.event(q.n(0));
            if (!e.open()) throw fail(400, 28, "The event does not take posts.");
            return create(q, e.id);
        });
        on("POST", "/api/me/timeline", q -> create(q, 0));
        on("PUT", "/api/events/post/{n}", q -> edit(q, true));
        on("PUT", "/api/me/timeline/{n}", q -> edit(q, false));
        on("DELETE", "/api/events/post/{n}", q -> delete(q, true));
        on("DELETE", "/api/me/timeline/{n}", q -> delete(q, false));
        on("POST", "/api/events/post/{n}/notice", q -> notice(q, true));
        on("DELETE", "/api/events/post/{n}/notice", q -> notice(q, false));
        for (String kind : new String[]{"events", "users"}) {
            boolean ofEvent = kind.equals("events");
            on("GET", "/api/" + kind + "/post/{n}/likes", q -> {
                Post p = post(q.n(0), ofEvent);
                return page(q, reversed(new ArrayList<>(p.likes.keySet())), id -> Accounts.profile(Accounts.users.get(id), q.user()));
            });
            on("POST", "/api/" + kind + "/post/{n}/likes", q -> {
                User me = q.me();
                post(q.n(0), ofEvent).likes.putIfAbsent(me.id, now());
                return null;
            });
            on("DELETE", "/api/" + kind + "/post/{n}/likes", q -> {
                User me = q.me();
                post(q.n(0), ofEvent).likes.remove(me.id);
                return null;
            });
            // The post's picture in full size, by redirect (the zoomed image screen reads the Location).
            on("GET", "/api/" + kind + "/post/{n}/picture/{n}", q -> {
                Post p = post(q.n(0), ofEvent);
                if (p.picture == null) throw fail(404, 0, "The post has no picture.");
                return redirect(pictureUrl(p.picture));
            });
            on("GET", "/api/" + kind + "/post/{n}/comments", q -> page(q, post(q.n(0), ofEvent).comments, c -> comment(c, q.user())));
            on("POST", "/api/" + kind + "/post/{n}/comments", q -> {
                User me = q.me();
                Post p = post(q.n(0), ofEvent);
                String text = str(q.json(), "message");
                if (text == null || text.trim().isEmpty()) throw fail(400, 0, "The comment is empty.");
                Comment c = new Comment();
                c.id = ++commentSeq;
                c.userId = me.id;
                c.message = text;
                c.created = now();
                p.comments.add(c);
                return comment(c, me);
            });
            // A comment is deleted by its writer, the post's writer, or the host and managers of the post's event.
            on("DELETE", "/api/" + kind + "/comment/{n}", q -> {
                User me = q.me();
                for (Post p : posts.values()) {
                    for (Comment c : p.comments) {
                        if (c.id != q.n(0) || p.deleted || (p.eventId > 0) != ofEvent) continue;
                        if (c.userId != me.id && p.userId != me.id && !(ofEvent && Events.staff(Events.events.get(p.eventId), me))) {
                            throw fail(400, 32, "The user may not delete the comment.");
                        }
                        p.comments.remove(c);
                        return null;
                    }
                }
                throw fail(400, 33, "The comment is not found.");
            });
        }
        on("POST", "/api/users/post/{n}/report", q -> {
            Post p = post(q.n(0), false);
            User u = q.user();
            Accounts.reports.add(obj("postId", p.id, "by", u == null ? null : u.id, "message", str(q.json(), "message")));
            return null;
        });
        on("GET", "/api/v2/newsfeed", Posts::newsfeed);
    }

    /** The post of an id, of an event (ofEvent) or of a user; anything else is 400 / 30 (post not found). */
    private static Post post(long id, boolean ofEvent) {
        Post p = posts.get(id);
        if (p == null || p.deleted || (p.eventId > 0) != ofEvent || (ofEvent && !Events.events.get(p.eventId).open())) {
            throw fail(400, 30, "The post is not found.");
        }
        return p;
    }

    private static Object create(Req q, int eventId) {
        User me = q.me();
        Post p = new Post();
        read(p, q.json());
        p.id = posts.size() + 1;
        p.eventId = eventId;
        p.userId = me.id;
        p.created = now();
        posts.put(p.id, p);
        return post(p, me);
    }

    private static void read(Post p, JsonObject b) {
        String picture = str(b, "pictureId");
        p.message = str(b, "message");
        p.picture = picture != null && pictures.containsKey(picture) ? picture : null;
        if ((p.message == null || p.message.trim().isEmpty()) && p.picture == null) throw fail(400, 0, "The post is empty.");
    }

    private static Object edit(Req q, boolean ofEvent) {
        User me = q.me();
        Post p = post(q.n(0), ofEvent);
        if (p.userId != me.id) throw fail(400, 31, "The user may not change the post.");
        read(p, q.json());
        return post(p, me);
    }

    private static Object delete(Req q, boolean ofEvent) {
        User me = q.me();
        Post p = post(q.n(0), ofEvent);
        if (p.userId != me.id && !(ofEvent && Events.staff(Events.events.get(p.eventId), me))) throw fail(400, 32, "The user may not delete the post.");
        p.deleted = true;
        return null;
    }

    private static Object notice(Req q, boolean set) {
        User me = q.me();
        Post p = post(q.n(0), true);
        if (!Events.staff(Events.events.get(p.eventId), me)) throw fail(400, 31, "The user may not change the post.");
        p.notice = set;
        return null;
    }

    /** An event's posts (or only its notices), latest first. */
    private static Object timeline(Req q, boolean notices) {
        Event e = Events.openEvent(q.n(0));
        List<Post> found = new ArrayList<>();
        for (Post p : posts.values()) {
            if (p.eventId == e.id && !p.deleted && (!notices || p.notice)) found.add(p);
        }
        return page(q, reversed(found), p -> post(p, q.user()));
    }

    /** PostModel: type 1 for a user's own post (with userPost), 3 for an event post (with eventPost and the viewer's permissions). */
    static Map<String, Object> post(Post p, User v) {
        User a = Accounts.users.get(p.userId);
        Event e = p.eventId > 0 ? Events.events.get(p.eventId) : null;
        boolean liked = v != null && p.likes.containsKey(v.id);
        Map<String, Object> m = obj("id", p.id, "type", e == null ? 1 : 3, "createdTime", p.created, "picture", pictureUrl(p.picture),
                "pictureId", p.picture, "likeCount", p.likes.size(), "commentCount", p.comments.size(), "user", Accounts.profile(a, v),
                "message", p.message, "hasLiked", liked, "isNotice", p.notice);
        if (e == null) {
            m.put("userPost", obj("id", p.id, "pictureId", p.picture, "message", p.message, "picture", pictureUrl(p.picture), "user", Accounts.meta(a),
                    "likeCount", p.likes.size(), "commentCount", p.comments.size(), "createdTime", p.created, "hasLiked", liked));
        } else {
            boolean staff = Events.staff(e, v), author = v != null && v.id == p.userId;
            m.put("permissions", obj("hasLiked", liked, "setAsNotice", staff && !p.notice, "removeNotice", staff && p.notice,
                    "edit", author, "delete", author || staff));
            m.put("eventPost", obj("id", p.id, "createdTime", p.created, "pictureId", p.picture, "isNotice", p.notice, "message", p.message,
                    "picture", pictureUrl(p.picture), "user", Accounts.meta(a), "event", Events.meta(e)));
        }
        return m;
    }

    private static Map<String, Object> comment(Comment c, User v) {
        return obj("id", c.id, "createdTime", c.created, "message", c.message, "user", Accounts.profile(Accounts.users.get(c.userId), v));
    }

    /** Whose activity the user's news feed shows: the user and the people followed; null (everyone) without a user. */
    static Set<Integer> authors(User me) {
        if (me == null) return null;
        Set<Integer> ids = new LinkedHashSet<>(me.followings);
        ids.add(me.id);
        return ids;
    }

    /**
     * The news feed, latest first: own posts (type 1), events created (2), event posts (3) and the likes
     * of an event given on one day (4) by the viewer and the people followed, or by everyone without a viewer.
     */
    private static Object newsfeed(Req q) {
        User me = q.user();
        Set<Integer> by = authors(me);
        List<Map.Entry<OffsetDateTime, Supplier<Object>>> items = new ArrayList<>();
        for (Post p : posts.values()) {
            Event e = p.eventId > 0 ? Events.events.get(p.eventId) : null;
            if (!p.deleted && (e == null || e.open()) && (by == null || by.contains(p.userId))) items.add(Map.entry(p.created, () -> post(p, me)));
        }
        for (Event e : Events.events.values()) {
            if (!e.open()) continue;
            if (by == null || by.contains(e.hostId)) {
                items.add(Map.entry(e.created, () -> obj("id", -e.id, "type", 2, "createdTime", e.created, "event", Events.meta(e))));
            }
            Map<String, OffsetDateTime> days = new TreeMap<>();
            for (Events.Guest g : e.guests.values()) {
                if (g.liked && (by == null || by.contains(g.userId))) {
                    days.merge(g.likedTime.atZoneSameInstant(ZoneOffset.UTC).toLocalDate().toString(), g.likedTime, (a, b) -> a.isAfter(b) ? a : b);
                }
            }
            for (Map.Entry<String, OffsetDateTime> day : days.entrySet()) {
                List<Events.Guest> likes = Events.likesOfDay(e, day.getKey(), by);
                List<Object> users = new ArrayList<>();
                for (Events.Guest g : likes.subList(0, likes.size() == 2 ? 2 : 1)) users.add(Accounts.meta(Accounts.users.get(g.userId)));
                long id = -(day.getValue().toLocalDate().toEpochDay() * 100000L + e.id);
                items.add(Map.entry(day.getValue(), () -> obj("id", id, "type", 4, "createdTime", day.getValue(), "eventLike", obj(
                        "clusteredUsers", obj("othersCount", likes.size() > 2 ? likes.size() - 1 : 0, "users", users),
                        "event", Events.meta(e), "createdTime", day.getValue()))));
            }
        }
        items.sort(Comparator.comparing((Map.Entry<OffsetDateTime, Supplier<Object>> i) -> i.getKey()).reversed());
        return page(q, items, i -> i.getValue().get(), false);
    }
}
