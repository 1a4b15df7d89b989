/*
 * Copies the activity's nine bound views out of an inflated layout into the target's fields, and
 * clears them again. bind looks up each view by resource id and casts it to the field's type.
 * unbind sets the same nine fields back to null, so the activity stops holding views after
 * teardown.
 */
package com.brivivio.comeup.activity.tickets;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class BuyTicketActivity$$ViewBinder<T extends com.brivivio.comeup.activity.tickets.BuyTicketActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here instead
   * of leaving a null field; the quoted field name only labels the error message. castView
   * converts the view to the declared field type, e.g. RecyclerView for ticket_field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buyTicket_eventTitle, "field 'buyTicket_eventTitle'");
    target.buyTicket_eventTitle = finder.castView(view, R.id.buyTicket_eventTitle, "field 'buyTicket_eventTitle'");
    view = finder.findRequiredView(source, R.id.buyTicket_eventVeanue, "field 'buyTicket_eventVeanue'");
    target.buyTicket_eventVeanue = finder.castView(view, R.id.buyTicket_eventVeanue, "field 'buyTicket_eventVeanue'");
    view = finder.findRequiredView(source, R.id.buyTicket_eventPeriod, "field 'buyTicket_eventPeriod'");
    target.buyTicket_eventPeriod = finder.castView(view, R.id.buyTicket_eventPeriod, "field 'buyTicket_eventPeriod'");
    view = finder.findRequiredView(source, R.id.ticket_field, "field 'ticket_field'");
    target.ticket_field = finder.castView(view, R.id.ticket_field, "field 'ticket_field'");
    view = finder.findRequiredView(source, R.id.buyTicketActivity_freeText, "field 'buyTicketActivity_freeText'");
    target.buyTicketActivity_freeText = finder.castView(view, R.id.buyTicketActivity_freeText, "field 'buyTicketActivity_freeText'");
    view = finder.findRequiredView(source, R.id.buyTicketActivity_priceText, "field 'buyTicketActivity_priceText'");
    target.buyTicketActivity_priceText = finder.castView(view, R.id.buyTicketActivity_priceText, "field 'buyTicketActivity_priceText'");
    view = finder.findRequiredView(source, R.id.priceField, "field 'priceField'");
    target.priceField = finder.castView(view, R.id.priceField, "field 'priceField'");
    view = finder.findRequiredView(source, R.id.purchaseBtn, "field 'purchaseBtn'");
    target.purchaseBtn = finder.castView(view, R.id.purchaseBtn, "field 'purchaseBtn'");
    // The back button is found by the shared action-bar id but stored under the short field name
    // backBtn.
    view = finder.findRequiredView(source, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
  }

  /**
   * Must null exactly the fields bind sets; a field bound above but missed here would keep its
   * view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.buyTicket_eventTitle = null;
    target.buyTicket_eventVeanue = null;
    target.buyTicket_eventPeriod = null;
    target.ticket_field = null;
    target.buyTicketActivity_freeText = null;
    target.buyTicketActivity_priceText = null;
    target.priceField = null;
    target.purchaseBtn = null;
    target.backBtn = null;
  }
}
