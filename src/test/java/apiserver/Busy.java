package apiserver;

/** Test fixture: the server is busy while the action runs, and answers the requests that came meanwhile after it. */
public class Busy {
    public static void during(Runnable action) {
        synchronized (ApiServer.LOCK) {
            action.run();
        }
    }
}
