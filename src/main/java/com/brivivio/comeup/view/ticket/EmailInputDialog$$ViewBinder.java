/*
 * Connects the views of an EmailInputDialog's layout to the dialog's fields and routes their
 * clicks to its methods. bind looks each view up in source and casts it into the matching field.
 * It wraps clicks on noBtn, yesBtn, background and frame in debouncing listeners that call
 * clickLeft, clickRight, dismissBackGround and preventFrameClick. unbind later clears the five
 * view fields.
 */
package com.brivivio.comeup.view.ticket;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class EmailInputDialog$$ViewBinder<T extends EmailInputDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The title is looked up as optional, so titleView stays null when the layout has no view
        // with that id; every other lookup here is required and fails binding when its view is
        // missing.
        view = finder.findOptionalView(source, android.R.id.title, null);
        target.titleView = finder.castView(view, android.R.id.title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.noBtn, "field 'noBtn' and method 'clickLeft'");
        target.noBtn = finder.castView(view, R.id.noBtn, "field 'noBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickLeft();
            }
        });
        view = finder.findRequiredView(source, R.id.yesBtn, "field 'yesBtn' and method 'clickRight'");
        target.yesBtn = finder.castView(view, R.id.yesBtn, "field 'yesBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickRight();
            }
        });
        view = finder.findRequiredView(source, R.id.background, "field 'backGround' and method 'dismissBackGround'");
        target.backGround = finder.castView(view, R.id.background, "field 'backGround'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.dismissBackGround();
            }
        });
        // The text field gets no click listener; its text is watched by the dialog's own
        // TextWatcher instead.
        view = finder.findRequiredView(source, R.id.message, "field 'inputField'");
        target.inputField = finder.castView(view, R.id.message, "field 'inputField'");
        // The frame is only given a listener and is not stored in a field, which is why unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.frame, "method 'preventFrameClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.preventFrameClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.titleView = null;
        target.noBtn = null;
        target.yesBtn = null;
        target.backGround = null;
        target.inputField = null;
    }
}
