/*
 * Connects FacebookLoginActivity's eight view fields to the views with matching ids in source,
 * then clears them again on unbind. bind finds each required view and casts it to the field's
 * declared type. The quoted field name is what appears in the error if an id is absent or a view
 * has the wrong type.
 */
package com.brivivio.comeup.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.ActionBarView;

public class FacebookLoginActivity$$ViewBinder<T extends FacebookLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when an id is missing from the inflated layout, so the layout
    // must contain every one of these ids before bind is called.
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.fbLogin_edit, "field 'inputText'");
    target.inputText = finder.castView(view, R.id.fbLogin_edit, "field 'inputText'");
    view = finder.findRequiredView(source, R.id.fbLogin_actionBtn, "field 'actionBtn'");
    target.actionBtn = finder.castView(view, R.id.fbLogin_actionBtn, "field 'actionBtn'");
    view = finder.findRequiredView(source, R.id.fbLogin_subTitle, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.fbLogin_subTitle, "field 'subTitle'");
    view = finder.findRequiredView(source, R.id.fbLogin_enterPassfeild, "field 'enterPassFeild'");
    target.enterPassFeild = finder.castView(view, R.id.fbLogin_enterPassfeild, "field 'enterPassFeild'");
    view = finder.findRequiredView(source, R.id.fbLogin_userEmail, "field 'userEmail'");
    target.userEmail = finder.castView(view, R.id.fbLogin_userEmail, "field 'userEmail'");
    view = finder.findRequiredView(source, R.id.fbLogin_forgetPassBtn, "field 'forgotPassBtn'");
    target.forgotPassBtn = finder.castView(view, R.id.fbLogin_forgetPassBtn, "field 'forgotPassBtn'");
    view = finder.findRequiredView(source, R.id.fbLogin_errMsg, "field 'errMsgText'");
    target.errMsgText = finder.castView(view, R.id.fbLogin_errMsg, "field 'errMsgText'");
  }

  /**
   * Nulling every field drops this activity's references to the views; the target must not use
   * them after this call.
   */
  @Override public void unbind(T target) {
    target.actionBar = null;
    target.inputText = null;
    target.actionBtn = null;
    target.subTitle = null;
    target.enterPassFeild = null;
    target.userEmail = null;
    target.forgotPassBtn = null;
    target.errMsgText = null;
  }
}
