/*
 * Fills TicketListItemViewHolder's fields from an item view by looking up each id optionally, so a
 * view missing from the layout leaves its field null. TextView fields go through castView with a
 * quoted field name for reporting a type mismatch; the two circle views need no cast and are
 * assigned as plain Views. unbind sets all nine fields back to null.
 */
package com.brivivio.comeup.view.ticket;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

/**
 * TicketListItemViewHolder$$ViewBinder - Helper class Auto-created by ButterKnife
 */
public class TicketListItemViewHolder$$ViewBinder<T extends TicketListItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findOptionalView(source, R.id.item_ticket_title, null);
    target.item_ticket_title = finder.castView(view, R.id.item_ticket_title, "field 'item_ticket_title'");
    view = (View) finder.findOptionalView(source, R.id.item_ticket_desc, null);
    target.item_ticket_desc = finder.castView(view, R.id.item_ticket_desc, "field 'item_ticket_desc'");
    view = (View) finder.findOptionalView(source, R.id.item_price, null);
    target.item_price = finder.castView(view, R.id.item_price, "field 'item_price'");
    view = (View) finder.findOptionalView(source, R.id.item_status, null);
    target.item_status = finder.castView(view, R.id.item_status, "field 'item_status'");
    view = (View) finder.findOptionalView(source, R.id.item_host, null);
    target.item_host = finder.castView(view, R.id.item_host, "field 'item_host'");
    view = (View) finder.findOptionalView(source, R.id.item_more_btn, null);
    target.item_more_btn = finder.castView(view, R.id.item_more_btn, "field 'item_more_btn'");
    view = (View) finder.findOptionalView(source, R.id.ticket_left_circle, null);
    target.ticket_left_circle = view;
    view = (View) finder.findOptionalView(source, R.id.ticket_right_circle, null);
    target.ticket_right_circle = view;
    view = (View) finder.findOptionalView(source, R.id.item_ticket_count, null);
    target.item_ticket_count = finder.castView(view, R.id.item_ticket_count, "field 'item_ticket_count'");
  }

  @Override public void unbind(T target) {
    target.item_ticket_title = null;
    target.item_ticket_desc = null;
    target.item_price = null;
    target.item_status = null;
    target.item_host = null;
    target.item_more_btn = null;
    target.ticket_left_circle = null;
    target.ticket_right_circle = null;
    target.item_ticket_count = null;
  }
}
