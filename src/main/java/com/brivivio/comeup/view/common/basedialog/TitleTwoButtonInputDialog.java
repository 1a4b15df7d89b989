/*
 * Two-button dialog with a text input, built on dialog_no_yes_inv_input and bound in the
 * constructor. The buttons hand the dialog and their own id to the left or right listener, or
 * dismiss when none is set; background taps, if enabled, notify cancelListener and dismiss. Every
 * dismiss goes through the override that first hides the soft keyboard: from a default button
 * action, from the background, or from a listener calling dismiss on the passed dialog. Callers
 * read the entered text through the public inputField.
 */
package com.brivivio.comeup.view.common.basedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;

public class TitleTwoButtonInputDialog extends Dialog {

    @Nullable
    @Bind(android.R.id.title)
    TextView titleView;

    @Bind(R.id.message)
    public EditText inputField;
    @Bind(R.id.noBtn)
    TextView noBtn;
    @Bind(R.id.yesBtn)
    TextView yesBtn;
    @Bind(R.id.background)
    FrameLayout backGround;
    public boolean isBackGroundCancel;
    DialogInterface.OnCancelListener cancelListener;
    DialogInterface.OnClickListener leftListner;
    DialogInterface.OnClickListener rightListener;

    public TitleTwoButtonInputDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_no_yes_inv_input);

        ButterKnife.bind(this);
        // ADJUST_RESIZE makes the dialog window shrink when the soft keyboard appears, so the
        // input and buttons are laid out in the space left above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        isBackGroundCancel = true;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setIsBackGroundCancel(boolean isBackGroundCancel) {
        this.isBackGroundCancel = isBackGroundCancel;
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setTitle(SpannableStringBuilder title) {
        titleView.setText(title);
    }

    public void setLeftButtonText(String Text) {
        noBtn.setText(Text);
    }

    public void setRightButtonText(String Text) {
        yesBtn.setText(Text);
    }

    public void setLeftListner(DialogInterface.OnClickListener leftListner) {
        this.leftListner = leftListner;
    }

    public void setRightListener(DialogInterface.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    /**
     * The keyboard is hidden before super.dismiss, while inputField is still attached and its
     * window token is still valid; the flags argument 0 adds no condition.
     */
    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        super.dismiss();
    }

    @OnClick(R.id.noBtn)
    public void clickLeft() {
        if (leftListner != null)
            leftListner.onClick(this, R.id.noBtn);
        else
            dismiss();
    }

    @OnClick(R.id.yesBtn)
    public void clickRight() {
        if (rightListener != null)
            rightListener.onClick(this, R.id.yesBtn);
        else
            dismiss();
    }

    /**
     * When isBackGroundCancel is false, taps on the background are ignored and the keyboard stays
     * up.
     */
    @OnClick(R.id.background)
    public void dismissBackGround() {
        if (isBackGroundCancel) {
            if (cancelListener != null)
                cancelListener.onCancel(this);
            dismiss();
        }
    }

    @OnClick(R.id.frame)
    public void preventFrameClick() {
    }
}
