/*
 * ButterKnife binder for MainGroupButtonView. bind looks up the three required buttons by id in
 * source and assigns them to the view's package-private fields, and unbind sets them back to null.
 * findRequiredView throws if an id is absent from the inflated layout.
 */
package com.brivivio.comeup.view.common;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class MainGroupButtonView$$ViewBinder<T extends com.brivivio.comeup.view.common.MainGroupButtonView> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newsFeed, "field 'newsFeed'");
    target.newsFeed = finder.castView(view, R.id.newsFeed, "field 'newsFeed'");

    // The searchEvents field is bound to the event id. The quoted string only labels error
    // messages.
    view = finder.findRequiredView(source, R.id.event, "field 'searchEvents'");
    target.searchEvents = finder.castView(view, R.id.event, "field 'searchEvents'");

    view = finder.findRequiredView(source, R.id.profile, "field 'myProfile'");
    target.myProfile = finder.castView(view, R.id.profile, "field 'myProfile'");
  }

  @Override public void unbind(T target) {
    target.newsFeed = null;
    target.searchEvents = null;
    target.myProfile = null;
  }
}
