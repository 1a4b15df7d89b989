/*
 * Wires the sales-report row views into a TicketSalesReportViewHolder and releases them again,
 * through ButterKnife's ViewBinder contract. bind walks a fixed list of ids, asks the Finder to
 * find each one inside source, and stores the result in the matching public field of the holder.
 * unbind nulls those same fields. Every lookup is optional, so one holder can wrap a row layout
 * that holds only some of these ids, and the fields for absent ids stay null. Code that fills a
 * row must check each field for null, and bind must run before any field is read.
 */
package com.brivivio.comeup.view.ticket;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.brivivio.comeup.R;

public class TicketSalesReportViewHolder$$ViewBinder<T extends TicketSalesReportViewHolder> implements ViewBinder<T> {
  /**
   * Each step is a pair. findOptionalView returns the view with that id under source, or null when
   * the layout lacks it. castView then converts the view to the field's declared type and passes
   * null through unchanged. The quoted description string is used only in the error ButterKnife
   * raises when the found view is not of the field's type, for example a LinearLayout under an id
   * whose field is a TextView. No step reads another field, so the order of the steps does not
   * affect the result.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.item_salesReport_total, null);
    target.totalTv = finder.castView(view, R.id.item_salesReport_total, "field 'totalTv'");
    view = finder.findOptionalView(source, R.id.item_salesReport_TicketName, null);
    target.item_salesReport_TicketName = finder.castView(view, R.id.item_salesReport_TicketName, "field 'item_salesReport_TicketName'");
    view = finder.findOptionalView(source, R.id.item_salesReport_TicketPrice, null);
    target.item_salesReport_TicketPrice = finder.castView(view, R.id.item_salesReport_TicketPrice, "field 'item_salesReport_TicketPrice'");
    view = finder.findOptionalView(source, R.id.item_salesReport_ticketCount, null);
    target.item_salesReport_ticketCount = finder.castView(view, R.id.item_salesReport_ticketCount, "field 'item_salesReport_ticketCount'");
    view = finder.findOptionalView(source, R.id.item_salesReport_ticketCount_Label, null);
    target.item_salesReport_ticketCount_Label = finder.castView(view, R.id.item_salesReport_ticketCount_Label, "field 'item_salesReport_ticketCount_Label'");
    view = finder.findOptionalView(source, R.id.item_salesReport_ticketSoldPrice, null);
    target.item_salesReport_ticketSoldPrice = finder.castView(view, R.id.item_salesReport_ticketSoldPrice, "field 'item_salesReport_ticketSoldPrice'");
    // refundField, feeField and the PaidOut fields ending in Field are LinearLayout containers, so
    // castView checks for a layout here rather than a TextView. A view of the wrong type under one
    // of these ids fails at bind time, not later when the row is filled.
    view = finder.findOptionalView(source, R.id.item_salesReport_refundField, null);
    target.item_salesReport_refundField = finder.castView(view, R.id.item_salesReport_refundField, "field 'item_salesReport_refundField'");
    view = finder.findOptionalView(source, R.id.item_salesReport_ticketRefundCount, null);
    target.item_salesReport_ticketRefundCount = finder.castView(view, R.id.item_salesReport_ticketRefundCount, "field 'item_salesReport_ticketRefundCount'");
    view = finder.findOptionalView(source, R.id.item_salesReport_ticketRefundLabel, null);
    target.item_salesReport_ticketRefundLabel = finder.castView(view, R.id.item_salesReport_ticketRefundLabel, "field 'item_salesReport_ticketRefundLabel'");
    view = finder.findOptionalView(source, R.id.item_salesReport_mainTitle, null);
    target.item_salesReport_mainTitle = finder.castView(view, R.id.item_salesReport_mainTitle, "field 'item_salesReport_mainTitle'");
    view = finder.findOptionalView(source, R.id.item_salesReport_ticketRefundPrice, null);
    target.item_salesReport_ticketRefundPrice = finder.castView(view, R.id.item_salesReport_ticketRefundPrice, "field 'item_salesReport_ticketRefundPrice'");
    view = finder.findOptionalView(source, R.id.item_salesReport_Fee, null);
    target.item_salesReport_Fee = finder.castView(view, R.id.item_salesReport_Fee, "field 'item_salesReport_Fee'");
    view = finder.findOptionalView(source, R.id.item_salesReport_feePrice, null);
    target.item_salesReport_feePrice = finder.castView(view, R.id.item_salesReport_feePrice, "field 'item_salesReport_feePrice'");
    view = finder.findOptionalView(source, R.id.item_salesReport_totalRevenue, null);
    target.item_salesReport_totalRevenue = finder.castView(view, R.id.item_salesReport_totalRevenue, "field 'item_salesReport_totalRevenue'");
    view = finder.findOptionalView(source, R.id.item_salesReport_feeField, null);
    target.item_salesReport_feeField = finder.castView(view, R.id.item_salesReport_feeField, "field 'item_salesReport_feeField'");
    view = finder.findOptionalView(source, R.id.item_salesReport_ticket_divider, null);
    // The divider field is declared as a plain View, so the found view, or null, is assigned
    // directly, with no cast step and no type check.
    target.item_salesReport_ticket_divider = view;
    view = finder.findOptionalView(source, R.id.item_salesReport_State, null);
    target.item_salesReport_State = finder.castView(view, R.id.item_salesReport_State, "field 'item_salesReport_State'");
    // The payout block that follows is bound the same optional way: the container, the bank row,
    // the detail-button row, the bank name, the account and the detail button. A layout without
    // payout ids leaves all of these fields null.
    view = finder.findOptionalView(source, R.id.item_salesReport_PaidOutFeild, null);
    target.item_salesReport_PaidOutFeild = finder.castView(view, R.id.item_salesReport_PaidOutFeild, "field 'item_salesReport_PaidOutFeild'");
    view = finder.findOptionalView(source, R.id.item_salesReport_PaidOut_BankField, null);
    target.item_salesReport_PaidOut_BankField = finder.castView(view, R.id.item_salesReport_PaidOut_BankField, "field 'item_salesReport_PaidOut_BankField'");
    view = finder.findOptionalView(source, R.id.item_salesReport_PaidOut_detailBtnField, null);
    target.item_salesReport_PaidOut_detailBtnField = finder.castView(view, R.id.item_salesReport_PaidOut_detailBtnField, "field 'item_salesReport_PaidOut_detailBtnField'");
    view = finder.findOptionalView(source, R.id.item_salesReport_PaidOut_bankName, null);
    target.item_salesReport_PaidOut_bankName = finder.castView(view, R.id.item_salesReport_PaidOut_bankName, "field 'item_salesReport_PaidOut_bankName'");
    view = finder.findOptionalView(source, R.id.item_salesReport_PaidOut_bankAccount, null);
    target.item_salesReport_PaidOut_bankAccount = finder.castView(view, R.id.item_salesReport_PaidOut_bankAccount, "field 'item_salesReport_PaidOut_bankAccount'");
    view = finder.findOptionalView(source, R.id.item_salesReport_PaidOut_detailBtn, null);
    target.item_salesReport_PaidOut_detailBtn = finder.castView(view, R.id.item_salesReport_PaidOut_detailBtn, "field 'item_salesReport_PaidOut_detailBtn'");
    view = finder.findOptionalView(source, R.id.item_salesReport_sellingTerm, null);
    target.item_salesReport_sellingTerm = finder.castView(view, R.id.item_salesReport_sellingTerm, "field 'item_salesReport_sellingTerm'");
  }

  /**
   * Clears every field that bind set, all 24 of them, in the same order, so the holder no longer
   * references the row's views after release. bind attached no click listeners, so nothing else
   * needs detaching. After unbind the fields read as null, just as they would for a layout missing
   * those ids.
   */
  @Override public void unbind(T target) {
    target.totalTv = null;
    target.item_salesReport_TicketName = null;
    target.item_salesReport_TicketPrice = null;
    target.item_salesReport_ticketCount = null;
    target.item_salesReport_ticketCount_Label = null;
    target.item_salesReport_ticketSoldPrice = null;
    target.item_salesReport_refundField = null;
    target.item_salesReport_ticketRefundCount = null;
    target.item_salesReport_ticketRefundLabel = null;
    target.item_salesReport_mainTitle = null;
    target.item_salesReport_ticketRefundPrice = null;
    target.item_salesReport_Fee = null;
    target.item_salesReport_feePrice = null;
    target.item_salesReport_totalRevenue = null;
    target.item_salesReport_feeField = null;
    target.item_salesReport_ticket_divider = null;
    target.item_salesReport_State = null;
    target.item_salesReport_PaidOutFeild = null;
    target.item_salesReport_PaidOut_BankField = null;
    target.item_salesReport_PaidOut_detailBtnField = null;
    target.item_salesReport_PaidOut_bankName = null;
    target.item_salesReport_PaidOut_bankAccount = null;
    target.item_salesReport_PaidOut_detailBtn = null;
    target.item_salesReport_sellingTerm = null;
  }
}
