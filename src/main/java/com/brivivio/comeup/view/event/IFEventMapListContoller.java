/*
 * A single no-argument callback that an implementer provides to run an event search.
 */
package com.brivivio.comeup.view.event;

public interface IFEventMapListContoller {
    void searchEventWithQuery();
}
