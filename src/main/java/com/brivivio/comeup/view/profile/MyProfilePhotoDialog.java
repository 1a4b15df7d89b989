package com.brivivio.comeup.view.profile;

import android.content.Context;
import android.os.Bundle;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.basedialog.TitleSameTwoButtonDialog;

/**
 * Offers two choices for a profile photo that is already set: the left button views it enlarged
 * and the right button picks a new one. The caller's listeners do the work.
 */
public class MyProfilePhotoDialog extends TitleSameTwoButtonDialog {

    public MyProfilePhotoDialog(Context context) {
        super(context);
    }

    /**
     * The base inflates the layout in onCreate, so the texts can only be set after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.dialog_title_profile_photo));
        setLeftButtonText(getContext().getString(R.string.btn_view_photo));
        setRightButtonText(getContext().getString(R.string.btn_change_photo));
    }
}
