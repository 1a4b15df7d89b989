/*
 * Runs the main screen's event list against the server. It covers the recommended list on start,
 * pull-to-refresh, paging on scroll, and switching between the recommended, nearby and date types
 * while answers are pending. It also covers the date filter dialog and the featured pager of a
 * boosted event. The list and the featured events are read from DataManager's main list model,
 * which the screen fills, so the waits watch that model's listData and featureData as well as the
 * rows on screen.
 */
package com.brivivio.comeup.events;

import static com.brivivio.comeup.events.EventScreens.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.client.EventListViewModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.event.PaginatedDataModelOfEventModel;
import com.brivivio.comeup.modules.event.EventDetailModule;
import com.brivivio.comeup.modules.event.RegisterEventModule;
import com.brivivio.comeup.view.eventlist.EventDateFilterDialog;
import com.brivivio.comeup.view.eventlist.EventListFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.Busy;
import apiserver.Credit;

/** The event list tab (recommended, nearby with paging, pull-to-refresh, date filter, featured). */
@RunWith(RobolectricTestRunner.class)
public class EventListTest {

    @Test
    public void eventListTab() throws InterruptedException {
        Host.app();
        EventScreens.standAt(-40.0, -120.0);
        Host.logIn("lister");
        // Eleven events lie north of the device, 0.001 degree apart. Nearby 0 at -39.999 is
        // nearest and Nearby 10 at -39.989 is farthest, so a first page of 10 leaves Nearby 10 for
        // the second page.
        for (int i = 0; i < 11; i++) Host.newEvent("Nearby " + i, -40.0 + (i + 1) * 0.001, -120.0);
        MainActivity main = EventScreens.start();
        EventListViewModel model = DataManager.getInstance().getMainEventListviewModel();
        RecyclerView list = main.findViewById(R.id.eventList);

        Host.waitFor("recommended", () -> model.listData != null && model.featureData != null);
        assertTrue(main.findViewById(R.id.recommend_btn).isSelected());
        assertNotNull(row(list, model.listData.data.get(0).title));

        // a pull-to-refresh, then a next page asked for: the refresh's answers are handed on first
        EventListFragment fragment = (EventListFragment) main.getSupportFragmentManager().findFragmentByTag(EventListFragment.TAG);
        fragment.onRefresh();
        Thread.sleep(1000);
        list.scrollBy(0, list.getHeight() * 10);
        // Each poll scrolls one more screen height, so the list keeps asking for pages until it
        // holds more than 10 items.
        Host.waitFor("paging after the refresh", () -> {
            list.scrollBy(0, list.getHeight());
            return model.listData.data.size() > 10;
        });

        // nearby chosen before a new recommended list has come (nearby asks for the location first):
        // the late recommended list is not shown
        main.findViewById(R.id.recommend_btn).performClick();
        main.findViewById(R.id.nearby_btn).performClick();
        Thread.sleep(1000);
        Busy.during(() -> shadowOf(Looper.getMainLooper()).idle());
        // Once the main looper is drained, listData must not be a page whose next link mentions
        // recommended.
        assertFalse(model.listData != null && String.valueOf(model.listData.pagination.next).contains("recommended"));
        Host.waitFor("nearby", () -> row(list, "Nearby 0") != null);
        assertTrue(Host.texts(row(list, "Nearby 0")).contains("0.2 km away"));
        // The first nearby page holds 10 of the 11 events.
        assertEquals(10, model.listData.data.size());
        Host.waitFor("second page", () -> row(list, "Nearby 10") != null);

        // An event at the device's exact spot must come first in nearby order after a refresh.
        Host.newEvent("Right here", -40.0, -120.0);
        fragment.onRefresh();
        Host.waitFor("refreshed", () -> model.listData != null && "Right here".equals(model.listData.data.get(0).title));
        assertNotNull(row(list, "Right here"));

        // a next page asked for, then another type chosen before its answer: the new list shows and pages
        main.findViewById(R.id.date_btn).performClick();
        Host.waitFor("by date", () -> model.listData != null && row(list, "Nearby 0") != null);
        // The scroll asks for the date list's next page just before nearby is chosen.
        list.scrollBy(0, list.getHeight() * 10);
        main.findViewById(R.id.nearby_btn).performClick();
        Host.waitFor("nearby, paged", () -> row(list, "Nearby 9") != null && row(list, "Nearby 10") != null);

        main.findViewById(R.id.date_btn).performClick();
        Host.waitFor("by date", () -> model.listData != null && row(list, main.getString(R.string.btn_alldate)) != null);
        pickDate(main, list, d -> d.todayBtn);
        Host.waitFor("today", () -> model.listData != null && row(list, main.getString(R.string.btn_today)) != null);
        assertFalse(EventScreens.texts(list).contains("Nearby"));
        pickDate(main, list, d -> d.tomorrowBtn);
        Host.waitFor("tomorrow", () -> row(list, main.getString(R.string.btn_tomorrow)) != null && model.listData != null);
        // Rows under the tomorrow filter must show tomorrow's date in the yyyy.MM.dd form.
        String tomorrow = DateTime.now().plusDays(1).toString("yyyy.MM.dd");
        assertTrue(EventScreens.texts(list).contains(tomorrow));

        // the main screen is closed while the featured events and a list are on their way
        PaginatedDataModelOfEventModel shown = model.listData;
        // The refresh and the pause, stop and destroy calls all run in one Busy.during block, so
        // the answers come back after the activity is destroyed.
        Busy.during(() -> {
            fragment.onRefresh();
            Instrumentation host = InstrumentationRegistry.getInstrumentation();
            host.callActivityOnPause(main);
            host.callActivityOnStop(main);
            host.callActivityOnDestroy(main);
        });
        Host.waitFor("the list's answer", () -> model.listData != shown);
        // the featured answer may come after the list's
        Thread.sleep(500);
        // Draining the main looper runs any late callbacks; the test passes as long as none of
        // them throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls to the top, where the filter row is, and waits for its button. It then opens the
     * date filter dialog and taps the button that the function picks from it.
     */
    private static void pickDate(MainActivity main, RecyclerView list, java.util.function.Function<EventDateFilterDialog, android.view.View> button) {
        list.scrollToPosition(0);
        Host.waitFor("filter row", () -> list.findViewById(R.id.eventfilterBtn) != null);
        list.findViewById(R.id.eventfilterBtn).performClick();
        button.apply((EventDateFilterDialog) ShadowDialog.getLatestDialog()).performClick();
    }

    /**
     * Credits the account and requests the premium option for the event. It then checks that the
     * first featured item on the main screen is that event and opens its detail. The finally block
     * deletes the event whatever the outcome.
     */
    @Test
    public void boostedEventIsFeatured() {
        Host.app();
        String email = Host.logIn("booster");
        EventModel event = Host.newEvent("Boosted fair", 40.0, 120.0);
        Credit.give(email, 100);
        ViewResponseType[] boost = new ViewResponseType[1];
        new EventDetailModule().ProvideModule().sendEventOption(event.id, "premium", (type, data, message) -> boost[0] = type);
        Host.waitFor("boost", () -> boost[0] != null);
        assertEquals(ViewResponseType.OK, boost[0]);
        try {
            MainActivity main = EventScreens.start();
            ViewPager featured = main.findViewById(R.id.cu_event_list_feature_view_pager);
            // The pager must have a child and a laid-out height before its first page's image can
            // be tapped.
            Host.waitFor("featured", () -> featured.getChildCount() > 0 && featured.getHeight() > 0);
            assertEquals(event.id, DataManager.getInstance().getMainEventListviewModel().featureData.get(0).eventId);
            featured.getChildAt(0).findViewById(R.id.feature_image).performClick();
            EventDetailActivity detail = Host.next(EventDetailActivity.class);
            assertEquals(event.id, detail.getIntent().getIntExtra(EventDetailActivity.EVENT_KEY, 0));
        } finally {
            ViewResponseType[] deleted = new ViewResponseType[1];
            new RegisterEventModule().provideRegisterModule().DeleteEvent(event.id, Host.PASSWORD, (type, data, message) -> deleted[0] = type);
            Host.waitFor("clean-up", () -> deleted[0] != null);
        }
    }
}
