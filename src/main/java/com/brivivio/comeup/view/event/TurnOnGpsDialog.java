/*
 * A dialog asking the user to turn on location. It inflates a shared two-button layout, binds its
 * views, then fills the title, message and button labels from location strings. A background tap
 * dismisses it. No listeners are set on the yes and no buttons here.
 */
package com.brivivio.comeup.view.event;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;

public class TurnOnGpsDialog extends Dialog {
    /**
     * The views are public, so code outside the dialog can reach the buttons and texts.
     */
    @Bind(R.id.title) public TextView titleView;
    @Bind(R.id.message) public TextView messageView;
    @Bind(R.id.noBtn) public TextView noBtn;
    @Bind(R.id.yesBtn) public TextView yesBtn;
    public TurnOnGpsDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_two_buttons_same_title_msg);
        // Binding must follow setContentView because the views are found in the content just set.
        ButterKnife.bind(this);

        titleView.setText(getContext().getString(R.string.location_title));
        messageView.setText(getContext().getString(R.string.location_msg));
        yesBtn.setText(getContext().getString(R.string.location_gotosettings));
        noBtn.setText(getContext().getString(R.string.location_later));
    }

    /**
     * A tap outside the frame closes the dialog.
     */
    @OnClick(R.id.background)
    public void dismissBackGround() {
        dismiss();
    }

    // consumes clicks so they do not reach the background
    @OnClick(R.id.frame)
    public void preventFrameClick() {

    }
}
