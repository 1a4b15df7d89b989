/*
 * Binds CancelEventActivity's cancel button, password field and back button from the layout by
 * resource id. unbind clears them again. All three lookups are required, so a missing view fails
 * binding with the quoted field name.
 */
package com.brivivio.comeup.activity;

import android.view.View;

import com.brivivio.comeup.R;

public class CancelEventActivity$$ViewBinder<T extends com.brivivio.comeup.activity.CancelEventActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel_activity_cancelBtn, "field 'cancel_activity_cancelBtn'");
    target.cancel_activity_cancelBtn = finder.castView(view, R.id.cancel_activity_cancelBtn, "field 'cancel_activity_cancelBtn'");
    view = finder.findRequiredView(source, R.id.cancel_activity_passEt, "field 'cancel_activity_passEt'");
    target.cancel_activity_passEt = finder.castView(view, R.id.cancel_activity_passEt, "field 'cancel_activity_passEt'");
    // The back button is the common action bar back button id rather than an id of this screen's
    // own.
    view = finder.findRequiredView(source, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
  }

  /**
   * Clears each bound view field.
   */
  @Override public void unbind(T target) {
    target.cancel_activity_cancelBtn = null;
    target.cancel_activity_passEt = null;
    target.backBtn = null;
  }
}
