/*
 * Feeds GCM RECEIVE intents to MyGcmListenerService and checks which notifications it posts and
 * where their taps lead. push turns alternating key and value strings into string extras, starts
 * the service with one intent, and returns every notification the shadow NotificationManager
 * holds, so the list also has those from earlier pushes in the same test. With the app running,
 * the tap reaches MainActivity as a new intent; before that, it goes through EntryActivity and
 * then MainActivity. An invitation is posted only when its userId is the logged-in user's.
 */
package com.brivivio.comeup.system;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.activity.EntryActivity;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.InvitationActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.gcm.MyGcmListenerService;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.event.EventModel;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** A push message becomes a notification whose tap opens the screen its type names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** The system hands a GCM message to the app's listener service as a RECEIVE intent. */
    private static List<Notification> push(String... keyValues) {
        Bundle data = new Bundle();
        // Arguments are read in pairs: ("a", "1", "b", "2") gives a=1 and b=2. An odd count fails
        // on the last key with an index out of bounds.
        for (int i = 0; i < keyValues.length; i += 2) data.putString(keyValues[i], keyValues[i + 1]);
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(data);
        // The service is created, then handed the intent once, with flags 0 and start id 1.
        Robolectric.buildService(MyGcmListenerService.class, intent).create().startCommand(0, 1);
        return notifications();
    }

    private static List<Notification> notifications() {
        // All notifications posted so far are returned, not just the newest.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void eventPushWhileTheAppRunsOpensTheEvent() throws Exception {
        Host.app();
        Host.logIn("pushed");
        // The event must exist on the server, because the detail screen reads it from there.
        EventModel event = Host.newEvent("Harbour concert", 35.1, 129.0);
        MainActivity main = Host.start();

        List<Notification> posted = push("notificationType", "3", "eventId", String.valueOf(event.id),
                "message", "Harbour concert has a new date");
        assertEquals(1, posted.size());
        // The notification's text is the message extra as sent.
        assertEquals("Harbour concert has a new date", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The tap reaches the running main screen (single top) as a new intent.
        posted.get(0).contentIntent.send();
        // Running the looper lets the sent PendingIntent start its activity before the started
        // intent is read.
        shadowOf(getMainLooper()).idle();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The single-top bit must be set for the intent to reach the running main screen.
        assertTrue((tap.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        // The shadow does not deliver the new intent itself, so the test hands it to main.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, tap);
        EventDetailActivity detail = Host.next(EventDetailActivity.class);
        // The tap hands on only the event's id: its title is read from the server.
        Host.waitFor("the event read from the server", () -> Host.screen(detail).contains("Harbour concert"));
    }

    @Test
    public void followerPushBeforeTheAppRunsGoesThroughTheEntry() throws Exception {
        Host.app();
        // Orla logs in only so her user id can be read; the later login makes "followed" the
        // receiver.
        Host.logIn("Orla");
        int followerId = UserManager.getInstance().getUserData().id;
        Host.logIn("followed");

        List<Notification> posted = push("notificationType", "6",
                "follower", "{\"userId\":" + followerId + ",\"userName\":\"Orla\"}");
        // The text is built from the follower's name in the JSON.
        assertEquals("Orla started following you.", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        posted.get(0).contentIntent.send();
        // Entry, then main, then the follower's profile open in this order.
        Host.next(EntryActivity.class);
        Host.next(MainActivity.class);
        OtherProfileActivity profile = Host.next(OtherProfileActivity.class);
        Host.waitFor("the follower's profile from the server", () -> Host.screen(profile).contains("Orla"));
    }

    @Test
    public void invitationsAreShownOnlyToTheirAddressee() throws Exception {
        Host.app();
        Host.logIn("invitee");
        Host.start();
        // The user id is read after the start, from the profile.
        int me = UserManager.getInstance().getUserProfile().id;

        String event = "{\"eventId\":7,\"title\":\"Gala\"}", sender = "{\"userId\":" + me + ",\"userName\":\"Ann\"}";

        // Since push returns all notifications, empty means nothing at all was posted for a
        // message without a type.
        assertTrue(push("message", "no type").isEmpty());
        // The userId is one above the logged-in user's, so the invitation is not addressed to this
        // user and nothing is posted.
        assertTrue(push("notificationType", "2", "userId", String.valueOf(me + 1), "event", event, "sender", sender).isEmpty());
        // The addressee's notification waits for the sender's picture from the server.
        push("notificationType", "2", "userId", String.valueOf(me), "event", event, "sender", sender);
        // Exactly one overall: neither earlier push posted anything.
        Host.waitFor("the invitation", () -> notifications().size() == 1);
        // The text combines the sender's name and the event title from the JSON extras.
        assertEquals("Ann invited you to Gala.", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Its tap opens the invitations and tells analytics which event it was.
        notifications().get(0).contentIntent.send();
        Host.next(MainActivity.class);
        Host.next(InvitationActivity.class);
        Map<String, String> opened = null;
        for (Map<String, String> hit : ComeUpApp.getInstance().getTracker().getHits()) {
            // The last hit whose &ea field is open_invitation is kept. If none matches, opened
            // stays null and the assertion below throws NullPointerException.
            if ("open_invitation".equals(hit.get("&ea"))) opened = hit;
        }
        // The event id 7 from the JSON extra reaches analytics as a string.
        assertEquals("7", opened.get("&cd1"));
    }
}
