/*
 * Caches the views of one app row in a RecyclerView list: its container, point text, app name text
 * and image. An adapter can then fill these public fields on each bind without searching the row
 * again.
 */
package com.norvivel.freecashonline1.ViewHolder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvivel.freecashonline1.R;

public class AppListViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout constraintlayout_applistrow;
    public TextView tv_point,tv_appName;
    public ImageView iv_appimage;

    /**
     * The lookups run once, when the row is inflated. findViewById returns null for an id missing
     * from the row layout, so the later use of that field would fail.
     */
    public AppListViewHolder(View itemView) {
        super(itemView);

        constraintlayout_applistrow=itemView.findViewById(R.id.constraintlayout_applistrow);
        tv_point=itemView.findViewById(R.id.tv_point_applistrow);
        tv_appName=itemView.findViewById(R.id.tv_appname_applistrow);
        iv_appimage=itemView.findViewById(R.id.iv_appimg_applistrow);

    }
}
