package com.brivivio.comeup;

import android.app.Activity;

import com.brivivio.comeup.activity.EntryActivity;
import com.brivivio.comeup.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/**
 * The start (README): the real ComeUpApp, EntryActivity from the manifest, the main looper run
 * until the app reaches its main screen, which is printed. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Host.app();
        Robolectric.buildActivity(EntryActivity.class).setup();
        Activity main = Host.next(MainActivity.class);
        System.out.println("Screen: " + main.getClass().getName() + "\n" + Host.texts(main.getWindow().getDecorView()));
    }
}
