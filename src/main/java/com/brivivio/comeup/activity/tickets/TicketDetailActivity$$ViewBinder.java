/*
 * Looks up the five views the ticket detail screen needs by resource id, casts each one to the
 * type of its field and stores it on the target activity. unbind clears the same five fields. bind
 * must run after the layout has been set, so that the ids can be found in the content view. The
 * quoted field names only describe which lookup or cast failed.
 */
package com.brivivio.comeup.activity.tickets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class TicketDetailActivity$$ViewBinder<T extends com.brivivio.comeup.activity.tickets.TicketDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched with findRequiredView, so a layout that lacks one of these ids makes
    // binding fail instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.ticket_info_field, "field 'ticket_info_field'");
    target.ticket_info_field = finder.castView(view, R.id.ticket_info_field, "field 'ticket_info_field'");
    view = finder.findRequiredView(source, R.id.ticket_detail_leftBtn, "field 'ticket_detail_leftBtn'");
    target.ticket_detail_leftBtn = finder.castView(view, R.id.ticket_detail_leftBtn, "field 'ticket_detail_leftBtn'");
    view = finder.findRequiredView(source, R.id.ticket_detail_RightBtn, "field 'ticket_detail_RightBtn'");
    target.ticket_detail_RightBtn = finder.castView(view, R.id.ticket_detail_RightBtn, "field 'ticket_detail_RightBtn'");
    view = finder.findRequiredView(source, R.id.cu_view_actionbar_naviTitle, "field 'naviTitleTv'");
    target.naviTitleTv = finder.castView(view, R.id.cu_view_actionbar_naviTitle, "field 'naviTitleTv'");
    view = finder.findRequiredView(source, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field means the activity no longer holds references to its views after
    // unbinding.
    target.ticket_info_field = null;
    target.ticket_detail_leftBtn = null;
    target.ticket_detail_RightBtn = null;
    target.naviTitleTv = null;
    target.backBtn = null;
  }
}
