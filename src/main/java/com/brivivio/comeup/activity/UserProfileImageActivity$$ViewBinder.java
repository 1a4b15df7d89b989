/*
 * Connects UserProfileImageActivity's seven view fields to the views of its layout, and clears
 * them again. bind runs one find-then-cast pair per field against source, so the layout must
 * already be in place when it is called. unbind sets the same fields back to null so the activity
 * stops holding its views.
 */
package com.brivivio.comeup.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.ActionBarView;

public class UserProfileImageActivity$$ViewBinder<T extends UserProfileImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent, so a layout
    // missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.profilePic, "field 'profilePic'");
    target.profilePic = finder.castView(view, R.id.profilePic, "field 'profilePic'");
    view = finder.findRequiredView(source, R.id.userName_big, "field 'userName_big'");
    target.userName_big = finder.castView(view, R.id.userName_big, "field 'userName_big'");
    view = finder.findRequiredView(source, R.id.done_btn, "field 'done_btn'");
    target.done_btn = finder.castView(view, R.id.done_btn, "field 'done_btn'");
    view = finder.findRequiredView(source, R.id.skipBtn, "field 'skipBtn'");
    target.skipBtn = finder.castView(view, R.id.skipBtn, "field 'skipBtn'");
    // The field names and ids differ here: pictureBtn is the profilePicWrapper frame, and
    // cameraBtn below is the cameraIcon button.
    view = finder.findRequiredView(source, R.id.profilePicWrapper, "field 'pictureBtn'");
    target.pictureBtn = finder.castView(view, R.id.profilePicWrapper, "field 'pictureBtn'");
    view = finder.findRequiredView(source, R.id.cameraIcon, "field 'cameraBtn'");
    target.cameraBtn = finder.castView(view, R.id.cameraIcon, "field 'cameraBtn'");
  }

  @Override public void unbind(T target) {
    target.actionBar = null;
    target.profilePic = null;
    target.userName_big = null;
    target.done_btn = null;
    target.skipBtn = null;
    target.pictureBtn = null;
    target.cameraBtn = null;
  }
}
