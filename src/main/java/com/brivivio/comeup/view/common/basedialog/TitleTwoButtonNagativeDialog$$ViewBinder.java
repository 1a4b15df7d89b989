/*
 * Connects a TitleTwoButtonNagativeDialog to its views. bind looks up the title, both buttons, the
 * background and the frame in source, stores three of them in the dialog's fields and routes their
 * clicks to the dialog's handler methods. unbind clears the stored fields again.
 */
package com.brivivio.comeup.view.common.basedialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class TitleTwoButtonNagativeDialog$$ViewBinder<T extends com.brivivio.comeup.view.common.basedialog.TitleTwoButtonNagativeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is optional, so a layout without android.R.id.title leaves titleView null
    // instead of failing. The other lookups are required and fail when their id is missing.
    view = finder.findOptionalView(source, android.R.id.title, null);
    target.titleView = finder.castView(view, android.R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.noBtn, "field 'noBtn' and method 'clickLeft'");
    target.noBtn = finder.castView(view, R.id.noBtn, "field 'noBtn'");
    // The listener is debounced, so a second tap that arrives before the first one is handled is
    // dropped.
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
    view = finder.findRequiredView(source, R.id.background, "method 'dismissBackGround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dismissBackGround();
      }
    });
    view = finder.findRequiredView(source, R.id.frame, "method 'preventFrameClick'");
    // Giving the frame a listener makes it clickable, so taps on it stop there even though
    // preventFrameClick does nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.preventFrameClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.noBtn = null;
    target.yesBtn = null;
  }
}
