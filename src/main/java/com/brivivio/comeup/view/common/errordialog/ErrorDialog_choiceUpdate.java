/*
 * Asks whether to update the version, using the two-button dialog labelled no and yes. Background
 * taps and back-key cancel are both turned off, so only a button closes it.
 */
package com.brivivio.comeup.view.common.errordialog;

import android.content.Context;
import android.os.Bundle;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonNagativeDialog;

public class ErrorDialog_choiceUpdate extends TitleTwoButtonNagativeDialog {
    public ErrorDialog_choiceUpdate(Context context) {
        super(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These run on the first show and overwrite any texts set earlier.
        setLeftButtonText(getContext().getString(R.string.no));
        setRightButtonText(getContext().getString(R.string.yes));
        setTitle(getContext().getString(R.string.ask_version_update));
        setIsBackGroundCancel(false);
        setCancelable(false);
    }
}
