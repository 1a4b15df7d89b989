package com.brivivio.comeup.manager;

import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.model.client.EventLikelistViewModel;
import com.brivivio.comeup.model.client.EventListViewModel;
import com.brivivio.comeup.model.client.EventViewModel;
import com.brivivio.comeup.model.client.FollowViewModel;
import com.brivivio.comeup.model.client.NewFeedViewModel;
import com.brivivio.comeup.model.client.PostCommentViewModel;
import com.brivivio.comeup.model.client.PostViewModel;
import com.brivivio.comeup.model.client.ProfileViewModel;
import com.brivivio.comeup.model.client.RecommendViewModel;
import com.brivivio.comeup.model.client.ViewFlagModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.post.CommentModel;
import com.brivivio.comeup.model.server.post.PostModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.network.ComeUpRequest;
import com.brivivio.comeup.utils.ObjectTool;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * In-memory store shared by the screens: event details, like lists, post and comment lists, the
 * news feed, profiles with their follow lists, recommendations, the main event list, view flags,
 * request targets kept across a login, and the requests parked while the network was down.
 * Nothing is written to disk.
 */
public class DataManager {
    /**
     * Instance Start
     */
    private static volatile DataManager dataInstance = null;

    /**
     * Keyed by event id.
     */
    private HashMap<Integer, EventViewModel> eventDetailData;
    private HashMap<Integer, EventLikelistViewModel> eventLikelistData;
    /**
     * Post lists and comment lists are keyed by PostType and id, see getKey.
     */
    private HashMap<String, PostViewModel> postData;
    private HashMap<String, PostCommentViewModel> postCommentData;
    /**
     * Keyed by user id.
     */
    private HashMap<Integer, ProfileViewModel> userProfileData;
    private HashMap<Integer, FollowViewModel> userFollowerData;
    private HashMap<Integer, FollowViewModel> userFollowingData;
    /**
     * Targets of actions that wait for a login, keyed by request code.
     */
    private HashMap<Integer, Object> requestTargets;
    private RecommendViewModel recommendData;
    private EventListViewModel mainEventListviewModel;
    private NewFeedViewModel newfeedData;
    private boolean needTicketListRefresh;
    private boolean needMyProfileTicketListRefresh;
    private ViewFlagModel viewFlag;
    /**
     * Requests that could not go out for lack of network; ErrorHandler.retryStoppedRequest runs
     * them again.
     */
    private ArrayDeque<ComeUpRequest> networkErrorRequestQueue;

    public static DataManager getInstance() {
        if (dataInstance == null) {
            synchronized (DataManager.class) {
                if (dataInstance == null) {
                    DataManager instance = new DataManager();
                    instance.clearData();
                    dataInstance = instance;
                }
            }
        }
        return dataInstance;
    }

    /**
     * Empties everything, the view flags and the parked requests included (app start).
     */
    public void clearData() {
        viewFlag = new ViewFlagModel();
        networkErrorRequestQueue = new ArrayDeque<>();
        initData();
    }

    /**
     * Drops all cached data (log-out). The view flags and the parked requests are kept.
     */
    public void initData() {
        eventDetailData = new HashMap<>();
        eventLikelistData = new HashMap<>();
        postData = new HashMap<>();
        postCommentData = new HashMap<>();
        userProfileData = new HashMap<>();
        userFollowerData = new HashMap<>();
        userFollowingData = new HashMap<>();
        requestTargets = new HashMap<>();
        recommendData = new RecommendViewModel();
        mainEventListviewModel = new EventListViewModel();
        newfeedData = null;
        needTicketListRefresh = false;
        needMyProfileTicketListRefresh = false;
    }

    public ViewFlagModel getViewFlag() {
        return viewFlag;
    }

    public EventListViewModel getMainEventListviewModel() {
        return mainEventListviewModel;
    }

    // Event //////////////////////////////////////////////////////////////////////////////////////

    public void addEventDataModel(EventViewModel model) {
        eventDetailData.put(model.eventId, model);
    }

    public EventViewModel getEventDetailData(int eventId) {
        return eventDetailData.get(eventId);
    }

    /**
     * Puts an edited event in place of every cached copy: the detail, the main list, the profiles'
     * event lists and the recommended events.
     */
    public void updateEventData(EventModel event) {
        EventViewModel eModel = eventDetailData.get(event.id);
        if (eModel != null) {
            eModel.eventData = event;
        }
        List<List<EventModel>> lists = new ArrayList<>();
        if (mainEventListviewModel.listData != null) {
            lists.add(mainEventListviewModel.listData.data);
        }
        lists.add(recommendData.recommendEventList);
        for (ProfileViewModel vModel : userProfileData.values()) {
            if (vModel.joinedEventData != null) lists.add(vModel.joinedEventData.data);
            if (vModel.finishedEventData != null) lists.add(vModel.finishedEventData.data);
        }
        for (List<EventModel> list : lists) {
            int index = indexOfEvent(list, event.id);
            if (index >= 0) {
                list.set(index, event);
            }
        }
    }

    /**
     * Forgets a deleted event: its detail, like list and timeline, and its rows in the main list
     * and the recommended events. The user's own event list is done by
     * syncLeaveEventWithMyEventList.
     */
    public void deleteEventLocalData(EventModel event) {
        eventDetailData.remove(event.id);
        eventLikelistData.remove(event.id);
        postData.remove(getKey(PostType.EVENT, event.id));
        if (mainEventListviewModel.listData != null) {
            removeEvent(mainEventListviewModel.listData.data, event.id);
        }
        removeEvent(recommendData.recommendEventList, event.id);
    }

    /**
     * Adds an event the user created or joined to the joined events of the user's cached profile,
     * in start order. Nothing happens when that list is not loaded or already holds the event.
     */
    public void syncJoinEventWithMyEventList(EventModel event) {
        ProfileViewModel vModel = getMyProfileData();
        if (vModel == null || vModel.joinedEventData == null || vModel.joinedEventData.data == null
                || indexOfEvent(vModel.joinedEventData.data, event.id) >= 0) {
            return;
        }
        List<EventModel> list = vModel.joinedEventData.data;
        int index = 0;
        while (index < list.size() && !list.get(index).start.isAfter(event.start)) {
            index++;
        }
        list.add(index, event);
        if (vModel.joinedEventData.pagination != null) {
            vModel.joinedEventData.pagination.total++;
        }
    }

    /**
     * Takes the event out of the joined and finished events of the user's cached profile.
     */
    public void syncLeaveEventWithMyEventList(EventModel event) {
        ProfileViewModel vModel = getMyProfileData();
        if (vModel == null) {
            return;
        }
        if (vModel.joinedEventData != null && removeEvent(vModel.joinedEventData.data, event.id)
                && vModel.joinedEventData.pagination != null) {
            vModel.joinedEventData.pagination.total--;
        }
        if (vModel.finishedEventData != null) {
            removeEvent(vModel.finishedEventData.data, event.id);
        }
    }

    /**
     * A liked event belongs to the user's event list, an unliked one no longer does.
     */
    public void syncLikeStateWithMyEventData(EventModel event, boolean isLike) {
        if (isLike) {
            syncJoinEventWithMyEventList(event);
        } else {
            syncLeaveEventWithMyEventList(event);
        }
    }

    // Like list ///////////////////////////////////////////////////////////////////////////////////

    public void addEventLikelistModel(EventLikelistViewModel model) {
        eventLikelistData.put(model.eventId, model);
    }

    /**
     * A list marked by setLikeListUpdate reads as not cached, so the screen loads it again.
     */
    public EventLikelistViewModel getEventLikelistData(int eventId) {
        EventLikelistViewModel model = eventLikelistData.get(eventId);
        return (model != null && !model.needUpdate) ? model : null;
    }

    /**
     * Marks the cached like list of the event as stale, after the user liked or unliked it.
     */
    public void setLikeListUpdate(int eventId) {
        EventLikelistViewModel model = eventLikelistData.get(eventId);
        if (model != null) {
            model.needUpdate = true;
        }
    }

    /**
     * Makes the event detail reload its like list preview on its next resume.
     */
    public void setEventDetailLikeListUpdate(int eventId) {
        EventViewModel eModel = eventDetailData.get(eventId);
        if (eModel != null) {
            eModel.isNeedUpdateLikeList = true;
        }
    }

    // Recommendation //////////////////////////////////////////////////////////////////////////////

    public RecommendViewModel getRecommendData() {
        return recommendData;
    }

    public ArrayList<EventModel> getRecommendEventList() {
        return recommendData.recommendEventList;
    }

    public void setRecommendEventList(List<EventModel> list) {
        recommendData.recommendEventList = (list != null) ? new ArrayList<>(list) : null;
    }

    public ArrayList<ProfileModelV2> getRecommendUserList() {
        return recommendData.recommendUserList;
    }

    public void setRecommendUserList(List<ProfileModelV2> list) {
        recommendData.recommendUserList = (list != null) ? new ArrayList<>(list) : null;
    }

    /**
     * True when the recommended events hold this event; the caller then fetches them again.
     */
    public boolean isNeedUpdateRecommendEvent(int eventId) {
        return indexOfEvent(recommendData.recommendEventList, eventId) >= 0;
    }

    public boolean isNeedUpdateRecommendEvent(EventModel event) {
        return isNeedUpdateRecommendEvent(event.id);
    }

    /**
     * True when the recommended users hold this user; the caller then fetches them again.
     */
    public boolean isNeedUpdateRecommendUser(ProfileModelV2 user) {
        if (recommendData.recommendUserList != null) {
            for (ProfileModelV2 p : recommendData.recommendUserList) {
                if (p.id == user.id) return true;
            }
        }
        return false;
    }

    /**
     * Puts the replacement at index, or removes the entry at index when there is none.
     */
    public void changeRecommendEventData(int index, EventModel event) {
        if (event == null) {
            recommendData.recommendEventList.remove(index);
        } else {
            recommendData.recommendEventList.set(index, event);
        }
    }

    /**
     * Puts the replacement at index, or removes the entry at index when there is none.
     */
    public void changeRecommendUserData(int index, ProfileModelV2 user) {
        if (user == null) {
            recommendData.recommendUserList.remove(index);
        } else {
            recommendData.recommendUserList.set(index, user);
        }
    }

    // Post ////////////////////////////////////////////////////////////////////////////////////////

    public void addPostViewData(PostViewModel model) {
        postData.put(getKey(model.postType, model.dataId), model);
    }

    public PostViewModel getPostData(PostType type, int dataId) {
        return postData.get(getKey(type, dataId));
    }

    public NewFeedViewModel getNewfeedData() {
        return newfeedData;
    }

    public void setNewfeedData(NewFeedViewModel model) {
        newfeedData = model;
    }

    /**
     * Index in the news feed of the user post with this id, or -1.
     */
    public int getNewsFeedIndex(PostModel post) {
        List<PostModel> feed = getFeedList();
        for (int i = 0; i < feed.size(); i++) {
            if (feed.get(i).type == 1 && feed.get(i).userPost != null && feed.get(i).userPost.id == post.id) return i;
        }
        return -1;
    }

    /**
     * Index of the post in the cached post list of this type that holds it, or -1.
     */
    public int getPostIndex(PostType type, PostModel post) {
        for (PostViewModel pModel : postData.values()) {
            if (pModel.postType == type) {
                int index = indexOfPost(getPosts(pModel), post.id);
                if (index >= 0) return index;
            }
        }
        return -1;
    }

    /**
     * Whether the cached copy of the post is liked; an event post shows its like state in
     * permissions.
     */
    public boolean isLikePost(PostModel post) {
        for (PostViewModel pModel : postData.values()) {
            for (PostModel p : getPosts(pModel)) {
                if (p.id == post.id) return hasLiked(pModel.postType, p);
            }
        }
        return false;
    }

    /**
     * An event post keeps its like state in permissions, any other post in hasLiked.
     */
    private static boolean hasLiked(PostType type, PostModel p) {
        return type == PostType.EVENT ? p.permissions != null && p.permissions.hasLiked : p.hasLiked;
    }

    /**
     * A new event post goes on top of its event's timeline, a new user post on top of the news
     * feed.
     */
    public void addSinglePost(PostType type, PostModel post, int eventId) {
        if (type == PostType.EVENT) {
            PostViewModel pModel = postData.get(getKey(type, eventId));
            if (pModel != null && pModel.postModels != null && pModel.postModels.data != null) {
                pModel.postModels.data.add(0, post);
            }
        } else if (newfeedData != null) {
            PostModel item = new PostModel();
            item.type = 1;
            item.userPost = ObjectTool.convertPostMetaUserPost(post, UserManager.getInstance().getUserProfile());
            getFeedList().add(0, item);
        }
    }

    /**
     * Puts an edited post in place of its copy in the event's timeline or in the news feed.
     */
    public void updateSinglePost(PostType type, PostModel post, int eventId) {
        if (type == PostType.EVENT) {
            List<PostModel> posts = getPosts(postData.get(getKey(type, eventId)));
            int index = indexOfPost(posts, post.id);
            if (index >= 0) {
                posts.set(index, post);
            }
        } else {
            int index = getNewsFeedIndex(post);
            if (index >= 0) {
                getFeedList().get(index).userPost = ObjectTool.convertPostMetaUserPost(post, UserManager.getInstance().getUserProfile());
            }
        }
    }

    /**
     * Removes the post from the cached post lists of its type and from the news feed.
     */
    public void deletePost(PostType type, PostModel post) {
        for (PostViewModel pModel : postData.values()) {
            if (pModel.postType == type) {
                int index = indexOfPost(getPosts(pModel), post.id);
                if (index >= 0) pModel.postModels.data.remove(index);
            }
        }
        List<PostModel> feed = getFeedList();
        for (int i = feed.size() - 1; i >= 0; i--) {
            PostModel item = feed.get(i);
            boolean isSame = (type == PostType.EVENT)
                    ? item.type == 3 && item.eventPost != null && item.eventPost.id == post.id
                    : item.type == 1 && item.userPost != null && item.userPost.id == post.id;
            if (isSame) {
                feed.remove(i);
            }
        }
    }

    /**
     * Sets the like state, and moves the like count by one when the state changes, on every cached
     * copy of the post: the post lists of its type and, for a user post, the news feed.
     */
    public void syncPostLike(PostType type, PostModel post, boolean isLike) {
        for (PostViewModel pModel : postData.values()) {
            if (pModel.postType != type) continue;
            for (PostModel p : getPosts(pModel)) {
                if (p.id != post.id) continue;
                boolean liked = hasLiked(type, p);
                if (liked != isLike) p.likeCount += isLike ? 1 : -1;
                p.hasLiked = isLike;
                if (p.permissions != null) p.permissions.hasLiked = isLike;
            }
        }
        if (type != PostType.EVENT) {
            for (PostModel item : getFeedList()) {
                if (item.type == 1 && item.userPost != null && item.userPost.id == post.id && item.userPost.hasLiked != isLike) {
                    item.userPost.hasLiked = isLike;
                    item.userPost.likeCount += isLike ? 1 : -1;
                }
            }
        }
    }

    // Comment /////////////////////////////////////////////////////////////////////////////////////

    public void addPostCommentModel(PostCommentViewModel model) {
        postCommentData.put(getKey(model.postType, model.postId), model);
    }

    public PostCommentViewModel getPostCommentModel(PostType type, long postId) {
        return postCommentData.get(getKey(type, postId));
    }

    /**
     * Puts the new comment on top of the post's comment list and counts it on the cached posts.
     */
    public void addComment(PostType type, PostModel post, CommentModel comment) {
        PostCommentViewModel model = postCommentData.get(getKey(type, post.id));
        if (model != null) {
            model.commentData.data.add(0, comment);
        }
        changeCommentCount(type, post.id, 1);
    }

    public void removeComment(PostType type, PostModel post, long commentId) {
        PostCommentViewModel model = postCommentData.get(getKey(type, post.id));
        if (model != null) {
            for (int i = 0; i < model.commentData.data.size(); i++) {
                if (model.commentData.data.get(i).id == commentId) {
                    model.commentData.data.remove(i);
                    break;
                }
            }
        }
        changeCommentCount(type, post.id, -1);
    }

    // Profile /////////////////////////////////////////////////////////////////////////////////////

    public void addUserProfileData(ProfileViewModel model) {
        userProfileData.put(model.userData.id, model);
    }

    public ProfileViewModel getUserProfileData(int userId) {
        return userProfileData.get(userId);
    }

    /**
     * Copies the profile just saved in UserManager into the cached profile and onto the user's own
     * posts.
     */
    public void syncMyProfileData() {
        ProfileModelV2 me = UserManager.getInstance().getUserProfile();
        ProfileViewModel vModel = userProfileData.get(me.id);
        if (vModel != null) {
            vModel.userData = me;
        }
        for (PostViewModel pModel : postData.values()) {
            for (PostModel p : getPosts(pModel)) {
                if (p.user != null && p.user.id == me.id) p.user = me;
            }
        }
        for (PostModel item : getFeedList()) {
            if (item.userPost != null && item.userPost.user != null && item.userPost.user.id == me.id)
                item.userPost.user = ObjectTool.convertPostMetaProfile(me);
            if (item.eventPost != null && item.eventPost.user != null && item.eventPost.user.id == me.id)
                item.eventPost.user = ObjectTool.convertPostMetaProfile(me);
        }
    }

    public void addUserFollowerData(FollowViewModel model) {
        userFollowerData.put(model.userId, model);
    }

    public FollowViewModel getUserFollowerData(int userId) {
        return userFollowerData.get(userId);
    }

    public void addUserFollowingData(FollowViewModel model) {
        userFollowingData.put(model.userId, model);
    }

    public FollowViewModel getUserFollowingData(int userId) {
        return userFollowingData.get(userId);
    }

    /**
     * Sets isFollowing, and moves followersCount by one when it changes, on every cached copy of
     * the user: profiles, follow lists, recommended users and event hosts. The user's following
     * list and the other user's follower list are marked for reload.
     */
    public void syncFollowState(ProfileModelV2 user, boolean isFollowing) {
        List<ProfileModelV2> copies = new ArrayList<>();
        for (ProfileViewModel vModel : userProfileData.values()) {
            copies.add(vModel.userData);
        }
        List<FollowViewModel> follows = new ArrayList<>(userFollowerData.values());
        follows.addAll(userFollowingData.values());
        for (FollowViewModel fModel : follows) {
            if (fModel.profileList != null && fModel.profileList.data != null) copies.addAll(fModel.profileList.data);
        }
        if (recommendData.recommendUserList != null) {
            copies.addAll(recommendData.recommendUserList);
        }
        for (EventViewModel eModel : eventDetailData.values()) {
            if (eModel.eventData != null) copies.add(eModel.eventData.host);
        }
        for (ProfileModelV2 p : copies) {
            if (p != null && p.id == user.id && p.isFollowing != isFollowing) {
                p.isFollowing = isFollowing;
                p.followersCount += isFollowing ? 1 : -1;
            }
        }

        FollowViewModel myFollowing = userFollowingData.get(UserManager.getInstance().getUserProfile().id);
        if (myFollowing != null) {
            myFollowing.isNeedUpdata = true;
        }
        FollowViewModel userFollower = userFollowerData.get(user.id);
        if (userFollower != null) {
            userFollower.isNeedUpdata = true;
        }
    }

    // Flag ////////////////////////////////////////////////////////////////////////////////////////

    public void setNeedTicketListRefresh(boolean isNeed) {
        needTicketListRefresh = isNeed;
    }

    public boolean isNeedMyProfileTicketListRefresh() {
        return needMyProfileTicketListRefresh;
    }

    public void setNeedMyProfileTicketListRefresh(boolean isNeed) {
        needMyProfileTicketListRefresh = isNeed;
    }

    // Request /////////////////////////////////////////////////////////////////////////////////////

    /**
     * Keeps the target of an action that waits for the login screen opened with requestCode.
     */
    public void putRequestTarget(int requestCode, Object target) {
        requestTargets.put(requestCode, target);
    }

    /**
     * Returns and forgets the target kept under requestCode, or null.
     */
    public Object popRequestTarget(int requestCode) {
        return requestTargets.remove(requestCode);
    }

    public void putErrorStateRequest(ComeUpRequest request) {
        networkErrorRequestQueue.addLast(request);
    }

    public ArrayDeque<ComeUpRequest> getNetworkErrorRequestQueue() {
        return networkErrorRequestQueue;
    }

    // Helper //////////////////////////////////////////////////////////////////////////////////////

    private String getKey(PostType type, long id) {
        return type + "_" + id;
    }

    private ProfileViewModel getMyProfileData() {
        return userProfileData.get(UserManager.getInstance().getUserProfile().id);
    }

    /**
     * The news feed items, or an empty list when no feed is cached.
     */
    private List<PostModel> getFeedList() {
        if (newfeedData != null && newfeedData.feedData != null && newfeedData.feedData.data != null) {
            return newfeedData.feedData.data;
        }
        return new ArrayList<>();
    }

    /**
     * The posts of a cached post list, or an empty list.
     */
    private List<PostModel> getPosts(PostViewModel pModel) {
        if (pModel != null && pModel.postModels != null && pModel.postModels.data != null) {
            return pModel.postModels.data;
        }
        return new ArrayList<>();
    }

    private int indexOfPost(List<PostModel> posts, long postId) {
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).id == postId) return i;
        }
        return -1;
    }

    private int indexOfEvent(List<EventModel> events, int eventId) {
        if (events != null) {
            for (int i = 0; i < events.size(); i++) {
                if (events.get(i).id == eventId) return i;
            }
        }
        return -1;
    }

    private boolean removeEvent(List<EventModel> events, int eventId) {
        int index = indexOfEvent(events, eventId);
        if (index >= 0) {
            events.remove(index);
        }
        return index >= 0;
    }

    /**
     * Moves the comment count of the post's cached copies: the post lists of its type and, for a
     * user post, the news feed.
     */
    private void changeCommentCount(PostType type, long postId, int diff) {
        for (PostViewModel pModel : postData.values()) {
            if (pModel.postType != type) continue;
            for (PostModel p : getPosts(pModel)) {
                if (p.id == postId) p.commentCount += diff;
            }
        }
        if (type != PostType.EVENT) {
            for (PostModel item : getFeedList()) {
                if (item.type == 1 && item.userPost != null && item.userPost.id == postId) item.userPost.commentCount += diff;
            }
        }
    }
}
