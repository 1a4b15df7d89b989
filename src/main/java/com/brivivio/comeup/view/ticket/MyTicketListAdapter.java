/*
 * Feeds a RecyclerView with a user's tickets for one event, followed by an event-host row and,
 * while the event is still running, a buy-more button row. setTicketData rebuilds the rows from a
 * page of tickets and caches the event details from DataManager. addTicketData keeps the existing
 * ticket rows, appends a further page and rebuilds the trailing rows from that cached event. Each
 * row's type selects its layout, and clicks on ticket, host and button rows are forwarded to the
 * IFTicketListViewCallback set through setviewCallBack.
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
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.client.EventViewModel;
import com.brivivio.comeup.model.server.ticket.ETicketModel;
import com.brivivio.comeup.model.server.ticket.PaginatedDataModelOfETicketModel;
import com.brivivio.comeup.utils.TextTool;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyTicketListAdapter extends RecyclerView.Adapter<TicketListItemViewHolder> {

    EventViewModel eVModel;
    /**
     * Rows in display order: ticket rows always come first, then the host row, then the optional
     * button row.
     */
    ArrayList<TicketListViewSet> viewList;
    /**
     * These three values are stored as each row's type and returned by getItemViewType, so they
     * double as RecyclerView view types.
     */
    private final int TYPE_TICKET = 0;
    private final int TYPE_MORE_BTN = 1;
    private final int TYPE_EVENT_HOST = 2;

    Context con;
    int eventID;

    IFTicketListViewCallback cb;
    /**
     * Formats amounts with thousands grouping and at most two decimals, e.g. 15000 becomes
     * "15,000" and 1234.5 becomes "1,234.5".
     */
    DecimalFormat df = new DecimalFormat("###,###.##");

    public MyTicketListAdapter(Context con, int eventID){
        this.con = con;
        this.viewList = new ArrayList<TicketListViewSet>();
        this.eventID = eventID;
    }

    public void setviewCallBack(IFTicketListViewCallback cb){
        this.cb = cb;
    }

    public void setTicketData(PaginatedDataModelOfETicketModel data){
        // Cached here and reused by addTicketData, so setTicketData must run first for the button
        // row to appear after later pages.
        eVModel =  DataManager.getInstance().getEventDetailData(this.eventID);

        viewList.clear();
        for(int i = 0 ; i < data.data.size() ; i++){
            TicketListViewSet temp = new TicketListViewSet();
            temp.type = TYPE_TICKET;
            temp.data = data.data.get(i);
            viewList.add(temp);
        }

        //add host view
        TicketListViewSet host = new TicketListViewSet();
        host.type = TYPE_EVENT_HOST;
        viewList.add(host);

        // Example: three tickets for an event whose end is later than now and that is not canceled
        // give five rows, with tickets at 0 to 2, host at 3 and the button at 4; a past, canceled
        // or unknown event gives four.
        if(eVModel != null && eVModel.eventData != null && eVModel.eventData.end != null && eVModel.eventData.end.isAfterNow()
                && !eVModel.eventData.isCanceled) {
            //add buy more btn view
            TicketListViewSet moreBtn = new TicketListViewSet();
            moreBtn.type = TYPE_MORE_BTN;
            viewList.add(moreBtn);
        }

        notifyDataSetChanged();
    }

    public void addTicketData(PaginatedDataModelOfETicketModel data) {

        // Only ticket rows are carried over, dropping the old host and button rows so they can be
        // appended again after the new tickets.
        ArrayList<TicketListViewSet> copyList = new ArrayList<TicketListViewSet>();

        for(int j = 0 ; j < viewList.size() ; j++){
            TicketListViewSet vset = viewList.get(j);
            if(vset.type == TYPE_TICKET){
                copyList.add(vset);
            }
        }


        for(int i = 0 ; i < data.data.size() ; i++){
            TicketListViewSet temp = new TicketListViewSet();
            temp.type = TYPE_TICKET;
            temp.data = data.data.get(i);
            copyList.add(temp);
        }

        //add host view
        TicketListViewSet host = new TicketListViewSet();
        host.type = TYPE_EVENT_HOST;
        copyList.add(host);

        // Uses the event details cached by the last setTicketData; if it never ran, eVModel is
        // null and no button row is added.
        if(eVModel != null && eVModel.eventData != null && eVModel.eventData.end != null && eVModel.eventData.end.isAfterNow()
                && !eVModel.eventData.isCanceled) {
            //add buy more btn view
            TicketListViewSet moreBtn = new TicketListViewSet();
            moreBtn.type = TYPE_MORE_BTN;
            copyList.add(moreBtn);
        }

        viewList.clear();
        viewList = copyList;

        notifyDataSetChanged();

    }


    @Override
    public TicketListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // This initial layout is used only for a type outside the three row types, which this
        // adapter never stores.
        int vRes = R.layout.item_buy_ticket;
        View v;

        switch (viewType){
            case TYPE_TICKET:
                vRes = R.layout.item_ticket_list;
                break;
            case TYPE_MORE_BTN:
                vRes = R.layout.item_ticket_list_more_btn;
                break;
            case TYPE_EVENT_HOST:
                vRes = R.layout.item_ticket_list_host;
                break;
        }

        v = inflater.inflate(vRes, parent, false);
        return new TicketListItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TicketListItemViewHolder holder, int position) {
        if(holder.getItemViewType() == TYPE_TICKET){
            // An exception while binding is logged, and the row's texts are cleared.
            try {

                final ETicketModel tData = this.viewList.get(position).data;

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(cb != null){
                            // Reports the id of the ticket bound to this row; each bind replaces
                            // the listener of a reused holder.
                            cb.clickTicket(tData.id);
                        }
                    }
                });

                // Ticket rows share their layout with a count field that is hidden here.
                holder.item_ticket_count.setVisibility(View.GONE);

                if(TextTool.isEmpty(tData.ticket.title)){
                    holder.item_ticket_title.setText("");
                }else{
                    holder.item_ticket_title.setText(tData.ticket.title);
                }

                if(TextTool.isEmpty(tData.ticket.description)){
                    holder.item_ticket_desc.setText("");
                }else{
                    holder.item_ticket_desc.setText(tData.ticket.description);
                }

                // A missing, zero or negative price shows the free label; otherwise, e.g., 15000
                // shows as "15,000" after a fixed symbol.
                if(tData.ticket.price == null || tData.ticket.price <= 0){
                    holder.item_price.setText(this.con.getString(R.string.msg_free));
                }else{
                    String price = "\u20a9" + df.format(tData.ticket.price);
                    holder.item_price.setText(price);
                }

                if(holder.ticket_left_circle != null && holder.ticket_right_circle != null){
                    // setBackground exists only from API 16, so API 15 and lower use the older
                    // setBackgroundDrawable.
                    if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                        // The view named left gets the RIGHT half and the one named right gets the
                        // LEFT half, both in the same fixed colour.
                        holder.ticket_left_circle.setBackgroundDrawable(new HalfCircleView(Color.parseColor("#f2f2f2"), HalfCircleView.Direction.RIGHT));
                        holder.ticket_right_circle.setBackgroundDrawable(new HalfCircleView(Color.parseColor("#f2f2f2"), HalfCircleView.Direction.LEFT));
                    }else{
                        holder.ticket_left_circle.setBackground(new HalfCircleView(Color.parseColor("#f2f2f2"), HalfCircleView.Direction.RIGHT));
                        holder.ticket_right_circle.setBackground(new HalfCircleView(Color.parseColor("#f2f2f2"), HalfCircleView.Direction.LEFT));
                    }
                }
                // An expired ticket shows the expired label whatever its status code; otherwise
                // the code picks the label, with 20 and 90 also mapped to expired, 0 to an empty
                // text and 91 to the literal "HIDE".
                if(tData.isExpired) {
                    holder.item_status.setText(this.con.getString(R.string.msg_ticket_status_expired));
                } else {
                    switch (tData.status) {
                        case 0:
                            holder.item_status.setText("");
                            break;
                        case 10:
                            holder.item_status.setText(this.con.getString(R.string.msg_ticket_status_pending));
                            break;
                        case 11:
                            holder.item_status.setText(this.con.getString(R.string.msg_ticket_status_feedback));
                            break;
                        case 20:
                            holder.item_status.setText(this.con.getString(R.string.msg_ticket_status_expired));
                            break;
                        case 30:
                            holder.item_status.setText(this.con.getString(R.string.msg_ticket_status_used));
                            break;
                        case 40:
                            holder.item_status.setText(this.con.getString(R.string.msg_ticket_status_refunded));
                            break;
                        case 90:
                            holder.item_status.setText(this.con.getString(R.string.msg_ticket_status_expired));
                            break;
                        case 91:
                            holder.item_status.setText("HIDE");
                            break;
                        default:
                            // unknown status code
                            break;
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
                holder.item_ticket_title.setText("");
                holder.item_ticket_desc.setText("");
                holder.item_price.setText("");
                holder.item_status.setText("");
            }
        } else if(holder.getItemViewType() == TYPE_EVENT_HOST) {
            try {
                // Host and button rows only get a click listener, which forwards to the callback
                // when one is set.
                holder.item_host.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(cb != null){
                            cb.clickHost();
                        }
                    }
                });
            } catch(Exception e) {
                e.printStackTrace();
            }

        } else if(holder.getItemViewType() == TYPE_MORE_BTN) {
            try {
                holder.item_more_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(cb != null){
                            cb.clickMoreTicketBtn();
                        }
                    }
                });
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the type stored when the row was built, which onCreateViewHolder then maps to a
        // layout.
        return viewList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return viewList.size();
    }

    /**
     * One row: its type, plus the ticket for ticket rows; data stays null for host and button
     * rows.
     */
    private class TicketListViewSet{
        public int type;
        public ETicketModel data;
    }
}
