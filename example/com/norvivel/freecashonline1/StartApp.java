package com.norvivel.freecashonline1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvivel.freecashonline1.Utils.ApiModule;
import com.norvivel.freecashonline1.Utils.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rewardsapi.RewardsApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would, with Robolectric as the host, against the API server stand-in
 * on this machine, and prints what the home screen shows. Run by `mvn -B -q -Pstart test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The host's part: Android's VM name (Retrofit then answers on the main thread) and a device id.
        System.setProperty("java.vm.name", "Dalvik");
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-1");
        RewardsApiServer server = new RewardsApiServer(0);
        ApiModule.BASE_URL = "http://127.0.0.1:" + server.port() + "/";

        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        for (int i = 0; i < 500 && !PreferenceManager.getDefaultSharedPreferences(context).contains(Global.PREF_UNDER_MAINTENANCE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Name: " + ((TextView) activity.findViewById(R.id.tv_username_homfrmt)).getText());
        System.out.println("Points: " + ((TextView) activity.findViewById(R.id.iv_userpoint_homfrmt)).getText());
        ViewGroup tiles = (ViewGroup) activity.findViewById(R.id.const_checindaily_homfrmt).getParent();
        for (int i = 0; i < tiles.getChildCount(); i++)
            if (tiles.getChildAt(i) instanceof ConstraintLayout)
                System.out.println("Task: " + ((TextView) ((ViewGroup) tiles.getChildAt(i)).getChildAt(0)).getText());
        server.stop();
    }
}
