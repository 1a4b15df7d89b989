/*
 * A two-button dialog saying points are needed. The right button closes it and opens
 * CreditActivity, while the left is only labelled cancel here. Title and button texts come from
 * string resources at construction.
 */
package com.brivivio.comeup.view.event;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.CreditActivity;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonNagativeDialog;

public class NeedCreditDialog extends TitleTwoButtonNagativeDialog {


    public NeedCreditDialog(final Context context) {
        super(context);
        setTitle(getContext().getString(R.string.needPoint));
        setRightButtonText(getContext().getString(R.string.charge));
        setLeftButtonText(getContext().getString(R.string.cancel));
        // The dialog is dismissed before the new screen starts so it does not remain showing
        // behind it.
        setRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Uses the constructor's context, captured as final, to start the credit screen.
                Intent i = new Intent().setClass(context, CreditActivity.class);
                context.startActivity(i);
            }
        });


    }
}
