/*
 * Drives the signed-in user's profile screen: a RecyclerView backed by MyProfileAdapter that shows
 * either an event view (adapter type 0) or a ticket view (type 1), with pull-to-refresh and paged
 * loading. Pull-to-refresh and setEventType reload the profile first, then chain into coming
 * events and, on a refresh, possibly recommended and finished events; the ticket view loads
 * tickets instead. Each request shows a progress bar that its callback dismisses, and on success
 * the callback tells the adapter to redraw. Results land in DataManager and UserManager
 * singletons, which this class reads back through the current user's id. Scrolling also pages the
 * list and shows or hides the MainActivity action bar.
 */
package com.brivivio.comeup.view.profile;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soundcloud.android.crop.Crop;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.ImageViewZoomActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.recommend.IFRecommend;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;
import com.brivivio.comeup.manager.ActivityManager;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.ProfileViewModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.event.PaginatedDataModelOfEventModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.PermissionTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.BaseMainPageFragment;
import com.brivivio.comeup.view.common.IFuserProfileViewCallback;

import dagger.Lazy;

import javax.inject.Inject;

public class MyProfileViewFragment extends BaseMainPageFragment implements IFuserProfileViewCallback,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Touch y position recorded on ACTION_DOWN in the refresh layout's touch listener and compared
     * against on ACTION_MOVE.
     */
    int                  y;
    /**
     * Action bar height in pixels; the scroll listener only hides the bar once the list is
     * scrolled past twice this height.
     */
    float                naviBarHeight;
    public static final String TAG = MyProfileViewFragment.class.getSimpleName();

    /**
     * Nullable because the view binder looks it up as an optional view; scrollUp checks it before
     * use.
     */
    @Nullable
    @Bind(R.id.myFeed)
    RecyclerView   profileView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout              refreshLayout;

    /**
     * Kept across view recreation: onCreateView only builds a new adapter when this is null, and
     * setRetainInstance keeps the fragment instance, so loaded data survives activity recreation.
     */
    MyProfileAdapter          adapter;
    LinearLayoutManager        mLayoutManager;
    /**
     * Keeps the scroll listener from starting another page load while one is in flight; ticket and
     * recommendation callbacks clear it on any result, coming and finished event callbacks only
     * when their request was a next-page request.
     */
    boolean                    isGettingNextPage;

    /**
     * Filled by DaggerUserComponent in onCreateView; the Lazy wrappers defer creating each service
     * until its first get().
     */
    @Inject public Lazy<IFUserMeProfile> meProfileLazy;
    @Inject Lazy<IFRecommend>     ifRecommendUserLazy;

//  Control ScrollUpEvent
    Runnable  r;
    /**
     * Step size and summed distance of the scroll-to-top animation in scrollUp.
     */
    float   offset;
    int     dy;

    /**
     * Scrolls upward with acceleration: every 10 ms it scrolls by offset truncated to int and
     * multiplies offset by 1.5 (-1, -1.5, -2.25, ...). The truncated steps sum to -2945 after 18
     * steps and -4422 after the 19th, which passes -3600, so the list then jumps straight to
     * position 0.
     */
    @Override
    public void scrollUp() {
        if(profileView != null){
            offset = -1;
            dy = 0;
            final Handler handle = new Handler(Looper.getMainLooper());
            r = new Runnable() {
                @Override
                public void run() {
                    profileView.scrollBy(0, (int) offset);
                    // The dy used here is the field, not a scroll listener parameter.
                    dy += (int) offset;
                    offset *= 1.5;
                    // The chain ends only on this distance threshold, not when the list actually
                    // reaches the top.
                    if(dy < -3600)
                        profileView.scrollToPosition(0);
                    else
                        handle.postDelayed(r, 10);


                }
            };
            handle.postDelayed(r, 10);
        }
    }

    @Override
    public void refreshData() {
        if(adapter!= null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Registers a callback with AnalyticsManager under MainActivity's simple name; the screen name
     * is read only when the callback runs, so it reflects the profile type set just before by
     * setEventType or setTicketType.
     */
    private void sendGa(){
        AnalyticsManager.getInstance().changeCallback(MainActivity.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                AnalyticsTool.sendScreen(AnalyticsManager.getInstance().getMyProfileType());
            }
        });
    }

    /**
     * Without cached profile view data for the current user, reloads the first page of whichever
     * view the adapter shows. With cached data, only the ticket view is reloaded, and only when
     * DataManager has flagged the ticket list as needing a refresh. The list is redrawn in every
     * case.
     */
    @Override
public void onResume() {
    super.onResume();
        ProfileViewModel vModel = DataManager.getInstance().getUserProfileData(UserManager.getInstance().getUserProfile().id);
        if(vModel == null){
            if(adapter != null){
            if(adapter.getCurrentType() == 0)
                RequestComingEvent(false, true);
                else
                    requestTicketsList(false);
            }
        }
        else  {
            if(adapter != null) {
                if (adapter.getCurrentType() == 1 && DataManager.getInstance().isNeedMyProfileTicketListRefresh())
                    requestTicketsList(false);
            }
        }
        adapter.notifyDataSetChanged();
}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retains the fragment instance so the adapter, paging flag and fields outlive activity
        // recreation.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);

    }

    /**
     * Returns a new fragment on every call; nothing is cached.
     */
    public static MyProfileViewFragment getInstance(){
        MyProfileViewFragment retFragment = new MyProfileViewFragment();
        return retFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cu_fragment_my_profile, container, false);
        // Views are bound before the listeners below touch profileView and refreshLayout.
        // Injection runs on each view creation, so the Lazy fields get fresh wrappers every time.
        ButterKnife.bind(this, view);
        DaggerUserComponent.create().inject(this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        profileView.setLayoutManager(mLayoutManager);
        naviBarHeight = getResources().getDimensionPixelSize(R.dimen.actionBar_height);
        profileView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                // Loads more once the last item is on screen: for example 5 visible children
                // starting at position 15 of 20 items gives 5 + 15 >= 20.
                if (!isGettingNextPage && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    // In the event view, joined events are paged first while they have a non-empty
                    // next link. After that, if recommended events are cached and not marked for
                    // update, finished events are fetched; otherwise recommended events are
                    // fetched.
                    if(adapter.getCurrentType() ==0) {
                            ProfileViewModel vModel = DataManager.getInstance().getUserProfileData(UserManager.getInstance().getUserProfile().id);
                        if (vModel != null && vModel.joinedEventData != null && vModel.joinedEventData.pagination != null && !TextTool.isEmpty(vModel.joinedEventData.pagination.next)) {
                            RequestComingEvent(true, false);
                            isGettingNextPage = true;
                        } else if (DataManager.getInstance().getRecommendEventList() != null && !DataManager.getInstance().getRecommendData().isEventDataNeedUpdate) {
                            // When finished events are already loaded nothing is requested and the
                            // flag stays false, so this check repeats on every scroll callback at
                            // the bottom.
                            if (vModel != null  && vModel.finishedEventData == null) {
                                isGettingNextPage = true;
                                ReqeustFinishedEvent(true);
                            }
                        } else {
                            isGettingNextPage = true;
                            RequestRecommendEventData(false);
                        }
                    } else if(adapter.getTicketPagination() != null && !TextTool.isEmpty(adapter.getTicketPagination().next)) {
                        isGettingNextPage = true;
                        requestTicketsList(true);
                    }
                }
                // Within twice the action bar height of the top the bar is always shown; further
                // down, a scroll step of more than 50 pixels up shows it and more than 50 down
                // hides it, and smaller steps leave it alone. Here dy is the listener's parameter,
                // not the field.
                int LayoutScrolloffset = profileView.computeVerticalScrollOffset();
                if(LayoutScrolloffset > naviBarHeight * 2) {
                    if(getActivity() != null) {
                        if (dy < -50)
                            ((MainActivity)getActivity()).actionBarShow();
                        else if (dy > 50)
                            ((MainActivity)getActivity()).actionBarHide();
                    }
                }
                else {
                    ((MainActivity)getActivity()).actionBarShow();
                    }
                }
            });


        if (adapter == null)
            adapter = new MyProfileAdapter(getActivity());

            // The callback and attachment are redone for each new view, even when the adapter is
            // reused.
            adapter.setCallBackListener(this);
        profileView.setAdapter(adapter);
        setTAG(TAG);
        refreshLayout.setOnRefreshListener(this);
        // Shows the action bar when a finger drags more than 50 pixels down from its touch-down
        // point. Returning false lets the refresh layout still handle the touch itself.
        refreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        y = (int)motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(y - (int)motionEvent.getY() < -50) {
                            ((MainActivity)getActivity()).actionBarShow();
                        }
                        break;
                }
                return false;
            }
        });

        return view;
    }

    private void ReqeustProfileData()
    {
        // Passes whether a pull-to-refresh is already running to showProgressBar.
        showProgressBar(refreshLayout.isRefreshing());
        meProfileLazy.get().getProfile(new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                // Stops the refresh spinner for any result, before any follow-up request starts.
                refreshLayout.setRefreshing(false);
                dismissProgressBar();
                // On success the profile is saved and the current view's first page is reloaded,
                // with isRefresh true for events. ERROR_ETC is reported as a user-token error and
                // other failures as themselves.
                if(ResultType == ViewResponseType.OK) {
                    UserManager.getInstance().saveProfile((ProfileModelV2) Data);
                    if(adapter.getCurrentType() == 0)
                        RequestComingEvent(false, true);
                    else
                        requestTicketsList(false);
                }
                else if(ResultType == ViewResponseType.ERROR_ETC)
                    ActivityErrorHandler.onError((cu_BaseActivity)getActivity(), ViewResponseType.ERROR_USER_TOKEN);
                else
                    ActivityErrorHandler.onError((cu_BaseActivity) getActivity(), ResultType);
            }
        });
    }

    /**
     * With isNext the request uses the cached joined events' pagination next link, which the
     * scroll listener checks before calling; otherwise nextUrl stays null and the first page is
     * fetched. isRefresh decides whether success continues into the recommendation chain.
     */
    private void RequestComingEvent(final boolean isNext, final boolean isRefresh){
        showProgressBar();
        String nextUrl = null;
        if(isNext) {
            ProfileViewModel vModel = DataManager.getInstance().getUserProfileData(UserManager.getInstance().getUserProfile().id);
            nextUrl = vModel.joinedEventData.pagination.next;
        }
        meProfileLazy.get().getMyComingEvents(nextUrl, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                if(isNext)
                isGettingNextPage = false;
                dismissProgressBar();
                if(ResultType == ViewResponseType.OK){
                    if(isRefresh){
                            ProfileViewModel model = DataManager.getInstance().getUserProfileData(UserManager.getInstance().getUserProfile().id);
                            // With at least 5 joined events in total, recommendations are skipped.
                            // The user-recommendation update flag is set, and finished events are
                            // cleared so the scroll listener fetches them again. With fewer events
                            // (for example a total of 3) or no pagination, recommended events are
                            // loaded next.
                            if(model.joinedEventData != null && model.joinedEventData.pagination != null && model.joinedEventData.pagination.total >= 5) {
                            DataManager.getInstance().getRecommendData().isUserDataNeedUpdate = true;
                            model.finishedEventData = null;
                            adapter.notifySyncAnimation();
                        }
                        else
                            RequestRecommendEventData(isRefresh);
                    }
                    else
                        adapter.notifySyncAnimation();
                }
                else {
                    refreshLayout.setRefreshing(false);
                    ActivityErrorHandler.onError((MainActivity) getActivity(), ResultType);
                }
            }
        });
    }

    /**
     * Always requests from a null URL whatever isNext is; isNext only controls whether
     * isGettingNextPage is cleared.
     */
    private void ReqeustFinishedEvent(final boolean isNext){
        showProgressBar();

        meProfileLazy.get().getMyFinishedEvents(null, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                if(isNext)
                    isGettingNextPage = false;
                dismissProgressBar();
                if(ResultType == ViewResponseType.OK)
                    adapter.notifySyncAnimation();
                else {
                    refreshLayout.setRefreshing(false);
                    ActivityErrorHandler.onError((MainActivity) getActivity(), ResultType);
                }
            }
        });
    }

    /**
     * With isRefresh, success continues into finished events; otherwise the list is just redrawn.
     */
    public void RequestRecommendEventData(final boolean isRefresh)
    {
        showProgressBar();
        ifRecommendUserLazy.get().getRecommedEvent( new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                isGettingNextPage = false;
                dismissProgressBar();
                // Cleared on success and on failure alike, so while a recommended list is cached
                // the scroll listener's next bottom hit goes to finished events.
                DataManager.getInstance().getRecommendData().isEventDataNeedUpdate = false;
                if(ResultType == ViewResponseType.OK){
                    if(isRefresh)
                        ReqeustFinishedEvent(false);
                    else
                        adapter.notifySyncAnimation();
                }
                else
                    ActivityErrorHandler.onError((cu_BaseActivity)getActivity(), ResultType);
            }
        });
    }

    /**
     * With isNext the page at the adapter's stored next link is appended. Otherwise the list is
     * replaced and DataManager's ticket refresh flag, which onResume checks, is cleared.
     */
    public void requestTicketsList(final boolean isNext) {
        showProgressBar();
        String url = null;
        if(isNext) {
            url = adapter.getTicketPagination().next;
        }
        meProfileLazy.get().getMyTickets(url, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                isGettingNextPage = false;
                dismissProgressBar();
                if(ResultType == ViewResponseType.OK){
                    PaginatedDataModelOfEventModel resData = (PaginatedDataModelOfEventModel)Data;
                    if(isNext)
                        adapter.addTicketData(resData.data);
                    else {
                        DataManager.getInstance().setNeedMyProfileTicketListRefresh(false);
                        adapter.setTicketData(resData.data);
                    }
                    // Each successful response stores its pagination, so the scroll listener can
                    // tell whether another page exists.
                    adapter.setTicketPagination(resData.pagination);
                    adapter.notifySyncAnimation();
                }
                else
                    ActivityErrorHandler.onError((cu_BaseActivity) getActivity(), ResultType);
            }
        });
    }

    /**
     * With a non-blank picture, a dialog offers viewing the large picture (left) or picking a new
     * one (right); without one it goes straight to picking. On API 23 and later picking needs
     * READ_EXTERNAL_STORAGE. If it is granted the Crop picker opens; otherwise a rationale dialog
     * is shown or the permission is requested through the activity, which receives the result.
     */
    @Override
    public void photoUpdate(final ProfileModelV2 profile) {
        if(profile.picture != null && profile.picture.trim().length()>0) {
            MyProfilePhotoDialog dialog = new MyProfilePhotoDialog(getActivity());
            dialog.setLeftListner(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(getActivity(), ImageViewZoomActivity.class);
                    // Tells ImageViewZoomActivity the image source type and the profile id, plus
                    // an image address built by formatting largeProfilePicUrl with that id.
                    intent.putExtra("argument_image_from", 1);
                    intent.putExtra("argument_profile_id", profile.id);
                    intent.putExtra("ARGUMENT_BITMAP", "https://api.service.example/" + getString(R.string.largeProfilePicUrl, profile.id));
                    getActivity().startActivity(intent);
                }
            });
            dialog.setRightListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (PermissionTool.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, ComeUpApp.getInstance())) {
                            Crop.pickImage(getActivity());
                        } else {
                            if (getActivity() != null) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    ((cu_BaseActivity) getActivity()).showDialog(PermissionTool.getStoragePermissionDialog(getActivity()));

                                } else {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
                                }
                            }
                        }

                    } else {
                        Crop.pickImage(getActivity());
                    }
                }
            });
            ((MainActivity) getActivity()).showDialog(dialog);
        }
        else {
            if (Build.VERSION.SDK_INT >= 23) {
                if (PermissionTool.checkPermission( Manifest.permission.READ_EXTERNAL_STORAGE, ComeUpApp.getInstance())) {
                    Crop.pickImage(getActivity());
                } else {
                    if(getActivity() != null) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            ((cu_BaseActivity) getActivity()).showDialog(PermissionTool.getStoragePermissionDialog(getActivity()));

                        } else {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
                        }
                    }
                }

            } else {
                Crop.pickImage(getActivity());
            }
        }
    }
    /**
     * Identifies the storage permission request when its result comes back.
     */
    static final int REQUEST_CODE_STORAGE = 123;

    @Override
    public void editProfile() {
        ActivityManager.gotoProfileEdit((cu_BaseActivity) getActivity());
    }

    @Override
    public void goToFollowerPage(ProfileModelV2 arg) {
        // The int picks the list: 0 here for followers, 1 in goToFollowingPage for following.
        ActivityManager.goToFollowPage((cu_BaseActivity) getActivity(), 0, arg.id);
    }

    @Override
    public void goToFollowingPage(ProfileModelV2 arg) {
        ActivityManager.goToFollowPage((cu_BaseActivity) getActivity(), 1, arg.id);
    }

    @Override
    public void followAction(ProfileModelV2 arg) {

    }


    /**
     * Resets the adapter's animation, then reloads the profile, whose callback reloads whichever
     * view is showing.
     */
    @Override
    public void onRefresh() {
        adapter.initUpAnimation();
        ReqeustProfileData();
    }

    @Override
    public void deleteRecommdedUser(int index, ProfileModelV2 target) {
    }

    /**
     * Sends the row index and event id; on success only redraws the list, while failures go to the
     * error handler.
     */
    @Override
    public void deleteRecommdedEvent(int index, EventModel target) {
        showProgressBar();
        ifRecommendUserLazy.get().deleteRecommendEvent(index, target.id, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissProgressBar();
                if(ResultType == ViewResponseType.OK)
                    adapter.notifyDataSetChanged();
                else
                    ActivityErrorHandler.onError((cu_BaseActivity) getActivity(), ResultType);
            }
        });
    }

    /**
     * Records the analytics screen type, registers the screen callback, and reloads the profile,
     * which chains into the event requests.
     */
    @Override
    public void setEventType() {
        AnalyticsManager.getInstance().setMyProfileType("my_profile");
        sendGa();
        ReqeustProfileData();
    }

    /**
     * Loads the first ticket page directly, without reloading the profile.
     */
    @Override
    public void setTicketType() {
        AnalyticsManager.getInstance().setMyProfileType("my_profile_ticket");
        sendGa();
        requestTicketsList(false);
    }


}
