/*
 * Runs the launcher screen and the account start-up. onCreate builds the drawer and toolbar, puts
 * HomeFragment into container_body, loads banner and interstitial ads, and wires rewarded videos
 * from four ad SDKs. It then either signs up, when no user id is stored, or loads the settings.
 * Sign-up writes the returned user fields into the default shared preferences and then chains into
 * the settings call. That call refreshes point rates, balance, maintenance and update flags, and
 * the payment lists held in Global. The static fields let fragments and the static loader methods
 * reach the layout, the fragment manager and the ad objects, so setRewardedVideos must assign them
 * before any loadRewardedVideo method runs.
 */
package com.norvivel.freecashonline1.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norvivel.freecashonline1.Activity.DrawerActivities.PaymentActivity;
import com.norvivel.freecashonline1.Activity.DrawerActivities.TopUserActivity;
import com.norvivel.freecashonline1.Fragement.Home.HomeFragment;
import com.norvivel.freecashonline1.Model.Settings.SettingsResponse;
import com.norvivel.freecashonline1.Model.User.UserRegristrationLoginResponse;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.Utils.ApiModule;
import com.norvivel.freecashonline1.Utils.Global;
import com.norvivel.freecashonline1.Utils.GlobalMethod;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: signs the user up, loads the settings and the ads, and hosts the home screen and
 * the task screens that HomeFragment adds on top of it.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Root layout that snackbars attach to. It is static so fragments such as InviteFragment can
     * show messages on it, and it stays null until onCreate assigns it.
     */
    public static RelativeLayout relativeLayout;
    /**
     * Static so task fragments can read the back stack count. It is assigned before the home
     * fragment is committed and before the listener below is added.
     */
    public static FragmentManager fragmentManager;
    /**
     * Filled from GlobalMethod.AddingAdmobInterstitial, which receives the current value, so that
     * value is null on the first onCreate.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * AdMob rewarded instance. loadRewardedVideoAdmob dereferences it, so it must be set by
     * setRewardedVideos before any reload.
     */
    public static RewardedVideoAd mAd;
    public static AppLovinIncentivizedInterstitial myIncent;
    /**
     * Set only when an AdColony request fills. Until then it stays null, or keeps the last filled
     * ad.
     */
    public static AdColonyInterstitial ad;
    public static VunglePub vunglePub;

    /**
     * Passed as written as the AdMob unit id, the AdColony app and zone ids, and the Vungle app
     * and placement ids in the SDK calls below.
     */
    static final String ADMOB_REWARDED_VIDEO_ID = "ADMOB_REWARDED_VIDEO_ID";
    static final String ADCOLONY_APP_ID = "ADCOLONY_APP_ID";
    static final String ADCOLONY_ZONE_ID = "ADCOLONY_ZONE_ID";
    static final String VUNGLE_APP_ID = "VUNGLE_APP_ID";
    static final String VUNGLE_PLACEMENT_ID = "VUNGLE_PLACEMENT_ID";

    /**
     * Captures the activity itself. It serves as the Context for preferences, dialogs, snackbars
     * and ad SDKs, including inside the async callbacks.
     */
    Context context = this;
    Toolbar mToolbar;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    SharedPreferences prefs;
    /**
     * One editor is shared by the sign-up and settings callbacks. Each batch of puts ends with
     * commit().
     */
    SharedPreferences.Editor editprefs;
    /**
     * One dialog for both service calls. Each call shows it, and every callback branch dismisses
     * it; when sign-up chains into settings, the dialog is dismissed and shown again.
     */
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editprefs = prefs.edit();
        progressDialog = GlobalMethod.Processbardisplay(context);
        relativeLayout = findViewById(R.id.relativeLayout_main);

        GlobalMethod.AddingAdmobBanner(context);
        // Must run before setToolbar, because setToolbar calls drawerToggle.syncState() and
        // drawerToggle is created here.
        setNavigationDrawer();
        setToolbar();

        fragmentManager = getSupportFragmentManager();
        // Back and the up arrow pop the task screens; home then gets its own toolbar back.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Task fragments retitle the shared toolbar and set a back arrow. Calling
                // setToolbar again restores the app title, and syncState brings back the drawer
                // icon.
                if (fragmentManager.getBackStackEntryCount() == 0) setToolbar();
            }
        });
        // replace without addToBackStack, so home itself is back stack count 0. Task screens
        // pushed by HomeFragment raise the count.
        fragmentManager.beginTransaction().replace(R.id.container_body, new HomeFragment()).commit();

        mInterstitialAd = GlobalMethod.AddingAdmobInterstitial(context, mInterstitialAd);
        // Attaches the reward listeners and then starts the first load on each network.
        setRewardedVideos();

        try {
            // Stored as a String because sign-up sends it as is and the settings check parses it
            // with Integer.parseInt. If the lookup fails, Global keeps its previous value.
            Global.CURRENT_APP_VERSION_CODE = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            GlobalMethod.TryCatchErrorReport(e.getMessage());
        }

        // An empty stored id means no account yet. Sign-up then chains into settings on success;
        // otherwise settings is called directly. Both calls are async, so onCreate returns before
        // any reply.
        if (prefs.getString(Global.PREF_USER_ID, "").equals("")) {
            SignUpServiceCall();
        } else {
            SettingsServiceCall();
        }
    }

    private void setNavigationDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Closes the drawer before launching. Any item other than nav_payment opens
                // TopUserActivity.
                drawerLayout.closeDrawer(GravityCompat.START);
                if (item.getItemId() == R.id.nav_payment) {
                    startActivity(new Intent(context, PaymentActivity.class));
                } else {
                    startActivity(new Intent(context, TopUserActivity.class));
                }
                return true;
            }
        });
    }

    /**
     * Re-finds the toolbar and resets title and action bar on every call. It is also called from
     * the back stack listener after fragments have changed the same toolbar view.
     */
    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only home's drawer button opens the drawer; on a task screen the up arrow is the screen's.
        if (fragmentManager.getBackStackEntryCount() == 0 && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a share started on a home tile: only the first share on each channel earns.
        if (Global.IS_APP_SHARED_WHATSAPP) {
            // Each flag is cleared before the counter check, so a later resume does not credit
            // again. Only a stored counter of exactly 1 earns: 1 credits, while 0 or 2 gives
            // nothing.
            Global.IS_APP_SHARED_WHATSAPP = false;
            if (prefs.getInt(Global.PREF_INT_WHATSAPP_SHARE_SAVE, 0) == 1) SharePointServiceCall();
        }
        if (Global.IS_APP_SHARED_FACEBOOK) {
            Global.IS_APP_SHARED_FACEBOOK = false;
            if (prefs.getInt(Global.PREF_INT_FACEBOOKAPP_SHARE_SAVE, 0) == 1) SharePointServiceCall();
        }
    }

    private void SharePointServiceCall() {
        // Share credits send "0" with the share point amount saved by the settings call. That
        // amount is an empty string if settings never loaded.
        GlobalMethod.EarnPointServiceCall(context, "0", Global.OFFER_SHARE_APP_NAME, Global.OFFER_SHARE_APP, prefs.getString(Global.PREF_SHARE_APP_POINT, ""));
    }

    private void VideoPointServiceCall() {
        // Video credits send "1" with the video rate that sign-up stores and settings refreshes.
        GlobalMethod.EarnPointServiceCall(context, "1", Global.OFFER_WATCH_VIDEO_NAME, Global.OFFER_WATCH_VIDEO, prefs.getString(Global.PREF_VIDEO_POINT_RATE, ""));
    }

    private void setRewardedVideos() {
        mAd = MobileAds.getRewardedVideoAdInstance(context);
        mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewarded(RewardItem reward) {
                // Credits first, then reloads, so an ad is ready for the next watch. AdMob credits
                // on every onRewarded call.
                VideoPointServiceCall();
                loadRewardedVideoAdmob(context);
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }
        });

        myIncent = AppLovinIncentivizedInterstitial.create(context);

        // configure must come before setting the reward listener and before requestInterstitial in
        // loadRewardedVideoAdcolony.
        AdColony.configure(this, ADCOLONY_APP_ID, ADCOLONY_ZONE_ID);
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
                // Credits only on reward.success(), but reloads in every case.
                if (reward.success()) VideoPointServiceCall();
                loadRewardedVideoAdcolony();
            }
        });

        vunglePub = VunglePub.getInstance();
        vunglePub.addEventListeners(new VungleAdEventListener() {
            @Override
            public void onAdStart(String placementReferenceId) {
            }

            @Override
            public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                // Credits only a successful view, but reloads the placement whether or not the
                // view succeeded.
                if (wasSuccessfulView) VideoPointServiceCall();
                loadRewardedVideoVungle(context);
            }
        });

        // Runs after all listeners are attached, so a reward from the first loaded ad is still
        // caught.
        loadRewardedVideoApplovin();
        loadRewardedVideoAdmob(context);
        loadRewardedVideoAdcolony();
        loadRewardedVideoVungle(context);
    }

    public static void loadRewardedVideoApplovin() {
        // Preloads with no load listener, so this class gets no result or failure.
        myIncent.preload(null);
    }

    public static void loadRewardedVideoAdmob(Context context) {
        // Every request adds the test device id read from resources.
        mAd.loadAd(ADMOB_REWARDED_VIDEO_ID, new AdRequest.Builder().addTestDevice(context.getResources().getString(R.string.testing_device_id)).build());
    }

    public static void loadRewardedVideoAdcolony() {
        // Only the fill callback is overridden. A request that does not fill leaves ad at its
        // previous value.
        AdColony.requestInterstitial(ADCOLONY_ZONE_ID, new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                ad = adColonyInterstitial;
            }
        });
    }

    public static void loadRewardedVideoVungle(Context context) {
        // Re-runs init on each reload, and loadAd is called only after init succeeds. A failed
        // init is only reported, and nothing is retried.
        vunglePub.init(context, VUNGLE_APP_ID, new String[]{VUNGLE_PLACEMENT_ID}, new VungleInitListener() {
            @Override
            public void onSuccess() {
                vunglePub.loadAd(VUNGLE_PLACEMENT_ID);
            }

            @Override
            public void onFailure(Throwable e) {
                GlobalMethod.TryCatchErrorReport(e.getMessage());
            }
        });
    }

    public void SignUpServiceCall() {
        try {
            // With no network nothing happens and no message is shown. The user id stays empty, so
            // the next launch tries sign-up again.
            if (GlobalMethod.isNetworkAvailable(context)) {
                progressDialog.show();
                // No sign-in service is named, so the device's id stands for the account.
                String login_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                // The three middle arguments are sent as empty strings, followed by the push
                // token, the version code set in onCreate and the user type constant.
                Call<UserRegristrationLoginResponse> call = ApiModule.apiService().ApiUserLoginSgnup(login_id, "", "", "",
                        Global.FIREBASE_TOKEN, Global.CURRENT_APP_VERSION_CODE, Global.USER_TYPE__GOOGLE);
                call.enqueue(new Callback<UserRegristrationLoginResponse>() {
                    @Override
                    public void onResponse(Call<UserRegristrationLoginResponse> call, Response<UserRegristrationLoginResponse> response) {
                        try {
                            // A Retrofit body is null for non-2xx replies. getStatus() then
                            // throws, and the catch below dismisses the dialog and reports the
                            // error.
                            UserRegristrationLoginResponse loginResponse = response.body();
                            progressDialog.dismiss();
                            if (loginResponse.getStatus().equals("1")) {
                                editprefs.putString(Global.PREF_USER_ID, loginResponse.getUser_id());
                                editprefs.putString(Global.PREF_INVITE_CODE, loginResponse.getInvite_code());
                                editprefs.putString(Global.PREF_VIDEO_POINT_RATE, loginResponse.getVideo_point_rate());
                                editprefs.putString(Global.PREF_INVITE_POINT_RATE, loginResponse.getInvite_point_rate());
                                editprefs.putString(Global.PREF_REVIEW_POINT, loginResponse.getReview_point());
                                editprefs.putString(Global.PREF_DAILY_POINT, loginResponse.getDaily_point());
                                editprefs.putString(Global.PREF_IS_USER_NEW, loginResponse.getIs_user_new());
                                editprefs.putString(Global.PREF_COUNTRY, loginResponse.getCountry());
                                editprefs.putString(Global.PREF_USER_POINT_BALANCE, loginResponse.getUser_point_balance());
                                // Committed before SettingsServiceCall, because that call reads
                                // PREF_USER_ID back from prefs and does nothing when it is empty.
                                editprefs.commit();
                                SettingsServiceCall();
                            } else {
                                // On a status other than "1" no id is stored, so the next launch
                                // signs up again.
                                GlobalMethod.ShowSnackMessage(context, relativeLayout, loginResponse.getMessage());
                            }
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            GlobalMethod.TryCatchErrorReport(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<UserRegristrationLoginResponse> call, Throwable t) {
                        GlobalMethod.ShowSnackMessage(context, relativeLayout, getResources().getString(R.string.somethingwentwrong_try_again));
                        GlobalMethod.LogeWithFirebase("Main Activity", t.getMessage());
                        progressDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    public void SettingsServiceCall() {
        try {
            // Checks the stored id again, so nothing is sent before sign-up has succeeded.
            if (GlobalMethod.isNetworkAvailable(context) && !prefs.getString(Global.PREF_USER_ID, "").equals("")) {
                progressDialog.show();
                Call<SettingsResponse> call = ApiModule.apiService().ApiSettings(prefs.getString(Global.PREF_USER_ID, ""));
                call.enqueue(new Callback<SettingsResponse>() {
                    @Override
                    public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {
                        try {
                            SettingsResponse settingsResponse = response.body();
                            if (settingsResponse.getStatus().equals("1")) {
                                editprefs.putString(Global.PREF_CURRENT_APP_VERSION_CODE, settingsResponse.getCurrent_app_version_code());
                                editprefs.putString(Global.PREF_APP_UPDATE_STATUS, settingsResponse.getApp_update_status());
                                editprefs.putString(Global.PREF_UNDER_MAINTENANCE, settingsResponse.getUnder_maintenance());
                                editprefs.putString(Global.PREF_VIDEO_POINT_RATE, settingsResponse.getVideo_point_rate());
                                editprefs.putString(Global.PREF_INVITE_POINT_RATE, settingsResponse.getInvite_point_rate());
                                editprefs.putString(Global.PREF_REVIEW_POINT, settingsResponse.getReview_point());
                                editprefs.putString(Global.PREF_DAILY_POINT, settingsResponse.getDaily_point());
                                editprefs.putString(Global.PREF_SHARE_APP_POINT, settingsResponse.getShare_app());
                                editprefs.putString(Global.PREF_USER_POINT_BALANCE, settingsResponse.getUser_point_balance());
                                editprefs.commit();

                                // Clear then addAll, so repeated settings calls replace the
                                // payment lists instead of appending to them.
                                Global.PAYPAL_PAYMENT_ARRAYLIST.clear();
                                Global.PAYPAL_PAYMENT_ARRAYLIST.addAll(settingsResponse.getPaypal());
                                Global.PAYTM_PAYMENT_ARRAYLIST.clear();
                                Global.PAYTM_PAYMENT_ARRAYLIST.addAll(settingsResponse.getPaytm());
                                // Reads HomeFragment's static view. If that view is not created
                                // yet, this throws after the prefs and lists above are already
                                // saved, and the catch dismisses the dialog without showing any
                                // maintenance or update message.
                                HomeFragment.tv_points.setText(settingsResponse.getUser_point_balance());

                                // Maintenance wins over the update notice. For example, with
                                // update status "1", server code "12" and installed "10", 12 > 10
                                // shows the update snack. A code that is not numeric throws
                                // NumberFormatException, which the catch reports.
                                if ("1".equals(settingsResponse.getUnder_maintenance())) {
                                    GlobalMethod.ShowSnackMessage(context, relativeLayout, getResources().getString(R.string.under_maintenance));
                                } else if ("1".equals(settingsResponse.getApp_update_status())
                                        && Integer.parseInt(settingsResponse.getCurrent_app_version_code()) > Integer.parseInt(Global.CURRENT_APP_VERSION_CODE)) {
                                    GlobalMethod.ShowSnackMessage(context, relativeLayout, getResources().getString(R.string.update_available));
                                }
                            } else {
                                GlobalMethod.ShowSnackMessage(context, relativeLayout, settingsResponse.getMessage());
                            }
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            GlobalMethod.TryCatchErrorReport(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<SettingsResponse> call, Throwable t) {
                        GlobalMethod.ShowSnackMessage(context, relativeLayout, getResources().getString(R.string.somethingwentwrong_try_again));
                        GlobalMethod.LogeWithFirebase("Main Activity", t.getMessage());
                        progressDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {

        }
    }
}
