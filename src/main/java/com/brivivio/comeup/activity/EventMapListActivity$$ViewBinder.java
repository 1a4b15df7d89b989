/*
 * Binds the activity's six view fields by id from the given source, casting each found view to its
 * field's type. unbind sets the same fields back to null.
 */
package com.brivivio.comeup.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class EventMapListActivity$$ViewBinder<T extends com.brivivio.comeup.activity.EventMapListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not found, so a
    // layout missing any of these views fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'slidingView'");
    target.slidingView = finder.castView(view, R.id.sliding_layout, "field 'slidingView'");
    view = finder.findRequiredView(source, R.id.eventList, "field 'eventList'");
    target.eventList = finder.castView(view, R.id.eventList, "field 'eventList'");
    view = finder.findRequiredView(source, R.id.eventMapSection, "field 'eventMapSection'");
    target.eventMapSection = finder.castView(view, R.id.eventMapSection, "field 'eventMapSection'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.listUpBtn, "field 'listUpBtn'");
    target.listUpBtn = finder.castView(view, R.id.listUpBtn, "field 'listUpBtn'");
    view = finder.findRequiredView(source, R.id.myLocationBtn, "field 'myLocationBtn'");
    target.myLocationBtn = finder.castView(view, R.id.myLocationBtn, "field 'myLocationBtn'");
  }

  /**
   * After this runs, the activity's view fields are null and must not be used until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.slidingView = null;
    target.eventList = null;
    target.eventMapSection = null;
    target.actionBar = null;
    target.listUpBtn = null;
    target.myLocationBtn = null;
  }
}
