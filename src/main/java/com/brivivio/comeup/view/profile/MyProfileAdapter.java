/*
 * Builds the rows of the signed-in user's own profile list in a RecyclerView, in one of two modes
 * held in currentType: events (joined events, an optional recommendation row and finished events
 * grouped in threes) or tickets. getItemCount rebuilds groupData from DataManager, UserManager and
 * the adapter's own ticket list, and getItemViewType and onBindViewHolder read the list left by
 * the last rebuild. The category row's two buttons switch the mode, animate an indicator and call
 * the listener. Rows first bound further down the list slide and fade in. notifySyncAnimation
 * holds back notifyDataSetChanged until every running fade has ended.
 */
package com.brivivio.comeup.view.profile;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivio.comeup.R;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.ProfileViewModel;
import com.brivivio.comeup.model.server.PaginationModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.view.common.IFuserProfileViewCallback;
import com.brivivio.comeup.view.common.UserProfileViewHolder;
import com.brivivio.comeup.view.recommend.RecommendEventView;

import java.util.ArrayList;
import java.util.List;

public class MyProfileAdapter extends RecyclerView.Adapter<UserProfileViewHolder> {

	/**
	 * One list row. type picks the layout. eventData feeds joined and ticket rows, and
	 * finishedData feeds finished rows. isFirst and isLast mark the first and last finished row.
	 */
	private class MyProfileData{
		int type;

		EventModel eventData;
		FinishedEventGroup finishedData;

		boolean isFirst;
		boolean isLast;
	}

	/**
	 * Up to three finished events shown side by side in one row. When the event count is not a
	 * multiple of three, the trailing slots of the last group stay null.
	 */
	public class FinishedEventGroup{
		EventModel firstEvent;
		EventModel secondEvent;
		EventModel thirdEvent;
	}

	/**
	 * View types, stored in each row's type, returned by getItemViewType and switched on in
	 * onCreateViewHolder.
	 */
	static final int TYPE_PROFILE = 0;
	static final int TYPE_JOINED_EVENT = 1;
	static final int TYPE_FINISHED_EVENT = 2;
	static final int TYPE_EMPTY = 3;
	static final int TYPE_RECOMMEND = 4;
	static final int TYPE_CATAGORY = 5;
	static final int TYPE_TICKETS = 6;
	static final int TYPE_MY_PROFILE_EMTPY = 7;

	/**
	 * The two values of currentType: event mode or ticket mode.
	 */
	static final int DATA_EVENT = 0;
	static final int DATA_TICKETS = 1;
	ArrayList<MyProfileData> groupData;
	Context context;
	IFuserProfileViewCallback listener;

	/**
	 * Set when a refresh was requested but may still be waiting for animations to finish.
	 */
	boolean needNoti;
	/**
	 * Number of row fade animations that have started and not yet ended or been cancelled.
	 */
	int animationCount;
	/**
	 * Highest position that has played the up animation. Rows at or below it bind without
	 * animating.
	 */
	int lastPostion;
	/**
	 * Half of DefaulPostImageHeight, set when a category row is created. It is both the indicator
	 * width and its X offset in ticket mode, and stays 0 until a category row exists.
	 */
	int catagoryWidth;
	int currentType;

//----------------------tickets pagination data----------------------------
	ArrayList<EventModel> ticketData;
	PaginationModel ticketPagination;

	public PaginationModel getTicketPagination() {
		return ticketPagination;
	}

	public void setTicketPagination(PaginationModel ticketPagination) {
		this.ticketPagination = ticketPagination;
	}

	/**
	 * Replaces the ticket list. Null or empty input leaves it empty. Nothing is notified here, so
	 * rows change only at the next refresh.
	 */
	public void setTicketData(List<EventModel> tData){
		if (ticketData == null){
			ticketData = new ArrayList<EventModel>();
		}else{
			ticketData.clear();
		}

		if (tData!=null && tData.size()>0){
			ticketData.addAll(tData);
		}
	}

	/**
	 * Appends another page of tickets after the existing ones. Duplicates are not filtered.
	 */
	public void addTicketData(List<EventModel> tData){
		if (ticketData == null){
			ticketData = new ArrayList<EventModel>();
		}

		if (tData!=null && tData.size()>0){
			ticketData.addAll(tData);
		}

	}
//------------------------------------------------------------------------
	public void initUpAnimation(){
		lastPostion = 0;
	}


	public int getCurrentType() {
		return currentType;
	}

	public MyProfileAdapter(Context con) {
		context = con;
		currentType = DATA_EVENT;

	}

	public void setCallBackListener(IFuserProfileViewCallback listener){
		this.listener = listener;
	}

	@Override
	public void onViewRecycled(UserProfileViewHolder holder) {

		super.onViewRecycled(holder);

	}

	/**
	 * Refreshes at once when no fade is running. Otherwise the flag stays set and the last
	 * onAnimationEnd or onAnimationCancel performs the refresh through checkAndNotifyData.
	 */
	public void notifySyncAnimation(){
		needNoti = true;
		checkAndNotifyData();
	}

	private void checkAndNotifyData(){
		if (needNoti){
			if (animationCount<=0){
				// The flag is cleared before notifying, so later animation ends do not refresh a
				// second time.
				needNoti = false;
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public UserProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		int viewRes = 0;

		switch (viewType) {
			case TYPE_PROFILE:

				viewRes = R.layout.view_new_my_profile;


				break;
			case TYPE_JOINED_EVENT:
				viewRes = R.layout.cu_item_event_list_new;

				break;
			case TYPE_FINISHED_EVENT:
				viewRes = R.layout.item_finished_event;

				break;
			case TYPE_EMPTY:
				viewRes = R.layout.item_otherprofile_empty;

				break;
			case TYPE_RECOMMEND:

				viewRes = R.layout.item_recommend_event;

				break;
			case TYPE_CATAGORY:
				viewRes = R.layout.item_myprofile_catagory;

				break;

			case TYPE_TICKETS:
				viewRes = R.layout.cu_item_ticket_list_new;

				break;

			case TYPE_MY_PROFILE_EMTPY:
				viewRes = R.layout.item_profile_ticket_empty;

				break;
		}

		View v = LayoutInflater.from(parent.getContext())
				.inflate(viewRes, parent, false);


		if (viewType == TYPE_CATAGORY) {
			View indicator = v.findViewById(R.id.btn_indicator);
			// For example, a DefaulPostImageHeight of 720 gives a 360 px indicator that moves 360
			// px to the right in ticket mode.
			catagoryWidth = (DataManager.getInstance().getViewFlag().DefaulPostImageHeight) / 2;
			indicator.getLayoutParams().width = catagoryWidth;
		}


		// Every view type uses the same holder class. The bind calls below decide which of its
		// views are used.
		UserProfileViewHolder vh = new UserProfileViewHolder(v, context, listener);

		return vh;
	}

	@Override
	public void onBindViewHolder(final UserProfileViewHolder holder, final int position) {
		// getItemCount always adds the profile row first, so position 0 skips the type check.
		if (position == 0) {
			holder.bindNewMyProfileView();
		} else if (groupData.get(position).type == TYPE_JOINED_EVENT) {
			holder.bindJoinedEventViewWithData(groupData.get(position).eventData,true);
		} else if (groupData.get(position).type == TYPE_FINISHED_EVENT) {

			MyProfileData data = groupData.get(position);

			// The last group may hold null second or third events.
			holder.bindFinishedEvent(true, data.isFirst, data.isLast, data.finishedData.firstEvent, data.finishedData.secondEvent, data.finishedData.thirdEvent);
		} else if (groupData.get(position).type == TYPE_EMPTY || groupData.get(position).type == TYPE_MY_PROFILE_EMTPY ) {

			// Both empty row types get a fixed height from the view flags, and requestLayout
			// applies the new height.
			holder.itemView.getLayoutParams().height = DataManager.getInstance().getViewFlag().emptyProfileHeight;
			holder.itemView.requestLayout();


		} else if (groupData.get(position).type == TYPE_RECOMMEND){

			// A new RecommendEventView wraps the holder's view on every bind.
			RecommendEventView v = new RecommendEventView();
			v.Init(holder.itemView, context, listener);
			v.bindRecommendEventData();

		}else if (groupData.get(position).type == TYPE_CATAGORY){


			if (holder.eventBtn!=null && holder.ticketsBtn!=null && holder.btn_indicator!=null){



				Integer selectColor = context.getResources().getColor(R.color.comeUpDeepSkyBlue);
				Integer defaultColor = context.getResources().getColor(R.color.comeUpSilver);

				// Sets the indicator and colors without animation to match currentType, because a
				// rebind after a refresh must show the current mode.
				if (currentType == DATA_EVENT){

					holder.btn_indicator.setTranslationX(0f);
					holder.eventBtn.setTextColor(selectColor.intValue());
					holder.ticketsBtn.setTextColor(defaultColor.intValue());


				}else{
					holder.btn_indicator.setTranslationX(catagoryWidth);
					holder.eventBtn.setTextColor(defaultColor.intValue());
					holder.ticketsBtn.setTextColor(selectColor.intValue());
				}
			}

			if (holder.eventBtn!=null && holder.btn_indicator!=null){

				// Listeners are attached again on every bind and capture this holder. Tapping the
				// tab that is already selected does nothing.
				holder.eventBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v)
					{
						if (currentType == DATA_TICKETS)
						{
							if (listener!=null){
								// The listener is told before the indicator moves and before
								// currentType changes. The adapter does not notify itself here;
								// the rows change when getItemCount next rebuilds with the new
								// mode.
								listener.setEventType();
							}
							indicatorAnimation(DATA_EVENT, holder.btn_indicator, holder.eventBtn, holder.ticketsBtn);
							currentType = DATA_EVENT;
						}
					}
				});
			}


			if (holder.ticketsBtn!=null && holder.btn_indicator!=null){
				holder.ticketsBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v)
					{
						if (currentType == DATA_EVENT)
						{
							if (listener!=null){
								listener.setTicketType();
							}
							indicatorAnimation(DATA_TICKETS, holder.btn_indicator, holder.eventBtn, holder.ticketsBtn);
							currentType = DATA_TICKETS;
						}
					}
				});
			}


		}
		else if (groupData.get(position).type == TYPE_TICKETS){

			holder.bindTicketViewWithData(groupData.get(position).eventData);


		}


		// The profile header never plays the up animation.
		if (position != 0)
		{
			upAnimationWithRow(holder.itemView, position);
		}
	}

	private void upAnimationWithRow(View v, int position)
	{

		// Only positions beyond any animated so far. For example, with lastPostion at 5, binding
		// row 6 animates and sets it to 6, while rebinding row 3 after scrolling back does not
		// animate.
		if (position > lastPostion)
		{
			// The row slides up from 200 px below over 300 ms while fading in over 600 ms, and
			// both start together.
			ValueAnimator transanimator = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, new float[]{200f, 0});
			transanimator.setDuration(300);

			ValueAnimator alphaanimator = ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0, 1f});
			alphaanimator.setDuration(600);
			// Only the alpha animator is counted. It is the longer of the two, so its end marks
			// the end of the row's animation.
			alphaanimator.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animator) {

					animationCount++;
				}

				@Override
				public void onAnimationRepeat(Animator animator) {

				}

				@Override
				public void onAnimationEnd(Animator animator) {

					animationCount--;

					// The last fade to finish can fire a refresh that notifySyncAnimation
					// deferred.
					checkAndNotifyData();


				}

				@Override
				public void onAnimationCancel(Animator animator) {

					animationCount--;

					checkAndNotifyData();

				}
			});


			AnimatorSet aniSet = new AnimatorSet();
			aniSet.playTogether(transanimator, alphaanimator);


			aniSet.start();

			lastPostion = position;
		}

	}


	@Override
	public int getItemViewType(int position) {
		// Reads the list built by the most recent getItemCount.
		return groupData.get(position).type;
	}


	// Rebuilds the row list from the current profile, recommendation and ticket data.
	@Override
	public int getItemCount() {

		// Reads the profile's id directly, so a current user profile must exist. A null vModel
		// still yields the header, category and empty rows.
		ProfileViewModel vModel = DataManager.getInstance().getUserProfileData(UserManager.getInstance().getUserProfile().id);

		if (groupData == null)
			groupData = new ArrayList<MyProfileData>();
		else
			groupData.clear();


		// The profile and category rows are always the first two, so content rows start at index
		// 2.
		MyProfileData temp = new MyProfileData();
		temp.type = TYPE_PROFILE;

		groupData.add(temp);

		MyProfileData tempCatagory = new MyProfileData();
		tempCatagory.type = TYPE_CATAGORY;

		groupData.add(tempCatagory);

		if (currentType == DATA_EVENT)
		{
			// One row per joined event, in the order given.
			if (vModel != null && vModel.joinedEventData != null && vModel.joinedEventData.data != null)
			{
				for (int i = 0; i < vModel.joinedEventData.data.size(); i++) {
					MyProfileData tempComingData = new MyProfileData();
					tempComingData.type = TYPE_JOINED_EVENT;
					tempComingData.eventData = vModel.joinedEventData.data.get(i);

					groupData.add(tempComingData);
				}
			}

			ArrayList<EventModel> recommendList = DataManager.getInstance().getRecommendEventList();

			// The recommendation row appears only when at least three recommended events exist.
			if (recommendList!=null && recommendList.size() >= 3){
				MyProfileData recommend = new MyProfileData();
				recommend.type = TYPE_RECOMMEND;

				groupData.add(recommend);
			}


			if (vModel != null && vModel.finishedEventData != null && vModel.finishedEventData.data != null)
			{


				// For example, seven finished events become three groups; the third holds only one
				// event.
				List<FinishedEventGroup> cFinishedData = convertGroupData(vModel.finishedEventData.data);

				for (int i = 0; i < cFinishedData.size(); i++) {

					MyProfileData tempFinishedData = new MyProfileData();
					tempFinishedData.type = TYPE_FINISHED_EVENT;
					tempFinishedData.finishedData = cFinishedData.get(i);


					if (i == 0) {
						tempFinishedData.isFirst = true;
					}

					// With a single group, that row is both first and last.
					if (i >= cFinishedData.size() - 1) {
						tempFinishedData.isLast = true;
					}

					groupData.add(tempFinishedData);
				}
			}

			// Only the profile and category rows present: show the empty row
			if (groupData.size()<=2){
				// A recommendation row alone also keeps the empty row from being added.
				MyProfileData empty = new MyProfileData();
				empty.type = TYPE_EMPTY;
				groupData.add(empty);
			}
		}else
		{
			// Ticket mode shows one row per ticket, or a single empty row. Joined, recommendation
			// and finished rows are left out.
			if (ticketData!=null && ticketData.size()>0){
				for (EventModel eData : ticketData)
				{
					MyProfileData empty = new MyProfileData();
					empty.eventData = eData;
					empty.type = TYPE_TICKETS;
					groupData.add(empty);
				}
			}else
			{
				MyProfileData empty = new MyProfileData();
				empty.type = TYPE_MY_PROFILE_EMTPY;
				groupData.add(empty);
			}
		}


		return groupData.size();
	}

	private void indicatorAnimation(final int type, final View indicatorView, final TextView eventBtn, final TextView ticketBtn)
	{


		switch (type)
		{
			case DATA_EVENT:

				// The slide always starts from the far end of the move, so an indicator caught
				// mid-slide jumps there first. Each move lasts 200 ms.
				ValueAnimator transanimator = ObjectAnimator.ofFloat(indicatorView, View.TRANSLATION_X, new float[]{catagoryWidth, 0f});
				transanimator.setDuration(200);

				transanimator.start();


				break;
			case DATA_TICKETS:
				ValueAnimator transanimator2 = ObjectAnimator.ofFloat(indicatorView, View.TRANSLATION_X, new float[]{0, catagoryWidth});
				transanimator2.setDuration(200);

				transanimator2.start();


				break;
		}
		Integer selectColor = context.getResources().getColor(R.color.comeUpDeepSkyBlue);
		Integer defaultColor = context.getResources().getColor(R.color.comeUpSilver);

		// The newly selected button fades from silver to blue over 100 ms.
		ValueAnimator selectAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), defaultColor, selectColor);

		selectAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				switch (type)
				{
					case DATA_EVENT:
						eventBtn.setTextColor((Integer) animator.getAnimatedValue());
						break;
					case DATA_TICKETS:
						ticketBtn.setTextColor((Integer) animator.getAnimatedValue());
						break;
				}

			}
		});

		selectAnimation.setDuration(100);

		// The previously selected button fades from blue to silver over 100 ms.
		ValueAnimator defaultAnimation = ValueAnimator.ofObject(new ArgbEvaluator(),selectColor,defaultColor);
		defaultAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				switch (type)
				{
					case DATA_EVENT:

						ticketBtn.setTextColor((Integer) animator.getAnimatedValue());
						break;
					case DATA_TICKETS:
						eventBtn.setTextColor((Integer) animator.getAnimatedValue());
						break;
				}
			}
		});
		defaultAnimation.setDuration(100);

		AnimatorSet colorAniSet = new AnimatorSet();
		colorAniSet.play(defaultAnimation);
		// The two color fades run one after the other, the deselect first, for 200 ms in total.
		colorAniSet.play(selectAnimation).after(defaultAnimation);
		colorAniSet.start();

	}

	private List<FinishedEventGroup> convertGroupData(List<EventModel> arg)
	{
		int count = 0;

		ArrayList<FinishedEventGroup> retArray = new ArrayList<FinishedEventGroup>();

		// Number of groups is the size divided by three, rounded up. Seven events give ceil(2.33)
		// = 3 groups, and an empty list gives none.
		int index = (int) Math.ceil((double) arg.size() / 3f);

		for (int i = 0; i < index; i++)
		{
			FinishedEventGroup group = new FinishedEventGroup();

			// count walks through the events across all groups. These checks stop the final group
			// from reading past the end, leaving its remaining slots null.
			if (count < arg.size())
			{

				group.firstEvent = arg.get(count);

				count++;
			}

			if (count < arg.size())
			{

				group.secondEvent = arg.get(count);

				count++;
			}

			if (count < arg.size())
			{

				group.thirdEvent = arg.get(count);

				count++;
			}

			retArray.add(group);
		}

		return retArray;



	}

}
