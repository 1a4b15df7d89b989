/*
 * Covers the search screen and event invitations. The first test finds an event by part of its
 * title and a user by name, and checks that a name starting with '#' is refused. The second has
 * two users follow a host, lets the host invite one of them from the event's detail, and has the
 * invited follower find and delete the invitation. The user names returned by logIn are kept so
 * that logInAs can switch back to an account.
 */
package com.brivivio.comeup.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.InvitationActivity;
import com.brivivio.comeup.activity.InviteFollowerActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.activity.SearchActivity;
import com.brivivio.comeup.model.server.event.EventModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search of events and users; inviting followers and the invitations received. */
@RunWith(RobolectricTestRunner.class)
public class SearchInviteTest {

    @Test
    public void searchFindsEventsAndPeopleByName() {
        Host.app();
        Host.logIn("Lorcan Mire");
        EventModel event = Host.newEvent("Moonlit Harp Recital", 37.5, 127.0);
        Host.logIn("Tove Arden");
        SearchActivity search = People.search(People.start());
        View list = search.findViewById(R.id.search_list_view);

        // A lower-case part of the title is enough to find the event.
        People.type(search, "harp recital");
        Host.waitFor("event found", () -> Host.texts(list).contains("Moonlit Harp Recital"));
        // The first content field in the result list belongs to the found event; tapping it opens
        // its detail.
        list.findViewById(R.id.content_Field).performClick();
        EventDetailActivity detail = Host.next(EventDetailActivity.class);
        assertEquals(event.id, detail.getIntent().getIntExtra(EventDetailActivity.EVENT_KEY, 0));

        Host.tap(search.findViewById(R.id.userBtn));
        // Switching to user search loads the screen again, so the next input waits for the loading
        // to end.
        People.ready(search);
        // A name does not start with '#': the text is refused, and a blank search sends nothing.
        People.type(search, "#Lorcan");
        assertEquals("", People.text(search, R.id.searchBar));
        // No progress shows that nothing was sent for the refused text.
        assertFalse(search.isProgressing());
        People.type(search, "lorcan");
        Host.waitFor("user found", () -> People.row(list, R.id.profile_name, "Lorcan Mire") != null);
    }

    @Test
    public void invitedFollowerSeesTheInvitation() {
        Host.app();
        String host = Host.logIn("Ines Calloway");
        Host.newEvent("Harbor Lantern Picnic", 37.5, 127.0);
        // Finn and Gus each follow the host, so the host has exactly two followers to invite.
        String fan = Host.logIn("Finn Ostrava");
        follow(People.profile(People.start(), "Ines Calloway"));
        Host.logIn("Gus Tamar");
        follow(People.profile(People.start(), "Ines Calloway"));

        Host.logInAs(host);
        SearchActivity search = People.search(People.start());
        People.type(search, "lantern picnic");
        Host.waitFor("event found", () -> Host.texts(search.findViewById(R.id.search_list_view)).contains("Harbor Lantern Picnic"));
        search.findViewById(R.id.content_Field).performClick();
        EventDetailActivity detail = Host.next(EventDetailActivity.class);
        People.ready(detail);
        // The invite button lies further down the detail list, so the list is scrolled until that
        // button is laid out.
        View inviteButton = People.reveal(detail.findViewById(R.id.eventDetailLIst), R.id.inviteBtn);
        inviteButton.performClick();
        InviteFollowerActivity invite = Host.next(InviteFollowerActivity.class);
        Host.waitFor("followers", () -> Host.screen(invite).contains("Finn Ostrava") && Host.screen(invite).contains("Gus Tamar"));
        assertTrue(Host.screen(invite).contains("2 followers"));
        View send = invite.findViewById(R.id.buttonSend);
        // With everyone unchecked there is nothing to send.
        Host.tap(invite.findViewById(R.id.checkAll));
        assertFalse(send.isEnabled());
        // Check-all selects both again, and tapping Gus's row clears him, so the invitation goes
        // to Finn only.
        Host.tap(invite.findViewById(R.id.checkAll));
        Host.tap(People.row(invite.findViewById(R.id.recyclerView_invite), R.id.profile_name, "Gus Tamar"));
        Host.tap(send);
        Host.waitFor("invitations sent", invite::isFinishing);
        // The host's screen confirms the sending with the Done. toast.
        assertEquals("Done.", ShadowToast.getTextOfLatestToast());
        // Gus, left out, is still offered; Finn is invited.
        Host.tap(inviteButton);
        InviteFollowerActivity again = Host.next(InviteFollowerActivity.class);
        Host.waitFor("followers", () -> Host.screen(again).contains("Gus Tamar"));
        assertFalse(Host.screen(again).contains("Finn Ostrava"));

        // As Finn, the invitation is reached from the invitation field of his own profile.
        Host.logInAs(fan);
        MainActivity main = People.start();
        main.groupButtonView.findViewById(R.id.profile).performClick();
        Host.waitFor("my profile", () -> main.findViewById(R.id.newMyProfile_InvitationField) != null);
        main.findViewById(R.id.newMyProfile_InvitationField).performClick();
        InvitationActivity invitations = Host.next(InvitationActivity.class);
        Host.waitFor("invitation", () -> Host.screen(invitations).contains("Harbor Lantern Picnic"));
        assertTrue(Host.screen(invitations).contains("1 Invitation"));
        Host.tap(invitations.findViewById(R.id.del_invite));
        // Deleting asks for confirmation in a dialog; after yes the count drops to 0 Invitation.
        Host.tap(People.dialog().findViewById(R.id.yesBtn));
        Host.waitFor("deleted", () -> Host.screen(invitations).contains("0 Invitation"));
        // The list is reloaded, so the deletion is checked to hold after a fresh load and not only
        // on the screen.
        invitations.onRefresh();
        People.ready(invitations);
        assertFalse(Host.screen(invitations).contains("Harbor Lantern Picnic"));
    }

    /**
     * Taps follow on a found profile and waits until the button reads Following.
     */
    private static void follow(OtherProfileActivity profile) {
        profile.findViewById(R.id.other_follow_btn).performClick();
        Host.waitFor("follow", () -> People.text(profile, R.id.other_follow_btn).equals("Following"));
    }
}
