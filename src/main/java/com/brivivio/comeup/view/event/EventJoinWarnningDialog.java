/*
 * Single-button warning about joining an event. When the dialog is first created, it sets its
 * button to the ok text and its title to the join question.
 */
package com.brivivio.comeup.view.event;

import android.content.Context;
import android.os.Bundle;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.basedialog.TitleSingleButtonDialog;

public class EventJoinWarnningDialog extends TitleSingleButtonDialog {
    public EventJoinWarnningDialog(Context context) {
        super(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setButtonText(getContext().getString(R.string.ok));
        setTitle(getContext().getString(R.string.ask_join_event));
    }
}
