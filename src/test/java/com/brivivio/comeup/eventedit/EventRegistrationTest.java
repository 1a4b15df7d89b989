/*
 * Drives the event registration form from start to finish under Robolectric. Each test logs a host
 * in and opens the form with openForm, through the main screen's post button. It then walks the
 * form's sub-screens (picture, category, dates, description, place, tickets) by clicking views,
 * and hands each child screen's result back to the form with Host.result. The static helpers hold
 * the repeated gestures: answering the gallery with a real JPEG, answering the date picker and
 * then the time picker it opens, filling the seller fields, and finding views by their exact text.
 * read fetches the stored event through the same module call the form uses to load an event for
 * editing. The assertions therefore check what the server kept, not only what the screen shows.
 */
package com.brivivio.comeup.eventedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.InviteOptionActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.registration.AddTicketActivity;
import com.brivivio.comeup.activity.registration.CategoryActivity;
import com.brivivio.comeup.activity.registration.DescriptionActivity;
import com.brivivio.comeup.activity.registration.LocationActivity;
import com.brivivio.comeup.activity.registration.PreviewActivity;
import com.brivivio.comeup.activity.registration.RegistrationActivity;
import com.brivivio.comeup.activity.registration.TicketBuyPreviewActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.ticket.TicketBindingModel;
import com.brivivio.comeup.modules.event.RegisterEventModule;
import com.brivivio.comeup.tickets.TicketsTest;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/** Creating an event through the registration form and its sub-screens, and editing it. */
@RunWith(RobolectricTestRunner.class)
public class EventRegistrationTest {

    /**
     * Creates an event through every sub-screen and checks the preview. It then registers the
     * event and checks each stored field. Last, it edits the title from the detail's host menu and
     * checks that the single ticket keeps its id.
     */
    @Test
    public void createThroughEveryStepThenEdit() throws IOException {
        Host.app();
        Host.logIn("host");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.51);
        here.setLongitude(127.02);
        here.setTime(System.currentTimeMillis());
        // Plants a last-known GPS fix in the shadow location manager. The coordinates asserted
        // after registration are these same numbers, 37.51 and 127.02, within 1e-6.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        RegistrationActivity reg = openForm();

        pickPicture(reg);
        // crop() takes the cropping screen that the form started after the pick, and its result
        // goes back to the form. The wait then holds until the picture's delete button is visible,
        // which the wait's label treats as the end of the upload.
        Host.result(crop(), reg);
        Host.waitFor("upload", () -> reg.findViewById(R.id.imgDeleteBtn).getVisibility() == View.VISIBLE);

        reg.findViewById(R.id.categoryField).performClick();
        CategoryActivity category = Host.next(CategoryActivity.class);
        // Categories load asynchronously, so the wait searches the whole window until a view whose
        // text is exactly Sports exists. Only then is it clicked.
        Host.waitFor("categories", () -> find(category.getWindow().getDecorView(), "Sports") != null);
        clickText(category, "Sports");
        category.findViewById(R.id.saveBtn).performClick();
        // Host.result passes the child screen's result back to the form, as a return from that
        // screen would. Every sub-screen below ends the same way.
        Host.result(category, reg);

        // Three days from now, so 19:00 and 21:30 on that day are both in the future and the end
        // comes after the start.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        pickDateTime(reg, R.id.startDay, day, 19, 0);
        pickDateTime(reg, R.id.endDay, day, 21, 30);

        reg.findViewById(R.id.description_field).performClick();
        DescriptionActivity description = Host.next(DescriptionActivity.class);
        ((EditText) description.findViewById(R.id.description_edit_view)).setText("Five a side #football");
        description.findViewById(R.id.saveBtn).performClick();
        Host.result(description, reg);

        // A typed place name, set on the map at the device's location.
        reg.findViewById(R.id.LocationField).performClick();
        LocationActivity location = Host.next(LocationActivity.class);
        // The wait holds until the save button has a click listener, because a performClick on a
        // view without one does nothing.
        Host.waitFor("map", () -> location.findViewById(R.id.saveBtn).hasOnClickListeners());
        EditText place = location.findViewById(R.id.locationInput);
        place.setText("Riverside Park");
        // Sends the keyboard's Done action, as a user pressing Done after typing the place name
        // would.
        place.onEditorAction(EditorInfo.IME_ACTION_DONE);
        location.findViewById(R.id.myLocationBtn).performClick();
        // The condition is true at once, so this wait only gives pending work a turn before the
        // save. The same pattern appears in pickDateTime and sellerRules.
        Host.waitFor("my location", () -> true);
        location.findViewById(R.id.saveBtn).performClick();
        Host.result(location, reg);

        reg.findViewById(R.id.ticket_field).performClick();
        AddTicketActivity tickets = Host.next(AddTicketActivity.class);
        // The free ticket button is chosen, so no price or bank account fields are filled here,
        // unlike in priceWithHundreds.
        tickets.findViewById(R.id.freeTicketBtn).performClick();
        ((EditText) tickets.findViewById(R.id.ticketName)).setText("Early bird");
        seller(tickets, "kim@example.com", "19900101");
        tickets.findViewById(R.id.saveBtn).performClick();
        Host.result(tickets, reg);

        ((EditText) reg.findViewById(R.id.eventTitleView)).setText("Sunday Match");
        reg.findViewById(R.id.previewBtn).performClick();
        PreviewActivity preview = Host.next(PreviewActivity.class);
        String shown = Host.screen(preview);
        // The preview shows the category with a leading "# ", so that form is what the check looks
        // for; the screen text is the assertion message on failure.
        assertTrue(shown, shown.contains("Sunday Match") && shown.contains("# Sports") && shown.contains("Riverside Park"));
        preview.findViewById(R.id.preview_getTicketBtn).performClick();
        TicketBuyPreviewActivity ticketPreview = Host.next(TicketBuyPreviewActivity.class);
        Host.waitFor("ticket rows", () -> Host.screen(ticketPreview).contains("Early bird"));
        ticketPreview.findViewById(R.id.preview_registerBtn).performClick();
        // Registering finishes the ticket preview. Its result then goes up two levels, to the
        // preview and then to the form, after which the invite screen is the next activity.
        Host.waitFor("registration", ticketPreview::isFinishing);
        Host.result(ticketPreview, preview);
        Host.result(preview, reg);
        InviteOptionActivity done = Host.next(InviteOptionActivity.class);
        done.findViewById(R.id.closeBtn).performClick();
        EventDetailActivity detail = Host.next(EventDetailActivity.class);
        // Closing the invite screen opens the new event's detail. The wait holds until its loading
        // is over and the title is on screen.
        Host.waitFor("detail", () -> !detail.isProgressing() && Host.screen(detail).contains("Sunday Match"));

        // The event id comes from the EVENT_KEY extra that the detail was opened with; 0 is only
        // the fallback when the extra is absent.
        EventModel saved = read(detail.getIntent().getIntExtra(EventDetailActivity.EVENT_KEY, 0));
        assertEquals("Sports", saved.category);
        assertEquals("Riverside Park", saved.address);
        assertEquals(37.51, saved.latitude, 1e-6);
        assertEquals(127.02, saved.longitude, 1e-6);
        // Only the hour of the start and the minute of the end are checked: 19 comes from 19:00,
        // and 30 from 21:30.
        assertEquals(19, saved.start.getHourOfDay());
        assertEquals(30, saved.end.getMinuteOfHour());
        assertEquals("Early bird", saved.tickets.get(0).title);
        assertEquals("kim@example.com", saved.seller.email);

        // The host edits it from the detail's menu: the form comes filled from the server.
        EventHostTest.hostMenu(detail, R.id.eventDetail_side_menu_EditBtn);
        RegistrationActivity edit = Host.next(RegistrationActivity.class);
        // The edit form counts as loaded once the server's picture shows its delete button. After
        // that, its text must name the category, the place and the ticket.
        Host.waitFor("event to edit", () -> edit.findViewById(R.id.imgDeleteBtn).getVisibility() == View.VISIBLE);
        shown = Host.screen(edit);
        assertTrue(shown, shown.contains("Sports") && shown.contains("Riverside Park") && shown.contains("Early bird"));
        ((EditText) edit.findViewById(R.id.eventTitleView)).setText("Sunday Final");
        // On an event being edited, the register button sends the change; the form must then
        // finish with RESULT_OK.
        edit.findViewById(R.id.registBtn).performClick();
        Host.waitFor("update", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // A pause and a resume of the detail match coming back to it from the edit form. The wait
        // after it expects the new title on screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        Host.waitFor("detail again", () -> Host.screen(detail).contains("Sunday Final"));
        EventModel edited = read(saved.id);
        assertEquals("Sunday Final", edited.title);
        // The update must keep the ticket as it was: still one ticket, with the same id as before
        // the edit.
        assertEquals(1, edited.tickets.size());
        assertEquals(saved.tickets.get(0).id, edited.tickets.get(0).id);
    }

    /** The form's own checks: a crop given up after a pick drops the picture; an end before the start is refused. */
    @Test
    public void pictureAndScheduleRules() throws IOException {
        Host.app();
        Host.logIn("host");
        RegistrationActivity reg = openForm();
        pickPicture(reg);
        // The next started activity after the pick is the crop request, and answering it with
        // RESULT_CANCELED plays a user giving up on cropping.
        Intent cropping = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The picked picture waits in the cache as origin_event_pic while the crop is pending. The
        // cancel must delete that file.
        File kept = new File(reg.getCacheDir(), "origin_event_pic");
        assertTrue(kept.exists());
        shadowOf(reg).receiveResult(cropping, Activity.RESULT_CANCELED, null);
        assertFalse(kept.exists());

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        pickDateTime(reg, R.id.startDay, day, 20, 0);
        // The end is set to 18:00 on the same day as a 20:00 start, two hours before it. The form
        // must then show the past-time toast, open the date picker again, and leave the end field
        // at its placeholder text.
        pickDateTime(reg, R.id.endDay, day, 18, 0);
        assertEquals(reg.getString(R.string.toast_cannotpasttime), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        assertEquals(reg.getString(R.string.msg_finishdate), ((TextView) reg.findViewById(R.id.endDay)).getText().toString());
        ((EditText) reg.findViewById(R.id.eventTitleView)).setText("Half done");
        // With a title but no valid schedule, the register button stays disabled.
        assertFalse(reg.findViewById(R.id.registBtn).isEnabled());
    }

    /** The seller details the ticket screen checks before it gives its tickets back. */
    @Test
    public void sellerRules() {
        Host.app();
        Host.logIn("host");
        RegistrationActivity reg = openForm();
        reg.findViewById(R.id.ticket_field).performClick();
        AddTicketActivity tickets = Host.next(AddTicketActivity.class);
        tickets.findViewById(R.id.freeTicketBtn).performClick();
        ((EditText) tickets.findViewById(R.id.ticketName)).setText("Entry");
        // An email without an @ is refused, and the latest dialog shows the valid-email message.
        seller(tickets, "kim.example.com", "19900101");
        tickets.findViewById(R.id.saveBtn).performClick();
        assertTrue(dialogText().contains(tickets.getString(R.string.msg_AvaildEmail)));
        // A four-digit birth date instead of eight digits is refused with the birth-date message.
        seller(tickets, "kim@example.com", "1990");
        // A pause before the second save tap, which the wait's label names as a guard against
        // quick repeated taps.
        Host.waitFor("tap guard", () -> true);
        tickets.findViewById(R.id.saveBtn).performClick();
        assertTrue(dialogText().contains(tickets.getString(R.string.msg_AvaildBirth)));
        // Neither refusal finishes the ticket screen, so no tickets are given back to the form.
        assertFalse(tickets.isFinishing());
    }

    /** A stored price in hundreds of won opens in the ticket form as ₩15.5 and comes back as 15,500. */
    @Test
    public void priceWithHundreds() {
        Host.app();
        Host.logIn("host");
        // Creates the event directly with a ticket priced 15500.0, without going through the form.
        // It then opens the event's detail with the id as the EVENT_KEY extra.
        EventModel e = Host.newEvent("Gig", 37.5, 127.0, TicketsTest.ticket("VIP", 15500.0));
        MainActivity main = Host.start();
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent(main, EventDetailActivity.class).putExtra(EventDetailActivity.EVENT_KEY, e.id)).setup().get();
        Host.waitFor("detail", () -> !detail.isProgressing());
        EventHostTest.hostMenu(detail, R.id.eventDetail_side_menu_EditBtn);
        RegistrationActivity edit = Host.next(RegistrationActivity.class);
        Host.waitFor("event to edit", () -> Host.screen(edit).contains("VIP"));
        edit.findViewById(R.id.ticket_field).performClick();
        AddTicketActivity tickets = Host.next(AddTicketActivity.class);
        // The stored 15500 is shown divided by 1000, which gives the ₩15.5 in the price field.
        assertEquals("₩15.5", ((EditText) tickets.findViewById(R.id.ticket_paid_price)).getText().toString());
        seller(tickets, "kim@example.com", "19900101");
        ((EditText) tickets.findViewById(R.id.vendor_account_number)).setText("123-456");
        ((EditText) tickets.findViewById(R.id.vendor_account_holder)).setText("Kim");
        ((EditText) tickets.findViewById(R.id.vendor_account_name)).setText("Bank");
        // A paid ticket also takes the three bank account fields. With those and the seller fields
        // filled, the save button must be enabled.
        assertTrue(tickets.findViewById(R.id.saveBtn).isEnabled());
        tickets.findViewById(R.id.saveBtn).performClick();
        // The tickets come back as a serializable list under TICKET_BIND in the result intent. The
        // price must read 15500 again, within 0.001.
        List<TicketBindingModel> saved = (List<TicketBindingModel>) shadowOf(tickets).getResultIntent().getSerializableExtra(AddTicketActivity.TICKET_BIND);
        assertEquals(15500.0, saved.get(0).price, 0.001);
    }

    static String dialogText() {
        return Host.screen(ShadowDialog.getLatestDialog());
    }

    /**
     * Grants storage and fine location before anything opens, so no permission request comes up on
     * the form or the place screen. It then enters the form through the main screen's post button.
     */
    static RegistrationActivity openForm() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Host.start();
        main.findViewById(R.id.imageButton_goPost).performClick();
        return Host.next(RegistrationActivity.class);
    }

    /** Taps the picture, and the gallery answers with a photo; the app then asks the crop screen. */
    static void pickPicture(RegistrationActivity reg) throws IOException {
        reg.findViewById(R.id.registerImageBtn).performClick();
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tap must ask for content with ACTION_GET_CONTENT before the test answers it as a
        // gallery would.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = new File(reg.getCacheDir(), "photo.jpg");
        // A 300 by 200 bitmap filled with one colour is written as a JPEG at quality 90. The crop
        // screen therefore gets a real image file to decode.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The answer carries the file's Uri as its data, the way a picked item comes back from a
        // content chooser.
        shadowOf(reg).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    static CropImageActivity crop() {
        return Host.next(CropImageActivity.class);
    }

    /**
     * Fills the four seller fields. Only email and birth date are parameters, which are the two
     * fields that sellerRules varies.
     */
    static void seller(AddTicketActivity a, String email, String birthdate) {
        ((EditText) a.findViewById(R.id.vendor_private_name)).setText("Kim");
        ((EditText) a.findViewById(R.id.vendor_private_phone)).setText("01012345678");
        ((EditText) a.findViewById(R.id.vendor_private_email)).setText(email);
        ((EditText) a.findViewById(R.id.vendor_private_birthdate)).setText(birthdate);
    }

    /** Taps a date field and answers its date picker, then the time picker that follows. */
    static void pickDateTime(Activity a, int field, Calendar day, int hour, int minute) {
        a.findViewById(field).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, and updateDate takes them the same way, so the
        // calendar's fields pass straight through.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time picker opens only after the date is confirmed, so the wait holds until the
        // latest dialog is a TimePickerDialog.
        Host.waitFor("time picker", () -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A pause so the form can apply the picked time before the next step reads the fields.
        Host.waitFor("picked", () -> true);
    }

    /** The event as the server holds it for its host (the form's edit request). */
    static EventModel read(int eventId) {
        // Two slots, the response type and the data, are filled by the callback. The wait below
        // ends once the type is set.
        final Object[] answer = new Object[2];
        new RegisterEventModule().provideRegisterModule().getEditEventData(eventId, (type, data, message) -> {
            answer[0] = type;
            answer[1] = data;
        });
        Host.waitFor("event", () -> answer[0] != null);
        // Any answer other than OK fails here, before the data is cast to EventModel.
        assertEquals(ViewResponseType.OK, answer[0]);
        return (EventModel) answer[1];
    }

    /** Taps the view that shows the text (or the nearest parent that takes taps). */
    static void clickText(Activity a, String text) {
        // Climbs from the matching text view to the first ancestor with a click listener, because
        // a row can hold the listener rather than its label. Callers wait for find to succeed
        // first, as the category step does.
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Depth-first search in child order for a TextView whose whole text equals the string. The
     * view itself is tested before its children, so the first match in that order wins. For
     * example, a label reading "Sport" fails contentEquals for "Sports", and the search goes on
     * into the next child. Non-group views end the loop at once through the instanceof check, and
     * null means no match in the subtree.
     */
    static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }
}
