/*
 * Single void call taking an event id, reason text and block flag, answering via IFViewResponse.
 */
package com.brivivio.comeup.interfaces.event;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFEventReport {
    void ReportEvent(int eventId, String reason, boolean isBlock, @NonNull IFViewResponse viewResponse);
}
