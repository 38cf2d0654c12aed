/*
 * Handles the rating task. The button raises Global.IS_APP_REVIEW and opens the rating page. On
 * the following onResume the review points are credited once, and a saved boolean blocks any later
 * credit. The message then shows either the credited text or the points on offer.
 */
package com.norvivel.freecashonline1.Fragement.ReviewTask;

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
import android.widget.TextView;

import com.norvivel.freecashonline1.Activity.MainActivity;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.Utils.Global;
import com.norvivel.freecashonline1.Utils.GlobalMethod;

/**
 * Sends the user to rate the app and credits the review points once, when the user comes back.
 */
public class ReviewTaskFragment extends Fragment implements View.OnClickListener
{
    View view;
    Toolbar mToolbar;
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editprefs;
    TextView tv_message_reviewfrgmnt;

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
        view = inflater.inflate(R.layout.fragment_review_task, container, false);
        setToolbar();
        prefs=PreferenceManager.getDefaultSharedPreferences(context);
        editprefs=prefs.edit();
        tv_message_reviewfrgmnt= view.findViewById(R.id.tv_message_reviewfrgmnt);
        view.findViewById(R.id.btn_rate_reviewfrgmnt).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Credits only when the flag is set and nothing has been saved yet. On the first return
        // after tapping, true and not saved, it credits. After a later tap the saved boolean skips
        // this block, and the flag stays raised.
        if (Global.IS_APP_REVIEW && !prefs.getBoolean(Global.PREF_BOOLEAN_REVIEW_SAVE,false))
        {
            Global.IS_APP_REVIEW=false;
            // Saved and committed before the earn call, so later resumes skip crediting whatever
            // that call returns.
            editprefs.putBoolean(Global.PREF_BOOLEAN_REVIEW_SAVE,true);
            editprefs.commit();
            GlobalMethod.EarnPointServiceCall(context,"0",Global.OFFER_REVIEW_EARN_NAME,Global.OFFER_REVIEW_EARN,prefs.getString(Global.PREF_REVIEW_POINT,""));
        }
        // Checked after the save above, so the first return already shows the credited message.
        if (prefs.getBoolean(Global.PREF_BOOLEAN_REVIEW_SAVE,false))
        {
            tv_message_reviewfrgmnt.setText(getResources().getString(R.string.review_credited));
        }
        else
        {
            tv_message_reviewfrgmnt.setText(getResources().getString(R.string.review_points,prefs.getString(Global.PREF_REVIEW_POINT,"")));
        }
    }

    private void setToolbar()
    {
        mToolbar=getActivity().findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.review_task));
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
                getActivity().onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view)
    {
        // Set before leaving, so the next onResume can tell a return from rating apart from the
        // first display.
        Global.IS_APP_REVIEW=true;
        GlobalMethod.RateApp(context);
    }
}
