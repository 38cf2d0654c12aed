/*
 * Holds one point history row's image, offer name text, date-time text and button. RecyclerView
 * reuses these references each time the row is rebound.
 */
package com.norvivel.freecashonline1.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvivel.freecashonline1.R;

public class PointHistoryViewHolder extends RecyclerView.ViewHolder {
    public ImageView cv_userimage;
    public TextView tv_offername,tv_datetime;
    public Button btn_pointhistory;
    /**
     * findViewById is generic, so each assignment casts to the field's type. A view of another
     * type at one of these ids would throw ClassCastException as the holder is created.
     */
    public PointHistoryViewHolder(View itemView) {
        super(itemView);

        cv_userimage=itemView.findViewById(R.id.cv_pointhistory_pointhistfrgmnt);
        tv_offername=itemView.findViewById(R.id.tv_offername_pointhistfrgmnt);
        tv_datetime=itemView.findViewById(R.id.tv_datetime_pointhistfrgmnt);
        btn_pointhistory=itemView.findViewById(R.id.btn_point_pointhistfrgmnt);

    }
}
