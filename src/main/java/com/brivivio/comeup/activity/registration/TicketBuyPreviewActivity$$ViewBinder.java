/*
 * Looks up each of the six views the ticket preview screen needs by resource id and stores it,
 * cast to the field's own type, on the activity. bind must run after the layout is set, because
 * every lookup is required. unbind clears those same six fields back to null, so the two calls
 * work as a pair.
 */
package com.brivivio.comeup.activity.registration;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class TicketBuyPreviewActivity$$ViewBinder<T extends TicketBuyPreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if a view is missing, with the quoted field description in the
   * message, so every id here must exist in the layout the activity has set. castView infers the
   * target type from the field it is assigned to.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buyTicket_eventTitle, "field 'buyTicket_eventTitle'");
    target.buyTicket_eventTitle = finder.castView(view, R.id.buyTicket_eventTitle, "field 'buyTicket_eventTitle'");
    view = finder.findRequiredView(source, R.id.buyTicket_eventVeanue, "field 'buyTicket_eventVeanue'");
    target.buyTicket_eventVeanue = finder.castView(view, R.id.buyTicket_eventVeanue, "field 'buyTicket_eventVeanue'");
    view = finder.findRequiredView(source, R.id.buyTicket_eventPeriod, "field 'buyTicket_eventPeriod'");
    target.buyTicket_eventPeriod = finder.castView(view, R.id.buyTicket_eventPeriod, "field 'buyTicket_eventPeriod'");
    view = finder.findRequiredView(source, R.id.ticket_field, "field 'ticket_field'");
    target.ticket_field = finder.castView(view, R.id.ticket_field, "field 'ticket_field'");
    view = finder.findRequiredView(source, R.id.preview_registerBtn, "field 'preview_registerBtn'");
    target.preview_registerBtn = finder.castView(view, R.id.preview_registerBtn, "field 'preview_registerBtn'");
    // The back button's id comes from the shared action bar layout, which is why the field name
    // differs from the id.
    view = finder.findRequiredView(source, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, and each field set in bind
   * has a matching line here.
   */
  @Override public void unbind(T target) {
    target.buyTicket_eventTitle = null;
    target.buyTicket_eventVeanue = null;
    target.buyTicket_eventPeriod = null;
    target.ticket_field = null;
    target.preview_registerBtn = null;
    target.backBtn = null;
  }
}
