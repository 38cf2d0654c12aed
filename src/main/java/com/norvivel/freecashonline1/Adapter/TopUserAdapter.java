package com.norvivel.freecashonline1.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvivel.freecashonline1.Model.TopUser.TopUserDetail;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.Utils.Global;
import com.norvivel.freecashonline1.ViewHolder.TopUserViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows top earners with payout amount and, for one login type, a profile picture.
 */
public class TopUserAdapter extends RecyclerView.Adapter<TopUserViewHolder> {
    Context context;
    ArrayList<TopUserDetail> topUserDetailArrayList;

    public TopUserAdapter(Context context, ArrayList<TopUserDetail> topUserDetailArrayList) {
        this.context = context;
        this.topUserDetailArrayList = topUserDetailArrayList;
    }

    @Override
    public TopUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.topuser_row,parent,false);
        return new TopUserViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TopUserViewHolder holder, int position) {
        holder.tv_username.setText(topUserDetailArrayList.get(position).getName());
        // A null payment type throws. The matching literal shows a rupee prefix; any other type
        // shows a "$" suffix.
        if(topUserDetailArrayList.get(position).getPayment_type().equals("paytm"))
        {
            holder.btn_rsearn.setText("Rs "+topUserDetailArrayList.get(position).getAmount());
        }
        else {
            holder.btn_rsearn.setText(topUserDetailArrayList.get(position).getAmount()+"$");
        }
        // Only this login type loads a picture. For other users, the default profile drawable is
        // shown and a picture still loading for the row's earlier user is cancelled.
        if(topUserDetailArrayList.get(position).getLogin_type().equals(Global.USER_TYPE_FACEBOOK))
        {
            // The picture URL is built from the login id, e.g. id 123 gives
            // ".../123/picture?type=large". On a failed download, the default profile drawable is
            // shown instead of leaving the view blank.
            String image="http://graph.facebook.com/"+topUserDetailArrayList.get(position).getLogin_id()+"/picture?type=large";
            Picasso.with(context).load(image).error(R.drawable.ic_profilepic).into(holder.cv_userimage);
        }
        else {
            Picasso.with(context).cancelRequest(holder.cv_userimage);
            holder.cv_userimage.setImageResource(R.drawable.ic_profilepic);
        }
    }

    @Override
    public int getItemCount() {
        return topUserDetailArrayList.size();
    }
}
