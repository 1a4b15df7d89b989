/*
 * Text field that uses the app's base font. It reports a released back key to an optional
 * OnBackPressListener before the input method handles the key.
 */
package com.brivivio.comeup.view.common.fontview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.brivivio.comeup.app.ComeUpApp;

public class NotoEditText extends EditText {
    private OnBackPressListener _listener;

    public void set_listener(OnBackPressListener _listener) {
        this._listener = _listener;
    }

    public NotoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeFont();
    }

    private void changeFont(){
        this.setTypeface(ComeUpApp.getInstance().getBaseFont());
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        // onKeyPreIme sees the back key while the keyboard is up. Checking ACTION_UP gives one
        // callback per press, and calling super afterwards still lets the keyboard close.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(event.getAction() == KeyEvent.ACTION_UP ){
                if(_listener!= null)
                    _listener.onBackPress();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
