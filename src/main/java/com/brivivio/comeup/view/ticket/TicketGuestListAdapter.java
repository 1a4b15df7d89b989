/*
 * Lists the ticket holders of one event in a RecyclerView, page by page. setViewList starts a
 * fresh list with a total-count header followed by one row per customer, or a single empty-state
 * row chosen by dataType. addViewList appends the next page's customers, and getNextUrl exposes
 * the page link saved from the last response so the caller can fetch more. Each row is a
 * TicketGuestViewSet whose viewType drives both the layout choice in onCreateViewHolder and the
 * binding in onBindViewHolder. Customer rows open the user's ticket screen or a profile screen,
 * and they load the profile picture asynchronously.
 */
package com.brivivio.comeup.view.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.FacebookSdk;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.activity.tickets.UserTicketActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.PaginationModel;
import com.brivivio.comeup.model.server.ticket.CustomerModel;
import com.brivivio.comeup.model.server.ticket.CustomerPaginatedListModel;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;

import java.util.ArrayList;

public class TicketGuestListAdapter extends RecyclerView.Adapter<TicketGuestListViewHolder> {
    /**
     * Holds the pagination of the most recently applied response; both setViewList and addViewList
     * overwrite it.
     */
    PaginationModel pagination;
    /**
     * One row of the list: data is set for VIEW_USER rows, and totalCount is set only for the
     * VIEW_COUNT header.
     */
    public class TicketGuestViewSet {
        public CustomerModel  data;
        public int viewType;
        public int totalCount;
    }

    /**
     * These are the row types used as RecyclerView view types. A value outside these four falls to
     * the default item_buy_ticket layout in onCreateViewHolder.
     */
    final int VIEW_COUNT = 0;
    final int  VIEW_USER = 1;
    final int VIEW_EMPTY_HOLDERS = 3;
    final int VIEW_EMTPY_CHECKIN = 4;

    int eventId;
    Context con;
    ArrayList<TicketGuestViewSet> viewList;

    /**
     * Chooses the empty-state row in setViewList: 1 picks the checked-in layout, and any other
     * value picks the ticket-holder layout. It is read only there, so set it before calling
     * setViewList.
     */
    int dataType;

    public TicketGuestListAdapter( int eventId, Context con) {
        viewList = new ArrayList<TicketGuestViewSet>();
        this.eventId = eventId;
        this.con = con;
    }

    public void setDataType( int dataType) {
        this.dataType = dataType;
    }

    /**
     * Appends customer rows without adding a new header, so the header from setViewList keeps the
     * total it was given. pagination is replaced even when the page is empty. listModel is
     * dereferenced directly, so it must not be null.
     */
    public void addViewList( CustomerPaginatedListModel listModel ) {

        pagination = listModel.pagination;

        if( listModel.data!=null && listModel.data.size() > 0 ) {

            for (int i = 0; i < listModel.data.size(); i++) {
                TicketGuestViewSet temp = new TicketGuestViewSet();
                temp.viewType = VIEW_USER;
                temp.data = listModel.data.get(i);
                viewList.add(temp);
            }

        }

        this.notifyDataSetChanged();
    }

    public void setViewList( CustomerPaginatedListModel listModel ) {

        if(viewList==null) {
            viewList = new ArrayList<TicketGuestViewSet>();
        }

        // Clearing first discards any earlier header, customer rows and empty-state row.
        viewList.clear();

        pagination = listModel.pagination;

        if( listModel.data!=null && listModel.data.size() > 0 ) {

            TicketGuestViewSet countView = new TicketGuestViewSet();
            countView.viewType = VIEW_COUNT;
            // The header shows totalEticketsCount from the response, not the number of rows
            // loaded.
            countView.totalCount = listModel.totalEticketsCount;
            viewList.add(countView);

            for (int i = 0; i < listModel.data.size(); i++) {
                TicketGuestViewSet temp = new TicketGuestViewSet();
                temp.viewType = VIEW_USER;
                temp.data = listModel.data.get(i);
                viewList.add(temp);
            }

        } else {

            if(dataType==1) { //checked-in
                TicketGuestViewSet temp = new TicketGuestViewSet();
                temp.viewType = VIEW_EMTPY_CHECKIN;
                viewList.add(temp);
            } else {

                TicketGuestViewSet temp = new TicketGuestViewSet();
                temp.viewType = VIEW_EMPTY_HOLDERS;
                viewList.add(temp);
            }
        }

        this.notifyDataSetChanged();
    }

    /**
     * Returns null both before any response has been applied and when the last response's next
     * link is empty, which tells the caller there is no further page.
     */
    public String getNextUrl() {

        if(pagination!=null && !TextTool.isEmpty(pagination.next)) {
            return pagination.next;
        }

        return null;
    }


    @Override
    public TicketGuestListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        int vRes = R.layout.item_buy_ticket;

        switch (viewType) {
            case VIEW_COUNT:
                vRes = R.layout.item_ticket_guest_list_total_count;
                break;

            case VIEW_USER:
                vRes = R.layout.item_ticket_guest_list_profile;
                break;

            case  VIEW_EMPTY_HOLDERS:
                vRes = R.layout.item_ticketholder_coming_empty;
                break;

            case VIEW_EMTPY_CHECKIN:
                vRes = R.layout.item_ticketholder_checkin_empty;
                break;

            default:
                break;
        }

        View v = inflater.inflate(vRes, parent, false);
        return new TicketGuestListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TicketGuestListViewHolder holder, int position) {

        // Each row's type selects what to bind. The empty-state rows need no data, so they fall
        // through without binding.
        if(viewList.get(position).viewType == VIEW_COUNT ) {

            holder.totlaCountView.setText(String.valueOf(viewList.get(position).totalCount));

        } else if (viewList.get(position).viewType == VIEW_USER) {

            final CustomerModel customer = viewList.get(position).data;


            // A VIEW_USER row whose data is null gets no text or listeners from this pass.
            if(customer!=null) {

                // Tapping the row body opens UserTicketActivity for this event and customer;
                // user_name is added only when the name is non-empty.
                holder.profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Context con = holder.itemView.getContext();

                        Intent i = new Intent().setClass(con, UserTicketActivity.class);
                        i.putExtra("event_id", eventId);

                        if(!TextTool.isEmpty(customer.name))
                            i.putExtra("user_name", customer.name);

                        i.putExtra("user_id", customer.id);
                        con.startActivity(i);

                    }
                });


                // The picture frame opens OtherProfileActivity for other customers, and for every
                // customer when nobody is logged in. On the logged-in user's own row it opens the
                // ticket screen instead, the same as the row body does.
                if(UserManager.getInstance().isLogIn()) {
                    if( customer.id != UserManager.getInstance().getUserProfile().id) {
                        holder.profile_pic_frame.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The intent is built on FacebookSdk's application context but
                                // started from the adapter's con.
                                Intent intent = new Intent(FacebookSdk.getApplicationContext(), OtherProfileActivity.class);
                                intent.putExtra("other_profile_user_id", customer.id);
                                con.startActivity(intent);

                            }
                        });
                    } else {

                        holder.profile_pic_frame.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Context con = holder.itemView.getContext();

                                Intent i = new Intent().setClass(con, UserTicketActivity.class);
                                i.putExtra("event_id", eventId);

                                if(!TextTool.isEmpty(customer.name))
                                    i.putExtra("user_name", customer.name);

                                i.putExtra("user_id", customer.id);
                                con.startActivity(i);
                            }
                        });
                    }
                } else {
                    holder.profile_pic_frame.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(FacebookSdk.getApplicationContext(), OtherProfileActivity.class);
                            intent.putExtra("other_profile_user_id", customer.id);
                            con.startActivity(intent);

                        }
                    });
                }


                // Both texts are reset to empty rather than left alone, because holders are reused
                // and would otherwise keep the previous customer's values.
                if(!TextTool.isEmpty(customer.name)) {
                    holder.profile_name.setText(customer.name);
                } else {
                    holder.profile_name.setText("");
                }

                if(!TextTool.isEmpty(customer.status)) {
                    holder.profile_status.setText(customer.status);
                } else {
                    holder.profile_status.setText("");
                }

                // The count badge appears only for holders of two or more tickets; with exactly
                // one ticket it is hidden.
                if(customer.eTicketsCount > 1) {
                    holder.ticket_count.setVisibility(View.VISIBLE);
                    holder.ticket_count.setText(String.valueOf(customer.eTicketsCount));
                } else {
                    holder.ticket_count.setVisibility(View.GONE);
                }

                // Tagging the image view with this URL lets the callback below check that the
                // holder still shows the same customer. The placeholder is set first so a reused
                // holder does not show the old picture while the new one loads.
                holder.profile_pic.setTag(customer.picture);
                if (TextTool.isEmpty(customer.picture)) {
                    holder.profile_pic.setImageResource(R.mipmap.list_thumb);
                } else {

                    holder.profile_pic.setImageResource(R.mipmap.list_thumb);
                    ImageTool.getImage(customer.picture, new IFViewResponse() {
                        @Override
                        public void onResponse(ViewResponseType ResultType, Object Data, String message) {

                            // The holder may have been rebound to another customer meanwhile.
                            if (!customer.picture.equals(holder.profile_pic.getTag())) {
                                return;
                            }

                            // A failed response, null data or bytes that do not decode all fall
                            // back to the list_thumb placeholder; a decoded bitmap is shown in
                            // rounded form.
                            if (Data != null && ResultType == ViewResponseType.OK) {

                                byte[] resData = (byte[]) Data;

                                Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);

                                if (bitmap != null) {
                                    holder.profile_pic.setImageBitmap(new ImageTool().getRoundedProfileImage(bitmap));
                                } else {
                                    holder.profile_pic.setImageResource(R.mipmap.list_thumb);
                                }
                            } else {
                                holder.profile_pic.setImageResource(R.mipmap.list_thumb);
                            }
                        }
                    });
                }
            }

        }

    }

    @Override
    public int getItemViewType(int position) {
        return viewList.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return viewList.size();
    }
}
