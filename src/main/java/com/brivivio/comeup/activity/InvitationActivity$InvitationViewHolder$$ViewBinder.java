/*
 * Binds the shared invitation row holder's views to its fields. The same holder serves the
 * invitation row, the empty placeholder row and the recommended-user row, and each of these
 * layouts holds only some of these IDs. Every lookup is therefore optional, and an ID missing from
 * the inflated layout leaves its field null. unbind nulls each field that bind set.
 */
package com.brivivio.comeup.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class InvitationActivity$InvitationViewHolder$$ViewBinder<T extends com.brivivio.comeup.activity.InvitationActivity.InvitationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only the invitation row layout is bound through these fields by the activity, so the other
    // row types can leave them null.
    view = finder.findOptionalView(source, R.id.label_my_event, null);
    target.myEventLabel = finder.castView(view, R.id.label_my_event, "field 'myEventLabel'");
    view = finder.findOptionalView(source, R.id.content_Field, null);
    target.eventField = finder.castView(view, R.id.content_Field, "field 'eventField'");
    // The three divider views are used as plain Views, so they are assigned without a cast.
    view = finder.findOptionalView(source, R.id.last_divider, null);
    target.last_divider = view;
    view = finder.findOptionalView(source, R.id.event_image, null);
    target.eventImage = finder.castView(view, R.id.event_image, "field 'eventImage'");
    view = finder.findOptionalView(source, R.id.event_title, null);
    target.eventTitle = finder.castView(view, R.id.event_title, "field 'eventTitle'");
    view = finder.findOptionalView(source, R.id.event_address, null);
    target.eventAddress = finder.castView(view, R.id.event_address, "field 'eventAddress'");
    view = finder.findOptionalView(source, R.id.event_type, null);
    target.eventTypeIcon = finder.castView(view, R.id.event_type, "field 'eventTypeIcon'");
    view = finder.findOptionalView(source, R.id.event_period, null);
    target.eventPeriod = finder.castView(view, R.id.event_period, "field 'eventPeriod'");
    view = finder.findOptionalView(source, R.id.divider, null);
    target.divider = view;
    view = finder.findOptionalView(source, R.id.del_invite, null);
    target.delInviteBtn = finder.castView(view, R.id.del_invite, "field 'delInviteBtn'");
    view = finder.findOptionalView(source, R.id.inviteContainer, null);
    target.inviteContainer = finder.castView(view, R.id.inviteContainer, "field 'inviteContainer'");
    view = finder.findOptionalView(source, R.id.myEvent_indicator, null);
    target.indicator_container = finder.castView(view, R.id.myEvent_indicator, "field 'indicator_container'");
    view = finder.findOptionalView(source, R.id.up_divider, null);
    target.upDivider = view;
  }

  /**
   * Clears every bound field, so the holder stops referencing views from the inflated row.
   */
  @Override public void unbind(T target) {
    target.myEventLabel = null;
    target.eventField = null;
    target.last_divider = null;
    target.eventImage = null;
    target.eventTitle = null;
    target.eventAddress = null;
    target.eventTypeIcon = null;
    target.eventPeriod = null;
    target.divider = null;
    target.delInviteBtn = null;
    target.inviteContainer = null;
    target.indicator_container = null;
    target.upDivider = null;
  }
}
