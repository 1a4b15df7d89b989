package com.brivivio.comeup.view.setting;

import android.content.Context;
import android.os.Bundle;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonNagativeDialog;

/**
 * Asks whether to log out. "No" on the left only closes; the caller's right listener logs out.
 */
public class AskLogOutDialog extends TitleTwoButtonNagativeDialog {
    public AskLogOutDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.ask_log_out));
        setLeftButtonText(getContext().getString(R.string.no));
        setRightButtonText(getContext().getString(R.string.yes));
    }
}
