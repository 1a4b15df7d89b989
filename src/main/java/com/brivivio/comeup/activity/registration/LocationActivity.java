/*
 * Lets the user pick an event location from a list of recent or searched places or by positioning
 * a Google map, and returns the typed address with the map's center coordinates as the activity
 * result. Setup runs as a chain: onCreate adds the map fragment, onMapReady stores the map and
 * connects a GoogleApiClient, and onConnected places the camera, loads recent locations and only
 * then binds the save, my-location and input handlers. While the input has focus the list panel is
 * shown, and when focus leaves it the screen cross-fades to the map panel. Typing is debounced
 * into server searches, and camera changes after setup are written to preferences so a later visit
 * can start where the last one ended.
 */
package com.brivivio.comeup.activity.registration;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFLocationCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFRegisterForm;
import com.brivivio.comeup.model.server.event.EventLocationModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.LocationHandler;
import com.brivivio.comeup.utils.ObjectTool;
import com.brivivio.comeup.utils.PermissionTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.fontview.NotoEditText;
import com.brivivio.comeup.view.common.fontview.OnBackPressListener;
import com.brivivio.comeup.view.registration.LocationAdapter;
import com.brivivio.comeup.view.registration.LocationViewCallback;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The activity acts as its own map-ready callback, API client listener and list item callback.
 * Every registration in onCreate and buildGoogleApiClient passes this.
 */
public class LocationActivity extends cu_BaseActivity
        implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks
        , GoogleApiClient.OnConnectionFailedListener, LocationViewCallback {

    //field for resource
    @Bind(R.id.locationList) RecyclerView locationList;
    @Bind(R.id.locationInput) NotoEditText locationInput;
    @Bind(R.id.recentGuideText) TextView recentGuideText;
    @Bind(R.id.listContent) LinearLayout listContent;
    /**
     * This panel is faded and hidden by changeViewMode. The map fragment itself is added to the
     * R.id.mapContent container in onCreate.
     */
    @Bind(R.id.mapField) FrameLayout mapContent;
    @Bind(R.id.clearBtn) ImageButton clearBtn;
    @Bind(R.id.setLocationGuideText) TextView setLocationGuideText;
    @Bind(R.id.myLocationBtn) ImageButton myLocationBtn;
    @Bind(R.id.saveBtn) TextView saveBtn;
    @Bind(R.id.cu_view_actionbar_field_common_backBtn) ImageButton backBtn;

    //field for using
    Handler handler;
    LinearLayoutManager lManager;
    LocationAdapter mAdapter;
    /**
     * Holds the recent locations from the server. It is cleared and refilled in place on each
     * load, and re-shown whenever the input becomes empty.
     */
    ArrayList<EventLocationModel> recentData;

    //field for my location
    private GoogleMap googleMap;
    private GoogleApiClient googleApiClient;
    /**
     * Created once inside onConnected through bindMyLocationBtn. Until then it is null, and the
     * permission and activity-result callbacks check for that before using it.
     */
    LocationHandler locationHandler;

    //field for animation
    final int TYPE_LIST = 0;
    final int TYPE_MAP = 1;
    /**
     * Set only when a mode change animation ends, so while a cross-fade runs it still holds the
     * previous mode.
     */
    int currentType;
    /**
     * isGuideAni is true while the guide height animation runs. isFoldGuide records whether the
     * last finished animation folded the guide.
     */
    boolean isGuideAni;
    boolean isFoldGuide;

    //for DI
    @Inject Lazy<IFRegisterForm> ifRegisterFormLazy;

    //field for edit
    EventLocationModel editData;
    /**
     * A copy of the last location the user picked. Pressing Done with the same address, ignoring
     * case, reuses its coordinates.
     */
    EventLocationModel lastPostion;
    /**
     * Intent extra holding a serializable EventLocationModel. When it is present the screen opens
     * in edit mode on that location.
     */
    final static public String KEY_EDIT_DATA = "key_edit_data";

    //field for result
    final static public String KEY_RESULT = "key_result";

    //field for preference
    final String KEY_LAST_LAT = "key_last_lat";
    /**
     * The camera position is stored as strings and parsed back with Double.parseDouble and
     * Float.parseFloat.
     */
    final String KEY_LAST_LONG = "key_last_long";
    final String KEY_LAST_ZOOM = "key_last_zoom";
    /**
     * Defaults to true, and the camera change listener sets it to false on the first change it
     * records.
     */
    final String KEY_IS_FIRST = "key_is_first";

    //field for search
    Runnable searchRun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only views, adapter, handler and map fragment are set up here. Everything that needs the
        // map or the API client waits until onConnected.
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_event_set_location);
        ButterKnife.bind(this);

        // Injection has to come before any handler calls ifRegisterFormLazy.get().
        DaggerEventComponent.create().inject(this);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before finish so it does not stay up over the previous
                // screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(locationInput.getWindowToken(), 0);
                finish();
            }
        });

        lManager = new LinearLayoutManager(this);
        mAdapter = new LocationAdapter();
        mAdapter.setViewCallback(this);

        locationList.setLayoutManager(lManager);
        locationList.setAdapter(mAdapter);

        // Runnables posted here run on the UI thread. These are the delayed keyboard show, the
        // debounced search and the guide animation retry.
        handler = new Handler(getMainLooper());

        GoogleMapOptions googleMapOptions =
                new GoogleMapOptions().mapToolbarEnabled(false)
                        .zoomControlsEnabled(false)
                        .rotateGesturesEnabled(false)
                        .tiltGesturesEnabled(false);

        SupportMapFragment map = SupportMapFragment.newInstance(googleMapOptions);
        // getMapAsync leads to onMapReady, which builds and connects the API client, which in turn
        // leads to onConnected.
        map.getMapAsync(this);
        getSupportFragmentManager().beginTransaction().add(R.id.mapContent, map).commit();
        currentType = TYPE_LIST;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Asks for the current location again only when PermissionTool reports the request as
        // granted and the handler already exists.
        if (PermissionTool.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            if (locationHandler != null) {
                locationHandler.getMyLocation();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (locationHandler != null) {
            locationHandler.onActivityResult(requestCode, resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        // In map mode, back returns to the list instead of leaving. It disables save and empties
        // the adapter list, so the user has to choose again.
        if (currentType == TYPE_MAP) {
            saveBtn.setEnabled(false);
            mAdapter.deleteList();
            changeViewMode(TYPE_LIST);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Cross-fades the two panels over 300 ms by animating alpha on both at once. Visibility is
     * switched only when the set ends, so both panels stay in layout during the fade.
     */
    private void changeViewMode(final int type) {
        View showView;
        View hideView;

        if (type == TYPE_LIST) {
            showView = listContent;
            hideView = mapContent;
        } else {
            showView = mapContent;
            hideView = listContent;
        }

        ObjectAnimator disappearAnimator = ObjectAnimator.ofFloat(hideView,View.ALPHA, 1f, 0f);
        disappearAnimator.setDuration(300);

        ObjectAnimator appearAnimator = ObjectAnimator.ofFloat(showView, View.ALPHA, 0f, 1f);
        appearAnimator.setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentType = type;
                if (type == TYPE_LIST) {
                    listContent.setVisibility(View.VISIBLE);
                    mapContent.setVisibility(View.GONE);
                    // On return to the list, the input is focused with the cursor at the end of
                    // its text and the keyboard is shown.
                    locationInput.requestFocus();
                    locationInput.setSelection(locationInput.getText().length());
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(locationInput, 0);
                } else {
                    listContent.setVisibility(View.GONE);
                    mapContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.playTogether(disappearAnimator, appearAnimator);
        animatorSet.start();
    }

    /**
     * Bound only from onConnected, which runs after onMapReady, so googleMap is set when this
     * listener runs.
     */
    private void bindSaveBtn() {
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLocationModel resultData = new EventLocationModel();
                // The address is the raw input text, while the coordinates come from the current
                // camera center rather than a stored location. This way a map the user has panned
                // by hand sets the saved point.
                resultData.address = locationInput.getText().toString();

                resultData.latitude = googleMap.getCameraPosition().target.latitude;
                resultData.longitude = googleMap.getCameraPosition().target.longitude;

                Intent i = new Intent();
                i.putExtra(KEY_RESULT, resultData);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    private void bindInputField() {
        locationInput.requestFocus();
        // Showing the keyboard is delayed 100 ms instead of being called right after requestFocus.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(locationInput, 0);
            }
        }, 100);

        locationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty. The pending search is cancelled so its
                // result cannot replace the recent list, and the recent guide is unfolded.
                if (TextTool.isEmpty(s.toString().trim())) {
                    clearBtn.setVisibility(View.GONE);
                    handler.removeCallbacks(searchRun);
                    recentGuideAnimation(false);
                    mAdapter.setLocationList(recentData, false);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    // The guide is folded, the adapter is given the typed word, and a search is
                    // scheduled through the debounce in searchLocation.
                    recentGuideAnimation(true);
                    mAdapter.setInputWord(s.toString());
                    searchLocation(s.toString());
                }
            }
        });

        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationInput.setText("");
            }
        });

        locationInput.set_listener(new OnBackPressListener() {
            @Override
            public void onBackPress() {
                finish();
            }
        });

        locationInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action with non-empty text is handled. Every editor action returns
                // true, so the event is consumed either way.
                if ((actionId == EditorInfo.IME_ACTION_DONE) && !TextTool.isEmpty(locationInput.getText().toString())) {
                    clearBtn.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    locationInput.clearFocus();
                    // In edit mode the camera is not moved here, because onConnected already
                    // placed it on the edited location.
                    if (editData != null) {
                        setLocationGuideText.setVisibility(View.INVISIBLE);
                    } else {
                        // The adapter is asked for an entry matching the typed text. When there is
                        // no match, the stored lastPostion is the fallback.
                        EventLocationModel e = mAdapter.getLocationData(locationInput.getText().toString());
                        if (e == null) {
                            if (lastPostion != null && lastPostion.address.equalsIgnoreCase(locationInput.getText().toString())) {
                                setLocationGuideText.setVisibility(View.INVISIBLE);
                                moveCamera(lastPostion.latitude, lastPostion.longitude,11);
                            } else {
                                // If the text matches neither the adapter nor the last pick, the
                                // stored location is dropped and the guide text asks the user to
                                // place the map.
                                lastPostion = null;
                                setLocationGuideText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            lastPostion = (EventLocationModel) ObjectTool.deepClone(e);
                            setLocationGuideText.setVisibility(View.INVISIBLE);
                            moveCamera(e.latitude, e.longitude,11);
                        }
                    }
                    // Save is enabled even when nothing matched. In that case the result uses
                    // wherever the user leaves the camera.
                    saveBtn.setEnabled(true);
                }

                return true;
            }
        });

        locationInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus disables save until a location is confirmed again, and switches
                // back to the list when the map panel is not INVISIBLE.
                if (hasFocus) {
                    saveBtn.setEnabled(false);
                    if (!TextTool.isEmpty(locationInput.getText().toString())) {
                        clearBtn.setVisibility(View.VISIBLE);
                    }
                    if (mapContent.getVisibility() != View.INVISIBLE) {
                        changeViewMode(TYPE_LIST);
                        mAdapter.deleteList();
                    }
                }else {
                    // Losing focus, for example through clearFocus after Done or after a
                    // selection, switches to the map panel.
                    changeViewMode(TYPE_MAP);
                }
            }
        });

    }

    private void bindMyLocationBtn() {
        // The callback moves the camera to the found location at the last saved zoom, or 11 when
        // none is stored. Failure shows a toast.
        locationHandler = new LocationHandler(googleApiClient, this, new IFLocationCallback() {
            @Override
            public void onRequestFail() {
                Toast.makeText(getApplicationContext() ,getString(R.string.toast_failtogetlocation), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLocationChanged(Location location) {
                float zoomlevel = Float.parseFloat(getPreferences(0).getString(KEY_LAST_ZOOM,"11"));
                moveCamera(location.getLatitude(), location.getLongitude(), zoomlevel);
            }
        });

        myLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the location only when the permission check returns true. On a grant
                // reported later, onRequestPermissionsResult repeats the lookup.
                if (PermissionTool.checkLocationPermission(LocationActivity.this)) {
                    locationHandler.getMyLocation();
                }
            }
        });
    }

    /**
     * isInit is true only outside edit mode. In edit mode the list is loaded but shown only once
     * the input is emptied, by the text watcher.
     */
    private void getRecentLocationList(final boolean isInit) {
        if (recentData == null) {
            recentData = new ArrayList<>();
        } else {
            recentData.clear();
        }
        showLoadingProgress();
        ifRegisterFormLazy.get().getLocationList(new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    List<EventLocationModel> resData = (List<EventLocationModel>) Data;
                    recentData.addAll(resData);
                    if (isInit) {
                        mAdapter.setLocationList(recentData, false);
                        // The recent guide appears only when the list has entries and the screen
                        // is not editing. It is then animated to its unfolded height.
                        if (recentData != null && recentData.size() > 0 && editData == null) {
                            recentGuideText.setVisibility(View.VISIBLE);
                            recentGuideAnimation(false);
                        }
                    }
                } else {
                    ActivityErrorHandler.onError(LocationActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Debounces searches: each call cancels the pending runnable and posts a new one 500 ms later.
     * For example, typing "a", "ab" and "abc" within 500 ms of each other sends only the query for
     * "abc".
     */
    private void searchLocation(final String arg) {
        handler.removeCallbacks(searchRun);
        searchRun = new Runnable() {
            @Override
            public void run() {
                ifRegisterFormLazy.get().searchLocation(arg, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        dismissLoadingProgress();
                        if (ResultType == ViewResponseType.OK) {
                            List<EventLocationModel> resData = (List<EventLocationModel>) Data;
                            // A response is shown only if its query still equals the current
                            // input. This keeps an older reply that arrives late from overwriting
                            // newer results.
                            if (arg.equals(locationInput.getText().toString())) {
                                mAdapter.setLocationList(resData, true);
                            }
                        } else {
                            ActivityErrorHandler.onError(LocationActivity.this, ResultType);
                        }
                    }
                });
            }
        };
        handler.postDelayed(searchRun,500);

    }

    /**
     * Animates the guide text's height between 0 and the dimen value over 150 ms. It does nothing
     * when the guide is INVISIBLE, and it retries every 300 ms while an earlier run is still
     * going.
     */
    private void recentGuideAnimation(final boolean isfold) {
        if (recentGuideText.getVisibility() != View.INVISIBLE) {
            if (isGuideAni) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recentGuideAnimation(isfold);
                    }
                }, 300);
            } else {
                int startValue;
                int endValue;

                if (isfold) {
                    startValue = getResources().getDimensionPixelOffset(R.dimen.location_guide_text_height);
                    endValue = 0;
                } else {
                    startValue = 0;
                    endValue = getResources().getDimensionPixelOffset(R.dimen.location_guide_text_height);
                }
                ValueAnimator animator = ObjectAnimator.ofObject(new IntEvaluator(), startValue, endValue);

                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The height is written into the layout params on each frame, and
                        // requestLayout applies it.
                        recentGuideText.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                        recentGuideText.requestLayout();
                    }
                });
                animator.setDuration(150);

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isGuideAni = true;
                        // Made visible at the start so that unfolding from GONE can be seen as it
                        // grows.
                        recentGuideText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isGuideAni = false;
                        isFoldGuide = isfold;
                        if (isfold) {
                            recentGuideText.setVisibility(View.GONE);
                        } else {
                            recentGuideText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancel clears only the running flag. isFoldGuide keeps its old value,
                        // so a later call can animate toward the same target again.
                        isGuideAni = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });

                // The condition equals isfold != isFoldGuide. For example, with isFoldGuide false
                // a fold request runs from full height to 0 and ends GONE with isFoldGuide true,
                // and a second fold request then starts nothing.
                if (isfold && !isFoldGuide || !isfold && isFoldGuide) {
                    animator.start();
                }
            }
        }
    }

    //from interface
    @Override
    public void selectLocation(EventLocationModel arg) {
        // Entries with an empty address are ignored. The analytics label is chosen from the input
        // text before setText replaces it: non-empty means a search result was picked, empty means
        // a recent entry.
        if (!TextTool.isEmpty(arg.address)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(locationInput.getWindowToken(), 0);

            if (!TextTool.isEmpty(locationInput.getText().toString())) {
                AnalyticsTool.sendEvent("Event registration", "automatic_complete_venues",arg.address);
            } else {
                AnalyticsTool.sendEvent("Event registration", "recent_eventvenues", arg.address);
            }
            locationInput.setText(arg.address);
            locationInput.clearFocus();
            // The clear button is hidden after setText, because the text watcher has just shown it
            // for the non-empty text.
            clearBtn.setVisibility(View.GONE);
            setLocationGuideText.setVisibility(View.GONE);

            // Keeps a copy made by ObjectTool.deepClone, so a later Done with the same address can
            // move the camera to it again.
            lastPostion= (EventLocationModel) ObjectTool.deepClone(arg);
            float zoomlevel = Float.parseFloat(getPreferences(0).getString(KEY_LAST_ZOOM,"11"));
            moveCamera(arg.latitude, arg.longitude, zoomlevel);
            saveBtn.setEnabled(true);
        }
    }

    private void moveCamera(double lat ,double lon, float zoom) {
        // Does nothing before onMapReady has stored the map. When the map is set, the camera jumps
        // to the position without animation.
        if (googleMap != null) {
            LatLng eventLocation = new LatLng(lat, lon);
            CameraPosition currentPosition = CameraPosition.builder().target(eventLocation).zoom(zoom).build();
            CameraUpdate Cup = CameraUpdateFactory.newCameraPosition(currentPosition);
            googleMap.moveCamera(Cup);
        }
    }


    //for google map
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The API client is built only after the map exists, so onConnected can rely on googleMap
        // being set.
        this.googleMap = googleMap;
        buildGoogleApiClient();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // A second onConnected call returns here, so listeners are not bound twice and the camera
        // is not reset.
        if (locationHandler != null) {
            return;
        }
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        double lat;
        double lon;
        float zoom;

        // read the edited location first so the camera can start there
        if (getIntent().getSerializableExtra(KEY_EDIT_DATA) != null) {
            // The guide is hidden and marked folded in edit mode. The text watcher is not bound
            // yet, so this setText starts no search.
            editData = (EventLocationModel) getIntent().getSerializableExtra(KEY_EDIT_DATA);
            recentGuideText.setVisibility(View.GONE);
            isFoldGuide = true;
            locationInput.setText(editData.address);
            locationInput.setSelection(locationInput.getText().length());
        }

        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        // Camera start order: the edited location at zoom 11, else fixed default coordinates at
        // zoom 11 on the first visit, else the last saved position and zoom.
        if (editData != null) {
            lat = editData.latitude;
            lon = editData.longitude;
            zoom = 11;
            moveCamera(lat,lon,zoom);
        } else if (prefs.getBoolean(KEY_IS_FIRST,true)) {
            lat = 37.5651;
            lon =  126.98955;
            zoom = 11;
            moveCamera(lat,lon,zoom);
        } else {
            // The "0" defaults apply only if the first-visit flag is false while the position keys
            // are missing.
            lon = Double.parseDouble(prefs.getString(KEY_LAST_LONG, "0"));
            lat = Double.parseDouble(prefs.getString(KEY_LAST_LAT, "0"));
            zoom= Float.parseFloat(prefs.getString(KEY_LAST_ZOOM, "0"));
            moveCamera(lat,lon,zoom);
        }

        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Saves each camera change as strings and clears the first-visit flag. apply
                // writes in the background without blocking the UI thread.
                SharedPreferences prefs = getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(KEY_LAST_LAT, String.valueOf(cameraPosition.target.latitude));
                edit.putString(KEY_LAST_LONG, String.valueOf(cameraPosition.target.longitude));

                edit.putString(KEY_LAST_ZOOM, String.valueOf(cameraPosition.zoom));
                edit.putBoolean(KEY_IS_FIRST,false);
                edit.apply();
            }
        });

        getRecentLocationList((editData==null));
        // These bindings need googleMap and googleApiClient to exist, which is why they run here
        // and not in onCreate.
        bindSaveBtn();
        bindMyLocationBtn();
        bindInputField();

    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    protected void onDestroy() {
        // googleApiClient is null if the map never became ready, so disconnect is called only when
        // it was built.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * connect is asynchronous. Its outcome arrives through onConnected or onConnectionFailed on
     * this activity.
     */
    protected synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }
}
