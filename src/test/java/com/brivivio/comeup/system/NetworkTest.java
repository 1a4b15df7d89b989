/*
 * Tests how requests recover. With no active network, a push setting change made on leaving the
 * screen waits behind ErrorDialog_NetworkState, and is sent again from the dialog's yes button
 * once the network returns. A lapsed token is refreshed and the profile request repeated. A
 * revoked token ends in ErrorDialog_userTokenError and logout. network switches the shadow
 * ConnectivityManager, openPushSettings waits until settings come from the server, and
 * networkDialog runs the main looper before checking the latest dialog's class.
 */
package com.brivivio.comeup.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EntryActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.PushSettingActivity;
import com.brivivio.comeup.activity.SettingActivity;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.view.common.errordialog.ErrorDialog_NetworkState;
import com.brivivio.comeup.view.common.errordialog.ErrorDialog_userTokenError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import apiserver.Tokens;

/** Requests that failed for the network wait and go out again; an expired token is refreshed. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** The host's part: the device's network goes away or comes back. */
    private static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the device looks offline; otherwise a connected Wi-Fi
        // network is reported.
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The settings' push entry; waits until the push settings are read from the server. */
    private static PushSettingActivity openPushSettings(SettingActivity settings) {
        settings.findViewById(R.id.pushContainer).performClick();
        PushSettingActivity push = Host.next(PushSettingActivity.class);
        // The wait ends on the reminder box being checked, so it relies on the server's push
        // settings having the reminder on.
        Host.waitFor("the push settings", () -> ((CheckBox) push.findViewById(R.id.reminderCheckBox)).isChecked());
        return push;
    }

    private static Dialog networkDialog() {
        // A dialog whose showing is still queued would not yet be the latest one, so the looper
        // runs first.
        shadowOf(getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // The class must match exactly; a subclass of the network dialog would fail.
        assertEquals(ErrorDialog_NetworkState.class, d.getClass());
        return d;
    }

    @Test
    public void aChangeMadeOfflineIsSentWhenTheNetworkReturns() {
        Host.app();
        Host.logIn("offline");
        MainActivity main = Host.start();
        main.findViewById(R.id.profile).performClick();
        // The settings button lives in the profile tab's action bar, so the tab is opened first.
        main.findViewById(R.id.cu_view_actionbar_field_myProfile_settingBtn).performClick();
        SettingActivity settings = Host.next(SettingActivity.class);
        PushSettingActivity push = openPushSettings(settings);

        network(false);
        push.findViewById(R.id.followCheckBox).performClick();
        // Leaving the screen is what sends the change, and offline the send fails.
        push.onBackPressed();
        Dialog first = networkDialog();
        // Retry while still offline: the request waits again behind a new dialog.
        first.findViewById(R.id.yesBtn).performClick();
        // A different dialog object shows the retry failed again and queued a new dialog.
        Host.waitFor("the dialog again", () -> ShadowDialog.getLatestDialog() != first);
        assertFalse(push.isFinishing());

        network(true);
        networkDialog().findViewById(R.id.yesBtn).performClick();
        // The screen finishes only once the server accepted the change.
        Host.waitFor("the change to reach the server", push::isFinishing);
        // Reopening reads the settings from the server, which now hold the follow box unchecked.
        assertFalse(((CheckBox) openPushSettings(settings).findViewById(R.id.followCheckBox)).isChecked());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestSentAgain() {
        Host.app();
        // logIn returns the account's email, which the test server's Tokens calls take.
        String email = Host.logIn("lapsed");
        String before = UserManager.getInstance().getAccessToken();
        Tokens.lapse(email);

        // The start reads the profile with the stored token: the server refuses it, the app
        // refreshes it and sends the request again, and the main screen opens.
        Host.start();
        assertEquals("lapsed", UserManager.getInstance().getUserProfile().name);
        // A different stored token shows the refresh took place.
        assertNotEquals(before, UserManager.getInstance().getAccessToken());
    }

    @Test
    public void aRefusedRefreshLogsTheUserOut() {
        Host.app();
        // A revoked token makes the refresh itself fail, unlike a lapsed one.
        Tokens.revoke(Host.logIn("revoked"));

        // The entry screen is built directly, as a cold start would open it.
        Robolectric.buildActivity(EntryActivity.class).setup();
        Host.waitFor("the token error", () -> ShadowDialog.getLatestDialog() instanceof ErrorDialog_userTokenError);
        // A refused refresh leaves the user logged out.
        assertFalse(UserManager.getInstance().isLogIn());
    }
}
