/*
 * Handles the invite screen. It shows the user's invite code and the per-invite point rate saved
 * in prefs by sign-up and settings, shares the app, and sends a typed friend's code with the
 * stored user id to the apply-invite API. On status "1" it shows the earned-point dialog;
 * otherwise it shows the server's message as a snackbar on MainActivity's root layout. The toolbar
 * is the activity's shared one, retitled here and given a back arrow that calls the activity's
 * Back.
 */
package com.norvivel.freecashonline1.Fragement.Invite;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvivel.freecashonline1.Activity.MainActivity;
import com.norvivel.freecashonline1.Model.ApplyInviteCodeResponse;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.Utils.ApiModule;
import com.norvivel.freecashonline1.Utils.Global;
import com.norvivel.freecashonline1.Utils.GlobalMethod;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the user's invite code to share and applies a friend's code.
 */
public class InviteFragment extends Fragment implements View.OnClickListener
{
    View view;
    Toolbar mToolbar;
    Context context;
    SharedPreferences prefs;
    Dialog progressDialog;
    EditText edt_invitecode;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Needed so onOptionsItemSelected receives the up-arrow item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context=container.getContext();
        view = inflater.inflate(R.layout.fragment_invite, container, false);
        setToolbar();
        prefs=PreferenceManager.getDefaultSharedPreferences(context);
        progressDialog=GlobalMethod.Processbardisplay(context);

        ((TextView) view.findViewById(R.id.tv_invitecode_invitefrgmnt)).setText(getResources().getString(R.string.invite_points,
                prefs.getString(Global.PREF_INVITE_CODE,""),prefs.getString(Global.PREF_INVITE_POINT_RATE,"")));
        edt_invitecode= view.findViewById(R.id.edt_invitecode_invitefrgmnt);
        view.findViewById(R.id.btn_share_invitefrgmnt).setOnClickListener(this);
        view.findViewById(R.id.btn_apply_invitefrgmnt).setOnClickListener(this);
        return view;
    }

    private void setToolbar()
    {
        mToolbar=getActivity().findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.invite_friends));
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
                // Pops this screen. MainActivity's back stack listener restores the home toolbar
                // once the count reaches 0.
                getActivity().onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_share_invitefrgmnt:
                GlobalMethod.ShareApp(context);
                break;
            case R.id.btn_apply_invitefrgmnt:
                // Only an empty field is refused. Text such as spaces is sent as typed.
                if(!edt_invitecode.getText().toString().equals("")) {
                    ServiceCall(edt_invitecode.getText().toString());
                }else {
                    edt_invitecode.setError("Field is Required");
                }
                break;
        }
    }

    public void ServiceCall(String invite_code)
    {
        try {
            // Without network or without a stored user id the call returns silently, with no
            // dialog and no message.
            if (GlobalMethod.isNetworkAvailable(context))
            {
                if (!prefs.getString(Global.PREF_USER_ID, "").equals(""))
                {
                    progressDialog.show();
                    Call<ApplyInviteCodeResponse> call = ApiModule.apiService().ApiApplyInviteCode(prefs.getString(Global.PREF_USER_ID, ""),invite_code);
                    call.enqueue(new Callback<ApplyInviteCodeResponse>() {
                        @Override
                        public void onResponse(Call<ApplyInviteCodeResponse> call, Response<ApplyInviteCodeResponse> response) {
                            try {
                                // A null body on a non-2xx reply makes getStatus() throw. The
                                // catch then dismisses the dialog and reports the error.
                                ApplyInviteCodeResponse applyInviteCodeResponse = response.body();
                                if (applyInviteCodeResponse.getStatus().equals("1"))
                                {
                                    // Shows the balance returned by the server together with the
                                    // invite rate stored locally.
                                    GlobalMethod.EarnedPointDialog(context,applyInviteCodeResponse.getUser_balance(),prefs.getString(Global.PREF_INVITE_POINT_RATE,""));
                                }
                                else {
                                    GlobalMethod.ShowSnackMessage(context, MainActivity.relativeLayout, applyInviteCodeResponse.getMessage());
                                }
                                // Dismissed after either branch. The catch and onFailure dismiss
                                // it too, so the dialog never outlives the call.
                                progressDialog.dismiss();
                            } catch (Exception e) {
                                progressDialog.dismiss();
                                GlobalMethod.TryCatchErrorReport(e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApplyInviteCodeResponse> call, Throwable t) {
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
