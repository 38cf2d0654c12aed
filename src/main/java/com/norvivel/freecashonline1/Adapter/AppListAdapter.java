/*
 * Fills each app-offer row with its points, name and thumbnail, and turns a tap into navigation to
 * the install detail screen. A tap stores the row position in a static field of
 * AppInstallTaskFragment. It then either shows the interstitial ad held in MainActivity or opens
 * AppInstallDetailFragment right away through MainActivity's fragment manager. When the ad is
 * shown, its close callback opens the detail screen instead. The app-wide counter
 * Global.SHOW_ADVERTISMENT, together with the ad's loaded state, decides which path a tap takes.
 */
package com.norvivel.freecashonline1.Adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvivel.freecashonline1.Activity.MainActivity;
import com.norvivel.freecashonline1.Fragement.AppList.AppInstallDetailFragment;
import com.norvivel.freecashonline1.Fragement.AppList.AppInstallTaskFragment;
import com.norvivel.freecashonline1.Model.App.AppDetailModel;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.Utils.Global;
import com.norvivel.freecashonline1.Utils.GlobalMethod;
import com.norvivel.freecashonline1.ViewHolder.AppListViewHolder;
import com.google.android.gms.ads.AdListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListViewHolder> {
    Context context;
    ArrayList<AppDetailModel> appDetailModelArrayList;

    public AppListAdapter(Context context, ArrayList<AppDetailModel> appDetailModelArrayList) {
        this.context = context;
        this.appDetailModelArrayList = appDetailModelArrayList;
    }

    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.app_install_list_row,parent,false);
        return new AppListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AppListViewHolder holder, final int position) {
        holder.tv_point.setText(appDetailModelArrayList.get(position).getPoints());
        holder.tv_appName.setText(appDetailModelArrayList.get(position).getOffer_name());
        try {
            // Every row uses the app's one Picasso instance. Any load error is swallowed, so the
            // row still shows its name and points.
            Picasso.with(context).load(appDetailModelArrayList.get(position).getThumb()).into(holder.iv_appimage);
        }catch (Exception e){

        }

        holder.constraintlayout_applistrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before either path, so the value is in place whether the detail screen opens
                // now or after the ad closes; the detail fragment is built with no arguments.
                AppInstallTaskFragment.Applist_position = position;

                // The ad is shown only when it has loaded and the counter is even. With the
                // counter at 0, a tap shows the ad and the counter becomes 1, so the next tap
                // opens the detail screen directly.
                if (MainActivity.mInterstitialAd.isLoaded() && Global.SHOW_ADVERTISMENT % 2 ==0) {
                    MainActivity.mInterstitialAd.show();
                } else {
                    // Popping the "applist" entry inclusively first removes a detail screen opened
                    // by an earlier tap, and add keeps the list underneath so back returns to it.
                    MainActivity.fragmentManager.popBackStack("applist", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    MainActivity.fragmentManager.beginTransaction().add(R.id.container_body, new AppInstallDetailFragment()).addToBackStack("applist").commit();
                }
                // A new listener replaces the old one on every tap, even when the ad was not
                // shown; it only runs once a shown ad is closed.
                MainActivity.mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed(){
                        MainActivity.fragmentManager.popBackStack("applist", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        MainActivity.fragmentManager.beginTransaction().add(R.id.container_body, new AppInstallDetailFragment()).addToBackStack("applist").commit();

                        //LOAD AD AGAIN
                        MainActivity.mInterstitialAd = GlobalMethod.AddingAdmobInterstitial(context,MainActivity.mInterstitialAd);
                    }
                });
                // Incremented after the check, so the parity the next tap sees alternates.
                Global.SHOW_ADVERTISMENT ++;
            }
        });
    }

    @Override
    public int getItemCount() {
        return appDetailModelArrayList.size();
    }
}
