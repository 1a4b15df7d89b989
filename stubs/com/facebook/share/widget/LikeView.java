// Stand-in for the Facebook SDK's LikeView: an empty view that keeps the object it would like.
package com.facebook.share.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows nothing and likes nothing, unlike the SDK's LikeView, which shows a working like button.
 */
public class LikeView extends FrameLayout {

    public enum Style {
        BUTTON
    }

    public enum ObjectType {
        PAGE
    }

    private Fragment fragment;
    private Style style;
    private String objectId;
    private ObjectType objectType;

    public LikeView(Context context) {
        super(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setLikeViewStyle(Style style) {
        this.style = style;
    }

    public void setObjectIdAndType(String objectId, ObjectType objectType) {
        this.objectId = objectId;
        this.objectType = objectType;
    }
}
