/*
 * Drives the settings screen of a logged-in user end to end under Robolectric. Each test logs a
 * user in, reaches SettingActivity through the profile tab with settings(), then works its widgets
 * and checks the result twice: once on screen and once by asking the server through the app's own
 * modules. The main looper is idled between steps so that posted clicks, dialog dismissals and
 * activity starts settle before the next action. Callback-based module calls are turned into plain
 * values by writing into one-element arrays and waiting until the array is filled.
 */
package com.brivivio.comeup.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.ChangePassActivity;
import com.brivivio.comeup.activity.CreditActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.PushSettingActivity;
import com.brivivio.comeup.activity.SettingActivity;
import com.brivivio.comeup.activity.WebActivity;
import com.brivivio.comeup.activity.tickets.PurchaseHistoryActivity;
import com.brivivio.comeup.activity.tickets.SalesEventListActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.UserPushSettingModel;
import com.brivivio.comeup.modules.user.LoginModule;
import com.brivivio.comeup.modules.user.SettingModule;
import com.brivivio.comeup.view.eventlist.EventListFragment;
import com.brivivio.comeup.view.setting.AskLogOutDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** The settings reached from my profile: change password, terms pages, entries, log-out, push settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** A logged-in user opens the profile tab and taps the settings button. */
    private static SettingActivity settings() {
        // The settings button is only clicked once the wait sees it shown, so the click cannot
        // land before the profile tab has laid out its action bar.
        MainActivity main = Host.start();
        main.findViewById(R.id.profile).performClick();
        Host.waitFor("my profile", () -> main.findViewById(R.id.cu_view_actionbar_field_myProfile_settingBtn).isShown());
        main.findViewById(R.id.cu_view_actionbar_field_myProfile_settingBtn).performClick();
        // Host.next hands back the SettingActivity instance that this click started, which the
        // callers then drive directly.
        return Host.next(SettingActivity.class);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Logs in through LoginModule without any screen and returns the response type the callback
     * reports. The array lets the lambda store a value the method can read afterwards. The wait
     * ends on any type, including error types such as LOGIN_EMAIL_WRONG_PASSorID, which is what
     * lets changePasswordThenLogInWithTheNewOne assert a refused log-in.
     */
    private static ViewResponseType logIn(String email, String password) {
        ViewResponseType[] result = new ViewResponseType[1];
        new LoginModule().setLoginModule().Login(email, password, (type, data, message) -> result[0] = type);
        Host.waitFor("log-in", () -> result[0] != null);
        return result[0];
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        Host.app();
        String email = Host.logIn("Carl");
        SettingActivity setting = settings();
        setting.findViewById(R.id.changePasswordContainer).performClick();
        ChangePassActivity change = Host.next(ChangePassActivity.class);
        TextView error = change.findViewById(R.id.errorMsg);
        // First attempt: the current password is wrong and the two new passwords differ. The
        // mismatch message is what appears, and it is asserted right after the click with no wait,
        // so this check is made without waiting on the server.
        type(change, R.id.currentPassword, "wrong-one");
        type(change, R.id.newPassword, "newsecret");
        type(change, R.id.newPasswordAgain, "newsecret2");
        change.findViewById(R.id.yesBtn).performClick();
        assertEquals(change.getString(R.string.passwordMismatchError), error.getText().toString());
        // Flushes whatever the first click posted before the form is edited again.
        shadowOf(Looper.getMainLooper()).idle();
        type(change, R.id.newPasswordAgain, "newsecret");
        change.findViewById(R.id.yesBtn).performClick();
        // With matching new passwords the request goes on to the server, and the wrong current
        // password comes back asynchronously. That is why this step waits for the error text
        // instead of asserting it at once.
        Host.waitFor("wrong current password answer", () -> error.getText().toString().equals(change.getString(R.string.incorrectPassword)));
        type(change, R.id.currentPassword, Host.PASSWORD);
        change.findViewById(R.id.yesBtn).performClick();
        // The screen finishing is the only sign the test has that the server accepted the change.
        Host.waitFor("password change", change::isFinishing);

        // Logging in again proves the change is stored on the server: the old password now gives
        // the wrong-password type and the new one gives OK.
        assertEquals(ViewResponseType.LOGIN_EMAIL_WRONG_PASSorID, logIn(email, Host.PASSWORD));
        assertEquals(ViewResponseType.OK, logIn(email, "newsecret"));
    }

    @Test
    public void termsPagesEntriesAndLogOut() throws Exception {
        ComeUpApp app = Host.app();
        String email = Host.logIn("Tess");
        // The token is captured while still logged in, so that after log-out the request at the
        // end can show the server no longer accepts it.
        String access = UserManager.getInstance().getAccessToken();
        SettingActivity setting = settings();
        assertEquals(setting.getString(R.string.id, email), ((TextView) setting.findViewById(R.id.userId)).getText().toString());

        // The terms link in the legal text opens the configured page with its title.
        TextView legal = setting.findViewById(R.id.legal_text);
        // The terms link is a ClickableSpan inside the Spanned legal text. The test finds the
        // offset of the terms phrase and calls onClick on the first span covering it, which stands
        // in for a tap without touch coordinates. If no span covers that range, the [0] index
        // fails the test.
        Spanned text = (Spanned) legal.getText();
        String terms = setting.getString(R.string.msg_TermsofService);
        int at = text.toString().indexOf(terms);
        text.getSpans(at, at + terms.length(), ClickableSpan.class)[0].onClick(legal);
        WebActivity web = Host.next(WebActivity.class);
        assertEquals(terms, ((TextView) web.findViewById(R.id.cu_view_actionbar_field_common_title)).getText().toString());
        // The WebView shadow records the last URL loaded, which must be the termsUrl from
        // ConfigManger's config data.
        assertEquals(ConfigManger.getConfigData().termsUrl, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(text.toString().contains("Contact: help@service.example"));

        // entries and screens are parallel arrays: index i pairs a settings row with the activity
        // class it must start, so changing the order of one requires the same change to the other.
        int[] entries = {R.id.AboutUsContainer, R.id.myPointContainer, R.id.salesListContainer, R.id.purchaseContainer, R.id.pushContainer};
        Class<?>[] screens = {WebActivity.class, CreditActivity.class, SalesEventListActivity.class, PurchaseHistoryActivity.class, PushSettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            setting.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns from the recorded queue, so
            // each iteration sees only the start caused by its own click. Idling afterwards runs
            // posted work before the next row is tapped.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The first log-out tap is answered with No. The dialog must close and the user must stay
        // logged in.
        setting.findViewById(R.id.logOutContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof AskLogOutDialog);
        ask.findViewById(R.id.noBtn).performClick();
        assertFalse(ask.isShowing());
        assertTrue(UserManager.getInstance().isLogIn());
        shadowOf(Looper.getMainLooper()).idle();
        setting.findViewById(R.id.logOutContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second time Yes is tapped. The app is expected to return to MainActivity with the
        // event list tab visible and no logged-in user.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        MainActivity main = Host.next(MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(EventListFragment.TAG).isVisible());
        assertFalse(UserManager.getInstance().isLogIn());

        // The server has revoked the token of the session.
        HttpURLConnection me = (HttpURLConnection) new URL(System.getProperty("comeup.api.server") + "/api/me").openConnection();
        me.setRequestProperty("Authorization", access);
        assertEquals(401, me.getResponseCode());
    }

    @Test
    public void pushSettingsAndTheSleepingTime() {
        Host.app();
        Host.logIn("Pete");
        settings().findViewById(R.id.pushContainer).performClick();
        PushSettingActivity push = Host.next(PushSettingActivity.class);
        // Waits until the activity stops showing progress, so the checkboxes reflect the values
        // loaded from the server.
        Host.waitFor("settings from the server", () -> !push.isProgressing());
        CheckBox follow = push.findViewById(R.id.followCheckBox), sleeping = push.findViewById(R.id.sleepingCheckBox);
        // A new account starts with follower pushes on and the sleeping time off; the two clicks
        // below flip both.
        assertTrue(follow.isChecked());
        assertFalse(sleeping.isChecked());
        follow.performClick();
        sleeping.performClick();
        // Choosing 23:30 for both ends is refused with the msg_cannotsametime_1 toast. Picking
        // 7:15 afterwards replaces the "to" value, shown in 12-hour form as "7:15 AM" under the
        // test's default locale.
        pickTime(push, R.id.fromField, 23, 30);
        pickTime(push, R.id.toField, 23, 30);
        assertEquals(push.getString(R.string.msg_cannotsametime_1), ShadowToast.getTextOfLatestToast());
        pickTime(push, R.id.toField, 7, 15);
        assertEquals("7:15 AM", ((TextView) push.findViewById(R.id.sleepingToTime)).getText().toString());
        // The back button saves. The wait on isFinishing treats the activity closing as the save
        // having completed.
        push.findViewById(R.id.cu_view_actionbar_field_common_backBtn).performClick();
        Host.waitFor("saved", push::isFinishing);

        // Reads the settings back through SettingModule. Follower pushes are off, invites are
        // unchanged and still on, and sleeping time runs from 23:30 to 7:15, so the last time pick
        // is the one stored.
        UserPushSettingModel[] stored = new UserPushSettingModel[1];
        new SettingModule().setSetting().getPushSetting((type, data, message) -> stored[0] = (UserPushSettingModel) data);
        Host.waitFor("settings read back", () -> stored[0] != null);
        assertFalse(stored[0].pushNewFollowerEnabled);
        assertTrue(stored[0].pushInviteEnabled);
        assertTrue(stored[0].sleepingTimeEnabled);
        assertEquals(23, stored[0].sleepStart.getHourOfDay());
        assertEquals(30, stored[0].sleepStart.getMinuteOfHour());
        assertEquals(7, stored[0].sleepEnd.getHourOfDay());
        assertEquals(15, stored[0].sleepEnd.getMinuteOfHour());
    }

    /** Taps a time field and sets the time in the picker that it opens. */
    private static void pickTime(PushSettingActivity push, int field, int hour, int minute) {
        // The field click opens a TimePickerDialog, fetched as the latest dialog.
        push.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the wheels, and onClick with BUTTON_POSITIVE runs the dialog's confirm
        // path, which hands the time to the activity's listener. Calling onClick directly does not
        // close the dialog, so dismiss does that, as the real button press would.
        picker.updateTime(hour, minute);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        picker.dismiss();
    }
}
