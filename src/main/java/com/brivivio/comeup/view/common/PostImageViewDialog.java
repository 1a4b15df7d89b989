/*
 * A plain Dialog that shows the dialog_image_zoom layout and exposes its back button, OK text and
 * image as public fields for the caller to fill and wire. ButterKnife.bind must follow
 * setContentView, because the views are looked up in that content.
 */
package com.brivivio.comeup.view.common;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class PostImageViewDialog extends Dialog{

    @Bind(R.id.backBtn)
    public ImageButton backBtn;

    @Bind(R.id.okBtn)
    public TextView okBtn;

    @Bind(R.id.imageView)
    public ImageView imageView;
    public PostImageViewDialog(Context context) {
        super(context);
        this.setContentView(R.layout.dialog_image_zoom);
        ButterKnife.bind(this);
    }
}
