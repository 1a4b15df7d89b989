package com.brivivio.comeup;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the real ComeUpApp, EntryActivity from the manifest, the main looper run
 * until the app reaches its main screen, which is printed. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Host.app();
        Activity main = Host.start();
        System.out.println("Screen: " + main.getClass().getName() + "\n" + Host.screen(main));
    }
}
