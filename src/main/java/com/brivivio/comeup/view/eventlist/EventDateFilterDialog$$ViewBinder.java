/*
 * Wires the views of an EventDateFilterDialog once its layout is set. bind looks up four required
 * TextViews by id, casts them into the target's public fields, and puts a debounced click listener
 * on the background view that calls dismissBackGround. unbind clears the four fields again.
 */
package com.brivivio.comeup.view.eventlist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class EventDateFilterDialog$$ViewBinder<T extends com.brivivio.comeup.view.eventlist.EventDateFilterDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain each of these ids.
    view = finder.findRequiredView(source, R.id.allBtn, "field 'allBtn'");
    target.allBtn = finder.castView(view, R.id.allBtn, "field 'allBtn'");
    view = finder.findRequiredView(source, R.id.weekendBtn, "field 'weekendBtn'");
    target.weekendBtn = finder.castView(view, R.id.weekendBtn, "field 'weekendBtn'");
    view = finder.findRequiredView(source, R.id.todayBtn, "field 'todayBtn'");
    target.todayBtn = finder.castView(view, R.id.todayBtn, "field 'todayBtn'");
    view = finder.findRequiredView(source, R.id.tomorrowBtn, "field 'tomorrowBtn'");
    target.tomorrowBtn = finder.castView(view, R.id.tomorrowBtn, "field 'tomorrowBtn'");
    // The background view is looked up only to attach its listener. No field keeps it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.background, "method 'dismissBackGround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dismissBackGround();
      }
    });
  }

  @Override public void unbind(T target) {
    target.allBtn = null;
    target.weekendBtn = null;
    target.todayBtn = null;
    target.tomorrowBtn = null;
  }
}
