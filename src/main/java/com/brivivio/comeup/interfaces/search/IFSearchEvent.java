package com.brivivio.comeup.interfaces.search;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

/**
 * Event search by free text, by a map box given as its south-west and north-east corners, or by
 * interaction id.
 */
public interface IFSearchEvent {
    void search(String search, @NonNull IFViewResponse callback);

    /**
     * @param latitude              SW.latitude
     * @param longitude             SW.logitude
     * @param termLatitude          NE.latitude
     * @param termLongitude         NE.logitude
     * @param callback              응답콜백
     */
    void search(double latitude, double longitude, double termLatitude, double termLongitude,
                int radius, String interactionParamName, @NonNull IFViewResponse callback);

    void searchEvent(String interactionId, String interactionParamName, @NonNull IFViewResponse callback);

    void cancel();
}
