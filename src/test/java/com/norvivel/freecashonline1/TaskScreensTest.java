/*
 * Tests the earning screens reached from home against the local server: daily check-in,
 * app-install offers stored in the local database, the review task, invite codes and the point
 * history. Each test starts the app, opens a screen by its home tile and awaits the server reply
 * before checking the balance, messages or rows. One test stops the server first to show that a
 * failed request is still reported after its screen has been left.
 */
package com.norvivel.freecashonline1;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.norvivel.freecashonline1.Fragement.AppList.AppInstallDetailFragment;
import com.norvivel.freecashonline1.Fragement.Home.HomeFragment;
import com.norvivel.freecashonline1.Fragement.PointHistory.PointHistoryFragment;
import com.norvivel.freecashonline1.Model.User.UserRegristrationLoginResponse;
import com.norvivel.freecashonline1.Utils.ApiModule;
import com.norvivel.freecashonline1.Utils.DatabaseHandler;
import com.norvivel.freecashonline1.Utils.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest extends AppTest {

    @Test
    public void dailyCheckInCreditsOnceADayAndReportsAServerFailure() {
        start();
        // The first check-in of the day credits 20 points, shown in the fragment's message and on
        // home.
        click(R.id.const_checindaily_homfrmt);
        await(() -> text(activity.getWindow().getDecorView(), R.id.tv_message_checkinfrgmnt)
                .equals(context.getString(R.string.daily_point_earned_sucessmessage)));
        assertEquals("20", HomeFragment.tv_points.getText().toString());

        activity.onBackPressed();
        // A second check-in the same day is refused, and the stored balance stays 20.
        click(R.id.const_checindaily_homfrmt);
        await(() -> text(activity.getWindow().getDecorView(), R.id.tv_message_checkinfrgmnt)
                .equals(context.getString(R.string.daily_point_earned_failurermessage)));
        assertEquals("20", prefs.getString(Global.PREF_USER_POINT_BALANCE, ""));

        // With the server stopped, the third check-in fails and a snackbar in the activity window
        // reports it.
        server.stop();
        activity.onBackPressed();
        click(R.id.const_checindaily_homfrmt);
        await(() -> context.getString(R.string.somethingwentwrong_try_again).equals(snackbar(activity.findViewById(R.id.toolbar))));
    }

    @Test
    public void offerInstallIsRecordedOnceAndMarkedInstalledByTheReceiver() {
        start();
        // Counted before the offer list loads its pictures.
        int pictureLoaders = picassoDispatchers();
        click(R.id.const_appinstall_homfrmt);
        RecyclerView offers = activity.findViewById(R.id.rv_applist);
        // The server offers two apps; row 1 is Step Counter.
        await(() -> offers.getAdapter().getItemCount() == 2);
        row(offers, 1).performClick();
        idle();
        assertTrue(top() instanceof AppInstallDetailFragment);
        assertEquals("Step Counter", text(top().getView(), R.id.tv_appname_appdetail));
        // The offer pictures share the app's one picture loader.
        assertEquals(pictureLoaders, picassoDispatchers());

        top().getView().findViewById(R.id.btn_install_appdetail).performClick();
        // The first install tap opens the store page for the package and records the offer; the
        // second tap adds no row.
        assertEquals(Uri.parse("market://details?id=com.example.stepcounter"), shadowOf(activity).getNextStartedActivity().getData());
        top().getView().findViewById(R.id.btn_install_appdetail).performClick();
        // One row holding the package, 150 and two trailing values; the receiver below changes the
        // last value from 0 to 2.
        assertEquals("1 com.example.stepcounter 150 1 0", offerRows());

        // The system hands the package's install to the receivers that the manifest registers.
        shadowOf(context.getPackageManager()).setPackagesForUid(10123, "com.example.stepcounter");
        Intent installed = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.stepcounter"))
                .putExtra(Intent.EXTRA_UID, 10123);
        // Each receiver that matches the intent is called directly with the install broadcast.
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(installed))
            receiver.onReceive(context, installed);
        assertEquals("1 com.example.stepcounter 150 1 2", offerRows());
    }

    /**
     * Returns the row count followed by every column after the first of each row, space-joined;
     * the handler is opened and closed on each call, so no connection outlives it.
     */
    private String offerRows() {
        DatabaseHandler database = new DatabaseHandler(context);
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT * FROM " + Global.APP_LIST_TABLE, null);
        String rows = cursor.getCount() + "";
        while (cursor.moveToNext())
            for (int i = 1; i < cursor.getColumnCount(); i++) rows += " " + cursor.getString(i);
        cursor.close();
        database.close();
        return rows;
    }

    @Test
    public void aRequestThatFailsAfterItsScreenIsLeftIsStillReported() {
        start();
        server.stop();
        // Three screens whose requests fail once the server is gone; on the invite screen the
        // failing request is applying a code.
        int[] tiles = {R.id.const_appinstall_homfrmt, R.id.iv_userpoint_homfrmt, R.id.const_invitefriendsandearn_homfrmt};
        for (int tile : tiles) {
            // Odd, so that no interstitial comes first.
            Global.SHOW_ADVERTISMENT = 1;
            activity.findViewById(tile).performClick();
            // Runs the pending transaction now so that top() is the new screen.
            activity.getSupportFragmentManager().executePendingTransactions();
            if (tile == R.id.const_invitefriendsandearn_homfrmt) {
                ((EditText) top().getView().findViewById(R.id.edt_invitecode_invitefrgmnt)).setText("FC1002");
                top().getView().findViewById(R.id.btn_apply_invitefrgmnt).performClick();
            }
            // The latest dialog is this screen's progress dialog, and back is pressed while its
            // request is still out.
            Dialog progress = ShadowDialog.getLatestDialog();
            activity.onBackPressed();
            // Once the failed reply closes the dialog, the error snackbar shows in the activity
            // window although the screen has been left.
            await(() -> !progress.isShowing());
            assertEquals(context.getString(R.string.somethingwentwrong_try_again), snackbar(activity.findViewById(R.id.toolbar)));
        }
    }

    @Test
    public void reviewIsCreditedOnceOnReturn() {
        start();
        click(R.id.const_reviewtask_homfrmt);
        // Rating opens the store page of this app; coming back via pause and resume credits 30
        // points.
        click(R.id.btn_rate_reviewfrgmnt);
        assertEquals(Uri.parse("market://details?id=" + context.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
        controller.pause().resume();
        awaitBalance("30");
        assertEquals(context.getString(R.string.review_credited), text(top().getView(), R.id.tv_message_reviewfrgmnt));

        click(R.id.btn_rate_reviewfrgmnt);
        // A second return after rating again opens no new dialog, so no earn dialog follows.
        int dialogs = ShadowDialog.getShownDialogs().size();
        controller.pause().resume();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void friendsInviteCodeIsAppliedOnceAndOthersAreRefused() throws Exception {
        start();
        // A second user, signed up straight through the API, supplies a valid invite code other
        // than this user's FC1001.
        UserRegristrationLoginResponse friend = ApiModule.apiService()
                .ApiUserLoginSgnup("friend-device", "Asha", "", "", "", "1", Global.USER_TYPE_FACEBOOK).execute().body();
        click(R.id.const_invitefriendsandearn_homfrmt);
        assertTrue(text(top().getView(), R.id.tv_invitecode_invitefrgmnt).contains("FC1001"));
        EditText code = top().getView().findViewById(R.id.edt_invitecode_invitefrgmnt);

        // Empty input is rejected with a field error.
        click(R.id.btn_apply_invitefrgmnt);
        assertEquals("Field is Required", code.getError().toString());

        code.setText("FC1001");
        click(R.id.btn_apply_invitefrgmnt);
        // This user's own code is refused with a snackbar.
        await(() -> "You can't apply your own invite code".equals(snackbar(code)));

        code.setText(friend.getInvite_code());
        click(R.id.btn_apply_invitefrgmnt);
        // The friend's code credits 50 points and shows the earn dialog.
        awaitBalance("50");
        assertEquals("50 Points Credited To Your Account",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_pointxt_earndialog));

        // Applying again is refused once a code has been applied.
        click(R.id.btn_apply_invitefrgmnt);
        await(() -> "You have already applied an invite code".equals(snackbar(code)));
    }

    @Test
    public void pointHistoryListsEntriesNewestFirst() throws Exception {
        start();
        // Two entries are added through the API with the watch-video one last, so it must come
        // first in the list.
        ApiModule.apiService().ApiAddUserPoint("1", "0", Global.OFFER_DAILY_EARN_NAME, Global.OFFER_DAILY_EARN, "20").execute();
        ApiModule.apiService().ApiAddUserPoint("1", "1", Global.OFFER_WATCH_VIDEO_NAME, Global.OFFER_WATCH_VIDEO, "10").execute();
        click(R.id.iv_userpoint_homfrmt);
        RecyclerView entries = activity.findViewById(R.id.rv_pointhistroyfragment);
        await(() -> entries.getAdapter().getItemCount() == 2);
        assertEquals(Global.OFFER_WATCH_VIDEO_NAME, PointHistoryFragment.pointHistoryDetailArrayList.get(0).getOffer_name());
        // Row 0 shows 10, the points of the watch-video entry.
        assertEquals("10", text(row(entries, 0), R.id.btn_point_pointhistfrgmnt));
        assertFalse(PointHistoryFragment.pointHistoryDetailArrayList.get(1).getDate().isEmpty());
    }
}
