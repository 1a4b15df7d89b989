/*
 * One void lookup by integer event id, answering through a non-null IFViewResponse.
 */
package com.brivivio.comeup.interfaces.event;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFEventPreview {
    void getPreview(int eventId, @NonNull IFViewResponse viewResponse);
}
