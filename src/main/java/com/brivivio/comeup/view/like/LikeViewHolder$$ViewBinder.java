/*
 * Connects a like row holder to its five views. Each id is looked up in the source as an optional
 * view, cast to the field's type and assigned, so ids missing from the layout leave their fields
 * null. unbind sets every field back to null.
 */
package com.brivivio.comeup.view.like;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class LikeViewHolder$$ViewBinder<T extends LikeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findOptionalView(source, R.id.view_like, null);
    target.like = (RelativeLayout) finder.castView(view, R.id.view_like, "field 'like'");
    view = (View) finder.findOptionalView(source, R.id.divider, null);
    // divider is declared as a plain View and needs no cast.
    target.divider = view;
    view = (View) finder.findOptionalView(source, R.id.textView_userName, null);
    target.userName = (TextView) finder.castView(view, R.id.textView_userName, "field 'userName'");
    view = (View) finder.findOptionalView(source, R.id.imageView_thumbnailProfilePic, null);
    target.profilePic = (ImageView) finder.castView(view, R.id.imageView_thumbnailProfilePic, "field 'profilePic'");
    view = (View) finder.findOptionalView(source, R.id.progressBar, null);
    target.loading = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'loading'");
  }

  @Override
  public void unbind(T target) {
    target.like = null;
    target.divider = null;
    target.userName = null;
    target.profilePic = null;
    target.loading = null;
  }
}
