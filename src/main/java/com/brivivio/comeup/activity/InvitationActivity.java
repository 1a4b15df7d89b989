/*
 * Shows the user's paginated invitations in a RecyclerView with pull-to-refresh and paging on
 * scroll, and pads short or empty lists with a recommended-user row. onCreate binds the views,
 * injects the lazy invitation and recommendation services, and loads the first page. getInviteList
 * either replaces invitationData or appends the next page to it, then notifies the adapter. Every
 * getItemCount call rebuilds the adapter's row list from invitationData and DataManager's
 * recommend data, and getItemViewType and onBindViewHolder read that list. A delete confirmed in a
 * row's dialog removes the matching invitation and lowers the counts in UserManager and the title.
 * lastPostion is shared by refresh and the adapter, and it limits the slide-in animation to rows
 * below the furthest one already animated.
 */
package com.brivivio.comeup.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.invite.IFMyInvitations;
import com.brivivio.comeup.interfaces.recommend.IFRecommend;
import com.brivivio.comeup.interfaces.recommend.IFRecommendViewCallback;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.RecommendViewModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.invite.InvitationModel;
import com.brivivio.comeup.model.server.invite.PaginatedDataModelOfInvitationModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.ObjectTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonNagativeDialog;
import com.brivivio.comeup.view.recommend.RecommendUserView;

import dagger.Lazy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class InvitationActivity extends cu_BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.recyclerView_Invitations)
    RecyclerView invitationView;

    @Bind(R.id.actionBar)
    ActionBarView actionBar;

    @Nullable
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Both services are wrapped in Lazy, so each is created only on its first get() call, inside a
     * request method.
     */
    @Inject
    Lazy<IFMyInvitations> ifMyInvitationsLazy;

    @Inject
    Lazy<IFRecommend> ifRecommendUserLazy;

    LinearLayoutManager mLayoutManager;
    /**
     * Null until the first OK list response. A first-page or refresh response replaces it, and a
     * next-page response appends its data and replaces its pagination. The scroll listener, the
     * title and the adapter all read it.
     */
    PaginatedDataModelOfInvitationModel invitationData;
    InvitationAdapter mAdapter;
    /**
     * Set just before a next-page request and cleared when its response arrives. Repeated
     * onScrolled calls at the bottom therefore send only one request at a time.
     */
    boolean isGettingNextPage;
    /**
     * Highest adapter position that has played the slide-in animation. onRefresh resets it to 0 so
     * rows animate again after a reload.
     */
    int lastPostion;
    /**
     * Both formats are built in onCreate from string resources, and bindInvitationDataView uses
     * them. Binding rows before onCreate would dereference null.
     */
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat onlyTimeFormat;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs getItemCount and rebinds every row, so the rows reflect the current
        // invitationData and the shared recommend data when the screen comes back.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and injection must run before
        // getInviteList below uses the lazy services.
        setView(R.layout.cu_activity_invitation);
        ButterKnife.bind(this);
        DaggerUserComponent.create().inject(this);
        // refreshLayout is bound as optional but is dereferenced here and in getInviteList, so
        // this layout has to contain it.
        refreshLayout.setOnRefreshListener(this);

        mLayoutManager = new LinearLayoutManager(this);
        invitationView.setLayoutManager(mLayoutManager);

        // action bar region start
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });
        // action bar region end
        if (mAdapter == null)
            mAdapter = new InvitationAdapter();
        // The adapter is created only when absent and attached before the first load; until data
        // arrives it shows the empty placeholder row.
        invitationView.setAdapter(mAdapter);

        simpleDateFormat = new SimpleDateFormat(getString(R.string.eventPeriodFormat));
        onlyTimeFormat = new SimpleDateFormat(getString(R.string.eventPeriodTimeOnlyFormat));
        // Requests the next page when the last loaded item is visible. For example, with 5
        // children on screen, the first visible at position 15 and 20 items in total, 5 + 15 >= 20
        // triggers a request. Nothing is sent while a request is in flight or when the pagination
        // has no next link.
        invitationView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (!isGettingNextPage &&
                        (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    // do next page request
                    if (invitationData == null
                            || invitationData.pagination == null
                            || TextTool.isEmpty(invitationData.pagination.next))
                        return;
                    // The flag is raised before the request, because onScrolled keeps firing while
                    // the response is pending.
                    isGettingNextPage = true;
                    getInviteList(true);
                }
            }
        });

        actionBar.initAnimationSetting(this, invitationView);
        // The first load passes false, so its response replaces invitationData and sets the title.
        getInviteList(false);

        // Registers, under this class's simple name, the screen-view report that AnalyticsManager
        // can call back.
        AnalyticsManager.getInstance().putCallback(InvitationActivity.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                AnalyticsTool.sendScreen("my_invitation");
            }
        });

        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                AnalyticsManager.getInstance().pop();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Restarting from position 0 makes the reloaded rows animate in again. The first-page
        // request then replaces the whole data set, including pagination.
        lastPostion = 0;
        getInviteList(false);
    }

    /**
     * Prefers the server's pagination total over the loaded count, because only some pages may be
     * loaded. A total of exactly 1 uses the singular label, while 0 or 2 or more use the plural.
     * invitationData must be non-null, and every caller calls this only after it has been set.
     */
    public void setActionBarTitle() {
        if (invitationData.pagination != null) {
            if (invitationData.pagination.total > 1)
                actionBar.setCommonTitle(invitationData.pagination.total + " " + getString(R.string.btn_Invitations));
            else
                actionBar.setCommonTitle(invitationData.pagination.total + " " + getString(R.string.btn_Invitation));

        } else {
            if (invitationData.data != null) {
                if (invitationData.data.size() > 1)
                    actionBar.setCommonTitle(invitationData.data.size() + " " + getString(R.string.btn_Invitations));
                else
                    actionBar.setCommonTitle(invitationData.data.size() + " " + getString(R.string.btn_Invitation));

            }
        }
    }

    /**
     * Shows progress and asks the service to delete the invitation by event id. On OK it lowers
     * the profile's invitationCount, removes the first invitation whose event id matches, updates
     * the adapter, pagination total and title, and sends a delete event. Any other result goes to
     * ActivityErrorHandler.
     */
    private void deleteInvite(final EventModel arg) {
        showLoadingProgress();
        ifMyInvitationsLazy.get().delete(arg.id, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    if (invitationData != null) {
                        UserManager.getInstance().getUserProfile().invitationCount--;
                        for (int i = 0; i < invitationData.data.size(); i++) {
                            if (invitationData.data.get(i).event.id == arg.id) {
                                invitationData.data.remove(i);
                                // When the last invitation goes, the rows change from invitation
                                // rows to the empty placeholder row, so the whole set is reloaded
                                // instead of one removal being animated.
                                if (invitationData.data.isEmpty())
                                    mAdapter.notifyDataSetChanged();
                                else
                                    mAdapter.notifyItemRemoved(i);
                                // The pagination total is lowered so the title, which prefers it,
                                // matches the list after the removal.
                                if (invitationData.pagination != null)
                                        invitationData.pagination.total--;
                                setActionBarTitle();
                                break;
                            }
                        }
                    }

                    // send analytics
                    HashMap<Integer, String> cDimen = new HashMap<>();
                    // Custom dimension 1 carries the deleted event's id.
                    cDimen.put(1, String.valueOf(arg.id));
                    AnalyticsTool.sendEventWithDimention("Invitation", "delete", arg.title, cDimen);
                } else {
                    ActivityErrorHandler.onError(InvitationActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Loads the first page when isNextPage is false, or follows pagination.next when it is true.
     * The scroll listener sends true only after checking that invitationData and its next link
     * exist. Whether the swipe spinner is already showing is passed to showLoadingProgress.
     */
    private void getInviteList(final boolean isNextPage) {
        showLoadingProgress(refreshLayout.isRefreshing());
        String nextUrl = null;
        if (isNextPage) {
            nextUrl = invitationData.pagination.next;
        }

        ifMyInvitationsLazy.get().getList(nextUrl, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                // The flag is cleared on any result, including an error, so a later scroll can
                // retry the page.
                if (isNextPage)
                    isGettingNextPage = false;

                dismissLoadingProgress();
                refreshLayout.setRefreshing(false);
                if (ResultType == ViewResponseType.OK) {
                    PaginatedDataModelOfInvitationModel resData
                            = (PaginatedDataModelOfInvitationModel) Data;

                    // update to usermanager
                    if (resData.pagination != null)
                        UserManager.getInstance().getUserProfile().invitationCount = resData.pagination.total;
                    else if (resData.data != null)
                        UserManager.getInstance().getUserProfile().invitationCount = resData.data.size();

                    if (isNextPage) {
                        // send ga for next page received
                        AnalyticsTool.sendEvent("Dev", "scroll", null);
                        // A next page is appended only when a first page is already held.
                        // Replacing pagination moves next forward to the following page.
                        if (invitationData != null) {
                            invitationData.data.addAll(resData.data);
                            invitationData.pagination = resData.pagination;
                        }
                    } else {
                        invitationData
                                = (PaginatedDataModelOfInvitationModel) Data;
                        // The title is updated only on a first-page load; next pages leave it
                        // unchanged.
                        setActionBarTitle();
                    }

                    // Short lists get padded with recommended users. With 10 loaded invitations,
                    // recommendations are fetched if none are cached or they are marked stale;
                    // with 20, they are not fetched.
                    if (invitationData.data == null
                            || invitationData.data.size() <= 14) {
                        // recommender user
                        // user model check
                        RecommendViewModel rModel = DataManager.getInstance().getRecommendData();
                        if (rModel.recommendUserList == null
                                || rModel.isUserDataNeedUpdate) {
                            RequestRecommendUserData();
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ActivityErrorHandler.onError(InvitationActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Fetches recommended users and clears the stale flag whether or not the request succeeds. On
     * OK, notifying the adapter lets getItemCount re-read DataManager's recommend data and add the
     * recommend row.
     */
    public void RequestRecommendUserData() {
        showLoadingProgress();
        ifRecommendUserLazy.get().getRecommedUser(new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();

                DataManager.getInstance().getRecommendData().isUserDataNeedUpdate = false;
                if (ResultType == ViewResponseType.OK) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    ActivityErrorHandler.onError(InvitationActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Each row type carries the layout it inflates. Its ordinal is the RecyclerView view type,
     * which onCreateViewHolder maps back with values()[viewType].
     */
    private enum ViewMyEventType {

        MY_INVITATION(R.layout.item_my_invite),
        MY_INVITATION_EMPTY(R.layout.item_no_my_invite),
        MY_INVITATION_RECOMMEND_USER(R.layout.item_recommend_user);

        int layoutId;

        ViewMyEventType(int layoutId) {
            this.layoutId = layoutId;
        }
    }

    /**
     * Describes one adapter row. isLastInvite marks the final invitation row so its bottom divider
     * is hidden.
     */
    private class InivitationDataSet {
        ViewMyEventType type;
        boolean isLastInvite;
    }

    /**
     * Maps the rows described in inviteArray onto one holder type whose layout varies by row type.
     */
    public class InvitationAdapter extends RecyclerView.Adapter<InvitationViewHolder> {

        ArrayList<InivitationDataSet> inviteArray;

        @Override
        public InvitationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is an ordinal from getItemViewType, so indexing values() recovers the
            // row type and its layout.
            ViewMyEventType viewTypeVal = ViewMyEventType.values()[viewType];
            int layoutId = viewTypeVal.layoutId;

            InvitationViewHolder viewHolder = new InvitationViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(InvitationViewHolder holder, int position) {
            // The row type comes from inviteArray, which getItemCount has filled.
            switch (ViewMyEventType.values()[getItemViewType(position)]) {
                case MY_INVITATION:
                    // The top divider is hidden on the first row only.
                    if(position == 0) {
                        holder.divider.setVisibility(View.GONE);
                    } else {
                        holder.divider.setVisibility(View.VISIBLE);
                    }
                    if (inviteArray.get(position).isLastInvite) {
                        holder.last_divider.setVisibility(View.GONE);
                    } else {
                        holder.last_divider.setVisibility(View.VISIBLE);
                    }
                    // Indexing invitationData.data by adapter position works because getItemCount
                    // puts one invitation row per invitation first, in the same order, before any
                    // recommend row.
                    holder.bindInvitationDataView(invitationData.data.get(position));
                    break;
                case MY_INVITATION_EMPTY:
                    // do more fill screen stuff
                    RecommendViewModel rModel = DataManager.getInstance().getRecommendData();
                    // The empty row fills the main content height when no recommend row follows.
                    // This matches getItemCount, which adds that row only for 3 or more users.
                    // Otherwise the height is reduced by the recommend block, a fixed dimension
                    // plus the square image size. For example, 1200 content − (300 + 400) gives
                    // 500 px.
                    if (rModel.recommendUserList == null
                            || rModel.recommendUserList.size() < 3) {
                        // directly fill the screen high immediately
                        holder.itemView.getLayoutParams().height = (int) actionBar.getMainContentHeight();
                    } else {
                        // consider the recommend user field height as well
                        int imageHeight = DataManager.getInstance().getViewFlag().squareImageSize;
                        int contentHeight = getResources().getDimensionPixelOffset(R.dimen.invitation_recommend_user_height);
                        contentHeight += imageHeight;
                        int emptyHeight = (int) actionBar.getMainContentHeight() - contentHeight;
                        holder.itemView.getLayoutParams().height = emptyHeight;
                    }
                    // The height was changed on the existing layout params, so a layout pass is
                    // requested to apply it.
                    holder.itemView.requestLayout();
                    break;
                case MY_INVITATION_RECOMMEND_USER:
                    // do bind recommend user
                    RecommendUserView v = new RecommendUserView();
                    v.Init(holder.itemView, InvitationActivity.this, new IFRecommendViewCallback() {
                        @Override
                        public void deleteRecommdedEvent(int index, EventModel target) {
                            // disable for this screen
                        }

                        @Override
                        public void deleteRecommdedUser(int index, ProfileModelV2 target) {
                            // Removes the recommended user by list index and id, then rebinds so
                            // getItemCount can drop the recommend row if fewer than 3 users
                            // remain.
                            showLoadingProgress();
                            ifRecommendUserLazy.get().deleteRecommendUser(index, target.id, new IFViewResponse() {
                                @Override
                                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                                    dismissLoadingProgress();
                                    if (ResultType == ViewResponseType.OK) {
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        ActivityErrorHandler.onError(InvitationActivity.this, ResultType);
                                    }
                                }
                            });
                        }
                    });
                    // With no invitations, the recommend row is the first item, so its top divider
                    // is hidden and the general title is used. Otherwise it follows the
                    // invitations and uses the invitation-specific title.
                    if (invitationData == null
                            || invitationData.data == null
                            || invitationData.data.size() <= 0) {
                        // toggle to have recommend user be the first item in the list
                        v.setFirstDividerVisiblity(View.GONE);
                        v.setRecommentUserTitle(getString(R.string.msg_RecommendedUsers));
                    } else {
                        v.setFirstDividerVisiblity(View.VISIBLE);
                        v.setRecommentUserTitle(getString(R.string.msg_Recommended_invitationtitle));
                    }
                    v.bindRecommendUserData();
                    break;
                default:
                    break;
            }
            // slide-in animation for newly shown rows
            upAnimationWithRow(holder.itemView, position);
        }

        /**
         * Animates only rows past lastPostion, sliding up 200 px over 300 ms while fading in over
         * 600 ms. It then records the position, so scrolling back does not replay the animation.
         * For example, with lastPostion at 5, binding 6 animates but binding 4 does not. Position
         * 0 never animates, because 0 > 0 is false.
         */
        private void upAnimationWithRow(View v, int position) {
            if (position > lastPostion) {
                // go to up animation
                final ValueAnimator transanimator = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, 200, 0);
                transanimator.setDuration(300);

                final ValueAnimator alphaanimator = ObjectAnimator.ofFloat(v, View.ALPHA, 0, 1);
                alphaanimator.setDuration(600);

                AnimatorSet aniSet = new AnimatorSet();
                aniSet.playTogether(transanimator, alphaanimator);

                aniSet.start();
                lastPostion = position;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Reads inviteArray, so it depends on getItemCount having built that list for the
            // current data.
            return inviteArray.get(position).type.ordinal();
        }

        @Override
        public int getItemCount() {
            if (inviteArray == null)
                inviteArray = new ArrayList<>();
            else
                inviteArray.clear();

            RecommendViewModel rModel = DataManager.getInstance().getRecommendData();
            if (invitationData == null
                    || invitationData.data == null
                    || invitationData.data.size() <= 0){
                InivitationDataSet temp = new InivitationDataSet();
                temp.type = ViewMyEventType.MY_INVITATION_EMPTY;
                inviteArray.add(temp);
                // consider recommend user info
                if (rModel.recommendUserList != null
                        && rModel.recommendUserList.size() >= 3) {
                    InivitationDataSet recUser = new InivitationDataSet();
                    recUser.type = ViewMyEventType.MY_INVITATION_RECOMMEND_USER;
                    inviteArray.add(recUser);
                }
            }
            else {
                int invitationCount = invitationData.data.size();
                for (int i = 0; i < invitationCount; i++) {
                    InivitationDataSet temp = new InivitationDataSet();
                    temp.type = ViewMyEventType.MY_INVITATION;
                    if (i < invitationCount -1) {

                    } else {
                        // Only the final invitation row gets isLastInvite, so its bottom divider
                        // is hidden when bound.
                        temp.isLastInvite = true;
                    }
                    inviteArray.add(temp);
                }
                // The recommend row goes at the end of a list that is short or fully loaded, so it
                // never appears while more pages can still be appended below it.
                if ((invitationCount < 14
                        || invitationData.pagination == null
                    || TextTool.isEmpty(invitationData.pagination.next))) {
                    if (rModel.recommendUserList != null
                            && rModel.recommendUserList.size() >= 3) {
                        InivitationDataSet temp = new InivitationDataSet();
                        temp.type = ViewMyEventType.MY_INVITATION_RECOMMEND_USER;
                        inviteArray.add(temp);
                    }
                }
            }
            return inviteArray.size();
        }
    }

    /**
     * All fields are nullable because the holder inflates any of the three row layouts. Only
     * invitation rows use the event and sender views through bindInvitationDataView.
     */
    public class InvitationViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.label_my_event)
        TextView myEventLabel;

        @Nullable
        @Bind(R.id.content_Field)
        RelativeLayout eventField;

        @Nullable
        @Bind(R.id.last_divider)
        View last_divider;

        @Nullable
        @Bind(R.id.event_image)
        ImageView eventImage;

        @Nullable
        @Bind(R.id.event_title)
        TextView eventTitle;

        @Nullable
        @Bind(R.id.event_address)
        TextView eventAddress;

        @Nullable
        @Bind(R.id.event_type)
        ImageView eventTypeIcon;

        @Nullable
        @Bind(R.id.event_period)
        TextView eventPeriod;

        @Nullable
        @Bind(R.id.divider)
        public View divider;

        @Nullable
        @Bind(R.id.del_invite)
        ImageButton delInviteBtn;

        @Nullable
        @Bind(R.id.inviteContainer)
        LinearLayout inviteContainer;

        @Nullable
        @Bind(R.id.myEvent_indicator)
        LinearLayout indicator_container;

        @Nullable
        @Bind(R.id.up_divider)
        View upDivider;

        /**
         * Replaces the delete button's listener with one that opens a confirm dialog for this
         * event. The right (yes) button dismisses the dialog and calls deleteInvite, and the left
         * (no) button only shows its label here.
         */
        public void bindInviteDeleteDialog(final EventModel data) {
            delInviteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TitleTwoButtonNagativeDialog dialog
                            = new TitleTwoButtonNagativeDialog(InvitationActivity.this);
                    dialog.setTitle(getString(R.string.msg_DeleteInvite));
                    dialog.setRightButtonText(getString(R.string.yes));
                    dialog.setLeftButtonText(getString(R.string.no));
                    dialog.setRightListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            deleteInvite(data);
                        }
                    });
                    showDialog(dialog);
                }
            });

        }

        /**
         * Shows the placeholder thumbnail when the profile has no picture. Otherwise it loads the
         * picture asynchronously and shows it rounded, or the placeholder if loading or decoding
         * fails. The tag check drops a result when the view's tag no longer points to this
         * profile. The tag set at the end is what the click listener reads to open that profile.
         */
        private void bindInivterIcon(ProfileModelV2 profile, final ImageView view, View.OnClickListener profileClickListener) {
            if (TextTool.isEmpty(profile.picture)) {
                view.setImageResource(R.mipmap.list_thumb);
            } else {
                ImageTool.getImage(profile.picture, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        if (view.getTag() != profile) {
                            return;
                        }
                        if (Data == null
                                || ResultType != ViewResponseType.OK) {
                            view.setImageResource(R.mipmap.list_thumb);
                        } else {
                            byte[] resData = (byte[]) Data;
                            Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                            if (bitmap != null) {
                                bitmap = new ImageTool().getRoundedProfileImage(bitmap);
                                view.setImageBitmap(bitmap);
                            } else {
                                view.setImageResource(R.mipmap.list_thumb);
                            }
                        }
                    }
                });
            }
            view.setOnClickListener(profileClickListener);
            view.setTag(profile);
        }

        /**
         * Fills an invitation row with the event title, address and period, sets click handling
         * for the event and its senders, loads the event image and sender avatars, and binds the
         * delete dialog.
         */
        public void bindInvitationDataView(final InvitationModel invitation) {
            final EventModel event = invitation.event;
            boolean isPremium = event.isPremium;

            eventTitle.setTextColor(getResources().getColor(R.color.comeUpDavyGray));
            eventAddress.setText(event.address);

            // Same-day events show the full start followed by only the end time. Multi-day events
            // show both dates in full through the period string resource.
            if (ObjectTool.isDateEqual(event.start, event.end)) {
                String startTime = simpleDateFormat.format(event.start.toDate());
                String endTime = onlyTimeFormat.format(event.end.toDate());
                eventPeriod.setText(startTime + " ~ " + endTime);
            } else {
                String startTime = simpleDateFormat.format(event.start.toDate());
                String endTime = simpleDateFormat.format(event.end.toDate());
                eventPeriod.setText(getString(R.string.event_list_period_singleline, startTime, endTime));
            }

            eventTitle.setText(event.title);
            // Shared by every avatar. It reads the ProfileModelV2 from the clicked view's tag and
            // opens that user's profile; cleared slots have a null tag and do nothing.
            final View.OnClickListener profileClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {
                        if (v.getTag() instanceof ProfileModelV2) {
                            AnalyticsTool.sendProfileClick(((ProfileModelV2) v.getTag()).name, ((ProfileModelV2) v.getTag()).id);
                            int userId = ((ProfileModelV2) v.getTag()).id;
                            Intent intent = new Intent(InvitationActivity.this, OtherProfileActivity.class);
                            intent.putExtra("other_profile_user_id", userId);
                            startActivity(intent);
                        }
                    }
                }
            };
            // Tapping the event area opens the event detail screen for this event's id.
            eventField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTool.sendEventClick(event.title, event.id);
                    Intent intent = new Intent(InvitationActivity.this, EventDetailActivity.class);
                    intent.putExtra(EventDetailActivity.EVENT_KEY, event.id);
                    startActivity(intent);
                }
            });

            // The image is cleared and tagged with this event, so a load finishing after the
            // holder is rebound to another event does not overwrite it.
            eventImage.setImageDrawable(null);
            eventImage.setTag(event);
            ImageTool.getImage(event.picture, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    if (Data != null && ResultType == ViewResponseType.OK) {
                        byte[] resData = (byte[]) Data;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                        if (bitmap != null && eventImage.getTag() == event)
                            eventImage.setImageBitmap(bitmap);
                    }
                }
            });

            // set profile images
            int childCount = inviteContainer.getChildCount();
            for (int i = 0, inviteCount = 0; i < childCount; i++) {
                View childView = inviteContainer.getChildAt(i);
                if (childView instanceof ImageView) {
                    ((ImageView) childView).setImageDrawable(null);
                    // The second counter advances only when a sender is bound, so non-ImageView
                    // children and cleared slots do not use up senders.
                    if (4 > inviteCount
                            && invitation.senders.size() > inviteCount) {
                        // do icon binding
                        ProfileModelV2 profile = invitation.senders.get(inviteCount++);
                        bindInivterIcon(profile, (ImageView) childView, profileClickListener);
                    } else if (inviteCount == 4
                            && invitation.senders.size() > inviteCount) {
                        // do replace 5th avatar with overflow or the 5th avatar
                        if (invitation.sendersCount > 5) {
                            ((ImageView) childView).setImageResource(R.mipmap.coming_more);
                            childView.setOnClickListener(null);
                            childView.setTag(null);
                        } else {
                            // do 5th avatar binding
                            ProfileModelV2 profile = invitation.senders.get(inviteCount);
                            bindInivterIcon(profile, (ImageView) childView, profileClickListener);
                        }
                    } else {
                        ((ImageView) childView).setImageDrawable(null);
                        childView.setOnClickListener(null);
                        childView.setTag(null);
                    }
                }
            }
            // The delete listener is rebound last, because recycled holders would otherwise keep
            // the previous event's listener.
            bindInviteDeleteDialog(event);
        }


        public InvitationViewHolder(View itemView) {
            super(itemView);
            // Binds the optional fields from this row's inflated view, so fields absent from the
            // layout stay null.
            ButterKnife.bind(this, itemView);
        }
    }
}
