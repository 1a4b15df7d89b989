/*
 * Shows a dialog with notice, edit and delete actions and routes each tap to a listener the caller
 * sets. The constructor sets the layout and binds the views, so the setters can be called any time
 * before the user taps. A tap with no listener set does nothing.
 */
package com.brivivio.comeup.view.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;

public class PostManageDialog extends Dialog {

    /**
     * Passes the dialog and the tapped view's id as the which argument, so one listener can tell
     * the buttons apart. The dialog does not dismiss itself here, so the listener must.
     */
    @OnClick(R.id.notice)
    public void clickNoticeBtn() {
        if ( noticeListener != null ) {
            noticeListener.onClick( this, R.id.notice );
        }
    }

    @OnClick(R.id.edit)
    public void clickEditBtn() {
        if ( editListener != null ) {
            editListener.onClick( this, R.id.edit );
        }
    }

    @OnClick(R.id.delete)
    public void clickDeleteBtn() {
        if ( deleteListener != null ) {
            deleteListener.onClick( this, R.id.delete );
        }
    }

    public void setNoticeListener( OnClickListener noticeListener ) {
        this.noticeListener = noticeListener;
    }

    public void setEditListener( OnClickListener editListener ) {
        this.editListener = editListener;
    }

    public void setDeleteListener( OnClickListener deleteListener ) {
        this.deleteListener = deleteListener;
    }

    public void setIsBackGroundCancel( boolean isBackGroundCancel ) {
        this.isBackGroundCancel = isBackGroundCancel;
    }

    public void setCancelListener( OnCancelListener cancelListener ) {
        this.cancelListener = cancelListener;
    }

    OnCancelListener cancelListener;
    OnClickListener noticeListener;
    OnClickListener editListener;
    OnClickListener deleteListener;

    @Nullable
    @Bind( R.id.cancel )
    public TextView cancelBtn;

    @Bind( R.id.notice )
    public TextView NoticeBtn;

    @Bind( R.id.edit )
    public TextView EditBtn;

    @Bind( R.id.delete )
    public TextView DeleteBtn;


    @Bind( R.id.background )
    FrameLayout backGround;

    public boolean isBackGroundCancel;

    /**
     * Tapping the dim background area closes the dialog.
     */
    @OnClick( R.id.background )
    public void dismissBackGround() {
        dismiss();
    }

    /**
     * Its listener makes the frame consume taps. With the frame inside the background, a tap on
     * the content therefore does not close the dialog.
     */
    @OnClick( R.id.frame )
    public void preventFrameClick() {
    }

    public PostManageDialog( Context context ) {
        super(context);
        // setContentView must come first, because ButterKnife.bind looks the views up in the
        // dialog's window and throws on a missing required view.
        setContentView(R.layout.dialog_post_manage);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        isBackGroundCancel = true;
    }
}
