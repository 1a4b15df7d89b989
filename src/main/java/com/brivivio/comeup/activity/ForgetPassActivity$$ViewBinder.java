/*
 * Binds ForgetPassActivity's four view fields to views found by id in the source, and clears them
 * again on unbind.
 */
package com.brivivio.comeup.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class ForgetPassActivity$$ViewBinder<T extends ForgetPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from the layout, and castView fails likewise on a type mismatch, so the layout must contain
    // all four ids.
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.signup_Email, "field 'emailTv'");
    target.emailTv = finder.castView(view, R.id.signup_Email, "field 'emailTv'");
    view = finder.findRequiredView(source, R.id.errorMsg, "field 'errMsgText'");
    target.errMsgText = finder.castView(view, R.id.errorMsg, "field 'errMsgText'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'SendBtn'");
    target.SendBtn = finder.castView(view, R.id.btn_send, "field 'SendBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the views once the binding ends.
    target.actionBar = null;
    target.emailTv = null;
    target.errMsgText = null;
    target.SendBtn = null;
  }
}
