package com.brivivio.comeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.PlayStoreStandIn;
import com.android.volley.RequestQueue;
import com.brivivio.comeup.activity.EntryActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.model.server.event.EventBindingModelV2;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.ticket.TicketBindingModel;
import com.brivivio.comeup.modules.event.RegisterEventModule;
import com.brivivio.comeup.modules.user.LoginModule;
import com.brivivio.comeup.modules.user.SignUpModule;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.PaymentManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.manager.AnalyticsManager;

import butterknife.internal.DebouncingOnClickListener;

import org.joda.time.DateTime;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * The host's part for tests and the start: the API stand-in server and the setting that points the
 * app at it, the Play store's billing binder, the main looper, and the activities that the app
 * starts (Robolectric records them; the host creates them).
 */
public class Host {
    static {
        System.setProperty("comeup.api.server", ApiServer.start());
    }

    private static ComeUpApp last;

    /** The app's singletons outlive one Robolectric application: each run starts without them. */
    public static ComeUpApp app() {
        if (last != null && last != RuntimeEnvironment.getApplication()) {
            // The last run's answers still on their way must not reach this run's looper.
            last.getRequestQueue().cancelAll((RequestQueue.RequestFilter) request -> true);
            last.getRequestQueue().stop();
        }
        for (Class<?> c : new Class<?>[]{UserManager.class, DataManager.class, PaymentManager.class, AnalyticsManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) set(f, null);
            }
        }
        ConfigManger.configData = null;
        // ButterKnife's taps stay blocked until a post on the last run's looper, which a new run drops.
        try {
            set(DebouncingOnClickListener.class.getDeclaredField("enabled"), true);
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
        ComeUpApp app = last = (ComeUpApp) RuntimeEnvironment.getApplication();
        // Robolectric's own (empty) bind answer waits on the looper: it goes first, or it would undo the store's.
        shadowOf(Looper.getMainLooper()).idle();
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(new ComponentName("com.android.vending", "InAppBillingService"), new PlayStoreStandIn());
        }
        return app;
    }

    private static void set(Field f, Object value) {
        try {
            f.setAccessible(true);
            f.set(null, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** A new account made through the app's own sign-up and log-in modules; returns its e-mail. */
    public static String logIn(String name) {
        String email = name + "." + System.nanoTime() + "@example.com";
        final ViewResponseType[] result = new ViewResponseType[1];
        new SignUpModule().setSignUp().SignUp(email, name, PASSWORD, (type, data, message) -> result[0] = type);
        waitFor("sign-up", () -> result[0] != null);
        assertEquals(ViewResponseType.OK, result[0]);
        logInAs(email);
        return email;
    }

    /** Logs in again to an account made before, through the app's own log-in module. */
    public static void logInAs(String email) {
        final ViewResponseType[] result = new ViewResponseType[1];
        new LoginModule().setLoginModule().Login(email, PASSWORD, (type, data, message) -> result[0] = type);
        waitFor("log-in", () -> result[0] != null);
        assertEquals(ViewResponseType.OK, result[0]);
    }

    /**
     * A tap as a user gives it: the looper runs before it (ButterKnife takes one tap a turn) and
     * after it (a dialog that it opens is laid out).
     */
    public static void tap(View v) {
        waitFor("the looper", () -> true);
        v.performClick();
        waitFor("the looper", () -> true);
    }

    /** The texts that the activity's screen shows. */
    public static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The texts that the dialog shows. */
    public static String screen(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    public static final String PASSWORD = "secret123";

    /**
     * An event of the logged-in user through the app's own RegisterEventModule, starting tomorrow
     * for two hours at the given place, with the given tickets; returns the server's answer.
     */
    public static EventModel newEvent(String title, double latitude, double longitude, TicketBindingModel... tickets) {
        EventBindingModelV2 data = new EventBindingModelV2();
        data.title = title;
        data.description = title + " description";
        data.category = "Music";
        data.address = "Main street 1";
        data.latitude = latitude;
        data.longitude = longitude;
        data.start = DateTime.now().plusDays(1);
        data.end = data.start.plusHours(2);
        data.tickets = Arrays.asList(tickets);
        final Object[] result = new Object[2];
        new RegisterEventModule().provideRegisterModule().registerEvent(data, (type, event, message) -> {
            result[0] = type;
            result[1] = event;
        });
        waitFor("event registration", () -> result[0] != null);
        assertEquals(ViewResponseType.OK, result[0]);
        return (EventModel) result[1];
    }

    /** Runs the main looper until the condition holds (answers come from the server's threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The app's start: EntryActivity from the launcher, up to the main screen that it opens. */
    public static MainActivity start() {
        Robolectric.buildActivity(EntryActivity.class).setup();
        return next(MainActivity.class);
    }

    /** Waits for the app to start an activity of the given class and creates it with its intent. */
    public static <T extends Activity> T next(Class<T> cls) {
        final Intent[] started = new Intent[1];
        waitFor("start of " + cls.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    started[0] = i;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /** Hands the result of a finished activity to the activity that started it for a result, as Android does. */
    public static void result(Activity finished, Activity caller) {
        if (!finished.isFinishing()) fail(finished.getClass().getSimpleName() + " has not finished");
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The texts that the screen shows, one per line. */
    public static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
