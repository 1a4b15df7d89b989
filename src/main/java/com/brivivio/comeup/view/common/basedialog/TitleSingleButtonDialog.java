/*
 * Single-button dialog that sets its dialog_yes content and binds its views in the constructor, so
 * the text setters work as soon as it is built. The button calls buttonListener with R.id.yesBtn
 * as which, or dismisses when no listener is set. A background tap, when isBackGroundCancel allows
 * it, notifies cancelListener and then dismisses.
 */
package com.brivivio.comeup.view.common.basedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;

public class TitleSingleButtonDialog extends Dialog {

    @Nullable
    @Bind(android.R.id.title)
    TextView titleView;

    @Bind(R.id.yesBtn)
    TextView yesBtn;
    public boolean isBackGroundCancel;
    DialogInterface.OnCancelListener cancelListener;
    DialogInterface.OnClickListener buttonListener;

    public TitleSingleButtonDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_yes);

        ButterKnife.bind(this);

        // Background taps cancel by default; setIsBackGroundCancel(false) makes them do nothing.
        isBackGroundCancel = true;
    }

    /**
     * Needs android.R.id.title in the layout; without it titleView is null here.
     */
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

    public void setButtonText(String Text) {
        yesBtn.setText(Text);
    }

    public void setButtonListener(DialogInterface.OnClickListener rightListener) {
        this.buttonListener = rightListener;
    }

    @OnClick(R.id.yesBtn)
    public void clickRight() {
        if (buttonListener != null)
            buttonListener.onClick(this, R.id.yesBtn);
        else
            dismiss();
    }

    @OnClick(R.id.background)
    public void dismissBackGround() {
        // Early return: when disabled, neither cancelListener nor dismiss runs.
        if (!isBackGroundCancel)
            return;
        if (cancelListener != null)
            cancelListener.onCancel(this);
        dismiss();
    }

    @OnClick(R.id.frame)
    public void preventFrameClick() {
    }
}
