/*
 * Looks up the purchase list and back button in the given source by id, casts them to the field
 * types and assigns them; unbind clears both references. findRequiredView fails with the quoted
 * field description when an id is missing, so the layout must contain both views.
 */
package com.brivivio.comeup.activity.tickets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class PurchaseHistoryActivity$$ViewBinder<T extends com.brivivio.comeup.activity.tickets.PurchaseHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.purchase_history_list, "field 'hisotryList'");
    target.hisotryList = finder.castView(view, R.id.purchase_history_list, "field 'hisotryList'");
    view = finder.findRequiredView(source, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
  }

  @Override public void unbind(T target) {
    target.hisotryList = null;
    target.backBtn = null;
  }
}
