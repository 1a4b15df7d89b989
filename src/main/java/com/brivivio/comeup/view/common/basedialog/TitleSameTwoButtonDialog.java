/*
 * Two-button dialog on the dialog_no_yes_same layout whose views are bound in onCreate. Setters
 * that touch views, such as setTitle and the button text setters, work only after the dialog has
 * been created, normally by show(); the listener setters can be called at any time. Each button
 * calls its listener with the button id as which, or dismisses when no listener is set. A
 * background tap, when isBackGroundCancel allows it, notifies cancelListener and then dismisses.
 */
package com.brivivio.comeup.view.common.basedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;

public class TitleSameTwoButtonDialog extends Dialog {

    @Nullable
    @Bind(android.R.id.title)
    TextView titleView;

    @Bind(R.id.noBtn)
    TextView noBtn;
    @Bind(R.id.yesBtn)
    TextView yesBtn;
    /**
     * Defaults to true, so background taps dismiss unless the caller turns this off.
     */
    public boolean isBackGroundCancel = true;
    DialogInterface.OnCancelListener cancelListener;
    DialogInterface.OnClickListener leftListner;
    DialogInterface.OnClickListener rightListener;

    public TitleSameTwoButtonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_yes_same);
        ButterKnife.bind(this);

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
     * When a listener is set, the dialog stays open; the listener must dismiss it if that is
     * wanted.
     */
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
     * This notifies cancelListener directly and then calls dismiss, not cancel, so a listener set
     * through Dialog.setOnCancelListener is not called here.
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
