package com.brivivio.comeup.view.comment;

import android.content.Context;
import android.os.Bundle;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonNagativeDialog;

/**
 * Asks whether to delete a comment. "No" on the left only closes; the caller's right listener
 * deletes.
 */
public class CommentDeleteDialog extends TitleTwoButtonNagativeDialog {
    public CommentDeleteDialog(Context context) {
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
