package com.brivivio.comeup.view.eventlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The section list of the map screen. It is only moved by code, in step with the event list, so
 * it takes no drag of its own: its rows still get their taps, and any other touch falls through
 * to the views beneath it.
 */
public class CustomRecylerView extends RecyclerView {

    public CustomRecylerView(Context context) {
        super(context);
    }

    public CustomRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecylerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
