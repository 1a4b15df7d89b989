/*
 * Shows the tickets returned by getMeTicketsList for one event in a RecyclerView, loads more pages
 * when the list is scrolled to its end, and handles the adapter's ticket, host and buy-more
 * callbacks. onCreate reads the event and user ids, sets up the list, scroll listener and
 * analytics callback, and checks whether event detail is cached; onResume then requests the first
 * page. When needEventData is set, getMyTicketList first fetches and caches event detail, then
 * calls itself to request tickets. The scroll listener, the response callbacks and clickTicket
 * share ticketData and isGettingNextPage.
 */
package com.brivivio.comeup.activity.tickets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFEventDetail;
import com.brivivio.comeup.interfaces.ticket.IFTicketManaging;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.EventViewModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.ticket.ETicketModel;
import com.brivivio.comeup.model.server.ticket.PaginatedDataModelOfETicketModel;
import com.brivivio.comeup.model.server.ticket.SellerModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.ticket.IFTicketListViewCallback;
import com.brivivio.comeup.view.ticket.MyTicketListAdapter;
import com.brivivio.comeup.view.ticket.SellerInfoDialog;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class MyTicketListActivity extends cu_BaseActivity implements IFTicketListViewCallback {

    /**
     * Intent extra keys; the ids are read as ints that default to -1, and the title as a string.
     */
    public static final String EVENT_ID = "event_id";
    public static final String EVENT_TITLE = "event_title";
    public static final String USER_ID = "user_id";

    @Bind(R.id.user_ticket_lists)
    RecyclerView user_ticket_lists;

    @Bind(R.id.actionbar_title)
    TextView actionbar_title;

    @Bind(R.id.cu_view_actionbar_field_common_backBtn)
    ImageButton backBtn;

    @Inject
    Lazy<IFTicketManaging> ifTicketManagingLazy;

    @Inject
    Lazy<IFEventDetail> ifEventDetailLazy;

    MyTicketListAdapter mAdapter;

    /**
     * The most recently loaded page; after a next-page load its data list also holds the earlier
     * pages, while its pagination still describes the last page.
     */
    PaginatedDataModelOfETicketModel ticketData;

    LinearLayoutManager lManager;

    /**
     * The scroll listener sets this before a next-page request, and the ticket response clears it
     * whatever its result.
     */
    boolean isGettingNextPage;

    /**
     * Both stay -1 when the intent lacks them, which makes onCreate finish; in this class userId
     * is only checked for validity.
     */
    int eventId;
    int userId;

    /**
     * Seller info cached by the first successful getHostInfo call, so later host clicks show it
     * without a new request.
     */
    SellerModel sellerInfo;

    /**
     * True when DataManager holds no event detail for eventId, so getMyTicketList must fetch it
     * before the ticket request.
     */
    boolean needEventData;


    String eventTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind below looks up the views in this layout, so the layout has to be set
        // first.
        setView(R.layout.activity_user_ticket_list);

        ButterKnife.bind(this);

        // Fills the two Lazy service fields; getMyTicketList and showSellerInfo call get() on
        // them, so this must run before onResume.
        DaggerEventComponent.create().inject(this);

        eventId = getIntent().getIntExtra(EVENT_ID, -1);
        userId = getIntent().getIntExtra(USER_ID, -1);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().pop();
                MyTicketListActivity.this.finish();
            }
        });

        if (eventId < 0 || userId < 0) {
            Log.e("ticket_dev", "user id or event id null");
            this.finish();
        } else {
            // The adapter reports clicks back through this activity's clickTicket, clickHost and
            // clickMoreTicketBtn.
            mAdapter = new MyTicketListAdapter(getApplicationContext(), eventId);
            mAdapter.setviewCallBack(this);
            lManager = new LinearLayoutManager(this);
            user_ticket_lists.setLayoutManager(lManager);
            user_ticket_lists.setAdapter(mAdapter);
            eventTitle = getIntent().getStringExtra(EVENT_TITLE);
            if (!TextTool.isEmpty(eventTitle)) {
                actionbar_title.setText(eventTitle);

            }


        }


        // Load the next page once the end of the list is reached
        user_ticket_lists.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // For example, 5 visible rows starting at position 15 in a list of 20 give 20 >=
                // 20, so a load starts if the last page has a non-empty next link; starting at 10
                // gives 15 and nothing happens.
                int visibleItemCount = lManager.getChildCount();
                int totalItemCount = lManager.getItemCount();
                int pastVisiblesItems = lManager.findFirstVisibleItemPosition();
                if (!isGettingNextPage) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && ticketData != null && ticketData.pagination != null && !TextTool.isEmpty(ticketData.pagination.next)) {
                        // Set before the request so that the many scroll events fired while it
                        // runs do not start duplicate page loads.
                        isGettingNextPage = true;
                        getMyTicketList(true);
                    }
                }
            }
        });

        AnalyticsManager.getInstance().putCallback(MyTicketListActivity.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
                cDimen.put(1, String.valueOf(eventId));

                AnalyticsTool.sendScreenWithDimention("my_eticket_list", cDimen);
            }
        });

        EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);
        if (eModel == null || eModel.eventData == null) {
            needEventData = true;
        } else {
            needEventData = false;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, such as after the purchase screen opened by
        // clickMoreTicketBtn, and on success replaces the list with a fresh first page.
        getMyTicketList(false);
    }


    /**
     * Requests the first page with a null url when isNext is false, or the url in the last page's
     * pagination.next when it is true; callers pass true only after checking that this link
     * exists.
     */
    private void getMyTicketList(final boolean isNext) {
        showLoadingProgress();

        String url = null;
        if (isNext) {
            url = ticketData.pagination.next;
        }

        if (!needEventData) {
            ifTicketManagingLazy.get().getMeTicketsList(url, eventId, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    // Cleared on failure too, so scrolling to the end again retries the same page.
                    isGettingNextPage = false;
                    if (ResultType == ViewResponseType.OK) {
                        dismissLoadingProgress();
                        // The most recent page's pagination.next drives the following scroll
                        // load. Its data is extended with the earlier pages below.
                        PaginatedDataModelOfETicketModel previous = ticketData;
                        ticketData = (PaginatedDataModelOfETicketModel) Data;
                        DataManager.getInstance().setNeedTicketListRefresh(false);
                        if (!isNext) {

                            // A first-page load replaces the adapter contents, and ticketData
                            // becomes just this page.
                            mAdapter.setTicketData((PaginatedDataModelOfETicketModel) Data);
                        } else {
                            mAdapter.addTicketData((PaginatedDataModelOfETicketModel) Data);
                            if (previous != null && previous.data != null && ticketData != null && ticketData.data != null) {
                                // For example, 10 earlier tickets and a new page of 10 leave
                                // ticketData.data with 20, with the old tickets first.
                                ArrayList<ETicketModel> all = new ArrayList<ETicketModel>(previous.data);
                                all.addAll(ticketData.data);
                                ticketData.data = all;
                            }
                        }
                    } else {
                        ActivityErrorHandler.onError(MyTicketListActivity.this, ResultType);
                    }
                }
            });
        } else {
            ifEventDetailLazy.get().getEventDetail(eventId, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    dismissLoadingProgress();
                    // Cleared even when the request fails, so the call below goes on to the ticket
                    // request instead of fetching event detail again.
                    needEventData = false;
                    if (ResultType == ViewResponseType.OK) {
                        EventModel resData = (EventModel) Data;
                        EventViewModel eModel = new EventViewModel();

                        eModel.eventId = eventId;
                        eModel.eventData = resData;
                        eModel.isLogin = UserManager.getInstance().isLogIn();

                        DataManager.getInstance().addEventDataModel(eModel);
                    }
                    // Repeats the request with the same isNext, which now takes the ticket branch.
                    getMyTicketList(isNext);
                }
            });
        }
    }


    /**
     * Fetches the seller on first use and, on success with data, calls itself again to show the
     * dialog; an OK response with null data shows nothing, and the next host click requests again.
     */
    private void showSellerInfo() {

        if (sellerInfo == null) {
            showLoadingProgress();
            ifTicketManagingLazy.get().getHostInfo(eventId, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    dismissLoadingProgress();
                    if (ResultType == ViewResponseType.OK) {

                        if (Data != null) {
                            sellerInfo = (SellerModel) Data;
                            showSellerInfo();
                        }

                    } else {
                        ActivityErrorHandler.onError(MyTicketListActivity.this, ResultType);
                    }
                }
            });
        } else {
            SellerInfoDialog dialog = new SellerInfoDialog(this);
            dialog.setSeller(sellerInfo);
            showDialog(dialog);
        }
    }


    @Override
    public void clickTicket(String ticketId) {
        // Finds the position of the clicked ticket in the stored list. Tickets with an empty id
        // are skipped. If ids repeat, the last match wins, and no match opens nothing.
        if (ticketData != null && ticketData.data != null && ticketData.data.size() > 0) {
            int ticketIndex = -1;
            for (int i = 0; i < ticketData.data.size(); i++) {
                ETicketModel t = ticketData.data.get(i);
                if (!TextTool.isEmpty(t.id)) {
                    if (t.id.equals(ticketId)) {
                        ticketIndex = i;
                    }

                }
            }


            if (ticketIndex > -1) {
                // The detail screen receives the whole accumulated ticketData along with the index
                // of the clicked ticket in its data list.
                Intent i = new Intent().setClass(MyTicketListActivity.this, TicketDetailActivity.class);
                i.putExtra("key_index", ticketIndex);
                i.putExtra("key_ticket", ticketData);
                i.putExtra("key_event", eventId);
                startActivity(i);

            }
        }
    }

    @Override
    public void clickHost() {
        showSellerInfo();
    }

    @Override
    public void clickMoreTicketBtn() {

        // Marks the ticket list as needing a refresh before opening the purchase screen; the next
        // successful ticket load clears the flag.
        DataManager.getInstance().setNeedTicketListRefresh(true);
        Intent i = new Intent().setClass(MyTicketListActivity.this, BuyTicketActivity.class);
        i.putExtra("event_id", eventId);
        i.putExtra("view_type", 2);
        startActivity(i);
    }
}
