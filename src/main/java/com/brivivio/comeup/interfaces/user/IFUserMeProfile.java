/*
 * Declares a profile read that takes no user argument, coming and finished event lists by
 * username, and tickets filtered by a type string, each through a non-null callback.
 */
package com.brivivio.comeup.interfaces.user;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFUserMeProfile {
    void getProfile(@NonNull IFViewResponse response);
    void getMyComingEvents(String username, @NonNull IFViewResponse response);
    void getMyFinishedEvents(String username, @NonNull IFViewResponse response);
    void getMyTickets(String type, @NonNull IFViewResponse response);
}
