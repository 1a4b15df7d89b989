/*
 * Receives the location the user tapped in a LocationAdapter list.
 */
package com.brivivio.comeup.view.registration;

import com.brivivio.comeup.model.server.event.EventLocationModel;

public interface LocationViewCallback {

    void selectLocation(EventLocationModel model);
}
