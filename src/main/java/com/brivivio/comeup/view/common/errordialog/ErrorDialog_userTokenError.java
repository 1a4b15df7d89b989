/*
 * Builds a one-button dialog that reports a problem with the user's token, with an OK button, and
 * that the user cannot cancel.
 */
package com.brivivio.comeup.view.common.errordialog;

import android.content.Context;
import android.os.Bundle;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.basedialog.TitleSingleButtonDialog;

public class ErrorDialog_userTokenError extends TitleSingleButtonDialog {
    public ErrorDialog_userTokenError(Context context) {
        super(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setButtonText(getContext().getString(R.string.ok));
        setTitle(getContext().getString(R.string.dialog_title_user_token_error));
        setIsBackGroundCancel(false);
        // Cancelling is off, so the back key cannot close it and the user must press OK.
        setCancelable(false);
    }
}
