/*
 * Gathers static helpers shared by the app's screens: connectivity checks, styled snackbars, a
 * blocking progress dialog, Base64 image encoding, toasts and logs, Mobile Ads setup, store and
 * share intents, and the point-crediting flow. That flow starts in EarnPointServiceCall, which
 * posts ApiAddUserPoint asynchronously. On a status of "1" it hands the server's balance to
 * EarnedPointDialog, which plays a coin sound, updates HomeFragment.tv_points and the stored
 * balance, and shows a confirmation. Many helpers cast their Context to Activity, and the flow
 * writes to static views of MainActivity and HomeFragment, so those must already be set up.
 */
package com.norvivel.freecashonline1.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvivel.freecashonline1.Activity.MainActivity;
import com.norvivel.freecashonline1.Fragement.Home.HomeFragment;
import com.norvivel.freecashonline1.Model.AddUserPointResponse;
import com.norvivel.freecashonline1.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GlobalMethod {

    /**
     * Returns false when there is no active network at all; otherwise it returns whether that
     * network reports a live connection.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Both overloads make a long snackbar on the given root view and colour it through
     * ColorfulSnackbar.warning. This overload also logs the message.
     */
    public static void ShowSnackMessage(Context context, ConstraintLayout cosntraint, String message){
        Snackbar snackbar = Snackbar.make(cosntraint, message, Snackbar.LENGTH_LONG);
        Log.e("constraint",message);
        ColorfulSnackbar.warning(snackbar).show();
    }
    public static void ShowSnackMessage(Context context, RelativeLayout rootLayout, String message){
        Snackbar snackbar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG);
        ColorfulSnackbar.warning(snackbar).show();
    }
    /**
     * Returns the dialog without showing it. Because it cannot be cancelled, the back button will
     * not close it, so every path that shows it must also dismiss it.
     */
    public static Dialog Processbardisplay(Context cnx){
        Dialog mDialog;
        mDialog = new Dialog(cnx);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.custom_progressdialog);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCancelable(false);

        return mDialog;


    }
    /**
     * Compresses the bitmap into memory with the given format and quality, then Base64-encodes the
     * bytes. The DEFAULT flag inserts line breaks into long output.
     */
    public static String encodeToBase64(Bitmap image, Bitmap.CompressFormat compressFormat, int quality)
    {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        image.compress(compressFormat, quality, byteArrayOS);
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
    }
    public static void Toast(Context cnx, String resourcetoast)
    {
        Toast.makeText(cnx, resourcetoast, Toast.LENGTH_LONG).show();
    }
    public static void LogToast(Context cnx, String resourcetoast,String messagelog)
    {
        // Prefixing the empty string turns a null message into the text null instead of failing.
        Toast.makeText(cnx, ""+resourcetoast, Toast.LENGTH_LONG).show();
        Log.e("error->"+cnx.getPackageName(),messagelog);
    }
    public static void Loge(String error,String errormsg){
        Log.e(error,errormsg);
    }
    public static void LogeWithFirebase(String tag,String errormsg){

    }
    public static void TryCatchErrorReport(String error){

    }

    /**
     * The context must be an Activity whose current layout holds R.id.adView. The view is looked
     * up before the IS_ADMOB check and used in both branches.
     */
    public static void AddingAdmobBanner(Context cnx){
        AdView mAdView = ((Activity) cnx).findViewById(R.id.adView);
        if (Global.IS_ADMOB) {
            MobileAds.initialize(cnx, cnx.getResources().getString(R.string.banner_id));
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(cnx.getResources().getString(R.string.testing_device_id)).build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * The ad the caller passes is replaced by a new one, so callers must keep the return value.
     * With IS_ADMOB false, that ad has no unit id and is never loaded.
     */
    public static InterstitialAd AddingAdmobInterstitial(Context cnx,InterstitialAd mInterstitialAd){
        mInterstitialAd = new InterstitialAd(cnx);

        if (Global.IS_ADMOB) {
            mInterstitialAd.setAdUnitId(cnx.getResources().getString(R.string.interstitial_id));
            AdRequest adRequestadmobinsta = new AdRequest.Builder().addTestDevice(cnx.getResources().getString(R.string.testing_device_id)).build();
            mInterstitialAd.loadAd(adRequestadmobinsta);
        }

        return mInterstitialAd;
    }

    /**
     * Builds a plain-text share of the stored invite code (an empty string if none is saved) plus
     * this package's store link. The share is limited to one of two hard-coded app packages chosen
     * by iswhatsapp and is shown through a chooser.
     */
    public static void ShareOnSocialMedia(Context context, boolean iswhatsapp) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");

        if(iswhatsapp) {

            i.setPackage("com.whatsapp");
        }
        else {
            i.setPackage("com.facebook.katana");
        }


        i.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        String sAux = "Yupiiee ! I Got Earned Free Cash on Paypal or Paytm using this app ! Online Earn Free ! User my refreal code - " + prefs.getString(Global.PREF_INVITE_CODE,"") + "\nDownload this app \n";

        sAux = sAux + "https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName();
        i.putExtra(Intent.EXTRA_TEXT, sAux);
        ((Activity) context).startActivity(Intent.createChooser(i, "choose one"));

    }
    /**
     * Tries the store app's market URI first and falls back to the web page for the same package
     * when no activity handles it. NO_HISTORY keeps the store out of the back stack, and
     * NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
     */
    public static void RateApp(Context context) {

        Uri uri = Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            ((Activity) context).startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            ((Activity) context).startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName())));
        }

    }

    /**
     * Follows the same store-opening steps as RateApp, but for any package name passed in.
     */
    public static void OpenAppInPlaystore(Context context,String packname) {

        Uri uri = Uri.parse("market://details?id=" + packname);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            ((Activity) context).startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            ((Activity) context).startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packname)));
        }

    }

    /**
     * Sends nearly the same text as ShareOnSocialMedia but without a target package, so the
     * chooser offers every app that accepts text/plain.
     */
    public static void ShareApp(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        String sAux = "Yupiiee ! I Got Earned Free Cash on Paypal or Paytm using this app ! Online Earn Free ! User my refreal code  - " + prefs.getString(Global.PREF_INVITE_CODE,"") + "\nDownload this app \n";

        sAux = sAux + "https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName();
        i.putExtra(Intent.EXTRA_TEXT, sAux);
        ((Activity) context).startActivity(Intent.createChooser(i, "choose one"));

    }

    /**
     * Does nothing when the device is offline or no user id is stored: no request is sent, and the
     * progress dialog created first is never shown. Otherwise it shows the dialog, enqueues
     * ApiAddUserPoint with the stored user id, and handles the answer in the callbacks below.
     */
    public static void EarnPointServiceCall(final Context context, String offer_id,String offer_name,
    String offer_type,final String points){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final Dialog progressDialog=GlobalMethod.Processbardisplay(context);
        try {
            if (GlobalMethod.isNetworkAvailable(context)) {
                if(!prefs.getString(Global.PREF_USER_ID,"").equals("")) {
                    progressDialog.show();
                    Call<AddUserPointResponse> call = ApiModule.apiService().ApiAddUserPoint(prefs.getString(Global.PREF_USER_ID, ""),
                            offer_id, offer_name, offer_type, points);
                    call.enqueue(new Callback<AddUserPointResponse>() {
                        @Override
                        public void onResponse(Call<AddUserPointResponse> call, Response<AddUserPointResponse> response) {
                            try {

                                // body() is null for a non-success HTTP code. The call on it below
                                // then throws, and the catch dismisses the dialog.
                                AddUserPointResponse addUserPointResponse = response.body();
                                if (addUserPointResponse.getStatus().equals("1")) {

                                    // The balance shown comes from the server, while the credited
                                    // amount is the points value this call sent. For example,
                                    // sending "50" shows 50 as credited whatever the new balance
                                    // is.
                                    GlobalMethod.EarnedPointDialog(context,addUserPointResponse.getUser_balance(),points);
                                }
                                else {
                                    GlobalMethod.ShowSnackMessage(context, MainActivity.relativeLayout,
                                            addUserPointResponse.getMessage());

                                }

                                // Dismissing here and in the catch means the non-cancelable dialog
                                // leaves the screen after any response, good or bad.
                                progressDialog.dismiss();
                            } catch (Exception e) {
                                progressDialog.dismiss();
                                GlobalMethod.TryCatchErrorReport(e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<AddUserPointResponse> call, Throwable t) {
                            // This runs when the request could not be sent or the response could
                            // not be read. The stored balance stays as it was.
                            GlobalMethod.ShowSnackMessage(context, MainActivity.relativeLayout,context.getResources().getString(R.string.somethingwentwrong_try_again));
                            GlobalMethod.LogeWithFirebase("Main Activity", t.getMessage());
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Plays the coin sound twice in a row. The listener releases each player as it finishes and
     * starts a second player only when the finished one is coinSound. It then reuses itself for
     * the second player, so that player's completion just releases it and returns.
     */
    public static void SoundPlay(final Context context){
        final MediaPlayer coinSound = MediaPlayer.create(context, R.raw.coin);
        coinSound.start();
        coinSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                if (mediaPlayer != coinSound) return;
                MediaPlayer repeatSound = MediaPlayer.create(context, R.raw.coin);
                repeatSound.start();
                repeatSound.setOnCompletionListener(this);
            }
        });
    }

    /**
     * Needs HomeFragment.tv_points to be set. It saves the balance with commit, which writes
     * synchronously before the dialog opens.
     */
    public static void EarnedPointDialog(Context context,String user_balance,String points){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editprefs=prefs.edit();

        SoundPlay(context);

        HomeFragment.tv_points.setText(user_balance);
        editprefs.putString(Global.PREF_USER_POINT_BALANCE,user_balance);
        editprefs.commit();

        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.earnpoint_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView tv_earn=dialog.findViewById(R.id.tv_pointxt_earndialog);
        // With points "50", this reads 50 Points Credited To Your Account.
        tv_earn.setText(points+" Points Credited To Your Account");


        Button btn_ok=dialog.findViewById(R.id.btn_ok_earndialog);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

    }

}
