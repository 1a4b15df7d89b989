package com.brivivio.comeup.events;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

/** The ways a user reaches the event screens, shared by the event job tests. */
class EventScreens {

    /** The device stands at the given place, with the location permission granted. */
    static void standAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The app from its launcher activity to the main screen with the event list tab. */
    static MainActivity start() {
        return Host.start();
    }

    /** The event list's nearby tab, then the row of the event: its detail screen once loaded. */
    static EventDetailActivity openNearby(MainActivity main, String title) {
        main.findViewById(R.id.nearby_btn).performClick();
        RecyclerView list = main.findViewById(R.id.eventList);
        Host.waitFor("the event nearby", () -> row(list, title) != null);
        row(list, title).findViewById(R.id.content_Field).performClick();
        EventDetailActivity detail = Host.next(EventDetailActivity.class);
        // the detail loads the event, then its likes, then its timeline preview
        Host.waitFor("event detail", () -> row(detail.findViewById(R.id.eventDetailLIst), title) != null && !detail.isProgressing());
        return detail;
    }

    /** The row of a list that shows the text, scrolling down to it; null when there is none. */
    static View row(RecyclerView list, String text) {
        list.scrollToPosition(0);
        while (true) {
            Host.waitFor("layout", () -> !list.isLayoutRequested());
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Host.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
            if (!list.canScrollVertically(1)) return null;
            list.scrollBy(0, list.getHeight() / 2);
        }
    }

    /** The texts of all rows of a list. */
    static String texts(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            Host.waitFor("layout", () -> !list.isLayoutRequested());
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(p);
            if (h != null) out.append(Host.texts(h.itemView));
        }
        return out.toString();
    }
}
