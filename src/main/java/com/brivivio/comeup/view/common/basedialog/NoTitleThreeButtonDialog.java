/*
 * Dialog that shows the dialog_post_manage layout, exposes three text buttons as public fields for
 * callers to wire, and closes itself when the background is tapped.
 */
package com.brivivio.comeup.view.common.basedialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;

public class NoTitleThreeButtonDialog extends Dialog{

    @Bind(R.id.notice)
    public TextView topBtn;
    @Bind(R.id.edit)
    public TextView middleBtn;
    @Bind(R.id.delete)
    public TextView bottomBtn;

    public NoTitleThreeButtonDialog(Context context){
        super(context);

        // The content must be set before ButterKnife.bind, because bind looks the bound views up
        // inside it.
        setContentView(R.layout.dialog_post_manage);

        ButterKnife.bind(this);
    }

    @OnClick(R.id.background)
    public void clickBack(){
        dismiss();
    }
}
