/*
 * Shows events on a Google map with a sliding-up list panel, fetching events for the visible map
 * region from a search service. Startup runs in order: onCreate attaches the map fragment,
 * onMapReady connects a location API client, and onConnected restores the camera and installs the
 * map listeners. Each camera move saves the position to preferences and, unless it follows a
 * marker tap, schedules a debounced search. The search response replaces the list and redraws the
 * markers, and scrolling the list to its end loads further pages from the stored next URL. A
 * second, fixed three-row list scrolls in step with the event list and holds a map-height spacer,
 * the result-count header and a filler row.
 */
package com.brivivio.comeup.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.brivivio.comeup.R;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFLocationCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.search.IFSearchEvent;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.client.ViewFlagModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.event.EventSearchResponseModel;
import com.brivivio.comeup.model.server.event.MarkerModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.LocationHandler;
import com.brivivio.comeup.utils.PermissionTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;
import com.brivivio.comeup.view.common.CustomInfoWindowAdapter;
import com.brivivio.comeup.view.event.EventMapListAdapter;
import com.brivivio.comeup.view.eventlist.CustomRecylerView;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;

public class EventMapListActivity extends cu_BaseActivity implements
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, SlidingUpPanelLayout.PanelSlideListener {

    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout slidingView;
    @Bind(R.id.eventList)
    RecyclerView eventList;
    @Bind(R.id.eventMapSection)
    CustomRecylerView eventMapSection;
    @Inject
    Lazy<IFSearchEvent> ifSearchEventLazy;
    LinearLayoutManager mLayoutManager;
    MapListSectionAdapter sectionAdapter;
    LinearLayoutManager mSectionManager;
    EventMapListAdapter listAdpater;
    @Bind(R.id.actionBar)
    ActionBarView actionBar;
    @Bind(R.id.listUpBtn)
    TextView listUpBtn;
    @Bind(R.id.myLocationBtn)
    ImageButton myLocationBtn;

    /**
     * Preference keys for the last camera target and zoom, and for whether a position was ever
     * saved. Coordinates and zoom are stored as strings and parsed back in onConnected and in the
     * location callback.
     */
    final String KEY_EVENTMAP_LAST_LAT = "key_eventmap_last_lat";
    final String KEY_EVENTMAP_LAST_LONG = "key_eventmap_last_long";
    final String KEY_EVENTMAP_LAST_ZOOM = "key_eventmap_last_zoom";
    final String KEY_EVENTMAP_IS_FIRST = "key_eventmap_is_first";

    private GoogleMap googleMap;
    private GoogleApiClient googleApiClient;
    CustomInfoWindowAdapter mAdapter;

    /**
     * Height of the map spacer row, set in onCreate from DefaulPostImageHeight with integer math.
     */
    int mapHeight;
    /**
     * Set when a single marker is tapped so the camera move that follows skips the search; cleared
     * 2000 ms later.
     */
    private boolean isMarkerClicked;
    LocationHandler locationHandler;

    /**
     * True once the event list's first visible item is past position 0, so the section list snaps
     * to mapHeight only on that transition.
     */
    boolean isPastFeature;
    /**
     * True from a search-triggering camera move until a search response arrives. While it is set,
     * marker taps are swallowed and onStart reschedules the search.
     */
    boolean startToSendRequest;
    /**
     * Stops a second next-page request while one is loading; reset in that request's response.
     */
    boolean isGettingNextPage;
    /**
     * Next-page URL from the last response's pagination, or "" when there is no further page.
     */
    String nextUrl;
    /**
     * Debounce window in milliseconds for camera-triggered searches; previousRequestTime holds the
     * time of the last camera change that scheduled one.
     */
    private final long DELAYTIME = 1100;
    private long previousRequestTime = 0;

    /**
     * Runs requestMapData on the main looper; removing it from handler cancels a scheduled search.
     */
    Runnable requestRunnable;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.cu_activity_eventmaplist);

        mLayoutManager = new LinearLayoutManager(this);

        ButterKnife.bind(this);

        slidingView.addPanelSlideListener(this);
        slidingView.setScrollableView(eventList);
        // Panel dragging starts disabled; the list scroll listener turns it on whenever the list
        // is not at its end.
        slidingView.setTouchEnabled(false);
        // Parallax is a third of the screen height left after the panel and text heights, e.g.
        // 1920 - 200 - 100 = 1620 gives 540.
        int offset = DataManager.getInstance().getViewFlag().screenHeight - getResources().getDimensionPixelOffset(R.dimen.mapList_pannel_height) -
                getResources().getDimensionPixelOffset(R.dimen.mapList_text_height);
        slidingView.setParallaxOffset(offset / 3);

        // Fills ifSearchEventLazy, which every search, cancel and page request reads.
        DaggerEventComponent.create().inject(this);

        eventList.setLayoutManager(mLayoutManager);
        listAdpater = new EventMapListAdapter(this);
        eventList.setAdapter(listAdpater);

        // The section adapter must exist before setEventNumber, which writes its header text.
        sectionAdapter = new MapListSectionAdapter();
        mSectionManager = new LinearLayoutManager(this);
        eventMapSection.setLayoutManager(mSectionManager);
        eventMapSection.setAdapter(sectionAdapter);
        setEventNumber(0);

        // Multiplies before dividing so only the final step truncates, e.g. 1080 * 9 / 16 = 607.
        mapHeight = DataManager.getInstance().getViewFlag().DefaulPostImageHeight * 9 / 16;

        slidingView.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        actionBar.setCommonTitle(getString(R.string.eventMap_title));
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });

        // On every scroll, updates panel touch, triggers paging and keeps the section list's
        // offset aligned with the event list.
        eventList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // End is reached when the visible count plus the first visible position covers all
                // items, e.g. 5 visible from position 15 of 20 gives 20 >= 20.
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                int innerLayoutScrolloffset = eventList.computeVerticalScrollOffset();
                int sectionLayoutScrolloffset = eventMapSection.computeVerticalScrollOffset();

                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    slidingView.setTouchEnabled(false);

                    // A page is fetched only when a next URL exists and none is loading. The flag
                    // is reset in getNextListData's response.
                    if (!isGettingNextPage && !TextTool.isEmpty(nextUrl)) {
                        getNextListData();
                        isGettingNextPage = true;
                    }
                } else {
                    slidingView.setTouchEnabled(true);
                }

                //위치 잡아주는 로직. 데이터 있는 위치와 비어있는 위치에서의 처리를 다르게 해주기 위해 2부분으로 나눠서 조정
                if (pastVisiblesItems > 0) {
                    // On first leaving item 0, the section list is scrolled until its offset
                    // equals mapHeight. For example, offset 120 with mapHeight 607 scrolls by 487,
                    // moving the map-height spacer row fully out of view.
                    if (!isPastFeature) {
                        int gab = mapHeight - sectionLayoutScrolloffset;
                        eventMapSection.scrollBy(dx, gab);
                    }
                    isPastFeature = true;
                } else {
                    // While item 0 is visible, the section list scrolls by the difference between
                    // the two offsets, e.g. 300 and 250 give a 50 px scroll.
                    int gab = innerLayoutScrolloffset - sectionLayoutScrolloffset;

                    // On the first return to item 0, only a 5 px nudge toward the event list's
                    // offset is made. Later callbacks apply the full difference.
                    if (isPastFeature) {
                        isPastFeature = false;
                        if (gab < 0)
                            eventMapSection.scrollBy(dx, -5);
                        else
                            eventMapSection.scrollBy(dx, 5);
                    } else {
                        eventMapSection.scrollBy(dx, gab);
                    }
                }
            }
        });

        // The search runnable runs on the main thread because requestMapData reads the map's
        // projection and camera.
        handler = new Handler(Looper.getMainLooper());
        requestRunnable = new Runnable() {
            @Override
            public void run() {
                requestMapData();
            }
        };

        sendGa();

        // The progress indicator stays up until onConnected or onConnectionFailed dismisses it.
        showLoadingProgress();

        /**
         * Initialize google map.
         */
        GoogleMapOptions googleMapOptions = new GoogleMapOptions()
                .rotateGesturesEnabled(false)
                .tiltGesturesEnabled(false)
                .mapToolbarEnabled(false);
        // The map arrives asynchronously in onMapReady, and all map-dependent setup waits for it.
        SupportMapFragment map = SupportMapFragment.newInstance(googleMapOptions);
        getSupportFragmentManager().beginTransaction().replace(R.id.container_map, map).commit();
        map.getMapAsync(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Fetches the location only if PermissionTool reports the request granted and the handler
        // exists, which happens only after onConnected.
        if (PermissionTool.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            if (locationHandler != null)
                locationHandler.getMyLocation();
        }
    }

    /**
     * Forwards activity results so the location handler can finish requests it started; ignored
     * before onConnected.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (locationHandler != null)
            locationHandler.onActivityResult(requestCode, resultCode);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A search still pending when the screen stopped is scheduled again.
        if (startToSendRequest) {
            handler.removeCallbacks(requestRunnable);
            handler.postDelayed(requestRunnable, DELAYTIME);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels any search still pending or in flight when the screen stops.
        handler.removeCallbacks(requestRunnable);
        ifSearchEventLazy.get().cancel();
    }

    @Override
    public void onDestroy() {
        // googleApiClient is still null if the map never became ready.
        if (googleApiClient != null)
            googleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded or dragging panel, and only leaves the screen from the
        // collapsed state.
        if (slidingView.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            slidingView.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            AnalyticsManager.getInstance().pop();
            finish();
        }
    }

    /**
     * Called from onConnected because LocationHandler takes the connected googleApiClient; before
     * that, locationHandler is null and the buttons have no listeners.
     */
    private void bindClickAction() {
        /**
         * Click action of my location button.
         */
        locationHandler = new LocationHandler(googleApiClient, this, new IFLocationCallback() {
            @Override
            public void onRequestFail() {
                googleMap.setMyLocationEnabled(false);

                Toast.makeText(getApplicationContext(), getString(R.string.toast_failtogetlocation), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLocationChanged(Location location) {
                // The map's location dot is shown once a fix arrives and hidden on failure. The
                // camera moves to the fix at the last saved zoom, which defaults to 11.
                googleMap.setMyLocationEnabled(true);

                SharedPreferences settings = getPreferences(Activity.MODE_PRIVATE);
                float zoomlevel = Float.parseFloat(settings.getString(KEY_EVENTMAP_LAST_ZOOM, "11"));

                moveCamera(location.getLatitude(), location.getLongitude(), zoomlevel);
            }
        });

        myLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location is requested only when checkLocationPermission returns true.
                if (PermissionTool.checkLocationPermission(EventMapListActivity.this)) {
                    locationHandler.getMyLocation();
                }
            }
        });

        listUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slidingView.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingView.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
            }
        });
    }

    /**
     * Picks the header text by count: above 1 uses the total format with the number, exactly 1 the
     * singular text, and 0 or below the empty-result text. Both the section header and listUpBtn
     * show it.
     */
    private void setEventNumber(int number) {
        String numString = "";
        if (number > 1) {
            numString = getString(R.string.eventMap_resultTotal, number);
        } else if (number > 0) {
            numString = getString(R.string.eventMap_resultOne);
        } else {
            numString = getString(R.string.eventMap_resultempty);
        }
        sectionAdapter.setNumberText(numString);
        listUpBtn.setText(numString);
    }

    @Override
    public void onConnected(Bundle bundle) {
        SharedPreferences prefs = getPreferences(Activity.MODE_PRIVATE);
        bindClickAction();

        // Until a camera change has been saved, the camera opens at fixed coordinates at zoom 11.
        // Afterwards the saved target and zoom are restored, each falling back to "0" if missing.
        boolean isFirst = prefs.getBoolean(KEY_EVENTMAP_IS_FIRST, true);
        if (isFirst) {
            double lat = 37.5651;
            double lon = 126.989550;
            float zoom = 11;
            moveCamera(lat, lon, zoom);
        } else {
            double longitude = Double.parseDouble(prefs.getString(KEY_EVENTMAP_LAST_LONG, "0"));
            double latitude = Double.parseDouble(prefs.getString(KEY_EVENTMAP_LAST_LAT, "0"));
            float zoomlevel = 0;
            zoomlevel = Float.parseFloat(prefs.getString(KEY_EVENTMAP_LAST_ZOOM, "0"));
            moveCamera(latitude, longitude, zoomlevel);
        }

        // Every camera change saves the position and clears the first-run flag before deciding
        // whether to search.
        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

                SharedPreferences prefs = getPreferences(Activity.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(KEY_EVENTMAP_LAST_LAT, String.valueOf(cameraPosition.target.latitude));
                edit.putString(KEY_EVENTMAP_LAST_LONG, String.valueOf(cameraPosition.target.longitude));
                edit.putString(KEY_EVENTMAP_LAST_ZOOM, String.valueOf(cameraPosition.zoom));
                edit.putBoolean(KEY_EVENTMAP_IS_FIRST, false);
                edit.apply();

                // A move after a marker tap cancels any scheduled search and clears the flag 2000
                // ms later, so other moves inside that window also skip searching.
                if (isMarkerClicked) {
                    handler.removeCallbacks(requestRunnable);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isMarkerClicked = false;
                        }
                    }, 2000);
                } else {
                    // Debounce example: with changes at 0 ms and 500 ms, the second falls within
                    // 1100 ms, so it removes the first runnable and the search runs once at 1600
                    // ms.
                    startToSendRequest = true;
                    long currentRequestTime = System.currentTimeMillis();
                    if (currentRequestTime - previousRequestTime < DELAYTIME) {
                        handler.removeCallbacks(requestRunnable);
                    }
                    previousRequestTime = currentRequestTime;
                    handler.postDelayed(requestRunnable, DELAYTIME);
                }
            }
        });

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // While a search is pending, every tap is consumed with no effect.
                if (!startToSendRequest) {
                    // Markers are told apart by the title set in requestMapData. A "group" tap
                    // zooms one level in on the marker over 1000 ms and is consumed, so no info
                    // window opens.
                    if (marker.getTitle().equals("group")) {

                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                        marker.getPosition(), (googleMap.getCameraPosition().zoom + 1)
                        ), 1000, null);

                        return true;
                    } else {
                        // For a single pin, the info window is shown and false is returned, so the
                        // map's default tap handling also runs. isMarkerClicked then makes the
                        // next camera change skip the search.
                        marker.showInfoWindow();
                        isMarkerClicked = true;
                    }

                } else {
                    return true;
                }

                return false;
            }
        });

        // Removes the progress shown in onCreate once the camera and listeners are set.
        dismissLoadingProgress();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Without a connection onConnected never runs, so the camera is not restored and no map
        // listeners are installed.
        dismissLoadingProgress();
        Toast.makeText(getApplicationContext(), getString(R.string.toast_failtogetlocation), Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the map's own location and zoom buttons; myLocationBtn takes the place of the location
     * button.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        //hide zoom controls
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);

        // The client is built only after the map exists because onConnected uses googleMap
        // directly.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }

    /**
     * Jumps to the position without animation, and does nothing before the map is ready.
     */
    private void moveCamera(double lat, double lon, float zoom) {
        if (googleMap != null) {
            LatLng eventLocation = new LatLng(lat, lon);

            CameraPosition currentPosition = CameraPosition.builder().target(eventLocation).zoom(zoom).build();
            CameraUpdate Cup = CameraUpdateFactory.newCameraPosition(currentPosition);
            googleMap.moveCamera(Cup);
        }
    }

    /**
     * Searches the visible rectangle by its northeast and southwest corners, passing the zoom
     * truncated to an int, e.g. 11.7 becomes 11.
     */
    public void requestMapData() {
        showLoadingProgress();
        LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;

        LatLng neLatLng = bounds.northeast;
        LatLng swLatLng = bounds.southwest;
        ifSearchEventLazy.get().search(neLatLng.latitude, neLatLng.longitude, swLatLng.latitude, swLatLng.longitude, (int) googleMap.getCameraPosition().zoom, "", new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                // Any response, success or error, clears the pending flag so marker taps work
                // again.
                startToSendRequest = false;
                dismissLoadingProgress();

                if (ResultType == ViewResponseType.OK) {
                    // clear removes every existing marker, so each OK response redraws the full
                    // set.
                    googleMap.clear();
                    final EventSearchResponseModel tempData = (EventSearchResponseModel) Data;
                    if (tempData.pagination != null && !TextTool.isEmpty(tempData.pagination.next))
                        nextUrl = tempData.pagination.next;
                    else
                        nextUrl = "";

                    // The count comes from pagination.total when pagination exists, otherwise from
                    // the number of items in this page.
                    if (tempData.pagination != null)
                        setEventNumber(tempData.pagination.total);
                    else
                        setEventNumber(tempData.data.size());

                    // Replaces the list contents and returns both lists to the top so their
                    // offsets restart in step.
                    listAdpater.setData(tempData.data);
                    listAdpater.notifyDataSetChanged();
                    eventList.scrollToPosition(0);
                    eventMapSection.scrollToPosition(0);

                    if (tempData != null && tempData.markers != null) {
                        for (int i = 0; i < tempData.markers.size(); i++) {
                            MarkerModel markerData = tempData.markers.get(i);
                            MarkerOptions mOptions = new MarkerOptions();

                            // The title marks a group or a single pin for the tap handler. The
                            // snippet carries the event id, which info window clicks parse back to
                            // an int.
                            mOptions.title(markerData.count != 0 ? "group" : "single")
                                    .snippet(String.valueOf(markerData.id))
                                    .position(new LatLng(markerData.lat, markerData.lon))
                                    .draggable(false);

                            // Group icons are centred on their point; single pins keep the default
                            // anchor.
                            if (markerData.count != 0)
                                mOptions.anchor(0.5f, 0.5f);

                            BitmapDescriptor bitmapDescriptor;
                            if (markerData.count != 0) {
                                // Group icons are drawn for the marker's count, while single pins
                                // use the premium or the normal image.
                                bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(ComeUpApp.getInstance().getGroupIcon(markerData.count));
                            } else {
                                int pinRes = markerData.isPremium ? R.mipmap.pin_premium : R.mipmap.pin_normal;
                                bitmapDescriptor = BitmapDescriptorFactory.fromResource(pinRes);
                            }
                            mOptions.icon(bitmapDescriptor);
                            googleMap.addMarker(mOptions);
                        }

                        // The info window adapter is created once and reused across responses.
                        if (mAdapter == null)
                            mAdapter = new CustomInfoWindowAdapter();
                        googleMap.setInfoWindowAdapter(mAdapter);

                        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick(Marker marker) {
                                HashMap<Marker, EventModel> data = mAdapter.getSaveData();

                                // The click is logged only if the adapter's saved event for this
                                // marker has the same id as the snippet; the detail screen opens
                                // either way.
                                if (data != null && data.containsKey(marker)) {
                                    EventModel eData = data.get(marker);
                                    if (String.valueOf(eData.id).equals(marker.getSnippet())) {
                                        AnalyticsTool.sendEventClick(eData.title, eData.id);
                                    }
                                }

                                Intent intent = new Intent(EventMapListActivity.this, EventDetailActivity.class);
                                intent.putExtra(EventDetailActivity.EVENT_KEY, Integer.parseInt(marker.getSnippet()));
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    ActivityErrorHandler.onError(EventMapListActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Appends the next page from nextUrl. Unlike requestMapData, it leaves the markers, the scroll
     * positions and the shown count unchanged.
     */
    public void getNextListData() {
        showLoadingProgress();
        ifSearchEventLazy.get().search(nextUrl, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                // Cleared on any response, so a failed page is retried the next time the list
                // reaches its end.
                isGettingNextPage = false;
                dismissLoadingProgress();

                if (ResultType == ViewResponseType.OK) {
                    AnalyticsTool.sendEvent("Dev", "scroll", null);
                    EventSearchResponseModel tempData = (EventSearchResponseModel) Data;
                    if (tempData.pagination != null && !TextTool.isEmpty(tempData.pagination.next))
                        nextUrl = tempData.pagination.next;
                    else
                        nextUrl = "";

                    listAdpater.addData(tempData.data);
                    listAdpater.notifyDataSetChanged();
                } else {
                    ActivityErrorHandler.onError(EventMapListActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Registers, under this class's simple name, a callback that sends whatever map list type is
     * currently stored as the screen name.
     */
    private void sendGa() {
        AnalyticsManager.getInstance().changeCallback(EventMapListActivity.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                AnalyticsTool.sendScreen(AnalyticsManager.getInstance().getEventMapListType());
            }
        });
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    /**
     * Animation state for scrollUp, shared between ticks of its runnable.
     */
    float offset;
    Runnable r;
    int dy;

    /**
     * Scrolls the event list up in accelerating steps every 10 ms. The step starts at 1 px and
     * grows 1.5 times per tick, so the total passes 3600 px on the 19th tick (4422 px), after
     * which both lists jump to position 0.
     */
    public void scrollUp() {
        offset = -1;
        dy = 0;
        final Handler handle = new Handler(Looper.getMainLooper());
        r = new Runnable() {

            @Override
            public void run() {
                eventList.scrollBy(0, (int) offset);
                dy = dy + (int) offset;
                offset = offset * 1.5f;

                if (dy < -60 * 60) {
                    eventList.scrollToPosition(0);
                    eventMapSection.scrollToPosition(0);
                } else {
                    handle.postDelayed(r, 10);
                }
            }
        };
        handle.postDelayed(r, 10);
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Closes any open info window on every panel state change.
        Marker marker = mAdapter != null ? mAdapter.getCurrentMarker() : null;
        if (marker != null && marker.isInfoWindowShown())
            marker.hideInfoWindow();

        // The screen-name type is switched and re-sent only when it differs, so repeated collapse
        // or expand events send a single hit.
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            slidingView.setScrollableView(eventList);

            if ((!AnalyticsManager.getInstance().getEventMapListType().equals("event_map"))) {
                AnalyticsManager.getInstance().setEventMapListType("event_map");
                sendGa();
            }
        } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingView.setScrollableView(eventList);

            if ((!AnalyticsManager.getInstance().getEventMapListType().equals("event_map_list"))) {
                AnalyticsManager.getInstance().setEventMapListType("event_map_list");
                sendGa();
            }
        } else if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
            // Clears the scrollable view while dragging; eventList is restored once the panel
            // settles collapsed or expanded.
            slidingView.setScrollableView(null);
        }
    }

    /**
     * Fixed three-row list: row 0 is a mapHeight spacer, row 1 the result-count header, and row 2
     * a spacer of eventHeight.
     */
    public class MapListSectionAdapter extends RecyclerView.Adapter<MapListSectionHolder> {
        static final int TYPE_MAP = 0;
        static final int TYPE_SECTION = 1;
        static final int TYPE_EVENT = 2;
        int eventHeight;
        String numText;

        public MapListSectionAdapter() {
            ViewFlagModel fModel = DataManager.getInstance().getViewFlag();
            // eventHeight is the screen height minus mapHeight and the action bar height.
            eventHeight = fModel.screenHeight - mapHeight - getResources().getDimensionPixelOffset(R.dimen.actionBar_height);
        }

        /**
         * Notifying rebinds the header row so its text updates.
         */
        public void setNumberText(String number) {
            numText = number;
            notifyDataSetChanged();
        }

        @Override
        public MapListSectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // The default layout is used only for a view type other than the three.
            int viewRes = R.layout.cu_item_event_list_new;

            switch (viewType) {
                case TYPE_MAP:
                    viewRes = R.layout.item_maplist_space;
                    break;
                case TYPE_SECTION:
                    viewRes = R.layout.cu_item_maplist_section;
                    break;
                case TYPE_EVENT:
                    viewRes = R.layout.item_maplist_space;
                    break;
            }

            view = LayoutInflater.from(parent.getContext())
                    .inflate(viewRes, parent, false);

            return new MapListSectionHolder(view);
        }

        @Override
        public void onBindViewHolder(MapListSectionHolder holder, int position) {
            // Heights are set on every bind because both spacer rows inflate the same layout.
            if (holder.getItemViewType() == TYPE_EVENT) {
                holder.itemView.getLayoutParams().height = eventHeight;
                holder.itemView.requestLayout();
            } else if (holder.getItemViewType() == TYPE_MAP) {
                holder.itemView.getLayoutParams().height = mapHeight;
                holder.itemView.requestLayout();

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (slidingView.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                            slidingView.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        }
                    }
                });
            } else if (holder.getItemViewType() == TYPE_SECTION) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the section list has scrolled past its first row, the event list is
                        // animated back to the top; otherwise the tap collapses the panel.
                        if (mSectionManager.findFirstVisibleItemPosition() >= 1) {
                            scrollUp();
                        } else {
                            if (slidingView.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                                slidingView.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                            }
                        }
                    }
                });

                // eventNumView is present only in the header layout.
                if (holder.eventNumView != null)
                    holder.eventNumView.setText(numText);
            }

        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_MAP;
            } else if (position == 1) {
                return TYPE_SECTION;
            } else {
                return TYPE_EVENT;
            }
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    public class MapListSectionHolder extends RecyclerView.ViewHolder {
        /**
         * The binding is optional because the spacer layouts lack this view, so it stays null in
         * those holders.
         */
        @Nullable
        @Bind(R.id.maplist_section_text)
        public TextView eventNumView;

        public MapListSectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(MapListSectionHolder.this, itemView);
        }
    }
}
