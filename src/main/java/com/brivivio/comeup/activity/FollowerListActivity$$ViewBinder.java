/*
 * Connects the follower list screen's layout views to the activity's fields and later releases
 * them. bind looks up each id in the source through the finder, casts the view to the field's type
 * and assigns it to the target. unbind sets the same seven fields back to null so the activity no
 * longer holds the views.
 */
package com.brivivio.comeup.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.ActionBarView;

public class FollowerListActivity$$ViewBinder<T extends com.brivivio.comeup.activity.FollowerListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * here instead of leaving a null field for later code to hit. The quoted field names are passed
   * to the finder for its error message in that case.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = (ActionBarView) finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.item_empty_field, "field 'item_empty_field'");
    target.item_empty_field = (RelativeLayout) finder.castView(view, R.id.item_empty_field, "field 'item_empty_field'");
    view = finder.findRequiredView(source, R.id.recyclerView_follow, "field 'followListView'");
    target.followListView = (RecyclerView) finder.castView(view, R.id.recyclerView_follow, "field 'followListView'");
    view = finder.findRequiredView(source, R.id.empty_text1, "field 'empty_text1'");
    target.empty_text1 = (TextView) finder.castView(view, R.id.empty_text1, "field 'empty_text1'");
    view = finder.findRequiredView(source, R.id.empty_text2, "field 'empty_text2'");
    target.empty_text2 = (TextView) finder.castView(view, R.id.empty_text2, "field 'empty_text2'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = (FrameLayout) finder.castView(view, R.id.main_content, "field 'mainContent'");
    // recommend_field is declared as a plain View, so the found view is assigned directly without
    // a castView step.
    view = finder.findRequiredView(source, R.id.recommend_field, "field 'recommend_field'");
    target.recommend_field = view;
  }

  /**
   * This must clear exactly the fields that bind sets. A field added to bind but not cleared here
   * would keep its view reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.actionBar = null;
    target.item_empty_field = null;
    target.followListView = null;
    target.empty_text1 = null;
    target.empty_text2 = null;
    target.mainContent = null;
    target.recommend_field = null;
  }
}
