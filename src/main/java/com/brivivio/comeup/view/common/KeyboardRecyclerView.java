/*
 * A RecyclerView that infers whether the soft keyboard is open by comparing, on every measure
 * pass, the height it is offered against an expected height. The expected height is the screen
 * height from DataManager minus either gab or, when gab is zero or less, the action bar, main tab
 * group and event category dimensions. isShow and isHide act as latches, so the listener hears
 * onShow or onHide only on a change between the two states, not on every pass.
 */
package com.brivivio.comeup.view.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.brivivio.comeup.R;
import com.brivivio.comeup.manager.DataManager;

public class KeyboardRecyclerView extends RecyclerView{
    boolean isShow;
    boolean isHide;
    public onKeyboardChangeListener onKeyboardChangeListener;
    /**
     * Pixels to subtract from the screen height. A value of zero or less selects the
     * dimension-based default.
     */
    int gab;
    public void setGab(int gab){
        this.gab = gab;
    }
    public void setOnKeyboardChangeListener(onKeyboardChangeListener onKeyboardChangeListener)
    {
        this.onKeyboardChangeListener=onKeyboardChangeListener;
    }
    public KeyboardRecyclerView(Context context) {
        super(context);
    }

    public KeyboardRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int actualHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int proposedheight;
        if(gab<=0) {
            proposedheight = DataManager.getInstance().getViewFlag().screenHeight- getResources().getDimensionPixelOffset(R.dimen.actionBar_height)- getResources().getDimensionPixelOffset(R.dimen.mainTabGroupHeight)- getResources().getDimensionPixelOffset(R.dimen.main_event_list_catagory_height);
        }else {
            proposedheight = DataManager.getInstance().getViewFlag().screenHeight-gab;
        }
        // With no listener the latches are not updated at all, so a listener set later starts from
        // whatever state they were left in.
        if(onKeyboardChangeListener!=null)
        {
            // Example: screenHeight 1920 and gab 300 give 1620. An offered height of 900 counts as
            // keyboard shown, but onShow fires only if an earlier pass had latched isHide.
            if (actualHeight < proposedheight) {
                isShow = true;
                if(isHide){
                    isHide = false;
                    onKeyboardChangeListener.onShow();
                }
            } else {
                isHide = true;
                if (isShow) {
                    isShow = false;
                    onKeyboardChangeListener.onHide();
                }
            }
        }
        // The measurement itself is left to RecyclerView unchanged. This method only observes
        // heightMeasureSpec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static interface onKeyboardChangeListener{
        public void onShow();
        public void onHide();
    }
}
