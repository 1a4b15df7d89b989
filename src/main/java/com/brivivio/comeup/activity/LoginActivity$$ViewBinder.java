/*
 * Attaches a LoginActivity's six view fields to the views found by resource id, and releases them
 * again. bind looks each id up in source through the Finder, casts the view to the field's type
 * and stores it on the target. unbind sets the same six fields back to null. The quoted field
 * names are passed to the Finder for its error messages.
 */
package com.brivivio.comeup.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.ActionBarView;

public class LoginActivity$$ViewBinder<T extends com.brivivio.comeup.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats each id as mandatory, so the layout used by the target must contain
    // all six ids; castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = (ActionBarView) finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.login_Email, "field 'emailTv'");
    target.emailTv = (EditText) finder.castView(view, R.id.login_Email, "field 'emailTv'");
    view = finder.findRequiredView(source, R.id.login_Pass, "field 'passTv'");
    target.passTv = (EditText) finder.castView(view, R.id.login_Pass, "field 'passTv'");
    view = finder.findRequiredView(source, R.id.loginview_btn_login, "field 'loginBtn'");
    target.loginBtn = (TextView) finder.castView(view, R.id.loginview_btn_login, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.forgetPassBtn, "field 'forgotPassBtn'");
    target.forgotPassBtn = (TextView) finder.castView(view, R.id.forgetPassBtn, "field 'forgotPassBtn'");
    view = finder.findRequiredView(source, R.id.errorMsg, "field 'errMsgText'");
    target.errMsgText = (TextView) finder.castView(view, R.id.errorMsg, "field 'errMsgText'");
  }

  /**
   * Clears exactly the fields that bind sets, so the target keeps no references to views after
   * release.
   */
  @Override public void unbind(T target) {
    target.actionBar = null;
    target.emailTv = null;
    target.passTv = null;
    target.loginBtn = null;
    target.forgotPassBtn = null;
    target.errMsgText = null;
  }
}
