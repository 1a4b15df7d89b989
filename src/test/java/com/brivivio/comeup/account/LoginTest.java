/*
 * Runs e-mail log-in and password recovery through the real screens, reaching LoginActivity from
 * the profile tab by way of AccountActivity. Each test first creates a server account with
 * Host.logIn. logInScreen then clears the local session, so the app starts logged out with the
 * given address already filled in. Results travel back down the activity chain through
 * Host.result, as Android would pass them.
 */
package com.brivivio.comeup.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.AccountActivity;
import com.brivivio.comeup.activity.ForgetPassActivity;
import com.brivivio.comeup.activity.LoginActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account hub, e-mail log-in with its errors, and the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    MainActivity main;
    AccountActivity account;

    /** A user with an account on the server but logged out on this device taps the profile tab and then "log in". */
    private LoginActivity logInScreen(String email) {
        // Host.logIn left this user logged in; clearing it makes the app start logged out, which
        // the isLogIn checks below rely on.
        UserManager.getInstance().delete();
        main = Host.start();
        main.findViewById(R.id.profile).performClick();
        account = Host.next(AccountActivity.class);
        account.findViewById(R.id.account_btn_login).performClick();
        LoginActivity login = Host.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_Email)).setText(email);
        return login;
    }

    @Test
    public void logInFromTheProfileTab() {
        Host.app();
        LoginActivity login = logInScreen(Host.logIn("Lena"));
        TextView error = login.findViewById(R.id.errorMsg);
        EditText pass = login.findViewById(R.id.login_Pass);

        // The empty password is caught before any request, so its message is asserted at once.
        login.findViewById(R.id.loginview_btn_login).performClick();
        assertEquals(login.getString(R.string.emptyInputErrorMsg, login.getString(R.string.password)), error.getText().toString());
        pass.setText("wrong-password");
        login.findViewById(R.id.loginview_btn_login).performClick();
        // A wrong password is judged by the server, so the test polls until its message appears.
        Host.waitFor("wrong password answer", () -> error.getText().toString().equals(login.getString(R.string.msg_IncorrectEmailorPassword)));
        // A failed attempt must leave the device logged out.
        assertTrue(!UserManager.getInstance().isLogIn());

        pass.setText(Host.PASSWORD);
        login.findViewById(R.id.loginview_btn_login).performClick();
        Host.waitFor("log-in", login::isFinishing);
        Host.result(login, account);
        // The hub closes itself once the log-in result reaches it, which lets main get the next
        // result.
        assertTrue(account.isFinishing());
        Host.result(account, main);
        Host.waitFor("my profile", () -> Host.screen(main).contains("Lena"));
        assertTrue(UserManager.getInstance().isLogIn());
    }

    @Test
    public void forgottenPasswordMailForAKnownAddressOnly() {
        Host.app();
        String email = Host.logIn("Fay");
        LoginActivity login = logInScreen("nobody." + email);
        login.findViewById(R.id.forgetPassBtn).performClick();
        ForgetPassActivity forget = Host.next(ForgetPassActivity.class);
        EditText mail = forget.findViewById(R.id.signup_Email);
        // The recovery screen starts with the address taken from the log-in screen.
        assertEquals("nobody." + email, mail.getText().toString());

        forget.findViewById(R.id.btn_send).performClick();
        // An unknown address ends in a "failed" toast, and the screen stays open for a second try.
        Host.waitFor("unknown address answer", () -> forget.getString(R.string.failed).equals(ShadowToast.getTextOfLatestToast()));
        mail.setText(email);
        forget.findViewById(R.id.btn_send).performClick();
        Host.waitFor("mail sent", forget::isFinishing);
        Host.result(forget, login);
        // Back on the log-in screen, the address that got the mail is filled in and the sent
        // message is shown.
        assertEquals(email, ((EditText) login.findViewById(R.id.login_Email)).getText().toString());
        assertEquals(login.getString(R.string.msg_Emailsent), ((TextView) login.findViewById(R.id.errorMsg)).getText().toString());
    }
}
