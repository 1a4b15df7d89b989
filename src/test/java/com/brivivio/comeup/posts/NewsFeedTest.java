package com.brivivio.comeup.posts;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.post.PostModel;
import com.brivivio.comeup.view.common.PostManageDialog;
import com.brivivio.comeup.view.common.ReportPostDialog;
import com.brivivio.comeup.view.common.basedialog.NoTitleThreeButtonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The news feed tab, its pages, and liking, deleting and reporting a post on it. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    @Test
    public void pagesLikesAndDeletesOwnPosts() {
        Host.app();
        Host.logIn("ann");
        for (int i = 1; i <= 21; i++) Feed.post("note " + i);
        MainActivity main = Feed.open();

        // Ten a page: each further page comes when the list is scrolled to its end.
        assertEquals(10, Feed.list(main).getAdapter().getItemCount());
        for (int count : new int[]{20, 21}) {
            Feed.list(main).scrollToPosition(Feed.list(main).getAdapter().getItemCount() - 1);
            Host.waitFor(count + " posts", () -> Feed.list(main).getAdapter().getItemCount() == count);
        }
        Feed.list(main).scrollToPosition(20);
        Host.waitFor("oldest post", () -> Feed.row(main, "note 1") != null);
        Feed.list(main).scrollToPosition(0);
        Host.waitFor("top", () -> Feed.row(main, "note 21") != null);

        // Like: the server keeps it, a refresh shows the count and the liked state.
        Host.tap(Feed.rowOrFail(main, "note 21").findViewById(R.id.textView_like));
        Host.waitFor("like", () -> "1".contentEquals(((TextView) Feed.rowOrFail(main, "note 21").findViewById(R.id.textView_like)).getText()));
        Feed.refresh(main);
        TextView like = Feed.rowOrFail(main, "note 21").findViewById(R.id.textView_like);
        assertEquals("1", like.getText().toString());
        assertTrue(like.isSelected());

        // Delete: more, delete, yes; gone from the list and, after a refresh, from the server.
        Host.tap(Feed.rowOrFail(main, "note 21").findViewById(R.id.button_more));
        Host.tap(((PostManageDialog) ShadowDialog.getLatestDialog()).DeleteBtn);
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        Host.waitFor("delete", () -> Feed.row(main, "note 21") == null);
        Feed.refresh(main);
        assertNull(Feed.row(main, "note 21"));
        Feed.rowOrFail(main, "note 20");
        assertEquals(10, Feed.list(main).getAdapter().getItemCount());
    }

    @Test
    public void visitorReportsAPost() throws Exception {
        Host.app();
        Host.logIn("bob");
        PostModel bobs = Feed.post("bob's note");
        UserManager.getInstance().delete();
        MainActivity main = Feed.open();

        // Someone else's post offers only the report: report, a reason, send.
        Host.tap(Feed.rowOrFail(main, "bob's note").findViewById(R.id.button_more));
        Host.tap(((NoTitleThreeButtonDialog) ShadowDialog.getLatestDialog()).middleBtn);
        ReportPostDialog report = (ReportPostDialog) ShadowDialog.getLatestDialog();
        report.inputField.setText("spam");
        Host.tap(report.findViewById(R.id.yesBtn));
        Host.waitFor("report", () -> "Done.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(bobs.id, ((Number) lastReport().get("postId")).longValue());
        assertEquals("spam", lastReport().get("message"));
    }

    /** The server's last report (the app has no screen that reads reports back). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> lastReport() throws Exception {
        java.lang.reflect.Field f = Class.forName("apiserver.Accounts").getDeclaredField("reports");
        f.setAccessible(true);
        List<Map<String, Object>> reports = (List<Map<String, Object>>) f.get(null);
        return reports.get(reports.size() - 1);
    }
}
