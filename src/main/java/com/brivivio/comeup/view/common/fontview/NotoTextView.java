/*
 * Text view that picks the app's bold or regular base font. It chooses bold from the raw android
 * textStyle attribute in its layout.
 */
package com.brivivio.comeup.view.common.fontview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivivio.comeup.app.ComeUpApp;

public class NotoTextView extends TextView {
    public NotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean isBold = false;
        String fontStyle = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle");
        // Only the exact string "0x1" counts as bold. Any other value, or no textStyle at all,
        // gets the regular font.
        if(fontStyle!=null && fontStyle.equals("0x1")){
            isBold = true;
        }
        changeFont(isBold);
    }

    private void changeFont(boolean isBold){
        if(isBold){
            this.setTypeface(ComeUpApp.getInstance().getBaseBoldFont());
        }else{
            this.setTypeface(ComeUpApp.getInstance().getBaseFont());
        }

    }
}
