/*
 * Exercises another user's profile screen, reached through People.profile, which searches the name
 * and opens the found row. One test follows, reports and unfollows, and checks the follower count
 * and the button text after each step. One opens the follower list of the other user and the
 * following list of the current user. One uploads a 40 by 30 picture through the profile module,
 * opens it zoomed from another account, then opens the zoom screen directly on an image address.
 */
package com.brivivio.comeup.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.FollowerListActivity;
import com.brivivio.comeup.activity.ImageViewZoomActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.modules.user.UpdateProfileModule;
import com.brivivio.comeup.modules.user.UpdateProfileModule_SetUpdateFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Another user's profile, followers / followings, the zoomed image. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void followUnfollowAndReportAnotherUser() {
        Host.app();
        Host.logIn("Zelda Quarry");
        // Zelda is logged in first so that her account exists; the profile is then opened as Mia.
        Host.logIn("Mia Vance");
        OtherProfileActivity other = People.profile(People.start(), "Zelda Quarry");
        // No followers yet: the count is not a way to an (empty) list.
        other.findViewById(R.id.newOtherProfile_FollowerField).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        other.findViewById(R.id.other_follow_btn).performClick();
        // The follower count changes from 0 to 1 once the follow is answered, and the button text
        // turns to Following.
        Host.waitFor("follow", () -> People.text(other, R.id.newOtherProfile_FollowerCount).equals("1"));
        assertEquals("Following", People.text(other, R.id.other_follow_btn));

        other.findViewById(R.id.cu_view_actionbar_field_otherProfile_moreIcon).performClick();
        // The report message is typed into the dialog and confirmed; success shows the Done.
        // toast.
        Dialog report = People.dialog();
        ((EditText) report.findViewById(R.id.message)).setText("Sends spam");
        report.findViewById(R.id.yesBtn).performClick();
        Host.waitFor("report", () -> "Done.".equals(ShadowToast.getTextOfLatestToast()));

        other.findViewById(R.id.other_follow_btn).performClick();
        // Tapping follow while already following asks for confirmation instead of unfollowing at
        // once.
        Dialog ask = People.dialog();
        assertTrue(Host.screen(ask).contains("Unfollow Zelda Quarry?"));
        ask.findViewById(R.id.yesBtn).performClick();
        // Confirming brings the count back to 0 and the button text back to Follow.
        Host.waitFor("unfollow", () -> People.text(other, R.id.newOtherProfile_FollowerCount).equals("0"));
        assertEquals("Follow", People.text(other, R.id.other_follow_btn));
    }

    @Test
    public void followersAndFollowingsShowTheFollow() {
        Host.app();
        Host.logIn("Yara Pell");
        // Otto is the user who follows Yara in this test.
        Host.logIn("Otto Brandt");
        MainActivity main = People.start();
        OtherProfileActivity other = People.profile(main, "Yara Pell");
        other.findViewById(R.id.other_follow_btn).performClick();
        Host.waitFor("follow", () -> People.text(other, R.id.newOtherProfile_FollowerCount).equals("1"));

        other.findViewById(R.id.newOtherProfile_FollowerField).performClick();
        FollowerListActivity followers = Host.next(FollowerListActivity.class);
        Host.waitFor("Yara's followers", () -> Host.screen(followers).contains("Otto Brandt"));
        assertTrue(Host.screen(followers).contains("1 follower"));

        // The same main screen is reused: its profile tab shows the current user's own profile,
        // whose following field opens the list of followings.
        main.groupButtonView.findViewById(R.id.profile).performClick();
        Host.waitFor("my profile", () -> main.findViewById(R.id.newMyProfile_FollowingFeild) != null);
        main.findViewById(R.id.newMyProfile_FollowingFeild).performClick();
        FollowerListActivity followings = Host.next(FollowerListActivity.class);
        Host.waitFor("my followings", () -> Host.screen(followings).contains("Yara Pell"));
        // Otto follows only Yara, so the header reads 1 following.
        assertTrue(Host.screen(followings).contains("1 following"));
    }

    @Test
    public void zoomedProfilePicture() throws Exception {
        Host.app();
        Host.logIn("Pia Lund");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 PNG written to the cache directory is the file to upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final ViewResponseType[] upload = new ViewResponseType[1];
        // The upload goes through the profile module directly rather than the screens; the
        // callback records the response type so that the test can wait for it.
        UpdateProfileModule_SetUpdateFactory.create(new UpdateProfileModule()).get().updateProfilePhoto(file, (type, data, message) -> upload[0] = type);
        Host.waitFor("upload", () -> upload[0] != null);
        assertEquals(ViewResponseType.OK, upload[0]);
        Host.logIn("Quinn Hale");

        OtherProfileActivity other = People.profile(People.start(), "Pia Lund");
        other.findViewById(R.id.newOtherProfile_userPic).performClick();
        ImageViewZoomActivity zoom = Host.next(ImageViewZoomActivity.class);
        // The progress bar being gone means the image load has finished.
        Host.waitFor("picture", () -> zoom.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        Drawable picture = ((ImageView) zoom.findViewById(R.id.image)).getDrawable();
        assertEquals(40, picture.getIntrinsicWidth());
        // The drawable's size matches the uploaded 40 by 30 bitmap.
        assertEquals(30, picture.getIntrinsicHeight());
        zoom.findViewById(R.id.exitBtn).performClick();
        // The exit button finishes the zoom screen.
        assertTrue(zoom.isFinishing());

        // a picture that the server answers at once, without a redirect
        ImageViewZoomActivity direct = Robolectric.buildActivity(ImageViewZoomActivity.class, new Intent()
                .putExtra(ImageViewZoomActivity.ARGUMENT_BITMAP, "https://api.service.example/pictures/default.png")).setup().get();
        // This screen is built directly with the image address in ARGUMENT_BITMAP, not reached
        // through a profile.
        Host.waitFor("direct picture", () -> direct.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(200, ((ImageView) direct.findViewById(R.id.image)).getDrawable().getIntrinsicWidth());
    }
}
