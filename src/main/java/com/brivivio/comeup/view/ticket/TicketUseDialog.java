/*
 * A confirm-style dialog with a title, an optional subtitle, two buttons and a tappable
 * background. Callers set the texts and listeners through the setters. Each button calls its
 * listener when one is set, and otherwise just dismisses the dialog.
 */
package com.brivivio.comeup.view.ticket;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;

public class TicketUseDialog extends Dialog {
    @Nullable @Bind(android.R.id.title) TextView titleView;
    @Bind(R.id.yesBtn) TextView yesBtn;
    @Bind(R.id.noBtn) TextView noBtn;
    @Bind(R.id.subTitle) TextView subTitle;
    @Bind(R.id.background) FrameLayout backGround;
    OnCancelListener cancelListener;
    OnClickListener leftListner;
    OnClickListener rightListener;
    public boolean isBackGroundCancel;

    /**
     * setContentView must come before ButterKnife.bind, because binding searches the dialog's
     * content for the ids. Background taps cancel by default.
     */
    public TicketUseDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_ticket_use);
        ButterKnife.bind(this);
        isBackGroundCancel = true;
    }


    /**
     * Setting any text makes the subtitle visible, even an empty string.
     */
    public void setSubTitle(String text){
        subTitle.setVisibility(View.VISIBLE);
        subTitle.setText(text);
    }


    public void setTitle(String text){
        titleView.setText(text);
    }

    public void setIsBackGroundCancel(boolean isBack){
        this.isBackGroundCancel = isBack;
    }

    public void setCancelListener(OnCancelListener cancelListener){
        this.cancelListener = cancelListener;
    }

    public void setTitle(SpannableStringBuilder text){
        titleView.setText(text);
    }

    public void setLeftButtonText(String text){
        noBtn.setText(text);
    }

    public void setRightButtonText(String text){
        yesBtn.setText(text);
    }

    public void setLeftListner(OnClickListener listner){
        this.leftListner = listner;
    }

    public void setRightListener(OnClickListener listener){
        this.rightListener = listener;
    }

    /**
     * When a listener is set, the dialog stays open and the listener receives this dialog with
     * noBtn's id as the which argument, so the listener must dismiss the dialog itself if needed.
     * clickRight works the same way with yesBtn.
     */
    @OnClick(R.id.noBtn)
    public void clickLeft(){
        if(leftListner != null){
            leftListner.onClick(this, R.id.noBtn);
        }else{
            dismiss();
        }
    }

    @OnClick(R.id.yesBtn)
    public void clickRight(){
        if(rightListener != null){
            rightListener.onClick(this, R.id.yesBtn);
        }else{
            dismiss();
        }
    }

    /**
     * When background cancelling is off, the tap is ignored. Otherwise the cancel listener runs
     * before dismiss. That listener is a plain field, not the Dialog's own OnCancelListener, so it
     * fires only on background taps.
     */
    @OnClick(R.id.background)
    public void dismissBackGround(){
        if(!isBackGroundCancel){
            return;
        }
        if(cancelListener != null){
            cancelListener.onCancel(this);
        }
        dismiss();
    }

    // Consumes clicks on the frame so they don't reach the background
    @OnClick(R.id.frame)
    public void preventFrameClick(){

    }


}
