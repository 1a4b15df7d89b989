/*
 * Shows the posts of one event in a swipe-to-refresh list with two tabs, all posts and notices,
 * and handles liking, commenting, posting and per-post management. The event comes in the
 * launching intent. onCreate wires the views, loads the first page and adds a scroll listener that
 * fetches further pages and hides or shows the action bar. Each loaded page goes into the
 * DataManager entry keyed by PostType.EVENT and the event id, which both tabs share, and changes
 * to that entry are followed by a list redraw and, in most paths, setBackGround. Actions that need
 * a login store a request under a RequestNumber, open AccountActivity, and are finished from
 * onActivityResult or from the next first-page load.
 */
package com.brivivio.comeup.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.enumvalues.RequestNumber;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.post.IFPostLike;
import com.brivivio.comeup.interfaces.post.IFPostManage;
import com.brivivio.comeup.interfaces.post.IFPostTimeline;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.PostViewModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.post.PaginatedDataModelOfPostModel;
import com.brivivio.comeup.model.server.post.PostModel;
import com.brivivio.comeup.modules.components.DaggerPostComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;
import com.brivivio.comeup.view.common.IFPostViewControl;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonNagativeDialog;
import com.brivivio.comeup.view.event.EventPostManageDialog;
import com.brivivio.comeup.view.event.EventTimeLineAdapter;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * As IFPostViewControl it is handed to the adapter through setController and receives the like,
 * unlike, comment and more-action calls. As the refresh listener it reloads the first page on a
 * swipe.
 */
public class EventTimeLineActivity extends cu_BaseActivity implements IFPostViewControl,SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extra holding the serialized EventModel. Without it onCreate finishes the activity at
     * once.
     */
    public static String EVENT_DATA_KEY = "event_data_key";
    /**
     * Boolean intent extra. When true, the screen opens on the notice tab, sends a
     * notification-open analytics event, and both back paths go to EventDetailActivity instead of
     * returning a result.
     */
    public static String IS_FROM_NOTI = "is_from_noti";
    /**
     * Request code for the post editor. A RESULT_OK reply scrolls the list back to the top.
     */
    public static int POST_REQUEST_CODE_CREATE = 1574;
    /**
     * Request code used when opening the comment screen.
     */
    public static int COMMENT_REQUEST = 3864;

    @Bind(R.id.recyclerView_eventTimeline)
    RecyclerView postList;

    @Bind(R.id.allBtn)
    Button allBtn;
    @Bind(R.id.noticeBtn)
    Button noticeBtn;

    @Bind(R.id.actionBar)
    ActionBarView actionBar;

    @Bind(R.id.main_content)
    RelativeLayout mainContent;

    @Bind(R.id.imageButton_goPost)
    ImageButton goPostBtn;

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Inject
    Lazy<IFPostManage> ifPostManageLazy;
    @Inject
    Lazy<IFPostLike> ifPostLikeLazy;
    @Inject
    Lazy<IFPostTimeline> ifPostTimelineLazy;

    LinearLayoutManager mLayoutManager;
    EventTimeLineAdapter mAdapter;
    EventModel eventData;
    /**
     * Set when the scroll listener starts a next-page request. Any next-page reply clears it, so
     * at most one page load runs at a time.
     */
    boolean isGettingNextPage;
    /**
     * Stays false until the first onResume. That resume follows right after onCreate has started
     * its own load, so it only sets the flag instead of refreshing again.
     */
    boolean isOnResume;


    /**
     * The path taken depends on IS_FROM_NOTI. A screen opened from a notification opens the event
     * detail and finishes with no result. Otherwise it pops the analytics stack and returns
     * RESULT_OK to the caller.
     */
    @Override
    public void onBackPressed() {
        if(getIntent().getBooleanExtra(IS_FROM_NOTI,false)){
            AnalyticsManager.getInstance().popWithoutLastCall();
            Intent i = new Intent(getApplicationContext(), EventDetailActivity.class);
            i.putExtra(EventDetailActivity.EVENT_KEY, eventData.id);
            startActivity(i);
            finish();
            return;
        }
        AnalyticsManager.getInstance().pop();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.cu_activity_event_timeline);
        ButterKnife.bind(this);
        mLayoutManager = new LinearLayoutManager(this);
        postList.setLayoutManager(mLayoutManager);

        DaggerPostComponent.create().inject(this);
        // Checked before any use of eventData. The views are already bound here, but nothing else
        // is set up when the event is missing.
        eventData = (EventModel) getIntent().getSerializableExtra(EVENT_DATA_KEY);
        if (eventData == null) {
            this.finish();
            return;
        }

        // The analytics callback key joins the class name and the event id, so event 42 registers
        // under "EventTimeLineActivity_42". The callback sends the screen with dimension 1 set to
        // the event id.
        String ga = EventTimeLineActivity.class.getSimpleName()+"_"+eventData.id;
        AnalyticsManager.getInstance().putCallback(ga,new IFAnalytics() {
            @Override
            public void sendGa() {
                HashMap<Integer,String> dimen = new HashMap<>();
                dimen.put(1,String.valueOf(eventData.id));
                AnalyticsTool.sendScreenWithDimention("event_timeline",dimen);
            }
        });
        // Sent once per creation, only for screens opened from a notification.
        if(getIntent().getBooleanExtra(IS_FROM_NOTI,false)){
            HashMap<Integer,String> dimen = new HashMap<>();
            dimen.put(1,String.valueOf(eventData.id));
            AnalyticsTool.sendEventWithDimention("Notification","open_notice",eventData.title,dimen);
        }

        // Same two paths as onBackPressed, so the toolbar back button and the system back key
        // behave alike.
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getIntent().getBooleanExtra(IS_FROM_NOTI,false)){
                    AnalyticsManager.getInstance().popWithoutLastCall();
                    Intent i = new Intent(getApplicationContext(), EventDetailActivity.class);
                    i.putExtra(EventDetailActivity.EVENT_KEY, eventData.id);
                    startActivity(i);
                    finish();
                    return;
                }
                AnalyticsManager.getInstance().pop();
                setResult(RESULT_OK);
                finish();
            }
        });
        actionBar.setCommonTitle(eventData.title);
        actionBar.initAnimationSetting(this,mainContent);

        // The content area takes its height from the action bar view, so the list fits the space
        // that view leaves.
        mainContent.getLayoutParams().height = (int) actionBar.getMainContentHeight();
        mainContent.requestLayout();

        // Starts on the all-posts tab. A notification launch switches to the notice tab further
        // down, before the first load.
        allBtn.setSelected(true);
        noticeBtn.setSelected(false);

        allBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, so it neither reloads nor
                // resends analytics.
                if (!allBtn.isSelected()) {
                    HashMap<Integer,String> dimen = new HashMap<>();
                    dimen.put(1,String.valueOf(eventData.id));
                    AnalyticsTool.sendEventWithDimention("Events","read_timeline",eventData.title,dimen);

                    noticeBtn.setSelected(false);
                    allBtn.setSelected(true);
                    // The adapter type must change before the refresh, because
                    // refreshAllTimeLineList reads it to choose which timeline to request.
                    mAdapter.setType(PostType.EVENT_ALL);
                    goPostBtn.setVisibility(View.VISIBLE);
                    // Loads the first page of the new tab. Its result takes the place of the entry
                    // the previous tab stored under the same key.
                    refreshAllTimeLineList(false);
                    showActionWhenChangeCatagory();
                }
            }
        });

        noticeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!noticeBtn.isSelected()) {
                    HashMap<Integer,String> dimen = new HashMap<>();
                    dimen.put(1,String.valueOf(eventData.id));
                    AnalyticsTool.sendEventWithDimention("Events","read_notice",eventData.title,dimen);
                    noticeBtn.setSelected(true);
                    allBtn.setSelected(false);
                    // The post button is hidden on the notice tab and shown again on the all-posts
                    // tab.
                    goPostBtn.setVisibility(View.GONE);
                    mAdapter.setType(PostType.EVENT_NOTICE);
                    refreshAllTimeLineList(false);
                    showActionWhenChangeCatagory();
                }
            }
        });

        mAdapter = new EventTimeLineAdapter();
        mAdapter.setEventId(eventData.id);
        postList.setAdapter(mAdapter);
        mAdapter.setController(this);
        refreshLayout.setOnRefreshListener(this);
        mAdapter.setType(PostType.EVENT_ALL);



        // Runs before the first load below, so a notification launch requests notices first and
        // the notice tab starts out selected.
        if(getIntent().getBooleanExtra(IS_FROM_NOTI,false)){
            mAdapter.setType(PostType.EVENT_NOTICE);
            noticeBtn.setSelected(true);
            allBtn.setSelected(false);
            goPostBtn.setVisibility(View.GONE);
        }


        postList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 25 posts stored, 6 on screen and the first visible at position 19,
                // 6 + 19 = 25 >= 25, so the list counts as scrolled to its end.
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // The flag keeps repeated scroll events from starting a second page request while
                // one is still in flight.
                if (!isGettingNextPage) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // The stored entry decides whether a next page exists. An empty next link
                        // or 24 or fewer stored posts stops paging.
                        PostViewModel pModel = DataManager.getInstance().getPostData(PostType.EVENT,eventData.id);
                        // load the next page only when a full page is already loaded
                        if(pModel!=null
                                && pModel.postModels.pagination!=null
                                && !TextTool.isEmpty(pModel.postModels.pagination.next)
                                && pModel.postModels.data!=null && pModel.postModels.data.size()>24){
                            refreshAllTimeLineList(true);
                            // Set right after the request is started. The reply clears it,
                            // including on an error, so a failed page can be retried by scrolling
                            // again.
                            isGettingNextPage = true;
                        }
                    }
                }
                // Example: with a 56 px action bar the threshold is 112 px. Below that offset the
                // bar always shows. Beyond it, a scroll step of more than 50 px hides it when
                // moving down and shows it when moving up, and smaller steps leave it as it is.
                int innerLayoutScrolloffset = postList.computeVerticalScrollOffset();
                if( innerLayoutScrolloffset > actionBar.getActionBarHeight() * 2){
                    if (dy < -50) {
                        actionBar.actionBarShow();
                    } else if (dy > 50) {
                        actionBar.actionBarHide();
                    }
                } else{
                    actionBar.actionBarShow();
                }

            }
        });
        // First load, using whichever tab was selected above.
        refreshAllTimeLineList(false);
    }

    /**
     * Shows the action bar after a tab change or on return. When the bar is animating, it waits
     * 300 ms on the main looper before showing it. Otherwise it shows it at once.
     */
    private void showActionWhenChangeCatagory(){
        if(actionBar.isAnimation()){
            Handler handle = new Handler(getMainLooper());
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    actionBar.actionBarShow();
                }
            },300);
        } else{
            actionBar.actionBarShow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a return to this screen, a missing DataManager entry triggers a fresh first-page
        // load. An existing entry is just redrawn, which picks up changes made elsewhere, such as
        // an edited post.
        if(isOnResume){
            showActionWhenChangeCatagory();
            actionBar.actionBarShow();
            PostViewModel pModel = DataManager.getInstance().getPostData(PostType.EVENT, eventData.id);
            if (pModel == null) {
                refreshAllTimeLineList(false);
            } else {
                mAdapter.notifyDataSetChanged();
                setBackGround();
            }
        } else{
            isOnResume = true;
        }

    }

    /**
     * Reads the stored entry, not the adapter. The list turns light gray when it holds at least
     * one post and white when it is empty or missing.
     */
    private void setBackGround(){
        PostViewModel pModel = DataManager.getInstance().getPostData(PostType.EVENT,eventData.id);
        if(pModel !=null && pModel.postModels!=null && pModel.postModels.data.size()>0){
            postList.setBackgroundColor(getResources().getColor(R.color.comeUpLightGray));
        } else{
            postList.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * With isNext false it requests the first page (url null). With isNext true it requests the
     * stored pagination.next URL, so the caller must ensure the entry and its pagination exist, as
     * the scroll listener checks.
     */
    public void refreshAllTimeLineList(final boolean isNext) {
        // Passes whether the swipe spinner is already showing, so the base class can take that
        // into account for its own progress display.
        showLoadingProgress(refreshLayout.isRefreshing());
        // The tab at request time is kept so the reply can tell whether the user switched tabs
        // while the page was loading.
        final PostType requestType = mAdapter.getType();
        String url = null;
        if (isNext) {
            PostViewModel pModel = DataManager.getInstance().getPostData(PostType.EVENT, eventData.id);
            url = pModel.postModels.pagination.next;
        }

        ifPostTimelineLazy.get().getEventTimeLine(mAdapter.getType(), eventData.id, url, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                // The progress display and the swipe spinner are stopped for every reply, success
                // or error.
                dismissLoadingProgress();
                if(refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                if (isNext) {
                    isGettingNextPage = false;
                }
                if (ResultType == ViewResponseType.OK) {
                    PaginatedDataModelOfPostModel resData = (PaginatedDataModelOfPostModel) Data;
                    // A first page becomes a new entry with the current login state, handed to
                    // addPostViewData for this event.
                    if (!isNext) {
                        PostViewModel pModel = new PostViewModel();
                        pModel.postType = PostType.EVENT;
                        pModel.dataId = eventData.id;
                        pModel.isLogin = UserManager.getInstance().isLogIn();
                        pModel.postModels = resData;
                        DataManager.getInstance().addPostViewData(pModel);
                        // finish a like that was pending on login
                        Object target = DataManager.getInstance().popRequestTarget(RequestNumber.EVENT_TIMELINE_LIKE);
                        if (target != null && target instanceof PostModel) {
                            if (!DataManager.getInstance().isLikePost((PostModel) target)) {
                                likePost((PostModel) target);
                            }
                        }
                    } else {
                        PostViewModel pModel = DataManager.getInstance().getPostData(PostType.EVENT,eventData.id);
                        // The page is appended to the stored entry. If that entry is gone by now,
                        // or the tab has changed, the page is discarded.
                        if(pModel !=null && requestType == mAdapter.getType()) {
                            pModel.postModels.data.addAll(resData.data);
                            pModel.postModels.pagination = resData.pagination;
                        }
                        // The scroll analytics event is sent for every successful next-page reply,
                        // even when the page was discarded.
                        AnalyticsTool.sendEvent("Dev","scroll",null);
                    }
                    setBackGround();
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Errors leave the stored entry as it was and are passed to the shared error
                    // handler.
                    ActivityErrorHandler.onError(EventTimeLineActivity.this, ResultType);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new post was created, so the list jumps back to its top.
        if (requestCode == POST_REQUEST_CODE_CREATE && resultCode == RESULT_OK) {
            postList.scrollToPosition(0);
        } else if (requestCode == RequestNumber.EVENT_TIMELINE_GO_POST && resultCode == RESULT_OK) {
            final Intent i = new Intent().setClass(getApplicationContext(), PostActivity.class);
            int EventID = eventData.id;
            i.putExtra(PostActivity.KEY_TYPE, PostType.EVENT);
            i.putExtra(PostActivity.KEY_EVENT_ID, EventID);
            startActivityForResult(i, POST_REQUEST_CODE_CREATE);
        } else if (requestCode == RequestNumber.EVENT_TIMELINE_LIKE) {
            if (resultCode == RESULT_OK) {
                AnalyticsManager.getInstance().callLastGa();
            } else {
                DataManager.getInstance().popRequestTarget(RequestNumber.EVENT_TIMELINE_LIKE);
            }
        }
    }

    /**
     * When logged in, the like is sent at once. Otherwise the post is stored under EVENT_TIMELINE_LIKE and login
     * opens. The next first-page load in refreshAllTimeLineList completes the like.
     */
    @Override
    public void likePost(final PostModel  arg) {
        // When the server says the post no longer exists, it is removed from the stored entry and
        // the background is rechecked, since the list may now be empty.
        if (UserManager.getInstance().isLogIn()) {
            showLoadingProgress();
            ifPostLikeLazy.get().like(PostType.EVENT, arg.id, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    dismissLoadingProgress();
                    if (ResultType == ViewResponseType.OK) {
                        DataManager.getInstance().syncPostLike(PostType.EVENT, arg, true);
                        mAdapter.notifyDataSetChanged();
                    } else if (ResultType == ViewResponseType.THE_POST_IS_NOT_FOUND) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed), Toast.LENGTH_SHORT).show();
                        DataManager.getInstance().deletePost(PostType.EVENT, arg);
                        mAdapter.notifyDataSetChanged();
                        setBackGround();
                    } else {
                        ActivityErrorHandler.onError(EventTimeLineActivity.this, ResultType);
                    }
                }
            });
        } else {
            // remember the post and like it after login
            DataManager.getInstance().putRequestTarget(RequestNumber.EVENT_TIMELINE_LIKE, arg);
            Intent i = new Intent().setClass(this, AccountActivity.class);
            startActivityForResult(i, RequestNumber.EVENT_TIMELINE_LIKE);
        }

    }

    /**
     * Passes the post type, the post itself and the event id under the string keys the comment
     * screen reads.
     */
    @Override
    public void commentPost(PostModel arg) {
        Intent i = new Intent(this, PostCommentAcitivity.class);
        i.putExtra("comment_post_type", PostType.EVENT);
        i.putExtra("comment_post_data", arg);
        i.putExtra("comment_post_event_id", eventData.id);
        startActivityForResult(i, COMMENT_REQUEST);
    }

    /**
     * Unlike has no login branch, unlike likePost. Any result other than OK goes to the shared
     * error handler.
     */
    @Override
    public void unlikePost(final PostModel arg) {
        showLoadingProgress();
        ifPostLikeLazy.get().unlike(PostType.EVENT, arg.id, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    DataManager.getInstance().syncPostLike(PostType.EVENT, arg, false);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ActivityErrorHandler.onError(EventTimeLineActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Builds the manage dialog with only the actions the post's permissions allow. A post without
     * permissions opens no dialog.
     */
    @Override
    public void MoreAction(final PostModel arg) {
        if (arg.permissions != null) {
            final EventPostManageDialog dialog = new EventPostManageDialog(this);

            // Set as notice and revoke notice both use the top button. The revoke block comes
            // after, so it takes over that button when both flags are set.
            if (arg.permissions.setAsNotice) {
                dialog.setTopBtnText(getString(R.string.btn_SetAsNotice));
                dialog.setTopListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface ddialog, int which) {
                        ddialog.dismiss();
                        showLoadingProgress();
                        ifPostManageLazy.get().setAsNotice(arg.id, new IFViewResponse() {
                            @Override
                            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                                dismissLoadingProgress();
                                if (ResultType == ViewResponseType.OK) {
                                    // Only the local copy is updated after the server accepts.
                                    // setPostNotice also flips the permission flags, so the dialog
                                    // offers the opposite action next time.
                                    setPostNotice(arg,true);
                                    mAdapter.notifyDataSetChanged();
                                } else if (ResultType == ViewResponseType.THE_POST_IS_NOT_FOUND) {
                                    Toast.makeText(EventTimeLineActivity.this.getApplicationContext(), R.string.error_post_not_found, Toast.LENGTH_SHORT).show();
                                    DataManager.getInstance().deletePost(PostType.EVENT, arg);
                                    mAdapter.notifyDataSetChanged();
                                    setBackGround();
                                } else if (ResultType == ViewResponseType.USER_NOT_ALLOWED_CHANGE_POST) {
                                    Toast.makeText(EventTimeLineActivity.this.getApplicationContext(), R.string.error_now_allowed_change_post, Toast.LENGTH_SHORT).show();
                                } else {
                                    ActivityErrorHandler.onError(EventTimeLineActivity.this, ResultType);
                                }
                            }
                        });
                    }
                });
            }

            if (arg.permissions.removeNotice) {
                dialog.setTopBtnText(getString(R.string.btn_RevokeThisNotice));
                dialog.setTopListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface ddialog, int which) {
                        ddialog.dismiss();
                        showLoadingProgress();
                        ifPostManageLazy.get().removeFromNotice(arg.id, new IFViewResponse() {
                            @Override
                            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                                dismissLoadingProgress();
                                if (ResultType == ViewResponseType.OK) {
                                    // On the notice tab a revoked notice no longer belongs in the
                                    // list, so it is removed. On the all-posts tab only its flags
                                    // change.
                                    if(mAdapter.getType()== PostType.EVENT_NOTICE){
                                        DataManager.getInstance().deletePost(PostType.EVENT,arg);
                                    } else{
                                        setPostNotice(arg, false);
                                    }
                                    setBackGround();
                                    mAdapter.notifyDataSetChanged();
                                } else if (ResultType == ViewResponseType.THE_POST_IS_NOT_FOUND) {
                                    Toast.makeText(EventTimeLineActivity.this.getApplicationContext(), R.string.error_post_not_found, Toast.LENGTH_SHORT).show();
                                    DataManager.getInstance().deletePost(PostType.EVENT, arg);
                                    mAdapter.notifyDataSetChanged();
                                    setBackGround();
                                } else if (ResultType == ViewResponseType.USER_NOT_ALLOWED_CHANGE_POST) {
                                    Toast.makeText(EventTimeLineActivity.this.getApplicationContext(), R.string.error_now_allowed_change_post, Toast.LENGTH_SHORT).show();
                                } else {
                                    ActivityErrorHandler.onError(EventTimeLineActivity.this, ResultType);
                                }
                            }
                        });
                    }
                });
            }

            // Editing opens PostActivity without a result code. The list is redrawn from the
            // stored entry by onResume when the user comes back.
            if (arg.permissions.edit) {
                dialog.middleBtn.setBackgroundResource(R.drawable.selector_deep_blue_sky_amber_corner17);
                dialog.setMiddleListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface ddialog, int which) {
                        ddialog.dismiss();
                        Intent i = new Intent().setClass(EventTimeLineActivity.this, PostActivity.class);
                        i.putExtra(PostActivity.KEY_TYPE, PostType.EVENT);
                        i.putExtra(PostActivity.KEY_IS_EDIT_POST, true);
                        i.putExtra(PostActivity.KEY_POST_DATA, arg);
                        i.putExtra(PostActivity.KEY_EVENT_ID, eventData.id);
                        EventTimeLineActivity.this.startActivity(i);
                    }
                });
            }

            // Delete asks for confirmation in a second dialog before calling the server.
            if (arg.permissions.delete) {
                dialog.setBottomListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface ddialog, int which) {
                        ddialog.dismiss();
                        final TitleTwoButtonNagativeDialog askDelteDialog = new TitleTwoButtonNagativeDialog(EventTimeLineActivity.this);
                        askDelteDialog.setLeftButtonText(getString(R.string.btn_No));
                        askDelteDialog.setRightButtonText(getString(R.string.btn_Yes));
                        askDelteDialog.setTitle(getString(R.string.msg_SureToDelete));
                        askDelteDialog.setRightListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface ddialog, int which) {
                                ddialog.dismiss();
                                showLoadingProgress();
                                // Delete analytics dimensions: 1 is the event id, 2 the post
                                // author's user id, 3 the post id.
                                HashMap<Integer,String> dimen = new HashMap<Integer, String>();
                                dimen.put(1, String.valueOf(eventData.id));
                                dimen.put(3, String.valueOf(arg.id));
                                dimen.put(2, String.valueOf(arg.user.id));
                                AnalyticsTool.sendEventWithDimention("Posts","delete","delete",dimen);
                                ifPostManageLazy.get().deletePost(PostType.EVENT, arg.id, new IFViewResponse() {
                                    @Override
                                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                                        dismissLoadingProgress();
                                        if (ResultType == ViewResponseType.OK) {
                                            Toast.makeText(getApplicationContext(), R.string.success, Toast.LENGTH_SHORT).show();
                                            // The position is read before deletePost, so
                                            // notifyItemRemoved gets the row the post occupied. A
                                            // negative index, meaning the post was not found,
                                            // falls back to a full redraw.
                                            int index = DataManager.getInstance().getPostIndex(PostType.EVENT,arg);
                                            DataManager.getInstance().deletePost(PostType.EVENT, arg);
                                            if(index>=0) {
                                                mAdapter.notifyItemRemoved(index);
                                            } else{
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        } else if (ResultType == ViewResponseType.THE_POST_IS_NOT_FOUND) {
                                            Toast.makeText(EventTimeLineActivity.this.getApplicationContext(),R.string.error_post_not_found,Toast.LENGTH_SHORT).show();
                                            int index = DataManager.getInstance().getPostIndex(PostType.EVENT,arg);
                                            DataManager.getInstance().deletePost(PostType.EVENT, arg);
                                            if(index>=0) {
                                                mAdapter.notifyItemRemoved(index);
                                            } else{
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        } else if (ResultType == ViewResponseType.USER_NOT_ALLOWED_CHANGE_POST) {
                                            Toast.makeText(EventTimeLineActivity.this.getApplicationContext(), R.string.error_now_allowed_change_post, Toast.LENGTH_SHORT).show();

                                        } else {
                                            ActivityErrorHandler.onError(EventTimeLineActivity.this, ResultType);
                                        }

                                        // Runs after every reply, so the background turns white if
                                        // the last post was removed.
                                        setBackGround();
                                    }
                                });

                            }
                        });
                        showDialog(askDelteDialog);
                    }
                });
            }
            // The cancel button is always shown and only closes the dialog.
            dialog.cancelBtn.setVisibility(View.VISIBLE);
            dialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            showDialog(dialog);
        }
    }

    /**
     * Scans the stored entry for the first post whose id matches and updates that object in place,
     * including its notice permissions. Nothing happens when the entry or the post is missing.
     */
    private void setPostNotice(PostModel arg, boolean isNotice ){
        PostViewModel pModel = DataManager.getInstance().getPostData(PostType.EVENT, eventData.id);
        if (pModel != null && pModel.postModels != null) {
            for (int i = 0; i < pModel.postModels.data.size(); i++) {
                PostModel p = pModel.postModels.data.get(i);
                if (p.id == arg.id) {
                    p.isNotice = isNotice;
                    if (p.permissions != null) {
                        p.permissions.removeNotice = isNotice;
                        p.permissions.setAsNotice = !isNotice;
                    }
                    break;
                }
            }
        }
    }


    /**
     * When logged out, the request is stored under EVENT_TIMELINE_GO_POST and login opens. onActivityResult then
     * opens the editor.
     */
    @OnClick(R.id.imageButton_goPost)
    public void goPostPage() {
        // A logged-in user goes straight to the editor. A logged-out user gets a stored
        // EVENT_TIMELINE_GO_POST request and the login screen, and onActivityResult opens the
        // editor on RESULT_OK.
        if (UserManager.getInstance().isLogIn()) {
            final Intent i = new Intent().setClass(getApplicationContext(), PostActivity.class);
            int EventID = eventData.id;
            i.putExtra(PostActivity.KEY_TYPE, PostType.EVENT);
            i.putExtra(PostActivity.KEY_EVENT_ID, EventID);
            startActivityForResult(i, POST_REQUEST_CODE_CREATE);
        } else {
            // open the post editor after login
            DataManager.getInstance().putRequestTarget(RequestNumber.EVENT_TIMELINE_GO_POST, true);
            Intent i = new Intent().setClass(this, AccountActivity.class);
            startActivityForResult(i, RequestNumber.EVENT_TIMELINE_GO_POST);
        }
    }

    /**
     * A swipe always reloads the first page of the current tab.
     */
    @Override
    public void onRefresh() {
        refreshAllTimeLineList(false);
    }
}
