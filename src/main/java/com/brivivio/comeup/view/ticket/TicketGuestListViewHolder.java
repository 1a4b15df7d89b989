/*
 * Holds the views of any row in the ticket guest list, whether it is the header, a customer row or
 * an empty-state row. The constructor binds all fields from the row view when the holder is
 * created. Each field is @Nullable because the layouts differ, and TicketGuestListAdapter touches
 * only the fields that match the row's view type.
 */
package com.brivivio.comeup.view.ticket;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class TicketGuestListViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    @Bind(R.id.ticket_total_count)
    public TextView totlaCountView;

    @Nullable
    @Bind(R.id.profile_pic)
    public ImageView profile_pic;

    @Nullable
    @Bind(R.id.profile_name)
    public TextView profile_name;

    @Nullable
    @Bind(R.id.profile_status)
    public TextView profile_status;

    @Nullable
    @Bind(R.id.ticket_count)
    public TextView ticket_count;

    @Nullable
    @Bind(R.id.profile)
    public RelativeLayout profile;

    @Nullable
    @Bind(R.id.profile_pic_frame)
    public FrameLayout profile_pic_frame;

    public TicketGuestListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
