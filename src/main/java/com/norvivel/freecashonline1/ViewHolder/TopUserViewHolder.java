/*
 * Caches one top user row's circular image (from the CircleImageView library), name text and
 * button for RecyclerView binding.
 */
package com.norvivel.freecashonline1.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvivel.freecashonline1.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopUserViewHolder extends RecyclerView.ViewHolder {
    public CircleImageView cv_userimage;
    public TextView tv_username;
    public Button btn_rsearn;

    /**
     * All three lookups happen once per inflated row, and the results stay valid for each later
     * reuse of this holder.
     */
    public TopUserViewHolder(View itemView) {
        super(itemView);

        cv_userimage=itemView.findViewById(R.id.cv_userimage_topuseractvy);
        tv_username=itemView.findViewById(R.id.tv_name_topuseractvy);
        btn_rsearn=itemView.findViewById(R.id.btn_rsearn_topuseractvy);

    }
}
