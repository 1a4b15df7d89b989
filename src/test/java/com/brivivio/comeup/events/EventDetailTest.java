/*
 * Exercises the event detail screen against the server. Each test sets the device at its own
 * coordinates with EventScreens.standAt and creates events there as one user. It then opens them
 * from the main screen's nearby list, as another user or as the host. Rows of the detail's list
 * are found by their text through EventScreens.row, and dialogs are read through
 * ShadowDialog.getLatestDialog. Each dialog assertion therefore reads the dialog opened by the
 * click just before it.
 */
package com.brivivio.comeup.events;

import static com.brivivio.comeup.events.EventScreens.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.AccountActivity;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.EventLikelistActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.tickets.QrActivity;
import com.brivivio.comeup.activity.tickets.SalesReportActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.ticket.TicketBindingModel;
import com.brivivio.comeup.modules.event.RegisterEventModule;
import com.brivivio.comeup.view.event.EventGuestManageDialog;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonInputDialog;
import com.brivivio.comeup.view.eventDetail.ComeUpShareDialog;
import com.facebook.share.widget.ShareDialog;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The event detail (like, join, report, share, check-in and sales report entries) and who liked it. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {

    /**
     * A guest likes the event, sees the likers list, reopens the detail to find the like kept and
     * takes it back. The guest then shares the link in three ways and reports the event.
     */
    @Test
    public void guestLikesSharesAndReportsEvent() {
        Host.app();
        EventScreens.standAt(-41.5, -121.5);
        Host.logIn("host");
        EventModel event = Host.newEvent("Garden party", -41.5, -121.5);
        Host.logIn("guest");
        // Registers a package under this name with the shadow package manager, so the device
        // reports it as installed when the kakaoBtn share runs below.
        PackageInfo kakao = new PackageInfo();
        kakao.packageName = "com.kakao.talk";
        kakao.applicationInfo = new ApplicationInfo();
        kakao.applicationInfo.packageName = kakao.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(kakao);
        MainActivity main = EventScreens.start();
        EventDetailActivity detail = EventScreens.openNearby(main, "Garden party");
        RecyclerView rows = detail.findViewById(R.id.eventDetailLIst);
        assertNull("only the host is in", row(rows, "likes"));

        // The like button sits in the row that contains the text Share. One guest like must bring
        // the count to "2 likes".
        row(rows, "Share").findViewById(R.id.likeBtn).performClick();
        Host.waitFor("like count", () -> row(rows, "2 likes") != null);
        row(rows, "2 likes").performClick();
        EventLikelistActivity likers = Host.next(EventLikelistActivity.class);
        RecyclerView guests = likers.findViewById(R.id.recyclerView_guest);
        Host.waitFor("likers", () -> row(guests, "guest") != null);
        assertTrue(Host.screen(likers).contains("2 likes"));
        // The likers list shows the host before the guest who liked.
        assertTrue(EventScreens.texts(guests).startsWith("host"));

        // the like is kept on the server: on a new visit the button takes it back
        detail.finish();
        EventDetailActivity again = EventScreens.openNearby(main, "Garden party");
        RecyclerView rows2 = again.findViewById(R.id.eventDetailLIst);
        Host.waitFor("like count", () -> row(rows2, "2 likes") != null);
        row(rows2, "Share").findViewById(R.id.likeBtn).performClick();
        // After the unlike, no row contains "likes" at all, the same state as before the first
        // like.
        Host.waitFor("unlike", () -> row(rows2, "likes") == null);

        row(rows2, "Share").findViewById(R.id.shareBtn).performClick();
        ComeUpShareDialog share = (ComeUpShareDialog) ShadowDialog.getLatestDialog();
        share.copyBtn.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the event's share URL on the clipboard, as the first item of the primary clip.
        assertEquals(event.shareUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row(rows2, "Share").findViewById(R.id.shareBtn).performClick();
        ((ComeUpShareDialog) ShadowDialog.getLatestDialog()).facebookBtn.performClick();
        // The last ShareDialog shown must carry that same URL as its content link.
        assertEquals(event.shareUrl, ShareDialog.getShown().get(ShareDialog.getShown().size() - 1).getContentUrl().toString());
        row(rows2, "Share").findViewById(R.id.shareBtn).performClick();
        ((ComeUpShareDialog) ShadowDialog.getLatestDialog()).kakaoBtn.performClick();
        Intent kakaoLink = shadowOf(again).getNextStartedActivity();
        // That button starts a VIEW intent with the kakaolink scheme, whose link_url query
        // parameter holds the event's share URL.
        assertEquals("kakaolink", kakaoLink.getData().getScheme());
        assertEquals(event.shareUrl, kakaoLink.getData().getQueryParameter("link_url"));

        again.findViewById(R.id.cu_view_actionbar_field_eventDetail_reportBtn).performClick();
        TitleTwoButtonInputDialog report = (TitleTwoButtonInputDialog) ShadowDialog.getLatestDialog();
        report.inputField.setText("Spam");
        report.findViewById(R.id.yesBtn).performClick();
        // The report with the text Spam counts as sent once the done toast appears.
        Host.waitFor("report", () -> again.getString(R.string.toast_done).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The seller creates one paid and one free event. The free event's scan entry shows a
     * no-ticket notice. The paid event's entry asks for the camera and then opens the QR screen
     * with the event's code, and its sales report starts empty.
     */
    @Test
    public void hostOpensCheckInAndSalesReport() {
        Host.app();
        EventScreens.standAt(-41.6, -121.6);
        Host.logIn("seller");
        TicketBindingModel ticket = new TicketBindingModel();
        ticket.title = "Standing ticket";
        ticket.price = 15000.0;
        // The ticket's sale window runs from now to one day ahead.
        ticket.availableStartTime = DateTime.now();
        ticket.availableEndTime = DateTime.now().plusDays(1);
        EventModel event = Host.newEvent("Ticketed gig", -41.6, -121.6, ticket);
        Host.newEvent("Free picnic", -41.6, -121.6);
        MainActivity main = EventScreens.start();

        // an event without tickets has no check-in: the host is told so
        EventDetailActivity picnic = EventScreens.openNearby(main, "Free picnic");
        picnic.findViewById(R.id.cu_view_actionbar_field_eventDetail_moreBtn).performClick();
        picnic.findViewById(R.id.eventDetail_side_menu_scanBtn).performClick();
        // Only the dialog's first line, after trimming, is compared with the host no-ticket
        // notice.
        assertEquals(picnic.getString(R.string.popup_noticket_host), Host.screen(ShadowDialog.getLatestDialog()).trim().split("\n")[0]);
        picnic.finish();

        EventDetailActivity gig = EventScreens.openNearby(main, "Ticketed gig");
        gig.findViewById(R.id.cu_view_actionbar_field_eventDetail_moreBtn).performClick();
        gig.findViewById(R.id.eventDetail_side_menu_scanBtn).performClick();
        // Robolectric does not answer permission requests on its own. The test grants CAMERA and
        // then calls onRequestPermissionsResult with the request code the activity used.
        assertEquals(Manifest.permission.CAMERA, shadowOf(gig).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        gig.onRequestPermissionsResult(shadowOf(gig).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        QrActivity qr = Host.next(QrActivity.class);
        assertTrue(Host.screen(qr).contains(event.code));

        // The sales report entry is tapped on the same detail after the QR screen has started.
        gig.findViewById(R.id.eventDetail_side_menu_SalesreportBtn).performClick();
        SalesReportActivity report = Host.next(SalesReportActivity.class);
        Host.waitFor("sales report", () -> Host.screen(report).contains("No tickets sold yet."));
    }

    @Test
    public void likeWhileLoggedOutAsksToLogInFirst() {
        Host.app();
        EventScreens.standAt(-41.7, -121.7);
        Host.logIn("host");
        Host.newEvent("Night market", -41.7, -121.7);
        // Deletes the stored user, so the screens that follow run logged out.
        UserManager.getInstance().delete();
        MainActivity main = EventScreens.start();
        EventDetailActivity detail = EventScreens.openNearby(main, "Night market");
        RecyclerView rows = detail.findViewById(R.id.eventDetailLIst);
        row(rows, "Share").findViewById(R.id.likeBtn).performClick();
        // A like with no user starts AccountActivity for a result and adds no like.
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(AccountActivity.class.getName(), login.intent.getComponent().getClassName());
        assertNull(row(rows, "likes"));

        Host.logIn("latecomer");
        // After logging in, the request is answered with RESULT_OK. The count must then reach "2
        // likes" with no second tap.
        shadowOf(detail).receiveResult(login.intent, Activity.RESULT_OK, null);
        Host.waitFor("like after log-in", () -> row(rows, "2 likes") != null);
    }

    @Test
    public void hostMakesLikerManager() {
        Host.app();
        EventScreens.standAt(-41.8, -121.8);
        String host = Host.logIn("host");
        Host.newEvent("Board games", -41.8, -121.8);
        Host.logIn("fan");
        EventDetailActivity asGuest = EventScreens.openNearby(EventScreens.start(), "Board games");
        row(asGuest.findViewById(R.id.eventDetailLIst), "Share").findViewById(R.id.likeBtn).performClick();
        Host.waitFor("like", () -> row(asGuest.findViewById(R.id.eventDetailLIst), "2 likes") != null);

        // Switches back to the host, using the value Host.logIn returned when the event was made.
        Host.logInAs(host);
        Host.app();
        EventDetailActivity detail = EventScreens.openNearby(EventScreens.start(), "Board games");
        row(detail.findViewById(R.id.eventDetailLIst), "2 likes").performClick();
        EventLikelistActivity likers = Host.next(EventLikelistActivity.class);
        RecyclerView guests = likers.findViewById(R.id.recyclerView_guest);
        Host.waitFor("likers", () -> row(guests, "fan") != null);
        // Tapping the liker's guest view opens the manage dialog, whose button first offers to set
        // the liker as a manager.
        row(guests, "fan").findViewById(R.id.guest).performClick();
        EventGuestManageDialog manage = (EventGuestManageDialog) ShadowDialog.getLatestDialog();
        assertEquals(likers.getString(R.string.btn_SetManager), manage.authorizationBtn.getText().toString());
        manage.authorizationBtn.performClick();
        Host.waitFor("promotion", () -> likers.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));

        // The list is reopened after the promotion, and the same button must now offer to revoke.
        // The promotion therefore held beyond the first list screen.
        likers.finish();
        row(detail.findViewById(R.id.eventDetailLIst), "2 likes").performClick();
        EventLikelistActivity again = Host.next(EventLikelistActivity.class);
        RecyclerView guests2 = again.findViewById(R.id.recyclerView_guest);
        Host.waitFor("likers", () -> row(guests2, "fan") != null);
        row(guests2, "fan").findViewById(R.id.guest).performClick();
        assertEquals(again.getString(R.string.btn_RevokeManager), ((EventGuestManageDialog) ShadowDialog.getLatestDialog()).authorizationBtn.getText().toString());
    }

    @Test
    public void deletedEventClosesItsDetail() {
        Host.app();
        EventScreens.standAt(-41.9, -121.9);
        Host.logIn("host");
        EventModel event = Host.newEvent("Called off", -41.9, -121.9);
        EventDetailActivity detail = EventScreens.openNearby(EventScreens.start(), "Called off");

        ViewResponseType[] deleted = new ViewResponseType[1];
        // Deletes the event outside the screen, through the register module with the test
        // password.
        new RegisterEventModule().provideRegisterModule().DeleteEvent(event.id, Host.PASSWORD, (type, data, message) -> deleted[0] = type);
        Host.waitFor("deleted elsewhere", () -> deleted[0] == ViewResponseType.OK);
        // A refresh then finds no event, so the detail must finish and show the not-found toast.
        detail.onRefresh();
        Host.waitFor("closed", detail::isFinishing);
        assertEquals(detail.getString(R.string.toast_Eventnotfound), ShadowToast.getTextOfLatestToast());
    }
}
