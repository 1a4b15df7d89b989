/*
 * Shows a user's e-tickets in a RecyclerView. setTicketData replaces the backing list with one
 * TYPE_TICKET entry per ETicketModel and refreshes the whole list. onCreateViewHolder picks a row
 * layout from the entry's type, and onBindViewHolder writes the title, price, description, group
 * count and status text into the holder. An exception while filling a row blanks that row instead
 * of crashing.
 */
package com.brivivio.comeup.view.ticket;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.comeup.R;
import com.brivivio.comeup.model.server.ticket.ETicketModel;
import com.brivivio.comeup.utils.TextTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UserTicketListAdapter extends RecyclerView.Adapter<TicketListItemViewHolder> {
    Context con;
    /**
     * Each entry pairs a view type with its ticket, and its index equals the adapter position.
     */
    ArrayList<TicketListViewSet> viewList;
    private final int TYPE_TICKET = 0;
    /**
     * Groups thousands with commas and keeps up to two decimals, so 15000 becomes 15,000 and
     * 1234.5 becomes 1,234.5.
     */
    DecimalFormat df = new DecimalFormat("###,###.##");

    public UserTicketListAdapter(Context context){
        con = context;
        viewList = new ArrayList<>();
    }
    /**
     * The list is cleared before it is refilled, so it always holds only the latest call's
     * tickets; an empty list leaves the adapter with no rows. notifyDataSetChanged redraws every
     * row.
     */
    public void setTicketData(List<ETicketModel> eTicketModels){
        viewList.clear();
        for(int i = 0; i < eTicketModels.size(); i++){
            TicketListViewSet temp = new TicketListViewSet();
            temp.type = TYPE_TICKET;
            temp.data = eTicketModels.get(i);
            viewList.add(temp);
        }

        this.notifyDataSetChanged();
    }
    @Override
    public TicketListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // item_buy_ticket is only the fallback for other types. Every entry that setTicketData
        // creates is TYPE_TICKET, so item_ticket_list is the layout actually inflated.
        int vRes = R.layout.item_buy_ticket;
        switch (viewType) {
            case TYPE_TICKET:
                vRes = R.layout.item_ticket_list;
                break;
        }
        View v = inflater.inflate(vRes, parent, false);
        return new TicketListItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TicketListItemViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        try {
            switch (viewType) {
                case TYPE_TICKET: {
                    ETicketModel tData = viewList.get(position).data;
                    holder.item_ticket_title.setText(tData.ticket.title);

                    // A null, zero or negative price shows the free label. Otherwise the won sign
                    // is prefixed to the formatted amount, so 15000 gives the won sign followed by
                    // 15,000.
                    if (tData.ticket.price == null || tData.ticket.price <= 0) {
                        holder.item_price.setText(con.getString(R.string.free));
                    } else {
                        String price = "\u20a9" + df.format(tData.ticket.price);
                        holder.item_price.setText(price);
                    }
                    // The half-circle views are optional in the layout. setBackground exists only
                    // from API 16, so devices at API 15 or lower use setBackgroundDrawable
                    // instead; both paths install the same drawables.
                    if (holder.ticket_left_circle != null && holder.ticket_right_circle != null) {
                        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            holder.ticket_left_circle.setBackgroundDrawable(new HalfCircleView(Color.parseColor("#f2f2f2"), HalfCircleView.Direction.RIGHT));
                            holder.ticket_right_circle.setBackgroundDrawable(new HalfCircleView(Color.parseColor("#f2f2f2"), HalfCircleView.Direction.LEFT));
                        } else {
                            holder.ticket_left_circle.setBackground(new HalfCircleView(Color.parseColor("#f2f2f2"), HalfCircleView.Direction.RIGHT));
                            holder.ticket_right_circle.setBackground(new HalfCircleView(Color.parseColor("#f2f2f2"), HalfCircleView.Direction.LEFT));
                        }
                    }

                    // Empty descriptions are written as blank text, and a count of zero or less is
                    // hidden, because a recycled holder still shows the previous row's values.
                    if (TextTool.isEmpty(tData.ticket.description)) {
                        holder.item_ticket_desc.setText("");
                    } else {
                        holder.item_ticket_desc.setText(tData.ticket.description);
                    }

                    if (tData.groupCount > 0) {
                        holder.item_ticket_count.setVisibility(View.VISIBLE);
                        holder.item_ticket_count.setText(String.valueOf(tData.groupCount));
                    } else {
                        holder.item_ticket_count.setVisibility(View.GONE);
                    }
                    // Codes 10 and 11 share the pending label, and 20 and 90 share the deleted
                    // label. 91 shows a fixed HIDE text rather than a resource string.
                    switch (tData.status) {
                        case 0: // none
                            holder.item_status.setText("");
                            break;
                        case 10: // pending
                            holder.item_status.setText(con.getString(R.string.msg_ticket_status_pending));
                            break;
                        case 11: // pending
                            holder.item_status.setText(con.getString(R.string.msg_ticket_status_pending));
                            break;
                        case 20: // deleted
                            holder.item_status.setText(con.getString(R.string.msg_ticket_status_delete));
                            break;
                        case 30: // used
                            holder.item_status.setText(con.getString(R.string.msg_ticket_status_used));
                            break;
                        case 40: // 환불
                            holder.item_status.setText(con.getString(R.string.msg_ticket_status_refunded));
                            break;
                        case 90: // removed
                            holder.item_status.setText(con.getString(R.string.msg_ticket_status_delete));
                            break;
                        case 91: // hidden
                            holder.item_status.setText("HIDE");
                            break;
                    }
                    break;
                }
            }
        }
        catch (Exception e){
            // Any exception, for instance a NullPointerException from a model without a ticket,
            // blanks all four texts and hides the count, so the recycled row does not show another
            // ticket's data.
            e.printStackTrace();
            holder.item_ticket_title.setText("");
            holder.item_price.setText("");
            holder.item_ticket_desc.setText("");
            holder.item_status.setText("");
            holder.item_ticket_count.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the type stored with the entry; RecyclerView passes it to onCreateViewHolder as
        // viewType.
        return viewList.get(position).type;
    }



    @Override
    public int getItemCount() {
        return viewList.size();
    }

    private class TicketListViewSet{
        public int type;
        public ETicketModel data;

    }
}
