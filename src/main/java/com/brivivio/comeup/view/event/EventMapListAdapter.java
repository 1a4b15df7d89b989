/*
 * Feeds a RecyclerView that sits over a map. makeViewDataList turns the event list into rows: a
 * transparent map-sized spacer, a section spacer, one row per event, and a gray filler that tops
 * the list up to screen height. With no events it adds a single empty-state row instead.
 * getItemViewType reads each row's type, onCreateViewHolder picks the layout, and onBindViewHolder
 * sizes the spacer rows. setData and addData both rebuild every row, and nothing here notifies the
 * RecyclerView.
 */
package com.brivivio.comeup.view.event;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.comeup.R;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.client.ViewFlagModel;
import com.brivivio.comeup.model.server.event.EventModel;

import java.util.ArrayList;
import java.util.List;

public class EventMapListAdapter extends RecyclerView.Adapter<EventMapListViewHolder> {
    /**
     * View type ids stored in each row and returned by getItemViewType. The switch and the bind
     * branches rely on them being distinct.
     */
    final int TYPE_MAP = 0;
    final int TYPE_SECTION = 1;
    final int TYPE_EVENT = 2;
    final int TYPE_EMPTY_EVENT = 3;
    final int TYPE_EMPTY_ITEM = 4;

    public Context con;
    public ArrayList<EventModel> data;
    public ArrayList<MapListViewDataset> viewData;
    /**
     * Pixel heights, computed once at construction from the current view flags and dimension
     * resources.
     */
    int mapHeight;
    int emptyHeight;
    int itemHeight;

    public EventMapListAdapter(Context context) {
        con = context;
        data = new ArrayList<>();
        viewData = new ArrayList<>();
        setViewContextValue();
        makeViewDataList();
    }

    private void setViewContextValue() {
        // The map row is 9/16 of DefaulPostImageHeight with integer division, for example 1080 * 9
        // / 16 = 9720 / 16 = 607.
        mapHeight = DataManager.getInstance().getViewFlag().DefaulPostImageHeight * 9 / 16;
        ViewFlagModel vf = DataManager.getInstance().getViewFlag();

        int viewHeightExceptMap = (vf.DefaulPostImageHeight * 9 / 16);
        int viewHeightSection = con.getResources().getDimensionPixelOffset(R.dimen.mapList_text_height);
        int viewHeightActionBar = con.getResources().getDimensionPixelOffset(R.dimen.actionBar_height);
        // This is the screen height left below the map row, the section row and the action bar.
        // The empty-event row and the filler are sized from it.
        emptyHeight = vf.screenHeight - viewHeightExceptMap - viewHeightSection - viewHeightActionBar;

        itemHeight = con.getResources().getDimensionPixelOffset(R.dimen.mapList_item_height);
    }

    /**
     * Replaces all events. The list must not be null, since addAll on null throws.
     */
    public void setData(List<EventModel> List) {
        if (data == null) {
            data = new ArrayList<>();
        } else {
            data.clear();
        }
        data.addAll(List);
        makeViewDataList();
    }

    /**
     * Appends to the existing events but still rebuilds every row from scratch.
     */
    public void addData(List<EventModel> List) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(List);
        makeViewDataList();
    }

    // Rebuilds the row list: map space, section, events (or empty view) and a filler row
    private void makeViewDataList() {
        if (viewData == null) {
            viewData = new ArrayList<>();
        } else {
            viewData.clear();
        }

        MapListViewDataset mapData = new MapListViewDataset();
        mapData.viewType = TYPE_MAP;
        viewData.add(mapData);

        MapListViewDataset SpaceData = new MapListViewDataset();
        SpaceData.viewType = TYPE_SECTION;
        viewData.add(SpaceData);

        // For example, three events give the map row, the section row, three event rows and
        // possibly a filler: five or six rows in all.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                MapListViewDataset e = new MapListViewDataset();
                e.viewType = TYPE_EVENT;
                e.eventData = data.get(i);
                // Only the last index satisfies i >= size - 1, so exactly one event row gets the
                // footer.
                e.isLastEvent = i >= (data.size() - 1);

                viewData.add(e);
            }

            int totalItem = getEmptySpaceItemHeight();

            // With emptyHeight 1000 and an item height of 200, three events leave 400 px and a
            // filler row is added. Five or more events leave 0 or less, and no filler is added.
            if (totalItem > 0) {
                MapListViewDataset emptyItemData = new MapListViewDataset();
                emptyItemData.viewType = TYPE_EMPTY_ITEM;
                emptyItemData.emptyItemViewHeight = totalItem;

                viewData.add(emptyItemData);
            }
        } else {
            MapListViewDataset emptyData = new MapListViewDataset();
            emptyData.viewType = TYPE_EMPTY_EVENT;

            viewData.add(emptyData);
        }
    }

    private int getEmptySpaceItemHeight() {
        int itemHeightSum = 0;
        int itemHeight = con.getResources().getDimensionPixelOffset(R.dimen.mapList_item_height);

        // This assumes every event row is exactly mapList_item_height tall.
        itemHeightSum = emptyHeight - (itemHeight * data.size());


        return itemHeightSum;
    }

    @Override
    public EventMapListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The event layout is the fallback for any unknown type. Map, section and filler rows
        // share the space layout and differ only in the height and color set on bind.
        int item_res = R.layout.cu_item_event_list;

        switch (viewType) {
            case TYPE_MAP:
                item_res = R.layout.item_maplist_space;
                break;
            case TYPE_SECTION:
                item_res = R.layout.item_maplist_space;
                break;
            case TYPE_EVENT:
                item_res = R.layout.cu_item_event_list;
                break;
            case TYPE_EMPTY_EVENT:
                item_res = R.layout.item_maplist_empty_event;
                break;
            case TYPE_EMPTY_ITEM:
                item_res = R.layout.item_maplist_space;
                break;
        }

        View view = LayoutInflater.from(con).inflate(item_res, parent, false);
        EventMapListViewHolder itemHolder = new EventMapListViewHolder(con, view);

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(EventMapListViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_EVENT) {
            holder.bindDataWithView(viewData.get(position).eventData);
            holder.topDivider.setVisibility(View.VISIBLE);

            // Holders are recycled, so footer visibility is set both ways on every bind. Otherwise
            // a footer left over from an earlier last row could show on another row.
            if (viewData.get(position).isLastEvent) {
                holder.footerView.setVisibility(View.VISIBLE);
            } else {
                holder.footerView.setVisibility(View.GONE);
            }
        } else if (holder.getItemViewType() == TYPE_MAP) {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            // The height is changed on the existing layout params, and requestLayout makes the new
            // size take effect.
            holder.itemView.getLayoutParams().height = mapHeight;
            holder.itemView.requestLayout();
        } else if (holder.getItemViewType() == TYPE_SECTION) {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            holder.itemView.getLayoutParams().height = con.getResources().getDimensionPixelOffset(R.dimen.mapList_text_height);
            holder.itemView.requestLayout();
        } else if (holder.getItemViewType() == TYPE_EMPTY_EVENT) {
            // The empty-state row fills all the space below the map and section rows.
            holder.itemView.getLayoutParams().height = emptyHeight;
            holder.itemView.requestLayout();
        } else if (holder.getItemViewType() == TYPE_EMPTY_ITEM) {
            holder.itemView.setBackgroundColor(con.getResources().getColor(R.color.comeUpLightGray));
            // The filler's height comes from its row, as computed when the rows were built.
            holder.itemView.getLayoutParams().height = viewData.get(position).emptyItemViewHeight;
            holder.itemView.requestLayout();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewData.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return viewData.size();
    }

    /**
     * One row of the list. viewType is always set; eventData and isLastEvent are set only for
     * event rows, and emptyItemViewHeight only for the filler.
     */
    private class MapListViewDataset {
        public int viewType;
        public EventModel eventData;
        public boolean isLastEvent;
        public int emptyItemViewHeight;
    }
}
