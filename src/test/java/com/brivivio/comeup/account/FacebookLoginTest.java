/*
 * Drives the Facebook sign-in path through the real activities: the profile tab opens
 * AccountActivity, its Facebook button opens FacebookLoginActivity, and the test types into that
 * screen's one field step by step. FacebookStandInUser's static fields decide what the sign-in
 * hands back (id, e-mail or none, picture or silhouette), so each test sets them first and restore
 * puts them back afterwards. Each test calls Host.app() first to reset the app's singletons. It
 * then checks the outcome both on screen and with a direct LoginModule call.
 */
package com.brivivio.comeup.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.AccountActivity;
import com.brivivio.comeup.activity.FacebookLoginActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.modules.user.LoginModule;
import com.facebook.FacebookStandInUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Facebook log-in from the account hub, with the e-mail and password steps that the server asks for. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {
    /**
     * The values in place before the test are kept here, because the tests overwrite these static
     * fields and static fields outlive a single test.
     */
    final String id = FacebookStandInUser.id, email = FacebookStandInUser.email;
    final boolean silhouette = FacebookStandInUser.silhouette;
    MainActivity main;
    AccountActivity account;

    /**
     * Runs after every test, failed ones included, so the next test starts from the saved values.
     */
    @After
    public void restore() {
        FacebookStandInUser.id = id;
        FacebookStandInUser.email = email;
        FacebookStandInUser.silhouette = silhouette;
    }

    /** The user taps the profile tab, then the Facebook button; the sign-in stand-in logs a new Facebook user in. */
    private FacebookLoginActivity facebookLogIn() {
        // A fresh id from System.nanoTime, so no two runs sign in with the same Facebook id.
        FacebookStandInUser.id = String.valueOf(System.nanoTime());
        main = Host.start();
        main.findViewById(R.id.profile).performClick();
        account = Host.next(AccountActivity.class);
        account.findViewById(R.id.facebook_loginBtn).performClick();
        return Host.next(FacebookLoginActivity.class);
    }

    /**
     * The same field and the same button serve every step the screen shows, whether it asks for an
     * e-mail or a password.
     */
    private static void next(FacebookLoginActivity fb, String text) {
        ((EditText) fb.findViewById(R.id.fbLogin_edit)).setText(text);
        fb.findViewById(R.id.fbLogin_actionBtn).performClick();
    }

    @Test
    public void newAccountWithAPasswordAndTheFacebookPicture() {
        Host.app();
        // A unique address with silhouette false; the picture assertion below depends on this.
        FacebookStandInUser.email = "fb." + System.nanoTime() + "@example.com";
        FacebookStandInUser.silhouette = false;
        FacebookLoginActivity fb = facebookLogIn();
        // With an e-mail supplied, the first step asks for a new password.
        assertEquals(fb.getString(R.string.msg_CreateaPassword), ((TextView) fb.findViewById(R.id.fbLogin_subTitle)).getText().toString());
        // "abc" has three characters, under the six the error names; the next line asserts the
        // error without waiting, so the length check runs on the tap itself.
        next(fb, "abc");
        assertEquals(fb.getString(R.string.msg_Passwordleast6), ((TextView) fb.findViewById(R.id.fbLogin_errMsg)).getText().toString());
        next(fb, "fbsecret");
        Host.waitFor("log-in and picture upload", fb::isFinishing);
        assertNotNull(UserManager.getInstance().getUserProfile().picture);
        // Results are passed back along the chain fb to account to main, as Android would do,
        // before the profile tab is read.
        Host.result(fb, account);
        Host.result(account, main);
        String name = FacebookStandInUser.email.substring(0, FacebookStandInUser.email.indexOf('@'));
        Host.waitFor("my profile", () -> Host.screen(main).contains(name));

        // The new account also opens with its e-mail and the chosen password.
        ViewResponseType[] result = new ViewResponseType[1];
        // Called straight on the module, past the screens, so only the server's acceptance of the
        // chosen password is checked.
        new LoginModule().setLoginModule().Login(FacebookStandInUser.email, "fbsecret", (type, data, message) -> result[0] = type);
        Host.waitFor("e-mail log-in", () -> result[0] != null);
        assertEquals(ViewResponseType.OK, result[0]);
    }

    @Test
    public void existingAccountLinkedByItsEmailAndPassword() {
        Host.app();
        // Host.logIn leaves Linda logged in; deleting the local user makes the app start logged
        // out, and a null Facebook e-mail makes the e-mail step come first.
        String existing = Host.logIn("Linda");
        UserManager.getInstance().delete();
        FacebookStandInUser.email = null;
        FacebookLoginActivity fb = facebookLogIn();
        assertEquals(fb.getString(R.string.msg_SubjectwhatisyourEmail), ((TextView) fb.findViewById(R.id.fbLogin_subTitle)).getText().toString());
        next(fb, existing);
        // The password step appears only after an answer arrives, so the test polls for it instead
        // of checking at once.
        Host.waitFor("password step", () -> fb.findViewById(R.id.fbLogin_enterPassfeild).isShown());
        // The address typed in the previous step is shown back on the password step.
        assertEquals(existing, ((TextView) fb.findViewById(R.id.fbLogin_userEmail)).getText().toString());
        next(fb, "not-the-password");
        TextView error = fb.findViewById(R.id.fbLogin_errMsg);
        // The error comes from the server's answer, so the test polls the text until it matches.
        Host.waitFor("wrong password answer", () -> error.getText().toString().equals(fb.getString(R.string.msg_IncorrectEmailorPassword)));
        next(fb, Host.PASSWORD);
        Host.waitFor("log-in", fb::isFinishing);
        Host.result(fb, account);
        // AccountActivity finishes itself once the log-in result reaches it.
        assertTrue(account.isFinishing());
        Host.result(account, main);
        Host.waitFor("my profile", () -> Host.screen(main).contains("Linda"));

        // Linked: the next Facebook log-in needs no e-mail and no password.
        ViewResponseType[] result = new ViewResponseType[1];
        // The id goes in with the "fb-" prefix and null e-mail and password, so an OK answer rests
        // on the Facebook id alone.
        new LoginModule().setLoginModule().facebookLogin("fb-" + FacebookStandInUser.id, null, null, (type, data, message) -> result[0] = type);
        Host.waitFor("Facebook log-in", () -> result[0] != null);
        assertEquals(ViewResponseType.OK, result[0]);
    }
}
