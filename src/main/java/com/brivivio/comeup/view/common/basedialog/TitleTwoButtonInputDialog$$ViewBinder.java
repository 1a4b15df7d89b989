/*
 * Binds a TitleTwoButtonInputDialog. The optional title, both buttons, the background frame and
 * the message EditText go into its fields, and taps on the buttons, background and frame go to
 * clickLeft, clickRight, dismissBackGround and preventFrameClick. The listeners are
 * DebouncingOnClickListeners, which drop further clicks until the current one has been handled.
 */
package com.brivivio.comeup.view.common.basedialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class TitleTwoButtonInputDialog$$ViewBinder<T extends TitleTwoButtonInputDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is optional: a missing android.R.id.title leaves titleView null rather than
    // failing.
    view = finder.findOptionalView(source, android.R.id.title, null);
    target.titleView = finder.castView(view, android.R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.noBtn, "field 'noBtn' and method 'clickLeft'");
    target.noBtn = finder.castView(view, R.id.noBtn, "field 'noBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.yesBtn, "field 'yesBtn' and method 'clickRight'");
    target.yesBtn = finder.castView(view, R.id.yesBtn, "field 'yesBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.background, "field 'backGround' and method 'dismissBackGround'");
    target.backGround = finder.castView(view, R.id.background, "field 'backGround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissBackGround();
      }
    });
    // inputField is the view with id message; it is required, and the dialog's dismiss uses it for
    // the window token.
    view = finder.findRequiredView(source, R.id.message, "field 'inputField'");
    target.inputField = finder.castView(view, R.id.message, "field 'inputField'");
    view = finder.findRequiredView(source, R.id.frame, "method 'preventFrameClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preventFrameClick();
      }
    });
  }

  /**
   * Clears the five field references; the listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.noBtn = null;
    target.yesBtn = null;
    target.backGround = null;
    target.inputField = null;
  }
}
