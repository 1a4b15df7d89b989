/*
 * Nine void operations covering category, location, seller and event data, each taking a non-null
 * IFViewResponse as its only output. None of them returns a value, so callers must wait for that
 * callback before using any result.
 */
package com.brivivio.comeup.interfaces.event;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.model.server.event.EventBindingModelV2;

public interface IFRegisterForm {
    void getCategory(String keyword, @NonNull IFViewResponse viewResponse);

    void searchCategory(String keyword, @NonNull IFViewResponse viewResponse);

    void getLocationList(@NonNull IFViewResponse viewResponse);

    void getMySellerDetail(@NonNull IFViewResponse viewResponse);

    void searchLocation(String keyword, @NonNull IFViewResponse viewResponse);

    /**
     * Takes a full EventBindingModelV2 with no id, whereas updateEvent pairs the same model type
     * with an existing editEventId.
     */
    void registerEvent(EventBindingModelV2 eventBindingModelV2, @NonNull IFViewResponse viewResponse);

    void updateEvent(int editEventId, EventBindingModelV2 model, @NonNull IFViewResponse viewResponse);

    void getEditEventData(int editEventId, @NonNull IFViewResponse viewResponse);

    /**
     * Deletion requires a reason string alongside the event id.
     */
    void DeleteEvent(int eventId, String reason, @NonNull IFViewResponse viewResponse);
}
