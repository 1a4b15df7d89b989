/*
 * Holds direct references to the views of one sales-report row, so an adapter can fill them
 * without looking up ids again. The constructor hands itemView to ButterKnife, which assigns each
 * annotated field through the companion ViewBinder. Every field is marked @Nullable, so ids the
 * inflated layout lacks leave their fields null instead of failing. The fields form a total line,
 * per-ticket sold, refund and fee figures with their containers, a state label, and a payout
 * section with bank details and a detail button.
 */
package com.brivivio.comeup.view.ticket;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class TicketSalesReportViewHolder extends RecyclerView.ViewHolder{
    // Total
    @Nullable @Bind(R.id.item_salesReport_total) public TextView totalTv;
    // ticket
    @Nullable @Bind(R.id.item_salesReport_TicketName) public TextView item_salesReport_TicketName;
    @Nullable @Bind(R.id.item_salesReport_TicketPrice) public TextView item_salesReport_TicketPrice;
    @Nullable @Bind(R.id.item_salesReport_ticketCount) public TextView item_salesReport_ticketCount;
    @Nullable @Bind(R.id.item_salesReport_ticketCount_Label) public TextView item_salesReport_ticketCount_Label;
    @Nullable @Bind(R.id.item_salesReport_ticketSoldPrice) public TextView item_salesReport_ticketSoldPrice;
    @Nullable @Bind(R.id.item_salesReport_refundField) public LinearLayout item_salesReport_refundField;
    @Nullable @Bind(R.id.item_salesReport_ticketRefundCount) public TextView item_salesReport_ticketRefundCount;
    @Nullable @Bind(R.id.item_salesReport_ticketRefundLabel) public TextView item_salesReport_ticketRefundLabel;
    @Nullable @Bind(R.id.item_salesReport_mainTitle) public TextView item_salesReport_mainTitle;
    @Nullable @Bind(R.id.item_salesReport_ticketRefundPrice) public TextView item_salesReport_ticketRefundPrice;
    @Nullable @Bind(R.id.item_salesReport_Fee) public TextView item_salesReport_Fee;
    @Nullable @Bind(R.id.item_salesReport_feePrice) public TextView item_salesReport_feePrice;
    @Nullable @Bind(R.id.item_salesReport_totalRevenue) public TextView item_salesReport_totalRevenue;
    @Nullable @Bind(R.id.item_salesReport_feeField) public LinearLayout item_salesReport_feeField;
    @Nullable @Bind(R.id.item_salesReport_ticket_divider) public View item_salesReport_ticket_divider;
    @Nullable @Bind(R.id.item_salesReport_State) public TextView item_salesReport_State;

    // payment information field
    @Nullable @Bind(R.id.item_salesReport_PaidOutFeild) public LinearLayout item_salesReport_PaidOutFeild;
    @Nullable @Bind(R.id.item_salesReport_PaidOut_BankField) public LinearLayout item_salesReport_PaidOut_BankField;
    @Nullable @Bind(R.id.item_salesReport_PaidOut_detailBtnField) public LinearLayout item_salesReport_PaidOut_detailBtnField;
    @Nullable @Bind(R.id.item_salesReport_PaidOut_bankName) public TextView item_salesReport_PaidOut_bankName;
    @Nullable @Bind(R.id.item_salesReport_PaidOut_bankAccount) public TextView item_salesReport_PaidOut_bankAccount;
    @Nullable @Bind(R.id.item_salesReport_PaidOut_detailBtn) public TextView item_salesReport_PaidOut_detailBtn;
    @Nullable @Bind(R.id.item_salesReport_sellingTerm) public TextView item_salesReport_sellingTerm;

    /**
     * itemView must be the inflated row. Binding happens here, so every field is filled, or null
     * for absent ids, as soon as the constructor returns and before any adapter code reads it.
     */
    public TicketSalesReportViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
