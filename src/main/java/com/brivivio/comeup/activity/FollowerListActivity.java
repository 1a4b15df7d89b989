/*
 * Shows one user's followers or followings as a paged list, chosen by the list type and user id
 * passed in the intent. When the list belongs to the logged-in user, it can also show recommended
 * users. onCreate binds the views and adapter, registers an analytics callback, then starts the
 * first load through getMeFollowList or getUserFollowList. Both loaders hand their reply to
 * viewResponse, which stores the page in DataManager, updates profile counts, the title and the
 * empty state, and refreshes the adapter. The list itself lives in DataManager rather than in a
 * field here, and getFollowLocalData is how this class reads it back.
 */
package com.brivivio.comeup.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.enumvalues.ViewType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.follow.IFMeFollowList;
import com.brivivio.comeup.interfaces.follow.IFUserFollowAction;
import com.brivivio.comeup.interfaces.follow.IFUserFollowList;
import com.brivivio.comeup.interfaces.recommend.IFRecommend;
import com.brivivio.comeup.interfaces.recommend.IFRecommendViewCallback;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.FollowViewModel;
import com.brivivio.comeup.model.client.RecommendViewModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.user.PaginatedDataModelOfProfileModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;
import com.brivivio.comeup.view.follow.AskUnFollowDialog;
import com.brivivio.comeup.view.follow.IFFollowAction;
import com.brivivio.comeup.view.follow.followAdapter;
import com.brivivio.comeup.view.recommend.RecommendUserView;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;

public class FollowerListActivity extends cu_BaseActivity implements IFFollowAction, IFRecommendViewCallback {

    /**
     * Each Lazy service is created on its first get(). Lists of other users go through
     * ifUserFollowListLazy, and the logged-in user's own lists go through ifMeFollowListLazy.
     */
    @Inject
    Lazy<IFUserFollowList> ifUserFollowListLazy;
    @Inject
    Lazy<IFMeFollowList> ifMeFollowListLazy;
    @Inject
    Lazy<IFRecommend> ifRecommendUserLazy;
    @Inject
    Lazy<IFUserFollowAction> ifUserFollowActionLazy;

    /**
     * Intent extra keys. The type and user id extras are required: onCreate reads a missing one as
     * -1 and finishes the activity.
     */
    public static final String CU_FOLLOW_TYPE = "cu_follow_type";
    public static final String CU_FOLLOW_USER_ID = "cu_follow_user_id";
    public static final String CU_IS_PARTNER = "cu_is_partner";

    /**
     * Values for the CU_FOLLOW_TYPE extra. getFollowLocalData and addNewFollowData treat any value
     * other than TYPE_FOLLOWER as the following list.
     */
    public static final int TYPE_FOLLOWER = 0;
    public static final int TYPE_FOLLOWING = 1;


    @Bind(R.id.actionBar)
    ActionBarView actionBar;
    @Bind(R.id.item_empty_field)
    RelativeLayout item_empty_field;
    @Bind(R.id.recommend_field)
    View recommend_field;
    @Bind(R.id.recyclerView_follow)
    RecyclerView followListView;
    @Bind(R.id.empty_text1)
    TextView empty_text1;
    @Bind(R.id.empty_text2)
    TextView empty_text2;
    @Bind(R.id.main_content)
    FrameLayout mainContent;


    followAdapter adapter;
    LinearLayoutManager mLinearLayoutManger;
    /**
     * True while a next-page request is in flight. The scroll listener sets it and viewResponse
     * clears it on any next-page reply, success or error, so a failed page does not block later
     * scrolling.
     */
    boolean isGettingNextPage;


    int currentType;
    int currentUserId;

    /**
     * Stays false through the first onResume, which comes right after onCreate has already started
     * a load, so the list is not fetched twice on start.
     */
    boolean isOnResume;

    RecommendUserView recommendView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before any Lazy field is used further down.
        DaggerUserComponent.create().inject(this);
        setView(R.layout.cu_activity_follow);
        // Fills the @Bind fields. Every view access below depends on this running after setView
        // has set the layout.
        ButterKnife.bind(this);

        recommendView = new RecommendUserView();
        // recommend_field has to be bound before this, since the recommend view is built on top of
        // it.
        recommendView.Init(recommend_field, this, this);
        recommendView.setFirstDividerVisiblity(View.GONE);

        mLinearLayoutManger = new LinearLayoutManager(this);
        followListView.setLayoutManager(mLinearLayoutManger);

        actionBar.setViewMode(ViewType.FOLLOW);
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().pop();
                FollowerListActivity.this.finish();
            }
        });

        //check parm (Intent data)
        currentType = getIntent().getIntExtra(CU_FOLLOW_TYPE, -1);
        currentUserId = getIntent().getIntExtra(CU_FOLLOW_USER_ID, -1);
        if ((currentType == -1) || (currentUserId == -1)) {
            //parm error, go to back
            finish();
        } else {
            //init show view
            InitViewType();
        }


        //set adapter
        adapter = new followAdapter(this, currentType, currentUserId, this, this);
        followListView.setAdapter(adapter);

        actionBar.initAnimationSetting(this, mainContent);
        // The action bar reports the content height, which is truncated to int for the layout
        // params. requestLayout applies the new height.
        mainContent.getLayoutParams().height = (int) actionBar.getMainContentHeight();
        mainContent.requestLayout();
        //set listener

        followListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Worked example: with 5 rows visible, the first visible at position 10 and 15
                // items in total, 5 + 10 >= 15 counts as reaching the end. A next page is then
                // requested only if the stored model has a non-empty pagination.next.
                int visibleItemCount = mLinearLayoutManger.getChildCount();
                int totalItemCount = mLinearLayoutManger.getItemCount();
                int pastVisiblesItems = mLinearLayoutManger.findFirstVisibleItemPosition();

                if (!isGettingNextPage) {
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                        FollowViewModel fModel = getFollowLocalData();
                        if (fModel != null && fModel.profileList.pagination != null && !TextTool.isEmpty(fModel.profileList.pagination.next)) {
                            //get more data
                            if (UserManager.getInstance().isLogIn() && (currentUserId == UserManager.getInstance().getUserProfile().id)) {
                                getMeFollowList(true);
                            } else {
                                getUserFollowList(true);
                            }
                            // The flag is raised once the request has been issued, and later
                            // scroll events are ignored until viewResponse lowers it.
                            isGettingNextPage = true;
                        }

                    }
                }
            }
        });

        //Analytics
        if (UserManager.getInstance().isLogIn() && (currentUserId == UserManager.getInstance().getUserProfile().id)) {
            //my page
            IFAnalytics cb = null;
            switch (currentType) {
                case TYPE_FOLLOWER:
                    cb = new IFAnalytics() {
                        @Override
                        public void sendGa() {
                            AnalyticsTool.sendScreen("my_follower");
                        }
                    };
                    break;
                case TYPE_FOLLOWING:
                    cb = new IFAnalytics() {
                        @Override
                        public void sendGa() {
                            AnalyticsTool.sendScreen("my_following");
                        }
                    };
                    break;
            }
            AnalyticsManager.getInstance().putCallback(FollowerListActivity.class.getSimpleName(), cb);
        } else {
            IFAnalytics cb = null;
            switch (currentType) {
                case TYPE_FOLLOWER:
                    cb = new IFAnalytics() {
                        @Override
                        public void sendGa() {
                            HashMap<Integer, String> cDimen = new HashMap<>();
                            cDimen.put(2, String.valueOf(currentUserId));
                            AnalyticsTool.sendScreenWithDimention("profile_follower", cDimen);
                        }
                    };
                    break;
                case TYPE_FOLLOWING:
                    cb = new IFAnalytics() {
                        @Override
                        public void sendGa() {
                            HashMap<Integer, String> cDimen = new HashMap<>();
                            cDimen.put(2, String.valueOf(currentUserId));
                            AnalyticsTool.sendScreenWithDimention("profile_following", cDimen);
                        }
                    };
                    break;
            }
            AnalyticsManager.getInstance().putCallback(FollowerListActivity.class.getSimpleName(), cb);
        }


        // First load, with isNext false, so viewResponse stores the result as a fresh page instead
        // of appending to the cached list.
        if (UserManager.getInstance().isLogIn() && (currentUserId == UserManager.getInstance().getUserProfile().id)) {
            //my page
            getMeFollowList(false);
        } else {
            getUserFollowList(false);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // On later resumes, the list is reloaded from the server if nothing is cached or the
        // cached model is flagged isNeedUpdata. Otherwise it is only redrawn from the cache, and
        // the empty state is recomputed from the cached item count.
        if (isOnResume) {
            FollowViewModel fModel = getFollowLocalData();
            if (fModel != null) {

                if (fModel.isNeedUpdata) {
                    if (UserManager.getInstance().isLogIn() && (currentUserId == UserManager.getInstance().getUserProfile().id)) {
                        //my page
                        getMeFollowList(false);
                    } else {
                        getUserFollowList(false);
                    }
                } else {
                    adapter.notifyDataSetChanged();
                    setEmptyField((fModel.profileList.data != null) && (fModel.profileList.data.size() > 0));
                }
            } else {
                if (UserManager.getInstance().isLogIn() && (currentUserId == UserManager.getInstance().getUserProfile().id)) {
                    //my page
                    getMeFollowList(false);
                } else {
                    getUserFollowList(false);
                }
            }
        } else {
            isOnResume = true;
        }
    }

    /**
     * Looks up the cached model for currentUserId in the follower or following store. It returns
     * null when nothing has been stored yet, which callers such as setActionBarTitle handle.
     */
    private FollowViewModel getFollowLocalData() {
        FollowViewModel ret_data;
        if (currentType == TYPE_FOLLOWER) {
            ret_data = DataManager.getInstance().getUserFollowerData(currentUserId);
        } else {
            ret_data = DataManager.getInstance().getUserFollowingData(currentUserId);
        }
        return ret_data;
    }

    /**
     * Wraps a first page in a new FollowViewModel, tagged with the user id and the login state at
     * the time of the reply, and hands it to DataManager.
     */
    private void addNewFollowData(PaginatedDataModelOfProfileModel pageData) {
        FollowViewModel vModel = new FollowViewModel();
        vModel.userId = currentUserId;
        vModel.profileList = pageData;
        vModel.isLogin = UserManager.getInstance().isLogIn();

        if (currentType == TYPE_FOLLOWER) {
            DataManager.getInstance().addUserFollowerData(vModel);
        } else {
            DataManager.getInstance().addUserFollowingData(vModel);
        }
    }

    /**
     * Appends the page's items and replaces the stored pagination, so the next scroll reads the
     * new next cursor. If nothing is cached, the page is dropped and no scroll event is sent.
     */
    private void addPaginationFollowData(PaginatedDataModelOfProfileModel pageData) {
        FollowViewModel fModel = getFollowLocalData();
        if (fModel != null) {
            fModel.profileList.data.addAll(pageData.data);
            fModel.profileList.pagination = pageData.pagination;
            AnalyticsTool.sendEvent("Dev", "scroll", null);
        }
    }

    /**
     * Fetches recommendations only when none are cached or the cache is flagged for update;
     * otherwise it does nothing. isNotEmpty chooses how a success is shown. With a non-empty
     * follow list, the adapter is simply refreshed. With an empty one, the recommend panel is
     * shown only when at least three users are returned, so 2 users keeps it hidden.
     */
    public void RequestRecommendUserData(boolean isNotEmpty) {
        RecommendViewModel rModel = DataManager.getInstance().getRecommendData();
        if ((rModel.recommendUserList == null) || rModel.isUserDataNeedUpdate) {
            showLoadingProgress();

            ifRecommendUserLazy.get().getRecommedUser(new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    dismissLoadingProgress();
                    // The update flag is cleared whatever the result, so a failed fetch is not
                    // retried by the next check unless something sets the flag again.
                    DataManager.getInstance().getRecommendData().isUserDataNeedUpdate = false;
                    if (ResultType == ViewResponseType.OK) {
                        if (isNotEmpty) {
                            adapter.notifyDataSetChanged();
                        } else {
                            recommend_field.setVisibility(View.VISIBLE);
                            RecommendViewModel rModel = DataManager.getInstance().getRecommendData();
                            if ((rModel.recommendUserList == null) || (rModel.recommendUserList.size() < 3)) {
                                recommend_field.setVisibility(View.GONE);
                            } else {
                                recommend_field.setVisibility(View.VISIBLE);
                                recommendView.bindRecommendUserData();
                            }
                        }
                    } else {
                        ActivityErrorHandler.onError(FollowerListActivity.this, ResultType);
                    }
                }
            });
        }
    }

    /**
     * For a next page, the cursor comes from the cached model's pagination.next. For a first page
     * it stays null, which requests from the start. The progress shown here is dismissed in
     * viewResponse.
     */
    private void getUserFollowList(final boolean isNext) {
        showLoadingProgress();
        String next = null;

        //get next data
        if (isNext) {
            FollowViewModel fModel = getFollowLocalData();
            next = fModel.profileList.pagination.next;
        }

        switch (currentType) {
            case TYPE_FOLLOWER:
                ifUserFollowListLazy.get().getFollowers(currentUserId, next, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        viewResponse(isNext, ResultType, Data);
                    }
                });
                break;
            case TYPE_FOLLOWING:
                ifUserFollowListLazy.get().getFollowings(currentUserId, next, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        viewResponse(isNext, ResultType, Data);
                    }
                });
                break;
        }
    }

    /**
     * Same flow as getUserFollowList, but calls the logged-in user's own endpoints, which take no
     * user id.
     */
    private void getMeFollowList(final boolean isNext) {
        showLoadingProgress();
        String next = null;

        //get next data
        if (isNext) {
            FollowViewModel fModel = getFollowLocalData();
            next = fModel.profileList.pagination.next;
        }

        switch (currentType) {
            case TYPE_FOLLOWER:
                ifMeFollowListLazy.get().getMeFollowers(next, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        viewResponse(isNext, ResultType, Data);
                    }
                });
                break;
            case TYPE_FOLLOWING:
                ifMeFollowListLazy.get().getMeFollowings(next, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        viewResponse(isNext, ResultType, Data);
                    }
                });
                break;
        }
    }

    /**
     * isNext decides what a successful reply does. A next page is appended to the cache. A first
     * page replaces the cache, and on the user's own page it also sets the profile's follower or
     * following count to pagination.total, or to the item count when the reply has no pagination.
     * Errors go to ActivityErrorHandler and leave the cache unchanged.
     */
    private void viewResponse(boolean isNext, ViewResponseType ResultType, Object Data) {
        dismissLoadingProgress();
        if (isNext) {
            isGettingNextPage = false;
        }
        if (ResultType == ViewResponseType.OK) {
            PaginatedDataModelOfProfileModel resData = (PaginatedDataModelOfProfileModel) Data;
            if (isNext) {
                addPaginationFollowData(resData);
            } else {
                if (UserManager.getInstance().isLogIn() && (currentUserId == UserManager.getInstance().getUserProfile().id)) {
                    //update user follow data
                    if (currentType == TYPE_FOLLOWER) {
                        //update user's follower count
                        if (resData.pagination != null) {
                            UserManager.getInstance().getUserProfile().followersCount = resData.pagination.total;
                        } else {
                            UserManager.getInstance().getUserProfile().followersCount = resData.data.size();
                        }

                    } else if (currentType == TYPE_FOLLOWING) {
                        //update user's following count
                        if (resData.pagination != null) {
                            UserManager.getInstance().getUserProfile().followingCount = resData.pagination.total;
                        } else {
                            UserManager.getInstance().getUserProfile().followingCount = resData.data.size();
                        }

                    }
                }
                addNewFollowData(resData);
                setActionBarTitle();
                setEmptyField(resData.data.size() > 0);
            }

            if (UserManager.getInstance().isLogIn() && (currentUserId == UserManager.getInstance().getUserProfile().id)) {
                //check recommend user

                FollowViewModel fModel = getFollowLocalData();
                if ((fModel.profileList.data != null) && (fModel.profileList.data.size() > 0)) {
                    // Recommendations are checked when the stored list is shorter than 14 items or
                    // the reply has no next cursor. For example, 10 items triggers the check,
                    // while 20 items with a next cursor skips it.
                    if ((fModel.profileList.data.size() < 14) || (resData.pagination == null) || (TextTool.isEmpty(resData.pagination.next))) {
                        //get last one , check recommend user list
                        RecommendViewModel rModel = DataManager.getInstance().getRecommendData();
                        if ((rModel.recommendUserList == null) || rModel.isUserDataNeedUpdate) {
                            RequestRecommendUserData(true);
                        }
                    }
                }


            }

            // Runs after both first-page and next-page replies, once the cache has been updated.
            adapter.notifyDataSetChanged();


        } else {
            ActivityErrorHandler.onError(this, ResultType);
        }
    }


    /**
     * Both list types start with the empty view hidden. setEmptyField shows it only once a reply
     * turns out to be empty.
     */
    private void InitViewType() {
        setActionBarTitle();
        //init view
        switch (currentType) {
            case TYPE_FOLLOWER:
                item_empty_field.setVisibility(View.GONE);
                break;
            case TYPE_FOLLOWING:

                item_empty_field.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * The count is the cached pagination.total, or the item count when there is no pagination, and
     * 0 when nothing is cached. Example: a total of 1 uses the singular follower string, and 0
     * also uses the singular one, since the plural needs more than one. The following list takes
     * its title from the partner extra: partner or partners by count, or else the plain following
     * label.
     */
    private void setActionBarTitle() {
        int followCount = 0;
        FollowViewModel fModel = getFollowLocalData();
        if (fModel != null) {
            if (fModel.profileList.pagination != null) {
                followCount = fModel.profileList.pagination.total;
            } else {
                followCount = fModel.profileList.data.size();
            }
        }
        switch (currentType) {
            case TYPE_FOLLOWER:
                //plural title only for more than one follower
                actionBar.setCommonTitle(getString(followCount > 1 ? R.string.followersCount : R.string.followersCountSingle, followCount));
                break;
            case TYPE_FOLLOWING:
                //partner lists use the partner title, others the following title
                boolean isPartner = getIntent().getBooleanExtra(CU_IS_PARTNER, false);
                if (isPartner) {
                    if (followCount > 1) {
                        actionBar.setCommonTitle(followCount + " " + getString(R.string.partners_title));
                    } else {
                        actionBar.setCommonTitle(followCount + " " + getString(R.string.partner_title));
                    }
                } else {
                    actionBar.setCommonTitle(followCount + " " + getString(R.string.following));
                }
                break;
        }
    }

    private void setEmptyField(boolean isNotEmpty) {
        if (isNotEmpty) {
            followListView.setVisibility(View.VISIBLE);
            item_empty_field.setVisibility(View.GONE);
        } else {
            followListView.setVisibility(View.GONE);
            item_empty_field.setVisibility(View.VISIBLE);
            recommend_field.setVisibility(View.GONE);
            // On the user's own empty list, recommendations are fetched when missing or stale.
            // Otherwise the cached ones are shown, but only when there are at least 3 of them.
            if (UserManager.getInstance().isLogIn() && (UserManager.getInstance().getUserProfile().id == currentUserId)) {
                //check for recommend user
                //show recommend view
                RecommendViewModel rModel = DataManager.getInstance().getRecommendData();
                if ((rModel.recommendUserList == null) || rModel.isUserDataNeedUpdate) {
                    RequestRecommendUserData(false);
                } else if (rModel.recommendUserList.size() >= 3) {
                    recommend_field.setVisibility(View.VISIBLE);
                    recommendView.bindRecommendUserData();
                }
            }

            switch (currentType) {
                case TYPE_FOLLOWER:
                    empty_text1.setText(getString(R.string.msg_NoFollower));
                    empty_text2.setText(getString(R.string.msg_NoFollowers_2));
                    break;
                case TYPE_FOLLOWING:
                    empty_text1.setText(getString(R.string.msg_NoFollowing));
                    empty_text2.setText(getString(R.string.msg_NoFollowing_2));
                    break;
            }
        }
    }

    @Override
    public void followUser(final ProfileModelV2 data) {

        showLoadingProgress();
        AnalyticsTool.sendFollowAction(true,data.name,data.id);

        ifUserFollowActionLazy.get().FollowUser(data.id, false, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    //success
                    ProfileModelV2 resData = (ProfileModelV2) Data;
                    DataManager.getInstance().syncFollowState(resData, true);
                    setActionBarTitle();
                    //update profile following count
                    ProfileModelV2 data = UserManager.getInstance().getUserProfile();
                    data.followingCount++;
                    UserManager.getInstance().saveProfile(data);
                    adapter.notifyDataSetChanged();
                } else {
                    ActivityErrorHandler.onError(FollowerListActivity.this, ResultType);
                }
            }
        });
    }

    @Override
    public void unFollowUser(final ProfileModelV2 data) {
        // Nothing is sent until the dialog's right button is pressed. Unlike followUser, analytics
        // here are sent after the reply, whether it succeeded or failed.
        AskUnFollowDialog dialog = new AskUnFollowDialog(this, data.name);
        dialog.setRightListener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoadingProgress();

                ifUserFollowActionLazy.get().UnFollowUser(data.id, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        dismissLoadingProgress();
                        AnalyticsTool.sendFollowAction(false,data.name,data.id);
                        if (ResultType == ViewResponseType.OK) {
                            //success
                            ProfileModelV2 resData = (ProfileModelV2) Data;
                            // The mirror of followUser's success path: sync as unfollowed, then
                            // lower the saved profile's followingCount by one.
                            DataManager.getInstance().syncFollowState(resData, false);
                            setActionBarTitle();
                            //update profile following count
                            ProfileModelV2 data = UserManager.getInstance().getUserProfile();
                            data.followingCount--;
                            UserManager.getInstance().saveProfile(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            ActivityErrorHandler.onError(FollowerListActivity.this, ResultType);
                        }
                    }
                });
            }
        });
        showDialog(dialog);
    }

    @Override
    public void deleteRecommdedUser(int index, final ProfileModelV2 target) {
        showLoadingProgress();
        ifRecommendUserLazy.get().deleteRecommendUser(index, target.id, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {

                    //success
                    FollowViewModel fModel = getFollowLocalData();
                    if ((fModel.profileList == null) || (fModel.profileList.data == null) || (fModel.profileList.data.size() <= 0)) {
                        setEmptyField(false);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ActivityErrorHandler.onError(FollowerListActivity.this, ResultType);
                }
            }
        });
    }

    @Override
    public void deleteRecommdedEvent(int index, EventModel target) {

    }
}
