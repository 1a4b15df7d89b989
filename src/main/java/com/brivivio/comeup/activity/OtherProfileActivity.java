/*
 * Shows one user's profile, picked by an id from the launching intent, and uses a self-profile
 * adapter when the logged-in user is the one shown and an other-user adapter otherwise. The
 * activity does not store results itself: after a service call succeeds it reads the cached
 * ProfileViewModel back from DataManager and tells an adapter to redraw. Loading runs as a chain:
 * the profile, then upcoming events, then recommended or finished events, with more pages pulled
 * in when the list is scrolled to its end. Follow and report need a login, so they open
 * AccountActivity for a result and continue in onActivityResult, and a pending follow waits in
 * DataManager until checkFollowAction replays it. Changing the photo goes pick, crop, then upload,
 * and the crop file's Uri is passed between those steps through DataManager's view flag.
 */
package com.brivivio.comeup.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soundcloud.android.crop.Crop;
import com.brivivio.comeup.R;
import com.brivivio.comeup.enumvalues.RequestNumber;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.enumvalues.ViewType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.follow.IFUserFollowAction;
import com.brivivio.comeup.interfaces.follow.IFUserProfile;
import com.brivivio.comeup.interfaces.recommend.IFRecommend;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;
import com.brivivio.comeup.interfaces.user.IFUserUpdateProfile;
import com.brivivio.comeup.manager.ActivityManager;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.ProfileViewModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ObjectTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;
import com.brivivio.comeup.view.common.IFuserProfileViewCallback;
import com.brivivio.comeup.view.common.OtherProfileAdapter;
import com.brivivio.comeup.view.common.ReportPostDialog;
import com.brivivio.comeup.view.follow.AskUnFollowDialog;
import com.brivivio.comeup.view.profile.MyProfileAdapter;
import com.brivivio.comeup.view.profile.MyProfilePhotoDialog;

import dagger.Lazy;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;

public class OtherProfileActivity extends cu_BaseActivity implements IFuserProfileViewCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra with the id of the user to show. The default -1, or any id of zero or below,
     * makes onCreate finish the activity; the report and login-result paths read this extra again
     * from the intent.
     */
    public static final String OTHER_PROFILE_USER_ID = "other_profile_user_id";
    /**
     * Intent extra telling whether the profile was opened from a recommendation; followAction
     * reads it, defaulting to false, and passes it to FollowUser.
     */
    public static final String OTHER_PROFILE_IS_RECOMMEND = "other_profile_is_recommend";


    /**
     * Each service is wrapped in dagger Lazy, so it is built on its first get() call. Injection
     * happens in onCreate, so no get() may run before that point.
     */
    @Inject
    Lazy<IFUserProfile> ifUserProfileLazy;
    @Inject
    Lazy<IFRecommend> ifRecommendUserLazy;
    @Inject
    Lazy<IFUserFollowAction> ifUserFollowActionLazy;
    @Inject
    Lazy<IFUserMeProfile> meProfileLazy;
    @Inject
    Lazy<IFUserUpdateProfile> ifUserUpdateProfileLazy;

    /**
     * These three fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.otherFeed)
    RecyclerView otherFeed;
    @Bind(R.id.actionBar)
    ActionBarView actionBar;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Both adapters are created once in onCreate. The list holds whichever one matches the viewer,
     * and the other is kept so onResume can swap it in when the login state has changed.
     */
    OtherProfileAdapter other_adapter;
    MyProfileAdapter my_adapter;
    /**
     * Shared with the scroll listener, which reads its child count and first visible position to
     * detect the end of the list.
     */
    LinearLayoutManager mLayoutManager;

    int userId;
    /**
     * True while a next-page request started by scrolling is in flight, so further scroll events
     * don't start duplicates. It is cleared in callbacks of requests made with isNext, and by
     * RequestRecommendEventData.
     */
    boolean isGettingNextPage;
    /**
     * Stays false until the first onResume, which only sets it, because onCreate has already
     * picked the adapter and started loading.
     */
    boolean isOnResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because binding looks up the views in
        // it.
        setView(R.layout.cu_activity_other_profile);
        ButterKnife.bind(this);

        // Injection must happen before InitData, which calls ifUserProfileLazy.get().
        DaggerUserComponent.create().inject(this);

        userId = this.getIntent().getIntExtra(OTHER_PROFILE_USER_ID, -1);

        if (userId <= 0) {
            this.finish();
        } else {
            // Only a valid id registers the screen-analytics callback, under this class's simple
            // name. The callback sends the "profile" screen with the user id stored under
            // dimension key 2.
            AnalyticsManager.getInstance().putCallback(OtherProfileActivity.class.getSimpleName(), new IFAnalytics() {
                @Override
                public void sendGa() {
                    HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
                    cDimen.put(2, String.valueOf(userId));
                    AnalyticsTool.sendScreenWithDimention("profile", cDimen);
                }
            });

        }

        refreshLayout.setOnRefreshListener(this);
        actionBar.setViewMode(ViewType.OTHER_PROFILE);
        // The back button pops this screen's analytics entry before finishing, keeping the
        // analytics stack in step with the screens.
        actionBar.setOtherProfileBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().pop();
                OtherProfileActivity.this.finish();
            }
        });


        mLayoutManager = new LinearLayoutManager(this);
        otherFeed.setLayoutManager(mLayoutManager);
        otherFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The end test passes when the last item is in view. Example: 5 children shown,
                // first visible at position 15, 20 items in total: 5 + 15 = 20 >= 20, so the next
                // load starts.
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (!isGettingNextPage) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                        // The cached model may be null; every branch below checks it before
                        // touching its fields.
                        ProfileViewModel orignV = DataManager.getInstance().getUserProfileData(userId);
                        // On your own profile, upcoming-event pages load first. Once those run
                        // out, recommended events load while they are missing or flagged for
                        // update, and after that finished events load once.
                        if (UserManager.getInstance().isLogIn() && userId == UserManager.getInstance().getUserProfile().id) {

                            if (orignV != null && orignV.joinedEventData != null
                                    && orignV.joinedEventData.pagination != null && !TextTool.isEmpty(orignV.joinedEventData.pagination.next)) {
                                // 내 유저 프로파일이면 다가오는 이벤트에서 페이지네이션을 확인하고
                                RequestComingEvent(true, false);
                                isGettingNextPage = true;
                            } else {
                                // 데이터가 없거나 페이지네이션이 없으면 추천 리스트 순회.
                                if (DataManager.getInstance().getRecommendEventList() == null || DataManager.getInstance().getRecommendData().isEventDataNeedUpdate) {
                                    // 추천 이벤트가 없는 경우 또는 업데이트 대상인 경우.
                                    isGettingNextPage = true;
                                    RequestRecommendEventData();
                                } else {
                                    // 종료된 이벤트 업데이트 대상인 경우.
                                    if (orignV != null && orignV.finishedEventData == null) {
                                        isGettingNextPage = true;
                                        ReqeustFinishedEvent(true);
                                    }
                                }
                            }
                        } else {

                            // On another user's profile, upcoming-event pages load first and then
                            // finished events; recommendations are never requested here.
                            if (orignV != null && orignV.joinedEventData != null
                                    && orignV.joinedEventData.pagination != null && !TextTool.isEmpty(orignV.joinedEventData.pagination.next)) {
                                // 다가오는 이벤트에서 페이지네이션을 확인하고
                                RequestComingEvent(true, false);
                                isGettingNextPage = true;
                            } else {
                                // 종료된 이벤트 업데이트 대상인 경우.
                                if (orignV != null && orignV.finishedEventData == null) {
                                    isGettingNextPage = true;
                                    ReqeustFinishedEvent(true);
                                }
                            }
                        }

                    }
                }

                // Past twice the action bar height (for example, past 112 px for a 56 px bar), a
                // fast upward drag of more than 50 px hides the bar and a downward one shows it.
                // Smaller moves leave it as it is, and near the top it is always shown.
                int innerLayoutScrolloffset = otherFeed.computeVerticalScrollOffset();
                if (innerLayoutScrolloffset > actionBar.getActionBarHeight() * 2f) {
                    if (dy < -50) {
                        actionBar.actionBarShow();
                    } else if (dy > 50) {
                        actionBar.actionBarHide();
                    }
                } else {
                    actionBar.actionBarShow();
                }
            }
        });

        other_adapter = new OtherProfileAdapter(this, userId);
        my_adapter = new MyProfileAdapter(this);

        // Both adapters report taps, such as photo, follow and follower links, back to this
        // activity through the IFuserProfileViewCallback methods.
        my_adapter.setCallBackListener(this);
        other_adapter.setCallBackListener(this);


        // A logged-out tap opens login with request code OTHER_PROFILE_REPORT instead of reporting
        // right away.
        actionBar.setOtherProfileMoreBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogIn()) {
                    showReportDialog();
                } else {
                    Intent i = new Intent().setClass(OtherProfileActivity.this, AccountActivity.class);
                    // Request code OTHER_PROFILE_REPORT means "log in, then report". onActivityResult reopens the
                    // report dialog on success.
                    startActivityForResult(i, RequestNumber.OTHER_PROFILE_REPORT);
                }

            }
        });

        actionBar.initAnimationSetting(this, refreshLayout);

        // Only the LayoutParams height field changes here, so requestLayout is needed for the new
        // height to take effect.
        refreshLayout.getLayoutParams().height = (int) actionBar.getMainContentHeight();
        refreshLayout.requestLayout();

        // The same adapter choice is repeated in onResume. On your own profile the report button
        // is hidden, since you can't report yourself.
        if (UserManager.getInstance().isLogIn() && userId == UserManager.getInstance().getUserProfile().id) {
            actionBar.setOtherProfileMoreBtnVisible(false);

            // The adapter is replaced only when the other kind, or none, is attached, so an
            // adapter already in place keeps its state.
            if (otherFeed.getAdapter() instanceof OtherProfileAdapter || otherFeed.getAdapter() == null) {
                otherFeed.setAdapter(my_adapter);
            }
            my_adapter.notifyDataSetChanged();
        } else {
            actionBar.setOtherProfileMoreBtnVisible(true);
            if (otherFeed.getAdapter() instanceof MyProfileAdapter || otherFeed.getAdapter() == null) {
                otherFeed.setAdapter(other_adapter);
            }
            other_adapter.notifyDataSetChanged();
        }

        InitData();
    }

    /**
     * Opens the report dialog. Its right button sends the typed text as a report on the intent's
     * user id, then shows a toast on OK or passes the result to the shared error handler.
     */
    private void showReportDialog() {
        ReportPostDialog dialog = new ReportPostDialog(this);
        dialog.setRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // 부정 신고 서버에 전송해야함.

                final int userId = OtherProfileActivity.this.getIntent().getIntExtra(OTHER_PROFILE_USER_ID, -1);
                dialog.dismiss();
                showLoadingProgress();
                // The cast holds because this listener is set only on a ReportPostDialog; the
                // report text is read from its inputField.
                ifUserProfileLazy.get().ReportUser(userId, ((ReportPostDialog) dialog).inputField.getText().toString(), new IFViewResponse() {
                    @Override
                    public void onResponse(final ViewResponseType ResultType, Object Data, String message) {

                        OtherProfileActivity.this.dismissLoadingProgress();

                        if (ResultType == ViewResponseType.OK) {
                            Toast.makeText(OtherProfileActivity.this.getApplicationContext(), getString(R.string.toast_done), Toast.LENGTH_SHORT).show();
                        } else {
                            ActivityErrorHandler.onError(OtherProfileActivity.this, ResultType);
                        }

                    }
                });
            }
        });
        showDialog(dialog);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Later resumes check the viewer again, because the user may have logged in or out in an
        // activity opened from here, such as AccountActivity.
        if (isOnResume) {
            if (UserManager.getInstance().isLogIn() && userId == UserManager.getInstance().getUserProfile().id) {
                actionBar.setOtherProfileMoreBtnVisible(false);
                if (otherFeed.getAdapter() instanceof OtherProfileAdapter || otherFeed.getAdapter() == null) {
                    otherFeed.setAdapter(my_adapter);
                }
                my_adapter.notifyDataSetChanged();
            } else {
                actionBar.setOtherProfileMoreBtnVisible(true);
                if (otherFeed.getAdapter() instanceof MyProfileAdapter || otherFeed.getAdapter() == null) {
                    otherFeed.setAdapter(other_adapter);
                }
                other_adapter.notifyDataSetChanged();
            }

            // With no cached entry for this user the full load runs again; otherwise a redraw of
            // the current adapter is enough.
            ProfileViewModel profileData = DataManager.getInstance().getUserProfileData(userId);
            if (profileData == null) {
                InitData();
            } else {
                if (UserManager.getInstance().isLogIn() && userId == UserManager.getInstance().getUserProfile().id) {
                    my_adapter.notifyDataSetChanged();
                } else {
                    other_adapter.notifyDataSetChanged();
                }
            }
        } else {
            isOnResume = true;
        }
    }

    /**
     * Starts the load chain: the profile first, then on OK the first page of upcoming events in
     * refresh mode. It is also the pull-to-refresh handler, so it has to stop the refresh spinner
     * itself.
     */
    private void InitData() {
        if (userId != -1) {

            showLoadingProgress(refreshLayout.isRefreshing());
            ifUserProfileLazy.get().getUserProfile(userId, new IFViewResponse() {

                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {

                    // The progress and the refresh spinner are both stopped before the result is
                    // checked, so they end on failure too.
                    OtherProfileActivity.this.dismissLoadingProgress();
                    refreshLayout.setRefreshing(false);

                    if (ResultType == ViewResponseType.OK) {
                        if (UserManager.getInstance().isLogIn() && userId == UserManager.getInstance().getUserProfile().id) {
                            my_adapter.initUpAnimation();
                            my_adapter.notifyDataSetChanged();
                        } else {
                            other_adapter.initUpAnimation();
                            other_adapter.notifyDataSetChanged();
                        }
                        RequestComingEvent(false, true);

                    } else if (ResultType == ViewResponseType.USER_NOT_FOUND) {
                        AnalyticsManager.getInstance().pop();
                        Toast.makeText(getApplicationContext(), getString(R.string.failed), Toast.LENGTH_SHORT).show();
                        OtherProfileActivity.this.finish();
                    } else {
                        ActivityErrorHandler.onError(OtherProfileActivity.this, ResultType);
                    }
                }
            });
        }
    }

    /**
     * Loads upcoming events. With isNext it follows the cached next-page URL; otherwise it sends
     * null to get the first page. isRefresh runs the follow-up step that decides whether
     * recommended or finished events load now.
     */
    private void RequestComingEvent(final boolean isNext, final boolean isRefresh) {

        showLoadingProgress();

        String nextUrl = null;
        if (isNext) {
            ProfileViewModel vModel = DataManager.getInstance().getUserProfileData(userId);
            // With isNext, the cached model, joinedEventData and pagination must be non-null; the
            // scroll listener checks all three before calling with true.
            nextUrl = vModel.joinedEventData.pagination.next;
        }

        if (UserManager.getInstance().isLogIn() && userId == UserManager.getInstance().getUserProfile().id) {
            meProfileLazy.get().getMyComingEvents(nextUrl, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {

                    if (isNext) isGettingNextPage = false;
                    OtherProfileActivity.this.dismissLoadingProgress();

                    if (ResultType == ViewResponseType.OK) {

                        if (isRefresh) {

                            // In this branch the logged-in user's id equals userId, so this reads
                            // the same cache entry.
                            ProfileViewModel model = DataManager.getInstance().getUserProfileData(UserManager.getInstance().getUserProfile().id);

                            // Example: a total of 7 is at least 5, so recommended user data is
                            // flagged for update and finished events are cleared to load later on
                            // scroll. A total of 3 fetches recommended events now, and that
                            // callback then loads finished events.
                            if (model.joinedEventData != null && model.joinedEventData.pagination != null && model.joinedEventData.pagination.total >= 5) {
                                DataManager.getInstance().getRecommendData().isUserDataNeedUpdate = true;
                                model.finishedEventData = null;
                            } else {
                                RequestRecommendEventData();
                            }
                        }
                        my_adapter.notifySyncAnimation();
                    } else {
                        refreshLayout.setRefreshing(false);
                        ActivityErrorHandler.onError(OtherProfileActivity.this, ResultType);
                    }
                }
            });

        } else {
            ifUserProfileLazy.get().getComingEvents(userId, nextUrl, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {

                    if (isNext) isGettingNextPage = false;
                    OtherProfileActivity.this.dismissLoadingProgress();
                    if (ResultType == ViewResponseType.OK) {
                        if (isRefresh) {
                            ProfileViewModel model = DataManager.getInstance().getUserProfileData(userId);

                            // The threshold of 5 also applies here. At 5 or more, a pending follow
                            // is replayed now and finished events wait for scrolling; below 5,
                            // finished events load now and their callback replays the follow.
                            if (model.joinedEventData.pagination != null && model.joinedEventData.pagination.total >= 5) {
                                checkFollowAction();
                                model.finishedEventData = null;
                            } else {
                                ReqeustFinishedEvent(false);
                            }
                        }
                        other_adapter.notifySyncAnimation();
                    } else {
                        ActivityErrorHandler.onError(OtherProfileActivity.this, ResultType);
                    }

                }
            });
        }
    }

    /**
     * Replays a follow tapped while logged out. followAction stored the target under request code
     * OTHER_PROFILE_FOLLOW.
     */
    private void checkFollowAction() {
        // A null target means no logged-out follow is waiting.
        ProfileModelV2 target = (ProfileModelV2) DataManager.getInstance().popRequestTarget(RequestNumber.OTHER_PROFILE_FOLLOW);
        if (target != null) {
            followAction(target);
        }
    }

    /**
     * Loads finished events and passes a null URL, so it asks for the first page even with isNext.
     * isNext only decides whether to clear isGettingNextPage. The callbacks also stop the refresh
     * spinner.
     */
    private void ReqeustFinishedEvent(final boolean isNext) {

        showLoadingProgress();
        if (UserManager.getInstance().isLogIn() && userId == UserManager.getInstance().getUserProfile().id) {
            meProfileLazy.get().getMyFinishedEvents(null, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {

                    refreshLayout.setRefreshing(false);

                    if (isNext) isGettingNextPage = false;
                    OtherProfileActivity.this.dismissLoadingProgress();

                    if (ResultType == ViewResponseType.OK) {
                        my_adapter.notifySyncAnimation();
                    } else {
                        ActivityErrorHandler.onError(OtherProfileActivity.this, ResultType);
                    }
                }
            });

        } else {
            ifUserProfileLazy.get().getFinishedEvents(userId, null, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {

                    refreshLayout.setRefreshing(false);

                    if (isNext) isGettingNextPage = false;
                    OtherProfileActivity.this.dismissLoadingProgress();

                    if (ResultType == ViewResponseType.OK) {
                        other_adapter.notifySyncAnimation();
                        // On another user's profile, a follow saved while logged out is replayed
                        // once finished events arrive.
                        checkFollowAction();
                    } else {
                        ActivityErrorHandler.onError(OtherProfileActivity.this, ResultType);
                    }
                }
            });
        }
    }

    /**
     * Fetches recommended events for your own profile. isGettingNextPage and the update flag are
     * cleared whatever the result, so the scroll path won't retry until something sets the flag
     * again. On OK it then loads finished events.
     */
    public void RequestRecommendEventData() {

        showLoadingProgress();
        ifRecommendUserLazy.get().getRecommedEvent(new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {

                isGettingNextPage = false;
                OtherProfileActivity.this.dismissLoadingProgress();
                DataManager.getInstance().getRecommendData().isEventDataNeedUpdate = false;
                if (ResultType == ViewResponseType.OK) {
                    ReqeustFinishedEvent(false);
                    my_adapter.notifySyncAnimation();
                } else {
                    ActivityErrorHandler.onError(OtherProfileActivity.this, ResultType);
                }
            }
        });
    }

    @Override
    public void photoUpdate(final ProfileModelV2 arg) {

        // A non-blank picture gets a choice between zooming the current photo and picking a new
        // one; with no picture the picker opens straight away.
        if (arg.picture != null && arg.picture.trim().length() > 0) {
            MyProfilePhotoDialog dialog = new MyProfilePhotoDialog(this);
            dialog.setLeftListner(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    Intent intent = new Intent(OtherProfileActivity.this, ImageViewZoomActivity.class);
                    intent.putExtra("argument_image_from", 1);
                    intent.putExtra("argument_profile_id", arg.id);
                    // The zoom screen gets the large-picture address, built from the
                    // largeProfilePicUrl resource formatted with the user id, plus the id and a
                    // source marker of 1.
                    intent.putExtra("ARGUMENT_BITMAP", "https://api.profile-host.example/" + OtherProfileActivity.this.getString(R.string.largeProfilePicUrl, arg.id));

                    startActivity(intent);

                }
            });
            dialog.setRightListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    // The picked image comes back in onActivityResult with Crop.REQUEST_PICK,
                    // which starts the crop step.
                    Crop.pickImage(OtherProfileActivity.this);

                }
            });

            showDialog(dialog);
        } else {
            Crop.pickImage(this);
        }
    }

    @Override
    public void editProfile() {

        ActivityManager.gotoProfileEdit(this);
    }


    @Override
    public void goToFollowerPage(ProfileModelV2 arg) {
        // The follower list uses follow type 0 through ActivityManager; the following list below
        // builds its intent here with type 1.
        ActivityManager.goToFollowPage(this, 0, arg.id);
    }

    @Override
    public void goToFollowingPage(ProfileModelV2 arg) {

        Intent i = new Intent(this, FollowerListActivity.class);
        i.putExtra("cu_follow_type", 1);
        i.putExtra("cu_follow_user_id", arg.id);
        // The partner extra is added only for ids that ObjectTool.isSuperUser accepts; otherwise
        // it is left out.
        if (ObjectTool.isSuperUser(arg.id)) {
            i.putExtra("cu_is_partner", true);
        }
        startActivity(i);
    }

    /**
     * When logged in, an unfollow needs confirmation but a follow is sent at once. When logged
     * out, the target is stored under OTHER_PROFILE_FOLLOW and login opens, and checkFollowAction replays it
     * later.
     */
    @Override
    public void followAction(final ProfileModelV2 arg) {

        if (UserManager.getInstance().isLogIn()) {
            if (arg.isFollowing) {

                AskUnFollowDialog dialog = new AskUnFollowDialog(this, arg.name);

                dialog.setRightListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        showLoadingProgress();
                        ifUserFollowActionLazy.get().UnFollowUser(arg.id, new IFViewResponse() {
                            @Override
                            public void onResponse(final ViewResponseType ResultType, Object Data, String message) {

                                OtherProfileActivity.this.dismissLoadingProgress();

                                // The analytics event is sent before the result is checked, so
                                // failed unfollows are reported too.
                                AnalyticsTool.sendFollowAction(false, arg.name, arg.id);

                                if (ResultType == ViewResponseType.OK) {

                                    ProfileModelV2 resData = (ProfileModelV2) Data;
                                    // The cached view model of the target, if there is one, takes
                                    // the user data returned by the server.
                                    ProfileViewModel vModel = DataManager.getInstance().getUserProfileData(arg.id);
                                    if (vModel != null) {
                                        vModel.userData = resData;
                                    }

                                    DataManager.getInstance().syncFollowState(arg, false);

                                    ProfileModelV2 data = UserManager.getInstance().getUserProfile();
                                    // Your own following count is changed here and saved, not
                                    // fetched again. Example: 10 becomes 9 after an unfollow, and
                                    // the follow branch turns 10 into 11.
                                    data.followingCount--;
                                    UserManager.getInstance().saveProfile(data);

                                    other_adapter.notifyDataSetChanged();
                                } else {
                                    ActivityErrorHandler.onError(OtherProfileActivity.this, ResultType);
                                }
                            }
                        });
                    }
                });
                showDialog(dialog);
            } else {

                showLoadingProgress();
                // The recommendation flag comes from the launching intent, so every follow sent
                // from this screen carries the same value.
                boolean isRecommend = getIntent().getBooleanExtra(OTHER_PROFILE_IS_RECOMMEND, false);
                ifUserFollowActionLazy.get().FollowUser(arg.id, isRecommend, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {

                        OtherProfileActivity.this.dismissLoadingProgress();

                        AnalyticsTool.sendFollowAction(true, arg.name, arg.id);

                        if (ResultType == ViewResponseType.OK) {

                            ProfileModelV2 resData = (ProfileModelV2) Data;
                            ProfileViewModel vModel = DataManager.getInstance().getUserProfileData(arg.id);
                            if (vModel != null) {
                                vModel.userData = resData;
                            }

                            DataManager.getInstance().syncFollowState(arg, true);

                            ProfileModelV2 data = UserManager.getInstance().getUserProfile();
                            data.followingCount++;
                            UserManager.getInstance().saveProfile(data);

                            other_adapter.notifyDataSetChanged();
                        } else {
                            ActivityErrorHandler.onError(OtherProfileActivity.this, ResultType);
                        }
                    }
                });
            }
        } else {
            // The target is stored before login opens; onActivityResult then keeps it for
            // checkFollowAction or drops it.
            DataManager.getInstance().putRequestTarget(RequestNumber.OTHER_PROFILE_FOLLOW, arg);
            Intent i = new Intent().setClass(this, AccountActivity.class);
            startActivityForResult(i, RequestNumber.OTHER_PROFILE_FOLLOW);
        }
    }

    @Override
    public void setEventType() {

    }

    @Override
    public void setTicketType() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful login the last analytics call is resent, and the stored follow is
        // kept for checkFollowAction unless the new login turns out to own this profile. A
        // cancelled login drops it.
        if (requestCode == RequestNumber.OTHER_PROFILE_FOLLOW) {
            if (resultCode == RESULT_OK) {
                AnalyticsManager.getInstance().callLastGa();
                final int userId = this.getIntent().getIntExtra(OTHER_PROFILE_USER_ID, -1);
                if (UserManager.getInstance().isLogIn() && userId == UserManager.getInstance().getUserProfile().id) {
                    // 내 프로필은 팔로우 대상이 아니므로 요청을 버린다.
                    DataManager.getInstance().popRequestTarget(RequestNumber.OTHER_PROFILE_FOLLOW);
                }
            } else {
                DataManager.getInstance().popRequestTarget(RequestNumber.OTHER_PROFILE_FOLLOW);
            }
        } else if (requestCode == RequestNumber.OTHER_PROFILE_REPORT) {
            // After logging in to report, the dialog reopens only when the logged-in user isn't
            // the one being shown.
            if (resultCode == RESULT_OK) {
                if (UserManager.getInstance().isLogIn() && userId != UserManager.getInstance().getUserProfile().id) {
                    showReportDialog();
                }
            } else {
                DataManager.getInstance().popRequestTarget(RequestNumber.OTHER_PROFILE_FOLLOW);
            }
        }

        // Photo changes run in two steps. REQUEST_PICK creates the crop target and starts Crop,
        // and REQUEST_CROP uploads the cropped file.
        if (resultCode == RESULT_OK) {
            if (requestCode == Crop.REQUEST_CROP) {

                // This Uri was stored in the view flag during the REQUEST_PICK step below, because
                // the crop result itself is not read here.
                Uri outputUri = DataManager.getInstance().getViewFlag().fileUri;
                File croppedImageFile = new File(outputUri.getPath());

                showLoadingProgress();
                ifUserUpdateProfileLazy.get().updateProfilePhoto(croppedImageFile, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {

                        OtherProfileActivity.this.dismissLoadingProgress();
                        if (ResultType == ViewResponseType.OK) {

                            ProfileModelV2 resData = (ProfileModelV2) Data;
                            HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
                            cDimen.put(2, String.valueOf(resData.id));
                            AnalyticsTool.sendEventWithDimention("Profile", "upload_picture", resData.name, cDimen);

                            // The returned profile is saved as the logged-in user's, and the
                            // shared data is synced before the self adapter redraws.
                            UserManager.getInstance().saveProfile((ProfileModelV2) Data);
                            DataManager.getInstance().syncMyProfileData();
                            my_adapter.notifyDataSetChanged();
                        } else {
                            ActivityErrorHandler.onError(OtherProfileActivity.this, ResultType);
                        }
                    }
                });
            } else if (requestCode == Crop.REQUEST_PICK) {

                // A fixed file name in the cache dir is reused. An existing file is deleted first
                // so createNewFile can succeed; if deleting or creating fails, no crop starts and
                // no message is shown.
                File dir = this.getCacheDir();
                File profilePicFile = new File(dir, "cropped_profile_pic");
                try {
                    if (profilePicFile.exists() == false || profilePicFile.delete()) {
                        if (profilePicFile.createNewFile()) {
                            Uri inputUri = data.getData();
                            Uri outputUri = Uri.fromFile(profilePicFile);
                            DataManager.getInstance().getViewFlag().fileUri = outputUri;
                            new Crop(inputUri).output(outputUri).asSquare().start(this);
                        }
                    }
                } catch (IOException e) {
                    // An IOException is only printed, so the photo flow stops quietly.
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Pull-to-refresh reruns the whole load chain; InitData's callback stops the spinner.
     */
    @Override
    public void onRefresh() {

        InitData();
    }

    @Override
    public void deleteRecommdedUser(int index, ProfileModelV2 target) {

    }

    /**
     * The list index and the event id are both sent to the recommend service; on OK only the self
     * adapter is redrawn, since recommended events appear only on your own profile.
     */
    @Override
    public void deleteRecommdedEvent(final int index, final EventModel target) {

        showLoadingProgress();
        ifRecommendUserLazy.get().deleteRecommendEvent(index, target.id, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {

                OtherProfileActivity.this.dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    my_adapter.notifySyncAnimation();
                } else {
                    ActivityErrorHandler.onError(OtherProfileActivity.this, ResultType);
                }

            }
        });

    }

}
