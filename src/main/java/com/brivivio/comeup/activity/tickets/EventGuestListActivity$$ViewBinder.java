/*
 * Binds the guest list screen's views by looking up each required id in the source through the
 * finder and storing the result in the target activity's fields. unbind clears the same five
 * fields, so bind must run before the activity uses them.
 */
package com.brivivio.comeup.activity.tickets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class EventGuestListActivity$$ViewBinder<T extends com.brivivio.comeup.activity.tickets.EventGuestListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain every id named
    // here; the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.ticket_guest_list, "field 'ticket_guest_list'");
    target.ticket_guest_list = finder.castView(view, R.id.ticket_guest_list, "field 'ticket_guest_list'");
    // The indicator field is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.btn_indicator, "field 'indicatorView'");
    target.indicatorView = view;
    view = finder.findRequiredView(source, R.id.coming_list_Btn, "field 'coming_list_Btn'");
    target.coming_list_Btn = finder.castView(view, R.id.coming_list_Btn, "field 'coming_list_Btn'");
    view = finder.findRequiredView(source, R.id.checked_list_Btn, "field 'checked_list_Btn'");
    target.checked_list_Btn = finder.castView(view, R.id.checked_list_Btn, "field 'checked_list_Btn'");
    view = finder.findRequiredView(source, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
  }

  /**
   * Nulling each bound field releases the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.ticket_guest_list = null;
    target.indicatorView = null;
    target.coming_list_Btn = null;
    target.checked_list_Btn = null;
    target.backBtn = null;
  }
}
