/*
 * Looks up the three required views of OtherProfileActivity by id and casts each into the matching
 * field, and unbind sets the same fields back to null so the activity stops holding them.
 */
package com.brivivio.comeup.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class OtherProfileActivity$$ViewBinder<T extends com.brivivio.comeup.activity.OtherProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // bound here must exist in the layout the activity inflates before binding.
    view = finder.findRequiredView(source, R.id.otherFeed, "field 'otherFeed'");
    target.otherFeed = finder.castView(view, R.id.otherFeed, "field 'otherFeed'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.otherFeed = null;
    target.actionBar = null;
    target.refreshLayout = null;
  }
}
