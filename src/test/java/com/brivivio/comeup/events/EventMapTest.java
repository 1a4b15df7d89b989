/*
 * Drives the map screen end to end under Robolectric: eleven events are created around a simulated
 * location, the map list screen is opened from the main screen's action bar, and the test then
 * checks the camera, the markers, the sliding list, a marker's info window and the zoom on a
 * grouped marker. The map comes once through getMapAsync and is shared through a one-element
 * array, and settle follows each camera move so that the delayed work it starts has run before the
 * assertions.
 */
package com.brivivio.comeup.events;

import static com.brivivio.comeup.events.EventScreens.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.EventMapListActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.model.server.event.EventModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The event map around the user's location, its markers and the sliding list. */
@RunWith(RobolectricTestRunner.class)
public class EventMapTest {

    @Test
    public void eventMapWithSlidingList() {
        Host.app();
        EventScreens.standAt(-42.5, -122.5);
        Host.logIn("mapper");
        // Ten stalls 0.001 degrees of latitude apart at the user's place, plus one event 0.05
        // degrees north, make the eleven events that the list button counts.
        for (int i = 0; i < 10; i++) Host.newEvent("Stall " + i, -42.5 + i * 0.001, -122.5);
        EventModel alone = Host.newEvent("Lighthouse", -42.45, -122.5);
        MainActivity main = EventScreens.start();
        main.findViewById(R.id.cu_view_actionbar_field_eventList_goMapListBtn).performClick();
        EventMapListActivity screen = Host.next(EventMapListActivity.class);
        // getMapAsync answers through a callback, so the map lands in a one-element array that the
        // lambda can write and the waits below can read.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container_map)).getMapAsync(m -> map[0] = m);
        Host.waitFor("map", () -> map[0] != null);

        screen.findViewById(R.id.myLocationBtn).performClick();
        settle();
        // Ten stalls plus the lighthouse: the list button should read 11 events once the search
        // around the location is done.
        Host.waitFor("search here", () -> Host.texts(screen.findViewById(R.id.listUpBtn)).contains("11 events"));
        assertEquals(-42.5, map[0].getCameraPosition().target.latitude, 1e-6);
        Marker single = null, group = null;
        // The lone event's marker is titled single; every other marker is taken as the group, and
        // the last one is kept if there are several.
        for (Marker m : map[0].getMarkers()) {
            if (m.getTitle().equals("single")) single = m;
            else group = m;
        }
        assertEquals(String.valueOf(alone.id), single.getSnippet());

        screen.findViewById(R.id.listUpBtn).performClick();
        SlidingUpPanelLayout panel = screen.findViewById(R.id.sliding_layout);
        // Each poll moves the main looper one 16 ms frame forward and steps the panel's scroll,
        // stopping once the panel reports EXPANDED.
        Host.waitFor("list up", () -> {
            // the panel slides as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            panel.computeScroll();
            return panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED;
        });
        RecyclerView list = screen.findViewById(R.id.eventList);
        assertNotNull(row(list, "Stall 0"));
        // row scrolls the list down in half-height steps, so this also waits for rows loaded after
        // the first ones.
        Host.waitFor("second page", () -> row(list, "Lighthouse") != null);
        screen.onBackPressed();
        // With the list up, back must leave the screen open.
        assertFalse(screen.isFinishing());

        // closed before the event's answer, then opened again: the window shows the event
        map[0].clickMarker(single);
        // The window view is kept before hiding, so the wait below can still read it after the
        // window is closed.
        View window = map[0].getInfoWindow();
        single.hideInfoWindow();
        Host.waitFor("answer while closed", () -> Host.texts(window).contains("Lighthouse"));
        map[0].clickMarker(single);
        Host.waitFor("info window", () -> Host.texts(map[0].getInfoWindow()).contains("Lighthouse"));
        map[0].clickInfoWindow(single);
        EventDetailActivity detail = Host.next(EventDetailActivity.class);
        // The detail screen gets the lone event's id through EVENT_KEY; 0 is only the fallback
        // when the extra is missing.
        assertEquals(alone.id, detail.getIntent().getIntExtra(EventDetailActivity.EVENT_KEY, 0));

        map[0].clickMarker(group);
        settle();
        // Tapping the group marker moves the camera in to zoom 12.
        assertEquals(12, map[0].getCameraPosition().zoom, 0.01);
    }

    /** Lets the map's camera moves and the delayed search that follows them run. */
    private static void settle() {
        // Three rounds of 1.1 s each cover a chain of work in which each step posts the next one
        // after a delay.
        for (int i = 0; i < 3; i++) {
            Host.waitFor("map", () -> true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }
    }
}
