package com.brivivio.comeup.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.client.NewFeedViewModel;
import com.brivivio.comeup.model.server.post.PostModel;
import com.brivivio.comeup.modules.post.PostActionModule;
import com.brivivio.comeup.view.newsfeed.NewsFeedFragment;


/** The host's part on the news feed tab, shared by the tests of this package. */
class Feed {
    /** A post of the logged-in user through the app's own PostActionModule. */
    static PostModel post(String text) {
        final Object[] r = new Object[2];
        new PostActionModule().provideModule().createPost(PostType.USER_PROFILE, 0, text, null, (t, d, m) -> {
            r[0] = t;
            r[1] = d;
        });
        Host.waitFor("post", () -> r[0] != null);
        assertEquals(ViewResponseType.OK, r[0]);
        return (PostModel) r[1];
    }

    /** The app from its start to the news feed tab, tapped, with its first page loaded. */
    static MainActivity open() {
        MainActivity main = Host.start();
        main.findViewById(R.id.newsFeed).performClick();
        Host.waitFor("news feed", () -> DataManager.getInstance().getNewfeedData() != null && list(main).getChildCount() > 0);
        return main;
    }

    static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.myFeed);
    }

    /** Pull to refresh: the first page is read again from the server. */
    static void refresh(MainActivity main) {
        NewsFeedFragment f = (NewsFeedFragment) main.getSupportFragmentManager().findFragmentByTag(NewsFeedFragment.TAG);
        NewFeedViewModel before = DataManager.getInstance().getNewfeedData();
        ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
        Host.waitFor("refresh", () -> DataManager.getInstance().getNewfeedData() != before);
        Host.waitFor("layout", () -> true);
    }

    /** The row on screen that shows the text, or null. */
    static View row(MainActivity main, String text) {
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(text + "\n")) return list.getChildAt(i);
        }
        return null;
    }

    static View rowOrFail(MainActivity main, String text) {
        View row = row(main, text);
        if (row == null) fail("no row \"" + text + "\" in\n" + Host.texts(list(main)));
        return row;
    }
}
