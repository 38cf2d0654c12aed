/*
 * Fills each point-history row with the offer name, the points earned, the date and an icon chosen
 * by the offer type. The type is compared in turn against the offer constants in Global, and the
 * first match picks the drawable. The two invite types share one icon, and unknown types get none.
 * The row count follows the list given to the constructor.
 */
package com.norvivel.freecashonline1.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvivel.freecashonline1.Model.Point.PointHistoryDetail;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.Utils.Global;
import com.norvivel.freecashonline1.ViewHolder.PointHistoryViewHolder;

import java.util.ArrayList;

public class PointHistoryAdapter extends RecyclerView.Adapter<PointHistoryViewHolder> {
    Context context;
    ArrayList<PointHistoryDetail> pointHistoryDetailArrayList;

    public PointHistoryAdapter(Context context, ArrayList<PointHistoryDetail> pointHistoryDetailArrayList) {
        this.context = context;
        this.pointHistoryDetailArrayList = pointHistoryDetailArrayList;
    }

    @Override
    public PointHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.pointhistory_row,parent,false);
        return new PointHistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PointHistoryViewHolder holder, int position) {
        holder.tv_offername.setText(pointHistoryDetailArrayList.get(position).getOffer_name());
        // Points are shown as the button's label rather than in a text view, and the value is set
        // as given, with no suffix.
        holder.btn_pointhistory.setText(pointHistoryDetailArrayList.get(position).getPoints());
        holder.tv_datetime.setText(pointHistoryDetailArrayList.get(position).getDate());
        // A null offer type throws here. A type matching none of the constants shows no icon.
        if(pointHistoryDetailArrayList.get(position).getOffer_type().equals(Global.OFFER_DAILY_EARN))
        {
            // For example, a row whose type equals Global.OFFER_DAILY_EARN gets the daily check-in
            // icon and skips all later comparisons.
            holder.cv_userimage.setImageResource(R.drawable.ic_home_dailycheckin);
        }
        else if(pointHistoryDetailArrayList.get(position).getOffer_type().equals(Global.OFFER_APP_INSTALL))
        {
            holder.cv_userimage.setImageResource(R.drawable.ic_home_applist);
        }
        else if(pointHistoryDetailArrayList.get(position).getOffer_type().equals(Global.OFFER_WATCH_VIDEO))
        {
            holder.cv_userimage.setImageResource(R.drawable.ic_home_watchvideo);
        }
        else if(pointHistoryDetailArrayList.get(position).getOffer_type().equals(Global.OFFER_SHARE_APP))
        {
            holder.cv_userimage.setImageResource(R.drawable.ic_home_whatsappshare);
        }
        else if(pointHistoryDetailArrayList.get(position).getOffer_type().equals(Global.OFFER_REVIEW_EARN))
        {
            holder.cv_userimage.setImageResource(R.drawable.ic_home_reviewtask);
        }
        else if(pointHistoryDetailArrayList.get(position).getOffer_type().equals(Global.OFFER_INVITEPOINT_APPLIED))
        {
            // The two invite types, applied and refer, are kept as separate constants, but both
            // map to the same invite drawable.
            holder.cv_userimage.setImageResource(R.drawable.ic_home_inviteandearn);
        }
        else if(pointHistoryDetailArrayList.get(position).getOffer_type().equals(Global.OFFER_INVITEPOINT_REFER))
        {
            holder.cv_userimage.setImageResource(R.drawable.ic_home_inviteandearn);
        }
        else {
            // Clearing the image stops a recycled row from keeping the icon of the item it showed
            // before.
            holder.cv_userimage.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return pointHistoryDetailArrayList.size();
    }
}
