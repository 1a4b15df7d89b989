/*
 * Holds the title, description, price, status, host, count, more-button and two circle views of a
 * ticket list row. Binding runs in the constructor, and every field is nullable because each id is
 * looked up optionally, so a view that the inflated layout lacks stays null.
 */
package com.brivivio.comeup.view.ticket;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class TicketListItemViewHolder extends RecyclerView.ViewHolder {


    @Nullable
    @Bind(R.id.item_ticket_title)
    public TextView item_ticket_title;

    @Nullable
    @Bind(R.id.item_ticket_desc)
    public TextView item_ticket_desc;

    @Nullable
    @Bind(R.id.item_price)
    public TextView item_price;

    @Nullable
    @Bind(R.id.item_status)
    public TextView item_status;

    @Nullable
    @Bind(R.id.item_host)
    public TextView item_host;

    @Nullable
    @Bind(R.id.item_more_btn)
    public TextView item_more_btn;


    @Nullable
    @Bind(R.id.ticket_left_circle)
    public View ticket_left_circle;

    @Nullable
    @Bind(R.id.ticket_right_circle)
    public View ticket_right_circle;

    @Nullable
    @Bind(R.id.item_ticket_count)
    public TextView item_ticket_count;



    public TicketListItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
