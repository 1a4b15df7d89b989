/*
 * Four void actions on an event id, each reporting through a non-null IFViewResponse.
 */
package com.brivivio.comeup.interfaces.guest;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFEventAction {
    /**
     * Only join takes an eventCode; join and like also carry an isShowGuide flag that leave and
     * unlike lack.
     */
    void EventJoin(int eventId, String eventCode, boolean isShowGuide, @NonNull IFViewResponse viewResponse);
    void LeaveEvent(int eventId, @NonNull IFViewResponse viewResponse);
    void likeEvent(int eventId, boolean isShowGuide, @NonNull IFViewResponse viewResponse);
    void unLikeEvent(int eventId, @NonNull IFViewResponse viewResponse);
}
