/*
 * A Dialog that shows the event share layout and holds its share buttons and icons as public
 * fields for the caller to configure. The constructor must set the content view before
 * ButterKnife.bind, because the generated binder looks views up in that content and throws on any
 * missing id. A tap on the background dismisses the dialog, while a tap on the frame is consumed
 * so the dialog stays open.
 */
package com.brivivio.comeup.view.eventDetail;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;

public class ComeUpShareDialog extends Dialog {


    @Bind(R.id.kakaoBtn)
    public LinearLayout kakaoBtn;
    @Bind(R.id.emailBtn)
    public LinearLayout emailBtn;
    @Bind(R.id.copyBtn)
    public LinearLayout copyBtn;
    @Bind(R.id.SeeAllBtn)
    public LinearLayout SeeAllBtn;
    @Bind(R.id.facebookBtn)
    public LinearLayout facebookBtn;
    @Bind(R.id.facebookIcon)
    public ImageView facebookIcon;
    @Bind(R.id.kakaoIcon)
    public ImageView kakaoIcon;
    @Bind(R.id.emailIcon)
    public ImageView emailIcon;
    @Bind(R.id.copyIcon)
    public ImageView copyIcon;

    public ComeUpShareDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_share_event);
        // Runs the generated binder over the dialog's content view, which fills the nine fields
        // and attaches the two click handlers.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.background)
    public void dismissBackGround() {
        dismiss();
    }
    // Swallows clicks on the content frame so they don't reach the dismissing background
    @OnClick(R.id.frame)
    public void preventFrameClick() {
    }

}
