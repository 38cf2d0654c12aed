/*
 * Tests MainActivity and its home screen against the local server: the first sign-up, a later
 * start of a stored user, how the settings reply drives update and maintenance snackbars,
 * navigation from home tiles and the drawer, interstitial timing, and credits from videos and
 * shares. Each test calls start first, so the activity has signed up and read settings before any
 * assertion. Credits arrive asynchronously, so balances are awaited on the home points view rather
 * than read at once.
 */
package com.norvivel.freecashonline1;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.norvivel.freecashonline1.Activity.DrawerActivities.PaymentActivity;
import com.norvivel.freecashonline1.Activity.DrawerActivities.TopUserActivity;
import com.norvivel.freecashonline1.Activity.MainActivity;
import com.norvivel.freecashonline1.Fragement.AppList.AppInstallTaskFragment;
import com.norvivel.freecashonline1.Fragement.CheckinDailyPoint.CheckInDailyPointFragement;
import com.norvivel.freecashonline1.Fragement.Home.HomeFragment;
import com.norvivel.freecashonline1.Fragement.Invite.InviteFragment;
import com.norvivel.freecashonline1.Fragement.PointHistory.PointHistoryFragment;
import com.norvivel.freecashonline1.Fragement.ReviewTask.ReviewTaskFragment;
import com.norvivel.freecashonline1.Fragement.WatchVideo.WatchVideoFragment;
import com.norvivel.freecashonline1.Utils.ApiModule;
import com.norvivel.freecashonline1.Utils.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void startSignsUpAndShowsHomeWithTheBalance() {
        start();
        // On a fresh server the first sign-up gets user id 1 and invite code FC1001, and the
        // settings reply fills both payout lists.
        assertEquals("1", prefs.getString(Global.PREF_USER_ID, ""));
        assertEquals("FC1001", prefs.getString(Global.PREF_INVITE_CODE, ""));
        assertEquals("1", prefs.getString(Global.PREF_IS_USER_NEW, ""));
        assertEquals("15", prefs.getString(Global.PREF_SHARE_APP_POINT, ""));
        assertEquals(2, Global.PAYPAL_PAYMENT_ARRAYLIST.size());
        assertEquals("paytm", Global.PAYTM_PAYMENT_ARRAYLIST.get(0).getId());
        assertTrue(top() instanceof HomeFragment);
        assertEquals("0", HomeFragment.tv_points.getText().toString());
        assertEquals(context.getString(R.string.app_name), title());
        assertTrue(activity.findViewById(R.id.adView).isShown());
        assertEquals("Ad", text(activity.getWindow().getDecorView(), R.id.adView));
    }

    @Test
    public void storedUserOnlyReadsSettingsAndItsListsAreRefilled() throws Exception {
        start();
        // The 25 points added on the server appear on the next start only if it reads the stored
        // user's balance.
        ApiModule.apiService().ApiAddUserPoint("1", "0", "Bonus", "bonus", "25").execute();
        // A new sign-up would get another user id for this other device id.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        // A second start in the same test; user id 1 and a balance of 25 show the stored user was
        // kept and its settings read without a new sign-up.
        start();
        assertEquals("1", prefs.getString(Global.PREF_USER_ID, ""));
        assertEquals("25", HomeFragment.tv_points.getText().toString());
        // Still two PayPal options after a second settings reply, so the lists are refilled rather
        // than added to.
        assertEquals(2, Global.PAYPAL_PAYMENT_ARRAYLIST.size());
    }

    @Test
    public void settingsAnnounceUpdatesByVersionNumberAndMaintenance() {
        // With only the update flag on, no snackbar appears; setting current_app_version_code to
        // 10 below is what brings the update notice.
        server.data.settings.put("app_update_status", "1");
        start();
        assertNull(snackbar(activity.findViewById(R.id.toolbar)));

        server.data.settings.put("current_app_version_code", "10");
        start();
        assertEquals(context.getString(R.string.update_available), snackbar(activity.findViewById(R.id.toolbar)));

        // With maintenance also on, the last snackbar in the window is the maintenance notice.
        server.data.settings.put("under_maintenance", "1");
        start();
        assertEquals(context.getString(R.string.under_maintenance), snackbar(activity.findViewById(R.id.toolbar)));
    }

    @Test
    public void homeTilesOpenTheirScreensAndBackReturnsHome() {
        start();
        // Tiles and screens are parallel arrays: tile i must open screen i.
        int[] tiles = {R.id.const_checindaily_homfrmt, R.id.const_appinstall_homfrmt, R.id.const_watchvideo_homfrmt,
                R.id.const_reviewtask_homfrmt, R.id.const_invitefriendsandearn_homfrmt, R.id.iv_userpoint_homfrmt};
        Class<?>[] screens = {CheckInDailyPointFragement.class, AppInstallTaskFragment.class, WatchVideoFragment.class,
                ReviewTaskFragment.class, InviteFragment.class, PointHistoryFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            assertTrue(screens[i].isInstance(top()));
            assertFalse(context.getString(R.string.app_name).equals(title().toString()));
            // The toolbar's home button acts as back on a task screen, restoring HomeFragment and
            // the app-name title.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            idle();
            assertTrue(top() instanceof HomeFragment);
            assertEquals(context.getString(R.string.app_name), title());
        }
    }

    @Test
    public void interstitialOnEveryOtherTapOpensTheScreenWhenClosedAndTheNextIsRequested() {
        start();
        // An even count makes the next tap one that shows an interstitial.
        Global.SHOW_ADVERTISMENT = 0;
        InterstitialAd first = MainActivity.mInterstitialAd;
        activity.findViewById(R.id.const_watchvideo_homfrmt).performClick();
        // The ad is not loaded and the screen has not switched yet; it opens only once the looper
        // runs.
        assertFalse(first.isLoaded());
        assertTrue(top() instanceof HomeFragment);
        idle();
        assertTrue(top() instanceof WatchVideoFragment);

        activity.onBackPressed();
        // The second tap shows no ad, so the screen opens at once.
        click(R.id.const_watchvideo_homfrmt);
        assertTrue(top() instanceof WatchVideoFragment);
        activity.onBackPressed();
        idle();

        // The third tap shows an ad again, using a fresh InterstitialAd requested after the first
        // was closed.
        activity.findViewById(R.id.const_watchvideo_homfrmt).performClick();
        assertNotSame(first, MainActivity.mInterstitialAd);
        assertFalse(MainActivity.mInterstitialAd.isLoaded());
        idle();
        assertTrue(top() instanceof WatchVideoFragment);
    }

    @Test
    public void eachVideoChannelCreditsTheVideoPointsAndLoadsTheNextVideo() {
        start();
        click(R.id.const_watchvideo_homfrmt);
        int[] channels = {R.id.const_channel_1_videofrmt, R.id.const_channel_2_videofrmt,
                R.id.const_channel_3_videofrmt, R.id.const_channel_4_videofrmt};
        // Each channel tap credits 10 points; two rounds over four channels reach 80, awaited one
        // step at a time so every credit is seen.
        int balance = 0;
        for (int round = 0; round < 2; round++) {
            for (int channel : channels) {
                click(channel);
                balance += 10;
                awaitBalance(String.valueOf(balance));
            }
        }
        // The earn dialog of the last credit names its 10 points.
        assertEquals("10 Points Credited To Your Account",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_pointxt_earndialog));
    }

    @Test
    public void onlyTheFirstShareOnEachChannelEarns() {
        start();
        click(R.id.const_whatsappshare_homfrmt);
        // Sharing starts a chooser, and the credit comes on return, simulated by pause and resume.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        controller.pause().resume();
        // A share is worth 15, the share point value the settings reply stored.
        awaitBalance("15");

        click(R.id.const_whatsappshare_homfrmt);
        // Counting dialogs across the second return shows it posts no earn dialog, and the
        // WhatsApp shared flag stays cleared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        controller.pause().resume();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(Global.IS_APP_SHARED_WHATSAPP);

        click(R.id.const_facebookshare_homfrmt);
        controller.pause().resume();
        // Facebook is its own channel, so its first share adds another 15, making 30.
        awaitBalance("30");
    }

    @Test
    public void drawerButtonOpensTheDrawerWhoseItemsOpenPaymentAndTopUsers() {
        start();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // The drawer slides open as frames are drawn.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Advancing the clock a second and calling computeScroll lets the drawer finish sliding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Each menu item starts an activity, checked by the class name of the next started intent.
        navigation.getMenu().performIdentifierAction(R.id.nav_payment, 0);
        assertEquals(PaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        navigation.getMenu().performIdentifierAction(R.id.nav_topusers, 0);
        assertEquals(TopUserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
