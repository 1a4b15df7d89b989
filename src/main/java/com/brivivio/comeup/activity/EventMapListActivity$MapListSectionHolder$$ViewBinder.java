/*
 * Binds the section holder's count text view, which may be absent: findOptionalView yields null
 * for layouts without that id, and unbind clears the field.
 */
package com.brivivio.comeup.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class
  EventMapListActivity$MapListSectionHolder$$ViewBinder<T extends com.brivivio.comeup.activity.EventMapListActivity.MapListSectionHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.maplist_section_text, null);
    target.eventNumView = finder.castView(view, R.id.maplist_section_text, "field 'eventNumView'");
  }

  @Override public void unbind(T target) {
    target.eventNumView = null;
  }
}
