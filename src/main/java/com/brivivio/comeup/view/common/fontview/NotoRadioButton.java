/*
 * Radio button whose typeface is swapped for the app's base font right after it is built from
 * layout attributes.
 */
package com.brivivio.comeup.view.common.fontview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.brivivio.comeup.app.ComeUpApp;

public class NotoRadioButton extends RadioButton {
    public NotoRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeFont();
    }

    private void changeFont(){
        this.setTypeface(ComeUpApp.getInstance().getBaseFont());
    }
}
