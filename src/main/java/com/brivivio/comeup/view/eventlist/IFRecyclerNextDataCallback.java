/*
 * Callback invoked after a list has been notified of new data.
 */
package com.brivivio.comeup.view.eventlist;

public interface IFRecyclerNextDataCallback {
     void afterNotifyData();
}
