/*
 * Binds NewsFeedFragment's postTimeline and refreshLayout fields to the views with ids myFeed and
 * refreshLayout, and clears them again. ButterKnife.bind calls bind, so the fields can be used
 * only after that call.
 */
package com.brivivio.comeup.view.newsfeed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class NewsFeedFragment$$ViewBinder<T extends NewsFeedFragment>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.myFeed, "field 'postTimeline'");
    target.postTimeline = ((RecyclerView)finder.castView(view, R.id.myFeed, "field 'postTimeline'"));

    View view1 = (View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = ((SwipeRefreshLayout)finder.castView(view1, R.id.refreshLayout, "field 'refreshLayout'"));
  }

  /**
   * Drops both view references so the target no longer holds the old view hierarchy.
   */
  public void unbind(T target)
  {
    target.postTimeline = null;
    target.refreshLayout = null;
  }
}
