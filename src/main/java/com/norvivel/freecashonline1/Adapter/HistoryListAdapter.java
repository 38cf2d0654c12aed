/*
 * Fills each payout-history row with its date, its amount, a payment-type icon and a status text,
 * taken from the list given to the constructor. Rows are recycled, so each branch below sets both
 * the text and the icon rather than relying on the layout's defaults.
 */
package com.norvivel.freecashonline1.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvivel.freecashonline1.Model.History.HistoryDetail;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.ViewHolder.HistoryLIstViewHolder;

import java.util.ArrayList;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryLIstViewHolder> {

    Context context;
    ArrayList<HistoryDetail> historyDetailArrayList;

    public HistoryListAdapter(Context context, ArrayList<HistoryDetail> historyDetailArrayList) {
        this.context = context;
        this.historyDetailArrayList = historyDetailArrayList;
    }

    @Override
    public HistoryLIstViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_row,parent,false);
        return new HistoryLIstViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HistoryLIstViewHolder holder, int position) {
        holder.tv_date.setText(historyDetailArrayList.get(position).getDate());
        // A null payment type throws here. Only the matching literal gets the rupee prefix and its
        // own icon; every other type gets a "$" suffix and no icon.
        if(historyDetailArrayList.get(position).getPayment_type().equals("paytm"))
        {
            // For example, amount 50 of the matching type reads "Rs 50", while the same amount of
            // any other type reads "50$".
            holder.tv_money.setText("Rs "+historyDetailArrayList.get(position).getAmount());
            holder.iv_image.setImageResource(R.drawable.paytm);
        }
        else {
            holder.tv_money.setText(historyDetailArrayList.get(position).getAmount()+"$");
            // Clearing the image removes an icon left by a recycled row that last showed the
            // matching type.
            holder.iv_image.setImageDrawable(null);
        }
        // Only "1" and "0" have a status text. Any other value shows none.
        if(historyDetailArrayList.get(position).getStatus().equals("1"))
        {
            holder.tv_status.setText("Payment Sent");
        }
        else if (historyDetailArrayList.get(position).getStatus().equals("0")) {
            holder.tv_status.setText("Payment Pending");
        }
        else {
            // The empty text likewise replaces a status left from a recycled row.
            holder.tv_status.setText("");
        }
        // Tapping a row has no effect because this listener is empty.
        holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return historyDetailArrayList.size();
    }
}
