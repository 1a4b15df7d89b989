/*
 * Holds the widgets of one row in the buy-ticket list; the same holder class serves the ticket,
 * term and empty layouts that BuyTicketAdapter inflates. The constructor fills every annotated
 * field from the row view through ButterKnife. Each field is marked Nullable because a layout may
 * lack that id, in which case the field stays null.
 */
package com.brivivio.comeup.view.ticket;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class BuyTicketViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    @Bind(R.id.item_buyTicket_title)
    public TextView item_buyTicket_title;

    @Nullable
    @Bind(R.id.item_buyTicket_description)
    public TextView item_buyTicket_description;

    @Nullable
    @Bind(R.id.item_buyTicket_price)
    public TextView item_buyTicket_price;

    @Nullable
    @Bind(R.id.item_buyTicket_count)
    public TextView item_buyTicket_count;

    @Nullable
    @Bind(R.id.item_buyTicket_minus_btn)
    public ImageButton item_buyTicket_minus_btn;

    @Nullable
    @Bind(R.id.item_buyTicket_plus_btn)
    public ImageButton item_buyTicket_plus_btn;

    /**
     * The fields from here on have no access modifier, so only classes in this package, such as
     * the adapter, can reach them.
     */
    @Nullable
    @Bind(R.id.item_buyTicket_first_space)
    LinearLayout item_buyTicket_first_space;

    @Nullable
    @Bind(R.id.item_buyTicket_enable_period)
    TextView item_buyTicket_enable_period;

    @Nullable
    @Bind(R.id.item_divider)
    LinearLayout item_divider;

    @Nullable
    @Bind(R.id.item_buyTicket_soldOutText)
    TextView item_buyTicket_soldOutText;

    @Nullable
    @Bind(R.id.item_buyTicket_btnField)
    LinearLayout item_buyTicket_btnField;

    @Nullable
    @Bind(R.id.ticket_term_top_space)
    LinearLayout ticket_term_top_space;

    @Nullable
    @Bind(R.id.ticket_term_bottom_space)
    LinearLayout ticket_term_bottom_space;

    @Nullable
    @Bind(R.id.term_item)
    TextView term_item;

    @Nullable
    @Bind(R.id.item_field)
    RelativeLayout item_field;

    public BuyTicketViewHolder(View itemView) {
        super(itemView);

       // Binding runs in the constructor, so the fields are set before the adapter first binds
       // data to this holder.
       ButterKnife.bind(this, itemView);
    }
}
