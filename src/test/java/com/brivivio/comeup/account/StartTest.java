/*
 * Checks the app start through EntryActivity. With a stored log-in, the start must register the
 * device and reach the three main tabs. When the API server's version fields are changed, the
 * start must instead show an optional or a forced update dialog. The update tests overwrite static
 * fields of ApiServer and restore them in finally blocks, so later tests see the earlier values
 * even when an assertion fails.
 */
package com.brivivio.comeup.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EntryActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.gcm.RegistrationIntentService;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.view.eventlist.EventListFragment;
import com.brivivio.comeup.view.newsfeed.NewsFeedFragment;
import com.brivivio.comeup.view.profile.MyProfileViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** The start, with the stored log-in, the device registration and the update dialogs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void storedLogInReachesTheThreeTabsAndRegistersTheDevice() {
        Host.app();
        Host.logIn("Starter");
        ComeUpApp app = Host.app(); // a new start: the log-in is read back from the app's files
        Robolectric.buildActivity(EntryActivity.class).setup();

        // Drains the recorded service starts until one targets RegistrationIntentService. Each
        // getNextStartedService call removes one intent, so any other service starts are skipped.
        // The component null check covers intents without an explicit target.
        Intent[] service = new Intent[1];
        Host.waitFor("registration service", () -> (service[0] = shadowOf(app).getNextStartedService()) != null
                && service[0].getComponent() != null && service[0].getComponent().getClassName().equals(RegistrationIntentService.class.getName()));
        // Robolectric does not run a started service by itself, so the test builds the service
        // with the captured intent and drives create and startCommand (flags 0, startId 1).
        Robolectric.buildService(RegistrationIntentService.class, service[0]).create().startCommand(0, 1);
        // The service's success is observed through the "sent_token_to_server" flag in the default
        // shared preferences; after it turns true, a device ID must be known.
        Host.waitFor("device registration", () -> PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sent_token_to_server", false));
        assertNotNull(UserManager.getInstance().getDeviceID());

        MainActivity main = Host.next(MainActivity.class);
        assertEquals("Starter", UserManager.getInstance().getUserProfile().name);
        // Parallel arrays: each bottom button is paired with the tag of the fragment it must make
        // visible, in the order news feed, profile, event list.
        int[] buttons = {R.id.newsFeed, R.id.profile, R.id.event};
        String[] tabs = {NewsFeedFragment.TAG, MyProfileViewFragment.TAG, EventListFragment.TAG};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(buttons[i]).performClick();
            String tab = tabs[i];
            Host.waitFor(tab, () -> shown(main, tab));
            // For the profile tab, being visible is not enough; the stored user's name must also
            // appear on screen.
            if (tab.equals(MyProfileViewFragment.TAG)) {
                Host.waitFor("my profile with the name", () -> Host.screen(main).contains("Starter"));
            }
        }
    }

    /**
     * Counts a tab as shown only when a fragment with that tag exists and is visible, so a tab
     * never opened gives false instead of a null dereference.
     */
    private static boolean shown(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible();
    }

    @Test
    public void optionalUpdateCanBeSkipped() {
        // With the server reporting 3.2.1 as the latest version, the start shows a dialog
        // mentioning an update. No dismisses it, and the start goes on to MainActivity.
        String last = ApiServer.LAST_ANDROID_VERSION;
        ApiServer.LAST_ANDROID_VERSION = "3.2.1";
        try {
            Host.app();
            Robolectric.buildActivity(EntryActivity.class).setup();
            Host.waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(Host.screen(dialog).contains("update"));
            dialog.findViewById(R.id.noBtn).performClick();
            Host.next(MainActivity.class);
        } finally {
            ApiServer.LAST_ANDROID_VERSION = last;
        }
    }

    @Test
    public void forcedUpdateLeadsOnlyToTheStore() {
        // With 3.2.1 as the minimum version, Yes opens the store page for this package through a
        // market: URI, and EntryActivity finishes without reaching MainActivity.
        String min = ApiServer.MIN_ANDROID_VERSION;
        ApiServer.MIN_ANDROID_VERSION = "3.2.1";
        try {
            ComeUpApp app = Host.app();
            EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
            Host.waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.yesBtn).performClick();
            Intent market = shadowOf(app).getNextStartedActivity();
            assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
            assertTrue(entry.isFinishing());
        } finally {
            ApiServer.MIN_ANDROID_VERSION = min;
        }
    }
}
