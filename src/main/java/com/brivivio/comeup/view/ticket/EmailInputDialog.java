/*
 * Shows a dialog where the user types an e-mail address and confirms or declines it. The
 * constructor inflates the layout, binds the views, lets the window resize for the keyboard and
 * keeps the confirm button disabled until the text matches Android's e-mail pattern. Button taps
 * go to the listeners set beforehand, and with no listener the dialog simply closes. A background
 * tap cancels the dialog when that is allowed, and every close path runs through dismiss, which
 * hides the keyboard first.
 */
package com.brivivio.comeup.view.ticket;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;
import com.brivivio.comeup.utils.TextTool;

public class EmailInputDialog extends Dialog {

    @Nullable
    @Bind(android.R.id.title)
    TextView titleView;
    @Bind(R.id.noBtn)
    TextView noBtn;
    @Bind(R.id.yesBtn)
    TextView yesBtn;

    @Bind(R.id.background)
    FrameLayout backGround;
    @Bind(R.id.message)
    public EditText inputField;

    public boolean isBackGroundCancel;

    DialogInterface.OnCancelListener cancelListener;
    DialogInterface.OnClickListener leftListner;
    DialogInterface.OnClickListener rightListener;

    public EmailInputDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_email_input);

        // Binding must follow setContentView, because the views are looked up in the content just
        // set; yesBtn and inputField are used right after.
        ButterKnife.bind(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Starts disabled because the field starts empty and the watcher below only reacts to
        // later edits.
        yesBtn.setEnabled(false);

        // the confirm button is enabled only for a valid e-mail address
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextTool.isEmpty(s.toString()) && Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                    yesBtn.setEnabled(true);
                } else {
                    yesBtn.setEnabled(false);
                }
            }
        });

        isBackGroundCancel = true;
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public void setIsBackGroundCancel(boolean isBackGroundCancel) {
        this.isBackGroundCancel = isBackGroundCancel;
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setTitle(SpannableStringBuilder title){
        titleView.setText(title);
    }

    public void setLeftButtonText(String text){
        noBtn.setText(text);
    }

    public void setRightButtonText(String text){
        yesBtn.setText(text);
    }

    public void setLeftListner(DialogInterface.OnClickListener leftListner) {
        this.leftListner = leftListner;
    }

    public void setRightListener(DialogInterface.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs before super.dismiss(), while the field is still attached to the dialog window.
        imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);

        super.dismiss();
    }

    @OnClick(R.id.noBtn)
    public void clickLeft(){
        // When a listener is set the dialog stays open; the listener receives the dialog and
        // noBtn's id as which, and must dismiss the dialog itself if that is wanted.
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
     * A tap on the background cancels the dialog when isBackGroundCancel is set.
     */
    @OnClick(R.id.background)
    public void dismissBackGround(){
        if(!isBackGroundCancel){
            return;
        }
        // The cancel listener is told before the dialog is dismissed.
        if(cancelListener != null){
            cancelListener.onCancel(this);
        }
        dismiss();
    }

    // consumes clicks on the dialog frame so they don't reach the background
    @OnClick(R.id.frame)
    public void preventFrameClick(){

    }
}
