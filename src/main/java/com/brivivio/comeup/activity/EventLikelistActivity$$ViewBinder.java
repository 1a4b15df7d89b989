/*
 * Connects the activity's list, action bar and pull-to-refresh views to its fields by resource id
 * in bind, and clears those fields again in unbind. Each lookup is required, so a layout lacking
 * any of the three ids fails the bind with an error naming the field.
 */
package com.brivivio.comeup.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.ActionBarView;

public class EventLikelistActivity$$ViewBinder<T extends EventLikelistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_guest, "field 'guestList'");
    target.guestList = (RecyclerView) finder.castView(view, R.id.recyclerView_guest, "field 'guestList'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = (ActionBarView) finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Drops the view references so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.guestList = null;
    target.actionBar = null;
    target.refreshLayout = null;
  }
}
