/*
 * Looks up the fragment's swipe-refresh container and its list in a view hierarchy through a
 * ButterKnife finder and assigns them to the fragment's fields, while unbind clears both fields
 * again.
 */
package com.brivivio.comeup.view.profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class MyProfileViewFragment$$ViewBinder<T extends com.brivivio.comeup.view.profile.MyProfileViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The refresh layout is required, so the finder throws if it is missing from the hierarchy.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The list is looked up as optional: when R.id.myFeed is absent the view is null and
    // profileView is left null.
    view = finder.findOptionalView(source, R.id.myFeed, null);
    target.profileView = finder.castView(view, R.id.myFeed, "field 'profileView'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.profileView = null;
  }
}
