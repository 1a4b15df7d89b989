/*
 * Connects the widget fields of BuyTicketViewHolder to the views of an inflated row, and clears
 * them again. bind looks up each id with findOptionalView, so an id missing from the inflated
 * layout leaves its field null and does not fail. castView casts each view it finds to the field's
 * declared type. unbind sets the same fields back to null.
 */
package com.brivivio.comeup.view.ticket;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class BuyTicketViewHolder$$ViewBinder<T extends BuyTicketViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view that the holder's constructor passes to ButterKnife.bind. The quoted
   * field names are the labels castView uses in its error message when a view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.item_buyTicket_title, null);
    target.item_buyTicket_title = finder.castView(view, R.id.item_buyTicket_title, "field 'item_buyTicket_title'");
    view = finder.findOptionalView(source, R.id.item_buyTicket_description, null);
    target.item_buyTicket_description = finder.castView(view, R.id.item_buyTicket_description, "field 'item_buyTicket_description'");
    view = finder.findOptionalView(source, R.id.item_buyTicket_price, null);
    target.item_buyTicket_price = finder.castView(view, R.id.item_buyTicket_price, "field 'item_buyTicket_price'");
    view = finder.findOptionalView(source, R.id.item_buyTicket_count, null);
    target.item_buyTicket_count = finder.castView(view, R.id.item_buyTicket_count, "field 'item_buyTicket_count'");
    view = finder.findOptionalView(source, R.id.item_buyTicket_minus_btn, null);
    target.item_buyTicket_minus_btn = finder.castView(view, R.id.item_buyTicket_minus_btn, "field 'item_buyTicket_minus_btn'");
    view = finder.findOptionalView(source, R.id.item_buyTicket_plus_btn, null);
    target.item_buyTicket_plus_btn = finder.castView(view, R.id.item_buyTicket_plus_btn, "field 'item_buyTicket_plus_btn'");
    view = finder.findOptionalView(source, R.id.item_buyTicket_first_space, null);
    target.item_buyTicket_first_space = finder.castView(view, R.id.item_buyTicket_first_space, "field 'item_buyTicket_first_space'");
    view = finder.findOptionalView(source, R.id.item_buyTicket_enable_period, null);
    target.item_buyTicket_enable_period = finder.castView(view, R.id.item_buyTicket_enable_period, "field 'item_buyTicket_enable_period'");
    view = finder.findOptionalView(source, R.id.item_divider, null);
    target.item_divider = finder.castView(view, R.id.item_divider, "field 'item_divider'");
    view = finder.findOptionalView(source, R.id.item_buyTicket_soldOutText, null);
    target.item_buyTicket_soldOutText = finder.castView(view, R.id.item_buyTicket_soldOutText, "field 'item_buyTicket_soldOutText'");
    view = finder.findOptionalView(source, R.id.item_buyTicket_btnField, null);
    target.item_buyTicket_btnField = finder.castView(view, R.id.item_buyTicket_btnField, "field 'item_buyTicket_btnField'");
    // The term-row fields are looked up on every holder in the same way, whichever of the three
    // layouts it carries; in a layout without these ids they stay null.
    view = finder.findOptionalView(source, R.id.ticket_term_top_space, null);
    target.ticket_term_top_space = finder.castView(view, R.id.ticket_term_top_space, "field 'ticket_term_top_space'");
    view = finder.findOptionalView(source, R.id.ticket_term_bottom_space, null);
    target.ticket_term_bottom_space = finder.castView(view, R.id.ticket_term_bottom_space, "field 'ticket_term_bottom_space'");
    view = finder.findOptionalView(source, R.id.term_item, null);
    target.term_item = finder.castView(view, R.id.term_item, "field 'term_item'");
    view = finder.findOptionalView(source, R.id.item_field, null);
    target.item_field = finder.castView(view, R.id.item_field, "field 'item_field'");
  }

  /**
   * Nulls all fifteen fields that bind sets, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.item_buyTicket_title = null;
    target.item_buyTicket_description = null;
    target.item_buyTicket_price = null;
    target.item_buyTicket_count = null;
    target.item_buyTicket_minus_btn = null;
    target.item_buyTicket_plus_btn = null;
    target.item_buyTicket_first_space = null;
    target.item_buyTicket_enable_period = null;
    target.item_divider = null;
    target.item_buyTicket_soldOutText = null;
    target.item_buyTicket_btnField = null;
    target.ticket_term_top_space = null;
    target.ticket_term_bottom_space = null;
    target.term_item = null;
    target.item_field = null;
  }
}
