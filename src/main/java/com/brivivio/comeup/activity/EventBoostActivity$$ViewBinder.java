/*
 * Binds and releases the three views EventBoostActivity uses: bind looks each one up by id in
 * source and casts it to the type of the matching field, and unbind clears the same three fields
 * so the activity no longer holds those views.
 */
package com.brivivio.comeup.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class EventBoostActivity$$ViewBinder<T extends com.brivivio.comeup.activity.EventBoostActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.priceText, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.priceText, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.boostBtn, "field 'boostBtn'");
    target.boostBtn = finder.castView(view, R.id.boostBtn, "field 'boostBtn'");
  }

  @Override public void unbind(T target) {
    target.actionBar = null;
    target.priceText = null;
    target.boostBtn = null;
  }
}
