/*
 * Three void operations keyed by an integer event id, each handing its outcome to an
 * IFViewResponse; sendEventOption also takes an action string.
 */
package com.brivivio.comeup.interfaces.event;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFEventDetail {
    void getEventDetail(int eventId , IFViewResponse viewResponse);
    void getEventTimeLinePreview(int eventId ,IFViewResponse viewResponse);
    void sendEventOption(int eventId, String action , IFViewResponse viewResponse);
}
