/*
 * Backs a RecyclerView of users who gave a like, with one item_like row per profile bound by
 * LikeViewHolder. setData replaces the list and addData appends to it; neither method notifies the
 * view itself. getLikeList returns the adapter's own list, not a copy.
 */
package com.brivivio.comeup.view.like;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.comeup.R;
import com.brivivio.comeup.model.server.user.ProfileModelV2;

import java.util.ArrayList;
import java.util.List;

public class LikeAdapter extends RecyclerView.Adapter<LikeViewHolder>{

    ArrayList<ProfileModelV2> likeList;
    public LikeAdapter () {

    }

    /**
     * The list is created lazily, so this works before any data exists. Passing null makes addAll
     * throw.
     */
    public void setData(List<ProfileModelV2> data) {
        if (likeList == null) {
            likeList = new ArrayList<ProfileModelV2>();
        }
        likeList.clear();
        likeList.addAll(data);
    }

    public ArrayList<ProfileModelV2> getLikeList() {
        return likeList;
    }

    public void addData(List<ProfileModelV2> data) {
        if (likeList == null) {
            likeList = new ArrayList<ProfileModelV2>();
        }
        likeList.addAll(data);
    }

    @Override
    public LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resourceId = 0;
        resourceId = R.layout.item_like;
        View v = LayoutInflater.from(parent.getContext())
                .inflate(resourceId, parent, false);
        return new LikeViewHolder(v,parent.getContext());
    }

    @Override
    public void onBindViewHolder(LikeViewHolder holder, int position) {
        holder.bindViewWithData(likeList.get(position));
    }

    @Override
    public int getItemCount() {
        // Stays zero until setData or addData first creates the list.
        return likeList != null?likeList.size():0;
    }

}
