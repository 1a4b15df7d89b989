/*
 * Shows an event's followers in a paged list and sends an invitation to all or some of them.
 * onCreate binds views, injects the invite service and loads the first page; scrolling to the end
 * loads further pages through the same requestInviteList, which replaces or appends to mData. Row
 * clicks in ViewHolder update the shared selection state (current_mode, isAllChecked, checkList)
 * and the send button, then redraw the list so Adapter renders every checkbox from that state.
 * sendInvite turns the state into an InvitationBindingModel and closes the screen on success or
 * when the event is missing or closed.
 */
package com.brivivio.comeup.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.invite.IFSendInvite;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.invite.InvitationBindingModel;
import com.brivivio.comeup.model.server.invite.PaginatedDataModelOfProfileModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.inject.Inject;

public class InviteFollowerActivity extends cu_BaseActivity {

    /**
     * Intent extras: KEY_EVENT carries the event id as an int, and KEY_DATA carries a serialized
     * EventModel that is read only for analytics when sending.
     */
    public static final String KEY_EVENT = "key_event";
    public static final String KEY_DATA = "key_data";
    /**
     * In MODE_ALL every follower is invited when isAllChecked is true and none otherwise. In
     * MODE_UN_SELLECT every follower except the ids in checkList is invited. In MODE_SELLECT only
     * the ids in checkList are invited.
     */
    public static final int MODE_ALL = 0;
    public static final int MODE_UN_SELLECT = 1;
    public static final int MODE_SELLECT = 2;

    @Bind(R.id.recyclerView_invite)
    RecyclerView recyclerView;

    @Bind(R.id.buttonSend)
    TextView sendBtn;

    @Bind(R.id.actionBar)
    ActionBarView actionBar;

    @Inject
    Lazy<IFSendInvite> ifSendInviteLazy;

    int current_mode;
    boolean isAllChecked;
    LinearLayoutManager mLayoutManager;

    /**
     * isGettingNextPage keeps the scroll listener from asking for another page until the pending
     * page response arrives. totalCount is the follower total from the first page's pagination and
     * drives both the header text and the switches back to MODE_ALL.
     */
    boolean isGettingNextPage;
    int totalCount;

    /**
     * checkList holds follower ids whose meaning depends on current_mode (excluded or chosen), and
     * it is emptied whenever the mode returns to MODE_ALL.
     */
    private HashSet<Integer> checkList;
    /**
     * mData starts as an empty model, so the adapter shows a single no-result row until the first
     * response arrives.
     */
    private PaginatedDataModelOfProfileModel mData;
    private Adapter mAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row from the current mData and selection state each time the screen comes
        // back.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An event id that is missing or not positive closes the screen. finish does not stop this
        // method, so the setup below still runs, and only a valid id registers the analytics
        // screen callback.
        if (getIntent().getIntExtra(KEY_EVENT, 0) <= 0) {
            finish();
        } else {
            AnalyticsManager.getInstance().putCallback(InviteFollowerActivity.class.getSimpleName(), new IFAnalytics() {
                @Override
                public void sendGa() {
                    HashMap<Integer, String> cDimen = new HashMap<>();
                    cDimen.put(1, String.valueOf(getIntent().getIntExtra(KEY_EVENT, 0)));
                    AnalyticsTool.sendScreenWithDimention("event_invite", cDimen);
                }
            });
        }

        setView(R.layout.cu_activity_invite);
        ButterKnife.bind(this);

        DaggerUserComponent.create().inject(this);

        // ActionBarView initial
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back button pops this screen's analytics entry before finishing, as do the
                // send results that close the screen.
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });

        mLayoutManager = new LinearLayoutManager(this);
        actionBar.setCommonTitle(getString(R.string.invite));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new Adapter();
        recyclerView.setAdapter(mAdapter);

        // Starts with everyone selected; the send button stays disabled until the first page
        // brings at least one follower.
        current_mode = MODE_ALL;
        isAllChecked = true;
        checkList = new HashSet<>();
        mData = new PaginatedDataModelOfProfileModel();
        sendBtn.setEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                // Asks for the next page once the last adapter item is visible, provided the last
                // response had a non-empty next link. For example, with 12 items, 6 children on
                // screen and the first visible at position 6, 6 + 6 >= 12 triggers a request.
                if (!isGettingNextPage && visibleItemCount + pastVisiblesItems >= totalItemCount) {
                    if (mData.pagination != null && !TextTool.isEmpty(mData.pagination.next)) {
                        requestInviteList(true);
                        // The flag is cleared in requestInviteList's callback for next-page
                        // requests.
                        isGettingNextPage = true;
                    }
                }
            }
        });

        requestInviteList(false);
    }

    @OnClick(R.id.buttonSend)
    public void sendInvite() {

        final EventModel edata = (EventModel) getIntent().getSerializableExtra(KEY_DATA);

        if (edata != null) {
            HashMap<Integer, String> cDimen = new HashMap<>();
            cDimen.put(1, String.valueOf(edata.id));
            AnalyticsTool.sendEventWithDimention("Events", "send_invite", edata.title, cDimen);
        }

        InvitationBindingModel invite = new InvitationBindingModel();
        ArrayList<Integer> selection = new ArrayList<>();

        // Copies the id set into a list, and the same list is sent as excluded or as selected ids
        // depending on the mode.
        Iterator itr = checkList.iterator();
        while (itr.hasNext()) {
            selection.add((Integer) itr.next());
        }

        // Example: after unchecking two followers from the all-checked state, current_mode is
        // MODE_UN_SELLECT and the request says not all followers, minus those two ids. In MODE_ALL
        // only the flag is sent, with no id lists.
        switch (current_mode) {
            case MODE_ALL:
                invite.allFollowers = isAllChecked;
                break;
            case MODE_UN_SELLECT:
                invite.allFollowers = false;
                invite.unselectedFollowerIds = selection;
                break;
            case MODE_SELLECT:
                invite.allFollowers = false;
                invite.selectedFollowerIds = selection;
                break;
            default:
                break;
        }

        invite.eventId = getIntent().getIntExtra(KEY_EVENT, 0);

        // The progress shown here is dismissed first thing in the response callback, whatever the
        // result.
        showLoadingProgress();
        ifSendInviteLazy.get().invite(invite, new IFViewResponse() {

            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {

                dismissLoadingProgress();

                // Success and the two results for a missing or closed event all leave the screen,
                // with a success or failure toast. Any other result goes to the shared error
                // handler and keeps the screen open.
                switch (ResultType) {
                    case OK:
                        AnalyticsManager.getInstance().pop();
                        Toast.makeText(getApplicationContext(), R.string.success,
                                Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case EVENT_NOT_FOUND:
                    case EVENT_IS_CLOSED:
                        AnalyticsManager.getInstance().pop();
                        Toast.makeText(getApplicationContext(), R.string.failed,
                                Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    default:
                        ActivityErrorHandler.onError(InviteFollowerActivity.this, ResultType);
                        break;
                }
            }
        });
    }

    /**
     * Loads the first page when isNextPage is false, or the page at mData.pagination.next
     * otherwise; callers must make sure that link is present before asking for a next page.
     */
    void requestInviteList(final boolean isNextPage) {

        showLoadingProgress();

        int eventId = getIntent().getIntExtra(KEY_EVENT, 0);

        String nextUrl = null;

        if (isNextPage) {
            nextUrl = mData.pagination.next;
        }

        ifSendInviteLazy.get().getList(eventId, nextUrl, new IFViewResponse() {

            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {

                // Re-enables page loading as soon as a next-page response arrives, whether it
                // succeeded or failed.
                if (isNextPage) {
                    isGettingNextPage = false;
                }

                dismissLoadingProgress();

                if (ResultType == ViewResponseType.OK) {

                    PaginatedDataModelOfProfileModel resData = (PaginatedDataModelOfProfileModel) Data;

                    // A first page replaces mData, sets totalCount and enables send if it has any
                    // followers, which fits the initial all-checked state. A next page appends its
                    // profiles to those already held.
                    if (!isNextPage) {

                        if (resData.data.size() > 0) {
                            sendBtn.setEnabled(true);
                        }

                        if (resData.pagination != null) {
                            totalCount = resData.pagination.total;
                        }
                        mData = resData;
                    } else {
                        AnalyticsTool.sendEvent("Dev", "scroll", null);
                        if (mData.data != null) {
                            mData.data.addAll(resData.data);
                        } else {
                            mData.data = resData.data;
                        }
                    }

                    // The newest pagination replaces the old one, so the next scroll request
                    // follows its next link, and an empty next link stops paging.
                    mData.pagination = resData.pagination;
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Dropping pagination after a failed next page stops the scroll listener from
                    // retrying, while the rows already loaded stay.
                    if (isNextPage) {
                        mData.pagination = null;
                    }
                    ActivityErrorHandler.onError(InviteFollowerActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Rows: position 0 is the total header, positions 1 to n are followers (data index position -
     * 1), and position n + 1 is a bottom space row. With no data there is a single no-result row.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater li = LayoutInflater.from(parent.getContext());
            View view = li.inflate(ViewType.values()[viewType].layoutId, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            // SPACE and NO_RESULT rows need no binding, so only INVITE and TOTAL have cases.
            switch (ViewType.values()[getItemViewType(position)]) {
                case INVITE:
                    final ProfileModelV2 profile = mData.data.get(position - 1);
                    holder.profileName.setText(profile.name);
                    holder.profileStatus.setText(profile.status);
                    holder.profilePic.setTag(profile.picture);

                    if (TextTool.isEmpty(profile.picture)) {
                        holder.profilePic.setImageResource(R.mipmap.list_thumb);
                    } else {
                        // The result is ignored if the holder has since been bound to another
                        // picture. A missing, failed or undecodable image falls back to
                        // list_thumb.
                        ImageTool.getImage(profile.picture, new IFViewResponse() {

                            @Override
                            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                                if (!profile.picture.equals(holder.profilePic.getTag())) {
                                    return;
                                }
                                if (Data != null && ResultType == ViewResponseType.OK) {
                                    byte[] resData = (byte[]) Data;
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);

                                    if (bitmap != null) {
                                        holder.profilePic.setImageBitmap(new ImageTool().getRoundedProfileImage(bitmap));
                                    } else {
                                        holder.profilePic.setImageResource(R.mipmap.list_thumb);
                                    }

                                } else {
                                    holder.profilePic.setImageResource(R.mipmap.list_thumb);
                                }
                            }
                        });
                    }

                    // Checkbox state is derived, not stored per row. In MODE_ALL every row shows
                    // isAllChecked, in MODE_SELLECT a row is checked when its id is in checkList,
                    // and in MODE_UN_SELLECT when it is not.
                    if (current_mode == MODE_ALL) {
                        holder.inviteCheckBox.setChecked(isAllChecked);
                    } else if (current_mode == MODE_SELLECT) {
                        holder.inviteCheckBox.setChecked(checkList.contains(profile.id));
                    } else if (current_mode == MODE_UN_SELLECT) {
                        holder.inviteCheckBox.setChecked(!checkList.contains(profile.id));
                    }
                    // Stores the profile id for checkInvite, which adds it to or removes it from
                    // checkList.
                    holder.id = profile.id;
                    break;
                case TOTAL:

                    // Outside MODE_ALL the header box is marked selected instead, and its checked
                    // state is not touched.
                    if (current_mode == MODE_ALL) {
                        holder.checkAll.setSelected(false);
                        holder.checkAll.setChecked(isAllChecked);
                    } else {
                        holder.checkAll.setSelected(true);
                    }

                    // The singular string is used for totals of 0 and 1 and the plural string for
                    // 2 or more; totalCount is passed as the format argument.
                    int i = R.string.followersCountSingle;
                    if (totalCount > 1) {
                        i = R.string.followersCount;
                    }
                    holder.totalFollowerCount.setText(getString(i, totalCount));
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {

            if (mData.data != null && mData.data.size() > 0) {
                // Example with 3 profiles: getItemCount gives 5, position 0 is TOTAL, positions 1
                // to 3 are INVITE, and position 4, where 4 - 1 == 3, is SPACE.
                return position == 0 ? ViewType.TOTAL.ordinal() :
                        position - 1 == mData.data.size() ?
                                ViewType.SPACE.ordinal() : ViewType.INVITE.ordinal();
            } else {
                return ViewType.NO_RESULT.ordinal();
            }
        }

        @Override
        public int getItemCount() {
            return (mData.data != null && mData.data.size() > 0) ? mData.data.size() + 2 : 1;
        }
    }

    /**
     * Each constant's ordinal serves as the adapter view type, and onCreateViewHolder maps it back
     * through values() to inflate that constant's layout.
     */
    private enum ViewType {

        INVITE(R.layout.item_invite),
        NO_RESULT(R.layout.invite_item_no_invite),
        TOTAL(R.layout.item_invite_total),
        SPACE(R.layout.item_space);

        int layoutId;

        ViewType(int layoutId) {
            this.layoutId = layoutId;
        }
    }

    /**
     * One holder class serves every row type, so its bound views are nullable and only those
     * present in the inflated layout are set.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public int id;

        /* for VIEW TYPE INVITE */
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
        @Bind(R.id.checkInvite)
        CheckBox inviteCheckBox;

        @Nullable
        @OnClick({R.id.checkInvite, R.id.profile})
        public void checkInvite(View view) {

            // A click on the checkbox has already toggled it, while a click on the profile area
            // toggles it here, so both paths leave the new state in the box.
            if (view.getId() == R.id.profile) {
                inviteCheckBox.setChecked(!inviteCheckBox.isChecked());
            }

            // Leaving MODE_ALL: from all-checked, the first change starts an exclusion list; from
            // none-checked, it starts a selection list.
            if (current_mode == MODE_ALL) {
                if (isAllChecked) {
                    current_mode = MODE_UN_SELLECT;
                } else {
                    current_mode = MODE_SELLECT;
                }
            }

            switch (current_mode) {
                case MODE_UN_SELLECT:
                    if (!inviteCheckBox.isChecked()) {
                        checkList.add(id);
                    } else {
                        checkList.remove(id);
                    }

                    // Collapses back to MODE_ALL when the exclusions are empty (everyone invited)
                    // or reach totalCount (no one invited, send disabled). Example with totalCount
                    // 3: unchecking all three rows makes the set size 3 and switches to MODE_ALL
                    // with isAllChecked false.
                    if (checkList.size() <= 0) {
                        checkList.clear();
                        current_mode = MODE_ALL;
                        isAllChecked = true;
                        sendBtn.setEnabled(true);
                    } else if (checkList.size() >= totalCount) {
                        checkList.clear();
                        current_mode = MODE_ALL;
                        isAllChecked = false;
                        sendBtn.setEnabled(false);
                    } else {
                        sendBtn.setEnabled(true);
                    }
                    break;
                case MODE_SELLECT:

                    if (inviteCheckBox.isChecked()) {
                        checkList.add(id);
                    } else {
                        checkList.remove(id);
                    }

                    // Mirrors the exclusion case: choosing as many ids as totalCount means
                    // everyone is invited, and an empty choice means no one is, with send
                    // disabled.
                    if (checkList.size() >= totalCount) {
                        checkList.clear();
                        current_mode = MODE_ALL;
                        isAllChecked = true;
                        sendBtn.setEnabled(true);
                    } else if (checkList.size() <= 0) {
                        checkList.clear();
                        current_mode = MODE_ALL;
                        isAllChecked = false;
                        sendBtn.setEnabled(false);
                    } else {
                        sendBtn.setEnabled(true);
                    }
                    break;
                default:
                    break;
            }

            // Redraws all rows, since the header box and every row's checkbox depend on the
            // changed mode.
            mAdapter.notifyDataSetChanged();
        }

        /* for VIEW TYPE TOTAL */
        @Nullable
        @Bind(R.id.total_follower_count)
        TextView totalFollowerCount;

        @Nullable
        @Bind(R.id.checkAll)
        CheckBox checkAll;

        @Nullable
        @Bind(R.id.checkAllContainer)
        LinearLayout checkAllContainer;

        @Nullable
        @OnClick({R.id.checkAll, R.id.checkAllContainer})
        public void checkAll(View view) {

            // As in checkInvite, a container click toggles the box here, while a direct click has
            // already toggled it.
            if (view.getId() == R.id.checkAllContainer) {
                checkAll.setChecked(!checkAll.isChecked());
            }

            // An explicit check-all choice discards individual picks and returns to MODE_ALL, and
            // send is enabled only when everyone is checked.
            isAllChecked = checkAll.isChecked();
            current_mode = MODE_ALL;
            sendBtn.setEnabled(isAllChecked);
            checkList.clear();
            mAdapter.notifyDataSetChanged();
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
