/*
 * Looks up each view the event timeline screen needs in the given source by its resource id, casts
 * it, and stores it in the matching field of the target activity. unbind clears those same fields.
 * Only the post button also gets a click handler, which calls the activity's goPostPage.
 */
package com.brivivio.comeup.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class EventTimeLineActivity$$ViewBinder<T extends com.brivivio.comeup.activity.EventTimeLineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_eventTimeline, "field 'postList'");
    target.postList = finder.castView(view, R.id.recyclerView_eventTimeline, "field 'postList'");
    view = finder.findRequiredView(source, R.id.allBtn, "field 'allBtn'");
    target.allBtn = finder.castView(view, R.id.allBtn, "field 'allBtn'");
    view = finder.findRequiredView(source, R.id.noticeBtn, "field 'noticeBtn'");
    target.noticeBtn = finder.castView(view, R.id.noticeBtn, "field 'noticeBtn'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    // The post button's view is looked up once and serves both the field and the click handler
    // below.
    view = finder.findRequiredView(source, R.id.imageButton_goPost, "field 'goPostBtn' and method 'goPostPage'");
    target.goPostBtn = finder.castView(view, R.id.imageButton_goPost, "field 'goPostBtn'");
    // The debouncing listener ignores a tap that follows too closely on an earlier one, so a quick
    // double tap reaches goPostPage once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goPostPage();
        }
      });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity keeps no view references after
   * unbinding. The click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.postList = null;
    target.allBtn = null;
    target.noticeBtn = null;
    target.actionBar = null;
    target.mainContent = null;
    target.goPostBtn = null;
    target.refreshLayout = null;
  }
}
