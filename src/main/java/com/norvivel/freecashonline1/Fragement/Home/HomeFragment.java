/*
 * Home screen that shows the stored user's name, point balance and picture, and routes taps on its
 * tiles to the task screens. Every tile except the two share tiles uses one pattern: if the shared
 * interstitial is loaded and the shared counter is even, the ad is shown and the target screen
 * opens only when it closes; otherwise the screen opens at once. Each such tap then installs a
 * fresh close listener on that shared ad and increments the counter, so the tile tapped last
 * decides where the ad's close leads. The share tiles open a share and keep a per-tile count in
 * preferences. tv_points is static so the check-in screen can update the balance.
 */
package com.norvivel.freecashonline1.Fragement.Home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvivel.freecashonline1.Activity.MainActivity;
import com.norvivel.freecashonline1.Fragement.AppList.AppInstallTaskFragment;
import com.norvivel.freecashonline1.Fragement.CheckinDailyPoint.CheckInDailyPointFragement;
import com.norvivel.freecashonline1.Fragement.Invite.InviteFragment;
import com.norvivel.freecashonline1.Fragement.PointHistory.PointHistoryFragment;
import com.norvivel.freecashonline1.Fragement.ReviewTask.ReviewTaskFragment;
import com.norvivel.freecashonline1.Fragement.WatchVideo.WatchVideoFragment;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.Utils.Global;
import com.norvivel.freecashonline1.Utils.GlobalMethod;
import com.google.android.gms.ads.AdListener;
import com.squareup.picasso.Picasso;

public class HomeFragment extends Fragment implements View.OnClickListener
{

    View view;
    ConstraintLayout const_checkin,const_appinstall,const_watchvideo,const_facebookshare,const_whatsappshare,const_reviewtast,const_invitefriends;
    Context context;
    private SharedPreferences prefs;
    ImageView iv_userimage;
    TextView tv_username;
    /**
     * Static so CheckInDailyPointFragement can write a new balance into it; it refers to the label
     * of the most recently created home view.
     */
    public static TextView tv_points;
    SharedPreferences.Editor editprefs;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Logs the activity's back-stack depth each time this fragment is created.
        GlobalMethod.Loge("getFragmentManager() ",MainActivity.fragmentManager.getBackStackEntryCount()+"");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context=container.getContext();
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Uses getContext() here while the rest of the class uses the container's context; both
        // come from the same host.
        prefs=PreferenceManager.getDefaultSharedPreferences(getContext());
        editprefs=prefs.edit();

        //Initialization
        tv_username= view.findViewById(R.id.tv_username_homfrmt);
        // Reassigned on every view creation, which replaces what the static field pointed to
        // before.
        tv_points= view.findViewById(R.id.iv_userpoint_homfrmt);
        iv_userimage= view.findViewById(R.id.iv_userimg_homfrmt);
        const_checkin= view.findViewById(R.id.const_checindaily_homfrmt);
        const_appinstall= view.findViewById(R.id.const_appinstall_homfrmt);
        const_watchvideo= view.findViewById(R.id.const_watchvideo_homfrmt);
        const_facebookshare= view.findViewById(R.id.const_facebookshare_homfrmt);
        const_whatsappshare= view.findViewById(R.id.const_whatsappshare_homfrmt);
        const_reviewtast= view.findViewById(R.id.const_reviewtask_homfrmt);
        const_invitefriends= view.findViewById(R.id.const_invitefriendsandearn_homfrmt);

        // Must run after the views are looked up, since it writes into them.
        userCheckForNavDetail();

        //listener
        const_checkin.setOnClickListener(this);
        const_appinstall.setOnClickListener(this);
        const_watchvideo.setOnClickListener(this);
        const_facebookshare.setOnClickListener(this);
        const_whatsappshare.setOnClickListener(this);
        const_reviewtast.setOnClickListener(this);
        const_invitefriends.setOnClickListener(this);
        // The balance label is itself a tile; tapping it goes to point history.
        tv_points.setOnClickListener(this);

        return view;
    }

    private void userCheckForNavDetail()
    {
        // Only a logged-in user (non-empty stored id) gets name, balance and picture; otherwise
        // the layout's defaults stay.
        if (!prefs.getString(Global.PREF_USER_ID,"").equals(""))
        {
            try {
                tv_username.setText(prefs.getString(Global.PREF_USER_NAME,""));
                // Shows "00" when no balance has been stored yet.
                tv_points.setText(prefs.getString(Global.PREF_USER_POINT_BALANCE,"00"));

                // Picasso loads only a non-empty image URL and falls back to the default profile
                // drawable if the load fails.
                if (!prefs.getString(Global.PREF_USER_IMAGE,"").equals(""))
                {
                    Picasso.with(context).load(prefs.getString(Global.PREF_USER_IMAGE,"")).error(R.drawable.ic_profilepic).into(iv_userimage);
                }
            } catch (Exception e) {
                GlobalMethod.TryCatchErrorReport(e.getMessage());
            }
        }
    }

    @Override
    public void onClick(View view)
    {

        switch (view.getId())
        {
            case R.id.const_appinstall_homfrmt:
                        // Worked example: counter 0 with a loaded ad shows the ad and becomes 1;
                        // the next tap sees 1 (odd), opens the screen directly and makes it 2; a
                        // tap with no loaded ad still advances the counter.
                        if (MainActivity.mInterstitialAd.isLoaded() && Global.SHOW_ADVERTISMENT%2==0)
                        {
                            // The screen is not added here; the onAdClosed listener set just below
                            // adds it when the user closes the ad.
                            MainActivity.mInterstitialAd.show();
                        }
                        else
                        {
                            // Pops back through the "home" entry, then adds the new screen under
                            // the same name; add, unlike replace, keeps this home view in the
                            // container beneath it.
                            MainActivity.fragmentManager.popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            MainActivity.fragmentManager.beginTransaction().add(R.id.container_body, new AppInstallTaskFragment()).addToBackStack("home").commit();
                        }

                        // Set on every tap, even when no ad was shown, replacing whichever
                        // listener an earlier tile installed.
                        MainActivity.mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed()
                            {
                                MainActivity.fragmentManager.popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                MainActivity.fragmentManager.beginTransaction().add(R.id.container_body, new AppInstallTaskFragment()).addToBackStack("home").commit();
                                // After a close, the shared activity field takes whatever
                                // AddingAdmobInterstitial returns, which is the ad the next even
                                // tap checks with isLoaded.
                                MainActivity.mInterstitialAd = GlobalMethod.AddingAdmobInterstitial( context, MainActivity.mInterstitialAd);
                            }
                        });
                            // Incremented whether or not the ad was shown.
                            Global.SHOW_ADVERTISMENT++;
                break;

            case R.id.const_checindaily_homfrmt:
                    // Same ad-or-navigate pattern as the app install tile, leading to the daily
                    // check-in screen, which requests its points as soon as its view is created.
                    if (MainActivity.mInterstitialAd.isLoaded() && Global.SHOW_ADVERTISMENT%2==0)
                    {
                        MainActivity.mInterstitialAd.show();
                    }
                    else
                    {
                        MainActivity.fragmentManager.popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        MainActivity.fragmentManager.beginTransaction().add(R.id.container_body, new CheckInDailyPointFragement()).addToBackStack("home").commit();
                    }

                MainActivity.mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed()
                    {
                        MainActivity.fragmentManager.popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        MainActivity.fragmentManager.beginTransaction().add(R.id.container_body, new CheckInDailyPointFragement()).addToBackStack("home").commit();
                        MainActivity.mInterstitialAd = GlobalMethod.AddingAdmobInterstitial( context, MainActivity.mInterstitialAd);
                    }
                });
                        Global.SHOW_ADVERTISMENT++;

                break;
            case R.id.const_watchvideo_homfrmt:

                        // Same ad-or-navigate pattern, leading to the video screen.
                        if (MainActivity.mInterstitialAd.isLoaded() && Global.SHOW_ADVERTISMENT%2==0)
                        {
                            MainActivity.mInterstitialAd.show();
                        }
                        else
                        {
                            MainActivity.fragmentManager.popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            MainActivity.fragmentManager.beginTransaction().add(R.id.container_body, new WatchVideoFragment()).addToBackStack("home").commit();
                        }

                MainActivity.mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed()
                    {
                        MainActivity.fragmentManager.popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        MainActivity.fragmentManager.beginTransaction().add(R.id.container_body, new WatchVideoFragment()).addToBackStack("home").commit();
                        MainActivity.mInterstitialAd = GlobalMethod.AddingAdmobInterstitial( context, MainActivity.mInterstitialAd);
                    }
                });
                        Global.SHOW_ADVERTISMENT++;
                break;
            case R.id.const_whatsappshare_homfrmt:
                        // Sets the shared static flag, starts the share with true for this tile,
                        // and adds one to the stored count, taking 0 when absent, so a stored 2
                        // becomes 3.
                        Global.IS_APP_SHARED_WHATSAPP=true;
                        GlobalMethod.ShareOnSocialMedia(context,true);
                        editprefs.putInt(Global.PREF_INT_WHATSAPP_SHARE_SAVE,(prefs.getInt(Global.PREF_INT_WHATSAPP_SHARE_SAVE,0)+1));
                        editprefs.commit();
                break;
            case R.id.const_facebookshare_homfrmt:
                        // Same as the tile above, with false passed to the share and its own
                        // preference key for the count.
                        Global.IS_APP_SHARED_FACEBOOK=true;
                        GlobalMethod.ShareOnSocialMedia(context,false);
                        editprefs.putInt(Global.PREF_INT_FACEBOOKAPP_SHARE_SAVE,(prefs.getInt(Global.PREF_INT_FACEBOOKAPP_SHARE_SAVE,0)+1));
                        editprefs.commit();
                break;
            case R.id.const_reviewtask_homfrmt:
                    // Same ad-or-navigate pattern, leading to the review task screen.
                    if(MainActivity.mInterstitialAd.isLoaded() && Global.SHOW_ADVERTISMENT%2==0)
                    {
                         MainActivity.mInterstitialAd.show();
                    }
                    else
                    {
                        MainActivity.fragmentManager.popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        MainActivity.fragmentManager.beginTransaction().add(R.id.container_body,new ReviewTaskFragment()).addToBackStack("home").commit();
                    }
                MainActivity.mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed()
                    {
                        MainActivity.fragmentManager.popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        MainActivity.fragmentManager.beginTransaction().add(R.id.container_body, new ReviewTaskFragment()).addToBackStack("home").commit();
                        MainActivity.mInterstitialAd = GlobalMethod.AddingAdmobInterstitial( context, MainActivity.mInterstitialAd);
                    }
                });
                        Global.SHOW_ADVERTISMENT++;
                break;
            case R.id.const_invitefriendsandearn_homfrmt:
                    // Same ad-or-navigate pattern, leading to the invite screen.
                    if (MainActivity.mInterstitialAd.isLoaded() && Global.SHOW_ADVERTISMENT%2==0)
                    {
                        MainActivity.mInterstitialAd.show();
                    }
                    else
                    {
                        MainActivity.fragmentManager.popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        MainActivity.fragmentManager.beginTransaction().add(R.id.container_body, new InviteFragment()).addToBackStack("home").commit();
                    }

               MainActivity.mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed()
                    {
                        MainActivity.fragmentManager.popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        MainActivity.fragmentManager.beginTransaction().add(R.id.container_body,new InviteFragment()).addToBackStack("home").commit();
                        MainActivity.mInterstitialAd = GlobalMethod.AddingAdmobInterstitial( context, MainActivity.mInterstitialAd);
                    }
                });
                 Global.SHOW_ADVERTISMENT++;
                break;
            case R.id.iv_userpoint_homfrmt:
                    // Same ad-or-navigate pattern, triggered by the balance label and leading to
                    // point history.
                    if (MainActivity.mInterstitialAd.isLoaded() && Global.SHOW_ADVERTISMENT%2==0)
                    {
                        MainActivity.mInterstitialAd.show();
                    }
                    else
                    {
                        MainActivity.fragmentManager.popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        MainActivity.fragmentManager.beginTransaction().add(R.id.container_body, new PointHistoryFragment()).addToBackStack("home").commit();
                    }

                MainActivity.mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed()
                    {
                        MainActivity.fragmentManager.popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        MainActivity.fragmentManager.beginTransaction().add(R.id.container_body, new PointHistoryFragment()).addToBackStack("home").commit();
                        MainActivity.mInterstitialAd = GlobalMethod.AddingAdmobInterstitial( context, MainActivity.mInterstitialAd);
                    }
                });
                // Incremented on every tap of this label too, so it shares the even/odd turn with
                // all the other tiles.
                Global.SHOW_ADVERTISMENT++;
                break;
        }
    }
}
