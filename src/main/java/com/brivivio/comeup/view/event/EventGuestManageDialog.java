/*
 * Guest management menu dialog. It exposes its profile, authorization, kick-out and cancel buttons
 * as public fields for the caller to wire. The dialog itself only handles dismissal on a
 * background tap.
 */
package com.brivivio.comeup.view.event;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;

/**
 * 이벤트 게스트 관리를 위한 다이얼로그 Class
 */
public class EventGuestManageDialog extends Dialog {
    @Bind(R.id.view_profile)
    public TextView ProfileBtn;
    @Bind(R.id.authorization)
    public TextView authorizationBtn;
    @Bind(R.id.kick_out)
    public TextView kickBtn;
    @Bind(R.id.cancelBtn)
    public TextView cancelBtn;

    public EventGuestManageDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_host_manage);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    /**
     * There is no flag here, unlike the two-button dialog, so any background tap dismisses.
     */
    @OnClick(R.id.background)
    public void dismissBackGround(){
        this.dismiss();
    }

    @OnClick(R.id.frame)
    public void preventFrameClick(){
    }
}
