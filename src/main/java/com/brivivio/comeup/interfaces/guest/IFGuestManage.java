/*
 * Three void operations with identical signatures: an event id, a user id and a non-null
 * IFViewResponse. Callers must pass the ids in that order.
 */
package com.brivivio.comeup.interfaces.guest;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFGuestManage {
    void PromoteUser(int eventId, int userId, @NonNull IFViewResponse viewResponse);
    void DismissUser(int eventId, int userId, @NonNull IFViewResponse viewResponse);
    void RevokeUser(int eventId, int userId, @NonNull IFViewResponse viewResponse);
}
