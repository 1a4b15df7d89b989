/*
 * A cursor-based list call and a delete by event id, both reporting through a non-null
 * IFViewResponse.
 */
package com.brivivio.comeup.interfaces.invite;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFMyInvitations {
    void getList(String cursor,@NonNull IFViewResponse viewResponse);
    void delete(int eventId,@NonNull IFViewResponse viewResponse);
}
