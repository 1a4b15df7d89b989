/*
 * Looks up, by resource id, the three views that a UserTicketActivity needs from its layout, casts
 * them to the declared field types and assigns them. unbind nulls the same fields, so the activity
 * no longer refers to those views.
 */
package com.brivivio.comeup.activity.tickets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class UserTicketActivity$$ViewBinder<T extends UserTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, so a layout missing any of these
    // ids cannot be bound. The trailing string names the field in that error.
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbar_title'");
    target.actionbar_title = finder.castView(view, R.id.actionbar_title, "field 'actionbar_title'");
    view = finder.findRequiredView(source, R.id.user_ticket_lists, "field 'user_ticket_lists'");
    target.user_ticket_lists = finder.castView(view, R.id.user_ticket_lists, "field 'user_ticket_lists'");
    view = finder.findRequiredView(source, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
  }

  @Override public void unbind(T target) {
    target.actionbar_title = null;
    target.user_ticket_lists = null;
    target.backBtn = null;
  }
}
