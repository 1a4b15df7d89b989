/*
 * Binds AccountActivity's six view fields from the layout and clears them again. For each field,
 * bind looks up the view by its resource id and casts it to the field's type. The description
 * string passed with each lookup names that field in the error raised when a required view is
 * missing.
 */
package com.brivivio.comeup.activity;

import android.view.View;

import com.brivivio.comeup.R;

public class AccountActivity$$ViewBinder<T extends com.brivivio.comeup.activity.AccountActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_btn_login, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.account_btn_login, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.account_btn_signup, "field 'signupBtn'");
    target.signupBtn = finder.castView(view, R.id.account_btn_signup, "field 'signupBtn'");
    // Only this lookup is optional, matching the @Nullable field, so a layout without
    // facebook_loginBtn does not fail here and the field can end up null.
    view = finder.findOptionalView(source, R.id.facebook_loginBtn, null);
    target.facebookLoginBtn = finder.castView(view, R.id.facebook_loginBtn, "field 'facebookLoginBtn'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.fb_divider, "field 'fb_divider'");
    target.fb_divider = finder.castView(view, R.id.fb_divider, "field 'fb_divider'");
    view = finder.findRequiredView(source, R.id.fb_guide_text, "field 'fb_guideText'");
    target.fb_guideText = finder.castView(view, R.id.fb_guide_text, "field 'fb_guideText'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.loginBtn = null;
    target.signupBtn = null;
    target.facebookLoginBtn = null;
    target.actionBar = null;
    target.fb_divider = null;
    target.fb_guideText = null;
  }
}
