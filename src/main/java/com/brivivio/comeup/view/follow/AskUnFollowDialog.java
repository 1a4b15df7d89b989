/*
 * Builds a confirmation dialog on a two-button titled dialog base, asking whether to unfollow the
 * user whose name was passed in.
 */
package com.brivivio.comeup.view.follow;

import android.content.Context;
import android.os.Bundle;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonNagativeDialog;

public class AskUnFollowDialog extends TitleTwoButtonNagativeDialog {
    String userName;
    public AskUnFollowDialog(Context context, String _userName) {
        super(context);
        userName = _userName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user name is passed as the format argument of R.string.sure_unfollow. The left
        // button reads no and the right button reads yes.
        setTitle(getContext().getString(R.string.sure_unfollow,userName));
        setLeftButtonText(getContext().getString(R.string.no));
        setRightButtonText(getContext().getString(R.string.yes));
    }
}
