/*
 * Button that replaces its typeface with the app's base font as soon as it is built from layout
 * attributes.
 */
package com.brivivio.comeup.view.common.fontview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.brivivio.comeup.app.ComeUpApp;

public class NotoButton extends Button {
    public NotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeFont();
    }

    private void changeFont(){
        this.setTypeface(ComeUpApp.getInstance().getBaseFont());
    }
}
