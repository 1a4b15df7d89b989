/*
 * Connects a SearchViewHolder's fields to the views of one row. bind looks up each id in the
 * source through ButterKnife's Finder, using optional lookups so an id absent from the layout
 * gives null instead of an error. Fields typed as ImageView, TextView or a layout go through
 * castView, while plain View fields are assigned directly. unbind sets every one of those fields
 * back to null. The field set matches the @Bind annotations on SearchViewHolder, so one holder can
 * serve event, profile, recommendation and registration rows whose layouts each contain only some
 * of these ids.
 */
package com.brivivio.comeup.view.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class SearchViewHolder$$ViewBinder<T extends SearchViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when SearchViewHolder's constructor calls ButterKnife.bind(this, itemView); source is
   * that item view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A null description makes the lookup optional, which is why every matching field in
    // SearchViewHolder is marked @Nullable.
    view = finder.findOptionalView(source, R.id.tagText, null);
    // The field description is passed along for the error message used if the view found under
    // this id has a different type.
    target.tagText = finder.castView(view, R.id.tagText, "field 'tagText'");
    view = finder.findOptionalView(source, R.id.facetText, null);
    target.facetText = finder.castView(view, R.id.facetText, "field 'facetText'");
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
    view = finder.findOptionalView(source, R.id.emptySpace, null);
    // Fields declared as plain View need no cast and take the lookup result, possibly null,
    // directly.
    target.emptySpace = view;
    view = finder.findOptionalView(source, R.id.divider, null);
    target.divider = view;
    view = finder.findOptionalView(source, R.id.list_divider, null);
    target.list_divider = view;
    view = finder.findOptionalView(source, R.id.button_register, null);
    target.registerBtn = finder.castView(view, R.id.button_register, "field 'registerBtn'");
    view = finder.findOptionalView(source, R.id.recommend_feild, null);
    target.recommend_feild = finder.castView(view, R.id.recommend_feild, "field 'recommend_feild'");
    view = finder.findOptionalView(source, R.id.search_people_endLine, null);
    target.people_end_line = view;
    view = finder.findOptionalView(source, R.id.profile, null);
    target.profile = view;
    view = finder.findOptionalView(source, R.id.profile_status, null);
    target.userStatus = finder.castView(view, R.id.profile_status, "field 'userStatus'");
    view = finder.findOptionalView(source, R.id.profile_name, null);
    target.userName = finder.castView(view, R.id.profile_name, "field 'userName'");
    view = finder.findOptionalView(source, R.id.profile_pic, null);
    target.userPic = finder.castView(view, R.id.profile_pic, "field 'userPic'");
  }

  /**
   * After this, every bound field is null, so the holder's bind methods cannot be used again until
   * bind runs once more.
   */
  @Override public void unbind(T target) {
    target.tagText = null;
    target.facetText = null;
    target.contentContainer = null;
    target.eventImage = null;
    target.eventTitle = null;
    target.eventAddress = null;
    target.eventType = null;
    target.eventPeriod = null;
    target.emptySpace = null;
    target.divider = null;
    target.list_divider = null;
    target.registerBtn = null;
    target.recommend_feild = null;
    target.people_end_line = null;
    target.profile = null;
    target.userStatus = null;
    target.userName = null;
    target.userPic = null;
  }
}
