/*
 * Wires the seven view fields of a PurchaseHistoryViewHolder to the views in its row layout, and
 * clears them again. bind looks up each id with findOptionalView, so a row layout that lacks an id
 * leaves that field null instead of failing. This lets one holder class serve layouts that carry
 * only some of these views. unbind sets every field back to null so the holder drops its view
 * references.
 */
package com.brivivio.comeup.view.ticket;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class PurchaseHistoryViewHolder$$ViewBinder<T extends PurchaseHistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.item_purchase_main_date_tv, null);
    // castView casts the found view to the field's declared type, TextView for the three text
    // fields.
    target.item_purchase_main_date_tv = finder.castView(view, R.id.item_purchase_main_date_tv, "field 'item_purchase_main_date_tv'");
    view = finder.findOptionalView(source, R.id.item_purchase_main_title_tv, null);
    target.item_purchase_main_title_tv = finder.castView(view, R.id.item_purchase_main_title_tv, "field 'item_purchase_main_title_tv'");
    view = finder.findOptionalView(source, R.id.item_purchase_main_price_tv, null);
    target.item_purchase_main_price_tv = finder.castView(view, R.id.item_purchase_main_price_tv, "field 'item_purchase_main_price_tv'");
    view = finder.findOptionalView(source, R.id.item_purchase_main_recBtn, null);
    target.item_purchase_main_recBtn = finder.castView(view, R.id.item_purchase_main_recBtn, "field 'item_purchase_main_recBtn'");
    view = finder.findOptionalView(source, R.id.item_history_main_divider, null);
    // The divider fields are declared as plain View, so they are assigned without a cast.
    target.item_history_main_divider = view;
    view = finder.findOptionalView(source, R.id.item_purchase_sub_recBtn, null);
    target.item_purchase_sub_recBtn = finder.castView(view, R.id.item_purchase_sub_recBtn, "field 'item_purchase_sub_recBtn'");
    view = finder.findOptionalView(source, R.id.item_history_sub_divider, null);
    target.item_history_sub_divider = view;
  }

  @Override public void unbind(T target) {
    target.item_purchase_main_date_tv = null;
    target.item_purchase_main_title_tv = null;
    target.item_purchase_main_price_tv = null;
    target.item_purchase_main_recBtn = null;
    target.item_history_main_divider = null;
    target.item_purchase_sub_recBtn = null;
    target.item_history_sub_divider = null;
  }
}
