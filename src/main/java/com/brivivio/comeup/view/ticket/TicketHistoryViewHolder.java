/*
 * Holds the views of every ticket refund history row layout in one holder class. The constructor
 * binds the fields at once, and each is nullable because a given layout contains only some of
 * them: the adapter reads the purchase fields on header rows, the message fields on message rows,
 * and the refund_history fields on the bottom row.
 */
package com.brivivio.comeup.view.ticket;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class TicketHistoryViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    @Bind(R.id.purchaseText)
    public TextView purchaseText;

    @Nullable
    @Bind(R.id.purchaseBottomDivider1)
    public View purchaseBottomDivider1;

    @Nullable
    @Bind(R.id.purchaseBottomDivider2)
    public View purchaseBottomDivider2;

    @Nullable
    @Bind(R.id.purchaseTimeSpace)
    public View purchaseTimeSpace;

    @Nullable
    @Bind(R.id.messageInfo)
    public TextView messageInfo;

    @Nullable
    @Bind(R.id.messageDate)
    public TextView messageDate;

    @Nullable
    @Bind(R.id.messageText)
    public TextView messageText;

    @Nullable
    @Bind(R.id.refund_history_term)
    public TextView refund_history_term;

    @Nullable
    @Bind(R.id.refund_history_replay_message)
    public TextView refund_history_replay_message;

    @Nullable
    @Bind(R.id.message_divider)
    public View message_divider;


    public TicketHistoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
