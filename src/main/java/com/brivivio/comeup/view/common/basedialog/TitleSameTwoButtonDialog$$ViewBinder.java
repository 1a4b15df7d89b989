/*
 * Wires a TitleSameTwoButtonDialog to its layout. The optional title and the two required buttons
 * go into the dialog's fields, and clicks on the buttons, the background and the frame go to
 * clickLeft, clickRight, dismissBackGround and preventFrameClick. Each listener is a
 * DebouncingOnClickListener, which drops further clicks until the current one has been handled.
 */
package com.brivivio.comeup.view.common.basedialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class TitleSameTwoButtonDialog$$ViewBinder<T extends TitleSameTwoButtonDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is optional: if the layout has no android.R.id.title, titleView ends up null
    // instead of the binding failing.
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
    view = finder.findRequiredView(source, R.id.background, "method 'dismissBackGround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissBackGround();
      }
    });
    // frame gets a listener only so that it becomes clickable and consumes its own taps.
    view = finder.findRequiredView(source, R.id.frame, "method 'preventFrameClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preventFrameClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.noBtn = null;
    target.yesBtn = null;
  }
}
