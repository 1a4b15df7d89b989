/*
 * Binds the event list row's optional child views into an EventListViewHolder and clears them
 * again. bind looks up each id in the source view and stores the result in the matching holder
 * field, casting it to the field's widget type where the field is narrower than View; unbind sets
 * every one of those fields back to null. Because every lookup is optional, one holder class can
 * serve layouts that contain only some of these ids, and the absent ones are left null.
 */
package com.brivivio.comeup.view.eventlist;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class EventListViewHolder$$ViewBinder<T extends EventListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id with findOptionalView, which yields null instead of failing when the layout
   * lacks that id, so no single view is required here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.recommend_btn, null);
    // castView converts the found view to the field's declared type; the quoted field name is the
    // description used in the error when the view in the layout has another type.
    target.recommendBtn = finder.castView(view, R.id.recommend_btn, "field 'recommendBtn'");
    view = finder.findOptionalView(source, R.id.nearby_btn, null);
    target.nearbyBtn = finder.castView(view, R.id.nearby_btn, "field 'nearbyBtn'");
    view = finder.findOptionalView(source, R.id.date_btn, null);
    target.dateBtn = finder.castView(view, R.id.date_btn, "field 'dateBtn'");
    view = finder.findOptionalView(source, R.id.btn_indicator, null);
    target.btnIndicator = finder.castView(view, R.id.btn_indicator, "field 'btnIndicator'");
    view = finder.findOptionalView(source, R.id.content_Field, null);
    target.contentContainer = finder.castView(view, R.id.content_Field, "field 'contentContainer'");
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
    // The spacer, divider, search icon, footer and top divider fields are typed as plain View, so
    // they are assigned without a cast.
    view = finder.findOptionalView(source, R.id.emptySpace, null);
    target.emptySpace = view;
    view = finder.findOptionalView(source, R.id.divider, null);
    target.divider = view;
    view = finder.findOptionalView(source, R.id.no_search_icon, null);
    target.noSearchIcon = view;
    view = finder.findOptionalView(source, R.id.progressBar, null);
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findOptionalView(source, R.id.event_distance, null);
    target.distanceView = finder.castView(view, R.id.event_distance, "field 'distanceView'");
    // The feature carousel pager exists only in layouts that include a feature header, and stays
    // null for ordinary rows.
    view = finder.findOptionalView(source, R.id.cu_event_list_feature_view_pager, null);
    target.featureItemView = finder.castView(view, R.id.cu_event_list_feature_view_pager, "field 'featureItemView'");
    view = finder.findOptionalView(source, R.id.category_text, null);
    target.category_text = finder.castView(view, R.id.category_text, "field 'category_text'");
    view = finder.findOptionalView(source, R.id.footer, null);
    target.footerView = view;
    view = finder.findOptionalView(source, R.id.topDivider, null);
    target.topDivider = view;
    view = finder.findOptionalView(source, R.id.label, null);
    target.label = finder.castView(view, R.id.label, "field 'label'");
    view = finder.findOptionalView(source, R.id.dateFilterText, null);
    target.dateFilterText = finder.castView(view, R.id.dateFilterText, "field 'dateFilterText'");
    view = finder.findOptionalView(source, R.id.eventfilterBtn, null);
    target.eventfilterBtn = finder.castView(view, R.id.eventfilterBtn, "field 'eventfilterBtn'");
    view = finder.findOptionalView(source, R.id.legal_text, null);
    target.legal_text = finder.castView(view, R.id.legal_text, "field 'legal_text'");
  }

  /**
   * Drops every reference taken in bind so the holder no longer keeps the row's views alive; the
   * set of fields here matches the set bound above.
   */
  @Override public void unbind(T target) {
    target.recommendBtn = null;
    target.nearbyBtn = null;
    target.dateBtn = null;
    target.btnIndicator = null;
    target.contentContainer = null;
    target.eventImage = null;
    target.eventTitle = null;
    target.eventAddress = null;
    target.eventType = null;
    target.eventPeriod = null;
    target.emptySpace = null;
    target.divider = null;
    target.noSearchIcon = null;
    target.progressBar = null;
    target.distanceView = null;
    target.featureItemView = null;
    target.category_text = null;
    target.footerView = null;
    target.topDivider = null;
    target.label = null;
    target.dateFilterText = null;
    target.eventfilterBtn = null;
    target.legal_text = null;
  }
}
