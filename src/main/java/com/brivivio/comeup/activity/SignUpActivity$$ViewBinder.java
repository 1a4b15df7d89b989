/*
 * Binds the sign-up screen's seven view fields to their views in the layout, and clears them
 * again. bind looks up each id through the Finder's required lookup, which fails with a message
 * naming the quoted field if the id is absent, then casts the view to the field's declared type.
 * unbind nulls the same seven fields. A field added to bind needs a matching line in unbind.
 */
package com.brivivio.comeup.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.ActionBarView;

public class SignUpActivity$$ViewBinder<T extends SignUpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in. SignUpActivity passes itself through
   * ButterKnife.bind(this).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.signup_Email, "field 'emailTv'");
    target.emailTv = finder.castView(view, R.id.signup_Email, "field 'emailTv'");
    view = finder.findRequiredView(source, R.id.signup_pass, "field 'passTv'");
    target.passTv = finder.castView(view, R.id.signup_pass, "field 'passTv'");
    view = finder.findRequiredView(source, R.id.signup_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.signup_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.loginview_btn_signup, "field 'signupBtn'");
    target.signupBtn = finder.castView(view, R.id.loginview_btn_signup, "field 'signupBtn'");
    view = finder.findRequiredView(source, R.id.errorMsg, "field 'errMsgText'");
    target.errMsgText = finder.castView(view, R.id.errorMsg, "field 'errMsgText'");
    view = finder.findRequiredView(source, R.id.termsOfService, "field 'ServiceInfoText'");
    target.ServiceInfoText = finder.castView(view, R.id.termsOfService, "field 'ServiceInfoText'");
  }

  /**
   * After this the activity must not touch these fields until bind runs again.
   */
  @Override public void unbind(T target) {
    target.actionBar = null;
    target.emailTv = null;
    target.passTv = null;
    target.nameTv = null;
    target.signupBtn = null;
    target.errMsgText = null;
    target.ServiceInfoText = null;
  }
}
