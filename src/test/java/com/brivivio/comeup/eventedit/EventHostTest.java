/*
 * Exercises a host's actions from EventDetailActivity: cancelling an event with a password,
 * deleting an ended event, the location map and boosting without credit. Events, joins and profile
 * reads are done through the app's modules with call(), which turns a callback into a returned
 * {type, data} pair. detail() opens an event's screen from MainActivity and hostMenu() taps an
 * item of its host menu. Each test checks the outcome on screen and then by asking the server
 * again.
 */
package com.brivivio.comeup.eventedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.CancelEventActivity;
import com.brivivio.comeup.activity.CreditActivity;
import com.brivivio.comeup.activity.EventBoostActivity;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.InfoLocationAcitivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.model.server.event.EventBindingModelV2;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.event.EventDetailModule;
import com.brivivio.comeup.modules.event.RegisterEventModule;
import com.brivivio.comeup.modules.guest.EventActionModule;
import com.brivivio.comeup.modules.user.MeProfileModule;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.joda.time.DateTime;

import java.time.Duration;

/** From the host's event detail: cancel the event, its location, boost and credit. */
@RunWith(RobolectricTestRunner.class)
public class EventHostTest {

    /** A wrong password is refused; the right one cancels the event, which is gone for its guest. */
    @Test
    public void cancelEvent() {
        // The host creates the event and a second account joins it with an OK answer. Control then
        // switches back to the host, so the cancellation has a guest who must lose the event.
        Host.app();
        String host = Host.logIn("host");
        EventModel event = Host.newEvent("Picnic", 37.5, 127.0);
        String guest = Host.logIn("guest");
        assertEquals(ViewResponseType.OK, call(l -> new EventActionModule().provideModule().EventJoin(event.id, null, false, l))[0]);
        Host.logInAs(host);
        EventDetailActivity detail = detail(event);

        hostMenu(detail, R.id.eventDetail_side_menu_DeleteBtn);
        CancelEventActivity cancel = Host.next(CancelEventActivity.class);
        // The cancel button starts disabled while the password field is empty.
        assertFalse(cancel.findViewById(R.id.cancel_activity_cancelBtn).isEnabled());
        ((EditText) cancel.findViewById(R.id.cancel_activity_passEt)).setText("not it");
        cancel.findViewById(R.id.cancel_activity_cancelBtn).performClick();
        // The wrong password is refused by the server, which the app reports with the
        // msg_IncorrectPassword toast while the screen stays open.
        Host.waitFor("answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals(cancel.getString(R.string.msg_IncorrectPassword), ShadowToast.getTextOfLatestToast());
        assertFalse(cancel.isFinishing());

        ((EditText) cancel.findViewById(R.id.cancel_activity_passEt)).setText(Host.PASSWORD);
        cancel.findViewById(R.id.cancel_activity_cancelBtn).performClick();
        Host.waitFor("cancel", cancel::isFinishing);
        // Passing the cancel screen's result back closes the event detail as well.
        Host.result(cancel, detail);
        assertTrue(detail.isFinishing());

        Host.logInAs(guest);
        // The guest now gets EVENT_NOT_FOUND for the cancelled event.
        assertEquals(ViewResponseType.EVENT_NOT_FOUND, call(l -> new EventDetailModule().ProvideModule().getEventDetail(event.id, l))[0]);
    }

    /** An event that has ended is deleted from the host menu after a confirmation, with no password. */
    @Test
    public void deleteEndedEvent() {
        Host.app();
        Host.logIn("host");
        EventBindingModelV2 data = new EventBindingModelV2();
        data.title = "Last night";
        // A start 5 hours ago and an end 1 hour ago make the event already over. The data element
        // of the answer is the created EventModel.
        data.start = DateTime.now().minusHours(5);
        data.end = DateTime.now().minusHours(1);
        EventModel event = (EventModel) call(l -> new RegisterEventModule().provideRegisterModule().registerEvent(data, l))[1];
        EventDetailActivity detail = detail(event);

        TextView delete = detail.findViewById(R.id.eventDetail_side_menu_DeleteBtn);
        // For an ended event, the menu item is labelled btn_delete_event. One Yes in the dialog
        // deletes it, closes the detail and shows the toast_Delete toast.
        assertEquals(detail.getString(R.string.btn_delete_event), delete.getText().toString());
        hostMenu(detail, R.id.eventDetail_side_menu_DeleteBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        Host.waitFor("delete", detail::isFinishing);
        assertEquals(detail.getString(R.string.toast_Delete), ShadowToast.getTextOfLatestToast());
        assertEquals(ViewResponseType.EVENT_NOT_FOUND, call(l -> new EventDetailModule().ProvideModule().getEventDetail(event.id, l))[0]);
    }

    /** The address row opens the map on the event; my location frames both, and without one the app says so. */
    @Test
    public void eventLocation() {
        Host.app();
        Host.logIn("host");
        // Grants fine location up front so the my-location button goes on to look up a position
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EventModel event = Host.newEvent("Picnic", 37.5, 127.0);
        EventDetailActivity detail = detail(event);
        RecyclerView rows = detail.findViewById(R.id.eventDetailLIst);
        // Scrolls the list by 300 pixels because a RecyclerView only creates views for rows in
        // view, so the address row has to come into range before it can be found.
        rows.scrollBy(0, 300);
        Host.waitFor("address row", () -> EventRegistrationTest.find(rows, "Main street 1") != null);
        EventRegistrationTest.clickText(detail, "Main street 1");

        InfoLocationAcitivity info = Host.next(InfoLocationAcitivity.class);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) info.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The map fragment hands over its GoogleMap asynchronously. The wait requires both the map
        // and at least one marker before inspecting them.
        Host.waitFor("map", () -> map[0] != null && !map[0].getMarkers().isEmpty());
        String shown = Host.screen(info);
        assertTrue(shown, shown.contains("Picnic") && shown.contains("Main street 1"));
        Marker pin = map[0].getMarkers().get(0);
        // The pin's title carries the event ID as text, and both the pin and the camera centre are
        // on the event's coordinates 37.5, 127.0.
        assertEquals(String.valueOf(event.id), pin.getTitle());
        assertEquals(37.5, pin.getPosition().latitude, 1e-9);
        assertEquals(127.0, map[0].getCameraPosition().target.longitude, 1e-9);

        info.findViewById(R.id.button_my_location).performClick();
        // No last known location is set yet. Letting 10 seconds of looper time pass runs the
        // delayed work, after which the toast_failtogetlocation toast must be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(info.getString(R.string.toast_failtogetlocation), ShadowToast.getTextOfLatestToast());

        // With a GPS fix at 37.6, 127.1, the camera frames both points. Its centre is their
        // midpoint, (37.5+37.6)/2 = 37.55 and (127.0+127.1)/2 = 127.05, checked within 0.01.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.6);
        here.setLongitude(127.1);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) info.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        info.findViewById(R.id.button_my_location).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LatLng centre = map[0].getCameraPosition().target;
        assertEquals(37.55, centre.latitude, 0.01);
        assertEquals(127.05, centre.longitude, 0.01);
    }

    /** Boosting without credit leads to the credit store, whose purchase the store answers unpaid. */
    @Test
    public void boostNeedsCredit() {
        Host.app();
        Host.logIn("host");
        EventModel event = Host.newEvent("Picnic", 37.5, 127.0);
        EventDetailActivity detail = detail(event);
        View boost = detail.findViewById(R.id.event_detail_boost_btn);
        // The boost button is only clicked once it has become visible.
        Host.waitFor("boost offer", () -> boost.getVisibility() == View.VISIBLE);
        boost.performClick();

        EventBoostActivity boosting = Host.next(EventBoostActivity.class);
        // The boost screen states a cost of 100 through msg_boostcostpoint. With no credit, the
        // boost button leads to CreditActivity, which shows a balance of 0.
        assertTrue(Host.screen(boosting).contains(boosting.getString(R.string.msg_boostcostpoint, "100")));
        boosting.findViewById(R.id.boostBtn).performClick();
        CreditActivity credit = Host.next(CreditActivity.class);
        Host.waitFor("products", () -> EventRegistrationTest.find(credit.getWindow().getDecorView(), "1,000 credits") != null);
        assertTrue(Host.screen(credit).contains(credit.getString(R.string.point, 0)));

        // After the failed purchase, the test checks the server: the profile's credit is still 0
        // and the event has not become premium.
        EventRegistrationTest.clickText(credit, "1,000 credits");
        Host.waitFor("store answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals(credit.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ProfileModelV2) call(l -> new MeProfileModule().setMeProfile().getProfile(l))[1]).credit);
        assertFalse(((EventModel) call(l -> new EventDetailModule().ProvideModule().getEventDetail(event.id, l))[1]).isPremium);
    }

    /** The event's detail, opened from the main screen as its event list does. */
    static EventDetailActivity detail(EventModel event) {
        MainActivity main = Host.start();
        // Starts the detail directly with the event ID under EVENT_KEY.
        main.startActivity(new Intent(main, EventDetailActivity.class).putExtra(EventDetailActivity.EVENT_KEY, event.id));
        EventDetailActivity detail = Host.next(EventDetailActivity.class);
        // Waits until loading has ended and the title is on screen, so callers can use the
        // detail's views at once.
        Host.waitFor("detail", () -> !detail.isProgressing() && Host.screen(detail).contains(event.title));
        return detail;
    }

    /** Opens the host's menu of the detail and taps one of its items. */
    static void hostMenu(EventDetailActivity detail, int item) {
        // The item is only clicked once the menu has made it shown.
        detail.findViewById(R.id.cu_view_actionbar_field_eventDetail_moreBtn).performClick();
        Host.waitFor("menu", () -> detail.findViewById(item).isShown());
        detail.findViewById(item).performClick();
    }

    /**
     * Lets a lambda receive call()'s listener and pass it to any module method, whatever that
     * method's other arguments are.
     */
    interface Request {
        void send(com.brivivio.comeup.interfaces.IFViewResponse listener);
    }

    /** Sends a request through an app module and waits for its answer: {type, data}. */
    static Object[] call(Request request) {
        // Slot 0 holds the response type and slot 1 the data. The wait checks only the type, so an
        // answer with null data still returns. Callers index [1] and cast it to the model they
        // expect.
        final Object[] answer = new Object[2];
        request.send((type, data, message) -> {
            answer[0] = type;
            answer[1] = data;
        });
        Host.waitFor("answer", () -> answer[0] != null);
        return answer;
    }
}
