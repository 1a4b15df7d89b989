/*
 * Binds a CreditActivity's action bar, point text and product list by id from the given source,
 * failing with the quoted field description when a view is missing; unbind sets the same three
 * fields back to null. It attaches no click listeners; the buy buttons are wired in the activity's
 * adapter.
 */
package com.brivivio.comeup.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.ActionBarView;

public class CreditActivity$$ViewBinder<T extends CreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.myPoint, "field 'myPoint'");
    target.myPoint = finder.castView(view, R.id.myPoint, "field 'myPoint'");
    view = finder.findRequiredView(source, R.id.body, "field 'body'");
    target.body = finder.castView(view, R.id.body, "field 'body'");
  }

  @Override public void unbind(T target) {
    target.actionBar = null;
    target.myPoint = null;
    target.body = null;
  }
}
