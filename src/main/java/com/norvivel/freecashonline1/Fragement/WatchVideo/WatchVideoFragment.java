/*
 * Offers four video tiles, each tied to a different ad network whose ad objects and loaders live
 * as static members of MainActivity. A tap checks whether that network's ad is ready; if it is,
 * the ad is shown, otherwise a waiting toast appears and a new load is requested so a later tap
 * can succeed. Among the four cases, only the first, the AppLovin path, calls
 * GlobalMethod.EarnPointServiceCall from this class, and only when the video is watched to the
 * end. Toolbar setup and home/up handling work the same way as on the point history screen.
 */
package com.norvivel.freecashonline1.Fragement.WatchVideo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.norvivel.freecashonline1.Activity.MainActivity;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.Utils.Global;
import com.norvivel.freecashonline1.Utils.GlobalMethod;
import com.vungle.publisher.AdConfig;

import java.util.Map;

public class WatchVideoFragment extends Fragment implements View.OnClickListener {
    Context context;
    /**
     * Each tile shares this fragment as its click listener, and onClick tells them apart by view
     * id.
     */
    ConstraintLayout const_watch1, const_watch2, const_watch4, const_watch3;
    Toolbar mToolbar;
    SharedPreferences.Editor editprefs;
    SharedPreferences prefs;
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the toolbar's home/up item reaches onOptionsItemSelected below.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = container.getContext();
        view = inflater.inflate(R.layout.fragment_watch_video, container, false);
        // Supplies the per-video point rate that is read when an AppLovin video finishes.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editprefs = prefs.edit();


        const_watch1 = view.findViewById(R.id.const_channel_1_videofrmt);
        const_watch2 = view.findViewById(R.id.const_channel_2_videofrmt);
        const_watch3 = view.findViewById(R.id.const_channel_3_videofrmt);
        const_watch4 = view.findViewById(R.id.const_channel_4_videofrmt);
        const_watch1.setOnClickListener(this);
        const_watch2.setOnClickListener(this);
        const_watch3.setOnClickListener(this);
        const_watch4.setOnClickListener(this);

        // Runs after the tiles are wired; it changes only the activity's toolbar, not this
        // fragment's view.
        setToolbar();
        return view;
    }

    private void setToolbar() {
        mToolbar = getActivity().findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.watch_video_task));
        ((MainActivity) getActivity()).setSupportActionBar(mToolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((MainActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Logs the size of MainActivity's static back stack before the press goes to the
                // activity.
                Log.e("getFragmentManager() ", "" + MainActivity.fragmentManager.getBackStackEntryCount());
                getActivity().onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        AdConfig overrideConfig;
        // Each case checks its own network's ready state before showing, because showing an ad
        // that is not loaded would not play.
        switch (view.getId()) {
            case R.id.const_channel_1_videofrmt:
                // The AppLovin incentivized ad is held in MainActivity.myIncent and is shown only
                // once it reports that it is ready.
                if (MainActivity.myIncent.isAdReadyToDisplay()) {
                    // show takes a reward listener, a playback listener, a display listener and a
                    // final null; the decision to credit points is made in videoPlaybackEnded
                    // below.
                    MainActivity.myIncent.show(context, new AppLovinAdRewardListener() {
                        @Override
                        public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
                        }

                        @Override
                        public void userOverQuota(AppLovinAd appLovinAd, Map map) {

                        }

                        @Override
                        public void userRewardRejected(AppLovinAd appLovinAd, Map map) {

                        }

                        @Override
                        public void validationRequestFailed(AppLovinAd appLovinAd, int i) {

                        }

                        @Override
                        public void userDeclinedToViewAd(AppLovinAd appLovinAd) {

                        }
                    }, new AppLovinAdVideoPlaybackListener() {
                        @Override
                        public void videoPlaybackBegan(AppLovinAd appLovinAd) {

                        }

                        @Override
                        public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                            // Points are earned only for a full view: a video stopped with
                            // percentViewed at 60 and fullyWatched false earns nothing, yet the
                            // reload after this block still runs. The rate argument is the stored
                            // string, or an empty string if none has been saved.
                            if (fullyWatched) {
                                GlobalMethod.EarnPointServiceCall(context, "1", Global.OFFER_WATCH_VIDEO_NAME, Global.OFFER_WATCH_VIDEO, prefs.getString(Global.PREF_VIDEO_POINT_RATE, ""));
                            }
                            // Requesting a new ad after playback means the next tap can find one
                            // ready.
                            MainActivity.loadRewardedVideoApplovin();
                        }
                    }, new AppLovinAdDisplayListener() {
                        @Override
                        public void adDisplayed(AppLovinAd appLovinAd) {
                            // A reload is also requested when the ad appears and when it is
                            // hidden, so one viewing can start several load requests.
                            MainActivity.loadRewardedVideoApplovin();
                        }

                        @Override
                        public void adHidden(AppLovinAd appLovinAd) {
                            MainActivity.loadRewardedVideoApplovin();
                        }
                    }, null);

                } else {
                    // Not ready: the user is told to wait and loading begins; they have to tap
                    // again once the ad has loaded.
                    GlobalMethod.Toast(context, context.getResources().getString(R.string.waitng_for_video_load));
                    MainActivity.loadRewardedVideoApplovin();
                }
                break;
            case R.id.const_channel_2_videofrmt:
                // The AdMob rewarded ad lives in MainActivity.mAd; isLoaded gates show, and the
                // reload needs the context.
                if (MainActivity.mAd.isLoaded()) {
                    MainActivity.mAd.show();
                } else {
                    GlobalMethod.Toast(context, context.getResources().getString(R.string.waitng_for_video_load));
                    MainActivity.loadRewardedVideoAdmob(context);
                }
                break;
            case R.id.const_channel_3_videofrmt:
                // For AdColony, a non-null MainActivity.ad counts as ready to show.
                if (MainActivity.ad != null) {
                    MainActivity.ad.show();
                } else {
                    GlobalMethod.Toast(context, context.getResources().getString(R.string.waitng_for_video_load));
                    MainActivity.loadRewardedVideoAdcolony();
                }
                break;
            case R.id.const_channel_4_videofrmt:
                // A default configuration is built on each tap and passed straight to playAd.
                overrideConfig = new AdConfig();
                // The same placement id string is used both for the playability check and for
                // playAd, so the two must stay identical.
                if (MainActivity.vunglePub.isAdPlayable("VUNGLE_PLACEMENT_ID")) {
                    MainActivity.vunglePub.playAd("VUNGLE_PLACEMENT_ID", overrideConfig);
                } else {
                    GlobalMethod.Toast(context, context.getResources().getString(R.string.waitng_for_video_load));
                    MainActivity.loadRewardedVideoVungle(context);
                }
                break;
        }
    }
}
