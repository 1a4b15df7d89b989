/*
 * Connects a follow row holder to its views. bind looks up each id in the source as an optional
 * view, casts it to the field's type and assigns it, so any id missing from the inflated layout
 * leaves that field null. unbind sets all five fields back to null.
 */
package com.brivivio.comeup.view.follow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class followAdapter$followViewHolder$$ViewBinder<T extends followAdapter.followViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findOptionalView(source, R.id.followWrapper, null);
    target.followField = (FrameLayout) finder.castView(view, R.id.followWrapper, "field 'followField'");
    view = (View) finder.findOptionalView(source, R.id.following, null);
    target.unFollowBtn = (TextView) finder.castView(view, R.id.following, "field 'unFollowBtn'");
    view = (View) finder.findOptionalView(source, R.id.follow, null);
    target.followBtn = (TextView) finder.castView(view, R.id.follow, "field 'followBtn'");
    view = (View) finder.findOptionalView(source, R.id.list_divider, null);
    // list_divider is declared as a plain View, so it is assigned without a cast.
    target.list_divider = view;
    view = (View) finder.findOptionalView(source, R.id.end_divider, null);
    target.end_divider = (LinearLayout) finder.castView(view, R.id.end_divider, "field 'end_divider'");
  }

  @Override
  public void unbind(T target) {
    target.followField = null;
    target.unFollowBtn = null;
    target.followBtn = null;
    target.list_divider = null;
    target.end_divider = null;
  }
}
