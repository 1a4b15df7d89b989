/*
 * Adapts the shared news-feed data held by DataManager into RecyclerView rows of five layouts:
 * user posts, event posts, event create/like cards, an empty-feed row and a recommended-users row.
 * getItemCount rebuilds the row list from scratch on every call. getItemViewType and
 * onBindViewHolder only index into that list, so they depend on getItemCount having run since the
 * data last changed. Each row's view type is its enum ordinal, which onCreateViewHolder maps back
 * to a layout. onBindViewHolder hands the row's data to PostViewHolder, NewsFeedEventCard,
 * NewsFeedLikeCreatCard or RecommendUserView.
 */
package com.brivivio.comeup.view.newsfeed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.comeup.R;
import com.brivivio.comeup.interfaces.recommend.IFRecommendViewCallback;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.client.NewFeedViewModel;
import com.brivivio.comeup.model.client.RecommendViewModel;
import com.brivivio.comeup.model.server.post.PostModel;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.IFPostViewControl;
import com.brivivio.comeup.view.common.PostViewHolder;
import com.brivivio.comeup.view.recommend.RecommendUserView;

import java.util.ArrayList;
import java.util.Calendar;

public class NewsFeedAdapter extends RecyclerView.Adapter<PostViewHolder> {

    /**
     * The ordinal of each constant is the int view type given to RecyclerView, and layoutId is the
     * layout inflated for it.
     */
    private enum ViewNewsFeedType {
        POST_ITEM(R.layout.cu_item_post),
        EVENT_POST_ITEM(R.layout.item_newfeed_eventpost),
        EVENT_CREATE_LIKE(R.layout.item_newfeed_event_like_create),
        NEWS_FEED_NO_ITEM(R.layout.item_no_post),
        RECOMMEND_USER(R.layout.item_recommend_user);

        int layoutId;

        ViewNewsFeedType(int layoutId) {
            this.layoutId = layoutId;

        }
    }

    /**
     * One row of the feed. data stays null for the empty-feed and recommended-users rows. cardType
     * keeps the raw server type so that the shared EVENT_CREATE_LIKE layout can still tell type 2
     * from type 4.
     */
    private class NewsFeedDataSet {
        public ViewNewsFeedType viewType;
        public PostModel data;
        public int cardType;
    }

    Context con;
    ArrayList<NewsFeedDataSet> newsfeedArray;
    IFPostViewControl controller;

    /**
     * Set once per rebuild as soon as a recommended-users row has been attempted, whether or not
     * the row was actually added.
     */
    boolean isAddRecommendUser;
    IFRecommendViewCallback recommendCallback;

    public NewsFeedAdapter(Context con, IFPostViewControl controller, IFRecommendViewCallback recommendCallback) {
        this.recommendCallback = recommendCallback;
        this.con = con;
        this.controller = controller;

    }

    @Override
    public void onViewRecycled(PostViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // This reads the list built by getItemCount; onCreateViewHolder turns the ordinal back
        // into the enum with values()[viewType].
        return newsfeedArray.get(position).viewType.ordinal();
    }

    private void addRecommendUser() {
        // The flag is set before the size check, so if there are too few recommended users, no
        // later item in the same rebuild tries again.
        isAddRecommendUser = true;
        RecommendViewModel rModel = DataManager.getInstance().getRecommendData();
        // Fewer than three recommended users means no row; for example, a list of 2 adds nothing.
        if (rModel.recommendUserList != null && rModel.recommendUserList.size() >= 3) {
            NewsFeedDataSet temp = new NewsFeedDataSet();

            temp.viewType = ViewNewsFeedType.RECOMMEND_USER;
            newsfeedArray.add(temp);
        }
    }

    @Override
    public int getItemCount() {

        // Cleared at the start of every rebuild so that the recommended-users row can be placed
        // again.
        isAddRecommendUser = false;

        if (newsfeedArray == null) {
            newsfeedArray = new ArrayList<NewsFeedDataSet>();
        } else {
            // The existing list is reused and emptied, so rows from the previous build are
            // dropped.
            newsfeedArray.clear();
        }


        NewFeedViewModel vModel = DataManager.getInstance().getNewfeedData();

        // A missing or empty feed yields a single NEWS_FEED_NO_ITEM row. Items of an unknown type
        // are skipped.
        if (vModel != null && vModel.feedData != null && vModel.feedData.data != null && vModel.feedData.data.size() > 0) {
            for (int i = 0; i < vModel.feedData.data.size(); i++) {


                NewsFeedDataSet temp = new NewsFeedDataSet();


                temp.cardType = vModel.feedData.data.get(i).type;
                temp.data = vModel.feedData.data.get(i);

                // Server types map as follows: 1 is a user post, 2 a created event, 3 an event
                // post and 4 a liked event. Types 2 and 4 share one layout.
                switch (vModel.feedData.data.get(i).type) {

                    case 1:
                        temp.viewType = NewsFeedAdapter.ViewNewsFeedType.POST_ITEM;

                        // addRecommendUser appends its row before this item's row is added below,
                        // so the recommended-users row lands just ahead of the first item created
                        // before today. For example, items from today, today and yesterday become
                        // the rows post, post, recommend, post.
                        if (!isAddRecommendUser && vModel.feedData.data.get(i).userPost != null) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(vModel.feedData.data.get(i).userPost.createdTime.toDate());
                            if (TextTool.isBeforeToday(calendar)) {
                                addRecommendUser();
                            }
                        }

                        break;
                    case 2:
                        temp.viewType = NewsFeedAdapter.ViewNewsFeedType.EVENT_CREATE_LIKE;
                        if (!isAddRecommendUser && vModel.feedData.data.get(i).event != null) {

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(vModel.feedData.data.get(i).event.createdTime.toDate());
                            if (TextTool.isBeforeToday(calendar)) {
                                addRecommendUser();
                            }
                        }
                        break;
                    case 3:
                        temp.viewType = NewsFeedAdapter.ViewNewsFeedType.EVENT_POST_ITEM;
                        if (!isAddRecommendUser && vModel.feedData.data.get(i).eventPost != null) {

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(vModel.feedData.data.get(i).eventPost.createdTime.toDate());
                            if (TextTool.isBeforeToday(calendar)) {
                                addRecommendUser();
                            }
                        }
                        break;
                    case 4:
                        temp.viewType = NewsFeedAdapter.ViewNewsFeedType.EVENT_CREATE_LIKE;
                        if (!isAddRecommendUser && vModel.feedData.data.get(i).eventLike != null) {

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(vModel.feedData.data.get(i).eventLike.createdTime.toDate());
                            if (TextTool.isBeforeToday(calendar)) {
                                addRecommendUser();
                            }
                        }
                        break;

                    default:
                        // continue skips the add below, so an item with an unknown type produces
                        // no row at all.
                        continue;
                }


                newsfeedArray.add(temp);
            }
        } else {

            NewsFeedDataSet temp = new NewsFeedDataSet();
            temp.viewType = ViewNewsFeedType.NEWS_FEED_NO_ITEM;
            newsfeedArray.add(temp);
        }

        // The list always has at least one row, because an empty or missing feed adds the
        // NEWS_FEED_NO_ITEM row.
        return newsfeedArray.size();
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal returned by getItemViewType.
        ViewNewsFeedType viewTypeVal = ViewNewsFeedType.values()[viewType];
        int layoutId = viewTypeVal.layoutId;
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);

        // Every layout uses the same holder class. Rows other than posts use only its itemView,
        // which is handed to a card helper when the row is bound.
        PostViewHolder pHolder = new PostViewHolder(v, con, controller);
        return pHolder;
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {

        //Add post item
        if (newsfeedArray.get(position).viewType == ViewNewsFeedType.POST_ITEM) {
            holder.bindViewWithData(newsfeedArray.get(position).data.userPost, false);
        } else if (newsfeedArray.get(position).viewType == ViewNewsFeedType.EVENT_POST_ITEM) {
            // A new NewsFeedEventCard is created on each bind and binds its fields to this
            // holder's itemView.
            holder.itemView.requestLayout();
            NewsFeedEventCard eventCard = new NewsFeedEventCard(holder.itemView, con);
            eventCard.bindEventCard(newsfeedArray.get(position).data.eventPost);

        }
        //event create/like
        else if (newsfeedArray.get(position).viewType == ViewNewsFeedType.EVENT_CREATE_LIKE) {
            holder.itemView.requestLayout();
            int type = newsfeedArray.get(position).cardType;
            // cardType 2 binds the created-event model and cardType 4 binds the liked-event model;
            // other values leave the card unbound.
            if (type == 2) {
                //create
                NewsFeedLikeCreatCard createCard = new NewsFeedLikeCreatCard(holder.itemView, con);
                createCard.bindCreatedEventCard(newsfeedArray.get(position).data.event);
            } else if (type == 4) {
                //like
                NewsFeedLikeCreatCard createCard = new NewsFeedLikeCreatCard(holder.itemView, con);
                createCard.bindLikedEventCard(newsfeedArray.get(position).data.eventLike);
            }

        } else if (newsfeedArray.get(position).viewType == ViewNewsFeedType.RECOMMEND_USER) {
            // A new RecommendUserView is built on each bind; its first divider is hidden in this
            // feed.
            RecommendUserView uView = new RecommendUserView();
            uView.Init(holder.itemView, con, recommendCallback);
            uView.bindRecommendUserData();
            uView.setFirstDividerVisiblity(View.GONE);
        }

    }
}
