package com.brivivio.comeup.view.common;

import android.content.Context;
import android.os.Bundle;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonNagativeDialog;

/**
 * Asks whether to delete a post. "No" on the left only closes; the caller's right listener
 * deletes.
 */
public class AskPostDeleteDialog extends TitleTwoButtonNagativeDialog {
    public AskPostDeleteDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.msg_SureToDelete));
        setLeftButtonText(getContext().getString(R.string.btn_No));
        setRightButtonText(getContext().getString(R.string.btn_Yes));
    }
}
