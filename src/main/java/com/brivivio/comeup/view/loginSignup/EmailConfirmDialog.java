/*
 * Shows a two-button dialog that asks the user to confirm an email address, with the address
 * coloured and bolded inside the title. The constructor stores the email and the right-button
 * listener. onCreate runs the base dialog's setup first, then sets the button labels and builds
 * the styled title, so the title is only built once the dialog's views exist.
 */
package com.brivivio.comeup.view.loginSignup;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonNagativeDialog;

public class EmailConfirmDialog extends TitleTwoButtonNagativeDialog {
    public static final String EMAIL_KEY = "EMAIL_KEY";

    /**
     * Kept until onCreate, because the title cannot be styled before the base dialog has built its
     * content.
     */
    String email;

    public EmailConfirmDialog(Context con, String email, DialogInterface.OnClickListener rightListener) {
        super(con);
        this.email = email;

        // Only the right button gets a listener here; the left button's label is set in onCreate,
        // but no left listener is attached in this class.
        setRightListener(rightListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLeftButtonText(getContext().getString(R.string.edit));
        setRightButtonText(getContext().getString(R.string.ok));

        setContentWithEmail(email);
    }

    public void setContentWithEmail(String email) {
        String titleTxt = getContext().getString(R.string.emailConfirm, email);
        // The span range depends on the formatted string containing the email text; indexOf
        // returns its first occurrence.
        int emailPosition = titleTxt.indexOf(email);

        SpannableStringBuilder titleSpannable = new SpannableStringBuilder(titleTxt);

        int emailColor = getContext().getResources().getColor(R.color.comeUpDeepSkyBlue);
        titleSpannable.setSpan(
                new ForegroundColorSpan(emailColor), emailPosition, emailPosition + email.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );

        titleSpannable.setSpan(new StyleSpan(Typeface.BOLD), emailPosition, emailPosition + email.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        setTitle(titleSpannable);
    }
}
