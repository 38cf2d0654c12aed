/*
 * Shows a one-column list of top users fetched from the server when the activity is created.
 * onCreate builds the adapter over an activity-owned list and then calls ServiceCall, which
 * requests the list for the stored user id, appends the rows and refreshes the adapter.
 * Non-success statuses and failures are shown as a snackbar on the root layout, and a progress
 * dialog is shown for the request and dismissed on each outcome.
 */
package com.norvivel.freecashonline1.Activity.DrawerActivities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.norvivel.freecashonline1.Adapter.TopUserAdapter;
import com.norvivel.freecashonline1.Model.TopUser.TopUserDetail;
import com.norvivel.freecashonline1.Model.TopUser.TopUserResponse;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.Utils.ApiModule;
import com.norvivel.freecashonline1.Utils.Global;
import com.norvivel.freecashonline1.Utils.GlobalMethod;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopUserActivity extends AppCompatActivity {

    Context context = this;
    ConstraintLayout constraintLayout;
    Toolbar mToolbar;
    SharedPreferences prefs;
    Dialog progressDialog;
    ArrayList<TopUserDetail> topUserDetailArrayList;
    TopUserAdapter topUserAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_user);
        GlobalMethod.AddingAdmobBanner(context);
        setToolbar();

        constraintLayout = findViewById(R.id.constraintLayout_main);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        topUserDetailArrayList = new ArrayList<>();

        progressDialog = GlobalMethod.Processbardisplay(context);

        //setting recycler view
        RecyclerView rv_topuser = findViewById(R.id.rv_topuser_topuseractvy);
        // A grid with span count 1 lays items out as a single vertical column.
        GridLayoutManager llm = new GridLayoutManager(context, 1);
        rv_topuser.setLayoutManager(llm);
        rv_topuser.setHasFixedSize(true);
        // The adapter keeps the same list reference that ServiceCall appends to, so the list must
        // not be reassigned.
        topUserAdapter = new TopUserAdapter(context, topUserDetailArrayList);
        rv_topuser.setAdapter(topUserAdapter);

        // Runs after the adapter is attached so the callback's notifyDataSetChanged reaches a
        // bound view.
        ServiceCall(); //calling for api
    }


    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.nav_item_topusers));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
    }

    public void ServiceCall() {
        try {
            // Skipped when offline or when no user id is stored (empty default); the dialog is
            // then never shown and the list stays empty.
            if (GlobalMethod.isNetworkAvailable(context) && !prefs.getString(Global.PREF_USER_ID, "").equals("")) {
                progressDialog.show();

                Call<TopUserResponse> call = ApiModule.apiService().ApiTopUserList(prefs.getString(Global.PREF_USER_ID, ""));
                call.enqueue(new Callback<TopUserResponse>() {
                    @Override
                    public void onResponse(Call<TopUserResponse> call, Response<TopUserResponse> response) {

                        try {
                            // A non-2xx response yields a null body, so getStatus throws and the
                            // catch dismisses the dialog and reports it.
                            TopUserResponse topUserResponse = response.body();

                            // Status "1" means success; rows are appended without clearing, which
                            // is correct for onCreate's call because the list starts empty.
                            if (topUserResponse.getStatus().equals("1")) {
                                topUserDetailArrayList.addAll(topUserResponse.getData());
                                topUserAdapter.notifyDataSetChanged();
                            } else {
                                GlobalMethod.ShowSnackMessage(context, constraintLayout, topUserResponse.getMessage());
                            }
                            // The dialog is dismissed on each outcome: here, in the catch and in
                            // onFailure.
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            GlobalMethod.TryCatchErrorReport(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<TopUserResponse> call, Throwable t) {
                        // Transport failures get a generic message because no server message is
                        // available.
                        GlobalMethod.ShowSnackMessage(context, constraintLayout, getResources().getString(R.string.somethingwentwrong_try_again));
                        GlobalMethod.LogeWithFirebase("Main Activity", t.getMessage());
                        progressDialog.dismiss();
                    }
                });
            }

        } catch (Exception e) {

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the back arrow is handled, yet true is returned for every item, marking each one as
        // consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

}
