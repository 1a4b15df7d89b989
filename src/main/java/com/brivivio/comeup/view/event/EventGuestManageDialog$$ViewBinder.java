/*
 * Connects an EventGuestManageDialog to its layout. bind stores the profile, authorization,
 * kick-out and cancel views in the dialog's public fields and sends background and frame clicks to
 * the dialog's methods. unbind clears the four fields again.
 */
package com.brivivio.comeup.view.event;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class EventGuestManageDialog$$ViewBinder<T extends com.brivivio.comeup.view.event.EventGuestManageDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a missing id makes binding fail instead of leaving a field
    // null.
    view = finder.findRequiredView(source, R.id.view_profile, "field 'ProfileBtn'");
    target.ProfileBtn = finder.castView(view, R.id.view_profile, "field 'ProfileBtn'");
    view = finder.findRequiredView(source, R.id.authorization, "field 'authorizationBtn'");
    target.authorizationBtn = finder.castView(view, R.id.authorization, "field 'authorizationBtn'");
    view = finder.findRequiredView(source, R.id.kick_out, "field 'kickBtn'");
    target.kickBtn = finder.castView(view, R.id.kick_out, "field 'kickBtn'");
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.background, "method 'dismissBackGround'");
    // The listener is debounced, so a repeated tap that arrives before the first one is handled is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dismissBackGround();
      }
    });
    view = finder.findRequiredView(source, R.id.frame, "method 'preventFrameClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.preventFrameClick();
      }
    });
  }

  /**
   * The listeners stay attached; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.ProfileBtn = null;
    target.authorizationBtn = null;
    target.kickBtn = null;
    target.cancelBtn = null;
  }
}
