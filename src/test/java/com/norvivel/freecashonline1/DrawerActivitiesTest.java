/*
 * Exercises the payout screen and the top-users screen end to end against the local server. Points
 * and payouts are set up through ApiService directly, and SettingsServiceCall is run again so the
 * stored balance matches before screens open. The test checks the payout options, the balance
 * rule, the request dialog, the history tab and the paid-user list, and ends with a failed fetch
 * after the server stops. Rebinding view holders to other positions checks that each row clears
 * what an earlier binding set.
 */
package com.norvivel.freecashonline1;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvivel.freecashonline1.Activity.DrawerActivities.PaymentActivity;
import com.norvivel.freecashonline1.Activity.DrawerActivities.TopUserActivity;
import com.norvivel.freecashonline1.Utils.ApiModule;
import com.norvivel.freecashonline1.Utils.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivitiesTest extends AppTest {

    @Test
    public void payoutUpToTheBalanceIsRequestedListedAsPendingAndShownAmongTopUsers() throws Exception {
        start();
        // 1499 points less the 1000-point PayPal payout requested next leaves 499, which the await
        // below waits for once SettingsServiceCall has stored it.
        ApiModule.apiService().ApiAddUserPoint("1", "0", "Bonus", "bonus", "1499").execute();
        ApiModule.apiService().ApiPaymentRequet("1", "1000", "paypal", "1", "me@example.com").execute();
        activity.SettingsServiceCall();
        await(() -> "499".equals(prefs.getString(Global.PREF_USER_POINT_BALANCE, "")));

        PaymentActivity payment = Robolectric.setupActivity(PaymentActivity.class);
        RecyclerView options = payment.findViewById(R.id.rv_payment_list);
        // Row 0 is a PayPal option, shown with no icon.
        assertEquals("1$ Paypal Payout", text(row(options, 0), R.id.tv_money_paymentrow));
        assertNull(((ImageView) row(options, 0).findViewById(R.id.iv_image_paymentrow)).getDrawable());
        // Row 2 is the 500-point Rs 10 Paytm option used for the balance checks.
        View paytm500 = row(options, 2);
        assertEquals("Rs 10 Paytm Payout", text(paytm500, R.id.tv_money_paymentrow));
        ImageView icon = paytm500.findViewById(R.id.iv_image_paymentrow);
        assertEquals(R.drawable.paytm, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // One point less than the cost is not enough; a cost equal to the balance is.
        paytm500.performClick();
        idle();
        // With 499 points against a cost of 500 the tap only shows this snackbar and opens no
        // dialog.
        assertEquals(context.getString(R.string.insufficient_points), snackbar(options));
        // One more point makes the balance exactly 500.
        ApiModule.apiService().ApiAddUserPoint("1", "0", "Bonus", "bonus", "1").execute();
        activity.SettingsServiceCall();
        await(() -> "500".equals(prefs.getString(Global.PREF_USER_POINT_BALANCE, "")));

        paytm500.performClick();
        // The tap now opens the payment dialog, found as the latest dialog shown.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText paymentId = dialog.findViewById(R.id.edt_paymentid_paymentdialog);
        // Applying with an empty id sets a field error and sends no request.
        dialog.findViewById(R.id.btn_apply_paymentdialog).performClick();
        assertEquals("Field is Required", paymentId.getError().toString());
        paymentId.setText("9876543210");
        dialog.findViewById(R.id.btn_apply_paymentdialog).performClick();
        await(() -> "Payment Request Sent".equals(snackbar(options)));
        // The 500-point cost equals the balance, so the stored balance falls to 0.
        assertEquals("0", prefs.getString(Global.PREF_USER_POINT_BALANCE, ""));
        // A row that showed Paytm, bound again to a PayPal option, loses the Paytm icon.
        options.getAdapter().bindViewHolder(options.findViewHolderForAdapterPosition(2), 0);
        assertNull(icon.getDrawable());

        payment.findViewById(R.id.btn_history_paymentactvy).performClick();
        RecyclerView history = payment.findViewById(R.id.rv_historypayment);
        // Two entries: the PayPal request made at the start and this Paytm one.
        await(() -> history.getAdapter().getItemCount() == 2);
        View paid = row(history, 0);
        assertEquals("Rs 10", text(paid, R.id.tv_money_historyrow));
        // Newest first, so row 0 is the Rs 10 Paytm request, still pending on the server.
        assertEquals("Payment Pending", text(paid, R.id.tv_status_historyrow));
        // Rebinding row 0 to the PayPal entry must replace the amount and clear the Paytm icon.
        history.getAdapter().bindViewHolder(history.findViewHolderForAdapterPosition(0), 1);
        assertEquals("1$", text(paid, R.id.tv_money_historyrow));
        assertNull(((ImageView) paid.findViewById(R.id.iv_image_histroyrow)).getDrawable());
        // Each switch back to the history tab fetches it anew.
        payment.findViewById(R.id.btn_payment_paymentactvy).performClick();
        payment.findViewById(R.id.btn_history_paymentactvy).performClick();
        // The progress dialog of the new fetch; the count is still 2 once it closes, so a fetch
        // replaces the list instead of adding to it.
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        assertEquals(2, history.getAdapter().getItemCount());

        // A friend who signed in with Facebook is paid last, so listed first, with a picture.
        String friend = ApiModule.apiService().ApiUserLoginSgnup("friend-device", "Asha", "", "", "", "1",
                Global.USER_TYPE_FACEBOOK).execute().body().getUser_id();
        // The friend gets exactly 500 points and spends them on a Rs 10 Paytm payout, which
        // becomes the newest paid entry.
        ApiModule.apiService().ApiAddUserPoint(friend, "0", "Bonus", "bonus", "500").execute();
        ApiModule.apiService().ApiPaymentRequet(friend, "500", "paytm", "10", "1234567890").execute();
        // Counted before the screen opens, to compare once its rows have loaded pictures.
        int pictureLoaders = picassoDispatchers();
        TopUserActivity topUsers = Robolectric.setupActivity(TopUserActivity.class);
        RecyclerView paidUsers = topUsers.findViewById(R.id.rv_topuser_topuseractvy);
        // Three paid entries: the friend's and both of this user's.
        await(() -> paidUsers.getAdapter().getItemCount() == 3);
        // Row 1 is this user's Rs 10 Paytm payout.
        assertEquals("Rs 10", text(row(paidUsers, 1), R.id.btn_rsearn_topuseractvy));
        // The row that loaded the friend's picture, bound again to a user with no picture, shows
        // the default one, and no row builds a picture loader of its own.
        RecyclerView.ViewHolder pictureRow = paidUsers.findViewHolderForAdapterPosition(0);
        // Binding to 0 loads the friend's picture into this holder; binding to 1 must then replace
        // it.
        paidUsers.getAdapter().bindViewHolder(pictureRow, 0);
        paidUsers.getAdapter().bindViewHolder(pictureRow, 1);
        ImageView picture = pictureRow.itemView.findViewById(R.id.cv_userimage_topuseractvy);
        assertEquals(R.drawable.ic_profilepic, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals(pictureLoaders, picassoDispatchers());

        // A failed fetch empties the history, and the list shows none of the earlier rows.
        server.stop();
        payment.findViewById(R.id.btn_payment_paymentactvy).performClick();
        payment.findViewById(R.id.btn_history_paymentactvy).performClick();
        await(() -> context.getString(R.string.somethingwentwrong_try_again).equals(snackbar(history)));
        // No holder at position 0 means the adapter was emptied rather than left showing the
        // earlier rows.
        assertNull(history.findViewHolderForAdapterPosition(0));
    }
}
