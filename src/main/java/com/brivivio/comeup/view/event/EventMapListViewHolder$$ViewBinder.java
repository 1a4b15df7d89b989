/*
 * Looks up each view of an event list row by resource id and stores it in the matching field of
 * the holder, then clears those fields again on unbind. Every lookup uses findOptionalView, so an
 * id the inflated layout lacks leaves its field null instead of throwing. castView turns the found
 * View into the field's declared type. bind must run before the holder reads its fields, and after
 * unbind every field is null again.
 */
package com.brivivio.comeup.view.event;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class EventMapListViewHolder$$ViewBinder<T extends com.brivivio.comeup.view.event.EventMapListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.content_Field, null);
    target.eventField = finder.castView(view, R.id.content_Field, "field 'eventField'");
    view = finder.findOptionalView(source, R.id.event_image, null);
    target.eventImage = finder.castView(view, R.id.event_image, "field 'eventImage'");
    view = finder.findOptionalView(source, R.id.event_title, null);
    target.eventTitle = finder.castView(view, R.id.event_title, "field 'eventTitle'");
    view = finder.findOptionalView(source, R.id.event_address, null);
    target.eventAddress = finder.castView(view, R.id.event_address, "field 'eventAddress'");
    view = finder.findOptionalView(source, R.id.event_type, null);
    target.eventType = finder.castView(view, R.id.event_type, "field 'eventType'");
    view = finder.findOptionalView(source, R.id.event_period, null);
    target.eventPeriod = finder.castView(view, R.id.event_period, "field 'eventPeriod'");
    // emptySpace, divider and noSearchIcon, like topDivider and footerView below, are plain View
    // fields, so the lookup result is assigned directly with no cast.
    target.emptySpace = finder.findOptionalView(source, R.id.emptySpace, null);
    target.divider = finder.findOptionalView(source, R.id.divider, null);
    target.noSearchIcon = finder.findOptionalView(source, R.id.no_search_icon, null);
    view = finder.findOptionalView(source, R.id.progressBar, null);
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findOptionalView(source, R.id.category_text, null);
    target.category_text = finder.castView(view, R.id.category_text, "field 'category_text'");
    target.topDivider = finder.findOptionalView(source, R.id.topDivider, null);
    target.footerView = finder.findOptionalView(source, R.id.footer, null);
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the old views be collected; the holder must not touch any bound
    // field after this call.
    target.eventField = null;
    target.eventImage = null;
    target.eventTitle = null;
    target.eventAddress = null;
    target.eventType = null;
    target.eventPeriod = null;
    target.emptySpace = null;
    target.divider = null;
    target.noSearchIcon = null;
    target.progressBar = null;
    target.category_text = null;
    target.topDivider = null;
    target.footerView = null;
  }
}
