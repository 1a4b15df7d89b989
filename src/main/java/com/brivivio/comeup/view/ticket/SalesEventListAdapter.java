/*
 * Shows a list of events in a RecyclerView, using EventListViewHolder for every row. Callers feed
 * EventModel lists through setData, which replaces the rows, or addData, which appends them. Each
 * row is a SalesEventViewset that pairs a model with a view type. getItemViewType reports that
 * stored type, onCreateViewHolder picks a layout from it, and onBindViewHolder fills only EVENT
 * rows, so the empty-state row stays as inflated.
 */
package com.brivivio.comeup.view.ticket;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.comeup.R;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.view.eventlist.EventListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SalesEventListAdapter extends RecyclerView.Adapter<EventListViewHolder> {

    /**
     * These values are stored in SalesEventViewset.viewType and returned from getItemViewType.
     * Because 0 is also the int default, a row whose type is never set counts as EVENT.
     */
    final int EVENT = 0;
    final int TYPE_EMPTY = 1;
    public ArrayList<SalesEventViewset>  viewList = new ArrayList<SalesEventViewset>();

    Context context;

    /**
     * Replaces the rows with one EVENT row per model. A null or empty list leaves a single
     * TYPE_EMPTY placeholder row instead, so the list shows an empty state.
     */
    public void setData(List<EventModel> dataList) {

        if (dataList!=null && dataList.size() > 0) {
            if(viewList==null) {
                viewList = new ArrayList<SalesEventViewset>();
            } else {
                // Clearing before the loop makes setData a replacement: calling it twice with
                // three models gives three rows, not six.
                viewList.clear();
            }

            for (EventModel e : dataList) {
                SalesEventViewset temp = new SalesEventViewset();
                temp.data = e;
                temp.viewType = EVENT;
                viewList.add(temp);
            }
        } else {
            viewList.clear();
            SalesEventViewset temp = new SalesEventViewset();
            temp.viewType = TYPE_EMPTY;
            viewList.add(temp);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Appends one row per model after the existing rows, leaving viewType at its default 0, which
     * equals EVENT. A null or empty list changes nothing and sends no notification.
     */
    public void addData(List<EventModel> dataList) {

        if (dataList!=null && dataList.size() > 0) {
            for (EventModel e : dataList) {
                SalesEventViewset temp = new SalesEventViewset();
                temp.data = e;
                viewList.add(temp);
            }

            this.notifyDataSetChanged();
        }
    }

    public SalesEventListAdapter(Context con) {
        context = con;
    }

    public class SalesEventViewset {
        public EventModel data;
        int viewType;
    }

    @Override
    public EventListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item_space is the layout used for a view type that matches neither constant.
        int viewRes = R.layout.item_space;

        if(viewType == EVENT ) {
            viewRes = R.layout.cu_item_event_list;
        } else if (viewType == TYPE_EMPTY) {
            viewRes = R.layout.item_sales_report_list_empty;
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(viewRes, parent, false);
        return new EventListViewHolder(context, v);
    }

    @Override
    public void onBindViewHolder(EventListViewHolder holder, int position)  {

        if(holder.getItemViewType() == EVENT) {

            holder.bindSalesEventDataWithView( viewList.get(position).data );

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
