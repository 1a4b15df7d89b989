/*
 * Shows a titled two-button dialog built from the dialog_no_yes layout. Callers set the texts and
 * optional listeners. The click handlers pass a button tap to the matching listener or, when none
 * is set, just dismiss. A background tap cancels only while isBackGroundCancel is true. The
 * setters work at any time after construction because the views are bound in the constructor.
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

/**
 * 두개의 버튼을 가진 dialog를 출력하기 위한 Class
 */
public class TitleTwoButtonNagativeDialog extends Dialog{
    @Nullable @Bind(android.R.id.title)
    TextView titleView;
    @Bind(R.id.noBtn)
    TextView noBtn;
    @Bind(R.id.yesBtn)
    TextView yesBtn;

    /**
     * Set to true in the constructor. While it is false, background taps are ignored.
     */
    public boolean isBackGroundCancel;

    DialogInterface.OnClickListener leftListner;
    DialogInterface.OnClickListener rightListener;
    DialogInterface.OnCancelListener cancelListener;

    public TitleTwoButtonNagativeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_no_yes);
        // This must follow setContentView, because binding looks the views up in that layout.
        ButterKnife.bind(this);
        isBackGroundCancel = true;
    }

    public void setTitle(String title){
        titleView.setText(title);
    }
    public void setIsBackGroundCancel(boolean state){
        this.isBackGroundCancel = state;
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener){
        this.cancelListener = listener;
    }

    public void setTitle(SpannableStringBuilder title){
        titleView.setText(title);
    }

    public void setLeftButtonText(String Text){
        noBtn.setText(Text);
    }

    public void setRightButtonText(String Text){
        yesBtn.setText(Text);
    }

    public void setLeftListner(DialogInterface.OnClickListener listener){
        this.leftListner = listener;
    }

    public void setRightListener(DialogInterface.OnClickListener listener){
        this.rightListener = listener;
    }

    @OnClick(R.id.noBtn)
    public void clickLeft(){
        if(leftListner!=null){
            // With a listener set, the dialog stays open unless the listener dismisses it. The
            // button id is passed as the which argument.
            leftListner.onClick(this, R.id.noBtn);
        }else{
            this.dismiss();
        }

    }

    @OnClick(R.id.yesBtn)
    public void clickRight(){
        if(rightListener!=null){
            rightListener.onClick(this, R.id.yesBtn);
        }else{
            this.dismiss();
        }
    }

    /**
     * A tap on the background cancels the dialog when isBackGroundCancel is set.
     */
    @OnClick(R.id.background)
    public void dismissBackGround(){
        if(!isBackGroundCancel){
            return;
        }
        // cancelListener is a separate field from the one Dialog.setOnCancelListener uses. It
        // fires only on this background tap, not when the platform itself cancels the dialog.
        if(cancelListener != null){
            cancelListener.onCancel(this);
        }
        this.dismiss();
    }

    @OnClick(R.id.frame)
    public void preventFrameClick(){
    }
}
