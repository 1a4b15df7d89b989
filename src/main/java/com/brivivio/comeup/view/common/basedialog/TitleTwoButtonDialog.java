/*
 * Two-button dialog with an optional subtitle, built on dialog_no_yes_inv and bound in the
 * constructor, so all setters can be used before show(). Each button passes its own id as which to
 * the matching listener, or dismisses when that listener is null. Background taps, unless switched
 * off, notify cancelListener and then dismiss.
 */
package com.brivivio.comeup.view.common.basedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;

public class TitleTwoButtonDialog extends Dialog {

    @Nullable
    @Bind(android.R.id.title)
    TextView titleView;

    @Bind(R.id.noBtn)
    TextView noBtn;
    @Bind(R.id.yesBtn)
    TextView yesBtn;
    @Bind(R.id.background)
    FrameLayout backGround;
    @Bind(R.id.subTitle)
    TextView subTitle;
    /**
     * Set to true in the constructor, so background dismissal is on by default.
     */
    public boolean isBackGroundCancel;
    DialogInterface.OnCancelListener cancelListener;
    DialogInterface.OnClickListener leftListner;
    DialogInterface.OnClickListener rightListener;

    public TitleTwoButtonDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_no_yes_inv);

        ButterKnife.bind(this);
        isBackGroundCancel = true;
    }

    /**
     * Makes subTitle visible every time text is set; nothing in this class hides it again.
     */
    public void setSubTitle(String text){
        subTitle.setVisibility(View.VISIBLE);
        subTitle.setText(text);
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
     * Example: with leftListner set, tapping noBtn calls leftListner.onClick(this, R.id.noBtn) and
     * leaves the dialog showing until the listener dismisses it.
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
     * Dismissal here goes through dismiss, not cancel, so only cancelListener hears about it, not
     * a listener set with setOnCancelListener.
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
