/*
 * Keeps references to one history row's container, image, money, status and date views. A
 * RecyclerView adapter can set these directly whenever it binds a position.
 */
package com.norvivel.freecashonline1.ViewHolder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvivel.freecashonline1.R;

public class HistoryLIstViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout constraintLayout;
    public ImageView iv_image;
    public TextView tv_money,tv_status,tv_date;

    /**
     * RecyclerView reuses this holder for other positions as rows scroll. Binding code must
     * therefore overwrite every field's content each time, or values from an earlier row stay
     * visible.
     */
    public HistoryLIstViewHolder(View itemView) {
        super(itemView);

        constraintLayout=itemView.findViewById(R.id.constraintLayout);
        iv_image=itemView.findViewById(R.id.iv_image_histroyrow);
        tv_money=itemView.findViewById(R.id.tv_money_historyrow);
        tv_status=itemView.findViewById(R.id.tv_status_historyrow);
        tv_date=itemView.findViewById(R.id.tv_date_histroyrow);

    }
}
