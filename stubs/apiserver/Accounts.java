package apiserver;

// Stand-in API server, accounts area: token grants (password, refresh token, Facebook), sign-up,
// passwords, devices, configuration, profiles, follows, settings and profile search.

import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static apiserver.ApiServer.*;

final class Accounts {

    static class User {
        int id, credit;
        String email, name, password, status, picture, fbId, language;
        final Set<Integer> followings = new LinkedHashSet<>(), followers = new LinkedHashSet<>();
        final Set<Integer> hiddenUsers = new LinkedHashSet<>(), hiddenEvents = new LinkedHashSet<>();
        final Set<String> payloads = new LinkedHashSet<>();
        final Map<String, Object> settings = obj("pushInviteEnabled", true, "pushEventNoticeEnabled", true,
                "pushEventReminderEnabled", true, "pushNewFollowerEnabled", true, "sleepingTimeEnabled", false);
    }

    static class Token {
        String access, refresh, clientId;
        int userId;
        OffsetDateTime issued, expires;
    }

    static final Map<Integer, User> users = new LinkedHashMap<>();
    static final Map<String, Token> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    static final Map<String, Map<String, Object>> devices = new HashMap<>();
    static final List<Map<String, Object>> reports = new ArrayList<>();

    private Accounts() {
    }

    static void register() {
        on("POST", "/token", Accounts::token);
        on("POST", "/api/account/register", Accounts::signUp);
        on("POST", "/api/account/forget", q -> {
            if (byEmail(q.q("email")) == null) throw fail(400, 3, "No account uses this e-mail.");
            return null;
        });
        on("POST", "/api/account/password", q -> {
            User me = q.me();
            JsonObject b = q.json();
            if (!String.valueOf(str(b, "oldPassword")).equals(me.password)) throw fail(400, 2, "The password is incorrect.");
            String pass = str(b, "newPassword");
            if (pass == null || pass.length() < 6 || !pass.equals(str(b, "confirmPassword"))) throw fail(400, 0, "The new password is not valid.");
            me.password = pass;
            return null;
        });
        on("POST", "/api/account/revoke", q -> {
            q.me();
            JsonObject b = q.json();
            Token t = refreshTokens.remove(String.valueOf(str(b, "refreshToken")));
            if (t != null) accessTokens.remove(t.access);
            Map<String, Object> device = devices.get(String.valueOf(str(b, "deviceRegistrationId")));
            if (device != null) device.remove("userId");
            return null;
        });
        on("POST", "/api/device", q -> {
            String id = newId();
            User u = q.user();
            devices.put(id, obj("userId", u == null ? null : u.id));
            return obj("id", id);
        });
        on("PUT", "/api/v3/device", Accounts::putDevice);
        on("PUT", "/api/v3/device/{s}", Accounts::putDevice);
        on("GET", "/api/help/configuration", q -> obj("lastAndroidVersion", LAST_ANDROID_VERSION, "virtualProfileIds", new ArrayList<>(),
                "termsUrl", pageUrl("en", "terms"), "privacyUrl", pageUrl("en", "privacy"), "aboutUsUrl", pageUrl("en", "about"),
                "contactEmail", CONTACT_EMAIL, "sellingTicketsTermsUrl", pageUrl("en", "selling-terms"),
                "purchasingTicketsTermsUrl", pageUrl("en", "purchasing-terms"), "facebookEnabled", true, "facebookAppId", FACEBOOK_APP_ID,
                "legalInfo", obj("en", "ComeUp stand-in service\\rContact: " + CONTACT_EMAIL, "ko", "ComeUp 대체 서비스\\r문의: " + CONTACT_EMAIL)));
        on("GET", "/api/me", q -> profile(q.me(), q.me()));
        on("PUT", "/api/me/update_profile", q -> {
            User me = q.me();
            JsonObject b = q.json();
            if (str(b, "name") != null && !str(b, "name").trim().isEmpty()) me.name = str(b, "name");
            if (b.has("status")) me.status = str(b, "status");
            return profile(me, me);
        });
        on("POST", "/api/me/picture", q -> {
            User me = q.me();
            me.picture = savePicture(q.parts().get("data"));
            return profile(me, me);
        });
        on("GET", "/api/profile/{n}", q -> profile(user(q.n(0)), q.user()));
        on("POST", "/api/profile/{n}/report", q -> {
            User u = user(q.n(0));
            User reporter = q.user();
            reports.add(obj("userId", u.id, "by", reporter == null ? null : reporter.id, "message", str(q.json(), "message")));
            return null;
        });
        // The profile picture (any size type) by redirect to the stored picture, or to the default one.
        on("GET", "/api/profile/{n}/picture", q -> {
            String picture = user(q.n(0)).picture;
            return redirect(HOST + "/pictures/" + (picture == null ? "default.png" : picture));
        });
        // The Facebook Graph picture of the user of a stand-in Facebook token "fb-<user id>".
        on("GET", "/me/picture", q -> {
            // Facebook's Graph API answers /me/picture with the person's profile picture, but here
            // the answer is a generated pattern image. Its colours come from the hash of the
            // access_token text, and its size from width and height, each defaulting to 200 and
            // clamped to 1..1024.
            int hash = String.valueOf(q.q("access_token")).hashCode();
            int w = Math.min(Math.max(q.qInt("width", 200), 1), 1024), h = Math.min(Math.max(q.qInt("height", 200), 1), 1024);
            return image(png(w, h, (x, y) -> (hash ^ (x * 31 / w << 8) ^ (y * 31 / h)) & 0xffffff));
        });
        on("POST", "/api/follow/{n}", q -> {
            User me = q.me(), u = user(q.n(0));
            if (u.id != me.id) {
                me.followings.add(u.id);
                u.followers.add(me.id);
            }
            return profile(u, me);
        });
        on("DELETE", "/api/follow/{n}", q -> {
            User me = q.me(), u = user(q.n(0));
            me.followings.remove(u.id);
            u.followers.remove(me.id);
            return profile(u, me);
        });
        on("GET", "/api/me/followers", q -> profiles(q, q.me().followers));
        on("GET", "/api/me/followings", q -> profiles(q, q.me().followings));
        on("GET", "/api/profile/{n}/followers", q -> profiles(q, user(q.n(0)).followers));
        on("GET", "/api/profile/{n}/followings", q -> profiles(q, user(q.n(0)).followings));
        on("GET", "/api/settings", q -> q.me().settings);
        on("POST", "/api/settings", q -> {
            User me = q.me();
            JsonObject b = q.json();
            for (String k : new String[]{"pushInviteEnabled", "pushEventNoticeEnabled", "pushEventReminderEnabled", "pushNewFollowerEnabled", "sleepingTimeEnabled"}) {
                if (b.has(k)) me.settings.put(k, bool(b, k));
            }
            for (String k : new String[]{"sleepStart", "sleepEnd"}) {
                if (b.has(k) && time(b, k) == null) me.settings.remove(k);
                else if (b.has(k)) me.settings.put(k, time(b, k));
            }
            return me.settings;
        });
        on("GET", "/api/search/profile", q -> {
            String text = String.valueOf(q.q("Q")).toLowerCase();
            List<Integer> found = new ArrayList<>();
            for (User u : users.values()) {
                if (u.name.toLowerCase().contains(text)) found.add(u.id);
            }
            return page(q, found, id -> profile(users.get(id), q.user()));
        });
        on("GET", "/api/recommendation/profiles", q -> {
            User me = q.me();
            return list(recommendedUsers(me), u -> profile(u, me));
        });
        // Drops one recommended user; the answer is the user who takes the freed place, or {} when none is left.
        on("DELETE", "/api/recommendation/profiles/{n}", q -> {
            User me = q.me();
            me.hiddenUsers.add(q.n(0));
            List<User> left = recommendedUsers(me);
            return left.size() < RECOMMEND_SIZE ? null : profile(left.get(RECOMMEND_SIZE - 1), me);
        });
    }

    // ---- tokens

    private static Object token(Req q) {
        Map<String, String> f = q.form();
        String grant = String.valueOf(f.get("grant_type")), clientId = f.get("client_id");
        if (grant.equals("password")) {
            User u = byEmail(f.get("username"));
            if (u == null || u.password == null || !u.password.equals(f.get("password"))) {
                throw oauth("invalid_grant", "The user name or password is incorrect.");
            }
            return issue(u, clientId);
        }
        if (grant.equals("refresh_token")) {
            Token old = refreshTokens.remove(String.valueOf(f.get("refresh_token")));
            if (old == null) throw oauth("invalid_grant", "The refresh token is invalid.");
            accessTokens.remove(old.access);
            return issue(users.get(old.userId), clientId != null ? clientId : old.clientId);
        }
        if (grant.equals("external_facebook")) {
            return issue(facebookUser(f), clientId);
        }
        throw oauth("unsupported_grant_type", "The grant type is not supported.");
    }

    /**
     * A stand-in Facebook token is "fb-" followed by the Facebook user id. A Facebook id not linked yet
     * needs an e-mail; an existing account of that e-mail is linked after its password is given, a new
     * e-mail gets a new account once a password is chosen. Each missing step is its own error.
     */
    private static User facebookUser(Map<String, String> f) {
        String token = f.get("fb_token");
        if (token == null || !token.startsWith("fb-") || token.length() == 3) throw oauth("invalid_token", "The Facebook token is invalid.");
        String fbId = token.substring(3);
        for (User u : users.values()) {
            if (fbId.equals(u.fbId)) return u;
        }
        String email = f.get("email"), pass = f.get("password");
        if (email == null || email.isEmpty()) throw oauth("email_required", "An e-mail is required.");
        User u = byEmail(email);
        if (u != null) {
            if (pass == null || pass.isEmpty()) throw oauth("password_required", "The account's password is required.");
            if (!pass.equals(u.password)) throw oauth("invalid_grant", "The user name or password is incorrect.");
        } else {
            if (pass == null || pass.length() < 6) throw oauth("password_invalid", "A password for the new account is required.");
            u = newUser(email, email.substring(0, Math.max(email.indexOf('@'), 1)), pass, f.get("language"));
        }
        u.fbId = fbId;
        return u;
    }

    private static Map<String, Object> issue(User u, String clientId) {
        Token t = new Token();
        t.access = newId();
        t.refresh = newId();
        t.clientId = clientId;
        t.userId = u.id;
        t.issued = now();
        t.expires = t.issued.plusSeconds(TOKEN_LIFETIME_SECONDS);
        accessTokens.put(t.access, t);
        refreshTokens.put(t.refresh, t);
        return obj("access_token", t.access, "token_type", "bearer", "expires_in", TOKEN_LIFETIME_SECONDS, "userName", u.email,
                "id", u.id, "refresh_token", t.refresh, "as:client_id", clientId, ".issued", t.issued, ".expires", t.expires);
    }

    /** The user of an Authorization header "bearer <access token>", or null for a missing, unknown or expired token. */
    static User userOf(String authorization) {
        if (authorization == null) return null;
        String[] parts = authorization.trim().split("\\s+");
        Token t = parts.length == 2 && parts[0].equalsIgnoreCase("bearer") ? accessTokens.get(parts[1]) : null;
        return t == null || t.expires.isBefore(now()) ? null : users.get(t.userId);
    }

    // ---- accounts

    private static Object signUp(Req q) {
        JsonObject b = q.json();
        String email = str(b, "email"), name = str(b, "name"), pass = str(b, "password");
        if (email == null || !email.contains("@") || name == null || name.trim().isEmpty() || pass == null || pass.length() < 6) {
            throw fail(400, 0, "E-mail, name and a password of at least 6 characters are required.");
        }
        if (byEmail(email) != null) throw fail(400, 1, "The e-mail " + email + " is already taken.");
        newUser(email, name, pass, str(b, "language"));
        return null;
    }

    private static User newUser(String email, String name, String pass, String language) {
        User u = new User();
        u.id = users.size() + 1;
        u.email = email;
        u.name = name;
        u.password = pass;
        u.language = language;
        users.put(u.id, u);
        return u;
    }

    static User byEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(String.valueOf(email))) return u;
        }
        return null;
    }

    /** The user of an id; an unknown id is answered with 400 / 3 (user not found). */
    static User user(int id) {
        User u = users.get(id);
        if (u == null) throw fail(400, 3, "The user is not found.");
        return u;
    }

    private static Object putDevice(Req q) {
        JsonObject b = q.json();
        Map<String, Object> device = devices.get(q.args.isEmpty() ? String.valueOf(str(b, "id")) : q.s(0));
        if (device == null) throw fail(400, 22, "The device is not registered.");
        for (String k : new String[]{"installationId", "handle", "platform", "language", "version", "utcOffset"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) device.put(k, b.get(k).getAsString());
        }
        User u = q.user();
        if (u != null) device.put("userId", u.id);
        return null;
    }

    // ---- profiles

    /** ProfileModelV2 of u as the viewer sees it; credit and invitationCount only for the user's own profile. */
    static Map<String, Object> profile(User u, User viewer) {
        boolean self = viewer != null && viewer.id == u.id;
        return obj("id", u.id, "name", u.name, "status", u.status, "picture", pictureUrl(u.picture),
                "followersCount", u.followers.size(), "followingCount", u.followings.size(),
                "isFollowing", viewer != null && viewer.followings.contains(u.id),
                "credit", self ? u.credit : null, "invitationCount", self ? Events.invitationGroups(u).size() : null);
    }

    /** The short profile {id, name, picture} of the news feed entries. */
    static Map<String, Object> meta(User u) {
        return obj("id", u.id, "name", u.name, "picture", pictureUrl(u.picture));
    }

    private static Object profiles(Req q, Set<Integer> ids) {
        return page(q, reversed(new ArrayList<>(ids)), id -> profile(users.get(id), q.user()));
    }

    /** Users the viewer does not follow and has not dismissed, the most followed first. */
    private static List<User> recommendedUsers(User me) {
        List<User> found = new ArrayList<>();
        for (User u : users.values()) {
            if (u.id != me.id && !me.followings.contains(u.id) && !me.hiddenUsers.contains(u.id)) found.add(u);
        }
        found.sort(Comparator.comparingInt((User u) -> -u.followers.size()).thenComparingInt(u -> u.id));
        return found.subList(0, Math.min(RECOMMEND_SIZE, found.size()));
    }
}
