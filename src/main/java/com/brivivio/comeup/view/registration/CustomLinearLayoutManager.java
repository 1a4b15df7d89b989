/*
 * Switches a RecyclerView's vertical scrolling on and off: setScrollable stores a flag that
 * canScrollVertically checks before it defers to LinearLayoutManager.
 */
package com.brivivio.comeup.view.registration;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical layout manager whose scrolling can be switched off.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    boolean isScrollable = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollable(boolean isScrollable) {
        this.isScrollable = isScrollable;
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolling starts enabled; while the flag is false this answers false whatever the base
        // class says.
        return isScrollable && super.canScrollVertically();
    }
}
