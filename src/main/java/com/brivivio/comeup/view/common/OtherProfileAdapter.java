/*
 * Recycler adapter for a user's profile. It shows a header row, then one row per joined event,
 * then finished events packed three to a row, or a single empty row when neither kind exists.
 * getItemCount rebuilds otherList on every call from the ProfileViewModel that DataManager holds
 * for userId. getItemViewType and onBindViewHolder index that rebuilt list, so they depend on the
 * most recent getItemCount. Rows past the last animated position slide up and fade in, and
 * notifySyncAnimation holds notifyDataSetChanged back until the running fades have ended.
 */
package com.brivivio.comeup.view.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.comeup.R;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.client.ProfileViewModel;
import com.brivivio.comeup.model.server.event.EventModel;

import java.util.ArrayList;
import java.util.List;

public class OtherProfileAdapter extends RecyclerView.Adapter<UserProfileViewHolder> {
    int userId;
    ArrayList<OtherData> otherList;
    Context context;
    /**
     * These values serve both as OtherData.type and as the view type returned by getItemViewType.
     */
    final int TYPE_OTHER_PROFILE = 0;
    final int TYPE_EMPTY = 1;
    final int TYPE_JOIN_EVENT = 2;
    final int TYPE_FINISHED_EVENT = 3;
    public OtherProfileAdapter(Context con,int userid){
        this.userId = userid;
        this.context = con;
    }
    /**
     * Set when a refresh was requested while fades were still running, and cleared once the
     * refresh is issued.
     */
    boolean needNoti;
    public void notifySyncAnimation()
    {
        needNoti = true;
        checkAndNotifyData();
    }
    /**
     * Counts fades in progress. It is raised on start and lowered on end or cancel of the alpha
     * animator.
     */
    int animationCount;
    private void checkAndNotifyData(){
        // Example: with two fades running, notifySyncAnimation only sets needNoti. The first end
        // drops the count to 1, and the second end drops it to 0, which triggers the refresh.
        if(needNoti&&animationCount<=0)
        {
            needNoti = false;
            this.notifyDataSetChanged();
        }
    }
    /**
     * Highest position animated so far. initUpAnimation resets it to 0 so rows animate again.
     */
    int lastPostion =0;
    public void initUpAnimation(){
        this.lastPostion = 0;
    }
    IFuserProfileViewCallback listener;
    public void setCallBackListener(IFuserProfileViewCallback listener)
    {
        this.listener = listener;
    }
    @Override
    public void onViewRecycled(UserProfileViewHolder holder) {
        super.onViewRecycled(holder);
    }
    @Override
    public UserProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes =0;
        switch (viewType){
            case TYPE_OTHER_PROFILE:
                layoutRes = R.layout.view_new_other_profile;
                break;
            case TYPE_EMPTY:
                layoutRes = R.layout.item_otherprofile_empty;
                break;
            case TYPE_JOIN_EVENT:
                layoutRes = R.layout.cu_item_event_list_new;
                break;
            case TYPE_FINISHED_EVENT:
                layoutRes = R.layout.item_finished_event;
                break;
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // Each holder keeps the listener present at creation, so a later setCallBackListener does
        // not reach holders that already exist.
        return new UserProfileViewHolder(v,context,listener);
    }

    @Override
    public void onBindViewHolder(UserProfileViewHolder holder, int position) {
        // Position 0 is always the header and reads the model directly. If DataManager has no
        // model for userId, the header stays unbound.
        if(position==0) {
            ProfileViewModel vModel = DataManager.getInstance().getUserProfileData(userId);
            if(vModel!=null) {
                holder.bindNewOtherProfileView(vModel.userData);
            }
            }else if(otherList.get(position).type == TYPE_JOIN_EVENT){
                holder.bindJoinedEventViewWithData(otherList.get(position).eData,true);
        }else if(otherList.get(position).type == TYPE_FINISHED_EVENT){
                OtherData data = otherList.get(position);
                holder.bindFinishedEvent(true,data.isFirst,data.isLast, data.finishedData.firstEvent, data.finishedData.secondEvent, data.finishedData.thirdEvent);
        }
       else if(otherList.get(position).type == TYPE_EMPTY)
            {
                // The empty row takes its height from the view flags. requestLayout makes the
                // changed LayoutParams take effect.
                holder.itemView.getLayoutParams().height = DataManager.getInstance().getViewFlag().emptyProfileHeight;
                holder.itemView.requestLayout();
            }
        // The header row never animates.
        if(position!=0)
        this.upAnimationWithRow(holder.itemView,position);
    }
    private void upAnimationWithRow(View v,int position)
    {
        // Only rows beyond lastPostion animate, so scrolling back does not replay. Example: with
        // lastPostion 4, binding 5 animates and moves it to 5, and binding 3 afterwards does
        // nothing.
        if(position>this.lastPostion) {
            // The slide covers 200px in 300ms and the fade lasts 600ms. Only the longer fade
            // carries the counting listener.
            ValueAnimator transanimator = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, 200f, 0f);
            transanimator.setDuration(300);
            ValueAnimator alphaanimator = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
            alphaanimator.setDuration(600);
            alphaanimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    animationCount++;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animationCount--;
                    checkAndNotifyData();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    animationCount--;
                    checkAndNotifyData();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            AnimatorSet aniSet = new AnimatorSet();
            aniSet.playTogether(transanimator, alphaanimator);
            aniSet.start();
            this.lastPostion = position;
        }
    }
    @Override
    public int getItemViewType(int position) {
        // This reads the list built by the last getItemCount call.
        return otherList.get(position).type;
    }

    @Override
    public int getItemCount() {
        // The list is reused and refilled, so every count request recomputes all rows from the
        // current model.
        if (this.otherList == null) {
            this.otherList = new ArrayList<>();
        } else {
            this.otherList.clear();
        }
        OtherData profile = new OtherData();
        profile.type = TYPE_OTHER_PROFILE;
        this.otherList.add(profile);

       ProfileViewModel vModel=  DataManager.getInstance().getUserProfileData(userId);
        if(vModel!=null)
        {
            if(vModel.joinedEventData!=null&&vModel.joinedEventData.data.size()>0){
                for(int i=0;i<vModel.joinedEventData.data.size();i++)
                {
                    OtherData temp = new OtherData();
                    temp.type = TYPE_JOIN_EVENT;
                    temp.eData = vModel.joinedEventData.data.get(i);
                    otherList.add(temp);
                }
            }
            if(vModel.finishedEventData!=null&&vModel.finishedEventData.data.size()>0){
                List<FinishedEventGroup> cFinishedData = convertGroupData(vModel.finishedEventData.data);
                for(int i=0;i<cFinishedData.size();i++)
                {
                    OtherData temp = new OtherData();
                    temp.type = TYPE_FINISHED_EVENT;
                    temp.finishedData = cFinishedData.get(i);
                    // isFirst and isLast mark the edge groups. A single group gets both flags.
                    if(i==0){temp.isFirst = true;}
                    if(i>=cFinishedData.size()-1){temp.isLast = true;}
                    otherList.add(temp);
                }
            }
        }
        // A size of one means only the header was added, so an empty row fills the space.
        if(this.otherList.size()<=1) {
            OtherData empty = new OtherData();
            empty.type = TYPE_EMPTY;
            this.otherList.add(empty);
        }
      return otherList.size();
    }
    private class OtherData{
        int type;
        EventModel eData;
        FinishedEventGroup finishedData;
        boolean isFirst, isLast;
    }
    private List<FinishedEventGroup> convertGroupData(List<EventModel> events)
    {
        ArrayList<FinishedEventGroup> retArray = new ArrayList<>();
        // Dividing by 3.0 keeps the division fractional before ceil. Example: 7 events give 3
        // groups, (0,1,2), (3,4,5) and (6, null, null), whereas integer division would give 2
        // groups and drop event 6.
        int index = (int)Math.ceil(events.size()/3.0);
        int count = 0;
        for(int i=0;i<index;i++){
            FinishedEventGroup fg = new FinishedEventGroup();
            if(count < events.size())
                fg.firstEvent = events.get(count++);
            if(count< events.size())
                fg.secondEvent = events.get(count++);
            if(count< events.size())
                fg.thirdEvent = events.get(count++);
            retArray.add(fg);
        }
        return retArray;
    }
    /**
     * Slots beyond the available events stay null in the last group.
     */
    public class FinishedEventGroup{
        EventModel firstEvent,secondEvent,thirdEvent;
    }
}
