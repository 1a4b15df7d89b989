/*
 * Checks links to an event. Each of three link forms is resolved by the package manager as a
 * BROWSABLE VIEW intent, and it must land on EntryActivity and then lead to the detail of the
 * event whose id it carries. A path with a non-numeric id leads to the main screen instead. open
 * resolves the link itself, so what gets tested are the intent filters the manifest declares.
 */
package com.brivivio.comeup.events;

import static com.brivivio.comeup.events.EventScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EntryActivity;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.model.server.event.EventModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A link to an event, handed on as the manifest says, opens its detail; a bad id the main screen. */
@RunWith(RobolectricTestRunner.class)
public class EventLinkTest {

    @Test
    public void linksOpenTheEvent() {
        Host.app();
        Host.logIn("linker");
        EventModel event = Host.newEvent("Linked party", 37.5, 127.0);
        // The three forms are an app-scheme path, a web address path and a query parameter named
        // events, and each carries the same id.
        for (String link : new String[]{"comeup://events/" + event.id, "https://www.eventapp.example/events/" + event.id,
                "kakaocomeup://kakaolink?events=" + event.id}) {
            open(link);
            EventDetailActivity detail = Host.next(EventDetailActivity.class);
            Host.waitFor(link, () -> row(detail.findViewById(R.id.eventDetailLIst), "Linked party") != null);
            assertEquals(event.id, detail.getIntent().getIntExtra(EventDetailActivity.EVENT_KEY, 0));
        }
        open("comeup://events/party");
        Host.next(MainActivity.class);
    }

    /** The VIEW intent resolved by the package manager, as Android does, and the activity it names started. */
    private static void open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull(link, info);
        assertEquals(EntryActivity.class.getName(), info.activityInfo.name);
        // The resolved package and class are set on the intent explicitly, as a system launch of
        // that match would do, and then the activity is started.
        Robolectric.buildActivity(EntryActivity.class, view.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup();
    }
}
