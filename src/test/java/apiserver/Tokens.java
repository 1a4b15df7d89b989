package apiserver;

/** Test fixture: time and the server's account service acting on an account's tokens. */
public class Tokens {
    /** The account's access tokens lapse, as time would let them; its refresh tokens stay good. */
    public static void lapse(String email) {
        synchronized (ApiServer.LOCK) {
            Accounts.User u = Accounts.byEmail(email);
            for (Accounts.Token t : Accounts.accessTokens.values()) {
                if (t.userId == u.id) t.expires = ApiServer.now().minusSeconds(1);
            }
        }
    }

    /** The account is signed out everywhere: its access and refresh tokens are revoked. */
    public static void revoke(String email) {
        synchronized (ApiServer.LOCK) {
            Accounts.User u = Accounts.byEmail(email);
            Accounts.accessTokens.values().removeIf(t -> t.userId == u.id);
            Accounts.refreshTokens.values().removeIf(t -> t.userId == u.id);
        }
    }
}
