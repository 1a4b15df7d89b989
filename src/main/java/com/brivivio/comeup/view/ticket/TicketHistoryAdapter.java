/*
 * Turns one ETicketModel into an ordered list of rows for a RecyclerView: a purchase-time header
 * when a purchase time exists, then a refund-request header followed by one message row per
 * history entry when there is history, and a bottom row that is always added. setTicketData
 * rebuilds viewList and refreshes, getItemViewType and getItemCount read that list,
 * onCreateViewHolder inflates a layout per row type, and onBindViewHolder fills the shared
 * holder's fields from ticketData and the row descriptor. setTicketData must be called with a
 * non-null ticket before any rows exist, since binding reads ticketData directly. The bottom row's
 * reply button forwards taps to the listener given to setListener.
 */
package com.brivivio.comeup.view.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.WebActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.ConfigurationModel;
import com.brivivio.comeup.model.server.ticket.ETicketModel;
import com.brivivio.comeup.model.server.ticket.RefundMessageModel;
import com.brivivio.comeup.utils.TextTool;

import java.util.ArrayList;

public class TicketHistoryAdapter extends RecyclerView.Adapter<TicketHistoryViewHolder> {
    /**
     * May stay null; the reply click handler checks it before calling replayMessage.
     */
    TicketRefundHistoryCallback listener;

    /**
     * Describes one row; msgModel is only filled for message rows, and the flags keep their
     * default false unless setTicketData sets them.
     */
    public class HistoryViewSet {
        RefundMessageModel msgModel;
        int viewType;
        boolean isFirstMessage;
        boolean isLastMessage;
        boolean isReply;
    }

    /**
     * Row type codes returned by getItemViewType; purchase-time and refund-time rows share one
     * layout and differ only in which spacer and dividers bind shows.
     */
    final int TYPE_PURCHASE_TIME = 0;
    final int TYPE_MESSAGE = 1;
    final int TYPE_BOTTOM = 2;
    final int TYPE_REFUND_TIME = 3;

    /**
     * Used for string lookups during binding and to start the terms screen from the bottom row's
     * link.
     */
    Context con;
    ETicketModel ticketData;
    /**
     * Index in this list equals adapter position, so binding and view type lookups both read it by
     * position.
     */
    ArrayList<HistoryViewSet> viewList = new ArrayList<HistoryViewSet>();


    public TicketHistoryAdapter(Context context) {

        con = context;

    }


    public void setListener(TicketRefundHistoryCallback listener) {
        this.listener = listener;
    }

    /**
     * A null argument is ignored and leaves the previous rows on screen. Example: a purchase time,
     * three history entries and actions containing 21 give six rows: purchase header, refund
     * header, first message, middle message, last message, and a bottom row with isReply set.
     */
    public void setTicketData(ETicketModel ticketData) {


        if (ticketData != null) {
            this.ticketData = ticketData;

            viewList.clear();

            if (ticketData.purchasedTime != null) {
                HistoryViewSet temp = new HistoryViewSet();
                temp.viewType = TYPE_PURCHASE_TIME;
                viewList.add(temp);
            }


            // The refund header is only added with at least one entry, which the refund-time
            // branch of onBindViewHolder relies on when it reads entry 0.
            if (ticketData.refundRequestHistory != null && ticketData.refundRequestHistory.size() > 0) {
                HistoryViewSet temp = new HistoryViewSet();
                temp.viewType = TYPE_REFUND_TIME;
                viewList.add(temp);

                for (int i = 0; i < ticketData.refundRequestHistory.size(); i++) {
                    temp = new HistoryViewSet();

                    if (i == 0) {
                        temp.isFirstMessage = true;
                    }

                    temp.viewType = TYPE_MESSAGE;
                    temp.msgModel = ticketData.refundRequestHistory.get(i);

                    // Only true at the last index; with a single entry that one row is marked both
                    // first and last.
                    if (i >= ticketData.refundRequestHistory.size() - 1) {
                        temp.isLastMessage = true;
                    }

                    viewList.add(temp);

                }
            }


            // The bottom row is added even when there is no purchase time and no history, so the
            // list never has fewer than one row after a successful call.
            HistoryViewSet temp = new HistoryViewSet();
            temp.viewType = TYPE_BOTTOM;

            if (ticketData.actions != null && ticketData.actions.size() > 0) {

                // Any occurrence of 21 sets the flag; repeated 21s change nothing.
                for (Integer action : ticketData.actions) {


                    // action 21 allows replying to the refund request
                    if (action == 21) {
                        temp.isReply = true;
                    }
                }

            }
            viewList.add(temp);


            // A full refresh is used because the whole list is rebuilt rather than edited in
            // place.
            notifyDataSetChanged();
        }


    }

    @Override
    public TicketHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        // Fallback layout for a type outside the four constants; every row setTicketData builds
        // matches a case below.
        int layoutId = R.layout.item_space;


        switch (viewType) {
            case TYPE_REFUND_TIME:
            case TYPE_PURCHASE_TIME:
                layoutId = R.layout.item_ticket_refund_history_purchase_time;
                break;
            case TYPE_MESSAGE:
                layoutId = R.layout.item_ticket_refund_history_message;
                break;
            case TYPE_BOTTOM:
                layoutId = R.layout.item_ticket_refund_history_bottom;
                break;
        }



        v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        TicketHistoryViewHolder vh = new TicketHistoryViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(TicketHistoryViewHolder holder, int position) {

        // Both header branches set all three of purchaseTimeSpace and the two dividers, because a
        // recycled holder may have been bound as the other header type before.
        if (holder.getItemViewType() == TYPE_PURCHASE_TIME) {
            holder.purchaseTimeSpace.setVisibility(View.VISIBLE);

            String text = con.getString(R.string.msg_request_history_purchase_time);
            // purchasedTime is non-null here, since the purchase-time row is only added when it is
            // set.
            text += ComeUpApp.getInstance().getStartTimeFormat().format(ticketData.purchasedTime.toDate());
            holder.purchaseText.setText(text);


            holder.purchaseBottomDivider1.setVisibility(View.VISIBLE);
            holder.purchaseBottomDivider2.setVisibility(View.GONE);


        } else if (holder.getItemViewType() == TYPE_REFUND_TIME) {
            holder.purchaseTimeSpace.setVisibility(View.GONE);
            holder.purchaseBottomDivider1.setVisibility(View.GONE);
            holder.purchaseBottomDivider2.setVisibility(View.VISIBLE);


            String text = con.getString(R.string.msg_request_history_request_time);
            // The header shows the first history entry's creation time; when that time is null the
            // label is shown alone.
            if (ticketData.refundRequestHistory.get(0).createdTime != null)
                text += ComeUpApp.getInstance().getStartTimeFormat().format(ticketData.refundRequestHistory.get(0).createdTime.toDate());
            holder.purchaseText.setText(text);

        } else if (holder.getItemViewType() == TYPE_MESSAGE) {
            HistoryViewSet viewSet = viewList.get(position);

            // A cancellation entry gets the fixed sender label and cancel text, and its own
            // message text is ignored.
            if (viewSet.msgModel.eventIsCanceled) {
                holder.messageInfo.setText(con.getString(R.string.msg_request_history_comeup));
                holder.messageInfo.setTextColor(Color.parseColor("#24b6e2"));

                holder.messageText.setText(con.getString(R.string.msg_request_history_cancel_message));

            } else {
                // No creator means the fixed sender label in blue. Otherwise the label is always
                // the "my" string, grey when the creator equals the current profile name or the
                // profile name is empty, and blue when they differ.
                if (TextTool.isEmpty(viewSet.msgModel.createdBy)) {
                    holder.messageInfo.setText(con.getString(R.string.msg_request_history_comeup));
                    holder.messageInfo.setTextColor(Color.parseColor("#24b6e2"));
                } else {
                    String nick = UserManager.getInstance().getUserProfile().name;
                    if (!TextTool.isEmpty(nick)) {

                        if (nick.equals(viewSet.msgModel.createdBy)) {

                            holder.messageInfo.setTextColor(Color.parseColor("#999999"));

                        } else {

                            holder.messageInfo.setTextColor(Color.parseColor("#24b6e2"));
                        }


                    } else {
                        holder.messageInfo.setTextColor(Color.parseColor("#999999"));
                    }

                    holder.messageInfo.setText(con.getString(R.string.msg_request_history_my));

                }
                // Empty text is set explicitly so a recycled view does not keep a previous row's
                // message.
                if (TextTool.isEmpty(viewSet.msgModel.message)) {
                    holder.messageText.setText("");
                } else {
                    holder.messageText.setText(viewSet.msgModel.message);
                }
            }

            if (viewSet.msgModel.createdTime != null)
                holder.messageDate.setText(ComeUpApp.getInstance().getStartTimeFormat().format(viewSet.msgModel.createdTime.toDate()));
            else
                holder.messageDate.setText("");


            // The last message hides its divider; the else branch restores it on holders reused
            // from earlier rows.
            if(viewSet.isLastMessage){
                holder.message_divider.setVisibility(View.GONE);
            }
            else{
                holder.message_divider.setVisibility(View.VISIBLE);
            }




        } else if (holder.getItemViewType() == TYPE_BOTTOM) {

            // Configuration is read on every bind; without a terms URL the term text is left as it
            // is and has no link.
            ConfigurationModel config = ConfigManger.getConfigData();


            if (!TextTool.isEmpty(config.purchasingTicketsTermsUrl)) {
                // The span is rebuilt from the view's current text, then covers its whole length
                // with a click handler that opens WebActivity with the URL and a title, and a grey
                // color.
                String row = holder.refund_history_term.getText().toString();
                Spannable span = Spannable.Factory.getInstance().newSpannable(row);

                ClickableSpan cs = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent i = new Intent().setClass(con, WebActivity.class);
                        i.putExtra("key_url", config.purchasingTicketsTermsUrl);
                        i.putExtra("key_title", con.getString(R.string.title_terms_purchase));
                        con.startActivity(i);
                    }
                };
                span.setSpan(cs, 0, row.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), 0, row.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.refund_history_term.setText(span);
                // LinkMovementMethod is what lets the ClickableSpan receive taps on the TextView.
                holder.refund_history_term.setMovementMethod(LinkMovementMethod.getInstance());
            }


            // The reply button shows only for tickets whose actions include 21; INVISIBLE keeps
            // its space in the layout, and the click listener is set again on each bind.
            HistoryViewSet viewSet = viewList.get(position);
            if (viewSet.isReply) {
                holder.refund_history_replay_message.setVisibility(View.VISIBLE);
                holder.refund_history_replay_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.replayMessage();
                        }
                    }
                });
            } else {
                holder.refund_history_replay_message.setVisibility(View.INVISIBLE);
            }
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Types come from the rebuilt list, so they stay aligned with positions after every
        // setTicketData.
        return viewList.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return viewList.size();
    }


}
