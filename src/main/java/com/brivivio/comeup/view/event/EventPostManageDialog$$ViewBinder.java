/*
 * Wires the views of the post management dialog. It finds the three action buttons and the
 * background by id, stores the buttons in the dialog's fields and routes their clicks to the
 * matching click methods. The buttons and background use findRequiredView, which throws if the
 * layout lacks the id, while cancel is optional and may stay null. DebouncingOnClickListener
 * ignores further taps until the first one has been handled, so a quick double tap reaches a click
 * method once.
 */
package com.brivivio.comeup.view.event;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class EventPostManageDialog$$ViewBinder<T extends com.brivivio.comeup.view.event.EventPostManageDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice, "field 'topBtn' and method 'clickTopBtn'");
    target.topBtn = finder.castView(view, R.id.notice, "field 'topBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "field 'middleBtn' and method 'clickMiddleBtn'");
    target.middleBtn = finder.castView(view, R.id.edit, "field 'middleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMiddleBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'bottomBtn' and method 'clickBottomBtn'");
    target.bottomBtn = finder.castView(view, R.id.delete, "field 'bottomBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBottomBtn();
      }
    });
    // Only the cancel field is set; no click handler is attached to it here.
    view = finder.findOptionalView(source, R.id.cancel, null);
    target.cancelBtn = finder.castView(view, R.id.cancel, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.background, "method 'clickBackGround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackGround();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The background has no field, so only the four button fields are cleared, and the click
    // listeners stay on their views.
    target.topBtn = null;
    target.middleBtn = null;
    target.bottomBtn = null;
    target.cancelBtn = null;
  }
}
