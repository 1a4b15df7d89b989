/*
 * Callback for asking the host to open the date filter dialog.
 */
package com.brivivio.comeup.view.eventlist;

public interface IFEventListViewCallback {
        public void showDateFilterDialog();
}
