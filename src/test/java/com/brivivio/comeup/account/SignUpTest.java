/*
 * Walks a new user through sign-up, running Robolectric with native graphics so real bitmaps can
 * be created, encoded as PNG and decoded again. An account is first created only to obtain an
 * e-mail that is already taken, and then the local user is removed so the app starts logged out.
 * The taken address must be refused before a variant of it is accepted. The picture step then asks
 * for the storage permission, receives a gallery result built by photo(), passes through the crop
 * screen and uploads. Results are then handed back screen by screen down to the main screen, and
 * finally the server's copy of the picture is fetched and measured.
 */
package com.brivivio.comeup.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.AccountActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.SignUpActivity;
import com.brivivio.comeup.activity.UserProfileImageActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.user.MeProfileModule;
import com.brivivio.comeup.utils.ImageTool;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Sign-up from the account hub, then the profile picture step with the crop and the upload. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Test
    public void signUpWithAProfilePicture() throws IOException {
        // Host.logIn registers an account whose e-mail stays taken on the server.
        // UserManager.delete then drops the local user, so the profile tab leads to the account
        // hub.
        ComeUpApp app = Host.app();
        String taken = Host.logIn("Taken");
        UserManager.getInstance().delete();
        MainActivity main = Host.start();
        main.findViewById(R.id.profile).performClick();
        AccountActivity account = Host.next(AccountActivity.class);
        account.findViewById(R.id.account_btn_signup).performClick();
        SignUpActivity signUp = Host.next(SignUpActivity.class);
        EditText email = signUp.findViewById(R.id.signup_Email);
        TextView error = signUp.findViewById(R.id.errorMsg);
        email.setText(taken);
        ((EditText) signUp.findViewById(R.id.signup_name)).setText("Sam");
        ((EditText) signUp.findViewById(R.id.signup_pass)).setText(Host.PASSWORD);
        signUp.findViewById(R.id.loginview_btn_signup).performClick();
        // The server refuses the taken address asynchronously, so the test waits for the error
        // text to equal msg_AlreadyEmail.
        Host.waitFor("taken e-mail answer", () -> error.getText().toString().equals(signUp.getString(R.string.msg_AlreadyEmail)));
        // Prefixing "sam." turns the taken address into a fresh one, so the second attempt
        // succeeds.
        email.setText("sam." + taken);
        signUp.findViewById(R.id.loginview_btn_signup).performClick();

        UserProfileImageActivity picture = Host.next(UserProfileImageActivity.class);
        assertEquals("Sam", ((TextView) picture.findViewById(R.id.userName_big)).getText().toString());
        // The app asks for the storage permission first; the user allows it.
        picture.findViewById(R.id.cameraIcon).performClick();
        // Robolectric records the permission request instead of showing a prompt. The test grants
        // READ_EXTERNAL_STORAGE and then calls onRequestPermissionsResult itself, with the
        // recorded code and a granted result, as the system would.
        ShadowActivity.PermissionsRequest asked = shadowOf(picture).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        picture.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The granted path launches a content picker, an ACTION_GET_CONTENT intent.
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivers a file URI of a 300 x 200 PNG as if the user had chosen it in the gallery.
        shadowOf(picture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(app, 300, 200))));
        // The crop screen's result is passed back to the picture step, after which its done button
        // must be enabled.
        Host.result(Host.next(CropImageActivity.class), picture);
        assertTrue(picture.findViewById(R.id.done_btn).isEnabled());
        picture.findViewById(R.id.done_btn).performClick();
        Host.waitFor("upload", picture::isFinishing);
        // The screens are unwound in order, picture to sign-up to account hub to main. Each one's
        // result goes to the screen below it, until the main screen shows the new name.
        Host.result(picture, signUp);
        Host.result(signUp, account);
        Host.result(account, main);
        Host.waitFor("my profile", () -> Host.screen(main).contains("Sam"));

        // The server keeps the square that the crop cut out of the 300 x 200 photo.
        Object[] me = new Object[1];
        // Stores the profile on OK and otherwise the response type itself, so the wait always
        // ends. A failed call then shows up as a ClassCastException at the ProfileModelV2 cast
        // below instead of a silent timeout.
        new MeProfileModule().setMeProfile().getProfile((type, data, message) -> me[0] = type == ViewResponseType.OK ? data : type);
        Host.waitFor("profile", () -> me[0] != null);
        byte[][] image = new byte[1][];
        // ImageTool.getImage fetches the bytes of the stored picture, which are decoded to check
        // their size.
        ImageTool.getImage(((ProfileModelV2) me[0]).picture, (type, data, message) -> image[0] = (byte[]) data);
        Host.waitFor("picture", () -> image[0] != null);
        Bitmap stored = BitmapFactory.decodeByteArray(image[0], 0, image[0].length);
        // The crop of a 300 x 200 photo is a square whose side is the shorter edge, 200, so both
        // dimensions must be 200.
        assertEquals(200, stored.getWidth());
        assertEquals(200, stored.getHeight());
    }

    /** A photo in the app's cache, as a gallery would hand it over. */
    static File photo(ComeUpApp app, int width, int height) throws IOException {
        // Creates a solid-colour ARGB bitmap of the requested size. It is written losslessly as
        // PNG, where the quality value of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        // System.nanoTime in the name keeps files from separate calls apart in the cache
        // directory.
        File file = new File(app.getCacheDir(), "gallery_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
