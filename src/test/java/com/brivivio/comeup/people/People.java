package com.brivivio.comeup.people;

import static com.brivivio.comeup.Host.tap;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivio.comeup.Host;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.activity.SearchActivity;
import com.brivivio.comeup.activity.cu_BaseActivity;

import org.robolectric.shadows.ShadowDialog;

/** The user's way to people: the app's start, the search screen and a found profile. */
class People {

    /** The app's start up to its main screen, with the stored log-in. */
    static MainActivity start() {
        return Host.start();
    }

    /** Opens the search screen from the event list's action bar. */
    static SearchActivity search(MainActivity main) {
        main.findViewById(R.id.cu_view_actionbar_field_eventList_searchEventBtn).performClick();
        SearchActivity search = Host.next(SearchActivity.class);
        ready(search);
        return search;
    }

    /** Types the text in the search box and presses the keyboard's search key. */
    static void type(SearchActivity search, String text) {
        EditText bar = search.findViewById(R.id.searchBar);
        bar.setText(text);
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Searches people by name and opens the profile of that name. */
    static OtherProfileActivity profile(MainActivity main, String name) {
        SearchActivity search = search(main);
        tap(search.findViewById(R.id.userBtn));
        ready(search);
        type(search, name);
        View list = search.findViewById(R.id.search_list_view);
        Host.waitFor(name + " found", () -> row(list, R.id.profile_name, name) != null);
        row(list, R.id.profile_name, name).performClick();
        OtherProfileActivity other = Host.next(OtherProfileActivity.class);
        Host.waitFor(name + "'s profile", () -> Host.texts(other.findViewById(R.id.otherFeed)).contains(name));
        return other;
    }

    /** The row of a list whose view of the given id shows the text (the row takes the tap). */
    static View row(View list, int id, String text) {
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View child = ((ViewGroup) list).getChildAt(i), v = child.findViewById(id);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return child.findViewById(R.id.profile);
        }
        return null;
    }

    /** Scrolls the list, as the user does, until a view of the given id is on the screen; returns it. */
    static View reveal(RecyclerView list, int id) {
        for (int i = 0; list.findViewById(id) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.waitFor("list laid out", () -> !list.isLayoutRequested());
        }
        return list.findViewById(id);
    }

    /** Waits until the screen's loading overlay, which takes every tap, is gone. */
    static void ready(cu_BaseActivity screen) {
        Host.waitFor("loading of " + screen.getClass().getSimpleName(), () -> !screen.isProgressing());
    }

    /** The dialog just opened, once it is on the screen (a tap before that would be lost). */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Host.waitFor("dialog on the screen", () -> dialog.getWindow().getDecorView().isAttachedToWindow());
        return dialog;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
