/*
 * Four void list queries, each reporting through an IFViewResponse.
 */
package com.brivivio.comeup.interfaces.event;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFEventList {
    void getFeature(IFViewResponse viewResponse);

    /**
     * Here the position is a single latlon string, whereas getNearBy takes separate double
     * coordinates.
     */
    void getDate(String latlon, String keyword, final IFViewResponse viewResponse);

    void getRecommned(String cursor, IFViewResponse viewResponse);

    void getNearBy(double lat, double lon, String cursor, IFViewResponse viewResponse );
}
