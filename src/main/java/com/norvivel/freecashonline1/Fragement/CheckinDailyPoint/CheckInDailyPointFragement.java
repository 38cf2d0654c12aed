/*
 * Credits the daily check-in points as soon as the view is created, then offers to go on to the
 * video screen. onCreateView wires both buttons and calls EarnPointServiceCall with offer id "0",
 * the daily offer name and type constants, and the point amount held in preferences. On a status
 * "1" reply the callback plays a sound, writes the new balance into HomeFragment's static points
 * label and into preferences, and shows a success message; any other status shows a failure
 * message. The yes button swaps in the video screen under the "home" back-stack name, and not now
 * goes back.
 */
package com.norvivel.freecashonline1.Fragement.CheckinDailyPoint;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norvivel.freecashonline1.Activity.MainActivity;
import com.norvivel.freecashonline1.Fragement.Home.HomeFragment;
import com.norvivel.freecashonline1.Fragement.WatchVideo.WatchVideoFragment;
import com.norvivel.freecashonline1.Model.AddUserPointResponse;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.Utils.ApiModule;
import com.norvivel.freecashonline1.Utils.Global;
import com.norvivel.freecashonline1.Utils.GlobalMethod;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckInDailyPointFragement extends Fragment implements View.OnClickListener
{

    View view;
    Toolbar mToolbar;
    Context context;
    SharedPreferences prefs;
    Button btn_notnow_checkinfrgmnt,btn_yes_checkinfrgmnt;
    TextView tv_message_checkinfrgmnt;
    /**
     * Editor kept as a field because the response callback writes the new balance through it.
     */
    SharedPreferences.Editor editprefs;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Needed so onOptionsItemSelected receives the toolbar's home (up) button.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        context=container.getContext();

        view = inflater.inflate(R.layout.fragment_check_in_daily_point_fragement, container, false);


        setToolbar();
         // prefs and editprefs must be set before EarnPointServiceCall runs, since it reads the
         // user id and its callback writes the balance through editprefs.
         prefs=PreferenceManager.getDefaultSharedPreferences(context);
         editprefs=prefs.edit();
        tv_message_checkinfrgmnt= view.findViewById(R.id.tv_message_checkinfrgmnt);
        btn_notnow_checkinfrgmnt= view.findViewById(R.id.btn_notnow_checkinfrgmnt);
        btn_yes_checkinfrgmnt= view.findViewById(R.id.btn_yes_checkinfrgmnt);

         btn_notnow_checkinfrgmnt.setOnClickListener(this);
        btn_yes_checkinfrgmnt.setOnClickListener(this);
        // Runs each time onCreateView runs; when no daily point amount is stored, an empty string
        // is sent as the points value.
        EarnPointServiceCall(context,"0",Global.OFFER_DAILY_EARN_NAME,Global.OFFER_DAILY_EARN,prefs.getString(Global.PREF_DAILY_POINT,""));
        return view;
    }

    private void setToolbar()
    {
        // The toolbar belongs to the host activity's layout, and the casts below require the host
        // to be MainActivity.
        mToolbar=getActivity().findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.check_in_daily_points));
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
                // Hands the up arrow to the activity's back handling.
                getActivity().onBackPressed();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_yes_checkinfrgmnt:
                // Pops back through the most recent "home" entry, then replaces the container's
                // content with the video screen recorded under the same name, so going back from
                // the video screen does not land on this check-in screen again.
                MainActivity.fragmentManager.popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                MainActivity.fragmentManager.beginTransaction().replace(R.id.container_body,new WatchVideoFragment()).addToBackStack("home").commit();
                break;
            case R.id.btn_notnow_checkinfrgmnt:
                // Leaves without further action; the points were already requested when the view
                // was created.
                getActivity().onBackPressed();

                break;
        }
    }

    /**
     * Sends one add-points request for the stored user, passing the arguments unchanged after the
     * user id. The context parameter shadows the field and is the one the callbacks use.
     */
    public void EarnPointServiceCall(final Context context, String offer_id, String offer_name, String offer_type, String points)
    {
        // Created before the checks, so a dialog exists even when no request is made; in that case
        // it is never shown.
        final Dialog progressDialog = GlobalMethod.Processbardisplay(context);

        try {

            if (GlobalMethod.isNetworkAvailable(context))
            {
                // An empty stored user id means no request is sent and the message text stays
                // unchanged.
                if (!prefs.getString(Global.PREF_USER_ID, "").equals(""))
                {
                    progressDialog.show();
                    Call<AddUserPointResponse> call = ApiModule.apiService().ApiAddUserPoint(prefs.getString(Global.PREF_USER_ID, ""),offer_id,offer_name,offer_type,points);
                    call.enqueue(new Callback<AddUserPointResponse>()
                    {
                        @Override
                        public void onResponse(Call<AddUserPointResponse> call, Response<AddUserPointResponse> response)
                        {
                            try {
                                AddUserPointResponse addUserPointResponse = response.body();

                                // Only status "1" changes the balance; any other status just shows
                                // the failure text.
                                if (addUserPointResponse.getStatus().equals("1"))
                                {
                                    GlobalMethod.SoundPlay(context);
                                    // Reaches the home screen's label through its static field, so
                                    // this needs HomeFragment to have created its view earlier;
                                    // otherwise the exception is caught below.
                                    HomeFragment.tv_points.setText(addUserPointResponse.getUser_balance());
                                    editprefs.putString(Global.PREF_USER_POINT_BALANCE,addUserPointResponse.getUser_balance());
                                    // commit writes synchronously, so the new balance is stored
                                    // before HomeFragment next reads PREF_USER_POINT_BALANCE when
                                    // it rebuilds its view.
                                    editprefs.commit();
                                    tv_message_checkinfrgmnt.setText(context.getResources().getString(R.string.daily_point_earned_sucessmessage));
                                }
                                else
                                {
                                    tv_message_checkinfrgmnt.setText(context.getResources().getString(R.string.daily_point_earned_failurermessage));
                                }

                                progressDialog.dismiss();

                            } catch (Exception e) {
                                // Any exception while handling the reply still dismisses the
                                // dialog before it is reported.
                                progressDialog.dismiss();
                                GlobalMethod.TryCatchErrorReport(e.getMessage());
                            }


                        }

                        @Override
                        public void onFailure(Call<AddUserPointResponse> call, Throwable t)
                        {
                            // On a transport failure no balance is changed; the user sees a
                            // generic retry message and the dialog is closed.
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
