/*
 * Lists payout options with their coin cost and cash amount, and turns a tap into a payout
 * request. A tap compares the option's cost with the balance stored in default SharedPreferences,
 * and if the balance covers it, opens a dialog asking for a payment id. Applying the dialog sends
 * the stored user id, points, type, amount and payment id through ApiModule's Retrofit service. On
 * success, the returned balance is written to HomeFragment.tv_points and to preferences, so later
 * balance checks use it. Messages appear as snackbars on PaymentActivity.constraintLayout.
 */
package com.norvivel.freecashonline1.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.norvivel.freecashonline1.Activity.DrawerActivities.PaymentActivity;
import com.norvivel.freecashonline1.Fragement.Home.HomeFragment;
import com.norvivel.freecashonline1.Model.PaymentRequestResponse;
import com.norvivel.freecashonline1.Model.Settings.PaymentDetail;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.Utils.ApiModule;
import com.norvivel.freecashonline1.Utils.Global;
import com.norvivel.freecashonline1.Utils.GlobalMethod;
import com.norvivel.freecashonline1.ViewHolder.PaymentLIstViewHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentListAdapter extends RecyclerView.Adapter<PaymentLIstViewHolder> {

    Context context;
    ArrayList<PaymentDetail> paymentDetailArrayList;
    Dialog progressDialog;
    SharedPreferences prefs;
    SharedPreferences.Editor editprefs;

    public PaymentListAdapter(Context context, ArrayList<PaymentDetail> paymentDetailArrayList) {
        this.context = context;
        this.paymentDetailArrayList = paymentDetailArrayList;
        // One progress dialog is built here and reused by every request; each callback path
        // dismisses it.
        progressDialog = GlobalMethod.Processbardisplay(context);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The editor is kept for writing the balance returned after a successful request.
        editprefs=prefs.edit();
    }

    @Override
    public PaymentLIstViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_row,parent,false);
        return new PaymentLIstViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PaymentLIstViewHolder holder, final int position) {
        holder.tv_point.setText(paymentDetailArrayList.get(position).getPoint()+" Coins");
        // The option's id doubles as its payment type: it picks the label here and is sent as
        // payment_type when a request is made. For example, id "paytm" with money 100 reads "Rs
        // 100 Paytm Payout"; any other id with money 5 reads "5$ Paypal Payout".
        if(paymentDetailArrayList.get(position).getId().equals("paytm"))
        {
            holder.tv_money.setText("Rs "+paymentDetailArrayList.get(position).getMoney()+" Paytm Payout");
            holder.iv_image.setImageResource(R.drawable.paytm);
        }
        else {
            holder.tv_money.setText(paymentDetailArrayList.get(position).getMoney()+"$ Paypal Payout");
            holder.iv_image.setImageDrawable(null);
        }

        holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{

                    // A reward opens the dialog only when its cost is at most the stored balance.
                    // For example, cost 500 with balance 499 shows the insufficient-points
                    // message. A missing or non-numeric balance makes parseInt throw, and the catch
                    // leaves the tap with no effect.
                    if(Integer.parseInt(paymentDetailArrayList.get(position).getPoint())<=Integer.parseInt(prefs.getString(Global.PREF_USER_POINT_BALANCE,"")))
                    {
                        PaymentRequestDialog(paymentDetailArrayList.get(position).getPoint(),paymentDetailArrayList.get(position).getId(),paymentDetailArrayList.get(position).getMoney());
                    }else {

                        GlobalMethod.ShowSnackMessage(context, PaymentActivity.constraintLayout, context.getResources().getString(R.string.insufficient_points));
                    }
                }catch (Exception e)
                {

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return paymentDetailArrayList.size();
    }
    public void PaymentRequestDialog(final String points, final String payment_type, final String amount)
    {

        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.payment_dialog);
        // The window is widened to the screen width after the content view is set, and the buttons
        // and field are looked up only after that, since findViewById searches the dialog's
        // content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        Button btn_apply=dialog.findViewById(R.id.btn_apply_paymentdialog);
        Button btn_cancel=dialog.findViewById(R.id.btn_cancel_paymentdialog);
        final EditText edt_paymentid=dialog.findViewById(R.id.edt_paymentid_paymentdialog);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id shows an inline error and keeps the dialog open; text of only spaces
                // is not empty and is sent as is.
                if(!edt_paymentid.getText().toString().equals("")) {
                    // The request starts before the dialog closes; it gets the text as a String,
                    // so dismissing the dialog does not affect the call.
                    PaymentRequestDialogServiceCall(points,payment_type,amount,edt_paymentid.getText().toString());
                    dialog.dismiss();
                }else {
                    edt_paymentid.setError("Field is Required");
                }
            }
        });
    }
    /**
     * Does nothing when the network is unavailable or no user id is stored; in those cases no
     * progress dialog or message appears. Any exception while building the call is caught and
     * ignored.
     */
    public void PaymentRequestDialogServiceCall(String points,String payment_type,String amount,String payment_id) {
        try{
            if (GlobalMethod.isNetworkAvailable(context)) {
                if (!prefs.getString(Global.PREF_USER_ID, "").equals("")) {
                    progressDialog.show();
                    // enqueue runs the request off the main thread, and Retrofit on Android
                    // delivers onResponse or onFailure later on the main thread.
                    Call<PaymentRequestResponse> call = ApiModule.apiService().ApiPaymentRequet(prefs.getString(Global.PREF_USER_ID, ""),points,payment_type,amount,payment_id);
                    call.enqueue(new Callback<PaymentRequestResponse>() {
                        @Override
                        public void onResponse(Call<PaymentRequestResponse> call, Response<PaymentRequestResponse> response) {
                            try {
                                PaymentRequestResponse paymentRequestResponse = response.body();
                                // Status "1" means the request was accepted. A missing body makes
                                // getStatus throw, which the catch below turns into closing the
                                // progress dialog and an error report.
                                if (paymentRequestResponse.getStatus().equals("1")) {

                                    // The returned balance replaces the one on the home screen and
                                    // in preferences, so the next tap's cost check compares
                                    // against it.
                                    HomeFragment.tv_points.setText(paymentRequestResponse.getUser_balance());
                                    editprefs.putString(Global.PREF_USER_POINT_BALANCE, paymentRequestResponse.getUser_balance());
                                    // commit writes synchronously, so the new balance is stored
                                    // before the success message appears.
                                    editprefs.commit();
                                    GlobalMethod.ShowSnackMessage(context, PaymentActivity.constraintLayout, "Payment Request Sent");

                                } else {
                                    GlobalMethod.ShowSnackMessage(context, PaymentActivity.constraintLayout, paymentRequestResponse.getMessage());
                                }
                                progressDialog.dismiss();

                            } catch (Exception e) {
                                progressDialog.dismiss();
                                GlobalMethod.TryCatchErrorReport(e.getMessage());
                            }

                        }

                        @Override
                        public void onFailure(Call<PaymentRequestResponse> call, Throwable t) {
                            // Runs when the request could not complete, for example when the
                            // connection drops mid-call; the user sees a generic retry message and
                            // the progress dialog closes.
                            GlobalMethod.ShowSnackMessage(context, PaymentActivity.constraintLayout, context.getResources().getString(R.string.somethingwentwrong_try_again));
                            GlobalMethod.LogeWithFirebase("Main Activity", t.getMessage());
                            progressDialog.dismiss();

                        }
                    });
                }
            }
        } catch (Exception e) {

        }
    }
}
