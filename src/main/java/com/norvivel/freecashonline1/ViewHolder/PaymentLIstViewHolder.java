/*
 * Caches one payment row's container, image, money text and point text, which are looked up once
 * here and then set by whatever binds the row.
 */
package com.norvivel.freecashonline1.ViewHolder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvivel.freecashonline1.R;

public class PaymentLIstViewHolder extends RecyclerView.ViewHolder{
    public ConstraintLayout constraintLayout;
    public ImageView iv_image;
    public TextView tv_money,tv_point;

    /**
     * super(itemView) must run first because it stores the row view that RecyclerView uses to
     * measure, place and recycle this holder.
     */
    public PaymentLIstViewHolder(View itemView) {
        super(itemView);

        constraintLayout=itemView.findViewById(R.id.constraintLayout);
        iv_image=itemView.findViewById(R.id.iv_image_paymentrow);
        tv_money=itemView.findViewById(R.id.tv_money_paymentrow);
        tv_point=itemView.findViewById(R.id.tv_point_paymentrow);

    }
}
