/*
 * Connects EventDetailActivity's fields to views in its layout. bind looks each view up by id in
 * source, fails with the quoted field description when a required view is missing, and casts the
 * view to the field's declared type; unbind sets every one of those fields back to null. Only
 * references are set here; no listeners are attached.
 */
package com.brivivio.comeup.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class EventDetailActivity$$ViewBinder<T extends com.brivivio.comeup.activity.EventDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The cast type comes from the target field, so changing a field's type in the activity changes
   * what the view must be; a layout element of another type makes bind fail instead of storing a
   * wrong reference.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id is eventDetailLIst while the field is eventDetailList; the description string uses
    // the field name, so error messages name the field, not the id.
    view = finder.findRequiredView(source, R.id.eventDetailLIst, "field 'eventDetailList'");
    target.eventDetailList = finder.castView(view, R.id.eventDetailLIst, "field 'eventDetailList'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // Several fields are named differently from their ids: tabs fills bottomMenu,
    // event_detail_boost_btn fills event_detail_floating_btn, and boost_guide_text fills
    // floating_btn_guide_text, so search by id when tracing a view from the layout.
    view = finder.findRequiredView(source, R.id.tabs, "field 'bottomMenu'");
    target.bottomMenu = finder.castView(view, R.id.tabs, "field 'bottomMenu'");
    view = finder.findRequiredView(source, R.id.event_detail_boost_btn, "field 'event_detail_floating_btn'");
    target.event_detail_floating_btn = finder.castView(view, R.id.event_detail_boost_btn, "field 'event_detail_floating_btn'");
    view = finder.findRequiredView(source, R.id.boost_guide_text, "field 'floating_btn_guide_text'");
    target.floating_btn_guide_text = finder.castView(view, R.id.boost_guide_text, "field 'floating_btn_guide_text'");
    // Every side menu view from here on is required, so each one must exist in the layout or bind
    // fails.
    view = finder.findRequiredView(source, R.id.sideMenu, "field 'sideMenu'");
    target.sideMenu = finder.castView(view, R.id.sideMenu, "field 'sideMenu'");
    view = finder.findRequiredView(source, R.id.sideMenuBack, "field 'sideMenuBack'");
    target.sideMenuBack = finder.castView(view, R.id.sideMenuBack, "field 'sideMenuBack'");
    view = finder.findRequiredView(source, R.id.sideMenuField, "field 'sideMenuField'");
    target.sideMenuField = finder.castView(view, R.id.sideMenuField, "field 'sideMenuField'");
    view = finder.findRequiredView(source, R.id.eventDetail_side_menu_scanBtn, "field 'eventDetail_side_menu_scanBtn'");
    target.eventDetail_side_menu_scanBtn = finder.castView(view, R.id.eventDetail_side_menu_scanBtn, "field 'eventDetail_side_menu_scanBtn'");
    view = finder.findRequiredView(source, R.id.eventDetail_side_menu_guestBtn, "field 'eventDetail_side_menu_guestBtn'");
    target.eventDetail_side_menu_guestBtn = finder.castView(view, R.id.eventDetail_side_menu_guestBtn, "field 'eventDetail_side_menu_guestBtn'");
    view = finder.findRequiredView(source, R.id.eventDetail_side_menu_SalesreportBtn, "field 'eventDetail_side_menu_SalesreportBtn'");
    target.eventDetail_side_menu_SalesreportBtn = finder.castView(view, R.id.eventDetail_side_menu_SalesreportBtn, "field 'eventDetail_side_menu_SalesreportBtn'");
    view = finder.findRequiredView(source, R.id.eventDetail_side_menu_reportBtn, "field 'eventDetail_side_menu_reportBtn'");
    target.eventDetail_side_menu_reportBtn = finder.castView(view, R.id.eventDetail_side_menu_reportBtn, "field 'eventDetail_side_menu_reportBtn'");
    view = finder.findRequiredView(source, R.id.eventDetail_side_menu_buyTicketBtn, "field 'eventDetail_side_menu_buyTicketBtn'");
    target.eventDetail_side_menu_buyTicketBtn = finder.castView(view, R.id.eventDetail_side_menu_buyTicketBtn, "field 'eventDetail_side_menu_buyTicketBtn'");
    view = finder.findRequiredView(source, R.id.eventDetail_side_menu_EditBtn, "field 'eventDetail_side_menu_EditBtn'");
    target.eventDetail_side_menu_EditBtn = finder.castView(view, R.id.eventDetail_side_menu_EditBtn, "field 'eventDetail_side_menu_EditBtn'");
    view = finder.findRequiredView(source, R.id.eventDetail_side_menu_DeleteBtn, "field 'eventDetail_side_menu_DeleteBtn'");
    target.eventDetail_side_menu_DeleteBtn = finder.castView(view, R.id.eventDetail_side_menu_DeleteBtn, "field 'eventDetail_side_menu_DeleteBtn'");
    view = finder.findRequiredView(source, R.id.event_detail_side_code3, "field 'event_detail_side_code3'");
    target.event_detail_side_code3 = finder.castView(view, R.id.event_detail_side_code3, "field 'event_detail_side_code3'");
    view = finder.findRequiredView(source, R.id.eventDetail_side_menu_ticketDivider_top, "field 'eventDetail_side_menu_ticketDivider_top'");
    target.eventDetail_side_menu_ticketDivider_top = finder.castView(view, R.id.eventDetail_side_menu_ticketDivider_top, "field 'eventDetail_side_menu_ticketDivider_top'");
    view = finder.findRequiredView(source, R.id.eventDetail_side_menu_ticketDivider_bottom, "field 'eventDetail_side_menu_ticketDivider_bottom'");
    target.eventDetail_side_menu_ticketDivider_bottom = finder.castView(view, R.id.eventDetail_side_menu_ticketDivider_bottom, "field 'eventDetail_side_menu_ticketDivider_bottom'");
    view = finder.findRequiredView(source, R.id.eventDetail_side_menu_ticketListBtn, "field 'eventDetail_side_menu_ticketListBtn'");
    target.eventDetail_side_menu_ticketListBtn = finder.castView(view, R.id.eventDetail_side_menu_ticketListBtn, "field 'eventDetail_side_menu_ticketListBtn'");
    // contactBtn is the last binding; adding a view means adding a pair here and a matching null
    // assignment in unbind.
    view = finder.findRequiredView(source, R.id.contactBtn, "field 'contactBtn'");
    target.contactBtn = finder.castView(view, R.id.contactBtn, "field 'contactBtn'");
  }

  /**
   * Clears exactly the fields assigned in bind, in the same order, so the activity stops referring
   * to views of a released layout; any of these fields read after this is null.
   */
  @Override public void unbind(T target) {
    target.eventDetailList = null;
    target.actionBar = null;
    target.refreshLayout = null;
    target.bottomMenu = null;
    target.event_detail_floating_btn = null;
    target.floating_btn_guide_text = null;
    target.sideMenu = null;
    target.sideMenuBack = null;
    target.sideMenuField = null;
    target.eventDetail_side_menu_scanBtn = null;
    target.eventDetail_side_menu_guestBtn = null;
    target.eventDetail_side_menu_SalesreportBtn = null;
    target.eventDetail_side_menu_reportBtn = null;
    target.eventDetail_side_menu_buyTicketBtn = null;
    target.eventDetail_side_menu_EditBtn = null;
    target.eventDetail_side_menu_DeleteBtn = null;
    target.event_detail_side_code3 = null;
    target.eventDetail_side_menu_ticketDivider_top = null;
    target.eventDetail_side_menu_ticketDivider_bottom = null;
    target.eventDetail_side_menu_ticketListBtn = null;
    target.contactBtn = null;
  }
}
