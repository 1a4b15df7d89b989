/*
 * Connects a ChangePassActivity to its layout. bind looks up the two password fields and the
 * action bar by id and assigns them to the activity's fields, then routes clicks on the yes button
 * to changePass. unbind clears the assigned fields. findRequiredView fails with the quoted
 * description if an id is absent from the source.
 */
package com.brivivio.comeup.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.ActionBarView;

public class ChangePassActivity$$ViewBinder<T extends ChangePassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.currentPassword, "field 'currentPass'");
    target.currentPass = finder.castView(view, R.id.currentPassword, "field 'currentPass'");
    view = finder.findRequiredView(source, R.id.newPassword, "field 'newPass'");
    target.newPass = finder.castView(view, R.id.newPassword, "field 'newPass'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.yesBtn, "method 'changePass'");
    // DebouncingOnClickListener ignores a second click that arrives before the main thread has run
    // again, so a quick double tap does not call changePass twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.changePass();
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listener stays on the yes button view.
   */
  @Override public void unbind(T target) {
    target.currentPass = null;
    target.newPass = null;
    target.actionBar = null;
  }
}
