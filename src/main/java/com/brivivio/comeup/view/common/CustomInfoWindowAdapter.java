/*
 * Supplies the custom info window for map markers and keeps one inflated window per marker for
 * reuse. Content comes from the event map given to the constructor when the marker is in it.
 * Otherwise it comes from a preview request keyed by the number in the marker's snippet, and those
 * results are collected in saveData. Event images load later through the app's Volley queue, and a
 * window that is still open is redrawn with showInfoWindow once new content arrives.
 */
package com.brivivio.comeup.view.common;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.brivivio.comeup.R;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFEventPreview;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.TextTool;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * 自訂義info window介面
 */
public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    LayoutInflater inflater;
    HashMap<Marker, View> windowData;
    /**
     * Dagger's Lazy defers creating the preview service until the first preview request and then
     * reuses that instance.
     */
    @Inject
    Lazy<IFEventPreview> ifEvntPreviewLazy;

    HashMap<Marker, EventModel> eventData;
    /**
     * Preview results received by this adapter, keyed by marker; eventData itself is never changed
     * here.
     */
    HashMap<Marker, EventModel> saveData;
    private DateTimeFormatter Event_Date_format;

    public HashMap<Marker, EventModel> getSaveData() {
        return saveData;
    }

    public CustomInfoWindowAdapter(HashMap<Marker, EventModel> e_data) {
        DefaultInit();
        eventData = e_data;
    }


    public CustomInfoWindowAdapter() {
        DefaultInit();
    }

    /**
     * The last marker passed to getInfoWindow, kept even after its window closes.
     */
    Marker currentMarker;

    public Marker getCurrentMarker() {
        return currentMarker;
    }

    private void DefaultInit() {

        // Injection runs first so that ifEvntPreviewLazy is set before any window is built;
        // inflation uses the application context because no activity is passed in.
        DaggerEventComponent.create().inject(this);
        windowData = new HashMap<>();
        saveData = new HashMap<>();
        inflater = LayoutInflater.from(ComeUpApp.getInstance());
        Event_Date_format = DateTimeFormat.forPattern(ComeUpApp.getInstance().getString(R.string.eventPeriodFormat));

    }

    @Override
    public View getInfoWindow(final Marker marker) {

        currentMarker = marker;
        View view;
        // A cached view is returned without fetching again; a view is cached once it is filled
        // from eventData or its preview request has been sent.
        if (windowData.containsKey(marker)) {
            view = windowData.get(marker);
        } else {

            view = inflater.inflate(R.layout.view_marker_info_window, null);

            //先試試看從map裡面找看有沒有
            if (eventData != null && eventData.containsKey(marker)) {
                EventModel model = eventData.get(marker);
                FillContentWithEventModel(view, model, marker);
                windowData.put(marker, view);
            } else {
                //沒有就用snippet裡的id做請求
                if (marker.getSnippet() == null || marker.getSnippet().isEmpty()) {
                    return view;
                }

                FillContentWithPreviewRequest(view, marker);
                windowData.put(marker, view);
            }
        }
        return view;
    }

    private void FillContentWithEventModel(View view, EventModel model, final Marker marker) {

        ((TextView) view.findViewById(R.id.event_title)).setText(model.title);
        ((TextView) view.findViewById(R.id.event_address)).setText(model.address);
        ((TextView) view.findViewById(R.id.event_date)).setText(TextTool.getTimeText(ComeUpApp.getInstance(), model.start, model.end));
        final ImageView event_View = (ImageView) view.findViewById(R.id.info_window_image);

        // Width and height of a view not yet laid out are 0, which ImageRequest treats as no size
        // limit; the error listener is null, so a failed load leaves the image empty.
        ImageRequest image_R = new ImageRequest(model.picture, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {

                event_View.setImageBitmap(response);
                // Google Maps draws the info window as a still image, so showing it again is what
                // makes the new bitmap appear in an open window.
                if (marker != null && marker.isInfoWindowShown()) {
                    marker.showInfoWindow();
                }

            }
        }, event_View.getWidth(), event_View.getHeight(), ImageView.ScaleType.FIT_XY, null, null);
        ComeUpApp.getInstance().getRequestQueue().add(image_R);
    }

    private void FillContentWithPreviewRequest(final View view, final Marker marker) {

        // The snippet must hold a decimal integer; any other text makes parseInt throw
        // NumberFormatException.
        ifEvntPreviewLazy.get().getPreview(Integer.parseInt(marker.getSnippet()), new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                // Any other result type or a payload that is not an EventModel is dropped, and the
                // window stays blank.
                if (ResultType == ViewResponseType.OK && Data instanceof EventModel) {
                    // A response arriving after the window closed still fills the cached view, which
                    // the next opening shows.
                    saveData.put(marker, (EventModel) Data);
                    if (marker.isInfoWindowShown()) {
                        marker.showInfoWindow();
                    }
                    FillContentWithEventModel(view, (EventModel) Data, marker);
                }
            }
        });
    }

    /**
     * getInfoWindow returns a view on every path, so the map does not use this method's result.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
