/*
 * Feeds a RecyclerView with the posts of one event. The posts are read again from the DataManager
 * singleton on every count, type and bind call instead of being held in the adapter. When the
 * event has posts, each position maps to one post; otherwise the list shows a single placeholder
 * row whose text depends on type. setEventId and setController need to be called before the list
 * first lays out, since the holders receive the controller when they are created.
 */
package com.brivivio.comeup.view.event;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.comeup.R;
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.client.PostViewModel;
import com.brivivio.comeup.view.common.IFPostViewControl;

public class EventTimeLineAdapter extends RecyclerView.Adapter<EventTimeLineViewHolder>{
    int EventId;
    IFPostViewControl controller;
    static final int TYPE_POST =  1;
    static final int TYPE_EMPTY = 2;
    PostType type;

    public void setEventId(int eventId) {
        EventId = eventId;
    }

    public void setType(PostType type) {
        this.type = type;
    }

    public PostType getType(){
        return type;
    }

    public void setController(IFPostViewControl controller) {
        this.controller = controller;
    }

    @Override
    public EventTimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        int layoutId = 0;
        switch(viewType){
            case TYPE_POST:
                layoutId = R.layout.cu_item_timeline_post;
                break;
            case TYPE_EMPTY:
                layoutId = R.layout.item_no_post;
                break;
        }
        v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Each holder keeps the controller that was set when it was created; a later setController
        // call does not reach holders that already exist.
        EventTimeLineViewHolder holder = new EventTimeLineViewHolder(v,parent.getContext(),controller);
        return holder;
    }

    @Override
    public void onBindViewHolder(EventTimeLineViewHolder holder, int position) {
        PostViewModel pModel = DataManager.getInstance().getPostData(PostType.EVENT,EventId);
        if(holder.getItemViewType() == TYPE_POST) {
            // The flag is true only for the last post: with 3 posts, position 2 passes true while
            // positions 0 and 1 pass false.
            holder.bindViewWithData(pModel.postModels.data.get(position),position < pModel.postModels.data.size()-1 ? false : true, EventId);
        }else{
            holder.setEmptyEventTimelineText(type);
        }


    }

    @Override
    public int getItemViewType(int position) {
        PostViewModel pModel = DataManager.getInstance().getPostData(PostType.EVENT,EventId);
        // Every position gets the same type, because it depends only on whether the event has any
        // posts at all.
        return pModel != null && pModel.postModels != null && pModel.postModels.data.size() > 0 ? TYPE_POST : TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        PostViewModel pModel = DataManager.getInstance().getPostData(PostType.EVENT,EventId);

        // With no data, no post list or zero posts, the count is 1, which leaves room for the
        // placeholder row; with 5 posts it is 5.
        return pModel != null && pModel.postModels != null && pModel.postModels.data.size() > 0 ? pModel.postModels.data.size() : 1;
    }


}
