/*
 * Fills TicketHistoryViewHolder's view fields from an inflated item view and clears them again.
 * bind looks up each id with findOptionalView, so an id absent from the current layout leaves its
 * field null instead of failing; the history layouts each hold only part of these views. TextView
 * fields pass through castView with a quoted field name for reporting a type mismatch, while plain
 * View fields are assigned directly.
 */
package com.brivivio.comeup.view.ticket;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

/**
 * TicketHistoryViewHolder$$ViewBinder - Helper class Auto-created by ButterKnife
 */
public class TicketHistoryViewHolder$$ViewBinder<T extends TicketHistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findOptionalView(source, R.id.purchaseText, null);
    target.purchaseText = finder.castView(view, R.id.purchaseText, "field 'purchaseText'");
    view = (View) finder.findOptionalView(source, R.id.purchaseBottomDivider1, null);
    target.purchaseBottomDivider1 = view;
    view = (View) finder.findOptionalView(source, R.id.purchaseBottomDivider2, null);
    target.purchaseBottomDivider2 = view;
    view = (View) finder.findOptionalView(source, R.id.purchaseTimeSpace, null);
    target.purchaseTimeSpace = view;
    view = (View) finder.findOptionalView(source, R.id.messageInfo, null);
    target.messageInfo = finder.castView(view, R.id.messageInfo, "field 'messageInfo'");
    view = (View) finder.findOptionalView(source, R.id.messageDate, null);
    target.messageDate = finder.castView(view, R.id.messageDate, "field 'messageDate'");
    view = (View) finder.findOptionalView(source, R.id.messageText, null);
    target.messageText = finder.castView(view, R.id.messageText, "field 'messageText'");
    view = (View) finder.findOptionalView(source, R.id.refund_history_term, null);
    target.refund_history_term = finder.castView(view, R.id.refund_history_term, "field 'refund_history_term'");
    view = (View) finder.findOptionalView(source, R.id.refund_history_replay_message, null);
    target.refund_history_replay_message = finder.castView(view, R.id.refund_history_replay_message, "field 'refund_history_replay_message'");
    view = (View) finder.findOptionalView(source, R.id.message_divider, null);
    target.message_divider = view;
  }

  /**
   * Nulling every field drops the holder's references to views of the unbound item.
   */
  @Override public void unbind(T target) {
    target.purchaseText = null;
    target.purchaseBottomDivider1 = null;
    target.purchaseBottomDivider2 = null;
    target.purchaseTimeSpace = null;
    target.messageInfo = null;
    target.messageDate = null;
    target.messageText = null;
    target.refund_history_term = null;
    target.refund_history_replay_message = null;
    target.message_divider = null;
  }
}
