/*
 * Shows the signed-in user's app-install offers in a single-column RecyclerView, filled from one
 * Retrofit request. onCreateView builds the toolbar, the list and the adapter first, then calls
 * ServiceCall, whose asynchronous callback refills that same list object and tells the adapter to
 * redraw. A progress dialog is shown before the request and dismissed on the success, error and
 * failure paths. The up arrow in the activity's toolbar is passed on to the activity's back
 * handling.
 */
package com.norvivel.freecashonline1.Fragement.AppList;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.norvivel.freecashonline1.Activity.MainActivity;
import com.norvivel.freecashonline1.Adapter.AppListAdapter;
import com.norvivel.freecashonline1.Model.App.AppDetailModel;
import com.norvivel.freecashonline1.Model.App.AppModelResponse;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.Utils.ApiModule;
import com.norvivel.freecashonline1.Utils.Global;
import com.norvivel.freecashonline1.Utils.GlobalMethod;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppInstallTaskFragment extends Fragment
{

	View view;
	android.support.v7.widget.Toolbar mToolbar;
	Dialog progressDialog;
	Context context;
	AppListAdapter appListAdapter;
	/**
	 * Public static, so it is reachable without an instance; onCreateView assigns a new empty list
	 * on each view creation, and the callback then clears and refills that object in place.
	 */
	public static ArrayList<AppDetailModel> appDetailModelArrayList;
	public static  int Applist_position=1;
	SharedPreferences prefs;

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Needed so onOptionsItemSelected receives the toolbar's home (up) button.
		setHasOptionsMenu(true);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		context=container.getContext();
		
		view = inflater.inflate(R.layout.fragment_app_install_task, container, false);
		
		setToolbar();
		
		prefs=PreferenceManager.getDefaultSharedPreferences(context);

        // Created before the adapter because the adapter is built around this exact object;
        // replacing it later instead of refilling it would leave the adapter showing the old list.
        appDetailModelArrayList=new ArrayList<>();

        // One dialog per view creation, shared by both callbacks below.
        progressDialog= GlobalMethod.Processbardisplay(context);
		RecyclerView rv_applist= view.findViewById(R.id.rv_applist);
		// A span count of 1 makes the grid a single column.
		GridLayoutManager llm = new GridLayoutManager(context,1);
		rv_applist.setLayoutManager(llm);
		rv_applist.setHasFixedSize(true);
		appListAdapter=new AppListAdapter(context,appDetailModelArrayList);
		rv_applist.setAdapter(appListAdapter);

        // Called only after appListAdapter is assigned, since the response callback calls
        // notifyDataSetChanged on it.
        ServiceCall();

		return view;
	}

	private void setToolbar()
	{
		// The toolbar belongs to the host activity's layout, not this fragment's view; the casts
		// below require the host to be MainActivity.
		mToolbar=getActivity().findViewById(R.id.toolbar);
		mToolbar.setTitle(getResources().getString(R.string.app_install_task));
		((MainActivity)getActivity()).setSupportActionBar(mToolbar);
		((MainActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((MainActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
		((MainActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) 
		{       
		case android.R.id.home:
			        GlobalMethod.Loge("getFragmentManager() ",MainActivity.fragmentManager.getBackStackEntryCount()+"");
			        // Hands the up arrow to the activity's back handling instead of popping the
			        // fragment here.
			        getActivity().onBackPressed();
		        	break;

		default:
			break;
		}
	
		// Returns the superclass result for every item, including home.
		return super.onOptionsItemSelected(item);
	}

    public void ServiceCall()
    {
        try {

            // With no network, or with an empty stored user id, nothing is requested, the dialog
            // is never shown and the list stays empty.
            if (GlobalMethod.isNetworkAvailable(context))
            {
                if (!prefs.getString(Global.PREF_USER_ID, "").equals("")) {

                    progressDialog.show();
                    // The stored user id is the only argument sent.
                    Call<AppModelResponse> call = ApiModule.apiService().ApiAppList(prefs.getString(Global.PREF_USER_ID,""));
                    call.enqueue(new Callback<AppModelResponse>() {
                        @Override
                        public void onResponse(Call<AppModelResponse> call, Response<AppModelResponse> response) {
                            try {
                                AppModelResponse appModelResponse = response.body();

                                // Status "1" means success; any other status shows the server's
                                // message in a snackbar and leaves the list as it was.
                                if (appModelResponse.getStatus().equals("1"))
                                {
                                    // Clear then addAll keeps the adapter's reference valid;
                                    // notifyDataSetChanged then redraws every row.
                                    appDetailModelArrayList.clear();
                                    appDetailModelArrayList.addAll(appModelResponse.getData());
                                    appListAdapter.notifyDataSetChanged();
                                }
                                else {
                                    GlobalMethod.ShowSnackMessage(context, MainActivity.relativeLayout, appModelResponse.getMessage());
                                }

                                progressDialog.dismiss();

                            } catch (Exception e) {
                                // Any exception while reading the reply still dismisses the dialog
                                // before it is reported.
                                progressDialog.dismiss();
                                GlobalMethod.TryCatchErrorReport(e.getMessage());
                            }

                        }

                        @Override
                        public void onFailure(Call<AppModelResponse> call, Throwable t) {
                            // On a transport failure the user sees a generic retry message, the
                            // error is logged and the dialog is closed.
                            GlobalMethod.ShowSnackMessage(context, MainActivity.relativeLayout, context.getResources().getString(R.string.somethingwentwrong_try_again));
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
