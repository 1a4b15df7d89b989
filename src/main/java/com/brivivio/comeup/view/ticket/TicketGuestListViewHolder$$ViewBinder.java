/*
 * Fills the seven view fields of a TicketGuestListViewHolder from a row layout and clears them on
 * unbind. Every id is looked up with findOptionalView, because the adapter inflates several
 * different layouts into this one holder type and each layout holds only some of these views. A
 * missing id leaves its field null. castView casts each found view to the field's type, for
 * example TextView for the counts and names or FrameLayout for the picture frame.
 */
package com.brivivio.comeup.view.ticket;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class TicketGuestListViewHolder$$ViewBinder<T extends TicketGuestListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.ticket_total_count, null);
    // The view with id ticket_total_count goes into totlaCountView, the only field whose name
    // differs from its id.
    target.totlaCountView = finder.castView(view, R.id.ticket_total_count, "field 'totlaCountView'");
    view = finder.findOptionalView(source, R.id.profile_pic, null);
    target.profile_pic = finder.castView(view, R.id.profile_pic, "field 'profile_pic'");
    view = finder.findOptionalView(source, R.id.profile_name, null);
    target.profile_name = finder.castView(view, R.id.profile_name, "field 'profile_name'");
    view = finder.findOptionalView(source, R.id.profile_status, null);
    target.profile_status = finder.castView(view, R.id.profile_status, "field 'profile_status'");
    view = finder.findOptionalView(source, R.id.ticket_count, null);
    target.ticket_count = finder.castView(view, R.id.ticket_count, "field 'ticket_count'");
    view = finder.findOptionalView(source, R.id.profile, null);
    target.profile = finder.castView(view, R.id.profile, "field 'profile'");
    view = finder.findOptionalView(source, R.id.profile_pic_frame, null);
    target.profile_pic_frame = finder.castView(view, R.id.profile_pic_frame, "field 'profile_pic_frame'");
  }

  @Override public void unbind(T target) {
    target.totlaCountView = null;
    target.profile_pic = null;
    target.profile_name = null;
    target.profile_status = null;
    target.ticket_count = null;
    target.profile = null;
    target.profile_pic_frame = null;
  }
}
