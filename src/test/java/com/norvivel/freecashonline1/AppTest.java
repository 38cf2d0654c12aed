/*
 * Base for Robolectric tests that drive the real app against a local RewardsApiServer on a fresh
 * port. startServer points ApiModule at that server and resets device settings and the static
 * Global flags before each test. start then launches MainActivity and blocks until its settings
 * reply is stored. await pumps the main looper in 50 ms steps until a condition holds or 10
 * seconds pass, and the other helpers read views, snackbars and list rows for assertions.
 */
package com.norvivel.freecashonline1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvivel.freecashonline1.Activity.MainActivity;
import com.norvivel.freecashonline1.Fragement.Home.HomeFragment;
import com.norvivel.freecashonline1.Utils.ApiModule;
import com.norvivel.freecashonline1.Utils.Global;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rewardsapi.RewardsApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the API server stand-in, started on a free port for each test.
 */
public abstract class AppTest {
    protected RewardsApiServer server;
    protected Context context;
    protected SharedPreferences prefs;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        // As on a phone, Retrofit then hands its replies to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        // Port 0 lets the server take a free port, read back with port(); ApiModule builds a new
        // client whenever BASE_URL changes, so each test reaches only its own server.
        server = new RewardsApiServer(0);
        ApiModule.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Gives the app a known device id; MainActivityTest changes it later to show that a stored
        // user is not signed up again.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Every media source reports a 200 ms length and prepares at once, so playback can finish
        // while the looper clock advances.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Global flags are static and outlive activities, so each test resets them; 1 is odd,
        // which TaskScreensTest relies on so that no interstitial comes first.
        Global.SHOW_ADVERTISMENT = 1;
        Global.IS_APP_REVIEW = false;
        Global.IS_APP_SHARED_FACEBOOK = false;
        Global.IS_APP_SHARED_WHATSAPP = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the launcher activity and waits until it has signed up and read the settings. */
    protected MainActivity start() {
        // Removing the flag first makes the wait below end only on this start's settings reply,
        // not on one stored by an earlier start.
        prefs.edit().remove(Global.PREF_UNDER_MAINTENANCE).commit();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
        await(() -> prefs.contains(Global.PREF_UNDER_MAINTENANCE));
        return activity;
    }

    protected void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Lets snackbars and dialogs animate as time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The short real sleep gives Retrofit's background threads time to deliver replies
                // between looper passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the final reply posted before the test goes on.
        idle();
    }

    protected void awaitBalance(String balance) {
        await(() -> balance.equals(HomeFragment.tv_points.getText().toString()));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    protected CharSequence title() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle();
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar shown last in the window of root, or null. */
    protected static String snackbar(View root) {
        List<TextView> found = new ArrayList<>();
        collect(root.getRootView(), found);
        // Several snackbars may sit in one window; the last in depth-first order is taken as the
        // newest.
        return found.isEmpty() ? null : found.get(found.size() - 1).getText().toString();
    }

    private static void collect(View view, List<TextView> found) {
        // Walks the whole tree depth-first and keeps every view whose id is the design library's
        // snackbar text.
        if (view.getId() == android.support.design.R.id.snackbar_text) found.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
    }

    /** Live picture loader threads; the app's shared loader is made first, so it is counted. */
    protected int picassoDispatchers() {
        // Touching the shared loader first makes its dispatcher thread exist, so a later count
        // rises only if other code builds a loader of its own.
        Picasso.with(context);
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().equals("Picasso-Dispatcher")) count++;
        return count;
    }

    protected static View row(RecyclerView list, int position) {
        // A fixed 1080 by 1920 measure and layout makes the list bind its visible rows; without it
        // no view holder would be found for the position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
