/*
 * Shows two switchable panels: payment options built from the two payment lists held in Global,
 * and a payment history fetched from the server. Initialization binds each RecyclerView to an
 * adapter over a list the activity owns, so list changes appear only after notifyDataSetChanged.
 * The two toggle buttons work as a pair: checking one shows its panel, hides the other and
 * unchecks the other button. Checking History also runs ServiceCall, which reloads the history for
 * the stored user id and reports problems as a snackbar on constraintLayout.
 */
package com.norvivel.freecashonline1.Activity.DrawerActivities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.norvivel.freecashonline1.Adapter.HistoryListAdapter;
import com.norvivel.freecashonline1.Adapter.PaymentListAdapter;
import com.norvivel.freecashonline1.Model.History.HistoryDetail;
import com.norvivel.freecashonline1.Model.History.HistroyResponse;
import com.norvivel.freecashonline1.Model.Settings.PaymentDetail;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.Utils.ApiModule;
import com.norvivel.freecashonline1.Utils.Global;
import com.norvivel.freecashonline1.Utils.GlobalMethod;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentActivity extends AppCompatActivity {

    Context context = this;
    /**
     * Snackbar anchor for ServiceCall's messages; being static, it holds the root layout of
     * whichever instance ran Initialization most recently.
     */
    public static ConstraintLayout constraintLayout;

    Toolbar mToolbar;
    SharedPreferences prefs;
    RecyclerView rv_payment,rv_history;
    /**
     * Both lists are shared with their adapters by reference, so they must be changed in place,
     * not reassigned, for the adapters to see the changes.
     */
    ArrayList<PaymentDetail> paymentDetailArrayList;
    ArrayList<HistoryDetail> historyDetailArrayList;
    PaymentListAdapter paymentListAdapter;
    HistoryListAdapter historyListAdapter;
    Dialog progressDialog;
    ConstraintLayout const_payment, const_history, const_nohistoryfound;
    ToggleButton tbtn_payment, tbtn_history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        GlobalMethod.AddingAdmobBanner(context);
        setToolbar();
        Initialization();
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.nav_item_payment));
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
    }

    private void Initialization() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // One dialog is created up front and then shown and dismissed around each history request.
        progressDialog = GlobalMethod.Processbardisplay(context);

        paymentDetailArrayList = new ArrayList<>();
        historyDetailArrayList = new ArrayList<>();
        // The combined list holds the first list's entries followed by the second's, copied into a
        // new list so the adapter does not work on the Global lists themselves.
        paymentDetailArrayList.addAll(Global.PAYPAL_PAYMENT_ARRAYLIST );
        paymentDetailArrayList.addAll(Global.PAYTM_PAYMENT_ARRAYLIST );

        constraintLayout = findViewById(R.id.constraintLayout_main);
        const_payment = findViewById(R.id.const_payment_paymentactvy);
        const_history = findViewById(R.id.const_history_paymentactvy);
        const_nohistoryfound = findViewById(R.id.const_nohistoryfound_paymentactvy);
        tbtn_payment = findViewById(R.id.btn_payment_paymentactvy);
        tbtn_history = findViewById(R.id.btn_history_paymentactvy);
        rv_payment = findViewById(R.id.rv_payment_list);
        rv_history = findViewById(R.id.rv_historypayment);

        //payment list
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        rv_payment.setLayoutManager(mLayoutManager);
        // Fixed size tells RecyclerView that adapter changes do not resize the view itself, which
        // skips a layout pass.
        rv_payment.setHasFixedSize(true);
        paymentListAdapter = new PaymentListAdapter(context, paymentDetailArrayList);
        rv_payment.setAdapter(paymentListAdapter);

        //history list
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(context);
        rv_history.setLayoutManager(mLayoutManager1);
        rv_history.setHasFixedSize(true);
        historyListAdapter = new HistoryListAdapter(context, historyDetailArrayList);
        rv_history.setAdapter(historyListAdapter);

        // Only the checked state is handled; unchecking by the other button's setChecked(false)
        // re-enters this listener with isChecked false and does nothing, so the pair cannot loop.
        tbtn_payment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    const_payment.setVisibility(View.VISIBLE);
                    const_history.setVisibility(View.GONE);
                    tbtn_history.setChecked(false);
                }
            }
        });

        tbtn_history.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Every switch to History refetches, since ServiceCall empties the list before
                    // each request.
                    ServiceCall();
                    const_history.setVisibility(View.VISIBLE);
                    const_payment.setVisibility(View.GONE);
                    tbtn_payment.setChecked(false);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar back arrow is handled, but true is returned for every item, marking all
        // of them as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Does nothing when there is no network or no stored user id (the empty-string default).
     * Clearing the list first keeps repeated calls from stacking results: toggling History twice
     * leaves only the second response's rows, not both.
     */
    public void ServiceCall(){
        try {
            if (GlobalMethod.isNetworkAvailable(context) && !prefs.getString(Global.PREF_USER_ID, "").equals("")) {
                historyDetailArrayList.clear();
                // Notifying at once empties the visible list while the request is in flight.
                historyListAdapter.notifyDataSetChanged();
                progressDialog.show();

                Call<HistroyResponse> call = ApiModule.apiService().ApiHistory(prefs.getString(Global.PREF_USER_ID, ""));
                call.enqueue(new Callback<HistroyResponse>() {
                    @Override
                    public void onResponse(Call<HistroyResponse> call, Response<HistroyResponse> response) {

                        try {
                            // Retrofit gives a null body for non-2xx responses; the getStatus call
                            // then throws, and the catch below dismisses the dialog and reports
                            // the error.
                            HistroyResponse histroyResponse = response.body();

                            // Status "1" is success; a success with zero rows shows the server's
                            // message instead, as does any other status.
                            if (histroyResponse.getStatus().equals("1")) {
                                if (histroyResponse.getData().size() >= 1) {
                                    historyDetailArrayList.addAll(histroyResponse.getData());

                                    historyListAdapter.notifyDataSetChanged();
                                } else {
                                    GlobalMethod.ShowSnackMessage(context, constraintLayout, histroyResponse.getMessage());
                                }
                            } else {
                                GlobalMethod.ShowSnackMessage(context, constraintLayout, histroyResponse.getMessage());
                            }
                            // The dialog is dismissed on each outcome, including through the catch
                            // and in onFailure.
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            GlobalMethod.TryCatchErrorReport(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<HistroyResponse> call, Throwable t) {
                        // onFailure covers transport errors such as no connection or an
                        // unparseable body, with a generic message instead of a server one.
                        GlobalMethod.ShowSnackMessage(context, constraintLayout, getResources().getString(R.string.somethingwentwrong_try_again));
                        GlobalMethod.LogeWithFirebase("Main Activity", t.getMessage());
                        progressDialog.dismiss();
                    }
                });
            }


        }catch (Exception e){

        }

    }

}
