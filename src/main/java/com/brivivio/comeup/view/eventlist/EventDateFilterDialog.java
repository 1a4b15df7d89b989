/*
 * A dialog that shows the date filter layout and exposes its four filter buttons as public fields;
 * tapping the background closes it.
 */
package com.brivivio.comeup.view.eventlist;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;

public class EventDateFilterDialog extends Dialog {
    @Bind(R.id.allBtn)
    public TextView allBtn;

    @Bind(R.id.weekendBtn)
    public TextView weekendBtn;

    @Bind(R.id.todayBtn)
    public TextView todayBtn;

    @Bind(R.id.tomorrowBtn)
    public TextView tomorrowBtn;

    public EventDateFilterDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_event_filter);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.background)
    public void dismissBackGround(){
        dismiss();
    }
}
