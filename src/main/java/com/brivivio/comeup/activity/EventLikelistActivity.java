/*
 * Shows the people who liked an event, in one of two modes picked by the IS_NEWSFEED_LIKE extra.
 * Newsfeed mode makes one request, dated from KEY_CREATE_TIME, into newsFeedLikeData; guest mode
 * keeps pages of guests in DataManager under the event id and requests more as the list scrolls to
 * its end. The adapter reads whichever store applies on every count and bind, so each data change
 * is followed by a notify call. The event host can tap a row to promote or revoke a manager, and
 * the result is written back into the cached guests.
 */
package com.brivivio.comeup.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.guest.IFGuestManage;
import com.brivivio.comeup.interfaces.guest.IFLikeList;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.EventLikelistViewModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.guest.GuestModel;
import com.brivivio.comeup.model.server.guest.PaginatedDataModelOfGuestModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;
import com.brivivio.comeup.view.event.EventGuestManageDialog;

import dagger.Lazy;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class EventLikelistActivity extends cu_BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra holding the serialized Joda DateTime whose UTC calendar day is sent with the
     * newsfeed like request.
     */
    public static final String KEY_CREATE_TIME = "key_create_time";
    /**
     * Intent extra holding the EventModel; without it the activity finishes in onCreate.
     */
    public static final String KEY_EVENT_DATA = "key_event_data";
    /**
     * Boolean intent extra selecting newsfeed mode; when absent or false the paginated guest mode
     * is used, and each branch in this class re-reads it from the intent.
     */
    public static final String IS_NEWSFEED_LIKE ="is_newsfeed_like";


    @Bind(R.id.recyclerView_guest)
    RecyclerView guestList;

    @Bind(R.id.actionBar)
    ActionBarView actionBar;

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Resolved on first get(); serves both the newsfeed request and the paginated like-list
     * request.
     */
    @Inject
    Lazy<IFLikeList> ifGuestListLazy;

    /**
     * Used only by the manage dialog to promote or revoke a manager.
     */
    @Inject
    Lazy<IFGuestManage> ifGuestManageLazy;

    GuestListAdapter adapter;

    EventModel eventData;

    /**
     * Set before a next-page request and cleared in its callback, so scroll events arriving while
     * a page loads do not start duplicate requests.
     */
    boolean isGettingNextPage;

    /**
     * False until the first onResume, which follows onCreate's own load; later resumes use it to
     * know the user came back and the list must be redrawn or refetched.
     */
    boolean isOnResume;

    LinearLayoutManager mLayoutManager;

    /**
     * Newsfeed-mode rows; stays null until the first successful response, which getItemCount
     * treats as zero rows.
     */
    List<ProfileModelV2> newsFeedLikeData;

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK to the caller before the normal back handling finishes the activity.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.cu_activity_guestlist);
        // Views must be bound and the lazies injected before anything below touches guestList or
        // calls getGuestListData.
        ButterKnife.bind(this);
        DaggerEventComponent.create().inject(this);

        mLayoutManager = new LinearLayoutManager(this);
        adapter = new GuestListAdapter();
        guestList.setLayoutManager(mLayoutManager);
        guestList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);

        //draw top title part
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action bar's back button also pops the analytics screen stack before closing
                // with RESULT_OK.
                AnalyticsManager.getInstance().pop();
                EventLikelistActivity.this.setResult(RESULT_OK);
                EventLikelistActivity.this.finish();
            }
        });

        actionBar.initAnimationSetting(this , refreshLayout);
        // resize layout to fit the content block size
        refreshLayout.getLayoutParams().height = (int)actionBar.getMainContentHeight();
        // Changing the params object alone does not trigger a new measure pass, so the layout is
        // requested explicitly.
        refreshLayout.requestLayout();

        eventData = (EventModel)getIntent().getSerializableExtra(KEY_EVENT_DATA);
        // Later steps read eventData.id, so a missing extra ends the activity before the scroll
        // listener or first load is set up.
        if ( eventData == null ) {
            finish();
            return;
        }
        else {
            // Registers a screen report keyed by this class's simple name; when invoked it sends
            // the event id as custom dimension 1.
            AnalyticsManager.getInstance().putCallback(EventLikelistActivity.class.getSimpleName(), new IFAnalytics() {
                @Override
                public void sendGa() {
                    HashMap<Integer , String> cDimen = new HashMap<>();
                    cDimen.put( 1 , String.valueOf(eventData.id));
                    AnalyticsTool.sendScreenWithDimention("event_like", cDimen);
                }
            });
        }
        guestList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load-more test: the last visible row has reached the end of the adapter. For
                // example, 10 rows visible starting at position 40 with 50 items gives 10 + 40 >=
                // 50, so the next page is requested.
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (!isGettingNextPage) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Newsfeed mode has no pagination and never loads more.
                        if ( !getIntent().getBooleanExtra(IS_NEWSFEED_LIKE, false) ) {

                            EventLikelistViewModel eModel = DataManager.getInstance().getEventLikelistData(eventData.id);

                            // A next page is requested only when the cached pagination has a
                            // non-empty next link; an empty one means the last page is already
                            // loaded.
                            if ( eModel != null && eModel.guestData.pagination != null ) {
                                if ( TextTool.isEmpty(eModel.guestData.pagination.next) == false ) {
                                    isGettingNextPage = true;
                                    getGuestListData(true);
                                }
                            }
                        }
                    }
                }
            }
        });
        // First-page load: isNext false means no next link is used and a fresh cached model is
        // built on success.
        getGuestListData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // if user back to this , has to refresh data
        if ( isOnResume ) {

            // Only returning visits reach here; the first onResume just sets the flag because
            // onCreate already started a load.
            actionBar.actionBarShow();

            // Newsfeed data lives only in this activity, so it is refetched on each return; guest
            // data is refetched only when DataManager no longer holds this event's model.
            if ( getIntent().getBooleanExtra(IS_NEWSFEED_LIKE, false) ) {
                getGuestListData(false);
            }
            else {
                EventLikelistViewModel eModel = DataManager.getInstance().getEventLikelistData(eventData.id);
                if ( eModel == null ) {
                    getGuestListData(false);
                }
                else {
                    // Cache still present: rows and title are redrawn from the cached model
                    // without a request.
                    adapter.notifyDataSetChanged();
                    setActionBarTitle();
                }
            }
        }
        else {
            isOnResume = true;
        }
    }

    /**
     * Builds the title from the like count, using the plural string only above one, so 0 and 1
     * both use the singular form. Newsfeed mode counts the loaded rows; guest mode uses the
     * pagination total, so with 20 of 57 guests loaded the title reads 57.
     */
    private void setActionBarTitle() {
        if ( getIntent().getBooleanExtra(IS_NEWSFEED_LIKE, false) ) {
            int likeCount = 0;
            if ( newsFeedLikeData != null ) {
                likeCount = newsFeedLikeData.size();
            }
            if ( likeCount > 1 ) {

                actionBar.setCommonTitle( getString(R.string.count_Likes , likeCount));
            }
            else {
                actionBar.setCommonTitle( getString(R.string.count_Like , likeCount));
            }
        } else {
            EventLikelistViewModel eModel = DataManager.getInstance().getEventLikelistData( eventData.id);
            int likeCount = 0;
            if ( eModel != null && eModel.guestData.pagination != null ) {
                likeCount = eModel.guestData.pagination.total;
            }

            if ( likeCount > 1 ) {

                actionBar.setCommonTitle( getString(R.string.count_Likes , likeCount));
            }
            else {
                actionBar.setCommonTitle( getString(R.string.count_Like , likeCount));
            }
        }
    }

    /**
     * Opens the host's action dialog for one guest; nothing happens when the user is logged out or
     * taps their own row. The kick button is hidden, and the authorization button is labelled and
     * wired by the guest's type.
     */
    private void showManageDialog(final GuestModel guestData) {
        // cant not operate self
        if ( UserManager.getInstance().isLogIn() && UserManager.getInstance().getUserProfile().id != guestData.userId ) {
            final EventGuestManageDialog dialog = new EventGuestManageDialog(this);

            dialog.authorizationBtn.setVisibility(View.VISIBLE);
            dialog.kickBtn.setVisibility(View.GONE);

            dialog.ProfileBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    AnalyticsTool.sendProfileClick(guestData.name, guestData.userId);

                    Intent intent = new Intent(getApplicationContext(), OtherProfileActivity.class);
                    intent.putExtra("other_profile_user_id", guestData.userId);
                    startActivity(intent);
                }
            });

            // type 1: manager
            if ( guestData.type == 1 ) {

                dialog.authorizationBtn.setText(getString(R.string.btn_RevokeManager));
                dialog.authorizationBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The progress indicator stays up until the server responds; each response
                        // path below dismisses it first.
                        showLoadingProgress();

                        ifGuestManageLazy.get().RevokeUser(eventData.id, guestData.userId, new IFViewResponse() {
                            @Override
                            public void onResponse(ViewResponseType ResultType, Object Data , String message) {
                                dismissLoadingProgress();

                                if ( ResultType == ViewResponseType.OK ) {
                                    Toast.makeText(getApplicationContext() , R.string.success , Toast.LENGTH_SHORT).show();

                                    // On success only the cached row changes; no page is reloaded.
                                    revokeManager(guestData);

                                }
                                else if ( ResultType == ViewResponseType.EVENT_GUEST_NOTFOUND ) {
                                    Toast.makeText(getApplicationContext() , R.string.failed , Toast.LENGTH_SHORT).show();

                                    // The server no longer finds this guest, so the row is dropped
                                    // from the cache and the list.
                                    removeGuest(guestData);
                                }
                                else if ( ResultType == ViewResponseType.USER_IS_NOT_MANAGER ) {
                                    // This result only shows a failure message; the cached row is
                                    // left unchanged.
                                    Toast.makeText(getApplicationContext() , R.string.failed , Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    // Any other result goes to the shared error handler.
                                    ActivityErrorHandler.onError( EventLikelistActivity.this , ResultType);
                                }
                            }
                        });
                    }
                });
            }
            else {
                dialog.authorizationBtn.setText(getString(R.string.btn_SetManager));
                dialog.authorizationBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoadingProgress();

                        ifGuestManageLazy.get().PromoteUser( eventData.id, guestData.userId,  new IFViewResponse() {
                            @Override
                            public void onResponse(ViewResponseType ResultType, Object Data , String message) {
                                dismissLoadingProgress();

                                if (ResultType == ViewResponseType.OK) {

                                    Toast.makeText(getApplicationContext() , R.string.success , Toast.LENGTH_SHORT).show();

                                    // Marks the cached row as type 1 so the manager badge appears
                                    // when it is rebound.
                                    setManager(guestData);
                                } else if (ResultType == ViewResponseType.USER_IS_NOT_GUEST) {
                                    Toast.makeText(getApplicationContext() , R.string.error_user_is_not_guest , Toast.LENGTH_SHORT).show();

                                    removeGuest(guestData);
                                } else if (ResultType == ViewResponseType.AUTHENTICATED_USER_NOT_HOST) {

                                    // The screen closes on this result; the analytics stack is
                                    // popped first, as the back button does.
                                    AnalyticsManager.getInstance().pop();

                                    Toast.makeText(getApplicationContext() , R.string.failed , Toast.LENGTH_SHORT).show();

                                    // close this page
                                    finish();
                                } else {
                                    ActivityErrorHandler.onError( EventLikelistActivity.this , ResultType);
                                }
                            }
                        });
                    }
                });
            }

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
     * Finds the first cached guest with the same user id and sets its type to 1. The loop index is
     * also the adapter position because the adapter reads this same list. Nothing happens if the
     * cache is gone or the guest is not loaded.
     */
    public void setManager(GuestModel guest) {
        EventLikelistViewModel eModel = DataManager.getInstance().getEventLikelistData(eventData.id);
        if ( eModel != null ) {
            PaginatedDataModelOfGuestModel guestData = eModel.guestData;
            for (int i = 0; i < guestData.data.size(); i++) {
                if (guestData.data.get(i).userId == guest.userId) {
                    guestData.data.get(i).type = 1;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Mirrors setManager: the matching cached row goes back to type 0, which hides its badge.
     */
    public void revokeManager(GuestModel guest) {
        EventLikelistViewModel eModel = DataManager.getInstance().getEventLikelistData(eventData.id);
        if ( eModel != null ) {
            PaginatedDataModelOfGuestModel guestData = eModel.guestData;
            for (int i = 0; i < guestData.data.size(); i++) {
                if (guestData.data.get(i).userId == guest.userId) {
                    guestData.data.get(i).type = 0;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Removes the first cached guest with this user id, tells the adapter exactly which position
     * left, and reports the change for this event id through DataManager.
     */
    public void removeGuest(GuestModel guest) {
        EventLikelistViewModel eModel = DataManager.getInstance().getEventLikelistData(eventData.id);
        if ( eModel != null ) {
            PaginatedDataModelOfGuestModel guestData = eModel.guestData;
            for (int i = 0; i < guestData.data.size(); i++) {
                if (guestData.data.get(i).userId == guest.userId) {
                    // The row is removed before notifyItemRemoved so the adapter's count already
                    // reflects the removal when the list updates.
                    guestData.data.remove(i);
                    adapter.notifyItemRemoved(i);
                    DataManager.getInstance().setEventDetailLikeListUpdate(eventData.id);
                    break;
                }
            }
        }
    }


    /**
     * Loads either the first page (isNext false) or the page behind the cached next link, in the
     * mode chosen by the intent. Responses arrive through callbacks, which stop the refresh
     * spinner and loading progress and, for next-page requests, release isGettingNextPage.
     */
    private void getGuestListData(final boolean isNext) {
        int EventID = eventData.id;
        String nextUrl = null;

        // nextUrl stays null for first-page loads and in newsfeed mode; only guest mode follows
        // the cached next link, which the scroll listener has already checked is present.
        if ( isNext == true && getIntent().getBooleanExtra(IS_NEWSFEED_LIKE, false) == false ) {

            EventLikelistViewModel eModel = DataManager.getInstance().getEventLikelistData(eventData.id);
            nextUrl = eModel.guestData.pagination.next;
        }

        showLoadingProgress( refreshLayout.isRefreshing());

        //if it is newsfeed like list
        if (getIntent().getBooleanExtra(IS_NEWSFEED_LIKE , false)) {
            // get data
            //extra data
            DateTime rowData = (DateTime) (getIntent().getSerializableExtra(KEY_CREATE_TIME));
            // The request sends the creation time's calendar day as yyyy-MM-dd; the formatter's
            // zone is set to UTC so the day does not shift with the device's zone.
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
            sdfDate.setTimeZone(TimeZone.getTimeZone("UTC"));
            ifGuestListLazy.get().getNewsFeedLikeList(EventID, nextUrl, sdfDate.format(rowData.toDateTime(DateTimeZone.UTC).toDate()), new IFViewResponse() {
                //on response
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data , String message) {
                    if ( isNext == true ) {
                        isGettingNextPage = false;
                    }
                    refreshLayout.setRefreshing(false);

                    dismissLoadingProgress();
                    if (ResultType == ViewResponseType.OK) {
                        List<ProfileModelV2> resData = (List<ProfileModelV2>) Data;

                        // The response replaces the whole newsfeed list; this mode keeps no
                        // earlier pages.
                        newsFeedLikeData = resData;

                        setActionBarTitle();
                        adapter.notifyDataSetChanged();
                    } else {
                        dismissLoadingProgress();
                        ActivityErrorHandler.onError( EventLikelistActivity.this , ResultType);
                    }
                }
            });
        }
        else {

            ifGuestListLazy.get().getRankList(EventID, nextUrl, new IFViewResponse() {
                //on response
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data , String message) {
                    if ( isNext == true ) {
                        isGettingNextPage = false;
                    }
                    refreshLayout.setRefreshing(false);

                    dismissLoadingProgress();

                    if (ResultType == ViewResponseType.OK) {

                        PaginatedDataModelOfGuestModel resData = (PaginatedDataModelOfGuestModel) Data;
                        // first time get
                        if ( isNext == false ) {
                            // A first page, including a pull-to-refresh, builds a fresh model
                            // recording the login state and event id and hands it to DataManager,
                            // so earlier pages are dropped.
                            EventLikelistViewModel eModel = new EventLikelistViewModel();
                            eModel.guestData = resData;
                            eModel.isLogin = UserManager.getInstance().isLogIn();
                            eModel.needUpdate = false;
                            eModel.eventId = eventData.id;

                            DataManager.getInstance().addEventLikelistModel(eModel);

                        }
                        else {

                            EventLikelistViewModel eModel =  DataManager.getInstance().getEventLikelistData(eventData.id);
                            if ( eModel != null ) {

                                // Next page: rows are appended and the pagination replaced, so the
                                // next link advances; 20 cached rows plus a 20-row page gives 40.
                                // If the cache is gone by then, the page is discarded.
                                eModel.guestData.data.addAll(resData.data);
                                eModel.guestData.pagination = resData.pagination;
                            }

                            AnalyticsTool.sendEvent("Dev", "scroll", null);
                        }
                        // Title and rows are refreshed in both cases from the store just updated.
                        setActionBarTitle();
                        adapter.notifyDataSetChanged();
                    } else {
                        dismissLoadingProgress();
                        ActivityErrorHandler.onError( EventLikelistActivity.this , ResultType);
                    }
                }
            });
        }
    }


    @Override
    public void onRefresh() {
       // Pull-to-refresh reloads from the first page, replacing whatever is cached.
       getGuestListData(false);
    }

    /**
     * Holds no data of its own: each call looks up newsFeedLikeData or the DataManager model, so
     * the data must be updated before the notify calls.
     */
    public class GuestListAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_guest, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Newsfeed profiles are copied into a new GuestModel so one holder layout serves both
            // modes; type 4 matches no badge branch, so the badge stays hidden.
            if (getIntent().getBooleanExtra(IS_NEWSFEED_LIKE, false)) {
                ProfileModelV2 temp = newsFeedLikeData.get(position);
                GuestModel guest = new GuestModel();
                guest.name = temp.name;
                guest.picture = temp.picture;
                guest.status = temp.status;
                guest.userId = temp.id;
                guest.type = 4;

                holder.bindViewWithData(guest);
            } else {

                EventLikelistViewModel eModel = DataManager.getInstance().getEventLikelistData(eventData.id);
                // Guest mode reads the cached row at this position, the same index setManager,
                // revokeManager and removeGuest use.
                holder.bindViewWithData(eModel.guestData.data.get(position));
            }
        }

        @Override
        public int getItemCount() {
            if (getIntent().getBooleanExtra(IS_NEWSFEED_LIKE, false)) {
                return (newsFeedLikeData != null) ? newsFeedLikeData.size() : 0;
            } else {

                EventLikelistViewModel eModel = DataManager.getInstance().getEventLikelistData(eventData.id);
                // Zero rows until a model with data is cached for this event.
                return (eModel != null && eModel.guestData.data != null) ? eModel.guestData.data.size() : 0;
            }
        }

    }

    /**
     * Row view holder; its fields are nullable because the row layout is bound with optional
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @Bind(R.id.profile_pic)
        ImageView profilePic;

        @Nullable
        @Bind(R.id.profile_name)
        TextView profileName;

        @Nullable
        @Bind(R.id.profile_status)
        TextView profileStatus;

        @Nullable
        @Bind(R.id.guest)
        View guest;

        @Nullable
        @Bind(R.id.progressBar)
        ProgressBar progressBar;

        @Nullable
        @Bind(R.id.guest_type)
        ImageView guestType;

        public int id;
        public int position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills name, status, picture and badge for one guest. Because holders are recycled, each
         * of these is set on every bind, along with the badge visibility and the click listener.
         */
        public void bindViewWithData(final GuestModel data) {

            profileName.setText(data.name);
            profileStatus.setText(data.status);

            // The picture address is stored as the tag so the asynchronous callback below can tell
            // whether this holder still shows the same guest.
            profilePic.setTag(data.picture);
            // No picture address: the placeholder is shown and no download starts.
            if (TextTool.isEmpty(data.picture)) {
                profilePic.setImageResource(R.mipmap.list_thumb);
            } else {
                ImageTool.getImage(data.picture, new IFViewResponse() {
                    @Override
                    public void onResponse( ViewResponseType ResultType, Object Data , String message) {
                        // The holder may have been rebound to another row while the image loaded.
                        if (!data.picture.equals(profilePic.getTag())) {
                            return;
                        }
                        if (Data != null && ResultType == ViewResponseType.OK ){

                            // The response bytes are decoded and cropped round before display; a
                            // failed or empty response shows the placeholder instead.
                            byte[] resData = (byte[]) Data;
                            Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);

                            profilePic.setImageBitmap(new ImageTool().getRoundedProfileImage(bitmap));
                        } else {

                            profilePic.setImageResource(R.mipmap.list_thumb);
                        }
                    }
                });
            }
            guest.setClickable(true);
            bindGuestFieldClick(data);

            // Visibility is reset first because a recycled holder may still carry INVISIBLE from
            // an earlier row.
            guestType.setVisibility(View.VISIBLE);

            // type 0: normal guest, 1: manager, 2: host
            if (data.type == 0) {
                guestType.setVisibility(View.INVISIBLE);
            } else if (data.type == 1) {
                guestType.setImageResource(R.mipmap.manager);
            } else if (data.type == 2) {
                guestType.setImageResource(R.mipmap.host);
            } else {

                // Any other type, such as the 4 used for newsfeed rows, shows no badge.
                guestType.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Replaces the row's click listener with one for this guest: the event host gets the
         * manage dialog, anyone else goes straight to the guest's profile.
         */
        private void bindGuestFieldClick(final GuestModel guestData) {

            guest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // only event host can manage manager
                    if ( UserManager.getInstance().isLogIn() && eventData.host != null && eventData.host.id == UserManager.getInstance().getUserProfile().id ) {

                        showManageDialog(guestData);
                    } else {

                        AnalyticsTool.sendProfileClick(guestData.name, guestData.userId);

                        Intent intent = new Intent(getApplicationContext(), OtherProfileActivity.class);
                        intent.putExtra("other_profile_user_id", guestData.userId);
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
