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
    public void payoutBelowTheBalanceIsRequestedListedAsPendingAndShownAmongTopUsers() throws Exception {
        start();
        ApiModule.apiService().ApiAddUserPoint("1", "0", "Bonus", "bonus", "500").execute();
        activity.SettingsServiceCall();
        await(() -> "500".equals(prefs.getString(Global.PREF_USER_POINT_BALANCE, "")));

        PaymentActivity payment = Robolectric.setupActivity(PaymentActivity.class);
        RecyclerView options = payment.findViewById(R.id.rv_payment_list);
        assertEquals("1$ Paypal Payout", text(row(options, 0), R.id.tv_money_paymentrow));
        assertNull(((ImageView) row(options, 0).findViewById(R.id.iv_image_paymentrow)).getDrawable());
        View paytm500 = row(options, 2);
        assertEquals("Rs 10 Paytm Payout", text(paytm500, R.id.tv_money_paymentrow));
        ImageView icon = paytm500.findViewById(R.id.iv_image_paymentrow);
        assertEquals(R.drawable.paytm, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A cost equal to the balance is not enough.
        paytm500.performClick();
        idle();
        assertEquals(context.getString(R.string.insufficient_points), snackbar(options));
        ApiModule.apiService().ApiAddUserPoint("1", "0", "Bonus", "bonus", "100").execute();
        activity.SettingsServiceCall();
        await(() -> "600".equals(prefs.getString(Global.PREF_USER_POINT_BALANCE, "")));

        paytm500.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText paymentId = dialog.findViewById(R.id.edt_paymentid_paymentdialog);
        dialog.findViewById(R.id.btn_apply_paymentdialog).performClick();
        assertEquals("Field is Required", paymentId.getError().toString());
        paymentId.setText("9876543210");
        dialog.findViewById(R.id.btn_apply_paymentdialog).performClick();
        await(() -> "Payment Request Sent".equals(snackbar(options)));
        assertEquals("100", prefs.getString(Global.PREF_USER_POINT_BALANCE, ""));

        payment.findViewById(R.id.btn_history_paymentactvy).performClick();
        RecyclerView history = payment.findViewById(R.id.rv_historypayment);
        await(() -> history.getAdapter().getItemCount() == 1);
        assertEquals("Rs 10", text(row(history, 0), R.id.tv_money_historyrow));
        assertEquals("Payment Pending", text(row(history, 0), R.id.tv_status_historyrow));
        // Each switch back to the history tab fetches it anew.
        payment.findViewById(R.id.btn_payment_paymentactvy).performClick();
        payment.findViewById(R.id.btn_history_paymentactvy).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        assertEquals(1, history.getAdapter().getItemCount());

        TopUserActivity topUsers = Robolectric.setupActivity(TopUserActivity.class);
        RecyclerView paid = topUsers.findViewById(R.id.rv_topuser_topuseractvy);
        await(() -> paid.getAdapter().getItemCount() == 1);
        assertEquals("Rs 10", text(row(paid, 0), R.id.btn_rsearn_topuseractvy));
    }
}
