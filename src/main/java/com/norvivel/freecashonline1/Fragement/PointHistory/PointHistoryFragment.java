/*
 * Shows the user's point history as a single-column list. onCreateView inflates the layout, points
 * the host activity's toolbar at this screen, creates an empty list and gives it to the adapter,
 * then calls ServiceCall. ServiceCall fetches the history through Retrofit and appends the rows to
 * that same list before telling the adapter to redraw. A progress dialog covers the request and is
 * dismissed on every response and failure path. The home/up button hands control to the activity's
 * back handling.
 */
package com.norvivel.freecashonline1.Fragement.PointHistory;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.norvivel.freecashonline1.Activity.MainActivity;
import com.norvivel.freecashonline1.Adapter.PointHistoryAdapter;
import com.norvivel.freecashonline1.Model.Point.PointHistoryDetail;
import com.norvivel.freecashonline1.Model.Point.PointHistoryResponse;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.Utils.ApiModule;
import com.norvivel.freecashonline1.Utils.Global;
import com.norvivel.freecashonline1.Utils.GlobalMethod;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointHistoryFragment extends Fragment {
    Context context;
    View view;
    PointHistoryAdapter pointHistoryAdapter;
    Dialog progressDialog;
    /**
     * Static, yet replaced by a fresh empty list in every onCreateView, so a recreated view starts
     * empty instead of showing earlier rows twice; the adapter keeps this exact instance, which is
     * why ServiceCall adds to it rather than assigning a new list.
     */
    public static ArrayList<PointHistoryDetail> pointHistoryDetailArrayList;
    private SharedPreferences prefs;
    Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment would not receive onOptionsItemSelected for the toolbar's
        // home/up item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The context comes from the parent view group, so this relies on the fragment being given
        // a non-null container.
        context = container.getContext();
        view = inflater.inflate(R.layout.fragment_point_history, container, false);
        setToolbar();
        // Must come before the adapter is built below, because the adapter is handed this list and
        // later sees the rows appended to it.
        pointHistoryDetailArrayList = new ArrayList<>();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Created once per view and reused by ServiceCall for its show and dismiss calls.
        progressDialog = GlobalMethod.Processbardisplay(context);

        RecyclerView rv_pointhistory = view.findViewById(R.id.rv_pointhistroyfragment);
        // A span count of 1 makes the grid lay rows out one per line, like a vertical list.
        GridLayoutManager llm = new GridLayoutManager(context, 1);
        rv_pointhistory.setLayoutManager(llm);
        rv_pointhistory.setHasFixedSize(true);
        pointHistoryAdapter = new PointHistoryAdapter(context, pointHistoryDetailArrayList);
        rv_pointhistory.setAdapter(pointHistoryAdapter);
        // The request starts only after the adapter is attached, so rows added in the callback
        // appear as soon as notifyDataSetChanged runs.
        ServiceCall();
        return view;
    }

    private void setToolbar() {
        // Reuses the toolbar that belongs to the host activity; the casts below require that host
        // to be MainActivity.
        mToolbar = getActivity().findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.point_history));
        ((MainActivity) getActivity()).setSupportActionBar(mToolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((MainActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Logs the size of MainActivity's static back stack before the press is passed on.
                Log.e("getFragmentManager() ", "" + MainActivity.fragmentManager.getBackStackEntryCount());
                getActivity().onBackPressed();
                break;
        }
        // The superclass result is still returned after home has been handled.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Nothing happens when the network is unavailable or no user id is stored (the empty-string
     * default); only in the remaining case is the dialog shown and the request queued, and the
     * result arrives later on Retrofit's callback.
     */
    public void ServiceCall() {
        try {
            if (GlobalMethod.isNetworkAvailable(context)) {
                if (!prefs.getString(Global.PREF_USER_ID, "").equals("")) {
                    progressDialog.show();
                    Call<PointHistoryResponse> call = ApiModule.apiService().ApiPointHistory(prefs.getString(Global.PREF_USER_ID, ""));
                    call.enqueue(new Callback<PointHistoryResponse>() {
                        @Override
                        public void onResponse(Call<PointHistoryResponse> call, Response<PointHistoryResponse> response) {
                            try {
                                PointHistoryResponse pointHistoryResponse = response.body();
                                // Status "1" means success: the returned rows are appended and the
                                // adapter refreshed; any other status shows the server's message
                                // as a snackbar on MainActivity's layout.
                                if (pointHistoryResponse.getStatus().equals("1")) {
                                    pointHistoryDetailArrayList.addAll(pointHistoryResponse.getData());
                                    pointHistoryAdapter.notifyDataSetChanged();
                                } else {
                                    GlobalMethod.ShowSnackMessage(context, MainActivity.relativeLayout, pointHistoryResponse.getMessage());
                                }
                                // The dialog is dismissed in both branches and again in the catch,
                                // so it closes even when reading the body throws.
                                progressDialog.dismiss();
                            } catch (Exception ex) {
                                progressDialog.dismiss();
                                GlobalMethod.TryCatchErrorReport(ex.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<PointHistoryResponse> call, Throwable t) {
                            // Transport or conversion failure: shows a generic retry message, logs
                            // the cause through LogeWithFirebase, and closes the dialog.
                            GlobalMethod.ShowSnackMessage(context, MainActivity.relativeLayout, context.getResources().getString(R.string.somethingwentwrong_try_again));
                            GlobalMethod.LogeWithFirebase("Main Activity", t.getMessage());
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        } catch (Exception ex) {

        }
    }
}
