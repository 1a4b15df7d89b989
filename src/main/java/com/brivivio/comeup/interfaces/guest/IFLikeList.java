/*
 * Three void list calls on an event id, reporting through IFViewResponse; only getLastList takes
 * no cursor.
 */
package com.brivivio.comeup.interfaces.guest;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFLikeList {
    void getLastList(int eventId, IFViewResponse viewResponse);
    void getRankList(int eventId, String cursor, IFViewResponse viewResponse);
    /**
     * Adds an action string absent from the other two calls.
     */
    void getNewsFeedLikeList(int eventId, String cursor, String action, IFViewResponse viewResponse);
}
