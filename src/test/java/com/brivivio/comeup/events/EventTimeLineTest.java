/*
 * Checks an event's timeline from both sides: the organizer opens the timeline from the event
 * detail, writes a post through the post screen, marks it as a notice with the post's manage
 * dialog and finds it under the notice filter. A second user then opens the same event and sees
 * the post on the detail, in the timeline and among the notices, without the manage button.
 * openTimeline is the shared way from a detail screen to its timeline.
 */
package com.brivivio.comeup.events;

import static com.brivivio.comeup.events.EventScreens.row;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.EventTimeLineActivity;
import com.brivivio.comeup.activity.PostActivity;
import com.brivivio.comeup.view.event.EventPostManageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An event's timeline and notices. */
@RunWith(RobolectricTestRunner.class)
public class EventTimeLineTest {

    @Test
    public void hostPostsNoticeThatGuestsSee() {
        Host.app();
        EventScreens.standAt(-43.5, -123.5);
        Host.logIn("organizer");
        Host.newEvent("Open air cinema", -43.5, -123.5);
        EventDetailActivity detail = EventScreens.openNearby(EventScreens.start(), "Open air cinema");
        EventTimeLineActivity timeline = openTimeline(detail);
        RecyclerView posts = timeline.findViewById(R.id.recyclerView_eventTimeline);
        // A new event's timeline shows only the no-post message.
        Host.waitFor("empty timeline", () -> row(posts, timeline.getString(R.string.msg_NoPost)) != null);

        timeline.findViewById(R.id.imageButton_goPost).performClick();
        PostActivity post = Host.next(PostActivity.class);
        ((EditText) post.findViewById(R.id.editText_postMessage)).setText("Doors open at eight");
        post.findViewById(R.id.button_post).performClick();
        Host.waitFor("posted", post::isFinishing);
        // The post screen's result is handed to the timeline before the new post is looked for.
        Host.result(post, timeline);
        Host.waitFor("post shown", () -> row(posts, "Doors open at eight") != null);

        row(posts, "Doors open at eight").findViewById(R.id.button_more).performClick();
        EventPostManageDialog manage = (EventPostManageDialog) ShadowDialog.getLatestDialog();
        // For the event's own host, the manage dialog's top button offers to set the post as a
        // notice.
        assertEquals(timeline.getString(R.string.btn_SetAsNotice), manage.topBtn.getText().toString());
        manage.topBtn.performClick();
        // The dialog closing and the timeline's progress ending together mark the notice as
        // stored.
        Host.waitFor("notice set", () -> !ShadowDialog.getLatestDialog().isShowing() && !timeline.isProgressing());
        timeline.findViewById(R.id.noticeBtn).performClick();
        Host.waitFor("notices", () -> !timeline.isProgressing() && row(posts, "Doors open at eight") != null);

        // a guest sees the post on the event and among its notices, and cannot manage it
        Host.logIn("moviegoer");
        Host.app();
        EventDetailActivity asGuest = EventScreens.openNearby(EventScreens.start(), "Open air cinema");
        Host.waitFor("the post on the event", () -> row(asGuest.findViewById(R.id.eventDetailLIst), "Doors open at eight") != null);
        EventTimeLineActivity guestTimeline = openTimeline(asGuest);
        Host.waitFor("guest timeline", () -> !guestTimeline.isProgressing());
        guestTimeline.findViewById(R.id.noticeBtn).performClick();
        RecyclerView notices = guestTimeline.findViewById(R.id.recyclerView_eventTimeline);
        Host.waitFor("guest notices", () -> !guestTimeline.isProgressing() && row(notices, "Doors open at eight") != null);
        // For a guest the post's more button is not visible, so the manage dialog cannot be
        // reached.
        assertNotEquals(View.VISIBLE, row(notices, "Doors open at eight").findViewById(R.id.button_more).getVisibility());
    }

    private static EventTimeLineActivity openTimeline(EventDetailActivity detail) {
        // The detail list's row with the Write a post text holds the button that leads to the
        // timeline.
        row(detail.findViewById(R.id.eventDetailLIst), "Write a post").findViewById(R.id.goEventTimelineBtn).performClick();
        return Host.next(EventTimeLineActivity.class);
    }
}
