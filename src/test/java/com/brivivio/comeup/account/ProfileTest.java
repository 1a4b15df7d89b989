/*
 * Exercises MainActivity's my-profile tab: editing name and status in EditProfileActivity, and
 * setting and then replacing the profile photo. Each test resets the app with Host.app, logs a new
 * user in and opens the tab through myProfile. Photo steps answer the app's ACTION_GET_CONTENT
 * picker with a generated image file, then hand CropImageActivity's result back to main. Uploads
 * are observed through the picture field of UserManager's profile.
 */
package com.brivivio.comeup.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EditProfileActivity;
import com.brivivio.comeup.activity.ImageViewZoomActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.view.profile.MyProfilePhotoDialog;
import com.brivivio.comeup.view.profile.MyProfileViewFragment;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** Edit profile and the profile photo (with its dialog) from the my-profile tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    MainActivity main;

    /**
     * Waits until the name appears, since it need not be on screen right after the tab tap.
     */
    private void myProfile(String name) {
        main = Host.start();
        main.findViewById(R.id.profile).performClick();
        Host.waitFor("my profile", () -> Host.screen(main).contains(name));
    }

    @Test
    public void editNameAndStatus() {
        Host.app();
        Host.logIn("Pat");
        myProfile("Pat");
        main.findViewById(R.id.newMyProfile_userName).performClick();
        EditProfileActivity edit = Host.next(EditProfileActivity.class);
        EditText name = edit.findViewById(R.id.name);
        assertEquals("Pat", name.getText().toString());
        // A single space counts as empty; the error is asserted without waiting, so this check is
        // local.
        name.setText(" ");
        edit.findViewById(R.id.yesBtn).performClick();
        assertEquals(edit.getString(R.string.emptyInputErrorMsg, edit.getString(R.string.name)), ((TextView) edit.findViewById(R.id.errorMsg)).getText().toString());
        // A looper turn between the two taps, because ButterKnife takes only one tap per turn and
        // would otherwise drop the second press.
        shadowOf(Looper.getMainLooper()).idle();
        name.setText("Patricia");
        ((EditText) edit.findViewById(R.id.status)).setText("Gone fishing");
        edit.findViewById(R.id.yesBtn).performClick();
        // The screen finishes only after the update is accepted.
        Host.waitFor("profile update", edit::isFinishing);

        // Pulled down, the profile tab reads the profile back from the server (the local copy is set back first).
        UserManager.getInstance().getUserProfile().name = "Pat";
        SwipeRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // Set first because the wait below ends when the fragment clears it after reloading.
        refresh.setRefreshing(true);
        ((MyProfileViewFragment) main.getSupportFragmentManager().findFragmentByTag(MyProfileViewFragment.TAG)).onRefresh();
        Host.waitFor("refresh", () -> !refresh.isRefreshing());
        // Every text on screen ends in a line break, so "Patricia\n" needs a text ending in the
        // new name and not the reset "Pat".
        Host.waitFor("new name and status", () -> Host.screen(main).contains("Patricia\n")
                && Host.screen(main).contains("Gone fishing"));
    }

    /** The gallery hands over a photo for the picker that the app started, and the crop screen cuts it. */
    private void choosePhoto(ComeUpApp app) throws IOException {
        // The picker is the next activity the app started; its action confirms the tap opened it.
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A generated 240 by 320 image file becomes the picker's result URI.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(SignUpTest.photo(app, 240, 320))));
        // The crop screen is created from its intent, and its result is handed to main.
        Host.result(Host.next(CropImageActivity.class), main);
    }


    @Test
    public void profilePhotoAndItsDialog() throws IOException {
        ComeUpApp app = Host.app();
        Host.logIn("Pia");
        // Granted before the photo button is tapped, so the photo flow runs with storage access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        myProfile("Pia");
        main.findViewById(R.id.newMyProfile_updatePic).performClick();
        choosePhoto(app);
        Host.waitFor("first upload", () -> UserManager.getInstance().getUserProfile().picture != null);
        // Kept so the second upload can be detected as a change of this value.
        String first = UserManager.getInstance().getUserProfile().picture;

        // With a picture, a tap on it asks whether to view it or to change it.
        Host.waitFor("picture shown", () -> !main.findViewById(R.id.newMyProfile_updatePic).isShown());
        main.findViewById(R.id.newMyProfile_userPic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails unless a tap on the picture opened this exact dialog after one looper
        // turn.
        MyProfilePhotoDialog dialog = (MyProfilePhotoDialog) ShadowDialog.getLatestDialog();
        // noBtn is the left button, which shows the photo enlarged.
        dialog.findViewById(R.id.noBtn).performClick();
        Intent zoom = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageViewZoomActivity.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen gets the profile id under "argument_profile_id"; a missing extra gives
        // -1 and fails.
        assertEquals(UserManager.getInstance().getUserProfile().id, zoom.getIntExtra("argument_profile_id", -1));
        // Another looper turn before the next tap, since ButterKnife takes one tap per turn.
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.newMyProfile_userPic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // yesBtn, the right button, opens the picker again for a new photo.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        choosePhoto(app);
        // Waits until the stored picture differs from the first one.
        Host.waitFor("second upload", () -> !first.equals(UserManager.getInstance().getUserProfile().picture));
    }
}
