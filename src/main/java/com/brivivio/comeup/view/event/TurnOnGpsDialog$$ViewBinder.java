/*
 * Binds a TurnOnGpsDialog's title, message and two button views and routes clicks on its
 * background and frame to dismissBackGround and preventFrameClick. findRequiredView fails with the
 * given description when an id is missing, so the layout must contain all six ids. The debouncing
 * listeners drop repeat clicks that arrive before the next frame. unbind clears the four view
 * fields but leaves both listeners attached.
 */
package com.brivivio.comeup.view.event;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class TurnOnGpsDialog$$ViewBinder<T extends TurnOnGpsDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method in the error raised if the view is absent.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.message, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.message, "field 'messageView'");
    view = finder.findRequiredView(source, R.id.noBtn, "field 'noBtn'");
    target.noBtn = finder.castView(view, R.id.noBtn, "field 'noBtn'");
    view = finder.findRequiredView(source, R.id.yesBtn, "field 'yesBtn'");
    target.yesBtn = finder.castView(view, R.id.yesBtn, "field 'yesBtn'");
    view = finder.findRequiredView(source, R.id.background, "method 'dismissBackGround'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.dismissBackGround();
        }
      });
    view = finder.findRequiredView(source, R.id.frame, "method 'preventFrameClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.preventFrameClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.messageView = null;
    target.noBtn = null;
    target.yesBtn = null;
  }
}
