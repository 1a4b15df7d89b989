/*
 * A dialog with up to three stacked actions for managing a post, shown over a background that
 * closes it when tapped. The constructor sets the content view and binds the buttons, so callers
 * can set button texts and listeners right after construction. onCreate then hides each button
 * whose listener is still null. A button click passes the dialog and that button's view id to its
 * listener, or dismisses the dialog when no listener is set.
 */
package com.brivivio.comeup.view.event;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;

public class EventPostManageDialog extends Dialog {
    @Bind(R.id.notice)
    public TextView topBtn;
    @Bind(R.id.edit)
    public TextView middleBtn;
    @Bind(R.id.delete)
    public TextView bottomBtn;

    @Nullable
    @Bind(R.id.cancel)
    public TextView cancelBtn;

    DialogInterface.OnClickListener topListener;
    DialogInterface.OnClickListener middleListener;
    DialogInterface.OnClickListener bottomListener;

    /**
     * Listeners must be set before the dialog is first shown, because onCreate decides each
     * button's visibility only once.
     */
    public void setTopListener(DialogInterface.OnClickListener topListener) {
        this.topListener = topListener;
    }

    public void setMiddleListener(DialogInterface.OnClickListener middleListener) {
        this.middleListener = middleListener;
    }

    public void setBottomListener(DialogInterface.OnClickListener bottomListener) {
        this.bottomListener = bottomListener;
    }

    public void setTopBtnText(String text){topBtn.setText(text);}
    public void setMiddleBtnText(String text){middleBtn.setText(text);}
    public void setBottomBtnText(String text){bottomBtn.setText(text);}

    public EventPostManageDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_post_manage);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(topListener != null){
            topBtn.setVisibility(View.VISIBLE);
        }else{
            topBtn.setVisibility(View.GONE);
        }

        if(middleListener != null){
            middleBtn.setVisibility(View.VISIBLE);
        }else{
            middleBtn.setVisibility(View.GONE);
        }

        if(bottomListener != null){
            bottomBtn.setVisibility(View.VISIBLE);
        }else{
            bottomBtn.setVisibility(View.GONE);
        }



    }

    @OnClick(R.id.notice)
    public void clickTopBtn(){
        if(topListener != null){
            // The listener receives R.id.notice as the which argument, not a DialogInterface
            // button constant, and the dialog stays open unless the listener dismisses it.
            topListener.onClick(this, R.id.notice);
        }else{
            dismiss();
        }
    }
    @OnClick(R.id.edit)
    public void clickMiddleBtn(){
        if(middleListener!=null){
            middleListener.onClick(this,R.id.edit);
        }else{
            dismiss();
        }
    }

    @OnClick(R.id.delete)
    public void clickBottomBtn(){
        if(bottomListener!=null){
            bottomListener.onClick(this,R.id.delete);
        }else{
            dismiss();
        }
    }

    @OnClick(R.id.background)
    public void clickBackGround(){
        dismiss();
    }
}
