/*
 * Robolectric tests drive the comment screen that opens from a news feed row's comment count. They
 * cover adding and deleting a comment, and liking a post and then opening the list of who liked
 * it. Each test starts the app through Host, logs a user in, creates a post with Feed.post and
 * opens the feed with Feed.open. Server replies arrive asynchronously, so every check waits on
 * DataManager's comment model or on screen text first. refresh pulls the comment list again and
 * waits for DataManager to hold a different model object, so the assertions after it read what the
 * server kept rather than local updates.
 */
package com.brivivio.comeup.posts;

import static com.brivivio.comeup.Host.screen;
import static org.junit.Assert.*;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.PostCommentAcitivity;
import com.brivivio.comeup.activity.PostLikeListAcitivty;
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.client.PostCommentViewModel;
import com.brivivio.comeup.view.comment.CommentDeleteDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A post's comments (add, delete) and who liked it, from the news feed tab. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Test
    public void addsAndDeletesAComment() {
        Host.app();
        Host.logIn("ann");
        // The post's id is kept because DataManager's comment model is looked up by post type and
        // id.
        long hello = Feed.post("Hello").id;
        MainActivity main = Feed.open();
        Host.tap(Feed.rowOrFail(main, "Hello").findViewById(R.id.textView_comment));
        PostCommentAcitivity comments = Host.next(PostCommentAcitivity.class);
        // Reading the screen before the model exists would see an empty layout, so the test waits
        // for the USER_PROFILE model of this post.
        Host.waitFor("comments", () -> DataManager.getInstance().getPostCommentModel(PostType.USER_PROFILE, hello) != null);
        // The trailing newline ends the match at the end of a view's text, as in Feed.row.
        assertTrue(screen(comments).contains("0 comment\n"));
        assertTrue(screen(comments).contains("No comments yet"));

        // Blanks alone do not make a comment; a text does.
        EditText input = comments.findViewById(R.id.editText_comment);
        input.setText("Nice!");
        assertTrue(comments.findViewById(R.id.button_sendComment).isEnabled());
        input.setText("   ");
        // Whitespace alone counts as no text, so the button turns off again.
        assertFalse(comments.findViewById(R.id.button_sendComment).isEnabled());
        input.setText("Nice!");
        Host.tap(comments.findViewById(R.id.button_sendComment));
        Host.waitFor("comment", () -> screen(comments).contains("1 comment\n"));
        // A sent comment clears the input field.
        assertEquals("", input.getText().toString());

        // Read back from the server: the list and, in the feed, the post's comment count.
        refresh(comments, hello);
        // After a pull from the server, the author's name is followed by the comment text.
        assertTrue(screen(comments).contains("ann\nNice!\n"));
        Feed.refresh(main);
        // The feed row's textView_comment shows the count, here "1", once the feed is pulled
        // again.
        assertEquals("1", ((TextView) Feed.rowOrFail(main, "Hello").findViewById(R.id.textView_comment)).getText().toString());

        // Delete: a long press on the comment, then yes.
        RecyclerView list = comments.findViewById(R.id.recyclerView_comments);
        // The only comment is the list's first child, so child 0 is the one to press.
        list.getChildAt(0).findViewById(R.id.view_comment).performLongClick();
        Host.waitFor("ask", () -> ShadowDialog.getLatestDialog() instanceof CommentDeleteDialog);
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        // The local count drops to 0 before the server is asked again.
        Host.waitFor("delete", () -> screen(comments).contains("0 comment\n"));
        refresh(comments, hello);
        // The refresh shows the server holds no comment for the post.
        assertTrue(screen(comments).contains("No comments yet"));
        assertFalse(screen(comments).contains("Nice!"));
    }

    @Test
    public void likeListShowsWhoLiked() {
        Host.app();
        Host.logIn("cid");
        Feed.post("Look");
        MainActivity main = Feed.open();
        Host.tap(Feed.rowOrFail(main, "Look").findViewById(R.id.textView_comment));
        PostCommentAcitivity comments = Host.next(PostCommentAcitivity.class);
        TextView like = comments.findViewById(R.id.textView_like);
        Host.tap(like);
        // A like is done when the view is selected and its count reads "1"; checking both keeps
        // the wait from ending on the selection alone.
        Host.waitFor("like", () -> like.isSelected() && "1".contentEquals(like.getText()));

        // view_like is the tap target that opens the list of likers.
        Host.tap(comments.findViewById(R.id.view_like));
        PostLikeListAcitivty likes = Host.next(PostLikeListAcitivty.class);
        Host.waitFor("likers", () -> screen(likes).contains("1 like\n"));
        // The only liker is the logged-in user, shown by name.
        assertTrue(screen(likes).contains("cid\n"));
    }

    /** Pull to refresh: the first page of comments is read again from the server. */
    static void refresh(PostCommentAcitivity comments, long postId) {
        PostCommentViewModel before = DataManager.getInstance().getPostCommentModel(PostType.USER_PROFILE, postId);
        ((SwipeRefreshLayout.OnRefreshListener) comments).onRefresh();
        // The != compares object identity, so a freshly read model counts even if it equals the
        // old one. A null before ends the wait as soon as any model is stored.
        Host.waitFor("refresh", () -> DataManager.getInstance().getPostCommentModel(PostType.USER_PROFILE, postId) != before);
        // The condition is true at once. It comes after the model check so that whatever
        // Host.waitFor runs before testing a condition happens once more before callers read rows.
        Host.waitFor("layout", () -> true);
    }
}
