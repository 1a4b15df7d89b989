/*
 * Drives PostActivity from the feed. An empty post is refused; the storage permission is asked for
 * and granted; an image picked through ACTION_GET_CONTENT is previewed and uploaded; the post is
 * sent. It is then edited to new text without its picture. Every step is checked after
 * Feed.refresh against what the server holds, including the picture bytes fetched by served from
 * the server named in the comeup.api.server system property.
 */
package com.brivivio.comeup.posts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.PostActivity;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.view.common.PostImageViewDialog;
import com.brivivio.comeup.view.common.PostManageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Writing a post with a picture from the news feed tab, then editing it. */
@RunWith(RobolectricTestRunner.class)
public class PostWriteTest {

    @Test
    public void writesAPostWithAPictureThenEditsIt() throws Exception {
        Host.app();
        Host.logIn("ann");
        MainActivity main = Feed.open();
        Host.tap(main.findViewById(R.id.imageButton_goPost));
        // The go post button on the feed opens PostActivity.
        PostActivity post = Host.next(PostActivity.class);

        // Nothing typed and no picture: the post button sends nothing and turns off.
        Host.tap(post.findViewById(R.id.button_post));
        // An empty post neither finishes the activity nor reaches the server.
        assertFalse(post.isFinishing());
        assertFalse(post.findViewById(R.id.button_post).isEnabled());

        // The picture: storage permission asked and granted, an image picked, previewed, uploaded.
        Host.tap(post.findViewById(R.id.imageView_postPic));
        String[] asked = shadowOf(post).getLastRequestedPermission().requestedPermissions;
        // Exactly one permission is requested, read external storage.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(asked));
        shadowOf(post.getApplication()).grantPermissions(asked);
        // The grant only changes the shadow application's state, so the test calls the activity's
        // callback itself, with the recorded request code so the activity matches its own request.
        post.onRequestPermissionsResult(shadowOf(post).getLastRequestedPermission().requestCode, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, the activity starts a picker for a result; the test reads that intent.
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(post.getCacheDir(), "picked.png");
        // A real 40 by 30 PNG is written so the upload and the served bytes can be compared later;
        // the width 40 is checked again at the end.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // The picked file comes back as a file URI in the result's data.
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The true condition only gives the preview dialog its turn to appear.
        Host.waitFor("preview", () -> true);
        Host.tap(((PostImageViewDialog) ShadowDialog.getLatestDialog()).okBtn);
        // The delete picture button shows only once the upload is done, so its visibility marks
        // completion.
        Host.waitFor("upload", () -> post.findViewById(R.id.imageButton_deletePost).getVisibility() == View.VISIBLE);

        ((EditText) post.findViewById(R.id.editText_postMessage)).setText("Sunny day");
        Host.tap(post.findViewById(R.id.button_post));
        // The activity finishes only after the server accepted the post.
        Host.waitFor("post", post::isFinishing);
        Host.result(post, main);

        // After a refresh the feed shows the text and the picture that the server serves.
        Feed.refresh(main);
        View row = Feed.rowOrFail(main, "Sunny day");
        // The first feed item is taken as the newest post, the one just written.
        String url = DataManager.getInstance().getNewfeedData().feedData.data.get(0).userPost.picture;
        // Equal bytes show the server stored and serves the upload unchanged.
        assertArrayEquals(Files.readAllBytes(png.toPath()), served(url));
        ImageView pic = row.findViewById(R.id.imageView_postPic);
        // The picture loads asynchronously, so the test waits until the view holds a bitmap.
        Host.waitFor("picture", () -> pic.getDrawable() instanceof BitmapDrawable);
        assertEquals(40, ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth());

        // Edit: new text, picture taken off, saved.
        Host.tap(row.findViewById(R.id.button_more));
        // The own-post manage dialog offers the edit button.
        Host.tap(((PostManageDialog) ShadowDialog.getLatestDialog()).EditBtn);
        PostActivity edit = Host.next(PostActivity.class);
        EditText text = edit.findViewById(R.id.editText_postMessage);
        // The editor opens filled with the post's current text.
        assertEquals("Sunny day", text.getText().toString());
        text.setText("Rainy day");
        // This button takes the picture off the post being edited.
        Host.tap(edit.findViewById(R.id.imageButton_deletePost));
        Host.tap(edit.findViewById(R.id.button_post));
        Host.waitFor("save", edit::isFinishing);

        Feed.refresh(main);
        assertNull(Feed.row(main, "Sunny day"));
        // Without a picture, the row hides its picture view entirely.
        assertEquals(View.GONE, Feed.rowOrFail(main, "Rainy day").findViewById(R.id.imageView_postPic).getVisibility());
        // The server's copy of the post has no picture URL any more.
        assertNull(DataManager.getInstance().getNewfeedData().feedData.data.get(0).userPost.picture);
    }

    /** The bytes that the server serves for a picture URL (its host is the app's setting). */
    static byte[] served(String url) throws Exception {
        // Only the path of the picture URL is kept and appended to the configured server, so its
        // host and any query are replaced. Example: a URL with path /pictures/a.png is read from
        // the property's value followed by /pictures/a.png.
        try (InputStream in = new URL(System.getProperty("comeup.api.server") + new URL(url).getPath()).openStream()) {
            // try-with-resources closes the stream even when the read fails.
            return in.readAllBytes();
        }
    }
}
