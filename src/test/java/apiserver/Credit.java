package apiserver;

/**
 * Test fixture: credit that a user has bought (Play billing is a stand-in that answers unpaid, so
 * no credit can be bought through the app here).
 */
public class Credit {
    public static void give(String email, int amount) {
        synchronized (ApiServer.LOCK) {
            Accounts.byEmail(email).credit += amount;
        }
    }
}
