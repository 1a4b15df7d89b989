/*
 * Keeps the event list tab in step with the main event list model that DataManager holds across
 * views. onResume decides whether features and a first page must be fetched, or whether the stored
 * list is only redrawn. A scroll listener asks for each next page, and a location client feeds the
 * nearby list through a location handler that exists only once the client has connected. Each
 * reply is checked against the list type, the date filter and the list object current when it was
 * asked for, so a late reply cannot overwrite a newer choice.
 */
package com.brivivio.comeup.view.eventlist;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFLocationCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFEventList;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.client.EventListViewModel;
import com.brivivio.comeup.model.client.ViewFlagModel;
import com.brivivio.comeup.model.server.event.FeatureModel;
import com.brivivio.comeup.model.server.event.PaginatedDataModelOfEventModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.LocationHandler;
import com.brivivio.comeup.utils.PermissionTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.BaseMainPageFragment;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

/**
 * Event list tab of the main screen: the featured pager and the recommended / nearby / by-date
 * buttons above a paged list, with pull-to-refresh. The list and the chosen button live in the
 * main event list model of DataManager; preBtnIndex is the list type of EventListDataAdapter
 * (0 recommended, 1 nearby, 2 by date).
 */
public class EventListFragment extends BaseMainPageFragment implements IFEventListViewCallback,
        SwipeRefreshLayout.OnRefreshListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = "EVENT_LIST_FRAGMENT";

    /**
     * Screen names sent for each list type, in preBtnIndex order.
     */
    static final String[] SCREEN_NAMES = {"event_recommended", "event_nearby", "event_date"};

    /**
     * Dagger's Lazy builds the IFEventList on the first get() and gives back that same instance
     * afterwards; the first get() comes from onResume, after the inject call in onCreateView.
     */
    @Inject
    Lazy<IFEventList> ifEventListLazy;

    SwipeRefreshLayout refreshLayout;
    RecyclerView eventList;
    LinearLayoutManager mLayoutManager;
    View header;
    ViewPager featurePager;
    TextView[] typeBtns;

    EventListDataAdapter adapter;
    featureItemAdapter featureAdapter;

    GoogleApiClient googleApiClient;
    LocationHandler locationHandler;
    /**
     * Both start at 0 and are set in onLocationChanged just before the nearby load that it starts;
     * getEventList sends them with every nearby request.
     */
    double lat;
    double lon;

    /**
     * Set while a next page is loading; cleared once the adapter has shown it, or once a first page
     * has replaced the list.
     */
    boolean isGettingNextPage;
    /**
     * Height in pixels of the feature pager, set in setListSize; the scroll listener also uses it
     * as the furthest the header may be moved up.
     */
    int featureSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cu_fragment_event_list, container, false);
        // Must run before any use of ifEventListLazy, because the field is null until injected.
        DaggerEventComponent.create().inject(this);
        setTAG(TAG);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        eventList = (RecyclerView) view.findViewById(R.id.eventList);
        header = view.findViewById(R.id.event_list_header);
        featurePager = (ViewPager) view.findViewById(R.id.cu_event_list_feature_view_pager);
        typeBtns = new TextView[]{(TextView) view.findViewById(R.id.recommend_btn),
                (TextView) view.findViewById(R.id.nearby_btn), (TextView) view.findViewById(R.id.date_btn)};

        // The buttons are in preBtnIndex order, so a button's array index is both its list type
        // and its position in SCREEN_NAMES.
        for (int i = 0; i < typeBtns.length; i++) {
            // A final copy, because the anonymous listener cannot capture the changing loop
            // variable.
            final int index = i;
            typeBtns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickTypeButton(index);
                }
            });
        }

        featureAdapter = new featureItemAdapter(getActivity(), this);
        featurePager.setAdapter(featureAdapter);

        adapter = new EventListDataAdapter(getActivity(), this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        eventList.setLayoutManager(mLayoutManager);
        eventList.setAdapter(adapter);
        eventList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The header rides up with the list until only the list type buttons are left.
                header.setTranslationY(-Math.min(eventList.computeVerticalScrollOffset(), featureSize));

                // Example: 5 rows visible from first position 15 of 20 items gives 15 + 5 >= 20,
                // so the end of the list is reached and a next page is wanted.
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                // onScrolled fires many times in one fling; isGettingNextPage keeps it to one
                // request until the reply is handled.
                if (!isGettingNextPage && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    EventListViewModel eModel = DataManager.getInstance().getMainEventListviewModel();
                    // An empty or missing next URL marks the last page, so nothing more is asked
                    // for.
                    if (eModel.listData != null && eModel.listData.pagination != null && !TextTool.isEmpty(eModel.listData.pagination.next)) {
                        // Set before the call, because the response handler in getEventList is
                        // what clears it.
                        isGettingNextPage = true;
                        getEventList(true);
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);

        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // Connecting does not finish here; onConnected builds the location handler when the client
        // is ready.
        googleApiClient.connect();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view connects a client of its own, and onConnected makes its location handler.
        googleApiClient.disconnect();
        // With no handler, getMyLocation returns early until a new view's client connects again.
        locationHandler = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        EventListViewModel eModel = DataManager.getInstance().getMainEventListviewModel();
        // Coming back from another tab starts again on the recommended list.
        if (DataManager.getInstance().getViewFlag().isEventListFirst) {
            DataManager.getInstance().getViewFlag().isEventListFirst = false;
            eModel.preBtnIndex = 0;
            eModel.listData = null;
            AnalyticsManager.getInstance().setEventListType(SCREEN_NAMES[0]);
        }
        // The adapter needs the list type before any of its rows are drawn.
        setSelectedType(eModel.preBtnIndex);
        setListSize();

        // Features and the list are fetched only when the model has none, so coming back to this
        // tab keeps the pages already loaded and only redraws them.
        if (eModel.featureData == null) {
            getFeatureData();
        }
        if (eModel.listData == null) {
            loadFirstPage();
        } else {
            adapter.notifyData();
        }
    }

    /**
     * The feature row is half the screen width high (none without features); the empty page fills
     * what is left below the list type buttons.
     */
    private void setListSize() {
        ViewFlagModel viewFlag = DataManager.getInstance().getViewFlag();
        EventListViewModel eModel = DataManager.getInstance().getMainEventListviewModel();

        // Example: DefaulPostImageHeight 1080 gives featureSize 540; with screenHeight 1920, an
        // action bar of 168, tabs of 150 and buttons of 120, emptyPageSize is 1920 - 168 - 150 -
        // 540 - 120 = 942.
        featureSize = (eModel.featureData != null && eModel.featureData.size() > 0) ? viewFlag.DefaulPostImageHeight / 2 : 0;
        int catagorySize = getResources().getDimensionPixelSize(R.dimen.main_event_list_catagory_height);
        int emptyPageSize = viewFlag.screenHeight - getResources().getDimensionPixelSize(R.dimen.actionBar_height)
                - getResources().getDimensionPixelSize(R.dimen.mainTabGroupHeight) - featureSize - catagorySize;

        // Changing the height on the layout params takes effect only after requestLayout.
        featurePager.getLayoutParams().height = featureSize;
        featurePager.requestLayout();
        adapter.setFeatureSize(featureSize);
        adapter.setCatagorySize(catagorySize);
        // A very short screen could make the sum negative, so it is kept at 0.
        adapter.setEmptyPageSize(Math.max(emptyPageSize, 0));
    }

    private void setSelectedType(int index) {
        for (int i = 0; i < typeBtns.length; i++) {
            typeBtns[i].setSelected(i == index);
        }
        adapter.setCurrent_type(index);
    }

    private void clickTypeButton(int index) {
        EventListViewModel eModel = DataManager.getInstance().getMainEventListviewModel();
        // Clearing listData also makes any next page still on its way fail the shownList check in
        // getEventList, and stops the scroll listener from asking for more.
        eModel.preBtnIndex = index;
        eModel.listData = null;
        setSelectedType(index);
        adapter.notifyData();

        AnalyticsManager.getInstance().setEventListType(SCREEN_NAMES[index]);
        AnalyticsTool.sendScreen(SCREEN_NAMES[index]);

        loadFirstPage();
    }

    private void loadFirstPage() {
        // The nearby list needs a location first: getMyLocation leads to onLocationChanged, which
        // makes the getEventList(false) call itself.
        if (DataManager.getInstance().getMainEventListviewModel().preBtnIndex == 1) {
            getMyLocation();
        } else {
            getEventList(false);
        }
    }

    private void getFeatureData() {
        ifEventListLazy.get().getFeature(new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                // A reply after the fragment has left its activity is dropped, because the
                // adapters and the error handler need that activity.
                if (getActivity() == null) return;
                if (ResultType == ViewResponseType.OK) {
                    DataManager.getInstance().getMainEventListviewModel().featureData = (List<FeatureModel>) Data;
                    featureAdapter.notifyDataSetChanged();
                    // Run after storing the features, so the pager height is 0 for an empty list
                    // and half the image height otherwise.
                    setListSize();
                    adapter.notifyData();
                } else {
                    ActivityErrorHandler.onError((cu_BaseActivity) getActivity(), ResultType);
                }
            }
        });
    }

    /**
     * Loads the first page of the chosen list, or with isNext the page after the one shown, which
     * is added to it.
     */
    public void getEventList(final boolean isNext) {
        final EventListViewModel eModel = DataManager.getInstance().getMainEventListviewModel();
        showProgressBar(refreshLayout.isRefreshing());

        String nextUrl = null;
        // Snapshots taken when the request is made; the reply compares them with the model to tell
        // whether it is still wanted.
        final PaginatedDataModelOfEventModel shownList = eModel.listData;
        final int type = eModel.preBtnIndex;
        final String dateFilter = eModel.dateFilter;
        if (isNext) {
            // Only valid when a list with pagination is shown; the scroll listener checks both
            // before it calls with isNext.
            nextUrl = eModel.listData.pagination.next;
        }

        IFViewResponse response = new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                // The progress bar and the refresh spinner stop for every reply, including replies
                // that are then dropped.
                dismissProgressBar();
                refreshLayout.setRefreshing(false);
                if (ResultType == ViewResponseType.OK) {
                    PaginatedDataModelOfEventModel resData = (PaginatedDataModelOfEventModel) Data;
                    if (isNext) {
                        // Compared by identity, so even a new list of the same type counts as a
                        // change.
                        if (eModel.listData != shownList) {
                            // The list was cleared or another type chosen since: the late page is dropped.
                            return;
                        }
                        if (resData != null) {
                            if (resData.data != null) {
                                eModel.listData.data.addAll(resData.data);
                            }
                            // Replacing the pagination moves next to the page after this one; a
                            // null resData leaves the list as it is, but the flag is still cleared
                            // below.
                            eModel.listData.pagination = resData.pagination;
                        }
                        // The rows are rebuilt once the running row animations end.
                        adapter.setNeedNoti(true, new IFRecyclerNextDataCallback() {
                            @Override
                            public void afterNotifyData() {
                                isGettingNextPage = false;
                            }
                        });
                    } else if (eModel.preBtnIndex == type && TextUtils.equals(eModel.dateFilter, dateFilter)) {
                        // A first page replaces the list, so a next page still on its way is stale.
                        isGettingNextPage = false;
                        // A first page is taken only when both the type and the date filter are
                        // still the ones asked for; TextUtils.equals counts two nulls as equal.
                        // Example: recommended (0) is asked for, then nearby (1) is tapped, so the
                        // late reply fails the check and is dropped.
                        eModel.listData = resData;
                        adapter.notifyData();
                    }
                } else {
                    // Cleared on failure so that a later scroll can try the next page again.
                    isGettingNextPage = false;
                    if (getActivity() != null)
                        ActivityErrorHandler.onError((cu_BaseActivity) getActivity(), ResultType);
                }
            }
        };

        // Switches on the type as it is now, the same value that was just stored in type; any
        // value other than 1 or 2 loads the recommended list.
        switch (eModel.preBtnIndex) {
            case 1:
                ifEventListLazy.get().getNearBy(lat, lon, nextUrl, response);
                break;
            case 2:
                ifEventListLazy.get().getDate(eModel.dateFilter, nextUrl, response);
                break;
            default:
                ifEventListLazy.get().getRecommned(nextUrl, response);
                break;
        }
    }

    /**
     * Asks for the current location and then loads the nearby list. Also called by MainActivity
     * when the location settings request comes back OK.
     */
    public void getMyLocation() {
        // The handler is null before the client has connected and after onDestroyView.
        if (locationHandler == null) {
            // onConnected asks again.
            return;
        }
        // When permission is missing, checkLocationPermission asks for it and returns false, so
        // the nearby list shows as empty meanwhile.
        if (PermissionTool.checkLocationPermission((cu_BaseActivity) getActivity())) {
            locationHandler.getMyLocation();
        } else {
            setNearByEmpty();
        }
    }

    /**
     * Shows the nearby list as empty, when no location can be had.
     */
    public void setNearByEmpty() {
        refreshLayout.setRefreshing(false);
        EventListViewModel eModel = DataManager.getInstance().getMainEventListviewModel();
        // Only the nearby list is emptied, so a late location failure cannot wipe a list of
        // another type. A non-null empty model also stops onResume from starting another load.
        if (eModel.preBtnIndex == 1) {
            eModel.listData = new PaginatedDataModelOfEventModel();
            adapter.notifyData();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (getActivity() == null) {
            return;
        }
        locationHandler = new LocationHandler(googleApiClient, (cu_BaseActivity) getActivity(), new IFLocationCallback() {
            @Override
            public void onRequestFail() {
                // The toast needs an attached activity, but the list is emptied either way.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.toast_failtogetlocation), Toast.LENGTH_SHORT).show();
                }
                setNearByEmpty();
            }

            @Override
            public void onLocationChanged(Location location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                adapter.setLat(lat);
                adapter.setLon(lon);
                // Every location change reloads the first nearby page while nearby is chosen; for
                // the other types only the adapter's coordinates change.
                if (DataManager.getInstance().getMainEventListviewModel().preBtnIndex == 1) {
                    getEventList(false);
                }
            }
        });

        EventListViewModel eModel = DataManager.getInstance().getMainEventListviewModel();
        // Nearby may have been chosen before the client connected, when getMyLocation returned
        // early; this takes up that load.
        if (eModel.preBtnIndex == 1 && eModel.listData == null) {
            getMyLocation();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // No location service means no location, so the nearby list shows as empty.
        setNearByEmpty();
    }

    @Override
    public void showDateFilterDialog() {
        final EventDateFilterDialog dialog = new EventDateFilterDialog(getActivity());
        // Each button stores its own filter string in the model.
        bindDateFilter(dialog, dialog.allBtn, "alldate");
        bindDateFilter(dialog, dialog.todayBtn, "today");
        bindDateFilter(dialog, dialog.tomorrowBtn, "tomorrow");
        bindDateFilter(dialog, dialog.weekendBtn, "weekend");
        ((cu_BaseActivity) getActivity()).showDialog(dialog);
    }

    private void bindDateFilter(final EventDateFilterDialog dialog, TextView button, final String filter) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EventListViewModel eModel = DataManager.getInstance().getMainEventListviewModel();
                // Changes only the filter, not the type, and clears the list so the first page
                // below replaces it; a first page still on its way for the old filter fails the
                // filter check in getEventList.
                eModel.dateFilter = filter;
                eModel.listData = null;
                getEventList(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // listData is not cleared, so the current rows stay on screen until the new first page
        // replaces them.
        getFeatureData();
        loadFirstPage();
    }

    @Override
    public void refreshData() {
        // adapter is null until onCreateView has run.
        if (adapter != null)
            adapter.notifyData();
    }

    @Override
    public void scrollUp() {
        if (eventList != null)
            eventList.smoothScrollToPosition(0);
    }
}
